/*
 * Android Service that, when created, injects its CommonService and MyApp fields. If AppPrefs
 * holds a token, it then requests the system parameters once and stores the result with
 * myApp.setConfig. The request passes through FlatMapFunction and reaches handleSysParams by way
 * of SysParamsConsumer; with no token, nothing is requested.
 */
package com.torsaro.eisp96333.service.com;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.v1.service.FlatMapFunction;
import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.common.response.SysParamsResponse;
import com.torsaro.eisp96333.prefs.AppPrefs;

import javax.inject.Inject;

/**
 * 行为：存在token时同步一次系统参数
 * 1.给myApp设置系统参数
 */
public class ComParamsService extends Service {
    @Inject
    CommonService commonService;
    @Inject
    MyApp myApp;

    private final String tag = getClass().getName();

    public ComParamsService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must finish before the request below, because that request uses commonService.
        // The ApplicationComponent comes from the MyApp application object.
        DaggerComParamsComponent.builder()
                .setApplicationComponent(((MyApp) getApplication()).getAppComponent())
                .build().inject(this);

        // TextUtils.isEmpty treats both a null token and an empty token as missing, so neither
        // starts a request.
        if (!TextUtils.isEmpty(AppPrefs.getToken())) {
            commonService.sysParams(new TokenBase())
                    .flatMap(new FlatMapFunction<SysParamsResponse>())
                    .subscribe(SysParamsConsumer.create(ComParamsService.this));
        }
    }

    void handleSysParams(SysParamsResponse sysParamsResponse) throws Exception {
        Log.e(tag, "onCreate: getSysParams " + sysParamsResponse.getSysParams().size());
        myApp.setConfig(sysParamsResponse.getSysParams());
    }
}
