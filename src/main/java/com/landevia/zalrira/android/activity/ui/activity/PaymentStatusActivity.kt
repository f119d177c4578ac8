/*
 * Shows the result of a payment that arrives as intent extras, and sends the user on to the next
 * screen when they leave. onCreate reads four string extras into fields. The status then picks the
 * layout. A "success" status in any letter case shows the order details and reports a success
 * event to analytics and CleverTap. A "fail" status hides the details and shows a failure icon.
 * Any other or missing status leaves the layout as inflated. onBackPressed checks the same stored
 * status to decide which screen to open, so onCreate must fill the fields first.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.databinding.ActivityPaymentStatusBinding
import com.landevia.zalrira.android.activity.utility.Helper

class PaymentStatusActivity : ActivityBase() {


    /**
     * Set from intent extras in onCreate; each stays null when its extra is absent.
     */
    var amount: String? = null
    var transactionId: String? = null
    var availability: String? = null
    var status: String? = null

    private lateinit var binding: ActivityPaymentStatusBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        if (intent != null) {
            amount = intent.getStringExtra("amount")
            transactionId = intent.getStringExtra("transaction_id")
            availability = intent.getStringExtra("availability")
            status = intent.getStringExtra("status")
        }

        binding.toolbar1.tvTitleToolbar.text = resources.getString(R.string.paymet_status)
        binding.toolbar1.ivBackToolbar.setOnClickListener { onBackPressed() }
        binding.toolbar1.rlNavigation.setOnClickListener { onBackPressed() }


        // The nullable String equals returns false for a null status, so a missing status skips
        // both branches and only the toolbar is adjusted.
        if (status.equals("success", ignoreCase = true)) {
            Helper.sendCustomDimensiontoGA(this,
                "PaymentStatusActvity",
                "Transaction",
                "Success Transaction",
                "", "",
                "Payment Status"
            )
            sendPaymentCleverTapEvent("Success")

            binding.contentPaymentStatus.llOrderDetails?.visibility = View.VISIBLE
            // The retry view is hidden in both outcomes.
            binding.contentPaymentStatus.tvRetrypayment?.visibility = View.GONE

            binding.contentPaymentStatus.tvPaymentStatus?.text =
                resources.getString(R.string.success_status)
            binding.contentPaymentStatus.tvMessagePaymentSuccess?.text =
                resources.getString(R.string.success_status_msg)

            binding.contentPaymentStatus.tvTransactionid?.text = "Transaction ID - $transactionId"
            binding.contentPaymentStatus.tvAmount?.text = "Amount - Deducted - Rs. $amount"
            // A missing availability extra falls back to "3", so null gives "Availability – 3
            // months".
            binding.contentPaymentStatus.tvAvailblity?.text = "Availability – ${availability ?: "3"} months"

        } else if (status.equals("fail", ignoreCase = true)) {

            Helper.sendCustomDimensiontoGA(this,
                "PaymentStatusActvity",
                "Transaction",
                "Failed Transaction",
                "", "",
                "Payment Status"
            )
            sendPaymentCleverTapEvent("Failed")

            binding.contentPaymentStatus.llOrderDetails?.visibility = View.GONE
            binding.contentPaymentStatus.tvRetrypayment?.visibility = View.GONE

            binding.contentPaymentStatus.tvPaymentStatus?.text =
                resources.getString(R.string.fail_status)
            binding.contentPaymentStatus.tvMessagePaymentSuccess?.text =
                resources.getString(R.string.fail_status_msg)

            // Only the failure branch swaps the icon; success keeps the layout's default image.
            binding.contentPaymentStatus.ivPaymentStatus?.setImageResource(R.drawable.ic_payment_failed)
        }

        // Runs after both branches, so the detail toolbar applies whatever the status is.
        changeToolbarForDetail()
    }

    /**
     * Sends a "Subscribe" event whose status is the label passed in ("Success" or "Failed"),
     * together with fixed screen name and type fields.
     */
    private fun sendPaymentCleverTapEvent(status: String) {
        var cleverTapData = HashMap<String, Any>()
        cleverTapData["Status"] = status
        cleverTapData["Screen Name"] = "PaymentStatusActvity"
        cleverTapData["Screen Type"] = "Detail"
        Helper.sendEventOnCleverTap(applicationContext, "Subscribe", cleverTapData)
    }

    /**
     * The toolbar back arrow and navigation area also call this. A success status opens the
     * subscription details with empty start and end dates. Any other status, including null, opens
     * the user profile. finish then removes this screen so going back does not return to it.
     */
    override fun onBackPressed() {
        if (status.equals("success", ignoreCase = true)) {
            val cd = Intent(
                this,
                ActivitySubscribedDetails::class.java
            )
            cd.putExtra("startdate", "")
            cd.putExtra("enddate", "")
            startActivity(cd)
            finish()
        } else {
            startActivity(Intent(this, ActivityUserProfile::class.java))
            finish()
        }
    }

    /**
     * Hides every toolbar action except the back arrow and its navigation area, leaving a title
     * with a back control.
     */
    private fun changeToolbarForDetail() {
        binding.toolbar1.rlBookmarkToolbar?.visibility = View.GONE
        binding.toolbar1.rlBrightnessToolbar?.visibility = View.GONE
        binding.toolbar1.rlDownloadToolbar?.visibility = View.GONE
        binding.toolbar1.rlProfileToolbar?.visibility = View.GONE
        binding.toolbar1.rlHelpToolbar?.visibility = View.GONE
        binding.toolbar1.rlNotifyToolbar?.visibility = View.GONE
        binding.toolbar1.rlFontsizeToolbar?.visibility = View.GONE
        binding.toolbar1.rlShareToolbar?.visibility = View.GONE
        binding.toolbar1.ivBackToolbar?.visibility = View.VISIBLE
        binding.toolbar1.rlNavigation?.visibility = View.VISIBLE
        binding.toolbar1.ivDrawerToolbar?.visibility = View.GONE

        binding.toolbar1.rlSearchToolbar.visibility = View.GONE

        binding.toolbar1.rlReportToolbar.visibility = View.GONE

    }

}
