/*
 * Tests the drawer's profile, password and logout items after a seeded user signs in. drawer()
 * signs in at most once per test, keeps that MainActivity in main, fires a navigation item and
 * opens the activity it starts. profile() then waits until the name field is filled, meaning the
 * profile answer was shown. Checks look at field texts, the latest toast, the stored token and
 * whether main or the screen is finishing, with settling or idling the looper before asserting
 * that nothing was sent.
 */
package com.valsato.healthmanager.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valsato.healthmanager.AppTestBase;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.util.ShareData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's 个人信息, 修改密码 and 退出登录, signed in as zhangsan. */
public class ProfileAndPasswordTest extends AppTestBase {

    /**
     * Null until drawer() or a test sets it; JUnit builds a new test object for each test, so
     * every test signs in afresh.
     */
    MainActivity main;

    /** Picks a drawer item and returns the screen it starts. */
    <T extends Activity> T drawer(int item) {
        if (main == null) main = open(login());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // nextStarted() is the activity the drawer item just queued.
        return open(nextStarted());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Polls rather than reading once, because these toasts follow a server answer.
     */
    static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    UserInfoActivity profile() {
        final UserInfoActivity a = drawer(R.id.personal);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-empty name means the profile answer has been handled.
                return text(a, R.id.realnmame).length() > 0;
            }
        });
        return a;
    }

    @Test
    public void theProfileAndAChangedFieldIsStored() {
        UserInfoActivity a = profile();
        assertEquals("张三", text(a, R.id.realnmame));
        assertEquals("46", text(a, R.id.age));
        assertEquals("男", text(a, R.id.sex));
        assertEquals("王建国，刘芳", text(a, R.id.doctor));
        assertEquals("阿三", text(a, R.id.nicknmame));
        assertEquals("110101197801011234", text(a, R.id.idcard));
        assertEquals("13800138001", text(a, R.id.phone));
        assertEquals("zhangsan@example.com", text(a, R.id.email));

        type(a, R.id.phone, "13912345678");
        // With the phone changed, saving sends the update; the success toast and the closing
        // screen follow its answer.
        a.findViewById(R.id.save).performClick();
        waitForToast("修改成功");
        assertTrue(a.isFinishing());

        // Opening the profile again fetches it afresh, so this reads the phone back from the
        // server.
        assertEquals("13912345678", text(profile(), R.id.phone));
    }

    @Test
    public void savingWithNothingChangedSendsNothing() {
        UserInfoActivity a = profile();
        a.findViewById(R.id.save).performClick();
        // settle gives a wrongly sent update time to answer before the checks.
        settle();
        // A sent update would answer 修改成功 and close the screen.
        assertEquals("暂无修改", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void savingBeforeTheProfileArrivedSendsNothing() {
        login();
        // Only created: the profile's answer is not handled yet.
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).create();
        type(c.get(), R.id.phone, "13912345678");
        try {
            c.get().findViewById(R.id.save).performClick();
        } finally {
            // Done in finally so the controller still reaches the visible state if the click
            // throws.
            c.start().resume().visible(); // attached: ButterKnife's click guard is released
        }
        // The toast reports that the profile was not loaded, and nothing is sent.
        assertEquals("个人信息未加载", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void changingThePasswordLogsOutAndTheNewOneIsNeeded() {
        UpdatePwdActivity a = drawer(R.id.updatepwd);
        type(a, R.id.oldpwd, "123456");
        type(a, R.id.newpwd, "abc7890");
        type(a, R.id.newpwdagain, "abc7890");
        // Success starts the login screen, drops the token and finishes main.
        a.findViewById(R.id.updatepwd).performClick();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertNull(ShareData.getShareStringData("authorization"));
        assertTrue(main.isFinishing());

        LoginActivity login = open(next);
        // Opened after the password change, the login screen starts nothing, since no session is
        // stored.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(login, R.id.username, "zhangsan");
        type(login, R.id.pwd, "123456");
        login.findViewById(R.id.login_btn).performClick();
        // The old password is refused by the server, so nothing starts.
        waitForToast("用户名或密码错误");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        idleMainLooper();
        type(login, R.id.pwd, "abc7890");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void differentNewEntriesAndAWrongOldPasswordAreRefused() {
        UpdatePwdActivity a = drawer(R.id.updatepwd);
        type(a, R.id.oldpwd, "123456");
        type(a, R.id.newpwd, "abc7890");
        type(a, R.id.newpwdagain, "abc7891");
        // Mismatched new entries are refused on the spot; the toast shows without waiting.
        a.findViewById(R.id.updatepwd).performClick();
        assertEquals("两次输入不同", ShadowToast.getTextOfLatestToast());
        settle();
        // Had it been sent, the right old password would have changed it and logged out.
        assertEquals("两次输入不同", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        idleMainLooper();
        // With matching entries but a wrong old password, the server refuses; the token stays and
        // main keeps running.
        type(a, R.id.oldpwd, "000000");
        type(a, R.id.newpwdagain, "abc7890");
        a.findViewById(R.id.updatepwd).performClick();
        waitForToast("旧密码错误");
        assertNotNull(ShareData.getShareStringData("authorization"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void logoutAfterItsDialogReturnsToTheLoginScreen() {
        main = open(login());
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.logout, 0);
        // The logout item first shows a confirmation dialog, and the positive button carries out
        // the logout.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否要退出？", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ShareData.getShareStringData("authorization"));
        assertTrue(main.isFinishing());

        // The login screen now stays: nothing signs in by itself.
        open(next);
        // settle gives any automatic sign-in time to queue an activity before the check.
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
