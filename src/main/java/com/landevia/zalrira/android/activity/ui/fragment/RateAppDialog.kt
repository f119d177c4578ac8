/*
 * Asks the user to rate the app and records the answer in preferences. "Rate later" stores the
 * current time under LAST_TIME_RATE_APP and finishes the host activity. "Rate now" also sets
 * RATE_THE_APP_STATUS to true, then either asks MainActivity for an in-app review or opens the
 * store listing.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.customview.MontTextView
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class RateAppDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_rate_app, container)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE);
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
        val mTvRateLater = rootView.findViewById<MontTextView>(R.id.tv_rate_later)
        val mTvRateNow = rootView.findViewById<MontTextView>(R.id.tv_rate_now)
        mTvRateLater.setOnClickListener {
            activity?.let {
                Helper.setLongValueinPrefs(
                        it,
                        Constants.LAST_TIME_RATE_APP,
                        System.currentTimeMillis()
                )
                // Finishing the host activity means choosing later also leaves the screen the
                // dialog was shown over; with no activity attached, only the dialog closes.
                it.finish()
            }
            this.dialog?.dismiss()
        }

        mTvRateNow.setOnClickListener {
            Helper.setBooleanValueinPrefs(it.context, Constants.RATE_THE_APP_STATUS, true)
            Helper.setLongValueinPrefs(
                    it.context,
                    Constants.LAST_TIME_RATE_APP,
                    System.currentTimeMillis()
            )
            this.dialog?.dismiss()
            // Inside MainActivity the review goes through callforInAppReview; any other host falls
            // back to an external store intent.
            if (activity is MainActivity) {
                (activity as MainActivity).callforInAppReview()
            } else {
                val uri = Uri.parse("market://details?id=" + activity?.packageName)
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // FLAG_ACTIVITY_NO_HISTORY keeps the store screen out of the back stack once the
                // user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                try {
                    // The market: scheme needs an installed store app; when none handles it,
                    // ActivityNotFoundException switches to the web listing URL.
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity?.packageName)))
                }
            }
        }
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE);
        return rootView
    }
}
