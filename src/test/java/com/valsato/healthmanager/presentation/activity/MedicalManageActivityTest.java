/*
 * Tests the medical task list reached from the home tab's medical tile. It covers the past week's
 * rows, the undone, done or overdue state each row shows, marking a task done, row reuse across
 * task kinds, and loading an earlier week by scrolling to the end. Helpers open the screen and
 * wait for its task list, draw a row through the adapter without a reused view, and report which
 * state view is visible. One test shifts the default time zone and resets the stub server;
 * restoreZone puts the zone back after every test.
 */
package com.valsato.healthmanager.presentation.activity;

import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.valsato.healthmanager.AppTestBase;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.ScreenChecks.Reply;
import com.valsato.healthmanager.domain.http.api.main.ManageClient;
import com.valsato.healthmanager.domain.http.request.main.ManageRequest;
import com.valsato.healthmanager.domain.http.response.manage.ManageResponse;
import com.valsato.healthmanager.domain.http.response.manage.ManageResponse.TasksBean;
import com.valsato.healthmanager.util.CommonUtil;
import com.valsato.healthmanager.util.ShareData;

import org.junit.After;
import org.junit.Test;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static com.valsato.healthmanager.ScreenChecks.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MedicalManageActivityTest extends AppTestBase {

    /**
     * Index order gives state() its codes: 0 undone, 1 done, 2 overdue, the same codes the tests
     * derive from a task's status.
     */
    private static final int[] STATES = {R.id.medicalmanage_undone, R.id.medicalmanage_done, R.id.medicalmanage_overdue};

    /**
     * Set only by the test that moves the default zone; null means there is nothing to restore.
     */
    private TimeZone zone;

    @After
    public void restoreZone() {
        if (zone != null) {
            TimeZone.setDefault(zone);
        }
    }

    /** From the home tab's medical tile. */
    private static MedicalManageActivity medical(MainActivity home) {
        tap(home.findViewById(R.id.notify_container1));
        final MedicalManageActivity a = open(nextStarted());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // a.list stays null until the first answer is handled, so non-null means the rows
                // are ready.
                return a.list != null;
            }
        });
        return a;
    }

    /** The row as the list draws it. */
    private static View row(MedicalManageActivity a, int i) {
        ListView list = a.findViewById(R.id.medicalmanage_list);
        // Passing null as convertView forces a freshly built row, so the result does not depend on
        // which views the ListView already holds.
        return list.getAdapter().getView(i, null, list);
    }

    /** Which of undone, done, overdue the row shows. */
    private static int state(View row) {
        int shown = -1;
        for (int s = 0; s < STATES.length; s++) {
            if (row.findViewById(STATES[s]).getVisibility() == View.VISIBLE) {
                // Only one state view may be visible, and a second visible one fails here; -1
                // comes back when none is visible.
                assertEquals(-1, shown);
                shown = s;
            }
        }
        return shown;
    }

    @Test
    public void showsThePastWeeksMedicalTasks() {
        MedicalManageActivity a = medical(open(login()));
        // two a day, from seven days ago to today, newest first
        assertEquals(16, a.list.size());
        String from = CommonUtil.oneWeekEarlyTime();
        long now = System.currentTimeMillis();
        for (int i = 0; i < a.list.size(); i++) {
            TasksBean t = a.list.get(i);
            View row = row(a, i);
            // Start times must strictly decrease: newest first, and no two tasks share a start.
            assertTrue(i == 0 || t.getStartTime() < a.list.get(i - 1).getStartTime());
            assertTrue(format("yyyy-MM-dd", t.getStartTime()).compareTo(from) >= 0);
            assertEquals(format("yyyy-MM-dd HH:mm", t.getStartTime()), shown(row, R.id.medicalmanage_starttime));
            assertEquals(format("HH:mm", t.getEndTime()), shown(row, R.id.medicalmanage_endtime));
            assertEquals(t.getBizDesc(), shown(row, R.id.medicalmanage_content));
            // Status 1 expects done (1), and status 0 with its end time not yet passed expects
            // undone (0). Anything else expects overdue (2), so a status-0 task that ended an hour
            // ago counts as overdue.
            int want = t.getStatus() == 1 ? 1 : t.getStatus() == 0 && now <= t.getEndTime() ? 0 : 2;
            assertEquals(want, state(row));
        }
        // The newest task is today's at 20:00.
        assertEquals(format("yyyy-MM-dd", now) + " 20:00", shown(row(a, 0), R.id.medicalmanage_starttime));
        assertEquals("睡前测量血压并记录", shown(row(a, 0), R.id.medicalmanage_content));
    }

    @Test
    public void aTaskMarkedDoneStaysDone() {
        // where it is early afternoon now, today's 20:00 task is still to be done
        zone = TimeZone.getDefault();
        // The offset puts local time at 14:00. At 09:00 UTC, 14 - 9 = 5 gives GMT+05:00, and %+03d
        // always writes a sign and two digits. UTC hours 0 to 23 map to offsets from +14 down to
        // -09.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", 14 - utcHour)));
        // The reset runs after the zone change, so the server state is rebuilt with the shifted
        // default zone in effect.
        StubServer.reset();

        MainActivity home = open(login());
        MedicalManageActivity a = medical(home);
        ListView list = a.findViewById(R.id.medicalmanage_list);
        // Laying out gives the list a drawn child 0, the very view the click below changes.
        layOut(list);
        View row = list.getChildAt(0);
        assertEquals(0, state(row));
        long id = a.list.get(0).getId();
        row.findViewById(R.id.medicalmanage_undone).performClick();
        // The visible row flips to done at once, without waiting for the server.
        assertEquals(1, state(row));
        // scrolled out of view and back
        assertEquals(1, state(row(a, 0)));
        // settle lets the request reach the server before the screen is reopened.
        settle();

        MedicalManageActivity again = medical(home);
        // The same task id comes first on the new screen, so its done state was read back from the
        // server.
        assertEquals(id, again.list.get(0).getId());
        assertEquals(1, state(row(again, 0)));
    }

    /** A task of another kind among the medical ones (here a sport task) gets a row that keeps nothing of the row's last task. */
    @Test
    public void aRowOfAnotherKindOfTaskKeepsNothingOfItsLastTask() {
        MedicalManageActivity a = medical(open(login()));
        ManageRequest request = new ManageRequest();
        request.setStarttime(CommonUtil.oneWeekEarlyTime());
        request.setEndtime(CommonUtil.dateToYMD(System.currentTimeMillis()));
        Reply<ManageResponse> sport = new Reply<>();
        new ManageClient().getSportmanageList(request, sport);
        // A sport task is slipped in at position 1 among the medical tasks.
        a.list.add(1, sport.get().getTasks().get(0));
        ListView list = a.findViewById(R.id.medicalmanage_list);
        View fresh = row(a, 1);
        // Row 1 is drawn once fresh and once reusing row 0's view; both must show the same texts
        // and state, and the reused one must drop row 0's click listener.
        View recycled = list.getAdapter().getView(1, row(a, 0), list);
        for (int id : new int[]{R.id.medicalmanage_starttime, R.id.medicalmanage_content, R.id.medicalmanage_endtime}) {
            assertEquals(shown(fresh, id), shown(recycled, id));
        }
        assertEquals(state(fresh), state(recycled));
        assertFalse(recycled.findViewById(R.id.medicalmanage_undone).hasOnClickListeners());
    }

    /** The user scrolls to the last row and lets go; the next page is asked for a second later. */
    private static ListView scrollToTheEnd(MedicalManageActivity a) {
        ListView list = a.findViewById(R.id.medicalmanage_list);
        // Layout runs before and after setSelection so the list has children and then positions
        // them at the last row.
        layOut(a.findViewById(R.id.medicalmanage_refresh));
        list.setSelection(a.list.size() - 1);
        layOut(a.findViewById(R.id.medicalmanage_refresh));
        // A touch-scroll followed by idle, delivered while the last row is showing, is what makes
        // the scroll listener ask for more.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The request is posted with a delay, and idling the main looper for one second lets it
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list;
    }

    @Test
    public void loadingMoreAddsTheWeekBefore() {
        final MedicalManageActivity a = medical(open(login()));
        final int first = a.list.size();
        long oldest = a.list.get(first - 1).getStartTime();
        ListView list = scrollToTheEnd(a);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.list.size() > first;
            }
        });
        // the seven days before the oldest row's day, two a day, newest first
        assertEquals(14, a.list.size() - first);
        String weekBefore = format("yyyy-MM-dd", oldest - 7 * 24 * 3600 * 1000L);
        for (int i = first; i < a.list.size(); i++) {
            long start = a.list.get(i).getStartTime();
            // The first new row must be older than the last old one, so newest-first order carries
            // across pages.
            assertTrue(start < (i == first ? oldest : a.list.get(i - 1).getStartTime()));
            assertTrue(format("yyyy-MM-dd", start).compareTo(weekBefore) >= 0);
        }
        // A successful page leaves no loading footer behind.
        assertTrue(shadowOf(list).getFooterViews().isEmpty());
    }

    @Test
    public void aFailedLoadMoreStopsLoading() {
        MedicalManageActivity a = medical(open(login()));
        int first = a.list.size();
        // the session ended meanwhile: the server refuses the next page
        ShareData.setShareStringData("authorization", "expired");
        final ListView list = scrollToTheEnd(a);
        // The footer shows while the request is out, then the test waits for the failure to remove
        // it and checks the list did not grow.
        assertFalse(shadowOf(list).getFooterViews().isEmpty());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(list).getFooterViews().isEmpty();
            }
        });
        assertEquals(first, a.list.size());
    }
}
