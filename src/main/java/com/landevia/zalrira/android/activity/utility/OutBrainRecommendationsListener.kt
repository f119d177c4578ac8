/*
 * Adapts the Outbrain recommendations listener to two app callbacks. A successful response is
 * passed on together with the OBRequest captured at construction, and a failure passes the
 * exception through unchanged.
 */
package com.landevia.zalrira.android.activity.utility

import com.landevia.zalrira.android.activity.data.model.ads.OutBrainAdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.model.ads.OutBrainAdLoadCallBack
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener

class OutBrainRecommendationsListener(
    private val outBrainAdLoadCallBack: OutBrainAdLoadCallBack,
    private val request: OBRequest,
    private val outBrainAdFailedToLoadCallBack: OutBrainAdFailedToLoadCallBack
) :
    RecommendationsListener {
    override fun onOutbrainRecommendationsSuccess(recommendations: OBRecommendationsResponse) {
        // Because the request is fixed when the listener is built, one instance answers for one
        // request.
        outBrainAdLoadCallBack.adsLoaded(recommendations, request)
    }

    override fun onOutbrainRecommendationsFailure(ex: java.lang.Exception) {
        outBrainAdFailedToLoadCallBack.adFailedToLoadCallBack(ex)
    }
}
