package com.brirezo.educationApp.net;

import com.brirezo.educationApp.entity.HistoryStudyResponse;
import com.brirezo.educationApp.entity.LoginResponse;
import com.brirezo.educationApp.entity.TodayStudyResponse;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's endpoints. Every request but the login carries the saved token in the "token"
 * header.
 */
public interface GankService {

    @FormUrlEncoded
    @POST("user/login")
    Flowable<LoginResponse> userLogin(@Field("phone") String phone, @Field("password") String password);

    @GET("study/today")
    Flowable<TodayStudyResponse> getTodayStudyInfo(@Header("token") String token);

    @GET("study/history")
    Flowable<HistoryStudyResponse> getHistoryStudyInfo(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
