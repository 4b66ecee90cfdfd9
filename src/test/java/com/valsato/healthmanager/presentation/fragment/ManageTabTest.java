/*
 * Tests the Manage tab's completion view. It has a large percentage with a range label, four
 * category bars, four buttons that choose which category fills the large view, and four areas that
 * open each category's screen. Expected values are fetched from the server through ManageClient
 * with the same range the tab asks for, so the tests check what the screen shows rather than fixed
 * numbers; only the food share comes from the seed. range turns a start day into a request, and
 * completion reads the four shares in bar order.
 */
package com.valsato.healthmanager.presentation.fragment;

import android.graphics.drawable.Drawable;

import com.valsato.healthmanager.AppTestBase;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.ScreenChecks.Reply;
import com.valsato.healthmanager.domain.http.api.main.ManageClient;
import com.valsato.healthmanager.domain.http.request.main.ManageRequest;
import com.valsato.healthmanager.domain.http.response.manage.AllTaskCompletionResponse;
import com.valsato.healthmanager.domain.http.response.manage.ManageResponse;
import com.valsato.healthmanager.presentation.activity.DoctorListActivity;
import com.valsato.healthmanager.presentation.activity.MainActivity;
import com.valsato.healthmanager.presentation.activity.MealManagerActivity;
import com.valsato.healthmanager.presentation.activity.MedicalManageActivity;
import com.valsato.healthmanager.presentation.activity.SportsManagerActivity;
import com.valsato.healthmanager.util.CommonUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.valsato.healthmanager.ScreenChecks.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ManageTabTest extends AppTestBase {

    /**
     * Bar ids in the order medical, food, sport, doctor. BUTTONS and the array that completion
     * returns use the same order.
     */
    private static final int[] BARS = {R.id.medicalbar, R.id.foodbar, R.id.sportbar, R.id.doctorbar};
    private static final int[] BUTTONS = {R.id.btn_manage_medical, R.id.btn_manage_food, R.id.btn_manage_sport,
            R.id.btn_manage_doctor};

    private static MainActivity manageTab() {
        MainActivity a = open(login());
        tap(a.findViewById(R.id.radio_button_manage));
        return a;
    }

    /** The range the tab asks about: from the day's midnight to the end of today. */
    private static ManageRequest range(String from) {
        ManageRequest request = new ManageRequest();
        // Starts at midnight of the range's first day and ends at the last second of today, so
        // today's tasks count.
        request.setStarttime(from + " 00:00:00");
        request.setEndtime(ymd(daysAgo(0)) + " 23:59:59");
        return request;
    }

    /** The server's completion for the range, in bar order: medical, food, sport, doctor. */
    private static String[] completion(String from) {
        Reply<AllTaskCompletionResponse> reply = new Reply<>();
        new ManageClient().getAllTaskCompletion(range(from), reply);
        AllTaskCompletionResponse c = reply.get();
        return new String[]{c.getInterventions(), c.getNutrition(), c.getFitness(), c.getAppointment()};
    }

    @Test
    public void completionOfTheFourCategoriesForWeekMonthAndSeason() {
        MainActivity a = manageTab();
        int[] ranges = {R.id.manage_radioButton, R.id.manage_radioButton2, R.id.manage_radioButton3};
        String[] labels = {"本周", "本月", "本季"};
        String[] from = {CommonUtil.oneWeekEarlyTime(), CommonUtil.oneMonthEarlyTime(), CommonUtil.oneSeasonEarlyTime()};
        // The first range is the tab's default, so it is checked without a tap.
        for (int i = 0; i < ranges.length; i++) {
            if (i > 0) {
                tap(a.findViewById(ranges[i]));
            }
            String[] want = completion(from[i]);
            // Before any button is chosen, the large view shows the medical share followed by the
            // range label.
            waitShown(a, R.id.percent, want[0] + " " + labels[i]);
            for (int b = 0; b < BARS.length; b++) {
                assertEquals(want[b], shown(a, BARS[b]));
            }
        }
    }

    @Test
    public void categoryButtonsPutTheirShareInTheBigView() {
        MainActivity a = manageTab();
        String[] week = completion(CommonUtil.oneWeekEarlyTime());
        waitShown(a, R.id.percent, week[0] + " 本周");
        // The buttons are chosen out of order, ending on sport, so the range change below can
        // check that the choice is kept.
        for (int chosen : new int[]{1, 3, 0, 2}) {
            tap(a.findViewById(BUTTONS[chosen]));
            assertEquals(week[chosen] + " 本周", shown(a, R.id.percent));
            for (int b = 0; b < BUTTONS.length; b++) {
                Drawable background = a.findViewById(BUTTONS[b]).getBackground();
                if (b == chosen) {
                    // Only the chosen button has the bg_xuanzhong background; every other button
                    // has none.
                    assertEquals(R.drawable.bg_xuanzhong, shadowOf(background).getCreatedFromResId());
                } else {
                    assertNull(background);
                }
            }
        }
        // another range keeps the chosen category (sport) in the big view
        tap(a.findViewById(R.id.manage_radioButton2));
        waitShown(a, R.id.percent, completion(CommonUtil.oneMonthEarlyTime())[2] + " 本月");
    }

    @Test
    public void eachAreaOpensItsScreen() {
        MainActivity a = manageTab();
        int[] areas = {R.id.layout_medical, R.id.layout_food, R.id.layout_sport, R.id.layout_doctor};
        Class<?>[] screens = {MedicalManageActivity.class, MealManagerActivity.class, SportsManagerActivity.class,
                DoctorListActivity.class};
        for (int i = 0; i < areas.length; i++) {
            tap(a.findViewById(areas[i]));
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    /** Each bar is the share of done tasks in its own category's list this week. */
    @Test
    public void eachBarIsTheShareOfDoneTasksOfItsOwnCategory() {
        MainActivity a = manageTab();
        Reply<ManageResponse> medical = new Reply<>(), sport = new Reply<>();
        new ManageClient().getMedicalmanageList(range(CommonUtil.oneWeekEarlyTime()), medical);
        new ManageClient().getSportmanageList(range(CommonUtil.oneWeekEarlyTime()), sport);
        // food (seed): the meals of 4 of the 8 days were done; all three differ
        String[] want = {share(medical.get().getTasks()), "50%", share(sport.get().getTasks())};
        // All three shares must differ, so a bar showing another category's value would fail.
        assertEquals(3, new HashSet<>(Arrays.asList(want)).size());
        waitShown(a, R.id.medicalbar, want[0]);
        assertEquals(want[1], shown(a, R.id.foodbar));
        assertEquals(want[2], shown(a, R.id.sportbar));
    }

    private static String share(List<ManageResponse.TasksBean> tasks) {
        int done = 0;
        for (ManageResponse.TasksBean t : tasks) {
            done += t.getStatus() == 1 ? 1 : 0;
        }
        // Done tasks are those with status 1. For example, 3 of 7 gives 42.86, which rounds to
        // "43%". An empty list gives 0/0, which is NaN, and Math.round turns NaN into 0, so the
        // result is "0%".
        return Math.round(done * 100.0 / tasks.size()) + "%";
    }
}
