/*
 * Shows one day's sports plans. getSportsSuggestion fetches a list of plan entries for a date and
 * shows each one as a tab in a horizontal list. choosetitle applies the chosen entry to the
 * screen: the content text, a collapsible advice text in the list header, the advice items below
 * it, and a status button. It also records targetId, which updateSportsTaskStatus sends when the
 * button is tapped. onClick animates the advice text between a two-line height and its full
 * height, using the two measure methods and the shared flag expanded. chooseDate starts as today
 * and follows each date picked in the dialog, which triggers a new fetch.
 */
package com.valsato.healthmanager.presentation.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.main.ManageClient;
import com.valsato.healthmanager.domain.http.request.main.UpdateStatusRequest;
import com.valsato.healthmanager.domain.http.response.manage.SportsAdviceResponse;
import com.valsato.healthmanager.presentation.adapter.SportsAdviceAdapter;
import com.valsato.healthmanager.presentation.adapter.TitleAdapter;
import com.valsato.healthmanager.presentation.widgets.DatePickerDialog;
import com.valsato.healthmanager.util.CommonUtil;
import com.valsato.healthmanager.util.DateUtilNew;
import com.valsato.healthmanager.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit.RetrofitError;
import retrofit.client.Response;

/***
 * 运动管理
 */
public class SportsManagerActivity extends BaseInfoActivity implements View.OnClickListener {

    @BindView(R.id.sports_pic_top)
    ImageView sportPicTop;
    @BindView(R.id.titletextview_sports)
    TextView titletextview_sports;
    @BindView(R.id.sports_status)
    Button sportStatus;
    LinearLayoutManager titleLayoutManager;
    @BindView(R.id.titlerecycler)
    RecyclerView titlerecyclerview;
    @BindView(R.id.recyclervertical)
    RecyclerView recyclerViewVertical;
    @BindView(R.id.sports_nodata)
    ImageView nodata;

    SportsAdviceAdapter sportsAdviceAdapter;
    TitleAdapter titleAdapter;
    /**
     * listTitle holds one entry per plan from the last response and backs the tab adapter;
     * listAdvice backs the advice item adapter.
     */
    List<SportsAdviceResponse> listTitle;
    List<SportsAdviceResponse.SportsPlanBean.AdviceSportsBean> listAdvice;
    /**
     * Flips in onClick before the animation starts, so it holds the state being animated to, not
     * the current height.
     */
    private boolean expanded;//判断是否展开、收回
    TextView textSuggest;
    ImageButton expand;
    LinearLayout suggestLayout;
    /**
     * Task id sent by updateSportsTaskStatus; only choosetitle sets it, parsing the plan's
     * patientTaskId string.
     */
    long targetId;
    private Dialog dateDialog;
    /**
     * Date of the last query in year-MM-dd form; the date dialog opens on it.
     */
    private String chooseDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sportsmanager);
        ButterKnife.bind(this);
        setTitle("运动管理");
        setBackArrow();
        // Seeded with today so the first dialog opens on the current day.
        chooseDate=CommonUtil.dateToYMD(System.currentTimeMillis());
        GetRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog from the parsed parts of chooseDate.
                showDateDialog(DateUtilNew.getDateForString(chooseDate));
            }
        });

        initHeaderView();
        // The first load always asks for today's plans.
        getSportsSuggestion(CommonUtil.dateToYMD(System.currentTimeMillis()));

        // Lets the plan content text scroll inside its own bounds when it is longer than the view.
        titletextview_sports.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    private void initHeaderView() {
        // Inflated without a parent and handed to the advice adapter as a header, so the advice
        // text and its expand button scroll together with the advice items, above them.
        suggestLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_sports, null);
        textSuggest = suggestLayout.findViewById(R.id.text1_sports);
        expand = suggestLayout.findViewById(R.id.expand_sports);
        listTitle = new ArrayList<>();
        listAdvice = new ArrayList<>();
        // Both adapters are built once here; each later fetch only clears and refills their data.
        titleAdapter = new TitleAdapter(listTitle);
        titlerecyclerview.setAdapter(titleAdapter);
        titleLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        titlerecyclerview.setLayoutManager(titleLayoutManager);

        sportsAdviceAdapter = new SportsAdviceAdapter(listAdvice);
        sportsAdviceAdapter.addHeaderView(suggestLayout);
        recyclerViewVertical.setAdapter(sportsAdviceAdapter);
        recyclerViewVertical.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        // The status button and the expand button share this activity's onClick, which tells them
        // apart by view id.
        sportStatus.setOnClickListener(this);
    }


    /**
     * Fetches the plan entries for time and rebuilds the tabs, texts and button from the reply;
     * called from onCreate and after each date pick.
     */
    void getSportsSuggestion(String time) {
        new ManageClient().getSportsAdvice(time, new Callback2<List<SportsAdviceResponse>>() {
            @Override
            public void onSuccess(List<SportsAdviceResponse> response, Response raw) throws InterruptedException, JSONException {
                // A null or empty list goes to the else branch, which hides the lists, tabs and
                // button and shows the no-data image instead.
                if (response != null && response.size() > 0) {
                    sportStatus.setVisibility(View.VISIBLE);
                    recyclerViewVertical.setVisibility(View.VISIBLE);
                    nodata.setVisibility(View.GONE);
                    if (response.get(0).getSportsPlan() != null) {

                        // Only status 0 leaves the button tappable with the complete-task label; 1
                        // shows completed in gray, and any other value shows expired in red.
                        // choosetitle uses the same mapping.
                        sportStatus.setClickable(response.get(0).getSportsPlan().getStatus() == 0);

                        if (response.get(0).getSportsPlan().getStatus() == 0) {
                            sportStatus.setText("完成任务");
                            sportStatus.setTextColor(getResources().getColor(R.color.main_radio_selected_color));
                        } else if (response.get(0).getSportsPlan().getStatus() == 1) {
                            sportStatus.setText("已完成");
                            sportStatus.setTextColor(getResources().getColor(R.color.gray));
                        } else {
                            sportStatus.setText("已过期");
                            sportStatus.setTextColor(getResources().getColor(R.color.red));
                        }
                    }

                    titletextview_sports.setText("暂无数据");

                    titletextview_sports.setText(response.get(0).getContent());


                    if (response.get(0).getSportsPlan() != null) {
                        textSuggest.setText(response.get(0).getSportsPlan().getSportAdvice());

                    } else {
                        textSuggest.setText("暂无数据");
                        // An entry without a plan leaves no advice items in the list.
                        sportsAdviceAdapter.getData().clear();
                        sportsAdviceAdapter.notifyDataSetChanged();
                    }

                    // Must run before choosetitle below, because it registers the expand listener
                    // that choosetitle triggers with performClick, and it sets the text to its
                    // two-line height.
                    initSuggestView();

                    // Clearing and then adding replaces the tabs wholesale, so tabs from a
                    // previous date never remain.
                    titleAdapter.getData().clear();
                    titleAdapter.addData(response);
                    titleAdapter.choose(0);
                    titlerecyclerview.setVisibility(View.VISIBLE);
                    titlerecyclerview.performClick();
                    // The listener is set again on every fetch, so a tap indexes into the latest
                    // response and not into the list of an earlier date.
                    titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            choosetitle(response, position);

                        }
                    });


                    // Applies the first entry: it collapses the text, records its targetId and
                    // fills the button, texts and advice items.
                    choosetitle(response, 0);


                } else {
                    nodata.setVisibility(View.VISIBLE);
                    recyclerViewVertical.setVisibility(View.GONE);
                    sportStatus.setVisibility(View.GONE);
                    titlerecyclerview.setVisibility(View.GONE);
                    titletextview_sports.setText("");
                }
            }

            @Override
            public void onFailure(RetrofitError error) {

            }
        });
    }

    /**
     * Shows plan `position`. Setting expanded to true and clicking expand always collapses the
     * suggestion text to two lines.
     */
    void choosetitle(List<SportsAdviceResponse> response, int position) {
        expanded = true;
        expand.performClick();


        titleAdapter.choose(position);
        // targetId first takes entry 0's task id, then the chosen entry's if it has a plan. When
        // the chosen entry has no plan, entry 0's id stays while the button is hidden. A
        // non-numeric or null id throws NumberFormatException.
        if (response.get(0) != null && response.get(0).getSportsPlan() != null)
            targetId = Long.parseLong(response.get(0).getSportsPlan().getPatientTaskId());

        if (response.get(position).getSportsPlan() != null) {

            targetId = Long.parseLong(response.get(position).getSportsPlan().getPatientTaskId());

            // Shown again because an earlier tab without a plan may have set it INVISIBLE.
            sportStatus.setVisibility(View.VISIBLE);

            sportStatus.setClickable(response.get(position).getSportsPlan().getStatus() == 0);

            if (response.get(position).getSportsPlan().getStatus() == 0) {
                sportStatus.setText("完成任务");
                sportStatus.setTextColor(getResources().getColor(R.color.main_radio_selected_color));
            } else if (response.get(position).getSportsPlan().getStatus() == 1) {
                sportStatus.setText("已完成");
                sportStatus.setTextColor(getResources().getColor(R.color.gray));
            } else {
                sportStatus.setText("已过期");
                sportStatus.setTextColor(getResources().getColor(R.color.red));
            }


            if (response.get(position) != null && response.get(position).getContent() != null) {
                titletextview_sports.setText(response.get(position).getContent());
            } else {
                titletextview_sports.setText("暂无数据");
            }
            textSuggest.setText(response.get(position).getSportsPlan().getSportAdvice());

            // Advice items are replaced only by a non-empty list; otherwise the list is emptied,
            // so no items from the previously chosen tab remain.
            if (response.get(position).getSportsPlan().getAdviceSports() != null
                    && response.get(position).getSportsPlan().getAdviceSports().size() > 0) {
                sportsAdviceAdapter.getData().clear();
                sportsAdviceAdapter.addData(response.get(position).getSportsPlan().getAdviceSports());
            } else {
                sportsAdviceAdapter.getData().clear();
                sportsAdviceAdapter.notifyDataSetChanged();
            }


        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            sportStatus.setVisibility(View.INVISIBLE);
            textSuggest.setText("暂无数据");
            sportsAdviceAdapter.getData().clear();
            sportsAdviceAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Runs after each successful fetch and sets the text's layout height to the two-line height,
     * so the text starts collapsed.
     */
    private void initSuggestView() {

        expand.setOnClickListener(this);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textSuggest.getLayoutParams();
        layoutParams.height = getShortMeasureHeight();
        textSuggest.setLayoutParams(layoutParams);
    }

    /**
     * Returns the height of two 14dip lines at textSuggest's current measured width. It measures a
     * throwaway TextView, so textSuggest's own text and params stay untouched, and the result does
     * not depend on how long the advice text is.
     */
    public int getShortMeasureHeight() {
        TextView tempTextView = new TextView(this);
        tempTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tempTextView.setMaxLines(2);
        tempTextView.setLines(2);
        int width = textSuggest.getMeasuredWidth();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // AT_MOST 1000 caps the measured height at 1000 px.
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        tempTextView.measure(widthMeasureSpec, heightMeasureSpec);
        return tempTextView.getMeasuredHeight();
    }

    /**
     * list holds the parts of chooseDate from DateUtilNew.getDateForString; the dialog is
     * preselected at each part minus one.
     */
    private void showDateDialog(List<Integer> list) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(SportsManagerActivity.this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Month and day below 10 get a leading zero; for example, month 3 and day 7 become
                // "03" and "07". The year is written as is.
                chooseDate=date[0]+"-"+
                        (date[1]>9?date[1]:"0"+date[1])+"-"+
                        (date[2]>9?date[2]:"0"+date[2]);
                // chooseDate is stored before the fetch, so the next dialog opens on this date.
                getSportsSuggestion(chooseDate);
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(list.get(0) - 1).setSelectMonth(list.get(1) - 1).setSelectDay(list.get(2) - 1);
        // Years up to ten past the current year can be picked; the day limit comes from the month
        // of the preselected date.
        builder.setMaxYear(DateUtilNew.getYear() + 10);
        builder.setMaxMonth(12);
        builder.setMaxDay(DateUtilNew.getMonthDays(list.get(0) - 1, list.get(1) - 1));
        dateDialog = builder.create();
        dateDialog.show();

    }


    /**
     * Always requests status 1 for targetId. The button and the plan kept for the tabs are updated
     * only when the reply has a body; a failed request is told to the user.
     */
    public void updateSportsTaskStatus() {
        // The callback reads this request's id to find the plan to mark, which is why it is final.
        final UpdateStatusRequest request = new UpdateStatusRequest();
        request.setId(targetId);
        request.setStatus((short) 1);
        new ManageClient().updateStatus(request, new Callback2<Response>() {
            @Override
            public void onSuccess(Response response, Response raw) throws InterruptedException, JSONException {
                if (response != null) {
                    if (response.getBody() != null) {
                        sportStatus.setText(response.getStatus() == 0 ? "完成任务" : "已完成");
                        sportStatus.setClickable(response.getStatus() == 0);
                        if (response.getStatus() != 0)
                            sportStatus.setTextColor(getResources().getColor(R.color.gray));
                        else
                            sportStatus.setTextColor(getResources().getColor(R.color.main_radio_selected_color));
                        // Marks the matching plan in the tab data with status 1, so choosing that
                        // tab again shows it completed without a new fetch. Ids are matched as
                        // decimal strings: targetId 42 matches "42" but not "042".
                        for (SportsAdviceResponse plan : titleAdapter.getData()) {
                            if (plan.getSportsPlan() != null && String.valueOf(request.getId()).equals(plan.getSportsPlan().getPatientTaskId())) {
                                plan.getSportsPlan().setStatus(1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(RetrofitError error) {
                ToastUtils.showShort("提交失败");
            }
        });

    }

    /**
     * Handles both the status button and the expand button, by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sports_status:
                updateSportsTaskStatus();
                break;
            case R.id.expand_sports:
                int heightStart;
                int heightEnd;
                // Each animation runs between the two measured heights, starting from the full
                // height of the state being left, not from the current animated height.
                if (!expanded) {
                    expanded = true;
                    heightStart = getShortMeasureHeight();
                    heightEnd = getLongMeasureHeight();
                } else {
                    expanded = false;
                    heightStart = getLongMeasureHeight();
                    heightEnd = getShortMeasureHeight();
                }

                // The same params object is written on every frame and set again, so the layout is
                // redone at each height.
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textSuggest.getLayoutParams();
                ValueAnimator anim = ValueAnimator.ofInt(heightStart, heightEnd);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int value = (Integer) valueAnimator.getAnimatedValue();
                        layoutParams.height = value;
                        textSuggest.setLayoutParams(layoutParams);
                    }
                });
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // expanded is read when the animation ends, so the icon matches the latest
                        // state even after rapid clicks.
                        if (expanded) {
                            expand.setBackground(getResources().getDrawable(R.drawable.icon_shouhui));
                        } else {
                            expand.setBackground(getResources().getDrawable(R.drawable.icon_zhankai));
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                // The height changes over 500 ms, and the icon is swapped when the animation ends.
                anim.setDuration(500);
                anim.start();
                break;
        }


    }


    /**
     * Measures textSuggest itself with WRAP_CONTENT height at its current width, giving the full
     * height of its present text capped at 1000 px. It leaves textSuggest's layout height as
     * WRAP_CONTENT; in onClick the animator overwrites it on the next frame.
     */
    public int getLongMeasureHeight() {
        int width = textSuggest.getMeasuredWidth();
        textSuggest.getLayoutParams().height = ViewGroup
                .LayoutParams.WRAP_CONTENT;
        int widthMeasureSpec = View.MeasureSpec
                .makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                1000, View.MeasureSpec.AT_MOST);
        textSuggest.measure(widthMeasureSpec,
                heightMeasureSpec);
        return textSuggest.getMeasuredHeight();

    }

    /**
     * Scrolls so that item n sits at the top when possible. If n is above or below the visible
     * range, scrollToPosition brings it into view. If n is within the range, the list scrolls by
     * that child's top offset: with first visible 2 and n 4, child index 2 with top 300 scrolls
     * the list by 300 px.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // getChildAt counts only attached children, starting at the first visible item, hence
            // n - firstItem.
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(n);
        }
    }


}
