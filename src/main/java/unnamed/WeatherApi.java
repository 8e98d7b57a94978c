/*
 * Retrofit description of one GET to the base url itself with five query parameters, returning an
 * ApiCall of Weather. Retrofit leaves out any parameter whose argument is null.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.db.*;

import retrofit2.http.*;

public interface WeatherApi {
    @GET(".")
    ApiCall<Weather> getWeather(@Query("cweaid") String cweaId, @Query("id") String id, @Query("key") String key,
                                @Query("city") String city, @Query("cityid") String cityId);
}
