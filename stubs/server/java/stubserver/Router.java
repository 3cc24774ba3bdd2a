/* Stand-in for the app's backend server (test-scope stub): request path to handler. */
package stubserver;

import com.google.gson.JsonElement;

import java.util.Map;
import java.util.TreeMap;

/** Routes by path only (the client keeps the path of each app URL and replaces its host). */
public final class Router {
    /** Serves one path: returns the reply's "data" (null for none) or throws an {@link ApiError}. */
    public interface Handler {
        JsonElement handle(Call call) throws ApiError;
    }

    private final Map<String, Handler> handlers = new TreeMap<>();

    public Router add(String path, Handler handler) {
        if (handlers.put(normalize(path), handler) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
        return this;
    }

    public Handler find(String path) {
        return handlers.get(normalize(path));
    }

    public Iterable<String> paths() {
        return handlers.keySet();
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
