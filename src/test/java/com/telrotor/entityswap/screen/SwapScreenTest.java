/*
 * Drives SwapScreen by labelled clicks, typing and scrolling. It covers paging and searching the
 * mob list, the scope buttons and the order of the Players tab, and when Apply is enabled. It also
 * covers the reset, inherit and reset-all buttons, editing and removing entries in the Rules tab,
 * and saving the held-items toggle.
 */
package com.telrotor.entityswap.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrotor.entityswap.GameTest;
import com.telrotor.entityswap.rule.Appearance;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.class_310;

class SwapScreenTest extends GameTest {
    private static boolean active(String label) {
        // Returns field_22763 of the first child whose label is exactly the given text; throws
        // when there is none.
        return class_310.method_1551().field_1755.children.stream()
                .filter(child -> child.method_25369().getString().equals(label)).findFirst().orElseThrow().field_22763;
    }

    @Test
    void mobsTabPagesSearchesAndPicks() {
        assertTrue(open(spawn("spawn zombie")).contains("Page 1 of 9"));
        run("click →");
        assertTrue(run("screen").contains("Page 2 of 9"));
        // Scrolling down over the list advances one page, from 2 to 3.
        run("scroll down 400 200");
        assertTrue(run("screen").contains("Page 3 of 9"));
        run("click Search", "type cre");
        String found = run("screen");
        // "cre" keeps Creeper and Creaking and filters out Zombie.
        assertTrue(found.contains("| Creeper |") && found.contains("| Creaking |") && !found.contains("| Zombie |"));
        run("click Creeper");
        assertTrue(run("screen").contains("Selected: Creeper"));
        run("click Search", "type zzz");
        assertTrue(run("screen").contains("No mobs found"));
    }

    @Test
    void scopeButtonsAndPlayersTabPickTheTarget() {
        spawn("player Zed");
        open(spawn("player alex"));
        run("click Everyone");
        assertTrue(run("screen").contains("| Everyone |"));
        run("click One player");
        assertTrue(run("screen").contains("| alex |"));
        String players = run("click Players", "screen");
        // The asserted order is Everyone, the aimed alex, the local Player, then Zed.
        assertTrue(players.indexOf("Everyone   →") < players.indexOf("alex   →")
                && players.indexOf("alex   →") < players.indexOf("Player   →") && players.indexOf("Player   →") < players.indexOf("Zed   →"));
        run("click Search", "type ze");
        players = run("screen");
        assertTrue(players.contains("Zed   →") && !players.contains("alex   →"));
        // Scrolling past the last page is clamped back to it.
        run("scroll down 400 200");
        assertTrue(run("screen").contains("Page 1 of 1"));
        run("click Zed   →");
        assertTrue(run("screen").contains("| Zed |"));
    }

    @Test
    void applyStoresTheRuleOnlyWithATargetAndSelection() throws Exception {
        // With no target, a picked mob leaves Apply inactive; with a target but nothing picked it
        // stays inactive as well.
        open("none");
        run("click Creeper");
        assertFalse(active("Apply"));
        run("press 256");
        open(spawn("spawn zombie"));
        assertFalse(active("Apply"));
        run("click Pig", "click Apply");
        assertEquals(Appearance.mob("pig"), mod.rules().types.get("minecraft:zombie"));
        assertTrue(run("screen").contains("Applied: All Zombie → Pig"));
        assertTrue(Files.readString(config.resolve("entity_swap/world_Test.json")).contains("\"pig\""));
    }

    @Test
    void resetInheritAndResetAll() {
        String alex = spawn("player Alex");
        open(alex);
        // Everyone becomes Pig; then resetting the single player stores ORIGINAL for Alex, and
        // Inherit removes that entry.
        run("click Everyone", "click Pig", "click Apply", "click One player", "click Reset target");
        assertEquals(Appearance.ORIGINAL, mod.rules().players.values().iterator().next());
        run("click Inherit");
        assertTrue(mod.rules().players.isEmpty());
        // With no everyone rule left, resetting Alex's Cow rule removes the entry instead of
        // storing ORIGINAL.
        run("click Everyone", "click Reset target", "click One player", "click Cow", "click Apply", "click Reset target");
        assertTrue(mod.rules().players.isEmpty());
        // Reset all empties the rules and then leaves its own button inactive.
        run("click Cow", "click Apply", "click Reset all");
        assertEquals(0, mod.rules().size());
        assertFalse(active("Reset all"));
    }

    @Test
    void rulesTabListsEditsAndRemoves() {
        String zombie = spawn("spawn zombie");
        open(spawn("player Alex"));
        run("click Everyone", "click Pig", "click Apply", "click One player", "click Cow", "click Apply", "press 256");
        open(zombie);
        run("click Creeper", "click Apply", "click Rules (3)");
        String rules = run("screen");
        // The Rules tab lists the everyone rule first, then player rules, then type rules.
        assertTrue(rules.indexOf("Everyone   →   Pig") < rules.indexOf("Alex   →   Cow")
                && rules.indexOf("Alex   →   Cow") < rules.indexOf("All Zombie   →   Creeper"));
        // Clicking a listed rule makes its target the current one.
        run("click Alex   →   Cow");
        assertTrue(run("screen").contains("| Alex |"));
        // The click at 790 116 lands on the first row's remove control, which drops the everyone
        // rule and the count to 2.
        run("click Rules (3)", "click 790 116");
        assertNull(mod.rules().allPlayers);
        assertTrue(run("screen").contains("Rules (2)"));
    }

    @Test
    void heldItemsToggleIsSaved() throws Exception {
        open(spawn("spawn zombie"));
        // The toggle flips its label and is written to the rules file at once.
        run("click Items: on");
        assertFalse(mod.rules().showHeldItems);
        assertTrue(run("screen").contains("Items: off"));
        assertTrue(Files.readString(config.resolve("entity_swap/world_Test.json")).contains("\"showHeldItems\": false"));
    }
}
