/*
 * Fetches a notification list over HTTP and shows it in a RecyclerView, or a no-data label when
 * the list is empty. onCreate builds the feed URL from constants, the saved language and the
 * device type, then, when a connection exists, calls getNotificationFeed. That method shows a
 * progress dialog and queues an uncached Volley GET tagged TAG1. The success listener maps each
 * JSON array element to NotificationData with Gson and switches between the list and the no-data
 * label. The error listener only closes the dialog, and onDestroy cancels any request still queued
 * under the same tag.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.custom.adapter.NotificationListAdapter;
import com.dto.Amd;
import com.landevia.zalrira.android.activity.data.model.NotificationFeed;
import com.google.gson.Gson;
import com.landevia.zalrira.android.activity.R;
import com.network.VolleySingleton;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFeedActivity extends AppCompatActivity {
    RecyclerView rvNotificationFeed;
    TextView tvTitle, tvNotificationNoData;

    ProgressDialog progressDialog;
    /**
     * Tag shared by the request in getNotificationFeed and the cancelAll in onDestroy; both must
     * use the same value or a late response can reach a destroyed activity.
     */
    String TAG1 = "NotificationFeedCall";
    NotificationListAdapter notificationListAdapter;
    LinearLayout adsContainerNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notiification_feed);
        initalize();
        // Must exist before getNotificationFeed runs, because that method and both listeners call
        // methods on this dialog.
        progressDialog = new ProgressDialog(NotificationFeedActivity.this);
        String notificationFeedUrl = Constants.NOTIFICATIONFEEDURL;
        // A null or empty primary URL falls back to the system URL before the language suffix is
        // appended.
        if (notificationFeedUrl == null || notificationFeedUrl.equals("")) {
            notificationFeedUrl = Constants.NOTIFICATIONFEEDURL_SYSTEM;
        }

        // A saved language value of 1 appends "E" and any other value appends "H", each followed
        // by the device type; for example base + "E" + device type for language 1.
        if ((Helper.getIntValueFromPrefs(this, Constants.PREFERRED_LANGUAGE)) == 1)
            notificationFeedUrl = notificationFeedUrl + "E" + Constants.NOTIFICATION_DEVICETYPE;
        else
            notificationFeedUrl = notificationFeedUrl + "H" + Constants.NOTIFICATION_DEVICETYPE;
        // When offline, no request is made and the dialog is never shown, so the list and the
        // no-data label keep the visibility set in the layout.
        if (Helper.isConnected(this)) {
            getNotificationFeed(notificationFeedUrl);
        } else {
            Helper.showToast(NotificationFeedActivity.this, getResources().getString(R.string.no_internet));
        }
    }

    public void initalize() {
        rvNotificationFeed = findViewById(R.id.rvNotificationFeed);
        tvTitle = findViewById(R.id.headerText);
        tvNotificationNoData = findViewById(R.id.tvNotificationNoData);
        adsContainerNotification = findViewById(R.id.adsContainerNotification);
        findViewById(R.id.headerback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvTitle.setText(getResources().getString(R.string.notifications));
        rvNotificationFeed.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvNotificationFeed.setLayoutManager(llm);
        // The banner is loaded only when the AD_FREE preference differs (ignoring case) from the
        // existing ad-free status, the device is connected, and the banner id is neither empty nor
        // "N/A".
        if (!(Helper.getStringValuefromPrefs(this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING))) {
            if (Helper.isConnected(this)) {
                if (!TextUtils.isEmpty(Amd.getInstance().getHomeBottomBanner()) && !Amd.getInstance().getHomeBottomBanner().equalsIgnoreCase("N/A"))
                    Helper.showAds(this, adsContainerNotification, Amd.getInstance().getHomeBottomBanner());
            }
        }
        // Runs after the title is set above, because the screen name is built from the title text.
        Helper.sendCustomDimensiontoGA(this,"Listing_"+tvTitle.getText().toString(),"Notification","Notification Center","Notification Listing");

    }


    public void getNotificationFeed(String tagPageNotificationUrl) {
        progressDialog.setMessage("Please wait..");
        progressDialog.show();
        StringRequest myReq = new StringRequest(Request.Method.GET,
                tagPageNotificationUrl,
                createNotifyFeedSuccessListener(),
                createNotifyFeedErrorListener());
        myReq.setTag(TAG1);
        // Caching is turned off and any cached entry for this URL is removed, so each open of the
        // screen shows fresh server data.
        myReq.setShouldCache(false);
        // A 3000 ms timeout with 0 retries gives a single attempt; a slow server ends in the error
        // listener, which only closes the dialog.
        myReq.setRetryPolicy(new DefaultRetryPolicy(3000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(this).getRequestQueue().getCache().remove(tagPageNotificationUrl);
        VolleySingleton.getInstance(this).addToRequestQueue(myReq);

    }

    private Response.Listener<String> createNotifyFeedSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // An empty body changes neither view and only closes the dialog further down.
                    if (response.length() > 0) {
                        NotificationFeed dataList = new NotificationFeed();
                        ArrayList<NotificationFeed.NotificationData> mData = new ArrayList<>();
                        Gson gson = new Gson();
                        // A JSONException is only logged here, and the size check below then runs
                        // on whatever list dataList holds; any exception from that check goes to
                        // the outer catches, which show the no-data label.
                        try {
                            JSONArray jArray = new JSONArray(response);
                            for (int index = 0; index < jArray.length(); ++index) {
                                JSONObject jObj = jArray.getJSONObject(index);
                                // Each element is turned back into a string and mapped by Gson; a
                                // Gson parse error is a runtime exception and goes to the outer
                                // catch, so a single bad element hides the whole list.
                                NotificationFeed.NotificationData movie = gson.fromJson(jObj.toString(), NotificationFeed.NotificationData.class);
                                mData.add(movie);
                            }
                            dataList.setNotifcationFeeds(mData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (dataList.getNotifcationFeeds().size() != 0) {
                            rvNotificationFeed.setVisibility(View.VISIBLE);
                            tvNotificationNoData.setVisibility(View.GONE);
                            // A new adapter is built on every successful response and is handed
                            // the list, this activity and the RecyclerView.
                            notificationListAdapter = new NotificationListAdapter(dataList.getNotifcationFeeds(), NotificationFeedActivity.this, rvNotificationFeed);
                            rvNotificationFeed.setAdapter(notificationListAdapter);
                            notificationListAdapter.notifyDataSetChanged();
                            Helper.sendCustomDimensiontoGA(NotificationFeedActivity.this,tvTitle.getText().toString(),"Notification","Notification Center","Listing");

                        } else {
                            rvNotificationFeed.setVisibility(View.GONE);
                            tvNotificationNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    // The isShowing check lets every path dismiss the dialog without harm, even
                    // when another path has already closed it.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    rvNotificationFeed.setVisibility(View.GONE);
                    tvNotificationNoData.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    rvNotificationFeed.setVisibility(View.GONE);
                    tvNotificationNoData.setVisibility(View.VISIBLE);
                }
            }
        };
    }

    private Response.ErrorListener createNotifyFeedErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag before destruction stops Volley from delivering a response to
        // listeners that would touch this activity's views.
        VolleySingleton.getInstance(this).getRequestQueue().cancelAll(TAG1);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The header back button also lands here. The flags clear the task so MainActivity becomes
        // its only activity.
        Intent intent = new Intent(NotificationFeedActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
