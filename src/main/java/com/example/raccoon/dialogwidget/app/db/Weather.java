/*
 * City name and city id, the body type WeatherApi returns. It has getters only, so its fields are
 * set from outside the class.
 */
package com.example.raccoon.dialogwidget.app.db;

import org.litepal.*;

public class Weather extends LitePalSupport {
    private String city;
    private String cityid;

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
    }
}
