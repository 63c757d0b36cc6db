/*
 * Holds typed references to the views of the activity_menu layout: thirteen bizButton buttons,
 * four funcPanel buttons, three LinearLayout containers, three table rows and two text views.
 * Either inflate overload creates the tree and passes its root to bind. bind resolves all 27 ids
 * one after another and builds the object only when none are absent; otherwise it throws a
 * NullPointerException carrying the name of the first unresolved id. The fields are final and
 * never null once construction finishes, and getRoot returns the ConstraintLayout the lookups ran
 * against.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavio.stormhtsystem.R;

/**
 * Only bind can create an instance, because the constructor is private; there is no way to build
 * one with some views left out.
 */
public final class ActivityMenuBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot and obtained in bind by casting the given view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout LineSnackbar;

  @NonNull
  public final Space SnackbarSpacer;

  /**
   * Thirteen bizButton fields follow a two-digit naming pattern, two for each leading digit 1 to 6
   * plus a lone bizButton71; bind requires every one, so a layout without, for example,
   * bizButton62 fails to bind.
   */
  @NonNull
  public final Button bizButton11;

  @NonNull
  public final Button bizButton12;

  @NonNull
  public final Button bizButton21;

  @NonNull
  public final Button bizButton22;

  @NonNull
  public final Button bizButton31;

  @NonNull
  public final Button bizButton32;

  @NonNull
  public final Button bizButton41;

  @NonNull
  public final Button bizButton42;

  @NonNull
  public final Button bizButton51;

  @NonNull
  public final Button bizButton52;

  @NonNull
  public final Button bizButton61;

  @NonNull
  public final Button bizButton62;

  @NonNull
  public final Button bizButton71;

  @NonNull
  public final Button funcPanel1;

  @NonNull
  public final Button funcPanel2;

  @NonNull
  public final Button funcPanel3;

  @NonNull
  public final Button funcPanel4;

  /**
   * The binding only stores these three LinearLayouts and never changes their children.
   */
  @NonNull
  public final LinearLayout linearBody;

  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final LinearLayout linearHeader;

  /**
   * row6, row7 and rowBlank are typed as TableRow, so the matching layout elements must be
   * TableRow or a subclass for the lookups in bind to succeed.
   */
  @NonNull
  public final TableRow row6;

  @NonNull
  public final TableRow row7;

  @NonNull
  public final TableRow rowBlank;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVersion;

  /**
   * Every argument was already checked non-null by bind; the long run of Button parameters means a
   * swap in either list still compiles, so this order and bind's argument order must change
   * together.
   */
  private ActivityMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout LineSnackbar, @NonNull Space SnackbarSpacer,
      @NonNull Button bizButton11, @NonNull Button bizButton12, @NonNull Button bizButton21,
      @NonNull Button bizButton22, @NonNull Button bizButton31, @NonNull Button bizButton32,
      @NonNull Button bizButton41, @NonNull Button bizButton42, @NonNull Button bizButton51,
      @NonNull Button bizButton52, @NonNull Button bizButton61, @NonNull Button bizButton62,
      @NonNull Button bizButton71, @NonNull Button funcPanel1, @NonNull Button funcPanel2,
      @NonNull Button funcPanel3, @NonNull Button funcPanel4, @NonNull LinearLayout linearBody,
      @NonNull LinearLayout linearFooter, @NonNull LinearLayout linearHeader,
      @NonNull TableRow row6, @NonNull TableRow row7, @NonNull TableRow rowBlank,
      @NonNull TextView textTitle, @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.LineSnackbar = LineSnackbar;
    this.SnackbarSpacer = SnackbarSpacer;
    this.bizButton11 = bizButton11;
    this.bizButton12 = bizButton12;
    this.bizButton21 = bizButton21;
    this.bizButton22 = bizButton22;
    this.bizButton31 = bizButton31;
    this.bizButton32 = bizButton32;
    this.bizButton41 = bizButton41;
    this.bizButton42 = bizButton42;
    this.bizButton51 = bizButton51;
    this.bizButton52 = bizButton52;
    this.bizButton61 = bizButton61;
    this.bizButton62 = bizButton62;
    this.bizButton71 = bizButton71;
    this.funcPanel1 = funcPanel1;
    this.funcPanel2 = funcPanel2;
    this.funcPanel3 = funcPanel3;
    this.funcPanel4 = funcPanel4;
    this.linearBody = linearBody;
    this.linearFooter = linearFooter;
    this.linearHeader = linearHeader;
    this.row6 = row6;
    this.row7 = row7;
    this.rowBlank = rowBlank;
    this.textTitle = textTitle;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the same root object on every call.
    return rootView;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached and without layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the View it returns is always the layout's root;
    // when parent is given it is used only to build matching layout parameters.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the root is added before bind runs, a failed binding still leaves it inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // Each lookup first stores its resource id in id, so after any break the code below the block
    // knows exactly which lookup failed.
    missingId: {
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

      // The bizButton lookups run in field order, 11 through 71; if bizButton21 and bizButton52
      // were both absent, only bizButton21 would be named in the exception.
      id = R.id.bizButton11;
      Button bizButton11 = rootView.findViewById(id);
      if (bizButton11 == null) {
        break missingId;
      }

      id = R.id.bizButton12;
      Button bizButton12 = rootView.findViewById(id);
      if (bizButton12 == null) {
        break missingId;
      }

      id = R.id.bizButton21;
      Button bizButton21 = rootView.findViewById(id);
      if (bizButton21 == null) {
        break missingId;
      }

      id = R.id.bizButton22;
      Button bizButton22 = rootView.findViewById(id);
      if (bizButton22 == null) {
        break missingId;
      }

      id = R.id.bizButton31;
      Button bizButton31 = rootView.findViewById(id);
      if (bizButton31 == null) {
        break missingId;
      }

      id = R.id.bizButton32;
      Button bizButton32 = rootView.findViewById(id);
      if (bizButton32 == null) {
        break missingId;
      }

      id = R.id.bizButton41;
      Button bizButton41 = rootView.findViewById(id);
      if (bizButton41 == null) {
        break missingId;
      }

      id = R.id.bizButton42;
      Button bizButton42 = rootView.findViewById(id);
      if (bizButton42 == null) {
        break missingId;
      }

      id = R.id.bizButton51;
      Button bizButton51 = rootView.findViewById(id);
      if (bizButton51 == null) {
        break missingId;
      }

      id = R.id.bizButton52;
      Button bizButton52 = rootView.findViewById(id);
      if (bizButton52 == null) {
        break missingId;
      }

      id = R.id.bizButton61;
      Button bizButton61 = rootView.findViewById(id);
      if (bizButton61 == null) {
        break missingId;
      }

      id = R.id.bizButton62;
      Button bizButton62 = rootView.findViewById(id);
      if (bizButton62 == null) {
        break missingId;
      }

      id = R.id.bizButton71;
      Button bizButton71 = rootView.findViewById(id);
      if (bizButton71 == null) {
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

      id = R.id.linearBody;
      LinearLayout linearBody = rootView.findViewById(id);
      if (linearBody == null) {
        break missingId;
      }

      id = R.id.linearFooter;
      LinearLayout linearFooter = rootView.findViewById(id);
      if (linearFooter == null) {
        break missingId;
      }

      id = R.id.linearHeader;
      LinearLayout linearHeader = rootView.findViewById(id);
      if (linearHeader == null) {
        break missingId;
      }

      id = R.id.row6;
      // The result is cast to TableRow as it is assigned; a view with this id but another class
      // throws ClassCastException here instead of the NullPointerException used for absent views.
      TableRow row6 = rootView.findViewById(id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.row7;
      TableRow row7 = rootView.findViewById(id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.rowBlank;
      TableRow rowBlank = rootView.findViewById(id);
      if (rowBlank == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textVersion;
      TextView textVersion = rootView.findViewById(id);
      if (textVersion == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed; the ConstraintLayout cast runs last, so a
      // wrongly typed root shows up only once every child is found.
      return new ActivityMenuBinding((ConstraintLayout) rootView, LineSnackbar, SnackbarSpacer,
          bizButton11, bizButton12, bizButton21, bizButton22, bizButton31, bizButton32, bizButton41,
          bizButton42, bizButton51, bizButton52, bizButton61, bizButton62, bizButton71, funcPanel1,
          funcPanel2, funcPanel3, funcPanel4, linearBody, linearFooter, linearHeader, row6, row7,
          rowBlank, textTitle, textVersion);
    }
    // getResourceName gives the package:type/name form, so an absent bizButton71 would read
    // com.dorsavio.stormhtsystem:id/bizButton71.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised instead of returning null, so a caller never receives a
    // half-bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
