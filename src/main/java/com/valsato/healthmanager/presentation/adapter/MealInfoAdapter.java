/*
 * Lists the foods of one meal, one row each, showing the food's name and its amount followed
 * directly by its unit.
 */
package com.valsato.healthmanager.presentation.adapter;

import android.support.annotation.Nullable;

import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.response.manage.MealInfoResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MealInfoAdapter extends BaseQuickAdapter<MealInfoResponse.FoodsBeanX, BaseViewHolder> {
    public MealInfoAdapter(@Nullable List<MealInfoResponse.FoodsBeanX> data) {
        super(R.layout.item_mealinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealInfoResponse.FoodsBeanX item) {
        helper.setText(R.id.mealtype, item.getFoods().getFood_name());
        // Both values come from the row's bean and its nested food, so getFoods() must be non-null
        // for the row to bind.
        helper.setText(R.id.mealweight,item.getFood_amount()+item.getFoods().getFood_unit());
    }


}
