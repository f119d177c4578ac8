/*
 * Shows one slide of a slideshow: the article at the given index of a passed-in list, with its
 * image, title, date, an "n/total" counter and its summary rendered in a WebView, plus masthead,
 * 300x250, banner and in-page ads unless the user has ad-free status. newInstance packs the
 * arguments, onAttach stores the context in a static field, and onCreate reads the arguments only
 * once that context is set. onCreateView binds the views and builds the WebView through addWebView
 * before setDataIntoWebView, because the font-size methods write into that WebView. The page's
 * script calls back through WebAppInterface with an offset, and onAddField places an ad view at
 * that offset inside the WebView. Becoming visible marks the article read in the database, and
 * onDestroyView tears the WebView down.
 */
package com.landevia.zalrira.android.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.ImageLoader;
import com.custom.view.NewsWebView;
import com.db.DBAdapter;
import com.dto.Amd;
import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.SetResultListener;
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
import com.landevia.zalrira.android.activity.SlideShowActivity;
import com.network.VolleySingleton;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

public class SlideShowFragment extends Fragment {

    /**
     * The fragment argument representing the section number for a fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Holds the full list from the arguments; the shown code uses only its size, for the counter's
     * total.
     */
    ArrayList<Doc> mNewsList;
    /**
     * The article at clickPos; setDataIntoWebView and the font-size methods dereference it
     * directly, so onCreate must have set it before onCreateView runs.
     */
    Doc bean;
    int top=0;
    /**
     * Zero-based index into mNewsList; the counter shows clickPos+1, so index 2 in a five-item
     * list reads "3/5".
     */
    int clickPos;
    boolean loading = false;
    boolean adloaded = false;
    String baseUrl;
    String type;
    private boolean all_visible=false;
    private SetResultListener mListener;
    /**
     * Static, so every instance shares one context and the most recent onAttach overwrites it for
     * all of them.
     */
    public static Context mContext;
    ImageLoader imageLoader=null;
    /**
     * Summary text handed to the WebView; it keeps its "" default when the summary equals
     * Constants.EMPTY, because then no font-size method runs.
     */
    String desc="";

    public static Doc doc;

    public void setListener(SetResultListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext=context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without a context, imageLoader, bean and mNewsList stay null, and the font-size methods
        // that read them would throw once onCreateView runs.
        if(mContext!=null) {
            imageLoader= VolleySingleton.getInstance(mContext).getImageLoader();

            if(getArguments() != null)
            {
                clickPos = getArguments().getInt(ARG_SECTION_NUMBER);
                baseUrl=getArguments().getString("base_url");
                type=getArguments().getString("type");
                // clickPos must be a valid index into the list, or get throws
                // IndexOutOfBoundsException during onCreate.
                bean=(Doc)getArguments().getParcelableArrayList("articlelist").get(clickPos);
                mNewsList=getArguments().getParcelableArrayList("articlelist");
            }
        }

    }

    /**
     * The keys written here must match the ones onCreate reads, including "articlelist" for the
     * parcelable list.
     */
    public static SlideShowFragment newInstance(int sectionNumber, ArrayList<Doc> articlelist, String baseUrl, String type) {
        SlideShowFragment fragment = new SlideShowFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putString("base_url",baseUrl);
        args.putString("type", type);
        args.putParcelableArrayList("articlelist",articlelist);
        fragment.setArguments(args);
        return fragment;
    }


    ImageView mDetailImage;
    TextView mNewsTitle,mNewsTime, mCategoryName;
    NewsWebView mWebViewNewsDetail;
    ImageView mHeaderBack, mHeaderShare;
    TextView slideNoTxt;
    String webCategory, webSubCategory;
    TextView quickDigestTitle;

    ImageView mTabolaImageView;

    private int mTabIndexonTabChanger;
    RelativeLayout linearLayout;
CoordinatorLayout coordinatorLayout;
    LinearLayout container_where, container_why, newsContainer;

    ProgressBar mProgressBar;
    LinearLayout mTopAdContainer;
    LinearLayout mBottomAdsContainer;
    RelativeLayout smartBanner,adsContainer,mTabolaLabelContainer;
RelativeLayout mainLayout;
    RelativeLayout webViewContainer;
    LinearLayout mastHeaderAdContainer;
ScrollView mNestedScrollView;
LinearLayout bottom_section;
    private final CharSequence[] items = {
             " Small ", " Medium ", " Large "};

    AlertDialog fontdialog;
    public String FONT_COLOR="#000000";
    public String BG_COLOR="#FFFFFF";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // Resets the colours to day values on every view creation; setDataIntoWebView switches
         // them when night mode is on.
         FONT_COLOR="#000000";
        BG_COLOR="#FFFFFF";
        // The cast requires the host activity to be a SlideShowActivity, otherwise it throws
        // ClassCastException.
        mTabIndexonTabChanger = ((SlideShowActivity)getActivity()).getSelectedTabPostion();
        View view = inflater.inflate(R.layout.fragment_slide_show, container, false);

        mProgressBar = (ProgressBar) view.findViewById(R.id.pgbar_news_detail);
        mNewsTitle = (TextView) view.findViewById(R.id.tv_news_detail_Title);

        mNewsTime = (TextView) view.findViewById(R.id.clock_time_news_detail);
        mastHeaderAdContainer = (LinearLayout) view.findViewById(R.id.news_detail_mast_ad_container);
        mCategoryName = (TextView) view.findViewById(R.id.tv_category_name_news_detail);
        mainLayout=(RelativeLayout)view.findViewById(R.id.layout1);
        coordinatorLayout=(CoordinatorLayout)view.findViewById(R.id.main_content);
        mNestedScrollView=(ScrollView)view.findViewById(R.id.nestedscroll);

        mHeaderBack = (ImageView) view.findViewById(R.id.headerback);
        mHeaderShare = (ImageView) view.findViewById(R.id.headershare);


        mTopAdContainer = (LinearLayout) view.findViewById(R.id.news_detail_top_ad_container);

        bottom_section = (LinearLayout) view.findViewById(R.id.bottom_section);
        container_where = (LinearLayout) view.findViewById(R.id.container_where);
        container_why = (LinearLayout) view.findViewById(R.id.container_why);
        linearLayout = ( RelativeLayout) view.findViewById(R.id.linear_layout);

        newsContainer = (LinearLayout) view.findViewById(R.id.container_news_detail);
        smartBanner = (RelativeLayout) view.findViewById(R.id.smartBannerAdContainer);
        slideNoTxt = (TextView)view.findViewById(R.id.slideNoTxt);

        mBottomAdsContainer = (LinearLayout) view.findViewById(R.id.detailPageAdContainer);

            mCategoryName.setText("Slideshow");

        // Bound to the same id as smartBanner, so both fields refer to one view.
        adsContainer= (RelativeLayout) view.findViewById(R.id.smartBannerAdContainer);
        webViewContainer=(RelativeLayout)view.findViewById(R.id.webViewContainer);
        mDetailImage= (ImageView)view.findViewById(R.id.im_news_detail_image);

        // Must come before setDataIntoWebView: the font-size methods pass mWebViewNewsDetail to
        // Helper, and SelectMedium does nothing to the text while it is null.
        addWebView();

        mHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.gc();
                Runtime.getRuntime().gc();

                // The click can arrive after the fragment has detached, when getActivity returns
                // null.
                if(getActivity()!=null) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(
                            R.anim.enter_in_left,
                            R.anim.leave_out_right);
                }
            }
        });
        mHeaderShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Casts the static context to Activity for the analytics call, so the attached
                // context has to be an activity.
                Helper.sendEventNameToGA((Activity) mContext, "Share","Slideshow","Share", type);
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + bean.TITLE);
                // Shared text is title, summary, a promo line and the store link; Html.fromHtml
                // turns the string resource into styled text, which the concatenation flattens
                // back to plain text.
                sendIntent.putExtra(Intent.EXTRA_TEXT, bean.TITLE+"\n"+bean.SUMMARY+
                        "\n\nTo Read More Download #1 Current Affairs App \n\n"+ (Html.fromHtml(mContext.getResources().getString(R.string.googleplay_url))));
                startActivity(Intent.createChooser(sendIntent, "Share this Article"));
            }
        });


        setDataIntoWebView();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Cleared each time the host activity is created, so the flag never survives a recreation.
        adloaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the pager shows this page and both the context and the article are set; a
        // fresh DBAdapter is opened per call and closed in finally even if markRead throws, while
        // a locked database is only logged, so the read mark is skipped.
        if (isVisibleToUser && mContext !=null && bean != null) {
            DBAdapter dbAdapter = null;
            try {
                dbAdapter = new DBAdapter(mContext);
                dbAdapter.open();
                dbAdapter.markRead(bean);
            }
            catch (SQLiteDatabaseLockedException locked){
                locked.printStackTrace();
            }
            finally {
                if(dbAdapter!=null)
                    dbAdapter.close();
            }
        }
    }


    boolean arePageLoaded = false;
    /**
     * Applies theme colours, detail ads and the chosen font size when the article has a summary,
     * then shows the bottom banner whatever the summary; a null SUMMARY throws at the first check.
     */
    public void setDataIntoWebView()
    {
        // The comparison ignores case; when it matches, the image, title, date, counter and text
        // are left as the layout defines them and the share button keeps its layout visibility.
        if (!bean.SUMMARY.equalsIgnoreCase(Constants.EMPTY)) {

                desc = bean.SUMMARY;


               // Night mode turns both backgrounds black and the colour strings to white text on
               // black.
               if(Helper.getBooleanValueFromPrefs(mContext,Constants.NIGHT_MODE))
                 {
                     FONT_COLOR="#FFFFFF";
                     BG_COLOR="#000000";
                     mainLayout.setBackgroundColor(getResources().getColor(com.payu.payuui.R.color.black));
                     coordinatorLayout.setBackgroundColor(getResources().getColor(com.payu.payuui.R.color.black));
                 }
                else
                 {
                     FONT_COLOR ="#000000";
                     BG_COLOR="#FFFFFF";
                     mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
                     coordinatorLayout.setBackgroundColor(getResources().getColor(R.color.white));
                 }

            // Detail page ads for users without an ad-free subscription
            if(!Helper.getStringValuefromPrefs(mContext,Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                showMastHeaderAds();
                // An empty vendor string or "NA" (any case) means no 300x250 ad under the text.
                if(!TextUtils.isEmpty(Amd.getInstance().getArticleDetailSlideshowAdVendor()) && !Amd.getInstance().getArticleDetailSlideshowAdVendor().equalsIgnoreCase("NA")) {
                    String adunit =Amd.getInstance().getArticleDetailSlideshowAdVendor();
                    Helper.showAds300x250(mContext, mBottomAdsContainer, adunit, null);
                }
            }

                // Stored size 0, 1 or 2 picks small, medium or large; any other value fills
                // nothing, not even the title or image.
                int fontType = Helper.getIntValueFromPrefswebView(mContext, Constants.FONT_SIZE);
                if (fontType == 0) {
                    Selectsmall();
                } else if (fontType == 1) {
                    SelectMedium();
                } else if (fontType == 2) {
                    SelectLarge();
                }

            // Share is made visible only when a summary exists.
            mHeaderShare.setVisibility(View.VISIBLE);

        }
        // show Smart Banner to users without an ad-free subscription
        if(!Helper.getStringValuefromPrefs(mContext,Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)){
            if(Helper.isConnected(mContext)) {
                if(!TextUtils.isEmpty(Amd.getInstance().getBottomBanner()) && !Amd.getInstance().getBottomBanner().equalsIgnoreCase("NA")){
                    Helper.showAds(mContext,adsContainer,Amd.getInstance().getBottomBanner());
                }
            }
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            // Runs after onCreateView, so in night mode these colours replace whatever the layout
            // set.
            if(Helper.getBooleanValueFromPrefs(mContext,Constants.NIGHT_MODE) ){
                mNestedScrollView.setBackgroundColor(Color.BLACK);
                mNewsTitle.setTextColor(Color.WHITE);
                mNewsTime.setTextColor(Color.WHITE);


            }

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Small size: loads the image with a drawable for both loading and error, sets a 16sp bold
     * title and the counter, then renders the summary at size 12; Helper's return value replaces
     * the WebView field.
     */
    private void Selectsmall()
    {
        if (getActivity() != null) {
        imageLoader.get(bean.PATH,
                ImageLoader.getImageListener(mDetailImage, R.drawable.jagranjosh_logo, R.drawable.jagranjosh_logo));

        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);
        mNewsTitle.setText(bean.TITLE);
         slideNoTxt.setText((clickPos+1)+"/"+mNewsList.size());
            slideNoTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            slideNoTxt.setVisibility(View.VISIBLE);
        // A date that convertDate cannot handle is swallowed here, leaving the date view with its
        // layout visibility.
        try {
            mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
            mNewsTime.setVisibility(View.VISIBLE);

        }
        catch(Exception e){}

            if (desc != null) {
                mWebViewNewsDetail = Helper.showTextWithAd(getActivity(), 12, desc, mWebViewNewsDetail);
            }

        }
    }
    /**
     * Medium size: 20sp title and body size 18; unlike Selectsmall the date conversion is not
     * wrapped, and the text is rendered only when the WebView exists.
     */
    private void SelectMedium()
    {
        if (getActivity() != null) {
            imageLoader.get(bean.PATH,
                    ImageLoader.getImageListener(mDetailImage, R.drawable.jagranjosh_logo, R.drawable.jagranjosh_logo));

            mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);
            mNewsTitle.setText(bean.TITLE);

            mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
            mNewsTime.setVisibility(View.VISIBLE);
            slideNoTxt.setText((clickPos+1)+"/"+mNewsList.size());
            slideNoTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            slideNoTxt.setVisibility(View.VISIBLE);
            if(desc!=null)
                if ((mWebViewNewsDetail != null))

                    mWebViewNewsDetail = Helper.showTextWithAd(getActivity(), 18, desc, mWebViewNewsDetail);




        }

    }
    /**
     * Large size: 24sp title and body size 24; only the WebView step is guarded by getActivity,
     * the image and views are updated regardless.
     */
    private void SelectLarge()
    {
        imageLoader.get(bean.PATH,
                ImageLoader.getImageListener(mDetailImage, R.drawable.jagranjosh_logo, R.drawable.jagranjosh_logo));

        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);
        mNewsTitle.setText(bean.TITLE);

        mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
        mNewsTime.setVisibility(View.VISIBLE);
        slideNoTxt.setText((clickPos+1)+"/"+mNewsList.size());
        slideNoTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        slideNoTxt.setVisibility(View.VISIBLE);
        if(getActivity()!=null)
        mWebViewNewsDetail = Helper.showTextWithAd(getActivity(), 24, desc, mWebViewNewsDetail);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Loads a blank page to stop the content, detaches and destroys the view, then nulls the
        // field so onAddField and onPageFinished skip it afterwards.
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
     * The masthead setting has the form "label#id#unit"; the trimmed second part is the ad unit,
     * so "x#id# abc" yields "abc", and a value without "#id#" shows nothing.
     */
    private void showMastHeaderAds() {
        String ad_unit = Amd.getInstance().getArticle_detail_masthead_Ad_Vendor();
        if(!TextUtils.isEmpty(Amd.getInstance().getArticle_detail_masthead_Ad_Vendor())) {
            String[] adVendor = Amd.getInstance().getArticle_detail_masthead_Ad_Vendor().split("#id#");
            if (adVendor.length >= 2) {
                String decodedArticle = adVendor[0];
                ad_unit = adVendor[1];
                Helper.showAds300x250(mContext, mastHeaderAdContainer, ad_unit.trim(), null);
            }
        }
    }

    /**
     * Set by the LoadAds listener once a publisher ad has loaded.
     */
    boolean isAdLoaded=false;
    /**
     * Places one in-page ad at a vertical offset given by the page in density-independent units;
     * it returns early when the context or WebView is gone and does nothing unless the top-ad
     * setting splits on "#id#" into at least two parts.
     */
    public void onAddField(String top){

        if(mContext==null || mWebViewNewsDetail==null)
            return;
        if(!TextUtils.isEmpty(Amd.getInstance().getArticle_detail_top_Ad_Vendor())) {
            String ad_unit = Amd.getInstance().getArticle_detail_top_Ad_Vendor();
            String[] adVendor = Amd.getInstance().getArticle_detail_top_Ad_Vendor().split("#id#");
            if (adVendor.length >= 2) {
                String decodedArticle = adVendor[0];
                ad_unit = adVendor[1];

                // Integer.parseInt rejects decimals, so "412.75" is cut to "412"; any other
                // non-numeric text still throws NumberFormatException.
                if (top.contains("."))
                    top = top.substring(0, top.indexOf("."));
                final int height = Integer.parseInt(top);

                LinearLayout linearLayout = new LinearLayout(mContext);
                // With density 2.625 and a 1080px-wide screen, adWidth is 787 and left is
                // (1080-787)/2 = 146, while an offset of 412 becomes a y of 1081px.
                float density = linearLayout.getContext().getResources().getDisplayMetrics().density;
                int width = linearLayout.getContext().getResources().getDisplayMetrics().widthPixels;
                // logical dimensions
                int adWidth = (int) (300 * density);
                int left = (width - adWidth) / 2;
                // Centres against the WebView's own width instead of the screen; before layout
                // that width is 0 and left1 goes negative.
                int left1 = (mWebViewNewsDetail.getWidth() - adWidth) / 2;

                // The label before "#id#" selects the layout: "medium_rectangle" is wrap-width at
                // the screen-centred x, "fb_native" is full width at x 0, and anything else is
                // full width at the WebView-centred x; each reserves 260dp of height.
                if (decodedArticle.trim().equalsIgnoreCase("medium_rectangle")) {
                    AbsoluteLayout.LayoutParams absParaAdVendor = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) (260 * density), left, (int) (height * density));
                    mWebViewNewsDetail.addView(linearLayout, absParaAdVendor);
                    linearLayout.removeAllViews();
                    linearLayout.addView(LoadAds(mContext, ad_unit.trim(), mWebViewNewsDetail));

                } else if (decodedArticle.trim().equalsIgnoreCase("fb_native")) {
                    AbsoluteLayout.LayoutParams absParaAdVendor = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, (int) (260 * density), 0, (int) (height * density));
                    mWebViewNewsDetail.addView(linearLayout, absParaAdVendor);
                    {
                        // The field is replaced on every call, and the listener renders whichever
                        // ad it holds into a card appended to the new layout once loading
                        // succeeds; errors leave the reserved space empty.
                        nativeAd = new NativeBannerAd(mContext, ad_unit.trim());
                        nativeAd.setAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Native ad is loaded and ready to be displayed
                                View adView = NativeBannerAdView.render(mContext, nativeAd, NativeBannerAdView.Type.HEIGHT_120);

                                CardView fNativeAdContainer = new CardView(mContext);
                                LinearLayout.LayoutParams newsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                newsParams.gravity = Gravity.CENTER_HORIZONTAL;
                                fNativeAdContainer.setLayoutParams(newsParams);

                                fNativeAdContainer.removeAllViews();
                                fNativeAdContainer.addView(adView);
                                linearLayout.addView(fNativeAdContainer);
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        });

                        // Request an ad
                        nativeAd.loadAd();
                    }
                } else {
                    AbsoluteLayout.LayoutParams absParaAdVendor = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.FILL_PARENT, (int) (260 * density), left1, (int) (height * density));

                    mWebViewNewsDetail.addView(linearLayout, absParaAdVendor);
                    LinearLayout.LayoutParams newsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    newsParams.gravity = Gravity.CENTER_HORIZONTAL;
                    linearLayout.removeAllViews();
                    linearLayout.addView(LoadAds(mContext, "YOUR_AD_UNIT_ID", mWebViewNewsDetail), newsParams);
                }
            }
        }
    }
    /**
     * Builds a medium-rectangle publisher ad view and starts its request; on load it sets
     * isAdLoaded and calls the page's adSpaceForMediumRectangle function through the WebView
     * passed in.
     */
    public PublisherAdView LoadAds(Context context, String ad_unit, final WebView webView){
        final PublisherAdView fPublisherAdView = new PublisherAdView(context);
        fPublisherAdView.setAdUnitId(ad_unit);
        fPublisherAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        fPublisherAdView.loadAd(adRequest);

        fPublisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                isAdLoaded=true;
                if(webView!=null)
                webView.loadUrl("javascript:adSpaceForMediumRectangle()");

            }
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdFailedToLoad(int adErrorCode) {

                super.onAdFailedToLoad(adErrorCode);

            }
        });
        return fPublisherAdView;
    }

    /**
     * Builds the WebView with the activity, adds it to its container, enables JavaScript and
     * exposes WebAppInterface; scrolling is turned off so the outer ScrollView moves the whole
     * page.
     */
    public void addWebView(){
        mWebViewNewsDetail=new NewsWebView(getActivity());
        webViewContainer.addView(mWebViewNewsDetail);
        mWebViewNewsDetail.setWebViewClient(new MyWebViewClient());

        WebSettings webSettings = mWebViewNewsDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The page script has to use the name "AndroidInterface" to reach showToast.
        mWebViewNewsDetail.addJavascriptInterface(new WebAppInterface(mContext, mWebViewNewsDetail), "AndroidInterface");
        webSettings.setPluginState(WebSettings.PluginState.ON);
        mWebViewNewsDetail.setScrollContainer(false);
        mWebViewNewsDetail.setVerticalScrollBarEnabled(false);

    }
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            mProgressBar.setVisibility(View.GONE);
            // Returns the outer scroll to the top, then asks the page to run getHieght, which
            // leads to the offset callback.
            mNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
            if(mWebViewNewsDetail!=null)
                mWebViewNewsDetail.loadUrl("javascript:getHieght()");

        }

        @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url!=null && url.startsWith("http://")) {
               view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
               return true;
            } else {
            return false;
            }
         }
        /**
         * Same rule as the string overload; WebView uses this variant from API 24 on.
         */
        @TargetApi(Build.VERSION_CODES.N) // API 24
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if(url!=null && url.startsWith("http://")) {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Bridge object the page script calls; it keeps its own context and WebView, separate from the
     * fragment's static context.
     */
    public class WebAppInterface {
        Context mContext;
        WebView webView;
        /** Instantiate the interface and set the context */
        WebAppInterface(Context c, WebView fWebView) {
            mContext = c;
            webView=fWebView;
        }
        /** Called from the web page with the offset at which an ad is placed */
        @JavascriptInterface
        public void showToast(final String top ) {
            ((Activity)mContext).runOnUiThread(new Runnable() {
                // JavaScript bridge methods run on a WebView background thread, so onAddField,
                // which adds views, is posted to the UI thread; this needs the stored context to
                // be an Activity.
                public void run() {
                    onAddField(top);

                }
            });

        }
    }
    /**
     * Keeps the latest native banner so its listener can render it once loaded.
     */
    NativeBannerAd nativeAd;

}
