/*
 * Builds a list of creature entries once, when the class initialises, from fixed ids and accent
 * colours. It keeps only the ids for which field_41177.method_10250 is true and method_63535 gives
 * a non-null type. Each Entry can create a class_1309 in a given class_638, give a display name
 * and map to a mob Appearance. find and ids both read that same list. name(Appearance) turns any
 * appearance into display text, whether it is the original, a skin or a mob, and falls back to the
 * raw value when no entry matches.
 */
package com.telrotor.entityswap.render;

import com.telrotor.entityswap.rule.Appearance;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_638;
import net.minecraft.class_7923;

/** Client-side registry catalog for creatures the local Minecraft build can render. */
public final class SwapCatalog {
    /**
     * One catalogued creature: its bare id, the registry type it resolved to, and an accent value
     * carried through unchanged.
     */
    public record Entry(String id, class_1299<? extends class_1309> type, int accent) {
        public class_1309 create(class_638 world) {
            // Each call asks the type for a new instance through method_5883 with field_52444;
            // nothing here adds it to the world, and SwapRenderManager treats a null result as no
            // proxy.
            return type.method_5883(world, class_3730.field_52444);
        }

        public class_2561 name() {
            // Only llama, mule and nautilus use this mod's key entity_swap.mob.<id>, for example
            // entity_swap.mob.llama; every other id takes the name its type gives through
            // method_5897.
            return CUSTOM_NAMES.contains(id) ? class_2561.method_43471("entity_swap.mob." + id) : type.method_5897();
        }

        public Appearance appearance() {
            // Maps the entry to a mob appearance keyed by the same id that find and
            // name(Appearance) look up.
            return Appearance.mob(id);
        }
    }

    /**
     * Ids whose display name comes from this mod's own translation keys rather than from the type.
     */
    private static final Set<String> CUSTOM_NAMES = Set.of("llama", "mule", "nautilus");

    /**
     * Entries keep the order written here. An id that the running registry lacks makes optional
     * return null, and the filter drops it, so the list can be shorter than the written set.
     * Because the filter runs during class initialisation, the registry must already be populated
     * by the time SwapCatalog is first touched.
     */
    public static final List<Entry> ENTRIES = Stream.of(
        optional("creeper", -7349134), optional("zombie", -9845856), optional("skeleton", -2630190),
        optional("pig", -877646), optional("cow", -3365750), optional("sheep", -1713478),
        optional("chicken", -13456), optional("spider", -886139), optional("enderman", -4156174),
        optional("iron_golem", -5648699), optional("axolotl", -874812), optional("bat", -4940402),
        optional("bee", -11930), optional("blaze", -23214), optional("camel", -1852032),
        optional("cave_spider", -10506799), optional("drowned", -8340042), optional("fox", -680348),
        optional("frog", -7680639), optional("ghast", -1185313), optional("goat", -2566963),
        optional("guardian", -7620182), optional("horse", -4419731), optional("magma_cube", -881312),
        optional("mooshroom", -1939864), optional("panda", -2760487), optional("phantom", -9600073),
        optional("polar_bear", -1906456), optional("rabbit", -1919601), optional("slime", -8202073),
        optional("snow_golem", -1316386), optional("strider", -1601146), optional("turtle", -8276596),
        optional("villager", -3496828), optional("witch", -5662515), optional("allay", -7025174),
        optional("armadillo", -2773367), optional("bogged", -7558776), optional("breeze", -6498593),
        optional("camel_husk", -4613248), optional("cat", -1001340), optional("cod", -4864093),
        optional("copper_golem", -2513797), optional("creaking", -4477059), optional("dolphin", -7557178),
        optional("donkey", -4809594), optional("elder_guardian", -3689324), optional("endermite", -6647369),
        optional("ender_dragon", -7834966), optional("evoker", -6575948), optional("happy_ghast", -6456),
        optional("giant", -7754865), optional("glow_squid", -9910092), optional("hoglin", -3038577),
        optional("husk", -3560578), optional("illusioner", -5722933), optional("llama", -2571102),
        optional("mule", -5401985), optional("nautilus", -7749695), optional("ocelot", -1523321),
        optional("parched", -2770538), optional("parrot", -7746147), optional("piglin", -1659492),
        optional("piglin_brute", -4289661), optional("pillager", -5851716), optional("pufferfish", -1391244),
        optional("ravager", -4871776), optional("salmon", -1924468), optional("shulker", -3760951),
        optional("silverfish", -5129536), optional("skeleton_horse", -2566453), optional("sniffer", -5262216),
        optional("squid", -7365189), optional("stray", -5783602), optional("tadpole", -6513784),
        optional("trader_llama", -3228247), optional("tropical_fish", -18311), optional("vex", -5058344),
        optional("vindicator", -6312008), optional("wandering_trader", -8214069), optional("warden", -10575973),
        optional("wither", -8025964), optional("wither_skeleton", -6776418), optional("wolf", -3618108),
        optional("zoglin", -3954782), optional("zombie_horse", -6769253), optional("zombie_nautilus", -8147548),
        optional("zombie_villager", -6443370), optional("zombified_piglin", -3561315)
    ).filter(Objects::nonNull).toList();

    private static Entry optional(String id, int accent) {
        // The bare id, such as "iron_golem", is turned into a key by method_60656 before the
        // registry lookup.
        class_2960 key = class_2960.method_60656(id);
        // Returns null instead of throwing, so an absent id only shrinks the list.
        if (!class_7923.field_41177.method_10250(key)) return null;
        class_1299<?> type = class_7923.field_41177.method_63535(key);
        return type == null ? null : new Entry(id, (class_1299<? extends class_1309>) type, accent);
    }

    public static Set<String> ids() {
        // Builds a new unmodifiable set on each call, holding only the ids that survived registry
        // filtering.
        return ENTRIES.stream().map(Entry::id).collect(Collectors.toUnmodifiableSet());
    }

    public static Entry find(String id) {
        // Linear scan of ENTRIES. It returns null for an unknown or filtered-out id, and also for
        // a null id, because equals against null is false.
        return ENTRIES.stream().filter(e -> e.id.equals(id)).findFirst().orElse(null);
    }

    public static class_2561 name(Appearance appearance) {
        // A null appearance is treated the same as the original one.
        if (appearance == null || appearance.isOriginal()) return class_2561.method_43471("entity_swap.original");
        // Skin appearances are never looked up in the catalog; their value becomes the argument of
        // entity_swap.skin_name.
        if (appearance.isSkin()) return class_2561.method_43469("entity_swap.skin_name", appearance.value());
        Entry entry = find(appearance.value());
        // An id with no entry, for example one dropped by registry filtering, is shown as its
        // literal value through method_43470.
        return entry == null ? class_2561.method_43470(appearance.value()) : entry.name();
    }

    /**
     * Holds only static members and is never instantiated.
     */
    private SwapCatalog() {
    }
}
