/*
 * Retrofit interface for the user account endpoints, whose implementation Retrofit generates. Each
 * method POSTs its request object as a JSON body to a path under v1/user and returns an RxJava
 * Observable of CodeMsg. Retrofit only makes the HTTP call when that Observable is subscribed, so
 * a caller that never subscribes sends nothing.
 */
package com.torsaro.eisp96333.framework.v1.service.user;

import com.torsaro.eisp96333.framework.v1.service.CodeMsg;
import com.torsaro.eisp96333.framework.v1.service.user.request.CaptChaRequest;
import com.torsaro.eisp96333.framework.v1.service.user.request.LoginRequest;
import com.torsaro.eisp96333.framework.v1.service.user.request.LogoutRequest;
import com.torsaro.eisp96333.framework.v1.service.user.request.ModifyPwdRequest;
import com.torsaro.eisp96333.framework.v1.service.user.request.ResetPwdRequest;
import com.torsaro.eisp96333.framework.v1.service.user.request.VersionRequest;
import com.torsaro.eisp96333.framework.v1.service.user.response.LoginResponse;
import com.torsaro.eisp96333.framework.v1.service.user.response.VersionResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserService {


    /**
     * The Object payload leaves any data the server returns for this call untyped.
     */
    @POST("v1/user/captcha.do")
    @Headers("Content-Type: application/json")
    Observable<CodeMsg<Object>> captcha(@Body CaptChaRequest request);


    @POST("v1/user/login.do")
    @Headers("Content-Type: application/json")
    Observable<CodeMsg<LoginResponse>> login(@Body LoginRequest request);


    @POST("v1/user/logout.do")
    @Headers("Content-Type: application/json")
    Observable<CodeMsg<Object>> logout(@Body LogoutRequest request);


    @POST("v1/user/modifyPassword.do")
    @Headers("Content-Type: application/json")
    Observable<CodeMsg<Object>> modifyPassword(@Body ModifyPwdRequest request);



    /**
     * Unlike modifyPassword, a reset answers with a LoginResponse, the same result type that login
     * returns.
     */
    @POST("v1/user/resetPassword.do")
    @Headers("Content-Type: application/json")
    Observable<CodeMsg<LoginResponse>> resetPassword(@Body ResetPwdRequest request);


    @POST("v1/user/version.do")
    @Headers("Content-Type: application/json")
    Observable<CodeMsg<VersionResponse>> version(@Body VersionRequest request);

}
