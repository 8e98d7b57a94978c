package unnamed;

import java.io.*;
import java.lang.annotation.*;
import java.lang.reflect.*;

import retrofit2.*;

/** Stand-in for the bundled HTTP client's call, on a Retrofit call. */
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
        ApiResponse<T> apiResponse = new ApiResponse<>();
        apiResponse.body = response.body();
        apiResponse.raw.code = response.code();
        apiResponse.raw.message = response.message();
        return apiResponse;
    }
}
