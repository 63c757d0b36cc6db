/*
 * Holds references to the eight views of the dialog_sellist layout, obtained through inflate or
 * bind. inflate builds the tree without attaching it, adds it to parent itself when asked, and
 * hands the root to bind. bind looks up each view by id in turn and builds the object only when
 * all eight are found; otherwise it throws, naming the first id that is missing. Unlike
 * DialogSelectShohinBinding, this class holds only view references and has no view model.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavio.stormhtsystem.R;

public final class DialogSellistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;
    @NonNull
    public final TextView focusView;
    @NonNull
    public final TextView labelCond;
    /**
     * Typed as TextView and found under the id negative_button; the field name is the camel-case
     * form of that id.
     */
    @NonNull
    public final TextView negativeButton;
    /**
     * A ListView here, while DialogSelectShohinBinding's selList is a RecyclerView, so code
     * written against one does not fit the other.
     */
    @NonNull
    public final ListView selList;
    @NonNull
    public final Space spacer;
    @NonNull
    public final EditText textCond;
    @NonNull
    public final TextView title;

    private DialogSellistBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull TextView focusView, @NonNull TextView labelCond, @NonNull TextView negativeButton,
            @NonNull ListView selList, @NonNull Space spacer, @NonNull EditText textCond, @NonNull TextView title) {
        this.rootView = rootView;
        this.divider = divider;
        this.focusView = focusView;
        this.labelCond = labelCond;
        this.negativeButton = negativeButton;
        this.selList = selList;
        this.spacer = spacer;
        this.textCond = textCond;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSellistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSellistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout parameters for the
        // root that match parent's type.
        View root = inflater.inflate(R.layout.dialog_sellist, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSellistBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this block with id set to the view that was not found, which skips the
        // return and reaches the exception below.
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.focusView;
            TextView focusView = rootView.findViewById(id);
            if (focusView == null) {
                break missingId;
            }

            id = R.id.labelCond;
            TextView labelCond = rootView.findViewById(id);
            if (labelCond == null) {
                break missingId;
            }

            id = R.id.negative_button;
            TextView negativeButton = rootView.findViewById(id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.selList;
            ListView selList = rootView.findViewById(id);
            if (selList == null) {
                break missingId;
            }

            id = R.id.spacer;
            Space spacer = rootView.findViewById(id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.textCond;
            EditText textCond = rootView.findViewById(id);
            if (textCond == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with a ClassCastException.
            return new DialogSellistBinding((ConstraintLayout) rootView, divider, focusView, labelCond, negativeButton,
                    selList, spacer, textCond, title);
        }
        // getResourceName turns the id into its full resource name for the message, for example
        // ending in "id/title" when the title view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
