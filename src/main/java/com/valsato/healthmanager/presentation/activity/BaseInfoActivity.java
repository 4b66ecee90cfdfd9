/*
 * Base screen that supplies a shared layout with a toolbar, title text, a right-hand button and a
 * content area. onCreate finds these views and installs the toolbar as the action bar with its
 * built-in title hidden. Every other method depends on those fields, so subclasses must call
 * super.onCreate first. After that, a subclass calls setContentLayout to put its own layout into
 * the content area, then the optional toolbar, back-arrow and title setters.
 */
package com.valsato.healthmanager.presentation.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsato.healthmanager.R;

public class BaseInfoActivity extends AppCompatActivity {
    private Button commonTitleBtn;
    private TextView commonTitleTv;
    private Toolbar commonTitleTb;
    private RelativeLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseinfo);
        initView();
        setSupportActionBar(commonTitleTb);
        //设置不显示标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Adds the translucent-status flag by OR-ing it into the current window flags, so flags
        // already set are kept; on versions before KITKAT nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags;
        }
    }

    private void initView() {
        commonTitleBtn = findViewById(R.id.common_title_btn);
        commonTitleTv = findViewById(R.id.common_title_tv);
        commonTitleTb = findViewById(R.id.common_title_tb);
        content = findViewById(R.id.content);
    }

    //自定义toolBar相关
    public void setToolBar(int toolBarId) {
        hidetoolBar();
        commonTitleTb = content.findViewById(toolBarId);
        setSupportActionBar(commonTitleTb);
        //设置不显示标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void hidetoolBar() {
        commonTitleTb.setVisibility(View.GONE);
    }

    public void setToolBarMenuOnclick(android.support.v7.widget.Toolbar.OnMenuItemClickListener onMenuItemClickListener) {
        commonTitleTb.setOnMenuItemClickListener(onMenuItemClickListener);
    }

    /**
     * Makes the button visible as a side effect, so merely asking for it shows it.
     */
    public Button  GetRightButton() {
        commonTitleBtn.setVisibility(View.VISIBLE);
        return commonTitleBtn;
    }

    //toolBar左边部分相关
    public void setBackArrow() {
        Drawable drawable = getResources().getDrawable(R.drawable.back);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        commonTitleTb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Replaces any navigation listener, including the one setBackArrow installs, so whichever of
     * the two runs last decides what the arrow does.
     */
    public void onBackClickListener(View.OnClickListener onClickListener) {
        commonTitleTb.setNavigationOnClickListener(onClickListener);
    }

    //主要内容区域相关
    public void setContentLayout(int id) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(id, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.addView(view, layoutParams);


    }

    /**
     * A null or empty title leaves the current text unchanged.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) commonTitleTv.setText(title);

    }

    @Override
    public void setTitle(int id) {
        commonTitleTv.setText(id);
    }
}
