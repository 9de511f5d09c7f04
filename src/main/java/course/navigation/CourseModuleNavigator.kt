/*
 * Opens the right screen for a clicked lesson sub-module. It chooses by the module's type string
 * and passes the module's ids into the bundle or argument list that screen's launcher takes. All
 * work happens in the companion function navigate, which keeps no state between calls. Each call
 * reads only the given module and context, plus the current language code when a quiz is
 * reattempted. The type is compared against six exact strings: Practice, Video, Notes, Quiz, Test
 * and CodingProblem.
 */
package course.navigation

import android.content.Context
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base_course.codingModule.CodingModuleActivity
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import galralin.RevampedTestBundle
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity

/**
 * The class holds only a companion object, so callers use CourseModuleNavigator.navigate(...)
 * directly, with no instance.
 */
class CourseModuleNavigator {
    companion object {

        // Module Navigation
        fun navigate(module: LessonSubModuleClickedBundle?, context: Context) {
            // A null module opens nothing.
            if (module == null) return

            val purpose = module.moduleType
            // The when has no else branch. A null type, an unknown type or a different letter case
            // (for example "quiz") matches nothing, so the tap does nothing and raises no error.
            when (purpose) {

                "Practice" -> {
                    // The arguments are positional, so their order must follow the CytaNoNewBundle
                    // constructor exactly. module.courseId fills three slots, but only the first
                    // gets the "" fallback; the other two pass null through. courseName also falls
                    // back to "".
                    val bundle = CytaNoNewBundle(
                        module.courseId ?: "",
                        module.moduleId,
                        null,
                        null,
                        module.courseName ?: "",
                        true,
                        module.courseId,
                        false,
                        null,
                        false,
                        false,
                        module.courseId,
                        "class",
                        null,
                        null,
                        null,
                        false,
                        null,
                        module.isSuper,
                        null,
                        null,
                        null
                    )
                    // The LessonBundle gets courseId in both of its second and third slots, along
                    // with the literal "course". A null lessonId or courseId is passed through
                    // unchanged here.
                    CytaNoActivity.startPracticeFromSubModule(context,
                        bundle,
                        true,
                        LessonBundle(module.lessonId,
                            module.courseId,
                            module.courseId,
                            "course",
                            false))
                }
                "Video" -> {
                    // Passes the module's skill-course and super flags, with the two slots between
                    // them left null.
                    CourseVideoActivity.startLessonExtList(
                        context,
                        module.courseId,
                        module.moduleId,
                        module.lessonId,
                        module.isSkillCourse,
                        null,
                        null,
                        module.isSuper
                    )
                }
                "Notes" -> {
                    // Notes get only the three ids and the super flag.
                    IxbeVexNotesActivity.start(
                        context,
                        module.courseId,
                        module.moduleId,
                        module.lessonId,
                        module.isSuper
                    )
                }
                "Quiz" -> {
                    // isAttempted chooses between two screens: an already attempted quiz opens the
                    // reattempt screen, and an unattempted one starts a fresh test.
                    if (module.isAttempted) {
                        // The language code is read from BaseUiModule.localeManager at tap time,
                        // so the reattempt screen uses whatever locale is active then. The fourth
                        // argument is an empty string.
                        QuestionsReattemptActivity.launchTest(
                            context,
                            module.moduleId,
                            "Quiz",
                            "",
                            BaseUiModule.localeManager.getLanguageCode(),
                            true,
                            module.courseId
                        )
                    } else {
                        // `module.moduleId ?: return` exits the whole navigate call when the id is
                        // null, so nothing launches. In this bundle, lessonId and courseId fall
                        // back to "". The Test branch below builds the same bundle type without
                        // that guard or those fallbacks, and with a different label string.
                        RevampedTestLauncher.RevampedTestNavigator.startTest(
                            context,
                            RevampedTestBundle(
                                module.moduleId ?: return,
                                null,
                                true,
                                false,
                                false,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                false,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                module.courseId,
                                null,
                                module.lessonId ?: "",
                                module.courseId ?: "",
                                null,
                                true,
                                false,
                                false,
                                false,
                                true,
                                null,
                                null,
                                null,
                                null,
                                null,
                                false,
                                null,
                                "Quiz Analysis",
                                null,
                                false,
                                null,
                                null,
                                false,
                                false
                            )
                        )
                    }
                }
                "Test" ->
                    RevampedTestLauncher.RevampedTestNavigator.startTest(
                            context,
                            RevampedTestBundle(
                                    module.moduleId,
                                    null,
                                    null,
                                    false,
                                    false,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    false,
                                    false,
                                    null,
                                    null,
                                    null,
                                    null,
                                    module.courseName,
                                    false,
                                    module.courseId,
                                    null,
                                    module.lessonId,
                                    null,
                                    null,
                                    false,
                                    false,
                                    false,
                                    false,
                                    true,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    false,
                                    null,
                                    "Live Courses Notes",
                                    null,
                                    false,
                                    null,
                                    null,
                                    false,
                                    false
                            )
                    )
                "CodingProblem" -> CodingModuleActivity.startModuleForLesson(
                    context,
                    module.courseId,
                    module.moduleId,
                    module.lessonId
                )
            }
        }
    }
}
