/*
 * Shows each suggested sport as a row with its name, its instructions text and a picture fetched
 * from the server by sport id. Every bind starts an asynchronous request. The image view's tag
 * records which sport the row shows, so the callback can drop a reply that arrives after the row
 * was reused.
 */
package com.valsato.healthmanager.presentation.adapter;

import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.api.main.ManageClient;
import com.valsato.healthmanager.domain.http.response.manage.SportsAdviceResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SportsAdviceAdapter extends BaseQuickAdapter<SportsAdviceResponse.SportsPlanBean.AdviceSportsBean, BaseViewHolder> {
    private int selectPos;

    public SportsAdviceAdapter(@Nullable List<SportsAdviceResponse.SportsPlanBean.AdviceSportsBean> data) {
        super(R.layout.item_sportsadvice, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SportsAdviceResponse.SportsPlanBean.AdviceSportsBean data) {
        helper.setText(R.id.title_sportsadvice,data.getSportName());
        helper.setText(R.id.content_sportsadvice,data.getConstrution());
        // a recycled holder keeps only the picture of the sport it shows now, not a late one of its last
        helper.getView(R.id.image_sportsadvice).setTag(data);
        // The request is keyed by sport id alone and convert returns before the picture arrives.
        new ManageClient().getPic(data.getSport_id(), new Callback3<Response>() {

            @Override
            public void onSuccess(Response response, Response raw) throws InterruptedException, JSONException {
                // The reply is applied only when the raw response exists and the tag still points
                // at this very bean, compared by identity. The bitmap is decoded from the raw
                // body.
                if (raw != null && helper.getView(R.id.image_sportsadvice).getTag() == data) {
                    try {
                        helper.setImageBitmap(R.id.image_sportsadvice,BitmapFactory.decodeStream(raw.getBody().in()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request leaves the image view as it was.
            @Override
            public void onFailure(RetrofitError error) {

            }
        });

    }
}
