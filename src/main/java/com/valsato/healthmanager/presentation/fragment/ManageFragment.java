/*
 * Shows how much of the medical, food, sport and doctor tasks has been completed, as four bars
 * plus one large dial for the selected category. When the activity is ready, the fragment requests
 * completion figures from the start of the chosen period through the end of today. The callback
 * parses the four percentages into int fields, redraws the bars, and shows the selected category's
 * value on the dial. The radio group picks the period and triggers a new request. clickType
 * records which of the four buttons is selected, so later responses refresh the right value on the
 * dial.
 */
package com.valsato.healthmanager.presentation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.main.ManageClient;
import com.valsato.healthmanager.domain.http.request.main.ManageRequest;
import com.valsato.healthmanager.domain.http.response.manage.AllTaskCompletionResponse;
import com.valsato.healthmanager.presentation.activity.DoctorListActivity;
import com.valsato.healthmanager.presentation.activity.MealManagerActivity;
import com.valsato.healthmanager.presentation.activity.MedicalManageActivity;
import com.valsato.healthmanager.presentation.activity.SportsManagerActivity;
import com.valsato.healthmanager.presentation.widgets.CompletedBarView;
import com.valsato.healthmanager.presentation.widgets.CompletedView;
import com.valsato.healthmanager.util.CommonUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ManageFragment extends BaseFragment {

    @BindView(R.id.manage_timegroup)
    RadioGroup radioGroup;

    /**
     * Period label passed to the dial with every update. Only the radio group listener sets it, so
     * it stays null until a period change is observed.
     */
    public String type;

    @BindView(R.id.manage_radioButton)
    RadioButton radioButton;

    @BindView(R.id.percent)
    CompletedView viewPercent;

    @BindView(R.id.medicalbar)
    CompletedBarView medicalBar;

    @BindView(R.id.foodbar)
    CompletedBarView foodBar;


    @BindView(R.id.sportbar)
    CompletedBarView sportBar;

    @BindView(R.id.doctorbar)
    CompletedBarView doctorBar;

    @BindView(R.id.btn_manage_medical)
    LinearLayout btnMedical;

    @BindView(R.id.btn_manage_sport)
    LinearLayout btnSport;

    @BindView(R.id.btn_manage_food)
    LinearLayout btnFood;

    @BindView(R.id.btn_manage_doctor)
    LinearLayout btnDoctor;

    @BindView(R.id.layout_medical)
    RelativeLayout layoutMedical;

    @BindView(R.id.layout_food)
    RelativeLayout layoutFood;

    @BindView(R.id.layout_sport)
    RelativeLayout layoutSport;

    @BindView(R.id.layout_doctor)
    RelativeLayout layoutDoctor;

    /**
     * This field and the next three hold whole-number percentages parsed from the latest
     * successful response; they start at 0, and a failed request leaves them unchanged.
     */
    public int percentmedicalValue;

    public int percentfoodValue;

    public int percentsportValue;

    public int percentDoctorValue;

    /**
     * Selected category, from 1 to 4: medical, food, sport, doctor. The response callback reads it
     * to choose which value goes on the dial.
     */
    public int clickType;

    /**
     * Value last chosen for the dial by the response callback. If clickType is outside 1 to 4, it
     * keeps its previous value.
     */
    public int lastValue;

    /**
     * Start of the current query range, as a date with " 00:00:00" appended.
     */
    public String starttime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_manage,container,false);
        // Fills the @BindView fields and hooks up onClick. onActivityCreated depends on this
        // having run, since it uses those fields at once.
        ButterKnife.bind(this,view);
            return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs first, so the figures for the default one-week range are requested before the
        // listener exists. The listener is registered before setChecked, so checking the first
        // button reaches the listener if that changes the group's checked state; the listener then
        // sets type and requests again.
        initProgressBar();
        onTimeChange();
        radioButton.setChecked(true);
        // Starts with the medical button highlighted and clickType at 1, matching the dial's
        // medical value in initProgressBar.
        btnMedical.setBackground(getResources().getDrawable(R.drawable.bg_xuanzhong));
        btnFood.setBackground(null);
        btnSport.setBackground(null);
        btnDoctor.setBackground(null);
        clickType =1;
    }

    private void initProgressBar(){
        // The default range is one week back from now, starting at midnight.
        starttime = CommonUtil.oneWeekEarlyTime()+" 00:00:00";
        getAllTaskCompletion(starttime);
        //默认为规律就医
        viewPercent.setProgress(percentmedicalValue,"本周");
        // These draw whatever the fields hold at this point, which is 0 unless the callback has
        // already run; the response callback redraws them all.
        medicalBar.setProgressBar(percentmedicalValue);
        foodBar.setProgressBar(percentfoodValue);
        sportBar.setProgressBar(percentsportValue);
        doctorBar.setProgressBar(percentDoctorValue);

    }

    private void onTimeChange(){
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each period updates the label and start time, then requests fresh figures; an id
                // matching none of the three cases changes nothing.
                switch (checkedId){
                    case R.id.manage_radioButton:
                        type= "本周";
                        starttime = CommonUtil.oneWeekEarlyTime()+" 00:00:00";
                        getAllTaskCompletion(starttime);
                        break;
                    case R.id.manage_radioButton2:
                        type= "本月";
                        starttime = CommonUtil.oneMonthEarlyTime()+" 00:00:00";
                        getAllTaskCompletion(starttime);
                        break;
                    case R.id.manage_radioButton3:
                        type= "本季";
                        starttime = CommonUtil.oneSeasonEarlyTime() +" 00:00:00";
                        getAllTaskCompletion(starttime);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btn_manage_medical,R.id.btn_manage_food,R.id.btn_manage_sport,R.id.btn_manage_doctor,R.id.layout_medical
    ,R.id.layout_food,R.id.layout_sport,R.id.layout_doctor})
    public void onClick(View view) {
        // The four buttons only switch the dial to a percentage already stored and move the
        // highlight; no request is made. The four layouts open other screens and leave the
        // selection as it is.
        switch (view.getId()) {
            case R.id.btn_manage_medical:
                viewPercent.setProgress(percentmedicalValue,type);
                btnMedical.setBackground(getResources().getDrawable(R.drawable.bg_xuanzhong));
                btnFood.setBackground(null);
                btnSport.setBackground(null);
                btnDoctor.setBackground(null);
                // Recorded so a later response, such as after a period change, keeps showing the
                // medical value on the dial.
                clickType = 1;
                break;
            case R.id.btn_manage_food:
                viewPercent.setProgress(percentfoodValue,type);
                btnMedical.setBackground(null);
                btnFood.setBackground(getResources().getDrawable(R.drawable.bg_xuanzhong));
                btnSport.setBackground(null);
                btnDoctor.setBackground(null);
                clickType = 2;
                break;
            case R.id.btn_manage_sport:
                viewPercent.setProgress(percentsportValue,type);
                btnMedical.setBackground(null);
                btnFood.setBackground(null);
                btnSport.setBackground(getResources().getDrawable(R.drawable.bg_xuanzhong));
                btnDoctor.setBackground(null);
                clickType= 3;
                break;
            case R.id.btn_manage_doctor:
                viewPercent.setProgress(percentDoctorValue,type);
                btnMedical.setBackground(null);
                btnFood.setBackground(null);
                btnSport.setBackground(null);
                btnDoctor.setBackground(getResources().getDrawable(R.drawable.bg_xuanzhong));
                clickType = 4;
                break;
            // Each layout opens a separate management screen; the stored figures and the selected
            // category stay unchanged.
            case R.id.layout_medical:
                ActivityUtils.startActivity(MedicalManageActivity.class);
                break;
            case R.id.layout_food:
                ActivityUtils.startActivity(MealManagerActivity.class);
                break;
            case R.id.layout_sport:
                ActivityUtils.startActivity(SportsManagerActivity.class);
                break;
            case R.id.layout_doctor:
                ActivityUtils.startActivity(DoctorListActivity.class);
                break;


        }
    }

    /**
     * The request covers starttime through the end of the current day; the end date comes from the
     * current clock each time the method is called.
     */
    public void getAllTaskCompletion(String starttime){
        ManageRequest manageRequest = new ManageRequest();
        manageRequest.setStarttime(starttime);
        manageRequest.setEndtime(CommonUtil.dateToYMD(System.currentTimeMillis())+" 23:59:59");
        ManageClient manageClient = new ManageClient();
        // All state changes happen in this callback: the percentage fields, lastValue and the five
        // views.
        manageClient.getAllTaskCompletion(manageRequest, new Callback2<AllTaskCompletionResponse>() {
            @Override
            public void onFailure(RetrofitError error) {
                // Failures are only logged, so the fields and views keep their previous figures.
                LogUtils.e(error);

            }

            @Override
            public void onSuccess(AllTaskCompletionResponse response, Response raw) throws InterruptedException {
                // A null response changes nothing. A non-null one must carry all four strings, or
                // the replace calls below will throw.
                if(response != null ){
                    String medicalPercent = response.getInterventions();
                    // The percent sign is stripped before parsing: "75%" becomes "75" and then 75.
                    // Text that is still not a plain integer, such as "75.5", makes parseInt throw
                    // NumberFormatException before any view is updated.
                    medicalPercent = medicalPercent.replace("%","");
                    percentmedicalValue = Integer.parseInt(medicalPercent);
                    String foodPercent = response.getNutrition();
                    foodPercent = foodPercent.replace("%","");
                    percentfoodValue = Integer.parseInt(foodPercent);
                    String sportPercent = response.getFitness();
                    sportPercent = sportPercent.replace("%","");
                    percentsportValue = Integer.parseInt(sportPercent);
                    String doctorPercent = response.getAppointment();
                    doctorPercent = doctorPercent.replace("%","");
                    percentDoctorValue = Integer.parseInt(doctorPercent);

                    // Chooses the dial value for the category selected now, not the one selected
                    // when the request was sent.
                    switch (clickType){
                        case 1:
                            lastValue = percentmedicalValue;
                            break;
                        case 2:
                            lastValue = percentfoodValue;
                            break;
                        case 3:
                            lastValue = percentsportValue;
                            break;
                        case 4:
                            lastValue = percentDoctorValue;
                            break;
                    }
                    // Redraws the dial and all four bars together, so they always show figures
                    // from the same response.
                    viewPercent.setProgress(lastValue,type);
                    medicalBar.setProgressBar(percentmedicalValue);
                    foodBar.setProgressBar(percentfoodValue);
                    sportBar.setProgressBar(percentsportValue);
                    doctorBar.setProgressBar(percentDoctorValue);
                }

                 }
        });

    }

}
