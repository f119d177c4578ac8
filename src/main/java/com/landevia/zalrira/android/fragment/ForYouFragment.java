/*
 * Shows a feed in a RecyclerView built from a list of sub categories, fetching one sub category
 * per request: the first on load, the next each time the adapter asks for more. The static index
 * marks the sub category the next request uses; success handlers advance it and then read the
 * entry at index minus one, and getQuiz advances it before fetching. Loading starts once per view,
 * from onActivityCreated when this tab is selected or from setUserVisibleHint when it becomes
 * visible. A failed first load offers a try-again dialog; a failed later load shows a toast.
 */
package com.landevia.zalrira.android.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.custom.adapter.ForYouListAdapter;
import com.custom.adapter.OnLoadMoreListener;
import com.custom.view.MyToast;
import com.dto.AdSectionMediumRectangle;
import com.dto.Amd;
import com.dto.Category;
import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.MainResponse;
import com.dto.SubCategory;
import com.dto.URLResponse;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.landevia.zalrira.android.activity.R;
import com.network.GetTask;
import com.network.GsonRequest;
import com.network.VolleySingleton;
import com.utils.ApplicationUtil;
import com.utils.ClickListener;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.Question;

import java.util.ArrayList;

public class ForYouFragment extends Fragment {

    Context mContext;
    RecyclerView recyclerView;
    ForYouListAdapter forYouListAdapter;
    /**
     * objects is the adapter's backing list, static and replaced on each setDataOnView; it holds
     * the placeholder, SubCategory entries, an ad item, and the "mgid" and "quiz" marker strings.
     */
    private static ArrayList<Object> objects;
    private static ForYouFragment forYouFragment;
    LinearLayout mSwipeRefresh;
    RelativeLayout mFragmentContainer;
    TextView mNoInternet;
    boolean arePageLoaded=false;
    private static ArrayList<SubCategory>subCategoryList;
    /**
     * index is the position in subCategoryList of the next request and is static, so it is shared
     * by instances until onViewCreated or setDataOnView resets it to 0.
     */
    private static int index=0,selectedTabIndex;
    boolean loading=false;
    LinearLayout topProgress,bottomProgress;
    private static Category category;

    String TAG1 = "WebServiceCall";
    String TAG2 = "WebServiceCallLoadmore";

    /**
     * Returns the same instance until it is destroyed. Each call only replaces the static list, tab
     * index and category it reads.
     */
    public static ForYouFragment newInstance(ArrayList<SubCategory> subCategories,int selectTabIndex,Category cat){
        if (forYouFragment ==null){
            forYouFragment =new ForYouFragment();
        }
        subCategoryList=subCategories;
        selectedTabIndex=selectTabIndex;
        category=cat;
        return forYouFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("ADI","onCreateView");
        return inflater.inflate(R.layout.fragment_home_list, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        Helper.sendScreenNameToGAWithContentType(getActivity(),"Home","For You");
        Log.e("ADI","onAttach");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cached instance only if it is this one, so newInstance builds a fresh
        // fragment next time instead of returning a destroyed one.
        if (forYouFragment == this) {
            forYouFragment = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("ADI","onViewCreated");
        mFragmentContainer=(RelativeLayout)view.findViewById(R.id.news_detail_fragment_container);
        mSwipeRefresh = (LinearLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mNoInternet = (TextView) view.findViewById(R.id.no_internet_label);
        topProgress = (LinearLayout) view.findViewById(R.id.top_progress_home);
        topProgress.setVisibility(View.VISIBLE);
        bottomProgress=(LinearLayout) view.findViewById(R.id.bottom_container_home);
        // Resets paging for a new view, so a recreated view starts again from the first sub
        // category rather than from the static index left by the old one.
        index = 0;
        arePageLoaded = false;
        loading=false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads only while this fragment's tab is the selected one. The cast requires the host to
        // be MainActivity.
        if (!arePageLoaded && ((MainActivity)getActivity()).getSelectedTabPostion()==selectedTabIndex && !loading){
            loading=true;
            setDataOnView();
            // The flag is set as soon as the request is queued, not on response; the first-load
            // error listener sets it back to false.
            arePageLoaded=true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mContext is set in onAttach, so a visibility hint that arrives before attach is ignored
        // and the load waits for onActivityCreated or a later hint.
        if (!arePageLoaded && isVisibleToUser && mContext!=null){
            loading=true;
            setDataOnView();
            arePageLoaded=true;
        }
    }

    /**
     * Rebuilds the list and adapter from scratch and starts the first request; the adapter is
     * given objects itself, so later additions to it show after a notify call.
     */
    public void setDataOnView(){
        objects = new ArrayList<>();
        // placeholder item occupying the first list position
        Object obj=new Object();
        objects.add(obj);
        index = 0;
        if (recyclerView!=null){
            recyclerView.removeAllViews();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        forYouListAdapter = new ForYouListAdapter(objects,getActivity(), recyclerView,category);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(forYouListAdapter);
        topProgress.setVisibility(View.VISIBLE);
      getFeedFromServer();
    }

    /**
     * Fetches the sub category at index with a 12 second timeout and no retries; caching is off
     * and any cached entry for the URL is removed first, so each call goes to the network.
     */
    private void getMoreFeedFromServer() {
        bottomProgress.setVisibility(View.VISIBLE);
        String finalURL = getUrl();

        GsonRequest<MainResponse> myReq = new GsonRequest<MainResponse>(finalURL,
                MainResponse.class, null,
                createMoreDataReqSuccessListener(),
                createMoreDataReqErrorListener());

        myReq.setTag(TAG2);
        myReq.setShouldCache(false);
        RetryPolicy policy = new DefaultRetryPolicy(12000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        myReq.setRetryPolicy(policy);
        VolleySingleton.getInstance(mContext).getRequestQueue().getCache().remove(finalURL);
        VolleySingleton.getInstance(mContext).addToRequestQueue(myReq);
    }
    private Response.Listener<MainResponse> createMoreDataReqSuccessListener() {
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse response) {
                if (response != null) {
                    // Advances index before addSubCategoryToList, which reads the entry at index
                    // minus one; a null response leaves index alone, so the next load-more asks
                    // for the same sub category.
                    ++index;
                    try {
                        if (response.responseData.docs != null)
                            addSubCategoryToList(response.responseData.docs);
                        else bottomProgress.setVisibility(View.GONE);
                    }
                    catch (IndexOutOfBoundsException e){}

                }
                // Always releases the adapter's loading state, including for a null response, so
                // the next scroll to the end can trigger another load.
                forYouListAdapter.setLoaded();
            }
        };
    }
    private Response.ErrorListener createMoreDataReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // index is not advanced on failure, so the next load-more retries the same sub
                // category.
                forYouListAdapter.setLoaded();
                bottomProgress.setVisibility(View.GONE);
                Toast.makeText(mContext.getApplicationContext(), "No more data available", Toast.LENGTH_LONG).show();

            }
        };
    }

    /**
     * Inserts ads only when the list has more than two items and the ad-free preference is not the
     * existing status. The vendor setting is split on "#id#": "medium_rectangle#id#abc" gives
     * vendor medium_rectangle and code abc, and an ad item goes at position 2 unless one is there.
     * Then an "mgid" marker goes at position 4 unless one is there. Example: [placeholder, A, B]
     * becomes [placeholder, A, ad, B]; adding C then gives [placeholder, A, ad, B, mgid, C].
     */
    public void addAdsInList() {
        if (objects.size() > 2 && !Helper.getStringValuefromPrefs(mContext, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            if (!TextUtils.isEmpty(Amd.getInstance().getListing_second_Ad_Vendor())) {
                String[] split = Amd.getInstance().getListing_second_Ad_Vendor().split("#id#");
                if (split.length >= 2) {
                    String vendor = split[0];
                    String medium_rectangle_ad_code = split[1];
                    if (vendor.trim().equalsIgnoreCase("medium_rectangle") && !(objects.get(2) instanceof AdSectionMediumRectangle)) {
                        AdSectionMediumRectangle adSectionMediumRectangle = new AdSectionMediumRectangle();
                        adSectionMediumRectangle.setAdCode(medium_rectangle_ad_code.trim());
                        objects.add(2, adSectionMediumRectangle);
                    }
                }
            }

            if (objects.size() > 4 && !objects.get(4).equals("mgid")) {
                objects.add(4, new String("mgid"));
            }
        }
    }

    public void getFeedFromServer() {
        topProgress.setVisibility(View.VISIBLE);
        String finalURL = getUrl();
        // Video sub categories use their raw key as the URL, keyHn when LANG is 2 and key when
        // LANG is 1; for any other LANG the getUrl result stays.
        if(subCategoryList.get(index).type.equalsIgnoreCase("video") && Constants.LANG==2)
            finalURL=subCategoryList.get(index).keyHn;
        else if(subCategoryList.get(index).type.equalsIgnoreCase("video") && Constants.LANG==1)
            finalURL=subCategoryList.get(index).key;

        Helper.log("...... url = " + finalURL);

        GsonRequest<MainResponse> myReq = new GsonRequest<MainResponse>(finalURL,
                MainResponse.class, null,
                createMyReqSuccessListener(),
                createMyReqErrorListener());

        myReq.setTag(TAG1);
        myReq.setShouldCache(false);
        // The first page gets a 3 second timeout and no retries, much shorter than the 12 seconds
        // given to load-more requests.
        RetryPolicy policy = new DefaultRetryPolicy(3000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        myReq.setRetryPolicy(policy);
        VolleySingleton.getInstance(mContext).getRequestQueue().getCache().remove(finalURL);
        VolleySingleton.getInstance(mContext).addToRequestQueue(myReq);

    }
    private Response.Listener<MainResponse> createMyReqSuccessListener() {
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse response) {
                if (response != null) {

                    // Advances index so the load-more listener and getUrl move on to the next sub
                    // category; on the first success after a reset index becomes 1.
                    index++;
                    topProgress.setVisibility(View.GONE);
                    // The load-more listener is installed again on every success. It stops once
                    // index reaches the list size. Offline it requests nothing and releases the
                    // adapter, so a later scroll asks again. Quiz sub categories use getQuiz, all
                    // others use getMoreFeedFromServer.
                    forYouListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            if (Helper.isConnected(mContext) && index < subCategoryList.size()) {
                                if (subCategoryList.get(index).type.equalsIgnoreCase("quiz")){
                                    if(Constants.LANG==2)
                                        getQuiz(subCategoryList.get(index).keyHn);
                                    else getQuiz(subCategoryList.get(index).key);
                                }
                                else{
                                    getMoreFeedFromServer();
                                }
                            } else if (!Helper.isConnected(mContext)) {
                                forYouListAdapter.setLoaded();
                            }
                        }
                    });
                    if (response.responseData.docs != null && response.responseData.docs.size() > 0) {
                        // index 1 means this is the first page after a reset, which goes through
                        // addSubCategoryToList with the five-doc limit and ads; a later
                        // getFeedFromServer call appends the full doc list of the entry at index
                        // minus one, without ads.
                        if (index == 1) {
                            try {
                                addSubCategoryToList(response.responseData.docs);
                            } catch (IndexOutOfBoundsException e){}
                        }
                        else {
                            SubCategory category = subCategoryList.get(index - 1);
                            category.setDocs(response.responseData.docs);
                            objects.add(category);
                            forYouListAdapter.setLoaded();
                            try {
                                forYouListAdapter.notifyDataSetChanged();
                            } catch (IllegalStateException e) {

                            }

                        }
                    } else {
                        // Empty docs still leave index advanced, so the next request moves past
                        // this sub category.
                        Toast.makeText(mContext.getApplicationContext(), R.string.some_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext.getApplicationContext(), R.string.some_error, Toast.LENGTH_LONG).show();
                }
            }
        };
    }
    /**
     * Callers must advance index first, since the entry read is at index minus one. The
     * SubCategory object from the shared list is given the trimmed docs and added to objects, so
     * the same object changes in subCategoryList too.
     */
    public void addSubCategoryToList(ArrayList<Doc> docs){
        topProgress.setVisibility(View.GONE);
        SubCategory tempCategory= subCategoryList.get(index - 1);
        ArrayList<Doc> docs1=new ArrayList<>();
        // only the first five docs are shown per sub category
        if(docs.size()>5)
        {
            docs1.addAll(docs.subList(0,5));
        }
        else docs1.addAll(docs);
        tempCategory.setDocs(docs1);
        objects.add(tempCategory);
        addAdsInList();
        forYouListAdapter.notifyItemInserted(1);
        // The full refresh follows because addAdsInList may have inserted items at positions 2 and
        // 4 besides the one added here.
        forYouListAdapter.notifyDataSetChanged();
        forYouListAdapter.setLoaded();
        bottomProgress.setVisibility(View.GONE);
    }
    /**
     * Builds the request URL for the sub category at index; key comes from keyHn when LANG is 2,
     * else from key. A key starting with http is used as is for video and gets
     * &start=0&lang=<preferred language> otherwise. Other keys get BASE_URL_QUIZ, BASE_URL_GK or
     * BASE_URL_CA by type, then the same parameters: a gk key "list?id=7" with preferred language
     * 1 gives BASE_URL_GK + "list?id=7&start=0&lang=1". Parameters are joined with &, so the key
     * is expected to carry the ? already.
     */
    private String getUrl() {
        StringBuffer sb = new StringBuffer();
        String key;
        if(Constants.LANG==2)
            key=subCategoryList.get(index).keyHn;
        else  key=subCategoryList.get(index).key;
        if (key.startsWith("http")) {
            String temp = key+"&start=" + 0 + "&lang=" + Helper.getIntValueFromPrefs(mContext, Constants.PREFERRED_LANGUAGE);
            if(subCategoryList.get(index).type.equalsIgnoreCase("video"))
                temp=key;
            return temp;
        } else {
            if(subCategoryList.get(index).type.equalsIgnoreCase("quiz"))sb.append(Constants.BASE_URL_QUIZ);
            else if(subCategoryList.get(index).type.equalsIgnoreCase("gk"))
                sb.append(Constants.BASE_URL_GK);
            else sb.append(Constants.BASE_URL_CA);
            sb.append(key)
                    .append("&start=" + 0)
                    .append("&lang=" + Helper.getIntValueFromPrefs(mContext, Constants.PREFERRED_LANGUAGE));

        }
        return sb.toString();
    }
    private Response.ErrorListener createMyReqErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                topProgress.setVisibility(View.GONE);
                // Clearing arePageLoaded lets a later visibility hint start the load again; index
                // was not advanced, so the try-again click repeats the same request.
                arePageLoaded=false;
                if (mContext != null) {
                    try {
                        TryAgainFragment tryAgainFragment = TryAgainFragment.newInstance(mContext);
                        tryAgainFragment.setClickListener(new ClickListener() {
                            @Override
                            public void click() {
                                getFeedFromServer();
                            }
                        });
                        tryAgainFragment.show(getFragmentManager(), "tryAgain");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    public void getQuiz(String urlQuiz){
        topProgress.setVisibility(View.VISIBLE);
        // index is advanced before the request, so this quiz sub category counts as consumed even
        // when offline or when the fetch fails.
        index++;
        if(Helper.isConnected(mContext)) {
            final GetTask mGetquiz = new GetTask(mContext, true, "Please wait...", urlQuiz, "GET", null, new URLResponse() {
                @Override
                public void onReceived(String result) {
                    // The adapter and both progress bars are released on any result, before
                    // parsing.
                    forYouListAdapter.setLoaded();
                    bottomProgress.setVisibility(View.GONE);
                    topProgress.setVisibility(View.GONE);
                    if (result.equals("Fail")) {
                        MyToast.getToast(mContext, "There is some error .Please try again ");

                    } else {
                        // Question.Parser's result is checked for Fail and for Zero, meaning no
                        // questions; any other value counts as success and only then is the "quiz"
                        // marker string appended to the list.
                        Question.Parser(mContext, result, 0, "", true, new URLResponse() {
                            @Override
                            public void onReceived(String result) {
                                if (result.equals("Fail")) {
                                    MyToast.getToast(mContext, "There is some error .Please try again ");

                                } else if (result.equals("Zero")) {
                                    MyToast.getToast(mContext, "Sorry, No questions are available in this test ");
                                } else {
                                    ApplicationUtil.returnQuizListSize();
                                    objects.add("quiz");
                                    forYouListAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            });
            // SERIAL_EXECUTOR runs these tasks one after another, so two quiz fetches never
            // overlap.
            mGetquiz.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
        else {
            MyToast.getToast(mContext,getResources().getString(R.string.no_internet));
        }
    }
}
