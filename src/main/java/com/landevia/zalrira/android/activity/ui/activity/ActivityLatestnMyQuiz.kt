/*
 * Shows a paged list of quizzes for one subcategory and lets the user save a quiz's questions for
 * offline use. The list is either fetched page by page from a quiz server or, for the my_quiz key,
 * read from the local database. onCreate decodes the subcategory and category from the launching
 * intent, getFeedFromServer fetches a page, onFeedLoaded marks each item as downloaded or not, and
 * bindAdapter inserts ad rows through addAdview before it shows or refreshes the RecyclerView. Two
 * lists are kept: quizListData is what the adapter shows, with ad rows mixed in, and
 * quizListData_withoutads holds only quiz items so onResume can rebuild the list after a pause. A
 * download runs from onDownload, through login when no email is stored, to callfordownloadquiz and
 * onQuizDownloaded, which writes the questions and the list entry to the database.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.database.DBHelper
import com.landevia.zalrira.android.activity.databinding.ActivityLatestQuizBinding
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.LatestQuizListAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the adapter's download listener, so a tap on a row's download control arrives in
 * onDownload with that row's index into quizListData.
 */
class ActivityLatestnMyQuiz : ActivityBase(), LatestQuizListAdapter.OnDownloadListener {
    var model: Login? = null
    var mContext: Context? = null
    var mSubCategory: SubCategory? = null
    var mCategory: Category? = null
    private var mHomeJSON: RootJsonCategory? = null
    private var binding: ActivityLatestQuizBinding? = null

    /**
     * Relative quiz-list path for the next request. It is rebuilt from the subcategory key plus
     * the language and page query parts on each quiz fetch.
     */
    var subUrl: String = ""
    var layoutManager: LinearLayoutManager? = null
    /**
     * Guards paging. It is set true when scrolling requests a page and set back to false in
     * bindAdapter once a page has been bound, so each scroll run asks for one page.
     */
    private var loadMore: Boolean = false
    /**
     * Paging starts when the last visible row is within this many rows of the end of the list.
     */
    private val visibleThreshold = 4
    private var lastVisibleItem: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Zero-based page number sent as search[0][page]. Pull-to-refresh resets it to 0 and
     * getMoreFeed raises it.
     */
    var loadmore_Index: Int = 0

    private var mAdapter: LatestQuizListAdapter? = null
    /**
     * Rows the adapter shows: quiz items mixed with ad views and ad banner models. Adapter
     * positions index this list.
     */
    private val quizListData = ArrayList<Any>()

    var quiz_type: String = ""
    var appDatabase: AppDatabase? = null

    /**
     * These flags keep the top and bottom banner rows from being inserted more than once. They are
     * cleared on refresh and on resume, when the list is rebuilt.
     */
    private var is_top_added: Boolean = false
    private var is_bottom_added: Boolean = false

    /**
     * Set in onPause. It tells onResume to rebuild the list and tells addAdview to rescan from row
     * 20 instead of from scrollPos.
     */
    var shouldExecuteOnResume: Boolean = false
    /**
     * Holds the same quiz items as quizListData but no ad rows, and is the source when the list is
     * rebuilt.
     */
    private val quizListData_withoutads = ArrayList<Any>()

    /**
     * These three fields remember the quiz a download was requested for, so the download can
     * resume in onActivityResult after the login screen returns.
     */
    var m_quizid: String? = ""
    var m_position = 0
    var m_title: String? = ""

    var is_top_adloaded: Boolean = false
    var is_bottom_adloaded: Boolean = false

    /**
     * Index from which addAdview next scans for ad slots. After each scan it is set to the list
     * size, so earlier rows are not scanned again.
     */
    var scrollPos = 15


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created before any other step, because the rest of setup and every later
        // callback reach the views through it.
        binding = ActivityLatestQuizBinding.inflate(layoutInflater)
        setContentView((binding?.root)!!)
        try {
            mContext = this
            appDatabase = AppDatabase.getInstance(mContext!!)
            mHomeJSON = caapplication.instance?.mHomeJsonFile
            if (intent != null) {
                // Subcategory and category arrive as JSON strings in the intent and are decoded
                // with Gson. The adapter is built only when both are present.
                val mSubCategoryStr = intent?.getStringExtra("subcategory")
                mSubCategory = Gson().fromJson(mSubCategoryStr, SubCategory::class.java)
                val mCategoryStr = intent?.getStringExtra("category")
                mCategory = Gson().fromJson(mCategoryStr, Category::class.java)
            }
            // Without a connection only a toast is shown, even for my_quiz, and the list stays
            // empty until a pull-to-refresh succeeds.
            if (Helper.isConnected(this@ActivityLatestnMyQuiz)) {
                getFeedFromServer()
            } else {
                MyToast.getToast(mContext, resources.getString(R.string.no_internet))
            }
            changeToolbarForAurPadey()
            binding?.tbMain?.rlNavigation?.setOnClickListener { onBackPressed() }
            binding?.tbMain?.ivBackToolbar?.setOnClickListener { onBackPressed() }

            // A refresh resets paging, the ad flags and both lists, then loads page 0 again and
            // reloads the sticky banner. The bottom container stays hidden until that banner fills
            // it.
            binding?.srlRefreshQuizCatList?.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                if (Helper.isConnected(this@ActivityLatestnMyQuiz)) {
                    loadMore = false
                    is_bottom_added = false
                    is_top_added = false
                    is_top_adloaded = false
                    is_bottom_adloaded = false
                    scrollPos = 15
                    binding?.bottomadscontainer?.visibility = View.INVISIBLE
                    loadmore_Index = 0
                    quizListData.clear()
                    quizListData_withoutads.clear()
                    getFeedFromServer()
                    load_bottom_sticky()
                } else {
                    binding?.srlRefreshQuizCatList?.isRefreshing = false
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Loads one page of quizzes. For the my_quiz key it reads the saved quizzes from the database
     * and returns. Otherwise it needs a connection, builds a service for the quiz base URL and
     * requests subUrl, with the refresh spinner shown while the request runs.
     */
    private fun getFeedFromServer() {
        if (mContext != null) {
            // The home config may not have been ready in onCreate, so it is read again here.
            if (mHomeJSON == null) {
                mHomeJSON = caapplication.instance?.mHomeJsonFile
            }

            // Only a subcategory with both a key and a type can take the offline path. The type
            // check ignores case.
            if (!mSubCategory?.subKey.isNullOrEmpty() && mSubCategory?.type.isNullOrEmpty() != true) {
                if (mSubCategory?.type?.lowercase(Locale.getDefault()).equals("quiz")) {
                    if ((mSubCategory?.subKey?.equals("my_quiz")) == true) {
                        // "My quiz" lists the quizzes stored offline instead of fetching them
                        if (DBHelper.getAllListDownloadedQuizzes(mContext).isNullOrEmpty() != true) {
                            val downloadedQuizzes =
                                DBHelper.getAllListDownloadedQuizzes(mContext) as ArrayList<QuizListItem>
                            quizListData.addAll(downloadedQuizzes)
                            quizListData_withoutads.addAll(downloadedQuizzes)
                            bindAdapter()
                        }
                        return
                    }
                }
            }
            if (!Utils.isInternetAvailable(mContext!!)) {
                Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }
            var postApiService: NetworkService? = null
            // The service and URL are set up only for the quiz type. For other types
            // postApiService stays null, and the safe-call chain below makes no request.
            if (mSubCategory?.type?.lowercase(Locale.getDefault()).equals("quiz")) {
                postApiService =
                    mHomeJSON?.items?.base_url_quiz?.let { RestHttpApiClient.getClient(it).create(NetworkService::class.java) }

                // The key itself is the path. The latest-quiz constant is used only when the key
                // is empty.
                subUrl = if (!mSubCategory?.subKey.isNullOrEmpty()) {
                    mSubCategory?.subKey!!

                } else {
                    Constants.LATEST_QUIZ_URL
                }
                // Example: key K on page 2 with English preferred gives
                // K&search[0][lang]=en&search[0][page]=2. Any other language setting sends hi
                // instead of en.
                subUrl = if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                    subUrl + "&search" + "[0]" + "[lang]" + "=en&search" + "[0]" + "[page]" + "=" + loadmore_Index
                } else {
                    subUrl + "&search" + "[0]" + "[lang]" + "=hi&search" + "[0]" + "[page]" + "=" + loadmore_Index
                }
            }

            if (subUrl.isNotEmpty()) {
                // Results are delivered on the main thread to onFeedLoaded. Errors stop the
                // spinner and then go to the shared log-and-rethrow handler.
                postApiService?.getQuizListData(subUrl.toString())
                        ?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.doOnSubscribe { binding?.srlRefreshQuizCatList?.isRefreshing = true }
                        ?.doOnComplete { binding?.srlRefreshQuizCatList?.isRefreshing = false }
                        ?.doOnError { binding?.srlRefreshQuizCatList?.isRefreshing = false }
                        ?.subscribe(
                                { quizListItems -> onFeedLoaded(quizListItems) },
                                ProviderUtitlity.onErrorLogAndRethrow()
                        )
            } else {
                if (mContext != null) {
                    Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Marks each item as downloaded when the database already holds questions for its testId, then
     * appends the page to both lists and binds. A null or empty page adds nothing and skips
     * bindAdapter, so loadMore stays true and scrolling requests no further page until a refresh.
     */
    private fun onFeedLoaded(quizListItems: List<QuizListItem>?) {
        if (quizListItems != null && quizListItems.isNotEmpty()) {
            for (i in 0..<(quizListItems.size)) {
                if (quizListItems[i] != null) {
                    quizListItems[i]?.set_downloaded(DBHelper.getQuizwithquizID(mContext, quizListItems[i]?.testId)?.size!! > 0)
                }
            }
            quizListData.addAll(quizListItems)
            quizListData_withoutads.addAll(quizListItems)
            bindAdapter()
        }
    }

    /**
     * Advances to the next page and fetches it. Nothing is fetched when the key is empty or is
     * my_quiz, whose whole list comes from the database at once, but the page index is still
     * raised in those cases.
     */
    private fun getMoreFeed() {
        loadmore_Index++
        if (!mSubCategory?.subKey.isNullOrEmpty()) {
            if ((mSubCategory?.subKey?.equals("my_quiz")) != true) {
                getFeedFromServer()
            }
        }
    }

    /**
     * Inserts ad rows into quizListData unless the stored adfree value marks an ad-free
     * subscription. Recommendation views go at indexes divisible by 11 within the scanned range,
     * then one banner at index 1 and one at index 12.
     */
    fun addAdview() {
        val preferenceManager = Helper.getStringValuefromPrefs(this, "adfree")
        if (preferenceManager != Constants.AD_FREE_STATUS_EXISTING) {
            // After a pause the list was rebuilt without ads, so the scan restarts at row 20 and
            // covers the whole list.
            if (shouldExecuteOnResume) {
                scrollPos = 20
                var i = 20
                val j = quizListData.size
                // A Taboola unit goes at every position divisible by 11
                if (i in 20..j) {
                    while (true) {
                        if (i % 11 == 0) {
                            if (Helper.isConnected(this) && Helper.getStringValuefromPrefs(this, "adfree")
                                    != Constants.AD_FREE_STATUS_EXISTING
                            ) {
                                val tblClassicUnit =
                                    Helper.taboolaMidArticleRecommendations(
                                        this,
                                        if (!mSubCategory?.outbrain_url.isNullOrEmpty()) mSubCategory?.outbrain_url!! else "https://www.quizhub.example",
                                        "home",
                                        "thumbs-feed-stream"
                                    )
                                val lp = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                // Margins are in pixels, 40 on the left and 40 on the right.
                                lp.setMargins(40, 0, 40, 0)
                                tblClassicUnit?.layoutParams = lp
                                // The unit's background is black in night mode and white
                                // otherwise.
                                if (Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)) {
                                    tblClassicUnit?.setBackgroundColor(Color.BLACK)
                                } else {
                                    tblClassicUnit?.setBackgroundColor(Color.WHITE)
                                }
                                if (tblClassicUnit != null) {
                                    quizListData.add(i, tblClassicUnit)
                                }
                            }
                        }
                        if (i != j) {
                            i++
                        } else {
                            break
                        }
                    }
                }

                scrollPos = quizListData.size
                if (shouldExecuteOnResume) {
                    shouldExecuteOnResume = false
                }
            } else {
                // Normal path: only rows added since the last scan are scanned. Example: a first
                // page of 20 with scrollPos 15 scans 15..20, finds no multiple of 11 and inserts
                // nothing. After the banners, a second page takes the list from 22 to 42 rows; the
                // scan of 20..42 inserts units at 22 and 33, and scrollPos becomes 44.
                if (scrollPos < quizListData.size) {
                    var i = scrollPos
                    val j = quizListData.size
                    if (i in scrollPos..j) {
                        while (true) {
                            if (i % 11 == 0) {
                                if (Helper.isConnected(this) && Helper.getStringValuefromPrefs(
                                        this,
                                        "adfree"
                                    ) != Constants.AD_FREE_STATUS_EXISTING
                                ) {
                                    val tblClassicUnit =
                                        Helper.taboolaMidArticleRecommendations(
                                            this,
                                            if (!mSubCategory?.outbrain_url.isNullOrEmpty()) mSubCategory?.outbrain_url!! else "https://www.quizhub.example",
                                            "home",
                                            "thumbs-feed-stream"
                                        )
                                    val lp = FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    lp.setMargins(40, 0, 40, 0)
                                    tblClassicUnit?.layoutParams = lp
                                    if (Helper.getBooleanValueFromPrefs(
                                            this,
                                            Constants.NIGHT_MODE
                                        )
                                    ) {
                                        tblClassicUnit?.setBackgroundColor(Color.BLACK)
                                    } else {
                                        tblClassicUnit?.setBackgroundColor(Color.WHITE)
                                    }
                                    if (tblClassicUnit != null) {
                                        quizListData.add(i, tblClassicUnit)
                                    }
                                    if (mAdapter != null) {
                                        if (shouldExecuteOnResume) {
                                            mAdapter?.notifyItemChanged(i)
                                        }
                                    }
                                }
                            }
                            if (i != j) {
                                i++
                            } else {
                                break
                            }
                        }
                    }

                    scrollPos = quizListData.size
                }
            }

            // The top banner needs at least two rows and goes at index 1, below the first quiz.
            // Its ad code must be non-empty and not N/A.
            if (quizListData.size >= 2) {
                if (!Amd.getInstance().ca_listing_top_300x250.isNullOrEmpty() && Amd.getInstance().ca_listing_top_300x250 != "N/A" && is_top_added != true) {
                    val dfpModelItem = AdsBannerCategory()
                    dfpModelItem.setAdCode(Amd.getInstance().ca_listing_top_300x250)
                    quizListData.add(1, dfpModelItem)
                    is_top_added = true
                }
            }

            // The bottom banner needs 15 rows and goes at index 12. With the top banner already at
            // index 1, eleven quiz rows come before it, since recommendation units start no
            // earlier than index 20.
            if (quizListData.size >= 15) {
                if (!Amd.getInstance().ca_listing_bottom_300x250.isNullOrEmpty() && Amd.getInstance().ca_listing_bottom_300x250 != "N/A" && is_bottom_added != true) {
                    val dfpModelItem = AdsBannerCategory()
                    dfpModelItem.setAdCode(Amd.getInstance().ca_listing_bottom_300x250)
                    quizListData.add(12, dfpModelItem)
                    is_bottom_added = true
                }
            }
        }
    }

    /**
     * Adds ads, then either refreshes the existing adapter or, on the first bind, loads the sticky
     * banner and builds the adapter over quizListData with a vertical LinearLayoutManager. It then
     * clears loadMore and adds a scroll listener that asks for the next page near the end of the
     * list.
     */
    private fun bindAdapter() {
        addAdview()
        if (mAdapter != null) {

            mAdapter?.notifyDataSetChanged()
        } else {
            load_bottom_sticky()
            // With no subcategory or no category the adapter stays null and the list shows
            // nothing.
            mAdapter =
                if (mSubCategory != null && mCategory != null) LatestQuizListAdapter(
                    mContext!!, quizListData, mSubCategory!!, mCategory!!, this
                ) else null
            layoutManager = LinearLayoutManager(mContext)
            binding?.rvQuizCatList?.setLayoutManager(layoutManager)
            binding?.rvQuizCatList?.setItemAnimator(DefaultItemAnimator())
            binding?.rvQuizCatList?.setNestedScrollingEnabled(false)
            binding?.rvQuizCatList?.setAdapter(mAdapter)
        }
        loadMore = false
        binding?.rvQuizCatList?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    try {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        totalItemCount = layoutManager.itemCount
                        lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        synchronized(this) {
                            if (!loadMore && totalItemCount > 0) {
                                // Example: 22 rows with row 18 last visible give 22 <= 18 + 4, so
                                // the next page is requested.
                                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                                    Log.e(
                                        ActivityLatestnMyQuiz::class.java.simpleName, "Load data"
                                    )
                                    loadMore = true
                                    getMoreFeed()
                                    Log.e(
                                        ActivityLatestnMyQuiz::class.java.simpleName,
                                        "Load data" + loadmore_Index
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
    }

    /**
     * Called by the adapter when a row's download is tapped. It stores the request, then downloads
     * at once if the stored login JSON has an email. Otherwise it opens LoginActivity with request
     * code 1234, so onActivityResult can finish the download.
     */
    override fun onDownload(quizid: String, position: Int, title: String) {
        if (mContext != null) {
            m_quizid = quizid
            m_position = position
            m_title = title

            val sharedPrefJosh = Helper.getStringValuefromPrefs(
                mContext!!, Constants.LOGIN_USER_DATA
            )
            if (!sharedPrefJosh.isNullOrEmpty()) {
                model = Gson().fromJson(sharedPrefJosh, Login::class.java)
                if (model == null || TextUtils.isEmpty(model?.getmEmail())) {
                    val intent = Intent(mContext, LoginActivity::class.java)
                    startActivityForResult(intent, 1234)
                } else {
                    callfordownloadquiz(quizid, position, title)
                }
            } else {
                val intent = Intent(mContext, LoginActivity::class.java)
                startActivityForResult(intent, 1234)
            }
        }
    }

    /**
     * Requests every question of one quiz from the baseUrlCA service: the question URL plus the
     * quiz id and rows=2000. The result goes to onQuizDownloaded, with the progress overlay shown
     * meanwhile. An empty question URL or quiz id shows a retry toast instead.
     */
    fun callfordownloadquiz(quizid: String, position: Int, title: String) {
        if (!Utils.isInternetAvailable(mContext!!)) {
            Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        val url =
            if (!mHomeJSON?.items?.questionurl.isNullOrEmpty() && quizid.isNotEmpty()) mHomeJSON?.items?.questionurl + quizid + "&rows=2000" else ""
        val postApiService: NetworkService? =
            mHomeJSON?.items?.baseUrlCA?.let { RestHttpApiClient.getClient(it).create(NetworkService::class.java) }
        if (url.isNotEmpty()) {
            postApiService?.getQuizData(url)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe { binding?.llProgressBarQuizCatList?.visibility = View.VISIBLE }
                    ?.doOnComplete { }
                    ?.doOnError { binding?.llProgressBarQuizCatList?.visibility = View.GONE }
                    ?.subscribe(
                            { quizItem -> onQuizDownloaded(quizItem, quizid, title, position) },
                            ProviderUtitlity.onErrorLogAndRethrow()
                    )
        } else {
            if (mContext != null) {
                Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Saves a downloaded quiz. Each question doc is stamped with the quiz id and title and written
     * in one batch. Then the list row at position is written to the saved-list table with a row
     * count and marked as downloaded. A null or empty level of the response only hides the
     * progress overlay.
     */
    private fun onQuizDownloaded(quizItem: QuizItem?, quizid: String, title: String, position: Int) {
        if (quizItem != null) {
            if (quizItem.getResponse() != null) {
                if (!quizItem.getResponse()?.docs.isNullOrEmpty()) {
                    if (quizItem.getResponse()?.docs != null) {
                        val quizDocs = quizItem.getResponse()?.docs
                        val m = ArrayList<QuizDocItem>()
                        val l: MutableList<QuizListItem> = ArrayList()
                        var i = 0
                        quizDocs?.size?.minus(1)?.let {
                            while (i <= it) {
                                val quizDoc = quizDocs?.get(i)
                                if (quizDoc != null) {
                                    quizDoc.setQuiz_id(quizid)
                                    quizDoc.setTitle(title)
                                    m.add(quizDoc)
                                }
                                i++
                            }
                        }
                        DBHelper.insertAllQuizDocs(mContext, m)

                        // position indexes quizListData, ad rows included, so the row is checked
                        // to be a quiz before it is cast. The stored row count is the number of
                        // saved list entries read before this one is inserted, or 0 when none are
                        // saved.
                        if (quizListData[position] is QuizListItem) {
                            val lstquiz = DBHelper.getAllListDownloadedQuizzes(mContext) as ArrayList<QuizListItem>
                            if (!lstquiz.isNullOrEmpty()) {
                                (quizListData[position] as QuizListItem).setRow_count("" + lstquiz.size)
                            } else {
                                (quizListData[position] as QuizListItem).setRow_count("" + 0)
                            }
                            l.add(quizListData[position] as QuizListItem)
                            DBHelper.insertAllListQuizDocs(mContext, l)
                        }
                        binding?.llProgressBarQuizCatList?.visibility = View.GONE
                        MyToast.getToast(
                            mContext, mContext?.resources?.getString(
                                R.string.offline_successfully_downloaded
                            )
                        )

                        // The downloaded flag is set on the shown row itself, and the whole
                        // adapter is refreshed so that row redraws.
                        if (!quizListData.isEmpty()) {
                            if (quizListData.size > position) {
                                if (quizListData[position] is QuizListItem) {
                                    (quizListData[position] as QuizListItem).set_downloaded(true)
                                    mAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                } else {
                    binding?.llProgressBarQuizCatList?.visibility = View.GONE
                }
            } else {
                binding?.llProgressBarQuizCatList?.visibility = View.GONE
            }
        } else {
            binding?.llProgressBarQuizCatList?.visibility = View.GONE
        }
    }

    /**
     * After a pause, rebuilds quizListData from the ad-free copy, rechecks each item's downloaded
     * state against the database, and rebinds so that ad slots are placed afresh. When the ad-free
     * list is empty nothing happens and the flag stays set.
     */
    override fun onResume() {
        super.onResume()
        if (shouldExecuteOnResume) {
            if (quizListData_withoutads.isNullOrEmpty() != true) {
                is_top_added = false
                is_bottom_added = false
                is_top_adloaded = false
                is_bottom_adloaded = false
                quizListData.clear()
                quizListData.addAll(quizListData_withoutads)

                if (quizListData.isNotEmpty()) {
                    for (i in 0..<(quizListData.size)) {
                        if (quizListData[i] is QuizListItem) {
                            (quizListData[i] as QuizListItem).set_downloaded(
                                DBHelper.getQuizwithquizID(mContext, (quizListData[i] as QuizListItem).testId)
                                    ?.size!! > 0
                            )
                        }
                    }
                }
                bindAdapter()
                load_bottom_sticky()
                // addAdview already clears this flag when ads are allowed. This line clears it
                // when an ad-free subscription skipped that path.
                shouldExecuteOnResume = false
            }
        }
    }

    /**
     * Only records that the list must be rebuilt on the next resume.
     */
    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
    }

    /**
     * Request code 1234 is the login started from onDownload. On success the payment status is
     * refreshed and the stored download is retried. A missing id becomes an empty string, which
     * ends in the retry toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                checkPaymentStatus()
                callfordownloadquiz(m_quizid ?: "", m_position, m_title ?: "")
            }
        }
    }


    /**
     * Asks the payment-status endpoint whether the user has an ad-free subscription and stores the
     * answer under adfree, which addAdview reads before adding ads. It needs a user id or an
     * email, plus both the base URL and the status URL from the home config. If any of these is
     * missing, it shows a retry toast instead.
     */
    fun checkPaymentStatus() {
        try {
            binding!!.progressBar.visibility = View.VISIBLE
            val uuid = mContext?.let { Helper.getFirebaseUser(it) }
            // The login model is reloaded from the stored JSON when onDownload did not set it.
            if (model == null) {
                val sharedPrefJosh = Helper.getStringValuefromPrefs(
                    mContext!!,
                    Constants.LOGIN_USER_DATA
                )
                if (!sharedPrefJosh.isNullOrEmpty()) {
                    model = Gson().fromJson(sharedPrefJosh, Login::class.java)
                }
            }

            var email = model?.getmEmail()
            if (uuid.isNullOrEmpty()) {
                if (email.isNullOrEmpty()) {
                    Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                }
            }
            if (mHomeJSON?.items?.base_url_testchampion.isNullOrEmpty()) {
                Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show()
                return
            }
            val base_url_testchampion = mHomeJSON?.items?.base_url_testchampion
            if (mHomeJSON?.items?.payment_status_url.isNullOrEmpty()) {
                Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show()
                return
            }
            val payment_status_url = mHomeJSON?.items?.payment_status_url
            val postApiService = RestHttpApiClient.getClient(base_url_testchampion!!)
                .create(ApiInterface::class.java)
            postApiService.getPaymentStatusBody(
                email,
                "0",
                "0",
                uuid,
                "Current Affairs &amp; G.K.",
                payment_status_url
            )
                .enqueue(object : Callback<PaymentResponse?> {
                    public override fun onResponse(
                        call: Call<PaymentResponse?>, response: Response<PaymentResponse?>
                    ) {
                        try {
                            binding!!.progressBar.visibility = View.GONE
                            // A response that is not successful only hides the progress bar and
                            // leaves the stored adfree value unchanged.
                            if (response.isSuccessful) {
                                Helper.saveStringValueInPrefs(
                                    mContext!!,
                                    "adfree",
                                    response.body()?.response
                                )
                                if (Helper.getStringValuefromPrefs(
                                        this@ActivityLatestnMyQuiz,
                                        "adfree"
                                    )
                                    == Constants.AD_FREE_STATUS_EXISTING
                                ) {
                                    Toast.makeText(
                                        this@ActivityLatestnMyQuiz,
                                        R.string.ads_free_already_subscribed,
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else {
                                    Toast.makeText(
                                        this@ActivityLatestnMyQuiz,
                                        getString(R.string.login_success),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    public override fun onFailure(
                        call: Call<PaymentResponse?>, t: Throwable
                    ) {
                        try {
                            binding!!.progressBar.visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With English preferred, the English label is set on tvTfToolbar; any other language sets the
     * other label on tvTitleToolbar. It then hides the drawer, notification, profile, help and
     * search items, shows the bookmark item, and reports the screen.
     */
    fun changeToolbarForAurPadey() {
        if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
            binding!!.tbMain.tvTfToolbar.text = mSubCategory?.subLabelEn
        } else {
            binding!!.tbMain.tvTitleToolbar.text = mSubCategory?.subLabel
        }

        binding!!.tbMain.ivDrawerToolbar.visibility = View.GONE
        binding!!.tbMain.ivBookmarkToolbar.visibility = View.VISIBLE
        binding!!.tbMain.rlNotifyToolbar.visibility = View.GONE
        binding!!.tbMain.rlProfileToolbar.visibility = View.GONE
        binding!!.tbMain.rlHelpToolbar.visibility = View.GONE
        binding!!.tbMain.rlSearchToolbar.visibility = View.GONE
        sendGA()
    }

    /**
     * Reports a Quiz custom dimension with the subcategory's English label. Nothing is sent when
     * that label is null.
     */
    fun sendGA() {
        mSubCategory?.subLabelEn?.let {
            Helper.sendCustomDimensiontoGA(
                this, "Quiz",
                "Quiz",
                it, "", "", "Quiz"
            )
        }
    }

    /**
     * Shows the sticky 320x50 banner in bottomadscontainer only when the category has an ad bucket
     * value.
     */
    fun load_bottom_sticky() {
        mCategory?.ad_bucket_value?.let {
            Helper.showStickyAds(this, binding!!.bottomadscontainer,
                Amd.getInstance().ca_listing_sticky_320x50, it, ""
            )
        }
    }
}
