/*
 * Binds the thirty views of the activity_sgysya layout to typed final fields for direct use by
 * callers. inflate builds the tree from R.layout.activity_sgysya, optionally adds it to a parent,
 * and passes its root to bind. bind resolves every id under that root, one after another, and
 * stops at the first view it cannot find, reporting that id's resource name in a
 * NullPointerException. The private constructor only stores what bind found, so a returned binding
 * always has all thirty views non-null. getRoot gives back the same ConstraintLayout root. Eight
 * ids are shared with the settings binding: LineSnackbar, SnackbarSpacer, focusView, funcPanel1 to
 * funcPanel4 and linearFooter. They resolve through the same R.id constants.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dorsavio.stormhtsystem.R;

/**
 * Immutable after construction: every view field and the root are final and assigned exactly once
 * in the constructor.
 */
public final class ActivitySgysyaBinding implements ViewBinding {

    /**
     * Only FieldLabel1, 3, 5 and 6 are bound; the layout is not required to contain any other
     * FieldLabel ids, and bind checks none.
     */
    @NonNull
    public final TextView FieldLabel1;
    @NonNull
    public final TextView FieldLabel3;
    @NonNull
    public final TextView FieldLabel5;
    @NonNull
    public final TextView FieldLabel6;
    /**
     * Line1 through Line9 are all LinearLayouts and all required; a layout missing any one of them
     * fails in bind.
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
    public final LinearLayout Line7;
    @NonNull
    public final LinearLayout Line8;
    @NonNull
    public final LinearLayout Line9;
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
    public final LinearLayout linearFooter;
    /**
     * The only Spinner in the binding; its adapter and selection are not set here.
     */
    @NonNull
    public final Spinner selctKBN;
    @NonNull
    public final TextView textOWNCD;
    @NonNull
    public final TextView textOWNNM1;
    @NonNull
    public final TextView textOWNNM2;
    /**
     * textTANANo, textTNTCD and textWrkDay are typed as EditText; the other text fields are plain
     * TextViews. A layout that declares one of these three ids with a type that is not an EditText
     * fails with ClassCastException in bind, not with the missing-view exception.
     */
    @NonNull
    public final EditText textTANANo;
    @NonNull
    public final EditText textTNTCD;
    @NonNull
    public final TextView textTNTNM;
    @NonNull
    public final EditText textWrkDay;
    @NonNull
    public final TextView textWrkDayb;

    /**
     * This is the view the tree was inflated from. It is the same object that bind received and
     * cast, not a copy.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Takes the root followed by the twenty-nine child views, in the same order bind looks them
     * up; since many parameters share a type, swapping two arguments would still compile but would
     * bind the wrong views.
     */
    private ActivitySgysyaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView FieldLabel1,
            @NonNull TextView FieldLabel3, @NonNull TextView FieldLabel5,
            @NonNull TextView FieldLabel6, @NonNull LinearLayout Line1,
            @NonNull LinearLayout Line2, @NonNull LinearLayout Line3,
            @NonNull LinearLayout Line4, @NonNull LinearLayout Line5,
            @NonNull LinearLayout Line6, @NonNull LinearLayout Line7,
            @NonNull LinearLayout Line8, @NonNull LinearLayout Line9,
            @NonNull CoordinatorLayout LineSnackbar, @NonNull Space SnackbarSpacer,
            @NonNull TextView focusView, @NonNull Button funcPanel1, @NonNull Button funcPanel2,
            @NonNull Button funcPanel3, @NonNull Button funcPanel4,
            @NonNull LinearLayout linearFooter, @NonNull Spinner selctKBN,
            @NonNull TextView textOWNCD, @NonNull TextView textOWNNM1, @NonNull TextView textOWNNM2,
            @NonNull EditText textTANANo, @NonNull EditText textTNTCD, @NonNull TextView textTNTNM,
            @NonNull EditText textWrkDay, @NonNull TextView textWrkDayb) {
        this.rootView = rootView;
        this.FieldLabel1 = FieldLabel1;
        this.FieldLabel3 = FieldLabel3;
        this.FieldLabel5 = FieldLabel5;
        this.FieldLabel6 = FieldLabel6;
        this.Line1 = Line1;
        this.Line2 = Line2;
        this.Line3 = Line3;
        this.Line4 = Line4;
        this.Line5 = Line5;
        this.Line6 = Line6;
        this.Line7 = Line7;
        this.Line8 = Line8;
        this.Line9 = Line9;
        this.LineSnackbar = LineSnackbar;
        this.SnackbarSpacer = SnackbarSpacer;
        this.focusView = focusView;
        this.funcPanel1 = funcPanel1;
        this.funcPanel2 = funcPanel2;
        this.funcPanel3 = funcPanel3;
        this.funcPanel4 = funcPanel4;
        this.linearFooter = linearFooter;
        this.selctKBN = selctKBN;
        this.textOWNCD = textOWNCD;
        this.textOWNNM1 = textOWNNM1;
        this.textOWNNM2 = textOWNNM2;
        this.textTANANo = textTANANo;
        this.textTNTCD = textTNTCD;
        this.textTNTNM = textTNTNM;
        this.textWrkDay = textWrkDay;
        this.textWrkDayb = textWrkDayb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySgysyaBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root keeps only its own layout parameters, and the
        // caller must add it to a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySgysyaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout's own root. A
        // parent, if given, only supplies layout parameters here.
        View root = inflater.inflate(R.layout.activity_sgysya, parent, false);
        // Attaching happens only after inflation, and it needs a non-null parent when the flag is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySgysyaBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each lookup searches rootView and all its descendants, so a view with the same id nested
        // anywhere under the root satisfies the check.
        missingId: {
            // The lookup order decides which id is reported when several are missing. For example,
            // if FieldLabel3 and textTNTCD are both absent, FieldLabel3 is named, because it is
            // checked first and the block is left at once.
            id = R.id.FieldLabel1;
            TextView FieldLabel1 = rootView.findViewById(id);
            if (FieldLabel1 == null) {
                break missingId;
            }

            id = R.id.FieldLabel3;
            TextView FieldLabel3 = rootView.findViewById(id);
            if (FieldLabel3 == null) {
                break missingId;
            }

            id = R.id.FieldLabel5;
            TextView FieldLabel5 = rootView.findViewById(id);
            if (FieldLabel5 == null) {
                break missingId;
            }

            id = R.id.FieldLabel6;
            TextView FieldLabel6 = rootView.findViewById(id);
            if (FieldLabel6 == null) {
                break missingId;
            }

            id = R.id.Line1;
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

            id = R.id.Line7;
            LinearLayout Line7 = rootView.findViewById(id);
            if (Line7 == null) {
                break missingId;
            }

            id = R.id.Line8;
            LinearLayout Line8 = rootView.findViewById(id);
            if (Line8 == null) {
                break missingId;
            }

            id = R.id.Line9;
            LinearLayout Line9 = rootView.findViewById(id);
            if (Line9 == null) {
                break missingId;
            }

            // From here to linearFooter the ids are the same ones the settings binding checks;
            // they must appear in both layouts for both bindings to succeed.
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

            id = R.id.linearFooter;
            LinearLayout linearFooter = rootView.findViewById(id);
            if (linearFooter == null) {
                break missingId;
            }

            // findViewById's result is assigned straight to Spinner. A view with this id of
            // another type throws ClassCastException rather than being treated as missing.
            id = R.id.selctKBN;
            Spinner selctKBN = rootView.findViewById(id);
            if (selctKBN == null) {
                break missingId;
            }

            id = R.id.textOWNCD;
            TextView textOWNCD = rootView.findViewById(id);
            if (textOWNCD == null) {
                break missingId;
            }

            id = R.id.textOWNNM1;
            TextView textOWNNM1 = rootView.findViewById(id);
            if (textOWNNM1 == null) {
                break missingId;
            }

            id = R.id.textOWNNM2;
            TextView textOWNNM2 = rootView.findViewById(id);
            if (textOWNNM2 == null) {
                break missingId;
            }

            id = R.id.textTANANo;
            EditText textTANANo = rootView.findViewById(id);
            if (textTANANo == null) {
                break missingId;
            }

            id = R.id.textTNTCD;
            EditText textTNTCD = rootView.findViewById(id);
            if (textTNTCD == null) {
                break missingId;
            }

            id = R.id.textTNTNM;
            TextView textTNTNM = rootView.findViewById(id);
            if (textTNTNM == null) {
                break missingId;
            }

            id = R.id.textWrkDay;
            EditText textWrkDay = rootView.findViewById(id);
            if (textWrkDay == null) {
                break missingId;
            }

            id = R.id.textWrkDayb;
            TextView textWrkDayb = rootView.findViewById(id);
            if (textWrkDayb == null) {
                break missingId;
            }

            // The cast runs only after all thirty lookups pass, so a root that is not a
            // ConstraintLayout throws ClassCastException even when every child view exists.
            return new ActivitySgysyaBinding((ConstraintLayout) rootView, FieldLabel1, FieldLabel3,
                    FieldLabel5, FieldLabel6, Line1, Line2, Line3, Line4, Line5, Line6, Line7, Line8,
                    Line9, LineSnackbar, SnackbarSpacer, focusView, funcPanel1, funcPanel2,
                    funcPanel3, funcPanel4, linearFooter, selctKBN, textOWNCD, textOWNNM1, textOWNNM2,
                    textTANANo, textTNTCD, textTNTNM, textWrkDay, textWrkDayb);
        }
        // id still holds the last value assigned before the break, for example R.id.Line5 if Line1
        // to Line4 were found and Line5 was not. getResourceName then renders it as a
        // package:type/entry string, which ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
