/*
 * Declares the view references, the view-model variable and the static factories for the
 * dialog_select_shohin layout, whose SelectShohinViewModel drives two-way text binding. Each
 * inflate and bind method delegates to ViewDataBinding's inflateInternal or bind, keyed by
 * R.layout.dialog_select_shohin, and casts the result to this type. The overloads without a
 * component argument fill in DataBindingUtil's default component. getViewModel reads the model;
 * the abstract setViewModel is left to the concrete class, which also schedules a rebind.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.stormhtsystem.R;
import com.dorsavio.stormhtsystem.common.SelectShohinViewModel;

@SuppressWarnings("unused")
public abstract class DialogSelectShohinBinding extends ViewDataBinding {

    /**
     * setViewModel stores this and also marks the bindings dirty. Assigning the field directly
     * would change the model without refreshing the views.
     */
    @Bindable
    protected SelectShohinViewModel mViewModel;

    @NonNull
    public final TextView btnClose;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView focusView;
    @NonNull
    public final TextView labelCond;
    @NonNull
    public final TextView labelItemName;
    @NonNull
    public final RecyclerView selList;
    @NonNull
    public final EditText textCond;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the concrete class
     * watches; DialogSelectShohinBindingImpl passes 2.
     */
    protected DialogSelectShohinBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnClose, View divider, TextView focusView, TextView labelCond, TextView labelItemName,
            RecyclerView selList, EditText textCond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.divider = divider;
        this.focusView = focusView;
        this.labelCond = labelCond;
        this.labelItemName = labelItemName;
        this.selList = selList;
        this.textCond = textCond;
    }

    /**
     * Uses the two-argument deprecated overload with the default component, so both entry points
     * share one inflation path.
     */
    @NonNull
    public static DialogSelectShohinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSelectShohinBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSelectShohinBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed straight to the inflation, so attaching happens inside
        // inflateInternal rather than through a separate addView call.
        return ViewDataBinding.<DialogSelectShohinBinding>inflateInternal(inflater, R.layout.dialog_select_shohin, root,
                attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogSelectShohinBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return ViewDataBinding.<DialogSelectShohinBinding>inflateInternal(inflater, R.layout.dialog_select_shohin,
                null, false, component);
    }

    @NonNull
    public static DialogSelectShohinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSelectShohinBinding bind(@NonNull View view, @Nullable Object component) {
        // bind returns a plain ViewDataBinding for the given layout id, so the cast relies on view
        // being the root of a dialog_select_shohin layout.
        return (DialogSelectShohinBinding)bind(component, view, R.layout.dialog_select_shohin);
    }

    @Nullable
    public SelectShohinViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract, so the concrete class can record a dirty flag and request a rebind every time the
     * model changes.
     */
    public abstract void setViewModel(@Nullable SelectShohinViewModel viewModel);
}
