package com.valsato.healthmanager.presentation.activity;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.valsato.healthmanager.AppTestBase;
import com.valsato.healthmanager.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static com.valsato.healthmanager.ScreenChecks.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SportsManagerActivityTest extends AppTestBase {

    /** The seed's two daily plans: title, content, advice, the advised sports. */
    private static final String[][] PLANS = {
            {"有氧运动", "提高心肺功能，帮助控制血压", "每天快走或慢跑30分钟以上，心率保持在最大心率的60%~70%，运动前后充分热身和放松。",
                    "快走", "慢跑"},
            {"力量训练", "增强肌肉力量，改善代谢", "每周3次力量训练，每次20分钟，动作缓慢，避免憋气。", "深蹲", "平板支撑"}};

    /** From the home tab's sport tile. */
    private static SportsManagerActivity sports(MainActivity home) {
        tap(home.findViewById(R.id.notify_container3));
        final SportsManagerActivity a = open(nextStarted());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.titleAdapter.getData().size() > 0;
            }
        });
        return a;
    }

    private static View tab(SportsManagerActivity a, int i) {
        layOut(a.titlerecyclerview);
        return a.titlerecyclerview.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void theDaysPlansAsTabsWithTheirAdviceAndSports() {
        SportsManagerActivity a = sports(open(login()));
        assertEquals(2, a.titlerecyclerview.getAdapter().getItemCount());
        for (int p = 0; p < PLANS.length; p++) {
            if (p > 0) {
                tap(tab(a, p));
            }
            for (int t = 0; t < PLANS.length; t++) {
                assertEquals(PLANS[t][0], shown(tab(a, t), R.id.item_title_text));
                assertEquals(t == p ? View.VISIBLE : View.INVISIBLE, tab(a, t).findViewById(R.id.item_title_view).getVisibility());
            }
            assertEquals(PLANS[p][1], shown(a, R.id.titletextview_sports));
            assertEquals(PLANS[p][2], a.textSuggest.getText().toString());
            RecyclerView advice = a.recyclerViewVertical;
            layOut(advice);
            assertEquals(3, advice.getAdapter().getItemCount());
            for (int s = 0; s < 2; s++) {
                assertEquals(PLANS[p][3 + s], shown(advice.findViewHolderForAdapterPosition(s + 1).itemView, R.id.title_sportsadvice));
            }
            assertEquals("完成任务", shown(a, R.id.sports_status));
        }
    }

    @Test
    public void markingAPlanDone() {
        MainActivity home = open(login());
        SportsManagerActivity a = sports(home);
        a.sportStatus.performClick();
        waitShown(a, R.id.sports_status, "已完成");
        assertFalse(a.sportStatus.isClickable());
        // opened again: the first plan is done, the second still to do
        SportsManagerActivity again = sports(home);
        assertEquals("已完成", shown(again, R.id.sports_status));
        assertFalse(again.sportStatus.isClickable());
        tap(tab(again, 1));
        assertEquals("完成任务", shown(again, R.id.sports_status));
        assertTrue(again.sportStatus.isClickable());
    }

    /** lisi's evening plan (seed: 拉伸放松) advises no sports: its tab shows none, not those of the tab before. */
    @Test
    public void aPlanWithoutAdvisedSportsShowsNone() {
        SportsManagerActivity a = sports(open(login("lisi", "654321")));
        layOut(a.recyclerViewVertical);
        assertEquals(3, a.recyclerViewVertical.getAdapter().getItemCount());
        tap(tab(a, 1));
        assertEquals("放松肌肉，改善睡眠", shown(a, R.id.titletextview_sports));
        layOut(a.recyclerViewVertical);
        assertEquals(1, a.recyclerViewVertical.getAdapter().getItemCount());
    }

    @Test
    public void anotherDateShowsThatDaysPlans() {
        final SportsManagerActivity a = sports(open(login()));
        // five days ago (seed): the morning plan expired, the evening one was done
        tap(a.findViewById(R.id.common_title_btn));
        pickDate(daysAgo(5));
        waitShown(a, R.id.sports_status, "已过期");
        assertFalse(a.sportStatus.isClickable());
        tap(tab(a, 1));
        assertEquals("已完成", shown(a, R.id.sports_status));
        assertEquals(PLANS[1][1], shown(a, R.id.titletextview_sports));
        // a day with no plans
        tap(a.findViewById(R.id.common_title_btn));
        pickDate(daysAgo(-30));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.nodata.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, a.titlerecyclerview.getVisibility());
        assertEquals(View.GONE, a.sportStatus.getVisibility());
    }

    // ---- SportsAdviceAdapter: the pictures of the advised sports

    /** The centre colour of an advised sport's picture; the stand-in gives sport n the colour 0x43A000 + n. */
    private static int picture(RecyclerView advice, int row) {
        layOut(advice);
        Drawable d = ((ImageView) advice.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.image_sportsadvice)).getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(16, 16) : 0;
    }

    @Test
    public void aLatePictureOfTheFirstPlansSportStaysOutOfTheRowNowShowingTheSecondPlans() throws InterruptedException {
        SportsManagerActivity a = sports(open(login()));
        RecyclerView advice = a.recyclerViewVertical;
        tab(a, 0).performClick();
        layOut(advice); // the first plan's sports (31, 32) ask for their pictures
        Thread.sleep(1000); // the pictures arrive, not yet handed to the screen
        tab(a, 1).performClick();
        layOut(advice); // the same rows show the second plan's sports (41, 42), which ask for theirs
        // the answers are handed over one at a time, until the rows show their own sports' pictures
        for (long end = System.currentTimeMillis() + 10000; picture(advice, 1) != 0xFF43A029 || picture(advice, 2) != 0xFF43A02A; ) {
            for (int row = 1; row <= 2; row++) {
                assertNotEquals(0xFF43A01F, picture(advice, row));
                assertNotEquals(0xFF43A020, picture(advice, row));
            }
            assertTrue(System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }
}
