/*
 * Declares the data-binding form of the item_select_shohin layout: two TextViews plus two bindable
 * variables, a PDSHOM item and a SelectShohinViewModel. The setters are abstract, so inflate and
 * bind return a concrete subclass supplied by the data binding library. The getters only read the
 * protected fields.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorsavio.stormhtsystem.R;
import com.dorsavio.stormhtsystem.common.SelectShohinViewModel;
import com.dorsavio.stormhtsystem.db.PDSHOM;

public abstract class ItemSelectShohinBinding extends ViewDataBinding {
  @NonNull
  public final TextView textColor;

  @NonNull
  public final TextView textSize;

  /**
   * Starts as null; getItem returns the value held here as is, with no lookup or copy.
   */
  @Bindable
  protected PDSHOM mItem;

  @Bindable
  protected SelectShohinViewModel mViewModel;

  protected ItemSelectShohinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textColor, TextView textSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textColor = textColor;
    this.textSize = textSize;
  }

  public abstract void setItem(@Nullable PDSHOM item);

  @Nullable
  public PDSHOM getItem() {
    return mItem;
  }

  public abstract void setViewModel(@Nullable SelectShohinViewModel viewModel);

  @Nullable
  public SelectShohinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSelectShohinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated entry points pass the library's default binding component, so callers
    // need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectShohinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item_select_shohin resource and returns its binding, typed by
    // the explicit type argument.
    return ViewDataBinding.<ItemSelectShohinBinding>inflateInternal(inflater, R.layout.item_select_shohin, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectShohinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectShohinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectShohinBinding>inflateInternal(inflater, R.layout.item_select_shohin, null, false, component);
  }

  public static ItemSelectShohinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectShohinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns the base type; the layout id
    // selects which binding it builds.
    return (ItemSelectShohinBinding)bind(component, view, R.layout.item_select_shohin);
  }
}
