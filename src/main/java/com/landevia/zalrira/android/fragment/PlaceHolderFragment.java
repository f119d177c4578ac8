/*
 * Shows one trending article and lets the reader open its detail screen, share it or toggle a
 * bookmark for it. newInstance puts the section number and the TrendingDoc into the arguments,
 * onCreate reads them and gets Volley's image loader, and onCreateView fills the views from that
 * doc. The bookmark button fetches the article again from the server, and the success listener
 * passes the first returned doc to bookMarkDoc. bookMarkDoc inserts or deletes the row through
 * DBAdapter and returns a code that sets the icon. The static mContext set in onAttach is used for
 * the database, the request queue, dialogs and toasts.
 */
package com.landevia.zalrira.android.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.db.DBAdapter;
import com.dto.TrendingDoc;
import com.dto.TrendingMainResponse;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.TrendingDetailActivity;
import com.network.GsonRequest;
import com.network.VolleySingleton;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

public class PlaceHolderFragment extends Fragment {

    /**
     * Static, so all instances share the context of whichever instance attached last. onAttach
     * runs before onCreate, which lets onCreate use it for VolleySingleton.
     */
    public static Context mContext;
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Read from the arguments in onCreate; onCreateView reads its fields directly, so it needs a
     * non-null value.
     */
    TrendingDoc doc;
    /**
     * Sent to the detail screen as the "clickPostion" extra.
     */
    int secNo;
    ImageLoader imageLoader = null;
    /**
     * A new dialog is made on each bookmark tap and is dismissed by whichever request listener
     * runs; a later tap replaces the one held here.
     */
    ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static PlaceHolderFragment newInstance(int sectionNumber, TrendingDoc doc) {
        PlaceHolderFragment fragment = new PlaceHolderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        // The doc is stored as a Parcelable inside the arguments, so it is restored together with
        // them when the fragment is recreated.
        args.putParcelable("doc", doc);
        fragment.setArguments(args);
        return fragment;
    }

    public PlaceHolderFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_layout, container, false);
        TextView textView = (TextView) rootView.findViewById(R.id.section_label);
        TextView summaryTxt = (TextView) rootView.findViewById(R.id.summaryTxt);
        ImageView bigImage = (ImageView) rootView.findViewById(R.id.articleImage);
        TextView timeTxt = (TextView) rootView.findViewById(R.id.clock_time_news_detail);
        ImageView shareBtn = (ImageView) rootView.findViewById(R.id.shareBtn);
        ImageView bookMarkBtn = (ImageView) rootView.findViewById(R.id.bookMarkBtn);
        TextView readMoreBtn = (TextView) rootView.findViewById(R.id.readMoreBtn);
        RelativeLayout rL = (RelativeLayout) rootView.findViewById(R.id.trendingLayout);
        textView.setText(doc.title);
        timeTxt.setText(Helper.convertDate(doc.publish_date));
        // A null summary leaves the label with its layout text; otherwise the HTML is parsed into
        // styled text.
        if (doc.summary != null)
            summaryTxt.setText(Html.fromHtml(doc.summary));
        // No request is made for a null or empty URL. Otherwise the logo drawable is shown while
        // the image loads and again if loading fails.
        if (doc.big_image != null && !doc.big_image.equals("")) {
            imageLoader.get(doc.big_image, ImageLoader.getImageListener(bigImage, R.drawable.jagranjosh_logo, R.drawable.jagranjosh_logo));
        }
        readMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlaceHolderFragment.mContext, TrendingDetailActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of the
                // detail activity in the task instead of stacking another one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("clickPostion", secNo);
                startActivity(intent);
            }
        });
        // Tapping the whole layout does the same as the read-more text.
        rL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlaceHolderFragment.mContext, TrendingDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("clickPostion", secNo);
                startActivity(intent);
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is the title, the summary converted from HTML to plain text (or
                // nothing when null), then the promotional line and the store URL from resources.
                shareIntent.putExtra(Intent.EXTRA_TEXT, doc.title + "\n" + (doc.summary != null ? Html.fromHtml(doc.summary) : "") +
                        "\n\nTo Read More Download #1 Current Affairs App \n\n" + Html.fromHtml(mContext.getResources().getString(R.string.googleplay_url)));
                startActivity(Intent.createChooser(shareIntent, "Share this Article"));
            }
        });

        bookMarkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the request is queued, and one of the two Volley
                // listeners dismisses it.
                if (Helper.isConnected(mContext)) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage("Fetching Data..");
                    progressDialog.show();
                    // Only the id is sent; the bookmark is then stored from the server's copy of
                    // the article, not from the doc already held here.
                    getTrendingDataFromServer(doc.id, bookMarkBtn);
                } else
                    Toast.makeText(mContext.getApplicationContext(), "No Inernet!", Toast.LENGTH_LONG).show();
            }
        });
        // The icon is set from the database each time the view is created.
        checkArticleBookmarkStatus(bookMarkBtn, doc);
        return rootView;
    }

    /**
     * Looks the article up by its title with apostrophes replaced by spaces, so "Today's news" is
     * checked as "Today s news". This is the same form bookMarkDoc uses for its lookup and delete.
     * A locked database shows the empty icon, and the finally block closes the adapter on every
     * path.
     */
    private void checkArticleBookmarkStatus(ImageView mHeaderBookmarkImg,TrendingDoc doc) {
        DBAdapter db = new DBAdapter(mContext);
        try {
            db.open();
            if (db.isAvailable(doc.title.replace("'", " ")) > 0)
                mHeaderBookmarkImg.setImageResource(R.mipmap.trending_bookmark_filled);
            else {
                mHeaderBookmarkImg.setImageResource(R.mipmap.trending_bookmark);
            }

        } catch (SQLiteDatabaseLockedException ex) {
            ex.printStackTrace();
            mHeaderBookmarkImg.setImageResource(R.mipmap.trending_bookmark);
        } finally {
            db.close();
        }
    }

    private void getTrendingDataFromServer(String id, ImageView mHeaderBookmarkImg) {
        String _url = Constants.TRENDING_DETAILS_URL + id;
        GsonRequest<TrendingMainResponse> myReq2 = new GsonRequest<TrendingMainResponse>(_url, TrendingMainResponse.class,
                null,
                createTrendingReqSuccessListener((ImageView) mHeaderBookmarkImg),
                createMyReqErrorListener());
        // A 4000 ms timeout with 0 retries means one attempt only; a slow reply goes to the error
        // listener, which dismisses the dialog.
        myReq2.setRetryPolicy(new DefaultRetryPolicy(4000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(mContext).addToRequestQueue(myReq2);
    }

    /**
     * Every error, a timeout included, dismisses the dialog and shows the same toast.
     */
    private Response.ErrorListener createMyReqErrorListener() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(mContext.getApplicationContext(), "Unable to fetch data", Toast.LENGTH_LONG).show();
                if (error.getClass().equals(TimeoutError.class)) {
                }
            }
        };
    }

    private Response.Listener<TrendingMainResponse> createTrendingReqSuccessListener(final ImageView mHeaderbookmark) {
        return new Response.Listener<TrendingMainResponse>() {
            @Override
            public void onResponse(TrendingMainResponse response) {
                progressDialog.dismiss();
                // An empty docs list only dismisses the dialog, leaving the icon unchanged and
                // showing no toast.
                if (response.responseData.docs.size() > 0) {
                    TrendingDoc doc = response.responseData.docs.get(0);
                    // The returned code drives the icon: 0 shows filled, 1 (removed) shows empty,
                    // and 2 (limit or lock) leaves it as it was.
                    int s = bookMarkDoc(doc);
                    if (s == 0) {
                        mHeaderbookmark.setImageResource(R.mipmap.trending_bookmark_filled);
                    } else if (s == 1)
                        mHeaderbookmark.setImageResource(R.mipmap.trending_bookmark);
                }
            }
        };
    }

    /**
     * Toggles a bookmark. If insertRow returns true, it counts as a save and returns 0. If it
     * returns false, the row is deleted by its cleaned title and the method returns 1. The limit
     * branch and a locked database both return 2. Each call opens its own adapter and closes it in
     * finally.
     */
    public int bookMarkDoc(TrendingDoc doc) {
        DBAdapter db = new DBAdapter(mContext);
        try {
            db.open();
            int count = db.getCount();
            // Counts up to 500 still allow an insert, so the table tops out at 501 rows this way.
            // At 501 or more, only an existing bookmark can be removed.
            if (count < 501 || db.isAvailable(doc.title.replace("'", " ")) > 0) {
                if (db.insertRow(doc)) {
                    Toast.makeText(mContext.getApplicationContext(), "Bookmark saved successfully", Toast.LENGTH_LONG).show();
                    return 0;
                } else {
                    db.deleteRow(doc.title.replace("'", " "));
                    Toast.makeText(mContext.getApplicationContext(), "Bookmark removed", Toast.LENGTH_LONG).show();
                    return 1;
                }
            } else {
                Toast.makeText(mContext.getApplicationContext(), "Maximum bookmark limit reached", Toast.LENGTH_LONG).show();
                return 2;
            }
        } catch (SQLiteDatabaseLockedException ex) {
            // Returns 2 without a toast, so the caller leaves the icon as it was.
            ex.printStackTrace();
            return 2;
        } finally {
            db.close();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("ADI", "onCreate");
        super.onCreate(savedInstanceState);
        // Without arguments, doc stays null and onCreateView cannot fill its views, so instances
        // are expected to come from newInstance.
        if (getArguments() != null) {
            doc = getArguments().getParcelable("doc");
            // mContext is already set here because onAttach runs before onCreate.
            imageLoader = VolleySingleton.getInstance(mContext).getImageLoader();
            secNo = getArguments().getInt(ARG_SECTION_NUMBER);
        }
    }
}
