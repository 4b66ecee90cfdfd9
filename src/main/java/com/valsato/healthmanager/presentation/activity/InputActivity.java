/*
 * Lets the user type one kind of health reading and post it with a timestamp through FileClient:
 * blood pressure with heart rate, blood sugar with a before- or after-meal flag, or blood oxygen,
 * chosen by the "type" intent extra. onCreate reads the type and sets the title, then calls
 * initData, which shows the matching input panels and keeps mealType in step with the meal radio
 * buttons. The time label starts at the current minute and can be replaced from a wheel picker.
 * onclick's save branch reads whatever that label shows, checks that the needed fields are not
 * empty, and reports the result through toasts.
 */
package com.valsato.healthmanager.presentation.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.main.FileClient;
import com.valsato.healthmanager.util.CommonUtil;
import com.valsato.healthmanager.util.ToastUtils;

import java.net.HttpURLConnection;
import java.util.Date;

import org.json.JSONException;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class InputActivity extends BaseInfoActivity {
    @BindView(R.id.input_pressure)
    LinearLayout input_pressure;
    @BindView(R.id.input_sugar)
    LinearLayout input_sugar;
    @BindView(R.id.input_xueyang)
    LinearLayout input_xueyang;
    @BindView(R.id.heartratelayout)
    RelativeLayout heartratelayout;
    @BindView(R.id.input_sugarlayout)
    LinearLayout input_sugarlayout;
    @BindView(R.id.timechoose)
    RelativeLayout timechoose;
    @BindView(R.id.input_save)
    Button input_save;
    @BindView(R.id.beforesugar)
    RadioButton beforesugar;
    @BindView(R.id.aftersugar)
    RadioButton aftersugar;
    @BindView(R.id.sugargroup)
    RadioGroup sugargroup;
    @BindView(R.id.shousuoya)
    EditText shousuoya;
    @BindView(R.id.shuzhangya)
    EditText shuzhangya;
    @BindView(R.id.heartrate)
    EditText heartrate;
    @BindView(R.id.xuetang)
    EditText xuetang;
    @BindView(R.id.xueyang)
    EditText xueyang;
    @BindView(R.id.timetext)
    TextView timetext;
    /**
     * Meal flag sent with a blood sugar reading: "limosis" when beforesugar is checked and
     * "after_meal" otherwise; it is only given a value when mType is 10.
     */
    String mealType;
    /**
     * Reading kind taken from the intent, 1, 10 or 11. Any other value, including the default 0
     * when the extra is absent, sets no title, shows no panel and makes save do nothing.
     */
    int mType;
    String mdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_input);
        ButterKnife.bind(this);
        setBackArrow();
        mType = getIntent().getIntExtra("type", 0);
        // 1: blood pressure, 10: blood sugar, 11: blood oxygen
        switch (mType) {
            case 1:
                setTitle("血压测量");
                break;
            case 10:
                setTitle("血糖测量");
                // The check-change listener is only registered later in initData, so checking the
                // button here does not run it; mealType has to be set by hand to match this
                // default selection.
                beforesugar.setChecked(true);
                mealType = "limosis";
                break;
            case 11:
                setTitle("血氧测量");
                break;
        }
        initData();
        // This label is the only place the measurement time is kept: save sends its text, so the
        // time shown and the time submitted always agree.
        timetext.setText(CommonUtil.dateToYMDHM(System.currentTimeMillis()));
    }

    /**
     * Only makes the panels for mType visible and never hides any, so the other panels stay
     * however the layout declares them.
     */
    void initData() {
        switch (mType) {
            case 1:
                input_pressure.setVisibility(View.VISIBLE);
                heartratelayout.setVisibility(View.VISIBLE);
                break;
            case 10:
                input_sugar.setVisibility(View.VISIBLE);
                input_sugarlayout.setVisibility(View.VISIBLE);
                break;
            case 11:
                input_xueyang.setVisibility(View.VISIBLE);
                break;
        }
        // Any checked id other than beforesugar lands in the else branch, so aftersugar maps to
        // "after_meal".
        sugargroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.beforesugar) {
                    mealType = "limosis";
                } else {
                    mealType = "after_meal";
                }
            }
        });
    }

    /**
     * Both the save button and the time row are routed here, and the view id picks the branch.
     */
    @OnClick({R.id.input_save, R.id.timechoose})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.input_save:
                switch (mType) {
                    case 1:
                        // Only emptiness is checked. The texts are passed on unparsed, so number
                        // format and range are left to the input fields and the server.
                        if (shuzhangya.getText().toString().equals("") || heartrate.getText().toString().equals("") || shousuoya.getText().toString().equals("")) {
                            ToastUtils.showShort("请输入正确的测量值");
                            return;
                        }
                        // Arguments go in the order time text, heart rate, shousuoya, shuzhangya;
                        // swapping the last two would swap the values sent.
                        new FileClient().addBloodPressure(timetext.getText().toString(), heartrate.getText().toString(), shousuoya.getText().toString(), shuzhangya.getText().toString(), new Callback2<Response>() {
                            @Override
                            public void onSuccess(Response body, Response response) throws InterruptedException, JSONException {
                                // The success toast appears only for HTTP 200. A null response or
                                // any other status reaching onSuccess passes silently.
                                if (response != null && response.getStatus() == HttpURLConnection.HTTP_OK) {
                                    ToastUtils.showShort("录入成功");
                                }
                            }

                            // Any RetrofitError gets the same failure toast, and the error itself
                            // is dropped.
                            @Override
                            public void onFailure(RetrofitError error) {
                                ToastUtils.showShort("录入失败");
                            }
                        });
                        break;
                    case 10:
                        if (xuetang.getText().toString().equals("")) {
                            ToastUtils.showShort("请输入正确的测量值");
                            return;
                        }
                        // mealType is read at the moment of the tap, so the latest radio choice is
                        // sent.
                        new FileClient().addBloodSugar(timetext.getText().toString(), mealType, xuetang.getText().toString(), new Callback2<Response>() {
                            @Override
                            public void onSuccess(Response body, Response response) throws InterruptedException, JSONException {
                                if (response != null && response.getStatus() == HttpURLConnection.HTTP_OK) {
                                    ToastUtils.showShort("录入成功");
                                }
                            }

                            @Override
                            public void onFailure(RetrofitError error) {
                                ToastUtils.showShort("录入失败");
                            }
                        });
                        break;
                    case 11:
                        if (xueyang.getText().toString().equals("")) {
                            ToastUtils.showShort("请输入正确的测量值");
                            return;
                        }
                        new FileClient().addSpo2(timetext.getText().toString(), xueyang.getText().toString(), new Callback2<Response>() {
                            @Override
                            public void onSuccess(Response body, Response response) throws InterruptedException, JSONException {
                                if (response != null && response.getStatus() == HttpURLConnection.HTTP_OK) {
                                    ToastUtils.showShort("录入成功");
                                }
                            }

                            @Override
                            public void onFailure(RetrofitError error) {
                                ToastUtils.showShort("录入失败");
                            }
                        });
                        break;
                }

                break;
            case R.id.timechoose:
                // The picker shows year, month, day, hour and minute wheels but no seconds, and
                // the six setLabel entries line up with those columns, with the last one blank.
                // The chosen date is written back into the label in the same format as the initial
                // time, so save picks it up with no extra field.
                new TimePickerBuilder(InputActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        timetext.setText(CommonUtil.dateToYMDHM(date.getTime()));
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("选择时间")
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTitleColor(Color.WHITE)//标题文字颜色
                        .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                        .setCancelColor(Color.WHITE)//取消按钮文字颜色
                        .setTitleBgColor(0xFF20ABFE)//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setLabel("年", "月", "日", "时", "分", "")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setGravity(Gravity.BOTTOM)
                        .build()
                        .show();
                break;
        }
    }
}
