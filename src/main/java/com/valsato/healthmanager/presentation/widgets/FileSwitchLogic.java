/*
 * Turns a server response of health measurements into a multi-series MPAndroidChart line chart
 * plus header labels, with an int type code choosing which measurement kind is shown. Each
 * constructor stores the context, chart and type, then switches on the type. It relabels or hides
 * the caller's views, deserializes the response data into typed records and builds one ChartDataXY
 * list per plotted quantity. The series lists go through setChartData, which appends a styled
 * series to the shared dataSets and reassigns the chart's data. initChartView, usually called
 * last, then sets axis ranges, limit lines, the marker and the x labels, reading mType. The second
 * constructor also copies values from the last record into text views and, for type 3, loads an
 * image.
 */
package com.valsato.healthmanager.presentation.widgets;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.response.health.BloodResponse;
import com.valsato.healthmanager.domain.http.response.health.BloodSugerResponse;
import com.valsato.healthmanager.domain.http.response.health.HeartRateResponse;
import com.valsato.healthmanager.domain.http.response.health.InfoResponse;
import com.valsato.healthmanager.domain.http.response.health.PeeResponse;
import com.valsato.healthmanager.domain.http.response.health.PressureResponse;
import com.valsato.healthmanager.domain.http.response.health.SleepResponse;
import com.valsato.healthmanager.domain.http.response.health.Spo2Response;
import com.valsato.healthmanager.domain.http.response.health.SportsResponse;
import com.valsato.healthmanager.domain.http.response.health.WeightResponse;
import com.valsato.healthmanager.util.CommonUtil;
import com.valsato.healthmanager.util.ShareData;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * An instance does all its work while it is being constructed; it has no public methods, so
 * creating one is the whole call.
 */
public class FileSwitchLogic {
    /**
     * Used by initChartView for the marker view and resources, and by Glide in the detail
     * constructor; the constructors pass either this field or their context argument, which hold
     * the same object.
     */
    private Context mContext;
    /**
     * Every series and axis setting goes to this one chart; it is assigned before any setChartData
     * or initChartView call, since both dereference it.
     */
    private LineChart mLineChart = null;
    /**
     * Read by initChartView to choose right-axis and limit-line settings, so it has to be assigned
     * before initChartView runs, as both constructors do at the top.
     */
    private int mType;
    /**
     * Accumulates series across the setChartData calls of one construction; each call rebuilds
     * LineData from the whole list, so list order is drawing order and the chart holds every
     * series once the last call returns.
     */
    private ArrayList<ILineDataSet> dataSets;
    /**
     * Fills a compact summary view in which four labels are retitled or hidden per type and the
     * chart gets every series for that type; no single record's values are written out. A type
     * outside 1, 3, 4, 9, 10, 11, 14, 29 and 30 matches no case and leaves the labels and the
     * chart untouched.
     */
    public FileSwitchLogic(Context context, int type, InfoResponse response,
                           LineChart lineChart,
                           TextView tv_wen,TextView tv_shou_suo_value,TextView tv_shou_suo_value_tip,
                           TextView tv_xueya_value_right
                           ) {
        mContext = context;
        mLineChart = lineChart;
        if(dataSets!=null){
            dataSets.clear();
        }
        mType = type;
        // A new list for each construction, so series built by an earlier instance on the same
        // chart are not carried into this instance's LineData.
        dataSets = new ArrayList<ILineDataSet>();
        // Most cases share one pattern: adjust labels, create empty series lists, push those empty
        // lists through setChartData and return when the response has no data, or else
        // deserialize, fill the lists in record order and push them before initChartView.
        switch (type) {

            case 9://运动量  步数 消耗热量 备注
                //单位 步  卡路里
                tv_wen.setText("");
                tv_shou_suo_value.setText("运动步数");
                tv_shou_suo_value_tip.setVisibility(View.GONE);
                tv_xueya_value_right.setText("消耗热量");
                // Steps and consumed heat share x = record index; the heat series is bound to the
                // right axis by the true flag, which initChartView scales from 0 to 8000, while
                // steps stay on the left axis from 0 to 20000.
                List<ChartDataXY> data_yundong_1 = new ArrayList<>();
                List<ChartDataXY> data_yundong_2 = new ArrayList<>();
                // With no data the empty lists still pass through setChartData, which resets the
                // chart to no data, and initChartView still sets the axes, so an empty framed
                // chart is shown.
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(data_yundong_1, CommonUtil.rgb("#7fb6ed"),false);
                    setChartData(data_yundong_2, CommonUtil.rgb("#eddc7d"),true);
                    initChartView(context,data_yundong_1,1,20000, 0);

                    return;
                }
                Type yundong_type = new TypeToken<List<SportsResponse>>() {
                }.getType();
                // The data is turned back into JSON text with toString and parsed into typed
                // records through the TypeToken's generic list type; the check below handles a
                // null or empty parse result.
                List<SportsResponse> yundongList = CommonUtil.deserializeList(response.getData().toString(), yundong_type);
                if (yundongList != null && yundongList.size() > 0) {
                    for (int i = 0; i < yundongList.size(); i++) {
                        // The measure time is parsed to epoch milliseconds and reformatted by
                        // dateToMDHM for the x label; both series of one record get the same
                        // label.
                        long date = CommonUtil.YMDHMToDate(yundongList.get(i).getMeasureTime()).getTime();
                        // x is the loop index i, so the point at x = 2 is the third record and the
                        // x-axis formatter finds its label at position 2 of data_yundong_1.
                        data_yundong_1.add(new ChartDataXY(i, yundongList.get(i).getStepCount() , CommonUtil.dateToMDHM(date)));
                        data_yundong_2.add(new ChartDataXY(i, yundongList.get(i).getConsumeHeat() , CommonUtil.dateToMDHM(date)));
                    }
                }
                setChartData(data_yundong_1, CommonUtil.rgb("#7fb6ed"),false);
                setChartData(data_yundong_2, CommonUtil.rgb("#eddc7d"),true);
                // data_yundong_1 is passed as the label source; it has one entry per record,
                // matching the x values of both series.
                initChartView(context,data_yundong_1,1,20000, 0);
                break;

            case 10://血糖  单位mmol/L
                tv_wen.setText("血糖单位值mmol");
                tv_shou_suo_value.setVisibility(View.GONE);
                tv_shou_suo_value_tip.setText("空腹测量值");
                tv_xueya_value_right.setText("餐后测量值");
                // Sugar records are split by meal type into two drawn series, but every record
                // also goes into data_xuetang_all, which only serves as the x-label list and never
                // reaches setChartData.
                List<ChartDataXY> data_xuetang_1 = new ArrayList<>();//空腹
                List<ChartDataXY> data_xuetang_2 = new ArrayList<>();
                List<ChartDataXY> data_xuetang_all = new ArrayList<>();
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(data_xuetang_1, CommonUtil.rgb("#91ed7c"),false);
                    setChartData(data_xuetang_2, CommonUtil.rgb("#eddc7d"),false);
                    // Left axis from 0 to 24 for both sugar series; here the label list is empty,
                    // so initChartView installs no x formatter.
                    initChartView(context,data_xuetang_all,1,24, 0);
                    return;
                }

                Type xuetang_type = new TypeToken<List<BloodSugerResponse>>() {
                }.getType();
                List<BloodSugerResponse> xuetangList = CommonUtil.deserializeList(response.getData().toString(), xuetang_type);

                if (xuetangList != null && xuetangList.size() > 0) {
                    for (int i = 0; i < xuetangList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(xuetangList.get(i).getMeasureTime()).getTime();
                        // Only the exact string "limosis" selects the first series; any other
                        // value, null included, counts as an after-meal reading and is plotted
                        // from getAfterMeal.
                        if ("limosis".equals(xuetangList.get(i).getMealType())) {//空腹
                            // Labels here are the raw measure time strings, not dateToMDHM output.
                            // x stays i over the whole record list, so the two series interleave:
                            // records limosis, after_meal, limosis give the first series x 0 and 2
                            // and the second x 1.
                            data_xuetang_1.add(new ChartDataXY(i, (float) xuetangList.get(i).getLimosis(), xuetangList.get(i).getMeasureTime()));
                            data_xuetang_all.add(new ChartDataXY(i, (float) xuetangList.get(i).getLimosis(), xuetangList.get(i).getMeasureTime()));
                        } else {//餐后
                            data_xuetang_2.add(new ChartDataXY(i, (float) xuetangList.get(i).getAfterMeal(), xuetangList.get(i).getMeasureTime()));
                            data_xuetang_all.add(new ChartDataXY(i, (float) xuetangList.get(i).getAfterMeal(), xuetangList.get(i).getMeasureTime()));
                        }
                    }
                }
                setChartData(data_xuetang_1, CommonUtil.rgb("#91ed7c"),false);
                setChartData(data_xuetang_2, CommonUtil.rgb("#eddc7d"),false);
                // data_xuetang_all holds exactly one entry per record at x = i, so a label lookup
                // by position i matches whichever series owns the point at that x.
                initChartView(mContext, data_xuetang_all,1,24, 0);
                break;
            case 30://尿常规
                //尿蛋白  红细胞  白细胞  阳性/阴性
                tv_wen.setVisibility(View.GONE);
                tv_shou_suo_value.setText("尿蛋白");
                tv_shou_suo_value_tip.setText("红细胞");
                tv_xueya_value_right.setText("白细胞");
                // Each of the three results is plotted as 1 or -1, so all three series overlap on
                // two levels, and the left axis from -1.5 to 1.5 leaves room above and below both.
                List<ChartDataXY> data_niao_pro = new ArrayList<>();
                List<ChartDataXY> data_niao_rbc = new ArrayList<>();
                List<ChartDataXY> data_niao_wbc = new ArrayList<>();
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(data_niao_pro, CommonUtil.rgb("#7fb6ed"),false);
                    setChartData(data_niao_rbc, CommonUtil.rgb("#91ed7c"),false);
                    setChartData(data_niao_wbc, CommonUtil.rgb("#eddc7d"),false);
                    // Marker type 30 with the -1.5 to 1.5 range; because mType is 30,
                    // initChartView also draws the dashed zero line and hides the left-axis tick
                    // text.
                    initChartView(context,data_niao_pro,30, 1.5f,-1.5f);
                    return;
                }
                Type queryType = new TypeToken<List<PeeResponse>>() {
                }.getType();
                List<PeeResponse> peeResponseList = CommonUtil.deserializeList(response.getData().toString(), queryType);
                if (peeResponseList != null && peeResponseList.size() > 0) {
                    for (int i = 0; i < peeResponseList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(peeResponseList.get(i).getMeasureTime()).getTime();
                        // A result string containing a plus sign plots 1 and anything else plots
                        // -1, so "2+" gives 1 and "-" gives -1; contains is called directly on
                        // each getter's result, so each must return a string.
                        data_niao_pro.add(new ChartDataXY(i, peeResponseList.get(i).getPro().contains("+") ? 1 : -1, CommonUtil.dateToMDHM(date)));
                        data_niao_rbc.add(new ChartDataXY(i, peeResponseList.get(i).getRbcMc().contains("+") ? 1 : -1, CommonUtil.dateToMDHM(date)));
                        data_niao_wbc.add(new ChartDataXY(i, peeResponseList.get(i).getWbcMc().contains("+") ? 1 : -1, CommonUtil.dateToMDHM(date)));
                    }
                }
                setChartData(data_niao_pro, CommonUtil.rgb("#7fb6ed"),false);
                setChartData(data_niao_rbc, CommonUtil.rgb("#91ed7c"),false);
                setChartData(data_niao_wbc, CommonUtil.rgb("#eddc7d"),false);
                initChartView(this.mContext,data_niao_pro,30, 1.5f,-1.5f);
                break;
            case 11://血氧  血氧饱和度 血氧率
                tv_wen.setText("血氧单位百分比");
                tv_shou_suo_value.setVisibility(View.GONE);
                tv_shou_suo_value_tip.setVisibility(View.GONE);
                tv_xueya_value_right.setText("血氧率");

                // A single series of getSpo2 values on a left axis fixed from 0 to 100; the right
                // axis stays disabled because type 11 is not 9, 4 or 29.
                List<ChartDataXY> blood_oxygen = new ArrayList<>();
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(blood_oxygen, CommonUtil.rgb("#eddc7d"),false);
                    initChartView(context,blood_oxygen,1,100, 0);
                    return;
                }

                Type queryType_xueyang = new TypeToken<List<Spo2Response>>() {
                }.getType();

                List<Spo2Response> spo2ResponseList = CommonUtil.deserializeList(response.getData().toString(), queryType_xueyang);
                if (spo2ResponseList != null && spo2ResponseList.size() > 0) {
                    for (int i = 0; i < spo2ResponseList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(spo2ResponseList.get(i).getMeasureTime()).getTime();
                        // getSpo2 is cast to float for the entry; x = i, and the labels come from
                        // blood_oxygen itself.
                        blood_oxygen.add(new ChartDataXY(i, (float) spo2ResponseList.get(i).getSpo2(), CommonUtil.dateToMDHM(date)));
                    }
                }
                setChartData(blood_oxygen, CommonUtil.rgb("#eddc7d"),false);
                initChartView(context,blood_oxygen,1,100, 0);
                break;
            case 29://血常规  白细胞 血红蛋白
                tv_wen.setText("白细胞单位10^9 /L  血红蛋白g/L");
                tv_shou_suo_value.setText("白细胞");
                tv_shou_suo_value_tip.setVisibility(View.GONE);
                tv_xueya_value_right.setText("血红蛋白");
                // getWbc values go on the left axis from 0 to 15; the getHgb series is bound to
                // the right axis by the true flag, which initChartView sets from 60 to 210 for
                // type 29.
                List<ChartDataXY> data_blood_bs = new ArrayList<>();
                List<ChartDataXY> data_blood_hd = new ArrayList<>();

                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(data_blood_bs, CommonUtil.rgb("#7fb6ed"),false);
                    setChartData(data_blood_hd, CommonUtil.rgb("#eddc7d"),true);
                    initChartView(context,data_blood_bs,1,15, 0);
                    return;
                }
                Type queryType_blood = new TypeToken<List<BloodResponse>>() {
                }.getType();
                List<BloodResponse> bloodList = CommonUtil.deserializeList(response.getData().toString(), queryType_blood);
                if (bloodList != null && bloodList.size() > 0) {
                    for (int i = 0; i < bloodList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(bloodList.get(i).getMeasureTime()).getTime();
                        data_blood_bs.add(new ChartDataXY(i, (float) bloodList.get(i).getWbc(), CommonUtil.dateToMDHM(date)));
                        data_blood_hd.add(new ChartDataXY(i, (float) bloodList.get(i).getHgb(), CommonUtil.dateToMDHM(date)));
                    }
                }
                setChartData(data_blood_bs, CommonUtil.rgb("#7fb6ed"),false);
                setChartData(data_blood_hd, CommonUtil.rgb("#eddc7d"),true);

                initChartView(context,data_blood_bs,1,15, 0);
                break;

            case 1: //血压
                // This case changes none of the four labels; its three series share the left axis
                // from 0 to 240.
                List<ChartDataXY> data_xueya_gao = new ArrayList<>();
                List<ChartDataXY> data_xueya_di = new ArrayList<>();
                List<ChartDataXY> data_xueya_zhi = new ArrayList<>();
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(data_xueya_gao, CommonUtil.rgb("#7fb6ed"),false);
                    setChartData(data_xueya_di, CommonUtil.rgb("#91ed7c"),false);
                    setChartData(data_xueya_zhi, CommonUtil.rgb("#eddc7d"),false);
                    initChartView(this.mContext,data_xueya_gao, 1,240, 0);
                    return;
                }
                Type xueya_type = new TypeToken<List<PressureResponse>>() {
                }.getType();
                List<PressureResponse> xueyaList = CommonUtil.deserializeList(response.getData().toString(), xueya_type);
                if (xueyaList != null && xueyaList.size() > 0) {
                    for (int i = 0; i < xueyaList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(xueyaList.get(i).getMeasureTime()).getTime();
                        // getSystolic, getDiastolic and getHeartRate become three series at the
                        // same x = i, all labelled from the first list.
                        data_xueya_gao.add(new ChartDataXY(i, xueyaList.get(i).getSystolic() , CommonUtil.dateToMDHM(date)));
                        data_xueya_di.add(new ChartDataXY(i, xueyaList.get(i).getDiastolic(), CommonUtil.dateToMDHM(date)));
                        data_xueya_zhi.add(new ChartDataXY(i, xueyaList.get(i).getHeartRate(), CommonUtil.dateToMDHM(date)));
                    }
                }
                setChartData(data_xueya_gao, CommonUtil.rgb("#7fb6ed"),false);
                setChartData(data_xueya_di, CommonUtil.rgb("#91ed7c"),false);
                setChartData(data_xueya_zhi, CommonUtil.rgb("#eddc7d"),false);
                initChartView(this.mContext,data_xueya_gao, 1,240, 0);
                break;
            case 3://心电
                tv_wen.setVisibility(View.GONE);
                tv_shou_suo_value.setVisibility(View.GONE);
                tv_shou_suo_value_tip.setVisibility(View.GONE);
                tv_xueya_value_right.setText("正常/异常");
                // With no data this case returns before any setChartData or initChartView call, so
                // the chart keeps whatever data and axis settings it already had.
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    return;
                }
                Type xz_type = new TypeToken<List<HeartRateResponse>>() {
                }.getType();
                List<HeartRateResponse> xzList = CommonUtil.deserializeList(response.getData().toString(), xz_type);
                // Created only after the empty check; its length can be smaller than the record
                // count, because results of "0" add no point.
                List<ChartDataXY> data_xz = new ArrayList<>();
                if (xzList != null && xzList.size() > 0) {
                    for (int i = 0; i < xzList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(xzList.get(i).getMeasureTime()).getTime();
                        // A result of null, "" or "1" plots 1 (above the zero line). "0" adds no
                        // point. Any other value plots -1. A point's x is its position in data_xz,
                        // where the x-axis formatter looks its label up.
                        if (xzList.get(i).getResult() == null||xzList.get(i).getResult().equals("")||xzList.get(i).getResult().equals("1")) {
                            data_xz.add(new ChartDataXY(data_xz.size(), 1, CommonUtil.dateToMDHM(date)));
                        } else if(!xzList.get(i).getResult().equals("0")){
                            data_xz.add(new ChartDataXY(data_xz.size(), -1, CommonUtil.dateToMDHM(date)));
                        }
                    }
                }
                setChartData(data_xz, CommonUtil.rgb("#eddc7d"),false);
                // Marker type 3 with range -1.5 to 1.5; for mType 3 initChartView adds a dashed
                // limit line at zero and hides the left-axis tick text.
                initChartView(mContext,data_xz,3,1.5f, -1.5f);
                break;
            case 14://睡眠  深睡时间  浅睡时间  总睡眠
                tv_wen.setText("睡眠时长单位分钟");
                tv_shou_suo_value.setText("深睡时间");
                tv_shou_suo_value_tip.setText("浅睡时间");
                tv_xueya_value_right.setText("总睡时长");
                // getSound, getLight and getTotalSleep values share the left axis from 0 to 600;
                // none is bound to the right axis, which stays disabled for type 14.
                List<ChartDataXY> data_sendu = new ArrayList<>();
                List<ChartDataXY> data_qiandu = new ArrayList<>();
                List<ChartDataXY> data_zongshui = new ArrayList<>();
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(data_sendu, CommonUtil.rgb("#7fb6ed"),false);
                    setChartData(data_qiandu, CommonUtil.rgb("#91ed7c"),false);
                    setChartData(data_zongshui, CommonUtil.rgb("#eddc7d"),false);
                    initChartView(mContext,data_sendu,1,600, 0);
                    return;
                }
                Type shuimian_type = new TypeToken<List<SleepResponse>>() {
                }.getType();
                List<SleepResponse> shuimianList = CommonUtil.deserializeList(response.getData().toString(), shuimian_type);
                if (shuimianList != null && shuimianList.size() > 0) {
                    for (int i = 0; i < shuimianList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(shuimianList.get(i).getMeasureTime()).getTime();
                        data_sendu.add(new ChartDataXY(i, shuimianList.get(i).getSound() , CommonUtil.dateToMDHM(date)));
                        data_qiandu.add(new ChartDataXY(i, shuimianList.get(i).getLight() , CommonUtil.dateToMDHM(date)));
                        data_zongshui.add(new ChartDataXY(i, shuimianList.get(i).getTotalSleep() , CommonUtil.dateToMDHM(date)));
                    }
                }
                setChartData(data_sendu, CommonUtil.rgb("#7fb6ed"),false);
                setChartData(data_qiandu, CommonUtil.rgb("#91ed7c"),false);
                setChartData(data_zongshui, CommonUtil.rgb("#eddc7d"),false);
                initChartView(mContext,data_sendu,1,600, 0);
                break;
            case 4://体重
                //左侧 基础代谢率单位 千卡/kg  基础代谢率
                tv_wen.setText("基础代谢率单位 千卡/kg");
                tv_shou_suo_value.setText("基础代谢率");
                tv_shou_suo_value_tip.setVisibility(View.GONE);
                tv_xueya_value_right.setText("bmi");
                // getBme values go on the left axis from 0 to 3000, and getBmi values on the right
                // axis, which initChartView sets from 0 to 100 for type 4.
                List<ChartDataXY> data_tizhong = new ArrayList<>();
                List<ChartDataXY> data_bmi = new ArrayList<>();
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(data_tizhong, CommonUtil.rgb("#7fb6ed"),false);
                    setChartData(data_bmi, CommonUtil.rgb("#eddc7d"),true);
                    initChartView(mContext,data_tizhong,1,3000, 0);
                    return;
                }
                Type tizhong_type = new TypeToken<List<WeightResponse>>() {
                }.getType();
                List<WeightResponse> weightResponses = CommonUtil.deserializeList(response.getData().toString(), tizhong_type);

                if (weightResponses != null && weightResponses.size() > 0) {
                    for (int i = 0; i < weightResponses.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(weightResponses.get(i).getMeasureTime()).getTime();
                        data_tizhong.add(new ChartDataXY(i, (float) weightResponses.get(i).getBme(), CommonUtil.dateToMDHM(date)));
                        data_bmi.add(new ChartDataXY(i, (float) weightResponses.get(i).getBmi(), CommonUtil.dateToMDHM(date)));
                    }
                }
                setChartData(data_tizhong, CommonUtil.rgb("#7fb6ed"),false);
                setChartData(data_bmi, CommonUtil.rgb("#eddc7d"),true);
                initChartView(mContext,data_tizhong,1,3000, 0);
                break;
        }
    }

    /**
     * Fills a detail view. Besides the chart and its legend labels, it writes the last record's
     * time, values and comments into the value views, shows the start button for types 1, 10 and
     * 11, and for type 3 loads the last record's image. It handles types 1, 3, 4, 9, 10, 11, 14,
     * 29 and 30; any other type leaves every view untouched.
     */
    public FileSwitchLogic(Context context, int type, InfoResponse response,
                           LineChart lineChart,
                           TextView tv_time, TextView tv_comments, TextView tv_value_name, TextView tv_value,
                           TextView tv_value_unit, TextView tv_value_1, TextView tv_value_2, TextView tv_value_3,
                           TextView tv_chart_title, TextView tv_left_unit,
                           TextView tv_line_1, TextView tv_line_2, TextView tv_line_3,
                           TextView tv_item_1, TextView tv_item_2, TextView tv_item_3,
                           TextView tv_unit_1, TextView tv_unit_2, TextView tv_unit_3,
                           ImageView iv_xinzang_bg,
                           LinearLayout ll_xinzang, LinearLayout ll_xuetang, Button bt_start_jiance) {
        mContext = context;
        mLineChart = lineChart;
        if(dataSets!=null){
            dataSets.clear();
        }
        mType = type;
        dataSets = new ArrayList<ILineDataSet>();
        switch (type) {
            case 30://尿常规
                //尿蛋白  红细胞  白细胞  阳性/阴性
                tv_chart_title.setText("尿常规趋势图");
                tv_item_1.setText("尿蛋白");
                tv_item_2.setText("红细胞");
                tv_item_3.setText("白细胞");
                tv_unit_1.setVisibility(View.GONE);
                tv_unit_2.setVisibility(View.GONE);
                tv_unit_3.setVisibility(View.GONE);
                tv_left_unit.setVisibility(View.GONE);
                tv_line_1.setText("尿蛋白");
                tv_line_2.setText("红细胞");
                tv_line_3.setText("白细胞");
                tv_comments.setVisibility(View.GONE);
                // Same series construction as in the summary constructor; only the header views
                // differ.
                List<ChartDataXY> data_niao_pro = new ArrayList<>();
                List<ChartDataXY> data_niao_rbc = new ArrayList<>();
                List<ChartDataXY> data_niao_wbc = new ArrayList<>();
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(data_niao_pro, CommonUtil.rgb("#7fb6ed"),false);
                    setChartData(data_niao_rbc, CommonUtil.rgb("#91ed7c"),false);
                    setChartData(data_niao_wbc, CommonUtil.rgb("#eddc7d"),false);
                    initChartView(mContext,data_niao_pro,30, 1.5f,-1.5f);

                    return;
                }
                Type queryType = new TypeToken<List<PeeResponse>>() {
                }.getType();
                List<PeeResponse> peeResponseList = CommonUtil.deserializeList(response.getData().toString(), queryType);
                //最新一条记录
                PeeResponse latestPee = peeResponseList.get(peeResponseList.size() - 1);
                // The header shows the last list element as the latest record; get(size - 1) runs
                // ahead of the null and size check below, so it relies on the parse returning at
                // least one record.
                tv_time.setText(latestPee.getMeasureTime());
                // Each header text uses the same plus-sign test as the chart, so a positive header
                // and a point at 1 for the newest x always agree.
                tv_value_1.setText(latestPee.getPro().contains("+") ? "阳性" : "阴性");
                tv_value_2.setText(latestPee.getRbcMc().contains("+") ? "阳性" : "阴性");
                tv_value_3.setText(latestPee.getWbcMc().contains("+") ? "阳性" : "阴性");
                if (peeResponseList != null && peeResponseList.size() > 0) {
                    for (int i = 0; i < peeResponseList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(peeResponseList.get(i).getMeasureTime()).getTime();
                        data_niao_pro.add(new ChartDataXY(i, peeResponseList.get(i).getPro().contains("+") ? 1 : -1, CommonUtil.dateToMDHM(date)));
                        data_niao_rbc.add(new ChartDataXY(i, peeResponseList.get(i).getRbcMc().contains("+") ? 1 : -1, CommonUtil.dateToMDHM(date)));
                        data_niao_wbc.add(new ChartDataXY(i, peeResponseList.get(i).getWbcMc().contains("+") ? 1 : -1, CommonUtil.dateToMDHM(date)));
                    }
                }
                setChartData(data_niao_pro, CommonUtil.rgb("#7fb6ed"),false);
                setChartData(data_niao_rbc, CommonUtil.rgb("#91ed7c"),false);
                setChartData(data_niao_wbc, CommonUtil.rgb("#eddc7d"),false);
                initChartView(this.mContext,data_niao_pro,30, 1.5f,-1.5f);
                break;
            case 29://血常规  白细胞 血红蛋白
                // Only items 1 and 3 are filled for this type; tv_item_2, tv_unit_2 and tv_value_2
                // keep whatever the layout gave them.
                ll_xuetang.setVisibility(View.GONE);
                tv_chart_title.setText("血常规趋势图");
                tv_item_1.setText("白细胞");
                tv_item_3.setText("血红蛋白浓度");
                tv_unit_1.setText("10^9/L");
                tv_unit_3.setText("g/L");
                tv_left_unit.setText("白细胞单位10^9 /L  血红蛋白浓度g/L");
                tv_line_1.setText("白细胞");
                tv_line_2.setVisibility(View.GONE);
                tv_line_3.setText("血红蛋白");
                tv_comments.setVisibility(View.GONE);
                List<ChartDataXY> data_blood_bs = new ArrayList<>();
                List<ChartDataXY> data_blood_hd = new ArrayList<>();

                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(data_blood_bs, CommonUtil.rgb("#7fb6ed"),false);
                    setChartData(data_blood_hd, CommonUtil.rgb("#eddc7d"),true);
                    initChartView(mContext,data_blood_bs,1,15, 0);

                    return;
                }
                Type queryType_blood = new TypeToken<List<BloodResponse>>() {
                }.getType();
                List<BloodResponse> bloodList = CommonUtil.deserializeList(response.getData().toString(), queryType_blood);
                // Header values are concatenated onto an empty string to turn the numeric getters
                // into text; the last record supplies the time, getWbc and getHgb.
                BloodResponse latestBlood = bloodList.get(bloodList.size() - 1);
                tv_time.setText(latestBlood.getMeasureTime());
                tv_value_1.setText("" + latestBlood.getWbc());
                tv_value_3.setText("" + latestBlood.getHgb());
                if (bloodList != null && bloodList.size() > 0) {
                    for (int i = 0; i < bloodList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(bloodList.get(i).getMeasureTime()).getTime();
                        data_blood_bs.add(new ChartDataXY(i, (float) bloodList.get(i).getWbc(), CommonUtil.dateToMDHM(date)));
                        data_blood_hd.add(new ChartDataXY(i, (float) bloodList.get(i).getHgb(), CommonUtil.dateToMDHM(date)));
                    }
                }
                setChartData(data_blood_bs, CommonUtil.rgb("#7fb6ed"),false);
                setChartData(data_blood_hd, CommonUtil.rgb("#eddc7d"),true);

                initChartView(mContext,data_blood_bs,1,15, 0);
                break;
            case 1: //血压
                // Shows the start button; beyond that, the pressure case relabels nothing and
                // relies on the layout's own texts.
                bt_start_jiance.setVisibility(View.VISIBLE);

                List<ChartDataXY> data_xueya_gao = new ArrayList<>();
                List<ChartDataXY> data_xueya_di = new ArrayList<>();
                List<ChartDataXY> data_xueya_zhi = new ArrayList<>();
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(data_xueya_gao, CommonUtil.rgb("#7fb6ed"),false);
                    setChartData(data_xueya_di, CommonUtil.rgb("#91ed7c"),false);
                    setChartData(data_xueya_zhi, CommonUtil.rgb("#eddc7d"),false);
                    initChartView(mContext,data_xueya_gao, 1,240, 0);
                    return;
                }
                Type xueya_type = new TypeToken<List<PressureResponse>>() {
                }.getType();
                List<PressureResponse> xueyaList = CommonUtil.deserializeList(response.getData().toString(), xueya_type);
                // The last record fills three values and the comments line, while the chart below
                // still plots every record.
                PressureResponse latestPressure = xueyaList.get(xueyaList.size() - 1);
                tv_time.setText(latestPressure.getMeasureTime());
                tv_value_1.setText("" + latestPressure.getSystolic());
                tv_value_2.setText("" + latestPressure.getDiastolic());
                tv_value_3.setText("" + latestPressure.getHeartRate());
                tv_comments.setText(latestPressure.getComments());
                if (xueyaList != null && xueyaList.size() > 0) {
                    for (int i = 0; i < xueyaList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(xueyaList.get(i).getMeasureTime()).getTime();
                        data_xueya_gao.add(new ChartDataXY(i, xueyaList.get(i).getSystolic() , CommonUtil.dateToMDHM(date)));
                        data_xueya_di.add(new ChartDataXY(i, xueyaList.get(i).getDiastolic(), CommonUtil.dateToMDHM(date)));
                        data_xueya_zhi.add(new ChartDataXY(i, xueyaList.get(i).getHeartRate(), CommonUtil.dateToMDHM(date)));
                    }
                }
                setChartData(data_xueya_gao, CommonUtil.rgb("#7fb6ed"),false);
                setChartData(data_xueya_di, CommonUtil.rgb("#91ed7c"),false);
                setChartData(data_xueya_zhi, CommonUtil.rgb("#eddc7d"),false);
                initChartView(this.mContext,data_xueya_gao, 1,240, 0);
                break;
            case 3://心电 正常异常
                // ll_xinzang is hidden and the image view shown in its place; with no data the
                // chart here is still reset through setChartData and initChartView, unlike the
                // summary constructor's type 3 case.
                ll_xinzang.setVisibility(View.GONE);
                tv_chart_title.setText("心电趋势图");
                tv_left_unit.setVisibility(View.GONE);
                tv_line_1.setVisibility(View.GONE);
                tv_line_2.setVisibility(View.GONE);
                tv_line_3.setText("正常/异常");
                iv_xinzang_bg.setVisibility(View.VISIBLE);
                tv_comments.setVisibility(View.GONE);
                List<ChartDataXY> data_xinzang = new ArrayList<>();

                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(data_xinzang, CommonUtil.rgb("#eddc7d"),false);
                    initChartView(mContext,data_xinzang,3,1.5f, -1.5f);

                    return;
                }
                Type xz_type = new TypeToken<List<HeartRateResponse>>() {
                }.getType();
                List<HeartRateResponse> xzList = CommonUtil.deserializeList(response.getData().toString(), xz_type);
                // The last record supplies both the time text and the id used in the image path.
                HeartRateResponse latestHeart = xzList.get(xzList.size() - 1);
                tv_time.setText(latestHeart.getMeasureTime());
                //加载最新一条心电图片,需带上登录令牌
                GlideUrl ecgUrl = new GlideUrl(JGApplication.getContext().getString(R.string.server_pic) + "/measure/patient/img/ecg/"
                        + ShareData.getShareStringData("userId") + "/" + latestHeart.getId(),
                        new LazyHeaders.Builder()
                                .addHeader("nztoken", ShareData.getShareStringData("authorization")).build());
                // The image path joins the server_pic string resource, a fixed path, the stored
                // userId and the record id, and the stored authorization value goes in an nztoken
                // header. Glide loads it asynchronously and center-cropped, and the chart is built
                // without waiting for it.
                Glide.with(mContext).load(ecgUrl).centerCrop().into(iv_xinzang_bg);
                List<ChartDataXY> data_xz = new ArrayList<>();
                if (xzList != null && xzList.size() > 0) {
                    for (int i = 0; i < xzList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(xzList.get(i).getMeasureTime()).getTime();
                        // Same mapping as the summary chart: null, "" or "1" gives 1, "0" gives no
                        // point, anything else gives -1; x is the point's position in data_xz.
                        if (xzList.get(i).getResult() == null||xzList.get(i).getResult().equals("")||xzList.get(i).getResult().equals("1")) {
                            data_xz.add(new ChartDataXY(data_xz.size(), 1, CommonUtil.dateToMDHM(date)));
                        } else if(!xzList.get(i).getResult().equals("0")){
                            data_xz.add(new ChartDataXY(data_xz.size(), -1, CommonUtil.dateToMDHM(date)));
                        }
                    }
                }
                setChartData(data_xz, CommonUtil.rgb("#eddc7d"),false);
                initChartView(mContext,data_xz,3,1.5f, -1.5f);
                break;

            case 14://睡眠  深睡时间  浅睡时间  总睡眠
                tv_chart_title.setText("睡眠趋势图");
                tv_left_unit.setText("睡眠时长单位分钟");
                tv_line_1.setText("深睡时间");
                tv_line_2.setText("浅睡时间");
                tv_line_3.setText("总睡时长");
                tv_item_1.setText("深睡时间");
                tv_item_2.setText("浅睡时间");
                tv_item_3.setText("睡眠总长");
                tv_unit_1.setText("分钟");
                tv_unit_2.setText("分钟");
                tv_unit_3.setText("分钟");
                List<ChartDataXY> data_sendu = new ArrayList<>();
                List<ChartDataXY> data_qiandu = new ArrayList<>();
                List<ChartDataXY> data_zongshui = new ArrayList<>();
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(data_sendu, CommonUtil.rgb("#7fb6ed"),false);
                    setChartData(data_qiandu, CommonUtil.rgb("#91ed7c"),false);
                    setChartData(data_zongshui, CommonUtil.rgb("#eddc7d"),false);
                    initChartView(mContext,data_sendu,1,600, 0);
                    return;
                }
                Type shuimian_type = new TypeToken<List<SleepResponse>>() {
                }.getType();
                List<SleepResponse> shuimianList = CommonUtil.deserializeList(response.getData().toString(), shuimian_type);
                // For sleep the comments view shows getResult, whereas the other detail types use
                // a comments getter.
                SleepResponse latestSleep = shuimianList.get(shuimianList.size() - 1);
                tv_time.setText(latestSleep.getMeasureTime());
                tv_value_1.setText("" + latestSleep.getSound());
                tv_value_2.setText("" + latestSleep.getLight());
                tv_value_3.setText("" + latestSleep.getTotalSleep());
                tv_comments.setText(latestSleep.getResult());
                if (shuimianList != null && shuimianList.size() > 0) {
                    for (int i = 0; i < shuimianList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(shuimianList.get(i).getMeasureTime()).getTime();
                        data_sendu.add(new ChartDataXY(i, shuimianList.get(i).getSound() , CommonUtil.dateToMDHM(date)));
                        data_qiandu.add(new ChartDataXY(i, shuimianList.get(i).getLight() , CommonUtil.dateToMDHM(date)));
                        data_zongshui.add(new ChartDataXY(i, shuimianList.get(i).getTotalSleep() , CommonUtil.dateToMDHM(date)));
                    }
                }
                setChartData(data_sendu, CommonUtil.rgb("#7fb6ed"),false);
                setChartData(data_qiandu, CommonUtil.rgb("#91ed7c"),false);
                setChartData(data_zongshui, CommonUtil.rgb("#eddc7d"),false);
                initChartView(mContext,data_sendu,1,600, 0);
                break;
            case 4://体重
                tv_chart_title.setText("体重趋势图");
                tv_left_unit.setText("基础代谢率单位 千卡/kg");
                tv_line_1.setText("基础代谢率");
                tv_line_2.setVisibility(View.GONE);
                tv_line_3.setText("bmi");
                tv_item_1.setText("基础代谢");
                tv_item_2.setText("BMI");
                tv_item_3.setText("内脏脂肪指数");
                tv_unit_1.setText("千卡");
                tv_unit_2.setText("分");
                tv_unit_3.setText("卡路里");
                List<ChartDataXY> data_tizhong = new ArrayList<>();
                List<ChartDataXY> data_bmi = new ArrayList<>();
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(data_tizhong, CommonUtil.rgb("#7fb6ed"),false);
                    setChartData(data_bmi, CommonUtil.rgb("#eddc7d"),true);
                    initChartView(mContext,data_tizhong,1,3000, 0);
                    return;
                }
                Type tizhong_type = new TypeToken<List<WeightResponse>>() {
                }.getType();
                List<WeightResponse> weightResponses = CommonUtil.deserializeList(response.getData().toString(), tizhong_type);
                // tv_value_3 gets getBmeResult, which the chart does not plot; only getBme and
                // getBmi become series.
                WeightResponse latestWeight = weightResponses.get(weightResponses.size() - 1);
                tv_time.setText(latestWeight.getMeasureTime());
                tv_value_1.setText("" + latestWeight.getBme());
                tv_value_2.setText("" + latestWeight.getBmi());
                tv_value_3.setText("" + latestWeight.getBmeResult());
                tv_comments.setText(latestWeight.getComments());
                if (weightResponses != null && weightResponses.size() > 0) {
                    for (int i = 0; i < weightResponses.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(weightResponses.get(i).getMeasureTime()).getTime();
                        data_tizhong.add(new ChartDataXY(i, (float) weightResponses.get(i).getBme(), CommonUtil.dateToMDHM(date)));
                        data_bmi.add(new ChartDataXY(i, (float) weightResponses.get(i).getBmi(), CommonUtil.dateToMDHM(date)));
                    }
                }
                setChartData(data_tizhong, CommonUtil.rgb("#7fb6ed"),false);
                setChartData(data_bmi, CommonUtil.rgb("#eddc7d"),true);
                initChartView(mContext,data_tizhong,1,3000, 0);
                break;
            case 9://运动量  步数 消耗热量 备注
                tv_chart_title.setText("运动量趋势图");
                tv_left_unit.setText("");
                tv_line_1.setText("运动步数");
                tv_line_2.setVisibility(View.GONE);
                tv_line_3.setText("消耗热量");
                tv_item_1.setText("步数");
                tv_item_2.setText("消耗热量");
                tv_item_3.setText("燃烧脂肪");
                tv_unit_1.setText("步");
                tv_unit_2.setText("卡路里");
                tv_unit_3.setText("卡路里");
                List<ChartDataXY> data_yundong_1 = new ArrayList<>();
                List<ChartDataXY> data_yundong_2 = new ArrayList<>();
                // Here initChartView runs before the empty series are pushed; the order makes no
                // difference because initChartView reads only listX and mType, not the chart's
                // data.
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    initChartView(mContext,data_yundong_1,1,20000, 0);
                    setChartData(data_yundong_1, CommonUtil.rgb("#7fb6ed"),false);
                    setChartData(data_yundong_2, CommonUtil.rgb("#eddc7d"),true);
                    return;
                }
                Type yundong_type = new TypeToken<List<SportsResponse>>() {
                }.getType();
                List<SportsResponse> yundongList = CommonUtil.deserializeList(response.getData().toString(), yundong_type);
                // getBurnFat fills the third value but is not plotted; only steps and consumed
                // heat become series.
                SportsResponse latestSports = yundongList.get(yundongList.size() - 1);
                tv_time.setText(latestSports.getMeasureTime());
                tv_value_1.setText("" + latestSports.getStepCount());
                tv_value_2.setText("" + latestSports.getConsumeHeat());
                tv_value_3.setText("" + latestSports.getBurnFat());
                tv_comments.setText(latestSports.getComments());
                if (yundongList != null && yundongList.size() > 0) {
                    for (int i = 0; i < yundongList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(yundongList.get(i).getMeasureTime()).getTime();
                        data_yundong_1.add(new ChartDataXY(i, yundongList.get(i).getStepCount() , CommonUtil.dateToMDHM(date)));
                        data_yundong_2.add(new ChartDataXY(i, yundongList.get(i).getConsumeHeat() , CommonUtil.dateToMDHM(date)));
                    }
                }
                setChartData(data_yundong_1, CommonUtil.rgb("#7fb6ed"),false);
                setChartData(data_yundong_2, CommonUtil.rgb("#eddc7d"),true);
                initChartView(this.mContext,data_yundong_1,1,20000, 0);
                break;
            case 10://血糖
                // 左侧 血糖单位值mmol
                bt_start_jiance.setVisibility(View.VISIBLE);
                tv_chart_title.setText("血糖趋势图");
                tv_left_unit.setText("血糖单位值mmol");
                tv_line_1.setVisibility(View.GONE);
                tv_line_2.setText("空腹测量值");
                tv_line_3.setText("餐后测量值");
                tv_value_unit.setText("mmol");

                List<ChartDataXY> data_xuetang_1 = new ArrayList<>();
                List<ChartDataXY> data_xuetang_2 = new ArrayList<>();

                List<ChartDataXY> data_xuetang_all = new ArrayList<>();
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(data_xuetang_1, CommonUtil.rgb("#91ed7c"),false);
                    setChartData(data_xuetang_2, CommonUtil.rgb("#eddc7d"),false);
                    initChartView(mContext,data_xuetang_all,1,24, 0);

                    return;
                }
                Type xuetang_type = new TypeToken<List<BloodSugerResponse>>() {
                }.getType();
                List<BloodSugerResponse> xuetangList = CommonUtil.deserializeList(response.getData().toString(), xuetang_type);
                // The header value comes from getBgValue, while the chart plots getLimosis or
                // getAfterMeal per record.
                BloodSugerResponse latestSuger = xuetangList.get(xuetangList.size() - 1);
                tv_time.setText(latestSuger.getMeasureTime());
                tv_value.setText("" + latestSuger.getBgValue());
                // The label test needs the exact string "after_meal"; a null or any other meal
                // type takes the else text.
                if (latestSuger.getMealType() != null && latestSuger.getMealType().equals("after_meal")) {
                    tv_value_name.setText("餐后血糖");
                } else {
                    tv_value_name.setText("空腹血糖");
                }
                tv_comments.setText(latestSuger.getComments());
                if (xuetangList != null && xuetangList.size() > 0) {
                    for (int i = 0; i < xuetangList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(xuetangList.get(i).getMeasureTime()).getTime();
                        if ("limosis".equals(xuetangList.get(i).getMealType())) {
                            data_xuetang_1.add(new ChartDataXY(i, (float) xuetangList.get(i).getLimosis(), xuetangList.get(i).getMeasureTime()));//空腹血糖
                            // Error-level logging of each split record and of the series sizes; it
                            // has no effect on the chart.
                            LogUtils.e("add a dataBloodSugerBefore time " + xuetangList.get(i).getMeasureTime());
                            data_xuetang_all.add(new ChartDataXY(i, (float) xuetangList.get(i).getLimosis(), xuetangList.get(i).getMeasureTime()));
                        } else {
                            data_xuetang_2.add(new ChartDataXY(i, (float) xuetangList.get(i).getAfterMeal(), xuetangList.get(i).getMeasureTime()));//餐后血糖
                            LogUtils.e("add a dataBloodSugerAfter time " + xuetangList.get(i).getMeasureTime());
                            data_xuetang_all.add(new ChartDataXY(i, (float) xuetangList.get(i).getAfterMeal(), xuetangList.get(i).getMeasureTime()));
                        }
                    }
                }
                LogUtils.e("dataBloodSugerBefore size " + data_xuetang_1.size()+" dataBloodSugerAfter size "+data_xuetang_2.size());
                setChartData(data_xuetang_1, CommonUtil.rgb("#91ed7c"),false);
                setChartData(data_xuetang_2, CommonUtil.rgb("#eddc7d"),false);
                initChartView(this.mContext, data_xuetang_all,1,24, 0);
                break;
            case 11://血氧
                //血氧单位百分比
                bt_start_jiance.setVisibility(View.VISIBLE);
                tv_value_name.setText("测量值");
                // INVISIBLE keeps the unit view's space in the layout; the percent sign is added
                // to the value text itself instead.
                tv_value_unit.setVisibility(View.INVISIBLE);
                tv_chart_title.setText("血氧趋势图");
                tv_left_unit.setText("血氧单位百分比");
                tv_line_1.setVisibility(View.GONE);
                tv_line_2.setVisibility(View.GONE);
                tv_line_3.setText("血氧率");
                List<ChartDataXY> blood_oxygen = new ArrayList<>();
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    setChartData(blood_oxygen, CommonUtil.rgb("#eddc7d"),false);
                    initChartView(this.mContext,blood_oxygen,1,100, 0);

                    return;
                }
                Type queryType_xueyang = new TypeToken<List<Spo2Response>>() {
                }.getType();
                List<Spo2Response> spo2ResponseList = CommonUtil.deserializeList(response.getData().toString(), queryType_xueyang);
                Spo2Response latestSpo2 = spo2ResponseList.get(spo2ResponseList.size() - 1);
                tv_comments.setText(latestSpo2.getComments());
                tv_time.setText(latestSpo2.getMeasureTime());
                // getSpo2 is joined with "%" in string concatenation, so the header shows the
                // number as the getter returns it.
                tv_value.setText(latestSpo2.getSpo2() + "%");
                if (spo2ResponseList != null && spo2ResponseList.size() > 0) {
                    for (int i = 0; i < spo2ResponseList.size(); i++) {
                        long date = CommonUtil.YMDHMToDate(spo2ResponseList.get(i).getMeasureTime()).getTime();
                        blood_oxygen.add(new ChartDataXY(i, (float) spo2ResponseList.get(i).getSpo2(), CommonUtil.dateToMDHM(date)));
                    }
                }
                setChartData(blood_oxygen, CommonUtil.rgb("#eddc7d"),false);
                initChartView(this.mContext,blood_oxygen,1,100, 0);
                break;
        }
    }


    /**
     * Converts one point list into a styled line series, appends it to dataSets and republishes
     * all series so far on the chart. ifUseYy binds the series to the right axis. An empty or null
     * list adds no series but still republishes the existing ones.
     */
    private void setChartData(List<ChartDataXY> chartData, int color, boolean ifUseYy) {//加入图表
        List<Entry> yVals = new ArrayList<Entry>();
        if (chartData != null && chartData.size() > 0) {
            for (int i = 0; i < chartData.size(); i++) {
                ChartDataXY item = chartData.get(i);
                if (item != null) {
                    // xValue and yValue set the entry position, and the ChartDataXY itself is
                    // attached as the entry's data object; null items are skipped, so a list of
                    // only nulls still yields an empty series.
                    yVals.add(new Entry(item.xValue, item.yValue, item));
                }
            }
            // The series has no label; the legend is disabled in initChartView.
            LineDataSet dataSet = new LineDataSet(yVals, null);
            // Cubic Bezier smoothing draws curves between points, so a line between a 1 and a -1
            // point passes through y values that are not measurements.
            dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            dataSet.setDrawIcons(false);

            dataSet.setDrawValues(false);
            dataSet.setDrawCircles(true);
            dataSet.setColor(color);
            dataSet.setLineWidth(2f);
            dataSet.setCircleRadius(3f);
            dataSet.setCircleColor(color);
            dataSet.setDrawFilled(false);
            dataSet.setFormLineWidth(1.f);
            // Form settings shape only this series' legend entry.
            dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            dataSet.setFormSize(18.f);
            dataSet.setDrawValues(false);
            // Series flagged true are measured against the right axis; initChartView enables that
            // axis only for types 9, 4 and 29, the types whose calls pass true.
            if(ifUseYy){
                dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            }

            // Each call adds its series and wraps all series so far in a new LineData: after the
            // second of three calls the chart holds two series, after the third all three.
            dataSets.add(dataSet);
            LineData datas = new LineData(dataSets);
            mLineChart.setData(datas);
            // A 2500 ms horizontal reveal is started on every non-empty series, so three series
            // start the animation three times.
            mLineChart.animateX(2500);
            mLineChart.notifyDataSetChanged();
            mLineChart.invalidate();
        }else{
            // An empty list still reassigns LineData over the series already in dataSets, so an
            // empty second series leaves the first one on screen.
            LineData datasEmpty = new LineData(dataSets);
            mLineChart.setData(datasEmpty);
            // clearValues empties the shared dataSets, so it runs only while no series was added.
            if (dataSets.isEmpty()) {
                mLineChart.clearValues();
            }
            mLineChart.notifyDataSetChanged();
            mLineChart.invalidate();
        }

    }
    /**
     * Configures interaction, marker, axes and x labels for the current mType. maxv and minv fix
     * the left-axis range, and type goes only to MyMarkerView. listX needs one entry per x
     * position, in x order, because the formatter indexes it by the x value.
     */
    void initChartView(Context context,final List<ChartDataXY> listX, int type,float maxv,float minv) {

        mLineChart.getDescription().setEnabled(false);
        // Any type other than 9, 4 and 29 gets the right axis disabled, even if an earlier setup
        // on this chart had enabled it.
        if(mType!=9&&mType!=4&&mType!=29){
            mLineChart.getAxisRight().setEnabled(false);
        }else{
            mLineChart.getAxisRight().setEnabled(true);
        }
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.getLegend().setEnabled(false);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it

        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view,type);
        // set the marker to the chart
        mv.setChartView(mLineChart);
        // A new marker is created on every call and replaces any previous one on the chart.
        mLineChart.setMarker(mv);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // Fixed bounds replace auto-scaling, so the left axis spans minv to maxv whatever values
        // the series hold.
        leftAxis.setAxisMaximum(maxv);
        leftAxis.setAxisMinimum(minv);

        // For the two-level types the zero line separates the 1 and -1 points; the left-axis text
        // is set white at size 0, so the numeric ticks are not shown.
        if(mType==3) {
            LimitLine ll1 = new LimitLine(0f, "上部正常,下部异常");
            ll1.setLineWidth(4f);
            ll1.enableDashedLine(10f, 10f, 0f);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            ll1.setTextSize(10f);
            leftAxis.addLimitLine(ll1);
            leftAxis.setTextColor(CommonUtil.rgb("#ffffff"));
            leftAxis.setTextSize(0);
        }
        // Type 30 gets the same dashed zero line with its own caption and the same hidden tick
        // text.
        if(mType==30) {
            LimitLine ll1 = new LimitLine(0f, "上部阳性,下部阴性");
            ll1.setLineWidth(4f);
            ll1.enableDashedLine(10f, 10f, 0f);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            ll1.setTextSize(10f);
            leftAxis.addLimitLine(ll1);
            leftAxis.setTextColor(CommonUtil.rgb("#ffffff"));
            leftAxis.setTextSize(0);
        }
        // Right-axis ranges per type are 0 to 8000 with MyAxisValueFormatter for 9, 0 to 100 for 4
        // and 60 to 210 for 29; other types skip this because their right axis was disabled above.
        if(mType==9){
            YAxis yAxisRight = mLineChart.getAxisRight();
            yAxisRight.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
            yAxisRight.setAxisMaximum(8000);
            yAxisRight.setAxisMinimum(0);
            yAxisRight.setValueFormatter(new MyAxisValueFormatter());
        }else if (mType==4){
            YAxis yAxisRight = mLineChart.getAxisRight();
            yAxisRight.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
            yAxisRight.setAxisMaximum(100);
            yAxisRight.setAxisMinimum(0);
        }else if(mType==29){
            YAxis yAxisRight = mLineChart.getAxisRight();
            yAxisRight.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
            yAxisRight.setAxisMaximum(210);
            yAxisRight.setAxisMinimum(60);
        }


        XAxis xAxis = mLineChart.getXAxis();
        xAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // With an empty listX no new formatter is installed, so the x axis keeps any formatter
        // left from an earlier call on this chart.
        if (listX != null && listX.size() > 0) {
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The x values are positions in listX, so a label is looked up by position. The
                    // value is truncated and clamped into the list: with 5 labels, -0.4 gives
                    // index 0, 2.7 gives 2 and 7 gives 4.
                    int index = Math.max((int) value, 0);
                    index = Math.min(index, listX.size() - 1);
                    return listX.get(index).xAxisValue;
                }
            });
        }
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels on whole x values, which are the positions the formatter can
        // map; three labels are requested.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(3);
        // The one-argument getColor reads the chartx colour without a theme.
        xAxis.setTextColor(context.getResources().getColor(R.color.chartx));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(false);
        xAxis.setTextSize(7);

    }




}
