/*
 * Maps this module's layout resources to their data-binding classes and back. A static
 * SparseIntArray turns each R.layout id into a local number from 1 to 26. getDataBinder switches
 * on that number, checks the root view's tag against the expected tag string and builds the
 * matching binding. getLayoutId goes the other way, from a tag string to an R.layout id, and
 * convertBrIdToString turns a binding-resource id into its name. When a layout is added or
 * removed, the constants, both lookup tables and the switch cases must all be changed together.
 */
package com.dornerio.tbapp.base_tb_super;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import databinding.LayoutSuperRecommendedGoalsCardItemBinding;
import databinding.LayoutGoalsBottomSheetItemBinding;
import databinding.FragmentPdfLanguageSelectionBinding;
import databinding.LayoutImproveYourScoreBannerBinding;
import databinding.FragmentRequestCallbackBinding;
import databinding.FragmentSuperCouponsBinding;
import databinding.LayoutPreSuperLandingGoalsBinding;
import databinding.LayoutStudyPlannerBinding;
import databinding.IncludeItemDashboardGraphViewBinding;
import databinding.ItemGetStartedBinding;
import databinding.LayoutSuperLandingCourseCardBinding;
import databinding.LayoutSuperLandingFacultyListBinding;
import databinding.ItemLanguageSelectionBinding;
import databinding.LayoutSuperLandingFacultyListLandBinding;
import databinding.ItemStudyStreakBindingImpl;
import databinding.LayoutSuperLandingPitchesBinding;
import databinding.ItemSuperStorylyLayoutBinding;
import databinding.LayoutSuperRecentlyViewedCourseItemBinding;
import databinding.ItemSuperStorylyPreBinding;
import databinding.LayoutSuperRecentlyViewedFacultyItemBinding;
import databinding.ItemTotalStudyHoursBinding;
import databinding.LayoutSuperRecentlyViewedLessonHeadingBinding;
import databinding.ItemViewAllFullWidthBinding;
import databinding.LayoutSuperRecentlyViewedLessonItemBinding;
import databinding.LayoutDailyLiveClassesInSearchBinding;
import databinding.LayoutSuperRecentlyViewedListBinding;
import databinding.LayoutDownloadCurriculumBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance state. All tables are static and filled once when the class loads, so every
 * instance behaves the same and can be created freely, for example from a parent mapper's
 * dependency list.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run without gaps from 1 to 26. Zero is left unused because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of this module". A new
   * layout must take the next free number, 27, and never 0 or a number already in use.
   */
  private static final int LAYOUT_FRAGMENTPDFLANGUAGESELECTION = 1;

  private static final int LAYOUT_FRAGMENTREQUESTCALLBACK = 2;

  private static final int LAYOUT_FRAGMENTSUPERCOUPONS = 3;

  private static final int LAYOUT_INCLUDEITEMDASHBOARDGRAPHVIEW = 4;

  private static final int LAYOUT_ITEMGETSTARTED = 5;

  private static final int LAYOUT_ITEMLANGUAGESELECTION = 6;

  private static final int LAYOUT_ITEMSTUDYSTREAK = 7;

  private static final int LAYOUT_ITEMSUPERSTORYLYLAYOUT = 8;

  private static final int LAYOUT_ITEMSUPERSTORYLYPRE = 9;

  private static final int LAYOUT_ITEMTOTALSTUDYHOURS = 10;

  private static final int LAYOUT_ITEMVIEWALLFULLWIDTH = 11;

  private static final int LAYOUT_LAYOUTDAILYLIVECLASSESINSEARCH = 12;

  private static final int LAYOUT_LAYOUTDOWNLOADCURRICULUM = 13;

  private static final int LAYOUT_LAYOUTGOALSBOTTOMSHEETITEM = 14;

  private static final int LAYOUT_LAYOUTIMPROVEYOURSCOREBANNER = 15;

  private static final int LAYOUT_LAYOUTPRESUPERLANDINGGOALS = 16;

  private static final int LAYOUT_LAYOUTSTUDYPLANNER = 17;

  private static final int LAYOUT_LAYOUTSUPERLANDINGCOURSECARD = 18;

  private static final int LAYOUT_LAYOUTSUPERLANDINGFACULTYLIST = 19;

  private static final int LAYOUT_LAYOUTSUPERLANDINGPITCHES = 20;

  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDCOURSEITEM = 21;

  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDFACULTYITEM = 22;

  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONHEADING = 23;

  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONITEM = 24;

  private static final int LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLIST = 25;

  private static final int LAYOUT_LAYOUTSUPERRECOMMENDEDGOALSCARDITEM = 26;

  /**
   * The capacity of 26 matches the 26 layouts put in below. Key is the global R.layout id and
   * value is the local constant. Only getDataBinder reads this table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Every R.layout id appears here exactly once, even a layout with a landscape variant. The
    // orientation is told apart later by the view tag, not by the layout id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_language_selection, LAYOUT_FRAGMENTPDFLANGUAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_callback, LAYOUT_FRAGMENTREQUESTCALLBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_super_coupons, LAYOUT_FRAGMENTSUPERCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_dashboard_graph_view, LAYOUT_INCLUDEITEMDASHBOARDGRAPHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_get_started, LAYOUT_ITEMGETSTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language_selection, LAYOUT_ITEMLANGUAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_study_streak, LAYOUT_ITEMSTUDYSTREAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_super_peltedor_layout, LAYOUT_ITEMSUPERSTORYLYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_super_peltedor_pre, LAYOUT_ITEMSUPERSTORYLYPRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_total_study_hours, LAYOUT_ITEMTOTALSTUDYHOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_all_full_width, LAYOUT_ITEMVIEWALLFULLWIDTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_daily_live_classes_in_search, LAYOUT_LAYOUTDAILYLIVECLASSESINSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_download_curriculum, LAYOUT_LAYOUTDOWNLOADCURRICULUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_goals_bottom_sheet_item, LAYOUT_LAYOUTGOALSBOTTOMSHEETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_improve_your_score_banner, LAYOUT_LAYOUTIMPROVEYOURSCOREBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pre_super_landing_goals, LAYOUT_LAYOUTPRESUPERLANDINGGOALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_study_planner, LAYOUT_LAYOUTSTUDYPLANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_course_card, LAYOUT_LAYOUTSUPERLANDINGCOURSECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_faculty_list, LAYOUT_LAYOUTSUPERLANDINGFACULTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_landing_pitches, LAYOUT_LAYOUTSUPERLANDINGPITCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_course_item, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDCOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_faculty_item, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDFACULTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_lesson_heading, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_lesson_item, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recently_viewed_list, LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_super_recommended_goals_card_item, LAYOUT_LAYOUTSUPERRECOMMENDEDGOALSCARDITEM);
  }

  /**
   * Returns the mappers for the androidx base adapters and for six other app modules. A layout id
   * this class does not know makes getDataBinder return null and getLayoutId return 0, which
   * leaves such layouts to those mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 equals the number of add calls below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.announcement_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.feedback.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.reqcallback_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Worked path: R.layout.item_get_started gives 5 from the lookup, so the LAYOUT_ITEMGETSTARTED
   * case runs. A tag of "layout/item_get_started_0" returns a new ItemGetStartedBinding. Any other
   * non-null tag, such as "layout/item_get_started_1", throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id that is not in the table gives 0 here, not an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts of this module reach the tag checks. For any other id the method falls through
    // to the final return null without touching the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag fails with a plain RuntimeException before the switch. A tag that is present
      // but wrong fails inside its case with IllegalArgumentException, so callers can tell the two
      // failures apart by type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws. No case breaks out, so the null at the end
      // is reached only for unknown layout ids.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTPDFLANGUAGESELECTION: {
          // The tag is compared with equals on the constant string, so a null-safe comparison
          // holds even for tags that are not strings. A non-String tag never matches and ends in
          // the exception below.
          if("layout/fragment_pdf_language_selection_0".equals(tag)) {
            return new FragmentPdfLanguageSelectionBinding(bindingComponent, view);
          }
          // The message includes the received tag, which shows which layout folder or variant the
          // view was inflated from.
          throw new IllegalArgumentException("The tag for fragment_pdf_language_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTCALLBACK: {
          if("layout/fragment_request_callback_0".equals(tag)) {
            return new FragmentRequestCallbackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_callback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPERCOUPONS: {
          if("layout/fragment_super_coupons_0".equals(tag)) {
            return new FragmentSuperCouponsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_super_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEITEMDASHBOARDGRAPHVIEW: {
          if("layout/include_item_dashboard_graph_view_0".equals(tag)) {
            return new IncludeItemDashboardGraphViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_item_dashboard_graph_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGETSTARTED: {
          if("layout/item_get_started_0".equals(tag)) {
            return new ItemGetStartedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_get_started is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGESELECTION: {
          if("layout/item_language_selection_0".equals(tag)) {
            return new ItemLanguageSelectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_language_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTUDYSTREAK: {
          if("layout/item_study_streak_0".equals(tag)) {
            return new ItemStudyStreakBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_study_streak is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPERSTORYLYLAYOUT: {
          if("layout/item_super_peltedor_layout_0".equals(tag)) {
            return new ItemSuperStorylyLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_super_peltedor_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPERSTORYLYPRE: {
          if("layout/item_super_peltedor_pre_0".equals(tag)) {
            return new ItemSuperStorylyPreBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_super_peltedor_pre is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOTALSTUDYHOURS: {
          if("layout/item_total_study_hours_0".equals(tag)) {
            return new ItemTotalStudyHoursBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_total_study_hours is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWALLFULLWIDTH: {
          if("layout/item_view_all_full_width_0".equals(tag)) {
            return new ItemViewAllFullWidthBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view_all_full_width is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDAILYLIVECLASSESINSEARCH: {
          if("layout/layout_daily_live_classes_in_search_0".equals(tag)) {
            return new LayoutDailyLiveClassesInSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_daily_live_classes_in_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDOWNLOADCURRICULUM: {
          if("layout/layout_download_curriculum_0".equals(tag)) {
            return new LayoutDownloadCurriculumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_download_curriculum is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOALSBOTTOMSHEETITEM: {
          if("layout/layout_goals_bottom_sheet_item_0".equals(tag)) {
            return new LayoutGoalsBottomSheetItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_goals_bottom_sheet_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMPROVEYOURSCOREBANNER: {
          if("layout/layout_improve_your_score_banner_0".equals(tag)) {
            return new LayoutImproveYourScoreBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_improve_your_score_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRESUPERLANDINGGOALS: {
          if("layout/layout_pre_super_landing_goals_0".equals(tag)) {
            return new LayoutPreSuperLandingGoalsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_pre_super_landing_goals is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTUDYPLANNER: {
          if("layout/layout_study_planner_0".equals(tag)) {
            return new LayoutStudyPlannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_study_planner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGCOURSECARD: {
          if("layout/layout_super_landing_course_card_0".equals(tag)) {
            return new LayoutSuperLandingCourseCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_course_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGFACULTYLIST: {
          // The landscape variant of this layout has its own binding class
          if("layout-land/layout_super_landing_faculty_list_0".equals(tag)) {
            return new LayoutSuperLandingFacultyListLandBinding(bindingComponent, view);
          }
          // Tag of the default-orientation file. Each of the two tags matches exactly one branch,
          // so the order of the two checks does not change the result.
          if("layout/layout_super_landing_faculty_list_0".equals(tag)) {
            return new LayoutSuperLandingFacultyListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_faculty_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERLANDINGPITCHES: {
          if("layout/layout_super_landing_pitches_0".equals(tag)) {
            return new LayoutSuperLandingPitchesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_landing_pitches is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERRECENTLYVIEWEDCOURSEITEM: {
          if("layout/layout_super_recently_viewed_course_item_0".equals(tag)) {
            return new LayoutSuperRecentlyViewedCourseItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_course_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERRECENTLYVIEWEDFACULTYITEM: {
          if("layout/layout_super_recently_viewed_faculty_item_0".equals(tag)) {
            return new LayoutSuperRecentlyViewedFacultyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_faculty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONHEADING: {
          if("layout/layout_super_recently_viewed_lesson_heading_0".equals(tag)) {
            return new LayoutSuperRecentlyViewedLessonHeadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_lesson_heading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLESSONITEM: {
          if("layout/layout_super_recently_viewed_lesson_item_0".equals(tag)) {
            return new LayoutSuperRecentlyViewedLessonItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_lesson_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERRECENTLYVIEWEDLIST: {
          if("layout/layout_super_recently_viewed_list_0".equals(tag)) {
            return new LayoutSuperRecentlyViewedListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recently_viewed_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPERRECOMMENDEDGOALSCARDITEM: {
          if("layout/layout_super_recommended_goals_card_item_0".equals(tag)) {
            return new LayoutSuperRecommendedGoalsCardItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_recommended_goals_card_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's 26, because every case in the
    // switch returns or throws.
    return null;
  }

  /**
   * Variant for layouts inflated into several root views. For a known layout it requires the first
   * view to carry a tag and throws RuntimeException if it does not. Every path that does not throw
   * returns null, because no layout here has a multi-root case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is only read when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The tags of the other views in the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of getDataBinder's tag check. It turns a tag string such as
   * "layout/item_get_started_0" into R.layout.item_get_started.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, instead of a HashMap lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded: a missing key gives null from the map, which becomes 0 here rather than
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested holder class, so this map is built only when getLayoutId first reads it, not when the
   * outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 27 entries, one more than there are layouts, because the faculty-list layout has both
     * a default and a landscape tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      sKeys.put("layout/fragment_pdf_language_selection_0", R.layout.fragment_pdf_language_selection);
      sKeys.put("layout/fragment_request_callback_0", R.layout.fragment_request_callback);
      sKeys.put("layout/fragment_super_coupons_0", R.layout.fragment_super_coupons);
      sKeys.put("layout/include_item_dashboard_graph_view_0", R.layout.include_item_dashboard_graph_view);
      sKeys.put("layout/item_get_started_0", R.layout.item_get_started);
      sKeys.put("layout/item_language_selection_0", R.layout.item_language_selection);
      sKeys.put("layout/item_study_streak_0", R.layout.item_study_streak);
      sKeys.put("layout/item_super_peltedor_layout_0", R.layout.item_super_peltedor_layout);
      sKeys.put("layout/item_super_peltedor_pre_0", R.layout.item_super_peltedor_pre);
      sKeys.put("layout/item_total_study_hours_0", R.layout.item_total_study_hours);
      sKeys.put("layout/item_view_all_full_width_0", R.layout.item_view_all_full_width);
      sKeys.put("layout/layout_daily_live_classes_in_search_0", R.layout.layout_daily_live_classes_in_search);
      sKeys.put("layout/layout_download_curriculum_0", R.layout.layout_download_curriculum);
      sKeys.put("layout/layout_goals_bottom_sheet_item_0", R.layout.layout_goals_bottom_sheet_item);
      sKeys.put("layout/layout_improve_your_score_banner_0", R.layout.layout_improve_your_score_banner);
      sKeys.put("layout/layout_pre_super_landing_goals_0", R.layout.layout_pre_super_landing_goals);
      sKeys.put("layout/layout_study_planner_0", R.layout.layout_study_planner);
      sKeys.put("layout/layout_super_landing_course_card_0", R.layout.layout_super_landing_course_card);
      // Both the landscape tag and the default tag below map to the same R.layout id. So
      // getLayoutId("layout-land/layout_super_landing_faculty_list_0") and the default tag give
      // one result, while getDataBinder picks a different binding class for each tag.
      sKeys.put("layout-land/layout_super_landing_faculty_list_0", R.layout.layout_super_landing_faculty_list);
      sKeys.put("layout/layout_super_landing_faculty_list_0", R.layout.layout_super_landing_faculty_list);
      sKeys.put("layout/layout_super_landing_pitches_0", R.layout.layout_super_landing_pitches);
      sKeys.put("layout/layout_super_recently_viewed_course_item_0", R.layout.layout_super_recently_viewed_course_item);
      sKeys.put("layout/layout_super_recently_viewed_faculty_item_0", R.layout.layout_super_recently_viewed_faculty_item);
      sKeys.put("layout/layout_super_recently_viewed_lesson_heading_0", R.layout.layout_super_recently_viewed_lesson_heading);
      sKeys.put("layout/layout_super_recently_viewed_lesson_item_0", R.layout.layout_super_recently_viewed_lesson_item);
      sKeys.put("layout/layout_super_recently_viewed_list_0", R.layout.layout_super_recently_viewed_list);
      sKeys.put("layout/layout_super_recommended_goals_card_item_0", R.layout.layout_super_recommended_goals_card_item);
    }
  }

  /**
   * Returns the name for a binding-resource id. SparseArray.get returns null for an unknown key,
   * so any id other than 0 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Like InnerLayoutIdLookup, this is built only the first time convertBrIdToString runs.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // The only entry: id 0 is named "_all". This module declares no other binding-resource names
      // here.
      sKeys.put(0, "_all");
    }
  }
}
