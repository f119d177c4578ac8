/*
 * Runs the ad-free subscription screen: it shows the price, loads subscription packages and FAQ
 * entries through RxJava, and takes a signed-in user through PayU CheckoutPro payment. A pay tap
 * first checks the saved login, then asks the status endpoint whether an ad-free plan already
 * exists and caches the answer in the "adfree" preference. Only a status other than
 * AD_FREE_STATUS_EXISTING leads on to callPayUforPayment, setTestChampDetail and
 * generateHashFromJoshServer, which opens checkout. PayU asks for hashes through generateHash,
 * which generateHashFromServer answers, and a successful payment loops back into getPaymentStatus
 * with request code 100 to open the result screen. The fields model, mHomeJSON, ads_free_amount,
 * mobile, email and txid carry state between these steps, so model and mHomeJSON must be loaded
 * before payment starts.
 */
package com.landevia.zalrira.android.activity.ui.activity.subscription

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.subscition.FaqQuestion
import com.landevia.zalrira.android.activity.data.model.subscition.Package
import com.landevia.zalrira.android.activity.data.model.subscition.PackageX
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityAdsfreeDialogBinding
import com.landevia.zalrira.android.activity.ui.activity.ActivityBase
import com.landevia.zalrira.android.activity.ui.activity.ActivitySubscribedDetails
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.PaymentParams
import com.landevia.zalrira.android.activity.ui.activity.PaymentStatusActivity
import com.landevia.zalrira.android.activity.ui.activity.PayuHashes
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.SubscriptionAdapter
import com.landevia.zalrira.android.activity.utility.Constants.ADS_FREE_AMOUNT
import com.landevia.zalrira.android.activity.utility.Constants.AD_FREE_STATUS_EXISTING
import com.landevia.zalrira.android.activity.utility.Constants.AD_FREE_STATUS_VALIDITY_EXPIRED
import com.landevia.zalrira.android.activity.utility.Constants.ASK_ADS_FREE_TIME
import com.landevia.zalrira.android.activity.utility.Constants.KEY_LANG_ENGLISH
import com.landevia.zalrira.android.activity.utility.Constants.LOGIN_USER_DATA
import com.landevia.zalrira.android.activity.utility.Constants.PAYMENT_FAILURE_URL
import com.landevia.zalrira.android.activity.utility.Constants.PAYMENT_HASH_URL_NEW
import com.landevia.zalrira.android.activity.utility.Constants.PAYMENT_SUCCESS_URL
import com.landevia.zalrira.android.activity.utility.Constants.PAY_U_MERCHANT_KEY
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PayUPaymentParams
import com.payu.checkoutpro.PayUCheckoutPro
import com.payu.checkoutpro.models.PayUCheckoutProConfig
import com.payu.ui.model.listeners.PayUCheckoutProListener
import com.payu.ui.model.listeners.PayUHashGenerationListener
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
 * Implements SubscriptionAdapter.OnCheckListener; the overrides tenureselected, askedquestion and
 * onChecked at the end of the class change selection flags in subscriptionList and
 * askedquestionList in place and push the lists back to the adapters it builds.
 */
class SubscriptionActivity : ActivityBase(), SubscriptionAdapter.OnCheckListener {
    /**
     * Logged-in user parsed with Gson from the LOGIN_USER_DATA preference, in onCreate and again
     * after LoginActivity returns. It stays null when nothing is saved, so status, hash and
     * payment code read email and mobile through ?. and get null in that case.
     */
    var model: Login? = null
    /**
     * Home configuration taken from the application instance; it supplies the base URLs and
     * endpoints for the status, profile, package, FAQ and hash calls, plus the price and the
     * payment return URLs. Methods that need a base URL from it return early when that URL is
     * missing.
     */
    var mHomeJSON: RootJsonCategory? = null
    /**
     * Price shown and charged: the home JSON value when non-empty, otherwise ADS_FREE_AMOUNT. Set
     * once in onCreate, then reused for the PayU amount, the hash request map and the success
     * status screen.
     */
    var ads_free_amount: String = ""
    /**
     * Backing list of packages. It holds the same Package objects that setadapter hands to
     * mAdapter, so flags changed here by onChecked and tenureselected are visible to the adapter.
     * Adapter positions are used directly as indexes into it.
     */
    private val subscriptionList: ArrayList<Package> = ArrayList<Package>()
    /**
     * FAQ entries whose questionslected flags askedquestion rewrites; filled by
     * setFrequentlAskedQuestionadapter and passed to that adapter as the same list object.
     */
    private val askedquestionList: ArrayList<FaqQuestion> = ArrayList<FaqQuestion>()
    /**
     * Adapter for the tenure list inside the dialog; showAlertDialog builds a new one on each call
     * for the chosen package.
     */
    var changetenureAdapter: SubscriptionAdapter? = null
    var mAdapter: SubscriptionAdapter? = null
    var frequenltquestionadapter: SubscriptionAdapter? = null
    /**
     * Tenure dialog; showAlertDialog replaces it on each call, and tenureselected dismisses the
     * current one before changing any flag.
     */
    var alertDialog: AlertDialog? = null
    private lateinit var binding: ActivityAdsfreeDialogBinding
    /**
     * Payer details filled by callPayUforPayment right before checkout. generateHashFromJoshServer
     * and the PayU callbacks read them later, so they always hold the values of the latest
     * attempt.
     */
    var mobile: String = ""
    var firstName: String = ""
    var email: String? = ""
    /**
     * Transaction id, built as the decimal string of System.currentTimeMillis(); for example a
     * millisecond count of 123456789 becomes "123456789". The same value goes to PayU, the hash
     * request and both result screens.
     */
    var txid: String = ""

    /**
     * Loads shared state and fills the price and disclaimer views. It then requests the packages
     * at once and the FAQ one second later, and wires the pay and close buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityAdsfreeDialogBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // mHomeJSON must be set before the price label below, which reads ads_free_amount from it.
        mHomeJSON = caapplication.getInstance().mHomeJsonFile
        val context: Context = this@SubscriptionActivity
        // Parses any saved login now, so model is ready if the pay button finds the user already
        // signed in.
        val savedData: String? = Helper.getStringValuefromPrefs(context, LOGIN_USER_DATA)
        if (!savedData.isNullOrEmpty()) {
            val gson = Gson()
            model = gson.fromJson(savedData, Login::class.java)
        }

        val amount: String =
            mHomeJSON?.items?.ads_free_amount ?: ""
        // An empty or missing value selects the constant: "" gives ADS_FREE_AMOUNT, while "49" is
        // kept as "49".
        ads_free_amount = if (amount.isNotEmpty()) amount else ADS_FREE_AMOUNT

        // The preferred_language int picks the label text. Only KEY_LANG_ENGLISH gets the English
        // sentence; every other value gets the escaped Unicode text.
        var currentLang = Helper.getIntValueFromPrefs(
            this@SubscriptionActivity,
            "preferred_language"
        )

        if (currentLang == KEY_LANG_ENGLISH) {
            // With an amount of "49" this reads "Rs. 49  for 3 months", with two spaces before
            // "for".
            binding.tvMessageAdfreePrice.text = "Rs. ${ads_free_amount}  for 3 months"
        } else {
            // Same amount, inserted after "Rs." inside the fixed escaped Unicode text.
            binding.tvMessageAdfreePrice.text =
                " 3 \u092e\u0939\u0940\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0915\u0947\u0935\u0932 Rs. ${ads_free_amount}"
        }
        binding.tvDisclaimerDetail.text = resources.getString(R.string.disclaimer_text)

        // Tapping the title toggles the disclaimer body. Only VISIBLE counts as shown, so an
        // INVISIBLE body also switches to VISIBLE.
        binding.tvDisclaimerTitle?.setOnClickListener {
            if (binding.tvDisclaimerDetail.visibility == View.VISIBLE) {
                binding.tvDisclaimerDetail?.visibility = View.GONE
            } else {
                binding.tvDisclaimerDetail?.visibility = View.VISIBLE
            }
        }

        // The package request starts now. The FAQ request waits a second, so both requests show
        // and hide the same progress bar at different times.
        getSubscriptionData()

        // Handler() binds to the calling thread's Looper, here the main thread, so
        // getfrequentaskedQuestion runs on the UI thread.
        Handler().postDelayed(Runnable {
            getfrequentaskedQuestion()
        }, 1000)

        // Pay tap reads the login preference again instead of trusting model. With no saved login
        // it opens LoginActivity for request 1234, and onActivityResult continues the flow from
        // there.
        binding.tvPaynowAdfree.setOnClickListener(View.OnClickListener {
            val context: Context = this@SubscriptionActivity
            val savedData: String? = Helper.getStringValuefromPrefs(context, LOGIN_USER_DATA)
            if (savedData.isNullOrEmpty()) {
                val intent = Intent(context, LoginActivity::class.java)
                intent.putExtra("screentype", "subscription")
                startActivityForResult(intent, 1234)
            } else {
                // The cached "adfree" value decides the next step without a network call.
                // AD_FREE_STATUS_EXISTING shows the plan details; any other value, null included,
                // asks the server again with request 1234.
                val adfreestatus = Helper.getStringValuefromPrefs(context, "adfree")
                if (adfreestatus.equals(AD_FREE_STATUS_EXISTING)) {
                    Toast.makeText(
                        context,
                        R.string.ads_free_already_subscribed,
                        Toast.LENGTH_LONG
                    ).show()
                    // Runs only when model has an email. With isnextpage true, a profile that has
                    // dates opens the subscribed-details screen.
                    model?.getmEmail()?.let { getSubscribedUserDetails(it, true) }
                }
                else getPaymentStatus(1234, "", "")
            }
        }
        )

        // Closing stores the current time in milliseconds under ASK_ADS_FREE_TIME before
        // finishing.
        binding.ivCross?.setOnClickListener(View.OnClickListener {
            Helper.setLongValueinPrefs(this, ASK_ADS_FREE_TIME, System.currentTimeMillis())
            finish()
        })
    }

    /**
     * Continues the pay flow after login: reloads model from the login just saved and asks the
     * server for the status. Any other request code, or a result other than RESULT_OK, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode === 1234 && resultCode === RESULT_OK) {
            try {
                val savedData: String? =
                    Helper.getStringValuefromPrefs(
                        this@SubscriptionActivity,
                        LOGIN_USER_DATA
                    )
                if (!savedData.isNullOrEmpty()) {
                    val gson = Gson()
                    model = gson.fromJson(savedData, Login::class.java)
                }
                // 1234 is not 100, so a status other than existing leads straight to checkout
                // inside getPaymentStatus.
                getPaymentStatus(requestCode, "", "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Posts email and firebase id to payment_status_url and acts on the reply. requestcode 100
     * means a payment has just succeeded: an existing status opens PaymentStatusActivity with
     * txnid and amount, then finishes. Any other code starts checkout when no plan exists and
     * otherwise shows the plan. txnid and amount are read only on the 100 path.
     */
    fun getPaymentStatus(requestcode: Int, txnid: String, amount: String) {

        try {
            val context: Context = this@SubscriptionActivity
            val fbid: String? = Helper.getFirebaseUser(context)
            val email: String? = model?.getmEmail()
            // Stops only when both ids are missing; with just one present, the request goes out
            // with the other as null.
            if (fbid.isNullOrEmpty() && email.isNullOrEmpty()) {
                Toast.makeText(
                    context,
                    "fbId not found",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // base_url_testchampion and payment_status_url are both required here, with no
            // constant fallback, unlike the hash endpoint in generateHashFromServer.
            val baseUrl: String? =
                mHomeJSON?.items?.base_url_testchampion
            if (baseUrl.isNullOrEmpty()) {
                Toast.makeText(context, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                return
            }
            val endPointUrl: String? =
                mHomeJSON?.items?.payment_status_url
            if (endPointUrl.isNullOrEmpty()) {
                Toast.makeText(context, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                return
            }
            val netRetrofitService: ApiInterface =
                RestHttpApiClient.getClient(baseUrl).create(ApiInterface::class.java)
            // Besides email and firebase id, the two "0" arguments and the app name string are
            // sent as fixed values.
            val mCall: Call<PaymentResponse> = netRetrofitService.getPaymentStatusBody(
                email,
                "0",
                "0",
                fbid,
                "Current Affairs &amp; G.K.",
                endPointUrl
            )
            // Shown before enqueue. onResponse and onFailure both hide it, and the outer catch
            // hides it if building the call throws.
            binding.progressbar.progressHome.visibility = View.VISIBLE
            mCall.enqueue(object : Callback<PaymentResponse> {
                override fun onResponse(
                    call: Call<PaymentResponse>,
                    response: Response<PaymentResponse>
                ) {
                    Log.d("payment Response===", "" + response.body())

                    try {

                        binding.progressbar.progressHome.visibility = View.GONE
                        Helper.setProgressDialog(this@SubscriptionActivity, false, "")
                        val payment: PaymentResponse? = response.body()

                        // Overwrites the cached status with the reply's response on every answer,
                        // before isSuccessful is checked. Later pay taps and the check just below
                        // read this stored value.
                        Helper.saveStringValueInPrefs(
                            this@SubscriptionActivity,
                            "adfree",
                            payment?.response
                        )

                        if (response.isSuccessful) {

                            // In this class only onPaymentSuccess passes 100. If the server does
                            // not yet report an existing plan, nothing more happens and the screen
                            // stays open with its progress hidden.
                            if (requestcode == 100) {
                                try {

                                    val adfreestatus = Helper.getStringValuefromPrefs(
                                        this@SubscriptionActivity,
                                        "adfree"
                                    )
                                    if (adfreestatus.equals(AD_FREE_STATUS_EXISTING)) {
                                        val intent =
                                            Intent(
                                                this@SubscriptionActivity,
                                                PaymentStatusActivity::class.java
                                            )
                                        // The result screen gets status "success", the transaction
                                        // id, availability "3" and the charged amount as extras.
                                        intent.putExtra("status", "success")
                                        intent.putExtra("transaction_id", txnid)
                                        intent.putExtra("availability", "3")
                                        intent.putExtra("amount", amount)
                                        startActivity(intent)
                                        try {
                                            binding.progressbar.progressHome.visibility = View.GONE
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        finish()
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            } else {
                                val adfreestatus = Helper.getStringValuefromPrefs(
                                    this@SubscriptionActivity,
                                    "adfree"
                                )
                                // Re-reads the value just stored. Any status other than
                                // AD_FREE_STATUS_EXISTING, null included, opens checkout; an
                                // existing one shows a toast and the plan details.
                                if (!adfreestatus.equals(AD_FREE_STATUS_EXISTING)) {
                                    callPayUforPayment()
                                } else {
                                    Toast.makeText(
                                        this@SubscriptionActivity,
                                        R.string.ads_free_already_subscribed,
                                        Toast.LENGTH_LONG
                                    )
                                        .show()
                                    model?.getmEmail()?.let {
                                        getSubscribedUserDetails(
                                            it,
                                            true
                                        )
                                    }
                                }
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A transport failure only hides the inline progress bar and logs; no toast is
                // shown and checkout is not started.
                override fun onFailure(call: Call<PaymentResponse>, t: Throwable) {
                    Log.e("", "Unable to get checksum - " + t.message)
                    try {
                        binding.progressbar.progressHome.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: Exception) {
            // Covers exceptions thrown while building or enqueuing the call, such as from the
            // Retrofit client setup.
            binding.progressbar.progressHome.visibility = View.GONE
            e.printStackTrace()
        }
    }

    /**
     * Fills the payer fields from model and hands them on. The progress dialog opened here stays
     * up until a hash reply, a PayU callback or an error path closes it.
     */
    private fun callPayUforPayment() {
        val context: Context = this@SubscriptionActivity

        Helper.setProgressDialog(context, true, "Initiating transaction...")
        // If model or its mobile is null, "" + null yields "null", four characters, so the
        // placeholder "1111111111" is used; any value of ten or more characters is kept as it is.
        mobile = "" + model?.mobile
        mobile = if (mobile.length < 10) "1111111111" else mobile
        // A missing model or user name sends an empty first name. This path is reached only after
        // login data was found in preferences.
        firstName = model?.userName ?: ""
        email = model?.getmEmail()
        // A new id for each attempt, so after a cancel the next pay tap gets a different txid.
        txid = "" + System.currentTimeMillis()

        // ads_free_amount is the charged amount, and "product_info" is sent as the literal product
        // info.
        setTestChampDetail(
            PAY_U_MERCHANT_KEY,
            "" + ads_free_amount,
            "product_info",
            firstName, email,
            txid
        )
    }


    /**
     * Copies the payer fields into a PaymentParams and adds fixed extras: firebase id, app name,
     * 90 valid days, and udf1 to udf5 as their own names. It also sets the success and failure
     * URLs, then opens checkout only when a firebase id exists.
     */
    private fun setTestChampDetail(
        merchantKey: String,
        amount: String,
        productInfo: String?,
        firstName: String,
        email: String?,
        txid: String?
    ) {
        val paymentParams = PaymentParams()
        paymentParams.key = merchantKey
        paymentParams.amount = amount
        // A null productInfo, email or txid leaves that PaymentParams field at its default.
        if (productInfo != null) {
            paymentParams.productInfo = productInfo
        }
        paymentParams.firstName = firstName
        if (email != null) {
            paymentParams.email = email
        }
        if (txid != null) {
            val printstring = "txnid:$txid"
            println(printstring)
            paymentParams.txnId = txid
        }
        val context: Context = this@SubscriptionActivity
        paymentParams.fbid = "" + Helper.getFirebaseUser(context)
        paymentParams.appname = "Current Affairs &amp; G.K."
        paymentParams.days_valid = "90"
        // Each return URL comes from the home JSON when non-empty and from its PAYMENT_*_URL
        // constant otherwise; a null mHomeJSON uses both constants.
        if (mHomeJSON != null) {
            val sUrl =
                mHomeJSON?.items?.payment_s_url
            paymentParams.surl =
                if (!sUrl.isNullOrEmpty()) mHomeJSON?.items?.payment_s_url else PAYMENT_SUCCESS_URL
            val fUrl =
                mHomeJSON?.items?.payment_f_url
            paymentParams.furl =
                if (!fUrl.isNullOrEmpty()) mHomeJSON?.items?.payment_f_url else PAYMENT_FAILURE_URL
        } else {
            paymentParams.surl = PAYMENT_SUCCESS_URL
            paymentParams.furl = PAYMENT_FAILURE_URL
        }

        paymentParams.udf1 = "udf1"
        paymentParams.udf2 = "udf2"
        paymentParams.udf3 = "udf3"
        paymentParams.udf4 = "udf4"
        paymentParams.udf5 = "udf5"
        paymentParams.userCredentials = "$merchantKey:$email"
        val fbid = Helper.getFirebaseUser(context)
        // Without a firebase id, the flow stops here with a someerror toast instead of opening
        // checkout.
        if (!fbid.isNullOrEmpty()) generateHashFromJoshServer(paymentParams)
        else Toast.makeText(
            context,
            getString(R.string.someerror),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Builds the PayU request from mPaymentParams and opens CheckoutPro with a listener that
     * handles results and hash requests. It also assembles the same fields as a form string in
     * postParamsBuffer, which generateHash joins with PayU's hash string for printing.
     */
    fun generateHashFromJoshServer(mPaymentParams: PaymentParams) {
        val postParamsBuffer = StringBuffer()

        // Each pair is written as key=value&, so key K and amount 49 give "key=K&amount=49&";
        // values are appended without URL encoding.
        postParamsBuffer.append(concatParams("key", mPaymentParams.key))
            .append(concatParams("amount", mPaymentParams.amount))

        val printstring = "txnid:$txid"
        println(printstring)
        // Uses the txid field; setTestChampDetail copied the same value into mPaymentParams.txnId.
        postParamsBuffer.append(concatParams("txnid", txid))
            .append(concatParams("email", mPaymentParams.email))
            .append(Helper.getFirebaseUser(this@SubscriptionActivity)?.let { concatParams("fbid", it) })
            .append(concatParams("productinfo", mPaymentParams.productInfo))
            .append(concatParams("firstname", mPaymentParams.firstName ?: ""))
            .append(concatParams("udf1", mPaymentParams.udf1 ?: ""))
            .append(concatParams("udf2", mPaymentParams.udf2 ?: ""))
            .append(concatParams("udf3", mPaymentParams.udf3 ?: ""))
            .append(concatParams("udf4", mPaymentParams.udf4 ?: ""))
            .append(concatParams("udf5", mPaymentParams.udf5 ?: ""))
            .append(
                Helper.getDeviceUniqueID(this@SubscriptionActivity)?.let {
                    concatParams("deviceid", it)
                }
            )
            .append(mPaymentParams.days_valid?.let { concatParams("days_valid", it) })
            .append(concatParams("mobileno", mobile))
            .append(concatParams("appname", "Current Affairs &amp; G.K."))
            .append(concatParams("user_credentials", "${PAY_U_MERCHANT_KEY}:${email}"))

        // Extra parameters passed to PayU through setAdditionalParams.
        var mAdditionalParams: HashMap<String, Any?>? = hashMapOf<String, Any?>()
        mPaymentParams.offerKey.let { "offer_key" }

        // udf1 to udf5 repeat the literal names set on PaymentParams, and merchantAccessKey
        // carries the merchant key.
        mAdditionalParams!!["udf1"] = "udf1"
        mAdditionalParams["udf2"] = "udf2"
        mAdditionalParams["udf3"] = "udf3"
        mAdditionalParams["udf4"] = "udf4"
        mAdditionalParams["udf5"] = "udf5"
        mAdditionalParams["merchantAccessKey"] = PAY_U_MERCHANT_KEY

        // setIsProduction(true) selects CheckoutPro's live environment. The phone is the padded
        // mobile field, and the user credential is the merchant key and email joined by a colon.
        val payUpaymentParams =
            PayUPaymentParams.Builder()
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
                .setUserCredential("${PAY_U_MERCHANT_KEY}:${mPaymentParams.email}")
                .setAdditionalParams(mAdditionalParams)
                .build()
        val printstringparams = "payuparams" + payUpaymentParams.transactionId
        println(printstringparams)
        val payUCheckoutProConfig = PayUCheckoutProConfig()
        payUCheckoutProConfig.autoSelectOtp = true

        // Opens checkout with this activity as host. The anonymous listener keeps
        // postParamsBuffer, mPaymentParams and payUpaymentParams for its callbacks.
        PayUCheckoutPro.open(this,
            payUpaymentParams,
            payUCheckoutProConfig,
            object : PayUCheckoutProListener {
                // The response is cast to HashMap, so any other type throws ClassCastException
                // here. payuResponse and merchantResponse are only printed.
                override fun onPaymentSuccess(response: Any) {
                    response as HashMap<*, *>

                    var payuResponse: Any? = ""
                    var merchantResponse: Any? = ""
                    response.let {
                        payuResponse = response["payuResponse"]
                        merchantResponse = response["merchantResponse"]
                    }
                    val printstring = "payment success=" + payuResponse
                    println(printstring)
                    val printstringmerchantResponse = "payment success merchantResponse=" +
                            merchantResponse
                    println(printstringmerchantResponse)
                    // The dialog stays up through the status check; getPaymentStatus hides it when
                    // its reply arrives.
                    Helper.setProgressDialog(
                        this@SubscriptionActivity,
                        true,
                        "Completing Transaction..."
                    )
                    // Re-check the subscription status once the payment has completed
                    val splashThread = object : Thread() {
                        // run only posts back through runOnUiThread, so getPaymentStatus, which
                        // touches views, runs on the main thread. Code 100 makes it open the
                        // success screen when the server now reports an existing plan.
                        override fun run() {
                            runOnUiThread { getPaymentStatus(100, txid, ads_free_amount) }
                        }
                    }
                    splashThread.start()
                }

                // On failure, closes the dialog and opens PaymentStatusActivity with status
                // "fail", this attempt's txid and the fixed amount "30", then finishes this
                // screen.
                override fun onPaymentFailure(response: Any) {
                    response as HashMap<*, *>
                    var payuResponse: Any? = ""
                    var merchantResponse: Any? = ""
                    response.let {
                        payuResponse = response["payuResponse"]
                        merchantResponse = response["merchantResponse"]
                    }
                    val printstringpayment = "payment failure " + payuResponse +
                            "&&merchantResponse=" +
                            merchantResponse
                    println(printstringpayment)
                    Helper.setProgressDialog(this@SubscriptionActivity, false, "")
                    val intent = Intent(this@SubscriptionActivity, PaymentStatusActivity::class.java)
                    intent.putExtra("status", "fail")
                    intent.putExtra("transaction_id", txid)
                    intent.putExtra("availability", "3")
                    intent.putExtra("amount", "30")
                    startActivity(intent)
                    finish()
                }

                // Cancel only closes the dialog; the user stays here, and a new pay tap makes a
                // new txid.
                override fun onPaymentCancel(isTxnInitiated: Boolean) {
                    Helper.setProgressDialog(this@SubscriptionActivity, false, "")
                }

                // SDK errors close the dialog and open the failure screen with the transaction id
                // and amount taken from the built PayU params, then finish.
                override fun onError(errorResponse: ErrorResponse) {
                    val context: Context =
                        this@SubscriptionActivity
                    Helper.setProgressDialog(context, false, "")
                    var errorMessage: String? = ""
                    if (errorResponse != null && errorResponse.errorMessage != null && errorResponse.errorMessage!!.length > 0)
                        errorMessage = errorResponse.errorMessage
                    val printstringerrrr = "errrr" +
                            errorResponse.errorMessage
                    println(printstringerrrr)
                    val intent = Intent(this@SubscriptionActivity, PaymentStatusActivity::class.java)
                    intent.putExtra("status", "fail")
                    intent.putExtra("transaction_id", payUpaymentParams.transactionId)
                    intent.putExtra("availability", "3")
                    intent.putExtra("amount", payUpaymentParams.amount)
                    startActivity(intent)
                    finish()
                }

                override fun setWebViewProperties(webView: WebView?, bank: Any?) {

                }

                // CheckoutPro calls this for each hash it needs, passing hashString and hashName.
                // A request that lacks either key, or has an empty hashString, gets no answer from
                // here.
                override fun generateHash(
                    valueMap: HashMap<String, String?>,
                    hashGenerationListener: PayUHashGenerationListener
                ) {
                    if (valueMap.containsKey("hashString")
                        && valueMap.containsKey("hashName")
                    ) {

                        val hashData = valueMap.get("hashString")
                        val hashName = valueMap.get("hashName")

                        if (!TextUtils.isEmpty(hashData)) {
                            // The form fields are joined with PayU's hash string and printed for
                            // logging; the returned hash itself comes from generateHashFromServer.
                            var postParams =
                                postParamsBuffer.toString() + "app_generated_hash=" + hashData

                            var printstring = "request==" + postParams
                            println(printstring)
                            printstring = "payuparamsweb$postParams"
                            println(printstring)
                            // Each hash request makes its own server call, and the reply goes to
                            // this hashGenerationListener under hashName.
                            generateHashFromServer(
                                mPaymentParams,
                                hashName,
                                hashData,
                                hashGenerationListener
                            )
                        }
                    }
                }
            })
    }


    /**
     * Sends the payment fields and PayU's hash string to the hash endpoint, then hands the
     * returned payment_hash to the listener under hashName. Each failure path closes the progress
     * dialog and shows a toast without calling the listener.
     */
    fun generateHashFromServer(
        mPaymentParams: PaymentParams,
        hashName: String?,
        hashData: String?,
        hashGenerationListener: PayUHashGenerationListener
    ) {
        val hashMap: HashMap<String, String?>? = HashMap<String, String?>()
        // user_id is the payer's email, or "" when it is null.
        hashMap!!["user_id"] = mPaymentParams.email ?: ""
        hashMap["firstname"] = mPaymentParams.firstName ?: ""
        hashMap["email"] = mPaymentParams.email ?: ""
        hashMap["productinfo"] = mPaymentParams.productInfo
        // amount is ads_free_amount, the same value given to PayU through setTestChampDetail.
        hashMap["amount"] = ads_free_amount
        hashMap["txnid"] = mPaymentParams.txnId
        val mobile1: String? = model?.mobile
        // A null model mobile sends "11111"; otherwise the stored mobile is sent as it is, without
        // the ten-character check from callPayUforPayment.
        hashMap["mobileno"] = if (mobile1 == null) "11111" else model?.mobile
        val context: Context = this@SubscriptionActivity
        hashMap["fbid"] = Helper.getFirebaseUser(context)
        hashMap["appname"] = "Current Affairs &amp; G.K."
        hashMap["days_valid"] = "90"
        // app_generated_hash carries PayU's hashString; the value handed back to PayU is the
        // server's payment_hash, not this one.
        hashMap["app_generated_hash"] = hashData
        hashMap["package_name"] = hashData
        hashMap["package_id"] = hashData
        hashMap["package_source"] = hashData
        hashMap["package_activation_appname"] = "Current Affairs &amp; G.K."
        hashMap["gateway"] = hashData
        val deviceid: String? = Helper.getDeviceUniqueID(context)
        hashMap["deviceid"] = deviceid
        hashMap["whats_included"] = deviceid
        hashMap["hashName"] = deviceid
        val baseUrl: String? =
            mHomeJSON?.items?.base_url_testchampion
        // With no base URL, the dialog closes with a toast and the listener is not called.
        if (baseUrl.isNullOrEmpty()) {
            Helper.setProgressDialog(context, false, "")
            Toast.makeText(context, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
            return
        }

        var endPointUrl: String? = mHomeJSON?.items?.payment_hash_url_new
        // Unlike getPaymentStatus, an empty endpoint falls back to PAYMENT_HASH_URL_NEW instead of
        // stopping.
        endPointUrl = if (endPointUrl.isNullOrEmpty()) PAYMENT_HASH_URL_NEW else endPointUrl
        val netRetrofitService: ApiInterface =
            RestHttpApiClient.getClient(baseUrl).create(ApiInterface::class.java)

        // The whole map goes to payuPaymentStart, and the body comes back as a raw string.
        val mCall: Call<String?>? = netRetrofitService.payuPaymentStart(hashMap, endPointUrl)
        mCall?.enqueue(object : Callback<String?> {
            override fun onResponse(call: Call<String?>, response: Response<String?>) {
                Helper.setProgressDialog(this@SubscriptionActivity, false, "")

                if (response.isSuccessful) {
                    val res: String? = response.body()
                    val payuHashes = PayuHashes()
                    if (res != null) {
                        try {
                            // Expects a JSON object with a string payment_hash. For example,
                            // {"payment_hash":"h1"} with hashName N hands {N: h1} to
                            // onHashGenerated. A body that is not JSON, or lacks the key, throws
                            // JSONException and shows try_again.
                            val mPayments: JSONObject = JSONObject(res.toString())
                            payuHashes.paymentHash = mPayments.getString("payment_hash")
                            Helper.setProgressDialog(this@SubscriptionActivity, false, "")
                            // An empty payment_hash sends nothing to the listener and shows no
                            // toast.
                            if (payuHashes.paymentHash != null) {
                                if (!TextUtils.isEmpty(payuHashes.paymentHash)) {

                                    val dataMap: HashMap<String, String?> =
                                        HashMap<String, String?>()
                                    // The map holds a single entry: the hash under the name PayU
                                    // asked for.
                                    dataMap[hashName!!] = payuHashes.paymentHash!!
                                    hashGenerationListener.onHashGenerated(dataMap)
                                }
                            } else {
                                Toast.makeText(
                                    this@SubscriptionActivity,
                                    getString(R.string.try_again),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: JSONException) {
                            Toast.makeText(
                                this@SubscriptionActivity,
                                getString(R.string.try_again),
                                Toast.LENGTH_SHORT
                            ).show()
                            Helper.setProgressDialog(this@SubscriptionActivity, false, "");
                            e.printStackTrace()
                        }
                    }
                } else {
                    // Non-2xx replies close the dialog and show a generic retry toast.
                    Helper.setProgressDialog(this@SubscriptionActivity, false, "")
                    Toast.makeText(
                        this@SubscriptionActivity,
                        "Please try again",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }

            // Transport failures close the dialog, show the retry toast and log the message.
            override fun onFailure(call: Call<String?>, t: Throwable) {
                Helper.setProgressDialog(this@SubscriptionActivity, false, "")
                Toast.makeText(this@SubscriptionActivity, "Please try again", Toast.LENGTH_LONG)
                    .show()
                Log.e("", "Unable to get checksum - " + t.message)
            }


        })

    }

    /**
     * Fetches the payment hash with HttpURLConnection on a background thread. doInBackground posts
     * the form string given as the first execute argument to the hash endpoint, and onPostExecute
     * passes the result to the PayU listener under hashname.
     */
    inner class GetHashesFromServerTask(
        quizContentDetailActivity: Context,
        mpaymentParams: PaymentParams,
        hashname: String,
        hashGenerationListener: PayUHashGenerationListener
    ) : AsyncTask<String, String, PayuHashes>() {
        /**
         * Kept as fields so the finally block can close whatever was opened, whichever step
         * failed.
         */
        var conn: HttpURLConnection? = null
        var responseInputStream: InputStream? = null
        val payuHashes = PayuHashes()
        var userType: String = "";
        /**
         * msg records the message that fits the failure: networkSlow on a timeout and networkError
         * on the other caught errors.
         */
        var msg: String? = ""
        val networkError: String = "Network error, please try again later"
        val networkSlow: String = "Please check your network connection and try again"
        val verifYError: String = "verification failed"
        /**
         * Constructor values are copied to fields because onPostExecute reads them after the
         * background work.
         */
        var mPaymentParams: PaymentParams? = mpaymentParams
        var hashGenerationListener: PayUHashGenerationListener? = hashGenerationListener
        var hashname: String? = hashname

        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Returns null only when no base URL is configured. Otherwise it returns payuHashes, whose
         * paymentHash stays unset on any failure.
         */
        override fun doInBackground(vararg postParams: String?): PayuHashes? {
            val url: URL
            try {

                val baseUrl: String? =
                    mHomeJSON?.items?.base_url_testchampion
                if (baseUrl.isNullOrEmpty()) return null

                var endPointUrl: String? =
                    mHomeJSON?.items?.payment_hash_url_new
                endPointUrl =
                    if (endPointUrl.isNullOrEmpty()) PAYMENT_HASH_URL_NEW else endPointUrl

                // Base and endpoint are joined directly, so any separator between them must
                // already be in one of the two strings.
                url = URL(baseUrl + endPointUrl)
                val postParam: String? = postParams.get(0)
                // postParams[0] must be non-null. Its UTF-8 byte count, not its character count,
                // sets Content-Length.
                val postParamsByte: ByteArray = postParam!!.toByteArray(charset("UTF-8"))

                conn = url.openConnection() as HttpURLConnection
                // Connect and read each time out after 20000 ms; a timeout is caught as
                // SocketTimeoutException and sets networkSlow.
                conn!!.connectTimeout = 20000
                conn!!.readTimeout = 20000
                conn!!.requestMethod = "POST"
                conn!!.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conn!!.setRequestProperty("Content-Length", postParamsByte.size.toString())
                conn!!.doOutput = true
                conn!!.outputStream.write(postParamsByte)

                val responseCode = conn!!.responseCode

                // Only HTTP 200 is read; any other code sets networkError and leaves paymentHash
                // unset.
                if (responseCode == 200) {
                    responseInputStream = conn!!.inputStream
                    val baos = StringBuffer()
                    var byteRead = -1
                    val buffer = ByteArray(1024)
                    // Reads up to 1024 bytes at a time, decoding each chunk as UTF-8 and appending
                    // it, until read returns -1.
                    while (responseInputStream!!.read(buffer).also { byteRead = it } != -1) {

                        baos.append(String(buffer, 0, byteRead, Charsets.UTF_8))
                    }
                    val res = baos.toString()

                    val response = JSONObject(res)


                    val printstring = "request=" + postParam + "response=" + response
                    println(printstring)
                    // getString throws JSONException when payment_hash is missing, which the catch
                    // below maps to networkError.
                    val payment_hash: String = response.getString("payment_hash")
                    payuHashes.paymentresponse = payment_hash.toString()
                    payuHashes.paymentHash = payment_hash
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
            } catch (ex: SocketTimeoutException) {
                ex.printStackTrace()
                msg = networkSlow
            } catch (e: Exception) {
                e.printStackTrace()
                msg = networkError
            } finally {
                // Closes the stream and then disconnects; an IOException while closing is only
                // printed.
                try {
                    if (responseInputStream != null) {
                        responseInputStream!!.close()
                    }
                    if (conn != null) {
                        conn!!.disconnect()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return payuHashes
        }

        /**
         * Closes the dialog and answers PayU only when a non-empty hash arrived; on any failure
         * the listener is not called.
         */
        override fun onPostExecute(payuHashes: PayuHashes) {
            super.onPostExecute(payuHashes)
            Helper.setProgressDialog(this@SubscriptionActivity, false, "")
            if (!TextUtils.isEmpty(payuHashes.paymentHash)) {

                val dataMap: HashMap<String, String?> = HashMap<String, String?>()

                dataMap[hashname!!] = payuHashes.paymentHash!!
                val printstringhashname =
                    "hashNamepost=" + hashname + "###hash data=" + payuHashes.paymentHash!!
                println(printstringhashname)

                hashGenerationListener?.onHashGenerated(dataMap)
            }
        }
    }


    /**
     * Produces one form pair with a trailing separator: ("txnid", "123") gives "txnid=123&".
     */
    protected fun concatParams(key: String, value: String): String {
        return "$key=$value&"
    }


    /**
     * Status check that reads its URLs from MainActivity.mHomeJSON instead of this screen's copy,
     * and shows its own progress dialog. requestcode 1111 only downgrades a cached existing status
     * when the server reports expiry. Any other code overwrites the cache with the reply and
     * toasts either already-subscribed or login_success.
     */
    fun getPaymentStatus111(
        requestcode: Int
    ) {

        try {
            val context: Context = this@SubscriptionActivity

            Helper.setProgressDialog(context, true, "Please wait...")
            val fbid: String? = Helper.getFirebaseUser(this@SubscriptionActivity)
            val email: String? = model?.getmEmail()
            // Stops only when both the firebase id and the email are missing, as in
            // getPaymentStatus.
            if (fbid.isNullOrEmpty() && email.isNullOrEmpty()) {
                Toast.makeText(context, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                return
            }
            // Both URLs come from MainActivity's static copy; if either is empty, a try_again
            // toast is shown and no request is made.
            val baseUrl: String? =
                MainActivity.mHomeJSON?.items?.base_url_testchampion
            if (baseUrl.isNullOrEmpty()) {
                Toast.makeText(context, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                return
            }

            val endPointUrl: String? =
                MainActivity.mHomeJSON?.items?.payment_status_url
            if (endPointUrl.isNullOrEmpty()) {
                Toast.makeText(context, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
                return
            }

            val netRetrofitService: ApiInterface =
                RestHttpApiClient.getClient(baseUrl).create(ApiInterface::class.java)

            val mCall: Call<PaymentResponse> = netRetrofitService.getPaymentStatusBody(
                email,
                "0",
                "0",
                fbid,
                "Current Affairs &amp; G.K.",
                endPointUrl
            )
            mCall.enqueue(object : Callback<PaymentResponse> {
                override fun onResponse(
                    call: Call<PaymentResponse>,
                    response: Response<PaymentResponse>
                ) {

                    try {
                        Log.d("Response", "" + response.body())

                        Helper.setProgressDialog(this@SubscriptionActivity, false, "")
                        val payment: PaymentResponse? = response.body()
                        if (requestcode == 1111) {

                            val adfreestatus = Helper.getStringValuefromPrefs(
                                this@SubscriptionActivity,
                                "adfree"
                            )
                            if (!adfreestatus.isNullOrEmpty() && adfreestatus.equals(
                                    AD_FREE_STATUS_EXISTING
                                )
                            ) {

                                // The cache changes only for the pair cached EXISTING and reply
                                // VALIDITY_EXPIRED, which stores expired and shows
                                // subscription_expired; any other pair leaves it as it was.
                                if (!response?.body()?.response.isNullOrEmpty() && response?.body()?.response?.equals(
                                        AD_FREE_STATUS_VALIDITY_EXPIRED
                                    ) == true
                                ) {
                                    Helper.saveStringValueInPrefs(
                                        this@SubscriptionActivity,
                                        "adfree",
                                        AD_FREE_STATUS_VALIDITY_EXPIRED
                                    )
                                    Toast.makeText(
                                        this@SubscriptionActivity,
                                        R.string.subscription_expired,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }

                        } else {
                            // Stores the reply's response, null included, and then reads it back
                            // to choose the toast.
                            Helper.saveStringValueInPrefs(
                                this@SubscriptionActivity,
                                "adfree",
                                payment?.response
                            )
                            val adfreestatus = Helper.getStringValuefromPrefs(
                                this@SubscriptionActivity,
                                "adfree"
                            )
                            if (adfreestatus.equals(AD_FREE_STATUS_EXISTING)) {
                                Toast.makeText(
                                    this@SubscriptionActivity,
                                    R.string.ads_free_already_subscribed, Toast.LENGTH_LONG
                                )
                                    .show()
                            } else {
                                Toast.makeText(
                                    this@SubscriptionActivity,
                                    getString(R.string.login_success), Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Failure hides both the progress bar and the dialog; the cached status is left
                // untouched.
                override fun onFailure(call: Call<PaymentResponse>, t: Throwable) {
                    Log.e("", "Unable to get checksum - " + t.message)
                    try {
                        binding.progressbar.progressHome.visibility = View.GONE
                        Helper.setProgressDialog(this@SubscriptionActivity, false, "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    //Check if subscription already exsists
    fun getSubscribedUserDetails(email: String, isnextpage: Boolean) {
        // Fetches the user profile by email from user_profile_url on base_url_testchampion. With
        // isnextpage true, a profile holding an email plus start and end dates opens
        // ActivitySubscribedDetails with those dates and finishes; with isnextpage false, a
        // profile email shows someerror. Both callers in this class pass true.
        var service: NetworkService? = null
        // Without a connection, a toast is shown and no request is made.
        val isnetwork: Boolean = Utils.isInternetAvailable(this)
        if (!isnetwork) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        binding.progressbar.progressHome.visibility = View.VISIBLE
        var base: String? = mHomeJSON?.items?.base_url_testchampion
        if (base != null) {
            service = RestHttpApiClient.getClient(base).create(NetworkService::class.java)
        }

        if (service == null) return

        // An empty user_profile_url leaves the endpoint as "", and the request is still sent.
        var endPointUrl = ""
        if (!mHomeJSON?.items?.user_profile_url.isNullOrEmpty())
            endPointUrl = mHomeJSON?.items?.user_profile_url!!


        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks can touch views.
        service.getUserProfile(endPointUrl, email).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                binding.progressbar.progressHome.visibility = View.VISIBLE
            }
            .doOnComplete {
                binding.progressbar.progressHome.visibility = View.GONE
            }
            .doOnError {
                Toast.makeText(this, getString(R.string.someerror), Toast.LENGTH_SHORT).show()
                binding.progressbar.progressHome.visibility = View.GONE
            }
            .subscribe(
                { profile ->
                    binding.progressbar.progressHome.visibility = View.GONE
                    if (profile != null) {
                        try {
                            if (!profile?.email.isNullOrEmpty()) {
                                if (isnextpage) {
                                    val intent = Intent(this, ActivitySubscribedDetails::class.java)
                                    // A missing start or end date keeps the user on this screen
                                    // with only the progress bar hidden.
                                    if (!profile?.start_date.isNullOrEmpty() && !profile?.end_date.isNullOrEmpty()) {
                                        intent.putExtra("startdate", profile?.start_date)
                                        intent.putExtra("enddate", profile?.end_date)
                                        startActivity(intent)
                                        finish()
                                    }
                                } else {
                                    // Reached when isnextpage is false and the profile has an
                                    // email.
                                    Toast.makeText(
                                        this,
                                        getString(R.string.someerror),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }, ProviderUtitlity.onErrorLogAndRethrow()
            )
    }

    /**
     * Loads the package list from subscriptionsuburl on subscriptionbaseurl, a different base from
     * the payment calls. A non-empty list goes to setadapter with selected position 0.
     */
    fun getSubscriptionData() {
        var service: NetworkService? = null
        val isnetwork: Boolean = Utils.isInternetAvailable(this)
        if (!isnetwork) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        binding.progressbar.progressHome.visibility = View.VISIBLE
        var base: String? = mHomeJSON?.items?.subscriptionbaseurl
        if (base != null) {
            service = RestHttpApiClient.getClient(base).create(NetworkService::class.java)
        }

        if (service == null) return

        // An empty subscriptionsuburl leaves the endpoint as "", and the request is still sent.
        var endPointUrl = ""
        if (!mHomeJSON?.items?.subscriptionsuburl.isNullOrEmpty())
            endPointUrl = mHomeJSON?.items?.subscriptionsuburl!!


        service.getsubscriptionList(endPointUrl).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                binding.progressbar.progressHome.visibility = View.VISIBLE
            }
            .doOnComplete {
                binding.progressbar.progressHome.visibility = View.GONE
            }
            .doOnError {
                Toast.makeText(this, getString(R.string.someerror), Toast.LENGTH_SHORT).show()
                binding.progressbar.progressHome.visibility = View.GONE
            }
            .subscribe(
                { details ->
                    binding.progressbar.progressHome.visibility = View.GONE
                    if (details != null) {
                        try {
                            // A null or empty package_list leaves subscriptionList and mAdapter as
                            // they were.
                            if (!details?.package_list.isNullOrEmpty()) {

                                setadapter(details?.package_list, 0)

                            }
                        } catch (e: Exception) {
                        }
                    }
                }, ProviderUtitlity.onErrorLogAndRethrow()
            )
    }


    /**
     * Loads FAQ entries from askedquestionsuburl on askedquestionbaseurl, following the same
     * pattern as getSubscriptionData, and passes a non-empty list to
     * setFrequentlAskedQuestionadapter.
     */
    fun getfrequentaskedQuestion() {
        var service: NetworkService? = null
        val isnetwork: Boolean = Utils.isInternetAvailable(this)
        if (!isnetwork) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        binding.progressbar.progressHome.visibility = View.VISIBLE
        var base: String? = mHomeJSON?.items?.askedquestionbaseurl
        if (base != null) {
            service = RestHttpApiClient.getClient(base).create(NetworkService::class.java)
        }

        if (service == null) return

        // An empty askedquestionsuburl leaves the endpoint as "", and the request is still sent.
        var endPointUrl = ""
        if (!mHomeJSON?.items?.askedquestionsuburl.isNullOrEmpty())
            endPointUrl = mHomeJSON?.items?.askedquestionsuburl!!


        service.getfrequentaskedQuestionList(endPointUrl).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                binding.progressbar.progressHome.visibility = View.VISIBLE
            }
            .doOnComplete {
                binding.progressbar.progressHome.visibility = View.GONE
            }
            .doOnError {
                Toast.makeText(this, getString(R.string.someerror), Toast.LENGTH_SHORT).show()
                binding.progressbar.progressHome.visibility = View.GONE
            }
            .subscribe(
                { details ->
                    binding.progressbar.progressHome.visibility = View.GONE
                    if (details != null) {
                        try {
                            // A null or empty faq_questions keeps the previous FAQ list.
                            if (!details?.faq_questions.isNullOrEmpty()) {
                                setFrequentlAskedQuestionadapter(details?.faq_questions)

                            }
                        } catch (e: Exception) {
                        }
                    }
                }, ProviderUtitlity.onErrorLogAndRethrow()
            )
    }


    /**
     * Copies packages into subscriptionList, marks the first package selected and builds mAdapter
     * with the given selected position. get(0) needs a non-empty list, which getSubscriptionData
     * checks before calling.
     */
    private fun setadapter(packages: List<Package>?, subscriptionselectedposition: Int) {
        subscriptionList.clear()
        packages?.let { subscriptionList.addAll(it) }
        // Set after the copy, but both lists hold the same Package objects, so subscriptionList
        // sees the flag too.
        packages?.get(0)?.isselected = true

        // Receives packages itself rather than subscriptionList; since the elements are shared,
        // flag changes made through either list reach the adapter.
        mAdapter = SubscriptionAdapter(
            packages,
            this,
            this,
            false,
            subscriptionselectedposition,
            -1
        )
        binding.progressbar.progressHome.visibility = View.GONE
    }

    /**
     * Refills askedquestionList and builds a new FAQ adapter over that same list object, so the
     * in-place changes made by askedquestion are the objects it shows.
     */
    private fun setFrequentlAskedQuestionadapter(
        packages: List<FaqQuestion>?
    ) {
        askedquestionList.clear()
        packages?.let { askedquestionList.addAll(it) }

        frequenltquestionadapter = SubscriptionAdapter(
            askedquestionList,
            this,
            this,
            false,
            -1,
            -1
        )
        binding.progressbar.progressHome.visibility = View.GONE
    }

    /**
     * Receives a tapped tenure position and the index of the package the dialog was built for. It
     * closes the dialog and, if that tenure is not already selected, makes it the only selected
     * PackageX and refreshes mAdapter. For example, tenures [true,false,false] and position 2
     * become [false,false,true]; tapping position 0 of [true,false,false] changes nothing.
     */
    override fun tenureselected(
        position: Int,
        changetenure: Boolean,
        subscriptionselectedposition: Int
    ) {

        alertDialog?.dismiss()
        if (subscriptionList[subscriptionselectedposition].packages is List<PackageX>) {
            val packages = subscriptionList[subscriptionselectedposition].packages
            if (!packages[position].isselected) {

                // Exclusive selection: exactly the tapped index ends up true.
                for (i in 0 until packages.size)
                    packages[i].isselected = position == i

                mAdapter?.updatedata(subscriptionList)
            }
        }

    }
    /**
     * Accordion behaviour for FAQ rows. Tapping the open row closes it; tapping another opens that
     * one and closes every other. With three rows and row 1 open, tapping row 2 gives
     * [false,false,true], and tapping row 2 again gives all false.
     */
    override fun askedquestion(
        position: Int,
        changetenure: Boolean
    ) {
        // An open row only clears its own flag, since no other row can be open at the same time.
        if(askedquestionList[position].questionslected){
            askedquestionList[position].questionslected=false
        }else{
            for (i in 0 until askedquestionList.size)
                askedquestionList[i].questionslected = position == i
        }

            frequenltquestionadapter?.updatequestiondata(askedquestionList)
    }
    /**
     * Handles package taps. With changetenure true it needs at least two tenures, selects the
     * package and opens the tenure dialog. Otherwise a tap on the selected package opens the
     * dialog, and a tap on another package only moves the selection. For example, with package 1
     * selected, tapping 1 opens the dialog, while tapping 3 makes 3 the only selected package.
     */
    override fun onChecked(position: Int, changetenure: Boolean) {


        if (changetenure) {
            // Fewer than two PackageX entries shows a toast and changes no selection.
            if (subscriptionList[position].packages.isNullOrEmpty() ||
                subscriptionList[position].packages.size < 2
            ) {
                Toast.makeText(this, "Tenure is not available", Toast.LENGTH_LONG).show()
                return
            }


            // Exclusive selection across packages, followed by a refresh that passes the new
            // position.
            for (i in 0 until subscriptionList.size)
                subscriptionList[i].isselected = position == i

            mAdapter?.updatedatasubscription(subscriptionList, position)
            showAlertDialog(this, position)

        } else {
            if (subscriptionList[position].isselected) {
                showAlertDialog(this, position)

            } else {
                for (i in 0 until subscriptionList.size)
                    subscriptionList[i].isselected = position == i

                mAdapter?.updatedatasubscription(subscriptionList, position)

            }

        }
    }


    /**
     * Shows the tenures of one package in a full-width, content-height dialog anchored at the
     * bottom with a transparent background. It is not cancelable, so within this class only
     * tenureselected dismisses it.
     */
    fun showAlertDialog(context: Context, subscriptionselectedposition: Int) {

        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(context)
        // Inflating with a null parent drops the root view's layout params; the window attributes
        // set below size the dialog instead.
        val dialogView: View = inflater.inflate(R.layout.changetenure, null)
        dialogBuilder.setView(dialogView)

        alertDialog = dialogBuilder.create()
        alertDialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wmlp: WindowManager.LayoutParams = WindowManager.LayoutParams()
        // Copies the current window attributes first, so only width, height and gravity change.
        wmlp.copyFrom(alertDialog?.getWindow()?.getAttributes())
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        wmlp.gravity = Gravity.BOTTOM

        alertDialog?.getWindow()?.setAttributes(wmlp)

        // Lists the chosen package's PackageX entries with the fourth argument true, where the
        // package and FAQ adapters pass false, and with that package's index as the selected
        // position.
        changetenureAdapter = SubscriptionAdapter(
            subscriptionList[subscriptionselectedposition].packages,
            this,
            this,
            true,
            subscriptionselectedposition,
            -1
        )
        binding.progressbar.progressHome.visibility = View.GONE

        // Back presses and outside touches leave the dialog open; a tenure tap is the way to close
        // it.
        alertDialog?.setCancelable(false)
        alertDialog?.show()


    }

}
