// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Rotation axes.
package net.minecraft;

import org.joml.Quaternionf;

public interface class_7833 {
    class_7833 field_40714 = radians -> new Quaternionf().rotationX(radians);
    class_7833 field_40716 = radians -> new Quaternionf().rotationY(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
