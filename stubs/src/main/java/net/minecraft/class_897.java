// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// An entity renderer: creates the state of its kind and fills it from an entity; drawing submits a line to the queue.
package net.minecraft;

import java.util.Locale;
import java.util.function.Supplier;

/**
 * Builds render states from a supplier, fills them from an entity with delta-interpolated position
 * and yaw, and records drawing as text.
 */
public class class_897<T extends class_1297, S extends class_10017> {
    private final Supplier<S> factory;

    public class_897(Supplier<S> factory) { this.factory = factory; }

    public S method_55269() { return factory.get(); }

    public void method_62354(T entity, S state, float delta) {
        state.entityType = entity.method_5864();
        state.field_53325 = entity.field_6014 + (entity.method_23317() - entity.field_6014) * delta;
        state.field_53326 = entity.field_6036 + (entity.method_23318() - entity.field_6036) * delta;
        state.field_53327 = entity.field_5969 + (entity.method_23321() - entity.field_5969) * delta;
        state.field_53328 = entity.field_6012 + delta;
        state.field_53333 = entity.invisible;
        state.field_53337 = entity.method_5477();
        if (state instanceof class_10042 living && entity instanceof class_1309 source) {
            living.field_53446 = source.field_6220 + (source.field_6283 - source.field_6220) * delta;
            living.field_53447 = source.field_6259 + (source.field_6241 - source.field_6259) * delta - living.field_53446;
            living.field_53448 = entity.method_61414(delta);
            living.field_53461 = entity.method_5756(class_310.method_1551().field_1724);
            living.field_53465 = entity.pose;
        }
        if (state instanceof class_10055 player && entity instanceof class_745 source) {
            player.field_53542 = source.method_7325();
            player.field_53528 = source.method_5628();
            player.field_53525 = source.method_5477();
            player.skin = source.method_52814();
        }
    }

    public void method_3936(S state, class_4587 matrices, class_11659 queue, class_12075 camera) {
        // Adds a text line to the queue where the game's renderer submits model draws.
        queue.submitted.add(String.format(Locale.ROOT, "%s %s at %.2f %.2f %.2f yaw %.1f%s", state.getClass().getSimpleName(),
                class_7923.field_41177.method_10221(state.entityType), state.field_53325, state.field_53326, state.field_53327,
                state instanceof class_10042 living ? living.field_53446 : 0f,
                state instanceof class_10055 player ? " skin " + player.skin.comp_1626().comp_3627() : ""));
    }
}
