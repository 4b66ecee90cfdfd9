/*
 * Connects HealthInfoActivity to its views. The constructor looks up every required id under a
 * root view, casts each to the field's declared type and assigns it straight into the activity's
 * fields. It also attaches debounced click listeners to the two buttons, and these forward to the
 * activity's onclick. unbind reverses this by clearing each field and detaching both listeners,
 * and it may run only once. The constructor must run after the content view exists, because any
 * missing id fails the lookup.
 */
package com.valsato.healthmanager.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;

public class HealthInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind call is detected.
   */
  private HealthInfoActivity target;

  /**
   * Kept separately from target.file so unbind can still reach the button and remove its listener
   * after the activity's fields are cleared.
   */
  private View viewHealthFile;

  /**
   * Plays the same role for the evaluation button.
   */
  private View viewHealthEvaluate;

  @UiThread
  public HealthInfoActivity_ViewBinding(HealthInfoActivity target) {
    // Uses the window's decor view as the search root, so the whole activity view hierarchy is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthInfoActivity_ViewBinding(final HealthInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting this description when the id is absent; the
    // description names both the field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.healthfile, "field 'file' and method 'onclick'");
    target.file = Utils.castView(view, R.id.healthfile, "field 'file'", Button.class);
    viewHealthFile = view;
    // The debouncing listener drops further clicks until the current one is handled, so a quick
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener captures target, which is why unbind has to remove it.
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthevaluate, "field 'evaluate' and method 'onclick'");
    target.evaluate = Utils.castView(view, R.id.healthevaluate, "field 'evaluate'", Button.class);
    viewHealthEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast done in two steps above, and serves
    // views that need no listener.
    target.webView = Utils.findRequiredViewAsType(source, R.id.bodywebview, "field 'webView'", WebView.class);
    target.daixie = Utils.findRequiredViewAsType(source, R.id.daixie, "field 'daixie'", LinearLayout.class);
    target.daixiexueya = Utils.findRequiredViewAsType(source, R.id.daixiexueya, "field 'daixiexueya'", TextView.class);
    target.daixiexuetang = Utils.findRequiredViewAsType(source, R.id.daixiexuetang, "field 'daixiexuetang'", TextView.class);
    target.daixieyundongliang = Utils.findRequiredViewAsType(source, R.id.daixieyundongliang, "field 'daixieyundongliang'", TextView.class);
    target.daixiejiankangzhishu = Utils.findRequiredViewAsType(source, R.id.daixiejiankangzhishu, "field 'daixiejiankangzhishu'", TextView.class);
    target.daixieniaochanggui = Utils.findRequiredViewAsType(source, R.id.daixieniaochanggui, "field 'daixieniaochanggui'", TextView.class);
    target.daixietangniaobing = Utils.findRequiredViewAsType(source, R.id.daixietangniaobing, "field 'daixietangniaobing'", TextView.class);
    target.huxi = Utils.findRequiredViewAsType(source, R.id.huxi, "field 'huxi'", LinearLayout.class);
    target.huxifeigongneng = Utils.findRequiredViewAsType(source, R.id.huxifeigongneng, "field 'huxifeigongneng'", TextView.class);
    target.huxipm = Utils.findRequiredViewAsType(source, R.id.huxipm, "field 'huxipm'", TextView.class);
    target.huxiwendu = Utils.findRequiredViewAsType(source, R.id.huxiwendu, "field 'huxiwendu'", TextView.class);
    target.huxijiankangzhishu = Utils.findRequiredViewAsType(source, R.id.huxijiankangzhishu, "field 'huxijiankangzhishu'", TextView.class);
    target.huxicopd = Utils.findRequiredViewAsType(source, R.id.huxicopd, "field 'huxicopd'", TextView.class);
    target.yundong = Utils.findRequiredViewAsType(source, R.id.yundong, "field 'yundong'", LinearLayout.class);
    target.yundonggumidu = Utils.findRequiredViewAsType(source, R.id.yundonggumidu, "field 'yundonggumidu'", TextView.class);
    target.yundongyudongliang = Utils.findRequiredViewAsType(source, R.id.yundongyudongliang, "field 'yundongyudongliang'", TextView.class);
    target.yundongjirouyundong = Utils.findRequiredViewAsType(source, R.id.yundongjirouyundong, "field 'yundongjirouyundong'", TextView.class);
    target.yundongjiankangzhishu = Utils.findRequiredViewAsType(source, R.id.yundongjiankangzhishu, "field 'yundongjiankangzhishu'", TextView.class);
    target.yundongpingjia = Utils.findRequiredViewAsType(source, R.id.yundongpingjia, "field 'yundongpingjia'", TextView.class);
    target.xinnao = Utils.findRequiredViewAsType(source, R.id.xinnao, "field 'xinnao'", LinearLayout.class);
    target.xinnaoxueya = Utils.findRequiredViewAsType(source, R.id.xinnaoxueya, "field 'xinnaoxueya'", TextView.class);
    target.xinnaoxinlv = Utils.findRequiredViewAsType(source, R.id.xinnaoxinlv, "field 'xinnaoxinlv'", TextView.class);
    target.xinnaoxindian = Utils.findRequiredViewAsType(source, R.id.xinnaoxindian, "field 'xinnaoxindian'", TextView.class);
    target.xinnaoshuimian = Utils.findRequiredViewAsType(source, R.id.xinnaoshuimian, "field 'xinnaoshuimian'", TextView.class);
    target.xinnaoyundongliang = Utils.findRequiredViewAsType(source, R.id.xinnaoyundongliang, "field 'xinnaoyundongliang'", TextView.class);
    target.xinnaojiankangzhishu = Utils.findRequiredViewAsType(source, R.id.xinnaojiankangzhishu, "field 'xinnaojiankangzhishu'", TextView.class);
    target.xinnaopingjia = Utils.findRequiredViewAsType(source, R.id.xinnaopingjia, "field 'xinnaopingjia'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local variable so the field can be nulled before the view fields
    // are cleared.
    HealthInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.file = null;
    target.evaluate = null;
    target.webView = null;
    target.daixie = null;
    target.daixiexueya = null;
    target.daixiexuetang = null;
    target.daixieyundongliang = null;
    target.daixiejiankangzhishu = null;
    target.daixieniaochanggui = null;
    target.daixietangniaobing = null;
    target.huxi = null;
    target.huxifeigongneng = null;
    target.huxipm = null;
    target.huxiwendu = null;
    target.huxijiankangzhishu = null;
    target.huxicopd = null;
    target.yundong = null;
    target.yundonggumidu = null;
    target.yundongyudongliang = null;
    target.yundongjirouyundong = null;
    target.yundongjiankangzhishu = null;
    target.yundongpingjia = null;
    target.xinnao = null;
    target.xinnaoxueya = null;
    target.xinnaoxinlv = null;
    target.xinnaoxindian = null;
    target.xinnaoshuimian = null;
    target.xinnaoyundongliang = null;
    target.xinnaojiankangzhishu = null;
    target.xinnaopingjia = null;

    // The views may outlive the binding, so removing their listeners drops the anonymous classes'
    // reference to the activity.
    viewHealthFile.setOnClickListener(null);
    viewHealthFile = null;
    viewHealthEvaluate.setOnClickListener(null);
    viewHealthEvaluate = null;
  }
}
