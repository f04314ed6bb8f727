// Stand-in for Fabric, written for this mod's callers: not the real Fabric Loader or Fabric API.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
