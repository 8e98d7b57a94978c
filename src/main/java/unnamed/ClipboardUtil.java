/*
 * Puts text on the system clipboard as one plain-text clip, using the text itself as the clip's
 * label.
 */
package unnamed;

import android.content.*;

import com.example.raccoon.dialogwidget.app.*;

public class ClipboardUtil {
    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) App.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
