/*
 * Resolves this module's five data-binding layouts to binding classes and back. getDataBinder maps
 * a resource layout id through INTERNAL_LAYOUT_ID_LOOKUP to a local index 1 to 5, requires the
 * view's tag to equal that layout's "layout/<name>_0" string, and builds the binding. getLayoutId
 * runs from tag string to resource id through InnerLayoutIdLookup. collectDependencies returns
 * four further mappers, and convertBrIdToString knows only variable id 0.
 */
package com.dornerio.tbapp.base_select_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selectbinding.ItemEmptyStateBinding;
import selectbinding.ItemLoadingStateBinding;
import selectbinding.ItemPassCourseOverviewTitleBinding;
import selectbinding.ItemSelectDashboardGraphItemBinding;
import selectbinding.ItemSkillLandingScreenTitleBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ITEMEMPTYSTATE = 1;

  private static final int LAYOUT_ITEMLOADINGSTATE = 2;

  private static final int LAYOUT_ITEMPASSCOURSEOVERVIEWTITLE = 3;

  private static final int LAYOUT_ITEMSELECTDASHBOARDGRAPHITEM = 4;

  private static final int LAYOUT_ITEMSKILLLANDINGSCREENTITLE = 5;

  /**
   * SparseIntArray.get returns 0 for an absent key, so local indexes start at 1 and 0 marks a
   * layout id this class does not know.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_state, LAYOUT_ITEMEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading_state, LAYOUT_ITEMLOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pass_course_overview_title, LAYOUT_ITEMPASSCOURSEOVERVIEWTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_dashboard_graph_item, LAYOUT_ITEMSELECTDASHBOARDGRAPHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_skill_landing_screen_title, LAYOUT_ITEMSKILLLANDINGSCREENTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_select_dashboard_graph_item gives 4; an id from another module gives
    // 0 and goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before the switch, so an untagged view of a known layout throws
      // RuntimeException, not the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Tags are matched with equals: "layout/item_empty_state_0" yields ItemEmptyStateBinding,
        // while the right layout with any other tag throws IllegalArgumentException naming the
        // layout and the tag received.
        case  LAYOUT_ITEMEMPTYSTATE: {
          if("layout/item_empty_state_0".equals(tag)) {
            return new ItemEmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADINGSTATE: {
          if("layout/item_loading_state_0".equals(tag)) {
            return new ItemLoadingStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASSCOURSEOVERVIEWTITLE: {
          if("layout/item_pass_course_overview_title_0".equals(tag)) {
            return new ItemPassCourseOverviewTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pass_course_overview_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTDASHBOARDGRAPHITEM: {
          if("layout/item_select_dashboard_graph_item_0".equals(tag)) {
            return new ItemSelectDashboardGraphItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_dashboard_graph_item is invalid. Received: " + tag);
        }
        // Last case; the switch has no default because the lookup only ever holds indexes 1 to 5.
        case  LAYOUT_ITEMSKILLLANDINGSCREENTITLE: {
          if("layout/item_skill_landing_screen_title_0".equals(tag)) {
            return new ItemSkillLandingScreenTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_skill_landing_screen_title is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-view form never builds a binding: null or empty arrays return null at once, and
    // for a known layout only the first view must be tagged before null is returned anyway.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Null and unknown tags both give 0; for example "layout/item_empty_state_1" finds no key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Fresh mapper instances are made on each call, pre-sized for the four added: base adapters,
    // base_course, repo and ui.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class its map is filled only when getLayoutId first reads it; its tags must match
   * the strings compared in getDataBinder's cases.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/item_empty_state_0", R.layout.item_empty_state);
      sKeys.put("layout/item_loading_state_0", R.layout.item_loading_state);
      sKeys.put("layout/item_pass_course_overview_title_0", R.layout.item_pass_course_overview_title);
      sKeys.put("layout/item_select_dashboard_graph_item_0", R.layout.item_select_dashboard_graph_item);
      sKeys.put("layout/item_skill_landing_screen_title_0", R.layout.item_skill_landing_screen_title);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for every id except 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
