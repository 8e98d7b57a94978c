/*
 * Keeps the application in a static field as a context for code that has none, and sets up LitePal
 * when the process starts.
 */
package com.example.raccoon.dialogwidget.app;

import android.app.*;
import android.content.*;

import org.litepal.*;

public class App extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
    }
}
