/*
 * Presents a list of articles as swipeable full-screen pages, each an ArticleDetailsPagerFragment
 * that renders one NewItemModel from the shared static itemModelList. When there is a connection
 * and an ad unit, NewDetailPagerAdapter interleaves ad pages; otherwise MyFragmentPagerAdapter
 * shows articles only. onCreate must run first, because it fills the static context, preferences,
 * database adapter, text size and night mode that every fragment reads while building its view.
 * Page changes drive a periodic rating dialog and an interstitial ad, and each page loads an
 * in-article ad and recommendations once scrolled. Bookmarks toggle rows in a local database, with
 * a sign-in round trip through onActivityResult for users not logged in, while a separate chain of
 * dialogs and GET tasks syncs quiz data.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.custom.view.MyToast;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.comscore.analytics.comScore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.zalrira.android.adapter.GridViewAdapter;
import com.zalrira.android.internet.GetTask;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.landevia.zalrira.android.activity.data.model.Login;
import com.dto.NewItemModel;
import com.zalrira.android.parser.SavedParser;
import com.zalrira.android.parser.TabolaParser;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.URLResponse;
import com.zalrira.android.util.Util;
import com.zalrira.fragment.ExitFromQuiz;
import com.zalrira.fragment.SwipeAdsFragment;
import com.landevia.constants.ReadUrls;
import com.landevia.ssc.db.DBAdapter;
import com.landevia.ssc.db.LoginDBHelper;
import com.login.Signin;
import com.weldazo.zalrira.josh.gkquiz.Settings;
import com.pay.quiz.QuestionBank;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Rateit.rateListener so the rating dialog reports its chosen button text to
 * onFinishRateDialog. Most state is static so the nested static fragment class can reach it
 * without an activity reference; that state is shared by every page and depends on onCreate having
 * set it.
 */
public class ArticleDetailNew extends FragmentActivity implements Rateit.rateListener {

    /**
     * Adapter used when adsnInternetCheck is true: one page per article, so the page index equals
     * the list index.
     */
    private static MyFragmentPagerAdapter simplepageradapter = null;

    /**
     * Adapter used when adsnInternetCheck is false; it puts an ad page before each run of
     * SWIPE_6TH_ADS_POSTION articles, so page and article indexes differ.
     */
    private static NewDetailPagerAdapter pagerAdapter = null;
    /**
     * Opened in onCreate; fragments, setScreen and the rating logic read the language, login, text
     * size and rating keys from it, so none of them can run before onCreate.
     */
    static SharedPreferences customSharedPreference;
    /**
     * Page total computed in getData: the article count in plain mode, or the article count plus
     * ad pages in ad mode. Fragments compare it with position1 + 1 to decide whether to show the
     * next-story title.
     */
    static int max;
    /**
     * These static view fields are reassigned by every page's onCreateView, so they refer to the
     * most recently built page, which need not be the visible one.
     */
    static ImageView imgpath;
    static ImageView bookmark;
    /**
     * Star of the page whose Register Now button started sign-in; the activity-level insert()
     * repaints it after onActivityResult.
     */
    static ImageView signinBookmark;
    static RelativeLayout adViewlayout;
    static View titleLayout;
    /**
     * Gate for showMsg and showInfo: onCreate sets it true and the first call clears it, so at
     * most one "try again" dialog appears per creation.
     */
    private static boolean mMsg;
    private static AlertDialog msgAlert;

    /**
     * Public and static so a fragment's next-story link can move the pager directly.
     */
    static public ViewPager pager;
    static String category;
    static LinearLayout slide;
    /**
     * The activity itself, set in onCreate and used as the context for fragment dialogs, toasts,
     * ads, connection checks and network tasks.
     */
    static Context context;
    /**
     * Bookmark database, opened in onCreate and shared by both insert methods and checkbookMark.
     */
    static DBAdapter db_english;
    /**
     * "off" selects the day layouts for the activity and every page; any other stored value
     * selects the night layouts.
     */
    static String nightmode = "off";
    /**
     * Body text size in sp, loaded from the text_size_pref preference. The font buttons move it
     * only within 15 to 26, and titles use init + 2.
     */
    static int init = 15;
    static AlertDialog alert;
    /**
     * Title bar text set by instWidget. Fragments switch it between the category and
     * "Advertisement" as they become visible or hidden.
     */
    static TextView title;
    static String maincategory, subcategory;
    /**
     * One-shot latch for the scroll-triggered ad and recommendation load. Because it is static,
     * one page's load blocks the others until onPageSelected or a page's onCreateView resets it.
     */
    static boolean scrollflag = false;
    /**
     * Counts qualifying page selections for the rating prompt. It is static and not reset in
     * onDestroy, so the count carries across activity instances in the same process.
     */
    static int ratecheck = 1;
    /**
     * interstitialAdCheck2 counts page selections for the interstitial; onDestroy returns both
     * counters to 1.
     */
    static int interstitialAdCheck1 = 1, interstitialAdCheck2 = 1;
    /**
     * Request code that ties the sign-in launch to the branch in onActivityResult.
     */
    private static int RESPONSE_CODE = 1500;
    /**
     * Articles shared by the activity, both adapters and every fragment. It is loaded from
     * Util.getList() and cleared in onDestroy; fragment positions index into it, so it must not
     * shrink while pages exist.
     */
    public static List<NewItemModel> itemModelList = null;
    /**
     * Result of returnADChecknInternet. True selects the plain pager; false selects the
     * ad-interleaved pager and the index conversions that come with it.
     */
    private static boolean adsnInternetCheck;
    /**
     * Last page index reported by onPageSelected.
     */
    private static int nextarticlepos;
    boolean isRegistered;
    RelativeLayout hide_show;
    boolean customTitleSupported;
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Starts as the article index from the intent, then holds the pager index from onPageSelected.
     * In ad mode, insert() converts it back to an article index.
     */
    private int position;
    ImageView search_back;
    /**
     * Stays "no" until the user picks Rate Now; the rating prompt appears only while the stored
     * value is "no".
     */
    private String rateitValue = "no";
    int location = 0;

    /**
     * One article page. Its article index arrives as the position1 argument, and onCreateView
     * fills the views from itemModelList, wires the font, share, bookmark and next-story controls,
     * and sets up the scroll-triggered ad and recommendation load.
     */
    public static class ArticleDetailsPagerFragment extends Fragment {
        String allData;
        String articletitle;
        String link;
        TextView titleofarticle;
        TextView dateofarticle;
        TextView contentofarticle;
        ImageView img_bookmark;
        int position1;
        LinearLayout ll_bookmark;
        LinearLayout ll_top_fontincrement;
        LinearLayout ll_top_fontdecrement;
        LinearLayout ll_top_share;
        LinearLayout bottom_section, container_when, container_where, container_why, inner_section_layout;
        TextView whattxt, whotxt, wheretxt, whentxt, whytxt;
        TextView what_label, when_label, where_label, why_label, who_label;
        LinearLayout inner_main_section;
        String completebody = "", para1 = "", para2 = "", body;
        /**
         * Set only by the first digest branch and cleared at the end of every set_quick_digest
         * call.
         */
        boolean all_visible = false;
        TextView nextArticle, aur;
        GridView gridView;
        boolean check = false;
        View v;
        NestedScrollView scrollView;
        RelativeLayout rLLTabola;
        /**
         * Instance flag, so each fragment instance loads the middle ad once. Because newInstance
         * retains the instance, a rebuilt view of the same instance skips that ad.
         */
        boolean middle_adflag = false;


        /**
         * Stores the article index under position1 for onCreateView and retains the instance
         * across configuration changes, which keeps fields such as middle_adflag.
         */
        public static ArticleDetailsPagerFragment newInstance(int sectionNumber) {
            ArticleDetailsPagerFragment fragment = new ArticleDetailsPagerFragment();
            Bundle args = new Bundle();
            args.putInt("position1", sectionNumber);
            fragment.setArguments(args);
            fragment.setRetainInstance(true);
            return fragment;
        }

        public ArticleDetailsPagerFragment() {
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // The layout follows the static nightmode loaded in onCreate; both layouts must
            // contain every id looked up below.
            if (ArticleDetailNew.nightmode.equals("off"))
                v = inflater.inflate(R.layout.detail_fragment_day, container, false);
            else
                v = inflater.inflate(R.layout.detail_fragment_nt, container, false);

            // An article index, not a pager index; NewDetailPagerAdapter has already subtracted
            // the ad pages.
            position1 = getArguments().getInt("position1");

            // Cleared so a freshly built page can trigger its own scroll load.
            ArticleDetailNew.scrollflag = false;

            imgpath = (ImageView) v.findViewById(R.id.imgPath);
            titleofarticle = (TextView) v.findViewById(R.id.titleofarticle);
            dateofarticle = (TextView) v.findViewById(R.id.dateofarticle);
            dateofarticle.setTextSize(init);

            contentofarticle = (TextView) v.findViewById(R.id.contentofarticle);

            whattxt = (TextView) v.findViewById(R.id.content_what);
            whotxt = (TextView) v.findViewById(R.id.content_who);
            wheretxt = (TextView) v.findViewById(R.id.content_where);
            whentxt = (TextView) v.findViewById(R.id.content_when);
            whytxt = (TextView) v.findViewById(R.id.content_why);

            what_label = (TextView) v.findViewById(R.id.what);
            who_label = (TextView) v.findViewById(R.id.who);
            where_label = (TextView) v.findViewById(R.id.where);
            when_label = (TextView) v.findViewById(R.id.when);
            why_label = (TextView) v.findViewById(R.id.why);

            bottom_section = (LinearLayout) v.findViewById(R.id.bottom_section);

            container_when = (LinearLayout) v.findViewById(R.id.container_when);
            container_where = (LinearLayout) v.findViewById(R.id.container_where);
            container_why = (LinearLayout) v.findViewById(R.id.container_why);
            inner_main_section = (LinearLayout) v.findViewById(R.id.inner_main_section);

            //share layout icon
            bookmark = (ImageView) v.findViewById(R.id.bookmark);
            ll_bookmark = (LinearLayout) v.findViewById(R.id.ll_bookmark);
            ll_top_share = (LinearLayout) v.findViewById(R.id.ll_top_share);
            ll_top_fontincrement = (LinearLayout) v.findViewById(R.id.ll_top_fontincrement);
            ll_top_fontdecrement = (LinearLayout) v.findViewById(R.id.ll_top_fontdecrement);
            // Local alias of the static bookmark. The listeners below then keep this page's star
            // even after another page reassigns the static field.
            img_bookmark = bookmark;

            aur = (TextView) v.findViewById(R.id.aur);
            gridView = (GridView) v.findViewById(R.id.gridView);
            rLLTabola = (RelativeLayout) v.findViewById(R.id.rLLTabola);

            scrollView = (NestedScrollView) v.findViewById(R.id.scroll);
            // Recommendations stay hidden unless the scroll-triggered request and parse both
            // succeed.
            rLLTabola.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);

            if (!middle_adflag) {
                middle_adflag = true;
                LoadAds.getAdmobAds(context, (LinearLayout) v.findViewById(R.id.adview_middle), 300);
            }

            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    Log.d("ScrollView", "scrollX_" + scrollX + "_scrollY_" + scrollY + "_oldScrollX_" + oldScrollX + "_oldScrollY_" + oldScrollY);

                    // Runs at most once per latch reset: only after scrolling past 200 px, while
                    // the shared scrollflag is clear and a connection exists. The latch is set
                    // before the requests start, so scroll events during loading do not repeat
                    // them.
                    if (scrollY > 200 && !scrollflag) {
                        try {
                            if (new WaitForInternetCallback(context).checkConnection()) {
                                scrollflag = true;

                                // Here v is the NestedScrollView parameter, not the page view, so
                                // the adview container must sit inside the scroll content.
                                LoadAds.getAdmobAds(context, (LinearLayout) v.findViewById(R.id.adview), 250);

                                // Asks for four text recommendations with 200 px thumbnails, keyed
                                // by this article's id and this device's id.
                                String taboola_url = "http://api.taboola.com/1.2/json/YOUR_PUBLISHER_ID/recommendations.get?app.type=mobile&app.apikey=YOUR_TABOOLA_API_KEY&rec.count=4&rec.type=text&rec.thumbnail.width=200&rec.thumbnail.height=200&&user.session=init&source.type=text&source.placement=BelowArticleThumbnails&source.id=" + itemModelList.get(position1).getId() + "?src=p1&source.url=http://www.exampreps.example/current-affairs&device.id=" + CommonUtils.getDeviceUniqueID(context) + "?src=p1";
                                // GetTask reports "Fail" on error and otherwise passes the raw
                                // response body to the callback.
                                GetTask mGetTask = new GetTask(context, false, taboola_url, "GET", null, new URLResponse() {
                                    @Override
                                    public void onReceived(String str) {
                                        if (str.equals("Fail")) {
                                            rLLTabola.setVisibility(View.GONE);
                                            gridView.setVisibility(View.GONE);

                                        } else {
                                            // The parser reports through its own callback. On
                                            // success the grid is filled from the list held by
                                            // CommonUtils.getInstance().getTabolaAd().
                                            TabolaParser.Parser(str, new URLResponse() {
                                                @Override
                                                public void onReceived(String str) {
                                                    if (str.equals("Fail")) {
                                                        rLLTabola.setVisibility(View.GONE);
                                                        gridView.setVisibility(View.GONE);

                                                    } else {
                                                        // Any exception while attaching the adapter is
                                                        // swallowed, after both views have already been made
                                                        // visible.
                                                        try {

                                                            rLLTabola.setVisibility(View.VISIBLE);
                                                            gridView.setVisibility(View.VISIBLE);
                                                            gridView.setAdapter(new GridViewAdapter(context, R.layout.grid_item, CommonUtils.getInstance().getTabolaAd()));

                                                        } catch (IllegalStateException e) {

                                                        } catch (Exception e) {

                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                                mGetTask.execute();
                            }
                        } catch (Exception e) {

                        }

                    }

                }
            });

            // Language 1 only relabels the next-story heading. Language 2 replaces the five digest
            // labels. Any other value keeps the layout's text.
            switch (customSharedPreference.getInt("language", 1)) {
                case 1:
                    aur.setText("NEXT STORY");
                    break;
                case 2:
                    what_label.setText("\u0915\u094d\u092f\u093e:");
                    who_label.setText("\u0915\u094c\u0928:");
                    where_label.setText("\u0915\u0939\u093e\u0902:");
                    when_label.setText("\u0915\u092c:");
                    why_label.setText("\u0915\u094d\u092f\u094b\u0902:");
                    break;
            }

            // The title always stays two sizes above the body text; both font handlers keep this
            // offset.
            titleofarticle.setTextSize(init + 2);

            ll_top_fontincrement.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // 26 is the upper limit. A stored size outside 15 to 26 matches neither
                    // branch, so the buttons cannot change it.
                    if (init == 26) {
                        MyToast.getToast(context, "Max. text size reached!");
                    } else if (init >= 15 && init < 26) {
                        init++;
                        contentofarticle.setTextSize(init);
                        titleofarticle.setTextSize(init + 2);
                        dateofarticle.setTextSize(init);
                        aur.setTextSize(init);
                        // nextArticle is assigned further down in onCreateView, which has already
                        // returned before any click can arrive.
                        nextArticle.setTextSize(init);
                    }
                }
            });
            ll_top_fontdecrement.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Mirror of the increase handler, with 15 as the lower limit.
                    if (init == 15) {
                        MyToast.getToast(context, "Min. text size reached!");
                    } else if (init > 15 && init <= 26) {
                        Log.d("FontSize--", init + "");
                        init--;
                        contentofarticle.setTextSize(init);
                        titleofarticle.setTextSize(init + 2);
                        dateofarticle.setTextSize(init);
                        aur.setTextSize(init);
                        nextArticle.setTextSize(init);
                    }
                }
            });
            ll_top_share.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    LoadAds.setNewEventTracking(context, "Article Detail Page", "Share Article", "Share Article", "Share Article");

                    // Shares the title, the description reduced to plain text by Html.fromHtml,
                    // and a store link to the app.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, itemModelList.get(position1).getTitle() + "\n" + Html.fromHtml(itemModelList.get(position1).getDesc()) + "\n\nTo Read More Download #1 Current Affairs App \n\n" + Html.fromHtml("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity&hl=en"));
                    startActivity(Intent.createChooser(sharingIntent, "Share this Article"));

                }
            });
            img_bookmark.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    LoadAds.setNewEventTracking(context, "Article Detail Page", "Article bookmarked", "Article bookmarked", "Article bookmarked");

                    boolean isregistered = customSharedPreference.getBoolean("isregistered", false);
                    boolean login_status = customSharedPreference.getBoolean("login_status", false);

                    // Only login_status decides. Users not logged in get a dialog whose confirm
                    // button launches sign-in and leaves saving to the activity; logged-in users
                    // toggle the bookmark at once.
                    if (login_status == false) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("You need to register with us to save bookmark")
                                .setCancelable(false)
                                .setPositiveButton("Register Now", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent ii = new Intent(context, Signin.class);
                                        // The result comes back to the activity's
                                        // onActivityResult, which then calls the activity-level
                                        // insert() and updates this page's star.
                                        signinBookmark = img_bookmark;
                                        getActivity().startActivityForResult(ii, RESPONSE_CODE);
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Cancels through the shared static alert, which holds the
                                        // latest dialog built by any page.
                                        alert.cancel();
                                    }
                                });
                        alert = builder.create();
                        alert.show();

                    } else {
                        insert(position1);
                    }

                }
            });

            contentofarticle.setTextSize(init);

            // Order matters: setdata fills titleofarticle first, and checkbookMark looks up the
            // bookmark by that displayed title text.
            setdata(position1);

            checkbookMark(titleofarticle.getText().toString(), img_bookmark);

            // Shows or hides the what/who/when/where/why digest for this article.
            set_quick_digest(position1);

            // The next-story row starts hidden; below, only its title text and heading visibility
            // change.
            slide = (LinearLayout) v.findViewById(R.id.slide);
            ((RelativeLayout) v.findViewById(R.id.rl_nextArticle))
                    .setVisibility(View.GONE);
            nextArticle = (TextView) v.findViewById(R.id.nextArticle);

            try {
                // Shows the following article's title unless position1 + 1 equals max. If the next
                // index lies past the list, get throws, and the catch leaves the views as they
                // were set.
                if (max != position1 + 1) {

                    nextArticle.setText(itemModelList.get(position1 + 1).getTitle());
                    nextArticle.requestLayout();
                    aur.setVisibility(View.VISIBLE);
                } else {
                    ((RelativeLayout) v.findViewById(R.id.rl_nextArticle))
                            .setVisibility(View.GONE);
                    aur.setVisibility(View.GONE);
                }

            } catch (Exception e) {
            }
            nextArticle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // When this page holds the last article, the jump below goes back to the
                    // first article.
                    int nextIndex = position1 + 1;
                    if (nextIndex == itemModelList.size()) {
                        nextIndex = 0;
                    }

                    // Converts the next article index to its pager index, skipping the ad slots
                    // in ad mode.
                    pager.setCurrentItem(adsnInternetCheck ? nextIndex : nextIndex + nextIndex / ReadUrls.SWIPE_6TH_ADS_POSTION + 1);
                    setScreen("ArticleOnSwipe");
                }
            });

            return v;

        }

        @Override
        public void onResume() {
            super.onResume();
        }

        void getFullDetail(int position1) {
            completebody = ArticleDetailNew.itemModelList.get(position1).getDesc();

            int first = completebody.indexOf("</p>");
            int second = completebody.indexOf("</p>", first + 1);
            para1 = completebody.substring(0, second);
            para2 = completebody.substring(second, completebody.length() - 1);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        /**
         * Shows the bold title, the date with "GMT" removed and the HTML body, in which one plain
         * domain text becomes an anchor; LinkMovementMethod makes anchors tappable. Also keeps a
         * plain copy of the date and tag-stripped body in allData, plus the title and link.
         */
        void setdata(int pos) {
            titleofarticle.setText(Html.fromHtml("<b>" + ArticleDetailNew.itemModelList.get(pos).getTitle() + "</b>"));
            dateofarticle.setText(Html.fromHtml(ArticleDetailNew.itemModelList.get(pos).getPublishDate().replace("GMT", "")));

            contentofarticle.setText(Html.fromHtml(ArticleDetailNew.itemModelList.get(pos).getDesc()
                    .replace("m.dailynews.example", "<a href='http://m.dailynews.example'>m.dailynews.example</a>").toString() + "\n"));
            contentofarticle.setMovementMethod(LinkMovementMethod.getInstance());

            allData = ArticleDetailNew.itemModelList.get(pos).getPublishDate().replace("GMT", "")
                    + "\n\n" + ArticleDetailNew.itemModelList.get(pos).getDesc().replace("<p>", "").replace("</p>", "").replace("<b>", "").replace("</b>", "");

            articletitle = ArticleDetailNew.itemModelList.get(pos).getTitle();

            link = ArticleDetailNew.itemModelList.get(pos).getLink();
        }

        //--------Insert article in Data Base if Not Present else Remove article from database--------------
        void insert(int pos) {

            // Saving and removing both sit behind this size check. While the table holds fewer
            // than 101 rows a save is attempted; at 101 or more, only the limit toast appears,
            // even for an article that is already saved.
            if (db_english.getCount() < 101) {
                boolean check;

                // Apostrophes in the title become spaces before storage; deleteRow and the
                // activity's insert() apply the same replacement, so the stored key matches.
                check = db_english.insertRow(
                        itemModelList.get(pos).getTitle().replace("'", " "),
                        itemModelList.get(pos).getId(),
                        itemModelList.get(pos).getPublishDate()
                                .replace("GMT", ""),
                        itemModelList.get(pos).getDesc(),
                        itemModelList.get(pos).getLink());

                // A false result from insertRow is treated as already saved, so the row is deleted
                // by its title and the star is cleared.
                if (check) {
                    MyToast.getToast(context, "Bookmark saved successfully");
                    img_bookmark
                            .setBackgroundResource(R.drawable.star_white_fill_new);
                } else {
                    if (adsnInternetCheck == true) {
                        db_english.deleteRow(itemModelList.get(pos).getTitle()
                                .replace("'", " "));
                    } else {
                        db_english.deleteRow(itemModelList.get(pos).getTitle()
                                .replace("'", " "));
                    }
                    img_bookmark
                            .setBackgroundResource(R.drawable.star_white_unfill_new);
                    MyToast.getToast(context, "Bookmark removed");
                }
            } else
                MyToast.getToast(context, "Maximum bookmark limit reached");
        }

        /**
         * The pager calls this as pages change. Only a page whose view is showing updates the
         * shared title: "Advertisement" when hidden, otherwise the category, with news_capsule
         * shown as "News".
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // Make sure that we are currently visible
            if (this.isVisible()) {
                // If we are becoming invisible, then...
                if (!isVisibleToUser) {
                    Log.e("setUserVisibleHint",
                            "Not visible anymore.");
                    System.out.println("setUserVisibleHint : : detailfrag");
                    title.setText("Advertisement");

                } else {

                    if (maincategory != null) {
                        if (maincategory.equals("news_capsule"))
                            title.setText("News");
                        else
                            title.setText(maincategory);

                    }
                }
            }
        }


        /**
         * Strips only <p> and </p> from the five digest fields, then picks a layout. What, who and
         * when must all be non-empty, and the why and where rows appear for whichever of those two
         * is also non-empty. For example, with what, who and when set, why empty and where set,
         * the third branch shows the where row. If what, who or when is empty, a showing section
         * and both optional rows are hidden.
         */
        void set_quick_digest(int pos) {
            String what_str, who_str, where_str, when_str, why_str;
            what_str = itemModelList.get(pos).getWhat()
                    .replace("<p>", "").replace("</p>", "");
            who_str = itemModelList.get(pos).getWho()
                    .replace("<p>", "").replace("</p>", "");
            where_str = itemModelList.get(pos).getWhere()
                    .replace("<p>", "").replace("</p>", "");
            when_str = itemModelList.get(pos).getWhen()
                    .replace("<p>", "").replace("</p>", "");
            why_str = itemModelList.get(pos).getWhy()
                    .replace("<p>", "").replace("</p>", "");
            Log.d("where-->", where_str);
            if (!what_str.equals("") && !who_str.equals("")
                    && !when_str.equals("") && why_str.equals("")
                    && where_str.equals("")) {
                bottom_section.setVisibility(View.VISIBLE);
                whattxt.setText(what_str);
                whotxt.setText(who_str);
                whentxt.setText(when_str);

                all_visible = true;
                whattxt.requestLayout();
                whotxt.requestLayout();
                whentxt.requestLayout();
                inner_main_section.requestLayout();
            } else if (!what_str.equals("") && !who_str.equals("")
                    && !when_str.equals("") && !why_str.equals("")
                    && where_str.equals("")) {
                bottom_section.setVisibility(View.VISIBLE);
                container_why.setVisibility(View.VISIBLE);
                whattxt.setText(what_str);
                whotxt.setText(who_str);
                whentxt.setText(when_str);
                whytxt.setText(why_str);

                whattxt.requestLayout();
                whotxt.requestLayout();
                whentxt.requestLayout();
                whytxt.requestLayout();
                inner_main_section.requestLayout();
            } else if (!what_str.equals("") && !who_str.equals("")
                    && !when_str.equals("") && why_str.equals("")
                    && !where_str.equals("")) {
                bottom_section.setVisibility(View.VISIBLE);
                container_where.setVisibility(View.VISIBLE);
                whattxt.setText(what_str);
                whotxt.setText(who_str);
                whentxt.setText(when_str);
                wheretxt.setText(where_str);

                whattxt.requestLayout();
                whotxt.requestLayout();
                whentxt.requestLayout();
                wheretxt.requestLayout();
                inner_main_section.requestLayout();
            } else if (!what_str.equals("") && !who_str.equals("")
                    && !when_str.equals("") && !why_str.equals("")
                    && !where_str.equals("")) {
                bottom_section.setVisibility(View.VISIBLE);
                container_why.setVisibility(View.VISIBLE);
                container_where.setVisibility(View.VISIBLE);
                whattxt.setText(what_str);
                whotxt.setText(who_str);
                whentxt.setText(when_str);
                whytxt.setText(why_str);
                wheretxt.setText(where_str);

                whattxt.requestLayout();
                whotxt.requestLayout();
                whentxt.requestLayout();
                whytxt.requestLayout();
                wheretxt.requestLayout();
                inner_main_section.requestLayout();

            } else if (bottom_section.getVisibility() == View.VISIBLE
                    && !all_visible) {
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

    }

    /**
     * Pager without ad pages: one article page per list item.
     */
    public static class MyFragmentPagerAdapter extends
            FragmentStatePagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int index) {
            // Same arguments as ArticleDetailsPagerFragment.newInstance, because here the pager
            // index is the article index.
            Fragment objArticleDetailsPagerFragment = new ArticleDetailsPagerFragment();
            Bundle data = new Bundle();
            data.putInt("position1", index);
            objArticleDetailsPagerFragment.setArguments(data);
            objArticleDetailsPagerFragment.setRetainInstance(true);

            return objArticleDetailsPagerFragment;
        }

        @Override
        public int getItemPosition(Object object) {

            // refresh all fragments when data set changed
            return PagerAdapter.POSITION_NONE;

        }

        @Override
        public int getCount() {
            // Loads the list on first use. A null, empty or failing list gives zero pages and the
            // one-time "try again" dialog through showInfo.
            int size = 0;
            try {

                if (itemModelList == null) {
                    itemModelList = Util.getList();
                    if (itemModelList == null) {
                        showInfo();
                        size = 0;
                    } else {
                        size = itemModelList.size();

                        if (size == 0)
                            showInfo();
                    }
                } else {
                    size = itemModelList.size();
                    if (size == 0)
                        showInfo();
                }

            } catch (Exception e) {
                showInfo();
                size = 0;
            }

            return size;

        }
    }

    /**
     * Ad-interleaved pager. It is non-static so SwipeAdsFragment can receive the owning activity.
     */
    public class NewDetailPagerAdapter extends FragmentStatePagerAdapter {

        public NewDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // Page i is an ad when i is a multiple of SWIPE_6TH_ADS_POSTION + 1; otherwise its
            // article index is i minus the ad pages at or before it. For example, were the
            // constant 5, pages 0, 6 and 12 are ads, page 1 is article 0, and page 7 is article 7
            // - 1 - 1 = 5.
            int pos_6Ads = ReadUrls.SWIPE_6TH_ADS_POSTION + 1;
            return ((index % pos_6Ads) == 0) ? SwipeAdsFragment.newInstance(index, ArticleDetailNew.this)
                    : ArticleDetailsPagerFragment.newInstance(index - (int) Math.ceil(index / pos_6Ads)- 1);
        }

        @Override
        public int getItemPosition(Object object) {

            // refresh all fragments when data set changed
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Adds one ad page per full run of SWIPE_6TH_ADS_POSTION articles plus the leading ad.
            // With 10 articles and a constant of 5 that gives 10 + 2 + 1 = 13 pages, with ads at
            // 0, 6 and 12.
            int size = 0;

            try {

                if (itemModelList == null) {
                    itemModelList = Util.getList();
                    if (itemModelList == null) {
                        showInfo();
                        size = 0;
                    } else {

                        size = itemModelList.size() + itemModelList.size()/ReadUrls.SWIPE_6TH_ADS_POSTION + 1;

                        if (size == 0)
                            showInfo();
                    }
                } else {
                    size = itemModelList.size() + itemModelList.size()/ReadUrls.SWIPE_6TH_ADS_POSTION + 1;

                    if (size == 0)
                        showInfo();
                }

            } catch (Exception e) {
                showInfo();
                size = 0;
            }

            return size;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds any content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle bundle = this.getIntent().getExtras();
        // The intent must carry extras with position. A missing category or subcategory yields
        // null, which instWidget and setUserVisibleHint check before use.
        position = bundle.getInt("position");
        scrollflag = false;
        category = bundle.getString("category");
        maincategory = category;
        subcategory = bundle.getString("subcategory");

        // The static fields set from here on must be ready before the pager builds fragments,
        // because onCreateView reads them.
        context = this;
        CategoryListActivity.isAppForegroundFlag = true;
        customSharedPreference = getSharedPreferences("myCustomSharedPrefs",
                Context.MODE_PRIVATE);

        // The current init is the default, so a missing preference keeps the existing static
        // value, which is 15 unless an earlier instance changed it.
        init = customSharedPreference.getInt("text_size_pref", init);
        nightmode = customSharedPreference.getString("nightmode", "off");
        rateitValue = customSharedPreference.getString("rateApp", rateitValue);

        if (nightmode.equals("off")) {
            setContentView(R.layout.news_open_new11_pager);
        } else {
            setContentView(R.layout.news_open_new_black_pager);
        }

        ((RelativeLayout) findViewById(R.id.rl_end)).setVisibility(View.GONE);

        db_english = new DBAdapter(this);

        // A failed open is only printed; db_english keeps the adapter either way.
        try {
            db_english.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        adViewlayout = (RelativeLayout) findViewById(R.id.fend);

        //----------Load banner ad--------------------

        LoadAds.getAdmobAds(ArticleDetailNew.this, adViewlayout, 50);

        setScreen("Article Detail Page");

        // Re-arms the one-time error dialog for this creation.
        mMsg = true;
        // Must run before getData, which uses the mode to compute max.
        adsnInternetCheck = returnADChecknInternet();

        getData();
        pager = (ViewPager) findViewById(R.id.viewpager);
        System.out.println("LoadAds.DFP_6 " + LoadAds.DFP_6);

        // Plain mode uses the article index as the page index. Ad mode adds the ad pages before
        // it; for example, with a constant of 5, article 4 opens page 4 + 0 + 1 = 5, and
        // getItem(5) maps back to article 4.
        if (adsnInternetCheck) {
            simplepageradapter = new MyFragmentPagerAdapter(
                    getSupportFragmentManager());
            pager.setAdapter(simplepageradapter);
            pager.setCurrentItem(position);
        } else {
            pagerAdapter = new NewDetailPagerAdapter(getSupportFragmentManager());
            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(position + (position / ReadUrls.SWIPE_6TH_ADS_POSTION + 1));
        }

        // Registered after setCurrentItem, so the opening page is not counted by the rating and
        // interstitial counters, and position keeps the intent value until the first swipe.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                if (context != null) {
                    position = index;
                    nextarticlepos = index;
                    scrollflag = false;

                    String rateitDisabledStr = customSharedPreference.getString("checkrated", "000000000");
                    // One day is 86,400,000 ms. A missing timestamp reads as 0, so the first check
                    // passes the one-day test.
                    long diff_days, diff_Sms = 1000 * 60 * 60 * 24;
                    long oldtime_sms = customSharedPreference.getLong("smstimestamp", 0);
                    long newtime_sms = System.currentTimeMillis();
                    diff_days = (newtime_sms - oldtime_sms);

                    //Rate it Dialog
                    if (diff_days > diff_Sms) {
                        // ratecheck++ compares the old value, so counting from 1 the dialog can
                        // appear on the 5th, 10th and later qualifying selections, and only while
                        // rateApp is "no". Showing it stores today's date and the current time,
                        // which restarts the one-day wait.
                        if (ratecheck++ % 5 == 0 && rateitValue.equals("no")) {
                            Rateit rateit = new Rateit();
                            rateit.show(getSupportFragmentManager(), "rateit");
                            DateFormat dateFormat2 = new SimpleDateFormat("yyyy/MM/dd");
                            Date date2 = new Date();
                            SharedPreferences.Editor editor = customSharedPreference.edit();
                            editor.putString("checkrated", "" + dateFormat2.format(date2));
                            editor.putLong("smstimestamp", System.currentTimeMillis());
                            editor.commit();
                        }
                    }

                    //Interstitial ad on every 6th page change
                    if ((interstitialAdCheck2++ % 6) == 0) {
                        // Counting from 1, the old value is a multiple of 6 on the 6th, 12th and
                        // later selections. The ad loads only with a connection and a non-empty ad
                        // unit id, and any exception is ignored.
                        try {
                            System.out.println("FULL_SCREEN_DFP_6th_POS : " + LoadAds.FULL_SCREEN_DFP_6th_POS);
                            if (new WaitForInternetCallback(ArticleDetailNew.this).checkConnection()) {
                                if (LoadAds.FULL_SCREEN_DFP_6th_POS.length() != 0)
                                    mInterstitialAd = newInterstitialAd(1);
                            }

                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // ViewPager raises limits below 1 to its default of 1, so one neighbouring page on each
        // side is still built ahead of time. That is why the static view fields can point at a
        // page that is not on screen.
        pager.setOffscreenPageLimit(0);
    }

    /**
     * Returns false only when there is a connection and LoadAds.DFP_6 is non-empty, which selects
     * the ad pager. No connection, an empty DFP_6 or any exception, such as from a null DFP_6,
     * returns true and the plain pager.
     */
    private boolean returnADChecknInternet() {

        try {

            if (new WaitForInternetCallback(ArticleDetailNew.this)
                    .checkConnection()
                    && !LoadAds.DFP_6.isEmpty()) {
                return false;
            } else if (!(new WaitForInternetCallback(ArticleDetailNew.this)
                    .checkConnection()) && !LoadAds.DFP_6.isEmpty()) {
                return true;
            } else if (LoadAds.DFP_6.isEmpty()) {
                return true;
            } else if (!(new WaitForInternetCallback(ArticleDetailNew.this)
                    .checkConnection())) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return true;
        }
    }

    //ADMOB Interstitial Ads
    private PublisherInterstitialAd newInterstitialAd(int pos) {
        // Builds a fresh interstitial for the FULL_SCREEN_DFP_6th_POS unit and starts loading it.
        // The listener shows it as soon as it loads; load failures are only logged with their
        // error code.
        mInterstitialAd = new PublisherInterstitialAd(this);

        //ADMOB PubId
        mInterstitialAd.setAdUnitId(LoadAds.FULL_SCREEN_DFP_6th_POS);

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        // Start loading the ad .
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                Log.d("data", "" + errorCode);
            }

            @Override
            public void onAdClosed() {
            }
        });

        return mInterstitialAd;
    }

    /**
     * Guards against a call before any ad exists or before loading has finished.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Called from getData during onCreate. Shows the title bar, makes its back arrow finish the
     * activity, and sets the shared title text, showing news_capsule as "News".
     */
    public void instWidget() {

        titleLayout = findViewById(R.id.titleLayout);
        titleLayout.setVisibility(View.VISIBLE);

        search_back = (ImageView) findViewById(R.id.search_back);

        search_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        title = (TextView) findViewById(R.id.title);

        if (maincategory != null) {
            if (maincategory.equals("news_capsule"))
                title.setText("News");
            else
                title.setText(maincategory);

        }

    }

    /**
     * Static so fragments can call it. The swipe event is sent only when ReadUrls.Article_GA_Check
     * allows. Names get the eng string suffix for language 1 and the hindi suffix otherwise, and
     * any exception, such as preferences not yet loaded, is dropped.
     */
    private static void setScreen(String name) {
        try {
            boolean value = true;

            if (name.equalsIgnoreCase("ArticleOnSwipe")) {
                value = ReadUrls.Article_GA_Check;
            }

            if (value) {
                int lanValue = customSharedPreference.getInt("language", 1);

                if (lanValue == 1) {
                    LoadAds.setScreenTracking(context,
                            name
                                    + context.getResources().getString(
                                    R.string.eng));
                } else {
                    LoadAds.setScreenTracking(context,
                            name
                                    + context.getResources().getString(
                                    R.string.hindi));

                }
            }

        } catch (Exception e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * Always reports the item as handled. The rate entry tries the store app URI first, falls back
     * to the web page, and shows a toast if neither can be opened.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.about) {
            Intent i = new Intent(this, AboutUs.class);
            startActivity(i);

        } else if (item.getItemId() == R.id.home) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (item.getItemId() == R.id.rate) {

            Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
            try {
                myWebLink.setData(Uri
                        .parse("market://details?id=com.landevia.zalrira.android.activity#?t=W251bGwsMSwxLDIxMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
                startActivity(myWebLink);
            } catch (android.content.ActivityNotFoundException anfe) {
                myWebLink
                        .setData(Uri
                                .parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity&feature=more_from_developer#?t=W251bGwsMSwxLDEwMiwiY29tLmpvc2guamFncmFuLmFuZHJvaWQuYWN0aXZpdHkiXQ.."));
                try {
                    startActivity(myWebLink);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Compatible Software not found!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else if (item.getItemId() == R.id.more_apps) {
            Intent exitIntent = new Intent(this, MoreApps.class);
            startActivity(exitIntent);
        }

        return true;
    }

    //Check if article title is present in database or not
    static void checkbookMark(String title, ImageView img_bookmark) {
        try {
            // A zero result from isAvailable shows the empty star and any other value the filled
            // one; an exception leaves the star unchanged.
            int i = db_english.isAvailable(title);

            if ((i) == 0) {
                img_bookmark.setBackgroundResource(R.drawable.star_white_unfill_new);

            } else {
                img_bookmark
                        .setBackgroundResource(R.drawable.star_white_fill_new);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Activity-context twin of showInfo. Both share mMsg and msgAlert, so after onCreate only
     * whichever runs first shows its dialog.
     */
    void showMsg() {
        if (mMsg) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("please try again later!")
                    .setCancelable(false)
                    .setNeutralButton("ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    msgAlert.cancel();
                                }
                            });
            msgAlert = builder.create();
            msgAlert.show();
        }
        mMsg = false;
    }

    /**
     * Static so the static adapter can call it; it depends on the static context set in onCreate.
     */
    static void showInfo() {
        if (mMsg) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("please try again later!")
                    .setCancelable(false)
                    .setNeutralButton("ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    msgAlert.cancel();
                                }
                            });
            msgAlert = builder.create();
            msgAlert.show();
        }
        mMsg = false;
    }

    // load the article list and compute the page count
    void getData() {

        instWidget();
        itemModelList = Util.getList();

        // A null list shows the dialog and leaves max at its previous static value.
        if (itemModelList == null) {
            showMsg();
        } else {
            // The ad-mode total matches NewDetailPagerAdapter.getCount; for example, 10 articles
            // with a constant of 5 give 13.
            if (adsnInternetCheck)
                max = itemModelList.size();
            else
                max = itemModelList.size() + itemModelList.size() / ReadUrls.SWIPE_6TH_ADS_POSTION + 1;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    void nullify() {
        category = null;
        slide = null;
        db_english = null;
        nightmode = null;
        adViewlayout = null;
    }

    /**
     * Foreground and background reports to comScore stay paired across onResume and onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        comScore.onEnterForeground();
    }

    @Override
    public void onPause() {
        super.onPause();
        comScore.onExitForeground();
    }

    /**
     * Resets the interstitial counters, the foreground flag, position and the mode, so the next
     * instance starts from the same values; ratecheck, init and nightmode are left as they are.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        interstitialAdCheck1 = 1;
        interstitialAdCheck2 = 1;
        CategoryListActivity.isAppForegroundFlag = false;
        position = 0;
        adsnInternetCheck = false;

        // Empties the list in Util and the shared reference here, so the next getData or getCount
        // loads it again through Util.getList().
        Util.clearList();
        if (itemModelList != null) {
            itemModelList.clear();
            itemModelList = null;
        }
        System.gc();
    }

    @Override
    public void onFinishRateDialog(String inputText) {
        if (inputText.equalsIgnoreCase("Rate Now")) {
            SharedPreferences.Editor editor = customSharedPreference.edit();
            editor.putString("rateApp", "yes");
            editor.commit();
            try {

                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.landevia.zalrira.android.activity&hl=en")));
            } catch (android.content.ActivityNotFoundException anfe) {

                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity&hl=en")));

            }
        } else if (inputText.equalsIgnoreCase("Remind Me later")) {
            SharedPreferences.Editor editor = customSharedPreference.edit();
            editor.putString("rateApp", "no");
            editor.commit();

        }

    }

    //Insert or Delete article in Data Base
    void insert() {

        // Uses position from the last onPageSelected. In ad mode it converts the pager index to an
        // article index with the same formula as NewDetailPagerAdapter.getItem; for example, page
        // 7 becomes article 5 with a constant of 5.
        if (db_english.getCount() < 101) {
            boolean check;
            if (adsnInternetCheck == true) {
                check = db_english.insertRow(itemModelList.get(position).getTitle().replace("'", " "),
                        itemModelList.get(position).getId(), itemModelList.get(position).getPublishDate().replace("GMT", ""), itemModelList.get(position).getDesc(), itemModelList.get(position).getLink());

            } else {
                check = db_english.insertRow(itemModelList.get(position - (int) Math.ceil(position / (ReadUrls.SWIPE_6TH_ADS_POSTION + 1)) - 1).getTitle().replace("'", " "),
                        itemModelList.get(position - (int) Math.ceil(position / (ReadUrls.SWIPE_6TH_ADS_POSTION + 1)) - 1).getId(),
                        itemModelList.get(position - (int) Math.ceil(position / (ReadUrls.SWIPE_6TH_ADS_POSTION + 1)) - 1).getPublishDate().replace("GMT", ""),
                        itemModelList.get(position - (int) Math.ceil(position / (ReadUrls.SWIPE_6TH_ADS_POSTION + 1)) - 1).getDesc(),
                        itemModelList.get(position - (int) Math.ceil(position / (ReadUrls.SWIPE_6TH_ADS_POSTION + 1)) - 1).getLink());
            }
            if (check) {
                MyToast.getToast(ArticleDetailNew.this,
                        "Bookmark saved successfully");
                // signinBookmark must already have been set by the fragment's Register Now button
                // before sign-in started.
                signinBookmark.setBackgroundResource(R.drawable.star_white_fill_new);
            } else {
                if (adsnInternetCheck == true) {
                    db_english.deleteRow(itemModelList.get(position).getTitle().replace("'", " "));

                } else {
                    db_english.deleteRow(itemModelList.get(position - (int) Math.ceil(position / (ReadUrls.SWIPE_6TH_ADS_POSTION + 1)) - 1).getTitle().replace("'", " "));

                }
                signinBookmark.setBackgroundResource(R.drawable.star_white_unfill_new);
                MyToast.getToast(ArticleDetailNew.this, "Bookmark removed");
            }
        } else
            MyToast.getToast(ArticleDetailNew.this,
                    "Maximum bookmark limit reached");
    }

    /**
     * Handles only the sign-in request. The result code is not examined: sign-in counts as
     * successful when the stored login has a non-empty email. That marks the user as registered
     * and saves the pending bookmark.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent returnedIntent) {

        if (requestCode == RESPONSE_CODE) {
            Login mLogin = LoginDBHelper.getUserData(this);
            if (mLogin.getmEmail() != null && mLogin.getmEmail().length() > 0) {
                System.out.println("Artcile detail page login success onActivityResult");
                customSharedPreference.edit().putBoolean("isregistered", true).commit();
                insert();
            }

        }
        super.onActivityResult(requestCode, resultCode, returnedIntent);
    }


    /**
     * GETs the given sync URL, and a failed request finishes the activity. The body goes to
     * SavedParser: "OK" opens QuestionBank with load=Yes and finishes, "Fail" does nothing, and
     * any other message is shown as a toast. SERIAL_EXECUTOR runs these tasks one after another.
     */
    private void serverTask1(String url) {
        GetTask mGetTask = new GetTask(this, true, url,
                "GET", null,
                new URLResponse() {

                    @Override
                    public void onReceived(String str) {
                        if (str.equals("Fail")) {
                            finish();
                        } else {
                            SavedParser.Parser(ArticleDetailNew.this, str,
                                    new URLResponse() {

                                        @Override
                                        public void onReceived(String str) {
                                            if (str.equals("Fail")) {

                                            } else {
                                                if (str.equals("OK")) {
                                                    Intent mIntent = new Intent(
                                                            ArticleDetailNew.this,
                                                            QuestionBank.class);
                                                    mIntent.putExtra("load",
                                                            "Yes");
                                                    startActivity(mIntent);
                                                    finish();
                                                } else {
                                                    MyToast.getToast(
                                                            ArticleDetailNew.this,
                                                            str);
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });
        mGetTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }


    /**
     * Dispatches on the JSON response field. "new user" opens QuestionBank and finishes. "new
     * device" asks to sync through showExit 1. "Existing user" asks through showExit 2 when
     * NoOfQuestion is above 0, and showExit 0 otherwise. "Device updated" with questions starts
     * serverTask1, and otherwise opens QuestionBank without finishing. Unknown responses and JSON
     * errors, such as a missing NoOfQuestion, do nothing.
     */
    private void serverTaskForVarification(final String url) {
        GetTask mGetTask = new GetTask(this, true, url,
                "GET", null,
                new URLResponse() {
                    @Override
                    public void onReceived(String str) {

                        if (str.equals("Fail")) {
                            MyToast.getToast(
                                    ArticleDetailNew.this,
                                    "There is some error .Please try again ");
                        } else {

                            try {
                                JSONObject ob = new JSONObject(str);
                                String resp = ob.getString("response");
                                if (resp.equals("new user")) {
                                    Intent mIntent = new Intent(
                                            ArticleDetailNew.this,
                                            QuestionBank.class);
                                    mIntent.putExtra("load",
                                            "Yes");
                                    startActivity(mIntent);
                                    finish();

                                } else if (resp.equals("new device")) {

                                    String msg = "<p><font color=#808080>Seems you have login into a new device. Do you want to Sync your data.</font></p> <font color=#000000> NOTE:</font><font color=#808080> If you sync data on this device, you will loose all your test from your previous device.</font>";
                                    showExit(1, true, url, msg);


                                } else if (resp.equals("Existing user")) {
                                    if (ob.getInt("NoOfQuestion") > 0) {

                                        showExit(2, true, url, " Do you want to sync your purchased or played test?");


                                    } else {
                                        showExit(0, true, url, " You have not purchased any tests. Please click on \u201cGo to Store button\u201d to explore available tests. With the Go To Store button. On click at Go to store button redirects to the store screen");
                                    }
                                } else if (resp.equals("Device updated")) {

                                    if (ob.getInt("NoOfQuestion") > 0) {
                                        Login mLogin = LoginDBHelper.getUserData(ArticleDetailNew.this);
                                        // Joins the stored email, the app_name_sync string with an
                                        // _Android suffix and this device's id; sync=1 is appended
                                        // in the call below.
                                        String syncURl = ReadUrls.D2H_URL + "email=" + mLogin.getmEmail() + "&appname=" + ArticleDetailNew.this.getResources().getString(R.string.app_name_sync) + "_Android&deviceid=" + CommonUtils.getDeviceUniqueID(ArticleDetailNew.this);
                                        serverTask1(syncURl + "&sync=1");
                                    } else {
                                        Intent mIntent = new Intent(
                                                ArticleDetailNew.this,
                                                QuestionBank.class);
                                        mIntent.putExtra("load",
                                                "Yes");
                                        startActivity(mIntent);
                                    }
                                }
                            } catch (JSONException e) {

                            }

                        }

                    }
                });
        mGetTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }


    /**
     * Shows an ExitFromQuiz dialog and branches on num when it reports "finish" or "cancel". On
     * finish, 1 repeats verification with status=1, 0 opens QuestionBank and finishes, and 2 runs
     * serverTask1 with sync=1. On cancel, 0, 2 and 3 call onRestart, 1 first deletes the stored
     * user, and any other num deletes the user, finishes and opens Settings.
     */
    public void showExit(final int num, boolean canceable, final String url, String txt) {
        ExitFromQuiz quiz = ExitFromQuiz.newInstance(this, canceable, new URLResponse() {

            @Override
            public void onReceived(String str) {
                String mUrl = "";
                if (str.equals("finish")) {


                    if (num == 1) {

                        mUrl = url + "&status=1";
                        serverTaskForVarification(mUrl);
                    } else if (num == 0) {
                        Intent mIntent = new Intent(
                                ArticleDetailNew.this,
                                QuestionBank.class);
                        mIntent.putExtra("load",
                                "Yes");
                        startActivity(mIntent);
                        finish();
                    } else if (num == 2) {
                        mUrl = url + "&sync=1";
                        serverTask1(mUrl);
                    } else if (num == 3) {
                        serverTask1(mUrl);
                    }

                } else if (str.equals("cancel")) {
                    if (num == 2 || num == 0) {
                        onRestart();
                    } else {
                        if (num == 1) {
                            LoginDBHelper.deleteUserTable(ArticleDetailNew.this);
                            onRestart();
                        } else {
                            if (num == 3) {
                                onRestart();
                            } else {
                                LoginDBHelper.deleteUserTable(ArticleDetailNew.this);
                                finish();
                                Intent mIntent = new Intent(
                                        ArticleDetailNew.this,
                                        Settings.class);
                                startActivity(mIntent);
                            }
                        }
                    }
                }
            }
        }, txt);
        quiz.show(getSupportFragmentManager(), "Exit");
    }
}
