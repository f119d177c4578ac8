/*
 * Callback contract that receives the fetched recommendations response together with the request
 * that produced it, once the ads load.
 */
package com.landevia.zalrira.android.activity.data.model.ads;

import com.outbrain.OBSDK.Entities.OBRecommendationsResponse;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;

public interface OutBrainAdLoadCallBack {
    public void adsLoaded(OBRecommendationsResponse recommendationsResponseResult, OBRequest request);
}
