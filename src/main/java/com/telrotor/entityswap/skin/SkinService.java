/*
 * Resolves a Java Edition name asynchronously to a profile, its textures and a flag for an almost
 * all-black skin. request checks the name and reuses one future per lowercase name. A new lookup
 * runs lookupProfile on a two-thread daemon pool, then fetches textures from the client, then
 * inspect reads the skin's pixels on the client thread. The cache is guarded by synchronizing on
 * the map and is capped at 64 names, and ready polls it without blocking.
 */
package com.telrotor.entityswap.skin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.yggdrasil.ProfileResult;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1043;
import net.minecraft.class_1044;
import net.minecraft.class_310;
import net.minecraft.class_8685;

/** Official name lookup, authenticated profile/texture resolution, and texture inspection. */
public final class SkinService {
    /**
     * nearlyBlack is false whenever the texture could not be read as pixels.
     */
    public record Result(GameProfile profile, class_8685 textures, boolean nearlyBlack) {}

    /** A string that satisfies Java's username rules but has no official profile. */
    public static final class ProfileNotFoundException extends IllegalArgumentException {
        public ProfileNotFoundException() { super("Official Minecraft profile not found"); }
    }

    /** The official profile exists, but its skin texture could not be resolved. */
    public static final class SkinUnavailableException extends IllegalArgumentException {
        public SkinUnavailableException() { super("Skin texture unavailable"); }
    }

    /**
     * created records when the lookup began, not when it failed.
     */
    private record Request(CompletableFuture<Result> future, long created) {}
    /**
     * Access order makes get move an entry to the end, so the first key is always the least
     * recently used one.
     */
    private final Map<String, Request> cache = new LinkedHashMap<>(16, 0.75f, true);
    private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "Entity Swap skin lookup");
        thread.setDaemon(true);
        return thread;
    });

    public CompletableFuture<Result> request(String rawName) {
        if (rawName == null || !rawName.matches("[A-Za-z0-9_]{1,16}")) {
            return CompletableFuture.failedFuture(new IllegalArgumentException("Invalid Java Edition name"));
        }
        String key = rawName.toLowerCase(Locale.ROOT);
        synchronized (cache) {
            Request request = cache.get(key);
            // Failed lookups are retried only after 30 seconds.
            if (request != null && (!request.future.isCompletedExceptionally() || System.currentTimeMillis() - request.created < 30_000L)) return request.future;
            class_310 client = class_310.method_1551();
            // The whole chain fails with a TimeoutException after 20 seconds, and an empty texture
            // result becomes SkinUnavailableException.
            CompletableFuture<Result> future = CompletableFuture.supplyAsync(() -> lookupProfile(client, rawName), executor)
                    .thenCompose(profile -> client.method_1582().method_52863(profile).thenCompose(textures -> inspect(client, profile, textures.orElseThrow(SkinUnavailableException::new))))
                    .orTimeout(20, TimeUnit.SECONDS);
            cache.put(key, new Request(future, System.currentTimeMillis()));
            // Evicts the least recently accessed name once a 65th name is added.
            if (cache.size() > 64) cache.remove(cache.keySet().iterator().next());
            return future;
        }
    }

    public Result ready(String name) {
        CompletableFuture<Result> future = request(name);
        // Returns null while the lookup is pending, after it fails, or when the name is invalid,
        // and starts a lookup if none is cached.
        return future.isDone() && !future.isCompletedExceptionally() ? future.getNow(null) : null;
    }

    private static GameProfile lookupProfile(class_310 client, String rawName) {
        // The client's own resolver is tried first; an empty result or any RuntimeException falls
        // through to the public HTTP endpoint.
        try {
            Optional<GameProfile> profiles = client.method_73361().comp_4624().method_73289(rawName);
            if (profiles.isPresent()) return profiles.get();
        } catch (RuntimeException ignored) { /* use Mojang's public endpoint below */ }
        GameProfile profile;
        try {
            var connection = (HttpURLConnection) URI.create("https://api.minecraftservices.com/minecraft/profile/lookup/name/" + rawName)
                    .toURL().openConnection(client.method_1487());
            connection.setConnectTimeout(8_000);
            connection.setReadTimeout(8_000);
            connection.setRequestProperty("Accept", "application/json");
            try {
                int status = connection.getResponseCode();
                // Statuses 204 and 404 both mean no profile exists; any other non-2xx status
                // becomes an IOException, which is rethrown as UncheckedIOException.
                if (status == HttpURLConnection.HTTP_NO_CONTENT || status == HttpURLConnection.HTTP_NOT_FOUND) throw new ProfileNotFoundException();
                if (status / 100 != 2) throw new IOException("Profile lookup returned HTTP " + status);
                String json = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                profile = parseOfficialProfile(json);
            } finally {
                connection.disconnect();
            }
        } catch (ProfileNotFoundException notFound) {
            throw notFound;
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
        // The profile is fetched again by id, so the GameProfile returned comes from that call
        // rather than from the parsed JSON; a null result means no skin is available.
        ProfileResult complete = client.method_73361().comp_837().fetchProfile(profile.id(), true);
        if (complete == null) throw new SkinUnavailableException();
        return complete.profile();
    }

    /** Public endpoint body: 32-digit official UUID and the canonical case-preserving name. */
    static GameProfile parseOfficialProfile(String json) {
        // Any runtime failure, such as a missing field, a body that is not an object, or the
        // format check, surfaces as IllegalArgumentException with the cause attached.
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            String id = root.get("id").getAsString();
            String name = root.get("name").getAsString();
            if (!id.matches("[0-9a-fA-F]{32}") || !name.matches("[A-Za-z0-9_]{1,16}")) {
                throw new IllegalArgumentException("Invalid official profile response");
            }
            String dashed = id.substring(0, 8) + "-" + id.substring(8, 12) + "-"
                    + id.substring(12, 16) + "-" + id.substring(16, 20) + "-" + id.substring(20);
            return new GameProfile(UUID.fromString(dashed), name);
        } catch (RuntimeException failure) {
            throw new IllegalArgumentException("Invalid official profile response", failure);
        }
    }

    private static CompletableFuture<Result> inspect(class_310 client, GameProfile profile, class_8685 textures) {
        CompletableFuture<Result> result = new CompletableFuture<>();
        // Texture access and completion of result both happen on the client thread, and pixels are
        // copied row by row.
        client.execute(() -> {
            try {
                class_1044 texture = client.method_1531().method_4619(textures.comp_1626().comp_3627());
                if (texture instanceof class_1043 nativeTexture) {
                    var image = nativeTexture.method_4525();
                    if (image != null) {
                        int[] pixels = new int[image.method_4307() * image.method_4323()];
                        int i = 0;
                        for (int y = 0; y < image.method_4323(); y++) {
                            for (int x = 0; x < image.method_4307(); x++) pixels[i++] = image.method_61940(x, y);
                        }
                        result.complete(new Result(profile, textures, isNearlyBlack(pixels)));
                        return;
                    }
                }
                // Textures that are not a class_1043, or that have no image, count as not nearly
                // black.
                result.complete(new Result(profile, textures, false));
            } catch (RuntimeException failure) { result.completeExceptionally(failure); }
        });
        return result;
    }

    static boolean isNearlyBlack(int[] pixels) {
        long luminance = 0L;
        int visible = 0, dark = 0;
        for (int pixel : pixels) {
            int alpha = pixel >>> 24;
            if (alpha < 16) continue;
            int red = pixel >>> 16 & 0xFF, green = pixel >>> 8 & 0xFF, blue = pixel & 0xFF;
            // Pixels with alpha under 16 were skipped above. The weights 54, 183 and 19 sum to
            // 256, so the shift keeps y in 0 to 255; for 0xFF101010, y is 16, which does not count
            // as dark.
            int y = (red * 54 + green * 183 + blue * 19) >> 8;
            luminance += y;
            visible++;
            if (y < 16) dark++;
        }
        // Needs at least one visible pixel, at least 95 percent of visible pixels dark, and a mean
        // luminance under 12; the long multiplication keeps dark * 100 from overflowing.
        return visible > 0 && dark * 100L >= visible * 95L && luminance / visible < 12;
    }
}
