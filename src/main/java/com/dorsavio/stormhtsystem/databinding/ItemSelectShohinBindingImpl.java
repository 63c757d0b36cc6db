/*
 * Binds one list row: a LinearLayout root whose two TextViews, textColor and textSize, show the
 * item's getCOLNM() and getSIZNM() values, and whose click passes that item to the view model's
 * onClickItem. Each setter records which input changed as a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and redraws only what
 * they cover. Clicks go from the root view through the shared OnClickListener, which calls back
 * into _internalCallbackOnClick with source id 1.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSelectShohinBindingImpl extends ItemSelectShohinBinding implements com.dorsavio.stormhtsystem.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemSelectShohinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's three views into an array: index 0 is the root
        // LinearLayout, and indexes 1 and 2 are the TextViews handed to the superclass
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSelectShohinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are found, and setRootTag then links the root view to
        // this binding.
        this.mboundView0.setTag(null);
        this.textColor.setTag(null);
        this.textSize.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dorsavio.stormhtsystem.generated.callback.OnClickListener(this, 1);
        // This call must come after mCallback1 is assigned, because the rebind it schedules
        // attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but the text mask 0x5 also contains it, so a full rebind
                // both attaches the listener and refreshes both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is the item and id 2 is the view model; any other id returns false so the
        // caller knows it was not taken. A value of the wrong type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        // item
        if (1 == variableId) {
            setItem((com.dorsavio.stormhtsystem.db.PDSHOM) variable);
        }
        // viewModel
        else if (2 == variableId) {
            setViewModel((com.dorsavio.stormhtsystem.common.SelectShohinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dorsavio.stormhtsystem.db.PDSHOM Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; it is set under the same lock that
            // executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.dorsavio.stormhtsystem.common.SelectShohinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings checks, so a view model change on
            // its own redraws nothing. The click handler reads mViewModel at the moment of the
            // click instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs during binding
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dorsavio.stormhtsystem.db.PDSHOM item = mItem;
        java.lang.String itemCOLNM = null;
        java.lang.String itemSIZNM = null;
        com.dorsavio.stormhtsystem.common.SelectShohinViewModel viewModel = mViewModel;

        // Example: after setItem the flags are 0x1, and 0x1 & 0x5 is nonzero, so both texts
        // refresh. With a null item both texts are set to null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.SIZNM
                    itemSIZNM = item.getSIZNM();
                    // read item.COLNM
                    itemCOLNM = item.getCOLNM();
                }
        }
        // Only a full rebind (0x4) attaches the listener; 0x1 & 0x4 is zero, so an item change
        // leaves the listener as it is.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textColor, itemCOLNM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSize, itemSIZNM);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.dorsavio.stormhtsystem.db.PDSHOM item = mItem;
        // viewModel
        com.dorsavio.stormhtsystem.common.SelectShohinViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // A click with no view model does nothing; when a view model is set, a null item is still
        // passed through to it.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClickItem(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
