/*
 * Opened when a push notification is tapped. It shows the splash layout, and when the push library
 * delivers the message it calls MyApp.playWarning and then replaces itself with SplashActivity.
 */
package com.torsaro.eisp96333.service.backstage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.message.UmengNotifyClickActivity;
import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.R;
import com.torsaro.eisp96333.ui.start.SplashActivity;

/**
 * 推送消息点击回调页面，收到消息后打开启动页
 */
public class MiPushActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);//对应当前页面的layout文件
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);

        Log.e("MiPush", "body = " + intent.getStringExtra("body"));
        MyApp.getInstance().playWarning();
        // observeOn delivers the single item on an io thread, so openSplash runs off the main
        // thread.
        io.reactivex.Observable.just(Integer.valueOf(1))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::openSplash);
    }
    void openSplash(Integer integer) throws Exception {
        Intent intent = new Intent();
        intent.setClass(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // finish() removes this activity so it does not show again behind the splash screen.
        finish();
    }
}
