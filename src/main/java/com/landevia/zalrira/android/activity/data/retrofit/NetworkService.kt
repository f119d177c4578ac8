/*
 * Declares a second set of Retrofit endpoints, for epaper, notification, quiz, bookmark, profile,
 * web story, subscription and ebook data, again with every address passed through @Url. Most
 * methods return an RxJava Observable, which sends the request only on subscription and emits the
 * single parsed body before completing. The JSON bookmark calls return a Call instead, which must
 * be enqueued or executed. getQuizListData repeats the ApiInterface endpoint, but in Observable
 * form.
 */
package com.landevia.zalrira.android.activity.data.retrofit

import com.landevia.zalrira.android.activity.data.model.AllBookmarkOnlineData
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import com.landevia.zalrira.android.activity.data.model.EbookData
import com.landevia.zalrira.android.activity.data.model.EpaperEdition
import com.landevia.zalrira.android.activity.data.model.GetBookmarkData
import com.landevia.zalrira.android.activity.data.model.ItemEpaperCategory
import com.landevia.zalrira.android.activity.data.model.NotificationFeed
import com.landevia.zalrira.android.activity.data.model.QuizBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.UserProfile
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.quiz.QuizItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizSubjectItem
import com.landevia.zalrira.android.activity.data.model.quizcontest.LiveQuizJson
import com.landevia.zalrira.android.activity.data.model.subscition.FrequentAskedQuestionLIstDataModel
import com.landevia.zalrira.android.activity.data.model.subscition.SubscriptionListData
import com.landevia.zalrira.android.activity.data.model.webstory.WebStoryCategoryDataModel
import com.landevia.zalrira.android.activity.data.model.webstory.WebStoryDataModel

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface NetworkService {


    @GET
    fun getEpaperListFeed(@Url url: String): Observable<ArrayList<EpaperEdition>>

    @GET
    fun getEpaperCategoryFeed(@Url url: String): Observable<ItemEpaperCategory>

    @GET
    fun getNotificationListFeed(@Url url: String): Observable<ArrayList<NotificationFeed.NotificationData>>

    @GET
    fun getQuizListData(@Url url: String): Observable<List<QuizListItem>>

    @GET
    fun getQuizSubjectData(@Url url: String): Observable<List<QuizSubjectItem>>

    @GET
    fun getQuizData(@Url url: String): Observable<QuizItem>

    /**
     * The whole bookmark payload travels as one form field named bookmark. A null bookmarkObj
     * drops that field, so the form body is sent with no fields.
     */
    @FormUrlEncoded
    @POST
    fun getBookmarkArticle(@Url url: String?, @Field("bookmark") bookmarkObj: String?): Observable<ArticleBookmarkListResponse>

    @FormUrlEncoded
    @POST
    fun getBookmarkQuizzes(@Url url: String?, @Field("bookmark") quizBookmark: String?): Observable<QuizBookmarkListResponse>

    @Headers("Content-Type: application/json")
    @POST("")
    fun getbookmarkArticleonline(@Url url: String?,
                                 @Body body: RequestBody): Call<AllBookmarkOnlineData>

    @Headers("Content-Type: application/json")
    @POST("")
    fun getbookmarkArticle1(@Url url: String?,
                            @Body body: RequestBody?): Call<GetBookmarkData>

    /**
     * Form-encoded counterpart of addBookmark1: the bookmark text is sent as one field rather than
     * as a JSON body.
     */
    @FormUrlEncoded
    @POST
    fun addBookmark(@Url url: String?,
                    @Field("bookmark") body: String): Observable<BookmarkSuccess>

    @Headers("Content-Type: application/json")
    @POST("")
    fun addBookmark1(@Url url: String?, @Body data: RequestBody?): Call<BookmarkSuccess>

    @FormUrlEncoded
    @POST
    fun removeBookmark(@Url url: String?,
                       @Field("bookmark") body: String): Observable<BookmarkSuccess>

    @Headers("Content-Type: application/json")
    @POST("")
    fun deletebookmarkonline( @Url url: String?, @Body data: RequestBody?): Call<BookmarkSuccess>

    @FormUrlEncoded
    @POST
    fun getUserProfile(@Url url: String?, @Field("email") email: String?): Observable<UserProfile>

    @Headers("Content-Type: application/json")
    @POST("")
    fun removeBookmark1(@Url url: String?, @Body data: RequestBody): Call<BookmarkSuccess>

    /**
     * Sends formMap as query-string parameters of a GET rather than as a form body. A null key or
     * value is rejected when the request is built.
     */
    @GET
    fun uploadMocktestLogin (@Url url: String?, @QueryMap formMap: HashMap<String, String>): Observable<String>
    /**
     * To Download File from Server
     * @return Observable with the raw server response
     */
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Observable<Response<ResponseBody>>
    /**
     * Reads the same MainResponse model as ApiInterface.getHomeFeedData, but as a cold Observable
     * instead of a Call.
     */
    @GET
    fun getFeedData(@Url url: String) : Observable<MainResponse>

    @GET
    fun getHomeFeed(@Url url: String): Observable<RootJsonCategory>

    @GET
    fun getwebstoryCategories(@Url url: String): Observable<WebStoryCategoryDataModel>

    @GET
    fun getwebstoryData(@Url url: String): Observable<WebStoryDataModel>

    @GET
    fun getsubscriptionList(@Url url: String): Observable<SubscriptionListData>

    @GET
    fun getfrequentaskedQuestionList(@Url url: String): Observable<FrequentAskedQuestionLIstDataModel>

    @GET
    fun getLiveQuizJson(@Url url: String): Observable<LiveQuizJson>

    /**
     * As with every Observable GET here, the body is mapped to the model by the converter that the
     * Retrofit instance registers. A non-2xx status reaches the subscriber as onError rather than
     * as an emitted item.
     */
    @GET
    fun getEbookData(@Url url: String): Observable<EbookData>
}
