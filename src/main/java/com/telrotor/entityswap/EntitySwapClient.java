/*
 * Registers the mod's key on startup and then, at the end of every client tick, checks which world
 * or server is current. When that changes, it drops the renderer's proxies and replaces the rules
 * with those read from a JSON file for the new context. A press of the key opens SwapScreen on the
 * aimed entity. changed() writes the rules back to the same file. A load or save failure is logged
 * and kept as a translatable text that storageError() hands out until a later load or a successful
 * save.
 */
package com.telrotor.entityswap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telrotor.entityswap.render.SwapCatalog;
import com.telrotor.entityswap.render.SwapRenderManager;
import com.telrotor.entityswap.rule.SwapRules;
import com.telrotor.entityswap.rule.SwapTarget;
import com.telrotor.entityswap.screen.SwapScreen;
import com.telrotor.entityswap.skin.SkinService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Objects;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The client entrypoint: the key that opens the screen, and the rules of the current world or server. */
public final class EntitySwapClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("entity_swap");
    /**
     * Pretty printing writes each entry as "key": value with a space after the colon, the form the
     * tests search for in the saved file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /** The mod's one instance, for the mixins. */
    private static EntitySwapClient instance;

    public final SkinService skins = new SkinService();
    public final SwapRenderManager renderer = new SwapRenderManager(this);
    private class_304 key;
    /**
     * The context whose rules are in the rules field; null while no world is loaded, in which case
     * nothing is read or saved.
     */
    private String loadedContext;
    /**
     * Each load replaces this with a new object, so a reference taken from rules() before a
     * context change no longer belongs to the current context.
     */
    private SwapRules rules = new SwapRules();
    private class_2561 storageError;

    /**
     * Null until onInitializeClient has run.
     */
    public static EntitySwapClient instance() {
        return instance;
    }

    @Override
    public void onInitializeClient() {
        instance = this;
        // Default key G; the returned binding is kept so tick can poll its presses.
        key = KeyBindingHelper.registerKeyBinding(new class_304("key.entity_swap.open", class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G, class_304.class_11900.method_74698(class_2960.method_12829("entity_swap:entity_swap"))));
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
    }

    private void tick(class_310 client) {
        // With no world the context is null, so leaving a world also counts as a change: proxies
        // are cleared and the rules become empty.
        String context = context();
        // A world or server joined, left or switched: the proxies belong to the old world, and the
        // rules to the old context.
        if (!Objects.equals(context, loadedContext)) {
            renderer.clear();
            loadedContext = context;
            load();
        }
        // The loop repeats while method_1436 reports true; with no world loaded (field_1687 null)
        // those presses are used up without opening anything.
        while (key.method_1436()) {
            if (client.field_1687 != null) {
                client.method_1507(new SwapScreen(this, client.field_1692 == null ? null : SwapTarget.from(client.field_1692)));
            }
        }
    }

    /** Names the current singleplayer world or multiplayer server; null when no world is loaded. */
    public String context() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return null;
        // With an integrated server the name comes from its level, e.g. world "Test" gives
        // "world_Test", stored as world_Test.json.
        if (client.method_1576() != null) return "world_" + client.method_1576().method_27728().method_150();
        // A client on a server without a known entry gets "server_unknown".
        return "server_" + (client.method_1558() == null ? "unknown" : client.method_1558().field_3761);
    }

    public SwapRules rules() {
        return rules;
    }

    public class_2561 storageError() {
        return storageError;
    }

    /** Saves the rules of the current context. */
    public void changed() {
        // Without a context nothing is written, and any earlier storageError stays as it is.
        if (loadedContext == null) return;
        try {
            Path file = file();
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(rules));
            storageError = null;
        } catch (IOException | RuntimeException e) {
            fail("save", e);
        }
    }

    private void load() {
        // Resetting first means every early return or failure below leaves empty rules, and no
        // error from the previous context carries over.
        rules = new SwapRules();
        storageError = null;
        if (loadedContext == null) return;
        try {
            SwapRules loaded = GSON.fromJson(Files.readString(file()), SwapRules.class);
            // Gson returns null for an empty file, which counts as having no rules.
            if (loaded == null) return;
            // Entries that no longer fit this build's catalog or the name rules are dropped.
            Set<String> ids = SwapCatalog.ids();
            // E.g. a "minecraft:pig" entry naming the mob "no_such_mob" is removed here, while a
            // valid zombie rule in the same file stays.
            loaded.types.values().removeIf(appearance -> appearance == null || !appearance.valid(ids));
            loaded.players.values().removeIf(appearance -> appearance == null || !appearance.valid(ids));
            // A stored player name is kept only while that player still has an appearance.
            loaded.playerNames.keySet().retainAll(loaded.players.keySet());
            if (loaded.allPlayers != null && !loaded.allPlayers.valid(ids)) loaded.allPlayers = null;
            rules = loaded;
        } catch (NoSuchFileException missing) {
            // No file yet: no rules.
        } catch (IOException | RuntimeException e) {
            fail("load", e);
        }
    }

    private void fail(String action, Exception e) {
        LOGGER.warn("Could not {} the rules of {}", action, loadedContext, e);
        // String.valueOf turns an exception without a message into the text "null", so the
        // translation always gets an argument.
        storageError = class_2561.method_43469("entity_swap.storage_error", String.valueOf(e.getMessage()));
    }

    private Path file() {
        // Each character outside letters, digits, dot, underscore and hyphen becomes an
        // underscore, e.g. "server_my host:25565" gives "server_my_host_25565.json".
        return FabricLoader.getInstance().getConfigDir().resolve("entity_swap")
                .resolve(loadedContext.replaceAll("[^A-Za-z0-9._-]", "_") + ".json");
    }
}
