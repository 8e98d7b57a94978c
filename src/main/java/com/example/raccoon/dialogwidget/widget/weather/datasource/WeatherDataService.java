/*
 * Fetches weather for the widget's city and caches it, skipping the network when the last
 * successful fetch is under ten minutes old. The widget's feature record holds the city id, city
 * name and fetch time: it decides the cache check and the request parameters, and a successful
 * fetch writes them back. A successful response replaces the stored Weather rows through LitePal.
 * The widget is redrawn after a cache hit, a rejected response or an I/O failure, and the user is
 * told which case happened.
 */
package com.example.raccoon.dialogwidget.widget.weather.datasource;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.db.Weather;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.io.IOException;
import java.util.Date;

import org.litepal.LitePal;

import unnamed.ApiCall;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.Interceptor;
import unnamed.StringDecoder;
import unnamed.WeatherApi;

public class WeatherDataService extends DataSourceService {
    public WeatherDataService() {
        super(StringDecoder.decode(-7079561265631L));
    }


    /**
     * Runs the request with a blocking execute call, so it must be called off the main thread.
     */
    @Override
    public void updateWeather(Intent intent) {
        String cityId;
        // With no city id stored yet, a fixed fallback id is used for the local cache lookup.
        if (widgetFeature.getCityId() == null) {
            cityId = StringDecoder.decode(-7161165644255L);
        } else {
            cityId = widgetFeature.getCityId();
        }
        Weather weather = LitePal.where(StringDecoder.decode(-7165460611551L), cityId).findFirst(Weather.class, true);

        // Cached data younger than ten minutes is not fetched again
        if (weather != null) {
            // The age is measured from the feature's stored fetch time, not from the Weather row.
            // For example, a fetch five minutes ago gives 300000, which is under 600000, so the
            // method returns here without a request.
            if ((System.currentTimeMillis() - widgetFeature.getWeatherUpdateTime()) < 600000) {
                showMessage(StringDecoder.decode(-7212705251807L));
                FrameWorkWidget.updateWidget(appWidget);
                return;
            }
        }

        SystemClock.sleep(50);

        String cweaId = StringDecoder.decode(-7272834793951L);
        String id = StringDecoder.decode(-7290014663135L);
        String key = StringDecoder.decode(-7328669368799L);
        ApiClient.Builder builder = new ApiClient.Builder();
        builder.setBaseUrl(StringDecoder.decode(-7367324074463L));
        builder.interceptors.add(Interceptor.create());
        ApiClient client = builder.build();

        String city = widgetFeature.getCity();
        String storedCityId = widgetFeature.getCityId();
        // Both the city name and the stored city id are passed, and the stored id may still be
        // null on the first fetch.
        ApiCall<Weather> call = client.create(WeatherApi.class).getWeather(cweaId, id, key, city, storedCityId);

        ApiResponse<Weather> response;
        try {
            response = call.execute();
            weather = response.body;
            // A response only counts as a success when it has status 200, a body, and a non-empty
            // city name. Any other response falls through to the failure message.
            if (response.raw.code == 200 && weather != null && !TextUtils.isEmpty(weather.getCity())) {
                // Old rows are deleted with the returned city id as the condition argument before
                // the new row is saved.
                LitePal.deleteAll(Weather.class, StringDecoder.decode(-7478993224159L), weather.getCityid());
                weather.save();
                // Storing the returned id, name and time means the next call's cache check and
                // request both use what the server answered.
                widgetFeature.setCityId(weather.getCityid());
                widgetFeature.setCity(weather.getCity());
                widgetFeature.setWeatherUpdateTime(System.currentTimeMillis());
                widgetFeature.update(widgetFeature.getId());
                appWidget.setUpdateTime(new Date().getTime());
                appWidget.update(appWidget.getId());
                showMessage(String.format(StringDecoder.decode(-7526237864415L), widgetFeature.getCity()));
            } else {
                showMessage(String.format(StringDecoder.decode(-7582072439263L), widgetFeature.getCity(), response.raw.message));
            }
        } catch (IOException e) {
            e.printStackTrace();
            showMessage(String.format(StringDecoder.decode(-7655086883295L), widgetFeature.getCity(), e.getMessage()));
        }

        // Reached after success, a rejected response, or a caught IOException, so the widget
        // always reflects the latest cache or message.
        FrameWorkWidget.updateWidget(appWidget);

    }

}
