/*
 * View binding for R.layout.activity_aitskinf. inflate builds the layout and passes its root to
 * bind. bind looks up each view by id in a fixed order and hands them all to the private
 * constructor, and the first id not found ends the lookup with an exception that names it. A
 * binding holds only view references, so every inflated layout gets its own binding.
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
 * Holds typed references to the 31 views of R.layout.activity_aitskinf plus the root. All of them
 * are required: one absent id makes bind throw. Fields are final and set only through bind.
 */
public final class ActivityAitskinfBinding implements ViewBinding {

    @NonNull
    public final TextView FieldLabel1;
    @NonNull
    public final TextView FieldLabel7;
    @NonNull
    public final TextView FieldLabel8a;
    @NonNull
    public final TextView FieldLabel8b;
    @NonNull
    public final TextView FieldLabel9;
    @NonNull
    public final LinearLayout Line1;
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
    public final TextView hyphenAiteSk;
    @NonNull
    public final LinearLayout linearFooter;
    @NonNull
    public final TextView selctAiteSk;
    /**
     * Spinner fields give direct access to calls such as getSelectedItemPosition with no cast.
     */
    @NonNull
    public final Spinner selctKBN;
    @NonNull
    public final Spinner selctPS;
    /**
     * Typed EditText rather than TextView, so callers get editable text without a cast.
     */
    @NonNull
    public final EditText textAiteSk1;
    @NonNull
    public final EditText textAiteSk2;
    @NonNull
    public final TextView textAiteSkNm1;
    @NonNull
    public final TextView textAiteSkNm2;
    @NonNull
    public final TextView textFreeSpace;
    @NonNull
    public final EditText textPSRate;
    @NonNull
    public final EditText textPacNo;
    @NonNull
    public final EditText textWrkDay;

    /**
     * Read only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so bind is the only way to build a binding. Each argument is stored unchanged in
     * the final field of the same name.
     */
    private ActivityAitskinfBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView FieldLabel1, @NonNull TextView FieldLabel7,
            @NonNull TextView FieldLabel8a, @NonNull TextView FieldLabel8b,
            @NonNull TextView FieldLabel9, @NonNull LinearLayout Line1, @NonNull LinearLayout Line5,
            @NonNull LinearLayout Line6, @NonNull LinearLayout Line7, @NonNull LinearLayout Line8,
            @NonNull LinearLayout Line9, @NonNull CoordinatorLayout LineSnackbar,
            @NonNull Space SnackbarSpacer, @NonNull TextView focusView, @NonNull Button funcPanel1,
            @NonNull Button funcPanel2, @NonNull Button funcPanel3, @NonNull Button funcPanel4,
            @NonNull TextView hyphenAiteSk, @NonNull LinearLayout linearFooter,
            @NonNull TextView selctAiteSk, @NonNull Spinner selctKBN, @NonNull Spinner selctPS,
            @NonNull EditText textAiteSk1, @NonNull EditText textAiteSk2,
            @NonNull TextView textAiteSkNm1, @NonNull TextView textAiteSkNm2,
            @NonNull TextView textFreeSpace, @NonNull EditText textPSRate,
            @NonNull EditText textPacNo, @NonNull EditText textWrkDay) {
        this.rootView = rootView;
        this.FieldLabel1 = FieldLabel1;
        this.FieldLabel7 = FieldLabel7;
        this.FieldLabel8a = FieldLabel8a;
        this.FieldLabel8b = FieldLabel8b;
        this.FieldLabel9 = FieldLabel9;
        this.Line1 = Line1;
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
        this.hyphenAiteSk = hyphenAiteSk;
        this.linearFooter = linearFooter;
        this.selctAiteSk = selctAiteSk;
        this.selctKBN = selctKBN;
        this.selctPS = selctPS;
        this.textAiteSk1 = textAiteSk1;
        this.textAiteSk2 = textAiteSk2;
        this.textAiteSkNm1 = textAiteSkNm1;
        this.textAiteSkNm2 = textAiteSkNm2;
        this.textFreeSpace = textFreeSpace;
        this.textPSRate = textPSRate;
        this.textPacNo = textPacNo;
        this.textWrkDay = textWrkDay;
    }

    /**
     * Narrows the View that ViewBinding promises to ConstraintLayout and returns the same object
     * on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes are not turned into LayoutParams until a caller
     * adds the root to a container.
     */
    @NonNull
    public static ActivityAitskinfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is passed to the inflater as false, and the root is added by hand when asked.
     * This way bind always receives the layout's own root and never the parent.
     */
    @NonNull
    public static ActivityAitskinfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is still passed so that the root's LayoutParams are generated for that parent's
        // type.
        View root = inflater.inflate(R.layout.activity_aitskinf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the whole subtree, so each id may sit at any depth below rootView.
     * rootView itself must be the layout's ConstraintLayout root.
     */
    @NonNull
    public static ActivityAitskinfBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Every failed lookup breaks out to the same throw after the block. The successful path
        // returns from inside the block, so the code after it runs only on failure.
        missingId: {
            // id is assigned before each lookup so that it holds the failing id when the block is
            // left.
            id = R.id.FieldLabel1;
            // findViewById is generic, so a view of another class under this id causes a
            // ClassCastException here instead of a report that the id is absent.
            TextView FieldLabel1 = rootView.findViewById(id);
            if (FieldLabel1 == null) {
                break missingId;
            }

            id = R.id.FieldLabel7;
            TextView FieldLabel7 = rootView.findViewById(id);
            if (FieldLabel7 == null) {
                break missingId;
            }

            id = R.id.FieldLabel8a;
            TextView FieldLabel8a = rootView.findViewById(id);
            if (FieldLabel8a == null) {
                break missingId;
            }

            id = R.id.FieldLabel8b;
            TextView FieldLabel8b = rootView.findViewById(id);
            if (FieldLabel8b == null) {
                break missingId;
            }

            id = R.id.FieldLabel9;
            TextView FieldLabel9 = rootView.findViewById(id);
            if (FieldLabel9 == null) {
                break missingId;
            }

            // The order of lookups decides only which absent id is reported. With both Line1 and
            // Line9 absent, the message names Line1.
            id = R.id.Line1;
            LinearLayout Line1 = rootView.findViewById(id);
            if (Line1 == null) {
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

            // Button extends TextView, so a Button in the layout could fill a TextView field, but
            // not the other way round.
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

            id = R.id.hyphenAiteSk;
            TextView hyphenAiteSk = rootView.findViewById(id);
            if (hyphenAiteSk == null) {
                break missingId;
            }

            id = R.id.linearFooter;
            LinearLayout linearFooter = rootView.findViewById(id);
            if (linearFooter == null) {
                break missingId;
            }

            id = R.id.selctAiteSk;
            TextView selctAiteSk = rootView.findViewById(id);
            if (selctAiteSk == null) {
                break missingId;
            }

            // Spinner is an AdapterView, and these fields need that class or a subclass in the
            // layout.
            id = R.id.selctKBN;
            Spinner selctKBN = rootView.findViewById(id);
            if (selctKBN == null) {
                break missingId;
            }

            id = R.id.selctPS;
            Spinner selctPS = rootView.findViewById(id);
            if (selctPS == null) {
                break missingId;
            }

            // These lookups need the layout to declare EditText or a subclass of it.
            id = R.id.textAiteSk1;
            EditText textAiteSk1 = rootView.findViewById(id);
            if (textAiteSk1 == null) {
                break missingId;
            }

            id = R.id.textAiteSk2;
            EditText textAiteSk2 = rootView.findViewById(id);
            if (textAiteSk2 == null) {
                break missingId;
            }

            id = R.id.textAiteSkNm1;
            TextView textAiteSkNm1 = rootView.findViewById(id);
            if (textAiteSkNm1 == null) {
                break missingId;
            }

            id = R.id.textAiteSkNm2;
            TextView textAiteSkNm2 = rootView.findViewById(id);
            if (textAiteSkNm2 == null) {
                break missingId;
            }

            id = R.id.textFreeSpace;
            TextView textFreeSpace = rootView.findViewById(id);
            if (textFreeSpace == null) {
                break missingId;
            }

            id = R.id.textPSRate;
            EditText textPSRate = rootView.findViewById(id);
            if (textPSRate == null) {
                break missingId;
            }

            id = R.id.textPacNo;
            EditText textPacNo = rootView.findViewById(id);
            if (textPacNo == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means all 31 views were found.
            id = R.id.textWrkDay;
            EditText textWrkDay = rootView.findViewById(id);
            if (textWrkDay == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityAitskinfBinding((ConstraintLayout) rootView, FieldLabel1,
                    FieldLabel7, FieldLabel8a, FieldLabel8b, FieldLabel9, Line1, Line5, Line6,
                    Line7, Line8, Line9, LineSnackbar, SnackbarSpacer, focusView, funcPanel1,
                    funcPanel2, funcPanel3, funcPanel4, hyphenAiteSk, linearFooter, selctAiteSk,
                    selctKBN, selctPS, textAiteSk1, textAiteSk2, textAiteSkNm1, textAiteSkNm2,
                    textFreeSpace, textPSRate, textPacNo, textWrkDay);
        }
        // getResourceName gives the full name in package:type/entry form, so the message for
        // textWrkDay ends with id/textWrkDay.
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws rather than return null, so neither inflate nor bind ever gives back a null
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
