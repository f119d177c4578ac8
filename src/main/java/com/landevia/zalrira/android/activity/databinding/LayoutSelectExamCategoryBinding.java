/*
 * Binds the exam-category selection layout, a RelativeLayout that holds pairs of checkbox and text
 * view grouped into LinearLayout sections, plus a proceed button and a prompt text. The inflate
 * overloads create the view tree and hand its root to bind. bind looks up the children by id and
 * fails fast with the first missing id; otherwise it builds an instance whose public fields all
 * point into that one tree. The fields are final and assigned only in the private constructor, so
 * a binding always reflects the tree it was made from.
 */
package com.landevia.zalrira.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.customview.MontTextView;

public final class LayoutSelectExamCategoryBinding implements ViewBinding {
  /**
   * Same object as contentSelectExamCategory; getRoot exposes it under the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bankingLayout;

  /**
   * Each CheckBox field has a MontTextView field with the same prefix, for example cglCheckBox
   * with cglText and sbiPo with sbiPoText; this binding keeps them as separate views and links no
   * check state between them.
   */
  @NonNull
  public final CheckBox cglCheckBox;

  @NonNull
  public final MontTextView cglText;

  @NonNull
  public final CheckBox chslCheckBox;

  @NonNull
  public final MontTextView chslText;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and rootView refer to
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentSelectExamCategory;

  @NonNull
  public final CheckBox iasCaCheckBox;

  @NonNull
  public final MontTextView iasCaTextView;

  @NonNull
  public final LinearLayout iasLayout;

  @NonNull
  public final LinearLayout iascheckboxlv;

  @NonNull
  public final CheckBox ibpsClerk;

  @NonNull
  public final MontTextView ibpsClerkText;

  @NonNull
  public final CheckBox ibpsPo;

  @NonNull
  public final MontTextView ibpsPoText;

  @NonNull
  public final CheckBox newsCheckBox;

  @NonNull
  public final LinearLayout newsLayout;

  @NonNull
  public final MontTextView newsText;

  @NonNull
  public final AppCompatButton proceedBtn;

  @NonNull
  public final CheckBox rbi;

  @NonNull
  public final MontTextView rbiText;

  @NonNull
  public final CheckBox sbiClerk;

  @NonNull
  public final MontTextView sbiClerkText;

  @NonNull
  public final CheckBox sbiPo;

  @NonNull
  public final MontTextView sbiPoText;

  @NonNull
  public final LinearLayout sscLayout;

  /**
   * The only plain TextView field, so the view under tv_ask_exam may be any TextView subclass.
   */
  @NonNull
  public final TextView tvAskExam;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; a new view must be
   * added as a parameter, a field and a lookup together.
   */
  private LayoutSelectExamCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bankingLayout, @NonNull CheckBox cglCheckBox,
      @NonNull MontTextView cglText, @NonNull CheckBox chslCheckBox, @NonNull MontTextView chslText,
      @NonNull RelativeLayout contentSelectExamCategory, @NonNull CheckBox iasCaCheckBox,
      @NonNull MontTextView iasCaTextView, @NonNull LinearLayout iasLayout,
      @NonNull LinearLayout iascheckboxlv, @NonNull CheckBox ibpsClerk,
      @NonNull MontTextView ibpsClerkText, @NonNull CheckBox ibpsPo,
      @NonNull MontTextView ibpsPoText, @NonNull CheckBox newsCheckBox,
      @NonNull LinearLayout newsLayout, @NonNull MontTextView newsText,
      @NonNull AppCompatButton proceedBtn, @NonNull CheckBox rbi, @NonNull MontTextView rbiText,
      @NonNull CheckBox sbiClerk, @NonNull MontTextView sbiClerkText, @NonNull CheckBox sbiPo,
      @NonNull MontTextView sbiPoText, @NonNull LinearLayout sscLayout,
      @NonNull TextView tvAskExam) {
    this.rootView = rootView;
    this.bankingLayout = bankingLayout;
    this.cglCheckBox = cglCheckBox;
    this.cglText = cglText;
    this.chslCheckBox = chslCheckBox;
    this.chslText = chslText;
    this.contentSelectExamCategory = contentSelectExamCategory;
    this.iasCaCheckBox = iasCaCheckBox;
    this.iasCaTextView = iasCaTextView;
    this.iasLayout = iasLayout;
    this.iascheckboxlv = iascheckboxlv;
    this.ibpsClerk = ibpsClerk;
    this.ibpsClerkText = ibpsClerkText;
    this.ibpsPo = ibpsPo;
    this.ibpsPoText = ibpsPoText;
    this.newsCheckBox = newsCheckBox;
    this.newsLayout = newsLayout;
    this.newsText = newsText;
    this.proceedBtn = proceedBtn;
    this.rbi = rbi;
    this.rbiText = rbiText;
    this.sbiClerk = sbiClerk;
    this.sbiClerkText = sbiClerkText;
    this.sbiPo = sbiPo;
    this.sbiPoText = sbiPoText;
    this.sscLayout = sscLayout;
    this.tvAskExam = tvAskExam;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectExamCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectExamCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the value returned is the layout's own root; inflating with
    // attach true would return the parent, and bind would then search the parent instead.
    View root = inflater.inflate(R.layout.layout_select_exam_category, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectExamCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in alphabetical order of the field names, so if both cglText and sbiPo are
    // absent the exception names cglText, the earlier one.
    missingId: {
      id = R.id.bankingLayout;
      LinearLayout bankingLayout = rootView.findViewById(id);
      if (bankingLayout == null) {
        break missingId;
      }

      id = R.id.cglCheckBox;
      CheckBox cglCheckBox = rootView.findViewById(id);
      if (cglCheckBox == null) {
        break missingId;
      }

      id = R.id.cglText;
      // Assigning the result of findViewById to a MontTextView performs a checked cast, so a view
      // of another class under this id throws ClassCastException instead of taking the missing-id
      // path.
      MontTextView cglText = rootView.findViewById(id);
      if (cglText == null) {
        break missingId;
      }

      id = R.id.chslCheckBox;
      CheckBox chslCheckBox = rootView.findViewById(id);
      if (chslCheckBox == null) {
        break missingId;
      }

      id = R.id.chslText;
      MontTextView chslText = rootView.findViewById(id);
      if (chslText == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after the first five children were found; a missing earlier child
      // is reported first.
      RelativeLayout contentSelectExamCategory = (RelativeLayout) rootView;

      // The id spelling ias_ca_checkBox differs from the field name iasCaCheckBox, and the
      // exception message uses the id spelling, so search the layout by id, not by field.
      id = R.id.ias_ca_checkBox;
      CheckBox iasCaCheckBox = rootView.findViewById(id);
      if (iasCaCheckBox == null) {
        break missingId;
      }

      id = R.id.ias_ca_textView;
      MontTextView iasCaTextView = rootView.findViewById(id);
      if (iasCaTextView == null) {
        break missingId;
      }

      id = R.id.iasLayout;
      LinearLayout iasLayout = rootView.findViewById(id);
      if (iasLayout == null) {
        break missingId;
      }

      id = R.id.iascheckboxlv;
      LinearLayout iascheckboxlv = rootView.findViewById(id);
      if (iascheckboxlv == null) {
        break missingId;
      }

      id = R.id.ibpsClerk;
      CheckBox ibpsClerk = rootView.findViewById(id);
      if (ibpsClerk == null) {
        break missingId;
      }

      id = R.id.ibpsClerkText;
      MontTextView ibpsClerkText = rootView.findViewById(id);
      if (ibpsClerkText == null) {
        break missingId;
      }

      id = R.id.ibpsPo;
      CheckBox ibpsPo = rootView.findViewById(id);
      if (ibpsPo == null) {
        break missingId;
      }

      id = R.id.ibpsPoText;
      MontTextView ibpsPoText = rootView.findViewById(id);
      if (ibpsPoText == null) {
        break missingId;
      }

      id = R.id.newsCheckBox;
      CheckBox newsCheckBox = rootView.findViewById(id);
      if (newsCheckBox == null) {
        break missingId;
      }

      id = R.id.newsLayout;
      LinearLayout newsLayout = rootView.findViewById(id);
      if (newsLayout == null) {
        break missingId;
      }

      id = R.id.newsText;
      MontTextView newsText = rootView.findViewById(id);
      if (newsText == null) {
        break missingId;
      }

      // Same checked cast as the text views: a plain Button under proceedBtn would throw
      // ClassCastException, because the field needs AppCompatButton or a subclass.
      id = R.id.proceedBtn;
      AppCompatButton proceedBtn = rootView.findViewById(id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.rbi;
      CheckBox rbi = rootView.findViewById(id);
      if (rbi == null) {
        break missingId;
      }

      id = R.id.rbiText;
      MontTextView rbiText = rootView.findViewById(id);
      if (rbiText == null) {
        break missingId;
      }

      id = R.id.sbiClerk;
      CheckBox sbiClerk = rootView.findViewById(id);
      if (sbiClerk == null) {
        break missingId;
      }

      id = R.id.sbiClerkText;
      MontTextView sbiClerkText = rootView.findViewById(id);
      if (sbiClerkText == null) {
        break missingId;
      }

      id = R.id.sbiPo;
      CheckBox sbiPo = rootView.findViewById(id);
      if (sbiPo == null) {
        break missingId;
      }

      id = R.id.sbiPoText;
      MontTextView sbiPoText = rootView.findViewById(id);
      if (sbiPoText == null) {
        break missingId;
      }

      id = R.id.sscLayout;
      LinearLayout sscLayout = rootView.findViewById(id);
      if (sscLayout == null) {
        break missingId;
      }

      // Last of 25 lookups; getting past it means every child except the root-derived
      // contentSelectExamCategory was found.
      id = R.id.tv_ask_exam;
      TextView tvAskExam = rootView.findViewById(id);
      if (tvAskExam == null) {
        break missingId;
      }

      // The root is cast again here and is also passed as contentSelectExamCategory, so two
      // constructor arguments refer to the same view.
      return new LayoutSelectExamCategoryBinding((RelativeLayout) rootView, bankingLayout,
          cglCheckBox, cglText, chslCheckBox, chslText, contentSelectExamCategory, iasCaCheckBox,
          iasCaTextView, iasLayout, iascheckboxlv, ibpsClerk, ibpsClerkText, ibpsPo, ibpsPoText,
          newsCheckBox, newsLayout, newsText, proceedBtn, rbi, rbiText, sbiClerk, sbiClerkText,
          sbiPo, sbiPoText, sscLayout, tvAskExam);
    }
    // Reached only through a break; id then holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
