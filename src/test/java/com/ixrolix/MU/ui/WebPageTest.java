/*
 * Covers WebPageActivity as the help page and the user agreement, reached through settings and the
 * about screen, and also when it is given an empty URL. tap is shared with WebDetailTest: it
 * clicks a view, checks the class of the started intent and builds that activity. web and title
 * are also shared; they read the page's WebView shadow and the toolbar text. The help test checks
 * the progress bar, in-place links and the order of back presses: video first, then page history,
 * then closing the screen.
 */
package com.ixrolix.MU.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.TestSupport;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.util.NoDoubleClickUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /** Taps the view, then builds the screen it starts, checking its class. */
    static <T extends Activity> T tap(Activity from, int id, Class<T> cls) throws Exception {
        // The recorded last-click time is cleared because tap is called several times in quick
        // succession.
        NoDoubleClickUtils.initLastClickTime();
        from.findViewById(id).performClick();
        TestSupport.settle(50);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The android.webkit.WebView under the X5 stand-in. */
    static ShadowWebView web(Activity a) {
        // The WebView is read as the first child of the web_view container, so the layout must
        // keep it at index 0.
        return shadowOf((android.webkit.WebView) ((ViewGroup) a.findViewById(R.id.web_view)).getChildAt(0));
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_mToolbar)).getText().toString();
    }

    @Test
    public void helpPageShowsTitleProgressAndGoesBackThroughItsLinks() throws Exception {
        TestSupport.backend();
        TestSupport.login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(100);
        main.findViewById(R.id.tv_tab_me).performClick();
        AccountSetActivity set = tap(main, R.id.ll_setting, AccountSetActivity.class);
        WebPageActivity help = tap(set, R.id.ll_help, WebPageActivity.class);
        assertEquals("帮助中心", title(help));
        ShadowWebView web = web(help);
        assertEquals(Constants.HELP_URL, web.getLastLoadedUrl());

        ProgressBar bar = help.findViewById(R.id.web_progressbar);
        web.getWebChromeClient().onProgressChanged(null, 40);
        // The bar shows while progress is between 0 and 100, holds the value 40, and is hidden at
        // 100.
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        web.getWebChromeClient().onProgressChanged(null, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // a link opens in place; back returns to the first page, then closes
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(null, "https://help.example/a.html"));
        // Returning true means the link is loaded in the same WebView rather than handed off.
        assertEquals("https://help.example/a.html", web.getLastLoadedUrl());
        web.pushEntryToHistory(Constants.HELP_URL);
        web.pushEntryToHistory("https://help.example/a.html");
        // back from a full-screen video closes it and leaves the page as it was
        web.getWebChromeClient().onShowCustomView(new View(help), () -> { });
        // The first back closes only the video and does not navigate.
        help.onBackPressed();
        assertEquals(View.GONE, help.findViewById(R.id.video_container).getVisibility());
        assertEquals(0, web.getGoBackInvocations());
        help.onBackPressed();
        // The second back is used by the page history, and only the third back finishes the
        // screen.
        assertFalse(help.isFinishing());
        help.onBackPressed();
        assertTrue(help.isFinishing());

        // The settings screen stays usable after the help page closes, so it is tapped again to
        // reach the agreement.
        AboutUsActivity about = tap(set, R.id.ll_aboutus, AboutUsActivity.class);
        WebPageActivity agreement = tap(about, R.id.tv_user_protocol, WebPageActivity.class);
        assertEquals("用户协议", title(agreement));
        assertEquals(Constants.BASE_URL + "page/agreement.html", web(agreement).getLastLoadedUrl());
    }

    @Test
    public void anEmptyUrlSaysSo() throws Exception {
        TestSupport.backend();
        Intent intent = new Intent().putExtra(WebPageActivity.BUNDLE_KEY_URL, "");
        WebPageActivity a = Robolectric.buildActivity(WebPageActivity.class,
                intent.setClassName("com.ixrolix.MU", WebPageActivity.class.getName())).setup().get();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        // An empty URL shows the 参数错误 toast and leaves the default 网页 title.
        assertEquals("网页", title(a));
    }
}
