/*
 * Starts a PayU checkout for the ads-free purchase. init stores the activity, restores the
 * logged-in user from a Gson string in preferences, picks the amount and calls
 * navigateToBaseActivity. That method builds PaymentParams and passes them to
 * generateHashFromServer, which posts the order fields with Retrofit; a successful response with a
 * body leads to launchSdkUI, which starts PayUBaseActivity for a result. mContext, model,
 * mHomeJSON and amount are shared mutable fields set by init, so init must run before the other
 * methods.
 */
package com.landevia.zalrira.android.activity.payu

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.payu.PayuHash
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.payu.india.Model.PaymentParams
import com.payu.india.Model.PayuConfig
import com.payu.india.Model.PayuHashes
import com.payu.india.Payu.Payu
import com.payu.payuui.Activity.PayUBaseActivity
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Payment {
    /**
     * Set only by init; the progress dialog, the toasts, the request's fbid value and the checkout
     * launch all use it, including from the Retrofit callbacks.
     */
    var mContext: Activity? = null
    /**
     * Stays null when the preference is missing or empty, so the name and email go out as empty
     * strings and the mobile falls back to a literal.
     */
    var model: Login? = null
    var mHomeJSON: RootJsonCategory? = null

    fun init(mContext: Activity) {
        this.mContext = mContext
        val json: String? = Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA)
        // isNullOrEmpty means an empty stored string skips parsing instead of handing "" to Gson.
        if (!json.isNullOrEmpty()) {
            val gson = Gson()
            model = gson.fromJson(json, Login::class.java)
        }
        mHomeJSON = caapplication.getInstance().mHomeJsonFile
        var payu: String? = null
        /*Get ads-free amount from Json, falling back to the default*/
        if (!mHomeJSON?.items?.ads_free_amount.isNullOrEmpty()) {
            // The !! cannot fail here because the isNullOrEmpty check just proved the whole chain
            // non-null.
            payu = mHomeJSON?.items?.ads_free_amount!!
        } else {
            payu = Constants.ADS_FREE_AMOUNT
        }
        // Assigned before navigateToBaseActivity because both PaymentParams and the hash request
        // read this field.
        amount = payu
        navigateToBaseActivity()
    }

    /**
     * Null until init runs.
     */
    var amount: String? = null
    fun navigateToBaseActivity() {
        Payu.setInstance(mContext)
        val mPaymentParams = PaymentParams()
        mPaymentParams.firstName = model?.userName
        mPaymentParams.key = Constants.PAY_U_MERCHANT_KEY
        mPaymentParams.amount = amount
        mPaymentParams.productInfo = "product_info"
        mPaymentParams.email = model?.getmEmail()
        // The transaction id is the current time in milliseconds as text, e.g. 1234567890123
        // becomes "1234567890123"; it is also written to the global Constants.TRANSACTION_ID, so
        // each attempt overwrites the previous id there.
        Constants.TRANSACTION_ID = "" + System.currentTimeMillis()
        mPaymentParams.txnId = Constants.TRANSACTION_ID
        // Success and failure URLs come from the home Json when present, otherwise the defaults.
        if (mHomeJSON != null) {
            if (mHomeJSON?.items?.payment_s_url.isNullOrEmpty()) {
                mPaymentParams.surl = Constants.PAYMENT_SUCCESS_URL
            } else {
                mPaymentParams.surl = mHomeJSON?.items?.payment_s_url
            }
            if (mHomeJSON?.items?.payment_f_url.isNullOrEmpty()) {
                mPaymentParams.furl = Constants.PAYMENT_FAILURE_URL
            } else {
                mPaymentParams.furl = mHomeJSON?.items?.payment_f_url
            }
        } else {
            mPaymentParams.surl = Constants.PAYMENT_SUCCESS_URL
            mPaymentParams.furl = Constants.PAYMENT_FAILURE_URL
        }

        mPaymentParams.udf1 = "udf1"
        mPaymentParams.udf2 = "udf2"
        mPaymentParams.udf3 = "udf3"
        mPaymentParams.udf4 = "udf4"
        mPaymentParams.udf5 = "udf5"

        mPaymentParams.userCredentials = "default"

        val payuConfig = PayuConfig()
        payuConfig.environment = 0

        /**
         * Hashes are generated on the server.
         */
        generateHashFromServer(mPaymentParams, payuConfig)
    }


    fun generateHashFromServer(mPaymentParams: PaymentParams, payuConfig: PayuConfig) {
        // The dialog opened here is closed on every exit below: success, error status, network
        // failure and missing base URL.
        Helper.setProgressDialog(mContext, true, "Initiating transaction...")
        val params = HashMap<String, String?>()
        // The elvis operators keep a missing user from putting null into these entries;
        // productinfo and txnid are always set by navigateToBaseActivity.
        params["firstname"] = mPaymentParams.firstName ?: ""
        params["email"] = mPaymentParams.email ?: ""
        params["productinfo"] = mPaymentParams.productInfo
        // Reads the field rather than mPaymentParams.amount; both hold the same value after init.
        params["amount"] = amount
        params["txnid"] = mPaymentParams.txnId
        params["mobileno"] = model?.mobile ?: "11111"
        params["fbid"] = Helper.getFirebaseUser(mContext!!)
        params["appname"] = "Current Affairs &amp; G.K."
        params["days_valid"] = "90"

        //lets generate hashes.
        if (!mHomeJSON?.items?.base_url_testchampion.isNullOrEmpty()) {
            // The base URL must come from the home Json, as there is no constant fallback; without
            // it the else branch only shows a short toast and no request is made.
            val url = mHomeJSON?.items?.base_url_testchampion!!
            val mPaymentHashUrl = if (!mHomeJSON?.items?.payment_hash_url.isNullOrEmpty()) {
                mHomeJSON?.items?.payment_hash_url!!
            } else {
                Constants.PAYMENT_HASH_URL
            }
            // A client is built for the base URL on each call, while the hash path is passed to
            // payuPaymentStartHash as an argument.
            val apiInterface = RestHttpApiClient.getClient(url).create(ApiInterface::class.java)
            val call = apiInterface.payuPaymentStartHash(params, mPaymentHashUrl)
            // enqueue returns at once; the result arrives in one of the two callbacks, and only
            // onResponse can open checkout.
            call.enqueue(object : Callback<PayuHash> {
                override fun onResponse(call: Call<PayuHash>, response: Response<PayuHash>) {
                    val payuHash: PayuHash?
                    if (response.isSuccessful && response.body() != null) {
                        payuHash = response.body()
                        val payuHashes = PayuHashes()
                        // A hash is copied only when the server sent it, so absent ones stay
                        // unset. A null body does not open checkout.
                        if (payuHash != null) {
                            try {
                                if (payuHash.payment_hash != null) payuHashes.setPaymentHash(payuHash.payment_hash)
                                if (payuHash.vas_for_mobile_sdk_hash != null) payuHashes.setVasForMobileSdkHash(payuHash.vas_for_mobile_sdk_hash)
                                if (payuHash.payment_related_details_for_mobile_sdk_hash != null) payuHashes.setPaymentRelatedDetailsForMobileSdkHash(payuHash.payment_related_details_for_mobile_sdk_hash)
                                if (payuHash.get_merchant_ibibo_codes_hash != null) payuHashes.setMerchantIbiboCodesHash(payuHash.get_merchant_ibibo_codes_hash)
                                if (payuHash.verify_payment_hash != null) payuHashes.setVerifyPaymentHash(payuHash.verify_payment_hash)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        Helper.setProgressDialog(mContext, false, "")

                        // Runs even when some hashes were absent, so checkout opens with whichever
                        // ones were set.
                        launchSdkUI(payuHashes, mPaymentParams, payuConfig)
                    } else {
                        Helper.setProgressDialog(mContext, false, "")
                        Toast.makeText(mContext, "Please try again", Toast.LENGTH_LONG).show()
                    }
                }

                // Called for network errors or when the body cannot be converted to PayuHash; the
                // cause is logged with an empty tag.
                override fun onFailure(call: Call<PayuHash>, t: Throwable) {
                    Helper.setProgressDialog(mContext, false, "")
                    Toast.makeText(mContext, "Please try again", Toast.LENGTH_LONG).show()
                    Log.e("", "Unable to get checksum - " + t.message)
                }
            })

        } else {
            Helper.setProgressDialog(mContext, false, "")
            Toast.makeText(mContext, R.string.try_again, Toast.LENGTH_SHORT).show()
        }
    }

    fun launchSdkUI(
        payuHashes: PayuHashes,
        mPaymentParams: PaymentParams,
        payuConfig: PayuConfig
    ) {
        // When mContext is null nothing starts and no message is shown; otherwise the result
        // returns to that activity's onActivityResult with request code 100.
        mContext?.let {
            val baseActivity = Intent(it, PayUBaseActivity::class.java)
            baseActivity.putExtra("payuConfig", payuConfig)
            baseActivity.putExtra("payment_params", mPaymentParams)
            baseActivity.putExtra("payu_hashes", payuHashes)
            baseActivity.putExtra("salt", "YOUR_PAYU_SALT")
            it.startActivityForResult(baseActivity, 100)
        }
    }
}
