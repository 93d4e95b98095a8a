/*
 * Declares Retrofit endpoints under v1/common for alarm details, reason and dictionary lookups,
 * system parameters, reports, history and rescue records. Each method POSTs to a path relative to
 * the Retrofit base URL and returns an RxJava Observable of CodeMsg wrapping a typed payload.
 * Every method except reportPicSubmit sends a JSON body with an explicit Content-Type header. Four
 * endpoints take a bare TokenBase as their body, and the rest take dedicated request types.
 */
package com.torsaro.eisp96333.framework.v1.service.common;

import com.torsaro.eisp96333.framework.v1.service.CodeMsg;
import com.torsaro.eisp96333.framework.v1.service.TokenBase;
import com.torsaro.eisp96333.framework.v1.service.common.request.AlarmDetailRequest;
import com.torsaro.eisp96333.framework.v1.service.common.request.ExecutorRefuseInfoRequest;
import com.torsaro.eisp96333.framework.v1.service.common.request.FaultTypeRequest;
import com.torsaro.eisp96333.framework.v1.service.common.request.HistoryDetailRequest;
import com.torsaro.eisp96333.framework.v1.service.common.request.HistoryLocationRequest;
import com.torsaro.eisp96333.framework.v1.service.common.request.LiftPositionRequest;
import com.torsaro.eisp96333.framework.v1.service.common.request.ReasonRequest;
import com.torsaro.eisp96333.framework.v1.service.common.request.ReportSubmitRequest;
import com.torsaro.eisp96333.framework.v1.service.common.request.ReportViewRequest;
import com.torsaro.eisp96333.framework.v1.service.common.request.RescueSituationSubmitRequest;
import com.torsaro.eisp96333.framework.v1.service.common.response.AlarmDetailsResponse;
import com.torsaro.eisp96333.framework.v1.service.common.response.DataDictionaryResponse;
import com.torsaro.eisp96333.framework.v1.service.common.response.DistanceSwitchResponse;
import com.torsaro.eisp96333.framework.v1.service.common.response.ExecutorRefuseInfoResponse;
import com.torsaro.eisp96333.framework.v1.service.common.response.HistoryDetailResponse;
import com.torsaro.eisp96333.framework.v1.service.common.response.HistoryLocationResponse;
import com.torsaro.eisp96333.framework.v1.service.common.response.LiftDictionaryResponse;
import com.torsaro.eisp96333.framework.v1.service.common.response.ReasonsResponse;
import com.torsaro.eisp96333.framework.v1.service.common.response.ReportPicSubmitResponse;
import com.torsaro.eisp96333.framework.v1.service.common.response.ReportSubmitResponse;
import com.torsaro.eisp96333.framework.v1.service.common.response.ReportViewResponse;
import com.torsaro.eisp96333.framework.v1.service.common.response.RescueSituationResponse;
import com.torsaro.eisp96333.framework.v1.service.common.response.SysParamsResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CommonService {

    /**
     * The returned Observable is cold: nothing is sent until it is subscribed, and each new
     * subscriber sends the request again.
     */
    @Headers({"Content-Type: application/json"})
    @POST("v1/common/getAlarmDetails.do")
    Observable<CodeMsg<AlarmDetailsResponse>> getAlarmDetails(@Body AlarmDetailRequest detailRequest);


    @Headers({"Content-Type: application/json"})
    @POST("v1/common/refuseReason.do")
    Observable<CodeMsg<ReasonsResponse>> refuseReason(@Body ReasonRequest request);

    /**
     * repairReason and faultType both return DataDictionaryResponse, so one response type parses
     * both endpoints; repairReason needs only a TokenBase body.
     */
    @Headers({"Content-Type: application/json"})
    @POST("v1/common/repairReason.do")
    Observable<CodeMsg<DataDictionaryResponse>> repairReason(@Body TokenBase request);

    /**
     * Takes a bare TokenBase; the matching submit method, rescueSituationSubmit, posts to a
     * different path, recordSubmit.do.
     */
    @Headers({"Content-Type: application/json"})
    @POST("v1/common/rescueSituation.do")
    Observable<CodeMsg<RescueSituationResponse>> rescueSituation(@Body TokenBase request);

    @Headers({"Content-Type: application/json"})
    @POST("v1/common/liftPosition.do")
    Observable<CodeMsg<LiftDictionaryResponse>> liftPosition(@Body LiftPositionRequest request);

    @Headers({"Content-Type: application/json"})
    @POST("v1/common/faultType.do")
    Observable<CodeMsg<DataDictionaryResponse>> faultType(@Body FaultTypeRequest request);

    @Headers({"Content-Type: application/json"})
    @POST("v1/common/sysParams.do")
    Observable<CodeMsg<SysParamsResponse>> sysParams(@Body TokenBase request);


    /**
     * The method name refuseInfo differs from the path executorRefuseInfo.do, so searching by
     * either name alone will not find the other.
     */
    @Headers({"Content-Type: application/json"})
    @POST("v1/common/executorRefuseInfo.do")
    Observable<CodeMsg<ExecutorRefuseInfoResponse>> refuseInfo(@Body ExecutorRefuseInfoRequest request);

    @Headers({"Content-Type: application/json"})
    @POST("v1/common/reportSubmit.do")
    Observable<CodeMsg<ReportSubmitResponse>> reportSubmit(@Body ReportSubmitRequest request);

    @Multipart
    @POST("v1/common/reportPicSubmit.do")
    Observable<CodeMsg<ReportPicSubmitResponse>> reportPicSubmit(@Part("userToken") RequestBody userToken, @Part("optType") RequestBody optType, @Part("handleNo") RequestBody handleNo, @Part MultipartBody.Part bytes);

    @Headers({"Content-Type: application/json"})
    @POST("v1/common/reportView.do")
    Observable<CodeMsg<ReportViewResponse>> reportView(@Body ReportViewRequest request);

    @Headers({"Content-Type: application/json"})
    @POST("v1/common/historyLocation.do")
    Observable<CodeMsg<HistoryLocationResponse>> historyLocation(@Body HistoryLocationRequest request);

    @Headers({"Content-Type: application/json"})
    @POST("v1/common/historyDetail.do")
    Observable<CodeMsg<HistoryDetailResponse>> historyDetail(@Body HistoryDetailRequest request);

    /**
     * Posts to recordSubmit.do and types the payload as Object, so callers receive an untyped
     * value inside CodeMsg.
     */
    @Headers({"Content-Type: application/json"})
    @POST("v1/common/recordSubmit.do")
    Observable<CodeMsg<Object>> rescueSituationSubmit(@Body RescueSituationSubmitRequest request);

    /**
     * Another token-only request, whose answer comes back as DistanceSwitchResponse.
     */
    @Headers({"Content-Type: application/json"})
    @POST("v1/common/distanceSwitch.do")
    Observable<CodeMsg<DistanceSwitchResponse>> distanceSwitch(@Body TokenBase request);

}
