package com.dornerio.tbapp;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.PassesGroupPassItemBindingImpl;
import databinding.PassesHeadingBindingImpl;
import databinding.PassesHowItWorksItemsBindingImpl;
import databinding.PassesTitleBindingImpl;
import databinding.PassesWhatsIncludedTitleItemBindingImpl;
import databinding.PdfNotesDialogFragmentBindingImpl;
import databinding.PracticeFragmentBindingImpl;
import databinding.PracticeItemBindingImpl;
import databinding.PracticeItemHeaderBindingImpl;
import databinding.PracticeRevampDrawerFragmentBindingImpl;
import databinding.PracticeRevampDrawerQuestionItemBindingImpl;
import databinding.PremiumFeatureFreeCourseBindingImpl;
import databinding.ProfileCardWithButtonsBindingImpl;
import databinding.ProfileCardWithEditTextBindingImpl;
import databinding.PurchasedCourseActiveItemBindingImpl;
import databinding.PurchasedCourseAnnouncementFragmentBindingImpl;
import databinding.PurchasedCourseAnnouncementLoadingItemsBindingImpl;
import databinding.PurchasedCourseDashboardFragmentBindingImpl;
import databinding.PurchasedCourseDashboardLoadingItemsBindingImpl;
import databinding.PurchasedCourseItemAnnouncementBindingImpl;
import databinding.PurchasedCourseItemAnnouncementHeaderBindingImpl;
import databinding.PurchasedCourseItemLearningPassBindingImpl;
import databinding.PurchasedCourseNewRecyclerviewItemBindingImpl;
import databinding.PurchasedCourseScheduleActiveItemBindingImpl;
import databinding.PurchasedCourseSchedulePostnoteItemBindingImpl;
import databinding.PurchasedCourseSuperTitleItemBindingImpl;
import databinding.PurchasedCoursesFragmentBindingImpl;
import databinding.PurchasedCoursesTitleItemBindingImpl;
import databinding.QuizzesAllQuizzesItemBindingImpl;
import databinding.QuizzesFragmentBindingImpl;
import databinding.ReattemptQuestionItemBindingImpl;
import databinding.RecommendationFragmentBindingImpl;
import databinding.RegisterForTestDialogFragmentBindingImpl;
import databinding.ReportVideoDialogFragmentBindingImpl;
import databinding.ReportVideoSuccessDialogFragmentBindingImpl;
import databinding.SavedItemSearchTabFragmentBindingImpl;
import databinding.ScreenshotSavedLayoutBindingImpl;
import databinding.SearchVideoItemBindingImpl;
import databinding.SelectDashboardAllChaptersItemBindingImpl;
import databinding.ShareLiveTestQuizLayoutBindingImpl;
import databinding.SheetCourseResourceFilterBindingImpl;
import databinding.ShimmerVaultFragmentBindingImpl;
import databinding.SkillActivityNewDashboardBindingImpl;
import databinding.SkillCourseBannerItemBindingImpl;
import databinding.SkillCoursesProgressItemBindingImpl;
import databinding.SkillDashboardContentBindingImpl;
import databinding.StudentTargetItemMoreExamsBindingImpl;
import databinding.StudyModuleNotesFragmentBindingImpl;
import databinding.TestFragmentBindingImpl;
import databinding.TestPassCouponItemBindingImpl;

/**
 * Maps the fifty layout ids 301 through 350 to their binding implementations, all in the
 * databinding package. The lookup is a plain switch with no shared state, so calls do not depend
 * on each other or on the order they are made in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Builds the binding object for one inflated view. internalId selects the layout, and tag is
     * the tag read from the view's root. Both must agree: the id alone is never enough, because
     * every case checks the tag before constructing anything. There are three results: a new
     * binding when id and tag match, an IllegalArgumentException when the id is known but the tag
     * is not the expected string (including a null tag), and null when the id is not one of the
     * fifty listed. Nothing is cached here, so every successful call constructs a fresh binding
     * over the given view. component is passed through unchanged to the binding constructor and
     * may be whatever the caller supplies. The method is private and final, so only code inside
     * this class can call it.
     */
    private final ViewDataBinding createBinding(DataBindingComponent component, View view,
        int internalId, Object tag) {
      // Each id from 301 through 350 has exactly one case, and ids and layouts pair one to one in
      // alphabetical order of layout name, from passes_group_pass_item at 301 to
      // test_pass_coupon_item at 350. If a layout is added or removed in this range, the ids after
      // it shift. The case number, the tag literal and the binding class must then be changed
      // together. Leaving any of the three stale makes a matching id fail the tag test or build
      // the binding for the wrong layout.
      switch(internalId) {
          // Every case follows the same pattern, so edit them in the same shape. Compare the tag
          // with the exact string "layout/" + layout name + "_0". On a match, return the matching
          // BindingImpl built from component and view. Otherwise throw with that layout's name. A
          // case that returned null on a mismatch would make the id look unknown to the caller.
          case 301: {
            // The literal is on the left of equals, so a null tag makes the test false instead of
            // throwing NullPointerException. Null therefore falls through to the
            // IllegalArgumentException below, like any other mismatch.
            if ("layout/passes_group_pass_item_0".equals(tag)) {
              return new PassesGroupPassItemBindingImpl(component, view);
            }
            // The message names the layout and echoes the received tag, so a mismatched or missing
            // tag shows up in the stack trace as, for example, "Received: null". The exception is
            // thrown instead of returning null so that a known id with a bad tag is never mistaken
            // for an unknown id.
            throw new IllegalArgumentException("The tag for passes_group_pass_item is invalid. Received: " + tag);
          }
          case 302: {
            // The "_0" suffix is part of the expected tag, so a tag with any other suffix on this
            // layout is rejected, not accepted as a variant.
            if ("layout/passes_heading_0".equals(tag)) {
              return new PassesHeadingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for passes_heading is invalid. Received: " + tag);
          }
          case 303: {
            if ("layout/passes_how_it_works_items_0".equals(tag)) {
              return new PassesHowItWorksItemsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for passes_how_it_works_items is invalid. Received: " + tag);
          }
          case 304: {
            if ("layout/passes_title_0".equals(tag)) {
              return new PassesTitleBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for passes_title is invalid. Received: " + tag);
          }
          case 305: {
            if ("layout/passes_whats_included_title_item_0".equals(tag)) {
              return new PassesWhatsIncludedTitleItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for passes_whats_included_title_item is invalid. Received: " + tag);
          }
          case 306: {
            if ("layout/pdf_notes_dialog_fragment_0".equals(tag)) {
              return new PdfNotesDialogFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for pdf_notes_dialog_fragment is invalid. Received: " + tag);
          }
          case 307: {
            if ("layout/practice_fragment_0".equals(tag)) {
              return new PracticeFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for practice_fragment is invalid. Received: " + tag);
          }
          case 308: {
            if ("layout/practice_item_0".equals(tag)) {
              return new PracticeItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for practice_item is invalid. Received: " + tag);
          }
          case 309: {
            if ("layout/practice_item_header_0".equals(tag)) {
              return new PracticeItemHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for practice_item_header is invalid. Received: " + tag);
          }
          case 310: {
            if ("layout/practice_revamp_drawer_fragment_0".equals(tag)) {
              return new PracticeRevampDrawerFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for practice_revamp_drawer_fragment is invalid. Received: " + tag);
          }
          case 311: {
            if ("layout/practice_revamp_drawer_question_item_0".equals(tag)) {
              return new PracticeRevampDrawerQuestionItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for practice_revamp_drawer_question_item is invalid. Received: " + tag);
          }
          case 312: {
            if ("layout/premium_feature_free_course_0".equals(tag)) {
              return new PremiumFeatureFreeCourseBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for premium_feature_free_course is invalid. Received: " + tag);
          }
          case 313: {
            if ("layout/profile_card_with_buttons_0".equals(tag)) {
              return new ProfileCardWithButtonsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for profile_card_with_buttons is invalid. Received: " + tag);
          }
          case 314: {
            if ("layout/profile_card_with_edit_text_0".equals(tag)) {
              return new ProfileCardWithEditTextBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for profile_card_with_edit_text is invalid. Received: " + tag);
          }
          case 315: {
            if ("layout/purchased_course_active_item_0".equals(tag)) {
              return new PurchasedCourseActiveItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for purchased_course_active_item is invalid. Received: " + tag);
          }
          case 316: {
            if ("layout/purchased_course_announcement_fragment_0".equals(tag)) {
              return new PurchasedCourseAnnouncementFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for purchased_course_announcement_fragment is invalid. Received: " + tag);
          }
          case 317: {
            if ("layout/purchased_course_announcement_loading_items_0".equals(tag)) {
              return new PurchasedCourseAnnouncementLoadingItemsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for purchased_course_announcement_loading_items is invalid. Received: " + tag);
          }
          case 318: {
            if ("layout/purchased_course_dashboard_fragment_0".equals(tag)) {
              return new PurchasedCourseDashboardFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for purchased_course_dashboard_fragment is invalid. Received: " + tag);
          }
          case 319: {
            if ("layout/purchased_course_dashboard_loading_items_0".equals(tag)) {
              return new PurchasedCourseDashboardLoadingItemsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for purchased_course_dashboard_loading_items is invalid. Received: " + tag);
          }
          case 320: {
            if ("layout/purchased_course_item_announcement_0".equals(tag)) {
              return new PurchasedCourseItemAnnouncementBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for purchased_course_item_announcement is invalid. Received: " + tag);
          }
          case 321: {
            if ("layout/purchased_course_item_announcement_header_0".equals(tag)) {
              return new PurchasedCourseItemAnnouncementHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for purchased_course_item_announcement_header is invalid. Received: " + tag);
          }
          case 322: {
            if ("layout/purchased_course_item_learning_pass_0".equals(tag)) {
              return new PurchasedCourseItemLearningPassBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for purchased_course_item_learning_pass is invalid. Received: " + tag);
          }
          case 323: {
            if ("layout/purchased_course_new_recyclerview_item_0".equals(tag)) {
              return new PurchasedCourseNewRecyclerviewItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for purchased_course_new_recyclerview_item is invalid. Received: " + tag);
          }
          case 324: {
            if ("layout/purchased_course_schedule_active_item_0".equals(tag)) {
              return new PurchasedCourseScheduleActiveItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for purchased_course_schedule_active_item is invalid. Received: " + tag);
          }
          case 325: {
            if ("layout/purchased_course_schedule_postnote_item_0".equals(tag)) {
              return new PurchasedCourseSchedulePostnoteItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for purchased_course_schedule_postnote_item is invalid. Received: " + tag);
          }
          case 326: {
            if ("layout/purchased_course_super_title_item_0".equals(tag)) {
              return new PurchasedCourseSuperTitleItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for purchased_course_super_title_item is invalid. Received: " + tag);
          }
          case 327: {
            if ("layout/purchased_courses_fragment_0".equals(tag)) {
              return new PurchasedCoursesFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for purchased_courses_fragment is invalid. Received: " + tag);
          }
          case 328: {
            if ("layout/purchased_courses_title_item_0".equals(tag)) {
              return new PurchasedCoursesTitleItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for purchased_courses_title_item is invalid. Received: " + tag);
          }
          case 329: {
            if ("layout/quizzes_all_quizzes_item_0".equals(tag)) {
              return new QuizzesAllQuizzesItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for quizzes_all_quizzes_item is invalid. Received: " + tag);
          }
          case 330: {
            if ("layout/quizzes_fragment_0".equals(tag)) {
              return new QuizzesFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for quizzes_fragment is invalid. Received: " + tag);
          }
          case 331: {
            if ("layout/reattempt_question_item_0".equals(tag)) {
              return new ReattemptQuestionItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for reattempt_question_item is invalid. Received: " + tag);
          }
          case 332: {
            if ("layout/recommendation_fragment_0".equals(tag)) {
              return new RecommendationFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for recommendation_fragment is invalid. Received: " + tag);
          }
          case 333: {
            if ("layout/register_for_test_dialog_fragment_0".equals(tag)) {
              return new RegisterForTestDialogFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for register_for_test_dialog_fragment is invalid. Received: " + tag);
          }
          case 334: {
            if ("layout/report_video_dialog_fragment_0".equals(tag)) {
              return new ReportVideoDialogFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for report_video_dialog_fragment is invalid. Received: " + tag);
          }
          case 335: {
            if ("layout/report_video_success_dialog_fragment_0".equals(tag)) {
              return new ReportVideoSuccessDialogFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for report_video_success_dialog_fragment is invalid. Received: " + tag);
          }
          case 336: {
            if ("layout/saved_item_search_tab_fragment_0".equals(tag)) {
              return new SavedItemSearchTabFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for saved_item_search_tab_fragment is invalid. Received: " + tag);
          }
          case 337: {
            if ("layout/screenshot_saved_layout_0".equals(tag)) {
              return new ScreenshotSavedLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for screenshot_saved_layout is invalid. Received: " + tag);
          }
          case 338: {
            if ("layout/search_video_item_0".equals(tag)) {
              return new SearchVideoItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for search_video_item is invalid. Received: " + tag);
          }
          case 339: {
            if ("layout/select_dashboard_all_chapters_item_0".equals(tag)) {
              return new SelectDashboardAllChaptersItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for select_dashboard_all_chapters_item is invalid. Received: " + tag);
          }
          case 340: {
            if ("layout/share_live_test_quiz_layout_0".equals(tag)) {
              // The tag must match exactly and case-sensitively, because String.equals is used. A
              // tag with extra spaces or a different letter case counts as invalid and throws.
              return new ShareLiveTestQuizLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for share_live_test_quiz_layout is invalid. Received: " + tag);
          }
          case 341: {
            if ("layout/sheet_course_resource_filter_0".equals(tag)) {
              return new SheetCourseResourceFilterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for sheet_course_resource_filter is invalid. Received: " + tag);
          }
          case 342: {
            if ("layout/shimmer_vault_fragment_0".equals(tag)) {
              return new ShimmerVaultFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for shimmer_vault_fragment is invalid. Received: " + tag);
          }
          case 343: {
            if ("layout/skill_activity_new_dashboard_0".equals(tag)) {
              return new SkillActivityNewDashboardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for skill_activity_new_dashboard is invalid. Received: " + tag);
          }
          case 344: {
            if ("layout/skill_course_banner_item_0".equals(tag)) {
              return new SkillCourseBannerItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for skill_course_banner_item is invalid. Received: " + tag);
          }
          case 345: {
            if ("layout/skill_courses_progress_item_0".equals(tag)) {
              return new SkillCoursesProgressItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for skill_courses_progress_item is invalid. Received: " + tag);
          }
          case 346: {
            if ("layout/skill_dashboard_content_0".equals(tag)) {
              return new SkillDashboardContentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for skill_dashboard_content is invalid. Received: " + tag);
          }
          case 347: {
            if ("layout/student_target_item_more_exams_0".equals(tag)) {
              return new StudentTargetItemMoreExamsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for student_target_item_more_exams is invalid. Received: " + tag);
          }
          case 348: {
            if ("layout/study_module_notes_fragment_0".equals(tag)) {
              return new StudyModuleNotesFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for study_module_notes_fragment is invalid. Received: " + tag);
          }
          case 349: {
            if ("layout/test_fragment_0".equals(tag)) {
              return new TestFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for test_fragment is invalid. Received: " + tag);
          }
          // 350 is the highest id this mapper knows. An id above it, or below 301, skips every
          // case and goes to the null return.
          case 350: {
            if ("layout/test_pass_coupon_item_0".equals(tag)) {
              return new TestPassCouponItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for test_pass_coupon_item is invalid. Received: " + tag);
          }
      }
      // An id outside 301 to 350 reaches this line and returns null rather than throwing. A caller
      // must treat null as "not handled by this mapper", which is different from the exception
      // thrown when a known id arrives with the wrong tag. Keep these two outcomes apart: if
      // unknown ids threw, a lookup that should simply yield no result would fail instead.
      return null;
    }
}
