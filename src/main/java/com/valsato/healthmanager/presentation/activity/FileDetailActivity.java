/*
 * Shows one kind of record, chosen by the "type" intent extra, over a chosen time range: a line
 * chart with four captions and an ExcelPanel table. setData records the range start, builds one
 * InfoRequest and sends it on two calls. The chart reply goes to FileSwitchLogic and the table
 * reply to customAdapter, and both are dropped if mStarttime has moved on. onTimeChange maps each
 * radio button to a range and page size.
 */
package com.valsato.healthmanager.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.api.main.FileClient;
import com.valsato.healthmanager.domain.http.request.main.InfoRequest;
import com.valsato.healthmanager.domain.http.response.health.FileDetailResponse;
import com.valsato.healthmanager.domain.http.response.health.InfoResponse;
import com.valsato.healthmanager.presentation.adapter.CustomAdapter;
import com.valsato.healthmanager.presentation.widgets.FileSwitchLogic;
import com.valsato.healthmanager.util.CommonUtil;
import com.valsato.healthmanager.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FileDetailActivity extends BaseInfoActivity {
    public int mType;
    public String mName;
    @BindView(R.id.content_container)
    ExcelPanel container;
    @BindView(R.id.timegroup)
    RadioGroup radioGroup;
    @BindView(R.id.radioButton)
    RadioButton radioButton;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;
    @BindView(R.id.pressure_chart)
    LineChart lineChart;
    @BindView(R.id.charttitle1)
    TextView chart1;
    @BindView(R.id.charttitle2)
    TextView chart2;
    @BindView(R.id.charttitle3)
    TextView chart3;
    @BindView(R.id.charttitle4)
    TextView chart4;
    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
    private CustomAdapter customAdapter;
    private List<List<Integer>> cells;
    private List<FileDetailResponse.TimeColBean> colTitles;
    private List<String> rowTitles;
    // Start of the range last asked for; a reply for another range has come late and is dropped.
    private String mStarttime;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_filedetail);
        ButterKnife.bind(this);
        mType = getIntent().getIntExtra("type", 0);
        mName = getIntent().getStringExtra("name");
        setTitle(mName);
        setBackArrow();
        // Requests the last month with size "100". onTimeChange then checks radioButton; if that
        // button was not already checked, its listener fires and asks for the month range once
        // more.
        setData(mType, CommonUtil.oneMonthEarlyTime(), "0","100");
        onTimeChange();
        // The table reply writes into customAdapter, so the adapter has to exist before any reply
        // is handled.
        customAdapter = new CustomAdapter(this, null);
        container.setAdapter(customAdapter);
    }
    
    private void setData(final int type, final String time,String page,String size) {
        // Set before either call goes out, so the replies of both calls compare their own start
        // against it.
        mStarttime = time;
        InfoRequest request = new InfoRequest();
        request.setStarttime(time);
        // The range always ends now; the type goes out as text (type 3 becomes "3") and status is
        // fixed at "0".
        request.setEndtime(CommonUtil.dateToYMD(System.currentTimeMillis()));
        request.setPage(page);
        request.setSize(size);
        request.setType(type+"");
        request.setStatus("0");
        new FileClient().getData(request, new Callback2<InfoResponse>() {
            @Override
            public void onSuccess(InfoResponse infoResponse, Response response) throws InterruptedException {
                    if (!time.equals(mStarttime)) {
                        return;
                    }
                    // Gets the chart reply together with the chart and its four caption views; the
                    // object built here isn't kept.
                    new FileSwitchLogic(FileDetailActivity.this, mType, infoResponse, lineChart, chart1, chart2, chart3, chart4);
            }

            @Override
            public void onFailure(RetrofitError error) {

            }
        });
        new FileClient().getMeasureData(request, new Callback3<FileDetailResponse>() {
            @Override
            public void onSuccess(FileDetailResponse response, Response raw)throws InterruptedException, JSONException {
                if (!time.equals(mStarttime)) {
                    return;
                }
                // With no rows, the table is made INVISIBLE, which keeps its space on screen, and
                // the adapter keeps whatever it showed before.
                if (response.getData()==null||response.getData().size()==0){
                    container.setVisibility(View.INVISIBLE);
                }else{
                    container.setVisibility(View.VISIBLE);
                    // Column times, row titles and cell data are passed in one call so the three
                    // always come from the same reply.
                    customAdapter.setAllData(response.getTimeCol(), response.getTitleRow(), response.getData());
                }
            }

            // Both requests fail together when the server can't be reached, so only this one tells it.
            @Override
            public void onFailure(RetrofitError error) {
                ToastUtils.showShort("获取数据失败");
            }


        });
    }


    private void onTimeChange() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each range asks for page "0" with a larger size: month 100, season 200, half
                // year 300, year 400; a checked id outside these four does nothing.
                switch (checkedId) {
                    case R.id.radioButton:
                        setData(mType, CommonUtil.oneMonthEarlyTime(),"0", "100");
                        break;
                    case R.id.radioButton2:
                        setData(mType, CommonUtil.oneSeasonEarlyTime(),"0", "200");
                        break;
                    case R.id.radioButton3:
                        setData(mType, CommonUtil.halfYearEarlyTime(),"0", "300");
                        break;
                    case R.id.radioButton4:
                        setData(mType, CommonUtil.oneYearEarlyTime(),"0", "400");
                        break;
                }
            }
        });
        // Checking the button after the listener is attached lets that selection go through the
        // same switch as a tap.
        radioButton.setChecked(true);
    }
}
