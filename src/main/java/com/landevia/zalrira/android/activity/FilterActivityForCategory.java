/*
 * Shows a two-pane filter screen for one category. The left list offers three modes: by date, by
 * category and state-wise. Each tap on a mode replaces the right list's adapter with a new one.
 * The sub-category list and the category come in through the launching Intent under the keys
 * "list" and "category". Date mode builds its rows locally, category mode shows the passed list,
 * and state-wise mode shows the filter categories of that list's last entry. On start the first
 * mode is selected and its date rows are shown, so the right pane is filled before any tap.
 */
package com.landevia.zalrira.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.custom.adapter.CategoryListAdapter;
import com.custom.adapter.FilterCategoryListAdapter;
import com.custom.adapter.SubCategoryListAdapter;
import com.dto.Category;
import com.dto.FilterCategory;
import com.dto.SubCategory;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class FilterActivityForCategory extends BaseActivity{

    ListView subCategoryLV, filterCategoryLV;
    ArrayList<SubCategory> subCategories;
    ArrayList<FilterCategory> filterCategories;
    Category category;
    /**
     * Labels of the left pane; the click handler switches on their positions 0, 1 and 2, so their
     * order must match those branches.
     */
    String[] strings;
    CategoryListAdapter categoryListAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_for_category);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ImageView header_back = (ImageView)toolbar.findViewById(R.id.headerback);
        header_back.setImageResource(R.mipmap.close_icon);
        TextView headerTextview = (TextView)toolbar.findViewById(R.id.headerText);
        headerTextview.setText(R.string.filter_category);

        header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If the extras are absent, subCategories and category stay null; the category and
        // state-wise branches both read subCategories.
        if(getIntent()!=null){
            subCategories = getIntent().getParcelableArrayListExtra("list");
            category = getIntent().getParcelableExtra("category");
        }

        Helper.sendScreenNameToGAWithContentType(this, "SortByCategoryfilter_", "cabycategory");

        subCategoryLV = (ListView)findViewById(R.id.subCategoryLV);
        filterCategoryLV = (ListView)findViewById(R.id.filterCategoryLV);


        // LANG 1 selects the English labels and any other value the Hindi ones; both arrays keep
        // the same order, which the position checks below rely on.
        if(Constants.LANG == 1){
            strings = new String[]{"By Date","By Category","State Wise"};
            categoryListAdapter = new CategoryListAdapter(FilterActivityForCategory.this,strings);
            subCategoryLV.setAdapter(categoryListAdapter);

        }else{
            strings = new String[]{"तिथि के अनुसार","श्रेणी के अनुसार","राज्य"};
            categoryListAdapter = new CategoryListAdapter(FilterActivityForCategory.this,strings);
            subCategoryLV.setAdapter(categoryListAdapter);
        }

        subCategoryLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row in the left adapter before the right pane is swapped, so
                // the highlight follows the tap in every branch.
                categoryListAdapter.setSelectedIndex(position);

                if(position == 0){
                    selectByDate();
                }else if (position == 1){
                    // Category mode shows the list received from the Intent, passing the tapped
                    // label along with it.
                    SubCategoryListAdapter subCategoryListAdapter = new SubCategoryListAdapter(FilterActivityForCategory.this,subCategories,strings[position]);
                    filterCategoryLV.setAdapter(subCategoryListAdapter);

                }else if (position == 2){
                    // state-wise filters hang off the last sub category
                    filterCategories = subCategories.get(subCategories.size() - 1).filterCategories;
                    // A null filter list leaves whatever adapter the right pane already had;
                    // get(size() - 1) above needs subCategories to hold at least one entry.
                    if(filterCategories != null){
                        FilterCategoryListAdapter filterCategoryListAdapter = new FilterCategoryListAdapter(FilterActivityForCategory.this,
                                filterCategories,subCategories.get(subCategories.size() - 1),category);
                        filterCategoryLV.setAdapter(filterCategoryListAdapter);
                    }

                }
            }
        });

        // Start in date mode: select row 0 and fill the right pane the same way a tap on row 0
        // does; strings is already set, which selectByDate needs for strings[0].
        categoryListAdapter.setSelectedIndex(0);

        selectByDate();


    }

    /**
     * Builds three fixed date ranges (yesterday, last 7 days, last 30 days) as SubCategory rows
     * and shows them under the first label. Only the yesterday row gets a computed query string as
     * its key; the other two get fixed keys.
     */
    public void selectByDate(){
        ArrayList<SubCategory> datedTypesList = new ArrayList<>();
        {
            SubCategory subCategory = new SubCategory();
            // Both name fields take the same resource string, so the row reads the same whichever
            // name the adapter shows.
            subCategory.categoryName = getResources().getString(R.string.yesterday);
            subCategory.categoryNameEn = getResources().getString(R.string.yesterday);
            subCategory.type = "cabycategory";
            subCategory.contentType = "cabycategory";
            // The key has the form startdate=<yesterday>T00:00:00Z&enddate=<today>T00:00:00Z,
            // built by yesterday().
            subCategory.key = yesterday();
            datedTypesList.add(subCategory);
        }
        {
            SubCategory subCategory = new SubCategory();
            subCategory.categoryName = getResources().getString(R.string.last_7_day);
            subCategory.categoryNameEn = getResources().getString(R.string.last_7_day);
            subCategory.type = "cabycategory";
            subCategory.contentType = "cabycategory";
            subCategory.key = "last7days";
            datedTypesList.add(subCategory);
        }

        {
            SubCategory subCategory = new SubCategory();
            subCategory.categoryName = getResources().getString(R.string.last_30_day);
            subCategory.categoryNameEn = getResources().getString(R.string.last_30_day);
            subCategory.type = "cabycategory";
            subCategory.contentType = "cabycategory";
            subCategory.key = "last30days";
            datedTypesList.add(subCategory);
        }

        ArrayList<SubCategory> subCategoryArray = new ArrayList<>();
        subCategoryArray.addAll(datedTypesList);

        subCategoryArray.remove(subCategoryArray.size() - 1);

        // The right pane is filled from datedTypesList, so all three date rows are shown.
        SubCategoryListAdapter subCategoryListAdapter = new SubCategoryListAdapter(FilterActivityForCategory.this,datedTypesList,strings[0]);
        filterCategoryLV.setAdapter(subCategoryListAdapter);
    }

    /**
     * The incoming state is passed to the one-argument super method only on API level M or lower;
     * on later levels this override stores nothing itself.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        System.out.println("outPersistentState : " + outPersistentState);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Returns a query string covering midnight yesterday to midnight today. Each date is formatted
     * as yyyy-MM-dd in the device's default time zone, and the T00:00:00Z suffix is appended as
     * plain text rather than coming from a UTC conversion.
     */
    private String yesterday() {
        Calendar now = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date is the end of the range.
        String formatedDateToday = dateFormat.format(now.getTime()) + "T00:00:00Z";
        // Calendar.add carries across month and year boundaries, so stepping back from the first
        // of a month gives the last day of the previous month.
        now.add(Calendar.DAY_OF_MONTH, -1);
        String formatedDateYesterday = dateFormat.format(now.getTime()) + "T00:00:00Z";
        return "startdate=" + formatedDateYesterday + "&enddate=" + formatedDateToday;
    }
}
