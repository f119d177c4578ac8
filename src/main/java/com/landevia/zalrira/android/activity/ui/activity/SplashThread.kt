package com.landevia.zalrira.android.activity.ui.activity

class SplashThread(activity: AdsFreeDialogActivity) : Thread() {
    private val activity: AdsFreeDialogActivity
    /**
     * Waits one second, then checks payment status with 100. Any exception, including an
     * interrupt, is dropped.
     */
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
