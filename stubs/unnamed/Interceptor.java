package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Stand-in for the bundled HTTP client's interceptor: an OkHttp one.
 */
public interface Interceptor extends okhttp3.Interceptor {

    /** Logs each request and response, through OkHttp's logging interceptor. */
    static Interceptor create() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)::intercept;
    }
}
