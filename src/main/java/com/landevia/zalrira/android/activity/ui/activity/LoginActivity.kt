/*
 * Drives Google sign-in for the app. A button click opens the Google account picker, the returned
 * ID token becomes a Firebase credential, and a successful Firebase sign-in gives a user whose
 * profile is saved as JSON in preferences. When that user has no email, AskForEmailFragment
 * collects one and calls back through enterEmail or onDismiss. Once an email is known, saveData
 * sends analytics events and getPaymentStatus posts to a payment-status endpoint whose base URL
 * and path come from the home JSON loaded in onCreate. On a successful reply the activity finishes
 * with RESULT_OK and a "result" extra based on the caller's request code.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.UserInfo
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.EmailSubmitListener
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityLoginBinding
import com.landevia.zalrira.android.activity.ui.fragment.AskForEmailFragment
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

import java.util.HashMap
import java.util.StringTokenizer

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements EmailSubmitListener so the email dialog can hand its outcome back through enterEmail
 * and onDismiss.
 */
class LoginActivity : ActivityBase(), EmailSubmitListener {
    /**
     * Built near the end of onCreate with the ID-token and email options, so it stays null if an
     * earlier setup step throws; signIn then launches nothing.
     */
    private var mGoogleSignInClient: GoogleSignInClient? = null
    private lateinit var binding: ActivityLoginBinding
    private var mAuth: FirebaseAuth? = null
    /**
     * Set only after a successful Firebase credential sign-in; saveData reads every profile field
     * from it, so those fields are null while it is unset.
     */
    var user: FirebaseUser? = null
    var btn_fb_login_: AppCompatButton? = null
    /**
     * Caller hint read from the "comingfrom" extra; onBackPressed uses it to decide whether to
     * open MainActivity before finishing.
     */
    var comingFrom: String? = ""
    /**
     * Defaults to 1234 and can be overridden by the "requestCode" extra; only the value 1238
     * changes the "result" extra sent back after the payment check.
     */
    var requestCode = 1234
    /**
     * Sent as "screen_Type" with the Google button's analytics event; overridden by the
     * "screentype" extra.
     */
    var screentype = "login"
    /**
     * Holds the email chosen for this login; onDismiss treats empty or null as no email and logs
     * the user out.
     */
    var email: String? = ""
    /**
     * Starts at -1 and is incremented before each sign-in attempt, so the first click reports
     * retry 0, the second 1, and so on.
     */
    var retry = -1
    /**
     * Source of the payment-status base URL and path, taken from the application's in-memory copy
     * or else parsed from the cached file.
     */
    private var mHomeJSON: RootJsonCategory? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // All setup sits in one try, so an exception at any step skips every later step, including
        // building the sign-in client and getting Firebase Auth.
        try {
            binding = ActivityLoginBinding.inflate(layoutInflater)
            setContentView(binding.root)


            sengGA4ScreenView(this@LoginActivity)



            // Each extra is read only when present, so missing extras keep the field defaults
            // declared above.
            if (intent?.extras != null && intent.extras!!.getString("comingfrom") != null) {
                comingFrom = intent.extras!!.getString("comingfrom")
            }
            if (intent?.extras != null && intent.extras!!.containsKey("requestCode")) {
                requestCode = intent.extras!!.getInt("requestCode", 1234)
            }
            if (intent?.extras != null && intent.getStringExtra("screentype") != null) {
                // The default "login" applies only when the key is absent, which the outer
                // non-null check already rules out.
                screentype = intent.extras!!.getString("screentype", "login")
            }
            println("screentype rowan" + screentype)







            // The in-memory copy is preferred; the cached file is read only when that copy is null
            // and the file exists.
            mHomeJSON = caapplication.instance?.mHomeJsonFile
            if (mHomeJSON == null && ApplicationUtil.fileExists(
                    this@LoginActivity,
                    "homejsonnew_ver1.txt"
                )
            ) {
                //If JSON model is null and local file exists then first read from JSON file
                val readFile = ApplicationUtil.readFile(
                    this@LoginActivity,
                    "homejsonnew_ver1.txt"
                )
                // An empty read or a Gson parse failure leaves mHomeJSON null, so getPaymentStatus
                // later stops at its URL check and shows the try-again toast.
                if (readFile.isNullOrEmpty().not()) {
                    try {
                        mHomeJSON = Gson().fromJson(
                            readFile,
                            RootJsonCategory::class.java
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            Toast.makeText(applicationContext, "Please login to continue", Toast.LENGTH_SHORT)
                .show()
            // retry is incremented before signIn so the counter already reflects this attempt when
            // saveData or the failure branch reports it.
            binding.btnGoogleSignin?.setOnClickListener(View.OnClickListener { v: View? ->
                sendGA4Event("sign in with google")
                retry++
                signIn()
            })
            // Configure Google Sign In
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            // requestIdToken is needed because firebaseAuthWithGoogle turns the account's ID token
            // into a Firebase credential.
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
            // Initialize Firebase Auth
            mAuth = FirebaseAuth.getInstance()
            btn_fb_login_ = findViewById(R.id.btn_fb_login_)


        } catch (E: Exception) {
            println("")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Launches the Google picker with request code 0, which is the only code onActivityResult
     * handles.
     */
    private fun signIn() {
        val signInIntent = mGoogleSignInClient?.signInIntent
        if (signInIntent != null) {
            startActivityForResult(signInIntent, 0)
        }


    }

    /**
     * An empty or "splash" caller is simply finished; any other value, including null or "Splash"
     * because that match is case-sensitive, opens MainActivity first.
     */
    override fun onBackPressed() {
        if (comingFrom.equals("", ignoreCase = true)) {
            finish()
        } else if (comingFrom.equals("splash", ignoreCase = false)) {
            finish()
        } else {
            val mainIntent = Intent(this, MainActivity::class.java)
            startActivity(mainIntent)
            finish()
        }
    }


    /**
     * Returns the Settings.Secure ANDROID_ID of this device.
     */
    fun getDeviceUniqueID(): String {
        val uniqueID =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        return uniqueID
    }


    /**
     * The requestCode parameter here is the launch code and hides the field of the same name; only
     * 0, set by signIn, is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == 0) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // getResult throws ApiException when the picker is cancelled or fails; the catch only
            // logs, so the user stays on this screen and can tap again.
            try {
                // Google Sign In was successful, authenticate with Firebase

                val account = task.getResult(ApiException::class.java)
                val idToken = account.idToken
                firebaseAuthWithGoogle(account)
            } catch (e: Exception) {
                // Google Sign In failed
                Log.w("", "Google sign in failed", e)
            }
        }
    }

    /**
     * The raw ID token is stored under GMAILTOKEN first, because existingAccount later rebuilds a
     * Google credential from that stored token to link accounts.
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        Log.d("", "firebaseAuthWithGoogle")
        Helper.saveStringValueInPrefs(this, Constants.GMAILTOKEN, acct.idToken)
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        // The listener is registered with this activity, so the Firebase task drops it once the
        // activity stops.
        this.mAuth?.signInWithCredential(credential)?.addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                binding.progressBarLogin?.setVisibility(View.VISIBLE)
                // Sign in success, update UI with the signed-in user's information
                Log.d("", "signInWithCredential:success")
                // A local copy of the field lets the smart cast from the null check apply to
                // getCurrentUser on the next line.
                val mAuth = mAuth
                if (mAuth?.getCurrentUser() != null) {
                    user = mAuth.getCurrentUser()
                    if (user?.uid != null) {
                        Helper.saveStringValueInPrefs(
                            this@LoginActivity,
                            Constants.FIREBASEID,
                            user?.uid
                        )
                    }
                    // With an email the flow goes straight to saveData; without one the progress
                    // bar is hidden and the email dialog takes over, returning through enterEmail
                    // or onDismiss.
                    if (!user?.email.isNullOrEmpty()) {
                        email = user?.email
                        saveData(user?.email, "Google")


                    } else {
                        // No email on the account, ask the user for one
                        binding.progressBarLogin?.setVisibility(View.GONE)
                        val askForEmailFragment =
                            AskForEmailFragment.newInstance("Google")
                        askForEmailFragment.show(supportFragmentManager, "jjk")
                    }
                }
            } else {
                // If sign in fails, display a message to the user.
                sendLoginCleverTapEvent(
                    Login(), "Google", retry, "Fail", "LoginUserFlow"
                )
                binding.progressBarLogin?.setVisibility(View.GONE)
                Log.w("", "signInWithCredential:failure", task.exception)
                // On failure the "Fail" event is sent with an empty Login model, so none of its
                // profile fields are included, and the Google client is passed to
                // Helper.callforlogout.
                Helper.callforlogout(this, mGoogleSignInClient)


                // A collision is found by matching "account already exists" case-sensitively in
                // the exception text, and existingAccount checks it again ignoring case; any other
                // failure shows the raw exception text in a toast.
                if (!task.exception?.toString()
                        .isNullOrEmpty() && task.exception.toString()
                        .contains("account already exists")
                ) {
                    existingAccount(task.exception.toString(), "Facebook")
                } else {
                    Toast.makeText(
                        this@LoginActivity,
                        task.exception.toString(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Shows a non-cancelable dialog naming strFrom as the provider to use, and shows nothing if
     * message lacks the phrase. Pressing Ok links the stored Google credential to the current
     * Firebase user unless that user already lists the google.com provider.
     */
    private fun existingAccount(message: String, strFrom: String) {
        if (message.contains("account already exists", ignoreCase = true)) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("An account already exists with the same email address for $strFrom Login. Please sign in using $strFrom")
                .setCancelable(false)
                .setPositiveButton("Ok") { dialog, id ->
                    // Link the stored Google credential to the current user
                    try {
                        FirebaseAuth.getInstance().currentUser

                        val gmailToken =
                            Helper.getStringValuefromPrefs(
                                this@LoginActivity,
                                Constants.GMAILTOKEN
                            )
                        // With no stored token nothing is linked, and the dialog still closes
                        // because its positive button dismisses it.
                        if (gmailToken != null) {
                            var back_pen_point: List<String>? = null
                            val credential = GoogleAuthProvider.getCredential(gmailToken, null)
                            val cur_user: FirebaseUser? =
                                FirebaseAuth.getInstance().currentUser
                            if (cur_user != null) {
                                // Maps every provider attached to the user to its provider ID,
                                // such as google.com, for the check below.
                                if (cur_user.providerData != null) back_pen_point =
                                    cur_user.providerData.map { obj: UserInfo -> obj.providerId }
                            }
                            if (back_pen_point != null && back_pen_point.contains("google.com")) {
                                println("ggga")
                            } else {
                                // With no signed-in user nothing is linked, and a failed link is
                                // only logged.
                                if (cur_user != null) {
                                    cur_user.linkWithCredential(credential)
                                        .addOnCompleteListener { task ->
                                            if (task.isSuccessful) {
                                                val firebaseUser = task.result?.user
                                            } else {
                                                Log.w("", "linkWithCredential:failure", task.exception)
                                            }
                                        }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        println("")
                    }
                }
            val alert = builder.create()
            alert.setTitle("Account already exists")
            alert.show()
        }
    }


    /**
     * Called by the email dialog with the entered address; it resumes the same saveData path that
     * a Google account with an email takes, using the dialog's login type.
     */
    override fun enterEmail(m_email: String, logintype: String) {
        binding.progressBarLogin?.setVisibility(View.VISIBLE)
        email = m_email
        saveData(m_email, logintype)

    }

    /**
     * Called when the email dialog closes; if enterEmail has not stored a non-empty email by then,
     * the user is told and logged out.
     */
    override fun onDismiss() {
        if (email == "" || email == null) {
            Toast.makeText(
                applicationContext,
                "No email Found\n logging out",
                Toast.LENGTH_LONG
            ).show()
            Helper.callforlogout(this, mGoogleSignInClient)

        }

    }

    /**
     * Builds the Login profile from the Firebase user plus the given email and login type, stores
     * it as JSON under LOGIN_USER_DATA, then checks payment status. For example, a Google account
     * with an email gives lastlogin "Google" and the account's own email, while the dialog path
     * uses the typed address.
     */
    fun saveData(email: String?, logintype: String?) {
        val model = Login()
        model.userName = user?.displayName
        model.mEmail = email
        model.lastlogin = logintype
        model.mobile = user?.phoneNumber
        model.user_profile_image = user?.photoUrl?.toString()
        model.provider_id = user?.providerId
        model.userID = user?.uid
        val loginUserData = Gson().toJson(model)
        Helper.saveStringValueInPrefs(
            this@LoginActivity,
            Constants.LOGIN_USER_DATA,
            loginUserData
        )
        // Success analytics are skipped when logintype is null, but the payment check below still
        // runs.
        if (logintype != null) {
            sendGA4Eventsignupsuccess(this@LoginActivity, logintype);
            sendLoginCleverTapEvent(model, logintype, retry, "true", "LoginUserFlow")
        }
        getPaymentStatus(model)
    }

    /**
     * Sends up to two events: "login_cta_click" with profile fields only when loginstatus is
     * exactly "true", then the pusheventname event in every case with method, retry and status.
     * Null profile fields are left out of the first map, and pusheventname must be non-null
     * because of the !! below.
     */
    private fun sendLoginCleverTapEvent(
        model: Login,
        methodused: String?,
        retry: Int,
        loginstatus: String,
        pusheventname: String?
    ) {
        if (loginstatus == "true") {
            val prop = HashMap<String, Any?>()
            if (model.userName != null) prop["Name"] = model.userName
            if (model.userID != null) prop["Identity"] = model.userID
            if (model.mEmail != null) prop["Email"] = model.mEmail
            if (model.user_profile_image != null) prop["Photo"] = model.user_profile_image
            // Phone is turned into a string by concatenation; Status is likewise a string such as
            // "true" or "Fail".
            if (model.mobile != null) prop["Phone"] = "" + model.mobile
            prop["Status"] = "" + loginstatus
            prop["Method Used"] = methodused
            Helper.sendEventOnCleverTap(applicationContext, "login_cta_click", prop as HashMap<String, Any>)
        }
        val prop = HashMap<String, Any?>()
        prop["Method Used"] = methodused
        prop["Retry"] = retry
        prop["Status"] = "" + loginstatus
        prop["Screen Type"] = "Detail"
        prop["Screen Name"] = "Login"
        Helper.sendEventOnCleverTap(applicationContext, pusheventname!!, prop as HashMap<String, Any>)
    }

    /**
     * Asks the backend for this login's ad-free status and stores the reply under "adfree". It
     * returns early with a try-again toast when both the Helper.getFirebaseUser value and the
     * email are empty, or when either URL from the home JSON is missing. One of the two identity
     * values is enough to proceed.
     */
    fun getPaymentStatus(model: Login) {
        try {
            val checksumhash: String? = Helper.getFirebaseUser(this@LoginActivity)
            val email: String? = model.mEmail
            if (checksumhash.isNullOrEmpty() && email.isNullOrEmpty()) {
                binding.progressBarLogin?.setVisibility(View.GONE)
                Toast.makeText(this@LoginActivity, R.string.try_again, Toast.LENGTH_SHORT).show()
                return
            }
            if (mHomeJSON?.items?.base_url_testchampion.isNullOrEmpty()) {
                binding.progressBarLogin?.setVisibility(View.GONE)
                Toast.makeText(this@LoginActivity, R.string.try_again, Toast.LENGTH_SHORT).show()
                return
            }
            val base_url = mHomeJSON?.items?.base_url_testchampion!!
            if (mHomeJSON?.items?.payment_status_url.isNullOrEmpty()) {
                binding.progressBarLogin?.setVisibility(View.GONE)
                Toast.makeText(this@LoginActivity, R.string.try_again, Toast.LENGTH_SHORT).show()
                return
            }
            val url = mHomeJSON?.items?.payment_status_url!!
            // Product, amount and category are fixed values sent with every call from this screen.
            val productId: String = "0"
            val amount: String = "0"
            val categoryName: String = "Current Affairs &amp; G.K."
            // base_url becomes the Retrofit base URL, while url goes to getPaymentStatusBody as a
            // separate argument.
            val client = RestHttpApiClient //baseurl
                .getClient(base_url)
            val apiInterFace: ApiInterface = client.create(
                ApiInterface::class.java
            )
            val user = apiInterFace.getPaymentStatusBody(
                email,
                productId,
                amount,
                checksumhash,
                categoryName,
                url
            )
            // The call runs asynchronously; both callbacks hide the progress bar that saveData's
            // callers made visible.
            user.enqueue(object : Callback<PaymentResponse?> {
                override fun onResponse(
                    call: Call<PaymentResponse?>,
                    response: Response<PaymentResponse?>
                ) {
                    try {
                        binding.progressBarLogin?.setVisibility(View.GONE)
                        // A non-successful HTTP response only hides the progress bar and leaves
                        // the activity open.
                        if (response.isSuccessful()) {
                            Log.d("Response", "" + response.body())
                            val paymentResponse: PaymentResponse? = response.body()
                            Helper.saveStringValueInPrefs(
                                this@LoginActivity,
                                "adfree",
                                paymentResponse?.response
                            )

                            // The stored reply is read back from preferences and compared with
                            // AD_FREE_STATUS_EXISTING ignoring case.
                            if (Helper.getStringValuefromPrefs(
                                    this@LoginActivity,
                                    "adfree"
                                )
                                    .equals(Constants.AD_FREE_STATUS_EXISTING, ignoreCase = true)
                            ) {
                                // Both branches return RESULT_OK with "result" 1238 when the
                                // caller passed that request code and 1234 otherwise; for example,
                                // a caller passing 1236 receives 1234.
                                val returnIntent = Intent()
                                if (requestCode == 1238) {
                                    returnIntent.putExtra("result", 1238)
                                } else {
                                    returnIntent.putExtra("result", 1234)
                                }

                                setResult(RESULT_OK, returnIntent)
                                finish()
                            } else {
                                val returnIntent = Intent()

                                if (requestCode == 1238) {
                                    returnIntent.putExtra("result", 1238)
                                } else {
                                    returnIntent.putExtra("result", 1234)
                                }
                                setResult(RESULT_OK, returnIntent)
                                finish()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding.progressBarLogin?.setVisibility(View.GONE)
                    }
                }

                // A network failure only logs and hides the progress bar, leaving the user on this
                // screen.
                override fun onFailure(call: Call<PaymentResponse?>, t: Throwable) {
                    Log.e("", "Unable to get checksum - " + t.message)
                    try {
                        binding.progressBarLogin?.setVisibility(View.GONE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private fun lastEmailFieldTwoCharsOrMore(emailAddress: String?): Boolean {
            if (emailAddress == null) return false
            val tokens = StringTokenizer(emailAddress, ".")
            var lastToken: String? = null
            while (tokens.hasMoreTokens()) {
                lastToken = tokens.nextToken()
            }
            return lastToken!!.length >= 2
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
    }

    /**
     * Sends a "Login" custom-dimension hit with fixed labels through
     * Helper.sendCustomDimensiontoGA.
     */
    private fun sendGA() {

        Helper.sendCustomDimensiontoGA(
            this@LoginActivity, "Login",
            "Login",
            "Profile page",
            "",
            "", "Listing"
        )

    }

    /**
     * Reports this screen as "login_screen" with the activity's class name; onCreate calls it
     * once, right after the layout is set.
     */
    private fun sengGA4ScreenView(context: Context) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "login_screen")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.javaClass.name)
        bundle.putString("screen_Type", "login")
        Helper.sendGA4DefaultScreenView(context, bundle, true)
    }

    /**
     * Logs a "login_logout_interaction" event carrying the tapped button text and the screen type
     * taken from the intent.
     */
    private fun sendGA4Event(
        cta_text: String
    ) {
        val bundle = Bundle()
        bundle.putString("cta_text", cta_text)
        bundle.putString("screen_Type", screentype)
        Helper.sendGA4ScreenEvent(
            this@LoginActivity,
            bundle,
            "login_logout_interaction"
        )

    }

    /**
     * Updates user properties through Helper.setUserProperties, then logs "login_success" with the
     * login method and a fixed "login" screen type.
     */
    private fun sendGA4Eventsignupsuccess(context: Context, method: String) {
        Helper.setUserProperties(this@LoginActivity)
        val bundle = Bundle()
        bundle.putString("screen_Type", "login")
        bundle.putString("method", method)
        Helper.sendGA4ScreenEvent(context, bundle, "login_success")
    }
}
