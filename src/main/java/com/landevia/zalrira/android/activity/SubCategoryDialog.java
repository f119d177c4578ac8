/*
 * Shows a full-screen dialog listing the subcategories of the category saved in shared
 * preferences, in the saved language, and opens CategoryListActivity for the tapped row. When the
 * subcategory table has rows and checkFor24Hours returns false, the list is built at once from the
 * database. Otherwise the table is emptied if it had rows, and GetNewsTask downloads fresh data
 * and rebuilds the list in onPostExecute. mHandler is given a message 7 seconds after the task
 * starts and cancels the task if it is still running. The three string lists stay index-aligned
 * with the visible rows, and index 0 always holds the leading "All" row.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.caapplication;
import com.custom.view.MyToast;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalrira.android.adapter.DialogListAdapter;
import com.zalrira.android.model.ItemModelSubCat;
import com.zalrira.android.parser.JsonParser1;
import com.landevia.constants.ReadUrls;
import com.landevia.ssc.db.DBSubCategory;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryDialog extends DialogFragment {
	/**
	 * Rows from the subcategory table for the current category. Only the string lists below are
	 * indexed like the on-screen rows, because of the extra leading row.
	 */
	private List<ItemModelSubCat> list = new ArrayList<ItemModelSubCat>();
	/**
	 * list2 holds the labels given to the adapter and subcategoryurl the row ids passed on as the
	 * "url" extra. Both start with the "All" entry, so visible row n maps to database row n-1.
	 */
	private List<String> list2 = new ArrayList<String>(),subcategoryurl = new ArrayList<String>();
	private ListView lv;
	private DBSubCategory dbSubCat;
	private SharedPreferences customSharedPreference;
	private int language;
	private ImageView close_btn;
	private String subcategory = "";
	/**
	 * Set to 1 the first time mHandler handles its timeout message, so later messages do nothing.
	 */
	private int flag = 0;
	/**
	 * Subcategory names aligned with list2. Index 0 is an empty string for the "All" row.
	 */
	private List<String> subcategory_al = new ArrayList<String>();
	String text = "";
	private GetNewsTask newsTask;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		customSharedPreference = getActivity().getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
		// Category whose subcategories are listed, or "newscapsule" when none was saved.
		subcategory = customSharedPreference.getString("subcategory","newscapsule");
		// Code 1, 2 or 3 picks the name column and heading label. Any other value still adds the
		// empty index-0 entries but leaves list2, and so the visible list, empty.
		language = customSharedPreference.getInt("language", 1);
		this.dbSubCat = caapplication.db_subcategory;

		// Window features must be requested before setContentView below, otherwise the window
		// rejects the request.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.sub_cat_list_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
	    lv = (ListView) dialog.findViewById(R.id.sub_cat_list);
	    
	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
                Intent ii = new Intent(getActivity(), CategoryListActivity.class);
				try{
				// Row 0 passes the category under "cat" with empty subcat and url, for example
				// cat=newscapsule, subcat="", url="". Other rows pass it under "cat_fromdialog"
				// with the name and id of database row position-1.
				if(position == 0){
					switch(language){
					case 1:
						ii.putExtra("cat", subcategory);
		            	ii.putExtra("subcat", subcategory_al.get(position));
		            	ii.putExtra("url", subcategoryurl.get(position));
						break;
					case 2:
						ii.putExtra("cat", subcategory);
		            	ii.putExtra("subcat", subcategory_al.get(position));
		            	ii.putExtra("url", subcategoryurl.get(position));
		            	break;
					case 3:
						ii.putExtra("cat", subcategory);
		            	ii.putExtra("subcat", subcategory_al.get(position));
		            	ii.putExtra("url", subcategoryurl.get(position));
		            	break;
					}
				}
				else{
					switch(language){
					case 1:
						ii.putExtra("cat_fromdialog", subcategory);
		            	ii.putExtra("subcat", subcategory_al.get(position));
		            	ii.putExtra("url", subcategoryurl.get(position));
						break;
					case 2:
						ii.putExtra("cat_fromdialog", subcategory);
		            	ii.putExtra("subcat", subcategory_al.get(position));
		            	ii.putExtra("url", subcategoryurl.get(position));
		            	break;
					case 3:
						ii.putExtra("cat_fromdialog", subcategory);
		            	ii.putExtra("subcat", subcategory_al.get(position));
		            	ii.putExtra("url", subcategoryurl.get(position));
		            	break;
					}
				}
                // The catch below discards any exception from the lookups or startActivity, and
                // the dialog is dismissed either way.
                startActivity(ii);
				}
				catch(Exception e){}
                dialog.dismiss();
			}
		});
	    
	    close_btn = (ImageView) dialog.findViewById(R.id.close_dialog);
	    
	    list.clear();
	    // An empty table always goes to the network. A filled table goes there only when
	    // checkFor24Hours returns true, after its rows are deleted.
	    if(dbSubCat.getCount()>0){
	    	if(dbSubCat.checkFor24Hours()){
	    		dbSubCat.deleteRow();
	    		newsTask = new GetNewsTask();
	    		newsTask.execute((Object[])null,(Object[])null,(Object[])null);
	    		// If the task is still running after 7 seconds, mHandler cancels it. A cancelled
	    		// AsyncTask never reaches onPostExecute, so the list then stays empty.
	    		mHandler.sendMessageDelayed(new Message(), 7000);
	    	}else {
               list.clear();
               list2.clear();
               subcategoryurl.clear();
               subcategory_al.clear();
               // The heading entry goes first so that every later index lines up across list2,
               // subcategory_al and subcategoryurl.
               switch(language){
               case 1:
                  list2.add("All");
                  break;
               case 2:
                  list2.add("सभी");
                  break;
               case 3:
                  list2.add("అన్ని");
                  break;
               }
               subcategoryurl.add("");
               subcategory_al.add("");
	           // Each returned row adds its name in the active language to list2 and
	           // subcategory_al, and its id to subcategoryurl.
	           list = dbSubCat.retriveAllWithCat(subcategory,language);
	           for (int i = 0; i < list.size(); i++) {
			        switch(language){
			        case 1:
			        	list2.add(list.get(i).getSubcategorynameenglish());
			        	subcategory_al.add(list.get(i).getSubcategorynameenglish());
			        	subcategoryurl.add(list.get(i).getId());
			        	break;
			        case 2:
			        	list2.add(list.get(i).getSubcategorynamehindi());
			        	subcategory_al.add(list.get(i).getSubcategorynamehindi());
			        	subcategoryurl.add(list.get(i).getId());
			        	break;
			        case 3:
			        	list2.add(list.get(i).getSubcategorynametelugu());
			        	subcategory_al.add(list.get(i).getSubcategorynametelugu());
			        	subcategoryurl.add(list.get(i).getId());
			        	break;
			        }
  	           }
	           DialogListAdapter objDialogListAdapter = new DialogListAdapter(getActivity(),R.layout.dialog_list_item_custom_layout,list2);
	           lv.setAdapter(objDialogListAdapter);
		    } // else part
	    }
	    else{
	    	newsTask = new GetNewsTask();
	    	newsTask.execute((Object[])null,(Object[])null,(Object[])null);
    		mHandler.sendMessageDelayed(new Message(), 7000);
	    }
	    
	    close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		
		dialog.show();
		return dialog;
	}
	
	// Handler to check thing after some time
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// flag makes the timeout act only once. cancel(true) may interrupt the background
			// thread in the middle of a download.
			if(flag == 1)
				return;
			flag = 1;
			if (newsTask != null)
				newsTask.cancel(true);
		}
	};
	
	/**
	 * Downloads subcategory data and then ad status off the UI thread, then rebuilds the list on
	 * the UI thread.
	 */
	private class GetNewsTask extends AsyncTask<Object, Object, Object> {
		/**
		 * 0 after a clean run, 1 after a SecurityException, 2 after any other exception.
		 * onPostExecute rebuilds the list only when the value is 0.
		 */
		int count = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {

			try {
				count = 0;
				// Pass 0 parses the subcategory feed into dbSubCat and pass 1 the ad-status feed
				// into the menu table. An exception in pass 0 leaves the loop, so pass 1 is
				// skipped.
				for (int i = 0; i < 2; i++) {
					if(i==0){
						JsonParser1.parse4Subcategory(getActivity(),ReadUrls.CA_JSON_URL,dbSubCat);
					}
					else{
						JsonParser1.ads_Status(getActivity(), ReadUrls.CA_AMD_ADS_URL,caapplication.db_menu);
					}
				}
			} catch (SecurityException e) {
				count = 1;
			} catch (Exception e) {
				count = 2;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
 		// getActivity() returns null once the fragment is detached. The catch at the end swallows
 		// whatever exception follows.
 		try {
			if (count != 1 && count != 2) {
				customSharedPreference = getActivity().getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);
				// This local shadows the field, so the rebuild uses the language saved when the
				// download finishes.
				int language = customSharedPreference.getInt("language", 1);
			    // Same rebuild as in onCreateDialog: the heading entry first, then one entry per
			    // database row for this category and language.
			    list.clear();
		        list2.clear();
		        subcategoryurl.clear();
		        subcategory_al.clear();
		        switch(language){
		           case 1:
		              list2.add("All");
		              break;
		           case 2:
		              list2.add("सभी");
		              break;
		           case 3:
		              list2.add("అన్ని");
		              break;
		           }
		        subcategoryurl.add("");
		        subcategory_al.add("");
		        list = dbSubCat.retriveAllWithCat(subcategory,language);
		        for (int i = 0; i < list.size(); i++) {
		        switch(language){
		        case 1:
		        	list2.add(list.get(i).getSubcategorynameenglish());
		        	subcategory_al.add(list.get(i).getSubcategorynameenglish());
		        	subcategoryurl.add(list.get(i).getId());
		        	break;
		        case 2:
		        	list2.add(list.get(i).getSubcategorynamehindi());
		        	subcategory_al.add(list.get(i).getSubcategorynamehindi());
		        	subcategoryurl.add(list.get(i).getId());
		        	break;
		        case 3:
		        	list2.add(list.get(i).getSubcategorynametelugu());
		        	subcategory_al.add(list.get(i).getSubcategorynametelugu());
		        	subcategoryurl.add(list.get(i).getId());
		        	break;
		        }
		        }
		        DialogListAdapter objDialogListAdapter = new DialogListAdapter(getActivity(),R.layout.dialog_list_item_custom_layout,list2);
		        lv.setAdapter(objDialogListAdapter);
		    	}else
		    		MyToast.getToast(getActivity(), "Network/Server Error.Retry!");
 		   }
 		 catch (Exception e) {}
		}
	}
	
	//Interface
    interface onSubmitListener{
    	public void setOnSubmitListener(String arg);
    }
}
