/*
 * Binds SelectShohinViewModel to two views in both directions. The model's itemName LiveData
 * drives labelItemName and its hinNo LiveData drives textCond, while text watchers on those views
 * copy new text back into the same LiveData. setViewModel, invalidateAll and the LiveData
 * callbacks record changes as bits in mDirtyFlags. executeBindings later reads and clears those
 * bits to choose which views to refresh. The constructor maps the layout's views into an indexed
 * array, passes them to the parent, and calls invalidateAll so that the first pass binds
 * everything and installs the watchers.
 */
package com.dorsavio.stormhtsystem.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.stormhtsystem.R;
import com.dorsavio.stormhtsystem.common.SelectShohinViewModel;

public class DialogSelectShohinBindingImpl extends DialogSelectShohinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.labelCond, 3);
        sViewsWithIds.put(R.id.focusView, 4);
        sViewsWithIds.put(R.id.selList, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.btnClose, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;
    public DialogSelectShohinBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 to 7, matching the indexes cast in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogSelectShohinBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // 2 local fields are watched: slot 0 holds hinNo and slot 1 holds itemName, the same slots
        // used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (TextView) bindings[7]
                , (View) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[5]
                , (EditText) bindings[1]
        );
        // The tags that mapBindings used to find these views are cleared once the views are found,
        // leaving the tag free for other uses.
        this.labelItemName.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textCond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Runs when labelItemName's text changes and writes the new text into viewModel.getItemName().
     * It does nothing if the model or that LiveData is null. The write notifies the binding's own
     * observer, which sets 0x2 and triggers a rebind; TextViewBindingAdapter.setText leaves the
     * view alone when the text is unchanged, which stops the loop.
     */
    private InverseBindingListener labelItemNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getItemName()
            // viewModel.getItemName()
            MutableLiveData<String> viewModelItemNameGet = null;
            // viewModel.getItemName() != null
            boolean viewModelItemNameJavaLangObjectNull = false;
            // labelItemName.getText().toString()
            @Nullable
            String labelItemNameJavaLangString = null;
            @Nullable SelectShohinViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            labelItemNameJavaLangString = TextViewBindingAdapter.getTextString(labelItemName);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelItemNameGet = viewModel.getItemName();
                viewModelItemNameJavaLangObjectNull = (viewModelItemNameGet) != (null);
                if (viewModelItemNameJavaLangObjectNull) {
                    // setValue is LiveData's main-thread setter; text watchers fire on the thread
                    // that changed the view's text.
                    viewModelItemNameGet.setValue(labelItemNameJavaLangString);
                }
            }
        }
    };
    /**
     * Same pattern for textCond, feeding typed text into viewModel.getHinNo(), with the same null
     * checks.
     */
    private InverseBindingListener textCondandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getHinNo()
            // viewModel.getHinNo()
            MutableLiveData<String> viewModelHinNoGet = null;
            // viewModel.getHinNo() != null
            boolean viewModelHinNoJavaLangObjectNull = false;
            // textCond.getText().toString()
            @Nullable String textCondJavaLangString = null;
            @Nullable SelectShohinViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            textCondJavaLangString = TextViewBindingAdapter.getTextString(textCond);
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelHinNoGet = viewModel.getHinNo();
                viewModelHinNoJavaLangObjectNull = (viewModelHinNoGet) != (null);
                if (viewModelHinNoJavaLangObjectNull) {
                    viewModelHinNoGet.setValue(textCondJavaLangString);
                }
            }
        }
    };

    /**
     * Sets only 0x8. The masks 0xe and 0xd in executeBindings both include 0x8, so this one bit
     * also re-reads both LiveData values and refreshes both views, besides installing the
     * watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    /**
     * True from any change until the next executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Id 2 is the only variable this layout accepts. Any other id returns false, so the caller can
     * tell that nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 2: viewModel
        if (2 == variableId) {
            setViewModel((SelectShohinViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 lies in both masks 0xe and 0xd, so the next pass reads both LiveData objects from
     * the new model and moves the observers onto them. notifyPropertyChanged(2) tells listeners on
     * this binding that the viewModel property changed.
     */
    @Override
    public void setViewModel(@Nullable SelectShohinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    //////////////////////////////
    // Listeners to ViewModel
    //////////////////////////////
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHinNo((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelItemName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-value change that LiveData reports, marks the flag; any other id
     * is ignored.
     */
    private boolean onChangeViewModelHinNo(MutableLiveData<String> ViewModelHinNo, int fieldId) {
        // field id 0: _all
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemName(MutableLiveData<String> ViewModelItemName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change that arrives during this pass sets
     * new bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        SelectShohinViewModel viewModel = mViewModel;
        // Original (computed from) LiveData
        String viewModelItemNameGetValue = null;
        // Original: viewModel.getItemName()
        MutableLiveData<String> viewModelItemName = null;
        // Original (computed from) LiveData
        String viewModelHinNoGetValue = null;
        // Original: viewModel.getHinNo()
        MutableLiveData<String> viewModelHinNo = null;

        // 0xf covers every flag. 0xe means itemName, viewModel or the initial flag, and 0xd means
        // hinNo, viewModel or the initial flag. Example: a hinNo change alone gives 0x1, which
        // matches 0xd but not 0xe, so only textCond is refreshed.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelItemName = viewModel.getItemName();
                }
                // Moves the slot 1 observer to the current LiveData, or drops it when the model or
                // its LiveData is null. In that case the value stays null and the label is set
                // with null.
                updateLiveDataRegistration(1, viewModelItemName);
                if (viewModelItemName != null) {
                    viewModelItemNameGetValue = viewModelItemName.getValue();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelHinNo = viewModel.getHinNo();
                }
                updateLiveDataRegistration(0, viewModelHinNo);
                if (viewModelHinNo != null) {
                    viewModelHinNoGetValue = viewModelHinNo.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.labelItemName, viewModelItemNameGetValue);
        }
        // The watchers don't depend on the model, so they are installed only on the full pass that
        // invalidateAll starts; later passes leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.labelItemName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, labelItemNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.textCond, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textCondandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Uses the same 0xd mask as the read above, so textCond is written only in a pass that
            // fetched hinNo.
            TextViewBindingAdapter.setText(this.textCond, viewModelHinNoGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.hinNo
        flag 1 (0x2L): viewModel.itemName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
