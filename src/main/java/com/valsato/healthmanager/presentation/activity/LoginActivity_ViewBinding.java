/*
 * Binds LoginActivity the same way. It finds the username and pwd fields, sends login button
 * clicks to setLogin and tryit clicks to setTryit, and releases everything in unbind.
 */
package com.valsato.healthmanager.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Login button, kept so unbind can remove its listener.
   */
  private View view2131231001;

  /**
   * The tryit view, kept for the same reason.
   */
  private View view2131231228;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login' and method 'setLogin'");
    target.login = Utils.castView(view, R.id.login_btn, "field 'login'", Button.class);
    view2131231001 = view;
    // setLogin is called without the clicked view, since each view here has its own handler rather
    // than a shared switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tryit, "field 'tryit' and method 'setTryit'");
    target.tryit = Utils.castView(view, R.id.tryit, "field 'tryit'", TextView.class);
    view2131231228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTryit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mPassword = null;
    target.login = null;
    target.tryit = null;

    // Listeners are detached before the stored views are dropped, so the views keep no reference
    // to the activity.
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231228.setOnClickListener(null);
    view2131231228 = null;
  }
}
