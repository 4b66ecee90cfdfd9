/*
 * Exercises the login screen under Robolectric. The launcher intent opens it, and a good sign-in
 * stores the user id, name and token in ShareData and starts MainActivity with the id as an extra.
 * A refused or incomplete sign-in stores no token and starts nothing, and the trial button signs
 * in as a different account. Each test opens the screen through AppTestBase helpers, then reads
 * the results from ShareData and from the queue of started activities.
 */
package com.valsato.healthmanager.presentation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valsato.healthmanager.AppTestBase;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.util.ShareData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void launcherIsTheLoginScreen() {
        // The launcher intent comes from the package manager rather than being built by class, so
        // this fails if the manifest's launcher entry stops opening the login screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LoginActivity a = open(launch);
        assertEquals(View.VISIBLE, a.findViewById(R.id.username).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.pwd).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_btn).getVisibility());
    }

    @Test
    public void loginStoresTheSignInAndOpensMain() {
        // login() hands back the intent the sign-in started, so its component and extras show what
        // the login click passed on to the next screen.
        Intent main = login();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1001", main.getStringExtra("id"));
        assertEquals("1001", ShareData.getShareStringData("userId"));
        assertEquals("张三", ShareData.getShareStringData("Name"));
        // Only non-emptiness is checked, because the token's value comes from the server.
        assertTrue(ShareData.getShareStringData("authorization").length() > 0);

        // While signed in, the login screen goes straight on, with its fields filled.
        LoginActivity again = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        assertEquals("zhangsan", ((EditText) again.findViewById(R.id.username)).getText().toString());
        // The stored session makes the screen both start MainActivity and finish itself, so the
        // login screen is not left behind it.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        LoginActivity a = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) a.findViewById(R.id.username)).setText("zhangsan");
        ((EditText) a.findViewById(R.id.pwd)).setText("wrong");
        a.findViewById(R.id.login_btn).performClick();
        // The click is answered asynchronously, so the test polls until the latest toast equals
        // the server's refusal text exactly.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the refusal nothing was queued to start and no token was stored.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShareData.getShareStringData("authorization"));
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        LoginActivity a = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) a.findViewById(R.id.username)).setText("zhangsan");
        a.findViewById(R.id.login_btn).performClick();
        // The toast is read straight after the click with no waiting, so the empty password is
        // caught on the UI thread before any request.
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        // settle() gives a request sent by mistake time to store a token or start an activity
        // before the two checks below.
        settle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShareData.getShareStringData("authorization"));
    }

    @Test
    public void tryItSignsInWithTheTrialAccount() {
        LoginActivity a = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The trial button needs no typed fields.
        a.findViewById(R.id.tryit).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The extra 1003 differs from the typed account's 1001, which tells the two sign-ins
        // apart.
        assertEquals("1003", main.getStringExtra("id"));
    }
}
