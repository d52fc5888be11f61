/*
 * Maps this module's single data-binding layout to its binding class. getDataBinder turns the
 * layout id of item_avatar plus the view's tag into an ItemAvatarBinding. getLayoutId and
 * convertBrIdToString translate tags and BR ids through the two lookup tables, and
 * collectDependencies returns the mappers of the libraries this module builds on.
 */
package com.lansadex.module_meme_avatar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lansadex.module_meme_avatar.databinding.ItemAvatarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** @noinspection all*/
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local number for item_avatar; 0 stays free because the lookup below uses it to mean unknown.
     */
    private static final int LAYOUT_ITEMAVATAR = 1;

    /**
     * item_avatar is this module's only data-binding layout.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_avatar, LAYOUT_ITEMAVATAR);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // SparseIntArray.get gives 0 for an id not in the table, so any other layout falls through
        // to null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_ITEMAVATAR) {
                // Only the tag layout/item_avatar_0 is accepted for this layout; any other tag
                // throws.
                if ("layout/item_avatar_0".equals(tag)) {
                    return new ItemAvatarBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_avatar is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // No layout here has a merge root, so a view array is never this module's.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Unknown or null tags both map to 0, the value meaning no layout.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Returns null for any id not in InnerBrLookup.
        String tmpVal = InnerBrLookup.sKeys.get(id);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lansadex.lib_base.DataBinderMapperImpl());
        return result;
    }

    /**
     * Built on first use of the nested class, so the tables are not filled until a lookup needs
     * them.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(BR.item, "item");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/item_avatar_0", R.layout.item_avatar);
        }
    }
}
