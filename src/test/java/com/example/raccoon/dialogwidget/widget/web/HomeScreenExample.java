package com.example.raccoon.dialogwidget.widget.web;

import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.widget.web.service.WebDataSource;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BitmapCache;

/** The app in its host: the host's part is done here, as the launcher, the system and WebView do it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenExample {
    static final String URL = "https://example.com/";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static AppWidgetManager manager() {
        return AppWidgetManager.getInstance(app());
    }

    /** The launcher places a web widget, with its size in its options. */
    static int place() {
        WebDataSource.webViews.clear();
        int id = shadowOf(manager()).createWidget(FrameWorkWidget.class, R.layout.weather_widget_me);
        BitmapCache.put(id + "_web_widget_img_key", null);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 180);
        manager().updateAppWidgetOptions(id, options);
        shadowOf(app()).clearStartedServices();
        return id;
    }

    /** The user types the url into the configuration screen and saves it. */
    static WebConfigActivity configure(Intent intent) {
        WebConfigActivity activity = Robolectric.buildActivity(WebConfigActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.web_url)).setText(URL);
        activity.findViewById(R.id.web_save).performClick();
        return activity;
    }

    /** The system delivers the app's last broadcast. */
    static void deliver() {
        List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
        new FrameWorkWidget().onReceive(app(), broadcasts.get(broadcasts.size() - 1));
    }

    /** The system runs the service that the app started last. */
    static void runService() {
        Intent intent = shadowOf(app()).getNextStartedService();
        Robolectric.buildService(WebDataSource.class, intent).create().startCommand(0, 1);
    }

    /** The WebView engine lays the page out, then finishes it. */
    static void finishPage(int id) {
        WebView webView = WebDataSource.webViews.get(id);
        webView.setRight(500);
        webView.setBottom(300);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
    }

    static View widgetView(int id, int viewId) {
        return shadowOf(manager()).getViewFor(id).findViewById(viewId);
    }

    @Test
    public void homeScreen() {
        int id = place();
        configure(new Intent().putExtra(EXTRA_APPWIDGET_ID, id));
        deliver();
        runService();
        finishPage(id);
        ImageView image = (ImageView) widgetView(id, R.id.item_web_image);
        System.out.println("item_web_image visible: " + (image.getVisibility() == View.VISIBLE) + ", image set: "
                + (image.getDrawable() != null) + "; item_web_gas visible: " + (widgetView(id, R.id.item_web_gas).getVisibility() == View.VISIBLE));
    }
}
