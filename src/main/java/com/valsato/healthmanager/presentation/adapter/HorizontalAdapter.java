/*
 * Binds each meal-time group of suggested meals to a row with a heading and its own horizontal
 * list of meal cards. It also keeps a larger picture in step with the card the user scrolls to.
 * convert builds a fresh inner adapter and layout manager on every bind, restores the horizontal
 * position saved on the group bean, and swaps in a new scroll listener. When scrolling stops, that
 * listener writes the position and offset back onto the bean. It then loads the matching meal's
 * picture through Glide into the single image view passed to the constructor, which every row
 * shares. Card thumbnails are fetched separately through getPic.
 */
package com.valsato.healthmanager.presentation.adapter;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.valsato.healthmanager.JGApplication;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.api.main.ManageClient;
import com.valsato.healthmanager.domain.http.request.main.MealsRequest;
import com.valsato.healthmanager.domain.http.response.manage.MealsSuggestionResponse;
import com.valsato.healthmanager.presentation.activity.MealInfoActivity;
import com.valsato.healthmanager.presentation.widgets.AvatarImageView;
import com.valsato.healthmanager.presentation.widgets.GallerySnapHelper;
import com.valsato.healthmanager.util.ShareData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HorizontalAdapter extends BaseQuickAdapter<MealsSuggestionResponse.MealDateBean, BaseViewHolder> {

    GallerySnapHelper gallerySnapHelper;
    ImageView mImageView;

    /**
     * The image view is held, not owned, and every row's scroll listener loads into it, so the
     * last row to stop scrolling decides what it shows.
     */
    public HorizontalAdapter(List<MealsSuggestionResponse.MealDateBean> data, ImageView imageView) {
        super(R.layout.item_horizontal, data);
        mImageView = imageView;
        gallerySnapHelper = new GallerySnapHelper();
    }

    @Override
    protected void convert(BaseViewHolder holder, final MealsSuggestionResponse.MealDateBean item) {
        // The first food's meal_type labels the whole row: 0 is breakfast, 1 is lunch and any
        // other value is dinner. The food list must hold at least one entry, or get(0) throws.
        if (item.getFood().get(0).getMeal_type() == 0) {
            holder.setText(R.id.tv_title, "-----------------   早餐   -----------------");
        } else if (item.getFood().get(0).getMeal_type() == 1) {
            holder.setText(R.id.tv_title, "-----------------   午餐   -----------------");
        } else {
            holder.setText(R.id.tv_title, "-----------------   晚餐   -----------------");
        }
        RecyclerView rvItem = holder.getView(R.id.rv_item);

        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps the previous group's items or scroll state.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvItem.setLayoutManager(layoutManager);

        InnerAdapter innerAdapter = new InnerAdapter(item.getFood());
        rvItem.setAdapter(innerAdapter);
        // 每个横向列表一个 snap helper（一个 helper 只能挂在一个列表上）；复用的列表已挂好
        if (rvItem.getOnFlingListener() == null) {
            new GallerySnapHelper().attachToRecyclerView(rvItem);
        }

        // 横向RecyclerView中某一个item被点击的事件
        innerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same food list the inner adapter shows, since both come
                // from item.getFood(). The meal id, name, description and total calories travel as
                // string-keyed extras.
                Intent intent = new Intent(mContext, MealInfoActivity.class);
                intent.putExtra("mealid",item.getFood().get(position).getMeal_id());
                intent.putExtra("mealname",item.getFood().get(position).getMeal_name());
                intent.putExtra("mealdesc",item.getFood().get(position).getDesc());
                intent.putExtra("mealtotal",item.getFood().get(position).getTotal_calorie());
                ActivityUtils.startActivity(intent);
            }
        });

        // Only a positive saved offset triggers a restore. The position and offset are the ones
        // MyOnScrollListener recorded at the last idle state for this bean.
        if (item.scrollOffset > 0) {
            layoutManager.scrollToPositionWithOffset(item.scrollPosition, item.scrollOffset);
        }
        MyOnScrollListener myOnScrollListener = new MyOnScrollListener(item, layoutManager, holder.getLayoutPosition());
        // 复用的列表先去掉上次绑定的监听
        rvItem.removeOnScrollListener((RecyclerView.OnScrollListener) rvItem.getTag());
        // Storing the listener as the view's tag is what lets the next bind of this recycled list
        // find and remove it.
        rvItem.setTag(myOnScrollListener);
        rvItem.addOnScrollListener(myOnScrollListener);
    }

    /**
     * Fetches a picture by id asynchronously through ManageClient, with the id carried in a
     * MealsRequest, and sets it on img when the reply arrives. Failures are only logged.
     */
    public void getPic(AvatarImageView img,String id){
        MealsRequest request = new MealsRequest();
        request.setId(id);
        new ManageClient().getPic(request, new Callback3<Response>() {
            @Override
            public void onFailure(RetrofitError error) {
                LogUtils.e(error);
            }

            @Override
            public void onSuccess(Response response, Response raw) throws InterruptedException {

                try {
                    // A reply whose body does not decode to a bitmap returns early and leaves img
                    // unchanged.
                    if (BitmapFactory.decodeStream(response.getBody().in()) == null) {
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    img.setImageBitmap(BitmapFactory.decodeStream(response.getBody().in()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Per-bind listener that ties one row's horizontal scrolling to its group bean, so the
     * position survives recycling, and that drives the shared picture.
     */
    private class MyOnScrollListener extends RecyclerView.OnScrollListener {

        private LinearLayoutManager mLayoutManager;
        private MealsSuggestionResponse.MealDateBean mEntity;
        private int mLayoutPostion;

        /**
         * 每个Item的margin
         */
        private int mItemMargin;
        /**
         * 每个item的宽度
         */
        private int mItemWidth;

        public MyOnScrollListener(MealsSuggestionResponse.MealDateBean entity,
                                  LinearLayoutManager layoutManager, int layoutPostion) {
            super();
            this.mLayoutManager = layoutManager;
            this.mEntity = entity;
            this.mLayoutPostion = layoutPostion;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }


        /**
         * 停止滑动时，记录位置和偏移量，并加载当前item的图片
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // computeHorizontalScrollOffset gives the total pixels scrolled from the start of
                // the list. The steps below turn it into a saved position and a leftover offset.
                int offset = recyclerView.computeHorizontalScrollOffset();
                // The stored position is one past the first visible card, so with card 2 first
                // visible it becomes 3. A negative result, meaning no card is laid out, keeps the
                // last saved position.
                mEntity.scrollPosition = mLayoutManager.findFirstVisibleItemPosition() < 0 ?
                        mEntity.scrollPosition : mLayoutManager.findFirstVisibleItemPosition() + 1;
                //如果返回原点，将数据恢复初始状态
                if (offset == 0) {
                    mEntity.scrollPosition = 0;
                }
                // Card width and right margin are measured once, from the card at the saved
                // position, and cached for later idle events of this listener. If that card is not
                // laid out yet, both stay zero and no offset is saved.
                if (mItemWidth <= 0) {
                    View itemView = mLayoutManager.findViewByPosition(mEntity.scrollPosition);
                    if (itemView != null) {
                        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                        mItemWidth = itemView.getWidth();
                        mItemMargin = lp.rightMargin;
                    }
                }

                if (offset > 0 && mItemWidth > 0) {
                    // The saved offset is the part of a card still to come plus one margin per
                    // card before the position. With width 300, margin 20, offset 450 and position
                    // 2, it is 300 - 150 + 40 = 190.
                    mEntity.scrollOffset = mItemWidth - offset % mItemWidth +
                            mEntity.scrollPosition * mItemMargin;
                }

                LogUtils.e("滑动距离"+"+margin (mEntity.scrollPosition * SizeUtils.dp2px(17f)+offset) " + (mEntity.scrollPosition * SizeUtils.dp2px(17f)+offset) +
                        " 每个item宽度 mItemWidth " + SizeUtils.dp2px(350f));

                // The picture index is (position × dp2px(17) + offset) / dp2px(350) in whole
                // pixels. At a density of 3 these are 51 and 1050, so position 1 and offset 1100
                // give (51 + 1100) / 1050 = 1. The meal id at that index is requested with type=2
                // from the server_pic base, sending the stored authorization value as the nztoken
                // header.
                GlideUrl url = new GlideUrl(
                        JGApplication.getContext().getString(R.string.server_pic) + "/task/getPicture?id=" + mEntity.getFood().get((mEntity.scrollPosition * SizeUtils.dp2px(17f)+offset)/SizeUtils.dp2px(350f)).getMeal_id()
                                + "&type=2",
                        new LazyHeaders.Builder()
                                .addHeader("nztoken", ShareData.getShareStringData("authorization"))
                                .build()
                );

                // centerCrop fills the shared image view, and each idle event of any row replaces
                // whatever it showed before.
                Glide
                        .with(mContext)
                        .load(url)
                        .centerCrop()
                        .into(mImageView);

            }
        }
    }

    /**
     * Shows one group's meals as cards. As an inner class, its convert can call the outer getPic.
     */
    private class InnerAdapter extends BaseQuickAdapter<MealsSuggestionResponse.MealDateBean.FoodBean1, BaseViewHolder> {
        public InnerAdapter(List<MealsSuggestionResponse.MealDateBean.FoodBean1> data) {
            super(R.layout.item_mealsmanagelist, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MealsSuggestionResponse.MealDateBean.FoodBean1 foodBean) {
            holder.setText(R.id.textView_meals,foodBean.getMeal_name());

            // The numeric meal id is turned into a string for getPic. The picture arrives later
            // and is set on this card's image view.
            getPic(holder.getView(R.id.imageView_meals),foodBean.getMeal_id()+"");

            // This registers a child click on the name text, separate from the whole-item click
            // listener set in the outer convert.
            holder.addOnClickListener(R.id.textView_meals);
        }
    }
}
