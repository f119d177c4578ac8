/*
 * Shows the quizzes of one sub category as a list, loads them from the network, mixes in ad
 * banners, and lets the user save a quiz's questions to the local database. The arguments from
 * newInstance are read in onCreate, then onActivityCreated picks one of two feeds: a paged quiz
 * endpoint or a single mock test endpoint. Each feed callback appends to quizListData and
 * quizListData_withoutads and then calls bindAdapter, which inserts ad entries into quizListData
 * only, attaches the adapter and installs a scroll listener that asks for the next page. The flags
 * loadMore, is_top_added and is_bottom_added and the index loadmore_Index are shared by these
 * steps. onPause sets shouldExecuteOnResume, and onResume then rebuilds the list from the ad-free
 * copy.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subcat
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizItem
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.database.DBHelper
import com.landevia.zalrira.android.activity.databinding.FragmentQuizCategoryListBinding
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizCategoryListingActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.QuizCategoryListAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// CA Quiz Screen
class QuizCategoryListFragment : Fragment(), QuizCategoryListAdapter.OnDownloadListener {

    /**
     * Record the arguments of the most recent onDownload call, including after it routes the user
     * to the login screen.
     */
    var m_quizid: String? = ""
    var m_position = 0
    var m_title: String? = ""
    var model: Login? = null
    /**
     * The scroll listener asks for the next page once the last visible item is within this many
     * rows of the end.
     */
    private val visibleThreshold = 4
    /**
     * Set in onPause and cleared by onResume after it rebuilds the list, so the rebuild runs only
     * on a return from pause.
     */
    var shouldExecuteOnResume: Boolean = false
    var mContext: Context? = null
    var mPosition = 0
    var quiz_type = ""
    var mSubCat: Subcat? = null
    var mSubCategory: SubCategory? = null
    var mCategory: Category? = null
    private var mAdapter: QuizCategoryListAdapter? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Guards against repeated page requests: the scroll listener sets it before requesting, and
     * bindAdapter clears it after new items are shown.
     */
    private var loadMore = false
    /**
     * Page number sent as search[0][page]; it starts at 0, rises by one in getMoreFeed and goes
     * back to 0 on pull-to-refresh.
     */
    var loadmore_Index: Int = 0
    /**
     * Full relative URL of the last list request, built again on each fetch.
     */
    var subUrl = ""
    /**
     * These two flags make each banner go in at most once per list build; refresh and onResume
     * clear them so the ads can be inserted again.
     */
    private var is_top_added = false
    private var is_bottom_added = false
    private var totalItemCount: Int = 0
    private var lastVisibleItem: Int = 0
    private var mHomeJSON: RootJsonCategory? = null
    private lateinit var binding: FragmentQuizCategoryListBinding
    /**
     * List given to the adapter; it holds QuizListItem entries plus any AdsBannerCategory entries
     * that bindAdapter inserted, so adapter positions count the ads too.
     */
    private val quizListData = ArrayList<Any>()
    /**
     * Same quizzes in the same order with no ad entries; onResume uses it to rebuild quizListData.
     */
    private val quizListData_withoutads = ArrayList<Any>()
    var appDatabase: AppDatabase? = null

    companion object {

        const val ARG_POSITION = "position"
        const val ARG_DATA = "Data"
        const val ARG_DATA_SUB = "QuizCategoryData"
        const val ARG_CATEGORY_DATA = "categoryData"
        const val ARG_QUIZTYPE = "quiztype"

        /**
         * Packs the sub category, quiz type, position, sub category data and category into the
         * arguments bundle so onCreate can read them back after the fragment is recreated.
         */
        fun newInstance(mSubcat: Subcat, quiz_type: String, position: Int, mSubCategory: SubCategory?, category: Category?): QuizCategoryListFragment {
            val fragment = QuizCategoryListFragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            args.putString(ARG_QUIZTYPE, quiz_type)
            args.putParcelable(ARG_DATA_SUB, mSubcat)
            args.putParcelable(ARG_DATA, mSubCategory)
            args.putParcelable(ARG_CATEGORY_DATA, category)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reads the arguments back into fields. Any exception inside the try ends the reading early
     * and leaves the later fields at their defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args != null) {
            try {
                // mContext is assigned first because AppDatabase.getInstance below takes it.
                if (activity != null) mContext = activity
                mPosition = args.getInt(ARG_POSITION, 0)
                quiz_type = args.getString(ARG_QUIZTYPE)!!
                mSubCat = args.getParcelable(ARG_DATA_SUB)
                // Home JSON from the application instance; both fetch methods read it again if it
                // is still null here.
                mHomeJSON = caapplication.instance?.mHomeJsonFile
                mSubCategory = args.getParcelable(ARG_DATA)
                mCategory = args.getParcelable(ARG_CATEGORY_DATA)
                appDatabase = AppDatabase.getInstance(mContext)

            } catch (e: Exception) {

            }
        }
    }

    /**
     * The binding is lateinit and assigned here, so every method that touches binding must run
     * after this call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentQuizCategoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Nothing loads and no refresh listener is set when mContext was not captured in onCreate.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (mContext != null) {

            // An empty quiz type or "1001" selects the single mock test feed; any other value uses
            // the paged quiz feed, starting at page loadmore_Index.
            if (quiz_type.isEmpty() || quiz_type == "1001")
                getMockestFeedJson()
            else
                getFeedFromServer(loadmore_Index)

            // Pull-to-refresh clears all paging and ad state, here and in the hosting activity, so
            // the next load starts again from page 0 with fresh banners.
            binding.srlRefreshQuizCatList.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                if (activity != null) {
                    if (Helper.isConnected(requireActivity())) {
                        loadMore = false
                        is_top_added = false
                        is_bottom_added = false
                        (activity as QuizCategoryListingActivity).is_top_adloaded = false
                        (activity as QuizCategoryListingActivity).is_bottom_adloaded = false
                        (activity as QuizCategoryListingActivity).bottomadscontainer?.visibility = View.GONE

                        // The page is reset and both lists are emptied before the fetch, because
                        // the fetch callbacks append rather than replace.
                        loadmore_Index = 0
                        quizListData.clear()
                        quizListData_withoutads.clear()
                        // Telling the adapter now keeps it in step with the emptied list while the
                        // new request is running.
                        mAdapter?.notifyDataSetChanged()
                        if (quiz_type.isEmpty() || quiz_type == "1001")
                            getMockestFeedJson()
                        else
                            getFeedFromServer(loadmore_Index)
                        // The activity's sticky-ad flag was cleared above, so the sticky banner is
                        // requested again.
                        load_bottom_sticky()

                        return@OnRefreshListener
                    }
                }
                // Reached when there is no activity or no connection: the spinner stops and a
                // no-internet toast is shown.
                binding.srlRefreshQuizCatList.isRefreshing = false
                Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()

            })
        }

    }

    /**
     * Shows the 320x50 sticky ad in the activity's bottom container, but only when the category
     * has an ad bucket value.
     */
    fun load_bottom_sticky() {
        val ad_bucket_value = mCategory?.ad_bucket_value
        if (ad_bucket_value != null) {
            Helper.showStickyAds(mContext, (activity as QuizCategoryListingActivity).bottomadscontainer, Amd.getInstance().ca_listing_sticky_320x50, ad_bucket_value, "")
        }
    }

    /**
     * Requests one page of quizzes for this sub category and appends the result to both lists. An
     * API client is built only when the sub category's url_domain is "quiz_baseurl" in any letter
     * case, using the home JSON's quiz base URL.
     */
    private fun getFeedFromServer(position: Int) {

        if (mContext != null) {
            try {
                if (mHomeJSON == null) mHomeJSON = caapplication.instance?.mHomeJsonFile
                // With no connection, a toast is shown and nothing is requested or changed.
                if (!Utils.isInternetAvailable(mContext!!)) {
                    Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    return
                }
                var apiInterface: ApiInterface? = null
                val quizCall: Call<List<QuizListItem>>?
                if (mSubCat?.url_domain?.lowercase().equals("quiz_baseurl")) {
                    apiInterface = mHomeJSON?.items?.base_url_quiz?.let { RestHttpApiClient.getClient(it).create(ApiInterface::class.java) }
                    if (!mHomeJSON?.items?.quiz_url.isNullOrEmpty()) {
                        subUrl = mHomeJSON?.items?.quiz_url!!
                        // An English language setting uses catName_en; any other setting uses
                        // catName. Example: English, catName_en "History", quiz_type "2", page 0
                        // gives quiz_url + "History&search[0][quiztype]=2&search[0][page]=0".
                        subUrl = if (Helper.getIntValueFromPrefs(mContext!!, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                            // A quiz type of "0" or empty leaves out the quiztype filter and sends
                            // only the page.
                            if (quiz_type.isNotEmpty() && quiz_type != "0") {
                                subUrl + mSubCat?.catName_en + "&search[0][quiztype]=" + quiz_type + "&search[0][page]=" + loadmore_Index
                            } else {
                                subUrl + mSubCat?.catName_en + "&search[0][page]=" + loadmore_Index
                            }
                        } else {
                            if (quiz_type.isNotEmpty() && quiz_type != "0") {
                                subUrl + mSubCat?.catName + "&search[0][quiztype]=" + quiz_type + "&search[0][page]=" + loadmore_Index
                            } else {
                                subUrl + mSubCat?.catName + "&search[0][page]=" + loadmore_Index
                            }
                        }
                    }
                }
                // No URL could be built, so a retry toast is shown and no request is made.
                if (subUrl.isEmpty()) {
                    mContext?.let { Toast.makeText(it, R.string.try_again, Toast.LENGTH_SHORT).show() }
                    return
                }
                quizCall = apiInterface?.getQuizListData(subUrl)
                // The spinner starts here and is stopped by either callback.
                binding.srlRefreshQuizCatList.isRefreshing = true
                quizCall?.enqueue(object : Callback<List<QuizListItem>> {
                    override fun onResponse(call: Call<List<QuizListItem>>, response: Response<List<QuizListItem>>) {
                        try {
                            // A successful, non-empty page is appended. An empty or failed page
                            // adds nothing and shows the no-data view only if nothing was loaded
                            // before, so earlier pages stay visible.
                            if (response.isSuccessful && !response.body().isNullOrEmpty()) {
                                for (i in response.body()!!.indices) {
                                    // An item counts as downloaded when the local database holds
                                    // at least one row for its testId.
                                    response.body()!![i].set_downloaded(DBHelper.getQuizwithquizID(mContext, response.body()!![i].testId)!!.size > 0)
                                }
                                // Appended, not replaced, so pages build up in order; the ad-free
                                // copy gets the same items.
                                quizListData.addAll(response.body()!!)
                                quizListData_withoutads.addAll(response.body()!!)
                                bindAdapter()
                            } else {
                                if (quizListData.isEmpty()) {
                                    binding.rlNoDataAvailable.visibility = View.VISIBLE
                                } else {
                                    binding.rlNoDataAvailable.visibility = View.GONE
                                }
                            }
                            binding.srlRefreshQuizCatList.isRefreshing = false
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    // On a network failure the spinner stops, and the empty-state view is shown
                    // only if the list is still empty.
                    override fun onFailure(call: Call<List<QuizListItem>>, t: Throwable) {
                        binding.srlRefreshQuizCatList.isRefreshing = false
                        if (quizListData.isEmpty()) {
                            binding.rlNoDataAvailable.visibility = View.VISIBLE
                        } else {
                            binding.rlNoDataAvailable.visibility = View.GONE
                        }
                    }
                })
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the whole mock test list in one request and keeps only the entries of this sub
     * category. Both the categorywise base URL and the path must be present, or a retry toast is
     * shown.
     */
    private fun getMockestFeedJson() {

        if (mContext != null) {
            try {
                if (mHomeJSON == null) mHomeJSON = caapplication.instance?.mHomeJsonFile
                if (!Utils.isInternetAvailable(mContext!!)) {
                    Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    return
                }
                if (mHomeJSON?.items?.categorywise_mocktest_base_url.isNullOrEmpty()) {
                    mContext?.let { Toast.makeText(it, R.string.try_again, Toast.LENGTH_SHORT).show() }
                    return
                }
                val apiInterface = mHomeJSON?.items?.categorywise_mocktest_base_url?.let {
                    RestHttpApiClient.getClient(it)
                            .create(ApiInterface::class.java)
                }
                val quizCall: Call<List<QuizListItem>>?
                if (mHomeJSON?.items?.categorywise_mocktest_url.isNullOrEmpty()) {
                    mContext?.let { Toast.makeText(it, R.string.try_again, Toast.LENGTH_SHORT).show() }
                    return
                }
                subUrl = mHomeJSON?.items?.categorywise_mocktest_url!!
                quizCall = apiInterface?.getQuizListData(subUrl)

                binding.srlRefreshQuizCatList.isRefreshing = true
                quizCall?.enqueue(object : Callback<List<QuizListItem>> {
                    override fun onResponse(call: Call<List<QuizListItem>>, response: Response<List<QuizListItem>>) {
                        try {
                            // Set before the body is handled. On the non-empty path bindAdapter
                            // clears it again; on the empty or failed path it stays true, so
                            // scrolling starts no further loads.
                            loadMore = true
                            if (response.isSuccessful && !response.body().isNullOrEmpty()) {
                                // keep only the quizzes of this sub category
                                for (i in response.body()!!.indices) {
                                    // Case-insensitive match against the English name, so a
                                    // category "POLITY" matches catName_en "Polity". If nothing
                                    // matches, bindAdapter still runs with the list unchanged and
                                    // the no-data view is not shown.
                                    if (response.body()!![i].category?.lowercase() == mSubCat?.catName_en?.lowercase()) {
                                        quizListData.add(response.body()!![i])
                                        quizListData_withoutads.add(response.body()!![i])
                                    }
                                }
                                bindAdapter()
                            } else {
                                if (quizListData.isEmpty()) {
                                    binding.rlNoDataAvailable.visibility = View.VISIBLE
                                } else {
                                    binding.rlNoDataAvailable.visibility = View.GONE
                                }
                            }
                            binding.srlRefreshQuizCatList.isRefreshing = false
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onFailure(call: Call<List<QuizListItem>>, t: Throwable) {
                        binding.srlRefreshQuizCatList.isRefreshing = false
                        if (quizListData.isEmpty()) {
                            binding.rlNoDataAvailable.visibility = View.VISIBLE
                        } else {
                            binding.rlNoDataAvailable.visibility = View.GONE
                        }

                        // As in onResponse, the flag stays set after a failure, which holds back
                        // the scroll listener.
                        loadMore = true
                    }
                })
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Moves to the next page before requesting it, for example from page 0 to page 1, and
     * getFeedFromServer builds the URL from the new loadmore_Index.
     */
    private fun getMoreFeed() {
        loadmore_Index++
        getFeedFromServer(loadmore_Index)
    }

    /**
     * Inserts ad banners into quizListData unless the "adfree" preference equals the existing
     * ad-free status, then creates the adapter on the first call or refreshes it on later ones. It
     * also reinstalls the paging scroll listener.
     */
    private fun bindAdapter() {

        if (mContext != null && Helper.getStringValuefromPrefs(mContext!!, "adfree") != Constants.AD_FREE_STATUS_EXISTING) {
            // The top banner goes at index 1, right after the first quiz, once there are at least
            // two entries. A code that is empty or "N/A" means no banner is inserted.
            if (quizListData.size >= 2) {
                if (!Amd.getInstance().ca_listing_top_300x250.isNullOrEmpty() && Amd.getInstance().ca_listing_top_300x250 != "N/A" && !is_top_added) {
                    val adsBannerCategory = AdsBannerCategory()
                    adsBannerCategory.adCode = Amd.getInstance().ca_listing_top_300x250
                    quizListData.add(1, adsBannerCategory)
                    is_top_added = true
                }
            }

            // The bottom banner goes at index 12 once there are more than 15 entries. Example: a
            // first page of 10 quizzes gives 11 entries with the top ad, so no bottom ad yet; a
            // second page of 20 gives 31 entries, and the banner is inserted at 12.
            if (quizListData.size > 15) {
                if (!Amd.getInstance().ca_listing_bottom_300x250.isNullOrEmpty() && Amd.getInstance().ca_listing_bottom_300x250 != "N/A" && !is_bottom_added) {
                    val adsBannerCategory = AdsBannerCategory()
                    adsBannerCategory.adCode = Amd.getInstance().ca_listing_bottom_300x250
                    quizListData.add(12, adsBannerCategory)
                    is_bottom_added = true
                }
            }
        }

        // Setup runs while mAdapter is null. The adapter is built only when both mSubCategory and
        // mCategory exist; otherwise it stays null and this branch runs again on the next bind.
        if (mAdapter == null) {
            load_bottom_sticky()
            mAdapter = if (mSubCategory != null && mCategory != null) {
                QuizCategoryListAdapter(mContext!!, quizListData, mSubCategory!!, mCategory!!, this)
            } else {
                null
            }

            layoutManager = LinearLayoutManager(mContext)
            binding.rvQuizCatList.layoutManager = layoutManager
            binding.rvQuizCatList.itemAnimator = DefaultItemAnimator()
            binding.rvQuizCatList.isNestedScrollingEnabled = false
            binding.rvQuizCatList.adapter = mAdapter
        } else {
            mAdapter?.notifyDataSetChanged()
        }
        // New items are now in place, so the scroll listener may ask for the next page.
        loadMore = false


        // The previous listener is removed first so only one listener is attached after each bind.
        scrollListener?.let { binding.rvQuizCatList.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                try {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    totalItemCount = layoutManager.itemCount
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                    synchronized(this) {
                        // A load starts when no load is pending and the end is near. Example: 20
                        // items with item 16 the last visible gives 20 <= 16 + 4, so a load
                        // starts.
                        if (!loadMore && totalItemCount > 0 && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            Log.e(QuizCategoryListFragment::class.java.simpleName, "Load data")
                            loadMore = true

                            // The mock test feed has no pages, so for it the flag is set but no
                            // request is made.
                            if (quiz_type.isNotEmpty() && quiz_type != "1001") {
                                getMoreFeed()
                            }
                            Log.e(QuizCategoryListFragment::class.java.simpleName, "Load data" + loadmore_Index)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        }
        binding.rvQuizCatList.addOnScrollListener(scrollListener!!)
    }

    /**
     * Downloads the quiz only when the saved login JSON has a non-empty email. Otherwise it opens
     * LoginActivity with screentype "quiz" and request code 1234.
     */
    override fun onDownload(quizid: String, position: Int, title: String) {

        if (mContext != null) {
            m_quizid = quizid
            m_position = position
            m_title = title
            val login = Helper.getStringValuefromPrefs(mContext!!, Constants.LOGIN_USER_DATA)
            if (login != null && !login.isEmpty()) {
                model = Gson().fromJson(login, Login::class.java)
                if (model != null && !TextUtils.isEmpty(model?.getmEmail())) {
                    callfordownloadquiz(quizid, position, title)
                } else {
                    val intent = Intent(mContext, LoginActivity::class.java)
                    intent.putExtra("screentype", "quiz")
                    startActivityForResult(intent, 1234)
                }
            } else {
                val intent = Intent(mContext, LoginActivity::class.java)
                intent.putExtra("screentype", "quiz")
                startActivityForResult(intent, 1234)
            }
        }
    }

    /**
     * Fetches up to 2000 question rows for the quiz, stores them locally and marks the list row as
     * downloaded. The request runs on the io scheduler and the results arrive on the main thread.
     * The progress bar shows on subscribe and hides on error or after the result is handled.
     */
    fun callfordownloadquiz(quizid: String, position: Int, title: String) {
        if (!Utils.isInternetAvailable(mContext!!)) {
            Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }

        var url = ""
        // The URL needs both the home JSON's question URL and a non-empty quiz id; otherwise it
        // stays empty and the retry toast below is shown.
        if (!mHomeJSON?.items?.questionurl.isNullOrEmpty() && quizid.isNotEmpty()) {
            url = mHomeJSON?.items?.questionurl + quizid + "&rows=2000"
        }

        val quizDataClient: NetworkService? =
            mHomeJSON?.items?.baseUrlCA?.let {
                RestHttpApiClient.getClient(it)
                        .create(NetworkService::class.java)
            }
        if (url.isEmpty()) {
            mContext?.let { Toast.makeText(it, R.string.try_again, Toast.LENGTH_SHORT).show() }
            return
        }
        val quizClientObservable: Observable<QuizItem>?
        quizClientObservable = quizDataClient?.getQuizData(url)
        quizClientObservable
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                binding.llProgressBarQuizCatList.visibility = View.VISIBLE
            }?.doOnComplete {

            }?.doOnError {
                binding.llProgressBarQuizCatList.visibility = View.GONE

            }?.subscribe({
                // Every non-null doc is tagged with the quiz id and title before saving, so stored
                // questions can be found by quiz. A missing or empty result only hides the
                // progress bar.
                if (it.response != null &&
                    !it.response.docs.isNullOrEmpty()) {
                    val dataList = ArrayList<QuizDocItem>()
                    val dataList_quizlist = ArrayList<QuizListItem>()
                    for (i in it.response.docs.indices) {
                        it.response.docs[i]?.let { doc ->
                            doc.quiz_id = quizid
                            doc.title = title
                            dataList.add(doc)
                        }
                    }
                    DBHelper.insertAllQuizDocs(mContext, dataList)
                    // position indexes quizListData, which includes ads, so the type check keeps a
                    // banner row from being treated as a quiz.
                    if (quizListData.size > position && quizListData[position] is QuizListItem) {
                        // The count is read before this quiz is inserted into the list table. With
                        // 3 quizzes already stored and this one new, row_count becomes "3".
                        val downloadedquizzes = DBHelper.getAllListDownloadedQuizzes(mContext) as ArrayList<QuizListItem>
                        if (downloadedquizzes.isNotEmpty()) {
                            (quizListData[position] as QuizListItem).row_count = "" + downloadedquizzes.size
                        } else {
                            (quizListData[position] as QuizListItem).row_count = "0"
                        }
                        dataList_quizlist.add((quizListData[position] as QuizListItem))
                        DBHelper.insertAllListQuizDocs(mContext, dataList_quizlist)
                    }

                    binding.llProgressBarQuizCatList.visibility = View.GONE
                    val string: String? = mContext?.resources?.getString(R.string.offline_successfully_downloaded)
                    MyToast.getToast(mContext, string)
                    // The matching row is flagged as downloaded and the adapter is refreshed so
                    // the row shows its new state.
                    if (quizListData.isNotEmpty()) {
                        if (quizListData.size > position) {
                            if (quizListData[position] is QuizListItem) {
                                (quizListData[position] as QuizListItem).set_downloaded(true)
                                mAdapter?.notifyDataSetChanged()
                            }
                        }
                    }

                } else
                    binding.llProgressBarQuizCatList.visibility = View.GONE
            }, ProviderUtitlity.onErrorLogAndRethrow())
    }

    /**
     * After a pause, the list is rebuilt from the ad-free copy, and the ad flags are reset so
     * bindAdapter can insert the banners again. The downloaded flags are read again from the
     * database. If the copy is empty or there is no activity, shouldExecuteOnResume stays true.
     */
    override fun onResume() {
        super.onResume()
        if (shouldExecuteOnResume) {
            if (quizListData_withoutads.isNotEmpty()) {
                if (activity != null) {
                    is_top_added = false
                    is_bottom_added = false
                    (activity as QuizCategoryListingActivity).is_top_adloaded = false
                    (activity as QuizCategoryListingActivity).is_bottom_adloaded = false

                    quizListData.clear()
                    quizListData.addAll(quizListData_withoutads)
                    if (quizListData.isNotEmpty()) {
                        for (i in 0..quizListData.size - 1) {
                            if (quizListData[i] is QuizListItem) {
                                (quizListData[i] as QuizListItem).set_downloaded(DBHelper.getQuizwithquizID(mContext, (quizListData[i] as QuizListItem).testId)!!.size > 0)
                            }
                        }
                    }
                    bindAdapter()
                    load_bottom_sticky()
                    shouldExecuteOnResume = false
                }
            }
        }

    }

    /**
     * Marks that the next onResume must rebuild the list.
     */
    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
    }
}
