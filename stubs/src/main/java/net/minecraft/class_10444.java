// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// An item's render state: the stack and display context it was filled from; drawing submits a line to the queue.
package net.minecraft;

import org.joml.Vector3f;

public final class class_10444 {
    class_1799 stack = class_1799.field_8037;
    class_811 context;

    public boolean method_65606() { return stack.method_7960(); }

    public void method_65604(class_4587 matrices, class_11659 queue, int light, int overlay, int outline) {
        Vector3f at = matrices.origin();
        queue.submitted.add(String.format(java.util.Locale.ROOT, "item %s %s at %.2f %.2f %.2f", stack.item(), context, at.x, at.y, at.z));
    }
}
