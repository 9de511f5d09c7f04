/*
 * Resolves this module's 21 data-binding layouts to their binding classes and back. getDataBinder
 * turns a resource layout id into a local index through INTERNAL_LAYOUT_ID_LOOKUP, requires the
 * root view's tag to equal the "layout/<name>_0" string for that index, and constructs the
 * matching binding. InnerLayoutIdLookup runs the reverse path, from tag to resource id, for
 * getLayoutId. A layout therefore needs a constant, a lookup entry, a switch case and a tag entry,
 * all kept in step. collectDependencies hands back four further mappers and convertBrIdToString
 * knows a single variable id.
 */
package com.dornerio.tbapp.base_study_module;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.FragmentPracticeReattemptDialogBinding;
import app.databinding.GroupTitleBinding;
import databinding.ItemContinuePracticeBinding;
import databinding.ItemGridCardPageBinding;
import databinding.ItemGridCardWithBorderBinding;
import databinding.ItemHorizontalCardBinding;
import databinding.ItemHorizontalParentBinding;
import databinding.ItemLandingScreenTitleBinding;
import databinding.ItemNoDataComponentBinding;
import databinding.ItemSingleLineCardBinding;
import databinding.ItemStudyNotesCardBinding;
import databinding.ItemSuggestedPracticeCategoryHorizontalBinding;
import databinding.ItemVerticalCardBinding;
import databinding.ItemVerticalCtaBinding;
import databinding.ItemViewPagerGridParentBinding;
import app.databinding.SubtitleBinding;
import databinding.SuggestChapterPracticeCardBinding;
import app.databinding.TitleViewMoreBinding;
import app.databinding.TopicCardBinding;
import databinding.TopicListBottomSheetDialogBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Its tables are static, so all instances share them, and none is changed after its static block
 * runs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes run 1 to 21 in alphabetical order of layout name; none is 0, because
   * SparseIntArray.get returns 0 for an absent key and getDataBinder treats 0 as not one of this
   * module's layouts.
   */
  private static final int LAYOUT_FRAGMENTPRACTICEREATTEMPTDIALOG = 1;

  private static final int LAYOUT_ITEMCONTINUEPRACTICE = 2;

  private static final int LAYOUT_ITEMGRIDCARDPAGE = 3;

  private static final int LAYOUT_ITEMGRIDCARDWITHBORDER = 4;

  private static final int LAYOUT_ITEMHORIZONTALCARD = 5;

  private static final int LAYOUT_ITEMHORIZONTALPARENT = 6;

  private static final int LAYOUT_ITEMLANDINGSCREENTITLE = 7;

  /**
   * Index 8 is a separate layout from index 7; their tags differ only by the _view_all part, and
   * matching is by exact equality.
   */
  private static final int LAYOUT_ITEMLANDINGSCREENTITLEVIEWALL = 8;

  private static final int LAYOUT_ITEMNODATACOMPONENT = 9;

  private static final int LAYOUT_ITEMPRACTICECHAPTERLEVEL = 10;

  /**
   * Indexes 11 through 13 are three distinct simple-card layouts, each with its own tag and
   * binding class.
   */
  private static final int LAYOUT_ITEMSIMPLECARD = 11;

  private static final int LAYOUT_ITEMSIMPLECARDWITHPROGRESS = 12;

  private static final int LAYOUT_ITEMSIMPLENOTESCARD = 13;

  private static final int LAYOUT_ITEMSINGLELINECARD = 14;

  private static final int LAYOUT_ITEMSTUDYNOTESCARD = 15;

  private static final int LAYOUT_ITEMSUGGESTEDPRACTICECATEGORYHORIZONTAL = 16;

  private static final int LAYOUT_ITEMVERTICALCARD = 17;

  private static final int LAYOUT_ITEMVERTICALCTA = 18;

  private static final int LAYOUT_ITEMVIEWPAGERGRIDPARENT = 19;

  private static final int LAYOUT_SUGGESTCHAPTERPRACTICECARD = 20;

  private static final int LAYOUT_TOPICLISTBOTTOMSHEETDIALOG = 21;

  /**
   * Sized for the 21 entries put below; each resource id maps to exactly one local index.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_practice_reattempt_dialog, LAYOUT_FRAGMENTPRACTICEREATTEMPTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_continue_practice, LAYOUT_ITEMCONTINUEPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_card_page, LAYOUT_ITEMGRIDCARDPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_card_with_border, LAYOUT_ITEMGRIDCARDWITHBORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_card, LAYOUT_ITEMHORIZONTALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_parent, LAYOUT_ITEMHORIZONTALPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_screen_title, LAYOUT_ITEMLANDINGSCREENTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_screen_title_view_all, LAYOUT_ITEMLANDINGSCREENTITLEVIEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_no_data_component, LAYOUT_ITEMNODATACOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_practice_chapter_level, LAYOUT_ITEMPRACTICECHAPTERLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_card, LAYOUT_ITEMSIMPLECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_card_with_progress, LAYOUT_ITEMSIMPLECARDWITHPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_simple_notes_card, LAYOUT_ITEMSIMPLENOTESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_single_line_card, LAYOUT_ITEMSINGLELINECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_study_notes_card, LAYOUT_ITEMSTUDYNOTESCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suggested_practice_category_horizontal, LAYOUT_ITEMSUGGESTEDPRACTICECATEGORYHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_card, LAYOUT_ITEMVERTICALCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_cta, LAYOUT_ITEMVERTICALCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_pager_grid_parent, LAYOUT_ITEMVIEWPAGERGRIDPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggest_chapter_practice_card, LAYOUT_SUGGESTCHAPTERPRACTICECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_list_bottom_sheet_dialog, LAYOUT_TOPICLISTBOTTOMSHEETDIALOG);
  }

  /**
   * component is passed unchanged to whichever binding constructor is chosen.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_vertical_cta looks up to 18; a resource id from another module looks
    // up to 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null-tag check runs before any case, so an untagged root of a known layout throws
      // RuntimeException rather than the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case compares the tag by equals, so a tag such as
        // "layout/fragment_practice_reattempt_dialog_1", or one of a different layout, is rejected
        // with IllegalArgumentException naming the expected layout and the tag received.
        case  LAYOUT_FRAGMENTPRACTICEREATTEMPTDIALOG: {
          if("layout/fragment_practice_reattempt_dialog_0".equals(tag)) {
            return new FragmentPracticeReattemptDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_practice_reattempt_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTINUEPRACTICE: {
          if("layout/item_continue_practice_0".equals(tag)) {
            return new ItemContinuePracticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_continue_practice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDCARDPAGE: {
          if("layout/item_grid_card_page_0".equals(tag)) {
            return new ItemGridCardPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_card_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDCARDWITHBORDER: {
          if("layout/item_grid_card_with_border_0".equals(tag)) {
            return new ItemGridCardWithBorderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_card_with_border is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHORIZONTALCARD: {
          if("layout/item_horizontal_card_0".equals(tag)) {
            return new ItemHorizontalCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_card is invalid. Received: " + tag);
        }
        // Example: a root tagged "layout/item_horizontal_card_0" passed with
        // R.layout.item_horizontal_parent lands in this case and throws, because the tag is
        // checked against the layout id, not used to choose the case.
        case  LAYOUT_ITEMHORIZONTALPARENT: {
          if("layout/item_horizontal_parent_0".equals(tag)) {
            return new ItemHorizontalParentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_parent is invalid. Received: " + tag);
        }
        // Index 7 accepts only "layout/item_landing_screen_title_0"; the view_all layout's tag
        // fails here even though it starts with the same text.
        case  LAYOUT_ITEMLANDINGSCREENTITLE: {
          if("layout/item_landing_screen_title_0".equals(tag)) {
            return new ItemLandingScreenTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_screen_title is invalid. Received: " + tag);
        }
        // Index 8 builds TitleViewMoreBinding from the app.databinding package, so here the
        // binding class name does not follow the layout name.
        case  LAYOUT_ITEMLANDINGSCREENTITLEVIEWALL: {
          if("layout/item_landing_screen_title_view_all_0".equals(tag)) {
            return new TitleViewMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_landing_screen_title_view_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNODATACOMPONENT: {
          if("layout/item_no_data_component_0".equals(tag)) {
            return new ItemNoDataComponentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_no_data_component is invalid. Received: " + tag);
        }
        // Index 10, item_practice_chapter_level, builds TopicCardBinding, again an app.databinding
        // class named differently from the layout.
        case  LAYOUT_ITEMPRACTICECHAPTERLEVEL: {
          if("layout/item_practice_chapter_level_0".equals(tag)) {
            return new TopicCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_practice_chapter_level is invalid. Received: " + tag);
        }
        // Index 11, item_simple_card, builds GroupTitleBinding from app.databinding.
        case  LAYOUT_ITEMSIMPLECARD: {
          if("layout/item_simple_card_0".equals(tag)) {
            return new GroupTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_card is invalid. Received: " + tag);
        }
        // ProgressCardBinding is written with its package because it is not among the imports; it
        // serves item_simple_card_with_progress.
        case  LAYOUT_ITEMSIMPLECARDWITHPROGRESS: {
          if("layout/item_simple_card_with_progress_0".equals(tag)) {
            return new app.databinding.ProgressCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_card_with_progress is invalid. Received: " + tag);
        }
        // Index 13, item_simple_notes_card, builds SubtitleBinding from app.databinding.
        case  LAYOUT_ITEMSIMPLENOTESCARD: {
          if("layout/item_simple_notes_card_0".equals(tag)) {
            return new SubtitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_simple_notes_card is invalid. Received: " + tag);
        }
        // From here on each binding class again carries its layout's name and comes from the
        // databinding package.
        case  LAYOUT_ITEMSINGLELINECARD: {
          if("layout/item_single_line_card_0".equals(tag)) {
            return new ItemSingleLineCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_single_line_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDYNOTESCARD: {
          if("layout/item_study_notes_card_0".equals(tag)) {
            return new ItemStudyNotesCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_study_notes_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUGGESTEDPRACTICECATEGORYHORIZONTAL: {
          if("layout/item_suggested_practice_category_horizontal_0".equals(tag)) {
            return new ItemSuggestedPracticeCategoryHorizontalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_suggested_practice_category_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVERTICALCARD: {
          if("layout/item_vertical_card_0".equals(tag)) {
            return new ItemVerticalCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVERTICALCTA: {
          if("layout/item_vertical_cta_0".equals(tag)) {
            return new ItemVerticalCtaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vertical_cta is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWPAGERGRIDPARENT: {
          if("layout/item_view_pager_grid_parent_0".equals(tag)) {
            return new ItemViewPagerGridParentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_pager_grid_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_SUGGESTCHAPTERPRACTICECARD: {
          if("layout/suggest_chapter_practice_card_0".equals(tag)) {
            return new SuggestChapterPracticeCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for suggest_chapter_practice_card is invalid. Received: " + tag);
        }
        // Last case; the switch has no default, and no index outside 1 to 21 can arrive because
        // the lookup stores only those values.
        case  LAYOUT_TOPICLISTBOTTOMSHEETDIALOG: {
          if("layout/topic_list_bottom_sheet_dialog_0".equals(tag)) {
            return new TopicListBottomSheetDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_list_bottom_sheet_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP; every known id either
    // returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked; no binding is built for the
    // multi-view form, and the method returns null whether or not the layout is known.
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
    // A null tag returns 0 without reading the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_vertical_cta_0" gives R.layout.item_vertical_cta, while an unknown tag
    // such as "layout/item_vertical_cta_1" gives 0 through the null check below.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with new mapper instances is built on every call, pre-sized for the four added:
    // base adapters, referral, repo and ui.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its static map is filled only when getLayoutId first reads it; its
   * 21 tags are the same strings the switch cases in getDataBinder compare against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Tag strings here must stay identical to those in getDataBinder's cases, or getLayoutId and
      // getDataBinder will disagree about a layout.
      sKeys.put("layout/fragment_practice_reattempt_dialog_0", R.layout.fragment_practice_reattempt_dialog);
      sKeys.put("layout/item_continue_practice_0", R.layout.item_continue_practice);
      sKeys.put("layout/item_grid_card_page_0", R.layout.item_grid_card_page);
      sKeys.put("layout/item_grid_card_with_border_0", R.layout.item_grid_card_with_border);
      sKeys.put("layout/item_horizontal_card_0", R.layout.item_horizontal_card);
      sKeys.put("layout/item_horizontal_parent_0", R.layout.item_horizontal_parent);
      sKeys.put("layout/item_landing_screen_title_0", R.layout.item_landing_screen_title);
      sKeys.put("layout/item_landing_screen_title_view_all_0", R.layout.item_landing_screen_title_view_all);
      sKeys.put("layout/item_no_data_component_0", R.layout.item_no_data_component);
      sKeys.put("layout/item_practice_chapter_level_0", R.layout.item_practice_chapter_level);
      sKeys.put("layout/item_simple_card_0", R.layout.item_simple_card);
      sKeys.put("layout/item_simple_card_with_progress_0", R.layout.item_simple_card_with_progress);
      sKeys.put("layout/item_simple_notes_card_0", R.layout.item_simple_notes_card);
      sKeys.put("layout/item_single_line_card_0", R.layout.item_single_line_card);
      sKeys.put("layout/item_study_notes_card_0", R.layout.item_study_notes_card);
      sKeys.put("layout/item_suggested_practice_category_horizontal_0", R.layout.item_suggested_practice_category_horizontal);
      sKeys.put("layout/item_vertical_card_0", R.layout.item_vertical_card);
      sKeys.put("layout/item_vertical_cta_0", R.layout.item_vertical_cta);
      sKeys.put("layout/item_view_pager_grid_parent_0", R.layout.item_view_pager_grid_parent);
      sKeys.put("layout/suggest_chapter_practice_card_0", R.layout.suggest_chapter_practice_card);
      sKeys.put("layout/topic_list_bottom_sheet_dialog_0", R.layout.topic_list_bottom_sheet_dialog);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0, the only registered entry.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
