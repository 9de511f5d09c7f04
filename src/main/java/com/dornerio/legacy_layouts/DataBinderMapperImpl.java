/*
 * Maps data-binding layout resource ids and root-view tags to binding classes for three layouts,
 * and names the two other mappers it lists as dependencies. A binding request first turns the
 * resource id into a small local constant through layoutIds. It then checks the root view's tag
 * against the single tag string that layout accepts before constructing the binding. TagLookup
 * goes the other way, from tag to resource id, and InnerBrLookup turns binding ids into names. All
 * tables are static, filled once in static initializers and only read afterwards.
 */
package com.dornerio.legacy_layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import legacybindings.ItemSelectDashboardCourseResourcesBinding;
import legacybindings.StudyplanSubjectwiseItemBinding;
import legacybindings.SubjectwiseSubjectfilterItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ITEMSELECTDASHBOARDCOURSERESOURCES = 1;

  private static final int LAYOUT_STUDYPLANSUBJECTWISEITEM = 2;

  private static final int LAYOUT_SUBJECTWISESUBJECTFILTERITEM = 3;

  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.item_select_dashboard_course_resources, LAYOUT_ITEMSELECTDASHBOARDCOURSERESOURCES);
    layoutIds.put(R.layout.studyplan_subjectwise_item, LAYOUT_STUDYPLANSUBJECTWISEITEM);
    layoutIds.put(R.layout.subjectwise_subjectfilter_item, LAYOUT_SUBJECTWISESUBJECTFILTERITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding new mapper instances, and the capacity of 2 matches the
    // two entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.studyplan_subjectwise_item gives 2 and leads to
    // StudyplanSubjectwiseItemBinding. Any other resource id gives 0, skips the block without
    // touching view and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Every case below accepts exactly one tag, so an untagged root could never match; it
        // fails here with a generic message instead of a per-layout one.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMSELECTDASHBOARDCOURSERESOURCES: {
          // Only the _0 tag is accepted; any other tag, or a tag object that is not an equal
          // String, reaches the IllegalArgumentException below, which names the tag received.
          if ("layout/item_select_dashboard_course_resources_0".equals(tag)) {
            return new ItemSelectDashboardCourseResourcesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_select_dashboard_course_resources is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYPLANSUBJECTWISEITEM: {
          if ("layout/studyplan_subjectwise_item_0".equals(tag)) {
            return new StudyplanSubjectwiseItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for studyplan_subjectwise_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBJECTWISESUBJECTFILTERITEM: {
          if ("layout/subjectwise_subjectfilter_item_0".equals(tag)) {
            return new SubjectwiseSubjectfilterItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subjectwise_subjectfilter_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Only views[0] is read for the tag. The switch below has no cases, so a known resource id
    // with a tagged first view returns null, while an untagged first view still throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag with no entry both give 0, so 0 means "no layout from this mapper".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class TagLookup {
    static final HashMap<String, Integer> tagToLayoutId;
    static {
      tagToLayoutId = new HashMap<String, Integer>(3);
      tagToLayoutId.put("layout/item_select_dashboard_course_resources_0", R.layout.item_select_dashboard_course_resources);
      tagToLayoutId.put("layout/studyplan_subjectwise_item_0", R.layout.studyplan_subjectwise_item);
      tagToLayoutId.put("layout/subjectwise_subjectfilter_item_0", R.layout.subjectwise_subjectfilter_item);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
