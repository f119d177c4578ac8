package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.Toast
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class ArticleDetailActivity : ActivityBase(), MobileSubmitListener {
    private var current_index = 0
    private var mFeedList: ArrayList<Doc>? = ArrayList()
    private val items: Array<CharSequence>? = null
    private var mSubCategory: SubCategory? = null
    private var mHomeJSON: RootJsonCategory? = null
    private var subUrl: String? = ""
    private var type: String? = null

    private var title: String? = ""
    private var related_sub_label: String = ""
    private var sub_label_en: String = ""

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putBoolean("issend", false)
    }

    private fun sengGA4ScreenView(context: Context) {
        // The screen view is sent only when the last recorded screen view is not already
        // "detail_screen", so repeated calls while on this screen do not send duplicates.
        if (!Constants.lastscreenview.equals("detail_screen", true)) {
            val bundle = Bundle()
            bundle.putString("screen_name", "detail_screen")
            bundle.putString("screen_class", javaClass.name)
            bundle.putString("screen_Type", "detail")

            var title: String? = ""
            bundle.putString("word_count", "na")

            // Each field has its own try/catch, so a null feed list or an out-of-range
            // current_index replaces only that field with "na" while the rest of the bundle is
            // still sent.
            try {
                bundle.putString("publish_date",
                    Helper.convertDateforGa4(mFeedList!![current_index].PUBLISH_DATE))
            }catch (e: Exception){
                bundle.putString("publish_date", "na")
            }

            bundle.putString("update_date", "na")


            try {
                bundle.putString("category",
                    Helper.validatedata(mSubCategory?.subLabelEn)
                        .lowercase(Locale.getDefault()))
            }catch (e: Exception){
                bundle.putString("category", "na")
            }

            try {
                bundle.putString("author", Helper.validatedata(mFeedList!![current_index].AUTHOR))
            }catch (e: Exception){
                bundle.putString("author", "na")
            }

            bundle.putString("sub_category", "na")

            try {
                title = mFeedList!![current_index].TITLE
                // Titles are cut to their first 99 characters, so a 150-character title is sent as
                // characters 0 to 98.
                if (Helper.validatedata(title).length > 99) {
                    title = Helper.validatedata(title).substring(0, 99)
                    bundle.putString("content_title", title)
                } else {
                    bundle.putString("content_title", Helper.validatedata(title))
                }
            }catch (e: Exception){
                bundle.putString("content_title", "na")
            }


            bundle.putString("select_type", "article")
            try {
                bundle.putString("story_id", Helper.validatedata(mFeedList!![current_index].ID))
            }catch (e: Exception){
                bundle.putString("story_id", "na")
            }

            Helper.sendGA4DefaultScreenView(context, bundle, true)
        }
    }

    private fun sendGA4Event(
        title: String?,
        section_name: String?,
        sub_category: String?,
        category: String?,
        select_type: String?,
        publish_date: String?,
        update_date: String?,
        screen_Type: String?,
        author: String?,
        story_id: String?,
    ) {
        val bundle = Bundle()
        var title = title
        // Same 99-character cap as the screen view, applied to the validated title.
        if (Helper.validatedata(title)!!.length > 99) {
            title = Helper.validatedata(title)!!.substring(0, 99)
            bundle.putString("content_title", title)
        } else {
            bundle.putString("content_title", Helper.validatedata(title))
        }
        // section_name must be non-null; a null throws here, and nothing in this method catches
        // it.
        bundle.putString("section_name", section_name!!.lowercase(Locale.getDefault()))

        // When category and sub_category validate to the same value, "na" is sent instead of
        // repeating the category.
        if (Helper.validatedata(category) == Helper.validatedata(sub_category)) {
            bundle.putString("sub_category", "na")
        } else {
            bundle.putString("sub_category",
                Helper.validatedata(sub_category)!!.lowercase(Locale.getDefault()))
        }
        bundle.putString("category", Helper.validatedata(category)!!.lowercase(Locale.getDefault()))
        bundle.putString("select_type", select_type)


        bundle.putString("publish_date", Helper.convertDateforGa4(publish_date))
        bundle.putString("update_date", update_date)
        bundle.putString("screen_Type", screen_Type)
        // author must be non-null; a null throws here.
        bundle.putString("author", author!!.lowercase(Locale.getDefault()))

        bundle.putString("story_id", story_id)
        Helper.sendGA4ScreenEvent(this, bundle, "content_click")
    }

    private fun sendGA4Eventshare(
        title: String?,
        publish_date: String?,
        author: String?,
        story_id: String?,
        ctatext: String?,
    ) {
        // The category falls back to "na" when empty, and the Hindi quiz label is mapped to "Daily
        // Quiz".
        var cat = related_sub_label
        if (cat.isNullOrEmpty()) {
            cat = "na"
        }else if (cat == "डेली क्विज") {
            cat = "Daily Quiz"
        }
        try {
            // A non-empty sub_label_en always overrides the category chosen above.
            if (sub_label_en.isNotEmpty()) {
                cat = sub_label_en
            }
        }catch (e: Exception){}

        val bundle = Bundle()
        bundle.putString("cta_text", ctatext)
        bundle.putString("screen_Type", "detail")
        bundle.putString("content_title", Helper.validatedata(title))
        bundle.putString("sub_category", "na")
        bundle.putString("category", Helper.validatedata(cat))
        bundle.putString("publish_date", Helper.convertDateforGa4(publish_date))
        bundle.putString("update_date", "na")
        bundle.putString("author", Helper.validatedata(author))

        bundle.putString("story_id", story_id)
        bundle.putString("select_type", "article")

        Helper.sendGA4ScreenEvent(this, bundle, "content_icon_interaction")
    }

    // Loads the full article body and then adds/removes it as a bookmark.
    private fun getArticledataBody(bean: Doc, model: Login, str_imagepath: String) {
        try {
            // With no connection, a toast is shown and no request is built.
            if (!Utils.isInternetAvailable(this@ArticleDetailActivity)) {
                Toast.makeText(this@ArticleDetailActivity, R.string.no_internet, Toast.LENGTH_SHORT)
                    .show()
                return
            } else {
                // Only "ca_baseurl" and "jagrantv_baseurl" (matched case-insensitively) produce a
                // service. Any other domain, or a missing base URL, leaves it null, and the
                // request below is then skipped without any message.
                val networkService: NetworkService? =
                    if (mSubCategory?.urlDomain?.lowercase(Locale.getDefault()) == "ca_baseurl") {
                        val baseurl: String? = mHomeJSON?.items?.baseUrlCA
                        if (baseurl != null) {
                            RestHttpApiClient
                                .getClient(baseurl)!!
                                .create(NetworkService::class.java)
                        } else {
                            null
                        }
                    } else {
                        val baseurl: String? =
                            if (mSubCategory?.urlDomain?.lowercase(Locale.getDefault()) == "jagrantv_baseurl") {
                                mHomeJSON?.items?.baseUrljagrantv
                            } else null
                        if (baseurl != null) {
                            RestHttpApiClient
                                .getClient(baseurl)!!
                                .create(NetworkService::class.java)
                        } else {
                            null
                        }
                    }


                try {
                    // subUrl is set only for the "slider" and "bookmark" design types with a
                    // non-empty feed. Otherwise it keeps its previous value, which starts as ""
                    // and leads to the try_again toast.
                    if (mSubCategory?.designType != null && !mSubCategory?.designType.isNullOrEmpty() && mFeedList != null && mFeedList!!.isNotEmpty()) {

                        if (mSubCategory?.designType?.lowercase(Locale.getDefault()) == "slider" || mSubCategory?.designType?.lowercase(
                                Locale.getDefault()) == "bookmark") {
                            var urlDetail: String? = null

                            // The GK detail URL is used when the current doc is of type "gk" or
                            // the screen type is "gkbycategory". Either URL falls back to its
                            // constant when the home JSON gives none.
                            if (mFeedList!![current_index].type == "gk" || type?.toString() == "gkbycategory") {
                                val mURL = mHomeJSON?.items?.url_detail_gk
                                if (mURL.isNullOrEmpty()) {
                                    urlDetail = Constants.DETAIL_URL_GK
                                } else {
                                    urlDetail = mURL
                                }
                            } else {
                                val mURL = mHomeJSON?.items?.url_detail_ca
                                if (mURL.isNullOrEmpty()) {
                                    urlDetail = Constants.DETAIL_URL_CA
                                } else {
                                    urlDetail = mURL
                                }
                            }
                            subUrl = urlDetail
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!subUrl.isNullOrEmpty()) {
                    val path: String?
                    if (Helper.getIntValueFromPrefs(this@ArticleDetailActivity,
                            "preferred_language")
                        == Constants.KEY_LANG_ENGLISH) {
                        // The article ID is appended directly after subUrl, followed by "&lang="
                        // and the preferred language. Any language other than English requests
                        // Hindi.
                        path = subUrl + mFeedList!![current_index].ID + "&lang=" + Constants.KEY_LANG_ENGLISH
                    } else {
                        path = subUrl + mFeedList!![current_index].ID + "&lang=" + Constants.KEY_LANG_Hindi
                    }

                    val call: Observable<MainResponse>? = networkService?.getFeedData(path)
                    if (call != null) {
                        // The request runs on the IO scheduler, and results arrive on the main
                        // thread so the toasts below can be shown.
                        call
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {

                            }
                            .doOnComplete {

                            }
                            .doOnError {
                                // This toast shows first; the error is then passed on to the error
                                // handler given to subscribe.
                                Toast.makeText(this@ArticleDetailActivity,
                                    R.string.someerror,
                                    Toast.LENGTH_SHORT).show()
                            }
                            .subscribe(
                                { mainresponse ->
                                    try {
                                        if (mainresponse?.responseData != null
                                            && mainresponse.responseData.docs != null
                                            && mainresponse.responseData.docs!!.isNotEmpty()
                                            && mainresponse.responseData.docs != null) {
                                            // The body and publish date come from the first
                                            // fetched doc, and every other field comes from the
                                            // bean. Any null among the asserted values throws, is
                                            // caught below and only printed, so no bookmark change
                                            // happens and no toast appears.
                                            val provider: ArticleBookmarkAddRequest =
                                                ArticleBookmarkAddRequest(
                                                    "article_doc_type",
                                                    model.getmEmail(),
                                                    model.userID!!,
                                                    bean.ID,
                                                    bean.LANGUAGE_ID!!,
                                                    str_imagepath,
                                                    bean.TITLE!!,
                                                    type!!,
                                                    bean.SUMMARY!!,
                                                    mainresponse.responseData.docs!![0].BODY!!,
                                                    mainresponse.responseData.docs!![0].PUBLISH_DATE!!,
                                                    bean.AUTHOR!!)

                                            // The bookmark is added or removed only after the full
                                            // body has been fetched.
                                            addremoveArticleBookmarkDetails(provider, model)
                                        } else {
                                            Toast.makeText(this@ArticleDetailActivity,
                                                R.string.someerror, Toast.LENGTH_SHORT).show()
                                        }
                                    }catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }, ProviderUtitlity.onErrorLogAndRethrow())
                    }
                } else {
                    Toast.makeText(this@ArticleDetailActivity, R.string.try_again, Toast.LENGTH_SHORT).show()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
