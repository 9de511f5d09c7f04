/*
 * Routes requests from MasterclassModule.pairs to screens by the runtime type of each event's
 * second value, after casting its first value to Context, or null if it is not one. Most branches
 * call CourseVideoActivity.startMasterclassLesson with parentType "masterClassSeries". They differ
 * in which payload fields become the module, parent and lesson ids, and in how the not-enrolled
 * flag is derived. For example, LessonEventParams treats a null isSeriesEnrolledByUser as not
 * enrolled. The other branches open lesson explore, DalteVia, SelvoLia or doubt screens, the
 * WeldeZo confirmation, or a deeplink intent. Every branch except DoubtBundle does nothing when
 * the context is null.
 */
package app.channel

import android.content.ActivityNotFoundException
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.doubt.doubt.DoubtActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.DalteViaActivityParams
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import masterclass.LessonsBundle
import masterclass.MasterclassModule
import masterclass.StartMasterclassLessonParams
import masterclass.StartTestLessonActivityParams
import navigation.DailyTimelineParams
import navigation.LessonEventParams

suspend fun initMasterclassModuleChannelCoroutine() {
    // collect handles one event at a time for the life of the flow, so a slow launch delays the
    // next request, and an exception thrown here ends all further routing.
    MasterclassModule.pairs.collect { event ->
        val context = event.first as? Context
        // The when has no else branch, so a payload of any unlisted type is skipped silently.
        when (val navigationParams = event.second) {
            is StartMasterclassLessonParams -> {
                // The lesson counts as hidden (and opens locked) unless isVisible is true. For
                // example, isVisible = null gives a hidden lesson, and isVisible = false too.
                context?.let { ctx ->
                    CourseVideoActivity.startMasterclassLesson(
                        context = ctx,
                        moduleId = navigationParams.moduleId,
                        parentId = navigationParams.courseId,
                        parentType = "masterClassSeries",
                        lessonId = navigationParams.lessonId,
                        courseName = navigationParams.courseTitle,
                        chapterName = navigationParams.moduleName,
                        isNotEnrolled = navigationParams.isVisible?.not() ?: true,
                        masterclassName = navigationParams.courseTitle.orEmpty()
                    )
                }
            }
            is StartTestLessonActivityParams -> {
                // This uses the same launcher as a masterclass lesson, but the hidden flag is
                // passed through as given.
                context?.let { ctx ->
                    CourseVideoActivity.startMasterclassLesson(
                        context = ctx,
                        moduleId = navigationParams.moduleId,
                        parentId = navigationParams.courseId,
                        parentType = "masterClassSeries",
                        lessonId = navigationParams.lessonId,
                        courseName = navigationParams.courseTitle,
                        chapterName = navigationParams.moduleName,
                        isNotEnrolled = navigationParams.isHiddenCourse,
                        masterclassName = navigationParams.courseTitle.orEmpty()
                    )
                }
            }
            is LessonsBundle -> {
                // A lesson of a masterclass series, e.g. the live one pinned on a goal dashboard.
                context?.let { ctx ->
                    CourseVideoActivity.startMasterclassLesson(
                        context = ctx,
                        moduleId = navigationParams.moduleId,
                        parentId = navigationParams.mcSeriesId,
                        parentType = "masterClassSeries",
                        lessonId = navigationParams.lessonId,
                        courseName = navigationParams.mcSeriesName,
                        chapterName = navigationParams.chapterName,
                        isNotEnrolled = !navigationParams.isEnrolled,
                        isSkillCourse = navigationParams.isSkillCourse,
                        masterclassName = navigationParams.mcSeriesName,
                        isDalteVia = navigationParams.isDalteVia,
                        goalId = navigationParams.goalId,
                        groupTagId = navigationParams.groupTagId,
                        groupTagName = navigationParams.groupTagName,
                        openedFrom = navigationParams.openedFrom
                    )
                }
            }
            is LessonExploreActivityParams -> {
                // This opens the explore screen for a whole course and module rather than for a
                // single lesson.
                context?.let { ctx ->
                    LessonsExploreActivity.launchCourse(
                            context = ctx,
                            courseId = navigationParams.courseId,
                            moduleId = navigationParams.moduleId,
                            isDalteVia = navigationParams.isDalteVia
                    )
                }
            }
            is NorveRaDeeplinkParams -> {
                // The deeplink string goes unchanged to AppNavigator.buildBranchIntent, and the
                // intent it returns is started from this context.
                context?.let { ctx ->
                    val deeplink = navigationParams.deeplink
                    // The try wraps only the launch, so a failure in building the intent is not
                    // caught here.
                    try {
                        // If no installed activity can handle the built intent, startActivity
                        // throws ActivityNotFoundException.
                        ctx.startActivity(AppNavigator.instance.buildBranchIntent(deeplink, ctx))
                    } catch (e: ActivityNotFoundException) {
                        // The exception is reported to Crashlytics and the event is dropped, which
                        // keeps the collector alive for later requests.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            is OptInConfirmationFragmentBundle -> {
                // The WeldeZo confirmation is shown through AppNavigator with the whole bundle
                // rather than as an activity launch.
                context?.let { ctx ->
                    AppNavigator.instance.showWeldeZo(navigationParams, ctx)
                }
            }
            is DoubtBundle -> {
                // Unlike the other branches, the context is passed as it is and may be null.
                DoubtActivity.start(context, navigationParams)
            }
            is SelvoLiaBundle -> {
                // The bundle is handed over unchanged; the payment channel also builds this bundle
                // from SelvoLiaActivityParams for the same launcher.
                context?.let { ctx ->
                    SelvoLiaActivity.launch(ctx, navigationParams)
                }
            }
            is DailyTimelineParams -> {
                // A live or recorded lesson plays its video module in the course video screen.
                context?.let { ctx ->
                    CourseVideoActivity.startMasterclassLesson(
                        context = ctx,
                        moduleId = navigationParams.videoId,
                        parentId = navigationParams.seriesId,
                        parentType = "masterClassSeries",
                        lessonId = navigationParams.id,
                        courseName = navigationParams.seriesName,
                        isNotEnrolled = navigationParams.isSeriesNotEnrolled,
                        masterclassName = navigationParams.seriesName,
                        goalId = navigationParams.goalID,
                        groupTagId = navigationParams.groupTagId,
                        groupTagName = navigationParams.groupTagName,
                        openedFrom = navigationParams.source
                    )
                }
            }
            is LessonEventParams -> {
                // A lesson not streamed yet opens the same screen as an upcoming masterclass.
                context?.let { ctx ->
                    CourseVideoActivity.startMasterclassLesson(
                        context = ctx,
                        moduleId = navigationParams.videoId,
                        parentId = navigationParams.seriesId,
                        parentType = "masterClassSeries",
                        lessonId = navigationParams.id,
                        courseName = navigationParams.seriesName,
                        isNotEnrolled = navigationParams.isSeriesEnrolledByUser != true,
                        masterclassName = navigationParams.seriesName,
                        goalId = navigationParams.goalID,
                        groupTagId = navigationParams.groupTagId,
                        groupTagName = navigationParams.groupTagName,
                        isFutureMasterclass = true
                    )
                }
            }
            is DalteViaActivityParams -> {
                // A null from is passed as an empty string, while courseId and goalId are passed
                // as given.
                context?.let { ctx ->
                    DalteViaActivity.launch(ctx, navigationParams.courseId, navigationParams.goalId, navigationParams.from.orEmpty())
                }
            }
        }
    }
}
