// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// Draw context: paints onto a java.awt BufferedImage (headless) and keeps the texts it drew and their colours.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public final class class_332 {
    public final BufferedImage image;
    public final List<String> texts = new ArrayList<>();
    public final List<Integer> colors = new ArrayList<>();
    private final Graphics2D graphics;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 8));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        graphics.setPaint(new GradientPaint(0, y1, new Color(top, true), 0, y2, new Color(bottom, true)));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * The font and the shadow flag are ignored here, so text is drawn plain in the AWT sans-serif
     * face; Minecraft's DrawContext draws with the given font and adds a drop shadow when shadow
     * is true.
     */
    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
        colors.add(color);
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, y + 7);
    }

    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        method_51433(font, text.getString(), x, y, color, shadow);
    }

    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        method_51433(font, text, centerX - font.method_1727(text) / 2, y, color, true);
    }

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        method_25300(font, text.getString(), centerX, y, color);
    }

    public void method_51438(class_327 font, class_2561 text, int x, int y) {
        String line = text.getString();
        method_25294(x + 8, y - 12, x + 14 + font.method_1727(line), y, 0xF0100010);
        method_51433(font, line, x + 11, y - 10, -1, true);
    }
}
