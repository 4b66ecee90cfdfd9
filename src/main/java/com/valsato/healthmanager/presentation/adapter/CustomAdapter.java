/*
 * Supplies the views of an ExcelPanel table of file detail values. The top header shows column
 * labels, the left header shows one measurement time per row, and each body cell shows a String
 * value. The base adapter holds the data and hands it out through getTopItem, getLeftItem and
 * getMajorItem; this class only inflates the layouts and binds those items. All body cells share
 * one click listener. Each cell's container is tagged with its value, so the listener can read it
 * from the clicked view.
 */
package com.valsato.healthmanager.presentation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;

import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.response.health.FileDetailResponse;

/**
 * The type arguments are, in order, the top header item, the left header item and the body cell
 * item.
 */
public class CustomAdapter extends BaseExcelPanelAdapter<String, FileDetailResponse.TimeColBean, String> {

    /**
     * Set once at construction and attached to every body cell. The clicked view's tag holds that
     * cell's value, which may be null.
     */
    private View.OnClickListener blockListener;
    /**
     * Used for colour lookups and for inflating the top-left corner view.
     */
    private Context context;

    public CustomAdapter(Context context, View.OnClickListener blockListener) {
        super(context);
        this.context = context;
        this.blockListener = blockListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the cell the parent's layout params and
        // leaves adding it to the RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.valuel_cell, parent, false);
        return new CustomAdapter.CellHolder(view);
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) {

        final String majorItem = getMajorItem(row, column);
        // A foreign holder returns early. A null item is bound as an empty cell, so a recycled
        // cell does not keep what it showed before.
        if (holder == null || !(holder instanceof CustomAdapter.CellHolder)) {
            return;
        }
        final CustomAdapter.CellHolder cellHolder = (CustomAdapter.CellHolder) holder;
        // The tag is set on each bind, so a recycled cell reports its new value to the shared
        // listener.
        cellHolder.cellContainer.setTag(majorItem);
        cellHolder.cellContainer.setOnClickListener(blockListener);

        cellHolder.value.setText(majorItem != null ? majorItem : "");
        // The background is reset to white on each bind, whatever colour the cell showed before.
        cellHolder.cellContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_header_item, parent, false);
        return new CustomAdapter.TopHolder(view);
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int column) {
        final String topItem = getTopItem(column);

        // A null label returns early and leaves whatever text the holder already had.
        if (holder == null || !(holder instanceof CustomAdapter.TopHolder) || topItem == null) {
            return;
        }

        final CustomAdapter.TopHolder topHolder = (CustomAdapter.TopHolder) holder;
        topHolder.dataLabel.setText(topItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.left_header_item, parent, false);

        return new CustomAdapter.LeftHolder(view);
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int row) {
        final FileDetailResponse.TimeColBean leftItem = getLeftItem(row);
        if (holder == null || !(holder instanceof CustomAdapter.LeftHolder) || leftItem == null) {
            return;
        }
        final CustomAdapter.LeftHolder leftHolder = (CustomAdapter.LeftHolder) holder;
        // The marker is set to GONE as well as VISIBLE, so a recycled row that showed it loses it.
        leftHolder.filedetailtime.setText(leftItem.getTime());
        //插入的数据显示类型标记
        leftHolder.filedetailvaluetype.setVisibility(leftItem.isInsert()?View.VISIBLE:View.GONE);

        ViewGroup.LayoutParams lp = leftHolder.root.getLayoutParams();
        leftHolder.root.setLayoutParams(lp);
    }

    @Override
    public View onCreateTopLeftView() {
        // With no parent, layout attributes on the root of cell_topleft have no parent to apply
        // to.
        final View view = LayoutInflater.from(context).inflate(R.layout.cell_topleft, null);

        // This reuses the filedetail_value id that body cells use for their text.
        final TextView textView = view.findViewById(R.id.filedetail_value);

        textView.setText("测量时间");
        return view;
    }

    /**
     * Holds a body cell's text and its container. The container is the view that gets the tag, the
     * listener and the background.
     */
    static class CellHolder extends RecyclerView.ViewHolder {

        public final TextView value;
        public final LinearLayout cellContainer;

        public CellHolder(View itemView) {
            super(itemView);

            value = itemView.findViewById(R.id.filedetail_value);
            cellContainer = itemView.findViewById(R.id.pms_cell_container);
        }
    }

    /**
     * Holds the single label of a column header.
     */
    static class TopHolder extends RecyclerView.ViewHolder {

        public final TextView dataLabel;

        public TopHolder(View itemView) {
            super(itemView);
            dataLabel = itemView.findViewById(R.id.data_label);
        }
    }

    /**
     * Holds a row header's root, its time label and its inserted-data marker.
     */
    static class LeftHolder extends RecyclerView.ViewHolder {

        public final View root;
        public final TextView filedetailtime;
        public final ImageView filedetailvaluetype;

        public LeftHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            filedetailtime = itemView.findViewById(R.id.filedetail_time);
            filedetailvaluetype = itemView.findViewById(R.id.filedetail_valuetype);
        }
    }
}
