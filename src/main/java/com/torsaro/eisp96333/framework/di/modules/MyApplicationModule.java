/*
 * Holds the app object and a ServerManager handed in at construction, and provides them to the
 * dependency graph along with a CrashHandler built from the app and four service interfaces. Each
 * service is created from the Retrofit that ServerManager builds on first use, so all of them
 * share one base URL, HTTP client, Gson converter and call adapter. Every binding is marked
 * @Singleton, so a component of that scope keeps one instance of each.
 */
package com.torsaro.eisp96333.framework.di.modules;

import com.torsaro.eisp96333.MyApp;
import com.torsaro.eisp96333.framework.retrofit2.ServerManager;
import com.torsaro.eisp96333.framework.v1.service.charger.ChargerService;
import com.torsaro.eisp96333.framework.v1.service.common.CommonService;
import com.torsaro.eisp96333.framework.v1.service.executor.ExecutorService;
import com.torsaro.eisp96333.framework.v1.service.user.UserService;
import com.torsaro.eisp96333.utils.CrashHandler;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class MyApplicationModule {
    private final MyApp application;
    private final ServerManager serverManager;
    /**
     * Both arguments are stored as given, with no null check here; the per-binding factories
     * reject a null value when it is requested.
     */
    public MyApplicationModule(MyApp application,ServerManager serverManager){
        this.application=application;
        this.serverManager=serverManager;
    }
    @Provides
    @Singleton
    MyApp application(){
        return  application;
    }
    @Provides
    @Singleton
    ServerManager serverManager(){
        return  serverManager;
    }
    @Provides
    @Singleton
    CrashHandler crashHandler(){
        return new CrashHandler(application);
    }

    @Provides
    @Singleton
    CommonService provideCommonService(){
        // Retrofit.create returns an implementation of the interface whose methods turn into HTTP
        // calls against the shared base URL.
        return serverManager().getManager().create(CommonService.class);
    }
    @Provides
    @Singleton
    ChargerService provideChargerService(){
        return serverManager().getManager().create(ChargerService.class);
    }
    @Provides
    @Singleton
    ExecutorService provideExecutorService(){
        return serverManager().getManager().create(ExecutorService.class);
    }
    @Provides
    @Singleton
    UserService provideUserService(){
        return serverManager().getManager().create(UserService.class);
    }
}
