/*
 * Shows a grid of general-knowledge quiz categories in English or Hindi, chosen by the "language"
 * value in the shared preferences, and turns taps into screen changes. onCreate picks the layout
 * and the matching init method. That method binds every category image and footer icon to this
 * activity as its click listener, and onClick then compares the tapped view against those fields.
 * Category taps open GKWebviewActivity with a "url" extra picked by category and language, while
 * footer taps go to other screens or show the quiz dialog. Screen and event tracking are sent on
 * create, and comScore foreground state follows onResume and onPause.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.zalrira.android.util.LoadAds;
import com.landevia.constants.ReadUrls;
import com.weldazo.zalrira.josh.gkquiz.GKWebviewActivity;
import com.weldazo.zalrira.josh.gkquiz.Settings;

public class GK_Category extends FragmentActivity implements View.OnClickListener {

	/**
	 * Language code read from preferences in onCreate: 1 selects the English layout and URLs, 2
	 * the Hindi ones, and onClick reads it again on every tap to pick the URL.
	 */
	private int language;

	RelativeLayout homelayout, adViewlayout;

	/**
	 * One fade from full to 80% opacity, shared by every category image and started on whichever
	 * one is tapped as touch feedback.
	 */
	private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

	/**
	 * Opened on "myCustomSharedPrefs"; onCreate reads "language" and "quizcategory" from it, and
	 * the quiz footer writes to it.
	 */
	SharedPreferences customSharedPreference;

	private ImageView josh_logo;

	/**
	 * Set by the init methods; the Hindi one leaves sports, environment and polity null, so their
	 * onClick branches can only match in English.
	 */
	private ImageView gk_cat_india, gk_cat_world, gk_cat_history,
			gk_cat_geography, gk_cat_science, gk_cat_art, gk_cat_event,
			gk_cat_famous, gk_cat_sports, gk_cat_miscel, gk_cat_environment,
			gk_cat_polity;

	private ImageView footer_home, footer_current_affairs, footer_quiz,
			footer_bookmark, footer_settings;

	private Button footer_home_btn, footer_current_affairs_btn,
			footer_bookmark_btn, footer_settings_btn;

	boolean isRegistered;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every exception in setup is caught and logged, so a failure partway leaves the later
		// steps undone but is reported.
		try{
		// A window feature must be requested before any content view is set, which is why this
		// call comes first.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
				Activity.MODE_PRIVATE);
		// Default 1 means a user who never stored a language gets the English layout.
		language = customSharedPreference.getInt("language", 1);

		homelayout = (RelativeLayout) findViewById(R.id.homelayout);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		// A stored quizcategory of 1 switches the title text to "G.K."; any other value leaves the
		// title as it is.
		if (customSharedPreference.getInt("quizcategory", 0) == 1) {
			TextView tv = (TextView) findViewById(R.id.title);
			tv.setText("G.K.");
		}

		// Only 1 and 2 have a layout; any other language value sets no content view and binds no
		// widgets, so no category or footer tap reaches onClick.
		if (language == 1) {
			setContentView(R.layout.gk_category_eng);
			initWidget();

		} else if (language == 2) {
			setContentView(R.layout.gk_category_hindi);
			initWidgetHindi();
		}
		
		LoadAds.setEventTracking(GK_Category.this, new String[] { "",
				"GK Category Page", "GK Category Page", "GK Category Page" });
		// Reads the same key and default as the language field, so any value other than 1 is
		// tracked with the Hindi suffix, including values that have no layout.
		if (customSharedPreference.getInt("language", 1) == 1) {
			LoadAds.setScreenTracking(GK_Category.this, "GK Category Page"
					+ this.getResources().getString(R.string.eng));
		} else {
			LoadAds.setScreenTracking(GK_Category.this, "GK Category Page"
					+ this.getResources().getString(R.string.hindi));
		}
		}
		catch (Exception e) {
			Log.e("GK_Category", "Failed to set up GK category screen", e);
		}
	}

//init widgets for hindi language
	private void initWidgetHindi() {
		// Binds the Hindi layout's views: nine categories, without sports, environment and polity,
		// followed by the same five footer icons as initWidget.
		josh_logo = (ImageView) findViewById(R.id.josh_logo);
		josh_logo.setOnClickListener(this);

		gk_cat_india = (ImageView) findViewById(R.id.gk_cat_india);
		gk_cat_india.setOnClickListener(this);

		gk_cat_world = (ImageView) findViewById(R.id.gk_cat_world);
		gk_cat_world.setOnClickListener(this);

		gk_cat_history = (ImageView) findViewById(R.id.gk_cat_history);
		gk_cat_history.setOnClickListener(this);

		gk_cat_geography = (ImageView) findViewById(R.id.gk_cat_geography);
		gk_cat_geography.setOnClickListener(this);

		gk_cat_science = (ImageView) findViewById(R.id.gk_cat_science);
		gk_cat_science.setOnClickListener(this);

		gk_cat_art = (ImageView) findViewById(R.id.gk_cat_art);
		gk_cat_art.setOnClickListener(this);

		gk_cat_event = (ImageView) findViewById(R.id.gk_cat_event);
		gk_cat_event.setOnClickListener(this);

		gk_cat_famous = (ImageView) findViewById(R.id.gk_cat_famous);
		gk_cat_famous.setOnClickListener(this);

		gk_cat_miscel = (ImageView) findViewById(R.id.gk_cat_miscellaneous);
		gk_cat_miscel.setOnClickListener(this);

		// footer initialization

		footer_home = (ImageView) findViewById(R.id.footer_home);
		footer_home.setOnClickListener(this);

		footer_current_affairs = (ImageView) findViewById(R.id.footer_current_affairs);
		footer_current_affairs.setOnClickListener(this);

		footer_quiz = (ImageView) findViewById(R.id.footer_quiz);
		footer_quiz.setOnClickListener(this);

		footer_bookmark = (ImageView) findViewById(R.id.footer_bookmark);
		footer_bookmark.setOnClickListener(this);

		footer_settings = (ImageView) findViewById(R.id.footer_settings);
		footer_settings.setOnClickListener(this);

	}

	// all the ImageView & widgets
	void initWidget() {
		// Binds all twelve category images and five footer icons from the English layout to this
		// activity's onClick; each id must exist in the layout, or the setOnClickListener call on
		// the null result throws.
		josh_logo = (ImageView) findViewById(R.id.josh_logo);
		josh_logo.setOnClickListener(this);

		gk_cat_india = (ImageView) findViewById(R.id.gk_cat_india);
		gk_cat_india.setOnClickListener(this);

		gk_cat_world = (ImageView) findViewById(R.id.gk_cat_world);
		gk_cat_world.setOnClickListener(this);

		gk_cat_history = (ImageView) findViewById(R.id.gk_cat_history);
		gk_cat_history.setOnClickListener(this);

		gk_cat_geography = (ImageView) findViewById(R.id.gk_cat_geography);
		gk_cat_geography.setOnClickListener(this);

		gk_cat_science = (ImageView) findViewById(R.id.gk_cat_science);
		gk_cat_science.setOnClickListener(this);

		gk_cat_art = (ImageView) findViewById(R.id.gk_cat_art);
		gk_cat_art.setOnClickListener(this);

		gk_cat_event = (ImageView) findViewById(R.id.gk_cat_event);
		gk_cat_event.setOnClickListener(this);

		gk_cat_famous = (ImageView) findViewById(R.id.gk_cat_famous);
		gk_cat_famous.setOnClickListener(this);

		gk_cat_sports = (ImageView) findViewById(R.id.gk_cat_sports);
		gk_cat_sports.setOnClickListener(this);

		gk_cat_miscel = (ImageView) findViewById(R.id.gk_cat_miscellaneous);
		gk_cat_miscel.setOnClickListener(this);

		gk_cat_environment = (ImageView) findViewById(R.id.gk_cat_environment);
		gk_cat_environment.setOnClickListener(this);

		gk_cat_polity = (ImageView) findViewById(R.id.gk_cat_polity);
		gk_cat_polity.setOnClickListener(this);

		// footer initialization

		footer_home = (ImageView) findViewById(R.id.footer_home);
		footer_home.setOnClickListener(this);

		footer_current_affairs = (ImageView) findViewById(R.id.footer_current_affairs);
		footer_current_affairs.setOnClickListener(this);

		footer_quiz = (ImageView) findViewById(R.id.footer_quiz);
		footer_quiz.setOnClickListener(this);

		footer_bookmark = (ImageView) findViewById(R.id.footer_bookmark);
		footer_bookmark.setOnClickListener(this);

		footer_settings = (ImageView) findViewById(R.id.footer_settings);
		footer_settings.setOnClickListener(this);
	}

	/**
	 * Dispatches by identity, and the first field equal to the tapped view wins, so if two
	 * branches name the same view only the earlier one runs. For example, language 2 and the
	 * history image give an intent for GKWebviewActivity carrying GKCOMPONENT_HISTORY_URL_HND.
	 */
	@Override
	public void onClick(View v) {
		if (v == gk_cat_india) {
			v.startAnimation(buttonClick);
			Intent ii = new Intent(GK_Category.this, GKWebviewActivity.class);
			// With a language other than 1 or 2 the default branch adds no "url" extra, and the
			// activity is still started.
			switch (language) {
			case 1:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_INDIA_URL_ENG);
				break;
			case 2:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_INDIA_URL_HND);
				break;
			default:
				break;
			}

			startActivity(ii);
		}

		else if (v == gk_cat_history) {
			v.startAnimation(buttonClick);
			Intent ii = new Intent(GK_Category.this, GKWebviewActivity.class);

			switch (language) {
			case 1:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_HISTORY_URL_ENG);
				break;
			case 2:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_HISTORY_URL_HND);
				break;
			default:
				break;
			}
			startActivity(ii);

		}

		else if (v == gk_cat_world) {
			v.startAnimation(buttonClick);
			Intent ii = new Intent(GK_Category.this, GKWebviewActivity.class);

			switch (language) {
			case 1:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_WORLD_URL_ENG);
				break;
			case 2:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_WORLD_URL_HND);
				break;
			default:
				break;
			}
			startActivity(ii);

		}

		else if (v == gk_cat_geography) {
			v.startAnimation(buttonClick);
			Intent ii = new Intent(GK_Category.this, GKWebviewActivity.class);

			switch (language) {
			case 1:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_GEO_URL_ENG);
				break;
			case 2:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_GEO_URL_HND);
				break;
			default:
				break;
			}
			startActivity(ii);

		}

		else if (v == gk_cat_science) {
			v.startAnimation(buttonClick);
			Intent ii = new Intent(GK_Category.this, GKWebviewActivity.class);

			switch (language) {
			case 1:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_SCIENCE_URL_ENG);
				break;
			case 2:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_SCIENCE_URL_HND);
				break;
			default:
				break;
			}
			startActivity(ii);
		}

		else if (v == gk_cat_art) {
			v.startAnimation(buttonClick);
			Intent ii = new Intent(GK_Category.this, GKWebviewActivity.class);

			switch (language) {
			case 1:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_ART_URL_ENG);
				break;
			case 2:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_ART_URL_HND);
				break;
			default:
				break;
			}
			startActivity(ii);
		}

		else if (v == gk_cat_event) {
			v.startAnimation(buttonClick);
			Intent ii = new Intent(GK_Category.this, GKWebviewActivity.class);

			switch (language) {
			case 1:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_EVENTS_URL_ENG);
				break;
			case 2:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_EVENTS_URL_HND);
				break;
			default:
				break;
			}
			startActivity(ii);
		}

		else if (v == gk_cat_famous) {
			v.startAnimation(buttonClick);
			Intent ii = new Intent(GK_Category.this, GKWebviewActivity.class);

			switch (language) {
			case 1:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_FAMOUS_URL_ENG);
				break;
			case 2:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_FAMOUS_URL_HND);
				break;
			default:
				break;
			}
			startActivity(ii);
		}

		else if (v == gk_cat_miscel) {
			v.startAnimation(buttonClick);
			v.requestFocus();
			Intent ii = new Intent(GK_Category.this, GKWebviewActivity.class);

			switch (language) {
			case 1:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_MISCEL_URL_ENG);
				break;
			case 2:
				ii.putExtra("url", ReadUrls.GKCOMPONENT_MISCEL_URL_HND);
				break;
			default:
				break;
			}
			startActivity(ii);

		}

		else if (v == gk_cat_sports) {
			// Sports, environment and polity always send the English URL, since only the English
			// layout has these images.
			v.startAnimation(buttonClick);
			Intent ii = new Intent(GK_Category.this, GKWebviewActivity.class);
			ii.putExtra("url", ReadUrls.GKCOMPONENT_SPORTS_URL_ENG);
			startActivity(ii);
		}

		else if (v == gk_cat_environment) {
			v.startAnimation(buttonClick);
			Intent ii = new Intent(GK_Category.this, GKWebviewActivity.class);
			ii.putExtra("url", ReadUrls.GKCOMPONENT_ENVIRONMENT_URL_ENG);
			startActivity(ii);
		}

		else if (v == gk_cat_polity) {
			v.startAnimation(buttonClick);
			Intent ii = new Intent(GK_Category.this, GKWebviewActivity.class);
			ii.putExtra("url", ReadUrls.GKCOMPONENT_POLITY_URL_ENG);
			startActivity(ii);
		}

		// footer action

		else if (v == footer_current_affairs || v == footer_current_affairs_btn) {
			Intent ii = new Intent(GK_Category.this, MainActivity.class);
			// CLEAR_TOP finishes the activities above an existing MainActivity rather than
			// stacking another copy.
			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);
		}

		else if (v == footer_home || v == footer_home_btn) {
			// CLEAR_TOP here too, so an existing WelcomePage is brought back instead of a new one
			// being added above this screen.
			Intent ii = new Intent(GK_Category.this, WelcomePage.class);
			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);
		}

		else if (v == footer_quiz || v == footer_home_btn) {

			// Resets the quiz category and the current-affairs mode before the dialog opens;
			// commit writes synchronously, so both values are stored by the time show is called.
			SharedPreferences.Editor editor = customSharedPreference.edit();
			editor.putInt("quizcategory", 0);
			editor.putBoolean("quiz_ca_mode", false);
			editor.commit();

			ShowQuizDialog quizDialog = ShowQuizDialog.getInstance(this);
			quizDialog.show(getSupportFragmentManager(), "showQuizDialog");

		}

		else if (v == footer_bookmark || v == footer_bookmark_btn) {
			// Bookmark and settings open without flags, so they stack on top of this activity and
			// back returns here.
			Intent ii = new Intent(GK_Category.this, BookMark.class);
			startActivity(ii);
		}

		else if (v == footer_settings || v == footer_settings_btn) {
			Intent ii = new Intent(GK_Category.this, Settings.class);
			startActivity(ii);
		}

		else if (v == josh_logo) {
			// The logo acts as a second home button, with the same target and flag as footer_home.
			Intent ii = new Intent(GK_Category.this, WelcomePage.class);
			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);
		}

	}
	


	@Override
	public void onStart() {
		super.onStart();
	}
	/**
	 * Clears both static trackers in LoadAds when the first one is set; being static, they read as
	 * null afterwards for every other user of LoadAds as well.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (LoadAds.tracker1 != null) {
			LoadAds.tracker1 = null;
			LoadAds.tracker2 = null;
		}
	}

	/**
	 * The empty body puts nothing into outState, so a recreated instance gets no saved state from
	 * this activity.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	
	/**
	 * Paired with onPause, so comScore is told each time this screen enters and leaves the
	 * foreground.
	 */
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
