/*
 * Mutable holder for four payment strings, each empty until assigned.
 */
package com.landevia.zalrira.android.activity.ui.activity

class PayuHashes {

    var paymentHash: String = ""

    var setVasForMobileSdkHash: String = ""

    var setPaymentRelatedDetailsForMobileSdkHash: String = ""

    var paymentresponse: String = ""
}
