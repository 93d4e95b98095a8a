/*
 * Builds a Retrofit instance for a given base URL that converts JSON with Gson and returns RxJava
 * 2 types whose calls run on the io scheduler. The OkHttp client beneath it logs full request and
 * response bodies, uses 5-second connect and read timeouts, and turns any HTTP 401 into an
 * IOException.
 */
package com.torsaro.eisp96333.framework.v1.service;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    public static Retrofit provideRetrofit(String base){
        return new Retrofit.Builder()
                .baseUrl(base)
                .client(provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }
    private static OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The logger is added before the 401 check, so it sits outside that check in the
        // interceptor chain.
        builder = setLog(builder);

        builder.connectTimeout(5 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(5 * 1000, TimeUnit.MILLISECONDS);
        builder.addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            // 401 视为token失效
            boolean tokenExpired = response.code() == 401;
            // Closing the response before throwing releases its connection. The IOException then
            // reaches the Rx stream as an error instead of a 401 response.
            if (tokenExpired) {
                response.close();
                throw new IOException();
            }
            return response;
        });
        return builder.build();
    }
    private static OkHttpClient.Builder setLog(OkHttpClient.Builder builder){
        // 日志拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(interceptor);
        return builder;
    }
}
