/*
 * Turns layout resource ids and root-view tags into binding objects for the app's two data-binding
 * layouts, and maps variable ids back to their names. getDataBinder first converts the resource id
 * to a local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root tag before it
 * builds DialogSelectShohinBindingImpl or ItemSelectShohinBindingImpl. getLayoutId works the other
 * way, from tag to resource id. Each static table is filled once, when the class that holds it is
 * first used.
 */
package com.dorsavio.stormhtsystem;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorsavio.stormhtsystem.databinding.DialogSelectShohinBindingImpl;
import com.dorsavio.stormhtsystem.databinding.ItemSelectShohinBindingImpl;

import java.util.HashMap;

/**
 * Maps the app's two data-binding layouts to their bindings, in the form the data-binding
 * generator writes. A layout is recognised by its root tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means
     * this mapper does not handle the layout.
     */
    private static final int LAYOUT_DIALOGSELECTSHOHIN = 1;

    private static final int LAYOUT_ITEMSELECTSHOHIN = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_shohin, LAYOUT_DIALOGSELECTSHOHIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_shohin, LAYOUT_ITEMSELECTSHOHIN);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.item_select_shohin gives 2, so the tag must equal
        // "layout/item_select_shohin_0" and an ItemSelectShohinBindingImpl is built. Any other
        // resource id gives 0, which leads to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Only a layout handled here needs a tag. An unknown layout returns null even when its
            // view has no tag.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_DIALOGSELECTSHOHIN: {
                    if ("layout/dialog_select_shohin_0".equals(tag)) {
                        return new DialogSelectShohinBindingImpl(component, view);
                    }
                    // A tag that names another layout ends here, for example item_select_shohin's
                    // tag passed with the dialog's layout id.
                    throw new IllegalArgumentException("The tag for dialog_select_shohin is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMSELECTSHOHIN: {
                    if ("layout/item_select_shohin_0".equals(tag)) {
                        return new ItemSelectShohinBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_select_shohin is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Neither layout has a <merge> root, so no layout binds to several views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The first call loads InnerLayoutIdLookup and fills its map. An unknown tag gives null,
        // which becomes 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id not in the table.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        // The variable ids the Impl classes use: 0 _all, 1 item, 2 viewModel.
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "item");
            sKeys.put(2, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/dialog_select_shohin_0", R.layout.dialog_select_shohin);
            sKeys.put("layout/item_select_shohin_0", R.layout.item_select_shohin);
        }
    }
}
