/*
 * Declares the app-wide Dagger graph built from MyApplicationModule and ActivityModule. Its
 * accessors let code outside injection fetch the shared services, the server manager and the crash
 * handler.
 */
package com.torsaro.eisp96333.framework.di.components;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.di.modules.ActivityModule;
import com.torsaro.eisp96333.framework.di.modules.MyApplicationModule;
import com.torsaro.eisp96333.framework.retrofit2.ServerManager;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;
import com.torsaro.eisp96333.utils.CrashHandler;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {MyApplicationModule.class, ActivityModule.class})
public interface ApplicationComponent {

    // Member-injection entry point for the application object.
    void inject(MyApp myApp);

    MyApp application();

    CommonService getCommonService();

    ChargerService getChargerService();

    UserService getUserService();

    ExecutorService getExecutorService();

    ServerManager serverManager();

    CrashHandler crashHandler();

}
