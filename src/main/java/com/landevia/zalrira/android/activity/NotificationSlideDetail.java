/*
 * Shows one slideshow article opened from a notification: it fetches the article by the "data" and
 * "type" intent extras, caches it, and renders its title, date and summary in an embedded web view
 * sized by a stored font preference. onCreate sets up the views, then, when online, loads the
 * saved tab list and the ad configuration into the Amd singleton before sending the detail
 * request. The Volley success listener fills bean, mNewsList and desc, which the share, bookmark,
 * font and slideshow handlers read later. Ad slots are placed inside the web view when its page
 * reports an offset through the AndroidInterface bridge. Most failure paths show a toast and
 * return to MainActivity with CLEAR_TOP.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.TextUtils;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.custom.view.MyToast;
import com.custom.view.NewsWebView;
import com.db.DBAdapter;
import com.db.LoginDBHelper;
import com.dto.Amd;
import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.MainResponse;
import com.dto.SetResultListener;
import com.dto.TrendingMainResponse;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.network.GsonRequest;
import com.network.VolleySingleton;
import com.utils.ApplicationUtil;
import com.utils.Constants;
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
 * Handles a single article. bean and mNewsList stay null and empty until the detail response
 * arrives, and handlers that need them must cope with that.
 */
public class NotificationSlideDetail extends AppCompatActivity {
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String NEWS_LIST = "news_List";
    /**
     * Static, so it is shared with any code that reads NotificationSlideDetail.doc. It is set to
     * the current article just before a bookmark click either saves it or opens LoginActivity.
     */
    public static Doc doc;
    RelativeLayout adsContainer;
    /**
     * First document of the detail response. It is null until that response arrives, which is why
     * the share handler returns early when it is null.
     */
    Doc bean;
    int clickPos;
    RelativeLayout columbiaLogo;
    CoordinatorLayout coordinatorLayout;
    private String feedUrl;
    AlertDialog fontdialog;
    ImageView header_fontsize;
    private String id;
    boolean isAdLoaded;
    LinearLayout layoutCtn;
    RelativeLayout linearLayout;
    LinearLayout mBottomAdsContainer;
    TextView mCategoryName;
    ImageView mDetailImage;
    ImageView mHeaderBack;
    ImageView mHeaderShare;
    private ImageView mHeaderbookmark;
    private SetResultListener mListener;
    ScrollView mNestedScrollView;
    TextView mNewsTime;
    TextView mNewsTitle;
    TextView mNoInterNet;
    ProgressBar mProgressBar;
    private int mTabIndexonTabChanger;
    ImageView mTabolaImageView;
    RelativeLayout mTabolaLabelContainer;
    LinearLayout mTopAdContainer;
    CardView mTopSingleCardView;
    NewsWebView mWebViewNewsDetail;
    LinearLayout mastHeaderAdContainer;
    WebView mgidWebView;
    NativeBannerAd nativeAd;
    LinearLayout newsContainer;
    TextView quickDigestTitle;
    RelativeLayout smartBanner;
    private String type;
    TextView viewSlideBtn;
    String webCategory;
    String webSubCategory;
    RelativeLayout webViewContainer;
    int top = 0;
    /**
     * Set back to false after each successful response. The first ACTION_UP on the scroll view
     * then sets it to true, so the mgid_script.html page is loaded at most once per response.
     */
    boolean loading = false;
    boolean adloaded = false;
    private boolean all_visible = false;
    ImageLoader imageLoader = null;
    /**
     * Starts empty and is replaced by the response's docs list. The Select methods read index 0,
     * so they must only run once it is non-empty.
     */
    ArrayList<Doc> mNewsList = new ArrayList<>();
    /**
     * Summary of the first document. It is passed to Helper.showTextWithAd as the article body.
     */
    String desc = "";
    boolean arePageLoaded = false;
    /**
     * Labels for the font dialog. Index 0, 1 and 2 match the stored FONT_SIZE values for small,
     * medium and large.
     */
    private final CharSequence[] items = {" Small ", " Medium ", " Large "};
    /**
     * setTextFontSize switches this pair with the NIGHT_MODE preference: white text on black when
     * night mode is on, black on white otherwise.
     */
    public String FONT_COLOR = "#000000";
    public String BG_COLOR = "#FFFFFF";

    public void setListener(SetResultListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requestWindowFeature only works before content is added, so it must come before
            // setContentView. Failures here are ignored so the screen still opens, possibly with a
            // title bar.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
        }

        // initView looks up views in this layout, so the layout must be set before it runs.
        this.setContentView(R.layout.fragment_news_detail_slideshow);
        imageLoader = VolleySingleton.getInstance(this).getImageLoader();

        // Writes a global in Constants. Any screen that reads SELECTED_SUB_CATEGORY afterwards
        // sees "Notification".
        Constants.SELECTED_SUB_CATEGORY = "Notification";

        try {
            // id may be null if the extra is absent. getDataFromServer would then put the text
            // "null" into the request URL.
            id = getIntent().getStringExtra("data");
            type = getIntent().getStringExtra("type");
            Helper.sendEventNameToGA(this, "Notification_", "Notify", "id", "notification");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent whether or not reading the extras succeeded.
        Helper.sendScreenNameToGAWithContentType(this, "Notification_detailpage_SLIDESHOW", "notification");
        initView();

        try {
            if (ApplicationUtil.isConnected(NotificationSlideDetail.this)) {
                // Both reads are synchronous and finish before the request goes out. The success
                // handler reads the slideshow and masthead vendor values from Amd, and callAMSFile
                // fills those values.
                readFileFromMemory();
                callAMSFile();


                // The request is asynchronous. Rendering happens later in
                // createMyReqSuccessListener, or the error listener leaves the screen.
                getDataFromServer(id);
            } else {

                MyToast.getToast(this, getResources().getString(R.string.no_internet));
                // With no connection, the user is sent to MainActivity. CLEAR_TOP reuses an
                // existing MainActivity in the task and closes what sits above it.
                Intent intent = new Intent(NotificationSlideDetail.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();


            }

        } catch (Exception e) {
            // Any exception in the online branch, including from parsing the cached files, lands
            // here. The user gets the generic error toast and is sent back to MainActivity.
            MyToast.getToast(this, getResources().getString(R.string.some_error));
            Intent intent = new Intent(NotificationSlideDetail.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }


    }

    /**
     * Builds the detail URL and queues one Volley request whose listeners drive the rest of the
     * screen.
     */
    private void getDataFromServer(String id) {
        String url = null;


        // type is compared case-insensitively, and a null type picks the current-affairs URL. For
        // example, type "gk" and id "42" give DETAIL_URL_GK + "type=SLIDESHOW&id=42".
        if (type != null && type.equalsIgnoreCase("GK")) {
            url = Constants.DETAIL_URL_GK
                    + "type="
                    + "SLIDESHOW"
                    + "&id=" + id;
        } else {
            url = Constants.DETAIL_URL_CA
                    + "type="
                    + "SLIDESHOW"
                    + "&id=" + id;
        }

        Helper.log(".....Url=" + url);
        // The timeout is 4000 ms with 0 retries, so exactly one attempt is made. Any failure goes
        // straight to the error listener, which returns to MainActivity.
        final GsonRequest<MainResponse> myReq = new GsonRequest<>(url, MainResponse.class, null, createMyReqSuccessListener(), createMyReqErrorListener());
        myReq.setRetryPolicy(new DefaultRetryPolicy(4000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).addToRequestQueue(myReq);
    }

    /**
     * Checks the response layer by layer. A usable response must have responseData, a docs list
     * and at least one doc; the first doc is what gets shown.
     */
    private Response.Listener<MainResponse> createMyReqSuccessListener() {
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse response) {
                if (response != null) {
                    if (response.responseData != null) {
                        if (response.responseData.docs != null) {
                            if (response.responseData.docs.size() > 0) {

                                // desc, bean and mNewsList all come from the same response. The
                                // Select methods read mNewsList.get(0) and desc, so they must be
                                // set before the rendering calls below.
                                desc = response.responseData.docs.get(0).SUMMARY;
                                bean = response.responseData.docs.get(0);
                                mNewsList = response.responseData.docs;
                                // The bookmark button was hidden in initView and only appears once
                                // there is an article to bookmark.
                                mHeaderbookmark.setVisibility(View.VISIBLE);

                                DBAdapter dbAdapter = null;
                                // Caches the whole slideshow list under the intent id. A locked
                                // database only skips the cache, and the finally block still
                                // closes the adapter.
                                try {
                                    dbAdapter = new DBAdapter(NotificationSlideDetail.this);
                                    dbAdapter.open();
                                    dbAdapter.insertSlideShowCache(id, mNewsList);
                                } catch (SQLiteDatabaseLockedException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (dbAdapter != null) {
                                        dbAdapter.close();
                                    }
                                }

                                // The stored value picks the rendering method below. 0, 1 and 2
                                // choose small, medium and large; any other value renders nothing
                                // here.
                                int fontsixe = Helper.getIntValueFromPrefswebView(NotificationSlideDetail.this, Constants.FONT_SIZE);

                                // Ads are shown only when the AD_FREE preference does not equal
                                // AD_FREE_STATUS_EXISTING, case-insensitively.
                                if (!(Helper.getStringValuefromPrefs(NotificationSlideDetail.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING))) {
                                    showMastHeaderAds();


                                    // The slideshow vendor value is used only if it is non-empty
                                    // and not "NA". Unlike the masthead value, the whole string is
                                    // passed to showAds300x250 without splitting on "#id#".
                                    if ((!TextUtils.isEmpty(Amd.getInstance().getArticleDetailSlideshowAdVendor())) && !(Amd.getInstance().getArticleDetailSlideshowAdVendor().equalsIgnoreCase("NA"))) {
                                        Helper.showAds300x250(NotificationSlideDetail.this, mBottomAdsContainer, Amd.getInstance().getArticleDetailSlideshowAdVendor(), null);
                                    }

                                }


                                Helper.log("....... fontsize = " + fontsixe);
                                // For example, a stored 1 calls SelectMedium, which sets the title
                                // to 20sp and passes 18 to the web view helper.
                                if (fontsixe == 0) {
                                    {
                                        Selectsmall();
                                    }
                                } else if (fontsixe == 1) {
                                    SelectMedium();
                                } else if (fontsixe == 2) {
                                    SelectLarge();
                                }

                                // Reads the database after rendering so the bookmark icon matches
                                // the stored state of this title.
                                checkArticleBookmarkStatus();
                                adloaded = false;
                                // Installed again on every successful response. Returning false
                                // leaves the touch to the ScrollView, so scrolling works normally.
                                mNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (event.getAction() == MotionEvent.ACTION_UP) {
                                            if (!adloaded) {
                                                adloaded = true;
                                                if (!(Helper.getStringValuefromPrefs(NotificationSlideDetail.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING))) {

                                                    // Loaded only on the first finger lift after a
                                                    // response, and only when not ad-free.
                                                    mgidWebView.loadUrl("file:///android_asset/mgid_script.html");

                                                }
                                            }

                                        }
                                        return false;
                                    }
                                });

                                // Overwrites the time that the Select method already set, and
                                // outside that method's try block.
                                mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
                                mNewsTime.setVisibility(View.VISIBLE);
                            } else {
                                // An empty docs list is treated like an error: toast, then back to
                                // MainActivity.
                                MyToast.getToast(NotificationSlideDetail.this, getResources().getString(R.string.some_error));
                                Intent intent = new Intent(NotificationSlideDetail.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();


                            }
                        } else {
                            // A null docs list takes the same exit.
                            MyToast.getToast(NotificationSlideDetail.this, getResources().getString(R.string.some_error));
                            Intent intent = new Intent(NotificationSlideDetail.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();


                        }
                    } else {
                        // A missing responseData takes the same exit.
                        MyToast.getToast(NotificationSlideDetail.this, getResources().getString(R.string.some_error));
                        Intent intent = new Intent(NotificationSlideDetail.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();


                    }
                }

            }
        };
    }

    /**
     * A failed detail request always leaves this screen for MainActivity after showing the error.
     */
    private Response.ErrorListener createMyReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides the spinner and shows the no-internet label before leaving, though finish
                // follows at once.
                mProgressBar.setVisibility(View.GONE);
                mNoInterNet.setVisibility(View.VISIBLE);
                MyToast.getToast(NotificationSlideDetail.this, getResources().getString(R.string.some_error));
                Intent intent = new Intent(NotificationSlideDetail.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        };
    }

    /**
     * Binds every view and installs all click listeners. It runs before any data exists, so each
     * handler must tolerate a null bean or an empty mNewsList.
     */
    public void initView() {
        mProgressBar = (ProgressBar) findViewById(R.id.pgbar_news_detail);
        mgidWebView = (WebView) findViewById(R.id.mgid_webview);
        // The mgid web view needs JavaScript for the script page loaded on first touch. The
        // transparent background lets the layout show through.
        mgidWebView.getSettings().setJavaScriptEnabled(true);
        mgidWebView.setBackgroundColor(Color.TRANSPARENT);

        mNewsTitle = (TextView) findViewById(R.id.tv_news_detail_Title);
        mNewsTime = (TextView) findViewById(R.id.clock_time_news_detail);
        mNoInterNet = (TextView) findViewById(R.id.no_internet_label);
        mCategoryName = (TextView) findViewById(R.id.tv_category_name_news_detail);
        mNestedScrollView = (ScrollView) findViewById(R.id.nestedscroll);
        mHeaderbookmark = (ImageView) findViewById(R.id.headerbookmark);
        // Stays hidden until a response supplies an article.
        mHeaderbookmark.setVisibility(View.GONE);
        mHeaderBack = (ImageView) findViewById(R.id.headerback);
        mHeaderShare = (ImageView) findViewById(R.id.headershare);
        mTopAdContainer = (LinearLayout) findViewById(R.id.news_detail_top_ad_container);

        viewSlideBtn = (TextView) findViewById(R.id.viewSlideBtn);

        linearLayout = (RelativeLayout) findViewById(R.id.linear_layout);
        newsContainer = (LinearLayout) findViewById(R.id.container_news_detail);
        smartBanner = (RelativeLayout) findViewById(R.id.smartBannerAdContainer);

        mastHeaderAdContainer = (LinearLayout) findViewById(R.id.news_detail_mast_ad_container);
        header_fontsize = (ImageView) findViewById(R.id.headerfontsize);

        // Picks one of two icons by the global LANG value. The font dialog behaves the same with
        // either icon.
        if (Constants.LANG == 2) {
            header_fontsize.setImageResource(R.mipmap.font_increse_decrease);
        } else {
            header_fontsize.setImageResource(R.mipmap.font_icon);
        }

        mBottomAdsContainer = (LinearLayout) findViewById(R.id.detailPageAdContainer);

        mTopSingleCardView = (CardView) findViewById(R.id.top_taboola_card_news_dettail);

        RelativeLayout mWebViewContainer = (RelativeLayout) findViewById(R.id.webViewContainer);

        // The article web view is created in code and added to webViewContainer, not inflated from
        // the layout.
        mWebViewNewsDetail = new NewsWebView(this);

        mWebViewContainer.addView(mWebViewNewsDetail);

        // MyWebViewClient hides the spinner when a page finishes, and it opens http and https
        // links outside the app.
        mWebViewNewsDetail.setWebViewClient(new MyWebViewClient());

        // Enable Javascript
        WebSettings webSettings = mWebViewNewsDetail.getSettings();
        // JavaScript must be on both for the AndroidInterface bridge and for the javascript: URLs
        // that onPageFinished and the ad callbacks load.
        webSettings.setJavaScriptEnabled(true);


        // Exposes WebAppInterface to page scripts as window.AndroidInterface. Its showToast method
        // feeds ad offsets into onAddField.
        mWebViewNewsDetail.addJavascriptInterface(new WebAppInterface(this, mWebViewNewsDetail), "AndroidInterface");

        webSettings.setPluginState(WebSettings.PluginState.ON);
        // With its own scrolling off, the web view moves with the outer ScrollView, and ads placed
        // at absolute offsets scroll with the text.
        mWebViewNewsDetail.setScrollContainer(false);
        mWebViewNewsDetail.setVerticalScrollBarEnabled(false);

        mCategoryName.setText("Notification");

        viewSlideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full slide list as parcelables. Before a response arrives this is the
                // empty initial list.
                Intent intent = new Intent(NotificationSlideDetail.this, SlideShowActivity.class);
                intent.putParcelableArrayListExtra("articleList", mNewsList);
                startActivity(intent);
            }
        });

        header_fontsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored size becomes the checked item, so the dialog opens with the current
                // choice ticked.
                int fontsixe = Helper.getIntValueFromPrefswebView(NotificationSlideDetail.this, Constants.FONT_SIZE);
                AlertDialog.Builder b = new AlertDialog.Builder(NotificationSlideDetail.this);
                b.setTitle("Select Font Size");
                // Each choice records an analytics event, saves the index and re-renders.
                // setTextFontSize returns early if no article has loaded yet.
                b.setSingleChoiceItems(items, fontsixe, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Helper.sendEventNameToGA(NotificationSlideDetail.this, "Font Size", "Article Detail Notification", "Small", "notification");
                                Helper.saveIntValueInPrefswebView(NotificationSlideDetail.this,
                                        Constants.FONT_SIZE, 0);
                                setTextFontSize();
                                break;
                            case 1:
                                Helper.sendEventNameToGA(NotificationSlideDetail.this, "Font Size", "Article Detail Notification", "Medium", "notification");
                                Helper.saveIntValueInPrefswebView(NotificationSlideDetail.this,
                                        Constants.FONT_SIZE, 1);
                                setTextFontSize();
                                break;
                            case 2:
                                Helper.sendEventNameToGA(NotificationSlideDetail.this, "Font Size", "Article Detail Notification", "Large", "notification");
                                Helper.saveIntValueInPrefswebView(NotificationSlideDetail.this,
                                        Constants.FONT_SIZE, 2);
                                setTextFontSize();
                                break;


                        }
                        // fontdialog is a field because this listener runs after create() and
                        // needs the dialog to dismiss itself.
                        fontdialog.dismiss();
                    }
                });
                // The field is reassigned on each tap, so it always refers to the dialog currently
                // shown.
                fontdialog = b.create();
                fontdialog.show();
            }
        });

        mHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requests garbage collection before leaving. The JVM may ignore these calls.
                System.gc();
                Runtime.getRuntime().gc();

                overridePendingTransition(R.anim.enter_in_left, R.anim.leave_out_right);
                // Same exit as the back key: MainActivity with CLEAR_TOP, then this screen
                // finishes.
                Intent intent = new Intent(NotificationSlideDetail.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                NotificationSlideDetail.this.finish();


            }
        });

        mHeaderShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Helper.sendEventNameToGA(NotificationSlideDetail.this, "Share", "Article Detail Notification", "Share", "notification");
                // Nothing to share until the detail response has set bean, though the analytics
                // event above is still sent.
                if (bean == null) {
                    return;
                }
                final Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + bean.TITLE);
                // Html.fromHtml turns the body into styled text, and string concatenation then
                // keeps only its plain characters. The store link resource goes through fromHtml
                // the same way.
                sendIntent.putExtra(Intent.EXTRA_TEXT, bean.TITLE + "\n" + Html.fromHtml(bean.BODY) + "\n\n" + "To Read More Download #1 Current Affairs App \n\n"
                        + Html.fromHtml(NotificationSlideDetail.this.getResources().getString(R.string.googleplay_url)));
                startActivity(Intent.createChooser(sendIntent, "Share this Article"));


            }
        });

        mHeaderbookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android N with no row in LoginDBHelper, the tap opens LoginActivity
                // instead of bookmarking. Otherwise it toggles the bookmark at once.
                if ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) && (LoginDBHelper.getCount(NotificationSlideDetail.this) == 0)) {
                    doc = bean;
                    Intent intent = new Intent(NotificationSlideDetail.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    doc = bean;
                    isbookMark();
                }
            }
        });
    }

    /**
     * Maps the result of bookMarkDoc to an icon and an analytics event. Any status other than 0
     * takes the second branch: removal, a lock failure, or the limit refusal.
     */
    public void isbookMark() {
        int bookmarkStatus = bookMarkDoc(bean, mNewsList);

        if (bookmarkStatus == 0) {
            Helper.sendEventNameToGA(NotificationSlideDetail.this, "Bookmark", "Article Detail Notification", "Bookmarked", "notification");
            mHeaderbookmark.setImageResource(R.mipmap.bookmark_fill_icon);
        } else {
            Helper.sendEventNameToGA(NotificationSlideDetail.this, "Bookmark", "Article Detail Notification", "Unbookmarked", "notification");
            mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon_news_detail);
        }
    }

    /* 0 = insert Row
     *  1 = delete Row
     *  2 = SQLiteDatabaseLockedException
     */
    public int bookMarkDoc(Doc doc, ArrayList<Doc> mNewsList) {
        // The bookmark table is capped: a count of 500 still allows an insert, and 501 or more is
        // refused with a toast unless the article is already bookmarked. When insertRow reports
        // false, the article is treated as already
        // bookmarked and removed instead. That removal uses its title as the key and also drops
        // its slideshow cache. The adapter is closed on every path.
        DBAdapter dbAdapter = new DBAdapter(NotificationSlideDetail.this);
        try {
            dbAdapter.open();
            // Apostrophes are replaced with spaces before lookup. For example, "India's budget" is
            // searched as "India s budget", the same form that deleteRow and
            // checkArticleBookmarkStatus use.
            if (dbAdapter.getCount() < 501 || dbAdapter.isAvailable(doc.TITLE.replace("'", " ")) > 0) {
                boolean dataInserted = dbAdapter.insertRow(doc);
                if (dataInserted) {
                    // The cache key here is doc.ID, while the success listener caches under the
                    // intent id.
                    dbAdapter.insertSlideShowCache(doc.ID, mNewsList);
                    MyToast.getToast(NotificationSlideDetail.this, getResources().getString(R.string.bookmark_saved_successfully));
                    return 0;
                } else {
                    String title = doc.TITLE.replace("'", " ");
                    dbAdapter.deleteRow(title);
                    dbAdapter.removeSlideShowFromBookMark(doc.ID);
                    MyToast.getToast(NotificationSlideDetail.this, getResources().getString(R.string.bookmark_removed_successfully));
                    return 1;
                }
            } else {

                MyToast.getToast(NotificationSlideDetail.this, getResources().getString(R.string.bookmark_max_limit));
            }
        } catch (SQLiteDatabaseLockedException ex) {
            ex.printStackTrace();
            return 2;
        } finally {
            dbAdapter.close();
        }
        // Reached only after the limit toast, since the other branches return inside the try.
        return 2;
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle persistentState) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs the activity's own trim handler at the hidden-UI level on every pause.
        onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebViewNewsDetail != null) {
            // Loading a blank page stops the article page. The field is then set to null, and
            // later code such as onAddField and the ad callbacks checks for null before using it.
            mWebViewNewsDetail.loadUrl("about:blank");
            mWebViewNewsDetail = null;
        }
        System.gc();
        Runtime.getRuntime().gc();
        finish();


    }

    /**
     * Back always leads to MainActivity with CLEAR_TOP, not just to whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The back key finishes this activity through super, then still starts MainActivity with
        // CLEAR_TOP, so the user always lands on MainActivity.
        overridePendingTransition(R.anim.enter_in_left, R.anim.leave_out_right);
        Intent intent = new Intent(NotificationSlideDetail.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }


    /**
     * Parses the saved category tab file if it exists and is non-empty. A missing or unreadable
     * file leaves the tab state unchanged.
     */
    private void readFileFromMemory() {
        if (fileExists(NotificationSlideDetail.this, Constants.JsonTabsFileName)) {
            String output = readFile(Constants.JsonTabsFileName);
            if (output.length() > 0) {
                new JsonParser().ParseCategoryTabs(output, NotificationSlideDetail.this);
            }

        }
    }

    private void ReadJSonFileFromAssests() {
        try {
            InputStream ins = getApplicationContext().getAssets().open("ca_home_feed.json");
            String body = Helper.getStringFromInputStream(ins);
            new JsonParser().ParseCategoryTabs(body, NotificationSlideDetail.this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Checks the app's private files directory, the same place openFileInput reads. Any exception
     * counts as "not there".
     */
    public boolean fileExists(Context context, String filename) {
        try {
            File file = context.getFileStreamPath(filename);
            if (file == null || !file.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Lines are joined with no separator between them. Any read error is printed and whatever was
     * read so far, often "", is returned, and callers skip parsing on an empty result.
     */
    public String readFile(String filename) {


        String output = "";
        try {

            FileInputStream fis = openFileInput(filename);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(fis));
            String line = null;
            while ((line = reader.readLine()) != null) {
                output += line;
            }
            reader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }


        return output;
    }

    /**
     * Same check as fileExists, applied to the ad configuration file.
     */
    public boolean AmsFileExist(Context context, String filename) {
        try {
            File file = context.getFileStreamPath(filename);
            if (file == null || !file.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Copies ad settings from the saved file's "AMD" object into the Amd singleton. optString
     * returns "" for an absent key, so each missing key clears its setting to "". If the file is
     * not JSON or lacks "AMD", the exception is swallowed before any setter runs and Amd keeps its
     * earlier values.
     */
    public void callAMSFile() {
        if (AmsFileExist(this, Constants.JsonAmsFileName)) {
            String output = readFile(Constants.JsonAmsFileName);
            if (output.length() > 0) {
                try {

                    JSONObject rootObject = new JSONObject(output);

                    JSONObject AMSObject = rootObject.getJSONObject("AMD");
                    String top_taboola = AMSObject.optString("detail_top_taboola");
                    Amd.getInstance().setDetailTopTaboola(top_taboola);
                    String zeropostion = AMSObject.optString("0_Position_Interstitial_new");
                    Amd.getInstance().setZeroPositionInterstitial(zeropostion);

                    String zerpositionInterstitialcache = AMSObject.optString("0_Position_Interstitial_Cache");
                    Amd.getInstance().setZeroPositionInterstitialCache(zerpositionInterstitialcache);

                    String fourthposition = AMSObject.optString("4_Position_Interstitial");
                    Amd.getInstance().setFourthPositionInterstitial(fourthposition);



                    String fourthpositionnative = AMSObject.optString("4_article_listing");
                    Amd.getInstance().setFourthArticleListing(fourthpositionnative);

                    String articemiddle = AMSObject.optString("article_middle");
                    Amd.getInstance().setArticleMiddle(articemiddle);

                    String articledetail_end = AMSObject.optString("article_detail_end");
                    Amd.getInstance().setArticleDetailEnd(articledetail_end);

                    String quizResultBanner = AMSObject.optString("quizresult_banner_new");
                    Amd.getInstance().setQuizResultBanner(quizResultBanner);

                    String amnb = AMSObject.optString("article_middle_native_320x180");
                    Amd.getInstance().setArticleMiddleNative(amnb);

                    String sixpostion = AMSObject.optString("6_Position_Interstitial");
                    Amd.getInstance().setSixthPositionInterstial(sixpostion);

                    String bottombanner = AMSObject.optString("bottom_banner");
                    Amd.getInstance().setBottomBanner(bottombanner);

                    String homebottombanner = AMSObject.optString("home_bottom_banner");
                    Amd.getInstance().setHomeBottomBanner(homebottombanner);

                    String thirdlisting = AMSObject.optString("3_article_listing");
                    Amd.getInstance().setThirdArticleListing(thirdlisting);

                    String articemiddlefb = AMSObject.optString("article_middle_FB");
                    Amd.getInstance().setArticleMiddleFB(articemiddlefb);

                    String arft = AMSObject.optString("2_article_listing_FB");
                    Amd.getInstance().setSecondArticleListFB(arft);

                    String arfte = AMSObject.optString("8_article_listing_FB");
                    Amd.getInstance().setEighthArticleListFB(arfte);


                    String avendor = AMSObject.optString("Article_detail_top_Ad_Vendor");
                    Amd.getInstance().setArticle_detail_top_Ad_Vendor(avendor);

                    String avendorsec = AMSObject.optString("Listing_second_Ad_Vendor");
                    Amd.getInstance().setListing_second_Ad_Vendor(avendorsec);

                    String avendortenth = AMSObject.optString("Listing_tenth_Ad_Vendor");
                    Amd.getInstance().setListing_Tenth_Ad_Vendor(avendortenth);

                    String avendorsixth = AMSObject.optString("Listing_sixth_Ad_banner_Vendor");
                    Amd.getInstance().setListing_sixth_Ad_Vendor(avendorsixth);

                    String artDetailBellow = AMSObject.optString("Article_detail_below_Ad_Vendor");
                    Amd.getInstance().setArticle_detail_below_Ad_Vendor(artDetailBellow);

                    String vidAd = AMSObject.optString("Video_Ad");
                    Amd.getInstance().setVideoAd(vidAd);

                    String quizbanner = AMSObject.optString("quiz_banner_multi");
                    Amd.getInstance().setQuizBannerMulti(quizbanner);

                    String medbanner = AMSObject.optString("quiz_reult_medium_banner");
                    Amd.getInstance().setQuizReultMediumBanner(medbanner);

                    // The masthead value is read later by showMastHeaderAds in the form
                    // tag#id#unit.
                    String mhvendor = AMSObject.optString("Article_detail_masthead_Ad_Vendor");
                    Amd.getInstance().setArticle_detail_masthead_Ad_Vendor(mhvendor);

                    String topbanner = AMSObject.optString("Detail_bottom_mediation");
                    Amd.getInstance().setDetailBottomMediation(topbanner);

                    // The slideshow value is read by the success listener, which skips it when it
                    // is empty or "NA".
                    String mhslideshow = AMSObject.optString("Article_detail_slideshow_Ad_Vendor");
                    Amd.getInstance().setArticleDetailSlideshowAdVendor(mhslideshow);

                    String timebasedinterstial = AMSObject.optString("time_based_Interstitial");
                    Amd.getInstance().setTimeBasedInterstial(timebasedinterstial);


                } catch (Exception exception) {

                }
            }
        }


    }




    private void showTopAds() {

        String fbNativeID = Amd.getInstance().getArticleMiddleFB();
        System.out.println("....... native add test = " + fbNativeID);

        if (!(TextUtils.isEmpty(Amd.getInstance().getArticle_detail_top_Ad_Vendor()))) {


            String adsIdentifier = Amd.getInstance().getArticle_detail_top_Ad_Vendor();
            String fragments[] = adsIdentifier.split("#id#");
            if (fragments.length >= 2) {
                String tag = fragments[0];
                String id = fragments[1];

                if ((tag.trim()).equalsIgnoreCase("fb_native")) {
                    showFaceBookNative(id.trim());
                } else if ((tag.trim()).equalsIgnoreCase("taboola")) {


                } else if ((tag.trim()).equalsIgnoreCase("google_native")) {
                    Helper.showAdsNative(this, mTopAdContainer, id.trim());
                } else if ((tag.trim()).equalsIgnoreCase("medium_rectangle")) {
                    Helper.showAds300x250(this, mTopAdContainer, id.trim(), null);
                } else {
                    Helper.showAds300x250(this, mTopAdContainer, "/0000000/AD_UNIT_ID_PLACEHOLDER", null);
                }

            }
        }
    }

    private void showFaceBookNative(String NATIVE_AD_PLACEMENT_ID) {
        nativeAd = new NativeBannerAd(this, NATIVE_AD_PLACEMENT_ID);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                System.out.println("fb at article :" + adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Banner Ad into Container
                View adView = NativeBannerAdView.render(NotificationSlideDetail.this, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                mTopSingleCardView.removeAllViews();
                mTopSingleCardView.addView(adView);
            }
        });

// Request an ad
        nativeAd.loadAd();
    }

    /**
     * Derives the night-mode colours first, even when no article has loaded yet. It then
     * re-renders with the stored size, and any value outside 0 to 2 falls back to small.
     */
    private void setTextFontSize() {
        if (Helper.getBooleanValueFromPrefs(NotificationSlideDetail.this, Constants.NIGHT_MODE)) {
            FONT_COLOR = "#FFFFFF";
            BG_COLOR = "#000000";
        } else {
            FONT_COLOR = "#000000";
            BG_COLOR = "#FFFFFF";
        }

        if (mNewsList.isEmpty()) {
            return;
        }

        int fontsixe = Helper.getIntValueFromPrefswebView(NotificationSlideDetail.this, Constants.FONT_SIZE);

        switch (fontsixe) {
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
        }
    }

    /**
     * Small layout: title at 16sp bold, and 12 passed to the web view helper. It reads
     * mNewsList.get(0), so it needs a loaded list.
     */
    private void Selectsmall() {


        // Each Select method requests the masthead ad again when not ad-free, so changing the font
        // size reloads it.
        if (!(Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING))) {
            showMastHeaderAds();
        }
        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);


        String title = "";


        title = mNewsList.get(0).TITLE;

        mNewsTitle.setText(title);

        try {
            // The date conversion is wrapped so a bad PUBLISH_DATE only leaves the old time text
            // in place.
            mNewsTime.setText(Helper.convertDate(mNewsList.get(0).PUBLISH_DATE));
            mNewsTime.setVisibility(View.VISIBLE);
        } catch (Exception ex) {

        }

        if (desc != null) {

            // The helper's return value replaces the field. Later ad placement and JavaScript
            // calls use whatever web view it returns.
            mWebViewNewsDetail = Helper.showTextWithAd(NotificationSlideDetail.this, 12, desc, mWebViewNewsDetail);


        }
    }

    /**
     * Medium layout: title at 20sp, and 18 passed to the web view helper. It skips the body when
     * the web view was already released.
     */
    private void SelectMedium() {
        if (!(Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING))) {
            showMastHeaderAds();
        }

        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);


        System.out.println("...desc = " + desc);
        String title = mNewsList.get(0).TITLE;

        mNewsTitle.setText(title);
        try {
            mNewsTime.setText(Helper.convertDate(mNewsList.get(0).PUBLISH_DATE));
            mNewsTime.setVisibility(View.VISIBLE);
        } catch (Exception ex) {

        }
        if (desc != null && mWebViewNewsDetail != null) {


            mWebViewNewsDetail = Helper.showTextWithAd(NotificationSlideDetail.this, 18, desc, mWebViewNewsDetail);


        }
    }

    /**
     * Large layout: title at 24sp, and 24 passed to the helper. Unlike the other two, it does not
     * check desc or the web view for null first.
     */
    private void SelectLarge() {
        if (!(Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING))) {
            showMastHeaderAds();
        }
        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);

        String title = mNewsList.get(0).TITLE;

        mNewsTitle.setText(title);
        try {
            mNewsTime.setText(Helper.convertDate(mNewsList.get(0).PUBLISH_DATE));
            mNewsTime.setVisibility(View.VISIBLE);
        } catch (Exception ex) {

        }


        mWebViewNewsDetail = Helper.showTextWithAd(NotificationSlideDetail.this, 24, desc, mWebViewNewsDetail);

    }

    /**
     * Sets the bookmark icon from the database. A positive isAvailable count for the title means
     * filled, and zero means outline.
     */
    private void checkArticleBookmarkStatus() {

        DBAdapter dbAdapter = new DBAdapter(NotificationSlideDetail.this);
        try {
            dbAdapter.open();
            String title = mNewsList.get(0).TITLE.replace("'", " ");

            if (dbAdapter.isAvailable(title) > 0) {
                mHeaderbookmark.setImageResource(R.mipmap.bookmark_fill_icon);

            } else {
                mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon_news_detail);

            }
        } catch (SQLiteDatabaseLockedException ex) {
            ex.printStackTrace();

            // A locked database shows the plain bookmark_icon, which differs from the outline icon
            // used when the title is simply not found.
            mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon);

        } finally {
            dbAdapter.close();
        }

    }


    /**
     * Expects the masthead value as tag#id#unit and uses only the part after "#id#". For example,
     * "medium_rectangle#id# /1/a " loads unit "/1/a" into the masthead container. A value without
     * "#id#" splits into one part and shows nothing.
     */
    private void showMastHeaderAds() {

        String fbNativeID = Amd.getInstance().getArticle_detail_masthead_Ad_Vendor();
        System.out.println("....... native add test = " + fbNativeID);

        if (!(TextUtils.isEmpty(Amd.getInstance().getArticle_detail_masthead_Ad_Vendor()))) {


            String adsIdentifier = Amd.getInstance().getArticle_detail_masthead_Ad_Vendor();
            String fragments[] = adsIdentifier.split("#id#");
            if (fragments.length >= 2) {
                String tag = fragments[0];
                String id = fragments[1];
                Helper.log("....... masthead called");
                Helper.showAds300x250(this, mastHeaderAdContainer, id.trim(), null);
            }
        }
    }


    private Response.Listener<TrendingMainResponse> createMyReqSuccessListenerTrending() {
        return new Response.Listener<TrendingMainResponse>() {
            @Override
            public void onResponse(TrendingMainResponse response) {
                if (response != null) {
                    if (response.responseData != null) {
                        if (response.responseData.docs != null) {
                            if (response.responseData.docs.size() > 0) {

                                desc = response.responseData.docs.get(0).body;

                                if (!(Helper.getStringValuefromPrefs(NotificationSlideDetail.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING))) {

                                    if (Helper.isConnected(NotificationSlideDetail.this) && !(TextUtils.isEmpty(Amd.getInstance().getBottomBanner())) && !(Amd.getInstance().getBottomBanner().equalsIgnoreCase("NA"))) {
                                        Helper.showAds(NotificationSlideDetail.this, adsContainer, Amd.getInstance().getBottomBanner());
                                    }

                                }
                                bean.TITLE = response.responseData.docs.get(0).title;


                                bean.PUBLISH_DATE = response.responseData.docs.get(0).publish_date;

                                int fontsixe = Helper.getIntValueFromPrefswebView(NotificationSlideDetail.this, Constants.FONT_SIZE);

                                Helper.log("....... fontsize = " + fontsixe);

                                if (fontsixe == 0) {
                                    Selectsmall();
                                } else if (fontsixe == 1) {
                                    SelectMedium();
                                } else if (fontsixe == 2) {
                                    SelectLarge();
                                }
                                checkArticleBookmarkStatus();
                                adloaded = false;
                                mNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (event.getAction() == MotionEvent.ACTION_UP) {
                                            if (!adloaded) {
                                                adloaded = true;
                                                if (!(Helper.getStringValuefromPrefs(NotificationSlideDetail.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING))) {

                                                    mgidWebView.loadUrl("file:///android_asset/mgid_script.html");

                                                }
                                            }

                                        }
                                        return false;
                                    }
                                });
                            }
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
                mProgressBar.setVisibility(View.GONE);
                mNoInterNet.setVisibility(View.VISIBLE);
            }
        };
    }


    /**
     * Places one ad inside the article web view at the vertical offset the page reports. It needs
     * the web view still alive and a non-empty top vendor value of the form tag#id#unit. The tag
     * picks a medium rectangle, a native banner, or a default medium rectangle.
     */
    public void onAddField(String top) {
        if (mWebViewNewsDetail != null && !(TextUtils.isEmpty(Amd.getInstance().getArticle_detail_top_Ad_Vendor()))) {

            String adsIdentifier = Amd.getInstance().getArticle_detail_top_Ad_Vendor();
            String fragments[] = adsIdentifier.split("#id#");
            if (fragments.length >= 2) {
                String tag = fragments[0];
                String id = fragments[1];

                // top must be a decimal number string. Everything from the first dot on is
                // dropped: "350.75" becomes 350.
                if (top.contains(".")) {
                    top = top.substring(0, top.indexOf("."));
                }
                int topValue = Integer.parseInt(top);
                System.out.println("Top value is......." + top);

                final LinearLayout actv = new LinearLayout(this);
                // Page offsets are in CSS pixels, so they are scaled by screen density. With
                // density 2.0 and a 1080px-wide screen: adwidth = 600, pading = (1080 - 600) / 2 =
                // 240, and an offset of 350 places the slot at y = 700.
                float sacle = actv.getContext().getResources().getDisplayMetrics().density;
                int windowwidth = actv.getContext().getResources().getDisplayMetrics().widthPixels;
                int adwidth = (int) ((300) * sacle);
                int pading = (windowwidth - adwidth) / 2;

                Helper.log(".... screen width xxx= " + windowwidth);
                Helper.log(".... factor xxx= " + sacle);
                if ((tag.trim()).equalsIgnoreCase("medium_rectangle")) {


                    // The slot is 260dp tall at x = pading, so a 300dp-wide ad sits centred on the
                    // screen width.
                    AbsoluteLayout.LayoutParams lparams = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) ((260) * sacle), pading, (int) (topValue * sacle));

                    // The container is attached first and filled after. The ad view from LoadAds
                    // is added once it is created, and its load continues asynchronously.
                    mWebViewNewsDetail.addView(actv, lparams);
                    actv.removeAllViews();
                    actv.addView(LoadAds(NotificationSlideDetail.this, id.trim(), mWebViewNewsDetail));

                } else if ((tag.trim()).equalsIgnoreCase("fb_native")) {

                    // The native banner slot spans the full width from x = 0, at the same scaled
                    // offset and 260dp height.
                    AbsoluteLayout.LayoutParams lparams = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((260) * sacle), 0, (int) (topValue * sacle));
                    mWebViewNewsDetail.addView(actv, lparams);
                    // Replaces the nativeAd field, so only the most recently requested native
                    // banner stays referenced from the activity.
                    nativeAd = new NativeBannerAd(NotificationSlideDetail.this, id.trim());
                    nativeAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Inflate Native Banner Ad into Container
                            View adView = NativeBannerAdView.render(NotificationSlideDetail.this, nativeAd, NativeBannerAdView.Type.HEIGHT_120);


                            // The rendered 120-height banner is wrapped in a CardView centred
                            // horizontally, then placed in the slot created before the request.
                            CardView view = new CardView(NotificationSlideDetail.this);
                            LinearLayout.LayoutParams definedLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            definedLayout.gravity = Gravity.CENTER_HORIZONTAL;
                            view.setLayoutParams(definedLayout);
                            view.addView(adView);
                            actv.addView(view);
                            // Tells the page the native ad arrived by calling adSpaceForFB. It is
                            // skipped if onDestroy has already released the web view.
                            if (mWebViewNewsDetail != null)
                                mWebViewNewsDetail.loadUrl("javascript:adSpaceForFB()");


                        }
                    });
                    // Request an ad
                    nativeAd.loadAd();


                } else {

                    // Centres on the web view's measured width rather than the screen width. A web
                    // view not yet laid out has width 0, which makes px negative.
                    int px = (mWebViewNewsDetail.getWidth() - adwidth) / 2;
                    AbsoluteLayout.LayoutParams lparams = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((260) * sacle), px, (int) (topValue * sacle));
                    mWebViewNewsDetail.addView(actv, lparams);


                    LinearLayout.LayoutParams lparamsl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lparamsl.gravity = Gravity.CENTER_HORIZONTAL;
                    actv.removeAllViews();
                    actv.addView(LoadAds(NotificationSlideDetail.this, "/0000000/AD_UNIT_ID_PLACEHOLDER", mWebViewNewsDetail), lparamsl);
                }
            }

        }
    }


    /**
     * Builds a 300x250 ad view for the given unit and starts loading it at once. The view is
     * returned before loading completes, and the listener asks the page to make room when the ad
     * arrives.
     */
    public PublisherAdView LoadAds(Context context, String placementId, final WebView webView) {

        final PublisherAdView adView;
        adView = new PublisherAdView(context);
        adView.setAdUnitId(placementId);
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();
        String deviceID = "680CF1A9654DF39D1C9AA4E36804F3BE";
        // Registers the listed device for test ads in this request.
        adRequestBuilder.addTestDevice(deviceID);
        PublisherAdRequest request = adRequestBuilder.build();
        adView.loadAd(request);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                Helper.log("..... adwidth xxx= " + adView.getWidth());
                // Calls the page function adSpaceForMediumRectangle once the ad has loaded, if a
                // web view was passed in.
                if (webView != null)
                    webView.loadUrl("javascript:adSpaceForMediumRectangle()");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                System.out.println("....failed to load ad");
            }
        });

        return adView;
    }

    /**
     * Bridge object registered as AndroidInterface. It keeps the activity context so that calls
     * arriving on the WebView's thread can be moved to the UI thread.
     */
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
         * Called from the page with the top offset where an ad slot goes
         */
        @JavascriptInterface
        public void showToast(final String top) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // onAddField creates and adds views, which must happen on the UI thread. The
                    // offset string is passed through unchanged.
                    onAddField(top);

                }
            });


        }

    }

    /**
     * Hides the spinner when a page finishes and opens web links in an outside app instead of
     * inside the article view.
     */
    class MyWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
            // Scrolls the outer view back to the top for each finished page. It then asks the page
            // to run getHieght.
            mNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
            if (mWebViewNewsDetail != null) {
                mWebViewNewsDetail.loadUrl("javascript:getHieght()");
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the web view from loading http and https links and hands them
            // to whichever app handles ACTION_VIEW. Other schemes load inside the web view.
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else {
                return false;
            }
        }

        /**
         * The request-based overload is used on Android N and later. The string overload above
         * covers older versions, and both apply the same rule.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else {
                return false;
            }
        }
    }
}
