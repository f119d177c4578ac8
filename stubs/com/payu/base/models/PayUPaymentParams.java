// Stand-in for PayU CheckoutPro (com.payu.base.models.PayUPaymentParams): the checkout request (fields the stand-in reads).
package com.payu.base.models;

import java.util.Map;

public class PayUPaymentParams {
    private final String amount;
    private final String key;
    private final String transactionId;
    private final String userCredential;

    private PayUPaymentParams(Builder b) {
        amount = b.amount;
        key = b.key;
        transactionId = b.transactionId;
        userCredential = b.userCredential;
    }

    public String getAmount() { return amount; }
    public String getKey() { return key; }
    public String getTransactionId() { return transactionId; }
    public String getUserCredential() { return userCredential; }

    public static class Builder {
        private String amount;
        private String key;
        private String transactionId;
        private String userCredential;

        public Builder setAmount(String v) { amount = v; return this; }
        public Builder setKey(String v) { key = v; return this; }
        public Builder setTransactionId(String v) { transactionId = v; return this; }
        public Builder setUserCredential(String v) { userCredential = v; return this; }
        /**
         * This and the setters below ignore their argument, and build() keeps only amount, key,
         * transaction ID and user credential; CheckoutPro's builder keeps every field.
         */
        public Builder setIsProduction(boolean v) { return this; }
        public Builder setProductInfo(String v) { return this; }
        public Builder setPhone(String v) { return this; }
        public Builder setFirstName(String v) { return this; }
        public Builder setEmail(String v) { return this; }
        public Builder setSurl(String v) { return this; }
        public Builder setFurl(String v) { return this; }
        public Builder setAdditionalParams(Map<String, ?> v) { return this; }

        public PayUPaymentParams build() {
            return new PayUPaymentParams(this);
        }
    }
}
