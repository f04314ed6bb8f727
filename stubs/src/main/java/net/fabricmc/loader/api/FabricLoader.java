// Stand-in for Fabric, written for this mod's callers: not the real Fabric Loader or Fabric API.
// The config directory is ./config, or the folder the system property fabric.configDir names.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() { return Path.of(System.getProperty("fabric.configDir", "config")); }
}
