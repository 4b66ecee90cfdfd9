package com.valsato.healthmanager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: starts the stand-in server, opens the manifest's launcher activity (the login screen) under Robolectric
 * and prints its view tree. With a user name and password it types them in, presses login and prints the screen
 * that opens. Not a test (its name doesn't end in Test). Run (README):
 * mvn -q test-compile exec:java -Dexec.mainClass=com.valsato.healthmanager.Start -Dexec.classpathScope=test -Dexec.args="zhangsan 123456"
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // Robolectric runs the test in its own class loader: the arguments go through system properties.
        if (args.length == 2) {
            System.setProperty("start.user", args[0]);
            System.setProperty("start.password", args[1]);
        }
        Result r = new JUnitCore().run(Start.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // Robolectric's main thread is not a daemon; exiting also stops the server.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer.ensureStarted();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity login = show(launch);
        String user = System.getProperty("start.user");
        if (user == null) return;
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.pwd)).setText(System.getProperty("start.password"));
        login.findViewById(R.id.login_btn).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            settle(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            System.out.println("-- no screen opened; the login screen now --");
            dump(login.getWindow().getDecorView(), "");
            return;
        }
        show(next);
    }

    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        settle(3000); // lets the screen's server calls answer
        System.out.println("== " + type.getSimpleName() + " ==");
        dump(a.getWindow().getDecorView(), "");
        return a;
    }

    private static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void dump(View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" id/").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" id#").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " (gone)" : " (hidden)");
        System.out.println(sb);
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
