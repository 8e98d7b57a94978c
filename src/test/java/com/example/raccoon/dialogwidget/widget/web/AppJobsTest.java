package com.example.raccoon.dialogwidget.widget.web;

import static android.appwidget.AppWidgetManager.*;
import static com.example.raccoon.dialogwidget.widget.web.HomeScreenExample.*;
import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.*;
import android.view.*;

import com.alipay.android.app.*;
import com.example.raccoon.dialogwidget.*;
import com.example.raccoon.dialogwidget.app.*;
import com.example.raccoon.dialogwidget.app.activity.*;
import com.example.raccoon.dialogwidget.app.db.*;
import com.example.raccoon.dialogwidgetx.appwidget.*;

import java.io.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    private void receive(String action) {
        new FrameWorkWidget().onReceive(App.context, new Intent(action).putExtra(EXTRA_APPWIDGET_ID, id).putExtra(EXTRA_APPWIDGET_IDS, new int[]{id}));
        runService();
    }

    private void click(int viewId) {
        widgetView(viewId).performClick();
        deliverBroadcast();
        runService();
    }

    @Test
    public void updateShowsTheCapturedPage() {
        showPage();
        assertTrue(visible(R.id.item_web_image));
        assertFalse(visible(R.id.item_web_gas));
    }

    @Test
    public void titleRecapturesTheKeptPageAndReloadLoadsItAnew() {
        showPage();
        Object webView = webView(), capture = BitmapCache.get(id + "_web_widget_img_key");
        click(R.id.item_web_title);
        assertSame(webView, webView());
        assertNotSame(capture, BitmapCache.get(id + "_web_widget_img_key"));
        click(R.id.item_web_reload);
        assertNotSame(webView, webView());
    }

    @Test
    public void missingUrlToastsOnlyForUserUpdates() {
        place();
        receive(ACTION_APPWIDGET_UPDATE);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(visible(R.id.item_web_gas));
        receive("AW_PROVIDER_CLICK_UPDATE");
        assertEquals("请先配置url地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemClickOpensTheConfigurationThatSavesTheUrl() {
        place();
        click(android.R.id.background);
        assertEquals(id, Shadows.shadowOf(configure(system.getNextStartedActivity())).getResultIntent().getIntExtra(EXTRA_APPWIDGET_ID, 0));
        assertEquals(URL, AppWidget.of(id).getWidgetFeature().getWebViewUrl());
        deliverBroadcast();
        assertEquals("AW_PROVIDER_FORCE_UPDATE", system.getNextStartedService().getAction());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void touchedColoursAreListedAndAClickCopiesOne() throws Exception {
        File file = new File(App.context.getCacheDir(), "image.png");
        Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        Activity activity = Robolectric.buildActivity(ColorCaptureActivity.class, new Intent(null, Uri.fromFile(file))).setup().get();
        View image = activity.findViewById(R.id.color_image);
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, image.getWidth() - 1, 1, 0));
        ((ViewGroup) activity.findViewById(R.id.color_list)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("#FF0000FF", App.context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("已复制颜色 #FF0000FF", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payAsksTheBoundServiceAndUnbindsOrReturnsWhenNoneBinds() throws Exception {
        place();
        system.setComponentNameAndServiceForBindService(null, new UnpaidAlixPay());
        system.setBindServiceCallsOnServiceConnectedDirectly(true);
        assertEquals("unpaid", new AlixPayClient(App.context).pay(""));
        assertEquals(1, system.getUnboundServiceConnections().size());
        system.declareActionUnbindable(IAlixPay.class.getName());
        assertNull(new AlixPayClient(App.context).pay(""));
    }
}
