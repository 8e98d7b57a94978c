package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.UnpaidAlixPay;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.ColorCaptureActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppPartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void touchedColoursAreListedAndAClickCopiesOne() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(1, 0, Color.BLUE);
        File file = new File(app.getCacheDir(), "two.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ColorCaptureActivity activity = Robolectric.buildActivity(ColorCaptureActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        View image = activity.findViewById(R.id.color_image);
        for (float x : new float[]{0.1f, 0.9f}) {
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * image.getWidth(), 0, 0));
        }
        ((ViewGroup) activity.findViewById(R.id.color_list)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("#FF0000FF", ((ClipboardManager) app.getSystemService(ClipboardManager.class)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("已复制颜色 #FF0000FF", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payAsksTheBoundServiceAndUnbinds() throws Exception {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("alipay", "service"), new UnpaidAlixPay());
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        assertEquals("unpaid", new AlixPayClient(app).pay("order"));
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());

        shadowOf(app).declareActionUnbindable(IAlixPay.class.getName());
        assertNull(new AlixPayClient(app).pay("order"));
    }
}
