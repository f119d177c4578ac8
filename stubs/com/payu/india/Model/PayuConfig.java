// Stand-in for the PayU India SDK (com.payu.india.Model.PayuConfig): the environment (0 production, 1 test...).
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayuConfig implements Parcelable {
    public static final Creator<PayuConfig> CREATOR = new Creator<PayuConfig>() {
        public PayuConfig createFromParcel(Parcel in) { return new PayuConfig(in.readInt()); }
        public PayuConfig[] newArray(int size) { return new PayuConfig[size]; }
    };
    private int environment;

    public PayuConfig() {
    }

    private PayuConfig(int environment) {
        this.environment = environment;
    }

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(environment);
    }
}
