/*
 * Shows a row of titles with at most one marked as selected. The selection is a position held in
 * the adapter and changed through choose.
 */
package com.valsato.healthmanager.presentation.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.response.manage.SportsAdviceResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TitleAdapter extends BaseQuickAdapter<SportsAdviceResponse, BaseViewHolder> {
    /**
     * Starts at 0, so the first title is selected until choose is called.
     */
    private int selectPos;

    public TitleAdapter(@Nullable List<SportsAdviceResponse> data) {
        super(R.layout.item_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SportsAdviceResponse item) {
        helper.setText(R.id.item_title_text, item.getTitle());
        // The selected row gets the selected state and a visible indicator. Other rows hide the
        // indicator with INVISIBLE, which keeps its space so titles do not shift.
        helper.itemView.setSelected(selectPos == helper.getLayoutPosition());
        if (selectPos == helper.getLayoutPosition()) {
            helper.getView(R.id.item_title_view).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_title_view).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old selection is cleared too: choose(2) marks
     * row 2 and hides the indicator on row 0.
     */
    public void choose(int position) {
        selectPos = position;
        notifyDataSetChanged();
    }
}
