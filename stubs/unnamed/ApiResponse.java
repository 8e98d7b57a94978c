package unnamed;

/** Stand-in for the bundled HTTP client's response. */
public class ApiResponse<T> {
    public final T body;
    public final Raw raw;

    ApiResponse(T body, Raw raw) {
        this.body = body;
        this.raw = raw;
    }

    public static class Raw {
        public final int code;
        public final String message;

        Raw(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
