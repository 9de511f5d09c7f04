/*
 * Maps Android layout resources to the binding objects that wrap their inflated views. A static
 * SparseIntArray turns each R.layout id into an internal number from 1 to 137. getDataBinder(View)
 * reads the root view's tag, picks one of three switch helpers by that number in blocks of fifty,
 * and each helper builds a binding only when the tag string matches its layout exactly.
 * LayoutTagMap runs the other way, from tag string to R.layout id, for getLayoutId. All three
 * tables cover the same layouts, so a new layout needs an entry in each, with the same number in
 * the first two.
 */
package com.dornerio.tbapp.test;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding3.ActivityAsmTestQuestionLayoutBinding;
import app.databinding3.ToolbarBinding;
import app.databinding3.ActivityProficiencyTestDetailBinding;
import app.databinding3.ErrorTestAttemptBinding;
import app.databinding3.QuestionHeaderBindingImpl;
import app.databinding3.AsmTestSinglePageCompQuestionBinding;
import app.databinding3.ChooseLanguageBottomsheetBinding;
import app.databinding3.DialogInappUpdateForTestBinding;
import app.databinding3.DialogTimeMoreDetailsBinding;
import app.databinding3.FilterBottomNavBinding;
import app.databinding3.FilterOnlyOvertimeBinding;
import app.databinding3.FragmentAnalysisCutoffBinding;
import app.databinding3.FragmentAsmResumeTestConfirmationDialogBinding;
import app.databinding3.FragmentAsmTestFixedPageCompQuestionsLayoutBinding;
import app.databinding3.InstructionsWebViewBindingImpl;
import app.databinding3.FragmentAsmTestSinglePageCompQuestionsLayoutBinding;
import app.databinding3.SubmissionAnimationBinding;
import app.databinding3.SubmitTestBinding2;
import app.databinding3.FragmentAsmtestQuestionViewpagerLayoutBinding;
import app.databinding3.FragmentIndividualYearwisePypBinding;
import app.databinding3.FragmentInstructionsDialogFragmentBinding;
import app.databinding3.FragmentOptionalTestSectionBinding;
import app.databinding3.FragmentPauseTestBinding;
import app.databinding3.FragmentPreferredLangDialogBinding;
import app.databinding3.FragmentPreviousYearPaperSearchBinding;
import app.databinding3.FragmentPypSectionsBinding;
import app.databinding3.FragmentQuestionReattemptBinding;
import app.databinding3.QuestionRecyclerBindingImpl;
import app.databinding3.FragmentQuizOverviewBinding;
import app.databinding3.InstructionBinding;
import app.databinding3.FragmentSolutionFiltersBinding;
import app.databinding3.FragmentSolutionNavDrawerBinding2;
import app.databinding3.FragmentSubmitBottomsheetLayoutBinding;
import app.databinding3.FragmentTestAnalysis2Binding;
import app.databinding3.FragmentTestAnalysisSolutionsBinding;
import app.databinding3.FragmentTestAttemptDetailsConfirmationBinding;
import app.databinding3.FragmentTestAttemptGenericQuestionBinding;
import app.databinding3.FragmentTestAttemptNavigationBinding;
import app.databinding3.FragmentTestAttemptVpBinding;
import app.databinding3.TestInstructionsBindingImpl;
import app.databinding3.FragmentTestLeaderboardBinding;
import app.databinding3.SubmitTestBinding;
import app.databinding3.SectionsSummaryBindingImpl;
import app.databinding3.FragmentTestSkipLayoutBinding;
import app.databinding3.FragmentTestSolutionBinding;
import app.databinding3.FragmentTestSubmissionAnimationDialogBinding;
import app.databinding3.FragmentTestTypeQuizViewPagerLayoutBinding;
import app.databinding3.FragmentUpdateWebviewBinding;
import app.databinding3.IncludeAsmTestToolbarLayoutBinding;
import app.databinding3.IncludeReattemptBottomNavBinding;
import app.databinding3.IncludeSubmitTestButtonLayoutBinding;
import app.databinding3.ItemAnalysis2RatingItemBinding;
import app.databinding3.RadioOptionBindingImpl;
import app.databinding3.ItemAsmSingleCompOptionsLinearLayoutBinding;
import app.databinding3.TitleSubtitleBinding;
import bindings.ItemAttemptFilterBinding;
import app.databinding3.ItemAttemptedSectionSummaryLayoutBinding;
import app.databinding3.ItemAttemptedSectionSummaryRvBinding;
import app.databinding3.ItemChooseLanguageBinding;
import app.databinding3.ItemChooseSectionItemBinding;
import app.databinding3.ItemCustomTabBinding;
import app.databinding3.ItemDownloadTestAnalysisBinding;
import app.databinding3.ItemDrawerCollapsedLayoutBinding;
import app.databinding3.ItemDrawerExpandedLayoutBinding;
import app.databinding3.ItemFilterSubjectBinding;
import app.databinding3.CutoffBinding;
import app.databinding3.ItemFixedCompQuestionsBinding;
import app.databinding3.ShimmerQuestionBinding;
import app.databinding3.OptionsWebViewBindingImpl;
import app.databinding3.ItemInstructionsTestTitleInfoBinding;
import app.databinding3.ItemMyCoursesSelectPitchBinding;
import app.databinding3.ItemNavDrawerQuestionBinding;
import app.databinding3.ItemNavDrawerSectionBinding;
import app.databinding3.ItemNavFragSectionDetailsBinding;
import app.databinding3.ItemNavTabViewBinding;
import app.databinding3.ItemNoInternetBinding2;
import app.databinding3.ItemOptionRadioBtnBinding;
import app.databinding3.ItemQuestionOptionFixedLayoutBinding;
import bindings.ItemSectionSummaryTestLayoutBinding;
import app.databinding3.ItemSectionalSummaryAnalysisBinding;
import app.databinding3.SectionalSummaryBinding;
import app.databinding3.ItemSectionalSummaryCriteriaBinding;
import app.databinding3.ItemSectionalSummaryCriteria2Binding;
import app.databinding3.ItemSectionalSummaryProgressbarBinding;
import app.databinding3.ItemSectionalSummarySectionDetailsBinding;
import app.databinding3.ItemSectionsSummaryTitleBinding;
import app.databinding3.ItemSelectPitchCardType1Binding;
import app.databinding3.ItemSelectPitchCardType2Binding;
import app.databinding3.ItemSingleCompShimmerLoadingBinding;
import app.databinding3.ItemSolutionSectionBinding2;
import app.databinding3.ItemSubmitTestLayoutBinding;
import app.databinding3.SubmitTestBindingBase2;
import app.databinding3.ItemTabWithTaqBinding;
import app.databinding3.QuestionNumberBinding;
import app.databinding3.ItemTestAnalysis2PersonalityTestBinding;
import app.databinding3.ItemTestAnalysis2PersonalityTestSkillItemBinding;
import app.databinding3.ItemTestAnalysis2BriveNexBinding;
import app.databinding3.ItemTestAnalysis2BriveNexChapterItemBinding;
import app.databinding3.ItemTestAnalysis2BriveNexQuestionItemBinding;
import app.databinding3.ItemTestAnalysis2BriveNexQuestionsBinding;
import app.databinding3.ItemTestAnalysisBarGraphBinding;
import app.databinding3.ItemTestAnalysisDividerItemBinding;
import app.databinding3.ItemTestAnalysisGraphParentBinding;
import app.databinding3.RankTableBinding;
import app.databinding3.ItemTestAnalysisSingleAttemptQuickStats2Binding;
import app.databinding3.ItemTestAttemptGridViewBinding;
import bindings.ItemTestAttemptGridViewQuesItemBinding;
import app.databinding3.ItemTestAttemptListViewQuestionDescriptionBinding;
import app.databinding3.ItemTestAttemptOptionBinding;
import app.databinding3.ItemTestAttemptOptionViewBinding;
import app.databinding3.ItemTestAttemptQuestionWebviewBinding;
import app.databinding3.ItemTestAttemptShimmerLoadingBinding;
import app.databinding3.ItemTestInstructionsInfoBinding;
import app.databinding3.ItemTestInstructionsShimmerLoadingBinding;
import app.databinding3.ItemTestNavDrawerSubSectionBinding;
import app.databinding3.ItemTestOptionTypeNumericalBinding;
import app.databinding3.ItemTestOptionalSectionsBinding;
import app.databinding3.DescriptionBinding;
import app.databinding3.LayoutBgUpgradeSuperBinding;
import app.databinding3.EditorNoteBinding;
import app.databinding3.ListItemAnalysisRankPredictorBinding;
import app.databinding3.ListItemAnalysisTestDiscussionBinding;
import app.databinding3.ListItemTestAnalysisRatingBinding;
import app.databinding3.MaxAttemptableQuestionsExceededDialogBinding2;
import app.databinding3.NextActivityBottomLayoutBinding;
import app.databinding3.PypSearchExamCardBinding;
import app.databinding3.PypSearchNoResultBinding;
import app.databinding3.PypSearchQuesPaperCardBinding;
import app.databinding3.PypSearchResultCardBinding;
import app.databinding3.SearchTermBinding2;
import app.databinding3.PypUploadPypCardBinding;
import app.databinding3.FilterSheetBindingImpl;
import app.databinding3.SpeedIndicatorBottomLayoutBinding;
import app.databinding3.TestQuestionSolutionItemBinding;
import app.databinding3.WebviewNotInstalledDialogFragmentBinding;

/**
 * Answers binding requests for the 137 layouts listed in its tables and returns null or 0 for any
 * other layout or tag, leaving those to other mappers such as the ones returned by
 * collectDependencies. It has no instance fields: every lookup reads only the static tables, so
 * the result of a call depends on its arguments alone and one instance can serve every call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keyed by R.layout id, valued by the internal number used by the switch helpers.
     * SparseIntArray.get returns 0 for a missing key, and no layout is given 0, so a result of 0
     * always means the layout is not one of this mapper's. The initial capacity of 137 equals the
     * number of put calls below, so filling it never has to grow the backing arrays.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(137);

    static {
        // Numbers run from 1 to 137 without gaps, following the alphabetical order of the layout
        // names. Lookups never depend on that order, only on each number having a matching case in
        // a helper. For example, R.layout.fragment_pause_test is stored below as 23, and (23 - 1)
        // / 50 = 0 routes it to createBindings1To50, whose case 23 builds
        // FragmentPauseTestBinding.
        layoutIdMap.put(R.layout.activity_asm_test_question_layout, 1);
        // activity_previous_year_paper gets number 2, and case 2 binds it with ToolbarBinding, a
        // class whose name does not follow the layout name.
        layoutIdMap.put(R.layout.activity_previous_year_paper, 2);
        layoutIdMap.put(R.layout.activity_proficiency_test_detail, 3);
        layoutIdMap.put(R.layout.activity_test_attempt_layout, 4);
        layoutIdMap.put(R.layout.asm_test_question_header, 5);
        layoutIdMap.put(R.layout.asm_test_single_page_comp_question, 6);
        layoutIdMap.put(R.layout.choose_language_bottomsheet, 7);
        layoutIdMap.put(R.layout.dialog_inapp_update_for_test, 8);
        layoutIdMap.put(R.layout.dialog_time_more_details, 9);
        layoutIdMap.put(R.layout.filter_bottom_nav, 10);
        layoutIdMap.put(R.layout.filter_only_overtime, 11);
        layoutIdMap.put(R.layout.fragment_analysis_cutoff, 12);
        layoutIdMap.put(R.layout.fragment_asm_resume_test_confirmation_dialog, 13);
        layoutIdMap.put(R.layout.fragment_asm_test_fixed_page_comp_questions_layout, 14);
        layoutIdMap.put(R.layout.fragment_asm_test_instructions, 15);
        layoutIdMap.put(R.layout.fragment_asm_test_single_page_comp_questions_layout, 16);
        layoutIdMap.put(R.layout.fragment_asm_test_submission_animation_dialog, 17);
        layoutIdMap.put(R.layout.fragment_asm_test_submit_dialog, 18);
        layoutIdMap.put(R.layout.fragment_asmtest_question_viewpager_layout, 19);
        layoutIdMap.put(R.layout.fragment_individual_yearwise_pyp, 20);
        layoutIdMap.put(R.layout.fragment_instructions_dialog_fragment, 21);
        layoutIdMap.put(R.layout.fragment_optional_test_section, 22);
        layoutIdMap.put(R.layout.fragment_pause_test, 23);
        layoutIdMap.put(R.layout.fragment_preferred_lang_dialog, 24);
        layoutIdMap.put(R.layout.fragment_previous_year_paper_search, 25);
        layoutIdMap.put(R.layout.fragment_pyp_sections, 26);
        layoutIdMap.put(R.layout.fragment_question_reattempt, 27);
        // fragment_question_reattempt (27) and fragment_questions_reattempt (28) differ by one
        // letter but are separate layouts with separate numbers, cases and binding classes.
        layoutIdMap.put(R.layout.fragment_questions_reattempt, 28);
        layoutIdMap.put(R.layout.fragment_quiz_overview, 29);
        layoutIdMap.put(R.layout.fragment_section_instructions, 30);
        layoutIdMap.put(R.layout.fragment_solution_attempt_status_filters, 31);
        layoutIdMap.put(R.layout.fragment_solution_filters, 32);
        layoutIdMap.put(R.layout.fragment_solution_nav_drawer, 33);
        layoutIdMap.put(R.layout.fragment_submit_bottomsheet_layout, 34);
        layoutIdMap.put(R.layout.fragment_test_analysis2, 35);
        layoutIdMap.put(R.layout.fragment_test_analysis_solutions, 36);
        layoutIdMap.put(R.layout.fragment_test_attempt_details_confirmation, 37);
        layoutIdMap.put(R.layout.fragment_test_attempt_generic_question, 38);
        layoutIdMap.put(R.layout.fragment_test_attempt_navigation, 39);
        layoutIdMap.put(R.layout.fragment_test_attempt_vp, 40);
        layoutIdMap.put(R.layout.fragment_test_instructions, 41);
        layoutIdMap.put(R.layout.fragment_test_leaderboard, 42);
        layoutIdMap.put(R.layout.fragment_test_question_navigation, 43);
        layoutIdMap.put(R.layout.fragment_test_sections_summary_dialog, 44);
        layoutIdMap.put(R.layout.fragment_test_skip_layout, 45);
        layoutIdMap.put(R.layout.fragment_test_solution, 46);
        layoutIdMap.put(R.layout.fragment_test_submission_animation_dialog, 47);
        layoutIdMap.put(R.layout.fragment_test_type_quiz_view_pager_layout, 48);
        layoutIdMap.put(R.layout.fragment_update_webview, 49);
        // Number 50 is the last one handled by createBindings1To50, since (50 - 1) / 50 = 0.
        layoutIdMap.put(R.layout.include_asm_test_toolbar_layout, 50);
        // Number 51 starts the second block: (51 - 1) / 50 = 1, so include_reattempt_bottom_nav is
        // built by createBindings51To100.
        layoutIdMap.put(R.layout.include_reattempt_bottom_nav, 51);
        layoutIdMap.put(R.layout.include_submit_test_button_layout, 52);
        layoutIdMap.put(R.layout.item_analysis2_rating_item, 53);
        layoutIdMap.put(R.layout.item_asm_single_comp_option, 54);
        layoutIdMap.put(R.layout.item_asm_single_comp_options_linear_layout, 55);
        layoutIdMap.put(R.layout.item_asm_title_view_holder, 56);
        layoutIdMap.put(R.layout.item_attempt_filter, 57);
        layoutIdMap.put(R.layout.item_attempted_section_summary_layout, 58);
        layoutIdMap.put(R.layout.item_attempted_section_summary_rv, 59);
        layoutIdMap.put(R.layout.item_choose_language, 60);
        layoutIdMap.put(R.layout.item_choose_section_item, 61);
        layoutIdMap.put(R.layout.item_custom_tab, 62);
        layoutIdMap.put(R.layout.item_download_test_analysis, 63);
        layoutIdMap.put(R.layout.item_drawer_collapsed_layout, 64);
        layoutIdMap.put(R.layout.item_drawer_expanded_layout, 65);
        layoutIdMap.put(R.layout.item_filter_subject, 66);
        layoutIdMap.put(R.layout.item_fixed_comp_layout, 67);
        layoutIdMap.put(R.layout.item_fixed_comp_questions, 68);
        layoutIdMap.put(R.layout.item_fixed_comp_shimmer_loading, 69);
        layoutIdMap.put(R.layout.item_generic_options, 70);
        layoutIdMap.put(R.layout.item_instructions_test_title_info, 71);
        layoutIdMap.put(R.layout.item_my_courses_select_pitch, 72);
        layoutIdMap.put(R.layout.item_nav_drawer_question, 73);
        layoutIdMap.put(R.layout.item_nav_drawer_section, 74);
        layoutIdMap.put(R.layout.item_nav_frag_section_details, 75);
        layoutIdMap.put(R.layout.item_nav_tab_view, 76);
        layoutIdMap.put(R.layout.item_no_internet, 77);
        layoutIdMap.put(R.layout.item_option_radio_btn, 78);
        layoutIdMap.put(R.layout.item_question_option_fixed_layout, 79);
        layoutIdMap.put(R.layout.item_section_summary_test_layout, 80);
        layoutIdMap.put(R.layout.item_sectional_summary_analysis, 81);
        layoutIdMap.put(R.layout.item_sectional_summary_chip, 82);
        layoutIdMap.put(R.layout.item_sectional_summary_criteria, 83);
        // The layout name itself ends in _2 here; the tag later compared for it is
        // "layout/item_sectional_summary_criteria_2_0", distinct from the tag for number 83 above.
        layoutIdMap.put(R.layout.item_sectional_summary_criteria_2, 84);
        layoutIdMap.put(R.layout.item_sectional_summary_progressbar, 85);
        layoutIdMap.put(R.layout.item_sectional_summary_section_details, 86);
        layoutIdMap.put(R.layout.item_sections_summary_title, 87);
        layoutIdMap.put(R.layout.item_select_pitch_card_type_1, 88);
        layoutIdMap.put(R.layout.item_select_pitch_card_type_2, 89);
        layoutIdMap.put(R.layout.item_single_comp_shimmer_loading, 90);
        layoutIdMap.put(R.layout.item_solution_section, 91);
        layoutIdMap.put(R.layout.item_submit_test_layout, 92);
        layoutIdMap.put(R.layout.item_subsection_title_recycler_view, 93);
        layoutIdMap.put(R.layout.item_tab_with_taq, 94);
        layoutIdMap.put(R.layout.item_test_analysis2_heading, 95);
        layoutIdMap.put(R.layout.item_test_analysis2_personality_test, 96);
        layoutIdMap.put(R.layout.item_test_analysis2_personality_test_skill_item, 97);
        layoutIdMap.put(R.layout.item_test_analysis2_strengths_weaknesses, 98);
        layoutIdMap.put(R.layout.item_test_analysis2_strengths_weaknesses_chapter_item, 99);
        // (100 - 1) / 50 = 1 keeps number 100 in the second block, the last one
        // createBindings51To100 handles.
        layoutIdMap.put(R.layout.item_test_analysis2_strengths_weaknesses_question_item, 100);
        // Number 101 starts the third block: (101 - 1) / 50 = 2 sends it to
        // createBindings101To137.
        layoutIdMap.put(R.layout.item_test_analysis2_strengths_weaknesses_questions, 101);
        layoutIdMap.put(R.layout.item_test_analysis_bar_graph, 102);
        layoutIdMap.put(R.layout.item_test_analysis_divider_item, 103);
        layoutIdMap.put(R.layout.item_test_analysis_graph_parent, 104);
        layoutIdMap.put(R.layout.item_test_analysis_single_attempt_quick_stats, 105);
        // Number 106 is a separate layout from 105 despite the shared prefix; the two are bound by
        // different classes, RankTableBinding for 105 and
        // ItemTestAnalysisSingleAttemptQuickStats2Binding for 106.
        layoutIdMap.put(R.layout.item_test_analysis_single_attempt_quick_stats_2, 106);
        layoutIdMap.put(R.layout.item_test_attempt_grid_view, 107);
        layoutIdMap.put(R.layout.item_test_attempt_grid_view_ques_item, 108);
        layoutIdMap.put(R.layout.item_test_attempt_list_view_question_description, 109);
        layoutIdMap.put(R.layout.item_test_attempt_option, 110);
        layoutIdMap.put(R.layout.item_test_attempt_option_view, 111);
        layoutIdMap.put(R.layout.item_test_attempt_question_webview, 112);
        layoutIdMap.put(R.layout.item_test_attempt_shimmer_loading, 113);
        layoutIdMap.put(R.layout.item_test_instructions_info, 114);
        layoutIdMap.put(R.layout.item_test_instructions_shimmer_loading, 115);
        layoutIdMap.put(R.layout.item_test_nav_drawer_sub_section, 116);
        layoutIdMap.put(R.layout.item_test_option_type_numerical, 117);
        layoutIdMap.put(R.layout.item_test_optional_sections, 118);
        layoutIdMap.put(R.layout.item_unattempted_sections_summary_layout, 119);
        layoutIdMap.put(R.layout.layout_bg_upgrade_super, 120);
        layoutIdMap.put(R.layout.list_item_analysis_editors_note, 121);
        layoutIdMap.put(R.layout.list_item_analysis_rank_predictor, 122);
        layoutIdMap.put(R.layout.list_item_analysis_test_discussion, 123);
        layoutIdMap.put(R.layout.list_item_test_analysis_rating, 124);
        layoutIdMap.put(R.layout.max_attemptable_questions_exceeded_dialog, 125);
        layoutIdMap.put(R.layout.next_activity_bottom_layout, 126);
        layoutIdMap.put(R.layout.no_search_terms_layout, 127);
        layoutIdMap.put(R.layout.pyp_search_exam_card, 128);
        layoutIdMap.put(R.layout.pyp_search_no_result, 129);
        layoutIdMap.put(R.layout.pyp_search_ques_paper_card, 130);
        layoutIdMap.put(R.layout.pyp_search_result_card, 131);
        layoutIdMap.put(R.layout.pyp_search_term_item, 132);
        layoutIdMap.put(R.layout.pyp_upload_pyp_card, 133);
        layoutIdMap.put(R.layout.question_type_filter_item, 134);
        layoutIdMap.put(R.layout.speed_indicator_bottom_layout, 135);
        layoutIdMap.put(R.layout.test_question_solution_item, 136);
        // 137 is the highest number. A layout added as 138 would still compute block (138 - 1) /
        // 50 = 2, but createBindings101To137 would also need a case 138, or its switch falls
        // through and returns null.
        layoutIdMap.put(R.layout.webview_not_installed_dialog_fragment, 137);
    }

    /**
     * Returns the sixteen mappers created below, as new instances on each call, in a list whose
     * initial capacity matches that count. The data binding library's merged mapper adds every
     * mapper returned here as well, so layouts declared in those other packages can be bound
     * through this one registration. A package left out of this list has its layouts unanswered by
     * this mapper, because getDataBinder returns null for any layout id not in layoutIdMap.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 16 equals the number of add calls that follow, so the list's backing array is
        // not resized while it is filled.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
        // This first entry comes from the androidx data binding library itself rather than from
        // the application packages that follow.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // Each entry from here on is a class named DataBinderMapperImpl in a different package;
        // the shared simple name means the full package name is what tells them apart and what
        // must be written when an entry is added.
        result.add(new com.dornerio.tbapp.announcement_module.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.base_course.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.base_doubt.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.base_pass.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.base_tb_super.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.mivivo_module.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.database.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.doubt.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.feedback.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.payment.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.referral.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.repo.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.reqcallback_module.DataBinderMapperImpl());
        result.add(new com.dornerio.tbapp.ui.DataBinderMapperImpl());
        result.add(new com.dornerio.video_module.DataBinderMapperImpl());
        return result;
    }

    /**
     * Overload for a layout whose root consists of several views. It returns null when the array
     * is null or empty and for any layout not in layoutIdMap. For a listed layout it requires the
     * first view to carry a tag and throws a RuntimeException otherwise. No branch in it
     * constructs a binding, so every call that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Both null and a zero-length array end here before any lookup, so the later read of
        // views[0] never indexes an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // A result of 0 means layoutId is not one of this mapper's layouts, because
        // SparseIntArray.get returns 0 for missing keys and no layout is stored with 0.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; any later views in the array are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root view's tag string to its R.layout id, through LayoutTagMap. A
     * null tag and any string not in the map both give 0. For example,
     * "layout/fragment_pause_test_0" yields R.layout.fragment_pause_test, and passing that id to
     * getDataBinder leads to internal number 23 and a FragmentPauseTestBinding.
     */
    @Override
    public int getLayoutId(String tag) {
        // Handled before the map lookup so that a null tag returns 0 directly; no null key is ever
        // stored, so the result for null would also be 0 through the map.
        if (tag == null) {
            return 0;
        }
        // The first access to LayoutTagMap runs its static initializer, so the 137-entry map is
        // built only when a tag lookup is first needed rather than when this class loads.
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        // The null check keeps a missing key from being unboxed, which would throw a
        // NullPointerException. Keys must match exactly: a string that differs in case, in the
        // "layout/" prefix or in the "_0" suffix is not found and gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Builds the binding for internal numbers 1 to 50. Each case accepts exactly one tag,
     * "layout/" plus the layout name plus "_0", and constructs its binding class from the
     * component and root view. Any other tag throws IllegalArgumentException naming the layout and
     * showing the tag received. Because equals is called on the string literal, a tag that is not
     * a String never matches and also throws. A number with no case here, such as 0 or 51, falls
     * out of the switch and returns null.
     */
    private ViewDataBinding createBindings1To50(DataBindingComponent bindingComponent, View view,
                                                int internalId, Object tag) {
        // internalId must be the value from layoutIdMap, not an R.layout id; getDataBinder has
        // already checked that the tag is non-null before calling.
        switch (internalId) {
            // Worked example: a view inflated from activity_asm_test_question_layout carries the
            // tag "layout/activity_asm_test_question_layout_0"; layoutIdMap gives 1, block (1 - 1)
            // / 50 = 0 picks this helper, and this case returns a new
            // ActivityAsmTestQuestionLayoutBinding.
            case  1: {
                if ("layout/activity_asm_test_question_layout_0".equals(tag)) {
                    return new ActivityAsmTestQuestionLayoutBinding(bindingComponent, view);
                }
                // Reached when the layout id names activity_asm_test_question_layout but the
                // view's tag is a different string or not a String. The tag is joined into the
                // message by string concatenation, so a non-String tag appears as its toString
                // value.
                throw new IllegalArgumentException("The tag for activity_asm_test_question_layout is invalid. Received: " + tag);
            }
            // The class built for activity_previous_year_paper is ToolbarBinding, so a search for
            // a binding class named after this layout will not find it.
            case  2: {
                if ("layout/activity_previous_year_paper_0".equals(tag)) {
                    return new ToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_previous_year_paper is invalid. Received: " + tag);
            }
            // ActivityProficiencyTestDetailBinding is constructed directly with (component, view);
            // every case in these helpers uses that two-argument constructor, so changing it in
            // any binding class breaks this file.
            case  3: {
                if ("layout/activity_proficiency_test_detail_0".equals(tag)) {
                    return new ActivityProficiencyTestDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_proficiency_test_detail is invalid. Received: " + tag);
            }
            // activity_test_attempt_layout is bound with ErrorTestAttemptBinding; as in case 2,
            // the class name does not follow its layout name.
            case  4: {
                if ("layout/activity_test_attempt_layout_0".equals(tag)) {
                    return new ErrorTestAttemptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_test_attempt_layout is invalid. Received: " + tag);
            }
            // QuestionHeaderBindingImpl is the class built for asm_test_question_header.
            case  5: {
                if ("layout/asm_test_question_header_0".equals(tag)) {
                    return new QuestionHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for asm_test_question_header is invalid. Received: " + tag);
            }
            // asm_test_single_page_comp_question (6) is a different layout from
            // fragment_asm_test_single_page_comp_questions_layout (16); each has its own number,
            // tag and binding class.
            case  6: {
                if ("layout/asm_test_single_page_comp_question_0".equals(tag)) {
                    return new AsmTestSinglePageCompQuestionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for asm_test_single_page_comp_question is invalid. Received: " + tag);
            }
            // choose_language_bottomsheet (7) and item_choose_language (60) are separate layouts
            // with separate tags, bound by ChooseLanguageBottomsheetBinding and
            // ItemChooseLanguageBinding respectively.
            case  7: {
                if ("layout/choose_language_bottomsheet_0".equals(tag)) {
                    return new ChooseLanguageBottomsheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for choose_language_bottomsheet is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/dialog_inapp_update_for_test_0".equals(tag)) {
                    return new DialogInappUpdateForTestBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_inapp_update_for_test is invalid. Received: " + tag);
            }
            case  9: {
                if ("layout/dialog_time_more_details_0".equals(tag)) {
                    return new DialogTimeMoreDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_time_more_details is invalid. Received: " + tag);
            }
            case  10: {
                if ("layout/filter_bottom_nav_0".equals(tag)) {
                    return new FilterBottomNavBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for filter_bottom_nav is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/filter_only_overtime_0".equals(tag)) {
                    return new FilterOnlyOvertimeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for filter_only_overtime is invalid. Received: " + tag);
            }
            case  12: {
                if ("layout/fragment_analysis_cutoff_0".equals(tag)) {
                    return new FragmentAnalysisCutoffBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_analysis_cutoff is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/fragment_asm_resume_test_confirmation_dialog_0".equals(tag)) {
                    return new FragmentAsmResumeTestConfirmationDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asm_resume_test_confirmation_dialog is invalid. Received: " + tag);
            }
            case  14: {
                if ("layout/fragment_asm_test_fixed_page_comp_questions_layout_0".equals(tag)) {
                    return new FragmentAsmTestFixedPageCompQuestionsLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asm_test_fixed_page_comp_questions_layout is invalid. Received: " + tag);
            }
            // fragment_asm_test_instructions is bound with InstructionsWebViewBindingImpl, not
            // with a class named after the layout.
            case  15: {
                if ("layout/fragment_asm_test_instructions_0".equals(tag)) {
                    return new InstructionsWebViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asm_test_instructions is invalid. Received: " + tag);
            }
            case  16: {
                if ("layout/fragment_asm_test_single_page_comp_questions_layout_0".equals(tag)) {
                    return new FragmentAsmTestSinglePageCompQuestionsLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asm_test_single_page_comp_questions_layout is invalid. Received: " + tag);
            }
            // SubmissionAnimationBinding serves fragment_asm_test_submission_animation_dialog; the
            // similarly named fragment_test_submission_animation_dialog (47) uses
            // FragmentTestSubmissionAnimationDialogBinding instead.
            case  17: {
                if ("layout/fragment_asm_test_submission_animation_dialog_0".equals(tag)) {
                    return new SubmissionAnimationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asm_test_submission_animation_dialog is invalid. Received: " + tag);
            }
            // The binding class here is written with its full name in package databinding and is
            // not imported at the top of the file, so it comes from a different package than most
            // bindings built here.
            case  18: {
                if ("layout/fragment_asm_test_submit_dialog_0".equals(tag)) {
                    return new databinding.FragmentAsmTestSubmitDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asm_test_submit_dialog is invalid. Received: " + tag);
            }
            case  19: {
                if ("layout/fragment_asmtest_question_viewpager_layout_0".equals(tag)) {
                    return new FragmentAsmtestQuestionViewpagerLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asmtest_question_viewpager_layout is invalid. Received: " + tag);
            }
            case  20: {
                if ("layout/fragment_individual_yearwise_pyp_0".equals(tag)) {
                    return new FragmentIndividualYearwisePypBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_individual_yearwise_pyp is invalid. Received: " + tag);
            }
            case  21: {
                if ("layout/fragment_instructions_dialog_fragment_0".equals(tag)) {
                    return new FragmentInstructionsDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_instructions_dialog_fragment is invalid. Received: " + tag);
            }
            case  22: {
                if ("layout/fragment_optional_test_section_0".equals(tag)) {
                    return new FragmentOptionalTestSectionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_optional_test_section is invalid. Received: " + tag);
            }
            case  23: {
                if ("layout/fragment_pause_test_0".equals(tag)) {
                    return new FragmentPauseTestBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pause_test is invalid. Received: " + tag);
            }
            case  24: {
                if ("layout/fragment_preferred_lang_dialog_0".equals(tag)) {
                    return new FragmentPreferredLangDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_preferred_lang_dialog is invalid. Received: " + tag);
            }
            case  25: {
                if ("layout/fragment_previous_year_paper_search_0".equals(tag)) {
                    return new FragmentPreviousYearPaperSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_previous_year_paper_search is invalid. Received: " + tag);
            }
            case  26: {
                if ("layout/fragment_pyp_sections_0".equals(tag)) {
                    return new FragmentPypSectionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pyp_sections is invalid. Received: " + tag);
            }
            // fragment_question_reattempt, singular; its tag never satisfies case 28, whose layout
            // name has "questions" in the plural.
            case  27: {
                if ("layout/fragment_question_reattempt_0".equals(tag)) {
                    return new FragmentQuestionReattemptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_question_reattempt is invalid. Received: " + tag);
            }
            // fragment_questions_reattempt, plural; bound by a class from app.databinding3 that is
            // written with its full name instead of being imported.
            case  28: {
                if ("layout/fragment_questions_reattempt_0".equals(tag)) {
                    return new app.databinding3.TestQuestionsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_questions_reattempt is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/fragment_quiz_overview_0".equals(tag)) {
                    return new FragmentQuizOverviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_quiz_overview is invalid. Received: " + tag);
            }
            // fragment_section_instructions is bound with InstructionBinding;
            // fragment_test_instructions (41) and fragment_asm_test_instructions (15) each use
            // their own classes.
            case  30: {
                if ("layout/fragment_section_instructions_0".equals(tag)) {
                    return new InstructionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_section_instructions is invalid. Received: " + tag);
            }
            // FilterSheetBindingImpl is written here with its full name even though the same name
            // from app.databinding3 is also imported at the top; both refer to one class.
            case  31: {
                if ("layout/fragment_solution_attempt_status_filters_0".equals(tag)) {
                    return new app.databinding3.FilterSheetBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_solution_attempt_status_filters is invalid. Received: " + tag);
            }
            case  32: {
                if ("layout/fragment_solution_filters_0".equals(tag)) {
                    return new FragmentSolutionFiltersBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_solution_filters is invalid. Received: " + tag);
            }
            // fragment_solution_nav_drawer is bound with FragmentSolutionNavDrawerBinding2, a
            // class name that carries an extra 2.
            case  33: {
                if ("layout/fragment_solution_nav_drawer_0".equals(tag)) {
                    return new FragmentSolutionNavDrawerBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_solution_nav_drawer is invalid. Received: " + tag);
            }
            case  34: {
                if ("layout/fragment_submit_bottomsheet_layout_0".equals(tag)) {
                    return new FragmentSubmitBottomsheetLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_submit_bottomsheet_layout is invalid. Received: " + tag);
            }
            case  35: {
                if ("layout/fragment_test_analysis2_0".equals(tag)) {
                    return new FragmentTestAnalysis2Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_analysis2 is invalid. Received: " + tag);
            }
            case  36: {
                if ("layout/fragment_test_analysis_solutions_0".equals(tag)) {
                    return new FragmentTestAnalysisSolutionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_analysis_solutions is invalid. Received: " + tag);
            }
            case  37: {
                if ("layout/fragment_test_attempt_details_confirmation_0".equals(tag)) {
                    return new FragmentTestAttemptDetailsConfirmationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_attempt_details_confirmation is invalid. Received: " + tag);
            }
            case  38: {
                if ("layout/fragment_test_attempt_generic_question_0".equals(tag)) {
                    return new FragmentTestAttemptGenericQuestionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_attempt_generic_question is invalid. Received: " + tag);
            }
            case  39: {
                if ("layout/fragment_test_attempt_navigation_0".equals(tag)) {
                    return new FragmentTestAttemptNavigationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_attempt_navigation is invalid. Received: " + tag);
            }
            case  40: {
                if ("layout/fragment_test_attempt_vp_0".equals(tag)) {
                    return new FragmentTestAttemptVpBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_attempt_vp is invalid. Received: " + tag);
            }
            // TestInstructionsBindingImpl is the class built for fragment_test_instructions.
            case  41: {
                if ("layout/fragment_test_instructions_0".equals(tag)) {
                    return new TestInstructionsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_instructions is invalid. Received: " + tag);
            }
            case  42: {
                if ("layout/fragment_test_leaderboard_0".equals(tag)) {
                    return new FragmentTestLeaderboardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_leaderboard is invalid. Received: " + tag);
            }
            // fragment_test_question_navigation is bound by SubmitTestBinding, a class name that
            // does not follow its layout; it is a separate class from SubmitTestBindingBase2Impl,
            // which case 93 builds.
            case  43: {
                if ("layout/fragment_test_question_navigation_0".equals(tag)) {
                    return new SubmitTestBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_question_navigation is invalid. Received: " + tag);
            }
            // SectionsSummaryBindingImpl is the class built for
            // fragment_test_sections_summary_dialog.
            case  44: {
                if ("layout/fragment_test_sections_summary_dialog_0".equals(tag)) {
                    return new SectionsSummaryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_sections_summary_dialog is invalid. Received: " + tag);
            }
            case  45: {
                if ("layout/fragment_test_skip_layout_0".equals(tag)) {
                    return new FragmentTestSkipLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_skip_layout is invalid. Received: " + tag);
            }
            case  46: {
                if ("layout/fragment_test_solution_0".equals(tag)) {
                    return new FragmentTestSolutionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_solution is invalid. Received: " + tag);
            }
            // Compare case 17: this layout's name lacks "asm" and it gets its own class, so a tag
            // meant for one of the two never passes the other's check.
            case  47: {
                if ("layout/fragment_test_submission_animation_dialog_0".equals(tag)) {
                    return new FragmentTestSubmissionAnimationDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_submission_animation_dialog is invalid. Received: " + tag);
            }
            case  48: {
                if ("layout/fragment_test_type_quiz_view_pager_layout_0".equals(tag)) {
                    return new FragmentTestTypeQuizViewPagerLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_test_type_quiz_view_pager_layout is invalid. Received: " + tag);
            }
            case  49: {
                if ("layout/fragment_update_webview_0".equals(tag)) {
                    return new FragmentUpdateWebviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_update_webview is invalid. Received: " + tag);
            }
            // Last case of this helper; number 51 onward is routed to createBindings51To100 by the
            // block computation in getDataBinder.
            case  50: {
                if ("layout/include_asm_test_toolbar_layout_0".equals(tag)) {
                    return new IncludeAsmTestToolbarLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for include_asm_test_toolbar_layout is invalid. Received: " + tag);
            }
        }
        // Reached only for a number with no case above, such as 0 or anything over 50.
        // getDataBinder calls this helper only for numbers 1 to 50, each of which has a case, so
        // that path never gets here.
        return null;
    }

    /**
     * Same tag check and construction pattern as createBindings1To50, for internal numbers 51 to
     * 100. A tag that does not match throws IllegalArgumentException, and a number outside 51 to
     * 100 falls out of the switch and yields null.
     */
    private ViewDataBinding createBindings51To100(DataBindingComponent bindingComponent, View view,
                                                  int internalId, Object tag) {
        switch (internalId) {
                // First number of this block: (51 - 1) / 50 = 1 sends include_reattempt_bottom_nav
                // here.
                case  51: {
                if ("layout/include_reattempt_bottom_nav_0".equals(tag)) {
                    return new IncludeReattemptBottomNavBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for include_reattempt_bottom_nav is invalid. Received: " + tag);
            }
            case  52: {
                if ("layout/include_submit_test_button_layout_0".equals(tag)) {
                    return new IncludeSubmitTestButtonLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for include_submit_test_button_layout is invalid. Received: " + tag);
            }
            case  53: {
                if ("layout/item_analysis2_rating_item_0".equals(tag)) {
                    return new ItemAnalysis2RatingItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_analysis2_rating_item is invalid. Received: " + tag);
            }
            // item_asm_single_comp_option is bound with RadioOptionBindingImpl; the next layout,
            // item_asm_single_comp_options_linear_layout, has its own class despite the shared
            // prefix.
            case  54: {
                if ("layout/item_asm_single_comp_option_0".equals(tag)) {
                    return new RadioOptionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_asm_single_comp_option is invalid. Received: " + tag);
            }
            case  55: {
                if ("layout/item_asm_single_comp_options_linear_layout_0".equals(tag)) {
                    return new ItemAsmSingleCompOptionsLinearLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_asm_single_comp_options_linear_layout is invalid. Received: " + tag);
            }
            // item_asm_title_view_holder is bound with TitleSubtitleBinding.
            case  56: {
                if ("layout/item_asm_title_view_holder_0".equals(tag)) {
                    return new TitleSubtitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_asm_title_view_holder is invalid. Received: " + tag);
            }
            // ItemAttemptFilterBinding is imported from package bindings rather than
            // app.databinding3, so it lives apart from most classes built here.
            case  57: {
                if ("layout/item_attempt_filter_0".equals(tag)) {
                    return new ItemAttemptFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_attempt_filter is invalid. Received: " + tag);
            }
            case  58: {
                if ("layout/item_attempted_section_summary_layout_0".equals(tag)) {
                    return new ItemAttemptedSectionSummaryLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_attempted_section_summary_layout is invalid. Received: " + tag);
            }
            case  59: {
                if ("layout/item_attempted_section_summary_rv_0".equals(tag)) {
                    return new ItemAttemptedSectionSummaryRvBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_attempted_section_summary_rv is invalid. Received: " + tag);
            }
            case  60: {
                if ("layout/item_choose_language_0".equals(tag)) {
                    return new ItemChooseLanguageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_language is invalid. Received: " + tag);
            }
            case  61: {
                if ("layout/item_choose_section_item_0".equals(tag)) {
                    return new ItemChooseSectionItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_choose_section_item is invalid. Received: " + tag);
            }
            case  62: {
                if ("layout/item_custom_tab_0".equals(tag)) {
                    return new ItemCustomTabBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_custom_tab is invalid. Received: " + tag);
            }
            case  63: {
                if ("layout/item_download_test_analysis_0".equals(tag)) {
                    return new ItemDownloadTestAnalysisBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_download_test_analysis is invalid. Received: " + tag);
            }
            case  64: {
                if ("layout/item_drawer_collapsed_layout_0".equals(tag)) {
                    return new ItemDrawerCollapsedLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_drawer_collapsed_layout is invalid. Received: " + tag);
            }
            case  65: {
                if ("layout/item_drawer_expanded_layout_0".equals(tag)) {
                    return new ItemDrawerExpandedLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_drawer_expanded_layout is invalid. Received: " + tag);
            }
            case  66: {
                if ("layout/item_filter_subject_0".equals(tag)) {
                    return new ItemFilterSubjectBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_filter_subject is invalid. Received: " + tag);
            }
            // item_fixed_comp_layout is bound with CutoffBinding; case 95 builds the same class
            // for item_test_analysis2_heading, so a change to CutoffBinding affects both layouts.
            case  67: {
                if ("layout/item_fixed_comp_layout_0".equals(tag)) {
                    return new CutoffBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_fixed_comp_layout is invalid. Received: " + tag);
            }
            case  68: {
                if ("layout/item_fixed_comp_questions_0".equals(tag)) {
                    return new ItemFixedCompQuestionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_fixed_comp_questions is invalid. Received: " + tag);
            }
            // item_fixed_comp_shimmer_loading is bound with ShimmerQuestionBinding; the other
            // shimmer layouts (90, 113, 115) each use a class named after their own layout.
            case  69: {
                if ("layout/item_fixed_comp_shimmer_loading_0".equals(tag)) {
                    return new ShimmerQuestionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_fixed_comp_shimmer_loading is invalid. Received: " + tag);
            }
            // item_generic_options is bound with OptionsWebViewBindingImpl.
            case  70: {
                if ("layout/item_generic_options_0".equals(tag)) {
                    return new OptionsWebViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_generic_options is invalid. Received: " + tag);
            }
            case  71: {
                if ("layout/item_instructions_test_title_info_0".equals(tag)) {
                    return new ItemInstructionsTestTitleInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_instructions_test_title_info is invalid. Received: " + tag);
            }
            case  72: {
                if ("layout/item_my_courses_select_pitch_0".equals(tag)) {
                    return new ItemMyCoursesSelectPitchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_my_courses_select_pitch is invalid. Received: " + tag);
            }
            case  73: {
                if ("layout/item_nav_drawer_question_0".equals(tag)) {
                    return new ItemNavDrawerQuestionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_nav_drawer_question is invalid. Received: " + tag);
            }
            case  74: {
                if ("layout/item_nav_drawer_section_0".equals(tag)) {
                    return new ItemNavDrawerSectionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_nav_drawer_section is invalid. Received: " + tag);
            }
            case  75: {
                if ("layout/item_nav_frag_section_details_0".equals(tag)) {
                    return new ItemNavFragSectionDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_nav_frag_section_details is invalid. Received: " + tag);
            }
            case  76: {
                if ("layout/item_nav_tab_view_0".equals(tag)) {
                    return new ItemNavTabViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_nav_tab_view is invalid. Received: " + tag);
            }
            // item_no_internet is bound with ItemNoInternetBinding2, whose name carries an extra
            // 2.
            case  77: {
                if ("layout/item_no_internet_0".equals(tag)) {
                    return new ItemNoInternetBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_no_internet is invalid. Received: " + tag);
            }
            case  78: {
                if ("layout/item_option_radio_btn_0".equals(tag)) {
                    return new ItemOptionRadioBtnBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_option_radio_btn is invalid. Received: " + tag);
            }
            case  79: {
                if ("layout/item_question_option_fixed_layout_0".equals(tag)) {
                    return new ItemQuestionOptionFixedLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_question_option_fixed_layout is invalid. Received: " + tag);
            }
            // ItemSectionSummaryTestLayoutBinding is imported from package bindings, like the
            // class in case 57.
            case  80: {
                if ("layout/item_section_summary_test_layout_0".equals(tag)) {
                    return new ItemSectionSummaryTestLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_section_summary_test_layout is invalid. Received: " + tag);
            }
            case  81: {
                if ("layout/item_sectional_summary_analysis_0".equals(tag)) {
                    return new ItemSectionalSummaryAnalysisBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sectional_summary_analysis is invalid. Received: " + tag);
            }
            // item_sectional_summary_chip is bound with SectionalSummaryBinding, while
            // item_sectional_summary_analysis (81) uses ItemSectionalSummaryAnalysisBinding; the
            // two names are easy to swap by mistake.
            case  82: {
                if ("layout/item_sectional_summary_chip_0".equals(tag)) {
                    return new SectionalSummaryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sectional_summary_chip is invalid. Received: " + tag);
            }
            case  83: {
                if ("layout/item_sectional_summary_criteria_0".equals(tag)) {
                    return new ItemSectionalSummaryCriteriaBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sectional_summary_criteria is invalid. Received: " + tag);
            }
            // Expected tag "layout/item_sectional_summary_criteria_2_0": the layout name ends in
            // _2 and the "_0" suffix follows it, so a tag ending "criteria_0" belongs to case 83
            // and fails here.
            case  84: {
                if ("layout/item_sectional_summary_criteria_2_0".equals(tag)) {
                    return new ItemSectionalSummaryCriteria2Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sectional_summary_criteria_2 is invalid. Received: " + tag);
            }
            case  85: {
                if ("layout/item_sectional_summary_progressbar_0".equals(tag)) {
                    return new ItemSectionalSummaryProgressbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sectional_summary_progressbar is invalid. Received: " + tag);
            }
            case  86: {
                if ("layout/item_sectional_summary_section_details_0".equals(tag)) {
                    return new ItemSectionalSummarySectionDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sectional_summary_section_details is invalid. Received: " + tag);
            }
            case  87: {
                if ("layout/item_sections_summary_title_0".equals(tag)) {
                    return new ItemSectionsSummaryTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sections_summary_title is invalid. Received: " + tag);
            }
            case  88: {
                if ("layout/item_select_pitch_card_type_1_0".equals(tag)) {
                    return new ItemSelectPitchCardType1Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_select_pitch_card_type_1 is invalid. Received: " + tag);
            }
            case  89: {
                if ("layout/item_select_pitch_card_type_2_0".equals(tag)) {
                    return new ItemSelectPitchCardType2Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_select_pitch_card_type_2 is invalid. Received: " + tag);
            }
            case  90: {
                if ("layout/item_single_comp_shimmer_loading_0".equals(tag)) {
                    return new ItemSingleCompShimmerLoadingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_single_comp_shimmer_loading is invalid. Received: " + tag);
            }
            // item_solution_section is bound with ItemSolutionSectionBinding2.
            case  91: {
                if ("layout/item_solution_section_0".equals(tag)) {
                    return new ItemSolutionSectionBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_solution_section is invalid. Received: " + tag);
            }
            case  92: {
                if ("layout/item_submit_test_layout_0".equals(tag)) {
                    return new ItemSubmitTestLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_submit_test_layout is invalid. Received: " + tag);
            }
            // SubmitTestBindingBase2Impl is written with its full name here; only
            // SubmitTestBindingBase2, without Impl, appears among the imports.
            case  93: {
                if ("layout/item_subsection_title_recycler_view_0".equals(tag)) {
                    return new app.databinding3.SubmitTestBindingBase2Impl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_subsection_title_recycler_view is invalid. Received: " + tag);
            }
            case  94: {
                if ("layout/item_tab_with_taq_0".equals(tag)) {
                    return new ItemTabWithTaqBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_tab_with_taq is invalid. Received: " + tag);
            }
            // CutoffBinding again, the same class as in case 67, here built for
            // item_test_analysis2_heading.
            case  95: {
                if ("layout/item_test_analysis2_heading_0".equals(tag)) {
                    return new CutoffBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_analysis2_heading is invalid. Received: " + tag);
            }
            // item_test_analysis2_personality_test is bound with PagedListBindingImpl, written
            // with its full name rather than imported.
            case  96: {
                if ("layout/item_test_analysis2_personality_test_0".equals(tag)) {
                    return new app.databinding3.PagedListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_analysis2_personality_test is invalid. Received: " + tag);
            }
            // PersonalitySkillItemBindingImpl is written with its full name as well; the imported
            // ItemTestAnalysis2PersonalityTestSkillItemBinding is not the class built here.
            case  97: {
                if ("layout/item_test_analysis2_personality_test_skill_item_0".equals(tag)) {
                    return new app.databinding3.PersonalitySkillItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_analysis2_personality_test_skill_item is invalid. Received: " + tag);
            }
            // Numbers 98 to 101 cover the strengths_weaknesses layouts, and each is bound by an
            // ItemTestAnalysis2BriveNex class; this one takes the parent layout.
            case  98: {
                if ("layout/item_test_analysis2_strengths_weaknesses_0".equals(tag)) {
                    return new ItemTestAnalysis2BriveNexBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_analysis2_strengths_weaknesses is invalid. Received: " + tag);
            }
            case  99: {
                if ("layout/item_test_analysis2_strengths_weaknesses_chapter_item_0".equals(tag)) {
                    return new ItemTestAnalysis2BriveNexChapterItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_analysis2_strengths_weaknesses_chapter_item is invalid. Received: " + tag);
            }
            // Last case of this block, since (100 - 1) / 50 = 1; number 101 moves to
            // createBindings101To137.
            case  100: {
                if ("layout/item_test_analysis2_strengths_weaknesses_question_item_0".equals(tag)) {
                    return new ItemTestAnalysis2BriveNexQuestionItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_analysis2_strengths_weaknesses_question_item is invalid. Received: " + tag);
            }
        }
        // Not reached from getDataBinder, which calls this helper only for 51 to 100, all of which
        // have cases.
        return null;
    }

    /**
     * Third and last helper, for internal numbers 101 to 137, so its block holds 37 numbers
     * instead of 50. New layouts can take numbers up to 150 here; number 151 would give (151 - 1)
     * / 50 = 3, which needs another helper and a matching case in getDataBinder's switch.
     */
    private ViewDataBinding createBindings101To137(DataBindingComponent bindingComponent, View view,
                                                  int internalId, Object tag) {
        switch (internalId) {
                // First number of this block: (101 - 1) / 50 = 2.
                case  101: {
                if ("layout/item_test_analysis2_strengths_weaknesses_questions_0".equals(tag)) {
                    return new ItemTestAnalysis2BriveNexQuestionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_analysis2_strengths_weaknesses_questions is invalid. Received: " + tag);
            }
            case  102: {
                if ("layout/item_test_analysis_bar_graph_0".equals(tag)) {
                    return new ItemTestAnalysisBarGraphBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_analysis_bar_graph is invalid. Received: " + tag);
            }
            case  103: {
                if ("layout/item_test_analysis_divider_item_0".equals(tag)) {
                    return new ItemTestAnalysisDividerItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_analysis_divider_item is invalid. Received: " + tag);
            }
            case  104: {
                if ("layout/item_test_analysis_graph_parent_0".equals(tag)) {
                    return new ItemTestAnalysisGraphParentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_analysis_graph_parent is invalid. Received: " + tag);
            }
            // item_test_analysis_single_attempt_quick_stats is bound with RankTableBinding; the _2
            // layout in case 106 uses its own class.
            case  105: {
                if ("layout/item_test_analysis_single_attempt_quick_stats_0".equals(tag)) {
                    return new RankTableBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_analysis_single_attempt_quick_stats is invalid. Received: " + tag);
            }
            case  106: {
                if ("layout/item_test_analysis_single_attempt_quick_stats_2_0".equals(tag)) {
                    return new ItemTestAnalysisSingleAttemptQuickStats2Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_analysis_single_attempt_quick_stats_2 is invalid. Received: " + tag);
            }
            case  107: {
                if ("layout/item_test_attempt_grid_view_0".equals(tag)) {
                    return new ItemTestAttemptGridViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_attempt_grid_view is invalid. Received: " + tag);
            }
            // ItemTestAttemptGridViewQuesItemBinding comes from package bindings, while the grid
            // view layout of case 107 is bound by a class from app.databinding3.
            case  108: {
                if ("layout/item_test_attempt_grid_view_ques_item_0".equals(tag)) {
                    return new ItemTestAttemptGridViewQuesItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_attempt_grid_view_ques_item is invalid. Received: " + tag);
            }
            case  109: {
                if ("layout/item_test_attempt_list_view_question_description_0".equals(tag)) {
                    return new ItemTestAttemptListViewQuestionDescriptionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_attempt_list_view_question_description is invalid. Received: " + tag);
            }
            case  110: {
                if ("layout/item_test_attempt_option_0".equals(tag)) {
                    return new ItemTestAttemptOptionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_attempt_option is invalid. Received: " + tag);
            }
            case  111: {
                if ("layout/item_test_attempt_option_view_0".equals(tag)) {
                    return new ItemTestAttemptOptionViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_attempt_option_view is invalid. Received: " + tag);
            }
            case  112: {
                if ("layout/item_test_attempt_question_webview_0".equals(tag)) {
                    return new ItemTestAttemptQuestionWebviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_attempt_question_webview is invalid. Received: " + tag);
            }
            case  113: {
                if ("layout/item_test_attempt_shimmer_loading_0".equals(tag)) {
                    return new ItemTestAttemptShimmerLoadingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_attempt_shimmer_loading is invalid. Received: " + tag);
            }
            case  114: {
                if ("layout/item_test_instructions_info_0".equals(tag)) {
                    return new ItemTestInstructionsInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_instructions_info is invalid. Received: " + tag);
            }
            case  115: {
                if ("layout/item_test_instructions_shimmer_loading_0".equals(tag)) {
                    return new ItemTestInstructionsShimmerLoadingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_instructions_shimmer_loading is invalid. Received: " + tag);
            }
            case  116: {
                if ("layout/item_test_nav_drawer_sub_section_0".equals(tag)) {
                    return new ItemTestNavDrawerSubSectionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_nav_drawer_sub_section is invalid. Received: " + tag);
            }
            case  117: {
                if ("layout/item_test_option_type_numerical_0".equals(tag)) {
                    return new ItemTestOptionTypeNumericalBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_option_type_numerical is invalid. Received: " + tag);
            }
            case  118: {
                if ("layout/item_test_optional_sections_0".equals(tag)) {
                    return new ItemTestOptionalSectionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_test_optional_sections is invalid. Received: " + tag);
            }
            // item_unattempted_sections_summary_layout is bound with DescriptionBinding, a class
            // name that does not follow its layout.
            case  119: {
                if ("layout/item_unattempted_sections_summary_layout_0".equals(tag)) {
                    return new DescriptionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_unattempted_sections_summary_layout is invalid. Received: " + tag);
            }
            case  120: {
                if ("layout/layout_bg_upgrade_super_0".equals(tag)) {
                    return new LayoutBgUpgradeSuperBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_bg_upgrade_super is invalid. Received: " + tag);
            }
            // list_item_analysis_editors_note is bound with EditorNoteBinding.
            case  121: {
                if ("layout/list_item_analysis_editors_note_0".equals(tag)) {
                    return new EditorNoteBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_analysis_editors_note is invalid. Received: " + tag);
            }
            case  122: {
                if ("layout/list_item_analysis_rank_predictor_0".equals(tag)) {
                    return new ListItemAnalysisRankPredictorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_analysis_rank_predictor is invalid. Received: " + tag);
            }
            case  123: {
                if ("layout/list_item_analysis_test_discussion_0".equals(tag)) {
                    return new ListItemAnalysisTestDiscussionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_analysis_test_discussion is invalid. Received: " + tag);
            }
            case  124: {
                if ("layout/list_item_test_analysis_rating_0".equals(tag)) {
                    return new ListItemTestAnalysisRatingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_test_analysis_rating is invalid. Received: " + tag);
            }
            // max_attemptable_questions_exceeded_dialog is bound with
            // MaxAttemptableQuestionsExceededDialogBinding2.
            case  125: {
                if ("layout/max_attemptable_questions_exceeded_dialog_0".equals(tag)) {
                    return new MaxAttemptableQuestionsExceededDialogBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for max_attemptable_questions_exceeded_dialog is invalid. Received: " + tag);
            }
            case  126: {
                if ("layout/next_activity_bottom_layout_0".equals(tag)) {
                    return new NextActivityBottomLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for next_activity_bottom_layout is invalid. Received: " + tag);
            }
            // NoSearchTermsLayoutBinding comes from package app.databinding5 and is written with
            // its full name; it is the only class here from that package.
            case  127: {
                if ("layout/no_search_terms_layout_0".equals(tag)) {
                    return new app.databinding5.NoSearchTermsLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for no_search_terms_layout is invalid. Received: " + tag);
            }
            case  128: {
                if ("layout/pyp_search_exam_card_0".equals(tag)) {
                    return new PypSearchExamCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pyp_search_exam_card is invalid. Received: " + tag);
            }
            case  129: {
                if ("layout/pyp_search_no_result_0".equals(tag)) {
                    return new PypSearchNoResultBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pyp_search_no_result is invalid. Received: " + tag);
            }
            case  130: {
                if ("layout/pyp_search_ques_paper_card_0".equals(tag)) {
                    return new PypSearchQuesPaperCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pyp_search_ques_paper_card is invalid. Received: " + tag);
            }
            case  131: {
                if ("layout/pyp_search_result_card_0".equals(tag)) {
                    return new PypSearchResultCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pyp_search_result_card is invalid. Received: " + tag);
            }
            // pyp_search_term_item is bound with SearchTermBinding2, a class name that does not
            // follow its layout.
            case  132: {
                if ("layout/pyp_search_term_item_0".equals(tag)) {
                    return new SearchTermBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pyp_search_term_item is invalid. Received: " + tag);
            }
            case  133: {
                if ("layout/pyp_upload_pyp_card_0".equals(tag)) {
                    return new PypUploadPypCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for pyp_upload_pyp_card is invalid. Received: " + tag);
            }
            // question_type_filter_item is bound with TypeBinding, written with its full name
            // rather than imported.
            case  134: {
                if ("layout/question_type_filter_item_0".equals(tag)) {
                    return new app.databinding3.TypeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for question_type_filter_item is invalid. Received: " + tag);
            }
            case  135: {
                if ("layout/speed_indicator_bottom_layout_0".equals(tag)) {
                    return new SpeedIndicatorBottomLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for speed_indicator_bottom_layout is invalid. Received: " + tag);
            }
            case  136: {
                if ("layout/test_question_solution_item_0".equals(tag)) {
                    return new TestQuestionSolutionItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for test_question_solution_item is invalid. Received: " + tag);
            }
            // Highest number in use, matching the last entry in layoutIdMap and the last key in
            // LayoutTagMap.
            case  137: {
                if ("layout/webview_not_installed_dialog_fragment_0".equals(tag)) {
                    return new WebviewNotInstalledDialogFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for webview_not_installed_dialog_fragment is invalid. Received: " + tag);
            }
        }
        // Not reached from getDataBinder, which calls this helper only for 101 to 137, all of
        // which have cases.
        return null;
    }

    /**
     * Main entry for layouts with a single root view. It converts layoutId to the internal number,
     * returns null at once when the layout is not listed, requires a non-null tag on the root
     * view, and passes number and tag to the helper that owns that block of fifty. Example:
     * R.layout.pyp_search_term_item maps to 132, and (132 - 1) / 50 = 2, so createBindings101To137
     * compares the tag with "layout/pyp_search_term_item_0" and builds SearchTermBinding2.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Gives 0 for any R.layout id not in the table, including the ids of layouts that belong
        // to the mappers from collectDependencies.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Unlisted layouts skip the tag check entirely, so a view without a tag is an error only
        // for layouts this mapper lists.
        if(localizedLayoutId > 0) {
            // Read once and passed down, so the helpers compare against this value instead of
            // reading the view again.
            final Object tag = view.getTag();
            // A listed layout whose root has no tag cannot be matched to its expected string, so
            // this throws a RuntimeException here, before any helper is picked.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Internal ids are split across helpers in groups of 50.
            switch((localizedLayoutId - 1) / 50) {
                // Numbers 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
                case 0: {
                    return createBindings1To50(bindingComponent, view, localizedLayoutId, tag);
                }
                // Numbers 51 to 100: (51 - 1) / 50 = 1 through (100 - 1) / 50 = 1.
                case 1: {
                    return createBindings51To100(bindingComponent, view, localizedLayoutId, tag);
                }
                // Numbers 101 to 137: (101 - 1) / 50 = 2 and (137 - 1) / 50 = 2. A block value of
                // 3 or more has no case and drops to the null below.
                case 2: {
                    return createBindings101To137(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for layouts not in layoutIdMap. For a listed layout, each helper either returns
        // a binding or throws for every number it covers, so listed layouts do not get here.
        return null;
    }

    /**
     * Holds the table from tag string to layout id, read only by getLayoutId. As a nested static
     * class it is initialized on first access, separately from the outer class, so layoutIdMap can
     * be filled without building this map. Its keys are the exact strings the switch helpers
     * compare against, one per layout, so the same 137 layouts appear here and in layoutIdMap.
     */
    private static class LayoutTagMap {

        /**
         * HashMap rounds the requested capacity of 137 up to a table of 256 buckets, whose resize
         * threshold at the default load factor of 0.75 is 192, so all 137 entries fit without a
         * rehash.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(137);

        static {
            // Each key is "layout/" plus the layout name plus "_0", and each value is the R.layout
            // id that layoutIdMap uses as its key. For example, this line makes
            // getLayoutId("layout/activity_asm_test_question_layout_0") return
            // R.layout.activity_asm_test_question_layout, which layoutIdMap maps to 1.
            tagToLayoutId.put("layout/activity_asm_test_question_layout_0", R.layout.activity_asm_test_question_layout);
            tagToLayoutId.put("layout/activity_previous_year_paper_0", R.layout.activity_previous_year_paper);
            tagToLayoutId.put("layout/activity_proficiency_test_detail_0", R.layout.activity_proficiency_test_detail);
            tagToLayoutId.put("layout/activity_test_attempt_layout_0", R.layout.activity_test_attempt_layout);
            tagToLayoutId.put("layout/asm_test_question_header_0", R.layout.asm_test_question_header);
            tagToLayoutId.put("layout/asm_test_single_page_comp_question_0", R.layout.asm_test_single_page_comp_question);
            tagToLayoutId.put("layout/choose_language_bottomsheet_0", R.layout.choose_language_bottomsheet);
            tagToLayoutId.put("layout/dialog_inapp_update_for_test_0", R.layout.dialog_inapp_update_for_test);
            tagToLayoutId.put("layout/dialog_time_more_details_0", R.layout.dialog_time_more_details);
            tagToLayoutId.put("layout/filter_bottom_nav_0", R.layout.filter_bottom_nav);
            tagToLayoutId.put("layout/filter_only_overtime_0", R.layout.filter_only_overtime);
            tagToLayoutId.put("layout/fragment_analysis_cutoff_0", R.layout.fragment_analysis_cutoff);
            tagToLayoutId.put("layout/fragment_asm_resume_test_confirmation_dialog_0", R.layout.fragment_asm_resume_test_confirmation_dialog);
            tagToLayoutId.put("layout/fragment_asm_test_fixed_page_comp_questions_layout_0", R.layout.fragment_asm_test_fixed_page_comp_questions_layout);
            tagToLayoutId.put("layout/fragment_asm_test_instructions_0", R.layout.fragment_asm_test_instructions);
            tagToLayoutId.put("layout/fragment_asm_test_single_page_comp_questions_layout_0", R.layout.fragment_asm_test_single_page_comp_questions_layout);
            tagToLayoutId.put("layout/fragment_asm_test_submission_animation_dialog_0", R.layout.fragment_asm_test_submission_animation_dialog);
            tagToLayoutId.put("layout/fragment_asm_test_submit_dialog_0", R.layout.fragment_asm_test_submit_dialog);
            tagToLayoutId.put("layout/fragment_asmtest_question_viewpager_layout_0", R.layout.fragment_asmtest_question_viewpager_layout);
            tagToLayoutId.put("layout/fragment_individual_yearwise_pyp_0", R.layout.fragment_individual_yearwise_pyp);
            tagToLayoutId.put("layout/fragment_instructions_dialog_fragment_0", R.layout.fragment_instructions_dialog_fragment);
            tagToLayoutId.put("layout/fragment_optional_test_section_0", R.layout.fragment_optional_test_section);
            tagToLayoutId.put("layout/fragment_pause_test_0", R.layout.fragment_pause_test);
            tagToLayoutId.put("layout/fragment_preferred_lang_dialog_0", R.layout.fragment_preferred_lang_dialog);
            tagToLayoutId.put("layout/fragment_previous_year_paper_search_0", R.layout.fragment_previous_year_paper_search);
            tagToLayoutId.put("layout/fragment_pyp_sections_0", R.layout.fragment_pyp_sections);
            tagToLayoutId.put("layout/fragment_question_reattempt_0", R.layout.fragment_question_reattempt);
            tagToLayoutId.put("layout/fragment_questions_reattempt_0", R.layout.fragment_questions_reattempt);
            tagToLayoutId.put("layout/fragment_quiz_overview_0", R.layout.fragment_quiz_overview);
            tagToLayoutId.put("layout/fragment_section_instructions_0", R.layout.fragment_section_instructions);
            tagToLayoutId.put("layout/fragment_solution_attempt_status_filters_0", R.layout.fragment_solution_attempt_status_filters);
            tagToLayoutId.put("layout/fragment_solution_filters_0", R.layout.fragment_solution_filters);
            tagToLayoutId.put("layout/fragment_solution_nav_drawer_0", R.layout.fragment_solution_nav_drawer);
            tagToLayoutId.put("layout/fragment_submit_bottomsheet_layout_0", R.layout.fragment_submit_bottomsheet_layout);
            tagToLayoutId.put("layout/fragment_test_analysis2_0", R.layout.fragment_test_analysis2);
            tagToLayoutId.put("layout/fragment_test_analysis_solutions_0", R.layout.fragment_test_analysis_solutions);
            tagToLayoutId.put("layout/fragment_test_attempt_details_confirmation_0", R.layout.fragment_test_attempt_details_confirmation);
            tagToLayoutId.put("layout/fragment_test_attempt_generic_question_0", R.layout.fragment_test_attempt_generic_question);
            tagToLayoutId.put("layout/fragment_test_attempt_navigation_0", R.layout.fragment_test_attempt_navigation);
            tagToLayoutId.put("layout/fragment_test_attempt_vp_0", R.layout.fragment_test_attempt_vp);
            tagToLayoutId.put("layout/fragment_test_instructions_0", R.layout.fragment_test_instructions);
            tagToLayoutId.put("layout/fragment_test_leaderboard_0", R.layout.fragment_test_leaderboard);
            tagToLayoutId.put("layout/fragment_test_question_navigation_0", R.layout.fragment_test_question_navigation);
            tagToLayoutId.put("layout/fragment_test_sections_summary_dialog_0", R.layout.fragment_test_sections_summary_dialog);
            tagToLayoutId.put("layout/fragment_test_skip_layout_0", R.layout.fragment_test_skip_layout);
            tagToLayoutId.put("layout/fragment_test_solution_0", R.layout.fragment_test_solution);
            tagToLayoutId.put("layout/fragment_test_submission_animation_dialog_0", R.layout.fragment_test_submission_animation_dialog);
            tagToLayoutId.put("layout/fragment_test_type_quiz_view_pager_layout_0", R.layout.fragment_test_type_quiz_view_pager_layout);
            tagToLayoutId.put("layout/fragment_update_webview_0", R.layout.fragment_update_webview);
            tagToLayoutId.put("layout/include_asm_test_toolbar_layout_0", R.layout.include_asm_test_toolbar_layout);
            tagToLayoutId.put("layout/include_reattempt_bottom_nav_0", R.layout.include_reattempt_bottom_nav);
            tagToLayoutId.put("layout/include_submit_test_button_layout_0", R.layout.include_submit_test_button_layout);
            tagToLayoutId.put("layout/item_analysis2_rating_item_0", R.layout.item_analysis2_rating_item);
            tagToLayoutId.put("layout/item_asm_single_comp_option_0", R.layout.item_asm_single_comp_option);
            tagToLayoutId.put("layout/item_asm_single_comp_options_linear_layout_0", R.layout.item_asm_single_comp_options_linear_layout);
            tagToLayoutId.put("layout/item_asm_title_view_holder_0", R.layout.item_asm_title_view_holder);
            tagToLayoutId.put("layout/item_attempt_filter_0", R.layout.item_attempt_filter);
            tagToLayoutId.put("layout/item_attempted_section_summary_layout_0", R.layout.item_attempted_section_summary_layout);
            tagToLayoutId.put("layout/item_attempted_section_summary_rv_0", R.layout.item_attempted_section_summary_rv);
            tagToLayoutId.put("layout/item_choose_language_0", R.layout.item_choose_language);
            tagToLayoutId.put("layout/item_choose_section_item_0", R.layout.item_choose_section_item);
            tagToLayoutId.put("layout/item_custom_tab_0", R.layout.item_custom_tab);
            tagToLayoutId.put("layout/item_download_test_analysis_0", R.layout.item_download_test_analysis);
            tagToLayoutId.put("layout/item_drawer_collapsed_layout_0", R.layout.item_drawer_collapsed_layout);
            tagToLayoutId.put("layout/item_drawer_expanded_layout_0", R.layout.item_drawer_expanded_layout);
            tagToLayoutId.put("layout/item_filter_subject_0", R.layout.item_filter_subject);
            tagToLayoutId.put("layout/item_fixed_comp_layout_0", R.layout.item_fixed_comp_layout);
            tagToLayoutId.put("layout/item_fixed_comp_questions_0", R.layout.item_fixed_comp_questions);
            tagToLayoutId.put("layout/item_fixed_comp_shimmer_loading_0", R.layout.item_fixed_comp_shimmer_loading);
            tagToLayoutId.put("layout/item_generic_options_0", R.layout.item_generic_options);
            tagToLayoutId.put("layout/item_instructions_test_title_info_0", R.layout.item_instructions_test_title_info);
            tagToLayoutId.put("layout/item_my_courses_select_pitch_0", R.layout.item_my_courses_select_pitch);
            tagToLayoutId.put("layout/item_nav_drawer_question_0", R.layout.item_nav_drawer_question);
            tagToLayoutId.put("layout/item_nav_drawer_section_0", R.layout.item_nav_drawer_section);
            tagToLayoutId.put("layout/item_nav_frag_section_details_0", R.layout.item_nav_frag_section_details);
            tagToLayoutId.put("layout/item_nav_tab_view_0", R.layout.item_nav_tab_view);
            tagToLayoutId.put("layout/item_no_internet_0", R.layout.item_no_internet);
            tagToLayoutId.put("layout/item_option_radio_btn_0", R.layout.item_option_radio_btn);
            tagToLayoutId.put("layout/item_question_option_fixed_layout_0", R.layout.item_question_option_fixed_layout);
            tagToLayoutId.put("layout/item_section_summary_test_layout_0", R.layout.item_section_summary_test_layout);
            tagToLayoutId.put("layout/item_sectional_summary_analysis_0", R.layout.item_sectional_summary_analysis);
            tagToLayoutId.put("layout/item_sectional_summary_chip_0", R.layout.item_sectional_summary_chip);
            tagToLayoutId.put("layout/item_sectional_summary_criteria_0", R.layout.item_sectional_summary_criteria);
            // The _2 belongs to the layout name and the _0 is the suffix every key here carries;
            // this key and the one above are distinct strings, so the two layouts resolve
            // separately.
            tagToLayoutId.put("layout/item_sectional_summary_criteria_2_0", R.layout.item_sectional_summary_criteria_2);
            tagToLayoutId.put("layout/item_sectional_summary_progressbar_0", R.layout.item_sectional_summary_progressbar);
            tagToLayoutId.put("layout/item_sectional_summary_section_details_0", R.layout.item_sectional_summary_section_details);
            tagToLayoutId.put("layout/item_sections_summary_title_0", R.layout.item_sections_summary_title);
            tagToLayoutId.put("layout/item_select_pitch_card_type_1_0", R.layout.item_select_pitch_card_type_1);
            tagToLayoutId.put("layout/item_select_pitch_card_type_2_0", R.layout.item_select_pitch_card_type_2);
            tagToLayoutId.put("layout/item_single_comp_shimmer_loading_0", R.layout.item_single_comp_shimmer_loading);
            tagToLayoutId.put("layout/item_solution_section_0", R.layout.item_solution_section);
            tagToLayoutId.put("layout/item_submit_test_layout_0", R.layout.item_submit_test_layout);
            tagToLayoutId.put("layout/item_subsection_title_recycler_view_0", R.layout.item_subsection_title_recycler_view);
            tagToLayoutId.put("layout/item_tab_with_taq_0", R.layout.item_tab_with_taq);
            tagToLayoutId.put("layout/item_test_analysis2_heading_0", R.layout.item_test_analysis2_heading);
            tagToLayoutId.put("layout/item_test_analysis2_personality_test_0", R.layout.item_test_analysis2_personality_test);
            tagToLayoutId.put("layout/item_test_analysis2_personality_test_skill_item_0", R.layout.item_test_analysis2_personality_test_skill_item);
            tagToLayoutId.put("layout/item_test_analysis2_strengths_weaknesses_0", R.layout.item_test_analysis2_strengths_weaknesses);
            tagToLayoutId.put("layout/item_test_analysis2_strengths_weaknesses_chapter_item_0", R.layout.item_test_analysis2_strengths_weaknesses_chapter_item);
            tagToLayoutId.put("layout/item_test_analysis2_strengths_weaknesses_question_item_0", R.layout.item_test_analysis2_strengths_weaknesses_question_item);
            tagToLayoutId.put("layout/item_test_analysis2_strengths_weaknesses_questions_0", R.layout.item_test_analysis2_strengths_weaknesses_questions);
            tagToLayoutId.put("layout/item_test_analysis_bar_graph_0", R.layout.item_test_analysis_bar_graph);
            tagToLayoutId.put("layout/item_test_analysis_divider_item_0", R.layout.item_test_analysis_divider_item);
            tagToLayoutId.put("layout/item_test_analysis_graph_parent_0", R.layout.item_test_analysis_graph_parent);
            tagToLayoutId.put("layout/item_test_analysis_single_attempt_quick_stats_0", R.layout.item_test_analysis_single_attempt_quick_stats);
            tagToLayoutId.put("layout/item_test_analysis_single_attempt_quick_stats_2_0", R.layout.item_test_analysis_single_attempt_quick_stats_2);
            tagToLayoutId.put("layout/item_test_attempt_grid_view_0", R.layout.item_test_attempt_grid_view);
            tagToLayoutId.put("layout/item_test_attempt_grid_view_ques_item_0", R.layout.item_test_attempt_grid_view_ques_item);
            tagToLayoutId.put("layout/item_test_attempt_list_view_question_description_0", R.layout.item_test_attempt_list_view_question_description);
            tagToLayoutId.put("layout/item_test_attempt_option_0", R.layout.item_test_attempt_option);
            tagToLayoutId.put("layout/item_test_attempt_option_view_0", R.layout.item_test_attempt_option_view);
            tagToLayoutId.put("layout/item_test_attempt_question_webview_0", R.layout.item_test_attempt_question_webview);
            tagToLayoutId.put("layout/item_test_attempt_shimmer_loading_0", R.layout.item_test_attempt_shimmer_loading);
            tagToLayoutId.put("layout/item_test_instructions_info_0", R.layout.item_test_instructions_info);
            tagToLayoutId.put("layout/item_test_instructions_shimmer_loading_0", R.layout.item_test_instructions_shimmer_loading);
            tagToLayoutId.put("layout/item_test_nav_drawer_sub_section_0", R.layout.item_test_nav_drawer_sub_section);
            tagToLayoutId.put("layout/item_test_option_type_numerical_0", R.layout.item_test_option_type_numerical);
            tagToLayoutId.put("layout/item_test_optional_sections_0", R.layout.item_test_optional_sections);
            tagToLayoutId.put("layout/item_unattempted_sections_summary_layout_0", R.layout.item_unattempted_sections_summary_layout);
            tagToLayoutId.put("layout/layout_bg_upgrade_super_0", R.layout.layout_bg_upgrade_super);
            tagToLayoutId.put("layout/list_item_analysis_editors_note_0", R.layout.list_item_analysis_editors_note);
            tagToLayoutId.put("layout/list_item_analysis_rank_predictor_0", R.layout.list_item_analysis_rank_predictor);
            tagToLayoutId.put("layout/list_item_analysis_test_discussion_0", R.layout.list_item_analysis_test_discussion);
            tagToLayoutId.put("layout/list_item_test_analysis_rating_0", R.layout.list_item_test_analysis_rating);
            tagToLayoutId.put("layout/max_attemptable_questions_exceeded_dialog_0", R.layout.max_attemptable_questions_exceeded_dialog);
            tagToLayoutId.put("layout/next_activity_bottom_layout_0", R.layout.next_activity_bottom_layout);
            tagToLayoutId.put("layout/no_search_terms_layout_0", R.layout.no_search_terms_layout);
            tagToLayoutId.put("layout/pyp_search_exam_card_0", R.layout.pyp_search_exam_card);
            tagToLayoutId.put("layout/pyp_search_no_result_0", R.layout.pyp_search_no_result);
            tagToLayoutId.put("layout/pyp_search_ques_paper_card_0", R.layout.pyp_search_ques_paper_card);
            tagToLayoutId.put("layout/pyp_search_result_card_0", R.layout.pyp_search_result_card);
            tagToLayoutId.put("layout/pyp_search_term_item_0", R.layout.pyp_search_term_item);
            tagToLayoutId.put("layout/pyp_upload_pyp_card_0", R.layout.pyp_upload_pyp_card);
            tagToLayoutId.put("layout/question_type_filter_item_0", R.layout.question_type_filter_item);
            tagToLayoutId.put("layout/speed_indicator_bottom_layout_0", R.layout.speed_indicator_bottom_layout);
            tagToLayoutId.put("layout/test_question_solution_item_0", R.layout.test_question_solution_item);
            // Last of the 137 entries, matching layoutIdMap's number 137. A layout added to
            // layoutIdMap without a line here would still bind by layout id, but getLayoutId would
            // return 0 for its tag.
            tagToLayoutId.put("layout/webview_not_installed_dialog_fragment_0", R.layout.webview_not_installed_dialog_fragment);
        }
    }

  /**
   * Turns a BR field id into its name by reading InnerBrLookup. Only id 0 is stored, giving
   * "_all"; SparseArray.get returns null for every other id, so unknown ids produce null rather
   * than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested so that the one-entry table is built only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // Id 0 is the data binding library's "_all" id, used to signal that every bound property
      // changed at once.
      sKeys.put(0, "_all");
    }
  }
}
