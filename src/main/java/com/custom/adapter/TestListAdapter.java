/*
 * Lists TestItem entries, each with a title, a question count, an original and a selling price,
 * and an action label. Equal prices hide the original price; unequal ones show it struck through
 * in red. The status selects the action: "D" gives "Download Now", "Y" gives "Start Quiz", and any
 * other value gives "Buy Now", each with a matching tag on tvBuyNow that click handling can read.
 * Rows come from menuList through the overridden getCount and getView, not from ArrayAdapter's own
 * storage.
 */
package com.custom.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dto.TestItem;
import com.landevia.zalrira.android.activity.R;

import java.util.List;

public class TestListAdapter extends ArrayAdapter<TestItem> {

    /**
     * Static, so every instance uses the Activity from the most recent constructor call.
     */
    public static Activity context = null;
    private List<TestItem> menuList;
    private AlertDialog alert;
    private String strTitle, strCat, strSubCat;

    class ViewHolder {
        TextView tvTestTitle, tvTestCount, tvPreice, tvSPrice, tvBuyNow;
        LinearLayout llRight;
        ColorStateList sPriceColors;
        float sPriceTextSize;
    }

    public TestListAdapter(Activity context, List<TestItem> list, String title, String strCategory, String strSubCategory) {
        // Resource 0 and no items are given to ArrayAdapter; rows are counted and built from
        // menuList instead.
        super(context, 0);
        TestListAdapter.context = context;
        this.menuList = list;
        strTitle = title;
        strCat = strCategory;
        strSubCat = strSubCategory;
    }

    @Override
    public int getCount() {
        return menuList.size();

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TestItem menuItem = menuList.get(position);

        LayoutInflater inflater = LayoutInflater.from(context);

        ViewHolder lists;

        if (convertView == null) {
            lists = new ViewHolder();
            convertView = inflater.inflate(R.layout.inflate_test_list, parent, false);
            lists.tvTestTitle = (TextView) convertView.findViewById(R.id.tvTestTitle);
            lists.tvTestCount = (TextView) convertView.findViewById(R.id.tvTestCount);
            lists.tvPreice = (TextView) convertView.findViewById(R.id.tvPreice);
            lists.tvSPrice = (TextView) convertView.findViewById(R.id.tvSPrice);
            lists.tvBuyNow = (TextView) convertView.findViewById(R.id.tvBuyNow);
            lists.llRight= (LinearLayout) convertView.findViewById(R.id.llRight);
            // The default colours and pixel size are captured at inflation so that the final
            // branch can restore them on a view that was recycled from a "D" row.
            lists.sPriceColors = lists.tvSPrice.getTextColors();
            lists.sPriceTextSize = lists.tvSPrice.getTextSize();


            convertView.setTag(lists);
        } else {
            lists = (ViewHolder) convertView.getTag();
        }

        // Resets visibility because a recycled view may carry state from a previous row.
        lists.tvSPrice.setVisibility(View.VISIBLE);
        lists.tvTestTitle.setText(menuItem.getTitle());
        lists.tvTestCount.setText(menuItem.getQuesCount() + " Questions ");
        lists.tvPreice.setText("Rs. " + menuItem.getPrice());
        lists.tvSPrice.setText("Rs. " + menuItem.getSprice());

        // Compares the prices as strings; for "500" against "299", the original price gets the
        // strike-through flag and the ansWrong colour.
        if (!menuItem.getPrice().equals(menuItem.getSprice())) {
            lists.tvPreice.setPaintFlags(lists.tvPreice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            lists.tvPreice.setTextColor(ContextCompat.getColor(context, R.color.ansWrong));

        } else if (menuItem.getPrice().equals(menuItem.getSprice())) {
            lists.tvPreice.setVisibility(View.GONE);
        }


        // A numeric comparison runs after the string check and decides the final visibility:
        // "0500" against "500" hides the original price here, although the strings differ. A
        // non-integer price throws NumberFormatException.
        if (Integer.parseInt(menuItem.getPrice()) == Integer.parseInt(menuItem.getSprice()))
            lists.tvPreice.setVisibility(View.GONE);
        else
            lists.tvPreice.setVisibility(View.VISIBLE);

        // For "D", the selling price is shown, "0" becomes "Free" in the rightAns colour, and any
        // other value replaces the "Rs. " text with the bare price.
        if (menuItem.getStatus().equals("D")) {
            lists.tvSPrice.setVisibility(View.VISIBLE);

            if (menuItem.getSprice().equals("0")) {
                lists.tvSPrice.setTextColor(ContextCompat.getColor(context, R.color.rightAns));
                lists.tvSPrice.setText("Free");
            } else {
                lists.tvSPrice.setText(menuItem.getSprice());
                lists.tvSPrice.setTextColor(Color.parseColor("#5f6062"));
            }
            // The float overload is in sp, unlike the pixel size restored in the final branch.
            lists.tvSPrice.setTextSize(15f);
            lists.tvBuyNow.setTextColor(Color.parseColor("#ff8831"));
            lists.tvBuyNow.setText("Download Now");
            lists.tvBuyNow.setTag("download");

        } else if (menuItem.getStatus().equals("Y")) {
            // For "Y", the same "Free" or bare-price rule applies, but the text size is left as it
            // is.
            if (menuItem.getSprice().equals("0")) {
                lists.tvSPrice.setTextColor(ContextCompat.getColor(context, R.color.rightAns));
                lists.tvSPrice.setText("Free");
            } else {
                lists.tvSPrice.setText(menuItem.getSprice());
                lists.tvSPrice.setTextColor(Color.parseColor("#5f6062"));
            }

            lists.tvBuyNow.setTextColor(ContextCompat.getColor(context, R.color.rightAns));
            lists.tvBuyNow.setText("Start Quiz");
            lists.tvBuyNow.setTag("start");
        } else {
            // Restores the colours and the px size captured at inflation, because getTextSize
            // reports pixels.
            lists.tvSPrice.setTextColor(lists.sPriceColors);
            lists.tvSPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, lists.sPriceTextSize);
            lists.tvBuyNow.setTextColor(Color.parseColor("#ff8831"));
            lists.tvBuyNow.setText("Buy Now");
            lists.tvBuyNow.setTag("Buy Now");
        }

        return convertView;
    }


}
