/*
 * Immutable holder of five hash strings; the data class supplies value-based equals, hashCode and
 * copy.
 */
package com.landevia.zalrira.android.activity.data.model

data class Result(
    val get_merchant_ibibo_codes_hash: String,
    val payment_hash: String,
    val payment_related_details_for_mobile_sdk_hash: String,
    val vas_for_mobile_sdk_hash: String,
    val verify_payment_hash: String
)
