package com.dornerio.tbapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding5.ExploreTestBinding;
import app.databinding5.FragmentBlogCommonBinding2;
import app.databinding5.BlogExamsBinding;
import app.databinding5.FragmentBlogSearchBinding;
import app.databinding5.FragmentBlogDrariRoBinding;
import app.databinding5.FragmentCourseOverviewBinding;
import app.databinding5.FragmentCourseResourceBinding;
import app.databinding5.FragmentCourseResourceCommonBinding;
import app.databinding5.FragmentCourseSearchBinding;
import app.databinding5.SearchResultBinding;
import app.databinding5.FragmentDailyPlanBinding2;
import app.databinding5.FragmentEarningsBinding2;
import app.databinding5.FragmentEnrollNewTestSeriesBinding;
import app.databinding5.FragmentEnrollTestTargetsBinding;
import app.databinding5.FragmentEnrolledTestsBinding;
import app.databinding5.FragmentLiveClassesExamBinding;
import app.databinding5.FragmentLiveTestBinding;
import app.databinding5.FragmentNewVaultBinding;
import app.databinding5.FragmentPracticeAttemptDialogBinding;
import app.databinding5.FragmentPreparationExamBinding;
import app.databinding5.FragmentPreviousYearPaperLoadingBinding;
import app.databinding5.PdfLanguageBinding;
import app.databinding5.FragmentSelvoLiaSelectDashboardBinding;
import app.databinding5.FragmentSelvoLiaStudyPlanBinding;
import app.databinding5.FragmentSelvoLiaTimetableViewBinding;
import app.databinding5.FragmentReattemptPracticeBinding;
import app.databinding5.FragmentRegistrationNotPossibleBinding;
import app.databinding5.SavedArticlesBinding;
import app.databinding5.FragmentSavedArticlesFilterBinding;
import app.databinding5.FragmentSavedVideoListBinding2;
import app.databinding5.FragmentSavedVideoSubjectsBinding;
import app.databinding5.FragmentSubjectwiseBinding;
import app.databinding5.FragmentWelnoLorBinding;
import app.databinding5.FragmentTestsByCategoryBinding2;
import app.databinding5.FragmentUnenrolledCourseBinding;
import app.databinding5.FragmentQuaveToBinding;
import app.databinding5.FragmentVideoSelectFromGalveVanBinding;
import app.databinding5.FreeCourseContentItemBinding2;
import app.databinding5.FreeCourseFeatureItemBinding2;
import databinding.GetPassBottomSheetBinding;
import app.databinding5.HintWebViewBinding;
import app.databinding5.IncludeBatchFullStripBinding;
import app.databinding5.IncludeIxmeVexHatItemBinding;
import app.databinding5.IncludeValneTroCardBinding;
import app.databinding5.IncludeValneTroOfferTimerLayoutBinding;
import app.databinding5.IncludeValneTroStripBinding;
import app.databinding5.IncludeCourseVideoNextActivityBottomsheetFragmentBinding;
import app.databinding5.IncludeEnrollmentLayoutBinding;
import app.databinding5.IncludeCouponItemBinding;
import app.databinding5.IncludeItemNextActivityBinding;

/**
 * Maps a numeric layout index plus the view's root tag to the matching binding class. Only indices
 * 101 through 150 are handled here; every other index falls through to the null return, so a
 * caller that needs another index must handle it itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Picks the generated binding class matching a layout index and tag, and throws when
  // the tag does not match.
  private final ViewDataBinding createBindingForTag(DataBindingComponent bindings, View view,
      int tag, Object tag_) {
    // The switch key is only a layout index, and the tag string is checked again inside each case.
    // Two layouts never share an index, but a view inflated from a different layout variant could
    // reach the right case with the wrong tag, and the string check catches that.
    switch(tag) {
      case 101: {
        // The string is the receiver of equals, so a null tag_ gives false instead of a
        // NullPointerException and then falls to the throw below. The "_0" suffix marks the one
        // accepted variant; a tag like "layout/fragment_blog_common_1" is also rejected.
        if ("layout/fragment_blog_common_0".equals(tag_)) {
          // Some binding classes end in "2", for example FragmentBlogCommonBinding2. The tag
          // string is still the plain layout name, so the suffix must not be copied into the tag
          // check.
          return new FragmentBlogCommonBinding2(bindings, view);
        }
        // An unmatched tag throws instead of returning null. This separates "index out of range"
        // (null) from "index known but view does not match" (exception), and the message includes
        // the received tag to help find the mismatched layout.
        throw new IllegalArgumentException("The tag for fragment_blog_common is invalid. Received: " + tag_);
      }
      case 102: {
        if ("layout/fragment_blog_exams_0".equals(tag_)) {
          return new BlogExamsBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blog_exams is invalid. Received: " + tag_);
      }
      case 103: {
        if ("layout/fragment_blog_search_0".equals(tag_)) {
          return new FragmentBlogSearchBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blog_search is invalid. Received: " + tag_);
      }
      case 104: {
        if ("layout/fragment_blog_study_notes_0".equals(tag_)) {
          return new FragmentBlogDrariRoBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blog_study_notes is invalid. Received: " + tag_);
      }
      case 105: {
        if ("layout/fragment_course_overview_0".equals(tag_)) {
          return new FragmentCourseOverviewBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_overview is invalid. Received: " + tag_);
      }
      case 106: {
        if ("layout/fragment_course_resource_0".equals(tag_)) {
          return new FragmentCourseResourceBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_resource is invalid. Received: " + tag_);
      }
      // The layout fragment_blog_exams maps to BlogExamsBinding, which has no "Fragment" prefix.
      case 107: {
        if ("layout/fragment_course_resource_common_0".equals(tag_)) {
          return new FragmentCourseResourceCommonBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_resource_common is invalid. Received: " + tag_);
      }
      case 108: {
        // The binding class name does not follow the layout name here.
        // fragment_course_search_section maps to SearchResultBinding, so a rename must keep this
        // pairing and not the naming pattern.
        if ("layout/fragment_course_search_0".equals(tag_)) {
          // FragmentDailyPlanBinding2 keeps the "2" suffix while the tag stays
          // fragment_daily_plan_0.
          return new FragmentCourseSearchBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_search is invalid. Received: " + tag_);
      }
      case 109: {
        // The layout fragment_explore_test_series maps to ExploreTestBinding, a name that differs
        // from the layout.
        if ("layout/fragment_course_search_section_0".equals(tag_)) {
          return new SearchResultBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_search_section is invalid. Received: " + tag_);
      }
      case 110: {
        if ("layout/fragment_daily_plan_0".equals(tag_)) {
          // The layout fragment_previousyear_paper_p_d_f maps to PdfLanguageBinding. Both the tag
          // text and the class must change together if either one is renamed.
          return new FragmentDailyPlanBinding2(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_plan is invalid. Received: " + tag_);
      }
      // Each case pairs one index, one tag string and one constructor. Adding a layout means
      // adding a new case with a free index; changing an existing index here without changing
      // where indices are assigned would send views to the wrong case.
      case 111: {
        if ("layout/fragment_earnings_0".equals(tag_)) {
          // The layout fragment_saved_articles maps to SavedArticlesBinding, which has no
          // "Fragment" prefix.
          return new FragmentEarningsBinding2(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_earnings is invalid. Received: " + tag_);
      }
      case 112: {
        if ("layout/fragment_enroll_new_test_series_0".equals(tag_)) {
          return new FragmentEnrollNewTestSeriesBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enroll_new_test_series is invalid. Received: " + tag_);
      }
      case 113: {
        if ("layout/fragment_enroll_test_targets_0".equals(tag_)) {
          // GetPassBottomSheetBinding is imported from a different package than the other
          // bindings, so moving or renaming it must update that import as well as this case.
          return new FragmentEnrollTestTargetsBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enroll_test_targets is invalid. Received: " + tag_);
      }
      case 114: {
        if ("layout/fragment_enrolled_tests_0".equals(tag_)) {
          return new FragmentEnrolledTestsBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enrolled_tests is invalid. Received: " + tag_);
      }
      // 150 is the highest index handled. Indices above it get null from this method.
      case 115: {
        if ("layout/fragment_explore_test_series_0".equals(tag_)) {
          return new ExploreTestBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_explore_test_series is invalid. Received: " + tag_);
      }
      case 116: {
        if ("layout/fragment_live_classes_exam_0".equals(tag_)) {
          return new FragmentLiveClassesExamBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_classes_exam is invalid. Received: " + tag_);
      }
      case 117: {
        if ("layout/fragment_live_test_0".equals(tag_)) {
          return new FragmentLiveTestBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_test is invalid. Received: " + tag_);
      }
      case 118: {
        if ("layout/fragment_new_vault_0".equals(tag_)) {
          return new FragmentNewVaultBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_vault is invalid. Received: " + tag_);
      }
      case 119: {
        if ("layout/fragment_practice_attempt_dialog_0".equals(tag_)) {
          return new FragmentPracticeAttemptDialogBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice_attempt_dialog is invalid. Received: " + tag_);
      }
      case 120: {
        if ("layout/fragment_preparation_exam_0".equals(tag_)) {
          return new FragmentPreparationExamBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preparation_exam is invalid. Received: " + tag_);
      }
      case 121: {
        if ("layout/fragment_previous_year_paper_loading_0".equals(tag_)) {
          return new FragmentPreviousYearPaperLoadingBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_previous_year_paper_loading is invalid. Received: " + tag_);
      }
      case 122: {
        if ("layout/fragment_previousyear_paper_p_d_f_0".equals(tag_)) {
          return new PdfLanguageBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_previousyear_paper_p_d_f is invalid. Received: " + tag_);
      }
      case 123: {
        if ("layout/fragment_purchased_course_select_dashboard_0".equals(tag_)) {
          return new FragmentSelvoLiaSelectDashboardBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchased_course_select_dashboard is invalid. Received: " + tag_);
      }
      case 124: {
        if ("layout/fragment_purchased_course_study_plan_0".equals(tag_)) {
          return new FragmentSelvoLiaStudyPlanBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchased_course_study_plan is invalid. Received: " + tag_);
      }
      case 125: {
        if ("layout/fragment_purchased_course_timetable_view_0".equals(tag_)) {
          return new FragmentSelvoLiaTimetableViewBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchased_course_timetable_view is invalid. Received: " + tag_);
      }
      case 126: {
        if ("layout/fragment_reattempt_practice_0".equals(tag_)) {
          return new FragmentReattemptPracticeBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reattempt_practice is invalid. Received: " + tag_);
      }
      case 127: {
        if ("layout/fragment_registration_not_possible_0".equals(tag_)) {
          return new FragmentRegistrationNotPossibleBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_registration_not_possible is invalid. Received: " + tag_);
      }
      case 128: {
        if ("layout/fragment_saved_articles_0".equals(tag_)) {
          return new SavedArticlesBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_articles is invalid. Received: " + tag_);
      }
      case 129: {
        if ("layout/fragment_saved_articles_filter_0".equals(tag_)) {
          return new FragmentSavedArticlesFilterBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_articles_filter is invalid. Received: " + tag_);
      }
      case 130: {
        if ("layout/fragment_saved_video_list_0".equals(tag_)) {
          return new FragmentSavedVideoListBinding2(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_video_list is invalid. Received: " + tag_);
      }
      case 131: {
        if ("layout/fragment_saved_video_subjects_0".equals(tag_)) {
          return new FragmentSavedVideoSubjectsBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_video_subjects is invalid. Received: " + tag_);
      }
      case 132: {
        if ("layout/fragment_subjectwise_0".equals(tag_)) {
          return new FragmentSubjectwiseBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subjectwise is invalid. Received: " + tag_);
      }
      case 133: {
        if ("layout/fragment_suggested_tests_0".equals(tag_)) {
          return new FragmentWelnoLorBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_suggested_tests is invalid. Received: " + tag_);
      }
      case 134: {
        if ("layout/fragment_tests_by_category_0".equals(tag_)) {
          return new FragmentTestsByCategoryBinding2(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tests_by_category is invalid. Received: " + tag_);
      }
      case 135: {
        if ("layout/fragment_unenrolled_course_0".equals(tag_)) {
          return new FragmentUnenrolledCourseBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unenrolled_course is invalid. Received: " + tag_);
      }
      case 136: {
        if ("layout/fragment_unenrolled_test_series_0".equals(tag_)) {
          return new FragmentQuaveToBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unenrolled_test_series is invalid. Received: " + tag_);
      }
      case 137: {
        if ("layout/fragment_video_select_from_study_tab_0".equals(tag_)) {
          return new FragmentVideoSelectFromGalveVanBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_select_from_study_tab is invalid. Received: " + tag_);
      }
      case 138: {
        if ("layout/free_course_content_item_0".equals(tag_)) {
          return new FreeCourseContentItemBinding2(bindings, view);
        }
        throw new IllegalArgumentException("The tag for free_course_content_item is invalid. Received: " + tag_);
      }
      case 139: {
        if ("layout/free_course_feature_item_0".equals(tag_)) {
          return new FreeCourseFeatureItemBinding2(bindings, view);
        }
        throw new IllegalArgumentException("The tag for free_course_feature_item is invalid. Received: " + tag_);
      }
      case 140: {
        if ("layout/get_testbook_pass_bottom_sheet_0".equals(tag_)) {
          return new GetPassBottomSheetBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for get_testbook_pass_bottom_sheet is invalid. Received: " + tag_);
      }
      case 141: {
        if ("layout/hint_dialog_0".equals(tag_)) {
          return new HintWebViewBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for hint_dialog is invalid. Received: " + tag_);
      }
      case 142: {
        if ("layout/include_batch_full_strip_0".equals(tag_)) {
          return new IncludeBatchFullStripBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for include_batch_full_strip is invalid. Received: " + tag_);
      }
      case 143: {
        if ("layout/include_buy_pass_hat_item_0".equals(tag_)) {
          return new IncludeIxmeVexHatItemBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for include_buy_pass_hat_item is invalid. Received: " + tag_);
      }
      case 144: {
        if ("layout/include_course_pass_card_0".equals(tag_)) {
          return new IncludeValneTroCardBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for include_course_pass_card is invalid. Received: " + tag_);
      }
      case 145: {
        if ("layout/include_course_pass_offer_timer_layout_0".equals(tag_)) {
          return new IncludeValneTroOfferTimerLayoutBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for include_course_pass_offer_timer_layout is invalid. Received: " + tag_);
      }
      case 146: {
        if ("layout/include_course_pass_strip_0".equals(tag_)) {
          return new IncludeValneTroStripBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for include_course_pass_strip is invalid. Received: " + tag_);
      }
      case 147: {
        if ("layout/include_course_video_next_activity_bottomsheet_fragment_0".equals(tag_)) {
          return new IncludeCourseVideoNextActivityBottomsheetFragmentBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for include_course_video_next_activity_bottomsheet_fragment is invalid. Received: " + tag_);
      }
      case 148: {
        if ("layout/include_enrollment_layout_0".equals(tag_)) {
          return new IncludeEnrollmentLayoutBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for include_enrollment_layout is invalid. Received: " + tag_);
      }
      case 149: {
        if ("layout/include_i_have_a_coupon_item_0".equals(tag_)) {
          return new IncludeCouponItemBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for include_i_have_a_coupon_item is invalid. Received: " + tag_);
      }
      case 150: {
        if ("layout/include_item_next_activity_0".equals(tag_)) {
          return new IncludeItemNextActivityBinding(bindings, view);
        }
        throw new IllegalArgumentException("The tag for include_item_next_activity is invalid. Received: " + tag_);
      }
    }
    // Reached only when the index is outside 101 to 150. Null here means "not this mapper's
    // layout", not an error, so callers must check for null rather than expect an exception.
    return null;
  }
}
