package com.dornerio.tbapp;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import bindings.CourseVideoFragmentBinding;
import bindings.CourseVideoFragmentLandBinding;
import bindings.CoursesFragmentBinding;
import bindings.CoursesSubtitleItemBinding;
import bindings.CoursesTitleItemBinding;
import bindings.CoursesViewMoreItemBinding;
import bindings.CustomStudentsImgsLayoutBinding;
import bindings.DashboardContentBinding;
import bindings.DashboardDrawerBinding;
import bindings.DashboardItemNewYourTargetsBinding;
import bindings.DashboardItemYourTargetsBinding;
import bindings.DashboardTargetsItemTargetBinding;
import bindings.DescriptionItemBinding;
import bindings.DialogCouponCodeBinding;
import bindings.DialogDontSkipOrderBinding;
import bindings.DialogEntityQuestionsLeftBinding;
import bindings.DialogInappUpdateBinding;
import bindings.DialogLessonEntitiesSkippedBinding;
import bindings.DialogLessonEntitiesSkippedForMasterclassBinding;
import bindings.DialogNextActivityBinding;
import bindings.DialogRemoveTargetBinding;
import bindings.DialogShareLiveTestBinding;
import bindings.DialogTestSeriesDetailsBinding;
import bindings.DialogVideoRatingBinding;
import bindings.DiscussFragmentBinding;
import bindings.DownloadCourseItemBinding;
import bindings.DownloadListFragmentBinding;
import bindings.DownloadsFragmentBinding;
import app.databinding5.ExamActivityBinding;
import bindings.ExamAttemptedTestSeries2Binding;
import bindings.ExamAttemptedTestSeriesBinding;
import bindings.ExamCoursesFragmentBinding;
import bindings.ExamFragmentBinding;
import bindings.ExamItemPracticeChapterBinding;
import bindings.ExamItemTestSeries2Binding;
import bindings.ExamItemTestSeriesBinding;
import bindings.ExamNewFragmentBinding;
import bindings.ExamPassTitleItemBinding;
import bindings.ExamPassVideoTestItemBinding;
import bindings.ExamPreparationActivityBinding;
import bindings.ExamQuickAccessBinding;
import bindings.ExamQuickBarAccessItemBinding;
import bindings.ExamScreenActivityBinding;
import bindings.ExamVideoCategoryItemBinding;
import bindings.ExamVideosListFragmentBinding;
import bindings.ExploreExamsFragmentBinding;
import bindings.FragmentAboutTheCourseBinding;
import bindings.FragmentAllVideoBinding;
import bindings.FragmentAttemptedTestsBinding;
import bindings.FragmentBlogCategoryArticlesBinding;
import bindings.FragmentBlogCategoryBinding;

/**
 * Maps a layout id and the view's root tag to the generated binding class for that layout. This
 * class shows only the part of the mapper that covers ids 51 to 100; any other id falls through to
 * the default branch and yields null, so a caller can try another range.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 51 to 100, checking the view's tag against the expected layout.
  private final ViewDataBinding createBindingForIds51To100(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Each case either returns a binding or throws. No case falls through to the next, so
    // reordering cases does not change behaviour.
    switch (layoutId) {
      // Layout 51 is the only id here with two variants, portrait and landscape. The plain
      // "layout/" tag is tested first and returns the base binding. Only the "layout-land/" tag
      // reaches the landscape binding; any other tag throws.
      case 51:
        // This must stay a positive match followed by a negated check. Merging the two checks into
        // one negated test would reject the landscape tag before it could be recognised.
        if ("layout/course_video_fragment_0".equals(tag)) {
          return new CourseVideoFragmentBinding(component, view);
        }
        if (!"layout-land/course_video_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for course_video_fragment is invalid. Received: " + tag);
        }
        // Reached only when the tag is exactly the landscape variant, so the landscape binding is
        // never built from a portrait view.
        return new CourseVideoFragmentLandBinding(component, view);
      case 52:
        // All single-variant layouts use the same pattern: reject any tag that differs from the
        // one expected string, then build the binding. Renaming or moving a layout file changes
        // its tag, and the matching literal here must change with it, or inflating that layout
        // will throw.
        if (!"layout/courses_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for courses_fragment is invalid. Received: " + tag);
        }
        return new CoursesFragmentBinding(component, view);
      case 53:
        if (!"layout/courses_subtitle_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for courses_subtitle_item is invalid. Received: " + tag);
        }
        return new CoursesSubtitleItemBinding(component, view);
      case 54:
        if (!"layout/courses_title_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for courses_title_item is invalid. Received: " + tag);
        }
        return new CoursesTitleItemBinding(component, view);
      case 55:
        if (!"layout/courses_view_more_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for courses_view_more_item is invalid. Received: " + tag);
        }
        return new CoursesViewMoreItemBinding(component, view);
      case 56:
        if (!"layout/custom_students_imgs_layout_0".equals(tag)) {
          // The message names the layout and echoes the received tag, so a mismatch shows which
          // layout was expected and what was found.
          throw new IllegalArgumentException("The tag for custom_students_imgs_layout is invalid. Received: "
              + tag);
        }
        return new CustomStudentsImgsLayoutBinding(component, view);
      case 57:
        if (!"layout/dashboard_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dashboard_content is invalid. Received: " + tag);
        }
        return new DashboardContentBinding(component, view);
      case 58:
        if (!"layout/dashboard_drawer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dashboard_drawer is invalid. Received: " + tag);
        }
        return new DashboardDrawerBinding(component, view);
      case 59:
        if (!"layout/dashboard_item_new_your_targets_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dashboard_item_new_your_targets is invalid. Received: "
              + tag);
        }
        return new DashboardItemNewYourTargetsBinding(component, view);
      case 60:
        if (!"layout/dashboard_item_your_targets_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dashboard_item_your_targets is invalid. Received: "
              + tag);
        }
        return new DashboardItemYourTargetsBinding(component, view);
      case 61:
        if (!"layout/dashboard_targets_item_target_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dashboard_targets_item_target is invalid. Received: "
              + tag);
        }
        return new DashboardTargetsItemTargetBinding(component, view);
      case 62:
        if (!"layout/description_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for description_item is invalid. Received: " + tag);
        }
        return new DescriptionItemBinding(component, view);
      case 63:
        if (!"layout/dialog_coupon_code_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_coupon_code is invalid. Received: " + tag);
        }
        return new DialogCouponCodeBinding(component, view);
      case 64:
        if (!"layout/dialog_dont_skip_order_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_dont_skip_order is invalid. Received: " + tag);
        }
        return new DialogDontSkipOrderBinding(component, view);
      case 65:
        if (!"layout/dialog_entity_questions_left_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_entity_questions_left is invalid. Received: "
              + tag);
        }
        return new DialogEntityQuestionsLeftBinding(component, view);
      case 66:
        if (!"layout/dialog_inapp_update_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_inapp_update is invalid. Received: " + tag);
        }
        return new DialogInappUpdateBinding(component, view);
      case 67:
        if (!"layout/dialog_lesson_entities_skipped_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_lesson_entities_skipped is invalid. Received: "
              + tag);
        }
        return new DialogLessonEntitiesSkippedBinding(component, view);
      case 68:
        // The match is on the full string with equals, not a prefix test. This tag shares its
        // leading part with the one for case 67, yet each id accepts only its own tag.
        if (!"layout/dialog_lesson_entities_skipped_for_masterclass_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_lesson_entities_skipped_for_masterclass is invalid. Received: "
              + tag);
        }
        return new DialogLessonEntitiesSkippedForMasterclassBinding(component, view);
      case 69:
        if (!"layout/dialog_next_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_next_activity is invalid. Received: " + tag);
        }
        return new DialogNextActivityBinding(component, view);
      case 70:
        if (!"layout/dialog_remove_target_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_remove_target is invalid. Received: " + tag);
        }
        return new DialogRemoveTargetBinding(component, view);
      case 71:
        if (!"layout/dialog_share_live_test_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_share_live_test is invalid. Received: " + tag);
        }
        return new DialogShareLiveTestBinding(component, view);
      case 72:
        if (!"layout/dialog_test_series_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_test_series_details is invalid. Received: "
              + tag);
        }
        return new DialogTestSeriesDetailsBinding(component, view);
      case 73:
        if (!"layout/dialog_video_rating_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_video_rating is invalid. Received: " + tag);
        }
        return new DialogVideoRatingBinding(component, view);
      case 74:
        if (!"layout/discuss_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for discuss_fragment is invalid. Received: " + tag);
        }
        return new DiscussFragmentBinding(component, view);
      case 75:
        if (!"layout/download_course_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for download_course_item is invalid. Received: " + tag);
        }
        return new DownloadCourseItemBinding(component, view);
      case 76:
        if (!"layout/download_list_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for download_list_fragment is invalid. Received: " + tag);
        }
        return new DownloadListFragmentBinding(component, view);
      case 77:
        if (!"layout/downloads_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for downloads_fragment is invalid. Received: " + tag);
        }
        return new DownloadsFragmentBinding(component, view);
      case 78:
        // ExamActivityBinding is imported from a different package than the other bindings, but it
        // is built with the same (component, view) arguments. Only its import line has to follow
        // if that class moves.
        if (!"layout/exam_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_activity is invalid. Received: " + tag);
        }
        return new ExamActivityBinding(component, view);
      case 79:
        if (!"layout/exam_attempted_test_series_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_attempted_test_series is invalid. Received: "
              + tag);
        }
        return new ExamAttemptedTestSeriesBinding(component, view);
      case 80:
        // Exact equality also keeps the "_2" layouts separate from their base layouts. The tag for
        // exam_attempted_test_series_2 does not satisfy the check for case 79, and the reverse
        // holds too.
        if (!"layout/exam_attempted_test_series_2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_attempted_test_series_2 is invalid. Received: "
              + tag);
        }
        return new ExamAttemptedTestSeries2Binding(component, view);
      case 81:
        if (!"layout/exam_courses_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_courses_fragment is invalid. Received: " + tag);
        }
        return new ExamCoursesFragmentBinding(component, view);
      case 82:
        if (!"layout/exam_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_fragment is invalid. Received: " + tag);
        }
        return new ExamFragmentBinding(component, view);
      case 83:
        if (!"layout/exam_item_practice_chapter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_item_practice_chapter is invalid. Received: "
              + tag);
        }
        return new ExamItemPracticeChapterBinding(component, view);
      case 84:
        if (!"layout/exam_item_test_series_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_item_test_series is invalid. Received: " + tag);
        }
        return new ExamItemTestSeriesBinding(component, view);
      case 85:
        // Case 85 keeps exam_item_test_series_2 apart from case 84 in the same way; each id takes
        // only its own exact tag.
        if (!"layout/exam_item_test_series_2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_item_test_series_2 is invalid. Received: " + tag);
        }
        return new ExamItemTestSeries2Binding(component, view);
      case 86:
        if (!"layout/exam_new_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_new_fragment is invalid. Received: " + tag);
        }
        return new ExamNewFragmentBinding(component, view);
      case 87:
        if (!"layout/exam_pass_title_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_pass_title_item is invalid. Received: " + tag);
        }
        return new ExamPassTitleItemBinding(component, view);
      case 88:
        if (!"layout/exam_pass_video_test_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_pass_video_test_item is invalid. Received: "
              + tag);
        }
        return new ExamPassVideoTestItemBinding(component, view);
      case 89:
        if (!"layout/exam_preparation_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_preparation_activity is invalid. Received: "
              + tag);
        }
        return new ExamPreparationActivityBinding(component, view);
      case 90:
        if (!"layout/exam_quick_access_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_quick_access is invalid. Received: " + tag);
        }
        return new ExamQuickAccessBinding(component, view);
      case 91:
        if (!"layout/exam_quick_bar_access_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_quick_bar_access_item is invalid. Received: "
              + tag);
        }
        return new ExamQuickBarAccessItemBinding(component, view);
      case 92:
        if (!"layout/exam_screen_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_screen_activity is invalid. Received: " + tag);
        }
        return new ExamScreenActivityBinding(component, view);
      case 93:
        if (!"layout/exam_video_category_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_video_category_item is invalid. Received: " + tag);
        }
        return new ExamVideoCategoryItemBinding(component, view);
      case 94:
        if (!"layout/exam_videos_list_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for exam_videos_list_fragment is invalid. Received: "
              + tag);
        }
        return new ExamVideosListFragmentBinding(component, view);
      case 95:
        if (!"layout/explore_exams_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for explore_exams_fragment is invalid. Received: " + tag);
        }
        return new ExploreExamsFragmentBinding(component, view);
      case 96:
        if (!"layout/fragment_about_the_course_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_about_the_course is invalid. Received: "
              + tag);
        }
        return new FragmentAboutTheCourseBinding(component, view);
      case 97:
        if (!"layout/fragment_all_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_all_video is invalid. Received: " + tag);
        }
        return new FragmentAllVideoBinding(component, view);
      case 98:
        if (!"layout/fragment_attempted_tests_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_attempted_tests is invalid. Received: " + tag);
        }
        return new FragmentAttemptedTestsBinding(component, view);
      case 99:
        if (!"layout/fragment_blog_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_blog_category is invalid. Received: " + tag);
        }
        return new FragmentBlogCategoryBinding(component, view);
      case 100:
        if (!"layout/fragment_blog_category_articles_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_blog_category_articles is invalid. Received: "
              + tag);
        }
        return new FragmentBlogCategoryArticlesBinding(component, view);
      // Ids outside 51 to 100 return null here instead of throwing, so "not handled by this range"
      // can be told apart from "handled but with a wrong tag".
      default:
        return null;
    }
  }

}
