/*
 * Shows a swipeable pager of articles taken from the shared list that Util.getList returns, with
 * an ad page inserted at every positive multiple of ReadUrls.SWIPE_6TH_ADS_POSTION. onCreate reads
 * the starting list index and category from the intent, loads text size and night mode from shared
 * preferences, opens the bookmark database, binds the top bar, then builds NewDetailPagerAdapter
 * and turns the list index into a page index. Page fragments, the top bar handlers and the
 * bookmark code share static fields (views, list, text size, ad flag, position), so onCreate has
 * to run before any page builds its view. onDestroy clears the list and resets the flags. Server
 * tasks and a dialog handle a quiz sync flow that can open the question bank.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.custom.view.MyToast;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.zalrira.android.internet.GetTask;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.landevia.zalrira.android.activity.data.model.Login;
import com.dto.NewItemModel;
import com.zalrira.android.parser.SavedParser;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.URLResponse;
import com.zalrira.android.util.Util;
import com.zalrira.fragment.ExitFromQuiz;
import com.zalrira.fragment.SwipeAdsFragment;
import com.landevia.constants.ReadUrls;
import com.landevia.ssc.db.DBAdapter;
import com.landevia.ssc.db.LoginDBHelper;
import com.login.Signin;
import com.weldazo.zalrira.josh.gkquiz.Settings;
import com.pay.quiz.QuestionBank;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also takes the rating dialog's button choice through onFinishRateDialog.
 */
public class ArticleDetailPager extends FragmentActivity implements
		OnClickListener, Rateit.rateListener {
	/**
	 * Holds a pager page index once onCreate has converted it, not a list index; toListIndex maps
	 * it back before the list is read.
	 */
	private static int position;
	static SharedPreferences customSharedPreference;
	static Context context;
	static String category;
	static ImageButton in;
	static ImageButton fb;
	static ImageButton out;
	static LinearLayout slide;
	static ImageButton email;
	static ImageButton share;
	static ImageView bookmark;
	static DBAdapter db_english;
	AlertDialog alert;
	RelativeLayout detail_hide_show;
	boolean isRegistered;
	public static ViewPager pager;
	public static NewDetailPagerAdapter pagerAdapter = null;

	static String maincategory;
	static String subcategory;
	boolean customTitleSupported;
	private static AlertDialog msgAlert;
	private static boolean mMsg;
	static ImageView imgpath;
	/**
	 * Counts page selections made after the one-day gate has passed. The rating dialog shows when
	 * the value before the increment is a multiple of 5, so starting at 1 the fifth such selection
	 * (value 5) shows it.
	 */
	static int ratecheck = 1;
	static int interstitialAdCheck1 = 1, interstitialAdCheck2 = 1;
	static RelativeLayout adViewlayout;
	public static List<NewItemModel> itemModelList = null;
	/**
	 * Body and date text size in sp. The title uses init + 2. The stepping buttons keep it between
	 * 16 and 25, while the value loaded from preferences is used as it is.
	 */
	static int init = 15;
	static TextView title;
	static ImageView top_share;
	static ImageView top_arrow_up, top_arrow_down;
	static ImageView refresh_list;
	private String rateitValue = "no";
	int location = 0;

	/**
	 * True while an ad page is on screen (set in setUserVisibleHint). The share, bookmark and
	 * font-size handlers refuse to act while it is set.
	 */
	static public boolean swipeAdsFlag = false;

	/**
	 * This re-binds the adapter and jumps to the page held in position. Any failure, such as
	 * a null pager, is only printed.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		try {
			pagerAdapter.notifyDataSetChanged();
			pager.setAdapter(pagerAdapter);

			pager.setCurrentItem(position);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Order matters: getData calls instWidget, which binds the static top-bar views that fragments
	 * and checkbookMark touch, so it runs before the adapter is built and attached.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
				android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The intent must carry extras; getExtras returns null otherwise and the next line throws.
		Bundle b = getIntent().getExtras();
		position = b.getInt("position");

		MyToast.getToast(ArticleDetailPager.this, "pos coming from list: : "
				+ position);

		category = b.getString("category");
		maincategory = category;
		subcategory = b.getString("subcategory");

		context = this;
		CategoryListActivity.isAppForegroundFlag = true;

		// If reading preferences fails, init keeps its current value and nightmode keeps whatever
		// it already holds.
		try {
			customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
					Context.MODE_PRIVATE);
			init = customSharedPreference.getInt("text_size_pref", init);
			nightmode = customSharedPreference.getString("nightmode", "off");

		} catch (Exception e) {
		}

		// Page fragments read the same nightmode field to choose between the light and dark page
		// layouts.
		if (nightmode.equals("off")) {
			setContentView(R.layout.news_open_new11_pager);
		} else {
			setContentView(R.layout.news_open_new_black_pager);
		}

		db_english = new DBAdapter(this);
		try {
			db_english.open();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}

		adViewlayout = (RelativeLayout) findViewById(R.id.fend);
		LoadAds.getAdmobAds(this, adViewlayout, 50);

		setScreen("Article Detail Page");
		mMsg = true;
		getData();
		pager = (ViewPager) findViewById(R.id.viewpager);

		pagerAdapter = new NewDetailPagerAdapter(getSupportFragmentManager());

		pager.setAdapter(pagerAdapter);
		System.out.println(position + position
				/ ReadUrls.SWIPE_6TH_ADS_POSTION + 1 + " : : kaise pos h : ");
		// This turns the list index from the intent into a pager page by adding the ad pages in
		// front of it plus one. With a value of 6, list index 6 becomes page 6 + 1 + 1 = 8, which
		// getItem maps back to item 6. position then holds the page index.
		position = position + position
				/ (ReadUrls.SWIPE_6TH_ADS_POSTION - 1) + 1;
		pager.setCurrentItem(position);

		
		pagerAdapter.notifyDataSetChanged();
		// Each selection may trigger the rating dialog, then records the new page so the share,
		// bookmark and next-article code act on the visible page.
		pager.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int pos) {
				MyToast.getToast(ArticleDetailPager.this, "pos : : " + pos);

				String rated = customSharedPreference.getString("checkrated",
						"000000000");
				// Holds 86,400,000 ms, one day, which is the minimum gap between rating prompts.
				long days_15 = 24 * 60 * 60 * 1000;
				long oldTime = customSharedPreference.getLong("smstimestamp", 0);
				if (System.currentTimeMillis() - oldTime > days_15) {
					// ratecheck is only advanced inside the time check, so selections made within
					// a day of the last prompt are not counted.
					if (ratecheck++ % 5 == 0
							&& rateitValue.equals("no")) {
						Rateit rateit = new Rateit();
						rateit.show(getSupportFragmentManager(), "rateit");
						DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
						Date date = new Date();
						SharedPreferences.Editor editor = customSharedPreference
								.edit();
						// Storing the current time here restarts the one-day gap before the next
						// prompt.
						editor.putString("checkrated", "" + dateFormat.format(date));
						editor.putLong("smstimestamp",
								System.currentTimeMillis());
						editor.commit();
					}
				}

				// From here on, position holds the pager page index, as onCreate also set it.
				// The share, bookmark and next-article code all read this
				// value.
				position = pos;

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	private PublisherInterstitialAd mInterstitialAd;

	/**
	 * The argument indexes LoadAds.DFPAds, so it must be within that array. The ad shows as soon
	 * as it finishes loading, through the listener below.
	 */
	private PublisherInterstitialAd newInterstitialAd(int position) {
		mInterstitialAd = new PublisherInterstitialAd(this);
		mInterstitialAd.setAdUnitId(LoadAds.DFPAds[position]);
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				showInterstitial();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.d("data", "" + errorCode);
			}

			@Override
			public void onAdClosed() {
			}
		});
		return mInterstitialAd;
	}

	/**
	 * Does nothing when no ad was created or it has not finished loading.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null) {
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
		}
	}

	/**
	 * Binds the top-bar views to this activity as click targets and sets the category title.
	 */
	public void instWidget() {

		titleLayout = (View) findViewById(R.id.titleLayout);
		titleLayout.setVisibility(View.VISIBLE);
		search_back = (ImageView) findViewById(R.id.search_back);
		search_back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);

		// Names of 7 or more characters are cut to their first 7 plus "...", for example
		// "business" becomes "busines...". "news_capsule" always shows as "News", and a null
		// category leaves the title unchanged.
		if (maincategory != null && maincategory.length() >= 7) {

			if (maincategory.equals("news_capsule")) {
				title.setText("News");
			} else {

				title.setText(maincategory.substring(0, 7) + "...");
			}

		} else {
			if (maincategory != null) {
				if (maincategory.equals("news_capsule")) {
					title.setText("News");
				} else {

					title.setText(maincategory);
				}
			}
		}

		bookmark = (ImageView) findViewById(R.id.bookmark);
		bookmark.setOnClickListener(this);
		top_share = (ImageView) findViewById(R.id.top_share);
		top_share.setOnClickListener(this);
		top_arrow_up = (ImageView) findViewById(R.id.top_arrow_up);
		top_arrow_up.setOnClickListener(this);
		top_arrow_down = (ImageView) findViewById(R.id.top_arrow_down);
		top_arrow_down.setOnClickListener(this);
	}

	/**
	 * For "ArticleOnSwipe", tracking happens only when ReadUrls.Article_GA_Check is true; other
	 * names are always tracked. The language preference 1 appends the English string, and any
	 * other value appends the Hindi one. Errors, such as preferences not yet loaded, are
	 * swallowed.
	 */
	static private void setScreen(String name) {
		boolean gaCheck = true;
		try {
			if (name.equalsIgnoreCase("ArticleOnSwipe")) {
				gaCheck = ReadUrls.Article_GA_Check;
			}
			if (gaCheck) {
				if (customSharedPreference.getInt("language", 1) == 1) {
					LoadAds.setScreenTracking(context, name
							+ context.getResources().getString(R.string.eng));
				} else {
					LoadAds.setScreenTracking(context, name
							+ context.getResources().getString(R.string.hindi));
				}
			}
		} catch (Exception e) {
		}
	}

	static String nightmode = "off";
	static View titleLayout;
	ImageView search_back;

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_home, menu);
		return true;
	}

	/**
	 * Every branch returns true, so the item counts as handled even when nothing matched.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.about) {
			Intent i = new Intent(ArticleDetailPager.this, AboutUs.class);
			startActivity(i);
		} else if (item.getItemId() == R.id.home) {
			startActivity(new Intent(ArticleDetailPager.this, MainActivity.class));
		} else if (item.getItemId() == R.id.rate) {
			Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
			try {
				// The store URI is tried first. If no app can open it, the web URL replaces it and
				// the second try below runs. A toast shows if that also fails.
				myWebLink
						.setData(Uri
								.parse("market://details?id=com.landevia.zalrira.android.activity#?t=W251bGwsMSwxLDIxMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
				startActivity(myWebLink);
				return true;
			} catch (ActivityNotFoundException e) {
				myWebLink
						.setData(Uri
								.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity&feature=more_from_developer#?t=W251bGwsMSwxLDEwMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));

			}

			try {
				startActivity(myWebLink);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(ArticleDetailPager.this,
						"Compatible Software not found!", Toast.LENGTH_SHORT)
						.show();
			}

		} else if (item.getItemId() == R.id.more_apps) {
			Intent exitIntent = new Intent(ArticleDetailPager.this,
					MoreApps.class);
			startActivity(exitIntent);
		}
		return true;
	}

	/**
	 * Request code for the sign-in screen; onActivityResult matches on it to finish a pending
	 * bookmark.
	 */
	private int RESPONSE_CODE = 1500;

	/**
	 * Called when a view has been clicked.
	 * 
	 * @param v
	 *            The view that was clicked.
	 */
	public void onClick(View v) {

		if (v == search_back) {

			finish();

		} else if (v == bookmark) {

			LoadAds.setNewEventTracking(ArticleDetailPager.this, new String[]{
					"Article Detail Page", "Article bookmarked",
					"Article bookmarked", "Article bookmarked"});

			// Read and stored, but the dialog below is gated on login_status instead.
			isRegistered = customSharedPreference.getBoolean("isregistered",
					false);

			if (!customSharedPreference.getBoolean("login_status", false)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("You need to register with us to save bookmark")
						.setCancelable(false)
						.setPositiveButton("Register Now",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										Intent ii = new Intent(
												ArticleDetailPager.this,
												Signin.class);
										// Once sign-in returns, onActivityResult calls insert so
										// the bookmark is saved without a second tap.
										startActivityForResult(ii,
												RESPONSE_CODE);

									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										alert.cancel();
									}
								});
				alert = builder.create();

				alert.show();

			} else {
				insert();
			}

		} else if (v == top_share) {
			if (!swipeAdsFlag) {

				LoadAds.setNewEventTracking(ArticleDetailPager.this,
						new String[]{"Article Detail Page", "Share Article",
								"Share Article", "Share Article"});

				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The text comes from the list item behind the current page, using
				// toListIndex(position) for the title, description and link.
				sharingIntent.putExtra(
						android.content.Intent.EXTRA_TEXT,
						itemModelList.get(toListIndex(position)).getTitle()
								+ "\n"
								+ Html.fromHtml(itemModelList.get(toListIndex(position))
										.getDesc())
								+ "\n\n Click below to see the complete story"
								+ "\n"
								+ Html.fromHtml(itemModelList.get(toListIndex(position))
										.getLink()) + " \n\nSent via Zalrira Josh");
				startActivity(Intent.createChooser(sharingIntent,
						"Share this Article"));
			} else {
				MyToast.getToast(ArticleDetailPager.this,
						"Ads share not supported!");

			}
		} else if (v == top_arrow_up) {

			if (!swipeAdsFlag) {
				// Re-setting the adapter makes the pager rebuild its page views so they read the
				// new init, and the current page is then restored.
				if (init < 25) {
					init++;

					pager.setAdapter(pagerAdapter);
					pager.setCurrentItem(position);

					pagerAdapter.notifyDataSetChanged();
				} else {
					MyToast.getToast(ArticleDetailPager.this,
							"Max. font size reached");
				}
			} else {

				MyToast.getToast(context, " not supported!");
			}
		} else if (v == top_arrow_down) {
			if (!swipeAdsFlag) {
				// The lower bound of 16 means the smallest size reachable by stepping is 16.
				if (init > 16) {
					init--;

					pager.setAdapter(pagerAdapter);
					pager.setCurrentItem(position);
					pagerAdapter.notifyDataSetChanged();
				} else {
					MyToast.getToast(ArticleDetailPager.this,
							"Min. font size reached");
				}
			}
		} else {

			MyToast.getToast(context, " not supported!");
		}

	}

	/**
	 * Shows at most one error dialog for each time mMsg is set to true; onCreate sets it and this
	 * method clears it.
	 */
	void showMsg() {

		if (mMsg) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("please try again later!").setCancelable(false)
					.setNeutralButton("ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							msgAlert.cancel();
						}
					});

			msgAlert = builder.create();

			msgAlert.show();
		}
		mMsg = false;
	}

	/**
	 * Static copy of showMsg for the adapters, built on the static context.
	 */
	static void showInfo() {

		if (mMsg) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("please try again later!").setCancelable(false)
					.setNeutralButton("ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							msgAlert.cancel();
						}
					});

			msgAlert = builder.create();

			msgAlert.show();
		}
		mMsg = false;
	}

	/**
	 * A null list, or an exception while checking it, leads to the error dialog. The pager is
	 * still built, with getCount trying to load the list again.
	 */
	void getData() {
		instWidget();
		itemModelList = Util.getList();
		try {
			if (itemModelList == null) {
				showMsg();
			} else if (itemModelList.size() + itemModelList.size()
					/ ReadUrls.SWIPE_6TH_ADS_POSTION + 1 >= 1) {
				try {
					if (itemModelList != null) {
						itemModelList.size();
					}
				} catch (Exception e) {
					System.out.println("excep : " + e);
				}
			}
		} catch (Exception e) {
			showMsg();
		}
	}

	/**
	 * Mixes article pages and ad pages. With n items and K = SWIPE_6TH_ADS_POSTION it has n + n/K
	 * + 1 pages: for n = 10 and K = 6 that is 10 + 1 + 1 = 12, pages 0 to 11, enough for all 10
	 * items plus page 0 and one ad.
	 */
	public class NewDetailPagerAdapter extends FragmentPagerAdapter {

		public NewDetailPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			int i = 0;
			try {
				if (itemModelList == null) {

					// A null list is fetched again from Util; if that is still null the count
					// stays 0 and the error dialog shows.
					itemModelList = Util.getList();

					if (itemModelList == null) {
						showInfo();
					} else {
						i = itemModelList.size() + itemModelList.size()
								/ ReadUrls.SWIPE_6TH_ADS_POSTION + 1;
						if (i == 0) {
							showInfo();
						}
					}

				} else {

					i = itemModelList.size() + itemModelList.size()
							/ ReadUrls.SWIPE_6TH_ADS_POSTION + 1;
					if (i == 0) {
						showInfo();
					}

				}
			} catch (Exception exc) {

				showInfo();

			}
			return i;
		}

		@Override
		public Fragment getItem(int pos) {

			// Pages at positive multiples of SWIPE_6TH_ADS_POSTION hold ads. Every other page
			// shows list item pos - pos/K - 1 using integer division, and page 0 repeats item 0.
			// For example, with a value of 6, pages 1 to 5 show items 0 to
			// 4, page 6 is an ad, and page 7 shows item 5.
			int index4_Ads = ReadUrls.SWIPE_6TH_ADS_POSTION;
			if (pos == 0 || (pos % index4_Ads) != 0) {

				return ArticleDetailsPagerFragment.newInstance(toListIndex(pos));

			} else {
				return SwipeAdsFragment.newInstance(pos, ArticleDetailPager.this);
			}

		}

	}

	/**
	 * One article page. Its argument "position1" is a list index, not a page index.
	 */
	public static class ArticleDetailsPagerFragment extends Fragment {
		View v;

		public static ArticleDetailsPagerFragment newInstance(int pos1) {
			ArticleDetailsPagerFragment mf1 = new ArticleDetailsPagerFragment();
			Bundle args = new Bundle();
			args.putInt("position1", pos1);
			mf1.setArguments(args);
			// Keeps the fragment instance across configuration changes rather than re-creating it.
			mf1.setRetainInstance(true);
			return mf1;
		}

		String articletitle;
		String link;
		TextView titleofarticle;
		TextView dateofarticle;
		TextView contentofarticle;
		TextView nextArticle;
		TextView aur;

		String allData;

		Context _contextArticleDetailPager;

		/**
		 * The context is kept for the share, Facebook and toast code, which runs after the page is
		 * attached.
		 */
		@Override
		public void onAttach(Context context) {
			this._contextArticleDetailPager = context;
			super.onAttach(context);
		}

		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		/**
		 * Any exception while building the page makes this return null, so the page shows no view.
		 */
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {

			View view = null;
			try {

				if (nightmode.equals("off")) {
					v = inflater.inflate(R.layout.pagerfragment, container,
							false);
				} else {
					v = inflater.inflate(R.layout.pagerfragment_black,
							container, false);
				}

				int pos1 = getArguments().getInt("position1");

				imgpath = (ImageView) v.findViewById(R.id.imgPath);

				titleofarticle = (TextView) v.findViewById(R.id.titleofarticle);

				dateofarticle = (TextView) v.findViewById(R.id.dateofarticle);
				dateofarticle.setTextSize(init);

				contentofarticle = (TextView) v
						.findViewById(R.id.contentofarticle);

				aur = (TextView) v.findViewById(R.id.aur);

				// Only language 1 sets the English label; other values keep the layout's own text.
				switch (customSharedPreference.getInt("language", 1)) {
				case 1:
					aur.setText("Read More...");
					break;
				}

				titleofarticle.setTextSize(init + 2);

				contentofarticle.setTextSize(init);

				// Bare m.zalrira.com mentions in the description are wrapped in a link.
				// LinkMovementMethod below makes them tappable.
				contentofarticle
						.setText(Html
								.fromHtml(
										itemModelList
												.get(pos1)
												.getDesc()
												.replace(
														"m.zalrira.com",
														"<a href='http://m.zalrira.com'>m.zalrira.com</a>")
												.toString() + "\n"));

				contentofarticle
						.setMovementMethod(LinkMovementMethod.getInstance());

				// Fills the title, date and share fields and the bookmark star; it needs the text
				// views bound above.
				setdata(pos1, (Activity) _contextArticleDetailPager);

				// Share and email use articletitle, link and allData, which setdata filled in.
				share = (ImageButton) v.findViewById(R.id.common_share);

				share.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent sharingIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent.putExtra(
								android.content.Intent.EXTRA_TEXT,
								articletitle
										+ "\n"
										+ Html.fromHtml(itemModelList.get(
												getArguments().getInt("position1")).getDesc())
										+ "\n\n Click below to see the complete story"
										+ "\n" + link + " \n\nSent via Zalrira Josh");
						startActivity(Intent.createChooser(sharingIntent,
								"Share this Article"));
					}

				});

				fb = (ImageButton) v.findViewById(R.id.facebook);
				slide = (LinearLayout) v.findViewById(R.id.slide);

				email = (ImageButton) v.findViewById(R.id.email);
				email.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent mailIntent = new Intent(Intent.ACTION_SEND);
						mailIntent.setType("text/html");
						mailIntent.putExtra(Intent.EXTRA_EMAIL,
								new String[] { "contact@mail.example" });
						mailIntent.putExtra(Intent.EXTRA_SUBJECT, articletitle);
						mailIntent.putExtra(Intent.EXTRA_TEXT, Html
								.fromHtml(allData) + "\n\nSent via Zalrira Josh");
						startActivity(Intent.createChooser(mailIntent,
								"Send mail..."));

					}
				});

				fb.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// Internet connectivity is checked first; without it only a toast
							// shows.
							final WaitForInternetCallback waitForInternetCallback = new WaitForInternetCallback(
									getActivity());
							boolean isConnected = waitForInternetCallback
									.checkConnection();
							if (isConnected) {
								Intent fbIntent = new Intent(
										_contextArticleDetailPager,
										ShareOnFacebook.class);
								fbIntent.putExtra(
										"news",
										articletitle
												+ "\n"
												+ Html.fromHtml(itemModelList
														.get(getArguments().getInt("position1"))
														.getDesc())
												+ "\n\nSent via Zalrira Josh");
								startActivity(fbIntent);
							} else {
								MyToast.getToast(
										_contextArticleDetailPager,
										"No internet connection please try later");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

				in = (ImageButton) v.findViewById(R.id.in);
				out = (ImageButton) v.findViewById(R.id.out);
				in.setOnClickListener(new OnClickListener() {
					public void onClick(View button) {
						if (!swipeAdsFlag) {
							// Changes only this page's views plus the shared init, so other pages
							// pick up the size when they are rebuilt.
							if (init < 25) {
								init++;
								titleofarticle.setTextSize(init + 2);
								contentofarticle.setTextSize(init);
							} else {
								MyToast.getToast(_contextArticleDetailPager,
										"Max. font size reached");
							}

						} else {

							MyToast.getToast(context, " not supported!");
						}
					}
				});

				out.setOnClickListener(new OnClickListener() {
					public void onClick(View button) {
						if (!swipeAdsFlag) {
							if (init > 16) {
								init--;
								titleofarticle.setTextSize(init + 2);
								contentofarticle.setTextSize(init);
							} else {
								MyToast.getToast(_contextArticleDetailPager,
										"Min. font size reached");
							}
						} else {
							MyToast.getToast(context, "not supported!");
						}

					}
				});

				nextArticle = (TextView) v.findViewById(R.id.nextArticle);

				try {
					// The last item has no next article, so the label is hidden. List errors here
					// are ignored and leave the view as inflated.
					if (itemModelList.size() != pos1 + 1) {

						nextArticle
								.setText(itemModelList.get(pos1 + 1).getTitle());
						nextArticle.requestLayout();
						aur.setVisibility(View.VISIBLE);
					} else {

						aur.setVisibility(View.GONE);

					}
				} catch (Exception e) {
				}

				nextArticle.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Navigation wraps around. From the last page, position becomes 0, so the
						// next line moves to page 1, the first article.
						if (position == pagerAdapter.getCount() - 1) {
							position = 0;
						}

						pager.setCurrentItem(position + 1);

						setScreen("ArticleOnSwipe");
					}
				});
			} catch (Exception e) {
				return view;
			}
			view = v;
			return view;
		}

		public void onDestroy() {
			super.onDestroy();
		}

		/**
		 * pos is a list index. Title is shown in bold, and the date has "GMT" removed. allData
		 * drops p and b tags for the plain email body.
		 */
		void setdata(int pos, Activity _activity) {
			titleofarticle.setText(Html.fromHtml("<b>"
					+ itemModelList.get(pos).getTitle() + "</b>"));

			dateofarticle
					.setText(Html.fromHtml(itemModelList.get(pos)
							.getPublishDate().replace("GMT", "")));

			allData = itemModelList.get(pos).getPublishDate()
					.replace("GMT", "")
					+ "\n\n"
					+ itemModelList.get(pos).getDesc().replace("<p>", "")
							.replace("</p>", "").replace("<b>", "")
							.replace("</b>", "");
			articletitle = itemModelList.get(pos).getTitle();
			link = itemModelList.get(pos).getLink();
			// The star reflects the article at the activity's current page, toListIndex(position),
			// not pos. Apostrophes become spaces to match the titles insert stores.
			checkbookMark(itemModelList
					.get(toListIndex(position))
					.getTitle().replace("'", " "));

		}

		/**
		 * When this page stops being visible to the user the top bar switches
		 * to the advertisement state; when it becomes visible again the
		 * category title and the top bar actions are restored.
		 */
		@Override
		public void setUserVisibleHint(boolean isVisibleToUser) {
			super.setUserVisibleHint(isVisibleToUser);
			if (isVisible()) {
				if (!isVisibleToUser) {
					Log.e("setUserVisibleHint", "Not visible anymore.");
					System.out.println("setUserVisibleHint : : detailfrag");

					swipeAdsFlag = true;

					title.setText("Advertisement");
					bookmark.setVisibility(View.GONE);
					top_share.setVisibility(View.GONE);
					top_arrow_up.setVisibility(View.GONE);
					top_arrow_down.setVisibility(View.GONE);

				} else {

					swipeAdsFlag = false;

					if (maincategory != null && maincategory.length() >= 7) {

						if (maincategory.equals("news_capsule")) {
							title.setText("News");
						} else {

							title.setText(maincategory.substring(0, 7)
									+ "...");
						}

					} else {
						if (maincategory != null) {
							if (maincategory.equals("news_capsule")) {
								title.setText("News");
							} else {

								title.setText(maincategory);
							}
						}
					}

					bookmark.setVisibility(View.VISIBLE);
					top_share.setVisibility(View.VISIBLE);
					top_arrow_up.setVisibility(View.VISIBLE);
					top_arrow_down.setVisibility(View.VISIBLE);

				}
			}
		}

	}

	/**
	 * Maps each page straight to a list index with no ad pages, so its page count equals the list
	 * size.
	 */
	public static class MyFragmentPagerAdapter extends
			FragmentStatePagerAdapter {

		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {

			Fragment objArticleDetailsPagerFragment = new ArticleDetailsPagerFragment();
			Bundle data = new Bundle();
			data.putInt("position1", arg0);
			objArticleDetailsPagerFragment.setArguments(data);
			objArticleDetailsPagerFragment.setRetainInstance(true);
			return objArticleDetailsPagerFragment;
		}

		@Override
		public int getCount() {

			int i = 0;
			try {
				if (itemModelList == null) {

					itemModelList = Util.getList();

					if (itemModelList == null) {
						showInfo();
					} else {
						i = itemModelList.size();
						if (i == 0) {
							showInfo();
						}
					}

				} else {
					i = itemModelList.size();
					if (i == 0) {
						showInfo();
					}

				}
			} catch (Exception exc) {
				showInfo();

			}

			return i;

		}
	}

	public boolean dispatchTouchEvent(MotionEvent me) {

		return super.dispatchTouchEvent(me);

	}

	/**
	 * Turns a page index into a list index by removing the ad pages before it and page 0's offset,
	 * clamped at 0. With K = 6: page 0 gives max(0, -1) = 0, page 5 gives 4, page 7 gives 7 - 1 -
	 * 1 = 5.
	 */
	private static int toListIndex(int page) {
		return Math.max(0, page - page / ReadUrls.SWIPE_6TH_ADS_POSTION - 1);
	}

	/**
	 * A result of 0 from isAvailable means the title is not stored, so the empty star shows;
	 * otherwise the filled star shows. Errors leave the icon unchanged.
	 */
	static void checkbookMark(String data) {
		try {
			int bookAvailable = db_english.isAvailable(data);
			if (bookAvailable == 0) {
				bookmark.setBackgroundResource(R.drawable.star_white_unfill_new);

			} else {
				bookmark.setBackgroundResource(R.drawable.star_white_fill_new);

			}

		} catch (Exception e) {
		}

	}

	/**
	 * Acts as a toggle. When insertRow returns true the bookmark is saved; when it returns false
	 * the row with the same title is deleted and the star cleared. New saves are allowed only
	 * while fewer than 101 rows exist.
	 */
	void insert() {
		if (!swipeAdsFlag) {
			int bookAvailable = db_english.getCount();
			if (bookAvailable < 101) {
				if (db_english.insertRow(itemModelList.get(toListIndex(position)).getTitle()
						.replace("'", " "), itemModelList.get(toListIndex(position)).getId(),
						itemModelList.get(toListIndex(position)).getPublishDate()
								.replace("GMT", ""), itemModelList
								.get(toListIndex(position)).getDesc(), itemModelList
								.get(toListIndex(position)).getLink())) {
					MyToast.getToast(ArticleDetailPager.this,
							"Bookmark saved successfully");
					checkbookMark(itemModelList.get(toListIndex(position)).getTitle()
							.replace("'", " "));

					bookmark.setBackgroundResource(R.drawable.star_white_fill_new);

				} else {
					db_english.deleteRow(itemModelList.get(toListIndex(position)).getTitle()
							.replace("'", " "));

					bookmark.setBackgroundResource(R.drawable.star_white_unfill_new);

					MyToast.getToast(ArticleDetailPager.this,
							"Bookmark removed");
				}
			} else {

				MyToast.getToast(ArticleDetailPager.this,
						"Maximum bookmark limit reached");

			}

		} else {
			MyToast.getToast(ArticleDetailPager.this,
					"Ads bookmark not supported!");
		}

	}

	/**
	 * Reads columns 0 to 2 of the cursor's current row; the cursor must already be positioned on a
	 * row.
	 */
	public void DisplayTitle(Cursor c) {
		Toast.makeText(this, "Name: " + c.getString(0) +

		"\nRoll No: " + c.getString(1) + "\nMarks: " + c.getString(2),

		Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Instance state is deliberately not saved.
	}

	void nullify() {
		category = null;
		fb = null;
		email = null;
		in = null;
		out = null;
		share = null;
		slide = null;
		db_english = null;
		nightmode = null;
		bookmark = null;
		top_share = null;
		top_arrow_up = null;
		top_arrow_down = null;
		refresh_list = null;
		adViewlayout = null;

	}

	/**
	 * Paired with onPause so comScore sees when this screen enters and leaves the foreground.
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

	/**
	 * Resets the shared statics so the next opening of this screen starts on page 0 with fresh
	 * flags and top-bar icons visible, and drops the article list here and in Util.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		interstitialAdCheck1 = 1;
		interstitialAdCheck2 = 1;
		CategoryListActivity.isAppForegroundFlag = false;
		swipeAdsFlag = false;
		bookmark.setVisibility(View.VISIBLE);
		top_share.setVisibility(View.VISIBLE);
		top_arrow_up.setVisibility(View.VISIBLE);
		top_arrow_down.setVisibility(View.VISIBLE);
		position = 0;
		Util.clearList();
		if (itemModelList != null) {
			itemModelList.clear();
			itemModelList = null;
		}
		System.gc();

	}

	/**
	 * The label match ignores case. "Rate Now" records rateApp as "yes" and opens the store,
	 * falling back to the web page; "Remind Me later" records "no"; any other label changes
	 * nothing.
	 */
	@Override
	public void onFinishRateDialog(String strVal) {

		if (strVal.equalsIgnoreCase("Rate Now")) {

			SharedPreferences.Editor editor = customSharedPreference.edit();
			editor.putString("rateApp", "yes");
			editor.commit();
			try {
				this.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=com.landevia.zalrira.android.activity&hl=en")));
			} catch (ActivityNotFoundException anfe) {
				this.startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity&hl=en")));

			}
		} else if (strVal.equalsIgnoreCase("Remind Me later")) {
			SharedPreferences.Editor editor = customSharedPreference.edit();
			editor.putString("rateApp", "no");
			editor.commit();
		}
	}

	/**
	 * A non-empty stored email after sign-in marks the user registered and completes the bookmark
	 * that started the sign-in. super is called for every request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == RESPONSE_CODE) {
			Login mLogin = LoginDBHelper.getUserData(this);
			if ((mLogin.getmEmail() != null)
					&& (mLogin.getmEmail().length() > 0)) {

				System.out
						.println("Artcile detail page login success onActivityResult");
				customSharedPreference.edit()
						.putBoolean("isregistered", true).commit();

				insert();

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Runs a GET on the serial executor. "Fail" finishes the activity. Otherwise SavedParser
	 * handles the body: "OK" opens the question bank with load=Yes and finishes, and any other
	 * non-"Fail" result is shown as a toast.
	 */
	private void serverTask1(String url1) {
		GetTask getTask = new GetTask(this, true, url1, "GET", null,
				new URLResponse() {
					@Override
					public void onReceived(String response) {
						if (response.equals("Fail")) {
							finish();
						} else {
							SavedParser.Parser(ArticleDetailPager.this,
									response, new URLResponse() {
										@Override
										public void onReceived(String response) {
											if (!response.equals("Fail")) {
												if (response.equals("OK")) {
													Intent mIntent = new Intent(
															ArticleDetailPager.this,
															QuestionBank.class);
													mIntent.putExtra("load",
															"Yes");
													startActivity(mIntent);
													finish();
												} else {

													MyToast.getToast(
															ArticleDetailPager.this,
															response);
												}
											}
										}
									});

						}

					}
				});
		getTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * Branches on the "response" field of the JSON reply. A new user goes to the question bank. A
	 * new device gets the sync prompt (num 1). An existing user gets the sync prompt (num 2) or
	 * the store prompt (num 0), chosen by whether NoOfQuestion is above 0. JSON errors are
	 * ignored.
	 */
	private void serverTaskForVarification(final String url1) {
		GetTask getTask = new GetTask(this, true, url1, "GET", null,
				new URLResponse() {
					@Override
					public void onReceived(String response) {
						if (response.equals("Fail")) {
							MyToast.getToast(ArticleDetailPager.this,
									"There is some error .Please try again ");
						} else {
							try {
								JSONObject ob = new JSONObject(response);
								String resp = ob.getString("response");
								if (resp.equals("new user")) {
									Intent mIntent = new Intent(
											ArticleDetailPager.this,
											QuestionBank.class);
									mIntent.putExtra("load", "Yes");
									startActivity(mIntent);
									finish();
								} else if (resp.equals("new device")) {
									String msg1 = "<p><font color=#808080>Seems you have login into a new device. Do you want to Sync your data.</font></p>"
											+ " <font color=#000000> NOTE:</font><font color=#808080> If you sync data on this device, you will loose all your test from your previous device.</font>";
									showExit(1, true, url1, msg1);

								} else if (resp.equals("Existing user")) {
									int purchased = ob.getInt("NoOfQuestion");

									if (purchased > 0) {
										showExit(2, true, url1,
												" Do you want to sync your purchased or played test?");
									} else {
										showExit(0,
												true,
												url1,
												" You have not purchased any tests. Please click on \u201cGo to Store button\u201d to explore available tests. With the Go To Store button. On click at Go to store button redirects to the store screen");
									}
								} else if (resp.equals("Device updated")) {
									// With purchases, a sync URL is built from ReadUrls.D2H_URL,
									// the stored email, the app name string and the device id, and
									// sync=1 is requested; without them the question bank opens.
									int purchased = ob.getInt("NoOfQuestion");
									if (purchased > 0) {
										Login mLogin = LoginDBHelper
												.getUserData(ArticleDetailPager.this);
										String syncURl = ReadUrls.D2H_URL
												+ "email="
												+ mLogin.getmEmail()
												+ "&appname="
												+ getResources().getString(
														R.string.app_name_sync)
												+ "_Android&deviceid="
												+ CommonUtils
														.getDeviceUniqueID(ArticleDetailPager.this);
										serverTask1(syncURl + "&sync=1");
									} else {
										Intent mIntent = new Intent(
												ArticleDetailPager.this,
												QuestionBank.class);
										mIntent.putExtra("load", "Yes");
										startActivity(mIntent);
									}
								}

							} catch (JSONException e) {
							}
						}
					}
				});
		getTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
	}

	/**
	 * num chooses what the dialog's answer does. On "finish", 1 re-checks with status=1, 0 opens
	 * the question bank and finishes, and 2 runs the sync with sync=1. On "cancel", 0, 2 and 3
	 * re-bind the pager through onRestart. Other values may also clear the stored user.
	 */
	public void showExit(int num, boolean isCancel, String url1, String txt) {
		final int num1 = num;
		final String url1_1 = url1;
		ExitFromQuiz quiz = ExitFromQuiz.newInstance(this, isCancel,
				new URLResponse() {
					@Override
					public void onReceived(String response) {
						String mUrl = "";
						if (response.equals("finish")) {
							if (num1 == 1) {
								mUrl = url1_1 + "&status=1";
								serverTaskForVarification(mUrl);
							} else if (num1 == 0) {
								Intent mIntent = new Intent(
										ArticleDetailPager.this,
										QuestionBank.class);
								mIntent.putExtra("load", "Yes");
								startActivity(mIntent);
								finish();
							} else if (num1 == 2) {
								mUrl = url1_1 + "&sync=1";
								serverTask1(mUrl);
							} else if (num1 == 3) {
								serverTask1(mUrl);
							}

						} else if (response.equals("cancel")) {
							if (num1 == 2 || num1 == 0) {
								onRestart();
							} else if (num1 == 1) {
								LoginDBHelper
										.deleteUserTable(ArticleDetailPager.this);
								onRestart();
							} else if (num1 == 3) {
								onRestart();
							} else {
								// Any num not handled above clears the stored user, closes this
								// screen and opens Settings.
								LoginDBHelper
										.deleteUserTable(ArticleDetailPager.this);
								finish();
								startActivity(new Intent(
										ArticleDetailPager.this,
										Settings.class));
							}
						}
					}
				}, txt);
		quiz.show(getSupportFragmentManager(), "Exit");
	}

}
