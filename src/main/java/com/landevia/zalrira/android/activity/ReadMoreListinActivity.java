/*
 * Shows a scrolling list of articles for one subcategory, with ad entries placed at fixed
 * positions among them. onCreate reads the subcategory and key from the launching intent. Trending
 * lists are fetched once by getTrendingFeedFromServer and drawn through addAdsInTrendingList.
 * Every other type first tries the SQLite cache in getData and falls back to getFeedFromServer,
 * then goes through addAdsInList and inializeAdapter, whose load-more hook calls loadMore. The
 * fields articleList and start are shared across these steps: start is the paging offset that
 * getUrl puts in each request, and onResume strips and reinserts the ads in articleList after a
 * pause.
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
import com.landevia.zalrira.android.activity.R;
import com.network.GsonRequest;
import com.network.VolleySingleton;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

public class ReadMoreListinActivity extends BaseActivity  {

    RecyclerView mRecyclerView;
    private NewsListingAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    TextView tvEmptyView;
    /**
     * Key for the feed. It serves as the cache lookup key and as the source of every request URL.
     * For trending lists it is used directly as the URL.
     */
    String mSubkey;
    ProgressBar progressBar;
    LinearLayout adsContainer;
    LinearLayout initialProgressBar;
    RequestQueue queue;
    private static String TAG = "ViewMore";
    int cp = 0;
    SubCategory subCategory;
    private   ArrayList<Object> articleList = new ArrayList<>();
    CoordinatorLayout coordinatorLayout;
    Category category;
    boolean coming_4m;
    /**
     * Number of articles loaded so far. getUrl sends it as the &start= offset, so each page
     * request continues after the rows already shown.
     */
    int start = 0;
    int adIndex = 9;
    DBAdapter dbAdapter;
    /**
     * False until the first onPause, so the ad rebuild in onResume is skipped on the onResume that
     * follows creation.
     */
    boolean shouldExecuteOnResume;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

         super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aur_padhe_old);

        if (getIntent() != null){
            mSubkey = getIntent().getStringExtra("sub_key");
            coming_4m = getIntent().getBooleanExtra("coming_4m_notify",false);
            getIntent().getStringExtra("content");
            subCategory = getIntent().getParcelableExtra("subcategory");
            category = getIntent().getParcelableExtra("category");

            // For lists opened from a notification, analytics screen and event hits are sent.
            if (coming_4m){
                //Add for GA
                ArrayList< CustomDimension> customDimensions = new ArrayList<CustomDimension>();
                customDimensions.add(new CustomDimension(1, "Notification"));
                customDimensions.add(new CustomDimension(2, category.label));
                customDimensions.add(new CustomDimension(3, Constants.LANG_VALUE));
                customDimensions.add(new CustomDimension(4, "Listing"));

                Helper.sendScreenNameToGAWithContentType(ReadMoreListinActivity.this, "Notification_", "notification");
                Helper.sendEventNameToGA(ReadMoreListinActivity.this,"Notification_","Notify","id", "notification" );

                // The notification's "data" extra replaces sub_key as the key, trimmed of
                // surrounding whitespace.
                mSubkey = getIntent().getStringExtra("data").trim();
            }
        }
        shouldExecuteOnResume = false;
        dbAdapter = new DBAdapter(ReadMoreListinActivity.this);
        initViews();
        initialProgressBar.setVisibility(View.VISIBLE);

        // The trending type has its own response class and adapter and skips the cache lookup.
        // Every other type goes through getData.
        if (subCategory.type.equalsIgnoreCase("trending")){
            getTrendingFeedFromServer(mSubkey,subCategory.categoryName);

        }else {
            getData();

        }

        if (Helper.isConnected(ReadMoreListinActivity.this)) {
            // The bottom banner is shown only when the user is not ad-free and the configured
            // bottom banner is non-empty and not "N/A".
            if ((!Helper.getStringValuefromPrefs(ReadMoreListinActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) &&
                    (Helper.isConnected(ReadMoreListinActivity.this) && (!TextUtils.isEmpty(Amd.getInstance().getBottomBanner()) && (!Amd.getInstance().getBottomBanner().equalsIgnoreCase("N/A"))))) {
                Helper.showAds(ReadMoreListinActivity.this, adsContainer, Amd.getInstance().getHomeBottomBanner());
            }

        }else{

            // Offline, getData may already have filled the list from the cache, so only the
            // loading indicator and a snackbar are touched here.
            initialProgressBar.setVisibility(View.GONE);
            Helper.showSnackBar(coordinatorLayout, getResources().getString(R.string.no_internet));


        }

    }

    /**
     * This method is used to get the data from the DB or server
     */
    public void getData(){

        // The docs local is never read; results go straight into articleList.
        ArrayList<Doc> docs = new ArrayList<>();

        try{

            dbAdapter.open();

            //Retrieving the data from the db according to the given JSON URL
            ArrayList<Doc> arrayList = dbAdapter.retrieveFromCache(category.label,subCategory.type.equalsIgnoreCase("cabycategory") ? "category="+mSubkey : mSubkey);
            articleList .addAll(arrayList);
            // The offset moves past the cached rows. With 20 cached rows, the next getUrl request
            // carries &start=20.
            start = start + arrayList.size();

            System.out.println("........ database size = " + arrayList.size());

            // When the cache is empty and the device is offline, no request is made, and
            // onCreate's offline branch handles the indicator and message.
            if (arrayList.size() == 0) {

                if (Helper.isConnected(ReadMoreListinActivity.this)) {
                    Log.e("ADI","ADI");
                    getFeedFromServer();
                }

            } else {

                System.out.println("....... from db");

                addAdsInList();

            }

        }catch (SQLiteDatabaseLockedException e){
            e.printStackTrace();
            // A locked database sends the request to the server directly, with no connectivity
            // check.
            getFeedFromServer();
        }finally {
            dbAdapter.close();
        }
    }

    /**
     * This method is used to add the ads in the list at particular position
     */
    public void addAdsInList(){

        // Layout rule: one ad at index 1, an "mgid" marker string at index 5, and a tenth-slot ad
        // at index 10. Each index counts the entries already inserted before it. With 12 docs D0
        // to D11, the list becomes D0, ad, D1, D2, D3, mgid, D4 to D7, tenth ad, D8 to D11, giving
        // 15 entries.
        initialProgressBar.setVisibility(View.GONE);

        if (articleList .size()>0) {
            if (!Helper.getStringValuefromPrefs(ReadMoreListinActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {

                if (!TextUtils.isEmpty(Amd.getInstance().getListing_second_Ad_Vendor())) {

                    // The vendor setting has the form "<vendor>#id#<unit id>". The vendor name
                    // picks the ad type and the unit id configures it.
                    String[] ads = Amd.getInstance().getListing_second_Ad_Vendor().split("#id#");

                    if (ads.length >= 2) {
                        String fbid = ads[0];
                        String adId = ads[1];

                        if (fbid.trim().equalsIgnoreCase("google_native")) {
                            AdSection ad = new AdSection();
                            ad.setAdUnit(adId.trim());
                            articleList .add(1, ad);
                        } else if (fbid.trim().equalsIgnoreCase("fb_native")) {
                            FaceBookNative facebookNativeAd = new FaceBookNative();
                            facebookNativeAd.setAdUnitFB(adId.trim());
                            articleList .add(1, facebookNativeAd);
                        } else if (fbid.trim().equalsIgnoreCase("medium_rectangle")) {
                            AdSectionMediumRectangle ad = new AdSectionMediumRectangle();
                            ad.setAdCode(adId.trim());
                            articleList .add(1, ad);
                        } else {
                            FaceBookNative ad = new FaceBookNative();
                            ad.setAdUnitFB("YOUR_FB_PLACEMENT_ID");
                            articleList .add(1, ad);
                        }

                    } else {
                        FaceBookNative ad = new FaceBookNative();
                        ad.setAdUnitFB("YOUR_FB_PLACEMENT_ID");
                        articleList .add(1, ad);
                    }
                }

                // The marker goes in only when the list has more than five entries after the
                // slot-1 insertion.
                if (articleList .size()>5) {
                    String string = new String("mgid");
                    articleList .add(5, string);
                }

                // The size check keeps add(10) within bounds. An unknown tenth-slot vendor inserts
                // nothing, unlike slot 1.
                if (!(TextUtils.isEmpty(Amd.getInstance().getListing_Tenth_Ad_Vendor()))&& (articleList .size()>9)) {
                    String[] ads = Amd.getInstance().getListing_Tenth_Ad_Vendor().split("#id#");
                    if (ads.length >= 2) {
                        String fbid = ads[0];
                        String adId = ads[1];

                        if (fbid.trim().equalsIgnoreCase("fb_native_banner")) {
                            FaceBookNative facebookNativeAd = new FaceBookNative();
                            facebookNativeAd.setAdUnitFB(adId.trim());
                            articleList .add(10, facebookNativeAd);
                        } else if (fbid.trim().equalsIgnoreCase("google_native")) {
                            AdSection ad = new AdSection();
                            ad.setAdUnit(adId.trim());
                            articleList .add(10, ad);
                        } else if (fbid.trim().equalsIgnoreCase("medium_rectangle")) {
                            AdSectionMediumRectangle ad = new AdSectionMediumRectangle();
                            ad.setAdCode(adId.trim());
                            articleList .add(10, ad);
                        }

                    }
                }

            }
        }
        if(articleList !=null) {
            // A non-empty list always builds a new adapter, so calling this again, as onResume
            // does, replaces the adapter on the RecyclerView.
            if(articleList .size()!=0){
                inializeAdapter();
            }else{
                tvEmptyView.setVisibility(View.VISIBLE);
                tvEmptyView.setText(getResources().getString(R.string.no_search_result_found));
            }
        }else{
            tvEmptyView.setVisibility(View.VISIBLE);
            tvEmptyView.setText(getResources().getString(R.string.no_search_result_found));

        }
    }

    private void initViews() {


        tvEmptyView = (TextView) findViewById(R.id.empty_view);
        initialProgressBar = (LinearLayout) findViewById(R.id.layout_progress_bar);
        mRecyclerView = (RecyclerView) findViewById(R.id.aur_padhe_recycler_view);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout_aur_padhe);
        adsContainer = (LinearLayout) findViewById(R.id.adsContainerAurPadhe);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // Any list held before this point is dropped. onCreate calls this before getData, so the
        // cache rows land in this fresh list.
        articleList  = new ArrayList<Object>();
        mRecyclerView.setHasFixedSize(true);
        // Creating default linear layout
        mLayoutManager = new LinearLayoutManager(this);
        //Set the LayoutManager on the RecyclerView
        mRecyclerView.setLayoutManager(mLayoutManager);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ImageView imageView = (ImageView)toolbar.findViewById(R.id.headerback);
        TextView textView = (TextView)toolbar.findViewById(R.id.headerText);

        if (subCategory!=null){
            // A language value of 2 selects categoryName for the title. Any other value selects
            // categoryNameEn.
            if (Constants.LANG==2){
                textView.setText(subCategory.categoryName);
            }else {
                textView.setText(subCategory.categoryNameEn);
            }

        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow follows the same notification-aware route as the system back
                // button.
                onBackPressed();
            }
        });


    }

    @Override
    public void onBackPressed() {

        if (coming_4m){

            Intent intent = new Intent(ReadMoreListinActivity.this,MainActivity.class);
            // NEW_TASK together with CLEAR_TASK starts MainActivity as the root of a fresh task.
            // Going back from a listing opened by a notification therefore lands on home instead
            // of leaving the app.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            startActivity(intent);
            finish();
        }else {

            finish();
            super.onBackPressed();
        }

    }


    /**
     * This method is used to update the list
     */
    public void loadMore(){

        // getUrl reads the current start, so this requests the page after the rows already loaded.
        // Any whitespace in the URL becomes %20.
        String url = getUrl().replaceAll("\\s", "%20");


        System.out.println(".......URL = " + url);

        progressBar.setVisibility(View.VISIBLE);


        // Unlike getFeedFromServer's request, this one has no tag set, so the cancelAll(TAG) calls
        // in onStop and onDestroy do not match it.
        GsonRequest<MainResponse> gsonRequest = new GsonRequest<MainResponse>(url, MainResponse.class, null,
                new Response.Listener<MainResponse>() {
                    @Override
                    public void onResponse(MainResponse response) {

                        if (response != null) {
                            progressBar.setVisibility(View.GONE);

                           ArrayList<Doc> doc = response.responseData.docs;

                            // start advances by the page size, or by zero for a null page, before
                            // the ads are checked. The next request therefore asks for the
                            // following page.
                            start = start + (doc != null ? doc.size() : 0);

                            if (doc != null && doc.size() > 0) {

                                articleList .addAll(doc);

                                if (!Helper.getStringValuefromPrefs(ReadMoreListinActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {

                                    // After new rows are appended, a medium-rectangle tenth-slot
                                    // ad is placed at index 10 when the list now has more than 11
                                    // entries and neither index 10 nor index 11 already holds one.
                                    // If the first page was too short for addAdsInList to fill
                                    // that slot, the ad is added here once enough rows arrive.
                                    if (articleList .size() > 11 && !(articleList .get(11) instanceof AdSectionMediumRectangle) &&
                                            (!(TextUtils.isEmpty(Amd.getInstance().getListing_Tenth_Ad_Vendor())))) {
                                        String[] ads = Amd.getInstance().getListing_Tenth_Ad_Vendor().split("#id#");

                                        if (ads.length >= 2) {
                                            String fbid = ads[0];
                                            String adId = ads[1];

                                            if (fbid.trim().equalsIgnoreCase("medium_rectangle")) {
                                                if (!(articleList .get(10) instanceof AdSectionMediumRectangle)) {
                                                    AdSectionMediumRectangle ad = new AdSectionMediumRectangle();
                                                    ad.setAdCode(adId.trim());
                                                    articleList .add(10, ad);
                                                }
                                            }
                                        }
                                    }

                                }

                                mAdapter.notifyDataSetChanged();
                                // Releases the adapter's loading state so the next scroll to the
                                // end can request another page.
                                mAdapter.setLoaded();

                            }else{

                                // An empty or missing page turns paging off. The adapter then
                                // stops calling onLoadMore.
                                mAdapter.setMoreDataAvailable(false);

                                mAdapter.notifyDataSetChanged();


                            }

                        }
                    }
                },createMyReqErrorListener());


        VolleySingleton.getInstance(ReadMoreListinActivity.this).addToRequestQueue(gsonRequest);

    }

    /**
     * This method is used to get the data from server
     */
    private void getFeedFromServer() {

        // First-page request. Its tag lets onDestroy cancel it while it is still pending.
        String url = getUrl().replaceAll("\\s", "%20");
        System.out.println(".......URL = " + url);
        GsonRequest<MainResponse> gsonRequest = new GsonRequest<MainResponse>(url, MainResponse.class, null,
                createMyReqSuccessListener(), createMyReqErrorListener());
        gsonRequest.setTag(TAG);
        VolleySingleton.getInstance(ReadMoreListinActivity.this).addToRequestQueue(gsonRequest);

    }

    /**
     * This method is used to get success response after getting data from server
     */
    private Response.Listener<MainResponse> createMyReqSuccessListener() {
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse response) {
                if (response != null) {

                    // The response replaces articleList instead of appending to it. start is
                    // advanced rather than reset, so an offset from earlier rows is kept.
                    articleList  = new ArrayList<Object>();

                    articleList .addAll(response.responseData.docs);

                    if (articleList .size()>0){
                        start = start + response.responseData.docs.size();
                        // Every branch saves under category.label. Only cabycategory changes the
                        // key, adding a "category=" prefix so that getData's lookup for that type
                        // finds these rows.
                        if (subCategory.type.equalsIgnoreCase("search") || subCategory.type.equalsIgnoreCase("cabycategory") || subCategory.type.equalsIgnoreCase("gkbycategory")){
                            if (subCategory.type.equalsIgnoreCase("cabycategory")){
                                saveNewsListingintoDatabase(response.responseData.docs,category.label,"category="+mSubkey);
                            }else {
                                saveNewsListingintoDatabase(response.responseData.docs,category.label,mSubkey);
                            }

                        }else {
                            saveNewsListingintoDatabase(response.responseData.docs,category.label,mSubkey);
                        }

                    }

                    if (articleList .size()>0) {
                        addAdsInList();
                    }else{
                        tvEmptyView.setVisibility(View.VISIBLE);
                    }

                    initialProgressBar.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * This method is used to show the error in the list view
     */
    private Response.ErrorListener createMyReqErrorListener() {
        // One listener serves both the first-page request and loadMore. The empty view appears
        // only when nothing has been loaded at all.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                initialProgressBar.setVisibility(View.GONE);
                // A failed page re-arms load-more so a later scroll can try again.
                if (mAdapter != null) {
                    mAdapter.setLoaded();
                }
                if (articleList .size()==0){
                    tvEmptyView.setVisibility(View.VISIBLE);
                }
                Log.d("search", "onErrorResponse: " + error.getMessage());
            }
        };
    }

    /**
     * This method is used to get the url for the json
     */
    private String getUrl() {

        // Only keys starting with the exact, case-sensitive text "http:" are treated as complete
        // URLs. Video and trending keys are returned unchanged. Other types get &lang and &start
        // appended.
        if (mSubkey.startsWith("http:")) {

            if  (!subCategory.type.equalsIgnoreCase("video") && !subCategory.type.equalsIgnoreCase("trending")) {
                return mSubkey + "&lang=" + Helper.getIntValueFromPrefs(ReadMoreListinActivity.this,Constants.PREFERRED_LANGUAGE) + "&start=" + start;
            }
            return mSubkey;
        } else {

            if (subCategory.type.equalsIgnoreCase("search")){
               // Search order puts start before lang, for example BASE_URL_SEARCH + key +
               // "&start=0&lang=2".
               return Constants.BASE_URL_SEARCH + mSubkey + "&start=" + start + "&lang=" + Helper.getIntValueFromPrefs(ReadMoreListinActivity.this,Constants.PREFERRED_LANGUAGE);
            }else {
                StringBuffer url = new StringBuffer();
                if (subCategory.type.equalsIgnoreCase("gk") || subCategory.type.equalsIgnoreCase("gkbycategory")) {
                    url.append(Constants.BASE_URL_GK);
                } else if (subCategory.type.equalsIgnoreCase("cabycategory")){
                    url.append(Constants.BASE_URL_SEARCH);
                    // A cabycategory key that already starts with "startdate" is treated as a
                    // ready query and gets no "category=" prefix.
                    if (!mSubkey.startsWith("startdate")) {
                        url.append("category=");
                    }
                } else {
                    // Keys without ".jsp" are relative to BASE_URL_CA. A ".jsp" key lacking "?"
                    // gets one appended to the mSubkey field itself, so later calls find it
                    // present and do not add it again.
                    if (!mSubkey.contains(".jsp")) {
                        url.append(Constants.BASE_URL_CA);
                    } else if (!mSubkey.contains("?")) {
                        mSubkey = mSubkey + "?";
                    }
                }

                url.append(mSubkey)
                        .append("&start=")
                        .append(start)
                        .append("&lang=")
                        .append(Helper.getIntValueFromPrefs(ReadMoreListinActivity.this, Constants.PREFERRED_LANGUAGE));
                // Cleans up the join. For key "list.jsp", start 20 and language 2,
                // "list.jsp?&start=20&lang=2" becomes "list.jsp?start=20&lang=2".
                return url.toString().replace("?&", "?").trim();
            }
        }

    }

    /**
     * This method is used to initialize the adapter and assign it to the list view
     */
    private void inializeAdapter() {


        if (articleList != null){

            // The adapter receives the current articleList. loadMore later appends to that same
            // list object and calls notifyDataSetChanged.
            mAdapter = new NewsListingAdapter(articleList, ReadMoreListinActivity.this, mRecyclerView, subCategory);

            mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Offline, no page is requested and a snackbar explains why. Online, the
                    // loading state is released when the page arrives or fails.
                    if (Helper.isConnected(ReadMoreListinActivity.this)) {
                        loadMore();
                    } else {
                        Helper.showSnackBar(coordinatorLayout, getResources().getString(R.string.no_internet));
                        mAdapter.setLoaded();
                    }
                }
            });

            mRecyclerView.setAdapter(mAdapter);
        }

        if (articleList !=null && articleList.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvEmptyView.setVisibility(View.GONE);

        }
    }

    private void inializeAdapterTrending(ArrayList<Object> trendingDocs ) {

        if (trendingDocs != null) {
            // articleList now refers to the trending list, which lets onResume strip and reinsert
            // its ads in place.
            articleList = trendingDocs;
            // This local variable hides the mAdapter field, so the field stays unset on the
            // trending path. No load-more listener is attached, so trending lists are not paged.
            TrendingListAdapter mAdapter = new TrendingListAdapter(articleList, ReadMoreListinActivity.this, mRecyclerView, null
                    , subCategory.categoryName);
            mRecyclerView.setAdapter(mAdapter);
        }

        if (articleList !=null && articleList.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvEmptyView.setVisibility(View.GONE);

        }
    }

    /*
   DECIDING SHOULDEXECUTEONRESUME TO TRUE
    */
    @Override
    public void onPause() {
        super.onPause();
        // Marks that the screen has been paused, so the next onResume rebuilds the ads.
        shouldExecuteOnResume = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (shouldExecuteOnResume) {
            if (articleList!=null && mRecyclerView!=null) {

                // Every entry that is not an article (a Doc, or a TrendingDoc on the trending list)
                // was put in by an ad pass, so those are removed before the ads are inserted again
                // below. When no ad was inserted (ad-free, or no second-slot vendor), no article
                // is removed.
                for (int index = articleList.size() - 1; index >= 0; index--) {
                    // The loop runs from the end so that each removal does not shift the entries
                    // still to be visited.
                    if (!(articleList.get(index) instanceof Doc) && !(articleList.get(index) instanceof TrendingDoc)) {
                        articleList.remove(index);
                    }
                }

                // Both ad passes insert into articleList in place and then rebuild the adapter
                // from it.
                if (subCategory.type.equalsIgnoreCase("trending")) {
                    addAdsInTrendingList(articleList);
                } else {
                    addAdsInList();
                }
            }

            // Same banner rule as in onCreate, rechecked because the ad-free setting or
            // connectivity may have changed while paused.
            if ((!Helper.getStringValuefromPrefs(ReadMoreListinActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) &&
                    (Helper.isConnected(ReadMoreListinActivity.this) && (!TextUtils.isEmpty(Amd.getInstance().getBottomBanner()) && (!Amd.getInstance().getBottomBanner().equalsIgnoreCase("N/A"))))) {
                Helper.showAds(ReadMoreListinActivity.this, adsContainer, Amd.getInstance().getHomeBottomBanner());
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels requests tagged TAG on the queue field, only when that field has been set.
        if (queue != null) {
            queue.cancelAll(TAG);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Cancels any still-pending request tagged TAG, which covers the first-page and
            // trending requests. Exceptions raised while doing so are printed and ignored.
            VolleySingleton.getInstance(this).getRequestQueue().cancelAll(TAG);
        } catch (Exception e) {

            e.printStackTrace();
        }

        System.gc();
        Runtime.getRuntime().gc();

        // Detaches the adapter from the RecyclerView as the activity is destroyed.
        mRecyclerView.setAdapter(null);
    }


    /**
     * This method is used to save the news listing into database
     */
    private void saveNewsListingintoDatabase(ArrayList<Doc> arrayList,String title,String type) {

        try {

            dbAdapter.open();

            for (int i = 0; i < arrayList.size(); i++) {

                try {
                    dbAdapter.insertRowIntoCache(arrayList.get(i),title,type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Failures from the read-table insert are swallowed without printing, unlike
                    // cache failures.
                    dbAdapter.insertRowIntoRead(arrayList.get(i));
                } catch (Exception e) {
                    // failures here are ignored
                }

            }

        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            dbAdapter.close();
        }

    }


    /**
     * This method is called to get the latest trending news from the server
     */
    private void getTrendingFeedFromServer(final String uRLJson,final String title) {

        // The trending URL is the key exactly as received, with no start or lang parameters added.
        System.out.println(".........urlString " + uRLJson);

        GsonRequest<TrendingMainResponse> gsonRequest = new GsonRequest<TrendingMainResponse>(uRLJson, TrendingMainResponse.class, null,
                createTrendingSuccessListener(title), createTrendingErrorListener());
        gsonRequest.setTag(TAG);
        // Caching is disabled for this request and any stored cache entry for the URL is removed,
        // so each fetch goes to the network.
        gsonRequest.setShouldCache(false);


        VolleySingleton.getInstance(ReadMoreListinActivity.this).getRequestQueue().getCache().remove(uRLJson);
        VolleySingleton.getInstance(ReadMoreListinActivity.this).addToRequestQueue(gsonRequest);

    }

    /**
     * This method is used after getting the data from the server
     */
    private Response.Listener<TrendingMainResponse> createTrendingSuccessListener(final String title) {
        return new Response.Listener<TrendingMainResponse>() {
            @Override
            public void onResponse(TrendingMainResponse response) {

                if (response != null) {

                    Helper.log("arrayList size = "+response.responseData.docs.size());

                    if (response.responseData.docs.size()>0) {

                        // Trending rows are cached with the title passed in as both title and
                        // type.
                        saveTrendingNewsListingintoDB(response.responseData.docs, title,title);

                    }
                    // The typed TrendingDoc list is copied into an Object list so that ad entries
                    // can be mixed in. An empty response still goes through addAdsInTrendingList,
                    // which shows the empty view.
                    ArrayList<Object> feedArrayList = new ArrayList<>();
                    feedArrayList.addAll(response.responseData.docs);
                    addAdsInTrendingList(feedArrayList);
                }
            }
        };

    }

    /**
     * This method is used to return the response when an error occur
     */
    private Response.ErrorListener createTrendingErrorListener() {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, the loading indicator is hidden and the no-result message is shown,
                // whatever the list currently holds.
                initialProgressBar.setVisibility(View.GONE);
                tvEmptyView.setVisibility(View.VISIBLE);
                tvEmptyView.setText(getResources().getString(R.string.no_search_result_found));
            }
        };
    }

    /**
     * This method is used to save the latest news into offline
     */
    private void saveTrendingNewsListingintoDB(ArrayList<TrendingDoc> arrayList, String title,String type) {
        // Opens its own DBAdapter instance rather than the dbAdapter field, and closes it in
        // finally.
        DBAdapter dbAdapter = new DBAdapter(ReadMoreListinActivity.this);
        try {
            dbAdapter.open();

            for (int i = 0; i < arrayList.size(); i++) {
                try {
                    dbAdapter.insertRowIntoCache(arrayList.get(i), title, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            dbAdapter.close();
        }

    }

    /**
     * This method is used to add the ads in the list at particular position
     */
    public void addAdsInTrendingList(ArrayList<Object> trendingDocs){

        // Inserts into the list passed in, using the same slot rules as addAdsInList. Ad-free
        // users and empty lists get no ad entries. The list then becomes articleList through
        // inializeAdapterTrending.
        initialProgressBar.setVisibility(View.GONE);

        if (trendingDocs.size() > 0 && !Helper.getStringValuefromPrefs(ReadMoreListinActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {

        if (!TextUtils.isEmpty(Amd.getInstance().getListing_second_Ad_Vendor())) {

            String[] ads = Amd.getInstance().getListing_second_Ad_Vendor().split("#id#");

            if (ads.length >= 2) {
                String fbid = ads[0];
                String adId = ads[1];

                if (fbid.trim().equalsIgnoreCase("google_native")) {
                    AdSection ad = new AdSection();
                    ad.setAdUnit(adId.trim());
                    trendingDocs.add(1, ad);
                } else if (fbid.trim().equalsIgnoreCase("fb_native")) {
                    FaceBookNative facebookNativeAd = new FaceBookNative();
                    facebookNativeAd.setAdUnitFB(adId.trim());
                    trendingDocs.add(1, facebookNativeAd);
                } else if (fbid.trim().equalsIgnoreCase("medium_rectangle")) {
                    AdSectionMediumRectangle ad = new AdSectionMediumRectangle();
                    ad.setAdCode(adId.trim());
                    trendingDocs.add(1, ad);
                } else {
                    FaceBookNative ad = new FaceBookNative();
                    ad.setAdUnitFB("YOUR_FB_PLACEMENT_ID");
                    trendingDocs.add(1, ad);
                }

            } else {
                FaceBookNative ad = new FaceBookNative();
                ad.setAdUnitFB("YOUR_FB_PLACEMENT_ID");
                trendingDocs .add(1, ad);
            }
         }

        if (trendingDocs .size()>5){
            String string = new String("mgid");
            trendingDocs .add(5, string);
        }

        // As in addAdsInList, the tenth slot requires at least ten entries. An unknown vendor name
        // leaves the slot empty.
        if (!(TextUtils.isEmpty(Amd.getInstance().getListing_Tenth_Ad_Vendor())) && (trendingDocs .size()>9)) {
            String[] ads = Amd.getInstance().getListing_Tenth_Ad_Vendor().split("#id#");
            if (ads.length >= 2) {
                String fbid = ads[0];
                String adId = ads[1];

                if (fbid.trim().equalsIgnoreCase("fb_native_banner")) {
                    FaceBookNative facebookNativeAd = new FaceBookNative();
                    facebookNativeAd.setAdUnitFB(adId.trim());
                    trendingDocs.add(10, facebookNativeAd);
                } else if (fbid.trim().equalsIgnoreCase("google_native")) {
                    AdSection ad = new AdSection();
                    ad.setAdUnit(adId.trim());
                    trendingDocs .add(10, ad);
                } else if (fbid.trim().equalsIgnoreCase("medium_rectangle")) {
                    AdSectionMediumRectangle ad = new AdSectionMediumRectangle();
                    ad.setAdCode(adId.trim());
                    trendingDocs.add(10, ad);
                }

            }
        }

        }
        if(trendingDocs !=null) {

            if(trendingDocs .size()!=0){
                inializeAdapterTrending(trendingDocs);
            }else{
                tvEmptyView.setVisibility(View.VISIBLE);
                tvEmptyView.setText(getResources().getString(R.string.no_search_result_found));
            }

        }else{
            tvEmptyView.setVisibility(View.VISIBLE);
            tvEmptyView.setText(getResources().getString(R.string.no_search_result_found));

        }
    }

    /**
     * The body is empty and super is not called, so this persistable variant writes nothing into
     * either bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

}
