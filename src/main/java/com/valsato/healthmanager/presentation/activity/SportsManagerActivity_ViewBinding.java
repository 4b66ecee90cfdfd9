/*
 * Binds SportsManagerActivity's annotated view fields: the constructor looks up each id in the
 * source view and assigns the result to the matching field. Utils.findRequiredViewAsType fails
 * when a view is missing or has the wrong type, and the message names the field. unbind nulls
 * those fields again, and a second call throws because target is cleared on the first.
 */
package com.valsato.healthmanager.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;

public class SportsManagerActivity_ViewBinding implements Unbinder {
    private SportsManagerActivity target;

    @UiThread
    public SportsManagerActivity_ViewBinding(SportsManagerActivity target) {
        // Uses the window's decor view, so it must run after the activity's content view is set,
        // as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SportsManagerActivity_ViewBinding(SportsManagerActivity target, View source) {
        this.target = target;

        target.sportPicTop = Utils.findRequiredViewAsType(source, R.id.sports_pic_top, "field 'sportPicTop'", ImageView.class);
        target.titletextview_sports = Utils.findRequiredViewAsType(source, R.id.titletextview_sports, "field 'titletextview_sports'", TextView.class);
        target.sportStatus = Utils.findRequiredViewAsType(source, R.id.sports_status, "field 'sportStatus'", Button.class);
        target.titlerecyclerview = Utils.findRequiredViewAsType(source, R.id.titlerecycler, "field 'titlerecyclerview'", RecyclerView.class);
        target.recyclerViewVertical = Utils.findRequiredViewAsType(source, R.id.recyclervertical, "field 'recyclerViewVertical'", RecyclerView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.sports_nodata, "field 'nodata'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SportsManagerActivity target = this.target;
        // target doubles as the bound flag, so unbinding twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sportPicTop = null;
        target.titletextview_sports = null;
        target.sportStatus = null;
        target.titlerecyclerview = null;
        target.recyclerViewVertical = null;
        target.nodata = null;
    }
}
