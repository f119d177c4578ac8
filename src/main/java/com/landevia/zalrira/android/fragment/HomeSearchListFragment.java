/*
 * Shows one subcategory tab of search results for Constants.SEARCH_KEY as a scrolling list of
 * documents mixed with ad rows. getData first reads rows cached under the category text and search
 * key. When there are none and the device is online, getFeedFromServer requests the first page,
 * and each server page is written back to the cache and appended to mFeedList. addAdsInList
 * inserts ad objects at fixed positions and then binds NewsListingAdapter, whose load-more
 * callback calls getMoreFeedFromServer for the next page. The paging offset start, the loading
 * guard and the arePageLoaded flag are shared by the lifecycle callbacks, setUserVisibleHint and
 * the Volley listeners, and onViewCreated must bind the views before any load touches them.
 */
package com.landevia.zalrira.android.fragment;

import android.content.Context;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.custom.adapter.NewsListingAdapter;
import com.custom.adapter.OnLoadMoreListener;
import com.db.DBAdapter;
import com.dto.AdSection;
import com.dto.AdSectionMediumRectangle;
import com.dto.Amd;
import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.FaceBookNative;
import com.dto.MainResponse;
import com.dto.SubCategory;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.landevia.zalrira.android.activity.R;
import com.network.GsonRequest;
import com.network.VolleySingleton;
import com.utils.ClickListener;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeSearchListFragment extends Fragment {

    private static final int REQUEST_CODE = 101;
    DBAdapter dbAdapter;
    private NewsListingAdapter mAdapter;
    private RecyclerView recyclerView;
    private static final String ARG_LIST = "DataList";
    private static final String ARG_POSTION = "index_postion";
    private Context mContext;
    private RelativeLayout mFragmentContainer;
    private LinearLayout mSwipeRefresh;
    /**
     * Spacing for ads added after a load-more page: every list index that is a multiple of this
     * value (10, 20, 30 and so on) gets an ad row.
     */
    private int adIndex = 10;
    /**
     * Guards against overlapping loads. It is set before getData and getMoreFeedFromServer run,
     * and cleared by addAdsInList and by both load-more listeners.
     */
    boolean loading = false;
    private int CP = 0;
    /**
     * True once data was shown or a first-page request was queued. setUserVisibleHint loads only
     * while it is false, and the first-page error listener sets it back to false so the tab tries
     * again when shown.
     */
    boolean arePageLoaded = false;
    private String mParamType, mParamLabel = "", mParamLabelEN = "", mParamSubCatLabel = "";
    private int mViewPagerTabIndex = 0;
    private static int RPP = 15;
    String TAG1 = "WebServiceCall";
    String TAG2 = "WebServiceCallLoadmore";
    /**
     * Holds mixed rows: Doc items, ad objects and the plain String "mgid" marker. The adapter
     * receives this same list object, so appending here and then notifying the adapter shows the
     * new rows. Only refreshData replaces the list.
     */
    private List<Object> mFeedList = new ArrayList<>();
    LinearLayout bottomProgress, topProgress;
    private int selectedTabIndex = 0;
    ArrayList<SubCategory> subCategoryList;
    String categoryText;
    TextView mNoInternet;
    int mTotlaSize = 0;
    int mLoadMoreIndex = 0;
    boolean OnCreatecalled = false;
    /**
     * Paging offset that getUrl sends as &start=. It grows by the number of Doc items added from
     * the cache or the server, never by ad rows, so 15 cached docs make the next request ask for
     * &start=15. refreshData puts it back to 0.
     */
    int start = 0;
    View RashiFalView;

    public static final String CITY_NAME = "city_name";
    public static final String STATE_NAME = "state_name";
    public static final String STATE_KEY = "state";
    public static final String CITY_KEY = "city";

    /**
     * Last instance built by newInstance and returned by getInstance; it is null until newInstance
     * first runs. Each call overwrites it, so with several tabs it holds only the newest one.
     */
    public static HomeSearchListFragment fragment = null;

    /**
     * Stores the subcategory list, this tab's index into it, the selected tab and the category
     * text as arguments, which onCreate reads back.
     */
    public static HomeSearchListFragment newInstance(int index, ArrayList<SubCategory> dataList, int selectedTab, String category) {
        fragment = new HomeSearchListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST, dataList);
        args.putInt(ARG_POSTION, index);
        args.putInt("selected_tab", selectedTab);
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    public static HomeSearchListFragment getInstance() {
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("ADI", "onCreate");
        super.onCreate(savedInstanceState);
        // Every later load reads subCategoryList and categoryText, so the fragment depends on
        // being built through newInstance.
        if (getArguments() != null) {
            mViewPagerTabIndex = getArguments().getInt(ARG_POSTION);
            subCategoryList = getArguments().getParcelableArrayList(ARG_LIST);
            // ARG_POSTION must be a valid index into the list. The entry at that index supplies
            // this tab's type and label, and getUrl later reads its key.
            mParamType = subCategoryList.get(mViewPagerTabIndex).type;
            mParamLabel = subCategoryList.get(mViewPagerTabIndex).categoryName;
            categoryText = getArguments().getString("category");
            selectedTabIndex = getArguments().getInt("selected_tab");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("ADI", "onCreateView");
        View view = inflater.inflate(R.layout.fragment_home_list, container, false);
        // The tab index captured here is compared with selectedTabIndex in onActivityCreated. The
        // cast requires the host to be MainActivity.
        mTabIndexonTabChanger = ((MainActivity) getActivity()).getSelectedTabPostion();
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("ADI", "onViewCreated");

        // Every load path uses these views, so they are bound here, before onActivityCreated can
        // call getData.
        mFragmentContainer = view.findViewById(R.id.news_detail_fragment_container);
        mSwipeRefresh = view.findViewById(R.id.activity_main_swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        mNoInternet = view.findViewById(R.id.no_internet_label);
        topProgress = view.findViewById(R.id.top_progress_home);
        bottomProgress = view.findViewById(R.id.bottom_container_home);
        // The top spinner stays visible until cached rows arrive, a response arrives, or the list
        // is bound.
        topProgress.setVisibility(View.VISIBLE);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.e("ADI", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // mContext comes from onAttach, which runs before this callback.
        dbAdapter = new DBAdapter(mContext);

        // With no search key nothing is loaded and the list stays empty.
        if (!Constants.SEARCH_KEY.equals(Constants.EMPTY)) {
            // Only the tab that MainActivity reports as selected loads at creation; other tabs
            // wait for setUserVisibleHint. The loading flag keeps two getData calls from running
            // together.
            if (mTabIndexonTabChanger == selectedTabIndex && !loading) {
                loading = true;
                getData();
            }
            // mFeedList is a field, so if it already holds rows when the view is created again,
            // they are bound to the new RecyclerView here. This also runs right after getData
            // bound cached rows, which binds a fresh adapter over the same list.
            if (mFeedList.size() > 0) {
                addManagerintoRecylveView();
            }
        }
    }

    /**
     * The tab MainActivity reported as selected when the view was created; it is compared with
     * selectedTabIndex from the arguments.
     */
    private int mTabIndexonTabChanger;

    // Loads cached results first and falls back to the server when the cache is empty
    public void getData() {
        ArrayList<Doc> docsList = new ArrayList<>();
        try {
            dbAdapter.open();
            // Rows are cached per category text and search key, so a different query or category
            // starts from the server.
            docsList = dbAdapter.retrieveFromCache(categoryText, Constants.SEARCH_KEY);
            mFeedList.addAll(docsList);
            // Cached docs count toward the offset, so the next server page continues after them.
            start = start+docsList.size();
            topProgress.setVisibility(View.GONE);
            // On an empty cache, an online device queues the first-page request and marks the page
            // loaded at once, before any response arrives. An offline device only shows a snackbar
            // and leaves arePageLoaded false, so the next setUserVisibleHint call tries again.
            if (docsList.size() == 0) {
                if (Helper.isConnected(mContext)) {
                    Log.e("ADI", "ADI");
                    getFeedFromServer();
                    arePageLoaded = true;
                } else {
                    Helper.showSnackBar(((MainActivity) getActivity()).getCoordinatorLayout(), getResources().getString(R.string.no_internet));
                }
            } else {
                getUrl();
                addAdsInList();
                arePageLoaded = true;
            }
        } catch (SQLiteDatabaseLockedException e) {
            // A locked database skips the cache and goes straight to the server. finally still
            // closes the adapter, including when open itself threw.
            e.printStackTrace();
            getFeedFromServer();
        } finally {
            dbAdapter.close();
        }
    }

    public void addAdsInList() {
        // An empty list neither binds the adapter nor changes loading.
        if (mFeedList != null && mFeedList.size() > 0) {
            // When the AD_FREE preference matches AD_FREE_STATUS_EXISTING, all ad insertion is
            // skipped, but the binding below still runs.
            if (!Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                if (!TextUtils.isEmpty(Amd.getInstance().getListing_second_Ad_Vendor())) {
                    // The vendor setting has the form type#id#unit. For example,
                    // "google_native#id#X" splits into type google_native and unit X, which
                    // becomes an AdSection at index 1, just after the first document. An empty
                    // setting adds no ad here.
                    String[] data = Amd.getInstance().getListing_second_Ad_Vendor().split("#id#");
                    if (data.length >= 2) {
                        String AdType = data[0];
                        String AdID = data[1];
                        if (AdType.trim().equalsIgnoreCase("fb_native")) {
                            FaceBookNative fbNativeAdSection = new FaceBookNative();
                            fbNativeAdSection.setAdUnitFB(AdID.trim());
                            mFeedList.add(1, fbNativeAdSection);
                        } else if (AdType.trim().equalsIgnoreCase("google_native")) {
                            AdSection adSection = new AdSection();
                            adSection.setAdUnit(AdID.trim());
                            mFeedList.add(1, adSection);
                        } else if (AdType.trim().equalsIgnoreCase("medium_rectangle")) {
                            AdSectionMediumRectangle adSection = new AdSectionMediumRectangle();
                            adSection.setAdCode(AdID.trim());
                            mFeedList.add(1, adSection);
                        } else {
                            // Any other type gets a FaceBookNative row with a fixed unit.
                            FaceBookNative fbNativeAdSection = new FaceBookNative();
                            fbNativeAdSection.setAdUnitFB("YOUR_FB_LISTING_SECOND_PLACEMENT_ID");
                            mFeedList.add(1, fbNativeAdSection);
                        }
                    } else {
                        // A setting without the #id# separator gets the same fixed FaceBookNative
                        // row as an unknown type.
                        FaceBookNative fbNativeAdSection = new FaceBookNative();
                        fbNativeAdSection.setAdUnitFB("YOUR_FB_LISTING_SECOND_PLACEMENT_ID");
                        mFeedList.add(1, fbNativeAdSection);
                    }
                }

                // For Mgid Adsection
                if (mFeedList.size() > 5) {
                    // The count includes the ad just added at index 1. Five documents plus that ad
                    // give size 6, so the marker lands at index 5 as its own row; with exactly
                    // five entries in total, nothing is added.
                    String mgid = new String("mgid");
                    mFeedList.add(5, mgid);
                }

                if (!TextUtils.isEmpty(Amd.getInstance().getListing_Tenth_Ad_Vendor())) {
                    // A size above 9 means at least 10 entries, so add(10) at most appends at the
                    // end and never goes out of range. Unlike the second-position ad, an unknown
                    // type here adds nothing, and this slot matches fb_native_banner rather than
                    // fb_native.
                    if (mFeedList.size() > 9) {
                        String[] data = Amd.getInstance().getListing_Tenth_Ad_Vendor().split("#id#");
                        if (data.length >= 2) {
                            String AdType = data[0];
                            String AdID = data[1];
                            if (AdType.trim().equalsIgnoreCase("fb_native_banner")) {
                                FaceBookNative fbNativeAdSection = new FaceBookNative();
                                fbNativeAdSection.setAdUnitFB(AdID.trim());
                                mFeedList.add(10, fbNativeAdSection);
                            } else if (AdType.trim().equalsIgnoreCase("google_native")) {
                                AdSection adSection = new AdSection();
                                adSection.setAdUnit(AdID.trim());
                                mFeedList.add(10, adSection);
                            } else if (AdType.trim().equalsIgnoreCase("medium_rectangle")) {
                                AdSectionMediumRectangle adSection = new AdSectionMediumRectangle();
                                adSection.setAdCode(AdID.trim());
                                mFeedList.add(10, adSection);
                            }
                        }
                    }
                }
            }
            // Binds the list to a new adapter and ends the load, whether or not ads were added.
            addManagerintoRecylveView();
            loading = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the database, preference and Volley calls. setUserVisibleHint checks it for
        // null so that no load starts before attach.
        mContext = context;
        Log.e("ADI", "onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG ", "setUserVisibleHint " + mParamLabel);
        // Loads only when the tab becomes visible and nothing has been loaded yet. Unlike
        // onActivityCreated, it does not check loading first.
        if (!arePageLoaded && isVisibleToUser) {
            Log.e("TAG ", "setUserVisibleHint true " + mParamLabel);
            if (!Constants.SEARCH_KEY.equals(Constants.EMPTY) && mContext != null) {
                loading = true;
                getData();
            }
        }
    }

    public void refreshData() {
        loading = true;
        // Checks the static instance from newInstance, not this fragment. While that instance is
        // set, the old list is dropped and the old adapter is notified.
        if (fragment != null) {
            mFeedList = new ArrayList<>();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        System.out.println(".... test 0");
        // start goes back to 0 so the first request asks the server for the first page again,
        // not the cache. The new adapter is bound to a fresh list before the fetch.
        if (mViewPagerTabIndex < subCategoryList.size()) {
            mFeedList = new ArrayList<>();
            mAdapter = new NewsListingAdapter(mFeedList, mContext, recyclerView, subCategoryList.get(mViewPagerTabIndex));
            recyclerView.setAdapter(mAdapter);
            start = 0;
            getFeedFromServer();
        }
    }

    private String getUrl() {

        StringBuffer url = new StringBuffer();
        // A key starting with http is a complete address that only needs the paging and language
        // parameters. For the videos type the key is used as is, without them.
        if (subCategoryList.get(mViewPagerTabIndex).key.startsWith("http")) {
            String urlNew = subCategoryList.get(mViewPagerTabIndex).key + "&start=" + start
                    + "&lang=" + Helper.getIntValueFromPrefs(mContext, Constants.PREFERRED_LANGUAGE);
            if (subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("videos")) {
                urlNew = subCategoryList.get(mViewPagerTabIndex).key;
            }
            return urlNew;
        } else {
            // Other keys are appended to a base URL picked by type, compared ignoring case: quiz,
            // gk, or BASE_URL_CA for everything else. With start 15 and language preference 2 this
            // gives base + key + "&start=15&lang=2".
            if (subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("quiz")) {
                url.append(Constants.BASE_URL_QUIZ);
            } else if (subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("gk")) {
                url.append(Constants.BASE_URL_GK);
            } else {
                url.append(Constants.BASE_URL_CA);
            }
            url.append(subCategoryList.get(mViewPagerTabIndex).key)
                    .append("&start=").append(start)
                    .append("&lang=").append(Helper.getIntValueFromPrefs(mContext, Constants.PREFERRED_LANGUAGE));
            Helper.log("...url = " + url.toString());
            return url.toString();
        }
    }


    private void getFeedFromServer() {
        topProgress.setVisibility(View.VISIBLE);
        RPP = 15;

        String feedurl = getUrl();
        // Videos ignore the getUrl result and use keyHn when Constants.LANG is 2, or key when it
        // is 1. Any other LANG value keeps the getUrl address.
        if (subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("videos") && Constants.LANG == 2) {
            feedurl = subCategoryList.get(mViewPagerTabIndex).keyHn;
        } else if (subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("videos") && Constants.LANG == 1) {
            feedurl = subCategoryList.get(mViewPagerTabIndex).key;
        }
        Helper.log("...... feedurl = " + feedurl);

        GsonRequest<MainResponse> myReq = new GsonRequest<>(feedurl, MainResponse.class, null, createMyReqSuccessListener(), createMyReqErrorListener());
        myReq.setTag(TAG1);
        // Nothing is kept in or read from Volley's cache for this address. The response is not
        // stored, and any older entry is removed before queueing, so each call reaches the
        // network.
        myReq.setShouldCache(false);
        int socketTimeout = (int) TimeUnit.SECONDS.toMillis(60);
        // A 60-second timeout with 0 retries, so a slow or failed request goes to the error
        // listener after a single attempt.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        myReq.setRetryPolicy(policy);
        VolleySingleton.getInstance(mContext).getRequestQueue().getCache().remove(feedurl);
        VolleySingleton.getInstance(mContext).addToRequestQueue(myReq);
    }

    //pagination
    private void getMoreFeedFromServer() {
        RPP = 10;
        Log.e("ADI", "MoreFeedFromServer");
        bottomProgress.setVisibility(View.VISIBLE);

        // Uses the current start, which is already advanced past every loaded document. Unlike
        // getFeedFromServer, it applies no videos override.
        String feedurl = getUrl();

        Helper.log("...... feedurl = " + feedurl);

        GsonRequest<MainResponse> myReq = new GsonRequest<>(feedurl, MainResponse.class, null, createMoreDataReqSuccessListener(), createMoreDataReqErrorListener());
        myReq.setTag(TAG2);
        myReq.setShouldCache(false);
        int socketTimeout = (int) TimeUnit.SECONDS.toMillis(60);
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        myReq.setRetryPolicy(policy);
        VolleySingleton.getInstance(mContext).getRequestQueue().getCache().remove(feedurl);
        VolleySingleton.getInstance(mContext).addToRequestQueue(myReq);
    }

    private Response.Listener<MainResponse> createMoreDataReqSuccessListener() {
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse response) {
                if (response != null) {

                    topProgress.setVisibility(View.GONE);

                    // The new docs are counted into start and cached before any ads are placed.
                    if (response.responseData.docs != null && response.responseData.docs.size() > 0) {
                        mFeedList.addAll(response.responseData.docs);
                        start = start + response.responseData.docs.size();
                        saveNewsListingintoDatabase(response.responseData.docs, categoryText, Constants.SEARCH_KEY);

                        if (!Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                            if (!TextUtils.isEmpty(Amd.getInstance().getListing_Tenth_Ad_Vendor())) {
                                String[] data = Amd.getInstance().getListing_Tenth_Ad_Vendor().split("#id#");
                                if (data.length >= 2) {
                                    String AdType = data[0];
                                    String AdID = data[1];
                                    if (AdType.trim().equalsIgnoreCase("fb_native_banner")) {
                                        // Walks the whole list, not just the new page, and
                                        // re-reads size on each pass, so it covers rows shifted by
                                        // its own inserts. For example, a first page of 15 docs
                                        // with ads at 1, 5 and 10 gives 18 rows; 10 more docs make
                                        // 28, so index 20 gets an ad. Index 10, already holding
                                        // the same ad class, is left alone. Each branch below
                                        // repeats this walk with its own ad class.
                                        for (int i = 1; i < mFeedList.size(); i++) {
                                            if (i % adIndex == 0) {
                                                if (!(mFeedList.get(i) instanceof FaceBookNative)) {
                                                    FaceBookNative fbNativeAdSection = new FaceBookNative();
                                                    fbNativeAdSection.setAdUnitFB(AdID.trim());
                                                    mFeedList.add(i, fbNativeAdSection);
                                                }
                                            }
                                        }
                                    } else if (AdType.trim().equalsIgnoreCase("google_native")) {
                                        for (int i = 1; i < mFeedList.size(); i++) {
                                            if (i % adIndex == 0) {
                                                if (!(mFeedList.get(i) instanceof AdSection)) {
                                                    AdSection adSection = new AdSection();
                                                    adSection.setAdUnit(AdID.trim());
                                                    mFeedList.add(i, adSection);
                                                }
                                            }
                                        }
                                    } else if (AdType.trim().equalsIgnoreCase("medium_rectangle")) {
                                        for (int i = 1; i < mFeedList.size(); i++) {
                                            if (i % adIndex == 0) {
                                                if (!(mFeedList.get(i) instanceof AdSectionMediumRectangle)) {
                                                    AdSectionMediumRectangle adSection = new AdSectionMediumRectangle();
                                                    adSection.setAdCode(AdID.trim());
                                                    mFeedList.add(i, adSection);
                                                }
                                            }
                                        }
                                    } else {
                                        // Unknown types, and settings without #id#, fall back to
                                        // FaceBookNative rows with a fixed unit.
                                        for (int i = 1; i < mFeedList.size(); i++) {
                                            if (i % adIndex == 0) {
                                                if (!(mFeedList.get(i) instanceof FaceBookNative)) {
                                                    FaceBookNative fbNativeAdSection = new FaceBookNative();
                                                    fbNativeAdSection.setAdUnitFB("YOUR_FB_LISTING_TENTH_PLACEMENT_ID");
                                                    mFeedList.add(i, fbNativeAdSection);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    for (int i = 1; i < mFeedList.size(); i++) {
                                        if (i % adIndex == 0) {
                                            if (!(mFeedList.get(i) instanceof FaceBookNative)) {
                                                FaceBookNative fbNativeAdSection = new FaceBookNative();
                                                fbNativeAdSection.setAdUnitFB("YOUR_FB_LISTING_TENTH_PLACEMENT_ID");
                                                mFeedList.add(i, fbNativeAdSection);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // notifyDataSetChanged redraws every row, which matters because ads may
                        // have been inserted mid-list. setLoaded then releases the adapter for the
                        // next load-more.
                        mAdapter.notifyItemInserted(mFeedList.size());
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setLoaded();
                        bottomProgress.setVisibility(View.GONE);
                    } else {
                        // On an empty page start is unchanged, so a later scroll requests the same
                        // offset again.
                        mAdapter.setLoaded();
                        bottomProgress.setVisibility(View.GONE);
                        Toast.makeText(mContext.getApplicationContext(), getResources().getString(R.string.no_more_articles), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mAdapter.setLoaded();
                    bottomProgress.setVisibility(View.GONE);
                    Toast.makeText(mContext.getApplicationContext(), R.string.some_error, Toast.LENGTH_LONG).show();
                }
                // All three branches reach this line, so another page can be requested afterwards.
                loading = false;
            }
        };
    }

    private Response.ErrorListener createMoreDataReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clears the guard and releases the adapter, so scrolling can retry the same
                // offset.
                loading = false;
                mAdapter.setLoaded();
                bottomProgress.setVisibility(View.GONE);
                Toast.makeText(mContext.getApplicationContext(), "No more data available", Toast.LENGTH_LONG).show();
            }
        };
    }

    private Response.Listener<MainResponse> createMyReqSuccessListener() {
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse response) {

                if (response != null) {
                    System.out.println("...... response = "+response.toString());
                    topProgress.setVisibility(View.GONE);

                    if (response.responseData.docs != null && response.responseData.docs.size()>0) {
                        // The page is saved to the cache before it is added. addAdsInList then
                        // places ads, binds the adapter and clears loading.
                        saveNewsListingintoDatabase(response.responseData.docs, categoryText, Constants.SEARCH_KEY);
                        mFeedList.addAll(response.responseData.docs);
                        start = start + response.responseData.docs.size();
                        addAdsInList();
                    } else {
                        // An empty page only shows a toast: nothing is added and the list is not
                        // bound.
                        Toast.makeText(mContext.getApplicationContext(), R.string.some_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext.getApplicationContext(), R.string.some_error, Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    private Response.ErrorListener createMyReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                topProgress.setVisibility(View.GONE);
                // Reset to false so that setUserVisibleHint reloads the next time the tab becomes
                // visible.
                arePageLoaded = false;
                // The retry dialog repeats only the first-page request, with the same start.
                TryAgainFragment tryAgainFragment = TryAgainFragment.newInstance(mContext);
                tryAgainFragment.setClickListener(new ClickListener() {
                    @Override
                    public void click() {
                        getFeedFromServer();
                    }
                });
                // A null fragment manager means the fragment is not attached, so no dialog is
                // shown. Any exception from show is printed and the dialog is skipped.
                if (getFragmentManager() != null)
                    try {
                        tryAgainFragment.show(getFragmentManager(), "tryAgain");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        };
    }

    private void addManagerintoRecylveView() {
        topProgress.setVisibility(View.GONE);
        // Each call makes a new layout manager and a new adapter.
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same mFeedList object, so later addAll calls followed by a notify
        // reach it without rebinding. An index past the end of subCategoryList leaves the
        // RecyclerView with only the layout manager.
        if (mFeedList != null && subCategoryList.size() > mViewPagerTabIndex) {
            mAdapter = new NewsListingAdapter(mFeedList, mContext, recyclerView, subCategoryList.get(mViewPagerTabIndex));
            mAdapter.notifyDataSetChanged();
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Loads more only when online and no load is running; offline scrolling only
                    // releases the adapter, so a later scroll asks again. loading is set right
                    // after queueing, before any response can arrive.
                    if (Helper.isConnected(mContext) && !loading) {
                        getMoreFeedFromServer();
                        loading = true;
                    } else if (!Helper.isConnected(mContext)) {
                        mAdapter.setLoaded();
                    }
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setMargins(View v, int left, int top, int right, int bottom) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }

    private void saveNewsListingintoDatabase(ArrayList<Doc> list, String category, String search) {
        try {
            dbAdapter.open();
            // Every doc is written to the cache under category and search, and passed to
            // insertRowIntoRead. Each insert has its own try, so one failing row does not stop the
            // rest.
            for (int i = 0; i < list.size(); i++) {
                try {
                    // Any exception from the cache insert is printed and the loop moves on to the
                    // next doc.
                    dbAdapter.insertRowIntoCache(list.get(i), category, search);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    dbAdapter.insertRowIntoRead(list.get(i));
                } catch (SQLiteDatabaseLockedException e) {
                    // a locked database only skips marking this item as read
                }
            }
        } catch (SQLiteDatabaseLockedException e) {
            // A locked database at open means nothing is saved, and finally still closes the
            // adapter.
            e.printStackTrace();
        } finally {
            dbAdapter.close();
        }
    }

    private class MyWebViewClient extends WebViewClient {

        private ProgressBar progressBar;

        public MyWebViewClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            arePageLoaded = true;
        }
    }
}
