/*
 * Runs the app's home screen. onCreate reads the stored language and per-section choices from the
 * "myCustomSharedPrefs" preferences, starts a background fetch of sub-categories and ad status
 * when the sub-category table is empty or due for a refresh, picks the English or Hindi layout,
 * and records whether the session runs online or offline. Taps on the home tiles and footer go
 * through onClick, which opens other screens, web pages, the quiz dialog or another installed app,
 * with a one-time choice dialog for five sections. The back key shows a rating prompt at most once
 * per 24 hours until the user rates, and otherwise needs two presses to leave. A device-check,
 * sync and data-reset flow chains GetTask requests with the ExitFromQuiz dialog, and several of
 * its paths restart this screen.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.caapplication;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.custom.view.MyToast;
import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.zalrira.android.internet.GetTask;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.dto.ItemModel;
import com.landevia.zalrira.android.activity.data.model.Login;
import com.zalrira.android.parser.JsonParser1;
import com.zalrira.android.parser.SavedParser;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.LoadImage;
import com.zalrira.android.util.URLResponse;
import com.zalrira.fragment.ExitFromQuiz;
import com.landevia.constants.ReadUrls;
import com.landevia.gcm.RegistrationIntentService;
import com.landevia.zalrira.android.activity.Rateit.rateListener;
import com.landevia.ssc.db.DBAdapterMenu;
import com.landevia.ssc.db.DBSubCategory;
import com.landevia.ssc.db.LoginDBHelper;
import com.landevia.ssc.db.QuesDBHandler;
import com.landevia.ssc.db.SavedTestDBHandler;
import com.weldazo.zalrira.josh.gkquiz.Settings;
import com.weldazo.zalrira.josh.gkquiz.WebviewActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every home tile and as the rating dialog's listener through
 * onFinishRateDialog; the language spinner gets an anonymous listener instead.
 */
public class WelcomePage extends FragmentActivity implements OnClickListener,
		OnItemSelectedListener, rateListener {
	private ImageView left;
	private ImageView right;
	private Button latest_ontop;
	private ImageView latest;
	private Spinner language_choice_spnr;
	private List<ItemModel> itemModelList1 = null;
	private Button quiz;
	private ImageView sort_by_exam_type;
	private ImageView monthly;
	private ImageView buy_study_materials;
	private ImageView study_guides;

	private ImageView banking;
	private ImageView ias_pcs;
	private ImageView ssc;
	private ImageView sarkari_naukri;
	private ImageView mba;
	private ImageView g_k;
	private ImageView footer_settings;
	private ImageView footer_quiz;
	private ImageView footer_bookmark;
	/**
	 * 1 selects the English layout and 2 the Hindi one. It is read once in onCreate from the
	 * "language" preference, with 1 as the default, and onClick uses it to pick language-specific
	 * pages.
	 */
	private int language;
	private Button other_apps;
	/**
	 * Stays 0 until the first back press reaches showAlert1, then becomes 1. Nothing in this class
	 * sets it back, so from then on any back press that reaches showAlert1 finishes the activity.
	 */
	int exitflag = 0;
	private LoadImage imageLoader;
	private ProgressDialog progressDialog;
	private ImageView videos;
	private GetNewsTask objGetNewsTask;
	private ImageView[] btns;
	/**
	 * mPublisherInterstitialAd is the ad checked on exit in showAlert1 and onDestroy.
	 * mInterstitialAd0 is built by newInterstitialAd and shown as soon as it loads.
	 */
	private PublisherInterstitialAd mPublisherInterstitialAd, mInterstitialAd0;
	private ImageView imgvw_search;
	private ImageView footer_current_affairs;
	/**
	 * uuid and session_check are compared in onCreate. When they match, this launch belongs to a
	 * session already recorded, and the stored offline flag is reused instead of being reset.
	 */
	String uuid;
	/**
	 * Mirrors the "rateApp" preference: "no" keeps the rating prompt eligible in onKeyUp, and
	 * onFinishRateDialog writes "yes" to stop it.
	 */
	private String rateitValue = "no";
	private DBAdapterMenu dbase;
	private DBSubCategory dbSubCat;

	/**
	 * Every preference this screen reads or writes goes through this handle. Writes use commit, so
	 * they reach storage before the startActivity calls that often follow them.
	 */
	private SharedPreferences customSharedPreference;
	/**
	 * Stays false until the spinner's first selection callback. Only callbacks after that one
	 * change the language, so building the screen does not trigger a restart.
	 */
	private boolean spinnerEntryFlag = false;

	private Button gk_category_btn;
	private Button gk_quiz;
	private Button gk_list;
	private int noOfBtns;
	/**
	 * Each str_gotoapp_* field holds the section's own key, for example "gotoappbanking", when the
	 * user chose the app, and null when they chose the web page or have not chosen yet. onClick
	 * compares the field against that key.
	 */
	private String str_gotoapp_banking = null;
	private String str_gotoapp_ssc = null;
	private String str_gotoapp_mba = null;
	private String str_gotoapp_naukri = null;
	private String str_gotoapp_gk = null;
	/**
	 * Fades the tapped GK button from full opacity to 0.8 as click feedback.
	 */
	private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

	private TextView other_jagranjosh;
	/**
	 * Each bool_firsttime_flag_* field turns true once that section's choice dialog has been
	 * answered. While it is false, a tap on the section opens showDialogueOnlyFirstTime instead of
	 * any page.
	 */
	private boolean bool_firsttime_flag_banking;
	private boolean bool_firsttime_flag_ssc;
	private boolean bool_firsttime_flag_mba;
	private boolean bool_firsttime_flag_naukri;
	private boolean bool_firsttime_flag_gk;
	String session_check;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, which comes further down. Its result decides whether the
		// custom title bar and its spinner layout are made visible.
		boolean customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
				Context.MODE_PRIVATE);
		language = customSharedPreference.getInt("language", 1);
		bool_firsttime_flag_banking = customSharedPreference.getBoolean("firsttimebanking", false);
		bool_firsttime_flag_ssc = customSharedPreference.getBoolean("firsttimessc", false);
		bool_firsttime_flag_mba = customSharedPreference.getBoolean("firsttimemba", false);
		bool_firsttime_flag_naukri = customSharedPreference.getBoolean("firsttimenaukri", false);
		bool_firsttime_flag_gk = customSharedPreference.getBoolean("firsttimegk", false);
		// These stay null unless an earlier app choice in showDialogueOnlyFirstTime stored the
		// key.
		str_gotoapp_banking = customSharedPreference.getString("gotoappbanking", null);
		str_gotoapp_ssc = customSharedPreference.getString("gotoappssc", null);
		str_gotoapp_mba = customSharedPreference.getString("gotoappmba", null);
		str_gotoapp_naukri = customSharedPreference.getString("gotoappnaukri", null);
		str_gotoapp_gk = customSharedPreference.getString("gotoappgk", null);
		
		// These two flags are not read in this class; each creation of the home screen writes them
		// back to false.
		customSharedPreference.edit().putBoolean("interstitialAdCheck1", false).commit();
		customSharedPreference.edit().putBoolean("interstitialAdCheck2", false).commit();
		
		

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.welcomelayout);

		if (customTitleSupported) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.titlebar);

			((Spinner) findViewById(R.id.language_choice_spnr)).setVisibility(Spinner.VISIBLE);
			((ImageView) findViewById(R.id.search_title)).setVisibility(View.VISIBLE);

			RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.spinner_layout);
			relativeLayout.setVisibility(View.VISIBLE);
		}

		/*
		 * Initializing the PublisherInterstitialAd shown on exit
		 */
		try {
			// Errors while building the exit ad are swallowed. showAlert1 and onDestroy check the
			// field for null and for a loaded ad before showing it.
			mPublisherInterstitialAd = new PublisherInterstitialAd(
					WelcomePage.this);
			mPublisherInterstitialAd
					.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		} catch (Exception e) {
		}

		// Both database handles are static fields of the application class, so the rows this
		// screen deletes or fetches are the same ones the rest of the app reads.
		dbase = caapplication.db_menu;
		dbSubCat = caapplication.db_subcategory;
		// An empty sub-category table always triggers a fetch. A filled table is refetched only
		// after checkFor24Hours and with a connection, and its rows are deleted before the new
		// fetch starts.
		if (dbSubCat.getCount() > 0) {

			if (dbSubCat.checkFor24Hours()) {

				// A failed connectivity check counts as offline, so the existing rows are kept and
				// no fetch starts.
				boolean connected = false;
				try {
					connected = new WaitForInternetCallback(this).checkConnection();
				} catch (Exception e) {
				}
				if (connected) {
					dbSubCat.deleteRow();
					objGetNewsTask = new GetNewsTask();
					// THREAD_POOL_EXECUTOR lets this fetch run alongside the GetTask requests in
					// this class, which use the serial executor.
					objGetNewsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}

		} else {
			objGetNewsTask = new GetNewsTask();
			objGetNewsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}

		// Only the values 1 and 2 load a layout and bind the widgets. The spinner code below
		// relies on one of these calls having found language_choice_spnr.
		if (language == 1) {
			setContentView(R.layout.welcome_page_new);
			inIsWidget();
		} else if (language == 2) {
			setContentView(R.layout.welcome_page_hindi_new);
			initWidgetHindi();
		}

		/* setting home footer icon with icon image yellow color */
		((ImageView) findViewById(R.id.footer_home)).setImageResource(0);
		((ImageView) findViewById(R.id.footer_home))
				.setImageResource(R.drawable.footer_home_yellow);

		/*
		 * Spinner for the Language Selection
		 */

		imgvw_search = (ImageView) findViewById(R.id.search_title);
		imgvw_search.setVisibility(View.VISIBLE);
		imgvw_search.setOnClickListener(this);

		// Spinner position 0 stands for language 1 and position 1 for language 2, matching both
		// the listener's switch and the setSelection call below.
		final ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				getResources().getStringArray(R.array.lang_choices));
		adapter_state.setDropDownViewResource(R.layout.spinner_custom_layout);
		language_choice_spnr.setAdapter(adapter_state);
		language_choice_spnr
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Child 0 of the spinner is the view that shows the current choice. It is
						// recoloured white on every selection, including the first.
						TextView selectedText = (TextView) parent
								.getChildAt(0);
						selectedText.setTextColor(Color.WHITE);

						if (spinnerEntryFlag) {

							final Editor editor = customSharedPreference
									.edit();
							// The language is read only in onCreate, so the new value takes effect
							// through the WelcomePage started here with CLEAR_TOP, not in this
							// instance.
							Intent ii = new Intent(WelcomePage.this,
									WelcomePage.class);
							ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

							switch (position) {
							case 0:
								editor.putInt("language", 1);
								editor.commit();
								startActivity(ii);
								break;

							case 1:
								editor.putInt("language", 2);
								editor.commit();
								startActivity(ii);
								break;

							}

						} else {
							spinnerEntryFlag = true;
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		// The listener's first callback only sets spinnerEntryFlag, so opening the screen on the
		// stored position does not restart it. Example: with language 2, the spinner settles on
		// position 1, the flag turns true, and a later pick of position 0 writes language 1 and
		// restarts the screen.
		switch (language) {
		case 1:
			language_choice_spnr.setSelection(0);
			break;
		case 2:
			language_choice_spnr.setSelection(1);
			break;

		}
		uuid = customSharedPreference.getString("uuid", " ");
		session_check = customSharedPreference.getString("session","");
		try
		{
			// When offline, the flag is set to 1 on every launch, but the toast appears only once
			// per uuid because session is then set to that uuid.
			if (!new WaitForInternetCallback(this).checkConnection()) {
				Offline();
				if(!session_check.equals(uuid)) {
				Toast.makeText(this,
				      "You are playing in offline mode", Toast.LENGTH_LONG).show();
				Editor editor=customSharedPreference.edit();
				editor.putString("session", uuid);
				editor.commit();
				}
			
				
				
			} else {
				// When online, a new session resets the flag to 0. Within the same session the
				// earlier flag is kept, so a session that began offline stays marked offline after
				// the connection returns.
				if(!session_check.equals(uuid)) {
					Online();
					Editor editor=customSharedPreference.edit();
					editor.putString("session", uuid);
					editor.commit();
				} else {
					if(customSharedPreference.getInt("offline", 0) == 0) 
					Online();
					else 
					Offline();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		
		try {
			// Registration and home-page screen tracking both run only when the device is
			// connected and not yet registered. With no connection, or with a registration already
			// in place, neither runs.
			if (new WaitForInternetCallback(this).checkConnection()
					&& !CommonUtils.isDeviceGCMRegistered(this)) {
				// You Start the service
				startService(new Intent(this,
						RegistrationIntentService.class));

			    if (customSharedPreference.getInt("language", 1) == 1) {
					LoadAds.setScreenTracking(this, "Home Page"
							+ getResources().getString(R.string.eng));
				} else {
					LoadAds.setScreenTracking(this, "Home Page"
							+ getResources().getString(R.string.hindi));
				}
			}
		} catch (Exception e) {
		}
		
		ReadUrls.fillData(this);
		// firstentryAdBoolFlag is static in LoadAds and is cleared before loading. While it stays
		// false, neither this check nor the same one in GetNewsTask.onPostExecute loads another
		// entry ad. An empty DFP_0 skips the load and leaves the flag set for the later check.
		if (LoadAds.DFP_0.length() != 0 && LoadAds.firstentryAdBoolFlag) {
			LoadAds.firstentryAdBoolFlag = false;
			try {
				if (new WaitForInternetCallback(this).checkConnection()) {
					mInterstitialAd0 = newInterstitialAd();
				}
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Sends a GET to BASE_URL plus the given path. A "Fail" result closes this screen; any other
	 * body goes to SavedParser. Only an "OK" from the parser stores the current time in
	 * milliseconds under "HomeCategory"; a parser "Fail" or any other result is ignored.
	 */
	private void serverTask1(String URL) {
		new GetTask(this, false, ReadUrls.BASE_URL + URL, "GET", null,
				new URLResponse() {
					@Override
					public void onReceived(String result) {

						if (result.equals("Fail")) {
							WelcomePage.this.finish();
						} else {

							SavedParser.Parser(WelcomePage.this, result,
									new URLResponse() {
										@Override
										public void onReceived(String result) {
											if (result.equals("Fail")) {
											} else {
												if (result.equals("OK")) {
													CommonUtils
															.setLongPref(
																	WelcomePage.this,
																	"HomeCategory",
																	Calendar.getInstance()
																			.getTimeInMillis());
												}
											}
										}
									});
						}
					}
				}).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * Method for creating InterstitialAd
	 */

	private PublisherInterstitialAd newInterstitialAd() {
		// Each call builds a new ad and overwrites mInterstitialAd0, and the caller then assigns
		// the same object again.
		mInterstitialAd0 = new PublisherInterstitialAd(this);
		System.out.println("DFP_0 : " + LoadAds.DFP_0);
		mInterstitialAd0.setAdUnitId(LoadAds.DFP_0);

		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

		mInterstitialAd0.loadAd(adRequest);

		// The listener shows the ad as soon as it loads, so it appears without any user action.
		// Closing it does nothing further.
		mInterstitialAd0.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				showInterstitial();
			}

			@Override
			public void onAdClosed() {

			}
		});

		return mInterstitialAd0;

	}

	/**
	 * Method for displaying InterstitialAd
	 */
	private void showInterstitial() {

		// Skipped when no ad was built or it has not finished loading, so an early call shows
		// nothing.
		if (mInterstitialAd0 != null) {
			if (mInterstitialAd0.isLoaded()) {
				mInterstitialAd0.show();
			}
		}

	}

	/**
	 * p_num 1 is the initial check: it always requests the home categories through serverTask1,
	 * and a "new device" reply shows reset dialog kind 3, which cannot be cancelled. Any other
	 * p_num treats the reply as a follow-up, as showExit does with 0 after appending "&status=1".
	 * A malformed reply or a missing field throws JSONException, which is ignored, so nothing
	 * further happens.
	 */
	private void serverTaskForVarification(String URL, final int p_num) {
		new GetTask(this, false, URL, "GET", null, new URLResponse() {
			@Override
			public void onReceived(String result) {

				if (result.equals("Fail")) {
					MyToast.getToast(WelcomePage.this,
							"There is some error .Please try again ");
				} else {

					try {
						String msg;
						JSONObject ob = new JSONObject(result);
						String resp = ob.getString("response");

						if (p_num == 1) {
							serverTask1("local_wstemplate_testchampion_question_category");
							if (resp.equals("new device")) {
								msg = "<p><font color=#808080>"
										+ "\"You have already logged in to a different device with this email id and synced your tests .All tests will be deleted from this device."
										+ "</font></p>"
										+ " <font color=#000000> NOTE:</font><font color=#808080> if you are seeing this as error please contact us at support@mail.example."
										+ "</font>";

								showExit(3, false, URL, msg);
							}

						}

						else {

							if (resp.equals("new device")) {
								msg = "<p><font color=#808080>"
										+ "Seems you have login into a new device. Do you want to continue to purchase?"
										+ "</font></p>"
										+ " <font color=#000000> NOTE:</font><font color=#808080> If you login into this device, your all data will be deleted from your previous device?"
										+ "</font>";
								showExit(1, true, URL, msg);

							} else if (resp.equals("Existing user")) {

								// Existing users are offered a sync only when NoOfQuestion is
								// above 0; with 0 questions nothing happens.
								if (ob.getInt("NoOfQuestion") > 0) {

									showExit(
											2,
											true,
											URL,
											" Do you want to sync your purchased or played test?");
								}

							} else if (resp.equals("Device updated")) {

								if (ob.getInt("NoOfQuestion") > 0) {
									// For an updated device the sync starts without asking. The
									// D2H URL is built from the stored login's email and this
									// device's id, and it ends with sync=1.
									Login mLogin = LoginDBHelper
											.getUserData(WelcomePage.this);
									String email = mLogin.getmEmail();
									serverTaskSysnc(ReadUrls.D2H_URL
											+ "email="
											+ email
											+ "&"
											+ "deviceid="
											+ CommonUtils
													.getDeviceUniqueID(WelcomePage.this)
											+ "&appname=CurrentAffairs_Eng_Android&sync=1");

								}
							}

						}
					} catch (JSONException e) {

					}

				}
			}
		}).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * Shows the ExitFromQuiz dialog with txt and acts on its "finish" or "cancel" result according
	 * to pnum. On "finish", 1 re-verifies with "&status=1", 2 syncs with "&sync=1", and 3 clears
	 * local data. For example, with a url ending "deviceid=d" and pnum 2, "finish" requests a url
	 * ending "deviceid=d&sync=1". isCancel is passed on to the dialog.
	 */
	public void showExit(final int pnum, boolean isCancel, final String url,
			String txt) {
		final ExitFromQuiz quiz = ExitFromQuiz.newInstance(this, isCancel,
				new URLResponse() {
					@Override
					public void onReceived(String result) {

						if (result.equals("finish")) {
							String mUrl;
							if (pnum == 1) {
								mUrl = url + "&status=1";
								serverTaskForVarification(mUrl, 0);
							} else if (pnum == 2) {
								mUrl = url + "&sync=1";
								serverTaskSysnc(mUrl);
							}
							// Kind 3 wipes the local question data, resets the login preferences
							// to a guest, and empties the user, saved-test and question tables
							// before restarting.
							if (pnum == 3) {

								caapplication.db.deleteData();
								SharedPreferences customSharedPreference = getSharedPreferences(
										"myCustomSharedPrefs",
										Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = customSharedPreference
										.edit();
								editor.putBoolean("login_status", false);
								editor.putString("display_name", "Guest");
								editor.putString("login_type", "none");
								editor.commit();
								LoginDBHelper.deleteUserTable(WelcomePage.this);
								SavedTestDBHandler.deleteRows(WelcomePage.this);
								QuesDBHandler.deleteRows(WelcomePage.this);
								Intent mIntent = new Intent(WelcomePage.this,
										WelcomePage.class);
								// CLEAR_TASK together with NEW_TASK starts WelcomePage in a fresh
								// task and removes the existing task's activities. Each full
								// restart in this class also sets the "load" extra to "Yes".
								mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
								mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mIntent.putExtra("load", "Yes");
								startActivity(mIntent);

							}

						} else if (result.equals("cancel")) {
							// Declining a sync only restarts. Declining kind 1 also deletes the
							// stored user first. Any other kind deletes the user too, but restarts
							// without the task flags or the "load" extra.
							if (pnum == 2) {

								Intent mIntent = new Intent(WelcomePage.this,
										WelcomePage.class);
								mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
								mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mIntent.putExtra("load", "Yes");
								startActivity(mIntent);
							} else if (pnum == 1) {
								LoginDBHelper.deleteUserTable(WelcomePage.this);
								WelcomePage.this.finish();
								Intent mIntent = new Intent(WelcomePage.this,
										WelcomePage.class);
								mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
								mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mIntent.putExtra("load", "Yes");
								startActivity(mIntent);

							} else {
								LoginDBHelper.deleteUserTable(WelcomePage.this);
								WelcomePage.this.finish();
								startActivity(new Intent(WelcomePage.this,
										WelcomePage.class));
							}

						}
					}
				}, txt);

		quiz.show(getSupportFragmentManager(), "Exit");

	}

	/**
	 * A failed request shows an error toast and restarts this screen. A successful body is parsed
	 * by SavedParser, and the screen restarts only on "OK". A parser "Fail" or any other result
	 * leaves the screen as it is, and exceptions from the parser call are swallowed.
	 */
	private void serverTaskSysnc(String URL) {
		new GetTask(this, false, URL, "GET", null, new URLResponse() {
			@Override
			public void onReceived(String result) {

				if (result.equals("Fail")) {
					MyToast.getToast(WelcomePage.this,
							"There is some error with Sync.Please try again from Setting  ");
					Intent mIntent = new Intent(WelcomePage.this,
							WelcomePage.class);
					mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mIntent.putExtra("load", "Yes");
					startActivity(mIntent);
				} else {
					try {
						SavedParser.Parser(WelcomePage.this, result,
								new URLResponse() {
									@Override
									public void onReceived(String result) {
										if (result.equals("Fail")) {
										} else {
											if (result.equals("OK")) {
												Intent mIntent = new Intent(
														WelcomePage.this,
														WelcomePage.class);
												mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
												mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
												mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												mIntent.putExtra("load", "Yes");
												startActivity(mIntent);
											}
										}
									}
								});
					} catch (Exception e) {
					}

				}
			}
		}).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * Online and Offline write the "offline" preference that onCreate reads back when the same
	 * session launches again: 0 means online and 1 means offline.
	 */
	void Online() {
		Editor editor = customSharedPreference.edit();
		editor.putInt("offline", 0);
		editor.commit();
	}

	void Offline() {
		Editor editor = customSharedPreference.edit();
		editor.putInt("offline", 1);
		editor.commit();
	}

	/**
	 * Google Analytics Event Tracker
	 */

	public void eventTracker(String cat, String action, String label) {
		// Sends a four-part event that starts with "Home Page", and only when connected.
		// Connectivity and tracking errors are swallowed, so callers need no error handling.
		try {

			if (new WaitForInternetCallback(this).checkConnection()) {
				LoadAds.setNewEventTracking(this,
						new String[] { "Home Page", cat, action, label });
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Keeps the fields in step with what showDialogueOnlyFirstTime has just saved, so the open
	 * screen acts on the choice without re-reading preferences. Any non-null gotoapp stores the
	 * key itself, which is what onClick compares against; the dialog passes a non-null string for
	 * the app choice and null for the web choice. An unknown key changes nothing.
	 */
	private void setPreferences(String gotoApp_Key, String gotoapp) {
		if (gotoApp_Key.equals("gotoappbanking") ) {
			bool_firsttime_flag_banking    = true;
			if (gotoapp != null) {
				str_gotoapp_banking = gotoApp_Key;
			} else {
				str_gotoapp_banking = null;
			}
		} else if (gotoApp_Key.equals("gotoappssc")) {
			bool_firsttime_flag_ssc    = true;
			if (gotoapp != null) {
				str_gotoapp_ssc = gotoApp_Key;
			} else {
				str_gotoapp_ssc = null;
			}
		} else if (gotoApp_Key.equals("gotoappmba")) {
			bool_firsttime_flag_mba    = true;
			if (gotoapp != null) {
				str_gotoapp_mba = gotoApp_Key;
			} else {
				str_gotoapp_mba = null;
			}

		} else if (gotoApp_Key.equals("gotoappnaukri")) {
			bool_firsttime_flag_naukri    = true;
			if (gotoapp != null) {
				str_gotoapp_naukri = gotoApp_Key;
			} else {
				str_gotoapp_naukri = null;
			}

		} else if (gotoApp_Key.equals("gotoappgk")) {
			bool_firsttime_flag_gk    = true;
			if (gotoapp != null) {
				str_gotoapp_gk = gotoApp_Key;
			} else {
				str_gotoapp_gk = null;
			}
		}
	}

	/**
	 * Shows a full-screen translucent dialog with two buttons. Either button stores firstTimeKey
	 * as true, so the dialog appears until one of them is pressed; dismissing it with back leaves
	 * the key unset, and the next tap shows it again. gotoURL is the store path, and webviewURL is
	 * the page for WebviewActivity. Any error while building the dialog is swallowed and nothing
	 * is shown.
	 */
	private void showDialogueOnlyFirstTime(String strTitle, String firstTimeKey,String gotoAppKey, final String gotoURL, final String webviewURL) {

		try {
			final Dialog dialog = new Dialog(WelcomePage.this, android.R.style.Theme_Translucent_NoTitleBar);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.alert_firsttime);
			TextView title = (TextView)dialog.findViewById(R.id.texthien);
			title.setText(strTitle);
			Button btn_gotoapp = (Button) dialog.findViewById(R.id.btn_gotoapp);
			Button btn_openonweb = (Button) dialog.findViewById(R.id.btn_open_web);

			btn_gotoapp.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					final Editor editor = customSharedPreference.edit();
					// The key is saved as its own value, because onClick later tests str_gotoapp_*
					// against that same key.
					editor.putBoolean(firstTimeKey, true);
					editor.putString(gotoAppKey, gotoAppKey);
					setPreferences(gotoAppKey, "");
					editor.commit();
					dialog.cancel();
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://" + gotoURL)));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/" + gotoURL)));
					}
				}
			});

			btn_openonweb.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					final Editor editor = customSharedPreference.edit();
					editor.putBoolean(firstTimeKey, true);
					// Writing null removes any stored app choice, so later launches read null and
					// the section keeps opening in the web view.
					editor.putString(gotoAppKey, null);
					setPreferences(gotoAppKey, null);
					editor.commit();
					Intent ii = new Intent(WelcomePage.this,
							WebviewActivity.class);
					ii.putExtra("url", webviewURL);
					dialog.cancel();
					startActivity(ii);
				}
			});

			dialog.show();
			dialog.setCancelable(true);

		} catch (Exception e) {

		}
	}

	/**
	 * Binds the same ids as inIsWidget, so the Hindi layout must contain each of them. An id
	 * missing from the layout makes findViewById return null, and the setOnClickListener call
	 * after it throws.
	 */
	private void initWidgetHindi() {
		left = (ImageView) findViewById(R.id.left_arrow);
		right = (ImageView) findViewById(R.id.right_arrow);
		left.setVisibility(View.GONE);
		right.setVisibility(View.GONE);

		latest_ontop = (Button) findViewById(R.id.latest_btn);
		latest_ontop.setOnClickListener(this);

		latest = (ImageView) findViewById(R.id.latest);
		latest.setOnClickListener(this);

		language_choice_spnr = (Spinner) findViewById(R.id.language_choice_spnr);
		quiz = (Button) findViewById(R.id.quiz_ca);
		quiz.setOnClickListener(this);
		sort_by_exam_type = (ImageView) findViewById(R.id.sort_by_exam_type);
		sort_by_exam_type.setOnClickListener(this);
		monthly = (ImageView) findViewById(R.id.monthly);
		monthly.setOnClickListener(this);

		videos = (ImageView) findViewById(R.id.videos);
		videos.setOnClickListener(this);

		study_guides = (ImageView) findViewById(R.id.study_guides);
		study_guides.setOnClickListener(this);

		buy_study_materials = (ImageView) findViewById(R.id.buy_study_materials);
		buy_study_materials.setOnClickListener(this);

		banking = (ImageView) findViewById(R.id.banking);
		banking.setOnClickListener(this);

		ias_pcs = (ImageView) findViewById(R.id.ias_pcs);
		ias_pcs.setOnClickListener(this);

		ssc = (ImageView) findViewById(R.id.ssc);
		ssc.setOnClickListener(this);

		sarkari_naukri = (ImageView) findViewById(R.id.sarkari_naukri);
		sarkari_naukri.setOnClickListener(this);

		mba = (ImageView) findViewById(R.id.mba);
		mba.setOnClickListener(this);

		g_k = (ImageView) findViewById(R.id.g_k);
		g_k.setOnClickListener(this);

		other_jagranjosh = (TextView) findViewById(R.id.other_jagranjosh);
		other_jagranjosh.setOnClickListener(this);

		footer_current_affairs = (ImageView) findViewById(R.id.footer_current_affairs);
		footer_current_affairs.setOnClickListener(this);
		footer_quiz = (ImageView) findViewById(R.id.footer_quiz);
		footer_quiz.setOnClickListener(this);
		footer_bookmark = (ImageView) findViewById(R.id.footer_bookmark);
		footer_bookmark.setOnClickListener(this);
		footer_settings = (ImageView) findViewById(R.id.footer_settings);
		footer_settings.setOnClickListener(this);

		other_apps = (Button) findViewById(R.id.other_apps);
		other_apps.setOnClickListener(this);

		// for GK
		gk_category_btn = (Button) findViewById(R.id.gk_category_btn);
		gk_category_btn.setOnClickListener(this);

		gk_quiz = (Button) findViewById(R.id.gk_quiz);
		gk_quiz.setOnClickListener(this);

		gk_list = (Button) findViewById(R.id.gk_list);
		gk_list.setOnClickListener(this);
	}

	/**
	 * Binds the English layout's views and registers this activity as their click listener. It
	 * also finds language_choice_spnr, which onCreate uses right afterwards. The scroll arrows
	 * start out hidden.
	 */
	void inIsWidget() {

		left = (ImageView) findViewById(R.id.left_arrow);
		right = (ImageView) findViewById(R.id.right_arrow);
		left.setVisibility(View.GONE);
		right.setVisibility(View.GONE);

		latest_ontop = (Button) findViewById(R.id.latest_btn);
		latest_ontop.setOnClickListener(this);

		latest = (ImageView) findViewById(R.id.latest);
		latest.setOnClickListener(this);

		language_choice_spnr = (Spinner) findViewById(R.id.language_choice_spnr);
		quiz = (Button) findViewById(R.id.quiz_ca);
		quiz.setOnClickListener(this);
		sort_by_exam_type = (ImageView) findViewById(R.id.sort_by_exam_type);
		sort_by_exam_type.setOnClickListener(this);
		monthly = (ImageView) findViewById(R.id.monthly);
		monthly.setOnClickListener(this);

		videos = (ImageView) findViewById(R.id.videos);
		videos.setOnClickListener(this);

		study_guides = (ImageView) findViewById(R.id.study_guides);
		study_guides.setOnClickListener(this);

		buy_study_materials = (ImageView) findViewById(R.id.buy_study_materials);
		buy_study_materials.setOnClickListener(this);

		banking = (ImageView) findViewById(R.id.banking);
		banking.setOnClickListener(this);

		ias_pcs = (ImageView) findViewById(R.id.ias_pcs);
		ias_pcs.setOnClickListener(this);

		ssc = (ImageView) findViewById(R.id.ssc);
		ssc.setOnClickListener(this);

		sarkari_naukri = (ImageView) findViewById(R.id.sarkari_naukri);
		sarkari_naukri.setOnClickListener(this);

		mba = (ImageView) findViewById(R.id.mba);
		mba.setOnClickListener(this);

		g_k = (ImageView) findViewById(R.id.g_k);
		g_k.setOnClickListener(this);

		other_jagranjosh = (TextView) findViewById(R.id.other_jagranjosh);
		other_jagranjosh.setOnClickListener(this);

		footer_current_affairs = (ImageView) findViewById(R.id.footer_current_affairs);
		footer_current_affairs.setOnClickListener(this);
		footer_quiz = (ImageView) findViewById(R.id.footer_quiz);
		footer_quiz.setOnClickListener(this);
		footer_bookmark = (ImageView) findViewById(R.id.footer_bookmark);
		footer_bookmark.setOnClickListener(this);
		footer_settings = (ImageView) findViewById(R.id.footer_settings);
		footer_settings.setOnClickListener(this);

		other_apps = (Button) findViewById(R.id.other_apps);
		other_apps.setOnClickListener(this);

		// for GK
		gk_category_btn = (Button) findViewById(R.id.gk_category_btn);
		gk_category_btn.setOnClickListener(this);

		gk_quiz = (Button) findViewById(R.id.gk_quiz);
		gk_quiz.setOnClickListener(this);

		gk_list = (Button) findViewById(R.id.gk_list);
		gk_list.setOnClickListener(this);
	}

	/**
	 * Runs the two network fetches off the main thread and reports failures afterwards. count
	 * records how the fetch ended: 0 for success, 1 for a SecurityException, 2 for any other
	 * exception.
	 */
	private class GetNewsTask extends AsyncTask<String, Object, Object> {

		int count = 0;

		protected void onPostExecute(Object result) {
			super.onPostExecute(result);

			// Both failure codes show the same retry toast; success shows nothing.
			if (count == 1) {
				Toast.makeText(WelcomePage.this,
						"Network/Server issue.Couldn't fetch data.Retry!",
						Toast.LENGTH_LONG).show();
			} else if (count == 2) {
				Toast.makeText(WelcomePage.this,
						"Network/Server issue.Couldn't fetch data.Retry!",
						Toast.LENGTH_LONG).show();
			}
			// Runs the same entry-ad check as onCreate. Because the flag is cleared on the first
			// load, an ad loads here only if onCreate skipped it, for example because DFP_0 was
			// still empty at that point.
			ReadUrls.fillData(WelcomePage.this);
			if (LoadAds.DFP_0.length() != 0 && LoadAds.firstentryAdBoolFlag) {
				LoadAds.firstentryAdBoolFlag = false;
				try {
					if (new WaitForInternetCallback(WelcomePage.this)
							.checkConnection()) {
						mInterstitialAd0 = newInterstitialAd();
					}
				} catch (Exception e) {
				}
			}

		}

		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Object doInBackground(String... params) {

			try {
				count = 0;

				// Step 0 fills the sub-category table and step 1 the ad-status data. Both steps
				// sit inside one try, so an exception in step 0 skips step 1 as well.
				for (int i = 0; i < 2; i++) {

					if (i == 0) {

						JsonParser1.parse4Subcategory(WelcomePage.this,
								ReadUrls.CA_JSON_URL, dbSubCat);
					} else {

						JsonParser1.ads_Status(WelcomePage.this,
								ReadUrls.CA_AMD_ADS_URL, dbase);

					}

				}
			} catch (SecurityException e) {
				count = 1;

			} catch (Exception e) {
				count = 2;

			}
			return null;
		}

	}

	private void Btnfooter() {
		noOfBtns = itemModelList1.size();

		if (noOfBtns < 3) {
			left.setVisibility(View.GONE);
			right.setVisibility(View.GONE);
		} else {
			left.setVisibility(View.VISIBLE);
			right.setVisibility(View.VISIBLE);
		}

		LinearLayout ll = (LinearLayout) findViewById(R.id.btnLay);
		ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		btns = new ImageView[noOfBtns];
		for (int i = 0; i < noOfBtns; i++) {
			btns[i] = new ImageView(this);
			imageLoader = new LoadImage(WelcomePage.this);
			imageLoader.DisplayImage(itemModelList1.get(i).getThumbNailPath(),
					btns[i]);
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			lp1.setMargins(10, 0, 20, 0);
			ll.addView(btns[i], lp1);

			final int j = i;
			btns[j].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(android.content.Intent.ACTION_VIEW);
					i.setData(Uri.parse(itemModelList1.get(j).getLink()));
					try {
						startActivity(i);
					} catch (android.content.ActivityNotFoundException e) {
					} catch (Exception e) {
					}

				}
			});
		}
	}

	/**
	 * Matches the tapped view by identity against the bound fields; a view that is not listed does
	 * nothing. The quiz tile, the quiz footer and the GK quiz button all open ShowQuizDialog, but
	 * each stores different quiz settings first.
	 */
	@Override
	public void onClick(View v) {
		if (v == latest_ontop) {
			Intent ii = new Intent(this, LatestViewPagerActivity.class);
			startActivity(ii);
		} else if (v == quiz) {
			// Stores quiz category 0 and leaves quiz_ca_mode as it was, unlike the footer quiz,
			// which also sets it to true.
			final Editor editor = customSharedPreference.edit();
			editor.putInt("quizcategory", 0);
			editor.commit();
			ShowQuizDialog.getInstance(this).show(getSupportFragmentManager(),
					"showQuizDialog");
		} else if (v == latest) {

			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
		} else if (v == monthly) {
			Intent i = new Intent(this, SortByDayOrWeek.class);
			startActivity(i);
		} else if (v == sort_by_exam_type) {
			Intent i = new Intent(this, SortByExamType.class);
			startActivity(i);
		} else if (v == videos) {
			// Only languages 1 and 2 have a video page; any other value opens nothing.
			switch (language) {
			case 1:
				Intent i = new Intent(this, WebviewActivity.class);
				i.putExtra("url",
						"http://www.exam-portal.example/current-affairs-current-affairs-tv-1392012951-1");
				i.putExtra("img_clicked", "Videos_eng");
				startActivity(i);

				break;
			case 2:
				Intent intent = new Intent(this, WebviewActivity.class);
				intent.putExtra(
						"url",
						"http://www.exam-portal.example/current-affairs-%E0%A4%95%E0%A4%B0%E0%A5%87%E0%A4%82%E0%A4%9F-%E0%A4%85%E0%A4%AB%E0%A5%87%E0%A4%AF%E0%A4%B0%E0%A5%8D%E0%A4%B8-%E0%A4%B5%E0%A5%80%E0%A4%A1%E0%A4%BF%E0%A4%AF%E0%A5%8B-1392012951-2");
				intent.putExtra("img_clicked", "Videos_hindi");
				startActivity(intent);

				break;

			}
		} else if (v == study_guides) {
			Intent ii = new Intent(this, CategoryListActivity.class);
			// The category extra is the English or Hindi name of the same section. With any other
			// language value, the activity starts without a category.
			switch (language) {
			case 1:
				ii.putExtra("cat", "Study Guides");
				break;
			case 2:
				ii.putExtra("cat", "अध्ययन गाइड");
				break;

			}

			startActivity(ii);
		} else if (v == buy_study_materials) {

			Intent ii = new Intent(this, WebviewActivity.class);
			ii.putExtra("url", "http://shop.exam-portal.example/current-affairs.html");
			startActivity(ii);
		} else if (v == banking) {

			// Routing shared by all five sections: before the first answer, the choice dialog
			// opens and the method returns. After an app choice, the installed app is launched, or
			// its store page opens if it is missing. After a web choice, the section's page opens
			// in WebviewActivity.
			if(!bool_firsttime_flag_banking)
			{
				showDialogueOnlyFirstTime("BANKING", "firsttimebanking","gotoappbanking", "details?id=com.landevia.zalrira.bank.android.activity", "http://www.exam-portal.example/bank-exams");
				return;
			}else if(str_gotoapp_banking != null &&  str_gotoapp_banking.equals("gotoappbanking")){
	
				// getLaunchIntentForPackage returns null when the package is not installed, which
				// sends the tap to the store instead.
				Intent intent = getPackageManager().getLaunchIntentForPackage("com.landevia.zalrira.bank.android.activity".trim());
				if (intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.landevia.zalrira.bank.android.activity")));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.bank.android.activity")));
					}
				}
			}
			else{
			Intent ii = new Intent(this, WebviewActivity.class);
			ii.putExtra("url", "http://www.exam-portal.example/bank-exams");
			startActivity(ii);
			}
		} else if (v == ias_pcs) {

			Intent ii = new Intent(this, WebviewActivity.class);
			ii.putExtra("url", "http://www.exam-portal.example/civil-services");
			startActivity(ii);
		} else if (v == ssc) {

			if(!bool_firsttime_flag_ssc)
			{
				showDialogueOnlyFirstTime("SSC", "firsttimessc","gotoappssc", "details?id=com.landevia.zalrira.ssc.android.activity", "http://www.exam-portal.example/staff-selection-commission-ssc");
				return;
			}else if(str_gotoapp_ssc != null &&  str_gotoapp_ssc.equals("gotoappssc")){
	
				Intent intent = getPackageManager().getLaunchIntentForPackage("com.landevia.zalrira.ssc.android.activity".trim());
				if (intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.landevia.zalrira.ssc.android.activity")));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.ssc.android.activity")));
					}
				}
			}
			else{
			Intent ii = new Intent(this, WebviewActivity.class);
			ii.putExtra("url", "http://www.exam-portal.example/staff-selection-commission-ssc");
			startActivity(ii);
			}
			
		} else if (v == sarkari_naukri) {

			if(!bool_firsttime_flag_naukri)
			{
				showDialogueOnlyFirstTime("SARKARI NAUKRI", "firsttimenaukri","gotoappnaukri", "details?id=com.landevia.zalrira.android.activity.snaukri", "http://www.exam-portal.example/government-jobs");
				return;
			}else if(str_gotoapp_naukri != null &&  str_gotoapp_naukri.equals("gotoappnaukri")){
	
				Intent intent = getPackageManager().getLaunchIntentForPackage("com.landevia.zalrira.android.activity.snaukri".trim());
				if (intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.landevia.zalrira.android.activity.snaukri")));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity.snaukri")));
					}
				}
			}
			else{
			Intent ii = new Intent(this, WebviewActivity.class);
			ii.putExtra("url", "http://www.exam-portal.example/government-jobs");
			startActivity(ii);
			}
			
			
		} else if (v == mba) {
			if(!bool_firsttime_flag_mba)
			{
				showDialogueOnlyFirstTime("MBA", "firsttimemba","gotoappmba", "details?id=com.landevia.zalrira.mba.android.activity", "http://www.exam-portal.example/mba");
				return;
			}else if(str_gotoapp_mba != null &&  str_gotoapp_mba.equals("gotoappmba")){
	
				Intent intent = getPackageManager().getLaunchIntentForPackage("com.landevia.zalrira.mba.android.activity".trim());
				if (intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.landevia.zalrira.mba.android.activity")));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.mba.android.activity")));
					}
				}
			}
			else{
			Intent ii = new Intent(this, WebviewActivity.class);
			ii.putExtra("url", "http://www.exam-portal.example/mba");
			startActivity(ii);
			}
		} else if (v == g_k) {

			if(!bool_firsttime_flag_gk)
			{
				showDialogueOnlyFirstTime("GK", "firsttimegk","gotoappgk", "details?id=com.weldazo.zalrira.josh.gkquiz", "http://www.exam-portal.example/general-knowledge");
				return;
			}else if(str_gotoapp_gk != null &&  str_gotoapp_gk.equals("gotoappgk")){
	
				Intent intent = getPackageManager().getLaunchIntentForPackage("com.weldazo.zalrira.josh.gkquiz".trim());
				if (intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.weldazo.zalrira.josh.gkquiz")));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=com.weldazo.zalrira.josh.gkquiz")));
					}
				}
			}
			else{
			Intent ii = new Intent(this, WebviewActivity.class);
			ii.putExtra("url", "http://www.exam-portal.example/general-knowledge");
			startActivity(ii);
			}
		} else if (v == other_jagranjosh) {
			Intent ii = new Intent(this, WebviewActivity.class);
			ii.putExtra("url", "http://www.exam-portal.example/");
			startActivity(ii);
		} else if (v == footer_current_affairs) {
			Intent ii = new Intent(this, MainActivity.class);
			startActivity(ii);
		} else if (v == footer_quiz) {
			// The footer quiz turns CA mode on with category 0; the GK quiz below uses category 1
			// with CA mode off.
			final Editor editor = customSharedPreference.edit();
			editor.putInt("quizcategory", 0);
			editor.putBoolean("quiz_ca_mode", true);
			editor.commit();
			ShowQuizDialog.getInstance(this).show(getSupportFragmentManager(),
					"showQuizDialog");
		} else if (v == footer_bookmark) {
			Intent ii = new Intent(this, BookMark.class);
			startActivity(ii);
		} else if (v == footer_settings) {

			Intent ii = new Intent(this, Settings.class);
			startActivity(ii);
		} else if (v == other_apps) {

			Intent ii = new Intent(this, WebviewActivity.class);
			ii.putExtra("url",
					"http://www.exam-portal.example/articles-android-mobile-app-1416396702-1");
			startActivity(ii);
		} else if (v == imgvw_search) {
			Intent ii = new Intent(this, SearchListActivity.class);
			startActivity(ii);
		}

		else if (v == gk_category_btn) {

			// The fade animation starts on the tapped button before the next screen opens.
			v.startAnimation(buttonClick);
			startActivity(new Intent(this, GK_Category.class));

		} else if (v == gk_quiz) {
			v.startAnimation(buttonClick);
			final Editor editor = customSharedPreference.edit();
			editor.putInt("quizcategory", 1);
			editor.putBoolean("quiz_ca_mode", false);
			editor.commit();
			ShowQuizDialog.getInstance(this).show(getSupportFragmentManager(),
					"showQuizDialog");
		}

		else if (v == gk_list) {
			v.startAnimation(buttonClick);
			Intent ii = new Intent(this, WebviewActivity.class);
			// Any language other than 1 gets the Hindi list page.
			if (language == 1) {
				ii.putExtra(
						"url",
						"http://www.exam-portal.example/general-knowledge-general-knowledge-lists-1302944866-1");
				ii.putExtra("img_clicked", "Read GK Lists_eng");
			} else {
				ii.putExtra(
						"url",
						"http://www.exam-portal.example/general-knowledge-%E0%A4%B8%E0%A4%BE%E0%A4%AE%E0%A4%BE%E0%A4%A8%E0%A5%8D%E0%A4%AF-%E0%A4%9C%E0%A5%8D%E0%A4%9E%E0%A4%BE%E0%A4%A8-%E0%A4%B8%E0%A5%82%E0%A4%9A%E0%A5%80-1302944866-2");
				ii.putExtra("img_clicked", "Read GK Lists_hindi");

			}
			startActivity(ii);

		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		final Editor editor = customSharedPreference.edit();
		Intent ii = new Intent(this, WelcomePage.class);
		ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		switch (position) {
		case 0:
			editor.putInt("language", 1);
			editor.commit();
			startActivity(ii);

			break;

		case 1:
			editor.putInt("language", 2);
			editor.commit();
			startActivity(ii);

			break;

		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			long oldTime = customSharedPreference.getLong("smstimestamp", 0);
			long current = System.currentTimeMillis() - oldTime;
			long days_15 = 86400000;

			rateitValue = customSharedPreference.getString("rateApp", "no");

			if (current > days_15) {
				if (rateitValue.equals("no")) {

					Rateit rateit = new Rateit();
					rateit.show(getSupportFragmentManager(), "rateit");

					DateFormat dateFormat2 = new SimpleDateFormat("yyyy/MM/dd");
					Date date2 = new Date();
					Editor editor = customSharedPreference.edit();
					// checkrated keeps the prompt date as yyyy/MM/dd text and is not read in this
					// class; the timing decision uses only smstimestamp.
					editor.putString("checkrated", "" + dateFormat2.format(date2));
					editor.putLong("smstimestamp", System.currentTimeMillis());
					editor.commit();
				} else {
					showAlert1();
				}

			} else {
				showAlert1();
			}

		}
		// The menu key is consumed so no options menu opens, and back is handled above. Other
		// keys go on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}

	}

	/**
	 * The first call only shows the toast. Later calls show the exit ad if it has loaded, then
	 * finish.
	 */
	void showAlert1() {
		if (exitflag == 0) {
			MyToast.getToast(WelcomePage.this, "Press again to exit");
			exitflag = 1;
		} else {

			if (mPublisherInterstitialAd != null) {
				if (mPublisherInterstitialAd.isLoaded()) {
					mPublisherInterstitialAd.show();
				}
			}
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The comScore foreground and background calls are paired with onResume and onPause, so
		// each foreground report has a matching background report.
		comScore.onEnterForeground();
	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			if (progressDialog.isShowing())
				progressDialog.cancel();
		}

		if (mPublisherInterstitialAd != null) {
			if (mPublisherInterstitialAd.isLoaded()) {
				mPublisherInterstitialAd.show();
			}
		}
		super.onDestroy();
	}

	@Override
	public void onFinishRateDialog(String msg) {

		if (msg.equalsIgnoreCase("Rate Now")) {
			// Get the Shared Preference
			Editor editor = customSharedPreference.edit();
			editor.putString("rateApp", "yes");
			editor.commit();

			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.landevia.zalrira.android.activity&hl=en")));
			} catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity&hl=en")));
			}

		} else if (msg.equalsIgnoreCase("Remind Me later")) {
			// Get the Shared Preference
			Editor editor = customSharedPreference.edit();
			editor.putString("rateApp", "no");
			editor.commit();
		}
	}
	
	
	private void checkPermission()
	{
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_PHONE_STATE)
				!= PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.READ_PHONE_STATE)) {

				System.out.println("permissions denied : ");
			} else {
				ActivityCompat
				.requestPermissions(
						this,
						new String[] { Manifest.permission.READ_PHONE_STATE},
						0);
				System.out.println("permissions granted : ");
			}
		}
	}
}
