/*
 * Connects MainActivity's annotated fields to views in its layout and routes clicks on the four
 * radio buttons to MainActivity.onClick. The constructor looks up each view by id and fails if one
 * is absent or of the wrong type. It keeps the radio buttons so unbind can detach their listeners.
 * unbind clears every field and listener and succeeds only once per instance.
 */
package com.valsato.healthmanager.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;
import com.valsato.healthmanager.presentation.widgets.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View homeView;
  private View healthView;
  private View manageView;
  private View infoView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mRadioGroup'", RadioGroup.class);
    // Each radio button is looked up once and serves both as its field and as the click source for
    // onClick.
    view = Utils.findRequiredView(source, R.id.radio_button_home, "field 'mRadioBtnMain' and method 'onClick'");
    target.mRadioBtnMain = Utils.castView(view, R.id.radio_button_home, "field 'mRadioBtnMain'", RadioButton.class);
    homeView = view;
    // The debouncing listener ignores a click that arrives while a previous click is still
    // pending. Otherwise it passes the view to target.onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button_health, "field 'mRadioBtnhealth' and method 'onClick'");
    target.mRadioBtnhealth = Utils.castView(view, R.id.radio_button_health, "field 'mRadioBtnhealth'", RadioButton.class);
    healthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button_manage, "field 'mRadioBtnmanage' and method 'onClick'");
    target.mRadioBtnmanage = Utils.castView(view, R.id.radio_button_manage, "field 'mRadioBtnmanage'", RadioButton.class);
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_button_info, "field 'mRadioBtninfo' and method 'onClick'");
    target.mRadioBtninfo = Utils.castView(view, R.id.radio_button_info, "field 'mRadioBtninfo'", RadioButton.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mRadioBtnMain = null;
    target.mRadioBtnhealth = null;
    target.mRadioBtnmanage = null;
    target.mRadioBtninfo = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.navigationView = null;

    // Removing the listeners means these views no longer call into the activity after unbinding.
    homeView.setOnClickListener(null);
    homeView = null;
    healthView.setOnClickListener(null);
    healthView = null;
    manageView.setOnClickListener(null);
    manageView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
