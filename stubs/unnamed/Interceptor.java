package unnamed;

import okhttp3.logging.*;

/** Stand-in for the bundled HTTP client's interceptor, on OkHttp's. */
public interface Interceptor extends okhttp3.Interceptor {

    static Interceptor create() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)::intercept;
    }
}
