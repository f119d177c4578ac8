/*
 * Binds a mixed list of articles and ad markers to a RecyclerView, choosing a row layout from each
 * element's class and, for the second row, from its position. The constructor adds a scroll
 * listener that asks the owner for the next page near the end of the list, and setLoaded() reopens
 * that gate afterwards. Article rows use one shared DBAdapter, opened and closed around each use,
 * to show read state, mark items read and toggle bookmarks. Bookmarks for slideshows, or for
 * articles without a body, first fetch their content through Volley and save it in the success
 * listener. Plain banner rows keep loaded banner views in a map keyed by list position, so a row
 * bound again reuses its banner instead of requesting a new one.
 */
package com.custom.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.db.DBAdapter;
import com.db.LoginDBHelper;
import com.dto.AdSection;
import com.dto.AdSectionMediumRectangle;
import com.dto.Amd;
import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.FaceBookNative;
import com.dto.MainResponse;
import com.dto.SubCategory;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.landevia.zalrira.android.activity.ui.activity.ActivityShowVideo;
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity;
import com.landevia.zalrira.android.activity.NewsDetailsActivity;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.SubscribeActivity;
import com.network.GsonRequest;
import com.network.VolleySingleton;
import com.utils.Constants;
import com.utils.DetailPageList;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The holder classes below are inner rather than static, so they can reach the adapter's context
 * and its ad vendor settings directly.
 */
public class NewsListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by binding and by every click handler. Each use here opens it inside a try, and a
     * finally block closes it, so no method leaves it open between calls.
     */
    DBAdapter dbAdapter;
    String body;
    /**
     * Overwritten with the position of every row that is bound, so it holds the most recently
     * bound position rather than a visible or selected one.
     */
    public int itemPostion;
    /**
     * Holds Doc articles mixed with ad marker objects (AdSection, AdSectionMediumRectangle,
     * FaceBookNative and String). The caller's list object is kept by reference, not copied, so
     * the adapter sees every change the caller makes to it.
     */
    private List<Object> mNewsList;
    Boolean isRajyaTab = false;
    /**
     * Maps list positions to banner views that have finished loading. A view is stored only in
     * onAdLoaded. When a plain banner row is bound again at the same position, the stored view is
     * attached instead of making a new request. Keys are positions, so the map assumes that
     * earlier items keep their places.
     */
    HashMap<Integer, PublisherAdView> adViewHashMap = new HashMap<>();
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. The POS_1 and
     * _1 codes are returned only for position 1. The values only need to be distinct.
     */
    private final int VIEW_LIST_ITEM = 0;
    private final int VIEW_LIST_ADS = 1;
    private final int VIEW_LIST_ADS_FB = 2;
    private final int VIEW_LIST_ADS_MGID = 7;
    private final int VIEW_LIST_MEDIUM_RECTANGLE = 3;
    private final int VIEW_LIST_ADS_POS_1 = 4;
    private final int VIEW_LIST_ADS_FB_POS_1 = 5;
    private final int VIEW_LIST_MEDIUM_RECTANGLE_1 = 6;
    Context context;
    /**
     * Refreshed from the layout manager on every scroll event and compared with totalItemCount to
     * decide when to ask for another page.
     */
    private int lastVisibleItem;
    /**
     * Gate that blocks repeated page requests. The scroll listener sets it, and only setLoaded()
     * clears it.
     */
    private boolean loading = false;
    NativeAd nativeAd;
    NativeBannerAd nativeBannerAd;
    OnLoadMoreListener onLoadMoreListener;
    /**
     * Allows only one thumbnail view to initialize at a time. A video row bound while another
     * initialization is pending makes no thumbnail request, and its thumbnail and video icon keep
     * whatever visibility they already had.
     */
    public boolean readyForLoadingYoutubeThumbnail = true;
    RecyclerView mRecylerView;
    /**
     * Adapter position of the last clicked article, returned by getSelectedIndex(). It counts ad
     * rows too, unlike the clickPostion extra sent to the details screen.
     */
    int selectedIndex;
    SubCategory subCategory;
    private int totalItemCount;
    Boolean ProgressFlag = false;
    Boolean isMoreDataAvailable = true;
    /**
     * Number of rows before the end at which the next page is requested. The constructor sets it
     * to 7.
     */
    private int visibleThreshold;
    ImageLoader imageLoader = null;

    /**
     * Keeps the list, builds the database adapter and takes the shared Volley image loader. Paging
     * is wired only when the RecyclerView already has a LinearLayoutManager at this point, so the
     * layout manager must be set before the adapter is built. With any other layout manager, or
     * none, onLoadMore is never called.
     */
    public NewsListingAdapter(List<Object> list, Context context, RecyclerView recyclerView, SubCategory subCategory) {
        this.visibleThreshold = 7;
        this.mNewsList = list;
        this.context = context;
        this.mRecylerView = recyclerView;
        this.subCategory = subCategory;
        this.dbAdapter = new DBAdapter(this.context);
        this.imageLoader = VolleySingleton.getInstance(context).getImageLoader();
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                    super.onScrolled(recyclerView, i, i2);
                    // Example: 30 items with the last visible position at 23 gives 30 <= 23 + 7,
                    // so a page is requested. With the last visible position at 22, 30 > 29 and
                    // nothing happens.
                    NewsListingAdapter.this.totalItemCount = linearLayoutManager.getItemCount();
                    NewsListingAdapter.this.lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Request the next page once the end of the list comes within the threshold
                    if (!NewsListingAdapter.this.loading && NewsListingAdapter.this.totalItemCount <= NewsListingAdapter.this.lastVisibleItem + NewsListingAdapter.this.visibleThreshold) {
                        // Setting the flag even when no listener is set stops every later scroll
                        // event from firing again. The owner must call setLoaded() once the next
                        // page is appended, or paging stops for good. It is set before the call, so
                        // an owner that requests nothing can release it at once.
                        NewsListingAdapter.this.loading = true;
                        if (NewsListingAdapter.this.onLoadMoreListener != null) {
                            NewsListingAdapter.this.onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Clears the gate set by the scroll listener. The threshold check runs again only on the next
     * scroll event, so calling this alone triggers no request.
     */
    public void setLoaded() {
        this.loading = false;
    }

    /**
     * At position 1, a Doc stays a normal row and AdSection, AdSectionMediumRectangle and
     * FaceBookNative get their bar variants. Anything else at position 1, including a String,
     * becomes a medium rectangle. At other positions a String becomes the web-view ad, and any
     * class not matched is treated as an article row.
     */
    @Override
    public int getItemViewType(int i) {
        // The second row uses the ad layouts that carry a subscribe/close bar
        if (i == 1) {
            if (this.mNewsList.get(i) instanceof Doc) {
                return this.VIEW_LIST_ITEM;
            }
            if (this.mNewsList.get(i) instanceof AdSection) {
                return this.VIEW_LIST_ADS_POS_1;
            }
            if (this.mNewsList.get(i) instanceof AdSectionMediumRectangle) {
                return this.VIEW_LIST_MEDIUM_RECTANGLE_1;
            }
            if (this.mNewsList.get(i) instanceof FaceBookNative) {
                return this.VIEW_LIST_ADS_FB_POS_1;
            }
            return this.VIEW_LIST_MEDIUM_RECTANGLE;
        } else if (this.mNewsList.get(i) instanceof Doc) {
            return this.VIEW_LIST_ITEM;
        } else {
            if (this.mNewsList.get(i) instanceof AdSection) {
                return this.VIEW_LIST_ADS;
            }
            if (this.mNewsList.get(i) instanceof FaceBookNative) {
                return this.VIEW_LIST_ADS_FB;
            }
            if (this.mNewsList.get(i) instanceof String) {
                return this.VIEW_LIST_ADS_MGID;
            }
            if (this.mNewsList.get(i) instanceof AdSectionMediumRectangle) {
                return this.VIEW_LIST_MEDIUM_RECTANGLE;
            }
            return this.VIEW_LIST_ITEM;
        }
    }

    /**
     * Inflates the layout for the view type without attaching it, because RecyclerView attaches
     * rows itself. The medium rectangle holders and the position 1 banner holder start their ad
     * requests in their constructors, so those requests happen once for each holder created, not
     * once for each bind. The null return is never reached, because getItemViewType returns only
     * the eight codes handled here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == this.VIEW_LIST_ITEM) {
            return new ViewHolderRow(LayoutInflater.from(viewGroup.getContext()).inflate(com.landevia.zalrira.android.activity.R.layout.news_list_row, viewGroup, false));
        }
        if (i == this.VIEW_LIST_ADS) {
            return new ViewHolderAds(LayoutInflater.from(viewGroup.getContext()).inflate(com.landevia.zalrira.android.activity.R.layout.ads_container, viewGroup, false));
        }
        if (i == this.VIEW_LIST_ADS_POS_1) {
            return new ViewHolderAdsPos1(LayoutInflater.from(viewGroup.getContext()).inflate(com.landevia.zalrira.android.activity.R.layout.ads_container_adsfree, viewGroup, false));
        }
        if (i == this.VIEW_LIST_ADS_FB) {
            return new ViewHolderFBAds(LayoutInflater.from(viewGroup.getContext()).inflate(com.landevia.zalrira.android.activity.R.layout.ads_container_smart_banner_new, viewGroup, false));
        }
        if (i == this.VIEW_LIST_ADS_FB_POS_1) {
            return new ViewHolderFBAdsPos1(LayoutInflater.from(viewGroup.getContext()).inflate(com.landevia.zalrira.android.activity.R.layout.smart_banner_adsfree_cross, viewGroup, false));
        }
        if (i == this.VIEW_LIST_MEDIUM_RECTANGLE) {
            return new ViewHolderAdsMediumRectangle(LayoutInflater.from(viewGroup.getContext()).inflate(com.landevia.zalrira.android.activity.R.layout.medium_rectangle_ads_container, viewGroup, false));
        }
        if (i == this.VIEW_LIST_ADS_MGID) {
            return new ViewHolderMGIDAds(LayoutInflater.from(viewGroup.getContext()).inflate(com.landevia.zalrira.android.activity.R.layout.inflate_ad_list_web, viewGroup, false));
        }
        if (i == this.VIEW_LIST_MEDIUM_RECTANGLE_1) {
            return new ViewHolderAdsMediumRectangle1(LayoutInflater.from(viewGroup.getContext()).inflate(com.landevia.zalrira.android.activity.R.layout.medium_rectangle_container_adfree_cross, viewGroup, false));
        }
        return null;
    }

    /**
     * Fills article rows and sets up their menu and click handlers. For plain banner rows it
     * reuses or loads a banner, and for position 1 banner rows it only records the position. Every
     * other holder is set up entirely in its constructor, so binding leaves it unchanged.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        this.itemPostion = i;
        if (viewHolder instanceof ViewHolderRow) {
            // doc and i are captured by the listeners below, so a later tap acts on the article
            // and position that were bound here.
            final Doc doc = (Doc) this.mNewsList.get(i);
            try {
                this.dbAdapter.open();
                // The returned flag drives the styling below: "0" gets black text, and any other
                // value gets the grey time colour that the card click also applies after marking
                // an item read.
                String str = this.dbAdapter.isRead(doc.ID);
                if (doc.YOUTUBE_VIDEO_ID != null && !doc.YOUTUBE_VIDEO_ID.equals("")) {
                    try {
                        if (this.readyForLoadingYoutubeThumbnail) {
                            this.readyForLoadingYoutubeThumbnail = false;
                            ((ViewHolderRow) viewHolder).mYoutube_thumbnail.initialize("YOUR_YOUTUBE_API_KEY", new YouTubeThumbnailView.OnInitializedListener() {
                                @Override
                                public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                                    youTubeThumbnailLoader.setVideo(doc.YOUTUBE_VIDEO_ID);
                                    youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                                        @Override
                                        public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                                            youTubeThumbnailLoader.release();
                                        }

                                        @Override
                                        public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String str) {
                                            // The thumbnail and the play icon become visible only
                                            // once the image has arrived. Until then the row shows
                                            // the article image set below.
                                            youTubeThumbnailView.setVisibility(View.VISIBLE);
                                            ((ViewHolderRow) viewHolder).mYoutube_thumbnail.setVisibility(View.VISIBLE);
                                            ((ViewHolderRow) viewHolder).videoIcon.setVisibility(View.VISIBLE);
                                            youTubeThumbnailLoader.release();
                                        }
                                    });
                                    // The gate reopens as soon as the listener is registered,
                                    // before the thumbnail has loaded, so the next video row can
                                    // start initializing while this one is still loading.
                                    NewsListingAdapter.this.readyForLoadingYoutubeThumbnail = true;
                                }

                                @Override
                                public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                                    // On failure only the gate is reopened. The thumbnail view and
                                    // video icon keep their current visibility.
                                    NewsListingAdapter.this.readyForLoadingYoutubeThumbnail = true;
                                }
                            });
                        }
                    } catch (Exception unused) {
                        ((ViewHolderRow) viewHolder).videoIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((ViewHolderRow) viewHolder).videoIcon.setVisibility(View.GONE);
                }
                // With a null PATH no image request is made, and the image view shows the logo.
                if (doc.PATH != null) {
                    // The logo drawable is both the default and the error image, so the row shows
                    // the logo until the download completes, and keeps it if the download fails.
                    imageLoader.get(doc.PATH, ImageLoader.getImageListener(((ViewHolderRow) viewHolder).mNewsImage, com.landevia.zalrira.android.activity.R.drawable.jagranjosh_logo, com.landevia.zalrira.android.activity.R.drawable.jagranjosh_logo));
                } else {
                    ((ViewHolderRow) viewHolder).mNewsImage.setImageResource(com.landevia.zalrira.android.activity.R.drawable.jagranjosh_logo);
                }

                // Both branches keep the card white, bold the title and use normal weight for the
                // time. They differ only in text colour, black for "0" and the grey time colour
                // otherwise.
                if (str.equals("0")) {
                    ((ViewHolderRow) viewHolder).cardView.setBackgroundColor(this.context.getResources().getColor(com.landevia.zalrira.android.activity.R.color.white));
                    ((ViewHolderRow) viewHolder).title.setTypeface(null, Typeface.BOLD);
                    ((ViewHolderRow) viewHolder).title.setTextColor(this.context.getResources().getColor(com.payu.payuui.R.color.black));
                    ((ViewHolderRow) viewHolder).summaryText.setTextColor(this.context.getResources().getColor(com.payu.payuui.R.color.black));
                    ((ViewHolderRow) viewHolder).news_Time.setTypeface(null, Typeface.NORMAL);
                } else {
                    ((ViewHolderRow) viewHolder).cardView.setBackgroundColor(this.context.getResources().getColor(com.landevia.zalrira.android.activity.R.color.white));
                    ((ViewHolderRow) viewHolder).title.setTypeface(null, Typeface.BOLD);
                    ((ViewHolderRow) viewHolder).title.setTextColor(this.context.getResources().getColor(com.landevia.zalrira.android.activity.R.color.time_text_color));
                    ((ViewHolderRow) viewHolder).summaryText.setTextColor(this.context.getResources().getColor(com.landevia.zalrira.android.activity.R.color.time_text_color));
                    ((ViewHolderRow) viewHolder).news_Time.setTypeface(null, Typeface.NORMAL);
                }
            } catch (SQLiteDatabaseLockedException e) {
                // A locked database skips the read-state styling and shades the card light grey
                // instead. The finally block below still closes the adapter.
                e.printStackTrace();
                ((ViewHolderRow) viewHolder).cardView.setBackgroundColor(this.context.getResources().getColor(com.landevia.zalrira.android.activity.R.color.light_grey));
            } finally {
                this.dbAdapter.close();
            }
            ((ViewHolderRow) viewHolder).title.setText(doc.TITLE);
            ((ViewHolderRow) viewHolder).containerSummary.setVisibility(View.VISIBLE);
            ((ViewHolderRow) viewHolder).summaryText.setText(Html.fromHtml(doc.SUMMARY));
            // PUBLISH_DATE must not be null. When it is empty, the time text is cleared.
            if (!doc.PUBLISH_DATE.equals("")) {
                ((ViewHolderRow) viewHolder).news_Time.setText(Helper.convertDate(doc.PUBLISH_DATE));
            } else {
                ((ViewHolderRow) viewHolder).news_Time.setText("");
            }
            ((ViewHolderRow) viewHolder).seeMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a small popup with share and bookmark actions, converting its size
                    // from dp to pixels. At density 2.0, 150 by 62 dp gives 300 by 124 px.
                    View popupView = LayoutInflater.from(NewsListingAdapter.this.context).inflate(com.landevia.zalrira.android.activity.R.layout.list_popup, null);
                    DisplayMetrics displayMetrics = NewsListingAdapter.this.context.getResources().getDisplayMetrics();
                    final PopupWindow popupWindow = new PopupWindow(popupView, Math.round(displayMetrics.density * 150.0f), Math.round(displayMetrics.density * 62.0f), true);
                    // An empty background drawable is set so that the outside-touchable setting
                    // takes effect and a tap outside the popup closes it.
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.setOutsideTouchable(true);
                    TextView shareButton = (TextView) popupView.findViewById(com.landevia.zalrira.android.activity.R.id.shareBtn);
                    TextView bookmarkButton = (TextView) popupView.findViewById(com.landevia.zalrira.android.activity.R.id.bookMarkBtn);
                    try {
                        NewsListingAdapter.this.dbAdapter.open();
                        // Bookmarks are keyed by title with apostrophes replaced by spaces, the
                        // same key that deleteRow receives in bookMarkDoc. A positive count shows
                        // the filled icon for an article that is already saved.
                        if (NewsListingAdapter.this.dbAdapter.isAvailable(doc.TITLE.replace("'", " ")) > 0) {
                            bookmarkButton.setCompoundDrawablesWithIntrinsicBounds(com.landevia.zalrira.android.activity.R.mipmap.icon_bookmark_popup_fill, 0, 0, 0);
                        } else {
                            bookmarkButton.setCompoundDrawablesWithIntrinsicBounds(com.landevia.zalrira.android.activity.R.mipmap.icon_bookmark_popup, 0, 0, 0);
                        }
                    } catch (SQLiteDatabaseLockedException e) {
                        e.printStackTrace();
                        // If the lookup hits a locked database, the empty icon is shown so the
                        // popup still opens.
                        bookmarkButton.setCompoundDrawablesWithIntrinsicBounds(com.landevia.zalrira.android.activity.R.mipmap.icon_bookmark_popup, 0, 0, 0);
                    } finally {
                        NewsListingAdapter.this.dbAdapter.close();
                    }
                    shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NewsListingAdapter.this.shareArticle(doc);
                            popupWindow.dismiss();
                        }
                    });
                    bookmarkButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A login count of zero sends the user to the login screen instead of
                            // bookmarking. The popup is dismissed on both paths.
                            if (LoginDBHelper.getCount(NewsListingAdapter.this.context) == 0) {
                                NewsListingAdapter.this.context.startActivity(new Intent(NewsListingAdapter.this.context, LoginActivity.class));
                                popupWindow.dismiss();
                                return;
                            }
                            // The result code of bookMarkDoc is not used here, so its toasts are
                            // the only feedback to the user.
                            NewsListingAdapter.this.bookMarkDoc(doc);
                            popupWindow.dismiss();
                        }
                    });
                    // Anchors the popup directly below the menu button, with no offset.
                    popupWindow.showAsDropDown(((ViewHolderRow) viewHolder).seeMoreBtn, 0, 0);
                }
            });
            ((ViewHolderRow) viewHolder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // QUIZ_ID is read from the list at the captured position, while markRead below
                    // uses the captured doc. Both refer to the same object as long as the list has
                    // not shifted since binding.
                    Helper.log(".... QUIZ_ID = " + ((Doc) NewsListingAdapter.this.mNewsList.get(i)).QUIZ_ID);
                    Constants.articleQuizId = ((Doc) NewsListingAdapter.this.mNewsList.get(i)).QUIZ_ID;
                    NewsListingAdapter.this.selectedIndex = i;
                    try {
                        NewsListingAdapter.this.dbAdapter.open();
                        // The row is restyled as read in place before navigating, so it looks read
                        // on return without a rebind. Unlike the bind path, the title here gets
                        // normal weight.
                        NewsListingAdapter.this.dbAdapter.markRead(doc);
                        ((ViewHolderRow) viewHolder).cardView.setBackgroundColor(NewsListingAdapter.this.context.getResources().getColor(com.landevia.zalrira.android.activity.R.color.white));
                        ((ViewHolderRow) viewHolder).title.setTypeface(null, Typeface.NORMAL);
                        ((ViewHolderRow) viewHolder).title.setTextColor(NewsListingAdapter.this.context.getResources().getColor(com.landevia.zalrira.android.activity.R.color.time_text_color));
                        ((ViewHolderRow) viewHolder).news_Time.setTypeface(null, Typeface.NORMAL);
                        ((ViewHolderRow) viewHolder).summaryText.setTextColor(NewsListingAdapter.this.context.getResources().getColor(com.landevia.zalrira.android.activity.R.color.time_text_color));
                        ((ViewHolderRow) viewHolder).news_Time.setTypeface(null, Typeface.NORMAL);
                    } catch (SQLiteDatabaseLockedException e) {
                        e.printStackTrace();
                        ((ViewHolderRow) viewHolder).cardView.setBackgroundColor(NewsListingAdapter.this.context.getResources().getColor(com.landevia.zalrira.android.activity.R.color.white));
                    } finally {
                        NewsListingAdapter.this.dbAdapter.close();
                    }
                    Intent intent = null;
                    // The video player opens only for a video subcategory. A video article in any
                    // other subcategory opens the details screen like a text article.
                    // subCategory.type must not be null here.
                    if (doc.YOUTUBE_VIDEO_ID != null && !doc.YOUTUBE_VIDEO_ID.equals("") && NewsListingAdapter.this.subCategory.type.equalsIgnoreCase("video")) {
                        intent = new Intent(view.getContext(), ActivityShowVideo.class);
                        intent.putExtra("data", ((Doc) NewsListingAdapter.this.mNewsList.get(i)).YOUTUBE_VIDEO_ID);
                    } else {
                        ArrayList arrayList = new ArrayList();
                        // Position of the clicked article among the articles only, skipping ad rows
                        int clickPosition = 0;
                        // Example: for the list [Doc, Ad, Doc, Doc] and a tap at i = 3, arrayList
                        // gets three Docs and clickPosition ends at 2, which is the index of the
                        // tapped Doc in that list.
                        for (int i2 = 0; i2 < NewsListingAdapter.this.mNewsList.size(); i2++) {
                            if (NewsListingAdapter.this.mNewsList.get(i2) instanceof Doc) {
                                arrayList.add((Doc) NewsListingAdapter.this.mNewsList.get(i2));
                                if (i2 < i) {
                                    clickPosition++;
                                }
                            }
                        }
                        intent = new Intent(view.getContext(), NewsDetailsActivity.class);
                        // The article list is handed over through this singleton rather than the
                        // intent. The extras carry only the index and the subcategory.
                        DetailPageList.getInstance().setDocs(arrayList);
                        intent.putExtra("clickPostion", clickPosition);
                        intent.putExtra("subcategory", NewsListingAdapter.this.subCategory);
                        // If a details screen is already in the task, the activities above it are
                        // closed rather than another one being stacked on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    // The context must be an Activity, since it is cast here to start the screen
                    // and apply the slide-in transition.
                    Activity activity = (Activity) NewsListingAdapter.this.context;
                    activity.startActivity(intent);
                    activity.overridePendingTransition(com.landevia.zalrira.android.activity.R.anim.enter_in_right, com.landevia.zalrira.android.activity.R.anim.leave_out_left);
                    // Asks for a garbage collection after starting the screen. The runtime may
                    // treat the request only as a hint.
                    System.gc();
                    Runtime.getRuntime().gc();
                }
            });
        } else if (viewHolder instanceof ViewHolderAds) {
            // pos records which position this holder currently shows. The asynchronous onAdLoaded
            // below compares it with the position the ad was requested for, so a recycled holder
            // is not filled with another row's banner.
            final int i2 = i;
            ((ViewHolderAds) viewHolder).pos = i2;
            if (this.adViewHashMap.containsKey(Integer.valueOf(i2))) {
                try {
                    PublisherAdView publisherAdView = this.adViewHashMap.get(Integer.valueOf(i2));
                    // A view can have only one parent, so a cached banner still inside an old
                    // container is detached by clearing that container before it is added here.
                    if (publisherAdView.getParent() == null) {
                        ((ViewHolderAds) viewHolder).mAdsContainer.removeAllViews();
                        ((ViewHolderAds) viewHolder).mAdsContainer.addView(publisherAdView);
                        ((ViewHolderAds) viewHolder).mAdsContainer.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewGroup) publisherAdView.getParent()).removeAllViews();
                        ((ViewHolderAds) viewHolder).mAdsContainer.addView(publisherAdView);
                        ((ViewHolderAds) viewHolder).mAdsContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                // The vendor setting is split on the literal marker "#id#", and the second part,
                // trimmed, is the ad unit id. For example, "X#id# /1/a" gives the unit "/1/a".
                // With fewer than two parts no ad is requested, and the container keeps its
                // previous state.
                String[] split = Amd.getInstance().getListing_Tenth_Ad_Vendor().split("#id#");
                if (split.length >= 2) {
                    final PublisherAdView publisherAdView2 = new PublisherAdView(this.context);
                    publisherAdView2.setAdUnitId(split[1].trim());
                    // The server may fill the slot with either a medium rectangle or a smart
                    // banner.
                    publisherAdView2.setAdSizes(new AdSize[]{AdSize.MEDIUM_RECTANGLE, AdSize.SMART_BANNER});
                    ((ViewHolderAds) viewHolder).mAdsContainer.setVisibility(View.GONE);
                    publisherAdView2.loadAd(new PublisherAdRequest.Builder().addTestDevice("DB953D173282B3ECE87BCAC4EEBBFF9D").build());
                    publisherAdView2.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int i) {
                            ((ViewHolderAds) viewHolder).mAdsContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            // The view is cached before the position check. Even when the holder
                            // has moved on to another row, the banner is kept and reused the next
                            // time position i2 is bound.
                            NewsListingAdapter.this.adViewHashMap.put(Integer.valueOf(i2), publisherAdView2);
                            if (((ViewHolderAds) viewHolder).pos != i2) {
                                return;
                            }
                            ((ViewHolderAds) viewHolder).mAdsContainer.removeAllViews();
                            ((ViewHolderAds) viewHolder).mAdsContainer.addView(publisherAdView2);
                            ((ViewHolderAds) viewHolder).mAdsContainer.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        } else if (viewHolder instanceof ViewHolderAdsPos1) {
            ((ViewHolderAdsPos1) viewHolder).pos = i;
        }
    }

    /**
     * Logs a share event, then opens the system chooser with a plain-text message whose subject is
     * the title. The context must be an Activity for the analytics call.
     */
    public void shareArticle(Doc doc) {
        Helper.sendEventNameToGA((Activity) this.context, "Share", "Article List", "Share", this.subCategory.contentType);
        // Video articles share the summary and a YouTube link. Other articles share the full body.
        // A null YOUTUBE_VIDEO_ID counts as no video. Html.fromHtml turns the markup into plain
        // styled text.
        String shareText = doc.YOUTUBE_VIDEO_ID != null && !doc.YOUTUBE_VIDEO_ID.equals("")
                ? doc.TITLE + "\n\n" + Html.fromHtml(doc.SUMMARY) + "\n https://www.youtube.com/watch?v=" + doc.YOUTUBE_VIDEO_ID + "\n\nTo Read More Download #1 Current Affairs App \n\n" + Html.fromHtml(this.context.getResources().getString(com.landevia.zalrira.android.activity.R.string.googleplay_url))
                : doc.TITLE + "\n" + Html.fromHtml(doc.BODY) + "\n\nTo Read More Download #1 Current Affairs App \n\n" + Html.fromHtml(this.context.getResources().getString(com.landevia.zalrira.android.activity.R.string.googleplay_url));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + doc.TITLE);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        this.context.startActivity(Intent.createChooser(intent, "Share this Article"));
    }

    /**
     * The listener is read each time the threshold is reached, so it can be set after
     * construction. A trigger that fires before it is set still closes the loading gate.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * A null list gives zero rows, so the adapter can be created before any data arrives.
     */
    @Override
    public int getItemCount() {
        if (this.mNewsList != null) {
            return this.mNewsList.size();
        }
        return 0;
    }

    /**
     * Only stores the flag. The scroll listener here pages without reading it.
     */
    public void setMoreDataAvailable(boolean z) {
        this.isMoreDataAvailable = Boolean.valueOf(z);
    }

    /**
     * Toggles the bookmark for the given article.
     * Returns 0 when saved, 1 when removed, 2 when the limit is reached or the database is locked,
     * and 3 when the article first has to be fetched from the server.
     */
    private int bookMarkDoc(Doc doc) {
        try {
            Helper.log("...... body = " + doc.BODY + "".equals(doc.BODY) + (doc.BODY != null));
            // Video articles need no body, so they are saved directly without checking BODY.
            if (doc.YOUTUBE_VIDEO_ID != null && !doc.YOUTUBE_VIDEO_ID.equals("")) {
                this.dbAdapter.open();
                // Saving is allowed while fewer than 501 rows exist. At 500 one more is saved, and
                // at 501 the limit message is shown, unless the article is already bookmarked.
                if (this.dbAdapter.getCount() < 501 || this.dbAdapter.isAvailable(doc.TITLE.replace("'", " ")) > 0) {
                    // A false result from insertRow is taken to mean the article is already saved,
                    // so the same call toggles: the row is then deleted by its title key. Example:
                    // the first tap saves and returns 0, and a second tap removes and returns 1.
                    if (this.dbAdapter.insertRow(doc)) {
                        Toast.makeText(this.context.getApplicationContext(), "Bookmark saved successfully", Toast.LENGTH_LONG).show();
                        return 0;
                    }
                    this.dbAdapter.deleteRow(doc.TITLE.replace("'", " "));
                    Toast.makeText(this.context.getApplicationContext(), "Bookmark removed", Toast.LENGTH_LONG).show();
                    return 1;
                }
                Toast.makeText(this.context.getApplicationContext(), "Maximum bookmark limit reached", Toast.LENGTH_LONG).show();
                return 2;
            } else if (doc.INDEXED_TYPE.equalsIgnoreCase("SLIDESHOW")) {
                if (!Helper.isConnected(this.context)) {
                    Toast.makeText(this.context.getApplicationContext(), "Unable to Save bookmark, No network found", Toast.LENGTH_LONG).show();
                } else {
                    getSlideFromServer(doc);
                }
                return 3;
            } else if (doc.BODY == null || doc.BODY.trim().equals("")) {
                if (!Helper.isConnected(this.context)) {
                    Toast.makeText(this.context.getApplicationContext(), "Unable to Save bookmark, No network found", Toast.LENGTH_LONG).show();
                } else {
                    getDataFromServer(doc);
                }
                return 3;
            } else {
                this.dbAdapter.open();
                if (this.dbAdapter.getCount() < 501 || this.dbAdapter.isAvailable(doc.TITLE.replace("'", " ")) > 0) {
                    if (this.dbAdapter.insertRow(doc)) {
                        Toast.makeText(this.context.getApplicationContext(), "Bookmark saved successfully", Toast.LENGTH_LONG).show();
                        return 0;
                    }
                    this.dbAdapter.deleteRow(doc.TITLE.replace("'", " "));
                    Toast.makeText(this.context.getApplicationContext(), "Bookmark removed", Toast.LENGTH_LONG).show();
                    return 1;
                }
                Toast.makeText(this.context.getApplicationContext(), "Maximum bookmark limit reached", Toast.LENGTH_LONG).show();
                return 2;
            }
        } catch (SQLiteDatabaseLockedException e) {
            e.printStackTrace();
            return 2;
        } finally {
            this.dbAdapter.close();
        }
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Picks the detail URL by subcategory type: job uses the jobs URL with the id appended
     * directly, ca and search use the CA detail URL with id=, gk uses the GK URL with articleId=,
     * and any other type keeps the CA default. Every URL carries the preferred language number
     * read from preferences.
     */
    private void getDataFromServer(Doc doc) {
        // The dialog is passed to both listeners, and each dismisses it first, so it closes
        // whether the request succeeds or fails.
        final ProgressDialog progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("Fetching Data..");
        progressDialog.show();
        String str = Constants.DETAIL_URL_CA + "id=" + doc.ID + "&lang=" + Helper.getIntValueFromPrefs(this.context, Constants.PREFERRED_LANGUAGE);
        if (this.subCategory.type.equalsIgnoreCase("job")) {
            str = Constants.JOBS_URL + doc.ID + "&lang=" + Helper.getIntValueFromPrefs(this.context, Constants.PREFERRED_LANGUAGE);
        } else if (this.subCategory.type.equalsIgnoreCase("ca") || this.subCategory.type.equalsIgnoreCase("search")) {
            str = Constants.DETAIL_URL_CA + "id=" + doc.ID + "&lang=" + Helper.getIntValueFromPrefs(this.context, Constants.PREFERRED_LANGUAGE);
        } else if (this.subCategory.type.equalsIgnoreCase("gk")) {
            str = Constants.DETAIL_URL_GK + "articleId=" + doc.ID + "&lang=" + Helper.getIntValueFromPrefs(this.context, Constants.PREFERRED_LANGUAGE);
        }
        Helper.log(".....Url=" + str);
        GsonRequest gsonRequest = new GsonRequest(str, MainResponse.class, null, createMyReqSuccessListener(doc, progressDialog), createMyReqErrorListener(progressDialog));
        // 4000 ms timeout, zero retries and a backoff multiplier of 1.0. A slow server fails after
        // one attempt, and the error listener then only closes the dialog.
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(4000, 0, 1.0f));
        VolleySingleton.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Requests the slides of a slideshow article by its id with type SLIDESHOW. Unlike
     * getDataFromServer, it sends no language and does not depend on the subcategory.
     */
    private void getSlideFromServer(Doc doc) {
        final ProgressDialog progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("Fetching Data..");
        progressDialog.show();
        String str = Constants.BASE_URL_CA + "type=SLIDESHOW&id=" + doc.ID;
        Helper.log(".....Url=" + str);
        GsonRequest gsonRequest = new GsonRequest(str, MainResponse.class, null, createMyReqSuccessListenerSlide(doc, progressDialog), createMyReqErrorListener(progressDialog));
        gsonRequest.setRetryPolicy(new DefaultRetryPolicy(4000, 0, 1.0f));
        VolleySingleton.getInstance(this.context).addToRequestQueue(gsonRequest);
    }

    /**
     * Does nothing beyond closing the dialog unless the response holds at least one doc. Slides
     * are cached under the article id before the toggle. If the insert fails, both the bookmark
     * and its cached slides are removed, so toggling off also clears the cache written just above.
     * A new DBAdapter is used, so this callback does not share the open state of the adapter
     * field.
     */
    private Response.Listener<MainResponse> createMyReqSuccessListenerSlide(final Doc doc, final ProgressDialog progressDialog) {
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse mainResponse) {
                progressDialog.dismiss();
                if (mainResponse != null && mainResponse.responseData != null && mainResponse.responseData.docs != null && mainResponse.responseData.docs.size() > 0) {
                    DBAdapter dBAdapter = new DBAdapter(NewsListingAdapter.this.context);
                    try {
                        dBAdapter.open();
                        dBAdapter.insertSlideShowCache(doc.ID, mainResponse.responseData.docs);
                        if (dBAdapter.insertRow(doc)) {
                            Toast.makeText(NewsListingAdapter.this.context.getApplicationContext(), "Bookmark saved successfully", Toast.LENGTH_LONG).show();
                        } else {
                            dBAdapter.deleteRow(doc.TITLE.replace("'", " "));
                            dBAdapter.removeSlideShowFromBookMark(doc.ID);
                            Toast.makeText(NewsListingAdapter.this.context.getApplicationContext(), "Bookmark removed", Toast.LENGTH_LONG).show();
                        }
                    } catch (SQLiteDatabaseLockedException e) {
                        e.printStackTrace();
                    } finally {
                        dBAdapter.close();
                    }
                }
            }
        };
    }

    /**
     * Copies the first returned doc's body onto the Doc object held in the list, so later binds
     * and shares see it. upDateBody runs before the insert, and then the same insert-or-delete
     * toggle applies, using a new DBAdapter as the slide listener does.
     */
    private Response.Listener<MainResponse> createMyReqSuccessListener(final Doc doc, final ProgressDialog progressDialog) {
        return new Response.Listener<MainResponse>() {
            @Override
            public void onResponse(MainResponse mainResponse) {
                progressDialog.dismiss();
                if (mainResponse != null && mainResponse.responseData != null && mainResponse.responseData.docs != null && mainResponse.responseData.docs.size() > 0) {
                    doc.BODY = mainResponse.responseData.docs.get(0).BODY;
                    DBAdapter dBAdapter = new DBAdapter(NewsListingAdapter.this.context);
                    try {
                        dBAdapter.open();
                        dBAdapter.upDateBody(doc);
                        if (dBAdapter.insertRow(doc)) {
                            Toast.makeText(NewsListingAdapter.this.context.getApplicationContext(), "Bookmark saved successfully", Toast.LENGTH_LONG).show();
                        } else {
                            dBAdapter.deleteRow(doc.TITLE.replace("'", " "));
                            Toast.makeText(NewsListingAdapter.this.context.getApplicationContext(), "Bookmark removed", Toast.LENGTH_LONG).show();
                        }
                    } catch (SQLiteDatabaseLockedException e) {
                        e.printStackTrace();
                    } finally {
                        dBAdapter.close();
                    }
                }
            }
        };
    }

    /**
     * Only closes the progress dialog. No message is shown, and the bookmark is not written.
     */
    private Response.ErrorListener createMyReqErrorListener(final ProgressDialog progressDialog) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
            }
        };
    }

    /**
     * Builds a native ad view inside the given layout. It unregisters any views the ad was bound
     * to before, inflates and attaches the ad layout, and puts the ad choices view first in its
     * container. It then fills the texts from the ad and registers the layout, with only the title
     * and the call-to-action button as clickable views.
     */
    private void inflateAd(NativeAd ad, RelativeLayout relativeLayout) {
        ad.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this.context);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(com.landevia.zalrira.android.activity.R.layout.fb_ads_layout_list, relativeLayout, false);
        relativeLayout.addView(linearLayout);
        ((LinearLayout) linearLayout.findViewById(com.landevia.zalrira.android.activity.R.id.ad_choices_container)).addView(new AdChoicesView(this.context, ad, true), 0);
        TextView socialContextText = (TextView) linearLayout.findViewById(com.landevia.zalrira.android.activity.R.id.native_ad_social_context);
        TextView bodyText = (TextView) linearLayout.findViewById(com.landevia.zalrira.android.activity.R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) linearLayout.findViewById(com.landevia.zalrira.android.activity.R.id.native_ad_sponsored_label);
        Button callToActionButton = (Button) linearLayout.findViewById(com.landevia.zalrira.android.activity.R.id.native_ad_call_to_action);
        TextView titleText = (TextView) linearLayout.findViewById(com.landevia.zalrira.android.activity.R.id.native_ad_title);
        AdIconView adIconView = (AdIconView) linearLayout.findViewById(com.landevia.zalrira.android.activity.R.id.native_ad_icon);
        MediaView mediaView = (MediaView) linearLayout.findViewById(com.landevia.zalrira.android.activity.R.id.native_ad_media);
        titleText.setText(ad.getAdvertiserName());
        bodyText.setText(ad.getAdBodyText());
        socialContextText.setText(ad.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action, so
        // the other views do not shift.
        callToActionButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToActionButton.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleText);
        clickableViews.add(callToActionButton);
        ad.registerViewForInteraction(linearLayout, mediaView, adIconView, clickableViews);
    }

    /**
     * Holder for a plain banner slot. It only looks up the container, and onBindViewHolder fills
     * it from the cache or from a new request.
     */
    class ViewHolderAds extends RecyclerView.ViewHolder {
        int pos;
        RelativeLayout mAdsContainer;
        ImageView viewMore;

        public ViewHolderAds(View view) {
            super(view);
            this.mAdsContainer = (RelativeLayout) view.findViewById(com.landevia.zalrira.android.activity.R.id.smartBannerAdContainer);
        }
    }

    /**
     * Requests its medium rectangle once, when the holder is created, using the same vendor
     * setting as plain banners. Binding never touches it, so a recycled holder keeps showing the
     * ad it already has.
     */
    class ViewHolderAdsMediumRectangle extends RecyclerView.ViewHolder {
        int pos;
        LinearLayout mAdsContainer;
        ImageView viewMore;

        public ViewHolderAdsMediumRectangle(View view) {
            super(view);
            this.mAdsContainer = (LinearLayout) view.findViewById(com.landevia.zalrira.android.activity.R.id.mediumAdsContainer);
            String[] split = Amd.getInstance().getListing_Tenth_Ad_Vendor().split("#id#");
            if (split.length >= 2) {
                final PublisherAdView publisherAdView = new PublisherAdView(NewsListingAdapter.this.context);
                publisherAdView.setAdUnitId(split[1].trim());
                publisherAdView.setAdSizes(new AdSize[]{AdSize.MEDIUM_RECTANGLE});
                this.mAdsContainer.removeAllViews();
                this.mAdsContainer.addView(publisherAdView);
                publisherAdView.loadAd(new PublisherAdRequest.Builder().addTestDevice("DB953D173282B3ECE87BCAC4EEBBFF9D").build());
                publisherAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.e("AdMob", i + "\t error Code");
                        ViewHolderAdsMediumRectangle.this.mAdsContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        // Sets the view's height to the pixel height of the served size so the ad
                        // fits. For example, a 250 dp tall medium rectangle at density 2.0 gives
                        // 500 px.
                        int heightInPixels = publisherAdView.getAdSize().getHeightInPixels(NewsListingAdapter.this.context);
                        ViewGroup.LayoutParams layoutParams = publisherAdView.getLayoutParams();
                        layoutParams.height = heightInPixels;
                        publisherAdView.setLayoutParams(layoutParams);
                        ViewHolderAdsMediumRectangle.this.mAdsContainer.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Position 1 medium rectangle with a bar whose hide text and close icon both open the
     * subscribe screen. The unit id comes from the second-ad vendor setting, and the bar appears
     * only once an ad loads.
     */
    class ViewHolderAdsMediumRectangle1 extends RecyclerView.ViewHolder {
        int pos;
        LinearLayout mAdsContainer;
        RelativeLayout layout;
        TextView hide;
        ImageView viewMore, crossBtn;

        public ViewHolderAdsMediumRectangle1(View view) {
            super(view);
            this.mAdsContainer = (LinearLayout) view.findViewById(com.landevia.zalrira.android.activity.R.id.mediumAdsContainer);
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            // Hidden at creation so the subscribe bar never shows above an empty slot.
            layout.setVisibility(View.GONE);
            hide = (TextView) view.findViewById(R.id.hide);
            hide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubscribeActivity.class);
                    context.startActivity(intent);
                }
            });
            crossBtn = (ImageView) view.findViewById(R.id.crossBtn);
            crossBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubscribeActivity.class);
                    context.startActivity(intent);
                }
            });
            String[] split = Amd.getInstance().getListing_second_Ad_Vendor().split("#id#");
            if (split.length >= 2) {
                final PublisherAdView publisherAdView = new PublisherAdView(NewsListingAdapter.this.context);
                publisherAdView.setAdUnitId(split[1].trim());
                publisherAdView.setAdSizes(new AdSize[]{AdSize.MEDIUM_RECTANGLE});
                this.mAdsContainer.removeAllViews();
                this.mAdsContainer.addView(publisherAdView);
                publisherAdView.loadAd(new PublisherAdRequest.Builder().addTestDevice("DB953D173282B3ECE87BCAC4EEBBFF9D").build());
                publisherAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        mAdsContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        mAdsContainer.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    class ViewHolderAdsPos1 extends RecyclerView.ViewHolder {
        int pos;
        RelativeLayout mAdsContainer;
        RelativeLayout layout;
        TextView hide;
        ImageView crossBtn;

        /**
         * Position 1 banner with the same subscribe bar, hidden until an ad loads. It accepts a
         * custom 320 by 180 dp size or a smart banner. Unlike the medium rectangle holders, it
         * adds the view without clearing the container first.
         */
        public ViewHolderAdsPos1(View view) {
            super(view);
            this.mAdsContainer = (RelativeLayout) view.findViewById(R.id.smartBannerAdContainer);
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            layout.setVisibility(View.GONE);
            hide = (TextView) view.findViewById(R.id.hide);
            hide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubscribeActivity.class);
                    context.startActivity(intent);
                }
            });
            crossBtn = (ImageView) view.findViewById(R.id.crossBtn);
            crossBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubscribeActivity.class);
                    context.startActivity(intent);
                }
            });
            String[] split = Amd.getInstance().getListing_second_Ad_Vendor().split("#id#");
            if (split.length >= 2) {
                final PublisherAdView publisherAdView = new PublisherAdView(NewsListingAdapter.this.context);
                publisherAdView.setAdUnitId(split[1].trim());
                publisherAdView.setAdSizes(new AdSize[]{new AdSize(320, 180), AdSize.SMART_BANNER});
                this.mAdsContainer.addView(publisherAdView);
                publisherAdView.loadAd(new PublisherAdRequest.Builder().addTestDevice("DB953D173282B3ECE87BCAC4EEBBFF9D").build());
                publisherAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        mAdsContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        mAdsContainer.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Holder for FaceBookNative rows away from position 1. It only looks up the banner container.
     */
    class ViewHolderFBAds extends RecyclerView.ViewHolder {
        int pos;
        RelativeLayout mAdsContainer;
        ImageView viewMore;

        public ViewHolderFBAds(View view) {
            super(view);
            this.mAdsContainer = (RelativeLayout) view.findViewById(com.landevia.zalrira.android.activity.R.id.smartBannerAdContainer);
        }
    }

    /**
     * Position 1 variant for FaceBookNative rows. The subscribe bar is hidden at creation, and
     * both the hide text and the close icon open the subscribe screen.
     */
    class ViewHolderFBAdsPos1 extends RecyclerView.ViewHolder {
        int pos;
        RelativeLayout mAdsContainer;
        RelativeLayout layout;
        TextView hide;
        ImageView viewMore, crossBtn;

        public ViewHolderFBAdsPos1(View view) {
            super(view);
            this.mAdsContainer = (RelativeLayout) view.findViewById(R.id.smartBannerAdContainer);
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            layout.setVisibility(View.GONE);
            hide = (TextView) view.findViewById(R.id.hide);
            hide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubscribeActivity.class);
                    context.startActivity(intent);
                }
            });
            crossBtn = (ImageView) view.findViewById(R.id.crossBtn);
            crossBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SubscribeActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * The inflated root itself must be a WebView, since it is cast directly. JavaScript is enabled
     * so the bundled asset page can run its scripts.
     */
    class ViewHolderMGIDAds extends RecyclerView.ViewHolder {
        public ViewHolderMGIDAds(View view) {
            super(view);
            // The bundled ad page is only loaded for users without an ad-free subscription
            if (!Helper.getStringValuefromPrefs(NewsListingAdapter.this.context, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                final WebView webView = (WebView) view;
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl("file:///android_asset/mgid_listing.html");
            }
        }
    }

    /**
     * Looks up the article row's views once for each holder, so binding reuses them instead of
     * searching the layout every time.
     */
    class ViewHolderRow extends RecyclerView.ViewHolder {
        public TextView what;
        public TextView when;
        public TextView who;
        public CardView cardView;
        public TextView title;
        public ImageView mNewsImage;
        public YouTubeThumbnailView mYoutube_thumbnail;
        public TextView news_Time;
        public ImageView seeMoreBtn, videoIcon;
        public TextView summaryText;
        public LinearLayout containerSummary;

        public ViewHolderRow(View view) {
            super(view);
            this.title = (TextView) view.findViewById(com.landevia.zalrira.android.activity.R.id.title);
            this.news_Time = (TextView) view.findViewById(com.landevia.zalrira.android.activity.R.id.news_time);
            this.mNewsImage = (ImageView) view.findViewById(com.landevia.zalrira.android.activity.R.id.im_news_list_image);
            this.mYoutube_thumbnail = (YouTubeThumbnailView) view.findViewById(com.landevia.zalrira.android.activity.R.id.youtube_thumbnail);
            this.cardView = (CardView) view.findViewById(com.landevia.zalrira.android.activity.R.id.articleCard);
            this.seeMoreBtn = (ImageView) view.findViewById(com.landevia.zalrira.android.activity.R.id.seeMore);
            this.summaryText = (TextView) view.findViewById(com.landevia.zalrira.android.activity.R.id.content_summary);
            this.videoIcon = (ImageView) view.findViewById(com.landevia.zalrira.android.activity.R.id.videoIcon);
            this.containerSummary = (LinearLayout) view.findViewById(com.landevia.zalrira.android.activity.R.id.container_summary);
        }
    }
}
