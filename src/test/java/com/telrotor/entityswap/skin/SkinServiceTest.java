/*
 * Tests skin loading. Through the Player skin tab with accounts registered in the example, it
 * checks each status message and that a result arriving after the tab changed is dropped. Directly
 * on SkinService, it covers sharing of lookups and keeping failures, parsing of official profile
 * JSON, and the nearly-black check on pixel arrays.
 */
package com.telrotor.entityswap.skin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrotor.entityswap.GameTest;
import com.telrotor.entityswap.rule.Appearance;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import net.minecraft.class_310;
import net.minecraft.class_332;
import org.lwjgl.glfw.GLFW;

class SkinServiceTest extends GameTest {
    private String account(String name, int argb) throws Exception {
        // Fills a 64x64 image with one ARGB colour, saves it as a PNG and registers it as the skin
        // of a new account with a random UUID.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, argb);
        Path png = config.resolve(name + ".png");
        ImageIO.write(image, "png", png.toFile());
        return run("account " + name + " " + UUID.randomUUID() + " " + png);
    }

    /** Replaces the typed name, presses Enter and waits for the lookup. */
    private static String load(String name) {
        run("click Java Edition name");
        // GLFW key 259 is Backspace; 16 presses clear a name of up to 16 characters before the new
        // one is typed and sent with Enter (257).
        for (int i = 0; i < 16; i++) run("press 259");
        run("type " + name, "press 257");
        return run("wait");
    }

    @Test
    void skinTabLoadsAndAppliesARegisteredSkin() throws Exception {
        account("Bright", 0xFFD0A080);
        open(spawn("spawn zombie"));
        run("click Player skin");
        // The lookup ignores case: "bRIGHT" finds Bright, and the message uses the account's
        // spelling.
        assertTrue(load("bRIGHT").contains("Skin of Bright is ready"));
        assertTrue(run("screen").contains("[player]"));
        run("click Apply");
        assertEquals(Appearance.skin("Bright"), mod.rules().types.get("minecraft:zombie"));
    }

    @Test
    void skinTabReportsEachOutcome() throws Exception {
        account("Gloom", 0xFF050505);
        open(spawn("spawn zombie"));
        run("click Player skin");
        assertTrue(load("Gloom").contains("The skin of Gloom is nearly black"));
        // Typing after a result puts the status back to the prompt.
        run("type x");
        assertTrue(run("screen").contains("Choose an appearance"));
        assertTrue(load("bad name!").contains("Names are 1 to 16"));
        // A valid name without a registered account fails the load.
        assertTrue(load("NoAccount").contains("The skin could not be loaded"));
        run("click Mobs");
        class_332 frame = new class_332(854, 480);
        class_310.method_1551().field_1755.method_25394(frame, 0, 0, 0f);
        assertEquals(-7232328, frame.colors.get(frame.texts.indexOf("Rules are saved per world or server")));
    }

    @Test
    void aResultArrivingAfterTheTabChangedIsDropped() throws Exception {
        account("Latecomer", 0xFFD0A080);
        open(spawn("spawn zombie"));
        run("click Player skin", "click Java Edition name", "type Latecomer");
        // The key is pressed without a tick, so the lookup is still pending when the Mobs tab is
        // chosen; its result then changes nothing.
        class_310.method_1551().pressKey(GLFW.GLFW_KEY_ENTER);
        run("click Mobs");
        assertTrue(run("wait").contains("Choose an appearance"));
    }

    @Test
    void requestsShareOneLookupPerNameAndKeepFailuresForAWhile() {
        SkinService skins = new SkinService();
        // An invalid name or null gets a future that has already failed.
        assertTrue(skins.request("bad name!").isCompletedExceptionally());
        assertTrue(skins.request(null).isCompletedExceptionally());
        CompletableFuture<SkinService.Result> missing = skins.request("Missing");
        // Names differing only in case share one future, and after it fails the same failed future
        // is still returned.
        assertSame(missing, skins.request("mISSING"));
        assertThrows(Exception.class, missing::join);
        assertSame(missing, skins.request("missing"));
    }

    @Test
    void officialProfileParsing() {
        // A 32-digit hex id without dashes becomes the UUID in 8-4-4-4-12 form; a short id, a name
        // with a space or a JSON array throws IllegalArgumentException.
        var profile = SkinService.parseOfficialProfile("{\"id\":\"0123456789abcdef0123456789abcdef\",\"name\":\"Notch\"}");
        assertEquals(UUID.fromString("01234567-89ab-cdef-0123-456789abcdef"), profile.id());
        assertEquals("Notch", profile.name());
        assertThrows(IllegalArgumentException.class, () -> SkinService.parseOfficialProfile("{\"id\":\"0123\",\"name\":\"Notch\"}"));
        assertThrows(IllegalArgumentException.class, () -> SkinService.parseOfficialProfile("{\"id\":\"0123456789abcdef0123456789abcdef\",\"name\":\"no way\"}"));
        assertThrows(IllegalArgumentException.class, () -> SkinService.parseOfficialProfile("[]"));
    }

    @Test
    void nearlyBlackNeedsMostlyDarkVisiblePixelsAndADarkMean() {
        int dark = 0xFF0A0A0A, light = 0xFFFFFFFF;
        // Only the two opaque dark pixels count here; the pixels with alpha 0x00 and 0x0F do not
        // count against the result.
        assertTrue(SkinService.isNearlyBlack(new int[] {dark, dark, 0x00FFFFFF, 0x0FFFFFFF}));
        int[] ninetyFive = new int[100];
        java.util.Arrays.fill(ninetyFive, 0xFF000000);
        ninetyFive[0] = ninetyFive[1] = ninetyFive[2] = ninetyFive[3] = ninetyFive[4] = 0xFF202020;
        // 95 black pixels out of 100 with five at 0x20 pass; a sixth at 0x20 makes it fail.
        assertTrue(SkinService.isNearlyBlack(ninetyFive));
        ninetyFive[5] = 0xFF202020;
        assertFalse(SkinService.isNearlyBlack(ninetyFive));
        // Uniform pixels at 0x0F or 0x0E fail though 0x0A passes, so the darkness limit lies
        // between those levels.
        assertFalse(SkinService.isNearlyBlack(new int[] {0xFF0F0F0F, 0xFF0F0F0F, 0xFF0F0F0F, 0xFF0E0E0E}));
        assertFalse(SkinService.isNearlyBlack(new int[] {dark, light}));
        // An empty array and one of only fully transparent pixels both give false.
        assertFalse(SkinService.isNearlyBlack(new int[0]));
        assertFalse(SkinService.isNearlyBlack(new int[] {0x00000000}));
    }
}
