// Stand-in for excelpanel (cn.zhouchaoyuan.excelpanel.ExcelPanel): not the library, only what this app calls.
// The table is a plain TableLayout inside a vertical and a horizontal scroll view; titles scroll with the cells.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

/**
 * Shows the adapter's table: row 0 of the TableLayout is the top-left view followed by the column
 * titles; each further row is a row title followed by that row's cells. TableLayout gives every
 * column the width of its widest view, so titles and cells line up.
 */
public class ExcelPanel extends FrameLayout {
    private TableLayout table;
    private BaseExcelPanelAdapter adapter;

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView vertical = new ScrollView(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        table = new TableLayout(context);
        horizontal.addView(table);
        vertical.addView(horizontal);
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(BaseExcelPanelAdapter adapter) {
        this.adapter = adapter;
        adapter.setExcelPanel(this);
        rebuild();
    }

    void rebuild() {
        table.removeAllViews();
        if (adapter == null) {
            return;
        }
        TableRow titles = new TableRow(getContext());
        titles.addView(adapter.onCreateTopLeftView());
        for (int column = 0; column < adapter.getColumnCount(); column++) {
            RecyclerView.ViewHolder holder = adapter.onCreateTopViewHolder(titles, 0);
            adapter.onBindTopViewHolder(holder, column);
            titles.addView(holder.itemView);
        }
        table.addView(titles);
        for (int row = 0; row < adapter.getRowCount(); row++) {
            TableRow tableRow = new TableRow(getContext());
            RecyclerView.ViewHolder left = adapter.onCreateLeftViewHolder(tableRow, 0);
            adapter.onBindLeftViewHolder(left, row);
            tableRow.addView(left.itemView);
            for (int column = 0; column < adapter.getColumnCount(); column++) {
                RecyclerView.ViewHolder cell = adapter.onCreateCellViewHolder(tableRow, 0);
                adapter.onBindCellViewHolder(cell, row, column);
                tableRow.addView(cell.itemView);
            }
            table.addView(tableRow);
        }
    }
}
