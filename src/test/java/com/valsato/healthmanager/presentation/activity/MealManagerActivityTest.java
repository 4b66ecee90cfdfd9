/*
 * Tests the diet screens against the same answers the app receives. Each test reaches
 * MealManagerActivity from the home tab's diet tile, then compares the screen with a reply fetched
 * directly through ManageClient for the same date. Helpers open the screen and wait for its
 * adapter to fill, fetch a day's reply through Reply, and lay out the row list to return the card
 * list inside meal row k. Another helper picks a date in the dialog and waits until the adapter's
 * first item is replaced. Seeded accounts supply a day already done, a menu with no breakfast, a
 * user with no plan, and days with two breakfasts.
 */
package com.valsato.healthmanager.presentation.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valsato.healthmanager.AppTestBase;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.ScreenChecks.Reply;
import com.valsato.healthmanager.domain.http.api.main.ManageClient;
import com.valsato.healthmanager.domain.http.request.main.MealsRequest;
import com.valsato.healthmanager.domain.http.response.manage.MealInfoResponse;
import com.valsato.healthmanager.domain.http.response.manage.MealsSuggestionResponse;
import com.valsato.healthmanager.domain.http.response.manage.MealsSuggestionResponse.MealDateBean.FoodBean1;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static com.valsato.healthmanager.ScreenChecks.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MealManagerActivityTest extends AppTestBase {

    /** From the home tab's diet tile. */
    private static MealManagerActivity meals(MainActivity home) {
        tap(home.findViewById(R.id.notify_container2));
        final MealManagerActivity a = open(nextStarted());
        // A non-empty adapter means the first server answer was handled, so callers can read rows
        // without polling themselves.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.adapter.getData().size() > 0;
            }
        });
        return a;
    }

    private static MealsSuggestionResponse reply(Calendar day) {
        MealsRequest request = new MealsRequest();
        request.setCurrDate(ymd(day));
        Reply<MealsSuggestionResponse> reply = new Reply<>();
        // Reply serves as the callback, and get() yields its answer, so the expected data comes
        // from the same client call the screen makes for that date.
        new ManageClient().getMealsSuggestion(request, reply);
        return reply.get();
    }

    /** The meal cards of row k (breakfast, lunch, dinner) under the advice header. */
    private static RecyclerView cards(MealManagerActivity a, int k) {
        RecyclerView rows = a.findViewById(R.id.recyclervertical);
        // Laying out makes the RecyclerView bind its holders, so findViewHolderForAdapterPosition
        // has views to return.
        layOut(rows);
        // Adapter position 0 is the advice header, so meal row k sits at k + 1; lunch (k = 1), for
        // example, is position 2.
        return rows.findViewHolderForAdapterPosition(k + 1).itemView.findViewById(R.id.rv_item);
    }

    /** Picks the day in the date dialog and waits for its meals. */
    private static void pickDay(final MealManagerActivity a, Calendar day) {
        // The first item is kept by reference, so the wait ends once a different object sits
        // there, even if the new day's content is equal.
        final Object shown = a.adapter.getData().get(0);
        tap(a.findViewById(R.id.common_title_btn));
        pickDate(day);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.adapter.getData().get(0) != shown;
            }
        });
    }

    private static String cardName(RecyclerView cards, int j) {
        return shown(cards.findViewHolderForAdapterPosition(j).itemView, R.id.textView_meals);
    }

    @Test
    public void showsTheDaysMealsAndGeneralAdvice() {
        MealManagerActivity a = meals(open(login()));
        MealsSuggestionResponse want = reply(daysAgo(0));
        // The advice text must match today's general suggestion exactly.
        assertEquals(want.getGeneralSuggest(), a.textSuggest.getText().toString());
        // A day whose meals are not yet marked shows the not-done label.
        assertEquals("完成任务", shown(a, R.id.meal_status));
        // kinds and titles run in parallel, one entry per meal row, in breakfast, lunch, dinner
        // order.
        List<?>[] kinds = {want.getMealDate().getBreakfast(), want.getMealDate().getLunch(), want.getMealDate().getDinner()};
        String[] titles = {"早餐", "午餐", "晚餐"};
        RecyclerView rows = a.findViewById(R.id.recyclervertical);
        for (int k = 0; k < 3; k++) {
            RecyclerView cards = cards(a, k);
            // The row title only has to contain the meal word, not equal it.
            assertTrue(shown(rows.findViewHolderForAdapterPosition(k + 1).itemView, R.id.tv_title).contains(titles[k]));
            // Each row's card list holds exactly as many cards as that meal's list in the reply,
            // and the names match in order.
            assertEquals(kinds[k].size(), cards.getAdapter().getItemCount());
            for (int j = 0; j < kinds[k].size(); j++) {
                assertEquals(((FoodBean1) kinds[k].get(j)).getMeal_name(), cardName(cards, j));
            }
        }
    }

    @Test
    public void aMealsDetailsShowInMealInfo() {
        MealManagerActivity a = meals(open(login()));
        FoodBean1 meal = reply(daysAgo(0)).getMealDate().getBreakfast().get(0);
        // Clicking the first breakfast card must start MealInfoActivity, whose expected details
        // are fetched for that meal's id and today's date.
        cards(a, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(MealInfoActivity.class.getName(), next.getComponent().getClassName());
        MealInfoActivity info = open(next);

        Reply<MealInfoResponse> reply = new Reply<>();
        new ManageClient().getMealInfo(meal.getMeal_id(), ymd(daysAgo(0)), reply);
        MealInfoResponse want = reply.get();
        // The wait ends once the carbohydrate percentage shows, and the remaining fields are then
        // read without further waiting.
        waitShown(info, R.id.carbonpercent, want.getRatio_nutrition().getRatio_carbohydrates() + "%");
        assertEquals(want.getRatio_nutrition().getRatio_proteins() + "%", shown(info, R.id.proteinspercent));
        assertEquals(want.getRatio_nutrition().getRatio_fats() + "%", shown(info, R.id.fatspercent));
        assertEquals(meal.getMeal_name(), shown(info, R.id.mealname));
        assertEquals(meal.getDesc(), shown(info, R.id.mealdesc));
        // The name, description and calories are checked against the suggestion reply's meal, not
        // the info reply.
        assertEquals("总热量" + meal.getTotal_calorie() + "卡", shown(info, R.id.carlories));
        RecyclerView foods = info.findViewById(R.id.foods);
        layOut(foods);
        assertEquals(want.getFoods().size(), foods.getAdapter().getItemCount());
        for (int j = 0; j < want.getFoods().size(); j++) {
            MealInfoResponse.FoodsBeanX food = want.getFoods().get(j);
            View cell = foods.findViewHolderForAdapterPosition(j).itemView;
            assertEquals(food.getFoods().getFood_name(), shown(cell, R.id.mealtype));
            // Amount and unit are joined with no space, so 200 and g show as 200g.
            assertEquals(food.getFood_amount() + food.getFoods().getFood_unit(), shown(cell, R.id.mealweight));
        }
    }

    @Test
    public void anotherDateFromThePicker() {
        final MealManagerActivity a = meals(open(login()));
        tap(a.findViewById(R.id.common_title_btn));
        pickDate(daysAgo(1));
        final MealsSuggestionResponse want = reply(daysAgo(1));
        // Guard: the two days must have different advice, otherwise the wait below could pass
        // while today's data is still shown.
        assertNotEquals(reply(daysAgo(0)).getGeneralSuggest(), want.getGeneralSuggest());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return want.getGeneralSuggest().equals(a.textSuggest.getText().toString());
            }
        });
        // yesterday's meals were eaten (seed)
        assertEquals("已完成", shown(a, R.id.meal_status));
        // A day already done shows the done label, and the label is no longer clickable.
        assertFalse(a.mealStatus.isClickable());
        assertEquals(want.getMealDate().getBreakfast().get(0).getMeal_name(), cardName(cards(a, 0), 0));
    }

    @Test
    public void markingTheDaysMealsDone() {
        MainActivity home = open(login());
        final MealManagerActivity a = meals(home);
        assertEquals("完成任务", shown(a, R.id.meal_status));
        a.mealStatus.performClick();
        // The click sends the mark, and the label must turn to done and stop taking clicks.
        waitShown(a, R.id.meal_status, "已完成");
        assertFalse(a.mealStatus.isClickable());
        // opened again, the screen shows what the server kept
        MealManagerActivity again = meals(home);
        assertEquals("已完成", shown(again, R.id.meal_status));
        assertFalse(again.mealStatus.isClickable());
    }

    @Test
    public void aMenuWithoutBreakfastShowsLunchAndDinner() {
        // lisi's menu has no breakfast (seed)
        MealManagerActivity a = meals(open(login("lisi", "654321")));
        RecyclerView rows = a.findViewById(R.id.recyclervertical);
        layOut(rows);
        // Header plus lunch and dinner gives 3 rows; a breakfast row would make 4.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertTrue(shown(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_title).contains("午餐"));
        // Meal row 0 is lunch here, since the missing breakfast gets no row at all rather than an
        // empty one.
        assertEquals("鸡胸肉糙米饭", cardName(cards(a, 0), 0));
        assertTrue(shown(rows.findViewHolderForAdapterPosition(2).itemView, R.id.tv_title).contains("晚餐"));
    }

    @Test
    public void noDietPlanShowsNoData() {
        // wangwu has no diet plan: the server answers with an empty body (seed)
        MainActivity home = open(login("wangwu", "112233"));
        // meals() is not used here, because its wait for a non-empty adapter would never end for
        // an empty plan.
        tap(home.findViewById(R.id.notify_container2));
        final MealManagerActivity a = open(nextStarted());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.nodata.getVisibility() == View.VISIBLE;
            }
        });
        // With no data, both the meal list and the status label are hidden.
        assertEquals(View.GONE, a.recyclerView.getVisibility());
        assertEquals(View.GONE, a.mealStatus.getVisibility());
    }

    @Test
    public void swipingToTheSecondBreakfastAfterADayWithOne() {
        MainActivity home = open(login());
        // the menus take turns: one day in three has two breakfasts (seed)
        int two = 0;
        // Steps back one day at a time until a day with two breakfasts is found; the loop has no
        // upper bound, so it relies on the seed containing such a day.
        while (reply(daysAgo(two)).getMealDate().getBreakfast().size() < 2) {
            two++;
        }
        MealManagerActivity a = meals(home);
        // Showing the day before, with one breakfast, first means the two-breakfast day then
        // refills card lists that held one card.
        pickDay(a, daysAgo(two + 1));
        cards(a, 0); // the rows show a day with one breakfast
        pickDay(a, daysAgo(two));
        RecyclerView cards = cards(a, 0);
        // a list one card wide, swiped to its end
        int w = cards.getChildAt(0).getWidth(), h = cards.getHeight();
        cards.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, w, h);
        // Asking for two card widths is more than the content holds, so the offset moves past 0
        // only if the list holds the second card.
        cards.smoothScrollBy(2 * w, 0);
        // idleFor advances the paused main looper by two seconds so the smooth scroll's frames
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(cards.computeHorizontalScrollOffset() > 0);
    }

    /** The older diet screen: nothing in the app opens it. */
    @Test
    public void theOlderDietScreenShowsTheDayAndThePickedDate() {
        // login() is called only for the session it stores; its intent is never opened.
        login();
        // The screen is opened directly by class, since nothing in the app starts it.
        MealsManageActivity a = open(new Intent(RuntimeEnvironment.getApplication(), MealsManageActivity.class));
        waitShown(a, R.id.text1, reply(daysAgo(0)).getGeneralSuggest());
        tap(a.findViewById(R.id.common_title_btn));
        pickDate(daysAgo(1));
        waitShown(a, R.id.text1, reply(daysAgo(1)).getGeneralSuggest());
    }
}
