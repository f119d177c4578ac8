/*
 * Fetches an e-book feed chosen by language in the background, shows it in a vertical
 * RecyclerView, and opens a tapped book in WebViewActivity. Results arrive through the URLResponse
 * callback. It appends them to two lists: one that later receives ad entries from addAdview, and
 * an ad-free copy kept for rebuilding. bindAdapter inserts the ads and then attaches a new
 * EBookAdapter over the list that carries them. onPause marks the fragment stale, so the next
 * onResume resets the ad flags, rebuilds the list from the ad-free copy and reloads the sticky
 * bottom banner in the host EbookActivity.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.URLResponse
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.Ebook
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.databinding.FragmentEbookListBinding
import com.landevia.zalrira.android.activity.ui.activity.EbookActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.EBookAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.XMLGetTask

class EBookListFragment : Fragment() {
    var mAdapter: EBookAdapter? = null

    lateinit var binding: FragmentEbookListBinding

    var mcontext: Context? = null
    private var mCategory: Category? = null

    var rootView: View? = null

    /**
     * Mixed list behind the adapter: Ebook items plus "MgId" string placeholders and
     * AdsBannerCategory entries, so adapter positions index it directly.
     */
    private var mEbookArrayList: ArrayList<Any>? = ArrayList()
    /**
     * Holds only fetched Ebook items; onResume copies it back into the main list to drop all
     * inserted ads before re-inserting them.
     */
    private var mEbookArrayList_withoutads: ArrayList<Any>? = ArrayList()
    var mRecyclerView: RecyclerView? = null

    private var objXmlGetTask: XMLGetTask? = null

    /**
     * Index where addAdview starts scanning for placeholder slots; it moves to the list size after
     * each insertion pass and is reset to 15 on resume.
     */
    private var scrollPos = 15

    /**
     * These three flags keep each banner from being inserted twice across repeated bindAdapter
     * calls.
     */
    private var is_top_added = false
    private var is_middle_added = false
    private var is_bottom_added = false
    var childView: View? = null
    var recyclerViewItemPosition = 0
    /**
     * Set by onPause so that only a resume following a pause rebuilds the list.
     */
    var shouldExecuteOnResume:Boolean =false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The category comes from the arguments written by newInstance, so it survives recreation
        // of the fragment.
        mCategory = arguments?.getParcelable("category")
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEbookListBinding.inflate(inflater, container, false)
        rootView = binding.root

        mEbookArrayList = ArrayList()
        // Replaces any context passed to newInstance with the hosting activity.
        mcontext = activity


        mRecyclerView = binding.ebookRecyclerView
        val linearLayoutManager = LinearLayoutManager(mcontext)
        mRecyclerView?.layoutManager = linearLayoutManager
        mRecyclerView?.itemAnimator = DefaultItemAnimator()


        mRecyclerView?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Only onSingleTapUp returns true, so the detector reports true for the lift of a tap
            // and not for scrolls or flings.
            var gestureDetector =
                GestureDetector(mcontext, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                        return true
                    }
                })

            override fun onTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ) {

            }

            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ): Boolean {
                // The child under the touch point is looked up on every event; it is null when the
                // touch falls between items.
                childView = rv.findChildViewUnder(
                    e.x,
                    e.y
                )

                if (childView != null && gestureDetector.onTouchEvent(e)) {
                    recyclerViewItemPosition =
                        rv.getChildAdapterPosition(childView!!)
                    // Positions include ad entries, so only Ebook items open a page; taps on ads
                    // and placeholders are ignored here.
                    if (mEbookArrayList?.get(recyclerViewItemPosition) is Ebook) {
                        val intent = Intent(mcontext, WebViewActivity::class.java)
                        val eBookItems = mEbookArrayList?.get(recyclerViewItemPosition) as Ebook
                        // WebViewActivity receives the book link through the intent action rather
                        // than through an extra.
                        eBookItems.link!!.let {
                            intent.action = it
                        }
                        startActivity(intent)
                        //send DIMENSION to GA
                        mcontext?.let { context ->
                            val ebook = mEbookArrayList?.get(recyclerViewItemPosition) as Ebook
                            ebook.name?.let { name ->
                                Helper.sendCustomDimensiontoGA(
                                    context,
                                    "E-Book Details",
                                    "E-Book Details",
                                    name,
                                    "",
                                    "Side Menu",
                                    "Detail"
                                )
                            }
                        }
                    }
                }
                // Returning false never claims the gesture, so scrolling and the item views' own
                // touch handling continue after a tap is handled.
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading needs an attached activity, both for the task and for the sticky banner
        // container.
        if (activity != null) {
            loadData()
            load_bottom_sticky()
        }


    }

    private fun loadData() {
        val Prefered_lang_id = mcontext?.let {
            Helper.getIntValueFromPrefs(
                it,
                "preferred_language"
            )
        }
        // Any stored language other than the English key, including the case with no context,
        // selects the Hindi feed.
        val strSectionUrl =
            if (Prefered_lang_id == Constants.KEY_LANG_ENGLISH) Constants.EBOOK_ENG_URL else Constants.EBOOK_HINDI_URL
        objXmlGetTask = activity?.let {
            XMLGetTask(it, true,
                strSectionUrl,
                object : URLResponse() {
                    override fun onReceived(status: String, ebooklist: ArrayList<Ebook>?) {

                        // Network and failure statuses show a toast and leave the list untouched.
                        if (status == "No Network") {
                            MyToast.getToast(mcontext, mcontext?.resources?.getString(R.string.no_internet))
                            return
                        } else if (status == "Fail") {
                            MyToast.getToast(mcontext, mcontext?.resources?.getString(R.string.some_error))
                            return
                        }
                        // The parse result is read from a string preference keyed by
                        // R.string.ebook_parse; without a context, the comparison below is against
                        // null and nothing is added.
                        val checkStatus: String =
                            if (mcontext != null) mcontext?.let { context ->
                                context.resources?.getString(R.string.ebook_parse)?.let {
                                    Helper.getStringPref(context, it)
                                }
                            }!! else ""

                        if (checkStatus == mcontext?.resources?.getString(R.string.success)) {
                            if (ebooklist != null) {
                                // Both lists receive the same items, so the ad-free copy mirrors
                                // the fetched data.
                                mEbookArrayList?.addAll(ebooklist)
                                mEbookArrayList_withoutads?.addAll(ebooklist)
                            }
                            bindAdapter()
                        }
                    }
                })
        }
            // SERIAL_EXECUTOR runs this task one at a time with other AsyncTasks queued on the
            // same executor rather than in parallel.
            objXmlGetTask!!.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)

    }

    /**
     * Does nothing for an empty list; otherwise it inserts ads first, so the adapter built next
     * sees the final positions. A missing context or category leaves the adapter null.
     */
    fun bindAdapter(){
        if (mEbookArrayList != null && mEbookArrayList!!.size > 0) {
            addAdview()
            mAdapter =mcontext?.let { mCategory?.let { it1 ->
                EBookAdapter(it,
                    mEbookArrayList!!,
                    it1
                )
            } }
            mRecyclerView?.adapter = mAdapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }


    /**
     * Skipped entirely when the "adfree" preference matches AD_FREE_STATUS_EXISTING exactly, case
     * included. Example with 30 books and scrollPos 15: the scan covers 15..30, inserts "MgId" at
     * 22, and scrollPos becomes 31. Then the top banner goes in at 2 (size 32), the middle at 7
     * and the bottom at 13, each insert shifting later items down by one.
     */
    fun addAdview() {
        if (mcontext != null) {
            val value =
                    Helper.getStringValuefromPrefs(mcontext!!, "adfree")
            if (!value.equals(
                    Constants.AD_FREE_STATUS_EXISTING,
                    ignoreCase = false
                )
            ) {
                // With 15 or fewer entries, no placeholders are added because the scan would start
                // past the end.
                if (scrollPos < mEbookArrayList!!.size) {
                    // Insert an ad placeholder at every index divisible by 11 in the range known before inserting
                    for (i in scrollPos..mEbookArrayList!!.size) {
                        if (i % 11 == 0) mEbookArrayList!!.add(
                                i,
                                "MgId"
                        )
                    }
                    scrollPos = mEbookArrayList!!.size
                }
                // Banners need enough rows: more than 3 for the top slot and more than 15 for the
                // middle and bottom slots.
                if (mEbookArrayList!!.size > 3) {
                    if (Amd.getInstance().ca_listing_top_300x250 != null &&
                            Amd.getInstance().ca_listing_top_300x250.length != 0
                    ) {
                        // "N/A" marks a slot with no ad code.
                        if (Amd.getInstance().ca_listing_top_300x250 != "N/A" && !is_top_added) {
                            val adsModel = AdsBannerCategory()
                            adsModel.adCode = (Amd.getInstance().ca_listing_top_300x250)
                            mEbookArrayList!!.add(2, adsModel)
                            is_top_added = true
                        }
                    }
                }
                if (mEbookArrayList!!.size > 15) {
                    if (Amd.getInstance().ca_listing_bottom_300x250 != null &&
                            Amd.getInstance().ca_listing_bottom_300x250.length != 0
                    ) {
                        if (Amd.getInstance().ca_listing_bottom_300x250 != "N/A" && (!is_middle_added || !is_bottom_added)) {
                            // The same AdsBannerCategory instance fills both the middle and bottom
                            // slots.
                            val adsModel = AdsBannerCategory()
                            adsModel.adCode =
                                    (Amd.getInstance().ca_listing_bottom_300x250)
                            if (!is_middle_added) {
                                mEbookArrayList!!.add(7, adsModel)
                                is_middle_added = true
                            }
                            if (!is_bottom_added) {
                                mEbookArrayList!!.add(13, adsModel)
                                is_bottom_added = true
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a pause; the first resume after creation does nothing because the flag
        // starts false.
        if (shouldExecuteOnResume) {
            if (!mEbookArrayList_withoutads.isNullOrEmpty()) {
                is_top_added = false
                is_bottom_added = false
                is_middle_added = false
                scrollPos = 15
                // The host's matching ad-loaded flags are cleared along with the fragment's own.
                if (activity is EbookActivity) {
                    (activity as EbookActivity).is_top_adloaded = false
                    (activity as EbookActivity).is_bottom_adloaded = false
                    (activity as EbookActivity).is_middle_adloaded = false
                }
                // Clearing and then copying from the ad-free list removes every placeholder and
                // banner before bindAdapter inserts fresh ones.
                mEbookArrayList?.clear()
                mEbookArrayList?.addAll(mEbookArrayList_withoutads!!)

                bindAdapter()
                (activity as EbookActivity).bottomadscontainer?.removeAllViews()
                (activity as EbookActivity).bottomadscontainer?.setVisibility(View.GONE)
                load_bottom_sticky()
                // Cleared so that another resume without a pause does not rebuild again.
                shouldExecuteOnResume = false
            }
        }


    }
    /**
     * Shows a sticky banner only when the category has an ad_bucket_value; assumes the host
     * activity is an EbookActivity, because it takes that activity's bottomadscontainer.
     */
    fun load_bottom_sticky() {

        mCategory?.ad_bucket_value?.let {
            Helper.showStickyAds(mcontext,
                (activity as EbookActivity).bottomadscontainer,
            Amd.getInstance().ca_listing_sticky_320x50,it,"")
        }
    }

    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
    }

    /**
     * These accessors let other code read or move the index where the placeholder scan resumes.
     */
    fun getScrollPos(): Int {
        return scrollPos
    }

    fun setScrollPos(scrollPos: Int) {
        this.scrollPos = scrollPos
    }

    companion object {
        @JvmStatic
        fun newInstance(mContext: Context?, category: Category?): EBookListFragment {
            val EbookListfragment = EBookListFragment()
            EbookListfragment.mcontext = mContext
            // The context is set as a field. The category goes into the arguments, which onCreate
            // reads, so a fragment the system recreates keeps it. mCategory is required for the
            // adapter and for sticky ads.
            EbookListfragment.arguments = Bundle().apply { putParcelable("category", category) }
            return EbookListfragment
        }

        /** Old form without a category: a blank one, so the list shows with no ad bucket. */
        @JvmStatic
        fun newInstance(mContext: Context?): EBookListFragment = newInstance(mContext, Category())
    }
}
