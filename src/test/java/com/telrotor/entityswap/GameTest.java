package com.telrotor.entityswap;

import static org.junit.jupiter.api.Assertions.fail;

import example.Example;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_310;

/** Drives the mod as a player does: started from fabric.mod.json in the stand-in game, through the example's commands. */
public abstract class GameTest {
    @TempDir
    protected Path config;
    protected EntitySwapClient mod;

    @BeforeEach
    void startInFreshWorld() {
        mod = (EntitySwapClient) Example.start();
        System.setProperty("fabric.configDir", config.toString());
        class_310.method_1551().method_1507(null);
        run("leave", "size 854 480", "tick", "world Test", "tick");
    }

    /** Runs the commands and returns what the last one printed. */
    protected static String run(String... commands) {
        String out = "";
        for (String command : commands) {
            out = Example.run(command);
            if (out.startsWith("error") || out.startsWith("nothing")) fail(command + ": " + out);
        }
        return out;
    }

    /** Spawns with the example's arguments and returns the entity's id. */
    protected static String spawn(String what) {
        return run(what).replaceAll("spawned (#\\d+).*", "$1");
    }

    /** Aims at the entity and presses the mod's key; returns the texts the opened screen draws. */
    protected static String open(String id) {
        return run("aim " + id, "key");
    }
}
