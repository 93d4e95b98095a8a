/*
 * Retrofit interface for the executor endpoints, whose implementation Retrofit generates. Each
 * method POSTs its request object as a JSON body to a path under v1/executor and returns an RxJava
 * Observable of CodeMsg wrapping the typed result. That return type needs an RxJava call adapter
 * on the Retrofit instance.
 */
package com.torsaro.eisp96333.framework.v1.service.executor;

import com.torsaro.eisp96333.framework.v1.service.CodeMsg;
import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.service.executor.request.AlarmListRequest;
import com.torsaro.eisp96333.framework.v1.service.executor.request.ExProcessRequest;
import com.torsaro.eisp96333.framework.v1.service.executor.request.ExRefuseTaskRequest;
import com.torsaro.eisp96333.framework.v1.service.executor.response.AlarmInfoResponse;
import com.torsaro.eisp96333.framework.v1.service.executor.response.AlarmListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ExecutorService {


    /**
     * The list is paged: the body carries the page number, a fixed page size of 10, and the alarm
     * and list type codes.
     */
    @POST("v1/executor/alarmList.do")
    @Headers("Content-Type: application/json")
    Observable<CodeMsg<AlarmListResponse>> alarmList(@Body AlarmListRequest request);


    /**
     * Both this method and refuseTask return CodeMsg<Object>, so any payload they get back is
     * untyped.
     */
    @POST("v1/executor/process.do")
    @Headers("Content-Type: application/json")
    Observable<CodeMsg<Object>> process(@Body ExProcessRequest request);


    @POST("v1/executor/refuseTask.do")
    @Headers("Content-Type: application/json")
    Observable<CodeMsg<Object>> refuseTask(@Body ExRefuseTaskRequest request);


    /**
     * Takes a bare TokenBase as its body, so only the fields TokenBase carries are sent.
     */
    @POST("v1/executor/pendAlarmList.do")
    @Headers("Content-Type: application/json")
    Observable<CodeMsg<AlarmInfoResponse>> pendAlarmList(@Body TokenBase request);

}
