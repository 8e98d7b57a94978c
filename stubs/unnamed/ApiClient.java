package unnamed;

import java.util.*;

import okhttp3.*;
import retrofit2.*;
import retrofit2.converter.gson.*;

/** Stand-in for the bundled HTTP client, on Retrofit, OkHttp and Gson. */
public class ApiClient {
    private final Retrofit retrofit;

    private ApiClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static class Builder {
        public final List<Interceptor> interceptors = new ArrayList<>();
        private String baseUrl;

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public ApiClient build() {
            OkHttpClient.Builder http = new OkHttpClient.Builder();
            http.interceptors().addAll(interceptors);
            return new ApiClient(new Retrofit.Builder().baseUrl(baseUrl).client(http.build())
                    .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(ApiCall.FACTORY).build());
        }
    }
}
