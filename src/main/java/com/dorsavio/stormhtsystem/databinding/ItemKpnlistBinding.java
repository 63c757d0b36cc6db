/*
 * Wraps one row of the item_kpnlist layout: a LinearLayout root holding a divider view, an inner
 * LinearLayout and three TextViews. inflate builds the row and passes it to bind. bind resolves
 * the five children by id in field order and returns a populated instance, or throws a
 * NullPointerException naming the first id not found.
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

public final class ItemKpnlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on the divider without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout listLine;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textRgNo;

  @NonNull
  public final TextView textSuryo;

  private ItemKpnlistBinding(@NonNull LinearLayout rootView, @NonNull View divider1,
      @NonNull LinearLayout listLine, @NonNull TextView textName, @NonNull TextView textRgNo,
      @NonNull TextView textSuryo) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.listLine = listLine;
    this.textName = textName;
    this.textRgNo = textRgNo;
    this.textSuryo = textSuryo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKpnlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKpnlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A row inflated with a parent gets that parent's LayoutParams, but it is attached only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_kpnlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKpnlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.listLine;
      LinearLayout listLine = rootView.findViewById(id);
      if (listLine == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textRgNo;
      TextView textRgNo = rootView.findViewById(id);
      if (textRgNo == null) {
        break missingId;
      }

      id = R.id.textSuryo;
      TextView textSuryo = rootView.findViewById(id);
      if (textSuryo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the lookups, so a missing child is reported ahead
      // of a wrong root type.
      return new ItemKpnlistBinding((LinearLayout) rootView, divider1, listLine, textName, textRgNo,
          textSuryo);
    }
    // id holds the lookup that failed, and its resource name, such as
    // com.dorsavio.stormhtsystem:id/textSuryo, makes the exception name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
