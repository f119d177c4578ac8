/*
 * Shows the quiz instructions screen: it fills the instruction text, shows a title taken from the
 * launching intent, hides the total counter and records a screen view. The test ID, start value
 * and title are read from the intent into fields. Tapping the text area passes them on to the quiz
 * screen, along with the "stage" extra, and closes this screen. The back control only closes it.
 * Each resume and pause reports the screen entering or leaving the foreground to comScore.
 */
package com.pay.quiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.zalrira.android.util.LoadAds;
import com.landevia.zalrira.android.activity.R;

public class Instruction extends Activity{
	
	private TextView tvTotal;
	private TextView tvTitle;
	private TextView tvInstruction;
	String testID = "";
	int start = 0;
	
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean feature = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); //Must call before setting content view
		RelativeLayout APP_MAIN = (RelativeLayout) findViewById(R.id.rl_parent);
		if(feature){
			// The custom title layout is applied only if the feature request succeeded, because
			// setFeatureInt needs that feature to be enabled.
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.inflate_actionbar);
		}
		setContentView(R.layout.instruction_tc);
		initialization();
	}
	
	private void initialization(){
		this.tvInstruction= (TextView)findViewById(R.id.tvInstruction);
		this.tvInstruction.setText(getResources().getString(R.string.instructions));
		this.tvTotal = (TextView)findViewById(R.id.tvTotal);
		this.tvTitle = (TextView)findViewById(R.id.tvTitle);
		// This assumes the intent carries extras, since getExtras() is dereferenced directly.
		this.tvTitle.setText(getIntent().getExtras().getString("title"));
		this.tvTotal.setVisibility(View.GONE);
		
		Intent mIntent = getIntent();
		this.testID = mIntent.getStringExtra("testID");
		this.start = mIntent.getIntExtra("start",0);
		this.title = mIntent.getStringExtra("title");
		LoadAds.setScreenTracking(this,"Instruction");

		findViewById(R.id.layoutTv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stage is read from the intent when the tap happens and defaults to 1 when it
				// is absent.
				int num = getIntent().getIntExtra("stage",1);
				Intent mIntent = new Intent(Instruction.this,Quizzes.class);
				mIntent.putExtra("testID",testID);
				mIntent.putExtra("start",start);
				mIntent.putExtra("title",title); 
				mIntent.putExtra("stage",num);
				startActivity(mIntent);
				// Finishing here keeps the instructions off the back stack, so Back from the quiz
				// does not return to them.
				finish();
			}
		});
		
		findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		comScore.onEnterForeground();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		comScore.onExitForeground();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	
	

}
