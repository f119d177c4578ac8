/*
 * Shows the GK filter screen with a single left-pane mode, "By Category". The right pane lists the
 * sub-categories passed in through the Intent under "list". Both adapters are set in onCreate
 * before the click listener is attached, so the list shows without a tap. With one label, a tap
 * can only give position 0, which rebuilds the same right-pane adapter.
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
import com.custom.adapter.SubCategoryListAdapter;
import com.dto.FilterCategory;
import com.dto.SubCategory;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

public class FilterActivityForGK extends BaseActivity{

    ListView subCategoryLV,filterCategoryLV;
    ArrayList<SubCategory> subCategories;
    ArrayList<FilterCategory> filterCategories;
    /**
     * This initial value is replaced in onCreate by a one-entry English or Hindi array, chosen by
     * Constants.LANG.
     */
    String[] strings = new String[]{"By Category"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_for_category);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Helper.sendScreenNameToGAWithContentType(this, "GKCategoryfilter_", "gk");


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

        // If the extra is absent, subCategories stays null and is handed as is to every
        // SubCategoryListAdapter built below.
        if(getIntent()!=null){
            subCategories = getIntent().getParcelableArrayListExtra("list");
        }

        subCategoryLV = (ListView)findViewById(R.id.subCategoryLV);
        filterCategoryLV = (ListView)findViewById(R.id.filterCategoryLV);

        // LANG 1 gives the English label and any other value the Hindi one; either way the array
        // has exactly one entry.
        if(Constants.LANG == 1){
            strings = new String[]{"By Category"};
        }else{
            strings = new String[]{"श्रेणी के अनुसार"};
        }

        final CategoryListAdapter categoryListAdapter = new CategoryListAdapter(FilterActivityForGK.this,strings);
        subCategoryLV.setAdapter(categoryListAdapter);

        categoryListAdapter.setSelectedIndex(0);
        SubCategoryListAdapter subCategoryListAdapter = new SubCategoryListAdapter(FilterActivityForGK.this,subCategories,strings[0]);
        filterCategoryLV.setAdapter(subCategoryListAdapter);

        subCategoryLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryListAdapter.setSelectedIndex(position);
                // A new adapter is built on each tap, so the right pane is reset from
                // subCategories every time.
                SubCategoryListAdapter subCategoryListAdapter = new SubCategoryListAdapter(FilterActivityForGK.this,subCategories,strings[position]);
                filterCategoryLV.setAdapter(subCategoryListAdapter);
            }
        });

    }

    /**
     * The state is passed to the one-argument super method only on API level M or lower; on later
     * levels this override stores nothing itself.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        System.out.println("outPersistentState : " + outPersistentState);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            super.onSaveInstanceState(outState);
        }
    }
}
