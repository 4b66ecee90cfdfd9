/*
 * Shows a list of medical management tasks and lets the user mark one done. When the activity is
 * created, the first page is fetched for the week up to today. Pulling up requests the week before
 * the last shown task into listmore, and the handler then appends it to list, which is also the
 * adapter's list, and stops both spinners. Pulling down makes no request: it empties listmore and
 * runs the same handler step. Tapping a row's undone button flips the task to done locally and
 * sends the status update, which is reverted if the request fails.
 */
package com.valsato.healthmanager.presentation.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.main.ManageClient;
import com.valsato.healthmanager.domain.http.request.main.ManageRequest;
import com.valsato.healthmanager.domain.http.request.main.UpdateStatusRequest;
import com.valsato.healthmanager.domain.http.response.manage.ManageResponse;
import com.valsato.healthmanager.presentation.widgets.RefreshLayout;
import com.valsato.healthmanager.util.CommonUtil;
import com.valsato.healthmanager.util.ToastUtils;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MedicalManageActivity extends BaseInfoActivity {
    private RefreshLayout refreshLayout;
    private MedicalManageListAdapter adapter;
    /**
     * list holds every task on screen and is the very list the adapter reads; listmore holds only
     * the latest page returned by loadData, and is null or empty when there is none.
     */
    List<ManageResponse.TasksBean> list, listmore;
    ListView listView;
    /**
     * Runs on the thread that constructed the activity; message 1 merges listmore into list and
     * then ends both loading and refreshing, whichever branch was taken.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // A page is appended only when both lists are non-empty and their last tasks end
                // at different times; for example, if the last task of list and the last task of
                // listmore both end at the same time E, the page counts as a repeat, nothing is
                // added and the no-more-data toast shows.
                if (listmore != null && list != null && !listmore.isEmpty() && !list.isEmpty() &&
                        list.get(list.size() - 1).getEndTime() != listmore.get(listmore.size() - 1).getEndTime()) {
                    // addAll changes list in place, so the adapter, which holds the same list
                    // object, shows the new rows once notifyDataSetChanged is called below.
                    list.addAll(listmore);
                } else {
                    ToastUtils.showShort("暂无更多数据");
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_medicalmanage);

        refreshLayout = findViewById(R.id.medicalmanage_refresh);
        listView = findViewById(R.id.medicalmanage_list);

        setList();

        setTitle("医疗管理");
        setBackArrow();

        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {//上拉加载更多
                // loadData starts one second after the pull-up, posted through the refresh layout.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 1000);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // With listmore emptied, the delayed handler step always takes its else branch,
                // showing the no-more-data toast and stopping the refresh spinner.
                if (listmore != null) {
                    listmore.clear();
                }
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        });
    }

    /**
     * Loads the first page, from one week before up to today's date. On success a new adapter is
     * built over the returned list; on failure or an empty reply list is left as it was, and while
     * it is null or empty loadData returns at once.
     */
    public void setList() {
        ManageRequest request = new ManageRequest();
        request.setEndtime(CommonUtil.dateToYMD(System.currentTimeMillis()));
        request.setStarttime(CommonUtil.oneWeekEarlyTime());
        new ManageClient().getMedicalmanageList(request, new Callback2<ManageResponse>() {
            @Override
            public void onFailure(RetrofitError error) {
                LogUtils.e(error);
            }

            @Override
            public void onSuccess(ManageResponse manageResponse, Response response) throws InterruptedException {
                if (manageResponse != null && manageResponse.getTasks() != null &&
                        manageResponse.getTasks().size() > 0) {
                    list = manageResponse.getTasks();
                    if (list == null || list.size() == 0) {
                        ToastUtils.showShort("暂无更多数据");
                        return;
                    }
                    adapter = new MedicalManageListAdapter(list);
                    listView.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * Marks a task done by sending status 1, the value the list shows as completed. The reply is
     * not read; a failed request puts the task back to not done and tells the user.
     */
    public void updateStatus(final long id) {
        UpdateStatusRequest request = new UpdateStatusRequest();
        request.setId(id);
        request.setStatus((short) 1);
        new ManageClient().updateStatus(request, new Callback2<Response>() {
            @Override
            public void onFailure(RetrofitError error) {
                LogUtils.e(error);
                // Every task with this id is reset to 0, because the tap already set it to 1
                // before the request was sent.
                for (ManageResponse.TasksBean task : list) {
                    if (task.getId() == id) {
                        task.setStatus(0);
                    }
                }
                adapter.notifyDataSetChanged();
                ToastUtils.showShort("提交失败");
            }

            @Override
            public void onSuccess(Response updatestatusResponse, Response response) throws InterruptedException {

            }
        });
    }

    /**
     * Needs a first page in list, since the next window is derived from the start time of list's
     * last task.
     */
    public void loadData() {
        if (list == null || list.size() == 0) {
            return;
        }
        ManageRequest request = new ManageRequest();
        // The next window ends just before the last shown task starts and begins one week before
        // it, so pages walk backwards in time.
        request.setEndtime(CommonUtil.dateToYMDHMS(list.get(list.size() - 1).getStartTime() - 1));
        request.setStarttime(CommonUtil.oneWeekEarlyTime(list.get(list.size() - 1).getStartTime()));
        new ManageClient().getMedicalmanageList(request, new Callback2<ManageResponse>() {
            @Override
            public void onFailure(RetrofitError error) {
                LogUtils.e(error);
                // The handler is not told, so list and listmore are left as they were.
                refreshLayout.setLoading(false);
            }

            @Override
            public void onSuccess(ManageResponse manageResponse, Response response) throws InterruptedException {
                // The previous page is emptied first, so a reply with no tasks leaves listmore
                // empty, or null if no page was ever stored, and the handler then reports no more
                // data.
                if (listmore != null) {
                    listmore.clear();
                }
                if (manageResponse != null && manageResponse.getTasks() != null &&
                        manageResponse.getTasks().size() > 0) {
                    listmore = manageResponse.getTasks();

                }
                // The merge into list and the adapter refresh are left to the handler rather than
                // done in this callback.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
    }

    public class MedicalManageListAdapter extends BaseAdapter {
        List<ManageResponse.TasksBean> mList;

        public MedicalManageListAdapter(List<ManageResponse.TasksBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are row positions, not task ids.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Child views are looked up once per inflated row and reused through the holder when
            // the row is recycled. A row that is not filled in below (bizType other than 1) is
            // always a fresh one, so it keeps nothing of the task it showed before.
            if (convertView == null || mList.get(position).getBizType() != 1) {
                convertView = LayoutInflater.from(MedicalManageActivity.this).inflate(R.layout.item_medicalmanagelist, null);
                holder = new ViewHolder();
                holder.statusview = convertView.findViewById(R.id.medicalmanage_statusview);
                holder.textViewEndtime = convertView.findViewById(R.id.medicalmanage_endtime);
                holder.textViewContent = convertView.findViewById(R.id.medicalmanage_content);
                holder.textViewStarttime = convertView.findViewById(R.id.medicalmanage_starttime);
                holder.undone = convertView.findViewById(R.id.medicalmanage_undone);
                holder.done = convertView.findViewById(R.id.medicalmanage_done);
                holder.overdue = convertView.findViewById(R.id.medicalmanage_overdue);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only bizType 1 tasks get their text, status and click handler set; other rows keep
            // the freshly inflated layout.
            if (mList.get(position).getBizType() == 1) {
                holder.textViewEndtime.setText(CommonUtil.dateToHM(mList.get(position).getEndTime()));
                holder.textViewContent.setText(mList.get(position).getBizDesc());
                holder.textViewStarttime.setText(CommonUtil.dateToYMDHM(mList.get(position).getStartTime()));
                // Status 0 is split by time: up to and including the end time the undone button
                // shows, after it the overdue one. Status 1 shows done and 2 shows overdue. Any
                // other status changes no visibility, so a reused row keeps what it last showed.
                if (mList.get(position).getStatus() == 0) {
                    if (System.currentTimeMillis() <= mList.get(position).getEndTime()) {//未完成
                        holder.undone.setVisibility(View.VISIBLE);
                        holder.done.setVisibility(View.GONE);
                        holder.overdue.setVisibility(View.GONE);
                        holder.statusview.setBackground(getResources().getDrawable(R.drawable.img_wd2x));
                    } else {//过期未完成
                        holder.undone.setVisibility(View.GONE);
                        holder.done.setVisibility(View.GONE);
                        holder.overdue.setVisibility(View.VISIBLE);
                        holder.statusview.setBackground(getResources().getDrawable(R.drawable.img_wd2x));
                    }
                }
                if (mList.get(position).getStatus() == 1) {//已完成
                    holder.undone.setVisibility(View.GONE);
                    holder.done.setVisibility(View.VISIBLE);
                    holder.overdue.setVisibility(View.GONE);
                    holder.statusview.setBackground(getResources().getDrawable(R.drawable.img_yd2x));
                }
                if (mList.get(position).getStatus() == 2) {//过期未完成
                    holder.undone.setVisibility(View.GONE);
                    holder.done.setVisibility(View.GONE);
                    holder.overdue.setVisibility(View.VISIBLE);
                    holder.statusview.setBackground(getResources().getDrawable(R.drawable.img_wd2x));
                }
                holder.undone.setTag(position);//完成医疗管理
                // A new listener is set on every bind, so it always acts on the position and
                // holder of the current binding.
                holder.undone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row and its task switch to done at once, without waiting for the
                        // result of the request.
                        long id = mList.get(position).getId();
                        mList.get(position).setStatus(1);
                        updateStatus(id);
                        // Only the undone button can be visible when it is tapped, so the overdue
                        // button needs no change here.
                        holder.undone.setVisibility(View.GONE);
                        holder.done.setVisibility(View.VISIBLE);
                        holder.statusview.setBackground(getResources().getDrawable(R.drawable.img_yd2x));
                    }
                });
            }
            return convertView;
        }

        public class ViewHolder {
            TextView textViewEndtime, textViewContent, textViewStarttime;
            ImageView statusview;
            Button undone, done, overdue;
        }
    }
}
