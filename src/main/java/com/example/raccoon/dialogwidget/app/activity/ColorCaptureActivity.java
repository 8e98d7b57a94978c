package com.example.raccoon.dialogwidget.app.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import unnamed.ColorCopyListener;

/**
 * Shows the image that it is opened with; a touch on it lists the touched pixel's colour, and a
 * click on a listed colour copies it.
 */
public class ColorCaptureActivity extends Activity {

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
        ImageView image = findViewById(R.id.color_image);
        LinearLayout colorList = findViewById(R.id.color_list);
        image.setImageURI(getIntent().getData());
        image.setOnTouchListener((view, event) -> {
            // The image is stretched over the view (fitXY), so a touch scales to the bitmap's pixel.
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            ColorItem colorItem = new ColorItem(bitmap.getPixel((int) event.getX() * bitmap.getWidth() / view.getWidth(),
                    (int) event.getY() * bitmap.getHeight() / view.getHeight()));
            TextView item = new TextView(this);
            item.setText(colorItem.text);
            item.setBackgroundColor(colorItem.color);
            item.setTextColor(Color.luminance(colorItem.color) > 0.5f ? Color.BLACK : Color.WHITE);
            item.setOnClickListener(new ColorCopyListener(colorItem, colorItem.text));
            colorList.addView(item);
            // Not taking the touch: its further events go elsewhere, so each touch captures once.
            return false;
        });
    }
}
