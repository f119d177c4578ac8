/*
 * Lists the quizzes saved to the local database for the category currently held in QuizUtils and
 * opens the chosen one in the Quizzes activity. setAdapterValue builds a lookup key from the
 * QuizUtils values and reloads the list on view creation, on resume and when the page becomes
 * visible, so the list follows changes made elsewhere. The static
 * CategorisedQuizTabAdapter._context is the context for the database and adapter; onResume points
 * it at the current host before reloading.
 */
package com.landevia.zalrira.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.custom.adapter.CategorisedQuizTabAdapter;
import com.custom.adapter.TestListAdapter;
import com.db.QuesDBHandler;
import com.db.TestDBHandler;
import com.dto.TestItem;
import com.landevia.zalrira.android.activity.Quizzes;
import com.landevia.zalrira.android.activity.R;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.QuizUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentMyQuizes extends Fragment {
    private TextView txtvw_info;
    private ListView listType;
    private ProgressBar pBar;
    private TestListAdapter mTestListAdapter = null;
    private List<TestItem> menuList = new ArrayList<TestItem>();

    public String strTitle = Constants.EMPTY;
    public String sCatId = Constants.EMPTY;
    public String catID = Constants.EMPTY;
    public String catname = Constants.EMPTY;
    public String cat = Constants.EMPTY;
    public String subName = Constants.EMPTY;
    public String subjectID = null;

    private Calendar c = Calendar.getInstance();
    /**
     * Part of the database key for saved quizzes.
     */
    private int typeID = 6;
    private int currentPosition;

    public static FragmentMyQuizes newInstance(int currentPosition){
        FragmentMyQuizes fragmentMyQuizes=new FragmentMyQuizes();
        // currentPosition is set on the instance, not in the arguments, so a fragment the system
        // recreates gets the default 0.
        fragmentMyQuizes.currentPosition=currentPosition;
        return fragmentMyQuizes;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.activity_test_type, container, false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // setAdapterValue below and the click handler use this static context, so it is
            // refreshed from the host first.
            CategorisedQuizTabAdapter._context = getActivity();
        }
        setAdapterValue();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listType = (ListView) view.findViewById(R.id.listType);
        txtvw_info = (TextView) view.findViewById(R.id.txtvw_info);
        pBar = (ProgressBar) view.findViewById(R.id.pBar);
        // onResume runs after this and loads the list again.
        setAdapterValue();
        listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long l) {
                String catItem;
                ArrayList<TestItem> testItems;
                // Reloads the saved items using the key the list on screen was loaded with. position
                // indexes this list, so it must be in the same order as the list on screen.
                catItem = strTitle;
                testItems = TestDBHandler.getDownloadedQuizData(
                        CategorisedQuizTabAdapter._context, catItem);
                // The row title is sent to analytics with " Quiz Page" appended.
                Helper.sendScreenNameToGAWithContentType(CategorisedQuizTabAdapter._context,testItems.get(position).getTitle()+" Quiz Page","My quizes");
                Intent iQuizs;
                // The test's questions are loaded from the database into QuizUtils, with retry
                // cleared, before the Quizzes activity starts.
                QuizUtils.setRetry(false);
                QuizUtils.setmQuizItems(QuesDBHandler.getAllData(
                        CategorisedQuizTabAdapter._context, testItems.get(position).getId()));
                Helper.getStringPref(CategorisedQuizTabAdapter._context,
                        "HScore" + testItems.get(position).getId());
                iQuizs = new Intent(CategorisedQuizTabAdapter._context, Quizzes.class);
                // The extras carry the test id, start 0, the category name as title and stage 2.
                iQuizs.putExtra("testID", testItems.get(position).getId());
                iQuizs.putExtra("start", 0);
                iQuizs.putExtra("title", QuizUtils.getInstance().getCatname());
                iQuizs.putExtra("stage", 2);
                startActivity(iQuizs);
            }
        });
    }

    private void setAdapterValue() {
        sCatId = QuizUtils.getsCatId();
        catID = QuizUtils.getCatID();
        cat = QuizUtils.getCat();
        catname = QuizUtils.getInstance().getCatname();
        subName = QuizUtils.getSubName();
        String subjectID = QuizUtils.getSubjectID();
        // The key joins the values with no separator: catname Science, subName Physics and
        // subjectID 12 give "SciencePhysics612", and without a subjectID "SciencePhysics6".
        if (subjectID != null && !subjectID.isEmpty())
            strTitle = catname + subName + typeID + subjectID;
        else
            strTitle = catname + subName + typeID;
        menuList = TestDBHandler.getDownloadedQuizData(CategorisedQuizTabAdapter._context, strTitle);
        // An empty result hides the list and shows the no-saved-questions message instead.
        if (menuList.size() == 0) {
            listType.setVisibility(View.GONE);
            txtvw_info.setVisibility(View.VISIBLE);
            txtvw_info.setText(getActivity().getResources().getString(R.string.you_have_not_saved_any_question));

        } else {
            listType.setVisibility(View.VISIBLE);
            txtvw_info.setVisibility(View.GONE);
            // A new adapter is built with the fresh rows and key on every reload, replacing the
            // old one.
            listType.setAdapter(null);
            mTestListAdapter = new TestListAdapter(CategorisedQuizTabAdapter._context, menuList, strTitle, cat,subName);
            listType.setAdapter(mTestListAdapter);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads when the page becomes visible while attached, so quizzes saved on another page
        // show up.
        if (isVisibleToUser && getActivity() != null && menuList != null) {
            setAdapterValue();
        }
    }
}
