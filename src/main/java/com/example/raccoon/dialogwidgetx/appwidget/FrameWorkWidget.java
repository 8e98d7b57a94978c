/*
 * App widget provider that sends launcher updates, and its own broadcasts whose action starts with
 * AW_PROVIDER_, to a WebVView built for the widget id. It also offers static helpers used from
 * other code: toasts from any thread, the widget size in dp and pixels, and pushing a refreshed
 * view to the launcher.
 */
package com.example.raccoon.dialogwidgetx.appwidget;

import android.appwidget.*;
import android.content.*;
import android.graphics.*;
import android.os.*;
import android.widget.*;

import com.example.raccoon.dialogwidget.app.*;
import com.example.raccoon.dialogwidget.app.db.*;
import com.example.raccoon.dialogwidget.widget.web.*;

import unnamed.*;

public class FrameWorkWidget extends AppWidgetProvider {
    public static void showToast(String text) {
        Toast.makeText(App.context, text, Toast.LENGTH_SHORT).show();
    }

    /** showToast from any thread. */
    public static void showMessage(String text) {
        // Toast needs a thread with a looper, so a Handler on the main looper shows it there
        // whatever thread called.
        new Handler(Looper.getMainLooper()).post(() -> showToast(text));
    }

    /** In dp, as in portrait. */
    public static int[] getWidgetSize(Bundle options) {
        // Bundle.getInt gives 0 for a missing key, so a widget with no options measures 0 by 0.
        // The test's options give 250 by 180.
        return new int[]{options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH), options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)};
    }

    public static Point toPoint(int[] dp) {
        float density = App.context.getResources().getDisplayMetrics().density;
        // Rounds dp times density to pixels: at density 2.75, 250 by 180 dp gives 688 by 495 px.
        return new Point(Math.round(dp[0] * density), Math.round(dp[1] * density));
    }

    public static void updateWidget(AppWidget appWidget) {
        // A new view is built on each call, so the RemoteViews carries only what refreshView sets,
        // and updateAppWidget replaces the widget's whole layout with it.
        WidgetView widgetView = new WebVView(App.context, appWidget);
        widgetView.refreshView();
        AppWidgetManager.getInstance(App.context).updateAppWidget(appWidget.getAppWidgetId(), widgetView.remoteViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Each id gets its own row from of, created on first update, and its own view. The
            // intent and callback are null because this path has neither.
            new WebVView(context, AppWidget.of(appWidgetId)).onAutoUpdate(null, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class still handles the standard widget broadcasts and calls onUpdate for them.
        super.onReceive(context, intent);
        // valueOf turns a null action into "null", so an intent with no action is ignored instead
        // of throwing.
        String action = String.valueOf(intent.getAction());
        if (!action.startsWith("AW_PROVIDER_")) {
            return;
        }
        WidgetView widgetView = new WebVView(context, AppWidget.of(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)));
        int clickId = intent.getIntExtra("AW_PROVIDER_CLICK_ID", 0);
        if (action.equals("AW_PROVIDER_CLICK_UPDATE")) {
            widgetView.onClickUpdate(intent);
        } else if (action.equals("AW_PROVIDER_FORCE_UPDATE")) {
            widgetView.onForceUpdate(intent);
        } else if (action.equals("AW_PROVIDER_BUTTON_CLICK")) {
            widgetView.onButtonClick(clickId, intent);
        } else {
            // Any other AW_PROVIDER_ action is treated as an item click, including the
            // AW_PROVIDER_ITEM_CLICK that setClickIntent sends. The click id is 0 when absent.
            widgetView.onItemClick(clickId, intent);
        }
    }
}
