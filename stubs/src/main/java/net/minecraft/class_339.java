// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// A clickable widget: bounds, message, active/visible, hover from the last mouse position, focus, tooltip.
package net.minecraft;

public abstract class class_339 implements class_4068 {
    private final int x, y;
    public int field_22758, field_22759;
    private final class_2561 message;
    public boolean field_22763 = true, field_22764 = true;
    private boolean hovered, focused;
    public class_7919 tooltip;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public class_2561 method_25369() { return message; }
    public boolean method_49606() { return hovered; }
    public boolean method_25370() { return focused; }
    public void method_25365(boolean focused) { this.focused = focused; }
    public void method_47400(class_7919 tooltip) { this.tooltip = tooltip; }
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        hovered = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);
    protected abstract void method_47399(class_6382 builder);
    protected void method_37021(class_6382 builder) {}
    public void method_25348(class_11909 click, boolean doubleClick) {}
    public boolean method_25404(class_11908 input) { return false; }
    /**
     * Here the click sound only increments the played counter on the sound manager; in Minecraft
     * this plays the button click sound through the sound manager.
     */
    public void method_25354(class_1144 sounds) { sounds.played++; }
}
