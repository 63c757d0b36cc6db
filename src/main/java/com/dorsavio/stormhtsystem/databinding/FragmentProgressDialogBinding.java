/*
 * Holds the ProgressBar and message TextView of the fragment_progress_dialog layout. inflate
 * builds the layout and passes its root to bind, which looks up both views and throws, naming the
 * missing id, if either is absent.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavio.stormhtsystem.R;

public final class FragmentProgressDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root it receives to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView progressMessage;

    private FragmentProgressDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progress,
            @NonNull TextView progressMessage) {
        this.rootView = rootView;
        this.progress = progress;
        this.progressMessage = progressMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates without attaching and adds the root to parent only when asked, so a null
        // parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProgressDialogBinding bind(@NonNull View rootView) {
        int id;
        // progress is checked before progress_message, so when both are missing the message names
        // progress.
        missingId: {
            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progress_message;
            TextView progressMessage = rootView.findViewById(id);
            if (progressMessage == null) {
                break missingId;
            }

            // Reached only after both lookups succeed, so neither field can be null.
            return new FragmentProgressDialogBinding((ConstraintLayout) rootView, progress, progressMessage);
        }
        // id still holds the id whose lookup failed, which turns into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
