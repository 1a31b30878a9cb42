package app.network.response;

/**
 * The HTTP status code and status text of an error response.
 */
public final class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Code, a space, then the status text, such as "404 Not Found".
        return code + " " + message;
    }
}
