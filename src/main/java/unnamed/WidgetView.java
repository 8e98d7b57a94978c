/*
 * Base for a widget's RemoteViews wrapper. The constructor inflates the layout for one AppWidget,
 * stores its id in extras and sends background taps back to FrameWorkWidget. Subclasses fill the
 * views in refreshView and handle the update and click callbacks that FrameWorkWidget forwards.
 * Callers then push remoteViews to the launcher.
 */
package unnamed;

import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.*;
import android.os.*;
import android.widget.*;

import com.example.raccoon.dialogwidget.app.db.*;
import com.example.raccoon.dialogwidget.widget.web.*;
import com.example.raccoon.dialogwidgetx.appwidget.*;

public abstract class WidgetView {
    public final Context context;
    public final AppWidget appWidget;
    /**
     * Base for click intents; it carries the widget id so FrameWorkWidget can tell which widget a
     * click came from.
     */
    public final Bundle extras = new Bundle();
    public final RemoteViews remoteViews;

    public WidgetView(Context context, int layoutId, AppWidget appWidget) {
        this.context = context;
        this.appWidget = appWidget;
        remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        extras.putInt(EXTRA_APPWIDGET_ID, appWidget.getAppWidgetId());
        // The background starts out sending an item click. putExtras copies extras, so later
        // changes to extras do not reach this intent. appWidget must be non-null, since its id is
        // read here.
        setClickIntent(android.R.id.background, new Intent().putExtras(extras));
    }

    public abstract void onButtonClick(int layoutID, Intent clickIntent);

    public abstract void onItemClick(int layoutID, Intent clickIntent);

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void refreshView();

    public abstract void onForceUpdate(Intent updateIntent);

    public abstract void onClickUpdate(Intent clickUpdateIntent);

    public abstract void onAutoUpdate(Intent updateIntent, UpdateCallback updateCallback);

    public void setViewVisibility(int viewId, int visibility) {
        remoteViews.setViewVisibility(viewId, visibility);
    }

    public void setImageViewBitmap(int viewId, Bitmap bitmap) {
        remoteViews.setImageViewBitmap(viewId, bitmap);
    }

    /** An item click on the layout's background, a button click elsewhere. */
    public void setClickIntent(int viewId, Intent intent) {
        // PendingIntent matching ignores extras, and every request code here is 0. Without the
        // data uri, equal intents would share one PendingIntent and keep its first extras. Widget
        // 7's view 42 gets widget:7/42 and so stays distinct.
        intent.setClass(context, FrameWorkWidget.class).putExtra("AW_PROVIDER_CLICK_ID", viewId)
                .setAction(viewId == android.R.id.background ? "AW_PROVIDER_ITEM_CLICK" : "AW_PROVIDER_BUTTON_CLICK")
                .setData(Uri.parse("widget:" + appWidget.getAppWidgetId() + "/" + viewId));
        // FLAG_IMMUTABLE means the sender cannot change the intent when it fires it.
        remoteViews.setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Uses the widget passed in, not the field. NEW_TASK is needed because the context may not be
     * an activity.
     */
    public void handleClick(AppWidget appWidget) {
        context.startActivity(new Intent(context, WebConfigActivity.class).putExtra(EXTRA_APPWIDGET_ID, appWidget.getAppWidgetId())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
