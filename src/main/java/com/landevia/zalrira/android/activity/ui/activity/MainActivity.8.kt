package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.clevertap.android.sdk.PushPermissionResponseListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.landevia.zalrira.android.activity.IntertitialAdsIsLoaded
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.databinding.ActivityMainBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.renrivex.opensdk.AdListener
import org.json.JSONException

class MainActivity : ActivityBase(), MobileSubmitListener, AdListener,
    IntertitialAdsIsLoaded, PushPermissionResponseListener {

    lateinit var binding: ActivityMainBinding
    private var bottomNavigationView: BottomNavigationView? = null
    private var selectedCategoryIndex = 0
    private var model: Login? = null

    companion object {
        /**
         * This is held in the companion, so every MainActivity instance shares one home config.
         * While it is null, the status check shows try_again and the disclaimer is skipped.
         */
        private var mHomeJSON: RootJsonCategory? = null
    }

    // ── Activity overrides ────────────────────────────────────────────────────

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1234 with RESULT_OK starts a status check. It passes 1234 on, so the check
        // takes the branch that stores the server status and restarts the screen.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            try {
                getPaymentStatus(requestCode)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    // ── Subscription status check ───────────────────────────────────────────

    fun getPaymentStatus(requestcode: Int) {
        try {
            binding.progresslayout.progressHome.visibility = View.VISIBLE
            val mobilenumber =
                com.landevia.zalrira.android.activity.utility.Helper.getFirebaseUser(this)
            val email = model?.mEmail

            // The request goes ahead when either the mobile number or the email is present. Only
            // when both are missing does it stop.
            if (mobilenumber.isNullOrEmpty()) {
                if (email.isNullOrEmpty()) {
                    Toast.makeText(this, com.landevia.zalrira.android.activity.R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                }
            }

            val baseurl = mHomeJSON?.items?.base_url_testchampion
            if (baseurl.isNullOrEmpty()) {
                Toast.makeText(this, com.landevia.zalrira.android.activity.R.string.try_again, Toast.LENGTH_SHORT).show()
                return
            }

            val statusurl = mHomeJSON?.items?.payment_status_url
            if (statusurl.isNullOrEmpty()) {
                Toast.makeText(this, com.landevia.zalrira.android.activity.R.string.try_again, Toast.LENGTH_SHORT).show()
                return
            }

            // The client is built on base_url_testchampion, and payment_status_url is passed
            // separately to getPaymentStatusBody.
            val pmodel = com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient.getClient(baseurl)
                .create(com.landevia.zalrira.android.activity.data.retrofit.ApiInterface::class.java)

            val call = pmodel.getPaymentStatusBody(
                email,
                "0",
                "0",
                mobilenumber,
                "Current Affairs &amp; G.K.",
                statusurl
            )

            // Retrofit on Android delivers these callbacks on the main thread, which is why they
            // can touch the progress view directly.
            call.enqueue(object : retrofit2.Callback<PaymentResponse> {
                override fun onResponse(
                    call: retrofit2.Call<PaymentResponse>,
                    response: retrofit2.Response<PaymentResponse>
                ) {
                    try {
                        Log.d("Response", "" + response.body())
                        binding.progresslayout.progressHome.visibility = View.GONE
                        val pmodel = response.body()
                        // Code 1111 only re-validates a stored status. Nothing changes unless the
                        // stored value is the existing-subscription status and the server now
                        // reports it expired.
                        if (requestcode == 1111) {
                            val fromprefs = com.landevia.zalrira.android.activity.utility.Helper
                                .getStringValuefromPrefs(this@MainActivity, "adfree")
                            if (!fromprefs.isNullOrEmpty()) {
                                if (fromprefs ==
                                    com.landevia.zalrira.android.activity.utility.Constants
                                        .AD_FREE_STATUS_EXISTING
                                ) {
                                    if (!pmodel?.response.isNullOrEmpty()) {
                                        if (pmodel?.response == com.landevia.zalrira.android.activity.utility.Constants
                                                .AD_FREE_STATUS_VALIDITY_EXPIRED
                                        ) {
                                            com.landevia.zalrira.android.activity.utility.Helper
                                                .saveStringValueInPrefs(
                                                    this@MainActivity,
                                                    "adfree",
                                                    com.landevia.zalrira.android.activity.utility.Constants
                                                        .AD_FREE_STATUS_VALIDITY_EXPIRED
                                                )
                                            Toast.makeText(
                                                this@MainActivity,
                                                com.landevia.zalrira.android.activity.R.string.subscription_expired,
                                                Toast.LENGTH_LONG
                                            ).show()
                                            // Finishing and then starting the same intent rebuilds
                                            // this screen, so it picks up the changed ad-free
                                            // value. The subscription_expired toast is shown first
                                            // so the user sees it across the restart.
                                            finish()
                                            startActivity(intent)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Every code other than 1111 stores the server response as it comes,
                            // including null when the body or its response field is missing.
                            com.landevia.zalrira.android.activity.utility.Helper
                                .saveStringValueInPrefs(
                                    this@MainActivity,
                                    "adfree",
                                    pmodel?.response
                                )
                            // Reading the value back from prefs keeps the toast in step with what
                            // was actually stored.
                            val adfree = com.landevia.zalrira.android.activity.utility.Helper
                                .getStringValuefromPrefs(this@MainActivity, "adfree")
                            if (adfree ==
                                com.landevia.zalrira.android.activity.utility.Constants
                                    .AD_FREE_STATUS_EXISTING
                            ) {
                                Toast.makeText(
                                    this@MainActivity,
                                    com.landevia.zalrira.android.activity.R.string.ads_free_already_subscribed,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    this@MainActivity,
                                    getString(com.landevia.zalrira.android.activity.R.string.login_success),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            // Code 1238 keeps the current screen after a status check. Every other
                            // code reaches this point and restarts it.
                            if (requestcode != 1238) {
                                finish()
                                startActivity(intent)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: retrofit2.Call<PaymentResponse>, t: Throwable) {
                    // A failed call only hides the progress view and leaves the stored ad-free
                    // status as it was.
                    Log.e("", "Unable to get checksum - " + t.message)
                    try {
                        binding.progresslayout.progressHome.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ── Quiz category offline download callback ──────────────────────────────

    private fun handleQuizDownload(
        quizId: String,
        title: String,
        quizListItem: com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem,
        item: com.landevia.zalrira.android.activity.data.model.quiz.QuizItem?
    ) {
        val mModelDocsList = item?.response?.docs
        if (!mModelDocsList.isNullOrEmpty()) {
            val mModelQuizDocItems = ArrayList<com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem>()
            val mModelQuizListItems = ArrayList<com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem>()

            // Each doc is stamped with the parent quiz id and title before it is inserted. Null
            // entries are stamped as no-ops and then dropped.
            for (docitem in mModelDocsList) {
                docitem?.quiz_id = quizId
                docitem?.title = title
                if (docitem != null) mModelQuizDocItems.add(docitem)
            }
            com.landevia.zalrira.android.activity.database.DBHelper.insertAllQuizDocs(this@MainActivity, mModelQuizDocItems)

            // This is read after the docs are inserted, so row_count is the number of downloaded
            // quizzes at that point. For example, three stored quizzes give "3", and an empty
            // result gives "0".
            val mModelQuizItem = com.landevia.zalrira.android.activity.database.DBHelper
                .getAllListDownloadedQuizzes(this@MainActivity) as ArrayList<com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem>
            if (mModelQuizItem.isNullOrEmpty()) {
                quizListItem.row_count = "0"
            } else {
                quizListItem.row_count = "" + mModelQuizItem.size
            }
            mModelQuizListItems.add(quizListItem)
            com.landevia.zalrira.android.activity.database.DBHelper.insertAllListQuizDocs(this@MainActivity, mModelQuizListItems)

            binding.llProgressBarQuizCatList.visibility = View.GONE
            // Re-applying the saved index returns the bottom bar to the tab that was selected
            // before the download.
            bottomNavigationView?.selectedItemId = selectedCategoryIndex

            MyToast.getToast(
                this@MainActivity,
                resources.getString(
                    com.landevia.zalrira.android.activity.R.string.offline_successfully_downloaded
                )
            )
        } else {
            // A null or empty doc list writes nothing to the database and only hides the progress
            // bar.
            binding.llProgressBarQuizCatList.visibility = View.GONE
        }
    }

    // ── Disclaimer popup ────────────────────────────────────────────────────

    private fun showDisclaimer() {
        // The popup is offered only when this flag equals "yes", ignoring case. A null or empty
        // flag skips it.
        val isDisclaimerShowHome = mHomeJSON?.items?.is_show_disclaimer_home()
        if (!isDisclaimerShowHome.isNullOrEmpty()) {
            if (isDisclaimerShowHome.lowercase() == "yes") {
                val isDisclaimerShown = Helper.getBooleanValueFromPrefs(
                    this,
                    com.landevia.zalrira.android.activity.utility.Constants.DISCLAIMER_SHOWN
                )
                if (!isDisclaimerShown && !isFinishing) {
                    // Any exception here drops the popup silently, and the shown flag may already
                    // be stored.
                    try {
                        // The shown flag is saved before the dialog is built. If building fails,
                        // or the activity finishes before the delay ends, the disclaimer is still
                        // never offered again.
                        Helper.setBooleanValueinPrefs(
                            this,
                            Constants.DISCLAIMER_SHOWN,
                            true
                        )
                        val viewDisclaimer = layoutInflater.inflate(
                            com.landevia.zalrira.android.activity.R.layout.bottom_sheet_disclaimer,
                            null
                        )
                        val bottom_sheet =
                            viewDisclaimer.findViewById<LinearLayout>(com.landevia.zalrira.android.activity.R.id.bottom_sheet)
                        val btnDisclaimer =
                            viewDisclaimer.findViewById<Button>(com.landevia.zalrira.android.activity.R.id.btn_ok_disclaimer)
                        val tvDisclaimer =
                            viewDisclaimer.findViewById<TextView>(com.landevia.zalrira.android.activity.R.id.tv_disclaimer)

                        // When disclaimer_text_home is null, the text view keeps whatever the
                        // layout defines.
                        mHomeJSON?.items?.let {
                            if (it.disclaimer_text_home != null) {
                                tvDisclaimer.text = HtmlCompat.fromHtml(
                                    it.disclaimer_text_home!!,
                                    HtmlCompat.FROM_HTML_MODE_COMPACT
                                )
                            }
                        }
                        tvDisclaimer.setTypeface(
                            Typeface.createFromAsset(
                                assets,
                                "fonts/poppins_regular.ttf"
                            )
                        )
                        // The size is a float in scaled pixels, the unit TextView.textSize uses.
                        tvDisclaimer.textSize = 10.0f
                        // LinkMovementMethod makes the links produced by fromHtml clickable.
                        tvDisclaimer.movementMethod = LinkMovementMethod.getInstance()
                        val bottomSheetBehaviorExitPopup =
                            BottomSheetDialog(this, R.style.GDPRDialogAnimation)
                        bottomSheetBehaviorExitPopup.setContentView(viewDisclaimer)
                        // Every branch makes the button visible and the dialog non-cancelable, so
                        // whatever the mandatory flag says, the OK button is the only way to close
                        // it.
                        if (!mHomeJSON?.items?.is_disclaimer_mandatory_home().isNullOrEmpty()) {
                            if (mHomeJSON?.items?.is_disclaimer_mandatory_home()?.lowercase() == "yes") {
                                btnDisclaimer.visibility =
                                    View.VISIBLE
                                bottomSheetBehaviorExitPopup.setCanceledOnTouchOutside(false)
                                bottomSheetBehaviorExitPopup.setCancelable(false)
                            } else {
                                btnDisclaimer.visibility =
                                    View.VISIBLE
                                bottomSheetBehaviorExitPopup.setCanceledOnTouchOutside(false)
                                bottomSheetBehaviorExitPopup.setCancelable(false)
                            }
                        } else {
                            btnDisclaimer.visibility =
                                View.VISIBLE
                            bottomSheetBehaviorExitPopup.setCanceledOnTouchOutside(false)
                            bottomSheetBehaviorExitPopup.setCancelable(false)
                        }

                        // Show after a short delay, unless the activity is finishing by then
                        Handler(Looper.getMainLooper()).postDelayed( {
                            try {
                                if (!isFinishing) bottomSheetBehaviorExitPopup.show()
                            } catch (e: Exception) {
                            }
                        }, 3000)

                        Handler(Looper.getMainLooper()).postDelayed( {
                            try {
                                if (bottomSheetBehaviorExitPopup.isShowing) {
                                }
                            } catch (e: Exception) {
                            }
                        }, 8000)
                        btnDisclaimer.setOnClickListener {
                            try {
                                // The isShowing check means a tap after the dialog has already
                                // closed does nothing.
                                if (bottomSheetBehaviorExitPopup.isShowing) bottomSheetBehaviorExitPopup.dismiss()
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

}
