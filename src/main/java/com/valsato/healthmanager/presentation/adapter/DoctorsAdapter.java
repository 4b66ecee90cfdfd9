/*
 * Lists the doctors in one DoctorResponse, one row per entry in getData(). Each bind shows the
 * default avatar, starts a photo download through DoctorClient.getDoctorPic, and fills the name
 * and detail labels. Any value that is null, empty or the text "null" is shown as 暂无. The chat
 * button opens ChatActivity with the doctor's id and name, and the reserve button opens
 * ReverseActivity with the id, both under the doctorid extra.
 */
package com.valsato.healthmanager.presentation.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback3;
import com.valsato.healthmanager.domain.http.api.manage.DoctorClient;
import com.valsato.healthmanager.domain.http.response.manage.DoctorResponse;
import com.valsato.healthmanager.presentation.activity.ReverseActivity;
import com.lanterel.zylchathelps.activity.ChatActivity;

import java.io.IOException;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DoctorsAdapter extends RecyclerView.Adapter<DoctorsAdapter.ViewHolder> {
    /**
     * The adapter reads rows from this response on every call and keeps only the reference.
     * Changes to its data list must be followed by a notify call so RecyclerView sees them.
     */
    DoctorResponse doctorResponse;
    /**
     * Used as the package context when the intents name their target activity.
     */
    Context mContext;

    public DoctorsAdapter(Context context, DoctorResponse doctorResponse) {
        this.mContext = context;
        this.doctorResponse = doctorResponse;

    }

    @Override
    public DoctorsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_doctors, parent, false);
        return new DoctorsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DoctorsAdapter.ViewHolder holder, final int position) {
        // The photo is requested on every bind, with no caching here. The callback writes into the
        // holder captured at this bind, only while it still shows this doctor (the tag).
        holder.pic.setImageResource(R.drawable.avatar_default);
        // Example: a holder bound to doctor A and then rebound to doctor B has tag B. A's photo
        // arriving late fails the equals check below and is dropped.
        holder.pic.setTag(doctorResponse.getData().get(position).getId());
        new DoctorClient().getDoctorPic(doctorResponse.getData().get(position).getId(), new Callback3<Response>() {
            @Override
            public void onSuccess(Response response, Response raw) throws InterruptedException {

                try {
                    if (response!=null&&response.getBody()!=null&&response.getBody().in()!=null){
                        Bitmap pic = BitmapFactory.decodeStream(response.getBody().in());
                        if (pic!=null&&doctorResponse.getData().get(position).getId().equals(holder.pic.getTag())){
                            holder.pic.setImageBitmap(BitmapFactory.decodeStream(response.getBody().in()));
                        }
                    }
                } catch (IOException e) {
                    // An IOException is only printed, and the row keeps the default avatar.
                    e.printStackTrace();
                }
            }

            // A failed request is ignored, and the default avatar stays.
            @Override
            public void onFailure(RetrofitError retrofitError) {

            }
        });
        // Example: a name that is null, "" or the text "null" shows 暂无, and any other text is
        // shown as is. The next three fields use the same test, adding a label prefix in both
        // branches.
        if (doctorResponse.getData().get(position).getPname()!=null&&!doctorResponse.getData().get(position).getPname().equals("")&&!doctorResponse.getData().get(position).getPname().equals("null")){
            holder.pname.setText(doctorResponse.getData().get(position).getPname());
        }else {
            holder.pname.setText("暂无");
        }
        if (doctorResponse.getData().get(position).getIntro()!=null&&!doctorResponse.getData().get(position).getIntro().equals("")&&!doctorResponse.getData().get(position).getIntro().equals("null")){
            holder.intro.setText("简介："+doctorResponse.getData().get(position).getIntro());
        }else {
            holder.intro.setText("简介：暂无");
        }
        if (doctorResponse.getData().get(position).getAttrDisease()!=null&&!doctorResponse.getData().get(position).getAttrDisease().equals("")&&!doctorResponse.getData().get(position).getAttrDisease().equals("null")){
            holder. professional.setText("专长："+doctorResponse.getData().get(position).getAttrDisease());
        }else {
            holder.professional.setText("专长：暂无");
        }
        if (doctorResponse.getData().get(position).getHospitalName()!=null&&!doctorResponse.getData().get(position).getHospitalName().equals("")&&!doctorResponse.getData().get(position).getHospitalName().equals("null")){
            holder. hospitalName.setText("医院："+doctorResponse.getData().get(position).getHospitalName());
        }else {
            holder.hospitalName.setText("医院：暂无");
        }
        // Only the professional title is tested. The department name is appended as it is, and
        // each part is followed by a space, so "A" and "B" show as "A B ".
        if (doctorResponse.getData().get(position).getProfessional()!=null&&!doctorResponse.getData().get(position).getProfessional().equals("")&&!doctorResponse.getData().get(position).getProfessional().equals("null")){
            holder. departmentName.setText(doctorResponse.getData().get(position).getProfessional()+" "+doctorResponse.getData().get(position).getDepartmentName()+" ");
        }else {
            holder.departmentName.setText("暂无");
        }
        // The listeners read the doctor at the position captured at bind time, not the holder's
        // current adapter position.
        holder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(mContext,ChatActivity.class);
                intent.putExtra("doctorid",doctorResponse.getData().get(position).getId());
                intent.putExtra("doctorname",doctorResponse.getData().get(position).getPname());
                ActivityUtils.startActivity(intent);
            }
        });
        holder.reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(mContext,ReverseActivity.class);
                intent.putExtra("doctorid",doctorResponse.getData().get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the size of getData() each time RecyclerView asks.
        return doctorResponse.getData().size();
    }

    /**
     * Caches a row's views once per inflated row, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView pname;
        TextView departmentName;
        TextView hospitalName;
        TextView professional;
        TextView intro;
        Button chat;
        Button reverse;

        public ViewHolder(View view) {
            super(view);
            pic = view.findViewById(R.id.pic_zhuanjia);
            pname = view.findViewById(R.id.pname);
            departmentName = view.findViewById(R.id.departmentName);
            hospitalName = view.findViewById(R.id.hospitalName);
            professional = view.findViewById(R.id.professional);
            intro = view.findViewById(R.id.intro);
            chat= view.findViewById(R.id.chat);
            // The reverse field holds the view with id reserve.
            reverse= view.findViewById(R.id.reserve);
        }
    }
}
