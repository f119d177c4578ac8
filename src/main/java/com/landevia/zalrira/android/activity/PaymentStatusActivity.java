/*
 * Shows the outcome of a payment using the intent extras "amount", "transaction_id",
 * "availability" and "status". A status of "success", in any case, shows the order details and
 * hides the retry button. "fail" hides the details, shows retry and swaps the status image. Any
 * other status leaves the layout as it is. Retry starts a new Payment flow, and back sets a static
 * refresh flag before it returns to MainActivity.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.payu.Payment;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

public class PaymentStatusActivity extends AppCompatActivity {
    String status, transactionId, amount, availability;
    TextView statusTxt, msgTxt, retryBtn, transactionIdTxt, amountTxt, vailiblityTxt;
    ImageView statusImageView;
    LinearLayout orderDetailsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Each extra is null when the intent lacks it; status is compared right after initViews,
        // so callers must always supply it.
        if (getIntent() != null) {
            amount = getIntent().getStringExtra("amount");
            transactionId = getIntent().getStringExtra("transaction_id");
            availability = getIntent().getStringExtra("availability");
            status = getIntent().getStringExtra("status");
        }

        ImageView headerBack = toolbar.findViewById(R.id.headerback);
        TextView headerText = toolbar.findViewById(R.id.headerText);
        headerText.setText(getResources().getString(R.string.paymet_status));
        headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must run before the status branch, because it assigns every view that the branch
        // changes.
        initViews();
        if (status.equalsIgnoreCase("success")) {
            Helper.sendScreenNameToGAWithContentType(PaymentStatusActivity.this,"Success Transaction","");
            orderDetailsLayout.setVisibility(View.VISIBLE);
            retryBtn.setVisibility(View.GONE);
            statusTxt.setText(getResources().getString(R.string.success_status));
            msgTxt.setText(getResources().getString(R.string.success_status_msg));
            transactionIdTxt.setText("Transaction ID - " + transactionId);
            // The amount is shown exactly as the caller sent it, with no formatting or currency
            // conversion.
            amountTxt.setText("Amount - Deducted - Rs. " + amount);
            vailiblityTxt.setText("Availability \u2013 3 months");

        } else if (status.equalsIgnoreCase("fail")) {
            Helper.sendScreenNameToGAWithContentType(PaymentStatusActivity.this,"Payment Failed ","");
            orderDetailsLayout.setVisibility(View.GONE);
            retryBtn.setVisibility(View.VISIBLE);
            statusTxt.setText(getResources().getString(R.string.fail_status));
            msgTxt.setText(getResources().getString(R.string.fail_status_msg));
            statusImageView.setImageResource(R.mipmap.unsuccessful_payment);

        }

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry starts a new Payment with this activity as its context and leaves this
                // screen open underneath.
                new Payment().init(PaymentStatusActivity.this);

            }
        });

    }

    public void initViews() {
        statusTxt = (TextView) findViewById(R.id.statusTxt);
        msgTxt = (TextView) findViewById(R.id.msgTxt);
        retryBtn = (TextView) findViewById(R.id.retryPayment);
        transactionIdTxt = (TextView) findViewById(R.id.transactionIdText);
        amountTxt = (TextView) findViewById(R.id.amountText);
        vailiblityTxt = (TextView) findViewById(R.id.availblityText);
        statusImageView = (ImageView) findViewById(R.id.statusImageView);
        orderDetailsLayout = (LinearLayout) findViewById(R.id.orderDetailsLayout);
    }

    @Override
    public void onBackPressed() {
        // The static flag is set before navigation so that it is already true when MainActivity
        // receives the intent.
        Constants.REFRESH_HOME = true;
        Intent intent = new Intent(PaymentStatusActivity.this, MainActivity.class);
        // setFlags replaces all flags and addFlags then adds one more, so the result is CLEAR_TOP
        // plus NEW_TASK; unlike the other screens it does not clear the whole task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
