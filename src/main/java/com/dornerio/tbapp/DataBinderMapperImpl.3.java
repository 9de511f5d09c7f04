package com.dornerio.tbapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding5.ActivityZoomNotesBinding;
import app.databinding5.ContentThemeBinding;
import app.databinding5.CytaNoAnalysisItemYourAnswersBinding;
import app.databinding5.ActiveUserPassLayoutBinding;
import app.databinding5.AllCoursesCouponItemBinding;
import app.databinding5.CourseAnnouncementsBinding;
import app.databinding5.CytaNoDrawerFragmentBinding;
import app.databinding5.ActivityCourseResourceBinding2;
import app.databinding5.AllCoursesValneTroItemBinding;
import app.databinding5.CourseCategoryFragmentBinding;
import app.databinding5.CytaNoDrawerQuestionItemBinding;
import app.databinding5.ActivityCourseScreenBinding;
import app.databinding5.AllCoursesFragmentBinding;
import app.databinding5.CourseCategoryPassHeaderItemBinding;
import app.databinding5.CytaNoFragmentBinding;
import app.databinding5.ActivityCourseSearchBinding;
import app.databinding5.ActivityDiscussBinding;
import app.databinding5.AnnouncementsCardItemBinding;
import app.databinding5.CourseDashboardScheduleItemBinding2;
import app.databinding5.CytaNoLanguageBottomSheetBinding;
import app.databinding5.BannerBinding;
import app.databinding5.CourseListBinding;
import app.databinding5.LanguageItemBinding;
import app.databinding5.ActivityNewDashboardBinding;
import app.databinding5.ActivityPdfViewerBinding;
import app.databinding5.CardVideoHorizontalBinding;
import app.databinding5.CourseLiveChatNotesBottomsheetDialogFragmentBinding;
import app.databinding5.CytaNoQuestionFragmentBinding;
import app.databinding5.CardVideoVerticalBinding;
import app.databinding5.CourseNameItemBinding2;
import app.databinding5.CourseProgressItemBinding2;
import app.databinding5.ActivityPlayerBinding;
import app.databinding5.ChangeLanguageFragmentBinding;
import app.databinding5.CytaNoActivityBinding;
import app.databinding5.CourseScreenAnimationFragmentBinding;
import app.databinding5.ActivityPreviousYearPaperPdfBinding;
import app.databinding5.ActivitySavedVideosBinding2;
import app.databinding5.ChangeLanguageItemBinding2;
import app.databinding5.CytaNoAnalysisFragmentBinding;
import app.databinding5.CourseSubjectTagBinding;
import app.databinding5.ActivityTestCatetegoriesBinding;
import app.databinding5.ClassRatingItemBinding;
import app.databinding5.CytaNoAnalysisItemHeaderBinding;
import app.databinding5.CourseVideoActivityBinding;
import app.databinding5.CourseVideoActivityLandBinding;
import app.databinding5.ComposeContainerBinding;
import app.databinding5.CytaNoStatsBinding;
import app.databinding5.ActivityThemeBinding2;
import app.databinding5.ContentExamNewFragmentBinding;
import app.databinding5.CytaNoAnalysisItemQuestionsGridBinding;
import app.databinding5.ActivityVideoBinding;

/**
 * Maps internal layout ids to generated binding classes. Each id accepts only the tag strings
 * listed under its case, so the ids, the tag strings and the binding constructors here must be
 * kept in step. Adding a layout means adding a case, with its tag check, under the same id the
 * rest of the mapper uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for internal layout ids 1..50, checking the view's tag; null for other ids.
  private final ViewDataBinding getDataBinderForLayouts1To50(DataBindingComponent component, View view, int layoutId, Object tag) {
      // Each id owns one case. A wrong id yields either the wrong binding type for the view or a
      // tag mismatch exception, never silently correct behaviour.
      switch(layoutId) {
        case 1: {
          // The comparison calls equals on the string literal, so a null tag does not throw a
          // NullPointerException here. It simply fails the check and reaches the
          // IllegalArgumentException below. The tag must match exactly: prefix, layout name and
          // the "_0" suffix together.
          if ("layout/active_user_pass_layout_0".equals(tag)) {
            return new ActiveUserPassLayoutBinding(component, view);
          }
          // A known id with an unexpected tag is treated as an error, not as "not mine". The
          // message names the layout and echoes the received tag (printed as "null" when absent),
          // which is usually enough to see which layout file the view was inflated from.
          throw new IllegalArgumentException("The tag for active_user_pass_layout is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_course_resource_0".equals(tag)) {
            return new ActivityCourseResourceBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_resource is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_course_screen_0".equals(tag)) {
            return new ActivityCourseScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_screen is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_course_search_0".equals(tag)) {
            return new ActivityCourseSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_search is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_discuss_0".equals(tag)) {
            return new ActivityDiscussBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_discuss is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_new_dashboard_0".equals(tag)) {
            return new ActivityNewDashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_dashboard is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_pdf_viewer_0".equals(tag)) {
            return new ActivityPdfViewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pdf_viewer is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_player_0".equals(tag)) {
            return new ActivityPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_previous_year_paper_pdf_0".equals(tag)) {
            return new ActivityPreviousYearPaperPdfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_previous_year_paper_pdf is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_saved_videos_0".equals(tag)) {
            return new ActivitySavedVideosBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_saved_videos is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_test_catetegories_0".equals(tag)) {
            return new ActivityTestCatetegoriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_catetegories is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/activity_theme_0".equals(tag)) {
            return new ActivityThemeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/activity_zoom_notes_0".equals(tag)) {
            return new ActivityZoomNotesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zoom_notes is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/all_courses_coupon_item_0".equals(tag)) {
            return new AllCoursesCouponItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for all_courses_coupon_item is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/all_courses_course_pass_item_0".equals(tag)) {
            return new AllCoursesValneTroItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for all_courses_course_pass_item is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/all_courses_fragment_0".equals(tag)) {
            return new AllCoursesFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for all_courses_fragment is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/announcements_card_item_0".equals(tag)) {
            return new AnnouncementsCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for announcements_card_item is invalid. Received: " + tag);
        }
        case 19: {
          // The binding class name need not follow the layout file name. Here banner_card_item
          // maps to BannerBinding, and only the tag string ties the two together.
          if ("layout/banner_card_item_0".equals(tag)) {
            return new BannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_card_item is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/card_video_horizontal_0".equals(tag)) {
            return new CardVideoHorizontalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_video_horizontal is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/card_video_vertical_0".equals(tag)) {
            return new CardVideoVerticalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_video_vertical is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/change_language_fragment_0".equals(tag)) {
            return new ChangeLanguageFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for change_language_fragment is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/change_language_item_0".equals(tag)) {
            return new ChangeLanguageItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for change_language_item is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/class_rating_item_0".equals(tag)) {
            return new ClassRatingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for class_rating_item is invalid. Received: " + tag);
        }
        case 25: {
          // compose_viewholder_layout is bound through ComposeContainerBinding. Renaming either
          // side requires updating this pairing by hand.
          if ("layout/compose_viewholder_layout_0".equals(tag)) {
            return new ComposeContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for compose_viewholder_layout is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/content_exam_new_fragment_0".equals(tag)) {
            return new ContentExamNewFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_exam_new_fragment is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/content_theme_0".equals(tag)) {
            return new ContentThemeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_theme is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/course_announcements_0".equals(tag)) {
            return new CourseAnnouncementsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_announcements is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/course_category_fragment_0".equals(tag)) {
            return new CourseCategoryFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_category_fragment is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/course_category_pass_header_item_0".equals(tag)) {
            return new CourseCategoryPassHeaderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_category_pass_header_item is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/course_dashboard_schedule_item_0".equals(tag)) {
            return new CourseDashboardScheduleItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for course_dashboard_schedule_item is invalid. Received: " + tag);
        }
        case 32: {
          // course_exam_list_rv_adapter is created as CourseListBinding. The tag, not the class
          // name, decides which case a view belongs to.
          if ("layout/course_exam_list_rv_adapter_0".equals(tag)) {
            return new CourseListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_exam_list_rv_adapter is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/course_live_chat_notes_bottomsheet_dialog_fragment_0".equals(tag)) {
            return new CourseLiveChatNotesBottomsheetDialogFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_live_chat_notes_bottomsheet_dialog_fragment is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/course_name_item_0".equals(tag)) {
            return new CourseNameItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for course_name_item is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/course_practice_activity_0".equals(tag)) {
            return new CytaNoActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_practice_activity is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/course_practice_analysis_fragment_0".equals(tag)) {
            return new CytaNoAnalysisFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_practice_analysis_fragment is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/course_practice_analysis_item_header_0".equals(tag)) {
            return new CytaNoAnalysisItemHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_practice_analysis_item_header is invalid. Received: " + tag);
        }
        case 38: {
          // The question stats item layout uses CytaNoStatsBinding, whose name drops the
          // "analysis_item" part of the layout name.
          if ("layout/course_practice_analysis_item_question_stats_0".equals(tag)) {
            return new CytaNoStatsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_practice_analysis_item_question_stats is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/course_practice_analysis_item_questions_grid_0".equals(tag)) {
            return new CytaNoAnalysisItemQuestionsGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_practice_analysis_item_questions_grid is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/course_practice_analysis_item_your_answers_0".equals(tag)) {
            return new CytaNoAnalysisItemYourAnswersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_practice_analysis_item_your_answers is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/course_practice_drawer_fragment_0".equals(tag)) {
            return new CytaNoDrawerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_practice_drawer_fragment is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/course_practice_drawer_question_item_0".equals(tag)) {
            return new CytaNoDrawerQuestionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_practice_drawer_question_item is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/course_practice_fragment_0".equals(tag)) {
            return new CytaNoFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_practice_fragment is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/course_practice_language_bottom_sheet_0".equals(tag)) {
            return new CytaNoLanguageBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_practice_language_bottom_sheet is invalid. Received: " + tag);
        }
        case 45: {
          // course_practice_language_list produces LanguageItemBinding. Keep this mapping in mind
          // when searching for the layout by class name.
          if ("layout/course_practice_language_list_0".equals(tag)) {
            return new LanguageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_practice_language_list is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/course_practice_question_fragment_0".equals(tag)) {
            return new CytaNoQuestionFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_practice_question_fragment is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/course_progress_item_0".equals(tag)) {
            return new CourseProgressItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for course_progress_item is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/course_screen_animation_fragment_0".equals(tag)) {
            return new CourseScreenAnimationFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_screen_animation_fragment is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/course_subject_tag_0".equals(tag)) {
            return new CourseSubjectTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for course_subject_tag is invalid. Received: " + tag);
        }
        // This is the only id in this range with two accepted tags. The same layout name exists in
        // a default folder and a "layout-land" folder, and the tag decides which binding class is
        // built. Both checks must stay before the throw, or views inflated from the other variant
        // fail.
        case 50: {
          if ("layout/course_video_activity_0".equals(tag)) {
            // Default-folder variant: a view tagged "layout/course_video_activity_0" gets
            // CourseVideoActivityBinding.
            return new CourseVideoActivityBinding(component, view);
          }
          // Landscape variant: a view tagged "layout-land/course_video_activity_0" gets
          // CourseVideoActivityLandBinding. The two classes are distinct types, so the caller
          // receives a different concrete binding depending on which resource was inflated.
          if ("layout-land/course_video_activity_0".equals(tag)) {
            return new CourseVideoActivityLandBinding(component, view);
          }
          // Reached when the tag matches neither folder variant, including a null tag.
          throw new IllegalArgumentException("The tag for course_video_activity is invalid. Received: " + tag);
        }
        // Ids outside 1..50 return null instead of throwing. This lets the caller distinguish "id
        // not handled by this method" from "id handled but tag wrong"; only the second raises an
        // exception.
        default:
          return null;
      }
  }
}
