/*
 * Finds ChatActivity's views by id under a root view, stores them in the activity's fields, and
 * sends clicks on send, album and take photo to the activity's onclick. The constructor must run
 * after the layout is set, because each lookup throws when its id is missing. The three clicked
 * views are also kept here so that unbind can clear their listeners after the activity's fields
 * are set to null.
 */
package com.lanterel.zylchathelps.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdetec.bqmmsdk.ui.keyboard.BQMMKeyboard;
import com.ixdetec.bqmmsdk.widget.BQMMEditView;
import com.ixdetec.bqmmsdk.widget.BQMMSendButton;
import com.valsato.healthmanager.R;

/**
 * Wires ChatActivity's fields and its onclick handler (album, take photo, send) to the views of activity_chat.
 * unbind releases them and can run only once.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null in unbind, and that null marks the bindings as
   * already cleared.
   */
  private ChatActivity target;

  /**
   * Kept apart from target.mBtnSend, which unbind sets to null before the listeners are cleared.
   */
  private View viewBtnSend;

  /**
   * Album and take photo have no field in the activity, so this is their only reference.
   */
  private View viewRlAlbum;

  private View viewRlTakePhoto;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // The window's decor view is the root for every lookup, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // The description text is only used in the exception message when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'mBtnSend' and method 'onclick'");
    // castView throws if the view is not a BQMMSendButton.
    target.mBtnSend = Utils.castView(view, R.id.btnSend, "field 'mBtnSend'", BQMMSendButton.class);
    viewBtnSend = view;
    // ChatActivity later gives this button to the BQMM SDK (setSendButton), whose click listener
    // replaces this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Each lookup finds and casts in one step and throws if the view is absent or of another
    // class.
    target.mFlEmotionView = Utils.findRequiredViewAsType(source, R.id.flEmotionView, "field 'mFlEmotionView'", FrameLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'mIvMore'", ImageView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", BQMMEditView.class);
    target.mIvEmo = Utils.findRequiredViewAsType(source, R.id.ivEmo, "field 'mIvEmo'", ImageView.class);
    target.mElEmotion = Utils.findRequiredViewAsType(source, R.id.bqmm_keyboard, "field 'mElEmotion'", BQMMKeyboard.class);
    target.mBtnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'mBtnAudio'", Button.class);
    target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.ivAudio, "field 'mIvAudio'", ImageView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'mLlRoot'", LinearLayout.class);
    target.mLlMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'mLlMore'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Album and take photo are bound for the click only. The debouncing listener ignores repeat
    // clicks until the next frame.
    view = Utils.findRequiredView(source, R.id.rlAlbum, "method 'onclick'");
    viewRlAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTakePhoto, "method 'onclick'");
    viewRlTakePhoto = view;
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
    // A local copy lets the activity's fields still be cleared after this.target is set to null.
    ChatActivity target = this.target;
    // Unbinding twice throws. Clearing the listeners stops the views from keeping the activity
    // reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSend = null;
    target.mFlEmotionView = null;
    target.mLlContent = null;
    target.mIvMore = null;
    target.mEtContent = null;
    target.mIvEmo = null;
    target.mElEmotion = null;
    target.mBtnAudio = null;
    target.mIvAudio = null;
    target.mLlRoot = null;
    target.mLlMore = null;
    target.rv = null;

    // Passing null removes whatever listener the button has at this point, including one the SDK
    // set in place of the debouncing one.
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewRlAlbum.setOnClickListener(null);
    viewRlAlbum = null;
    viewRlTakePhoto.setOnClickListener(null);
    viewRlTakePhoto = null;
  }
}
