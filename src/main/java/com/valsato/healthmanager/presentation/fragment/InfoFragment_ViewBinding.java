/*
 * Links InfoFragment's WebView field to the view with id web_info in its layout, and clears that
 * field in unbind. unbind sets target to null first, so calling it a second time throws.
 */
package com.valsato.healthmanager.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    // Fails at once with the field name if the view is missing or is not a WebView.
    target.web_function = Utils.findRequiredViewAsType(source, R.id.web_info, "field 'web_function'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_function = null;
  }
}
