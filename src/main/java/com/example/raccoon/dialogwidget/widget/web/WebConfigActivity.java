/*
 * Edits the url of the widget named in the launch intent. The field starts with the stored url.
 * The keyboard action saves the new url, calls dropWebView for that widget, broadcasts a forced
 * update to FrameWorkWidget and closes the screen.
 */
package com.example.raccoon.dialogwidget.widget.web;

import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID;

import android.app.*;
import android.content.*;
import android.os.*;
import android.widget.*;

import com.example.raccoon.dialogwidget.app.db.*;
import com.example.raccoon.dialogwidget.widget.web.service.*;
import com.example.raccoon.dialogwidgetx.appwidget.*;

/** Sets a web widget's url; the keyboard's action saves it. */
public class WebConfigActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Id 0 when the extra is missing, and of then creates a row for id 0.
        int appWidgetId = getIntent().getIntExtra(EXTRA_APPWIDGET_ID, 0);
        WidgetFeature widgetFeature = AppWidget.of(appWidgetId).getWidgetFeature();
        EditText url = new EditText(this);
        url.setSingleLine();
        url.setText(widgetFeature.getWebViewUrl());
        url.setOnEditorActionListener((view, actionId, event) -> {
            widgetFeature.setWebViewUrl(url.getText().toString());
            // The url is stored before the broadcast, so the forced update that follows reads the
            // new value from the database.
            widgetFeature.update(widgetFeature.getId());
            WebDataSource.dropWebView(appWidgetId);
            sendBroadcast(new Intent(this, FrameWorkWidget.class).setAction("AW_PROVIDER_FORCE_UPDATE").putExtra(EXTRA_APPWIDGET_ID, appWidgetId));
            finish();
            // Returning true consumes every editor action whatever its actionId, Enter included.
            return true;
        });
        setContentView(url);
    }
}
