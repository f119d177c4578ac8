package com.landevia.zalrira.android.activity.data.model.payu

import com.landevia.zalrira.android.activity.data.model.Result

/**
 * The PayU hash answer has the five hashes of Result.
 */
typealias PayuHash = Result
