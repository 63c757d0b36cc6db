/*
 * Wraps the fragment_settingpage2 settings form: 13 EditText inputs, 6 RadioButtons, 21 Switches,
 * a LinearLayout body, and an included section exposed as its own nested binding. inflate builds
 * the tree from the layout resource and hands it to bind. bind looks up the children by id in
 * field order, wraps the included section through SettingPagePartsDisplayBinding.bind midway, then
 * passes everything to the private constructor. A failed lookup ends the walk and throws a
 * NullPointerException naming that id, so an instance only exists when every field has been
 * filled.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorsavio.stormhtsystem.R;

/**
 * Every field is final and set once, so binding the same view tree again means calling bind again
 * and getting a new object.
 */
public final class FragmentSettingpage2Binding implements ViewBinding {
  /**
   * Root of the layout; bind casts whatever view it is given to FrameLayout before it lands here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Callers read and write the input fields directly; the binding keeps no copy of their text, so
   * values always come from the live EditText.
   */
  @NonNull
  public final EditText iField301;

  @NonNull
  public final EditText iField5010;

  @NonNull
  public final EditText iField508;

  @NonNull
  public final EditText iField509;

  @NonNull
  public final EditText iField701a;

  @NonNull
  public final EditText iField701b;

  @NonNull
  public final EditText iField701c;

  @NonNull
  public final EditText iField701d;

  @NonNull
  public final EditText iField702;

  @NonNull
  public final EditText iField703;

  @NonNull
  public final EditText iField704;

  @NonNull
  public final EditText iField706;

  @NonNull
  public final EditText iField707;

  @NonNull
  public final LinearLayout linearBody;

  /**
   * Radio buttons come in a/b pairs but are held as separate fields; this class does nothing to
   * make the two buttons of a pair exclusive.
   */
  @NonNull
  public final RadioButton radioBtn302a;

  @NonNull
  public final RadioButton radioBtn302b;

  @NonNull
  public final RadioButton radioBtn507a;

  @NonNull
  public final RadioButton radioBtn507b;

  @NonNull
  public final RadioButton radioBtn705a;

  @NonNull
  public final RadioButton radioBtn705b;

  /**
   * Holds the binding of the included section rather than a View, so that section's children are
   * reached through this object; it is built from the view found under the
   * setting_page_parts_display id.
   */
  @NonNull
  public final SettingPagePartsDisplayBinding settingPagePartsDisplay;

  /**
   * Switches are stored one per field with no collection, so code that walks them all has to name
   * each field.
   */
  @NonNull
  public final Switch switch401a;

  @NonNull
  public final Switch switch401b;

  @NonNull
  public final Switch switch402a;

  @NonNull
  public final Switch switch402b;

  @NonNull
  public final Switch switch403a;

  @NonNull
  public final Switch switch403b;

  @NonNull
  public final Switch switch404;

  @NonNull
  public final Switch switch405;

  @NonNull
  public final Switch switch406;

  @NonNull
  public final Switch switch501;

  @NonNull
  public final Switch switch502;

  @NonNull
  public final Switch switch503;

  @NonNull
  public final Switch switch504;

  @NonNull
  public final Switch switch505;

  @NonNull
  public final Switch switch601;

  @NonNull
  public final Switch switch602;

  @NonNull
  public final Switch switch603;

  @NonNull
  public final Switch switch604;

  @NonNull
  public final Switch switch605;

  @NonNull
  public final Switch switch606;

  @NonNull
  public final Switch switch607;

  /**
   * Called only from bind. Many parameters share a type, 13 EditTexts and 21 Switches, so swapping
   * two arguments still compiles yet stores a view in the wrong field. This parameter order, the
   * field list and the argument list at the end of bind have to stay in step.
   */
  private FragmentSettingpage2Binding(@NonNull FrameLayout rootView, @NonNull EditText iField301,
      @NonNull EditText iField5010, @NonNull EditText iField508, @NonNull EditText iField509,
      @NonNull EditText iField701a, @NonNull EditText iField701b, @NonNull EditText iField701c,
      @NonNull EditText iField701d, @NonNull EditText iField702, @NonNull EditText iField703,
      @NonNull EditText iField704, @NonNull EditText iField706, @NonNull EditText iField707,
      @NonNull LinearLayout linearBody, @NonNull RadioButton radioBtn302a,
      @NonNull RadioButton radioBtn302b, @NonNull RadioButton radioBtn507a,
      @NonNull RadioButton radioBtn507b, @NonNull RadioButton radioBtn705a,
      @NonNull RadioButton radioBtn705b,
      @NonNull SettingPagePartsDisplayBinding settingPagePartsDisplay,
      @NonNull Switch switch401a, @NonNull Switch switch401b, @NonNull Switch switch402a,
      @NonNull Switch switch402b, @NonNull Switch switch403a, @NonNull Switch switch403b,
      @NonNull Switch switch404, @NonNull Switch switch405, @NonNull Switch switch406,
      @NonNull Switch switch501, @NonNull Switch switch502, @NonNull Switch switch503,
      @NonNull Switch switch504, @NonNull Switch switch505, @NonNull Switch switch601,
      @NonNull Switch switch602, @NonNull Switch switch603, @NonNull Switch switch604,
      @NonNull Switch switch605, @NonNull Switch switch606, @NonNull Switch switch607) {
    // Plain one-to-one stores; no view is created or checked here, since all of that happened in
    // bind.
    this.rootView = rootView;
    this.iField301 = iField301;
    this.iField5010 = iField5010;
    this.iField508 = iField508;
    this.iField509 = iField509;
    this.iField701a = iField701a;
    this.iField701b = iField701b;
    this.iField701c = iField701c;
    this.iField701d = iField701d;
    this.iField702 = iField702;
    this.iField703 = iField703;
    this.iField704 = iField704;
    this.iField706 = iField706;
    this.iField707 = iField707;
    this.linearBody = linearBody;
    this.radioBtn302a = radioBtn302a;
    this.radioBtn302b = radioBtn302b;
    this.radioBtn507a = radioBtn507a;
    this.radioBtn507b = radioBtn507b;
    this.radioBtn705a = radioBtn705a;
    this.radioBtn705b = radioBtn705b;
    this.settingPagePartsDisplay = settingPagePartsDisplay;
    this.switch401a = switch401a;
    this.switch401b = switch401b;
    this.switch402a = switch402a;
    this.switch402b = switch402b;
    this.switch403a = switch403a;
    this.switch403b = switch403b;
    this.switch404 = switch404;
    this.switch405 = switch405;
    this.switch406 = switch406;
    this.switch501 = switch501;
    this.switch502 = switch502;
    this.switch503 = switch503;
    this.switch504 = switch504;
    this.switch505 = switch505;
    this.switch601 = switch601;
    this.switch602 = switch602;
    this.switch603 = switch603;
    this.switch604 = switch604;
    this.switch605 = switch605;
    this.switch606 = switch606;
    this.switch607 = switch607;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to bind, the top of the tree that holds every other view in
    // this class.
    return rootView;
  }

  @NonNull
  public static FragmentSettingpage2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without container LayoutParams, and the caller
    // adds it to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingpage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the inflater only borrows the
    // parent's LayoutParams. Attachment, when wanted, is the separate addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settingpage2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the inflated root itself, attached or not.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingpage2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every lookup breaks out of this block on null, leaving id at the failing resource id; only
    // the return at the end of the block skips the throw below. For example, if switch404 is
    // absent, the walk stops there with id set to R.id.switch404, even when later switches are
    // also missing. So only the first gap in field order is reported.
    missingId: {
      id = R.id.iField301;
      EditText iField301 = rootView.findViewById(id);
      if (iField301 == null) {
        break missingId;
      }

      id = R.id.iField5010;
      EditText iField5010 = rootView.findViewById(id);
      if (iField5010 == null) {
        break missingId;
      }

      id = R.id.iField508;
      EditText iField508 = rootView.findViewById(id);
      if (iField508 == null) {
        break missingId;
      }

      id = R.id.iField509;
      EditText iField509 = rootView.findViewById(id);
      if (iField509 == null) {
        break missingId;
      }

      id = R.id.iField701a;
      EditText iField701a = rootView.findViewById(id);
      if (iField701a == null) {
        break missingId;
      }

      id = R.id.iField701b;
      EditText iField701b = rootView.findViewById(id);
      if (iField701b == null) {
        break missingId;
      }

      id = R.id.iField701c;
      EditText iField701c = rootView.findViewById(id);
      if (iField701c == null) {
        break missingId;
      }

      id = R.id.iField701d;
      EditText iField701d = rootView.findViewById(id);
      if (iField701d == null) {
        break missingId;
      }

      id = R.id.iField702;
      EditText iField702 = rootView.findViewById(id);
      if (iField702 == null) {
        break missingId;
      }

      id = R.id.iField703;
      EditText iField703 = rootView.findViewById(id);
      if (iField703 == null) {
        break missingId;
      }

      id = R.id.iField704;
      EditText iField704 = rootView.findViewById(id);
      if (iField704 == null) {
        break missingId;
      }

      id = R.id.iField706;
      EditText iField706 = rootView.findViewById(id);
      if (iField706 == null) {
        break missingId;
      }

      id = R.id.iField707;
      EditText iField707 = rootView.findViewById(id);
      if (iField707 == null) {
        break missingId;
      }

      id = R.id.linearBody;
      LinearLayout linearBody = rootView.findViewById(id);
      if (linearBody == null) {
        break missingId;
      }

      id = R.id.radioBtn302a;
      RadioButton radioBtn302a = rootView.findViewById(id);
      if (radioBtn302a == null) {
        break missingId;
      }

      id = R.id.radioBtn302b;
      RadioButton radioBtn302b = rootView.findViewById(id);
      if (radioBtn302b == null) {
        break missingId;
      }

      id = R.id.radioBtn507a;
      RadioButton radioBtn507a = rootView.findViewById(id);
      if (radioBtn507a == null) {
        break missingId;
      }

      id = R.id.radioBtn507b;
      RadioButton radioBtn507b = rootView.findViewById(id);
      if (radioBtn507b == null) {
        break missingId;
      }

      id = R.id.radioBtn705a;
      RadioButton radioBtn705a = rootView.findViewById(id);
      if (radioBtn705a == null) {
        break missingId;
      }

      id = R.id.radioBtn705b;
      RadioButton radioBtn705b = rootView.findViewById(id);
      if (radioBtn705b == null) {
        break missingId;
      }

      // The include is looked up by its include id and kept as a plain View, because its concrete
      // type is whatever the included layout's root is; it is then passed to its own binding
      // class.
      id = R.id.setting_page_parts_display;
      View settingPagePartsDisplay = rootView.findViewById(id);
      if (settingPagePartsDisplay == null) {
        break missingId;
      }
      // Wrapping happens before the remaining switch lookups, so if that bind throws, it does so
      // before any switch is checked. Nothing here catches it, so its exception leaves this method
      // unchanged.
      SettingPagePartsDisplayBinding binding_settingPagePartsDisplay = SettingPagePartsDisplayBinding.bind(settingPagePartsDisplay);

      id = R.id.switch401a;
      Switch switch401a = rootView.findViewById(id);
      if (switch401a == null) {
        break missingId;
      }

      id = R.id.switch401b;
      Switch switch401b = rootView.findViewById(id);
      if (switch401b == null) {
        break missingId;
      }

      id = R.id.switch402a;
      Switch switch402a = rootView.findViewById(id);
      if (switch402a == null) {
        break missingId;
      }

      id = R.id.switch402b;
      Switch switch402b = rootView.findViewById(id);
      if (switch402b == null) {
        break missingId;
      }

      id = R.id.switch403a;
      Switch switch403a = rootView.findViewById(id);
      if (switch403a == null) {
        break missingId;
      }

      id = R.id.switch403b;
      Switch switch403b = rootView.findViewById(id);
      if (switch403b == null) {
        break missingId;
      }

      id = R.id.switch404;
      Switch switch404 = rootView.findViewById(id);
      if (switch404 == null) {
        break missingId;
      }

      id = R.id.switch405;
      Switch switch405 = rootView.findViewById(id);
      if (switch405 == null) {
        break missingId;
      }

      id = R.id.switch406;
      Switch switch406 = rootView.findViewById(id);
      if (switch406 == null) {
        break missingId;
      }

      id = R.id.switch501;
      Switch switch501 = rootView.findViewById(id);
      if (switch501 == null) {
        break missingId;
      }

      id = R.id.switch502;
      Switch switch502 = rootView.findViewById(id);
      if (switch502 == null) {
        break missingId;
      }

      id = R.id.switch503;
      Switch switch503 = rootView.findViewById(id);
      if (switch503 == null) {
        break missingId;
      }

      id = R.id.switch504;
      Switch switch504 = rootView.findViewById(id);
      if (switch504 == null) {
        break missingId;
      }

      id = R.id.switch505;
      Switch switch505 = rootView.findViewById(id);
      if (switch505 == null) {
        break missingId;
      }

      id = R.id.switch601;
      Switch switch601 = rootView.findViewById(id);
      if (switch601 == null) {
        break missingId;
      }

      id = R.id.switch602;
      Switch switch602 = rootView.findViewById(id);
      if (switch602 == null) {
        break missingId;
      }

      id = R.id.switch603;
      Switch switch603 = rootView.findViewById(id);
      if (switch603 == null) {
        break missingId;
      }

      id = R.id.switch604;
      Switch switch604 = rootView.findViewById(id);
      if (switch604 == null) {
        break missingId;
      }

      id = R.id.switch605;
      Switch switch605 = rootView.findViewById(id);
      if (switch605 == null) {
        break missingId;
      }

      id = R.id.switch606;
      Switch switch606 = rootView.findViewById(id);
      if (switch606 == null) {
        break missingId;
      }

      id = R.id.switch607;
      Switch switch607 = rootView.findViewById(id);
      if (switch607 == null) {
        break missingId;
      }

      // Argument order mirrors the constructor exactly. The nested binding goes in the slot after
      // radioBtn705b, not the raw included View found earlier.
      return new FragmentSettingpage2Binding((FrameLayout) rootView, iField301, iField5010,
          iField508, iField509, iField701a, iField701b, iField701c, iField701d, iField702,
          iField703, iField704, iField706, iField707, linearBody, radioBtn302a, radioBtn302b,
          radioBtn507a, radioBtn507b, radioBtn705a, radioBtn705b, binding_settingPagePartsDisplay,
          switch401a, switch401b, switch402a, switch402b, switch403a, switch403b, switch404,
          switch405, switch406, switch501, switch502, switch503, switch504, switch505, switch601,
          switch602, switch603, switch604, switch605, switch606, switch607);
    }
    // Turns the numeric id into its resource name, e.g.
    // com.dorsavio.stormhtsystem:id/switch607, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is the first id whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
