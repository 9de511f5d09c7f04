/*
 * Maps the eight layout resources of the doubt screens to their binding implementations for
 * Android data binding. A layout id is first turned into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP, and the root view's tag must then equal the expected
 * "layout/<name>_0" string before the matching binding is built. getLayoutId does the reverse,
 * from a tag back to the resource id, through InnerLayoutIdLookup, whose keys must stay identical
 * to the tags checked in getDataBinder. Unknown layouts give null or 0, and collectDependencies
 * adds the library's base adapters mapper beside this one.
 */
package com.dornerio.tbapp.doubt;

import android.util.SparseArray;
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
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_DOUBTANSWERACTIONSINCLUDE = 1;

  private static final int LAYOUT_DOUBTANWSERITEM = 2;

  private static final int LAYOUT_DOUBTSFRAGMENT = 3;

  private static final int LAYOUT_QUICKSOLVEDDOUBTFRAGMENT = 4;

  private static final int LAYOUT_SUBJECTFILTERRVITEM = 5;

  private static final int LAYOUT_TAGSELECTION = 6;

  private static final int LAYOUT_TOOLBAR = 7;

  private static final int LAYOUT_USERITEM = 8;

  /**
   * Sized for the eight entries below; keys are R.layout ids, values the local ids above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.doubt_answer_actions_include, LAYOUT_DOUBTANSWERACTIONSINCLUDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.doubt_anwser_item, LAYOUT_DOUBTANWSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.doubts_fragment, LAYOUT_DOUBTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.quick_solved_doubt_fragment, LAYOUT_QUICKSOLVEDDOUBTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.subject_filter_rv_item, LAYOUT_SUBJECTFILTERRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.tag_selection, LAYOUT_TAGSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.R.layout.user_item, LAYOUT_USERITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.toolbar gives 7 and so the toolbar case; any other layout gives 0 and
    // falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated from one of these layouts carries its layout tag; one without a tag cannot
      // be matched, so this stops with an exception instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The "_0" suffix in each expected tag must match the view's tag exactly, or the case throws
      // IllegalArgumentException naming the layout and the tag received.
      switch (localizedLayoutId) {
        case LAYOUT_DOUBTANSWERACTIONSINCLUDE: {
          if ("layout/doubt_answer_actions_include_0".equals(tag)) {
            return new app.doubt.databinding.AnswerCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doubt_answer_actions_include is invalid. Received: " + tag);
        }
        case LAYOUT_DOUBTANWSERITEM: {
          if ("layout/doubt_anwser_item_0".equals(tag)) {
            return new app.doubt.databinding.DoubtDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doubt_anwser_item is invalid. Received: " + tag);
        }
        case LAYOUT_DOUBTSFRAGMENT: {
          if ("layout/doubts_fragment_0".equals(tag)) {
            return new app.doubt.databinding.DoubtsHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for doubts_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_QUICKSOLVEDDOUBTFRAGMENT: {
          if ("layout/quick_solved_doubt_fragment_0".equals(tag)) {
            return new app.doubt.databinding.EmptyDoubtsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quick_solved_doubt_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_SUBJECTFILTERRVITEM: {
          if ("layout/subject_filter_rv_item_0".equals(tag)) {
            return new app.doubt.databinding.SubjectFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subject_filter_rv_item is invalid. Received: " + tag);
        }
        case LAYOUT_TAGSELECTION: {
          if ("layout/tag_selection_0".equals(tag)) {
            return new app.doubt.databinding.TagSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tag_selection is invalid. Received: " + tag);
        }
        case LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new app.doubt.databinding.ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case LAYOUT_USERITEM: {
          if ("layout/user_item_0".equals(tag)) {
            return new app.doubt.databinding.UserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_item is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout is not one of these eight.
    return null;
  }

  /**
   * For the eight layouts this only checks that the first view has a tag and then returns null in
   * every case, so none of them is bound from an array of root views here; a null or empty array
   * also gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so its table is built the first time convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Its keys must be the same strings getDataBinder compares the tags against, or a layout could
   * be bound but not looked up by tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/doubt_answer_actions_include_0", com.dornerio.tbapp.R.layout.doubt_answer_actions_include);
      sKeys.put("layout/doubt_anwser_item_0", com.dornerio.tbapp.R.layout.doubt_anwser_item);
      sKeys.put("layout/doubts_fragment_0", com.dornerio.tbapp.R.layout.doubts_fragment);
      sKeys.put("layout/quick_solved_doubt_fragment_0", com.dornerio.tbapp.R.layout.quick_solved_doubt_fragment);
      sKeys.put("layout/subject_filter_rv_item_0", com.dornerio.tbapp.R.layout.subject_filter_rv_item);
      sKeys.put("layout/tag_selection_0", com.dornerio.tbapp.R.layout.tag_selection);
      sKeys.put("layout/toolbar_0", com.dornerio.tbapp.R.layout.toolbar);
      sKeys.put("layout/user_item_0", com.dornerio.tbapp.R.layout.user_item);
    }
  }
}
