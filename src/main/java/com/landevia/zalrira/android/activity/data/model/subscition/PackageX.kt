/*
 * Holds one subscription package offer, with every amount and duration stored as a string; only
 * isselected is var, so selection can be changed in place.
 */
package com.landevia.zalrira.android.activity.data.model.subscition

data class PackageX(
    val discount_message: String,
    val discount_percentage: String,
    val effective_monthly_price: String,
    val package_discount_price: String,
    val package_duration: String,
    val package_duration_days: String,
    val package_id: String,
    val package_price: String,
    val tax: String,
    var isselected : Boolean
)
