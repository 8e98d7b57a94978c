package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.LitePal;
import org.litepal.LitePalSupport;

/**
 * The record of one placed widget; it travels in intents as AW_PROVIDER_WIDGET_DATA.
 */
public class AppWidget extends LitePalSupport implements Parcelable {
    private long id;
    private int appWidgetId;
    private long updateTime;
    private WidgetFeature widgetFeature;

    /** Finds the record of an app widget id, or creates and saves it with an empty feature. */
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

    public long getId() {
        return id;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(appWidgetId);
        dest.writeLong(updateTime);
        dest.writeLong(widgetFeature.id);
        dest.writeString(widgetFeature.webViewUrl);
        dest.writeString(widgetFeature.cityId);
        dest.writeString(widgetFeature.city);
        dest.writeLong(widgetFeature.weatherUpdateTime);
    }

    public static final Creator<AppWidget> CREATOR = new Creator<AppWidget>() {
        @Override
        public AppWidget createFromParcel(Parcel in) {
            AppWidget appWidget = new AppWidget();
            appWidget.id = in.readLong();
            appWidget.appWidgetId = in.readInt();
            appWidget.updateTime = in.readLong();
            WidgetFeature feature = appWidget.widgetFeature = new WidgetFeature();
            feature.id = in.readLong();
            feature.webViewUrl = in.readString();
            feature.cityId = in.readString();
            feature.city = in.readString();
            feature.weatherUpdateTime = in.readLong();
            return appWidget;
        }

        @Override
        public AppWidget[] newArray(int size) {
            return new AppWidget[size];
        }
    };
}
