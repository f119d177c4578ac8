/*
 * Shows the exam filter screen. The left list holds one label per exam category from
 * ExamCategorySingleton, and tapping one replaces the right list's adapter with that category's
 * sub-categories. It reads no Intent data and extends AppCompatActivity directly, so the header
 * views are looked up on the whole layout rather than inside a toolbar. The first category is
 * selected and shown on start.
 */
package com.landevia.zalrira.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.custom.adapter.CategoryListAdapter;
import com.custom.adapter.SubCategoryListAdapter;
import com.dto.FilterCategory;
import com.dto.SubCategory;
import com.utils.Constants;
import com.utils.ExamCategorySingleton;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

public class FilterActivityForExam  extends AppCompatActivity{

    ListView subCategoryLV,filterCategoryLV;
    ArrayList<SubCategory> subCategories;
    ArrayList<FilterCategory> filterCategories;
    String[] strings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_for_category);

        Helper.sendScreenNameToGAWithContentType(this, "SortByExamfilter_", "gk");

        ImageView header_back = (ImageView)findViewById(R.id.headerback);
        header_back.setImageResource(R.mipmap.close_icon);
        TextView headerTextview = (TextView)findViewById(R.id.headerText);
        headerTextview.setText(R.string.filter_category);

        header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // strings[i] lines up with category i, so a click position maps straight to a category.
        // label (Hindi) is used when LANG == 2 and label_en otherwise, as in SubCategoryListAdapter.
        strings = new String[ExamCategorySingleton.getInstance().getCategories().size()];
        for(int i=0;i< ExamCategorySingleton.getInstance().getCategories().size();i++){
            if(Constants.LANG == 2){
                strings[i] = ExamCategorySingleton.getInstance().getCategories().get(i).label;
            }else{
                strings[i] = ExamCategorySingleton.getInstance().getCategories().get(i).label_en;
            }
        }

        subCategoryLV = (ListView)findViewById(R.id.subCategoryLV);
        filterCategoryLV = (ListView)findViewById(R.id.filterCategoryLV);

        // Declared final so the anonymous click listener can capture it and update the highlighted
        // row.
        final CategoryListAdapter categoryListAdapter = new CategoryListAdapter(FilterActivityForExam.this,strings);
        subCategoryLV.setAdapter(categoryListAdapter);
        subCategoryLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryListAdapter.setSelectedIndex(position);
                // Reads the tapped category from the singleton again on each tap and stores its
                // sub-categories in the field, so subCategories follows the last selection.
                subCategories = ExamCategorySingleton.getInstance().getCategories().get(position).subCategories;
                SubCategoryListAdapter subCategoryListAdapter = new SubCategoryListAdapter(FilterActivityForExam.this,subCategories,strings[position]);
                filterCategoryLV.setAdapter(subCategoryListAdapter);
            }
        });

        // Needs at least one category: both get(0) and strings[0] fail on an empty list. This
        // repeats what a tap on row 0 does, so the right pane is filled on open.
        categoryListAdapter.setSelectedIndex(0);
        subCategories = ExamCategorySingleton.getInstance().getCategories().get(0).subCategories;
        SubCategoryListAdapter subCategoryListAdapter = new SubCategoryListAdapter(FilterActivityForExam.this,subCategories,strings[0]);
        filterCategoryLV.setAdapter(subCategoryListAdapter);

    }
}
