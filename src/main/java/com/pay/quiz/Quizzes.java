/*
 * Shows a downloaded question set as swipeable pages and records the user's answers as they go.
 * onCreate shows a progress dialog and posts loadView, which resets the shared answer maps, reads
 * the intent extras and attaches the pager adapter. The adapter builds one QuizFragment per
 * question; each fragment loads a math-capable web view and, once the page finishes loading,
 * pushes the question, options, prior choice and explanation into page scripts. Page callbacks
 * write choices and correctness into static maps keyed by the static index, which the page-change
 * listener keeps in step. Next on the last page, or a confirmed exit dialog, opens Result and
 * resets index and isClicked.
 */
package com.pay.quiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.dto.Choice;
import com.zalrira.android.model.QuizItem;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.URLResponse;
import com.zalrira.android.util.Util;
import com.zalrira.fragment.ExitFromQuiz;
import com.zalrira.fragment.Review_Dialog;
import com.landevia.constants.ReadUrls;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.WelcomePage;
import com.landevia.library.MathWebView;
import com.landevia.ssc.db.QuesDBHandler;
import com.landevia.ssc.db.SavedQDBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * This class will be used to show test in ViewPager. View Pager has been
 * implemented for Swiping Functionality
 * 
 */
public class Quizzes extends AppCompatActivity {
	private static ViewPager mViewPager;
	/**
	 * Current page, seeded from the "start" extra in loadView and then updated by onPageSelected;
	 * the JS bridge and the button handlers key their work on this value rather than on a
	 * fragment's own position.
	 */
	private static int index = 0;
	/**
	 * Read from the "stage" extra with a default of 1 and forwarded to Result only by
	 * QuizFragment.showExit.
	 */
	private static int stage = 1;
	/**
	 * These live in the activity layout, yet every QuizFragment re-registers itself as their click
	 * listener, so the most recently created page handles them.
	 */
	private static TextView tvTitle, tv_Submit;
	/**
	 * Holds the list returned by CommonUtils; the adapter count and every page read from it.
	 */
	private static List<QuizItem> mQuizItems = new ArrayList<QuizItem>();
	private static Context mContext;
	private static Activity mActivity;
	private static FragmentManager manager;
	/**
	 * Per-question flag keyed 0..size-1, seeded false in loadView, set by the page through
	 * returnValue and checked before the answer is revealed.
	 */
	private static HashMap<Integer, Boolean> isClicked;
	private static boolean isLoaded = false;
	private static ImageView title_back;
	/**
	 * These and the two fields below are reassigned in each onCreateView, so they refer to the
	 * views of the most recently inflated page.
	 */
	private static LinearLayout btNext, btPrev;
	private static TextView textNext;
	private static ImageView iconNext;
	private LinearLayout layoutBottom;
	private static String strTitle = "";
	private static String testID = "";
	private static QuizItem quizItem;

	/** Show Progress dialog **/
	private ProgressDialog mProgress;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		tv_Submit = (TextView) findViewById(R.id.tv_Submit);
		tv_Submit.setVisibility(View.VISIBLE);
		title_back = (ImageView) findViewById(R.id.imgBack);
		tv_Submit.setVisibility(View.VISIBLE);

		manager = getSupportFragmentManager();
		layoutBottom = (LinearLayout) findViewById(R.id.layoutBottom);
		// The bottom layout is shown only when CommonUtils reports retry mode.
		if (CommonUtils.getInstance().isRetry())
			layoutBottom.setVisibility(View.VISIBLE);
		else
			layoutBottom.setVisibility(View.GONE);

		// The progress dialog is shown first and loadView runs 100 ms later on the main thread, so
		// the dialog can appear before the pages are built.
		showDialog();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				System.gc();
				loadView();
			}
		}, 100);
	}

	/**
	 * Takes a View so it can serve as a click handler; it sets the payment flag in CommonUtils and
	 * closes the screen.
	 */
	public void buyNow(View v) {
		CommonUtils.getInstance().setPaymnet(true);
		finish();
	}

	private void loadView() {
		// Fresh maps here drop any choices and results left over from a previous run before any
		// page can write to them.
		CommonUtils.mapChoice = new LinkedHashMap<Integer, String>();
		CommonUtils.hashMap = new LinkedHashMap<Integer, Boolean>();
		strTitle = getIntent().getStringExtra("title");
		// Titles longer than 14 characters are cut to their first 15, so a 20-character title
		// shows 15 characters, while a 15-character title is shown whole.
		if (strTitle.length() > 14)
			tvTitle.setText(strTitle.substring(0, 15));
		else
			tvTitle.setText(strTitle);
		testID = getIntent().getStringExtra("testID");
		stage = getIntent().getIntExtra("stage", 1);

		CommonUtils.getInstance();
		// Stores the preference "play" plus the test id as "true", marking this test as started.
		CommonUtils.setStringPref(Quizzes.this, "play" + testID, "true");

		isClicked = new HashMap<Integer, Boolean>();
		// The start page comes from the "start" extra (default 0), is stored in CommonUtils and
		// read back as index a few lines below.
		CommonUtils.getInstance().setStartNum(getIntent().getIntExtra("start", 0));

		LoadAds.setScreenTracking(this, " Quiz " + strTitle);
		mQuizItems = CommonUtils.getInstance().getmQuizItems();
		mContext = this;
		mActivity = this;
		// With no questions loaded, the user is sent to WelcomePage with load=Yes and this screen
		// closes without attaching an adapter.
		if (mQuizItems.size() == 0) {
			MyToast.getToast(this, "Please Download the test first");
			Intent intent = new Intent(Quizzes.this, WelcomePage.class);
			intent.putExtra("load", "Yes");
			startActivity(intent);
			closeDialog();
			finish();
		} else {
			System.out.println("mQuizItems data size : " + mQuizItems.size());
			// Seeding every position with false keeps isClicked.get(index) non-null when the
			// show-answer button unboxes it.
			for (int n = 0; n < mQuizItems.size(); n++)
				isClicked.put(n, false);

			// The adapter must be attached before setCurrentItem so the pager can jump to the
			// start page.
			mViewPager.setAdapter(new QuizeAdapter(getSupportFragmentManager()));
			index = CommonUtils.getInstance().getStartNum();
			mViewPager.setCurrentItem(index);
			mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {
					index = arg0;
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});

			// The progress dialog closes one second after the adapter is attached, followed by a
			// swipe hint.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					closeDialog();
					MyToast.getToast(Quizzes.this, "Swipe left for next question ");
				}
			}, 1000);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}

	@Override
	public void onBackPressed() {
		// On a "finish" reply Result opens with the title and test id only; unlike showExit, no
		// stage is passed.
		ExitFromQuiz quiz = ExitFromQuiz.newInstance(Quizzes.this, true, new URLResponse() {

			@Override
			public void onReceived(String str) {
				if (str.equals("finish")) {
					Intent mIntent = new Intent(Quizzes.this, Result.class);
					mIntent.putExtra("strTitle", strTitle);
					mIntent.putExtra("testId", testID);
					startActivity(mIntent);
					isClicked = new HashMap<Integer, Boolean>();
					index = 0;
					finish();
				}
			}
		}, getResources().getString(R.string.exitquiz));
		quiz.show(getSupportFragmentManager(), "Exit");
	}

	/**
	 * Each call creates a new dialog; any exception while building or showing it is swallowed.
	 */
	private void showDialog() {
		try {

			mProgress = new ProgressDialog(this);
			mProgress.setMessage("Please wait...");
			mProgress.setCanceledOnTouchOutside(false);
			if (mProgress != null && !mProgress.isShowing())
				mProgress.show();

		} catch (NullPointerException npe) {

		} catch (Exception e) {

		}
	}

	/**
	 * Calling this when no dialog is showing does nothing.
	 */
	private void closeDialog() {
		try {

			if (mProgress != null && mProgress.isShowing())
				mProgress.dismiss();

		} catch (NullPointerException npe) {

		} catch (Exception e) {

		}

	}

	/**
	 * Each page is a new QuizFragment whose only argument is its "position".
	 */
	public class QuizeAdapter extends FragmentStatePagerAdapter {

		public QuizeAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {

			// newInstance is an instance method, so a throwaway fragment is built and the one it
			// returns is used.
			Fragment fragment = new QuizFragment().newInstance();
			Bundle args = new Bundle();
			args.putInt("position", i);
			fragment.setArguments(args);
			fragment.setRetainInstance(true);
			return fragment;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page whenever the data set is reported
			// changed.
			return POSITION_NONE;
		}

		@Override
		public int getCount() {
			// A null list yields zero pages.
			return mQuizItems != null ? mQuizItems.size() : 0;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}

	/**
	 * One question page; its listeners, web view bridge and navigation all work through the
	 * enclosing activity's static fields.
	 */
	public static class QuizFragment extends Fragment implements View.OnClickListener {

		private MathWebView tvQuestion;
		private ImageView imgSwape, imgBokmark;
		private QuizFragment mQuizFragment;
		private Bundle args;
		private static View rootView;
		private TextView tvSwipe;
		private ScrollView scrollQuize;

		private RelativeLayout layoutExplanation;

		Intent mIntent = null;

		public QuizFragment newInstance() {
			return new QuizFragment();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			// rootView is static, so each new page replaces the reference held for earlier pages.
			rootView = inflater.inflate(R.layout.inflate_quize_new, container, false);

			tvQuestion = (MathWebView) rootView.findViewById(R.id.tvQuestion);
			tvSwipe = (TextView) rootView.findViewById(R.id.tvSwipe);
			imgSwape = (ImageView) rootView.findViewById(R.id.imgSwape);
			scrollQuize = (ScrollView) rootView.findViewById(R.id.scrollQuize);
			btNext = (LinearLayout) rootView.findViewById(R.id.btNext);
			btPrev = (LinearLayout) rootView.findViewById(R.id.btPrev);
			// This first check uses the current index; the check on the position argument further
			// down sets the final visibility.
			if (index == 0)
				btPrev.setVisibility(View.GONE);

			textNext = (TextView) rootView.findViewById(R.id.textNext);
			iconNext = (ImageView) rootView.findViewById(R.id.iconNext);

			scrollQuize = (ScrollView) rootView.findViewById(R.id.scrollQuize);
			TextView tvQuestCounts = (TextView) rootView.findViewById(R.id.tvQuestCounts);
			imgBokmark = (ImageView) rootView.findViewById(R.id.imgBokmark);

			layoutExplanation = (RelativeLayout) rootView.findViewById(R.id.layoutExplanation);

			btNext.setOnClickListener(this);
			btPrev.setOnClickListener(this);

			if (index == 0)
				btPrev.setVisibility(View.GONE);

			rootView.findViewById(R.id.llreportquest).setOnClickListener(this);
			rootView.findViewById(R.id.llbookmark).setOnClickListener(this);
			rootView.findViewById(R.id.llShowAnswer).setOnClickListener(this);
			// Rebinding the activity's back and submit views here makes this fragment their
			// listener until the next page is created.
			title_back.setOnClickListener(this);
			tv_Submit.setOnClickListener(this);
			imgSwape.setOnClickListener(this);

			reviewQuestion(getArguments().getInt("position"));
			// The counter is one-based, so position 4 in a set of 20 shows "5/20".
			tvQuestCounts.setText((getArguments().getInt("position") + 1) + "/" + mQuizItems.size());
			if (getArguments().getInt("position") == 0)
				btPrev.setVisibility(View.GONE);
			else
				btPrev.setVisibility(View.VISIBLE);

			// On the last page the Next button reads the submit string and hides its arrow,
			// matching onClick, which opens Result from that page.
			if (getArguments().getInt("position") == mQuizItems.size() - 1) {
				iconNext.setVisibility(View.GONE);
				textNext.setText(getResources().getString(R.string.submit3));
			} else {
				textNext.setText("Next  ");
				iconNext.setVisibility(View.VISIBLE);
			}

			return rootView;
		}

		/**
		 * A row id above zero from SavedQDBHelper means the question is already saved, so the
		 * filled bookmark icon is shown.
		 */
		private void checkBookmark(int num) {
			long rowID = SavedQDBHelper.isAvailable(mContext, mQuizItems.get(num).getId());

			if (rowID > 0) {

				imgBokmark.setBackgroundResource(R.drawable.book_mark_q);

			} else {
				imgBokmark.setBackgroundResource(R.drawable.book_mark_without_fill_q);

			}

		}

		/**
		 * Shared across calls: it is set only when the question has an explanation, otherwise it
		 * keeps its earlier value.
		 */
		String text = ReadUrls.EMPTY;
		@SuppressWarnings("unchecked")
		private void setQuesAns(int num) {

			// A position of -1 leaves the page empty.
			if (num != -1) {
				checkBookmark(num);

				// JavaScript must be on before the page loads, because onPageFinished drives the
				// page through javascript: URLs.
				tvQuestion.getSettings().setJavaScriptEnabled(true);
				
				if(mQuizItems.get(num).getmExplanation().length( ) > 0 ){
					// Quotes inside the explanation become &quot; before it is wrapped in coloured
					// font tags.
					text = "<font color=#006064><b>Explanation: </b> </font> <font color=#4C4C4C>" + mQuizItems.get(num).getmExplanation().replaceAll("\"", "&quot;")+"</font>";	
				}
				
				tvQuestion.setText(0);
				tvQuestion.setWebViewClient(new WebViewClient() {

					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {

						super.onPageStarted(view, url, favicon);

					}

					// Calls run in a fixed order: stored click state and choice, question, four
					// options each with its answer flag, explanation, then MathJax configuration
					// and finally a typeset request so the injected text is rendered. Every
					// question needs at least four choices here.
					@Override
					public void onPageFinished(WebView view, String url) {

						super.onPageFinished(view, url);

						Log.d("quest", mQuizItems.get(num).getQuestionText().replaceAll("\"", "&quot;") + "\")");

						// isClicked.get(num) is sent as the text "true" or "false"; a missing
						// choice reaches the page as "null" through toJsString.
						view.loadUrl("javascript:setClicked(\"" + isClicked.get(num) + "\",\"" + toJsString(CommonUtils.mapChoice.get(num)) + "\")");

						view.loadUrl("javascript:setQuestion(\"" + toJsString(mQuizItems.get(num).getQuestionText()) + "\")");

						view.loadUrl("javascript:setOpt1(\"" + toJsString(mQuizItems.get(num).getmChoices().get(0).getOption()) + "\",\"" + toJsString(mQuizItems.get(num).getmChoices().get(0).getAnswer()) + "\")");

						view.loadUrl("javascript:setOpt2(\"" + toJsString(mQuizItems.get(num).getmChoices().get(1).getOption()) + "\",\"" + toJsString(mQuizItems.get(num).getmChoices().get(1).getAnswer()) + "\")");

						view.loadUrl("javascript:setOpt3(\"" + toJsString(mQuizItems.get(num).getmChoices().get(2).getOption()) + "\",\"" + toJsString(mQuizItems.get(num).getmChoices().get(2).getAnswer()) + "\")");

						view.loadUrl("javascript:setOpt4(\"" + toJsString(mQuizItems.get(num).getmChoices().get(3).getOption()) + "\",\"" + toJsString(mQuizItems.get(num).getmChoices().get(3).getAnswer()) + "\")");

						view.loadUrl("javascript:setExp(\"" + toJsString(text) + "\")");

						// Inline math is delimited by $...$ or \(...\) and display math by $$...$$
						// or \[...\], with automatic line breaking.
						view.loadUrl("javascript:MathJax.Hub.Config({\n\t\t\t\t\tCommonHTML: { linebreaks: { automatic: true },EqnChunk:(MathJax.Hub.Browser.isMobile?10:50) },displayAlign: \"left\",\n\t\t\t\t\t\"HTML-CSS\": { linebreaks: { automatic: true } , preferredFont: \"STIX\"},\n\t\t\t\t\textensions: [\"tex2jax.js\"],messageStyle:\"none\",\n\t\t\t\t\tjax: [\"input/TeX\", \"input/MathML\",\"output/HTML-CSS\"],\n\t\t\t\t\ttex2jax: {\n\t\t\t\t\tinlineMath: [ ['$','$'], [\"\\\\(\",\"\\\\)\"] ],\n\t\t\t\t\tdisplayMath: [ ['$$','$$'], [\"\\\\[\",\"\\\\]\"] ]}});");
						view.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");

					}

				});
				// The page reaches JsInterface under the name "Android".
				tvQuestion.addJavascriptInterface(new JsInterface(), "Android");				}

		}

		/**
		 * Escapes a value so it can sit inside a double-quoted JavaScript string passed through
		 * loadUrl("javascript:..."). A double quote becomes the HTML entity &quot; rather than \"
		 * because the text is rendered as HTML. For example, a"b\c becomes a&quot;b\\c. A null
		 * value becomes the text "null".
		 */
		private static String toJsString(Object value) {
			// String.valueOf turns null into the text "null" instead of throwing.
			String s = String.valueOf(value);
			// Sixteen extra characters of capacity leave room for a few escapes before the builder
			// grows.
			StringBuilder sb = new StringBuilder(s.length() + 16);
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				switch (c) {
				case '"':
					sb.append("&quot;");
					break;
				case '\\':
					sb.append("\\\\");
					break;
				case '\'':
					sb.append("\\'");
					break;
				case '\n':
					sb.append("\\n");
					break;
				case '\r':
					sb.append("\\r");
					break;
				// A percent sign is written as the JavaScript escape \x25 so no literal % reaches
				// the javascript: URL.
				case '%':
					sb.append("\\x25");
					break;
				// U+2028 and U+2029 are line terminators inside JavaScript string literals, so
				// they are escaped like newlines.
				case '\u2028':
					sb.append("\\u2028");
					break;
				case '\u2029':
					sb.append("\\u2029");
					break;
				default:
					sb.append(c);
				}
			}
			return sb.toString();
		}

		/**
		 * Callbacks from the page; each stores its result under the static index, the page
		 * currently selected.
		 */
		class JsInterface {



			@JavascriptInterface
			public void returnValue(final String string) {
				// Boolean.valueOf yields true only for "true" in any letter case; anything else,
				// including null, stores false.
				isClicked.put(index, Boolean.valueOf(string));
			}

			@JavascriptInterface
			public void returnTempValue(final String string) {

				Log.e("Clicked State", string);
			}

			@JavascriptInterface
			public void returnOptValue(final String string) {
				// The first six characters are dropped, so a seven-character value keeps only its
				// last character, which showRateDialog later parses as a choice index.
				String opt = string.substring(6, string.length());
				CommonUtils.mapChoice.put(index, opt);
			}

			@JavascriptInterface
			public void printValue(final String string) {
				Log.e("var", string+"  index   "+index);
			}
			@JavascriptInterface
			public void returnLogValue(final String string) {

				// Records correctness in CommonUtils.hashMap and marks the question "R" in the
				// question database when true, "W" otherwise.
				boolean var = Boolean.valueOf(string);
				CommonUtils.getInstance();
				CommonUtils.hashMap.put(index, var);					
				if (var)
					QuesDBHandler.updateStatusInfo(mContext, "R", mQuizItems.get(index).getId());
				else
					QuesDBHandler.updateStatusInfo(mContext, "W", mQuizItems.get(index).getId());

			}

		}
		/**
		 * Acts as a toggle: when saveData returns -1 the question is deleted instead and the empty
		 * bookmark icon is shown.
		 */
		private void saveQuestion() {
			quizItem = new QuizItem();
			quizItem = mQuizItems.get(index);
			// The saved count must be below 101, so 100 saved questions still allows one more and
			// 101 shows the limit message.
			if (SavedQDBHelper.getCount(mContext) < 101) {
				long rowID = SavedQDBHelper.saveData(mContext, quizItem);
				if (rowID == -1) {
					SavedQDBHelper.deleteRow(mContext, mQuizItems.get(index).getId());
					MyToast.getToast(mContext, "Question removed");
					imgBokmark.setBackgroundResource(R.drawable.book_mark_without_fill_q);
				} else {
					imgBokmark.setBackgroundResource(R.drawable.book_mark_q);
					MyToast.getToast(mContext, "Question saved successfully");

				}

			} else
				MyToast.getToast(mContext, "Maximum Question saved. Delete some old Qestion to save new Question");

		}

		@Override
		public void onResume() {
			comScore.onEnterForeground();
			super.onResume();
		}

		/**
		 * The parameter shadows the static index, so this works on the page's own position.
		 */
		private void reviewQuestion(int index) {

			if (index == 0)
				btPrev.setVisibility(View.GONE);
			else
				btPrev.setVisibility(View.VISIBLE);

			setQuesAns(index);

		}

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.imgBack:
				showExit();
				break;
			case R.id.tv_Submit:
				showExit();
				break;

			case R.id.llbookmark:
				MyToast.getToast(mContext, "Coming Soon!");
				break;
			// Moves back only while the fragment is attached and not on the first page.
			case R.id.btPrev: {
				if (isAdded())
					if (index != 0)
						mViewPager.setCurrentItem(index - 1);
			}
			break;
			case R.id.btNext: {
				if (isAdded()) {
					btPrev.setVisibility(View.VISIBLE);
					// On the last page Result opens with the test id read again from the
					// activity's intent, the shared state resets and the activity closes.
					if (index == mQuizItems.size() -1) {

						Intent mIntent = new Intent(mContext, Result.class);
						mIntent.putExtra("strTitle", strTitle);
						mIntent.putExtra("testId", mActivity.getIntent().getStringExtra("testID"));
						startActivity(mIntent);

						isClicked = new HashMap<Integer, Boolean>();
						index = 0;
						mActivity.finish();
						System.gc();

					} else if (index < mQuizItems.size() - 1)
						mViewPager.setCurrentItem(index + 1);
				}
			}
			break;
			case R.id.llShowAnswer: {
				// The page's reveal script runs only when the question has not been marked
				// clicked.
				if (!isClicked.get(index))
					tvQuestion.loadUrl("javascript:shownswer()");
			}
			break;
			case R.id.llreportquest:
				showRateDialog(index);
				break;
			default:
				break;
			}
		}

		/**
		 * The confirmed exit path also passes stage to Result, then resets index and isClicked
		 * like the last-page Next.
		 */
		public void showExit() {
			ExitFromQuiz quiz = ExitFromQuiz.newInstance(mContext, true, new URLResponse() {

				@Override
				public void onReceived(String str) {
					if (str.equals("finish")) {
						Intent mIntent = new Intent(mContext, Result.class);
						mIntent.putExtra("strTitle", strTitle);
						mIntent.putExtra("testId", testID);
						mIntent.putExtra("stage", stage);
						mContext.startActivity(mIntent);
						isClicked = new HashMap<Integer, Boolean>();
						index = 0;
						mActivity.finish();
					}
				}
			}, mContext.getResources().getString(R.string.exitquiz));
			quiz.show(manager, "Exit");
		}

		/**
		 * Builds the report dialog from the current question: ans is the option whose answer flag
		 * is "true", the last such choice if several match.
		 */
		private void showRateDialog(int position) {
			String ans = "";
			String optAns = "";
			quizItem = new QuizItem();
			quizItem = mQuizItems.get(index);
			for (int n = 0; n < quizItem.getmChoices().size(); n++) {
				if (quizItem.getmChoices().get(n).getAnswer().equals("true"))
					ans = quizItem.getmChoices().get(n).getOption();
			}
			if (CommonUtils.mapChoice.get(position) != null){
				// The stored choice is parsed as a zero-based index, so "2" selects the third
				// choice's option text.
				optAns = quizItem.getmChoices().get(Integer.parseInt(CommonUtils.mapChoice.get(position).toString())).getOption();
			}
			// Reads choices 0 to 3 directly, so a question with fewer than four choices cannot be
			// reported.
			Review_Dialog reviewDialog = Review_Dialog.newInstance(mContext, quizItem.getQuestionText(), quizItem.getId(), quizItem.getmChoices().get(0).getOption(), quizItem.getmChoices().get(1).getOption(), quizItem.getmChoices().get(2).getOption(), quizItem.getmChoices().get(3).getOption(), ans, optAns);
			reviewDialog.setCancelable(true);
			reviewDialog.show(getFragmentManager(), "Yes/No Dialog");
			

		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		try {
			// Converts bytes to megabytes, so 5,242,880 bytes prints 5.0; any exception is
			// ignored.
			double megAvailable = Util.getFreeSpaceExternal() / (1024.0 * 1024.0);
			System.out.println("quizzes memory Available : : " + megAvailable);
		} catch (Exception e) {
		}
	}

}
