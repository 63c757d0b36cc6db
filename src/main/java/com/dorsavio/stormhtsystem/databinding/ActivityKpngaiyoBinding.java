/*
 * Holds typed references to the views of the activity_kpngaiyo layout so callers reach them
 * without their own lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind searches for every required id and calls the private constructor only when all were found,
 * so every instance has all fields set and none of them change afterwards. If any view cannot be
 * found, bind throws a NullPointerException naming the first absent id instead of returning.
 * getRoot hands back the ConstraintLayout that the lookups started from.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavio.stormhtsystem.R;

/**
 * Final with a private constructor, so an instance exists only through bind and never with some
 * views unset.
 */
public final class ActivityKpngaiyoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; bind casts the view it is given to
   * this type, so the layout's top element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, these labels are final and assigned once, from a lookup that
   * bind has already checked for null.
   */
  @NonNull
  public final TextView FieldLabel1;

  @NonNull
  public final TextView FieldLabel2;

  @NonNull
  public final TextView FieldLabel3;

  @NonNull
  public final TextView FieldLabel4;

  @NonNull
  public final TextView FieldLabel5;

  /**
   * All seven LinearLayouts named Line1 to Line7 are required; taking any of them out of the
   * layout makes binding throw rather than leave a field null.
   */
  @NonNull
  public final LinearLayout Line1;

  @NonNull
  public final LinearLayout Line2;

  @NonNull
  public final LinearLayout Line3;

  @NonNull
  public final LinearLayout Line4;

  @NonNull
  public final LinearLayout Line5;

  @NonNull
  public final LinearLayout Line6;

  @NonNull
  public final LinearLayout Line7;

  @NonNull
  public final CoordinatorLayout LineSnackbar;

  @NonNull
  public final Space SnackbarSpacer;

  /**
   * The four Buttons are only stored here; this class sets no listeners or text on them.
   */
  @NonNull
  public final Button funcPanel1;

  @NonNull
  public final Button funcPanel2;

  @NonNull
  public final Button funcPanel3;

  @NonNull
  public final Button funcPanel4;

  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final TextView textChkQty;

  @NonNull
  public final TextView textCode1;

  @NonNull
  public final TextView textName1;

  @NonNull
  public final TextView textName2;

  @NonNull
  public final TextView textPreQty;

  @NonNull
  public final TextView textRegNo;

  @NonNull
  public final TextView textWrkDay;

  /**
   * Parameter order has to match the argument order in bind's final call; many neighbours share a
   * type, so swapping two TextViews would still compile and silently bind the wrong view.
   */
  private ActivityKpngaiyoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView FieldLabel1, @NonNull TextView FieldLabel2, @NonNull TextView FieldLabel3,
      @NonNull TextView FieldLabel4, @NonNull TextView FieldLabel5, @NonNull LinearLayout Line1,
      @NonNull LinearLayout Line2, @NonNull LinearLayout Line3, @NonNull LinearLayout Line4,
      @NonNull LinearLayout Line5, @NonNull LinearLayout Line6, @NonNull LinearLayout Line7,
      @NonNull CoordinatorLayout LineSnackbar, @NonNull Space SnackbarSpacer,
      @NonNull Button funcPanel1, @NonNull Button funcPanel2, @NonNull Button funcPanel3,
      @NonNull Button funcPanel4, @NonNull LinearLayout linearFooter, @NonNull TextView textChkQty,
      @NonNull TextView textCode1, @NonNull TextView textName1, @NonNull TextView textName2,
      @NonNull TextView textPreQty, @NonNull TextView textRegNo, @NonNull TextView textWrkDay) {
    this.rootView = rootView;
    this.FieldLabel1 = FieldLabel1;
    this.FieldLabel2 = FieldLabel2;
    this.FieldLabel3 = FieldLabel3;
    this.FieldLabel4 = FieldLabel4;
    this.FieldLabel5 = FieldLabel5;
    this.Line1 = Line1;
    this.Line2 = Line2;
    this.Line3 = Line3;
    this.Line4 = Line4;
    this.Line5 = Line5;
    this.Line6 = Line6;
    this.Line7 = Line7;
    this.LineSnackbar = LineSnackbar;
    this.SnackbarSpacer = SnackbarSpacer;
    this.funcPanel1 = funcPanel1;
    this.funcPanel2 = funcPanel2;
    this.funcPanel3 = funcPanel3;
    this.funcPanel4 = funcPanel4;
    this.linearFooter = linearFooter;
    this.textChkQty = textChkQty;
    this.textCode1 = textCode1;
    this.textName1 = textName1;
    this.textName2 = textName2;
    this.textPreQty = textPreQty;
    this.textRegNo = textRegNo;
    this.textWrkDay = textWrkDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call, the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityKpngaiyoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout attributes are dropped and the tree stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKpngaiyoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root, not the parent; a
    // non-null parent still supplies layout parameters that fit it.
    View root = inflater.inflate(R.layout.activity_kpngaiyo, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is absent the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityKpngaiyoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // id is assigned before each lookup, so on a break it still holds the resource that was being
    // searched for; only a pass that finds all 26 views reaches the return.
    missingId: {
      id = R.id.FieldLabel1;
      // findViewById searches rootView and all its descendants, so depth in the layout does not
      // matter; the returned View is cast to the declared type when assigned, and a view of
      // another class with this id throws ClassCastException.
      TextView FieldLabel1 = rootView.findViewById(id);
      if (FieldLabel1 == null) {
        break missingId;
      }

      id = R.id.FieldLabel2;
      TextView FieldLabel2 = rootView.findViewById(id);
      if (FieldLabel2 == null) {
        break missingId;
      }

      id = R.id.FieldLabel3;
      TextView FieldLabel3 = rootView.findViewById(id);
      if (FieldLabel3 == null) {
        break missingId;
      }

      id = R.id.FieldLabel4;
      TextView FieldLabel4 = rootView.findViewById(id);
      if (FieldLabel4 == null) {
        break missingId;
      }

      id = R.id.FieldLabel5;
      TextView FieldLabel5 = rootView.findViewById(id);
      if (FieldLabel5 == null) {
        break missingId;
      }

      id = R.id.Line1;
      LinearLayout Line1 = rootView.findViewById(id);
      if (Line1 == null) {
        break missingId;
      }

      id = R.id.Line2;
      LinearLayout Line2 = rootView.findViewById(id);
      if (Line2 == null) {
        break missingId;
      }

      // Check order decides the report: with Line3 and textRegNo both absent, the exception names
      // Line3, since its check comes first and the later one never runs.
      id = R.id.Line3;
      LinearLayout Line3 = rootView.findViewById(id);
      if (Line3 == null) {
        break missingId;
      }

      id = R.id.Line4;
      LinearLayout Line4 = rootView.findViewById(id);
      if (Line4 == null) {
        break missingId;
      }

      id = R.id.Line5;
      LinearLayout Line5 = rootView.findViewById(id);
      if (Line5 == null) {
        break missingId;
      }

      id = R.id.Line6;
      LinearLayout Line6 = rootView.findViewById(id);
      if (Line6 == null) {
        break missingId;
      }

      id = R.id.Line7;
      LinearLayout Line7 = rootView.findViewById(id);
      if (Line7 == null) {
        break missingId;
      }

      id = R.id.LineSnackbar;
      CoordinatorLayout LineSnackbar = rootView.findViewById(id);
      if (LineSnackbar == null) {
        break missingId;
      }

      id = R.id.SnackbarSpacer;
      Space SnackbarSpacer = rootView.findViewById(id);
      if (SnackbarSpacer == null) {
        break missingId;
      }

      id = R.id.funcPanel1;
      Button funcPanel1 = rootView.findViewById(id);
      if (funcPanel1 == null) {
        break missingId;
      }

      id = R.id.funcPanel2;
      Button funcPanel2 = rootView.findViewById(id);
      if (funcPanel2 == null) {
        break missingId;
      }

      id = R.id.funcPanel3;
      Button funcPanel3 = rootView.findViewById(id);
      if (funcPanel3 == null) {
        break missingId;
      }

      id = R.id.funcPanel4;
      Button funcPanel4 = rootView.findViewById(id);
      if (funcPanel4 == null) {
        break missingId;
      }

      id = R.id.linearFooter;
      LinearLayout linearFooter = rootView.findViewById(id);
      if (linearFooter == null) {
        break missingId;
      }

      id = R.id.textChkQty;
      TextView textChkQty = rootView.findViewById(id);
      if (textChkQty == null) {
        break missingId;
      }

      id = R.id.textCode1;
      TextView textCode1 = rootView.findViewById(id);
      if (textCode1 == null) {
        break missingId;
      }

      id = R.id.textName1;
      TextView textName1 = rootView.findViewById(id);
      if (textName1 == null) {
        break missingId;
      }

      id = R.id.textName2;
      TextView textName2 = rootView.findViewById(id);
      if (textName2 == null) {
        break missingId;
      }

      id = R.id.textPreQty;
      TextView textPreQty = rootView.findViewById(id);
      if (textPreQty == null) {
        break missingId;
      }

      id = R.id.textRegNo;
      TextView textRegNo = rootView.findViewById(id);
      if (textRegNo == null) {
        break missingId;
      }

      id = R.id.textWrkDay;
      TextView textWrkDay = rootView.findViewById(id);
      if (textWrkDay == null) {
        break missingId;
      }

      // This cast happens only after every child was found, so a layout whose root is not a
      // ConstraintLayout gets through all lookups and then fails with ClassCastException.
      return new ActivityKpngaiyoBinding((ConstraintLayout) rootView, FieldLabel1, FieldLabel2,
          FieldLabel3, FieldLabel4, FieldLabel5, Line1, Line2, Line3, Line4, Line5, Line6, Line7,
          LineSnackbar, SnackbarSpacer, funcPanel1, funcPanel2, funcPanel3, funcPanel4,
          linearFooter, textChkQty, textCode1, textName1, textName2, textPreQty, textRegNo,
          textWrkDay);
    }
    // The message carries the full resource name, for example
    // "com.dorsavio.stormhtsystem:id/textWrkDay" when the last lookup failed. Only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
