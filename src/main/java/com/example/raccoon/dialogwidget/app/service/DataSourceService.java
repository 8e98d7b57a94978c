package com.example.raccoon.dialogwidget.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public abstract class DataSourceService extends IntentService {
    public AppWidget appWidget;
    public WidgetFeature widgetFeature;

    public DataSourceService(String name) {
        super(name);
    }

    public static void startDataSource(Class<?> service, AppWidget appWidget, String action) {
        App.context.startService(new Intent(App.context, service).setAction(action).putExtra("AW_PROVIDER_WIDGET_DATA", appWidget));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        appWidget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        widgetFeature = appWidget.getWidgetFeature();
        updateWeather(intent);
    }

    public abstract void updateWeather(Intent intent);

    public void showMessage(String message) {
        FrameWorkWidget.showMessage(message);
    }
}
