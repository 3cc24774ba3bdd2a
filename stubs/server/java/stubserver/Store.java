/* Stand-in for the app's backend server (test-scope stub): its in-memory data, seeded from seed.json. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Records per collection (JSON objects with a numeric "id" given on insert), uploaded files and the
 * open sessions. The server runs each request under this object's lock; the methods lock too, so a
 * test may read or change the store while the server runs.
 */
public final class Store {
    /** Class-path location of the seed data. */
    public static final String SEED_RESOURCE = "/stubserver/seed.json";
    /** Further seed files, one per area of paths, merged into the same collections when present. */
    private static final String[] AREA_SEEDS = {"/stubserver/seed-aid.json", "/stubserver/seed-team.json",
            "/stubserver/seed-volunteer.json"};
    /** Path prefix under which uploaded files are served. */
    public static final String UPLOAD_PREFIX = "/upload/";

    /** One stored file: its bytes and extension (png, jpg, html, ...). */
    public static final class Upload {
        public final byte[] data;
        public final String type;

        Upload(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, Long> nextIds = new HashMap<>();
    private final Map<Long, Upload> uploads = new HashMap<>();
    private long nextUploadId = 1;
    private final Map<String, Long> sessions = new HashMap<>();

    /** A store filled from {@link #SEED_RESOURCE} and the area seeds. */
    public static Store seeded() throws IOException {
        Store store = new Store();
        try (InputStream in = Store.class.getResourceAsStream(SEED_RESOURCE)) {
            if (in == null) {
                throw new IOException("seed data not on the class path: " + SEED_RESOURCE);
            }
            store.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        for (String area : AREA_SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream(area)) {
                if (in != null) {
                    store.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            }
        }
        return store;
    }

    /**
     * Reads a seed: an object whose members are collections (arrays of records), plus "uploads"
     * (records with id, type and base64 "data" or plain "text"). Comments are allowed. Strings
     * "@now..." become dates relative to now (see {@link Times#resolveRelative}).
     */
    public static Store fromSeed(Reader reader) {
        Store store = new Store();
        store.load(reader);
        return store;
    }

    private void load(Reader reader) {
        Store store = this;
        JsonObject seed = new JsonParser().parse(reader).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if ("uploads".equals(e.getKey())) {
                for (JsonElement u : e.getValue().getAsJsonArray()) {
                    JsonObject o = u.getAsJsonObject();
                    byte[] data = o.has("text")
                            ? Json.str(o, "text").getBytes(StandardCharsets.UTF_8)
                            : Base64.getDecoder().decode(Json.str(o, "data"));
                    long id = Json.lng(o, "id");
                    store.uploads.put(id, new Upload(data, Json.str(o, "type")));
                    store.nextUploadId = Math.max(store.nextUploadId, id + 1);
                }
                continue;
            }
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                JsonObject record = resolveTimes(r, now).getAsJsonObject();
                if (record.has("id")) {
                    store.list(e.getKey()).add(record);
                    long next = Math.max(store.nextIds.getOrDefault(e.getKey(), 1L), Json.lng(record, "id") + 1);
                    store.nextIds.put(e.getKey(), next);
                } else {
                    store.insert(e.getKey(), record);
                }
            }
        }
    }

    private static JsonElement resolveTimes(JsonElement e, long now) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                out.add(m.getKey(), resolveTimes(m.getValue(), now));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(resolveTimes(item, now));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@now")) {
            return new JsonPrimitive(Times.resolveRelative(e.getAsString(), now));
        }
        return e;
    }

    private List<JsonObject> list(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** The records of a collection, in insertion order (the records themselves, not copies). */
    public synchronized List<JsonObject> all(String collection) {
        return new ArrayList<>(list(collection));
    }

    public synchronized List<JsonObject> find(String collection, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(collection)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String collection, Predicate<JsonObject> test) {
        for (JsonObject o : list(collection)) {
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    public synchronized int count(String collection, Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject o : list(collection)) {
            if (test.test(o)) {
                n++;
            }
        }
        return n;
    }

    public synchronized JsonObject get(String collection, long id) {
        return first(collection, o -> Json.lng(o, "id") == id);
    }

    /** Stores a record under a new id (set on the record) and returns it. */
    public synchronized JsonObject insert(String collection, JsonObject record) {
        long id = nextIds.getOrDefault(collection, 1L);
        nextIds.put(collection, id + 1);
        record.addProperty("id", id);
        list(collection).add(record);
        return record;
    }

    public synchronized boolean remove(String collection, long id) {
        return list(collection).removeIf(o -> Json.lng(o, "id") == id);
    }

    public synchronized int removeIf(String collection, Predicate<JsonObject> test) {
        List<JsonObject> records = list(collection);
        int before = records.size();
        records.removeIf(test);
        return before - records.size();
    }

    /** Saves a file and returns its path on this server ({@code /upload/<id>.<type>}). */
    public synchronized String saveUpload(byte[] data, String type) {
        long id = nextUploadId++;
        uploads.put(id, new Upload(data, type));
        return UPLOAD_PREFIX + id + "." + type;
    }

    public synchronized Upload upload(long id) {
        return uploads.get(id);
    }

    /** Opens a session for a user and returns its token (the session cookie's value). */
    public synchronized String openSession(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(token, userId);
        return token;
    }

    /** The user id of an open session, or null. */
    public synchronized Long sessionUser(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized boolean closeSession(String token) {
        return token != null && sessions.remove(token) != null;
    }
}
