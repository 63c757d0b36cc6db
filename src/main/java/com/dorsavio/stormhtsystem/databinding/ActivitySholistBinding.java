/*
 * Binds the activity_sholist layout to typed fields: a RecyclerView, three title TextViews, a
 * header and footer row, four Buttons and a CoordinatorLayout with a Space. inflate builds the
 * tree and passes its root to bind, which checks each id in field order. The private constructor
 * runs only when every id is found; otherwise a NullPointerException naming the first missing
 * resource is thrown, so no field is ever null.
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
 * Every field is final and set once by the constructor. Changing an id or widget class in the
 * layout needs matching edits to the field, the constructor and bind.
 */
public final class ActivitySholistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout LineSnackbar;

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

  @NonNull
  public final TextView listTitle1;

  @NonNull
  public final TextView listTitle2;

  @NonNull
  public final TextView listTitle3;

  /**
   * Typed RecyclerView, so the element with this id must be that class or a subclass. Callers
   * attach adapters and layout managers through this reference.
   */
  @NonNull
  public final RecyclerView sholistview;

  /**
   * Private, so instances come only from bind. The argument order in bind must follow this list:
   * the four Button parameters and three TextView parameters would still compile if swapped, but
   * would bind the wrong views.
   */
  private ActivitySholistBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout LineSnackbar, @NonNull LinearLayout ListHeader,
      @NonNull Space SnackbarSpacer, @NonNull Button funcPanel1, @NonNull Button funcPanel2,
      @NonNull Button funcPanel3, @NonNull Button funcPanel4, @NonNull LinearLayout linearFooter,
      @NonNull TextView listTitle1, @NonNull TextView listTitle2, @NonNull TextView listTitle3,
      @NonNull RecyclerView sholistview) {
    this.rootView = rootView;
    this.LineSnackbar = LineSnackbar;
    this.ListHeader = ListHeader;
    this.SnackbarSpacer = SnackbarSpacer;
    this.funcPanel1 = funcPanel1;
    this.funcPanel2 = funcPanel2;
    this.funcPanel3 = funcPanel3;
    this.funcPanel4 = funcPanel4;
    this.linearFooter = linearFooter;
    this.listTitle1 = listTitle1;
    this.listTitle2 = listTitle2;
    this.listTitle3 = listTitle3;
    this.sholistview = sholistview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySholistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySholistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflated root is returned rather than parent.
    // Attaching is done below with addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_sholist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySholistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on the first missing view, leaving its id in "id".
    int id;
    // findViewById also matches rootView itself. A view of the wrong class throws
    // ClassCastException on assignment, before its null check runs.
    missingId: {
      id = R.id.LineSnackbar;
      CoordinatorLayout LineSnackbar = rootView.findViewById(id);
      if (LineSnackbar == null) {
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

      id = R.id.listTitle1;
      TextView listTitle1 = rootView.findViewById(id);
      if (listTitle1 == null) {
        break missingId;
      }

      id = R.id.listTitle2;
      TextView listTitle2 = rootView.findViewById(id);
      if (listTitle2 == null) {
        break missingId;
      }

      id = R.id.listTitle3;
      TextView listTitle3 = rootView.findViewById(id);
      if (listTitle3 == null) {
        break missingId;
      }

      id = R.id.sholistview;
      RecyclerView sholistview = rootView.findViewById(id);
      if (sholistview == null) {
        break missingId;
      }

      // Reached only when all 12 lookups succeeded. The ConstraintLayout cast of rootView is
      // checked only here, after every lookup.
      return new ActivitySholistBinding((ConstraintLayout) rootView, LineSnackbar, ListHeader,
          SnackbarSpacer, funcPanel1, funcPanel2, funcPanel3, funcPanel4, linearFooter, listTitle1,
          listTitle2, listTitle3, sholistview);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of the first
    // missing id, such as <package>:id/sholistview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
