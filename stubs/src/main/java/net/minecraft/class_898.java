// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// The entity render manager: a renderer for each kind of entity (player, shulker, biped, other living).
package net.minecraft;

import java.util.Set;

public class class_898 {
    private static final Set<String> BIPEDS = Set.of("zombie", "skeleton", "husk", "drowned", "stray", "bogged", "parched",
            "giant", "piglin", "piglin_brute", "zombified_piglin", "wither_skeleton", "zombie_villager", "armor_stand");

    public class_897<class_1297, class_10017> method_3953(class_1297 entity) {
        String id = class_7923.field_41177.method_10221(entity.method_5864()).path();
        return new class_897<>(id.equals("player") ? class_10055::new : id.equals("shulker") ? class_10065::new
                : BIPEDS.contains(id) ? class_10034::new : class_10042::new);
    }

    /** The state a frame draws for the entity; the mod's mixin hands back its own state here. */
    public class_10017 method_72977(class_1297 entity, float delta) {
        class_897<class_1297, class_10017> renderer = method_3953(entity);
        class_10017 state = renderer.method_55269();
        renderer.method_62354(entity, state, delta);
        return net.fabricmc.loader.Mixins.onReturn("method_72977", state, entity, delta);
    }

    public void method_72976(class_10017 state, class_12075 camera, double x, double y, double z, class_4587 matrices, class_11659 queue) {
        matrices.method_22903();
        matrices.method_46416((float) x, (float) y, (float) z);
        new class_897<>(() -> state).method_3936(state, matrices, queue, camera);
        net.fabricmc.loader.Mixins.afterInvoke("method_72976", "method_3936", state, camera, x, y, z, matrices, queue);
        matrices.method_22909();
    }
}
