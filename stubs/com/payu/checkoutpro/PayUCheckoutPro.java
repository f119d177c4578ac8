// Stand-in for PayU CheckoutPro (com.payu.checkoutpro.PayUCheckoutPro): asks for the hash, then the payment fails; it never succeeds.
package com.payu.checkoutpro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public final class PayUCheckoutPro {
    static final String HASH_NAME = "payment_related_details_for_mobile_sdk";

    private PayUCheckoutPro() {
    }

    public static void open(Activity activity, PayUPaymentParams params, PayUCheckoutProListener listener) {
        open(activity, params, new PayUCheckoutProConfig(), listener);
    }

    /**
     * As the real checkout does, first asks the listener for a hash of "key|command|user credential|".
     * With a hash the payment then fails (no payment can be made here); without one, onError.
     */
    public static void open(Activity activity, PayUPaymentParams params, PayUCheckoutProConfig config,
                            PayUCheckoutProListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        HashMap<String, String> request = new HashMap<>();
        request.put("hashName", HASH_NAME);
        request.put("hashString", params.getKey() + "|" + HASH_NAME + "|" + params.getUserCredential() + "|");
        main.post(() -> listener.generateHash(request, hashes -> main.post(() -> {
            if (hashes == null || TextUtils.isEmpty(hashes.get(HASH_NAME))) {
                listener.onError(new ErrorResponse("Hash not generated for " + HASH_NAME));
                return;
            }
            HashMap<String, Object> response = new HashMap<>();
            response.put("payuResponse", failure(params));
            response.put("merchantResponse", null);
            listener.onPaymentFailure(response);
        })));
    }

    private static String failure(PayUPaymentParams params) {
        try {
            return new JSONObject().put("status", "failure").put("txnid", params.getTransactionId())
                    .put("amount", params.getAmount()).put("error_Message", "Payment could not be completed")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
