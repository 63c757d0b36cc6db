/*
 * Holds direct references to the views of the activity_sumally layout, so callers can reach them
 * without looking them up again. An instance comes from inflate, which builds the layout and
 * passes its root to bind, or from calling bind on a root that is already built. bind looks up the
 * 27 required views by id, one after another in a fixed order. It builds the object through the
 * private constructor only when every lookup succeeds; the first lookup that returns null ends the
 * search and raises an exception naming that id. All references are final and set once, so an
 * instance stays tied to one view tree for its whole life.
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

public final class ActivitySumallyBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot. bind casts the view it receives to ConstraintLayout,
     * so a root of any other type fails with a ClassCastException rather than with the
     * missing-view exception.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Line1 to Line6 are six LinearLayouts with separate ids. bind requires each of them, so
     * removing one from the layout makes bind throw.
     */
    @NonNull
    public final LinearLayout Line1;
    @NonNull
    public final LinearLayout Line2;
    @NonNull
    public final LinearLayout Line3;
    @NonNull
    public final LinearLayout Line4;
    @NonNull
    public final LinearLayout Line5;
    @NonNull
    public final LinearLayout Line6;
    @NonNull
    public final CoordinatorLayout LineSnackbar;
    @NonNull
    public final Space SnackbarSpacer;
    @NonNull
    public final View divider1;
    @NonNull
    public final TextView focusView;
    /**
     * funcPanel1 to funcPanel4 are plain Button references. No click handling is attached here, so
     * whoever holds the binding must set any listeners it needs.
     */
    @NonNull
    public final Button funcPanel1;
    @NonNull
    public final Button funcPanel2;
    @NonNull
    public final Button funcPanel3;
    @NonNull
    public final Button funcPanel4;
    /**
     * Each label and text field is a separate TextView with its own id. Renaming an id in the
     * layout changes the field name here and the id checked in bind.
     */
    @NonNull
    public final TextView labelKEYCD;
    @NonNull
    public final TextView labelNumber1;
    @NonNull
    public final TextView labelNumber2;
    @NonNull
    public final TextView labelNumber3;
    @NonNull
    public final TextView labelSIJINo;
    @NonNull
    public final TextView labelTORKBN;
    @NonNull
    public final LinearLayout linearFooter;
    @NonNull
    public final TextView textDenDate;
    @NonNull
    public final TextView textKEYCD;
    @NonNull
    public final TextView textNumber1;
    @NonNull
    public final TextView textNumber2;
    @NonNull
    public final TextView textNumber3;
    @NonNull
    public final TextView textTORKBN;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The constructor just stores the references.
     */
    private ActivitySumallyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout Line1,
            @NonNull LinearLayout Line2, @NonNull LinearLayout Line3, @NonNull LinearLayout Line4,
            @NonNull LinearLayout Line5, @NonNull LinearLayout Line6,
            @NonNull CoordinatorLayout LineSnackbar, @NonNull Space SnackbarSpacer, @NonNull View divider1,
            @NonNull TextView focusView, @NonNull Button funcPanel1, @NonNull Button funcPanel2,
            @NonNull Button funcPanel3, @NonNull Button funcPanel4, @NonNull TextView labelKEYCD,
            @NonNull TextView labelNumber1, @NonNull TextView labelNumber2, @NonNull TextView labelNumber3,
            @NonNull TextView labelSIJINo, @NonNull TextView labelTORKBN, @NonNull LinearLayout linearFooter,
            @NonNull TextView textDenDate, @NonNull TextView textKEYCD, @NonNull TextView textNumber1,
            @NonNull TextView textNumber2, @NonNull TextView textNumber3, @NonNull TextView textTORKBN) {
        this.rootView = rootView;
        this.Line1 = Line1;
        this.Line2 = Line2;
        this.Line3 = Line3;
        this.Line4 = Line4;
        this.Line5 = Line5;
        this.Line6 = Line6;
        this.LineSnackbar = LineSnackbar;
        this.SnackbarSpacer = SnackbarSpacer;
        this.divider1 = divider1;
        this.focusView = focusView;
        this.funcPanel1 = funcPanel1;
        this.funcPanel2 = funcPanel2;
        this.funcPanel3 = funcPanel3;
        this.funcPanel4 = funcPanel4;
        this.labelKEYCD = labelKEYCD;
        this.labelNumber1 = labelNumber1;
        this.labelNumber2 = labelNumber2;
        this.labelNumber3 = labelNumber3;
        this.labelSIJINo = labelSIJINo;
        this.labelTORKBN = labelTORKBN;
        this.linearFooter = linearFooter;
        this.textDenDate = textDenDate;
        this.textKEYCD = textKEYCD;
        this.textNumber1 = textNumber1;
        this.textNumber2 = textNumber2;
        this.textNumber3 = textNumber3;
        this.textTORKBN = textTORKBN;
    }

    /**
     * Returns the same root view that bind received, so callers can add the whole tree to a window
     * or parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent. The inflater then has no parent to build the root's layout parameters
     * from, and nothing is attached.
     */
    @NonNull
    public static ActivitySumallyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false and, when asked, adds the root to parent itself, so
     * bind runs on the new root in both cases. Passing parent even when not attaching still lets
     * the inflater create layout parameters that match parent's type.
     */
    @NonNull
    public static ActivitySumallyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sumally, parent, false);
        // With attachToParent true and parent null, addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id always holds the id of the view currently being looked up, so after a break it names the
     * first view that is missing. Example: if everything through funcPanel1 is found but
     * funcPanel2 is not, the block exits at the funcPanel2 check with id equal to R.id.funcPanel2,
     * and none of the later lookups run.
     */
    @NonNull
    public static ActivitySumallyBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any break jumps past the return to the exception code below. The return
        // inside the block is therefore reached only when every view was found.
        missingId: {
            id = R.id.Line1;
            // findViewById searches rootView and all its descendants, so a matching id anywhere in
            // the tree counts.
            LinearLayout Line1 = rootView.findViewById(id);
            if (Line1 == null) {
                break missingId;
            }
            id = R.id.Line2;
            LinearLayout Line2 = rootView.findViewById(id);
            if (Line2 == null) {
                break missingId;
            }
            id = R.id.Line3;
            LinearLayout Line3 = rootView.findViewById(id);
            if (Line3 == null) {
                break missingId;
            }
            id = R.id.Line4;
            LinearLayout Line4 = rootView.findViewById(id);
            if (Line4 == null) {
                break missingId;
            }
            id = R.id.Line5;
            LinearLayout Line5 = rootView.findViewById(id);
            if (Line5 == null) {
                break missingId;
            }
            id = R.id.Line6;
            LinearLayout Line6 = rootView.findViewById(id);
            if (Line6 == null) {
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
            id = R.id.divider1;
            View divider1 = rootView.findViewById(id);
            if (divider1 == null) {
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
            id = R.id.labelKEYCD;
            TextView labelKEYCD = rootView.findViewById(id);
            if (labelKEYCD == null) {
                break missingId;
            }
            id = R.id.labelNumber1;
            TextView labelNumber1 = rootView.findViewById(id);
            if (labelNumber1 == null) {
                break missingId;
            }
            id = R.id.labelNumber2;
            TextView labelNumber2 = rootView.findViewById(id);
            if (labelNumber2 == null) {
                break missingId;
            }
            id = R.id.labelNumber3;
            TextView labelNumber3 = rootView.findViewById(id);
            if (labelNumber3 == null) {
                break missingId;
            }
            id = R.id.labelSIJINo;
            TextView labelSIJINo = rootView.findViewById(id);
            if (labelSIJINo == null) {
                break missingId;
            }
            id = R.id.labelTORKBN;
            TextView labelTORKBN = rootView.findViewById(id);
            if (labelTORKBN == null) {
                break missingId;
            }
            id = R.id.linearFooter;
            LinearLayout linearFooter = rootView.findViewById(id);
            if (linearFooter == null) {
                break missingId;
            }
            id = R.id.textDenDate;
            TextView textDenDate = rootView.findViewById(id);
            if (textDenDate == null) {
                break missingId;
            }
            id = R.id.textKEYCD;
            TextView textKEYCD = rootView.findViewById(id);
            if (textKEYCD == null) {
                break missingId;
            }
            id = R.id.textNumber1;
            TextView textNumber1 = rootView.findViewById(id);
            if (textNumber1 == null) {
                break missingId;
            }
            id = R.id.textNumber2;
            TextView textNumber2 = rootView.findViewById(id);
            if (textNumber2 == null) {
                break missingId;
            }
            id = R.id.textNumber3;
            TextView textNumber3 = rootView.findViewById(id);
            if (textNumber3 == null) {
                break missingId;
            }
            id = R.id.textTORKBN;
            TextView textTORKBN = rootView.findViewById(id);
            if (textTORKBN == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout, which is the
            // type getRoot declares.
            return new ActivitySumallyBinding((ConstraintLayout) rootView, Line1, Line2, Line3, Line4, Line5, Line6,
                    LineSnackbar, SnackbarSpacer, divider1, focusView, funcPanel1, funcPanel2, funcPanel3, funcPanel4,
                    labelKEYCD, labelNumber1, labelNumber2, labelNumber3, labelSIJINo, labelTORKBN, linearFooter,
                    textDenDate, textKEYCD, textNumber1, textNumber2, textNumber3, textTORKBN);
        }
        // getResourceName gives the full "package:type/name" form, for example
        // "com.dorsavio.stormhtsystem:id/Line3", so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block. A layout missing a required view
        // fails here, at bind time, and never hands back a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
