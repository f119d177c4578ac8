/*
 * Shows a swipeable, read-only review of the questions in Result.mQuizItems, one QuizFragment page
 * per question inside a ViewPager. The activity builds the pager half a second after creation, and
 * QuizeAdapter makes one fragment per position, passing that position as an argument. Each
 * fragment loads its MathWebView and, once the page finishes loading, pushes in the question, four
 * options with their answer flags, the stored choice from Result.mMapChoice and any explanation,
 * then runs MathJax typesetting. The static fields mViewPager, mContext, quizItem and index are
 * shared by the activity and every fragment. Both onPageSelected and the Prev/Next buttons write
 * index, and pressing Next on the last page finishes the activity.
 */
package com.pay.quiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.dto.Choice;
import com.zalrira.android.model.QuizItem;
import com.zalrira.android.util.CommonUtils;
import com.landevia.constants.ReadUrls;
import com.landevia.zalrira.android.activity.R;
import com.landevia.library.MathWebView;

import static com.landevia.zalrira.android.activity.QuizActivity.QuizFragment.jsString;

import java.io.File;

public class ReviewQuizes extends FragmentActivity
{
    /**
     * Static so the static nested fragment can change pages; it is set in loadView and cleared in
     * onDestroy.
     */
    private static ViewPager mViewPager;
    /**
     * Every fragment writes this same static field in onCreateView and reviewQuestion, so it holds
     * whichever item was bound last; setQuizResult reads it.
     */
    private static QuizItem quizItem;
    /**
     * Fragments use this activity to resolve colors and to finish the review from the last Next
     * press.
     */
    private static Activity mContext;
    private ProgressDialog mProgress;
    private ImageView title_back;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        Handler hd = new Handler();
        // The pager, title and listeners are not set up until this Runnable runs loadView on the
        // main thread 500 ms later, so no pages exist before then.
        hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadView();
            }
        }, 500);

    }

    /**
     * Current page, starting at -1, reset to 0 in loadView and then kept in step by onPageSelected
     * and by the fragment buttons.
     */
    private static int index = -1;

    private void loadView() {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        title_back = (ImageView) findViewById(R.id.imgBack);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The starting intent must carry extras, because getExtras() returns null when there are
        // none and the getString call would then throw.
        String strTitle = getIntent().getExtras().getString("title");

        tvTitle.setText(strTitle);
        index = 0;
        // Assigned before the adapter is attached, so the fragments it creates can reach the
        // activity.
        mContext = ReviewQuizes.this;
        mViewPager.setAdapter(new QuizeAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(index);
        CommonUtils.getInstance().setStartNum(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each fragment tags its root view with its position, which lets findViewWithTag
                // find the selected page; the view can be null if it is not attached yet, hence
                // the check before hiding Prev on page 0.
                View page = mViewPager.findViewWithTag(position);
                if (page != null)
                    page.findViewById(R.id.btPrev).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                index = position;
            }
        });
    }

    //Tracking for comScore
    @Override
    public void onPause() {
        super.onPause();
        comScore.onExitForeground();
    }

    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics are cleared only while they still point at this instance, so destroying an
        // older instance leaves a newer one's pager in place.
        if (mContext == this) {
            mContext = null;
            mViewPager = null;
        }
    }

    /**
     * Builds a new dialog on every call and shows it; outside touches do not dismiss it, and any
     * exception is caught, so a failure just means no dialog appears.
     */
    private void showDialog() {
        try {
            mProgress = new ProgressDialog(this);
            mProgress.setMessage("Please wait...");
            mProgress.setCanceledOnTouchOutside(false);
            if (mProgress != null && !mProgress.isShowing())
                mProgress.show();
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
    }

    /**
     * To close progress dialog
     */
    private void closeDialog() {
        // Does nothing when no dialog was created or it is already hidden, and exceptions are
        // ignored.
        try {
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.dismiss();
            }
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
    }

    @Override
    public File getCacheDir() {
        // Any caller asking this activity for its cache directory gets the application context's
        // directory instead.
        return getApplicationContext().getCacheDir();
    }

    /**
     * Builds pages on demand; the page count follows Result.mQuizItems, and a null list gives zero
     * pages.
     */
    public class QuizeAdapter extends FragmentStatePagerAdapter {
        public QuizeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // newInstance is an instance method, so a temporary fragment is created only to
            // produce the one that is returned.
            Fragment fragment = new QuizFragment().newInstance();
            Bundle args = new Bundle();
            args.putInt("position", position);
            fragment.setArguments(args);
            // Keeps the fragment instance across configuration changes instead of recreating it.
            fragment.setRetainInstance(true);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page whenever the
            // data set is reported changed.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return Result.mQuizItems != null ? Result.mQuizItems.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Renders one question. Its "position" argument sets the view tag, the counter, the Prev/Next
     * labels and which item is loaded.
     */
    public static class QuizFragment extends Fragment implements View.OnClickListener {
        private MathWebView tvQuestion;
        private TextView tvSwipe;
        private LinearLayout btNext, btPrev;
        Intent mIntent = null;
        /**
         * Explanation HTML passed to setExp once the page loads; it stays ReadUrls.EMPTY when the
         * item has no explanation.
         */
        String text = ReadUrls.EMPTY;

        public QuizFragment newInstance() {
            QuizFragment fragment = new QuizFragment();
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.inflate_quize_new, container, false);
            // onPageSelected finds this page through this tag.
            rootView.setTag(getArguments().getInt("position"));
            tvQuestion = (MathWebView) rootView.findViewById(R.id.tvQuestion);
            TextView textNext = (TextView) rootView.findViewById(R.id.textNext);
            ImageView iconNext = (ImageView) rootView.findViewById(R.id.iconNext);
            btNext = (LinearLayout) rootView.findViewById(R.id.btNext);
            btPrev = (LinearLayout) rootView.findViewById(R.id.btPrev);
            tvSwipe = (TextView) rootView.findViewById(R.id.tvSwipe);
            TextView tvQuestCounts = (TextView) rootView.findViewById(R.id.tvQuestCounts);
            btNext.setOnClickListener(this);
            btPrev.setOnClickListener(this);
            Bundle args = getArguments();
            // Prev is hidden on the first page; on the last page Next loses its arrow and reads
            // "Finish", which matches onClick finishing when index reaches the list size.
            if (args.getInt("position") == 0) {
                btPrev.setVisibility(View.GONE);
            }
            if (args.getInt("position") == Result.mQuizItems.size() - 1) {
                iconNext.setVisibility(View.GONE);
                textNext.setText("Finish");
            } else {
                iconNext.setVisibility(View.VISIBLE);
                textNext.setText("Next  ");
            }
            // Shows a 1-based counter: the addition runs before the string join, so position 2 of
            // 10 items gives 2+1=3 and displays "3/10".
            tvQuestCounts.setText(args.getInt("position") + 1 + "/" + Result.mQuizItems.size());
            rootView.findViewById(R.id.llreportquest).setOnClickListener(this);
            rootView.findViewById(R.id.llShowAnswer).setOnClickListener(this);
            rootView.findViewById(R.id.llbookmark).setOnClickListener(this);
            rootView.findViewById(R.id.llResult).setVisibility(View.GONE);
            quizItem = new QuizItem();
            // The newly built QuizItem is replaced at once by the list entry; reviewQuestion then
            // repeats this lookup.
            quizItem = Result.mQuizItems.get(args.getInt("position"));
            reviewQuestion(args.getInt("position"));
            return rootView;
        }

        //Tracking for comScore
        @Override
        public void onResume() {
            comScore.onEnterForeground();
            super.onResume();
        }

        /**
         * Does the same rendering as reviewQuestion for the given position; -1 skips everything.
         */
        private void setQuesAns(final int index) {

            if (index != -1) {
                quizItem = new QuizItem();
                quizItem = Result.mQuizItems.get(index);
                // JavaScript has to be enabled before the page loads, or the later
                // loadUrl("javascript:...") calls would not run.
                tvQuestion.getSettings().setJavaScriptEnabled(true);
                tvQuestion.setText(1);

                if (quizItem.getmExplanation().length() > 0) {

                    text = "\n <font color=#006064><b>Explanation: </b> </font> <font color=#4C4C4C>"
                            + quizItem.getmExplanation() + "</font>";
                    tvSwipe.setVisibility(View.VISIBLE);

                } else {
                    tvSwipe.setVisibility(View.GONE);
                }
                tvQuestion.setText(1);
                tvQuestion.setWebViewClient(new WebViewClient(){
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Strings pass through jsString before going into page functions, but the
                        // mMapChoice value is placed straight inside quotes, so a null lookup
                        // reaches the page as the text null. Options 0–3 are read directly, so an
                        // item with fewer than four choices throws IndexOutOfBoundsException.
                        view.loadUrl("javascript:setClicked(\"" + Result.mMapChoice.get(index) + "\")");
                        view.loadUrl("javascript:setQuestion(" + jsString(Result.mQuizItems.get(index).getQuestionText()) + ")");
                        view.loadUrl("javascript:setOpt1(" + jsString(Result.mQuizItems.get(index).getmChoices().get(0).getOption()) + "," + jsString(Result.mQuizItems.get(index).getmChoices().get(0).getAnswer()) + ")");
                        view.loadUrl("javascript:setOpt2(" + jsString(Result.mQuizItems.get(index).getmChoices().get(1).getOption()) + "," + jsString(Result.mQuizItems.get(index).getmChoices().get(1).getAnswer()) + ")");
                        view.loadUrl("javascript:setOpt3(" + jsString(Result.mQuizItems.get(index).getmChoices().get(2).getOption()) + "," + jsString(Result.mQuizItems.get(index).getmChoices().get(2).getAnswer()) + ")");
                        view.loadUrl("javascript:setOpt4(" + jsString(Result.mQuizItems.get(index).getmChoices().get(3).getOption()) + "," + jsString(Result.mQuizItems.get(index).getmChoices().get(3).getAnswer()) + ")");
                        view.loadUrl("javascript:setExp(" + jsString(text) + ")");
                        // Configures MathJax to read TeX between $...$ or \(...\) inline and
                        // $$...$$ or \[...\] as display, to break long lines automatically, and to
                        // show no loading messages.
                        view.loadUrl("javascript:MathJax.Hub.Config({\n" +
                                "\t\t\t\t\tCommonHTML: { linebreaks: { automatic: true },EqnChunk:(MathJax.Hub.Browser.isMobile?10:50) }," +
                                "displayAlign: \"left\",\n" +
                                "\t\t\t\t\t\"HTML-CSS\": { linebreaks: { automatic: true } , preferredFont: \"STIX\"},\n" +
                                "\t\t\t\t\textensions: [\"tex2jax.js\"],messageStyle:\"none\",\n" +
                                "\t\t\t\t\tjax: [\"input/TeX\", \"input/MathML\",\"output/HTML-CSS\"],\n" +
                                "\t\t\t\t\ttex2jax: {\n" +
                                "\t\t\t\t\tinlineMath: [ ['$','$'], [\"\\\\(\",\"\\\\)\"] ],\n" +
                                "\t\t\t\t\tdisplayMath: [ ['$$','$$'], [\"\\\\[\",\"\\\\]\"] ]}});");
                        // The Typeset call is queued after the content and the config are set, so
                        // the injected formulas are rendered.
                        view.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");
                    }
                });

                if (index == 0) {
                    btPrev.setVisibility(View.GONE);
                }

            }
        }

        /**
         * Marks choice num as wrong when its answer text is not exactly "true", painting the row
         * and clearing its label. It records the result under the shared static index in
         * CommonUtils.hashMap, so an answer of "True" counts as wrong.
         */
        private void setQuizResult(LinearLayout llQues,
                                   int num) {
            if (!quizItem.getmChoices().get(num).getAnswer().equals("true")) {
                llQues.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ansWrong));
                TextView tv = (TextView) llQues.getChildAt(0);
                tv.setBackgroundResource(R.drawable.wrong_question);
                tv.setText("");
                CommonUtils.getInstance();
                CommonUtils.hashMap.put(index, false);
            } else {
                CommonUtils.getInstance();
                CommonUtils.hashMap.put(index, true);
            }
        }

        /**
         * Binds the fragment to Result.mQuizItems[index]: it builds the explanation text, shows or
         * hides the swipe hint, loads the web view and registers the client that fills in the page
         * when loading ends.
         */
        private void reviewQuestion(final int index) {

            if (index != -1) {
                quizItem = new QuizItem();
                quizItem = Result.mQuizItems.get(index);
                tvQuestion.getSettings().setJavaScriptEnabled(true);


                if (quizItem.getmExplanation().length() > 0) {

                    text = "\n <font color=#006064><b>Explanation: </b> </font> <font color=#4C4C4C>"
                            + quizItem.getmExplanation() + "</font>";
                    tvSwipe.setVisibility(View.VISIBLE);

                } else {
                    tvSwipe.setVisibility(View.GONE);
                }
                // The WebViewClient below is registered after this call, while the page is still
                // loading, so its onPageFinished still receives the finished load.
                tvQuestion.setText(1);

                tvQuestion.setWebViewClient(new WebViewClient(){
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Order matters: the selection, question, options and explanation are set
                        // first, then MathJax is configured, then typesetting is queued.
                        view.loadUrl("javascript:setClicked(\"" + Result.mMapChoice.get(index) + "\")");
                        view.loadUrl("javascript:setQuestion(" + jsString(Result.mQuizItems.get(index).getQuestionText()) + ")");
                        view.loadUrl("javascript:setOpt1(" + jsString(Result.mQuizItems.get(index).getmChoices().get(0).getOption()) + "," + jsString(Result.mQuizItems.get(index).getmChoices().get(0).getAnswer()) + ")");
                        view.loadUrl("javascript:setOpt2(" + jsString(Result.mQuizItems.get(index).getmChoices().get(1).getOption()) + "," + jsString(Result.mQuizItems.get(index).getmChoices().get(1).getAnswer()) + ")");
                        view.loadUrl("javascript:setOpt3(" + jsString(Result.mQuizItems.get(index).getmChoices().get(2).getOption()) + "," + jsString(Result.mQuizItems.get(index).getmChoices().get(2).getAnswer()) + ")");
                        view.loadUrl("javascript:setOpt4(" + jsString(Result.mQuizItems.get(index).getmChoices().get(3).getOption()) + "," + jsString(Result.mQuizItems.get(index).getmChoices().get(3).getAnswer()) + ")");
                        view.loadUrl("javascript:setExp(" + jsString(text) + ")");
                        // Uses the same MathJax delimiters and line-break settings as setQuesAns,
                        // so both paths render TeX the same way.
                        view.loadUrl("javascript:MathJax.Hub.Config({\n" +
                                "\t\t\t\t\tCommonHTML: { linebreaks: { automatic: true },EqnChunk:(MathJax.Hub.Browser.isMobile?10:50) }," +
                                "displayAlign: \"left\",\n" +
                                "\t\t\t\t\t\"HTML-CSS\": { linebreaks: { automatic: true } , preferredFont: \"STIX\"},\n" +
                                "\t\t\t\t\textensions: [\"tex2jax.js\"],messageStyle:\"none\",\n" +
                                "\t\t\t\t\tjax: [\"input/TeX\", \"input/MathML\",\"output/HTML-CSS\"],\n" +
                                "\t\t\t\t\ttex2jax: {\n" +
                                "\t\t\t\t\tinlineMath: [ ['$','$'], [\"\\\\(\",\"\\\\)\"] ],\n" +
                                "\t\t\t\t\tdisplayMath: [ ['$$','$$'], [\"\\\\[\",\"\\\\]\"] ]}});");
                        view.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");
                    }
                });


                // This repeats the first-page Prev hiding from onCreateView for callers that
                // rebind an existing view.
                if (index == 0) {
                    btPrev.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btPrev:
                    // Clicks are ignored once the fragment is detached, when the shared activity
                    // fields may already be cleared.
                    if (isAdded()) {
                        // Moves back only from pages after the first; the pager then fires
                        // onPageSelected, which writes index again.
                        if (index != 0) {
                            index--;
                            mViewPager.setCurrentItem(index);
                        }
                    }
                    break;
                case R.id.btNext:
                    if (isAdded()) {
                        // index moves forward before the comparison: with 10 items, Next on page 9
                        // makes index 10, which equals the size, so the activity finishes instead
                        // of paging.
                        index++;
                        btPrev.setVisibility(View.VISIBLE);
                        if (index == Result.mQuizItems.size()) {
                            mContext.finish();

                        } else if (index != Result.mQuizItems.size()) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
