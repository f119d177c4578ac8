// Stand-in for PayU's sample payment UI (com.payu.payuui.Activity.PayUBaseActivity): finishes at once with RESULT_CANCELED.
package com.payu.payuui.Activity;

import android.app.Activity;
import android.os.Bundle;

public class PayUBaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
