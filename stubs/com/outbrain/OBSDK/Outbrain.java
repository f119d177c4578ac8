// Stand-in for the Outbrain SDK (com.outbrain.OBSDK.Outbrain): fetches nothing and reports the failure to the listener.
package com.outbrain.OBSDK;

import android.os.Handler;
import android.os.Looper;

import com.outbrain.OBSDK.Entities.OBRecommendation;
import com.outbrain.OBSDK.FetchRecommendations.OBRequest;
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener;
import com.outbrain.OBSDK.Viewability.OBTextView;

public final class Outbrain {
    private Outbrain() {
    }

    public static void fetchRecommendations(OBRequest request, RecommendationsListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onOutbrainRecommendationsFailure(
                new Exception("No recommendations for widget " + request.getWidgetId())));
    }

    public static void registerOBTextView(OBTextView textView, OBRequest request) {
    }

    public static String getUrl(OBRecommendation recommendation) {
        return recommendation.getClickUrl();
    }

    /** No About page in the stand-in. */
    public static String getOutbrainAboutURL() {
        return null;
    }
}
