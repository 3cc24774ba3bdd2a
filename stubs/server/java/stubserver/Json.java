/* Stand-in for the app's backend server (test-scope stub): small helpers over Gson's JSON tree. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Comparator;

/** Reading fields of stored records and building reply objects. */
public final class Json {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long lng(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return 0L;
        }
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            return 0L;
        }
    }

    public static int num(JsonObject o, String field) {
        return (int) lng(o, field);
    }

    public static double dbl(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) {
            return 0d;
        }
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0d;
        }
    }

    public static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() && e.getAsBoolean();
    }

    /** A new object holding deep copies of the named fields that {@code src} has. */
    public static JsonObject pick(JsonObject src, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            JsonElement e = src.get(f);
            if (e != null && !e.isJsonNull()) {
                out.add(f, e.deepCopy());
            }
        }
        return out;
    }

    public static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            out.add(e);
        }
        return out;
    }

    public static JsonPrimitive text(String s) {
        return new JsonPrimitive(s);
    }

    /** Newest first by a date field in {@link Times#FORMAT} (missing dates last). */
    public static Comparator<JsonObject> newestFirst(String timeField) {
        return (a, b) -> {
            String ta = str(a, timeField);
            String tb = str(b, timeField);
            if (ta == null || tb == null) {
                return ta == null ? (tb == null ? 0 : 1) : -1;
            }
            int c = tb.compareTo(ta);
            return c != 0 ? c : Long.compare(lng(b, "id"), lng(a, "id"));
        };
    }

    public static Comparator<JsonObject> byId() {
        return Comparator.comparingLong(o -> lng(o, "id"));
    }
}
