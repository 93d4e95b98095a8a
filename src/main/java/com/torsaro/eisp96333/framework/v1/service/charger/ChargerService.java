package com.torsaro.eisp96333.framework.v1.service.charger;

import com.torsaro.eisp96333.framework.v1.service.CodeMsg;
import com.torsaro.eisp96333.framework.v1.service.charger.request.AcceptTaskRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.request.AlarmTrackRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.request.CommandRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.request.ExecutorListRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.request.PendAlarmListRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.request.ProcessRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.request.RefuseTaskRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.request.ResetAddressRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.request.RevAlarmListRequest;
import com.torsaro.eisp96333.framework.v1.service.charger.response.AlarmListResponse;
import com.torsaro.eisp96333.framework.v1.service.charger.response.ExecutorListResponse;
import com.torsaro.eisp96333.framework.v1.service.charger.response.ProcessInfoListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 值班人员API
 */
public interface ChargerService {
    /**
     * 已接收告警列表
     */
    @POST("v1/charger/revAlarmList.do")
    @Headers({"Content-Type: application/json"})
    Observable<CodeMsg<AlarmListResponse>> revAlarmList(@Body RevAlarmListRequest request);

    /**
     * 接警
     */
    @POST("v1/charger/acceptTask.do")
    @Headers({"Content-Type: application/json"})
    Observable<CodeMsg<Object>> acceptTask(@Body AcceptTaskRequest request);

    /**
     * 执行人列表
     */
    @POST("v1/charger/executorList.do")
    @Headers({"Content-Type: application/json"})
    Observable<CodeMsg<ExecutorListResponse>> executorList(@Body ExecutorListRequest request);

    /**
     * 指派
     */
    @POST("v1/charger/command.do")
    @Headers({"Content-Type: application/json"})
    Observable<CodeMsg<Object>> command(@Body CommandRequest request);

    /**
     * 拒绝接警任务
     */
    @POST("v1/charger/refuseTask.do")
    @Headers({"Content-Type: application/json"})
    Observable<CodeMsg<Object>> refuseTask(@Body RefuseTaskRequest request);

    /**
     * 处理环节
     */
    @POST("v1/charger/process.do")
    @Headers({"Content-Type: application/json"})
    Observable<CodeMsg<Object>> process(@Body ProcessRequest request);

    /**
     * 获取待接警列表
     */
    @POST("v1/charger/pendAlarmList.do")
    @Headers({"Content-Type: application/json"})
    Observable<CodeMsg<AlarmListResponse>> pendAlarmList(@Body PendAlarmListRequest request);

    /**
     * 告警处理环节列表
     */
    @POST("v1/charger/alarmTrack.do")
    @Headers({"Content-Type: application/json"})
    Observable<CodeMsg<ProcessInfoListResponse>> alarmTrack(@Body AlarmTrackRequest request);

    /**
     * 重置地址
     */
    @POST("v1/charger/resetAddress.do")
    @Headers({"Content-Type: application/json"})
    Observable<CodeMsg<Object>> resetAddress(@Body ResetAddressRequest request);
}
