/*
 * Points InputActivity's fields at views found under a root view, hooks the time row and the save
 * button to its onclick, and undoes all of this in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. The two-argument constructor does the lookups and
 * keeps the two clickable views so their listeners can be detached later. unbind may run only
 * once, because a second call throws.
 */
package com.valsato.healthmanager.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;

public class InputActivity_ViewBinding implements Unbinder {
  private InputActivity target;

  /**
   * Holds the timechoose view so unbind can clear its click listener.
   */
  private View view2131231207;

  /**
   * Holds the input_save view for the same reason.
   */
  private View view2131230952;

  @UiThread
  public InputActivity_ViewBinding(InputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputActivity_ViewBinding(final InputActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view has another class; the quoted text names the field
    // in that error.
    target.input_pressure = Utils.findRequiredViewAsType(source, R.id.input_pressure, "field 'input_pressure'", LinearLayout.class);
    target.input_sugar = Utils.findRequiredViewAsType(source, R.id.input_sugar, "field 'input_sugar'", LinearLayout.class);
    target.input_xueyang = Utils.findRequiredViewAsType(source, R.id.input_xueyang, "field 'input_xueyang'", LinearLayout.class);
    target.heartratelayout = Utils.findRequiredViewAsType(source, R.id.heartratelayout, "field 'heartratelayout'", RelativeLayout.class);
    target.input_sugarlayout = Utils.findRequiredViewAsType(source, R.id.input_sugarlayout, "field 'input_sugarlayout'", LinearLayout.class);
    // Looked up first and cast separately so the same reference can be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.timechoose, "field 'timechoose' and method 'onclick'");
    target.timechoose = Utils.castView(view, R.id.timechoose, "field 'timechoose'", RelativeLayout.class);
    view2131231207 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, which
    // blunts a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_save, "field 'input_save' and method 'onclick'");
    target.input_save = Utils.castView(view, R.id.input_save, "field 'input_save'", Button.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.beforesugar = Utils.findRequiredViewAsType(source, R.id.beforesugar, "field 'beforesugar'", RadioButton.class);
    target.aftersugar = Utils.findRequiredViewAsType(source, R.id.aftersugar, "field 'aftersugar'", RadioButton.class);
    target.sugargroup = Utils.findRequiredViewAsType(source, R.id.sugargroup, "field 'sugargroup'", RadioGroup.class);
    target.shousuoya = Utils.findRequiredViewAsType(source, R.id.shousuoya, "field 'shousuoya'", EditText.class);
    target.shuzhangya = Utils.findRequiredViewAsType(source, R.id.shuzhangya, "field 'shuzhangya'", EditText.class);
    target.heartrate = Utils.findRequiredViewAsType(source, R.id.heartrate, "field 'heartrate'", EditText.class);
    target.xuetang = Utils.findRequiredViewAsType(source, R.id.xuetang, "field 'xuetang'", EditText.class);
    target.xueyang = Utils.findRequiredViewAsType(source, R.id.xueyang, "field 'xueyang'", EditText.class);
    target.timetext = Utils.findRequiredViewAsType(source, R.id.timetext, "field 'timetext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputActivity target = this.target;
    // target is cleared before anything else, so a repeated call fails here instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_pressure = null;
    target.input_sugar = null;
    target.input_xueyang = null;
    target.heartratelayout = null;
    target.input_sugarlayout = null;
    target.timechoose = null;
    target.input_save = null;
    target.beforesugar = null;
    target.aftersugar = null;
    target.sugargroup = null;
    target.shousuoya = null;
    target.shuzhangya = null;
    target.heartrate = null;
    target.xuetang = null;
    target.xueyang = null;
    target.timetext = null;

    // Removing the listeners stops the views from holding references back to the activity.
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
  }
}
