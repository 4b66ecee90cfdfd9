/*
 * Shows a day's meal suggestions. On creation it requests today's data, and a date picker on the
 * title bar's right button requests the chosen day again. Each reply either switches the screen to
 * its empty state, or fills the task button, the collapsible suggestion text in the list header,
 * the top picture from the first available food, and the RecyclerView rows built by rebuildData.
 * chooseDate is shared by the picker and the task button, so marking a task done targets the last
 * picked day. The suggestion header animates between a fixed two-line height and its full wrapped
 * height, and expanded records which one is showing.
 */
package com.valsato.healthmanager.presentation.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.main.ManageClient;
import com.valsato.healthmanager.domain.http.request.main.MealsRequest;
import com.valsato.healthmanager.domain.http.response.manage.MealsSuggestionResponse;
import com.valsato.healthmanager.presentation.adapter.HorizontalAdapter;
import com.valsato.healthmanager.presentation.widgets.DatePickerDialog;
import com.valsato.healthmanager.util.CommonUtil;
import com.valsato.healthmanager.util.DateUtilNew;
import com.valsato.healthmanager.util.ShareData;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MealManagerActivity extends BaseInfoActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null before that call.
     */
    @BindView(R.id.meal_pic_top)
    ImageView mealPicTop;
    @BindView(R.id.meal_status)
    Button mealStatus;
    @BindView(R.id.headercontainer)
    LinearLayout headercontainer;
    @BindView(R.id.recyclervertical)
    RecyclerView recyclerView;
    /**
     * Created in initHealderView over the list field, with mealPicTop passed in as well.
     */
    HorizontalAdapter adapter;
    @BindView(R.id.meal_nodata)
    ImageView nodata;
    /**
     * Holds the picker dialog most recently shown by showDateDialog.
     */
    private Dialog dateDialog;
    /**
     * Starts as today and is replaced by each picked date. It is parsed back to preselect the
     * picker and sent when the task button is pressed.
     */
    private String chooseDate;
    /**
     * These header views come from the inflated header layout in initHealderView, not from
     * ButterKnife.
     */
    LinearLayout suggestLayout;
    TextView textSuggest;
    ImageButton expand;
    /**
     * Last general suggestion text from a successful reply that had meal data.
     */
    private String generalSuggest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout must be set before binding, because binding looks up the ids in the
        // window's decor view.
        setContentLayout(R.layout.activity_mealmanager);
        ButterKnife.bind(this);
        setTitle("饮食管理");
        setBackArrow();
        // Initialised here so that the task button targets today before any date has been picked.
        chooseDate = CommonUtil.dateToYMD(System.currentTimeMillis());
        GetRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the picker at the day currently in chooseDate.
                showDateDialog(DateUtilNew.getDateForString(chooseDate));
            }
        });
        // The header and adapter must exist before the first reply arrives, since the success
        // callback writes into textSuggest and adapter.
        initHealderView();
        getMealsSuggestion(CommonUtil.dateToYMD(System.currentTimeMillis()));
        mealStatus.setOnClickListener(this);
    }

    private void initHealderView() {
        // Inflated without a parent and attached only as the adapter's header row.
        suggestLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.header_manage, null);
        textSuggest = suggestLayout.findViewById(R.id.text1);
        expand = suggestLayout.findViewById(R.id.expand);

        // Assigns the list field, which the adapter is built on.
        list = new ArrayList<>();
        adapter = new HorizontalAdapter(list, mealPicTop);
        adapter.addHeaderView(suggestLayout);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Collapses the suggestion text to two lines and resets expanded and the toggle icon. Each
     * reply with meal data calls this, so new text always starts collapsed.
     */
    private void initSuggestView() {
        expand.setOnClickListener(this);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) textSuggest.getLayoutParams();
        textParams.height = getShortMeasureHeight();
        textSuggest.setLayoutParams(textParams);
        expanded = false;
        expand.setImageResource(R.drawable.icon_zhankai);
    }

    /**
     * Measures a throwaway TextView fixed at two lines of 14dp text, at textSuggest's current
     * measured width, with the height capped at 1000px. The result is the collapsed height,
     * whatever the actual suggestion text is.
     */
    public int getShortMeasureHeight() {
        int width; //区域宽度
        int height;
        TextView showTextView = new TextView(this);
        showTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        showTextView.setMaxLines(2);
        showTextView.setLines(2);
        width = textSuggest.getMeasuredWidth();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        showTextView.measure(widthMeasureSpec, heightMeasureSpec);
        height = showTextView.getMeasuredHeight();

        return height;
    }

    /**
     * Adapter data list. rebuildData declares a local list of the same name that hides this field.
     */
    List<MealsSuggestionResponse.MealDateBean> list;

    /**
     * Flattens the reply into one MealDateBean per non-empty meal, in breakfast, lunch, dinner
     * order. For example, breakfast empty, lunch with 2 foods and dinner with 1 food give two
     * entries: lunch's 2 foods, then dinner's 1.
     */
    private List<MealsSuggestionResponse.MealDateBean> rebuildData(MealsSuggestionResponse response) {
        // Null when there is no reply, no meal data, or all three lists are null. Lists that are
        // present but empty pass this check and give an empty result.
        if(response == null || response.getMealDate() == null || (response.getMealDate().getBreakfast() == null && response.getMealDate().getLunch() == null && response.getMealDate().getDinner() == null)){
            LogUtils.e("暂无餐饮数据");
            return null;
        }
        List<MealsSuggestionResponse.MealDateBean> list = new ArrayList<>();

        // An empty list is skipped, so the row index does not map to a fixed meal.
        if (response.getMealDate().getBreakfast() != null && response.getMealDate().getBreakfast().size() > 0) {
            List<MealsSuggestionResponse.MealDateBean.FoodBean1> foodBeanList = new ArrayList<>();
            foodBeanList.addAll(response.getMealDate().getBreakfast());
            MealsSuggestionResponse.MealDateBean mealDateBean = new MealsSuggestionResponse.MealDateBean();
            mealDateBean.setFood(foodBeanList);
            list.add(mealDateBean);
        }

        if (response.getMealDate().getLunch() != null && response.getMealDate().getLunch().size() > 0) {
            List<MealsSuggestionResponse.MealDateBean.FoodBean1> foodBeanList = new ArrayList<>();
            foodBeanList.addAll(response.getMealDate().getLunch());
            MealsSuggestionResponse.MealDateBean mealDateBean = new MealsSuggestionResponse.MealDateBean();
            mealDateBean.setFood(foodBeanList);
            list.add(mealDateBean);
        }

        if (response.getMealDate().getDinner() != null && response.getMealDate().getDinner().size() > 0) {
            List<MealsSuggestionResponse.MealDateBean.FoodBean1> foodBeanList = new ArrayList<>();
            foodBeanList.addAll(response.getMealDate().getDinner());
            MealsSuggestionResponse.MealDateBean mealDateBean = new MealsSuggestionResponse.MealDateBean();
            mealDateBean.setFood(foodBeanList);
            list.add(mealDateBean);
        }

        return list;
    }

    /**
     * Posts the date to the server asynchronously. All screen updates happen in the callback, and
     * a failure is only logged.
     */
    public void getMealsSuggestion(String date) {
        MealsRequest request = new MealsRequest();
        request.setCurrDate(date);
        ManageClient client = new ManageClient();
        client.getMealsSuggestion(request, new Callback2<MealsSuggestionResponse>() {
            @Override
            public void onFailure(RetrofitError error) {
                LogUtils.e(error);
            }

            @Override
            public void onSuccess(MealsSuggestionResponse httpResultResponse, Response response) throws InterruptedException {
                // The general suggestion is written here before the empty check, so the empty
                // state still shows it. With meal data this container is hidden a few lines below.
                TextView textView = headercontainer.findViewById(R.id.text1);
                textView.setText(httpResultResponse == null ? null : httpResultResponse.getGeneralSuggest());

                // Same no-data rule as rebuildData. Empty but non-null lists go on to the data
                // branch.
                if (httpResultResponse == null || httpResultResponse.getMealDate() == null
                        || (httpResultResponse.getMealDate().getBreakfast() == null && httpResultResponse.getMealDate().getLunch() == null
                        && httpResultResponse.getMealDate().getDinner() == null)) {
                    // Empty state: hide the button and the list, show the no-data image, and use
                    // the placeholder for the top picture.
                    mealStatus.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    nodata.setVisibility(View.VISIBLE);
                    mealPicTop.setImageDrawable(getResources().getDrawable(R.drawable.img_zanwu1));
                    mealPicTop.setImageResource(R.drawable.img_zanwu1);
                    mealPicTop.setBackground(getResources().getDrawable(R.drawable.img_zanwu1));
                    mealPicTop.setBackgroundResource(R.drawable.img_zanwu1);
                    return;
                }

                headercontainer.setVisibility(View.GONE);
                mealStatus.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);

                // Status "0" makes the button an open, clickable task. Status "1" shows it done,
                // gray and unclickable. Any other value hides the button.
                if (httpResultResponse.getStatus().equals("0")) {
                    mealStatus.setText("完成任务");
                    mealStatus.setTextColor(getResources().getColor(R.color.main_radio_selected_color));
                    mealStatus.setClickable(true);
                } else if (httpResultResponse.getStatus().equals("1")) {
                    mealStatus.setText("已完成");
                    mealStatus.setTextColor(getResources().getColor(R.color.gray));
                    mealStatus.setClickable(false);
                } else {
                    mealStatus.setVisibility(View.GONE);
                }

                generalSuggest = httpResultResponse.getGeneralSuggest();
                textSuggest.setText(generalSuggest);
                // Runs after the new text is set, so the collapsed height is measured with the
                // current width.
                initSuggestView();
                // Picks the first food of the first non-empty meal, trying breakfast, then lunch,
                // then dinner.
                MealsSuggestionResponse.MealDateBean.FoodBean1 foodBean = null;
                if (httpResultResponse.getMealDate().getBreakfast() != null && httpResultResponse.getMealDate().getBreakfast().size() > 0) {
                    foodBean = httpResultResponse.getMealDate().getBreakfast().get(0);
                }
                if (foodBean == null && httpResultResponse.getMealDate().getLunch() != null && httpResultResponse.getMealDate().getLunch().size() > 0) {
                    foodBean = httpResultResponse.getMealDate().getLunch().get(0);
                }
                if (foodBean == null && httpResultResponse.getMealDate().getDinner() != null && httpResultResponse.getMealDate().getDinner().size() > 0) {
                    foodBean = httpResultResponse.getMealDate().getDinner().get(0);
                }

                // The rows are refreshed only in this branch. When no meal has a food, just the
                // placeholder picture is set.
                if (foodBean != null) {
                    // The picture URL is the server_pic string plus the food's meal_id and type=2.
                    // The stored authorization value is sent as the nztoken header.
                    GlideUrl glideUrl = new GlideUrl(JGApplication.getContext().getString(R.string.server_pic) + "/task/getPicture?id=" + foodBean.getMeal_id() + "&type=2",
                            new LazyHeaders.Builder().addHeader("nztoken", ShareData.getShareStringData("authorization")).build());
                    Glide.with(ActivityUtils.getTopActivity()).load(glideUrl).centerCrop().into(mealPicTop);
                    // Clearing first means the previous date's rows are replaced rather than
                    // appended to.
                    adapter.getData().clear();
                    adapter.addData(rebuildData(httpResultResponse));
                } else {
                    LogUtils.e("没有饮食图片");
                    mealPicTop.setImageDrawable(getResources().getDrawable(R.drawable.img_zanwu1));
                    mealPicTop.setImageResource(R.drawable.img_zanwu1);
                    mealPicTop.setBackground(getResources().getDrawable(R.drawable.img_zanwu1));
                    mealPicTop.setBackgroundResource(R.drawable.img_zanwu1);
                }

            }
        });
    }

    /**
     * list holds year, month and day. Each part is passed to the builder minus one as the
     * preselected entry.
     */
    private void showDateDialog(List<Integer> list) {
        Dialog dialog = null;
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {

            @Override
            public void onDateSelected(int[] ymd) {
                // Month and day are zero-padded to two digits: month 3 becomes "03" and day 15
                // stays "15". The result is hyphen-joined with the year and immediately requested.
                chooseDate = ymd[0] + "-" + (ymd[1] > 9 ? ymd[1] : "0" + ymd[1]) + "-" + (ymd[2] > 9 ? ymd[2] : "0" + ymd[2]);
                getMealsSuggestion(chooseDate);
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(list.get(0) - 1).setSelectMonth(list.get(1) - 1).setSelectDay(list.get(2) - 1);

        // The year can go up to ten years past the current year. The day range comes from the
        // preselected year and month, using the same minus-one values.
        builder.setMaxYear(DateUtilNew.getYear() + 10);
        builder.setMaxMonth(12);
        int maxDay = DateUtilNew.getMonthDays(list.get(0) - 1, list.get(1) - 1);
        builder.setMaxDay(maxDay);
        dialog = builder.create();
        dateDialog = dialog;
        dateDialog.show();
    }

    /**
     * Posts the date to mark the meal task and sets the button from the reply's status. A failure
     * or a null reply leaves the button unchanged.
     */
    public void updateMealsTaskStatus(String date) {
        MealsRequest request = new MealsRequest();
        request.setCurrDate(date);
        ManageClient client = new ManageClient();
        client.updateMealsTaskStatus(request, new Callback2<Response>() {
            @Override
            public void onFailure(RetrofitError error) {
                LogUtils.e(error);
            }

            @Override
            public void onSuccess(Response httpResultResponse, Response response) throws InterruptedException {
                if (httpResultResponse == null) {
                    return;
                }

                // Status 0 keeps the task open and clickable; any other status shows it done and
                // not clickable.
                mealStatus.setText(httpResultResponse.getStatus() == 0 ? "完成任务" : "已完成");
                mealStatus.setClickable(httpResultResponse.getStatus() == 0 ? true : false);
                if (httpResultResponse.getStatus() != 0) {
                    mealStatus.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    mealStatus.setTextColor(getResources().getColor(R.color.main_radio_selected_color));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles two ids: the task button and the header's expand toggle, which gets its listener
        // in initSuggestView.
        switch (v.getId()) {
            case R.id.meal_status:
                // Uses chooseDate, which is either today or the last picked day.
                updateMealsTaskStatus(chooseDate);
                break;
            case R.id.expand:
                int start, end;
                // expanded is flipped before the animation starts, because onAnimationEnd reads it
                // to pick the icon.
                if (!expanded) { //展开
                    start = getShortMeasureHeight();
                    end = getLongMeasureHeight();
                    expanded = true;
                } else { //收回
                    start = getLongMeasureHeight();
                    end = getShortMeasureHeight();
                    expanded = false;
                }
                // The same params object is changed on every frame. Calling setLayoutParams again
                // makes the new height take effect.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textSuggest.getLayoutParams();
                ValueAnimator animator = ValueAnimator.ofInt(start, end);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        params.height = value;
                        textSuggest.setLayoutParams(params);
                    }
                });
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (expanded) {
                            expand.setImageResource(R.drawable.icon_shouhui);
                        } else {
                            expand.setImageResource(R.drawable.icon_zhankai);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // The height changes between the two measured values over 500 ms.
                animator.setDuration(500);
                animator.start();
                break;
        }
    }

    /**
     * False after initSuggestView collapses the text; true while it is at full height.
     */
    private boolean expanded;

    /**
     * 获取展开的高度
     */
    public int getLongMeasureHeight() {
        // Measures textSuggest itself at its current width with a 1000px cap, so the text can be
        // at most that tall.
        int height;   //区域高度
        int width = textSuggest.getMeasuredWidth(); //区域宽度
        // The height is changed on the params object directly, without relayout. The animator's
        // frames overwrite it with explicit heights right after.
        textSuggest.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度自适应
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        textSuggest.measure(widthMeasureSpec, heightMeasureSpec); //计算
        height = textSuggest.getMeasuredHeight();
        return height;
    }
}
