/*
 * Exposes remotely configured app settings through one lazily created shared object that wraps a
 * FirebaseRemoteConfig instance taken from AnalyticsModule. Creating that object applies default
 * settings, registers the bundled XML defaults and starts a fetch whose values are activated only
 * when it succeeds. Until an activation, every getter sees the bundled defaults; after one, it
 * sees the activated values. Most getters pass one key straight to getString, getBoolean or
 * getLong and read live on each call. Several read a JSON string and build model objects with the
 * Gson obtained from ServiceProvider, giving null or a fixed fallback when the value is empty;
 * only some of them catch malformed JSON.
 */
package com.dornerio.tbapp.analytics;

import app.service.ServiceProvider;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.reflect.TypeToken;
import com.dornerio.tbapp.models.center.CentersConfiguration;
import com.dornerio.tbapp.models.common.DoubtOneToOneEnableModel;
import com.dornerio.tbapp.models.velviRa.remoteConfig.VelviRaConfiguration;
import com.dornerio.tbapp.models.velviRa.remoteConfig.TalneVikUIConfiguration;
import com.dornerio.tbapp.models.courseVideo.PIPConfiguration;
import com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions.ReportVideoOptions;
import com.dornerio.tbapp.models.symeTo.CgCouponColors;
import com.dornerio.tbapp.models.symeTo.ColorStates;
import com.dornerio.tbapp.models.symeTo.DarkLightState;
import com.dornerio.tbapp.models.dashboard.firebaseComponentSequence.DashboardComponent;
import com.dornerio.tbapp.models.tb_super.payInEMI.PayInEMIComponentDetails;
import com.dornerio.tbapp.models.tests.proficiencyTests.api.SwotExerciseData;
import com.dornerio.tbapp.models.tests.norveRa.SuperUpgradePopupDataItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * All callers go through getInstance, because the private constructor both wires up the Remote
 * Config object and starts the first fetch.
 */
public class RemoteConfigManager {
    /**
     * Public and non-final, so other code can read or reassign it. When AnalyticsModule had no
     * object at construction it stays null, and every getter that dereferences it then throws
     * NullPointerException. Getters that call FirebaseRemoteConfig.getInstance() directly do not
     * depend on this field.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Volatile so that a thread which sees a non-null value in the unsynchronized first check also
     * sees a fully constructed object.
     */
    private static volatile RemoteConfigManager instance;

    /**
     * Each key field holds the parameter name looked up in Remote Config, and the lookup uses the
     * string, not the field name. Several fields here hold strings that differ from their names,
     * so renaming a field leaves the key unchanged, while editing a string points the getter at
     * another parameter.
     */
    private static String firebaseChatIssueTroubleshootingLinkKey = "firebase_chat_issue_troubleshooting_link", firebaseChatIssueTroubleshootingImageKey = "firebase_chat_issue_troubleshooting_image";
    private static String mobileVerifiDialogWindowKey = "mobile_verifi_dialog_window";
    private static String videoShowNextActivityBeforeKey = "video_show_next_activity_before";
    private static String simpleTitleTextKey = "simple_title_text";
    private static String buyTbPassTextKey = "buy_tb_pass_text";
    private static String shouldCallNavigationComponentApiKey = "should_call_navigation_component_api";
    private static String videoGoLiveTimeBeforeKey = "video_go_live_time_before";
    private static String showVideoLiveTagAfterKey = "show_video_live_tag_after";
    private static String showCurrentUsersCountKey = "show_current_users_count";
    private static String inAppUpdateTextKey = "in_app_update_text";
    private static String videoGoLiveTimeForPollReminderKey = "video_go_live_time_for_poll_reminder";
    private static String showPhoneStateReadPermissionKey = "show_phone_state_read_permission";
    private static String livePollingIntervalKey = "live_polling_interval";
    private static String selectPageLongDurationKey = "select_page_long_duration";
    private static String showScholarshipTestKey = "show_scholarship_test";
    private static String showSelectStatsKey = "show_select_stats";
    private static String mainsAnswerEmptyStateTextKey = "mains_answer_empty_state_text";
    private static String scholarshipShareImageUrlKey = "scholarship_share_image_url";
    private static String testbookAppLogoKey = "testbook_app_logo";
    private static String showEnrollNowKey = "show_enroll_now";
    private static String showSelectTextKey = "show_select_text";
    private static String showFreeDemoBtnKey = "show_free_demo_btn";
    private static String enableImmediateUpdateKey = "enable_immediate_update";
    private static String otpViaCallKey = "otp_via_call";
    private static String updateFrequencySelectKey = "update_frequency_select";
    private static String minAppVersionForClassFlexibleKey = "min_app_version_for_class_flexible";
    private static String showNewPypStringKey = "show_new_pyp_string";
    private static String dalteViaPageVisitCounterKey = "super_course_page_visit_counter";
    private static String shouldShowToolbarAnnouncementKey = "should_show_toolbar_announcement";
    private static String skillSuperGroupIdKey = "skill_super_group_id";
    private static String minAppVersionForLiveClassKey = "min_app_version_for_live_class";
    private static String updateFrequencyFreeKey = "update_frequency_free";
    private static String updateFrequencyPassKey = "update_frequency_pass";
    private static String shouldShowDashboardAnnouncementKey = "should_show_dashboard_announcement";
    private static String shouldShowSkillPeltedorKey = "should_show_skill_peltedor";
    private static String peltedorPrePurchaseTitleKey = "peltedor_pre_purchase_title";
    private static String peltedorOptionMenuTitleKey = "peltedor_option_menu_title";
    private static String peltedorSuperCountForBottomStateKey = "peltedor_super_count_for_bottom_state";
    private static String peltedorPostPurchaseTitleKey = "peltedor_post_purchase_title";
    private static String shouldShowOldQuizInterfaceKey = "should_show_old_quiz_interface";
    private static String pipConfigurationKey = "pip_configuration";
    private static String shouldShowPeltedorKey = "should_show_peltedor";
    private static String shouldShowSelectPeltedorKey = "should_show_select_peltedor";
    /**
     * Public static keys like this one can be read from other classes. They are not final, so an
     * assignment anywhere changes the key for every later call.
     */
    public static String mobileOtpTimerKey = "mobile_otp_timer";
    private static String shouldShowOldTestInterfaceKey = "should_show_old_test_interface";
    private static String showPypTagKey = "show_pyp_tag";
    private static String peltedorSuperCountForCollapsedStateKey = "peltedor_super_count_for_collapsed_state";
    private static String reportQuestionIssuesListKey = "report_question_issues_list";
    private static String defaultVideoQualityKey = "default_video_quality";
    public static String includedCoursesCountKey = "included_courses_count";
    public static String buyCourseOrEnrollNowKey = "buy_course_or_enroll_now";
    private static String showLastSevenDaysSelectLeaderboardKey = "show_last_seven_days_select_leaderboard";
    public static String testbookPassIncludedKey = "testbook_pass_included";
    private static String allPreferredQuizLanguagesKey = "all_preferred_quiz_languages";
    public static String mobileOtpTriesKey = "mobile_otp_tries";
    private static String shouldShowLiveTestQuizSharePopupKey = "should_show_live_test_quiz_share_popup";
    private static String showSelectStatsWeeklyAverageKey = "show_select_stats_weekly_average";
    private static String selectStatsAccuracyMinQsCountKey = "select_stats_accuracy_min_qs_count";
    public static String discussLoaderTextKey = "discuss_loader_text";
    public static String showInAppReviewKey = "show_in_app_review";
    /**
     * Unlike the static keys, this is a final instance field. It holds the same text that
     * otpVerificationOn passes as a literal, so changing one does not change the other.
     */
    public final String otpVerificationOnKey = "otp_verification_on";
    private String popupTitleKey = "popup_title";
    private String popupSubtitleKey = "popup_subtitle";
    /**
     * These instance key fields are set once per object, and getInstance creates only one.
     * swotExerciseDataKey, reportVideoOptionsKey and reportVideoOptionsForMasterclassKey name JSON
     * values that are parsed by the getters below.
     */
    private String popupColorKey = "popup_color", textColorKey = "text_color", popupTypeKey = "popup_type", popupExtraKey = "popup_extra", caQuizzesIdKey = "ca_quizzes_id", reportVideoOptionsKey = "report_video_options", reportVideoOptionsForMasterclassKey = "report_video_options_for_masterclass", reportVideoButtonFreezeTimeKey = "report_video_button_freeze_time", videoProgressPresubmitDelayKey = "video_progress_presubmit_delay", shouldShowCourseNavInLessonKey = "should_show_course_nav_in_lesson", showNewOnboardingKey = "show_new_onboarding", showNewPdfviewerKey = "show_new_pdfviewer", swotExerciseDataKey = "swot_exercise_data", draveToMoreOffersCtaKey = "dynamic_coupon_more_offers_cta", draveToViewOffersCtaKey = "dynamic_coupon_view_offers_cta", draveToTextKey = "dynamic_coupon_text";

    /**
     * Double-checked locking: the outer check skips the lock once the object exists. The inner
     * check inside the lock stops two threads that both saw null from each building an instance.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    // Construction starts a fetch, so the first getInstance call is what triggers
                    // the initial asynchronous request.
                    instance = new RemoteConfigManager();
                }
            }
        }

        return instance;
    }

    private RemoteConfigManager() {
        // Shares the object prepared by AnalyticsModule. If that static is still null when the
        // first getInstance runs, this singleton keeps a null field, since the constructor never
        // runs again; only a direct assignment to the public field changes that.
        remoteConfig = AnalyticsModule.remoteConfig;
        // Skips settings, defaults and fetch entirely when there is nothing to configure.
        if(remoteConfig == null)  return;
        // A builder with nothing set yields the library's default settings.
        FirebaseRemoteConfigSettings mFirebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(mFirebaseRemoteConfigSettings);
        // Registers the bundled XML defaults, which getters return until a fetch is activated.
        // Keys absent from both the defaults and the fetched values read as an empty string, false
        // or 0. The call is asynchronous, so a getter run immediately afterwards may not see the
        // defaults yet.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Issued last, after the settings and defaults calls.
        fetchRemoteConfig();
    }

    /**
     * Returns null when the key reads as empty. Malformed JSON is not caught here, so Gson's parse
     * exception reaches the caller.
     */
    public com.dornerio.tbapp.models.common.DoubtOneToOneEnableModel doubtOneToOneEnable() {
        com.dornerio.tbapp.models.common.DoubtOneToOneEnableModel model = null;
        String jsonRes = remoteConfig.getString("doubt_one_to_one_enable_keys");
        Gson parser =   ServiceProvider.INSTANCE.getService();
        if(!jsonRes.isEmpty()){
            // The anonymous TypeToken subclass records the target type for Gson. For a plain,
            // non-generic class this is equivalent to passing the class itself.
            model  = parser.fromJson(jsonRes,new TypeToken<com.dornerio.tbapp.models.common.DoubtOneToOneEnableModel>(){}.getType());
        }
        return model;
    }

    /**
     * Same pattern as doubtOneToOneEnable: null when the value is empty, and parse errors
     * propagate to the caller.
     */
    public PayInEMIComponentDetails payInEmiComponentDetails() {
        PayInEMIComponentDetails payInEMIComponentDetails = null;
        String jsonRes = remoteConfig.getString("pay_in_emi_component_details");
        Gson parser =   ServiceProvider.INSTANCE.getService();
        if(!jsonRes.isEmpty()){
            payInEMIComponentDetails  = parser.fromJson(jsonRes,new TypeToken<PayInEMIComponentDetails>(){}.getType());
        }
        return payInEMIComponentDetails;
    }

    /**
     * getBoolean returns a primitive that is boxed here, so the Boolean is never null; an unset
     * key gives false.
     */
    public Boolean showSkillQuestionnaireForm() {
        return remoteConfig.getBoolean("show_skill_questionnaire_form");
    }

    public Boolean shouldShowLiveTestQuizSharePopup() {
        return remoteConfig.getBoolean(shouldShowLiveTestQuizSharePopupKey);
    }

    /**
     * Gives an empty string when neither fetched config nor defaults define the key, so callers
     * should test for empty rather than null.
     */
    public String draveToMoreOffers() {
        return remoteConfig.getString(draveToMoreOffersCtaKey);
    }

    public String payInEmiMandateComponentDescriptionText() {
        return remoteConfig.getString("pay_in_emi_mandate_component_description_text");
    }

    public boolean testbookPassIncluded() {
        return remoteConfig.getBoolean(testbookPassIncludedKey);
    }
    public boolean showOnlyPassRecommendedPlans() {
        return remoteConfig.getBoolean("show_only_pass_recommended_plans");
    }

    public String draveToText() {
        return remoteConfig.getString(draveToTextKey);
    }

    public String popupColor() {
        return remoteConfig.getString(popupColorKey);
    }

    public Boolean showUserDetailsInPayment() {
        return remoteConfig.getBoolean("show_user_details_in_payment");
    }

    /**
     * Unlike most JSON getters here, this one catches any parse failure, prints it and returns
     * null. A malformed value and an absent one therefore look the same to callers.
     */
    public TalneVikUIConfiguration talneVikActivityUiType() {
        String jsonRes = remoteConfig.getString("pass_pro_activity_ui_type");
        if(!jsonRes.isEmpty()) {
            try {
                // The parser is obtained only after the empty check, so no lookup happens when the
                // key is unset.
                Gson parser   =   ServiceProvider.INSTANCE.getService();
                TalneVikUIConfiguration talneVikUIConfiguration = parser.fromJson(jsonRes,new TypeToken<TalneVikUIConfiguration>(){}.getType());
                return talneVikUIConfiguration;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public String draveToViewOffers() {
        return remoteConfig.getString(draveToViewOffersCtaKey);
    }

    public String popupExtra() {
        return remoteConfig.getString(popupExtraKey);
    }

    public String simpleTitleText() {
        return remoteConfig.getString(simpleTitleTextKey);
    }

    public Boolean showQuizReattemptPitch() {
        return remoteConfig.getBoolean("show_quiz_reattempt_pitch");
    }

    public String popupSubtitle() {
        return remoteConfig.getString(popupSubtitleKey);
    }

    public Boolean enableMentorshipFlows() {
        return remoteConfig.getBoolean("enable_mentorship_flows");
    }

    /**
     * feedbackRate1 through feedbackRate4 each read their own numbered key and return an empty
     * string when it is unset.
     */
    public String feedbackRate1() {
        return remoteConfig.getString("feedback_rate1");
    }

    public Boolean shouldShowReattemptProPitchOnAttemptedTestScreen() {
        return remoteConfig.getBoolean("should_show_reattempt_pro_pitch_on_attempted_test_screen");
    }

    public Boolean isLikeTestFeatureEnabled() {
        return remoteConfig.getBoolean("is_like_test_feature_enabled");
    }

    /**
     * Reads through FirebaseRemoteConfig.getInstance() rather than the remoteConfig field, so it
     * works without that field. It reads the default instance even if AnalyticsModule supplied a
     * different one. Returns null on an empty value; parse errors propagate.
     */
    public CentersConfiguration skillCentersConfiguration() {
        CentersConfiguration centersConfiguration = null;
        String jsonRes = FirebaseRemoteConfig.getInstance().getString("skill_centers_configuration");
        Gson parser =   ServiceProvider.INSTANCE.getService();
        if(!jsonRes.isEmpty()){
            centersConfiguration  = parser.fromJson(jsonRes,new TypeToken<CentersConfiguration>(){}.getType());
        }
        return centersConfiguration;
    }

    /**
     * getLong returns a primitive boxed into Long, so callers get 0 rather than null when the key
     * is unset.
     */
    public Long calveDexLandingComponentBufferLimit() {
        return remoteConfig.getLong("skill_academy_landing_component_buffer_limit");
    }

    public boolean shouldShowBrareVikTimer() {
        return remoteConfig.getBoolean("should_show_super_coupon_timer");
    }

    public boolean shouldShowUpgradeToSuperPopup() {
        return remoteConfig.getBoolean("should_show_upgrade_to_super_popup");
    }

    /** Whether the section choice screen before a test's instructions is shown without its top bar. */
    public boolean shouldHideGarleLinTopBar() {
        return remoteConfig.getBoolean("should_hide_garle_lin_top_bar");
    }

    public String textColor() {
        return remoteConfig.getString(textColorKey);
    }

    public String popupType() {
        return remoteConfig.getString(popupTypeKey);
    }

    /**
     * Covers keys without a dedicated getter. An unknown key gives an empty string, as with the
     * other string getters.
     */
    public String getString(String key) {
        return remoteConfig.getString(key);
    }

    public String feedbackRate2() {
        return remoteConfig.getString("feedback_rate2");
    }

    public String skillBottomCurtainCouponTitle() {
        return remoteConfig.getString("skill_bottom_curtain_coupon_title");
    }

    public String popupTitle() {
        return remoteConfig.getString(popupTitleKey);
    }

    public String feedbackRate3() {
        return remoteConfig.getString("feedback_rate3");
    }

    /**
     * A value stored as text that cannot be read as a number comes back as 0, the same as an unset
     * key.
     */
    public Long skipOnboardingTargetLimit() {
        return remoteConfig.getLong("skip_onboarding_target_limit");
    }

    public String skillSuperGroupId() {
        return remoteConfig.getString(skillSuperGroupIdKey);
    }

    public Boolean shouldShowDashboardAnnouncement() {
        return remoteConfig.getBoolean(shouldShowDashboardAnnouncementKey);
    }

    public String feedbackRate4() {
        return remoteConfig.getString("feedback_rate4");
    }

    public String postPaymentPassReferral() {
        return remoteConfig.getString("post_payment_pass_referral");
    }

    public Boolean forceEnableWebEngageInAppNotifications() {
        return remoteConfig.getBoolean("force_enable_web_engage_in_app_notifications");
    }

    /** How many sessions the popup of a delisted course may be shown in. */
    public Long getDelistedCoursesPopupSessionsToShow() {
        // Reads the same key as delistedCoursesPopupSessionsToShow, so at any moment both getters
        // return equal values.
        return remoteConfig.getLong("delisted_courses_popup_sessions_to_show");
    }

    /** Whether the tooltip pointing at the goal switcher is shown on the goal pages. */
    public Boolean isGoalChangeTooltipEnabled() {
        return remoteConfig.getBoolean("goal_change_tooltip_enabled");
    }

    /** Whether a purchased goal page shows its announcements as a toolbar icon. */
    public Boolean showAnnouncementAtToolbar() {
        return remoteConfig.getBoolean("show_announcement_at_toolbar");
    }

    /** The text of the goal switcher tooltip. */
    public String getGoalChangeTooltipText() {
        return remoteConfig.getString("goal_change_tooltip_text");
    }

    /**
     * peltedorSuperCountForBottomState and peltedorSuperCountForCollapsedState read separate keys;
     * each gives 0 when unset.
     */
    public Long peltedorSuperCountForBottomState() {
        return remoteConfig.getLong(peltedorSuperCountForBottomStateKey);
    }

    public String postPaymentPassScreenTitle() {
        return remoteConfig.getString("post_payment_pass_screen_title");
    }

    public Boolean shouldShowToolbarAnnouncement() {
        return remoteConfig.getBoolean(shouldShowToolbarAnnouncementKey);
    }

    public String postPaymentSelectReferral() {
        return remoteConfig.getString("post_payment_select_referral");
    }

    public Boolean forceEnableWebEngagePushNotifications() {
        return remoteConfig.getBoolean("force_enable_web_engage_push_notifications");
    }

    public Long peltedorSuperCountForCollapsedState() {
        return remoteConfig.getLong(peltedorSuperCountForCollapsedStateKey);
    }

    public Boolean showEnrollNow() {
        return remoteConfig.getBoolean(showEnrollNowKey);
    }

    public String postPaymentSelectScreenTitle() {
        return remoteConfig.getString("post_payment_select_screen_title");
    }

    public String freePassBadgeTitle() {
        return remoteConfig.getString("free_pass_badge_title");
    }

    public Boolean showFreeDemoBtn() {
        return remoteConfig.getBoolean(showFreeDemoBtnKey);
    }

    public String peltedorOptionMenuTitle() {
        return remoteConfig.getString(peltedorOptionMenuTitleKey);
    }

    public String freePassBadgeTitleOnMobileVerification() {
        return remoteConfig.getString("free_pass_badge_title_on_mobile_verification");
    }

    public String peltedorPostPurchaseTitle() {
        return remoteConfig.getString(peltedorPostPurchaseTitleKey);
    }

    public Long postSuperLiveClassQabTooltipCount() {
        return remoteConfig.getLong("post_super_live_class_qab_tooltip_count");
    }

    public String freePassCardButtonText() {
        return remoteConfig.getString("free_pass_card_button_text");
    }

    public String freePassCardSubtitle() {
        return remoteConfig.getString("free_pass_card_subtitle");
    }

    public Boolean inviteShareMasterClass() {
        return remoteConfig.getBoolean("invite_share_master_class");
    }

    public String peltedorPrePurchaseTitle() {
        return remoteConfig.getString(peltedorPrePurchaseTitleKey);
    }

    /**
     * This key is spelled with "pas" and is distinct from "free_pass_card_subtitle", which
     * freePassCardSubtitle reads. The two getters can return different values.
     */
    public String freePasCardSubtitle() {
        return remoteConfig.getString("free_pas_card_subtitle");
    }

    public String referralCouponExpiresText() {
        return remoteConfig.getString("referral_coupon_expires_text");
    }

    public Long activityCountForPassPopup() {
        return remoteConfig.getLong("activity_count_for_pass_popup");
    }

    /**
     * Reads "free_pas_card_title", a separate key from the "free_pass_" ones nearby.
     */
    public String freePasCardTitle() {
        return remoteConfig.getString("free_pas_card_title");
    }

    public String referralHowitworks1() {
        return remoteConfig.getString("referral_howitworks1");
    }

    public boolean otpVerificationOn() {
        return remoteConfig.getBoolean("otp_verification_on");
    }

    public String freePasCardTitleOnMobileVerification() {
        return remoteConfig.getString("free_pas_card_title_on_mobile_verification");
    }

    public String referralHowitworks2() {
        return remoteConfig.getString("referral_howitworks2");
    }

    public Long brareVikTimerTime() {
        return remoteConfig.getLong("super_coupon_timer_time");
    }

    public String referralHowitworks3() {
        return remoteConfig.getString("referral_howitworks3");
    }

    public Boolean showNewPypString() {
        return remoteConfig.getBoolean(showNewPypStringKey);
    }

    /**
     * The key text held by dalteViaPageVisitCounterKey does not follow the field's name, so search
     * for the string when locating the parameter.
     */
    public Long dalteViaPageVisitCounter() {
        return remoteConfig.getLong(dalteViaPageVisitCounterKey);
    }

    public Long updateFrequencyFree() {
        return remoteConfig.getLong(updateFrequencyFreeKey);
    }

    public String referralHowitworks3Skill() {
        return remoteConfig.getString("referral_howitworks3_skill");
    }

    /**
     * The method name and the key text differ; the string passed here is what is looked up.
     */
    public Long goalLandingV3EvreNixLimit() {
        return remoteConfig.getLong("goal_landing_v3_similar_goals_limit");
    }

    public String referralImageLink() {
        return remoteConfig.getString("referral_image_link");
    }

    public Boolean shouldShowOldQuizInterface() {
        return remoteConfig.getBoolean(shouldShowOldQuizInterfaceKey);
    }

    public String superDiscountComponentImage() {
        return remoteConfig.getString("super_discount_component_image");
    }

    public String referralImageLinkSkill() {
        return remoteConfig.getString("referral_image_link_skill");
    }

    public Boolean shouldShowOldTestInterface() {
        return remoteConfig.getBoolean(shouldShowOldTestInterfaceKey);
    }

    public String superDownloadBrochureString() {
        return remoteConfig.getString("super_download_brochure_string");
    }

    public String referralMessageShareText() {
        return remoteConfig.getString("referral_message_share_text");
    }

    public Boolean otpViaCall() {
        return remoteConfig.getBoolean(otpViaCallKey);
    }

    public Long goalSelectionRecommendedGoalsLimit() {
        return remoteConfig.getLong("goal_selection_recommended_goals_limit");
    }

    public String referralMessageShareTextSkill() {
        return remoteConfig.getString("referral_message_share_text_skill");
    }

    /**
     * Boxed from a primitive, so never null; 0 when unset.
     */
    public Long superPopupShowCount() {
        return remoteConfig.getLong("super_popup_show_count");
    }

    public Long getTalneVikPopupMaxCount() {
        return remoteConfig.getLong("talne_vik_popup_max_count");
    }

    public Boolean showPypTag() {
        return remoteConfig.getBoolean(showPypTagKey);
    }

    /**
     * Returned as text even though it names a count, so any numeric use requires the caller to
     * parse it. An unset key gives an empty string, which is not a number.
     */
    public String includedCoursesCount() {
        return remoteConfig.getString(includedCoursesCountKey);
    }

    /**
     * Returned as one raw string; nothing here splits it into a list.
     */
    public String reportQuestionIssuesList() {
        return remoteConfig.getString(reportQuestionIssuesListKey);
    }

    public boolean showScholarshipTest() {
        return remoteConfig.getBoolean(showScholarshipTestKey);
    }

    public String inAppUpdateText() {
        // Turns each two-character sequence of a backslash followed by n into a real newline,
        // because a \n typed into the config value arrives as those two characters. For example,
        // "New version\nUpdate now" becomes two lines, and a value without the sequence is
        // returned unchanged.
        return remoteConfig.getString(inAppUpdateTextKey).replace("\\n","\n");
    }

    public Boolean shouldShowSkillPeltedor() {
        return remoteConfig.getBoolean(shouldShowSkillPeltedorKey);
    }

    public Boolean enableImmediateUpdate() {
        return remoteConfig.getBoolean(enableImmediateUpdateKey);
    }

    /**
     * resolutionHigh and resolutionLow are plain numbers with no unit applied here; both give 0
     * when unset.
     */
    public Long resolutionHigh() {
        return remoteConfig.getLong("resolution_high");
    }

    public Boolean shouldShowSelectPeltedor() {
        return remoteConfig.getBoolean(shouldShowSelectPeltedorKey);
    }

    public String testbookAppLogo() {
        return remoteConfig.getString(testbookAppLogoKey);
    }

    public Long resolutionLow() {
        return remoteConfig.getLong("resolution_low");
    }

    public Boolean shouldShowPeltedor() {
        return remoteConfig.getBoolean(shouldShowPeltedorKey);
    }

    public String chatIssueTroubleshootingImage() {
        return remoteConfig.getString(firebaseChatIssueTroubleshootingImageKey);
    }

    /**
     * Read as a number, so leading zeros or a plus sign in the stored text cannot be carried. Text
     * that is not a number reads as 0.
     */
    public Long tbWhatsappBusinessNumber() {
        return remoteConfig.getLong("tb_whatsapp_business_number");
    }

    public String chatIssueTroubleshootingLink() {
        return remoteConfig.getString(firebaseChatIssueTroubleshootingLinkKey);
    }

    public String scholarshipShareImageUrl() {
        return remoteConfig.getString(scholarshipShareImageUrlKey);
    }

    /**
     * No unit conversion happens here; the raw configured number is returned, or 0 when unset.
     */
    public Long assignmentUploadFileSize() {
        return remoteConfig.getLong("assignment_upload_file_size");
    }

    public Long selectPageLongDuration() {
        return remoteConfig.getLong(selectPageLongDurationKey);
    }

    /**
     * Returned as raw text; callers parse any time value themselves.
     */
    public String prinoVexAnalysisTime() {
        return remoteConfig.getString("live_poll_analysis_time");
    }

    public boolean showSelectStats() {
        return remoteConfig.getBoolean(showSelectStatsKey);
    }

    public Long updateFrequencySelect() {
        return remoteConfig.getLong(updateFrequencySelectKey);
    }

    public Long updateFrequencyPass() {
        return remoteConfig.getLong(updateFrequencyPassKey);
    }

    public String prinoVexCommentryTime() {
        return remoteConfig.getString("live_poll_commentry_time");
    }

    public String mainsAnswerEmptyStateText() {
        return remoteConfig.getString(mainsAnswerEmptyStateTextKey);
    }

    /**
     * videoGoLiveTimeBefore, showVideoLiveTagAfter and videoShowNextActivityBefore return raw
     * numbers with no unit conversion, each 0 when unset.
     */
    public Long videoGoLiveTimeBefore() {
        return remoteConfig.getLong(videoGoLiveTimeBeforeKey);
    }

    public Long showVideoLiveTagAfter() {
        return remoteConfig.getLong(showVideoLiveTagAfterKey);
    }

    public Long videoShowNextActivityBefore() {
        return remoteConfig.getLong(videoShowNextActivityBeforeKey);
    }

    /**
     * Kept as a string, so an empty result signals an unset key rather than 0.
     */
    public String videoProgressPresubmitDelay() {
        return remoteConfig.getString(videoProgressPresubmitDelayKey);
    }

    /**
     * The two minimum-version getters return 0 when unset, which is lower than any positive
     * version number.
     */
    public Long minAppVersionForClassFlexible() {
        return remoteConfig.getLong(minAppVersionForClassFlexibleKey);
    }

    public Long minAppVersionForLiveClass() {
        return remoteConfig.getLong(minAppVersionForLiveClassKey);
    }

    /**
     * Returns a primitive long directly, with no boxing; 0 when unset.
     */
    public long videoBufferMinSpeedKbps() { return remoteConfig.getLong("video_buffer_min_speed_kbps"); }

    public long mobileVerifiDialogWindow() { return remoteConfig.getLong(mobileVerifiDialogWindowKey); }

    public Long talneVikPypAccessLimit() { return remoteConfig.getLong("pass_pro_pyp_access_limit"); }

    public Long videoGoLiveTimeForPollReminder() {
        return remoteConfig.getLong(videoGoLiveTimeForPollReminderKey);
    }

    /**
     * No lower bound is applied, so an unset key yields 0.
     */
    public Long livePollingInterval() {
        return remoteConfig.getLong(livePollingIntervalKey);
    }

    public Long locationAskSessionNumber() {
        return remoteConfig.getLong("location_ask_session_number");
    }

    public Boolean shouldPostErrorEvents() {
        return remoteConfig.getBoolean("should_post_error_events");
    }

    public Long dlcForYouMinimumEnrolledSeriesCount() {
        return remoteConfig.getLong("dlc_for_you_minimum_enrolled_series_count");
    }

    /** Up to how many sessions the daily timeline waits before showing My Series under For You. */
    public Long getMySeriesForYouSessionCount() {
        return remoteConfig.getLong("dlc_my_series_for_you_session_count");
    }

    /** Every how many visits the pass pitch is shown again. */
    public Long getPassPitchGap() {
        return remoteConfig.getLong("pass_pitch_gap");
    }

    public Long passPitchOnAnalysisXSeconds() {
        return remoteConfig.getLong("pass_pitch_on_analysis_x_seconds");
    }
    public String syriLinGoalChangeTooltipText() {
        return remoteConfig.getString("super_landing_goal_change_tooltip_text");
    }

    public Long dlcInitialMySeriesOnCount() {
        return remoteConfig.getLong("dlc_initial_my_series_on_count");
    }

    public Long talneVikPypAccessBottomsheetVisibilityLimit() {
        return remoteConfig.getLong("pass_pro_pyp_access_bottomsheet_visibility_limit");
    }

    public Boolean talneVikPypAccessBottomsheetVisibility() {
        return remoteConfig.getBoolean("pass_pro_pyp_access_bottomsheet_visibility");
    }

    /**
     * 0 when unset; no unit is applied here.
     */
    public Long chatStartBeforeTime() {
        return remoteConfig.getLong("chat_start_before_time");
    }

    /** The window, in minutes, over which a live chat's message limit is counted. */
    public long getChatLimitMinutes() {
        return remoteConfig.getLong("chat_limit_minutes");
    }

    /**
     * Returned as a single raw string, not split into separate user types.
     */
    public String proPypBottomsheetUserTypes() {
        return remoteConfig.getString("pro_pyp_bottomsheet_user_types");
    }

    public Long velvoNexPopupScreenWiseShowCount() {
        return remoteConfig.getLong("pass_pro_intro_popup_screen_wise_show_count");
    }

    public String trackBookOrderLink() {
        return remoteConfig.getString("track_book_order_link");
    }

    public String bookOrderConcernEmail() {
        return remoteConfig.getString("book_order_concern_email");
    }

    public String whatsappTextMasterclass() {
        return remoteConfig.getString("whatsapp_text_masterclass");
    }

    public String bookOrderConcernLink() {
        return remoteConfig.getString("book_order_concern_link");
    }

    public boolean showDownloadOptionOnPdfViewer() {
        return remoteConfig.getBoolean("show_download_option_on_pdf_viewer");
    }

    public String bookOrderConcernText() {
        return remoteConfig.getString("book_order_concern_text");
    }

    public Boolean shouldShowHomeBannerCarousel() {
        return remoteConfig.getBoolean("should_show_home_banner_carousel");
    }

    public boolean shouldShowCourseNavInLesson() {
        return remoteConfig.getBoolean(shouldShowCourseNavInLessonKey);
    }

    public String buyCourseOrEnrollNow() {
        return remoteConfig.getString(buyCourseOrEnrollNowKey);
    }

    public String buyTbPassText() {
        return remoteConfig.getString(buyTbPassTextKey);
    }

    public String caQuizzesId() {
        return remoteConfig.getString(caQuizzesIdKey);
    }

    /**
     * Builds the built-in colours first and replaces the whole object when the key is non-empty.
     * Fields absent from the remote JSON are therefore not taken from the built-in object, and
     * parse errors propagate to the caller.
     */
    public CgCouponColors symeToCouponColors() {
        // used when no colours are configured remotely
        CgCouponColors cgCouponColors = new CgCouponColors(
                new ColorStates(
                        new DarkLightState(
                                "#FFBE002D,#FF6B0000",
                                "#FFBE002D,#FF6B0000"
                        ),
                        new DarkLightState(
                                "#88B30E1B,#88B30E1B",
                                "#FFF04354,#FFF04354"
                        )
                ),
                new ColorStates(
                        new DarkLightState(
                                "#FFF04354",
                                "#FFF9929C"
                        ),
                        new DarkLightState(
                                "#FFF9929C",
                                "#FFF04354"
                        )
                )
                );

        // Reads through FirebaseRemoteConfig.getInstance() rather than the remoteConfig field.
        String jsonRes = FirebaseRemoteConfig.getInstance().getString("symeTo_coupon_colors");
        Gson parser =   ServiceProvider.INSTANCE.getService();
        if(!jsonRes.isEmpty()){
            cgCouponColors  = parser.fromJson(jsonRes,new TypeToken<CgCouponColors>(){}.getType());
        }
        return cgCouponColors;
    }

    public Boolean showCurrentUsersCount() {
        return remoteConfig.getBoolean(showCurrentUsersCountKey);
    }

    public boolean symeToFabEntryControl() {
        return remoteConfig.getBoolean("symeTo_fab_entry_control");
    }

    public boolean symeToTbEmployeeTestingEnabled() {
        return remoteConfig.getBoolean("symeTo_tb_employee_testing_enabled");
    }

    public boolean symeToDeeplinkControl() {
        return remoteConfig.getBoolean("symeTo_deeplink_control");
    }

    public Boolean showCareerProgramBottomSheet() {
        return remoteConfig.getBoolean("show_career_program_bottom_sheet");
    }

    /**
     * Returned as one raw string; unlike customUrlWhitelistedDomains, nothing here splits it.
     */
    public String upscGoalIds() {
        return remoteConfig.getString("upsc_goal_ids");
    }

    public Boolean syriLinShouldShowGoalChangeTooltip() {
        return remoteConfig.getBoolean("super_landing_should_show_goal_change_tooltip");
    }

    /**
     * Text, not a number; an unset key gives an empty string.
     */
    public String mockTestsCount() {
        return remoteConfig.getString("mock_tests_count");
    }

    public String showPostPaymentOnDashboard() {
        return remoteConfig.getString("show_post_payment_on_dashboard");
    }

    /**
     * The TypeToken carries the element type, so Gson builds SuperUpgradePopupDataItem objects
     * rather than generic maps. Returns null, not an empty list, when the key is empty; parse
     * errors propagate.
     */
    public ArrayList<SuperUpgradePopupDataItem> upgradeToSuperPopupHeadlineText() {
        ArrayList<SuperUpgradePopupDataItem> dataItems = null;
        String jsonRes = FirebaseRemoteConfig.getInstance().getString("upgrade_to_super_popup_headline_text");
        Gson parser =   ServiceProvider.INSTANCE.getService();
        if(!jsonRes.isEmpty()){
            dataItems  = parser.fromJson(jsonRes,new TypeToken<ArrayList<SuperUpgradePopupDataItem>>(){}.getType());
        }
        return dataItems;
    }

    public String selectStatsAccuracyMinQsCount() {
        return remoteConfig.getString(selectStatsAccuracyMinQsCountKey);
    }

    public boolean toggleAccountBlock() {
        return remoteConfig.getBoolean("toggle_account_block");
    }

    /** The label of the goal brochure download button. */
    public String getSuperDownloadBrochureString() {
        // Reads the same key as superDownloadBrochureString, so the two methods return the same
        // value.
        return remoteConfig.getString("super_download_brochure_string");
    }

    /**
     * Same parsing as upgradeToSuperPopupHeadlineText, but from its own key.
     */
    public ArrayList<SuperUpgradePopupDataItem> upgradeToSuperPopupText() {
        ArrayList<SuperUpgradePopupDataItem> dataItems = null;
        String jsonRes = FirebaseRemoteConfig.getInstance().getString("upgrade_to_super_popup_text");
        Gson parser =   ServiceProvider.INSTANCE.getService();
        if(!jsonRes.isEmpty()){
            dataItems  = parser.fromJson(jsonRes,new TypeToken<ArrayList<SuperUpgradePopupDataItem>>(){}.getType());
        }
        return dataItems;
    }

    public boolean shouldShowBooksOnTestsTab() {
        return remoteConfig.getBoolean("should_show_books_on_tests_tab");
    }

    /**
     * Reads through the remoteConfig field, unlike several JSON getters here, and obtains the
     * parser only when there is something to parse. Returns null on an empty value; parse errors
     * reach the caller.
     */
    public VelviRaConfiguration velviRaConfiguration() {
        VelviRaConfiguration velviRaConfiguration = null;
        String jsonRes = remoteConfig.getString("course_selling_configuration");
        if(!jsonRes.isEmpty()){
            Gson parser =   ServiceProvider.INSTANCE.getService();
            velviRaConfiguration  = parser.fromJson(jsonRes,new TypeToken<VelviRaConfiguration>(){}.getType());
        }

        return velviRaConfiguration;
    }

    public long passNTalneVikRecommendedPopupMultiple() {
        try {
            // getLong returns a primitive that is boxed and then unboxed for the comparison. For
            // example, 0 or -2 become 1, and 5 stays 5.
            Long multiple = remoteConfig.getLong("pass_n_pass_pro_recommended_popup_multiple");
            // non-positive values fall back to showing every time
            return multiple <= 0L ? 1L : multiple;
        } catch (Exception e) {
            // Any exception in the read, such as one from a null remoteConfig, is printed, and the
            // method returns 3 instead of propagating it.
            e.printStackTrace();
            return 3L;
        }
    }

    public Boolean showFreePassPromotionOnMobileVerification() {
        return remoteConfig.getBoolean("show_free_pass_promotion_on_mobile_verification");
    }

    public boolean intercomEnabled() {
        return remoteConfig.getBoolean("intercom_enabled");
    }

    public boolean showRequestCallbackOnGoalExit() {
        return remoteConfig.getBoolean("show_request_callback_on_goal_exit");
    }

    public boolean showLastSevenDaysSelectLeaderboard() {
        return remoteConfig.getBoolean(showLastSevenDaysSelectLeaderboardKey);
    }

    public boolean showSelectStatsWeeklyAverage() {
        return remoteConfig.getBoolean(showSelectStatsWeeklyAverageKey);
    }

    /**
     * Splits on commas without trimming, so "a.com, b.org" yields "a.com" and " b.org" with its
     * leading space. Trailing empty parts are dropped ("a.com," gives one entry), while an empty
     * value gives a one-element list holding an empty string. Arrays.asList returns a fixed-size
     * list, so add or remove on the result throws UnsupportedOperationException.
     */
    public List<String> customUrlWhitelistedDomains() {
        return Arrays.asList(this.remoteConfig.getString("custom_url_whitelisted_domains").split(","));
    }

    public boolean showTimetable() {
        return remoteConfig.getBoolean("show_timetable");
    }

    public boolean requestACallbackEnabled() {
        return remoteConfig.getBoolean("request_a_callback_enabled");
    }

    public boolean showDashboardPrivacyPolicyDialog() {
        return remoteConfig.getBoolean("show_dashboard_privacy_policy_dialog");
    }

    public String dashboardPrivacyPolicyContent() {
        return remoteConfig.getString("dashboard_privacy_policy_content");
    }

    public boolean showTruecallerLogin() {
        return remoteConfig.getBoolean("show_truecaller_login");
    }

    public boolean shouldNavigateCourseToDalteVia() {
        return remoteConfig.getBoolean("should_navigate_course_to_super_course");
    }

    public boolean enableAppInline() {
        return remoteConfig.getBoolean("enable_app_inline");
    }

    public boolean isEmiViaUpiAutoPay() {
        return remoteConfig.getBoolean("is_emi_via_upi_auto_pay");
    }

    public boolean waiVisibility() {
        return remoteConfig.getBoolean("wai_visibility");
    }

    public boolean showRatingDialogAfterTalneVikPurchase() {
        return remoteConfig.getBoolean("show_rating_dialog_after_pass_pro_purchase");
    }

    public String ratingDialogTalneVikCouponCode() {
        return remoteConfig.getString("rating_dialog_pass_pro_coupon_code");
    }

    /**
     * Returns null on an empty value and lets parse errors propagate; reads the default instance,
     * not the field.
     */
    public SwotExerciseData swotExerciseData() {
        SwotExerciseData swotExerciseData = null;
        String jsonRes = FirebaseRemoteConfig.getInstance().getString(swotExerciseDataKey);
        Gson parser =   ServiceProvider.INSTANCE.getService();
        if(!jsonRes.isEmpty()){
            swotExerciseData  = parser.fromJson(jsonRes,new TypeToken<SwotExerciseData>(){}.getType());
        }

        return swotExerciseData;
    }

    public boolean enableDrmReprovisioningOnDrmError() {
        return remoteConfig.getBoolean("enable_drm_reprovisioning_on_drm_error");
    }

    public String reportVideoButtonFreezeTime() {
        return remoteConfig.getString(reportVideoButtonFreezeTimeKey);
    }

    public Boolean showSelectText() {
        return remoteConfig.getBoolean(showSelectTextKey);
    }

    /**
     * The video and masterclass variants share the ReportVideoOptions type but read separate keys,
     * so each needs its own configured value. Both return null when empty.
     */
    public ReportVideoOptions reportVideoOptions() {
        ReportVideoOptions reportVideoOptions = null;
        String jsonRes = FirebaseRemoteConfig.getInstance().getString(reportVideoOptionsKey);
        Gson parser =   ServiceProvider.INSTANCE.getService();
        if(!jsonRes.isEmpty()){
            reportVideoOptions  = parser.fromJson(jsonRes,new TypeToken<ReportVideoOptions>(){}.getType());
        }

        return reportVideoOptions;
    }

    public String whatsappTextTestRegister() {
        return remoteConfig.getString("whatsapp_text_test_register");
    }

    public String juspayClientId() {
        return remoteConfig.getString("juspay_client_id");
    }

    public ReportVideoOptions reportVideoOptionsForMasterclass() {
        ReportVideoOptions reportVideoOptions = null;
        String jsonRes = FirebaseRemoteConfig.getInstance().getString(reportVideoOptionsForMasterclassKey);
        Gson parser =   ServiceProvider.INSTANCE.getService();
        if(!jsonRes.isEmpty()){
            reportVideoOptions  = parser.fromJson(jsonRes,new TypeToken<ReportVideoOptions>(){}.getType());
        }

        return reportVideoOptions;
    }

    public String whatsappTextTestReportCard() {
        return remoteConfig.getString("whatsapp_text_test_report_card");
    }

    /**
     * Falls back to "0" only when the read throws, for instance when remoteConfig is null. An
     * unset key returns an empty string, not "0".
     */
    public String backendExperimentFive() {
        try
        {
            return this.remoteConfig.getString("backend_experiment_five");
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return "0";
        }
    }

    public String juspayMerchantId() {
        return this.remoteConfig.getString("juspay_merchant_id");
    }

    /**
     * Same fallback rule as backendExperimentFive: "0" only on an exception, empty string when
     * unset.
     */
    public String backendExperimentFour() {
        try
        {
            return this.remoteConfig.getString("backend_experiment_four");
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * An empty value is replaced by the fixed service literal, so this never returns an empty
     * string. Any non-empty remote value is used as is, without checks.
     */
    public String juspayService() {
        String jsonResp;
        jsonResp = remoteConfig.getString("juspay_service");
        if(jsonResp.isEmpty())
            jsonResp = "in.juspay.hyperapi";
        return jsonResp;
    }

    /**
     * "0" on an exception, empty string when the key is unset.
     */
    public String backendExperimentOne() {
        try
        {
            return this.remoteConfig.getString("backend_experiment_one");
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * An empty value falls back to the fixed literal; a non-empty value is returned unchanged.
     */
    public String upiCollectPpIdValue() {
        String jsonResp;
        jsonResp = remoteConfig.getString("upi_collect_pp_id_value");
        if(jsonResp.isEmpty())
            jsonResp = "particularUPI";
        return jsonResp;
    }

    /**
     * Exceptions give "0"; an unset key still gives an empty string.
     */
    public String backendExperimentThree() {
        try
        {
            return this.remoteConfig.getString("backend_experiment_three");
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Returned as text; an unset key gives an empty string, which is not a number.
     */
    public String showFeedbackFormOnBackAfter() {
        return remoteConfig.getString("show_feedback_form_on_back_after");
    }

    /**
     * Same exception fallback as the other backend experiment getters.
     */
    public String backendExperimentTwo() {
        try
        {
            return this.remoteConfig.getString("backend_experiment_two");
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Raw text; callers convert it to a number if they need one.
     */
    public String waitTimeBuffer() {
        return remoteConfig.getString("wait_time_buffer");
    }

    /**
     * Starts from an empty list, so an unset key gives an empty list rather than null. A JSON
     * array such as ["en","hi"] replaces the list, and malformed JSON throws to the caller.
     */
    public ArrayList<String> preferredQuizLanguages() {
        ArrayList<String> supportedLangList = new ArrayList<>();
        String jsonRes = FirebaseRemoteConfig.getInstance().getString(allPreferredQuizLanguagesKey);
        Gson parser =   ServiceProvider.INSTANCE.getService();
        if(!jsonRes.isEmpty()){
            supportedLangList  = parser.fromJson(jsonRes,new TypeToken<ArrayList<String>>(){}.getType());
        }

        return supportedLangList;
    }

    public String shareYourReferralCodeText() {
        return remoteConfig.getString("share_your_referral_code_text");
    }

    public String passPageUiType() {
        return remoteConfig.getString("pass_page_ui_type");
    }

    public Boolean showGoogleLogin() {
        return remoteConfig.getBoolean("show_google_login");
    }

    public String passFreeWithGoalComponentDescription() {
        return remoteConfig.getString("pass_free_with_goal_component_description");
    }

    public Boolean passDraveToEnable() {
        return remoteConfig.getBoolean("pass_dynamic_coupon_enable");
    }

    /**
     * Returns null on an empty value; parse errors propagate. Reads the default instance rather
     * than the field.
     */
    public PIPConfiguration pipConfiguration() {
        PIPConfiguration pipConfiguration = null;
        String jsonRes = FirebaseRemoteConfig.getInstance().getString(pipConfigurationKey);
        Gson parser =   ServiceProvider.INSTANCE.getService();
        if(!jsonRes.isEmpty()){
            pipConfiguration  = parser.fromJson(jsonRes,new TypeToken<PIPConfiguration>(){}.getType());
        }

        return pipConfiguration;
    }

    /**
     * There are three outcomes. An empty value gives null, valid JSON gives the parsed list, and
     * JSON that fails to parse gives the built-in default sequence.
     */
    public ArrayList<DashboardComponent> dashboardComponentSequence() {
        String jsonRes = FirebaseRemoteConfig.getInstance().getString("dashboard_component_sequence");
        Gson parser =   ServiceProvider.INSTANCE.getService();
        try {
            if(!jsonRes.isEmpty()){
                return parser.fromJson(jsonRes,new TypeToken<ArrayList<DashboardComponent>>(){}.getType());
            }
            return null;
        } catch (Exception e) {
            // Records a new Exception carrying only the parse error's message, so the app
            // continues. The fallback parse sits outside the try, so a failure there would reach
            // the caller.
            FirebaseCrashlytics.getInstance().recordException(new Exception("Dashboard component sequence json invalid exception thrown" + e.getMessage()));
            // invalid remote JSON falls back to the built-in sequence
            return parser.fromJson(new DashboardComponent().getDefaultSequence(),new TypeToken<ArrayList<DashboardComponent>>(){}.getType());
        }
    }

    /**
     * Public, so it can be called again later to refresh values. Because of the null guard, it
     * does nothing when no Remote Config object was supplied.
     */
    public void fetchRemoteConfig() {
        if(remoteConfig == null)
            return;
        // 3600 is the cache expiration in seconds: values fetched less than an hour ago are served
        // from cache instead of a new request. The listener runs when the task completes, after
        // this method has returned.
        remoteConfig.fetch(3600).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // Fetched values stay invisible to getters until activated. A failed fetch
                    // skips this step, leaving the previous or default values in place. The Task
                    // returned by activate is not observed.
                    remoteConfig.activate();
                }
            }
        });
    }

    public String passRenewalAboutToExpireText() {
        return remoteConfig.getString("pass_renewal_about_to_expire_text");
    }

    public String passRenewalExpiredText() {
        return remoteConfig.getString("pass_renewal_expired_text");
    }

    public String goalPagePassesPacksKey() {
        return remoteConfig.getString("goal_page_passes_packs_key");
    }

    /**
     * 0 when unset, with no lower bound applied here.
     */
    public Long showQuizCardAfterXNumber() {
        return remoteConfig.getLong("show_quiz_card_after_x_number");
    }

    public String defaultVideoQuality() {
        return remoteConfig.getString(defaultVideoQualityKey);
    }

    public Boolean showPhoneStateReadPermission() {
        return remoteConfig.getBoolean(showPhoneStateReadPermissionKey);
    }

    /**
     * False when unset, as for every getBoolean-based getter.
     */
    public boolean shouldCallNavigationComponentApi() {
        return remoteConfig.getBoolean(shouldCallNavigationComponentApiKey);
    }

    public boolean showInAppReview() {
        return remoteConfig.getBoolean(showInAppReviewKey);
    }

    public boolean showNewPdfviewer() {
        return remoteConfig.getBoolean(showNewPdfviewerKey);
    }

    /**
     * Reads the same key as getDelistedCoursesPopupSessionsToShow.
     */
    public Long delistedCoursesPopupSessionsToShow() {
        return remoteConfig.getLong("delisted_courses_popup_sessions_to_show");
    }

    public Boolean shouldFireTestAnalysisEvents() {
        return remoteConfig.getBoolean("should_fire_test_analysis_events");
    }

    /** Seconds on a course selling page after which its watch-time event is sent. */
    public long watchTimeEventDelay() {
        // getLong applies no unit conversion, and an unset key gives 0.
        return remoteConfig.getLong("watch_time_event_delay");
    }

    /** Whether course selling pages report the product-viewed (EMI availability) event. */
    public boolean isProductViewTrackingEnabled() {
        // False when unset or when the stored text is not read as a boolean.
        return remoteConfig.getBoolean("product_view_tracking_enabled");
    }
}
