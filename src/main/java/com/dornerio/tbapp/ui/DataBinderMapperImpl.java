/*
 * Turns an Android layout resource id plus an inflated root view into the matching data binding
 * object, and turns a root view's string tag back into a layout resource id. getDataBinder first
 * translates the resource id through layoutIds into a local number from 1 to 105 and insists that
 * the view carries a tag. It then sends the number to one of three factory methods, each of which
 * compares the tag with the string or strings accepted for that layout before constructing a
 * binding. getLayoutId runs the reverse direction through LayoutTags, and convertBrIdToString
 * answers variable-id lookups from InnerBrLookup. All three tables are static, filled once when
 * their class initialises and only read afterwards.
 */
package com.dornerio.tbapp.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding6.ActivityQuestionsAnswersBinding;
import app.databinding6.ActivityZalteTiaBeldaRixBinding;
import app.databinding6.ActivitySyriLinBinding;
import app.databinding6.VelviRaFragmentBinding;
import app.databinding6.ItemEnrolledCoursesBinding;
import app.databinding6.ItemPeltedorLayoutBinding;
import app.databinding6.LayoutLiveCoursesSuperBinding;
import app.databinding6.VelviRaFragmentLandBinding;
import app.databinding6.GoalFaqItemBinding;
import app.databinding6.ProgressBarBinding2;
import app.databinding6.ToolbarBackArrowTextviewBinding;
import app.databinding6.ItemGenericModuleBinding;
import app.databinding6.ItemSuperFilterButtonBinding;
import app.databinding6.LayoutPypTrendingExamsItemBinding;
import app.databinding6.HeadingLiveCoachingModuleCategoryBinding;
import app.databinding6.PypFilterChipCardsBinding;
import app.databinding6.ToolbarDefaultBaseBinding;
import app.databinding6.ItemImproveYourScoreWithBinding;
import app.databinding6.ItemSyriLinScreenHeadingBinding;
import app.databinding6.LayoutWeInlineBinding;
import app.databinding6.DividerHorizontalBinding2;
import app.databinding6.IcTalneVikFilterTagBinding;
import app.databinding6.SearchPypExamCategoriesDesignBinding;
import app.databinding6.ToolbarDefaultBinding2;
import app.databinding6.ItemImproveYourScoreWithListsBinding;
import app.databinding6.ItemSupergroupTargetsDataItemsBinding;
import app.databinding6.LayoutWriteChatSpaceBinding;
import app.databinding6.EmptyStateErrorBinding2;
import app.databinding6.ImagePreviewDialogfragmentBinding;
import app.databinding6.ShimmerItemCalmeTecBinding;
import app.databinding6.ToolbarMutipleTextviewsBinding;
import app.databinding6.ActivityWebViewBinding;
import app.databinding6.ItemMyCoursesTbSelectBinding;
import app.databinding6.ItemTitleDalteViaDashboardBinding;
import app.databinding6.LayoutWriteDoubtSpaceBinding;
import app.databinding6.BottomsheetChooseLanguageStringBinding;
import app.databinding6.EmptyStateNoNetworkBinding2;
import app.databinding6.IncludeCardTopShadowBinding;
import app.databinding6.LayoutWriteDoubtSpaceLandBinding;
import app.databinding6.ShimmerNotificationListBinding;
import app.databinding6.ToolbarMutipleTextviewsOldTestBinding;
import app.databinding6.ItemNewExamcategoriesSupergroupBinding;
import app.databinding6.ItemViewAllTypeSectionTitleBinding;
import app.databinding6.EnrolledExamCardsBinding;
import app.databinding6.IncludeExpiredSelectCourseBottomLayoutBinding;
import app.databinding6.MenuItemAnnouncementBinding;
import app.databinding6.CalveDexTabsBinding;
import app.databinding6.ToolbarSyriLinBinding;
import app.databinding6.BottomsheetUnlockDoubtSectionBinding;
import app.databinding6.IncludeExpiredSelectCourseBottomLayoutLandBinding;
import app.databinding6.ItemPypFiltersHorizontalRvBinding;
import app.databinding6.ItemYourLiveCoachingCardBinding;
import app.databinding6.BuyCourseInfoHatItemBinding;
import app.databinding6.ExamItemSectionTitleBinding;
import app.databinding6.NewExamCategoriesDesignBinding;
import app.databinding6.SmartDraveToParentLayoutBinding;
import app.databinding6.ToolbarTestInstructionBinding2;
import app.databinding6.IncludeNoLeaderboardAvailableBinding;
import app.databinding6.ItemPypIndividualTargetCardsBinding;
import app.databinding6.ItemZoomTestContentBinding;
import app.databinding6.FragmentDownloadPdfBinding;
import app.databinding6.NewExamcategoriesGroupedTargetsDesignBinding;
import app.databinding6.PeltedorCustomViewBinding;
import app.databinding6.ToolbarTestQuestionReattemptBinding;
import app.databinding6.CouponAppliedHatItemBinding;
import app.databinding6.IncludeNoQuestionAvailableBinding;
import app.databinding6.ItemPypIndividualTargetsCollapsedStateBinding;
import app.databinding6.LayoutAllPracticeUnlockItemBinding;
import app.databinding6.FragmentLessonsExploreBinding;
import app.databinding6.NoQuizTestItemBinding;
import app.databinding6.StudentsTargetHorizontalHolderBinding;
import app.databinding6.ToolbarTestQuizBinding;
import app.databinding6.CouponCodeLayoutBinding;
import app.databinding6.IncludeToolbarBackArrowBinding;
import app.databinding6.ItemPypIndividualYearwiseTargetBinding;
import app.databinding6.LayoutAttachmentListBinding;
import app.databinding6.BuyCourseInfoBindingImpl;
import app.databinding6.ReportQuestionBindingImpl;
import app.databinding6.SearchBarBindingImpl;
import app.databinding6.CategoryItemBindingImpl;
import app.databinding6.TitleDescriptionBindingImpl;
import app.databinding6.CourseDateBindingImpl;
import app.databinding6.ComposeContainerBindingImpl;
import app.databinding6.CourseTimerBinding;
import app.databinding6.BuyCourseSingleHatBindingImpl;
import app.databinding6.SuperBuyBindingImpl;
import app.databinding6.OnboardingSearchRvItemBinding;
import app.databinding6.TargetGroupHorizontalItemBinding;
import app.databinding6.XFragmentBinding;
import app.databinding6.ItemCourseNotStartedBinding;
import app.databinding6.ItemReferralStripComponentBinding;
import app.databinding6.LayoutVelviRaStatusTagBinding;
import app.databinding6.VelviRaEnrollDialogFragmentBinding;
import app.databinding6.FragmentSyriLinV2Binding;
import app.databinding6.PassesFaqBinding;
import app.databinding6.TbSelectCourseCategoryTitleBinding;
import app.databinding6.XItemOneBinding;
import app.databinding6.AnalysisHeadingBindingImpl;
import app.databinding6.ReportOptionBindingImpl;
import app.databinding6.LiveClassCardBindingImpl;
import app.databinding6.EnrollNowBindingImpl;
import app.databinding6.ImagePreviewBindingImpl;
import app.databinding6.FaqItemBindingImpl;
import app.databinding6.FeatureItemBindingImpl;

/**
 * Apart from the static tables this class keeps no state, so one instance can serve any number of
 * calls. The local numbers stored in layoutIds bind the table to the case labels of the three
 * factory methods. Adding a layout therefore means adding its put in layoutIds, its case in the
 * factory for its block of 50, and its tag entry in LayoutTags, all together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps an R.layout resource id to a dense local number from 1 to 105, and the initial capacity
   * matches those 105 entries. SparseIntArray.get returns 0 for a key it does not hold, so 0 is
   * reserved to mean "not handled here". That is why the numbering starts at 1 and no layout may
   * ever be stored as 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(105);

  static {
    // Each number here must be unique and must have a case with the same label. The layout stored
    // as 1 is built only by case 1 of createFirstGroupBinding; a number with no matching case
    // falls out of its switch and yields null.
    layoutIds.put(R.layout.activity_questions_answers, 1);
    layoutIds.put(R.layout.activity_super_coaching_free_lessons, 2);
    layoutIds.put(R.layout.activity_super_landing, 3);
    layoutIds.put(R.layout.activity_web_view, 4);
    layoutIds.put(R.layout.bottomsheet_choose_language_string, 5);
    layoutIds.put(R.layout.bottomsheet_unlock_doubt_section, 6);
    layoutIds.put(R.layout.buy_course_info_hat_item, 7);
    layoutIds.put(R.layout.coupon_applied_hat_item, 8);
    layoutIds.put(R.layout.coupon_code_layout, 9);
    // Number 10 covers a layout that has both a default and a landscape resource variant.
    // LayoutTags maps both of its tags back to this single resource id, and case 10 chooses the
    // binding class by comparing the tag.
    layoutIds.put(R.layout.course_selling_buy_course_item, 10);
    layoutIds.put(R.layout.course_selling_enroll_dialog_fragment, 11);
    layoutIds.put(R.layout.course_selling_enroll_now_item, 12);
    // This is another layout with a landscape variant; case 13 tells the two apart only by the
    // "layout-land/" prefix of the tag.
    layoutIds.put(R.layout.course_selling_fragment, 13);
    layoutIds.put(R.layout.custom_students_imgs_layout, 14);
    layoutIds.put(R.layout.divider_horizontal, 15);
    layoutIds.put(R.layout.empty_state_error, 16);
    layoutIds.put(R.layout.empty_state_no_network, 17);
    layoutIds.put(R.layout.enrolled_exam_cards, 18);
    layoutIds.put(R.layout.exam_item_section_title, 19);
    layoutIds.put(R.layout.fragment_download_pdf, 20);
    layoutIds.put(R.layout.fragment_lessons_explore, 21);
    layoutIds.put(R.layout.fragment_report_question_dialog, 22);
    layoutIds.put(R.layout.fragment_super_landing, 23);
    layoutIds.put(R.layout.fragment_super_landing_v2, 24);
    layoutIds.put(R.layout.fragment_zoom_test_content_dialog_fragment, 25);
    layoutIds.put(R.layout.goal_faq_item, 26);
    layoutIds.put(R.layout.heading_live_coaching_module_category, 27);
    layoutIds.put(R.layout.ic_pass_pro_filter_tag, 28);
    layoutIds.put(R.layout.image_preview_dialogfragment, 29);
    layoutIds.put(R.layout.include_card_top_shadow, 30);
    // Number 31 is the third layout with two tag variants, and both variants share this one
    // resource id.
    layoutIds.put(R.layout.include_expired_select_course_bottom_layout, 31);
    layoutIds.put(R.layout.include_no_leaderboard_available, 32);
    layoutIds.put(R.layout.include_no_question_available, 33);
    layoutIds.put(R.layout.include_toolbar_back_arrow, 34);
    layoutIds.put(R.layout.item_course_completed, 35);
    layoutIds.put(R.layout.item_course_not_started, 36);
    layoutIds.put(R.layout.item_doubts_on_analysis_information_view, 37);
    layoutIds.put(R.layout.item_enrolled_courses, 38);
    layoutIds.put(R.layout.item_generic_module, 39);
    layoutIds.put(R.layout.item_improve_your_score_with, 40);
    layoutIds.put(R.layout.item_improve_your_score_with_lists, 41);
    layoutIds.put(R.layout.item_my_courses_tb_select, 42);
    layoutIds.put(R.layout.item_new_examcategories_supergroup, 43);
    layoutIds.put(R.layout.item_pyp_filters_horizontal_rv, 44);
    layoutIds.put(R.layout.item_pyp_individual_target_cards, 45);
    layoutIds.put(R.layout.item_pyp_individual_targets_collapsed_state, 46);
    layoutIds.put(R.layout.item_pyp_individual_yearwise_target, 47);
    layoutIds.put(R.layout.item_qab_compose_view_holder, 48);
    layoutIds.put(R.layout.item_referral_strip_component, 49);
    // Number 50 is the last layout handled by createFirstGroupBinding, because (50 - 1) / 50 is 0
    // in integer division.
    layoutIds.put(R.layout.item_report_question, 50);
    layoutIds.put(R.layout.item_peltedor_layout, 51);
    // Number 51 is the first layout routed to createSecondGroupBinding, because (51 - 1) / 50 = 1.
    layoutIds.put(R.layout.item_super_filter_button, 52);
    layoutIds.put(R.layout.item_super_landing_screen_heading, 53);
    layoutIds.put(R.layout.item_supergroup_targets_data_items, 54);
    layoutIds.put(R.layout.item_title_super_course_dashboard, 55);
    layoutIds.put(R.layout.item_view_all_type_section_title, 56);
    layoutIds.put(R.layout.item_your_live_coaching_card, 57);
    layoutIds.put(R.layout.item_zoom_test_content, 58);
    layoutIds.put(R.layout.layout_all_practice_unlock_item, 59);
    layoutIds.put(R.layout.layout_attachment_list, 60);
    layoutIds.put(R.layout.layout_course_rating_tag, 61);
    layoutIds.put(R.layout.layout_course_selling_status_tag, 62);
    layoutIds.put(R.layout.layout_lesson_details_header_masterclass, 63);
    layoutIds.put(R.layout.layout_live_courses_super, 64);
    layoutIds.put(R.layout.layout_pyp_trending_exams_item, 65);
    layoutIds.put(R.layout.layout_we_inline, 66);
    layoutIds.put(R.layout.layout_write_chat_space, 67);
    // Number 68 is the fourth and last layout with a landscape variant, and case 68 accepts both
    // of its tags.
    layoutIds.put(R.layout.layout_write_doubt_space, 68);
    layoutIds.put(R.layout.menu_item_announcement, 69);
    layoutIds.put(R.layout.new_exam_categories_design, 70);
    layoutIds.put(R.layout.new_examcategories_grouped_targets_design, 71);
    layoutIds.put(R.layout.no_quiz_test_item, 72);
    layoutIds.put(R.layout.onboarding_search_item, 73);
    layoutIds.put(R.layout.onboarding_search_rv_item, 74);
    layoutIds.put(R.layout.passes_faq, 75);
    layoutIds.put(R.layout.passes_faq_items, 76);
    layoutIds.put(R.layout.progress_bar, 77);
    layoutIds.put(R.layout.pyp_filter_chip_cards, 78);
    layoutIds.put(R.layout.search_pyp_exam_categories_design, 79);
    layoutIds.put(R.layout.shimmer_item_continue_practice, 80);
    layoutIds.put(R.layout.shimmer_notification_list, 81);
    layoutIds.put(R.layout.skill_academy_tabs, 82);
    layoutIds.put(R.layout.smart_dynamic_coupon_parent_layout, 83);
    layoutIds.put(R.layout.peltedor_custom_view, 84);
    layoutIds.put(R.layout.students_target_horizontal_holder, 85);
    layoutIds.put(R.layout.target_category, 86);
    layoutIds.put(R.layout.target_group_horizontal_item, 87);
    layoutIds.put(R.layout.tb_select_course_category_title, 88);
    layoutIds.put(R.layout.tb_select_unique_features_fragment, 89);
    layoutIds.put(R.layout.toolbar_back_arrow_textview, 90);
    layoutIds.put(R.layout.toolbar_default, 91);
    layoutIds.put(R.layout.toolbar_default_base, 92);
    layoutIds.put(R.layout.toolbar_mutiple_textviews, 93);
    layoutIds.put(R.layout.toolbar_mutiple_textviews_old_test, 94);
    layoutIds.put(R.layout.toolbar_super_landing, 95);
    layoutIds.put(R.layout.toolbar_test_instruction, 96);
    layoutIds.put(R.layout.toolbar_test_question_reattempt, 97);
    layoutIds.put(R.layout.toolbar_test_quiz, 98);
    layoutIds.put(R.layout.why_skill_academy, 99);
    layoutIds.put(R.layout.x_fragment, 100);
    // From here on the third factory takes over: (101 - 1) / 50 = 2.
    layoutIds.put(R.layout.x_item_one, 101);
    layoutIds.put(R.layout.course_selling_tabs, 102);
    layoutIds.put(R.layout.course_selling_top_title, 103);
    layoutIds.put(R.layout.course_selling_dcp_tabs, 104);
    // This is the highest local number in use, and it gives a groupIndex of (105 - 1) / 50 = 2.
    // That is why getDataBinder tests only the indices 0, 1 and 2. A number of 151 or above would
    // produce a groupIndex of 3 or more, match no branch and return null.
    layoutIds.put(R.layout.course_selling_bottom_layout, 105);
  }

  /**
   * Lists the other mappers this one depends on: the base adapters mapper from the data binding
   * library and the mapper in the com.dornerio.tbapp.repo package. The list is sized for exactly
   * those two entries. Each call builds a new list and new mapper instances, so nothing is cached
   * between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper is added first and the repo mapper second. This method only builds
    // the list and performs no lookups in either mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId is not in layoutIds, without ever touching the view. For a known id
   * it throws RuntimeException if the view has no tag, and the chosen factory throws
   * IllegalArgumentException if the tag matches none of the strings accepted for that layout.
   * Example: an id stored as 68 with the tag "layout-land/layout_write_doubt_space_0" gives
   * groupIndex (68 - 1) / 50 = 1 and ends at the landscape branch of case 68 in
   * createSecondGroupBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A resource id that is missing from layoutIds comes back as 0, and the next test treats 0 as
    // unknown.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the factory compares exactly the object checked
      // here.
      final Object tag = view.getTag();
      // The null check happens before dispatch so that every factory can rely on a non-null tag
      // and only has to report a mismatch. Without it, String.equals would just return false for
      // null, and the caller would get the less specific "tag is invalid" error.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per factory method.
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Integer division puts 1 to 50 at index 0, 51 to 100 at index 1 and 101 to 150 at index 2.
      // Only 101 to 105 are assigned in the last block.
      if(groupIndex == 0) {
        return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
      } else if(groupIndex == 1) {
        return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
      } else if(groupIndex == 2) {
        return createThirdGroupBinding(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // This return is reached for resource ids that are not in layoutIds. It is also reached for a
    // stored number whose groupIndex matches no branch, which cannot happen for the 105 numbers
    // currently assigned.
    return null;
  }

  /**
   * For a known layout this only checks that the first view in the array carries a tag, and throws
   * RuntimeException if it does not. Every path returns null: a null or empty array, an unknown
   * id, and a correctly tagged view alike. None of the layouts in layoutIds is built from several
   * root views here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The length test comes before views[0] is read, so an empty array cannot raise
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      // This early return happens before layoutIds is consulted, so a null array never throws,
      // even for a known layout.
      return null;
    }
    // Only the first root view's tag is examined; the remaining elements of the array are never
    // read.
    if(layoutIds.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        // The message is the same as in the single-view overload, so an untagged root produces one
        // error text on both paths.
        throw new RuntimeException("view must have a tag");
      }
    }
    // This return is reached both after a passing tag check and for ids that are not in layoutIds.
    return null;
  }

  /**
   * Performs the reverse lookup, from a root view's tag string to the R.layout resource id. It
   * returns 0 for a null tag or an unknown tag. Both orientation variants of a layout give the
   * same id: "layout/course_selling_fragment_0" and "layout-land/course_selling_fragment_0" both
   * return R.layout.course_selling_fragment.
   */
  @Override
  public int getLayoutId(String tag) {
    // The table holds no null key, so a null tag would miss the lookup anyway; returning here
    // makes the 0 result explicit and skips the lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a failed lookup is turned into
    // 0 before the value is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case accepts only the exact tag strings for
   * its layout, which are the layout name with a "layout/" or "layout-land/" prefix and a "_0"
   * suffix. Any other tag throws IllegalArgumentException naming the layout and echoing the
   * received tag. A number outside 1 to 50 matches no case, so null is returned and getDataBinder
   * passes it on.
   */
  private ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 1: {
        // equals is called on the string literal, so the tag may be any object. A non-String tag
        // simply compares unequal and falls through to the throw, whose message uses the tag's
        // toString.
        if ("layout/activity_questions_answers_0".equals(tag)) {
          return new ActivityQuestionsAnswersBinding(bindingComponent, view);
        }
        // Example: a view tagged "layout/progress_bar_0" passed together with the resource id of
        // activity_questions_answers reaches case 1 and fails here, because the id decides the
        // case and the tag must then agree with it.
        throw new IllegalArgumentException("The tag for activity_questions_answers is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_super_coaching_free_lessons_0".equals(tag)) {
          return new ActivityZalteTiaBeldaRixBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_super_coaching_free_lessons is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_super_landing_0".equals(tag)) {
          return new ActivitySyriLinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_super_landing is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/bottomsheet_choose_language_string_0".equals(tag)) {
          return new BottomsheetChooseLanguageStringBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_choose_language_string is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/bottomsheet_unlock_doubt_section_0".equals(tag)) {
          return new BottomsheetUnlockDoubtSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_unlock_doubt_section is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/buy_course_info_hat_item_0".equals(tag)) {
          return new BuyCourseInfoHatItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for buy_course_info_hat_item is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/coupon_applied_hat_item_0".equals(tag)) {
          return new CouponAppliedHatItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for coupon_applied_hat_item is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/coupon_code_layout_0".equals(tag)) {
          return new CouponCodeLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for coupon_code_layout is invalid. Received: " + tag);
      }
      // Two tags are accepted here, and the default variant and the "layout-land/" variant each
      // construct a different binding class. Code receiving the result for
      // course_selling_buy_course_item therefore cannot assume one concrete type for this layout.
      // Any third tag, including the tag of another layout, reaches the throw.
      case 10: {
        if ("layout/course_selling_buy_course_item_0".equals(tag)) {
          return new BuyCourseInfoBindingImpl(bindingComponent, view);
        }
        if ("layout-land/course_selling_buy_course_item_0".equals(tag)) {
          return new BuyCourseSingleHatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_buy_course_item is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/course_selling_enroll_dialog_fragment_0".equals(tag)) {
          return new VelviRaEnrollDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_enroll_dialog_fragment is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/course_selling_enroll_now_item_0".equals(tag)) {
          return new EnrollNowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_enroll_now_item is invalid. Received: " + tag);
      }
      // Case 13 follows the same two-variant pattern as case 10. The tag alone decides whether the
      // default or the landscape binding class is constructed, because the resource id is the same
      // for both.
      case 13: {
        if ("layout/course_selling_fragment_0".equals(tag)) {
          return new VelviRaFragmentBinding(bindingComponent, view);
        }
        if ("layout-land/course_selling_fragment_0".equals(tag)) {
          return new VelviRaFragmentLandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_fragment is invalid. Received: " + tag);
      }
      // The binding class here comes from the bindings package instead of app.databinding6; only
      // the construction differs, and the tag check is the same as in every other case.
      case 14: {
        if ("layout/custom_students_imgs_layout_0".equals(tag)) {
          return new bindings.CustomStudentsImgsLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_students_imgs_layout is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/divider_horizontal_0".equals(tag)) {
          return new DividerHorizontalBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for divider_horizontal is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/empty_state_error_0".equals(tag)) {
          return new EmptyStateErrorBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for empty_state_error is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/empty_state_no_network_0".equals(tag)) {
          return new EmptyStateNoNetworkBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for empty_state_no_network is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/enrolled_exam_cards_0".equals(tag)) {
          return new EnrolledExamCardsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for enrolled_exam_cards is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/exam_item_section_title_0".equals(tag)) {
          return new ExamItemSectionTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_item_section_title is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/fragment_download_pdf_0".equals(tag)) {
          return new FragmentDownloadPdfBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_download_pdf is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/fragment_lessons_explore_0".equals(tag)) {
          return new FragmentLessonsExploreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lessons_explore is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/fragment_report_question_dialog_0".equals(tag)) {
          return new ReportQuestionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_question_dialog is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/fragment_super_landing_0".equals(tag)) {
          return new SuperBuyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_landing is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/fragment_super_landing_v2_0".equals(tag)) {
          return new FragmentSyriLinV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_landing_v2 is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/fragment_zoom_test_content_dialog_fragment_0".equals(tag)) {
          return new ImagePreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zoom_test_content_dialog_fragment is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/goal_faq_item_0".equals(tag)) {
          return new GoalFaqItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for goal_faq_item is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/heading_live_coaching_module_category_0".equals(tag)) {
          return new HeadingLiveCoachingModuleCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for heading_live_coaching_module_category is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/ic_pass_pro_filter_tag_0".equals(tag)) {
          return new IcTalneVikFilterTagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ic_pass_pro_filter_tag is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/image_preview_dialogfragment_0".equals(tag)) {
          return new ImagePreviewDialogfragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for image_preview_dialogfragment is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/include_card_top_shadow_0".equals(tag)) {
          return new IncludeCardTopShadowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_card_top_shadow is invalid. Received: " + tag);
      }
      // This case tests the landscape tag first, the reverse of cases 10 and 13. The two strings
      // differ, so the order does not change which binding is returned.
      case 31: {
        if ("layout-land/include_expired_select_course_bottom_layout_0".equals(tag)) {
          return new IncludeExpiredSelectCourseBottomLayoutLandBinding(bindingComponent, view);
        }
        if ("layout/include_expired_select_course_bottom_layout_0".equals(tag)) {
          return new IncludeExpiredSelectCourseBottomLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_expired_select_course_bottom_layout is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/include_no_leaderboard_available_0".equals(tag)) {
          return new IncludeNoLeaderboardAvailableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_no_leaderboard_available is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/include_no_question_available_0".equals(tag)) {
          return new IncludeNoQuestionAvailableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_no_question_available is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/include_toolbar_back_arrow_0".equals(tag)) {
          return new IncludeToolbarBackArrowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_toolbar_back_arrow is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/item_course_completed_0".equals(tag)) {
          return new CourseDateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_completed is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/item_course_not_started_0".equals(tag)) {
          return new ItemCourseNotStartedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_not_started is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/item_doubts_on_analysis_information_view_0".equals(tag)) {
          return new AnalysisHeadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_doubts_on_analysis_information_view is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/item_enrolled_courses_0".equals(tag)) {
          return new ItemEnrolledCoursesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_enrolled_courses is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/item_generic_module_0".equals(tag)) {
          return new ItemGenericModuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_generic_module is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/item_improve_your_score_with_0".equals(tag)) {
          return new ItemImproveYourScoreWithBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_improve_your_score_with is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/item_improve_your_score_with_lists_0".equals(tag)) {
          return new ItemImproveYourScoreWithListsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_improve_your_score_with_lists is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/item_my_courses_tb_select_0".equals(tag)) {
          return new ItemMyCoursesTbSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_courses_tb_select is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/item_new_examcategories_supergroup_0".equals(tag)) {
          return new ItemNewExamcategoriesSupergroupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_new_examcategories_supergroup is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/item_pyp_filters_horizontal_rv_0".equals(tag)) {
          return new ItemPypFiltersHorizontalRvBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pyp_filters_horizontal_rv is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/item_pyp_individual_target_cards_0".equals(tag)) {
          return new ItemPypIndividualTargetCardsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pyp_individual_target_cards is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/item_pyp_individual_targets_collapsed_state_0".equals(tag)) {
          return new ItemPypIndividualTargetsCollapsedStateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pyp_individual_targets_collapsed_state is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/item_pyp_individual_yearwise_target_0".equals(tag)) {
          return new ItemPypIndividualYearwiseTargetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pyp_individual_yearwise_target is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/item_qab_compose_view_holder_0".equals(tag)) {
          return new ComposeContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_qab_compose_view_holder is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/item_referral_strip_component_0".equals(tag)) {
          return new ItemReferralStripComponentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_referral_strip_component is invalid. Received: " + tag);
      }
      // This is the last case of the first group. Numbers 51 and above never reach this switch,
      // because their groupIndex is 1 or more.
      case 50: {
        if ("layout/item_report_question_0".equals(tag)) {
          return new ReportOptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_question is invalid. Received: " + tag);
      }
    }
    // This line is only reachable for a number with no case. The grouping in getDataBinder
    // prevents that for the 105 numbers in layoutIds, but a number added to layoutIds without a
    // matching case here would come back as null.
    return null;
  }

  /**
   * Handles local numbers 51 to 100 with the same rules as the first group. An exact tag match
   * builds the binding, any other tag throws IllegalArgumentException, and a number with no case
   * returns null.
   */
  private ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 51: {
        if ("layout/item_peltedor_layout_0".equals(tag)) {
          return new ItemPeltedorLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_peltedor_layout is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/item_super_filter_button_0".equals(tag)) {
          return new ItemSuperFilterButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_super_filter_button is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/item_super_landing_screen_heading_0".equals(tag)) {
          return new ItemSyriLinScreenHeadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_super_landing_screen_heading is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/item_supergroup_targets_data_items_0".equals(tag)) {
          return new ItemSupergroupTargetsDataItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_supergroup_targets_data_items is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/item_title_super_course_dashboard_0".equals(tag)) {
          return new ItemTitleDalteViaDashboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_title_super_course_dashboard is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/item_view_all_type_section_title_0".equals(tag)) {
          return new ItemViewAllTypeSectionTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_view_all_type_section_title is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/item_your_live_coaching_card_0".equals(tag)) {
          return new ItemYourLiveCoachingCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_your_live_coaching_card is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/item_zoom_test_content_0".equals(tag)) {
          return new ItemZoomTestContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_zoom_test_content is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/layout_all_practice_unlock_item_0".equals(tag)) {
          return new LayoutAllPracticeUnlockItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_all_practice_unlock_item is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/layout_attachment_list_0".equals(tag)) {
          return new LayoutAttachmentListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_attachment_list is invalid. Received: " + tag);
      }
      // This binding is constructed by its fully qualified name because the class is not among the
      // imports. The tag rule is unchanged.
      case 61: {
        if ("layout/layout_course_rating_tag_0".equals(tag)) {
          return new app.databinding6.CourseTimerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_rating_tag is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/layout_course_selling_status_tag_0".equals(tag)) {
          return new LayoutVelviRaStatusTagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_selling_status_tag is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/layout_lesson_details_header_masterclass_0".equals(tag)) {
          return new LiveClassCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_lesson_details_header_masterclass is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/layout_live_courses_super_0".equals(tag)) {
          return new LayoutLiveCoursesSuperBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_courses_super is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/layout_pyp_trending_exams_item_0".equals(tag)) {
          return new LayoutPypTrendingExamsItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_pyp_trending_exams_item is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/layout_we_inline_0".equals(tag)) {
          return new LayoutWeInlineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_we_inline is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/layout_write_chat_space_0".equals(tag)) {
          return new LayoutWriteChatSpaceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_write_chat_space is invalid. Received: " + tag);
      }
      // Here "layout/" builds the default binding and "layout-land/" builds the Land binding.
      // LayoutTags maps both of these tags to R.layout.layout_write_doubt_space.
      case 68: {
        if ("layout/layout_write_doubt_space_0".equals(tag)) {
          return new LayoutWriteDoubtSpaceBinding(bindingComponent, view);
        }
        if ("layout-land/layout_write_doubt_space_0".equals(tag)) {
          return new LayoutWriteDoubtSpaceLandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_write_doubt_space is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/menu_item_announcement_0".equals(tag)) {
          return new MenuItemAnnouncementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_item_announcement is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/new_exam_categories_design_0".equals(tag)) {
          return new NewExamCategoriesDesignBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_exam_categories_design is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/new_examcategories_grouped_targets_design_0".equals(tag)) {
          return new NewExamcategoriesGroupedTargetsDesignBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_examcategories_grouped_targets_design is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/no_quiz_test_item_0".equals(tag)) {
          return new NoQuizTestItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for no_quiz_test_item is invalid. Received: " + tag);
      }
      // Example trace: for R.layout.onboarding_search_item, layoutIds gives 73, and (73 - 1) / 50
      // = 1 sends it here. The tag "layout/onboarding_search_item_0" then selects this case. The
      // similarly named onboarding_search_rv_item has its own number, 74, and its own tag, so the
      // two are never confused.
      case 73: {
        if ("layout/onboarding_search_item_0".equals(tag)) {
          return new SearchBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_search_item is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/onboarding_search_rv_item_0".equals(tag)) {
          return new OnboardingSearchRvItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_search_rv_item is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/passes_faq_0".equals(tag)) {
          return new PassesFaqBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for passes_faq is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/passes_faq_items_0".equals(tag)) {
          return new FaqItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for passes_faq_items is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/progress_bar_0".equals(tag)) {
          return new ProgressBarBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for progress_bar is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/pyp_filter_chip_cards_0".equals(tag)) {
          return new PypFilterChipCardsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pyp_filter_chip_cards is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/search_pyp_exam_categories_design_0".equals(tag)) {
          return new SearchPypExamCategoriesDesignBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_pyp_exam_categories_design is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/shimmer_item_continue_practice_0".equals(tag)) {
          return new ShimmerItemCalmeTecBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_continue_practice is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/shimmer_notification_list_0".equals(tag)) {
          return new ShimmerNotificationListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_notification_list is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/skill_academy_tabs_0".equals(tag)) {
          return new CalveDexTabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_tabs is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/smart_dynamic_coupon_parent_layout_0".equals(tag)) {
          return new SmartDraveToParentLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for smart_dynamic_coupon_parent_layout is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/peltedor_custom_view_0".equals(tag)) {
          return new PeltedorCustomViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for peltedor_custom_view is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/students_target_horizontal_holder_0".equals(tag)) {
          return new StudentsTargetHorizontalHolderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for students_target_horizontal_holder is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/target_category_0".equals(tag)) {
          return new CategoryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for target_category is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/target_group_horizontal_item_0".equals(tag)) {
          return new TargetGroupHorizontalItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for target_group_horizontal_item is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/tb_select_course_category_title_0".equals(tag)) {
          return new TbSelectCourseCategoryTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_course_category_title is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/tb_select_unique_features_fragment_0".equals(tag)) {
          return new FeatureItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_unique_features_fragment is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/toolbar_back_arrow_textview_0".equals(tag)) {
          return new ToolbarBackArrowTextviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_back_arrow_textview is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/toolbar_default_0".equals(tag)) {
          return new ToolbarDefaultBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_default is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/toolbar_default_base_0".equals(tag)) {
          return new ToolbarDefaultBaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_default_base is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/toolbar_mutiple_textviews_0".equals(tag)) {
          return new ToolbarMutipleTextviewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_mutiple_textviews is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/toolbar_mutiple_textviews_old_test_0".equals(tag)) {
          return new ToolbarMutipleTextviewsOldTestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_mutiple_textviews_old_test is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/toolbar_super_landing_0".equals(tag)) {
          return new ToolbarSyriLinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_super_landing is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/toolbar_test_instruction_0".equals(tag)) {
          return new ToolbarTestInstructionBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_test_instruction is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/toolbar_test_question_reattempt_0".equals(tag)) {
          return new ToolbarTestQuestionReattemptBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_test_question_reattempt is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/toolbar_test_quiz_0".equals(tag)) {
          return new ToolbarTestQuizBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_test_quiz is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/why_skill_academy_0".equals(tag)) {
          return new TitleDescriptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for why_skill_academy is invalid. Received: " + tag);
      }
      // This is the highest number in the second group, since (100 - 1) / 50 = 1; number 101 moves
      // on to the third factory.
      case 100: {
        if ("layout/x_fragment_0".equals(tag)) {
          return new XFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for x_fragment is invalid. Received: " + tag);
      }
    }
    // Returns null for a number with no case in 51 to 100. Every number from 51 to 100 has a case
    // above.
    return null;
  }

  /**
   * Covers local numbers 101 to 105, which are the only numbers assigned in the third block of 50
   * and are reached with groupIndex 2. Cases 102 to 105 construct their bindings by fully
   * qualified names. Every case keeps the single-tag rule, with an IllegalArgumentException on a
   * mismatch.
   */
  private ViewDataBinding createThirdGroupBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 101: {
        if ("layout/x_item_one_0".equals(tag)) {
          return new XItemOneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for x_item_one is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/course_selling_tabs_0".equals(tag)) {
          return new app.databinding6.CourseSellingTabsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_tabs is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/course_selling_top_title_0".equals(tag)) {
          return new app.databinding6.CourseSellingTopTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_top_title is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/course_selling_dcp_tabs_0".equals(tag)) {
          return new app.databinding6.CourseSellingDcpTabsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_dcp_tabs is invalid. Received: " + tag);
      }
      // This is the last number currently assigned. Adding number 106 needs a put in layoutIds, a
      // case in this switch and a tag entry in LayoutTags. Without all three, either getDataBinder
      // or getLayoutId fails to find the new layout.
      case 105: {
        if ("layout/course_selling_bottom_layout_0".equals(tag)) {
          return new app.databinding6.CourseSellingBottomLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_bottom_layout is invalid. Received: " + tag);
      }
    }
    // Returns null for any number in this block other than 101 to 105.
    return null;
  }

  /**
   * The tag table lives in a nested class of its own. Its static initializer therefore runs the
   * first time getLayoutId reads tagToLayoutId, not when the outer class is loaded.
   */
  private static class LayoutTags {
    /**
     * Holds 109 keys: one tag for each of the 105 layouts, plus four extra "layout-land/" tags for
     * course_selling_buy_course_item, course_selling_fragment,
     * include_expired_select_course_bottom_layout and layout_write_doubt_space. Several keys can
     * share one resource id, and this table is never used in the reverse direction.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(109);

    static {
      // The keys are the same literal strings that the factory methods test. A tag recognised by
      // getLayoutId is therefore also a tag that getDataBinder accepts for that layout, and
      // editing a string in only one of the two places breaks that correspondence.
      tagToLayoutId.put("layout/activity_questions_answers_0", R.layout.activity_questions_answers);
      tagToLayoutId.put("layout/activity_super_coaching_free_lessons_0", R.layout.activity_super_coaching_free_lessons);
      tagToLayoutId.put("layout/activity_super_landing_0", R.layout.activity_super_landing);
      tagToLayoutId.put("layout/activity_web_view_0", R.layout.activity_web_view);
      tagToLayoutId.put("layout/bottomsheet_choose_language_string_0", R.layout.bottomsheet_choose_language_string);
      tagToLayoutId.put("layout/bottomsheet_unlock_doubt_section_0", R.layout.bottomsheet_unlock_doubt_section);
      tagToLayoutId.put("layout/buy_course_info_hat_item_0", R.layout.buy_course_info_hat_item);
      tagToLayoutId.put("layout/coupon_applied_hat_item_0", R.layout.coupon_applied_hat_item);
      tagToLayoutId.put("layout/coupon_code_layout_0", R.layout.coupon_code_layout);
      tagToLayoutId.put("layout/course_selling_buy_course_item_0", R.layout.course_selling_buy_course_item);
      // This is a second key for the same resource id. The landscape root view carries this tag,
      // and getLayoutId returns the same id for it as for the default tag.
      tagToLayoutId.put("layout-land/course_selling_buy_course_item_0", R.layout.course_selling_buy_course_item);
      tagToLayoutId.put("layout/course_selling_enroll_dialog_fragment_0", R.layout.course_selling_enroll_dialog_fragment);
      tagToLayoutId.put("layout/course_selling_enroll_now_item_0", R.layout.course_selling_enroll_now_item);
      tagToLayoutId.put("layout/course_selling_fragment_0", R.layout.course_selling_fragment);
      tagToLayoutId.put("layout-land/course_selling_fragment_0", R.layout.course_selling_fragment);
      tagToLayoutId.put("layout/custom_students_imgs_layout_0", R.layout.custom_students_imgs_layout);
      tagToLayoutId.put("layout/divider_horizontal_0", R.layout.divider_horizontal);
      tagToLayoutId.put("layout/empty_state_error_0", R.layout.empty_state_error);
      tagToLayoutId.put("layout/empty_state_no_network_0", R.layout.empty_state_no_network);
      tagToLayoutId.put("layout/enrolled_exam_cards_0", R.layout.enrolled_exam_cards);
      tagToLayoutId.put("layout/exam_item_section_title_0", R.layout.exam_item_section_title);
      tagToLayoutId.put("layout/fragment_download_pdf_0", R.layout.fragment_download_pdf);
      tagToLayoutId.put("layout/fragment_lessons_explore_0", R.layout.fragment_lessons_explore);
      tagToLayoutId.put("layout/fragment_report_question_dialog_0", R.layout.fragment_report_question_dialog);
      tagToLayoutId.put("layout/fragment_super_landing_0", R.layout.fragment_super_landing);
      tagToLayoutId.put("layout/fragment_super_landing_v2_0", R.layout.fragment_super_landing_v2);
      tagToLayoutId.put("layout/fragment_zoom_test_content_dialog_fragment_0", R.layout.fragment_zoom_test_content_dialog_fragment);
      tagToLayoutId.put("layout/goal_faq_item_0", R.layout.goal_faq_item);
      tagToLayoutId.put("layout/heading_live_coaching_module_category_0", R.layout.heading_live_coaching_module_category);
      tagToLayoutId.put("layout/ic_pass_pro_filter_tag_0", R.layout.ic_pass_pro_filter_tag);
      tagToLayoutId.put("layout/image_preview_dialogfragment_0", R.layout.image_preview_dialogfragment);
      tagToLayoutId.put("layout/include_card_top_shadow_0", R.layout.include_card_top_shadow);
      // Here the landscape key is inserted before the default one. HashMap insertion order has no
      // effect on lookups, so both tags resolve alike.
      tagToLayoutId.put("layout-land/include_expired_select_course_bottom_layout_0", R.layout.include_expired_select_course_bottom_layout);
      tagToLayoutId.put("layout/include_expired_select_course_bottom_layout_0", R.layout.include_expired_select_course_bottom_layout);
      tagToLayoutId.put("layout/include_no_leaderboard_available_0", R.layout.include_no_leaderboard_available);
      tagToLayoutId.put("layout/include_no_question_available_0", R.layout.include_no_question_available);
      tagToLayoutId.put("layout/include_toolbar_back_arrow_0", R.layout.include_toolbar_back_arrow);
      tagToLayoutId.put("layout/item_course_completed_0", R.layout.item_course_completed);
      tagToLayoutId.put("layout/item_course_not_started_0", R.layout.item_course_not_started);
      tagToLayoutId.put("layout/item_doubts_on_analysis_information_view_0", R.layout.item_doubts_on_analysis_information_view);
      tagToLayoutId.put("layout/item_enrolled_courses_0", R.layout.item_enrolled_courses);
      tagToLayoutId.put("layout/item_generic_module_0", R.layout.item_generic_module);
      tagToLayoutId.put("layout/item_improve_your_score_with_0", R.layout.item_improve_your_score_with);
      tagToLayoutId.put("layout/item_improve_your_score_with_lists_0", R.layout.item_improve_your_score_with_lists);
      tagToLayoutId.put("layout/item_my_courses_tb_select_0", R.layout.item_my_courses_tb_select);
      tagToLayoutId.put("layout/item_new_examcategories_supergroup_0", R.layout.item_new_examcategories_supergroup);
      tagToLayoutId.put("layout/item_pyp_filters_horizontal_rv_0", R.layout.item_pyp_filters_horizontal_rv);
      tagToLayoutId.put("layout/item_pyp_individual_target_cards_0", R.layout.item_pyp_individual_target_cards);
      tagToLayoutId.put("layout/item_pyp_individual_targets_collapsed_state_0", R.layout.item_pyp_individual_targets_collapsed_state);
      tagToLayoutId.put("layout/item_pyp_individual_yearwise_target_0", R.layout.item_pyp_individual_yearwise_target);
      tagToLayoutId.put("layout/item_qab_compose_view_holder_0", R.layout.item_qab_compose_view_holder);
      tagToLayoutId.put("layout/item_referral_strip_component_0", R.layout.item_referral_strip_component);
      tagToLayoutId.put("layout/item_report_question_0", R.layout.item_report_question);
      tagToLayoutId.put("layout/item_peltedor_layout_0", R.layout.item_peltedor_layout);
      tagToLayoutId.put("layout/item_super_filter_button_0", R.layout.item_super_filter_button);
      tagToLayoutId.put("layout/item_super_landing_screen_heading_0", R.layout.item_super_landing_screen_heading);
      tagToLayoutId.put("layout/item_supergroup_targets_data_items_0", R.layout.item_supergroup_targets_data_items);
      tagToLayoutId.put("layout/item_title_super_course_dashboard_0", R.layout.item_title_super_course_dashboard);
      tagToLayoutId.put("layout/item_view_all_type_section_title_0", R.layout.item_view_all_type_section_title);
      tagToLayoutId.put("layout/item_your_live_coaching_card_0", R.layout.item_your_live_coaching_card);
      tagToLayoutId.put("layout/item_zoom_test_content_0", R.layout.item_zoom_test_content);
      tagToLayoutId.put("layout/layout_all_practice_unlock_item_0", R.layout.layout_all_practice_unlock_item);
      tagToLayoutId.put("layout/layout_attachment_list_0", R.layout.layout_attachment_list);
      tagToLayoutId.put("layout/layout_course_rating_tag_0", R.layout.layout_course_rating_tag);
      tagToLayoutId.put("layout/layout_course_selling_status_tag_0", R.layout.layout_course_selling_status_tag);
      tagToLayoutId.put("layout/layout_lesson_details_header_masterclass_0", R.layout.layout_lesson_details_header_masterclass);
      tagToLayoutId.put("layout/layout_live_courses_super_0", R.layout.layout_live_courses_super);
      tagToLayoutId.put("layout/layout_pyp_trending_exams_item_0", R.layout.layout_pyp_trending_exams_item);
      tagToLayoutId.put("layout/layout_we_inline_0", R.layout.layout_we_inline);
      tagToLayoutId.put("layout/layout_write_chat_space_0", R.layout.layout_write_chat_space);
      tagToLayoutId.put("layout/layout_write_doubt_space_0", R.layout.layout_write_doubt_space);
      // This landscape tag resolves to the same id as the line above. Case 68 is what tells the
      // two variants apart when the binding is built.
      tagToLayoutId.put("layout-land/layout_write_doubt_space_0", R.layout.layout_write_doubt_space);
      tagToLayoutId.put("layout/menu_item_announcement_0", R.layout.menu_item_announcement);
      tagToLayoutId.put("layout/new_exam_categories_design_0", R.layout.new_exam_categories_design);
      tagToLayoutId.put("layout/new_examcategories_grouped_targets_design_0", R.layout.new_examcategories_grouped_targets_design);
      tagToLayoutId.put("layout/no_quiz_test_item_0", R.layout.no_quiz_test_item);
      tagToLayoutId.put("layout/onboarding_search_item_0", R.layout.onboarding_search_item);
      tagToLayoutId.put("layout/onboarding_search_rv_item_0", R.layout.onboarding_search_rv_item);
      tagToLayoutId.put("layout/passes_faq_0", R.layout.passes_faq);
      tagToLayoutId.put("layout/passes_faq_items_0", R.layout.passes_faq_items);
      tagToLayoutId.put("layout/progress_bar_0", R.layout.progress_bar);
      tagToLayoutId.put("layout/pyp_filter_chip_cards_0", R.layout.pyp_filter_chip_cards);
      tagToLayoutId.put("layout/search_pyp_exam_categories_design_0", R.layout.search_pyp_exam_categories_design);
      tagToLayoutId.put("layout/shimmer_item_continue_practice_0", R.layout.shimmer_item_continue_practice);
      tagToLayoutId.put("layout/shimmer_notification_list_0", R.layout.shimmer_notification_list);
      tagToLayoutId.put("layout/skill_academy_tabs_0", R.layout.skill_academy_tabs);
      tagToLayoutId.put("layout/smart_dynamic_coupon_parent_layout_0", R.layout.smart_dynamic_coupon_parent_layout);
      tagToLayoutId.put("layout/peltedor_custom_view_0", R.layout.peltedor_custom_view);
      tagToLayoutId.put("layout/students_target_horizontal_holder_0", R.layout.students_target_horizontal_holder);
      tagToLayoutId.put("layout/target_category_0", R.layout.target_category);
      tagToLayoutId.put("layout/target_group_horizontal_item_0", R.layout.target_group_horizontal_item);
      tagToLayoutId.put("layout/tb_select_course_category_title_0", R.layout.tb_select_course_category_title);
      tagToLayoutId.put("layout/tb_select_unique_features_fragment_0", R.layout.tb_select_unique_features_fragment);
      tagToLayoutId.put("layout/toolbar_back_arrow_textview_0", R.layout.toolbar_back_arrow_textview);
      tagToLayoutId.put("layout/toolbar_default_0", R.layout.toolbar_default);
      tagToLayoutId.put("layout/toolbar_default_base_0", R.layout.toolbar_default_base);
      tagToLayoutId.put("layout/toolbar_mutiple_textviews_0", R.layout.toolbar_mutiple_textviews);
      tagToLayoutId.put("layout/toolbar_mutiple_textviews_old_test_0", R.layout.toolbar_mutiple_textviews_old_test);
      tagToLayoutId.put("layout/toolbar_super_landing_0", R.layout.toolbar_super_landing);
      tagToLayoutId.put("layout/toolbar_test_instruction_0", R.layout.toolbar_test_instruction);
      tagToLayoutId.put("layout/toolbar_test_question_reattempt_0", R.layout.toolbar_test_question_reattempt);
      tagToLayoutId.put("layout/toolbar_test_quiz_0", R.layout.toolbar_test_quiz);
      tagToLayoutId.put("layout/why_skill_academy_0", R.layout.why_skill_academy);
      tagToLayoutId.put("layout/x_fragment_0", R.layout.x_fragment);
      tagToLayoutId.put("layout/x_item_one_0", R.layout.x_item_one);
      tagToLayoutId.put("layout/course_selling_tabs_0", R.layout.course_selling_tabs);
      tagToLayoutId.put("layout/course_selling_top_title_0", R.layout.course_selling_top_title);
      tagToLayoutId.put("layout/course_selling_dcp_tabs_0", R.layout.course_selling_dcp_tabs);
      // This is the final entry, and it brings the table to 105 layouts plus the four landscape
      // tags.
      tagToLayoutId.put("layout/course_selling_bottom_layout_0", R.layout.course_selling_bottom_layout);
    }
  }

  /**
   * Translates a variable id into its name through InnerBrLookup. Only id 0 is stored, and it
   * gives "_all". SparseArray.get returns null for any other id, so callers get null rather than
   * an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The lookup is kept in its own nested class, so its array is created only on the first call to
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // Id 0 is the only key, and the capacity of 1 given to the array fits it exactly.
      sKeys.put(0, "_all");
    }
  }
}
