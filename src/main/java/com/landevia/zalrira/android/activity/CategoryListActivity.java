/*
 * Shows a paged list of news items for one category. onCreate turns the "cat_fromdialog" or "cat"
 * extra into a feed url and a web url, then getlistview starts a GetNewsTask at offset 0. Each
 * time the list reports its end, list_counter grows by 10 and another task fetches the next page.
 * Each task parses into itemModelList2 on a background thread, then on the UI thread appends that
 * page to itemModelList, which backs the adapter and is read by item clicks. Refresh resets the
 * list and offset and starts again from 0, and the lifecycle callbacks cancel a task that is still
 * running.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.custom.view.MyToast;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.costum.android.widget.LoadMoreListView;
import com.zalrira.android.adapter.NewAdapter;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.dto.NewItemModel;
import com.zalrira.android.parser.JsonParser1;
import com.zalrira.android.parser.XMLParser;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.Util;
import com.landevia.constants.ReadUrls;
import com.weldazo.zalrira.josh.gkquiz.Settings;
import com.weldazo.zalrira.josh.gkquiz.WebviewActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryListActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Raises onLoadMore when scrolled to its end; the listener set in onCreate turns that into the
	 * next page request.
	 */
	private LoadMoreListView lv;

	private ProgressBar progress;

	/**
	 * Built only by a first_load result; on_load results call notifyDataSetChanged on it, so a
	 * first load must have finished first.
	 */
	private NewAdapter listAdapter;
	/**
	 * Every item shown so far, in display order; pages are appended, and getlistview clears it
	 * before a first load.
	 */
	private List<NewItemModel> itemModelList = new ArrayList<NewItemModel>();
	/**
	 * The most recently parsed page, written by doInBackground and read by onPostExecute of the
	 * same task.
	 */
	private List<NewItemModel> itemModelList2 = new ArrayList<NewItemModel>();
	private int ver_flag = 0;
	/**
	 * Start offset of the latest page request, in steps of 10; reset to 0 by refresh and rolled
	 * back when a page fails.
	 */
	private int list_counter = 0;

	private ProgressDialog progressDialog;
	TextView no_internet;

	String nightmode;

	ImageView refresh, search_back;

	ImageView footer_home, footer_current_affairs, footer_quiz,
			footer_bookmark, footer_settings;
	SharedPreferences customSharedPreference;
	TextView home;
	String cat;
	/**
	 * Base feed URL; GetNewsTask appends the "&start=" and "&lang=" parameters to it.
	 */
	String url = "";
	/**
	 * Opened in WebviewActivity when the last row is tapped; stays empty when the matching branch
	 * below does not set it.
	 */
	String web_url = "";

	/**
	 * Read once in onCreate (default 1) and sent as the lang parameter of every page request.
	 */
	private int language;
	boolean isRegistered;
	Handler handler;

	RelativeLayout adViewlayout;



	AlertDialog alert;

	/**
	 * Static, so it is shared by all instances; onPause and onStop cancel a running task only
	 * while it is true, and onDestroy sets it to false.
	 */
	public static boolean isAppForegroundFlag = false;
	String sub_cat_dialog = null;

	private int recordsPerPage = 0;

	/**
	 * The most recently started page task; refresh and the lifecycle callbacks check its status
	 * before cancelling it.
	 */
	private GetNewsTask objGetNewsTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView; the custom title layout is installed and its
		// views toggled only if the request returned true.
		boolean supportRequestWindowFeature = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.categorylist);
		if (supportRequestWindowFeature) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.titlebar_new);

			((RelativeLayout) findViewById(R.id.rl_end))
					.setVisibility(View.GONE);
			((ImageView) findViewById(R.id.refresh_list))
					.setVisibility(View.VISIBLE);
		}



		adViewlayout = (RelativeLayout) findViewById(R.id.fend);
		customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
				Context.MODE_PRIVATE);
		language = customSharedPreference.getInt("language", 1);
		// The number 50 is passed unchanged to LoadAds along with the layout that hosts the ad.
		LoadAds.getAdmobAds(CategoryListActivity.this, adViewlayout, 50);

		// Must run before getlistview, which writes the title into home, and before any task
		// touches progress or no_internet.
		initWidget();
		// Called before the branch below reads ReadUrls fields.
		ReadUrls.fillData(CategoryListActivity.this);

		cat = getIntent().getStringExtra("cat");

		sub_cat_dialog = getIntent().getStringExtra("cat_fromdialog");
		System.out.println("cat_dialog : "+sub_cat_dialog);
		
		// The "cat_fromdialog" extra is checked first; its branches take url from the "url" extra
		// and only choose web_url. Otherwise cat is matched against sets of labels, and the first
		// match wins, e.g. cat "Sports" sets SPORTS_URL and WEB_SPORTS_URL. If nothing matches,
		// both URLs stay empty.
		if (getIntent().getStringExtra("cat_fromdialog") != null
				&& getIntent().getStringExtra("cat_fromdialog")
				.equals("sports")) {
			url = getIntent().getStringExtra("url");
			web_url = ReadUrls.WEB_SPORTS_URL;
		} else if (getIntent().getStringExtra("cat_fromdialog") != null
				&& getIntent().getStringExtra("cat_fromdialog").equals(
				"corporate")) {
			url = getIntent().getStringExtra("url");
			web_url = ReadUrls.WEB_CORPORATE_URL;
		} else if (getIntent().getStringExtra("cat_fromdialog") != null
				&& getIntent().getStringExtra("cat_fromdialog").equals(
				"states")) {
			url = getIntent().getStringExtra("url");
			web_url = ReadUrls.WEB_STATES_URL;
		} else if (getIntent().getStringExtra("cat_fromdialog") != null
				&& getIntent().getStringExtra("cat_fromdialog").equals(
				"news_capsule")) {
			url = getIntent().getStringExtra("url");
			web_url = ReadUrls.WEB_NEWS_CAPSULE_URL;
		} else if (getIntent().getStringExtra("cat_fromdialog") != null
				&& getIntent().getStringExtra("cat_fromdialog").equals(
				"indiaworldthisweek")) {
			url = getIntent().getStringExtra("url");
			web_url = ReadUrls.WEB_INDIA_WORLD_THIS_WEEK_URL;
		} else if (getIntent().getStringExtra("cat_fromdialog") != null
				&& getIntent().getStringExtra("cat_fromdialog").equals(
				"discussion&analysis")) {
			url = getIntent().getStringExtra("url");
			web_url = ReadUrls.WEB_DISCUSSION_ANALYSIS_URL;
		} else if (cat != null && (cat.equals("All") | cat.equals("सब")
				| cat.equals("सभी") | cat.equals("అన్ని"))) {
			url = ReadUrls.LATEST_URL;
			web_url = ReadUrls.WEB_LATEST_URL;
		} else if (cat.equals("Economy") | cat.equals("\u0905\u0930\u094d\u0925\u0935\u093e\u0935\u0938\u094d\u0925\u093e")
				| cat.equals("ఎకానమీ")) {
			url = ReadUrls.ECONOMY_URL;
			web_url = ReadUrls.WEB_ECONOMY_URL;
		} else if (cat.equals("National") | cat.equals("राष्ट्रीय")
				| cat.equals("నేషనల్")) {
			url = ReadUrls.NATIONAL_URL;
			web_url = ReadUrls.WEB_NATIONAL_URL;
		} else if (cat.equals("International") | cat.equals("अंतरराष्ट्रीय")
				| cat.equals("అంతర్జాతీయ")) {
			url = ReadUrls.INTERNATIONAL_URL;
			web_url = ReadUrls.WEB_INTERNATIONAL_URL;
		} else if (cat.equals("Science & Tech") | cat.equals("विज्ञान")
				| cat.equals("విజ్ఞాన & సాంకేతిక")) {
			url = ReadUrls.SCIENCE_URL;
			web_url = ReadUrls.WEB_SCIENCE_URL;
		} else if (cat.equals("Env & Ecology") | cat.equals("पर्यावरण")
				| cat.equals("పర్యావరణ & ఎకాలజీ")) {
			url = ReadUrls.ENVIRONMET_URL;
			web_url = ReadUrls.WEB_ENVIRONMET_URL;
		} else if (cat.equals("Sports") | cat.equals("खेल")
				| cat.equals("క్రీడలు") | cat.equals("sports")) {
			url = ReadUrls.SPORTS_URL;
			web_url = ReadUrls.WEB_SPORTS_URL;
		} else if (cat.equals("Corporate") | cat.equals("\u0915\u0949\u0930\u094d\u092a\u094b\u0930\u0947\u091f")
				| cat.equals("కార్పొరేట్") | cat.equals("corporate")) {
			url = ReadUrls.CORPORATE_URL;
			web_url = ReadUrls.WEB_CORPORATE_URL;
		} else if (cat.equals("States") | cat.equals("राज्य")
				| cat.equals("స్టేట్స్") | cat.equals("states")) {
			url = ReadUrls.STATES_URL;
			web_url = ReadUrls.WEB_STATES_URL;
		} else if (cat.equals("News Capsule") | cat.equals("\u0928\u094d\u092f\u0942\u091c\u093c \u0915\u0948\u092a\u094d\u0938\u0942\u0932")
				| cat.equals("వార్తలు గుళిక") | cat.equals("news_capsule")) {
			url = ReadUrls.NEWS_CAPSULE_URL;
			web_url = ReadUrls.WEB_NEWS_CAPSULE_URL;
		} else if (cat.equals("India World this week")| cat.equals("इंडिया वर्ल्ड दिस वीक")
				| cat.equals("indiaworldthisweek")) {
			url = ReadUrls.INDIA_WORLD_THIS_WEEK_URL;
			web_url = ReadUrls.WEB_INDIA_WORLD_THIS_WEEK_URL;
		} else if (cat.equals("Discussion & Analysis") | cat.equals("चर्चा और विश्लेषण")
				| cat.equals("చర్చ & విశ్లేషణ") | cat.equals("discussion&analysis")) {
			url = ReadUrls.DISCUSSION_ANALYSIS_URL;
			web_url = ReadUrls.WEB_DISCUSSION_ANALYSIS_URL;
		} else if (cat.equals("One Liners") | cat.equals("एक लाइनर")) {
			url = ReadUrls.ONE_LINERS_URL;
			web_url = ReadUrls.WEB_ONE_LINERS_URL;
		} else if (cat.equals("తెలంగాణ")) {// telangana
			url = ReadUrls.TELANGANA_URL;
		} else if (cat.equals("ఆంధ్రప్రదేశ్")) {// andrapradesh
			url = ReadUrls.ANDRA_URL;
		} else if (cat.equals("Videos") | cat.equals("वीडियो")) {
			url = ReadUrls.CA_VIDEOS;
		} else if (cat.equals("Study Guides") | cat.equals("अध्ययन गाइड")) {
			url = ReadUrls.CA_STUDYGUIDE;
			web_url = ReadUrls.WEB_STUDY_MATERIAL;
		}

		// A stored language of 1 adds the eng string to the screen name; any other value adds the
		// hindi string. The dialog extra wins over cat, e.g. "sports" gives "sports CategoryList
		// Page" followed by that string.
		if (customSharedPreference.getInt("language", 1) == 1) {// english
			if (sub_cat_dialog != null) {
				String screen = sub_cat_dialog + " CategoryList Page"
						+ getResources().getString(R.string.eng);
				LoadAds.setScreenTracking(CategoryListActivity.this, screen);
			} else {
				LoadAds.setScreenTracking(
						CategoryListActivity.this,
						cat + " CategoryList Page"
								+ getResources().getString(R.string.eng));
			}

		} else {
			System.out.println("cat_dialog : "+sub_cat_dialog);
			if (sub_cat_dialog != null) {
				String screen = sub_cat_dialog + " CategoryList Page"
						+ getResources().getString(R.string.hindi);
				LoadAds.setScreenTracking(CategoryListActivity.this, screen);
			} else {
				LoadAds.setScreenTracking(
						CategoryListActivity.this,
						cat + " CategoryList Page"
								+ getResources().getString(R.string.hindi));
			}

		}

		getlistview();



		// The offset rises before each request, so the first scroll asks for start=10 and the next
		// for start=20. For the two special categories, doInBackground builds its own URL from cat
		// and never reads the task's url field.
		lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (cat != null && (cat.equals("తెలంగాణ") || cat.equals("ఆంధ్రప్రదేశ్"))) {
					if (cat.equals("తెలంగాణ")) {
						list_counter = list_counter + 10;
						objGetNewsTask = new GetNewsTask(
								ReadUrls.CA_TELANGANA, lv, progress,
								"on_load", list_counter);
						objGetNewsTask.execute(null, null, null);
					} else if (cat.equals("ఆంధ్రప్రదేశ్")) {
						list_counter = list_counter + 10;
						objGetNewsTask = new GetNewsTask(
								url, lv, progress, "on_load",
								list_counter);
						objGetNewsTask.execute(null, null, null);
					}
				} else {
					list_counter = list_counter + 10;
					objGetNewsTask = new GetNewsTask(
							url, lv, progress, "on_load",
							list_counter);
					// Runs this page on the serial executor, so pages load one after another and
					// finish in order.
					objGetNewsTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
				}
			}
		});
		listClick(lv);

	}

	/**
	 * Returns false both when there is no connection and when the check throws.
	 */
	private boolean chkConnection() {
		boolean flag = false;
		try
		{
			flag = new WaitForInternetCallback(CategoryListActivity.this)
					.checkConnection();

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Sets the title from the dialog extra ("news_capsule" is shown as "News") or from cat. It
	 * then clears the list so the first page replaces old data rather than adding to it, and
	 * starts a first_load at offset 0. Any exception is swallowed.
	 */
	void getlistview() {
		try {

			if (getIntent().getStringExtra("cat_fromdialog") != null) {
				if(getIntent().getStringExtra("cat_fromdialog").equals("news_capsule")){
					home.setText("News");
				}else{
					home.setText(getIntent().getStringExtra("cat_fromdialog"));
				}
			} else {
				home.setText(cat);
			}
			LoadAds.setEventTracking(CategoryListActivity.this,new String[] {
					"", "CategoryList Page",
					"CategoryList Page", "CategoryList Page" });

			if (itemModelList != null) {
				itemModelList.clear();// clear if any previous list exists
			}

			objGetNewsTask = new GetNewsTask(url, lv, progress,
					"first_load", 0);
			objGetNewsTask.execute(null, null, null);
		} catch (Exception e) {
		}
	}


	void initWidget() {

		lv = (LoadMoreListView) findViewById(R.id.lv);

		progress = (ProgressBar) findViewById(R.id.pbar);

		search_back = (ImageView) findViewById(R.id.search_back);
		search_back.setOnClickListener(this);

		refresh = (ImageView) findViewById(R.id.refresh_list);
		refresh.setOnClickListener(this);

		no_internet = (TextView) findViewById(R.id.no_internet);
		no_internet.setText("");

		home = (TextView) findViewById(R.id.title);
		home.setOnClickListener(this);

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
	 * Sends each tap to one of four places: an advertisement link, nothing for videos, the article
	 * detail screen, or the category web page for the last row.
	 */
	void listClick(ListView lv) {

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				try {
					String guid;
					if (itemModelList != null) {

						// Only the first 30 characters are checked for the advertisement marker. A
						// shorter description is checked whole, and a missing one is not an advertisement.
						String desc = itemModelList.get(position).getDesc();
						guid = desc == null ? null : desc.substring(0, Math.min(30, desc.length()));

						// Advertisement rows open their trimmed link in whatever external app
						// handles ACTION_VIEW for that URI.
						if (guid != null && guid.contains("This is an advertisement.")) {
							try {
								Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri
										.parse((itemModelList.get(position)
												.getLink()).trim()));
								try {
									startActivity(newIntent);
								} catch (ActivityNotFoundException e) {
									Toast.makeText(
											CategoryListActivity.this,
											"Compatible Software not found!",
											Toast.LENGTH_SHORT).show();
								}
							} catch (Exception ie) {
								// Covers failures while building the intent from the link, such as
								// a null link, and shows the exception message.
								Toast.makeText(CategoryListActivity.this,
										ie.getMessage(), Toast.LENGTH_LONG)
										.show();
							}

						} else {
							if (cat != null
									&& (cat.equals("Videos") | cat
									.equals("वीडियो")))
                            {
								// video items are not opened from this list
							} else {
								// The last row opens web_url instead of an article. With 20 items,
								// positions 0 to 18 open ArticleDetailNew and position 19 opens
								// the web page.
								if (position != itemModelList.size() - 1) {
									// A separate copy is handed to Util.setList, so pages that are
									// later appended to itemModelList do not change the list the
									// detail screen receives.
									ArrayList<NewItemModel> iii = new ArrayList<NewItemModel>();
									iii.addAll(itemModelList);
									Bundle bundle = new Bundle();
									bundle.putInt("position", position);
									if (cat != null) {
										bundle.putString("category", cat);
									} else {
										// When the activity was opened from the dialog, cat is
										// null, so the dialog extra is passed as the category.
										bundle.putString("category",
												getIntent().getStringExtra(
														"cat_fromdialog"));
									}

									Intent intent = new Intent(
											CategoryListActivity.this,
											ArticleDetailNew.class);
                                    Util.setList(iii);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {

									Intent intent = new Intent(
											CategoryListActivity.this,
											WebviewActivity.class);
									intent.putExtra("url", web_url);
									startActivity(intent);
								}

							}

						}
					} else {
						Toast.makeText(CategoryListActivity.this,
								"incomplete data in list.retry!",
								Toast.LENGTH_LONG).show();
					}
				}catch (Exception e) {
					// Reached when the tapped position has no item yet, for example while a page
					// is still loading.
					Toast.makeText(CategoryListActivity.this,
							"please wait while the data is downloading!",
							Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Blocks a second refresh until the current task's onPostExecute sets it back to true.
	 */
	boolean refresh_flag = true;

	/**
	 * The refresh check runs separately from the chain below. Refresh is not in that chain, so a
	 * refresh tap does nothing else.
	 */
	@Override
	public void onClick(View v) {
		if (refresh_flag) {
			if (v == refresh) {
				refresh_flag = false;

				// A cancelled AsyncTask never runs onPostExecute, so the old request cannot append
				// its page to the reloaded list.
				if ((objGetNewsTask != null)
						&& (objGetNewsTask.getStatus() == AsyncTask.Status.RUNNING)) {
					objGetNewsTask.cancel(true);
				}

				// The adapter is dropped here; the next first_load result builds a new one.
				listAdapter = null;
				lv.setAdapter(null);
				list_counter = 0;
				getlistview();

			}
		}

		if (v == footer_home) {

			Intent ii = new Intent(this, WelcomePage.class);
			// CLEAR_TOP returns to an existing WelcomePage in the task instead of stacking another
			// copy on top of it.
			ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(ii);

		} else if (v == footer_current_affairs) {

			Intent ii = new Intent(this, MainActivity.class);
			startActivity(ii);

		} else if (v == footer_quiz) {
			// The quiz preferences are reset and committed before the dialog is shown.
			SharedPreferences.Editor editor = customSharedPreference.edit();
			editor.putInt("quizcategory", 0);
			editor.putBoolean("quiz_ca_mode", false);
			editor.commit();
			ShowQuizDialog.getInstance(CategoryListActivity.this).show(
					getSupportFragmentManager(), "showQuizDialog");

		} else if (v == footer_bookmark) {
			Intent ii = new Intent(this, BookMark.class);
			startActivity(ii);

		} else if (v == footer_settings) {

			Intent ii = new Intent(this, Settings.class);
			startActivity(ii);

		} else if (v == search_back) {
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		comScore.onEnterForeground();

		try {
			boolean flag_WifiConnection = new WaitForInternetCallback(
					CategoryListActivity.this).checkConnection();

			// When offline, the list's load-more state is ended so it does not stay waiting for a
			// page that was never requested. Exceptions here are ignored.
			if ((!(flag_WifiConnection)) && lv != null && itemModelList != null) {
				lv.onLoadMoreComplete();
			}

		} catch (Exception e1) {


		}

	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();

		// The task is cancelled here only while the static flag is true; otherwise it keeps
		// running in the background.
		if (isAppForegroundFlag && (objGetNewsTask != null)
				&& (objGetNewsTask.getStatus() == AsyncTask.Status.RUNNING)) {
			objGetNewsTask.cancel(true);
			progress.setVisibility(View.GONE);
		}
		no_internet.setText("");

	}


	@Override
	public void onStop()
	{
		if (isAppForegroundFlag && (objGetNewsTask != null)
				&& (objGetNewsTask.getStatus() == AsyncTask.Status.RUNNING)) {
			objGetNewsTask.cancel(true);
			progress.setVisibility(View.GONE);
		}
		no_internet.setText("");
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LoadAds.destroyAdView(adViewlayout);

		if (LoadAds.tracker1 != null) {
			LoadAds.tracker1 = null;
			LoadAds.tracker2 = null;
		}

		// Unlike onPause and onStop, this cancels a running task whatever the flag, then clears
		// the list and resets the static flag.
		if ((objGetNewsTask != null)
				&& (objGetNewsTask.getStatus() == AsyncTask.Status.RUNNING)) {
			objGetNewsTask.cancel(true);
		}
		progress.setVisibility(View.GONE);
		no_internet.setText("");
		isAppForegroundFlag = false;
		itemModelList.clear();
		CommonUtils.nullify();
		System.gc();

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

		System.gc();
	}

	/**
	 * Fetches one page. count records the outcome: 0 for success, 1 for no connection or a
	 * SecurityException, and 2 for any other exception. request_type is "first_load" or "on_load"
	 * and decides in onPostExecute whether to build the adapter or append to it.
	 */
	private class GetNewsTask extends AsyncTask<Object, Object, Object> {
		int count = 0, count_for_cp_rpp;
		String url, request_type;
		LoadMoreListView list;
		ProgressBar progress;
		long startTime = 0, endTime = 0;

		private GetNewsTask(String url, LoadMoreListView list,
							ProgressBar progress, String request_type,
							int count_for_cp_rpp) {
			this.url = url;
			this.list = list;
			this.progress = progress;
			this.request_type = request_type;
			this.count_for_cp_rpp = count_for_cp_rpp;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The progress bar is shown only for a first load and hidden for a load more.
			if (request_type.equals("first_load")) {
				progress.setVisibility(View.VISIBLE);
			} else {
				progress.setVisibility(View.GONE);
			}

			no_internet.setText("");

		}

		@Override
		protected Object doInBackground(Object... arg0) {
			try {
				boolean flag_WifiConnection = new WaitForInternetCallback(
						CategoryListActivity.this).checkConnection();

				// The request URL is the base plus the start offset and the language, e.g. offset
				// 20 with language 1 gives "...&start=20&lang=1". The two special categories use
				// their own fixed ReadUrls bases.
				if (flag_WifiConnection) {
					if (cat != null
							&& (cat.equals("తెలంగాణ") || cat.equals("ఆంధ్రప్రదేశ్"))) {

						if (cat.equals("తెలంగాణ")) {
							itemModelList2 = JsonParser1.parseJSON(
									ReadUrls.CA_TELANGANA
											+ "&start="
											+ count_for_cp_rpp
											+ "&lang="
											+ language, CategoryListActivity.this);
						} else if (cat.equals("ఆంధ్రప్రదేశ్")) {
							itemModelList2 = JsonParser1.parseJSON(
									ReadUrls.CA_ANDRAPRADESH
											+ "&start="
											+ count_for_cp_rpp
											+ "&lang=" + language,
									CategoryListActivity.this);
						}

					} else {

						itemModelList2 = JsonParser1.parseJSON(
								url + "&start=" + count_for_cp_rpp + "&lang="
										+ language, CategoryListActivity.this);
					}

				} else {
					count = 1;
				}
			} catch (SecurityException e1) {
				count = 1;

			} catch (Exception e) {
				count = 2;

			}

			// The result is unused; the outcome is passed through count and the itemModelList2
			// field.
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			progress.setVisibility(View.GONE);
			if (progressDialog != null) {
				progressDialog.cancel();
			}

			// A failed load more rolls the offset back. If offset 30 fails, list_counter returns
			// to 20, and the next scroll adds 10 and asks for 30 again.
			if (count != 0 && request_type.equals("on_load")) {
				list_counter = count_for_cp_rpp - 10;
			}

			if (count == 1) {

				no_internet.setVisibility(View.VISIBLE);
				no_internet
						.setText("no internet connection found, offline mode is on");
				list.onLoadMoreComplete();

			} else if (count == 2) {
				no_internet.setVisibility(View.VISIBLE);
				no_internet
						.setText("some temporary error occured,please try after sometime");
				list.onLoadMoreComplete();
			} else {
				// A "NO DATA" marker in the first item's description ends paging: a toast is
				// shown, the page is discarded, and nothing is appended.
				if (itemModelList2 != null
						&& itemModelList2.get(0).getDesc().contains("NO DATA")) {
					MyToast.getToast(CategoryListActivity.this,
							"No Data Further");
					itemModelList2.clear();
					if (list != null)
					list.onLoadMoreComplete();
				} else {

					try {
						// A first load builds the adapter over itemModelList. The row layout comes
						// from the "nightmode" preference, and its default "off" selects
						// news_item_new.
						if (request_type.equals("first_load")) {

							no_internet.setVisibility(View.GONE);

							nightmode = customSharedPreference.getString(
									"nightmode", "off");

							endTime = System.currentTimeMillis();

							LoadAds.setEventTracking(
									CategoryListActivity.this,
									new String[] { "CategoryList Page",
											"CategoryList Page",
											"CategoryList Page",
											"CategoryList Page" });

							if (itemModelList2 != null) {// add if any values

								itemModelList.addAll(itemModelList2);
							}
							if (nightmode.equals("off")) {

								listAdapter = new NewAdapter(
										CategoryListActivity.this,
										R.layout.news_item_new, itemModelList);
							} else {
								listAdapter = new NewAdapter(
										CategoryListActivity.this,
										R.layout.news_item_black, itemModelList);
							}
							list.setAdapter(listAdapter);
						} else {
							if (itemModelList2 != null) {// add if any values

								itemModelList.addAll(itemModelList2);
							}
							listAdapter.notifyDataSetChanged();
							list.onLoadMoreComplete();
						}

					} catch (Exception e) {
					}
				}

			}

			// Set again after every result, whether it succeeded or failed, so refresh works
			// again.
			refresh_flag = true;

		}

		/**
		 * Reads the available version code in the background, then compares it on the UI thread
		 * with the installed versionCode. A dialog appears only when both values are non-zero and
		 * the available one is greater. The dialog is kept in the alert field so its buttons can
		 * cancel it.
		 */
		class VersionCheck extends AsyncTask<Object, Object, Object> {
			int version_available, current_version;

			@Override
			protected void onPostExecute(Object result) {
				super.onPostExecute(result);
				try {
					PackageInfo pInfo = getPackageManager().getPackageInfo(
							getPackageName(), 0);
					current_version = pInfo.versionCode;
				} catch (PackageManager.NameNotFoundException e) {

					e.printStackTrace();
					current_version = 0;
				}

				if ((current_version != 0) && (version_available != 0)) {
					if (version_available > current_version) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								CategoryListActivity.this);
						builder.setMessage(
								"New Version of this app is available in the market")
								.setCancelable(false)
								.setPositiveButton("Update",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog, int id) {
												Intent myWebLink = new Intent(
														android.content.Intent.ACTION_VIEW);
												// Tries the store app's market URI first and falls
												// back to the web store page if no app handles it.
												try {
													myWebLink
															.setData(Uri
																	.parse("market://details?id=com.landevia.zalrira.android.activity"));
													startActivity(myWebLink);
												} catch (ActivityNotFoundException ex) {
													myWebLink
															.setData(Uri
																	.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity"));
													startActivity(myWebLink);
												}
												alert.cancel();
											}
										})
								.setNegativeButton("Later",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog, int id) {
												alert.cancel();
											}
										});
						alert = builder.create();
						alert.show();
					}

				}
			}

			@Override
			protected Object doInBackground(Object... params) {

				version_available = XMLParser.parseforVersion();
				return null;
			}

		}

	}

}
