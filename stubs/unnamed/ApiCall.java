package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Stand-in for the bundled HTTP client's call: a Retrofit call. */
public class ApiCall<T> {
    static final CallAdapter.Factory FACTORY = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    return new ApiCall<>(call);
                }
            };
        }
    };

    private final Call<T> call;

    private ApiCall(Call<T> call) {
        this.call = call;
    }

    public ApiResponse<T> execute() throws IOException {
        Response<T> response = call.execute();
        return new ApiResponse<>(response.body(), new ApiResponse.Raw(response.code(), response.message()));
    }
}
