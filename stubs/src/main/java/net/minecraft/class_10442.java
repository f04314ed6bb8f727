// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// The item model manager: fills item render states.
package net.minecraft;

public final class class_10442 {
    public void method_65597(class_10444 state, class_1799 stack, class_811 context, class_1309 entity) {
        state.stack = stack;
        state.context = context;
    }
}
