/*
 * Process-wide map from key to bitmap: a put replaces any bitmap under that key, and an unknown
 * key gives null.
 */
package unnamed;

import android.graphics.*;

import java.util.*;

public class BitmapCache {
    private static final HashMap<String, Bitmap> bitmaps = new HashMap<>();

    public static void put(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    public static Bitmap get(String key) {
        return bitmaps.get(key);
    }
}
