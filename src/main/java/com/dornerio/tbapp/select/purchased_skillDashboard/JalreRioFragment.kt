/*
 * Shows the course dashboard screen using values from the fragment arguments, and turns the
 * screen's callbacks into launches of other activities. createArguments writes the arguments, and
 * the getters read them back on every access, so the keys in the two places must match. A module
 * tap comes back as a module bundle whose click tag picks the activity to open. The two "view all"
 * callbacks open the live classes screen, one of them on its assignments list, and the
 * announcement callback opens the announcement screen. The view model and its repository are built
 * once and kept across configuration changes by the viewModels delegate.
 */
package com.dornerio.tbapp.select.purchased_skillDashboard

import android.os.Bundle
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.dashboard.analytics.JalreRioRepo
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.base_select_module.jalreRio.JalreRioScreen
import com.dornerio.tbapp.base_select_module.jalreRio.JalreRioViewModel
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.bundles.activities.SelvoLiaAnnouncementBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.ui_kit.base.BaseComposeFragment
import galralin.RevampedTestBundle
import viewmodel.factory.TypedViewModelFactory

/**
 * The dashboard tab of a skill (Select) course: the next activity, live classes, assignments and
 * announcements of [JalreRioScreen]. A tapped module opens its own screen.
 */
open class JalreRioFragment : BaseComposeFragment() {

    /**
     * The factory lambda runs only when no view model is stored for this fragment yet, so a new
     * repository is made once for each view model, not on every recomposition.
     */
    private val viewModel: JalreRioViewModel by viewModels {
        TypedViewModelFactory(JalreRioViewModel::class) {
            JalreRioViewModel(JalreRioRepo())
        }
    }

    /**
     * These are getters, not stored values: each access reads the arguments again. A fragment
     * created without arguments gets empty strings and false.
     */
    protected val courseId: String get() = arguments?.getString("course_id").orEmpty()
    protected val courseName: String get() = arguments?.getString("course_name").orEmpty()
    private val isSkillCourse: Boolean get() = arguments?.getBoolean("is_skill_course") ?: false
    private val isPremium: Boolean get() = arguments?.getBoolean("is_premium") ?: false
    /**
     * Reads "is_super_course", the key under which createArguments stores isDalteVia.
     */
    private val isDalteVia: Boolean get() = arguments?.getBoolean("is_super_course") ?: false
    private val isFreeCourse: Boolean get() = arguments?.getBoolean("is_free_course") ?: false

    companion object {
        /**
         * Builds exactly the bundle the getters read, one key per getter, plus "class_type".
         * Because it is separate from newInstance, a subclass instance can be given the same
         * arguments.
         */
        fun createArguments(
            courseId: String,
            courseName: String,
            isSkillCourse: Boolean,
            isPremium: Boolean,
            isDalteVia: Boolean,
            isFreeCourse: Boolean,
            classType: String?
        ) = Bundle().apply {
            putString("course_id", courseId)
            putString("course_name", courseName)
            putBoolean("is_skill_course", isSkillCourse)
            putBoolean("is_premium", isPremium)
            putBoolean("is_super_course", isDalteVia)
            putBoolean("is_free_course", isFreeCourse)
            putString("class_type", classType)
        }

        fun newInstance(
            courseId: String,
            courseName: String,
            isSkillCourse: Boolean,
            isPremium: Boolean,
            isDalteVia: Boolean,
            isFreeCourse: Boolean,
            classType: String?
        ) = JalreRioFragment().apply {
            // Always creates this base class; a subclass needs its own constructor call plus
            // createArguments.
            arguments = createArguments(courseId, courseName, isSkillCourse, isPremium, isDalteVia, isFreeCourse, classType)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun SetupUI() {
        // The callbacks run when the user taps, and requireContext throws if the fragment is no
        // longer attached at that moment.
        JalreRioScreen(
            viewModel = viewModel,
            courseId = courseId,
            courseName = courseName,
            isSkillCourse = isSkillCourse,
            isGalveVan = isDalteVia,
            onClicked = { openModule(it) },
            onViewAlteMexClicked = { openLiveClasses(false) },
            onViewAllAssignmentClicked = { openLiveClasses(true) },
            onViewAllAnnouncementClicked = {
                SelvoLiaAnnouncementActivity.start(requireContext(), SelvoLiaAnnouncementBundle(courseId, isDalteVia))
            }
        )
    }

    /**
     * isViewAllAssignment is false for the live classes "view all" and true for the assignments
     * "view all", which picks the list the opened screen starts on.
     */
    private fun openLiveClasses(isViewAllAssignment: Boolean) {
        AlteMexActivity.launch(
            requireContext(), courseId, courseName, isPremium, isSkillCourse,
            isDalteVia = isDalteVia, isFreeCourse = isFreeCourse, isViewAllAssignment = isViewAllAssignment
        )
    }

    /** Opens the tapped module by its click tag; a module without ids opens nothing. */
    private fun openModule(bundle: SelvoLiaModuleBundle) {
        // The module's own course id wins, with this fragment's course as the fallback. A module
        // with no moduleId returns before anything opens, and a missing sectionId becomes an empty
        // string.
        val subjectId = bundle.courseId ?: courseId
        val moduleId = bundle.moduleId ?: return
        val sectionId = bundle.sectionId ?: ""
        // The tag is compared with the values ClickTagConstants returns. The when has no else
        // branch, so a tag matching none of them opens nothing; the three video tags share one
        // branch.
        when (bundle.clickTag) {
            ClickTagConstants.getVideoClickTag(), ClickTagConstants.getLectureVideoTag(), ClickTagConstants.getClassVideoTag() ->
                CourseVideoActivity.startCourseVideo(
                    requireContext(), subjectId, moduleId, true, "from_module_list", "", sectionId,
                    bundle.courseName ?: courseName, bundle.sectionName,
                    isSkillCourse = isSkillCourse, isDalteVia = isDalteVia
                )

            // Lessons need only the course and module ids plus the course-type flags, not the
            // section.
            ClickTagConstants.getLessonClickTag() ->
                LessonsExploreActivity.launchCourse(
                    context = requireContext(), courseId = subjectId, moduleId = moduleId,
                    isSkillCourse = isSkillCourse, isDalteVia = isDalteVia
                )

            // The notes screen gets the subject id as its subjectName and a null course id; a
            // missing module name becomes an empty string.
            ClickTagConstants.getNotesClickTag() ->
                IxbeVexNotesActivity.startNotes(
                    context = requireContext(), moduleId = moduleId, moduleName = bundle.moduleName ?: "",
                    courseName = courseName, isBackEnabled = true, isDoubtEnabled = true, courseId = null,
                    sectionId = sectionId, isPieChartEnabled = false, subjectName = subjectId,
                    sectionName = bundle.sectionName, sourceActivity = "from_module_list", isDalteVia = isDalteVia
                )

            // Practice takes its values in a bundle; coursePremiumInfo carries this fragment's
            // premium flag, not anything from the module.
            ClickTagConstants.getPracticeClickTag() ->
                CytaNoActivity.startPractice(
                    requireContext(), CytaNoNewBundle(
                        subjectName = subjectId, moduleId = moduleId, sectionId = sectionId,
                        sectionName = bundle.sectionName, courseName = courseName, isTestCompatible = true,
                        sourceScreen = "", coursePremiumInfo = isPremium, isDalteVia = isDalteVia
                    )
                )

            // Tests and quizzes share one launcher, with the module id as the product id.
            ClickTagConstants.getTestClickTag(), ClickTagConstants.getQuizClickTag() ->
                RevampedTestLauncher.startTest(
                    context, RevampedTestBundle(
                        productId = moduleId, subjectId = subjectId, coursePremiumInfo = isPremium,
                        sourceOfStartTest = "", startTaskDirectly = false, isCourseModule = true,
                        moduleName = bundle.moduleName ?: "", isDalteVia = isDalteVia
                    )
                )
        }
    }
}
