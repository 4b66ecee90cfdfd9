package com.valsato.healthmanager.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.login.LoginClient;
import com.valsato.healthmanager.domain.http.response.login.LoginResponse;
import com.valsato.healthmanager.util.ShareData;
import com.valsato.healthmanager.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The launcher. Signs in with the typed name and password, or with the trial account, and stores
 * what the other screens read: "authorization" (the token), "userId", "Name" (the display name)
 * and "PWDInput" (the password). The login name is kept under "UserName".
 */
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.username)
    EditText mUserName;
    @BindView(R.id.pwd)
    EditText mPassword;
    @BindView(R.id.login_btn)
    Button login;
    @BindView(R.id.tryit)
    TextView tryit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mUserName.setText(ShareData.getShareStringData("UserName"));
        mPassword.setText(ShareData.getShareStringData("PWDInput"));
        // A stored token means the user is still signed in; logout and a password change remove it.
        if (!TextUtils.isEmpty(ShareData.getShareStringData("authorization"))) {
            openMain(ShareData.getShareStringData("userId"), ShareData.getShareStringData("UserName"));
        }
    }

    @OnClick(R.id.login_btn)
    void setLogin() {
        String userName = mUserName.getText().toString();
        String password = mPassword.getText().toString();
        // An empty field sends nothing.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入用户名和密码");
            return;
        }
        doLogin(userName, password);
    }

    /**
     * Signs in with the trial account from the settings.
     */
    @OnClick(R.id.tryit)
    void setTryit() {
        doLogin(getString(R.string.trial_user), getString(R.string.trial_password));
    }

    private void doLogin(final String userName, final String password) {
        new LoginClient().login(userName, password, new Callback2<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response, Response raw) throws InterruptedException {
                if (response == null) {
                    return;
                }
                // 1 is signed in; 0 is refused, with the reason in the message.
                if (response.getStatus() == 1) {
                    ShareData.setShareStringData("authorization", response.getToken());
                    ShareData.setShareStringData("userId", response.getUserId());
                    ShareData.setShareStringData("Name", response.getName());
                    ShareData.setShareStringData("UserName", userName);
                    ShareData.setShareStringData("PWDInput", password);
                    openMain(response.getUserId(), userName);
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }

            @Override
            public void onFailure(RetrofitError error) {
                LogUtils.e(error);
            }
        });
    }

    /**
     * Opens the home screen with the extras it reads and closes the login screen.
     */
    private void openMain(String userId, String userName) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("username", userName);
        startActivity(intent);
        finish();
    }
}
