/*
 * A selectable card that draws a live preview of a catalog entry's appearance above its name and
 * runs the given action through SwapButton when pressed. The preview entity is built once in the
 * constructor and drawn each frame by drawPreview. The label switches to a shorter translation
 * when the full name is too wide.
 */
package com.telrotor.entityswap.screen;

import com.telrotor.entityswap.EntitySwapClient;
import com.telrotor.entityswap.render.SwapCatalog;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1074;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.minecraft.class_7919;

public final class MobCard extends SwapButton {
    private final EntitySwapClient mod;
    private final SwapCatalog.Entry entry;
    private final BooleanSupplier selected;
    private class_1309 preview;

    public MobCard(EntitySwapClient mod, SwapCatalog.Entry entry, int x, int y, int width, int height,
                   BooleanSupplier selected, Runnable action) {
        super(x, y, width, height, entry.name(), entry.accent(), selected, action);
        this.mod = mod; this.entry = entry; this.selected = selected;
        method_47400(class_7919.method_47407(entry.name()));
        // When this is null, the card is drawn without a preview.
        preview = mod.renderer.createVisual(entry.appearance());
    }

    @Override protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        boolean hovered = method_49606() || method_25370();
        boolean active = selected.getAsBoolean();
        int left = method_46426(), top = method_46427();
        panel(context, left, top, field_22758, field_22759,
                active ? 0xFF243B39 : hovered ? 0xFF273242 : 0xFF1A2431, active || hovered ? entry.accent() : 0xFF303E50);
        // A thin accent stripe, fully opaque when selected and otherwise alpha 0x70 combined with
        // the accent's RGB.
        context.method_25294(left + 8, top + 1, left + field_22758 - 8, top + 2, (active ? 0xFF000000 : 0x70000000) | (entry.accent() & 0xFFFFFF));
        // previewHeight leaves the bottom 21 pixels for the label drawn at top + height - 13, so
        // cards under 42 pixels high get no preview.
        if (preview != null && field_22759 >= 42) {
            int previewHeight = field_22759 - 21;
            drawPreview(mod, context, preview, left + 3, top + 5, field_22758 - 6, previewHeight, mouseX, mouseY, hovered);
        }
        class_327 font = class_310.method_1551().field_1772;
        String label = entry.name().getString();
        String shortKey = "entity_swap.short." + entry.id();
        // The short key is used only when class_1074.method_4663 accepts it, and the result is
        // still trimmed to width - 10 on the next line.
        if (font.method_1727(label) > field_22758 - 10 && class_1074.method_4663(shortKey)) label = class_2561.method_43471(shortKey).getString();
        label = font.method_27523(label, field_22758 - 10);
        context.method_25300(font, label, left + field_22758 / 2, top + field_22759 - 13, active ? entry.accent() : 0xFFE1E9F0);
        if (active) {
            context.method_25294(left + field_22758 - 10, top + 6, left + field_22758 - 5, top + 11, entry.accent());
            context.method_25294(left + field_22758 - 9, top + 7, left + field_22758 - 6, top + 10, 0xFF16302C);
        }
    }

    public static void drawPreview(EntitySwapClient mod, class_332 context, class_1309 entity, int x, int y, int width, int height,
                                   int mouseX, int mouseY, boolean followMouse) {
        // Scale is the smaller of a height fit and a width fit. The floors of 1.2 and 1.3 stop
        // small entities from growing too large, and the scale is never below 2. Example: height
        // 60, width 80, method_17682 1.8 and method_17681 0.6 give 55 / 1.8 = 30.5 and 68 / 1.3 =
        // 52.3, so size is 30.
        int size = Math.max(2, (int) Math.min((height - 5) / Math.max(1.2f, entity.method_17682()), (width - 12) / Math.max(1.3f, entity.method_17681() * 1.7f)));
        mod.renderer.withoutSwaps(() -> class_490.method_2486(context, x, y, x + width, y + height, size, 0f,
                followMouse ? mouseX : x + width / 2f - 16, followMouse ? mouseY : y + height / 2f - 6, entity));
    }
}
