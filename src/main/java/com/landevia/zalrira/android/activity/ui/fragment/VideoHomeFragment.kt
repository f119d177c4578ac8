/*
 * Shows a scrolling home of video sections for one category. The fragment arguments carry a JSON
 * list of categories, an index into that list and a Category, and the chosen category's
 * sub-entries become the sections. Sections are fetched one at a time: checkInternetAndCallApi
 * resets the position and requests the first, each good response stores up to four videos in an
 * insertion-ordered map, and bindDataToRecyclerView rebuilds the adapter from that map and asks
 * getMoreFeed for the next section. The network callbacks and the scroll listener share the
 * loading flag and the index. Ad banner entries go into the same map between sections, and
 * pull-to-refresh or a return after a pause reloads from the first section.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hindi.zalrira.android.activity.data.model.videohome.AppCategory
import com.zalrira.jagrantv.model.home_json.Sub
import com.zalrira.jagrantv.model.home_json.videodetails.VideoDoc
import com.zalrira.jagrantv.model.home_json.videodetails.VideosListResponse
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkCallHandler
import com.landevia.zalrira.android.activity.data.retrofit.NetworkCallInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkResponseConstants
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.ui.activity.VideoHomeActivity
import com.landevia.zalrira.android.activity.ui.activity.VideoListingActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.VideoHomeAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class VideoHomeFragment : Fragment() {
    private var mContext: Context? = null
    /**
     * Position in videoList of the section most recently requested. getMoreFeed advances it before
     * each further request, and checkInternetAndCallApi puts it back to 0.
     */
    private var index = 0
    /**
     * Picks the entry of videoCategoryList that supplies the sections. When it is not below that
     * list's size, checkInternetAndCallApi requests nothing and shows nothing.
     */
    private var category_index = 0
    private var linearLayoutManager: LinearLayoutManager? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var adapter: VideoHomeAdapter? = null
    /**
     * True while a section request started through getMoreFeed is pending. The scroll listener
     * asks for more only when it is false, and onResponse clears it.
     */
    private var loading = false
    /**
     * Sub-entries of the selected category, one per section, in request order.
     */
    private var videoList: List<Sub?>? = ArrayList()
    private var videoCategoryList: List<AppCategory> = ArrayList()
    /**
     * Maps each section key to its items, in insertion order, which is the order the adapter
     * receives. Keys are either the requested Sub or an ad Sub. Values are up to four VideoDoc
     * objects or one AdsBannerCategory. This class only adds or replaces entries, so a reload
     * writes into the existing map.
     */
    private val mHashMAp = LinkedHashMap<Any?, List<Any?>>()
    var mCategory: Category? = null
    private var adsBannerCategory: AdsBannerCategory? = null
    private var mHomeJSON: RootJsonCategory? = null
    /**
     * Passed to the adapter and to VideoListingActivity. It is replaced by the argument of the
     * same name when arguments exist.
     */
    private var sectionname = "Video"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // Home configuration from the application object. Only its video base URL is read, in
        // getFeedFromServer.
        this.mHomeJSON = caapplication.getInstance()?.mHomeJsonFile
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_video_home, container, false)

        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.srlRefresh)
        // Pull-to-refresh clears the host activity's top and bottom ad-loaded flags and then
        // reloads from the first section. The cast expects the host to be VideoHomeActivity.
        swipeRefreshLayout?.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            (activity as VideoHomeActivity?)!!.is_top_adloaded = false
            (activity as VideoHomeActivity?)!!.is_bottom_adloaded = false
            checkInternetAndCallApi()
        })
        recyclerView = view.findViewById<RecyclerView>(R.id.rvVideo)
        progressBar = view.findViewById<ProgressBar>(R.id.progressBar)

        // Taken from the inflated RecyclerView, so it is null unless the layout supplies a layout
        // manager. onResume reloads only once it is non-null, and the scroll listener sets it
        // later.
        linearLayoutManager = recyclerView?.getLayoutManager() as LinearLayoutManager?
        adsBannerCategory = AdsBannerCategory()


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments come from newInstance. Without them the category list stays empty and
        // checkInternetAndCallApi requests nothing.
        if (getArguments() != null) {
            // Type token that reads the list argument back into AppCategory objects, matching the
            // Gson.toJson call in newInstance.
            val mListName = object : TypeToken<ArrayList<AppCategory>>() {
            }.getType()
            val mListString = requireArguments().getString("list", "")
            try {
                // An absent key gives an empty section name. The catch puts back the default.
                sectionname = requireArguments().getString("sectionname", "") + ""
            } catch (e: Exception) {
                sectionname = "Video"
            }

            category_index = requireArguments().getInt("category_index", 0)

            videoCategoryList = Gson().fromJson<MutableList<AppCategory>>(mListString, mListName)
            mCategory = requireArguments().getParcelable<Category?>(ARG_CATEGORY_DATA)
            Log.e(VideoHomeFragment::class.java.getSimpleName(), "Video List" + videoCategoryList)
        }
        checkInternetAndCallApi()
    }

    /**
     * Starts a load from the first section of the selected category. The RecyclerView is hidden
     * only while the map is still empty, so a refresh keeps showing the old sections until new
     * responses arrive. With no connection, the refresh spinner is stopped and a toast is shown.
     */
    private fun checkInternetAndCallApi() {
        val isConnected: Boolean = Helper.isConnected(mContext!!)
        if (isConnected) {
            if (!mHashMAp.isEmpty()) {
                recyclerView?.setVisibility(View.VISIBLE)
            } else {
                recyclerView?.setVisibility(View.GONE)
            }

            videoList = ArrayList()
            index = 0
            // An out-of-range category_index makes no request and shows no message. A null or
            // empty sub list shows the no-data toast instead.
            if (category_index < videoCategoryList.size) {
                videoList = videoCategoryList.get(category_index).sub
                if (videoList != null && videoList!!.size > 0) {
                    getFeedFromServer(0)
                } else {
                    Toast.makeText(
                        mContext,
                        resources.getString(R.string.no_data_available),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            swipeRefreshLayout?.setRefreshing(false)
            Toast.makeText(mContext, R.string.No_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Requests the section at position index of videoList. The parameter shadows the field, so the
     * callbacks below store the response under the Sub that was asked for, even if the field has
     * moved on. Nothing happens when index is past the end.
     */
    private fun getFeedFromServer(index: Int) {
        val configuredUrl = mHomeJSON?.items?.baseUrljagrantv
        // A null or empty configured base URL falls back to the fixed feed host.
        val mBaseUrl = if (configuredUrl.isNullOrEmpty()) "https://appfeeds.jagrantv.com/" else configuredUrl

        var url = ""
        val size = videoList!!.size
        if (index < size) {
            val videos = videoList!!.get(index)
            // Featured sections ask for the listing without paging. Every other sub_type,
            // including a null one, asks for page 1 with item_count records. For example, sub_key
            // news and item_count 10 give
            // vapi/app/listing?category=news&pageNumber=1&pagePerRecords=10.
            when {
                videos?.sub_type.equals("Featured") -> {
                    url = "vapi/app/listing?category=" + videos?.sub_key
                }

                videos?.sub_type.equals("listing") -> {
                    url =
                        "vapi/app/listing?category=" + videos?.sub_key + "&pageNumber=1&pagePerRecords=" + videos?.item_count

                }

                else -> {
                    url =
                        "vapi/app/listing?category=" + videos?.sub_key + "&pageNumber=1&pagePerRecords=" + videos?.item_count

                }
            }

            val apiService =
                RestHttpApiClient.getClient(mBaseUrl).create<ApiInterface?>(ApiInterface::class.java)

            val call = apiService?.getDocs(url)

            val networkCallHandler = NetworkCallHandler(mContext,
                object : NetworkCallInterface {
                    override fun onResponse(response: Any?, responseCode: Int, data: Bundle?) {
                        // Clearing this lets the scroll listener request another section. Binding
                        // sets it again once the next request is queued.
                        loading = false
                        // SUBCAT_URL is the code handed to NetworkCallHandler below. Responses with
                        // any other code are ignored except for clearing loading.
                        if (responseCode == NetworkResponseConstants.SUBCAT_URL) {
                            swipeRefreshLayout?.setRefreshing(false)
                            recyclerView?.setVisibility(View.VISIBLE)
                            val mvideohome = response as VideosListResponse?
                            try {
                                // Ad banner slots go in after the first and after the fourth section
                                if (mHashMAp.keys.size == 1) {
                                    val ca_listing_bottom_300x250 =
                                        Amd.getInstance().ca_listing_top_300x250
                                    // The first slot takes the top listing code, although the
                                    // local name says bottom. A null, empty or N/A code leaves the
                                    // slot out.
                                    if (!ca_listing_bottom_300x250.isNullOrEmpty() && ca_listing_bottom_300x250 != "N/A") {
                                        // Built from fixed strings so that the slot has its own
                                        // key in the map, separate from the real sections.
                                        val sub = Sub(
                                            "",
                                            "",
                                            "AdBanner1",
                                            "AdBanner1",
                                            "AdBanner1",
                                            "AdBanner"
                                        )
                                        val arrayList_id = ArrayList<Any?>()
                                        val mAds = AdsBannerCategory()
                                        mAds.adCode = ca_listing_bottom_300x250
                                        arrayList_id.add(mAds)
                                        mHashMAp.put(sub, arrayList_id)
                                    }
                                }
                                // Keys are counted before this response's section is added. If
                                // every section returns videos and both codes are present, the
                                // order becomes section 0, AdBanner1, sections 1 and 2, AdBanner4,
                                // section 3. Without the top code, the size passes 1 unchanged and
                                // reaches 4 after sections 0 to 3, so AdBanner4 goes before
                                // section 4.
                                if (mHashMAp.keys.size == 4) {
                                    val ca_listing_bottom_300x250 =
                                        Amd.getInstance().ca_listing_bottom_300x250
                                    if (!ca_listing_bottom_300x250.isNullOrEmpty() && ca_listing_bottom_300x250 != "N/A") {
                                        val sub = Sub(
                                            "",
                                            "",
                                            "AdBanner4",
                                            "AdBanner4",
                                            "AdBanner4",
                                            "AdBanner"
                                        )
                                        val arrayList_id = ArrayList<Any?>()
                                        val mAds = AdsBannerCategory()
                                        mAds.adCode = ca_listing_bottom_300x250
                                        arrayList_id.add(mAds)
                                        mHashMAp.put(sub, arrayList_id)
                                    }
                                }

                                // Here index is the parameter, the position this request was made
                                // for.
                                val videos = videoList?.get(index)
                                val feedArrayList_id = ArrayList<Any?>()

                                // If docList is empty nothing is bound and the next section is
                                // requested directly.
                                if (!mvideohome?.responseData?.docList.isNullOrEmpty()) {
                                    for (count in mvideohome!!.responseData?.docList!!.indices) {
                                        // Only the first four videos of the response are kept, so
                                        // ten docs give four entries. Null docs are dropped. A
                                        // section whose kept list is empty is not stored, but
                                        // binding still runs.
                                        if (count < 4) {
                                            var feed: VideoDoc? = null
                                            feed = mvideohome.responseData?.docList?.get(count)
                                            if (feed != null) {
                                                feedArrayList_id.add(feed)
                                            }
                                        }
                                    }
                                    if (feedArrayList_id.size > 0) mHashMAp.put(
                                        videos,
                                        feedArrayList_id
                                    )
                                    // Binding also requests the next section, so sections keep
                                    // loading one after another without any scrolling.
                                    bindDataToRecyclerView()
                                } else {
                                    getMoreFeed()
                                    loading = true
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    override fun onFailure(response: Any?, responseCode: Int, data: Bundle?) {
                        swipeRefreshLayout?.setRefreshing(false)
                        // A failed section is skipped and the next one is requested.
                        getMoreFeed()
                        loading = true
                    }
                },
                NetworkResponseConstants.SUBCAT_URL
            )

            // A null call sends nothing, so neither callback runs for this section.
            if (call != null) {
                networkCallHandler.callToServerForData(call, null)
            }
        }
    }

    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Rebuilds the adapter over the whole map after each stored section and keeps the scroll
     * position.
     */
    private fun bindDataToRecyclerView() {
        progressBar?.setVisibility(View.GONE)
        recyclerView?.setVisibility(View.VISIBLE)
        // The old layout manager's state is saved before it is replaced, then restored onto the
        // new one after the adapter is set. Without this, the list would jump back to the top on
        // each rebuild.
        val scrollState: Parcelable? = recyclerView?.layoutManager?.onSaveInstanceState()
        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        val category = mCategory
        if (category != null) {
            // The adapter receives the map itself, cast to non-null types. Both click listeners
            // open VideoListingActivity for the tapped Sub.
            adapter = VideoHomeAdapter(
                checkNotNull(mContext),
                mHashMAp as LinkedHashMap<Any, List<Any>>,
                object : VideoHomeAdapter.OnReadMoreClickedListener {
                    // The title is the English label when the stored preferred_language equals the
                    // English constant, and sub_label otherwise.
                    override fun OnReadMoreClicked(videos: List<Sub>?, position: Int) {
                        val o_intent = Intent(mContext, VideoListingActivity::class.java)
                        o_intent.putExtra("sub_key", videos?.get(position)?.sub_key)
                        o_intent.putExtra("key_type", "feed")
                        o_intent.putExtra("design_type", "new_videos")
                        o_intent.putExtra("category", category as Parcelable)
                        o_intent.putExtra("sectionname", "" + sectionname)
                        if (mContext?.let {
                                Helper.getIntValueFromPrefs(it, "preferred_language")
                            } == Constants.KEY_LANG_ENGLISH
                        ) {
                            o_intent.putExtra("title", videos?.get(position)?.sub_label_en)
                        } else {
                            o_intent.putExtra("title", videos?.get(position)?.sub_label)
                        }
                        mContext?.startActivity(o_intent)
                    }
                },
                object : VideoHomeAdapter.OnSeriesCategoryClickedListener {
                    // Puts the same extras as the read-more handler, only in a different order.
                    override fun OnSeriesCategoryClicked(videos: List<Sub>?, position: Int) {
                        val o_intent = Intent(mContext, VideoListingActivity::class.java)
                        o_intent.putExtra("sub_key", videos?.get(position)?.sub_key)
                        o_intent.putExtra("key_type", "feed")
                        o_intent.putExtra("sectionname", "" + sectionname)
                        if (mContext?.let {
                                Helper.getIntValueFromPrefs(it, "preferred_language")
                            } == Constants.KEY_LANG_ENGLISH
                        ) {
                            o_intent.putExtra("title", videos?.get(position)?.sub_label_en)
                        } else {
                            o_intent.putExtra("title", videos?.get(position)?.sub_label)
                        }
                        o_intent.putExtra("category", category as Parcelable)
                        o_intent.putExtra("design_type", "new_videos")
                        mContext?.startActivity(o_intent)
                    }
                },
                category,
                sectionname
            )
        } else {
            // Without a category no adapter is set, which empties the list even though the map
            // keeps its sections.
            adapter = null
        }

        recyclerView?.setAdapter(adapter)
        scrollState?.let { recyclerView?.layoutManager?.onRestoreInstanceState(it) }

        // Chains the request for the next section. Offline, the chain stops here with a toast.
        if (Helper.isConnected(checkNotNull(mContext))) {
            getMoreFeed()
            loading = true
        } else {
            Toast.makeText(mContext, R.string.No_internet, Toast.LENGTH_SHORT).show()
        }

        // The previous listener is removed first, so repeated binding leaves exactly one listener
        // attached.
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                linearLayoutManager =
                    recyclerView.getLayoutManager() as LinearLayoutManager?
                val totalItemCount = linearLayoutManager?.getItemCount() ?: 0
                val lastVisibleItem = linearLayoutManager?.findLastVisibleItemPosition()
                // Fires when fewer than four items remain past the last visible one. For example,
                // 12 items with last visible position 8 give 12 <= 12. The !! is reached only when
                // totalItemCount is above 0, which needs a layout manager.
                if (!loading && totalItemCount > 0 && totalItemCount <= (lastVisibleItem!! + 4)) {
                    if (!videoList.isNullOrEmpty()) {
                        // Requests stop once index reaches the end of videoList.
                        if (index < (videoList?.size!!)) {
                            if (Helper.isConnected(checkNotNull(mContext))) {
                                loading = true
                                getMoreFeed()
                            }
                        }
                    }
                }
            }
        }
        recyclerView?.addOnScrollListener(scrollListener!!)
    }

    /**
     * Reloads from the first section only after a pause, once something has been loaded and a
     * layout manager exists. The flag is then cleared, so this happens once per pause.
     */
    override fun onResume() {
        super.onResume()
        if (linearLayoutManager != null && shouldExecuteOnResume && !mHashMAp.isEmpty() && getActivity() != null) {
            (activity as VideoHomeActivity?)!!.is_top_adloaded = false
            (activity as VideoHomeActivity?)!!.is_bottom_adloaded = false
            checkInternetAndCallApi()
            shouldExecuteOnResume = false
        }
    }

    var shouldExecuteOnResume: Boolean = false

    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
    }

    /**
     * Advances index before checking it. A call that lands past the end, or on a null entry,
     * requests nothing, but index still grows on each call.
     */
    private fun getMoreFeed() {
        index = index + 1
        if (!videoList.isNullOrEmpty() && index < videoList!!.size && videoList?.get(index) != null) {
            getFeedFromServer(index)
        }
    }

    companion object {
        const val ARG_CATEGORY_DATA: String = "CA_CATEGORY_Data"

        /**
         * Packs the arguments that onViewCreated reads: the category list as Gson JSON under list,
         * plus category_index, sectionname and the parcelable Category under ARG_CATEGORY_DATA.
         */
        fun newInstance(
            videoList: List<AppCategory?>?,
            category_index: Int,
            mCategory: Category?,
            sectionname: String
        ): VideoHomeFragment {
            val fragment = VideoHomeFragment()
            val args = Bundle()
            val mCATEGORY_LIST_String = Gson().toJson(videoList)
            args.putString("list", mCATEGORY_LIST_String)
            args.putInt("category_index", category_index)
            args.putString("sectionname", sectionname)
            args.putParcelable(ARG_CATEGORY_DATA, mCategory)
            fragment.setArguments(args)
            return fragment
        }
    }
}
