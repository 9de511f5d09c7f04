/*
 * Maps this module's data-binding layouts to their generated binding classes. A layout resource id
 * is first translated through a sparse lookup into a small local constant, then the view's tag
 * string selects the binding class, with separate classes for the portrait and landscape variants
 * of two layouts. getLayoutId performs the reverse tag-to-resource lookup, collectDependencies
 * returns the other mappers to consult alongside this one, and convertBrIdToString names binding
 * variable ids.
 */
package com.dornerio.video_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import videobinding.CourseSearchViewModel;
import videobinding.CourseViewModel;
import videobinding.CustomGroupViewModel;
import videobinding.ItemExoPlayerHolderBinding;
import videobinding.SimpleExoPlayerFragmentBinding;
import videobinding.SwotUiModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, which the
   * lookups below read as a layout not registered here.
   */
  private static final int LAYOUT_ITEMEXOPLAYERHOLDER = 1;
  private static final int LAYOUT_SIMPLEEXOPLAYERDIALOGFRAGMENT = 2;
  private static final int LAYOUT_SIMPLEEXOPLAYERFRAGMENT = 3;
  private static final int LAYOUT_YOUTUBEPLAYERDIALOGFRAGMENT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exo_player_holder, LAYOUT_ITEMEXOPLAYERHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_exo_player_dialog_fragment, LAYOUT_SIMPLEEXOPLAYERDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_exo_player_fragment, LAYOUT_SIMPLEEXOPLAYERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.youtubeplayer_dialog_fragment, LAYOUT_YOUTUBEPLAYERDIALOGFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of four new mapper instances on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.database.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A layout id not registered here yields 0, skips the switch and ends in returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A tag is required because it encodes both the layout and its configuration variant; a
      // missing tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMEXOPLAYERHOLDER: {
          // Tags must match exactly, including the trailing "_0"; any other tag on a known layout
          // throws with the received value.
          if("layout/item_exo_player_holder_0".equals(tag)) {
            return new ItemExoPlayerHolderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exo_player_holder is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEEXOPLAYERDIALOGFRAGMENT: {
          if("layout/simple_exo_player_dialog_fragment_0".equals(tag)) {
            return new CustomGroupViewModel(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_exo_player_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEEXOPLAYERFRAGMENT: {
          if("layout/simple_exo_player_fragment_0".equals(tag)) {
            return new videobinding.SimpleExoPlayerFragmentBindingImpl(component, view);
          }
          // The landscape tag of this layout selects a different binding class from the portrait
          // tag.
          if("layout-land/simple_exo_player_fragment_0".equals(tag)) {
            return new CourseViewModel(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_exo_player_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_YOUTUBEPLAYERDIALOGFRAGMENT: {
          if("layout/youtubeplayer_dialog_fragment_0".equals(tag)) {
            return new CourseSearchViewModel(component, view);
          }
          if("layout-land/youtubeplayer_dialog_fragment_0".equals(tag)) {
            return new SwotUiModel(component, view);
          }
          throw new IllegalArgumentException("The tag for youtubeplayer_dialog_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty view arrays return null before any lookup; otherwise the tag is read from the
    // first view only.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // Null or unknown tags give 0; the "layout/" and "layout-land/" tags of the same layout
    // resolve to the same resource id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so the map is filled on first use of getLayoutId rather than when this
   * mapper class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/item_exo_player_holder_0", R.layout.item_exo_player_holder);
      sKeys.put("layout/simple_exo_player_dialog_fragment_0", R.layout.simple_exo_player_dialog_fragment);
      sKeys.put("layout/simple_exo_player_fragment_0", R.layout.simple_exo_player_fragment);
      sKeys.put("layout-land/simple_exo_player_fragment_0", R.layout.simple_exo_player_fragment);
      sKeys.put("layout/youtubeplayer_dialog_fragment_0", R.layout.youtubeplayer_dialog_fragment);
      sKeys.put("layout-land/youtubeplayer_dialog_fragment_0", R.layout.youtubeplayer_dialog_fragment);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; any other id gets null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
