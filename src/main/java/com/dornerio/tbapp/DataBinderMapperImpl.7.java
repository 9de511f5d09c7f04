package com.dornerio.tbapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding5.ItemPassCourseOverviewSubjectsBinding;
import app.databinding5.ItemPassOnlyBinding;
import app.databinding5.ItemPassPageHeadingBinding;
import app.databinding5.ItemPdfNotesDownloadBinding;
import app.databinding5.ItemPracticeDrawerAnalysisBinding2;
import app.databinding5.ItemPracticeDrawerFilterBinding2;
import app.databinding5.ItemPracticeTitleBinding;
import app.databinding5.ItemPrepReadExamScreenBinding;
import app.databinding5.ItemPrepStrategyExamScreenBinding;
import app.databinding5.ItemReattemptCtaBinding;
import app.databinding5.ItemReattemptScoreCardBinding;
import app.databinding5.ItemReportVideoItemBinding;
import app.databinding5.ItemSectionTitleBinding;
import app.databinding5.ItemSelectDashboardAttemptedAndAccuracyBinding;
import app.databinding5.ItemSelectDashboardClassProgressBinding;
import app.databinding5.ItemSelectDashboardCourseNotStartedBinding;
import app.databinding5.ItemSelectDashboardLeaderboardLayoutBinding;
import app.databinding5.ItemSelectDashboardLeaderboardRvBinding;
import app.databinding5.ItemSelectDashboardLearningNotStartedBinding;
import app.databinding5.ItemSelectDashboardStudyStatsRankScoreBinding;
import app.databinding5.ItemCalveDexImageWithBgBinding;
import app.databinding5.ItemDrariRoExternalModuleBinding;
import app.databinding5.ItemDrariRoModulePdfDownloadBinding;
import app.databinding5.ItemDrariRoRatingBinding;
import app.databinding5.SubheadingBinding;
import app.databinding5.ItemSuggestedExamBinding2;
import app.databinding5.ItemTodayLiveClassesBinding;
import app.databinding5.ItemTodayLiveClassesRvBinding;
import app.databinding5.ItemUniqueFeatureBinding;
import app.databinding5.ItemUniqueFeatureListLayoutBinding;
import app.databinding5.ItemVaultGridParentBinding;
import app.databinding5.ItemVaultItemChildBinding;
import app.databinding5.ItemWhatsIncludeSubContentBinding;
import app.databinding5.ItemYourTargetsFullWidthBinding;
import app.databinding5.ItemYourTargetsFullWidthNewBinding;
import app.databinding5.LayoutCheckAutomaticSystemtimeLandBinding;
import app.databinding5.LayoutCheckAutomaticSystemtimeBinding;
import app.databinding5.LayoutClassStartStatusVideoOverlayBinding;
import app.databinding5.LiveClassStatusBinding;
import app.databinding5.LayoutClassStatusOverlayLandBinding;
import app.databinding5.LayoutClassStatusOverlayBinding;
import app.databinding5.LayoutClassStreamBrokenStatusVideoOverlayLandBinding;
import app.databinding5.LayoutClassStreamBrokenStatusVideoOverlayBinding;
import app.databinding5.LayoutCourseDescBinding;
import app.databinding5.LayoutCourseLockedOverlayLandBinding;
import app.databinding5.LayoutCourseLockedOverlayBinding;
import app.databinding5.LayoutCourseResourceNoDataBinding;
import app.databinding5.InfoBinding;
import app.databinding5.LayoutEnrollNowVideoModuleBinding;
import app.databinding5.LayoutEnrollNowVideoModuleLandBinding;
import app.databinding5.AvailTimeBinding;
import app.databinding5.LayoutEnrollmentOverBinding;
import app.databinding5.LayoutExamScreenEmptyViewBinding;
import app.databinding5.LayoutHeaderNewExamFragmentBinding;
import app.databinding5.LayoutLessonModulesBottomSheetBinding;
import app.databinding5.LayoutLiveQuizStateBinding;
import app.databinding5.LayoutLiveQuizTextBinding;

/**
 * This maps compiled layout ids and root view tags to generated binding classes. Each id accepts
 * only the tags listed under its case, and each tag ends in _0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout ids 201 through 250 and their view tags to the matching generated bindings.
  private final ViewDataBinding createBindingForTag2(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // The id must already be reduced to this method's range. Any value outside 201 to 250 matches
    // no case and falls through to the null return below, so the caller sees null rather than an
    // exception.
    switch(localizedLayoutId)  {
      case  201: {
        // The string literal is the receiver of equals, so a null or non-String tag simply fails
        // the match. It then reaches the throw below instead of raising a NullPointerException.
        // Every case in this switch relies on the same ordering.
        if ("layout/item_pass_course_overview_subjects_0".equals(tag)) {
          return new ItemPassCourseOverviewSubjectsBinding(bindingComponent, view);
        }
        // An id inside the range paired with an unexpected tag is treated as an error, not as "no
        // binding". This differs from an unknown id, which returns null. Callers therefore cannot
        // probe with a guessed tag and expect null back.
        throw new IllegalArgumentException("The tag for item_pass_course_overview_subjects is invalid. Received: " + tag);
      }
      // Single-variant cases like this one accept exactly one tag. A landscape tag for this layout
      // is rejected, because no layout-land branch is listed.
      case  202: {
        if ("layout/item_pass_only_0".equals(tag)) {
          return new ItemPassOnlyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pass_only is invalid. Received: " + tag);
      }
      case  203: {
        if ("layout/item_pass_page_heading_0".equals(tag)) {
          return new ItemPassPageHeadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pass_page_heading is invalid. Received: " + tag);
      }
      case  204: {
        if ("layout/item_pdf_notes_download_0".equals(tag)) {
          return new ItemPdfNotesDownloadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pdf_notes_download is invalid. Received: " + tag);
      }
      case  205: {
        if ("layout/item_practice_drawer_analysis_0".equals(tag)) {
          // The layout item_practice_drawer_analysis maps to a class ending in 2. The mapping
          // depends on this exact class, not on one derived from the layout name.
          return new ItemPracticeDrawerAnalysisBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_practice_drawer_analysis is invalid. Received: " + tag);
      }
      case  206: {
        if ("layout/item_practice_drawer_filter_0".equals(tag)) {
          // As with the previous case, this binding class carries a 2 suffix that the tag does
          // not.
          return new ItemPracticeDrawerFilterBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_practice_drawer_filter is invalid. Received: " + tag);
      }
      case  207: {
        if ("layout/item_practice_title_0".equals(tag)) {
          return new ItemPracticeTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_practice_title is invalid. Received: " + tag);
      }
      case  208: {
        if ("layout/item_prep_read_exam_screen_0".equals(tag)) {
          return new ItemPrepReadExamScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_prep_read_exam_screen is invalid. Received: " + tag);
      }
      case  209: {
        if ("layout/item_prep_strategy_exam_screen_0".equals(tag)) {
          return new ItemPrepStrategyExamScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_prep_strategy_exam_screen is invalid. Received: " + tag);
      }
      case  210: {
        if ("layout/item_reattempt_cta_0".equals(tag)) {
          return new ItemReattemptCtaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_reattempt_cta is invalid. Received: " + tag);
      }
      case  211: {
        if ("layout/item_reattempt_score_card_0".equals(tag)) {
          return new ItemReattemptScoreCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_reattempt_score_card is invalid. Received: " + tag);
      }
      case  212: {
        if ("layout/item_report_video_item_0".equals(tag)) {
          return new ItemReportVideoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_video_item is invalid. Received: " + tag);
      }
      case  213: {
        if ("layout/item_section_title_0".equals(tag)) {
          return new ItemSectionTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_section_title is invalid. Received: " + tag);
      }
      case  214: {
        if ("layout/item_select_dashboard_attempted_and_accuracy_0".equals(tag)) {
          return new ItemSelectDashboardAttemptedAndAccuracyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_dashboard_attempted_and_accuracy is invalid. Received: " + tag);
      }
      case  215: {
        if ("layout/item_select_dashboard_class_progress_0".equals(tag)) {
          return new ItemSelectDashboardClassProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_dashboard_class_progress is invalid. Received: " + tag);
      }
      case  216: {
        if ("layout/item_select_dashboard_course_not_started_0".equals(tag)) {
          return new ItemSelectDashboardCourseNotStartedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_dashboard_course_not_started is invalid. Received: " + tag);
      }
      case  217: {
        if ("layout/item_select_dashboard_leaderboard_layout_0".equals(tag)) {
          return new ItemSelectDashboardLeaderboardLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_dashboard_leaderboard_layout is invalid. Received: " + tag);
      }
      case  218: {
        if ("layout/item_select_dashboard_leaderboard_rv_0".equals(tag)) {
          return new ItemSelectDashboardLeaderboardRvBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_dashboard_leaderboard_rv is invalid. Received: " + tag);
      }
      case  219: {
        if ("layout/item_select_dashboard_learning_not_started_0".equals(tag)) {
          return new ItemSelectDashboardLearningNotStartedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_dashboard_learning_not_started is invalid. Received: " + tag);
      }
      case  220: {
        if ("layout/item_select_dashboard_study_stats_rank_score_0".equals(tag)) {
          return new ItemSelectDashboardStudyStatsRankScoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_dashboard_study_stats_rank_score is invalid. Received: " + tag);
      }
      case  221: {
        if ("layout/item_skill_academy_image_with_bg_0".equals(tag)) {
          return new ItemCalveDexImageWithBgBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_skill_academy_image_with_bg is invalid. Received: " + tag);
      }
      case  222: {
        if ("layout/item_study_notes_external_module_0".equals(tag)) {
          return new ItemDrariRoExternalModuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_study_notes_external_module is invalid. Received: " + tag);
      }
      case  223: {
        if ("layout/item_study_notes_module_pdf_download_0".equals(tag)) {
          return new ItemDrariRoModulePdfDownloadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_study_notes_module_pdf_download is invalid. Received: " + tag);
      }
      case  224: {
        if ("layout/item_study_notes_rating_0".equals(tag)) {
          return new ItemDrariRoRatingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_study_notes_rating is invalid. Received: " + tag);
      }
      case  225: {
        if ("layout/item_subheading_layout_0".equals(tag)) {
          // The layout item_subheading_layout maps to SubheadingBinding rather than a class named
          // after the layout. The tag string and the error message both keep the layout's own
          // name.
          return new SubheadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subheading_layout is invalid. Received: " + tag);
      }
      case  226: {
        if ("layout/item_suggested_exam_0".equals(tag)) {
          // This is another layout whose binding class carries a 2 suffix. The tag string alone
          // decides the match.
          return new ItemSuggestedExamBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_suggested_exam is invalid. Received: " + tag);
      }
      case  227: {
        if ("layout/item_today_live_classes_0".equals(tag)) {
          return new ItemTodayLiveClassesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_today_live_classes is invalid. Received: " + tag);
      }
      case  228: {
        if ("layout/item_today_live_classes_rv_0".equals(tag)) {
          return new ItemTodayLiveClassesRvBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_today_live_classes_rv is invalid. Received: " + tag);
      }
      case  229: {
        if ("layout/item_unique_feature_0".equals(tag)) {
          return new ItemUniqueFeatureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_unique_feature is invalid. Received: " + tag);
      }
      case  230: {
        if ("layout/item_unique_feature_list_layout_0".equals(tag)) {
          return new ItemUniqueFeatureListLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_unique_feature_list_layout is invalid. Received: " + tag);
      }
      case  231: {
        if ("layout/item_vault_grid_parent_0".equals(tag)) {
          return new ItemVaultGridParentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_vault_grid_parent is invalid. Received: " + tag);
      }
      case  232: {
        if ("layout/item_vault_item_child_0".equals(tag)) {
          return new ItemVaultItemChildBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_vault_item_child is invalid. Received: " + tag);
      }
      case  233: {
        if ("layout/item_whats_include_sub_content_0".equals(tag)) {
          return new ItemWhatsIncludeSubContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_whats_include_sub_content is invalid. Received: " + tag);
      }
      case  234: {
        if ("layout/item_your_targets_full_width_0".equals(tag)) {
          return new ItemYourTargetsFullWidthBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_your_targets_full_width is invalid. Received: " + tag);
      }
      case  235: {
        if ("layout/item_your_targets_full_width_new_0".equals(tag)) {
          return new ItemYourTargetsFullWidthNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_your_targets_full_width_new is invalid. Received: " + tag);
      }
      case  236: {
        // This layout has both a layout-land and a default variant, and each variant gets its own
        // binding class. The two tag strings differ, so at most one branch can match. The order of
        // the two checks decides nothing, and either may be tested first.
        if ("layout-land/layout_check_automatic_systemtime_0".equals(tag)) {
          return new LayoutCheckAutomaticSystemtimeLandBinding(bindingComponent, view);
        }
        // The default variant is checked after the landscape one. A tag naming any other resource
        // folder, or a different index than _0, still falls to the throw.
        if ("layout/layout_check_automatic_systemtime_0".equals(tag)) {
          return new LayoutCheckAutomaticSystemtimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_check_automatic_systemtime is invalid. Received: " + tag);
      }
      case  237: {
        // In this case the default variant is tested before the landscape variant, the reverse of
        // the neighbouring cases. Because the tags are distinct, swapping them would not change
        // which class is built.
        if ("layout/layout_class_start_status_video_overlay_0".equals(tag)) {
          return new LayoutClassStartStatusVideoOverlayBinding(bindingComponent, view);
        }
        if ("layout-land/layout_class_start_status_video_overlay_0".equals(tag)) {
          // The landscape variant of layout_class_start_status_video_overlay is bound with
          // LiveClassStatusBinding. Its name does not follow the layout name, so renaming either
          // side must keep this pairing intact.
          return new LiveClassStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_class_start_status_video_overlay is invalid. Received: " + tag);
      }
      case  238: {
        // Landscape and default overlays produce different binding classes. Code that receives the
        // result should depend only on what both classes share, since which one is returned
        // follows the tag, not the id.
        if ("layout-land/layout_class_status_overlay_0".equals(tag)) {
          return new LayoutClassStatusOverlayLandBinding(bindingComponent, view);
        }
        if ("layout/layout_class_status_overlay_0".equals(tag)) {
          return new LayoutClassStatusOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_class_status_overlay is invalid. Received: " + tag);
      }
      case  239: {
        if ("layout-land/layout_class_stream_broken_status_video_overlay_0".equals(tag)) {
          return new LayoutClassStreamBrokenStatusVideoOverlayLandBinding(bindingComponent, view);
        }
        if ("layout/layout_class_stream_broken_status_video_overlay_0".equals(tag)) {
          return new LayoutClassStreamBrokenStatusVideoOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_class_stream_broken_status_video_overlay is invalid. Received: " + tag);
      }
      case  240: {
        // Only the default folder is accepted for layout_course_desc. Adding a landscape layout
        // file would need a second branch here, or its tag would be rejected.
        if ("layout/layout_course_desc_0".equals(tag)) {
          return new LayoutCourseDescBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_desc is invalid. Received: " + tag);
      }
      case  241: {
        // Both variants of layout_course_locked_overlay share id 241. The tag is therefore the
        // only thing that tells a landscape inflation from a portrait one here.
        if ("layout-land/layout_course_locked_overlay_0".equals(tag)) {
          return new LayoutCourseLockedOverlayLandBinding(bindingComponent, view);
        }
        if ("layout/layout_course_locked_overlay_0".equals(tag)) {
          return new LayoutCourseLockedOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_locked_overlay is invalid. Received: " + tag);
      }
      case  242: {
        if ("layout/layout_course_resource_no_data_0".equals(tag)) {
          return new LayoutCourseResourceNoDataBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_resource_no_data is invalid. Received: " + tag);
      }
      case  243: {
        if ("layout/layout_empty_attempted_tests_0".equals(tag)) {
          // The tag for layout_empty_attempted_tests is answered with InfoBinding. The class name
          // does not follow the layout name, and this mapping is the one place where that link is
          // kept.
          return new InfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_attempted_tests is invalid. Received: " + tag);
      }
      case  244: {
        // Here too the default variant is tested first. This is harmless, because the two tag
        // strings cannot both equal the same tag.
        if ("layout/layout_enroll_now_video_module_0".equals(tag)) {
          return new LayoutEnrollNowVideoModuleBinding(bindingComponent, view);
        }
        if ("layout-land/layout_enroll_now_video_module_0".equals(tag)) {
          return new LayoutEnrollNowVideoModuleLandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_enroll_now_video_module is invalid. Received: " + tag);
      }
      case  245: {
        if ("layout-land/layout_enrollment_over_0".equals(tag)) {
          // The landscape variant of layout_enrollment_over is bound with AvailTimeBinding, while
          // the default variant uses LayoutEnrollmentOverBinding. Changes to one layout file must
          // be matched in the class that this branch pairs it with.
          return new AvailTimeBinding(bindingComponent, view);
        }
        if ("layout/layout_enrollment_over_0".equals(tag)) {
          return new LayoutEnrollmentOverBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_enrollment_over is invalid. Received: " + tag);
      }
      case  246: {
        // An empty or mismatched tag produces the error message with the received value appended.
        // A null tag prints as the text null through string concatenation.
        if ("layout/layout_exam_screen_empty_view_0".equals(tag)) {
          return new LayoutExamScreenEmptyViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_exam_screen_empty_view is invalid. Received: " + tag);
      }
      case  247: {
        if ("layout/layout_header_new_exam_fragment_0".equals(tag)) {
          return new LayoutHeaderNewExamFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_header_new_exam_fragment is invalid. Received: " + tag);
      }
      case  248: {
        if ("layout/layout_lesson_modules_bottom_sheet_0".equals(tag)) {
          return new LayoutLessonModulesBottomSheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_lesson_modules_bottom_sheet is invalid. Received: " + tag);
      }
      case  249: {
        if ("layout/layout_live_quiz_state_0".equals(tag)) {
          return new LayoutLiveQuizStateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_quiz_state is invalid. Received: " + tag);
      }
      case  250: {
        if ("layout/layout_live_quiz_text_0".equals(tag)) {
          return new LayoutLiveQuizTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_quiz_text is invalid. Received: " + tag);
      }
    }
    // This is reached only when no case matches the id. Every matched case either returns a
    // binding or throws, so none falls through to here. A null result therefore always means the
    // id lies outside 201 to 250.
    return null;
  }

}
