// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// An image: width, height and ARGB pixels, read from a PNG with javax.imageio.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public final class class_1011 {
    private final BufferedImage image;

    private class_1011(BufferedImage image) { this.image = image; }

    public static class_1011 read(Path png) {
        try {
            BufferedImage image = ImageIO.read(png.toFile());
            if (image == null) throw new IOException("Not an image: " + png);
            return new class_1011(image);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int method_4307() { return image.getWidth(); }
    public int method_4323() { return image.getHeight(); }
    public int method_61940(int x, int y) { return image.getRGB(x, y); }
}
