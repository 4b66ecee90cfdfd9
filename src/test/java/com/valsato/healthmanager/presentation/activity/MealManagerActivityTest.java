package com.valsato.healthmanager.presentation.activity;

import android.content.Intent;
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

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static com.valsato.healthmanager.ScreenChecks.*;
import static org.junit.Assert.*;

public class MealManagerActivityTest extends AppTestBase {

    /** From the home tab's diet tile. */
    private static MealManagerActivity meals(MainActivity home) {
        tap(home.findViewById(R.id.notify_container2));
        final MealManagerActivity a = open(nextStarted());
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
        new ManageClient().getMealsSuggestion(request, reply);
        return reply.get();
    }

    /** The meal cards of row k (breakfast, lunch, dinner) under the advice header. */
    private static RecyclerView cards(MealManagerActivity a, int k) {
        RecyclerView rows = a.findViewById(R.id.recyclervertical);
        layOut(rows);
        return rows.findViewHolderForAdapterPosition(k + 1).itemView.findViewById(R.id.rv_item);
    }

    private static String cardName(RecyclerView cards, int j) {
        return shown(cards.findViewHolderForAdapterPosition(j).itemView, R.id.textView_meals);
    }

    @Test
    public void showsTheDaysMealsAndGeneralAdvice() {
        MealManagerActivity a = meals(open(login()));
        MealsSuggestionResponse want = reply(daysAgo(0));
        assertEquals(want.getGeneralSuggest(), a.textSuggest.getText().toString());
        assertEquals("完成任务", shown(a, R.id.meal_status));
        List<?>[] kinds = {want.getMealDate().getBreakfast(), want.getMealDate().getLunch(), want.getMealDate().getDinner()};
        String[] titles = {"早餐", "午餐", "晚餐"};
        RecyclerView rows = a.findViewById(R.id.recyclervertical);
        for (int k = 0; k < 3; k++) {
            RecyclerView cards = cards(a, k);
            assertTrue(shown(rows.findViewHolderForAdapterPosition(k + 1).itemView, R.id.tv_title).contains(titles[k]));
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
        cards(a, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(MealInfoActivity.class.getName(), next.getComponent().getClassName());
        MealInfoActivity info = open(next);

        Reply<MealInfoResponse> reply = new Reply<>();
        new ManageClient().getMealInfo(meal.getMeal_id(), ymd(daysAgo(0)), reply);
        MealInfoResponse want = reply.get();
        waitShown(info, R.id.carbonpercent, want.getRatio_nutrition().getRatio_carbohydrates() + "%");
        assertEquals(want.getRatio_nutrition().getRatio_proteins() + "%", shown(info, R.id.proteinspercent));
        assertEquals(want.getRatio_nutrition().getRatio_fats() + "%", shown(info, R.id.fatspercent));
        assertEquals(meal.getMeal_name(), shown(info, R.id.mealname));
        assertEquals(meal.getDesc(), shown(info, R.id.mealdesc));
        assertEquals("总热量" + meal.getTotal_calorie() + "卡", shown(info, R.id.carlories));
        RecyclerView foods = info.findViewById(R.id.foods);
        layOut(foods);
        assertEquals(want.getFoods().size(), foods.getAdapter().getItemCount());
        for (int j = 0; j < want.getFoods().size(); j++) {
            MealInfoResponse.FoodsBeanX food = want.getFoods().get(j);
            View cell = foods.findViewHolderForAdapterPosition(j).itemView;
            assertEquals(food.getFoods().getFood_name(), shown(cell, R.id.mealtype));
            assertEquals(food.getFood_amount() + food.getFoods().getFood_unit(), shown(cell, R.id.mealweight));
        }
    }

    @Test
    public void anotherDateFromThePicker() {
        final MealManagerActivity a = meals(open(login()));
        tap(a.findViewById(R.id.common_title_btn));
        pickDate(daysAgo(1));
        final MealsSuggestionResponse want = reply(daysAgo(1));
        assertNotEquals(reply(daysAgo(0)).getGeneralSuggest(), want.getGeneralSuggest());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return want.getGeneralSuggest().equals(a.textSuggest.getText().toString());
            }
        });
        // yesterday's meals were eaten (seed)
        assertEquals("已完成", shown(a, R.id.meal_status));
        assertFalse(a.mealStatus.isClickable());
        assertEquals(want.getMealDate().getBreakfast().get(0).getMeal_name(), cardName(cards(a, 0), 0));
    }

    @Test
    public void markingTheDaysMealsDone() {
        MainActivity home = open(login());
        final MealManagerActivity a = meals(home);
        assertEquals("完成任务", shown(a, R.id.meal_status));
        a.mealStatus.performClick();
        waitShown(a, R.id.meal_status, "已完成");
        assertFalse(a.mealStatus.isClickable());
        // opened again, the screen shows what the server kept
        MealManagerActivity again = meals(home);
        assertEquals("已完成", shown(again, R.id.meal_status));
        assertFalse(again.mealStatus.isClickable());
    }
}
