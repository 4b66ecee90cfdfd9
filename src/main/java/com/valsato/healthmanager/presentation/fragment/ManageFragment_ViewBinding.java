/*
 * Wires a ManageFragment to its layout's views and releases them later. The constructor looks up
 * each view by id, checks its class and assigns it to the fragment's field. It gives the eight
 * clickable views, the four category buttons and the four layouts, a listener that forwards to the
 * fragment's single onClick. That method tells them apart by view id. unbind() must run at most
 * once after construction; it nulls every field and detaches the eight listeners.
 */
package com.valsato.healthmanager.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;
import com.valsato.healthmanager.presentation.widgets.CompletedBarView;
import com.valsato.healthmanager.presentation.widgets.CompletedView;

public class ManageFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can reach the fragment; becoming null marks this binding as cleared.
   */
  private ManageFragment target;

  /**
   * This field and the seven below keep the eight clickable views, so their listeners can be
   * removed in unbind() regardless of the fragment's fields.
   */
  private View view2131230793;

  private View view2131230794;

  private View view2131230792;

  private View view2131230791;

  private View view2131230978;

  private View view2131230977;

  private View view2131230979;

  private View view2131230976;

  /**
   * Runs on the UI thread. A missing id or a view of an unexpected class throws here, using the
   * quoted description in the message.
   */
  @UiThread
  public ManageFragment_ViewBinding(final ManageFragment target, View source) {
    this.target = target;

    View view;
    // The radio group and dial views are assigned without listeners; the fragment attaches the
    // radio group's change listener itself later.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.manage_timegroup, "field 'radioGroup'", RadioGroup.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.manage_radioButton, "field 'radioButton'", RadioButton.class);
    target.viewPercent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'viewPercent'", CompletedView.class);
    target.medicalBar = Utils.findRequiredViewAsType(source, R.id.medicalbar, "field 'medicalBar'", CompletedBarView.class);
    target.foodBar = Utils.findRequiredViewAsType(source, R.id.foodbar, "field 'foodBar'", CompletedBarView.class);
    target.sportBar = Utils.findRequiredViewAsType(source, R.id.sportbar, "field 'sportBar'", CompletedBarView.class);
    target.doctorBar = Utils.findRequiredViewAsType(source, R.id.doctorbar, "field 'doctorBar'", CompletedBarView.class);
    // A single lookup gives both the btnMedical field and the view that receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_manage_medical, "field 'btnMedical' and method 'onClick'");
    target.btnMedical = Utils.castView(view, R.id.btn_manage_medical, "field 'btnMedical'", LinearLayout.class);
    view2131230793 = view;
    // Every listener calls the same onClick with the clicked view, and that method switches on the
    // view id. The debouncing listener drops clicks that arrive while a previous one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The listeners are independent, so the order of these lookups has no effect on behaviour.
    view = Utils.findRequiredView(source, R.id.btn_manage_sport, "field 'btnSport' and method 'onClick'");
    target.btnSport = Utils.castView(view, R.id.btn_manage_sport, "field 'btnSport'", LinearLayout.class);
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage_food, "field 'btnFood' and method 'onClick'");
    target.btnFood = Utils.castView(view, R.id.btn_manage_food, "field 'btnFood'", LinearLayout.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manage_doctor, "field 'btnDoctor' and method 'onClick'");
    target.btnDoctor = Utils.castView(view, R.id.btn_manage_doctor, "field 'btnDoctor'", LinearLayout.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four layouts go through the same onClick; there they open other screens instead of
    // changing the selected category.
    view = Utils.findRequiredView(source, R.id.layout_medical, "field 'layoutMedical' and method 'onClick'");
    target.layoutMedical = Utils.castView(view, R.id.layout_medical, "field 'layoutMedical'", RelativeLayout.class);
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_food, "field 'layoutFood' and method 'onClick'");
    target.layoutFood = Utils.castView(view, R.id.layout_food, "field 'layoutFood'", RelativeLayout.class);
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sport, "field 'layoutSport' and method 'onClick'");
    target.layoutSport = Utils.castView(view, R.id.layout_sport, "field 'layoutSport'", RelativeLayout.class);
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_doctor, "field 'layoutDoctor' and method 'onClick'");
    target.layoutDoctor = Utils.castView(view, R.id.layout_doctor, "field 'layoutDoctor'", RelativeLayout.class);
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings; calling it a second time throws instead of failing on the nulled view
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later call hits the exception above.
    this.target = null;

    // Clears every view field the constructor set. From here on the fragment must not use them, or
    // it will get a NullPointerException.
    target.radioGroup = null;
    target.radioButton = null;
    target.viewPercent = null;
    target.medicalBar = null;
    target.foodBar = null;
    target.sportBar = null;
    target.doctorBar = null;
    target.btnMedical = null;
    target.btnSport = null;
    target.btnFood = null;
    target.btnDoctor = null;
    target.layoutMedical = null;
    target.layoutFood = null;
    target.layoutSport = null;
    target.layoutDoctor = null;

    // Detaches each listener so the views stop referring to the fragment through the anonymous
    // listener objects, then drops the stored views.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
  }
}
