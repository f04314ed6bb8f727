// The example: the game's part and no more, on the stand-in game (stubs/), not the real Minecraft.
// Like Fabric Loader, it reads fabric.mod.json, creates the client entrypoint and calls onInitializeClient;
// then it takes the player's input, one command a line (see "help").
package example;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_11659;
import net.minecraft.class_1132;
import net.minecraft.class_12075;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3730;
import net.minecraft.class_4587;
import net.minecraft.class_5219;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_642;
import net.minecraft.class_745;
import net.minecraft.class_7497;
import net.minecraft.class_7923;

public final class Example {
    static final String HELP = """
            world NAME | server ADDRESS | leave             join a singleplayer world or a server, or leave
            spawn TYPE [X Y Z [YAW]] | player NAME [X Y Z [YAW]] an entity or another player (prints its #id)
            aim ID|none | hold ID right|left ITEM           aim at an entity; put an item in a player's hand
            account NAME UUID PNG                           register a Java Edition account with its skin
            key | press CODE | tick [N] | wait              the mod's key, a key code (Enter 257), ticks, tick until work is done
            click LABEL | click X Y | type TEXT | scroll up|down [X Y] | size W H
            screen | texts | shot FILE.png | render          what is open, the texts drawn, a screenshot, draw the world""";
    private static final class_310 CLIENT = class_310.method_1551();
    private static ClientModInitializer mod;
    private static int mouseX, mouseY;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Entity Swap example on the stand-in game; type help");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String out = run(line);
            if (!out.isEmpty()) System.out.println(out);
        }
    }

    /** Fabric's part: creates the client entrypoint that fabric.mod.json names, once. */
    public static synchronized ClientModInitializer start() {
        if (mod != null) return mod;
        try (var in = Example.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            // Only the first entry of entrypoints.client is created and initialized here, while
            // Fabric Loader initializes every client entrypoint the file lists.
            String entrypoint = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
            mod = (ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        mod.onInitializeClient();
        return mod;
    }

    public static String run(String line) {
        String[] w = line.trim().split("\\s+");
        String rest = line.trim().substring(w[0].length()).trim();
        try {
            return switch (w[0]) {
                case "" -> "";
                case "help" -> HELP;
                case "world" -> ticked(join(new class_1132(new class_5219(rest)), null));
                case "server" -> ticked(join(null, new class_642(rest)));
                case "leave" -> ticked(join(null, null));
                case "spawn" -> add(class_7923.field_41177.method_63535(class_2960.method_12829(w[1])).method_5883(CLIENT.field_1687, class_3730.field_52444), w);
                case "player" -> player(w);
                case "aim" -> {
                    CLIENT.field_1692 = w[1].equals("none") ? null : entity(w[1]);
                    yield "aiming at " + (CLIENT.field_1692 == null ? "nothing" : describe(CLIENT.field_1692));
                }
                case "hold" -> {
                    class_1657 player = (class_1657) entity(w[1]);
                    class_1799 stack = new class_1799(w[3], 1);
                    if (w[2].equals("right")) player.rightHand = stack; else player.leftHand = stack;
                    yield player.method_7334().name() + " holds " + w[3] + " in the " + w[2] + " hand";
                }
                case "account" -> {
                    class_7497.register(w[1], UUID.fromString(w[2]), Path.of(w[3]));
                    yield "account " + w[1] + " registered";
                }
                case "key" -> press(class_304.ALL.get(0).code);
                case "press" -> press(Integer.parseInt(w[1]));
                case "tick" -> {
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) CLIENT.tick();
                    yield screen();
                }
                case "wait" -> waitForWork();
                case "click" -> ticked(click(w, rest));
                case "type" -> {
                    CLIENT.field_1755.type(rest);
                    yield ticked("typed " + rest);
                }
                case "scroll" -> {
                    if (w.length > 3) move(Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                    CLIENT.field_1755.method_25401(mouseX, mouseY, 0, w[1].equals("down") ? -1 : 1);
                    yield ticked("scrolled " + w[1]);
                }
                case "size" -> {
                    CLIENT.width = Integer.parseInt(w[1]);
                    CLIENT.height = Integer.parseInt(w[2]);
                    if (CLIENT.field_1755 != null) CLIENT.field_1755.method_25423(CLIENT, CLIENT.width, CLIENT.height);
                    yield "window " + CLIENT.width + "x" + CLIENT.height;
                }
                case "screen" -> screen();
                case "texts" -> String.join("\n", frame().texts);
                case "shot" -> {
                    ImageIO.write(frame().image, "png", Path.of(rest).toFile());
                    yield "saved " + rest;
                }
                case "render" -> render();
                default -> "unknown command; type help";
            };
        } catch (RuntimeException | IOException e) {
            return "error: " + e;
        }
    }

    private static String join(class_1132 server, class_642 entry) {
        CLIENT.server = server;
        CLIENT.serverEntry = entry;
        CLIENT.field_1692 = null;
        if (server == null && entry == null) {
            CLIENT.field_1687 = null;
            CLIENT.field_1724 = null;
            CLIENT.network = null;
            return "left the world";
        }
        CLIENT.field_1687 = new class_638();
        CLIENT.network = new class_634();
        CLIENT.field_1724 = new class_745(CLIENT.field_1687, new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player"));
        CLIENT.field_1687.entities.add(CLIENT.field_1724);
        return "joined " + (server != null ? "world " + server.method_27728().method_150() : "server " + entry.field_3761);
    }

    private static String player(String[] w) {
        GameProfile profile = CLIENT.method_73361().comp_4624().method_73289(w[1])
                .orElseGet(() -> new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + w[1]).getBytes()), w[1]));
        CLIENT.network.method_2880().add(new class_640(profile));
        return add(new class_745(CLIENT.field_1687, profile), w);
    }

    private static String add(class_1297 entity, String[] w) {
        if (w.length > 4) {
            entity.method_5814(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
            entity.field_6014 = entity.field_6038 = entity.method_23317();
            entity.field_6036 = entity.field_5971 = entity.method_23318();
            entity.field_5969 = entity.field_5989 = entity.method_23321();
        }
        if (w.length > 5 && entity instanceof class_1309 living) {
            float yaw = Float.parseFloat(w[5]);
            entity.method_36456(yaw);
            entity.field_5982 = living.field_6283 = living.field_6220 = living.field_6241 = living.field_6259 = yaw;
        }
        CLIENT.field_1687.entities.add(entity);
        return "spawned " + describe(entity);
    }

    private static class_1297 entity(String id) {
        int wanted = Integer.parseInt(id.replace("#", ""));
        return CLIENT.field_1687.entities.stream().filter(e -> e.method_5628() == wanted).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no entity #" + wanted));
    }

    private static String describe(class_1297 entity) {
        return "#" + entity.method_5628() + " " + class_7923.field_41177.method_10221(entity.method_5864()).path()
                + (entity instanceof class_1657 player ? " " + player.method_7334().name() : "");
    }

    private static String press(int code) {
        CLIENT.pressKey(code);
        CLIENT.tick();
        return screen();
    }

    /** Time passes between a player's actions: one tick after each. */
    private static String ticked(String result) {
        CLIENT.tick();
        return result;
    }

    /** Ticks until no work was queued for 300 ms, or for 5 seconds at the most. */
    private static String waitForWork() {
        long deadline = System.currentTimeMillis() + 5_000, lastWork = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - lastWork < 300) {
            if (CLIENT.hasTasks()) lastWork = System.currentTimeMillis();
            CLIENT.tick();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return screen();
    }

    private static String click(String[] w, String label) {
        if (w.length == 3 && w[1].matches("\\d+") && w[2].matches("\\d+")) {
            move(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
        } else {
            List<class_339> children = CLIENT.field_1755.children;
            class_339 target = children.stream().filter(c -> c.field_22764 && c.method_25369().getString().equalsIgnoreCase(label)).findFirst()
                    .or(() -> children.stream().filter(c -> c.field_22764 && c.method_25369().getString().toLowerCase(Locale.ROOT)
                            .contains(label.toLowerCase(Locale.ROOT))).findFirst())
                    .orElseThrow(() -> new IllegalArgumentException("nothing labelled " + label));
            move(target.method_46426() + target.field_22758 / 2, target.method_46427() + target.field_22759 / 2);
        }
        return CLIENT.field_1755.click(mouseX, mouseY) ? "clicked at " + mouseX + " " + mouseY : "nothing to click at " + mouseX + " " + mouseY;
    }

    private static void move(int x, int y) {
        mouseX = x;
        mouseY = y;
    }

    /** The open screen and the texts it draws. */
    private static String screen() {
        if (CLIENT.field_1755 == null) return "no screen open";
        return CLIENT.field_1755.getClass().getSimpleName() + ": " + String.join(" | ", frame().texts);
    }

    private static class_332 frame() {
        class_332 context = new class_332(CLIENT.width, CLIENT.height);
        CLIENT.field_1755.method_25394(context, mouseX, mouseY, 0f);
        return context;
    }

    /** What the game draws of each entity, with the mods' mixins applied. */
    private static String render() {
        List<String> lines = new ArrayList<>();
        for (class_1297 entity : CLIENT.field_1687.entities) {
            var state = CLIENT.method_1561().method_72977(entity, 1f);
            class_11659 queue = new class_11659();
            CLIENT.method_1561().method_72976(state, new class_12075(), state.field_53325, state.field_53326, state.field_53327, new class_4587(), queue);
            lines.add(describe(entity) + " -> " + String.join("; ", queue.submitted));
        }
        return String.join("\n", lines);
    }
}
