/*
 * Shows one article from a shared list of detail pages: a header image, title, date, a summary box
 * and an HTML body drawn in a custom web view, with header actions for bookmark, share, font size,
 * night mode, read-aloud and error reports. onCreate picks the article from DetailPageList by the
 * position argument. The body is drawn at once when the article already carries one; otherwise it
 * is fetched over Volley, written back to the database and to the shared list, then drawn. The
 * first draw happens in onActivityCreated when this page is the activity's selected tab, or in
 * setUserVisibleHint when the page becomes visible, and the loading flag keeps it to one. The page
 * script calls back through a JavaScript bridge with a vertical offset, and an ad view is laid
 * over the web view there; ad loading is skipped when the stored AD_FREE value matches
 * AD_FREE_STATUS_EXISTING.
 */
package com.landevia.zalrira.android.fragment;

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
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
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
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.custom.view.MFView;
import com.custom.view.MyToast;
import com.custom.view.NewsWebView;
import com.db.DBAdapter;
import com.db.LoginDBHelper;
import com.dto.Amd;
import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.MainResponse;
import com.dto.SetResultListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.landevia.zalrira.android.activity.ui.activity.ActivityShowVideo;
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity;
import com.landevia.zalrira.android.activity.NewsDetailsActivity;
import com.landevia.zalrira.android.activity.R;
import com.network.GsonRequest;
import com.network.VolleySingleton;
import com.squareup.picasso.Picasso;
import com.utils.Constants;
import com.utils.DetailPageList;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Instances come from newInstance. mContext and doc are static, so they hold the values of
 * whichever instance last attached or last handled a bookmark tap, and the static bookMarkDoc
 * works from that shared context.
 */
public class NewsDetailFragment extends Fragment  {
    //Argument key for the clicked position.
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String NEWS_LIST = "news_List";
    /**
     * Assigned in onAttach and used throughout instead of getContext(), including casts to
     * Activity for analytics events and for the JavaScript bridge, so it must be an Activity
     * context.
     */
    public static Context mContext;
    //Image Loader to load images from a URL.
    ImageLoader imageLoader = null;
    /**
     * Index into DetailPageList's docs. onActivityCreated also compares it with the host's
     * selected tab to decide whether this page loads at once.
     */
    int clickPos;//Current Position Of clicking the button
    //Article last picked for bookmarking or login.
    public static Doc doc;
    /**
     * Request prefix. getDataFromServer appends the article ID, then "&lang=" and the preferred
     * language number, so the prefix must end where an ID can follow.
     */
    String baseUrl;
    /**
     * Background layout passed along with the article-end medium-rectangle ad in showTopAds.
     */
    LinearLayout adBottomBGLayout;
    //It's of the Doc Class
    Doc bean;
    /**
     * HTML body once known, taken from bean.BODY or from the server response. The bookmark button
     * needs it non-empty, read-aloud parses its paragraphs, and the body renderers draw it. It
     * starts empty, so a bookmark tap before any body arrives only shows the no-data toast.
     */
    String desc = "";
    boolean arePageLoaded = false;
    //Font size choices.
    private final CharSequence[] items = {" Small ", " Medium ", " Large "};
    //set the initial text color.
    public String FONT_COLOR = "#000000";
    //set the initial background color.
    public String BG_COLOR = "#FFFFFF";
    //Initial Layout Container
    LinearLayout newsContainer;
    /**
     * Scroll view holding the whole page. Its first ACTION_UP touch starts the widget page load,
     * and it is scrolled to the top when the article page finishes loading.
     */
    ScrollView mNestedScrollView;
    //Initial mProgressBar Declaration
    ProgressBar mProgressBar;
    private ImageView mHeaderbookmark;
    ImageView mHeaderBack;
    ImageView mHeaderShare;
    ImageView mHeaderNightMode;
    ImageView header_fontsize;
    ImageView iv_header_textto_speech;
    TextView mCategoryName;
    TextView mNewsTitle;
    TextView mNewsTime;
    TextView mNoInterNet;
    /**
     * Kept in a field because the choice listener is created before the dialog exists and must
     * dismiss it after a pick.
     */
    AlertDialog fontdialog;
    /**
     * False from onCreate until the first onPause. onResume reloads the banner and top ads only
     * when this is true, then clears it.
     */
    boolean shouldExecuteOnResume;
    private String mAdId = "";
    /**
     * Rectangle ad view created by showFaceBookNative; its load listener adds the view held here
     * to the container.
     */
    AdView fbadView;
    /**
     * Set to true by LoadAds when a medium-rectangle ad finishes loading.
     */
    boolean isAdLoaded;
    /**
     * Background layout passed along with the top medium-rectangle ad in showTopAds.
     */
    LinearLayout adBGLayout;
    private SetResultListener mListener;
    int top = 0;

    //Desc:It's show the bottom view of page.
    LinearLayout bottom_section;
    //Desc:It's showing The WebView.
    NewsWebView mWebViewNewsDetail;
    //Whether the article content has started loading.
    boolean loading = false;
    private Button mReportError;
    /**
     * Separate web view for the header widget. JavaScript is on and the background is transparent;
     * it loads a bundled asset page on the first scroll-view touch after each article draw.
     */
    WebView mgidWebView;
    /**
     * Keeps that asset load to one per draw. onActivityCreated and the fetch success path reset it
     * to false before installing the touch listener.
     */
    boolean adloaded = false;
    /**
     * Holds the article web view created in addWebView; onDestroyView empties it.
     */
    RelativeLayout webViewContainer;

    /**
     * Article type from the arguments, sent as the last value of every analytics event here.
     */
    String type;
    /**
     * Category name for the header. It also decides whether the read-aloud button is shown: only
     * "One Liners" keeps it.
     */
    String title;
    private LinearLayout summaryLayout;
    private TextView summaryTxt;
    /**
     * One of the five W sections of the quick digest. set_quick_digest hides all five each time
     * and shows only the summary.
     */
    private LinearLayout whatSecLayout;
    private LinearLayout whoSecLayout;
    private LinearLayout whereSecLayout;
    private LinearLayout whenSecLayout;
    private LinearLayout whySecLayout;
    private Handler mAdHandler;
    private Runnable mAdRun;
    private int ad_interval = 0;
    /**
     * True while an utterance is queued or speaking. The read-aloud button toggles on it, and
     * onDone clears it when speech ends.
     */
    boolean isClickedTextToSpeech = false;
    ImageView videoIcon;
    TextView quick_digest_title;
    TextView quickDigestTitle;
    MFView mfView;
    RelativeLayout mTabolaLabelContainer;
    private boolean all_visible = false;
    String location = "";

    public void setListener(SetResultListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without a context, neither the image loader nor the article is set up. bean stays null,
        // so onActivityCreated and setUserVisibleHint skip the article.
        if (mContext != null) {
            //Initial setup of Image Loader.
            imageLoader = VolleySingleton.getInstance(mContext).getImageLoader();
            shouldExecuteOnResume = false;
            if (getArguments() != null) {
                //Click item position.
                clickPos = getArguments().getInt(NewsDetailFragment.ARG_SECTION_NUMBER);
                //Base URL of the JSON data; the article id is appended to it.
                baseUrl = getArguments().getString("base_url");
                //Article type, sent with analytics events.
                type = getArguments().getString("type");
                //Category name shown in the header.
                title = getArguments().getString("title");
                // A position outside the list, or an entry that is not a Doc, throws here. The
                // exception is printed and bean stays null, which keeps every later load step from
                // running.
                try {
                    if (DetailPageList.getInstance().getDocs() != null) {
                        //Pick the article for this position from the shared list.
                        bean = (Doc) DetailPageList.getInstance().getDocs().get(clickPos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Packs the four values into the arguments bundle under the keys onCreate reads back, so the
     * system can re-create the page with the same article. Example: newInstance(3, url, type, "One
     * Liners") shows item 3 of DetailPageList with the read-aloud button visible.
     */
    public static NewsDetailFragment newInstance(int clickpos, final String baseURL, String type, String title) {
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, clickpos);
        args.putString("base_url", baseURL);
        args.putString("type", type);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty public constructor the framework needs to re-create the fragment; arguments arrive
     * only through newInstance.
     */
    public NewsDetailFragment() {

    }


    /**
     * Binds every view, creates the speech engine and installs all header click handlers; no
     * article content is drawn here. The host must be NewsDetailsActivity, because its selected
     * tab is read through a cast on the first line.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recorded now and compared with clickPos in onActivityCreated. Only the page the user
        // opened loads at once; neighbouring pages wait for setUserVisibleHint.
        mTabIndexonTabChanger = ((NewsDetailsActivity) getActivity()).getSelectedTabPostion();
        View rootView = inflater.inflate(R.layout.fragment_news_details, container, false);
        //Desc: Add the MGID Header Ad.
        mgidWebView = rootView.findViewById(R.id.mgid_webview);
        mgidWebView.getSettings().setJavaScriptEnabled(true);
        mgidWebView.setBackgroundColor(Color.TRANSPARENT);

        // A re-created view would otherwise leave the earlier engine bound, so it is shut down
        // before a new one is made, keeping one engine per fragment.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        // Initialisation is asynchronous, so onInit can run after the user has already tapped the
        // button. US English is requested; an unsupported language is only logged, and a failed
        // init shows a toast.
        textToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(Locale.US);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                } else {
                    Toast.makeText(mContext, "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (textToSpeech != null) {
            // onDone is not called on the main thread, so the icon change is posted to the view.
            // Exceptions are swallowed so a detached view cannot break the speech callback.
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String s) {

                }

                @Override
                public void onDone(String s) {
                    try {
                        //Set the speak text to normal stage
                        isClickedTextToSpeech = false;
                        //set the microphone stop
                        iv_header_textto_speech.post(new Runnable() {
                            @Override
                            public void run() {
                                iv_header_textto_speech.setImageResource(R.drawable.ic_text_to_speech);
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(String s) {

                }
            });
        }

        mReportError = rootView.findViewById(R.id.btn_report_error);
        mProgressBar = rootView.findViewById(R.id.pgbar_news_detail);
        mNewsTitle = rootView.findViewById(R.id.tv_news_detail_Title);
        mNewsTime = rootView.findViewById(R.id.clock_time_news_detail);
        mastHeaderAdContainer = rootView.findViewById(R.id.news_detail_mast_ad_container);
        mNoInterNet = rootView.findViewById(R.id.no_internet_label);
        mCategoryName = rootView.findViewById(R.id.tv_category_name_news_detail);

        quick_digest_title = rootView.findViewById(R.id.quick_digest_title);
        mNestedScrollView = rootView.findViewById(R.id.nestedscroll);
        mHeaderbookmark = rootView.findViewById(R.id.headerbookmark);
        mHeaderBack = rootView.findViewById(R.id.headerback);
        mHeaderShare = rootView.findViewById(R.id.headershare);
        mHeaderNightMode = rootView.findViewById(R.id.headernightmode);
        mTopAdContainer = rootView.findViewById(R.id.news_detail_top_ad_container);
        bottom_section = rootView.findViewById(R.id.bottom_section);

        container_where = rootView.findViewById(R.id.container_where);
        container_why = rootView.findViewById(R.id.container_why);
        linearLayout = rootView.findViewById(R.id.linear_layout);
        newsContainer = rootView.findViewById(R.id.container_news_detail);
        smartBanner = rootView.findViewById(R.id.smartBannerAdContainer);


        header_fontsize = rootView.findViewById(R.id.headerfontsize);
        iv_header_textto_speech = rootView.findViewById(R.id.iv_header_textto_speech);
        //Text to speech is only offered for "One Liners".
        if (title == null || !title.equals("One Liners")) {
            iv_header_textto_speech.setVisibility(View.GONE);
        }

        summaryLayout = rootView.findViewById(R.id.container_summary);
        summaryTxt = rootView.findViewById(R.id.content_summary);
        // Language setting 2 gets a different font-size icon; every other value uses the default
        // icon.
        if (Constants.LANG == 2) {
            header_fontsize.setImageResource(R.mipmap.font_increse_decrease);
        } else {
            header_fontsize.setImageResource(R.mipmap.font_icon);
        }


        // End-of-article ad slot, filled by showTopAds from the article-end setting.
        mBottomAdsContainer = rootView.findViewById(R.id.detailPageAdContainer);
        whattxt = rootView.findViewById(R.id.content_what);
        whotxt = rootView.findViewById(R.id.content_who);
        wheretxt = rootView.findViewById(R.id.content_where);
        whentxt = rootView.findViewById(R.id.content_when);
        whytxt = rootView.findViewById(R.id.content_why);
        what_label = rootView.findViewById(R.id.what);
        who_label = rootView.findViewById(R.id.who);
        where_label = rootView.findViewById(R.id.where);
        when_label = rootView.findViewById(R.id.when);
        why_label = rootView.findViewById(R.id.why);

        quickDigestBox = rootView.findViewById(R.id.inner_main_section);

        mTopSingleCardView = rootView.findViewById(R.id.top_taboola_card_news_dettail);
        whatSecLayout = rootView.findViewById(R.id.container_what);
        whoSecLayout = rootView.findViewById(R.id.container_who);
        whereSecLayout = rootView.findViewById(R.id.container_where);
        whenSecLayout = rootView.findViewById(R.id.container_when);
        whySecLayout = rootView.findViewById(R.id.container_why);

        // Same view id as smartBanner above. setDataIntoWebView and onResume put the bottom banner
        // into it.
        adsContainer = rootView.findViewById(R.id.smartBannerAdContainer);

        adBGLayout = rootView.findViewById(R.id.adBGLayout);

        adBottomBGLayout = rootView.findViewById(R.id.adBottomBGLayout);

        webViewContainer = rootView.findViewById(R.id.webViewContainer);

        mDetailImage = rootView.findViewById(R.id.im_news_detail_image);
        videoIcon = rootView.findViewById(R.id.videoIcon);

        // Passes only the video ID to the player activity. Offline it shows a toast instead, and
        // with no article nothing happens.
        videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null) {
                    if (Helper.isConnected(mContext)) {
                        Intent intent = new Intent(mContext, ActivityShowVideo.class);
                        intent.putExtra("data", bean.YOUTUBE_VIDEO_ID);
                        startActivity(intent);
                    } else {
                        MyToast.getToast(mContext, getString(R.string.no_internet));
                    }
                }
            }
        });


        // Must run after webViewContainer is bound, because the new web view is added into it.
        addWebView();

        // The icon shows only for a non-empty video ID. The fetch success path repeats this check,
        // since the response may add an ID.
        if (bean != null && bean.YOUTUBE_VIDEO_ID != null) {
            if (!bean.YOUTUBE_VIDEO_ID.equals("")) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
        } else {
            videoIcon.setVisibility(View.GONE);
        }

        mCategoryName.setText(title);

        // Sends the article ID and title, as two lines, to the report dialog. bean must be set,
        // since both values are read from it directly.
        mReportError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuffer data = new StringBuffer();
                data.append("Article id " + bean.ID);
                data.append("\n");
                data.append("Article Title " + bean.TITLE);
                FragmentManager fm = getFragmentManager();
                ReportErrorFragment reportErrorFragment = ReportErrorFragment.newInstance(data);
                reportErrorFragment.show(fm, "jjk");
            }
        });

        // Pre-selects the stored size index (0 small, 1 medium, 2 large). A pick logs the choice,
        // stores the index and passes clickPos to the host's setTextSize.
        header_fontsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show the dialog to pick the text size.
                int selectedItem = Helper.getIntValueFromPrefswebView(mContext, Constants.FONT_SIZE);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Select Font Size");
                builder.setSingleChoiceItems(items, selectedItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        String screenName = "Article Detail";
                        // The analytics screen label comes from the selected sub-category:
                        // "BookMark" and "Notification" get their own page names, and any other
                        // value keeps "Article Detail". Share and isbookMark use the same mapping.
                        switch (Constants.SELECTED_SUB_CATEGORY) {
                            case "BookMark":
                                screenName = "Bookmark Page";
                                break;
                            case "Notification":
                                screenName = "Notification Page";
                                break;
                        }

                        switch (item) {
                            case 0:
                                Helper.sendEventNameToGA((Activity) mContext, "Font Size", screenName, "Small", type);
                                Helper.saveIntValueInPrefswebView(mContext, Constants.FONT_SIZE, 0);
                                if (getActivity() instanceof NewsDetailsActivity) {
                                    ((NewsDetailsActivity) getActivity()).setTextSize(clickPos);
                                }
                                break;
                            case 1:
                                Helper.sendEventNameToGA((Activity) mContext, "Font Size", screenName, "Medium", type);
                                Helper.saveIntValueInPrefswebView(mContext, Constants.FONT_SIZE, 1);
                                if (getActivity() instanceof NewsDetailsActivity) {
                                    ((NewsDetailsActivity) getActivity()).setTextSize(clickPos);
                                }
                                break;
                            case 2:
                                Helper.sendEventNameToGA((Activity) mContext, "Font Size", screenName, "Large", type);
                                Helper.saveIntValueInPrefswebView(mContext, Constants.FONT_SIZE, 2);
                                if (getActivity() instanceof NewsDetailsActivity) {
                                    ((NewsDetailsActivity) getActivity()).setTextSize(clickPos);
                                }
                                break;
                        }
                        // fontdialog is assigned below before the dialog is shown, so it is set by
                        // the time a choice can be tapped.
                        fontdialog.dismiss();
                    }
                });
                fontdialog = builder.create();
                fontdialog.show();

            }
        });
        //set night mode
        mHeaderNightMode.setOnClickListener(new View.OnClickListener() {
            // Flips the stored night-mode flag and hands the redraw to the host's setTextSize with
            // this page's position; the fragment does not recolour anything here.
            @Override
            public void onClick(View view) {
                boolean isNightMode = Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE);
                Helper.setBooleanValueinPrefs(mContext, Constants.NIGHT_MODE, !isNightMode);
                ((NewsDetailsActivity) getActivity()).setTextSize(clickPos);
            }
        });
        //Back pressed functionality.
        mHeaderBack.setOnClickListener(new View.OnClickListener() {
            // Clears Constants.REFRESH_HOME_ADS, finishes the activity and plays the slide-out
            // animation. The two gc calls are only requests to the runtime.
            @Override
            public void onClick(View view) {
                System.gc();
                Runtime.getRuntime().gc();
                if (getActivity() != null) {
                    Constants.REFRESH_HOME_ADS = false;
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.enter_in_left, R.anim.leave_out_right);
                }
            }
        });

        // With a video ID, the text is the title, the summary, a watch link built from the ID and
        // the store link. Otherwise it is the title and the full body. HTML is turned into plain
        // text in both cases. Example: ID "abc" gives ".../watch?v=abc". YOUTUBE_VIDEO_ID must be
        // non-null here.
        mHeaderShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //set the text to share.
                String shareBody = "";
                String screenName = "Article Detail";
                switch (Constants.SELECTED_SUB_CATEGORY) {
                    case "BookMark":
                        screenName = "Bookmark Page";
                        break;
                    case "Notification":
                        screenName = "Notification Page";
                        break;
                }
                if (!bean.YOUTUBE_VIDEO_ID.equals("")) {
                    String youtubeVideoLink = "https://www.youtube.com/watch?v=" + bean.YOUTUBE_VIDEO_ID;
                    shareBody = bean.TITLE
                            + "\n\n"
                            + Html.fromHtml(bean.SUMMARY)
                            + "\n "
                            + youtubeVideoLink
                            + "\n\nTo Read More Download #1 Current Affairs App \n\n"
                            + Html.fromHtml(mContext.getResources().getString(R.string.googleplay_url));
                } else {
                    //used to share the all article.
                    shareBody = bean.TITLE
                            + "\n"
                            + Html.fromHtml(bean.BODY)
                            + "\n\nTo Read More Download #1 Current Affairs App \n\n"
                            + Html.fromHtml(mContext.getResources().getString(R.string.googleplay_url));
                }
                Helper.sendEventNameToGA((Activity) mContext, "Share", screenName, "Share", type);

                //This is used to send to the another Application.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                //Share the Title
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sub: " + bean.TITLE);
                //Share the text
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share this Article"));

            }
        });

        // Below Android N, a user with no rows in the login table is sent to login, and the
        // article is kept in the static doc. From N on, login is not checked. Bookmarking then
        // needs a non-empty desc, which exists only after a body has been drawn or fetched.
        mHeaderbookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //check whether the user is  login or not.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && LoginDBHelper.getCount(mContext) == 0) {
                    doc = bean;
                    getActivity().startActivity(new Intent(
                            mContext, LoginActivity.class));
                } else {
                    //desc comes from the article body; without it there is nothing to bookmark.
                    Helper.log("..... test 1 = " + (desc != null));
                    Helper.log("..... test 1 = " + !desc.equals(""));
                    Helper.log("..... test 1 = " + desc + "1");
                    if (desc != null && !desc.equals("")) {
                        doc = bean;
                        //Bookmark Functionality
                        isbookMark();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), R.string.no_data_available, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        iv_header_textto_speech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //first click starts reading the paragraphs aloud, second click stops it

                if (!isClickedTextToSpeech) {
                    //get the desc

                    if (desc != null) {
                        // Only <p> elements are read, and paragraphs whose inner HTML is exactly
                        // &nbsp; are skipped. Each kept element is appended with its own tags,
                        // which the replace chain below strips.
                        Document docment = Jsoup.parse(desc);
                        Elements elemCategoryName = docment.select("p");
                        String strCategoryNames = "";
                        if (elemCategoryName != null && elemCategoryName.size() > 0) {
                            for (int i = 0; i < elemCategoryName.size(); i++) {
                                if (elemCategoryName.get(i) != null && !elemCategoryName.get(i).html().equals("&nbsp;")) {
                                    strCategoryNames = strCategoryNames + String.valueOf(elemCategoryName.get(i));
                                }
                            }
                        }
                        if (strCategoryNames != null) {
                            String data = strCategoryNames.trim();
                            // Lower-casing first means each removal needs only its lower-case
                            // form; for example "<P>" becomes "<p>" and is then removed.
                            data = data.toLowerCase();

                            data = data.replaceAll("<p>", "").replaceAll("</strong>", "")
                                    .replaceAll("<br/>", "").replaceAll("<br>", "")
                                    .replaceAll("</p>", "")
                                    .replaceAll("<html>", "")
                                    .replaceAll("</html>", "")
                                    .replaceAll("<body>", "")
                                    .replaceAll("<!doctype html>", "")
                                    .replaceAll("<!doctypehtml>", "")
                                    .replaceAll("</body>", "")
                                    .replaceAll("<head>", "")
                                    .replaceAll("</head>", "")
                                    .replaceAll("<pre>", "")
                                    .replaceAll("</pre>", "")
                                    .replaceAll("<style>", "")
                                    .replaceAll("</style>", "")
                                    .replaceAll("<strong>", "");

                            isClickedTextToSpeech = true;
                            //mic with green color
                            iv_header_textto_speech.setImageResource(R.drawable.ic_text_to_speech_clicked);

                            // 0.8 is slower than the normal rate of 1.0.
                            textToSpeech.setSpeechRate(0.8f);

                            // The utterance ID lets the progress listener report this text, so
                            // onDone can reset the button. QUEUE_FLUSH drops anything still being
                            // spoken.
                            HashMap<String, String> speechParams = new HashMap<>();
                            speechParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "article");
                            int speechStatus = textToSpeech.speak(data, TextToSpeech.QUEUE_FLUSH, speechParams);
                            // ERROR means the text was not queued, so the toggle and icon are
                            // reset at once instead of waiting for onDone.
                            if (speechStatus == TextToSpeech.ERROR) {
                                isClickedTextToSpeech = false;
                                Log.e("TTS", "Error in converting Text to Speech!");

                                //set the microphone stop
                                iv_header_textto_speech.setImageResource(R.drawable.ic_text_to_speech);
                            }
                        }

                    }
                } else {
                    // The toggle and icon are reset directly here, then speech is stopped.
                    if (textToSpeech != null) {
                        isClickedTextToSpeech = false;
                        //set the microphone stop
                        iv_header_textto_speech.setImageResource(R.drawable.ic_text_to_speech);
                        textToSpeech.stop();
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Created for each view in onCreateView and shut down in onDestroy.
     */
    private TextToSpeech textToSpeech;
    private ImageView mDetailImage;

    //Desc: fetches the article content from the URL.
    private void getDataFromServer() {

        // Example: baseUrl ".../detail?id=" with ID 42 and stored language 1 gives
        // ".../detail?id=42&lang=1". bean must be set.
        final String baseUrlNEW = baseUrl + bean.ID + "&lang=" + Helper.getIntValueFromPrefs(mContext, Constants.PREFERRED_LANGUAGE);
        Helper.log(".....Url=" + baseUrlNEW);//get the URL.

        GsonRequest<MainResponse> myReq = new GsonRequest<MainResponse>(baseUrlNEW,
                MainResponse.class,
                null,
                createMyReqSuccessListener(),
                createMyReqErrorListener());

        // 4000 ms timeout, zero retries and backoff multiplier 1.0 mean a single attempt, so a
        // slow server goes straight to the error listener.
        myReq.setRetryPolicy(new DefaultRetryPolicy(4000, 0, 1.0f));
        //send the request to the server
        VolleySingleton.getInstance(mContext).addToRequestQueue(myReq);
    }

    //desc: called by volley when the request succeeds
    private Response.Listener<MainResponse> createMyReqSuccessListener() {
        // Uses only the first doc of the response. It stores the body, saves it, redraws the body
        // at the stored size, refreshes the video icon and bookmark icon, and re-arms the one-time
        // widget load.
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse response) {
                System.out.println(".... inside success" + response);
                // A null response, missing responseData or docs, or an empty doc list all end in
                // the same way: the spinner is hidden and the no-data label is shown.
                if (response != null) {
                    if (response.responseData != null && response.responseData.docs != null) {
                        if (response.responseData.docs.size() > 0) {
                            //Desc: the html body of the article
                            desc = response.responseData.docs.get(0).BODY;
                            // Written onto the shared bean so that later redraws, sharing and the
                            // saved row use the fetched body.
                            bean.BODY = response.responseData.docs.get(0).BODY;
                            // An empty or missing ID in the response keeps any ID the list entry
                            // already had.
                            if (response.responseData.docs.get(0).YOUTUBE_VIDEO_ID != null && !response.responseData.docs.get(0).YOUTUBE_VIDEO_ID.equals("")) {
                                //Desc: keep the youtube id so that the video can be played
                                bean.YOUTUBE_VIDEO_ID = response.responseData.docs.get(0).YOUTUBE_VIDEO_ID;
                            }
                            //Store the fetched body in the local database.
                            DBAdapter mDBAadapter = null;
                            // Only a locked database is caught; the body is still drawn from
                            // memory when the update cannot run.
                            try {
                                mDBAadapter = new DBAdapter(mContext);//DB Adapter.
                                mDBAadapter.open();//Open the Database
                                mDBAadapter.upDateBody(bean);//Update database.
                            } catch (SQLiteDatabaseLockedException e) {
                                e.printStackTrace();
                            } finally {
                                if (mDBAadapter != null) {
                                    mDBAadapter.close();//Close Database
                                }
                            }
                            //replace the old value with the new one saved
                            DetailPageList.getInstance().getDocs().set(clickPos, bean);
                            // Only the body web view is drawn here. The header was already sized
                            // by the boolean variant that setDataIntoWebView called before the
                            // fetch.
                            int fontsize = Helper.getIntValueFromPrefswebView(mContext, Constants.FONT_SIZE);
                            if (!Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                //Bottom Ad
                                showBottomAds();
                            }
                            Helper.log("....... fontsize = " + fontsize);
                            // Only 0, 1 and 2 are handled here; setTextFontSize is the variant
                            // that falls back to small for any other value.
                            if (fontsize == 0) {
                                Selectsmall();
                            } else if (fontsize == 1) {
                                SelectMedium();
                            } else if (fontsize == 2) {
                                SelectLarge();
                            }
                            if (bean.YOUTUBE_VIDEO_ID != null) {
                                if (!bean.YOUTUBE_VIDEO_ID.equals("")) {
                                    videoIcon.setVisibility(View.VISIBLE);
                                } else {
                                    videoIcon.setVisibility(View.GONE);
                                }
                            } else {
                                videoIcon.setVisibility(View.GONE);
                            }

                            // Refreshes the bookmark icon and re-arms the widget load for the
                            // newly drawn body.
                            checkArticleBookmarkStatus();
                            adloaded = false;
                            // Returning false lets the scroll view still handle the touch. Only
                            // the first ACTION_UP loads the bundled page, and the ad-free check is
                            // made at that moment.
                            mNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        // Load the MGID widget on the first touch
                                        if (!adloaded) {
                                            adloaded = true;
                                            if (!Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                                mgidWebView.loadUrl("file:///android_asset/mgid_script.html");
                                            }
                                        }
                                    }
                                    return false;
                                }
                            });

                            mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
                            mNewsTime.setVisibility(View.VISIBLE);
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            mNoInterNet.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        mNoInterNet.setVisibility(View.VISIBLE);
                    }
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    mNoInterNet.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    //Desc: If the request fails, hide the progress bar and show the no-data label.
    private Response.ErrorListener createMyReqErrorListener() {
        // Any Volley failure, including the single-attempt timeout, ends here with the spinner
        // hidden and the no-data label shown.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println(".... inside error" + error);
                mProgressBar.setVisibility(View.GONE);
                mNoInterNet.setVisibility(View.VISIBLE);

            }
        };

    }

    //Desc: toggle the bookmark for the current article
    public void isbookMark() {
        String screenName = "Article Detail";
        switch (Constants.SELECTED_SUB_CATEGORY) {
            case "BookMark":
                screenName = "Bookmark Page";
                break;
            case "Notification":
                screenName = "Notification Page";
                break;
        }
        // bookMarkDoc returns 0 only when a bookmark was added and 1 when one was removed. The
        // limit and database-lock cases (2) leave the icon as it was.
        int result = bookMarkDoc(bean);
        if (result == 0) {
            Helper.sendEventNameToGA((Activity) mContext, "Bookmark", screenName, "Bookmarked", type);
            mHeaderbookmark.setImageResource(R.mipmap.bookmark_fill_icon);
        } else if (result == 1) {
            Helper.sendEventNameToGA((Activity) mContext, "Bookmark", screenName, "Unbookmarked", type);
            mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon_news_detail);
        }
    }

    //Desc: Saves or removes the bookmark. Returns 0 when saved, 1 when removed, 2 on limit or database error.
    public static int bookMarkDoc(Doc item) {

        // Static, so it works without an instance, and it relies on the static mContext from the
        // most recent onAttach.
        DBAdapter mDBAadapter = new DBAdapter(mContext);//DBadapter

        // Saving is allowed while fewer than 501 rows exist. At 501 or more, only titles already
        // saved pass, so they can still be removed. Example: 501 rows and a new title give the
        // limit toast and result 2. Titles are matched with apostrophes turned into spaces.
        try {
            // ---opens the database---
            mDBAadapter.open();

            //bookmarks are limited in number
            if (mDBAadapter.getCount() < 501 || mDBAadapter.isAvailable(item.TITLE.replace("'", " ")) > 0) {
                //insert fails when the article is already bookmarked.
                if (mDBAadapter.insertRow(item)) {
                    MyToast.getToast(mContext, mContext.getResources().getString(R.string.bookmark_saved_successfully));
                    return 0;
                } else {

                    // A false insert leads to a delete by the same cleaned title used in the
                    // lookup, so a second tap on a saved article removes it.
                    mDBAadapter.deleteRow(item.TITLE.replace("'", " "));
                    MyToast.getToast(mContext, mContext.getResources().getString(R.string.bookmark_removed_successfully));
                    return 1;
                }
            } else {
                MyToast.getToast(mContext, mContext.getResources().getString(R.string.bookmark_max_limit));
            }
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } finally {
            // ---closes the database---
            mDBAadapter.close();
        }
        // Reached after the limit toast or a locked database; the finally block has already closed
        // the adapter.
        return 2;
    }

    /**
     * Selected tab index read from the host in onCreateView; the immediate load happens only when
     * it equals clickPos.
     */
    private int mTabIndexonTabChanger;

    /**
     * Runs after onCreateView, so the views exist. It refreshes the bookmark icon, draws the
     * article if this is the selected tab, and installs the one-time widget trigger.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (bean != null) {
            checkArticleBookmarkStatus();
            adloaded = false;
            if (mTabIndexonTabChanger == clickPos && !loading) {
                // Set before the draw so setUserVisibleHint cannot draw the same article again.
                loading = true;
                setDataIntoWebView();
            }
            mNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Load the MGID widget on the first touch
                        if (!adloaded) {
                            adloaded = true;
                            if (!Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                mgidWebView.loadUrl("file:///android_asset/mgid_script.html");
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//the view is visble to user
            if (mContext != null && bean != null) {
                DBAdapter mDBAadapter = null;
                try {
                    mDBAadapter = new DBAdapter(mContext);
                    // ---opens the database--
                    mDBAadapter.open();
                    //Desc: mark the article as read.
                    mDBAadapter.markRead(bean);
                } catch (SQLiteDatabaseLockedException e) {
                    e.printStackTrace();
                } finally {
                    if (mDBAadapter != null) {
                        // ---closes the database---
                        mDBAadapter.close();
                    }
                }

                // Here the flag is set after the draw, while onActivityCreated sets it before.
                // Either way, a second draw is blocked.
                if (!loading) {
                    setDataIntoWebView();
                    loading = true;
                }
            }
        }
    }

    //Desc: set the html content into the webview.
    public void setDataIntoWebView() {
        // Three paths: a body already on the bean is drawn at once, an empty body with a network
        // is fetched, and no network shows the header and summary with the no-internet label. The
        // top and end ads are requested first. bean must be set.
        if (!Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            showTopAds();
        }
        // A body equal to Constants.EMPTY, ignoring case, is treated as not yet fetched.
        if (!bean.BODY.equalsIgnoreCase(Constants.EMPTY)) {//bean.BODY- html body data

            //Desc: It's shows the html body
            desc = bean.BODY;
            //Check whether is it night mood.
            if (Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE)) {
                FONT_COLOR = "#FFFFFF";//set the color to white
                BG_COLOR = "#000000";
            } else {
                FONT_COLOR = "#000000";//set the color to black
                BG_COLOR = "#FFFFFF";
            }
            //unless the app is ad free
            if (!Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                //Masthead Ad and Bottom Ad
                showMastHeaderAds();
                showBottomAds();
            }

            //Get the Selected font size
            int fontsize_left = Helper.getIntValueFromPrefswebView(mContext, Constants.FONT_SIZE);
            if (fontsize_left == 0) {
                Selectsmall(false);
                Selectsmall();
            } else if (fontsize_left == 1) {
                SelectMedium(false);
                SelectMedium();
            } else if (fontsize_left == 2) {
                SelectLarge(false);
                SelectLarge();
            }
            mHeaderNightMode.setVisibility(View.VISIBLE);
            mHeaderShare.setVisibility(View.VISIBLE);
            //Bookmark icon is hidden on the bookmark page.
            if (!Constants.SELECTED_SUB_CATEGORY.equalsIgnoreCase("BookMark")) {
                mHeaderbookmark.setVisibility(View.VISIBLE);
            }
            header_fontsize.setVisibility(View.VISIBLE);
        } else if (Helper.isConnected(mContext)) {
            //unless the app is ad free
            if (!Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                showMastHeaderAds();
                showBottomAds();
            }

            //set the font size of the header views.
            int fontsize_left = Helper.getIntValueFromPrefswebView(mContext, Constants.FONT_SIZE);
            if (fontsize_left == 0) {
                Selectsmall(false);
            } else if (fontsize_left == 1) {
                SelectMedium(false);
            } else if (fontsize_left == 2) {
                SelectLarge(false);
            }
            //Fetch the article body from the server.
            getDataFromServer();
        } else {
            // Offline with no body: the title, colours and summary still come from the list entry,
            // and all four header actions end up hidden.
            mProgressBar.setVisibility(View.GONE);
            mNewsTime.setVisibility(View.GONE);
            mNewsTitle.setText(bean.TITLE);
            setTextColor();
            set_quick_digest();
            mNoInterNet.setText(getString(R.string.no_internet));
            mNoInterNet.setVisibility(View.VISIBLE);
            //Bookmark icon is hidden on the bookmark page.
            if (!Constants.SELECTED_SUB_CATEGORY.equalsIgnoreCase("BookMark")) {
                mHeaderbookmark.setVisibility(View.VISIBLE);
            }
            header_fontsize.setVisibility(View.GONE);
            mHeaderShare.setVisibility(View.GONE);
            mHeaderbookmark.setVisibility(View.GONE);
            mHeaderNightMode.setVisibility(View.GONE);
        }

        // The bottom banner is shown only when online and when its unit is set and not "NA";
        // onResume repeats this after a pause.
        if (!Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            if (Helper.isConnected(mContext)) {
                if (!TextUtils.isEmpty(Amd.getInstance().getBottomBanner()) && !Amd.getInstance().getBottomBanner().equalsIgnoreCase("NA")) {
                    Helper.showAds(mContext, adsContainer, Amd.getInstance().getBottomBanner());
                }
            }
        }
    }

    /**
     * Applies the night colours as soon as the views exist, before any content is drawn.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTextColor();
    }

    /**
     * Applies the dark scheme only when night mode is stored. With night mode off, nothing is
     * changed and the layout's own colours stay.
     */
    public void setTextColor() {
        if (Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE)) {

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
        }
    }

    /**
     * Ad slots: showTopAds fills the top and bottom ones, and showMastHeaderAds fills the
     * masthead.
     */
    LinearLayout mTopAdContainer, mBottomAdsContainer, mastHeaderAdContainer;

    /**
     * Hides the bookmark icon on the bookmark page every time. After a pause, it reloads the
     * banner and top ads once, and only when ads are not turned off.
     */
    @Override
    public void onResume() {
        super.onResume();
        //To remove Bookmark layout
        if (Constants.SELECTED_SUB_CATEGORY.equalsIgnoreCase("BookMark")) {
            mHeaderbookmark.setVisibility(View.GONE);
        }

        if (shouldExecuteOnResume) {
            if (!Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                if (Helper.isConnected(mContext)) {
                    if (!TextUtils.isEmpty(Amd.getInstance().getBottomBanner()) && !Amd.getInstance().getBottomBanner().equalsIgnoreCase("NA")) {
                        Helper.showAds(mContext, adsContainer, Amd.getInstance().getBottomBanner());
                    }
                }
                showTopAds();
                shouldExecuteOnResume = false;
            }
        }
    }

    /**
     * Body renderers pass a size to Helper.showTextWithAd along with the web view and keep the
     * view it returns: small 12, medium 18, large 24. The colour fields are refreshed from night
     * mode first.
     */
    private void Selectsmall() {
        if (getActivity() != null) {
            if (Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE)) {
                FONT_COLOR = "#FFFFFF";//set the color to white
                BG_COLOR = "#000000";
            } else {
                FONT_COLOR = "#000000";//set the color to black
                BG_COLOR = "#FFFFFF";
            }

            if (desc != null) {
                mWebViewNewsDetail = Helper.showTextWithAd(getActivity(), 12, desc, mWebViewNewsDetail);
            }
        }
    }

    //Applies the small text sizes to the header and quick digest views.
    private void Selectsmall(boolean isapp) {
        // Header renderers load the header image when PATH is non-empty, set the bold title and
        // date, size the five labels, the five texts and the summary, then rebuild the quick
        // digest. Small uses title 16sp, text 11sp and digest title 14sp.
        if (getActivity() != null) {
            //load the Header Image from the URL.
            if (bean.PATH != null && !bean.PATH.equals("")) {
                Picasso.get().load(bean.PATH).placeholder(R.drawable.jagranjosh_logo).into(mDetailImage);
            }
            //Loading the news title.
            mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);
            mNewsTitle.setText(bean.TITLE);

            // A failed date conversion leaves the earlier date text in place.
            try {
                mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
                mNewsTime.setVisibility(View.VISIBLE);
            } catch (Exception e) {

            }


            what_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
            who_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
            where_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
            when_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
            why_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
            whattxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
            whentxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
            wheretxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
            whotxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
            whytxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
            summaryTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
            quick_digest_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            set_quick_digest();
        }
    }

    private void SelectMedium() {
        if (getActivity() != null) {
            if (Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE)) {
                FONT_COLOR = "#FFFFFF";//set the color to white
                BG_COLOR = "#000000";
            } else {
                FONT_COLOR = "#000000";//set the color to black
                BG_COLOR = "#FFFFFF";
            }
            Helper.log("......desc = " + desc);
            // Medium also needs the web view to exist, and reloads it after the helper call.
            if (desc != null && mWebViewNewsDetail != null) {
                mWebViewNewsDetail = Helper.showTextWithAd(getActivity(), 18, desc, mWebViewNewsDetail);
                mWebViewNewsDetail.reload();
            }
        }
    }

    /**
     * Medium header: title 20sp, text 14sp, digest title 17sp.
     */
    private void SelectMedium(boolean isapp) {
        if (getActivity() != null) {
            Helper.log("image = " + bean.PATH);
            if (bean.PATH != null && !bean.PATH.equals("")) {
                Picasso.get().load(bean.PATH).placeholder(R.drawable.jagranjosh_logo).into(mDetailImage);
            }
            mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
            mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);
            mNewsTitle.setText(bean.TITLE);
            mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
            mNewsTime.setVisibility(View.VISIBLE);
            what_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            who_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            where_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            when_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            why_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            whattxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            whentxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            wheretxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            whotxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            whytxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            summaryTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            quick_digest_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
            set_quick_digest();
        }
    }

    /**
     * Large header: title 24sp, text 17sp, digest title 20sp.
     */
    private void SelectLarge(boolean isapp) {
        if (bean.PATH != null && !bean.PATH.equals("")) {
            Picasso.get().load(bean.PATH).placeholder(R.drawable.jagranjosh_logo).into(mDetailImage);
        }


        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
        mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);//set the bold type
        mNewsTitle.setText(bean.TITLE);//set the text
        mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));//set the news time
        mNewsTime.setVisibility(View.VISIBLE);//show the news time
        what_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        who_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        where_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        when_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        why_label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        whattxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        whentxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        wheretxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        whotxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        whytxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        summaryTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
        quick_digest_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
        set_quick_digest();

    }


    /**
     * Large body: size 24. Night mode is read before the activity check.
     */
    private void SelectLarge() {
        if (Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE)) {
            FONT_COLOR = "#FFFFFF";//set the color to white
            BG_COLOR = "#000000";
        } else {
            FONT_COLOR = "#000000";//set the color to black
            BG_COLOR = "#FFFFFF";
        }
        if (getActivity() != null) {
            mWebViewNewsDetail = Helper.showTextWithAd(getActivity(), 24, desc, mWebViewNewsDetail);
        }
    }

    /**
     * Same dispatch as the success listener, except that any stored value outside 0 to 2 falls
     * back to small.
     */
    private void setTextFontSize() {
        if (Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE)) {
            FONT_COLOR = "#FFFFFF"; //set the color to white
            BG_COLOR = "#000000";
        } else {
            FONT_COLOR = "#000000";//set the color to black
            BG_COLOR = "#FFFFFF";
        }
        int mFontSize = Helper.getIntValueFromPrefswebView(mContext, Constants.FONT_SIZE);
        switch (mFontSize) {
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

    /**
     * Looks up the article by its title with apostrophes turned into spaces, the same key
     * bookMarkDoc uses, and shows a filled or an outline icon. A locked database shows a third
     * icon instead.
     */
    private void checkArticleBookmarkStatus() {
        DBAdapter dbAdapter = new DBAdapter(mContext);//DBAdapter
        try {
            dbAdapter.open();
            //Toggle the Bookmark icon
            if (dbAdapter.isAvailable(bean.TITLE.replace("'", " ")) > 0) {
                mHeaderbookmark.setImageResource(R.mipmap.bookmark_fill_icon);
            } else {
                mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon_news_detail);
            }
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
            mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon);
        } finally {
            if (dbAdapter != null) {
                //Close the Database
                dbAdapter.close();
            }
        }
    }

    /**
     * Blanks, detaches and destroys the article web view before the container is cleared, then
     * sets the field to null. onAddField and the native ad callback then find no web view and do
     * nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebViewNewsDetail != null) {
            mWebViewNewsDetail.loadUrl("about:blank");
            webViewContainer.removeView(mWebViewNewsDetail);
            mWebViewNewsDetail.destroy();
            mWebViewNewsDetail = null;
        }

        webViewContainer.removeAllViews();
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Removes the pending ad runnable, then stops and shuts down speech so no engine outlives the
     * fragment.
     */
    @Override
    public void onDestroy() {
        ad_interval = 0;
        if (mAdHandler != null) mAdHandler.removeCallbacks(mAdRun);
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Reads each vendor setting as "vendor#id#unit": the part before "#id#" picks the renderer and
     * the part after is the unit ID, both trimmed. Example: "fb_native #id# 123" gives vendor
     * fb_native and ID "123". A setting with fewer than two parts is ignored. The top setting
     * fills the top slot, and the article-end setting fills the bottom slot unless it is "N/A".
     */
    private void showTopAds() {
        final String ad_type_article_mid = Amd.getInstance().getArticleMiddleFB();
        if (!TextUtils.isEmpty(Amd.getInstance().getArticle_detail_top_Ad_Vendor())) {
            String[] split_top_Ad_Vendor = Amd.getInstance().getArticle_detail_top_Ad_Vendor().split("#id#");

            if (split_top_Ad_Vendor.length >= 2) {
                final String ad_vendor = split_top_Ad_Vendor[0];
                final String ad_id_top = split_top_Ad_Vendor[1];
                // One named vendor has an empty branch and leaves the slot as it is. google_native
                // uses a native ad, while "medium_rectangle" and any unknown vendor use the
                // 300x250 helper with a background layout.
                if (ad_vendor.trim().equalsIgnoreCase("fb_native")) {
                    showFaceBookNative(mContext, mTopAdContainer, ad_id_top.trim());
                } else if (ad_vendor.trim().equalsIgnoreCase("taboola")) {

                } else if (ad_vendor.trim().equalsIgnoreCase("google_native")) {
                    Helper.showAdsNative(mContext, mTopAdContainer, ad_id_top.trim());
                } else if (ad_vendor.trim().equalsIgnoreCase("medium_rectangle")) {
                    Helper.showAds300x250(mContext, mTopAdContainer, ad_id_top.trim(), adBGLayout);
                } else {
                    Helper.showAds300x250(mContext, mTopAdContainer, ad_id_top.trim(), adBGLayout);
                }
            }
        }
        String detailEnd = Amd.getInstance().getArticleDetailEnd();
        if (!TextUtils.isEmpty(detailEnd) && !detailEnd.equalsIgnoreCase("N/A")) {
            String[] split_bottom_Ad_Vendor = detailEnd.split("#id#");
            if (split_bottom_Ad_Vendor.length >= 2) {
                final String ad_vendor = split_bottom_Ad_Vendor[0];
                final String ad_id_bottom = split_bottom_Ad_Vendor[1];
                if (ad_vendor.trim().equalsIgnoreCase("fb_native")) {
                    showFaceBookNative(mContext, mBottomAdsContainer, ad_id_bottom.trim());
                } else if (ad_vendor.trim().equalsIgnoreCase("taboola")) {

                } else if (ad_vendor.trim().equalsIgnoreCase("google_native")) {
                    Helper.showAdsNative(mContext, mBottomAdsContainer, ad_id_bottom.trim());
                } else if (ad_vendor.trim().equalsIgnoreCase("medium_rectangle")) {
                    Helper.showAds300x250(mContext, mBottomAdsContainer, ad_id_bottom.trim(), adBottomBGLayout);
                } else {
                    Helper.showAds300x250(mContext, mBottomAdsContainer, ad_id_bottom.trim(), adBottomBGLayout);
                }
            }
        }
    }

    CardView mTopSingleCardView;

    private void showBottomAds() {
        // Only reads and prints the bottom banner setting. The banner itself goes into
        // adsContainer at the end of setDataIntoWebView and in onResume.
        String data = Amd.getInstance().getBottomBanner();
        System.out.println("....... native add test bottom= " + data);
    }

    /**
     * Uses the same "vendor#id#unit" format but ignores the vendor part and asks for a 300x250 ad
     * in the masthead slot, without a background layout.
     */
    private void showMastHeaderAds() {
        String data = Amd.getInstance().getArticle_detail_masthead_Ad_Vendor();
        System.out.println("....... native add test = " + data);
        if (!TextUtils.isEmpty(Amd.getInstance().getArticle_detail_masthead_Ad_Vendor())) {
            String[] split_top_Ad_Vendor = Amd.getInstance().getArticle_detail_masthead_Ad_Vendor().split("#id#");
            if (split_top_Ad_Vendor.length >= 2) {
                final String ad_vendor = split_top_Ad_Vendor[0];
                final String ad_id_top = split_top_Ad_Vendor[1];
                Helper.showAds300x250(mContext, mastHeaderAdContainer, ad_id_top.trim(), null);
            }
        }
    }

    TextView what_label, who_label, where_label, why_label, when_label;

    TextView whattxt, wheretxt, whentxt, whytxt, whotxt;

    RelativeLayout linearLayout, smartBanner;

    LinearLayout container_why, container_where;
    LinearLayout quickDigestBox;

    /**
     * Loads a rectangle banner 250 high. On error the container is hidden; on load the container's
     * old children are replaced by this view. A fixed test device is registered before each load.
     */
    private void showFaceBookNative(Context context, final LinearLayout nativeAdContainer, String ad_id) {


        AdSettings.addTestDevice("ELDORk4DeYMy3JxVvmFzDkaeAnU=");
        fbadView = new AdView(context, ad_id, AdSize.RECTANGLE_HEIGHT_250);

        fbadView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                nativeAdContainer.setVisibility(View.GONE);
                // Ad failed to load.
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
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }
        });

        // Request an ad
        fbadView.loadAd();

    }

    /**
     * In-body native ad from onAddField, kept in a field because its load callback renders and
     * registers it later.
     */
    NativeAd nativeAd;

    /**
     * Hides the five W sections and shows the summary layout each time. The digest box and its
     * title stay visible only when SUMMARY is non-empty; for example, "" hides both. bean.SUMMARY
     * must not be null.
     */
    void set_quick_digest() {
        summaryLayout.setVisibility(View.VISIBLE);
        whatSecLayout.setVisibility(View.GONE);
        whySecLayout.setVisibility(View.GONE);
        whoSecLayout.setVisibility(View.GONE);
        whenSecLayout.setVisibility(View.GONE);
        whereSecLayout.setVisibility(View.GONE);
        Helper.log(" Summary = " + bean.SUMMARY);

        if (!bean.SUMMARY.equals("")) {
            summaryTxt.setText(Html.fromHtml(bean.SUMMARY));
            quick_digest_title.setVisibility(View.VISIBLE);
            quickDigestBox.setVisibility(View.VISIBLE);
            quickDigestBox.requestLayout();
        } else {
            summaryTxt.setText(Html.fromHtml(bean.SUMMARY));
            quick_digest_title.setVisibility(View.GONE);
            quickDigestBox.setVisibility(View.GONE);
            quickDigestBox.requestLayout();
        }
    }

    RelativeLayout adsContainer;

    //ads in webview
    // Desc: Places an ad inside the webview at the offset reported by the page script.
    public void onAddField(final String top) {
        // Runs on the UI thread with an offset from the page script, such as "512.75". Only the
        // integer part is kept (512), then it is scaled by density: 512 at 2.0 becomes 1024
        // pixels. A non-numeric string throws NumberFormatException.
        if (mContext != null && mWebViewNewsDetail != null) {
            if (!TextUtils.isEmpty(Amd.getInstance().getArticle_detail_top_Ad_Vendor())) {
                String[] split_top_Ad_Vendor = Amd.getInstance().getArticle_detail_top_Ad_Vendor().split("#id#");

                if (split_top_Ad_Vendor.length >= 2) {
                    final String vendor = split_top_Ad_Vendor[0];
                    final String ad_id_top = split_top_Ad_Vendor[1];
                    int topval = 0;
                    if (top.contains(".")) {
                        topval = Integer.parseInt(top.substring(0, top.indexOf(".")));
                    } else {
                        topval = Integer.parseInt(top);
                    }

                    final LinearLayout adsLayout = new LinearLayout(mContext);
                    //Get Density of View
                    final float density = adsLayout.getContext().getResources().getDisplayMetrics().density;

                    // Horizontal centring example: a 1080-pixel-wide screen at density 3.0 gives a
                    // 900-pixel ad and spacing (1080 - 900) / 2 = 90.
                    int deviceWidth = adsLayout.getContext().getResources().getDisplayMetrics().widthPixels;
                    int width = (int) (300 * density);
                    //Taking Device Width as WebView Width
                    int spacing = (deviceWidth - width) / 2;

                    // Each branch adds a new layout 260 dp high to the web view at that offset, so
                    // every call from the page adds another slot. medium_rectangle uses the
                    // screen-based spacing, fb_native spans the full width, and others are centred
                    // on the web view's current width.
                    if (vendor.trim().equalsIgnoreCase("medium_rectangle")) {
                        AbsoluteLayout.LayoutParams webViewParam = new AbsoluteLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                (int) (260 * density), spacing, (int) (topval * density));
                        mWebViewNewsDetail.addView(adsLayout, webViewParam);
                        adsLayout.removeAllViews();
                        adsLayout.addView(LoadAds(mContext, ad_id_top.trim(), mWebViewNewsDetail));
                    } else if (vendor.trim().equalsIgnoreCase("fb_native")) {
                        AbsoluteLayout.LayoutParams webViewParam = new AbsoluteLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) (260 * density), 0, (int) (topval * density));
                        mWebViewNewsDetail.addView(adsLayout, webViewParam);
                        //show Fb Ad
                        nativeAd = new NativeAd(mContext, ad_id_top.trim());
                        // Once loaded, the ad is rendered at 300 high in a card inside the slot
                        // and the page script is told through adSpaceForFB(). The view is
                        // registered afterwards so that it takes clicks.
                        nativeAd.setAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                // Native ad finished downloading all assets
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Setup the Native ad view
                                View adView = NativeAdView.render(mContext, nativeAd, NativeAdView.Type.HEIGHT_300);

                                CardView cardView = new CardView(mContext);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                                cardView.setLayoutParams(layoutParams);
                                cardView.addView(adView);
                                adsLayout.addView(cardView);
                                //Notify the page script that the ad space is filled
                                if (mWebViewNewsDetail != null) {
                                    mWebViewNewsDetail.loadUrl("javascript:adSpaceForFB()");
                                }
                                // Setup the Ad view for user interaction
                                nativeAd.registerViewForInteraction(adView, null);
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
                        AbsoluteLayout.LayoutParams webViewParam = new AbsoluteLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) (260 * density), (mWebViewNewsDetail.getWidth() - width) / 2, (int) (topval * density));
                        mWebViewNewsDetail.addView(adsLayout, webViewParam);
                        //bannerAdsType - Medium Rectangle Custom Size
                        LinearLayout.LayoutParams customsizeParam = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        customsizeParam.gravity = Gravity.CENTER_HORIZONTAL;
                        // This branch does not use the configured unit ID; it always loads this
                        // fixed middle unit.
                        String adArticlePageMiddleId = "/1025214/CA_App_Android_Detail_300x250_Middle";
                        adsLayout.removeAllViews();
                        adsLayout.addView(LoadAds(mContext, adArticlePageMiddleId, mWebViewNewsDetail), customsizeParam);
                    }
                }
            }
        }
    }

    /**
     * Builds a medium-rectangle ad for the given unit and starts loading at once; the listener is
     * attached after loadAd. On load, it runs adSpaceForMediumRectangle() in the given web view. A
     * failure only reaches the base listener.
     */
    public PublisherAdView LoadAds(Context context, String zoneId, final WebView webView) {
        final PublisherAdView adView = new PublisherAdView(context);
        adView.setAdUnitId(zoneId);
        adView.setAdSizes(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
        final PublisherAdRequest adRequest = new PublisherAdRequest.Builder().addTestDevice("68D5DF69B8FAD4E73FF9C2522C0E55B4").build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                isAdLoaded = true;
                if (webView != null) {
                    webView.loadUrl("javascript:adSpaceForMediumRectangle()");
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
            }
        });

        return adView;
    }

    // Desc: creates the article webview and enables JavaScript on it
    public void addWebView() {
        // Needs getActivity() and webViewContainer. JavaScript and DOM storage are on because the
        // article page calls back through the bridge registered as AndroidInterface. A new view is
        // made for each onCreateView and destroyed in onDestroyView.
        mWebViewNewsDetail = new NewsWebView(getActivity());
        webViewContainer.addView(mWebViewNewsDetail);
        mWebViewNewsDetail.setWebChromeClient(new WebChromeClient());
        mWebViewNewsDetail.getSettings().setDomStorageEnabled(true);
        mWebViewNewsDetail.setWebViewClient(new MyWebViewClient());
        mWebViewNewsDetail.getSettings().setJavaScriptEnabled(true);
        mWebViewNewsDetail.addJavascriptInterface(new WebAppInterface(mContext, mWebViewNewsDetail), "AndroidInterface");
    }

    // Desc: Hides the progress bar when the article is loaded and opens links in an external app.
    class MyWebViewClient extends WebViewClient {
        /**
         * Hides the spinner and scrolls the page to the top whenever a page finishes in the
         * article view, including each redraw by the body renderers.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
            mNestedScrollView.fullScroll(View.FOCUS_UP);
        }

        /**
         * Older overload: every URL, whatever its scheme, is handed to another app and never
         * loaded here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.i("loading", "" + url);
            webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }

        /**
         * Newer overload: only URLs starting with "http" go out to another app; other schemes
         * return false, so the web view loads them itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            String url = request.getUrl().toString();
            if (url != null && url.startsWith("http")) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            return false;
        }
    }

    // Desc: Bridge called from the page script with the offset where an ad should be placed.
    public class WebAppInterface {
        /**
         * Context and web view captured at creation; onAddField works through the fragment's own
         * web view field, not this one.
         */
        Context mContext;
        WebView webView;

        WebAppInterface(Context c, WebView webView) {
            mContext = c;
            this.webView = webView;
        }

        /**
         * Called by the page script off the UI thread, so the ad placement is moved onto the UI
         * thread. The value passed is the vertical offset, which is also shown as a toast. The
         * captured context must be an Activity.
         */
        @JavascriptInterface
        public void showToast(final String top) {
            Toast.makeText(mContext.getApplicationContext(), top, Toast.LENGTH_SHORT).show();
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onAddField(top);
                }
            });
        }
    }

    /**
     * Builds a new Picasso instance for each call only so load failures are logged, unlike the
     * shared Picasso.get() used for the header image.
     */
    public void loadImage(String photoURL, ImageView imageView) {
        Picasso.Builder builder = new Picasso.Builder(mContext);
        builder.listener(new Picasso.Listener() {

            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                Helper.log("......exception = " + e);
            }
        });
        builder.build().load(photoURL).into(imageView);

    }

    /**
     * Fills a card with a native ad layout. It unregisters earlier views, puts the choices view
     * first in its container, and sets the advertiser name, body, social context, call-to-action
     * and sponsored label; a missing call-to-action is hidden but keeps its space. It then
     * registers the layout with media and icon, making only the title and button clickable.
     */
    private void inflateAd(NativeAd nativeAd, CardView adView) {

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflate the Ad view.
        LinearLayout adLayoutView = (LinearLayout) inflater.inflate(R.layout.fb_ads_layout_list, adView, false);

        adView.addView(adLayoutView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = adLayoutView.findViewById(R.id.ad_choices_container);

        AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = adLayoutView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adLayoutView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adLayoutView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adLayoutView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adLayoutView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adLayoutView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adLayoutView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adLayoutView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    //When OnPause method is called, To start the execution of onResume manually.
    @Override
    public void onPause() {
        super.onPause();
        // Arms the one-time banner and top ad reload for the next onResume.
        shouldExecuteOnResume = true;
    }
}
