/*
 * Database row that ties a home screen widget id to its WidgetFeature settings. of finds or
 * creates the row, and a parcel carries only the id, so the receiving side gets the stored row
 * back through of.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.*;

import org.litepal.*;

/** In a parcel, its app widget id, read back from the database. */
public class AppWidget extends LitePalSupport implements Parcelable {
    private int appWidgetId;
    private long updateTime;
    private WidgetFeature widgetFeature;

    /**
     * Reads the row by id and loads its feature eagerly. When no row exists it saves a new feature
     * first, so the feature has a row id the widget can refer to, then saves the widget. Each call
     * reads the database again.
     */
    public static AppWidget of(int appWidgetId) {
        AppWidget appWidget = LitePal.where("appWidgetId = ?", String.valueOf(appWidgetId)).findFirst(AppWidget.class, true);
        if (appWidget == null) {
            appWidget = new AppWidget();
            appWidget.appWidgetId = appWidgetId;
            appWidget.widgetFeature = new WidgetFeature();
            appWidget.widgetFeature.save();
            appWidget.save();
        }
        return appWidget;
    }

    public static final Creator<AppWidget> CREATOR = new Creator<AppWidget>() {
        @Override
        public AppWidget createFromParcel(Parcel in) {
            // Builds the object from the database, not from the parcel, so changes the sender had
            // not saved do not arrive, updateTime among them.
            return of(in.readInt());
        }

        @Override
        public AppWidget[] newArray(int size) {
            return new AppWidget[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appWidgetId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAppWidgetId() {
        return appWidgetId;
    }

    public WidgetFeature getWidgetFeature() {
        return widgetFeature;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
