// Stand-in for excelpanel (cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter): not the library, only what this app
// calls. T is the type of the column titles (top), L of the row titles (left), M of the cells (major).
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Holds the table and creates and binds its views through the subclass: a top-left view, one
 * view per column title, one per row title and one per cell. The ExcelPanel it is set on rebuilds
 * whenever setAllData is called.
 */
public abstract class BaseExcelPanelAdapter<T, L, M> {
    private List<L> leftData;
    private List<T> topData;
    private List<List<M>> majorData;
    private ExcelPanel excelPanel;

    public BaseExcelPanelAdapter(Context context) {
    }

    public void setAllData(List<L> leftData, List<T> topData, List<List<M>> majorData) {
        this.leftData = leftData;
        this.topData = topData;
        this.majorData = majorData;
        if (excelPanel != null) {
            excelPanel.rebuild();
        }
    }

    void setExcelPanel(ExcelPanel excelPanel) {
        this.excelPanel = excelPanel;
    }

    int getRowCount() {
        return leftData == null ? 0 : leftData.size();
    }

    int getColumnCount() {
        return topData == null ? 0 : topData.size();
    }

    /** The cell at (row, column), or null where the table has none. */
    public M getMajorItem(int row, int column) {
        if (majorData == null || row < 0 || row >= majorData.size() || majorData.get(row) == null
                || column < 0 || column >= majorData.get(row).size()) {
            return null;
        }
        return majorData.get(row).get(column);
    }

    public T getTopItem(int column) {
        if (topData == null || column < 0 || column >= topData.size()) {
            return null;
        }
        return topData.get(column);
    }

    public L getLeftItem(int row) {
        if (leftData == null || row < 0 || row >= leftData.size()) {
            return null;
        }
        return leftData.get(row);
    }

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int verticalPosition, int horizontalPosition);

    public abstract RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract View onCreateTopLeftView();
}
