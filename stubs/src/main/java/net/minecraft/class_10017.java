// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// An entity's render state: what a frame draws of it (entityType is the stand-in's own field).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_10017 {
    public class_1299<?> entityType;
    public double field_53325, field_53326, field_53327, field_53332;
    public float field_53328;
    public int field_61820 = 0xF000F0, field_61821;
    public boolean field_53333, field_53334, field_53335;
    public class_243 field_53336 = class_243.field_1353, field_53338;
    public class_2561 field_53337;
    public List<Object> field_60160;
    public Object field_61822;
    public final List<Object> field_61823 = new ArrayList<>();
}
