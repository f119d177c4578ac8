/*
 * Declares Retrofit endpoints for quiz, payment, login, video and feed data. Each method takes its
 * full address through @Url, so one client can reach a different host or path on every call.
 * Nearly every method returns a Retrofit Call, which does nothing until it is enqueued, for
 * example by NetworkCallHandler.callToServerForData. That handler passes a non-null body to
 * onResponse, and passes a null body or a transport error to onFailure, each with the caller's
 * responseCode. quizList instead returns an RxJava Single.
 */
package com.landevia.zalrira.android.activity.data.retrofit

import com.zalrira.jagrantv.model.home_json.VideoHomeResponse
import com.zalrira.jagrantv.model.home_json.videodetails.VideosListResponse
import com.landevia.zalrira.android.activity.data.model.LoginResponse
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.model.QuizPayuHash
import com.landevia.zalrira.android.activity.data.model.payu.PayuHash
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.data.model.quiz.QuizContentDetail
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem
import com.landevia.zalrira.android.activity.data.model.quizcontest.ClaimProfileResponse
import com.landevia.zalrira.android.activity.data.model.quizcontest.QuizContestRoot
import com.landevia.zalrira.android.activity.data.model.quizcontest.QuizResultResponse
import com.landevia.zalrira.android.activity.data.model.quizcontest.QuizStatus

import io.reactivex.Single

import java.util.HashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiInterface {

    @GET
    fun getQuizListData(@Url url: String): Call<List<QuizListItem>>

    @GET
    fun getQuizContestQuestion(@Url url: String): Call<QuizContestRoot>

    @FormUrlEncoded
    @POST
    fun payuPaymentStart(@FieldMap params: Map<String, String?>, @Url url: String): Call<String?>

    /**
     * The same hash request, read as the PayuHash object (payu/Payment.kt).
     */
    @FormUrlEncoded
    @POST
    fun payuPaymentStartHash(@FieldMap params: Map<String, String?>, @Url url: String): Call<PayuHash>

    @FormUrlEncoded
    @POST
    fun getPaymentStatus(@FieldMap params: HashMap<String, String>, @Url url: String): Call<JSONObject>

    @GET
    fun getQuizStatus(@Url url: String): Call<List<QuizStatus>>

    /**
     * Values of type Any become form text through Retrofit's string conversion, which by default
     * is toString, so an Int 5 is sent as the field value 5.
     */
    @FormUrlEncoded
    @POST
    fun getQuizPaymentStatus(@FieldMap params: HashMap<String, Any>, @Url url: String): Call<JSONObject>

    @FormUrlEncoded
    @POST
    fun payuQuizPaymentStart(@FieldMap params: HashMap<String, Any>, @Url url: String): Call<QuizPayuHash>

    @GET
    fun getDocs(@Url url: String): Call<VideosListResponse>

    @GET
    fun getQuizContentDetails(@Url url: String): Call<List<QuizContentDetail?>?>

    @FormUrlEncoded
    @POST
    fun sendClaimProfile(@Url url: String,
                         @FieldMap formMap: HashMap<String, String>): Call<List<ClaimProfileResponse>>

    @FormUrlEncoded
    @POST
    fun getPaymentStatusBody(@Field("email") email: String?,
                             @Field("status") status: String,
                             @Field("sync") sync: String,
                             @Field("fbid") fbid: String?,
                             @Field("appname") appname: String,
                             @Url url: String?): Call<PaymentResponse>

    /**
     * Unlike the form methods, formMap entries are appended to the URL as query parameters. The
     * Single emits one parsed list, or an error, once it is subscribed.
     */
    @GET
    fun quizList(@Url url: String,
                 @QueryMap formMap: HashMap<String, String>): Single<List<QuizResultResponse>>


    @GET
    fun getHomeVideosResponseJson(@Url url: String): Call<VideoHomeResponse>

    @FormUrlEncoded
    @POST
    fun quizLogin(@Url url: String, @FieldMap formMap: HashMap<String, String>): Call<List<LoginResponse>>


    @GET
    fun getHomeFeedData(@Url url: String): Call<MainResponse>

    @GET
    fun callFollowApi(@Url url: String): Call<String>
}
