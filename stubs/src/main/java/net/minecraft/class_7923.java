// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// The registries: the entity types this stand-in build registers, with their sizes (width x height).
package net.minecraft;

public final class class_7923 {
    /**
     * This is the only registry here, filled from the fixed size list below; Minecraft's
     * Registries also holds blocks, items and many other registries.
     */
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();

    static {
        String sizes = "player .6 1.8 creeper .6 1.7 zombie .6 1.95 skeleton .6 1.99 pig .9 .9 cow .9 1.4 sheep .9 1.3"
                + " chicken .4 .7 spider 1.4 .9 enderman .6 2.9 iron_golem 1.4 2.7 axolotl .75 .42 bat .5 .9 bee .7 .6"
                + " blaze .6 1.8 camel 1.7 2.375 cave_spider .7 .5 drowned .6 1.95 fox .6 .7 frog .5 .5 ghast 4 4"
                + " goat .9 1.3 guardian .85 .85 horse 1.4 1.6 magma_cube .52 .52 mooshroom .9 1.4 panda 1.3 1.25"
                + " phantom .9 .5 polar_bear 1.4 1.4 rabbit .4 .5 slime .52 .52 snow_golem .7 1.9 strider .9 1.7"
                + " turtle 1.2 .4 villager .6 1.95 witch .6 1.95 allay .35 .6 armadillo .7 .65 bogged .6 1.99"
                + " breeze .6 1.77 camel_husk 1.7 2.375 cat .6 .7 cod .5 .3 copper_golem .49 .98 creaking .9 2.7"
                + " dolphin .9 .6 donkey 1.4 1.5 elder_guardian 2 2 endermite .4 .3 ender_dragon 16 8 evoker .6 1.95"
                + " happy_ghast 4 4 giant 3.6 12 glow_squid .8 .8 hoglin 1.4 1.4 husk .6 1.95 illusioner .6 1.95"
                + " llama .9 1.87 mule 1.4 1.6 nautilus .95 .875 ocelot .6 .7 parched .6 1.99 parrot .5 .9"
                + " piglin .6 1.95 piglin_brute .6 1.95 pillager .6 1.95 pufferfish .7 .7 ravager 1.95 2.2"
                + " salmon .7 .4 shulker 1 1 silverfish .4 .3 skeleton_horse 1.4 1.6 sniffer 1.9 1.75 squid .8 .8"
                + " stray .6 1.99 tadpole .4 .3 trader_llama .9 1.87 tropical_fish .5 .4 vex .4 .8 vindicator .6 1.95"
                + " wandering_trader .6 1.95 warden .9 2.9 wither .9 3.5 wither_skeleton .7 2.4 wolf .6 .85"
                + " zoglin 1.4 1.4 zombie_horse 1.4 1.6 zombie_nautilus .95 .875 zombie_villager .6 1.95"
                + " zombified_piglin .6 1.95";
        String[] parts = sizes.split(" ");
        for (int i = 0; i < parts.length; i += 3) {
            field_41177.values.put(class_2960.method_60656(parts[i]),
                    new class_1299<>(parts[i], Float.parseFloat(parts[i + 1]), Float.parseFloat(parts[i + 2])));
        }
    }
}
