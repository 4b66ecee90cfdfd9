/*
 * Checks the doctors' list under Robolectric, from login to the screens each row opens. Each test
 * reaches DoctorListActivity, waits until its RecyclerView has an adapter, and then reads rows.
 * openDoctors also measures and lays out the list at a fixed size, so that row can fetch bound
 * holders and text can read one of their TextViews. The tests check row contents and photos, a
 * photo answer that arrives after its holder was rebound, and the intents that the chat and
 * reserve buttons start.
 */
package com.valsato.healthmanager.presentation.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanterel.zylchathelps.activity.ChatActivity;
import com.valsato.healthmanager.AppTestBase;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.presentation.adapter.DoctorsAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DoctorsTest extends AppTestBase {

    /** The doctors' list as a user opens it: the home tile, or the manage tab's 我的医生 row. */
    RecyclerView openDoctors(boolean fromManageTab) {
        MainActivity main = open(login());
        // Lets the main screen finish its queued work before a tab or tile is clicked.
        idleMainLooper();
        if (fromManageTab) {
            main.findViewById(R.id.radio_button_manage).performClick();
            idleMainLooper();
            main.findViewById(R.id.layout_doctor).performClick();
        } else {
            main.findViewById(R.id.notify_container4).performClick();
        }
        // The click only records a started intent, so the list screen is built from that intent
        // here rather than opened by the click.
        Intent list = nextStarted();
        assertEquals(DoctorListActivity.class.getName(), list.getComponent().getClassName());
        final RecyclerView rv = open(list).findViewById(R.id.doctors);
        // The adapter is only set some time after setup, so reading rows before it exists would
        // fail.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter() != null;
            }
        });
        // Outside a window the list is never laid out, and findViewHolderForAdapterPosition would
        // return null; the 4000-pixel exact height gives the rows room to be bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        // Throws a NullPointerException for a position that has no bound holder after the layout
        // in openDoctors.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsEachDoctorWithDetailsAndPhoto() {
        RecyclerView rv = openDoctors(false);
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("王建国", text(first, R.id.pname));
        assertEquals("主任医师 心血管内科 ", text(first, R.id.departmentName));
        assertEquals("医院：北京协和医院", text(first, R.id.hospitalName));
        assertEquals("专长：高血压、冠心病、心律失常", text(first, R.id.professional));
        assertEquals("简介：从事心血管内科临床工作二十余年", text(first, R.id.intro));
        assertEquals("刘芳", text(row(rv, 1), R.id.pname));
        assertEquals("医院：北京大学第一医院", text(row(rv, 1), R.id.hospitalName));

        // Each row's photo is the picture /user/showavatar serves for that doctor (a blue square).
        for (int i = 0; i < 2; i++) {
            final ImageView pic = row(rv, i).findViewById(R.id.pic_zhuanjia);
            // Photos are fetched separately from the list data, so the row is polled until the
            // image view holds a bitmap.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return pic.getDrawable() instanceof BitmapDrawable;
                }
            });
            Drawable d = pic.getDrawable();
            // Compares one pixel of the loaded bitmap with the colour the photo is expected to
            // have.
            assertEquals(0xFF1E88E5, ((BitmapDrawable) d).getBitmap().getPixel(1, 1));
        }
    }

    @Test
    public void aPhotoArrivingAfterItsRowWasReusedIsNotShown() throws InterruptedException {
        login();
        // Opens the list directly by intent, because this test only needs the adapter, not the
        // navigation.
        final RecyclerView rv = open(new Intent(RuntimeEnvironment.getApplication(), DoctorListActivity.class)).findViewById(R.id.doctors);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter() != null;
            }
        });
        settle();
        DoctorsAdapter adapter = (DoctorsAdapter) rv.getAdapter();
        // A holder created by hand is not laid out by the RecyclerView, so the test alone controls
        // when it is bound and rebound.
        DoctorsAdapter.ViewHolder holder = adapter.createViewHolder(rv, 0);
        final ImageView pic = holder.itemView.findViewById(R.id.pic_zhuanjia);
        // Clears the main looper first, so that the wait below only ends on the task queued by the
        // bind.
        idleMainLooper();
        adapter.bindViewHolder(holder, 0);
        // 王建国's photo is answered, and the row is reused for 刘芳 before that answer is handled.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        adapter.bindViewHolder(holder, 1);
        // Runs only that stale answer; the holder now shows position 1, so its bitmap must not be
        // set.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(pic.getDrawable() instanceof BitmapDrawable);
        // The photo for the rebound position still arrives afterwards.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pic.getDrawable() instanceof BitmapDrawable;
            }
        });
        assertEquals("刘芳", text(holder.itemView, R.id.pname));
    }

    @Test
    public void eachRowOpensTheChatAndTheBooking() {
        // Takes the manage tab route, so both routes in openDoctors are covered across the tests.
        RecyclerView rv = openDoctors(true);
        View second = row(rv, 1);
        second.findViewById(R.id.chat).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The doctor id is passed as a string extra, not an int.
        assertEquals("2002", chat.getStringExtra("doctorid"));
        assertEquals("刘芳", chat.getStringExtra("doctorname"));

        second.findViewById(R.id.reserve).performClick();
        Intent reserve = nextStarted();
        assertEquals(ReverseActivity.class.getName(), reserve.getComponent().getClassName());
        assertEquals("2002", reserve.getStringExtra("doctorid"));
    }
}
