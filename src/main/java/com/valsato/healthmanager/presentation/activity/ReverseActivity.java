/*
 * Shows one doctor's bookable hours as a week grid and lets the user book or cancel a slot from
 * it. getData fetches the week around nowtime, and makeData lays the reply into allList, a 72-cell
 * grid made of a header row of eight plus eight hour rows of eight. A new ReverseAdapter over a
 * 17-span grid then renders it. The week buttons shift nowtime by seven days and fetch again, and
 * the book and cancel dialogs refetch the same week afterwards. So allList, dateList and timeList
 * are rebuilt on each reply, while the adapter reads allList directly.
 */
package com.valsato.healthmanager.presentation.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.manage.DoctorClient;
import com.valsato.healthmanager.domain.http.response.manage.AvailBookResponse;
import com.valsato.healthmanager.domain.http.response.manage.AvailResponse;
import com.valsato.healthmanager.util.CommonUtil;
import com.valsato.healthmanager.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ReverseActivity extends BaseInfoActivity
{
	@BindView(R.id.reverse_recyclerview)
	RecyclerView mReverseRecyclerView;
	/**
	 * Built by makeData: dateList holds the corner cell plus seven day labels for the header row,
	 * and timeList holds the eight hour-range labels placed in column 0.
	 */
	List<AvailResponse.DoctorAvailibilityListBean> timeList  , dateList;
	//所有数据
	List<AvailResponse.DoctorAvailibilityListBean> allList;
	@BindView(R.id.beforeweek)
	Button beforeweek;
	@BindView(R.id.nextweek)
	Button nextweek;


	/**
	 * Start of the week shown, in epoch milliseconds; it is sent with the request and is day 0 of
	 * the header labels.
	 */
	long nowtime;
	/**
	 * True when the last navigation went to the next week.
	 */
	boolean getnext;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_reverse);
		ButterKnife.bind(this);
		setBackArrow();
		setTitle("预约时间选择");

		// The first week shown starts at the current moment; the doctor id is read from the
		// launching intent's "doctorid" extra on each fetch.
		nowtime = System.currentTimeMillis();

		getData(getIntent().getStringExtra("doctorid") , nowtime);
	}

	/**
	 * Empties the three lists before a rebuild; makeData then assigns fresh lists, so this only
	 * clears the old instances.
	 */
	void cleanData()
	{
		if(timeList != null && timeList.size() > 0)
			timeList.clear();
		if(dateList != null && dateList.size() > 0)
			dateList.clear();
		if(allList != null && allList.size() > 0)
			allList.clear();
	}

	/**
	 * Asks for the week starting at timeMills. On success it rebuilds allList and attaches a new
	 * layout manager and adapter, so the grid is redrawn from scratch on each reply. On failure
	 * the previous grid stays and only a toast appears.
	 */
	void getData(String doctorid , long timeMills)
	{
		 new DoctorClient().getAvail(doctorid, timeMills, new Callback2<AvailResponse>() {
			@Override
			public void onSuccess(AvailResponse response, Response raw) throws InterruptedException {
				// An empty or missing list still redraws a grid of placeholders for that week, and
				// nowtime stays on it, so the next click moves on from the week shown.
				if(response == null ||response.getDoctorAvailibilityList() == null || response.getDoctorAvailibilityList().size() <= 0){
					cleanData();
					makeData(response == null ? null : response.getDoctorAvailibilityList());

					// Uses 17 spans per row: the label column takes 3 and each of the seven days
					// takes 2, so 3 + 7 × 2 = 17. position % 8 == 0 marks column 0 because each
					// row holds eight cells.
					GridLayoutManager manager = new GridLayoutManager(ReverseActivity.this, 17);
					manager.setOrientation(GridLayoutManager.VERTICAL);
					manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
						@Override
						public int getSpanSize(int position) {
							//每行第一列占三格
							return (position % 8 == 0) ? 3 : 2;
						}
					});
					mReverseRecyclerView.setLayoutManager(manager);
					mReverseRecyclerView.setAdapter(new ReverseAdapter());
					ToastUtils.showShort("无预约消息");
					return;
				}


				cleanData();
				makeData(response.getDoctorAvailibilityList());

				// Same 17-span layout as the empty-data branch above.
				GridLayoutManager manager = new GridLayoutManager(ReverseActivity.this, 17);
				manager.setOrientation(GridLayoutManager.VERTICAL);
				manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						//每行第一列占三格
						return (position % 8 == 0) ? 3 : 2;
					}
				});
				mReverseRecyclerView.setLayoutManager(manager);
				mReverseRecyclerView.setAdapter(new ReverseAdapter());
			}

			@Override
			public void onFailure(RetrofitError error) {
				ToastUtils.showShort("获取预约时间失败");
			}
		});
	}

	/**
	 * Builds a 9 × 8 grid in row-major order, where position = row × 8 + column. Row 0 is the date
	 * header, rows 1 to 8 are the hour ranges, and columns 1 to 7 are the days starting at
	 * nowtime. Every body cell starts as a placeholder, then each server bean overwrites the cell
	 * whose day and hour it matches.
	 */
	void makeData(List<AvailResponse.DoctorAvailibilityListBean> list)
	{
		dateList = new ArrayList<>();
		timeList = new ArrayList<>();

		AvailResponse.DoctorAvailibilityListBean cornerCell = new AvailResponse.DoctorAvailibilityListBean();
		cornerCell.setText("日期");
		dateList.add(cornerCell);
		for (int i = 0; i < 7 ; i++) {
			AvailResponse.DoctorAvailibilityListBean availibilityListBean = new AvailResponse.DoctorAvailibilityListBean();

			// Day labels come from CommonUtil.getAfterTime(nowtime, i) for i = 0..6. Bean end
			// times are later matched against these strings with contains, so a bean is placed
			// only if its end time includes one of these labels.
			availibilityListBean.setText(CommonUtil.getAfterTime(nowtime , i));
			dateList.add(availibilityListBean);
		}

		for (int i = 0; i < 8 ; i++)
		{
			AvailResponse.DoctorAvailibilityListBean availibilityListBean = new AvailResponse.DoctorAvailibilityListBean();
			// Eight one-hour rows that skip noon: i = 0..2 give 9:00-10:00 to 11:00-12:00, and i =
			// 3..7 give 13:00-14:00 up to 17:00-18:00 (for i = 3, 3 + 10 = 13).
			if(i < 3)
				availibilityListBean.setText((i + 9) + ":00-" +  (i + 10) + ":00");
			else
				availibilityListBean.setText((i + 10) + ":00-" +  (i + 11) + ":00");

			timeList.add(availibilityListBean);
		}

		// 8 header cells + 64 body cells = 72, which is nine rows of eight.
		allList = new ArrayList<>(72);

		allList.addAll(dateList);
		for (int i = 0; i < 64  ; i++) {//初始化空
			AvailResponse.DoctorAvailibilityListBean emptyCell = new AvailResponse.DoctorAvailibilityListBean();
			emptyCell.setText("");
			// Placeholders are input-able but not clickable and carry status 4, which the adapter
			// draws as an empty slot.
			emptyCell.setInputAble(true);
			emptyCell.setStatus(4);
			allList.add(emptyCell);
		}

		// Replaces column 0 of rows 1 to 8 (positions 8, 16, … 64) with the hour labels; removing
		// and then adding at the same index keeps the size at 72.
		for (int i = 0; i < timeList.size(); i++) {//设置第一列
			allList.remove((i + 1) * 8);
			allList.add((i+ 1) * 8 , timeList.get(i));
		}


		// With no server data, the grid stays all placeholders.
		if(list == null || list.size() == 0)
			return;

		for (AvailResponse.DoctorAvailibilityListBean bean : list)//本周剩余有效数据
		{
			// Only server beans are marked clickable, which sends them through the status switch
			// in onBindViewHolder.
			bean.setClickAble(true);
			// j is the column: j = 0 is the corner cell and 1 to 7 are the days, so a bean whose
			// end time contains the third day label goes to column 3.
			for (int j = 0; j < dateList.size(); j++)//判断该条数据的日期是在哪一天 对应列标
			{
				if(!bean.getEndTime().contains(dateList.get(j).getText()))
					continue;

				for (int k = 0; k < timeList.size(); k++)//判断该条数据的时间属于哪个时间段, 对应行标
				{
					 // Row k matches when the bean's start-to-end hour range string contains that
					 // row's label. For example, a bean for 13:00-14:00 in column 2 lands at (3 +
					 // 1) × 8 + 2 = 34.
					 if(CommonUtil.YMDHMToHMRange(bean.getStartTime(), bean.getEndTime()).contains(timeList.get(k).getText()))
					{
						allList.remove((k+1)*8 + j);
						allList.add((k+1)*8 + j , bean);
						LogUtils.e("一条有效数据" + bean + " status " + bean.getStatus());
					}
					// Puts the hour label back in column 0 of row k on each pass, so column 0
					// stays a label even if a bean was placed at j = 0.
					allList.remove((k+1) * 8);
					allList.add((k+1) * 8 , timeList.get(k));
				}
			}
		}
	}

	/**
	 * Both week buttons reach this method through the binding class.
	 */
	@OnClick({R.id.nextweek, R.id.beforeweek})
	void onClick(View v)
	{
		if(v.getId() == R.id.beforeweek)
		{
			// 24 × 3600 × 1000 × 7 = 604,800,000 ms, one week; the product is computed in int and
			// stays below Integer.MAX_VALUE.
			nowtime = nowtime - 24 * 3600 * 1000 * 7;//上一周

			// nowtime changes before the reply arrives, so it names the week last requested even
			// if that request fails.
			getData(getIntent().getStringExtra("doctorid") , nowtime);
			getnext = false;
		}else {
			nowtime = nowtime + 24 * 3600 * 1000 * 7;//下一周
			getData(getIntent().getStringExtra("doctorid") , nowtime);
			getnext = true;
		}
	}



	/**
	 * Renders allList with one cell per position. It reads the activity's current allList, so it
	 * is attached only after makeData has run.
	 */
	public class ReverseAdapter extends RecyclerView.Adapter<ReverseAdapter.ViewHolder>
	{

		public  class ViewHolder extends RecyclerView.ViewHolder
		{
			 TextView reversestate;

			RelativeLayout itemlayout;

			public ViewHolder(View view) {
				super(view);
				reversestate = view.findViewById(R.id.reverse_state);
				itemlayout = view.findViewById(R.id.reverse_item_layout_bg);

			}
		}
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reverse, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, final int position) {
			// A recycled holder may still carry a slot's listener.
			holder.reversestate.setOnClickListener(null);
			// Placeholders get the slot background here; clickable beans get the same background
			// just below.
			if(allList.get(position).isInputAble())//不可点击的数据
			{
				holder.itemlayout.setBackgroundResource(R.drawable.reverse_item_bg1);
			}
			if (allList.get(position).isClickAble())//可点击的数据
			{
				holder.itemlayout.setBackgroundResource(R.drawable.reverse_item_bg1);
				// Only statuses 0 and 1 attach a click listener; the other statuses just set text,
				// colour and badge.
				switch (allList.get(position).getStatus())
				{
					case 0://可预约
						holder.reversestate.setText("预约");
						holder.reversestate.setTextColor(getResources().getColor(R.color.white));
						holder.reversestate.setBackground(getResources().getDrawable(R.drawable.reverse_text_bg_green));
						holder.reversestate.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								// Confirming sends the slot's id to getAvailBook, and a reply with
								// code "200" counts as success. Any non-null reply refetches the
								// current week so the cell shows its new status; a null reply
								// triggers no refetch.
								new MaterialDialog.Builder(ReverseActivity.this)
										.content("是否要预约在" + allList.get(position).getStartTime() + "？")
										.title("预约")
										.positiveText("确定")
										.negativeText("取消")
										.onPositive(new MaterialDialog.SingleButtonCallback() {
											@Override
											public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
												new DoctorClient().getAvailBook((allList.get(position).getId()) + "", new Callback2<AvailBookResponse>() {
													@Override
													public void onSuccess(AvailBookResponse response, Response raw) throws InterruptedException, JSONException
													{
														if (response != null) {
															if (response.getCode().equals("200")) {
																ToastUtils.showShort("预约成功");
															} else {
																ToastUtils.showShort("预约失败");
															}
															getData(getIntent().getStringExtra("doctorid"), nowtime);

														}

													}

													@Override
													public void onFailure(RetrofitError error) {
														ToastUtils.showShort("预约失败");
													}
												});

											}
										}).onNegative(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

									}
								})
										.show();
							}
						});
						break;

					case 1://已预约
						holder.reversestate.setText("取消");
						holder.reversestate.setTextColor(getResources().getColor(R.color.white));
						holder.reversestate.setBackground(getResources().getDrawable(R.drawable.reverse_text_bg_gray));
						holder.reversestate.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								new MaterialDialog.Builder(ReverseActivity.this)
										.content("是否要取消" + allList.get(position).getStartTime() + "的预约？")
										.title("取消预约")
										.positiveText("确定")
										.negativeText("取消")
										.onPositive(new MaterialDialog.SingleButtonCallback() {
											@Override
											public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
												// Unlike booking, the refetch below runs on every
												// successful callback, even when the body is null.
												new DoctorClient().getAvailCancel((allList.get(position).getId()) + "", new Callback2<AvailBookResponse>() {
													@Override
													public void onSuccess(AvailBookResponse response, Response raw) throws InterruptedException, JSONException
													{
														if (response != null) {
															if (response.getCode().equals("200")) {
																ToastUtils.showShort("取消预约成功");
															} else {
																ToastUtils.showShort("取消预约失败");
															}

														}
														getData(getIntent().getStringExtra("doctorid"), nowtime);
													}

													@Override
													public void onFailure(RetrofitError error) {
														ToastUtils.showShort("取消预约失败");
													}
												});
											}
										}).onNegative(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

									}
								})
										.show();
							}
						});
						break;

					case 2://已完成
						holder.reversestate.setText("完成");
						holder.reversestate.setTextColor(getResources().getColor(R.color.reverse_item_textcolor));
						holder.reversestate.setBackground(getResources().getDrawable(R.drawable.reverse_text_bg_red));
						break;

					case 3://过期
						holder.reversestate.setText("过期");
						holder.reversestate.setTextColor(getResources().getColor(R.color.white));
						holder.reversestate.setBackground(getResources().getDrawable(R.drawable.reverse_text_bg_red));
						break;
					case 4://无预约
						holder.reversestate.setText("");
						holder.reversestate.setTextColor(getResources().getColor(R.color.reverse_item_textcolor));
						holder.reversestate.setBackground(getResources().getDrawable(R.drawable.reverse_text_bg));
						break;
				}
			}else {
				// Header, hour-label and placeholder cells show their own text. Status 4 then
				// replaces it with an empty slot, and status 3 with the expired badge.
				holder.reversestate.setText(allList.get(position).getText());
				holder.reversestate.setTextColor(getResources().getColor(R.color.reverse_item_textcolor));
				holder.reversestate.setBackground(null);
				if (allList.get(position).getStatus() == 4){
					holder.reversestate.setText("");
					holder.reversestate.setTextColor(getResources().getColor(R.color.reverse_item_textcolor));
					holder.reversestate.setBackground(getResources().getDrawable(R.drawable.reverse_text_bg));
				}else if (allList.get(position).getStatus() == 3){
					holder.reversestate.setText("过期");
					holder.reversestate.setTextColor(getResources().getColor(R.color.white));
					holder.reversestate.setBackground(getResources().getDrawable(R.drawable.reverse_text_bg_red));
				}
			}
		}

		@Override
		public int getItemCount() {
			// Returns 72 once makeData has run.
			return allList.size();
		}

	}

}
