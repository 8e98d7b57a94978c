package com.example.raccoon.dialogwidgetx.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.db.AppWidget;
import com.example.raccoon.dialogwidget.widget.web.WebVView;

import unnamed.WidgetView;

/**
 * Hands each widget broadcast to the widget's view.
 */
public class FrameWorkWidget extends AppWidgetProvider {
    public static Toast toast;

    public static void showToast(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(App.context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /** Like showToast, from any thread: the toast is shown on the main thread. */
    public static void showMessage(String text) {
        new Handler(Looper.getMainLooper()).post(() -> showToast(text));
    }

    /** The widget's portrait size in dp: its minimum width and maximum height. */
    public static int[] getWidgetSize(Bundle options) {
        return new int[]{options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH),
                options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)};
    }

    /** A size in dp, in pixels. */
    public static Point toPoint(int[] size) {
        return new Point(pixels(size[0]), pixels(size[1]));
    }

    private static int pixels(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, App.context.getResources().getDisplayMetrics()));
    }

    public static void updateWidget(AppWidget appWidget) {
        WidgetView widgetView = new WebVView(App.context, appWidget);
        widgetView.refreshView();
        AppWidgetManager.getInstance(App.context).updateAppWidget(appWidget.getAppWidgetId(), widgetView.remoteViews);
    }

    private static WidgetView widgetView(Context context, int appWidgetId) {
        return new WebVView(context, AppWidget.of(appWidgetId));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            widgetView(context, appWidgetId).onAutoUpdate(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId), null);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            widgetView(context, appWidgetId).onDestroy();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = String.valueOf(intent.getAction());
        if (!action.startsWith("AW_PROVIDER_")) {
            return;
        }
        WidgetView widgetView = widgetView(context, intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        int clickId = intent.getIntExtra("AW_PROVIDER_CLICK_ID", 0);
        switch (action) {
            case "AW_PROVIDER_CLICK_UPDATE":
                widgetView.onClickUpdate(intent);
                break;
            case "AW_PROVIDER_FORCE_UPDATE":
                widgetView.onForceUpdate(intent);
                break;
            case "AW_PROVIDER_BUTTON_CLICK":
                widgetView.onButtonClick(clickId, intent);
                break;
            case "AW_PROVIDER_ITEM_CLICK":
                widgetView.onItemClick(clickId, intent);
                break;
        }
    }
}
