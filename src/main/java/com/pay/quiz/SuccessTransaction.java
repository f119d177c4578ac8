/*
 * Confirms a completed purchase of the TestItem passed in the "TEST" extra: it shows the item
 * title and the amount charged and sends a tracking event with them. The amount is the sale price,
 * or the regular price when the sale price is 0. The question-bank button and the back key both
 * leave for another screen with "load" set to "Yes" and close this one.
 */
package com.pay.quiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.dto.TestItem;
import com.zalrira.android.util.LoadAds;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.WelcomePage;

public class SuccessTransaction extends Activity {
      Button btndownload;
      TextView btntop;
       TextView tv1;
       TextView tv2;
       TextView tv3;
       TextView tv4;
       TextView tv5;
		ImageView img_successful;
	    @Override
		    protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        // The no-title and fullscreen flags are applied before setContentView, which
		        // requires them first.
		        requestWindowFeature(Window.FEATURE_NO_TITLE);
		        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);    
		        setContentView(R.layout.success_payment);
		        btntop=(TextView)findViewById(R.id.toptv);
			    img_successful=(ImageView) findViewById(R.id.img_successful);
		        tv1=(TextView) findViewById(R.id.tv_paymentsuccesful);
		        tv2=(TextView) findViewById(R.id.paymentthanks);
		        tv3=(TextView) findViewById(R.id.paymentorderdetail);
		        tv4=(TextView) findViewById(R.id.paymentcgl);
		        tv5=(TextView) findViewById(R.id.paymenttotalamount);
		        btndownload=(Button) findViewById(R.id.retrypayment);
		        // The extra is required; without it mTestItem is null and the getTitle call
		        // throws.
		        TestItem mTestItem = (TestItem) getIntent().getSerializableExtra("TEST");
				tv4.setText(mTestItem.getTitle());
				// Both prices are parsed as integers, so non-numeric text throws
				// NumberFormatException. For example, sale "0" with price "499" shows "Total
				// Amount: 499".
				int price = Integer.parseInt(mTestItem.getSprice());
				if(price==0)
				 price = Integer.parseInt(mTestItem.getPrice());
				tv5.setText("Total Amount: "+price);
				LoadAds.setEventTracking(SuccessTransaction.this, new String[] { "SuccessTransaction ", mTestItem.getTitle(),
                "Buy Now", "Price is : "+price });
	    }
	    public void QuestionBankPage( View v){
	    // Opens QuestionBank with load "Yes" and finishes this screen, so back from there does not
	    // return here.
	    Intent mIntent= new Intent(SuccessTransaction.this, QuestionBank.class);
		mIntent.putExtra("load", "Yes");
		startActivity(mIntent);
		finish();
	    }
	        @Override
			public void onBackPressed() {
	        	 // Back goes to WelcomePage with load "Yes" instead of the previous screen, and
	        	 // this activity is finished.
	        	 Intent intent=new Intent(SuccessTransaction.this, WelcomePage.class);
	        	    intent.putExtra("load", "Yes");
					startActivity(intent);
					finish();
					super.onBackPressed();
		    }
		    
		    @Override
			public void onResume() {
		    	super.onResume();
		    	comScore.onEnterForeground();
		    }
		    
		    @Override
			public void onPause() {
		    	super.onPause();
		    	comScore.onExitForeground();
		    }
}
