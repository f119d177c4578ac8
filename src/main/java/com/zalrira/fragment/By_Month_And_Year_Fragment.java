/*
 * Provides a search form with a keyword box, start and end date fields filled through a
 * date-picker dialog, and category spinners. It turns their values into a query URL and hands it
 * to SearchListActivity under the extra "subcategory_url". onCreateView inflates the layout, wires
 * the views in getIds, and labels them by the language code read from shared preferences (1, 2 or
 * 3). Date state lives in static fields shared between the fragment and its nested
 * DatePickerFragment, seeded from the current date in onCreateView. Each search builds its filter
 * pieces, picks a base URL by precedence, starts the list screen, and then clearParams resets the
 * filters, the picker seeds and their flags; onPause does the same reset.
 */
package com.zalrira.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.comscore.analytics.comScore;
import com.zalrira.android.model.ItemModelSubCat;
import com.zalrira.android.util.FragmentInterface;
import com.landevia.constants.ReadUrls;
import com.landevia.zalrira.android.activity.caapplication;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.SearchListActivity;
import com.landevia.ssc.db.DBSubCategory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Through onClick it handles clicks on the two date fields and their icons; getIds gives the
 * search and clear buttons their own anonymous listeners.
 */
public class By_Month_And_Year_Fragment extends Fragment implements
		FragmentInterface, View.OnClickListener {

	private Button search_btn;
	private Button clear_btn;
	private EditText edt_keyword;
	private Spinner category_spinner;
	private Spinner subcategory_spinner;
	private EditText startdate;
	private EditText enddate;
	/**
	 * The current date, captured in onCreateView; it is static so DatePickerFragment can seed a
	 * picker from it, and month is zero-based as Calendar returns it.
	 */
	private static int year;
	private static int month;
	private static int day;

	/**
	 * Each flag stays 0 until its picker first opens; at 0 the matching int* fields are copied
	 * from year, month and day, and the flag becomes 1 so later openings start from the last
	 * picked date.
	 */
	private static int startdateFlag = 0;
	private static int enddateFlag = 0;
	private static int intstartyear;
	private static int intstartmonth;
	private static int intstartday;
	private static int intendyear;
	private static int intendmonth;
	private static int intendday;
	/**
	 * Holds the text onDateSet last wrote into a date field.
	 */
	private static String setdate = "";

	Context mContext;
	private int position_category = 0;
	private DBSubCategory dbSubCat;
	private SharedPreferences customSharedPreference;
	private int language;
	/**
	 * Subcategory labels for display. Index 0 holds the language's "all" label, and subcategoryurl
	 * and subcategory_al get an empty entry at index 0 so the three lists line up by position.
	 */
	private List<String> list2 = new ArrayList<String>();
	private List<String> subcategoryurl = new ArrayList<String>();
	private List<String> subcategory_al = new ArrayList<String>();

	private List<ItemModelSubCat> list = new ArrayList<ItemModelSubCat>();

	View view;
	/**
	 * Category entries for language 1, with the prompt row at index 0; hindiCategories holds the
	 * same count, 13, for language 2.
	 */
	private String[] engCategories = { "Select Category", "all",
			"news_capsule", "national", "international", "sports", "economy",
			"env. & Ecology", "science & Tech", "corporate", "states",
			"indiaworldthisweek", "one Liners" };

	private String[] hindiCategories = {
			"\u0936\u094d\u0930\u0947\u0923\u0940 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947",
			"\u0938\u092d\u0940",
			"\u0928\u094d\u092f\u0942\u091c\u093c \u0915\u0948\u092a\u094d\u0938\u0942\u0932",
			"\u0930\u093e\u0937\u094d\u091f\u094d\u0930\u0940\u092f",
			"\u0905\u0902\u0924\u0930\u094d\u0930\u093e\u0937\u094d\u091f\u094d\u0930\u0940\u092f",
			"\u0916\u0947\u0932",
			"\u0905\u0930\u094d\u0925\u0935\u094d\u092f\u0935\u0938\u094d\u0925\u093e",
			"\u092a\u0930\u094d\u092f\u093e\u0935\u0930\u0923 \u090f\u0935\u0902 \u092a\u0930\u093f\u0938\u094d\u0925\u093f\u0924\u093f\u0915\u0940",
			"\u0935\u093f\u091c\u094d\u091e\u093e\u0928 \u090f\u0935\u0902 \u092a\u094d\u0930\u094b\u0926\u094d\u092f\u094b\u0917\u093f\u0915\u0940",
			"\u0915\u0949\u0930\u092a\u094b\u0930\u0947\u091f",
			"\u0930\u093e\u091c\u094d\u092f",
			"\u0907\u0902\u0921\u093f\u092f\u093e \u0935\u0930\u094d\u0932\u094d\u0921 \u0926\u093f\u0938 \u0935\u0940\u0915",
			"\u090f\u0915 \u0932\u093e\u0907\u0928\u0930" };

	private ArrayAdapter<String> adapter_category;
	private ArrayAdapter<String> adapter_subcategory;

	public static Fragment getInstance() {
		// Returns one shared instance until that instance is destroyed. Arguments must be set on it before
		// its first onCreate, because onCreate reads "tab" from them.
		if (obj_By_Month_And_Year_Fragment == null)
			obj_By_Month_And_Year_Fragment = new By_Month_And_Year_Fragment();
		return obj_By_Month_And_Year_Fragment;
	}

	public static Fragment obj_By_Month_And_Year_Fragment = null;
	/**
	 * Candidate base URLs, tried in this order by the search handlers:
	 * url_main_cat_nosubcatselected (only while the subcategory spinner shows a placeholder),
	 * url_from_sub_cat, then url_from_main_cat.
	 */
	private String url_from_main_cat = "";
	private String url_from_sub_cat = "";
	private String url_main_cat_nosubcatselected = "";
	private String searchtext = "";
	/**
	 * This category query piece is appended after ReadUrls.CA_SEARCH_URL when none of the base
	 * URLs is set; empty means no category filter.
	 */
	private String str_cat = "";
	private String str_category = "";
	private String str_subcategory = "";
	private String str_enddate = "";
	private String str_startdate = "";
	private String url_subcat = "";
	private String tab;

	private TextView choose_text;
	private TextView keyword;
	private TextView startdate_text;
	private TextView enddate_text;
	private ImageView imgview_startdate;
	private ImageView imgview_enddate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		// getArguments returns null when no Bundle was set, so a Bundle must be supplied before
		// the fragment is created.
		tab = b.getString("tab");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		customSharedPreference = mContext.getSharedPreferences(
				"myCustomSharedPrefs", Context.MODE_PRIVATE);
		// Defaults to 1 when the key is absent; the labels and subcategory lists branch on the
		// values 1, 2 and 3.
		language = customSharedPreference.getInt("language", 1);
		view = inflater.inflate(R.layout.search_activity, null);
		dbSubCat = caapplication.db_subcategory;

		// getIds must run before setNamesPerLang, because setNamesPerLang sets text on the views
		// that getIds looks up.
		getIds();
		setNamesPerLang();

		customSharedPreference = mContext.getSharedPreferences(
				"myCustomSharedPrefs", Context.MODE_PRIVATE);
		int language = customSharedPreference.getInt("language", 1);

		// Seeds the static date values that a picker copies when it opens with its flag at 0.
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		ReadUrls.fillData(mContext);
		// The lists are cleared so a recreated view does not append onto entries left from an
		// earlier one.
		list.clear();
		list2.clear();
		subcategoryurl.clear();
		subcategory_al.clear();

		// A language outside 1 to 3 adds no label here, so list2 then starts one entry shorter
		// than the two lists filled below.
		switch (language) {
		case 1:
			list2.add("All");
			break;
		case 2:
			list2.add("\u0938\u092d\u0940");
			break;
		case 3:
			list2.add("\u0c05\u0c28\u0c4d\u0c28\u0c3f");
			break;
		}
		subcategoryurl.add("");
		subcategory_al.add("");
		for (int i = 0; i < list.size(); i++) {

			switch (language) {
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
		return view;

	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onEnterForeground in onResume, so the analytics library sees the screen
		// leave and return.
		comScore.onExitForeground();
		// Leaving the screen drops the built filters and resets the picker seeds, so the next
		// picker opens on the stored date again.
		clearParams();
	}

	@Override
	public void onResume() {
		super.onResume();
		comScore.onEnterForeground();
	}

	@Override
	public void fragmentBecameVisible(Activity act) {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity is not a FragmentActivity.
		mActivity = (FragmentActivity) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The singleton is cleared only while it still points to this instance, so a newer
		// instance from getInstance is kept.
		if (obj_By_Month_And_Year_Fragment == this)
			obj_By_Month_And_Year_Fragment = null;
	}

	protected FragmentActivity mActivity;

	@Override
	public void onClick(View v) {
		// A click on the keyword box does nothing; the empty statement only closes that branch.
		if (v == edt_keyword)
			;
		else if (v == startdate || v == imgview_startdate) {
			// The dialog is given the EditText it will write into; both pickers are shown under
			// the same tag, "datePicker".
			DialogFragment datePickerFragment = new DatePickerFragment(startdate);
			datePickerFragment.show(getActivity().getSupportFragmentManager(),
					"datePicker");
		} else if (v == enddate || v == imgview_enddate) {
			DialogFragment datePickerFragment = new DatePickerFragment(enddate);
			datePickerFragment.show(getActivity().getSupportFragmentManager(),
					"datePicker");
		} else if (v == search_btn) {

			searchtext = edt_keyword.getText().toString();
			// After trimming, spaces become dashes; unlike the listener in getIds, this handler
			// does not URI-encode the text.
			searchtext = searchtext.trim().replaceAll(" ", "-");
			if (searchtext.length() == 0)
				searchtext = "";
			else
				searchtext = "&param=" + searchtext;

			// For an empty end date, the raw empty text is kept, so nothing is appended; otherwise
			// the value becomes a query piece ending in T00:00:00Z.
			str_enddate = enddate.getText().toString();
			if (enddate.getText().toString().length() == 0)
				;
			else
				str_enddate = "&enddate=" + str_enddate + "T00:00:00Z";

			// It is reset first so that an empty start field yields no filter even after an
			// earlier search.
			str_startdate = "";
			if (startdate.getText().toString().length() == 0)
				;
			else
				str_startdate = "&startdate=" + startdate.getText().toString()
						+ "T00:00:00Z";

			url_subcat = "";
			// The selected subcategory text is compared with "None", "Select Subcategory" and two
			// localized prompt strings; any match counts as no subcategory picked.
			if (url_main_cat_nosubcatselected.length() != 0
					&& (subcategory_spinner.getSelectedItem().toString()
							.equals("None")
							|| subcategory_spinner.getSelectedItem().toString()
									.equals("Select Subcategory")
							|| subcategory_spinner.getSelectedItem().toString()
									.equals("\u0909\u092a\u0936\u094d\u0930\u0947\u0923\u0940 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947") || subcategory_spinner
							.getSelectedItem().toString()
							.equals("\u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f \u0c09\u0c2a\u0c35\u0c3f\u0c2d\u0c3e\u0c17\u0c02"))) {
				Intent ii = new Intent(getActivity(), SearchListActivity.class);
				// The filters are appended with a leading "&". If the base URL ends in "?", the
				// "?&" collapse is what keeps the query valid. For example "/currentaffairs.jsp?"
				// + "&param=gst" becomes "/casearch.jsp?param=gst".
				url_main_cat_nosubcatselected = url_main_cat_nosubcatselected
						+ str_startdate + str_enddate + searchtext;
				url_main_cat_nosubcatselected = url_main_cat_nosubcatselected
						.replace("?&", "?");
				url_main_cat_nosubcatselected = url_main_cat_nosubcatselected
						.replace("/currentaffairs.jsp?", "/casearch.jsp?");

				ii.putExtra("subcategory_url", url_main_cat_nosubcatselected);
				getActivity().startActivity(ii);
			} else if (url_from_sub_cat.length() != 0) {
				Intent ii = new Intent(getActivity(), SearchListActivity.class);
				url_from_sub_cat = url_from_sub_cat + str_startdate
						+ str_enddate + searchtext;
				url_from_sub_cat = url_from_sub_cat.replace("?&", "?");
				url_from_sub_cat = url_from_sub_cat.replace(
						"/currentaffairs.jsp?", "/casearch.jsp?");
				ii.putExtra("subcategory_url", url_from_sub_cat);
				getActivity().startActivity(ii);
			} else if (url_from_main_cat.length() != 0) {
				Intent ii = new Intent(getActivity(), SearchListActivity.class);
				url_from_main_cat = url_from_main_cat + str_startdate
						+ str_enddate + searchtext;
				url_from_main_cat = url_from_main_cat.replace("?&", "?");
				url_from_main_cat = url_from_main_cat.replace(
						"/currentaffairs.jsp?", "/casearch.jsp?");
				ii.putExtra("subcategory_url", url_from_main_cat);
				getActivity().startActivity(ii);
			} else if (str_cat.length() == 0 && str_startdate.length() == 0
					&& str_enddate.length() == 0 && searchtext.length() == 0) {
				url_subcat = ReadUrls.CA_SEARCH_URL + "category="
						+ "en.ca.latest";
				Intent ii = new Intent(getActivity(), SearchListActivity.class);
				ii.putExtra("subcategory_url", url_subcat);
				getActivity().startActivity(ii);
			} else {

				// CA_SEARCH_URL is joined directly with the category and the filters. When str_cat
				// is empty, the first filter's "&" can follow a "?", which the replace collapses.
				url_subcat = ReadUrls.CA_SEARCH_URL + str_cat + str_startdate
						+ str_enddate + searchtext;
				url_subcat = url_subcat.replace("?&", "?");

				Intent ii = new Intent(getActivity(), SearchListActivity.class);
				ii.putExtra("subcategory_url", url_subcat);
				getActivity().startActivity(ii);
			}
			// Runs after every search, so the next search is built only from what the fields and
			// base URLs hold then.
			clearParams();

		} else if (v == clear_btn) {
			edt_keyword.setText("");
			startdate.setText("");
			enddate.setText("");
			category_spinner.setSelection(0);
			ArrayList<String> itemModelList = new ArrayList<String>();
			// "None" is one of the placeholder texts that the search check treats as no
			// subcategory, so after clearing, the main-category URL path applies again.
			itemModelList.add("None");
			ArrayAdapter<String> adapter_category = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_spinner_item,
					itemModelList);
			adapter_category
					.setDropDownViewResource(R.layout.spinner_custom_layout);
			subcategory_spinner.setAdapter(adapter_category);
			clearParams();
		}
	}

	/**
	 * Static so it can read and write the enclosing fragment's static date fields. Which field set
	 * it updates depends on whether edt is the activity's startdate_edt view; any other EditText
	 * is treated as the end date. Public with a no-argument constructor, so the system can recreate
	 * it; the field's id is kept in the arguments to find the field again then.
	 */
	public static class DatePickerFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {
		EditText edt;

		public DatePickerFragment() {
		}

		/**
		 * This constructor is package-private, so only code in this package creates the dialog
		 * with a field already attached.
		 */
		DatePickerFragment(EditText v) {
			this.edt = v;
			Bundle args = new Bundle();
			args.putInt("edt", v.getId());
			setArguments(args);
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Dialog dialog;
			if (this.edt == null)
				this.edt = (EditText) this.getActivity().findViewById(getArguments().getInt("edt"));
			// The comparison is by reference, so the start branch is taken only when edt is the
			// very view the activity finds under startdate_edt; every other field is treated as
			// the end date.
			if (this.edt == (EditText) this.getActivity().findViewById(
					R.id.startdate_edt)) {
				// On the first opening since clearParams, the picker is seeded from the stored
				// date; after that it reuses the last picked values.
				if (startdateFlag == 0) {
					intstartmonth = month;
					intstartyear = year;
					intstartday = day;
					startdateFlag++;
				}
				dialog = new DatePickerDialog(getActivity(), this, intstartyear,
						intstartmonth, intstartday);
			} else {
				if (enddateFlag == 0) {
					intendmonth = month;
					intendyear = year;
					intendday = day;
					enddateFlag++;
				}
				dialog = new DatePickerDialog(getActivity(), this, intendyear,
						intendmonth, intendday);
			}
			return dialog;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// The picker's month is zero-based, so it is shifted and padded to two digits, while
			// the day is not padded: month 0 and day 5 give "-01-5" after the year.
			setdate = year + "-" + String.format("%02d", (month + 1)) + "-"
					+ day;
			this.edt.setText(setdate);
			// The pick is stored in the static fields, so the next opening of this picker, with
			// its flag already 1, starts on it.
			if (this.edt == (EditText) this.getActivity().findViewById(
					R.id.startdate_edt)) {
				intstartmonth = month;
				intstartyear = year;
				intstartday = day;
				view.updateDate(intstartyear, intstartmonth, intstartday);
			} else {
				intendmonth = month;
				intendyear = year;
				intendday = day;
				view.updateDate(intendyear, intendmonth, intendday);
			}
		}
	}

	/**
	 * For language values other than 1, 2 and 3, the layout's own texts stay.
	 */
	private void setNamesPerLang() {
		if (language == 1) {
			search_btn.setText("SEARCH");
			clear_btn.setText("CLEAR");
			choose_text.setText("You Select :");
			keyword.setText("Keyword");
			startdate_text.setText("Start Date");
			enddate_text.setText("End Date");
		} else if (language == 2) {
			search_btn.setText("\u0916\u094b\u091c\u0947");
			clear_btn.setText("\u0915\u094d\u0932\u093f\u092f\u0930");
			choose_text.setText("\u0906\u092a \u091a\u0941\u0928\u093f\u090f :");
			keyword.setText("\u0915\u0940\u0935\u0930\u094d\u0921");
			startdate_text.setText("\u0906\u0930\u0902\u092d \u0915\u0930\u0928\u0947 \u0915\u0940 \u0924\u093f\u0925\u093f");
			enddate_text.setText("\u0905\u0902\u0924\u093f\u092e \u0924\u093f\u0925\u093f");
		} else if (language == 3) {
			search_btn.setText("\u0c36\u0c4b\u0c27\u0c28");
			clear_btn.setText("\u0c30\u0c40\u0c38\u0c46\u0c1f\u0c4d");
			choose_text.setText("\u0c2e\u0c40\u0c30\u0c41 \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f :");
			keyword.setText("\u0c15\u0c40\u0c35\u0c30\u0c4d\u0c21\u0c4d");
			startdate_text.setText("\u0c2a\u0c4d\u0c30\u0c3e\u0c30\u0c02\u0c2d\u0c02 \u0c24\u0c47\u0c26\u0c40");
			enddate_text.setText("\u0c2e\u0c41\u0c17\u0c3f\u0c02\u0c2a\u0c41 \u0c24\u0c47\u0c26\u0c40");
		}
	}

	/**
	 * Must run after view is inflated, because every lookup goes through it; the fragment itself
	 * becomes the listener for the two date fields and their icons.
	 */
	private void getIds() {
		edt_keyword = (EditText) view.findViewById(R.id.edt_keyword);
		startdate = (EditText) view.findViewById(R.id.startdate_edt);
		startdate.setOnClickListener(this);
		enddate = (EditText) view.findViewById(R.id.enddate_edt);
		enddate.setOnClickListener(this);

		search_btn = (Button) view.findViewById(R.id.search_btn);
		search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchtext = edt_keyword.getText().toString();
				// Only single spaces are replaced, after trimming. "gst bill" gives
				// "&param=gst-bill", and "a  b" gives "&param=a--b".
				searchtext = searchtext.trim().replaceAll(" ", "-");
				if (searchtext.length() == 0)
					searchtext = "";
				else
					searchtext = "&param=" + Uri.encode(searchtext);

				str_enddate = enddate.getText().toString();
				if (enddate.getText().toString().length() == 0)
					;
				else
					str_enddate = "&enddate=" + str_enddate + "T00:00:00Z";

				str_startdate = "";
				if (startdate.getText().toString().length() == 0)
					;
				else
					str_startdate = "&startdate="
							+ startdate.getText().toString() + "T00:00:00Z";

				url_subcat = "";
				// This uses the same base-URL precedence and placeholder texts as the search
				// branch in onClick.
				if (url_main_cat_nosubcatselected.length() != 0
						&& (subcategory_spinner.getSelectedItem().toString()
								.equals("None")
								|| subcategory_spinner.getSelectedItem()
										.toString().equals("Select Subcategory")
								|| subcategory_spinner.getSelectedItem()
										.toString()
										.equals("\u0909\u092a\u0936\u094d\u0930\u0947\u0923\u0940 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947") || subcategory_spinner
								.getSelectedItem().toString()
								.equals("\u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f \u0c09\u0c2a\u0c35\u0c3f\u0c2d\u0c3e\u0c17\u0c02"))) {
					Intent ii = new Intent(getActivity(),
							SearchListActivity.class);
					url_main_cat_nosubcatselected = url_main_cat_nosubcatselected
							+ str_startdate + str_enddate + searchtext;
					url_main_cat_nosubcatselected = url_main_cat_nosubcatselected
							.replace("?&", "?");
					url_main_cat_nosubcatselected = url_main_cat_nosubcatselected
							.replace("/currentaffairs.jsp?", "/casearch.jsp?");

					ii.putExtra("subcategory_url",
							url_main_cat_nosubcatselected);
					startActivity(ii);
				} else if (url_from_sub_cat.length() != 0) {
					Intent ii = new Intent(getActivity(),
							SearchListActivity.class);
					url_from_sub_cat = url_from_sub_cat + str_startdate
							+ str_enddate + searchtext;
					url_from_sub_cat = url_from_sub_cat.replace("?&", "?");
					url_from_sub_cat = url_from_sub_cat.replace(
							"/currentaffairs.jsp?", "/casearch.jsp?");
					ii.putExtra("subcategory_url", url_from_sub_cat);
					startActivity(ii);
				} else if (url_from_main_cat.length() != 0) {
					Intent ii = new Intent(getActivity(),
							SearchListActivity.class);
					url_from_main_cat = url_from_main_cat + str_startdate
							+ str_enddate + searchtext;
					url_from_main_cat = url_from_main_cat.replace("?&", "?");
					url_from_main_cat = url_from_main_cat.replace(
							"/currentaffairs.jsp?", "/casearch.jsp?");
					ii.putExtra("subcategory_url", url_from_main_cat);
					getActivity().startActivity(ii);
				} else if (str_cat.length() == 0
						&& str_startdate.length() == 0
						&& str_enddate.length() == 0
						&& searchtext.length() == 0) {
					url_subcat = ReadUrls.CA_SEARCH_URL + "category="
							+ "en.ca.latest";
					Intent ii = new Intent(getActivity(),
							SearchListActivity.class);
					ii.putExtra("subcategory_url", url_subcat);
					getActivity().startActivity(ii);
				} else {

					url_subcat = ReadUrls.CA_SEARCH_URL + str_cat
							+ str_startdate + str_enddate + searchtext;
					url_subcat = url_subcat.replace("?&", "?");

					Intent ii = new Intent(getActivity(),
							SearchListActivity.class);
					ii.putExtra("subcategory_url", url_subcat);
					getActivity().startActivity(ii);
				}
				clearParams();
			}
		});
		clear_btn = (Button) view.findViewById(R.id.clear_btn);
		// Only resets the text fields; the spinners are left untouched
		clear_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edt_keyword.setText("");
				startdate.setText("");
				enddate.setText("");
				clearParams();
			}
		});

		choose_text = (TextView) view.findViewById(R.id.choose_text);
		keyword = (TextView) view.findViewById(R.id.keyword);
		startdate_text = (TextView) view.findViewById(R.id.startdate_text);
		enddate_text = (TextView) view.findViewById(R.id.enddate_text);
		imgview_startdate = (ImageView) view
				.findViewById(R.id.imgview_startdate);
		imgview_startdate.setOnClickListener(this);
		imgview_enddate = (ImageView) view.findViewById(R.id.imgview_enddate);
		imgview_enddate.setOnClickListener(this);
	}

	/**
	 * Builds the category spinner from engCategories for language 1 or hindiCategories for
	 * language 2, with a custom drop-down row layout.
	 */
	void getList() {
		switch (language) {
		case 1:
			adapter_category = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, engCategories);
			break;
		case 2:
			adapter_category = new ArrayAdapter<String>(getActivity(),
					android.R.layout.simple_spinner_item, hindiCategories);
			break;
		}
		adapter_category
				.setDropDownViewResource(R.layout.spinner_custom_layout);
		category_spinner.setAdapter(adapter_category);
	}

	/**
	 * Fills the subcategory spinner with the labels dbSubCat returns for cat in the current
	 * language.
	 */
	void getListSub(String cat) {
		adapter_subcategory = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item,
				dbSubCat.retriveCategoriesSpinner(cat, language));
		adapter_subcategory
				.setDropDownViewResource(R.layout.spinner_custom_layout);
		subcategory_spinner.setAdapter(adapter_subcategory);
	}

	/**
	 * Resets the query pieces, both sets of picker seeds and their flags. It leaves the text
	 * fields, url_main_cat_nosubcatselected and url_from_main_cat as they are.
	 */
	private void clearParams() {
		searchtext = "";
		str_cat = "";
		str_category = "";
		str_subcategory = "";
		str_enddate = "";
		str_startdate = "";
		url_subcat = "";
		url_from_sub_cat = "";

		intstartmonth = 0;
		intstartyear = 0;
		intstartday = 0;
		intendmonth = 0;
		intendyear = 0;
		intendday = 0;

		startdateFlag = 0;
		enddateFlag = 0;
	}
}
