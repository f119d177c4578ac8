/*
 * Runs a screen that offers an ad-free period at a configured price and takes the user through
 * login, a server check of their ad-free status, PayU checkout and a final status screen. Pay now
 * either opens LoginActivity for a result or calls getPaymentStatus. That call stores the server's
 * answer in the adfree preference and then either starts checkout through callPayUforPayment or
 * shows the current subscription details. Checkout values are gathered in setTestChampDetail and
 * generateHashFromJoshServer, and PayU asks for each hash through generateHash, which
 * generateHashFromServer answers with a server call. After PayU reports success, getPaymentStatus
 * runs again with request code 100 and opens the success screen only once the server reports the
 * existing status.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.model.UserProfile
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.subscition.FaqQuestion
import com.landevia.zalrira.android.activity.data.model.subscition.FrequentAskedQuestionLIstDataModel
import com.landevia.zalrira.android.activity.data.model.subscition.Package
import com.landevia.zalrira.android.activity.data.model.subscition.SubscriptionListData
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityAdsfreeDialogBinding
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.SubscriptionAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PayUPaymentParams
import com.payu.checkoutpro.PayUCheckoutPro
import com.payu.checkoutpro.models.PayUCheckoutProConfig
import com.payu.ui.model.listeners.PayUCheckoutProListener
import com.payu.ui.model.listeners.PayUHashGenerationListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.URL

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Activity that is also the SubscriptionAdapter.OnCheckListener, so the selection callbacks at the
 * end of the class change subscriptionList and askedquestionList in place and push the new state
 * back to the adapters.
 */
class AdsFreeDialogActivity : ActivityBase(), SubscriptionAdapter.OnCheckListener {
    private lateinit var binding: ActivityAdsfreeDialogBinding

    /**
     * Home configuration taken from the application object in onCreate. It supplies every base URL
     * and path used here, and each request method stops early when the value it needs is null or
     * empty.
     */
    var mHomeJSON: RootJsonCategory? = null
    /**
     * Logged-in user decoded from the LOGIN_USER_DATA preference. It stays null until a login is
     * stored, so getPaymentStatus then relies on fbId alone and callPayUforPayment fills in empty
     * or replacement values.
     */
    var model: Login? = null
    /**
     * Price shown on screen and sent to checkout and to the hash server. It is set once in
     * onCreate, from home config or from Constants.ADS_FREE_AMOUNT.
     */
    var ads_free_amount = ""

    var frequenltquestionadapter: SubscriptionAdapter? = null
    var changetenureAdapter: SubscriptionAdapter? = null
    var mAdapter: SubscriptionAdapter? = null
    /**
     * Packages from the last getSubscriptionData response. The selection callbacks index into this
     * list, so any position they receive must be a valid index here.
     */
    private val subscriptionList: MutableList<Package> = ArrayList()
    /**
     * Questions whose questionslected flags askedquestion toggles. Indices coming from the adapter
     * must be in range for this list.
     */
    private val askedquestionList: MutableList<FaqQuestion> = ArrayList()
    /**
     * Dismissed at the start of tenureselected whenever it is set.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Values for one checkout attempt. callPayUforPayment writes them; generateHashFromJoshServer
     * and the PayU listener read them later. A new attempt therefore overwrites what a
     * still-pending callback will see.
     */
    var mobile = ""
    var firstName = ""
    var email: String? = ""
    var txid = ""
    /**
     * Wires up the screen. The decoded user and the chosen price are kept in fields because the
     * click handlers and the payment methods read them later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdsfreeDialogBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Taken from the application instance as it is. If it is null, the price falls back to the
        // constant and each later request stops early.
        mHomeJSON = caapplication.getInstance().mHomeJsonFile
        val userdata = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
        // Missing login data leaves model null. The Pay now handler reads the preference again, so
        // a login completed later is still noticed.
        if (!userdata.isNullOrEmpty()) {
            model = Gson().fromJson(userdata, Login::class.java)
        }

        // A non-empty configured amount wins: a config value of 199 is both shown and charged. A
        // null or empty value uses Constants.ADS_FREE_AMOUNT instead.
        val adsFreeAmount = mHomeJSON?.items?.ads_free_amount
        ads_free_amount = if (!adsFreeAmount.isNullOrEmpty()) {
            mHomeJSON?.items?.ads_free_amount!!
        } else {
            Constants.ADS_FREE_AMOUNT
        }


        // Only the exact KEY_LANG_ENGLISH id gets the English price line. Any other stored id gets
        // the Hindi wording of the same price.
        val selectedLangId = Helper.getIntValueFromPrefs(this, "preferred_language")
        if (selectedLangId == Constants.KEY_LANG_ENGLISH) {
            binding!!.tvMessageAdfreePrice.text = "Rs. $ads_free_amount  for 3 months"
        } else {
            binding!!.tvMessageAdfreePrice.text = " 3 महीने के लिए केवल Rs. $ads_free_amount"
        }

        binding!!.tvDisclaimerDetail.text = resources.getString(R.string.disclaimer_text)
        // Tapping the title switches the detail text between VISIBLE and GONE.
        binding!!.tvDisclaimerTitle.setOnClickListener {
            if (binding!!.tvDisclaimerDetail.visibility == View.VISIBLE) {
                binding!!.tvDisclaimerDetail.visibility = View.GONE
            } else {
                binding!!.tvDisclaimerDetail.visibility = View.VISIBLE
            }
        }

        // The preference is read again here instead of relying on model, so a login completed
        // since onCreate is seen. With no stored user, the login screen opens with request code
        // 1234, and onActivityResult continues the flow on RESULT_OK.
        binding!!.tvPaynowAdfree.setOnClickListener {
            val userdata = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
            if (userdata.isNullOrEmpty()) {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("screentype", "ads free")
                startActivityForResult(intent, 1234)
            } else {

                val data =
                    Helper.getStringValuefromPrefs(this, "adfree")
                // The cached adfree status picks the branch without a network call. The existing
                // status goes to the details screen; anything else, including no value at all,
                // asks the server first through getPaymentStatus.
                if (data.equals(Constants.AD_FREE_STATUS_EXISTING)) {
                    Toast.makeText(this, R.string.ads_free_already_subscribed, Toast.LENGTH_LONG)
                        .show()
                    model?.let {
                        // With isnextpage true, getSubscribedUserDetails opens the details screen
                        // and finishes this one when the profile has both dates.
                        model?.mEmail?.let { it1 -> getSubscribedUserDetails(it1, true) }
                    }
                } else {
                    getPaymentStatus(1234, "", "")
                }
            }
        }
        // Closing records the current time in milliseconds under ASK_ADS_FREE_TIME, then finishes
        // without starting any payment step.
        binding!!.ivCross.setOnClickListener {

            Helper.setLongValueinPrefs(
                this,
                Constants.ASK_ADS_FREE_TIME,
                System.currentTimeMillis()
            )
            finish()

        }
    }

    /**
     * A cancelled login, or any request code other than 1234, leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // returning from login: reload the user and continue with the payment check
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                try {
                    val userdata = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
                    if (!userdata.isNullOrEmpty()) {
                        // model is refreshed before getPaymentStatus runs, because that method
                        // reads model?.mEmail.
                        model = Gson().fromJson(userdata, Login::class.java)
                    }
                    getPaymentStatus(requestCode, "", "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Asks the server for this user's ad-free status and acts on the answer according to the
     * request code. Code 100 follows a reported PayU success and opens the success screen only
     * when the status is existing. Any other code starts checkout unless the user already has the
     * existing status. txnid and amount are only passed on to PaymentStatusActivity in the 100
     * case, and other callers pass empty strings.
     */
    fun getPaymentStatus(requestcode: Int, txnid: String, amount: String) {
        try {
            val fbId = Helper.getFirebaseUser(this)
            val email = model?.mEmail
            // At least one identifier is needed. The request is sent with whichever one is
            // present, and the other is passed as it is, possibly null.
            if (!fbId.isNullOrEmpty() || !email.isNullOrEmpty()) {
                val mHomeJSON = mHomeJSON
                val baseurl = mHomeJSON?.items?.base_url_testchampion
                if (baseurl.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                } else {
                    val baseUrl = mHomeJSON?.items?.base_url_testchampion
                    val paymenturl = mHomeJSON?.items?.payment_status_url
                    if (paymenturl.isNullOrEmpty()) {
                        Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    } else {
                        // The endpoint path comes from payment_status_url. It is passed to
                        // getPaymentStatusBody together with email, two zero strings, fbId and the
                        // app name.
                        val networRequest = paymenturl?.let {
                            RestHttpApiClient.getClient(baseUrl!!)
                                .create(ApiInterface::class.java)
                                .getPaymentStatusBody(
                                    email, "0", "0", fbId,
                                    "Current Affairs &amp; G.K.", it
                                )
                        }

                        // The bar shown here is hidden again in onResponse, in onFailure or in the
                        // outer catch.
                        binding!!.progressBar?.visibility = View.VISIBLE
                        networRequest?.enqueue(object : Callback<PaymentResponse> {
                            override fun onResponse(
                                call: Call<PaymentResponse>,
                                response: retrofit2.Response<PaymentResponse>
                            ) {
                                try {
                                    Log.d("payment Response===", "" + response.body())
                                    binding!!.progressBar?.visibility = View.GONE
                                    // When this call follows a payment, this also closes the
                                    // Completing Transaction dialog opened by onPaymentSuccess.
                                    Helper.setProgressDialog(this@AdsFreeDialogActivity, false, "")

                                    // The status is stored before isSuccessful is checked, so the
                                    // preference always holds the last answer. res?.response is
                                    // null when the body is absent.
                                    val res: PaymentResponse? = response.body()
                                    Helper.saveStringValueInPrefs(
                                        this@AdsFreeDialogActivity,
                                        "adfree",
                                        res?.response
                                    )
                                    if (response.isSuccessful) {
                                        // In this class only onPaymentSuccess passes 100. If the
                                        // server does not yet report the existing status, nothing
                                        // more happens and the screen stays open.
                                        if (requestcode == 100) {
                                            try {
                                                val adfreevalue =
                                                    Helper.getStringValuefromPrefs(
                                                        this@AdsFreeDialogActivity,
                                                        "adfree"
                                                    )
                                                // The success screen receives the PayU txnid, the
                                                // amount, and availability fixed at 3.
                                                if (adfreevalue.equals(Constants.AD_FREE_STATUS_EXISTING)) {
                                                   startActivity(Intent(
                                                        this@AdsFreeDialogActivity,
                                                        PaymentStatusActivity::class.java
                                                    ).putExtra("status","success")
                                                       .putExtra("transaction_id",txnid)
                                                       .putExtra("availability","3")
                                                       .putExtra("amount",amount))
                                                    try {
                                                        binding!!.progressBar?.visibility =
                                                            View.GONE
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                    finish()
                                                }
                                            } catch (e: JSONException) {
                                                e.printStackTrace()
                                            }
                                        } else {
                                            // For 1234 and every other code, a status other than
                                            // existing, including null, starts checkout. The
                                            // existing status instead shows the toast and loads
                                            // the subscription details.
                                            val adfreevalue =
                                                Helper.getStringValuefromPrefs(
                                                    this@AdsFreeDialogActivity,
                                                    "adfree"
                                                )
                                            if (!adfreevalue.equals(Constants.AD_FREE_STATUS_EXISTING)) {
                                                this@AdsFreeDialogActivity.callPayUforPayment()
                                            } else {
                                                Toast.makeText(
                                                    this@AdsFreeDialogActivity,
                                                    R.string.ads_free_already_subscribed,
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                model?.let {
                                                    model?.mEmail?.let { it1 ->
                                                        getSubscribedUserDetails(it1, true)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // A network failure only hides the bar. The adfree preference keeps
                            // its previous value and no payment starts.
                            override fun onFailure(call: Call<PaymentResponse>, t: Throwable) {
                                Log.e(
                                    "",
                                    "Unable to get checksum - " + t.message
                                )
                                try {
                                    binding!!.progressBar?.visibility = View.GONE
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                    }
                }
            } else {
                Toast.makeText(this, "fbId not found", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            binding!!.progressBar?.visibility = View.GONE
            e.printStackTrace()
        }
    }


    /**
     * Starts one checkout attempt: it fills the per-attempt fields from model and hands them to
     * setTestChampDetail. The dialog opened here is closed later by the hash server's response or
     * failure, or by a PayU failure, cancel or error callback.
     */
    private fun callPayUforPayment() {
        Helper.setProgressDialog(
            this,
            true,
            "Initiating transaction..."
        )

        // String concatenation turns a null mobile into the text null, which is four characters
        // long and so is replaced as well. A stored mobile of 12345 is replaced by the same fixed
        // ten-character value.
        mobile = "" + model?.mobile
        if (mobile.length < 10) {
            mobile = "1111111111"
        }
        firstName = model?.userName ?: ""
        email = model?.mEmail
        // The transaction id is the current time in milliseconds written as a decimal string. An
        // attempt started a millisecond or more later gets a different id.
        val timestamp = System.currentTimeMillis()
        txid = "" + timestamp
        setTestChampDetail(
            Constants.PAY_U_MERCHANT_KEY,
            "" + ads_free_amount,
            "product_info",
            firstName,
            email,
            txid
        )

    }


    /**
     * Collects the checkout values into a PaymentParams object, taking redirect URLs from home
     * config with constant fallbacks. It continues to generateHashFromJoshServer only when a fbId
     * is stored.
     */
    private fun setTestChampDetail(
        key: String, amount: String,
        itemInfo: String?,
        firstName: String?, email: String?, txid: String?
    ) {
        val mPaymentParams = PaymentParams()
        mPaymentParams.key = key
        mPaymentParams.amount = amount
        // A null product info or email leaves that PaymentParams field as it was, while firstName
        // is assigned even when null.
        if (itemInfo != null) {
            mPaymentParams.productInfo = itemInfo
        }
        mPaymentParams.firstName = firstName
        if (email != null) {
            mPaymentParams.email = email
        }


        if (txid != null) {
            System.out.println("txnid:$txid")
            mPaymentParams.txnId = txid
        }


        val fbId = Helper.getFirebaseUser(this)
        mPaymentParams.fbid = "" + fbId
        mPaymentParams.appname = "Current Affairs &amp; G.K."
        // Validity is sent as the string 90, the same days_valid value that generateHashFromServer
        // sends.
        mPaymentParams.days_valid = "" + 90
        // Each URL is taken from config only when it is non-empty. So a config with an empty
        // payment_s_url but a set payment_f_url pairs the constant success URL with the configured
        // failure URL.
        if (mHomeJSON != null) {
            val paymentsurl = mHomeJSON?.items?.payment_s_url
            if (!paymentsurl.isNullOrEmpty()) {
                mPaymentParams.surl = mHomeJSON?.items?.payment_s_url
            } else {
                mPaymentParams.surl = Constants.PAYMENT_SUCCESS_URL
            }
            val f_paymentsurl = mHomeJSON?.items?.payment_f_url
            if (!f_paymentsurl.isNullOrEmpty()) {
                mPaymentParams.furl = mHomeJSON?.items?.payment_f_url
            } else {
                mPaymentParams.furl = Constants.PAYMENT_FAILURE_URL
            }
        } else {
            mPaymentParams.surl = Constants.PAYMENT_SUCCESS_URL
            mPaymentParams.furl = Constants.PAYMENT_FAILURE_URL
        }


        // user defined fields
        mPaymentParams.udf1 = "udf1"
        mPaymentParams.udf2 = "udf2"
        mPaymentParams.udf3 = "udf3"
        mPaymentParams.udf4 = "udf4"
        mPaymentParams.udf5 = "udf5"
        // With a null email this becomes the key followed by :null, because string concatenation
        // prints null.
        mPaymentParams.userCredentials = key + ":" + email
        val firebaseuser = Helper.getFirebaseUser(this)
        // Without a fbId no checkout opens; only the someerror toast appears.
        if (!firebaseuser.isNullOrEmpty()) {
            generateHashFromJoshServer(mPaymentParams)
        } else {
            Toast.makeText(this, R.string.someerror, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Builds a form-encoded parameter string and the PayUPaymentParams, then opens PayU checkout
     * with a listener that reports the outcome and answers hash requests. The listener captures
     * postParamsBuffer, so generateHash sees the buffer's final content.
     */
    fun generateHashFromJoshServer(mPaymentParams: PaymentParams) {
        // Each concatParams call adds key=value&, so the buffer grows as key=K&amount=A&txnid=T&…
        // The trailing ampersand lets generateHash append app_generated_hash directly.
        var postParamsBuffer: StringBuffer =
            StringBuffer().append(concatParams("key", mPaymentParams.key))
                .append(concatParams("amount", mPaymentParams.amount))
        System.out.println("txnid:$txid")
        postParamsBuffer =
            postParamsBuffer.append(concatParams("txnid", txid))
                .append(concatParams("email", mPaymentParams.email))
        val fbId = Helper.getFirebaseUser(this)
        postParamsBuffer =
            postParamsBuffer.append(fbId?.let { concatParams("fbid", it) })
        postParamsBuffer = postParamsBuffer.append(concatParams("productinfo", mPaymentParams.productInfo))
            .append(concatParams("firstname", mPaymentParams.firstName ?: ""))
            .append(concatParams("udf1", mPaymentParams.udf1 ?: ""))
            .append(concatParams("udf2", mPaymentParams.udf2 ?: ""))
            .append(concatParams("udf3", mPaymentParams.udf3 ?: ""))
            .append(concatParams("udf4", mPaymentParams.udf4 ?: ""))
            .append(concatParams("udf5", mPaymentParams.udf5 ?: ""))
        // deviceid follows the same pattern: a null id adds the text null to the buffer.
        val deviceid = Helper.getDeviceUniqueID(this)
        postParamsBuffer =
            postParamsBuffer.append(deviceid?.let { concatParams("deviceid", it) })
        // days_valid comes from the params object, where setTestChampDetail stored 90.
        var daysvalid = mPaymentParams.days_valid
        postParamsBuffer =
            postParamsBuffer.append(daysvalid?.let {
                concatParams(
                    "days_valid",
                    it
                )
            })
        postParamsBuffer =
            postParamsBuffer.append(concatParams("mobileno", mobile))
                .append(concatParams("appname", "Current Affairs &amp; G.K."))

        // This uses the email field rather than mPaymentParams.email. callPayUforPayment sets both
        // from model.mEmail.
        postParamsBuffer = postParamsBuffer.append(
            concatParams(
                "user_credentials",
                Constants.PAY_U_MERCHANT_KEY + ":" + email
            )
        )
        val addParmms = mPaymentParams.offerKey
        // The additional params repeat the udf placeholders and add the merchant key under
        // merchantAccessKey.
        val additionalParams: HashMap<String, String?> = HashMap()
        additionalParams["udf1"] = "udf1"
        additionalParams["udf2"] = "udf2"
        additionalParams["udf3"] = "udf3"
        additionalParams["udf4"] = "udf4"
        additionalParams["udf5"] = "udf5"
        additionalParams["merchantAccessKey"] = Constants.PAY_U_MERCHANT_KEY

        /**
         * Payment params handed to PayU checkout
         * */
        val payUPaymentParams: PayUPaymentParams = PayUPaymentParams.Builder()
            .setAmount(mPaymentParams.amount)
            .setIsProduction(true)
            .setKey(mPaymentParams.key)
            .setProductInfo(mPaymentParams.productInfo)
            .setPhone(mobile)
            .setTransactionId(txid)
            .setFirstName(mPaymentParams.firstName)
            .setEmail(mPaymentParams.email)
            .setSurl(mPaymentParams.surl)
            .setFurl(mPaymentParams.furl)
            .setUserCredential(Constants.PAY_U_MERCHANT_KEY + ":" + mPaymentParams.email)
            .setAdditionalParams(additionalParams).build()

        System.out.println("payuparams" + payUPaymentParams.transactionId)

        /**
         * checkout configuration passed to PayUCheckoutPro
         * */
        val payUCheckoutProConfig = PayUCheckoutProConfig()

        // Auto-selecting the OTP is the only option changed on the config. The builder above sets
        // production mode, and its phone is the mobile field, which may hold the fixed replacement
        // value.
        payUCheckoutProConfig.setAutoSelectOtp(true)

        /**
         * open PayU checkout with the payment params, the configuration and the listener
         * */
        PayUCheckoutPro.open(
            this,
            payUPaymentParams,
            payUCheckoutProConfig,
            object : PayUCheckoutProListener {
                // A PayU success does not open the success screen directly. The dialog switches to
                // Completing Transaction, and getPaymentStatus with code 100 must see the existing
                // status first.
                override fun onPaymentSuccess(response: Any) {
                    // The response is read as a map with payuResponse and merchantResponse
                    // entries; both are only printed.
                    val mResponse = response as HashMap<*, *>
                    val payuResponse = mResponse["payuResponse"]
                    val merchantResponse = mResponse["merchantResponse"]
                    System.out.println("payment success=$payuResponse")
                    System.out.println("payment success merchantResponse=$merchantResponse")
                    Helper.setProgressDialog(
                        this@AdsFreeDialogActivity,
                        true,
                        "Completing Transaction..."
                    )
                    // confirms the subscription status with the server after the payment
                    val splashThread = object : Thread() {
                        // The thread does no work of its own: it posts the status call back to the
                        // UI thread, where the view updates happen. txid and ads_free_amount are
                        // read when the posted block runs.
                        override fun run() {
                            runOnUiThread {
                                getPaymentStatus(100, txid, ads_free_amount)
                            }
                        }
                    }
                    splashThread.start()

                }


                // Failure opens the status screen with status fail, the txid field and the params
                // amount, then finishes this screen.
                override fun onPaymentFailure(response: Any) {
                    val mResponse = response as HashMap<*, *>
                    val payuResponse = mResponse["payuResponse"]
                    val merchantResponse = mResponse["merchantResponse"]
                    System.out.println("payment failure $payuResponse&&merchantResponse=$merchantResponse")
                    Helper.setProgressDialog(this@AdsFreeDialogActivity, false, "")
                    startActivity(Intent(this@AdsFreeDialogActivity, PaymentStatusActivity::class.java).putExtra("status","fail").putExtra("transaction_id",txid).putExtra("availability","3").putExtra("amount",payUPaymentParams.amount))
                   finish()
                }

                // Cancel only closes the progress dialog. The screen stays open, and Pay now can
                // start a new attempt with a new txid.
                override fun onPaymentCancel(isTxnInitiated: Boolean) {
                    Helper.setProgressDialog(this@AdsFreeDialogActivity, false, "")

                }


                // Errors end the same way as failures, but the transaction id is taken from
                // payUPaymentParams rather than from the field.
                override fun onError(errorResponse: ErrorResponse) {
                    Helper.setProgressDialog(this@AdsFreeDialogActivity, false, "")
                    val errorMessage = errorResponse.errorMessage

                    if (errorMessage != null && errorMessage.isNotEmpty()) {
                        errorResponse.errorMessage?.let {
                        }
                    }

                    println("errrr" + errorResponse.errorMessage)
                    startActivity(Intent(this@AdsFreeDialogActivity, PaymentStatusActivity::class.java).putExtra("status","fail").putExtra("transaction_id",payUPaymentParams.transactionId).putExtra("availability","3").putExtra("amount",payUPaymentParams.amount))
                    finish()
                }

                override fun setWebViewProperties(webView: WebView?, bank: Any?) {

                }

                // PayU calls this whenever it needs a hash. valueMap must hold hashName and
                // hashString, and a non-empty hashString is forwarded to generateHashFromServer.
                // If either key is missing or the string is empty, the listener is never called
                // back.
                override fun generateHash(
                    valueMap: HashMap<String, String?>,
                    hashGenerationListener: PayUHashGenerationListener
                ) {

                    if (valueMap.containsKey("hashString") && valueMap.containsKey("hashString") && valueMap.containsKey(
                            "hashName"
                        )
                    ) {
                        val hashData = valueMap["hashString"]
                        val hashName = valueMap["hashName"]
                        if (!TextUtils.isEmpty(hashData)) {

                            // postdata joins the form string with the app hash and is only
                            // printed. The request itself uses the map that generateHashFromServer
                            // builds.
                            val postdata = postParamsBuffer.toString() + "app_generated_hash=" +
                                    hashData
                            System.out.println("request==$postdata")
                            System.out.println("payuparamsweb$postdata")
                            this@AdsFreeDialogActivity.generateHashFromServer(mPaymentParams, hashName, hashData, hashGenerationListener)

                        }
                    }

                }

            })

    }
    /**
     * Posts the checkout values and PayU's hash string to the hash endpoint. It hands the returned
     * payment_hash back to PayU under the requested hash name, and closes the progress dialog on
     * every response or failure.
     */
    fun generateHashFromServer(
        mPaymentParams: PaymentParams,
        hashName: String?,
        hashData: String?,
        hashGenerationListener: PayUHashGenerationListener
    ) {
        val params: MutableMap<String, String?> = HashMap()
        params["firstname"] = mPaymentParams.firstName ?: ""
        params["email"] = mPaymentParams.email ?: ""
        params["productinfo"] = mPaymentParams.productInfo
        // amount comes from ads_free_amount, the same value callPayUforPayment put into the
        // params.
        params["amount"] = ads_free_amount
        params["txnid"] = mPaymentParams.txnId
        // This local mobile shadows the field. It is model.mobile as stored, or a fixed
        // five-character value when that is null, with none of the length check used in
        // callPayUforPayment.
        val mobile = if (model?.mobile == null) "11111" else model?.mobile
        params["mobileno"] = mobile
        params["fbid"] = Helper.getFirebaseUser(this@AdsFreeDialogActivity)
        params["appname"] = "Current Affairs &amp; G.K."
        params["days_valid"] = "" + 90
        // app_generated_hash carries the hashString that PayU supplied to generateHash.
        params["app_generated_hash"] = hashData
        val hashForPaymentNew: String
        val mHomeJSON = mHomeJSON
        // The request is sent only when the base URL is non-empty. Otherwise the dialog closes
        // with a retry toast and PayU gets no hash.
        if (!mHomeJSON?.items?.base_url_testchampion.isNullOrEmpty()) {
            val baseurlTestchampion = mHomeJSON?.items?.base_url_testchampion.toString()
            val paybaseurl = mHomeJSON?.items?.payment_hash_url_new
            // A configured payment_hash_url_new path wins over Constants.PAYMENT_HASH_URL_NEW.
            hashForPaymentNew = if (!paybaseurl.isNullOrEmpty()) {
                paybaseurl!!
            } else {
                Constants.PAYMENT_HASH_URL_NEW
            }

            val hashServiceProvider: ApiInterface =
                RestHttpApiClient.getClient(baseurlTestchampion).create(ApiInterface::class.java)
            val responseCall: Call<String?>? =
                hashServiceProvider.payuPaymentStart(params, hashForPaymentNew)

            responseCall?.enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    Helper.setProgressDialog(this@AdsFreeDialogActivity, false, "")
                    if (response.isSuccessful) {
                        val responseData: String? = response.body()
                        val mPayuHashes = PayuHashes()

                        if (responseData != null) {
                            try {
                                val dataObject = JSONObject(responseData.toString())
                                // getString throws JSONException when payment_hash is absent,
                                // which leads to the retry toast in the catch below. For a body of
                                // {"payment_hash":"h"} and hashName n, PayU receives the map n →
                                // h.
                                val paymenthash = dataObject.getString("payment_hash")
                                Helper.setProgressDialog(this@AdsFreeDialogActivity, false, "")
                                if (paymenthash != null) {
                                    if (!TextUtils.isEmpty(paymenthash)) {
                                        val data = HashMap<String, String>()
                                        // hashName was read from valueMap by generateHash after it
                                        // confirmed the key exists.
                                        data[hashName!!] = paymenthash
                                        hashGenerationListener.onHashGenerated(data)
                                    }
                                } else {
                                    Toast.makeText(this@AdsFreeDialogActivity, R.string.try_again, Toast.LENGTH_SHORT).show()
                                }
                            } catch (e: JSONException) {
                                Toast.makeText(this@AdsFreeDialogActivity, R.string.try_again, Toast.LENGTH_SHORT).show()
                                Helper.setProgressDialog(this@AdsFreeDialogActivity, false, "")
                                e.printStackTrace()

                            }
                        }
                    } else {
                        // A non-success HTTP status also leaves PayU without a hash and shows a
                        // retry toast.
                        Helper.setProgressDialog(this@AdsFreeDialogActivity, false, "")
                        Toast.makeText(this@AdsFreeDialogActivity, "Please try again", Toast.LENGTH_LONG)
                            .show()
                    }
                }

                override fun onFailure(call: Call<String?>, t: Throwable) {
                    Helper.setProgressDialog(this@AdsFreeDialogActivity, false, "")
                    Toast.makeText(this@AdsFreeDialogActivity, "Please try again", Toast.LENGTH_LONG)
                        .show()
                    Log.e("", "Unable to get checksum - " + t.message)
                }
            })
        } else {
            Helper.setProgressDialog(this, false, "")
            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Formats one form pair with a trailing ampersand, so concatParams("amount", "99") gives
     * amount=99&. Values are inserted as given, without URL encoding.
     */
    protected fun concatParams(key: String, value: String): String {
        return "$key=$value&"
    }

    /**
     * AsyncTask that posts a prebuilt form string to the hash endpoint over HttpURLConnection and
     * passes the returned payment_hash to the PayU listener under hashname. doInBackground runs
     * off the main thread; onPostExecute runs on it and closes the dialog.
     */
    inner class GetHashesFromServerTask(
        quizContentDetailActivity: Context,
        mpaymentParams: PaymentParams,
        hashname: String,
        hashGenerationListener: PayUHashGenerationListener
    ) :
        AsyncTask<String?, String?, PayuHashes>() {
        /**
         * conn and responseInputStream are fields so the finally block can close whatever was
         * opened before an exception.
         */
        var conn: HttpURLConnection? = null
        var responseInputStream: InputStream? = null
        val payuHashes = PayuHashes()
        var userType = ""
        /**
         * msg records which failure text applies. A socket timeout gets networkSlow; the other
         * caught cases and non-200 responses get networkError.
         */
        var msg: String? = ""
        val networkError = "Network error, please try again later"
        val networkSlow = "Please check your network connection and try again"
        val verifYError = "verification failed"
        var mPaymentParams: PaymentParams? = mpaymentParams
        var hashGenerationListener: PayUHashGenerationListener? = hashGenerationListener
        var hashname: String? = hashname

        protected override fun onPreExecute() {
            super.onPreExecute()
        }


        /**
         * Expects the form string as the first vararg. It returns null when the base URL is empty;
         * otherwise it returns payuHashes, whose hash stays unset if any step fails.
         */
        protected override fun doInBackground(vararg postParams: String?): PayuHashes? {
            try {

                val mHomeJSON = mHomeJSON
                if (mHomeJSON?.items?.base_url_testchampion.isNullOrEmpty()) {
                    return null
                }
                val baseurlTestchampion = mHomeJSON?.items?.base_url_testchampion.toString()
                val hashForPaymentNew: String
                val paybaseurl = mHomeJSON?.items?.payment_hash_url_new
                if (!paybaseurl.isNullOrEmpty()) {
                    hashForPaymentNew = paybaseurl!!
                } else {
                    hashForPaymentNew = Constants.PAYMENT_HASH_URL_NEW
                }
                // The endpoint is the base URL followed directly by the path, so the config values
                // must already include any separating slash.
                val url = URL(baseurlTestchampion + hashForPaymentNew)
                val postParam = postParams[0]
                // Content-Length uses the UTF-8 byte count rather than the character count, so
                // multi-byte characters are measured correctly.
                val postParamsByte = postParam?.toByteArray(charset("UTF-8"))
                conn = url.openConnection() as HttpURLConnection
                // Both connecting and reading wait at most 20000 ms. A timeout ends in the
                // SocketTimeoutException branch.
                conn?.setConnectTimeout(20000)
                conn?.setReadTimeout(20000)
                conn?.setRequestMethod("POST")
                conn?.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conn?.setRequestProperty("Content-Length", (postParamsByte?.size).toString())
                conn?.setDoOutput(true)
                conn?.getOutputStream()?.write(postParamsByte)
                // Only HTTP 200 is read. Any other code sets networkError and leaves the hash
                // empty.
                if (conn?.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseInputStream = conn?.getInputStream()
                    val responseStringBuffer = StringBuffer()
                    val byteContainer = ByteArray(1024)
                    var i: Int = -1
                    // Reads up to 1024 bytes at a time until read returns -1, decoding each chunk
                    // as UTF-8 and appending it to the buffer.
                    while (responseInputStream != null && responseInputStream!!
                            .read(byteContainer)
                            .also({ i = it }) != -1
                    ) {
                        responseStringBuffer.append(String(byteContainer, 0, i, Charsets.UTF_8))
                    }
                    val response = JSONObject(responseStringBuffer.toString())
                    println("request=" + postParam + "response=" + response)
                    // The same hash is stored in both paymentresponse and paymentHash.
                    val paymentHash = response.getString("payment_hash")

                    payuHashes.paymentresponse = paymentHash.toString()
                    payuHashes.paymentHash = paymentHash
                } else {
                    msg = networkError
                }
            } catch (e: MalformedURLException) {
                msg = networkError
                e.printStackTrace()
            } catch (e: ProtocolException) {
                msg = networkError
                e.printStackTrace()
            } catch (e: JSONException) {
                msg = networkError
                e.printStackTrace()
            } catch (e: SocketTimeoutException) {
                e.printStackTrace()
                msg = networkSlow
            } catch (e: Exception) {
                e.printStackTrace()
                msg = networkError
            } finally {
                // Cleanup runs after success and after every caught error. An IOException while
                // closing is only printed.
                try {
                    if (responseInputStream != null) responseInputStream?.close()
                    if (conn != null) conn?.disconnect()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return payuHashes
        }


        /**
         * Closes the progress dialog. When paymentHash is non-empty, it gives the listener a
         * one-entry map from hashname to the hash; an empty hash means PayU is not called back.
         */
        protected override fun onPostExecute(payuHashes: PayuHashes) {
            super.onPostExecute(payuHashes)

            Helper.setProgressDialog(this@AdsFreeDialogActivity, false, "")
            if (!TextUtils.isEmpty(payuHashes.paymentHash)) {
                val dataMap: HashMap<String, String> = HashMap()
                dataMap[hashname!!] = payuHashes.paymentHash!!
                val hashdata = payuHashes.paymentHash!!
                println("hashNamepost=$hashname###hash data=$hashdata")
                hashGenerationListener?.onHashGenerated(dataMap)
            }
        }

    }


    /**
     * Variant of the status check that reads configuration from MainActivity.mHomeJSON instead of
     * this activity's field and opens its own progress dialog. Request code 1111 only looks for
     * expiry of a cached existing status. Any other code stores the server status and shows a
     * toast for it.
     */
    fun getPaymentStatus111(requestcode: Int) {
        try {
            Helper.setProgressDialog(this, true, "Please wait...")
            val fbId = Helper.getFirebaseUser(this)
            val email = model?.mEmail
            if (!fbId.isNullOrEmpty() || !email.isNullOrEmpty()) {
                val mHomeJSON = MainActivity.mHomeJSON
                val baseurl = mHomeJSON?.items?.base_url_testchampion
                if (baseurl.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                } else {
                    val baseUrl = MainActivity.mHomeJSON?.items?.base_url_testchampion
                    val paymenturl = MainActivity.mHomeJSON?.items?.payment_status_url
                    if (paymenturl.isNullOrEmpty()) {
                        Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    } else {
                        val networRequest = MainActivity.mHomeJSON?.items?.payment_status_url?.let {
                            RestHttpApiClient.getClient(baseUrl!!)
                                .create(ApiInterface::class.java)
                                .getPaymentStatusBody(
                                    email, "0", "0", fbId,
                                    "Current Affairs &amp; G.K.", it
                                )
                        }

                        networRequest?.enqueue(object : Callback<PaymentResponse> {
                            override fun onResponse(
                                call: Call<PaymentResponse>,
                                response: retrofit2.Response<PaymentResponse>
                            ) {
                                try {
                                    Log.d("Response", "" + response.body())
                                    Helper.setProgressDialog(this@AdsFreeDialogActivity, false, "")

                                    val res: PaymentResponse? = response.body()
                                    // For 1111 the preference changes only when the cached value
                                    // is existing and the server answers validity expired. A
                                    // cached existing status with a server answer of existing
                                    // leaves everything unchanged.
                                    if(requestcode==1111) {
                                        val adfreevalue =
                                            Helper.getStringValuefromPrefs(
                                                this@AdsFreeDialogActivity,
                                                "adfree"
                                            )
                                        if (!adfreevalue.isNullOrEmpty() && adfreevalue.equals(Constants.AD_FREE_STATUS_EXISTING)) {
                                            if (!res?.response.isNullOrEmpty()) {
                                                if (res?.response?.equals(Constants.AD_FREE_STATUS_VALIDITY_EXPIRED)==true) {
                                                    Helper.saveStringValueInPrefs(
                                                        this@AdsFreeDialogActivity,
                                                        "adfree",
                                                        Constants.AD_FREE_STATUS_VALIDITY_EXPIRED
                                                    )
                                                    Toast.makeText(
                                                        this@AdsFreeDialogActivity,
                                                        R.string.subscription_expired,
                                                        Toast.LENGTH_LONG
                                                    ).show()
                                                }
                                            }
                                        }
                                    } else {
                                        // Other codes store the server's answer unconditionally,
                                        // then read it back to choose the toast: already
                                        // subscribed for existing, and the login success text for
                                        // anything else.
                                        Helper.saveStringValueInPrefs(
                                            this@AdsFreeDialogActivity,
                                            "adfree", res?.response)

                                        val adfreevalue =Helper.getStringValuefromPrefs(this@AdsFreeDialogActivity,"adfree")
                                        if (adfreevalue.equals(Constants.AD_FREE_STATUS_EXISTING)){
                                            Toast.makeText(this@AdsFreeDialogActivity, R.string.ads_free_already_subscribed, Toast.LENGTH_LONG).show()
                                        }else{
                                            Toast.makeText(this@AdsFreeDialogActivity, getString(R.string.login_success), Toast.LENGTH_LONG).show()

                                        }

                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // A failure hides both the bar and the dialog, since either may be
                            // showing.
                            override fun onFailure(call: Call<PaymentResponse>, t: Throwable) {
                                Log.e(
                                    "",
                                    "Unable to get checksum - " + t.message
                                )
                                try {
                                    binding!!.progressBar?.visibility = View.GONE
                                    Helper.setProgressDialog(this@AdsFreeDialogActivity, false, "")

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                    }
                }
            } else {
                Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Loads the user profile for email with RxJava, making the request on the io scheduler and
     * handling the result on the main thread. With isnextpage true and a profile that has an email
     * and both dates, it opens ActivitySubscribedDetails with those dates and finishes this
     * screen. A profile missing either date leaves the screen open.
     */
    fun getSubscribedUserDetails(email: String, isnextpage: Boolean) {
        val isInternetAvailable = Utils.isInternetAvailable(this)
        if (!isInternetAvailable) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        binding!!.progressBar?.visibility = View.VISIBLE
        val mHomeJSON = mHomeJSON
        var networkService: NetworkService? = null
        val baseurl = mHomeJSON?.items?.base_url_testchampion

        // Only null is checked here, not emptiness, so an empty base URL is still handed to the
        // Retrofit client.
        if (mHomeJSON?.items != null && baseurl!= null) {
            networkService = RestHttpApiClient.getClient(baseurl!!).create(
                NetworkService::class.java
            )

            val user_subscription_api_name: String
            val userprofileapiname = mHomeJSON?.items?.user_profile_url
            // A missing user_profile_url gives an empty path, which is still sent.
            user_subscription_api_name = if (!userprofileapiname.isNullOrEmpty()) {
                mHomeJSON?.items?.user_profile_url!!
            } else {
                ""
            }
            val userprofile: Observable<UserProfile> =
                networkService.getUserProfile(user_subscription_api_name, email)
            userprofile.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    binding!!.progressBar?.visibility =
                        View.VISIBLE
                }.doOnComplete {
                    binding!!.progressBar?.visibility =
                        View.GONE
                }
                .doOnError {
                    // Errors show someerror here and then reach the handler from
                    // ProviderUtitlity.onErrorLogAndRethrow().
                    Toast.makeText(this, R.string.someerror, Toast.LENGTH_SHORT).show()
                    binding!!.progressBar?.visibility =
                        View.GONE
                }
                .subscribe({ data ->
                    binding!!.progressBar?.visibility =
                        View.GONE
                    if (data != null) {
                        try {
                            if (!data.email.isNullOrEmpty()) {
                                // isnextpage false with a profile that has an email shows
                                // someerror. A profile without an email does nothing, and
                                // exceptions inside this block are dropped silently.
                                if (isnextpage) {
                                    val intent = Intent(this, ActivitySubscribedDetails::class.java)

                                    if (!data.start_date.isNullOrEmpty() && !data.end_date.isNullOrEmpty()) {
                                        System.out.println("startdate" + data.start_date)
                                        intent.putExtra("startdate", data.start_date)
                                        intent.putExtra("enddate", data.end_date)
                                        startActivity(intent)
                                        finish()
                                    }
                                } else {
                                    Toast.makeText(this, R.string.someerror, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }, ProviderUtitlity.onErrorLogAndRethrow())
        }
    }

    /**
     * Fetches the package list from the subscription base URL and path. A non-empty list fills
     * subscriptionList, with the first package selected.
     */
    fun getSubscriptionData() {
        val isInternetAvailable = Utils.isInternetAvailable(this)
        if (!isInternetAvailable) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        binding!!.progressBar?.visibility = View.VISIBLE
        val mHomeJSON = mHomeJSON
        var networkService: NetworkService? = null
        val baseurl = mHomeJSON?.items?.subscriptionbaseurl

        if (mHomeJSON?.items != null && baseurl!= null) {
            networkService = RestHttpApiClient.getClient(baseurl!!).create(
                NetworkService::class.java
            )

            val user_subscription_api_name: String
            val apiname = mHomeJSON?.items?.subscriptionsuburl
            user_subscription_api_name = if (!apiname.isNullOrEmpty()) {
                mHomeJSON?.items?.subscriptionsuburl!!
            } else {
                ""
            }
            val userprofile: Observable<SubscriptionListData> =
                networkService.getsubscriptionList(user_subscription_api_name)
            userprofile.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    binding!!.progressBar?.visibility =
                        View.VISIBLE
                }.doOnComplete {
                    binding!!.progressBar?.visibility =
                        View.GONE
                }
                .doOnError {
                    Toast.makeText(this, R.string.someerror, Toast.LENGTH_SHORT).show()
                    binding!!.progressBar?.visibility =
                        View.GONE
                }
                .subscribe({ data ->
                    binding!!.progressBar?.visibility =
                        View.GONE
                    if (data != null) {
                        try {
                            if (!data.package_list.isNullOrEmpty()) {

                                val subscriptionSelectedPosition = 0
                                // The first package is always the initial selection.
                                setadapter(data.package_list, subscriptionSelectedPosition);

                            }
                        } catch (e: Exception) {
                        }
                    }
                }, ProviderUtitlity.onErrorLogAndRethrow())
        }
    }

    /**
     * Fetches FAQ questions the same way, from askedquestionbaseurl and askedquestionsuburl, and
     * passes a non-empty list to setFrequentlAskedQuestionadapter.
     */
    fun getfrequentaskedQuestion() {
        val isInternetAvailable = Utils.isInternetAvailable(this)
        if (!isInternetAvailable) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        binding!!.progressBar?.visibility = View.VISIBLE
        val mHomeJSON = mHomeJSON
        var networkService: NetworkService? = null
        val baseurl = mHomeJSON?.items?.askedquestionbaseurl

        if (mHomeJSON?.items != null && baseurl!= null) {
            networkService = RestHttpApiClient.getClient(baseurl!!).create(
                NetworkService::class.java
            )

            val user_subscription_api_name: String
            val apiname = mHomeJSON?.items?.askedquestionsuburl
            user_subscription_api_name = if (!apiname.isNullOrEmpty()) {
                mHomeJSON?.items?.askedquestionsuburl!!
            } else {
                ""
            }
            val userprofile: Observable<FrequentAskedQuestionLIstDataModel> =
                networkService.getfrequentaskedQuestionList(user_subscription_api_name)
            userprofile.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    binding!!.progressBar?.visibility =
                        View.VISIBLE
                }.doOnComplete {
                    binding!!.progressBar?.visibility =
                        View.GONE
                }
                .doOnError {
                    Toast.makeText(this, R.string.someerror, Toast.LENGTH_SHORT).show()
                    binding!!.progressBar?.visibility =
                        View.GONE
                }
                .subscribe({ data ->
                    binding!!.progressBar?.visibility =View.GONE
                    if (data != null) {
                        try {
                            if (!data.faq_questions.isNullOrEmpty()) {
                                setFrequentlAskedQuestionadapter(data.faq_questions);
                            }
                        } catch (e: Exception) {
                        }
                    }
                }, ProviderUtitlity.onErrorLogAndRethrow())
        }
    }


    /**
     * Copies the packages into subscriptionList and builds mAdapter with this activity as its
     * listener. mList must not be empty, because index 0 is marked selected. addAll copies
     * references, so subscriptionList[0] carries the same flag.
     */
    private fun setadapter(
        mList: List<Package>,
        subscriptionSelectedPosition: Int

    ) {
        subscriptionList.clear()
        subscriptionList.addAll(mList)
        mList[0].isselected = true
        mAdapter = SubscriptionAdapter(mList, this, this, false, subscriptionSelectedPosition, -1)
        binding!!.progressBar?.visibility = View.GONE
    }

    /**
     * Only hides the progress bar; the list passed in is not kept.
     */
    private fun setFrequentlAskedQuestionadapter(mList: List<FaqQuestion>) {
        binding!!.progressBar?.visibility = View.GONE
    }


    /**
     * Makes position the only selected tenure inside the package at subscriptionselectedposition,
     * then refreshes mAdapter. With three tenures and position 2, the flags become false, false,
     * true. Tapping the tenure that is already selected only dismisses alertDialog.
     */
    override fun tenureselected(position: Int, changetenure: Boolean, subscriptionselectedposition: Int) {
        if (alertDialog != null) {
            alertDialog?.dismiss()
        }
        val packagex = subscriptionList[subscriptionselectedposition].packages
        // The code goes on only when packages is a List, and both indices must be in range for
        // their lists.
        if (packagex is List<*>) {
            if (!packagex!!.get(position).isselected) {
                for (j in packagex!!.indices) {
                    if (j == position) {
                        packagex!!.get(j).isselected = true
                    } else {
                        packagex!!.get(j).isselected = false
                    }
                }
                mAdapter?.updatedata(subscriptionList)
            }
        }
    }
    /**
     * Works like an accordion. Tapping the open question closes it and leaves none open; tapping a
     * closed question opens it and closes all others, so with question 1 open, tapping 3 leaves
     * only 3 open. The whole list is then pushed to frequenltquestionadapter.
     */
    override fun askedquestion(position: Int, changetenure: Boolean) {

        if (askedquestionList[position].questionslected) {
            askedquestionList[position].questionslected = false
        } else {
            for (j in askedquestionList.indices) {
                if (j == position) {
                    askedquestionList[j].questionslected = true
                } else {
                    askedquestionList[j].questionslected = false
                }
            }
        }
        frequenltquestionadapter?.updatequestiondata(askedquestionList)
    }

    /**
     * Selects a single package. With changetenure, the package must offer more than one tenure, or
     * a toast says none is available. Without changetenure, tapping the package that is already
     * selected is ignored. Either selection path refreshes mAdapter with the list and the
     * position.
     */
    override fun onChecked(position: Int, changetenure: Boolean) {
        if (changetenure) {
            // size > 1 already implies a non-empty list, so a package with exactly one tenure goes
            // to the toast branch.
            if (subscriptionList[position].packages.isNotEmpty() && subscriptionList[position].packages.size > 1) {
                for (j in subscriptionList.indices) {
                    if (j == position) {
                        subscriptionList[j].isselected = true
                    } else {
                        subscriptionList[j].isselected = false
                    }
                }
                mAdapter?.updatedatasubscription(subscriptionList, position)
            }else{
                Toast.makeText(this ,"Tenure is not available",Toast.LENGTH_LONG).show()
            }
        } else {
            if (!subscriptionList[position].isselected) {

                for (j in subscriptionList.indices) {
                    if (j == position) {
                        subscriptionList[j].isselected = true
                    } else {
                        subscriptionList[j].isselected = false
                    }
                }
                mAdapter?.updatedatasubscription(subscriptionList,position)
            }
        }
    }

}
