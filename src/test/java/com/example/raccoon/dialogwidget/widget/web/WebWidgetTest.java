package com.example.raccoon.dialogwidget.widget.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidget.widget.web.service.WebDataSource;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.BitmapCache;

@RunWith(RobolectricTestRunner.class)
public class WebWidgetTest {
    private static final String URL = "https://example.com/";
    private Application app;
    private AppWidgetManager manager;
    private int id;

    @Before
    public void placeWidget() {
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        WebDataSource.webViews.clear();
        id = shadowOf(manager).createWidget(FrameWorkWidget.class, R.layout.weather_widget_me);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 180);
        manager.updateAppWidgetOptions(id, options);
        shadowOf(app).clearStartedServices();
        BitmapCache.put(id + "_web_widget_img_key", null);
    }

    private void broadcast(String action) {
        new FrameWorkWidget().onReceive(app, new Intent(action).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
    }

    /** Runs the service that the app asked for last, as the system would. */
    private void runService() {
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(WebDataSource.class, intent).create().startCommand(0, 1);
    }

    private void finishPage(WebView webView) {
        webView.setRight(500);
        webView.setBottom(300);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
    }

    private View widgetView(int viewId) {
        return shadowOf(manager).getViewFor(id).findViewById(viewId);
    }

    /** The system's delivery of the broadcast that the app sent last. */
    private void deliverBroadcast() {
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        new FrameWorkWidget().onReceive(app, broadcasts.get(broadcasts.size() - 1));
    }

    private void click(int viewId) {
        widgetView(viewId).performClick();
        deliverBroadcast();
    }

    private WebView snapshot() {
        WidgetFeature feature = AppWidget.of(id).getWidgetFeature();
        feature.setWebViewUrl(URL);
        feature.update(feature.getId());
        broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        runService();
        WebView webView = WebDataSource.webViews.get(id);
        finishPage(webView);
        return webView;
    }

    @Test
    public void updateLoadsThePageAndShowsItsCapture() {
        WebView webView = snapshot();

        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        Bitmap bitmap = BitmapCache.get(id + "_web_widget_img_key");
        assertEquals(500, bitmap.getWidth());
        assertEquals(View.VISIBLE, widgetView(R.id.item_web_image).getVisibility());
        assertEquals(View.GONE, widgetView(R.id.item_web_gas).getVisibility());
    }

    @Test
    public void reloadLoadsAnewAndTitleRecapturesTheKeptPage() {
        WebView webView = snapshot();
        Bitmap first = BitmapCache.get(id + "_web_widget_img_key");

        click(R.id.item_web_title);
        runService();
        assertSame(webView, WebDataSource.webViews.get(id));
        assertNotSame(first, BitmapCache.get(id + "_web_widget_img_key"));

        click(R.id.item_web_reload);
        runService();
        WebView reloaded = WebDataSource.webViews.get(id);
        assertNotSame(webView, reloaded);
        assertEquals(URL, shadowOf(reloaded).getLastLoadedUrl());
    }

    @Test
    public void missingUrlToastsOnlyForUserUpdates() {
        ShadowToast.reset();
        broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        runService();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, widgetView(R.id.item_web_gas).getVisibility());

        for (String action : new String[]{"AW_PROVIDER_CLICK_UPDATE", "AW_PROVIDER_FORCE_UPDATE"}) {
            ShadowToast.reset();
            broadcast(action);
            runService();
            assertEquals("请先配置url地址", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void configurationSavesTheUrlAndForcesAnUpdate() {
        click(android.R.id.background);
        Intent configure = shadowOf(app).getNextStartedActivity();
        ActivityController<WebConfigActivity> controller = Robolectric.buildActivity(WebConfigActivity.class, configure).setup();
        WebConfigActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.web_url)).setText(URL);
        activity.findViewById(R.id.web_save).performClick();
        deliverBroadcast();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertEquals(URL, AppWidget.of(id).getWidgetFeature().getWebViewUrl());
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals("AW_PROVIDER_FORCE_UPDATE", update.getAction());
        Robolectric.buildService(WebDataSource.class, update).create().startCommand(0, 1);
        assertEquals(URL, shadowOf(WebDataSource.webViews.get(id)).getLastLoadedUrl());
    }
}
