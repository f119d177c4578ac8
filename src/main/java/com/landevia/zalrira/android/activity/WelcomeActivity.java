/*
 * Splash screen that opens WelcomePage with a fade after 2 seconds and finishes itself. On a
 * launch where the stored "new_update" is 0, it first migrates preferences once: language 3
 * becomes 1, login is cleared, the subcategory table is emptied and "new_update" is set to 2. When
 * online, a launch from a notification is recorded as a tracking event; when offline, a
 * no-internet toast is shown. Both back paths cancel the pending runnable so WelcomePage never
 * opens after the user has left.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.caapplication;
import com.custom.view.MyToast;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.zalrira.android.internet.WaitForInternetCallback;
import com.zalrira.android.util.LoadAds;
import com.landevia.constants.ReadUrls;

public class WelcomeActivity extends Activity
{
	/**
	 * Milliseconds the splash stays up before mRunnable moves on.
	 */
	private final int SPLASH_TIME_OUT = 2000;
	private Runnable mRunnable;
	private Handler mHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.welcome_screen);
	    LoadAds.firstentryAdBoolFlag = true;
      
	    SharedPreferences customSharedPreference = getSharedPreferences( "myCustomSharedPrefs",Context.MODE_PRIVATE);
	    // The default is 1, so a missing key skips the migration. Writing 2 below keeps the
	    // migration from running again.
	    int is_updated = customSharedPreference.getInt("new_update", 1);
	    if(is_updated == 0)
	    {
	    	SharedPreferences.Editor editor_first = customSharedPreference.edit();
	    	int language = customSharedPreference.getInt("language",1);
			// Only language 3 is reset to 1, and other languages are kept.
			if (language == 3) 
			{
				language = 1;
		    	editor_first.putInt("language",language);
			}
			editor_first.putBoolean("login_status", false);
			System.out.print("prefrences updated");
			editor_first.putInt("new_update", 2);
			// An emptied table makes the next SubCategoryDialog fetch from the network instead of
			// the database.
			caapplication.db_subcategory.deleteRow();
		   // commit writes synchronously, so the new values are stored before the splash timer
		   // fires.
		   editor_first.commit();
	    }
		
		//SplashScreen
		mRunnable = new Runnable() 
		{
			@Override
			public void run() 
			{
				startActivity(new Intent(WelcomeActivity.this,WelcomePage.class));
				// finish drops the splash from the back stack, and the fade applies because
				// overridePendingTransition follows startActivity and finish.
				finish();						
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
		};

		// Posted before the connection check, so the splash advances after 2 seconds whether or
		// not the device is online.
		mHandler.postDelayed(mRunnable, SPLASH_TIME_OUT);
		
		try {
			if (new WaitForInternetCallback(WelcomeActivity.this).checkConnection()) 
			{
				boolean notify = getIntent().getBooleanExtra("coming_4m_notify", false);
				// The click is tracked only when the device is online and the intent carries
				// coming_4m_notify set to true.
				if(getIntent().getExtras() != null && notify){
					LoadAds.setNewEventTracking(this, new String[]{"Notify","Notify","Click","Click"});
				}
				}
			else
				MyToast.getToast(WelcomeActivity.this, ReadUrls.NO_INTERNET);
		} 
		catch (Exception e) {}

	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Removing the pending runnable stops WelcomePage from opening after the splash has been
		// closed.
		if(mHandler != null)
			mHandler.removeCallbacks(mRunnable);
		finish();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(mHandler != null)
			mHandler.removeCallbacks(mRunnable);
			finish();
		}
		return super.onKeyUp(keyCode, event);

	}

}
