// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// The inventory screen's entity preview: the stand-in draws a plain placeholder box named after the entity.
package net.minecraft;

public final class class_490 {
    public static void method_2486(class_332 context, int x1, int y1, int x2, int y2, int size, float scale,
                                   float mouseX, float mouseY, class_1309 entity) {
        class_10017 state = class_310.method_1551().method_1561().method_72977(entity, 1f);
        int width = Math.max(2, (int) (entity.method_17681() * size)), height = Math.max(2, (int) (entity.method_17682() * size));
        int centerX = (x1 + x2) / 2, bottom = Math.min(y2, (y1 + y2 + height) / 2);
        context.method_25294(centerX - width / 2, bottom - height, centerX + width / 2, bottom, 0xFF8A9BAE);
        context.method_25300(class_310.method_1551().field_1772, "[" + class_7923.field_41177.method_10221(state.entityType).path() + "]",
                centerX, bottom - height / 2 - 4, 0xFF16202C);
    }
}
