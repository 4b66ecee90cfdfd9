package com.valsato.healthmanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.valsato.healthmanager.domain.http.Callback2;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;

import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the task screens' tests share: what views show, lists laid out, dates, server replies. */
public final class ScreenChecks {

    /** A TextView's text, or another view's content description (CompletedView, CompletedBarView). */
    public static String shown(View root, int id) {
        View v = root.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : String.valueOf(v.getContentDescription());
    }

    public static String shown(Activity a, int id) {
        return shown(a.getWindow().getDecorView(), id);
    }

    /** Waits until the view shows the text (on timeout, says what it shows). */
    public static void waitShown(final View root, final int id, final String text) {
        try {
            AppTestBase.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(shown(root, id));
                }
            });
        } catch (AssertionError e) {
            assertEquals(text, shown(root, id));
            throw e;
        }
    }

    public static void waitShown(Activity a, int id, String text) {
        waitShown(a.getWindow().getDecorView(), id, text);
    }

    /** Waits until a reply has come to the main looper, and a little more for its fellows, without handling them. */
    public static void waitQueued() {
        try {
            for (long end = System.currentTimeMillis() + 10000; shadowOf(Looper.getMainLooper()).isIdle(); Thread.sleep(20)) {
                assertTrue("no reply within 10 s", System.currentTimeMillis() < end);
            }
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap; ButterKnife's click guard is released before the next. */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the view out large, so that every row of a list exists. */
    public static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** Today moved back by n days (forward for negative n), at the present time of day. */
    public static Calendar daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return c;
    }

    public static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(millis);
    }

    public static String ymd(Calendar c) {
        return format("yyyy-MM-dd", c.getTimeInMillis());
    }

    /** In the date dialog just opened: sets the day and confirms. */
    public static void pickDate(Calendar day) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = picker(dialog.getWindow().getDecorView());
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DatePicker picker(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker found = picker(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof DatePicker ? (DatePicker) v : null;
    }

    /** A callback for the app's own clients that a test can wait on. */
    public static class Reply<T> extends Callback2<T> {
        private T value;
        private RetrofitError error;
        private boolean done;

        @Override
        public void onSuccess(T t, Response response) {
            value = t;
            done = true;
        }

        @Override
        public void onFailure(RetrofitError e) {
            error = e;
            done = true;
        }

        public T get() {
            AppTestBase.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return done;
                }
            });
            if (error != null) {
                throw new AssertionError(error);
            }
            return value;
        }
    }
}
