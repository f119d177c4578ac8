/*
 * Shows the current user's subscription start date, end date and type. Dates come from the
 * launching intent; if either is missing, the email from the stored login JSON is used to fetch
 * the user profile over RxJava, and `bindData` fills the views from it. `getPaymentStatus` runs a
 * separate Retrofit callback request that writes the ad-free status into preferences and may
 * rebind or restart the screen. The screen shares `mHomeJSON`, `model` and `userProfile` across
 * these paths, and the pending profile request is held in `profileDisposable` until `onDestroy`.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.model.UserProfile
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivitySubscribedDetailsBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivitySubscribedDetails : ActivityBase() {

    /**
     * Set only after a fetched profile arrives with a non-empty email; both `bindData` and the
     * no-argument analytics event read it.
     */
    var userProfile: UserProfile? = null
    private lateinit var binding: ActivitySubscribedDetailsBinding
    /**
     * App-wide config taken from `caapplication`; it supplies the base URL and profile path for
     * `getSubscribedUserDetails`, and while it is null no profile request is made.
     */
    var mHomeJSON: RootJsonCategory? = null
    /**
     * Both dates must be non-empty for the screen to show them directly; otherwise the profile is
     * fetched.
     */
    var startDate: String? = null
    var endDate: String? = null
    /**
     * Parsed from the stored login JSON; it stays null when the preference is empty or parsing
     * fails, and then neither the profile lookup nor the payment request has an email.
     */
    var model: Login? = null
    /**
     * Kept so `onDestroy` can dispose the in-flight profile request before its callbacks touch
     * this activity's views.
     */
    private var profileDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivitySubscribedDetailsBinding.inflate(layoutInflater)
            setContentView(binding.root)
            mHomeJSON = caapplication.getInstance()?.getMHomeJsonFile()

            val loginResponse = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA);

            try {
                // A parse failure is swallowed here, so `model` stays null and no fetch happens
                // further down.
                if (!loginResponse.isNullOrEmpty()) {
                    model = Gson().fromJson(loginResponse, Login::class.java)
                }
            } catch (e: Exception) {

            }
            if (intent != null) {
                startDate = intent.getStringExtra("startdate")
                endDate = intent.getStringExtra("enddate")
                // For example, an intent carrying only "startdate" still takes this branch and
                // fetches the profile.
                if (endDate.isNullOrEmpty() || startDate.isNullOrEmpty()) {
                    var email = model?.getmEmail()
                    // With no email the date views keep whatever the layout defines.
                    if (!email.isNullOrEmpty()) {
                        getSubscribedUserDetails(email)
                    }
                } else {
                    // When both extras are present, the subscription type is always the ads-free
                    // string.
                    binding.tvStartdateProfile.text = startDate
                    binding.tvEndDateProfile.text = endDate
                    binding.tvSubscrptionTypeProfile.text =
                        resources.getString(R.string.ads_free)
                }

            }
            binding.userprofileHeader.tvHeader?.setText(R.string.subscription_details)
            binding.userprofileHeader.ivBackHeader?.setOnClickListener { onBackPressed() }

            Helper.sendCustomDimensiontoGA(
                this,
                "Subscribed Details",
                "Subscribed Details",
                "Subscribed Details",
                "",
                "",
                "Listing"
            )

        } catch (ex: Exception) {
        }
        // The cancel button leaves the screen the same way the header back arrow does.
        binding.cancelButton.setOnClickListener {

            onBackPressed()

        }
        try {
            binding.userprofileHeader.ivBackHeader?.setOnClickListener { onBackPressed() }


        } catch (ex: Exception) {
           println("")
        }

    }


    private fun sendCleverTapEvent(clickactionname: String) {
        try {
            val eventdetails =
                HashMap<String, Any>()
            eventdetails["Screen Type"] = "Listing"
            eventdetails["Screen Name"] = "Settings"
            eventdetails["Click Action Name"] = clickactionname

            Helper.sendEventOnCleverTap(
                applicationContext,
                "Settings",
                eventdetails
            )

        } catch (ex: Exception) {
        }

    }

    /**
     * Builds the "Profile" event. The `"" +` concatenation turns a null name or email into the
     * text "null", while a missing profile sends "na" for all three fields.
     */
    private fun sendCleverTapEvent() {
        try {
            val eventdetails =
                HashMap<String, Any>()
            eventdetails["Screen Type"] = "Detail"
            eventdetails["Screen Name"] = "Profile Screen"
            eventdetails["Screen Name"] = "Profile Screen"


            if (userProfile != null) {
                eventdetails["Name"] = "" + userProfile?.name
                eventdetails["Email ID"] = "" + userProfile?.email
                eventdetails["Subscription Type"] = "" + resources.getString(R.string.ads_free)
            } else {
                eventdetails["Name"] = "na"
                eventdetails["Email ID"] = "na"
                eventdetails["Subscription Type"] = "na"
            }

            Helper.sendEventOnCleverTap(
                applicationContext,
                "Profile",
                eventdetails
            )

        } catch (ex: Exception) {
        }

    }

    /**
     * Called after a successful profile fetch and from `getPaymentStatus`. A null profile writes
     * "N/A" and then closes the screen, so the placeholders are only briefly visible.
     */
    fun bindData() {
        sendCleverTapEvent()
        if (userProfile == null) {
            binding.tvStartdateProfile.text = "N/A"
            binding.tvEndDateProfile.text = "N/A"
            binding.tvSubscrptionTypeProfile.text = "N/A"
            finish()
        } else {
            binding.tvStartdateProfile.text = userProfile?.start_date
            binding.tvEndDateProfile.text = userProfile?.end_date
            binding.tvSubscrptionTypeProfile.text =
                resources.getString(R.string.ads_free)
        }


    }

    /**
     * Connectivity is checked first; when offline, a toast is shown and nothing else runs.
     */
    fun getSubscribedUserDetails(email: String) {
        val isConnected = Utils.isInternetAvailable(this)
        if (!isConnected) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }

        // `apiService` is null when the base URL is missing, and then the whole request is skipped
        // without any message.
        val apiService = mHomeJSON?.items?.base_url_testchampion?.let {
            RestHttpApiClient.getClient(it).create(NetworkService::class.java)
        }
        apiService?.let {
            profileDisposable = it.getUserProfile(
                if (mHomeJSON?.items?.user_profile_url.isNullOrEmpty()) "" else {
                    mHomeJSON?.items?.user_profile_url!!
                }, email
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    binding.progressbar.progressHome?.setVisibility(
                        View.VISIBLE
                    )
                }
                .doOnComplete {
                    binding.progressbar.progressHome?.setVisibility(
                        View.GONE
                    )
                }
                .doOnError {
                    binding.progressbar.progressHome?.setVisibility(
                        View.GONE
                    )
                }
                .subscribe(Consumer { result ->
                    try {
                        // A result with an empty email is ignored and leaves the current views
                        // unchanged.
                        if (result != null && !result.email.isNullOrEmpty()) {
                            userProfile = result
                            bindData()
                        }


                    } catch (ex: Exception) {

                    }
                }, ProviderUtitlity.onErrorLogAndRethrow())
        }

    }

    override fun onDestroy() {
        // Disposed before `super.onDestroy()` so no late emission reaches the destroyed views.
        profileDisposable?.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    /**
     * The progress bar is shown before the checks. The request goes ahead when either the Firebase
     * token or the email is present, so one of them may be null when passed to the API.
     */
    fun getPaymentStatus(requestCodeForPayment: Int) {
        try {
            binding.progressbar.progressHome?.setVisibility(View.VISIBLE)
            val firebaseToken = Helper.getFirebaseUser(this)
            val email = model?.getmEmail()

            if (firebaseToken.isNullOrEmpty() && email.isNullOrEmpty()) {
                Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                return
            }

            // Config is read from `MainActivity.mHomeJSON` here, not from this activity's own
            // `mHomeJSON` field.
            val baseUrl = MainActivity.mHomeJSON?.items?.base_url_testchampion
            if (baseUrl.isNullOrEmpty()) {
                Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                return
            }

            val paymentStatusUrl = MainActivity.mHomeJSON?.items?.payment_status_url
            if (paymentStatusUrl.isNullOrEmpty()) {
                Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                return
            }

            // `enqueue` runs asynchronously; on Android, Retrofit delivers `onResponse` and
            // `onFailure` on the main thread, which lets them touch views directly.
            RestHttpApiClient.getClient(baseUrl).create(ApiInterface::class.java)
                .getPaymentStatusBody(
                    email,
                    "0",
                    "0",
                    firebaseToken,
                    "Current Affairs &amp; G.K.",
                    paymentStatusUrl
                ).enqueue(object : Callback<PaymentResponse> {
                    override fun onResponse(
                        call: Call<PaymentResponse>,
                        response: Response<PaymentResponse>
                    ) {
                        try {
                            android.util.Log.d("Response", "" + response.body())
                            binding.progressbar.progressHome?.setVisibility(View.GONE)
                            val paymentResponse = response.body()

                            // Existing ad-free subscription: only check whether it has expired
                            if (requestCodeForPayment == 1111) {
                                // Expiry is acted on only when the stored "adfree" value equals
                                // the existing status and the response equals the expired status.
                                // In that case the expired status is saved, a toast is shown and
                                // the screen restarts; every other combination changes nothing.
                                val status =
                                    Helper.getStringValuefromPrefs(this@ActivitySubscribedDetails, "adfree")
                                if (!status.isNullOrEmpty()) {
                                    if (status == Constants.AD_FREE_STATUS_EXISTING) {
                                        if (!paymentResponse?.response.isNullOrEmpty()) {
                                            if (paymentResponse?.response == Constants.AD_FREE_STATUS_VALIDITY_EXPIRED) {
                                                Helper.saveStringValueInPrefs(
                                                    this@ActivitySubscribedDetails,
                                                    "adfree",
                                                    Constants.AD_FREE_STATUS_VALIDITY_EXPIRED
                                                )
                                                Toast.makeText(
                                                    this@ActivitySubscribedDetails,
                                                    R.string.subscription_expired,
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                // Finishing and then starting the same intent
                                                // relaunches this screen with its original extras.
                                                finish()
                                                startActivity(intent)
                                            }

                                        }
                                    }

                                }
                            } else {
                                // Outside the expiry check, the stored status is overwritten with
                                // whatever the server returned, including null when the body is
                                // missing.
                                Helper.saveStringValueInPrefs(
                                    this@ActivitySubscribedDetails,
                                    "adfree", paymentResponse?.response
                                )

                                // Reads back the value just saved, so this is in effect a
                                // comparison of the response with the existing status.
                                if (Helper.getStringValuefromPrefs(
                                        this@ActivitySubscribedDetails,
                                        "adfree"
                                    ) == Constants.AD_FREE_STATUS_EXISTING
                                ) {
                                    Toast.makeText(
                                        this@ActivitySubscribedDetails,
                                        R.string.ads_free_already_subscribed,
                                        Toast.LENGTH_LONG
                                    ).show();
                                } else {
                                    Toast.makeText(
                                        this@ActivitySubscribedDetails,
                                        getString(R.string.login_success),
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                                // With request code 1238 the views are not rebound. Any other code
                                // calls `bindData`, which closes the screen if no profile has been
                                // loaded.
                                if (requestCodeForPayment != 1238) {
                                    bindData()

                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // A failure only hides the progress bar; the stored "adfree" status is left as
                    // it was.
                    override fun onFailure(call: Call<PaymentResponse>, t: Throwable) {
                        Log.e("", "Unable to get checksum - " + t.message)
                        try {
                            binding.progressbar.progressHome?.setVisibility(
                                View.GONE
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun connectId() {

    }

}
