/*
 * Connects MealInfoActivity's eight annotated fields to views in its layout by id, and unbind sets
 * them back to null. Every lookup is required, so a missing view, or one of the wrong type, makes
 * the constructor fail.
 */
package com.valsato.healthmanager.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;

public class MealInfoActivity_ViewBinding implements Unbinder {
  private MealInfoActivity target;

  @UiThread
  public MealInfoActivity_ViewBinding(MealInfoActivity target) {
    // Searches from the window's decor view, which covers the whole layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealInfoActivity_ViewBinding(MealInfoActivity target, View source) {
    this.target = target;

    // Each call throws, naming the quoted field, if the id is absent or the view is not of the
    // given class.
    target.mMealName = Utils.findRequiredViewAsType(source, R.id.mealname, "field 'mMealName'", TextView.class);
    target.mMealClose = Utils.findRequiredViewAsType(source, R.id.mealclose, "field 'mMealClose'", ImageView.class);
    target.mFoods = Utils.findRequiredViewAsType(source, R.id.foods, "field 'mFoods'", RecyclerView.class);
    target.mCarBonPercent = Utils.findRequiredViewAsType(source, R.id.carbonpercent, "field 'mCarBonPercent'", TextView.class);
    target.mProteinpercent = Utils.findRequiredViewAsType(source, R.id.proteinspercent, "field 'mProteinpercent'", TextView.class);
    target.mFatsPercent = Utils.findRequiredViewAsType(source, R.id.fatspercent, "field 'mFatsPercent'", TextView.class);
    target.mCarlories = Utils.findRequiredViewAsType(source, R.id.carlories, "field 'mCarlories'", TextView.class);
    target.mMealsDesc = Utils.findRequiredViewAsType(source, R.id.mealdesc, "field 'mMealsDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MealInfoActivity target = this.target;
    // Only the first unbind succeeds; a later call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMealName = null;
    target.mMealClose = null;
    target.mFoods = null;
    target.mCarBonPercent = null;
    target.mProteinpercent = null;
    target.mFatsPercent = null;
    target.mCarlories = null;
    target.mMealsDesc = null;
  }
}
