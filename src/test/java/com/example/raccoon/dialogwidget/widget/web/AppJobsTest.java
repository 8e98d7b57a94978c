package com.example.raccoon.dialogwidget.widget.web;

import static android.appwidget.AppWidgetManager.*;
import static com.example.raccoon.dialogwidget.widget.web.HomeScreenExample.*;
import static org.junit.Assert.*;

import android.app.*;
import android.content.*;

import com.alipay.android.app.*;
import com.example.raccoon.dialogwidget.*;
import com.example.raccoon.dialogwidget.app.*;
import com.example.raccoon.dialogwidgetx.appwidget.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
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
        place();
        configure(new Intent().putExtra(EXTRA_APPWIDGET_ID, id));
        receive(ACTION_APPWIDGET_UPDATE);
        finishPage();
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
    public void itemClickOpensTheConfigurationThatSavesAndLoadsTheUrl() {
        showPage();
        Object webView = webView();
        click(android.R.id.background);
        assertEquals(id, Shadows.shadowOf(configure(system.getNextStartedActivity())).getResultIntent().getIntExtra(EXTRA_APPWIDGET_ID, 0));
        deliverBroadcast();
        runService();
        assertNotSame(webView, webView());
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
