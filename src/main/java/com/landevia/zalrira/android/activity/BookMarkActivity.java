package com.landevia.zalrira.android.activity;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.custom.adapter.BookMarkTabAdapter;
import com.db.DBAdapter;
import com.db.SavedQDBHelper;
import com.landevia.zalrira.android.activity.ui.fragment.ArticleBookMarkFragment;
import com.landevia.zalrira.android.fragment.QuestionBookMarkFragment;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

/**
 * Shows the bookmarked articles and questions in two tabs.
 */
public class BookMarkActivity extends BaseActivity {

    private ViewPager viewPager;
    DBAdapter dbAdapter;
    TextView tab1, tab2;
    private Button deleteBtn;
    ArrayList<String> selection = new ArrayList<String>();
    ArrayList<String> selection_q = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark);

        // Setting toolbar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Getting the instance of DBAdapter.
        dbAdapter = new DBAdapter(BookMarkActivity.this);

        // Deleting all old bookmarks
        refreshBookMark();

        // Deleting all the old quiz bookmarks
        SavedQDBHelper.refreshQuizBookMark(this);

        // Sending screen name
        Helper.sendScreenNameToGAWithContentType(this, "Bookmark Page_", "");

        // Initializing variable.
        ImageView backBtn = (ImageView) toolbar.findViewById(R.id.headerback);

        TextView headerText = (TextView) toolbar.findViewById(R.id.headerText);
        headerText.setText(getResources().getString(R.string.bookmark));
        Constants.SELECTED_SUB_CATEGORY = "BookMark";

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        tab1 = (TextView) findViewById(R.id.tab1);
        tab2 = (TextView) findViewById(R.id.tab2);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        deleteBtn = (Button) findViewById(R.id.deleteBtn);

        //Adapter for view pager.
        final BookMarkTabAdapter tabAdapter = new BookMarkTabAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(tabAdapter);

        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        // Setting listener to the view pager to take action as a callback method when view pager screen is change.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        selectTab(0);
        viewPager.setCurrentItem(0);

        // Setting on click listener to the delete button.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (viewPager.getCurrentItem() == 0) {
                    //Getting the instance of the current fragment.
                    long id = tabAdapter.getItemId(0);
                    ArticleBookMarkFragment fragment = (ArticleBookMarkFragment) getSupportFragmentManager().
                            findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + id);
                    //Delete a bookmark from the current fragment.
                    fragment.deleteBookMark();
                } else {
                    // Getting the instance of the current fragment.
                    long id = tabAdapter.getItemId(1);
                    QuestionBookMarkFragment fragment2 = (QuestionBookMarkFragment) getSupportFragmentManager().
                            findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + id);
                    //Delete a bookmark from the current fragment.
                    fragment2.deleteSavedQuizonChecked();
                }
            }
        });
    }

    // Counts one more selected article bookmark.
    public void addInSelection() {
        selection.add("");
    }

    // Counts one less selected article bookmark.
    public void removeFromSelection() {
        if (selection.size() > 0)
            selection.remove(0);
    }

    // Returns whether any article bookmark is selected.
    public boolean isSelected() {
        if (selection.size() > 0)
            return true;
        else
            return false;
    }

    // Clears the article selection.
    public void refreshSelected() {
        selection = new ArrayList<String>();
    }



    // Counts one more selected question bookmark.
    public void addInSelectionQ() {
        selection_q.add("");
    }

    // Same as above
    public void removeFromSelectionQ() {
        if (selection_q.size() > 0)
            selection_q.remove(0);
    }

    // Returns whether any question bookmark is selected.
    public boolean isSelectedQ() {
        if (selection_q.size() > 0)
            return true;
        else
            return false;
    }

    // Clears the question selection.
    public void refreshSelectedQ() {
        selection_q = new ArrayList<String>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.SELECTED_SUB_CATEGORY = "";
    }

    public void refreshBookMark() {
        try {
            dbAdapter.open();
            dbAdapter.refreshBookMark();
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
        } finally {
            dbAdapter.close();
        }
    }

    public void selectTab(int id) {
        switch (id) {
            case 0:
                setBackGround(tab1, R.drawable.header_bg);
                tab1.setTextColor(getResources().getColor(R.color.color_tabs));

                setBackGround(tab2, R.drawable.selected_header_bg);
                tab2.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                setBackGround(tab2, R.drawable.header_bg);
                tab2.setTextColor(getResources().getColor(R.color.color_tabs));

                setBackGround(tab1, R.drawable.selected_header_bg);
                tab1.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * This method is used to set the background of the view, keeping its padding.
     *
     * @param view
     * @param id
     */
    public void setBackGround(View view, int id) {
        int PL = view.getPaddingLeft();
        int PR = view.getPaddingTop();
        int PT = view.getPaddingRight();
        int PB = view.getPaddingBottom();
        view.setBackgroundResource(id);
        view.setPadding(PL, PR, PT, PB);
    }
}
