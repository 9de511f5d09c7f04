/*
 * Turns navigation requests from LegacyModule.legacyChannel into screen launches. Each element is
 * a triple: the first value is used as the source Context, or as an Activity for the module list,
 * the second is a payload for that event, and the third is the NavigationEvent that picks the
 * branch. Most branches safe-cast the payload to the type they expect and launch only when both it
 * and the context are present, so a request with a missing or mistyped payload opens nothing.
 * Events with no branch fall through to the else case and are ignored.
 */
package app.channel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import blog.BlogTitleCache
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.mivivo.stateTestSeries.activities.StateTestSeriesExploreActivity
import com.dornerio.tbapp.ca_module.SavedNewsActivity
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.exam_pages.activities.ExamInfoActivity
import com.dornerio.tbapp.feedback.questioniare.FeedbackQuestionActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.bundles.activities.UpcomingLiveClassActivityDataBundle
import com.dornerio.tbapp.models.common.appLinks.StartGoalActivityBundle
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.feedbackQuestion.FeedbackQuestionActivityParams
import com.dornerio.tbapp.models.questionAnswersPage.OpenQnaFromMCR
import com.dornerio.tbapp.models.tb_super.AllCourseActivityBundle
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.qna_module.questionAnswersMcq.QuestionAnswersActivity
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import com.dornerio.tbapp.search.SearchActivity
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.select.purchased_skillDashboard.AlteMexActivity
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import com.dornerio.tbapp.tb_super.ui.alnolia.AlnoLiaActivity
import app.analytics.events.CaNewsReadEvent
import examinfo.ExamInfoBundle
import app.channel.LegacyModule.NavigationEvent
import app.channel.LegacyModule.NavigationEvent.*
import app.goal.state.AppPrefs

/**
 * Reads navigation requests (source, payload, type) from the legacy module channel
 * and opens the matching screen for each of them.
 */
internal suspend fun legacyModuleChannelLambda() {
    // The loop handles each element completely, including its launch call, before it takes the
    // next one, so requests are served one at a time in the order they arrive.
    for (navigationEvent in LegacyModule.legacyChannel) {
        // When the first value is not a Context, this safe cast gives null, and every branch that
        // needs a context then skips its launch.
        val context = navigationEvent.first as? Context

        // The third value is cast directly rather than with as?, and the when dispatches on the
        // resulting event constant.
        when(navigationEvent.third as NavigationEvent){
            START_DASHBOARD_ACTIVITY -> {
                context?.startActivity(Intent(context, DashboardActivity::class.java))
            }

            START_DASHBOARD_ACTIVITY_FOR_BLOG -> {
                context?.startActivity(Intent(context, DashboardActivity::class.java).apply {
                    // Both the extra key and its value are literal strings, so whatever reads this
                    // extra has to use the same spelling.
                    putExtra("OPEN_BLOG_FRAGMENT", "OPEN_BLOG")
                })
            }

            // Both finishAffinity and putExtra run inside apply while the intent is being built.
            // When the source is a DashboardActivity, it and the activities below it in the task
            // are therefore finished before startActivity is called.
            START_DASHBOARD_ACTIVITY_FOR_RESTRICT_HAMBURGER -> {
                context?.startActivity(Intent(context, DashboardActivity::class.java).apply {
                    putExtra(BlogTitleCache.BLOG_TITLE_KEY, true)
                    if (context is DashboardActivity)
                        context.finishAffinity()
                })
            }

            START_DASHBOARD_ACTIVITY_CLEAR_TASK -> {
                context?.let { AppNavigator.openDashboard(it) }
            }

            START_COURSE_SELLING_ACTIVITY -> {
                // A payload that is missing or is not a String becomes an empty string, which the
                // check below treats the same as having no course id, so nothing opens.
                val courseId = navigationEvent.second as? String ?: ""
                if (context != null && courseId.isNotEmpty()) {
                    VelviRaActivity.startCourse(context, courseId, fromScreen = "Lesson")
                }
            }

            START_EDUCATORS_ACTIVITY -> {
                val educatorActivityBundle = navigationEvent.second as? EducatorActivityBundle
                if (context != null && educatorActivityBundle != null) {
                    // A null from value in the bundle is passed on as an empty string.
                    EducatorsActivity.launch(context, goalId = educatorActivityBundle.goalId, goalTitle = educatorActivityBundle.goalName, educatorId = educatorActivityBundle.educatorId, from = educatorActivityBundle.from.orEmpty())
                }
            }

            START_SUPER_COURSE_ACTIVITY -> {
                val dalteViaActivityBundle = navigationEvent.second as? DalteViaActivityBundle
                if (context != null && dalteViaActivityBundle != null) {
                    // The course id and goal id are passed positionally, and from is passed
                    // through exactly as the bundle holds it.
                    DalteViaActivity.launch(context, dalteViaActivityBundle.courseId, dalteViaActivityBundle.goalId, from = dalteViaActivityBundle.from)
                }
            }

            START_SUPER_POST_PURCHASE_COURSE_ACTIVITY ->{
                val selvoLiaBundle = navigationEvent.second as? SelvoLiaBundle
                if (context != null && selvoLiaBundle != null) {
                    SelvoLiaActivity.launch(context, selvoLiaBundle)
                }
            }

            START_PROMOTED_VIDEO_ACTIVITY -> {
                val promotedVideoLessonActivityBundle = navigationEvent.second as? PromotedVideoLessonActivityBundle
                if (context != null && promotedVideoLessonActivityBundle != null) {
                    SuperPromotedVideoLessonActivity.launch(context, promotedVideoLessonActivityBundle.goalId, promotedVideoLessonActivityBundle.courseId, promotedVideoLessonActivityBundle.entityId, parentType = promotedVideoLessonActivityBundle.parentType)
                }
            }

            START_ALL_COURSE_ACTIVITY -> {
                val allCourseActivityBundle = navigationEvent.second as? AllCourseActivityBundle
                if (context != null && allCourseActivityBundle != null) {
                    AllCoursesActivity.launch(context, allCourseActivityBundle.goalId, allCourseActivityBundle.goalTitle, allCourseActivityBundle.pitchLightImage, allCourseActivityBundle.pitchDarkImage, allCourseActivityBundle.selectedCoursesFilterKey, allCourseActivityBundle.from)
                }
            }

            START_SAVED_NEW_ACTIVITY -> {
                context?.startActivity(Intent(context, SavedNewsActivity::class.java))
            }

            START_EXAM_INFO_ACTIVITY -> {
                val bundle = navigationEvent.second as? ExamInfoBundle
                if (context != null && bundle != null) {
                    ExamInfoActivity.start(context, bundle.slug, bundle.childPage)
                }
            }

            START_ONBOARDING_ACTIVITY -> {
                context?.let {
                    // Starts onboarding as a fresh, non-login flow in a cleared task.
                    OnboardingActivity.launch(it, clearTask = true)
                }
            }

            START_VAULT_ACTIVITY -> {
                // With no usable bundle, the plain vault opens. A bundle of type "Lesson" opens
                // ZalsaTixActivity instead. Any other type passes the whole bundle to the vault.
                val payload = navigationEvent.second as? UserLibraryBundle
                if (payload == null)
                    context?.let {
                        VaultActivity.start(it)
                    }
                else {
                    if (payload.type == "Lesson")
                        context?.let { ZalsaTixActivity.start(it) }
                    else context?.let { VaultActivity.startWithBundle(it, payload) }
                }
            }

            START_SEARCH_ACTIVITY -> {
                val term = navigationEvent.second as? String
                // A term that names one of these page keys opens search scoped to that page; for
                // example, "course_page" calls launch(context, "course_page"). Any other non-empty
                // term is searched on the global page; for example, "algebra" calls
                // launchWithSearchTerm(context, "algebra", "", "global_page"). A null or empty
                // term opens nothing.
                val termList = setOf("test_page", "global_page", "course_page", "select_page", "skill_page", "quizzes_page")
                if (term != null && termList.contains(term))
                    context?.let { SearchActivity.launch(it, term) }
                else if (context != null && !term.isNullOrEmpty())
                    SearchActivity.launchWithSearchTerm(context, term, "", "global_page")
            }

            OPEN_WHATSAPP_OPT_IN_DIALOG -> {
                val bundle = navigationEvent.second as? OptInConfirmationFragmentBundle
                if (context != null && bundle != null)
                    // The opt-in bundle and the context go to AppNavigator, which shows the dialog
                    // rather than starting an activity.
                    AppNavigator.showWeldeZo(bundle, context)
            }

            START_MODULE_LIST_ACTIVITY -> {
                // This branch needs the source to be an Activity, not just a Context, because
                // startForResultForSuper takes the caller Activity. A source that is only a
                // Context drops the request.
                val caller = navigationEvent.first as? Activity
                val moduleListBundle = navigationEvent.second as? ModuleListBundle
                // The goal id comes from the stored preference, not from the bundle, and that same
                // id is used to look up the dependency key. It is read even when the request is
                // then dropped.
                val goalId = AppPrefs.getSelectedGoalId()
                if (caller != null && moduleListBundle != null)
                    ModuleListActivity.startForResultForSuper(caller, moduleListBundle, extraActivitiesToFinish = null, isFromMSL = false, gotoVideoTab = true, goalId = goalId, dependencyKey = DependencyRepository.getDependencyKey(goalId))
            }

            START_QNA_MCQ_ACTIVITY -> {
                val openQnaFromMCR = navigationEvent.second as? OpenQnaFromMCR
                if (context != null && openQnaFromMCR != null)
                    // The question id and the MCQ flag both come from the payload.
                    QuestionAnswersActivity.start(context, openQnaFromMCR.questionId, openQnaFromMCR.isMcq)
            }

            START_GOAL_SUBS_PLAN_ACTIVITY -> {
                val goalSubsPlanId = navigationEvent.second as Pair<String, String>
                if (context != null) {
                    // The pair holds the goal id first and the goal title second; the origin is
                    // always recorded as "Deeplink".
                    AlnoLiaActivity.start(context, goalSubsPlanId.first, goalTitle = goalSubsPlanId.second, screen = "Deeplink")
                }
            }

            START_GOAL_ACTIVITIES -> {
                val bundle = navigationEvent.second as? StartGoalActivityBundle
                if (bundle != null && context != null) {
                    // Only the three listed type strings launch anything. Any other value opens
                    // nothing. In the first two cases the origin is recorded as "Applink", for
                    // example from = "Applink" for "goal-course".
                    when (bundle.type) {
                        "goal" -> {
                            // For the "goal" type, the goal id and origin reach the dashboard as
                            // string extras in a Bundle, under the keys "goal_id" and
                            // "instance_from".
                            DashboardActivity.startWithExtras(context, Bundle().apply { putString("goal_id", bundle.goalId); putString("instance_from", "Applink") })
                        }
                        "goal-course" -> {
                            DalteViaActivity.launch(context, courseId = bundle.courseId, goalId = bundle.goalId, from = "Applink")
                        }
                        "faculty" -> {
                            // The faculty route sets only the goal id and the educator id, and
                            // leaves the other launch parameters at their defaults.
                            EducatorsActivity.launch(context, goalId = bundle.goalId, educatorId = bundle.facultyId)
                        }
                    }
                }
            }

            START_CA_ACTIVITY -> {
                val caNewsReadEvent = navigationEvent.second as? CaNewsReadEvent
                if (caNewsReadEvent != null && context != null) {
                    // The analytics event object itself is the payload handed to the screen.
                    CAActivity.launch(context, caNewsReadEvent)
                }
            }

            START_ACTIVITY_FOR_STATE_TEST_SERIES -> {
                val superGroup = navigationEvent.second as? StateSupergroup.SuperGroup
                if (context != null && superGroup != null) {
                    // The selected state super group is passed to the explore screen unchanged.
                    StateTestSeriesExploreActivity.launch(context, superGroup)
                }
            }

            START_UPCOMING_LIVE_CLASSES_ACTIVITY ->{
                val upcomingLiveClassActivityDataBundle= navigationEvent.second as? UpcomingLiveClassActivityDataBundle
                if (context!=null && upcomingLiveClassActivityDataBundle!=null){
                    // The bundle's course fields and flags are passed positionally, so their order
                    // has to match the parameter order of AlteMexActivity.launch.
                    AlteMexActivity.launch(context, upcomingLiveClassActivityDataBundle.courseId, upcomingLiveClassActivityDataBundle.courseName,
                    upcomingLiveClassActivityDataBundle.isPremium, upcomingLiveClassActivityDataBundle.isSkillCourse, upcomingLiveClassActivityDataBundle.isDalteVia, upcomingLiveClassActivityDataBundle.isFreeCourse, upcomingLiveClassActivityDataBundle.isViewAllAssignment)
                }
            }

            START_VIDEO_ACTIVITY -> {
                val courseVideoActivityParams = navigationEvent.second as? CourseVideoActivityParams
                if (context != null && courseVideoActivityParams != null) {
                    // An empty lessonId opens the course video at the module level, with
                    // "deeplink" passed as the origin argument. Otherwise the screen opens at the
                    // given lesson with an empty string in that position. Both paths forward the
                    // skill-course and DalteVia flags.
                    if(courseVideoActivityParams.lessonId.isEmpty())
                        CourseVideoActivity.startCourseVideo(context, courseVideoActivityParams.courseId, courseVideoActivityParams.moduleId, false, "deeplink", null, null, null, null, isSkillCourse = courseVideoActivityParams.isSkillCourse, isDalteVia = courseVideoActivityParams.isDalteVia)
                    else CourseVideoActivity.startFromLesson(context, courseVideoActivityParams.courseId, courseVideoActivityParams.moduleId, courseVideoActivityParams.lessonId, "", isSkillCourse = courseVideoActivityParams.isSkillCourse, isDalteVia = courseVideoActivityParams.isDalteVia)
                }
            }

            START_FEEDBACK_QUESTIONS_ACTIVITY -> {
                val feedbackQuestionActivityParams = navigationEvent.second as? FeedbackQuestionActivityParams
                if (context!=null && feedbackQuestionActivityParams != null) {
                    // The whole params object is forwarded as it is to the feedback screen.
                    FeedbackQuestionActivity.start(context, feedbackQuestionActivityParams)
                }

            }

            else -> Unit
        }
    }
}
