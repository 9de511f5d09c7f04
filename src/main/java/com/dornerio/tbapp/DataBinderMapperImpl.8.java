package com.dornerio.tbapp;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding5.NoSearchTermsLayoutBinding;
import app.databinding5.LayoutNextActivityOverlayBinding;
import app.databinding5.LayoutNorveraFacultyBinding;
import app.databinding5.LoopingBannerItemBinding;
import app.databinding5.LayoutNextActivityOverlayLandBinding;
import app.databinding5.OurHappyFacesListLayoutBinding2;
import app.databinding5.LayoutNorveraBeldarixBinding;
import databinding.MasterclassSuggestedCoursesBinding;
import app.databinding5.LayoutNotesModuleStateBinding;
import app.databinding5.MasterclassSuggestedCoursesLandBinding;
import app.databinding5.OverviewProfileBinding;
import app.databinding5.LayoutTestModuleStateBinding;
import app.databinding5.LayoutPhonePermissionCheckBinding;
import app.databinding5.ModuleStateHandlingFragmentBinding;
import app.databinding5.PassAdvanceExperienceWithBinding;
import app.databinding5.LayoutPhonePermissionCheckLandBinding;
import app.databinding5.LayoutUnstableConnectionStreamBreakBinding;
import app.databinding5.LayoutViewAllPlansBinding;
import app.databinding5.MyCoursesItemCategoryBinding;
import app.databinding5.PassExpiredDialogFragmentBinding;
import databinding.LayoutPracticeModuleStateBinding;
import app.databinding5.NavDrawerItemLayoutBinding;
import app.databinding5.PassNorveRaItemBinding;
import app.databinding5.LayoutPracticeModuleStateWithoutQuestionsBinding;
import app.databinding5.LearnFragmentBinding2;
import app.databinding5.NavDrawerItemQuicklinkBinding;
import app.databinding5.PassesCouponItemBinding;
import app.databinding5.LayoutQuizStateBinding;
import app.databinding5.LearnSuperFragmentBinding;
import app.databinding5.NavDrawerItemThemeBinding;
import app.databinding5.PassesFragmentBinding;
import app.databinding5.LayoutRecommendedFaqBinding;
import app.databinding5.LicenseExpiryFragmentBinding;
import app.databinding5.LayoutLiveTestTextBinding;
import app.databinding5.NavDrawerQuicklinkBinding;
import app.databinding5.LayoutRecommendedGlobalPassSubBinding;
import app.databinding5.LicenseExpiryWarningPlaceholderBinding;
import app.databinding5.LayoutMasterclassBottomStickyBinding;
import app.databinding5.NewTestbbookPassCenterHeadingLayoutBinding;
import app.databinding5.LayoutRecommendedTalneVikSubBinding;
import app.databinding5.ListItemBlogBinding;
import app.databinding5.LayoutMasterclassStartStatusVideoOverlayBinding;
import app.databinding5.NewTestbookPassHeadingComboBinding;
import app.databinding5.LayoutRecommendedPlansCouponsBinding2;
import app.databinding5.ListItemDailyQuizSubjectBinding;
import app.databinding5.LayoutMockTestWhatWillYouGetContentBinding;
import app.databinding5.NewTestbookPassHeadingLayoutBinding;
import app.databinding5.LayoutRetryBinding;
import app.databinding5.MelvaVikFragmentBinding;
import app.databinding5.LayoutNextActivityOverlay10secBinding;
import app.databinding5.NextActivitiesScheduleDialogFragmentBinding;
import app.databinding5.LayoutNextActivityOverlay10secLandBinding;
import app.databinding5.LayoutSearchToolbarBinding;
import app.databinding5.LocationBottomSheetBinding;

/**
 * Maps a numeric layout id plus the root view's tag string to the binding class generated for that
 * layout. The tag decides which variant is built, so a view inflated from a landscape resource
 * gets the land binding even though it shares the id with the portrait one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Covers only ids 251 through 300; any other id falls through the switch and returns null rather
   * than throwing. A known id with an unmatched tag, including a null tag, always throws
   * IllegalArgumentException. String.equals on the literal is used so a null tag never causes a
   * NullPointerException.
   */
  private final ViewDataBinding createLayoutBinding2FromId(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Each case checks the tag first and builds the binding only on an exact match. If a layout
    // file is renamed or moved to another resource folder, the literal here has to change with it
    // or inflation fails at runtime.
    switch(layoutId) {
      // A single-variant case: only the default "layout/" folder tag is accepted, so a copy of
      // this layout added under a qualified folder would be rejected until a branch is added.
      case 251: {
        if ("layout/layout_live_test_text_0".equals(tag)) {
          return new LayoutLiveTestTextBinding(component, view);
        }
        // The message repeats the received tag so a mismatch between the inflated view and the
        // expected resource can be traced from the stack trace alone.
        throw new IllegalArgumentException("The tag for layout_live_test_text is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/layout_masterclass_bottom_sticky_0".equals(tag)) {
          return new LayoutMasterclassBottomStickyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_masterclass_bottom_sticky is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/layout_masterclass_start_status_video_overlay_0".equals(tag)) {
          return new LayoutMasterclassStartStatusVideoOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_masterclass_start_status_video_overlay is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/layout_mock_test_what_will_you_get_content_0".equals(tag)) {
          return new LayoutMockTestWhatWillYouGetContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mock_test_what_will_you_get_content is invalid. Received: " + tag);
      }
      // Two variants share id 255. The portrait tag is tested before the landscape tag, but the
      // order does not matter because each comparison is an exact equality and the two strings
      // differ.
      case 255: {
        if ("layout/layout_next_activity_overlay_0".equals(tag)) {
          return new LayoutNextActivityOverlayBinding(component, view);
        }
        // The landscape binding is a separate class, so code that receives the result must treat
        // it as ViewDataBinding or the common parent rather than casting to the portrait type.
        if ("layout-land/layout_next_activity_overlay_0".equals(tag)) {
          return new LayoutNextActivityOverlayLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_next_activity_overlay is invalid. Received: " + tag);
      }
      // Same two-variant pattern as id 255. The "_10sec" suffix is part of the layout name, so the
      // id and tags are distinct from the plain overlay.
      case 256: {
        if ("layout/layout_next_activity_overlay_10sec_0".equals(tag)) {
          return new LayoutNextActivityOverlay10secBinding(component, view);
        }
        if ("layout-land/layout_next_activity_overlay_10sec_0".equals(tag)) {
          return new LayoutNextActivityOverlay10secLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_next_activity_overlay_10sec is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/layout_notes_module_state_0".equals(tag)) {
          return new LayoutNotesModuleStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_notes_module_state is invalid. Received: " + tag);
      }
      // Here the landscape tag is checked first, which is the reverse of ids 255 and 256. Because
      // the matches are exact, this ordering has no effect on which binding is returned.
      case 258: {
        if ("layout-land/layout_phone_permission_check_0".equals(tag)) {
          return new LayoutPhonePermissionCheckLandBinding(component, view);
        }
        if ("layout/layout_phone_permission_check_0".equals(tag)) {
          return new LayoutPhonePermissionCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phone_permission_check is invalid. Received: " + tag);
      }
      // The binding class for this layout is imported from a different package than most others in
      // this file. Moving it requires updating the import only; the id and tag stay the same.
      case 259: {
        if ("layout/layout_practice_module_state_0".equals(tag)) {
          return new LayoutPracticeModuleStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_practice_module_state is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/layout_practice_module_state_without_questions_0".equals(tag)) {
          return new LayoutPracticeModuleStateWithoutQuestionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_practice_module_state_without_questions is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/layout_quiz_state_0".equals(tag)) {
          return new LayoutQuizStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_quiz_state is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/layout_recommended_faq_0".equals(tag)) {
          return new LayoutRecommendedFaqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recommended_faq is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/layout_recommended_global_pass_sub_0".equals(tag)) {
          return new LayoutRecommendedGlobalPassSubBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recommended_global_pass_sub is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/layout_recommended_pass_pro_sub_0".equals(tag)) {
          return new LayoutRecommendedTalneVikSubBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recommended_pass_pro_sub is invalid. Received: " + tag);
      }
      // The class name carries a trailing 2 while the tag does not. The tag string, not the class
      // name, is what must match the resource.
      case 265: {
        if ("layout/layout_recommended_plans_coupons_0".equals(tag)) {
          return new LayoutRecommendedPlansCouponsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recommended_plans_coupons is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/layout_retry_0".equals(tag)) {
          return new LayoutRetryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_retry is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/layout_search_toolbar_0".equals(tag)) {
          return new LayoutSearchToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_toolbar is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/layout_norvera_faculty_0".equals(tag)) {
          return new LayoutNorveraFacultyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_norvera_faculty is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/layout_norvera_beldarix_0".equals(tag)) {
          return new LayoutNorveraBeldarixBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_norvera_beldarix is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/layout_test_module_state_0".equals(tag)) {
          return new LayoutTestModuleStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_test_module_state is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/layout_unstable_connection_stream_break_0".equals(tag)) {
          return new LayoutUnstableConnectionStreamBreakBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_unstable_connection_stream_break is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/layout_view_all_plans_0".equals(tag)) {
          return new LayoutViewAllPlansBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_all_plans is invalid. Received: " + tag);
      }
      // Same naming split as id 265: the class is LearnFragmentBinding2, but the tag is
      // learn_fragment.
      case 273: {
        if ("layout/learn_fragment_0".equals(tag)) {
          return new LearnFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for learn_fragment is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/learn_super_fragment_0".equals(tag)) {
          return new LearnSuperFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for learn_super_fragment is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/license_expiry_fragment_0".equals(tag)) {
          return new LicenseExpiryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for license_expiry_fragment is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/license_expiry_warning_placeholder_0".equals(tag)) {
          return new LicenseExpiryWarningPlaceholderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for license_expiry_warning_placeholder is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/list_item_blog_0".equals(tag)) {
          return new ListItemBlogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_blog is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/list_item_daily_quiz_subject_0".equals(tag)) {
          return new ListItemDailyQuizSubjectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_daily_quiz_subject is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/live_quizzes_fragment_0".equals(tag)) {
          return new MelvaVikFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_quizzes_fragment is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/location_bottom_sheet_0".equals(tag)) {
          return new LocationBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for location_bottom_sheet is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/looping_banner_item_0".equals(tag)) {
          return new LoopingBannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for looping_banner_item is invalid. Received: " + tag);
      }
      // Landscape is checked first, as with id 258. The portrait binding comes from the other
      // imported package, like the one at id 259.
      case 282: {
        if ("layout-land/masterclass_suggested_courses_0".equals(tag)) {
          return new MasterclassSuggestedCoursesLandBinding(component, view);
        }
        if ("layout/masterclass_suggested_courses_0".equals(tag)) {
          return new MasterclassSuggestedCoursesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for masterclass_suggested_courses is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/module_state_handling_fragment_0".equals(tag)) {
          return new ModuleStateHandlingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for module_state_handling_fragment is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/my_courses_item_category_0".equals(tag)) {
          return new MyCoursesItemCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_courses_item_category is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/nav_drawer_item_layout_0".equals(tag)) {
          return new NavDrawerItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nav_drawer_item_layout is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/nav_drawer_item_quicklink_0".equals(tag)) {
          return new NavDrawerItemQuicklinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nav_drawer_item_quicklink is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/nav_drawer_item_theme_0".equals(tag)) {
          return new NavDrawerItemThemeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nav_drawer_item_theme is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/nav_drawer_quicklink_0".equals(tag)) {
          return new NavDrawerQuicklinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for nav_drawer_quicklink is invalid. Received: " + tag);
      }
      // The tag keeps the spelling "testbbook" exactly as the resource name has it. Correcting the
      // spelling here alone would make every inflation of this layout throw.
      case 289: {
        if ("layout/new_testbbook_pass_center_heading_layout_0".equals(tag)) {
          return new NewTestbbookPassCenterHeadingLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_testbbook_pass_center_heading_layout is invalid. Received: " + tag);
      }
      // Ids 290 and 291 differ only in the suffix "combo" versus "layout". Confusing the two would
      // still pass the tag check if the literals were swapped together, so keep each id paired
      // with its own tag.
      case 290: {
        if ("layout/new_testbook_pass_heading_combo_0".equals(tag)) {
          return new NewTestbookPassHeadingComboBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_testbook_pass_heading_combo is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/new_testbook_pass_heading_layout_0".equals(tag)) {
          return new NewTestbookPassHeadingLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_testbook_pass_heading_layout is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/next_activities_schedule_dialog_fragment_0".equals(tag)) {
          return new NextActivitiesScheduleDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for next_activities_schedule_dialog_fragment is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/no_search_terms_layout_0".equals(tag)) {
          return new NoSearchTermsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_search_terms_layout is invalid. Received: " + tag);
      }
      // The class has a trailing 2 that is not part of the tag our_happy_faces_list_layout.
      case 294: {
        if ("layout/our_happy_faces_list_layout_0".equals(tag)) {
          return new OurHappyFacesListLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for our_happy_faces_list_layout is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/overview_profile_0".equals(tag)) {
          return new OverviewProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for overview_profile is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/pass_advance_experience_with_0".equals(tag)) {
          return new PassAdvanceExperienceWithBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pass_advance_experience_with is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/pass_expired_dialog_fragment_0".equals(tag)) {
          return new PassExpiredDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pass_expired_dialog_fragment is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/pass_super_pitch_item_0".equals(tag)) {
          return new PassNorveRaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pass_super_pitch_item is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/passes_coupon_item_0".equals(tag)) {
          return new PassesCouponItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for passes_coupon_item is invalid. Received: " + tag);
      }
      // This is the highest id handled here; 300 is the upper end of the range this method covers.
      case 300: {
        if ("layout/passes_fragment_0".equals(tag)) {
          return new PassesFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for passes_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 251 through 300. Every matched id either returns a binding or
    // throws, so null here means "not in this range," never "bad tag."
    return null;
  }

}
