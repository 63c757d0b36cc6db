/*
 * Binds the activity_shodtl layout to typed fields, so callers reach its views directly instead of
 * looking each one up by id. Either inflate builds the view tree from that layout and hands the
 * root to bind, or bind is called on a tree that already exists. bind looks up every required id
 * in a fixed order, and only when all of them are found does it call the private constructor,
 * which stores them in final fields. If a view is missing, the lookups stop and a
 * NullPointerException naming that resource is thrown, so a binding object never holds a null
 * view.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * Instances never change: every field is final and set once by the constructor, so the same view
 * objects stay bound for the life of the binding. Renaming an id or changing a widget class in the
 * layout needs matching edits to the field, the constructor parameter and the lookup in bind.
 */
public final class ActivityShodtlBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. bind casts the tree's root to ConstraintLayout, so
   * the layout's top-level element must be that class or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout Line1;

  @NonNull
  public final LinearLayout Line2;

  @NonNull
  public final LinearLayout Line3;

  @NonNull
  public final Space Line3Spacer1;

  @NonNull
  public final Space Line3Spacer2;

  @NonNull
  public final LinearLayout Line3f;

  @NonNull
  public final LinearLayout Line3p;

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

  /**
   * Declared as CoordinatorLayout, unlike the LinearLayout fields around it. The element with this
   * id must be a CoordinatorLayout or subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout LineSnackbar;

  @NonNull
  public final LinearLayout Linea;

  @NonNull
  public final LinearLayout Lineb;

  @NonNull
  public final LinearLayout Linec;

  @NonNull
  public final LinearLayout Lined;

  /**
   * Typed EditText, so the element with this id must be an editable text widget for bind to
   * succeed. Callers can read and set its text without casting.
   */
  @NonNull
  public final EditText ScanStatus;

  @NonNull
  public final Space SnackbarSpacer;

  /**
   * Declared as plain View, so any widget class with this id satisfies bind, but callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View divider1;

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
  public final TextView labelKEYCD;

  @NonNull
  public final TextView labelNumber1;

  @NonNull
  public final TextView labelNumber2;

  @NonNull
  public final TextView labelNumber3;

  @NonNull
  public final TextView labelNumber4;

  @NonNull
  public final TextView labelSIJINo;

  @NonNull
  public final TextView labelTORKBN;

  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed Spinner; bind fails with ClassCastException if the layout element with this id is a
   * different widget class.
   */
  @NonNull
  public final Spinner selctPS;

  /**
   * The a/b pairs differ in declared class: textBARCD1a and textBARCD2a are TextView while
   * textBARCD1b and textBARCD2b are EditText. The same split holds for textNumber1 and
   * textNumber2. bind enforces each declared type.
   */
  @NonNull
  public final TextView textBARCD1a;

  @NonNull
  public final EditText textBARCD1b;

  @NonNull
  public final TextView textBARCD2a;

  @NonNull
  public final EditText textBARCD2b;

  @NonNull
  public final TextView textDLATE;

  @NonNull
  public final TextView textHinClr;

  @NonNull
  public final TextView textHinNM;

  @NonNull
  public final TextView textHinNo;

  @NonNull
  public final TextView textHinSiz;

  @NonNull
  public final TextView textKEYCD;

  @NonNull
  public final TextView textKEYNM;

  @NonNull
  public final TextView textNumber1a;

  @NonNull
  public final EditText textNumber1b;

  @NonNull
  public final TextView textNumber2a;

  @NonNull
  public final EditText textNumber2b;

  @NonNull
  public final EditText textNumber3;

  @NonNull
  public final TextView textRegNo;

  @NonNull
  public final TextView textTORKBN;

  @NonNull
  public final TextView textTitleHinNo;

  /**
   * Private, so an instance can only be obtained through bind or inflate. Many parameters share a
   * type (17 LinearLayout, 21 TextView), so swapping two in this list or in the call at the end of
   * bind still compiles but stores the wrong view in a field.
   */
  private ActivityShodtlBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout Line1,
      @NonNull LinearLayout Line2, @NonNull LinearLayout Line3, @NonNull Space Line3Spacer1,
      @NonNull Space Line3Spacer2, @NonNull LinearLayout Line3f, @NonNull LinearLayout Line3p,
      @NonNull LinearLayout Line4, @NonNull LinearLayout Line5, @NonNull LinearLayout Line6,
      @NonNull LinearLayout Line7, @NonNull LinearLayout Line8, @NonNull LinearLayout Line9,
      @NonNull CoordinatorLayout LineSnackbar, @NonNull LinearLayout Linea,
      @NonNull LinearLayout Lineb, @NonNull LinearLayout Linec, @NonNull LinearLayout Lined,
      @NonNull EditText ScanStatus, @NonNull Space SnackbarSpacer, @NonNull View divider1,
      @NonNull TextView focusView, @NonNull Button funcPanel1, @NonNull Button funcPanel2,
      @NonNull Button funcPanel3, @NonNull Button funcPanel4, @NonNull TextView labelKEYCD,
      @NonNull TextView labelNumber1, @NonNull TextView labelNumber2, @NonNull TextView labelNumber3,
      @NonNull TextView labelNumber4, @NonNull TextView labelSIJINo, @NonNull TextView labelTORKBN,
      @NonNull LinearLayout linearFooter, @NonNull ScrollView scrollView, @NonNull Spinner selctPS,
      @NonNull TextView textBARCD1a, @NonNull EditText textBARCD1b, @NonNull TextView textBARCD2a,
      @NonNull EditText textBARCD2b, @NonNull TextView textDLATE, @NonNull TextView textHinClr,
      @NonNull TextView textHinNM, @NonNull TextView textHinNo, @NonNull TextView textHinSiz,
      @NonNull TextView textKEYCD, @NonNull TextView textKEYNM, @NonNull TextView textNumber1a,
      @NonNull EditText textNumber1b, @NonNull TextView textNumber2a,
      @NonNull EditText textNumber2b, @NonNull EditText textNumber3, @NonNull TextView textRegNo,
      @NonNull TextView textTORKBN, @NonNull TextView textTitleHinNo) {
    // Only references are stored, so anything done through a field acts on the live view inside
    // the tree returned by getRoot.
    this.rootView = rootView;
    this.Line1 = Line1;
    this.Line2 = Line2;
    this.Line3 = Line3;
    this.Line3Spacer1 = Line3Spacer1;
    this.Line3Spacer2 = Line3Spacer2;
    this.Line3f = Line3f;
    this.Line3p = Line3p;
    this.Line4 = Line4;
    this.Line5 = Line5;
    this.Line6 = Line6;
    this.Line7 = Line7;
    this.Line8 = Line8;
    this.Line9 = Line9;
    this.LineSnackbar = LineSnackbar;
    this.Linea = Linea;
    this.Lineb = Lineb;
    this.Linec = Linec;
    this.Lined = Lined;
    this.ScanStatus = ScanStatus;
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
    this.labelNumber4 = labelNumber4;
    this.labelSIJINo = labelSIJINo;
    this.labelTORKBN = labelTORKBN;
    this.linearFooter = linearFooter;
    this.scrollView = scrollView;
    this.selctPS = selctPS;
    this.textBARCD1a = textBARCD1a;
    this.textBARCD1b = textBARCD1b;
    this.textBARCD2a = textBARCD2a;
    this.textBARCD2b = textBARCD2b;
    this.textDLATE = textDLATE;
    this.textHinClr = textHinClr;
    this.textHinNM = textHinNM;
    this.textHinNo = textHinNo;
    this.textHinSiz = textHinSiz;
    this.textKEYCD = textKEYCD;
    this.textKEYNM = textKEYNM;
    this.textNumber1a = textNumber1a;
    this.textNumber1b = textNumber1b;
    this.textNumber2a = textNumber2a;
    this.textNumber2b = textNumber2b;
    this.textNumber3 = textNumber3;
    this.textRegNo = textRegNo;
    this.textTORKBN = textTORKBN;
    this.textTitleHinNo = textTitleHinNo;
  }

  /**
   * Implements ViewBinding. Returns the same object that was passed to bind, on every call, cast
   * to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. With a null parent,
   * LayoutInflater builds no layout parameters from the root element's layout_ attributes.
   */
  @NonNull
  public static ActivityShodtlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShodtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated root itself rather
    // than parent. Passing parent still lets the root's layout parameters be built for that
    // container.
    View root = inflater.inflate(R.layout.activity_shodtl, parent, false);
    // Attaching is done by hand instead of by LayoutInflater. When attachToParent is true, parent
    // must be non-null, or addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown after the
    // tree has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ConstraintLayout and which contains every id below, whether
   * it came from inflate or from elsewhere. Views are found with findViewById, which checks
   * rootView itself and then its descendants.
   */
  @NonNull
  public static ActivityShodtlBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on the first missing view, leaving its id in "id".
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent id, so a layout missing, say, both
      // Line4 and textRegNo reports only Line4 until that one is restored.
      id = R.id.Line1;
      // findViewById is generic, so assigning its result to a typed local inserts a cast. A view
      // of the wrong class fails here with ClassCastException rather than reaching the null check.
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

      id = R.id.Line3Spacer1;
      Space Line3Spacer1 = rootView.findViewById(id);
      if (Line3Spacer1 == null) {
        break missingId;
      }

      id = R.id.Line3Spacer2;
      Space Line3Spacer2 = rootView.findViewById(id);
      if (Line3Spacer2 == null) {
        break missingId;
      }

      id = R.id.Line3f;
      LinearLayout Line3f = rootView.findViewById(id);
      if (Line3f == null) {
        break missingId;
      }

      id = R.id.Line3p;
      LinearLayout Line3p = rootView.findViewById(id);
      if (Line3p == null) {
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

      id = R.id.LineSnackbar;
      CoordinatorLayout LineSnackbar = rootView.findViewById(id);
      if (LineSnackbar == null) {
        break missingId;
      }

      id = R.id.Linea;
      LinearLayout Linea = rootView.findViewById(id);
      if (Linea == null) {
        break missingId;
      }

      id = R.id.Lineb;
      LinearLayout Lineb = rootView.findViewById(id);
      if (Lineb == null) {
        break missingId;
      }

      id = R.id.Linec;
      LinearLayout Linec = rootView.findViewById(id);
      if (Linec == null) {
        break missingId;
      }

      id = R.id.Lined;
      LinearLayout Lined = rootView.findViewById(id);
      if (Lined == null) {
        break missingId;
      }

      // Unlike the neighbouring LinearLayout lookups, this one requires an EditText; a plain
      // TextView with this id would throw ClassCastException on this assignment.
      id = R.id.ScanStatus;
      EditText ScanStatus = rootView.findViewById(id);
      if (ScanStatus == null) {
        break missingId;
      }

      id = R.id.SnackbarSpacer;
      Space SnackbarSpacer = rootView.findViewById(id);
      if (SnackbarSpacer == null) {
        break missingId;
      }

      id = R.id.divider1;
      // The only lookup typed as plain View, so the cast on this assignment cannot fail; only
      // absence of the id matters.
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

      id = R.id.labelNumber4;
      TextView labelNumber4 = rootView.findViewById(id);
      if (labelNumber4 == null) {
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

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selctPS;
      Spinner selctPS = rootView.findViewById(id);
      if (selctPS == null) {
        break missingId;
      }

      id = R.id.textBARCD1a;
      TextView textBARCD1a = rootView.findViewById(id);
      if (textBARCD1a == null) {
        break missingId;
      }

      id = R.id.textBARCD1b;
      EditText textBARCD1b = rootView.findViewById(id);
      if (textBARCD1b == null) {
        break missingId;
      }

      id = R.id.textBARCD2a;
      TextView textBARCD2a = rootView.findViewById(id);
      if (textBARCD2a == null) {
        break missingId;
      }

      id = R.id.textBARCD2b;
      EditText textBARCD2b = rootView.findViewById(id);
      if (textBARCD2b == null) {
        break missingId;
      }

      id = R.id.textDLATE;
      TextView textDLATE = rootView.findViewById(id);
      if (textDLATE == null) {
        break missingId;
      }

      id = R.id.textHinClr;
      TextView textHinClr = rootView.findViewById(id);
      if (textHinClr == null) {
        break missingId;
      }

      id = R.id.textHinNM;
      TextView textHinNM = rootView.findViewById(id);
      if (textHinNM == null) {
        break missingId;
      }

      id = R.id.textHinNo;
      TextView textHinNo = rootView.findViewById(id);
      if (textHinNo == null) {
        break missingId;
      }

      id = R.id.textHinSiz;
      TextView textHinSiz = rootView.findViewById(id);
      if (textHinSiz == null) {
        break missingId;
      }

      id = R.id.textKEYCD;
      TextView textKEYCD = rootView.findViewById(id);
      if (textKEYCD == null) {
        break missingId;
      }

      id = R.id.textKEYNM;
      TextView textKEYNM = rootView.findViewById(id);
      if (textKEYNM == null) {
        break missingId;
      }

      id = R.id.textNumber1a;
      TextView textNumber1a = rootView.findViewById(id);
      if (textNumber1a == null) {
        break missingId;
      }

      id = R.id.textNumber1b;
      EditText textNumber1b = rootView.findViewById(id);
      if (textNumber1b == null) {
        break missingId;
      }

      id = R.id.textNumber2a;
      TextView textNumber2a = rootView.findViewById(id);
      if (textNumber2a == null) {
        break missingId;
      }

      id = R.id.textNumber2b;
      EditText textNumber2b = rootView.findViewById(id);
      if (textNumber2b == null) {
        break missingId;
      }

      id = R.id.textNumber3;
      EditText textNumber3 = rootView.findViewById(id);
      if (textNumber3 == null) {
        break missingId;
      }

      id = R.id.textRegNo;
      TextView textRegNo = rootView.findViewById(id);
      if (textRegNo == null) {
        break missingId;
      }

      id = R.id.textTORKBN;
      TextView textTORKBN = rootView.findViewById(id);
      if (textTORKBN == null) {
        break missingId;
      }

      id = R.id.textTitleHinNo;
      TextView textTitleHinNo = rootView.findViewById(id);
      if (textTitleHinNo == null) {
        break missingId;
      }

      // Reached only when all 55 lookups found a view. The ConstraintLayout cast on rootView is
      // checked only at this point, so a root of another class passes every lookup and then throws
      // ClassCastException.
      return new ActivityShodtlBinding((ConstraintLayout) rootView, Line1, Line2, Line3,
          Line3Spacer1, Line3Spacer2, Line3f, Line3p, Line4, Line5, Line6, Line7, Line8, Line9,
          LineSnackbar, Linea, Lineb, Linec, Lined, ScanStatus, SnackbarSpacer, divider1, focusView,
          funcPanel1, funcPanel2, funcPanel3, funcPanel4, labelKEYCD, labelNumber1, labelNumber2,
          labelNumber3, labelNumber4, labelSIJINo, labelTORKBN, linearFooter, scrollView, selctPS,
          textBARCD1a, textBARCD1b, textBARCD2a, textBARCD2b, textDLATE, textHinClr, textHinNM,
          textHinNo, textHinSiz, textKEYCD, textKEYNM, textNumber1a, textNumber1b, textNumber2a,
          textNumber2b, textNumber3, textRegNo, textTORKBN, textTitleHinNo);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // the number into the package:type/entry form, for example <package>:id/Line1 when Line1 is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, which keeps its @NonNull contract. Callers
    // that catch the exception get the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
