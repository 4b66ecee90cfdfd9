/*
 * Connects ReverseActivity's fields to views found by id under a root view, and routes clicks on
 * both week buttons to its onClick through a debouncing listener. unbind clears those fields and
 * listeners and may run only once.
 */
package com.valsato.healthmanager.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;

public class ReverseActivity_ViewBinding implements Unbinder {
  private ReverseActivity target;

  /**
   * Kept so unbind can detach the listener from the previous-week button; the next field does the
   * same for the next-week button.
   */
  private View view2131230766;

  private View view2131231063;

  @UiThread
  public ReverseActivity_ViewBinding(ReverseActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReverseActivity_ViewBinding(final ReverseActivity target, View source) {
    this.target = target;

    View view;
    target.mReverseRecyclerView = Utils.findRequiredViewAsType(source, R.id.reverse_recyclerview, "field 'mReverseRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.beforeweek, "field 'beforeweek' and method 'onClick'");
    target.beforeweek = Utils.castView(view, R.id.beforeweek, "field 'beforeweek'", Button.class);
    view2131230766 = view;
    // A debouncing listener filters rapid repeat taps, so a double tap does not shift nowtime
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextweek, "field 'nextweek' and method 'onClick'");
    target.nextweek = Utils.castView(view, R.id.nextweek, "field 'nextweek'", Button.class);
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReverseActivity target = this.target;
    // A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReverseRecyclerView = null;
    target.beforeweek = null;
    target.nextweek = null;

    view2131230766.setOnClickListener(null);
    view2131230766 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
  }
}
