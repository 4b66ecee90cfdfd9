/*
 * Changes the user's password. On tap it first checks that the two new-password fields are
 * identical, then sends the old and new passwords and turns the reply's status into a toast.
 * Status 1 closes every activity, removes the stored authorization and PWDInput entries and opens
 * LoginActivity, so the user must sign in again with the new password.
 */
package com.valsato.healthmanager.presentation.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.login.LoginClient;
import com.valsato.healthmanager.domain.http.response.login.UpdateResponse;
import com.valsato.healthmanager.util.ShareData;
import com.valsato.healthmanager.util.ToastUtils;

import org.json.JSONException;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpdatePwdActivity extends BaseInfoActivity {

    @BindView(R.id.oldpwd)
    EditText oldPwd;
    @BindView(R.id.newpwd)
    EditText newPwd;
    @BindView(R.id.newpwdagain)
    EditText newPwdAgain;
    @BindView(R.id.updatepwd)
    Button update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_updatepwd);
        ButterKnife.bind(this);
        setBackArrow();
        setTitle("修改密码");
    }

    /**
     * Called through the click listener that UpdatePwdActivity_ViewBinding installs on the update
     * button.
     */
    @OnClick(R.id.updatepwd)
    public void setUpdate() {
        // Exact string comparison, so two empty fields pass this check and are sent.
        if (!newPwd.getText().toString().equals(newPwdAgain.getText().toString())) {
            ToastUtils.showShort("两次输入不同");
            return;
        }
        new LoginClient().updatePwd(oldPwd.getText().toString(), newPwd.getText().toString(), new Callback2<UpdateResponse>() {
            @Override
            public void onSuccess(UpdateResponse response, Response raw) throws InterruptedException, JSONException {
                if (response != null) {
                    // Statuses other than 1, -1, 2 and 3, or a null reply, show nothing.
                    switch (response.getStatus()) {
                        case 1:
                            ToastUtils.showShort("更新成功");
                            // All activities are finished before LoginActivity starts, so the
                            // login screen is left as the only one open.
                            ActivityUtils.finishAllActivities();
                            ShareData.remove("authorization");
                            ShareData.remove("PWDInput");
                            ActivityUtils.startActivity(LoginActivity.class);
                            break;
                        case -1:
                            ToastUtils.showShort("未知错误");
                            break;
                        case 2:
                            ToastUtils.showShort("格式不正确");
                            break;
                        case 3:
                            ToastUtils.showShort("旧密码错误");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(RetrofitError error) {
                ToastUtils.showShort("更新失败");
            }
        });
    }
}
