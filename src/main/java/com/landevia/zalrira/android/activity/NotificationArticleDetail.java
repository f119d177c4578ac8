/*
 * Displays one article whose id and type arrive as intent extras. onCreate first builds the views
 * in initView, then loads ad slot strings from an internal file into Amd, then fetches the article
 * with Volley. The TrendingNews type uses its own request and listener; every other type uses a
 * MainResponse request. Each success path fills the shared bean (and, on the main path, the static
 * doc), and setTextFontSize or a Select* method renders the title, date, image, HTML body and
 * quick digest at the saved font size. The article page reports the top of an ad slot through
 * WebAppInterface, and onAddField overlays an ad view at that offset.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.landevia.zalrira.android.activity.ui.activity.ActivityShowVideo;
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.custom.view.MyToast;
import com.custom.view.NewsWebView;
import com.db.DBAdapter;
import com.db.LoginDBHelper;
import com.dto.Amd;
import com.dto.CustomDimension;
import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.MainResponse;
import com.dto.NewItemModel;
import com.dto.SetResultListener;
import com.dto.TrendingMainResponse;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.fragment.ReportErrorFragment;
import com.network.GsonRequest;
import com.network.VolleySingleton;
import com.squareup.picasso.Picasso;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.utils.DetailPageList;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows one article given by id and type from the launching intent, typically a notification. Any
 * failed fetch or setup falls back to MainActivity.
 */
public class NotificationArticleDetail extends AppCompatActivity {

    private static final String NEWS_LIST = "news_List";
    private static final String ARG_SECTION_NUMBER = "section_number";
    ImageView videoIcon;
    String webCategory;
    String webSubCategory;
    boolean isquiz;
    TextView mLabelYehBhiDekheTabola, mCategoryName;
    /**
     * Filled from the docs of the MainResponse request. Only the element at index 0 is ever shown,
     * and that element becomes both bean and the static doc.
     */
    private ArrayList<Doc> mNewsList = new ArrayList<Doc>();
    ProgressBar mProgressBar;
    TextView mNoInterNet;
    TextView mNewsTitle;
    NewsWebView mWebViewNewsDetail;
    ScrollView mNestedScrollView;
    ImageView mArticleImage;
    private Button mReportError;
    ImageView mHeaderBack, mHeaderShare;
    private ImageView mHeaderbookmark;
    ImageView header_fontsize, mHeaderNightMode;
    AlertDialog fontdialog;
    TextView mNewsTime;
    NewItemModel itemModelList = new NewItemModel();
    LinearLayout newsContainer;
    LinearLayout mBottomAdsContainer, adBGLayout, adBottomBGLayout;
    LinearLayout mTopAdContainer;
    LinearLayout mastHeaderAdContainer;
    RelativeLayout linearLayout;
    RelativeLayout smartBanner;
    private SetResultListener mListener;
    TextView startQuizBtn;
    LinearLayout quizSec;
    TextView quizSartDescrip;
    AdView fbadView;
    CardView mTopSingleCardView;
    public RelativeLayout adsContainer;
    WebView mgidWebView;
    LinearLayout quickDigestBox;
    TextView quick_digest_title;
    NativeBannerAd nativeAd;
    /**
     * type picks the detail endpoint and the analytics screen name. id is appended unchanged to
     * that endpoint, and feedUrl holds the resulting URL after spaces are escaped.
     */
    private String type, feedUrl, id;
    boolean coming_4m;
    /**
     * Makes sure the secondary page loads only on the first finger lift over the scroll view. The
     * trending success path sets it back to false before it installs its own touch listener.
     */
    boolean adloaded = false;

    private TextView what_label, who_label, where_label, when_label, why_label,
            whattxt, whotxt, wheretxt, whentxt, whytxt, summaryTxt;
    /**
     * Set only in the first quick-digest branch and cleared at the end of every set_quick_digest
     * call, so it is false whenever a call begins.
     */
    private boolean all_visible = false;

    /**
     * Obtained from VolleySingleton in onCreate and used to load the header image on both response
     * paths.
     */
    ImageLoader imageLoader = null;
    LinearLayout bottom_section, container_why, container_where;
    RelativeLayout columbiaLogo;
    /**
     * False after onCreate and true after each onPause. onResume therefore rebuilds the top ads
     * only when the screen comes back, not on the first resume, where the fetch path places the
     * ads instead.
     */
    boolean shouldExecuteOnResume;
    int clickPos;
    /**
     * The article currently shown. It starts as an empty Doc, so the report, share and quiz
     * handlers read null fields if they are used before a response arrives.
     */
    Doc bean = new Doc();
    /**
     * HTML body handed to Helper.showTextWithAd. It stays empty until a success listener copies
     * the article body into it, and the bookmark click requires it to be non-null.
     */
    String desc = "";
    boolean arePageLoaded = false;
    /**
     * Static, so it is shared across instances and outlives this activity. It is assigned from the
     * first result and again before a bookmark or a login hand-off, and the video button reads the
     * video id from it.
     */
    public static Doc doc;

    public void setListener(SetResultListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Both window calls come before setContentView because window features cannot be
            // requested once content is set. Any exception is swallowed so the layout still loads.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {

        }
        setContentView(R.layout.fragment_news_details);
        imageLoader = VolleySingleton.getInstance(this).getImageLoader();
        // Shared static state: this overwrites whatever sub-category an earlier screen stored in
        // Constants.
        Constants.SELECTED_SUB_CATEGORY = "Notification";
        shouldExecuteOnResume = false;
        try {
            // A missing extra gives null. A null type falls through to the current-affairs
            // endpoint below, and a null id is appended to the URL as the text null by string
            // concatenation.
            id = getIntent().getStringExtra("data");
            type = getIntent().getStringExtra("type");
            // True when the screen was opened from a notification. It decides whether Back goes to
            // a fresh MainActivity.
            coming_4m = getIntent().getBooleanExtra("coming_4m_notify", false);
            if (coming_4m) {
                Helper.sendEventNameToGA(this, "Notification_",
                        "Notify",
                        "id", "notification");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // initView must run before the network branch, because the offline branch and the success
        // listeners touch the header, progress and label views that it looks up.
        initView();
        try {
            if (ApplicationUtil.isConnected(this)) {
                if (getIntent().getExtras() != null) {
                    getIntent().getBooleanExtra("coming_4m_notify", false);
                }
                // Both local files are read synchronously on the main thread before the request is
                // built. callAMSFile must finish first because the success listener and showTopAds
                // read the ad slot strings it stores in Amd.
                readFileFromMemory();//read json file from memory
                callAMSFile();
                // Type matching ignores case, so gk and GK both pick the GK endpoint. Any other
                // value, null included, uses the current-affairs endpoint. Example: type ssc with
                // id 42 gives SSC_DETAIL_URL followed by 42.
                if (type != null && type.equalsIgnoreCase("GK")) {
                    feedUrl = Constants.GK_NotificationDetail_URL + id;
                } else if (type != null && type.equalsIgnoreCase("TrendingNews")) {
                    feedUrl = Constants.TRENDING_DETAILS_URL + id;
                } else if (type != null && type.equalsIgnoreCase("ssc")) {
                    feedUrl = Constants.SSC_DETAIL_URL + id;
                } else if (type != null && type.equalsIgnoreCase("banking")) {
                    feedUrl = Constants.BANKING_DETAIL_URL + id;
                } else {
                    feedUrl = Constants.CA_NotificationDetail_URL + id;
                }
                // Only spaces are escaped. Example: id 12 3 ends the URL as 12%203. Every other
                // reserved character passes through unchanged.
                feedUrl = feedUrl.replaceAll(" ", "%20");
                if (type != null && type.equalsIgnoreCase("TrendingNews")) {
                    // This path calls getDataFromServer, which builds its own URL from the raw id,
                    // so the escaped feedUrl is not used for trending items.
                    getDataFromServer(id);//for trending news
                } else {
                    GsonRequest<MainResponse> myReq = new GsonRequest<MainResponse>(feedUrl,
                            MainResponse.class,
                            null,
                            createMyReqSuccessListener(),
                            createMyReqErrorListener());
                    // The tag lets queued requests be cancelled as a group by that name through
                    // Volley's request queue.
                    myReq.setTag("NotificationCall");
                    // Caching is switched off, and any stored cache entry for this URL is removed
                    // below, so the article always comes from the network.
                    myReq.setShouldCache(false);
                    // 12 second timeout with zero retries: one slow or failed attempt goes
                    // straight to createMyReqErrorListener.
                    myReq.setRetryPolicy(new DefaultRetryPolicy(12000,
                            0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


                    // Connectivity is checked a second time, here through Helper. The bookmark
                    // icon stays hidden until the success listener has a doc to bookmark.
                    if (Helper.isConnected(this)) {
                        mHeaderbookmark.setVisibility(View.GONE);
                        VolleySingleton.getInstance(this).getRequestQueue().getCache().remove(feedUrl);
                        VolleySingleton.getInstance(this).addToRequestQueue(myReq);
                    } else {
                        // When this second check fails, the screen stays open in an offline state.
                        // The spinner, time, digest and header actions are hidden and the
                        // no-internet label is shown.
                        mProgressBar.setVisibility(View.GONE);
                        mNewsTime.setVisibility(View.GONE);
                        quick_digest_title.setVisibility(View.GONE);
                        mNoInterNet.setVisibility(View.VISIBLE);
                        quickDigestBox.setVisibility(View.GONE);
                        mHeaderShare.setVisibility(View.GONE);
                        mHeaderbookmark.setVisibility(View.GONE);
                        header_fontsize.setVisibility(View.GONE);
                    }
                }
            } else {
                // When offline at launch, the user is sent to MainActivity in a fresh task,
                // because there is nothing cached to show here.
                MyToast.getToast(NotificationArticleDetail.this, getResources().getString(R.string.no_internet));
                startActivity(new Intent(NotificationArticleDetail.this, MainActivity.class).
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME));
                finish();
            }
        } catch (Exception e) {

            // Any exception from the steps above, including one from the file readers or the
            // request setup, sends the user to MainActivity in a new, cleared task.
            MyToast.getToast(NotificationArticleDetail.this, getResources().getString(R.string.some_error));
            startActivity(new Intent(NotificationArticleDetail.this, MainActivity.class).
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME));
            finish();
        }
    }

    /**
     * Looks up every view and installs the click handlers. Several handlers read bean, so they act
     * on the empty Doc it holds until a response arrives.
     */
    public void initView() {
        mReportError = (Button) findViewById(R.id.btn_report_error);
        mReportError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a two-line report text, for example Article id 77, a line break, then
                // Article Title followed by the title. The text is shown in a ReportErrorFragment
                // dialog.
                ReportErrorFragment.newInstance(new StringBuffer().append("Article id ").append(bean.ID).append("\n")
                        .append("Article Title ").append(bean.TITLE)).show(getSupportFragmentManager(), "jjk");
            }
        });

        mProgressBar = (ProgressBar) findViewById(R.id.pgbar_news_detail);

        // Second WebView, used only for the local page loaded on the first scroll touch.
        // JavaScript is enabled and the background is transparent so it blends into the layout.
        mgidWebView = ((WebView) findViewById(R.id.mgid_webview));
        mgidWebView.getSettings().setJavaScriptEnabled(true);
        mgidWebView.setBackgroundColor(Color.TRANSPARENT);
        mNewsTitle = (TextView) findViewById(R.id.tv_news_detail_Title);

        mNewsTime = ((TextView) findViewById(R.id.clock_time_news_detail));
        mNoInterNet = ((TextView) findViewById(R.id.no_internet_label));
        mCategoryName = (TextView) findViewById(R.id.tv_category_name_news_detail);
        quick_digest_title = (TextView) findViewById(R.id.quick_digest_title);
        mNestedScrollView = (ScrollView) findViewById(R.id.nestedscroll);

        mHeaderbookmark = ((ImageView) findViewById(R.id.headerbookmark));
        mHeaderBack = ((ImageView) findViewById(R.id.headerback));
        mHeaderShare = ((ImageView) findViewById(R.id.headershare));
        mArticleImage = ((ImageView) findViewById(R.id.im_news_detail_image));
        mTopAdContainer = (LinearLayout) findViewById(R.id.news_detail_top_ad_container);
        bottom_section = (LinearLayout) findViewById(R.id.bottom_section);
        container_where = (LinearLayout) findViewById(R.id.container_where);
        container_why = (LinearLayout) findViewById(R.id.container_why);
        linearLayout = (RelativeLayout) findViewById(R.id.linear_layout);
        newsContainer = (LinearLayout) findViewById(R.id.container_news_detail);

        smartBanner = ((RelativeLayout) findViewById(R.id.smartBannerAdContainer));
        mastHeaderAdContainer = (LinearLayout) findViewById(R.id.news_detail_mast_ad_container);
        header_fontsize = ((ImageView) findViewById(R.id.headerfontsize));
        mHeaderNightMode = ((ImageView) findViewById(R.id.headernightmode));
        // The night-mode toggle is hidden on this screen. Colours still follow the NIGHT_MODE
        // preference, which setTextFontSize and setTextColor read.
        mHeaderNightMode.setVisibility(View.GONE);
        quizSartDescrip = ((TextView) findViewById(R.id.startQuizDesrip));
        quizSec = (LinearLayout) findViewById(R.id.quizSec);
        quickDigestBox = (LinearLayout) findViewById(R.id.inner_main_section);
        startQuizBtn = (TextView) findViewById(R.id.start_quiz_btn);

        startQuizBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The quiz screen gets its input through shared Constants fields rather than
                // intent extras, so both fields must be set before startActivity.
                Constants.articleQuizId = bean.QUIZ_ID;
                Constants.isQuizFromArtile = true;
                startActivity(new Intent(NotificationArticleDetail.this, QuizArticleActivity.class));
                overridePendingTransition(R.anim.enter_in_right, R.anim.leave_out_left);

            }
        });
        // Constants.LANG only selects which image the font button shows. The dialog behaves the
        // same for every value.
        if (Constants.LANG == 2) {
            header_fontsize.setImageResource(R.mipmap.font_increse_decrease);
        } else {
            header_fontsize.setImageResource(R.mipmap.font_icon);
        }
        adBottomBGLayout = (LinearLayout) findViewById(R.id.adBottomBGLayout);
        mBottomAdsContainer = (LinearLayout) findViewById(R.id.detailPageAdContainer);
        whattxt = (TextView) findViewById(R.id.content_what);
        whotxt = (TextView) findViewById(R.id.content_who);
        wheretxt = (TextView) findViewById(R.id.content_where);
        whentxt = (TextView) findViewById(R.id.content_when);
        whytxt = (TextView) findViewById(R.id.content_why);
        what_label = (TextView) findViewById(R.id.what);
        who_label = (TextView) findViewById(R.id.who);
        where_label = (TextView) findViewById(R.id.where);
        when_label = (TextView) findViewById(R.id.when);
        why_label = (TextView) findViewById(R.id.why);
        adBGLayout = (LinearLayout) findViewById(R.id.adBGLayout);
        summaryTxt = (TextView) findViewById(R.id.content_summary);
        quickDigestBox = (LinearLayout) findViewById(R.id.inner_main_section);
        mTopSingleCardView = (CardView) findViewById(R.id.top_taboola_card_news_dettail);
        videoIcon = (ImageView) findViewById(R.id.videoIcon);
        videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video id is read from the static doc, which the success listener assigns
                // together with bean. Without a connection only a toast is shown.
                if (bean != null) {
                    if (Helper.isConnected(NotificationArticleDetail.this)) {
                        Intent intent = new Intent(v.getContext(), ActivityShowVideo.class);
                        intent.putExtra("data", doc.YOUTUBE_VIDEO_ID);
                        startActivity(intent);
                    } else
                        MyToast.getToast(NotificationArticleDetail.this, getString(R.string.no_internet));
                }
            }
        });
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.webViewContainer);

        // The article WebView is created in code and added to webViewContainer. It then gets
        // MyWebViewClient for link handling and for the work done when the page finishes.
        mWebViewNewsDetail = new NewsWebView(this);
        layout.addView(mWebViewNewsDetail);
        mWebViewNewsDetail.setWebViewClient(new MyWebViewClient());
        WebSettings mWebSettings = mWebViewNewsDetail.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // Pages in this WebView can call the @JavascriptInterface methods of WebAppInterface under
        // the name AndroidInterface. This is how the article page reports where the top ad slot
        // sits.
        mWebViewNewsDetail.addJavascriptInterface(new WebAppInterface(this, mWebViewNewsDetail), "AndroidInterface");
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        // Scrolling is left to the surrounding ScrollView, so the WebView neither scrolls on its
        // own nor shows a scroll bar.
        mWebViewNewsDetail.setScrollContainer(false);
        mWebViewNewsDetail.setVerticalScrollBarEnabled(false);
        mCategoryName.setText("Notification");
        header_fontsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored index 0, 1 or 2 preselects the matching label of items in the
                // single-choice dialog.
                int appFont = Helper.getIntValueFromPrefswebView(NotificationArticleDetail.this,
                        Constants.FONT_SIZE);
                AlertDialog.Builder builder = new AlertDialog.Builder(NotificationArticleDetail.this);
                 builder.setTitle("Select Font Size");
                builder.setSingleChoiceItems(items, appFont, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Each case logs the choice, saves the index under FONT_SIZE and
                        // re-renders through setTextFontSize. Any other index only closes the
                        // dialog.
                        switch (item) {
                            case 0:
                                Helper.sendEventNameToGA(NotificationArticleDetail.this, "Font Size",
                                        "Article Detail Notification",
                                        "Small",
                                        "notification");
                                Helper.saveIntValueInPrefswebView(NotificationArticleDetail.this,
                                        Constants.FONT_SIZE,
                                        0);
                                setTextFontSize();
                                break;
                            case 1:
                                Helper.sendEventNameToGA(NotificationArticleDetail.this,
                                        "Font Size", "Article Detail Notification",
                                        "Medium",
                                        "notification");
                                Helper.saveIntValueInPrefswebView(NotificationArticleDetail.this,
                                        Constants.FONT_SIZE,
                                        1);
                                setTextFontSize();
                                break;
                            case 2:
                                Helper.sendEventNameToGA(NotificationArticleDetail.this,
                                        "Font Size", "Article Detail Notification",
                                        "Large",
                                        "notification");
                                Helper.saveIntValueInPrefswebView(NotificationArticleDetail.this,
                                        Constants.FONT_SIZE,
                                        2);
                                setTextFontSize();
                                break;

                            default:

                                break;
                        }
                        // fontdialog is assigned right after the builder is set up and before any
                        // item can be clicked, so it holds the dialog that is open.
                        fontdialog.dismiss();
                    }
                });
                fontdialog = builder.create();
                fontdialog.show();

            }

        });


        mHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the header arrow follows the same notification
                // rule as the system Back key.
                onBackPressed();
            }
        });

        mHeaderShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.sendEventNameToGA(NotificationArticleDetail.this, "Share",
                        "Article Detail Nptification",
                        "Share", "notification");

                Intent sharingIntent2 = new Intent(
                        android.content.Intent.ACTION_SEND);
                sharingIntent2.setType("text/plain");

                sharingIntent2.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        "Sub: " + bean.TITLE);
                // Html.fromHtml flattens the body HTML to plain text. A promotional line and the
                // store link from R.string.googleplay_url follow it.
                sharingIntent2.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        bean.TITLE + "\n" + Html.fromHtml(bean.BODY) + "\n\n"
                                + "To Read More Download #1 Current Affairs App " + "\n\n" + Html.fromHtml(getResources().getString(R.string.googleplay_url)));
                startActivity(Intent.createChooser(sharingIntent2,
                        "Share this Article"));

            }
        });
        mHeaderbookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android N, with no row in the login table, the user is sent to
                // LoginActivity, and doc is assigned before leaving. Otherwise the bookmark
                // toggles whenever desc is non-null, which holds unless the article body was null.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N) && LoginDBHelper.getCount(NotificationArticleDetail.this) == 0) {
                    doc = bean;
                    startActivity(new Intent(NotificationArticleDetail.this, LoginActivity.class));
                } else if (desc != null) {

                    doc = bean;
                    isbookMark();
                }
            }
        });

    }


    /**
     * Only a result of 0 fills the icon. 1 (removed) shows the outline icon; 2 (limit or locked
     * database) leaves the icon as it was.
     */
    public void isbookMark() {

        // bookMarkDoc opens and closes its own DBAdapter. The code it returns picks both the icon
        // and the analytics label.
        int result = bookMarkDoc(bean);
        if (result == 0) {
            Helper.sendEventNameToGA(NotificationArticleDetail.this, "Bookmark",
                    "Article Detail Notification", "Bookmarked",
                    "notification");
            mHeaderbookmark.setImageResource(R.mipmap.bookmark_fill_icon);
        } else if (result == 1) {
            Helper.sendEventNameToGA(NotificationArticleDetail.this, "Bookmark",
                    "Article Detail Notification", "Unbookmarked",
                    "notification");
            mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon_news_detail);

        }
    }

/** 0 for save
 * 1 for remove
 * 2 for problem*/
    public int bookMarkDoc(Doc doc) {
        // Titles are stored with apostrophes replaced by spaces, and checkArticleBookmarkStatus
        // uses the same key. For example, Won't becomes Won t.
        DBAdapter dbAdapter = new DBAdapter(this);
        try {
            dbAdapter.open();

            // Cap check: with 500 rows a new save is allowed and makes 501. At 501, only a title
            // that is already stored passes, so removal still works when the list is full.
            if (dbAdapter.getCount() < 501 || dbAdapter.isAvailable(doc.TITLE.replace("'", " ")) > 0) {
                // A false result from insertRow leads to deleting the row with that title, which
                // turns the bookmark off and returns 1.
                boolean isInserted = dbAdapter.insertRow(doc);
                if (isInserted) {
                    MyToast.getToast(this, getResources().getString(R.string.bookmark_saved_successfully));
                    return 0;
                }
                else {
                    dbAdapter.deleteRow(doc.TITLE.replace("'", " "));
                    MyToast.getToast(NotificationArticleDetail.this, getResources().getString(R.string.bookmark_removed_successfully));
                    return 1;
                }

            } else {
                MyToast.getToast(this, getResources().getString(R.string.bookmark_max_limit));
            }
        } catch (SQLiteDatabaseLockedException s) {
            s.printStackTrace();
            return 2;
        } finally {
            // close runs on every exit: the early return of 0 or 1, the locked-database return,
            // and the limit case.
            dbAdapter.close();
        }


        // This is reached only when the limit is hit. The caller then leaves the icon as it was.
        return 2;
    }

    private Response.Listener<MainResponse> createMyReqSuccessListener() {
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse response) {
                // Every branch first hides the spinner. Each missing level of the response (null
                // response, null responseData, or null or empty docs) sends the user to
                // MainActivity in a cleared task.
                mProgressBar.setVisibility(View.GONE);
                if (response != null) {

                    if (response.responseData != null) {
                        if (response.responseData.docs != null && response.responseData.docs.size() > 0) {
                            mNewsList.addAll(response.responseData.docs);
                            getIntent().getIntExtra("clickPostion", 0);
                            adsContainer = (RelativeLayout) findViewById(R.id.smartBannerAdContainer);

                            // The bottom banner loads only when the ad-free preference does not
                            // hold the existing-status value, the device is connected, and the
                            // bottom_banner slot from the ad file is non-empty and not NA.
                            if (!Helper.getStringValuefromPrefs(NotificationArticleDetail.this,
                                    Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                if (Helper.isConnected(NotificationArticleDetail.this)
                                        && !TextUtils.isEmpty(Amd.getInstance().getBottomBanner())
                                        && !Amd.getInstance().getBottomBanner().equalsIgnoreCase("NA")) {
                                    Helper.showAds(NotificationArticleDetail.this, adsContainer, Amd.getInstance().getBottomBanner());
                                }
                            }
                            if (mNewsList != null) {
                                if (mNewsList.size() > 0) {

                                    mHeaderbookmark.setVisibility(View.VISIBLE);
                                    // Only the first doc is used. bean drives rendering, sharing
                                    // and bookmarking, and the static doc mirrors it for the video
                                    // button.
                                    bean = mNewsList.get(0);
                                    doc = mNewsList.get(0);
                                    Helper.log(" Quiz_ID " + doc.QUIZ_ID);
                                    // A non-empty QUIZ_ID switches to quiz mode. The quiz section
                                    // shows, the report button hides, and the Select* methods size
                                    // the summary and digest instead of rendering the HTML body.
                                    if (doc.QUIZ_ID != null && !doc.QUIZ_ID.equalsIgnoreCase("")) {
                                        desc = doc.BODY;
                                        quizSec.setVisibility(View.VISIBLE);
                                        isquiz = true;
                                        mReportError.setVisibility(View.GONE);
                                        setTextFontSize();
                                        Helper.sendScreenNameToGAWithContentType(NotificationArticleDetail.this, "Notification_Article_detail", "quiz");

                                    } else {
                                        desc = doc.BODY;
                                        isquiz = false;
                                        // The type picks the analytics screen name. ssc and
                                        // banking share one name, and any unmatched type uses the
                                        // CA name.
                                        if (type != null && type.equalsIgnoreCase("GK")) {
                                            ArrayList<CustomDimension> list = new ArrayList<CustomDimension>();
                                            list.add(new CustomDimension(1, "Notification"));
                                            list.add(new CustomDimension(2, "GK"));
                                            list.add(new CustomDimension(3, Constants.LANG_VALUE));
                                            list.add(new CustomDimension(4, "Article Detail"));
                                            Helper.sendScreenNameToGAWithContentType(NotificationArticleDetail.this, "Notification_detailpage_GK", "notification");
                                        } else if (type != null && type.equalsIgnoreCase("TrendingNews")) {
                                            ArrayList<CustomDimension> list = new ArrayList<CustomDimension>();
                                            list.add(new CustomDimension(1, "Notification"));
                                            list.add(new CustomDimension(2, "TrendingNews"));
                                            list.add(new CustomDimension(3, Constants.LANG_VALUE));
                                            list.add(new CustomDimension(4, "Article Detail"));
                                            Helper.sendScreenNameToGAWithContentType(NotificationArticleDetail.this, "Notification_detailpage_NEWS", "notification");

                                        } else if (type != null && type.equalsIgnoreCase("ssc")) {
                                            ArrayList<CustomDimension> list = new ArrayList<CustomDimension>();
                                            list.add(new CustomDimension(1, "Notification"));
                                            list.add(new CustomDimension(2, "ssc"));
                                            list.add(new CustomDimension(3, Constants.LANG_VALUE));
                                            list.add(new CustomDimension(4, "Article Detail"));
                                            Helper.sendScreenNameToGAWithContentType(NotificationArticleDetail.this, "Notification_detailpage_Exam", "notification");

                                        } else if (type != null && type.equalsIgnoreCase("banking")) {
                                            ArrayList<CustomDimension> list = new ArrayList<CustomDimension>();
                                            list.add(new CustomDimension(1, "Notification"));
                                            list.add(new CustomDimension(2, "banking"));
                                            list.add(new CustomDimension(3, Constants.LANG_VALUE));
                                            list.add(new CustomDimension(4, "Article Detail"));
                                            Helper.sendScreenNameToGAWithContentType(NotificationArticleDetail.this, "Notification_detailpage_Exam", "notification");

                                        } else {
                                            ArrayList<CustomDimension> list = new ArrayList<CustomDimension>();
                                            list.add(new CustomDimension(1, "Notification"));
                                            list.add(new CustomDimension(2, "CA"));
                                            list.add(new CustomDimension(3, Constants.LANG_VALUE));
                                            list.add(new CustomDimension(4, "Article Detail"));
                                            Helper.sendScreenNameToGAWithContentType(NotificationArticleDetail.this, "Notification_detailpage_CA", "notification");
                                        }
                                        //IF youtube video IS is found
                                        if (bean.YOUTUBE_VIDEO_ID != null && !doc.YOUTUBE_VIDEO_ID.equals("")) {
                                            videoIcon.setVisibility(View.VISIBLE);
                                        } else {
                                            videoIcon.setVisibility(View.GONE);
                                        }
                                        // Volley's ImageLoader shows the logo drawable while
                                        // loading and on error. The Select* method called next
                                        // also loads PATH into the same view with Picasso.
                                        imageLoader.get(doc.PATH, ImageLoader.getImageListener(mArticleImage, R.drawable.jagranjosh_logo, R.drawable.jagranjosh_logo));
                                        // Renders at the saved font size and, unless the user is
                                        // ad-free, places the top and end ads. The bookmark icon
                                        // is then synced from the database.
                                        setTextFontSize();
                                        checkArticleBookmarkStatus();
                                        // Returning false lets the ScrollView keep handling the
                                        // touch. The first ACTION_UP loads the local asset page
                                        // into the secondary WebView once, and ad-free users skip
                                        // that load.
                                        mNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                if (event.getAction() == MotionEvent.ACTION_UP && !adloaded) {
                                                    adloaded = true;
                                                    if (!Helper.getStringValuefromPrefs(NotificationArticleDetail.this,
                                                            Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING))
                                                        mgidWebView.loadUrl("file:///android_asset/mgid_script.html");
                                                }
                                                return false;
                                            }
                                        });
                                    }

                                } else {
                                    MyToast.getToast(NotificationArticleDetail.this, getResources().getString(R.string.no_data_available));
                                    startActivity(new Intent(NotificationArticleDetail.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME));
                                }
                            } else {
                                MyToast.getToast(NotificationArticleDetail.this, getResources().getString(R.string.no_internet));
                                startActivity(new Intent(NotificationArticleDetail.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME));
                            }
                        } else {

                            MyToast.getToast(NotificationArticleDetail.this, getResources().getString(R.string.some_error));
                            startActivity(new Intent(NotificationArticleDetail.this, MainActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME));
                            finish();
                        }
                    } else {

                        MyToast.getToast(NotificationArticleDetail.this, getResources().getString(R.string.some_error));
                        startActivity(new Intent(NotificationArticleDetail.this, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME));
                        finish();
                    }
                } else {

                    MyToast.getToast(NotificationArticleDetail.this, getResources().getString(R.string.some_error));
                    startActivity(new Intent(NotificationArticleDetail.this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME));
                    finish();
                }
            }
        };
    }

    private Response.ErrorListener createMyReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, including the 12 second timeout, sends the user to
                // MainActivity in a cleared task with a generic error toast.
                mProgressBar.setVisibility(View.GONE);
                MyToast.getToast(NotificationArticleDetail.this, getResources().getString(R.string.some_error));
                startActivity(new Intent(NotificationArticleDetail.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME));
                finish();
            }
        };
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Passes a UI-hidden level to this activity's trim-memory handling, then sets
        // shouldExecuteOnResume so the top ads are rebuilt on return.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        shouldExecuteOnResume = true;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (mWebViewNewsDetail != null) {

            // Loading about:blank drops the article page before the reference is cleared.
            // System.gc and Runtime.gc below only request a collection, and the runtime may ignore
            // the request.
            mWebViewNewsDetail.loadUrl("about:blank");
            mWebViewNewsDetail = null;
        }
        System.gc();
        Runtime.getRuntime().gc();
        finish();
    }

    @Override
    public void onBackPressed() {

        // When opened from a notification, Back starts MainActivity in a cleared task, so the user
        // lands on the home screen instead of leaving the app.
        if (coming_4m) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter_in_left, R.anim.leave_out_right);
            Intent newsListIntent = new Intent(NotificationArticleDetail.this, MainActivity.class);
            // CLEAR_TASK together with NEW_TASK removes every existing activity in the target task
            // before MainActivity starts, so Back from here cannot return to this article.
            newsListIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(newsListIntent);
            finish();

            System.gc();
            Runtime.getRuntime().gc();

        } else {
            super.onBackPressed();
        }
    }

    private void readFileFromMemory() {

        // Reads the tab configuration file from app-private storage and passes it to
        // JsonParser.ParseCategoryTabs. A missing or empty file is skipped without any message.
        boolean exists = fileExists(this, Constants.JsonTabsFileName);
        if (exists) {
            String jsonData = readFile(Constants.JsonTabsFileName);
            if (jsonData.length() > 0) {
                JsonParser mJsonParser = new JsonParser();
                mJsonParser.ParseCategoryTabs(jsonData, this);
            }
        }
    }

    private void ReadJSonFileFromAssests() {
        String jsonString;
        try {
            // Parses the bundled ca_home_feed.json asset with the same tab parser. Errors are only
            // printed.
            InputStream is = this.getApplicationContext().getAssets().open(
                    "ca_home_feed.json");
            jsonString = Helper.getStringFromInputStream(is);
            JsonParser mCanvasParser = new JsonParser();
            mCanvasParser.ParseCategoryTabs(jsonString, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean fileExists(Context context, String filename) {
        try {
            // getFileStreamPath resolves the name inside the app's private files directory, the
            // same place openFileInput reads from, so this check matches what readFile can open.
            File file = context.getFileStreamPath(filename);
            if (file != null && file.exists())
                return true;
        } catch (Exception e) {
            // Do Nothing
        }
        return false;
    }

    public String readFile(String fname) {

        // Lines are joined without their line breaks, and the result is returned even after an
        // error, so a failure gives an empty or partial string. Example: the lines {"a": and 1}
        // give {"a":1}.
        String tem = "";
        try {
            FileInputStream fis = openFileInput(fname);
            BufferedReader in = new BufferedReader(new InputStreamReader(fis));
            String line = null;
            while ((line = in.readLine()) != null) {
                tem = tem + line;
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tem;
    }

    //ams file read methods
    public boolean AmsFileExist(Context context, String filename) {
        try {
            File file = context.getFileStreamPath(filename);
            if (file != null && file.exists())
                return true;
        } catch (Exception e) {
            // Do Nothing
        }
        return false;
    }

    public void callAMSFile() {

        // Loads ad slot strings from the AMD object of the internal ad file into Amd. optString
        // returns an empty string for a missing key and never throws, so only a malformed file or
        // a missing AMD object can fail here, and then no setter runs.
        boolean exists = AmsFileExist(this, Constants.JsonAmsFileName);
        if (exists) {
            String jsonData = readFile(Constants.JsonAmsFileName);
            if (jsonData.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    JSONObject schemaObject = jsonObject.getJSONObject("AMD");
                    Amd.getInstance().setDetailTopTaboola(schemaObject.optString("detail_top_taboola"));
                    Amd.getInstance().setZeroPositionInterstitial(schemaObject.optString("0_Position_Interstitial_new"));
                    Amd.getInstance().setZeroPositionInterstitialCache(schemaObject.optString("0_Position_Interstitial_Cache"));
                    Amd.getInstance().setFourthPositionInterstitial(schemaObject.optString("4_Position_Interstitial"));
                    Amd.getInstance().setFourthArticleListing(schemaObject.optString("4_article_listing"));
                    Amd.getInstance().setArticleMiddle(schemaObject.optString("article_middle"));
                    Amd.getInstance().setArticleDetailEnd(schemaObject.optString("article_detail_end"));
                    Amd.getInstance().setQuizResultBanner(schemaObject.optString("quizresult_banner_new"));
                    Amd.getInstance().setArticleMiddleNative(schemaObject.optString("article_middle_native_320x180"));
                    Amd.getInstance().setSixthPositionInterstial(schemaObject.optString("6_Position_Interstitial"));
                    Amd.getInstance().setBottomBanner(schemaObject.optString("bottom_banner"));
                    Amd.getInstance().setHomeBottomBanner(schemaObject.optString("home_bottom_banner"));
                    Amd.getInstance().setThirdArticleListing(schemaObject.optString("3_article_listing"));

                    Amd.getInstance().setArticleMiddleFB(schemaObject.optString("article_middle_FB"));
                    Amd.getInstance().setSecondArticleListFB(schemaObject.optString("2_article_listing_FB"));
                    Amd.getInstance().setEighthArticleListFB(schemaObject.optString("8_article_listing_FB"));
                    // Some of these values, such as Article_detail_top_Ad_Vendor and
                    // article_detail_end, are later split on #id# into a network name and a unit
                    // id.
                    Amd.getInstance().setArticle_detail_top_Ad_Vendor(schemaObject.optString("Article_detail_top_Ad_Vendor"));

                    Amd.getInstance().setListing_second_Ad_Vendor(schemaObject.optString("Listing_second_Ad_Vendor"));
                    Amd.getInstance().setListing_Tenth_Ad_Vendor(schemaObject.optString("Listing_tenth_Ad_Vendor"));
                    Amd.getInstance().setListing_sixth_Ad_Vendor(schemaObject.optString("Listing_sixth_Ad_banner_Vendor"));
                    Amd.getInstance().setVideoAd(schemaObject.optString("Video_Ad"));
                    Amd.getInstance().setQuizBannerMulti(schemaObject.optString("quiz_banner_multi"));
                    Amd.getInstance().setQuizReultMediumBanner(schemaObject.optString("quiz_reult_medium_banner"));

                    Amd.getInstance().setArticle_detail_below_Ad_Vendor(schemaObject.optString("Article_detail_below_Ad_Vendor"));
                    Amd.getInstance().setArticle_detail_masthead_Ad_Vendor(schemaObject.optString("Article_detail_masthead_Ad_Vendor"));
                    Amd.getInstance().setDetailBottomMediation(schemaObject.optString("Detail_bottom_mediation"));
                    Amd.getInstance().setArticleDetailSlideshowAdVendor(schemaObject.optString("Article_detail_slideshow_Ad_Vendor"));

                    Amd.getInstance().setTimeBasedInterstial(schemaObject.optString("time_based_Interstitial"));


                } catch (Exception e) {

                }

            }

        }
    }

    private void showTopAds() {

        try {
            // Splits the top vendor descriptor: for example, google_native#id#abc gives
            // google_native and abc, and loads a native ad into mTopAdContainer. Fewer than two
            // parts skip the slot. The taboola name leaves it empty, and any unknown name takes
            // the same 300x250 path as medium_rectangle. Any exception is swallowed so rendering
            // continues.
            if (!TextUtils.isEmpty(Amd.getInstance().getArticle_detail_top_Ad_Vendor())) {
                String[] tokens = Amd.getInstance().getArticle_detail_top_Ad_Vendor().split("#id#");
                if (tokens != null && tokens.length >= 2) {
                    String networkName = tokens[0];
                    String unitId = tokens[1];
                    if (networkName.trim().equalsIgnoreCase("fb_native")) {
                        showFaceBookNative(NotificationArticleDetail.this, mTopAdContainer, unitId.trim());
                    } else if (networkName.trim().equalsIgnoreCase("taboola")) {

                    } else if (networkName.trim().equalsIgnoreCase("google_native")) {
                        Helper.showAdsNative(NotificationArticleDetail.this, mTopAdContainer, unitId.trim());
                    } else if (networkName.trim().equalsIgnoreCase("medium_rectangle")) {
                        Helper.showAds300x250(this, mTopAdContainer, unitId.trim(), adBGLayout);
                    } else {
                        Helper.showAds300x250(this, mTopAdContainer, unitId.trim(), adBGLayout);
                    }

                }
            }
            // The end slot is skipped when empty or N/A. Otherwise it follows the same name rules,
            // filling mBottomAdsContainer with adBottomBGLayout as its backdrop.
            if (!TextUtils.isEmpty(Amd.getInstance().getArticleDetailEnd()) && !Amd.getInstance().getArticleDetailEnd().equalsIgnoreCase("N/A")) {
                String[] tokens = Amd.getInstance().getArticleDetailEnd().split("#id#");
                if (tokens != null && tokens.length >= 2) {
                    String networkName = tokens[0];
                    String unitId = tokens[1];
                    if (networkName.trim().equalsIgnoreCase("fb_native")) {
                        showFaceBookNative(NotificationArticleDetail.this, mBottomAdsContainer, unitId.trim());

                    } else if (networkName.trim().equalsIgnoreCase("taboola")) {

                    } else if (networkName.trim().equalsIgnoreCase("google_native")) {
                        Helper.showAdsNative(NotificationArticleDetail.this, mBottomAdsContainer, unitId.trim());
                    } else if (networkName.trim().equalsIgnoreCase("medium_rectangle")) {
                        Helper.showAds300x250(this, mBottomAdsContainer, unitId.trim(), adBottomBGLayout);
                    } else {
                        Helper.showAds300x250(this, mBottomAdsContainer, unitId.trim(), adBottomBGLayout);
                    }
                }
            }

        } catch (Exception e) {

        }

    }

    private void showFaceBookNative(Context context, LinearLayout linearLayout, String adUnitId) {

        AdSettings.addTestDevice("ELDORk4DeYMy3JxVvmFzDkaeAnU=");

        final LinearLayout nativeAdContainer = linearLayout;
        // Loads a Facebook AdView of RECTANGLE_HEIGHT_250 size. On error the container is hidden;
        // on load its children are replaced by fbadView. The view is kept in the fbadView field,
        // so a second call replaces that field.
        fbadView = new AdView(context, adUnitId, AdSize.RECTANGLE_HEIGHT_250);
        fbadView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                nativeAdContainer.setVisibility(View.GONE);
                Log.e("Helper", "Native Ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d("Helper", "Native ad is loaded and ready to be displayed!");
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(fbadView);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
// Request an ad
        fbadView.loadAd();


    }

    /**
     * Labels for the font dialog. The index of each label is the value stored under FONT_SIZE,
     * from 0 for small to 2 for large.
     */
    final private CharSequence[] items = {" Small ", " Medium ", " Large "};

    void set_quick_digest() {
        // Each field starts empty and takes the bean value with <p> and </p> removed, so a null
        // field and an empty one are treated the same.
        String what = "";
        String who = "";
        String where = "";
        String when = "";
        String why = "";
        if (bean.WHAT != null) {
            what = bean.WHAT.replace("<p>", "").replace("</p>", "");
        }
        if (bean.WHO != null) {
            who = bean.WHO.replace("<p>", "").replace("</p>", "");
        }
        if (bean.WHERE != null) {
            where = bean.WHERE.replace("<p>", "").replace("</p>", "");
        }

        if (bean.WHEN != null) {
            when = bean.WHEN.replace("<p>", "").replace("</p>", "");
        }
        if (bean.WHY != null) {
            why = bean.WHY.replace("<p>", "").replace("</p>", "");
        }

        // what, who and when must all be non-empty, and why and where then pick one of four
        // layouts. Example: an empty why and a set where select the third branch, which shows
        // container_where only.
        if (!what.equals("") && !who.equals("") && !when.equals("") && why.equals("") && where.equals("")) {
            bottom_section.setVisibility(View.VISIBLE);
            whattxt.setText(what);
            whotxt.setText(who);
            whentxt.setText(when);
            all_visible = true;

            whattxt.requestLayout();
            whotxt.requestLayout();
            whentxt.requestLayout();
            quickDigestBox.requestLayout();
        } else if (!what.equals("") && !who.equals("") && !when.equals("") && !why.equals("") && where.equals("")) {
            bottom_section.setVisibility(View.VISIBLE);
            container_why.setVisibility(View.VISIBLE);
            whattxt.setText(what);
            whotxt.setText(who);
            whentxt.setText(when);
            whytxt.setText(why);


            whattxt.requestLayout();
            whotxt.requestLayout();
            whentxt.requestLayout();
            whytxt.requestLayout();
            quickDigestBox.requestLayout();

        } else if (!what.equals("") && !who.equals("") && !when.equals("") && why.equals("") && !where.equals("")) {
            bottom_section.setVisibility(View.VISIBLE);
            container_where.setVisibility(View.VISIBLE);
            whattxt.setText(what);
            whotxt.setText(who);
            whentxt.setText(when);
            wheretxt.setText(where);


            whattxt.requestLayout();
            whotxt.requestLayout();
            whentxt.requestLayout();
            wheretxt.requestLayout();
            quickDigestBox.requestLayout();

        } else if (!what.equals("") && !who.equals("") && !when.equals("") && !why.equals("") && !where.equals("")) {
            bottom_section.setVisibility(View.VISIBLE);
            container_why.setVisibility(View.VISIBLE);
            container_where.setVisibility(View.VISIBLE);
            whattxt.setText(what);
            whotxt.setText(who);
            whentxt.setText(when);
            whytxt.setText(why);
            wheretxt.setText(where);

            whattxt.requestLayout();
            whotxt.requestLayout();
            whentxt.requestLayout();
            whytxt.requestLayout();
            wheretxt.requestLayout();
            quickDigestBox.requestLayout();
        } else if ((bottom_section.getVisibility() == View.VISIBLE) && !all_visible) {
            bottom_section.setVisibility(View.GONE);
            container_why.setVisibility(View.GONE);
            container_where.setVisibility(View.GONE);

        } else if (bottom_section.getVisibility() == View.VISIBLE) {

            bottom_section.setVisibility(View.GONE);
            container_why.setVisibility(View.GONE);
            container_where.setVisibility(View.GONE);

        }
        all_visible = false;
    }

    /**
     * Colour pair refreshed by setTextFontSize from the NIGHT_MODE preference: white on black at
     * night, black on white otherwise.
     */
    public String FONT_COLOR = "#000000";
    public String BG_COLOR = "#FFFFFF";

    private void setTextFontSize() {
        // The top and end ads are rebuilt on every call, so each font change also reloads them
        // unless the user is ad-free.
        if (!Helper.getStringValuefromPrefs(NotificationArticleDetail.this,
                Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            showTopAds();
        }
        if (Helper.getBooleanValueFromPrefs(NotificationArticleDetail.this, Constants.NIGHT_MODE)) {
            FONT_COLOR = "#FFFFFF";
            BG_COLOR = "#000000";
        } else {
            FONT_COLOR = "#000000";
            BG_COLOR = "#FFFFFF";
        }

        int appFont = Helper.getIntValueFromPrefswebView(
                NotificationArticleDetail.this, Constants.FONT_SIZE);

        // An unknown stored value falls back to small. The font checks in the trending listener
        // and in onResume instead render nothing for such a value.
        switch (appFont) {
            case 0:
                Selectsmall();
                break;
            case 1:
                SelectMedium();
                break;
            case 2:
                SelectLarge();
                break;
            default:
                Selectsmall();
                break;
        }
    }

    private void Selectsmall() {

        // Picasso reloads PATH on every size change, with the logo placeholder. A null or empty
        // PATH leaves the current image in place.
        if (bean.PATH != null && !bean.PATH.equals("")) {
            Picasso.get().
                    load(bean.PATH).
                    placeholder(R.drawable.jagranjosh_logo).
                    into(mArticleImage);
        }
        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mNewsTitle.setTypeface(mNewsTitle.getTypeface(),
                Typeface.BOLD);
        mNewsTitle.setText(bean.TITLE);
        // A failure in Helper.convertDate is caught here, leaving the time label as it was.
        try {
            mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
            mNewsTime.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }

        // Quiz articles size only the summary and digest title. Other articles render desc in the
        // WebView at 12 through Helper.showTextWithAd, keep the WebView it returns, then size the
        // digest rows at 12sp.
        if (isquiz) {
            summaryTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            quick_digest_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            set_quick_digest();
        } else {
            Helper.getStringValuefromPrefs(NotificationArticleDetail.this,
                    Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING);
            if (desc != null)
                mWebViewNewsDetail = Helper.showTextWithAd(NotificationArticleDetail.this, 12, desc, mWebViewNewsDetail);

            what_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            who_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            where_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            when_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            why_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            whattxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            whentxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            wheretxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            whotxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            whytxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            set_quick_digest();
        }

    }

    private void SelectMedium() {

        if (bean.PATH != null && !bean.PATH.equals("")) {
            Picasso.get().
                    load(bean.PATH).
                    placeholder(R.drawable.jagranjosh_logo).
                    into(mArticleImage);
        }

        // Medium sizes: title 20sp, body 18 passed to showTextWithAd, digest labels and texts
        // 15sp. For quizzes, the summary is 14sp and the digest title 17sp.
        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mNewsTitle.setTypeface(mNewsTitle.getTypeface(),
                Typeface.BOLD);

        mNewsTitle.setText(bean.TITLE);
        mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
        mNewsTime.setVisibility(View.VISIBLE);
        if (isquiz) {
            summaryTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            quick_digest_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            set_quick_digest();

        } else {
            Helper.getStringValuefromPrefs(NotificationArticleDetail.this,
                    Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING);
            if (desc != null) {
                // The WebView reference is null after onDestroy, and this check skips rendering
                // then.
                if (mWebViewNewsDetail != null)
                    this.mWebViewNewsDetail = Helper.showTextWithAd(NotificationArticleDetail.this, 18, desc, mWebViewNewsDetail);
            }
            what_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            who_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            where_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            when_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            why_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            whattxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            whentxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            wheretxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            whotxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            whytxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            set_quick_digest();


        }


    }

    private void SelectLarge() {

        if (bean.PATH != null && !bean.PATH.equals("")) {
            Picasso.get().
                    load(bean.PATH).
                    placeholder(R.drawable.jagranjosh_logo).
                    into(mArticleImage);
        }

        // Large sizes: title 24sp, body 24 passed to showTextWithAd, digest labels and texts 18sp.
        // For quizzes, the summary is 17sp and the digest title 20sp.
        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mNewsTitle.setTypeface(mNewsTitle.getTypeface(),
                Typeface.BOLD);

        mNewsTitle.setText(bean.TITLE);
        mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
        mNewsTime.setVisibility(View.VISIBLE);
        if (isquiz) {
            summaryTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            quick_digest_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            set_quick_digest();
        } else {
            Helper.getStringValuefromPrefs(NotificationArticleDetail.this,
                    Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING);
            this.mWebViewNewsDetail = Helper.showTextWithAd(NotificationArticleDetail.this, 24, desc, mWebViewNewsDetail);
            what_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            who_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            where_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            when_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            why_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            whattxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            whentxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            wheretxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            whotxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            whytxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            set_quick_digest();
        }

    }

    private void checkArticleBookmarkStatus() {

        DBAdapter articleBookmarkStatus = new DBAdapter(this);
        try {
            articleBookmarkStatus.open();
            // Uses the same apostrophe-to-space key as bookMarkDoc so a saved title matches. A
            // count above zero shows the filled icon.
            long status = articleBookmarkStatus.isAvailable(bean.TITLE.replace("'", " "));
            if (status > 0) {
                mHeaderbookmark.setImageResource(R.mipmap.bookmark_fill_icon);
            } else {
                mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon_news_detail);
            }
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
            // A locked database shows the plain bookmark_icon resource, which differs from the
            // outline icon used for an article that is not saved.
            mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon);
        } finally {
            articleBookmarkStatus.close();
        }
    }

    /**
     * Page callbacks for the article WebView: work done when the page finishes loading, and
     * routing of web links out of the app.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Once the article page has loaded, the spinner hides and the outer scroll view jumps
            // to the top. Then the page's getHieght() function is called.
            mProgressBar.setVisibility(View.GONE);
            mNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
            if (mWebViewNewsDetail != null)
                mWebViewNewsDetail.loadUrl("javascript:getHieght()");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL starting with http, https included, opens in an external app through
            // ACTION_VIEW, and the WebView does not load it. Other schemes load in place. This
            // String overload serves older platforms; the WebResourceRequest overload below serves
            // newer ones.
            if (url != null && url.startsWith("http")) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url != null && url.startsWith("http")) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else {
                return false;
            }

        }
    }

    /**
     * Parses the article in the background with JsonParser.parseJSONArticle and writes
     * itemModelList from the worker thread. count becomes 1 when parsing throws.
     */
    private class GetBusinessListTask extends AsyncTask<Object, Object, Object> {
        ProgressDialog progressDialog;
        int count = 0;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog can be cancelled, so the user can dismiss it while parsing
            // continues.
            progressDialog = ProgressDialog.show(NotificationArticleDetail.this, "Please wait...", "Retreiving data...", true);
            progressDialog.setTitle("Current Affairs");
            progressDialog.setCancelable(true);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            try {
                progressDialog.cancel();
                // Both branches start MainActivity in a cleared task. The toast shows only when
                // parsing did not throw and itemModelList is non-null.
                if (count != 1 && itemModelList != null) {
                    MyToast.getToast(NotificationArticleDetail.this, "Some error occured, please read from latest current affairs!");
                    startActivity(new Intent(NotificationArticleDetail.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME));
                    finish();
                } else {
                    startActivity(new Intent(NotificationArticleDetail.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME));
                    finish();
                }

            } catch (Exception e) {

            }
        }

        @Override
        protected Object doInBackground(Object... params) {
            try {
                itemModelList = JsonParser.parseJSONArticle(type, id.trim(), NotificationArticleDetail.this);
            } catch (Exception e) {
                count = 1;
                itemModelList = null;
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * Overrides only the two-argument persistable form, which the platform calls for activities
     * that use persistableMode. The empty body stores nothing, and the one-argument
     * onSaveInstanceState is left untouched.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle persistentState) {

    }

    private void getDataFromServer(String NewsId) {
        // NewsId is appended without escaping. The request has a 4 second timeout and no retries,
        // and, unlike the main request, it keeps Volley's default caching and has no tag.
        String social_url = Constants.TRENDING_DETAILS_URL + NewsId;

        Helper.log("..... url = " + social_url);
        GsonRequest<TrendingMainResponse> myReq = new GsonRequest<TrendingMainResponse>(social_url,
                TrendingMainResponse.class, null,
                createMyReqSuccessListenerTrending(),
                createMyReqErrorListenerTrending());

        myReq.setRetryPolicy(new DefaultRetryPolicy(4000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(this).addToRequestQueue(myReq);

    }

    private Response.Listener<TrendingMainResponse> createMyReqSuccessListenerTrending() {
        return new Response.Listener<TrendingMainResponse>() {
            @Override
            public void onResponse(TrendingMainResponse response) {
                // A null response, null responseData, or null or empty docs changes nothing on
                // screen.
                if (response != null) {
                    if (response.responseData != null) {
                        if (response.responseData.docs != null && response.responseData.docs.size() > 0) {
                            // Fields from the first trending doc are copied onto the existing
                            // bean: the body into desc and BODY, then the title and publish_date.
                            // Other bean fields keep their earlier values, and the header image
                            // comes from big_image below.
                            desc = response.responseData.docs.get(0).body;
                            bean.BODY = desc;
                            adsContainer = (RelativeLayout) findViewById(R.id.smartBannerAdContainer);
                            if (!Helper.getStringValuefromPrefs(NotificationArticleDetail.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                if (Helper.isConnected(NotificationArticleDetail.this)
                                        && !TextUtils.isEmpty(Amd.getInstance().getBottomBanner())
                                        && !Amd.getInstance().getBottomBanner().equalsIgnoreCase("NA")) {
                                    Helper.showAds(NotificationArticleDetail.this, adsContainer, Amd.getInstance().getBottomBanner());
                                }
                            }
                            bean.TITLE = response.responseData.docs.get(0).title;
                            bean.PUBLISH_DATE = response.responseData.docs.get(0).publish_date;
                            DetailPageList.getInstance().setTrendingDocs(DetailPageList.getInstance().getTrendingDocs());
                            // Only 0, 1 and 2 render. Any other stored value leaves the body
                            // unrendered on this path.
                            int fontSize = Helper.getIntValueFromPrefswebView(NotificationArticleDetail.this, Constants.FONT_SIZE);
                            Helper.log("....... fontsize = " + fontSize);
                            if (fontSize == 0) {
                                Selectsmall();
                            } else if (fontSize == 1) {
                                SelectMedium();
                            } else if (fontSize == 2) {
                                SelectLarge();
                            }
                            mArticleImage.setVisibility(View.VISIBLE);
                            imageLoader.get(response.responseData.docs.get(0).big_image,
                                    ImageLoader.getImageListener(mArticleImage, R.drawable.jagranjosh_logo, R.drawable.jagranjosh_logo));
                            checkArticleBookmarkStatus();
                            // adloaded is reset so the new touch listener can load the secondary
                            // page once for this article.
                            adloaded = false;
                            mNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_UP && !adloaded) {
                                        adloaded = true;
                                        if (!Helper.getStringValuefromPrefs(NotificationArticleDetail.this,
                                                Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING))
                                            mgidWebView.loadUrl("file:///android_asset/mgid_script.html");
                                    }
                                    return false;
                                }
                            });
                        }
                    }
                }
            }
        };
    }

    private Response.ErrorListener createMyReqErrorListenerTrending() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the main error path, a failure here keeps the user on this screen and
                // only shows the no-internet label.
                mProgressBar.setVisibility(View.GONE);
                mNoInterNet.setVisibility(View.VISIBLE);
            }
        };
    }

    //medium rectangle top view java script interface
    public class WebAppInterface {
        Context mContext;
        WebView webView;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c, WebView webView) {
            mContext = c;
            this.webView = webView;
        }

        /**
         * Called from the page with the top offset of the ad slot
         */
        @JavascriptInterface
        public void showToast(final String top) {

            ((Activity) mContext).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // JavaScript bridge calls arrive on a WebView thread rather than the main
                    // thread, so the view work in onAddField is posted to the UI thread.
                    onAddField(top);

                }
            });
        }
    }


    /**
     * Overlays an ad inside the article WebView at the vertical offset reported by the page. It
     * runs only when the WebView exists and the top vendor descriptor splits into at least two
     * #id# parts.
     */
    public void onAddField(String top) {

        if (mWebViewNewsDetail != null) {
            if (!TextUtils.isEmpty(Amd.getInstance().getArticle_detail_top_Ad_Vendor())) {
                String[] tokens = Amd.getInstance().getArticle_detail_top_Ad_Vendor().split("#id#");
                if (tokens != null && tokens.length >= 2) {
                    String networkName = tokens[0];
                    String unitId = tokens[1];

                    // Any fraction is cut off before parsing, so top must be a decimal number; for
                    // example, 150.7 becomes 150. A non-numeric value makes Integer.parseInt
                    // throw.
                    if (top.contains(".")) {
                        top = top.substring(0, top.indexOf("."));
                    }
                    int y_offset = Integer.parseInt(top);

                    System.out.println("Top value is......." + top);

                    LinearLayout layout = new LinearLayout(this);

                    float factor = layout.getContext().getResources().getDisplayMetrics().density;

                    int screenWidth = layout.getContext().getResources().getDisplayMetrics().widthPixels;

                    // Worked example for a 1080 px wide screen at density 2.0: adWidth = 600 and
                    // x_offset = (1080 - 600) / 2 = 240. An offset of 150 places the slot at y =
                    // 300 px, with a height of 520 px.
                    int adWidth = (int) (300 * factor);
                    int x_offset = (screenWidth - adWidth) / 2;
                    Helper.log(".... screen width xxx= " + screenWidth);
                    Helper.log(".... factor xxx= " + factor);

                    if (networkName.trim().equalsIgnoreCase("medium_rectangle")) {
                        // WebView extends AbsoluteLayout, so these params place the child at an x,
                        // y position inside the page. The medium_rectangle ad is centred using the
                        // screen width.
                        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                (int) (260 * factor),
                                x_offset, (int) (y_offset * factor));
                        mWebViewNewsDetail.addView(layout, layoutParams);
                        layout.removeAllViews();
                        layout.addView(LoadAds(NotificationArticleDetail.this, unitId.trim(), mWebViewNewsDetail));

                    } else if (networkName.trim().equalsIgnoreCase("fb_native")) {

                        // The fb_native branch inserts an empty full-width placeholder at the
                        // offset, while the loaded native banner is rendered into
                        // mTopSingleCardView instead.
                        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) (260 * factor),
                                0, (int) (y_offset * factor));

                        mWebViewNewsDetail.addView(layout, layoutParams);

                        nativeAd = new NativeBannerAd(this, unitId.trim());
                        nativeAd.setAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                System.out.println("fb at article :" + adError);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {

                                // Renders a native banner of the HEIGHT_120 type and replaces the
                                // card's contents with it.
                                View view = NativeBannerAdView.render(NotificationArticleDetail.this, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                                mTopSingleCardView.removeAllViews();
                                mTopSingleCardView.addView(view);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        });
                        nativeAd.loadAd();

                    } else {
                        // Other vendor names centre the slot on the WebView's measured width
                        // rather than the screen width, and add a medium rectangle centred
                        // horizontally inside the placeholder.
                        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) (260 * factor),
                                (mWebViewNewsDetail.getWidth() - adWidth) / 2, (int) (y_offset * factor));
                        mWebViewNewsDetail.addView(layout, layoutParams);

                        LinearLayout.LayoutParams adlayoutParams =
                                new LinearLayout.LayoutParams
                                        (
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                        );
                        adlayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                        layout.removeAllViews();
                        layout.addView(LoadAds(NotificationArticleDetail.this, "/YOUR_NETWORK_CODE/YOUR_AD_UNIT_ID", mWebViewNewsDetail), adlayoutParams);


                    }


                }

            }
        }
    }

    public PublisherAdView LoadAds(Context context, final String units, final WebView webView) {
        // Builds a Google Publisher medium rectangle (300x250) and starts loading it. The view is
        // returned at once and fills in when the ad arrives.
        final PublisherAdView adView = new PublisherAdView(context);
        adView.setAdUnitId(units);
        adView.setAdSizes(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
        adView.loadAd(new PublisherAdRequest.Builder()
                        .addTestDevice("68D5DF69B8FAD4E73FF9C2522C0E55B4")
                .build());
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                Helper.log("..... adwidth xxx= " + adView.getWidth());
                // On load, the page's adSpaceForMediumRectangle() function is called on the
                // WebView that was passed in. A failed load is only printed.
                if (webView != null)
                    webView.loadUrl("javascript:adSpaceForMediumRectangle()");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                System.out.println("....failed to load ad");
            }

            @Override
            public void onAdOpened() {

            }


        });

        return adView;
    }

    public void setTextColor() {
        // Applies dark colours only when NIGHT_MODE is set. When it is off nothing changes, so the
        // layout's own colours stay.
        if (Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)) {
            //set dark mode color
            mNestedScrollView.setBackgroundColor(Color.BLACK);
            mNewsTitle.setTextColor(Color.WHITE);
            mNewsTime.setTextColor(Color.WHITE);
            quickDigestBox.setBackgroundColor(Color.BLACK);
            who_label.setTextColor(Color.WHITE);
            whotxt.setTextColor(Color.WHITE);
            why_label.setTextColor(Color.WHITE);
            whytxt.setTextColor(Color.WHITE);
            what_label.setTextColor(Color.WHITE);
            whattxt.setTextColor(Color.WHITE);
            where_label.setTextColor(Color.WHITE);
            wheretxt.setTextColor(Color.WHITE);
            whentxt.setTextColor(Color.WHITE);
            when_label.setTextColor(Color.WHITE);
            summaryTxt.setTextColor(Color.WHITE);
            quizSec.setBackgroundColor(Color.BLACK);
            quizSartDescrip.setTextColor(Color.WHITE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume because onCreate clears the flag. After an onPause, the top
        // ads are rebuilt once unless the user is ad-free.
        if (shouldExecuteOnResume && !Helper.getStringValuefromPrefs(NotificationArticleDetail.this,
                Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            showTopAds();
            shouldExecuteOnResume = false;
        }

        // Shared flag in Constants. When it is set, it is cleared and, if online, the quiz section
        // is dropped and the article is re-rendered as a plain article at the saved size.
        if (Constants.isQuizLoadingFailed) {
            Constants.isQuizLoadingFailed = false;
            if (Helper.isConnected(NotificationArticleDetail.this)) {
                quizSec.setVisibility(View.GONE);
                int fontSize = Helper.getIntValueFromPrefswebView(NotificationArticleDetail.this, Constants.FONT_SIZE);
                isquiz = false;
                Helper.log("....... fontsize = " + fontSize);
                if (fontSize == 0) {
                    Selectsmall();
                } else if (fontSize == 1) {
                    SelectMedium();
                } else if (fontSize == 2) {
                    SelectLarge();
                }

            } else {
                Helper.showToast(NotificationArticleDetail.this, getString(R.string.no_internet));
            }
        }
    }

    private void showMastHeaderAds() {

    }


}
