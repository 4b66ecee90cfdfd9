package com.valsato.healthmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.valsato.healthmanager.presentation.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the screens' tests: the stand-in server with its seed data, sign-in as a user does, and waiting for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshServer() {
        StubServer.ensureStarted();
        StubServer.reset();
    }

    /**
     * Android's animation time never runs back, while each test's clock starts anew: read now, it
     * takes this test's clock, or the first scroll would wait for the time an earlier test reached.
     */
    @Before
    public void freshAnimationClock() {
        AnimationUtils.currentAnimationTimeMillis();
    }

    /** ButterKnife re-enables clicks from a Runnable on the main looper: run it before the next test. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in on the login screen and returns the intent of the screen it opens. */
    protected static Intent login(String user, String password) {
        LoginActivity a = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) a.findViewById(R.id.username)).setText(user);
        ((EditText) a.findViewById(R.id.pwd)).setText(password);
        a.findViewById(R.id.login_btn).performClick();
        return nextStarted();
    }

    /** Signs in as the seed user zhangsan (id 1001). */
    protected static Intent login() {
        return login("zhangsan", "123456");
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen started from any context, waiting for server replies that start it. */
    protected static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertNotNull(next[0]);
        return next[0];
    }

    /** Runs the main looper until the condition holds: server replies arrive on other threads. */
    protected static void waitFor(Callable<Boolean> condition) {
        try {
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met within 10 s");
    }

    /** Lets the calls in flight answer, for steps with nothing to wait for. */
    protected static void settle() {
        final long end = System.currentTimeMillis() + 700;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }
}
