/*
 * Shows the meal suggestions for one day: a general advice text that can be expanded or collapsed,
 * and three horizontal lists for breakfast, lunch and dinner. onCreate binds the views and asks
 * for today's suggestions. The title bar's right button opens a date picker, and the picked date
 * goes back through getMealsSuggestion. Each successful reply collapses the text and builds three
 * new adapters. Every row fetches its own picture by meal id through getPic1, getPic2 or getPic3.
 * onClick animates the text between the height of a two-line TextView and the height of the full
 * text.
 */
package com.valsato.healthmanager.presentation.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.api.main.ManageClient;
import com.valsato.healthmanager.domain.http.request.main.MealsRequest;
import com.valsato.healthmanager.domain.http.response.manage.MealsSuggestionResponse;
import com.valsato.healthmanager.presentation.widgets.DatePickerDialog;
import com.valsato.healthmanager.presentation.widgets.HorizontalListView;
import com.valsato.healthmanager.util.CommonUtil;
import com.valsato.healthmanager.util.DateUtilNew;

import java.io.IOException;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MealsManageActivity extends BaseInfoActivity implements View.OnClickListener {

    /**
     * Its id has a case in onClick that sends updateMealsTaskStatus for today's date.
     */
    private Button mealStatus;
    private TextView textSuggest;
    /**
     * Looked up in initSuggestView rather than onCreate, so it stays null until the first
     * suggestion reply with meal data arrives; the animation end listener reads it.
     */
    private ImageButton expand;
    private MealsManageListAdapter1 adapter1;
    private MealsManageListAdapter2 adapter2;
    private MealsManageListAdapter3 adapter3;
    /**
     * True while the advice text is shown at full height. onClick flips it before the animation
     * starts, and initSuggestView resets it to false.
     */
    private boolean expanded;
    private HorizontalListView mHorizontalListView1;
    private HorizontalListView mHorizontalListView2;
    private HorizontalListView mHorizontalListView3;
    /**
     * Written only by getPic1, so it shows breakfast pictures.
     */
    private ImageView mealPicTop;
    private Dialog dateDialog;
    /**
     * The day last asked for. It starts as today via CommonUtil.dateToYMD, is rewritten by the
     * picker, and is used to preset the picker the next time it opens.
     */
    private String chooseDate;
    /**
     * General advice text from the last reply that had meal data.
     */
    private String generalSuggest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mealsmanage);
        mealPicTop = findViewById(R.id.meal_pic_top);
        mealStatus = findViewById(R.id.meal_status);
        textSuggest = findViewById(R.id.text1);
        mHorizontalListView1 = this.findViewById(R.id.horizontal_lv1);
        mHorizontalListView2 = this.findViewById(R.id.horizontal_lv2);
        mHorizontalListView3 = this.findViewById(R.id.horizontal_lv3);

        setTitle("饮食管理");
        setBackArrow();
        chooseDate = CommonUtil.dateToYMD(System.currentTimeMillis());
        // Opens the picker preset to chooseDate, split by DateUtilNew.getDateForString into the
        // list that showDateDialog reads at indexes 0, 1 and 2.
        GetRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showDateDialog(DateUtilNew.getDateForString(chooseDate));
            }
        });
        //饮食推荐列表
        this.getMealsSuggestion(CommonUtil.dateToYMD(System.currentTimeMillis()));
    }

    /**
     * Breakfast row adapter. getCount returns 0 for a null list, so getItem and getView are never
     * reached on null. The item id is just the position.
     */
    public class MealsManageListAdapter1 extends BaseAdapter {

        List<MealsSuggestionResponse.MealDateBean.BreakfastBean> mList1;

        public MealsManageListAdapter1(List<MealsSuggestionResponse.MealDateBean.BreakfastBean> mList1) {
            this.mList1 = mList1;
        }

        @Override
        public int getCount() {
            return mList1 == null ? 0 : mList1.size();
        }

        @Override
        public Object getItem(int position) {
            return mList1.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled: a new row is inflated and its ViewHolder stored as the tag only
            // when convertView is null; otherwise the stored holder is reused and rebound.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // Inflated without a parent, so the row's layout params from XML are not applied
                // against the list.
                convertView = LayoutInflater.from(MealsManageActivity.this).inflate(R.layout.item_mealsmanagelist, null);
                viewHolder = new ViewHolder();
                viewHolder.mealsView = convertView.findViewById(R.id.imageView_meals);
                viewHolder.mealsName = convertView.findViewById(R.id.textView_meals);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.mealsName.setText(mList1.get(position).getMeal_name());
            // The id is turned into a string for both the request and the image tag. Every bind,
            // including a rebind of a recycled row, starts a new picture request.
            getPic1(viewHolder, "" + mList1.get(position).getMeal_id());
            return convertView;
        }

        public class ViewHolder {
            ImageView mealsView;
            TextView mealsName;
        }

    }

    /**
     * Lunch row adapter, built the same way as MealsManageListAdapter1 but bound to LunchBean
     * items, with pictures loaded by getPic2.
     */
    public class MealsManageListAdapter2 extends BaseAdapter {

        List<MealsSuggestionResponse.MealDateBean.LunchBean> mList2;

        public MealsManageListAdapter2(List<MealsSuggestionResponse.MealDateBean.LunchBean> mList2) {
            this.mList2 = mList2;
        }

        @Override
        public int getCount() {
            return mList2 == null ? 0 : mList2.size();
        }

        @Override
        public Object getItem(int position) {
            return mList2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(MealsManageActivity.this).inflate(R.layout.item_mealsmanagelist, null);
                viewHolder = new ViewHolder();
                viewHolder.mealsView = convertView.findViewById(R.id.imageView_meals);
                viewHolder.mealsName = convertView.findViewById(R.id.textView_meals);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.mealsName.setText(mList2.get(position).getMeal_name());
            getPic2(viewHolder, "" + mList2.get(position).getMeal_id());
            return convertView;
        }

        public class ViewHolder {
            ImageView mealsView;
            TextView mealsName;
        }

    }

    /**
     * Dinner row adapter, built the same way as MealsManageListAdapter1 but bound to DinnerBean
     * items, with pictures loaded by getPic3.
     */
    public class MealsManageListAdapter3 extends BaseAdapter {

        List<MealsSuggestionResponse.MealDateBean.DinnerBean> mList3;

        public MealsManageListAdapter3(List<MealsSuggestionResponse.MealDateBean.DinnerBean> mList3) {
            this.mList3 = mList3;
        }

        @Override
        public int getCount() {
            return mList3 == null ? 0 : mList3.size();
        }

        @Override
        public Object getItem(int position) {
            return mList3.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(MealsManageActivity.this).inflate(R.layout.item_mealsmanagelist, null);
                viewHolder = new ViewHolder();
                viewHolder.mealsView = convertView.findViewById(R.id.imageView_meals);
                viewHolder.mealsName = convertView.findViewById(R.id.textView_meals);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.mealsName.setText(mList3.get(position).getMeal_name());
            getPic3(viewHolder, "" + mList3.get(position).getMeal_id());
            return convertView;
        }

        public class ViewHolder {
            ImageView mealsView;
            TextView mealsName;
        }

    }

    /**
     * Loads the suggestions for currDate, a year-month-day string, through a new ManageClient on
     * each call. A failure is only logged, so the screen keeps whatever it showed before.
     */
    public void getMealsSuggestion(String currDate) {
        MealsRequest mealsRequest = new MealsRequest();
        mealsRequest.setCurrDate(currDate);
        ManageClient client = new ManageClient();
        client.getMealsSuggestion(mealsRequest, new Callback2<MealsSuggestionResponse>() {
            @Override
            public void onFailure(RetrofitError error) {
                LogUtils.e(error);
            }

            @Override
            public void onSuccess(MealsSuggestionResponse mealsSuggestionResponse, Response response) throws InterruptedException {
                // A null reply or a reply without meal data only shows a toast. The text and all
                // three lists keep their earlier content.
                if (mealsSuggestionResponse != null && mealsSuggestionResponse.getMealDate() != null) {
                    generalSuggest = mealsSuggestionResponse.getGeneralSuggest();
                    textSuggest.setText(generalSuggest);
                    // Runs before the adapters are set, so the advice text is collapsed again and
                    // the icon reset each time new data arrives.
                    initSuggestView();
                    // Each adapter keeps the returned list as it is. A null breakfast, lunch or
                    // dinner list counts as empty.
                    adapter1 = new MealsManageListAdapter1(mealsSuggestionResponse.getMealDate().getBreakfast());
                    mHorizontalListView1.setAdapter(adapter1);
                    // Tapping a meal in any of the three lists opens MedicalManageActivity. The
                    // position and id of the tapped item are not passed on.
                    mHorizontalListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(MealsManageActivity.this, MedicalManageActivity.class);
                            startActivity(intent);
                        }
                    });

                    adapter2 = new MealsManageListAdapter2(mealsSuggestionResponse.getMealDate().getLunch());
                    mHorizontalListView2.setAdapter(adapter2);
                    mHorizontalListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(MealsManageActivity.this, MedicalManageActivity.class);
                            startActivity(intent);
                        }
                    });

                    adapter3 = new MealsManageListAdapter3(mealsSuggestionResponse.getMealDate().getDinner());
                    mHorizontalListView3.setAdapter(adapter3);
                    mHorizontalListView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(MealsManageActivity.this, MedicalManageActivity.class);
                            startActivity(intent);
                        }
                    });
                }else{
                    Toast.makeText(MealsManageActivity.this, "没有推荐饮食", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Collapses the suggestion text to the two-line height each time suggestions arrive, and sets
     * expanded and the expand icon to the collapsed state to match.
     */
    private void initSuggestView() {
        // Registering again on each reply replaces the earlier listener, because a view holds one
        // click listener.
        expand = findViewById(R.id.expand);
        expand.setOnClickListener(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textSuggest.getLayoutParams();
        // The short height is measured at textSuggest's last measured width, so it matches the
        // text's current width on screen.
        params.height = getShortMeasureHeight();
        textSuggest.setLayoutParams(params);
        expanded = false;
        expand.setImageResource(R.drawable.icon_zhankai);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.expand:
                int start;
                int end;
                // The flag is flipped before the animation starts, so onAnimationEnd reads the new
                // state when it picks the icon.
                if(!expanded){
                    expanded = true;
                    // getLongMeasureHeight also sets the shared layout params to WRAP_CONTENT as a
                    // side effect; the animator's first frame overwrites that height again.
                    start = getShortMeasureHeight();
                    end = getLongMeasureHeight();
                }else {
                    expanded = false;
                    start = getLongMeasureHeight();
                    end = getShortMeasureHeight();
                }
                // The same params object is changed on every frame; setLayoutParams is called each
                // time so the new height is laid out.
                final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textSuggest.getLayoutParams();
                // Example: a short height of 100 px and a long height of 300 px make expanding run
                // from 100 to 300 over 500 ms, and collapsing run from 300 to 100.
                ValueAnimator animator = ValueAnimator.ofInt(start, end);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (Integer) animation.getAnimatedValue();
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
                        // The icon changes only when the animation ends, so during the 500 ms it
                        // still shows the earlier state.
                        if (expanded){
                            expand.setImageResource(R.drawable.icon_shouhui);
                        }else {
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
                animator.setDuration(500);
                animator.start();
                break;

            // After the update call this case falls through to default, which only breaks.
            case R.id.meal_status:
                updateMealsTaskStatus(CommonUtil.dateToYMD(System.currentTimeMillis()));

            default:
                break;
        }
    }


    /**
     * Opens a date picker limited to today or earlier. Picking a day stores it in chooseDate and
     * reloads that day's suggestions; cancelling keeps chooseDate unchanged.
     */
    private void showDateDialog(final List<Integer> date) {
        DatePickerDialog.Builder dialogBuidler = new DatePickerDialog.Builder(this);
        dialogBuidler.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] selectedDate) {
                // Month and day below 10 get a leading zero, so month 3 and day 12 give "-03-12".
                // Values of 10 or more are kept as they are.
                chooseDate = selectedDate[0] + "-" + (selectedDate[1] > 9 ? selectedDate[1] : ("0" + selectedDate[1])) + "-" + (selectedDate[2] > 9 ? selectedDate[2] : ("0" + selectedDate[2]));
                getMealsSuggestion(chooseDate);
            }
            @Override
            public void onCancel() {
            }
        }).setSelectYear(date.get(0) - 1).setSelectMonth(date.get(1) - 1).setSelectDay(date.get(2) - 1);
        // The upper limit is today: year from DateUtilNew.getYear, and month and day from today's
        // string split the same way as the preset date.
        dialogBuidler.setMaxYear(DateUtilNew.getYear());
        dialogBuidler.setMaxMonth(DateUtilNew.getDateForString(DateUtilNew.getToday()).get(1));
        dialogBuidler.setMaxDay(DateUtilNew.getDateForString(DateUtilNew.getToday()).get(2));
        dateDialog = dialogBuidler.create();
        dateDialog.show();
    }

    /**
     * Sends currDate to mark the meal task for that day. The success reply is ignored and a
     * failure is only logged.
     */
    public void updateMealsTaskStatus(String currDate) {
        MealsRequest mealsRequest = new MealsRequest();
        mealsRequest.setCurrDate(currDate);
        ManageClient client = new ManageClient();
        client.updateMealsTaskStatus(mealsRequest, new Callback2<Response>() {
            @Override
            public void onFailure(RetrofitError error) {
                LogUtils.e(error);
            }

            @Override
            public void onSuccess(Response body, Response response) throws InterruptedException {

            }
        });
    }


    /**
     * Returns the full height of the advice text at its current width. Width is fixed exactly to
     * the last measured width and height may grow up to at most 1000 px, so a taller text yields
     * no more than 1000. It also leaves textSuggest's layout height at WRAP_CONTENT.
     */
    public int getLongMeasureHeight() {
        int width = textSuggest.getMeasuredWidth();
        textSuggest.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        textSuggest.measure(widthMeasureSpec, heightMeasureSpec);
        return textSuggest.getMeasuredHeight();
    }

    /**
     * Measures a separate TextView at 14 dp with exactly two lines at textSuggest's width. The
     * result is the height of two lines at that size, not a measurement of textSuggest's own text
     * or style.
     */
    public int getShortMeasureHeight() {
        TextView text = new TextView(this);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        text.setMaxLines(2);
        text.setLines(2);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(textSuggest.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        text.measure(widthMeasureSpec, heightMeasureSpec);
        return text.getMeasuredHeight();
    }

    /**
     * 获取图片1
     */
    public void getPic1(final MealsManageListAdapter1.ViewHolder viewHolder,final String mealId) {
        // The row remembers which meal it now shows, so that a late answer for a meal it showed
        // before (a recycled row) is not written into it.
        viewHolder.mealsView.setTag(mealId);
        // A new client and request are created for every row bind, with the meal id as the request
        // id.
        MealsRequest mealsRequest = new MealsRequest();
        mealsRequest.setId(mealId);
        ManageClient client = new ManageClient();
        client.getPic(mealsRequest, new Callback3<Response>() {
            @Override
            public void onFailure(RetrofitError error) {
                LogUtils.e(error);
            }

            @Override
            public void onSuccess(Response picture, Response response) throws InterruptedException {
                // The reply is dropped if the row has since been bound to another meal, because
                // the tag then holds a different id.
                if (!mealId.equals(viewHolder.mealsView.getTag())) {
                    return;
                }
                try{
                    // BitmapFactory.decodeStream returns null for data it can't decode, and the
                    // null then clears the image. An IOException while opening the body is only
                    // printed.
                    viewHolder.mealsView.setImageBitmap(BitmapFactory.decodeStream(picture.getBody().in()));
                    // Breakfast pictures also go to the top image, so it shows whichever breakfast
                    // reply last passes the tag check.
                    mealPicTop.setImageBitmap(BitmapFactory.decodeStream(picture.getBody().in()));
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取图片2
     */
    public void getPic2(final MealsManageListAdapter2.ViewHolder viewHolder,final String mealId) {
        // Tagged the same way as in getPic1, so late replies for a recycled lunch row are dropped.
        // Lunch pictures don't change the top image.
        viewHolder.mealsView.setTag(mealId);
        MealsRequest mealsRequest = new MealsRequest();
        mealsRequest.setId(mealId);
        ManageClient client = new ManageClient();
        client.getPic(mealsRequest, new Callback3<Response>() {
            @Override
            public void onFailure(RetrofitError error) {
                LogUtils.e(error);
            }

            @Override
            public void onSuccess(Response picture, Response response) throws InterruptedException {
                if (!mealId.equals(viewHolder.mealsView.getTag())) {
                    return;
                }
                try{
                    viewHolder.mealsView.setImageBitmap(BitmapFactory.decodeStream(picture.getBody().in()));
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取图片3
     */
    public void getPic3(final MealsManageListAdapter3.ViewHolder viewHolder,final String mealId) {
        // Same tag guard as getPic1, applied to dinner rows. Dinner pictures also leave the top
        // image as it is.
        viewHolder.mealsView.setTag(mealId);
        MealsRequest mealsRequest = new MealsRequest();
        mealsRequest.setId(mealId);
        ManageClient client = new ManageClient();
        client.getPic(mealsRequest, new Callback3<Response>() {
            @Override
            public void onFailure(RetrofitError error) {
                LogUtils.e(error);
            }

            @Override
            public void onSuccess(Response picture, Response response) throws InterruptedException {
                if (!mealId.equals(viewHolder.mealsView.getTag())) {
                    return;
                }
                try{
                    viewHolder.mealsView.setImageBitmap(BitmapFactory.decodeStream(picture.getBody().in()));
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        });
    }

}
