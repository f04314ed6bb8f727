/*
 * A flat button with clipped corners whose colors follow its disabled, selected and hovered or
 * focused states. It runs one Runnable on a click, or on Enter, Space or keypad Enter while
 * focused. The selected state is read from its supplier on every render, and panel draws the shape
 * for both this class and MobCard.
 */
package com.telrotor.entityswap.screen;

import java.util.function.BooleanSupplier;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;
import org.lwjgl.glfw.GLFW;

public class SwapButton extends class_339 {
    private final int accent;
    private final BooleanSupplier selected;
    private final Runnable action;

    public SwapButton(int x, int y, int width, int height, class_2561 message, int accent, BooleanSupplier selected, Runnable action) {
        super(x, y, width, height, message);
        this.accent = accent;
        this.selected = selected;
        this.action = action;
    }

    /**
     * Every click runs the action, whether or not it is a double click.
     */
    @Override public void method_25348(class_11909 event, boolean doubleClick) { action.run(); }

    @Override public boolean method_25404(class_11908 input) {
        // A handled key calls method_25354 first and returns true; in every other case the method
        // returns false.
        if (field_22763 && field_22764 && method_25370() && (input.comp_4795() == GLFW.GLFW_KEY_ENTER || input.comp_4795() == GLFW.GLFW_KEY_SPACE || input.comp_4795() == GLFW.GLFW_KEY_KP_ENTER)) {
            method_25354(class_310.method_1551().method_1483());
            action.run();
            return true;
        }
        return false;
    }

    @Override protected void method_47399(class_6382 builder) { method_37021(builder); }

    @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        boolean active = selected.getAsBoolean();
        boolean hovered = method_49606() || method_25370();
        int fill = !field_22763 ? 0xFF171E29 : active ? 0xFF203B3D : hovered ? 0xFF293645 : 0xFF1C2633;
        int border = active || hovered ? accent : 0xFF344252;
        panel(context, method_46426(), method_46427(), field_22758, field_22759, fill, border);
        class_327 font = class_310.method_1551().field_1772;
        // The label is trimmed to width - 12 and centred with a y offset of (height - 8) / 2, so
        // on a 20-high button it sits 6 pixels down.
        String label = font.method_27523(method_25369().getString(), field_22758 - 12);
        context.method_25300(font, label, method_46426() + field_22758 / 2,
                method_46427() + (field_22759 - 8) / 2, !field_22763 ? 0xFF657486 : active ? accent : 0xFFE5EDF4);
    }

    /**
     * Two overlapping fills leave the four corner pixels empty, and each border line stops 2
     * pixels short of the ends. On a 20×20 panel at 0,0 the top edge covers x 2 to 18, and a pixel
     * such as (1,0) keeps the fill color, which gives a bevelled corner.
     */
    public static void panel(class_332 c, int x, int y, int w, int h, int fill, int border) {
        c.method_25294(x + 1, y, x + w - 1, y + h, fill);
        c.method_25294(x, y + 1, x + w, y + h - 1, fill);
        c.method_25294(x + 2, y, x + w - 2, y + 1, border);
        c.method_25294(x + 2, y + h - 1, x + w - 2, y + h, border);
        c.method_25294(x, y + 2, x + 1, y + h - 2, border);
        c.method_25294(x + w - 1, y + 2, x + w, y + h - 2, border);
    }
}
