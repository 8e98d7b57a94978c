package com.example.raccoon.dialogwidget.widget.web;

import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID;
import static com.example.raccoon.dialogwidget.widget.web.HomeScreenExample.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.web.service.WebDataSource;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.BitmapCache;

@RunWith(RobolectricTestRunner.class)
public class WebWidgetTest {

    private void receive(String action, int id) {
        new FrameWorkWidget().onReceive(app(), new Intent(action).putExtra(EXTRA_APPWIDGET_ID, id)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        runService();
    }

    private int showPage() {
        int id = place();
        configure(new Intent().putExtra(EXTRA_APPWIDGET_ID, id));
        receive(AppWidgetManager.ACTION_APPWIDGET_UPDATE, id);
        finishPage(id);
        return id;
    }

    @Test
    public void updateShowsTheCapturedPage() {
        int id = showPage();
        assertEquals(URL, shadowOf(WebDataSource.webViews.get(id)).getLastLoadedUrl());
        assertEquals(500, BitmapCache.get(id + "_web_widget_img_key").getWidth());
        assertEquals(View.VISIBLE, widgetView(id, R.id.item_web_image).getVisibility());
        assertEquals(View.GONE, widgetView(id, R.id.item_web_gas).getVisibility());
    }

    @Test
    public void titleRecapturesTheKeptPageAndReloadLoadsItAnew() {
        int id = showPage();
        WebView webView = WebDataSource.webViews.get(id);
        Bitmap first = BitmapCache.get(id + "_web_widget_img_key");
        widgetView(id, R.id.item_web_title).performClick();
        deliver();
        runService();
        assertSame(webView, WebDataSource.webViews.get(id));
        assertNotSame(first, BitmapCache.get(id + "_web_widget_img_key"));

        widgetView(id, R.id.item_web_reload).performClick();
        deliver();
        runService();
        assertNotSame(webView, WebDataSource.webViews.get(id));
    }

    @Test
    public void missingUrlToastsOnlyForUserUpdates() {
        int id = place();
        receive(AppWidgetManager.ACTION_APPWIDGET_UPDATE, id);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, widgetView(id, R.id.item_web_gas).getVisibility());
        receive("AW_PROVIDER_CLICK_UPDATE", id);
        assertEquals("请先配置url地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemClickConfiguresTheUrlAndForcesAnUpdate() {
        int id = place();
        widgetView(id, android.R.id.background).performClick();
        deliver();
        Activity activity = configure(shadowOf(app()).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(EXTRA_APPWIDGET_ID, 0));
        assertEquals(URL, AppWidget.of(id).getWidgetFeature().getWebViewUrl());
        deliver();
        assertEquals("AW_PROVIDER_FORCE_UPDATE", shadowOf(app()).getNextStartedService().getAction());
    }
}
