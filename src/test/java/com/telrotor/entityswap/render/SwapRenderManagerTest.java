/*
 * Exercises SwapRenderManager through the game's render manager with the mod's mixin applied. It
 * covers entities drawn as a chosen mob or with a loaded skin. It also covers how proxies are
 * cached: one per entity for shulkers, one shared per appearance otherwise, at most 64, all
 * dropped on a context change. The remaining tests cover suspension through withoutSwaps, keeping
 * the vanilla state's placement, and drawing a swapped player's held items once.
 */
package com.telrotor.entityswap.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrotor.entityswap.GameTest;
import com.telrotor.entityswap.rule.Appearance;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import net.minecraft.class_10017;
import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_4587;

class SwapRenderManagerTest extends GameTest {
    private static class_1297 entity(String id) {
        // Finds a loaded entity by the "#id" that the example prints; throws when it is gone.
        return class_310.method_1551().field_1687.entities.stream().filter(e -> id.equals("#" + e.method_5628())).findFirst().orElseThrow();
    }

    /** The state the game draws for the entity, the mod's mixin applied. */
    private static class_10017 draw(String id) {
        return class_310.method_1551().method_1561().method_72977(entity(id), 1f);
    }

    @SuppressWarnings("unchecked")
    private Map<String, class_1309> proxies() throws Exception {
        // Reads the private proxies map by reflection; its keys look like "mob:creeper", or
        // "mob:shulker@" followed by the entity id.
        var field = SwapRenderManager.class.getDeclaredField("proxies");
        field.setAccessible(true);
        return (Map<String, class_1309>) field.get(mod.renderer);
    }

    @Test
    void matchingEntitiesAreDrawnAsTheirAppearance() throws Exception {
        String zombie = spawn("spawn zombie 3 64 5 90"), pig = spawn("spawn pig");
        mod.rules().setType("minecraft:zombie", Appearance.mob("creeper"));
        String drawn = run("render");
        // The proxy keeps the zombie's position 3 64 5 and yaw 90, while the unmatched pig draws
        // as itself.
        assertTrue(drawn.contains(zombie + " zombie -> class_10042 minecraft:creeper at 3.00 64.00 5.00 yaw 90.0"), drawn);
        assertTrue(drawn.contains(pig + " pig -> class_10042 minecraft:pig"), drawn);

        // A blank 64x64 PNG is registered as the skin of the account Painted.
        BufferedImage skin = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Path png = config.resolve("skin.png");
        ImageIO.write(skin, "png", png.toFile());
        UUID skinId = UUID.randomUUID();
        run("account Painted " + skinId + " " + png);
        String alex = spawn("player Alex"), bob = spawn("player Bob");
        mod.rules().setAllPlayers(Appearance.skin("Painted"));
        mod.rules().restorePlayer(entity(bob).method_5667(), "Bob");
        // The first draw only starts the skin lookup; "wait" ticks until queued work is done, and
        // the next draw gets the texture "minecraft:skins/" plus the account's UUID.
        draw(alex);
        run("wait");
        class_10055 state = assertInstanceOf(class_10055.class, draw(alex));
        assertEquals("minecraft:skins/" + skinId, state.skin.comp_1626().comp_3627().toString());
        // Bob was restored to his own look under the everyone rule, so he keeps the default steve
        // texture.
        assertEquals("minecraft:textures/entity/player/wide/steve.png", ((class_10055) draw(bob)).skin.comp_1626().comp_3627().toString());
    }

    @Test
    void proxiesArePerShulkerSharedOtherwiseAndDroppedWithTheWorld() throws Exception {
        String first = spawn("spawn zombie"), second = spawn("spawn zombie"), cow = spawn("spawn cow");
        mod.rules().setType("minecraft:zombie", Appearance.mob("shulker"));
        mod.rules().setType("minecraft:cow", Appearance.mob("creeper"));
        draw(first);
        draw(second);
        draw(cow);
        draw(cow);
        // Two shulker zombies get one proxy each, while both draws of the cow share "mob:creeper",
        // making 3.
        assertEquals(3, proxies().size());
        assertTrue(proxies().containsKey("mob:shulker@" + first.substring(1)));
        class_1309 proxy = proxies().get("mob:creeper");
        class_10017 vanilla = new class_10042();
        // Passing a proxy itself returns the vanilla state unchanged, so proxies are never swapped
        // again.
        assertSame(vanilla, mod.renderer.replace(proxy, vanilla, 1f));
        class_1297 left = entity(cow);
        // The context change empties the map; after leaving, an entity of the old world is no
        // longer replaced either.
        run("world Another", "tick");
        assertTrue(proxies().isEmpty());
        run("leave");
        assertSame(vanilla, mod.renderer.replace(left, vanilla, 1f));
    }

    @Test
    void theProxyCacheKeepsTheLatest64() throws Exception {
        mod.rules().setType("minecraft:zombie", Appearance.mob("shulker"));
        String oldest = spawn("spawn zombie");
        draw(oldest);
        // 65 shulker proxies are drawn in all; the map holds 64 and the first one is gone.
        for (int i = 0; i < 64; i++) draw(spawn("spawn zombie"));
        assertEquals(64, proxies().size());
        assertFalse(proxies().containsKey("mob:shulker@" + oldest.substring(1)));
    }

    @Test
    void swapsAreSuspendedUntilTheOutermostWithoutSwapsReturns() {
        String zombie = spawn("spawn zombie");
        mod.rules().setType("minecraft:zombie", Appearance.mob("pig"));
        // The inner call returns before the outer one, yet the zombie still draws as itself: swaps
        // resume only after the outermost call, when it draws as Pig.
        mod.renderer.withoutSwaps(() -> {
            mod.renderer.withoutSwaps(() -> {});
            assertEquals("Zombie", draw(zombie).entityType.method_5897().getString());
        });
        assertEquals("Pig", draw(zombie).entityType.method_5897().getString());
    }

    @Test
    void theProxyStateKeepsTheVanillaPlacement() {
        String zombie = spawn("spawn zombie 1 2 3 45");
        mod.rules().setType("minecraft:zombie", Appearance.mob("pig"));
        class_10042 vanilla = new class_10042();
        vanilla.field_53325 = 7;
        vanilla.field_53446 = 30;
        // field_53325, which the example passes as the x coordinate, and field_53446 carry over
        // from the vanilla state into the proxy's state.
        class_10042 state = (class_10042) mod.renderer.replace(entity(zombie), vanilla, 1f);
        assertEquals(7, state.field_53325);
        assertEquals(30, state.field_53446);
    }

    @Test
    void aSwappedPlayersHeldItemsAreDrawnOnceBesideTheProxy() {
        String alex = spawn("player Alex");
        mod.rules().setAllPlayers(Appearance.mob("pig"));
        run("hold " + alex + " right minecraft:diamond_sword");
        assertTrue(run("render").contains("item minecraft:diamond_sword field_4320"));
        class_10017 state = draw(alex);
        class_11659 queue = new class_11659();
        // Two calls with the same state submit one item to the queue.
        mod.renderer.renderHeldItems(state, new class_4587(), queue);
        mod.renderer.renderHeldItems(state, new class_4587(), queue);
        assertEquals(1, queue.submitted.size());
        // With showHeldItems off nothing is drawn; an empty hand (air) draws nothing either.
        mod.rules().showHeldItems = false;
        assertFalse(run("render").contains("item "));
        mod.rules().showHeldItems = true;
        run("hold " + alex + " right minecraft:air");
        assertFalse(run("render").contains("item "));
    }
}
