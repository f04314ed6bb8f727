/*
 * Replaces render states for entities. replace takes an entity and its vanilla state, resolves an
 * Appearance from the mod's rules, and returns a state extracted from a cached proxy entity that
 * is never spawned. The proxy first receives the source's position and rotation, and shared fields
 * are then copied over from the vanilla state. Proxies sit in an access-ordered map capped at 64
 * and are discarded when the client world changes. For players, prepareHeldItems stores held-item
 * data against the returned state, and renderHeldItems consumes it once, so replace must run
 * before renderHeldItems for that same state. withoutSwaps bypasses replace through a nesting
 * counter.
 */
package com.telrotor.entityswap.render;

import com.telrotor.entityswap.EntitySwapClient;
import com.telrotor.entityswap.rule.Appearance;
import com.telrotor.entityswap.skin.SkinService;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_10017;
import net.minecraft.class_10034;
import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_10065;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_1297;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4050;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_638;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_897;

/** Builds per-creature render-state proxies without spawning them into the world. */
public final class SwapRenderManager {
    private final EntitySwapClient mod;
    /**
     * The map is access-ordered (third constructor argument true), so its first key is always the
     * least recently used one; replace evicts that key once the size passes 64.
     */
    private final Map<String, class_1309> proxies = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Keyed by identity of the returned state object, not by equals. renderHeldItems removes each
     * entry as it uses it, and prepareHeldItems wipes the whole map once it passes 256 entries.
     */
    private final Map<class_10017, HeldItems> heldItems = new IdentityHashMap<>();
    /**
     * The world the cached proxies were built in; a different client world makes replace discard
     * them all.
     */
    private class_638 world;
    /**
     * Nesting depth of withoutSwaps; replace passes the original state through whenever this is
     * above zero.
     */
    private int suspended;
    /**
     * Time in milliseconds of the last logged failure. It starts at 0, so the first failure is
     * always logged.
     */
    private long lastError;

    public SwapRenderManager(EntitySwapClient mod) {
        this.mod = mod;
    }

    /**
     * The next replace records the current world again, because world is null here.
     */
    public void clear() {
        proxies.clear();
        heldItems.clear();
        world = null;
    }

    /** Runs the given render with swaps suspended, so it sees the original states. */
    public void withoutSwaps(Runnable render) {
        // A counter rather than a flag keeps nested calls correct: each finally undoes only its
        // own increment, even when the render throws.
        suspended++;
        try {
            render.run();
        } finally {
            suspended--;
        }
    }

    /**
     * Returns null when there is no client world, when mod.skins has no ready result for a skin,
     * or when a mob id has no catalog entry.
     */
    public class_1309 createVisual(Appearance appearance) {
        class_638 level = class_310.method_1551().field_1687;
        if (level == null) return null;
        if (appearance.isSkin()) {
            SkinService.Result skin = mod.skins.ready(appearance.value());
            return skin == null ? null : new SkinPlayerEntity(level, skin);
        }
        SwapCatalog.Entry entry = SwapCatalog.find(appearance.value());
        return entry == null ? null : entry.create(level);
    }

    /** Returns the live proxy state to render, or the vanilla state to fall back to. */
    public class_10017 replace(class_1297 source, class_10017 original, float delta) {
        class_310 client = class_310.method_1551();
        // Pass-through cases: suspended by withoutSwaps, no client world, or no mod context.
        if (suspended > 0 || client.field_1687 == null || mod.context() == null) return original;
        // Proxies belong to a single world, so a world change drops them before any lookup.
        if (world != client.field_1687) {
            proxies.clear();
            world = client.field_1687;
        }
        // A source that is itself one of the cached proxies is rendered as it is, so a proxy is
        // never swapped again; the check scans up to 64 values.
        if (proxies.containsValue(source)) return original;
        // Rules are matched on the string form of the id that field_41177.method_10221 gives for
        // the source's type, plus method_5667 only when the source is a class_1657 and null
        // otherwise.
        Appearance appearance = mod.rules().resolve(
            class_7923.field_41177.method_10221(source.method_5864()).toString(),
            source instanceof class_1657 ? source.method_5667() : null);
        if (appearance == null) return original;
        if (original instanceof class_10055 player && player.field_53542) return original;
        try {
            /* Shulkers get one proxy per source entity; everything else shares one per appearance. */
            String proxyKey = appearance.cacheKey() + ("shulker".equals(appearance.value())
                ? "@" + source.method_5628() : "");
            class_1309 proxy = proxies.get(proxyKey);
            if (proxy == null) {
                // A failed creation is not cached, so the next call tries again.
                proxy = createVisual(appearance);
                if (proxy == null) return original;
                proxies.put(proxyKey, proxy);
                // An insert can push the size to 65, and removing the first key (the least
                // recently accessed) brings it back to 64.
                if (proxies.size() > 64) proxies.remove(proxies.keySet().iterator().next());
            }
            // The order matters. The proxy takes the source's placement first, extract builds a
            // fresh state from it, copyOriginal then overwrites shared fields from the vanilla
            // state, and the held items are keyed to that final state.
            syncProxy(source, proxy);
            class_10017 state = extract(proxy, delta);
            copyOriginal(source, original, state, delta);
            prepareHeldItems(source, original, proxy, state);
            return state;
        } catch (RuntimeException e) {
            // Only one warning is logged per 10 000 ms, but every failure still falls back to the
            // original state.
            if (System.currentTimeMillis() - lastError > 10_000L) {
                EntitySwapClient.LOGGER.warn("Could not render visual replacement {}; using original", appearance, e);
                lastError = System.currentTimeMillis();
            }
            return original;
        }
    }

    /**
     * Stores nothing unless the rules allow held items, the source is a class_1657,
     * original.field_53333 is false, method_7325 is false, and at least one hand's stack is not
     * method_7960.
     */
    private void prepareHeldItems(class_1297 source, class_10017 original, class_1309 proxy, class_10017 state) {
        if (!mod.rules().showHeldItems || !(source instanceof class_1657 player)
            || original.field_53333 || player.method_7325()) return;
        class_1799 right = player.method_61420(class_1306.field_6183);
        class_1799 left = player.method_61420(class_1306.field_6182);
        if (right.method_7960() && left.method_7960()) return;

        class_310 client = class_310.method_1551();
        class_10444 rightItem = new class_10444();
        class_10444 leftItem = new class_10444();
        // The right stack uses the field_4320 context and the left stack uses field_4323, each
        // with the player as owner.
        client.method_65386().method_65597(rightItem, right, class_811.field_4320, player);
        client.method_65386().method_65597(leftItem, left, class_811.field_4323, player);

        // The yaw comes from field_53446 when the state is a class_10042 (copyOriginal has already
        // filled it), otherwise from the source's method_36454.
        float bodyYaw = state instanceof class_10042 living ? living.field_53446 : source.method_36454();
        // Offsets scale with proxy size. A proxy whose method_17682 is 2.0 gives height max(0.45,
        // 1.24) = 1.24, while one at 0.5 gives 0.31 and is raised to 0.45. A width of 0.6 passes
        // 0.348 to method_15363 with the bounds 0.32 and 2.25.
        float height = Math.max(0.45f, proxy.method_17682() * 0.62f);
        float side = class_3532.method_15363(proxy.method_17681() * 0.58f, 0.32f, 2.25f);
        // A state that never reaches renderHeldItems would otherwise stay in the map, so the map
        // is wiped wholesale past 256 entries.
        if (heldItems.size() > 256) heldItems.clear();
        heldItems.put(state, new HeldItems(rightItem, leftItem, bodyYaw, height, side));
    }

    public void renderHeldItems(class_10017 state, class_4587 matrices, class_11659 queue) {
        // remove means each stored entry is drawn at most once and does not outlive its frame.
        HeldItems items = heldItems.remove(state);
        if (items == null) return;

        matrices.method_22903();
        // One rotation of 180 minus the body yaw about field_40716 turns both hands with the body;
        // a yaw of 90 gives 90 degrees.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180f - items.bodyYaw));
        // The right item goes to minus side and the left to plus side, both at the same height.
        renderHeldItem(items.right, -items.side, items.height, matrices, queue, state);
        renderHeldItem(items.left, items.side, items.height, matrices, queue, state);
        matrices.method_22909();
    }

    private static void renderHeldItem(class_10444 item, float side, float height,
                                       class_4587 matrices, class_11659 queue, class_10017 state) {
        // An item for which method_65606 is true draws nothing and pushes no matrix.
        if (item.method_65606()) return;
        // The push and pop keep each hand's translation and rotations from carrying over into the
        // other hand.
        matrices.method_22903();
        matrices.method_46416(side, height, -0.08f);
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-90f));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180f));
        // Passes the swapped state's field_61820 and field_61821, which copyOriginal took from the
        // vanilla state, together with field_21444.
        item.method_65604(matrices, queue, state.field_61820, class_4608.field_21444, state.field_61821);
        matrices.method_22909();
    }

    private record HeldItems(class_10444 right, class_10444 left, float bodyYaw, float height, float side) {
    }

    private static void syncProxy(class_1297 source, class_1309 proxy) {
        // Copies position, the paired coordinate and rotation fields, and velocity, so the proxy
        // is placed and turned exactly like the source.
        proxy.method_5814(source.method_23317(), source.method_23318(), source.method_23321());
        proxy.field_6014 = source.field_6014;
        proxy.field_6036 = source.field_6036;
        proxy.field_5969 = source.field_5969;
        proxy.field_6038 = source.field_6038;
        proxy.field_5971 = source.field_5971;
        proxy.field_5989 = source.field_5989;
        proxy.method_36456(source.method_36454());
        proxy.field_5982 = source.field_5982;
        proxy.method_36457(source.method_36455());
        proxy.field_6004 = source.field_6004;
        proxy.field_6012 = source.field_6012;
        proxy.method_18799(source.method_18798());
        // The pose is always set to field_18076 whatever the source's pose is; pose-dependent
        // state fields come later from copyOriginal.
        proxy.method_18380(class_4050.field_18076);
        if (source instanceof class_1309 living) {
            proxy.field_6283 = living.field_6283;
            proxy.field_6220 = living.field_6220;
            proxy.field_6241 = living.field_6241;
            proxy.field_6259 = living.field_6259;
        } else {
            proxy.field_6283 = source.method_36454();
            proxy.field_6220 = source.field_5982;
            proxy.field_6241 = source.method_36454();
            proxy.field_6259 = source.field_5982;
        }
    }

    private static class_10017 extract(class_1309 proxy, float delta) {
        // The renderer for the proxy's own type creates a new state on every call, so returned
        // states are never shared between calls, which is what lets heldItems key on identity.
        class_897 renderer = class_310.method_1551().method_1561().method_3953(proxy);
        class_10017 state = renderer.method_55269();
        renderer.method_62354(proxy, state, delta);
        return state;
    }

    private static void copyOriginal(class_1297 source, class_10017 from, class_10017 to, float delta) {
        to.field_53325 = from.field_53325;
        to.field_53326 = from.field_53326;
        to.field_53327 = from.field_53327;
        to.field_53328 = from.field_53328;
        to.field_61820 = from.field_61820;
        to.field_61821 = from.field_61821;
        to.field_53333 = from.field_53333;
        to.field_53334 = from.field_53334;
        to.field_53335 = from.field_53335;
        to.field_53332 = from.field_53332;
        to.field_53336 = from.field_53336;
        to.field_53337 = from.field_53337;
        to.field_53338 = from.field_53338;
        // The list is copied, so the two states never share it; null stays null.
        to.field_60160 = from.field_60160 == null ? null : new ArrayList<>(from.field_60160);
        to.field_61822 = from.field_61822;
        // Appends into the list that the fresh state already holds, rather than sharing the
        // original's list.
        to.field_61823.addAll(from.field_61823);

        if (to instanceof class_10042 living) {
            // Between two class_10042 states the fields are copied directly; otherwise yaw, one
            // angle field and field_53461 are computed from the source at delta.
            if (from instanceof class_10042 original) {
                living.field_53446 = original.field_53446;
                living.field_53447 = original.field_53447;
                living.field_53448 = original.field_53448;
                living.field_53449 = original.field_53449;
                living.field_53450 = original.field_53450;
                living.field_53451 = original.field_53451;
                living.field_53460 = original.field_53460;
                living.field_53461 = original.field_53461;
                living.field_53456 = original.field_53456;
                living.field_53455 = original.field_53455;
                living.field_53458 = original.field_53458;
                living.field_53463 = original.field_53463;
                living.field_53465 = original.field_53465;
                living.field_53457 = original.field_53457;
                living.field_53454 = original.field_53454;
                living.field_53453 = original.field_53453;
                if (to instanceof class_10034 biped) {
                    // Each flag is true only when the original's field_53465 equals its particular
                    // value, so at most one of the three is set.
                    biped.field_53410 = original.field_53465 == class_4050.field_18081;
                    biped.field_53412 = original.field_53465 == class_4050.field_18079;
                    biped.field_53411 = original.field_53465 == class_4050.field_18077;
                    biped.field_53413 = source.method_5765();
                }
            } else {
                living.field_53446 = source.method_61415(delta);
                living.field_53448 = source.method_61414(delta);
                // Computed against the client's field_1724 entity.
                living.field_53461 = source.method_5756(class_310.method_1551().field_1724);
            }
        }
        /* Copy biped pose state when both the original and the proxy state are bipeds. */
        if (to instanceof class_10034 biped && from instanceof class_10034 original) {
            // This block runs after the class_10042 block, so for a biped-to-biped copy these
            // values overwrite the three flags derived from field_53465 and the method_5765
            // result.
            biped.field_53334 = original.field_53334;
            biped.field_53404 = original.field_53404;
            biped.field_53403 = original.field_53403;
            biped.field_53410 = original.field_53410;
            biped.field_53412 = original.field_53412;
            biped.field_53411 = original.field_53411;
            biped.field_53413 = original.field_53413;
            biped.field_53408 = original.field_53408;
            biped.field_53409 = original.field_53409;
            biped.field_53414 = original.field_53414;
            biped.field_53407 = original.field_53407;
        }
        if (to instanceof class_10055 player) {
            // A class_10055 state always gets these six flags set and field_53532 cleared,
            // whatever the original held, and then takes the source's method_5628 and method_5477.
            player.field_53543 = true;
            player.field_53544 = true;
            player.field_53530 = true;
            player.field_53531 = true;
            player.field_53545 = true;
            player.field_53546 = true;
            player.field_53532 = false;
            player.field_53528 = source.method_5628();
            player.field_53525 = source.method_5477();
        }
        if (to instanceof class_10065 shulker) {
            // A shulker state gets class_243.field_1353 and 0 here instead of the values extracted
            // from its proxy.
            shulker.field_53566 = class_243.field_1353;
            shulker.field_53568 = 0f;
        }
    }
}
