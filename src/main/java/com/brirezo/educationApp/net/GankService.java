/*
 * Retrofit interface for the server's endpoints, built by Api and composed with XApi's
 * transformers by the presenters. Each method returns a cold Flowable: the HTTP call starts only
 * when subscribed. Form posts send fields URL-encoded, queries go in the URL, and submitAnswer
 * sends a JSON body through the Gson converter.
 */
package com.brirezo.educationApp.net;

import com.brirezo.educationApp.entity.AnalysisDataResponse;
import com.brirezo.educationApp.entity.AnswerQuestionResponse;
import com.brirezo.educationApp.entity.AnswerResultResponse;
import com.brirezo.educationApp.entity.BannerListResponse;
import com.brirezo.educationApp.entity.BaseResponse;
import com.brirezo.educationApp.entity.CourtListResponse;
import com.brirezo.educationApp.entity.DepartmentTargetResponse;
import com.brirezo.educationApp.entity.HistoryStudyResponse;
import com.brirezo.educationApp.entity.InfoListResponse;
import com.brirezo.educationApp.entity.LoginResponse;
import com.brirezo.educationApp.entity.NewsDetailResponse;
import com.brirezo.educationApp.entity.QuestionListResponse;
import com.brirezo.educationApp.entity.QuestionResponse;
import com.brirezo.educationApp.entity.ScoreLogsResponse;
import com.brirezo.educationApp.entity.StudyContentResponse;
import com.brirezo.educationApp.entity.SubmitRequest;
import com.brirezo.educationApp.entity.TodayStudyResponse;
import com.brirezo.educationApp.entity.UndoCaseResponse;
import com.brirezo.educationApp.entity.UserInfoResponse;
import com.brirezo.educationApp.entity.WholeTargetResponse;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Body;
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

    /**
     * The only call without a token header; phone and password travel as form fields.
     */
    @FormUrlEncoded
    @POST("user/login")
    Flowable<LoginResponse> userLogin(@Field("phone") String phone, @Field("password") String password);

    /**
     * Whole-target figures for the token's user.
     */
    @GET("target/whole")
    Flowable<WholeTargetResponse> getWholeTarget(@Header("token") String token);

    /**
     * Department-level target figures.
     */
    @GET("target/department")
    Flowable<DepartmentTargetResponse> getDepartmentTarget(@Header("token") String token);

    /** Unclosed cases of the user's court older than 3 years. */
    @GET("target/undoCase/all")
    Flowable<UndoCaseResponse> getAllUndoCase(@Header("token") String token);

    /** Unclosed cases of the user's court older than 12 months. */
    @GET("target/undoCase/court")
    Flowable<UndoCaseResponse> getCourtUndoCase(@Header("token") String token);

    /**
     * The item's id goes as the id query parameter, e.g. news/detail?id=7.
     */
    @GET("news/detail")
    Flowable<NewsDetailResponse> getNewsDetail(@Header("token") String token, @Query("id") int id);

    /**
     * Same shape as getNewsDetail but for study content.
     */
    @GET("study/detail")
    Flowable<StudyContentResponse> getStudyDetail(@Header("token") String token, @Query("id") int id);

    /** type 1 news, 2 study */
    @FormUrlEncoded
    @POST("score/add")
    Flowable<BaseResponse> addScore(@Header("token") String token, @Field("type") int type, @Field("id") int id);

    /**
     * Courts that InfoParentFragment shows as tabs via GetClassPresenter.
     */
    @GET("court/list")
    Flowable<CourtListResponse> getCourtList(@Header("token") String token);

    /**
     * Banners for one court, chosen by courtId.
     */
    @GET("banner/list")
    Flowable<BannerListResponse> getBannerList(@Header("token") String token, @Query("courtId") int courtId);

    /**
     * Paged news for one court: pageNum and pageSize are passed through unchanged, e.g.
     * pageNum=2&pageSize=10.
     */
    @GET("news/list")
    Flowable<InfoListResponse> getInfoList(@Header("token") String token, @Query("courtId") int courtId,
                                           @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Today's study items.
     */
    @GET("study/today")
    Flowable<TodayStudyResponse> getTodayStudyInfo(@Header("token") String token);

    /**
     * Earlier study items, paged like the news list.
     */
    @GET("study/history")
    Flowable<HistoryStudyResponse> getHistoryStudyInfo(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Both passwords go as form fields; the server's verdict arrives in the BaseResponse.
     */
    @FormUrlEncoded
    @POST("user/changePassword")
    Flowable<BaseResponse> changePassword(@Header("token") String token, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * Paged log of the user's points.
     */
    @GET("user/pointsLog")
    Flowable<ScoreLogsResponse> getScoreLogs(@Header("token") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The logged-in user's profile.
     */
    @GET("user/info")
    Flowable<UserInfoResponse> getUserInfo(@Header("token") String token);

    /**
     * Ranking data, read into AnalysisDataResponse.
     */
    @GET("user/rank")
    Flowable<AnalysisDataResponse> getAnalysisData(@Header("token") String token);

    /**
     * Free-text feedback in the content form field.
     */
    @FormUrlEncoded
    @POST("user/suggestion")
    Flowable<BaseResponse> submitSuggestion(@Header("token") String token, @Field("content") String content);

    // type 1 daily test, 2 daily practice
    @GET("question/list")
    Flowable<QuestionListResponse> getQuestionList(@Header("token") String token, @Query("type") int type,
                                                   @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * One set of daily test questions.
     */
    @GET("question/test")
    Flowable<QuestionResponse> getTestQuestion(@Header("token") String token);

    /**
     * One set of daily practice questions.
     */
    @GET("question/practise")
    Flowable<QuestionResponse> getPractiseQuestion(@Header("token") String token);

    /**
     * Questions of one earlier activity, selected by activityId.
     */
    @GET("question/detail")
    Flowable<QuestionResponse> getQuestionDetail(@Header("token") String token, @Query("activityId") int activityId);

    /**
     * The list is serialized as a JSON array by the Gson converter registered in Api.
     */
    @POST("question/submit")
    Flowable<AnswerQuestionResponse> submitAnswer(@Header("token") String token, @Body List<SubmitRequest.questionBean> answers);

    /**
     * Result of one submitted set; AnswerResultPresenter passes type and id straight through.
     */
    @GET("question/result")
    Flowable<AnswerResultResponse> getAnswerResult(@Header("token") String token, @Query("type") int type, @Query("id") int id);
}
