// Stand-in for Minecraft 1.21.11 (intermediary names), written for this mod's callers: not the real game.
// The client: one instance, a world or none, the local player, the entity under the crosshair, the open screen,
// a task queue that the tick runs, and its managers.
package net.minecraft;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public final class class_310 implements Executor {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687;
    public class_745 field_1724;
    public class_437 field_1755;
    public class_1297 field_1692;
    public final class_327 field_1772 = new class_327();
    public int width = 854, height = 480;
    public class_634 network;
    public class_1132 server;
    public class_642 serverEntry;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_1144 sounds = new class_1144();
    private final class_1071 skins = new class_1071();
    private final class_1060 textures = new class_1060();
    private final class_10442 items = new class_10442();
    private final class_898 renderers = new class_898();
    private final class_7497 services = class_7497.accounts();

    public static class_310 method_1551() { return INSTANCE; }

    public class_1144 method_1483() { return sounds; }
    public class_1071 method_1582() { return skins; }
    public class_1060 method_1531() { return textures; }
    public class_10442 method_65386() { return items; }
    public class_898 method_1561() { return renderers; }
    public class_7497 method_73361() { return services; }
    public class_634 method_1562() { return network; }
    public class_1132 method_1576() { return server; }
    public class_642 method_1558() { return serverEntry; }

    /** The network proxy: the system property stubs.proxy (host:port), on this machine unless set. */
    public Proxy method_1487() {
        String[] address = System.getProperty("stubs.proxy", "localhost:9").split(":");
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(address[0], Integer.parseInt(address[1])));
    }

    @Override public void execute(Runnable task) { tasks.add(task); }

    public boolean hasTasks() { return !tasks.isEmpty(); }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, width, height);
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }

    /** A key goes to the open screen, else to the key bindings of that key. */
    public void pressKey(int code) {
        if (field_1755 != null) field_1755.method_25404(new class_11908(code, 0));
        else class_304.ALL.stream().filter(binding -> binding.code == code).forEach(class_304::press);
    }
}
