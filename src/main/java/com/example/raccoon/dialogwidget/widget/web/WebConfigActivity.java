package com.example.raccoon.dialogwidget.widget.web;

import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID;

import android.app.*;
import android.content.*;
import android.os.*;
import android.widget.*;

import com.example.raccoon.dialogwidget.*;
import com.example.raccoon.dialogwidget.app.db.*;
import com.example.raccoon.dialogwidget.widget.web.service.*;
import com.example.raccoon.dialogwidgetx.appwidget.*;

public class WebConfigActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_config);
        int appWidgetId = getIntent().getIntExtra(EXTRA_APPWIDGET_ID, 0);
        WidgetFeature widgetFeature = AppWidget.of(appWidgetId).getWidgetFeature();
        EditText url = findViewById(R.id.web_url);
        url.setText(widgetFeature.getWebViewUrl());
        findViewById(R.id.web_save).setOnClickListener(view -> {
            widgetFeature.setWebViewUrl(url.getText().toString());
            widgetFeature.update(widgetFeature.getId());
            WebDataSource.webViews.remove(appWidgetId);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_APPWIDGET_ID, appWidgetId));
            sendBroadcast(new Intent(this, FrameWorkWidget.class).setAction("AW_PROVIDER_FORCE_UPDATE").putExtra(EXTRA_APPWIDGET_ID, appWidgetId));
            finish();
        });
    }
}
