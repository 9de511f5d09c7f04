/*
 * Resolves this module's five data-bound layouts to their generated binding classes. A layout
 * resource id is first mapped through layoutIdMap to a local index from 1 to 5. The root view's
 * tag is then checked against the expected "layout/<name>_0" string, and only after that is the
 * matching binding constructed; ids not in the map give null, meaning this module does not own the
 * layout. getLayoutId works the other way, from tag to layout id. collectDependencies names the
 * mappers of the library and modules whose layouts this one does not handle.
 */
package com.dornerio.tbapp.feedback;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityFeedbackQuestionBinding;
import databinding.CommonFeedbackBottomsheetBinding;
import databinding.CommonFeedbackDialogBinding2;
import databinding.CommonFeedbackListItemBinding;
import databinding.DashboardNpsItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 also
   * means "layout not in this module".
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(5);

  static {
    layoutIdMap.put(R.layout.activity_feedback_question, 1);
    layoutIdMap.put(R.layout.common_feedback_bottomsheet, 2);
    layoutIdMap.put(R.layout.common_feedback_dialog, 3);
    layoutIdMap.put(R.layout.common_feedback_list_item, 4);
    layoutIdMap.put(R.layout.dashboard_nps_item, 5);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds fresh mapper instances on each call: the base adapters library and two other app
    // modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.common_feedback_dialog maps to 3, so the view is bound with
    // CommonFeedbackDialogBinding2 once its tag matches; an unknown id maps to 0 and goes straight
    // to null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a layout this module owns, a root with no tag is an error rather than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_feedback_question_0".equals(tag)) {
            return new ActivityFeedbackQuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_question is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/common_feedback_bottomsheet_0".equals(tag)) {
            return new CommonFeedbackBottomsheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_feedback_bottomsheet is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/common_feedback_dialog_0".equals(tag)) {
            return new CommonFeedbackDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for common_feedback_dialog is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/common_feedback_list_item_0".equals(tag)) {
            return new CommonFeedbackListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_feedback_list_item is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/dashboard_nps_item_0".equals(tag)) {
            return new DashboardNpsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_nps_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed here, so a mapped id falls through to null, but a missing tag on the
      // first view still throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag that is not in the table gives 0, the same value returned for a null tag.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  /**
   * Holder class: the map is built only when getLayoutId first touches it, through normal class
   * initialisation.
   */
  private static class LayoutTagLookup {

    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(5);

    static {
      tagToLayoutId.put("layout/activity_feedback_question_0", R.layout.activity_feedback_question);
      tagToLayoutId.put("layout/common_feedback_bottomsheet_0", R.layout.common_feedback_bottomsheet);
      tagToLayoutId.put("layout/common_feedback_dialog_0", R.layout.common_feedback_dialog);
      tagToLayoutId.put("layout/common_feedback_list_item_0", R.layout.common_feedback_list_item);
      tagToLayoutId.put("layout/dashboard_nps_item_0", R.layout.dashboard_nps_item);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, and it gives "_all"; any other id gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
