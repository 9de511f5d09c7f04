package com.dornerio.tbapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding5.IncludePassBuyLayoutBinding;
import app.databinding5.ItemChooseLanguagePdfBinding;
import app.databinding5.ItemEnrolledExamsBinding;
import app.databinding5.ItemMainsAnswerViewOnDashboardBinding;
import app.databinding5.IncludePracticeDraroToWithNextButtonBinding;
import app.databinding5.ItemCombinedPracticeBinding;
import app.databinding5.ItemEnrolledExamsTitleBinding;
import app.databinding5.ItemMockTestsWhatWillYouGetBinding;
import app.databinding5.IncludeSelvoLiaEmptyAnnouncementBinding;
import app.databinding5.ItemContinueWhereLeftBinding;
import app.databinding5.ItemExamCategoryBinding;
import app.databinding5.ItemMonthViewBinding;
import app.databinding5.IncludeSelvoLiaEmptyDownloadsBinding;
import app.databinding5.ItemCourseExamListBinding;
import app.databinding5.ItemExamsCategoryRvBinding;
import app.databinding5.ItemOurHappyStudentsBinding;
import app.databinding5.IncludeSelvoLiaUnenrolledEmptyBinding;
import app.databinding5.ItemCourseExamListRvActivityBinding;
import app.databinding5.ItemExamsCoveredListBinding2;
import app.databinding5.ItemPassCourseOverviewBinding;
import app.databinding5.IncludePurchasedTestSeriesUnenrolledEmptyBinding;
import app.databinding5.ItemCourseProductPitchCardBinding;
import app.databinding5.ItemFilterCardBinding;
import app.databinding5.ItemPassCourseOverviewFeaturesBinding;
import app.databinding5.IncludeTestPassCardBinding;
import app.databinding5.ItemCourseProductPitchLayoutBinding;
import app.databinding5.ItemFilterGroupBinding;
import app.databinding5.IncludeTestPassICouponItemBinding;
import app.databinding5.ItemCourseWhatWillYouGetBinding;
import app.databinding5.ItemFilterTitleBinding;
import app.databinding5.IncludeItemSelectDashboardGraphViewBinding;
import app.databinding5.IncludeToolbarNewExamBinding;
import app.databinding5.ItemCoursesWhatWillYouGetBinding;
import app.databinding5.ItemGridHeaderExamScreenBinding;
import app.databinding5.IncludeItemTimetableGoToClassBinding;
import app.databinding5.IncludeVideoScreenActionBinding;
import app.databinding5.ItemDashboardPopularCourseBinding;
import app.databinding5.ItemImgTitleViewAllBinding;
import app.databinding5.IncludeLiveChatNotesBinding;
import app.databinding5.IncludeViewAllLayoutBinding;
import app.databinding5.ItemEnrollNewTestSeriesTitleBinding;
import app.databinding5.ItemLiveTestCardBinding;
import app.databinding5.IncludeNextActivityScheduleBinding;
import app.databinding5.ItemBuyTbPassWidgetBinding;
import app.databinding5.ItemMideRenBinding;
import app.databinding5.ItemLiveTestListLayoutBinding;
import app.databinding5.IncludeNoLiveClassLayoutBinding;
import app.databinding5.ItemChangePdfLanguageBinding;
import app.databinding5.ItemEnrolledCoursesExamScreenBinding;
import app.databinding5.ItemLiveTestSectionHeadingBinding;

/**
 * Resolves a numeric layout id plus the root view's tag into the matching generated
 * ViewDataBinding. Each case is keyed by one id and accepts exactly one tag string; the id and the
 * tag have to stay paired, because a tag that matches a different layout's name still falls to
 * that case's throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Picks and builds the binding for a layout id, covering the layouts from 151 to 200.
  private final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Ids outside 151..200 match no case and fall through to the null return below, so callers
    // must treat null as "this method does not handle the id" and not as a failed build. Adding a
    // layout to this range means adding both its case and its import.
    switch(layoutId) {
      case  151: {
        // The call is made on the string constant rather than on tag, so a null tag gives false
        // instead of a NullPointerException and ends in the throw with "Received: null". Matching
        // is exact and case-sensitive: "layout/include_live_chat_notes_0" is accepted, while
        // "layout/include_live_chat_notes_1" or "layout/Include_live_chat_notes_0" is not.
        if ("layout/include_item_select_dashboard_graph_view_0".equals(tag)) {
          return new IncludeItemSelectDashboardGraphViewBinding(component, view);
        }
        // A known id whose tag does not match is treated as an error and never as "not handled",
        // so a mismatch shows up at inflation time instead of silently returning null. The message
        // repeats the layout name and the received tag to make the mismatch traceable.
        throw new IllegalArgumentException("The tag for include_item_select_dashboard_graph_view is invalid. Received: " + tag);
      }
      case  152: {
        if ("layout/include_item_timetable_go_to_class_0".equals(tag)) {
          return new IncludeItemTimetableGoToClassBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_item_timetable_go_to_class is invalid. Received: " + tag);
      }
      case  153: {
        if ("layout/include_live_chat_notes_0".equals(tag)) {
          return new IncludeLiveChatNotesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_live_chat_notes is invalid. Received: " + tag);
      }
      case  154: {
        if ("layout/include_next_activity_schedule_0".equals(tag)) {
          return new IncludeNextActivityScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_next_activity_schedule is invalid. Received: " + tag);
      }
      case  155: {
        if ("layout/include_no_live_class_layout_0".equals(tag)) {
          return new IncludeNoLiveClassLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_no_live_class_layout is invalid. Received: " + tag);
      }
      case  156: {
        if ("layout/include_pass_buy_layout_0".equals(tag)) {
          return new IncludePassBuyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_pass_buy_layout is invalid. Received: " + tag);
      }
      case  157: {
        if ("layout/include_practice_mini_analysis_with_next_button_0".equals(tag)) {
          return new IncludePracticeDraroToWithNextButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_practice_mini_analysis_with_next_button is invalid. Received: " + tag);
      }
      case  158: {
        if ("layout/include_purchased_course_empty_announcement_0".equals(tag)) {
          return new IncludeSelvoLiaEmptyAnnouncementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_purchased_course_empty_announcement is invalid. Received: " + tag);
      }
      case  159: {
        if ("layout/include_purchased_course_empty_downloads_0".equals(tag)) {
          return new IncludeSelvoLiaEmptyDownloadsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_purchased_course_empty_downloads is invalid. Received: " + tag);
      }
      case  160: {
        if ("layout/include_purchased_course_unenrolled_empty_0".equals(tag)) {
          return new IncludeSelvoLiaUnenrolledEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_purchased_course_unenrolled_empty is invalid. Received: " + tag);
      }
      case  161: {
        if ("layout/include_purchased_test_series_unenrolled_empty_0".equals(tag)) {
          return new IncludePurchasedTestSeriesUnenrolledEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_purchased_test_series_unenrolled_empty is invalid. Received: " + tag);
      }
      case  162: {
        if ("layout/include_test_pass_card_0".equals(tag)) {
          return new IncludeTestPassCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_test_pass_card is invalid. Received: " + tag);
      }
      case  163: {
        // The accepted tag says "i_have_a_coupon" while the class built here is
        // IncludeTestPassICouponItemBinding, so the tag text cannot be worked out from the class
        // name.
        if ("layout/include_test_pass_i_have_a_coupon_item_0".equals(tag)) {
          return new IncludeTestPassICouponItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_test_pass_i_have_a_coupon_item is invalid. Received: " + tag);
      }
      case  164: {
        // The double underscore in "include_toolbar__new_exam" is part of the accepted tag and has
        // to stay exactly as written, even though the binding class name has no such gap.
        if ("layout/include_toolbar__new_exam_0".equals(tag)) {
          return new IncludeToolbarNewExamBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_toolbar__new_exam is invalid. Received: " + tag);
      }
      case  165: {
        if ("layout/include_video_screen_action_0".equals(tag)) {
          return new IncludeVideoScreenActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_video_screen_action is invalid. Received: " + tag);
      }
      case  166: {
        if ("layout/include_view_all_layout_0".equals(tag)) {
          return new IncludeViewAllLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_view_all_layout is invalid. Received: " + tag);
      }
      case  167: {
        if ("layout/item_buy_tb_pass_widget_0".equals(tag)) {
          return new ItemBuyTbPassWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_buy_tb_pass_widget is invalid. Received: " + tag);
      }
      case  168: {
        if ("layout/item_change_pdf_language_0".equals(tag)) {
          return new ItemChangePdfLanguageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_change_pdf_language is invalid. Received: " + tag);
      }
      case  169: {
        if ("layout/item_choose_language_pdf_0".equals(tag)) {
          return new ItemChooseLanguagePdfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_language_pdf is invalid. Received: " + tag);
      }
      case  170: {
        if ("layout/item_combined_practice_0".equals(tag)) {
          return new ItemCombinedPracticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_combined_practice is invalid. Received: " + tag);
      }
      case  171: {
        if ("layout/item_continue_where_left_0".equals(tag)) {
          return new ItemContinueWhereLeftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_continue_where_left is invalid. Received: " + tag);
      }
      case  172: {
        if ("layout/item_course_exam_list_0".equals(tag)) {
          return new ItemCourseExamListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_exam_list is invalid. Received: " + tag);
      }
      case  173: {
        if ("layout/item_course_exam_list_rv_activity_0".equals(tag)) {
          return new ItemCourseExamListRvActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_exam_list_rv_activity is invalid. Received: " + tag);
      }
      case  174: {
        if ("layout/item_course_product_pitch_card_0".equals(tag)) {
          return new ItemCourseProductPitchCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_product_pitch_card is invalid. Received: " + tag);
      }
      case  175: {
        if ("layout/item_course_product_pitch_layout_0".equals(tag)) {
          return new ItemCourseProductPitchLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_product_pitch_layout is invalid. Received: " + tag);
      }
      case  176: {
        if ("layout/item_course_what_will_you_get_0".equals(tag)) {
          return new ItemCourseWhatWillYouGetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_what_will_you_get is invalid. Received: " + tag);
      }
      case  177: {
        if ("layout/item_courses_what_will_you_get_0".equals(tag)) {
          return new ItemCoursesWhatWillYouGetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_courses_what_will_you_get is invalid. Received: " + tag);
      }
      case  178: {
        if ("layout/item_dashboard_popular_course_0".equals(tag)) {
          return new ItemDashboardPopularCourseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dashboard_popular_course is invalid. Received: " + tag);
      }
      case  179: {
        if ("layout/item_enroll_new_test_series_title_0".equals(tag)) {
          return new ItemEnrollNewTestSeriesTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_enroll_new_test_series_title is invalid. Received: " + tag);
      }
      case  180: {
        // The tag and the message both use "targerts" exactly as written, and the class built is
        // ItemMideRenBinding. The literal has to match the tag the view really carries, so
        // its spelling must not be changed on its own.
        if ("layout/item_enroll_targerts_0".equals(tag)) {
          return new ItemMideRenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_enroll_targerts is invalid. Received: " + tag);
      }
      case  181: {
        if ("layout/item_enrolled_courses_exam_screen_0".equals(tag)) {
          return new ItemEnrolledCoursesExamScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_enrolled_courses_exam_screen is invalid. Received: " + tag);
      }
      case  182: {
        if ("layout/item_enrolled_exams_0".equals(tag)) {
          return new ItemEnrolledExamsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_enrolled_exams is invalid. Received: " + tag);
      }
      case  183: {
        if ("layout/item_enrolled_exams_title_0".equals(tag)) {
          return new ItemEnrolledExamsTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_enrolled_exams_title is invalid. Received: " + tag);
      }
      case  184: {
        if ("layout/item_exam_category_0".equals(tag)) {
          return new ItemExamCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exam_category is invalid. Received: " + tag);
      }
      case  185: {
        if ("layout/item_exams_category_rv_0".equals(tag)) {
          return new ItemExamsCategoryRvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exams_category_rv is invalid. Received: " + tag);
      }
      case  186: {
        if ("layout/item_exams_covered_list_0".equals(tag)) {
          // This case builds ItemExamsCoveredListBinding2, whose name ends in a digit, for the tag
          // "item_exams_covered_list". The case has to keep naming that class exactly as imported.
          return new ItemExamsCoveredListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exams_covered_list is invalid. Received: " + tag);
      }
      case  187: {
        if ("layout/item_filter_card_0".equals(tag)) {
          return new ItemFilterCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_card is invalid. Received: " + tag);
      }
      case  188: {
        if ("layout/item_filter_group_0".equals(tag)) {
          return new ItemFilterGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_group is invalid. Received: " + tag);
      }
      case  189: {
        if ("layout/item_filter_title_0".equals(tag)) {
          return new ItemFilterTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_title is invalid. Received: " + tag);
      }
      case  190: {
        if ("layout/item_grid_header_exam_screen_0".equals(tag)) {
          return new ItemGridHeaderExamScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_header_exam_screen is invalid. Received: " + tag);
      }
      case  191: {
        if ("layout/item_img_title_view_all_0".equals(tag)) {
          return new ItemImgTitleViewAllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_img_title_view_all is invalid. Received: " + tag);
      }
      case  192: {
        if ("layout/item_live_test_card_0".equals(tag)) {
          return new ItemLiveTestCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_test_card is invalid. Received: " + tag);
      }
      case  193: {
        if ("layout/item_live_test_list_layout_0".equals(tag)) {
          return new ItemLiveTestListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_test_list_layout is invalid. Received: " + tag);
      }
      case  194: {
        if ("layout/item_live_test_section_heading_0".equals(tag)) {
          return new ItemLiveTestSectionHeadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_test_section_heading is invalid. Received: " + tag);
      }
      case  195: {
        if ("layout/item_mains_answer_view_on_dashboard_0".equals(tag)) {
          return new ItemMainsAnswerViewOnDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mains_answer_view_on_dashboard is invalid. Received: " + tag);
      }
      case  196: {
        if ("layout/item_mock_tests_what_will_you_get_0".equals(tag)) {
          return new ItemMockTestsWhatWillYouGetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mock_tests_what_will_you_get is invalid. Received: " + tag);
      }
      case  197: {
        if ("layout/item_month_view_0".equals(tag)) {
          return new ItemMonthViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_month_view is invalid. Received: " + tag);
      }
      case  198: {
        if ("layout/item_our_happy_students_0".equals(tag)) {
          return new ItemOurHappyStudentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_our_happy_students is invalid. Received: " + tag);
      }
      case  199: {
        if ("layout/item_pass_course_overview_0".equals(tag)) {
          return new ItemPassCourseOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pass_course_overview is invalid. Received: " + tag);
      }
      case  200: {
        if ("layout/item_pass_course_overview_features_0".equals(tag)) {
          return new ItemPassCourseOverviewFeaturesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pass_course_overview_features is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId is none of 151..200. Every matched case either returns a binding
    // or throws, so a matched id never gets here.
    return null;
  }
}
