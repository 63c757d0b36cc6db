/*
 * Wraps the style_spinner_item layout, a single TextView that is its own root. Both inflate
 * overloads end in bind, which rejects a null root and casts it to TextView.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorsavio.stormhtsystem.R;

public final class StyleSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private StyleSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; parent must be non-null when attachToParent is true,
    // because the root is added to it by hand.
    View root = inflater.inflate(R.layout.style_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleSpinnerItemBinding bind(@NonNull View rootView) {
    // A null root fails here at once with the message rootView, before any use of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new StyleSpinnerItemBinding((TextView) rootView);
  }
}
