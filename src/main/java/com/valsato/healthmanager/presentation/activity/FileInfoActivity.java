/*
 * Shows one kind of health record chosen on the list screen, whose type code and title arrive as
 * intent extras. A radio group picks how far back to query. Each reply is handed, together with
 * every bound view, to FileSwitchLogic to render. onCreate must bind the views before onResume
 * uses them, and every resume reapplies the layout and title and asks for the last month again.
 * The last requested start time is state shared between the requests and their callbacks, so a
 * reply for a range the user has left can be ignored.
 */
package com.valsato.healthmanager.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.main.FileClient;
import com.valsato.healthmanager.domain.http.request.main.InfoRequest;
import com.valsato.healthmanager.domain.http.response.health.InfoResponse;
import com.valsato.healthmanager.presentation.widgets.FileSwitchLogic;
import com.valsato.healthmanager.util.CommonUtil;
import com.valsato.healthmanager.util.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FileInfoActivity extends BaseInfoActivity {
    @BindView(R.id.testtime)
    TextView testTime;
    @BindView(R.id.input)
    Button input;
    @BindView(R.id.fileinfobtn)
    Button fileinfobtn;
    @BindView(R.id.statustext)
    TextView  statustext;
    @BindView(R.id.timegroup)
    RadioGroup radioGroup;
    @BindView(R.id.radioButton)
    RadioButton radioButton;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;
    @BindView(R.id.circlecontainer)
    LinearLayout mCircleLayout;
    @BindView(R.id.circle_top)
    TextView mCircleTop;
    @BindView(R.id.circle_middle)
    TextView mCircleMiddle;
    @BindView(R.id.circle_bottom)
    TextView mCircleBottom;
    @BindView(R.id.heartrateimg)
    ImageView mHeartRateImg;
    @BindView(R.id.textcontainer)
    LinearLayout mTextLayout;
    @BindView(R.id.textmiddlelayout)
    LinearLayout mTextmiddlelayout;
    @BindView(R.id.pressure1)
    TextView pressure1;
    @BindView(R.id.pressure2)
    TextView pressure2;
    @BindView(R.id.heartbeat)
    TextView heartbeat;
    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.info2)
    TextView info2;
    @BindView(R.id.info3)
    TextView info3;
    @BindView(R.id.info4)
    TextView info4;
    @BindView(R.id.info5)
    TextView info5;
    @BindView(R.id.info6)
    TextView info6;
    @BindView(R.id.pressure_chart)
    LineChart lineChart;
    @BindView(R.id.bluetext1)
    TextView middletext;
    @BindView(R.id.charttitle1)
    TextView chart1;
    @BindView(R.id.charttitle2)
    TextView chart2;
    @BindView(R.id.charttitle3)
    TextView chart3;
    @BindView(R.id.charttitle4)
    TextView chart4;

    /**
     * Comes from the "filetype" extra, or 0 when that extra is absent. It chooses the layout, the
     * query type and whether the detail button shows, and it is forwarded to the screens opened
     * from here.
     */
    public int mType; //体检文件列表下类型
    public String mName; //体检文件列表下名称
    // Start of the range last asked for; a reply for another range has come late and is dropped.
    private String mStarttime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_pressureinfo);
        Intent intent = getIntent();
        mType = intent.getIntExtra("filetype", 0);
        mName = intent.getStringExtra("filename");

        // Binding has to come after setContentLayout and before any bound field is touched; until
        // it runs, every @BindView field is null.
        ButterKnife.bind(this);
        // Type 3 has no detail screen. GONE removes the button from the layout entirely, so it
        // takes no space, rather than leaving a blank or disabled button.
        if (mType == 3){
            fileinfobtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, not only the first. So coming back from InputActivity or
        // FileDetailActivity reloads the one-month range and resets the radio group to it, even if
        // another range had been chosen.
        switchLayout(mType);
        setTitle(mName);
        setBackArrow();
        setData(mType, CommonUtil.oneMonthEarlyTime(), "0", "100");
        // The listener is installed before radioButton is checked. If radioButton was not yet
        // checked, checking it fires a second one-month request. If it already was, no change
        // event fires and only the request from the line above runs.
        onTimeChange();
        statustext.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void setData(int type, final String starttime, String page, String size) {
        // This is set before the request goes out, so any reply compares against the newest range.
        // For example, picking the month range and then the year range leaves the year's start
        // here, and the month reply is dropped.
        mStarttime = starttime;
        InfoRequest request = new InfoRequest();
        request.setStarttime(starttime);
        // The window always ends today. The page stays "0", while the size grows with the range,
        // from 100 for a month to 400 for a year, so longer ranges ask for more rows in one page.
        request.setEndtime(CommonUtil.dateToYMD(System.currentTimeMillis()));
        request.setPage(page);
        request.setSize(size);
        // The type is sent as its decimal string, so 10 becomes "10".
        request.setType(type + "");
        request.setStatus("0");

        FileClient client = new FileClient();
        client.getData(request, new Callback2<InfoResponse>() {
            @Override
            public void onSuccess(InfoResponse infoResponse, Response response) throws InterruptedException {
                // isDestroyed keeps a reply from writing into views after the activity has gone.
                // The comparison uses equals, so two requests whose start strings are equal both
                // get through.
                if (isDestroyed() || !starttime.equals(mStarttime)) {
                    return;
                }
                // A new FileSwitchLogic is built for each accepted reply, with the current type
                // and every bound view. The instance is not stored here, so nothing from this
                // response is kept by the activity itself.
                new FileSwitchLogic(FileInfoActivity.this, mType, infoResponse, lineChart, testTime, statustext, mCircleTop, mCircleMiddle, mCircleBottom, pressure1, pressure2, heartbeat, middletext, chart1, chart2, chart3, chart4, info1, info2, info3, info4, info5, info6, mHeartRateImg, mTextLayout, mTextmiddlelayout, input);
            }

            // A failure is told, and the screen keeps what the last successful response showed.
            @Override
            public void onFailure(RetrofitError error) {
                ToastUtils.showShort("获取数据失败");
            }
        });
    }


    @OnClick({R.id.input,
            R.id.fileinfobtn
    })
    void onClick(View v) {
        // Both targets receive the type under the key "type", and FileDetailActivity also gets the
        // title under "name". These keys differ from "filetype" and "filename", which this screen
        // reads.
        if (v.getId() == R.id.input) {
            Intent intent = new Intent(FileInfoActivity.this, InputActivity.class);
            intent.putExtra("type",mType);
            ActivityUtils.startActivity(intent);
        } else if (v.getId() == R.id.fileinfobtn) {
            Intent intent = new Intent(FileInfoActivity.this, FileDetailActivity.class);
            intent.putExtra("type",mType);
            intent.putExtra("name",mName);
            ActivityUtils.startActivity(intent);
        }
    }

    private void onTimeChange() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton:
                        //查询一个月前的数据
                        setData(mType, CommonUtil.oneMonthEarlyTime(), "0", "100");
                        break;
                    // Each case pairs a start date with a row limit. radioButton2 and radioButton4
                    // have no bound fields and are matched by id only. Any other id falls to
                    // default and sends nothing.
                    case R.id.radioButton2: //查看季度数据
                        setData(mType, CommonUtil.oneSeasonEarlyTime(), "0", "200");
                        break;
                    case R.id.radioButton3: //查看半年数据

                        setData(mType, CommonUtil.halfYearEarlyTime(), "0", "300");
                        break;
                    case R.id.radioButton4: //查看一年数据
                        setData(mType, CommonUtil.oneYearEarlyTime(), "0", "400");
                        break;
                    default:
                        break;
                }
            }


        });
        radioButton.setChecked(true);
    }

    /**
     * Types 10 and 11 show the circle container and hide the text container, and every other type
     * does the reverse. After each call exactly one of the two is visible.
     */
    private void switchLayout(int type) {
        switch (type) {
            case 10:
            case 11: {
                mTextLayout.setVisibility(View.GONE);
                mCircleLayout.setVisibility(View.VISIBLE);
            }
            break;
            default: {
                mTextLayout.setVisibility(View.VISIBLE);
                mCircleLayout.setVisibility(View.GONE);

            }
            break;

        }
    }
    /**
     * Holds one chart point: numeric x and y values plus the x-axis label. Because it is a
     * non-static inner class, creating one needs a FileInfoActivity instance.
     */
    public class Data {
        public float xValue;
        public float yValue;
        public String xAxisValue;
        public Data(float xValue, float yValue, String xAxisValue) {
            this.xAxisValue = xAxisValue;
            this.yValue = yValue;
            this.xValue = xValue;
        }
    }
}
