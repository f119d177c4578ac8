/*
 * Shows a three-page pager of downloaded items (article, e-book and e-paper pages) and removes the
 * items held in checked_article_list or checked_quiz_list when the toolbar delete icon is tapped.
 * onCreate fills selceted_tab with the tab titles; the adapter, the tab views and the tab listener
 * all index this list by position. Article removal only rewrites the local JSON file. Quiz removal
 * first sends a request to a server URL taken from the cached home JSON, and edits its local file
 * only after a reply whose message contains "Successfully". Each tab selection is saved to
 * activity preferences, and onResume reads it back.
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
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.BookmarkDoc
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequest
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.QuizBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.QuizBookmarkRemoveRequest
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.ActivityBookMarkBinding
import com.landevia.zalrira.android.activity.ui.fragment.DownloadArticleBookMarkFragment
import com.landevia.zalrira.android.activity.ui.fragment.DownloadedEBookFragment
import com.landevia.zalrira.android.activity.ui.fragment.DownloadedEPaperFragment
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Holds the state shared by the tab listener, the delete handler, the two removal methods and the
 * inner adapter; the order of selceted_tab fixes which page sits at positions 0, 1 and 2.
 */
class DownloadActivity : ActivityBase() {

    /**
     * Only removeQuizbookmarks reads this, for its base URL and delete path; it stays null when
     * the application instance or its home file is null.
     */
    private var mHomeJSON: RootJsonCategory? = null
    /**
     * Tab titles in position order; the adapter's count and page titles come from here, so it must
     * be filled before the first bindTabData call.
     */
    var selceted_tab = ArrayList<String>()
    private lateinit var binding:ActivityBookMarkBinding
    /**
     * Replaced with a new adapter on every bind call.
     */
    private var tabAdapter: DownloadTabsAdapter? = null
    /**
     * Taken from selceted_tab's size; with the three titles it is 3, which gives an offscreen
     * limit of 2.
     */
    var noOfTabs = 0
    /**
     * Set true on every pause and never reset in this class.
     */
    var shouldExecuteOnResume = false

    private lateinit var mContext: Context
    var appDatabase: AppDatabase? = null
    /**
     * Items selected for article removal; on tab 0 the delete icon is shown only when this list is
     * non-empty, and it is cleared after a local removal.
     */
    var checked_article_list = ArrayList<BookmarkDoc>()
    /**
     * Last selected tab position; the delete handler tests only 0 versus any other value.
     */
    var current_pos = 0
    /**
     * Read by both tab 1 and tab 2 for icon visibility, and used for deletion whenever current_pos
     * is not 0.
     */
    var checked_quiz_list = ArrayList<BookmarkDoc>()
    /**
     * Refers to the same view as binding.ivDeleteBookmark.
     */
    var iv_delete_bookmark: ImageView? = null
    /**
     * Holds the quiz-removal subscriptions so onDestroy can drop them and no reply callback
     * touches the views afterwards.
     */
    private val removeDisposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception here only prints, so setup can stop partway; binding may then be
        // uninitialized, which is why onResume checks isInitialized.
        try {
                binding = ActivityBookMarkBinding.inflate(layoutInflater)
                setContentView(binding.root)
                iv_delete_bookmark = binding.ivDeleteBookmark
                mContext = this@DownloadActivity
                appDatabase = AppDatabase.getInstance(mContext)
                // The order of these adds sets positions 0, 1 and 2, which must agree with the
                // adapter's getItem branches and the when in createTabItemViewSelected.
                selceted_tab.add("Article")
                selceted_tab.add("Ebook")
                selceted_tab.add("Epaper")
                mHomeJSON = caapplication.getInstance()?.mHomeJsonFile
                // Writes 0 so the onResume that follows creation opens the first tab rather than a
                // tab saved on an earlier visit.
                saveSelectedTabIndex(0)
                sengGA4ScreenView(this, "Article")
                // Must come after selceted_tab is filled, because the adapter's count reads that
                // list.
                bindTabDataByDefault()
                changeToolbarForBookmark()

                binding.toolbar1.rlNavigation?.setOnClickListener { onBackPressed() }
                binding.toolbar1.ivBackToolbar?.setOnClickListener { onBackPressed() }

                // Each selection records the position, sends analytics, sets the delete icon's
                // visibility from the matching list and saves the index.
                binding.tablayoutBookmark?.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        current_pos = tab.position
                        val selected_category = selceted_tab[tab.position]
                        createTabItemViewSelected(tab.position)
                        // Tab 0 tests checked_article_list; tabs 1 and 2 both test
                        // checked_quiz_list.
                        if (tab.position == 0) {
                            sengGA4ScreenView(this@DownloadActivity, "Article")
                            if (checked_article_list.isNotEmpty()) {
                                binding.ivDeleteBookmark?.visibility = View.VISIBLE
                            } else {
                                binding.ivDeleteBookmark?.visibility = View.GONE
                            }
                        }
                        if (tab.position == 1) {
                            sengGA4ScreenView(this@DownloadActivity, "Ebook")
                            if (checked_quiz_list.isNotEmpty()) {
                                binding.ivDeleteBookmark?.visibility = View.VISIBLE
                            } else {
                                binding.ivDeleteBookmark?.visibility = View.GONE
                            }
                        }
                        if (tab.position == 2) {
                            sengGA4ScreenView(this@DownloadActivity, "Epaper")
                            if (checked_quiz_list.isNotEmpty()) {
                                binding.ivDeleteBookmark?.visibility = View.VISIBLE
                            } else {
                                binding.ivDeleteBookmark?.visibility = View.GONE
                            }
                        }
                        // Saved so that onResume can return to this tab.
                        saveSelectedTabIndex(tab.position)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })

                // Position 0 runs the local article removal; any other position runs the
                // server-backed quiz removal. With an empty list nothing happens.
                binding.ivDeleteBookmark?.setOnClickListener {
                    if (current_pos == 0) {
                        if (checked_article_list.isNotEmpty()) {
                            removeArticlebookmarks()
                        }
                    } else {
                        if (checked_quiz_list.isNotEmpty()) {
                            removeQuizbookmarks()
                        }
                    }
                }

        } catch (e: Exception) {
            println("tt")
        }

    }

    /**
     * Sends a "Bookmarks Listing" analytics event with fixed screen fields and the given type;
     * exceptions are swallowed so analytics failures never reach the tab listener.
     */
    private fun sendCleverTapEvent(type: String) {
        try {
            val map = HashMap<String, Any>()
            map["Screen Type"] = "Listing"
            map["Screen Name"] = "BookMark"
            map["Type"] = type
            Helper.sendEventOnCleverTap(applicationContext, "Bookmarks Listing", map)
        } catch (e: Exception) {
        }
    }

    /**
     * Maps a tab position to analytics labels, for example position 2 sends "Ebook Download". A
     * position outside 0..2 sends nothing.
     */
    private fun createTabItemViewSelected(i: Int) {
        when (i) {
            0 -> {
                sendCleverTapEvent("Article Bookmarks")
                Helper.sendCustomDimensiontoGA(this, "BookMark", "BookMark", "Article Bookmarks", "", "", "")
            }

            1 -> {
                sendCleverTapEvent("Quiz Bookmarks")
                Helper.sendCustomDimensiontoGA(this, "BookMark", "BookMark", "Quiz Bookmarks", "", "", "")
            }

            2 -> {
                sendCleverTapEvent("Ebook Download")
                Helper.sendCustomDimensiontoGA(this, "Ebook Download", "Ebook Download", "Ebook Download", "", "", "")
            }
        }
    }

    /**
     * Inflates a tab view with no parent and sets its text to the title at index; an index outside
     * selceted_tab throws IndexOutOfBoundsException.
     */
    fun getSelectedTabView(index: Int): View {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.custom_tab_selected, null)
        val tv_tab_video_selected: TextView = view.findViewById(R.id.tv_tab_video_selected)
        tv_tab_video_selected.text = selceted_tab[index]
        return view
    }

    /**
     * Same as getSelectedTabView but uses the unselected layout and its text view.
     */
    fun getUnSelectedTabView(index: Int): View {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.custom_tab_unselected, null)
        val textView: TextView = view.findViewById(R.id.tv_tab_video_unselected)
        textView.text = selceted_tab[index]
        return view
    }

    /**
     * Reads the index written by saveSelectedTabIndex from this activity's own preferences, or 0
     * when none is saved.
     */
    private fun getSelectedTabIndex(): Int {
        val prefs = getPreferences(MODE_PRIVATE)
        return prefs.getInt("selectedTabIndex", 0) //0 is the default value.
    }

    /**
     * Called after each removal so the pager is rebuilt from a fresh adapter and the tab strip is
     * linked to it again.
     */
    fun bindTabData() {
        if (selceted_tab.isNotEmpty()) {
            noOfTabs = selceted_tab.size
        }
        Log.e(
            DownloadActivity::class.java.simpleName,
            "No. of Tabs - $noOfTabs"
        )
        val fragmentManager = supportFragmentManager
        // Only the visible page's fragment reaches the resumed state.
        tabAdapter = DownloadTabsAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        binding.vpBookmark?.adapter = tabAdapter
        binding.tablayoutBookmark?.setupWithViewPager(binding.vpBookmark)
        // With 3 tabs the limit is 2, so both neighbours of any page stay created and all three
        // pages remain alive.
        binding.vpBookmark?.offscreenPageLimit = noOfTabs - 1
    }

    /**
     * Performs the same binding steps as bindTabData; it is used during onCreate.
     */
    fun bindTabDataByDefault() {
        if (selceted_tab.isNotEmpty()) {
            noOfTabs = selceted_tab.size
        }
        Log.e(
            DownloadActivity::class.java.simpleName,
            "No. of Tabs - $noOfTabs"
        )
        val fragmentManager = supportFragmentManager
        tabAdapter = DownloadTabsAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        binding.vpBookmark?.adapter = tabAdapter
        binding.tablayoutBookmark?.setupWithViewPager(binding.vpBookmark)
        binding.vpBookmark?.offscreenPageLimit = noOfTabs - 1
    }

    /**
     * Shows the back arrow and title, and hides every other action group on the shared toolbar
     * layout.
     */
    private fun changeToolbarForBookmark() {
        binding.toolbar1.tvTitleToolbar?.visibility = View.VISIBLE
        binding.toolbar1.ivBackToolbar?.visibility = View.VISIBLE

        binding.toolbar1.tvTitleToolbar?.text = "Downloads"

        binding.toolbar1.rlBookmarkToolbar?.visibility = View.GONE
        binding.toolbar1.rlDownloadToolbar?.visibility = View.GONE
        binding.toolbar1.rlBrightnessToolbar?.visibility = View.GONE
        binding.toolbar1.rlProfileToolbar?.visibility = View.GONE
        binding.toolbar1.rlHelpToolbar?.visibility = View.GONE
        binding.toolbar1.rlNotifyToolbar?.visibility = View.GONE
        binding.toolbar1.rlFontsizeToolbar?.visibility = View.GONE
        binding.toolbar1.rlShareToolbar?.visibility = View.GONE
        binding.toolbar1.ivDrawerToolbar?.visibility = View.GONE
        binding.toolbar1.rlSearchToolbar.visibility = View.GONE
        binding.toolbar1.rlReportToolbar.visibility = View.GONE

    }

    /**
     * Both toolbar back controls route here; finish() follows the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Works only on local data: it needs cabookmarks.txt to exist and a stored login JSON with a
     * non-empty email. It builds one remove request per usable checked item, deletes the file
     * entries with matching IDs, rewrites the file, clears the selection and rebuilds the pager on
     * tab 0. Any exception aborts silently, leaving the file and the selection unchanged.
     */
    fun removeArticlebookmarks() {
        try {
            var res_bookmark: String
            if (ApplicationUtil.fileExists(this, "cabookmarks.txt")) {
                res_bookmark = ApplicationUtil.readFile(this, "cabookmarks.txt")
                val f_name = Helper.getStringValuefromPrefs(this@DownloadActivity, Constants.LOGIN_USER_DATA)
                if (!f_name.isNullOrEmpty()) {
                    val login: Login = Gson().fromJson(f_name, Login::class.java)
                    if (!TextUtils.isEmpty(login.mEmail)) {
                        val bookmarkList: MutableList<BookmarkRemoveRequest?> =
                            ArrayList<BookmarkRemoveRequest?>()
                        for (i in 0 until checked_article_list.size) {
                            // A LANGUAGE_ID that is null, empty, "1" or "2" is replaced by the
                            // preferred language only when it differs from it; any other value is
                            // always replaced. For example, with preferred 1, "3" becomes "1" and
                            // "" becomes "1".
                            if (checked_article_list[i].LANGUAGE_ID.isNullOrEmpty() ||
                                checked_article_list[i].LANGUAGE_ID == "1" ||
                                checked_article_list[i].LANGUAGE_ID == "2"
                            ) {

                                if (checked_article_list[i].LANGUAGE_ID != Helper.getIntValueFromPrefs(
                                        this,
                                        "preferred_language"
                                    ).toString()
                                ) {
                                    checked_article_list[i].LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(
                                        this,
                                        "preferred_language"
                                    )
                                }
                            } else {
                                checked_article_list[i].LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(
                                    this,
                                    "preferred_language"
                                )
                            }

                            // An item without an ID or a language, or a login without an email or
                            // user ID, is skipped without any message.
                            if (login != null && !checked_article_list[i].ID.isNullOrEmpty() && !checked_article_list[i].LANGUAGE_ID.isNullOrEmpty()) {
                                val login_email = login.mEmail
                                val login_userID = login.userID
                                var addToBookmark: BookmarkRemoveRequest? = null
                                if (login_email != null && login_userID != null) {
                                    addToBookmark = BookmarkRemoveRequest(
                                        checked_article_list[i].ID!!,
                                        login_email, login_userID,
                                        checked_article_list[i].LANGUAGE_ID!!
                                    )
                                }
                                addToBookmark?.let { bookmarkList.add(it) }
                            }
                        }
                        val bodyArray = Gson().toJson(bookmarkList)
                        try {
                            val bookmarkDocList: ArticleBookmarkListResponse? = Gson().fromJson(
                                res_bookmark,
                                ArticleBookmarkListResponse::class.java
                            )
                            // For each request, the first file entry with the same ID is removed.
                            // The break is needed because the inner range was fixed before
                            // removeAt shrank the list. For example, file IDs [a,b,c] with
                            // requests [b,c] leave [a,c] and then [a].
                            if (bookmarkList.isNotEmpty() && !bookmarkDocList?.bookmarks.isNullOrEmpty()) {
                                for (i1 in 0 until bookmarkList.size) {
                                    for (j in 0 until bookmarkDocList?.bookmarks!!.size) {
                                        if (bookmarkDocList?.bookmarks?.get(j)?.ID == bookmarkList[i1]!!.ID) {
                                            Helper.sendCleverTapBookmarkEvent(this,"del",""+bookmarkDocList?.bookmarks?.get(j)?.TYPE, ""+bookmarkDocList?.bookmarks?.get(j)?.ID)
                                            bookmarkDocList?.bookmarks?.removeAt(j)
                                            break
                                        }
                                    }
                                }
                            }
                            // The file is rewritten with the remaining entries whether or not any
                            // ID matched.
                            Helper.savejsonfile(this, Gson().toJson(bookmarkDocList), "cabookmarks.txt")
                            MyToast.getToast(
                                this,
                                resources?.getString(R.string.download_removed_successfully)
                            )
                            // The selection is cleared before the rebind; the pager then returns
                            // to the article tab.
                            checked_article_list.clear()
                            bindTabData()
                            binding.vpBookmark?.currentItem = 0
                        } catch (e: Exception) {
                            println("println")
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shows a toast and stops when there is no connection. Otherwise it builds an API client from
     * the home JSON, reads caquizbookmarks.txt, sends the remove requests as a JSON array and
     * edits the local file only in the reply callback. Failures before the request is sent are
     * swallowed with no message.
     */
    fun removeQuizbookmarks() {
        try {
            if (!Utils.isInternetAvailable(this)) {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }
            var res_bookmark: String
            val repo: NetworkService

            // The !! throws when the home JSON or its base URL is missing; the outer catch turns
            // that into a silent no-op.
            repo = mHomeJSON?.items?.base_url_testchampion?.let {
                RestHttpApiClient.getClient(
                    it
                ).create(NetworkService::class.java)
            }!!
            // Falls back to an empty path when delete_bookmark is null or empty.
            val url = if (!mHomeJSON?.items?.delete_bookmark.isNullOrEmpty()) mHomeJSON?.items?.delete_bookmark!! else ""
            if (ApplicationUtil.fileExists(this, "caquizbookmarks.txt")) {
                res_bookmark = ApplicationUtil.readFile(this, "caquizbookmarks.txt")
                val f_name = Helper.getStringValuefromPrefs(this@DownloadActivity, Constants.LOGIN_USER_DATA)
                if (!f_name.isNullOrEmpty()) {
                    val login: Login = Gson().fromJson(f_name, Login::class.java)
                    if (!TextUtils.isEmpty(login.mEmail)) {
                        val bookmarkList: MutableList<QuizBookmarkRemoveRequest?> =
                            ArrayList<QuizBookmarkRemoveRequest?>()
                        // After both branches, every item's LANGUAGE_ID equals the preferred
                        // language. For example, "" or "2" with preferred 1 both become "1".
                        for (i in 0 until checked_quiz_list.size) {
                            if (checked_quiz_list[i].LANGUAGE_ID.isNullOrEmpty()) {
                                checked_quiz_list[i].LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(
                                    this,
                                    "preferred_language"
                                )
                            } else if (checked_quiz_list[i].LANGUAGE_ID != Helper.getIntValueFromPrefs(
                                    this,
                                    "preferred_language"
                                ).toString()
                            ) {
                                checked_quiz_list[i].LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(
                                    this,
                                    "preferred_language"
                                )
                            }

                            // The request carries QUIZ_ID rather than the language; a null QUIZ_ID
                            // throws here and the outer catch drops the whole batch.
                            if (login != null && !checked_quiz_list[i].ID.isNullOrEmpty() && !checked_quiz_list[i].LANGUAGE_ID.isNullOrEmpty()) {
                                val login_email = login.mEmail
                                val login_userID = login.userID
                                var addToBookmark: QuizBookmarkRemoveRequest? = null
                                if (login_email != null && login_userID != null) {
                                    addToBookmark = QuizBookmarkRemoveRequest(
                                        checked_quiz_list[i].ID!!, login_email,
                                        login_userID, checked_quiz_list[i].QUIZ_ID!!
                                    )
                                }
                                addToBookmark?.let { bookmarkList.add(it) }
                            }
                        }
                        val bodyArray = Gson().toJson(bookmarkList)

                        // The request runs on the IO scheduler and the reply is delivered on the
                        // main thread, so the consumer can update views and show toasts.
                        val gotIt = repo
                            .removeBookmark(url, bodyArray)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { }
                            .doOnComplete { }
                            .doOnError { }
                            .subscribe(Consumer { success: BookmarkSuccess? ->
                                if (success != null) {
                                    try {
                                        val msg = success.message
                                        // Any other reply leaves the file, the selection and the
                                        // pager unchanged.
                                        if (!msg.isNullOrEmpty() && msg.contains("Successfully")) {
                                            // Parses the file text read before the request was
                                            // sent, so saving it overwrites any change made to the
                                            // file while the request was pending.
                                            val bookmarkDocList: QuizBookmarkListResponse? = Gson().fromJson(
                                                res_bookmark,
                                                QuizBookmarkListResponse::class.java
                                            )
                                            if (bookmarkList.isNotEmpty() && !bookmarkDocList?.bookmarks.isNullOrEmpty()) {
                                                for (i1 in 0 until bookmarkList.size) {
                                                    for (j in 0 until bookmarkDocList?.bookmarks!!.size) {
                                                        if (bookmarkDocList?.bookmarks?.get(j)?.ID == bookmarkList[i1]!!.ID) {
                                                            // The analytics type is always "Quiz" here, while
                                                            // article removal passes each entry's TYPE.
                                                            Helper.sendCleverTapBookmarkEvent(this,"del","Quiz", ""+bookmarkDocList?.bookmarks?.get(j)?.ID)
                                                            bookmarkDocList?.bookmarks?.removeAt(j)
                                                            break
                                                        }
                                                    }
                                                }
                                            }
                                            Helper.savejsonfile(this, Gson().toJson(bookmarkDocList), "caquizbookmarks.txt")
                                            MyToast.getToast(
                                                this,
                                                resources?.getString(R.string.download_removed_successfully)
                                            )
                                            checked_quiz_list.clear()
                                            bindTabData()
                                            // Reopens tab 1 after the rebuild.
                                            binding.vpBookmark?.currentItem = 1
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }, ProviderUtitlity.onErrorLogAndRethrow())
                        // Registered so that onDestroy's clear disposes a request that is still
                        // pending.
                        removeDisposables.add(gotIt)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Inner class so it can read selceted_tab. Position 0 gives the article fragment, 1 the e-book
     * fragment and any other position the e-paper fragment, each newly created with its position.
     */
    inner class DownloadTabsAdapter(fm: FragmentManager, behavior: Int) :
        FragmentStatePagerAdapter(fm, behavior) {
        override fun getItem(position: Int): Fragment {
            var fragment: Fragment? = null
            if (position == 0) {
                fragment = DownloadArticleBookMarkFragment.newInstance(position)
            } else if (position == 1) {
                fragment = DownloadedEBookFragment.newInstance(position)
            } else {
                fragment = DownloadedEPaperFragment.newInstance(position)
            }
            return fragment
        }

        override fun getCount(): Int {
            return selceted_tab.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return selceted_tab[position]
        }

        /**
         * Returning POSITION_NONE makes the pager treat every existing page as changed, so pages
         * are recreated whenever the data set is refreshed.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
    }

    /**
     * Clearing first stops pending quiz-removal callbacks from reaching views that are being
     * destroyed.
     */
    override fun onDestroy() {
        removeDisposables.clear()
        super.onDestroy()
    }

    /**
     * apply() writes to disk in the background, but the new value is visible at once to
     * getSelectedTabIndex.
     */
    private fun saveSelectedTabIndex(index: Int) {
        val prefs = getPreferences(MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putInt("selectedTabIndex", index)
        editor.apply()
    }

    /**
     * Returns the pager to the saved tab; on the first resume this is 0, because onCreate saved 0.
     * The isInitialized check covers an onCreate that threw before binding was set.
     */
    override fun onResume() {
        super.onResume()
        val index = getSelectedTabIndex() //this will give saved index
        try {
            if (this::binding.isInitialized) {
                binding.vpBookmark.currentItem = index
            }
        } catch (e: Exception) {
            println("")
        }
    }
    /**
     * The screen name is the label with "download_screen" appended and no separator, so "Article"
     * becomes "Articledownload_screen"; the class entry is this activity's class name.
     */
    private fun sengGA4ScreenView(context: Context, screenname:String) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenname+"download_screen")
        bundle.putString("screen_class", javaClass.name)
        bundle.putString("screen_Type","listing")
        Helper.sendGA4DefaultScreenView(context, bundle, true)
    }
}
