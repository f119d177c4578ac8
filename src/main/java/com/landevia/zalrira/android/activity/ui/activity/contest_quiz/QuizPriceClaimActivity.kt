/*
 * Collects the prize-claim details for one contest and posts them to the contest server. onCreate
 * fills the name from the stored contest name, and the email and phone from the stored login JSON.
 * It then wires submit to isValid, which flags the first bad field, and to sendClaim, which builds
 * the form from the trimmed fields plus the stored contest user id and the quizid extra. The
 * submit button stays disabled while the request runs. A non-empty list answer closes the screen;
 * anything else shows a toast and leaves the form as it is.
 */
package com.landevia.zalrira.android.activity.ui.activity.contest_quiz

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkCallHandler
import com.landevia.zalrira.android.activity.data.retrofit.NetworkCallInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityQuizPriceClaimBinding
import com.landevia.zalrira.android.activity.ui.activity.ActivityBase
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

import java.util.HashMap

/**
 * Prize claim for one won contest, opened from the claim link of a MyProfile row (extra
 * "quizid"). The form (name, email, phone, address) goes to the contest server through
 * sendClaimProfile; a non-empty answer closes the screen.
 */
class QuizPriceClaimActivity : ActivityBase() {

    private lateinit var binding: ActivityQuizPriceClaimBinding
    private var mHomeJSON: RootJsonCategory? = null
    /**
     * Contest id from the "quizid" extra; it is sent as an empty string when the extra is absent.
     */
    var quizid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuizPriceClaimBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mHomeJSON = caapplication.instance?.mHomeJsonFile
        quizid = intent?.getStringExtra("quizid")
        binding.quizHeader.tvHeader.text = resources.getString(R.string.quiz_contest)
        binding.quizHeader.tvHeader.setTextColor(Color.WHITE)
        binding.quizHeader.ivBackHeader.setColorFilter(Color.WHITE)
        binding.quizHeader.ivBackHeader.setOnClickListener { onBackPressed() }

        // The form starts with what the app already knows about the user.
        binding.tieName.setText(Helper.getStringValuefromPrefs(this, Constants.NAME))
        // Email and phone are prefilled only when a login was stored; the phone field keeps its
        // layout text when the stored mobile is empty.
        val loginJson = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
        if (!loginJson.isNullOrEmpty()) {
            val login = Gson().fromJson(loginJson, Login::class.java)
            binding.tieEmail.setText(login?.getmEmail())
            if (!login?.mobile.isNullOrEmpty()) binding.tiePhNumber.setText(login?.mobile)
        }
        // Nothing is sent unless every field passes isValid.
        binding.tvSubmit.setOnClickListener { if (isValid()) sendClaim() }
    }

    private fun isValid(): Boolean {
        val name = binding.tieName.text.toString().trim()
        val email = binding.tieEmail.text.toString().trim()
        val phone = binding.tiePhNumber.text.toString().trim()
        val address = binding.tieAddress.text.toString().trim()
        // Checks run top to bottom and stop at the first failure, so each tap sets an error on
        // only one field and the user fixes the fields in order.
        when {
            TextUtils.isEmpty(name) -> binding.tieName.error = resources.getString(R.string.name_not_empty)
            TextUtils.isEmpty(email) -> binding.tieEmail.error = resources.getString(R.string.email_address_should_not_empty)
            !Helper.isValidEmail(email) -> binding.tieEmail.error = resources.getString(R.string.email_address_not_have_valid_format)
            TextUtils.isEmpty(phone) -> binding.tiePhNumber.error = resources.getString(R.string.phone_number_not_empty)
            // Exactly ten characters, all digits: "9876543210" passes, while "+919876543210" (13
            // characters) and "98765-4321" (contains a dash) both fail.
            phone.length != 10 || !TextUtils.isDigitsOnly(phone) -> binding.tiePhNumber.error = resources.getString(R.string.phone_number10digit)
            TextUtils.isEmpty(address) -> binding.tieAddress.error = resources.getString(R.string.address_not_empty)
            else -> return true
        }
        // Reached only after a branch above has set an error.
        return false
    }

    private fun sendClaim() {
        if (!Helper.isConnected(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        val form = HashMap<String, String>()
        // Empty when the user never registered for the contest; the request is still sent with it.
        form["userid"] = Helper.getStringValuefromPrefs(this, Constants.CONTEST_USERID) ?: ""
        form["quizid"] = quizid ?: ""
        form["name"] = binding.tieName.text.toString().trim()
        form["email"] = binding.tieEmail.text.toString().trim()
        form["mobile"] = binding.tiePhNumber.text.toString().trim()
        form["address"] = binding.tieAddress.text.toString().trim()
        // Blocks a second submit until one of the callbacks below enables the button again.
        binding.tvSubmit.isEnabled = false
        val call = RestHttpApiClient.getClient(QuizLoginActivity.contestBaseUrl(mHomeJSON)).create(ApiInterface::class.java)
            .sendClaimProfile(QuizLoginActivity.contestPath(mHomeJSON, QuizLoginActivity.WS_CLAIM_PROFILE), form)
        NetworkCallHandler(this, object : NetworkCallInterface {
            override fun onResponse(response: Any?, responseCode: Int, data: Bundle?) {
                binding.tvSubmit.isEnabled = true
                // Success needs the request code this handler was created with and a non-empty
                // list; the list's contents are not read.
                if (responseCode == CLAIM_REQUEST && !(response as? List<*>).isNullOrEmpty()) {
                    Toast.makeText(this@QuizPriceClaimActivity, R.string.claim_submitted, Toast.LENGTH_LONG).show()
                    finish()
                } else {
                    Toast.makeText(this@QuizPriceClaimActivity, R.string.try_again, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(response: Any?, responseCode: Int, data: Bundle?) {
                // Enabled again so the user can retry with the same form.
                binding.tvSubmit.isEnabled = true
                Toast.makeText(this@QuizPriceClaimActivity, R.string.try_again, Toast.LENGTH_SHORT).show()
            }
        }, CLAIM_REQUEST).callToServerForData(call, null)
    }

    companion object {
        /**
         * Request code given to NetworkCallHandler and checked again in onResponse.
         */
        private const val CLAIM_REQUEST = 1006
    }
}
