/*
 * Binds the views of the activity_settings layout to typed final fields, so callers can reach them
 * without looking each one up. Both inflate methods build the view tree from
 * R.layout.activity_settings and hand its root to bind. bind finds each of the nine required views
 * by id under that root and throws a NullPointerException naming the first id it cannot find. Only
 * bind calls the private constructor, so every instance holds non-null views taken from one tree.
 * getRoot returns the root the tree was built on, which must be a ConstraintLayout.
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
 * Instances never change after bind: the nine view fields and the root are final and set once.
 * Holding a binding keeps its whole view tree reachable.
 */
public final class ActivitySettingsBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout LineSnackbar;
    @NonNull
    public final Space SnackbarSpacer;
    @NonNull
    public final TextView focusView;
    @NonNull
    public final Button funcPanel1;
    @NonNull
    public final Button funcPanel2;
    @NonNull
    public final Button funcPanel3;
    @NonNull
    public final Button funcPanel4;
    @NonNull
    public final LinearLayout linearBody;
    @NonNull
    public final LinearLayout linearFooter;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so bind is the only way to make an instance, and every field has passed bind's null
     * check first.
     */
    private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CoordinatorLayout LineSnackbar, @NonNull Space SnackbarSpacer,
            @NonNull TextView focusView, @NonNull Button funcPanel1, @NonNull Button funcPanel2,
            @NonNull Button funcPanel3, @NonNull Button funcPanel4,
            @NonNull LinearLayout linearBody, @NonNull LinearLayout linearFooter) {
        this.rootView = rootView;
        this.LineSnackbar = LineSnackbar;
        this.SnackbarSpacer = SnackbarSpacer;
        this.focusView = focusView;
        this.funcPanel1 = funcPanel1;
        this.funcPanel2 = funcPanel2;
        this.funcPanel3 = funcPanel3;
        this.funcPanel4 = funcPanel4;
        this.linearBody = linearBody;
        this.linearFooter = linearFooter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout parameters from a container and is not
        // attached; the caller must place getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here, even when attaching, means the parent only supplies layout
        // parameters. The call then returns the layout's own root rather than the parent, which is
        // what bind needs.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Lookups run in the order below, so when several views are absent the exception names the
        // one checked first. For example, if both focusView and linearBody are missing, focusView
        // is reported.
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

            id = R.id.focusView;
            TextView focusView = rootView.findViewById(id);
            if (focusView == null) {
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

            // The cast assumes the given root is a ConstraintLayout; any other type throws
            // ClassCastException here, after all nine lookups succeed.
            return new ActivitySettingsBinding((ConstraintLayout) rootView, LineSnackbar,
                    SnackbarSpacer, focusView, funcPanel1, funcPanel2, funcPanel3, funcPanel4,
                    linearBody, linearFooter);
        }
        // getResourceName turns the int id into a package:type/entry string, so a missing
        // SnackbarSpacer gives a message ending in id/SnackbarSpacer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
