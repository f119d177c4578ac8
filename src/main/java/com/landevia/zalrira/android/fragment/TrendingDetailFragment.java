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
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.custom.view.NewsWebView;
import com.db.DBAdapter;
import com.dto.Amd;
import com.dto.SetResultListener;
import com.dto.TrendingDoc;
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
import com.landevia.zalrira.android.activity.TrendingDetailActivity;
import com.network.GsonRequest;
import com.network.VolleySingleton;
import com.utils.Constants;
import com.utils.DetailPageList;
import com.landevia.zalrira.android.activity.utility.Helper;

public class TrendingDetailFragment extends Fragment{
    private static final String NEWS_LIST  = "news_List";
    /**
     * Bundle key under which newInstance stores the page index; onCreate reads it back into
     * clickPos.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Article on this page. It starts as the DetailPageList entry at clickPos, and a successful
     * fetch replaces it with the server's first doc.
     */
    TrendingDoc bean ;
    TextView mNewsTitle, mNewsTime, mNoInterNet, mTabolaTitle, mCategoryName;
    /**
     * Text color picked from the night mode pref in every rendering path: white when night mode is
     * on, black otherwise.
     */
    public String FONT_COLOR = "#000000";
    /**
     * HTML body handed to Helper.showTextWithAd. It stays empty until setDataIntoWebView copies
     * bean.body or the success listener copies the fetched body.
     */
    String desc = "";

    /**
     * Only set to false in the shown code.
     */
    boolean arePageLoaded = false;
    ProgressBar mProgressBar;
    ImageView mNewsDetailsImage;
    ImageLoader imageLoader = null;

    ImageView mHeaderBack, mHeaderShare, mHeaderNightMode;
    private ImageView mHeaderbookmark;
    /**
     * Labels for the font size dialog. The index of the chosen item (0, 1 or 2) is the value saved
     * under Constants.FONT_SIZE.
     */
    private final CharSequence[] items = {" Small ", " Medium ", " Large "};
    AlertDialog fontdialog;
    CardView mTopSingleCardView;
    String articleId;
    Context mContext;
    NativeBannerAd nativeAd;
    NewsWebView mWebViewNewsDetail;
    WebView mgidWebView;
    RelativeLayout adsContainer, mTabolaLabelContainer, smartBanner;
    LinearLayout mastHeaderAdContainer, mTopAdContainer;
    /**
     * This page's index in the DetailPageList trending docs. It is compared with the host's
     * selected tab and used to write a fetched doc back into the list.
     */
    int clickPos;
    ImageView mTabolaImageView, header_fontsize;
    /**
     * Becomes true on the first finger lift in the scroll view, so mgid_script.html loads at most
     * once until onActivityCreated or a successful fetch resets the flag to false.
     */
    private boolean adloaded = false,all_visible = false;
    ScrollView mNestedScrollView;
    public String BG_COLOR = "#FFFFFF";
    private SetResultListener mListener;
    LinearLayout bottom_section, container_where, container_why, linearLayout, newsContainer;
    LinearLayout quickDigestBox;
    TextView quick_digest_title;
    /**
     * Tab the host reported as selected when this view was created. Only the page whose clickPos
     * equals it starts rendering from onActivityCreated.
     */
    private int mTabIndexonTabChanger;
    LinearLayout mBottomAdsContainer;

    String webCategory;
    String webSubCategory;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Image loader from VolleySingleton. The success listener uses it to fetch bean.big_image.
        imageLoader = VolleySingleton.getInstance(mContext)
                .getImageLoader();
        // Without arguments, bean stays null and clickPos stays 0. setUserVisibleHint checks for a
        // null bean before it does any work.
        if (getArguments() != null) {
            clickPos = getArguments().getInt(ARG_SECTION_NUMBER);
            // Example: newInstance(3) gives clickPos 3, so bean becomes the fourth trending doc.
            // An index at or past the list size makes get throw IndexOutOfBoundsException.
            bean = DetailPageList.getInstance().getTrendingDocs().get(clickPos);
        }
    }
    /**
     * No-argument constructor, needed by the framework when it re-creates the fragment. All page
     * data arrives through the arguments set in newInstance.
     */
    public TrendingDetailFragment() {
    }
    /**
     * Packs the page index into the arguments so it survives re-creation; onCreate uses it to
     * select the article.
     */
    public static TrendingDetailFragment newInstance(int sectionNumber) {
        TrendingDetailFragment fragment = new TrendingDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }
    boolean loading = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Colors are reset to the day scheme on every view rebuild. The Select methods then
        // reapply night mode from prefs when they render.
        FONT_COLOR = "#000000";
        BG_COLOR = "#FFFFFF";

        View view = inflater.inflate(R.layout.activity_trending_detail, container, false);
        mgidWebView = (WebView) view.findViewById(R.id.mgid_webview);
        // JavaScript is enabled here because the touch listener later loads mgid_script.html into
        // this view.
        mgidWebView.getSettings().setJavaScriptEnabled(true);
        mgidWebView.setBackgroundColor(Color.TRANSPARENT);

        // Casts the context to TrendingDetailActivity. A host of any other type throws
        // ClassCastException here.
        mTabIndexonTabChanger = ((TrendingDetailActivity)mContext).getSelectedTabPostion();
        mProgressBar = (ProgressBar) view.findViewById(R.id.pgbar_news_detail);
        mNewsTitle = (TextView) view.findViewById(R.id.tv_news_detail_Title);
        mNewsTime = (TextView) view.findViewById(R.id.clock_time_news_detail);
        mNewsDetailsImage = (ImageView) view.findViewById(R.id.im_news_detail_image);
        mNoInterNet = (TextView) view.findViewById(R.id.no_internet_label);
        mCategoryName = (TextView) view.findViewById(R.id.tv_category_name_news_detail);
        mNestedScrollView = (ScrollView)view.findViewById(R.id.nestedscroll);
        mHeaderbookmark = (ImageView) view.findViewById(R.id.headerbookmark);
        mHeaderBack = (ImageView) view.findViewById(R.id.headerback);
        mHeaderShare = (ImageView) view.findViewById(R.id.headershare);
        mHeaderNightMode = (ImageView) view.findViewById(R.id.headernightmode);
        mastHeaderAdContainer = (LinearLayout)view.findViewById(R.id.news_detail_mast_ad_container);
        mTopAdContainer = (LinearLayout)view.findViewById(R.id.news_detail_top_ad_container);
        bottom_section = (LinearLayout)view.findViewById(R.id.bottom_section);
        container_where = (LinearLayout)view.findViewById(R.id.container_where);
        container_why = (LinearLayout)view.findViewById(R.id.container_why);
        linearLayout = (LinearLayout)view.findViewById(R.id.linear_layout);
        newsContainer =(LinearLayout)view.findViewById(R.id.container_news_detail);
        smartBanner = (RelativeLayout)view.findViewById(R.id.smartBannerAdContainer);

        header_fontsize = (ImageView) view.findViewById(R.id.headerfontsize);
        mBottomAdsContainer = (LinearLayout)view.findViewById(R.id.detailPageAdContainer);
        mTopSingleCardView = view.findViewById(R.id.top_taboola_card_news_dettail);
        adsContainer = (RelativeLayout)view.findViewById(R.id.smartBannerAdContainer1);

        mWebViewNewsDetail = (NewsWebView) view.findViewById(R.id.wv_news_detail_contet);
        // MyWebViewClient hides the progress bar and scrolls back to the top once the body page
        // finishes loading.
        mWebViewNewsDetail.setWebViewClient(new MyWebViewClient());
        WebSettings settings = mWebViewNewsDetail.getSettings();
        settings.setJavaScriptEnabled(true);

        // Registers the bridge under the name "AndroidInterface". Page script can then call
        // showToast(top) with a pixel offset, which ends in onAddField.
        mWebViewNewsDetail.addJavascriptInterface(new WebAppInterface(mContext, mWebViewNewsDetail), "AndroidInterface");
        settings.setPluginState(WebSettings.PluginState.ON);
        // The web view sits inside mNestedScrollView, and its own scroll container role and
        // vertical bar are turned off.
        mWebViewNewsDetail.setScrollContainer(false);
        mWebViewNewsDetail.setVerticalScrollBarEnabled(false);

        // The category label comes from the static Constants.SELECTED_SUB_CATEGORY, not from bean.
        mCategoryName.setText(Constants.SELECTED_SUB_CATEGORY);

        header_fontsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved size index pre-selects the matching radio item in the dialog.
                int sel = Helper.getIntValueFromPrefswebView(mContext,
                        Constants.FONT_SIZE);
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        mContext);
                builder.setTitle("Select Font Size");
                builder.setSingleChoiceItems(items, sel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int item) {
                                // Each choice logs a sendEventNameToGA event, saves index 0, 1 or
                                // 2 under FONT_SIZE, and asks the host's setTextSize to re-render
                                // with this page's index.
                                switch (item) {
                                    case 0:
                                        Helper.sendEventNameToGA(
                                                (Activity) mContext, "Font Size",
                                                "Article Detail",
                                                "Small", "trending"
                                        );
                                        Helper.saveIntValueInPrefswebView(
                                                mContext,
                                                Constants.FONT_SIZE, 0);
                                        ((TrendingDetailActivity) getActivity()).setTextSize(clickPos);

                                        break;
                                    case 1:
                                        Helper.sendEventNameToGA(
                                                (Activity) mContext, "Font Size",
                                                "Article Detail",
                                                "Medium", "trending"
                                        );
                                        Helper.saveIntValueInPrefswebView(
                                                mContext,
                                                Constants.FONT_SIZE, 1);
                                        ((TrendingDetailActivity) getActivity()).setTextSize(clickPos);

                                        break;
                                    case 2:
                                        Helper.sendEventNameToGA(
                                                (Activity) mContext, "Font Size",
                                                "Article Detail", "Large", "trending"
                                        );
                                        Helper.saveIntValueInPrefswebView(
                                                mContext,
                                                Constants.FONT_SIZE, 2);
                                        ((TrendingDetailActivity) getActivity()).setTextSize(clickPos);

                                        break;
                                }
                                // The dialog closes after any selection, so one tap both picks and
                                // applies the size.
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
                // Requests garbage collection before the host activity finishes.
                System.gc();
                Runtime.getRuntime().gc();

                ((TrendingDetailActivity) mContext).finish();
                /**
                 *Apply the custom transition
                 * Between Activities
                 */
                ((TrendingDetailActivity) mContext).overridePendingTransition(
                        R.anim.enter_in_left, R.anim.leave_out_right);
            }
        });

        mHeaderNightMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Night mode toggles by reading the pref, saving its inverse, and letting the
                // host's setTextSize re-render with the new value.
                boolean valueNIGHTMODE = Helper
                        .getBooleanValueFromPrefs(mContext,
                                Constants.NIGHT_MODE);
                Helper.setBooleanValueinPrefs(mContext, Constants.NIGHT_MODE, !valueNIGHTMODE);
                ((TrendingDetailActivity)getActivity()).setTextSize(clickPos);
            }
        });

        mHeaderShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.sendEventNameToGA((Activity) mContext, "Share", "Article Detail", "Share", "trending");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Shared text is the title, the summary with HTML tags removed via Html.fromHtml,
                // a fixed promotional line, and the googleplay_url string resource.
                sendIntent
                        .putExtra(
                                Intent.EXTRA_TEXT,
                                bean.title
                                        + "\n" + Html.fromHtml(bean.summary)
                                        + "\n\nTo Read More Download #1 Current Affairs App \n\n"
                                        + Html.fromHtml(mContext.getResources().getString(R.string.googleplay_url)));
                startActivity(Intent.createChooser(sendIntent,
                        "Share this Article"));
            }
        });
        mHeaderbookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isbookMark toggles the stored bookmark and updates the header icon to match.
                isbookMark();
            }
        });

        return view;
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
            mNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
            // Runs getHieght(), a function the rendered page is expected to define, only after the
            // page has finished loading.
            mWebViewNewsDetail.loadUrl("javascript:getHieght()");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.startsWith("http://")) {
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
            if (url != null && url.startsWith("http://")) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if (mContext != null && bean != null) {

                DBAdapter db = null;
                try {
                    db = new DBAdapter(mContext);
                    db.open();
                    // A locked database is logged and ignored, so rendering still goes ahead. The
                    // finally block closes the adapter on every path.
                    db.markRead(bean);
                } catch (SQLiteDatabaseLockedException ex) {
                    ex.printStackTrace();
                } finally {
                    if (db != null) db.close();
                }
                if (!loading) {
                    setDataIntoWebView();

                    // Set after rendering so that a later onActivityCreated or a repeated
                    // visibility hint does not render again.
                    loading = true;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sets the bookmark icon from the database before any content is shown.
        checkArticleBookmarkStatus();

        adloaded = false;
        // Example: if the host's selected tab is 2, the page with clickPos 2 renders now; pages 1
        // and 3 wait for their visibility hint.
        if(mTabIndexonTabChanger == clickPos && !loading) {
            loading = true;
            setDataIntoWebView();
        }

        // The first ACTION_UP loads mgid_script.html unless AD_FREE equals
        // AD_FREE_STATUS_EXISTING. Returning false leaves the touch for the ScrollView, so
        // scrolling is unaffected.
        mNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP && !adloaded){
                    adloaded = true;

                    String strAdFree = Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE);
                    if(!strAdFree.equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING))
                        mgidWebView.loadUrl("file:///android_asset/mgid_script.html");
                }
                return false;
            }
        });
    }

    /**
     * Renders from the cached body when there is one, otherwise fetches or shows the offline
     * state; then it adds the bottom banner.
     */
    public void setDataIntoWebView(){
        // A body equal to Constants.EMPTY means the list entry carries only summary data, so the
        // full article has to be fetched.
        if(!bean.body.equalsIgnoreCase(Constants.EMPTY)){
            desc = bean.body;
            boolean valueNIGHTMODE = Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE);
            if(valueNIGHTMODE) {
                FONT_COLOR = "#FFFFFF";
                BG_COLOR = "#000000";
            }
            else {
                FONT_COLOR = "#000000";
                BG_COLOR = "#FFFFFF";
            }

            // Maps FONT_SIZE 0, 1 and 2 to the three renderers. Any other stored value renders
            // nothing on this path, although the header buttons below still become visible.
            int valueFontSize = Helper.getIntValueFromPrefs(mContext, Constants.FONT_SIZE);
            if(valueFontSize == 0)
                Selectsmall();
            else if(valueFontSize == 1)
                SelectMedium();
            else if(valueFontSize == 2)
                SelectLarge();
            mHeaderShare.setVisibility(View.VISIBLE);
            mHeaderbookmark.setVisibility(View.VISIBLE);
            header_fontsize.setVisibility(View.VISIBLE);

        } else {
            // Empty body with a connection triggers a fetch. Without a connection, the progress
            // bar, time and image are hidden, the no-internet label is shown, and share, bookmark
            // and font size are hidden because they need article data.
            if(Helper.isConnected(mContext)) {
                getDataFromServer(articleId);
            }
            else {
                mProgressBar.setVisibility(View.GONE);
                mNewsTime.setVisibility(View.GONE);
                mNewsDetailsImage.setVisibility(View.GONE);
                mNoInterNet.setVisibility(View.VISIBLE);
                mHeaderShare.setVisibility(View.GONE);
                mHeaderbookmark.setVisibility(View.GONE);
                header_fontsize.setVisibility(View.GONE);
            }
        }

        // The bottom banner needs all of these: the user is not ad-free, the device is connected,
        // and the Amd bottom banner value is neither empty nor "NA".
        String strAdFree = Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE);
        if(!strAdFree.equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            if(Helper.isConnected(mContext) && !TextUtils.isEmpty(Amd.getInstance().getBottomBanner()) && (!Amd.getInstance().getBottomBanner().equalsIgnoreCase("NA")))
                Helper.showAds(mContext, adsContainer, Amd.getInstance().getBottomBanner());
        }
    }
    public void isbookMark(){
        // Result 0 gives the filled icon and a "Bookmarked" event. Results 1 and 2 both give the
        // outline icon and an "Unbookmarked" event.
        int i = bookMarkDoc(bean);
        if (i == 0) {
            Helper.sendEventNameToGA((Activity) mContext, "Bookmark", "Article Detail", "Bookmarked", "trending");
            mHeaderbookmark
                    .setImageResource(R.mipmap.bookmark_fill_icon);
        } else {
            Helper.sendEventNameToGA((Activity) mContext, "Bookmark", "Article Detail", "Unbookmarked", "trending");
            mHeaderbookmark
                    .setImageResource(R.mipmap.bookmark_icon_news_detail);
        }
    }
    /**
     * Toggles the bookmark row for trendingDoc. It returns 0 when saved, 1 when removed, and 2
     * when the limit was reached or the database was locked.
     */
    public int bookMarkDoc(TrendingDoc trendingDoc) {
        DBAdapter db = new DBAdapter(mContext);
        try {
            db.open();
            // Titles are matched with apostrophes replaced by spaces. With 501 or more rows, only
            // a title already stored gets past this check, so removal still works at the limit.
            // Example: count 501 and a new title leads to the limit toast and a return of 2.
            if (db.getCount() < 501 || db.isAvailable(trendingDoc.title.replace("'", " ")) > 0) {
                // A false from insertRow is treated as already bookmarked, so the row is deleted
                // instead.
                boolean i = db.insertRow(trendingDoc);
                if (i) {
                    Toast.makeText(mContext.getApplicationContext(),
                            "Bookmark saved successfully", Toast.LENGTH_LONG).show();
                    return 0;
                } else {
                    db.deleteRow(trendingDoc.title.replace("'", " "));
                    Toast.makeText(mContext.getApplicationContext(), "Bookmark removed",
                            Toast.LENGTH_LONG).show();
                    return 1;
                }
            } else {
                Toast.makeText(mContext.getApplicationContext(),
                        "Maximum bookmark limit reached", Toast.LENGTH_LONG)
                        .show();
            }
        } catch(SQLiteDatabaseLockedException ex){
            ex.printStackTrace();
            return 2;
        } finally {
            // The adapter is closed on every path, including the early returns inside the try
            // block.
            db.close();
        }

        return 2;
    }

    private void getDataFromServer(final String articleId){
        // The URL is Constants.TRENDING_DETAILS_URL followed by bean.id; the articleId parameter
        // is not part of it.
        String url = Constants.TRENDING_DETAILS_URL+bean.id;
        Helper.log("..... url = "+url);


        GsonRequest<TrendingMainResponse> gsonRequest = new GsonRequest<>( url, TrendingMainResponse.class, null,
                createMyReqSuccessListener(), createMyReqErrorListener());

        // A 4000 ms timeout with zero retries, so a slow server reaches the error listener after
        // one attempt.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                4000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(mContext).addToRequestQueue(gsonRequest);
    }

    /**
     * On any Volley error, the progress bar is hidden and the no-internet label is shown.
     */
    private Response.ErrorListener createMyReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
                mNoInterNet.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * Small rendering: ads when not ad-free, colors from night mode, a 16sp bold title, the
     * formatted publish date, and the body at size 12. Helper.showTextWithAd returns the web view,
     * which is stored back into mWebViewNewsDetail.
     */
    private void Selectsmall() {
        String strAdFree = Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE);
        if(!strAdFree.equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            showMastHeaderAds();
            showTopAds();
        }

        boolean valueNIGHTMODE = Helper.getBooleanValueFromPrefs(mContext,
                Constants.NIGHT_MODE);
        if(valueNIGHTMODE) {
            FONT_COLOR = "#FFFFFF";
            BG_COLOR = "#000000";
        }
        else {
            FONT_COLOR = "#000000";
            BG_COLOR = "#FFFFFF";
        }

        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // Applying BOLD to the current typeface keeps the font family and only changes the style.
        mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);
        mNewsTitle.setText(bean.title);

        mNewsTime.setText(Helper.convertDate(bean.publish_date));

        if (desc != null) {
            mWebViewNewsDetail = Helper.showTextWithAd(getActivity(), 12,
                    desc, mWebViewNewsDetail);
        }
    }

    /**
     * Medium rendering follows the same steps as Selectsmall, with a 20sp title and the body at
     * size 18.
     */
    private void SelectMedium() {
        String strAdFree = Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE);
        if(!strAdFree.equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            showMastHeaderAds();
            showTopAds();
        }

        boolean valueNIGHTMODE = Helper.getBooleanValueFromPrefs(mContext,
                Constants.NIGHT_MODE);
        if(valueNIGHTMODE) {
            FONT_COLOR = "#FFFFFF";
            BG_COLOR = "#000000";
        }
        else {
            FONT_COLOR = "#000000";
            BG_COLOR = "#FFFFFF";
        }

        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);
        mNewsTitle.setText(bean.title);

        mNewsTime.setText(Helper.convertDate(bean.publish_date));

        if(desc != null && mWebViewNewsDetail != null)
            mWebViewNewsDetail = Helper.showTextWithAd(getActivity(), 18,
                    desc, mWebViewNewsDetail);

    }

    /**
     * Large rendering follows the same steps, with a 24sp title and the body at size 24.
     */
    private void SelectLarge() {
        String strAdFree = Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE);
        if(!strAdFree.equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            showMastHeaderAds();
            showTopAds();
        }


        boolean valueNIGHTMODE = Helper.getBooleanValueFromPrefs(mContext,
                Constants.NIGHT_MODE);
        if(valueNIGHTMODE) {
            FONT_COLOR = "#FFFFFF";
            BG_COLOR = "#000000";
        }
        else {
            FONT_COLOR = "#000000";
            BG_COLOR = "#FFFFFF";
        }

        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

        mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);
        mNewsTitle.setText(bean.title);
        mNewsTime.setText(Helper.convertDate(bean.publish_date));
        mWebViewNewsDetail = Helper.showTextWithAd(getActivity(), 24,
                desc, mWebViewNewsDetail);

    }

    /**
     * Adds nothing beyond the superclass; loading is driven by onActivityCreated and
     * setUserVisibleHint.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Success path of the fetch: it takes the first returned doc, stores it, renders it, loads its
     * image, refreshes the bookmark icon, and rearms the one-time touch ad.
     */
    private Response.Listener<TrendingMainResponse> createMyReqSuccessListener() {

        return new Response.Listener<TrendingMainResponse>() {
            @Override
            public void onResponse(TrendingMainResponse Response) {

                // A null response, missing data or an empty docs list changes nothing.
                if(Response != null && Response.responseData != null && Response.responseData.docs != null && Response.responseData.docs.size()>0){
                    desc = Response.responseData.docs.get(0).body;
                    bean = Response.responseData.docs.get(0);
                    // Writes the full doc back at clickPos so the shared list holds the body for
                    // later visits. set requires that index to exist already.
                    DetailPageList.getInstance().getTrendingDocs().set(clickPos, bean);
                    DetailPageList.getInstance().setTrendingDocs(DetailPageList.getInstance().getTrendingDocs());

                    // Size index 0, 1 or 2 picks the renderer; other values skip rendering.
                    int valueFontSize = Helper.getIntValueFromPrefswebView(mContext, Constants.FONT_SIZE);
                    if(valueFontSize == 0)
                        Selectsmall();
                    else if(valueFontSize == 1)
                        SelectMedium();
                    else if(valueFontSize == 2)
                        SelectLarge();

                    // The logo drawable is shown while the big image loads and again if it fails.
                    imageLoader.get(bean.big_image, ImageLoader.getImageListener(mNewsDetailsImage, R.drawable.jagranjosh_logo, R.drawable.jagranjosh_logo));

                    checkArticleBookmarkStatus();

                    adloaded = false;

                    // Same one-time touch handler as in onActivityCreated, installed again
                    // together with adloaded being reset to false.
                    mNestedScrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if(event.getAction()==MotionEvent.ACTION_UP && !adloaded){
                                adloaded = true;

                                String strAdFree = Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE);
                                if(!strAdFree.equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING))
                                    mgidWebView.loadUrl("file:///android_asset/mgid_script.html");
                            }
                            return false;
                        }
                    });

                    // Joins comma-separated tags. Example: "a, b,c" splits to "a", " b" and "c",
                    // giving "a ,#b ,#c". Only the first tag has no "#".
                    String str[] = bean.tags.split(",");
                    String topictags = "";
                    for (int i = 0; i < str.length; i++) {
                        if (i == 0) {
                            topictags = str[i].trim();
                        } else {
                            topictags = topictags+" ,#" + str[i].trim();
                        }
                    }

                    mNewsTime.setText(Helper.convertDate(bean.publish_date));
                }
            }
        };
    }

    /**
     * Same size dispatch as the other renderers, but any size value other than 1 or 2 falls back
     * to Selectsmall.
     */
    private void setTextFontSize() {
        boolean valueNIGHTMODE = Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE);
        if(valueNIGHTMODE) {
            FONT_COLOR = "#FFFFFF";
            BG_COLOR = "#000000";
        } else {
            FONT_COLOR = "#000000";
            BG_COLOR = "#FFFFFF";
        }

        int sel = Helper.getIntValueFromPrefswebView(mContext,
                Constants.FONT_SIZE);

        switch (sel) {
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
     * Shows the filled icon when a row with the apostrophe-normalized title exists. If the
     * database is locked, the plain bookmark_icon is shown instead.
     */
    private void checkArticleBookmarkStatus() {
        DBAdapter db = new DBAdapter(mContext);
        try {
            db.open();
            long i = db.isAvailable(bean.title.replace("'", " "));
            if (i > 0) {
                mHeaderbookmark
                        .setImageResource(R.mipmap.bookmark_fill_icon);
            } else {
                mHeaderbookmark
                        .setImageResource(R.mipmap.bookmark_icon_news_detail);
            }
        } catch(SQLiteDatabaseLockedException ex){
            ex.printStackTrace();
            mHeaderbookmark
                    .setImageResource(R.mipmap.bookmark_icon);
        } finally {
            db.close();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean valueNIGHTMODE = Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE);
        if (valueNIGHTMODE) {
            mNestedScrollView.setBackgroundColor(Color.parseColor("#000000"));
            mNewsTitle.setTextColor(Color.parseColor("#FFFFFF"));
            mNewsTime.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    private void showTopAds() {
        String str = Amd.getInstance().getArticleMiddleFB();

        // Vendor config has the form "vendor#id#adUnit". Example: "google_native#id#unitA" gives
        // the vendor google_native and the unit unitA. Fewer than two parts shows nothing, and an
        // unrecognized vendor uses the hard-coded 300x250 unit.
        if (!TextUtils.isEmpty(Amd.getInstance().getArticle_detail_top_Ad_Vendor())) {
            String adVendors = Amd.getInstance().getArticle_detail_top_Ad_Vendor();
            String splitArray[] = adVendors.split("#id#");
            if(splitArray.length >= 2){
                String vendor = splitArray[0];
                String adUnit = splitArray[1];

                if (vendor.trim().equalsIgnoreCase("fb_native"))
                    showFaceBookNative(adUnit.trim());
                else if (vendor.trim().equalsIgnoreCase("taboola")) {
                    // no ad is shown for the taboola vendor
                }
                else if (vendor.trim().equalsIgnoreCase("google_native"))
                    Helper.showAdsNative(mContext, mTopAdContainer, adUnit.trim());
                else if (vendor.trim().equalsIgnoreCase("medium_rectangle"))
                    Helper.showAds300x250(mContext, mTopAdContainer, adUnit.trim(), null);
                else
                    Helper.showAds300x250(mContext, mTopAdContainer, "/1025214/CA_App_Android_Detail_300x250_Middle", null);
            }
        }

        // The end slot follows the same "vendor#id#adUnit" rule, placing its ad in
        // mBottomAdsContainer instead of the top container.
        if (!TextUtils.isEmpty(Amd.getInstance().getArticleDetailEnd())) {
            String adVendors = Amd.getInstance().getArticleDetailEnd();
            String splitArray[] = adVendors.split("#id#");
            if(splitArray.length >= 2){
                String vendor = splitArray[0];
                String adUnit = splitArray[1];

                if (vendor.trim().equalsIgnoreCase("fb_native"))
                    showFaceBookNative(adUnit.trim(), mBottomAdsContainer);
                else if (vendor.trim().equalsIgnoreCase("taboola")) {
                    // no ad is shown for the taboola vendor
                }
                else if (vendor.trim().equalsIgnoreCase("google_native"))
                    Helper.showAdsNative(mContext, mBottomAdsContainer, adUnit.trim());

                else if (vendor.trim().equalsIgnoreCase("medium_rectangle"))
                    Helper.showAds300x250(mContext, mBottomAdsContainer, adUnit.trim(), null);
                else
                    Helper.showAds300x250(mContext, mBottomAdsContainer, "/1025214/CA_App_Android_Detail_300x250_Middle", null);
            }
        }
    }

    /**
     * Uses the top ad container by default.
     */
    private void showFaceBookNative(String adUnitId) {
        showFaceBookNative(adUnitId, mTopAdContainer);
    }

    /**
     * Loads a NativeBannerAd. When it loads, the ad is rendered at HEIGHT_120, wrapped in a
     * centered full-width CardView and appended to container; load errors leave the container
     * unchanged.
     */
    private void showFaceBookNative(String adUnitId, final LinearLayout container) {
        nativeAd = new NativeBannerAd(mContext, adUnitId.trim());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeBannerAdView.render(mContext, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                CardView cardView = new CardView(mContext);
                LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cardLp.gravity = Gravity.CENTER_HORIZONTAL;
                cardView.setLayoutParams(cardLp);
                cardView.removeAllViews();
                cardView.addView(adView);
                container.addView(cardView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Masthead slot: only the part after "#id#" is used, and it is always shown as a 300x250 ad
     * whatever the vendor part says.
     */
    private void showMastHeaderAds() {
        String str = Amd.getInstance().getArticle_detail_masthead_Ad_Vendor();
        if (!TextUtils.isEmpty(Amd.getInstance().
                getArticle_detail_masthead_Ad_Vendor())) {
            String adVendors = Amd.getInstance().getArticle_detail_masthead_Ad_Vendor();
            String splitArray[] = adVendors.split("#id#");
            if(splitArray.length >= 2){
                String vendor = splitArray[0];
                String adUnit = splitArray[1];

                Helper.showAds300x250(mContext, mastHeaderAdContainer, adUnit.trim(), null);
            }
        }
    }

    /**
     * Bridge object exposed to page script as "AndroidInterface". It keeps its own context and web
     * view references.
     */
    public class WebAppInterface {
        Context mContext;
        WebView webView;

        WebAppInterface(Context c, WebView wv) {
            mContext = c;
            webView = wv;
        }

        /**
         * Bridge calls arrive off the UI thread, so the work is posted with runOnUiThread before
         * any views are touched.
         */
        @JavascriptInterface
        public void showToast(final String top) {

            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onAddField(top);
                }
            });
        }
    }

    /**
     * Places the top ad inside the web view at the offset reported by the page. It returns early
     * without a context, a web view, or a top vendor config with at least two parts.
     */
    public void onAddField(String top) {
        if(mContext == null) return;

        if(mWebViewNewsDetail == null) return;

        if (!TextUtils.isEmpty(Amd.getInstance().getArticle_detail_top_Ad_Vendor())) {
            String adVendors = Amd.getInstance().getArticle_detail_top_Ad_Vendor();
            String splitArray[] = adVendors.split("#id#");

            if(splitArray.length < 2) return;

            String vendor = splitArray[0];
            String adUnit = splitArray[1];

            int yLocation;

            // The offset may be fractional and is truncated at the dot: "412.75" becomes 412. Text
            // that is not a number makes parseInt throw NumberFormatException.
            if(top.contains("."))
                yLocation = Integer.parseInt(top.substring(0, top.indexOf(".")));
            else
                yLocation = Integer.parseInt(top);

            final LinearLayout linearLayout = new LinearLayout(mContext);
            // Offsets from the page are scaled by screen density. Example: top 400 at density 2.0
            // gives y 800 px, and a 1080 px wide web view gives x = (1080 - 600) / 2 = 240, which
            // centers a 300-unit slot.
            float scale = linearLayout.getContext().getResources().getDisplayMetrics().density;


            // The medium_rectangle branch and the fallback branch build the same centered
            // 260-unit-high slot filled by LoadAds. The fb_native branch anchors its slot at x 0
            // instead.
            if (vendor.trim().equalsIgnoreCase("medium_rectangle")) {
                AbsoluteLayout.LayoutParams absparams = new AbsoluteLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (260*scale),
                        (mWebViewNewsDetail.getWidth()-(int)(300*scale))/2, (int) (yLocation*scale));
                mWebViewNewsDetail.addView(linearLayout, absparams);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;

                linearLayout.removeAllViews();
                linearLayout.addView(LoadAds(mContext, adUnit.trim(), mWebViewNewsDetail), params);
             }
            else if (vendor.trim().equalsIgnoreCase("fb_native")) {
                AbsoluteLayout.LayoutParams absparams = new AbsoluteLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (260*scale),
                        0, (int) (yLocation*scale));
                mWebViewNewsDetail.addView(linearLayout, absparams);

                // The native banner is placed into the already-positioned slot once it loads;
                // errors leave the slot empty.
                nativeAd = new NativeBannerAd(mContext, adUnit.trim());
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        View adView = NativeBannerAdView.render(mContext, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                        CardView cardView = new CardView(mContext);
                        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        cardLp.gravity = Gravity.CENTER_HORIZONTAL;
                        cardView.setLayoutParams(cardLp);
                        cardView.removeAllViews();
                        cardView.addView(adView);
                        linearLayout.addView(cardView);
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
                AbsoluteLayout.LayoutParams absparams = new AbsoluteLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (260*scale),
                        (mWebViewNewsDetail.getWidth()-(int)(300*scale))/2, (int) (yLocation*scale));
                mWebViewNewsDetail.addView(linearLayout, absparams);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;

                linearLayout.removeAllViews();
                linearLayout.addView(LoadAds(mContext, adUnit.trim(), mWebViewNewsDetail), params);
            }
        }
    }

    /**
     * Builds a MEDIUM_RECTANGLE PublisherAdView for adUnitId. When it loads, it calls the page's
     * adSpaceForMediumRectangle() so the page can make room for the overlaid ad; a load failure
     * only prints a message.
     */
    public PublisherAdView LoadAds(final Context context, String adUnitId, final WebView mWebViewNewsDetail){
        PublisherAdView mPublisherAdView = new PublisherAdView(context);
        mPublisherAdView.setAdUnitId(adUnitId);
        mPublisherAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        mPublisherAdView.loadAd(new PublisherAdRequest.Builder()
                .addTestDevice("68D5DF69B8FAD4E73FF9C2522C0E55B4")
                .build());
        mPublisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if(mWebViewNewsDetail!=null) mWebViewNewsDetail.loadUrl("javascript:adSpaceForMediumRectangle()");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                System.out.println("....failed to load ad");
            }

            @Override
            public void onAdOpened() {
            }
        });

        return mPublisherAdView;
    }
}
