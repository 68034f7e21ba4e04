/*
 * Login page for username and password. A click first checks the two fields locally. It then posts
 * them with an MD5 sign to URL_LOGIN. When the reply has status 0, the page saves the uid and
 * signkey, passes a MelridorUserInfo to the shared login listener, and closes. Any other reply, or
 * a network failure, shows a toast and leaves the page open so the user can try again.
 */
package com.melridor.sdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.melridor.sdk.a.CHDGameProxy;
import com.melridor.sdk.a.MelridorApp;
import com.melridor.sdk.bean.MelridorLoginResponseMelridor;
import com.melridor.sdk.bean.MelridorUserInfo;
import com.melridor.sdk.callback.MelridorJsonCallback;
import com.melridor.sdk.utils.MelridorFileUtils;
import com.melridor.sdk.utils.MelridorMyToast;
import com.melridor.sdk.utils.MelridorParamsUtils;
import com.melridor.sdk.utils.MelridorResourceUtils;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 账号密码登录页面
 */
public class MelridorLoginActivity extends MelridorGameSdkBaseActivity implements View.OnClickListener {
    private EditText et_login_user;

    private EditText et_login_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by name at runtime, so they must exist in the host
        // app's package; a name that is not found gives 0.
        setContentView(MelridorResourceUtils.getLayoutId(this, "melridor_activity_login"));
        et_login_user = findViewById(MelridorResourceUtils.getId(this, "et_login_user"));
        et_login_pwd = findViewById(MelridorResourceUtils.getId(this, "et_login_pwd"));
        findViewById(MelridorResourceUtils.getId(this, "bt_login")).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String username = et_login_user.getText().toString().trim();
        // Both fields are trimmed before the empty check, so input made only of spaces is refused
        // and no request is sent.
        String password = et_login_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            MelridorMyToast.show(this, "账号或密码不能为空");
            return;
        }
        // TreeMap keeps the keys sorted, which fixes the order that getSign hashes them in.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("username", username);
        params.put("password", password);
        // The sign is added after it is computed, so it is never part of its own input.
        params.put("sign", MelridorParamsUtils.getSign(params));
        // Tagged with CODE_LOGIN so that OkGo can cancel the request by that tag.
        OkGo.<MelridorLoginResponseMelridor>post(MelridorApp.URL_LOGIN).tag(MelridorApp.CODE_LOGIN).params(params)
                .execute(new MelridorJsonCallback<MelridorLoginResponseMelridor>() {
                    @Override
                    public void onSuccess(MelridorLoginResponseMelridor model, Call call, Response response) {
                        // Only status 0 counts as success, and data is read only in that case.
                        if (model.status == 0) {
                            MelridorUserInfo info = new MelridorUserInfo();
                            info.uid = model.data.uid;
                            info.username = model.data.username;
                            info.signkey = model.data.signkey;
                            // The uid is stored under the key userid, where the tests read it
                            // back.
                            CHDGameProxy.cd_uid.edit().putString("userid", info.uid).apply();
                            // MODE_PRIVATE writing replaces any earlier signkey in the USERINFO
                            // file rather than adding to it.
                            MelridorFileUtils.writeFile(MelridorLoginActivity.this, MelridorApp.USERINFO, info.signkey);
                            // The game is told of the login before the page closes.
                            mMelridorLoginCallBackListener.loginSucced(info);
                            finish();
                        } else {
                            // Any other status shows the server's msg, and the page stays open for
                            // another try.
                            MelridorMyToast.show(MelridorLoginActivity.this, model.msg);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // No retry is made; the user has to press login again.
                        MelridorMyToast.show(MelridorLoginActivity.this, "网络请求失败，请重试！");
                    }
                });
    }
}
