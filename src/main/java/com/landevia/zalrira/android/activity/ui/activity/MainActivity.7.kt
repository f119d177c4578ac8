package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.core.view.GravityCompat
import com.clevertap.android.sdk.PushPermissionResponseListener
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.IntertitialAdsIsLoaded
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.quiz.QuizItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityMainBinding
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.ExpandableListAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import com.renrivex.opensdk.AdListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainActivity : ActivityBase(),
    MobileSubmitListener,
    AdListener,
    IntertitialAdsIsLoaded,
    PushPermissionResponseListener {

    lateinit var  binding: ActivityMainBinding

    private var mLastClickTime: Long = 0
    private var model: Login? = null


    companion object {
        var mHomeJSON: RootJsonCategory? = null

        /**
         * This lives in the companion object, so it is shared by every MainActivity instance.
         */
        var mHomeList = ArrayList<Category>()

        private fun collapseOtherGroups(
            adapter: ExpandableListAdapter,
            activity: MainActivity,
            i: Int
        ) {
            // Collapses every group except i, so at most one group stays expanded.
            for (i1 in 0 until adapter.groupCount) {
                if (i1 != i) activity.binding.homeExpandListView?.collapseGroup(i1)
            }
        }

        private fun openBookmarkOrLogin(
            activity: MainActivity,
            view: View
        ) {
            activity.sendGA4Event( "header", "bookmark", "na")
            // The analytics call is wrapped so that a failure there never stops the bookmark or
            // login screen from opening.
            try {
                val customParams = HashMap<String, Any?>()
                customParams["Category"] = "Book Mark"
                customParams["Sub Category"] = "Book Mark"
                customParams["Screen Type"] = "Hamburger"
                customParams["Screen Name"] = "Hamburger Menu"
                Helper.sendEventOnCleverTap(
                    activity.applicationContext,
                    "Hamburger Menu", customParams
                )
            } catch (e: Exception) {
            }

            val mContext: Context = activity
            val userData = Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA)
            if (!userData.isNullOrEmpty()) {
                // Gson can return null, for example for the JSON text "null", so the null check
                // below is needed before reading the email.
                activity.model = Gson().fromJson(userData, Login::class.java)

                // A stored login without an email counts as logged out. The login screen is opened
                // with request code 1234 so its result can be told apart.
                if (activity.model == null || TextUtils.isEmpty(activity.model!!.getmEmail())) {
                    val loginIntent = Intent(mContext, LoginActivity::class.java)
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    loginIntent.putExtra("screentype", "mock test")
                    activity.startActivityForResult(loginIntent, 1234)
                } else {
                    val bookmarkintent = Intent(mContext, BookmarkActivity::class.java)
                    bookmarkintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    activity.startActivity(bookmarkintent)
                    // The drawer is closed only on the bookmark path. On the login paths it stays
                    // open behind the login screen.
                    activity.closeDrawer()
                }
            } else {
                val logintent = Intent(mContext, LoginActivity::class.java)
                logintent.putExtra("screentype", "mock test")
                logintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivityForResult(logintent, 1234)
            }
        }

        private fun openSettings(activity: MainActivity, view: View) {
            try {
                val customParams = HashMap<String, Any?>()
                customParams["Category"] = "Settings"
                customParams["Sub Category"] = "Settings"
                customParams["Screen Type"] = "Hamburger"
                customParams["Screen Name"] = "Hamburger Menu"
                Helper.sendEventOnCleverTap(
                    activity.applicationContext,
                    "Hamburger Menu", customParams
                )
            } catch (e: Exception) {
            }
            try {
                // Both flags are reset to false each time settings opens, so every visit starts
                // from the same state.
                Helper.setBooleanValueinPrefs(activity, Constants.SELECTED_FONT_SIZE, false)
                Helper.setBooleanValueinPrefs(activity, Constants.SELECTED_LANGUAGE, false)

                val settingintent = Intent(activity, SettingsActivity::class.java)
                settingintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(settingintent)
            } catch (e: Exception) {
            }
        }

        private fun rateTheApp(activity: MainActivity, view: View) {
            Helper.sendEventNameToGA(activity, "Rate the App", "Menu", "Ok", "")
            try {
                val customParams = HashMap<String, Any?>()
                customParams["Category"] = "Rate the App"
                customParams["Sub Category"] = "Rate the App"
                customParams["Screen Type"] = "Hamburger"
                customParams["Screen Name"] = "Hamburger Menu"
                Helper.sendEventOnCleverTap(
                    activity.applicationContext,
                    "Hamburger Menu", customParams
                )
            } catch (e: Exception) {
            }
            Helper.rateApp(activity)
        }

        private fun shareTheApp(activity: MainActivity, view: View) {
            // Ignore repeated taps within two seconds
            if (SystemClock.elapsedRealtime() - activity.mLastClickTime < 2000) {
                return
            } else {
                // elapsedRealtime is unaffected by wall-clock changes. Because mLastClickTime
                // starts at 0, the first tap always gets through once the device has been up for
                // over two seconds.
                activity.mLastClickTime = SystemClock.elapsedRealtime()
                try {
                    val customParams = HashMap<String, Any?>()
                    customParams["Category"] = "Share the App"
                    customParams["Sub Category"] = "Share the App"
                    customParams["Screen Type"] = "Hamburger"
                    customParams["Screen Name"] = "Hamburger Menu"
                    Helper.sendEventOnCleverTap(
                        activity.applicationContext,
                        "Hamburger Menu", customParams
                    )
                } catch (e: Exception) {
                }

                Helper.sendEventNameToGA(activity, "Share the App", "Menu", "Share", "")
                Helper.shareApp(activity)
            }
        }
    }

    fun closeDrawer() {
        val drawer = binding.drawerLayout
        if (drawer?.isDrawerOpen(GravityCompat.START)!!) {
            binding.drawerLayout?.closeDrawer(GravityCompat.START)
        }
    }

    fun openWebPage(
        strUrl: String?,
        label: String?,
        title: String?
    ) {
        // Connectivity is checked before the URL, so when offline the no-internet message is shown
        // even for an empty URL.
        if (Helper.isConnected(this)) {
            if (strUrl != null && !strUrl.isEmpty()) {
                val in1 = Intent(this, WebViewActivity::class.java)
                in1.putExtra("coming_4mWebview", true)
                in1.putExtra("url", strUrl)
                in1.putExtra("title", title)
                startActivity(in1)
            } else {
                Toast.makeText(this, resources?.getString(R.string.some_error), Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Toast.makeText(this, resources?.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun clickVideos(mContext: Context, category: Category) {
        val intent = Intent(mContext, VideoHomeActivity::class.java)
        intent.putExtra("sub_key", "")
        intent.putExtra("design_type", "new_videos")
        intent.putExtra("title", "Video")
        intent.putExtra("key_type", "feed")
        intent.putExtra("category", category)
        intent.putExtra("sectionname", "Video")
        mContext.startActivity(intent)
    }

    fun callfroaurpadey(
        sub_label: String,
        sub_label_en: String,
        sub_key: String,
        subCategory: SubCategory,
        category: Category,
        type: String
    ) {
        val aurPadheyIntent = Intent(this, AurPadheyActivity::class.java)
        // The subcategory, stored as JSON, and the category travel through the DetailPageList
        // singleton rather than the intent, so they must be set before the activity starts.
        DetailPageList.getInstance().setmSubcategory(Gson().toJson(subCategory))
        DetailPageList.getInstance().setmCategory(category)
        aurPadheyIntent.putExtra("sub_key", sub_key)
        aurPadheyIntent.putExtra("type", type)
        aurPadheyIntent.putExtra("sub_label", sub_label)
        aurPadheyIntent.putExtra("sub_label_en", sub_label_en)
        startActivity(aurPadheyIntent)
    }

    fun hide() {
        binding.viewLayout?.height?.let {
            // Moves the view down by its own height. show() later moves it back to 0.
            binding.viewLayout?.animate()?.translationY(it.toFloat())
                ?.setInterpolator(AccelerateInterpolator(2f))?.start()
        }
        binding.viewLayout?.setVisibility(View.GONE)
    }

    fun show() {
        // The view is made visible before the slide starts so that it is drawn while moving into
        // place.
        binding.viewLayout?.setVisibility(View.VISIBLE)
        binding.viewLayout?.animate()?.translationY(0f)?.setInterpolator(DecelerateInterpolator(2f))
            ?.start()
    }

    fun callfordownloadquiz(
        quizid: String,
        position: Int,
        title: String,
        quizlistitem: QuizListItem
    ) {
        // Checking connectivity first means no request is made and no progress bar appears while
        // offline.
        if (!Utils.isInternetAvailable(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        val quizUrl =
            if (!mHomeJSON?.items?.questionurl.isNullOrEmpty() && quizid.isNotEmpty()) {
                // The id is appended straight after the question URL and the row cap is added with
                // "&", so the stored URL must already end where the id belongs. For example, a URL
                // ending in "id=" with quizid "42" becomes "...id=42&rows=2000".
                mHomeJSON?.items?.questionurl!! + quizid + "&rows=2000"
            } else {
                ""
            }
        // This is null when baseUrlCA is absent. Then quizForInterface also stays null and the
        // chain below does nothing, with no message shown.
        val retrofitApiService =
            mHomeJSON?.items?.baseUrlCA?.let {
                RestHttpApiClient.getClient(it).create(NetworkService::class.java)
            }
        if (quizUrl.isNotEmpty()) {
            var quizForInterface: Observable<QuizItem>? = null
            if (retrofitApiService != null) {
                quizForInterface = retrofitApiService.getQuizData(quizUrl)
            }
            quizForInterface?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())?.doOnSubscribe {
                    binding.llProgressBarQuizCatList?.visibility = View.VISIBLE
                }?.doOnComplete {
                }?.doOnError {
                    binding.llProgressBarQuizCatList?.visibility = View.GONE
                }
                ?.subscribe(
                    { item: QuizItem ->
                    },
                    ProviderUtitlity.onErrorLogAndRethrow()
                )
        } else {
            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
        }
    }
}
