/*
 * Drives the client entrypoint end to end through GameTest's commands. It checks that the key
 * opens the screen on the aimed entity, or on no target. It also checks that rules are saved to a
 * file per world, filtered when loaded again, and that storage errors show on the screen. The last
 * test covers the screen closing when the world changes.
 */
package com.telrotor.entityswap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrotor.entityswap.rule.Appearance;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class EntitySwapClientTest extends GameTest {
    private Path rulesFile(String world) {
        return config.resolve("entity_swap/world_" + world + ".json");
    }

    @Test
    void keyOpensTheScreenOnTheAimedEntity() {
        assertTrue(open(spawn("spawn zombie")).startsWith("SwapScreen: ") && run("screen").contains("| All Zombie |"));
        run("press 256");
        assertTrue(open(spawn("player Alex")).contains("| Alex |"));
        run("press 256");
        assertTrue(open("none").contains("| No target |"));
        assertTrue(run("screen").contains("Aim at an entity"));
        // After leaving, the key press finds no world and opens nothing.
        run("press 256", "leave", "key");
        assertEquals("no screen open", run("screen"));
    }

    @Test
    void rulesAreSavedPerWorldAndLoadedOnRejoin() throws Exception {
        open(spawn("spawn zombie"));
        run("click Creeper", "click Apply");
        assertTrue(Files.readString(rulesFile("Test")).contains("creeper"));
        // World Other has no file yet, so the switch loads an empty rule set.
        run("world Other", "tick");
        assertEquals(0, mod.rules().size());
        // Adds a pig rule naming an unknown mob to the saved file; on rejoin only the valid zombie
        // rule survives.
        Files.writeString(rulesFile("Test"), Files.readString(rulesFile("Test"))
                .replace("\"types\": {", "\"types\": {\"minecraft:pig\": {\"kind\": \"mob\", \"value\": \"no_such_mob\"},"));
        run("world Test", "tick");
        assertEquals(1, mod.rules().size());
        assertEquals(Appearance.mob("creeper"), mod.rules().types.get("minecraft:zombie"));
    }

    @Test
    void storageFailuresReachTheScreen() throws Exception {
        // A directory in place of the rules file makes reading fail with an IOException other than
        // NoSuchFileException, so an error is recorded.
        Files.createDirectories(rulesFile("Broken"));
        run("world Broken", "tick");
        assertNotNull(mod.storageError());
        open(spawn("spawn zombie"));
        assertTrue(run("screen").contains("Could not load or save the rules"));
        run("click Creeper", "click Apply");
        assertTrue(run("screen").contains("Could not load or save the rules"));
        // A "types" value that is not an object fails to parse: error set, rules empty; the
        // successful write by changed() then clears the error.
        Files.writeString(rulesFile("Test"), "{\"types\": 3}");
        run("world Test", "tick");
        assertNotNull(mod.storageError());
        assertEquals(0, mod.rules().size());
        mod.changed();
        assertNull(mod.storageError());
    }

    @Test
    void screenClosesWhenTheWorldIsLeftOrSwitched() {
        open(spawn("spawn zombie"));
        run("world Elsewhere", "tick");
        assertEquals("no screen open", run("screen"));
        open(spawn("spawn zombie"));
        run("leave", "tick");
        assertEquals("no screen open", run("screen"));
    }
}
