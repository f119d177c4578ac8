/*
 * Presents a filter screen for the latest list where the user picks yesterday, the last 7 days,
 * the last 30 days or a custom start and end date, then finishes with RESULT_OK. The chosen filter
 * is not put in the result Intent. It is written into the static Constants.SEARCH_KEY as a query
 * string and into Constants.SELECTED_SUB_CATEGORY as a label. Date pickers write yyyy-MM-dd text
 * through setDate. The end picker also moves endTime, which caps the start picker. Submit checks
 * the pair with CheckDates before building the key.
 */
package com.landevia.zalrira.android.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Custom filter option for Latest List.
 */
public class FilterActivityForLatest extends BaseActivity {

	TextView startDate;

	TextView endDate;
	/**
	 * Suffix added to each yyyy-MM-dd date in the search key, which marks the date as midnight UTC
	 * in ISO 8601 form.
	 */
	String timeVariable = "T00:00:00Z";

	/**
	 * Parses the two text fields in CheckDates; it is the same pattern setDate writes, so a picked
	 * date parses back to that day.
	 */
	SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Upper limit for the start-date picker; it starts as the moment the activity is created and
	 * becomes the picked end day at 00:00 whenever an end date is set.
	 */
	Date endTime = new Date();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter_latest);


		// Cleared here so the custom-range branch of the submit listener appends to an empty key
		// and not to a previous filter.
		Constants.SEARCH_KEY = Constants.EMPTY;

		TextView yesterdayBtn = (TextView) findViewById(R.id.yesterdayBtn);
		TextView last7DayBtn = (TextView) findViewById(R.id.last7DayBtn);
		TextView last30DayBtn = (TextView) findViewById(R.id.last30DayBtn);

		startDate = (TextView) findViewById(R.id.startDate);
		endDate = (TextView) findViewById(R.id.endDate);

		TextView submitBtn = (TextView) findViewById(R.id.submitBtn);

		LinearLayout startLayout = (LinearLayout) findViewById(R.id.startLayout);
		LinearLayout endLayout = (LinearLayout) findViewById(R.id.endLayout);
		ImageView startBtn = (ImageView) findViewById(R.id.startBtn);
		ImageView endBtn = (ImageView) findViewById(R.id.endBtn);

		// Hides the soft keyboard for the windows of the date views and buttons; the date texts
		// are filled only from the pickers.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(startDate.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(endDate.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(startBtn.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(endBtn.getWindowToken(), 0);

		// Tapping the start text opens a picker preset to today, capped so no day after the
		// current endTime can be chosen; startBtn below repeats the same steps.
		startDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dpd = new DatePickerDialog(
						FilterActivityForLatest.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
							                      int monthOfYear, int dayOfMonth) {
								setDate(year, monthOfYear, dayOfMonth, startDate);
							}
						}, year, month, day);
				dpd.getDatePicker().setMaxDate(endTime.getTime());
				dpd.show();

			}
		});
		startBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dpd = new DatePickerDialog(
						FilterActivityForLatest.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
							                      int monthOfYear, int dayOfMonth) {
								setDate(year, monthOfYear, dayOfMonth, startDate);
							}
						}, year, month, day);
				dpd.getDatePicker().setMaxDate(endTime.getTime());
				dpd.show();
			}
		});
		// The end picker is capped at the current time; besides writing the text, it moves endTime
		// so the next start picker cannot go past the chosen end day. endBtn repeats the same
		// steps.
		endDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dpd = new DatePickerDialog(
						FilterActivityForLatest.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
							                      int monthOfYear, int dayOfMonth) {
								setDate(year, monthOfYear, dayOfMonth, endDate);
								Calendar calendar = Calendar.getInstance();
								// Only year through minute are set, so seconds and milliseconds
								// keep the current clock values.
								calendar.set(year, monthOfYear, dayOfMonth, 0, 0);
								endTime = calendar.getTime();
							}
						}, year, month, day);
				dpd.getDatePicker().setMaxDate(new Date().getTime());
				dpd.show();
			}
		});
		endBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dpd = new DatePickerDialog(
						FilterActivityForLatest.this,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
							                      int monthOfYear, int dayOfMonth) {
								setDate(year, monthOfYear, dayOfMonth, endDate);
								Calendar calendar = Calendar.getInstance();
								calendar.set(year, monthOfYear, dayOfMonth, 0, 0);
								endTime = calendar.getTime();
							}
						}, year, month, day);
				dpd.getDatePicker().setMaxDate(new Date().getTime());
				dpd.show();
			}
		});

		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View is) {

				// The only case rejected before parsing is both fields empty; if just one is
				// filled, CheckDates fails to parse and returns 0, so the range is accepted and
				// only the filled part is appended below.
				if ((startDate.getText().toString().trim().equals("") && (endDate
						.getText().toString().trim().equals("")))) {
					Toast.makeText(getApplicationContext(),
							R.string.please_enter_start_date_end_date, Toast.LENGTH_LONG)
							.show();
				} else if ((CheckDates(startDate.getText().toString(), endDate
						.getText().toString()) == 0)) {


					Helper.sendScreenNameToGAWithContentType(FilterActivityForLatest.this,"Custom_Search_","cabycategory");
					Constants.SELECTED_SUB_CATEGORY = startDate.getText().toString() + "-"
							+ endDate.getText().toString();
					// With both dates the key becomes
					// startdate=<start>T00:00:00Z&enddate=<end>T00:00:00Z; the & is written only
					// with the end part.
					if (!startDate.getText().toString().isEmpty()) {
						Constants.SEARCH_KEY = Constants.SEARCH_KEY + "startdate="
								+ startDate.getText().toString() + timeVariable;
					}
					if (!endDate.getText().toString().isEmpty()) {
						Constants.SEARCH_KEY = Constants.SEARCH_KEY + "&enddate="
								+ endDate.getText().toString() + timeVariable;
					}
					// The result Intent carries no extras; the filter travels through the
					// Constants fields set above.
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				} else if ((CheckDates(startDate.getText().toString(), endDate
						.getText().toString()) == 1)) {
					Toast.makeText(getApplicationContext(),
							R.string.start_date_n_end_date_same, Toast.LENGTH_LONG)
							.show();
				} else if ((CheckDates(startDate.getText().toString(), endDate
						.getText().toString()) == 2)) {
					Toast.makeText(getApplicationContext(),
							R.string.start_date_greater_than_end_date,
							Toast.LENGTH_LONG).show();
				}
			}
		});

		yesterdayBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View is) {


				Helper.sendScreenNameToGAWithContentType(FilterActivityForLatest.this, "Yesterday_List_", "cabycategory");
				// Unlike the preset buttons below, this one sends an explicit start and end pair
				// built by yesterday().
				Constants.SEARCH_KEY = yesterday();

				Constants.SELECTED_SUB_CATEGORY = getResources().getString(R.string.yesterday);

				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		last7DayBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View is) {



				Helper.sendScreenNameToGAWithContentType(FilterActivityForLatest.this, "Last 7 Days_List_", "cabycategory");
				// The preset ranges send a category token in place of explicit dates.
				Constants.SEARCH_KEY = "category=last7days";
				Constants.SELECTED_SUB_CATEGORY = getResources().getString(R.string.last_7_day);
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		last30DayBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View is) {

				Helper.sendScreenNameToGAWithContentType(FilterActivityForLatest.this, "Last 30 Days_List_", "cabycategory");
				Constants.SEARCH_KEY = "category=last30days";
				Constants.SELECTED_SUB_CATEGORY = getResources().getString(R.string.last_30_day);
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	/**
	 * Formats a picker result as yyyy-MM-dd with zero padding, adding 1 because DatePicker months
	 * are 0-based; year Y, monthOfYear 2, dayOfMonth 5 gives Y-03-05.
	 */
	public void setDate(int year, int monthOfYear, int dayOfMonth, TextView et) {
		String fDate, fMnth, fDay;
		fDay = dayOfMonth + "";
		fMnth = (monthOfYear + 1) + "";
		if (dayOfMonth < 10) {
			fDay = "0" + dayOfMonth + "";
		}
		if ((monthOfYear + 1) < 10) {
			fMnth = "0" + (monthOfYear + 1) + "";
		}
		fDate = year + "-" + fMnth + "-" + fDay;
		et.setText(fDate);

	}

	/**
	 * Builds a one-day range from yesterday to today in the device time zone, with both ends given
	 * the midnight suffix; the end is formatted first because cal.add then moves the same Calendar
	 * back one day.
	 */
	private String yesterday() {
		String endDate1, startDate1;
		final Calendar cal = Calendar.getInstance();
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		endDate1 = dateFormat.format(cal.getTime()) + timeVariable;

		cal.add(Calendar.DATE, -1);
		startDate1 = dateFormat.format(cal.getTime()) + timeVariable;

		return "startdate=" + startDate1 + "&" + "enddate=" + endDate1;


	}

	/**
	 * Compares two yyyy-MM-dd strings at day precision, returning 0 when d1 is before d2, 1 when
	 * they are equal and 2 when d1 is after. A ParseException, such as one from an empty string,
	 * is printed and falls through to 0.
	 */
	public int CheckDates(String d1, String d2) {
		try {
			if (dfDate.parse(d1).before(dfDate.parse(d2))) {
				return 0; // If start date is before end date
			} else if (dfDate.parse(d1).equals(dfDate.parse(d2))) {
				return 1; // If two dates are equal
			} else {
				return 2; // If start date is after the end date
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * The state goes to the one-argument super save only on API 23 and below; on newer versions
	 * this two-argument callback does not pass it on.
	 */
	@Override
	public void onSaveInstanceState(final Bundle savedInstanceState,
	                                PersistableBundle outPersistentState) {


		System.out.println("outPersistentState : " + outPersistentState);

		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
			super.onSaveInstanceState(savedInstanceState);
		}
	}


	/**
	 * Sets RESULT_CANCELED before super finishes the activity; Constants.SEARCH_KEY stays as it
	 * was cleared in onCreate.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);
		super.onBackPressed();
	}
}
