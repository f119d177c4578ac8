package com.landevia.zalrira.android.activity.ui.activity

import com.landevia.zalrira.android.activity.data.model.quiz.QuizContentDetail

/**
 * Runs off the main thread. Verification is skipped when the activity has no test item or testId.
 */
class SplashThread(private val activity: QuizContentDetailActivity) : Thread() {
    override fun run() {
        try {
            // Give the payment a moment before verifying it with the server
            sleep(2000)
            val detail: QuizContentDetail? = activity.mTestItem
            val testId = detail?.testId
            if (testId != null)
                activity.verifyPayemntfromServer(testId, "payu")
        } catch (e: Exception) {
        }

    }
}
