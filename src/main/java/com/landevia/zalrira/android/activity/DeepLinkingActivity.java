/*
 * Opens an article from a deep link. onCreate reads the link's data string and takes the digits
 * just before its two-character ending as the article ID. It picks a trending, general-knowledge
 * or current-affairs detail feed and fetches it through the Volley queue. A success listener
 * copies the first returned document into bean and desc and renders it through setTextFontSize or
 * one of the Select* methods, which also refresh the ads, the quick digest and the bookmark icon.
 * A missing ID, no connection, an error response or most empty responses instead finish this
 * screen and pass the raw link to WebViewActivity as its intent action. initView must run before
 * any request, because every callback writes to the views it binds, and readFileFromMemory and
 * callAMSFile must run before the response arrives, because the ad code reads the Amd values they
 * fill.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity;
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.custom.view.MyToast;
import com.custom.view.NewsWebView;
import com.db.DBAdapter;
import com.db.LoginDBHelper;
import com.dto.Amd;
import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.MainResponse;
import com.dto.NewItemModel;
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
import com.landevia.zalrira.android.activity.R;
import com.network.GsonRequest;
import com.network.VolleySingleton;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.utils.DetailPageList;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Single-screen article view for links opened from outside the app. All state lives in instance
 * fields that the network callbacks fill in, apart from the static doc.
 */
public class DeepLinkingActivity extends AppCompatActivity {

    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String NEWS_LIST = "news_List";
    /**
     * Static, so one value is shared by all instances and outlives this activity. It is set to the
     * shown article on a successful general response, and again just before bookmarking or opening
     * the login screen.
     */
    public static Doc doc;
    LinearLayout adBGLayout;
    LinearLayout adBottomBGLayout;
    public RelativeLayout adsContainer;
    LinearLayout bottom_section;
    int clickPos;
    RelativeLayout columbiaLogo;
    boolean coming_4m;
    LinearLayout container_where;
    LinearLayout container_why;
    /**
     * Raw data string of the launching intent. Besides giving the ID and the feed choice, it is
     * reused as the action of every fallback intent to WebViewActivity.
     */
    String data;
    private String feedUrl;
    AlertDialog fontdialog;
    ImageView header_fontsize;
    LinearLayout layoutCtn;
    RelativeLayout linearLayout;
    ImageView mArticleImage;
    LinearLayout mBottomAdsContainer;
    TextView mCategoryName;
    ImageView mHeaderBack;
    ImageView mHeaderShare;
    private ImageView mHeaderbookmark;
    TextView mLabelYehBhiDekheTabola;
    private SetResultListener mListener;
    ScrollView mNestedScrollView;
    TextView mNewsTime;
    TextView mNewsTitle;
    TextView mNoInterNet;
    ProgressBar mProgressBar;
    LinearLayout mTopAdContainer;
    CardView mTopSingleCardView;
    NewsWebView mWebViewNewsDetail;
    LinearLayout mastHeaderAdContainer;
    WebView mgidWebView;
    NativeBannerAd nativeAd;
    /**
     * Digits found at the end of the link once its two-character suffix is cut off; stays null
     * when no digit run ends that string.
     */
    String newsArticleID;
    LinearLayout newsContainer;
    LinearLayout quickDigestBox;
    TextView quick_digest_title;
    RelativeLayout smartBanner;
    private String type;
    String webCategory;
    String webSubCategory;
    private TextView what_label;
    private TextView whattxt;
    private TextView when_label;
    private TextView whentxt;
    private TextView where_label;
    private TextView wheretxt;
    private TextView who_label;
    private TextView whotxt;
    private TextView why_label;
    private TextView whytxt;
    /**
     * Documents from the general feed response are appended here; only the element at index 0 is
     * ever shown.
     */
    private ArrayList<Doc> mNewsList = new ArrayList();
    NewItemModel itemModelList = new NewItemModel();
    /**
     * Latch for the one-time load of the asset page into mgidWebView on the first touch-up in the
     * scroll view; the trending path resets it to false before installing its touch listener.
     */
    boolean adloaded = false;
    /**
     * Set only by the first branch of set_quick_digest and cleared at the end of every call to it,
     * so it never carries over between calls.
     */
    private boolean all_visible = false;
    ImageLoader imageLoader = null;
    /**
     * Article being shown. It starts as an empty Doc and is filled field by field in the trending
     * path, or replaced by the first feed document in the general path.
     */
    Doc bean = new Doc();
    /**
     * HTML body handed to the detail web view; it starts as "" and takes the BODY of whichever
     * response arrived.
     */
    String desc = "";
    boolean arePageLoaded = false;
    /**
     * Labels for the font dialog. Their positions 0, 1 and 2 are the same values saved under
     * Constants.FONT_SIZE and matched by the switch in setTextFontSize.
     */
    private final CharSequence[] items = {" Small ", " Medium ", " Large "};
    /**
     * Text and background colours, set by setTextFontSize from the night-mode preference: white on
     * black when it is on, black on white otherwise.
     */
    public String FONT_COLOR = "#000000";
    public String BG_COLOR = "#FFFFFF";

    /**
     * Keeps the given listener in mListener.
     */
    public void setListener(SetResultListener listener) {
        this.mListener = listener;
    }

    /**
     * Builds the screen, works out the article ID and feed, then starts the request or falls back.
     * Only the fallback paths finish the activity here; success leaves the rendering to the
     * response listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Both must be set before setContentView, and a failure here is ignored so the
            // screen still loads.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {

        }
        setContentView(R.layout.fragment_news_details);
        // The night-mode control in the shared layout is hidden on this screen.
        findViewById(R.id.headernightmode).setVisibility(View.GONE);
        // Analytics screen name is the fixed prefix followed by the current language value, with
        // an empty content type.
        String str = "ArticleDetail_deeplinking" + Constants.LANG_VALUE;
        Helper.sendScreenNameToGAWithContentType(this, str, "");
        imageLoader = VolleySingleton.getInstance(this).getImageLoader();
        // Views must be bound before any request is queued, since both success listeners write to
        // them.
        initView();
        try {
            String action = getIntent().getAction();
            data = getIntent().getDataString();
            Helper.log("deeplinking action = " + action);
            Helper.log("deeplinking data = " + data);

            // The last two characters of the link choose a suffix for the feed ID. A link ending
            // "-1" adds "_1", one ending "-2" adds "_2&lang=2", and any other ending adds nothing.
            String append = "";
            if (data.endsWith("-1")) {
                append = "_1";
            } else if (data.endsWith("-2")) {
                append = "_2&lang=2";
            }

            // An ID is only looked for when the intent is ACTION_VIEW with a data string;
            // otherwise newsArticleID stays null and the fallback below runs.
            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                // The "$" anchor makes the pattern match only a run of digits that ends the
                // string.
                Pattern patter1 = Pattern.compile("[0-9]+$");
                // The two-character suffix is dropped before matching. For example
                // ".../some-topic-48213-2" becomes ".../some-topic-48213", so the match gives
                // "48213", and the suffix computed above turns it into "48213_2&lang=2".
                String firtstPart = data.substring(0, data.length() - 2);
                Matcher matcher = patter1.matcher(firtstPart);
                if (matcher.find()) {
                    newsArticleID = matcher.group();
                }
                Helper.log("deeplinking newsArticleID = " + newsArticleID);
            }

            // With no ID, the link is handed on as the intent action of WebViewActivity, and
            // finish() ends this screen without rendering anything.
            if (newsArticleID == null || TextUtils.isEmpty(newsArticleID)) {
                finish();
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.setAction(data);
                startActivity(intent);

            } else {
                try {
                    // When offline, the same hand-off to WebViewActivity happens in the else
                    // branch below.
                    if (ApplicationUtil.isConnected(this)) {
                        // Both reads fill shared state before the request goes out: category tabs
                        // through JsonParser, and ad unit strings in the Amd singleton, which the
                        // success listeners read for the bottom banner.
                        readFileFromMemory();
                        callAMSFile();

                        // The feed is chosen by substring, and "trending" is tested first, so a
                        // link containing both "trending" and "general-knowledge" uses the
                        // trending URL. Example: ".../trending/x-555-1" gives TRENDING_DETAILS_URL
                        // + "555_1".
                        if (data.contains("trending")) {
                            feedUrl = Constants.TRENDING_DETAILS_URL + newsArticleID + append;
                        } else if (data.contains("general-knowledge")) {
                            feedUrl = Constants.GK_NotificationDetail_URL + newsArticleID + append;
                        } else {
                            feedUrl = Constants.CA_NotificationDetail_URL + newsArticleID + append;
                        }

                        feedUrl.replaceAll(" ", "%20");

                        Helper.log("deeplinking feedUrl = " + feedUrl);

                        // Trending links go through getDataFromServer, which builds its URL again
                        // from the same ID and suffix; feedUrl is only logged on that path.
                        if (data.contains("trending")) {
                            getDataFromServer(newsArticleID + append);
                        } else {

                            // The response is parsed into MainResponse; the listeners below render
                            // it or fall back.
                            GsonRequest<MainResponse> myReq = new GsonRequest<MainResponse>(feedUrl, MainResponse.class, null, createMyReqSuccessListener(), createMyReqErrorListener());
                            // The tag lets the request be cancelled as a group through Volley's
                            // cancelAll.
                            myReq.setTag("NotificationCall");
                            myReq.setShouldCache(false);
                            int socketTimeout = 12000;
                            // A 12000 ms timeout with 0 retries means exactly one attempt; the
                            // backoff multiplier has no effect without retries.
                            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                            myReq.setRetryPolicy(policy);
                            // A second connectivity check, made through Helper rather than
                            // ApplicationUtil. The cache entry for this URL is removed before
                            // queuing, so a stored response is not served in place of a fresh one.
                            if (Helper.isConnected(this)) {
                                VolleySingleton.getInstance(DeepLinkingActivity.this).getRequestQueue().getCache().remove(feedUrl);
                                VolleySingleton.getInstance(DeepLinkingActivity.this).addToRequestQueue(myReq);
                            } else {
                                // Offline at this point, the activity stays open: the progress
                                // bar, time, digest and header actions are hidden and only the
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
                        finish();
                        Intent intent = new Intent(this, WebViewActivity.class);
                        intent.setAction(data);
                        startActivity(intent);

                    }
                } catch (Exception e) {
                    finish();
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.setAction(data);
                    startActivity(intent);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field and already carries the suffix, for example "555_1". The
     * 4000 ms timeout with 0 retries gives a single attempt. This request has no tag and no cache
     * removal, unlike the general request.
     */
    private void getDataFromServer(String newsArticleID) {
        String url = Constants.TRENDING_DETAILS_URL + newsArticleID;
        Helper.log("..... url = " + url);
        GsonRequest<TrendingMainResponse> myReq = new GsonRequest<TrendingMainResponse>(url, TrendingMainResponse.class, null, createMyReqSuccessListenerTrending(), createMyReqErrorListenerTrending());
        RetryPolicy policy = new DefaultRetryPolicy(4000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        myReq.setRetryPolicy(policy);
        VolleySingleton.getInstance(DeepLinkingActivity.this).addToRequestQueue(myReq);
    }

    /**
     * Renders a trending response. Only body, title, publish date and image of the first document
     * are used. A null or empty response leaves the screen as it is, with no fallback, unlike the
     * general listener.
     */
    private Response.Listener<TrendingMainResponse> createMyReqSuccessListenerTrending() {
        return new Response.Listener<TrendingMainResponse>() {
            @Override
            public void onResponse(TrendingMainResponse response) {
                if (response != null) {
                    if (response.responseData != null) {
                        if (response.responseData.docs != null) {
                            if (response.responseData.docs.size() > 0) {
                                desc = response.responseData.docs.get(0).body;
                                bean.BODY = desc;
                                // Same view as smartBanner; the bottom banner goes here unless the
                                // user is ad-free.
                                adsContainer = (RelativeLayout) findViewById(R.id.smartBannerAdContainer);
                                // Ads are skipped when the ad-free preference equals the
                                // existing-status constant. The banner also needs a connection and
                                // a unit string that is neither empty nor "NA".
                                if (!Helper.getStringValuefromPrefs(DeepLinkingActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                    if (Helper.isConnected(DeepLinkingActivity.this) && !TextUtils.isEmpty(Amd.getInstance().getBottomBanner()) && !Amd.getInstance().getBottomBanner().equalsIgnoreCase("NA")) {
                                        Helper.showAds(DeepLinkingActivity.this, adsContainer, Amd.getInstance().getBottomBanner());
                                    }
                                }
                                bean.TITLE = response.responseData.docs.get(0).title;
                                bean.PUBLISH_DATE = response.responseData.docs.get(0).publish_date;
                                DetailPageList.getInstance().setTrendingDocs(DetailPageList.getInstance().getTrendingDocs());
                                // Stored size 0, 1 or 2 picks the renderer, which also draws
                                // title, body and digest. Any other stored value renders nothing
                                // on this path, whereas setTextFontSize treats it as small.
                                int value = Helper.getIntValueFromPrefswebView(DeepLinkingActivity.this, Constants.FONT_SIZE);
                                Helper.log("....... fontsize = " + value);
                                if (value == 0) {
                                    Selectsmall();
                                } else if (value == 1) {
                                    SelectMedium();
                                } else if (value == 2) {
                                    SelectLarge();
                                }

                                mArticleImage.setVisibility(View.VISIBLE);

                                // The image loader shows the same drawable while loading and on
                                // error, and sets the bitmap when big_image arrives.
                                imageLoader.get(response.responseData.docs.get(0).big_image,
                                        ImageLoader.getImageListener(mArticleImage, R.drawable.jagranjosh_logo,
                                                R.drawable.jagranjosh_logo));
                                checkArticleBookmarkStatus();
                                // Returning false from onTouch leaves the scroll view's own
                                // scrolling untouched; the listener only watches for the first
                                // ACTION_UP to load the asset page, unless the user is ad-free.
                                adloaded = false;
                                mNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (event.getAction() == MotionEvent.ACTION_UP) {
                                            if (!adloaded) {
                                                adloaded = true;
                                                if (!Helper.getStringValuefromPrefs(DeepLinkingActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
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

    /**
     * Any Volley error on the trending feed ends this screen and opens the link in
     * WebViewActivity.
     */
    private Response.ErrorListener createMyReqErrorListenerTrending() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finish();
                Intent intent = new Intent(DeepLinkingActivity.this, WebViewActivity.class);
                intent.setAction(data);
                startActivity(intent);
            }
        };
    }

    /**
     * Binds every view the other methods use and installs the header click handlers. The detail
     * web view is created here in code rather than taken from the layout.
     */
    public void initView() {
        mProgressBar = (ProgressBar) findViewById(R.id.pgbar_news_detail);
        mgidWebView = (WebView) findViewById(R.id.mgid_webview);
        // JavaScript is enabled so the asset page loaded on first touch can run its script; the
        // transparent background lets the layout show through.
        mgidWebView.getSettings().setJavaScriptEnabled(true);
        mgidWebView.setBackgroundColor(Color.TRANSPARENT);
        mNewsTitle = (TextView) findViewById(R.id.tv_news_detail_Title);
        mNewsTime = (TextView) findViewById(R.id.clock_time_news_detail);
        mNoInterNet = (TextView) findViewById(R.id.no_internet_label);
        mCategoryName = (TextView) findViewById(R.id.tv_category_name_news_detail);
        quick_digest_title = (TextView) findViewById(R.id.quick_digest_title);
        mNestedScrollView = (ScrollView) findViewById(R.id.nestedscroll);
        mHeaderbookmark = (ImageView) findViewById(R.id.headerbookmark);
        mHeaderBack = (ImageView) findViewById(R.id.headerback);
        mHeaderShare = (ImageView) findViewById(R.id.headershare);
        mArticleImage = (ImageView) findViewById(R.id.im_news_detail_image);
        mTopAdContainer = (LinearLayout) findViewById(R.id.news_detail_top_ad_container);
        bottom_section = (LinearLayout) findViewById(R.id.bottom_section);
        container_where = (LinearLayout) findViewById(R.id.container_where);
        container_why = (LinearLayout) findViewById(R.id.container_why);
        linearLayout = (RelativeLayout) findViewById(R.id.linear_layout);
        newsContainer = (LinearLayout) findViewById(R.id.container_news_detail);
        smartBanner = (RelativeLayout) findViewById(R.id.smartBannerAdContainer);
        mastHeaderAdContainer = (LinearLayout) findViewById(R.id.news_detail_mast_ad_container);
        header_fontsize = (ImageView) findViewById(R.id.headerfontsize);

        // Language 2 gets a different font-size icon; every other value uses the default icon.
        if (Constants.LANG == 2) {
            header_fontsize.setImageResource(R.mipmap.font_increse_decrease);
        } else {
            header_fontsize.setImageResource(R.mipmap.font_icon);
        }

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
        quickDigestBox = (LinearLayout) findViewById(R.id.inner_main_section);
        mTopSingleCardView = (CardView) findViewById(R.id.top_taboola_card_news_dettail);
        adBGLayout = (LinearLayout) findViewById(R.id.adBGLayout);
        adBottomBGLayout = (LinearLayout) findViewById(R.id.adBottomBGLayout);
        RelativeLayout webViewContainer = (RelativeLayout) findViewById(R.id.webViewContainer);
        // NewsWebView is added to the container at runtime, and MyWebViewClient takes over link
        // clicks and the page-finished event.
        mWebViewNewsDetail = new NewsWebView(this);
        webViewContainer.addView(mWebViewNewsDetail);
        mWebViewNewsDetail.setWebViewClient(new MyWebViewClient());
        WebSettings ws = mWebViewNewsDetail.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        // The web view is not a scroll container and has no vertical scrollbar; the surrounding
        // ScrollView holds the whole page.
        mWebViewNewsDetail.setScrollContainer(false);
        mWebViewNewsDetail.setVerticalScrollBarEnabled(false);
        // The category label is fixed text for every article opened here.
        mCategoryName.setText("Current Affairs");
        // The dialog pre-selects the stored size. Picking an entry logs the choice, stores its
        // index and re-renders through setTextFontSize, which reads the stored value back.
        header_fontsize.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int value = Helper.getIntValueFromPrefswebView(DeepLinkingActivity.this, Constants.FONT_SIZE);
                AlertDialog.Builder builder = new AlertDialog.Builder(DeepLinkingActivity.this);
                builder.setTitle("Select Font Size");
                builder.setSingleChoiceItems(items, value, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                Helper.sendEventNameToGA(DeepLinkingActivity.this, "Font Size", "Article Detail Deep Link", "Small", "");
                                Helper.saveIntValueInPrefswebView(DeepLinkingActivity.this, Constants.FONT_SIZE, 0);
                                setTextFontSize();
                                break;
                            case 1:
                                Helper.sendEventNameToGA(DeepLinkingActivity.this, "Font Size", "Article Detail Deep Link", "Medium", "");
                                Helper.saveIntValueInPrefswebView(DeepLinkingActivity.this, Constants.FONT_SIZE, 1);
                                setTextFontSize();
                                break;
                            case 2:
                                Helper.sendEventNameToGA(DeepLinkingActivity.this, "Font Size", "Article Detail Deep Link", "Large", "");
                                Helper.saveIntValueInPrefswebView(DeepLinkingActivity.this, Constants.FONT_SIZE, 2);
                                setTextFontSize();
                                break;
                        }
                        // The dialog is kept in a field because this listener is built before
                        // builder.create() returns the dialog it must dismiss.
                        fontdialog.dismiss();
                    }
                });
                fontdialog = builder.create();
                fontdialog.show();
            }
        });
        // Back asks the runtime for garbage collection twice, finishes, then sets the slide-out
        // animation; overridePendingTransition has to follow finish() to apply to this exit.
        mHeaderBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                System.gc();
                Runtime.getRuntime().gc();
                finish();
                overridePendingTransition(R.anim.enter_in_left, R.anim.leave_out_right);
            }
        });
        mHeaderShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Helper.sendEventNameToGA(DeepLinkingActivity.this, "Share", "Article Detail Deeplink", "Share", "");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Html.fromHtml turns the body markup into plain text for the share sheet; a title
                // that is still null is concatenated as the text "null".
                intent.putExtra(Intent.EXTRA_TEXT, bean.TITLE + "\n" + Html.fromHtml(bean.BODY) + "\n\nTo Read More Download #1 Current Affairs App \n\n" + Html.fromHtml(getResources().getString(R.string.googleplay_url)));
                startActivity(Intent.createChooser(intent, "Share this Article"));
            }
        });
        mHeaderbookmark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // On Android N and later, or once the login table has any row, the tap toggles the
                // bookmark. Otherwise doc is set to the current article and the login screen opens
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || LoginDBHelper.getCount(DeepLinkingActivity.this) != 0) {
                    if (desc != null) {
                        doc = bean;
                        isbookMark();
                        return;
                    }
                    return;
                }
                doc = bean;
                startActivity(new Intent(DeepLinkingActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * Maps the result of bookMarkDoc to an icon: 0 (saved) shows the filled icon. Both 1 (removed)
     * and 2 (limit or locked) show the outline icon and log "Unbookmarked".
     */
    public void isbookMark() {
        if (bookMarkDoc(bean) == 0) {
            Helper.sendEventNameToGA(DeepLinkingActivity.this, "Bookmark", "Article Detail Deeplink", "Bookmarked", "");
            mHeaderbookmark.setImageResource(R.mipmap.bookmark_fill_icon);
            return;
        }
        Helper.sendEventNameToGA(DeepLinkingActivity.this, "Bookmark", "Article Detail Deeplink", "Unbookmarked", "");
        mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon_news_detail);
    }

    /**
     * Returns 0 when a row was inserted, 1 when the article was removed, and 2 when the limit
     * blocks an insert or the database is locked. The close in finally runs on every one of these
     * returns.
     */
    public int bookMarkDoc(Doc singleItem) {
        DBAdapter db = new DBAdapter(this);
        try {
            db.open();
            // Inserts are allowed while the table holds 500 rows or fewer, so it can reach 501. At
            // 501 rows, only removing an already bookmarked article is still allowed.
            if (db.getCount() < 501 || db.isAvailable(singleItem.TITLE.replace("'", " ")) > 0) {
                // A failed insert is taken to mean the article is already stored, so the same tap
                // removes it; this is how one button both adds and removes.
                if (db.insertRow(singleItem)) {
                    MyToast.getToast(this, getResources().getString(R.string.bookmark_saved_successfully));
                    return 0;
                }
                // Titles are stored and looked up with apostrophes turned into spaces; for example
                // "India's GDP" is matched as "India s GDP".
                db.deleteRow(singleItem.TITLE.replace("'", " "));
                MyToast.getToast(this, getResources().getString(R.string.bookmark_removed_successfully));
                return 1;
            }
            MyToast.getToast(this, getResources().getString(R.string.bookmark_max_limit));
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return 2;
    }

    /**
     * Renders a general feed response. Each missing or empty level of the response, from the
     * object down to its docs list, ends this screen and opens the link in WebViewActivity
     * instead.
     */
    private Response.Listener<MainResponse> createMyReqSuccessListener() {
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse response) {
                mProgressBar.setVisibility(View.GONE);

                if (response != null) {
                    if (response.responseData != null) {
                        if (response.responseData.docs != null) {
                            if (response.responseData.docs.size() > 0) {
                                System.out.println("...... response = " + response.toString());
                                System.out.println("vvvv....  " + response.responseData.docs);
                                // Documents are appended; bean, doc and desc below are then taken
                                // from index 0 of the accumulated list.
                                mNewsList.addAll(response.responseData.docs);
                                getIntent().getIntExtra("clickPostion", 0);
                                adsContainer = (RelativeLayout) findViewById(R.id.smartBannerAdContainer);

                                if (!Helper.getStringValuefromPrefs(DeepLinkingActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                    if (Helper.isConnected(DeepLinkingActivity.this) && !TextUtils.isEmpty(Amd.getInstance().getBottomBanner()) && !Amd.getInstance().getBottomBanner().equalsIgnoreCase("NA")) {
                                        Helper.showAds(DeepLinkingActivity.this, adsContainer, Amd.getInstance().getBottomBanner());
                                    }
                                }

                                if (mNewsList != null) {
                                    if (mNewsList.size() > 0) {
                                        // bean and the static doc both refer to the first
                                        // document, and desc is read back through doc.
                                        // setTextFontSize must come after these assignments
                                        // because every renderer reads bean and desc.
                                        bean = mNewsList.get(0);
                                        DeepLinkingActivity.doc = mNewsList.get(0);
                                        desc = doc.BODY;
                                        setTextFontSize();
                                        checkArticleBookmarkStatus();

                                        // Same one-time trigger as in the trending listener: the
                                        // first ACTION_UP loads the asset page unless the user is
                                        // ad-free, and returning false keeps scrolling working.
                                        mNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                if (event.getAction() == MotionEvent.ACTION_UP) {
                                                    if (!adloaded) {
                                                        adloaded = true;
                                                        if (!Helper.getStringValuefromPrefs(DeepLinkingActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                                            mgidWebView.loadUrl("file:///android_asset/mgid_script.html");
                                                        }
                                                    }
                                                }
                                                return false;
                                            }
                                        });

                                    } else {
                                        MyToast.getToast(DeepLinkingActivity.this, getResources().getString(R.string.no_data_available));
                                        finish();

                                        Intent intent = new Intent(DeepLinkingActivity.this, WebViewActivity.class);
                                        intent.setAction(data);
                                        startActivity(intent);

                                    }
                                } else {
                                    finish();

                                    Intent intent = new Intent(DeepLinkingActivity.this, WebViewActivity.class);
                                    intent.setAction(data);
                                    startActivity(intent);

                                }
                            } else {
                                finish();

                                Intent intent = new Intent(DeepLinkingActivity.this, WebViewActivity.class);
                                intent.setAction(data);
                                startActivity(intent);

                            }
                        } else {
                            finish();

                            Intent intent = new Intent(DeepLinkingActivity.this, WebViewActivity.class);
                            intent.setAction(data);
                            startActivity(intent);

                        }
                    } else {
                        finish();

                        Intent intent = new Intent(DeepLinkingActivity.this, WebViewActivity.class);
                        intent.setAction(data);
                        startActivity(intent);

                    }
                } else {
                    finish();

                    Intent intent = new Intent(DeepLinkingActivity.this, WebViewActivity.class);
                    intent.setAction(data);
                    startActivity(intent);

                }
            }
        };
    }


    /**
     * A timeout or any other Volley error hides the progress bar, ends this screen and hands the
     * link to WebViewActivity.
     */
    private Response.ErrorListener createMyReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
                finish();

                Intent intent = new Intent(DeepLinkingActivity.this, WebViewActivity.class);
                intent.setAction(data);
                startActivity(intent);

            }
        };
    }

    /**
     * Each pause also runs the activity's own onTrimMemory with the UI-hidden level.
     */
    @Override
    protected void onPause() {
        super.onPause();
        onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
    }

    /**
     * The detail web view is pointed at a blank page and the field cleared; SelectMedium skips its
     * body update once the field is null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebViewNewsDetail != null) {
            mWebViewNewsDetail.loadUrl("about:blank");
            mWebViewNewsDetail = null;
        }
        System.gc();
        Runtime.getRuntime().gc();
        finish();
    }

    /**
     * This overload keeps the persistable-bundle variant from saving anything and does not call
     * super; the one-argument onSaveInstanceState is not overridden.
     */
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    /**
     * Prefers the category-tab JSON saved in app storage and falls back to the bundled asset when
     * that file is missing or reads as empty.
     */
    private void readFileFromMemory() {
        if (fileExists(this, Constants.JsonTabsFileName)) {
            String file = readFile(Constants.JsonTabsFileName);
            if (file.length() > 0) {
                new JsonParser().ParseCategoryTabs(file, DeepLinkingActivity.this);
                return;
            }
            ReadJSonFileFromAssests();
            return;
        }
        ReadJSonFileFromAssests();
    }

    /**
     * The bundled asset is parsed with the same parser; a read or parse failure is only printed,
     * leaving the tabs unset.
     */
    private void ReadJSonFileFromAssests() {
        try {
            String assestData = Helper.getStringFromInputStream(getApplicationContext().getAssets().open("ca_home_feed.json"));
            new JsonParser().ParseCategoryTabs(assestData, DeepLinkingActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getFileStreamPath resolves the name inside the app's private files directory; an exception
     * counts as absent.
     */
    public boolean fileExists(Context context, String fileName) {
        try {
            File file = context.getFileStreamPath(fileName);
            if (file != null && file.exists()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Lines are joined without separators, so "a\nb" comes back as "ab". A read error is printed
     * and whatever was read before it is returned, or "" when nothing was.
     */
    public String readFile(String file) {
        String ret = "";
        try {
            FileInputStream in = openFileInput(file);
            BufferedReader r = new BufferedReader(new InputStreamReader(in));
            while (true) {
                String line = r.readLine();
                if (line == null) {
                    break;
                }
                ret = ret + line;
            }
            r.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same existence check as fileExists, used for the ad configuration file.
     */
    public boolean AmsFileExist(Context context, String fileName) {
        try {
            File file = context.getFileStreamPath(fileName);
            if (file != null && file.exists()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Copies the ad unit strings under the "AMD" object of the saved ad file into the Amd
     * singleton. optString yields "" for a missing key. A parse failure is ignored and leaves the
     * singleton's earlier values, and a missing or empty file does nothing.
     */
    public void callAMSFile() {
        if (AmsFileExist(this, Constants.JsonAmsFileName)) {
            String amsFeed = readFile(Constants.JsonAmsFileName);
            if (amsFeed.length() > 0) {
                try {
                    JSONObject rootInputObject = new JSONObject(amsFeed).getJSONObject("AMD");
                    Amd.getInstance().setDetailTopTaboola(rootInputObject.optString("detail_top_taboola"));
                    Amd.getInstance().setZeroPositionInterstitialCache(rootInputObject.optString("0_Position_Interstitial_Cache"));
                    Amd.getInstance().setZeroPositionInterstitial(rootInputObject.optString("0_Position_Interstitial_new"));
                    Amd.getInstance().setFourthPositionInterstitial(rootInputObject.optString("4_Position_Interstitial"));
                    Amd.getInstance().setFourthArticleListing(rootInputObject.optString("4_article_listing"));
                    Amd.getInstance().setArticleMiddle(rootInputObject.optString("article_middle"));
                    Amd.getInstance().setArticleDetailEnd(rootInputObject.optString("article_detail_end"));
                    Amd.getInstance().setQuizResultBanner(rootInputObject.optString("quizresult_banner_new"));
                    Amd.getInstance().setArticleMiddleNative(rootInputObject.optString("article_middle_native_320x180"));
                    Amd.getInstance().setSixthPositionInterstial(rootInputObject.optString("6_Position_Interstitial"));
                    // The bottom banner unit read by both success listeners comes from this key.
                    Amd.getInstance().setBottomBanner(rootInputObject.optString("bottom_banner"));
                    Amd.getInstance().setHomeBottomBanner(rootInputObject.optString("home_bottom_banner"));
                    Amd.getInstance().setThirdArticleListing(rootInputObject.optString("3_article_listing"));
                    Amd.getInstance().setArticleMiddleFB(rootInputObject.optString("article_middle_FB"));
                    Amd.getInstance().setSecondArticleListFB(rootInputObject.optString("2_article_listing_FB"));
                    Amd.getInstance().setEighthArticleListFB(rootInputObject.optString("8_article_listing_FB"));
                    // Vendor strings have the form "vendor#id#unit", which showTopAds and
                    // showMastHeaderAds split apart.
                    Amd.getInstance().setArticle_detail_top_Ad_Vendor(rootInputObject.optString("Article_detail_top_Ad_Vendor"));
                    Amd.getInstance().setListing_second_Ad_Vendor(rootInputObject.optString("Listing_second_Ad_Vendor"));
                    Amd.getInstance().setListing_sixth_Ad_Vendor(rootInputObject.optString("Listing_sixth_Ad_banner_Vendor"));
                    Amd.getInstance().setArticle_detail_below_Ad_Vendor(rootInputObject.optString("Article_detail_below_Ad_Vendor"));
                    Amd.getInstance().setArticle_detail_masthead_Ad_Vendor(rootInputObject.optString("Article_detail_masthead_Ad_Vendor"));
                    Amd.getInstance().setDetailBottomMediation(rootInputObject.optString("Detail_bottom_mediation"));
                    Amd.getInstance().setVideoAd(rootInputObject.optString("Video_Ad"));
                    Amd.getInstance().setQuizBannerMulti(rootInputObject.optString("quiz_banner_multi"));
                    Amd.getInstance().setQuizReultMediumBanner(rootInputObject.optString("quiz_reult_medium_banner"));
                    Amd.getInstance().setArticleDetailSlideshowAdVendor(rootInputObject.optString("Article_detail_slideshow_Ad_Vendor"));
                    Amd.getInstance().setTimeBasedInterstial(rootInputObject.optString("time_based_Interstitial"));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Fills the top and end ad slots from two vendor strings. For example
     * "google_native#id#/123/abc" splits into vendor "google_native" and unit "/123/abc". A string
     * with fewer than two parts shows nothing, and an unknown vendor falls back to a medium
     * rectangle with the fixed default unit.
     */
    private void showTopAds() {
        String nativeAdId = Amd.getInstance().getArticleMiddleFB();
        System.out.println("....... native add test = " + nativeAdId);

        if (!TextUtils.isEmpty(Amd.getInstance().getArticle_detail_top_Ad_Vendor())) {

            String[] top_ad_ids = Amd.getInstance().getArticle_detail_top_Ad_Vendor().split("#id#");

            if (top_ad_ids.length >= 2) {
                String ad_vendor = top_ad_ids[0];
                String ad_id = top_ad_ids[1];

                // Native banners from the Facebook library are drawn into the top card view, not
                // mTopAdContainer.
                if (ad_vendor.trim().equalsIgnoreCase("fb_native")) {
                    showFaceBookNative(ad_id.trim());
                } else if (ad_vendor.trim().equalsIgnoreCase("taboola")) {
                    // no ad is shown for the taboola vendor
                } else if (ad_vendor.trim().equalsIgnoreCase("google_native")) {
                    Helper.showAdsNative(this, mTopAdContainer, ad_id.trim());
                } else if (ad_vendor.trim().equalsIgnoreCase("medium_rectangle")) {
                    Helper.showAds300x250(this, mTopAdContainer, ad_id.trim(), adBGLayout);
                } else {
                    Helper.showAds300x250(this, mTopAdContainer, "/1025214/CA_App_Android_Detail_300x250_Middle", adBGLayout);
                }
            }
        }

        // The end slot is also skipped for the value "N/A". Its fb_native branch renders into the
        // same top card view, so it replaces whatever the top slot put there.
        if (!TextUtils.isEmpty(Amd.getInstance().getArticleDetailEnd())) {
            if (!Amd.getInstance().getArticleDetailEnd().equalsIgnoreCase("N/A")) {
                String[] top_ad_ids = Amd.getInstance().getArticleDetailEnd().split("#id#");

                if (top_ad_ids.length >= 2) {
                    String ad_vendor = top_ad_ids[0];
                    String ad_id = top_ad_ids[1];

                    if (ad_vendor.trim().equalsIgnoreCase("fb_native")) {
                        showFaceBookNative(ad_id.trim());
                    } else if (ad_vendor.trim().equalsIgnoreCase("taboola")) {
                        // no ad is shown for the taboola vendor
                    } else if (ad_vendor.trim().equalsIgnoreCase("google_native")) {
                        Helper.showAdsNative(this, mBottomAdsContainer, ad_id.trim());
                    } else if (ad_vendor.trim().equalsIgnoreCase("medium_rectangle")) {
                        Helper.showAds300x250(this, mBottomAdsContainer, ad_id.trim(), adBottomBGLayout);
                    } else {
                        Helper.showAds300x250(this, mBottomAdsContainer, "/1025214/CA_App_Android_Detail_300x250_Middle", adBottomBGLayout);
                    }
                }
            }
        }


    }

    /**
     * The ad is kept in a field because onAdLoaded renders nativeAd after the load completes. The
     * 120-high template replaces the card's current contents, and load errors are only printed.
     */
    private void showFaceBookNative(String fb_id) {
        nativeAd = new NativeBannerAd(this, fb_id);

        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
                System.out.println("fb at article :" + error);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeBannerAdView.render(DeepLinkingActivity.this, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                mTopSingleCardView.removeAllViews();
                mTopSingleCardView.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Fills the what/who/when/where/why digest from bean after removing <p> and </p> tags; a null
     * field counts as empty. The section shows only when what, who and when are all non-empty; a
     * non-empty why or where also reveals its container. Example: what, who, when and where set
     * with why empty takes the third branch, which shows the where row only.
     */
    void set_quick_digest()

    {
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
        if (!what.equals("") && !who.equals("") && !when.equals("") && why.equals("") && where.equals("")) {
            bottom_section.setVisibility(View.VISIBLE);
            whattxt.setText(what);
            whotxt.setText(who);
            whentxt.setText(when);
            this.all_visible = true;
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
        } else if (bottom_section.getVisibility() == View.VISIBLE && !this.all_visible) {
            bottom_section.setVisibility(View.GONE);
            container_why.setVisibility(View.GONE);
            container_where.setVisibility(View.GONE);
        } else if (bottom_section.getVisibility() == View.VISIBLE) {
            bottom_section.setVisibility(View.GONE);
            container_why.setVisibility(View.GONE);
            container_where.setVisibility(View.GONE);
        }
        // Cleared after every branch, so all_visible never affects the next call.
        this.all_visible = false;
    }

    /**
     * Sets the colour fields from the night-mode preference, then renders with the stored size; a
     * value other than 0, 1 or 2 is drawn as small.
     */
    private void setTextFontSize() {
        if (Helper.getBooleanValueFromPrefs(DeepLinkingActivity.this, Constants.NIGHT_MODE)) {
            FONT_COLOR = "#FFFFFF";
            BG_COLOR = "#000000";
        } else {
            FONT_COLOR = "#000000";
            BG_COLOR = "#FFFFFF";
        }
        switch (Helper.getIntValueFromPrefswebView(this, Constants.FONT_SIZE)) {
            case 0:
                Selectsmall();
                return;
            case 1:
                SelectMedium();
                return;
            case 2:
                SelectLarge();
                return;
            default:
                Selectsmall();
                return;
        }
    }

    /**
     * Ads are requested first, then the title is set bold at 16sp. The body is sent at size 12,
     * and the digest text is set to 12sp.
     */
    private void Selectsmall() {
        if (!Helper.getStringValuefromPrefs(DeepLinkingActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            showTopAds();
            showMastHeaderAds();
        }
        this.mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        this.mNewsTitle.setTypeface(this.mNewsTitle.getTypeface(), Typeface.BOLD);
        this.mNewsTitle.setText(this.bean.TITLE);
        try {
            this.mNewsTime.setText(Helper.convertDate(this.bean.PUBLISH_DATE));
            this.mNewsTime.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        // The helper returns the web view it drew into, and the field is replaced by that return
        // value.
        if (this.desc != null) {
            mWebViewNewsDetail = Helper.showTextWithAd(DeepLinkingActivity.this, 12, this.desc, mWebViewNewsDetail);
        }
        this.what_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        this.who_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        this.where_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        this.when_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        this.why_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        this.whattxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        this.whentxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        this.wheretxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        this.whotxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        this.whytxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        // The digest is rebuilt on every size change so its visibility follows the current bean.
        set_quick_digest();
    }

    /**
     * Medium size: a 20sp title, body size 18 and 15sp digest text. Ads are requested again on
     * every call, including each pick in the font dialog. The body is only redrawn while both desc
     * and the web view are non-null.
     */
    private void SelectMedium() {
        if (!Helper.getStringValuefromPrefs(DeepLinkingActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            showMastHeaderAds();
            showTopAds();
        }
        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);
        System.out.println("...desc = " + desc);
        mNewsTitle.setText(bean.TITLE);
        try {
            mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
            mNewsTime.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        if (desc != null && mWebViewNewsDetail != null) {
            mWebViewNewsDetail = Helper.showTextWithAd(DeepLinkingActivity.this, 18, desc, mWebViewNewsDetail);
        }
        what_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        who_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        where_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        when_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        why_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        whattxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        whentxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        wheretxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        whotxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        whytxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        set_quick_digest();
    }

    /**
     * Large size: a 24sp title, body size 24 and 18sp digest text. Unlike the other two sizes, the
     * body is handed to the helper with no null check on desc or the web view.
     */
    private void SelectLarge() {
        if (!Helper.getStringValuefromPrefs(DeepLinkingActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            showMastHeaderAds();
            showTopAds();
        }
        this.mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
        this.mNewsTitle.setTypeface(this.mNewsTitle.getTypeface(), Typeface.BOLD);
        this.mNewsTitle.setText(this.bean.TITLE);
        try {
            this.mNewsTime.setText(Helper.convertDate(this.bean.PUBLISH_DATE));
            this.mNewsTime.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        mWebViewNewsDetail = Helper.showTextWithAd(DeepLinkingActivity.this, 24, this.desc, mWebViewNewsDetail);
        this.what_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        this.who_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        this.where_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        this.when_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        this.why_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        this.whattxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        this.whentxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        this.wheretxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        this.whotxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        this.whytxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        set_quick_digest();
    }

    /**
     * Shows the filled icon when a row with this title (apostrophes as spaces) exists and the
     * outline icon otherwise. A locked database shows a third, plain bookmark icon.
     */
    private void checkArticleBookmarkStatus() {
        DBAdapter db = new DBAdapter(this);
        try {
            db.open();
            if (db.isAvailable(bean.TITLE.replace("'", " ")) > 0) {
                mHeaderbookmark.setImageResource(R.mipmap.bookmark_fill_icon);
            } else {
                mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon_news_detail);
            }
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
            mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon);
        } finally {
            db.close();
        }
    }

    /**
     * Only the unit part of the masthead vendor string is used; whatever the vendor, a medium
     * rectangle goes into the masthead container with no background layout.
     */
    private void showMastHeaderAds() {
        String nativeAdId = Amd.getInstance().getArticle_detail_masthead_Ad_Vendor();
        System.out.println("....... native add test = " + nativeAdId);


        if (!TextUtils.isEmpty(Amd.getInstance().getArticle_detail_masthead_Ad_Vendor())) {

            String[] top_ad_ids = Amd.getInstance().getArticle_detail_masthead_Ad_Vendor().split("#id#");

            if (top_ad_ids.length >= 2) {
                String ad_vendor = top_ad_ids[0];
                String ad_id = top_ad_ids[1];

                Helper.log("....... masthead called");
                Helper.showAds300x250(DeepLinkingActivity.this, mastHeaderAdContainer, ad_id.trim(), null);

            }
        }
    }

    /**
     * Builds and starts loading a medium-rectangle PublisherAdView for the given unit, with one
     * registered test device; the caller must add the returned view to a layout.
     */
    public PublisherAdView LoadAds(Context context, String ad_id, WebView webView) {

        final PublisherAdView adView = new PublisherAdView(context);
        adView.setAdUnitId(ad_id);
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);

        PublisherAdRequest request = new PublisherAdRequest.Builder()
                .addTestDevice("68D5DF69B8FAD4E73FF9C2522C0E55B4")
                .build();

        adView.loadAd(request);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Helper.log("..... adwidth xxx= " + adView.getWidth());
                // Once the ad has loaded, the page's adSpaceForMediumRectangle function is called
                // so the page can make room for it; a null web view skips the call.
                if (webView != null) {
                    webView.loadUrl("javascript:adSpaceForMediumRectangle()");
                }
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

    /**
     * Handles page-finished and link taps for the detail web view.
     */
    class MyWebViewClient extends WebViewClient {
        MyWebViewClient() {
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress bar hides when the body page finishes, not when the network response
            // arrives.
            mProgressBar.setVisibility(View.GONE);
            // The scroll view returns to the top once the body page has loaded.
            mNestedScrollView.fullScroll(View.FOCUS_UP);
        }

        /**
         * Any URL starting with "http" opens through an ACTION_VIEW intent, and returning true
         * stops the web view from loading it. Other schemes, such as about:blank or file:, return
         * false and load in place.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || !url.startsWith("http")) {
                return false;
            }
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }

        /**
         * Request-based overload used on Android N and later, with the same rule as the string
         * version above.
         */
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url == null || !url.startsWith("http")) {
                return false;
            }
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
    }
}
