/*
 * Shows a paged list of news items for one category and sends taps on its rows to advertisement
 * links, article screens or a web page. onCreateView maps the "cat" argument to a feed URL, a web
 * URL and a tracking label, then starts a GetNewsTask for the first page. Each later page is
 * requested with list_counter raised by 10. Each task fetches one page into itemModelList2 in the
 * background, and on the UI thread appends it to itemModelList, which the NewAdapter displays. A
 * static field holds one shared instance that getInstance hands out and onDestroy releases, and
 * footer icons open other screens.
 */
package com.zalrira.fragment;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.landevia.zalrira.android.activity.BookMark;
import com.landevia.zalrira.android.activity.CategoryListActivity;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.ShowQuizDialog;
import com.landevia.zalrira.android.activity.WelcomePage;
import com.weldazo.zalrira.josh.gkquiz.Settings;
import com.weldazo.zalrira.josh.gkquiz.WebviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FragmentInterface through fragmentBecameVisible, which fetches only while the list is
 * still empty.
 */
public class SwipeTabFragment extends Fragment implements FragmentInterface {

    private LoadMoreListView lv;
    Handler handler;
    /**
     * Rows bound to the adapter; pages accumulate here in fetch order, and the list is cleared by
     * getlistview and onDestroy.
     */
    private List<NewItemModel> itemModelList = new ArrayList<NewItemModel>();
    /**
     * Holds only the most recent page; each task clears it and then replaces it with the parser's
     * result, which may be null.
     */
    private List<NewItemModel> itemModelList2 = new ArrayList<NewItemModel>();
    private int ver_flag = 0;
    /**
     * Start offset sent as "&start="; getlistview resets it to 0 and each load-more request adds
     * 10 before the task is built.
     */
    private int list_counter = 0;
    /**
     * Stays empty when cat matches none of the known labels, so requests are then built from an
     * empty base.
     */
    String url = "";
    String web_url = "";
    String cat_ads = "";
    String cat;
    Context context;
    private NewAdapter listAdapter;
    private ProgressBar progressbar;
    TextView no_internet, home;
    /**
     * Most recently started fetch; the lifecycle callbacks cancel only this one, not earlier tasks
     * still running.
     */
    private GetNewsTask task;
    String nightmode;
    LinearLayout latest_and_must_read_layout;
    View footerlayout;
    boolean isRegistered;
    private int recordsPerPage = 0;
    ImageView refresh,footer_home,footer_current_affairs,footer_quiz,footer_bookmark,footer_settings,search_back;
    /**
     * Set back to true after every completed fetch, whether it succeeded or failed.
     */
    public boolean refresh_flag = true;
    public boolean isCompleted = false;
    private boolean isViewShown = false;
  private  boolean isLoadingMore = false;
    /**
     * Counts every background run that was not already cancelled, including runs that fail.
     */
    int loadCount = 0;
    AlertDialog alert;
    SharedPreferences customSharedPreference;
    protected FragmentActivity mActivity;
    public static SwipeTabFragment obj_By_SwipeTabFragment = null;
    /**
     * Read once in onCreate (default 1) and sent with every request as "&lang="; a preference
     * change applies only to a new instance.
     */
    private int language;
    View view;

    /**
     * Creates the instance when none is held. Arguments set on one caller's instance are seen
     * by all later callers until it is destroyed.
     */
    public static SwipeTabFragment getInstance() {

        if (obj_By_SwipeTabFragment == null) {
      obj_By_SwipeTabFragment = new SwipeTabFragment();
        }
        return obj_By_SwipeTabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same preference file also supplies "nightmode" for the row layout and receives the
        // quiz settings written by the footer quiz button.
        customSharedPreference = getActivity().getSharedPreferences("myCustomSharedPrefs",
    Context.MODE_PRIVATE);
        language = customSharedPreference.getInt("language",1);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


         // The fragment must be created with an arguments Bundle; getArguments() returns null
         // otherwise and this line throws.
         cat = getArguments().getString("cat");

      view = inflater.inflate(
      R.layout.categorylist_new, null);
  // Bound to the still-empty list; the first successful load replaces it with an adapter whose
  // layout follows the night-mode setting.
  listAdapter = new NewAdapter(getActivity(), R.layout.news_item_new, itemModelList);
        // Must follow the inflate, because initWidget looks up every widget inside view.
        initWidget();
        ReadUrls.fillData(getActivity());
        if(cat != null) {

          // Each English label or its Hindi counterpart picks the same feed; for example "Recap"
          // sets url to ONE_LINERS_URL, web_url to WEB_ONE_LINERS_URL and cat_ads to "Recap".
          if (cat.equals("All") | cat.equals("सब")| cat.equals("सभी")) {
            url = ReadUrls.LATEST_URL;
            web_url = ReadUrls.WEB_LATEST_URL;
            cat_ads = "Latest";
          } else if (cat.equals("Must Read") | cat.equals("जरूर पढ़े")) {
            url = ReadUrls.MUST_READ;
            web_url = ReadUrls.WEB_MUST_READ;
            cat_ads = "Must Read";
          } else if (cat.equals("Recap") | cat.equals("संक्षिप्त")) {
            url = ReadUrls.ONE_LINERS_URL;
            web_url = ReadUrls.WEB_ONE_LINERS_URL;
            cat_ads = "Recap";
          } else if (cat.equals("Last 7 Days") | cat.equals("पिछले 7 दिन")) {
            // The search URL gets a category query, so the first request becomes CA_SEARCH_URL +
            // "category=last7days&start=0&lang=1" for language 1.
            url = ReadUrls.CA_SEARCH_URL + "category=last7days";
            web_url = ReadUrls.WEB_LATEST_URL;
            cat_ads = "Last 7 Days";
          } else if (cat.equals("Last 30 Days") | cat.equals("पिछले 30 दिन")) {
            url = ReadUrls.CA_SEARCH_URL + "category=last30days";
            web_url = ReadUrls.WEB_LATEST_URL;
            cat_ads = "Last 30 Days";

          }
        }
        // Screen tracking and the first fetch run only when a connection is found; otherwise only
        // a toast is shown, and the list stays empty until fragmentBecameVisible or load-more
        // fetches.
        if (chkConnection()) {

          if (customSharedPreference.getInt("language",1)==1) {
            // The tracked name joins the category label, "_List" and a language string, e.g. "Must
            // Read_List" followed by the English resource.
            LoadAds.setScreenTracking(getActivity(), cat_ads+"_List" + getResources().getString(R.string.eng));
          } else {
            LoadAds.setScreenTracking(getActivity(), cat_ads+"_List" + getResources().getString(R.string.hindi));

          }
          // isViewShown is true only if setUserVisibleHint ran while a view already existed; on
          // first creation it is false, so the first page loads here.
          if (!isViewShown)
          {
            getlistview();
          }

        } else {
          MyToast.getToast(getActivity(), "No Internet Connection! Try Again.");
        }
        lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
          @Override
          public void onLoadMore() {

            // Offsets advance by 10 per request: the first page uses start=0, the next start=10,
            // then start=20.
            list_counter = list_counter + 10;
            task = new GetNewsTask(url, lv,progressbar,"on_load",list_counter);
            task.execute(null,null,null);

          }
        });


        listClick(lv);



      footer_home.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(getActivity(), WelcomePage.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(intent);
        }
      });
      footer_current_affairs.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(getActivity(), MainActivity.class);
          startActivity(intent);

        }
      });
      footer_quiz.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Quiz category and current-affairs mode are reset and committed before the dialog
          // opens.
          SharedPreferences.Editor editor = customSharedPreference.edit();
          editor.putInt("quizcategory", 0);
          editor.putBoolean("quiz_ca_mode", false);
          editor.commit();
          ShowQuizDialog dialog = ShowQuizDialog.getInstance(getActivity());
          dialog.show(getFragmentManager(), "showQuizDialog");

        }
      });
      footer_bookmark.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          Intent intent = new Intent(getActivity(), BookMark.class);
          startActivity(intent);
        }
      });
      footer_settings.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          Intent intent = new Intent(getActivity(), Settings.class);
          startActivity(intent);
        }
      });




        return view;

    }


  /**
   * Reports false when the connection check throws, so any failure counts as offline.
   */
  private boolean chkConnection() {

    WaitForInternetCallback net = null;
    boolean checkConnection = false;
    try
    {
      net = new WaitForInternetCallback(getActivity());
      checkConnection = net.checkConnection();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();

    }
    return checkConnection;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // The flag depends only on whether the view exists at the moment of the call, not on the
      // visibility value passed in.
      if (this.getView() != null)
          isViewShown = true;
      else
          isViewShown = false;
  }
  /**
   * Starts over from offset 0 with an empty list, and tags the task "first_load" so its result
   * installs a new adapter; any exception here is dropped.
   */
  public void getlistview() {

    try {
    itemModelList.clear();
    list_counter = 0;

      task = new GetNewsTask(url, lv,progressbar, "first_load",list_counter);
      task.execute(null,null,null);

    }
    catch(Exception e)
    {}
  }

    /**
     * Every field set here comes from view, so this may run only after onCreateView has inflated
     * it.
     */
    void initWidget() {

    lv = (LoadMoreListView) view.findViewById(R.id.lv);
    progressbar = (ProgressBar) view.findViewById(R.id.pbar);
    no_internet = (TextView) view.findViewById(R.id.no_internet);
    no_internet.setText("");
    home = (TextView) view.findViewById(com.landevia.zalrira.android.activity.R.id.title);
    footer_home = (ImageView)view.findViewById(R.id.footer_home);
    footer_current_affairs = (ImageView)view.findViewById(R.id.footer_current_affairs);
    footer_quiz =(ImageView)view.findViewById(R.id.footer_quiz);
    footer_bookmark = (ImageView)view.findViewById(R.id.footer_bookmark);
    footer_settings =(ImageView)view.findViewById(R.id.footer_settings);




    }


    @Override
    public void onStop() {

        // Cancelling happens only while CategoryListActivity.isAppForegroundFlag is true and the
        // task is still running.
        if(CategoryListActivity.isAppForegroundFlag) {
            if (task != null) {
                if (task.getStatus() == AsyncTask.Status.RUNNING) {
                    task.cancel(true);
                    progressbar.setVisibility(View.GONE);
                }
            }
        }
        no_internet.setText("");
        super.onStop();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Both shared trackers are cleared together, but only when tracker1 is set.
        if(LoadAds.tracker1!=null) {
            LoadAds.tracker1 = null;
            LoadAds.tracker2 = null;
        }
        // The task is cancelled before the list is cleared, so a running fetch is marked cancelled
        // before its rows would be appended.
        if (task != null) {
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
            }

        }

        itemModelList.clear();

        // Releases the shared reference only if it still points here, so a newer instance held by
        // getInstance is kept.
        if (obj_By_SwipeTabFragment == this) {
            obj_By_SwipeTabFragment = null;
        }

        CommonUtils.nullify();

        System.gc();


    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike onStop, this cancels any held task without checking its status, again only while
        // the foreground flag is true.
        if(CategoryListActivity.isAppForegroundFlag) {
            if (task != null) {
                task.cancel(true);
                progressbar.setVisibility(View.GONE);
            }
        }
        no_internet.setText("");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (FragmentActivity) activity;

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();

    }


    /**
     * Pages by scroll position: it requests the next 10 items when the last loaded row comes
     * within visibleThreshold rows of the screen. With 20 rows, 8 visible and the first visible at
     * 8, 20 - 8 = 12 is at most 8 + 5 = 13, so a fetch starts. It then waits until the total grows
     * past previousTotal before it may trigger again.
     */
    public class EndlessScrollListener implements AbsListView.OnScrollListener {

        // The minimum amount of items to have below your current scroll position
        // before loading more.
        private int visibleThreshold = 5;
        // The current offset index of data you have loaded
        private int currentPage = 0;
        // The total number of items in the dataset after the last load
        private int previousTotal = 0;
        // True if we are still waiting for the last set of data to load.
        private boolean loading = true;

  /**
   * Latest values from onScroll and onScrollStateChanged, kept so isScrollCompleted can test them
   * together.
   */
  public int currentFirstVisibleItem;
  public int currentVisibleItemCount;
  public int currentTotalItemCount;
  public int currentScrollState;

        public EndlessScrollListener() {
        }
        public EndlessScrollListener(int visibleThreshold) {
            this.visibleThreshold = visibleThreshold;
        }



  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {

    this.currentFirstVisibleItem = firstVisibleItem;
    this.currentVisibleItemCount = visibleItemCount;
    this.currentTotalItemCount = totalItemCount;

            // The first call after construction, or after a fetch started, only records the new
            // total once rows have been added.
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                    currentPage++;
                }
            }
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {

      try {
        // Shares list_counter with the load-more listener, so both paths advance the same offset.
        list_counter = list_counter + 10;
        isLoadingMore = true;
        task = new GetNewsTask(url, lv, progressbar, "on_load", list_counter);
        task.execute(null, null, null);
      } catch (Exception e) {

      }

                loading = true;
            }
        }

          @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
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

    private class GetNewsTask extends AsyncTask<Object, Object, Object> {

        String url;
        LoadMoreListView list;
        ProgressBar progress;
        String request_type;
        /**
         * Outcome code read in onPostExecute: 0 for a parsed page, 1 for no connection or a
         * SecurityException, 2 for a null parse result or any other exception.
         */
        int count =0;
        /**
         * Offset captured when the task is built, so later changes to list_counter do not alter
         * this request.
         */
        int count_for_cp_rpp;


        private GetNewsTask(String url, LoadMoreListView list,ProgressBar progress,String request_type,int count_for_cp_rpp) {
            this.url = url;
            this.list = list;
            this.progress = progress;
            this.request_type = request_type;
            this.count_for_cp_rpp = count_for_cp_rpp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Only the first load shows the central spinner; load-more requests hide it.
            if (request_type.equals("first_load")) {
        progress.setVisibility(View.VISIBLE);
      }else{
        progress.setVisibility(View.GONE);
      }
      no_internet.setText("");

        }

        @Override
        protected void onCancelled() {

            progress.setVisibility(View.GONE);
            no_internet.setText("");

            super.onCancelled();
        }

        /**
         * Results travel through count and the itemModelList2 field, not the return value, which
         * is always null.
         */
        @Override
        protected Object doInBackground(Object... params) {
            if (!isCancelled()) {
                boolean isConnected;
                try {

                loadCount++;
                    isConnected = new WaitForInternetCallback(
                            getActivity())
                            .checkConnection();

                    if (isConnected) {
                if (itemModelList2 != null) {
                  itemModelList2.clear();
                }

                        // For example, url LATEST_URL, offset 20 and language 2 give LATEST_URL +
                        // "&start=20&lang=2".
                        String full_url = url + "&start=" + count_for_cp_rpp+"&lang="+language;
                        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                    itemModelList2 = JsonParser1.parseJSON(full_url,getActivity());
                    if(itemModelList2==null)
                    {
                    count=2;
                    }
                    }
                    else{
                        count = 1;
                    }
                }
            catch (SecurityException e) {
            count = 1;
          }catch(Exception e) {
        count =2;
      }
            }
            return null;
        }

        /**
         * Branches are tested in order: offline, error, end-of-data marker, first load, then an
         * appended page.
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            try{
            progress.setVisibility(View.GONE);
          if(count==1 ) {
            no_internet.setVisibility(View.VISIBLE);
            no_internet.setText("no internet connection found, offline mode is on");
            list.onLoadMoreComplete();
          }
          else if(count==2) {
            no_internet.setVisibility(View.VISIBLE);
            no_internet.setText("some temporary error occured,please try after sometime");
            Toast.makeText(getActivity(),"some temporary error occured,please try after sometime",Toast.LENGTH_LONG).show();
            list.onLoadMoreComplete();
          }
           else if (itemModelList2!=null && itemModelList2.get(0).getDesc().contains("NO DATA")  ) {
            MyToast.getToast(getActivity(), "no data further!");
            itemModelList2.clear();
            if (list != null)
            list.onLoadMoreComplete();

          }

          else if (request_type.equals("first_load") ) {
            no_internet.setVisibility(View.GONE);
            // A missing "nightmode" counts as "off" and picks news_item_new; any other value picks
            // news_item_black.
            nightmode = customSharedPreference.getString("nightmode", "off");
            if(itemModelList2!=null) {
            // The new page is appended, not substituted, so rows already in itemModelList stay in
            // front.
            itemModelList.addAll(itemModelList2);
            }
            if (nightmode.equals("off")) {
            listAdapter = new NewAdapter(getActivity(), R.layout.news_item_new, itemModelList);
              } else {
              listAdapter = new NewAdapter(getActivity(), R.layout.news_item_black, itemModelList);
            }
          list.setAdapter(listAdapter);
          isLoadingMore = false;
            isCompleted = false;
            }

          else
            {
            if(itemModelList2!=null) {
              itemModelList.addAll(itemModelList2);
            }
            // The existing adapter already holds itemModelList, so notifying it is enough to show
            // the appended rows.
            listAdapter.notifyDataSetChanged();
              list.onLoadMoreComplete();

          }

        refresh_flag = true;
                }
            catch(Exception e) {
            // Any failure while showing results still ends the list's load-more state.
            if (list != null) {
              list.onLoadMoreComplete();
            }
          }
        }


        /**
         * Reads the newest available version code in the background, then compares it with the
         * installed versionCode. A dialog appears only when both are non-zero and the available
         * one is larger; for example 42 available over 40 installed prompts for an update.
         */
        class VersionCheck extends AsyncTask<Object, Object, Object> {
            int version_available, current_version;

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);


                try{
                PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                current_version = pInfo.versionCode;
                }catch(PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                    // An unreadable package version becomes 0, which skips the dialog.
                    current_version = 0;
                }

                if(current_version!=0&&version_available!=0)
                    if(version_available>current_version)
                    {
          AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("New Version of this app is available in the market")
                    .setCancelable(false)
                    .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            Intent myWebLink = new Intent(
                                    android.content.Intent.ACTION_VIEW);

                            // The store URI is tried first; if no app handles it, the same listing
                            // opens as a web page.
                            try {
                                myWebLink
                                        .setData(Uri
                                                .parse("market://details?id=com.landevia.zalrira.android.activity"));
                                startActivity(myWebLink);
                            } catch (ActivityNotFoundException anfe) {
                                myWebLink
                                        .setData(Uri
                                                .parse("https://play.google.com/store/apps/details?id=com.landevia.zalrira.android.activity"));
                                startActivity(myWebLink);
                            }
                   // alert is the field assigned after builder.create() below; both buttons close
                   // the dialog through it.
                   alert.cancel();
                        }
                    })


                    .setNegativeButton("Later",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            alert.cancel();
                        }
                    });

              alert = builder.create();
            alert.show();

            }
            }

            @Override
            protected Object doInBackground(Object... params) {
                version_available = XMLParser.parseforVersion();
                return null;
            }

        }


    }


  /**
   * Handles row taps in three ways. An advertisement row opens its link in an external app. The
   * last row opens web_url in WebviewActivity. Other rows open ArticleDetailNew at their position
   * with the whole list. For 25 rows, position 24 opens the web page and positions 0 to 23 open
   * articles.
   */
  void  listClick(final  ListView lv)
    {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if(itemModelList!=null) {
                        // Only the first 30 characters of the description, or all of it when it
                        // is shorter, are checked for the marker.
                        String str=itemModelList.get(position).getDesc().substring(0,Math.min(30,itemModelList.get(position).getDesc().length()));

                        // A row counts as an advertisement when that prefix contains the marker
                        // text.
                        if(str!=null&&str.contains("This is an advertisement.")){
                           try {

                                  // The link is trimmed before parsing, since surrounding
                                  // whitespace would end up in the URI.
                                  Intent	intent=new Intent(android.content.Intent.ACTION_VIEW,Uri.parse(itemModelList.get(position).getLink().trim()));


                                  try{

                                      startActivity(intent);
                                  }
                                  catch(ActivityNotFoundException e){
                                      Toast.makeText(getActivity(), "Compatible Software not found!",Toast.LENGTH_SHORT).show();

                                  }
                                  }
                                  catch(Exception e)
                                  {
                                      Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_LONG).show();
                                  }

                        }
                        else {
                            if (cat != null && (cat.equals("Videos") || cat.equals("वीडियो"))) {
                                // video items are not opened from this list
              }else {
                        // The final row is treated as a link to the category's web page rather
                        // than an article.
                        if (position != itemModelList.size() - 1) {
                            // Passes a new list, so later clears or appends on itemModelList do
                            // not change what the detail screen received.
                            ArrayList<NewItemModel> itemList = new ArrayList<>();
                            itemList.addAll(itemModelList);
                            final Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            if (cat != null) {
                                bundle.putString("category", cat);
                            } else {
                                // With no category argument, the category comes from the host
                                // activity's "cat_fromdialog" extra.
                                bundle.putString("category", getActivity().getIntent().getStringExtra("cat_fromdialog"));
                            }
                            final Intent intent = new Intent(getActivity(), ArticleDetailNew.class);
                            Util.setList(itemList);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), WebviewActivity.class);
                            intent.putExtra("url", web_url);
                            startActivity(intent);
                        }

                                }
                            }
                    } else {
                        Toast.makeText(getActivity(),"incomplete data in list.retry!",Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(),"please wait while the data is downloading!",Toast.LENGTH_LONG).show();
                }
            }

        });

    }

    @Override
    public void fragmentBecameVisible(Activity activity) {

        try {
            if (!new WaitForInternetCallback(
                    getActivity())
                    .checkConnection()) {
                MyToast.getToast(activity, "No Internet Connection! Try Again.");
            }
            else {


                // Refetches only when nothing is loaded, so returning to a filled tab keeps its
                // rows and offset.
                if (itemModelList == null || itemModelList.isEmpty())
                    getlistview();

      }
        } catch (Exception ex) {
            // Failures of the connection check are printed and the tab is left unchanged.
            ex.printStackTrace();

        }
    }


}
