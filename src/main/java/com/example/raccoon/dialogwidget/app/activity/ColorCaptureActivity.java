package com.example.raccoon.dialogwidget.app.activity;

import android.app.Activity;

/** Only what ColorCopyListener takes: the screen is left out (see README). */
public class ColorCaptureActivity extends Activity {

    public static class ColorItem {
    }
}
