package com.dornerio.tbapp;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

/**
 * Data binding mapper for this module: it resolves layout tags to layout resource ids. The
 * capacities of the two tables below are tied to the entry list in LayoutIdMap, so adding or
 * removing a layout means updating both.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Sized for 374 entries, which is the number of distinct layouts in LayoutIdMap. The 392 tags
     * there include 18 "layout-land/" tags that share a resource id with a "layout/" tag, and 392
     * - 18 = 374. SparseIntArray grows past this if needed, so the number only affects how often
     * it reallocates.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(374);

    // Maps each generated layout tag to its layout resource id.
    private static class LayoutIdMap {
        /**
         * 392 is the exact number of put calls below. HashMap rounds this capacity up to 512, and
         * with the default 0.75 load factor its resize threshold is 384. The 385th put therefore
         * doubles the table to 1024 once during initialization. Lookups are unaffected.
         */
        static final HashMap<String, Integer> idsByTag = new HashMap<>(392);

        static {
            // Each key is the tag string exactly as stored on the layout's root view, including
            // the folder prefix and the trailing "_0". A change in spelling or suffix breaks the
            // match for that layout.
            idsByTag.put("layout/active_user_pass_layout_0", com.dornerio.tbapp.R.layout.active_user_pass_layout);
            idsByTag.put("layout/activity_course_resource_0", com.dornerio.tbapp.R.layout.activity_course_resource);
            idsByTag.put("layout/activity_course_screen_0", com.dornerio.tbapp.R.layout.activity_course_screen);
            idsByTag.put("layout/activity_course_search_0", com.dornerio.tbapp.R.layout.activity_course_search);
            idsByTag.put("layout/activity_discuss_0", com.dornerio.tbapp.R.layout.activity_discuss);
            idsByTag.put("layout/activity_new_dashboard_0", com.dornerio.tbapp.R.layout.activity_new_dashboard);
            idsByTag.put("layout/activity_pdf_viewer_0", com.dornerio.tbapp.R.layout.activity_pdf_viewer);
            idsByTag.put("layout/activity_player_0", com.dornerio.tbapp.R.layout.activity_player);
            idsByTag.put("layout/activity_previous_year_paper_pdf_0", com.dornerio.tbapp.R.layout.activity_previous_year_paper_pdf);
            idsByTag.put("layout/activity_saved_videos_0", com.dornerio.tbapp.R.layout.activity_saved_videos);
            idsByTag.put("layout/activity_test_catetegories_0", com.dornerio.tbapp.R.layout.activity_test_catetegories);
            idsByTag.put("layout/activity_theme_0", com.dornerio.tbapp.R.layout.activity_theme);
            idsByTag.put("layout/activity_video_0", com.dornerio.tbapp.R.layout.activity_video);
            idsByTag.put("layout/activity_zoom_notes_0", com.dornerio.tbapp.R.layout.activity_zoom_notes);
            idsByTag.put("layout/all_courses_coupon_item_0", com.dornerio.tbapp.R.layout.all_courses_coupon_item);
            idsByTag.put("layout/all_courses_course_pass_item_0", com.dornerio.tbapp.R.layout.all_courses_course_pass_item);
            idsByTag.put("layout/all_courses_fragment_0", com.dornerio.tbapp.R.layout.all_courses_fragment);
            idsByTag.put("layout/announcements_card_item_0", com.dornerio.tbapp.R.layout.announcements_card_item);
            idsByTag.put("layout/banner_card_item_0", com.dornerio.tbapp.R.layout.banner_card_item);
            idsByTag.put("layout/card_video_horizontal_0", com.dornerio.tbapp.R.layout.card_video_horizontal);
            idsByTag.put("layout/card_video_vertical_0", com.dornerio.tbapp.R.layout.card_video_vertical);
            idsByTag.put("layout/change_language_fragment_0", com.dornerio.tbapp.R.layout.change_language_fragment);
            idsByTag.put("layout/change_language_item_0", com.dornerio.tbapp.R.layout.change_language_item);
            idsByTag.put("layout/class_rating_item_0", com.dornerio.tbapp.R.layout.class_rating_item);
            idsByTag.put("layout/compose_viewholder_layout_0", com.dornerio.tbapp.R.layout.compose_viewholder_layout);
            idsByTag.put("layout/content_exam_new_fragment_0", com.dornerio.tbapp.R.layout.content_exam_new_fragment);
            idsByTag.put("layout/content_theme_0", com.dornerio.tbapp.R.layout.content_theme);
            idsByTag.put("layout/course_announcements_0", com.dornerio.tbapp.R.layout.course_announcements);
            idsByTag.put("layout/course_category_fragment_0", com.dornerio.tbapp.R.layout.course_category_fragment);
            idsByTag.put("layout/course_category_pass_header_item_0", com.dornerio.tbapp.R.layout.course_category_pass_header_item);
            idsByTag.put("layout/course_dashboard_schedule_item_0", com.dornerio.tbapp.R.layout.course_dashboard_schedule_item);
            idsByTag.put("layout/course_exam_list_rv_adapter_0", com.dornerio.tbapp.R.layout.course_exam_list_rv_adapter);
            idsByTag.put("layout/course_live_chat_notes_bottomsheet_dialog_fragment_0", com.dornerio.tbapp.R.layout.course_live_chat_notes_bottomsheet_dialog_fragment);
            idsByTag.put("layout/course_name_item_0", com.dornerio.tbapp.R.layout.course_name_item);
            idsByTag.put("layout/course_practice_activity_0", com.dornerio.tbapp.R.layout.course_practice_activity);
            idsByTag.put("layout/course_practice_analysis_fragment_0", com.dornerio.tbapp.R.layout.course_practice_analysis_fragment);
            idsByTag.put("layout/course_practice_analysis_item_header_0", com.dornerio.tbapp.R.layout.course_practice_analysis_item_header);
            idsByTag.put("layout/course_practice_analysis_item_question_stats_0", com.dornerio.tbapp.R.layout.course_practice_analysis_item_question_stats);
            idsByTag.put("layout/course_practice_analysis_item_questions_grid_0", com.dornerio.tbapp.R.layout.course_practice_analysis_item_questions_grid);
            idsByTag.put("layout/course_practice_analysis_item_your_answers_0", com.dornerio.tbapp.R.layout.course_practice_analysis_item_your_answers);
            idsByTag.put("layout/course_practice_drawer_fragment_0", com.dornerio.tbapp.R.layout.course_practice_drawer_fragment);
            idsByTag.put("layout/course_practice_drawer_question_item_0", com.dornerio.tbapp.R.layout.course_practice_drawer_question_item);
            idsByTag.put("layout/course_practice_fragment_0", com.dornerio.tbapp.R.layout.course_practice_fragment);
            idsByTag.put("layout/course_practice_language_bottom_sheet_0", com.dornerio.tbapp.R.layout.course_practice_language_bottom_sheet);
            idsByTag.put("layout/course_practice_language_list_0", com.dornerio.tbapp.R.layout.course_practice_language_list);
            idsByTag.put("layout/course_practice_question_fragment_0", com.dornerio.tbapp.R.layout.course_practice_question_fragment);
            idsByTag.put("layout/course_progress_item_0", com.dornerio.tbapp.R.layout.course_progress_item);
            idsByTag.put("layout/course_screen_animation_fragment_0", com.dornerio.tbapp.R.layout.course_screen_animation_fragment);
            idsByTag.put("layout/course_subject_tag_0", com.dornerio.tbapp.R.layout.course_subject_tag);
            // Portrait and landscape copies of one layout carry different tags but the same
            // resource id. Both keys are required: whichever copy the system inflates for the
            // current orientation, its tag must resolve. Removing the "layout-land/" line would
            // leave only the landscape copy unmapped.
            idsByTag.put("layout/course_video_activity_0", com.dornerio.tbapp.R.layout.course_video_activity);
            // This landscape tag maps to the same id as the line above. It is one of the 18
            // entries counted in idsByTag but not in layoutIds.
            idsByTag.put("layout-land/course_video_activity_0", com.dornerio.tbapp.R.layout.course_video_activity);
            idsByTag.put("layout/course_video_fragment_0", com.dornerio.tbapp.R.layout.course_video_fragment);
            idsByTag.put("layout-land/course_video_fragment_0", com.dornerio.tbapp.R.layout.course_video_fragment);
            idsByTag.put("layout/courses_fragment_0", com.dornerio.tbapp.R.layout.courses_fragment);
            idsByTag.put("layout/courses_subtitle_item_0", com.dornerio.tbapp.R.layout.courses_subtitle_item);
            idsByTag.put("layout/courses_title_item_0", com.dornerio.tbapp.R.layout.courses_title_item);
            idsByTag.put("layout/courses_view_more_item_0", com.dornerio.tbapp.R.layout.courses_view_more_item);
            idsByTag.put("layout/custom_students_imgs_layout_0", com.dornerio.tbapp.R.layout.custom_students_imgs_layout);
            idsByTag.put("layout/dashboard_content_0", com.dornerio.tbapp.R.layout.dashboard_content);
            idsByTag.put("layout/dashboard_drawer_0", com.dornerio.tbapp.R.layout.dashboard_drawer);
            idsByTag.put("layout/dashboard_item_new_your_targets_0", com.dornerio.tbapp.R.layout.dashboard_item_new_your_targets);
            idsByTag.put("layout/dashboard_item_your_targets_0", com.dornerio.tbapp.R.layout.dashboard_item_your_targets);
            idsByTag.put("layout/dashboard_targets_item_target_0", com.dornerio.tbapp.R.layout.dashboard_targets_item_target);
            idsByTag.put("layout/description_item_0", com.dornerio.tbapp.R.layout.description_item);
            idsByTag.put("layout/dialog_coupon_code_0", com.dornerio.tbapp.R.layout.dialog_coupon_code);
            idsByTag.put("layout/dialog_dont_skip_order_0", com.dornerio.tbapp.R.layout.dialog_dont_skip_order);
            idsByTag.put("layout/dialog_entity_questions_left_0", com.dornerio.tbapp.R.layout.dialog_entity_questions_left);
            idsByTag.put("layout/dialog_inapp_update_0", com.dornerio.tbapp.R.layout.dialog_inapp_update);
            idsByTag.put("layout/dialog_lesson_entities_skipped_0", com.dornerio.tbapp.R.layout.dialog_lesson_entities_skipped);
            idsByTag.put("layout/dialog_lesson_entities_skipped_for_masterclass_0", com.dornerio.tbapp.R.layout.dialog_lesson_entities_skipped_for_masterclass);
            idsByTag.put("layout/dialog_next_activity_0", com.dornerio.tbapp.R.layout.dialog_next_activity);
            idsByTag.put("layout/dialog_remove_target_0", com.dornerio.tbapp.R.layout.dialog_remove_target);
            idsByTag.put("layout/dialog_share_live_test_0", com.dornerio.tbapp.R.layout.dialog_share_live_test);
            idsByTag.put("layout/dialog_test_series_details_0", com.dornerio.tbapp.R.layout.dialog_test_series_details);
            idsByTag.put("layout/dialog_video_rating_0", com.dornerio.tbapp.R.layout.dialog_video_rating);
            idsByTag.put("layout/discuss_fragment_0", com.dornerio.tbapp.R.layout.discuss_fragment);
            idsByTag.put("layout/download_course_item_0", com.dornerio.tbapp.R.layout.download_course_item);
            idsByTag.put("layout/download_list_fragment_0", com.dornerio.tbapp.R.layout.download_list_fragment);
            idsByTag.put("layout/downloads_fragment_0", com.dornerio.tbapp.R.layout.downloads_fragment);
            idsByTag.put("layout/exam_activity_0", com.dornerio.tbapp.R.layout.exam_activity);
            idsByTag.put("layout/exam_attempted_test_series_0", com.dornerio.tbapp.R.layout.exam_attempted_test_series);
            idsByTag.put("layout/exam_attempted_test_series_2_0", com.dornerio.tbapp.R.layout.exam_attempted_test_series_2);
            idsByTag.put("layout/exam_courses_fragment_0", com.dornerio.tbapp.R.layout.exam_courses_fragment);
            idsByTag.put("layout/exam_fragment_0", com.dornerio.tbapp.R.layout.exam_fragment);
            idsByTag.put("layout/exam_item_practice_chapter_0", com.dornerio.tbapp.R.layout.exam_item_practice_chapter);
            idsByTag.put("layout/exam_item_test_series_0", com.dornerio.tbapp.R.layout.exam_item_test_series);
            idsByTag.put("layout/exam_item_test_series_2_0", com.dornerio.tbapp.R.layout.exam_item_test_series_2);
            idsByTag.put("layout/exam_new_fragment_0", com.dornerio.tbapp.R.layout.exam_new_fragment);
            idsByTag.put("layout/exam_pass_title_item_0", com.dornerio.tbapp.R.layout.exam_pass_title_item);
            idsByTag.put("layout/exam_pass_video_test_item_0", com.dornerio.tbapp.R.layout.exam_pass_video_test_item);
            idsByTag.put("layout/exam_preparation_activity_0", com.dornerio.tbapp.R.layout.exam_preparation_activity);
            idsByTag.put("layout/exam_quick_access_0", com.dornerio.tbapp.R.layout.exam_quick_access);
            idsByTag.put("layout/exam_quick_bar_access_item_0", com.dornerio.tbapp.R.layout.exam_quick_bar_access_item);
            idsByTag.put("layout/exam_screen_activity_0", com.dornerio.tbapp.R.layout.exam_screen_activity);
            idsByTag.put("layout/exam_video_category_item_0", com.dornerio.tbapp.R.layout.exam_video_category_item);
            idsByTag.put("layout/exam_videos_list_fragment_0", com.dornerio.tbapp.R.layout.exam_videos_list_fragment);
            idsByTag.put("layout/explore_exams_fragment_0", com.dornerio.tbapp.R.layout.explore_exams_fragment);
            idsByTag.put("layout/fragment_about_the_course_0", com.dornerio.tbapp.R.layout.fragment_about_the_course);
            idsByTag.put("layout/fragment_all_video_0", com.dornerio.tbapp.R.layout.fragment_all_video);
            idsByTag.put("layout/fragment_attempted_tests_0", com.dornerio.tbapp.R.layout.fragment_attempted_tests);
            idsByTag.put("layout/fragment_blog_category_0", com.dornerio.tbapp.R.layout.fragment_blog_category);
            idsByTag.put("layout/fragment_blog_category_articles_0", com.dornerio.tbapp.R.layout.fragment_blog_category_articles);
            idsByTag.put("layout/fragment_blog_common_0", com.dornerio.tbapp.R.layout.fragment_blog_common);
            idsByTag.put("layout/fragment_blog_exams_0", com.dornerio.tbapp.R.layout.fragment_blog_exams);
            idsByTag.put("layout/fragment_blog_search_0", com.dornerio.tbapp.R.layout.fragment_blog_search);
            idsByTag.put("layout/fragment_blog_study_notes_0", com.dornerio.tbapp.R.layout.fragment_blog_study_notes);
            idsByTag.put("layout/fragment_course_overview_0", com.dornerio.tbapp.R.layout.fragment_course_overview);
            idsByTag.put("layout/fragment_course_resource_0", com.dornerio.tbapp.R.layout.fragment_course_resource);
            idsByTag.put("layout/fragment_course_resource_common_0", com.dornerio.tbapp.R.layout.fragment_course_resource_common);
            idsByTag.put("layout/fragment_course_search_0", com.dornerio.tbapp.R.layout.fragment_course_search);
            idsByTag.put("layout/fragment_course_search_section_0", com.dornerio.tbapp.R.layout.fragment_course_search_section);
            idsByTag.put("layout/fragment_daily_plan_0", com.dornerio.tbapp.R.layout.fragment_daily_plan);
            idsByTag.put("layout/fragment_earnings_0", com.dornerio.tbapp.R.layout.fragment_earnings);
            idsByTag.put("layout/fragment_enroll_new_test_series_0", com.dornerio.tbapp.R.layout.fragment_enroll_new_test_series);
            idsByTag.put("layout/fragment_enroll_test_targets_0", com.dornerio.tbapp.R.layout.fragment_enroll_test_targets);
            idsByTag.put("layout/fragment_enrolled_tests_0", com.dornerio.tbapp.R.layout.fragment_enrolled_tests);
            idsByTag.put("layout/fragment_explore_test_series_0", com.dornerio.tbapp.R.layout.fragment_explore_test_series);
            idsByTag.put("layout/fragment_live_classes_exam_0", com.dornerio.tbapp.R.layout.fragment_live_classes_exam);
            idsByTag.put("layout/fragment_live_test_0", com.dornerio.tbapp.R.layout.fragment_live_test);
            idsByTag.put("layout/fragment_new_vault_0", com.dornerio.tbapp.R.layout.fragment_new_vault);
            idsByTag.put("layout/fragment_practice_attempt_dialog_0", com.dornerio.tbapp.R.layout.fragment_practice_attempt_dialog);
            idsByTag.put("layout/fragment_preparation_exam_0", com.dornerio.tbapp.R.layout.fragment_preparation_exam);
            idsByTag.put("layout/fragment_previous_year_paper_loading_0", com.dornerio.tbapp.R.layout.fragment_previous_year_paper_loading);
            idsByTag.put("layout/fragment_previousyear_paper_p_d_f_0", com.dornerio.tbapp.R.layout.fragment_previousyear_paper_p_d_f);
            idsByTag.put("layout/fragment_purchased_course_select_dashboard_0", com.dornerio.tbapp.R.layout.fragment_purchased_course_select_dashboard);
            idsByTag.put("layout/fragment_purchased_course_study_plan_0", com.dornerio.tbapp.R.layout.fragment_purchased_course_study_plan);
            idsByTag.put("layout/fragment_purchased_course_timetable_view_0", com.dornerio.tbapp.R.layout.fragment_purchased_course_timetable_view);
            idsByTag.put("layout/fragment_reattempt_practice_0", com.dornerio.tbapp.R.layout.fragment_reattempt_practice);
            idsByTag.put("layout/fragment_registration_not_possible_0", com.dornerio.tbapp.R.layout.fragment_registration_not_possible);
            idsByTag.put("layout/fragment_saved_articles_0", com.dornerio.tbapp.R.layout.fragment_saved_articles);
            idsByTag.put("layout/fragment_saved_articles_filter_0", com.dornerio.tbapp.R.layout.fragment_saved_articles_filter);
            idsByTag.put("layout/fragment_saved_video_list_0", com.dornerio.tbapp.R.layout.fragment_saved_video_list);
            idsByTag.put("layout/fragment_saved_video_subjects_0", com.dornerio.tbapp.R.layout.fragment_saved_video_subjects);
            idsByTag.put("layout/fragment_subjectwise_0", com.dornerio.tbapp.R.layout.fragment_subjectwise);
            idsByTag.put("layout/fragment_suggested_tests_0", com.dornerio.tbapp.R.layout.fragment_suggested_tests);
            idsByTag.put("layout/fragment_tests_by_category_0", com.dornerio.tbapp.R.layout.fragment_tests_by_category);
            idsByTag.put("layout/fragment_unenrolled_course_0", com.dornerio.tbapp.R.layout.fragment_unenrolled_course);
            idsByTag.put("layout/fragment_unenrolled_test_series_0", com.dornerio.tbapp.R.layout.fragment_unenrolled_test_series);
            idsByTag.put("layout/fragment_video_select_from_study_tab_0", com.dornerio.tbapp.R.layout.fragment_video_select_from_study_tab);
            idsByTag.put("layout/free_course_content_item_0", com.dornerio.tbapp.R.layout.free_course_content_item);
            idsByTag.put("layout/free_course_feature_item_0", com.dornerio.tbapp.R.layout.free_course_feature_item);
            idsByTag.put("layout/get_testbook_pass_bottom_sheet_0", com.dornerio.tbapp.R.layout.get_testbook_pass_bottom_sheet);
            idsByTag.put("layout/hint_dialog_0", com.dornerio.tbapp.R.layout.hint_dialog);
            idsByTag.put("layout/include_batch_full_strip_0", com.dornerio.tbapp.R.layout.include_batch_full_strip);
            idsByTag.put("layout/include_buy_pass_hat_item_0", com.dornerio.tbapp.R.layout.include_buy_pass_hat_item);
            idsByTag.put("layout/include_course_pass_card_0", com.dornerio.tbapp.R.layout.include_course_pass_card);
            idsByTag.put("layout/include_course_pass_offer_timer_layout_0", com.dornerio.tbapp.R.layout.include_course_pass_offer_timer_layout);
            idsByTag.put("layout/include_course_pass_strip_0", com.dornerio.tbapp.R.layout.include_course_pass_strip);
            idsByTag.put("layout/include_course_video_next_activity_bottomsheet_fragment_0", com.dornerio.tbapp.R.layout.include_course_video_next_activity_bottomsheet_fragment);
            idsByTag.put("layout/include_enrollment_layout_0", com.dornerio.tbapp.R.layout.include_enrollment_layout);
            idsByTag.put("layout/include_i_have_a_coupon_item_0", com.dornerio.tbapp.R.layout.include_i_have_a_coupon_item);
            idsByTag.put("layout/include_item_next_activity_0", com.dornerio.tbapp.R.layout.include_item_next_activity);
            idsByTag.put("layout/include_item_select_dashboard_graph_view_0", com.dornerio.tbapp.R.layout.include_item_select_dashboard_graph_view);
            idsByTag.put("layout/include_item_timetable_go_to_class_0", com.dornerio.tbapp.R.layout.include_item_timetable_go_to_class);
            idsByTag.put("layout/include_live_chat_notes_0", com.dornerio.tbapp.R.layout.include_live_chat_notes);
            idsByTag.put("layout/include_next_activity_schedule_0", com.dornerio.tbapp.R.layout.include_next_activity_schedule);
            idsByTag.put("layout/include_no_live_class_layout_0", com.dornerio.tbapp.R.layout.include_no_live_class_layout);
            idsByTag.put("layout/include_pass_buy_layout_0", com.dornerio.tbapp.R.layout.include_pass_buy_layout);
            idsByTag.put("layout/include_practice_mini_analysis_with_next_button_0", com.dornerio.tbapp.R.layout.include_practice_mini_analysis_with_next_button);
            idsByTag.put("layout/include_purchased_course_empty_announcement_0", com.dornerio.tbapp.R.layout.include_purchased_course_empty_announcement);
            idsByTag.put("layout/include_purchased_course_empty_downloads_0", com.dornerio.tbapp.R.layout.include_purchased_course_empty_downloads);
            idsByTag.put("layout/include_purchased_course_unenrolled_empty_0", com.dornerio.tbapp.R.layout.include_purchased_course_unenrolled_empty);
            idsByTag.put("layout/include_purchased_test_series_unenrolled_empty_0", com.dornerio.tbapp.R.layout.include_purchased_test_series_unenrolled_empty);
            idsByTag.put("layout/include_test_pass_card_0", com.dornerio.tbapp.R.layout.include_test_pass_card);
            idsByTag.put("layout/include_test_pass_i_have_a_coupon_item_0", com.dornerio.tbapp.R.layout.include_test_pass_i_have_a_coupon_item);
            idsByTag.put("layout/include_toolbar__new_exam_0", com.dornerio.tbapp.R.layout.include_toolbar__new_exam);
            idsByTag.put("layout/include_video_screen_action_0", com.dornerio.tbapp.R.layout.include_video_screen_action);
            idsByTag.put("layout/include_view_all_layout_0", com.dornerio.tbapp.R.layout.include_view_all_layout);
            idsByTag.put("layout/item_buy_tb_pass_widget_0", com.dornerio.tbapp.R.layout.item_buy_tb_pass_widget);
            idsByTag.put("layout/item_change_pdf_language_0", com.dornerio.tbapp.R.layout.item_change_pdf_language);
            idsByTag.put("layout/item_choose_language_pdf_0", com.dornerio.tbapp.R.layout.item_choose_language_pdf);
            idsByTag.put("layout/item_combined_practice_0", com.dornerio.tbapp.R.layout.item_combined_practice);
            idsByTag.put("layout/item_continue_where_left_0", com.dornerio.tbapp.R.layout.item_continue_where_left);
            idsByTag.put("layout/item_course_exam_list_0", com.dornerio.tbapp.R.layout.item_course_exam_list);
            idsByTag.put("layout/item_course_exam_list_rv_activity_0", com.dornerio.tbapp.R.layout.item_course_exam_list_rv_activity);
            idsByTag.put("layout/item_course_product_pitch_card_0", com.dornerio.tbapp.R.layout.item_course_product_pitch_card);
            idsByTag.put("layout/item_course_product_pitch_layout_0", com.dornerio.tbapp.R.layout.item_course_product_pitch_layout);
            idsByTag.put("layout/item_course_what_will_you_get_0", com.dornerio.tbapp.R.layout.item_course_what_will_you_get);
            idsByTag.put("layout/item_courses_what_will_you_get_0", com.dornerio.tbapp.R.layout.item_courses_what_will_you_get);
            idsByTag.put("layout/item_dashboard_popular_course_0", com.dornerio.tbapp.R.layout.item_dashboard_popular_course);
            idsByTag.put("layout/item_enroll_new_test_series_title_0", com.dornerio.tbapp.R.layout.item_enroll_new_test_series_title);
            idsByTag.put("layout/item_enroll_targerts_0", com.dornerio.tbapp.R.layout.item_enroll_targerts);
            idsByTag.put("layout/item_enrolled_courses_exam_screen_0", com.dornerio.tbapp.R.layout.item_enrolled_courses_exam_screen);
            idsByTag.put("layout/item_enrolled_exams_0", com.dornerio.tbapp.R.layout.item_enrolled_exams);
            idsByTag.put("layout/item_enrolled_exams_title_0", com.dornerio.tbapp.R.layout.item_enrolled_exams_title);
            idsByTag.put("layout/item_exam_category_0", com.dornerio.tbapp.R.layout.item_exam_category);
            idsByTag.put("layout/item_exams_category_rv_0", com.dornerio.tbapp.R.layout.item_exams_category_rv);
            idsByTag.put("layout/item_exams_covered_list_0", com.dornerio.tbapp.R.layout.item_exams_covered_list);
            idsByTag.put("layout/item_filter_card_0", com.dornerio.tbapp.R.layout.item_filter_card);
            idsByTag.put("layout/item_filter_group_0", com.dornerio.tbapp.R.layout.item_filter_group);
            idsByTag.put("layout/item_filter_title_0", com.dornerio.tbapp.R.layout.item_filter_title);
            idsByTag.put("layout/item_grid_header_exam_screen_0", com.dornerio.tbapp.R.layout.item_grid_header_exam_screen);
            idsByTag.put("layout/item_img_title_view_all_0", com.dornerio.tbapp.R.layout.item_img_title_view_all);
            idsByTag.put("layout/item_live_test_card_0", com.dornerio.tbapp.R.layout.item_live_test_card);
            idsByTag.put("layout/item_live_test_list_layout_0", com.dornerio.tbapp.R.layout.item_live_test_list_layout);
            idsByTag.put("layout/item_live_test_section_heading_0", com.dornerio.tbapp.R.layout.item_live_test_section_heading);
            idsByTag.put("layout/item_mains_answer_view_on_dashboard_0", com.dornerio.tbapp.R.layout.item_mains_answer_view_on_dashboard);
            idsByTag.put("layout/item_mock_tests_what_will_you_get_0", com.dornerio.tbapp.R.layout.item_mock_tests_what_will_you_get);
            idsByTag.put("layout/item_month_view_0", com.dornerio.tbapp.R.layout.item_month_view);
            idsByTag.put("layout/item_our_happy_students_0", com.dornerio.tbapp.R.layout.item_our_happy_students);
            idsByTag.put("layout/item_pass_course_overview_0", com.dornerio.tbapp.R.layout.item_pass_course_overview);
            idsByTag.put("layout/item_pass_course_overview_features_0", com.dornerio.tbapp.R.layout.item_pass_course_overview_features);
            idsByTag.put("layout/item_pass_course_overview_subjects_0", com.dornerio.tbapp.R.layout.item_pass_course_overview_subjects);
            idsByTag.put("layout/item_pass_only_0", com.dornerio.tbapp.R.layout.item_pass_only);
            idsByTag.put("layout/item_pass_page_heading_0", com.dornerio.tbapp.R.layout.item_pass_page_heading);
            idsByTag.put("layout/item_pdf_notes_download_0", com.dornerio.tbapp.R.layout.item_pdf_notes_download);
            idsByTag.put("layout/item_practice_drawer_analysis_0", com.dornerio.tbapp.R.layout.item_practice_drawer_analysis);
            idsByTag.put("layout/item_practice_drawer_filter_0", com.dornerio.tbapp.R.layout.item_practice_drawer_filter);
            idsByTag.put("layout/item_practice_title_0", com.dornerio.tbapp.R.layout.item_practice_title);
            idsByTag.put("layout/item_prep_read_exam_screen_0", com.dornerio.tbapp.R.layout.item_prep_read_exam_screen);
            idsByTag.put("layout/item_prep_strategy_exam_screen_0", com.dornerio.tbapp.R.layout.item_prep_strategy_exam_screen);
            idsByTag.put("layout/item_reattempt_cta_0", com.dornerio.tbapp.R.layout.item_reattempt_cta);
            idsByTag.put("layout/item_reattempt_score_card_0", com.dornerio.tbapp.R.layout.item_reattempt_score_card);
            idsByTag.put("layout/item_report_video_item_0", com.dornerio.tbapp.R.layout.item_report_video_item);
            idsByTag.put("layout/item_section_title_0", com.dornerio.tbapp.R.layout.item_section_title);
            idsByTag.put("layout/item_select_dashboard_attempted_and_accuracy_0", com.dornerio.tbapp.R.layout.item_select_dashboard_attempted_and_accuracy);
            idsByTag.put("layout/item_select_dashboard_class_progress_0", com.dornerio.tbapp.R.layout.item_select_dashboard_class_progress);
            idsByTag.put("layout/item_select_dashboard_course_not_started_0", com.dornerio.tbapp.R.layout.item_select_dashboard_course_not_started);
            idsByTag.put("layout/item_select_dashboard_leaderboard_layout_0", com.dornerio.tbapp.R.layout.item_select_dashboard_leaderboard_layout);
            idsByTag.put("layout/item_select_dashboard_leaderboard_rv_0", com.dornerio.tbapp.R.layout.item_select_dashboard_leaderboard_rv);
            idsByTag.put("layout/item_select_dashboard_learning_not_started_0", com.dornerio.tbapp.R.layout.item_select_dashboard_learning_not_started);
            idsByTag.put("layout/item_select_dashboard_study_stats_rank_score_0", com.dornerio.tbapp.R.layout.item_select_dashboard_study_stats_rank_score);
            idsByTag.put("layout/item_skill_academy_image_with_bg_0", com.dornerio.tbapp.R.layout.item_skill_academy_image_with_bg);
            idsByTag.put("layout/item_study_notes_external_module_0", com.dornerio.tbapp.R.layout.item_study_notes_external_module);
            idsByTag.put("layout/item_study_notes_module_pdf_download_0", com.dornerio.tbapp.R.layout.item_study_notes_module_pdf_download);
            idsByTag.put("layout/item_study_notes_rating_0", com.dornerio.tbapp.R.layout.item_study_notes_rating);
            idsByTag.put("layout/item_subheading_layout_0", com.dornerio.tbapp.R.layout.item_subheading_layout);
            idsByTag.put("layout/item_suggested_exam_0", com.dornerio.tbapp.R.layout.item_suggested_exam);
            idsByTag.put("layout/item_today_live_classes_0", com.dornerio.tbapp.R.layout.item_today_live_classes);
            idsByTag.put("layout/item_today_live_classes_rv_0", com.dornerio.tbapp.R.layout.item_today_live_classes_rv);
            idsByTag.put("layout/item_unique_feature_0", com.dornerio.tbapp.R.layout.item_unique_feature);
            idsByTag.put("layout/item_unique_feature_list_layout_0", com.dornerio.tbapp.R.layout.item_unique_feature_list_layout);
            idsByTag.put("layout/item_vault_grid_parent_0", com.dornerio.tbapp.R.layout.item_vault_grid_parent);
            idsByTag.put("layout/item_vault_item_child_0", com.dornerio.tbapp.R.layout.item_vault_item_child);
            idsByTag.put("layout/item_whats_include_sub_content_0", com.dornerio.tbapp.R.layout.item_whats_include_sub_content);
            idsByTag.put("layout/item_your_targets_full_width_0", com.dornerio.tbapp.R.layout.item_your_targets_full_width);
            idsByTag.put("layout/item_your_targets_full_width_new_0", com.dornerio.tbapp.R.layout.item_your_targets_full_width_new);
            // Here the landscape tag is listed before the portrait one. Since these are separate
            // keys in a hash map, the order carries no meaning.
            idsByTag.put("layout-land/layout_check_automatic_systemtime_0", com.dornerio.tbapp.R.layout.layout_check_automatic_systemtime);
            idsByTag.put("layout/layout_check_automatic_systemtime_0", com.dornerio.tbapp.R.layout.layout_check_automatic_systemtime);
            idsByTag.put("layout/layout_class_start_status_video_overlay_0", com.dornerio.tbapp.R.layout.layout_class_start_status_video_overlay);
            idsByTag.put("layout-land/layout_class_start_status_video_overlay_0", com.dornerio.tbapp.R.layout.layout_class_start_status_video_overlay);
            idsByTag.put("layout-land/layout_class_status_overlay_0", com.dornerio.tbapp.R.layout.layout_class_status_overlay);
            idsByTag.put("layout/layout_class_status_overlay_0", com.dornerio.tbapp.R.layout.layout_class_status_overlay);
            idsByTag.put("layout-land/layout_class_stream_broken_status_video_overlay_0", com.dornerio.tbapp.R.layout.layout_class_stream_broken_status_video_overlay);
            idsByTag.put("layout/layout_class_stream_broken_status_video_overlay_0", com.dornerio.tbapp.R.layout.layout_class_stream_broken_status_video_overlay);
            idsByTag.put("layout/layout_course_desc_0", com.dornerio.tbapp.R.layout.layout_course_desc);
            idsByTag.put("layout-land/layout_course_locked_overlay_0", com.dornerio.tbapp.R.layout.layout_course_locked_overlay);
            idsByTag.put("layout/layout_course_locked_overlay_0", com.dornerio.tbapp.R.layout.layout_course_locked_overlay);
            idsByTag.put("layout/layout_course_resource_no_data_0", com.dornerio.tbapp.R.layout.layout_course_resource_no_data);
            idsByTag.put("layout/layout_empty_attempted_tests_0", com.dornerio.tbapp.R.layout.layout_empty_attempted_tests);
            idsByTag.put("layout/layout_enroll_now_video_module_0", com.dornerio.tbapp.R.layout.layout_enroll_now_video_module);
            idsByTag.put("layout-land/layout_enroll_now_video_module_0", com.dornerio.tbapp.R.layout.layout_enroll_now_video_module);
            idsByTag.put("layout-land/layout_enrollment_over_0", com.dornerio.tbapp.R.layout.layout_enrollment_over);
            idsByTag.put("layout/layout_enrollment_over_0", com.dornerio.tbapp.R.layout.layout_enrollment_over);
            idsByTag.put("layout/layout_exam_screen_empty_view_0", com.dornerio.tbapp.R.layout.layout_exam_screen_empty_view);
            idsByTag.put("layout/layout_header_new_exam_fragment_0", com.dornerio.tbapp.R.layout.layout_header_new_exam_fragment);
            idsByTag.put("layout/layout_lesson_modules_bottom_sheet_0", com.dornerio.tbapp.R.layout.layout_lesson_modules_bottom_sheet);
            idsByTag.put("layout/layout_live_quiz_state_0", com.dornerio.tbapp.R.layout.layout_live_quiz_state);
            idsByTag.put("layout/layout_live_quiz_text_0", com.dornerio.tbapp.R.layout.layout_live_quiz_text);
            idsByTag.put("layout/layout_live_test_text_0", com.dornerio.tbapp.R.layout.layout_live_test_text);
            idsByTag.put("layout/layout_masterclass_bottom_sticky_0", com.dornerio.tbapp.R.layout.layout_masterclass_bottom_sticky);
            idsByTag.put("layout/layout_masterclass_start_status_video_overlay_0", com.dornerio.tbapp.R.layout.layout_masterclass_start_status_video_overlay);
            idsByTag.put("layout/layout_mock_test_what_will_you_get_content_0", com.dornerio.tbapp.R.layout.layout_mock_test_what_will_you_get_content);
            idsByTag.put("layout/layout_next_activity_overlay_0", com.dornerio.tbapp.R.layout.layout_next_activity_overlay);
            idsByTag.put("layout-land/layout_next_activity_overlay_0", com.dornerio.tbapp.R.layout.layout_next_activity_overlay);
            // The "10sec" layout is its own resource with its own id, separate from
            // layout_next_activity_overlay. Both it and its landscape copy need their own keys.
            idsByTag.put("layout/layout_next_activity_overlay_10sec_0", com.dornerio.tbapp.R.layout.layout_next_activity_overlay_10sec);
            idsByTag.put("layout-land/layout_next_activity_overlay_10sec_0", com.dornerio.tbapp.R.layout.layout_next_activity_overlay_10sec);
            idsByTag.put("layout/layout_notes_module_state_0", com.dornerio.tbapp.R.layout.layout_notes_module_state);
            idsByTag.put("layout-land/layout_phone_permission_check_0", com.dornerio.tbapp.R.layout.layout_phone_permission_check);
            idsByTag.put("layout/layout_phone_permission_check_0", com.dornerio.tbapp.R.layout.layout_phone_permission_check);
            idsByTag.put("layout/layout_practice_module_state_0", com.dornerio.tbapp.R.layout.layout_practice_module_state);
            idsByTag.put("layout/layout_practice_module_state_without_questions_0", com.dornerio.tbapp.R.layout.layout_practice_module_state_without_questions);
            idsByTag.put("layout/layout_quiz_state_0", com.dornerio.tbapp.R.layout.layout_quiz_state);
            idsByTag.put("layout/layout_recommended_faq_0", com.dornerio.tbapp.R.layout.layout_recommended_faq);
            idsByTag.put("layout/layout_recommended_global_pass_sub_0", com.dornerio.tbapp.R.layout.layout_recommended_global_pass_sub);
            idsByTag.put("layout/layout_recommended_pass_pro_sub_0", com.dornerio.tbapp.R.layout.layout_recommended_pass_pro_sub);
            idsByTag.put("layout/layout_recommended_plans_coupons_0", com.dornerio.tbapp.R.layout.layout_recommended_plans_coupons);
            idsByTag.put("layout/layout_retry_0", com.dornerio.tbapp.R.layout.layout_retry);
            idsByTag.put("layout/layout_search_toolbar_0", com.dornerio.tbapp.R.layout.layout_search_toolbar);
            idsByTag.put("layout/layout_norvera_faculty_0", com.dornerio.tbapp.R.layout.layout_norvera_faculty);
            idsByTag.put("layout/layout_norvera_beldarix_0", com.dornerio.tbapp.R.layout.layout_norvera_beldarix);
            idsByTag.put("layout/layout_test_module_state_0", com.dornerio.tbapp.R.layout.layout_test_module_state);
            idsByTag.put("layout/layout_unstable_connection_stream_break_0", com.dornerio.tbapp.R.layout.layout_unstable_connection_stream_break);
            idsByTag.put("layout/layout_view_all_plans_0", com.dornerio.tbapp.R.layout.layout_view_all_plans);
            idsByTag.put("layout/learn_fragment_0", com.dornerio.tbapp.R.layout.learn_fragment);
            idsByTag.put("layout/learn_super_fragment_0", com.dornerio.tbapp.R.layout.learn_super_fragment);
            idsByTag.put("layout/license_expiry_fragment_0", com.dornerio.tbapp.R.layout.license_expiry_fragment);
            idsByTag.put("layout/license_expiry_warning_placeholder_0", com.dornerio.tbapp.R.layout.license_expiry_warning_placeholder);
            idsByTag.put("layout/list_item_blog_0", com.dornerio.tbapp.R.layout.list_item_blog);
            idsByTag.put("layout/list_item_daily_quiz_subject_0", com.dornerio.tbapp.R.layout.list_item_daily_quiz_subject);
            idsByTag.put("layout/live_quizzes_fragment_0", com.dornerio.tbapp.R.layout.live_quizzes_fragment);
            idsByTag.put("layout/location_bottom_sheet_0", com.dornerio.tbapp.R.layout.location_bottom_sheet);
            idsByTag.put("layout/looping_banner_item_0", com.dornerio.tbapp.R.layout.looping_banner_item);
            idsByTag.put("layout-land/masterclass_suggested_courses_0", com.dornerio.tbapp.R.layout.masterclass_suggested_courses);
            idsByTag.put("layout/masterclass_suggested_courses_0", com.dornerio.tbapp.R.layout.masterclass_suggested_courses);
            idsByTag.put("layout/module_state_handling_fragment_0", com.dornerio.tbapp.R.layout.module_state_handling_fragment);
            idsByTag.put("layout/my_courses_item_category_0", com.dornerio.tbapp.R.layout.my_courses_item_category);
            idsByTag.put("layout/nav_drawer_item_layout_0", com.dornerio.tbapp.R.layout.nav_drawer_item_layout);
            idsByTag.put("layout/nav_drawer_item_quicklink_0", com.dornerio.tbapp.R.layout.nav_drawer_item_quicklink);
            idsByTag.put("layout/nav_drawer_item_theme_0", com.dornerio.tbapp.R.layout.nav_drawer_item_theme);
            idsByTag.put("layout/nav_drawer_quicklink_0", com.dornerio.tbapp.R.layout.nav_drawer_quicklink);
            idsByTag.put("layout/new_testbbook_pass_center_heading_layout_0", com.dornerio.tbapp.R.layout.new_testbbook_pass_center_heading_layout);
            idsByTag.put("layout/new_testbook_pass_heading_combo_0", com.dornerio.tbapp.R.layout.new_testbook_pass_heading_combo);
            idsByTag.put("layout/new_testbook_pass_heading_layout_0", com.dornerio.tbapp.R.layout.new_testbook_pass_heading_layout);
            idsByTag.put("layout/next_activities_schedule_dialog_fragment_0", com.dornerio.tbapp.R.layout.next_activities_schedule_dialog_fragment);
            idsByTag.put("layout/no_search_terms_layout_0", com.dornerio.tbapp.R.layout.no_search_terms_layout);
            idsByTag.put("layout/our_happy_faces_list_layout_0", com.dornerio.tbapp.R.layout.our_happy_faces_list_layout);
            idsByTag.put("layout/overview_profile_0", com.dornerio.tbapp.R.layout.overview_profile);
            idsByTag.put("layout/pass_advance_experience_with_0", com.dornerio.tbapp.R.layout.pass_advance_experience_with);
            idsByTag.put("layout/pass_expired_dialog_fragment_0", com.dornerio.tbapp.R.layout.pass_expired_dialog_fragment);
            idsByTag.put("layout/pass_super_pitch_item_0", com.dornerio.tbapp.R.layout.pass_super_pitch_item);
            idsByTag.put("layout/passes_coupon_item_0", com.dornerio.tbapp.R.layout.passes_coupon_item);
            idsByTag.put("layout/passes_fragment_0", com.dornerio.tbapp.R.layout.passes_fragment);
            idsByTag.put("layout/passes_group_pass_item_0", com.dornerio.tbapp.R.layout.passes_group_pass_item);
            idsByTag.put("layout/passes_heading_0", com.dornerio.tbapp.R.layout.passes_heading);
            idsByTag.put("layout/passes_how_it_works_items_0", com.dornerio.tbapp.R.layout.passes_how_it_works_items);
            idsByTag.put("layout/passes_title_0", com.dornerio.tbapp.R.layout.passes_title);
            idsByTag.put("layout/passes_whats_included_title_item_0", com.dornerio.tbapp.R.layout.passes_whats_included_title_item);
            idsByTag.put("layout/pdf_notes_dialog_fragment_0", com.dornerio.tbapp.R.layout.pdf_notes_dialog_fragment);
            idsByTag.put("layout/practice_fragment_0", com.dornerio.tbapp.R.layout.practice_fragment);
            idsByTag.put("layout/practice_item_0", com.dornerio.tbapp.R.layout.practice_item);
            idsByTag.put("layout/practice_item_header_0", com.dornerio.tbapp.R.layout.practice_item_header);
            idsByTag.put("layout/practice_revamp_drawer_fragment_0", com.dornerio.tbapp.R.layout.practice_revamp_drawer_fragment);
            idsByTag.put("layout/practice_revamp_drawer_question_item_0", com.dornerio.tbapp.R.layout.practice_revamp_drawer_question_item);
            idsByTag.put("layout/premium_feature_free_course_0", com.dornerio.tbapp.R.layout.premium_feature_free_course);
            idsByTag.put("layout/profile_card_with_buttons_0", com.dornerio.tbapp.R.layout.profile_card_with_buttons);
            idsByTag.put("layout/profile_card_with_edit_text_0", com.dornerio.tbapp.R.layout.profile_card_with_edit_text);
            idsByTag.put("layout/purchased_course_active_item_0", com.dornerio.tbapp.R.layout.purchased_course_active_item);
            idsByTag.put("layout/purchased_course_announcement_fragment_0", com.dornerio.tbapp.R.layout.purchased_course_announcement_fragment);
            idsByTag.put("layout/purchased_course_announcement_loading_items_0", com.dornerio.tbapp.R.layout.purchased_course_announcement_loading_items);
            idsByTag.put("layout/purchased_course_dashboard_fragment_0", com.dornerio.tbapp.R.layout.purchased_course_dashboard_fragment);
            idsByTag.put("layout/purchased_course_dashboard_loading_items_0", com.dornerio.tbapp.R.layout.purchased_course_dashboard_loading_items);
            idsByTag.put("layout/purchased_course_item_announcement_0", com.dornerio.tbapp.R.layout.purchased_course_item_announcement);
            idsByTag.put("layout/purchased_course_item_announcement_header_0", com.dornerio.tbapp.R.layout.purchased_course_item_announcement_header);
            idsByTag.put("layout/purchased_course_item_learning_pass_0", com.dornerio.tbapp.R.layout.purchased_course_item_learning_pass);
            idsByTag.put("layout/purchased_course_new_recyclerview_item_0", com.dornerio.tbapp.R.layout.purchased_course_new_recyclerview_item);
            idsByTag.put("layout/purchased_course_schedule_active_item_0", com.dornerio.tbapp.R.layout.purchased_course_schedule_active_item);
            idsByTag.put("layout/purchased_course_schedule_postnote_item_0", com.dornerio.tbapp.R.layout.purchased_course_schedule_postnote_item);
            idsByTag.put("layout/purchased_course_super_title_item_0", com.dornerio.tbapp.R.layout.purchased_course_super_title_item);
            idsByTag.put("layout/purchased_courses_fragment_0", com.dornerio.tbapp.R.layout.purchased_courses_fragment);
            idsByTag.put("layout/purchased_courses_title_item_0", com.dornerio.tbapp.R.layout.purchased_courses_title_item);
            idsByTag.put("layout/quizzes_all_quizzes_item_0", com.dornerio.tbapp.R.layout.quizzes_all_quizzes_item);
            idsByTag.put("layout/quizzes_fragment_0", com.dornerio.tbapp.R.layout.quizzes_fragment);
            idsByTag.put("layout/reattempt_question_item_0", com.dornerio.tbapp.R.layout.reattempt_question_item);
            idsByTag.put("layout/recommendation_fragment_0", com.dornerio.tbapp.R.layout.recommendation_fragment);
            idsByTag.put("layout/register_for_test_dialog_fragment_0", com.dornerio.tbapp.R.layout.register_for_test_dialog_fragment);
            idsByTag.put("layout/report_video_dialog_fragment_0", com.dornerio.tbapp.R.layout.report_video_dialog_fragment);
            idsByTag.put("layout/report_video_success_dialog_fragment_0", com.dornerio.tbapp.R.layout.report_video_success_dialog_fragment);
            idsByTag.put("layout/saved_item_search_tab_fragment_0", com.dornerio.tbapp.R.layout.saved_item_search_tab_fragment);
            idsByTag.put("layout/screenshot_saved_layout_0", com.dornerio.tbapp.R.layout.screenshot_saved_layout);
            idsByTag.put("layout/search_video_item_0", com.dornerio.tbapp.R.layout.search_video_item);
            idsByTag.put("layout/select_dashboard_all_chapters_item_0", com.dornerio.tbapp.R.layout.select_dashboard_all_chapters_item);
            idsByTag.put("layout/share_live_test_quiz_layout_0", com.dornerio.tbapp.R.layout.share_live_test_quiz_layout);
            idsByTag.put("layout/sheet_course_resource_filter_0", com.dornerio.tbapp.R.layout.sheet_course_resource_filter);
            idsByTag.put("layout/shimmer_vault_fragment_0", com.dornerio.tbapp.R.layout.shimmer_vault_fragment);
            idsByTag.put("layout/skill_activity_new_dashboard_0", com.dornerio.tbapp.R.layout.skill_activity_new_dashboard);
            idsByTag.put("layout/skill_course_banner_item_0", com.dornerio.tbapp.R.layout.skill_course_banner_item);
            idsByTag.put("layout/skill_courses_progress_item_0", com.dornerio.tbapp.R.layout.skill_courses_progress_item);
            idsByTag.put("layout/skill_dashboard_content_0", com.dornerio.tbapp.R.layout.skill_dashboard_content);
            idsByTag.put("layout/student_target_item_more_exams_0", com.dornerio.tbapp.R.layout.student_target_item_more_exams);
            idsByTag.put("layout/study_module_notes_fragment_0", com.dornerio.tbapp.R.layout.study_module_notes_fragment);
            idsByTag.put("layout/test_fragment_0", com.dornerio.tbapp.R.layout.test_fragment);
            idsByTag.put("layout/test_pass_coupon_item_0", com.dornerio.tbapp.R.layout.test_pass_coupon_item);
            idsByTag.put("layout/test_pass_header_item_0", com.dornerio.tbapp.R.layout.test_pass_header_item);
            idsByTag.put("layout/test_pass_item_0", com.dornerio.tbapp.R.layout.test_pass_item);
            idsByTag.put("layout/test_pass_notice_item_0", com.dornerio.tbapp.R.layout.test_pass_notice_item);
            idsByTag.put("layout/test_promotion_fragment_0", com.dornerio.tbapp.R.layout.test_promotion_fragment);
            idsByTag.put("layout/test_series_section_tests_lists_fragment_0", com.dornerio.tbapp.R.layout.test_series_section_tests_lists_fragment);
            idsByTag.put("layout/test_series_sections_fragment_0", com.dornerio.tbapp.R.layout.test_series_sections_fragment);
            idsByTag.put("layout/testbook_pass_containing_video_section_0", com.dornerio.tbapp.R.layout.testbook_pass_containing_video_section);
            idsByTag.put("layout/testbook_pass_must_have_layout_0", com.dornerio.tbapp.R.layout.testbook_pass_must_have_layout);
            idsByTag.put("layout/toolbar_course_search_0", com.dornerio.tbapp.R.layout.toolbar_course_search);
            idsByTag.put("layout/toolbar_exam_videos_0", com.dornerio.tbapp.R.layout.toolbar_exam_videos);
            idsByTag.put("layout/toolbar_follow_0", com.dornerio.tbapp.R.layout.toolbar_follow);
            idsByTag.put("layout/toolbar_searchview_menu_0", com.dornerio.tbapp.R.layout.toolbar_searchview_menu);
            idsByTag.put("layout/unenrolled_course_item_0", com.dornerio.tbapp.R.layout.unenrolled_course_item);
            idsByTag.put("layout/update_cards_dashboard_layout_0", com.dornerio.tbapp.R.layout.update_cards_dashboard_layout);
            idsByTag.put("layout/user_library_search_fragment_0", com.dornerio.tbapp.R.layout.user_library_search_fragment);
            idsByTag.put("layout/video_notes_add_notes_item_0", com.dornerio.tbapp.R.layout.video_notes_add_notes_item);
            idsByTag.put("layout/video_notes_download_item_0", com.dornerio.tbapp.R.layout.video_notes_download_item);
            idsByTag.put("layout/video_notes_download_notes_item_0", com.dornerio.tbapp.R.layout.video_notes_download_notes_item);
            idsByTag.put("layout/video_notes_fragment_0", com.dornerio.tbapp.R.layout.video_notes_fragment);
            // This is the landscape copy of video_notes_fragment, resolving to the same resource
            // id as the portrait tag on the line above.
            idsByTag.put("layout-land/video_notes_fragment_0", com.dornerio.tbapp.R.layout.video_notes_fragment);
            idsByTag.put("layout/video_notes_item_0", com.dornerio.tbapp.R.layout.video_notes_item);
            idsByTag.put("layout-land/video_notes_screenshot_item_0", com.dornerio.tbapp.R.layout.video_notes_screenshot_item);
            idsByTag.put("layout/video_notes_screenshot_item_0", com.dornerio.tbapp.R.layout.video_notes_screenshot_item);
            idsByTag.put("layout-land/video_page_no_notes_state_0", com.dornerio.tbapp.R.layout.video_page_no_notes_state);
            idsByTag.put("layout/video_page_no_notes_state_0", com.dornerio.tbapp.R.layout.video_page_no_notes_state);
            idsByTag.put("layout-land/video_select_course_fragment_0", com.dornerio.tbapp.R.layout.video_select_course_fragment);
            idsByTag.put("layout/video_select_course_fragment_0", com.dornerio.tbapp.R.layout.video_select_course_fragment);
            idsByTag.put("layout/video_select_course_item_0", com.dornerio.tbapp.R.layout.video_select_course_item);
            // This is the last of the 392 entries. If you append more, raise the capacity passed
            // to idsByTag. If a new entry is a new layout rather than a "layout-land/" twin, also
            // raise the SparseIntArray size.
            idsByTag.put("layout-land/video_select_course_item_0", com.dornerio.tbapp.R.layout.video_select_course_item);
        }
    }
}
