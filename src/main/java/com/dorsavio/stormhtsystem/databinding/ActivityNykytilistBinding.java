/*
 * Holds typed references to the views of the activity_nykytilist layout, including a RecyclerView,
 * a ListHeader LinearLayout, three ListFldName text views and four funcPanel buttons. The inflate
 * overloads create the tree and pass its root to bind. bind resolves the 12 required ids in order
 * and constructs the object only if all are found, otherwise throwing a NullPointerException
 * naming the first absent one. Every field is final and non-null after construction, and getRoot
 * returns the ConstraintLayout the lookups searched.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorsavio.stormhtsystem.R;

/**
 * Instances come only from bind through the private constructor, so all twelve view fields are
 * always set.
 */
public final class ActivityNykytilistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout LineSnackbar;

  @NonNull
  public final TextView ListFldName1;

  @NonNull
  public final TextView ListFldName2;

  @NonNull
  public final TextView ListFldName3;

  @NonNull
  public final LinearLayout ListHeader;

  @NonNull
  public final Space SnackbarSpacer;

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

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Argument order must match bind's final call; the three ListFldName TextViews and four Buttons
   * sit next to each other, so a swap would compile and bind the wrong view.
   */
  private ActivityNykytilistBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout LineSnackbar, @NonNull TextView ListFldName1,
      @NonNull TextView ListFldName2, @NonNull TextView ListFldName3,
      @NonNull LinearLayout ListHeader, @NonNull Space SnackbarSpacer, @NonNull Button funcPanel1,
      @NonNull Button funcPanel2, @NonNull Button funcPanel3, @NonNull Button funcPanel4,
      @NonNull LinearLayout linearFooter, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.LineSnackbar = LineSnackbar;
    this.ListFldName1 = ListFldName1;
    this.ListFldName2 = ListFldName2;
    this.ListFldName3 = ListFldName3;
    this.ListHeader = ListHeader;
    this.SnackbarSpacer = SnackbarSpacer;
    this.funcPanel1 = funcPanel1;
    this.funcPanel2 = funcPanel2;
    this.funcPanel3 = funcPanel3;
    this.funcPanel4 = funcPanel4;
    this.linearFooter = linearFooter;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNykytilistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNykytilistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout's root; parent, when given,
    // only shapes its layout parameters. addView does the attaching, which needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nykytilist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a binding failure leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNykytilistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // id is updated before every lookup, so after a break it names the lookup that returned null.
    missingId: {
      id = R.id.LineSnackbar;
      CoordinatorLayout LineSnackbar = rootView.findViewById(id);
      if (LineSnackbar == null) {
        break missingId;
      }

      id = R.id.ListFldName1;
      // findViewById searches the whole subtree under rootView, including rootView itself, and the
      // result is cast to TextView on assignment; a view of another class with this id throws
      // ClassCastException here.
      TextView ListFldName1 = rootView.findViewById(id);
      if (ListFldName1 == null) {
        break missingId;
      }

      id = R.id.ListFldName2;
      TextView ListFldName2 = rootView.findViewById(id);
      if (ListFldName2 == null) {
        break missingId;
      }

      id = R.id.ListFldName3;
      TextView ListFldName3 = rootView.findViewById(id);
      if (ListFldName3 == null) {
        break missingId;
      }

      id = R.id.ListHeader;
      LinearLayout ListHeader = rootView.findViewById(id);
      if (ListHeader == null) {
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only when all 12 lookups succeeded; the cast of rootView to ConstraintLayout comes
      // last and fails with ClassCastException for any other root type.
      return new ActivityNykytilistBinding((ConstraintLayout) rootView, LineSnackbar, ListFldName1,
          ListFldName2, ListFldName3, ListHeader, SnackbarSpacer, funcPanel1, funcPanel2,
          funcPanel3, funcPanel4, linearFooter, recyclerview);
    }
    // For a missing list, the message reads "Missing required view with ID:
    // com.dorsavio.stormhtsystem:id/recyclerview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
