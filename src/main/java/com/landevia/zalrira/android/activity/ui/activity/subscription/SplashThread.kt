/*
 * Background thread that waits one second, then asks SubscriptionActivity for payment status using
 * its txid and ads_free_amount; any exception, including interruption, is swallowed.
 */
package com.landevia.zalrira.android.activity.ui.activity.subscription

internal class SplashThread(private val subscriptionActivity: SubscriptionActivity) : Thread() {
    override fun run() {
        try {
            sleep(1000)
            subscriptionActivity.getPaymentStatus(
                100,
                subscriptionActivity.txid,
                subscriptionActivity.ads_free_amount
            )
        } catch (e: Exception) {
        }
    }
}
