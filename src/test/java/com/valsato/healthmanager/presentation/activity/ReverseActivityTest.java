/*
 * Tests the booking screen's week grid of a doctor's hourly slots, which is reached from the first
 * row of the doctor list. openBooking opens the screen and waits for the first week. waitForReload
 * must follow every action that loads a week: it records the current adapter in shown, and the
 * next wait only ends once a different adapter object is installed. The grid is read as 9 rows of
 * 8 cells. The top row holds the dates, each other row is one hour, and every row starts with a
 * time-label column, so cell and label turn a day and an hour into adapter positions.
 */
package com.valsato.healthmanager.presentation.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valsato.healthmanager.AppTestBase;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.util.CommonUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Doctor 王建国 (2001): zhangsan holds his slot in 2 days at 10:00; done ones 3 days ago at 14:00 and 10 days ago. */
public class ReverseActivityTest extends AppTestBase {

    static final long DAY = 24 * 3600 * 1000L;

    ReverseActivity screen;
    RecyclerView grid;
    /**
     * The adapter seen at the last reload. It is null before the first one, so the first wait only
     * needs any adapter to be set.
     */
    RecyclerView.Adapter<?> shown;

    /** From the home tile's doctor list, the first row's booking button. */
    void openBooking() {
        RecyclerView doctors = new DoctorsTest().openDoctors(false);
        DoctorsTest.row(doctors, 0).findViewById(R.id.reserve).performClick();
        Intent booking = nextStarted();
        screen = open(booking);
        grid = screen.findViewById(R.id.reverse_recyclerview);
        waitForReload();
    }

    /** Waits until a week's answer replaces the grid's adapter, and lays the whole grid out. */
    void waitForReload() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter() != shown;
            }
        });
        shown = grid.getAdapter();
        // An exact 720 by 4000 pixel measure and layout gives every one of the 72 cells a view
        // holder. Without it, findViewHolderForAdapterPosition returns null for cells that were
        // never laid out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 4000);
    }

    /** The cell of day (0 = first shown) and hour, or of the header row when hour is 0. */
    TextView cell(int day, int hour) {
        // An hour missing from the list gives indexOf -1 and so falls to the header row. Example:
        // day 2, hour 10 is row 2, at position 2 * 8 + 2 + 1 = 19; the +1 skips the label column.
        int row = hour == 0 ? 0 : Arrays.asList(9, 10, 11, 13, 14, 15, 16, 17).indexOf(hour) + 1;
        return grid.findViewHolderForAdapterPosition(row * 8 + day + 1).itemView.findViewById(R.id.reverse_state);
    }

    String label(int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.reverse_state)).getText().toString();
    }

    String at(int day, int hour) {
        return cell(day, hour).getText().toString();
    }

    /** Taps a cell, checks its dialog names the slot, and confirms it. */
    void confirm(int day, int hour, String title) {
        cell(day, hour).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, dialog.getTitleView().getText().toString());
        // The slot start as the dialog should print it: the date day days from now, then for hour
        // 9 the text " 09:00".
        String start = CommonUtil.getAfterTime(System.currentTimeMillis(), day) + String.format(" %02d:00", hour);
        assertTrue(dialog.getContentView().getText().toString().contains(start));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Calling equals on the expected text keeps a null latest toast from throwing.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void theWeekShowsTheDoctorsSlots() {
        openBooking();
        long now = System.currentTimeMillis();
        assertEquals("日期", label(0));
        assertEquals("9:00-10:00", label(8));
        assertEquals("13:00-14:00", label(4 * 8));
        for (int d = 0; d < 7; d++) {
            assertEquals(CommonUtil.getAfterTime(now, d), at(d, 0));
        }
        // 9 rows times 8 columns.
        assertEquals(72, grid.getAdapter().getItemCount());
        assertEquals("取消", at(2, 10));
        assertEquals("预约", at(1, 9));
        assertEquals("预约", at(6, 17));
        // Today's first slot counts as expired once the clock has reached 9:00, so the expected
        // text follows the current hour.
        boolean begun = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 9;
        assertEquals(begun ? "过期" : "预约", at(0, 9));
    }

    @Test
    public void bookingAFreeSlotAndCancellingABookedOne() {
        openBooking();
        // Booking tomorrow's free 9:00 slot turns it into a cancel cell. Cancelling the seeded
        // slot then frees it again, while the new booking stays.
        confirm(1, 9, "预约");
        waitForToast("预约成功");
        waitForReload();
        assertEquals("取消", at(1, 9));

        confirm(2, 10, "取消预约");
        waitForToast("取消预约成功");
        waitForReload();
        assertEquals("预约", at(2, 10));
        assertEquals("取消", at(1, 9));
    }

    @Test
    public void previousAndNextWeek() {
        openBooking();
        long now = System.currentTimeMillis();
        screen.findViewById(R.id.nextweek).performClick();
        waitForReload();
        assertEquals(CommonUtil.getAfterTime(now, 7), at(0, 0));
        assertEquals(CommonUtil.getAfterTime(now, 13), at(6, 0));
        assertEquals("预约", at(0, 9));

        // Runs the work that the last reload left queued on the main thread before the next tap.
        idleMainLooper();
        screen.findViewById(R.id.beforeweek).performClick();
        waitForReload();
        assertEquals(CommonUtil.getAfterTime(now, 0), at(0, 0));
        assertEquals("取消", at(2, 10));

        idleMainLooper();
        screen.findViewById(R.id.beforeweek).performClick();
        waitForReload();
        assertEquals(CommonUtil.getAfterTime(now, -7), at(0, 0));
        // Day 4 of the week that starts 7 days back is 3 days ago. That day holds the seeded
        // finished 14:00 slot, and its 9:00 cell is past.
        assertEquals("完成", at(4, 14));
        assertEquals("过期", at(4, 9));

        // The weeks before the seed's first slot (14 days back) are empty: shown, and passed like the others.
        for (int week = 2; week <= 5; week++) {
            idleMainLooper();
            screen.findViewById(R.id.beforeweek).performClick();
            waitForReload();
            assertEquals(CommonUtil.getAfterTime(now, -7 * week), at(0, 0));
        }
        assertEquals("无预约消息", ShadowToast.getTextOfLatestToast());
    }
}
