/*
 * Each touch on the image maps the touch point to a pixel of the image's bitmap. It then appends a
 * row to the colour list, painted in that colour and showing its hex text, and hands the row's
 * click to ColorCopyListener.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.app.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.widget.*;

import com.example.raccoon.dialogwidget.*;

import unnamed.*;

/** Shows the image that it is opened with, and lists each touched pixel's colour. */
public class ColorCaptureActivity extends Activity {

    /**
     * Pairs an ARGB colour with its text, eight upper-case hex digits with alpha first, so opaque
     * red 0xFFFF0000 gives "#FFFF0000".
     */
    public static class ColorItem {
        public final int color;
        public final String text;

        ColorItem(int color) {
            this.color = color;
            text = String.format("#%08X", color);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_capture);
        LinearLayout colorList = findViewById(R.id.color_list);
        ImageView image = findViewById(R.id.color_image);
        image.setImageURI(getIntent().getData());
        image.setOnTouchListener((view, event) -> {
            // fitXY stretches the image over the view.
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            // The cast applies to getX alone, so the coordinate is truncated first, then
            // multiplied and divided in int. For example, x 250 in a 500-pixel view over a
            // 100-pixel bitmap gives pixel 50. The drawable must be a BitmapDrawable or the cast
            // throws.
            ColorItem colorItem = new ColorItem(bitmap.getPixel((int) event.getX() * bitmap.getWidth() / view.getWidth(),
                    (int) event.getY() * bitmap.getHeight() / view.getHeight()));
            TextView item = new TextView(this);
            item.setText(colorItem.text);
            item.setBackgroundColor(colorItem.color);
            // Black text on colours with luminance above one half and white otherwise, so the hex
            // text stays readable on any colour.
            item.setTextColor(Color.luminance(colorItem.color) > 0.5f ? Color.BLACK : Color.WHITE);
            item.setOnClickListener(new ColorCopyListener(colorItem, colorItem.text));
            colorList.addView(item);
            return false;
        });
    }
}
