/*
 * Builds a mixed home feed in a RecyclerView, with each row's kind picked by getItemViewType.
 * Position 0 is a greeting and position 1 a paged subcategory strip; later rows become banner ads,
 * a web-view ad, a quiz card, or news and video sliders, chosen from the type of each dataList
 * element. onCreateViewHolder inflates one layout per kind, and onBindViewHolder fills the holder
 * from its element, with view-more taps opening ReadMoreListinActivity. Banner views that finish
 * loading are cached per position in adViewHashMap so they survive recycling. A scroll listener
 * added in the constructor asks OnLoadMoreListener for more rows near the end, and callers must
 * call setLoaded when a load finishes before another request can start.
 */
package com.custom.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dto.AdSectionMediumRectangle;
import com.dto.Amd;
import com.dto.Category;
import com.dto.Choice;
import com.dto.QuizItemModel;
import com.dto.SubCategory;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.tabs.TabLayout;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.ReadMoreListinActivity;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class ForYouListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kind codes; for elements matching none of them getItemViewType returns 20, which
     * onCreateViewHolder also turns into a greeting row.
     */
    private final int VIEW_LIST_ITEM = 0;
    private final int VIEW_LIST_ADS = 1;
    private final int VIEW_HORIZONTAL_SWIPE = 2;
    private final int VIEW_GREETING = 3;
    private final int VIEW_QUIZ = 4;
    private final int VIEW_VIDEO_SLIDER = 5;
    private final int VIEW_NEWS_LIST = 6;
    private final int VIEW_LIST_ADS_MGID = 7;
    /**
     * A load-more request fires once the last visible row is within this many rows of the end of
     * the list.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * True from a load-more request until setLoaded, blocking further requests meanwhile.
     */
    private boolean loading = false;

    private List<Object> dataList;
    Activity context;
    /**
     * Shared by every quiz holder and by getAnswer; once true, taps on any option are ignored.
     */
    boolean isAnswered = false;
    RecyclerView mRecylerView;
    /**
     * Ad views that finished loading, keyed by adapter position and reused when that position is
     * bound again.
     */
    HashMap<Integer, PublisherAdView> adViewHashMap = new HashMap<>();

    OnLoadMoreListener onLoadMoreListener;

    public ForYouListAdapter(List<Object> dataList, Activity context, RecyclerView recyclerView, Category category) {
        this.dataList = dataList;
        this.context = context;
        mRecylerView = recyclerView;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) { // Adapter receives RecyclerView instance from Constructor with LinearLayoutManager Set
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Added only when the manager is a LinearLayoutManager at construction; with any other
            // manager no load-more request is ever made.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView,
                                       int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 10 rows and threshold 1 the request fires when the last
                    // visible index is 9 (10 <= 10) but not at 8 (10 <= 9 is false).
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // Set even when no listener is registered, so a listener added later waits
                        // for setLoaded before its first call. It is set before the call, so a
                        // listener that loads nothing can release it at once with setLoaded.
                        loading = true;
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Position 1 always maps to this holder, so dataList must hold a SubCategory at index 1 or
        // the cast throws.
        if (holder instanceof ViewHolderHorizontalSwipe) {
            final SubCategory subCategory = (SubCategory) dataList.get(position);
            // LANG 2 shows categoryName and otherwise categoryNameEn; the view-more intent follows
            // the same split, using keyHn or key as the key.
            if(Constants.LANG == 2) {
                ((ViewHolderHorizontalSwipe) holder).mLabel.setText(subCategory.categoryName);
            } else {
                ((ViewHolderHorizontalSwipe) holder).mLabel.setText(subCategory.categoryNameEn);
            }

            // A new pager adapter is built on every bind; setupWithViewPager then rebuilds the
            // tabs from that adapter's pages.
            CAViewPagerAdapter mPagerAdapter = new CAViewPagerAdapter(context, ((SubCategory) this.dataList.get(position)).docs, subCategory);
            ((ViewHolderHorizontalSwipe) holder).viewPager.setAdapter(mPagerAdapter);
            (((ViewHolderHorizontalSwipe) holder).tabLayout).setupWithViewPager((((ViewHolderHorizontalSwipe) holder).viewPager));

            (((ViewHolderHorizontalSwipe) holder).mViewMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(context, ReadMoreListinActivity.class);
                    if (Constants.LANG == 2){
                        in.putExtra("sub_key", subCategory.keyHn);
                        in.putExtra("sub_label", subCategory.categoryName);
                    } else {
                        in.putExtra("sub_key", subCategory.key);
                        in.putExtra("sub_label", subCategory.categoryNameEn);
                    }

                    in.putExtra("subcategory", subCategory);
                    // The category extra is a new empty Category, not one taken from the feed.
                    in.putExtra("category", new Category());
                    context.startActivity(in);

                    String gaString = "";
                    // Only type "ca", matched case-sensitively, gets a label; every other type
                    // reports an empty screen name.
                    if (subCategory.type.equals("ca")) {
                        gaString = "Latest CA";
                    }
                    Helper.sendScreenNameToGAWithContentType(context, gaString, "For You");
                }
            });
        } else if (holder instanceof ViewHolderAds) {
            final ViewHolderAds adHolder =  (ViewHolderAds) holder;
            // Records the position now bound so an ad callback from an earlier binding can tell
            // that this holder has moved on.
            adHolder.pos = position;
            // A cached ad view is moved into this holder's container. A view may have only one
            // parent, so the container that showed it before is cleared first.
            if (adViewHashMap.containsKey(position)) {
                try {
                    PublisherAdView adview = adViewHashMap.get(position);
                    if (adview.getParent() == null) {
                        ((ViewHolderAds) holder).mAdsContainer.removeAllViews();
                        ((ViewHolderAds) holder).mAdsContainer.addView(adview);
                        ((ViewHolderAds) holder).mAdsContainer.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewGroup) adview.getParent()).removeAllViews();
                        ((ViewHolderAds) holder).mAdsContainer.addView(adview);
                        ((ViewHolderAds) holder).mAdsContainer.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The vendor setting carries the ad unit after the "#id#" separator:
                // "vendor#id#unitId" splits into [vendor, unitId] and unitId is used. With no
                // separator no ad is requested.
                String vendor = Amd.getInstance().getListing_Tenth_Ad_Vendor();
                String[] venArr = vendor.split("#id#");
                if (venArr.length >= 2) {
                    final PublisherAdView adView = new PublisherAdView(context);
                    adView.setAdUnitId(venArr[1].trim());
                    adView.setAdSizes(AdSize.MEDIUM_RECTANGLE, AdSize.SMART_BANNER);
                    ((ViewHolderAds) holder).mAdsContainer.setVisibility(View.GONE);

                    PublisherAdRequest adRequest =
                            new PublisherAdRequest.Builder()
                                    .addTestDevice("DB953D173282B3ECE87BCAC4EEBBFF9D")
                                    .build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Cached before the position check, so an ad that loads after its
                            // holder was reused still appears later. Example: a holder bound at 5
                            // is rebound at 12; the ad for 5 loads, is stored under 5 and not
                            // shown here, and the next bind of position 5 takes it from the cache.
                            adViewHashMap.put(position, adView);
                            if (adHolder.pos != position) {
                                return;
                            }
                            ((ViewHolderAds) holder).mAdsContainer.removeAllViews();
                            ((ViewHolderAds) holder).mAdsContainer.addView(adView);
                            ((ViewHolderAds) holder).mAdsContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            ((ViewHolderAds) holder).mAdsContainer.setVisibility(View.GONE);
                        }

                    });
                }
            }
        } else if (holder instanceof ViewHolderQuiz) {
        } else if (holder instanceof ViewHolderNewsVideoSlider) {
            final SubCategory subCategory = (SubCategory) dataList.get(position);
            if(Constants.LANG == 2) {
                ((ViewHolderNewsVideoSlider) holder).mLabel.setText(subCategory.categoryName);
            } else {
                ((ViewHolderNewsVideoSlider) holder).mLabel.setText(subCategory.categoryNameEn);
            }

            // Video subcategories get a horizontal VideoSliderAdapter; every other type gets a
            // vertical NewsListingAdapter over a copy of docs as a list of Object. This matches
            // the video test in getItemViewType, and both adapter and layout manager are rebuilt
            // on every bind.
            if(subCategory.type.equalsIgnoreCase("video")) {
                VideoSliderAdapter videoSlider = new VideoSliderAdapter(subCategory.docs, context, 2, null, "");
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                ((ViewHolderNewsVideoSlider) holder).RecyclerViewSlider.setLayoutManager(layoutManager);
                ((ViewHolderNewsVideoSlider) holder).RecyclerViewSlider.setAdapter(videoSlider);
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                ArrayList<Object> newsList = new ArrayList<>();
                newsList.addAll(subCategory.docs);

                NewsListingAdapter newsAdatper = new NewsListingAdapter(newsList, context, ((ViewHolderNewsVideoSlider) holder).RecyclerViewSlider, subCategory);
                ((ViewHolderNewsVideoSlider) holder).RecyclerViewSlider.setLayoutManager(layoutManager);
                ((ViewHolderNewsVideoSlider) holder).RecyclerViewSlider.setAdapter(newsAdatper);
            }

            (((ViewHolderNewsVideoSlider) holder).mViewMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(context, ReadMoreListinActivity.class);
                    if (Constants.LANG == 2) {
                        in.putExtra("sub_key", subCategory.keyHn);
                        in.putExtra("sub_label", subCategory.categoryName);
                    } else {
                        in.putExtra("sub_key", subCategory.key);
                        in.putExtra("sub_label", subCategory.categoryNameEn);
                    }
                    in.putExtra("subcategory", subCategory);
                    in.putExtra("category", new Category());
                    context.startActivity(in);

                    String gaString = "";
                    // Labels are "Latest GK" for "gk" and "Video" for "video", otherwise empty;
                    // this comparison is case-sensitive, unlike the type check that picks the
                    // slider.
                    if (subCategory.type.equals("gk")) {
                        gaString = "Latest GK";
                    } else if (subCategory.type.equals("video")) {
                        gaString = "Video";
                    }
                    Helper.sendScreenNameToGAWithContentType(context, gaString, "Foryou");
                }
            });
        }
    }

    /**
     * The quiz card is set up entirely in its constructor, because onBindViewHolder leaves quiz
     * holders untouched. One question is fetched when the holder is created and stays while the
     * holder is recycled.
     */
    class ViewHolderQuiz extends RecyclerView.ViewHolder {
        TextView quesTxt;
        TextView option1Txt;
        TextView option2Txt;
        TextView option3Txt;
        TextView option4Txt;
        TextView playMoreBtn;

        public ViewHolderQuiz(View view) {
            super(view);
            quesTxt = (TextView) view.findViewById(R.id.quesTxt);
            option1Txt = (TextView) view.findViewById(R.id.option1);
            option2Txt = (TextView) view.findViewById(R.id.option2);
            option3Txt = (TextView) view.findViewById(R.id.option3);
            option4Txt = (TextView) view.findViewById(R.id.option4);
            playMoreBtn = (TextView) view.findViewById(R.id.playMore);
            final QuizItemModel quizItemModel = ApplicationUtil.getOneQuestion();

            try {
                // The question counts as answered when its id equals the id saved by getAnswer; if
                // this lookup throws, the exception is printed and isAnswered keeps its earlier
                // value.
                isAnswered = quizItemModel.getId().equalsIgnoreCase(Helper.getStringValuefromPrefs(context, Constants.QUES_ID));
            } catch (Exception e) {
                e.printStackTrace();
            }

            quesTxt.setText(quizItemModel.getQuestion());
            // Needs at least four choices; get(3) throws on fewer.
            option1Txt.setText( "1.    " + quizItemModel.getmChoices().get(0).getOption());
            option2Txt.setText( "2.    " + quizItemModel.getmChoices().get(1).getOption());
            option3Txt.setText( "3.    " + quizItemModel.getmChoices().get(2).getOption());
            option4Txt.setText( "4.    " + quizItemModel.getmChoices().get(3).getOption());

            // Each option passes its zero-based index to getAnswer, and taps are ignored once any
            // answer is recorded.
            option1Txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isAnswered){
                        getAnswer(quizItemModel, 0, option1Txt);
                    }
                }
            });

            option2Txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isAnswered){
                        getAnswer(quizItemModel, 1, option2Txt);
                    }
                }
            });

            option3Txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isAnswered) {
                        getAnswer(quizItemModel, 2, option3Txt);
                    }
                }
            });

            option4Txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isAnswered){
                        getAnswer(quizItemModel, 3, option4Txt);
                    }
                }
            });

            // Assumes the adapter's context is a MainActivity; the cast throws otherwise.
            playMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)context).setIndex(3);
                }
            });
        }


    }

    /**
     * Marks the card answered and saves the question id before checking, so a later quiz holder
     * showing the same question starts answered. A choice whose answer text equals "true",
     * ignoring case, turns the tapped view green with a toast; any other turns it red. An index
     * past the end of the choice list only records the answer.
     */
    public void getAnswer(QuizItemModel quizItemModel, int optionId, View ansView){
        isAnswered = true;
        Helper.saveStringValueInPrefs(context, Constants.QUES_ID, quizItemModel.getId());
        if(quizItemModel.getmChoices().size() > optionId){
            String status = quizItemModel.getmChoices().get(optionId).getAnswer();
            if(status.equalsIgnoreCase("true")){
                Toast.makeText(context, "Correct Answer", Toast.LENGTH_SHORT).show();
                ansView.setBackground(context.getResources().getDrawable(R.drawable.backgroud_green));
            } else {
                Toast.makeText(context, "Incorrect Answer", Toast.LENGTH_SHORT).show();
                ansView.setBackground(context.getResources().getDrawable(R.drawable.backgroud_red));
            }
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call after a load-more request completes; until then the scroll listener makes no new
     * request.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Codes are matched in order, and any code not matched below, including 20, ends in a
        // greeting row.
        if (viewType == VIEW_GREETING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.greeting_layout, parent, false);
            return new ViewHolderGreetings(view);
        }

        if (viewType == VIEW_HORIZONTAL_SWIPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ca_pager_view, parent, false);
            return new ViewHolderHorizontalSwipe(view);
        }

        if (viewType == VIEW_QUIZ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_view, parent, false);
            return new ViewHolderQuiz(view);
        }

        if (viewType == VIEW_VIDEO_SLIDER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_slider_main, parent, false);
            return new ViewHolderNewsVideoSlider(view);
        }

        if (viewType == VIEW_LIST_ADS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_container, parent, false);
            return new ViewHolderAds(view);
        }

        if (viewType == VIEW_LIST_ADS_MGID) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_ad_list_web, parent, false);
            return new ViewHolderMGIDAds(view);
        }

        // News lists reuse the slider holder with another layout; onBindViewHolder picks the inner
        // adapter again from the subcategory type.
        if (viewType == VIEW_NEWS_LIST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.foryou_slider, parent, false);
            return new ViewHolderNewsVideoSlider(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.greeting_layout, parent, false);
        return new ViewHolderGreetings(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are fixed whatever dataList holds there. From position 2 on, the
        // string markers are checked before the instance tests, and anything unmatched returns 20.
        if (position == 0) return VIEW_GREETING;
        else if (position == 1) return VIEW_HORIZONTAL_SWIPE;
        else {
            if (dataList.get(position).equals("mgid"))
                return VIEW_LIST_ADS_MGID;
            else if (dataList.get(position) instanceof AdSectionMediumRectangle)
                return VIEW_LIST_ADS;
            else if (dataList.get(position).equals("quiz"))
                return VIEW_QUIZ;
            else if(dataList.get(position) instanceof SubCategory) {
                if(((SubCategory) dataList.get(position)).type.equalsIgnoreCase("video")) {
                    return VIEW_VIDEO_SLIDER;
                } else {
                    return VIEW_NEWS_LIST;
                }
            } else
                return 20;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty feed.
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    class ViewHolderHorizontalSwipe extends RecyclerView.ViewHolder {
        ViewPager viewPager;
        TabLayout tabLayout;
        public TextView mLabel, mViewMore;
        public LinearLayout featuredLayout;

        public ViewHolderHorizontalSwipe(View view) {
            super(view);
            mLabel = (TextView) view.findViewById(R.id.tv_news_slider_title);
            mViewMore = (TextView) view.findViewById(R.id.tv_viewMore);
            viewPager =(ViewPager) view.findViewById(R.id.viewPager);
            tabLayout =(TabLayout) view.findViewById(R.id.tabLayout);
        }
    }

    class ViewHolderGreetings extends RecyclerView.ViewHolder {
        TextView greetingTxt;

        /**
         * The greeting is computed once when the holder is created, so a recycled holder keeps the
         * time-of-day text from its creation.
         */
        public ViewHolderGreetings(View view) {
            super(view);
            greetingTxt = (TextView) view.findViewById(R.id.greetingTxt);
            greetingTxt.setText(getGreetingText());
        }
    }

    class ViewHolderNewsVideoSlider extends RecyclerView.ViewHolder {
        public RecyclerView RecyclerViewSlider;
        public TextView mLabel, mViewMore;

        public ViewHolderNewsVideoSlider(View view) {
            super(view);
            RecyclerViewSlider = (RecyclerView) view.findViewById(R.id.recycler_view_slider);
            mLabel = (TextView) view.findViewById(R.id.tv_news_slider_title);
            mViewMore = (TextView) view.findViewById(R.id.tv_viewMore);
            // Forces view more visible in both layouts that use this holder.
            mViewMore.setVisibility(View.VISIBLE);
        }
    }

    class ViewHolderMGIDAds extends RecyclerView.ViewHolder {

        public ViewHolderMGIDAds(View view) {
            super(view);
            // The layout root must itself be a WebView for the cast below. When the preference
            // matches the existing ad-free status, the web view is left unconfigured and loads
            // nothing.
            String adFree = Helper.getStringValuefromPrefs(context, Constants.AD_FREE);
            if (!adFree.equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so the spacing varies with screen density.
                marginLayoutParams.setMargins(25, 65, 25, 0);
                WebView wv = (WebView) view;
                wv.setLayoutParams(marginLayoutParams);
                wv.getSettings().setJavaScriptEnabled(true);
                wv.loadUrl("file:///android_asset/mgid_listing.html");
            }
        }
    }

    class ViewHolderAds extends RecyclerView.ViewHolder {
        RelativeLayout mAdsContainer;
        /**
         * Last position bound; onAdLoaded compares against it to skip stale results.
         */
        int pos;

        public ViewHolderAds(View view) {
            super(view);
            mAdsContainer = (RelativeLayout) view.findViewById(R.id.smartBannerAdContainer);
        }
    }

    public String getGreetingText() {
        Calendar calendar = new GregorianCalendar();
        // Hours 0 to 11 give morning, 12 noon, 13 to 16 afternoon, and 17 to 23 evening; at 12 the
        // second test fails on timeOfDay != 12 and the third returns noon.
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        if (timeOfDay < 12) {
            return "Good Morning!,";
        } else if (timeOfDay < 17 
                && timeOfDay != 12) {
            return "Good Afternoon,";
        } else if(timeOfDay == 12){
            return  "Good Noon!,";
        } else {
            return "Good Evening!,";
        } 
    }
}
