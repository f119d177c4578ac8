/*
 * Shows filter categories as a list of text rows and opens the listing activity for a tapped row.
 * getView reuses row views through a ViewHolder kept in the view tag, picks the Hindi or default
 * name from Constants.LANG, and sets a click listener. That listener writes the chosen name into
 * Constants.SELECTED_SUB_CATEGORY, reports a screen name through Helper, and starts
 * ReadMoreListinActivity with the row key. The subcategory and category passed to the constructor
 * are sent with the intent for every row alike.
 */
package com.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dto.Category;
import com.dto.FilterCategory;
import com.dto.SubCategory;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.ReadMoreListinActivity;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

public class FilterCategoryListAdapter extends ArrayAdapter<FilterCategory>  {
 
	private final Activity mcontext;
    private final ArrayList<FilterCategory> data;
    /**
     * Shared by all rows: passed unchanged in every row's intent, and its categoryName prefixes
     * the reported screen name.
     */
    SubCategory subCategory;
    Category category;
    LayoutInflater inflater;
    public static class ViewHolder {
        TextView txtTitle;
    }
 
    public FilterCategoryListAdapter(Activity context, ArrayList<FilterCategory> data,SubCategory subCategory,Category category) {
        super(context, R.layout.drawer_list, data);
        this.mcontext = context;
        this.data = data;
        this.subCategory = subCategory;
        this.category = category;
        this.inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
 
    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	ViewHolder viewHolder;
    	// A recycled row already carries its holder in the tag, so inflation and findViewById run
    	// only when a row view is first created.
    	if (view == null) {
    		viewHolder = new ViewHolder();
    		view = inflater.inflate(R.layout.drawer_list, null, true);
    		viewHolder.txtTitle = (TextView) view.findViewById(R.id.txtMenu);
    		view.setTag(viewHolder);
    	} else {
    		viewHolder = (ViewHolder) view.getTag();
    	}
    	
         
        final FilterCategory bean = data.get(position);
        // LANG 2 shows name_hindi; any other value shows name.
        if(Constants.LANG == 2){
        	viewHolder.txtTitle.setText(bean.name_hindi);
        }else{
        	viewHolder.txtTitle.setText(bean.name);
        }
        
        // Set again on every bind, so a recycled row drops the listener of its previous item and
        // opens the item now at this position.
        view.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String key = bean.key;
				// The screen name is categoryName, an underscore, the chosen name and a fixed
				// suffix, so categoryName "Exams" with name "Banking" gives
				// "Exams_BankingCategoryList Page_".
				if(Constants.LANG == 1){
					Constants.SELECTED_SUB_CATEGORY = bean.name;
					Helper.sendScreenNameToGAWithContentType(mcontext, subCategory.categoryName+"_"+bean.name+"CategoryList Page_", "cabycategory");
				} else {
					Constants.SELECTED_SUB_CATEGORY = bean.name_hindi;
					Helper.sendScreenNameToGAWithContentType(mcontext, subCategory.categoryName+"_"+bean.name_hindi+"CategoryList Page_", "cabycategory");
				}
				Intent in = new Intent(mcontext,ReadMoreListinActivity.class);
				in.putExtra("sub_key",key);
				// The label extra is the localized search string resource, not the row's own name.
				in.putExtra("sub_label", mcontext.getResources().getString(R.string.search));
				in.putExtra("subcategory", subCategory);
				in.putExtra("category", category);
				mcontext.startActivity(in);
			}});
        
        return view;
    }
}
