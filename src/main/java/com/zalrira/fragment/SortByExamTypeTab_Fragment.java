/*
 * Shows a paged list of news items for one exam-type category, picked by the "cat" fragment
 * argument. onCreateView maps that category to a feed URL, a web page URL and a tracking label,
 * then starts GetNewsTask. The task fetches one page in the background through JsonParser1 into
 * itemModelList2 and, back on the UI thread, appends it to itemModelList, which NewAdapter
 * displays and item clicks index into. Further pages come from LoadMoreListView's load-more
 * callback or from EndlessScrollListener's scroll check. Each of these adds 10 to list_counter and
 * sends it as the start offset. Running tasks are cancelled in onPause, onStop and onDestroy.
 */
package com.zalrira.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.costum.android.widget.LoadMoreListView;
import com.zalrira.android.adapter.NewAdapter;
import com.zalrira.android.internet.WaitForInternetCallback;
import com.dto.NewItemModel;
import com.zalrira.android.parser.JsonParser1;
import com.zalrira.android.parser.XMLParser;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.FragmentInterface;
import com.zalrira.android.util.LoadAds;
import com.zalrira.android.util.Util;
import com.landevia.constants.ReadUrls;
import com.landevia.zalrira.android.activity.ArticleDetailNew;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.R;
import com.weldazo.zalrira.josh.gkquiz.WebviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FragmentInterface so the host can call fragmentBecameVisible, which loads the list
 * lazily when the tab is shown.
 */
public class SortByExamTypeTab_Fragment extends Fragment implements FragmentInterface{
    ImageView search_back, refresh;
    View view;
    /**
     * itemModelList backs the adapter and click handling and only grows by appends until
     * getlistview or onDestroy clears it; itemModelList2 holds just the most recently fetched page
     * and is replaced by each task.
     */
    private List<NewItemModel> itemModelList, itemModelList2;
    SharedPreferences customSharedPreference;
    Handler handler;
    AlertDialog alert;
    boolean isRegistered;
    private NewAdapter listAdapter;
    private LoadMoreListView lv;
    private GetNewsTask task;
    private ProgressDialog progressDialog;
    /**
     * language is read once in onCreate (default 1) and sent as the lang query parameter;
     * getlistview rereads the preference itself for the tracking label.
     */
    private int ver_flag = 0, language;
    /**
     * Start offset of the next page request: 0 for a first load, then 10, 20, 30 as each load-more
     * adds 10.
     */
    private int list_counter = 0;
    TextView home, no_internet;
    /**
     * Shared instance handed out by getInstance; it is never reset in this class.
     */
    public static SortByExamTypeTab_Fragment obj_By_SortByExamTypeTab_Fragment=null;
    protected FragmentActivity mActivity;
    View footerlayout;
    LinearLayout latest_and_must_read_layout;
    RelativeLayout adViewlayout;
    private ProgressBar progress;
    String cat;
    /**
     * All three stay empty strings when cat matches none of the known categories.
     */
    String url = "", web_url = "", cat_ads = "";
    /**
     * refresh_flag is set true at the end of each onPostExecute that neither returns early nor
     * throws; isCompleted becomes true when a first load returns an empty page.
     */
    public boolean refresh_flag = true, isCompleted = false;
    /**
     * Set by setUserVisibleHint; when true at onCreateView the initial load is skipped and left to
     * fragmentBecameVisible.
     */
    private boolean isViewShown = false;
    private boolean isLoadingMore = false;
    String nightmode;

    /**
     * Both lists exist from construction, so the adapter built in onCreateView and the tasks
     * always have a list to clear or append to.
     */
    public SortByExamTypeTab_Fragment() {
        itemModelList = new ArrayList<NewItemModel>();
        itemModelList2 = new ArrayList<NewItemModel>();
    }

    /**
     * Lazily creates one shared instance without arguments, so the caller must set a Bundle with
     * "cat" before the view is created, because onCreateView reads getArguments() without a null
     * check.
     */
    public static SortByExamTypeTab_Fragment getInstance() {

        if(obj_By_SortByExamTypeTab_Fragment==null)
        {
            obj_By_SortByExamTypeTab_Fragment=new SortByExamTypeTab_Fragment();

        }

        return obj_By_SortByExamTypeTab_Fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same preference file also supplies "nightmode", which is read later when the adapter
        // is rebuilt.
        customSharedPreference = getActivity().getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
        language = customSharedPreference.getInt("language", 1);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cat = getArguments().getString("cat");
        // Inflated without a parent; the framework attaches the returned view.
        view = inflater.inflate(R.layout.categorylist_new, null);
        footerlayout = inflater.inflate(R.layout.progress_bar_layout, null);
        // Temporary adapter; a first-load result replaces it with one whose row layout follows the
        // night mode setting.
        listAdapter = new NewAdapter(getActivity(),
                R.layout.news_item_new,
                itemModelList);
        // Must run before any GetNewsTask is built, since the task captures lv and progress and
        // uses no_internet; calling it later would leave them null.
        initWidget();
        // Runs before the branches below read the ReadUrls fields.
        ReadUrls.fillData(getActivity());
        // Each category is accepted under its English or its Hindi label, and cat_ads always gets
        // the English name. For example, "Bank" sets url to BANK_SORT_BY_EXAM_TYPE, web_url to
        // WEB_BANK_SORT_BY_EXAM_TYPE and cat_ads to "Bank".
        if (cat != null && !cat.isEmpty()) {
            if (cat.equals("All") | cat.equals("सभी")) {

                url =ReadUrls.ALL_SORT_BY_EXAM_TYPE;//this is used in asynctask in getlistview as parameter
                cat_ads = "All";
                web_url = ReadUrls.WEB_LATEST_URL;
            } else if (cat.equals("Bank") | cat.equals("बैंक")) {

                url = ReadUrls.BANK_SORT_BY_EXAM_TYPE;//this is used in asynctask in getlistview as parameter
                web_url = ReadUrls.WEB_BANK_SORT_BY_EXAM_TYPE;
                cat_ads = "Bank";
            } else if (cat.equals("Civil Services") | cat.equals("सिविल")) {
                url =ReadUrls.CIVILSERVICES_SORT_BY_EXAM_TYPE;//this is used in asynctask in getlistview as parameter
                web_url =ReadUrls.WEB_CIVILSERVICES_SORT_BY_EXAM_TYPE;
                cat_ads = "Civil Services";
            } else if (cat.equals("MBA") | cat.equals("एमबीए")) {

                url =ReadUrls.MBA_SORT_BY_EXAM_TYPE;//this is used in asynctask in getlistview as parameter
                web_url = ReadUrls.WEB_MBA_SORT_BY_EXAM_TYPE;
                cat_ads = "MBA";
            } else if (cat.equals("SSC") | cat.equals("एसएससी")) {

                url = ReadUrls.SSC_SORT_BY_EXAM_TYPE;//this is used in asynctask in getlistview as parameter
                web_url = ReadUrls.WEB_SSC_SORT_BY_EXAM_TYPE;
                cat_ads = "SSC";
            }


        }
        // The first page is fetched here only when there is a connection and the view was not
        // already shown; otherwise fragmentBecameVisible takes over.
        if (chkConnection()) {
            if (!isViewShown) {
                getlistview();
            }
        } else {
            MyToast.getToast(getActivity(), "No Internet Connection! Try Again.");
        }
        // Each load-more request moves the offset on by 10 before fetching, so after the first
        // page at start=0 the first trigger asks for start=10 and the next for start=20.
        lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Do the work to load more items at the end of list here
                list_counter = list_counter + 10;
                task = new GetNewsTask(url, lv, progress, "on_load", list_counter);
                task.execute(null, null, null);
            }
        });

        return view;
    }

    /**
     * Any exception from the connectivity helper counts as offline, so the method returns false
     * rather than propagating.
     */
    private boolean chkConnection() {
        boolean isConnected = false;
        try {
            WaitForInternetCallback internetCallback = new WaitForInternetCallback(getActivity());
            isConnected = internetCallback.checkConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isConnected;

    }

    /**
     * isViewShown records only whether the view exists when the hint changes; the isVisibleToUser
     * value itself does not affect it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            isViewShown = true;
        } else {
            isViewShown = false;
        }

    }



    /**
     * Records a screen view labelled with cat_ads plus "Sort By Exam Type" plus the English or
     * Hindi resource string. It then restarts the list from offset 0 with a "first_load" task.
     * Exceptions in either step are swallowed.
     */
    public void getlistview() {
        try {
            if (new WaitForInternetCallback(getActivity()).checkConnection()) {
                if (customSharedPreference.getInt("language", 1) == 1) {
                    LoadAds.setScreenTracking(getActivity(), cat_ads + "Sort By Exam Type" + getResources().getString(R.string.eng));
                } else {
                    LoadAds.setScreenTracking(getActivity(), cat_ads + "Sort By Exam Type" + getResources().getString(R.string.hindi));
                }
            }
        } catch (Exception e) {
        }
        try {
            // A first load appends into itemModelList, so without this clear a reload would show
            // the old items twice.
            itemModelList.clear();
            list_counter = 0;
            task = new GetNewsTask(url, lv, progress, "first_load", list_counter);
            task.execute(null, null, null);
        } catch (Exception e) {
        }


    }


    /**
     * Needs view to be inflated first; it looks up the list, the progress bar, the message text
     * and the title.
     */
    void initWidget() {


        lv = (LoadMoreListView) view.findViewById(R.id.lv);
        progress = (ProgressBar) view.findViewById(R.id.pbar);
        no_internet = (TextView) view.findViewById(R.id.no_internet);
        no_internet.setText("");
        home = (TextView) view.findViewById(R.id.title);

    }


    /**
     * Stops a running fetch when the fragment leaves the screen. After cancel, AsyncTask runs
     * onCancelled rather than onPostExecute, so the list is not touched.
     */
    @Override
    public void onStop() {

        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }

        super.onStop();
    }

    /**
     * Clears the static trackers in LoadAds, cancels a running task and empties the list before
     * CommonUtils.nullify.
     */
    public void onDestroy() {
        super.onDestroy();

        if (LoadAds.tracker1!=null) {
            LoadAds.tracker1 = null;
            LoadAds.tracker2 = null;
        }

        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
        itemModelList.clear();
        CommonUtils.nullify();
        System.gc();
    }

    /**
     * The cast throws ClassCastException if the host activity is not a FragmentActivity.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (FragmentActivity) activity;
    }

    public void onDetach() {
        super.onDetach();

    }

    /**
     * Cancels the task in any state; cancel on a task that has already finished has no effect.
     */
    public void onPause() {
        super.onPause();
        if (task != null) task.cancel(true);
    }

    /**
     * Reattached after every first load, because the list view gets a new adapter at that point.
     */
    void listClick(ListView lv) {

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long id) {
                try {
                    if (itemModelList != null) {
                        // A position past the data, such as the footer row, yields an empty
                        // description. guid keeps at most 30 characters, so a 50-character
                        // description is cut to its first 30.
                        String desc = position < itemModelList.size() ? itemModelList.get(position).getDesc() : "";
                        String guid = desc.substring(0, Math.min(30, desc.length()));
                        // The marker is 25 characters long, so it is found only when it starts
                        // within the first 6 characters of the description.
                        if (guid != null && guid.contains("This is an advertisement.")) {
                            try {
                                Intent newIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(itemModelList.get(position).getLink().trim()));
                                try {
                                    // Without an app that can handle the link, the user sees a
                                    // toast instead of a crash.
                                    startActivity(newIntent);
                                } catch (ActivityNotFoundException ex) {
                                    Toast.makeText(getActivity(), "Compatible Software not found!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // video items are not opened from this list
                            if (cat != null && (cat.equals("Videos") || cat.equals("वीडियो"))) {

                            } else {
                                if (position >= 0 && position < itemModelList.size()) {
                                    // The detail screen gets a separate copy through Util.setList,
                                    // so later clears or appends on itemModelList do not change
                                    // the list it shows.
                                    ArrayList<NewItemModel> itemsCopy = new ArrayList<NewItemModel>();
                                    itemsCopy.addAll(itemModelList);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("position", position);
                                    if (cat != null) {
                                        bundle.putString("category", cat);
                                    } else {
                                        // When no category argument is set, the category comes
                                        // from the host activity's "cat_fromdialog" intent extra.
                                        bundle.putString("category", getActivity().getIntent().getStringExtra("cat_fromdialog"));
                                    }

                                    Intent intent = new Intent(getActivity(), ArticleDetailNew.class);
                                    Util.setList(itemsCopy);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    // Positions outside the data, such as the footer, open the
                                    // category's web page in a web view.
                                    Intent intent = new Intent(getActivity(), WebviewActivity.class);
                                    intent.putExtra("url", web_url);
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "incomplete data in list.retry!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any failure while handling the click, for example data still loading, is
                    // shown as a toast.
                    Toast.makeText(getActivity(), "please wait while the data is downloading!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }



    /**
     * Fetches only when the list is still empty, so returning to a tab that already has items does
     * not reload it.
     */
    @Override
    public void fragmentBecameVisible(Activity activity) {
        try {
            if (!new WaitForInternetCallback(getActivity()).checkConnection()) {
                MyToast.getToast(activity, "No Internet Connection! Try Again.");
            } else {
                //get lists only if list is not already loaded,i.e the data in itemmodellist is not null
                if (itemModelList == null || itemModelList.isEmpty()) {
                    getlistview();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Scroll-based paging: it requests the next page when the last visible row is within
     * visibleThreshold rows of the end.
     */
    public class EndlessScrollListener implements AbsListView.OnScrollListener {
        // This variable will decide when to load next page.
        private int visibleThreshold = 5;
        /**
         * previousTotal is the item count seen when the last load finished; loading starts true
         * and clears only when the total grows past previousTotal.
         */
        private int previousTotal = 0;

        private boolean loading = true;

        public EndlessScrollListener() {
        }

        public EndlessScrollListener(int visibleThreshold) {
            this.visibleThreshold = visibleThreshold;
        }

        public int currentFirstVisibleItem, currentVisibleItemCount,
                currentTotalItemCount, currentScrollState;

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            currentFirstVisibleItem = firstVisibleItem;
            currentVisibleItemCount = visibleItemCount;
            currentTotalItemCount = totalItemCount;

            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            // With 20 items, 8 visible and threshold 5, a first visible item of 7 gives 20-8=12 <=
            // 5+7=12, so a load starts; at 6 it gives 12 <= 11 and nothing happens.
            if (!loading
                    && (totalItemCount - visibleItemCount) <= (visibleThreshold + firstVisibleItem)) {
                // load the next page using a background task
                try {
                    list_counter = list_counter + 10;
                    isLoadingMore = true;
                    new GetNewsTask(url, lv, progress, "on_load", list_counter).execute(null, null, null);

                } catch (Exception e) {


                }

                // Blocks further triggers until onScroll sees the item count rise above
                // previousTotal.
                loading = true;
            }
        }


        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // The recorded state is checked by isScrollCompleted along with the latest onScroll
            // values.
            this.currentScrollState = scrollState;
            this.isScrollCompleted();
        }

        private void isScrollCompleted() {

            if ((this.currentFirstVisibleItem + this.currentVisibleItemCount >= this.currentTotalItemCount)
                    && this.currentVisibleItemCount > 0
                    && this.currentScrollState == SCROLL_STATE_IDLE) {
            }
        }
    }

        /**
         * One page fetch. For "first_load" it rebuilds the adapter over itemModelList; for any
         * other type it appends and notifies the existing adapter.
         */
        private class GetNewsTask extends AsyncTask<Object, Object, Object> {

            String url, request_type;
            ProgressBar progress;
            /**
             * Result code: 0 means the fetch ran, 1 means offline (or a SecurityException) and 2
             * means a null parse result or another exception.
             */
            int count = 0;
            LoadMoreListView list;
            int count_for_cp_rpp;

            private GetNewsTask(String url, LoadMoreListView lvv, ProgressBar progress, String string, int count_for_cp_rpp) {
                this.url = url;
                this.list = lvv;
                this.progress = progress;
                this.request_type = string;
                this.count_for_cp_rpp = count_for_cp_rpp;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Net effect: the spinner shows only for "first_load"; load-more relies on the
                // list's own footer.
                progress.setVisibility(View.VISIBLE);
                if (request_type.equals("first_load")) {
                    progress.setVisibility(View.VISIBLE);
                } else {
                    progress.setVisibility(View.GONE);
                }

                no_internet.setText("");
            }

            @Override
            protected Object doInBackground(Object... params) {

                // Cancellation is checked only before the fetch starts; once the request is under
                // way it runs to completion.
                if (!isCancelled())
                    try {

                        boolean isConnected;
                        WaitForInternetCallback connectionCallback = new WaitForInternetCallback(getActivity());

                        isConnected = connectionCallback.checkConnection();
                        if (isConnected) {

                            // Emptied before being replaced by the parser's new list.
                            if (itemModelList2 != null) {
                                itemModelList2.clear();
                            }
                            // For a load-more at offset 10 with language 1 this appends
                            // "&start=10&lang=1" to the category URL.
                            String full_url = url + "&start=" + count_for_cp_rpp + "&lang=" + language;
                            itemModelList2 = JsonParser1.parseJSON(full_url, getActivity());

                            // A null parse result is reported as a temporary error.
                            if (itemModelList2 == null) {
                                count = 2;
                            }


                        } else {
                            count = 1;

                        }
                    } catch (SecurityException security) {
                        // A SecurityException from the connectivity check is treated the same as
                        // having no connection.
                        count = 1;
                    } catch (Exception e) {
                        count = 2;
                    }


                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                progress.setVisibility(View.GONE);
                try {
                    if (progressDialog != null) progressDialog.cancel();
                    // For both error codes onLoadMoreComplete resets the list's loading footer so
                    // another load can be triggered.
                    if (count == 1) {
                        no_internet.setVisibility(View.VISIBLE);
                        no_internet.setText("no internet connection found, offline mode is on");
                        list.onLoadMoreComplete();

                    } else if (count == 2) {
                        no_internet.setVisibility(View.VISIBLE);
                        no_internet.setText("some temporary error occured,please try after sometime");
                        Toast.makeText(getActivity(),
                                "some temporary error occured,please try after sometime", Toast.LENGTH_LONG).show();
                        list.onLoadMoreComplete();
                    } else if (itemModelList2 != null && !itemModelList2.isEmpty()
                            && itemModelList2.get(0).getDesc().contains("NO DATA")) {

                        // A first item whose description contains "NO DATA" marks the end of the
                        // feed; that page is dropped and nothing is appended.
                        MyToast.getToast(getActivity(), "no data further!");
                        itemModelList2.clear();
                        if (list != null) list.onLoadMoreComplete();

                    } else {

                        // The page becomes the start of the list: the message is hidden, the items
                        // are appended to the just-cleared list and a new adapter is set.
                        if (request_type.equals("first_load")) {

                            no_internet.setVisibility(View.GONE);
                            nightmode = customSharedPreference.getString("nightmode", "off");
                            // An empty first page returns here, before the adapter and click
                            // listener are set and before refresh_flag is touched.
                            if (itemModelList2.size() == 0) {
                                isCompleted = true;
                                return;
                            }
                            if (itemModelList2 != null) {
                                itemModelList.addAll(itemModelList2);
                            }
                            // The default "off" uses the news_item_new row layout; any other value
                            // uses news_item_black.
                            if (nightmode.equals("off")) {
                                listAdapter = new NewAdapter(getActivity(),
                                        R.layout.news_item_new,
                                        itemModelList);

                            } else {
                                listAdapter = new NewAdapter(getActivity(),
                                        R.layout.news_item_black,
                                        itemModelList);
                            }
                            list.setAdapter(listAdapter);

                            isLoadingMore = false;

                            isCompleted = false;
                            // Installs the click handler on the list that now has the new adapter.
                            listClick(list);
                        } else {

                            // The new page is added to the same list the adapter holds, so
                            // notifyDataSetChanged is enough to show it.
                            if (itemModelList2 != null) {
                                itemModelList.addAll(itemModelList2);
                            }
                            listAdapter.notifyDataSetChanged();
                            list.onLoadMoreComplete();
                        }
                    }
                    refresh_flag = true;
                }
                catch (Exception e) {
                    // A failure while applying the result still resets the loading footer.
                    if (list != null) list.onLoadMoreComplete();
                }
            }

            @Override
            protected void onCancelled() {

            }

            /**
             * Compares the version number published remotely with the installed versionCode and
             * offers an update dialog when the remote one is higher.
             */
            class VersionCheck extends AsyncTask<Object, Object, Object> {

                int version_available;
                int current_version;

                protected void onPostExecute(Object result) {

                    super.onPostExecute(result);
                    try {
                        PackageInfo pInfo = getActivity().getPackageManager().
                                getPackageInfo(getActivity().
                                        getPackageName(), 0);
                        current_version = pInfo.versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        current_version = 0;
                    }
                    // Zero means unknown: a missing package sets current_version to 0, and no
                    // dialog is shown unless both numbers are known.
                    if (current_version != 0 && version_available != 0) {
                        if (version_available > current_version) {

                            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage("New Version of this app is available in the market")
                                    .setCancelable(false)
                                    .setPositiveButton("Update",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent myWebLink = new Intent(Intent.ACTION_VIEW);
                                                    // Tries the store app's market URI first, then falls
                                                    // back to the store's web page if no app handles it.
                                                    try {
                                                        myWebLink.setData(Uri.parse("market://details?id=com.landevia.zalrira.android.activity"));
                                                        startActivity(myWebLink);
                                                    } catch (ActivityNotFoundException anfe) {
                                                        myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity"));
                                                        startActivity(myWebLink);
                                                    }

                                                    // Both buttons close the dialog through the alert
                                                    // field, which is assigned right after the builder
                                                    // is configured.
                                                    alert.cancel();

                                                }
                                            })
                                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            alert.cancel();
                                        }
                                    });

                            alert = builder.create();
                            alert.show();
                        }
                    }


                }

                @Override
                protected Object doInBackground(Object... params) {

                    // Fetched off the UI thread; onPostExecute then compares it with the installed
                    // version.
                    version_available = XMLParser.parseforVersion();

                    return null;
                }
            }
        }
    }
