/*
 * Binds UpdatePwdActivity's three password fields and update button, and routes the button's
 * clicks to setUpdate through Butter Knife's DebouncingOnClickListener, which drops rapid repeat
 * clicks. The button view is kept in updateClickView so that unbind can remove the listener and
 * null every bound field. A second unbind call throws.
 */
package com.valsato.healthmanager.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
    private UpdatePwdActivity target;

    private View updateClickView;

    @UiThread
    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        this.target = target;

        target.oldPwd = Utils.findRequiredViewAsType(source, R.id.oldpwd, "field 'oldPwd'", EditText.class);
        target.newPwd = Utils.findRequiredViewAsType(source, R.id.newpwd, "field 'newPwd'", EditText.class);
        target.newPwdAgain = Utils.findRequiredViewAsType(source, R.id.newpwdagain, "field 'newPwdAgain'", EditText.class);
        View view;
        // One lookup serves both the field and the click method, so a missing view reports both in
        // its message.
        view = Utils.findRequiredView(source, R.id.updatepwd, "field 'update' and method 'setUpdate'");
        target.update = Utils.castView(view, R.id.updatepwd, "field 'update'", Button.class);
        updateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setUpdate();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPwd = null;
        target.newPwd = null;
        target.newPwdAgain = null;
        target.update = null;

        // Removing the listener stops the view from still calling setUpdate on the unbound
        // activity.
        updateClickView.setOnClickListener(null);
        updateClickView = null;
    }
}
