/*
 * Widget view for the web widget: it shows a screenshot of a web page and asks WebDataSource to
 * refresh it. Every update trigger redraws the widget at once with whatever is cached, then starts
 * WebDataSource with an action string that tells it why it was started. WebDataSource stores its
 * captures in BitmapCache under a key built from the widget id, and refreshView reads the capture
 * back with the same key.
 */
package com.example.raccoon.dialogwidget.widget.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidget.widget.web.service.WebDataSource;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import unnamed.BitmapCache;
import unnamed.UpdateCallback;
import unnamed.WidgetView;

public class WebVView extends WidgetView {

    @Override
    public void onButtonClick(int layoutID, Intent clickIntent) {
        // Only the reload button discards the kept WebView, so the page is loaded again from its
        // URL. Other buttons just re-capture the page that is already loaded.
        if (layoutID == R.id.item_web_reload) {
            WebDataSource.dropWebView(appWidget.getAppWidgetId());
        }
        FrameWorkWidget.updateWidget(appWidget);
        // Uses the click action, so the data source shows its missing-URL toast for this user
        // action.
        DataSourceService.startDataSource(WebDataSource.class, appWidget, "AW_PROVIDER_CLICK_UPDATE");
    }

    @Override
    public void onItemClick(int layoutID, Intent clickIntent) {
        handleClick(appWidget);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void refreshView() {
        // This key must match the one WebDataSource writes. A widget with id 7 reads
        // "7_web_widget_img_key".
        Bitmap bitmap = BitmapCache.get(appWidget.getAppWidgetId() + "_web_widget_img_key");
        if (bitmap != null) {
            setViewVisibility(R.id.item_web_image, View.VISIBLE);
            setViewVisibility(R.id.item_web_gas, View.GONE);
            setImageViewBitmap(R.id.item_web_image, bitmap);
        } else {
            setViewVisibility(R.id.item_web_image, View.GONE);
            setViewVisibility(R.id.item_web_gas, View.VISIBLE);
        }

        // Both click intents carry the widget's extras, so a click can be routed back to this
        // widget.
        setClickIntent(R.id.item_web_reload, new Intent().putExtras(extras));
        setClickIntent(R.id.item_web_title, new Intent().putExtras(extras));
    }

    @Override
    public void onForceUpdate(Intent updateIntent) {
        FrameWorkWidget.updateWidget(appWidget);
        DataSourceService.startDataSource(WebDataSource.class, appWidget, "AW_PROVIDER_FORCE_UPDATE");
    }

    @Override
    public void onClickUpdate(Intent clickUpdateIntent) {
        FrameWorkWidget.updateWidget(appWidget);
        DataSourceService.startDataSource(WebDataSource.class, appWidget, "AW_PROVIDER_CLICK_UPDATE");
    }

    @Override
    public void onAutoUpdate(Intent updateIntent, UpdateCallback updateCallback) {
        FrameWorkWidget.updateWidget(appWidget);
        // The "auto" action matches neither user action, so an unconfigured URL fails silently
        // here. The update callback is not used.
        DataSourceService.startDataSource(WebDataSource.class, appWidget, "auto");
    }

    public WebVView(Context context, AppWidget appWidget) {
        super(context, R.layout.weather_widget_me, appWidget);
    }


}
