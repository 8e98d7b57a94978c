/*
 * Click handler that copies a fixed color string to the clipboard and then shows a confirmation
 * message containing that same string.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.ColorCaptureActivity;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;

public class ColorCopyListener implements View.OnClickListener {
    public final String colorText;

    public ColorCopyListener(final ColorCaptureActivity.ColorItem colorItem, final String text) {
        colorText = text;
    }

    @Override
    public void onClick(final View view) {
        // The copy runs before the message, so the text shown always matches what was just placed
        // on the clipboard.
        ClipboardUtil.copyText(colorText);
        FrameWorkWidget.showMessage("已复制颜色 " + colorText);
    }
}
