/*
 * Holds one nullable string that Gson fills from the JSON key "response".
 */
package com.landevia.zalrira.android.activity.data.model

import com.google.gson.annotations.SerializedName

class PaymentResponse {
    @SerializedName("response")
    val response: String? = null
}
