package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;

/** Stand-in for the bundled HTTP client's interceptor: an OkHttp one. */
public interface Interceptor extends okhttp3.Interceptor {

    static Interceptor create() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)::intercept;
    }
}
