package unnamed;

/** Stand-in for the bundled HTTP client's response. */
public class ApiResponse<T> {
    public T body;
    public Raw raw = new Raw();

    public static class Raw {
        public int code;
        public String message;
    }
}
