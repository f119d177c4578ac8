package com.landevia.zalrira.android.activity.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.Toast
import com.clevertap.android.sdk.PushPermissionResponseListener
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.IntertitialAdsIsLoaded
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.QuizBookmark
import com.landevia.zalrira.android.activity.data.model.QuizBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityMainBinding
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.Utils
import com.renrivex.opensdk.AdListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class MainActivity : ActivityBase(), MobileSubmitListener, AdListener, IntertitialAdsIsLoaded,
    PushPermissionResponseListener {
    lateinit var binding: ActivityMainBinding

    companion object {
        /**
         * This is shared by all instances and supplies both the base URL and the add-bookmark path
         * read below.
         */
        var mHomeJSON: RootJsonCategory? = null

    }


    private var docArrayList: ArrayList<Doc>? = null

    private var docQuizBookmarkList: ArrayList<QuizBookmark>? = null


    // Uploads the locally stored article bookmarks one by one, then the quiz bookmarks,
    // and finally saves the bookmarks to file.
    @SuppressLint("CheckResult")
    fun callforAddBookmark(model: Login, position: Int, doc_type: String) {
        // When offline, nothing is uploaded and the progress bar is hidden at once.
        if (!Utils.isInternetAvailable(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            binding.llProgressBarBookmark?.visibility = View.GONE
            return
        }
        var networkService: NetworkService? = null
        // The service is built only when the home config supplies a test-champion base URL.
        // Without it, no request is made and nothing else in this method runs.
        if (mHomeJSON?.items?.base_url_testchampion != null) {
            networkService =
                RestHttpApiClient.getClient(mHomeJSON!!.items!!.base_url_testchampion!!)
                    .create(NetworkService::class.java)
        }
        val doc: Doc?
        var main_thumnail_image: String = ""
        val type: String
        val selectedLanGuageId_Main: String?
        var bookmarkSuccessObservable: Observable<BookmarkSuccess?>? = null
        var addedBookmarkURL = ""
        if (networkService != null) {
            if (doc_type == "article_doc_type") {

                // The `!!` on the size throws if the article list is null. Once the position
                // passes the last article, the quiz upload starts instead.
                if (position < docArrayList?.size!!) {
                    doc = docArrayList!![position]
                    // The thumbnail is taken from THUMBNAIL_PATH when it is hosted on
                    // img.jagranjosh.com, otherwise from PATH under the same rule, and stays empty
                    // if neither matches.
                    if (doc!!.THUMBNAIL_PATH!!.contains("img.jagranjosh.com")) {
                        main_thumnail_image = doc.THUMBNAIL_PATH!!
                    } else if (doc.PATH!!.contains("img.jagranjosh.com")) {
                        main_thumnail_image = doc.PATH!!
                    }

                    // With no stored type, "gk" is used when URL_TITLE or SHARE_URL contains
                    // "general-knowledge" in any case, and "ca" otherwise.
                    if (doc.type.isNullOrEmpty()) {
                        val Url_title = doc.URL_TITLE
                        if (Url_title!!.lowercase(Locale.getDefault()).contains("general-knowledge")) {
                            type = "gk"
                        } else {
                            if (doc.SHARE_URL!!.lowercase(Locale.getDefault())
                                    .contains("general-knowledge"))
                                type = "gk"
                            else
                                type = "ca"
                        }
                    } else {
                        type = doc.type!!
                    }


                    // Only "1" or "2" are accepted as stored IDs, but both branches end with the
                    // preferred language. For example, "1" becomes "2" when the preference is 2,
                    // and "5" becomes the preference too. The doc in the list is changed in place.
                    if (!doc.LANGUAGE_ID.isNullOrEmpty() && (doc.LANGUAGE_ID == "1" || doc.LANGUAGE_ID == "2")) {

                        if (!doc.LANGUAGE_ID.equals(Helper.getIntValueFromPrefs(this, "preferred_language").toString())) {
                            doc.LANGUAGE_ID = Helper.getIntValueFromPrefs(this, "preferred_language").toString()
                        }
                    } else {
                        doc.LANGUAGE_ID = Helper.getIntValueFromPrefs(this, "preferred_language").toString() + ""
                    }
                    // This is null when the login has no email, and Gson then serialises it as
                    // "null".
                    val model1 = model.getmEmail()?.let {
                        ArticleBookmarkAddRequest(
                            "article_doc_type",
                            it,
                            model.userID!!,
                            doc.ID!!,
                            doc.LANGUAGE_ID!!,
                            main_thumnail_image,
                            doc.TITLE!!,
                            type,
                            doc.SUMMARY!!,
                            doc.BODY!!,
                            doc.PUBLISH_DATE!!, doc.AUTHOR!!
                        )
                    }


                    // Without a configured add-bookmark path, the request is sent with an empty
                    // path.
                    if (!mHomeJSON?.items?.add_bookmark.isNullOrEmpty()) {
                        addedBookmarkURL = mHomeJSON!!.items!!.add_bookmark!!
                    }

                    val gson = Gson()
                    val jsonOfferSubmitModel = gson.toJson(model1)
                    if (networkService != null) {
                        bookmarkSuccessObservable = networkService.addBookmark(addedBookmarkURL, jsonOfferSubmitModel)
                    }
                    if (bookmarkSuccessObservable != null) {
                        bookmarkSuccessObservable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { disposable: Disposable? -> }
                            .doOnComplete { }
                            .doOnError { throwable: Throwable? -> }
                            .subscribe({ addBookmark: BookmarkSuccess? ->

                                try {
                                    // Only a reply whose message contains "Successfully" moves on
                                    // to the next article. Any other reply or an error ends the
                                    // chain here.
                                    if (addBookmark != null && addBookmark.message != null && !addBookmark.message!!.isEmpty() && addBookmark.message!!.contains("Successfully")) {
                                        callforAddBookmark(model, position + 1, "article_doc_type")
                                    }
                                } catch (e: Exception) {
                                    binding.llProgressBarBookmark?.visibility = View.GONE
                                }
                            }, { throwable: Throwable ->
                            })
                    }
                } else {
                    // Quiz bookmarks always start at index 0 once every article has been sent.
                    callforAddBookmark(model, 0, "quiz_doc_type")
                }
            } else if (doc_type == "quiz_doc_type") {
                var bookmarkSuccessObservableQuiz: Observable<BookmarkSuccess?>? = null
                if (position < docQuizBookmarkList?.size!!) {
                    val bookmark = docQuizBookmarkList!![position]
                    // This follows the same language rule as articles, but the stored quiz
                    // bookmark is left unchanged.
                    if (bookmark.LANGUAGE_ID != null && !bookmark.LANGUAGE_ID!!.isEmpty() && (bookmark.LANGUAGE_ID == "1" || bookmark.LANGUAGE_ID == "2")) {
                        if (!bookmark.LANGUAGE_ID!!.equals(Helper.getIntValueFromPrefs(this, "preferred_language").toString())) {
                            selectedLanGuageId_Main = Helper.getIntValueFromPrefs(this, "preferred_language").toString()
                        } else {
                            selectedLanGuageId_Main = bookmark.LANGUAGE_ID
                        }
                    } else {
                        selectedLanGuageId_Main = Helper.getIntValueFromPrefs(this, "preferred_language").toString()
                    }
                    // This is null when either the email or the EXPLANATION is missing.
                    val model1 = model.getmEmail()?.let { email ->
                        bookmark.EXPLANATION?.let { explanation ->
                            QuizBookmarkAddRequest(
                                "quiz_doc_type",
                                email,
                                explanation,
                                model.userID!!,
                                bookmark.ID!!,
                                selectedLanGuageId_Main,
                                bookmark.QUESTION_TEXT,
                                bookmark.QUIZ_CORRECT_ANSWER,
                                bookmark.QUIZ_ID
                            )
                        }
                    }

                    if (!mHomeJSON?.items?.add_bookmark.isNullOrEmpty()) {
                        addedBookmarkURL = mHomeJSON!!.items!!.add_bookmark!!
                    }
                    val gson = Gson()
                    val jsonOfferSubmitModel = gson.toJson(model1)
                    if (networkService != null) {
                        bookmarkSuccessObservableQuiz = networkService.addBookmark(addedBookmarkURL, jsonOfferSubmitModel)
                    }
                    if (bookmarkSuccessObservableQuiz != null) {
                        bookmarkSuccessObservableQuiz.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { disposable: Disposable? -> }
                            .doOnComplete { }
                            .doOnError { throwable: Throwable? -> }
                            .subscribe({ addBookmark: BookmarkSuccess? ->
                                if (addBookmark != null) {

                                    try {
                                        // A quiz reply must also contain "Successfully" to
                                        // advance. A null reply or an error leaves the chain
                                        // stopped.
                                        if (addBookmark.message != null && !addBookmark.message!!.isEmpty() && addBookmark.message!!.contains("Successfully")) {
                                            callforAddBookmark(model, position + 1, "quiz_doc_type")
                                        }
                                    } catch (e: Exception) {
                                        binding.llProgressBarBookmark?.visibility = View.GONE
                                    }
                                }
                            }, { throwable: Throwable ->
                            })
                    }
                } else {

                    // This is reached only after the last quiz bookmark was accepted, or when the
                    // quiz list is empty. So the file save runs after every upload in the chain.
                    binding.llProgressBarBookmark?.visibility = View.GONE

                    saveBookmarkstoFile()
                }
            }
        }
    } // callforAddBookmark

}
