// Stand-in for PayU CheckoutPro (com.payu.checkoutpro.models.PayUCheckoutProConfig).
package com.payu.checkoutpro.models;

public class PayUCheckoutProConfig {
    private boolean autoSelectOtp;

    public boolean getAutoSelectOtp() {
        return autoSelectOtp;
    }

    public void setAutoSelectOtp(boolean autoSelectOtp) {
        this.autoSelectOtp = autoSelectOtp;
    }
}
