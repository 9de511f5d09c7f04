/*
 * Registers six other data-binding mappers as dependencies while resolving no layouts itself,
 * since its layout and tag tables are created empty and nothing is put into them.
 * collectDependencies is the only method that returns real content. getDataBinder and getLayoutId
 * look up the empty tables and fall back to null and 0, and convertBrIdToString answers only id 0.
 */
package com.dornerio.tbapp.base_application_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no entries, so get returns the SparseIntArray default of 0 for every layout id and the
   * tag checks below are never reached.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  private static final class TagIds {
    static final HashMap<String, Integer> tagIds = new HashMap<String, Integer>(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_select_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.notifications.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {

    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagIds.tagIds.get(tag);
    // The map is empty, so every non-null tag also yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to "_all"; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
