/*
 * Runs the splash screen. It loads a banner ad, resets two interstitial flags and stores a fresh
 * random UUID in a shared preferences file. A background thread then routes to QuizActivity when
 * "login_status" is true, or to Signin otherwise, and finishes so that Back does not return here.
 * SignUpEmail writes "login_status" into the same preferences file after a successful sign-up.
 */
package com.weldazo.zalrira.josh.gkquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

import com.zalrira.android.util.LoadAds;
import com.landevia.zalrira.android.activity.R;
import com.login.Signin;

import java.util.UUID;

public class NewsWelcomeActivity extends Activity  {

	AnimationDrawable loadAnimation;
	SharedPreferences customSharedPreference;
	RelativeLayout ads;
	

	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.welcome_screen_gk);
		
		 ads = (RelativeLayout) findViewById(R.id.ads);
		LoadAds.getAdmobAds(this, ads, 50);
		
		customSharedPreference = getSharedPreferences(
				"myCustomSharedPrefs", Context.MODE_PRIVATE);
		// Both interstitial flags are set to true on every launch, and commit writes each one
		// synchronously before the routing thread starts.
		customSharedPreference.edit().putBoolean("interstitialAdCheck1", true).commit();
		customSharedPreference.edit().putBoolean("interstitialAdCheck2", true).commit();
		
		// A new UUID is generated on every launch and overwrites the stored "uuid", so it
		// identifies one app start rather than the install.
		UUID uuid = UUID.randomUUID();
        String randomUUIDString = uuid.toString();
        savePreferences(randomUUIDString);

		try {
			Thread welcomeThread = new Thread() {

				int wait = 100;

				public void run() {
					try {
						while (wait < 100) {
							sleep(100);
							wait += 100;
						}
					} catch (Exception e) {
						System.out.println("EXc=" + e);
					} finally {
						System.out
								.println("quiz_ca_mode : "
										+ NewsWelcomeActivity.this.customSharedPreference
												.getBoolean("quiz_ca_mode",
														false));

						System.out.println("offline : "
								+ NewsWelcomeActivity.this.customSharedPreference
										.getInt("offline", 0));

						if (NewsWelcomeActivity.this.customSharedPreference
								.getBoolean("login_status", false)) {
							Intent i = new Intent(NewsWelcomeActivity.this,
									QuizActivity.class);

							startActivity(i);
						} else {
							Intent i = new Intent(NewsWelcomeActivity.this,
									Signin.class);

							startActivity(i);
						}
						// finish sits in the finally block, so the routing and finish happen even
						// when the wait throws.
						finish();
					}
				}
			};
			welcomeThread.start();
		} catch (SecurityException e) {

		} catch (Exception e) {

		}
	}

	public void onDestroy() {
		super.onDestroy();
		// Releases the banner that onCreate set up.
		LoadAds.destroyAdView(ads);
	}
	
	private void savePreferences(String uuid) {

		SharedPreferences.Editor editor = customSharedPreference.edit();
		editor.putString("uuid", uuid);
		editor.commit();

	}

}
