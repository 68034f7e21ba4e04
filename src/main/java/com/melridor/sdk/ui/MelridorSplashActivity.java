/*
 * Shows the splash layout, then after one second a timer task opens MelridorLoginActivity with the
 * extra splash set to true and finishes this screen.
 */
package com.melridor.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melridor.sdk.utils.MelridorResourceUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MelridorSplashActivity extends MelridorGameSdkBaseActivity {

    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Intent intent = new Intent(MelridorSplashActivity.this, MelridorLoginActivity.class);
            intent.putExtra("splash", true);
            startActivity(intent);
            finish();
        }
    };
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MelridorResourceUtils.getLayoutId(this,"melridor_activity_splash"));
        timer = new Timer();
        //设置定时，从显示欢迎页到显示主要页面的时间
        timer.schedule(task,1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pending task, so leaving the splash within the second does not open
        // the login screen afterwards.
        timer.cancel();
    }
}
