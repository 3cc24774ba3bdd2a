/* Stand-in for the app's backend server (test-scope stub): a non-"0" reply code with its message. */
package stubserver;

/**
 * Thrown by a handler when the request cannot be served; the server answers
 * {@code {"code": code, "message": message}}.
 */
public final class ApiError extends Exception {
    private static final long serialVersionUID = 1L;

    public static final String NOT_LOGGED_IN = "1001";
    public static final String BAD_INPUT = "1002";
    public static final String NOT_FOUND = "1003";
    public static final String NOT_ALLOWED = "1004";

    private final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static ApiError notLoggedIn() {
        return new ApiError(NOT_LOGGED_IN, "用户未登录，请先登录");
    }

    public static ApiError badInput(String message) {
        return new ApiError(BAD_INPUT, message);
    }

    public static ApiError notFound(String message) {
        return new ApiError(NOT_FOUND, message);
    }

    public static ApiError notAllowed(String message) {
        return new ApiError(NOT_ALLOWED, message);
    }
}
