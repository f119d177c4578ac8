/*
 * Shows one sub-category's news feed in a RecyclerView, first from a local SQLite cache keyed by
 * the category text and the label, and otherwise from a Volley GET parsed into MainResponse.
 * getData reads the cache. If the cache is empty and the device is online, getFeedFromServer
 * fetches the first page. Its listener saves the docs in the background, appends them, and calls
 * addAdsInList, which inserts ad items and then has addManagerintoRecylveView build a new adapter.
 * Scrolling fires the adapter's load-more callback, which calls getMoreFeedFromServer; every
 * request shares the `start` offset, which grows by each page's doc count. Loading begins in
 * onActivityCreated for the tab MainActivity reports as selected, or in setUserVisibleHint for the
 * others.
 */
package com.landevia.zalrira.android.fragment;

import android.content.Context;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.AsyncTask;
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

public class HomeListFragment extends Fragment {


    private static final String ARG_POSTION = "index_postion";
    private static final String ARG_LIST = "DataList";
    private static final int REQUEST_CODE = 101;
    private Context mContext;
    private RecyclerView recyclerView;
    private NewsListingAdapter mAdapter;
    private RelativeLayout mFragmentContainer;
    private LinearLayout mSwipeRefresh;
    private String mParamType;
    private int mTabIndexonTabChanger;
    private int adIndex = 5;
    boolean loading = false;
    private int CP = 0;
    /**
     * Set to true once a load starts from setUserVisibleHint or getData, so later visibility hints
     * do nothing. The first-page error listener resets it to false, so the next time the tab
     * becomes visible it loads again.
     */
    boolean arePageLoaded = false;
    private String mParamLabel = "";
    private String mParamLabelEN ="";
    private String mParamSubCatLabel = "";
    private int mViewPagerTabIndex = 0;
    String categoryText;
    LinearLayout topProgress;
    LinearLayout bottomProgress;
    String TAG1 = "WebServiceCall";
    String TAG2 = "WebServiceCallLoadmore";
    /**
     * Mixes Doc items with ad objects and a String marker. The adapter gets this same list object,
     * so items appended here show up once the adapter is notified. getData replaces the list, and
     * a new adapter must then be built.
     */
    private List<Object> mFeedList = new ArrayList<>();
    private int selectedTabIndex = 0;
    /**
     * Offset sent as "&start=" in every URL. It counts only docs (cached plus fetched), never ad
     * items. Example: 15 cached rows make it 15, and a 10-doc load-more page raises it to 25.
     */
    int start = 0;
    private static int RPP = 15;
    /**
     * Created in onActivityCreated. getData and the background save both need it, so neither can
     * run before that point.
     */
    DBAdapter dbAdapter = null;
    ArrayList<SubCategory> subCategoryList;
    int mTotlaSize = 0;
    int mLoadMoreIndex = 0;
    TextView mNoInternet;
    boolean OnCreatecalled = false;
    public static final String STATE_KEY = "state";
    public static final String STATE_NAME = "state_name";
    public static final String CITY_KEY = "city";
    public static final String CITY_NAME = "city_name";

    View RashiFalView;

    public HomeListFragment() {

    }

    /**
     * position indexes into data, selectedTab is compared with MainActivity's selected tab, and
     * categoryText is half of the cache key.
     */
    public static HomeListFragment newInstance(int position, ArrayList<SubCategory> data, int selectedTab, String categoryText) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle args = new Bundle();
        // The whole sub-category list is stored, and each fragment picks its own entry by position
        // in onCreate.
        args.putParcelableArrayList(ARG_LIST, data);
        args.putInt(ARG_POSTION, position);
        args.putInt("selected_tab", selectedTab);
        args.putString("category", categoryText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("ADI" , "onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mViewPagerTabIndex = getArguments().getInt(ARG_POSTION);
            subCategoryList = getArguments().getParcelableArrayList(ARG_LIST);
            // position must be a valid index into the list, otherwise get throws here.
            mParamType = subCategoryList.get(mViewPagerTabIndex).type;
            // When Constants.LANG is 2 the label is categoryName, otherwise categoryNameEn. The
            // label is the second half of the cache key, so a language change reads and writes
            // different cache rows.
            if(Constants.LANG == 2)
                mParamLabel = subCategoryList.get(mViewPagerTabIndex).categoryName;
            else
                mParamLabel = subCategoryList.get(mViewPagerTabIndex).categoryNameEn;
            categoryText = getArguments().getString("category");
            selectedTabIndex = getArguments().getInt("selected_tab");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("ADI" , "onCreateView");
        View mView = inflater.inflate(R.layout.fragment_home_list, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("ADI" , "onViewCreated");
        mFragmentContainer = (RelativeLayout) view.findViewById(R.id.news_detail_fragment_container);
        mSwipeRefresh = (LinearLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mNoInternet = (TextView) view.findViewById(R.id.no_internet_label);
        topProgress = (LinearLayout) view.findViewById(R.id.top_progress_home);
        // The top spinner stays up until the first load shows the list, fails, returns nothing, or
        // finds no connection.
        topProgress.setVisibility(View.VISIBLE);
        bottomProgress = (LinearLayout) view.findViewById(R.id.bottom_container_home);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.e("ADI" , "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // mContext was set in onAttach, which runs earlier in the lifecycle.
        dbAdapter = new DBAdapter(mContext);
        Helper.log("...mTabIndexonTabChanger = " + ((MainActivity)getActivity()).getSelectedTabPostion());
        // Only the tab currently selected in MainActivity loads here; the others wait for
        // setUserVisibleHint. The host activity must be a MainActivity for these casts.
        if (((MainActivity)getActivity()).getSelectedTabPostion() == selectedTabIndex) {
            if (!loading) {
                loading = true;
                getData();
            }
        }

        // Builds the adapter whenever the list already holds items at this point, whether from the
        // cache read just done or from an earlier load.
        if(mFeedList.size() > 0){
            addManagerintoRecylveView();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        Log.e("ADI" , "onAttach");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before onAttach. The mContext check then skips the load and leaves
        // arePageLoaded false, so a later call can still load. Any exception thrown during the
        // load is swallowed.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            Log.e("TAG " , "setUserVisibleHint " + mParamLabel);
            if (!arePageLoaded && isVisibleToUser) {
                Log.e("TAG " , "setUserVisibleHint true " + mParamLabel);
                if (mContext != null) {
                    loading = true;
                    getData();
                    arePageLoaded = true;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the page URL in one of two forms. If the key is a full URL starting with "http", the
     * offset and the preferred-language int are appended; for a video type the bare key is used
     * instead. Otherwise a base URL is chosen by type ("quiz", "gk", or anything else for the CA
     * base) and followed by the key, start and lang. Example: key "list?id=3", start 15, language
     * 1 gives BASE_URL_CA + "list?id=3&start=15&lang=1".
     */
    private String getUrl() {
        String url = "";
        if (subCategoryList.get(mViewPagerTabIndex).key.startsWith("http")) {
            url = subCategoryList.get(mViewPagerTabIndex).key + "&start=" + start + "&lang=" +
                    Helper.getIntValueFromPrefs(mContext, Constants.PREFERRED_LANGUAGE);
            if (subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("video")) {
                url = subCategoryList.get(mViewPagerTabIndex).key;
            }
        } else {
            StringBuffer sb = new StringBuffer();
            if(subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("quiz")){
                sb.append(Constants.BASE_URL_QUIZ);
            } else if(subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("gk")){
                sb.append(Constants.BASE_URL_GK);
            } else {
                sb.append(Constants.BASE_URL_CA);
            }

            sb.append(subCategoryList.get(mViewPagerTabIndex).key);
            sb.append("&start=").append(start);
            sb.append("&lang=").append(Helper.getIntValueFromPrefs(mContext, Constants.PREFERRED_LANGUAGE));
            url = sb.toString();
        }
        return url;

    }

    public void getFeedFromServer() {
        topProgress.setVisibility(View.VISIBLE);

        String url = getUrl();
        // Video tabs replace the getUrl result. LANG 2 uses keyHn and LANG 1 uses key, each with
        // only "&start=" appended and no lang. Any other LANG value keeps the getUrl URL.
        if (subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("video")
                && Constants.LANG == 2) {
            url = subCategoryList.get(mViewPagerTabIndex).keyHn + "&start=" + start;
        } else if(subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("video") && Constants.LANG == 1){
            url = subCategoryList.get(mViewPagerTabIndex).key + "&start=" + start;
        }

        Helper.log("...... url = " + url);
        GsonRequest<MainResponse> getFeedsServiceCall = new GsonRequest<MainResponse>(url, MainResponse.class, null,
                createMyReqSuccessListener(),
                createMyReqErrorListener());

        // The tag lets the Volley queue cancel first-page requests as a group with
        // cancelAll(TAG1).
        getFeedsServiceCall.setTag(TAG1);
        // Caching is turned off, and any cached entry for this URL is removed before queuing, so
        // each call goes to the network.
        getFeedsServiceCall.setShouldCache(false);
        // Uses a 3-second timeout with zero retries, so the multiplier never takes effect.
        // Load-more uses 12 seconds.
        getFeedsServiceCall.setRetryPolicy(new DefaultRetryPolicy(
                3000,
                0,
                1.0f));
        VolleySingleton.getInstance(mContext).getRequestQueue().getCache().remove(url);
        VolleySingleton.getInstance(mContext).addToRequestQueue(getFeedsServiceCall);
    }

    private void getMoreFeedFromServer() {
        RPP = 10;
        Log.e("ADI" , "MoreFeedFromServer");
        // Only the bottom spinner is shown, so the list stays visible while the next page loads.
        bottomProgress.setVisibility(View.VISIBLE);

        String url = getUrl();
        if(subCategoryList!=null && subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("video")
                && Constants.LANG == 2){
            url = subCategoryList.get(mViewPagerTabIndex).keyHn + "&start=" + start;
        } else if(subCategoryList!=null && subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("video") && Constants.LANG == 1){
            url = subCategoryList.get(mViewPagerTabIndex).key + "&start=" + start;
        }

        Helper.log("...... url = " + url);
        GsonRequest<MainResponse> getFeedsServiceCall = new GsonRequest<MainResponse>(url, MainResponse.class, null,
                createMoreDataReqSuccessListener(),
                createMoreDataReqErrorListener());

        getFeedsServiceCall.setTag(TAG2);
        getFeedsServiceCall.setShouldCache(false);
        getFeedsServiceCall.setRetryPolicy(new DefaultRetryPolicy(
                12000,
                0,
                1.0f));
        VolleySingleton.getInstance(mContext).getRequestQueue().getCache().remove(url);
        VolleySingleton.getInstance(mContext).addToRequestQueue(getFeedsServiceCall);
    }

    // Load-more response listener
    private Response.Listener<MainResponse> createMoreDataReqSuccessListener() {
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse response) {
                if (response != null) {
                    topProgress.setVisibility(View.GONE);
                    // An empty or missing docs page appends nothing and leaves start unchanged, so
                    // the next scroll asks for the same offset again.
                    if (response.responseData.docs != null && response.responseData.docs.size() > 0) {
                        // Later pages are appended after any ad items and get no ads of their own.
                        mFeedList.addAll(response.responseData.docs);
                        start += response.responseData.docs.size();
                        saveNewsListingintoDatabase(response.responseData.docs, categoryText, mParamLabel);
                    }

                    mAdapter.notifyItemInserted(mFeedList.size());
                    mAdapter.notifyDataSetChanged();
                    // setLoaded is called on every load-more exit (success, error and offline) so
                    // the adapter is told the request has finished.
                    mAdapter.setLoaded();
                    bottomProgress.setVisibility(View.GONE);
                }
                mAdapter.setLoaded();
            }
        };
    }

    // Load-more error listener
    private Response.ErrorListener createMoreDataReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mAdapter.setLoaded();
                bottomProgress.setVisibility(View.GONE);
                // Any error, including a timeout, is reported as no more data. The list already
                // shown is kept.
                Toast.makeText(mContext.getApplicationContext(), "No more data available", Toast.LENGTH_LONG).show();
            }
        };
    }

    public void getData() {
        Helper.log("...... inside getData");
        ArrayList<Doc> dataList = new ArrayList<>();
        try {
            // Reads the rows saved earlier under this category text and label pair.
            dbAdapter.open();
            dataList = dbAdapter.retrieveFromCache(categoryText, mParamLabel);
            dbAdapter.close();
            // This replaces the list and drops any docs and ads held before. start is set to the
            // cached count, so the first server page follows the cached rows.
            mFeedList = new ArrayList<>();
            mFeedList.addAll(dataList);
            start = dataList.size();
            // With an empty cache the app fetches from the network if connected. Otherwise it
            // hides the spinner and shows a snackbar, and nothing is retried here.
            if (dataList.size() == 0) {

                if (Helper.isConnected(mContext)) {
                    Log.e("ADI" , "ADI");
                    getFeedFromServer();
                    arePageLoaded = true;
                } else {
                    topProgress.setVisibility(View.GONE);
                    Helper.showSnackBar(((MainActivity)getActivity()).getCoordinatorLayout(),
                            getResources().getString(R.string.no_internet));
                }
            } else {
                getUrl();
                // Cached rows are shown with ads and no network fetch happens. Newer items only
                // arrive through load-more, starting at the cached count.
                addAdsInList();
            }
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
            dbAdapter.close();
            getFeedFromServer();
        }
    }

    private Response.Listener<MainResponse> createMyReqSuccessListener() {
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse response) {
                if (response != null) {
                    topProgress.setVisibility(View.GONE);
                    // An empty first page shows an error toast and returns without building the
                    // adapter. The spinner was already hidden above.
                    if (response.responseData.docs == null || response.responseData.docs.size() <= 0) {
                        Toast.makeText(mContext.getApplicationContext(), R.string.some_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Saving runs on a background thread and reads the same docs list that is
                    // appended next.
                    saveNewsListingintoDatabase(response.responseData.docs, categoryText, mParamLabel);
                    mFeedList.addAll(response.responseData.docs);
                    start += response.responseData.docs.size();
                    // Ads go in after the docs are appended, so their indexes are counted over the
                    // docs of the first page or cache.
                    addAdsInList();
                } else {
                    Toast.makeText(mContext.getApplicationContext(), R.string.some_error, Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    public void addAdsInList() {
        // With an empty list nothing is inserted and no adapter is built.
        if (mFeedList.size() > 0) {
            // Ad at list index 1
            if(!Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                if (!TextUtils.isEmpty(Amd.getInstance().getListing_second_Ad_Vendor())) {
                    // The vendor setting has the form vendor#id#unit. For example,
                    // "google_native#id#abc" splits into ["google_native", "abc"] and puts an
                    // AdSection with unit "abc" at index 1.
                    String[] data = Amd.getInstance().getListing_second_Ad_Vendor().split("#id#");
                    FaceBookNative FaceBookNative = null;
                    AdSection adSection = null;
                    if (data.length >= 2) {
                        String ad_vendor = data[0];
                        String ad_id = data[1];
                        if (ad_vendor.trim().equalsIgnoreCase("fb_native")) {
                            FaceBookNative = new FaceBookNative();
                            FaceBookNative.setAdUnitFB(ad_id.trim());
                            mFeedList.add(1, FaceBookNative);
                        } else if (ad_vendor.trim().equalsIgnoreCase("google_native")) {
                            adSection = new AdSection();
                            adSection.setAdUnit(ad_id.trim());
                            mFeedList.add(1, adSection);
                        } else if (ad_vendor.trim().equalsIgnoreCase("medium_rectangle")) {
                            AdSectionMediumRectangle mediumRectangle = new AdSectionMediumRectangle();
                            mediumRectangle.setAdCode(ad_id.trim());
                            mFeedList.add(1, mediumRectangle);
                        } else {
                            FaceBookNative = new FaceBookNative();
                            FaceBookNative.setAdUnitFB("YOUR_FB_PLACEMENT_ID");
                            mFeedList.add(1, FaceBookNative);
                        }
                    } else {
                        FaceBookNative = new FaceBookNative();
                        FaceBookNative.setAdUnitFB("YOUR_FB_PLACEMENT_ID");
                        mFeedList.add(1, FaceBookNative);
                    }
                }

                // The marker is inserted only when more than 5 items exist, counting the index-1
                // ad. Example: 15 docs plus the ad make 16, and the marker at index 5 makes 17.
                if (mFeedList.size() > 5) {
                    mFeedList.add(5, new String("mgid"));
                }

                // Ad at list index 10
                if(!TextUtils.isEmpty(Amd.getInstance().getListing_Tenth_Ad_Vendor())) {
                    // Needs at least 10 items, and add(10) on exactly 10 items appends at the end.
                    // This slot accepts "fb_native_banner" rather than "fb_native", and an unknown
                    // vendor or a missing id inserts nothing here.
                    if (mFeedList.size() > 9) {
                        String[] data = Amd.getInstance().getListing_Tenth_Ad_Vendor().split("#id#");
                        FaceBookNative FaceBookNative = null;
                        AdSection adSection = null;
                        if (data.length >= 2) {
                            String ad_vendor = data[0];
                            String ad_id = data[1];
                            if (ad_vendor.trim().equalsIgnoreCase("fb_native_banner")) {
                                FaceBookNative = new FaceBookNative();
                                FaceBookNative.setAdUnitFB(ad_id.trim());
                                mFeedList.add(10, FaceBookNative);
                            } else if (ad_vendor.trim().equalsIgnoreCase("google_native")) {
                                adSection = new AdSection();
                                adSection.setAdUnit(ad_id.trim());
                                mFeedList.add(10, adSection);
                            } else if (ad_vendor.trim().equalsIgnoreCase("medium_rectangle")) {
                                AdSectionMediumRectangle mediumRectangle = new AdSectionMediumRectangle();
                                mediumRectangle.setAdCode(ad_id.trim());
                                mFeedList.add(10, mediumRectangle);
                            }
                        }
                    }
                }
            }
            // The adapter is rebuilt even when ads are skipped, because this is how the cache and
            // first-page paths show their items.
            addManagerintoRecylveView();
        }
    }

    // First-page error listener
    private Response.ErrorListener createMyReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                topProgress.setVisibility(View.GONE);
                // Reset so the tab loads again the next time it becomes visible.
                arePageLoaded = false;
                if (mContext != null) {
                    try {
                        TryAgainFragment fragment = TryAgainFragment.newInstance(mContext);
                        fragment.setClickListener(new ClickListener() {
                            @Override
                            public void click() {
                                // Try again calls getFeedFromServer directly, so the cache is not
                                // read again and start keeps its value.
                                getFeedFromServer();
                            }
                        });
                        // Exceptions from showing the dialog, such as a missing fragment manager,
                        // are swallowed.
                        fragment.show(getFragmentManager(), "tryAgain");

                    } catch (Exception e) {
                    }

                }
            }
        };
    }

    /**
     * Each call creates a new layout manager and a new adapter, so the list scrolls back to the
     * top.
     */
    private void addManagerintoRecylveView() {
        topProgress.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);


        // Guards the index used below, so the adapter is only built for a valid sub-category
        // position.
        if (mFeedList != null && subCategoryList.size() > mViewPagerTabIndex) {
            if (subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("video") && start < 50) {
                // For video tabs with fewer than 50 docs loaded, the pool for view type 0 is set
                // to hold nothing, so views of that type are not reused.
                recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
            }
            // The adapter receives the live mFeedList, which the load-more listener appends to.
            mAdapter = new NewsListingAdapter(mFeedList, mContext, recyclerView, subCategoryList.get(mViewPagerTabIndex));
            mAdapter.notifyDataSetChanged();
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);


            //Load more
            mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (Helper.isConnected(mContext)) {
                        // Non-video tabs page without limit. Video tabs stop requesting once start
                        // reaches 50.
                        if(!subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("video")) {
                            getMoreFeedFromServer();
                        } else if(subCategoryList.get(mViewPagerTabIndex).type.equalsIgnoreCase("video") && start < 50){
                            getMoreFeedFromServer();
                        }
                    } else {
                        // Offline, load-more is released at once and a snackbar is shown, so a
                        // later scroll can try again.
                        mAdapter.setLoaded();
                        topProgress.setVisibility(View.GONE);
                        Helper.showSnackBar(((MainActivity)getActivity()).getCoordinatorLayout(),
                                getResources().getString(R.string.no_internet));
                    }
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("ADI" , "onResume " + mParamLabel);
    }

    private void setMargins(View v, int l, int t, int r, int b) {
        // Only layouts whose params support margins are changed; for any other view nothing
        // happens.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    private void saveNewsListingintoDatabase(final ArrayList<Doc> mNewsListTable, final String tabName, final String subKey) {
        // Runs on an AsyncTask background thread so the inserts do not block the UI thread that
        // called it.
        new AsyncTask<Void,Void,Void>(){
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    dbAdapter.open();
                    for (int j = 0; j < mNewsListTable.size(); j++) {
                        try {
                            // Each row is written to the cache table under the tab name and
                            // sub-key pair, then to the read table. Each insert has its own catch,
                            // so one failing row or table does not stop the rest.
                            dbAdapter.insertRowIntoCache(mNewsListTable.get(j), tabName, subKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            dbAdapter.insertRowIntoRead(mNewsListTable.get(j));
                        } catch (Exception e) {
                        }
                    }
                    dbAdapter.close();
                } catch (SQLiteDatabaseLockedException e1) {
                    e1.printStackTrace();
                    dbAdapter.close();
                } finally {
                    // The finally block closes the adapter on every path, including after the
                    // close calls above.
                    dbAdapter.close();
                }
                return null;
            }
        }.execute();
    }


    private void refreshCurrentFragment() {
    }

    /**
     * Keeps link clicks inside the same WebView by loading the URL itself and returning true. It
     * shows the given progress bar on construction and hides it when a page finishes.
     */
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
            // Marks the fragment as loaded, which also stops setUserVisibleHint from starting
            // another load.
            arePageLoaded = true;
        }
    }


}
