// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// The pose stack (org.joml matrices).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class class_4587 {
    private final Deque<Matrix4f> stack = new ArrayDeque<>(java.util.List.of(new Matrix4f()));

    public void method_22903() { stack.push(new Matrix4f(stack.peek())); }
    public void method_22909() { stack.pop(); }
    public void method_46416(float x, float y, float z) { stack.peek().translate(x, y, z); }
    public void method_22907(Quaternionf rotation) { stack.peek().rotate(rotation); }

    public Vector3f origin() { return stack.peek().getTranslation(new Vector3f()); }
}
