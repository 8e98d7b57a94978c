/*
 * Background service that renders a widget's configured web page off-screen into a bitmap, for
 * WebVView to display. It keeps one WebView per widget id in a static map. The first start for a
 * widget creates the view, loads the URL and captures the page once loading finishes. Later starts
 * reuse the loaded view, lay it out at the widget's current size and capture it right away. Each
 * capture goes into BitmapCache, and then the widget is asked to redraw.
 */
package com.example.raccoon.dialogwidget.widget.web.service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.app.db.WidgetFeature;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import unnamed.BitmapCache;

public class WebDataSource extends Service {

    /**
     * Shared across service starts and with WebVView. An entry stays until dropWebView removes it.
     */
    public static ConcurrentMap<Integer, WebView> webViews = new ConcurrentHashMap<>();

    /** Drops the widget's kept WebView, so the next run loads the page again. */
    public static void dropWebView(int appWidgetId) {
        WebView webView = webViews.remove(appWidgetId);
        if (webView != null) {
            webView.destroy();
        }
    }

    public String action;

    // Renders the current content of the web view into a bitmap
    public final Bitmap captureView(WebView webView) {
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        webView.draw(canvas);
        return bitmap;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, which carries no widget to work on.
        if (intent == null) {
            return START_STICKY;
        }
        action = intent.getAction();
        final AppWidget appWidget = intent.getParcelableExtra("AW_PROVIDER_WIDGET_DATA");

        if (appWidget == null) {
            return START_STICKY;
        }

        WidgetFeature widgetFeature = appWidget.getWidgetFeature();

        if (TextUtils.isEmpty(widgetFeature.getWebViewUrl())) {
            // The missing-URL toast is only shown for click and force updates. Automatic updates
            // return quietly.
            if ("AW_PROVIDER_CLICK_UPDATE".equals(action) || "AW_PROVIDER_FORCE_UPDATE".equals(action)) {
                FrameWorkWidget.showToast("\u8bf7\u5148\u914d\u7f6eurl\u5730\u5740");
            }
            return START_STICKY;
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // The widget's reported size becomes the size of the off-screen layout, so the capture
        // matches the widget.
        Point point = FrameWorkWidget.toPoint(FrameWorkWidget.getWidgetSize(appWidgetManager.getAppWidgetOptions(appWidget.getAppWidgetId())));

        if (webViews.containsKey(appWidget.getAppWidgetId())) {
            WebView webView = webViews.get(appWidget.getAppWidgetId());
            // The view is laid out again at the current size before capturing, because the widget
            // may have been resized since the last capture.
            webView.layout(0, 0, point.x, point.y);
            BitmapCache.put(appWidget.getAppWidgetId() + "_web_widget_img_key", captureView(webView));
            FrameWorkWidget.updateWidget(appWidget);
        } else {
            final WebView webView = new WebView(this);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setVerticalScrollBarEnabled(false);
            webView.loadUrl(widgetFeature.getWebViewUrl());
            webView.layout(0, 0, point.x, point.y);
            // Capturing is done in onPageFinished because the page is not ready when loadUrl
            // returns. The callback captures the view it was created with.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    BitmapCache.put(appWidget.getAppWidgetId() + "_web_widget_img_key", captureView(webView));
                    FrameWorkWidget.updateWidget(appWidget);
                }
            });

            // The view is stored before loading ends, so a repeat start during loading takes the
            // reuse branch and captures at once.
            webViews.put(appWidget.getAppWidgetId(), webView);
        }

        return START_STICKY;
    }
}
