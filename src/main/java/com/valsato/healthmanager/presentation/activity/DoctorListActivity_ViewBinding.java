/*
 * Fills DoctorListActivity's mRecyclerView from the view with id doctors, and sets the field back
 * to null on unbind. The one-argument constructor searches the whole window through its decor
 * view.
 */
package com.valsato.healthmanager.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;

public class DoctorListActivity_ViewBinding implements Unbinder {
  private DoctorListActivity target;

  @UiThread
  public DoctorListActivity_ViewBinding(DoctorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorListActivity_ViewBinding(DoctorListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.doctors, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the field, so a second unbind call finds null and throws
    // instead of running twice.
    DoctorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
