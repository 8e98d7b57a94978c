/*
 * Base for background services that refresh a widget. startDataSource starts the given subclass
 * with the widget in the intent. onHandleIntent then runs on the service's worker thread, puts the
 * widget and its feature in the fields and calls updateWeather.
 */
package com.example.raccoon.dialogwidget.app.service;

import android.app.*;
import android.content.*;

import com.example.raccoon.dialogwidget.app.*;
import com.example.raccoon.dialogwidget.app.db.*;
import com.example.raccoon.dialogwidgetx.appwidget.*;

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
        // The parcel holds only the id, so this is a fresh database read. Without the extra,
        // appWidget is null and the next line throws.
        appWidget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");
        widgetFeature = appWidget.getWidgetFeature();
        updateWeather(intent);
    }

    public abstract void updateWeather(Intent intent);

    /**
     * Goes through the main thread, so it can be called from updateWeather on the worker thread.
     */
    public void showMessage(String message) {
        FrameWorkWidget.showMessage(message);
    }
}
