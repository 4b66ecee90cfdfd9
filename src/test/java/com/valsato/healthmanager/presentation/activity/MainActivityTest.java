/*
 * Checks MainActivity after a real sign-in. The bottom radio buttons switch the ViewPager, and
 * Back in the health tab's WebView steps through in-page history before closing the activity. The
 * consult WebView hands the stored token to its page script only for the app's own page. Each test
 * opens main from login()'s intent, clicks a tab and idles the main looper so the page change and
 * page loads settle before the checks.
 */
package com.valsato.healthmanager.presentation.activity;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valsato.healthmanager.AppTestBase;
import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.util.ShareData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void theBottomButtonsSwitchTabs() {
        // Opening the intent login() produced means the drawer header shows the signed-in user's
        // name.
        MainActivity a = open(login());
        ViewPager pager = a.findViewById(R.id.container);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("张三", ((TextView) a.findViewById(R.id.drawerusername)).getText().toString());
        int[] buttons = {R.id.radio_button_health, R.id.radio_button_manage, R.id.radio_button_info, R.id.radio_button_home};
        // pages[i] is the pager index expected after clicking buttons[i]. Home comes last, so its
        // click moves from page 3 back to 0 instead of merely staying at the start page.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            idleMainLooper();
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    @Test
    public void backInTheHealthTabWalksBackThroughItsPages() {
        MainActivity a = open(login());
        a.findViewById(R.id.radio_button_health).performClick();
        idleMainLooper();
        WebView body = a.findViewById(R.id.body);
        // The expected URL is built from the server_web string resource, so the test follows that
        // resource rather than a fixed host.
        String hotspots = JGApplication.getContext().getString(R.string.server_web) + "/hotspots.html";
        assertEquals(hotspots, body.getUrl());

        // A link followed inside the page: back goes back in the web view, not out of the app.
        body.loadUrl(hotspots + "#heart");
        // The shadowed WebView keeps no history, so canGoBack is set by hand to stand for the
        // followed link.
        shadowOf(body).setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, shadowOf(body).getGoBackInvocations());
        assertFalse(a.isFinishing());

        // Back on the overview, back leaves.
        body.loadUrl(hotspots);
        // canGoBack is still true on the shadow, yet back now finishes the activity, so the choice
        // rests on the overview URL being shown and not on history alone.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void theConsultPageGetsTheTokenAndAnOutsidePageDoesNot() {
        MainActivity a = open(login());
        a.findViewById(R.id.radio_button_info).performClick();
        idleMainLooper();
        WebView consult = a.findViewById(R.id.web_info);
        String start = "file:///android_asset/healthApp_Android/healthConsult.html";
        assertEquals(start, consult.getUrl());
        WebViewClient client = shadowOf(consult).getWebViewClient();
        // onPageFinished is called by hand because the shadowed WebView does not run its client on
        // load; the token script then shows up as the last loaded URL.
        client.onPageFinished(consult, start);
        assertEquals("javascript:getnztoken('" + ShareData.getShareStringData("authorization") + "')", shadowOf(consult).getLastLoadedUrl());

        // A link followed from the page to another site: its scripts get no token.
        consult.loadUrl("https://www.example.com/");
        // The last loaded URL stays the outside page itself, so no javascript: call carrying the
        // token was issued for it.
        client.onPageFinished(consult, "https://www.example.com/");
        assertEquals("https://www.example.com/", shadowOf(consult).getLastLoadedUrl());
    }
}
