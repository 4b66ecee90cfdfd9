/*
 * Connects FileInfoActivity's view fields to the views in its layout and sends clicks on its two
 * buttons to its onClick, and unbind undoes all of this. ButterKnife.bind in
 * FileInfoActivity.onCreate reaches the one-argument constructor. That constructor looks up every
 * field by id under a root view. unbind clears the same fields and detaches the two click
 * listeners whose views it kept. A binding can be used once: a second unbind throws.
 */
package com.valsato.healthmanager.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsato.healthmanager.R;
import com.github.mikephil.charting.charts.LineChart;

public class FileInfoActivity_ViewBinding implements Unbinder {
    private FileInfoActivity target;

    private View inputView;
    private View fileinfobtnView;

    /**
     * With no root given, lookups start at the window's decor view. The activity's content layout
     * therefore has to be set already, as FileInfoActivity.onCreate does before it binds.
     */
    @UiThread
    public FileInfoActivity_ViewBinding(FileInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileInfoActivity_ViewBinding(final FileInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the field, if the id is
        // missing under the root or the view is of another class. A layout edit that drops or
        // changes the type of one of these ids therefore fails at bind time, not later.
        target.testTime = Utils.findRequiredViewAsType(source, R.id.testtime, "field 'testTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.input, "field 'input' and method 'onClick'");
        target.input = Utils.castView(view, R.id.input, "field 'input'", Button.class);
        // The view is kept so unbind can detach this listener, because unbind nulls target.input
        // before it gets there.
        inputView = view;
        // The debouncing listener drops clicks that arrive while it waits to re-enable after a
        // click, so a quick double tap does not start two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both buttons forward to the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.fileinfobtn, "field 'fileinfobtn' and method 'onClick'");
        target.fileinfobtn = Utils.castView(view, R.id.fileinfobtn, "field 'fileinfobtn'", Button.class);
        fileinfobtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.statustext = Utils.findRequiredViewAsType(source, R.id.statustext, "field 'statustext'", TextView.class);
        // Only radioButton and radioButton3 get fields. The group's other buttons are reached only
        // by id, through the checked-change listener.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.timegroup, "field 'radioGroup'", RadioGroup.class);
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
        target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3, "field 'radioButton3'", RadioButton.class);
        target.mCircleLayout = Utils.findRequiredViewAsType(source, R.id.circlecontainer, "field 'mCircleLayout'", LinearLayout.class);
        target.mCircleTop = Utils.findRequiredViewAsType(source, R.id.circle_top, "field 'mCircleTop'", TextView.class);
        target.mCircleMiddle = Utils.findRequiredViewAsType(source, R.id.circle_middle, "field 'mCircleMiddle'", TextView.class);
        target.mCircleBottom = Utils.findRequiredViewAsType(source, R.id.circle_bottom, "field 'mCircleBottom'", TextView.class);
        target.mHeartRateImg = Utils.findRequiredViewAsType(source, R.id.heartrateimg, "field 'mHeartRateImg'", ImageView.class);
        target.mTextLayout = Utils.findRequiredViewAsType(source, R.id.textcontainer, "field 'mTextLayout'", LinearLayout.class);
        target.mTextmiddlelayout = Utils.findRequiredViewAsType(source, R.id.textmiddlelayout, "field 'mTextmiddlelayout'", LinearLayout.class);
        target.pressure1 = Utils.findRequiredViewAsType(source, R.id.pressure1, "field 'pressure1'", TextView.class);
        target.pressure2 = Utils.findRequiredViewAsType(source, R.id.pressure2, "field 'pressure2'", TextView.class);
        target.heartbeat = Utils.findRequiredViewAsType(source, R.id.heartbeat, "field 'heartbeat'", TextView.class);
        target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
        target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
        target.info3 = Utils.findRequiredViewAsType(source, R.id.info3, "field 'info3'", TextView.class);
        target.info4 = Utils.findRequiredViewAsType(source, R.id.info4, "field 'info4'", TextView.class);
        target.info5 = Utils.findRequiredViewAsType(source, R.id.info5, "field 'info5'", TextView.class);
        target.info6 = Utils.findRequiredViewAsType(source, R.id.info6, "field 'info6'", TextView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.pressure_chart, "field 'lineChart'", LineChart.class);
        target.middletext = Utils.findRequiredViewAsType(source, R.id.bluetext1, "field 'middletext'", TextView.class);
        target.chart1 = Utils.findRequiredViewAsType(source, R.id.charttitle1, "field 'chart1'", TextView.class);
        target.chart2 = Utils.findRequiredViewAsType(source, R.id.charttitle2, "field 'chart2'", TextView.class);
        target.chart3 = Utils.findRequiredViewAsType(source, R.id.charttitle3, "field 'chart3'", TextView.class);
        target.chart4 = Utils.findRequiredViewAsType(source, R.id.charttitle4, "field 'chart4'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileInfoActivity target = this.target;
        // A second call throws instead of doing nothing, because target is cleared here on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding on to views after unbind; any code
        // that reads them afterwards gets null.
        target.testTime = null;
        target.input = null;
        target.fileinfobtn = null;
        target.statustext = null;
        target.radioGroup = null;
        target.radioButton = null;
        target.radioButton3 = null;
        target.mCircleLayout = null;
        target.mCircleTop = null;
        target.mCircleMiddle = null;
        target.mCircleBottom = null;
        target.mHeartRateImg = null;
        target.mTextLayout = null;
        target.mTextmiddlelayout = null;
        target.pressure1 = null;
        target.pressure2 = null;
        target.heartbeat = null;
        target.info1 = null;
        target.info2 = null;
        target.info3 = null;
        target.info4 = null;
        target.info5 = null;
        target.info6 = null;
        target.lineChart = null;
        target.middletext = null;
        target.chart1 = null;
        target.chart2 = null;
        target.chart3 = null;
        target.chart4 = null;

        // Listeners are removed through the kept views, because the matching target fields were
        // nulled above.
        inputView.setOnClickListener(null);
        inputView = null;
        fileinfobtnView.setOnClickListener(null);
        fileinfobtnView = null;
    }
}
