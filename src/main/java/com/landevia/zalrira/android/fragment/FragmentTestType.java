/*
 * Shows the list of tests for the category, subject and type currently held in QuizUtils, keeping
 * the rows in a local database and refreshing them page by page from a server. onViewCreated
 * builds the cache key strTitle and checks how old the stored list is; serverTask fetches one
 * page, TestParser stores it under strTitle, and setAdapterValue reads the database back into a
 * new TestListAdapter. Scrolling to the end requests the next page, guarded by the shared
 * QuizUtils loading flag and this fragment's isCompleted flag. Tapping a row either opens a stored
 * test or downloads its questions, and for items with status "N" posts a verification request
 * through GetVerifiedFromServer. Every database, toast and network call uses the static context in
 * CategorisedQuizTabAdapter, which onResume points at this fragment's activity.
 */
package com.landevia.zalrira.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.custom.adapter.CategorisedQuizTabAdapter;
import com.custom.adapter.TestListAdapter;
import com.custom.parser.TestParser;
import com.custom.parser.Test_Question;
import com.custom.view.MyToast;
import com.db.LoginDBHelper;
import com.db.QuesDBHandler;
import com.db.SavedTestDBHandler;
import com.db.TestDBHandler;
import com.landevia.zalrira.android.activity.data.model.Login;
import com.dto.TestItem;
import com.dto.URLResponse;
import com.landevia.zalrira.android.activity.CategorisedQuizTabbedActivity;
import com.landevia.zalrira.android.activity.Quizzes;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.TestDetailActivity;
import com.network.GetTask;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.QuizUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views listType, txtvw_info and pBar are bound in onViewCreated, and setAdapterValue,
 * serverTask and the listeners all need them, so none of those may run before the view exists.
 */
public class FragmentTestType extends Fragment {

    /**
     * The downloaded-quiz snapshot is static and shared by every instance of this fragment; the
     * completion flag and the list belong to each instance.
     */
    private boolean isCompleted, isResume;
    /**
     * Lets setAdapterValue start at most one server fetch for an empty cache, so an empty reply
     * ends in the "Data not found" message instead of another fetch.
     */
    private boolean isLoad = false;
    /**
     * Rows read from the test database under strTitle. Each refresh assigns a new list here and
     * hands it to a new adapter.
     */
    private List<TestItem> menuList = new ArrayList<TestItem>();
    /**
     * setAdapterValue refills it on every redraw, and an empty or null snapshot is one of the two
     * conditions for marking the list complete.
     */
    private static List<TestItem> downloaded_quiz = new ArrayList<TestItem>();
    private ProgressBar pBar;
    private GetTask mGetTask;
    /**
     * Holds the last successful refresh time in milliseconds, read from preferences under
     * strTitle. It is static, but onViewCreated reads it again before each use.
     */
    private static long num2 = 0l;
    private TestListAdapter mTestListAdapter = null;
    private ListView listType;
    /**
     * strTitle is the cache key: the timestamp preference and the database rows for this list are
     * both stored under it, and it is built in onViewCreated.
     */
    public String strTitle = Constants.EMPTY, sCatId = Constants.EMPTY, catID = Constants.EMPTY;
    public String catname = Constants.EMPTY;
    public String cat = Constants.EMPTY;
    public String subName = Constants.EMPTY;
    public String subjectID = null;
    private Calendar c = Calendar.getInstance();
    /**
     * index is the next page number sent to the server; it advances on each request and goes back
     * by one on failure. scrollTO holds the row count before a request. Example: with 10 rows,
     * serverTask sets scrollTO to 10; after a page arrives the list has 20 rows, setAdapterValue
     * scrolls to row 10, then sets scrollTO to 20.
     */
    private int scrollTO = 0, index = 0, currentPosition;
    /**
     * Always 6 and appended to the cache key, so catname "A" and subName "B" with no subject give
     * strTitle "AB6".
     */
    private int typeID = 6;
    /**
     * Row to scroll back to after a successful verification. GetVerifiedFromServer sets it, and
     * setAdapterValue uses it and resets it; 0 means there is nothing to restore.
     */
    private int clickedItemPos = 0;
    private TextView txtvw_info;
    /**
     * Result of the verification request, written by GetVerifiedFromServer: either the server's
     * "response" field or one of the three messages below.
     */
    String msg = "";
    String networkError = "Network error, please try again later";
    String networkSlow = "Please check your network connection and try again";
    String verifYError = "verification failed";

    /**
     * Creates the fragment for a tab and stores the tab position on the instance.
     */
    public static FragmentTestType newInstance(int currentPosition) {
        FragmentTestType detailFragment = new FragmentTestType();
        detailFragment.currentPosition = currentPosition;
        return detailFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Only inflates the layout; finding the views and loading the data happen in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.activity_test_type, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Reads the database again each time the fragment comes back, so tests downloaded or bought on
     * other screens appear. It only does this once setAdapterValue has built a first adapter,
     * which also means the views are already bound.
     */
    @Override
    public void onResume() {
        super.onResume();

        // All the database, toast and network calls in this fragment go through this static
        // context, so it must point at the current activity before anything else runs.
        if (getActivity() != null)
            CategorisedQuizTabAdapter._context = getActivity();

        // Clears the shared loading flag and the completion flag, so scrolling to the end can
        // request a page again after returning.
        QuizUtils.setLoading(false);
        isCompleted = false;

        if (mTestListAdapter != null) {
            menuList = TestDBHandler.getAllTypeQuizesData(CategorisedQuizTabAdapter._context, strTitle);

            if (menuList.size() != 0) {
                listType.setVisibility(View.VISIBLE);
                txtvw_info.setVisibility(View.GONE);

                // A new adapter over the new list replaces the old one rather than the old one
                // being updated in place.
                mTestListAdapter = new TestListAdapter(CategorisedQuizTabAdapter._context,
                        menuList, strTitle, QuizUtils.getCat(), QuizUtils.getSubName());
                listType.setAdapter(mTestListAdapter);
                mTestListAdapter.notifyDataSetChanged();
            } else {
                listType.setVisibility(View.GONE);
                txtvw_info.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Binds the views, builds the cache key from the values QuizUtils holds for the current
     * selection, chooses between stored and fresh data, then installs the scroll and click
     * listeners.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listType = (ListView) view.findViewById(R.id.listType);

        txtvw_info = (TextView) view.findViewById(R.id.txtvw_info);
        pBar = (ProgressBar) view.findViewById(R.id.pBar);
        sCatId = QuizUtils.getsCatId();
        catID = QuizUtils.getCatID();
        cat = QuizUtils.getCat();
        catname = QuizUtils.getInstance().getCatname();
        subName = QuizUtils.getSubName();
        // This local shadows the subjectID field and is used only to build the key below.
        String subjectID = QuizUtils.getSubjectID();

        // The subject id is appended only when one is set, so different subjects in the same
        // category get separate rows and timestamps.
        if (subjectID != null && !subjectID.isEmpty())
            strTitle = catname + subName + typeID + subjectID;
        else
            strTitle = catname + subName + typeID;

        num2 = Helper.getLongPref(CategorisedQuizTabAdapter._context, strTitle);
        long num1 = System.currentTimeMillis();
        // Four hours is 1000*60*60*4 = 14,400,000 ms. A list refreshed five hours ago gives a diff
        // of 18,000,000, so the server is tried; one refreshed an hour ago is shown from the
        // database.
        long diff = num1 - num2;

        // refresh from the server when the cached list is older than four hours
        if (diff > (1000 * 60 * 60 * 4)) {
            // With a stale cache and no connection, the stored rows are still shown rather than an
            // empty screen.
            if (ApplicationUtil.isConnected(CategorisedQuizTabAdapter._context)) {
                serverTask();
            } else {
                setAdapterValue(strTitle);
            }
        } else {
            setAdapterValue(strTitle);
        }

        listType.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                try {
                    // A finished list stops paging in this instance until onResume clears it.
                    if (isCompleted) {
                        Helper.log("....return 1");
                        return;
                    } else {
                        // Pages only when no request is in flight and the list has at least five
                        // rows; a shorter list never pages from scrolling.
                        if (!QuizUtils.isLoading() && totalItemCount >= 5) {
                            // True only when the last row is on screen, for example first visible
                            // 15 plus 5 visible equals a total of 20.
                            if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                                if (ApplicationUtil.isConnected(CategorisedQuizTabAdapter._context)) {
                                    // The flag is raised before the request so repeated scroll
                                    // callbacks do not start a second one; serverTask's failure
                                    // path and the parser callback clear it.
                                    QuizUtils.setLoading(true);
                                    serverTask();
                                } else {
                                    MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(),
                                            getResources().getString(R.string.noInternet));
                                }
                            }
                        } else {
                            Helper.log("....return 2");
                            return;
                        }
                    }
                } catch (NullPointerException e) {

                }
            }
        });

        // A test whose paid status is "Y" opens from its stored questions. Any other status first
        // downloads the questions; then an item whose status is not "N" is marked downloaded,
        // while an "N" item is sent for verification.
        listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, long id) {

                String catTitle = strTitle;
                // Reads the rows from the database again instead of using menuList, so the tapped
                // position is taken to match the order of the same query that filled the adapter.
                final ArrayList<TestItem> mItems = TestDBHandler.getAllTypeQuizesData(CategorisedQuizTabAdapter._context, catTitle);
                String savedTestStatus = TestDBHandler.getPaidStatus(CategorisedQuizTabAdapter._context, mItems.get(position).getId());

                // "Y" is the value written below after a successful download, so a test downloaded
                // once opens without the network.
                if (!savedTestStatus.equalsIgnoreCase("Y")) {

                    if (Helper.isConnected(CategorisedQuizTabAdapter._context)) {

                        // Asks for up to 1000 questions of this test in one request.
                        String testUrl = Constants.QUESTION_API + mItems.get(position).getId() + "&rows=1000";
                        mGetTask = new GetTask(CategorisedQuizTabAdapter._context, pBar,
                                "Please wait...", testUrl, "GET", null,
                                new URLResponse() {
                                    @Override
                                    public void onReceived(String serverRes) {
                                        // "Fail" is the reply GetTask gives when the request did
                                        // not succeed.
                                        if (serverRes.equals("Fail")) {
                                            pBar.setVisibility(View.GONE);
                                            MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(), CategorisedQuizTabAdapter._context.getResources().getString(R.string.slowNetwork));

                                        } else {
                                            pBar.setVisibility(View.VISIBLE);
                                            // Stores the questions for this test id. Its callback
                                            // reports "Fail", "Zero" when the test has no
                                            // questions, or another value on success.
                                            Test_Question.Parser(CategorisedQuizTabAdapter._context, serverRes, 0,
                                                    mItems.get(position).getId(), true, new URLResponse() {
                                                        @Override
                                                        public void onReceived(String response) {

                                                            if (response.equals("Fail")) {

                                                                pBar.setVisibility(View.GONE);
                                                                MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(), "There is some error .Please try again ");

                                                            } else if (response.equals("Zero")) {

                                                                pBar.setVisibility(View.GONE);
                                                                MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(), "Sorry, No questions are available in this test ");
                                                            } else {

                                                                Log.d("Testid:--", mItems.get(position).getId() + "");
                                                                // Items not marked "N" are downloaded outright: both
                                                                // tables mark the test "Y" and the preference kept
                                                                // under the test id is removed.
                                                                if (!mItems.get(position).getStatus().equals("N")) {

                                                                    SavedTestDBHandler.updateArticalInfo(
                                                                            CategorisedQuizTabAdapter._context, "Y", mItems.get(position).getId());
                                                                    TestDBHandler.updateArticalInfo(
                                                                            CategorisedQuizTabAdapter._context, "Y", mItems.get(position).getId());
                                                                    Helper.removePref(CategorisedQuizTabAdapter._context, mItems.get(position).getId());

                                                                    // The list is rebuilt from the database so the row
                                                                    // shows its new status, and setSelection keeps the
                                                                    // tapped row in view.
                                                                    menuList = TestDBHandler.getAllTypeQuizesData(CategorisedQuizTabAdapter._context, strTitle);
                                                                    pBar.setVisibility(View.GONE);

                                                                    if (menuList.size() == 0) {
                                                                        listType.setVisibility(View.GONE);
                                                                        txtvw_info.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        listType.setVisibility(View.VISIBLE);
                                                                        txtvw_info.setVisibility(View.GONE);

                                                                        mTestListAdapter = new TestListAdapter(CategorisedQuizTabAdapter._context, menuList,
                                                                                strTitle, QuizUtils.getCat(), QuizUtils.getSubName());
                                                                        listType.setAdapter(mTestListAdapter);
                                                                        mTestListAdapter.notifyDataSetChanged();
                                                                        listType.setSelection(position);
                                                                        MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(),
                                                                                "Download Completed Successfully!");
                                                                    }

                                                                } else {
                                                                    // Status "N": builds the form body email, deviceid,
                                                                    // testid and appname from the stored login and the
                                                                    // device id for the verification request.
                                                                    Login userDetail;
                                                                    userDetail = LoginDBHelper.getUserData(getActivity());
                                                                    StringBuffer sb = new StringBuffer();
                                                                    sb.append(concatParams("email", userDetail.getmEmail()));
                                                                    sb.append(concatParams("deviceid", Helper.getDeviceUniqueID(getActivity())));
                                                                    sb.append(concatParams("testid", mItems.get(position).getId()));
                                                                    sb.append(concatParams("appname", getResources().getString(R.string.app_name) + "_Android".replaceAll(" ", "%20")));
                                                                    String postParams;
                                                                    // concatParams ends every pair with '&', so the last
                                                                    // one is removed. For example "email=a&testid=7&"
                                                                    // becomes "email=a&testid=7".
                                                                    if (sb.charAt(sb.length() - 1) == '&') {
                                                                        postParams = sb.substring(0, sb.length() - 1).toString();
                                                                    } else {
                                                                        postParams = sb.toString();
                                                                    }
                                                                    // On success the verification task saves the test
                                                                    // and redraws the list; otherwise it opens the
                                                                    // test's detail screen.
                                                                    GetVerifiedFromServer getVerifiedFromServer = new GetVerifiedFromServer(mItems, position);
                                                                    getVerifiedFromServer.execute(new String[]{postParams});
                                                                }

                                                            }
                                                        }
                                                    });
                                        }

                                    }
                                });
                        // AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in order, so this
                        // download waits behind any page request already queued there.
                        mGetTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

                    } else {
                        MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(),
                                getResources().getString(R.string.noInternet));
                    }

                } else {

                    // Loads the stored questions into QuizUtils and starts the quiz screen at
                    // question 0, stage 2, titled with the category name.
                    Helper.sendScreenNameToGAWithContentType(CategorisedQuizTabAdapter._context, mItems.get(position).getTitle() + " Quiz Page", "quiz");
                    QuizUtils.setRetry(false);
                    QuizUtils.setmQuizItems(QuesDBHandler.getAllData(CategorisedQuizTabAdapter._context, mItems.get(position).getId()));
                    Helper.getStringPref(CategorisedQuizTabAdapter._context, "HScore" + mItems.get(position).getId());

                    Intent i = new Intent(CategorisedQuizTabAdapter._context, Quizzes.class);
                    i.putExtra("testID", mItems.get(position).getId());
                    i.putExtra("start", 0);
                    i.putExtra("title", QuizUtils.getInstance().getCatname());
                    i.putExtra("stage", 2);

                    startActivity(i);
                }

            }

        });

    }


    /**
     * Requests one page of the list for catname. On success TestParser stores the rows under
     * strTitle and setAdapterValue redraws from the database. It is called for a stale cache in
     * onViewCreated, for an empty cache in setAdapterValue, and for paging from the scroll
     * listener.
     */
    private void serverTask() {
        // Records the row count before the request so setAdapterValue can scroll to where the new
        // rows begin.
        scrollTO = menuList.size();

        // The first page (index 0) hides the progress bar here; later pages show it.
        if (index == 0)
            pBar.setVisibility(View.GONE);
        else
            pBar.setVisibility(View.VISIBLE);

        // index++ sends the current page and then advances it, so the first call requests page 0
        // and leaves index at 1.
        String url = Constants.TEST_BASE_URL +
                "local_wstemplate_testchampion_question_bank_list&search[0][examtype]="
                + catname + "&search[0][page]=" + index++;

        // Raised while the page request runs and lowered once a successful reply has been passed
        // to the parser.
        CategorisedQuizTabbedActivity.backpressflag = true;
        Helper.log(".... url = " + url);

        mGetTask = new GetTask(CategorisedQuizTabAdapter._context, pBar, "Please wait...",
                url, "GET", null, new URLResponse() {
            @Override
            public void onReceived(String result) {
                if (result.equals("Fail")) {

                    // On failure the page counter goes back so the same page is asked for next
                    // time, and the loading flag is cleared so scrolling can retry. The info text
                    // appears only if nothing is listed.
                    if (scrollTO == 0)
                        pBar.setVisibility(View.GONE);
                    index--;
                    isResume = true;
                    QuizUtils.setLoading(false);
                    MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(), CategorisedQuizTabAdapter._context.getResources().getString(R.string.slowNetwork));
                    if (menuList == null || menuList.size() == 0) {
                        listType.setVisibility(View.GONE);
                        txtvw_info.setVisibility(View.VISIBLE);
                    }

                } else {

                    // index is 1 only after the first page was requested, so a fresh first page
                    // replaces all the stored rows for this key instead of adding to old ones.
                    if (index == 1)
                        TestDBHandler.deleteRows(CategorisedQuizTabAdapter._context, FragmentTestType.this.strTitle);
                    TestParser.Parser(CategorisedQuizTabAdapter._context, strTitle, result,
                            new URLResponse() {
                                @Override
                                public void onReceived(String result) {
                                    isResume = true;
                                    QuizUtils.setLoading(false);
                                    // "NoMore" sets isCompleted, which stops paging until onResume
                                    // clears it.
                                    if (result.equals("NoMore")) {
                                        isCompleted = true;
                                        MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(), CategorisedQuizTabAdapter._context.getResources().getString(R.string.nomoreItem));
                                        pBar.setVisibility(View.GONE);
                                        return;
                                    } else if (result.equals("Fail")) {
                                        MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(), CategorisedQuizTabAdapter._context.getResources().getString(R.string.slowNetwork));
                                        pBar.setVisibility(View.GONE);
                                        return;
                                    } else {
                                        // Only a successful parse moves the refresh time forward,
                                        // so after a failure the list is still due for a refresh.
                                        Helper.setLongPref(CategorisedQuizTabAdapter._context, strTitle, System.currentTimeMillis());
                                        setAdapterValue(strTitle);
                                    }

                                }
                            });
                    // Runs right after the parser is started, which may be before the parser's
                    // callback has run.
                    pBar.setVisibility(View.GONE);
                    CategorisedQuizTabbedActivity.backpressflag = false;

                }

            }
        });
        mGetTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

    }


    /**
     * Redraws the list from the database under the given key. When nothing is stored it shows the
     * info text if offline, and if online it fetches once (guarded by isLoad) before giving up
     * with "Data not found".
     */
    private void setAdapterValue(String strTitle) {
        menuList = TestDBHandler.getAllTypeQuizesData(CategorisedQuizTabAdapter._context, strTitle);
        FragmentTestType.downloaded_quiz = TestDBHandler.getDownloadedQuizData(CategorisedQuizTabAdapter._context, strTitle);

        if (menuList.size() == 0) {

            if (!ApplicationUtil.isConnected(CategorisedQuizTabAdapter._context)) {
                MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(), getResources().getString(R.string.noInternet));
                listType.setVisibility(View.GONE);
                txtvw_info.setVisibility(View.VISIBLE);
                return;
            }

            if (!isLoad) {
                isLoad = true;
                serverTask();
            } else {

                listType.setVisibility(View.GONE);
                txtvw_info.setVisibility(View.VISIBLE);
                MyToast.getToast(CategorisedQuizTabAdapter._context.getApplicationContext(), "Data not found");
            }

        } else {

            // After a page request scrollTO holds the earlier row count, so the list jumps to the
            // first new row.
            if (scrollTO != 0) {
                listType.setSelection(scrollTO);
            }

            // Treats 10 as the page size. A count that is not a multiple of 10, such as 23, means
            // the last page was short, so paging stops, but only when no downloaded quizzes were
            // found for this key.
            if (menuList.size() % 10 != 0 && (downloaded_quiz == null || FragmentTestType.downloaded_quiz.size() == 0)) {
                isCompleted = true;
            }

            listType.setVisibility(View.VISIBLE);
            txtvw_info.setVisibility(View.GONE);

            mTestListAdapter = new TestListAdapter(CategorisedQuizTabAdapter._context, menuList, strTitle,
                    cat, subName);
            listType.setAdapter(mTestListAdapter);

            // Scrolls back to the row that was just verified and clears the marker so later
            // redraws keep their own position.
            if (clickedItemPos != 0) {
                listType.setSelection(clickedItemPos);
                clickedItemPos = 0;
            }

            // Stores the current count so the next redraw without a page request does not jump
            // back to an older position.
            scrollTO = menuList.size();
        }

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Posts the verification form in the background, then on the main thread either saves the test
     * or opens its detail screen. The constructor records the tapped row in clickedItemPos.
     */
    class GetVerifiedFromServer extends AsyncTask<String, String, String> {
        TestItem mTestItem;
        String testId = "";

        public GetVerifiedFromServer(final ArrayList<TestItem> mItems, final int position) {
            testId = mItems.get(position).getId();
            mTestItem = mItems.get(position);
            clickedItemPos = position;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Declared outside the try so every catch block and the finally block can close them.
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;

            try {
                URL url = new URL(Constants.D2HURL);
                // The body is sent as UTF-8 bytes, and Content-Length uses the byte count, which
                // is larger than the character count when the email has non-ASCII characters.
                byte[] postData = params[0].getBytes("UTF-8");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                urlConnection.setRequestProperty("Content-Length", String.valueOf(postData.length));
                urlConnection.setDoOutput(true);
                urlConnection.getOutputStream().write(postData);
                inputStream = urlConnection.getInputStream();
                StringBuffer response = new StringBuffer();
                byte[] buffer = new byte[1024];
                // Reads 1024-byte chunks until read returns -1 at the end of the stream, and
                // decodes each chunk with the platform charset.
                for (int read; (read = inputStream.read(buffer)) != -1; ) {
                    response.append(new String(buffer, 0, read));
                }
                JSONObject responseJson = new JSONObject(response.toString());
                // getString throws JSONException when there is no "response" key, and that leads
                // to the verification-failed message.
                msg = responseJson.getString("response");
            } catch (MalformedURLException e) {
                // A malformed D2HURL gives the general network-error message.
                try {
                    if (inputStream != null) inputStream.close();
                    if (urlConnection != null) urlConnection.disconnect();
                    msg = networkError;
                } catch (IOException e2) {
                    e.printStackTrace();
                }
                e.printStackTrace();
            } catch (ProtocolException e) {
                try {
                    if (inputStream != null) inputStream.close();
                    if (urlConnection != null) urlConnection.disconnect();
                    msg = networkError;
                } catch (IOException e2) {
                    e.printStackTrace();
                }
                e.printStackTrace();
            } catch (JSONException e) {
                try {
                    if (inputStream != null) inputStream.close();
                    if (urlConnection != null) urlConnection.disconnect();
                    try {
                        if (inputStream != null) inputStream.close();
                        if (urlConnection != null) urlConnection.disconnect();
                        msg = verifYError;
                    } catch (IOException e2) {
                        e.printStackTrace();
                    }
                } catch (IOException e2) {
                    e.printStackTrace();
                }
                e.printStackTrace();
            } catch (SocketTimeoutException e){
                // A timed-out request gives the slow-network message. Other I/O failures, such as
                // a refused connection, reach the general catch below.
                e.printStackTrace();
                try {
                    if (inputStream != null) inputStream.close();
                    if (urlConnection != null) urlConnection.disconnect();
                    msg = networkSlow;
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any other failure, including other IOExceptions, gives the general network-error
                // message.
                try {
                    if (inputStream != null) inputStream.close();
                    if (urlConnection != null) urlConnection.disconnect();
                    msg = networkError;
                } catch (IOException e2) {
                    e.printStackTrace();
                    msg = networkError;
                }
            } finally {
                // Runs on every path, after the try or after any catch, so the stream and the
                // connection are closed when the task ends.
                try {
                    if (inputStream != null) inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (urlConnection != null) urlConnection.disconnect();
            }
            // The message is kept in the fragment's msg field, not in a local variable.
            return msg;
        }

        @Override
        protected void onPostExecute(String aBoolean) {
            super.onPostExecute(aBoolean);

            // Runs on the main thread. Only a reply equal to "success", ignoring case, counts; any
            // error message from doInBackground or any other reply opens the detail screen for the
            // test.
            pBar.setVisibility(View.GONE);
            Log.d("Quiz Response :: ", aBoolean);

            if (aBoolean == null || !aBoolean.equalsIgnoreCase("success")) {

                Intent buyIntent = new Intent(getActivity(), TestDetailActivity.class);
                buyIntent.putExtra("title", mTestItem.getTitle());
                buyIntent.putExtra("itemModel", mTestItem);
                startActivity(buyIntent);
                clickedItemPos = 0;
            } else {
                // On success the test id is kept under "NewBuyId", the test is saved with status
                // "N", its list row is marked "D", and the list is redrawn. The clickedItemPos set
                // in the constructor makes setAdapterValue scroll back to the row.
                Helper.setStringPref(getActivity(), "NewBuyId", testId);
                SavedTestDBHandler.saveData(getActivity(), mTestItem, "N");
                TestDBHandler.updateArticalInfo(getActivity(), "D", mTestItem.getId());
                setAdapterValue(strTitle);
            }
        }
    }


    /**
     * Appends the key and value as given and ends every pair with '&', which the caller removes
     * from the last pair.
     */
    protected String concatParams(String key, String value) {
        return key + "=" + value + "&";
    }
}
