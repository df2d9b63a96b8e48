package com.brirezo.educationApp.net;

import com.brirezo.educationApp.entity.LoginResponse;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's endpoints. Every request but the login carries the saved token in the "token"
 * header.
 */
public interface GankService {

    @FormUrlEncoded
    @POST("user/login")
    Flowable<LoginResponse> userLogin(@Field("phone") String phone, @Field("password") String password);
}
