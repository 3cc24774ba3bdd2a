/* Stand-in for the app's backend server (test-scope stub): one view of a request's parameters. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The query string, the form body and the JSON body of a request merged into one object (later
 * sources override earlier ones). Values from the query and form are strings; JSON values keep
 * their type.
 */
public final class Params {
    private final JsonObject values;

    public Params(JsonObject values) {
        this.values = values;
    }

    public JsonElement raw(String name) {
        JsonElement e = values.get(name);
        return e == null || e.isJsonNull() ? null : e;
    }

    /** The value as text, or null when absent. */
    public String str(String name) {
        return Json.str(values, name);
    }

    /** The trimmed text, or null when absent or blank. */
    public String text(String name) {
        String s = str(name);
        if (s == null) {
            return null;
        }
        s = s.trim();
        return s.isEmpty() ? null : s;
    }

    public boolean has(String name) {
        return text(name) != null;
    }

    public String need(String name) throws ApiError {
        String s = text(name);
        if (s == null) {
            throw ApiError.badInput("参数" + name + "不能为空");
        }
        return s;
    }

    public long needLong(String name) throws ApiError {
        Long v = optLong(name);
        if (v == null) {
            throw ApiError.badInput("参数" + name + "不能为空");
        }
        return v;
    }

    /** The number, null when absent; a "1002" error when present but not a whole number. */
    public Long optLong(String name) throws ApiError {
        String s = text(name);
        if (s == null) {
            return null;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw ApiError.badInput("参数" + name + "格式错误");
        }
    }

    public int optInt(String name, int fallback) throws ApiError {
        Long v = optLong(name);
        if (v == null) {
            return fallback;
        }
        if (v > Integer.MAX_VALUE || v < Integer.MIN_VALUE) {
            throw ApiError.badInput("参数" + name + "超出范围");
        }
        return v.intValue();
    }

    public JsonObject asJson() {
        return values.deepCopy();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
