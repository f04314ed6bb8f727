// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// An entity with position, rotation and id.
package net.minecraft;

import java.util.UUID;

/**
 * Entity state lives in plain fields; unlike the game, method_5756 ignores the viewer and returns
 * only the invisible flag, method_5477 gives only the type's name, and size comes from the type,
 * ignoring pose.
 */
public class class_1297 {
    private static int nextId = 1;
    private final class_1299<?> type;
    private final int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    class_4050 pose = class_4050.field_18076;
    public final class_638 world;
    public double field_6014, field_6036, field_5969, field_6038, field_5971, field_5989;
    public float field_5982, field_6004;
    public int field_6012;
    public boolean invisible;
    public class_1297 vehicle;

    public class_1297(class_1299<?> type, class_638 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() { return type; }
    public UUID method_5667() { return uuid; }
    public int method_5628() { return id; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public float method_36455() { return pitch; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public float method_61415(float delta) { return field_5982 + (yaw - field_5982) * delta; }
    public float method_61414(float delta) { return field_6004 + (pitch - field_6004) * delta; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18380(class_4050 pose) { this.pose = pose; }
    public float method_17681() { return type.width; }
    public float method_17682() { return type.height; }
    public boolean method_5765() { return vehicle != null; }
    public boolean method_5756(class_1657 viewer) { return invisible; }
    public class_2561 method_5477() { return type.method_5897(); }
}
