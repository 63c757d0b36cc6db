/*
 * Wraps the fragment_settingpage1 layout so callers reach its twelve named child views through
 * typed final fields instead of repeated findViewById calls. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and passes it to bind. bind resolves every
 * child by id and either returns a fully populated instance or throws. The constructor is private
 * and only bind calls it, so each public field of an existing instance is non-null, and getRoot
 * hands back the same root that was bound.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavio.stormhtsystem.R;

public final class FragmentSettingpage1Binding implements ViewBinding {
  /**
   * The top view of the layout; it must be a FrameLayout, since bind casts the view it receives to
   * that type before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView Field102;

  @NonNull
  public final CoordinatorLayout LineSnackbar;

  @NonNull
  public final Space SnackbarSpacer;

  @NonNull
  public final Button bizButton62;

  @NonNull
  public final TextView focusView;

  @NonNull
  public final EditText iField101a;

  @NonNull
  public final EditText iField101b;

  @NonNull
  public final LinearLayout linearBody;

  @NonNull
  public final Switch switch201;

  @NonNull
  public final Switch switch202;

  @NonNull
  public final TextView vField101a;

  @NonNull
  public final TextView vField101b;

  /**
   * Reached only from bind, after every lookup has returned a view, so none of these arguments is
   * ever null.
   */
  private FragmentSettingpage1Binding(@NonNull FrameLayout rootView, @NonNull TextView Field102,
      @NonNull CoordinatorLayout LineSnackbar, @NonNull Space SnackbarSpacer,
      @NonNull Button bizButton62, @NonNull TextView focusView, @NonNull EditText iField101a,
      @NonNull EditText iField101b, @NonNull LinearLayout linearBody, @NonNull Switch switch201,
      @NonNull Switch switch202, @NonNull TextView vField101a, @NonNull TextView vField101b) {
    this.rootView = rootView;
    this.Field102 = Field102;
    this.LineSnackbar = LineSnackbar;
    this.SnackbarSpacer = SnackbarSpacer;
    this.bizButton62 = bizButton62;
    this.focusView = focusView;
    this.iField101a = iField101a;
    this.iField101b = iField101b;
    this.linearBody = linearBody;
    this.switch201 = switch201;
    this.switch202 = switch202;
    this.vField101a = vField101a;
    this.vField101b = vField101b;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingpage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no LayoutParams from a container and is left
    // unattached; the caller must add it somewhere to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingpage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but never attaches here, so the parent only supplies LayoutParams;
    // attaching is done by addView below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settingpage1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root whether or not it was attached, so the result is the same
    // either way.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingpage1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labelled block used as an early exit: any null lookup breaks out with id still holding the
    // failed id. Only a complete pass reaches the return inside the block, so the code after the
    // block runs only on a miss. Lookups run in field order, so the first missing view is the one
    // reported.
    missingId: {
      id = R.id.Field102;
      TextView Field102 = rootView.findViewById(id);
      if (Field102 == null) {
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

      id = R.id.bizButton62;
      Button bizButton62 = rootView.findViewById(id);
      if (bizButton62 == null) {
        break missingId;
      }

      id = R.id.focusView;
      TextView focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.iField101a;
      EditText iField101a = rootView.findViewById(id);
      if (iField101a == null) {
        break missingId;
      }

      id = R.id.iField101b;
      EditText iField101b = rootView.findViewById(id);
      if (iField101b == null) {
        break missingId;
      }

      id = R.id.linearBody;
      LinearLayout linearBody = rootView.findViewById(id);
      if (linearBody == null) {
        break missingId;
      }

      id = R.id.switch201;
      Switch switch201 = rootView.findViewById(id);
      if (switch201 == null) {
        break missingId;
      }

      id = R.id.switch202;
      Switch switch202 = rootView.findViewById(id);
      if (switch202 == null) {
        break missingId;
      }

      id = R.id.vField101a;
      TextView vField101a = rootView.findViewById(id);
      if (vField101a == null) {
        break missingId;
      }

      id = R.id.vField101b;
      TextView vField101b = rootView.findViewById(id);
      if (vField101b == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before a root of the
      // wrong type would raise a ClassCastException.
      return new FragmentSettingpage1Binding((FrameLayout) rootView, Field102, LineSnackbar,
          SnackbarSpacer, bizButton62, focusView, iField101a, iField101b, linearBody, switch201,
          switch202, vField101a, vField101b);
    }
    // Turns the numeric id into its resource name, e.g.
    // com.dorsavio.stormhtsystem:id/switch201, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
