/*
 * Holds typed references to the views of the item_sholist row layout: a LinearLayout root holding
 * several TextViews, a divider View and an inner LinearLayout named listLine. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up each view by id in a fixed
 * order and builds the holder only when every one is found. The fields are final and set once, so
 * a holder keeps the views it was bound with.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorsavio.stormhtsystem.R;

public final class ItemSholistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barcd;

  @NonNull
  public final TextView color;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView hinmei;

  @NonNull
  public final TextView kensu;

  @NonNull
  public final LinearLayout listLine;

  @NonNull
  public final TextView seq;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView yosu;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * no argument is null.
   */
  private ItemSholistBinding(@NonNull LinearLayout rootView, @NonNull TextView barcd,
      @NonNull TextView color, @NonNull View divider1, @NonNull TextView hinmei,
      @NonNull TextView kensu, @NonNull LinearLayout listLine, @NonNull TextView seq,
      @NonNull TextView size, @NonNull TextView yosu) {
    this.rootView = rootView;
    this.barcd = barcd;
    this.color = color;
    this.divider1 = divider1;
    this.hinmei = hinmei;
    this.kensu = kensu;
    this.listLine = listLine;
    this.seq = seq;
    this.size = size;
    this.yosu = yosu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSholistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSholistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so parent must be non-null whenever
    // attachToParent is true. When a parent is given but not attached to, it only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.item_sholist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSholistBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // id is reassigned just before each lookup, so a break leaves it holding the first view that
    // was not found. For example, if barcd exists but color does not, id is R.id.color.
    missingId: {
      id = R.id.barcd;
      TextView barcd = rootView.findViewById(id);
      if (barcd == null) {
        break missingId;
      }

      id = R.id.color;
      TextView color = rootView.findViewById(id);
      if (color == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.hinmei;
      TextView hinmei = rootView.findViewById(id);
      if (hinmei == null) {
        break missingId;
      }

      id = R.id.kensu;
      TextView kensu = rootView.findViewById(id);
      if (kensu == null) {
        break missingId;
      }

      id = R.id.listLine;
      LinearLayout listLine = rootView.findViewById(id);
      if (listLine == null) {
        break missingId;
      }

      id = R.id.seq;
      TextView seq = rootView.findViewById(id);
      if (seq == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = rootView.findViewById(id);
      if (size == null) {
        break missingId;
      }

      id = R.id.yosu;
      TextView yosu = rootView.findViewById(id);
      if (yosu == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups succeed; the root itself must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new ItemSholistBinding((LinearLayout) rootView, barcd, color, divider1, hinmei, kensu,
          listLine, seq, size, yosu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here with its resource name, for example "Missing required view with
    // ID: com.dorsavio.stormhtsystem:id/barcd", instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
