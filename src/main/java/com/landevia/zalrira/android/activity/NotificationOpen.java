/*
 * Displays one article whose id arrives in the "msg" intent extra, and lets the user resize text,
 * share the article and toggle a bookmark kept in a local database. onCreate binds views through
 * instWidget and opens the DBAdapter. If the connection check passes, it starts
 * GetBusinessListTask: doInBackground fills itemModelList, and onPostExecute either renders the
 * article or sends the user back to WelcomePage. Scrolling past 200 pixels triggers a one-time
 * load of an inline ad and a recommendations grid. Bookmarking requires the login_status
 * preference; without it Signin is launched for a result, and onActivityResult retries insert once
 * a login is found.
 */
package com.landevia.zalrira.android.activity;

import com.custom.view.MyToast;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrira.android.adapter.GridViewAdapter;
import com.zalrira.android.internet.GetTask;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.landevia.zalrira.android.activity.data.model.Login;
import com.dto.NewItemModel;
import com.zalrira.android.parser.JsonParser1;
import com.zalrira.android.parser.TabolaParser;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.URLResponse;
import com.landevia.constants.ReadUrls;
import com.landevia.ssc.db.DBAdapter;
import com.landevia.ssc.db.LoginDBHelper;
import com.login.Signin;

import java.sql.SQLException;

public class NotificationOpen extends Activity implements OnClickListener{
	TextView titleofarticle, dateofarticle, contentofarticle;
	ProgressDialog progressDialog;
	NewItemModel itemModelList = null;
	ImageView rl, close_notification, bookmark;
	ImageButton menu_button, home_top;
	LinearLayout ll_top_share, ll_bookmark, ll_top_fontincrement, ll_top_fontdecrement;
	boolean isRegistered;
	String id = "";
	AlertDialog alert;
	/**
	 * Request code that onActivityResult compares against to recognise the return from Signin.
	 */
	private int RESPONSE_CODE = 1500;
	GridView gridView;
	RelativeLayout rLLTabola;
	/**
	 * Ensures the scroll listener starts the ad and recommendations requests at most once per
	 * activity instance.
	 */
	boolean scrollflag;
	/**
	 * Current body text size in sp, kept between 15 and 26 by the font buttons. It is static, so a
	 * chosen size carries over to later instances in the same process.
	 */
	static int init = 15;
	SharedPreferences customSharedPreference;
	DBAdapter db_english;
	NestedScrollView scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		try {
			setContentView(R.layout.notification_open);
		} catch (Exception e) {
		}
		// Article id read later by doInBackground. If the extra is absent, id is null and
		// id.trim() throws there, which takes the failure path back to WelcomePage.
		id = getIntent().getStringExtra("msg");
		// Must run before the listener setup below, since scrollView and the font, share and
		// bookmark layouts it assigns are used later in this method.
		instWidget();
		
		customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
		db_english = new DBAdapter(this);

		// Paired with the close in onDestroy; insert and checkbookMark both query this adapter.
		try {
			db_english.open();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		LinearLayout bottomAds = (LinearLayout) findViewById(R.id.bottom_ads);
		LoadAds.getAdmobAds(this, bottomAds, 50);
		try {
			if (new WaitForInternetCallback(this).checkConnection()) {
				// The tracking event fires only when the launching intent carries coming_4m_notify
				// set to true; getBooleanExtra returns false otherwise.
				if (getIntent().getExtras() != null && getIntent().getBooleanExtra("coming_4m_notify", false)) {
					LoadAds.setNewEventTracking(this,
							new String[] { "Notify", "Notify", "Click", "Click" });
				}

				// A non-null model is assigned before the task starts. The share and bookmark
				// handlers check its title, so they do nothing until the parsed article replaces
				// it.
				itemModelList = new NewItemModel();
				// Runs asynchronously; onPreExecute shows the progress dialog on the main thread
				// before the fetch begins.
				new GetBusinessListTask().execute(null, null, null);
			} else {
				// Offline, no fetch starts, so the article views stay empty and itemModelList
				// stays null.
				MyToast.getToast(this, ReadUrls.NO_INTERNET);
			}
		} catch (Exception e) {
			System.out.println("Exception-- " + e.getMessage());
		}

		// Loads the inline ad and the recommendations once the article is scrolled past 200px
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				Log.d("ScrollView",
						"scrollX_" + scrollX + "_scrollY_" + scrollY + "_oldScrollX_" + oldScrollX + "_oldScrollY_" + oldScrollY);
				// scrollY is the vertical offset in pixels. For example, the first event with
				// scrollY 201 sets the flag, and every later event skips this block, even after
				// scrolling back up.
				if (scrollY > 200 && !scrollflag) {
					scrollflag = true;

					try {
						// The connection is checked again here because the flag is already set; if
						// offline now, no later scroll will retry the load.
						if (new WaitForInternetCallback(NotificationOpen.this).checkConnection()) {
							// Looked up through the scroll view, so the ad container must sit
							// inside it in the layout.
							LinearLayout bottomAds = (LinearLayout) v.findViewById(R.id.adview);
							LoadAds.getAdmobAds(NotificationOpen.this, bottomAds, 250);
							String taboola_url = "http://api.taboola.com/1.2/json/YOUR_TABOOLA_PUBLISHER_ID/recommendations.get?" +
									"app.type=mobile" +
									"&app.apikey=YOUR_TABOOLA_API_KEY" +
									"&rec.count=4" +
									"&rec.type=text" +
									"&rec.thumbnail.width=200" +
									"&rec.thumbnail.height=200" +
									"&" +
									"&user.session=init" +
									"&source.type=text" +
									"&source.placement=BelowArticleThumbnails" +
									"&source.id=" +
									"?src=p1" +
									"&source.url=http://www.news-portal.example/current-affairs" +
									"&device.id=" + CommonUtils.getDeviceUniqueID(NotificationOpen.this) +
									"?src=p1";
							// The response arrives as a string. "Fail" hides the recommendations
							// area; otherwise the body goes to TabolaParser, which reports through
							// a second callback using the same "Fail" convention.
							GetTask mGetTask = new GetTask(NotificationOpen.this, false, taboola_url, "GET", null, new URLResponse() {
								@Override
								public void onReceived(String response) {
									if (response.equals("Fail")) {
										rLLTabola.setVisibility(View.GONE);
										gridView.setVisibility(View.GONE);
									} else {
										TabolaParser.Parser(response, new URLResponse() {
											@Override
											public void onReceived(String response) {
												if (response.equals("Fail")) {
													rLLTabola.setVisibility(View.GONE);
													gridView.setVisibility(View.GONE);
												} else {
													// On success the grid takes its items from
													// CommonUtils.getInstance().getTabolaAd(), not from
													// the callback string, so it shows whatever that
													// shared instance currently holds.
													try {
														rLLTabola.setVisibility(View.VISIBLE);
														gridView.setVisibility(View.VISIBLE);
														gridView.setAdapter(new GridViewAdapter(NotificationOpen.this,
																R.layout.grid_item, CommonUtils.getInstance().getTabolaAd()));
													} catch (IllegalStateException e) {

													} catch (Exception e) {
													}

												}
											}
										});
									}
								}

							});
							mGetTask.execute();
						}
					} catch (Exception e) {

					}
				}
			}
		});

		ll_top_fontincrement.setOnClickListener(new OnClickListener() {
			@SuppressLint("DefaultLocale")
			@Override
			public void onClick(View v) {
				// At 26 only a toast is shown. Starting from 15, eleven taps reach 26; the title
				// stays two larger, so it ranges from 17 to 28.
				if (init == 26) {
					MyToast.getToast(NotificationOpen.this, "Max. text size reached!");
				} else if (init >= 15 && init < 26) {
					init++;
					contentofarticle.setTextSize(init);
					titleofarticle.setTextSize(init + 2);
					dateofarticle.setTextSize(init);
				}
			}
		});
		
		ll_top_fontdecrement.setOnClickListener(new OnClickListener() {
			@SuppressLint("DefaultLocale")
			@Override
			public void onClick(View v) {
				// Mirrors the increment button: at 15 only a toast appears, and each step sets all
				// three views from the same init value.
				if (init == 15) {
					MyToast.getToast(NotificationOpen.this, "Min. text size reached!");
				} else if (init > 15 && init <= 26) {
					Log.d("FontSize--", "" + init);
					init--;
					contentofarticle.setTextSize(init);
					titleofarticle.setTextSize(init + 2);
					dateofarticle.setTextSize(init);
				}
			}
		});

		ll_top_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is shared until a loaded article with a title is present.
				if (itemModelList == null || itemModelList.getTitle() == null) {
					return;
				}
				LoadAds.setNewEventTracking(NotificationOpen.this,
						new String[] { "Article Detail Page", "Share Article", "Share Article", "Share Article" });
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The shared text is the title, then the description with its HTML markup turned
				// into plain text by Html.fromHtml, then a promotional line and the store link.
				sharingIntent.putExtra(Intent.EXTRA_TEXT, itemModelList.getTitle()
						+ "\n" + 
						Html.fromHtml(itemModelList.getDesc()) + "\n\n" +
						"To Read More Download #1 Current Affairs App \n\n" +
						Html.fromHtml("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity" +
						"&hl=en"));
				startActivity(Intent.createChooser(sharingIntent, "Share this Article"));
			}
		});
		
		ll_bookmark.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				LoadAds.setNewEventTracking(NotificationOpen.this,
						new String[] { "Article Detail Page", "Article bookmarked", "Article bookmarked",
								"Article bookmarked" });
				customSharedPreference.getBoolean("isregistered", false);
				// The login_status preference, not isregistered, decides whether the bookmark is
				// toggled or the sign-in dialog appears.
				if (!customSharedPreference.getBoolean("login_status", false)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(NotificationOpen.this);
					builder.setMessage("You need to register with us to save bookmark").setCancelable(false)
							.setPositiveButton("Register Now", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									Intent ii = new Intent(NotificationOpen.this, Signin.class);
									// The result comes back to onActivityResult, which re-runs
									// insert after a successful login.
									startActivityForResult(ii, RESPONSE_CODE);
								}
							})

							.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// alert is the field assigned just below, so it already holds
									// this dialog by the time the button can be pressed.
									alert.cancel();
								}
							});
					alert = builder.create();
					alert.show();
				} else {
					insert();
				}
			}
		});
	}

	/**
	 * Binds the article views and wires the back and close icons, each of which opens WelcomePage
	 * with CLEAR_TOP and then finishes this activity.
	 */
	public void instWidget() {
		titleofarticle = (TextView) findViewById(R.id.titleofarticle);
		dateofarticle = (TextView) findViewById(R.id.dateofarticle);
		contentofarticle = (TextView) findViewById(R.id.contentofarticle);
		// Applies the static size so a size chosen in an earlier instance is kept; the title and
		// date keep their layout sizes until a font button is pressed.
		contentofarticle.setTextSize(init);
		rl = (ImageView) findViewById(R.id.back_arrow);
		rl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
			startActivity(new Intent(NotificationOpen.this,WelcomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				finish();

			}
		});

		close_notification = (ImageView) findViewById(R.id.close_notification);
		close_notification.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				startActivity(new Intent(NotificationOpen.this,WelcomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				finish();
			}
		});

		gridView = (GridView) findViewById(R.id.gridView);
		rLLTabola = (RelativeLayout) findViewById(R.id.rLLTabola);
		scrollView = (NestedScrollView) findViewById(R.id.scroll);
		// The recommendations area stays hidden until the scroll-triggered request succeeds.
		rLLTabola.setVisibility(View.GONE);
		gridView.setVisibility(View.GONE);
		
		bookmark = (ImageView) findViewById(R.id.imgvw_bookmark);
		bookmark.setBackgroundResource(R.drawable.star_white_unfill_new);
		ll_bookmark = (LinearLayout) findViewById(R.id.lll_bookmark);
		ll_top_share = (LinearLayout) findViewById(R.id.ll_top_share);
		
		ll_top_fontincrement = (LinearLayout) findViewById(R.id.ll_top_fontincrement);
		ll_top_fontdecrement = (LinearLayout) findViewById(R.id.ll_top_fontdecrement);
	}
	
	/**
	 * Handles a click from the bookmark image or its container when this activity is their
	 * listener, using the same login check as the bookmark listener in onCreate.
	 */
	@Override
	public void onClick(View v) {
		if(v == ll_bookmark || v == bookmark) {
			isRegistered = customSharedPreference.getBoolean("isregistered", false);
			if (!customSharedPreference.getBoolean("login_status", false)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("You need to register with us to save bookmark").setCancelable(false)
						.setPositiveButton("Register Now", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent ii = new Intent(NotificationOpen.this, Signin.class);
								startActivityForResult(ii, RESPONSE_CODE);
							}
						})

						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								alert.cancel();
							}
						});
				alert = builder.create();
				alert.show();

			} else {
				insert();
			}
		}
	}
	
	/**
	 * Toggles the bookmark based on insertRow's boolean result. True means a row was saved, so the
	 * star is filled; false deletes the row with the same title and empties the star. Apostrophes
	 * become spaces in the title key, matching checkbookMark.
	 */
	void insert() {
		if (itemModelList == null || itemModelList.getTitle() == null) {
			return;
		}
		// With 100 rows the insert still runs, giving 101. At 101 or more only a toast is shown,
		// and that blocks removal too, since deletion happens only inside this branch.
		if (db_english.getCount() < 101) {
			boolean duplicate;
			// The literal "GMT" is removed from the publish date before storing.
			duplicate = db_english.insertRow(itemModelList.getTitle().replace("'", " "), itemModelList.getId(),
					itemModelList.getPublishDate().replace("GMT", ""), itemModelList.getDesc(), itemModelList.getLink());
			bookmark.refreshDrawableState();
			if (duplicate) {
				display("Bookmark saved successfully");
				bookmark.setBackgroundResource(R.drawable.star_white_fill_new);
			} else {
				db_english.deleteRow(itemModelList.getTitle().replace("'", " "));
				bookmark.setBackgroundResource(R.drawable.star_white_unfill_new);
				display("Bookmark removed");
			}

		} else {
			MyToast.getToast(this, "Maximum bookmark limit reached");
		}
		ll_bookmark.requestLayout();
		bookmark.requestLayout();
	}

	/**
	 * Fetches the article off the main thread. count is set to 1 when parsing throws, and
	 * onPostExecute treats that as failure.
	 */
	private class GetBusinessListTask extends AsyncTask<Object, Object, Object> {
		int count = 0;

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			try {
				// The dialog from onPreExecute is dismissed first, whatever the outcome.
				progressDialog.cancel();
				// A parse error or a null model sends the user to WelcomePage and finishes this
				// activity.
				if (count == 1 || itemModelList == null) {
					NotificationOpen.this.startActivity(new Intent(NotificationOpen.this, WelcomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
					NotificationOpen.this.finish();
				} else {

					// A description equal to "empty", in any case, is treated as no article: a
					// message is shown and the user is sent back to WelcomePage.
					if (itemModelList != null && !(itemModelList.getDesc().equalsIgnoreCase("empty"))) {
						titleofarticle.setText(itemModelList.getTitle());
						dateofarticle.setText(itemModelList.getPublishDate());
						contentofarticle.setText(Html.fromHtml(itemModelList.getDesc()));
						contentofarticle.setMovementMethod(LinkMovementMethod.getInstance());
						if (itemModelList.getTitle() != null) {
							// Uses the same apostrophe replacement as insert, so the lookup
							// matches the stored title.
							checkbookMark(itemModelList.getTitle().replace("'", " "));
						}
					} else {
						MyToast.getToast(NotificationOpen.this,
								"Some error occured, please read from latest current affairs!");
						NotificationOpen.this.startActivity(new Intent(NotificationOpen.this, WelcomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
						NotificationOpen.this.finish();
					}
				}
			} catch (Exception e) {
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cancelable, so back dismisses the dialog; the background task keeps running and
			// onPostExecute still runs.
			progressDialog = ProgressDialog.show(NotificationOpen.this, "Please wait...", "Retreiving data...", true);
			progressDialog.setTitle("Current Affairs");
			progressDialog.setIcon(R.drawable.zalrira_sun_icon);
			progressDialog.setCancelable(true);
		}

		@Override
		protected Object doInBackground(Object... params) {
			try {
				// Writes the itemModelList field from the background thread; onPostExecute then
				// reads it on the main thread.
				itemModelList = JsonParser1.parseJSONArticle(id.trim(), NotificationOpen.this);
			} catch (Exception e) {
				count = 1;
				itemModelList = null;
				e.printStackTrace();
			}
			return null;
		}
	}

	public void display(String srt) {
		Toast.makeText(this, srt, Toast.LENGTH_SHORT).show();
	}

	/**
	 * isAvailable returning 0 means no stored bookmark with that title, and any other value fills
	 * the star. On an exception the star keeps its current background.
	 */
	void checkbookMark(String s) {
		try {
			int i = db_english.isAvailable(s);
			if (i == 0) {
				bookmark.setBackgroundResource(R.drawable.star_white_unfill_new);

			} else
				bookmark.setBackgroundResource(R.drawable.star_white_fill_new);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the adapter opened in onCreate.
		db_english.close();
		// WelcomePage is started on every destroy of this activity, whichever path closed it.
		startActivity(new Intent(NotificationOpen.this,WelcomePage.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the Signin request is handled, and resultCode is not checked. Success is judged by
		// whether LoginDBHelper returns a non-empty email; then isregistered is stored and the
		// bookmark is retried.
		if (requestCode == RESPONSE_CODE) {
			Login mLogin = LoginDBHelper.getUserData(this);
			if (mLogin.getmEmail() != null && mLogin.getmEmail().length() > 0) {
				System.out.println("Artcile detail page login success " + "onActivityResult");
				customSharedPreference.edit().putBoolean("isregistered", true).commit();
				insert();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
