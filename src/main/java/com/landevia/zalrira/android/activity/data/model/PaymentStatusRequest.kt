/*
 * Mutable payment status payload of five strings, each empty until the caller sets it.
 */
package com.landevia.zalrira.android.activity.data.model

class PaymentStatusRequest {
    var email=""
    var status=""
    var sync=""
    var fbid=""
    var appname=""
}
