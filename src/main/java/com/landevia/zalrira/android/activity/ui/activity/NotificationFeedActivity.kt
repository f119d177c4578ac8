/*
 * Shows a screen listing notifications. onCreate inflates the binding, reads the cached home JSON
 * from the application, and sets up the toolbar, the list and an optional sticky banner. It then
 * builds a feed URL for the chosen language and fetches it. getNotificationFeed runs the request
 * through RxJava on an io thread and hands the result to onResponsereceived on the main thread,
 * which shows either the list or a no-data message. feedDisposable holds the one request in
 * flight, so a new request or onDestroy cancels it.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.NotificationFeed
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityNotiificationFeedBinding
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.NotificationListAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class NotificationFeedActivity : ActivityBase() {

    var notificationListAdapter: NotificationListAdapter? = null
    var TAG1 = "NotificationFeedCall"
    var mHomeJSON: RootJsonCategory? = null
    var adsContainerNotification: LinearLayout? = null
    /**
     * Set only in getNotificationFeed and cleared in onDestroy; it stays null when no request
     * could be built, for example when the push base URL is missing.
     */
    private var feedDisposable: Disposable? = null
    /**
     * Assigned at the start of onCreate; initalize and changeToolbarFoNotification read it, so
     * they must run after the inflate below.
     */
    private lateinit var binding: ActivityNotiificationFeedBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            binding = ActivityNotiificationFeedBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // If the application instance or its home JSON is absent, mHomeJSON stays null, url
            // below becomes null and only the no-internet toast is shown.
            mHomeJSON = caapplication.getInstance()?.mHomeJsonFile
            // Must follow setContentView because initalize looks views up with findViewById.
            initalize()
            sengGA4ScreenView(this)

            changeToolbarFoNotification()

            val url = mHomeJSON?.items?.notificationfeedurl
            if (url != null && url != "") {
                var finalUrl = ""
                // The suffix is a language letter followed by the device type, for example url
                // "feed_" with device type "A" gives "feed_EA" for English and "feed_HA" for any
                // other preferred_language value.
                if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                    finalUrl = url + "E" + mHomeJSON?.items?.notification_devicetype
                } else {
                    finalUrl = url + "H" + mHomeJSON?.items?.notification_devicetype
                }
                if (Helper.isConnected(this)) {
                    // get notification listing
                    getNotificationFeed(finalUrl)
                } else {
                    Helper.showToast(
                            this,
                            resources.getString(R.string.no_internet)
                    )
                }
            } else {
                // A missing or empty feed URL gives the same no-internet toast as being offline,
                // so the user sees no separate message for it.
                Helper.showToast(
                        this,
                        resources.getString(R.string.no_internet)
                )
            }

        } catch (e: Exception) {
        }



    }

    fun initalize() {
        adsContainerNotification = findViewById<LinearLayout>(R.id.adsContainerNotification)

        val ivToolbar = findViewById<View>(R.id.iv_back_toolbar)
        ivToolbar.setOnClickListener { onBackPressed() }
        (binding.toolbar1.tvTitleToolbar )?.setText(resources.getString(R.string.notifications))

        // The row count can change, but a fixed size lets RecyclerView skip re-measuring itself
        // when the adapter contents change.
        binding.rvNotificationFeed?.setHasFixedSize(true)
        val mLayoutManager = LinearLayoutManager(this)
        binding.rvNotificationFeed?.setLayoutManager(mLayoutManager)

        //show banner ad
        if (Helper.getStringValuefromPrefs(
                    this,
                    "adfree"
            ) != Constants.AD_FREE_STATUS_EXISTING
        ) {
            // The sticky banner appears only when three things hold: the adfree preference differs
            // from the existing ad-free status, the device is online, and the listing slot id is
            // neither empty nor "N/A".
            if (Helper.isConnected(this)) {
                if (!TextUtils.isEmpty(Amd.getInstance()!!.getCa_listing_sticky_320x50()) && Amd.getInstance()!!.getCa_listing_sticky_320x50() != "N/A") {
                    Helper.showStickyAds(
                            this,
                            adsContainerNotification,
                            Amd.getInstance()!!.getCa_listing_sticky_320x50(),
                            "notification",
                            ""
                    )
                }
            }
        }
    }

    /**
     * @param finalUrl get notification feed
     */
    fun getNotificationFeed(finalUrl: String?) {
        try {
            if (Utils.isInternetAvailable(this)) {
                // With no push base URL, apiService, call and feedDisposable all end up null, so
                // no request is made and the loader is never shown.
                val baseUrl = mHomeJSON?.items?.baseUrl_pushnotification
                val apiService = baseUrl?.let {
                    RestHttpApiClient.getClient(
                            it
                    ).create(
                            NetworkService::class.java
                    )
                }
                val call = apiService?.getNotificationListFeed(finalUrl.toString())
                // Cancels any earlier feed request so that two responses cannot both rebuild the
                // list.
                feedDisposable?.dispose()
                // subscribeOn moves the network call to an io thread, and observeOn brings results
                // back to the main thread, where onResponsereceived and the doOnError handler
                // change views.
                feedDisposable = call?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.doOnSubscribe(object : Consumer<Disposable?> {
                            @Throws(Exception::class)
                            override fun accept(x: Disposable?) {
                                // Shows the loader as soon as the subscription starts; the result
                                // or error paths hide it again.
                                binding.pbLoaderNotification?.setVisibility(View.VISIBLE)
                            }
                        })
                        ?.doOnComplete(object : Action {
                            @Throws(Exception::class)
                            override fun run() {
                            }
                        })
                        ?.doOnError(object : Consumer<Throwable?> {
                            @Throws(Exception::class)
                            override fun accept(throwable: Throwable?) {
                                // Hides the loader before the error reaches
                                // ProviderUtitlity.onErrorLogAndRethrow(), so a failed request
                                // does not leave the spinner running.
                                binding.pbLoaderNotification?.setVisibility(View.GONE)
                            }
                        })
                        ?.subscribe(
                                { onResponsereceived(it) },
                                ProviderUtitlity.onErrorLogAndRethrow()
                        )
            } else {
                Toast.makeText(
                        this,
                        R.string.no_internet,
                        Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // Covers exceptions thrown while building the client or subscribing, which would
            // otherwise leave the loader in its last state.
            binding.pbLoaderNotification?.setVisibility(View.GONE)
        }
    }

    /**
     * Receives the parsed list on the main thread. A non-empty list replaces the adapter and
     * records a GA listing event. An empty list swaps the RecyclerView for the no-data text. Both
     * branches and both catch blocks hide the loader.
     */
    fun onResponsereceived(arrnotificationFeed: ArrayList<NotificationFeed.NotificationData>) {
        try {
            if (!arrnotificationFeed.isEmpty()) {
                binding.rvNotificationFeed?.setVisibility(View.VISIBLE)
                binding.tvNotificationNoData?.setVisibility(View.GONE)
                // A new adapter is created for each response, so an earlier adapter and its data
                // are dropped, not merged.
                notificationListAdapter =
                        NotificationListAdapter(
                                arrnotificationFeed,
                                this,
                                binding.rvNotificationFeed
                        )
                binding.rvNotificationFeed?.adapter = notificationListAdapter
                notificationListAdapter?.notifyDataSetChanged()

                // GA Tag for listing screen notification
                Helper.sendCustomDimensiontoGA(
                        this,
                        "Notification",
                        "Notifcation",
                        "Notification Center",
                        "",
                        "",
                        "Listing"
                )
            } else {
                binding.rvNotificationFeed?.setVisibility(View.GONE)
                binding.tvNotificationNoData?.setVisibility(View.VISIBLE)
            }
            binding.pbLoaderNotification?.setVisibility(View.GONE)
        } catch (e: IllegalArgumentException) {
            // A failure while binding the list is shown to the user the same way as an empty feed.
            binding.pbLoaderNotification?.setVisibility(View.GONE)
            binding.rvNotificationFeed?.setVisibility(View.GONE)
            binding.tvNotificationNoData?.setVisibility(View.VISIBLE)
        } catch (e: Exception) {
            binding.pbLoaderNotification?.setVisibility(View.GONE)
            binding.rvNotificationFeed?.setVisibility(View.GONE)
            binding.tvNotificationNoData?.setVisibility(View.VISIBLE)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Ends the activity after the default back handling; the back arrow set in initalize goes
        // through here too.
        finish()
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops a late response from updating views of an
        // activity that is being destroyed.
        feedDisposable?.dispose()
        feedDisposable = null
        super.onDestroy()
    }

    /**
     * Hides every toolbar action except the back arrow, so the shared toolbar layout shows only
     * back and the title on this screen.
     */
    private fun changeToolbarFoNotification() {
        binding.toolbar1.rlBookmarkToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlDownloadToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlBrightnessToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlProfileToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlHelpToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlNotifyToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlFontsizeToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlShareToolbar?.setVisibility(View.GONE)
        binding.toolbar1.ivBackToolbar?.setVisibility(View.VISIBLE)
        binding.toolbar1.ivDrawerToolbar?.setVisibility(View.GONE)
        binding.toolbar1.rlSearchToolbar.setVisibility(View.GONE)
        binding.toolbar1.rlReportToolbar.setVisibility(View.GONE)
    }

    /**
     * Sends a GA4 screen view whose screen_class is this activity's runtime class name, tagged as
     * the notification screen.
     */
    private fun sengGA4ScreenView(context: Context){
        val bundle = Bundle()
        bundle.putString("screen_name", "notification_screen")
        bundle.putString("screen_class", javaClass.name)
        bundle.putString("screen_Type", "notification")
        Helper.sendGA4DefaultScreenView(context, bundle, true)
    }
}
