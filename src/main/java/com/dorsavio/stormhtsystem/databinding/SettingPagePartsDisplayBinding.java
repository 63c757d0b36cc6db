/*
 * Holds the setting_page_parts_display layout's LinearLayout root and its two RadioButtons,
 * radioBtn801a and radioBtn801b. inflate creates the layout and passes the root to bind. bind
 * finds both buttons by id and throws with the missing view's resource name if either is absent.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorsavio.stormhtsystem.R;

public final class SettingPagePartsDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioBtn801a;

  @NonNull
  public final RadioButton radioBtn801b;

  private SettingPagePartsDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioBtn801a, @NonNull RadioButton radioBtn801b) {
    this.rootView = rootView;
    this.radioBtn801a = radioBtn801a;
    this.radioBtn801b = radioBtn801b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPagePartsDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPagePartsDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; a given parent supplies layout parameters, and it
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.setting_page_parts_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPagePartsDisplayBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each id is stored before its lookup, so after a break id names the missing button;
    // radioBtn801a is checked first.
    missingId: {
      id = R.id.radioBtn801a;
      RadioButton radioBtn801a = rootView.findViewById(id);
      if (radioBtn801a == null) {
        break missingId;
      }

      id = R.id.radioBtn801b;
      RadioButton radioBtn801b = rootView.findViewById(id);
      if (radioBtn801b == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new SettingPagePartsDisplayBinding((LinearLayout) rootView, radioBtn801a, radioBtn801b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose message joins the fixed prefix with the full
    // resource name of the missing button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
