/*
 * Runs the profile and settings screen. It shows the signed-in user from the login record saved in
 * preferences, opens social pages, bookmarks and downloads, and stores choices for night mode,
 * notification sound, notifications, font size and language. Most paths reparse the stored login
 * record into model before they decide anything, so changes made by the login screen are seen when
 * this screen returns. Actions that need a login start LoginActivity for a result and continue in
 * onActivityResult, which rebinds the views and may replay the click. Ad-free state comes from a
 * profile lookup that fills userProfile and from a payment status call that writes the ad-free
 * preference.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate

import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.Logoutcallback
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.model.UserProfile
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityUserProfileBinding
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.DataConstant
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the click, checked-change and logout callbacks itself. connectId registers it on the
 * three switches and onCreate passes it to the logout dialog, so these callbacks all read and
 * write the same fields below on the main thread.
 */
class ActivityUserProfile : ActivityBase(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    Logoutcallback {
    /**
     * Parsed form of the LOGIN_USER_DATA preference. Most methods parse it again before use. Only
     * logout sets it to null, and checkSUbscription does the same when nothing is stored. bindData
     * keeps the previous value when the preference is empty, so a record parsed earlier can
     * outlive the stored one until logout clears it.
     */
    var model: Login? = null
    /**
     * Set to true when the notification row or switch is used while online. The other ...Used
     * flags below are set to true in the same way by the control they name.
     */
    private var manageNotificationUsed = false
    private var nightModeUsed = false
    private var soundModeUsed = false
    /**
     * Mirrors the SOUND_MODE preference and is true only when that preference holds "on". The
     * sound row reads it to choose the next state and flips it after writing the preference.
     */
    private var soundFlag = false
    private var fontModeUsed = false
    /**
     * Set to true when the language spinner reports a selection while SELECTED_LANGUAGE is already
     * stored as true, and set to false when the spinner reports nothing selected.
     */
    private var languageChange = false
    /**
     * Remote home configuration taken from the application instance. Its items supply the API base
     * URL, the profile lookup path and the policy page URLs, and each use has its own fallback or
     * early exit when a value is missing.
     */
    var mHomeJSON: RootJsonCategory? = null
    /**
     * Result of the last successful subscription lookup. While it is set, bindData shows its start
     * and end dates and the ads-free label instead of N/A.
     */
    var userProfile: UserProfile? = null
    /**
     * Night mode preference as read in connectId. The night mode row chooses its toggle direction
     * from this value.
     */
    private var nightMode = false
    /**
     * Last chosen profile picture URL. It is kept across bindData calls when the stored record has
     * no image, so the previous picture URL is loaded again.
     */
    var photoUrl: String? = null
    /**
     * Picasso holds a Target only by a weak reference, so this field keeps the anonymous target in
     * bindData alive until its bitmap arrives.
     */
    private var profileTarget: Target? = null
    private lateinit var binding: ActivityUserProfileBinding
    /**
     * True after a lookup returns a profile that has an email. Logout clears it.
     */
    var issubscription = false
    /**
     * Guard read by checkSUbscription, which starts a lookup only while this is false. Every
     * finishing path of getSubscribedUserDetails sets it back to false.
     */
    private var isExecuted = false
    /**
     * One timestamp shared by the share debounce (2000 ms) and the ad-free debounce (5000 ms). For
     * example, a share tap at 10000 ms stores 10000, and an ad-free tap at 12000 ms is then
     * ignored because 2000 is below 5000.
     */
    private var mLastClickTime: Long = 0
    /**
     * Inflates the view binding, builds the sign-in client, loads the login record and wires the
     * listeners. It then chooses between the guest layout and bindData before connectId sets up
     * the settings controls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityUserProfileBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // The sign-in options ask for an ID token for the web client id and for the email. The
            // client built from them is used here only as an argument to the logout dialog.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
            // Snapshot of the home configuration at creation. getSubscribedUserDetails and
            // checkSUbscription replace it with a fresh value later.
            mHomeJSON = caapplication.instance?.mHomeJsonFile

            // The login record is stored as JSON. A missing or empty value leaves model null, and
            // the checks below then treat the user as a guest.
            val loginUserDataString: String? =
               Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
            if (!loginUserDataString.isNullOrEmpty()) {
                model =
                    Gson().fromJson<Login>(loginUserDataString, Login::class.java)
            }
            // The bookmark and download actions are wired to both the row and its inner view, so a
            // tap on either one takes the same path.
            binding.ivFacebookSettings.setOnClickListener { v -> onFacebookClick(v) }
            binding.ivYoutubeSettings.setOnClickListener { v -> onYoutubeClick(v) }
            binding.rlBookmark.setOnClickListener { openBookmark() }
            binding.rlDownload.setOnClickListener { downlaodBookmark() }
            binding.bookmark.setOnClickListener { openBookmark() }
            binding.download.setOnClickListener { downlaodBookmark() }
            binding.ivTwitterSettings.setOnClickListener { v -> onTwitterClick(v) }
            binding.ivInstagramSettings.setOnClickListener { v -> onInstagramClick(v) }
            // Offline, or when the ad-free preference holds any value other than the
            // existing-subscription constant, bindData fills the views. With that constant and no
            // stored email, only the guest layout is applied here. onResume makes this decision
            // again each time the screen returns.
            if (Helper.isConnected(this)) {
                val adfree_status = Helper.getStringValuefromPrefs(this, "adfree")
                if (adfree_status == Constants.AD_FREE_STATUS_EXISTING) {
                    if (model?.getmEmail().isNullOrEmpty()) {
                        binding.tvUserName?.text = getString(R.string.guestlogin)
                        binding.tvEmailProfile?.text = getString(R.string.login)
                        binding.updateProfile.visibility = View.GONE
                        binding.ivUserProfile?.visibility = View.GONE
                        binding.tvLogout?.visibility = View.GONE
                        binding.logoutsetting?.visibility = View.GONE
                    }
                } else {
                    bindData()
                }
            } else {
                bindData()
            }
            // Sets the shared header title and makes its back arrow go through onBackPressed.
            binding.userprofileHeader.tvHeader?.text = resources?.getString(R.string.my_profile)
            binding.userprofileHeader.ivBackHeader.setOnClickListener { onBackPressed() }
            // The dialog receives the sign-in client and this activity as its callback. The user's
            // choice arrives later in logout(Boolean).
            binding.tvLogout?.setOnClickListener(View.OnClickListener {
               Helper.logoutDialog(
                    this, mGoogleSignInClient, this@ActivityUserProfile
                )
            })
            // For a guest this line shows the login prompt, and tapping it starts login.
            // callforlogin does nothing once a stored record has an email.
            binding.tvEmailProfile?.setOnClickListener(View.OnClickListener { v: View? ->
               callforlogin()
            })
            // Reports the screen to analytics as a "My Profile" listing before any settings are
            // touched.
            Helper.sendCustomDimensiontoGA(
                this,
                "My Profile",
                "My Profile",
                "My Profile",
                "",
                "",
                "Listing"
            )
        } catch (e: Exception) {
        }
        // Runs outside the try, so it runs even when a step above threw. It has its own catch
        // block.
        connectId()
    }

    /**
     * Sends the tap to CleverTap and GA4, then checks for the Facebook app. getPackageInfo throws
     * when the package is missing. That exception, and any failure to start the app link, falls
     * through to the web page intent.
     */
    private fun onFacebookClick(view: View?) {
        sendCleverTapEvent("Facebook")
        sendGA4Event("Facebook")
        try {
            packageManager?.getPackageInfo("com.facebook.katana", 0)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("fb://page/100000000000")
                )
            )
        } catch (e: Exception) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/examplepage")
                )
            )
        }
    }

    /**
     * setPackage limits the intent to the YouTube app. When that app is not installed,
     * startActivity throws ActivityNotFoundException and the same link is opened by whatever
     * handles web links.
     */
    private fun onYoutubeClick(view: View?) {
        sendCleverTapEvent("Youtube")
        sendGA4Event("youtube")
        try {
            val youtubeMobileIntent = Intent(Intent.ACTION_VIEW)
            youtubeMobileIntent.setPackage("com.google.android.youtube")
            youtubeMobileIntent.setData(Uri.parse("https://www.youtube.com/@examplepage"))
            startActivity(youtubeMobileIntent)
        } catch (e: ActivityNotFoundException) {
            val youtubeMobileIntent = Intent(Intent.ACTION_VIEW)
            youtubeMobileIntent.setData(Uri.parse("https://www.youtube.com/@examplepage"))
            startActivity(youtubeMobileIntent)
        }
    }

    /**
     * Chooses the app link only when the Twitter package is found, and only that intent gets
     * FLAG_ACTIVITY_NEW_TASK. startActivity runs after the try, so an exception from the launch
     * itself propagates to the caller.
     */
    private fun onTwitterClick(view: View?) {
        sendCleverTapEvent("Twitter")
        sendGA4Event("twitter")
        var intent: Intent
        try { // Check if the Twitter app is installed on the phone.
            packageManager?.getPackageInfo("com.twitter.android", 0)
            intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("twitter://user?user_id=examplepage")
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } catch (e: Exception) {
            intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/examplepage")
            )
        }
        startActivity(intent)
    }

    /**
     * The "_u" path with the Instagram package is aimed at the app. When no activity accepts it,
     * the plain profile link is opened with no package set.
     */
    private fun onInstagramClick(view: View?) {
        sendCleverTapEvent("Instagram")
        sendGA4Event("instagram")
        val uri = Uri.parse("http://instagram.com/_u/exampleprofile")
        val likeIng = Intent(Intent.ACTION_VIEW, uri)
        likeIng.setPackage("com.instagram.android")
        try {
            startActivity(likeIng)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/exampleprofile")
                )
            )
        }
    }

    /**
     * Runs after onCreate and each time the screen returns, including after the login screen, so
     * it sends the screen view and repeats onCreate's ad-free decision. In the
     * existing-subscription branch it rereads the login record first, because another screen may
     * have changed it in the meantime.
     */
    override fun onResume() {
        super.onResume()
        val context: Context = this
        sengGA4ScreenView(context)
        if (Helper.isConnected(context)) {
            val adfree_status = Helper.getStringValuefromPrefs( context, "adfree")
            if (adfree_status == Constants.AD_FREE_STATUS_EXISTING) {
                val loginUserDataString: String? =
                    Helper.getStringValuefromPrefs(
                        context,
                        Constants.LOGIN_USER_DATA
                    )
                if (!loginUserDataString.isNullOrEmpty()) {
                    model =
                        Gson().fromJson<Login>(loginUserDataString, Login::class.java)
                }
                if (model?.getmEmail().isNullOrEmpty()) {
                    binding.tvUserName?.text = getString(R.string.guestlogin)
                    binding.tvEmailProfile?.text = getString(R.string.login)
                    binding.updateProfile.visibility = View.GONE
                    binding.ivUserProfile?.visibility = View.GONE
                    binding.tvLogout?.visibility = View.GONE
                    binding.logoutsetting?.visibility = View.GONE
                }
            } else {
                bindData()
            }
        } else {
            bindData()
        }
    }

    /**
     * Reports the tap, then opens bookmarks for a stored record with an email, or opens login with
     * request code 1289. When login returns with data, onActivityResult rebinds and performs a
     * click on rlBookmark. That click runs this method again, sends the events again and, now
     * finding an email, opens BookmarkActivity.
     */
    private fun openBookmark() {
        try {
            val mTapEventItemValue: HashMap<String, Any> =
                HashMap()
            mTapEventItemValue["Category"] = "Book Mark"
            mTapEventItemValue["Sub Category"] = "Book Mark"
            mTapEventItemValue["Screen Type"] = "Hamburger"
            mTapEventItemValue["Screen Name"] = "Hamburger Menu"
            Helper.sendEventOnCleverTap(
                applicationContext,
                "Hamburger Menu",
                mTapEventItemValue
            )
        } catch (e: Exception) {
        }
        sendGA4Event("bookmark")
        val context: Context = this
        // A missing record, a record that parses to null and a record with an empty email all lead
        // to login. Only a non-empty email opens the target screen.
        val loginUserDataString: String? =Helper.getStringValuefromPrefs( context, Constants.LOGIN_USER_DATA)
        if (!loginUserDataString.isNullOrEmpty()) {
            model = Gson().fromJson(loginUserDataString, Login::class.java)
            if (model == null || TextUtils.isEmpty(model?.getmEmail())) {
                val bookmarkIntent = Intent(context, LoginActivity::class.java)
                bookmarkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                bookmarkIntent.putExtra("screentype", "profile")
                startActivityForResult(
                    bookmarkIntent, 1289
                )
            } else {
                val bookMarkIntent = Intent(context, BookmarkActivity::class.java)
                bookMarkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(bookMarkIntent)
            }
        } else {
            val bookmarkIntent = Intent(context, LoginActivity::class.java)
            bookmarkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            bookmarkIntent.putExtra("screentype", "profile")
            startActivityForResult(
                bookmarkIntent, 1289
            )
        }
    }

    /**
     * Same flow as openBookmark with a "download" GA4 event, DownloadActivity as the target and
     * request code 1290. onActivityResult replays the click on rlDownload after a login that
     * returns data.
     */
    private fun downlaodBookmark() {
        try {
            val mTapEventItemValue: HashMap<String, Any> =
                HashMap()
            mTapEventItemValue["Category"] = "Book Mark"
            mTapEventItemValue["Sub Category"] = "Book Mark"
            mTapEventItemValue["Screen Type"] = "Hamburger"
            mTapEventItemValue["Screen Name"] = "Hamburger Menu"
            Helper.sendEventOnCleverTap(
                applicationContext,
                "Hamburger Menu",
                mTapEventItemValue
            )
        } catch (e: Exception) {
        }
        sendGA4Event("download")
        val context: Context = this
        val loginUserDataString: String? = Helper.getStringValuefromPrefs(
            context,
            Constants.LOGIN_USER_DATA
        )
        if (!loginUserDataString.isNullOrEmpty()) {
            model = Gson().fromJson(loginUserDataString, Login::class.java)
            if (model == null || TextUtils.isEmpty(model?.getmEmail())) {
                val downloadIntent = Intent(context, LoginActivity::class.java)
                downloadIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                downloadIntent.putExtra("screentype", "profile")
                startActivityForResult(
                    downloadIntent, 1290
                )
            } else {
                val bookMarkIntent = Intent(context, DownloadActivity::class.java)
                bookMarkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(bookMarkIntent)
            }
        } else {
            val downloadIntent = Intent(context, LoginActivity::class.java)
            downloadIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            downloadIntent.putExtra("screentype", "profile")
            startActivityForResult(
                downloadIntent, 1290
            )
        }
    }

    /**
     * Reports a settings action as a Settings event carrying the given click action name. Any
     * exception from the analytics call is swallowed, so the caller's action still runs.
     */
    private fun sendCleverTapEvent(clickactionname: String) {
        try {
            val mTapEventItemValue: HashMap<String, Any> =
                HashMap()
            mTapEventItemValue["Screen Type"] = "Listing"
            mTapEventItemValue["Screen Name"] = "Settings"
            mTapEventItemValue["Click Action Name"] = clickactionname
            Helper.sendEventOnCleverTap(
                applicationContext,
                "Settings",
                mTapEventItemValue
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Reports a Profile event built from the text currently shown in the name, email and
     * subscription views, so it has to run after those views are filled. bindData and logout each
     * call it after updating them.
     */
    private fun sendCleverTapEvent() {
        try {
            val mTapEventItemValue: HashMap<String, Any> =
                HashMap()
            mTapEventItemValue["Screen Type"] = "Detail"
            mTapEventItemValue["Screen Name"] = "Profile Screen"
            mTapEventItemValue["Screen Name"] = "Profile Screen"
            // Appending an empty string makes each value a plain String before it goes into the
            // map.
            mTapEventItemValue["Name"] = binding.tvUserName.text.toString() + ""
            mTapEventItemValue["Email ID"] = binding.tvEmailProfile?.text.toString() + ""
            mTapEventItemValue["Subscription Type"] =
                binding.tvSubscrptionTypeProfile.text.toString() + ""
            Helper.sendEventOnCleverTap(
                applicationContext,
                "Profile",
                mTapEventItemValue
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Refreshes the header from the stored login record: picture, name, email, visibility of the
     * signed-in controls and subscription dates. When no record has ever been parsed, model stays
     * null and no view changes. Called from onCreate, onResume, the lookup, login results and the
     * payment status reply.
     */
    fun bindData() {
        val loginUserDataString: String? = Helper.getStringValuefromPrefs(
            this,
            Constants.LOGIN_USER_DATA
        )
        if (!loginUserDataString.isNullOrEmpty()) {
            model =
                Gson().fromJson<Login>(loginUserDataString, Login::class.java)
        }
        if (model != null) {
            // For a Facebook provider the picture comes from a Graph API URL built from userID
            // with a height of 500. Any other provider uses the stored image URL as it is. Both
            // cases apply only when the stored image field is non-empty.
            if (!model!!.user_profile_image.isNullOrEmpty()) {
                photoUrl =
                    if (model!!.provider_id != null && model!!.provider_id == "facebook.com") {
                        "https://graph.facebook.com/" + model!!.userID + "/picture?height=500"
                    } else {
                        model!!.user_profile_image
                    }
            }
            // Loads the picture into a Target and not into the view. A failed load leaves the
            // current image in place, because both the failure and prepare callbacks are empty.
            Picasso.get().load(photoUrl)
                .into(object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        binding.ivUserProfile?.setImageBitmap(bitmap)
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                }.also { profileTarget = it })
            // An empty stored name falls back to the guest label, even for a record that has an
            // email.
            if (!model!!.userName.isNullOrEmpty()) {
                binding.tvUserName?.text = model!!.userName
            } else {
                binding.tvUserName?.text = getString(R.string.guestlogin)
            }
            // The email decides the layout. With an email, the update, picture, logout and
            // logout-setting views are shown. Without one, the email line turns into a login
            // prompt and those views are hidden.
            if (!model!!.getmEmail().isNullOrEmpty()) {
                binding.tvEmailProfile?.text = model!!.getmEmail()
                binding.updateProfile.visibility = View.VISIBLE
                binding.ivUserProfile?.visibility = View.VISIBLE
                binding.tvLogout?.visibility = View.VISIBLE
                binding.logoutsetting?.visibility = View.VISIBLE
            } else {
                binding.tvEmailProfile?.text = getString(R.string.login)
                binding.updateProfile.visibility = View.GONE
                binding.ivUserProfile?.visibility = View.GONE
                binding.tvLogout?.visibility = View.GONE
                binding.logoutsetting?.visibility = View.GONE
            }

            // Dates come only from a finished lookup. Until one succeeds, or when it returns no
            // email, all three fields read N/A.
            if (userProfile != null) { //subscription details loaded
                binding.tvStartdateProfile.text = userProfile!!.start_date
                binding.tvEndDateProfile.text = userProfile!!.end_date
                binding.tvSubscrptionTypeProfile.text = resources.getString(R.string.ads_free)
            } else {
                binding.tvStartdateProfile.text = "N/A"
                binding.tvEndDateProfile.text = "N/A"
                binding.tvSubscrptionTypeProfile.text = "N/A"
            }
            sendCleverTapEvent()
        }
    }

    /**
     * Looks up the subscription for email. On success it either opens the detail screen
     * (isnextpage true) or rebinds the header (false). When the home config has no base URL, the
     * client is null and no request, spinner or message follows. Offline it shows a toast.
     */
    fun getSubscribedUserDetails(email: String, isnextpage: Boolean) {
        val isInternetAvailable = Utils.isInternetAvailable(this)
        if (isInternetAvailable) {
            val client = mHomeJSON?.items?.base_url_testchampion?.let {
                RestHttpApiClient.getClient(
                    it
                )
            }
            val retIn: NetworkService? = client?.create(NetworkService::class.java)
            if (retIn != null) {
                // Shows the progress view and plays the GIF in progressbarlv. Every finishing path
                // below puts the arrow icon back in that view to stop the GIF.
                binding.progressbar.progressHome?.visibility = View.VISIBLE
                isExecuted = true
                Glide.with(this)
                    .asGif()
                    .load(R.raw.progressads)
                    .into(binding.progressbarlv)
                //set subscription api url
                mHomeJSON = caapplication.instance?.mHomeJsonFile
                // An empty profile path is passed on as an empty string, and the call is still
                // made.
                val homejson = if (!mHomeJSON?.items?.user_profile_url.isNullOrEmpty()) {
                    mHomeJSON?.items?.user_profile_url!!
                } else {
                    ""
                }
                val call = retIn.getUserProfile(homejson, email)
                // The request runs on the IO scheduler and its results arrive on the main thread,
                // so the handlers below can touch views directly.
                call?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.doOnSubscribe {
                        binding.progressbar.progressHome?.visibility = View.VISIBLE
                        isExecuted = false
                    }
                    ?.doOnComplete {
                        binding.progressbar.progressHome?.visibility = View.GONE
                        isExecuted = false
                        binding.progressbarlv.setImageResource(R.drawable.ic_arrow_svg)
                    }
                    ?.doOnError {
                        binding.progressbar.progressHome?.visibility = View.GONE
                        binding.progressbarlv.setImageResource(R.drawable.ic_arrow_svg)
                        isExecuted = false
                        // After a failed call, a user who asked for the next page is sent to the
                        // ad-free offer screen.
                        if (isnextpage) {
                            val intent =
                                Intent(this@ActivityUserProfile, AdsFreeDialogActivity::class.java)
                            startActivity(intent)
                        }
                    }
                    ?.subscribe({ profile ->
                        try {
                            // Only a profile with a non-empty email counts as a subscription. This
                            // stores userProfile and sets issubscription before the next screen or
                            // the rebind reads them.
                            if (profile != null && !profile.email.isNullOrEmpty()) {
                                binding.progressbar.progressHome?.visibility = View.GONE
                                binding.progressbarlv.setImageResource(R.drawable.ic_arrow_svg)
                                isExecuted = false
                                userProfile = profile
                                issubscription = true
                                if (isnextpage) {
                                    val intent =
                                        Intent(
                                            this@ActivityUserProfile,
                                            ActivitySubscribedDetails::class.java
                                        )
                                    // The details screen opens only when both dates are present
                                    // and is given them as the startdate and enddate extras. With
                                    // either date missing, the lookup ends with no screen change.
                                    if (userProfile != null && !userProfile!!.start_date
                                            .isNullOrEmpty() && !userProfile!!.end_date.isNullOrEmpty()
                                    ) {
                                        intent.putExtra("startdate", userProfile!!.start_date)
                                        intent.putExtra("enddate", userProfile!!.end_date)
                                        startActivity(intent)
                                    }
                                } else {
                                    bindData()
                                }
                            } else {
                                // A reply with no profile or no email is treated as not
                                // subscribed, so a next-page request goes to the ad-free offer
                                // screen instead.
                                binding.progressbar.progressHome?.visibility = View.GONE
                                binding.progressbarlv.setImageResource(R.drawable.ic_arrow_svg)
                                isExecuted = false
                                if (isnextpage) {
                                    val intent =
                                        Intent(this@ActivityUserProfile, AdsFreeDialogActivity::class.java)
                                    startActivity(intent)
                                }
                            }
                        } catch (e: Exception) {
                            // An exception while handling the result only stops the progress
                            // display. It leaves userProfile and issubscription unchanged.
                            binding.progressbar.progressHome?.visibility = View.GONE
                            binding.progressbarlv.setImageResource(R.drawable.ic_arrow_svg)
                            isExecuted = false
                        }
                    }, ProviderUtitlity.onErrorLogAndRethrow())
            }
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Finishes the activity explicitly after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Reads the stored settings into the switches and spinners, attaches their listeners, selects
     * the stored language and font size, and sets the signed-in controls again from the login
     * record. Any exception is caught and only prints an empty line, so a partial setup stays as
     * far as it got.
     */
    fun connectId() {
        try {
            nightMode = Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)
            val soundflag =
                Helper.getStringValuefromPrefs( this, Constants.SOUND_MODE)
            // Only the exact string "on" enables sound. A missing or different value reads as off.
            soundFlag = soundflag == "on"
            val languageAdapter = ArrayAdapter(
                this,
                R.layout.spinner_text_view, resources.getStringArray(R.array.lang_array)
            )
            binding.spnLanguage?.adapter = languageAdapter
            val fontsiseAdapter = ArrayAdapter(
                this,
                R.layout.spinner_text_view, resources.getStringArray(R.array.font_array)
            )
            binding.spnFontsize?.adapter = fontsiseAdapter
            // The switches get their stored states before the listeners are attached, so these
            // assignments do not reach onCheckedChanged or send analytics events.
            binding.switchNightMode?.isChecked = nightMode
            binding.switchSound?.isChecked = soundFlag
            binding.switchNotification?.isChecked =
               Helper.getBooleanValueFromPrefsTrue(
                    this,
                    resources?.getString(R.string.notification_all_flag)
                )
            binding.switchNightMode?.setOnCheckedChangeListener(this)
            binding.switchSound?.setOnCheckedChangeListener(this)
            binding.switchNotification?.setOnCheckedChangeListener(this)
            binding.userprofileHeader.ivBackHeader?.setOnClickListener { onBackPressed() }
            // Read once here, and the font listener below compares every selection against this
            // captured value.
            val fontIndex = Helper.getIntValueFromPrefswebView(this, Constants.FONT_SIZE)
            Helper.log("..... font size = $fontIndex")
            binding.spnFontsize?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // fontModeUsed is set when SELECTED_FONT_SIZE is already true. Positions 0
                        // to 2 are then saved unchanged as the FONT_SIZE value.
                        try {
                            if (Helper.getBooleanValueFromPrefs(
                                    this@ActivityUserProfile,
                                    Constants.SELECTED_FONT_SIZE
                                )
                            ) fontModeUsed = true
                            when (position) {
                                0 -> Helper.saveIntValueInPrefswebView(
                                    this@ActivityUserProfile,
                                    Constants.FONT_SIZE,
                                    0
                                )
                                1 -> Helper.saveIntValueInPrefswebView(
                                    this@ActivityUserProfile,
                                    Constants.FONT_SIZE,
                                    1
                                )
                                2 -> Helper.saveIntValueInPrefswebView(
                                    this@ActivityUserProfile,
                                    Constants.FONT_SIZE,
                                    2
                                )
                            }
                            // A selection that differs from the stored index sends its size event,
                            // marks SELECTED_FONT_SIZE and restarts the activity with its original
                            // intent so the new size takes effect. For example, with a stored
                            // index of 1, picking position 2 saves 2, sends textsize_large and
                            // restarts. After the restart the stored and selected values are both
                            // 2, so there is no further restart.
                            if (fontIndex != position) {
                                when (position) {
                                    0 -> sendGA4Event("textsize_small")
                                    1 -> sendGA4Event("textsize_medium")
                                    2 -> sendGA4Event("textsize_large")
                                }
                                Helper.setBooleanValueinPrefs(
                                    this@ActivityUserProfile,
                                    Constants.SELECTED_FONT_SIZE,
                                    true
                                )
                                finish()
                                startActivity(getIntent())
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // Clears fontModeUsed when the spinner reports that nothing is selected.
                    override fun onNothingSelected(adapterView: AdapterView<*>?) {
                        fontModeUsed = false
                    }
                }
            binding.spnLanguage?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // A stored SELECTED_LANGUAGE of true marks the selection as a change of
                        // language in languageChange.
                        val languageDMY = Helper.getBooleanValueFromPrefs(
                            this@ActivityUserProfile,
                            Constants.SELECTED_LANGUAGE
                        )
                        if (languageDMY) {
                            languageChange = true
                        }
                        try {
                            // The cache is cleared on every selection made while online, including
                            // one that picks the language already stored.
                            if (Helper.isConnected(this@ActivityUserProfile)) {
                                Helper.clearCache(this@ActivityUserProfile)
                                val pref_langID =
                                    Helper.getIntValueFromPrefs(
                                        this@ActivityUserProfile, "preferred_language"
                                    )
                                // Position 0 is Hindi and position 1 is English, matching the
                                // setSelection mapping used further down this method. Each branch
                                // acts only when the position differs from the stored
                                // preferred_language.
                                when (position) {
                                    0 -> {
                                        if (pref_langID != Constants.KEY_LANG_Hindi) {
                                            sendGA4Event("language_hindi")
                                            sendCleverTapEvent("language_hindi")
                                            val mTapEventItemValue: HashMap<String, Any> =
                                                HashMap()
                                            mTapEventItemValue["Language"] = "Hindi"
                                            Helper.sendPushProfileCleverTap(
                                                applicationContext,
                                                mTapEventItemValue
                                            )
                                            // Stores the new language, turns the notification flag
                                            // and SELECTED_LANGUAGE on, and subscribes to the
                                            // language's topics before the locale is applied.
                                            Helper.saveIntValueInPrefs(
                                                this@ActivityUserProfile,
                                                "preferred_language",
                                                Constants.KEY_LANG_Hindi
                                            )
                                            Helper.setBooleanValueinPrefs(
                                                this@ActivityUserProfile,
                                                resources?.getString(R.string.notification_all_flag),
                                                true
                                            )
                                            Helper.setBooleanValueinPrefs(
                                                this@ActivityUserProfile,
                                                Constants.SELECTED_LANGUAGE,
                                                true
                                            )
                                            ApplicationUtil.subscribeByLang(position)
                                            // setLocaleURLS applies the locale and restarts this
                                            // activity. Execution then returns here and starts
                                            // MainActivity on a fresh task, which closes the
                                            // restarted copy as well.
                                            setLocaleURLS("hi")
                                            val intent =
                                                Intent(this@ActivityUserProfile, MainActivity::class.java)
                                            // CLEAR_TASK with NEW_TASK empties the current task,
                                            // so MainActivity becomes its only screen.
                                            intent.flags =
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            startActivity(intent)
                                            this@ActivityUserProfile.finish()
                                        }
                                    }
                                    1 -> {
                                        if (pref_langID != Constants.KEY_LANG_ENGLISH) {
                                            sendGA4Event("language_english")
                                            sendCleverTapEvent("language_english")
                                            val mTapEventItemValue: HashMap<String, Any> =
                                                HashMap()
                                            mTapEventItemValue["Language"] = "English"
                                            Helper.sendPushProfileCleverTap(
                                                applicationContext,
                                                mTapEventItemValue
                                            )
                                            Helper.saveIntValueInPrefs(
                                                this@ActivityUserProfile,
                                                "preferred_language",
                                                Constants.KEY_LANG_ENGLISH
                                            )
                                            Helper.setBooleanValueinPrefs(
                                                this@ActivityUserProfile,
                                                resources?.getString(R.string.notification_all_flag),
                                                true
                                            )
                                            Helper.setBooleanValueinPrefs(
                                                this@ActivityUserProfile,
                                                Constants.SELECTED_LANGUAGE,
                                                true
                                            )
                                            ApplicationUtil.subscribeByLang(position)
                                            setLocaleURLS("en")
                                            val intent =
                                                Intent(this@ActivityUserProfile, MainActivity::class.java)
                                            intent.flags =
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            startActivity(intent)
                                            this@ActivityUserProfile.finish()
                                        }
                                    }
                                }
                            } else {
                                // Offline, nothing is cleared or saved and only a toast is shown.
                                MyToast.getToast(
                                    this@ActivityUserProfile,
                                    resources.getString(R.string.no_internet)
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {
                        languageChange = false
                    }
                }
            // A stored Hindi preference selects position 0. Any other value, including one that
            // was never stored, selects English at position 1.
            val layoutIndex = Helper.getIntValueFromPrefs(
                this,
                "preferred_language"
            )
            if (layoutIndex == Constants.KEY_LANG_Hindi) {
                binding.spnLanguage?.setSelection(0)
            } else {
                binding.spnLanguage?.setSelection(1)
            }
            // Indexes 0 and 1 select the matching position, and any other stored value selects 2.
            // For example, a stored 5 selects position 2. The listener then saves 2 and restarts,
            // because 5 is not 2.
            when (fontIndex) {
                0 -> binding.spnFontsize?.setSelection(0)
                1 -> binding.spnFontsize?.setSelection(1)
                else -> binding.spnFontsize?.setSelection(2)
            }
            // Parses the record into a local value that hides the model field, so this block does
            // not change the field.
            val loginUserDataString: String? =
                Helper.getStringValuefromPrefs(
                    this,
                    Constants.LOGIN_USER_DATA
                )
            if (!loginUserDataString.isNullOrEmpty()) {
                val model: Login =
                    Gson().fromJson<Login>(loginUserDataString, Login::class.java)
                if (!TextUtils.isEmpty(model.getmEmail())) {
                    binding.updateProfile.visibility = View.VISIBLE
                    binding.tvLogout?.visibility = View.VISIBLE
                    binding.logoutsetting?.visibility = View.VISIBLE
                    binding.tvEmailProfile?.text = model.getmEmail()
                    if (!model.userName.isNullOrEmpty()) {
                        binding.tvUserName?.text = model.userName
                    }
                } else {
                    // Without an email, the text profile view is hidden here, while the picture
                    // view keeps the state set by onCreate or bindData.
                    binding.updateProfile.visibility = View.GONE
                    binding.tvUserProfile?.visibility = View.GONE
                    binding.tvLogout?.visibility = View.GONE
                    binding.logoutsetting?.visibility = View.GONE
                }
            } else {
                binding.updateProfile.visibility = View.GONE
                binding.tvUserProfile?.visibility = View.GONE
                binding.tvLogout?.visibility = View.GONE
                binding.logoutsetting?.visibility = View.GONE
            }
        } catch (e: Exception) {
            println("")
        }
    }

    /**
     * Handles clicks on the settings rows by their view id. Each branch reports the action to
     * analytics and then opens a screen, flips a preference, or starts the ad-free check. Ids not
     * listed are ignored.
     */
    override fun onClick(c: View) {
        when (c.id) {
            R.id.tv_rate -> {
                Helper.sendEventNameToGA(
                    this,
                    "Rate the App",
                    "Settings",
                    "Ok",
                    ""
                )
                sendCleverTapEvent("Rate the App")
                sendGA4Event("rate_the_app")
                Helper.rateApp(this)
            }
            R.id.tv_share -> {
                // Taps less than two seconds apart are dropped. The timestamp is shared with the
                // ad-free row.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                Helper.sendEventNameToGA(
                    this, "Share the App",
                    "Settings", "Share", ""
                )
                sendCleverTapEvent("Share")
                sendGA4Event("share")
                Helper.shareApp(this)
            }
            R.id.tv_cookie_policy -> {
                // Uses the URL from the home config when it is non-empty, otherwise the built-in
                // constant. The disclaimer, about-us and privacy branches below follow the same
                // rule with their own fields.
                val url: String?
                url =
                    if (!mHomeJSON?.items?.cookie_policy_url.isNullOrEmpty()) mHomeJSON?.items?.cookie_policy_url else Constants.cookie_policy_url
                // The web view gets the URL, a title from resources and coming_4mWebview set to
                // false. CLEAR_TOP brings an existing instance to the front instead of stacking a
                // new one.
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", false)
                intent.putExtra("url", url)
                intent.putExtra("title", resources?.getString(R.string.cookie_policy))
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                Helper.sendCustomDimensiontoGA(
                    this,
                    "Settings",
                    "Settings",
                    "Cookie policy",
                    "",
                    "",
                    "Listing"
                )
                sendCleverTapEvent("Cookie policy")
                sendGA4Event("cookie_policy")
            }
            R.id.tv_disclaimer -> {
                val disclaimer_url: String?
                disclaimer_url =
                    if (!mHomeJSON?.items?.disclaimer_url.isNullOrEmpty()) mHomeJSON?.items?.disclaimer_url else Constants.disclaimer_url
                val intent_disclaimer = Intent(this, WebViewActivity::class.java)
                intent_disclaimer.putExtra("coming_4mWebview", false)
                intent_disclaimer.putExtra("url", disclaimer_url)
                intent_disclaimer.putExtra("title", resources?.getString(R.string.disclaimer))
                intent_disclaimer.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent_disclaimer)
                Helper.sendCustomDimensiontoGA(
                    this,
                    "Settings",
                    "Settings",
                    "Disclaimer",
                    "",
                    "",
                    "Listing"
                )
                sendGA4Event("disclaimer")
                sendCleverTapEvent("Disclaimer")
            }
            R.id.tv_aboutus -> {
                val about_us_url: String?
                about_us_url =
                    if (!mHomeJSON?.items?.about_us_url.isNullOrEmpty()) mHomeJSON?.items?.about_us_url else Constants.about_us_url
                val intent_about = Intent(this, WebViewActivity::class.java)
                intent_about.putExtra("coming_4mWebview", false)
                intent_about.putExtra("url", about_us_url)
                intent_about.putExtra("title", resources?.getString(R.string.about_us))
                intent_about.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent_about)
                Helper.sendCustomDimensiontoGA(
                    this,
                    "Settings",
                    "Settings",
                    "About Us",
                    "",
                    "",
                    "Listing"
                )
                sendCleverTapEvent("About Us")
                sendGA4Event("about_us")
            }
            R.id.tv_contact_us -> {
                val context: Context = this
                Helper.sendCustomDimensiontoGA(
                    context,
                    "Settings",
                    "Settings",
                    "Contact us",
                    "",
                    "",
                    "Listing"
                )
                sendCleverTapEvent("Contact us")
                sendGA4Event("contact_us")
                // Hands the user to a mail app through Helper.openGmail after reporting the tap.
                Helper.openGmail(context)
            }
            R.id.tv_privacy_policy -> {
                val privacy_policy_url: String?
                privacy_policy_url =
                    if (!mHomeJSON?.items?.privacy_policy_url.isNullOrEmpty()) mHomeJSON?.items?.privacy_policy_url else Constants.privacy_policy_url
                val intent_privacy = Intent(this, WebViewActivity::class.java)
                intent_privacy.putExtra("coming_4mWebview", false)
                intent_privacy.putExtra("url", privacy_policy_url)
                intent_privacy.putExtra("title", resources?.getString(R.string.privacy_policy))
                intent_privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent_privacy)
                Helper.sendCustomDimensiontoGA(
                    this,
                    "Settings",
                    "Settings",
                    "Privacy policy",
                    "",
                    "",
                    "Listing"
                )
                sendGA4Event("privacy_policy")
                sendCleverTapEvent("Privacy policy")
            }
            // This row and tv_manage_exam open the same category editor with coming4m set to
            // "edit". They send differently spelled GA4 event names, so the two entry points
            // appear separately in reports.
            R.id.rl_examprep -> {
                sendCleverTapEvent("Manage Exam Prepration")
                sendGA4Event("manage_exam_preparation")
                val intent_manage = Intent(this, SelectExamCategory::class.java)
                intent_manage.putExtra("coming4m", "edit")
                startActivity(intent_manage)
            }
            R.id.tv_manage_exam -> {
                sendCleverTapEvent("Manage Exam Prepration")
                sendGA4Event("manage_exam_prepration")
                val intent_manage = Intent(this, SelectExamCategory::class.java)
                intent_manage.putExtra("coming4m", "edit")
                startActivity(intent_manage)
            }
            R.id.rl_bookmark -> openBookmark()

            R.id.rl_download -> downlaodBookmark()

            // Flips the stored sound mode and the switch, then inverts soundFlag. Setting the
            // switch also fires onCheckedChanged, which writes the same value to the preference
            // again, so both branches end with the preference and the switch agreeing.
            R.id.rl_sound -> {
                soundModeUsed = true
                if (soundFlag) {
                    sendCleverTapEvent("Notification Sound:Off")
                    sendGA4Event("notification_sound_off")
                    Helper.setStringPref(this, Constants.SOUND_MODE, "off")
                    binding.switchSound?.isChecked = false
                } else {
                    sendCleverTapEvent("Notification Sound:On")
                    sendGA4Event("notification_sound_on")
                    binding.switchSound?.isChecked = true
                    Helper.setStringPref(this, Constants.SOUND_MODE, "on")
                }
                soundFlag = !soundFlag
            }
            // Chooses the direction from the nightMode field, writes the preference, sets the
            // switch (whose listener repeats the preference write and the night mode call) and
            // applies the mode. The field itself is not updated here. When the mode changes,
            // setDefaultNightMode recreates the activity, and connectId then reads the new
            // preference.
            R.id.rl_night_mode -> {
                nightModeUsed = true
                if (nightMode) {
                    sendCleverTapEvent("Night mode:Off")
                    sendGA4Event("night_mode_off")
                    Helper.sendEventNameToGA(
                        this,
                        "Night mode",
                        "Setting",
                        "Off",
                        ""
                    )
                    Helper.setBooleanValueinPrefs(
                        this,
                        Constants.NIGHT_MODE,
                        false
                    )
                    binding.switchNightMode?.isChecked = false
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                } else {
                    sendCleverTapEvent("Night mode:On")
                    sendGA4Event("night_mode_on")
                    Helper.sendEventNameToGA(this, "Night mode", "Setting", "On", "")
                    Helper.setBooleanValueinPrefs(this, Constants.NIGHT_MODE, true)
                    binding.switchNightMode?.isChecked = true
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
            // Requires a connection. The flag is written before the switch is set. When turning
            // off, the switch listener then finds the flag already false and skips its own
            // unsubscribe. When turning on, the listener writes the flag and subscribes a second
            // time. The selected spinner label is passed as the language.
            R.id.rl_mgNotification -> {
                val context: Context = this
                if (Helper.isConnected(context)) {
                    manageNotificationUsed = true
                    if (Helper.getBooleanValueFromPrefsTrue(
                            context, resources.getString(R.string.notification_all_flag)
                        )
                    ) {
                        sendCleverTapEvent("Notification:Off")
                        sendGA4Event("notification_off")
                        Helper.sendEventNameToGA(
                            this, "Notification", "Setting", "Off", ""
                        )
                        Helper.setBooleanValueinPrefs(
                            context,
                            resources.getString(R.string.notification_all_flag),
                            false
                        )
                        binding.switchNotification?.isChecked = false
                        ApplicationUtil.subscribe(
                            false, binding.spnLanguage?.selectedItem.toString()
                        )
                    } else {
                        sendCleverTapEvent("Notification:On")
                        sendGA4Event("notification_on")
                        Helper.sendEventNameToGA(this, "Notification", "Setting", "On", "")
                        Helper.setBooleanValueinPrefs(
                            context,
                            resources.getString(R.string.notification_all_flag),
                            true
                        )
                        binding.switchNotification?.isChecked = true
                        ApplicationUtil.subscribe(
                            true,
                            binding.spnLanguage?.selectedItem.toString()
                        )
                    }
                } else {
                    MyToast.getToast(
                        context, resources.getString(R.string.no_internet)
                    )
                }
            }
            // Taps less than five seconds after the last share or ad-free tap are dropped.
            // Otherwise the check runs and opens the next screen from the result.
            R.id.tv_ad_free, R.id.rl_adsfree -> if (SystemClock.elapsedRealtime() - mLastClickTime < 5000) {
                return
            } else {
                mLastClickTime = SystemClock.elapsedRealtime()
                sendGA4Event("adsfree")
                checkSUbscription(true)
            }

            // Starts this same screen with CLEAR_TOP, which brings the existing instance to the
            // front.
            R.id.tv_user_profile -> {
                val intent = Intent(this, ActivityUserProfile::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }

    /**
     * Decides how to answer an ad-free request. Without a stored email it opens the offer screen.
     * With an email it looks up the subscription, first loading the home config from the network
     * if none is held. Nothing happens while isExecuted is true.
     */
    private fun checkSUbscription(isnextpage: Boolean) {
        val context: Context = this
        val userDetails: String? =
            Helper.getStringValuefromPrefs(context, Constants.LOGIN_USER_DATA)
        if (!userDetails.isNullOrEmpty()) {
            model = Gson().fromJson(userDetails, Login::class.java)
        } else {
            model = null
        }
        // A guest is sent straight to the ad-free offer and no request is made.
        if (model?.getmEmail().isNullOrEmpty()) {
            val intent = Intent(context, AdsFreeDialogActivity::class.java)
            startActivity(intent)
        } else {
            if (isExecuted == false) {
                // Whenever a home config object is held, the lookup starts at once.
                if (mHomeJSON != null && !java.lang.String.valueOf(mHomeJSON).isNullOrEmpty()) {
                    getSubscribedUserDetails(model?.getmEmail()!!, isnextpage)
                } else {
                    val isInternetAvailable = Utils.isInternetAvailable(context)
                    if (isInternetAvailable) {
                        // Without a config, the home feed is fetched from the fixed base URL so
                        // that the lookup can get its base URL and path.
                        val client = RestHttpApiClient.getClient(DataConstant.baseUrl)
                        val retIn = client.create(
                            NetworkService::class.java
                        )
                        val call: Observable<RootJsonCategory> =
                            retIn.getHomeFeed(java.lang.String.valueOf(DataConstant.homeFeedString))
                        call.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {
                            }
                            .doOnComplete {
                            }
                            .doOnError {
                            }
                            .subscribe({ category: RootJsonCategory ->
                                if (category != null && category.items != null && !category.items!!
                                        .appCategorys.isNullOrEmpty()
                                ) {
                                    // Only a feed with a non-empty category list is accepted. It
                                    // replaces the application's copy and this screen's copy, is
                                    // saved to a local file, and then starts the lookup. Any other
                                    // feed ends the flow with no message.
                                    caapplication.instance!!.mHomeJsonFile = category
                                    mHomeJSON = category
                                    Helper.savejsonfile(
                                        this,
                                        Gson().toJson(mHomeJSON),
                                        "homejsonnew_ver1.txt"
                                    )
                                    getSubscribedUserDetails(model?.getmEmail()!!, isnextpage)
                                }
                            }, ProviderUtitlity.onErrorLogAndRethrow())
                    } else {
                        // Offline, only a toast is shown, and neither the feed nor the lookup is
                        // requested.
                        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Applies a switch change from the user, or from the row handlers in onClick that set these
     * switches. Night mode and sound save their preference directly. Notifications need a
     * connection and update both the flag and the topic subscription.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton?, boo: Boolean) {
        when (compoundButton?.id) {
            // Saves the night mode preference and applies the matching app-wide mode. Its GA4
            // event names differ from the night mode row's names.
            R.id.switch_night_mode -> {
                nightModeUsed = true
                if (!boo) {
                    sendGA4Event("nightmode_off")
                    Helper.sendEventNameToGA(
                        this,
                        "Night mode",
                        "Setting",
                        "Off",
                        ""
                    )
                    Helper.setBooleanValueinPrefs(
                        this,
                        Constants.NIGHT_MODE,
                        false
                    )
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                } else {
                    sendGA4Event("nightmode_on")
                    Helper.sendEventNameToGA(this, "Night mode", "Setting", "On", "")
                    Helper.setBooleanValueinPrefs(this, Constants.NIGHT_MODE, true)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
            // Any unchecked state stores "off" and any checked state stores "on". soundFlag is not
            // touched here, and the sound row is where it is flipped.
            R.id.switch_sound -> {
                soundModeUsed = true
                if (!boo) {
                    Helper.setStringPref(this, Constants.SOUND_MODE, "off")
                } else {
                    Helper.setStringPref(this, Constants.SOUND_MODE, "on")
                }
            }
            R.id.switch_notification -> {
                val _context: Context = this
                if (Helper.isConnected(_context)) {
                    manageNotificationUsed = true
                    if (!boo) {
                        // Turning off acts only while the stored flag is still true. This keeps
                        // the row handler, which writes the flag first, from unsubscribing twice.
                        if (Helper.getBooleanValueFromPrefsTrue(
                                _context, resources.getString(R.string.notification_all_flag)
                            )
                        ) {
                            sendGA4Event("notification_off")
                            Helper.sendEventNameToGA(
                                this,
                                "Notification",
                                "Setting",
                                "Off",
                                ""
                            )
                            Helper.setBooleanValueinPrefs(
                                _context,
                                resources.getString(R.string.notification_all_flag),
                                false
                            )
                            ApplicationUtil.subscribe(
                                false,
                                binding.spnLanguage?.selectedItem.toString()
                            )
                        }
                    } else {
                        // Turning on always writes the flag and subscribes, even when the flag is
                        // already true.
                        sendGA4Event("notification_on")
                        Helper.sendEventNameToGA(this, "Notification", "Setting", "On", "")
                        Helper.setBooleanValueinPrefs(
                            _context,
                            resources.getString(R.string.notification_all_flag),
                            true
                        )
                        ApplicationUtil.subscribe(
                            true,
                            binding.spnLanguage?.selectedItem.toString()
                        )
                    }
                } else {
                    // Offline, only a toast is shown and the preference is not written.
                    MyToast.getToast(
                        _context, resources.getString(R.string.no_internet)
                    )
                }
            }
        }
    }

    /**
     * Applies the locale through Helper, resets the content view and settings controls, then
     * finishes and restarts this activity with its original intent. Any exception is swallowed, so
     * the language listener still goes on to start MainActivity.
     */
    private fun setLocaleURLS(locale: String) {
        try {
            Helper.setLocaleURLS(this, locale)
            setContentView(R.layout.activity_settings)
            connectId()
            finish()
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Property initializers run when the activity is constructed, before onCreate, so the client
     * assigned in onCreate is not overwritten by this null.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Opens login for request code 1288 only when the stored record is missing, parses to null or
     * has no email. With an email it does nothing. The comingfrom extra is added only when a
     * record exists.
     */
    fun callforlogin() {
        val context: Context = this
        val loginUserDataString: String? = Helper.getStringValuefromPrefs(
            context,
            Constants.LOGIN_USER_DATA
        )
        if (!loginUserDataString.isNullOrEmpty()) {
            model = Gson().fromJson(loginUserDataString, Login::class.java)
            if (model == null || TextUtils.isEmpty(model?.getmEmail())) {
                val loginIntent = Intent(context, LoginActivity::class.java)
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                loginIntent.putExtra("screentype", "profile")
                loginIntent.putExtra("comingfrom", "Profile")
                startActivityForResult(
                    loginIntent, 1288
                )
            }
        } else {
            val loginIntent = Intent(context, LoginActivity::class.java)
            loginIntent.putExtra("screentype", "profile")
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivityForResult(
                loginIntent, 1288
            )
        }
    }

    /**
     * Handles the login screen's return. A null data intent, as with a plain back press, changes
     * nothing for any of the three codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Code 1288 from callforlogin rebinds the header and then checks the payment status
            // with the same code, which takes that method's general branch.
            1288 -> if (data != null) {
                bindData()
                getPaymentStatus(requestCode)
            }
            // Code 1289 from openBookmark shows the signed-in controls, rebinds, and replays the
            // bookmark tap so the user reaches the list they asked for.
            1289 -> {
                if (data != null) {
                    binding.updateProfile.visibility = View.VISIBLE
                    binding.tvLogout?.visibility = View.VISIBLE
                    binding.logoutsetting?.visibility = View.VISIBLE
                    bindData()
                }
                if (data != null) {
                    binding.rlBookmark.performClick()
                }
            }
            // Code 1290 from downlaodBookmark does the same as 1289 and replays the download tap.
            1290 -> {
                if (data != null) {
                    binding.updateProfile.visibility = View.VISIBLE
                    binding.tvLogout?.visibility = View.VISIBLE
                    binding.logoutsetting?.visibility = View.VISIBLE
                    bindData()
                }
                if (data != null) {
                    binding.rlDownload.performClick()
                }
            }
        }
    }

    /**
     * Asks the payment status endpoint about the user, identified by email and the Firebase
     * contact, and turns the reply into the ad-free preference and a toast. The base URL and path
     * come from MainActivity's shared config and not from this screen's mHomeJSON. Any missing
     * input ends with a "try again" toast.
     */
    fun getPaymentStatus(requestcode: Int) {
        try {
            Glide.with(this)
                .asGif()
                .load(R.raw.progressads)
                .into(binding.progressbarlv)
            val contact = Helper.getFirebaseUser(this)
            val email = model?.getmEmail()
            // At least one of contact or email must be non-empty. Either one may still be null
            // when it is sent.
            if (contact.isNullOrEmpty() && email.isNullOrEmpty()) {
                Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
            } else {
                // Without a base URL, or without a payment path below, the GIF is replaced by the
                // arrow icon and a "try again" toast is shown.
                if (MainActivity.mHomeJSON?.items?.base_url_testchampion.isNullOrEmpty()) {
                    binding.progressbarlv.setImageResource(R.drawable.ic_arrow_svg)
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                } else {
                    val baseUrl =
                        MainActivity.mHomeJSON?.items?.base_url_testchampion!!
                    if (MainActivity.mHomeJSON?.items?.payment_status_url
                            .isNullOrEmpty()
                    ) {
                        binding.progressbarlv.setImageResource(R.drawable.ic_arrow_svg)
                        Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    } else {
                        val paymentStatusUrl: String =
                            MainActivity.mHomeJSON?.items?.payment_status_url!!
                        val client = RestHttpApiClient.getClient(baseUrl)
                        // The two "0" arguments and the title text, including its literal "&amp;"
                        // entity, are sent exactly as written.
                        client.create(ApiInterface::class.java)
                            .getPaymentStatusBody(
                                email,
                                "0",
                                "0",
                                contact,
                                "Current Affairs &amp; G.K.",
                                paymentStatusUrl
                            )
                            .enqueue(object : Callback<PaymentResponse> {
                                // Retrofit delivers this callback on the Android main thread, so
                                // views are updated directly.
                                override fun onResponse(
                                    call: Call<PaymentResponse>,
                                    response: Response<PaymentResponse>
                                ) {
                                    try {
                                        Log.d("Response", "" + response.body())
                                        binding.progressbar.progressHome?.visibility = View.GONE
                                        binding.progressbarlv.setImageResource(R.drawable.ic_arrow_svg)
                                        // For a reply outside the 2xx range body() returns null,
                                        // so the status read from it is null too.
                                        val paymentResponse = response.body()
                                        // Code 1111 only checks for expiry. When the stored value
                                        // is the existing-subscription constant and the server
                                        // answers with the expired constant, that value is saved,
                                        // a toast is shown and the activity restarts with its
                                        // original intent. Any other answer changes nothing.
                                        if (requestcode == 1111) {
                                            val adfree_status =
                                                Helper.getStringValuefromPrefs(
                                                    this@ActivityUserProfile, "adfree"
                                                )
                                            if (!adfree_status.isNullOrEmpty() && adfree_status == Constants.AD_FREE_STATUS_EXISTING) {
                                                val status: String? = paymentResponse?.response
                                                if (!status.isNullOrEmpty() && status == Constants.AD_FREE_STATUS_VALIDITY_EXPIRED) {
                                                    Helper.saveStringValueInPrefs(
                                                        this@ActivityUserProfile,
                                                        "adfree", Constants.AD_FREE_STATUS_VALIDITY_EXPIRED
                                                    )
                                                    Toast.makeText(
                                                        this@ActivityUserProfile,
                                                        R.string.subscription_expired,
                                                        Toast.LENGTH_LONG
                                                    )
                                                        .show()
                                                    finish()
                                                    startActivity(intent)
                                                }
                                            }
                                        } else {
                                            // Any other code, such as the 1288 passed after login,
                                            // stores the server answer as the new ad-free value,
                                            // including null, and reads it back to choose the
                                            // toast. For example, an answer equal to the
                                            // existing-subscription constant shows the "already
                                            // subscribed" toast, and anything else shows the login
                                            // success toast.
                                            Helper.saveStringValueInPrefs(
                                                this@ActivityUserProfile,
                                                "adfree",
                                                paymentResponse?.response
                                            )
                                            val adfree_status =
                                                Helper.getStringValuefromPrefs(
                                                    this@ActivityUserProfile, "adfree"
                                                )
                                            if (adfree_status == Constants.AD_FREE_STATUS_EXISTING) {
                                                Toast.makeText(
                                                    this@ActivityUserProfile,
                                                    R.string.ads_free_already_subscribed,
                                                    Toast.LENGTH_LONG
                                                )
                                                    .show()
                                            } else {
                                                Toast.makeText(
                                                    this@ActivityUserProfile,
                                                    getString(R.string.login_success),
                                                    Toast.LENGTH_LONG
                                                )
                                                    .show()
                                            }
                                            // For every code except 1238, the signed-in controls
                                            // are shown and the header is rebound from the stored
                                            // record.
                                            if (requestcode != 1238) {
                                                binding.updateProfile.visibility = View.VISIBLE
                                                binding.tvLogout?.visibility = View.VISIBLE
                                                binding.logoutsetting?.visibility = View.VISIBLE
                                                bindData()
                                            }
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // A transport failure logs the message and stops the progress
                                // display. The ad-free preference is left unchanged.
                                override fun onFailure(call: Call<PaymentResponse>, t: Throwable) {
                                    Log.e("", "Unable to get checksum - " + t.message)
                                    try {
                                        binding.progressbar.progressHome?.visibility = View.GONE
                                        binding.progressbarlv.setImageResource(R.drawable.ic_arrow_svg)
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            })
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives the logout dialog's result. On success it clears model and issubscription, resets
     * every profile view to the guest and N/A state, and reports the guest values in a Profile
     * event. On failure it only shows an error toast.
     */
    override fun logout(logout: Boolean) {
        super.logout(logout)
        if (logout) {
            binding.ivUserProfile?.visibility = View.GONE
            model = null
            issubscription = false
            binding.updateProfile.visibility = View.GONE
            binding.tvUserProfile?.visibility = View.GONE
            binding.tvLogout?.visibility = View.GONE
            binding.logoutsetting?.visibility = View.GONE
            binding.tvUserName?.text = getString(R.string.guestlogin)
            binding.tvUserProfile?.text = getString(R.string.guestlogin)
            binding.tvStartdateProfile.text = "N/A"
            binding.tvEndDateProfile.text = "N/A"
            binding.tvSubscrptionTypeProfile.text = "N/A"
            binding.tvEmailProfile?.text = getString(R.string.login)
            Toast.makeText(
                this,
                resources.getString(R.string.logout_success),
                Toast.LENGTH_SHORT
            ).show()
            // Runs after the reset, so the reported name, email and subscription fields hold the
            // guest values.
            sendCleverTapEvent()
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.someerror),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Sends a GA4 screen view named profile_screen with the runtime class name as the screen
     * class.
     */
    private fun sengGA4ScreenView(context: Context) {
        val bundle = Bundle()
        bundle.putString("screen_name", "profile_screen")
        bundle.putString("screen_class", javaClass.name)
        bundle.putString("screen_Type", "profile")
        Helper.sendGA4DefaultScreenView(context, bundle, true)
    }

    /**
     * Every settings action is sent as a settings_interaction event. The action is carried in
     * cta_text and the screen type is "setting".
     */
    private fun sendGA4Event(ctaText: String) {
        val bundle = Bundle()
        bundle.putString("cta_text", ctaText)
        bundle.putString("screen_Type", "setting")
        Helper.sendGA4ScreenEvent(this, bundle, "settings_interaction")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Adds the issend marker to the saved state after the framework has written its own
        // entries.
        outState.putBoolean("issend", true)
    }
}
