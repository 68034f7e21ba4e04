/*
 * Help page that shows the help layout and closes when its back button is pressed.
 */
package com.melridor.sdk.ui;

import android.os.Bundle;
import android.view.View;

import com.melridor.sdk.utils.MelridorResourceUtils;

/**
 * 帮助页面: 显示客服联系方式
 */
public class MelridorUserHelpActivity extends MelridorGameSdkBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MelridorResourceUtils.getLayoutId(this, "melridor_activity_user_help"));
        // The back button only finishes this page, which returns the user to whatever opened it.
        findViewById(MelridorResourceUtils.getId(this, "bt_help_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
