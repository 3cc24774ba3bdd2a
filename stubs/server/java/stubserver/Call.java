/* Stand-in for the app's backend server (test-scope stub): one request as a handler sees it. */
package stubserver;

import com.google.gson.JsonObject;

/** The path, merged parameters, store and session of one request. */
public final class Call {
    private final String path;
    private final Params params;
    private final Store store;
    private final String root;
    private String sessionToken;
    private String message = "操作成功";
    private String newSession;
    private boolean sessionClosed;

    Call(String path, Params params, Store store, String root, String sessionToken) {
        this.path = path;
        this.params = params;
        this.store = store;
        this.root = root;
        this.sessionToken = sessionToken;
    }

    public String path() {
        return path;
    }

    public Params params() {
        return params;
    }

    public Store store() {
        return store;
    }

    /** This server's root as the client reached it, e.g. {@code http://127.0.0.1:8089}. */
    public String root() {
        return root;
    }

    public String sessionToken() {
        return sessionToken;
    }

    /** The logged-in user's record, or null. */
    public JsonObject user() {
        Long id = store.sessionUser(sessionToken);
        return id == null ? null : store.get("users", id);
    }

    /** The logged-in user's id, or 0 when nobody is logged in. */
    public long userId() {
        JsonObject u = user();
        return u == null ? 0L : Json.lng(u, "id");
    }

    public JsonObject requireUser() throws ApiError {
        JsonObject u = user();
        if (u == null) {
            throw ApiError.notLoggedIn();
        }
        return u;
    }

    /** Opens a session for the user; the reply sets the session cookie. */
    public String login(long userId) {
        if (sessionToken != null) {
            store.closeSession(sessionToken);
        }
        sessionToken = store.openSession(userId);
        newSession = sessionToken;
        sessionClosed = false;
        return sessionToken;
    }

    /** Closes the current session; the reply clears the session cookie. */
    public boolean logout() {
        boolean closed = store.closeSession(sessionToken);
        sessionToken = null;
        newSession = null;
        sessionClosed = true;
        return closed;
    }

    /** The success message of the reply (default "操作成功"). */
    public void setMessage(String message) {
        this.message = message;
    }

    String message() {
        return message;
    }

    String newSession() {
        return newSession;
    }

    boolean sessionClosed() {
        return sessionClosed;
    }
}
