/*
 * Connects MealManagerActivity's five annotated fields to their views, and clears them again. The
 * one-argument constructor searches the activity window's decor view, so the content layout must
 * be set first. Each lookup is required and fails if the id is missing or the view has another
 * type.
 */
package com.valsato.healthmanager.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;

public class MealManagerActivity_ViewBinding implements Unbinder {
    private MealManagerActivity target;

    @UiThread
    public MealManagerActivity_ViewBinding(MealManagerActivity target) {
        // Uses the whole window as the search root for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MealManagerActivity_ViewBinding(MealManagerActivity target, View source) {
        this.target = target;

        target.mealPicTop = Utils.findRequiredViewAsType(source, R.id.meal_pic_top, "field 'mealPicTop'", ImageView.class);
        target.mealStatus = Utils.findRequiredViewAsType(source, R.id.meal_status, "field 'mealStatus'", Button.class);
        target.headercontainer = Utils.findRequiredViewAsType(source, R.id.headercontainer, "field 'headercontainer'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclervertical, "field 'recyclerView'", RecyclerView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.meal_nodata, "field 'nodata'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MealManagerActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mealPicTop = null;
        target.mealStatus = null;
        target.headercontainer = null;
        target.recyclerView = null;
        target.nodata = null;
    }
}
