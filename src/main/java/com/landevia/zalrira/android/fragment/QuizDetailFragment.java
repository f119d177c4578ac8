/*
 * Shows one article, taken from the shared DetailPageList at position clickPos, as a detail page
 * with a header image, title and date, a summary box, a quiz start button and a WebView for the
 * body. onAttach stores the context in the static mContext, and onCreate needs it to read the
 * arguments and pick the Doc into bean. onCreateView binds the views, wires the header buttons
 * (font size, night mode, share, bookmark, back, video), adds the WebView and styles the header
 * from the saved font-size preference. When the static Constants.isQuizLoadingFailed flag is set,
 * onResume fetches the body again. The success listener saves that body to bean, the database and
 * the shared list, then renders it into the WebView. Bookmarking goes through the static
 * bookMarkDoc, which also relies on the static mContext.
 */
package com.landevia.zalrira.android.fragment;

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
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.landevia.zalrira.android.activity.ui.activity.ActivityShowVideo;
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity;
import com.landevia.zalrira.android.activity.NewsDetailsActivity;
import com.landevia.zalrira.android.activity.QuizArticleActivity;
import com.landevia.zalrira.android.activity.R;
import com.network.GsonRequest;
import com.network.VolleySingleton;
import com.squareup.picasso.Picasso;
import com.utils.Constants;
import com.utils.DetailPageList;
import com.landevia.zalrira.android.activity.utility.Helper;

/**
 * News detail display page with webview.
 */
public class QuizDetailFragment extends Fragment {
    /**
     * Static, so every instance shares it and the most recent onAttach wins; the static
     * bookMarkDoc and every listener read it instead of getActivity().
     */
    public static Context mContext;
    private static final String ARG_SECTION_NUMBER = "section_number";
    RelativeLayout smartBanner;
    TextView mCategoryName;
    TextView quick_digest_title;
    /**
     * The Doc at clickPos in DetailPageList, or null when that list is null or the lookup throws;
     * most methods dereference it without a check.
     */
    Doc bean;
    /**
     * Prefix of the detail request; getDataFromServer appends bean.ID to it, so a base of "x/" and
     * an ID of "42" request "x/42".
     */
    String baseUrl;
    RelativeLayout adsContainer;
    /**
     * Index into DetailPageList.getDocs(); it also identifies this page to the host through
     * NewsDetailsActivity.setTextSize.
     */
    int clickPos;
    ScrollView mNestedScrollView;
    TextView mNewsTitle, mNewsTime, mNoInterNet;
    String title;
    ProgressBar mProgressBar;
    LinearLayout mTopAdContainer,
            container_where,
            container_why,
            mastHeaderAdContainer,
            bottom_section;
    ImageView mHeaderBack;
    RelativeLayout webViewContainer, linearLayout;
    private ImageView mHeaderbookmark;
    ImageView mHeaderShare, videoIcon, mHeaderNightMode;
    NewsWebView mWebViewNewsDetail;
    String type;
    ImageView mDetailImage;
    TextView quizSartDescrip;
    ImageView header_fontsize;
    LinearLayout newsContainer;
    /**
     * Set with BG_COLOR by the no-argument Select methods: white on black in night mode, black on
     * white otherwise.
     */
    public String FONT_COLOR = "#000000";
    public String BG_COLOR = "#FFFFFF";
    /**
     * Stays null when onCreate runs without mContext.
     */
    ImageLoader imageLoader = null;
    /**
     * Kept as a field so the choice listener created before it can dismiss the dialog after a
     * pick.
     */
    AlertDialog fontdialog;
    LinearLayout quizSec, quickDigestBox;
    TextView startQuizBtn;
    private LinearLayout whoSecLayout;
    private LinearLayout whatSecLayout;
    private LinearLayout whereSecLayout;
    private LinearLayout whenSecLayout;
    private LinearLayout whySecLayout;
    private Button mReportError;
    /**
     * Positions 0, 1 and 2 are the same values stored under Constants.FONT_SIZE and tested by the
     * Select methods.
     */
    private final CharSequence[] items = {" Small ", " Medium ", " Large "};
    private TextView summaryTxt;
    private LinearLayout summaryLayout;

    /**
     * A public no-argument constructor lets the framework recreate the fragment; the data travels
     * in the arguments Bundle.
     */
    public QuizDetailFragment() {
    }

    // Returns a new instance of this fragment for the given section number.
    public static QuizDetailFragment newInstance(int sectionNumber, String base_url, String type, String title) {
        // The four values go into the arguments Bundle so they survive recreation, and onCreate
        // reads them back with the same keys.
        QuizDetailFragment fragment = new QuizDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putString("base_url", base_url);
        args.putString("type", type);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the retry, so each time it is set leads to at most one fetch;
        // when offline it is still cleared, and later resumes do not retry.
        if (Constants.isQuizLoadingFailed) {
            Constants.isQuizLoadingFailed = false;
            if (Helper.isConnected(mContext)) {
                // The quiz section is hidden until a new body arrives.
                quizSec.setVisibility(View.GONE);
                getDataFromServer();
            } else {
                Helper.showToast(mContext, mContext.getString(R.string.no_internet));
            }
        }
    }

    /**
     * Renders bean.BODY into the WebView at size 18 through Helper.showTextWithAd and keeps the
     * view it returns; the success listener calls it when the saved font size is 1.
     */
    private void SelectMedium() {
        if (getActivity() != null) {
            if (Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE)) {
                FONT_COLOR = "#FFFFFF";
                BG_COLOR = "#000000";
            } else {
                FONT_COLOR = "#000000";
                BG_COLOR = "#FFFFFF";
            }
            if (bean.BODY != null && mWebViewNewsDetail != null) {
                mWebViewNewsDetail = Helper.showTextWithAd(getActivity(), 18, bean.BODY, mWebViewNewsDetail);
            }
        }
    }

    /**
     * Same as the medium variant at size 12, used for font size 0, without checking the WebView
     * for null.
     */
    private void Selectsmall() {
        if (getActivity() != null) {
            if (Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE)) {
                FONT_COLOR = "#FFFFFF";
                BG_COLOR = "#000000";
            } else {
                FONT_COLOR = "#000000";
                BG_COLOR = "#FFFFFF";
            }
            if (bean.BODY != null) {
                mWebViewNewsDetail = Helper.showTextWithAd(getActivity(), 12, bean.BODY, mWebViewNewsDetail);
            }
        }
    }

    /**
     * Size 24 variant for font size 0's counterpart 2; the colour fields are set even when no
     * activity is attached.
     */
    private void SelectLarge() {
        if (Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE)) {
            FONT_COLOR = "#FFFFFF";
            BG_COLOR = "#000000";
        } else {
            FONT_COLOR = "#000000";
            BG_COLOR = "#FFFFFF";
        }
        if (getActivity() != null) {
            mWebViewNewsDetail = Helper.showTextWithAd(getActivity(), 24, bean.BODY, mWebViewNewsDetail);
        }
    }

    /**
     * Builds the WebView the body is rendered into; webViewContainer must already be bound, so
     * onCreateView calls this only after its lookups.
     */
    public void addWebView() {
        mWebViewNewsDetail = new NewsWebView(getActivity());
        webViewContainer.addView(mWebViewNewsDetail);
        webViewContainer.setVisibility(View.VISIBLE);
        // MyWebViewClient hides the progress bar when a page ends and sends http links to an
        // outside viewer.
        mWebViewNewsDetail.setWebViewClient(new MyWebViewClient());
        WebSettings settings = mWebViewNewsDetail.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(PluginState.ON);
        // The WebView does not act as a scroll container and shows no scrollbar, leaving scrolling
        // to the enclosing ScrollView.
        mWebViewNewsDetail.setScrollContainer(false);
        mWebViewNewsDetail.setVerticalScrollBarEnabled(false);
        mWebViewNewsDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebViewNewsDetail.getSettings().setPluginState(PluginState.ON);
        // Media in the body may start playing without a tap.
        mWebViewNewsDetail.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebViewNewsDetail.setWebChromeClient(new WebChromeClient());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate, which skips all its setup while mContext is null.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without a context nothing is read, so bean, baseUrl and clickPos keep their defaults.
        if (mContext != null) {
            imageLoader = VolleySingleton.getInstance(mContext).getImageLoader();
            if (getArguments() != null) {
                clickPos = getArguments().getInt(ARG_SECTION_NUMBER);
                baseUrl = getArguments().getString("base_url");
                type = getArguments().getString("type");
                title = getArguments().getString("title");
                // An out-of-range clickPos throws here; the catch leaves bean null instead of
                // failing creation.
                try {
                    if (DetailPageList.getInstance().getDocs() != null) {
                        bean = DetailPageList.getInstance().getDocs().get(clickPos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Needs onCreateView to have run (mProgressBar) and a non-null bean. It shows the progress bar
     * and queues one GSON request on the shared Volley queue, so the result arrives later through
     * one of the two listeners.
     */
    private void getDataFromServer() {
        mProgressBar.setVisibility(View.VISIBLE);
        String url = baseUrl + bean.ID;
        Helper.log(".....Url=" + url);
        GsonRequest<MainResponse> mGsonRequest = new GsonRequest<>(url, MainResponse.class,
                null, createMyReqSuccessListener(), createMyReqErrorListener());
        // 4000 ms timeout with 0 retries, so a single slow or failed attempt goes straight to the
        // error listener.
        mGsonRequest.setRetryPolicy(new DefaultRetryPolicy(4000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(mContext).addToRequestQueue(mGsonRequest);
    }

    /**
     * On a usable response this keeps the first doc's BODY as the article body everywhere it is
     * held, then redraws the page.
     */
    private Response.Listener<MainResponse> createMyReqSuccessListener() {
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse response) {
                // An empty or partial response hides the progress bar and shows the error label,
                // then returns before bean.BODY changes, so the previous body stays on screen.
                if (response == null || response.responseData == null || response.responseData.docs == null || response.responseData.docs.size() <= 0) {
                    mProgressBar.setVisibility(View.GONE);
                    mNoInterNet.setVisibility(View.VISIBLE);
                    return;
                }
                mProgressBar.setVisibility(View.GONE);
                // Only BODY is copied; the other fields of bean stay as they came from the list.
                bean.BODY = response.responseData.docs.get(0).BODY;
                DBAdapter adapter = null;
                try {
                    // Saves the new body; a locked database is only logged, and the finally block
                    // still closes the adapter.
                    adapter = new DBAdapter(mContext);
                    adapter.open();
                    adapter.upDateBody(bean);
                } catch (SQLiteDatabaseLockedException e) {
                    e.printStackTrace();
                } finally {
                    if (adapter != null)
                        adapter.close();
                }
                // The shared list gets the updated bean back, so later lookups by clickPos see the
                // body.
                DetailPageList.getInstance().getDocs().set(clickPos, bean);
                // 0 renders at 12, 1 at 18, 2 at 24; any other stored value leaves the WebView
                // empty.
                int sizeofText = Helper.getIntValueFromPrefswebView(mContext, Constants.FONT_SIZE);
                if (!Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                    showBottomAds();
                }
                Helper.log("....... fontsize = " + sizeofText);
                if (sizeofText == 0) {
                    Selectsmall();
                } else if (sizeofText == 1) {
                    SelectMedium();
                } else if (sizeofText == 2) {
                    SelectLarge();
                }
                // Refreshes the bookmark icon, since the stored state may have changed since the
                // view was built.
                checkArticleBookmarkStatus();
                mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
                mNewsTime.setVisibility(View.VISIBLE);
            }
        };
    }

    private Response.ErrorListener createMyReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same visible result as an empty response; bean and the stored body stay
                // unchanged.
                mProgressBar.setVisibility(View.GONE);
                mNoInterNet.setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        // Inflates the shared news detail layout; every later step uses the views looked up here.
        View rootView = inflater.inflate(R.layout.fragment_news_details, container, false);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.pgbar_news_detail);
        mNewsTitle = (TextView) rootView.findViewById(R.id.tv_news_detail_Title);
        mNewsTime = (TextView) rootView.findViewById(R.id.clock_time_news_detail);
        mastHeaderAdContainer = (LinearLayout) rootView.findViewById(R.id.news_detail_mast_ad_container);
        mNoInterNet = (TextView) rootView.findViewById(R.id.no_internet_label);
        mCategoryName = (TextView) rootView.findViewById(R.id.tv_category_name_news_detail);
        quick_digest_title = (TextView) rootView.findViewById(R.id.quick_digest_title);
        mNestedScrollView = (ScrollView) rootView.findViewById(R.id.nestedscroll);
        mHeaderbookmark = (ImageView) rootView.findViewById(R.id.headerbookmark);
        mHeaderBack = (ImageView) rootView.findViewById(R.id.headerback);
        mHeaderShare = (ImageView) rootView.findViewById(R.id.headershare);
        mHeaderNightMode = (ImageView) rootView.findViewById(R.id.headernightmode);
        mTopAdContainer = (LinearLayout) rootView.findViewById(R.id.news_detail_top_ad_container);
        bottom_section = (LinearLayout) rootView.findViewById(R.id.bottom_section);
        container_where = (LinearLayout) rootView.findViewById(R.id.container_where);
        container_why = (LinearLayout) rootView.findViewById(R.id.container_why);
        linearLayout = rootView.findViewById(R.id.linear_layout);
        newsContainer = (LinearLayout) rootView.findViewById(R.id.container_news_detail);
        smartBanner = (RelativeLayout) rootView.findViewById(R.id.smartBannerAdContainer);
        header_fontsize = (ImageView) rootView.findViewById(R.id.headerfontsize);
        mReportError = (Button) rootView.findViewById(R.id.btn_report_error);
        summaryLayout = rootView.findViewById(R.id.container_summary);
        summaryTxt = rootView.findViewById(R.id.content_summary);
        webViewContainer = rootView.findViewById(R.id.webViewContainer);
        // When Constants.LANG is 2 a different font-size icon is shown.
        if (Constants.LANG == 2) {
            header_fontsize.setImageResource(R.mipmap.font_increse_decrease);
        } else {
            header_fontsize.setImageResource(R.mipmap.font_icon);
        }
        quizSartDescrip = rootView.findViewById(R.id.startQuizDesrip);
        quizSec = (LinearLayout) rootView.findViewById(R.id.quizSec);
        quickDigestBox = (LinearLayout) rootView.findViewById(R.id.inner_main_section);
        startQuizBtn = rootView.findViewById(R.id.start_quiz_btn);
        whatSecLayout = rootView.findViewById(R.id.container_what);
        whoSecLayout = rootView.findViewById(R.id.container_who);
        whereSecLayout = rootView.findViewById(R.id.container_where);
        whenSecLayout = rootView.findViewById(R.id.container_when);
        whySecLayout = rootView.findViewById(R.id.container_why);
        startQuizBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quiz ID is read from the shared list at clickPos, not from bean, and handed
                // to QuizArticleActivity through the static Constants.articleQuizId instead of an
                // intent extra.
                Constants.articleQuizId = DetailPageList.getInstance().getDocs().get(clickPos).QUIZ_ID;
                startActivity(new Intent(getActivity(), QuizArticleActivity.class));
                getActivity().overridePendingTransition(R.anim.enter_in_right,R.anim.leave_out_left);
            }
        });
        // Added before any body can arrive, so the success listener always has a WebView to render
        // into.
        addWebView();
        mDetailImage = (ImageView) rootView.findViewById(R.id.im_news_detail_image);
        videoIcon = (ImageView) rootView.findViewById(R.id.videoIcon);
        // Does nothing when bean is null; otherwise it opens ActivityShowVideo with bean as the
        // "data" extra, or shows a toast when offline.
        videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    if (Helper.isConnected(mContext)) {
                        Intent videoIntent = new Intent(mContext, ActivityShowVideo.class);
                        videoIntent.putExtra("data", bean);
                        startActivity(videoIntent);
                    } else {
                        MyToast.getToast(mContext, getString(R.string.no_internet));
                    }
                }
            }
        });
        // The quiz section starts visible, while the report-error button is always hidden on this
        // page.
        quizSec.setVisibility(View.VISIBLE);
        mReportError.setVisibility(View.GONE);
        // The video icon appears only for a non-null, non-empty YOUTUBE_VIDEO_ID.
        if (bean != null && bean.YOUTUBE_VIDEO_ID != null) {
            if (!bean.YOUTUBE_VIDEO_ID.equals(""))
                videoIcon.setVisibility(View.VISIBLE);
            else
                videoIcon.setVisibility(View.GONE);
        } else
            videoIcon.setVisibility(View.GONE);
        // On the bookmark listing the header reads the bookmark label and the bookmark button is
        // hidden; elsewhere the title argument is the header.
        if (Constants.SELECTED_SUB_CATEGORY.equalsIgnoreCase("BookMark")) {
            mCategoryName.setText(getResources().getString(R.string.bookmark));
            mHeaderbookmark.setVisibility(View.GONE);

        } else {
            mCategoryName.setText(title);
        }

        // Opens a single-choice dialog preselected with the stored font size.
        header_fontsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value doubles as the checked index in items, so values outside 0 to 2
                // leave nothing checked.
                int selectedPosition = Helper.getIntValueFromPrefswebView(mContext, Constants.FONT_SIZE);
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Select Font Size");
                builder.setSingleChoiceItems(items, selectedPosition,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                // The source label for the analytics event comes from
                                // Constants.SELECTED_SUB_CATEGORY, and any category other than the
                                // two named ones counts as the detail page.
                                String from = "";
                                switch (Constants.SELECTED_SUB_CATEGORY) {
                                    case "BookMark":
                                        from = "Bookmark Page";
                                        break;
                                    case "Notification":
                                        from = "Notification Page";
                                        break;
                                    default:
                                        from = "Article Detail";
                                }
                                switch (item) {
                                    case 0:
                                        Helper.sendEventNameToGA((Activity) mContext, "Font Size", from, "Small", "quiz");
                                        Helper.saveIntValueInPrefswebView(mContext, Constants.FONT_SIZE, 0);
                                        // Restyling is delegated to the host; under any other
                                        // activity the choice is only saved and takes effect when
                                        // the page is next built.
                                        if (getActivity() instanceof NewsDetailsActivity) {
                                            ((NewsDetailsActivity) getActivity()).setTextSize(clickPos);
                                        }
                                        break;

                                    case 1:
                                        Helper.sendEventNameToGA((Activity) mContext, "Font Size", from, "Medium", "quiz");
                                        Helper.saveIntValueInPrefswebView(mContext, Constants.FONT_SIZE, 1);
                                        if (getActivity() instanceof NewsDetailsActivity) {
                                            ((NewsDetailsActivity) getActivity()).setTextSize(clickPos);
                                        }
                                        break;
                                    case 2:
                                        Helper.sendEventNameToGA((Activity) mContext, "Font Size", from, "Large", "quiz");
                                        Helper.saveIntValueInPrefswebView(mContext, Constants.FONT_SIZE, 2);
                                        if (getActivity() instanceof NewsDetailsActivity) {
                                            ((NewsDetailsActivity) getActivity()).setTextSize(clickPos);
                                        }
                                        break;
                                }
                                // The dialog closes as soon as a choice is handled, even when it
                                // matches the current size.
                                fontdialog.dismiss();
                            }
                        });
                fontdialog = builder.create();
                fontdialog.show();
            }
        });

        // Flips the stored night-mode flag; this fragment only applies night colours in
        // setTextColor, so visible change depends on the host's setTextSize.
        mHeaderNightMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean nightMode = Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE);
                Helper.setBooleanValueinPrefs(mContext, Constants.NIGHT_MODE, !nightMode);
                if (getActivity() instanceof NewsDetailsActivity) {
                    ((NewsDetailsActivity) getActivity()).setTextSize(clickPos);
                }
            }
        });
        // With a null bean, bean.TITLE throws here and the catch leaves the icon as inflated.
        try {
            checkArticleBookmarkStatus();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Finishes the host activity with the reverse slide animation of the quiz button's forward
        // one.
        mHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.gc();
                Runtime.getRuntime().gc();
                if (getActivity() != null) {
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.enter_in_left,
                            R.anim.leave_out_right);
                }
            }
        });

        // On ShareButton Click
        mHeaderShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String from = "";
                switch (Constants.SELECTED_SUB_CATEGORY) {
                    case "BookMark":
                        from = "Bookmark Page";
                        break;
                    case "Notification":
                        from = "Notification Page";
                        break;
                    default:
                        from = "Article Detail";
                }

                Helper.sendEventNameToGA((Activity) mContext, "Share", from, "Share", "quiz");
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The body is converted with Html.fromHtml so the shared text has no tags, then a
                // promotional line and the store URL from resources are appended.
                String shareBody = bean.TITLE + "\n" + Html.fromHtml(bean.BODY) + "\n\nTo Read More Download" +
                        " #1 Current Affairs App \n\n" +
                        Html.fromHtml(mContext.getResources().getString(R.string.googleplay_url));

                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sub: " + bean.TITLE);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share this Article"));
            }
        });

        // On Bookmark Click
        mHeaderbookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Below API 24 bookmarking requires a row in the login database and otherwise
                // opens LoginActivity; from API 24 on it toggles straight away.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { //check SDK

		// check can user bookmark article
			if (LoginDBHelper.getCount(mContext) == 0) {
			    getActivity().startActivity(new Intent(mContext, LoginActivity.class));
			} else {
			    isbookMark();
			}
		} else {
		    isbookMark();
		}
            }
        });

        // Initial styling uses the boolean overloads, which fill the title, date, image and
        // summary but not the WebView body; values outside 0 to 2 skip both styling and bottom
        // ads.
        int sizeofText = Helper.getIntValueFromPrefswebView(mContext, Constants.FONT_SIZE);
        mProgressBar.setVisibility(View.GONE);
        if (sizeofText == 0) {
            Selectsmall(false);
            showBottomAds();
        } else if (sizeofText == 1) {
            SelectMedium(false);
            showBottomAds();
        } else if (sizeofText == 2) {
            SelectLarge(false);
            showBottomAds();
        }
        return rootView;
    }

    /**
     * Toggles the bookmark through bookMarkDoc, then logs the change with a source label and
     * updates the icon.
     */
    public void isbookMark() {
        String from = "";
        switch (Constants.SELECTED_SUB_CATEGORY) {
            case "BookMark":
                from = "Bookmark Page";
                break;
            case "Notification":
                from = "Notification Page";
                break;
            default:
                from = "Article Detail";
        }

        // 1 (removed) shows the empty icon; 2 (limit or lock) leaves the icon as it was.
        int result = bookMarkDoc(bean);
        // 0 means a new row was inserted, so the filled icon is shown.
        if (result == 0) {
            Helper.sendEventNameToGA((Activity) mContext, "Bookmark", from, "Bookmarked", "quiz");
            mHeaderbookmark.setImageResource(R.mipmap.bookmark_fill_icon);

        } else if (result == 1) {
            Helper.sendEventNameToGA((Activity) mContext, "Bookmark", from, "Unbookmarked", "quiz");
            mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon_news_detail);
        }

    }

    /**
     * Returns 0 when bean was inserted, 1 when its row was removed and 2 when the limit blocked it
     * or the database was locked. It uses the static mContext, so a context must have been
     * attached first.
     */
    public static int bookMarkDoc(Doc bean) {
        // Stays 2 if the locked-database exception skips the branch below.
        int Flag = 2;
        DBAdapter adapter = new DBAdapter(mContext);
        try {
            adapter.open();
            // Inserts are accepted while fewer than 501 rows exist, so the table can hold up to
            // 501 bookmarks. At 501 rows, only an already bookmarked article can be removed.
            if (adapter.getCount() < 501 || adapter.isAvailable(bean.TITLE.replace("'", " ")) > 0) {
                // A failed insert is taken as the article already being stored, so the row
                // matching the title is deleted instead, which makes the button a toggle.
                boolean success = adapter.insertRow(bean);
                if (success) {
                    Flag = 0;
                    MyToast.getToast(mContext, mContext.getResources().getString(R.string.bookmark_saved_successfully));
                } else {
                    // Apostrophes become spaces before lookup and delete, so "India's" is matched
                    // as "India s", the same form checkArticleBookmarkStatus uses.
                    adapter.deleteRow(bean.TITLE.replace("'", " "));
                    Flag = 1;
                    MyToast.getToast(mContext, mContext.getResources().getString(R.string.bookmark_removed_successfully));
                }
            } else {
                MyToast.getToast(mContext, mContext.getResources().getString(R.string.bookmark_max_limit));
            }
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including a locked database.
            adapter.close();
        }
        return Flag;
    }

    /**
     * Small header styling: title 16sp, summary 11sp, digest heading 14sp; needs an attached
     * activity and a non-null bean.
     */
    private void Selectsmall(boolean isFromType) {
        if (getActivity() != null) {
            if (bean != null) {
                // The image loads only for a non-empty PATH; otherwise mDetailImage keeps what the
                // layout gives it.
                if (bean.PATH != null && !bean.PATH.equals("")) {
                    Picasso.get().load(bean.PATH)
                            .placeholder(R.drawable.jagranjosh_logo).into(mDetailImage);
                }
                mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Bold is applied on top of the current typeface, so the family is kept.
                mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);
                mNewsTitle.setText(bean.TITLE);
                // In this variant a failure converting the date is swallowed and leaves the time
                // view as it was.
                try {
                    mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
                    mNewsTime.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }
                // Summary and digest sizes scale with the title so the three sizes stay
                // proportional.
                summaryTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                quick_digest_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                set_quick_digest();
            }
        }
    }

    /**
     * Medium header styling: title 20sp, summary 14sp, digest heading 17sp.
     */
    private void SelectMedium(boolean isFromType) {
        if (getActivity() != null) {
            if (bean != null) {
                if (bean.PATH != null && !bean.PATH.equals("")) {
                    Picasso.get().load(bean.PATH)
                            .placeholder(R.drawable.jagranjosh_logo).into(mDetailImage);
                }
                mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);
                mNewsTitle.setText(bean.TITLE);
                mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
                mNewsTime.setVisibility(View.VISIBLE);
                summaryTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                quick_digest_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                set_quick_digest();
            }
        }
    }

    /**
     * Large header styling: title 24sp, summary 17sp, digest heading 20sp. Unlike the other two,
     * this has no activity check.
     */
    private void SelectLarge(boolean isFromType) {
        // A null bean leaves the header as inflated.
        if (bean == null) {
            return;
        }
        if (bean.PATH != null && !bean.PATH.equals("")) {
            Picasso.get().load(bean.PATH)
                    .placeholder(R.drawable.jagranjosh_logo).into(mDetailImage);
        }
        mNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mNewsTitle.setTypeface(mNewsTitle.getTypeface(), Typeface.BOLD);
        mNewsTitle.setText(bean.TITLE);
        mNewsTime.setText(Helper.convertDate(bean.PUBLISH_DATE));
        mNewsTime.setVisibility(View.VISIBLE);
        summaryTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        quick_digest_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        set_quick_digest();
    }

    /**
     * Fills the digest box with only the summary: every who/what/where/when/why section is hidden
     * and the HTML summary is shown.
     */
    void set_quick_digest() {
        // whereSecLayout and whySecLayout are bound to the same views as container_where and
        // container_why.
        whatSecLayout.setVisibility(View.GONE);
        whySecLayout.setVisibility(View.GONE);
        whoSecLayout.setVisibility(View.GONE);
        whereSecLayout.setVisibility(View.GONE);
        whenSecLayout.setVisibility(View.GONE);
        summaryLayout.setVisibility(View.VISIBLE);
        // bean.SUMMARY is parsed as HTML, so its tags become formatting.
        summaryTxt.setText(Html.fromHtml(bean.SUMMARY));
        quick_digest_title.setVisibility(View.VISIBLE);
        quickDigestBox.setVisibility(View.VISIBLE);
        // Asks for a new layout pass after the visibility changes.
        quickDigestBox.requestLayout();
    }

    // Check news already bookmarked or not.
    private void checkArticleBookmarkStatus() {
        // Shows the filled icon when a row with the cleaned title exists and the outline icon
        // otherwise; a locked database shows a third icon.
        DBAdapter adapter = new DBAdapter(mContext);
        try {
            adapter.open();
            // Uses the same apostrophe-to-space form as bookMarkDoc so both look up the same key.
            int isExist = adapter.isAvailable(bean.TITLE.replace("'", " "));
            if (isExist > 0) {
                mHeaderbookmark.setImageResource(R.mipmap.bookmark_fill_icon);
            } else {
                mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon_news_detail);
            }
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
            mHeaderbookmark.setImageResource(R.mipmap.bookmark_icon);
        } finally {
            adapter.close();
        }
    }

    /**
     * Runs after onCreateView, so the views setTextColor touches are already bound.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTextColor();
    }

    /**
     * Only night mode is applied here; in day mode the colours come from the layout, and nothing
     * here switches back.
     */
    public void setTextColor() {
        if (Helper.getBooleanValueFromPrefs(mContext, Constants.NIGHT_MODE)) {
            mNestedScrollView.setBackgroundColor(Color.BLACK);
            quizSec.setBackgroundColor(Color.BLACK);
            mNewsTitle.setTextColor(Color.WHITE);
            mNewsTime.setTextColor(Color.WHITE);
            quickDigestBox.setBackgroundColor(Color.BLACK);
            summaryTxt.setTextColor(Color.WHITE);
            quizSartDescrip.setTextColor(Color.WHITE);
        }
    }

    /**
     * Handles page completion and link clicks inside the article WebView.
     */
    class MyWebViewClient extends WebViewClient {

        /**
         * Hides the progress bar and scrolls the outer ScrollView to the top once the body
         * finishes loading.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
            mNestedScrollView.fullScroll(View.FOCUS_UP);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Any URL starting with "http", so https too, opens in an outside viewer and returning
            // true stops the WebView from loading it; other schemes load inline.
            if (url != null && url.startsWith("http")) {
                Context context = view.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                return true;
            }
            return false;
        }

        /**
         * The request-based overload used from API 24, with the same rule as the string one.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final String url = request.getUrl().toString();
            if (url != null && url.startsWith("http")) {
                Context context = view.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                return true;
            }
            return false;
        }
    }

    /**
     * Shows the banner code from Amd.getInstance().getBottomBanner() in smartBanner unless the
     * stored ad-free status matches the existing-subscriber value.
     */
    private void showBottomAds() {
        String BANNER_CODE = Amd.getInstance().getBottomBanner();
        System.out.println("....... native add test bottom= " + BANNER_CODE);
        // The check is repeated here, so every caller, including onCreateView, which calls it
        // without checking, respects the ad-free status.
        if (!Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            Helper.showAds(mContext, smartBanner, BANNER_CODE);
        }
    }


}
