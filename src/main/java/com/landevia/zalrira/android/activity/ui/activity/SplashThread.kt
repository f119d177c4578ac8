/*
 * Background threads that wait and then start payment checks on their owning activities.
 * SplashThread sleeps one second and calls getPaymentStatus with 100, txid and ads_free_amount.
 * QuizSplashThread sleeps two seconds and then verifies through "payu". Both swallow every
 * exception, interruption included, and call the activity from a background thread.
 */
package com.landevia.zalrira.android.activity.ui.activity

import com.landevia.zalrira.android.activity.data.model.quiz.QuizContentDetail

class SplashThread(activity: AdsFreeDialogActivity) : Thread() {
    private val activity: AdsFreeDialogActivity
    override fun run() {
        try {
            sleep(1000)
            activity.getPaymentStatus(100, activity.txid, activity.ads_free_amount)
        } catch (e: Exception) {
        }
    }

    init {
        this.activity = activity
    }
}

class QuizSplashThread(private val activity: QuizContentDetailActivity) : Thread() {
    override fun run() {
        try {
            // Give the payment a moment before verifying it with the server
            sleep(2000)
            val detail: QuizContentDetail? = activity.mTestItem
            val testId = detail?.testId
            // When mTestItem or its testId is null, no verification is sent.
            if (testId != null)
                activity.verifyPayemntfromServer(testId, "payu")
        } catch (e: Exception) {
        }

    }
}
