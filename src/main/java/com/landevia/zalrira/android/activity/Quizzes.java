/*
 * Runs a paged multiple-choice quiz. loadView copies the questions held by QuizUtils, numbers them
 * and mixes in ad placeholder pages, then hands the list to a ViewPager. The pager's adapter
 * builds one QuizFragment per question, or one AdPagerFragment per ad slot when an ad view exists.
 * Each QuizFragment fills a MathWebView by injecting JavaScript once the page loads, and the page
 * reports choices back through a JavaScript interface that writes into the static isClicked map,
 * QuizUtils maps and the question database. Most state lives in static fields shared by the
 * activity and its fragments, with index tracking the visible page. Finishing, either by pressing
 * Next on the last page or through the exit dialog, opens Test_Result with the title, test id and
 * stage.
 */
package com.landevia.zalrira.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.custom.view.MyToast;
import com.db.QuesDBHandler;
import com.db.SavedQDBHelper;
import com.dto.Amd;
import com.dto.Choice;
import com.dto.CustomDimension;
import com.dto.QuizItemModel;
import com.dto.URLResponse;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.landevia.zalrira.android.fragment.AdPagerFragment;
import com.landevia.zalrira.android.fragment.ExitFromQuiz;
import com.landevia.zalrira.android.fragment.Review_Dialog;
import com.landevia.library.MathWebView;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.QuizUtils;

import static com.landevia.zalrira.android.activity.QuizActivity.QuizFragment.jsString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Quizzes extends AppCompatActivity{

	/**
	 * These views are static so that the static QuizFragment and the static helpers can reach them
	 * without an activity reference. Each new onCreate overwrites them.
	 */
	private static TextView tvTitle;
	private static ViewPager mViewPager;
	private static Activity mContext;
	private static FragmentManager manager;
	private static TextView tvSubmit;
	private static ImageView imgBokmark, iconNext;
	/**
	 * stage is read from the intent, defaulting to 1, and forwarded to Test_Result. index is the
	 * pager position currently shown. The JavaScript callbacks, the bookmark and report buttons
	 * and the Next/Prev buttons all read index.
	 */
	private static int stage = 1, index;
	private static LinearLayout btNext, btPrev;
	private static ImageView title_back;
	/**
	 * Maps each pager position, ad slots included, to whether that question has been answered.
	 * loadView seeds every position with false. Each finishing path replaces it with a new empty
	 * map.
	 */
	private static HashMap<Integer, Boolean> isClicked;
	private ProgressDialog mProgress;
	private LinearLayout layoutBottom;
	private static String strTitle = "";
	RelativeLayout bottomAdsContainer;
	/**
	 * mQuizItems holds only the questions. mQuizWitAdItems holds the same question objects plus
	 * any ad placeholders, and every pager position indexes into it.
	 */
	private static List<QuizItemModel> mQuizItems = new ArrayList<>();
	private static List<QuizItemModel> mQuizWitAdItems = new ArrayList<>();
	private static TextView textNext;
	private static String testID = "";
	private static boolean isLoaded = false;
	public static PublisherAdView mPublisherAdView;
	/**
	 * Filled from the quiz banner setting, which has the form vendor#id#adCode. They stay empty
	 * when no banner is configured, so the per-swipe banner refresh does nothing.
	 */
	String vendor = "", adCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);

		tvTitle = findViewById(R.id.headerText);
		mViewPager = findViewById(R.id.quiz_pager);
		tvSubmit = findViewById(R.id.tvBuyNow);
		title_back = findViewById(R.id.headerback);
		layoutBottom = findViewById(R.id.layoutBottom);
		title_back.setVisibility(View.VISIBLE);

		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				QuizFragment.showExit();

			}
		});
		imgBokmark = findViewById(R.id.imgBokmark);
		tvSubmit.setVisibility(View.VISIBLE);
		bottomAdsContainer = findViewById(R.id.smartBannerAdContainer);

		tvSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					QuizFragment.showExit();

				} catch (Exception e) {
				}

			}
		});
		// No timer is used here, so the shared layout's timer view is hidden.
		findViewById(R.id.quiz_timer).setVisibility(View.GONE);
		manager = getSupportFragmentManager();
		
		
		
		// The banner is shown only when the user is not ad-free and a banner setting exists. The
		// setting is split on "#id#", and only the vendor "google" leads to a banner. For example,
		// "google#id#X" gives vendor "google" and adCode "X".
		if(!Helper.getStringValuefromPrefs(Quizzes.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING) && !TextUtils.isEmpty(Amd.getInstance().getQuizResultBanner())){
			String adName=Amd.getInstance().getQuizResultBanner();
			String[] arrName = adName.split("#id#");
			if (arrName.length >= 2) {
				vendor = arrName[0];
				adCode = arrName[1];

				if (vendor.trim().equalsIgnoreCase("google")) {
					Helper.showAds(Quizzes.this, bottomAdsContainer,
							adCode);
				} 
			}
		}
			
		// The bottom bar holding the report, bookmark and show-answer buttons is shown only on a
		// retry.
		if (QuizUtils.isRetry()) {
			layoutBottom.setVisibility(View.VISIBLE);
		} else {
			layoutBottom.setVisibility(View.GONE);

		}

		// loadView is posted 100 ms after the progress dialog is shown, so the dialog can draw
		// before the pager is built. loadView closes the dialog itself.
		showDialog();
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				System.gc();
				loadView();

			}
		}, 100);

		findViewById(R.id.llreportquest).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showRateDialog(index);

			}
		});
		findViewById(R.id.llbookmark).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				saveQuestion();

			}
		});
		findViewById(R.id.llShowAnswer).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each QuizFragment tags its web view with its pager position. That lets the
				// visible page's view be found here by index. The JavaScript hook runs only if the
				// question is not yet answered and the view is attached.
				MathWebView visibleQuestion = (MathWebView) mViewPager.findViewWithTag(index);
				if (!isClicked.get(index) && visibleQuestion != null) {
					visibleQuestion.loadUrl("javascript:shownswer()");
				}
			}
		});

	}
	/**
	 * Flags a payment request in QuizUtils and closes the quiz. Whatever reads that flag handles
	 * the purchase.
	 */
	public void buyNow(View v) {
		QuizUtils.setPaymnet(true);
		finish();

	}
	/**
	 * Resets the QuizUtils choice and result maps, so a new run starts with no answers. It then
	 * reads title, testID, stage and start from the intent, builds the paged list and wires the
	 * pager.
	 */
	private void loadView() {

		QuizUtils.mapChoise = new LinkedHashMap<>();
		QuizUtils.hashMap = new LinkedHashMap<>();
		strTitle = getIntent().getStringExtra("title");
		tvTitle.setText(strTitle);
		testID = getIntent().getStringExtra("testID");
		stage = getIntent().getIntExtra("stage", 1);
		// Stores a "true" preference keyed by "play" plus the test id, marking this test as
		// played.
		Helper.setStringPref(this, "play" + testID, "true");
		isClicked = new HashMap<Integer, Boolean>();
		QuizUtils.setStartNum(getIntent().getIntExtra("start", 0));

		ArrayList<CustomDimension> dimensions = new ArrayList<>();
		dimensions.add(new CustomDimension(1, "quiz"));
		dimensions.add(new CustomDimension(2, strTitle));
		dimensions.add(new CustomDimension(3, Constants.LANG_VALUE));
		dimensions.add(new CustomDimension(4, "Quiz Detail"));
		Helper.sendScreenNameToGAWithContentType(Quizzes.this, " Quiz " + strTitle, "quiz");
		mQuizItems = new ArrayList<QuizItemModel>();
		mQuizWitAdItems = new ArrayList<QuizItemModel>();
		mQuizItems.addAll(QuizUtils.getInstance().getmQuizItems());
		// The ad list starts as a copy of the question references. setListAdapter then numbers
		// those shared objects and inserts ad items in place.
		mQuizWitAdItems.addAll(mQuizItems);
		mQuizWitAdItems = setListAdapter(mQuizWitAdItems);
		mContext = this;

		// With no questions the activity closes at once, so the pager is never given an adapter.
		if (mQuizItems.size() == 0) {
			MyToast.getToast(getApplicationContext(), "Please Download the test first");
			closeDialog();
			finish();
		} else {
			for (int j = 0; j < mQuizWitAdItems.size(); j++) {
				isClicked.put(j, false);
			}
			mViewPager.setAdapter(new QuizeAdapter(getSupportFragmentManager()));

			// The pager opens at the start number taken from the intent. That value defaults to 0.
			index = QuizUtils.getStartNum();
			mViewPager.setCurrentItem(index);

			mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}


				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}


				@Override
				public void onPageSelected(int pos) {
					// Keeping index in step with the page is what lets the JavaScript callbacks,
					// the bookmark and the report dialog act on the visible question.
					index = pos;
					// Reloads the bottom banner on every page change, under the same ad-free and
					// vendor checks as onCreate.
					if (!Helper.getStringValuefromPrefs(Quizzes.this, Constants.AD_FREE)
							.equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
						if (vendor.trim().equalsIgnoreCase("google")) {
							Helper.showAds(Quizzes.this, bottomAdsContainer, adCode);
						}
					}

					ArrayList<CustomDimension> dimensions = new ArrayList<>();
					dimensions.add(new CustomDimension(1, "quiz"));
					dimensions.add(new CustomDimension(2, strTitle));
					dimensions.add(new CustomDimension(3, Constants.LANG_VALUE));
					dimensions.add(new CustomDimension(4, "Quiz Detail Swipe"));
					Helper.sendScreenNameToGAWithContentType(Quizzes.this, "quiz_swipe_" + strTitle, "quiz");

				}
			});

			// The dialog is closed one second after the adapter is set, and a swipe hint is shown
			// at the same time.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					closeDialog();
					MyToast.getToast(getApplicationContext(), "Swipe left for next question ");

				}
			}, 1000);

		}
	}


	public void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		ExitQuiz();
	}

	/**
	 * One page of the quiz. The page number comes from the "position" argument. The page's
	 * question is loaded the first time it becomes visible; later visits only refresh the bookmark
	 * icon.
	 */
	public static class QuizFragment extends Fragment implements OnClickListener {
		/**
		 * Static, so it holds the most recently inflated page's root view. The ViewPager inflates
		 * neighbouring pages ahead of time, so this is not always the visible page.
		 */
		private static View rootView;
		private LinearLayout layout1, layout2;;
		private Context context;
		private Bundle args;
		private ScrollView scrollQuize;
		private ViewGroup toplayout;
		/**
		 * Static, so it holds the web view of whichever fragment was inflated or loaded most
		 * recently; setQuesAns first points it at its own page's web view, and the activity's
		 * show-answer button finds the visible one by its position tag.
		 */
		public static MathWebView tvQuestion;
		private static WebView quiz_mgid;
		private RelativeLayout layoutExplanation;
		private TextView tvSwipe;
		private ImageView imgSwape;
		Intent mIntent = null;
		String text = "";
		/**
		 * Per-instance flag that stops a page's question from being loaded twice. It is set by
		 * whichever of setUserVisibleHint or onActivityCreated runs the load first.
		 */
		boolean isloaded = false;

		public QuizFragment newInstance() {
			return new QuizFragment();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			rootView = inflater.inflate(R.layout.inflate_quize_play, container, false);
			tvQuestion = (MathWebView) rootView.findViewById(R.id.tvQuestion);
			tvQuestion.setTag(getArguments().getInt("position"));
			toplayout = rootView.findViewById(R.id.toplayout);
			tvSwipe = (TextView) rootView.findViewById(R.id.tvSwipe);
			imgSwape = rootView.findViewById(R.id.imgSwape);

			// btNext, btPrev, textNext and iconNext are static fields of the activity. Every
			// inflated page overwrites them with its own buttons.
			btNext = rootView.findViewById(R.id.btNext);
			btPrev = (LinearLayout) rootView.findViewById(R.id.btPrev);
			textNext = rootView.findViewById(R.id.textNext);
			layout1 = rootView.findViewById(R.id.layout1);
			layout2 = (LinearLayout) rootView.findViewById(R.id.layout2);
			scrollQuize = rootView.findViewById(R.id.scrollQuize);
			iconNext = (ImageView) rootView.findViewById(R.id.iconNext);
			quiz_mgid = rootView.findViewById(R.id.quiz_mgid);
			
			TextView questCounts = rootView.findViewById(R.id.tvQuestCounts);
			// Unless the user is ad-free, the extra web view loads a bundled HTML page with
			// JavaScript enabled.
			if (!Helper.getStringValuefromPrefs(context, Constants.AD_FREE)
					.equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
				quiz_mgid.getSettings().setJavaScriptEnabled(true);

				quiz_mgid.loadUrl("file:///android_asset/mgid_listing.html");

			}
			
			btNext.setOnClickListener(this);
			btPrev.setOnClickListener(this);
			if (index == 0) {
				btPrev.setVisibility(View.GONE);
			}
			imgSwape.setOnClickListener(this);
			int position = getArguments().getInt("position");

			// Shows "n/total" using the stored question numbers. For the 3rd item of a list whose
			// last item has index 9, this shows "3/10".
			questCounts.setText((mQuizWitAdItems.get(position).getIndex()+1)+"/"+(mQuizWitAdItems.get(mQuizWitAdItems.size()-1).getIndex()+1));
			if (getArguments().getInt("position") == 0) {
				btPrev.setVisibility(View.GONE);
			} else {
				btPrev.setVisibility(View.VISIBLE);
			}
			// On the last pager position, Next becomes Submit and its arrow is hidden. Pressing it
			// then goes to the result screen.
			if (getArguments().getInt("position") == mQuizWitAdItems.size() - 1) {
				iconNext.setVisibility(View.GONE);
				textNext.setText(getResources().getString(R.string.submit));
			} else {
				textNext.setText("Next  ");
				iconNext.setVisibility(View.VISIBLE);
			}
			return rootView;
		}

		@Override
		public void setUserVisibleHint(boolean isVisibleToUser) {
			super.setUserVisibleHint(isVisibleToUser);
			{
				// A non-null context means the fragment is attached, so getActivity and
				// getArguments can be used.
				if (isVisibleToUser && context != null) {
					if (!isloaded) {
					
							getActivity().findViewById(R.id.ll_migrate).setVisibility(View.VISIBLE);
						
						Helper.log("....test1");

						reviewQuestion(getArguments().getInt("position"));
						isloaded = true;
					} else {
						Helper.log("....test2");

						checkBookmark(getArguments().getInt("position"));
					}

				}
			}
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			// The page shown first got its visible hint before attach, so it loads here; the
			// isloaded flag stops setUserVisibleHint from loading it a second time.
			if (getUserVisibleHint() && !isloaded) {

				reviewQuestion(getArguments().getInt("position"));
				isloaded = true;
			}

		}

		@Override
		public void onAttach(Context context) {
			super.onAttach(context);
			this.context = context;
			Log.e("ADI", "onAttach");
		}

		/**
		 * SavedQDBHelper.isAvailable returns an id. Any value above 0 counts as bookmarked and
		 * fills the shared bookmark icon; otherwise the outline icon is shown.
		 */
		private void checkBookmark(int num) {
			long id = SavedQDBHelper.isAvailable(mContext, mQuizWitAdItems.get(num).getId());
			Helper.log("bookmark response at "+num + " is " + id);
			if (id > 0) {
				imgBokmark.setBackgroundResource(R.mipmap.bookmark_green_filled);
			} else {
				imgBokmark.setBackgroundResource(R.mipmap.bookmark_green_outline);
			}
		}

		@SuppressLint("JavascriptInterface")
		private void setQuesAns(final int num) {
			// A position of -1 loads nothing.
			if (num == -1) {
				return;
			}

			checkBookmark(num);

			tvQuestion = (MathWebView) getView().findViewById(R.id.tvQuestion);
			tvQuestion.getSettings().setJavaScriptEnabled(true);

			// The explanation HTML is built only when the text is non-empty. Otherwise text keeps
			// the fragment's value, which starts empty.
			if (mQuizWitAdItems.get(num).getExplaination().length() > 0)
				text = "<font color=#006064><b>Explanation: </b> </font> <font color=#4C4C4C>" + mQuizWitAdItems.get(num).getExplaination() + "</font>";

			tvQuestion.setText(0);

			tvQuestion.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// The injected calls must run after the page has loaded its own script. The
					// first call restores the answered flag and the chosen option for this
					// position. Because Java string concatenation is used, a missing value arrives
					// as the text "null".
					if (mQuizWitAdItems != null && mQuizWitAdItems.size() != 0)
						try {
							view.loadUrl("javascript:setClicked(\"" + isClicked.get(num) + "\",\"" + QuizUtils.mapChoise.get(num) + "\")");
							// Each value goes in as a JavaScript string literal (see jsString).
							view.loadUrl("javascript:setQuestion(" + jsString(mQuizWitAdItems.get(num).getQuestion()) + ")");
							// Each option is sent with its answer flag. All four setOpt calls need
							// getmChoices to hold at least four entries. With fewer, get throws,
							// and the catch below stops the remaining calls, so the explanation
							// and MathJax steps are skipped.
							view.loadUrl("javascript:setOpt1(" + jsString(mQuizWitAdItems.get(num).getmChoices().get(0).getOption()) + ","
									+ jsString(mQuizWitAdItems.get(num).getmChoices().get(0).getAnswer()) + ")");
							view.loadUrl("javascript:setOpt2(" + jsString(mQuizWitAdItems.get(num).getmChoices().get(1).getOption()) + ","
									+ jsString(mQuizWitAdItems.get(num).getmChoices().get(1).getAnswer()) + ")");
							view.loadUrl("javascript:setOpt3(" + jsString(mQuizWitAdItems.get(num).getmChoices().get(2).getOption()) + ","
									+ jsString(mQuizWitAdItems.get(num).getmChoices().get(2).getAnswer()) + ")");
							view.loadUrl("javascript:setOpt4(" + jsString(mQuizWitAdItems.get(num).getmChoices().get(3).getOption()) + ","
									+ jsString(mQuizWitAdItems.get(num).getmChoices().get(3).getAnswer()) + ")");
							view.loadUrl("javascript:setExp(" + jsString(text) + ")");
							// MathJax is configured after the text is in place, and the Typeset
							// request is queued last, so the maths in the question, the options
							// and the explanation is rendered.
							view.loadUrl("javascript:MathJax.Hub.Config({\n" + "\t\t\t\t\tCommonHTML: { linebreaks: { automatic: true },EqnChunk:(MathJax.Hub.Browser.isMobile?10:50) },displayAlign: \"left\",\n" + "\t\t\t\t\t\"HTML-CSS\": { linebreaks: { automatic: true } , preferredFont: \"STIX\"},\n"
									+ "\t\t\t\t\textensions: [\"tex2jax.js\"],messageStyle:\"none\",\n" + "\t\t\t\t\tjax: [\"input/TeX\", \"input/MathML\",\"output/HTML-CSS\"],\n" + "\t\t\t\t\ttex2jax: {\n" + "\t\t\t\t\tinlineMath: [ ['$','$'], [\"\\\\(\",\"\\\\)\"] ],\n"
									+ "\t\t\t\t\tdisplayMath: [ ['$$','$$'], [\"\\\\[\",\"\\\\]\"] ]}});");
							view.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");
													
						} catch (Exception e) {

						}
				}
			});

			// Exposes JsInterface to the page's JavaScript under the name "Android".
			tvQuestion.addJavascriptInterface(new JsInterface(), "Android");

		}

		/**
		 * Callbacks from the page run off the main thread. They key by the static index, meaning
		 * the visible page, not by the position the fragment was built for.
		 */
		class JsInterface {
			@JavascriptInterface
			public void returnValue(String valueSelected) {

				isClicked.put(index, Boolean.valueOf(valueSelected));

			}

			@JavascriptInterface
			public void returnOptValue(String valueSelected) {

				// Drops the first six characters of the reported value and stores the rest as the
				// chosen option for this page. showRateDialog later parses what is stored as a
				// choice index.
				QuizUtils.mapChoise.put(index, valueSelected.substring(6, valueSelected.length()));

			}

			@JavascriptInterface
			public void printValue(String var) {
				Log.e("var", var + "  index   " + index);
			}

			@JavascriptInterface
			public void returnLogValue(String valueSelected) {
				// Boolean.valueOf gives true only for "true", ignoring case. Any other text counts
				// as wrong.
				boolean Track = Boolean.valueOf(valueSelected);
				// The result is keyed by the question's own number, not the pager position, so
				// inserted ad pages do not shift the scores. The question's status is then stored
				// as "R" or "W".
				QuizUtils.hashMap.put(mQuizWitAdItems.get(index).getIndex(), Track);
				if (Track) {
					QuesDBHandler.updateStatusInfo(mContext, "R", mQuizWitAdItems.get(index).getId());
				}
				else QuesDBHandler.updateStatusInfo(mContext, "W", mQuizWitAdItems.get(index).getId());
			}

		}

		@Override
		public void onResume() {
			super.onResume();

		}

		/**
		 * The swipe hint is hidden on the last position, because no page follows it.
		 */
		private void reviewQuestion(int num) {
			if (num == mQuizWitAdItems.size() - 1) {
				tvSwipe.setVisibility(View.GONE);
			} else {
				tvSwipe.setVisibility(View.VISIBLE);
			}
			setQuesAns(num);
		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.btNext:
				if (isAdded()) {
					btPrev.setVisibility(View.VISIBLE);
					// On the last position this works like submitting. It opens Test_Result,
					// resets the answered map and index for the next run, and finishes the
					// activity.
					if (index == mQuizWitAdItems.size() - 1) {

						Intent iRes = new Intent(mContext, Test_Result.class);
						iRes.putExtra("strTitle", strTitle);
						iRes.putExtra("testId", mContext.getIntent().getStringExtra("testID"));
						iRes.putExtra("stage", stage);
						startActivity(iRes);
						isClicked = new HashMap<Integer, Boolean>();
						index = 0;
						mContext.finish();
						System.gc();
					} else if (index < mQuizWitAdItems.size() - 1) {
					
						// Moves to the next page. onPageSelected then updates index.
						mViewPager.setCurrentItem(index + 1);
					}
				}
				break;

			case R.id.btPrev:
				// Prev does nothing on the first page.
				if (isAdded() && index != 0) {

					mViewPager.setCurrentItem(index - 1);
				}

				break;

			case R.id.header_title:
				showExit();

				break;

			case R.id.imgvw_back:
				showExit();
				break;
			}
		}

		/**
		 * Shows the exit confirmation on the activity's fragment manager. The reply "finish" ends
		 * the quiz the same way the last Next does. mContext and manager are set only in onCreate
		 * and loadView, so a NullPointerException raised before then is caught and printed.
		 */
		public static void showExit() {
			try {
				ExitFromQuiz.newInstance(mContext, true, new URLResponse() {
					@Override
					public void onReceived(String urlRes) {
						if (urlRes.equals("finish")) {
							Intent iRes = new Intent(mContext, Test_Result.class);
							iRes.putExtra("strTitle", strTitle);
							iRes.putExtra("testId", testID);
							iRes.putExtra("stage", stage);
							mContext.startActivity(iRes);
							isClicked = new HashMap<Integer, Boolean>();
							index = 0;
							mContext.finish();
						}
					}
				}, mContext.getResources().getString(R.string.exitquiz)).show(manager, "Exit");
			} catch (NullPointerException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Returns the same list it was given, after numbering every question by its original position
	 * and, unless the user is ad-free, inserting ad placeholders. Ads are added only when there
	 * are more than five questions and a multi-banner id is set.
	 */
	private List<QuizItemModel> setListAdapter(List<QuizItemModel> mQuizIItems) {
		if (mQuizIItems.size() == 0)
			return mQuizIItems;
		for (int i = 0; i < mQuizIItems.size(); i++) {
			mQuizIItems.get(i).setIndex(i);
		}
		if (!Helper.getStringValuefromPrefs(Quizzes.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
			if (mQuizItems.size() > 5) {
				if (Amd.getInstance().getQuizBannerMulti() != null ) {
					
					if(!TextUtils.isEmpty(Amd.getInstance().getQuizBannerMulti())){
			
				
				// settings is the next insert position. Each insert adds 6 to it, and inserting
				// stops once it reaches 12. With 12 questions, ads go in at 5 and 11, giving 14
				// items. With 10 questions, the list has 11 items after the first insert, so only
				// one ad is added.
				int settings = 5;
				String mIds = Amd.getInstance().getQuizBannerMulti();
				// One ad view is built here and shared by every ad page the adapter creates.
				mPublisherAdView = getAdmobInActiveAds(Quizzes.this, Amd.getInstance().getQuizBannerMulti());
				for (int i = 0; i < mQuizIItems.size(); i++) {
					if (settings == 0) {
						break;
					} else if (settings < 12) { // if true then add
						if (i == settings) { // add to list
							// A placeholder item carries only the ad id. The adapter recognises it
							// by that id.
							QuizItemModel ads = new QuizItemModel();

							ads.setAdId(mIds);
							mQuizIItems.add(i, ads);
							settings += 6;
						}
					}
				}
					}
				}
			}

		}
		return mQuizIItems;
	}

	/**
	 * Same flow as showExit, used for the back key. Here the reply is compared with the "finish"
	 * string resource, and a null reply is ignored.
	 */
	static void ExitQuiz() {
		ExitFromQuiz.newInstance(mContext, true, new URLResponse() {
			@Override
			public void onReceived(String urlRes) {
				if (urlRes != null && urlRes.equals(mContext.getResources().getString(R.string.finish))) {
					Intent iRes = new Intent(mContext, Test_Result.class);
					iRes.putExtra("strTitle", strTitle);
					iRes.putExtra("testId", testID);
					iRes.putExtra("stage", stage);
					mContext.startActivity(iRes);
					isClicked = new HashMap<Integer, Boolean>();
					index = 0;
					mContext.finish();
				}
			}
		}, mContext.getResources().getString(R.string.exitquiz)).show(manager, "Exit");
	}

	public class QuizeAdapter extends FragmentStatePagerAdapter {

		public QuizeAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			// An item counts as an ad page when its ad id is non-null, is not "N/A" and is longer
			// than six characters. The ad page is used only if the shared ad view exists;
			// otherwise a QuizFragment is built for that position.
			String idVal = mQuizWitAdItems.get(position).getAdId();

			if (idVal != null && !idVal.equals("N/A") && idVal.length() > 6 ) {

				if (mPublisherAdView != null) {
					fragment = AdPagerFragment.newInstance(mPublisherAdView);
					fragment.setRetainInstance(true);
				} else {
					fragment = (new QuizFragment()).newInstance();
					Bundle args = new Bundle();
					args.putInt("position", position);
					fragment.setArguments(args);
					fragment.setRetainInstance(true);

				}
			} else {
				fragment = (new QuizFragment()).newInstance();
				Bundle args = new Bundle();
				args.putInt("position", position);
				fragment.setArguments(args);
				fragment.setRetainInstance(true);

			}
			return fragment;
		}

		@Override
		public int getCount() {
			if (mQuizWitAdItems != null) {
				return mQuizWitAdItems.size();
			} else {
				return 0;
			}

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		/**
		 * POSITION_NONE makes the pager treat every page as changed when the data set changes, so
		 * all pages are rebuilt.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	private void showDialog() {

		try {
			// A new dialog is made on each call. Taps outside it do not close it, and any error
			// while showing it is ignored.
			mProgress = new ProgressDialog(this);
			mProgress.setMessage("Please wait...");
			mProgress.setCanceledOnTouchOutside(false);
			if (mProgress != null && !mProgress.isShowing()) {

				mProgress.show();
			}
		} catch (Exception e) {
		}
	}

	private void closeDialog() {
		try {
			if (mProgress != null && mProgress.isShowing()) {
				mProgress.dismiss();
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void finish() {
		super.finish();
		// Clears the shared ad view so it is not kept after the quiz closes.
		mPublisherAdView = null;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	private static void showRateDialog(int num) {

		try {
			// Opens only once the question at num has been answered. The stored choice string
			// must parse as an index from 0 to 3.
			if (!QuizUtils.mapChoise.containsKey(num)) {
				return;
			}

			String answer = "";
			String oneLineSolution = "";

			// Finds the correct option by scanning for the choice whose answer is "true". If
			// several match, the last one wins.
			for (int i = 0; i < mQuizWitAdItems.get(index).getmChoices().size(); i++) {
				if (mQuizWitAdItems.get(index).getmChoices().get(i).getAnswer().equals("true")) {
					answer = mQuizWitAdItems.get(index).getmChoices().get(i).getOption();
				}
			}
			if (QuizUtils.mapChoise.get(num) != null) {
				// The user's own choice: the stored choice index from the choice map selects which
				// option text to show.
				oneLineSolution = mQuizWitAdItems.get(index).getmChoices().get(Integer.parseInt(QuizUtils.mapChoise.get(num).toString())).getOption();

			}
			final Review_Dialog customDialog = Review_Dialog.newInstance(mContext, mQuizWitAdItems.get(index).getQuestion(), mQuizWitAdItems.get(index).getId(),
					mQuizWitAdItems.get(index).getmChoices().get(0).getOption(), mQuizWitAdItems.get(index).getmChoices().get(1).getOption(), mQuizWitAdItems.get(index).getmChoices().get(2).getOption(),
					mQuizWitAdItems.get(index).getmChoices().get(3).getOption(), answer, oneLineSolution);
			customDialog.setCancelable(true);
			// Any IndexOutOfBoundsException while building the dialog, such as a question with
			// fewer than four choices, is caught, and no dialog is shown.
			customDialog.show(manager, "Yes/No Dialog");
		}

		catch (IndexOutOfBoundsException e) {
		}
	}

	private static void saveQuestion() {

		// Saving is allowed only while fewer than 10100 questions are stored.
		if (SavedQDBHelper.getCount(mContext) < 10100) {

			long ids = SavedQDBHelper.saveData(mContext, mQuizWitAdItems.get(index));
			// A result of -1 is taken to mean the question is already saved. It is then removed
			// instead, so the button toggles the bookmark.
			if (ids == -1) {
				SavedQDBHelper.deleteRow(mContext, mQuizWitAdItems.get(index).getId());
				MyToast.getToast(mContext.getApplicationContext(), "Question removed");
				imgBokmark.setBackgroundResource(R.mipmap.bookmark_green_outline);
			} else {
				imgBokmark.setBackgroundResource(R.mipmap.bookmark_green_filled);
				MyToast.getToast(mContext.getApplicationContext(), "Question saved successfully");

			}

		} else {

			MyToast.getToast(mContext.getApplicationContext(), "Maximum Question saved. Delete some old Qestion to save new Question");
		}
	}
	
	/**
	 * Builds an ad view for the given unit id, trimmed, with two allowed sizes: 300x250 and
	 * 320x480. It starts loading at once and returns before loading ends.
	 */
	public PublisherAdView getAdmobInActiveAds(final Context context,
			String adUnitId) {
		final PublisherAdView adView = new PublisherAdView(context);
		adView.setAdUnitId(adUnitId.trim());
		adView.setAdSizes(new AdSize(300, 250), new AdSize(320, 480));

		PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
				.addTestDevice("BC3EB87A099E05DDCCDB011755012F91").build();
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);

			
				PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
						.addTestDevice("BC3EB87A099E05DDCCDB011755012F91")
						.build();
				adView.loadAd(adRequest);
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}
		});
		return adView;
	}


}
