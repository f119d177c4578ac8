package com.landevia.zalrira.android.activity.article

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.DataConstant
import com.landevia.zalrira.android.activity.utility.Helper
import java.io.File
import java.nio.file.Files

/** Test data and the steps the app takes before a detail screen opens (home JSON, language, list). */
object ArticleTestSupport {
    const val EMAIL = "reader@example.org"

    /** A data folder: the sample home JSON, two English current-affairs and two G.K. articles, none with a quiz. */
    fun dataDir(): File {
        val dir = Files.createTempDirectory("feed-data").toFile()
        File("stubs/feed-data/home.json").copyTo(File(dir, "home.json"))
        File(dir, "articles.json").writeText(
            """[
            {"ID":"2001","LANGUAGE_ID":"1","type":"ca","sections":["current-affairs"],"PUBLISH_DATE":"2024-06-02T10:00:00Z",
             "TITLE":"Cabinet clears river link plan","SUMMARY":"Two rivers will be linked.","BODY":"<p>The river link plan was cleared.</p>",
             "URL_TITLE":"river-link-plan","AUTHOR":"Test Desk","THUMBNAIL_PATH":"","PATH":""},
            {"ID":"2002","LANGUAGE_ID":"1","type":"ca","sections":["current-affairs"],"PUBLISH_DATE":"2024-06-01T10:00:00Z",
             "TITLE":"New wildlife sanctuary declared","SUMMARY":"A forest becomes a sanctuary.","BODY":"<p>Sanctuary body text from the server.</p>",
             "URL_TITLE":"wildlife-sanctuary","AUTHOR":"Test Desk","THUMBNAIL_PATH":"","PATH":""},
            {"ID":"3001","LANGUAGE_ID":"1","type":"gk","sections":["gk"],"PUBLISH_DATE":"2024-05-02T10:00:00Z",
             "TITLE":"Longest rivers of Asia","SUMMARY":"A list.","BODY":"<p>Rivers.</p>","URL_TITLE":"gk-rivers","AUTHOR":"Test Desk"},
            {"ID":"3002","LANGUAGE_ID":"1","type":"gk","sections":["gk"],"PUBLISH_DATE":"2024-05-01T10:00:00Z",
             "TITLE":"Highest peaks of Africa","SUMMARY":"A list.","BODY":"<p>Peaks.</p>","URL_TITLE":"gk-peaks","AUTHOR":"Test Desk"}
            ]"""
        )
        return dir
    }

    /** What the home screen does first: English chosen, the home JSON read from the feed and kept. */
    fun loadHome(context: Context): RootJsonCategory {
        Helper.saveIntValueInPrefs(context, "preferred_language", Constants.KEY_LANG_ENGLISH)
        val home = RestHttpApiClient.getClient(DataConstant.baseUrl).create(NetworkService::class.java)
            .getHomeFeed(DataConstant.homeFeedString).blockingFirst()
        caapplication.getInstance().mHomeJsonFile = home
        Helper.savejsonfile(context, Gson().toJson(home), "homejsonnew_ver1.txt")
        return home
    }

    /** The current-affairs section of the home JSON (the C.A. tab's listing). */
    fun caSection(home: RootJsonCategory): SubCategory =
        home.items!!.appCategorys!!.flatMap { it.sub ?: emptyList() }
            .first { it.designType == "listing" && it.type == "ca" }

    /** The section's article list, as the list screen reads it. */
    fun sectionDocs(home: RootJsonCategory, sub: SubCategory): ArrayList<Doc> =
        RestHttpApiClient.getClient(home.items!!.baseUrlCA).create(NetworkService::class.java)
            .getFeedData(sub.subKey + "&start=0&lang=1").blockingFirst().responseData.docs!!

    /** The intent AurPadheyListAdapter sends for a tap on row [position], with DetailPageList filled as it does. */
    fun detailIntent(context: Context, home: RootJsonCategory, sub: SubCategory, docs: ArrayList<Doc>, position: Int): Intent {
        DetailPageList.getInstance().setDocs(docs)
        val intent = Intent(context, ArticleDetailActivity::class.java)
        intent.putExtra("related_sub_label", sub.subLabel)
        intent.putExtra("sub_label_en", sub.subLabelEn)
        intent.putExtra("type", sub.type)
        intent.putExtra("clickPostion", position)
        DetailPageList.getInstance().setmSubcategory(Gson().toJson(sub))
        DetailPageList.getInstance().setmCategory(home.items!!.appCategorys!!.first { it.sub?.contains(sub) == true })
        DetailPageList.getInstance().setSubbutton(null)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return intent
    }

    /**
     * Signs in the way LoginActivity does when opened with [loginIntent] (the intent a login-gated screen sent):
     * the Google button, then the sign-in stand-in's result for [EMAIL]. Returns once the login is stored.
     */
    fun signIn(feed: FeedServerRule, loginIntent: Intent) {
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
        login.findViewById<View>(R.id.btn_google_signin).performClick()
        val signIn = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK,
            GoogleSignIn.resultIntentFor(EMAIL, "Reader", "uid-reader", "token-reader"))
        feed.waitFor { Helper.getStringValuefromPrefs(login, Constants.LOGIN_USER_DATA)?.contains(EMAIL) == true }
    }

    /** Visible texts of a screen. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
