/*
 * Shows the list of doctors. onCreate inflates activity_doctors into the base content area before
 * ButterKnife.bind, because the RecyclerView lives in that inflated layout and binding earlier
 * would not find R.id.doctors. It then adds the back arrow and title and starts the request. The
 * reply, if it has any doctors, becomes the list's adapter.
 */
package com.valsato.healthmanager.presentation.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.manage.DoctorClient;
import com.valsato.healthmanager.domain.http.response.manage.DoctorResponse;
import com.valsato.healthmanager.presentation.adapter.DoctorsAdapter;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DoctorListActivity extends BaseInfoActivity {

    @BindView(R.id.doctors)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_doctors);
        ButterKnife.bind(this);
        setBackArrow();
        setTitle("医师列表");
        getData();

    }

    /**
     * The layout manager is set before the request so it exists when the adapter arrives. An
     * adapter is set only when the reply holds at least one doctor; an empty or null reply or a
     * failure leaves the list blank, with no message shown.
     */
    void getData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        new DoctorClient().getDoctors(new Callback2<DoctorResponse>() {
            @Override
            public void onSuccess(DoctorResponse doctorResponse, Response response) throws InterruptedException {
                if (doctorResponse != null && doctorResponse.getData() != null && doctorResponse.getData().size() > 0)
                    mRecyclerView.setAdapter(new DoctorsAdapter(DoctorListActivity.this, doctorResponse));

            }

            @Override
            public void onFailure(RetrofitError error) {

            }
        });
    }
}
