/*
 * Maps the announcement module's seven layout resources to their generated binding classes for
 * Android data binding. A static SparseIntArray turns each layout resource id into a local index
 * from 1 to 7, and getDataBinder switches on that index, checks the root view's tag and builds the
 * matching binding. InnerLayoutIdLookup maps the same tags back to resource ids.
 * collectDependencies lists the mappers of other modules, which the data-binding framework
 * consults for layouts not known here.
 */
package com.dornerio.tbapp.announcement_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.ActivityAnnouncementsBinding;
import bindings.AnnouncementBottomSheetBinding2;
import bindings.AnnouncementsBinding;
import bindings.AnnouncementsCardVhItemBinding;
import bindings.AnnouncementsItemBinding;
import bindings.FragmentAnnouncementsBinding;
import bindings.ShimmerAnnouncementBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 marks a
   * layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYANNOUNCEMENTS = 1;

  private static final int LAYOUT_ANNOUNCEMENTBOTTOMSHEET = 2;

  private static final int LAYOUT_ANNOUNCEMENTS = 3;

  private static final int LAYOUT_ANNOUNCEMENTSCARDVHITEM = 4;

  private static final int LAYOUT_ANNOUNCEMENTSITEM = 5;

  private static final int LAYOUT_FRAGMENTANNOUNCEMENTS = 6;

  private static final int LAYOUT_SHIMMERANNOUNCEMENT = 7;

  /**
   * Capacity 7 matches the seven layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.announcement_module.R.layout.activity_announcements, LAYOUT_ACTIVITYANNOUNCEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.announcement_module.R.layout.announcement_bottom_sheet, LAYOUT_ANNOUNCEMENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.announcement_module.R.layout.announcements, LAYOUT_ANNOUNCEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.announcement_module.R.layout.announcements_card_vh_item, LAYOUT_ANNOUNCEMENTSCARDVHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.announcement_module.R.layout.announcements_item, LAYOUT_ANNOUNCEMENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.announcement_module.R.layout.fragment_announcements, LAYOUT_FRAGMENTANNOUNCEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dornerio.tbapp.announcement_module.R.layout.shimmer_announcement, LAYOUT_SHIMMERANNOUNCEMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 fits the three mappers added: the base-adapters mapper and two module mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id from another module yields 0 here, so the method skips the switch and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to a layout variant, so it is rejected before
      // the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANNOUNCEMENTS: {
          // Each layout accepts a single tag, its name plus a _0 suffix; any other tag on a known
          // layout throws IllegalArgumentException naming the layout and the tag received.
          if("layout/activity_announcements_0".equals(tag)) {
            return new ActivityAnnouncementsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_announcements is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOUNCEMENTBOTTOMSHEET: {
          if("layout/announcement_bottom_sheet_0".equals(tag)) {
            return new AnnouncementBottomSheetBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for announcement_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOUNCEMENTS: {
          if("layout/announcements_0".equals(tag)) {
            return new AnnouncementsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for announcements is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOUNCEMENTSCARDVHITEM: {
          if("layout/announcements_card_vh_item_0".equals(tag)) {
            return new AnnouncementsCardVhItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for announcements_card_vh_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOUNCEMENTSITEM: {
          if("layout/announcements_item_0".equals(tag)) {
            return new AnnouncementsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for announcements_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANNOUNCEMENTS: {
          if("layout/fragment_announcements_0".equals(tag)) {
            return new FragmentAnnouncementsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_announcements is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERANNOUNCEMENT: {
          if("layout/shimmer_announcement_0".equals(tag)) {
            return new ShimmerAnnouncementBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_announcement is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty view arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a known layout, where a missing tag
      // throws RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check in getDataBinder: a tag such as layout/announcements_0 gives the
    // announcements resource id, while unknown or null tags give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Seven entries, one per layout, each keyed by the exact tag getDataBinder accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_announcements_0", com.dornerio.tbapp.announcement_module.R.layout.activity_announcements);
      sKeys.put("layout/announcement_bottom_sheet_0", com.dornerio.tbapp.announcement_module.R.layout.announcement_bottom_sheet);
      sKeys.put("layout/announcements_0", com.dornerio.tbapp.announcement_module.R.layout.announcements);
      sKeys.put("layout/announcements_card_vh_item_0", com.dornerio.tbapp.announcement_module.R.layout.announcements_card_vh_item);
      sKeys.put("layout/announcements_item_0", com.dornerio.tbapp.announcement_module.R.layout.announcements_item);
      sKeys.put("layout/fragment_announcements_0", com.dornerio.tbapp.announcement_module.R.layout.fragment_announcements);
      sKeys.put("layout/shimmer_announcement_0", com.dornerio.tbapp.announcement_module.R.layout.shimmer_announcement);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // Id 0 is the only binding-resource id registered here, named _all.
      sKeys.put(0, "_all");
    }
  }
}
