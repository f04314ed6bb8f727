// Stand-in for Fabric Loader's mixin step, written for this mod's callers: not the real loader or Mixin.
// No class is transformed. At the points of the stand-in game where a mod may inject, the game calls this
// class, which runs the @Inject handlers of every mixin that the mods' configs (fabric.mod.json "mixins")
// list for that method and point. Intermediary method names are unique, so a name finds its target.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Mixins {
    private record Handler(Object mixin, Method method) {}

    private static Map<String, List<Handler>> handlers;

    /** Runs the handlers at the RETURN of method and gives back the value they leave. */
    public static <R> R onReturn(String method, R value, Object... args) {
        CallbackInfoReturnable<R> info = new CallbackInfoReturnable<>(method, true, value);
        run(method + "@RETURN", args, info);
        return info.getReturnValue();
    }

    /** Runs the handlers placed after method's call of invoked. */
    public static void afterInvoke(String method, String invoked, Object... args) {
        run(method + "@INVOKE@" + invoked, args, new CallbackInfo(method, false));
    }

    private static void run(String point, Object[] args, CallbackInfo info) {
        Object[] all = java.util.Arrays.copyOf(args, args.length + 1);
        all[args.length] = info;
        for (Handler handler : handlers().getOrDefault(point, List.of())) {
            try {
                handler.method.invoke(handler.mixin, all);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException runtime ? runtime : new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static synchronized Map<String, List<Handler>> handlers() {
        if (handlers != null) return handlers;
        handlers = new HashMap<>();
        try {
            ClassLoader loader = Mixins.class.getClassLoader();
            for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                JsonObject json = read(mod.openStream());
                if (!json.has("mixins")) continue;
                for (JsonElement name : json.getAsJsonArray("mixins")) {
                    JsonObject config = read(loader.getResourceAsStream(name.getAsString()));
                    List<JsonElement> classes = new ArrayList<>();
                    for (String side : new String[] {"mixins", "client"}) if (config.has(side)) config.getAsJsonArray(side).forEach(classes::add);
                    for (JsonElement mixin : classes) add(Class.forName(config.get("package").getAsString() + "." + mixin.getAsString()));
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mods' mixins", e);
        }
        return handlers;
    }

    private static void add(Class<?> type) throws ReflectiveOperationException {
        var constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object mixin = constructor.newInstance();
        for (Method method : type.getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            if (inject == null) continue;
            method.setAccessible(true);
            for (String target : inject.method()) {
                for (At at : inject.at()) {
                    String point = target.replaceAll("\\(.*", "") + "@" + at.value()
                            + (at.value().equals("INVOKE") ? "@" + at.target().replaceAll("^[^;]*;|\\(.*", "") : "");
                    handlers.computeIfAbsent(point, key -> new ArrayList<>()).add(new Handler(mixin, method));
                }
            }
        }
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (in) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
