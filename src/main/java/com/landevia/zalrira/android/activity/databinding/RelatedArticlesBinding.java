/*
 * Holds typed references to the views of the related_articles layout, whose root is a LinearLayout
 * that also serves as the ll field. Both inflate overloads build the tree and defer to bind. bind
 * casts the root, then finds four news layouts, four news text views, the relatedJobs layout and
 * the relatedjobsType text by ID, in a fixed order. Only a complete set reaches the private
 * constructor; otherwise bind throws and names the first ID it could not find.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;

public final class RelatedArticlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, not a separate child. It comes from casting the root, not from an
   * ID lookup.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llNews1;

  @NonNull
  public final LinearLayout llNews2;

  @NonNull
  public final LinearLayout llNews3;

  @NonNull
  public final LinearLayout llNews4;

  @NonNull
  public final LinearLayout relatedJobs;

  @NonNull
  public final TextView relatedjobsType;

  @NonNull
  public final TextView txtNews1;

  @NonNull
  public final TextView txtNews2;

  @NonNull
  public final TextView txtNews3;

  @NonNull
  public final TextView txtNews4;

  private RelatedArticlesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull LinearLayout llNews1, @NonNull LinearLayout llNews2, @NonNull LinearLayout llNews3,
      @NonNull LinearLayout llNews4, @NonNull LinearLayout relatedJobs,
      @NonNull TextView relatedjobsType, @NonNull TextView txtNews1, @NonNull TextView txtNews2,
      @NonNull TextView txtNews3, @NonNull TextView txtNews4) {
    this.rootView = rootView;
    this.ll = ll;
    this.llNews1 = llNews1;
    this.llNews2 = llNews2;
    this.llNews3 = llNews3;
    this.llNews4 = llNews4;
    this.relatedJobs = relatedJobs;
    this.relatedjobsType = relatedjobsType;
    this.txtNews1 = txtNews1;
    this.txtNews2 = txtNews2;
    this.txtNews3 = txtNews3;
    this.txtNews4 = txtNews4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this return the layout root itself, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.related_articles, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedArticlesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails at once with
      // ClassCastException, ahead of any missing-view error.
      LinearLayout ll = (LinearLayout) rootView;

      // id is reassigned before each lookup, so the error path reports whichever lookup came back
      // null first.
      id = R.id.ll_news_1;
      LinearLayout llNews1 = rootView.findViewById(id);
      if (llNews1 == null) {
        break missingId;
      }

      id = R.id.ll_news_2;
      LinearLayout llNews2 = rootView.findViewById(id);
      if (llNews2 == null) {
        break missingId;
      }

      id = R.id.ll_news_3;
      LinearLayout llNews3 = rootView.findViewById(id);
      if (llNews3 == null) {
        break missingId;
      }

      id = R.id.ll_news_4;
      LinearLayout llNews4 = rootView.findViewById(id);
      if (llNews4 == null) {
        break missingId;
      }

      id = R.id.relatedJobs;
      LinearLayout relatedJobs = rootView.findViewById(id);
      if (relatedJobs == null) {
        break missingId;
      }

      id = R.id.relatedjobsType;
      TextView relatedjobsType = rootView.findViewById(id);
      if (relatedjobsType == null) {
        break missingId;
      }

      id = R.id.txt_news_1;
      TextView txtNews1 = rootView.findViewById(id);
      if (txtNews1 == null) {
        break missingId;
      }

      id = R.id.txt_news_2;
      TextView txtNews2 = rootView.findViewById(id);
      if (txtNews2 == null) {
        break missingId;
      }

      id = R.id.txt_news_3;
      TextView txtNews3 = rootView.findViewById(id);
      if (txtNews3 == null) {
        break missingId;
      }

      id = R.id.txt_news_4;
      TextView txtNews4 = rootView.findViewById(id);
      if (txtNews4 == null) {
        break missingId;
      }

      // rootView is cast again here, so both ll and the root field refer to the same LinearLayout.
      return new RelatedArticlesBinding((LinearLayout) rootView, ll, llNews1, llNews2, llNews3,
          llNews4, relatedJobs, relatedjobsType, txtNews1, txtNews2, txtNews3, txtNews4);
    }
    // The failing ID is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
