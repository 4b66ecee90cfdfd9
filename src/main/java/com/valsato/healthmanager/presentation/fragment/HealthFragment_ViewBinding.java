/*
 * Connects HealthFragment's WebView and four buttons to views in its inflated layout, and sends
 * each button's clicks to the fragment's onclick. Each button view is kept in its own field so
 * unbind can remove its listener after the fragment's fields are cleared. unbind works only once:
 * it clears target first, so a second call throws.
 */
package com.valsato.healthmanager.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;

public class HealthFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and null here is the sign that the bindings are already gone.
   */
  private HealthFragment target;

  private View view2131231270;

  private View view2131230926;

  private View view2131231283;

  private View view2131230850;

  @UiThread
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type fails at once with a message that names the field.
    target.web_function = Utils.findRequiredViewAsType(source, R.id.body, "field 'web_function'", WebView.class);
    view = Utils.findRequiredView(source, R.id.xinnaoweb, "field 'xinnao' and method 'onclick'");
    target.xinnao = Utils.castView(view, R.id.xinnaoweb, "field 'xinnao'", Button.class);
    // The view is stored because unbind needs it to remove the listener after target.xinnao has
    // been cleared.
    view2131231270 = view;
    // The debouncing listener drops clicks that come too quickly after one another. It passes the
    // clicked view on, so onclick can choose a branch by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huxiweb, "field 'huxi' and method 'onclick'");
    target.huxi = Utils.castView(view, R.id.huxiweb, "field 'huxi'", Button.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yundongweb, "field 'yundong' and method 'onclick'");
    target.yundong = Utils.castView(view, R.id.yundongweb, "field 'yundong'", Button.class);
    view2131231283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daixieweb, "field 'daixie' and method 'onclick'");
    target.daixie = Utils.castView(view, R.id.daixieweb, "field 'daixie'", Button.class);
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthFragment target = this.target;
    // Catches a second unbind, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_function = null;
    target.xinnao = null;
    target.huxi = null;
    target.yundong = null;
    target.daixie = null;

    // The listeners hold a reference to target, so removing them lets the fragment be released.
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231283.setOnClickListener(null);
    view2131231283 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
  }
}
