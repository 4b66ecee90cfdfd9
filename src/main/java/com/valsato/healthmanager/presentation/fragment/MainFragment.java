/*
 * Shows the app's home screen: weather and air quality for the current location, four tiles that
 * open other screens and show their latest notices, and a line chart of health scores over a time
 * range the user picks. Each onResume resets the range to one month, fills the tiles, and sends
 * weather, air-quality, notice and trend requests. Replies arrive through callbacks and write
 * straight into the views bound by ButterKnife. Trend replies are matched against trendFrom so
 * that only the latest range is drawn, and isInit decides whether a redraw is animated.
 */
package com.valsato.healthmanager.presentation.fragment;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.api.main.HealthyTrendClient;
import com.valsato.healthmanager.domain.http.api.main.NotifyInfoClient;
import com.valsato.healthmanager.domain.http.api.main.WeatherClient;
import com.valsato.healthmanager.domain.http.request.main.HealthyTrendRequest;
import com.valsato.healthmanager.domain.http.request.main.NotifyInfoRequest;
import com.valsato.healthmanager.domain.http.response.main.AqiResponse;
import com.valsato.healthmanager.domain.http.response.main.HealthyTrendResponse;
import com.valsato.healthmanager.domain.http.response.main.Notify4InfoResponse;
import com.valsato.healthmanager.domain.http.response.main.WeatherResponse;
import com.valsato.healthmanager.presentation.activity.DoctorListActivity;
import com.valsato.healthmanager.presentation.activity.MealManagerActivity;
import com.valsato.healthmanager.presentation.activity.MedicalManageActivity;
import com.valsato.healthmanager.presentation.activity.SportsManagerActivity;
import com.valsato.healthmanager.presentation.widgets.ChartDataXY;
import com.valsato.healthmanager.presentation.widgets.MyMarkerView;
import com.valsato.healthmanager.util.CommonUtil;
import com.valsato.healthmanager.util.LocationUtils;
import com.valsato.healthmanager.util.PinyinUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the chart's gesture and value-selection listener, but every one of those callbacks is
 * empty; all the chart's touch behaviour comes from the chart settings made in initChartView.
 */
public class MainFragment extends BaseFragment implements OnChartGestureListener, OnChartValueSelectedListener{
    @BindView(R.id.aqivalue)
    TextView mAqiValue;
    @BindView(R.id.aqiquality)
    TextView mAqiQuality;
    @BindView(R.id.weather_temp)
    TextView mWeatherTmp;
    @BindView(R.id.weather_pic)
    ImageView mWeatherImg;
    @BindView(R.id.weather_wind)
    TextView mWeatherWind;
    @BindView(R.id.windstrength)
    TextView mWindstrength;
    @BindView(R.id.humidityvalue)
    TextView mHumidityvalue;
    @BindView(R.id.notify_container1)
    RelativeLayout mContainer1;
    @BindView(R.id.notify_container2)
    RelativeLayout mContainer2;
    @BindView(R.id.notify_container3)
    RelativeLayout mContainer3;
    @BindView(R.id.notify_container4)
    RelativeLayout mContainer4;
    @BindView(R.id.main_chart)
    LineChart lineChart;
    @BindView(R.id.radioButton)
    RadioButton radioButton;
    @BindView(R.id.timegroup)
    RadioGroup radioGroup;


    /**
     * Rebuilt from scratch on every trend reply that has data; it is the chart's only data set.
     */
    private LineDataSet lineDataSetScore;
    // Start of the range last asked for; a reply for another range has come late and is dropped.
    private String trendFrom;

    /**
     * True after onResume and false once the user picks a range. It is read when a trend reply is
     * drawn, not when the request is sent, so it sets the animation for whatever arrives next.
     */
    boolean isInit;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // Must run before onResume, because every bound view is used there.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must come before the requests below, because it also resets the radio selection that the
        // trend range follows.
        onTimeChange();
        setNotifyInfoData();
        setWeather();
        // Set after onTimeChange, so a listener call caused by resetting the selection leaves this
        // true again before any reply can be drawn.
        isInit = true;
        // Asks for the one-month range even if resetting the selection already did. trendFrom
        // keeps only this latest start, so a reply for a different start is dropped.
        getTrend(CommonUtil.oneMonthEarlyTime());

    }

    /**
     * The chart gesture and selection callbacks below take no action. Dragging, scaling and the
     * marker popup are handled inside the chart itself.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Maps each radio button to the start date of its range and reloads the trend when the checked
     * button changes. The listener is registered before setChecked so that the change of selection
     * reaches it.
     */
    private void onTimeChange() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                 // Range changes made by the user draw without the entry animation.
                 isInit = false;
                switch (checkedId) {
                    case R.id.radioButton:
                            getTrend(CommonUtil.oneMonthEarlyTime());
                        break;
                    case R.id.radioButton2:
                            getTrend(CommonUtil.oneSeasonEarlyTime());
                        break;
                    case R.id.radioButton3:
                            getTrend(CommonUtil.halfYearEarlyTime());
                        break;
                    case R.id.radioButton4:
                            getTrend(CommonUtil.oneYearEarlyTime());
                        break;
                    default:
                        break;
                }
            }
        });
        // Selects the one-month button on each resume. If another button was checked, the listener
        // fires and requests one month. If this button was already checked, no change occurs and
        // the listener is not called.
        radioButton.setChecked(true);
    }

    /**
     * Requests scores from dateFrom up to today, formatted by dateToYMD. The reply is drawn only
     * if dateFrom still equals trendFrom. For example, if the user picks a season and then a year,
     * a season reply that arrives later sees a different trendFrom and is ignored.
     */
    private void getTrend(final String dateFrom) {
        // Recorded before the request is sent, so a newer call always wins the comparison in
        // onSuccess.
        trendFrom = dateFrom;
        HealthyTrendRequest request = new HealthyTrendRequest();
        request.setStartTime(dateFrom);
        request.setEndTime(CommonUtil.dateToYMD(System.currentTimeMillis()));
        new HealthyTrendClient().getHealthyTrend(request, new Callback3<HealthyTrendResponse>() {
            @Override
            public void onSuccess(HealthyTrendResponse healthyTrendResponse, Response response) throws InterruptedException {
                // isAdded stops a reply from touching resources and views after the fragment has
                // left its activity; getResources would throw there.
                if (!isAdded() || !dateFrom.equals(trendFrom)) {
                    return;
                }
                if (healthyTrendResponse != null) {
                    List<HealthyTrendResponse.TrendsBean> list = healthyTrendResponse.getTrends();
                        // Data is set before the axes are configured. setChartData also handles a
                        // null list by clearing the chart.
                        setChartData(list);
                        initChartView(list);
                }
            }

            // Failures are ignored, so the chart keeps whatever it last showed.
            @Override
            public void onFailure(RetrofitError error) {

            }
        });
    }

    /**
     * Builds the score line and replaces the chart data. A null or empty list empties the chart.
     */
    private void setChartData(List<HealthyTrendResponse.TrendsBean> trendsBeanList) {

        // A null or empty list goes to the else branch and clears the chart.
        if (trendsBeanList != null && trendsBeanList.size() > 0) {
            List<Entry> scoreValues = new ArrayList<Entry>();
            for (HealthyTrendResponse.TrendsBean trend : trendsBeanList) {
                // Null elements are skipped, but x comes from the position in the original list,
                // so later points keep their places. For example, [a, null, c] gives x values 0
                // and 2. Each entry carries its bean as data.
                if(trend != null)
                    scoreValues.add(new Entry(trendsBeanList.indexOf(trend), trend.getScore(), trend));
            }

            //健康分数
            lineDataSetScore = new LineDataSet(scoreValues, null);
            // A smoothed curve with no values or circles drawn; only the line and its fill appear.
            lineDataSetScore.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSetScore.setDrawIcons(false);
            lineDataSetScore.setDrawValues(false);
            lineDataSetScore.setDrawCircles(false);
            lineDataSetScore.setColor(getResources().getColor(R.color.main_chart_line_green));
            lineDataSetScore.setLineWidth(1f);
            lineDataSetScore.setDrawFilled(true);
            lineDataSetScore.setFormLineWidth(1f);
            lineDataSetScore.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            lineDataSetScore.setFormSize(18f);

            // API 18 is JELLY_BEAN_MR2. On older versions a plain black fill is used in place of
            // the drawable.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // fill drawable only supported on api level 18 and above
                if (getActivity() != null && isAdded()) {
                    // The extra check avoids reading resources from a fragment that is not
                    // attached.
                    lineDataSetScore.setFillDrawable(getResources().getDrawable(R.drawable.main_chart_bg));
                }
            }
            else {
                lineDataSetScore.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            // The chart holds exactly one data set, the score line.
            dataSets.add(lineDataSetScore); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);
            //set the data
            lineChart.setData(data);

            // 2500 ms entry animation for loads started by a resume; 0 ms for loads started by a
            // range change.
            if (isInit) {
                lineChart.animateX(2500);
            } else {
                lineChart.animateX(0);
            }
            // notifyDataSetChanged recomputes the chart's ranges for the new data before
            // invalidate redraws it.
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } else {
            // With null data the chart draws its empty state.
            lineChart.setData(null);
            lineChart.invalidate();
        }

    }

    /**
     * Builds one x-axis label per trend item, at index i, and reapplies the full chart setup on
     * every reply. When the list has no null items, each label index equals the x value of the
     * matching entry from setChartData.
     */
    void initChartView(List<HealthyTrendResponse.TrendsBean> trendsBeanList) {
        List<ChartDataXY> chartData = new ArrayList<>();
        if (trendsBeanList != null && trendsBeanList.size() > 0) {
            for (int i = 0; i < trendsBeanList.size(); i++) {
                // measureTime is parsed by YMDToDate and then formatted again by dateToYMD, so
                // every label has the same date format as the request's end time.
                long time = CommonUtil.YMDToDate(trendsBeanList.get(i).getMeasureTime()).getTime();
                chartData.add(new ChartDataXY(i, trendsBeanList.get(i).getScore(), CommonUtil.dateToYMD(time)));
            }
        }

        // Both listeners are this fragment, whose callbacks are empty.
        lineChart.setOnChartGestureListener(this);
        lineChart.setOnChartValueSelectedListener(this);

        // no description text
        lineChart.getDescription().setEnabled(false);
        // Only the left axis is shown; the legend is also turned off below.
        lineChart.getAxisRight().setEnabled(false);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.getLegend().setEnabled(false);

        // The marker popup appears on tap; setChartView lets it keep itself inside the chart
        // bounds.
        MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view, 0);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart

        YAxis leftAxis = lineChart.getAxisLeft();
        // Removes limit lines so that repeated setup calls do not stack them.
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // The y range is fixed at 0 to 100, so the scale stays the same whatever scores arrive.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);

        lineChart.getXAxis().setEnabled(true);

        final XAxis xAxis = lineChart.getXAxis();
        xAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis can ask for fractional or out-of-range values. The cast truncates the
                // value and the clamp keeps the index inside the list. For example, with 5 labels,
                // 5.7 becomes 5 and then 4, and -0.5 becomes 0.
                int index = Math.min(Math.max((int) value, 0), chartData.size() - 1);
                return chartData.get(index).xAxisValue;
            }
        });
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole indices, so each label matches one list entry. At
        // most about four labels are drawn.
        xAxis.setGranularity(1.0f);
        xAxis.setLabelCount(4);
        xAxis.setTextColor(getResources().getColor(R.color.chartx));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(true);
    }

    /**
     * The four tiles reuse the same child ids, so each view is looked up inside its own container.
     * Titles and icons are set at once. The reply then fills start and end texts by bizType: types
     * 1 to 4 go to tiles 1 to 4, and other types are ignored. If two items share a type, the later
     * one wins. An empty or null reply leaves the texts as they were.
     */
    private void setNotifyInfoData() {
        TextView notifyTitle1 = mContainer1.findViewById(R.id.notify_title);
        TextView notifyTitle2 = mContainer2.findViewById(R.id.notify_title);
        TextView notifyTitle3 = mContainer3.findViewById(R.id.notify_title);
        TextView notifyTitle4 = mContainer4.findViewById(R.id.notify_title);
        notifyTitle1.setText("医疗管理");
        notifyTitle2.setText("饮食管理");
        notifyTitle3.setText("运动管理");
        notifyTitle4.setText("保健医生");
        final TextView notifyst1 = mContainer1.findViewById(R.id.notify_start);
        final TextView notifyst2 = mContainer2.findViewById(R.id.notify_start);
        final TextView notifyst3 = mContainer3.findViewById(R.id.notify_start);
        final TextView notifyst4 = mContainer4.findViewById(R.id.notify_start);
        final TextView notifyed1 = mContainer1.findViewById(R.id.notify_end);
        final TextView notifyed2 = mContainer2.findViewById(R.id.notify_end);
        final TextView notifyed3 = mContainer3.findViewById(R.id.notify_end);
        final TextView notifyed4 = mContainer4.findViewById(R.id.notify_end);

        ImageView imgNotify1 = mContainer1.findViewById(R.id.notify_pic);
        ImageView imgNotify2 = mContainer2.findViewById(R.id.notify_pic);
        ImageView imgNotify3 = mContainer3.findViewById(R.id.notify_pic);
        ImageView imgNotify4 = mContainer4.findViewById(R.id.notify_pic);
        imgNotify1.setImageResource(R.drawable.icon_yongyaotixing);
        imgNotify2.setImageResource(R.drawable.icon_yinshiguanli);
        imgNotify3.setImageResource(R.drawable.icon_yundongguanli);
        imgNotify4.setImageResource(R.drawable.icon_yishengliuyan);

        // The request carries no parameters; it is sent on every resume.
        new NotifyInfoClient().getNotify4Info(new NotifyInfoRequest(), new Callback2<List<Notify4InfoResponse>>() {
            @Override
            public void onSuccess(List<Notify4InfoResponse> notify4InfoResponses, Response response) throws InterruptedException, JSONException {
                // Same detach guard as the trend reply, since the handlers below read resources.
                if (!isAdded()) {
                    return;
                }
                if (notify4InfoResponses != null && notify4InfoResponses.size() > 0) {

                    for (int i = 0; i < notify4InfoResponses.size(); i++) {
                        switch (notify4InfoResponses.get(i).getBizType()) {
                            case 1:
                                if (notify4InfoResponses.get(i) != null) {
                                    notifyst1.setText(notify4InfoResponses.get(i).getStartTimeStr());
                                    // The end text is the start time, a space, and the
                                    // description. Any literal backslash-n pair in the description
                                    // becomes a real line break, so "a\nb" written as text shows
                                    // on two lines.
                                    notifyed1.setText(notify4InfoResponses.get(i).getStartTimeStr() + " " + notify4InfoResponses.get(i).getBizDesc().replace("\\n", "\n"));
                                    notifyed1.setTextColor(getResources().getColor(R.color.con1));
                                }
                                break;
                            case 2:
                                if (notify4InfoResponses.get(i) != null) {

                                // Same as type 1, for the second tile with its own colour.
                                notifyst2.setText(notify4InfoResponses.get(i).getStartTimeStr());
                                notifyed2.setText(notify4InfoResponses.get(i).getStartTimeStr() + " " + notify4InfoResponses.get(i).getBizDesc().replace("\\n", "\n"));
                                    notifyed2.setTextColor(getResources().getColor(R.color.con2));
                                }
                                break;
                            case 3:
                                if (notify4InfoResponses.get(i) != null) {
                                    // Same as type 1, for the third tile.
                                    notifyst3.setText(notify4InfoResponses.get(i).getStartTimeStr());
                                    notifyed3.setText(notify4InfoResponses.get(i).getStartTimeStr() + " " + notify4InfoResponses.get(i).getBizDesc().replace("\\n", "\n"));
                                    notifyed3.setTextColor(getResources().getColor(R.color.con3));
                                }
                                break;
                            case 4:
                                if (notify4InfoResponses.get(i) != null) {
                                    // Same as type 1, for the fourth tile.
                                    notifyst4.setText(notify4InfoResponses.get(i).getStartTimeStr());
                                    notifyed4.setText(notify4InfoResponses.get(i).getStartTimeStr() + " " + notify4InfoResponses.get(i).getBizDesc().replace("\\n", "\n"));
                                    notifyed4.setTextColor(getResources().getColor(R.color.con4));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            // Failures are ignored, and the tiles keep their titles, icons and earlier texts.
            @Override
            public void onFailure(RetrofitError error) {

            }
        });
    }

    /**
     * One handler for all four tiles. The clicked view's id picks the screen, which ActivityUtils
     * starts from the current top activity.
     */
    @OnClick({ R.id.notify_container1, R.id.notify_container2, R.id.notify_container3, R.id.notify_container4 })
    void onNotifyClick(View view) {
        switch (view.getId()) {
            case R.id.notify_container1:
                ActivityUtils.startActivity(MedicalManageActivity.class);
                break;
            case R.id.notify_container2:
                ActivityUtils.startActivity(MealManagerActivity.class);
                break;
            case R.id.notify_container3:
                ActivityUtils.startActivity(SportsManagerActivity.class);
                break;
            case R.id.notify_container4:
                ActivityUtils.startActivity(DoctorListActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the current latitude and longitude into a locality name, removes every occurrence of
     * the city suffix character, and passes the result through ccs2Pinyin. The weather and
     * air-quality requests are then sent separately with that name. Each reply updates only its
     * own views, and either may arrive first.
     */
    private void setWeather() {
        String city = LocationUtils.getLocality(JGApplication.getLocation().getLatitude(), JGApplication.getLocation().getLongitude());
        LogUtils.e(city);
        // The null and empty checks come before contains, so a missing locality skips the replace.
        if(city != null && city.length() > 0 && city.contains("市")){
            city = city.replace("市","");
        }
        String cityName = PinyinUtils.ccs2Pinyin(city);
        WeatherClient client = new WeatherClient();
        client.getWeather(cityName, new Callback2<WeatherResponse>() {
            @Override
            public void onSuccess(WeatherResponse weatherResponse, Response response) throws InterruptedException {
                // The temperature is cast to int, which truncates it; for example, 23.8 shows as
                // 23.
                if (weatherResponse != null && weatherResponse.getWeather() != null) {
                    WeatherResponse.WeatherBean bean = weatherResponse.getWeather();
                    mWeatherTmp.setText(bean.getWeatherType() + " " + (int)bean.getTemp() + "℃");
                    mWindstrength.setText(bean.getWindLevel() + "级");
                    mWeatherWind.setText(bean.getWind());
                    mHumidityvalue.setText(bean.getHumidity() + "%");
                    // A known weather type picks its icon, and two types share the same icon. An
                    // unknown type leaves the previous icon. When the type is null, the summary
                    // replaces the type in the temperature text.
                    if(bean.getWeatherType() != null){
                        switch (bean.getWeatherType()){
                            case "暴雨":
                                mWeatherImg.setImageResource(R.drawable.img_baoyu);
                                break;
                            case "雨加冰雹":
                                mWeatherImg.setImageResource(R.drawable.img_yujiabingbao);
                                break;
                            case "阵雨":
                                mWeatherImg.setImageResource(R.drawable.img_zhenyu);
                                break;
                            case "雨":
                                mWeatherImg.setImageResource(R.drawable.img_yu);
                                break;
                            case "雨夹雪":
                                mWeatherImg.setImageResource(R.drawable.img_yujiaxue);
                                break;
                            case "阵雪":
                                mWeatherImg.setImageResource(R.drawable.img_zhenxue);
                                break;
                            case "大雪":
                                mWeatherImg.setImageResource(R.drawable.img_daxue);
                                break;
                            case "小雪":
                                mWeatherImg.setImageResource(R.drawable.img_xiaoxue);
                                break;
                            case "台风":
                                mWeatherImg.setImageResource(R.drawable.img_taifeng);
                                break;
                            case "风":
                                mWeatherImg.setImageResource(R.drawable.img_feng);
                                break;
                            case "高温":
                                mWeatherImg.setImageResource(R.drawable.img_qing);
                                break;
                            case "晴朗":
                                mWeatherImg.setImageResource(R.drawable.img_qing);
                                break;
                            case "雾":
                                mWeatherImg.setImageResource(R.drawable.img_wu);
                                break;
                            case "霾":
                                mWeatherImg.setImageResource(R.drawable.img_wumai);
                                break;
                            case "多云":
                                mWeatherImg.setImageResource(R.drawable.img_duoyun);
                                break;
                            default:
                                break;
                        }
                    }else{
                        mWeatherTmp.setText(bean.getSummary() + " " + (int)bean.getTemp() + "℃");
                    }
                } else {
                    // With no weather data, all four weather fields show fixed placeholder texts.
                    mWeatherTmp.setText("天气情况");
                    mWindstrength.setText("暂无");
                    mWeatherWind.setText("风向");
                    mHumidityvalue.setText("暂无");
                }
            }

            // Failures are ignored, and the weather views keep their last values.
            @Override
            public void onFailure(RetrofitError error) {

            }
        });
        client.getAqi(cityName, new Callback2<AqiResponse>() {
            @Override
            public void onSuccess(AqiResponse aqiResponse, Response response) throws InterruptedException {
                // The AQI value picks one of six background bands: up to 50, 51 to 100, 101 to
                // 150, 151 to 200, 201 to 300, and 301 to 1000. For example, 120 selects the third
                // band. Values above 1000 leave the background unchanged.
                if (aqiResponse != null && aqiResponse.getAirquality() != null) {
                    mAqiValue.setText(String.valueOf(aqiResponse.getAirquality().getAqi()));
                    String str = aqiResponse.getAirquality().getSummary();
                    if (aqiResponse.getAirquality().getAqi() <= 50)
                        mAqiQuality.setBackgroundResource(R.drawable.shape_aqi1);
                    else if (aqiResponse.getAirquality().getAqi() > 50 && aqiResponse.getAirquality().getAqi() <= 100)
                        mAqiQuality.setBackgroundResource(R.drawable.shape_aqi2);
                    else if (aqiResponse.getAirquality().getAqi() > 100 && aqiResponse.getAirquality().getAqi() <= 150)
                        mAqiQuality.setBackgroundResource(R.drawable.shape_aqi3);
                    else if (aqiResponse.getAirquality().getAqi() > 150 && aqiResponse.getAirquality().getAqi() <= 200)
                        mAqiQuality.setBackgroundResource(R.drawable.shape_aqi4);
                    else if (aqiResponse.getAirquality().getAqi() > 200 && aqiResponse.getAirquality().getAqi() <= 300)
                        mAqiQuality.setBackgroundResource(R.drawable.shape_aqi5);
                    else if (aqiResponse.getAirquality().getAqi() > 300 && aqiResponse.getAirquality().getAqi() <= 1000)
                        mAqiQuality.setBackgroundResource(R.drawable.shape_aqi6);

                    // The summary text is shown whichever band was chosen.
                    mAqiQuality.setText(str);
                } else {
                    // With no air-quality data, the value shows a placeholder and the quality
                    // label shows the no-data string resource.
                    mAqiValue.setText("暂无");
                    mAqiQuality.setText(R.string.no_data);
                }
            }

            // Failures are ignored, and the AQI views keep their last values.
            @Override
            public void onFailure(RetrofitError error) {
            }
        });

    }

}
