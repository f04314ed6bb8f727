// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A screen: children and drawables, layout at a window size, clicks, keys, typing, the wheel and focus.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public class_310 field_22787;
    public int field_22789, field_22790;
    public class_327 field_22793;
    public final List<class_339> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {}

    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_41843() {
        children.clear();
        drawables.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_339> T method_37063(T widget) {
        drawables.add(widget);
        children.add(widget);
        return widget;
    }

    protected class_4068 method_37060(class_4068 drawable) {
        drawables.add(drawable);
        return drawable;
    }

    public void method_25395(class_339 element) {
        if (focused != null) focused.method_25365(false);
        focused = element;
        if (element != null) element.method_25365(true);
    }

    /** A click goes to the topmost active, visible child under the point. */
    public boolean click(double x, double y) {
        for (int i = children.size() - 1; i >= 0; i--) {
            class_339 child = children.get(i);
            if (child.field_22763 && child.method_25405(x, y)) {
                method_25395(child);
                child.method_25354(field_22787.method_1483());
                child.method_25348(new class_11909(x, y, 0), false);
                return true;
            }
        }
        return false;
    }

    public void type(String typed) {
        if (focused instanceof class_342 field) field.write(typed);
    }

    public boolean method_25404(class_11908 input) {
        if (focused != null && focused.method_25404(input)) return true;
        // Escape (256) closes the screen even when method_25421 returns false, and no key moves
        // focus; Minecraft's Screen closes on escape only when shouldCloseOnEsc is true, and it
        // moves focus with tab and the arrow keys.
        if (input.comp_4795() != 256) return false;
        method_25419();
        return true;
    }

    public boolean method_25401(double x, double y, double horizontal, double vertical) { return false; }
    public void method_25419() { field_22787.method_1507(null); }
    public void method_25393() {}
    public void method_25432() {}
    public boolean method_25421() { return true; }
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0x90101010);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : new ArrayList<>(drawables)) drawable.method_25394(context, mouseX, mouseY, delta);
    }
}
