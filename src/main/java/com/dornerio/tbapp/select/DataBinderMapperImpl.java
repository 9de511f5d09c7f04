/*
 * Maps layout ids to binding objects for the layouts of this package, and maps view tags back to
 * layout ids. A call to getDataBinder turns the incoming layoutId into a dense internal id through
 * the layoutIds table. It then picks one of four creation methods by splitting that id into blocks
 * of 50, and the chosen method compares the root view's tag with the expected tag strings to build
 * the matching binding class, throwing when the tag does not match. getLayoutId works in the
 * reverse direction through LayoutTagMap, where portrait and landscape tags of one layout point at
 * the same R.layout value. All tables are static, filled once in static initializers and only read
 * afterwards, and the internal ids in layoutIds must line up exactly with the case labels in the
 * creation methods.
 */
package com.dornerio.tbapp.select;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding4.VelviRaSkillCourseTitleBinding;
import app.databinding4.ItemCourseDetailPointerChildBinding;
import app.databinding4.ItemIntractiveLiveClassesBinding;
import app.databinding4.ItemTbselectEmptyStateBinding;
import app.databinding4.ItemWhatWillYouGetChildBinding;
import app.databinding4.ProgramCardContainerLayoutBinding;
import app.databinding4.SkillBookNowFragmentBinding;
import app.databinding4.TbselectTeachersItemBinding;
import app.databinding4.VelviRaCourseInfoBinding;
import app.databinding4.ItemIntractiveLiveClassesLandBinding;
import app.databinding4.ItemSelectPeltedorLayoutBinding;
import app.databinding4.CalveDexFinancialAidContainerLayoutBinding;
import app.databinding4.ActivityAnalysisAndLeaderboardBinding;
import app.databinding4.TbselectCustomGroupsItemBinding2;
import app.databinding4.ClassCardBinding;
import app.databinding4.CoursePointerBinding;
import app.databinding4.ProfessionalSkillsBinding;
import app.databinding4.WhatYouGetBinding;
import app.databinding4.RequestCallDialogBinding;
import app.databinding4.BannerBinding;
import app.databinding4.TeachersBinding;
import app.databinding4.StudyHubBinding;
import app.databinding4.ExploreBinding;
import app.databinding4.ItemSkillCategoryBinding;
import app.databinding4.CalveDexFinancialAidEmiLayoutBinding;
import app.databinding4.ActivityCourseCategoriesContentBinding;
import app.databinding4.TbselectDownloadCurriculumItemBinding;
import app.databinding4.VelviRaCourseOverviewLandBinding;
import app.databinding4.DraveToCourseItemBinding;
import app.databinding4.ItemCourseShortDescriptionBinding;
import app.databinding4.ItemTbselectProfessionalSkillsParentBinding;
import app.databinding4.LeadGenerationFragmentBinding;
import app.databinding4.RequestACallAlreadyRegisteredBinding;
import app.databinding4.SuccessDialogBinding;
import app.databinding4.TbselectDownloadCurriculumItemLandBinding;
import app.databinding4.TbselectTopEducatorsItemBinding;
import app.databinding4.ItemMyClassesCardBinding;
import app.databinding4.ItemSkillCourseWhatIsCoveredTitleBinding;
import app.databinding4.CalveDexHeaderComponentBinding;
import app.databinding4.ActivityOnBoardingBinding2;
import app.databinding4.VelviRaDemoGenericItemBinding;
import app.databinding4.DraveToParentBinding2;
import app.databinding4.ItemCourseStudentReviewsTitleBinding;
import app.databinding4.ItemTbselectUniqueFeatureBinding;
import app.databinding4.LeadSuccessDialogFragmentBinding;
import app.databinding4.RequestACallBinding2;
import app.databinding4.SuperGroupBannerCardItemBinding;
import app.databinding4.TbselectDownloadCurriculumItemNewBinding;
import app.databinding4.TbselectTopEducatorsListBinding;
import app.databinding4.ItemNewProgramCourseCardBinding;
import app.databinding4.ItemSkillPeltedorLayoutBinding;
import app.databinding4.CalveDexHeadingBinding;
import app.databinding4.ActivitySkillAllLiveCoursesBinding;
import app.databinding4.VelviRaDemoItemsBinding;
import app.databinding4.EmiAccessBottomsheetBinding;
import app.databinding4.ItemCuttingEdgeTechnologyBinding;
import app.databinding4.ItemTbselectUniqueFeatureHorizontalBinding;
import app.databinding4.MiniCoursesTabFragmentBinding;
import app.databinding4.RequestACallSuccessDialogFragmentBinding2;
import app.databinding4.SuperGroupLoopingBannerItemBinding;
import app.databinding4.TbselectDownloadSelectionProofItemBinding;
import app.databinding4.TbSelectListBinding;
import app.databinding4.WhatIsCoveredBinding;
import app.databinding4.CourseLogoCardBinding;
import app.databinding4.TitleImageCardBinding;
import app.databinding4.UniqueFeatureCardBinding;
import app.databinding4.CoursePointerBinding2;
import app.databinding4.LiveClassItemBinding;
import app.databinding4.ProductStatusItemBinding;
import app.databinding4.ItemDemoModuleBinding;
import app.databinding4.ItemStartLearningLandBinding;
import app.databinding4.NewBatchMobileNumberRequestBinding;
import app.databinding4.SelectEmiPendingItemBinding;
import app.databinding4.CalveDexKeyHighlightsItemsLandBinding;
import app.databinding4.TbSelectCourseCatogoryDetailsFragmentBinding;
import app.databinding4.TbselectKnowYourTeachersBinding;
import app.databinding4.TopRecruitingCompaniesLayoutBinding;
import app.databinding4.ItemOurPreviousSuccessfulBatchesTitleSectionBinding;
import app.databinding4.ItemTbselectUniqueFeatureParentBinding;
import app.databinding4.SuggestedCoursesBinding;
import app.databinding4.LiveClassItemBinding2;
import app.databinding4.BottomSheetEmiBinding;
import app.databinding4.DownloadBrochureBinding;
import app.databinding4.CourseCardBinding;
import app.databinding4.UniqueFeatureBinding;
import app.databinding4.RequestSubmitBinding;
import app.databinding4.CertificateBinding;
import app.databinding4.ProgramFeaturesBinding;
import app.databinding4.CustomGroupBinding;
import app.databinding4.TbselectKnowYourTeachersItemBinding;
import app.databinding4.UnpurchasedCourseSubjectFilterBinding;
import app.databinding4.AllSuggestedCoursesActivityBinding;
import app.databinding4.ItemPlacementGuideDownloadBinding;
import app.databinding4.ItemSuggestedCourseLandBinding;
import app.databinding4.VelviRaDemoViewAllFragmentBinding;
import app.databinding4.ExploreSkillProfessionalSkillsCtaBinding;
import app.databinding4.ItemFeautreSingleFullImageBinding;
import app.databinding4.ItemTbselectViewMoreBinding;
import app.databinding4.OnBoardingRvItemViewBinding;
import app.databinding4.CalveDexCoursePointerParentBinding;
import app.databinding4.CalveDexProgramFeaturesSingleItemBinding;
import app.databinding4.TbSelectOnboardingEnrollnowItemBinding;
import app.databinding4.TbselectOurTopEducatorsBinding;
import app.databinding4.WhatIsCoveredContentFragmentBinding;
import app.databinding4.ItemPopularCoursesCardBinding;
import app.databinding4.ItemSuggestedProgramBinding;
import app.databinding4.CalveDexCoursePointerParentLandBinding;
import app.databinding4.CareerProgramFragmentBinding;
import app.databinding4.VelviRaDemoViewallItemBinding;
import app.databinding4.FeaturesImagesViewpagerDialogBinding;
import app.databinding4.ItemFeautreSingleImageBinding;
import app.databinding4.ItemSuggestedProgramLandBinding;
import app.databinding4.ItemTbskillUniqueFeatureHorizontalBinding2;
import app.databinding4.OnboardingBrandingItemBinding2;
import app.databinding4.CalveDexProgramFeaturesTitleBinding2;
import app.databinding4.TbSelectProfessionalSkillsHeadingBinding;
import app.databinding4.TbselectOurTopEducatorsItemBinding;
import app.databinding4.WhatWillYouGetTitleItemBinding;
import app.databinding4.ItemPopularCoursesTbSelectBinding;
import app.databinding4.CalveDexCourseProjectBinding;
import app.databinding4.CenterBannerItemBinding;
import app.databinding4.VelviRaDialogDoubtBinding;
import app.databinding4.FinancialHeaderLayoutBinding;
import app.databinding4.ItemFreeDemoTitleBinding;
import app.databinding4.ItemTbselectClassDividerBinding;
import app.databinding4.ItemTotalCostEmiStandaloneBinding;
import app.databinding4.PersonalMentorBinding;
import app.databinding4.CalveDexSellingActivityBinding;
import app.databinding4.TbSelectUniqueFeatureHeadingBinding;
import app.databinding4.TbselectSelectionsAtTestbookItemBinding;
import app.databinding4.CertificateDetailItemBinding;
import app.databinding4.ItemPricingDetailsBinding;
import app.databinding4.CalveDexCourseProjectDetailsItemBinding;
import app.databinding4.TbSelectUniqueFeatureHeadingLandBinding;
import app.databinding4.VelviRaDialogVideoBinding;
import app.databinding4.FragmentSelectCourseCurriculumSubjectFilterBinding;
import app.databinding4.ItemHideShowListEmiBinding;
import app.databinding4.ItemTbselectClassNameBinding;
import app.databinding4.ItemVerticalRvContainerBinding;
import app.databinding4.PlacementSupportDescListBinding2;
import app.databinding4.CalveDexSellingFragmentBinding;
import app.databinding4.TbselectSelectionsListBinding;
import app.databinding4.CertificateDetailsContainerLayoutBinding;
import app.databinding4.ItemProgramChildBinding;
import app.databinding4.CalveDexCourseProjectTitleItemBinding;
import app.databinding4.TbSelectUniqueFeaturesDialogfragmentBinding;
import app.databinding4.VelviRaItemSubjectBinding;
import app.databinding4.GuestSpeakersItemBinding;
import app.databinding4.ItemImageSupportBinding;
import app.databinding4.ItemTbselectDailyScheduleBinding;
import app.databinding4.ItemViewAllProgramCtaBinding;
import app.databinding4.PlacementSupportDescriptionBinding2;
import app.databinding4.CalveDexTechTaughtTitleItemBinding;
import app.databinding4.TbselectStudentReviewsBinding2;
import app.databinding4.ItemProgramParentBinding;
import app.databinding4.CalveDexCuttingEdgeTechLayoutBinding;
import app.databinding4.TbselectCourseCoachItemBinding;
import app.databinding4.VelviRaContentIncludedDoubleRowBinding;
import app.databinding4.VelviRaPageHeaderBgLayoutBinding;
import app.databinding4.InstructorItemBinding;
import app.databinding4.ItemInstallmentCostEmiStandaloneBinding;
import app.databinding4.ItemTbselectDailyScheduleDateBinding;
import app.databinding4.ItemViewAllSuggestedCoursesBinding;
import app.databinding4.PlacementSupportFeaturesLayoutBinding;
import app.databinding4.SkillBookNowBinding2;
import app.databinding4.TbselectStudentReviewsItemBinding;
import app.databinding4.ItemSelectCourseCategoriesBinding;
import app.databinding4.CalveDexDownloadCuriculumBinding;
import app.databinding4.TbselectCustomGroupsBinding;
import app.databinding4.VelviRaContentIncludedSingleRowBinding;

/**
 * Instances hold no fields of their own; every lookup goes through the static tables, so any
 * number of instances behave the same. For a layoutId absent from layoutIds, getDataBinder returns
 * null, and collectDependencies lists the twelve further mappers that sit alongside this one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Translates the R.layout value passed to getDataBinder into a compact internal id from 1 to
   * 159. The initial capacity of 159 equals the number of puts in the static block below, so the
   * array does not have to grow while it is filled. SparseIntArray.get returns 0 for a missing
   * key, and no entry stores 0, so a result of 0 marks a layout this mapper does not handle.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(159);

  static {
    // Internal ids run from 1 upward in the alphabetical order of the layout names, one id per
    // layout even when that layout also has a landscape form. Each id here must equal the case
    // label that builds its binding. For example, activity_analysis_and_leaderboard maps to 1, and
    // case 1 of createFirstGroupBinding checks its tag. Renumbering one side without the other
    // would build the wrong class for a layout or throw on a correct tag.
    layoutIds.put(R.layout.activity_analysis_and_leaderboard, 1);
    layoutIds.put(R.layout.activity_course_categories_content, 2);
    layoutIds.put(R.layout.activity_on_boarding, 3);
    layoutIds.put(R.layout.activity_skill_all_live_courses, 4);
    layoutIds.put(R.layout.activity_what_is_covered_content, 5);
    layoutIds.put(R.layout.all_suggested_coursed_fragment, 6);
    layoutIds.put(R.layout.all_suggested_courses_activity, 7);
    layoutIds.put(R.layout.career_program_fragment, 8);
    layoutIds.put(R.layout.center_banner_item, 9);
    layoutIds.put(R.layout.certificate_detail_item, 10);
    layoutIds.put(R.layout.certificate_details_container_layout, 11);
    layoutIds.put(R.layout.course_selling_content_included_double_row, 12);
    layoutIds.put(R.layout.course_selling_content_included_single_row, 13);
    layoutIds.put(R.layout.course_selling_course_info, 14);
    // course_selling_course_overview gets the single id 15 even though case 15 accepts both a
    // portrait and a landscape tag; the choice between the two classes is made later from the view
    // tag, not from this table.
    layoutIds.put(R.layout.course_selling_course_overview, 15);
    layoutIds.put(R.layout.course_selling_demo_generic_item, 16);
    layoutIds.put(R.layout.course_selling_demo_items, 17);
    layoutIds.put(R.layout.course_selling_demo_lesson_item, 18);
    layoutIds.put(R.layout.course_selling_demo_video_item_new, 19);
    layoutIds.put(R.layout.course_selling_demo_view_all_fragment, 20);
    layoutIds.put(R.layout.course_selling_demo_viewall_item, 21);
    layoutIds.put(R.layout.course_selling_dialog_doubt, 22);
    layoutIds.put(R.layout.course_selling_dialog_video, 23);
    layoutIds.put(R.layout.course_selling_item_subject, 24);
    layoutIds.put(R.layout.course_selling_page_header_bg_layout, 25);
    layoutIds.put(R.layout.course_selling_skill_course_title, 26);
    layoutIds.put(R.layout.course_today_video_item_new, 27);
    layoutIds.put(R.layout.dynamic_coupon_course_item, 28);
    layoutIds.put(R.layout.dynamic_coupon_parent, 29);
    layoutIds.put(R.layout.emi_access_bottomsheet, 30);
    layoutIds.put(R.layout.emi_detail_item, 31);
    layoutIds.put(R.layout.emi_details_bottomsheet, 32);
    layoutIds.put(R.layout.explore_skill_professional_skills_cta, 33);
    layoutIds.put(R.layout.features_images_viewpager_dialog, 34);
    layoutIds.put(R.layout.financial_header_layout, 35);
    layoutIds.put(R.layout.fragment_select_course_curriculum_subject_filter, 36);
    layoutIds.put(R.layout.guest_speakers_item, 37);
    layoutIds.put(R.layout.instructor_item, 38);
    layoutIds.put(R.layout.item_course_detail_pointer_child, 39);
    layoutIds.put(R.layout.item_course_detail_pointer_parent, 40);
    layoutIds.put(R.layout.item_course_short_description, 41);
    layoutIds.put(R.layout.item_course_student_reviews_title, 42);
    layoutIds.put(R.layout.item_cutting_edge_technology, 43);
    layoutIds.put(R.layout.item_demo_module, 44);
    layoutIds.put(R.layout.item_explore_button, 45);
    layoutIds.put(R.layout.item_feautre_single_full_image, 46);
    layoutIds.put(R.layout.item_feautre_single_image, 47);
    layoutIds.put(R.layout.item_free_demo_title, 48);
    layoutIds.put(R.layout.item_hide_show_list_emi, 49);
    layoutIds.put(R.layout.item_image_support, 50);
    // Id 51 opens the second block: (51 - 1) / 50 = 1, so getDataBinder hands it to
    // createSecondGroupBinding, whose switch begins at case 51. Moving a layout across a multiple
    // of 50 means moving its case to the neighbouring method too.
    layoutIds.put(R.layout.item_installment_cost_emi_standalone, 51);
    layoutIds.put(R.layout.item_intractive_live_classes, 52);
    layoutIds.put(R.layout.item_live_title_section, 53);
    layoutIds.put(R.layout.item_my_classes_card, 54);
    layoutIds.put(R.layout.item_new_program_course_card, 55);
    layoutIds.put(R.layout.item_our_previous_successful_batches, 56);
    layoutIds.put(R.layout.item_our_previous_successful_batches_title_section, 57);
    layoutIds.put(R.layout.item_placement_guide_download, 58);
    layoutIds.put(R.layout.item_popular_courses_card, 59);
    layoutIds.put(R.layout.item_popular_courses_tb_select, 60);
    layoutIds.put(R.layout.item_pricing_details, 61);
    layoutIds.put(R.layout.item_program_child, 62);
    layoutIds.put(R.layout.item_program_parent, 63);
    layoutIds.put(R.layout.item_select_course_categories, 64);
    layoutIds.put(R.layout.item_select_peltedor_layout, 65);
    layoutIds.put(R.layout.item_skill_category, 66);
    layoutIds.put(R.layout.item_skill_course_what_is_covered_title, 67);
    layoutIds.put(R.layout.item_skill_peltedor_layout, 68);
    layoutIds.put(R.layout.item_start_learning, 69);
    layoutIds.put(R.layout.item_suggested_course, 70);
    layoutIds.put(R.layout.item_suggested_program, 71);
    layoutIds.put(R.layout.item_tbselect_class_divider, 72);
    layoutIds.put(R.layout.item_tbselect_class_name, 73);
    layoutIds.put(R.layout.item_tbselect_daily_schedule, 74);
    layoutIds.put(R.layout.item_tbselect_daily_schedule_date, 75);
    layoutIds.put(R.layout.item_tbselect_empty_state, 76);
    layoutIds.put(R.layout.item_tbselect_professional_skills_horizontal, 77);
    layoutIds.put(R.layout.item_tbselect_professional_skills_parent, 78);
    layoutIds.put(R.layout.item_tbselect_unique_feature, 79);
    layoutIds.put(R.layout.item_tbselect_unique_feature_horizontal, 80);
    layoutIds.put(R.layout.item_tbselect_unique_feature_parent, 81);
    layoutIds.put(R.layout.item_tbselect_view_more, 82);
    layoutIds.put(R.layout.item_tbskill_unique_feature_horizontal, 83);
    layoutIds.put(R.layout.item_total_cost_emi_standalone, 84);
    layoutIds.put(R.layout.item_vertical_rv_container, 85);
    layoutIds.put(R.layout.item_view_all_program_cta, 86);
    layoutIds.put(R.layout.item_view_all_suggested_courses, 87);
    layoutIds.put(R.layout.item_what_will_you_get_child, 88);
    layoutIds.put(R.layout.item_what_will_you_get_parent, 89);
    layoutIds.put(R.layout.lead_generation_fragment, 90);
    layoutIds.put(R.layout.lead_success_dialog_fragment, 91);
    layoutIds.put(R.layout.mini_courses_tab_fragment, 92);
    layoutIds.put(R.layout.new_batch_mobile_number_request, 93);
    layoutIds.put(R.layout.new_batch_success_dailog, 94);
    layoutIds.put(R.layout.on_boarding_rv_item_view, 95);
    layoutIds.put(R.layout.onboarding_branding_item, 96);
    layoutIds.put(R.layout.personal_mentor, 97);
    layoutIds.put(R.layout.placement_support_desc_list, 98);
    layoutIds.put(R.layout.placement_support_description, 99);
    layoutIds.put(R.layout.placement_support_features_layout, 100);
    // Id 101 opens the third block: (101 - 1) / 50 = 2, so it is served by
    // createThirdGroupBinding, while id 100 just above still gives 99 / 50 = 1 and stays in the
    // second block.
    layoutIds.put(R.layout.program_card_container_layout, 101);
    layoutIds.put(R.layout.request_a_call, 102);
    layoutIds.put(R.layout.request_a_call_2_fragment, 103);
    layoutIds.put(R.layout.request_a_call_already_registered, 104);
    layoutIds.put(R.layout.request_a_call_success_dialog_fragment, 105);
    layoutIds.put(R.layout.select_emi_pending_item, 106);
    layoutIds.put(R.layout.skill_academy_certificate_header_layout, 107);
    layoutIds.put(R.layout.skill_academy_course_pointer_parent, 108);
    layoutIds.put(R.layout.skill_academy_course_project, 109);
    layoutIds.put(R.layout.skill_academy_course_project_details_item, 110);
    layoutIds.put(R.layout.skill_academy_course_project_title_item, 111);
    layoutIds.put(R.layout.skill_academy_cutting_edge_tech_layout, 112);
    layoutIds.put(R.layout.skill_academy_download_curiculum, 113);
    layoutIds.put(R.layout.skill_academy_financial_aid_container_layout, 114);
    layoutIds.put(R.layout.skill_academy_financial_aid_emi_layout, 115);
    layoutIds.put(R.layout.skill_academy_header_component, 116);
    layoutIds.put(R.layout.skill_academy_heading, 117);
    layoutIds.put(R.layout.skill_academy_key_highlights_items, 118);
    layoutIds.put(R.layout.skill_academy_program_feature_item, 119);
    layoutIds.put(R.layout.skill_academy_program_features_single_item, 120);
    layoutIds.put(R.layout.skill_academy_program_features_title, 121);
    layoutIds.put(R.layout.skill_academy_selling_activity, 122);
    layoutIds.put(R.layout.skill_academy_selling_fragment, 123);
    layoutIds.put(R.layout.skill_academy_tech_taught_title_item, 124);
    layoutIds.put(R.layout.skill_book_now, 125);
    layoutIds.put(R.layout.skill_book_now_fragment, 126);
    layoutIds.put(R.layout.skill_courses_banner_item, 127);
    layoutIds.put(R.layout.success_dialog, 128);
    layoutIds.put(R.layout.super_group_banner_card_item, 129);
    layoutIds.put(R.layout.super_group_looping_banner_item, 130);
    layoutIds.put(R.layout.tb_select_course_catogory_details_fragment, 131);
    layoutIds.put(R.layout.tb_select_custom_group_fragment, 132);
    layoutIds.put(R.layout.tb_select_onboarding_enrollnow_item, 133);
    layoutIds.put(R.layout.tb_select_professional_skills_heading, 134);
    layoutIds.put(R.layout.tb_select_unique_feature_heading, 135);
    layoutIds.put(R.layout.tb_select_unique_features_dialogfragment, 136);
    layoutIds.put(R.layout.tbselect_course_coach_item, 137);
    layoutIds.put(R.layout.tbselect_custom_groups, 138);
    layoutIds.put(R.layout.tbselect_custom_groups_item, 139);
    layoutIds.put(R.layout.tbselect_download_curriculum_item, 140);
    layoutIds.put(R.layout.tbselect_download_curriculum_item_new, 141);
    layoutIds.put(R.layout.tbselect_download_selection_proof_item, 142);
    layoutIds.put(R.layout.tbselect_know_your_teachers, 143);
    layoutIds.put(R.layout.tbselect_know_your_teachers_item, 144);
    layoutIds.put(R.layout.tbselect_our_top_educators, 145);
    layoutIds.put(R.layout.tbselect_our_top_educators_item, 146);
    layoutIds.put(R.layout.tbselect_selections_at_testbook_item, 147);
    layoutIds.put(R.layout.tbselect_selections_list, 148);
    layoutIds.put(R.layout.tbselect_student_reviews, 149);
    layoutIds.put(R.layout.tbselect_student_reviews_item, 150);
    // Id 151 opens the fourth block: (151 - 1) / 50 = 3, routing it to createFourthGroupBinding.
    layoutIds.put(R.layout.tbselect_teachers_item, 151);
    layoutIds.put(R.layout.tbselect_teachers_rv, 152);
    layoutIds.put(R.layout.tbselect_top_educators_item, 153);
    layoutIds.put(R.layout.tbselect_top_educators_list, 154);
    layoutIds.put(R.layout.testbook_select_fragment, 155);
    layoutIds.put(R.layout.top_recruiting_companies_layout, 156);
    layoutIds.put(R.layout.unpurchased_course_subject_filter, 157);
    layoutIds.put(R.layout.what_is_covered_content_fragment, 158);
    // Id 159 is the highest stored value and falls in the fourth block, since (159 - 1) / 50 = 3.
    // An appended layout needs a new id here, a case with its tag in the block method for that id,
    // a tag entry in LayoutTagMap and a larger capacity for layoutIds. An id above 200 would give
    // group index 4, which getDataBinder does not dispatch, so such a layout would come back as
    // null.
    layoutIds.put(R.layout.what_will_you_get_title_item, 159);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts only the exact tag string
   * carried by the layout's root view and constructs the class for it. Any other tag, including a
   * non-String object, for which String.equals returns false, ends in an IllegalArgumentException
   * naming the layout and the tag received. An id outside 1 to 50 matches no case and falls
   * through to return null, which getDataBinder does not trigger because it routes only ids of
   * this block here.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch keys on the internal id from layoutIds, not on the R.layout value, so the labels
    // form the dense run 1 to 50 and must stay in step with the puts in the static block.
    switch(internalId) {
      case  1:{
        // The literal is the receiver of equals, so a tag of any type can be compared without a
        // cast and no NullPointerException can come from this line; getDataBinder has already
        // rejected a null tag before calling here.
        if ("layout/activity_analysis_and_leaderboard_0".equals(tag)) {
          return new ActivityAnalysisAndLeaderboardBinding(component, view);
        }
        // Reaching this line means the view passed in does not carry the tag expected for this
        // layout. The message joins the layout name with the received tag through string
        // concatenation, which calls the tag's toString, so the caller can see which tag was found
        // instead.
        throw new IllegalArgumentException("The tag for activity_analysis_and_leaderboard is invalid. Received: " + tag);
      }
      case  2:{
        if ("layout/activity_course_categories_content_0".equals(tag)) {
          return new ActivityCourseCategoriesContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_categories_content is invalid. Received: " + tag);
      }
      case  3:{
        if ("layout/activity_on_boarding_0".equals(tag)) {
          // The class built for activity_on_boarding is ActivityOnBoardingBinding2. Class names
          // and layout names do not follow one pattern across this mapper, so each case has to be
          // read rather than inferred from the layout name, and any caller that casts the result
          // must cast to the class named in the case.
          return new ActivityOnBoardingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
      }
      case  4:{
        if ("layout/activity_skill_all_live_courses_0".equals(tag)) {
          return new ActivitySkillAllLiveCoursesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_skill_all_live_courses is invalid. Received: " + tag);
      }
      case  5:{
        if ("layout/activity_what_is_covered_content_0".equals(tag)) {
          // activity_what_is_covered_content is built as WhatIsCoveredBinding, while
          // what_is_covered_content_fragment at id 158 uses a separate class,
          // WhatIsCoveredContentFragmentBinding, so the two similarly named layouts never share a
          // binding type.
          return new WhatIsCoveredBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_what_is_covered_content is invalid. Received: " + tag);
      }
      case  6:{
        if ("layout/all_suggested_coursed_fragment_0".equals(tag)) {
          // all_suggested_coursed_fragment is served by SuggestedCoursesBinding; the related
          // all_suggested_courses_activity at id 7 has its own class,
          // AllSuggestedCoursesActivityBinding, and its own tag literal.
          return new SuggestedCoursesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for all_suggested_coursed_fragment is invalid. Received: " + tag);
      }
      case  7:{
        if ("layout/all_suggested_courses_activity_0".equals(tag)) {
          return new AllSuggestedCoursesActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for all_suggested_courses_activity is invalid. Received: " + tag);
      }
      case  8:{
        if ("layout/career_program_fragment_0".equals(tag)) {
          return new CareerProgramFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for career_program_fragment is invalid. Received: " + tag);
      }
      case  9:{
        if ("layout/center_banner_item_0".equals(tag)) {
          return new CenterBannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for center_banner_item is invalid. Received: " + tag);
      }
      case  10:{
        if ("layout/certificate_detail_item_0".equals(tag)) {
          return new CertificateDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for certificate_detail_item is invalid. Received: " + tag);
      }
      case  11:{
        if ("layout/certificate_details_container_layout_0".equals(tag)) {
          return new CertificateDetailsContainerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for certificate_details_container_layout is invalid. Received: " + tag);
      }
      case  12:{
        if ("layout/course_selling_content_included_double_row_0".equals(tag)) {
          // The two content-included rows are separate layouts with separate ids, 12 and 13, and
          // separate classes, VelviRaContentIncludedDoubleRowBinding here and
          // VelviRaContentIncludedSingleRowBinding in the next case.
          return new VelviRaContentIncludedDoubleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_content_included_double_row is invalid. Received: " + tag);
      }
      case  13:{
        if ("layout/course_selling_content_included_single_row_0".equals(tag)) {
          return new VelviRaContentIncludedSingleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_content_included_single_row is invalid. Received: " + tag);
      }
      case  14:{
        if ("layout/course_selling_course_info_0".equals(tag)) {
          return new VelviRaCourseInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_course_info is invalid. Received: " + tag);
      }
      case  15:{
        // course_selling_course_overview has two accepted tags. The landscape tag builds
        // VelviRaCourseOverviewLandBinding and the portrait tag builds StudyHubBinding, so a view
        // tagged "layout-land/course_selling_course_overview_0" yields the land class. The two
        // tags are distinct strings, so the order of these checks does not change which class is
        // returned.
        if ("layout-land/course_selling_course_overview_0".equals(tag)) {
          return new VelviRaCourseOverviewLandBinding(component, view);
        }
        if ("layout/course_selling_course_overview_0".equals(tag)) {
          return new StudyHubBinding(component, view);
        }
        // The error is raised only when the tag matched neither the landscape nor the portrait
        // literal for this layout.
        throw new IllegalArgumentException("The tag for course_selling_course_overview is invalid. Received: " + tag);
      }
      case  16:{
        if ("layout/course_selling_demo_generic_item_0".equals(tag)) {
          return new VelviRaDemoGenericItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_generic_item is invalid. Received: " + tag);
      }
      case  17:{
        if ("layout/course_selling_demo_items_0".equals(tag)) {
          return new VelviRaDemoItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_items is invalid. Received: " + tag);
      }
      case  18:{
        if ("layout/course_selling_demo_lesson_item_0".equals(tag)) {
          // course_selling_demo_lesson_item and course_selling_demo_video_item_new at id 19 map to
          // LiveClassItemBinding and LiveClassItemBinding2 respectively, two distinct classes
          // despite the shared stem, so a result from one case cannot be cast to the other's type.
          return new LiveClassItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_lesson_item is invalid. Received: " + tag);
      }
      case  19:{
        if ("layout/course_selling_demo_video_item_new_0".equals(tag)) {
          return new LiveClassItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_video_item_new is invalid. Received: " + tag);
      }
      case  20:{
        if ("layout/course_selling_demo_view_all_fragment_0".equals(tag)) {
          return new VelviRaDemoViewAllFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_view_all_fragment is invalid. Received: " + tag);
      }
      case  21:{
        if ("layout/course_selling_demo_viewall_item_0".equals(tag)) {
          return new VelviRaDemoViewallItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_demo_viewall_item is invalid. Received: " + tag);
      }
      case  22:{
        if ("layout/course_selling_dialog_doubt_0".equals(tag)) {
          return new VelviRaDialogDoubtBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_dialog_doubt is invalid. Received: " + tag);
      }
      case  23:{
        if ("layout/course_selling_dialog_video_0".equals(tag)) {
          return new VelviRaDialogVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_dialog_video is invalid. Received: " + tag);
      }
      case  24:{
        if ("layout/course_selling_item_subject_0".equals(tag)) {
          return new VelviRaItemSubjectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_item_subject is invalid. Received: " + tag);
      }
      case  25:{
        if ("layout/course_selling_page_header_bg_layout_0".equals(tag)) {
          return new VelviRaPageHeaderBgLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_page_header_bg_layout is invalid. Received: " + tag);
      }
      case  26:{
        if ("layout/course_selling_skill_course_title_0".equals(tag)) {
          return new VelviRaSkillCourseTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_selling_skill_course_title is invalid. Received: " + tag);
      }
      case  27:{
        if ("layout/course_today_video_item_new_0".equals(tag)) {
          // course_today_video_item_new is built as ClassCardBinding, a class name unrelated to
          // the layout name.
          return new ClassCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for course_today_video_item_new is invalid. Received: " + tag);
      }
      case  28:{
        if ("layout/dynamic_coupon_course_item_0".equals(tag)) {
          return new DraveToCourseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_coupon_course_item is invalid. Received: " + tag);
      }
      case  29:{
        if ("layout/dynamic_coupon_parent_0".equals(tag)) {
          // dynamic_coupon_parent is built as DraveToParentBinding2, while its course rows at id
          // 28 use DraveToCourseItemBinding.
          return new DraveToParentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_coupon_parent is invalid. Received: " + tag);
      }
      case  30:{
        if ("layout/emi_access_bottomsheet_0".equals(tag)) {
          return new EmiAccessBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for emi_access_bottomsheet is invalid. Received: " + tag);
      }
      case  31:{
        if ("layout/emi_detail_item_0".equals(tag)) {
          // emi_detail_item is bound with ProductStatusItemBinding, so code that receives this
          // binding for that layout must cast to ProductStatusItemBinding and not to a class named
          // after the layout.
          return new ProductStatusItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for emi_detail_item is invalid. Received: " + tag);
      }
      case  32:{
        if ("layout/emi_details_bottomsheet_0".equals(tag)) {
          // emi_details_bottomsheet is built as BottomSheetEmiBinding, separate from
          // EmiAccessBottomsheetBinding used for emi_access_bottomsheet at id 30.
          return new BottomSheetEmiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for emi_details_bottomsheet is invalid. Received: " + tag);
      }
      case  33:{
        if ("layout/explore_skill_professional_skills_cta_0".equals(tag)) {
          return new ExploreSkillProfessionalSkillsCtaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for explore_skill_professional_skills_cta is invalid. Received: " + tag);
      }
      case  34:{
        if ("layout/features_images_viewpager_dialog_0".equals(tag)) {
          return new FeaturesImagesViewpagerDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for features_images_viewpager_dialog is invalid. Received: " + tag);
      }
      case  35:{
        if ("layout/financial_header_layout_0".equals(tag)) {
          return new FinancialHeaderLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for financial_header_layout is invalid. Received: " + tag);
      }
      case  36:{
        if ("layout/fragment_select_course_curriculum_subject_filter_0".equals(tag)) {
          return new FragmentSelectCourseCurriculumSubjectFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_course_curriculum_subject_filter is invalid. Received: " + tag);
      }
      case  37:{
        if ("layout/guest_speakers_item_0".equals(tag)) {
          return new GuestSpeakersItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for guest_speakers_item is invalid. Received: " + tag);
      }
      case  38:{
        if ("layout/instructor_item_0".equals(tag)) {
          return new InstructorItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for instructor_item is invalid. Received: " + tag);
      }
      case  39:{
        if ("layout/item_course_detail_pointer_child_0".equals(tag)) {
          return new ItemCourseDetailPointerChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_detail_pointer_child is invalid. Received: " + tag);
      }
      case  40:{
        if ("layout/item_course_detail_pointer_parent_0".equals(tag)) {
          // item_course_detail_pointer_parent uses CoursePointerBinding; the portrait form of
          // skill_academy_key_highlights_items at id 118 uses the different class
          // CoursePointerBinding2, and its child row at id 39 uses
          // ItemCourseDetailPointerChildBinding.
          return new CoursePointerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_detail_pointer_parent is invalid. Received: " + tag);
      }
      case  41:{
        if ("layout/item_course_short_description_0".equals(tag)) {
          return new ItemCourseShortDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_short_description is invalid. Received: " + tag);
      }
      case  42:{
        if ("layout/item_course_student_reviews_title_0".equals(tag)) {
          return new ItemCourseStudentReviewsTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_student_reviews_title is invalid. Received: " + tag);
      }
      case  43:{
        if ("layout/item_cutting_edge_technology_0".equals(tag)) {
          return new ItemCuttingEdgeTechnologyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cutting_edge_technology is invalid. Received: " + tag);
      }
      case  44:{
        if ("layout/item_demo_module_0".equals(tag)) {
          return new ItemDemoModuleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_demo_module is invalid. Received: " + tag);
      }
      case  45:{
        if ("layout/item_explore_button_0".equals(tag)) {
          // item_explore_button is built as DownloadBrochureBinding.
          return new DownloadBrochureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_explore_button is invalid. Received: " + tag);
      }
      case  46:{
        if ("layout/item_feautre_single_full_image_0".equals(tag)) {
          return new ItemFeautreSingleFullImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feautre_single_full_image is invalid. Received: " + tag);
      }
      case  47:{
        if ("layout/item_feautre_single_image_0".equals(tag)) {
          return new ItemFeautreSingleImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feautre_single_image is invalid. Received: " + tag);
      }
      case  48:{
        if ("layout/item_free_demo_title_0".equals(tag)) {
          return new ItemFreeDemoTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_demo_title is invalid. Received: " + tag);
      }
      case  49:{
        if ("layout/item_hide_show_list_emi_0".equals(tag)) {
          return new ItemHideShowListEmiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hide_show_list_emi is invalid. Received: " + tag);
      }
      case  50:{
        if ("layout/item_image_support_0".equals(tag)) {
          return new ItemImageSupportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image_support is invalid. Received: " + tag);
      }
    }
    // Fallback for an id with no case in 1 to 50; callers get null rather than an exception,
    // unlike the wrong-tag path inside each case.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, the block chosen when (id - 1) / 50 equals 1. It
   * follows the same pattern as createFirstGroupBinding: match the exact tag, construct the class,
   * or throw IllegalArgumentException, with null only for an id that has no case here.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  51:{
        if ("layout/item_installment_cost_emi_standalone_0".equals(tag)) {
          return new ItemInstallmentCostEmiStandaloneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_installment_cost_emi_standalone is invalid. Received: " + tag);
      }
      case  52:{
        // item_intractive_live_classes accepts a landscape tag, checked first, that builds
        // ItemIntractiveLiveClassesLandBinding, and a portrait tag that builds
        // ItemIntractiveLiveClassesBinding. LayoutTagMap maps both tags to the same R.layout
        // value, so getLayoutId cannot tell the two forms apart, but this case can.
        if ("layout-land/item_intractive_live_classes_0".equals(tag)) {
          return new ItemIntractiveLiveClassesLandBinding(component, view);
        }
        if ("layout/item_intractive_live_classes_0".equals(tag)) {
          return new ItemIntractiveLiveClassesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_intractive_live_classes is invalid. Received: " + tag);
      }
      case  53:{
        if ("layout/item_live_title_section_0".equals(tag)) {
          // item_live_title_section is built as ExploreBinding.
          return new ExploreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_title_section is invalid. Received: " + tag);
      }
      case  54:{
        if ("layout/item_my_classes_card_0".equals(tag)) {
          return new ItemMyClassesCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_classes_card is invalid. Received: " + tag);
      }
      case  55:{
        if ("layout/item_new_program_course_card_0".equals(tag)) {
          return new ItemNewProgramCourseCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_program_course_card is invalid. Received: " + tag);
      }
      case  56:{
        if ("layout/item_our_previous_successful_batches_0".equals(tag)) {
          // item_our_previous_successful_batches uses CourseLogoCardBinding, while its title
          // section at id 57 uses ItemOurPreviousSuccessfulBatchesTitleSectionBinding.
          return new CourseLogoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_our_previous_successful_batches is invalid. Received: " + tag);
      }
      case  57:{
        if ("layout/item_our_previous_successful_batches_title_section_0".equals(tag)) {
          return new ItemOurPreviousSuccessfulBatchesTitleSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_our_previous_successful_batches_title_section is invalid. Received: " + tag);
      }
      case  58:{
        if ("layout/item_placement_guide_download_0".equals(tag)) {
          return new ItemPlacementGuideDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_placement_guide_download is invalid. Received: " + tag);
      }
      case  59:{
        if ("layout/item_popular_courses_card_0".equals(tag)) {
          return new ItemPopularCoursesCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_courses_card is invalid. Received: " + tag);
      }
      case  60:{
        if ("layout/item_popular_courses_tb_select_0".equals(tag)) {
          return new ItemPopularCoursesTbSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_courses_tb_select is invalid. Received: " + tag);
      }
      case  61:{
        if ("layout/item_pricing_details_0".equals(tag)) {
          return new ItemPricingDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pricing_details is invalid. Received: " + tag);
      }
      case  62:{
        if ("layout/item_program_child_0".equals(tag)) {
          return new ItemProgramChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_child is invalid. Received: " + tag);
      }
      case  63:{
        if ("layout/item_program_parent_0".equals(tag)) {
          return new ItemProgramParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_program_parent is invalid. Received: " + tag);
      }
      case  64:{
        if ("layout/item_select_course_categories_0".equals(tag)) {
          return new ItemSelectCourseCategoriesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_course_categories is invalid. Received: " + tag);
      }
      case  65:{
        if ("layout/item_select_peltedor_layout_0".equals(tag)) {
          return new ItemSelectPeltedorLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_peltedor_layout is invalid. Received: " + tag);
      }
      case  66:{
        if ("layout/item_skill_category_0".equals(tag)) {
          return new ItemSkillCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skill_category is invalid. Received: " + tag);
      }
      case  67:{
        if ("layout/item_skill_course_what_is_covered_title_0".equals(tag)) {
          return new ItemSkillCourseWhatIsCoveredTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skill_course_what_is_covered_title is invalid. Received: " + tag);
      }
      case  68:{
        if ("layout/item_skill_peltedor_layout_0".equals(tag)) {
          return new ItemSkillPeltedorLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_skill_peltedor_layout is invalid. Received: " + tag);
      }
      case  69:{
        // Here the portrait tag is tested before the landscape one, the reverse of case 52; with
        // distinct tag strings either order yields the same class. Portrait builds
        // TitleImageCardBinding and landscape builds ItemStartLearningLandBinding.
        if ("layout/item_start_learning_0".equals(tag)) {
          return new TitleImageCardBinding(component, view);
        }
        if ("layout-land/item_start_learning_0".equals(tag)) {
          return new ItemStartLearningLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_start_learning is invalid. Received: " + tag);
      }
      case  70:{
        // item_suggested_course: the landscape tag gives ItemSuggestedCourseLandBinding and the
        // portrait tag gives CourseCardBinding, so the returned type depends on which tag the
        // inflated root carries.
        if ("layout-land/item_suggested_course_0".equals(tag)) {
          return new ItemSuggestedCourseLandBinding(component, view);
        }
        if ("layout/item_suggested_course_0".equals(tag)) {
          return new CourseCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suggested_course is invalid. Received: " + tag);
      }
      case  71:{
        // item_suggested_program has a portrait class, ItemSuggestedProgramBinding, and a
        // landscape class, ItemSuggestedProgramLandBinding; both tags resolve to one R.layout
        // value in LayoutTagMap.
        if ("layout/item_suggested_program_0".equals(tag)) {
          return new ItemSuggestedProgramBinding(component, view);
        }
        if ("layout-land/item_suggested_program_0".equals(tag)) {
          return new ItemSuggestedProgramLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suggested_program is invalid. Received: " + tag);
      }
      case  72:{
        if ("layout/item_tbselect_class_divider_0".equals(tag)) {
          return new ItemTbselectClassDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_class_divider is invalid. Received: " + tag);
      }
      case  73:{
        if ("layout/item_tbselect_class_name_0".equals(tag)) {
          return new ItemTbselectClassNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_class_name is invalid. Received: " + tag);
      }
      case  74:{
        if ("layout/item_tbselect_daily_schedule_0".equals(tag)) {
          return new ItemTbselectDailyScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_daily_schedule is invalid. Received: " + tag);
      }
      case  75:{
        if ("layout/item_tbselect_daily_schedule_date_0".equals(tag)) {
          return new ItemTbselectDailyScheduleDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_daily_schedule_date is invalid. Received: " + tag);
      }
      case  76:{
        if ("layout/item_tbselect_empty_state_0".equals(tag)) {
          return new ItemTbselectEmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_empty_state is invalid. Received: " + tag);
      }
      case  77:{
        if ("layout/item_tbselect_professional_skills_horizontal_0".equals(tag)) {
          // item_tbselect_professional_skills_horizontal is built as ProfessionalSkillsBinding,
          // while its parent at id 78 uses ItemTbselectProfessionalSkillsParentBinding.
          return new ProfessionalSkillsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_professional_skills_horizontal is invalid. Received: " + tag);
      }
      case  78:{
        if ("layout/item_tbselect_professional_skills_parent_0".equals(tag)) {
          return new ItemTbselectProfessionalSkillsParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_professional_skills_parent is invalid. Received: " + tag);
      }
      case  79:{
        if ("layout/item_tbselect_unique_feature_0".equals(tag)) {
          return new ItemTbselectUniqueFeatureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_unique_feature is invalid. Received: " + tag);
      }
      case  80:{
        // For item_tbselect_unique_feature_horizontal the portrait tag builds
        // ItemTbselectUniqueFeatureHorizontalBinding and the landscape tag builds
        // UniqueFeatureCardBinding, so the class depends on which of the two tags the view
        // carries.
        if ("layout/item_tbselect_unique_feature_horizontal_0".equals(tag)) {
          return new ItemTbselectUniqueFeatureHorizontalBinding(component, view);
        }
        if ("layout-land/item_tbselect_unique_feature_horizontal_0".equals(tag)) {
          return new UniqueFeatureCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_unique_feature_horizontal is invalid. Received: " + tag);
      }
      case  81:{
        // item_tbselect_unique_feature_parent splits the same way: portrait gives
        // ItemTbselectUniqueFeatureParentBinding, landscape gives UniqueFeatureBinding.
        if ("layout/item_tbselect_unique_feature_parent_0".equals(tag)) {
          return new ItemTbselectUniqueFeatureParentBinding(component, view);
        }
        if ("layout-land/item_tbselect_unique_feature_parent_0".equals(tag)) {
          return new UniqueFeatureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_unique_feature_parent is invalid. Received: " + tag);
      }
      case  82:{
        if ("layout/item_tbselect_view_more_0".equals(tag)) {
          return new ItemTbselectViewMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbselect_view_more is invalid. Received: " + tag);
      }
      case  83:{
        if ("layout/item_tbskill_unique_feature_horizontal_0".equals(tag)) {
          // item_tbskill_unique_feature_horizontal at id 83 is a separate layout from
          // item_tbselect_unique_feature_horizontal at id 80 and has only a portrait tag, built as
          // ItemTbskillUniqueFeatureHorizontalBinding2.
          return new ItemTbskillUniqueFeatureHorizontalBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tbskill_unique_feature_horizontal is invalid. Received: " + tag);
      }
      case  84:{
        if ("layout/item_total_cost_emi_standalone_0".equals(tag)) {
          return new ItemTotalCostEmiStandaloneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_total_cost_emi_standalone is invalid. Received: " + tag);
      }
      case  85:{
        if ("layout/item_vertical_rv_container_0".equals(tag)) {
          return new ItemVerticalRvContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vertical_rv_container is invalid. Received: " + tag);
      }
      case  86:{
        if ("layout/item_view_all_program_cta_0".equals(tag)) {
          return new ItemViewAllProgramCtaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_all_program_cta is invalid. Received: " + tag);
      }
      case  87:{
        if ("layout/item_view_all_suggested_courses_0".equals(tag)) {
          return new ItemViewAllSuggestedCoursesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_all_suggested_courses is invalid. Received: " + tag);
      }
      case  88:{
        if ("layout/item_what_will_you_get_child_0".equals(tag)) {
          return new ItemWhatWillYouGetChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_what_will_you_get_child is invalid. Received: " + tag);
      }
      case  89:{
        if ("layout/item_what_will_you_get_parent_0".equals(tag)) {
          // item_what_will_you_get_parent is built as WhatYouGetBinding, while its child row at id
          // 88 uses ItemWhatWillYouGetChildBinding and the title at id 159 uses
          // WhatWillYouGetTitleItemBinding.
          return new WhatYouGetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_what_will_you_get_parent is invalid. Received: " + tag);
      }
      case  90:{
        if ("layout/lead_generation_fragment_0".equals(tag)) {
          return new LeadGenerationFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lead_generation_fragment is invalid. Received: " + tag);
      }
      case  91:{
        if ("layout/lead_success_dialog_fragment_0".equals(tag)) {
          return new LeadSuccessDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for lead_success_dialog_fragment is invalid. Received: " + tag);
      }
      case  92:{
        if ("layout/mini_courses_tab_fragment_0".equals(tag)) {
          return new MiniCoursesTabFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mini_courses_tab_fragment is invalid. Received: " + tag);
      }
      case  93:{
        if ("layout/new_batch_mobile_number_request_0".equals(tag)) {
          return new NewBatchMobileNumberRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_batch_mobile_number_request is invalid. Received: " + tag);
      }
      case  94:{
        if ("layout/new_batch_success_dailog_0".equals(tag)) {
          // new_batch_success_dailog is built as RequestSubmitBinding.
          return new RequestSubmitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_batch_success_dailog is invalid. Received: " + tag);
      }
      case  95:{
        if ("layout/on_boarding_rv_item_view_0".equals(tag)) {
          // This case names its class by full path, OnBoardingRvItemViewBindingImpl in
          // app.databinding4, and returns it through the ViewDataBinding return type.
          return new app.databinding4.OnBoardingRvItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for on_boarding_rv_item_view is invalid. Received: " + tag);
      }
      case  96:{
        if ("layout/onboarding_branding_item_0".equals(tag)) {
          return new OnboardingBrandingItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_branding_item is invalid. Received: " + tag);
      }
      case  97:{
        if ("layout/personal_mentor_0".equals(tag)) {
          return new PersonalMentorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_mentor is invalid. Received: " + tag);
      }
      case  98:{
        if ("layout/placement_support_desc_list_0".equals(tag)) {
          // placement_support_desc_list and placement_support_description at id 99 map to
          // PlacementSupportDescListBinding2 and PlacementSupportDescriptionBinding2, two distinct
          // classes.
          return new PlacementSupportDescListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for placement_support_desc_list is invalid. Received: " + tag);
      }
      case  99:{
        if ("layout/placement_support_description_0".equals(tag)) {
          return new PlacementSupportDescriptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for placement_support_description is invalid. Received: " + tag);
      }
      case  100:{
        if ("layout/placement_support_features_layout_0".equals(tag)) {
          return new PlacementSupportFeaturesLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for placement_support_features_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 100.
    return null;
  }

  /**
   * Builds bindings for internal ids 101 to 150, selected when (id - 1) / 50 equals 2; for example
   * id 125 gives 124 / 50 = 2. Tag matching, construction and error handling are the same as in
   * the first two blocks.
   */
  private final ViewDataBinding createThirdGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  101:{
        if ("layout/program_card_container_layout_0".equals(tag)) {
          return new ProgramCardContainerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for program_card_container_layout is invalid. Received: " + tag);
      }
      case  102:{
        if ("layout/request_a_call_0".equals(tag)) {
          return new RequestACallBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for request_a_call is invalid. Received: " + tag);
      }
      case  103:{
        if ("layout/request_a_call_2_fragment_0".equals(tag)) {
          // request_a_call_2_fragment is built as RequestCallDialogBinding, while request_a_call
          // at id 102 uses RequestACallBinding2.
          return new RequestCallDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for request_a_call_2_fragment is invalid. Received: " + tag);
      }
      case  104:{
        if ("layout/request_a_call_already_registered_0".equals(tag)) {
          return new RequestACallAlreadyRegisteredBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for request_a_call_already_registered is invalid. Received: " + tag);
      }
      case  105:{
        if ("layout/request_a_call_success_dialog_fragment_0".equals(tag)) {
          // request_a_call_success_dialog_fragment is built as
          // RequestACallSuccessDialogFragmentBinding2, and lead_success_dialog_fragment at id 91
          // and success_dialog at id 128 each have their own class.
          return new RequestACallSuccessDialogFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for request_a_call_success_dialog_fragment is invalid. Received: " + tag);
      }
      case  106:{
        if ("layout/select_emi_pending_item_0".equals(tag)) {
          return new SelectEmiPendingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_emi_pending_item is invalid. Received: " + tag);
      }
      case  107:{
        if ("layout/skill_academy_certificate_header_layout_0".equals(tag)) {
          // skill_academy_certificate_header_layout is built as CertificateBinding.
          return new CertificateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_certificate_header_layout is invalid. Received: " + tag);
      }
      case  108:{
        // skill_academy_course_pointer_parent: the landscape tag is checked first and gives
        // CalveDexCoursePointerParentLandBinding, then the portrait tag gives
        // CalveDexCoursePointerParentBinding.
        if ("layout-land/skill_academy_course_pointer_parent_0".equals(tag)) {
          return new CalveDexCoursePointerParentLandBinding(component, view);
        }
        if ("layout/skill_academy_course_pointer_parent_0".equals(tag)) {
          return new CalveDexCoursePointerParentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_course_pointer_parent is invalid. Received: " + tag);
      }
      case  109:{
        if ("layout/skill_academy_course_project_0".equals(tag)) {
          return new CalveDexCourseProjectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_course_project is invalid. Received: " + tag);
      }
      case  110:{
        if ("layout/skill_academy_course_project_details_item_0".equals(tag)) {
          return new CalveDexCourseProjectDetailsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_course_project_details_item is invalid. Received: " + tag);
      }
      case  111:{
        if ("layout/skill_academy_course_project_title_item_0".equals(tag)) {
          return new CalveDexCourseProjectTitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_course_project_title_item is invalid. Received: " + tag);
      }
      case  112:{
        if ("layout/skill_academy_cutting_edge_tech_layout_0".equals(tag)) {
          return new CalveDexCuttingEdgeTechLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_cutting_edge_tech_layout is invalid. Received: " + tag);
      }
      case  113:{
        if ("layout/skill_academy_download_curiculum_0".equals(tag)) {
          return new CalveDexDownloadCuriculumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_download_curiculum is invalid. Received: " + tag);
      }
      case  114:{
        if ("layout/skill_academy_financial_aid_container_layout_0".equals(tag)) {
          return new CalveDexFinancialAidContainerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_financial_aid_container_layout is invalid. Received: " + tag);
      }
      case  115:{
        if ("layout/skill_academy_financial_aid_emi_layout_0".equals(tag)) {
          return new CalveDexFinancialAidEmiLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_financial_aid_emi_layout is invalid. Received: " + tag);
      }
      case  116:{
        if ("layout/skill_academy_header_component_0".equals(tag)) {
          return new CalveDexHeaderComponentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_header_component is invalid. Received: " + tag);
      }
      case  117:{
        if ("layout/skill_academy_heading_0".equals(tag)) {
          return new CalveDexHeadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_heading is invalid. Received: " + tag);
      }
      case  118:{
        // skill_academy_key_highlights_items: the landscape tag gives
        // CalveDexKeyHighlightsItemsLandBinding, while the portrait tag gives
        // CoursePointerBinding2 rather than a class named after the layout.
        if ("layout-land/skill_academy_key_highlights_items_0".equals(tag)) {
          return new CalveDexKeyHighlightsItemsLandBinding(component, view);
        }
        if ("layout/skill_academy_key_highlights_items_0".equals(tag)) {
          return new CoursePointerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_key_highlights_items is invalid. Received: " + tag);
      }
      case  119:{
        if ("layout/skill_academy_program_feature_item_0".equals(tag)) {
          // skill_academy_program_feature_item is built as ProgramFeaturesBinding; the single-item
          // and title layouts at ids 120 and 121 have their own classes.
          return new ProgramFeaturesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_program_feature_item is invalid. Received: " + tag);
      }
      case  120:{
        if ("layout/skill_academy_program_features_single_item_0".equals(tag)) {
          return new CalveDexProgramFeaturesSingleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_program_features_single_item is invalid. Received: " + tag);
      }
      case  121:{
        if ("layout/skill_academy_program_features_title_0".equals(tag)) {
          // skill_academy_program_features_title is built as CalveDexProgramFeaturesTitleBinding2.
          return new CalveDexProgramFeaturesTitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_program_features_title is invalid. Received: " + tag);
      }
      case  122:{
        if ("layout/skill_academy_selling_activity_0".equals(tag)) {
          return new CalveDexSellingActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_selling_activity is invalid. Received: " + tag);
      }
      case  123:{
        if ("layout/skill_academy_selling_fragment_0".equals(tag)) {
          return new CalveDexSellingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_selling_fragment is invalid. Received: " + tag);
      }
      case  124:{
        if ("layout/skill_academy_tech_taught_title_item_0".equals(tag)) {
          return new CalveDexTechTaughtTitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_academy_tech_taught_title_item is invalid. Received: " + tag);
      }
      case  125:{
        if ("layout/skill_book_now_0".equals(tag)) {
          // skill_book_now is built as SkillBookNowBinding2, while skill_book_now_fragment at id
          // 126 uses SkillBookNowFragmentBinding.
          return new SkillBookNowBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_book_now is invalid. Received: " + tag);
      }
      case  126:{
        if ("layout/skill_book_now_fragment_0".equals(tag)) {
          return new SkillBookNowFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_book_now_fragment is invalid. Received: " + tag);
      }
      case  127:{
        if ("layout/skill_courses_banner_item_0".equals(tag)) {
          // skill_courses_banner_item is built as BannerBinding.
          return new BannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skill_courses_banner_item is invalid. Received: " + tag);
      }
      case  128:{
        if ("layout/success_dialog_0".equals(tag)) {
          return new SuccessDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for success_dialog is invalid. Received: " + tag);
      }
      case  129:{
        if ("layout/super_group_banner_card_item_0".equals(tag)) {
          return new SuperGroupBannerCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for super_group_banner_card_item is invalid. Received: " + tag);
      }
      case  130:{
        if ("layout/super_group_looping_banner_item_0".equals(tag)) {
          return new SuperGroupLoopingBannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for super_group_looping_banner_item is invalid. Received: " + tag);
      }
      case  131:{
        if ("layout/tb_select_course_catogory_details_fragment_0".equals(tag)) {
          return new TbSelectCourseCatogoryDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_course_catogory_details_fragment is invalid. Received: " + tag);
      }
      case  132:{
        if ("layout/tb_select_custom_group_fragment_0".equals(tag)) {
          // This case builds CustomGroupBindingImpl from the package databinding, named by full
          // path, rather than a class from app.databinding4 as most other cases do.
          return new databinding.CustomGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_custom_group_fragment is invalid. Received: " + tag);
      }
      case  133:{
        if ("layout/tb_select_onboarding_enrollnow_item_0".equals(tag)) {
          return new TbSelectOnboardingEnrollnowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_onboarding_enrollnow_item is invalid. Received: " + tag);
      }
      case  134:{
        if ("layout/tb_select_professional_skills_heading_0".equals(tag)) {
          return new TbSelectProfessionalSkillsHeadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_professional_skills_heading is invalid. Received: " + tag);
      }
      case  135:{
        // tb_select_unique_feature_heading: the landscape tag gives
        // TbSelectUniqueFeatureHeadingLandBinding and the portrait tag gives
        // TbSelectUniqueFeatureHeadingBinding.
        if ("layout-land/tb_select_unique_feature_heading_0".equals(tag)) {
          return new TbSelectUniqueFeatureHeadingLandBinding(component, view);
        }
        if ("layout/tb_select_unique_feature_heading_0".equals(tag)) {
          return new TbSelectUniqueFeatureHeadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_unique_feature_heading is invalid. Received: " + tag);
      }
      case  136:{
        if ("layout/tb_select_unique_features_dialogfragment_0".equals(tag)) {
          return new TbSelectUniqueFeaturesDialogfragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tb_select_unique_features_dialogfragment is invalid. Received: " + tag);
      }
      case  137:{
        if ("layout/tbselect_course_coach_item_0".equals(tag)) {
          return new TbselectCourseCoachItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_course_coach_item is invalid. Received: " + tag);
      }
      case  138:{
        if ("layout/tbselect_custom_groups_0".equals(tag)) {
          return new TbselectCustomGroupsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_custom_groups is invalid. Received: " + tag);
      }
      case  139:{
        if ("layout/tbselect_custom_groups_item_0".equals(tag)) {
          // tbselect_custom_groups_item is built as TbselectCustomGroupsItemBinding2, while the
          // group list at id 138 uses TbselectCustomGroupsBinding.
          return new TbselectCustomGroupsItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_custom_groups_item is invalid. Received: " + tag);
      }
      case  140:{
        // tbselect_download_curriculum_item checks portrait first,
        // TbselectDownloadCurriculumItemBinding, then landscape,
        // TbselectDownloadCurriculumItemLandBinding. tbselect_download_curriculum_item_new at id
        // 141 is a separate layout with its own class and only a portrait tag.
        if ("layout/tbselect_download_curriculum_item_0".equals(tag)) {
          return new TbselectDownloadCurriculumItemBinding(component, view);
        }
        if ("layout-land/tbselect_download_curriculum_item_0".equals(tag)) {
          return new TbselectDownloadCurriculumItemLandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_download_curriculum_item is invalid. Received: " + tag);
      }
      case  141:{
        if ("layout/tbselect_download_curriculum_item_new_0".equals(tag)) {
          return new TbselectDownloadCurriculumItemNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_download_curriculum_item_new is invalid. Received: " + tag);
      }
      case  142:{
        if ("layout/tbselect_download_selection_proof_item_0".equals(tag)) {
          return new TbselectDownloadSelectionProofItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_download_selection_proof_item is invalid. Received: " + tag);
      }
      case  143:{
        if ("layout/tbselect_know_your_teachers_0".equals(tag)) {
          return new TbselectKnowYourTeachersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_know_your_teachers is invalid. Received: " + tag);
      }
      case  144:{
        if ("layout/tbselect_know_your_teachers_item_0".equals(tag)) {
          return new TbselectKnowYourTeachersItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_know_your_teachers_item is invalid. Received: " + tag);
      }
      case  145:{
        if ("layout/tbselect_our_top_educators_0".equals(tag)) {
          return new TbselectOurTopEducatorsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_our_top_educators is invalid. Received: " + tag);
      }
      case  146:{
        if ("layout/tbselect_our_top_educators_item_0".equals(tag)) {
          return new TbselectOurTopEducatorsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_our_top_educators_item is invalid. Received: " + tag);
      }
      case  147:{
        if ("layout/tbselect_selections_at_testbook_item_0".equals(tag)) {
          return new TbselectSelectionsAtTestbookItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_selections_at_testbook_item is invalid. Received: " + tag);
      }
      case  148:{
        if ("layout/tbselect_selections_list_0".equals(tag)) {
          return new TbselectSelectionsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_selections_list is invalid. Received: " + tag);
      }
      case  149:{
        if ("layout/tbselect_student_reviews_0".equals(tag)) {
          // tbselect_student_reviews is built as TbselectStudentReviewsBinding2; its items at id
          // 150 use TbselectStudentReviewsItemBinding.
          return new TbselectStudentReviewsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_student_reviews is invalid. Received: " + tag);
      }
      case  150:{
        if ("layout/tbselect_student_reviews_item_0".equals(tag)) {
          return new TbselectStudentReviewsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_student_reviews_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101 to 150.
    return null;
  }

  /**
   * Builds bindings for internal ids 151 to 159, the only ids stored for the fourth block; (151 -
   * 1) / 50 = 3 and (159 - 1) / 50 = 3. The block could take ids up to 200 before getDataBinder
   * would compute a group index of 4, which it does not dispatch.
   */
  private final ViewDataBinding createFourthGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  151:{
        if ("layout/tbselect_teachers_item_0".equals(tag)) {
          return new TbselectTeachersItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_teachers_item is invalid. Received: " + tag);
      }
      case  152:{
        if ("layout/tbselect_teachers_rv_0".equals(tag)) {
          // tbselect_teachers_rv is built as TeachersBinding, while its items at id 151 use
          // TbselectTeachersItemBinding.
          return new TeachersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_teachers_rv is invalid. Received: " + tag);
      }
      case  153:{
        if ("layout/tbselect_top_educators_item_0".equals(tag)) {
          return new TbselectTopEducatorsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_top_educators_item is invalid. Received: " + tag);
      }
      case  154:{
        if ("layout/tbselect_top_educators_list_0".equals(tag)) {
          return new TbselectTopEducatorsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tbselect_top_educators_list is invalid. Received: " + tag);
      }
      case  155:{
        if ("layout/testbook_select_fragment_0".equals(tag)) {
          return new TbSelectListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for testbook_select_fragment is invalid. Received: " + tag);
      }
      case  156:{
        if ("layout/top_recruiting_companies_layout_0".equals(tag)) {
          return new TopRecruitingCompaniesLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for top_recruiting_companies_layout is invalid. Received: " + tag);
      }
      case  157:{
        if ("layout/unpurchased_course_subject_filter_0".equals(tag)) {
          return new UnpurchasedCourseSubjectFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for unpurchased_course_subject_filter is invalid. Received: " + tag);
      }
      case  158:{
        if ("layout/what_is_covered_content_fragment_0".equals(tag)) {
          return new WhatIsCoveredContentFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for what_is_covered_content_fragment is invalid. Received: " + tag);
      }
      case  159:{
        // what_will_you_get_title_item, id 159, is the last case; a layout appended to layoutIds
        // needs its own case here as well.
        if ("layout/what_will_you_get_title_item_0".equals(tag)) {
          return new WhatWillYouGetTitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for what_will_you_get_title_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 151 to 159.
    return null;
  }

  /**
   * Returns a fresh list of twelve mapper instances in the order of the add calls below. The
   * initial capacity of 12 matches the number of add calls, so the list does not grow while it is
   * filled.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // The first entry is the base adapters mapper from the androidx data binding library; the
    // remaining eleven are DataBinderMapperImpl classes from sibling packages, each constructed
    // anew.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.base_select_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.feedback.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.masterclass.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.reqcallback_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.scholarship_module.DataBinderMapperImpl());
    result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
    result.add(new com.dornerio.video_module.DataBinderMapperImpl());
    // A new list is built on every call, so a caller may keep or change the returned list without
    // affecting later calls.
    return result;
  }

  /**
   * Turns a layoutId and an inflated root view into a binding. The layoutId is first translated
   * through layoutIds; a result of 0 means no case here handles that layout, and the method
   * returns null. Otherwise the root view's tag is read, the internal id is routed to one of four
   * block methods, and that method returns the binding or throws when the tag is wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so a layoutId that the static block never put
    // reads as 0 here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive values go further; layoutIds stores 1 to 159, so the test is false exactly for
    // layouts unknown to this mapper.
    if(localizedLayoutId > 0) {
      // The tag is needed because one layoutId can stand for both a portrait and a landscape form
      // with different binding classes, and only the tag tells them apart, as in case 15.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be matched to any class, so the call
        // fails here with a RuntimeException instead of returning null; the block methods can
        // therefore treat the tag as non-null.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into groups of 50, each handled by its own creation method.
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Worked values: internal id 1 gives (1 - 1) / 50 = 0 and id 50 gives 49 / 50 = 0, both in
      // the first block; id 51 and id 100 give 1, id 101 and id 150 give 2, id 151 gives 3.
      // Integer division truncates, so the blocks are 1 to 50, 51 to 100, 101 to 150 and 151 to
      // 200.
      if (groupIndex == 0) {
        return createFirstGroupBinding(component, view, localizedLayoutId, tag);
      }
      if (groupIndex == 1) {
        return createSecondGroupBinding(component, view, localizedLayoutId, tag);
      }
      if (groupIndex == 2) {
        return createThirdGroupBinding(component, view, localizedLayoutId, tag);
      }
      // The last branch handled; no higher group index can arise from the ids stored in layoutIds,
      // whose largest value 159 gives 3.
      if (groupIndex == 3) {
        return createFourthGroupBinding(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an unknown layoutId; an unexpected tag on a known layout throws inside the block
    // methods instead of arriving here.
    return null;
  }

  /**
   * Variant for a layout whose root is several views, reading the tag from the first view. A null
   * or empty array, or a layoutId not in layoutIds, yields null without inspecting any view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // The null and length tests come before views[0] is read, and the || stops at the first true
    // test, so a null or empty array cannot raise a NullPointerException or an index error.
    if (views == null || views.length == 0 || localizedLayoutId <= 0) {
      return null;
    }
    final Object tag = views[0].getTag();
    // As in the single-view variant, a known layout whose first view has no tag fails with a
    // RuntimeException rather than returning null.
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout value. A null tag or a tag absent from
   * LayoutTagMap yields 0, the same value layoutIds gives for an unknown layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so the lookup would also return null and then 0; the early
    // return gives the same answer without touching the map.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers, so a miss comes back as null rather than 0.
    Integer tmpVal = LayoutTagMap.idByTag.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a miss becomes 0 before any
    // unboxing. For example, "layout-land/item_start_learning_0" and
    // "layout/item_start_learning_0" both return the value stored for item_start_learning.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the tag table in its own nested class so the map is filled the first time getLayoutId
   * reads LayoutTagMap.idByTag, not when DataBinderMapperImpl itself is initialized.
   */
  private static class LayoutTagMap {
    static final HashMap<String, Integer> idByTag;
    static {
      // The initial capacity of 170 equals the number of puts: 159 layouts plus 11 landscape tags.
      // With HashMap's default load factor of 0.75 the table is sized to 256 buckets and resizes
      // only past 192 entries, so filling it causes no rehash.
      idByTag = new HashMap<String, Integer>(170);
      // Keys are the exact tag strings tested in the block methods; each key and the matching
      // literal in a case must stay identical, or getLayoutId and getDataBinder will disagree
      // about which tags are valid.
      idByTag.put("layout/activity_analysis_and_leaderboard_0", R.layout.activity_analysis_and_leaderboard);
      idByTag.put("layout/activity_course_categories_content_0", R.layout.activity_course_categories_content);
      idByTag.put("layout/activity_on_boarding_0", R.layout.activity_on_boarding);
      idByTag.put("layout/activity_skill_all_live_courses_0", R.layout.activity_skill_all_live_courses);
      idByTag.put("layout/activity_what_is_covered_content_0", R.layout.activity_what_is_covered_content);
      idByTag.put("layout/all_suggested_coursed_fragment_0", R.layout.all_suggested_coursed_fragment);
      idByTag.put("layout/all_suggested_courses_activity_0", R.layout.all_suggested_courses_activity);
      idByTag.put("layout/career_program_fragment_0", R.layout.career_program_fragment);
      idByTag.put("layout/center_banner_item_0", R.layout.center_banner_item);
      idByTag.put("layout/certificate_detail_item_0", R.layout.certificate_detail_item);
      idByTag.put("layout/certificate_details_container_layout_0", R.layout.certificate_details_container_layout);
      idByTag.put("layout/course_selling_content_included_double_row_0", R.layout.course_selling_content_included_double_row);
      idByTag.put("layout/course_selling_content_included_single_row_0", R.layout.course_selling_content_included_single_row);
      idByTag.put("layout/course_selling_course_info_0", R.layout.course_selling_course_info);
      // The landscape and portrait tags for course_selling_course_overview are separate keys with
      // the same value, so both resolve to one layout; the choice of class between them happens
      // only in createFirstGroupBinding.
      idByTag.put("layout-land/course_selling_course_overview_0", R.layout.course_selling_course_overview);
      idByTag.put("layout/course_selling_course_overview_0", R.layout.course_selling_course_overview);
      idByTag.put("layout/course_selling_demo_generic_item_0", R.layout.course_selling_demo_generic_item);
      idByTag.put("layout/course_selling_demo_items_0", R.layout.course_selling_demo_items);
      idByTag.put("layout/course_selling_demo_lesson_item_0", R.layout.course_selling_demo_lesson_item);
      idByTag.put("layout/course_selling_demo_video_item_new_0", R.layout.course_selling_demo_video_item_new);
      idByTag.put("layout/course_selling_demo_view_all_fragment_0", R.layout.course_selling_demo_view_all_fragment);
      idByTag.put("layout/course_selling_demo_viewall_item_0", R.layout.course_selling_demo_viewall_item);
      idByTag.put("layout/course_selling_dialog_doubt_0", R.layout.course_selling_dialog_doubt);
      idByTag.put("layout/course_selling_dialog_video_0", R.layout.course_selling_dialog_video);
      idByTag.put("layout/course_selling_item_subject_0", R.layout.course_selling_item_subject);
      idByTag.put("layout/course_selling_page_header_bg_layout_0", R.layout.course_selling_page_header_bg_layout);
      idByTag.put("layout/course_selling_skill_course_title_0", R.layout.course_selling_skill_course_title);
      idByTag.put("layout/course_today_video_item_new_0", R.layout.course_today_video_item_new);
      idByTag.put("layout/dynamic_coupon_course_item_0", R.layout.dynamic_coupon_course_item);
      idByTag.put("layout/dynamic_coupon_parent_0", R.layout.dynamic_coupon_parent);
      idByTag.put("layout/emi_access_bottomsheet_0", R.layout.emi_access_bottomsheet);
      idByTag.put("layout/emi_detail_item_0", R.layout.emi_detail_item);
      idByTag.put("layout/emi_details_bottomsheet_0", R.layout.emi_details_bottomsheet);
      idByTag.put("layout/explore_skill_professional_skills_cta_0", R.layout.explore_skill_professional_skills_cta);
      idByTag.put("layout/features_images_viewpager_dialog_0", R.layout.features_images_viewpager_dialog);
      idByTag.put("layout/financial_header_layout_0", R.layout.financial_header_layout);
      idByTag.put("layout/fragment_select_course_curriculum_subject_filter_0", R.layout.fragment_select_course_curriculum_subject_filter);
      idByTag.put("layout/guest_speakers_item_0", R.layout.guest_speakers_item);
      idByTag.put("layout/instructor_item_0", R.layout.instructor_item);
      idByTag.put("layout/item_course_detail_pointer_child_0", R.layout.item_course_detail_pointer_child);
      idByTag.put("layout/item_course_detail_pointer_parent_0", R.layout.item_course_detail_pointer_parent);
      idByTag.put("layout/item_course_short_description_0", R.layout.item_course_short_description);
      idByTag.put("layout/item_course_student_reviews_title_0", R.layout.item_course_student_reviews_title);
      idByTag.put("layout/item_cutting_edge_technology_0", R.layout.item_cutting_edge_technology);
      idByTag.put("layout/item_demo_module_0", R.layout.item_demo_module);
      idByTag.put("layout/item_explore_button_0", R.layout.item_explore_button);
      idByTag.put("layout/item_feautre_single_full_image_0", R.layout.item_feautre_single_full_image);
      idByTag.put("layout/item_feautre_single_image_0", R.layout.item_feautre_single_image);
      idByTag.put("layout/item_free_demo_title_0", R.layout.item_free_demo_title);
      idByTag.put("layout/item_hide_show_list_emi_0", R.layout.item_hide_show_list_emi);
      idByTag.put("layout/item_image_support_0", R.layout.item_image_support);
      idByTag.put("layout/item_installment_cost_emi_standalone_0", R.layout.item_installment_cost_emi_standalone);
      idByTag.put("layout-land/item_intractive_live_classes_0", R.layout.item_intractive_live_classes);
      idByTag.put("layout/item_intractive_live_classes_0", R.layout.item_intractive_live_classes);
      idByTag.put("layout/item_live_title_section_0", R.layout.item_live_title_section);
      idByTag.put("layout/item_my_classes_card_0", R.layout.item_my_classes_card);
      idByTag.put("layout/item_new_program_course_card_0", R.layout.item_new_program_course_card);
      idByTag.put("layout/item_our_previous_successful_batches_0", R.layout.item_our_previous_successful_batches);
      idByTag.put("layout/item_our_previous_successful_batches_title_section_0", R.layout.item_our_previous_successful_batches_title_section);
      idByTag.put("layout/item_placement_guide_download_0", R.layout.item_placement_guide_download);
      idByTag.put("layout/item_popular_courses_card_0", R.layout.item_popular_courses_card);
      idByTag.put("layout/item_popular_courses_tb_select_0", R.layout.item_popular_courses_tb_select);
      idByTag.put("layout/item_pricing_details_0", R.layout.item_pricing_details);
      idByTag.put("layout/item_program_child_0", R.layout.item_program_child);
      idByTag.put("layout/item_program_parent_0", R.layout.item_program_parent);
      idByTag.put("layout/item_select_course_categories_0", R.layout.item_select_course_categories);
      idByTag.put("layout/item_select_peltedor_layout_0", R.layout.item_select_peltedor_layout);
      idByTag.put("layout/item_skill_category_0", R.layout.item_skill_category);
      idByTag.put("layout/item_skill_course_what_is_covered_title_0", R.layout.item_skill_course_what_is_covered_title);
      idByTag.put("layout/item_skill_peltedor_layout_0", R.layout.item_skill_peltedor_layout);
      // For item_start_learning the portrait entry is put before the landscape one; the order of
      // puts has no effect on lookups because the keys differ.
      idByTag.put("layout/item_start_learning_0", R.layout.item_start_learning);
      idByTag.put("layout-land/item_start_learning_0", R.layout.item_start_learning);
      idByTag.put("layout-land/item_suggested_course_0", R.layout.item_suggested_course);
      idByTag.put("layout/item_suggested_course_0", R.layout.item_suggested_course);
      idByTag.put("layout/item_suggested_program_0", R.layout.item_suggested_program);
      idByTag.put("layout-land/item_suggested_program_0", R.layout.item_suggested_program);
      idByTag.put("layout/item_tbselect_class_divider_0", R.layout.item_tbselect_class_divider);
      idByTag.put("layout/item_tbselect_class_name_0", R.layout.item_tbselect_class_name);
      idByTag.put("layout/item_tbselect_daily_schedule_0", R.layout.item_tbselect_daily_schedule);
      idByTag.put("layout/item_tbselect_daily_schedule_date_0", R.layout.item_tbselect_daily_schedule_date);
      idByTag.put("layout/item_tbselect_empty_state_0", R.layout.item_tbselect_empty_state);
      idByTag.put("layout/item_tbselect_professional_skills_horizontal_0", R.layout.item_tbselect_professional_skills_horizontal);
      idByTag.put("layout/item_tbselect_professional_skills_parent_0", R.layout.item_tbselect_professional_skills_parent);
      idByTag.put("layout/item_tbselect_unique_feature_0", R.layout.item_tbselect_unique_feature);
      idByTag.put("layout/item_tbselect_unique_feature_horizontal_0", R.layout.item_tbselect_unique_feature_horizontal);
      idByTag.put("layout-land/item_tbselect_unique_feature_horizontal_0", R.layout.item_tbselect_unique_feature_horizontal);
      idByTag.put("layout/item_tbselect_unique_feature_parent_0", R.layout.item_tbselect_unique_feature_parent);
      idByTag.put("layout-land/item_tbselect_unique_feature_parent_0", R.layout.item_tbselect_unique_feature_parent);
      idByTag.put("layout/item_tbselect_view_more_0", R.layout.item_tbselect_view_more);
      idByTag.put("layout/item_tbskill_unique_feature_horizontal_0", R.layout.item_tbskill_unique_feature_horizontal);
      idByTag.put("layout/item_total_cost_emi_standalone_0", R.layout.item_total_cost_emi_standalone);
      idByTag.put("layout/item_vertical_rv_container_0", R.layout.item_vertical_rv_container);
      idByTag.put("layout/item_view_all_program_cta_0", R.layout.item_view_all_program_cta);
      idByTag.put("layout/item_view_all_suggested_courses_0", R.layout.item_view_all_suggested_courses);
      idByTag.put("layout/item_what_will_you_get_child_0", R.layout.item_what_will_you_get_child);
      idByTag.put("layout/item_what_will_you_get_parent_0", R.layout.item_what_will_you_get_parent);
      idByTag.put("layout/lead_generation_fragment_0", R.layout.lead_generation_fragment);
      idByTag.put("layout/lead_success_dialog_fragment_0", R.layout.lead_success_dialog_fragment);
      idByTag.put("layout/mini_courses_tab_fragment_0", R.layout.mini_courses_tab_fragment);
      idByTag.put("layout/new_batch_mobile_number_request_0", R.layout.new_batch_mobile_number_request);
      idByTag.put("layout/new_batch_success_dailog_0", R.layout.new_batch_success_dailog);
      idByTag.put("layout/on_boarding_rv_item_view_0", R.layout.on_boarding_rv_item_view);
      idByTag.put("layout/onboarding_branding_item_0", R.layout.onboarding_branding_item);
      idByTag.put("layout/personal_mentor_0", R.layout.personal_mentor);
      idByTag.put("layout/placement_support_desc_list_0", R.layout.placement_support_desc_list);
      idByTag.put("layout/placement_support_description_0", R.layout.placement_support_description);
      idByTag.put("layout/placement_support_features_layout_0", R.layout.placement_support_features_layout);
      idByTag.put("layout/program_card_container_layout_0", R.layout.program_card_container_layout);
      idByTag.put("layout/request_a_call_0", R.layout.request_a_call);
      idByTag.put("layout/request_a_call_2_fragment_0", R.layout.request_a_call_2_fragment);
      idByTag.put("layout/request_a_call_already_registered_0", R.layout.request_a_call_already_registered);
      idByTag.put("layout/request_a_call_success_dialog_fragment_0", R.layout.request_a_call_success_dialog_fragment);
      idByTag.put("layout/select_emi_pending_item_0", R.layout.select_emi_pending_item);
      idByTag.put("layout/skill_academy_certificate_header_layout_0", R.layout.skill_academy_certificate_header_layout);
      idByTag.put("layout-land/skill_academy_course_pointer_parent_0", R.layout.skill_academy_course_pointer_parent);
      idByTag.put("layout/skill_academy_course_pointer_parent_0", R.layout.skill_academy_course_pointer_parent);
      idByTag.put("layout/skill_academy_course_project_0", R.layout.skill_academy_course_project);
      idByTag.put("layout/skill_academy_course_project_details_item_0", R.layout.skill_academy_course_project_details_item);
      idByTag.put("layout/skill_academy_course_project_title_item_0", R.layout.skill_academy_course_project_title_item);
      idByTag.put("layout/skill_academy_cutting_edge_tech_layout_0", R.layout.skill_academy_cutting_edge_tech_layout);
      idByTag.put("layout/skill_academy_download_curiculum_0", R.layout.skill_academy_download_curiculum);
      idByTag.put("layout/skill_academy_financial_aid_container_layout_0", R.layout.skill_academy_financial_aid_container_layout);
      idByTag.put("layout/skill_academy_financial_aid_emi_layout_0", R.layout.skill_academy_financial_aid_emi_layout);
      idByTag.put("layout/skill_academy_header_component_0", R.layout.skill_academy_header_component);
      idByTag.put("layout/skill_academy_heading_0", R.layout.skill_academy_heading);
      idByTag.put("layout-land/skill_academy_key_highlights_items_0", R.layout.skill_academy_key_highlights_items);
      idByTag.put("layout/skill_academy_key_highlights_items_0", R.layout.skill_academy_key_highlights_items);
      idByTag.put("layout/skill_academy_program_feature_item_0", R.layout.skill_academy_program_feature_item);
      idByTag.put("layout/skill_academy_program_features_single_item_0", R.layout.skill_academy_program_features_single_item);
      idByTag.put("layout/skill_academy_program_features_title_0", R.layout.skill_academy_program_features_title);
      idByTag.put("layout/skill_academy_selling_activity_0", R.layout.skill_academy_selling_activity);
      idByTag.put("layout/skill_academy_selling_fragment_0", R.layout.skill_academy_selling_fragment);
      idByTag.put("layout/skill_academy_tech_taught_title_item_0", R.layout.skill_academy_tech_taught_title_item);
      idByTag.put("layout/skill_book_now_0", R.layout.skill_book_now);
      idByTag.put("layout/skill_book_now_fragment_0", R.layout.skill_book_now_fragment);
      idByTag.put("layout/skill_courses_banner_item_0", R.layout.skill_courses_banner_item);
      idByTag.put("layout/success_dialog_0", R.layout.success_dialog);
      idByTag.put("layout/super_group_banner_card_item_0", R.layout.super_group_banner_card_item);
      idByTag.put("layout/super_group_looping_banner_item_0", R.layout.super_group_looping_banner_item);
      idByTag.put("layout/tb_select_course_catogory_details_fragment_0", R.layout.tb_select_course_catogory_details_fragment);
      idByTag.put("layout/tb_select_custom_group_fragment_0", R.layout.tb_select_custom_group_fragment);
      idByTag.put("layout/tb_select_onboarding_enrollnow_item_0", R.layout.tb_select_onboarding_enrollnow_item);
      idByTag.put("layout/tb_select_professional_skills_heading_0", R.layout.tb_select_professional_skills_heading);
      idByTag.put("layout-land/tb_select_unique_feature_heading_0", R.layout.tb_select_unique_feature_heading);
      idByTag.put("layout/tb_select_unique_feature_heading_0", R.layout.tb_select_unique_feature_heading);
      idByTag.put("layout/tb_select_unique_features_dialogfragment_0", R.layout.tb_select_unique_features_dialogfragment);
      idByTag.put("layout/tbselect_course_coach_item_0", R.layout.tbselect_course_coach_item);
      idByTag.put("layout/tbselect_custom_groups_0", R.layout.tbselect_custom_groups);
      idByTag.put("layout/tbselect_custom_groups_item_0", R.layout.tbselect_custom_groups_item);
      idByTag.put("layout/tbselect_download_curriculum_item_0", R.layout.tbselect_download_curriculum_item);
      idByTag.put("layout-land/tbselect_download_curriculum_item_0", R.layout.tbselect_download_curriculum_item);
      idByTag.put("layout/tbselect_download_curriculum_item_new_0", R.layout.tbselect_download_curriculum_item_new);
      idByTag.put("layout/tbselect_download_selection_proof_item_0", R.layout.tbselect_download_selection_proof_item);
      idByTag.put("layout/tbselect_know_your_teachers_0", R.layout.tbselect_know_your_teachers);
      idByTag.put("layout/tbselect_know_your_teachers_item_0", R.layout.tbselect_know_your_teachers_item);
      idByTag.put("layout/tbselect_our_top_educators_0", R.layout.tbselect_our_top_educators);
      idByTag.put("layout/tbselect_our_top_educators_item_0", R.layout.tbselect_our_top_educators_item);
      idByTag.put("layout/tbselect_selections_at_testbook_item_0", R.layout.tbselect_selections_at_testbook_item);
      idByTag.put("layout/tbselect_selections_list_0", R.layout.tbselect_selections_list);
      idByTag.put("layout/tbselect_student_reviews_0", R.layout.tbselect_student_reviews);
      idByTag.put("layout/tbselect_student_reviews_item_0", R.layout.tbselect_student_reviews_item);
      idByTag.put("layout/tbselect_teachers_item_0", R.layout.tbselect_teachers_item);
      idByTag.put("layout/tbselect_teachers_rv_0", R.layout.tbselect_teachers_rv);
      idByTag.put("layout/tbselect_top_educators_item_0", R.layout.tbselect_top_educators_item);
      idByTag.put("layout/tbselect_top_educators_list_0", R.layout.tbselect_top_educators_list);
      idByTag.put("layout/testbook_select_fragment_0", R.layout.testbook_select_fragment);
      idByTag.put("layout/top_recruiting_companies_layout_0", R.layout.top_recruiting_companies_layout);
      idByTag.put("layout/unpurchased_course_subject_filter_0", R.layout.unpurchased_course_subject_filter);
      idByTag.put("layout/what_is_covered_content_fragment_0", R.layout.what_is_covered_content_fragment);
      idByTag.put("layout/what_will_you_get_title_item_0", R.layout.what_will_you_get_title_item);
    }
  }

  /**
   * Returns the name stored for a local id in InnerBrLookup. Only id 0 is stored, mapping to
   * "_all", and SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds the id-to-name table in a nested class, so it is filled the first time
   * convertBrIdToString reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry put below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // The only entry: local id 0 names "_all", so any other id has no name here.
      sKeys.put(0, "_all");
    }
  }
}
