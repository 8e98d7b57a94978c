package com.example.raccoon.dialogwidget.app.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;

import java.io.IOException;
import java.io.InputStream;

import unnamed.ColorCopyListener;

/**
 * Shows the image that it is opened with; a touch on it lists the touched pixel's colour, and a
 * click on a listed colour copies it.
 */
public class ColorCaptureActivity extends Activity {

    public static class ColorItem {
        public final int color;
        public final String text;

        public ColorItem(int color) {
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
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            finish();
            return;
        }
        image.setImageBitmap(bitmap);
        image.setOnTouchListener((view, event) -> {
            // The inverse of the image matrix maps the touch to the bitmap's pixel.
            Matrix inverse = new Matrix();
            image.getImageMatrix().invert(inverse);
            float[] point = {event.getX(), event.getY()};
            inverse.mapPoints(point);
            int x = (int) point[0], y = (int) point[1];
            if (event.getAction() == MotionEvent.ACTION_DOWN && x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
                ColorItem colorItem = new ColorItem(bitmap.getPixel(x, y));
                TextView item = new TextView(this);
                item.setText(colorItem.text);
                item.setBackgroundColor(colorItem.color);
                item.setTextColor(Color.luminance(colorItem.color) > 0.5f ? Color.BLACK : Color.WHITE);
                item.setOnClickListener(new ColorCopyListener(colorItem, colorItem.text));
                colorList.addView(item);
            }
            return true;
        });
    }
}
