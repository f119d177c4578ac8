/*
 * Pairs a Cost_Type string with a list of Package entries.
 */
package com.landevia.zalrira.android.activity.data.model.subscition

data class SubscriptionListData(
    val Cost_Type: String,
    val package_list: List<Package>
)
