package com.example.raccoon.dialogwidget.widget.web;

import static android.appwidget.AppWidgetManager.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.*;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.example.raccoon.dialogwidget.*;
import com.example.raccoon.dialogwidget.app.*;
import com.example.raccoon.dialogwidget.widget.web.service.*;
import com.example.raccoon.dialogwidgetx.appwidget.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import unnamed.*;

/** The app in its host, whose part (launcher, system, WebView engine) is played here. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenExample {
    static final String URL = "https://example.com/";
    static ShadowApplication system;
    static int id;

    static void place() {
        system = shadowOf(RuntimeEnvironment.getApplication());
        WebDataSource.webViews.clear();
        id = shadowOf(getInstance(App.context)).createWidget(FrameWorkWidget.class, R.layout.weather_widget_me);
        BitmapCache.put(id + "_web_widget_img_key", null);
        Bundle options = new Bundle();
        options.putInt(OPTION_APPWIDGET_MIN_WIDTH, 250);
        options.putInt(OPTION_APPWIDGET_MAX_HEIGHT, 180);
        getInstance(App.context).updateAppWidgetOptions(id, options);
        system.clearStartedServices();
    }

    static WebConfigActivity configure(Intent intent) {
        WebConfigActivity activity = Robolectric.buildActivity(WebConfigActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.web_url)).setText(URL);
        activity.findViewById(R.id.web_save).performClick();
        return activity;
    }

    static void deliverBroadcast() {
        new FrameWorkWidget().onReceive(App.context, system.getBroadcastIntents().get(system.getBroadcastIntents().size() - 1));
    }

    static void runService() {
        Robolectric.buildService(WebDataSource.class, system.getNextStartedService()).create().startCommand(0, 1);
    }

    static WebView webView() {
        return WebDataSource.webViews.get(id);
    }

    static void finishPage() {
        WebView webView = webView();
        webView.setRight(500);
        webView.setBottom(300);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
    }

    static View widgetView(int viewId) {
        return shadowOf(getInstance(App.context)).getViewFor(id).findViewById(viewId);
    }

    static boolean visible(int viewId) {
        return widgetView(viewId).getVisibility() == View.VISIBLE;
    }

    static void showPage() {
        place();
        configure(new Intent(ACTION_APPWIDGET_CONFIGURE).putExtra(EXTRA_APPWIDGET_ID, id));
        deliverBroadcast();
        runService();
        finishPage();
    }

    @Test
    public void homeScreen() {
        showPage();
        System.out.println("visible: image " + visible(R.id.item_web_image) + ", placeholder " + visible(R.id.item_web_gas)
                + "; image set: " + (((ImageView) widgetView(R.id.item_web_image)).getDrawable() != null));
    }
}
