/*
 * Shows the user's bookmarks in a tabbed pager and deletes the ones the user has checked, through
 * network calls. onCreate builds the view binding and reads the app's home configuration. It then
 * builds the pager through bindTabData and wires the toolbar, the tab listener and the delete
 * icon. The delete icon picks a path from current_pos. The article path sends one Retrofit request
 * per entry in checked_article_list. The quiz path sends one batched RxJava request for
 * checked_quiz_list and then rewrites the locally cached quiz bookmark file. After a full success,
 * and on every resume after a pause, the pager is rebuilt. Because the adapter returns
 * POSITION_NONE, its fragments are created again.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.BookmarkDoc
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequestNew
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.QuizBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.QuizBookmarkRemoveRequest
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.ActivityBookMarkBinding
import com.landevia.zalrira.android.activity.ui.fragment.ArticleBookMarkFragment
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hosts the bookmark pager and acts as the fragment listener, so updateVisibility can show or hide
 * the shared delete icon.
 */
class BookmarkActivity : ActivityBase(), ArticleBookMarkFragment.ArticleBookMarkFragmentListener {
    private lateinit var mContext: Context
    private var tabAdapter: BookmarkTabsAdapter? = null
    /**
     * Set from selceted_tab's size in bindTabData and used only to set the pager's offscreen page
     * limit; an empty title list leaves its earlier value in place.
     */
    var noOfTabs = 0
    /**
     * Tab titles, indexed by pager position; its size is the adapter's page count, so it must be
     * filled before bindTabData runs.
     */
    var selceted_tab = ArrayList<String>()
    /**
     * Last selected tab position: 0 routes the delete icon to article removal, and any other value
     * routes it to quiz removal.
     */
    var current_pos = 0
    /**
     * App configuration holding the service base URL and the delete endpoint path; while it or its
     * base URL is null, neither delete method sends a request.
     */
    private var mHomeJSON: RootJsonCategory? = null
    /**
     * Checked article bookmarks awaiting deletion; the delete handler removes each entry only
     * after the server confirms it.
     */
    var checked_article_list = ArrayList<BookmarkDoc>()
    /**
     * Checked quiz bookmarks; the quiz delete path rewrites their LANGUAGE_ID in place, and the
     * list is cleared only after the batched removal succeeds.
     */
    var checked_quiz_list = ArrayList<BookmarkDoc>()
    var appDatabase: AppDatabase? = null
    private lateinit var binding : ActivityBookMarkBinding
    /**
     * Stays false until the first onPause, so the first onResume after onCreate does not rebuild
     * the pager a second time.
     */
    var shouldExecuteOnResume = false
    /**
     * Holds the same view as binding.ivDeleteBookmark, taken right after the binding is inflated.
     */
    var iv_delete_bookmark:ImageView? = null

    /**
     * Setup order matters: the binding must exist before any view access, mContext before
     * AppDatabase and the tab views, and the tab title before bindTabData. An exception at any
     * step skips the rest of the setup with no message.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityBookMarkBinding.inflate(layoutInflater)
            setContentView(binding.root)
            iv_delete_bookmark = binding.ivDeleteBookmark
            sengGA4ScreenView(this)
            mContext = this
            appDatabase = AppDatabase.getInstance(mContext)
            // Adds the single title that bindTabData and the adapter read for the page count and
            // page title.
            selceted_tab.add(getString(R.string.bookmark))
            // May be null; the delete methods then skip their requests instead of failing.
            mHomeJSON = caapplication.getInstance()?.getMHomeJsonFile()
            bindTabData()
            changeToolbarForBookmark()
            binding.toolbar1.rlNavigation.setOnClickListener(View.OnClickListener { onBackPressed() })
            binding.toolbar1.ivBackToolbar.setOnClickListener(View.OnClickListener { this.onBackPressed() })
            // Records the selected position and shows the delete icon only when that tab's checked
            // list has entries. For example, with two checked articles and no checked quizzes, tab
            // 0 shows the icon and tab 1 hides it.
            binding.tablayoutBookmark.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    current_pos = tab.position
                    val tab_resp = selceted_tab!![tab.getPosition()]
                    // Despite its name, this only sends analytics for the tab; it does not change
                    // the tab's view.
                    createTabItemViewSelected(tab.getPosition())
                    if (tab.position == 0) {
                        if (checked_article_list!!.isNotEmpty()) {
                            binding.ivDeleteBookmark.visibility = View.VISIBLE
                        } else {
                            binding.ivDeleteBookmark.visibility = View.GONE
                        }
                    }
                    if (tab.position == 1) {
                        if (checked_quiz_list!!.isNotEmpty()) {
                            binding.ivDeleteBookmark.visibility = View.VISIBLE
                        } else {
                            binding.ivDeleteBookmark.visibility = View.GONE
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })

            // A click with an empty list for the current tab does nothing, so a stale visible icon
            // sends no request.
            binding.ivDeleteBookmark.setOnClickListener {
                if (current_pos == 0) {
                    if (checked_article_list!!.isNotEmpty()) removeArticlebookmarks() else {}
                } else {
                    if (checked_quiz_list!!.isNotEmpty()) removeQuizbookmarks() else {}
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds an event map with a fixed screen type and name plus the given Type, and sends it
     * through Helper. Any exception is swallowed, so analytics never interrupts tab switching.
     */
    private fun sendCleverTapEvent(Type : String) {

        try {
            val clevertapMap: HashMap<String, Any> = HashMap()
            clevertapMap["Screen Type"] = "Listing"
            clevertapMap["Screen Name"] = "BookMark"
            clevertapMap["Type"] = Type
            Helper.sendEventOnCleverTap(applicationContext, "Bookmarks Listing", clevertapMap)


        } catch (ignored : Exception){}
    }

    /**
     * Sends the screen event and the custom dimension for the tab. Position 0 is labelled as
     * article bookmarks, and every other position as quiz bookmarks.
     */
    private fun createTabItemViewSelected(position: Int) {

        if(position == 0) {
            sendCleverTapEvent("Article Bookmarks")
            Helper.sendCustomDimensiontoGA(this@BookmarkActivity, "BookMark",
                "BookMark", "Article Bookmarks", "", "", "")

        }else{
            sendCleverTapEvent("Quiz Bookmarks")
            Helper.sendCustomDimensiontoGA(this@BookmarkActivity, "BookMark",
                "BookMark", "Quiz Bookmarks", "", "", "")

        }
    }

    /**
     * Clears the tab's custom view before setting the unselected layout; a position with no tab
     * makes getTabAt return null, and both calls are then skipped.
     */
    private fun createTabItemViewUnSelected(position: Int) {
        var tabPosition = binding.tablayoutBookmark.getTabAt(position)
        tabPosition?.setCustomView(null)
        tabPosition?.setCustomView(getUnSelectedTabView(position))
    }


    /**
     * Inflates with a null parent, so the root layout params from the XML are not applied; a
     * position outside selceted_tab throws IndexOutOfBoundsException.
     */
    fun getSelectedTabView(position: Int): View {
        val mInflater = LayoutInflater.from(mContext)
        val mTabActionOne = mInflater.inflate(R.layout.custom_tab_selected, null)
        val textView: TextView = mTabActionOne.findViewById(R.id.tv_tab_video_selected)
        textView.setText(selceted_tab!![position])
        return mTabActionOne
    }

    /**
     * Same as getSelectedTabView but uses the unselected layout and its text view id.
     */
    fun getUnSelectedTabView(position: Int): View {
        val mInflater = LayoutInflater.from(mContext)
        val mTabActionOne = mInflater.inflate(R.layout.custom_tab_unselected, null)
        val textView: TextView = mTabActionOne.findViewById(R.id.tv_tab_video_unselected)
        textView.setText(selceted_tab!![position])
        return mTabActionOne
    }

    /**
     * Creates a fresh adapter on every call and attaches it. setupWithViewPager then rebuilds the
     * tabs from the adapter's page titles. It is called from onCreate, after a successful deletion
     * and on each resume after a pause.
     */
    fun bindTabData() {
        if (selceted_tab.size > 0) {
            noOfTabs = selceted_tab.size
        }
        Log.e(BookmarkActivity::class.java.simpleName, "No. of Tabs - $noOfTabs")
        val fragmentManager = supportFragmentManager
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
        // resumed state; the others stop at started.
        tabAdapter = BookmarkTabsAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        binding.vpBookmark.adapter = tabAdapter
        binding.tablayoutBookmark.setupWithViewPager(binding.vpBookmark)
        // With one title this sets 0, which ViewPager raises to its default of one offscreen page.
        binding.vpBookmark.offscreenPageLimit = noOfTabs - 1
    }



    /**
     * Shows the title and bookmark icon, and hides every other toolbar action, since this screen
     * offers only back navigation and deletion.
     */
    private fun changeToolbarForBookmark() {
        binding.toolbar1.tvTitleToolbar.setVisibility(View.VISIBLE)
        binding.toolbar1.ivBookmarkToolbar.setVisibility(View.VISIBLE)
        binding.toolbar1.tvTitleToolbar.setText("Bookmarks")
        binding.toolbar1.rlBookmarkToolbar.setVisibility(View.GONE)
        binding.toolbar1.rlDownloadToolbar.setVisibility(View.GONE)
        binding.toolbar1.rlBrightnessToolbar.setVisibility(View.GONE)
        binding.toolbar1.rlProfileToolbar.setVisibility(View.GONE)
        binding.toolbar1.rlHelpToolbar.setVisibility(View.GONE)
        binding.toolbar1.rlNotifyToolbar.setVisibility(View.GONE)
        binding.toolbar1.rlFontsizeToolbar.setVisibility(View.GONE)
        binding.toolbar1.rlShareToolbar.setVisibility(View.GONE)
        binding.toolbar1.ivDrawerToolbar.setVisibility(View.GONE)
        binding.toolbar1.rlSearchToolbar.setVisibility(View.GONE)
        binding.toolbar1.rlReportToolbar.visibility = View.GONE
    }

    /**
     * Calls finish after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Sends one delete request per checked article and updates the checked list as each reply
     * arrives. With no network connection it returns silently, unlike the quiz path, which shows a
     * toast.
     */
    fun removeArticlebookmarks() {
        try {

            if (!Utils.isInternetAvailable(mContext)) {
                return
            }

            var apiService: NetworkService? = null
            if (mHomeJSON?.getItems()?.base_url_testchampion_new != null)
                // Uses getClient1, while the quiz path uses getClient; both build a NetworkService
                // against the same configured base URL.
                apiService = RestHttpApiClient.getClient1(mHomeJSON!!.getItems()?.base_url_testchampion_new)!!.create(NetworkService::class.java)

            var bookmarks_data: String? = ""
            var requestBody: String
            // Nothing is sent unless a base URL is
            // configured, and the stored login has an email. When any of these is missing, the
            // click does nothing.
            if (apiService != null) {
                bookmarks_data = ""
                // The configured delete endpoint path goes as the first argument of
                // deletebookmarkonline; it stays an empty string when the configuration has none.
                if (!mHomeJSON?.getItems()?.delete_bookmark_new.isNullOrEmpty()) {
                    bookmarks_data = mHomeJSON?.getItems()?.delete_bookmark_new!!
                }
                // The login is stored in preferences as JSON and parsed with Gson to get the email
                // that identifies the user on the server.
                val temp_loginData =
                    Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA)
                if (!temp_loginData.isNullOrEmpty()) {
                    val loginBean = Gson().fromJson(
                        temp_loginData,
                        Login::class.java
                    )
                    if (!TextUtils.isEmpty(
                            loginBean.mEmail
                        )
                    ) {
                        // One request is sent for each checked article.
                        for (article in ArrayList(checked_article_list)) {
                        // Each request body carries the site name, the user's email and the
                        // article ID, and Gson serializes it as a JSON string.
                        val bookmarkRemoveRequestNew = BookmarkRemoveRequestNew(
                            Constants.siteName,
                            loginBean.mEmail,
                            article.ID
                        )
                        requestBody = Gson().toJson(bookmarkRemoveRequestNew)
                        // enqueue runs asynchronously. Retrofit on Android delivers the callbacks
                        // on the main thread, so they may touch views and the checked list. The
                        // replies can arrive in any order.
                        apiService?.deletebookmarkonline(bookmarks_data,
                            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), requestBody))
                            ?.enqueue(

                            object : Callback<BookmarkSuccess?> {

                                override fun onResponse(
                                    call: Call<BookmarkSuccess?>,
                                    response: Response<BookmarkSuccess?>
                                ) {


                                    // A deletion counts only with HTTP success, a non-null body
                                    // and a data text containing one of the two success markers.
                                    // Anything else shows an error toast. For example, with three
                                    // articles checked and one reply failing, one article stays in
                                    // the list, and neither the success toast nor the pager
                                    // rebuild happens.
                                    if (response.isSuccessful && response.body() != null) {
                                        try {
                                            if (response.body() != null && response.body()
                                                    ?.data
                                                    ?.isNotEmpty() == true &&
                                                (response.body()?.data!!
                                                    .contains("SUCCESS") || response.body()?.data!!
                                                    .contains("Bookmark Deleted Successfully"))
                                            ) {
                                                // The event is labelled with this article's
                                                // URL_TITLE.
                                                Helper.sendCleverTapBookmarkEvent(
                                                    this@BookmarkActivity,
                                                    "Delete Bookmark",
                                                    "Article",
                                                    ""+ article.URL_TITLE
                                                )

                                                // Each deleted article leaves the checked list. Once
                                                // it is empty, the pager is rebuilt so the new
                                                // fragments start with nothing checked, and page 0
                                                // is re-selected.
                                                checked_article_list.remove(article)
                                                // The success toast and the rebuild happen only when
                                                // the last pending article is removed, so several
                                                // successful replies produce one toast.
                                                if (checked_article_list.isEmpty()) {
                                                MyToast.getToast(

                                                    this@BookmarkActivity,
                                                    resources?.getString(R.string.bookmark_removed_successfully)
                                                )
                                                bindTabData()

                                                // Returns the user to the article page after the
                                                // rebuild.
                                                binding.vpBookmark.setCurrentItem(0)
                                                }

                                            } else {
                                                MyToast.getToast(
                                                    this@BookmarkActivity,
                                                    getString(R.string.someerror)
                                                )
                                            }
                                        } catch (ex: Exception) {
                                            MyToast.getToast(
                                                this@BookmarkActivity,
                                                getString(R.string.someerror)
                                            )
                                            println("")
                                        }
                                    } else {
                                        MyToast.getToast(
                                            this@BookmarkActivity,
                                            getString(R.string.someerror)
                                        )
                                    }

                                }

                                // On a transport failure the article stays in
                                // checked_article_list, so the next delete click sends it again.
                                override fun onFailure(call: Call<BookmarkSuccess?>, t: Throwable) {
                                    println("error")
                                    MyToast.getToast(
                                        this@BookmarkActivity,
                                        getString(R.string.someerror)
                                    )
                                }
                            })
                        }
                    }
                }
            }
        } catch (ex: Exception) {
         }

    }

    /**
     * Removes all checked quizzes in one request, then drops the same IDs from the cached quiz
     * bookmark file. With no connection it shows a no-internet toast and returns.
     */
    fun removeQuizbookmarks() {
        try {
            if (!Utils.isInternetAvailable(mContext)) {

                Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }
            var restService: NetworkService? = null
            if (mHomeJSON?.getItems()?.base_url_testchampion_new != null)
                restService = RestHttpApiClient.getClient(mHomeJSON!!.getItems()?.base_url_testchampion_new)!!.create(NetworkService::class.java)

            // Without the cached quiz bookmark file, nothing is sent and the checked list stays as
            // it is.
            if (ApplicationUtil.fileExists(this, "caquizbookmarks.txt")) {
                // The cache is read before the request, and the callback edits this snapshot
                // before writing it back.
                val json: String? = ApplicationUtil.readFile(this, "caquizbookmarks.txt")
                if (restService != null) {
                    var bookmarks_data = ""
                    if (!mHomeJSON?.getItems()?.delete_bookmark_new.isNullOrEmpty()) {
                        bookmarks_data = mHomeJSON?.getItems()?.delete_bookmark_new!!
                    }
                    val temp_loginData =
                        Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA)
                    if (!temp_loginData.isNullOrEmpty()) {
                        val loginBean = Gson().fromJson(
                            temp_loginData,
                            Login::class.java
                        )
                        if (!TextUtils.isEmpty(loginBean.mEmail)) {
                            val removeRequestList: MutableList<QuizBookmarkRemoveRequest> =
                                ArrayList()
                            // Sets each checked quiz's LANGUAGE_ID to the preferred_language
                            // preference. For example, with a preference of 2, both a null value
                            // and "1" become "2". The items are changed in place in
                            // checked_quiz_list.
                            for (i in checked_quiz_list.indices) {
                                if (checked_quiz_list[i].LANGUAGE_ID.isNullOrEmpty()) {
                                    checked_quiz_list[i]?.LANGUAGE_ID =
                                        "" + Helper.getIntValueFromPrefs(
                                            mContext,
                                            "preferred_language"
                                        )
                                } else if (checked_quiz_list[i].LANGUAGE_ID != Helper.getIntValueFromPrefs(
                                        mContext,
                                        "preferred_language"
                                    ).toString()
                                ) {
                                    checked_quiz_list[i]?.LANGUAGE_ID =
                                        Helper.getIntValueFromPrefs(
                                            mContext,
                                            "preferred_language"
                                        ).toString()
                                }
                                // Entries with an empty ID are left out of the request. A null
                                // QUIZ_ID throws at the !!, and the outer catch then ends the
                                // method without sending anything.
                                if (loginBean != null) {
                                    if (!checked_quiz_list[i]?.ID.isNullOrEmpty()) {
                                        if (!checked_quiz_list[i]?.LANGUAGE_ID.isNullOrEmpty()) {
                                            removeRequestList.add(
                                                QuizBookmarkRemoveRequest(
                                                    checked_quiz_list[i]?.ID!!,
                                                    loginBean.mEmail, loginBean.getUserID(),
                                                    checked_quiz_list[i]?.QUIZ_ID!!
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            // The whole list is sent as a single JSON array string; if every entry
                            // was skipped, "[]" is still sent.
                            val quizBookmarks = Gson().toJson(removeRequestList)
                            val responseObservable = restService.removeBookmark(bookmarks_data, quizBookmarks)
                            // The request runs on the io scheduler, and the result is handled on
                            // the main thread so the toast, the file write and the pager rebuild
                            // can run there.
                            responseObservable?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.doOnSubscribe { }
                                ?.doOnComplete { }
                                ?.doOnError { }
                                ?.subscribe(Consumer {
                                    if (it != null) {
                                        try {
                                            // Success is recognised only by "Successfully" in the
                                            // message; any other reply leaves the cache and
                                            // checked_quiz_list unchanged, with no toast.
                                            if (!it.message.isNullOrEmpty() && it.message.contains("Successfully")) {
                                                var response = Gson().fromJson(
                                                    json,
                                                    QuizBookmarkListResponse::class.java
                                                )
                                                // Drop the removed bookmarks from the locally cached list
                                                if (removeRequestList.isNotEmpty() && !response?.bookmarks.isNullOrEmpty()) {
                                                    // For each removed ID, finds the first cached entry
                                                    // with that ID, removes it and sends the event. The
                                                    // break is needed because removeAt shifts the later
                                                    // indices. For example, cached IDs [a, b, c] with
                                                    // [b] removed end as [a, c].
                                                    for (i in removeRequestList.indices) {
                                                        for (j in response.bookmarks!!.indices) {
                                                            if (response.bookmarks!![j].ID == removeRequestList[i].ID) {
                                                                val removedBookmark = response.bookmarks!!.removeAt(j)
                                                                Helper.sendCleverTapBookmarkEvent(
                                                                    this,
                                                                    "del",
                                                                    "Quiz",
                                                                    removedBookmark.ID
                                                                )
                                                                break
                                                            }
                                                        }
                                                    }
                                                }
                                                // Writes the edited snapshot back, so the cached
                                                // file no longer lists the removed quizzes.
                                                Helper.savejsonfile(
                                                    this,
                                                    Gson().toJson(response),
                                                    "caquizbookmarks.txt"
                                                )
                                                MyToast.getToast(
                                                    mContext,
                                                    resources?.getString(R.string.bookmark_removed_successfully)
                                                )
                                                // Clearing first means the rebuilt fragments start
                                                // with no quiz checked; page 1 is then selected to
                                                // stay on the quiz tab.
                                                checked_quiz_list.clear()
                                                bindTabData()

                                                binding.vpBookmark.setCurrentItem(1)
                                            }
                                        } catch (ignored: Exception) {
                                        }
                                    }
                                }, ProviderUtitlity.onErrorLogAndRethrow())
                        }

                    }
                }
            }
        } catch (ex: Exception) {
         }
    }

    /**
     * Builds one ArticleBookMarkFragment per title, passing its position. The page count and
     * titles come from selceted_tab.
     */
    inner class BookmarkTabsAdapter(fm: FragmentManager, behavior: Int) :
        FragmentStatePagerAdapter(fm, behavior) {
        override fun getItem(position: Int): Fragment {
            return ArticleBookMarkFragment.newInstance(position)
        }

        override fun getCount(): Int {
            return selceted_tab!!.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return selceted_tab!![position]
        }

        /**
         * POSITION_NONE marks every existing page as stale when the adapter's data set changes, so
         * each page's fragment is created again instead of reused.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    /**
     * Arms the onResume rebuild so the pages are refreshed when the user returns to this screen.
     */
    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
    }

    override fun onResume() {
        super.onResume()
        if (shouldExecuteOnResume) {
            bindTabData()
        }
    }

    /**
     * Sends a default screen-view event with a fixed screen name, this class's name and a listing
     * screen type.
     */
    private fun sengGA4ScreenView(context: Context) {
        val bundle = Bundle()
        bundle.apply {
            putString("screen_name", "bookmark_screen")
            putString("screen_class", this@BookmarkActivity.javaClass.name)
            putString("screen_Type", "listing")
        }
        Helper.sendGA4DefaultScreenView(context = context,bundle , true)
    }

    /**
     * Listener callback from ArticleBookMarkFragment that shows or hides the shared delete icon.
     */
    override fun updateVisibility(visibility: Boolean) {
        if (visibility) {
            binding.ivDeleteBookmark.visibility = View.VISIBLE
        } else {
            binding.ivDeleteBookmark.visibility = View.GONE
        }
    }


}
