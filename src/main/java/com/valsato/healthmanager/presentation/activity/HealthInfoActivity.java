/*
 * Shows one body-system health panel, chosen by an int passed in the launching Intent, above a
 * transparent WebView that loads a URL from the same Intent. onCreate sets the layout, binds the
 * views, configures and loads the WebView, then calls loadData. loadData's switch makes one of
 * four LinearLayout panels visible, retitles the screen and asks HealthClient for that system's
 * data. Each success callback turns the JsonObject into its own model class with CommonUtil and
 * writes the values into that panel's TextViews, using "暂无" where a value is missing. Two buttons
 * lead to the file list and to a local assessment page.
 */
package com.valsato.healthmanager.presentation.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.valsato.healthmanager.R;
import com.valsato.healthmanager.domain.http.Callback2;
import com.valsato.healthmanager.domain.http.api.health.HealthClient;
import com.valsato.healthmanager.domain.http.response.health.BreathSystem;
import com.valsato.healthmanager.domain.http.response.health.HeartAndBrain;
import com.valsato.healthmanager.domain.http.response.health.MetabolicSystem;
import com.valsato.healthmanager.domain.http.response.health.SportsSystem;
import com.valsato.healthmanager.util.CommonUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * loadData only ever sets one group's LinearLayout to VISIBLE and never hides any, so the other
 * groups keep whatever visibility the layout gives them.
 */
public class HealthInfoActivity extends BaseInfoActivity {
    @BindView(R.id.healthfile)
    Button file;
    @BindView(R.id.healthevaluate)
    Button evaluate;
    @BindView(R.id.bodywebview)
    WebView webView;

    //代谢
    @BindView(R.id.daixie)
    LinearLayout daixie;
    @BindView(R.id.daixiexueya)
    TextView daixiexueya;//血压
    @BindView(R.id.daixiexuetang)
    TextView daixiexuetang;//血糖
    @BindView(R.id.daixieyundongliang)
    TextView daixieyundongliang;//运动
    @BindView(R.id.daixiejiankangzhishu)
    TextView daixiejiankangzhishu;//健康指数
    @BindView(R.id.daixieniaochanggui)
    TextView daixieniaochanggui;//尿常规
    @BindView(R.id.daixietangniaobing)
    TextView daixietangniaobing;//糖尿病

    //呼吸
    @BindView(R.id.huxi)
    LinearLayout huxi;
    @BindView(R.id.huxifeigongneng)
    TextView huxifeigongneng;//肺功能
    @BindView(R.id.huxipm)
    TextView huxipm;
    @BindView(R.id.huxiwendu)
    TextView huxiwendu;
    @BindView(R.id.huxijiankangzhishu)
    TextView huxijiankangzhishu;//健康指数
    @BindView(R.id.huxicopd)
    TextView huxicopd;//慢阻肺

    //运动
    @BindView(R.id.yundong)
    LinearLayout yundong;
    @BindView(R.id.yundonggumidu)
    TextView yundonggumidu;//骨密度
    @BindView(R.id.yundongyudongliang)
    TextView yundongyudongliang;//运动量
    @BindView(R.id.yundongjirouyundong)
    TextView yundongjirouyundong;//肌肉运动
    @BindView(R.id.yundongjiankangzhishu)
    TextView yundongjiankangzhishu;
    @BindView(R.id.yundongpingjia)
    TextView yundongpingjia;

    //心脑
    @BindView(R.id.xinnao)
    LinearLayout xinnao;
    @BindView(R.id.xinnaoxueya)
    TextView xinnaoxueya;//血压
    @BindView(R.id.xinnaoxinlv)
    TextView xinnaoxinlv;//心率
    @BindView(R.id.xinnaoxindian)
    TextView xinnaoxindian;//心电
    @BindView(R.id.xinnaoshuimian)
    TextView xinnaoshuimian;//睡眠
    @BindView(R.id.xinnaoyundongliang)
    TextView xinnaoyundongliang;//运动
    @BindView(R.id.xinnaojiankangzhishu)
    TextView xinnaojiankangzhishu;//健康指数
    @BindView(R.id.xinnaopingjia)
    TextView xinnaopingjia;//风险评估

    /**
     * Comes from the WEBVIEW_URL extra and is passed to webView unchanged.
     */
    String url;
    /**
     * Comes from the WEBVIEW_TYPE extra, where 1, 2, 3 and 4 select the panels handled in
     * loadData; a missing extra gives 0, which matches no case, so no panel is shown, no request
     * is made and the title stays "健康".
     */
    int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, because the binding searches the
        // window's decor view for each id and fails when a required view is absent.
        setContentLayout(R.layout.activity_healthinfo);
        ButterKnife.bind(this);
        setBackArrow();
        // This is a default title; each of the four known types replaces it in loadData.
        setTitle("健康");
        url = getIntent().getStringExtra("WEBVIEW_URL");
        type = getIntent().getIntExtra("WEBVIEW_TYPE", 0);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);

        // An all-zero ARGB value is fully transparent, so the layout behind the WebView shows
        // through.
        webView.setBackgroundColor(Color.parseColor("#00000000"));
        webView.setClickable(false);
        webView.loadUrl(url);

        // The argument passed here is the field just read, so the parameter and the field hold the
        // same value.
        loadData(type);
    }

    /**
     * Every case follows one pattern: show the panel, set its title, then call getBodySystem(type)
     * with a callback that fills only that panel. A request is started on every call, so calling
     * this twice issues two requests.
     */
    private void loadData(int type){
        switch (type){
            case 3:  //代谢
                daixie.setVisibility(View.VISIBLE);
                setTitle("代谢系统");
                new HealthClient().getBodySystem(type, new Callback2<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject jsonObject, Response response)
                            throws InterruptedException, JSONException {
                        // The TypeToken carries the concrete model class so the generic
                        // deserializer knows what to build from the JSON text.
                        Type modelType = new TypeToken<MetabolicSystem>(){}.getType();
                        MetabolicSystem bodySystem = CommonUtil.deserializeObj(jsonObject.toString(), modelType);
                        // A null result ends the update and leaves the layout's own text in every
                        // field of the panel.
                        if (bodySystem == null) return;
                        // Blood pressure and glucose fall back to "暂无" both when null and when
                        // empty, so "" and null display the same way.
                        if (bodySystem.getBloodPressure() != null && bodySystem.getBloodPressure().length() > 0){
                            daixiexueya.setText(""+bodySystem.getBloodPressure());
                        }else{
                            daixiexueya.setText("暂无");
                        }
                        if (bodySystem.getBloodGlucose() != null && bodySystem.getBloodGlucose().length() > 0){
                            daixiexuetang.setText(""+bodySystem.getBloodGlucose());
                        }else{
                            daixiexuetang.setText("暂无");
                        }
                        // Steps and score are written without a null check. Prefixing "" turns a
                        // number into text, since setText(int) would treat it as a string resource
                        // id, and a null object would print as "null".
                        daixieyundongliang.setText(""+bodySystem.getTotalStep());
                        daixiejiankangzhishu.setText(""+bodySystem.getScore());
                        // Only null is checked here, so an empty string leaves the field blank
                        // instead of showing the placeholder.
                        if (bodySystem.getUrineRoutineResult() != null){
                            daixieniaochanggui.setText(""+bodySystem.getUrineRoutineResult());
                        }else{
                            daixieniaochanggui.setText("暂无");
                        }
                        if (bodySystem.getDiabetesEvaluateResult() != null){
                            // Result and risk factor are joined by CRLF. For example, result A and
                            // factor B show as A with B on the line beneath.
                            daixietangniaobing.setText(bodySystem.getDiabetesEvaluateResult().getResult()
                                    +"\r\n"+bodySystem.getDiabetesEvaluateResult().getRiskFactor());
                        }else{
                            daixietangniaobing.setText("暂无");
                        }
                    }

                    @Override
                    public void onFailure(RetrofitError error) {

                    }
                });
                break;
            case 2:  //运动系统
                setTitle("运动系统");
                yundong.setVisibility(View.VISIBLE);
                new HealthClient().getBodySystem(type, new Callback2<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject jsonObject, Response response)
                            throws InterruptedException, JSONException {
                        Type modelType = new TypeToken<SportsSystem>(){}.getType();
                        SportsSystem bodySystem = CommonUtil.deserializeObj(jsonObject.toString(), modelType);
                        if (bodySystem == null) return;
                        // Bone density uses the same null-or-empty rule as blood pressure.
                        if (bodySystem.getBone_density() != null && bodySystem.getBone_density().length() > 0){
                            yundonggumidu.setText(""+bodySystem.getBone_density());
                        }else{
                            yundonggumidu.setText("暂无");
                        }
                        yundongyudongliang.setText(""+bodySystem.getTotal_step());
                        if (bodySystem.getMuscularMovement() != null){
                            yundongjirouyundong.setText(""+bodySystem.getMuscularMovement());
                        }else{
                            yundongjirouyundong.setText("暂无");
                        }
                        yundongjiankangzhishu.setText(""+bodySystem.getScore());
                        // For this panel the evaluation field is always set to an empty string.
                        yundongpingjia.setText("");
                    }

                    @Override
                    public void onFailure(RetrofitError error) {

                    }
                });
                break;
            case 1:  //心脑
                setTitle("心脑血管系统");
                xinnao.setVisibility(View.VISIBLE);
                new HealthClient().getBodySystem(type, new Callback2<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject jsonObject, Response response)
                            throws InterruptedException, JSONException {
                        Type modelType = new TypeToken<HeartAndBrain>(){}.getType();
                        HeartAndBrain bodySystem = CommonUtil.deserializeObj(jsonObject.toString(), modelType);
                        if (bodySystem == null) return;
                        if (bodySystem.getBloodPressure() != null && bodySystem.getBloodPressure().length() > 0){
                            xinnaoxueya.setText(""+bodySystem.getBloodPressure());
                        }else{
                            xinnaoxueya.setText("暂无");
                        }
                        // Negative heart rates are clamped to 0. For example, -1 shows 0 and 72
                        // shows 72.
                        xinnaoxinlv.setText(String.valueOf(bodySystem.getHeartRate()<0?0
                                :bodySystem.getHeartRate()));
                        if (bodySystem.getElectroCardiogram() != null){
                            xinnaoxindian.setText(""+bodySystem.getElectroCardiogram());
                        }else{
                            xinnaoxindian.setText("暂无");
                        }
                        xinnaoshuimian.setText(""+bodySystem.getSleep());
                        xinnaoyundongliang.setText(""+bodySystem.getTotal_step());
                        xinnaojiankangzhishu.setText(""+bodySystem.getScore());
                        // Evaluation entries are concatenated with no separator, so ["a","b"]
                        // shows ab. A null or empty list leaves the field's existing text
                        // unchanged.
                        if (bodySystem.getHeartDiseaseEvaluateResult() != null && bodySystem.getHeartDiseaseEvaluateResult().size() > 0){
                            String data = "";
                            for(int i=0; i<bodySystem.getHeartDiseaseEvaluateResult().size(); i++){
                                data += bodySystem.getHeartDiseaseEvaluateResult().get(i);
                            }
                            xinnaopingjia.setText(data);
                        }
                    }

                    @Override
                    public void onFailure(RetrofitError error) {

                    }
                });
                break;
            case 4:  //呼吸
                huxi.setVisibility(View.VISIBLE);
                setTitle("呼吸系统");
                new HealthClient().getBodySystem(type, new Callback2<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject jsonObject, Response response)
                            throws InterruptedException, JSONException {
                        Type modelType = new TypeToken<BreathSystem>(){}.getType();
                        BreathSystem bodySystem = CommonUtil.deserializeObj(jsonObject.toString(), modelType);
                        if (bodySystem == null) return;
                        // The lung value applies the null-or-empty rule inline, while the COPD
                        // result below only checks for null.
                        huxifeigongneng.setText((bodySystem.getLung()==null
                                || bodySystem.getLung().length()==0)?"暂无":""+bodySystem.getLung());
                        huxipm.setText(""+bodySystem.getPm2_5());
                        // A space and the Celsius sign are appended, so 23 shows as 23 ℃.
                        huxiwendu.setText(""+bodySystem.getTemperature()+" ℃");
                        huxicopd.setText(bodySystem.getCopdEvaluateResult()==null ?"暂无"
                                :""+bodySystem.getCopdEvaluateResult());
                        huxijiankangzhishu.setText(""+bodySystem.getScore());
                    }

                    @Override
                    public void onFailure(RetrofitError error) {

                    }
                });
                break;
        }
    }

    /**
     * One handler serves both buttons. The binding class wires it with a debounced listener, and
     * the handler dispatches on the view id.
     */
    @OnClick({R.id.healthfile, R.id.healthevaluate})
    void onclick(View v){
        switch (v.getId()){
            case R.id.healthfile:
                // Opens FileListActivity with no extras.
                ActivityUtils.startActivity(FileListActivity.class);
                break;
            case R.id.healthevaluate:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("WEBVIEW_TITLE", "健康评估");
                intent.putExtra("WEBVIEW_TYPE", "健康评估");
                // Points the WebView screen at a page bundled in the app's assets folder.
                intent.putExtra("WEBVIEW_URL", "file:///android_asset/healthApp_Android/assessments.html");
                ActivityUtils.startActivity(intent);
                break;
        }
    }
}
