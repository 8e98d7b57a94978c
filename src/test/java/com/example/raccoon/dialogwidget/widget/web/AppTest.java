/*
 * Robolectric tests that drive the app as a user would: a placed widget, its clicks, the url
 * screen, colour capture, and payment against an in-process pay service. The helpers replay each
 * step by hand. They deliver the newest recorded broadcast to the provider and run the next
 * started service. They keep the current widget id in id, which each helper reads.
 */
package com.example.raccoon.dialogwidget.widget.web;

import static android.appwidget.AppWidgetManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.alipay.android.app.*;
import com.example.raccoon.dialogwidget.*;
import com.example.raccoon.dialogwidget.app.*;
import com.example.raccoon.dialogwidget.app.activity.*;
import com.example.raccoon.dialogwidget.widget.web.service.*;
import com.example.raccoon.dialogwidgetx.appwidget.*;

import java.io.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import unnamed.*;

/** The app in its host, whose part (launcher, system, WebView engine) is played here. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Robolectric's shadow of the application records sent broadcasts and started services and
     * activities, which the helpers replay.
     */
    private final ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
    private int id;

    /**
     * Finds a view in the layout that the shadow manager last rendered for widget id.
     */
    private View widget(int viewId) {
        return shadowOf(getInstance(App.context)).getViewFor(id).findViewById(viewId);
    }

    private void deliverBroadcast() {
        // Only the newest broadcast is delivered, by calling onReceive directly on a new provider.
        new FrameWorkWidget().onReceive(App.context, system.getBroadcastIntents().get(system.getBroadcastIntents().size() - 1));
    }

    private void runService() {
        // Takes the next recorded service start and runs its intent in a WebDataSource with start
        // id 1.
        Robolectric.buildService(WebDataSource.class, system.getNextStartedService()).create().startCommand(0, 1);
    }

    private void click(int viewId) {
        // One click replays the whole path: the view click, the broadcast it records, then the
        // service that follows.
        widget(viewId).performClick();
        deliverBroadcast();
        runService();
    }

    /**
     * Walks the setup path. A background click opens WebConfigActivity, the url is typed and
     * submitted, and the forced update and its service run. The WebView then gets a 500 by 300
     * frame before its load is marked finished.
     */
    private WebView setUrl(String url) {
        widget(android.R.id.background).performClick();
        deliverBroadcast();
        WebConfigActivity activity = Robolectric.buildActivity(WebConfigActivity.class, system.getNextStartedActivity()).setup().get();
        // WebConfigActivity's only view is the EditText it sets as content, so it is the first
        // child.
        TextView text = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        text.setText(url);
        // Fires the editor action listener that saves the url.
        text.onEditorAction(0);
        deliverBroadcast();
        runService();
        WebView webView = WebDataSource.webViews.get(id);
        webView.setRight(500);
        webView.setBottom(300);
        // Robolectric loads no pages, so the test calls the client's onPageFinished itself, as the
        // engine would.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        return webView;
    }

    /**
     * Puts the widget's state in one string, so a failed assertion shows every part at once.
     */
    private String shows(String step) {
        String shows = step + ": image " + (widget(R.id.item_web_image).getVisibility() == View.VISIBLE) + ", placeholder " + (widget(R.id.item_web_gas).getVisibility() == View.VISIBLE)
                + ", image set " + (((ImageView) widget(R.id.item_web_image)).getDrawable() != null);
        System.out.println(shows);
        return shows;
    }

    @Test
    public void homeScreen() {
        // Places a widget with this layout through the shadow manager and keeps its new id.
        id = shadowOf(getInstance(App.context)).createWidget(FrameWorkWidget.class, R.layout.weather_widget_me);
        Bundle options = new Bundle();
        options.putInt(OPTION_APPWIDGET_MIN_WIDTH, 250);
        // A 250 by 180 dp size, read by getWidgetSize as width and height.
        options.putInt(OPTION_APPWIDGET_MAX_HEIGHT, 180);
        getInstance(App.context).updateAppWidgetOptions(id, options);
        // Runs the service that placing the widget started.
        runService();
        assertEquals("placed: image false, placeholder true, image set false", shows("placed"));
        assertNull(ShadowToast.getTextOfLatestToast());
        // With no url stored, a title click only shows a toast asking for one.
        click(R.id.item_web_title);
        assertEquals("请先配置url地址", ShadowToast.getTextOfLatestToast());
        WebView webView = setUrl("https://example.com/");
        assertEquals("url saved: image true, placeholder false, image set true", shows("url saved"));
        // After a url is saved, the next title click must keep the same WebView but store a new
        // capture under the same key.
        Object capture = BitmapCache.get(id + "_web_widget_img_key");
        click(R.id.item_web_title);
        assertSame(webView, WebDataSource.webViews.get(id));
        assertNotSame(capture, BitmapCache.get(id + "_web_widget_img_key"));
        // A reload click instead replaces the WebView, and a new url set afterwards is what the
        // new one loads.
        click(R.id.item_web_reload);
        assertNotSame(webView, WebDataSource.webViews.get(id));
        assertEquals("https://example.org/", shadowOf(setUrl("https://example.org/")).getLastLoadedUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void touchedColoursAreListedAndAClickCopiesOne() {
        Uri image = Uri.fromFile(new File("src/test/resources/red-blue.png"));
        ColorCaptureActivity activity = Robolectric.buildActivity(ColorCaptureActivity.class, new Intent(null, image)).setup().get();
        View imageView = activity.findViewById(R.id.color_image);
        // Action 0 is ACTION_DOWN. The two touches land near the left and right ends of the top
        // row.
        imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        imageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, imageView.getWidth() - 1, 1, 0));
        ((ViewGroup) activity.findViewById(R.id.color_list)).getChildAt(2).performClick();
        // Runs what the click posted to the main looper before the clipboard and toast are
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals("#FF0000FF", App.context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("已复制颜色 #FF0000FF", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payAsksTheBoundServiceAndUnbindsOrReturnsWhenNoneBinds() throws Exception {
        // Any bind gets the in-process UnpaidAlixPay, and onServiceConnected runs inside
        // bindService, so the connection exists before pay starts waiting.
        system.setComponentNameAndServiceForBindService(null, new UnpaidAlixPay());
        system.setBindServiceCallsOnServiceConnectedDirectly(true);
        assertEquals("unpaid", new AlixPayClient(App.context).pay(""));
        // The finally block unbinds the one connection.
        assertEquals(1, system.getUnboundServiceConnections().size());
        // Once the action is declared unbindable, bindService returns false and pay gives null.
        system.declareActionUnbindable(IAlixPay.class.getName());
        assertNull(new AlixPayClient(App.context).pay(""));
    }
}
