/*
 * Lists the kinds of health record the server reports and opens FileInfoActivity for the one
 * tapped. setList asks FileClient for the type list. On a non-empty reply it stores the list in
 * the list field and shows it through FileListAdapter. The item click handler reads that same list
 * by position and passes the type and name on as the "filetype" and "filename" extras. The handler
 * is installed before any reply arrives, so it has to cope with the list still being null.
 */
package com.valsato.healthmanager.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.main.FileClient;
import com.valsato.healthmanager.domain.http.response.health.FileListResponse;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FileListActivity extends BaseInfoActivity {
    ListView listView;
    /**
     * Shared by the adapter and the click handler. It is null until the first non-empty reply.
     */
    List<FileListResponse.ListBean.InfoBean> list;

    public class FileListAdapter extends BaseAdapter {

        List<FileListResponse.ListBean.InfoBean> mList;

        public FileListAdapter(List<FileListResponse.ListBean.InfoBean> list) {
            this.mList = list;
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
            // The position doubles as the id, so ids are not stable if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored. With a null
            // parent, the layout params of the row's root in the XML are not applied.
            View view = LayoutInflater.from(FileListActivity.this).inflate(R.layout.item_filelist, null);
            TextView type = view.findViewById(R.id.txt_type);
            type.setText(mList.get(position).getName());
            ImageView img = view.findViewById(R.id.img_type);
            // Each type code maps to an icon. A code not listed here keeps whatever image
            // item_filelist sets.
            switch (mList.get(position).getType()) {
                case 1:
                    img.setImageResource(R.drawable.icon_xueyaji);
                    break;
                case 3:
                    img.setImageResource(R.drawable.icon_xindian);
                    break;
                case 4:
                    img.setImageResource(R.drawable.icon_tizhongchengfen);
                    break;
                case 9:
                    img.setImageResource(R.drawable.icon_yundongliang);
                    break;
                case 10:
                    img.setImageResource(R.drawable.icon_xuetang);
                    break;
                case 11:
                    img.setImageResource(R.drawable.icon_xueyang);
                    break;
                case 14:
                    img.setImageResource(R.drawable.icon_shuimian);
                    break;
                case 29:
                    img.setImageResource(R.drawable.icon_xuechanggui);
                    break;
                case 30:
                    img.setImageResource(R.drawable.icon_niaochanggui);
                    break;
                default:break;
            }
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_filelist);
        listView = findViewById(R.id.filelist);
        setList();
        setTitle("健康档案");
        setBackArrow();
    }

    public void setList() {
        FileClient client = new FileClient();
        client.getMeasureTypeList(new Callback2<FileListResponse>() {
            @Override
            public void onSuccess(FileListResponse filelistResponse, Response response) throws InterruptedException {
                // A null response, a null list wrapper, a null info list or an empty info list all
                // leave the previous list and adapter as they were.
                if(filelistResponse != null && filelistResponse.getList() != null && filelistResponse.getList().getInfo() != null) {
                    if (filelistResponse.getList().getInfo().size() > 0) {
                        list = filelistResponse.getList().getInfo();
                        listView.setAdapter(new FileListAdapter(list));
                    }
                }
            }

            // Failures are dropped silently: no message is shown, and the list stays empty or as
            // it was.
            @Override
            public void onFailure(RetrofitError error) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap before the first non-empty reply does nothing.
                if(list == null || list.size() <= 0){
                    return;
                }
                // The position indexes the list directly, which matches the adapter, since it
                // shows the same list object.
                FileListResponse.ListBean.InfoBean info = list.get(position);
                if(info == null){
                    return;
                }
                Intent intent = new Intent(FileListActivity.this, FileInfoActivity.class);
                // These keys must match what FileInfoActivity reads in onCreate; a missing type
                // reaches it as 0.
                intent.putExtra("filetype", info.getType());
                intent.putExtra("filename", info.getName());
                ActivityUtils.startActivity(intent);
            }
        });
    }
}
