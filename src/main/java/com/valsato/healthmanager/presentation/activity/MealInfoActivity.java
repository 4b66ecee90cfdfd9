/*
 * Shows one meal's details in a window 80% of the screen's height. The name, description and total
 * calories come from intent extras. The nutrient percentages and the food grid come from
 * ManageClient.getMealInfo and are filled in when that callback succeeds. initData reads the
 * extras and starts the request, then initView writes the extras to the views.
 */
package com.valsato.healthmanager.presentation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.main.ManageClient;
import com.valsato.healthmanager.domain.http.response.manage.MealInfoResponse;
import com.valsato.healthmanager.presentation.adapter.MealInfoAdapter;
import com.valsato.healthmanager.util.CommonUtil;

import org.json.JSONException;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MealInfoActivity extends Activity {


    @BindView(R.id.mealname)
    TextView mMealName;

    @BindView(R.id.mealclose)
    ImageView mMealClose;

    @BindView(R.id.foods)
    RecyclerView mFoods;

    @BindView(R.id.carbonpercent)
    TextView mCarBonPercent;

    @BindView(R.id.proteinspercent)
    TextView mProteinpercent;

    @BindView(R.id.fatspercent)
    TextView mFatsPercent;


    @BindView(R.id.carlories)
    TextView mCarlories;

    @BindView(R.id.mealdesc)
    TextView mMealsDesc;

    /**
     * If the extras are missing, mealId and mealTotalCar default to 0 and the strings stay null.
     */
    int mealId;
    String mealName;
    double mealTotalCar;
    String mealDesc;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mealinfo);
        ButterKnife.bind(this);
        //设置dialog大小
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // For a display 2000 pixels high, the window becomes 1600 high. The width stays the full
        // display width, and the area behind is dimmed by half.
        lp.height = (int) (display.getHeight() * 0.8); // 高度设置为屏幕的0.8
        lp.width = display.getWidth() * 1; // 宽度设置为屏幕
        lp.alpha = 1.0f; // 设置本身透明度
        lp.dimAmount = 0.5f; // 设置黑暗度
        this.getWindow().setAttributes(lp);

        // initView reads the fields set by initData, so these two calls cannot be swapped.
        initData();
        initView();

    }

    void initData(){
        mealId = getIntent().getIntExtra("mealid",0);
        mealName=getIntent().getStringExtra("mealname");
        mealTotalCar=getIntent().getDoubleExtra("mealtotal",0);
        mealDesc = getIntent().getStringExtra("mealdesc");
        // Requests data for this meal and the current time as formatted by CommonUtil.dateToYMD.
        // Views change only in onSuccess; failures are just logged.
        new ManageClient().getMealInfo(mealId, CommonUtil.dateToYMD(System.currentTimeMillis()), new Callback2<MealInfoResponse>() {
            @Override
            public void onFailure(RetrofitError error) {
                LogUtils.e(error);
            }

            @Override
            public void onSuccess(MealInfoResponse mealInfoResponse, Response response) throws InterruptedException, JSONException {
                // A null body leaves the percentage views and the food grid as the layout defines
                // them.
                if (mealInfoResponse != null) {
                    mCarBonPercent.setText(mealInfoResponse.getRatio_nutrition().getRatio_carbohydrates()+"%");
                    mProteinpercent.setText(mealInfoResponse.getRatio_nutrition().getRatio_proteins()+"%");
                    mFatsPercent.setText(mealInfoResponse.getRatio_nutrition().getRatio_fats()+"%");
                    mFoods.setAdapter(new MealInfoAdapter(mealInfoResponse.getFoods()));
                    // Foods are laid out three per row.
                    mFoods.setLayoutManager(new GridLayoutManager(MealInfoActivity.this, 3));
                }
            }
        });
    }


    void initView(){
        mMealClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // mealTotalCar is a double, so a total of 350 shows as "总热量350.0卡".
        mCarlories.setText("总热量"+mealTotalCar+"卡");
        mMealName.setText(mealName);
        mMealsDesc.setText(mealDesc);

    }
}
