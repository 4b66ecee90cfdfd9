/*
 * Checks that the Health tab opens the body-system screen with a type number and a page address.
 * It does so both from its four buttons and when its embedded body-map page starts loading an
 * organ page. web builds the expected address from the server_web string, and assertOpens reads
 * the next started intent, taking a missing type extra as 0.
 */
package com.valsato.healthmanager.presentation.fragment;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsato.healthmanager.AppTestBase;
import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.presentation.activity.HealthInfoActivity;
import com.valsato.healthmanager.presentation.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Health tab opens a body system's screen from its buttons and from its body-map page. */
public class HealthTabTest extends AppTestBase {

    static String web(String page) {
        return JGApplication.getContext().getString(R.string.server_web) + page;
    }

    static MainActivity healthTab() {
        MainActivity main = open(login());
        main.findViewById(R.id.radio_button_health).performClick();
        // Runs the main looper's pending work so the tab switch has taken effect before its views
        // are used.
        idle();
        return main;
    }

    static void idle() {
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
    }

    static void assertOpens(int type, String page) {
        Intent next = nextStarted();
        assertEquals(HealthInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getIntExtra("WEBVIEW_TYPE", 0));
        assertEquals(web(page), next.getStringExtra("WEBVIEW_URL"));
    }

    @Test
    public void eachButtonOpensItsBodySystem() {
        MainActivity main = healthTab();
        int[] buttons = {R.id.xinnaoweb, R.id.yundongweb, R.id.daixieweb, R.id.huxiweb};
        String[] pages = {"/heart.html", "/muscular.html", "/kidney.html", "/lung.html"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // Types follow the button order, 1 to 4: heart, muscular, kidney, lung.
            assertOpens(i + 1, pages[i]);
            idle();
        }
    }

    @Test
    public void thePageNavigatingToAnOrganOpensItsBodySystem() {
        WebView body = healthTab().findViewById(R.id.body);
        // The test calls the client's onPageStarted directly, so no page is really loaded. The
        // organ-to-type mapping is the same as for the buttons, only listed in a different order.
        WebViewClient client = shadowOf(body).getWebViewClient();
        String[] pages = {"/heart.html", "/lung.html", "/kidney.html", "/muscular.html"};
        int[] types = {1, 4, 3, 2};
        for (int i = 0; i < pages.length; i++) {
            client.onPageStarted(body, web(pages[i]), null);
            assertOpens(types[i], pages[i]);
        }
        // The overview itself stays in the tab.
        client.onPageStarted(body, web("/hotspots.html"), null);
        idle();
        // After the idle, no activity start may be queued for the overview page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
