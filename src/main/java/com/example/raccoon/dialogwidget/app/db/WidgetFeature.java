/*
 * Per-widget settings row held by an AppWidget: the url a web widget shows, a chosen city and its
 * id, and a weather update time. The setters change only the object, so a caller must save or
 * update it to keep the change.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.*;

public class WidgetFeature extends LitePalSupport {
    private String webViewUrl;
    private String cityId;
    private String city;
    private long weatherUpdateTime;

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getWeatherUpdateTime() {
        return weatherUpdateTime;
    }

    public void setWeatherUpdateTime(long weatherUpdateTime) {
        this.weatherUpdateTime = weatherUpdateTime;
    }
}
