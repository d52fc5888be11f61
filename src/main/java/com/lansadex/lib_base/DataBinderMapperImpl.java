/*
 * Answers data binding's lookups for lib_base. Both getDataBinder overloads return null, the
 * layout-tag table is empty, and the variable-id table maps only 0 to "_all". Lookups for other
 * libraries are reached through the mapper returned by collectDependencies.
 */
package com.lansadex.lib_base;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** @noinspection all*/
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * lib_base has no data-binding layouts, so every lookup answers "not mine".
     */
    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one absent from the empty table, gives 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * SparseArray.get yields null for any id not put into InnerBrLookup.
     */
    @Override
    public String convertBrIdToString(int id) {
        String tmpVal = InnerBrLookup.sKeys.get(id);
        return tmpVal;
    }

    /**
     * Lists the base-adapters mapper so that the layouts and ids it knows are still found through
     * this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Holds no entries, so every tag lookup misses.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

        private InnerLayoutIdLookup() {
        }
    }
}
