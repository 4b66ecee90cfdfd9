/*
 * Shows the member's profile and lets the user edit five text fields and send them back. onCreate
 * binds the views and calls initData, which fetches the profile through LoginClient.getUserInfo.
 * Its success callback fills the read-only labels and the edit boxes, and stores the loaded values
 * in the *str fields. onsaveClick compares the boxes against those stored values; when something
 * differs it sends all five fields with LoginClient.updateUserInfo, and it closes the screen when
 * the reply status is 1.
 */
package com.valsato.healthmanager.presentation.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.login.LoginClient;
import com.valsato.healthmanager.domain.http.request.main.UpdateUserInfoRequest;
import com.valsato.healthmanager.domain.http.response.login.UpdateResponse;
import com.valsato.healthmanager.domain.http.response.login.UserInfoResponse;
import com.valsato.healthmanager.util.ToastUtils;

import org.json.JSONException;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserInfoActivity extends BaseInfoActivity {
    /**
     * The first four views are display-only labels. The five EditTexts below are the values
     * onsaveClick compares and sends.
     */
    @BindView(R.id.realnmame)
    TextView realname;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.doctor)
    TextView doctor;
    @BindView(R.id.nicknmame)
    EditText nicknmame;
    @BindView(R.id.idcard)
    EditText idcard;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.intro)
    EditText intro;
    @BindView(R.id.save)
    Button save;

    /**
     * These hold the values from the last successful getUserInfo. They are set only there (null
     * until then), and onsaveClick compares the edit boxes against them.
     */
    String nicknamestr;
    String idcardstr;
    String phonestr;
    String emailstr;
    String introstr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_userinfo);
        // Binding must follow setContentLayout, because the views are looked up in the content
        // just set. initData comes after it because its callback writes into the bound views.
        ButterKnife.bind(this);
        setBackArrow();
        setTitle("个人信息");
        initData();
    }

    /**
     * Fetches the profile asynchronously. The views and the *str fields are filled only when both
     * the response and its member are non-null; otherwise the *str fields stay null and saving
     * stays blocked.
     */
    void initData() {
        new LoginClient().getUserInfo(new Callback2<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse, Response response) throws InterruptedException, JSONException {
                if (userInfoResponse != null && userInfoResponse.getMember() != null) {
                    UserInfoResponse.MemberBean memberBean = userInfoResponse.getMember();
                    // A null field is kept as the empty text its box shows.
                    nicknamestr = memberBean.getNickname() == null ? "" : memberBean.getNickname();
                    idcardstr =      memberBean.getIdcard() == null ? "" : memberBean.getIdcard();
                    phonestr=memberBean.getMobilePhone() == null ? "" : memberBean.getMobilePhone();
                    emailstr=memberBean.getEmail() == null ? "" : memberBean.getEmail();
                    introstr=memberBean.getCompany() == null ? "" : memberBean.getCompany();
                    realname.setText(memberBean.getPname());
                    // The boxes get the raw values, which may be null. TextView shows null as
                    // empty text, which matches the "" stored above, so an untouched box compares
                    // equal.
                    nicknmame.setText(memberBean.getNickname());

                    // Appending "" makes the value a String, so setText shows it as text and does
                    // not pick an overload by its type.
                    age.setText(memberBean.getAge() + "");
                    // A sex code of 1 shows 男. Any other code, including 0, shows 女.
                    sex.setText(memberBean.getSex() == 1 ? "男" : "女");
                    doctor.setText(userInfoResponse.getMyDoctors() + "");
                    idcard.setText(memberBean.getIdcard());
                    phone.setText(memberBean.getMobilePhone());
                    email.setText(memberBean.getEmail());
                    intro.setText(memberBean.getCompany());

                }
            }
            @Override
            public void onFailure(RetrofitError error) {
                // After a failed request the *str fields stay null, so the check in onsaveClick
                // refuses a later save.
                ToastUtils.showShort("获取个人信息失败");
            }
        });
    }

    /**
     * The view binder calls this from a debouncing listener on the save button.
     */
    @OnClick(R.id.save)
    public void onsaveClick() {

        // Only the nickname is trimmed before comparing. In the other fields, an added space
        // counts as a change. Before the profile has loaded nothing is compared or sent, since
        // every field is sent and the empty boxes would overwrite it.
        if (nicknamestr == null) {
            ToastUtils.showShort("个人信息未加载");
            return;
        }
        // Example: with a loaded nickname "Li", a box holding "Li " still matches after trim. An
        // email box with one trailing space does not match, so an update is sent.
        if (nicknamestr.equals(nicknmame.getText().toString().trim())&&
                idcardstr.equals(idcard.getText().toString())&&
                phonestr.equals(phone.getText().toString())&&
                emailstr.equals(email.getText().toString())&&
                introstr.equals(intro.getText().toString())
                ){
            ToastUtils.showShort("暂无修改");
        }else {
            // All five fields are sent, not just the changed ones. The nickname is sent as typed,
            // even though it was compared trimmed.
            UpdateUserInfoRequest updateUserInfoRequest=new UpdateUserInfoRequest();
            updateUserInfoRequest.setCompany(intro.getText().toString());
            updateUserInfoRequest.setEmail(email.getText().toString());
            updateUserInfoRequest.setIdcard(idcard.getText().toString());
            updateUserInfoRequest.setNickname(nicknmame.getText().toString());
            updateUserInfoRequest.setMobilephone(phone.getText().toString());
            new LoginClient().updateUserInfo(updateUserInfoRequest, new Callback2<UpdateResponse>() {
                @Override
                public void onSuccess(UpdateResponse updateResponse, Response response) throws InterruptedException, JSONException {
                    // Only status 1 counts as success. Any other status is appended to the error
                    // text. A null body appends nothing. In both cases the screen stays open.
                    if (updateResponse != null && updateResponse.getStatus()==1) {
                        ToastUtils.showLong("修改成功");
                        // The stored values are not refreshed before closing. The next launch
                        // loads them again in onCreate.
                        finish();
                    }else{
                        ToastUtils.showLong("修改失败，错误码"+(updateResponse != null ? String.valueOf(updateResponse.getStatus()) : ""));
                    }

                }

                @Override
                public void onFailure(RetrofitError error) {
                    ToastUtils.showLong("修改失败");
                }
            });

        }

    }


}
