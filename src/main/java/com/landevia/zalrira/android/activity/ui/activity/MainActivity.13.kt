package com.landevia.zalrira.android.activity.ui.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.PushPermissionResponseListener
import com.comscore.Analytics
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.landevia.zalrira.android.activity.IntertitialAdsIsLoaded
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.databinding.ActivityMainBinding
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.renrivex.opensdk.AdListener
import com.renrivex.opensdk.AdView
import com.renrivex.opensdk.NativeAdResponse
import com.renrivex.opensdk.ResultCode
import java.util.Locale
import java.util.concurrent.TimeUnit

class MainActivity : ActivityBase(), MobileSubmitListener,
    AdListener,
    IntertitialAdsIsLoaded,
    PushPermissionResponseListener{
    /**
     * Shared across all instances of this activity and kept for the life of the process, so the
     * home data survives the activity being recreated.
     */
    companion object {
         var mHomeJSON: RootJsonCategory? = null
         var mHomeList: ArrayList<Category> = ArrayList()
    }
    private var appUpdateManager: AppUpdateManager? = null

    lateinit var binding:ActivityMainBinding

    private var cleverTapDefaultInstance: CleverTapAPI? = null
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null
    private var default_cateogry_name = "home"

    /**
     * Request code passed to both update flows, which makes their results arrive under this code.
     */
    private val REQ_CODE_VERSION_UPDATE=530
    private lateinit var adUnitId: String
    private lateinit var notification_channel_id: String

    private fun callforInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { request ->

            if (request.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = request.result
                reviewInfo?.let {
                    val flow = manager.launchReviewFlow(this, reviewInfo)
                    flow.addOnCompleteListener {
                        // Recorded once the review flow completes, whether or not a review was
                        // submitted, since the Play review flow does not report that.
                        Helper.setBooleanValueinPrefs(this, Constants.RATE_THE_APP_STATUS, true)
                        Helper.setLongValueinPrefs(this, Constants.LAST_TIME_RATE_APP, System.currentTimeMillis())
                    }
                }
            } else {
                Log.d("ReviewError: ", request.exception.toString())
                val uri = Uri.parse("market://details?id=" + this.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // NO_HISTORY keeps the store page out of the back stack once the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                try {
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    // Used when no app handles the market scheme; this opens the Play Store page
                    // over https.
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)))
                }

            }
        }
    }

    private fun checkForAppUpdate(){
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        // Task that reports whether an update is available.
        val appUpdateInfo: Task<AppUpdateInfo>? = appUpdateManager?.appUpdateInfo
        // Created before the info task resolves so it already exists when the flexible branch
        // registers it.
        installStateUpdatedListener = InstallStateUpdatedListener { installState ->
            if (installState.installStatus() == InstallStatus.DOWNLOADED)
                popupSnackbarForCompleteUpdateAndUnregister()
        }
        // Checks that the platform will allow the specified type of update.
        appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Flexible is preferred whenever both update types are allowed; immediate is only
                // the fallback.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    // Registered before the flow starts so the DOWNLOADED state cannot be missed.
                    if (installStateUpdatedListener != null && appUpdateManager != null)
                        appUpdateManager?.registerListener(installStateUpdatedListener!!)
                    startAppUpdateFlexible(appUpdateInfo)
                } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    startAppUpdateImmediate(appUpdateInfo)
                }
            }
        }
    }
    private fun startAppUpdateImmediate(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                this,
                REQ_CODE_VERSION_UPDATE)
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    private fun startAppUpdateFlexible(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.FLEXIBLE,
                this,
                REQ_CODE_VERSION_UPDATE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            // The flow never started, so there is no download to watch and the listener is
            // dropped.
            unregisterInstallStateUpdListener()
        }
    }

    /**
     * Displays the snackbar notification and call to action.
     * Needed only for Flexible app update
     */
    private fun popupSnackbarForCompleteUpdateAndUnregister() {
        val snackbar =
            Snackbar.make(
                binding.drawerLayout,
                resources.getString(R.string.update_downloaded),
                Snackbar.LENGTH_INDEFINITE
            )
        // The snackbar is indefinite so the restart action stays available until the user taps it;
        // completeUpdate restarts the app to install.
        snackbar.setAction(R.string.restart) { appUpdateManager?.completeUpdate() }
        snackbar.setActionTextColor(resources.getColor(R.color.colorPrimary))
        snackbar.show()
    }

    /**
     * Shows the restart prompt for a downloaded update and resumes an immediate update in progress.
     */
    private fun checkNewAppVersionState() {
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == 11) /*InstallStatus.DOWNLOADED*/ {
                popupSnackbarForCompleteUpdateAndUnregister()
            }
            // Resumes an immediate update that the user left mid-way, so this check runs from
            // onResume.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                startAppUpdateImmediate(appUpdateInfo)
            }
        }
    }

    private fun unregisterInstallStateUpdListener() {
        appUpdateManager?.let { appUpdateManager ->
            installStateUpdatedListener?.let { installStateUpdatedListener ->
                installStateUpdatedListener.let { appUpdateManager.unregisterListener(it) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterInstallStateUpdListener()
    }

    override fun onResume() {
        super.onResume()
        try {
            // Update and analytics failures are swallowed so they cannot crash the resume.
            checkNewAppVersionState()
            Analytics.notifyEnterForeground()
        } catch (e: Exception) {

        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the update check is repeated each time the activity becomes
        // visible.
        checkForAppUpdate()
    }

    override fun onPause() {
        super.onPause()
        Analytics.notifyExitForeground()
    }

    override fun onAdLoaded(adView: AdView?) {
        println("")
    }

    override fun onAdRequestFailed(adView: AdView?, errorCode: ResultCode?) {
        try {
            println("mcanvas failed.")
            // When the mCanvas request fails, only the first listed partner is tried, and only a
            // "gam" partner leads to a request.
            AdmobInterstitial.iav?.startMcanvasMediation()
            AdmobInterstitial.iav?.mcanvasPartners
            val iavArr = AdmobInterstitial.iav?.mcanvasPartners
            if (iavArr != null && iavArr.isNotEmpty()) {
                val partner = iavArr[0]!!
                val au =
                    AdmobInterstitial.iav!!.mcanvasPartnersAdunits[partner]
                Log.i(
                    "OPENSDK-Mcanvas-DEBUG", "Partner " + partner + " called for                    interstitial... with " + au
                )

                if (partner.equals("gam", ignoreCase = true)) {

                    // An empty or "NaN" ad unit is replaced by an empty string, which makes
                    // RequestGAMInterstitial fall back to the after-error unit.
                    if(au!= null && au.isNotEmpty() && !au.equals("NaN", true)){
                        RequestGAMInterstitial(au)
                    } else {
                        RequestGAMInterstitial("")
                    }
                }
            } else {
                Log.i(
                    "OPENSDK-Mcanvas-DEBUG",
                    "iav.getMcanvasPartners:: $iavArr"
                )
            }
        } catch (e: java.lang.Exception) {

        }
    }

    override fun addLoaded(isFailure: Boolean) {
        super.addLoaded(isFailure)
        // The canvas interstitial is loaded for the "home" category only when the previous load
        // did not fail.
        if (!isFailure) {
            loadCanvasInterstitial(default_cateogry_name)
        }
    }

    fun RequestGAMInterstitial(gamAdunit: String) {
        // Returns before touching adUnitId, so it stays unset on this path.
        if (Package.getPackage("com.google.android.gms.ads.admanager") == null) {
            Log.i("GAMInterstitial/Ad", "GMA Package not present")
            return
        }
        // An empty argument selects the after-error 320x480 unit from Amd.
        adUnitId = if(gamAdunit.isNotEmpty()){
            gamAdunit
        }else{
            Amd.getInstance().ca_listing_interstitial_canvas_AfterError_320x480
        }
        intializeMcanvasGam()
    }
    fun intializeMcanvasGam(){
       try {
           // Initialization is not awaited; the load below is issued right away with an empty
           // completion callback.
           MobileAds.initialize(
               this
           ) { }
           val builder = AdManagerAdRequest.Builder()
           val adRequest = builder
               .addCustomTargeting(
                   "mCanAdu",
                   Amd.getInstance().ca_listing_interstitial_canvas_AdunitID
               )
               .addCustomTargeting("mCanvasXndrP", "24405530")
               .build()
           Log.i(
               "GAMInterstitial/Ad",
               "RequestGAMInterstitial:: GAM load called with              adUnitId:: $adUnitId"
           )
           val mActivity = this
           AdManagerInterstitialAd.load(
               mActivity,
               adUnitId,
               adRequest,
               object : AdManagerInterstitialAdLoadCallback() {
                   override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
                       // The ad is shown as soon as it loads, over this activity.
                       interstitialAd.show(mActivity)
                   }
               }
           )
       }catch (e:Exception){

       }
    }
    private fun initCleverTap() {
        var fcmToken = ""
        cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(this)
        try {
            // The stored FCM token is read once and reused for both push registrations below.
            fcmToken = "" + Helper.getStringValuefromPrefs(applicationContext, "FCMToken")
            cleverTapDefaultInstance?.pushFcmRegistrationId(fcmToken, true)
        } catch (e: Exception){

        }
        try {
            // Kept in its own try so that a failure in the FCM registration does not skip this
            // one, and the reverse.
            CleverTapAPI.getDefaultInstance(applicationContext)
                ?.pushHuaweiRegistrationId(fcmToken, true)
        } catch (e: Exception){

        }

        try {
            cleverTapDefaultInstance?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val lastTimePushShow =
                        Helper.getLongValueFromPrefs(applicationContext, Constants.lastTimePermissionDialogueShow)

                    val lastTimeCheckDifferenceInDays =
                        lastTimePushShow < System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24)
                    if (!cleverTapDefaultInstance!!.isPushPermissionGranted &&
                        lastTimeCheckDifferenceInDays
                    ) {
                        try {
                            cleverTapDefaultInstance!!.promptForPushPermission(true)
                            // The time is stored only when the prompt call does not throw, so a
                            // failed prompt can be retried on the next run.
                            Helper.setLongPref(
                                applicationContext,
                                Constants.lastTimePermissionDialogueShow,
                                System.currentTimeMillis()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Registered on every call on Android 13 and above, including when permission
                    // is already granted; the response creates the channel.
                    cleverTapDefaultInstance?.registerPushPermissionNotificationResponseListener(this)
                } else {
                    // Below Android 13 there is no runtime push permission, so the channel is
                    // created directly.
                    Helper.createChannel(
                        applicationContext,
                        this.notification_channel_id,
                        "Current Affairs Daily",
                        true
                    )
                }
            }
        } catch (e: Exception){

        }
    }

    override fun onPushPermissionResponse(accepted: Boolean) {

        try {
            if (accepted) {
                // Notification channels exist only from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CleverTapAPI.createNotificationChannel(
                        applicationContext,
                        this.notification_channel_id,
                        "Current Affairs Daily",
                        "Current affairs daily news application",
                        5,
                        true
                    )
                }

            }
        } catch (e: Exception){

        }
    }

    private fun sendGA4Event(
        selecttype: String?,
        cta_text: String,
        sectionname: String
    ) {
        val bundle = Bundle()
        // Lowercased with the default locale before sending.
        bundle.putString("cta_text", cta_text.lowercase(Locale.getDefault()))
        // Case-insensitive. "gk", "ca", "Test Center" and "exam" count as listing screens, so "CA"
        // gives "listing" and anything else gives "home".
        if (cta_text.contentEquals("gk", ignoreCase = true) ||
            cta_text.contentEquals("ca", ignoreCase = true) ||
            cta_text.contentEquals(
                "Test Center",
                ignoreCase = true
            ) || cta_text.equals("exam", ignoreCase = true)
        ) {
            bundle.putString("screen_Type", "listing")
        } else {
            bundle.putString("screen_Type", "home") //default value is for home
        }
        bundle.putString("select_type", selecttype)
        bundle.putString("section_name", sectionname.lowercase(Locale.getDefault()))
        Helper.sendGA4ScreenEvent(this, bundle, "navigation_interaction")
    }

    fun hideonscroll(dy: Int) {

    }

    override fun onAdClicked(adView: AdView?) {

    }

    override fun onAdClicked(adView: AdView?, clickURL: String?) {

    }

    override fun onAdCollapsed(adView: AdView?) {

    }

    override fun onAdExpanded(adView: AdView?) {

    }

    override fun onAdImpression(adView: AdView?) {

    }

    override fun onAdLoaded(nativeAdResponse: NativeAdResponse?) {

    }

    override fun onLazyAdLoaded(adView: AdView?) {

    }

    /**
     * screen_class is always this activity's class name, whatever screen name is passed.
     */
    private fun sengGA4ScreenView(context: Context, screenname: String, screentype: String) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenname)
        bundle.putString("screen_class", this.javaClass.name)
        bundle.putString("screen_Type", screentype)
        Helper.sendGA4DefaultScreenView(context, bundle, true)
    }



    private fun callforAddBookmarkLambda77() {

    }
    private fun callforAddBookmarkLambda84() {

    }
    private fun callfordownloadquizLambda54() {

    }
    private fun getArticleBookmarkDetailsLambda64() {

    }
    private fun getBookmarkQuizzesLambda70() {

    }
    private fun initDataLambda24() {

    }


}
