// Stand-in for the PayU India SDK (com.payu.india.Model.PayuHashes): the hashes the merchant server computed.
package com.payu.india.Model;

import android.os.Parcel;

public class PayuHashes extends ParcelableValues {
    public static final Creator<PayuHashes> CREATOR = new Creator<PayuHashes>() {
        public PayuHashes createFromParcel(Parcel in) { return new PayuHashes(in); }
        public PayuHashes[] newArray(int size) { return new PayuHashes[size]; }
    };

    public PayuHashes() {
    }

    private PayuHashes(Parcel in) {
        super(in);
    }

    public String getPaymentHash() { return get("paymentHash"); }
    public void setPaymentHash(String v) { set("paymentHash", v); }
    public String getVasForMobileSdkHash() { return get("vasForMobileSdkHash"); }
    public void setVasForMobileSdkHash(String v) { set("vasForMobileSdkHash", v); }
    public String getPaymentRelatedDetailsForMobileSdkHash() { return get("paymentRelatedDetailsForMobileSdkHash"); }
    public void setPaymentRelatedDetailsForMobileSdkHash(String v) { set("paymentRelatedDetailsForMobileSdkHash", v); }
    public String getMerchantIbiboCodesHash() { return get("merchantIbiboCodesHash"); }
    public void setMerchantIbiboCodesHash(String v) { set("merchantIbiboCodesHash", v); }
    public String getVerifyPaymentHash() { return get("verifyPaymentHash"); }
    public void setVerifyPaymentHash(String v) { set("verifyPaymentHash", v); }
    public String getSaveCardHash() { return get("saveCardHash"); }
    public void setSaveCardHash(String v) { set("saveCardHash", v); }
    public String getDeleteCardHash() { return get("deleteCardHash"); }
    public void setDeleteCardHash(String v) { set("deleteCardHash", v); }
    public String getEditCardHash() { return get("editCardHash"); }
    public void setEditCardHash(String v) { set("editCardHash", v); }
    public String getStoredCardsHash() { return get("storedCardsHash"); }
    public void setStoredCardsHash(String v) { set("storedCardsHash", v); }
    public String getCheckOfferStatusHash() { return get("checkOfferStatusHash"); }
    public void setCheckOfferStatusHash(String v) { set("checkOfferStatusHash", v); }
}
