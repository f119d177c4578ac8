/*
 * Holds the values for a payment request as mutable strings that all start empty; only firstName,
 * surl and furl are nullable. Callers set and read the fields directly.
 */
package com.landevia.zalrira.android.activity.ui.activity

class PaymentParams {
    var key: String = ""
    var amount: String = ""
    var productInfo: String = ""
    var firstName: String? = ""
    var email: String = ""
    var txnId: String = ""
    var surl: String? = ""
    var furl: String? = ""
    var udf1: String = ""
    var udf2: String = ""
    var udf3: String = ""
    var udf4: String = ""
    var udf5: String = ""
    var userCredentials: String = ""
    var offerKey: String = ""

    var fbid: String = ""
    var appname: String = ""
    var days_valid: String = ""
}
