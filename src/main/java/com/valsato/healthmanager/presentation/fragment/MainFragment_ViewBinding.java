/*
 * Wires a MainFragment to the views in its inflated layout and undoes that wiring later. The
 * constructor looks up each view by id, checks its type and stores it in the fragment's fields. It
 * also attaches a click listener to each of the four notify containers, and every listener
 * forwards to the fragment's onNotifyClick. unbind() must run at most once, after construction: it
 * nulls the fragment's view fields and detaches those listeners.
 */
package com.valsato.healthmanager.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;
import com.github.mikephil.charting.charts.LineChart;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can reach the fragment's fields; set to null there, which marks the binding
   * as cleared.
   */
  private MainFragment target;

  /**
   * This field and the three below hold the four clickable containers, so unbind() can remove
   * their listeners even after the fragment's own fields are nulled.
   */
  private View view2131231070;

  private View view2131231071;

  private View view2131231072;

  private View view2131231073;

  /**
   * Runs on the UI thread. Any missing id or a view of the wrong class throws here, before the
   * fragment can use a half-filled set of fields.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not a RadioGroup; the quoted
    // description only feeds that error message.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.timegroup, "field 'radioGroup'", RadioGroup.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.main_chart, "field 'lineChart'", LineChart.class);
    // A single lookup serves both the mContainer1 field and the click binding, so the same View
    // object is cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.notify_container1, "field 'mContainer1' and method 'onNotifyClick'");
    target.mContainer1 = Utils.castView(view, R.id.notify_container1, "field 'mContainer1'", RelativeLayout.class);
    view2131231070 = view;
    // All four containers call the same onNotifyClick; the clicked view is passed through, so the
    // fragment has to tell them apart by that argument. The debouncing listener drops repeat
    // clicks that arrive while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify_container2, "field 'mContainer2' and method 'onNotifyClick'");
    target.mContainer2 = Utils.castView(view, R.id.notify_container2, "field 'mContainer2'", RelativeLayout.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify_container3, "field 'mContainer3' and method 'onNotifyClick'");
    target.mContainer3 = Utils.castView(view, R.id.notify_container3, "field 'mContainer3'", RelativeLayout.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notify_container4, "field 'mContainer4' and method 'onNotifyClick'");
    target.mContainer4 = Utils.castView(view, R.id.notify_container4, "field 'mContainer4'", RelativeLayout.class);
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotifyClick(p0);
      }
    });
    // The weather and air-quality views get no listeners, so only the fragment's fields refer to
    // them and nothing else needs releasing.
    target.mWeatherImg = Utils.findRequiredViewAsType(source, R.id.weather_pic, "field 'mWeatherImg'", ImageView.class);
    target.mWeatherTmp = Utils.findRequiredViewAsType(source, R.id.weather_temp, "field 'mWeatherTmp'", TextView.class);
    target.mWindstrength = Utils.findRequiredViewAsType(source, R.id.windstrength, "field 'mWindstrength'", TextView.class);
    target.mWeatherWind = Utils.findRequiredViewAsType(source, R.id.weather_wind, "field 'mWeatherWind'", TextView.class);
    target.mAqiValue = Utils.findRequiredViewAsType(source, R.id.aqivalue, "field 'mAqiValue'", TextView.class);
    target.mAqiQuality = Utils.findRequiredViewAsType(source, R.id.aqiquality, "field 'mAqiQuality'", TextView.class);
    target.mHumidityvalue = Utils.findRequiredViewAsType(source, R.id.humidityvalue, "field 'mHumidityvalue'", TextView.class);
  }

  /**
   * Releases the bindings. A second call throws instead of failing on the already-nulled view
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call sees null and hits the exception
    // above.
    this.target = null;

    target.radioGroup = null;
    target.radioButton = null;
    target.lineChart = null;
    target.mContainer1 = null;
    target.mContainer2 = null;
    target.mContainer3 = null;
    target.mContainer4 = null;
    target.mWeatherImg = null;
    target.mWeatherTmp = null;
    target.mWindstrength = null;
    target.mWeatherWind = null;
    target.mAqiValue = null;
    target.mAqiQuality = null;
    target.mHumidityvalue = null;

    // Detaching each listener removes the views' references to the fragment through the anonymous
    // listeners; the stored views are then dropped as well.
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
  }
}
