/*
 * Screen for converting an account to an official account. The user enters a name and password,
 * which are checked locally, signed and posted together with a cookie made from the stored user
 * info file. The caller passes cd_uid, username and a pay flag in the Intent. Leaving by the back
 * button, by the system back key or after a successful conversion reports those values through the
 * static login listener, and through the static pay listener when pay is set, before the screen
 * finishes. Errors only show toasts and keep the screen open.
 */
package com.melridor.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melridor.sdk.a.CHDGameProxy;
import com.melridor.sdk.a.MelridorApp;
import com.melridor.sdk.bean.MelridorUser;
import com.melridor.sdk.bean.MelridorUserInfo;
import com.melridor.sdk.callback.JsonCallback;
import com.melridor.sdk.utils.MelridorCacheActivity;
import com.melridor.sdk.utils.MelridorFileUtils;
import com.melridor.sdk.utils.MelridorMyToast;
import com.melridor.sdk.utils.MelridorParamsUtils;
import com.melridor.sdk.utils.MelridorResourceUtils;
import com.melridor.sdk.utils.MelridorTextUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Comparator;
import java.util.TreeMap;

public class MelridorUserStatusActivity extends MelridorGameSdkBaseActivity implements View.OnClickListener {
    private Button bt_user_status_back;

    private Button bt_user_status_bound;

    private EditText et_user_status_name;

    private EditText et_user_status_pwd;

    private TextView tv_user_status_help;

    private String username;

    private String uid;

    private boolean pay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MelridorResourceUtils.getLayoutId(this,"melridor_activity_user_status"));
        MelridorCacheActivity.addActivity(this);
        // Ids are resolved by name at runtime through MelridorResourceUtils, so the layout must
        // contain views with exactly these names.
        bt_user_status_back = findViewById(MelridorResourceUtils.getId(this,"bt_user_status_back"));
        bt_user_status_bound = findViewById(MelridorResourceUtils.getId(this,"bt_user_status_bound"));
        et_user_status_name = findViewById(MelridorResourceUtils.getId(this,"et_user_status_name"));
        et_user_status_pwd = findViewById(MelridorResourceUtils.getId(this,"et_user_status_pwd"));
        tv_user_status_help = findViewById(MelridorResourceUtils.getId(this,"tv_user_status_help"));

        bt_user_status_back.setOnClickListener(this);
        bt_user_status_bound.setOnClickListener(this);
        tv_user_status_help.setOnClickListener(this);

        Intent intent = getIntent();
        // A missing extra gives null for the strings and false for pay.
        uid = intent.getStringExtra("cd_uid");
        username = intent.getStringExtra("username");
        pay = intent.getBooleanExtra("pay",false);


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent = new Intent();
        // Ids are resolved by name again on each click and compared in turn; a view matching none
        // of them does nothing.
        if (id == MelridorResourceUtils.getId(this, "bt_user_status_back")){
            loginListener();
        }else if (id == MelridorResourceUtils.getId(this, "bt_user_status_bound")){
            //官方账号转换
            String unName = et_user_status_name.getText().toString().trim();
            String unPwd = et_user_status_pwd.getText().toString().trim();
            // Both inputs are trimmed first. A request is sent only when the name passes
            // isUsernameNO and the password passes isPassword; otherwise a format hint is shown
            // and nothing is posted.
            if (MelridorTextUtil.isUsernameNO(unName)&&MelridorTextUtil.isPassword(unPwd)){
                initData(unName,unPwd);
            }else {
                MelridorMyToast.show(CHDGameProxy.application,"请检查您输入的账户和密码样式是否正确");
            }

        }else if (id == MelridorResourceUtils.getId(this, "tv_user_status_help")){
            intent.setClass(this, MelridorUserHelpActivity.class);
            startActivity(intent);
        }
    }

    final void loginListener(){
        // Either uid or username is enough to report a login, and the other may be null. If both
        // are empty, only the pay report (when pay is true) runs before finishing.
        if(!TextUtils.isEmpty(uid) || !TextUtils.isEmpty(username)){
            MelridorUserInfo info=new MelridorUserInfo();
            info.uid = uid;
            info.username = username;
            MelridorGameSdkBaseActivity.mMelridorLoginCallBackListener.loginSucced(info);
        }
        if(pay){
            mMelridorPayCallbackListener.paySucced();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then the same reporting as the back button.
        loginListener();
    }

    private void initData(String loginName, String loginPwd) {
        //请求call接口按照ASCII码排序
        TreeMap<String,String> params = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        //ACSII码排序、POST请求
        params.put("username", loginName);
        // Keys sort as password, username, and the sign is computed over just those two before it
        // is itself added.
        params.put("password",loginPwd);
        params.put("sign", MelridorParamsUtils.getSign(params));
        //创建Cookie
        creatCookie("user", MelridorFileUtils.readFile(this,MelridorApp.USERINFO)==null?"":MelridorFileUtils.readFile(this,MelridorApp.USERINFO), MelridorApp.URL_USER_STATUS);
        OkGo.<MelridorUser>post(MelridorApp.URL_USER_STATUS)
                .tag(MelridorApp.CODE_USER_STATUS)
                .params(params)
                .execute(new JsonCallback<MelridorUser>(this) {
                    @Override
                    public void onSuccess(Response<MelridorUser> response) {
                        // The reply body is not read. Success reports the uid and username that
                        // came in the Intent, not values from the server.
                        if (!TextUtils.isEmpty(uid)||!TextUtils.isEmpty(username)){
                            //转换成功先进行登录，然后进行跳转
                            MelridorUserInfo info=new MelridorUserInfo();
                            info.uid = uid;
                            info.username = username;
                            mMelridorLoginCallBackListener.loginSucced(info);
                            if(pay){
                                mMelridorPayCallbackListener.paySucced();
                            }
                        }
                        // The screen closes on success even when neither uid nor username was
                        // available to report.
                        finish();
                    }

                     @Override
                     public void onError(Response<MelridorUser> response) {

                         super.onError(response);
                        // A null body means no parsed reply, so a network message is shown. Status
                        // -2 gets the phone-number account hint, and any other status gets the
                        // wrong-credentials message.
                        if (response.body()!=null){
                            if (response.body().getStatus() == -2){
                                MelridorMyToast.show(MelridorUserStatusActivity.this,"该手机号的密码为手机号的后六位，请使用该手机号登录，或者选择该手机号官方账号转换");
                            }else {
                                MelridorMyToast.show(MelridorUserStatusActivity.this,"账户和密码错误，请重新输入");
                            }
                         }else {
                             MelridorMyToast.show(MelridorUserStatusActivity.this,"网络请求失败，请重试！");
                         }
                     }
                });
    }
}
