/*
 * Shows the failed-payment screen. onCreate inflates its layout, looks up its header, image,
 * message texts and retry button, and keeps the test item from the "TEST" intent extra. detailPage
 * closes the screen and returns to the previous one.
 */
package com.payu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dto.TestItem;
import com.landevia.zalrira.android.activity.R;

public class ErrorTransaction extends Activity{

    TextView btntop;
    ImageView img_unsuccessful;
    TextView tv1,tv2,tv3;
    Button btnretry;
    private TestItem mTestItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fail_payment);

        btntop=(TextView)findViewById(R.id.toptv);

        img_unsuccessful=(ImageView)findViewById(R.id.img_unsuccessful);
        tv1=(TextView)findViewById(R.id.tv_sorry);
        tv2=(TextView)findViewById(R.id.tv_transactionfailed);
        tv3=(TextView)findViewById(R.id.tv_erroemsg);
        btnretry=(Button)findViewById(R.id.retrypayment);


        mTestItem=new TestItem();
        // The extra replaces the item built just above, so mTestItem is null when the starting
        // intent carries no "TEST" extra.
        mTestItem = (TestItem) getIntent().getSerializableExtra("TEST");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Ignores the clicked view; finishing pops this activity off the back stack.
     */
    public void detailPage(View v) {

        finish();
    }
}
