/*
 * Connects UserInfoActivity to its layout. The constructor finds each view by id, casts it to the
 * field's type and stores it on the activity. It also attaches a click listener to the save button
 * that calls onsaveClick. unbind reverses all of this by clearing the fields and the listener, and
 * it may run only once.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View saveView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The one-argument form searches the activity's whole window decor view. The content layout
    // must therefore be set first, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.realname = Utils.findRequiredViewAsType(source, R.id.realnmame, "field 'realname'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.doctor = Utils.findRequiredViewAsType(source, R.id.doctor, "field 'doctor'", TextView.class);
    target.nicknmame = Utils.findRequiredViewAsType(source, R.id.nicknmame, "field 'nicknmame'", EditText.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", EditText.class);
    // The save view is also kept in saveView, so unbind can still remove its listener after the
    // activity's field is cleared.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onsaveClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    saveView = view;
    // The debouncing listener drops a click that comes before the previous one has been reset. A
    // quick double tap therefore calls onsaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onsaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realname = null;
    target.age = null;
    target.sex = null;
    target.doctor = null;
    target.nicknmame = null;
    target.idcard = null;
    target.phone = null;
    target.email = null;
    target.intro = null;
    target.save = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
