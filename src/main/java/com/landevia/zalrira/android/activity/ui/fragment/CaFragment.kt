/*
 * Shows one subcategory's articles as a vertical list that snaps to one item at a time, inside a
 * parent HomeCaFragment. Pages of 10 are loaded from a server chosen by the subcategory's URL
 * domain, and up to two ad banners are inserted. onCreate reads the subcategory and category from
 * the arguments, onCreateView inflates the binding, and onActivityCreated starts the first fetch.
 * getFeedFromServer appends docs to mcaFeedList and calls bindAdapter, whose scroll listener calls
 * getMoreFeed to ask for the next offset. current_index picks the doc that the parent's shared
 * bookmark and share buttons act on, and bookmarks are sent to the server and mirrored in the
 * local cabookmarks.txt JSON file, which also sets the isBookmark flag on fetched docs.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.Bookmark
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequest
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.feed.MainResponse
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.database.DBHelper
import com.landevia.zalrira.android.activity.databinding.FragmentCaListBinding
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.CaListAdapter
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * One tab of the parent's pager; all list state lives in the fields below and is kept for as long
 * as the fragment instance lives, across view recreation.
 */
class CaFragment : Fragment() {
    /**
     * Points at the binding's refresh layout so the request callbacks in getFeedFromServer can
     * turn its spinner on and off.
     */
    var srl_refresh_ca_list : SwipeRefreshLayout? = null
    private var mAdapter: CaListAdapter? = null
    var mSubCategory: SubCategory? = null
    /**
     * Start offset of the last requested page. getMoreFeed raises it by 10 (0, 10, 20, ...), and
     * the offline and error paths lower it by 10 again so the same page is asked for later.
     */
    var loadmore_Index = 0
    var layoutManager: LinearLayoutManager? = null
    var mcategory: Category? = null
    var appDatabase: AppDatabase? = null
    /**
     * A new page is requested once the last visible position comes within 4 of the item count,
     * e.g. 20 items with item 16 visible.
     */
    private val visibleThreshold = 4
    private var lastVisibleItem = 0
    private var totalItemCount = 0
    /**
     * While true, the scroll listener requests nothing. It is set when a load-more starts and kept
     * true when a page comes back shorter than 10; the offline and error paths clear it, and so
     * does a full page of 10.
     */
    private var loadMore = false
    var mContext: Context? = null
    /**
     * Adapter position of the item now settled on screen; the parent's bookmark and share buttons
     * act on the entry at this index.
     */
    var current_index = 0
    private lateinit var cafragmentbinding: FragmentCaListBinding
    /**
     * Holds the feed subscriptions so onDestroyView can dispose them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept so bindAdapter, which runs after every page, can detach the previous listener before
     * attaching a new one.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    companion object {
        const val ARG_LIST_GSON: String = "CADataList_GSON"
        const val ARG_DATA: String = "CAData"
        const val DEEP_LINK_URL = "https://links.app-share.example"

        /**
         * Packs the subcategory and category as parcelables under ARG_LIST_GSON and ARG_DATA;
         * onCreate reads them back under the same keys.
         */
        fun newInstance(
            position: Int, subCategory: SubCategory?,
            mcategory: Category?
        ): CaFragment {
            val fragment = CaFragment()
            val b = Bundle()
            b.putParcelable(ARG_LIST_GSON, subCategory)
            b.putParcelable(ARG_DATA, mcategory)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * Mixed list of Doc articles and AdsBannerCategory banners. It is handed to CaListAdapter, and
     * every later change to it is followed by notifyDataSetChanged or a rebuild.
     */
    private val mcaFeedList: ArrayList<Any> = ArrayList()

    /**
     * With no subcategory from the arguments, nothing is loaded and pull-to-refresh is not wired.
     * Otherwise the first page is requested at loadmore_Index, which is 0 on a new instance.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (mSubCategory != null){

            if (activity != null){
                mContext = activity
                appDatabase = AppDatabase.getInstance(activity)
                getFeedFromServer(loadmore_Index)
                Log.e("ca_subCategoryData",  "ca_subCategoryData" + " - "+ mSubCategory?.subLabelEn)
                // Online, a pull re-selects the parent activity's current bottom navigation item
                // (selectedCategoryIndex) and leaves any reload to the activity; this fragment
                // does not fetch here. Offline, the spinner is stopped and a toast is shown.
                cafragmentbinding.srlRefreshCaList?.setOnRefreshListener {
                    if (activity != null) {
                        if (Helper.isConnected(requireActivity())) {
                            if (activity is MainActivity){
                                val  mActivity = activity as MainActivity
                                mActivity.bottomNavigationView?.selectedItemId = (activity as MainActivity).selectedCategoryIndex
                            }
                        } else {
                            cafragmentbinding.srlRefreshCaList?.isRefreshing = false
                            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

            }

        }

    }
    /**
     * Runs before onCreateView and onActivityCreated, so mSubCategory and mcategory are set before
     * those methods check them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mSubCategory = arguments?.getParcelable(ARG_LIST_GSON)
            mcategory = arguments?.getParcelable(
                ARG_DATA)
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // Each CaFragment instance keeps the binding of the view it inflated.
        cafragmentbinding = FragmentCaListBinding.inflate(inflater, container, false)
        // Alias for the refresh layout, read by the request callbacks.
        srl_refresh_ca_list = cafragmentbinding.srlRefreshCaList
        return cafragmentbinding.root
    }

    fun getFeedFromServer(position: Int) {
        // Requires an attached activity. Offline, it returns after a toast; a load-more offset is
        // stepped back and loadMore cleared so the page is requested again on the next scroll.
        val isConnectionAvailable = Utils.isInternetAvailable(activity!!)
        if (!isConnectionAvailable) {
            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
            if (position > 0) {
                loadmore_Index = position - 10
                loadMore = false
            }
            return
        }
        // The service stays null when urlDomain matches neither key (compared in lower case) or
        // when the home JSON has no matching base URL. The ?. chain at the request then yields
        // null, so no request is made and no spinner shows.
        var mApiService: NetworkService? = null
        if (mSubCategory?.urlDomain?.lowercase().equals("ca_baseurl")){
            MainActivity.mHomeJSON?.items?.baseUrlCA?.let {
                mApiService = RestHttpApiClient.getClient(
                    it
                ).create(NetworkService::class.java)
            }
        }else if(mSubCategory?.urlDomain?.lowercase().equals("jagrantv_baseurl")){
            MainActivity.mHomeJSON?.items?.baseUrljagrantv?.let {
                mApiService = RestHttpApiClient.getClient(
                    it
                ).create(NetworkService::class.java)
            }
        }
        // Despite its name, this holds the whole query: subKey, then the start offset, then the
        // language. For subKey "k", position 10 and English it becomes "k&start=10&lang=" followed
        // by KEY_LANG_ENGLISH; any other language preference selects Hindi.
        var langCode: String?
        if (!mSubCategory?.subKey.isNullOrEmpty() && activity != null) {
            langCode = if ((Helper.getIntValueFromPrefs(requireActivity(), "preferred_language") == Constants.KEY_LANG_ENGLISH)) {
                mSubCategory?.subKey!!.toString() + "&start=" + position + "&lang=" + Constants.KEY_LANG_ENGLISH
            } else {
                mSubCategory?.subKey!!.toString() + "&start=" + position + "&lang=" + Constants.KEY_LANG_Hindi
            }
        } else {
            // A missing subKey or a detached fragment ends the call with a try-again toast and no
            // request.
            Toast.makeText(activity, R.string.try_again, Toast.LENGTH_SHORT).show()
            return
        }
        // The request runs on the io scheduler and results arrive on the main thread. The spinner
        // turns on at subscribe and off at completion or error.
        val feedDisposable = mApiService?.getFeedData(langCode)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe{ srl_refresh_ca_list?.isRefreshing = true}
            ?.doOnComplete { srl_refresh_ca_list?.isRefreshing = false }
            ?.doOnError {
                srl_refresh_ca_list?.isRefreshing = false
                // A failed load-more is rolled back the same way as the offline case, so scrolling
                // can request that page again.
                if (position > 0) {
                    loadmore_Index = position - 10
                    loadMore = false
                }
            }
            ?.subscribe(
                { response: MainResponse? ->
                    val movies: List<Doc>? = response?.responseData?.docs
                    if (!movies.isNullOrEmpty()) {
                        // A page shorter than 10 items means there is nothing more to load
                        loadMore = movies.size < 10
                        // New docs go after everything already shown, including any ad banners
                        // inserted earlier.
                        mcaFeedList.addAll(movies)
                        // Every pass re-marks bookmarks across the whole list, not just the new
                        // page. A doc counts as bookmarked when its ID equals the ID of an entry
                        // saved in cabookmarks.txt.
                        for (j in 0..(mcaFeedList.size - 1)) {
                            // The bookmark file is checked and read once for every entry in the
                            // list on each pass, and entries that are not Doc are skipped.
                            if (mContext != null) {
                                if (ApplicationUtil.fileExists(
                                        mContext!!,
                                        "cabookmarks.txt"
                                    )
                                ) {
                                    val bookmark = ApplicationUtil.readFile(
                                        mContext!!,
                                        "cabookmarks.txt"
                                    )
                                    if (mcaFeedList[j] is Doc) {
                                        val feed = mcaFeedList[j] as Doc
                                        if (!feed.ID.isNullOrEmpty() && !bookmark.isNullOrEmpty()) {
                                            // hasId looks for feed.ID among the entries in the
                                            // saved bookmark JSON; a match marks the doc, while no
                                            // match leaves an earlier true flag unchanged.
                                            val `is` = ArticleBookmarkListResponse.hasId(bookmark, feed.ID)
                                            if (`is`!!) {
                                                (mcaFeedList[j] as Doc).isBookmark = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Called after every non-empty page: the first call builds the adapter,
                        // and later calls refresh it.
                        bindAdapter()
                    } else {
                        srl_refresh_ca_list?.isRefreshing = false
                    }
                }, ProviderUtitlity.onErrorLogAndRethrow())
        feedDisposable?.let { disposables.add(it) }
    }

    /**
     * Each banner is inserted at most once per fragment instance, because these flags are never
     * reset.
     */
    private var is_top_added = false
    private var is_bottom_added = false
    private fun bindAdapter() {
        if (mContext != null){
            // The top banner goes in only while the list holds 6 to 10 items, which in practice
            // means right after the first page. Inserted at index 5, it shows as the sixth item: a
            // first page of 10 docs becomes 11 entries. It is skipped when the ad code is empty or
            // "N/A", or when the "adfree" preference equals AD_FREE_STATUS_EXISTING.
            val value = (6..10).contains(mcaFeedList.size)
            if (value){
                if (!Amd.getInstance().ca_listing_top_300x250.isNullOrEmpty()){
                    if (Amd.getInstance().ca_listing_top_300x250 !="N/A"){
                        if (!is_top_added){
                            if (!Helper.getStringValuefromPrefs(mContext!!, "adfree").equals(Constants.AD_FREE_STATUS_EXISTING)){
                                val model = AdsBannerCategory()
                                model.adCode = Amd.getInstance().ca_listing_top_300x250
                                mcaFeedList.add(5, model)
                                is_top_added = true
                            }
                        }
                    }
                }
            }
        }

        if (mContext != null){
            // The bottom banner needs 12 to 21 items, which usually means after the second page.
            // With the top banner already in, 11 + 10 = 21 entries, and the banner lands at index
            // 11, giving 22. Without the top banner, 10 + 10 = 20 is also in range.
            val value = (12..21).contains(mcaFeedList.size)
            if (value){
                if (!Amd.getInstance().ca_listing_bottom_300x250.isNullOrEmpty()){
                    if (Amd.getInstance().ca_listing_bottom_300x250 !="N/A"){
                        if (!is_bottom_added){
                            if (!Helper.getStringValuefromPrefs(mContext!!, "adfree").equals(Constants.AD_FREE_STATUS_EXISTING)){
                                val model = AdsBannerCategory()
                                model.adCode = Amd.getInstance().ca_listing_bottom_300x250

                                mcaFeedList.add(11, model)
                                is_bottom_added = true
                            }
                        }
                    }
                }
            }
        }

        // Later pages only notify the adapter. The first call creates the adapter, layout manager
        // and snap helper, and it needs an attached activity and both argument models.
        if (mAdapter != null) {
            mAdapter?.notifyDataSetChanged()
        } else {
            if (activity != null && mSubCategory != null && mcategory != null) {
                mAdapter = CaListAdapter(requireActivity(), mcaFeedList, mSubCategory!!,mcategory!!, this)
                layoutManager = LinearLayoutManager(activity)
                cafragmentbinding.rvCaListItem?.setLayoutManager(layoutManager)
                // Nested scrolling is turned off so the list handles its own scrolling and flings.
                cafragmentbinding.rvCaListItem?.isNestedScrollingEnabled = false
                cafragmentbinding.rvCaListItem?.adapter = mAdapter


            }

            // PagerSnapHelper makes each fling settle on a single item. The override records the
            // target position in current_index and sets the parent's bookmark icon to red or plain
            // from that doc's isBookmark flag.
            object : PagerSnapHelper() {
                override fun findTargetSnapPosition(
                    layoutManager: RecyclerView.LayoutManager,
                    velocityX: Int,
                    velocityY: Int
                ): Int {
                    val position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                    current_index = position
                    if (current_index < mcaFeedList.size) {
                        val movie = mcaFeedList[current_index]
                        if (movie is Doc && mContext != null) {
                            // This cast has the same HomeCaFragment parent requirement as
                            // onResume.
                            val parentFrg = parentFragment as HomeCaFragment
                            if (movie.isBookmark) {
                                parentFrg.iv_bookmark?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        mContext!!.getResources(),
                                        R.drawable.ic_bookmark_red,
                                        null
                                    )
                                )
                            } else {
                                parentFrg.iv_bookmark?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        mContext!!.getResources(),
                                        R.drawable.ic_bookmark,
                                        null
                                    )
                                )
                            }
                        }
                    }
                    // Landing back on the first item rebinds it.
                    if (current_index == 0) {
                        cafragmentbinding.rvCaListItem?.adapter?.notifyItemChanged(current_index)

                    }
                    return position
                }
            }.attachToRecyclerView(cafragmentbinding.rvCaListItem)

        }
        // Without this removal every page would add another listener, and each one would start its
        // own load-more on the same scroll.
        scrollListener?.let { cafragmentbinding.rvCaListItem?.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    totalItemCount = linearLayoutManager!!.itemCount
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                    synchronized(this) {
                        // Example: 20 items with position 16 last visible gives 20 <= 16 + 4, so a
                        // load starts. loadMore is set before the call so later scroll events
                        // request nothing until the response or a failure settles it.
                        if (!loadMore && totalItemCount <= lastVisibleItem + visibleThreshold) {
                            Log.e(HomeFragment::class.java.simpleName, "Load data")
                            loadMore = true
                            getMoreFeed()
                            Log.e(HomeFragment::class.java.simpleName, "Load data$loadmore_Index")
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // When scrolling stops, current_index is set to the first fully visible item. This
            // covers scrolls that end without a fling passing through the snap helper, such as the
            // go-to-top scroll.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapped = (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstCompletelyVisibleItemPosition()
                    if (snapped != null && snapped != RecyclerView.NO_POSITION) {
                        current_index = snapped
                    }
                }
            }
        }
        cafragmentbinding.rvCaListItem?.addOnScrollListener(scrollListener!!)
    }
    /**
     * Moves to the next page of 10 (0 to 10, 10 to 20) and requests it; the offline and error
     * paths in getFeedFromServer undo the step.
     */
    private fun getMoreFeed() {
        loadmore_Index = loadmore_Index + 10
        getFeedFromServer(loadmore_Index)
    }

    /**
     * Reads the saved login JSON. When it has an email and the entry at position is a Doc, it
     * builds an add request and hands it to addremoveArticleBookmarkDetails, which decides between
     * add and remove. In every other case LoginActivity is opened for a result with screentype
     * "article" and request code 1234.
     */
    fun callforlogin(position: Int) {
        if (!Helper.getStringValuefromPrefs(mContext!!, Constants.LOGIN_USER_DATA).isNullOrEmpty()) {
            val savedData = Helper.getStringValuefromPrefs(mContext!!, Constants.LOGIN_USER_DATA)
            val loginModel: Login = Gson().fromJson(savedData, Login::class.java)
            if (!TextUtils.isEmpty(loginModel.getmEmail())) {
                if (mcaFeedList[position] is Doc) {
                    val feed: Doc = mcaFeedList[current_index] as Doc
                    // Thumbnail choice, in order: THUMBNAIL_PATH on the media host, then PATH on
                    // the media host, then any non-empty THUMBNAIL_PATH, then any non-empty PATH,
                    // otherwise an empty string.
                    var thumbnail = ""
                    if (feed.THUMBNAIL_PATH?.contains("img.media-host.example") == true) {
                        thumbnail = feed.THUMBNAIL_PATH!!
                    } else if (feed.PATH?.contains("img.media-host.example") == true) {
                        thumbnail = feed.PATH!!
                    } else if (!TextUtils.isEmpty((feed.THUMBNAIL_PATH))) {
                        thumbnail = feed!!.THUMBNAIL_PATH!!
                    } else if (!TextUtils.isEmpty(feed.PATH)) {
                        thumbnail = feed!!.PATH!!
                    }
                    // Only "1" and "2" are kept as language IDs; anything else, including empty,
                    // is replaced by the preferred_language preference as text.
                    if (feed.LANGUAGE_ID.isNullOrEmpty() || (feed.LANGUAGE_ID != "1" && feed.LANGUAGE_ID != "2")) {
                        feed!!.LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(mContext!!, "preferred_language")
                    }
                    var bookmark: ArticleBookmarkAddRequest? = null
                    if (loginModel.getmEmail() != null) {
                        // Every field passed with !! must be non-null at this point, or this line
                        // throws NullPointerException.
                        bookmark = ArticleBookmarkAddRequest(
                            "article_doc_type", loginModel.getmEmail()!!, loginModel.userID!!,
                            feed.ID!!, feed.LANGUAGE_ID!!, thumbnail,
                            feed.TITLE!!, feed.type!!, feed.SUMMARY!!, feed.BODY!!,
                            feed.PUBLISH_DATE!!, feed.AUTHOR!!
                        )
                    }
                    bookmark?.let {
                        addremoveArticleBookmarkDetails(it, loginModel, position)
                    }
                }else{
                    val mIntent = Intent(mContext, LoginActivity::class.java)
                    mIntent.putExtra("screentype", "article")
                    startActivityForResult(mIntent, 1234)
                }
            } else {
                val mIntent = Intent(mContext, LoginActivity::class.java)
                mIntent.putExtra("screentype", "article")

                startActivityForResult(mIntent, 1234)
            }
        } else {
            val mIntent = Intent(mContext, LoginActivity::class.java)
            mIntent.putExtra("screentype", "article")

            startActivityForResult(mIntent, 1234)
        }
    }


    /**
     * Toggles a bookmark in the local database. An existing row is deleted, and a new one is saved
     * only when SUMMARY has loaded and the bookmark limit has not been reached. Any exception is
     * logged and a try-again toast is shown.
     */
    fun addtoBookmark(position: Int) {
        try {
            if (mcaFeedList[position] is Doc) {
                val articleModel: Doc = mcaFeedList[position] as Doc
                // checkBookMarkStatus returns the stored rows for this ID, so a non-empty result
                // means the article is already bookmarked locally and the tap removes it.
                val list = appDatabase?.bookMarksDao?.checkBookMarkStatus(articleModel.ID)
                if (list != null && appDatabase?.bookMarksDao?.checkBookMarkStatus(articleModel.ID)!!.size > 0) {
                    (parentFragment as HomeCaFragment).iv_bookmark?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            mContext!!.resources,
                            R.drawable.ic_bookmark,
                            null
                        )
                    )
                    DBHelper.deleteBookMarkArticle(mContext, articleModel)
                    if (articleModel.ID != null && mContext != null) {
                        Helper.sendCleverTapBookmarkEvent(mContext!!, "del", "" + articleModel.doc_type, articleModel.ID!!)
                    }
                    val msg = mContext?.resources?.getString(R.string.bookmark_removed_successfully)
                    MyToast.getToast(mContext, msg)
                    (mcaFeedList[position] as Doc).isBookmark = false
                } else {
                    if (articleModel.SUMMARY.isNullOrEmpty()) {
                        val mesg = mContext?.resources?.getString(R.string.wait_for_news_load)
                        MyToast.getToast(mContext, mesg)
                    } else {
                        // A true result from getBookMarkTotalRows for the "article_doc_type"
                        // section blocks the insert with a limit toast.
                        if (DBHelper.getBookMarkTotalRows(mContext, "article_doc_type")) {
                            val mesg = mContext?.resources?.getString(R.string.max_limit_bookmark_crossed)
                            MyToast.getToast(mContext, mesg)
                        } else {
                            (parentFragment as HomeCaFragment).iv_bookmark?.setImageDrawable(ResourcesCompat.getDrawable(mContext!!.resources, R.drawable.ic_bookmark_red, null))

                            // doc_type is set before inserting so the row is stored under the same
                            // section that the limit check at getBookMarkTotalRows counts.
                            articleModel.doc_type = "article_doc_type"
                            DBHelper.insertBookMarkRow(mContext, articleModel, "article_doc_type")
                            if (mContext != null) {
                                Helper.sendCleverTapBookmarkEvent(mContext!!, "Add", "" + articleModel.type, articleModel.ID)
                            }
                            val msg = mContext?.resources?.getString(R.string.bookmark_saved_successfully)
                            MyToast.getToast(mContext, msg)
                            (mcaFeedList[position] as Doc).isBookmark = true
                        }
                    }

                }
            }
        } catch (e: Exception) {
            Log.e("CaFragment", "addtoBookmark", e)
            MyToast.getToast(mContext, mContext?.resources?.getString(R.string.try_again))
        }
    }

    /**
     * Needs a connection and a base_url_testchampion entry in the home JSON; without that entry
     * the service is null and nothing is sent. With no bookmark file yet, the request always goes
     * down the add path with empty content. Any exception in this method is swallowed.
     */
    fun addremoveArticleBookmarkDetails(
        bookmark_request: ArticleBookmarkAddRequest, model: Login,
        position: Int){

        try {
            val isInternetAvailable = Utils.isInternetAvailable(mContext!!)
            if (!isInternetAvailable) {
                Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                return
            }
            val mApiService: NetworkService? = MainActivity.mHomeJSON?.items?.base_url_testchampion?.let {
                RestHttpApiClient.getClient(
                    it
                ).create(
                    NetworkService::class.java
                )
            }
            val feed: Doc = mcaFeedList[position] as Doc
            if (ApplicationUtil.fileExists(mContext!!, "cabookmarks.txt")) {
                val fileData: String? = ApplicationUtil.readFile(mContext!!, "cabookmarks.txt")
                // The saved entries decide the direction. If no entry has the ID, the doc is added.
                // The else branch is reached only when an entry's ID equals it, and it removes the
                // doc.
                if (!TextUtils.isEmpty(feed.ID) && (fileData.isNullOrEmpty() || !ArticleBookmarkListResponse.hasId(fileData, feed.ID))) {
                    if (mApiService != null) {
                        callforAddBookmark(mApiService, bookmark_request, fileData, position)
                    }
                } else if (!TextUtils.isEmpty(feed.ID) && (fileData.isNullOrEmpty() || ArticleBookmarkListResponse.hasId(fileData, feed.ID))) {
                    if (mApiService != null) {
                        // The remove endpoint comes from the home JSON's delete_bookmark, or an
                        // empty string when it is missing.
                        var removeURL: String? = null
                        if (!MainActivity.mHomeJSON?.items?.delete_bookmark.isNullOrEmpty()) {
                            removeURL = MainActivity.mHomeJSON?.items?.delete_bookmark
                        } else {
                            removeURL = ""
                        }

                        // The body is a JSON array with one BookmarkRemoveRequest, or an empty
                        // array when the ID or language is missing.
                        val bookmarkReqArray = java.util.ArrayList<BookmarkRemoveRequest>()
                        if (feed.LANGUAGE_ID.isNullOrEmpty() || (feed.LANGUAGE_ID != "1" && feed.LANGUAGE_ID != "2")) {
                            feed!!.LANGUAGE_ID = "" + Helper.getIntValueFromPrefs(mContext!!, "preferred_language")
                        }
                        if (!TextUtils.isEmpty(feed.ID) && !TextUtils.isEmpty(feed.LANGUAGE_ID)) {
                            val bookMarkReq = BookmarkRemoveRequest(feed.ID!!,
                                model.getmEmail(), model.userID, feed.LANGUAGE_ID!!)
                            bookmarkReqArray.add(bookMarkReq)
                        }
                        val dataVal: String? = Gson().toJson(bookmarkReqArray)
                        // Only a response whose message contains "Successfully" changes anything:
                        // the entry is dropped from the file, the icon is reset and the doc is
                        // unflagged. Any other response leaves everything as it was, and
                        // exceptions in the handler are swallowed.
                        mApiService.removeBookmark(removeURL!!, dataVal!!)
                            ?.subscribeOn(Schedulers.io())
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.doOnSubscribe {
                            }
                            ?.doOnComplete {

                            }
                            ?.doOnError {
                            }
                            ?.subscribe(
                                { successResponse ->
                                    if (successResponse != null) {
                                        try {
                                            if (!TextUtils.isEmpty(successResponse.message)) {
                                                if ((successResponse.message!!.contains("Successfully"))) {
                                                    // This parses the file text read before the request
                                                    // was sent, not a fresh read of the file.
                                                    var bookmarkArticleListResponse = Gson().fromJson(fileData, ArticleBookmarkListResponse::class.java)
                                                    if (!bookmarkReqArray.isNullOrEmpty() && !bookmarkArticleListResponse?.bookmarks.isNullOrEmpty()) {
                                                        // For each requested ID only the first matching
                                                        // entry is removed. The break also stops the inner
                                                        // loop before removeAt can shift indices under it.
                                                        for (i in 0..(bookmarkReqArray.size - 1)) {
                                                            for (j in 0..(bookmarkArticleListResponse?.bookmarks!!.size - 1)) {
                                                                if (bookmarkArticleListResponse?.bookmarks!![j]?.ID == bookmarkReqArray[i].ID) {
                                                                    bookmarkArticleListResponse?.bookmarks?.removeAt(j)
                                                                    break
                                                                }
                                                            }
                                                        }
                                                    }
                                                    val strJsonData = Gson().toJson(bookmarkArticleListResponse)
                                                    Helper.savejsonfile(mContext!!, strJsonData, "cabookmarks.txt")
                                                    (parentFragment as HomeCaFragment).iv_bookmark?.setImageDrawable(
                                                        ResourcesCompat.getDrawable(
                                                            mContext!!.resources,
                                                            R.drawable.ic_bookmark,
                                                            null
                                                        )
                                                    )
                                                    if (feed.ID != null && activity != null) {
                                                        Helper.sendCleverTapBookmarkEvent(activity!!, "del", "" + feed.doc_type, feed.ID!!)
                                                    }
                                                    val mesg = mContext?.resources?.getString(R.string.bookmark_removed_successfully)
                                                    MyToast.getToast(mContext, mesg)
                                                    mcaFeedList[position].let {
                                                        (it as Doc).isBookmark = false
                                                    }
                                                    (mcaFeedList[position] as Doc).doc_type = "article_doc_type"
                                                }
                                            }

                                        } catch (e: Exception) {
                                        }
                                    }
                                }, ProviderUtitlity.onErrorLogAndRethrow())
                    }
                }
            } else {
                // With no file yet, empty content tells callforAddBookmark to start a new list.
                if (mApiService != null) {
                    val fileData = ""
                    callforAddBookmark(mApiService, bookmark_request, fileData, position)
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Posts the request JSON to the home JSON's add_bookmark URL, or an empty string when it is
     * missing. On a message containing "Successfully", it rebuilds a Bookmark from the request
     * fields, saves it to the file, turns the icon red, logs the event, shows a toast and flags
     * the doc; other responses change nothing.
     */
    fun callforAddBookmark(networkService: NetworkService,
                           bookmark_request: ArticleBookmarkAddRequest,
                           fileContent: String?, position: Int) {
        var addURL: String? = null
        if (!MainActivity.mHomeJSON?.items?.add_bookmark.isNullOrEmpty()) {
            addURL = MainActivity.mHomeJSON?.items?.add_bookmark
        } else {
            addURL = ""
        }
        val dataVal: String? = Gson().toJson(bookmark_request)
        networkService.addBookmark(addURL!!, dataVal!!)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
            }
            ?.doOnComplete {

            }
            ?.doOnError {
            }
            ?.subscribe(
                { successResponse ->
                    if (successResponse != null) {
                        try {
                            if (!TextUtils.isEmpty(successResponse?.message)) {
                                if (successResponse.message!!.contains("Successfully")) {
                                    val bookmarkRes = Bookmark(
                                        bookmark_request.BOOKMARK_SECTION, bookmark_request.ID, bookmark_request.LANGUAGE_ID,
                                        bookmark_request.THUMBNAIL_PATH, bookmark_request.TITLE, bookmark_request.TYPE,
                                        bookmark_request.Summary, bookmark_request.Body,bookmark_request.Date,
                                        bookmark_request.Author
                                    )
                                    // New bookmarks are put at index 0 of the parsed list, so the
                                    // newest comes first. Empty content starts a new list with one
                                    // entry. fileContent is the text read before the request.
                                    var bookmarkArticleListResponse = if (!fileContent.isNullOrEmpty()) {
                                        val model = Gson().fromJson(fileContent, ArticleBookmarkListResponse::class.java)
                                        model?.bookmarks?.add(0, bookmarkRes)
                                        model
                                    } else {
                                        val bookmark = java.util.ArrayList<Bookmark>()
                                        bookmark.add(bookmarkRes)
                                        val articleBookmarkListResponse = ArticleBookmarkListResponse(bookmark)
                                        articleBookmarkListResponse
                                    }
                                    val json = Gson().toJson(bookmarkArticleListResponse)
                                    Helper.savejsonfile(mContext!!, json, "cabookmarks.txt")
                                    (parentFragment as HomeCaFragment).iv_bookmark?.setImageDrawable(
                                        ResourcesCompat.getDrawable(
                                            mContext!!.resources,
                                            R.drawable.ic_bookmark_red,
                                            null
                                        )
                                    )
                                    if (bookmark_request.ID != null && mContext != null) {
                                        Helper.sendCleverTapBookmarkEvent(mContext!!, "Add", "" + bookmark_request.TYPE, bookmark_request.ID!!)
                                    }
                                    val msg = mContext?.resources?.getString(R.string.bookmark_saved_successfully)
                                    MyToast.getToast(mContext, msg)
                                    (mcaFeedList[position] as Doc).isBookmark = true
                                    (mcaFeedList[position] as Doc).doc_type = "article_doc_type"
                                }
                            }

                        } catch (e: Exception) {
                        }
                    }
                }, ProviderUtitlity.onErrorLogAndRethrow())
    }

    /**
     * Time of the last accepted share tap, used to ignore repeated taps.
     */
    private var mLastClickTime: Long = 0
    /**
     * Logs a share analytics event first, ignoring any exception from it. Then, for a non-null
     * doc, it chooses one of three forms: a non-empty video ID (a null one also passes the != ""
     * test) shares title, summary, a watch link and the store URL; otherwise an empty URL_TITLE
     * shares title and body text; otherwise a deep link is built from DEEP_LINK_URL.
     */
    fun shareArticle(movie: Doc?) {
        try {
            val properties = HashMap<String, Any>()
            properties["Screen Type"] = "Listing"
            properties["Screen Name"] =  "Article List"
            properties["Content deeplink shared url"] = ("" + movie?.SHARE_URL)
            properties["Type of Content Shared"] = mSubCategory?.contenttype!!
            Helper.sendEventOnCleverTap(mContext, "Shared", properties)
        } catch (exception: Exception) {
        }
        Helper.sendEventNameToGA(mContext as Activity, "Share",  "Article List", "Share",  mSubCategory?.contenttype!!)
        if (movie != null) {
            if (movie.YOUTUBE_VIDEO_ID != "") {
                var summary: Spanned? = null
                // From API 24 the flag-taking fromHtml is used; older devices use the one-argument
                // form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) summary = Html.fromHtml(movie.SUMMARY, Html.FROM_HTML_MODE_COMPACT) else summary = Html.fromHtml((movie.SUMMARY))
                val shareBody =(("" + movie.TITLE) + summary + "https://www.youtube.com/watch?v=" + movie.YOUTUBE_VIDEO_ID
                        + "\n" + "To Read More Download #1 Current Affairs App"
                        + Constants.APP_GOOGLE_PLAY_URL)
                val sharingIntent = Intent(android.content.Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.TITLE)
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody)
                if (mContext != null) {
                    mContext!!.startActivity(Intent.createChooser(sharingIntent, "Share this Article"))
                }
            } else {
                if (TextUtils.isEmpty(movie.URL_TITLE)) {
                    // trimIndent drops the first and last blank lines and the indentation shared
                    // by all non-blank lines, so title, body, promo line and store URL start on
                    // their own lines.
                    val shareTxt = ("\n                    " +
                            (movie?.TITLE) + "\n                    " +
                            Html.fromHtml(movie.BODY) +
                            "\n                    \n                    To Read More Download #1 Current Affairs App \n                    \n                    " +
                            Constants.APP_GOOGLE_PLAY_URL + "\n                    ").trimIndent()

                    val sharingIntent = Intent(android.content.Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.TITLE)
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareTxt)
                    if (mContext != null) {
                        mContext!!.startActivity(Intent.createChooser(sharingIntent, "Share this Article"))
                    }
                } else {
                    if (mContext != null) {
                        Helper.buildDeepLink(mContext!!, DEEP_LINK_URL, movie)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The parent fragment must be a HomeCaFragment, because the cast throws otherwise. Its
        // go-to-top, bookmark and share views are shared by all tabs, so they are wired to the
        // tab being resumed: the pager resumes only the visible one.
        if (mSubCategory != null && activity != null) {
            val parentFrg = parentFragment as HomeCaFragment
            // The go-to-top tap scrolls smoothly to position 0; the idle scroll state then sets
            // current_index.
            parentFrg.tv_gototop_ca?.setOnClickListener {
                cafragmentbinding.rvCaListItem?.smoothScrollToPosition(0)

            }
            parentFrg.iv_bookmark?.setOnClickListener {
                // The bounds and type check keeps a button tap from reaching callforlogin with a
                // banner or an index past the list.
                if(current_index < mcaFeedList.size && mcaFeedList[current_index] is Doc) {
                    callforlogin(current_index)
                }
            }
            parentFrg.iv_share?.setOnClickListener {
                // Taps less than 2000 ms after the last accepted one are ignored: after a tap at
                // 5000 ms, a tap at 6500 is dropped and one at 7100 goes through.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return@setOnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                if(current_index < mcaFeedList.size) {
                    val movie = mcaFeedList[current_index]
                    if (movie is Doc) {
                        shareArticle(movie)
                    }
                }
            }
        }
        // On the first resume, shouldExecuteOnResume is still false, so a redraw happens only when
        // coming back after a pause and only once the list has items.
        if (cafragmentbinding.rvCaListItem?.adapter != null) {
            if (mcaFeedList.size > 0 && shouldExecuteOnResume) {
                cafragmentbinding.rvCaListItem?.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Set in onPause and never cleared, so every resume after the first pause redraws the list.
     */
    var shouldExecuteOnResume = false
    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
    }

    /**
     * Disposes the pending feed requests before the view goes away; the container itself stays
     * usable for later subscriptions.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
