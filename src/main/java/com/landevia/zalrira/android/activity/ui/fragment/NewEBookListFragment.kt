/*
 * Lists the monthly e-books of one NewEbook in a RecyclerView, mixes ad entries into that list,
 * and lets a logged-in user download or delete each PDF. onActivityCreated fills an ad-free copy
 * and a displayed list. bindAdapter marks the displayed list with download state, and addAdview
 * mixes in "MgId" markers and banners before NewEBookAdapter gets the list. A tap comes back
 * through clickonitem into checklogin, which starts PDFFileDownloadNewService, offers to delete an
 * existing file, or opens LoginActivity. Progress returns as local "download_progress" broadcasts
 * and is written into the displayed list by index. After a pause, onResume rebuilds everything
 * from the ad-free copy.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.MonthlyEbook
import com.landevia.zalrira.android.activity.data.model.NewEbook
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.databinding.FragmentEbookListBinding
import com.landevia.zalrira.android.activity.service.PDFFileDownloadNewService
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.NewEbookActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.NewEBookAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.Utils
import java.io.File
import java.util.Random

class NewEBookListFragment : Fragment(), clickonitem {
    var model: Login? = null
    /**
     * These three flags let each banner slot be filled once per list build; onResume clears them
     * together with scrollPos so a rebuilt list gets its banners again.
     */
    private var is_top_added = false
    private var is_middle_added = false
    private var is_bottom_added = false

    private var mCategory: Category? = null
    /**
     * The list the adapter shows, mixing MonthlyEbook items, "MgId" string markers and
     * AdsBannerCategory objects. Every position passed to or from the adapter, the download
     * service and the broadcast receiver is an index into this list.
     */
    private var mEbookArrayList = ArrayList<Any>()
    /**
     * Holds the same e-books with no ad entries, so onResume can rebuild the displayed list
     * without stacking a second set of ads on top of the first.
     */
    private var mEbookArrayList_withoutads = ArrayList<Any>()
    var mcontext: Context? = null

    var newebookItem: NewEbook? = null
    var mRecyclerView: RecyclerView? = null
    /**
     * Set to the row under each touch the RecyclerView sees, or to null when the touch is between
     * rows.
     */
    var childView: View? = null
    var isbound = false
    /**
     * onPause sets this and onResume clears it, so the rebuild in onResume runs only when the
     * fragment comes back after a pause and not on its first resume.
     */
    var shouldExecuteOnResume = false
    /**
     * Set to the tapped position just before a download starts, and sent to the service as
     * "clickedposition".
     */
    var clickedposition = -1
    /**
     * Receives progress for downloads started by checklogin. It finds the row by the "position"
     * index and also compares the row's ebook_url with the broadcast "url", so a progress value
     * reaches only the e-book that asked for it, even when ads have moved rows around.
     */
    private val downloadProgressReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            if (intent?.getAction().equals("download_progress")) {
                try {
                    val bundle = intent?.getBundleExtra("resultData")
                    if (bundle != null) {
                        val progress = bundle.getInt("progress")
                        val position = bundle.getInt("position")
                        val fileName = bundle.getInt("fileName")
                        println("testuser file name received position=" + progress)
                        val url = bundle.getString("url")
                        if (mAdapter != null) {
                            // If the index points at an ad marker or banner, or lies past the end
                            // of the list, the cast or lookup throws and the catch below drops
                            // that update without a word.
                            val file = mEbookArrayList[position] as MonthlyEbook
                            if (file.ebook_url.equals(url)) {
                                val ebook = mEbookArrayList[position] as MonthlyEbook
                                // The progress is stored on the model as well as sent to the
                                // adapter, so a row that is rebound later still shows the last
                                // known value.
                                ebook.progress = progress
                                mAdapter?.updateprogress(position, progress)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            val bundle = intent?.getBundleExtra("resultData")
            if (bundle != null) {
                val progress = bundle.getInt("progress")
                val position = bundle.getInt("position")
                val success = bundle.getBoolean("success")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment the system recreates has only its arguments, so the e-book and category are
        // read back from them.
        if (newebookItem == null) newebookItem = Gson().fromJson(arguments?.getString("newebook"), NewEbook::class.java)
        if (mCategory == null) mCategory = arguments?.getParcelable("category")
        val activity = requireActivity()
        // The receiver must be registered before any download can start. onDestroy unregisters it,
        // so registration lasts for the whole life of the fragment and not just while its view
        // exists.
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity)
                .registerReceiver(downloadProgressReceiver, IntentFilter("download_progress"))
        }
    }

    private var binding: FragmentEbookListBinding? = null

    var mAdapter: NewEBookAdapter? = null
    /**
     * Index from which addAdview looks for "MgId" marker slots. It starts at 15, so the first rows
     * get no markers, and after each pass it moves to the end of the list so rows already handled
     * are not scanned again.
     */
    var scrollPos = 15
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_ebook_list, container, false)
        // A new empty list each time the view is created, so recreating the view does not add the
        // e-books a second time. loadData fills the list afterwards.
        mEbookArrayList = ArrayList()
        mcontext = activity
        mRecyclerView = v.findViewById<View>(R.id.ebook_recycler_view) as RecyclerView
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(mcontext)
        mRecyclerView?.setLayoutManager(mLayoutManager)
        mRecyclerView?.setItemAnimator(DefaultItemAnimator())
        // Tapping does not depend on this listener. It only records childView and passes the event
        // to the detector, and onInterceptTouchEvent returns false, so taps still reach the row
        // views and the adapter's click handling.
        mRecyclerView?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            var gestureDetector: GestureDetector = GestureDetector(
                mcontext,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        return true
                    }
                })

            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ): Boolean {
                childView = rv.findChildViewUnder(e.getX(), e.getY())
                if (childView != null) {
                    gestureDetector!!.onTouchEvent(e)
                }
                return false
            }

            override fun onTouchEvent(
                rv: RecyclerView,
                e: MotionEvent
            ) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        return v
    }

    companion object {
        fun newInstance(
            mContext: Context?,
            newebook: NewEbook?,
            category: Category?
        ): NewEBookListFragment {
            // Values are set on fields; the e-book (as JSON) and the category also go into the
            // arguments, so a fragment the system recreates keeps them.
            val fragment = NewEBookListFragment()
            fragment.mcontext = mContext
            fragment.newebookItem = newebook
            fragment.mCategory = category
            fragment.arguments = Bundle().apply {
                putString("newebook", Gson().toJson(newebook))
                putParcelable("category", category)
            }
            return fragment
        }
    }

    /**
     * Loading runs only while the fragment is attached to an activity, because bindAdapter and
     * load_bottom_sticky read preferences and the activity's ad container.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            loadData()
            load_bottom_sticky()
        }
    }

    private fun loadData() {
        // Only the ad-free copy is cleared here. The displayed list relies on onCreateView having
        // just replaced it with an empty one.
        mEbookArrayList_withoutads.clear()
        if (newebookItem?.monthly_ebooks != null && !newebookItem?.monthly_ebooks!!.isEmpty()) {
            if (mEbookArrayList != null)
                mEbookArrayList.addAll(newebookItem?.monthly_ebooks!!)
            if (mEbookArrayList_withoutads != null)
                mEbookArrayList_withoutads.addAll(newebookItem?.monthly_ebooks!!)
        }
        bindAdapter()
    }

    fun bindAdapter() {
        if (mEbookArrayList != null) {
            if (mEbookArrayList?.size!! > 0) {
                val rand = Random()
                val n = rand.nextInt(10000)
                // Every e-book starts at progress -1, meaning not downloaded, and gets a new
                // random notification id from 0 to 9999. Each rebuild therefore checks the files
                // on disk again and hands out new ids.
                for (edbook in mEbookArrayList) {
                    if (edbook is MonthlyEbook) {
                        edbook.progress = -1
                        edbook.notificationid = rand.nextInt(10000)
                        println("element id##" + edbook.notificationid)
                        // Mark already downloaded ebooks of the selected language as complete
                        if (activity?.let {
                                Helper.getIntValueFromPrefs(
                                    it,
                                    "preferred_language"
                                )
                            } == Constants.KEY_LANG_ENGLISH) {
                            if (Utils.isfileexist(
                                    requireActivity(),
                                    Constants.PDFEbookEnglish,
                                    edbook.label_en
                                )
                            ) {
                                edbook.progress = 100
                            }
                        } else {
                            if (Utils.isfileexist(
                                    requireActivity(),
                                    Constants.PDFEbookHindi,
                                    edbook.label
                                )
                            ) {
                                edbook.progress = 100
                            }
                        }
                    }
                }
                // Ads go in before the adapter is built, so the adapter is created once with the
                // final positions.
                addAdview()
                // An adapter is built only when both the context and the category are set. If
                // either is missing, the RecyclerView is given a null adapter and shows nothing.
                mAdapter = mcontext?.let {
                    mCategory?.let { it1 ->
                        NewEBookAdapter(
                            it, mEbookArrayList,
                            it1, this
                        )
                    }
                }
                mRecyclerView?.adapter = mAdapter
            }
        }
    }

    override fun onAttach(mcontext: Context) {
        super.onAttach(mcontext)
    }

    override fun onDetach() {
        super.onDetach()
    }

    fun addAdview() {
        if (mcontext != null) {
            // Every ad insertion is skipped when the "adfree" preference equals
            // AD_FREE_STATUS_EXISTING.
            if (!Helper.getStringValuefromPrefs(mcontext!!, "adfree").equals(
                    Constants.AD_FREE_STATUS_EXISTING
                )
            ) {
                // Insert an ad marker at every 11th position not yet processed
                if (scrollPos < mEbookArrayList?.size!!) {
                    // The range is fixed when the loop starts, while the list grows with each
                    // insert. With 40 e-books and scrollPos 15, the loop covers 15 to 40: it puts
                    // "MgId" at 22 (size 41), then at 33 (size 42), and scrollPos becomes 42.
                    for (i in scrollPos..mEbookArrayList?.size!!) {
                        if (i % 11 == 0) mEbookArrayList.add(i, "MgId")
                        if (i == mEbookArrayList?.size!!) break
                    }
                    scrollPos = mEbookArrayList?.size!!
                }
                // Banners go in after the markers, so they move the markers down. One banner at
                // index 2 moves a marker that was at 22 to 23.
                if (mEbookArrayList?.size!! > 3) {
                    val ca_listing_top_300x250 =
                        Amd.getInstance().getCa_listing_top_300x250()
                    if (ca_listing_top_300x250 != null && ca_listing_top_300x250.length != 0 && Amd.getInstance()
                            .getCa_listing_top_300x250() != "N/A" && !is_top_added
                    ) {
                        val adsBannerCategory = AdsBannerCategory()
                        adsBannerCategory.setAdCode(ca_listing_top_300x250)
                        mEbookArrayList?.add(2, adsBannerCategory)
                        is_top_added = true
                    }
                }
                // One AdsBannerCategory instance holding the bottom code goes into both the middle
                // slot at index 7 and the bottom slot at index 13. That needs more than 15
                // entries, counting the markers and top banner already added.
                if (mEbookArrayList?.size!! > 15) {
                    val ca_listing_bottom_300x250 =
                        Amd.getInstance().getCa_listing_bottom_300x250()
                    if (ca_listing_bottom_300x250 != null && ca_listing_bottom_300x250.length != 0 && Amd.getInstance()
                            .getCa_listing_bottom_300x250() != "N/A" && (!is_middle_added || !is_bottom_added)
                    ) {
                        val adsBannerCategory = AdsBannerCategory()
                        adsBannerCategory.setAdCode(ca_listing_bottom_300x250)
                        if (!is_middle_added) {
                            mEbookArrayList?.add(7, adsBannerCategory)
                            is_middle_added = true
                        }
                        if (!is_bottom_added) {
                            mEbookArrayList?.add(13, adsBannerCategory)
                            is_bottom_added = true
                        }
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        if (shouldExecuteOnResume) {
            // The rebuild starts from the ad-free copy and runs bindAdapter again, with fresh
            // progress, notification ids and ads, plus a new sticky ad. If that copy is empty, the
            // whole block is skipped and shouldExecuteOnResume stays true.
            if (mEbookArrayList_withoutads != null && !mEbookArrayList_withoutads.isEmpty()) {
                is_top_added = false
                is_bottom_added = false
                is_middle_added = false
                scrollPos = 15
                // The host's ad-loaded flags are cleared too, so the ads in the rebuilt rows load
                // again. The container lines below cast the activity to NewEbookActivity without
                // checking it first.
                if (activity is NewEbookActivity) {
                    (activity as NewEbookActivity).is_top_adloaded = false
                    (activity as NewEbookActivity).is_bottom_adloaded = false
                    (activity as NewEbookActivity).is_middle_adloaded = false
                }
                mEbookArrayList.clear()
                mEbookArrayList.addAll(mEbookArrayList_withoutads)
                bindAdapter()
                if ((activity as NewEbookActivity?)!!.bottomadscontainer != null) (activity as NewEbookActivity?)!!.bottomadscontainer!!
                    .removeAllViews()
                if ((activity as NewEbookActivity?)!!.bottomadscontainer != null) (activity as NewEbookActivity?)!!.bottomadscontainer!!
                    .setVisibility(View.GONE)
                load_bottom_sticky()
                shouldExecuteOnResume = false
            }
        }
    }

    fun load_bottom_sticky() {
        // A sticky ad is requested only when the category has an ad bucket value. It goes into the
        // host activity's bottomadscontainer.
        if (mCategory != null && mCategory?.getAd_bucket_value() != null) {
            Helper.showStickyAds(
                mcontext,
                (activity as NewEbookActivity?)!!.bottomadscontainer,
                Amd.getInstance().ca_listing_sticky_320x50,
                mCategory?.getAd_bucket_value()!!, ""
            )
        }
    }

    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(downloadProgressReceiver)
    }

    /**
     * Entry point for a row's download tap. A failure of the analytics call is ignored. With
     * stored login JSON that has a non-empty email, the method either starts a download or, if the
     * file already exists, offers to delete it. Otherwise it opens LoginActivity with request code
     * 1290. Data must be the download URL as a String.
     */
    fun checklogin(
        position: Int,
        Data: Any,
        filename: String,
        notificationid: Int
    ) {
        try {
            val eventProperties = java.util.HashMap<String, Any>()
            eventProperties["Category"] = "Ebook Download"
            eventProperties["Sub Category"] = "Ebook Download"
            eventProperties["Screen Type"] = "Ebook List"
            eventProperties["Screen Name"] = "Ebook List"
            Helper.sendEventOnCleverTap(
                activity,
                "Hamburger Menu",
                eventProperties
            )
        } catch (e: java.lang.Exception) {
        }

        val json = activity?.let {
            Helper.getStringValuefromPrefs(
                it,
                Constants.LOGIN_USER_DATA
            )
        }
        if (json != null && !json.isEmpty()) {
            model = Gson().fromJson(
                json,
                Login::class.java
            )
            if (model != null && !TextUtils.isEmpty(model?.getmEmail())) {
                var lang = activity?.let {
                    Helper.getIntValueFromPrefs(
                        it, "preferred_language"
                    )
                }
                val pdfdirectoryname: String
                // Despite its name, this variable is true when the file already exists in the
                // language's folder, and that turns isdownloadneeded off.
                var isdownloadneededinitiallyper = true
                var isdownloadneeded = true
                if (lang == Constants.KEY_LANG_ENGLISH) {
                    pdfdirectoryname = Constants.PDFEbookEnglish
                    isdownloadneededinitiallyper = Utils.isfileexist(
                        requireActivity(),
                        Constants.PDFEbookEnglish,
                        filename
                    )
                    if (isdownloadneededinitiallyper) isdownloadneeded = false
                } else {
                    pdfdirectoryname = Constants.PDFEbookHindi
                    isdownloadneededinitiallyper = Utils.isfileexist(
                        requireActivity(),
                        Constants.PDFEbookHindi,
                        filename
                    )
                    if (isdownloadneededinitiallyper) isdownloadneeded = false
                }

                if (isdownloadneeded) {
                    clickedposition = position

                    val intent =
                        Intent(activity, PDFFileDownloadNewService::class.java)
                    intent.putExtra("downloadUrl", Data as String)
                    intent.putExtra("filename", filename)
                    intent.putExtra("clickedposition", clickedposition)
                    intent.putExtra("directoryname", pdfdirectoryname)
                    intent.putExtra("notificationid", notificationid)
                    intent.action = "start_download"

                    // The row is set to progress 0 before the service starts, so it shows a
                    // download in progress right away. Broadcasts from the service move it on from
                    // there.
                    if (mAdapter != null) {
                        mAdapter!!.updateprogress(position, 0)
                    }
                    try {
                        // On Android O and later, a service started from an app in the background
                        // must be started as a foreground service. If the start fails, the stack
                        // trace is printed and the row stays at progress 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            requireActivity().startForegroundService(intent)
                        } else {
                            requireActivity().startService(intent)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    removefileDialog(
                        position,
                        requireActivity(),
                        pdfdirectoryname,
                        filename
                    )
                }
            } else {
                val i = Intent(
                    activity,
                    LoginActivity::class.java
                )
                i.putExtra("screentype", "ebook")
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(
                    i,
                    1290
                )
            }
        } else {
            val i = Intent(
                activity,
                LoginActivity::class.java
            )
            i.putExtra("screentype", "ebook")
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivityForResult(
                i,
                1290
            )
        }
    }

    /**
     * The clickonitem callback without a file name only prints a blank line here.
     */
    override fun clickItemposition(
        position: Int,
        Data: Any,
        tagtype: String
    ) {
        println("")
    }

    /**
     * The adapter receives this fragment as its clickonitem listener, so row download taps arrive
     * here and go on to checklogin.
     */
    override fun clickItemposition(
        position: Int,
        Data: Any,
        filename: String,
        notificationid: Int
    ) {
        checklogin(position, Data, filename, notificationid)
    }

    /**
     * Asks the user to confirm, then deletes the file from the app-private folder that
     * context.getDir returns for directoryname. The dialog cannot be cancelled by tapping outside
     * it.
     */
    fun removefileDialog(
        position: Int,
        context: Context,
        directoryname: String,
        filename: String
    ) {
        val builder1 = AlertDialog.Builder(context)
        builder1.setMessage(getString(R.string.remove_from_download))
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.yes)
            ) { dialog, id ->
                val external = context.getDir(
                    directoryname, Context.MODE_PRIVATE
                )
                val apkFile = File(external, filename.toString())
                try {
                    // Delete the downloaded ebook file
                    if (apkFile.delete()) {
                        val ebook =
                            mEbookArrayList[position] as MonthlyEbook
                        ebook.progress = -1
                        if (mAdapter != null) {
                            mAdapter!!.updateprogress(position, -1)
                        }
                    } else {
                        MyToast.getToast(
                            requireActivity(),
                            getString(R.string.someerror)
                        )
                    }
                } catch (e: Exception) {
                }
            }
            .setNegativeButton(
                getString(R.string.no)
            ) { dialog, id -> dialog.cancel() }
        val alert11 = builder1.create()
        alert11.show()
    }

    /**
     * Holds one download's list position, URL, file path, folder name and notification id
     * together.
     */
    data class DownloadTask(
        val position: Int,
        val url: String,
        val filePath: String,
        val directoryname: String,
        val notificationid: Int,
    )
}
