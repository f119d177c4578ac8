// Stand-in for the PayU India SDK (com.payu.india.Model.PaymentParams): the payment request fields.
package com.payu.india.Model;

import android.os.Parcel;

public class PaymentParams extends ParcelableValues {
    public static final Creator<PaymentParams> CREATOR = new Creator<PaymentParams>() {
        public PaymentParams createFromParcel(Parcel in) { return new PaymentParams(in); }
        public PaymentParams[] newArray(int size) { return new PaymentParams[size]; }
    };

    public PaymentParams() {
    }

    private PaymentParams(Parcel in) {
        super(in);
    }

    public String getKey() { return get("key"); }
    public void setKey(String v) { set("key", v); }
    public String getAmount() { return get("amount"); }
    public void setAmount(String v) { set("amount", v); }
    public String getProductInfo() { return get("productInfo"); }
    public void setProductInfo(String v) { set("productInfo", v); }
    public String getFirstName() { return get("firstName"); }
    public void setFirstName(String v) { set("firstName", v); }
    public String getEmail() { return get("email"); }
    public void setEmail(String v) { set("email", v); }
    public String getPhone() { return get("phone"); }
    public void setPhone(String v) { set("phone", v); }
    public String getTxnId() { return get("txnId"); }
    public void setTxnId(String v) { set("txnId", v); }
    public String getSurl() { return get("surl"); }
    public void setSurl(String v) { set("surl", v); }
    public String getFurl() { return get("furl"); }
    public void setFurl(String v) { set("furl", v); }
    public String getUdf1() { return get("udf1"); }
    public void setUdf1(String v) { set("udf1", v); }
    public String getUdf2() { return get("udf2"); }
    public void setUdf2(String v) { set("udf2", v); }
    public String getUdf3() { return get("udf3"); }
    public void setUdf3(String v) { set("udf3", v); }
    public String getUdf4() { return get("udf4"); }
    public void setUdf4(String v) { set("udf4", v); }
    public String getUdf5() { return get("udf5"); }
    public void setUdf5(String v) { set("udf5", v); }
    public String getUserCredentials() { return get("userCredentials"); }
    public void setUserCredentials(String v) { set("userCredentials", v); }
    public String getOfferKey() { return get("offerKey"); }
    public void setOfferKey(String v) { set("offerKey", v); }
}
