/*
 * Takes each request queued on BaseCourseModule.channel and turns it into a screen launch. Each
 * element pairs a context (first) with a request object (second). The request's runtime type
 * decides which activity starts and how its fields map onto that activity's launch arguments. The
 * type checks are separate ifs, so a request matching several types would start every matching
 * screen. Only the syllabus checks and the module-list checks are chained with else.
 */
package app.channel

import android.app.Activity
import android.content.Context
import android.content.Intent

import app.daltevia.model.SuperSyllabus

import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementActivity
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.ZoomNotesActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.activities.AnalyticsandLeaderBoardBundle
import com.dornerio.tbapp.models.bundles.activities.SelvoLiaAnnouncementBundle
import com.dornerio.tbapp.models.bundles.activities.SelvoLiaDownloadBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.IxbeVexVideosActivityParams
import com.dornerio.tbapp.models.params.ModuleListActivityParams
import com.dornerio.tbapp.models.params.ModuleStateHandlingActivityParams
import com.dornerio.tbapp.models.params.NotificationActivityParams
import com.dornerio.tbapp.models.params.SearchActivityParams
import com.dornerio.tbapp.models.params.DalteViaActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.params.ZoomImageParam
import com.dornerio.tbapp.models.calveDex.SkillCustomsGroup
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.notifications.notificationList.NotificationActivity
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.search.SearchActivity
import com.dornerio.tbapp.select.analyticsModule.AnalyticsandLeaderboardActivity
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import com.dornerio.tbapp.select.testbookSelect.views.activities.CustomGroupActivity
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity

import course.navigation.CourseModuleNavigator

import de.greenrobot.event.EventBus as EventDispatcher

import app.course.ui.BaseCourseModule

import jalrerio.SkillDashboardBundle

import galralin.RevampedTestBundle

import java.util.Date

/**
 * Requests are handled strictly in queue order. An exception from any cast or `!!` below leaves
 * the for loop and ends this function, so later queued requests are not handled by this call.
 */
internal suspend fun ModuleChannelLaunchCoroutine() {
    for (requestBundle in BaseCourseModule.channel) {
        // The context is checked per branch. Branches using `as?` or an `is Context` guard skip
        // the launch when it is not a Context. Branches using a plain `as Context` or `as
        // Activity` cast throw ClassCastException instead.
        val context = requestBundle.first
        val data = requestBundle.second
        // custom group screen
        if (data is SkillCustomsGroup) {
            // Both ids must be non-null or nothing launches. The `!!` is still written because the
            // compiler does not smart-cast these properties after the null check.
            if (data.superGroupId != null && data.customGroupId != null) {
                (context as? Context)?.let {
                    CustomGroupActivity.launch(it, data.superGroupId!!, data.customGroupId!!, false)
                }
            }
        }

        if (data is NotificationActivityParams) {
            NotificationActivity.start(context as Context)
        }

        if (data is SelvoLiaBundle) {
            SelvoLiaActivity.launch(context as Context, data)
        }
        if (data is ModuleStateHandlingActivityParams) {
            ModuleStateHandlingActivity.startModuleState(
                context as Context,
                data.moduleType,
                data.moduleId,
                data.courseId,
            )
        }
        // super course curriculum screen
        if (data is SuperSyllabus && data.isDalteVia) {
            SelectCourseCurriculumActivity.launchWithParams(
                context as Context,
                data.id,
                data.index,
                data.name,
                data.isDalteVia,
                data.goalId,
                data.goalName
            )
        }
        // regular course curriculum screen
        else if (data is SuperSyllabus) {
            SelectCourseCurriculumActivity.launchWithDefaults(
                context as Context,
                data.id,
                data.index,
                data.name,
                isDalteVia = data.isDalteVia
            )
        }
        // The true flag is copied onto the nested bundle before launch, so the module list sees it
        // inside the bundle as well as in the arguments. If moduleListBundle is null, the `?.`
        // skips the copy, but the `!!` below then throws NullPointerException.
        if (data is ModuleListActivityParams && data.isDalteVia) {
            data.moduleListBundle?.isDalteVia = data.isDalteVia
            ModuleListActivity.startForResultForSuper(
                context as Activity,
                data.moduleListBundle!!,
                data.selvoLiaSectionBundle,
                isDalteVia = data.isDalteVia,
                goalId = data.goalId,
                goalTitle = data.goalTitle
            )
        } else if (data is ModuleListActivityParams) {
            // Both module-list paths start for a result and so require an Activity context, not
            // just a Context. This path passes isSkillCourse rather than the goal details.
            ModuleListActivity.startForResult(
                context as Activity,
                data.moduleListBundle!!,
                data.selvoLiaSectionBundle,
                data.isSkillCourse
            )
        }

        if (data is IxbeVexVideosActivityParams) {
            // This video launch passes false and five nulls in fixed positions. Only the course,
            // module, skill and isDalteVia values come from the request.
            CourseVideoActivity.startCourseVideo(
                context as Context,
                data.courseId,
                data.moduleId,
                false,
                null,
                null,
                null,
                null,
                null,
                isSkillCourse = data.isSkillCourse,
                isDalteVia = data.isDalteVia
            )
        }
        if (data is IxbeVexNotesActivityParams) {
            // When the module is unavailable, the state-handling screen opens with the label
            // "Notes" instead of the notes screen. The Test, Quiz and Practice branches below
            // follow the same pattern with their own labels.
            if (data.isModuleAvailable) {
                // The notes screen receives the request's isSuper value as its isDalteVia
                // argument. Empty strings and nulls are passed for hours, parent, product and
                // counts.
                IxbeVexNotesActivity.launch(
                    context as Context,
                    data.moduleId,
                    data.moduleName,
                    data.courseName,
                    true,
                    true,
                    sabCourseType = null,
                    realHoursLeft = "",
                    isFullNotesLocked = false,
                    courseId = data.courseId,
                    parentId = "",
                    productId = "",
                    moduleCountLeft = null,
                    minutesLeft = null,
                    isDalteVia = data.isSuper
                )
            } else {
                ModuleStateHandlingActivity.startModuleStateWithDetails(
                    context as Context,
                    "Notes",
                    data.moduleId,
                    data.courseId,
                    null,
                    null,
                    null,
                    null,
                )
            }
        }

        if (data is TestAnalysisActivityParams) {
            TestAnalysis2Activity.launch(
                context as Context,
                data.moduleId
            )
        }

        if (data is SkillDashboardBundle && context is Context) {
            val moduleId = data.moduleId
            val courseId = data.courseId
            val parentId = data.parentId
            val isFromPremiumCourse = data.isFromPremiumCourse
            // The course id is passed as testPosition. The source is fixed to "Live Courses Notes"
            // and every launch from here is a first attempt, never a reattempt.
            val params = RevampedTestBundle(
                moduleId = moduleId,
                parentId = parentId,
                isFromPremiumCourse = isFromPremiumCourse,
                testPosition = courseId,
                isReattempt = false,
                instanceFrom = "Live Courses Notes",
            )
            RevampedTestLauncher.RevampedTestNavigator.startTest(context, params)
        }

        if (data is TestQuestionsActivityParams) {
            if (data.isModuleAvailable) {
                // Separate popup data is forwarded for start and reattempt, so the test screen can
                // block either case independently.
                val params = RevampedTestBundle(
                    moduleId = data.moduleId,
                    testPosition = data.courseId,
                    isFromPremiumCourse = data.isFromPremiumCourse,
                    instanceFrom = data.screenName,
                    preventStartTestPopupDataForTypeStart = data.preventStartTestPopupData,
                    preventStartTestPopupDataForTypeReattempt = data.preventStartTestPopupDataForReattempt
                )
                RevampedTestLauncher.RevampedTestNavigator.startTest(context as Context, params)
            } else {
                ModuleStateHandlingActivity.startModuleStateWithDetails(context as Context, "Test", data.moduleId, data.courseId, null, null, null, null)
            }
        }

        if (data is DailyQuizAnalysisActivityParams) {
            // The quiz analysis is opened through the promotion screen. It gets a freshly built
            // start bundle whose type label is "QUIZ" and whose date is the current time at the
            // moment the request is handled.
            val bundle = TestPromoStartParams(
                data.moduleId,
                -1,
                true,
                Date(),
                "QUIZ",
                data.courseId,
                data.moduleName,
                false
            )
            TestPromotionActivity.launchWithSectionDetails(context as Context, bundle, null, null, data.instanceFrom, null, null)
        }

        if (data is TestPromoStartParams) {
            // An already-built promotion bundle is passed through unchanged.
            TestPromotionActivity.launch(context as Context, data)
        }

        if (data is DailyQuizAttemptActivityParams) {
            if (data.isModuleAvailable) {
                // The course id is passed as classId with the fixed class name "class", and the
                // test is marked topic-wise.
                val params = RevampedTestBundle(
                    moduleId = data.moduleId,
                    isTopicWiseTest = true,
                    classId = data.courseId,
                    className = "class",
                    instanceFrom = data.instanceFrom,
                    preventStartTestPopupDataForTypeStart = data.preventStartTestPopupData,
                    preventStartTestPopupDataForTypeReattempt = data.preventStartTestPopupDataForReattempt,
                    isFromPremiumCourse = data.isFromPremiumCourse
                )
                // The context is passed with `as?`, so a non-Context arrives at startTest as null
                // rather than throwing here.
                RevampedTestLauncher.RevampedTestNavigator.startTest(context as? Context, params)
            } else {
                // The unavailable path uses secondCourseId, not the courseId used for the test
                // launch above.
                ModuleStateHandlingActivity.startModuleStateWithDetails(context as Context, "Quiz", data.moduleId, data.secondCourseId, null, null, null, null)
            }
        }

        if (data is CytaNoBundle) {
            if (data.isModuleAvailable) {
                val bundle = CytaNoNewBundle(data.classId, data.moduleId, null, null, data.courseName, true, "", true)
                CytaNoActivity.startPractice(context as Context, bundle)
                // After practice starts, true is posted on the default EventBus. Any subscriber
                // registered for Boolean events receives it.
                EventDispatcher.getDefault().post(true)
            } else {
                ModuleStateHandlingActivity.startModuleStateWithDetails(context as Context, "Practice", data.moduleId, data.classId, null, null, null, null)
            }
        }

        if (data is CourseVideoActivityParams) {
            // A deeplink request opens the video with source "deeplink" and no section. A
            // module-list request passes true, source "from_module_list" and the request's
            // sectionId.
            if (data.isDeeplink) {
                CourseVideoActivity.startCourseVideo(
                    context as Context,
                    data.courseId,
                    data.moduleId,
                    false,
                    "deeplink",
                    null,
                    null,
                    null,
                    null,
                    isSkillCourse = data.isSkillCourse,
                    isDalteVia = data.isDalteVia
                )
            } else {
                CourseVideoActivity.startCourseVideo(
                    context as Context,
                    data.courseId,
                    data.moduleId,
                    true,
                    "from_module_list",
                    null,
                    data.sectionId,
                    null,
                    null,
                    isSkillCourse = data.isSkillCourse,
                    isDalteVia = data.isDalteVia
                )
            }
        }
        if (data is SearchActivityParams) {
            SearchActivity.launch(context as Context, data.screenName)
        }
        if (data is LessonExploreActivityParams) {
            // Only the deeplink path asks for a new task and omits isDalteVia. The module-list
            // path passes isDalteVia and no task flag.
            if (data.isDeeplink) {
                LessonsExploreActivity.launchWithFlags(
                    context = context as Context,
                    courseId = data.courseId,
                    moduleId = data.moduleId,
                    isNewTask = true,
                    isSkillCourse = data.isSkillCourse
                )
            } else {
                LessonsExploreActivity.launchCourse(
                    context = context as Context,
                    data.courseId,
                    data.moduleId,
                    isSkillCourse = data.isSkillCourse,
                    isDalteVia = data.isDalteVia
                )
            }
        }

        if (data is SelectBannerDeeplinkBundle && context is Context) {
            // The deferred deeplink is turned into an intent by buildBranchIntent, which is then
            // started from this context.
            context.startActivity(
                AppNavigator.instance.buildBranchIntent(data.deferredDeeplink,context)
            )
        }

        if (data is SelvoLiaDownloadBundle && context is Context) {
            // A new bundle is built from just courseId, isSkillCourse and isFree, so any other
            // fields on the request are not forwarded.
            SelvoLiaDownloadActivity.start(context, SelvoLiaDownloadBundle(data.courseId, data.isSkillCourse, data.isFree))
        }

        if (data is SelvoLiaAnnouncementBundle && context is Context) {
            SelvoLiaAnnouncementActivity.start(context, data)
        }

        if (data is AnalyticsandLeaderBoardBundle && context is Context) {
            AnalyticsandLeaderboardActivity.start(context, courseId = data.courseId, courseName = data.courseName, isSkillCourse = data.isSkillCourse, isDalteVia = data.isDalteVia, isFree = data.isFree)
        }
        if (data is LessonSubModuleClickedBundle) {
            CourseModuleNavigator.navigate(data, context as Context)
        }

        if (data is DalteViaActivityParams) {
            // The source is fixed to "Select Course" for every super-course launch.
            DalteViaActivity.launch(context as Context, data.courseId, data.goalId, from = "Select Course")
        }

        if (data is ZoomImageParam) {
            // This branch needs an Activity context. The image link is stored under the "img_path"
            // extra, and after the cast, context is smart-cast to Activity for startActivity.
            val intentFromNotes = Intent(context as Activity, ZoomNotesActivity::class.java)
            intentFromNotes.putExtra("img_path", data.imageLink)
            context.startActivity(intentFromNotes)
        }
    }
}
