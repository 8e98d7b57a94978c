package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class BitmapCache {
    private static final Map<String, Bitmap> bitmaps = new HashMap<>();

    public static void put(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    public static Bitmap get(String key) {
        return bitmaps.get(key);
    }
}
