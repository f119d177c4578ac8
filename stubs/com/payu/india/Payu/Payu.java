// Stand-in for the PayU India SDK (com.payu.india.Payu.Payu): the SDK instance; no payment can be made.
package com.payu.india.Payu;

import android.content.Context;

public class Payu {
    private static Payu instance;

    private Payu() {
    }

    public static synchronized Payu setInstance(Context context) {
        instance = new Payu();
        return instance;
    }
}
