/*
 * Fills FileDetailActivity's nine bound fields, the table, radio group, two radio buttons, chart
 * and four caption views, by looking up each view id. The Activity's other fields are left alone.
 * unbind sets the nine fields back to null, and a second call throws. Each lookup is the required
 * kind and is given the field name and expected class, so every id must exist with that type.
 */
package com.valsato.healthmanager.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.valsato.healthmanager.R;
import com.github.mikephil.charting.charts.LineChart;

public class FileDetailActivity_ViewBinding implements Unbinder {
  private FileDetailActivity target;

  @UiThread
  public FileDetailActivity_ViewBinding(FileDetailActivity target) {
    // Searches the window's decor view, so views inside the layout added through setContentLayout
    // are found too.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDetailActivity_ViewBinding(FileDetailActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'container'", ExcelPanel.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.timegroup, "field 'radioGroup'", RadioGroup.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.pressure_chart, "field 'lineChart'", LineChart.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.charttitle1, "field 'chart1'", TextView.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.charttitle2, "field 'chart2'", TextView.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.charttitle3, "field 'chart3'", TextView.class);
    target.chart4 = Utils.findRequiredViewAsType(source, R.id.charttitle4, "field 'chart4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call finds null and throws at
    // once.
    this.target = null;

    target.container = null;
    target.radioGroup = null;
    target.radioButton = null;
    target.radioButton3 = null;
    target.lineChart = null;
    target.chart1 = null;
    target.chart2 = null;
    target.chart3 = null;
    target.chart4 = null;
  }
}
