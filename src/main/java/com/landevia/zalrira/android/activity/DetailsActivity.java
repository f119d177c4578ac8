/*
 * Shows a scrolling article list for one subcategory taken from the launching intent. The first
 * page comes from a local database cache when it holds rows and otherwise from the server, and
 * further pages are fetched as the user scrolls. Trending subcategories take a separate path:
 * their URL is fetched with Volley's response cache bypassed, saved to the database, and shown
 * through a different adapter that gets no load-more listener. Before a list first reaches an
 * adapter, ad entries chosen from settings read through Amd.getInstance() are inserted at position
 * 1 and at every multiple of adIndex, unless the stored ad-free preference matches
 * AD_FREE_STATUS_EXISTING. The field start counts the articles fetched so far and is sent as the
 * offset of the next request, so each cache read and page load must advance it.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.custom.adapter.NewsListingAdapter;
import com.custom.adapter.OnLoadMoreListener;
import com.custom.adapter.TrendingListAdapter;
import com.db.DBAdapter;
import com.dto.AdSection;
import com.dto.AdSectionMediumRectangle;
import com.dto.Amd;
import com.dto.Category;
import com.dto.CustomDimension;
import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.FaceBookNative;
import com.dto.MainResponse;
import com.dto.SubCategory;
import com.dto.TrendingDoc;
import com.dto.TrendingMainResponse;
import com.network.GsonRequest;
import com.network.VolleySingleton;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

/**
 * Instance fields are shared between the lifecycle callbacks and the Volley listeners, so a
 * listener sees whatever articleList, start and mAdapter hold when its response arrives.
 */
public class DetailsActivity extends BaseActivity {
    CoordinatorLayout coordinatorLayout;
    TextView tvEmptyView;
    DBAdapter dbAdapter;
    RecyclerView mRecyclerView;
    int cp = 0;
    LinearLayout initialProgressBar;
    RequestQueue queue;
    /**
     * Either a complete URL starting with "http" or a query fragment that getUrl appends to a base
     * URL; for non-trending types it is also part of the database cache key.
     */
    String mSubkey;
    LinearLayout adsContainer;
    /**
     * Tag set on the first-page and trending requests so onDestroy can cancel them; loadMore
     * requests are not tagged.
     */
    private static String TAG = "ViewMore";

    private NewsListingAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Mixed list of article documents and ad entries. NewsListingAdapter receives this same
     * instance, so items that loadMore appends show up after notifyDataSetChanged. Both initViews
     * and the first-page success listener replace it with a new list.
     */
    private ArrayList<Object> articleList = new ArrayList<>();

    /**
     * Number of articles fetched so far, counting cached rows and server pages but never ad
     * entries; getUrl sends it as the start offset. For example, 20 cached rows followed by a
     * 10-item page leave it at 30.
     */
    int start = 0;

    /**
     * Every list index divisible by this value (9, 18, 27, ...) receives a repeating ad entry.
     */
    int adIndex = 9;
    Category category;
    boolean coming_4m;
    /**
     * Parcelable extra whose type chooses the cache key, the URL form and the trending path;
     * onCreate reads its type directly, so the launching intent must carry it.
     */
    SubCategory subCategory;
    /**
     * Footer spinner for later pages, separate from initialProgressBar, which covers the first
     * load.
     */
    ProgressBar progressBar;


    /**
     * Overrides only the PersistableBundle variant and does not call super, so nothing is saved
     * through this path; the single-argument onSaveInstanceState is inherited unchanged.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    /**
     * Reads the intent extras, builds the views, starts the first-page load, and then requests the
     * bottom banner when the device is connected and not ad-free.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aur_padhe_old);

        if (getIntent() != null) {
            mSubkey = getIntent().getStringExtra("sub_key");
            coming_4m = getIntent().getBooleanExtra("coming_4m_notify", false);
            getIntent().getStringExtra("content");
            subCategory = getIntent().getParcelableExtra("subcategory");
            category = getIntent().getParcelableExtra("category");
            // A notification launch also needs the category extra, because its label feeds the
            // custom dimension list built here.
            if (coming_4m) {
                ArrayList<CustomDimension> customDimensionList = new ArrayList<>();
                customDimensionList.add(new CustomDimension(1, "Notification"));
                customDimensionList.add(new CustomDimension(2, category.label));
                customDimensionList.add(new CustomDimension(3, Constants.LANG_VALUE));
                customDimensionList.add(new CustomDimension(4, "Listing"));
                Helper.sendScreenNameToGAWithContentType(this, "Notification_", "notification");
                Helper.sendEventNameToGA(this, "Notification_", "Notify", "id", "notification");
                // The notification path takes its key from the "data" extra, overriding the value
                // read from "sub_key" above.
                mSubkey = getIntent().getStringExtra("data");
            }
        }
        // The database adapter and the views must exist before the load below, because getData
        // opens dbAdapter and both load paths touch initialProgressBar and tvEmptyView. initViews
        // also reads subCategory for the title, so it has to follow the intent reads.
        dbAdapter = new DBAdapter(this);
        initViews();

        initialProgressBar.setVisibility(View.VISIBLE);

        // Trending types use mSubkey directly as the request URL; every other type goes through
        // the cache first.
        if (subCategory.type.equalsIgnoreCase("trending")) {
            getTrendingFeedFromServer(mSubkey, subCategory.categoryName);
        } else {
            getData();
        }


        // The first-page load has already started above. Offline, this branch only hides the
        // spinner and shows a snackbar, and any cached rows that getData placed in the list stay.
        if (Helper.isConnected(this)) {

            // The banner is requested only when the ad-free preference differs from
            // AD_FREE_STATUS_EXISTING and the bottom banner setting is neither empty nor "N/A".
            if (!Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                if (Helper.isConnected(this)) {
                    if (!TextUtils.isEmpty(Amd.getInstance().getBottomBanner()) && !Amd.getInstance().getBottomBanner().equalsIgnoreCase("N/A")) {
                        Helper.showAds(this, adsContainer, Amd.getInstance().getHomeBottomBanner());
                    }
                }
            }
        } else {
            initialProgressBar.setVisibility(View.GONE);
            Helper.showSnackBar(coordinatorLayout, getResources().getString(R.string.no_internet));
        }

    }


    /**
     * Loads the first page from the cache. Cached rows are appended to articleList and counted
     * into start. If there are none and the device is online, the server is asked instead. For
     * example, 12 cached rows give start 12 and go straight to addAdsInList, while 0 rows trigger
     * getFeedFromServer with start 0. The finally block closes the database on every path,
     * including the exception path.
     */
    public void getData() {
        ArrayList<? extends Object> articles = new ArrayList<>();
        try {
            dbAdapter.open();

            // Only "cabycategory" changes the key, to "category=" plus mSubkey; "search" and
            // "gkbycategory" use mSubkey like every other type. The server success listener saves
            // under the same keys, so the two places must change together.
            if (subCategory.type.equalsIgnoreCase("search") || subCategory.type.equalsIgnoreCase("cabycategory") || subCategory.type.equalsIgnoreCase("gkbycategory")) {
                articles = dbAdapter.retrieveFromCache(category.label, subCategory.type.equalsIgnoreCase("cabycategory") ? "category=" + mSubkey : mSubkey);
            } else {
                articles = dbAdapter.retrieveFromCache(category.label, mSubkey);
            }
            articleList.addAll(articles);
            start += articles.size();
            System.out.println("........ database size = " + articles.size());
            if (articles.size() == 0) {
                if (Helper.isConnected(this)) {
                    Log.e("ADI", "ADI");
                    getFeedFromServer();
                }
            } else {
                System.out.println("....... from db");
                addAdsInList();
            }
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
            getFeedFromServer();
        } finally {
            dbAdapter.close();
        }
    }

    /**
     * Adds ad entries to articleList, then builds the adapter or shows the no-results text. Each
     * ad setting is split on "#id#": the part before picks the ad class, and the trimmed part
     * after becomes its unit id. An unrecognised vendor, or a setting without "#id#", falls back
     * to FaceBookNative with a fixed id string.
     */
    public void addAdsInList() {
        initialProgressBar.setVisibility(View.GONE);

        if (!Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            if (!TextUtils.isEmpty(Amd.getInstance().getListing_second_Ad_Vendor())) {
                String secAdVendor = "";
                // vendor config has the form "<vendor>#id#<ad unit>"
                String[] secondAdVendorArray = Amd.getInstance().getListing_second_Ad_Vendor().split("#id#");
                // A setting without "#id#" yields a one-element array and takes the else branch
                // below.
                if (secondAdVendorArray.length >= 2) {
                    secAdVendor = secondAdVendorArray[0];
                    String secAdId = secondAdVendorArray[1];
                    if (secAdVendor.trim().equalsIgnoreCase("fb_native")) {
                        FaceBookNative faceBookNative = new FaceBookNative();
                        faceBookNative.setAdUnitFB(secAdId.trim());
                        // add(1, ...) needs at least one item. Both callers reach here only with a
                        // non-empty articleList, so this ad always follows the first article.
                        articleList.add(1, faceBookNative);
                    } else if (secAdVendor.trim().equalsIgnoreCase("google_native")) {
                        AdSection dfpADSection = new AdSection();
                        dfpADSection.setAdUnit(secAdId.trim());
                        articleList.add(1, dfpADSection);
                    } else if (secAdVendor.trim().equalsIgnoreCase("medium_rectangle")) {
                        AdSectionMediumRectangle dfpADSection = new AdSectionMediumRectangle();
                        dfpADSection.setAdCode(secAdId.trim());
                        articleList.add(1, dfpADSection);
                    } else {
                        FaceBookNative faceBookNative = new FaceBookNative();
                        faceBookNative.setAdUnitFB("FB_NATIVE_PLACEMENT_ID");
                        articleList.add(1, faceBookNative);
                    }
                } else {
                    FaceBookNative faceBookNative = new FaceBookNative();
                    faceBookNative.setAdUnitFB("FB_NATIVE_PLACEMENT_ID");
                    articleList.add(1, faceBookNative);
                }
            }

            // The repeating ad goes in at indices 9, 18, 27 and so on. Each insertion shifts later
            // items, so positions stay absolute. With 20 articles plus the ad at 1 (size 21),
            // index 9 gets an ad (size 22), then index 18 gets one (size 23), and the loop ends,
            // leaving ads at 1, 9 and 18.
            if (!TextUtils.isEmpty(Amd.getInstance().getListing_sixth_Ad_Vendor())) {
                String sixthAdVendor = "";
                String[] sixthAdVendorArray = Amd.getInstance().getListing_sixth_Ad_Vendor().split("#id#");
                if (sixthAdVendorArray.length >= 2) {
                    sixthAdVendor = sixthAdVendorArray[0];
                    String sixthAdId = sixthAdVendorArray[1];

                    if (sixthAdVendor.trim().equalsIgnoreCase("fb_native_banner")) {
                        // The instanceof check skips a slot that already holds the same ad class,
                        // which lets loadMore rerun this loop over the whole list without doubling
                        // earlier ads. The loop bound is re-read on each pass, so it also covers
                        // items pushed right by insertions.
                        for (int index = 1; index < articleList.size(); index++) {
                            if (index % adIndex == 0) {
                                if (!(articleList.get(index) instanceof FaceBookNative)) {
                                    FaceBookNative faceBookNative = new FaceBookNative();
                                    faceBookNative.setAdUnitFB(sixthAdId.trim());
                                    articleList.add(index, faceBookNative);
                                }
                            }
                        }
                    } else if (sixthAdVendor.trim().equalsIgnoreCase("google_native")) {
                        for (int index = 1; index < articleList.size(); index++) {
                            if (index % adIndex == 0) {
                                if (!(articleList.get(index) instanceof AdSection)) {
                                    AdSection sixthBanner = new AdSection();
                                    sixthBanner.setAdUnit(sixthAdId.trim());
                                    articleList.add(index, sixthBanner);
                                }
                            }
                        }
                    } else if (sixthAdVendor.trim().equalsIgnoreCase("medium_rectangle")) {
                        for (int index = 1; index < articleList.size(); index++) {
                            if (index % adIndex == 0) {
                                if (!(articleList.get(index) instanceof AdSectionMediumRectangle)) {
                                    AdSectionMediumRectangle sixthBanner = new AdSectionMediumRectangle();
                                    sixthBanner.setAdCode(sixthAdId.trim());
                                    articleList.add(index, sixthBanner);
                                }
                            }
                        }
                    } else {
                        for (int index = 1; index < articleList.size(); index++) {
                            if (index % adIndex == 0) {
                                if (!(articleList.get(index) instanceof FaceBookNative)) {
                                    FaceBookNative faceBookNative = new FaceBookNative();
                                    faceBookNative.setAdUnitFB("FB_NATIVE_BANNER_PLACEMENT_ID");
                                    articleList.add(index, faceBookNative);
                                }
                            }
                        }
                    }
                } else {
                    for (int index = 1; index < articleList.size(); index++) {
                        if (index % adIndex == 0) {
                            if (!(articleList.get(index) instanceof FaceBookNative)) {
                                FaceBookNative faceBookNative = new FaceBookNative();
                                faceBookNative.setAdUnitFB("FB_NATIVE_BANNER_PLACEMENT_ID");
                                articleList.add(index, faceBookNative);
                            }
                        }
                    }
                }
            }
        }
        // A non-empty list gets a new adapter; an empty one shows the no-results text.
        if (articleList != null) {
            if (articleList.size() != 0) {
                inializeAdapter();
            } else {
                tvEmptyView.setVisibility(View.VISIBLE);
                tvEmptyView.setText(getResources().getString(R.string.no_search_result_found));
            }
        } else {
            tvEmptyView.setVisibility(View.VISIBLE);
            tvEmptyView.setText(getResources().getString(R.string.no_search_result_found));
        }
    }

    /**
     * Binds the views, gives the RecyclerView a vertical LinearLayoutManager, and sets the toolbar
     * title from subCategory: categoryName when Constants.LANG is 2, otherwise categoryNameEn. The
     * header back arrow calls finish directly, so it skips the MainActivity relaunch that
     * onBackPressed performs for notification launches.
     */
    private void initViews() {
        tvEmptyView = findViewById(R.id.empty_view);
        initialProgressBar = findViewById(R.id.layout_progress_bar);
        mRecyclerView = findViewById(R.id.aur_padhe_recycler_view);
        coordinatorLayout = findViewById(R.id.coordinatorLayout_aur_padhe);
        adsContainer = findViewById(R.id.adsContainerAurPadhe);
        progressBar =  findViewById(R.id.progressBar1);
        // Replaces the list created by the field initializer, so anything added before initViews
        // would be lost; onCreate therefore calls it before the load.
        articleList = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ImageView backImageView = toolbar.findViewById(R.id.headerback);
        TextView toolBarTextView = toolbar.findViewById(R.id.headerText);
        if (subCategory != null) {
            if (Constants.LANG == 2) {
                toolBarTextView.setText(subCategory.categoryName);
            } else {
                toolBarTextView.setText(subCategory.categoryNameEn);
            }
        }
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification, back starts MainActivity with CLEAR_TOP instead of simply
        // closing. If MainActivity is already in the task, everything above it is cleared.
        if (coming_4m) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Fetches the next page at the current start offset while the footer spinner shows. A
     * non-empty page is appended, start is advanced by its article count, and only the repeating
     * ad is rerun over the whole list before the adapter is notified and set loaded. An empty or
     * missing page marks the adapter as having no more data. The request is untagged, so onDestroy
     * does not cancel it.
     */
    public void loadMore() {
        // Every whitespace character becomes %20 and nothing else is escaped, so "world news"
        // becomes "world%20news".
        String mUrlString = getUrl().replaceAll("\\s", "%20");
        System.out.println(".......URL = " + mUrlString);

        progressBar.setVisibility(View.VISIBLE);
        GsonRequest<MainResponse> gsonRequest = new GsonRequest<>(mUrlString, MainResponse.class, null,
                new Response.Listener<MainResponse>() {
                    @Override
                    public void onResponse(MainResponse response) {
                        if (response != null) {
                            progressBar.setVisibility(View.GONE);
                            ArrayList<Doc> arrayList = response.responseData.docs;
                            // start counts only articles and is advanced before ads are inserted,
                            // so ad entries never shift the next offset.
                            start += arrayList != null ? arrayList.size() : 0;
                            if (arrayList != null && arrayList.size() > 0) {
                                articleList.addAll(arrayList);
                                if (!Helper.getStringValuefromPrefs(DetailsActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                                    if (!TextUtils.isEmpty(Amd.getInstance().getListing_sixth_Ad_Vendor())) {
                                        String sixthAdVendor = "";
                                        String[] sixthAdVendorArray = Amd.getInstance().getListing_sixth_Ad_Vendor().split("#id#");
                                        if (sixthAdVendorArray.length >= 2) {
                                            sixthAdVendor = sixthAdVendorArray[0];
                                            String sixthAdId = sixthAdVendorArray[1];

                                            if (sixthAdVendor.trim().equalsIgnoreCase("fb_native_banner")) {
                                                // Worked example: 20 articles with ads at 1, 9 and
                                                // 18 give size 23 and start 20. A 10-item page makes
                                                // start 30 and size 33. Indices 9 and 18 already
                                                // hold this ad class and are skipped, index 27 gets
                                                // a new ad, and the size becomes 34.
                                                for (int index = 1; index < articleList.size(); index++) {
                                                    if (index % adIndex == 0) {
                                                        if (!(articleList.get(index) instanceof FaceBookNative)) {
                                                            FaceBookNative faceBookNative = new FaceBookNative();
                                                            faceBookNative.setAdUnitFB(sixthAdId.trim());
                                                            articleList.add(index, faceBookNative);
                                                        }
                                                    }
                                                }
                                            } else if (sixthAdVendor.trim().equalsIgnoreCase("google_native")) {
                                                for (int index = 1; index < articleList.size(); index++) {
                                                    if (index % adIndex == 0) {
                                                        if (!(articleList.get(index) instanceof AdSection)) {
                                                            AdSection sixthBanner = new AdSection();
                                                            sixthBanner.setAdUnit(sixthAdId.trim());
                                                            articleList.add(index, sixthBanner);
                                                        }
                                                    }
                                                }
                                            } else if (sixthAdVendor.trim().equalsIgnoreCase("medium_rectangle")) {
                                                for (int index = 1; index < articleList.size(); index++) {
                                                    if (index % adIndex == 0) {
                                                        if (!(articleList.get(index) instanceof AdSectionMediumRectangle)) {
                                                            AdSectionMediumRectangle sixthBanner = new AdSectionMediumRectangle();
                                                            sixthBanner.setAdCode(sixthAdId.trim());
                                                            articleList.add(index, sixthBanner);
                                                        }
                                                    }
                                                }
                                            } else {
                                                for (int index = 1; index < articleList.size(); index++) {
                                                    if (index % adIndex == 0) {
                                                        if (!(articleList.get(index) instanceof FaceBookNative)) {
                                                            FaceBookNative faceBookNative = new FaceBookNative();
                                                            faceBookNative.setAdUnitFB("FB_NATIVE_BANNER_PLACEMENT_ID");
                                                            articleList.add(index, faceBookNative);
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            for (int index = 1; index < articleList.size(); index++) {
                                                if (index % adIndex == 0) {
                                                    if (!(articleList.get(index) instanceof FaceBookNative)) {
                                                        FaceBookNative faceBookNative = new FaceBookNative();
                                                        faceBookNative.setAdUnitFB("FB_NATIVE_BANNER_PLACEMENT_ID");
                                                        articleList.add(index, faceBookNative);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                                mAdapter.setLoaded();

                            } else {
                                // Reached when docs is null or empty; start was advanced by zero
                                // in both cases.
                                mAdapter.setMoreDataAvailable(false);
                                mAdapter.notifyDataSetChanged();
                                //No more data available
                            }
                        }
                    }
                }, createMyReqErrorListener());
        VolleySingleton.getInstance(this).addToRequestQueue(gsonRequest);
    }


    /**
     * First server load for non-trending types, used when the cache gives nothing. It is tagged
     * with TAG so onDestroy can cancel it.
     */
    private void getFeedFromServer() {
        String mUrlString = getUrl().replaceAll("\\s", "%20");
        System.out.println(".......URL = " + mUrlString);
        GsonRequest<MainResponse> gsonRequest = new GsonRequest<MainResponse>(mUrlString, MainResponse.class, null, createMyReqSuccessListener(), createMyReqErrorListener());
        gsonRequest.setTag(TAG);
        VolleySingleton.getInstance(this).addToRequestQueue(gsonRequest);
    }

    /**
     * Handles the first server page. The docs replace articleList, advance start, and are written
     * to the cache under the same key getData reads; they then receive ads and an adapter.
     */
    private Response.Listener<MainResponse> createMyReqSuccessListener() {
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse response) {
                if (response != null) {
                    // Replacing rather than appending loses nothing here, because this path
                    // follows a cache read that added no rows.
                    articleList = new ArrayList<>();
                    articleList.addAll(response.responseData.docs);
                    if (articleList.size() > 0) {
                        start += response.responseData.docs.size();
                        // The cache key is "category=" plus mSubkey for "cabycategory" and mSubkey
                        // for every other type, matching getData. The three branches reduce to
                        // those two keys.
                        if (!subCategory.type.equalsIgnoreCase("search") && !subCategory.type.equalsIgnoreCase("cabycategory") && !subCategory.type.equalsIgnoreCase("gkbycategory")) {
                            saveNewsListingintoDatabase(response.responseData.docs, category.label, mSubkey);
                        } else if (subCategory.type.equalsIgnoreCase("cabycategory")) {
                            saveNewsListingintoDatabase(response.responseData.docs, category.label, "category=" + mSubkey);
                        } else {
                            saveNewsListingintoDatabase(response.responseData.docs, category.label, mSubkey);
                        }
                    }
                    if (articleList.size() > 0) {
                        addAdsInList();
                    } else {
                        tvEmptyView.setVisibility(View.VISIBLE);
                    }
                    // Hidden on both outcomes; on the non-empty one, addAdsInList has already
                    // hidden it.
                    initialProgressBar.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Shared by the first-page and loadMore requests, so it hides both spinners whichever one was
     * showing.
     */
    private Response.ErrorListener createMyReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                initialProgressBar.setVisibility(View.GONE);
                // A failed page re-arms load-more so a later scroll can try again.
                if (mAdapter != null) {
                    mAdapter.setLoaded();
                }

                // After a failed later page, the rows already loaded stay visible; the empty view
                // appears only when nothing was loaded.
                if (articleList.size() == 0) {
                    tvEmptyView.setVisibility(View.VISIBLE);
                }
                Log.d("search", "onErrorResponse: " + error.getMessage());
            }
        };
    }

    /**
     * Builds the request URL from mSubkey, the subcategory type, start and the preferred-language
     * preference. A key starting with "http" (which also matches "https") is used as given for
     * "video" and "trending". For other types it gets "&lang=" and "&start=" appended, so it must
     * already carry a query string. Any other key is appended to a base URL: BASE_URL_SEARCH for
     * "search" and "cabycategory", BASE_URL_GK for "gk" and "gkbycategory", and BASE_URL_CA for
     * the rest.
     */
    private String getUrl() {
        StringBuffer buffer;
        String urlString;
        if (mSubkey.startsWith("http")) {
            if (subCategory.type.equalsIgnoreCase("video") || subCategory.type.equalsIgnoreCase("trending")) {
                urlString = mSubkey;
            } else {
                urlString = mSubkey + "&lang=" + Helper.getIntValueFromPrefs(this, Constants.PREFERRED_LANGUAGE) + "&start=" + start;
            }
        } else {
            if (subCategory.type.equalsIgnoreCase("search")) {
                urlString = Constants.BASE_URL_SEARCH + mSubkey + "&start=" + start + "&lang=" + Helper.getIntValueFromPrefs(this, Constants.PREFERRED_LANGUAGE);
            } else {
                buffer = new StringBuffer();
                if (subCategory.type.equalsIgnoreCase("gk") || subCategory.type.equalsIgnoreCase("gkbycategory")) {
                    buffer.append(Constants.BASE_URL_GK);
                } else {
                    if (subCategory.type.equalsIgnoreCase("cabycategory")) {
                        buffer.append(Constants.BASE_URL_SEARCH);
                        // Keys beginning "startdate" are sent without the "category=" prefix. For
                        // example, type "cabycategory", key "sports", start 20 and language 2 give
                        // BASE_URL_SEARCH + "category=sports&start=20&lang=2".
                        if (!mSubkey.startsWith("startdate")) {
                            buffer.append("category=");
                        }
                    } else {
                        buffer.append(Constants.BASE_URL_CA);
                    }
                }
                urlString = buffer.append(mSubkey).append("&start=").append(start).append("&lang=").append(Helper.getIntValueFromPrefs(this, Constants.PREFERRED_LANGUAGE)).toString();
                Helper.log("...... urlString = " + urlString);
            }
        }
        return urlString;
    }

    /**
     * Builds a NewsListingAdapter over articleList itself, so later appends by loadMore reach it,
     * and wires scrolling to loadMore. Each call creates a new adapter and listener that replace
     * the earlier ones on the RecyclerView.
     */
    private void inializeAdapter() {
        if (articleList != null) {
            mAdapter = new NewsListingAdapter(articleList, this, mRecyclerView, subCategory);
            mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Online, the loading state is released when the page arrives or fails, so
                    // no second request goes out with the same start meanwhile.
                    if (Helper.isConnected(DetailsActivity.this)) {
                        loadMore();
                    } else {
                        Helper.showSnackBar(coordinatorLayout, getResources().getString(R.string.no_internet));
                        mAdapter.setLoaded();
                    }
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }

        // Shows either the list or the empty view, depending on whether any items exist.
        if (articleList != null && articleList.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Works like inializeAdapter for the trending list, but the adapter is not kept in mAdapter
     * and gets no load-more listener, so only the first response is shown.
     */
    private void inializeAdapterTrending(ArrayList<Object> articles) {
        if (articles != null) {
            TrendingListAdapter adapter = new TrendingListAdapter(articles, this, mRecyclerView, null, subCategory.categoryName);
            mRecyclerView.setAdapter(adapter);
        }
        if (articles != null && articles.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // queue is never assigned, so nothing is cancelled here; onDestroy cancels the requests
        // tagged with TAG.
        if (queue != null) {
            queue.cancelAll(TAG);
        }
    }

    /**
     * Cancels the tagged first-page and trending requests. A failure while reaching the queue is
     * printed and ignored, so the rest of teardown still runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            VolleySingleton.getInstance(this).getRequestQueue().cancelAll(TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both calls only ask the runtime for a collection, which it may skip.
        System.gc();
        Runtime.getRuntime().gc();
        // Detaching the adapter drops the RecyclerView's reference to it.
        mRecyclerView.setAdapter(null);
    }

    /**
     * Writes each doc to the cache table under the given category label and key, and also passes
     * it to insertRowIntoRead. Each insert has its own try, so one failing row does not stop the
     * rest; insertRowIntoRead failures are dropped without logging. The articleList parameter
     * shadows the field, and callers pass the raw docs, so ad entries never reach the database.
     */
    private void saveNewsListingintoDatabase(ArrayList<Doc> articleList, String category, String type) {
        try {
            dbAdapter.open();
            for (int j = 0; j < articleList.size(); j++) {
                try {
                    dbAdapter.insertRowIntoCache(articleList.get(j), category, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    dbAdapter.insertRowIntoRead(articleList.get(j));
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbAdapter.close();
        }
    }

    /**
     * Fetches the trending feed from url as given, without getUrl, so no start or lang parameters
     * are added. setShouldCache(false) keeps this response out of Volley's cache, and the remove
     * call discards any entry already stored for the URL, so the response is not served from that
     * cache.
     */
    private void getTrendingFeedFromServer(String url, String categoryName) {
        System.out.println(".........urlString " + url);
        GsonRequest<TrendingMainResponse> gsonRequest = new GsonRequest<TrendingMainResponse>(url, TrendingMainResponse.class, null, createTrendingSuccessListener(categoryName), createTrendingErrorListener());
        gsonRequest.setTag(TAG);
        gsonRequest.setShouldCache(false);
        VolleySingleton.getInstance(this).getRequestQueue().getCache().remove(url);
        VolleySingleton.getInstance(this).addToRequestQueue(gsonRequest);
    }

    /**
     * Saves non-empty results with categoryName as both the category and the key, then builds a
     * new local list for ads and display. The local articleList shadows the field, which stays
     * empty on this path.
     */
    private Response.Listener<TrendingMainResponse> createTrendingSuccessListener(final String categoryName) {
        return new Response.Listener<TrendingMainResponse>() {
            @Override
            public void onResponse(TrendingMainResponse response) {
                if (response != null) {
                    ArrayList<TrendingDoc> arrayList = response.responseData.docs;
                    Helper.log("arrayList size = " + arrayList.size());
                    if (arrayList.size() > 0) {
                        saveTrendingNewsListingintoDB(arrayList, categoryName, categoryName);
                    }
                    ArrayList<Object> articleList=new ArrayList<>();
                    articleList.addAll(response.responseData.docs);
                    addAdsInTrendingList(articleList);
                }
            }
        };
    }

    /**
     * Unlike the listing error listener, this one always shows the no-results text, because the
     * trending path has no earlier rows to keep.
     */
    private Response.ErrorListener createTrendingErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                initialProgressBar.setVisibility(View.GONE);
                tvEmptyView.setVisibility(View.VISIBLE);
                tvEmptyView.setText(getResources().getString(R.string.no_search_result_found));
            }
        };
    }

    /**
     * Uses its own DBAdapter instance instead of the field. Per-row failures are printed and
     * skipped. Around the loop only SQLiteDatabaseLockedException is caught, so other exceptions
     * from open propagate to the response listener, though the finally block still closes the
     * adapter.
     */
    private void saveTrendingNewsListingintoDB(ArrayList<TrendingDoc> arrayList, final String categoryName, final String type) {
        DBAdapter dbAdapter = new DBAdapter(this);
        try {
            dbAdapter.open();
            for (int j = 0; j < arrayList.size(); j++) {
                try {
                    dbAdapter.insertRowIntoCache(arrayList.get(j), categoryName, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } finally {
            dbAdapter.close();
        }
    }


    /**
     * Applies the same ad insertion as addAdsInList to the given list, then shows the trending
     * adapter. The second-slot branch also requires a non-empty list, since a trending response
     * can be empty and add(1, ...) on an empty list throws. For example, 5 docs get one ad at
     * index 1 (size 6), and the repeating loop never reaches index 9.
     */
    public void addAdsInTrendingList(ArrayList<Object> articleList) {
        initialProgressBar.setVisibility(View.GONE);

        if (!Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            if (!TextUtils.isEmpty(Amd.getInstance().getListing_second_Ad_Vendor()) && !articleList.isEmpty()) {
                String secAdVendor = "";
                String[] secondAdVendorArray = Amd.getInstance().getListing_second_Ad_Vendor().split("#id#");
                if (secondAdVendorArray.length >= 2) {
                    secAdVendor = secondAdVendorArray[0];
                    String secAdId = secondAdVendorArray[1];
                    if (secAdVendor.trim().equalsIgnoreCase("fb_native")) {
                        FaceBookNative faceBookNative = new FaceBookNative();
                        faceBookNative.setAdUnitFB(secAdId.trim());
                        articleList.add(1, faceBookNative);
                    } else if (secAdVendor.trim().equalsIgnoreCase("google_native")) {
                        AdSection dfpADSection = new AdSection();
                        dfpADSection.setAdUnit(secAdId.trim());
                        articleList.add(1, dfpADSection);
                    } else if (secAdVendor.trim().equalsIgnoreCase("medium_rectangle")) {
                        AdSectionMediumRectangle dfpADSection = new AdSectionMediumRectangle();
                        dfpADSection.setAdCode(secAdId.trim());
                        articleList.add(1, dfpADSection);
                    } else {
                        FaceBookNative faceBookNative = new FaceBookNative();
                        faceBookNative.setAdUnitFB("FB_NATIVE_PLACEMENT_ID");
                        articleList.add(1, faceBookNative);
                    }
                } else {
                    FaceBookNative faceBookNative = new FaceBookNative();
                    faceBookNative.setAdUnitFB("FB_NATIVE_PLACEMENT_ID");
                    articleList.add(1, faceBookNative);
                }
            }

            if (!TextUtils.isEmpty(Amd.getInstance().getListing_sixth_Ad_Vendor())) {
                String sixthAdVendor = "";
                String[] sixthAdVendorArray = Amd.getInstance().getListing_sixth_Ad_Vendor().split("#id#");
                if (sixthAdVendorArray.length >= 2) {
                    sixthAdVendor = sixthAdVendorArray[0];
                    String sixthAdId = sixthAdVendorArray[1];

                    if (sixthAdVendor.trim().equalsIgnoreCase("fb_native_banner")) {
                        for (int index = 1; index < articleList.size(); index++) {
                            if (index % adIndex == 0) {
                                if (!(articleList.get(index) instanceof FaceBookNative)) {
                                    FaceBookNative faceBookNative = new FaceBookNative();
                                    faceBookNative.setAdUnitFB(sixthAdId.trim());
                                    articleList.add(index, faceBookNative);
                                }
                            }
                        }
                    } else if (sixthAdVendor.trim().equalsIgnoreCase("google_native")) {
                        for (int index = 1; index < articleList.size(); index++) {
                            if (index % adIndex == 0) {
                                if (!(articleList.get(index) instanceof AdSection)) {
                                    AdSection sixthBanner = new AdSection();
                                    sixthBanner.setAdUnit(sixthAdId.trim());
                                    articleList.add(index, sixthBanner);
                                }
                            }
                        }
                    } else if (sixthAdVendor.trim().equalsIgnoreCase("medium_rectangle")) {
                        for (int index = 1; index < articleList.size(); index++) {
                            if (index % adIndex == 0) {
                                if (!(articleList.get(index) instanceof AdSectionMediumRectangle)) {
                                    AdSectionMediumRectangle sixthBanner = new AdSectionMediumRectangle();
                                    sixthBanner.setAdCode(sixthAdId.trim());
                                    articleList.add(index, sixthBanner);
                                }
                            }
                        }
                    } else {
                        for (int index = 1; index < articleList.size(); index++) {
                            if (index % adIndex == 0) {
                                if (!(articleList.get(index) instanceof FaceBookNative)) {
                                    FaceBookNative faceBookNative = new FaceBookNative();
                                    faceBookNative.setAdUnitFB("FB_NATIVE_BANNER_PLACEMENT_ID");
                                    articleList.add(index, faceBookNative);
                                }
                            }
                        }
                    }
                } else {
                    for (int index = 1; index < articleList.size(); index++) {
                        if (index % adIndex == 0) {
                            if (!(articleList.get(index) instanceof FaceBookNative)) {
                                FaceBookNative faceBookNative = new FaceBookNative();
                                faceBookNative.setAdUnitFB("FB_NATIVE_BANNER_PLACEMENT_ID");
                                articleList.add(index, faceBookNative);
                            }
                        }
                    }
                }
            }
        }
        if (articleList != null) {
            if (articleList.size() != 0) {
                inializeAdapterTrending(articleList);
            } else {
                tvEmptyView.setVisibility(View.VISIBLE);
                tvEmptyView.setText(getResources().getString(R.string.no_search_result_found));
            }
        } else {
            tvEmptyView.setVisibility(View.VISIBLE);
            tvEmptyView.setText(getResources().getString(R.string.no_search_result_found));
        }
    }





}
