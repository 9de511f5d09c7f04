package com.dornerio.tbapp.android.selvoLia.dashboard

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.selvoLia.emiAccess.EmiAccessBottomSheetFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import course.navigation.SelvoLiaViewModel
import app.analytics.events.SelectScreenClickEvent
import galralin.RevampedTestBundle
import viewmodel.EmiAccessViewModel

class SelvoLiaDashboardFragment : BaseFragment() {
    private lateinit var viewModel: SelvoLiaDashboardViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private var sectionId: String? = null
    private var sectionName: String? = null
    private lateinit var emiAccessSharedViewModel: EmiAccessViewModel
    /**
     * Holds the type of the last module opened, and starts as an empty string. valneTro and
     * assignment do not set it, so after those clicks it keeps the previous value.
     */
    var moduleType: String = ""

    /**
     * Routes a click on a course module to the screen for that module, then records a click event.
     * An EMI access gate takes priority over every module key.
     */
    private fun onModuleClicked(moduleKey: String) {
        // The bundle is filled only on the EMI path; module launches build their own arguments.
        val args = Bundle()
        // Show the EMI access sheet instead of opening the module
        if (selvoLiaViewModel.isEmiAvailable() && (selvoLiaViewModel.isInstalmentPlan() || selvoLiaViewModel.isEmiEligible()) && !emiAccessSharedViewModel.paymentStarted) {
            args.putParcelable("installmentDetails", selvoLiaViewModel.getInstallmentDetails())
            args.putBoolean("isPremiumCourse", getCoursePremiumInfo())
            // The sheet reads the course data through the shared view model, so this is set before
            // it is shown.
            emiAccessSharedViewModel.setSelvoLiaLiveData(viewModel.selvoLiaLiveData)
            EmiAccessBottomSheetFragment.newInstance(args).show(childFragmentManager, "AccessEMI")
            return
        }
        // There is no else branch, so an unknown key opens nothing but still reaches the analytics
        // block.
        when (moduleKey) {
            ClickTagConstants.tags.selectLiveClass() -> {
                moduleType = "selectLiveClass"
                // The four class keys launch the same video screen with the same arguments and
                // differ only in the recorded moduleType. courseId and moduleId are forced
                // non-null, so a missing id throws before launch.
                CourseVideoActivity.launcher.startCourseVideo(
                    context = requireContext(),
                    NodeID = viewModel.selvoLiaLiveData.courseId!!,
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    fromChapterList = true,
                    source = "from_module_list",
                    mSearchId = "",
                    fileId = sectionId,
                    fileName = viewModel.selvoLiaLiveData.courseName,
                    chapterName = sectionName,
                    isOmsCourse = getIsSkillCourse(),
                )
            }
            ClickTagConstants.tags.liveClass() -> {
                moduleType = "liveClass"
                CourseVideoActivity.launcher.startCourseVideo(
                    context = requireContext(),
                    NodeID = viewModel.selvoLiaLiveData.courseId!!,
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    fromChapterList = true,
                    source = "from_module_list",
                    mSearchId = "",
                    fileId = sectionId,
                    fileName = viewModel.selvoLiaLiveData.courseName,
                    chapterName = sectionName,
                    isOmsCourse = getIsSkillCourse(),
                )
            }
            ClickTagConstants.tags.doubtClass() -> {
                moduleType = "doubtClass"
                CourseVideoActivity.launcher.startCourseVideo(
                    context = requireContext(),
                    NodeID = viewModel.selvoLiaLiveData.courseId!!,
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    fromChapterList = true,
                    source = "from_module_list",
                    mSearchId = "",
                    fileId = sectionId,
                    fileName = viewModel.selvoLiaLiveData.courseName,
                    chapterName = sectionName,
                    isOmsCourse = getIsSkillCourse(),
                )
            }
            ClickTagConstants.tags.videoClass() -> {
                moduleType = "videoClass"
                CourseVideoActivity.launcher.startCourseVideo(
                    context = requireContext(),
                    NodeID = viewModel.selvoLiaLiveData.courseId!!,
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    fromChapterList = true,
                    source = "from_module_list",
                    mSearchId = "",
                    fileId = sectionId,
                    fileName = viewModel.selvoLiaLiveData.courseName,
                    chapterName = sectionName,
                    isOmsCourse = getIsSkillCourse(),
                )
            }
            ClickTagConstants.tags.notes() -> {
                moduleType = "notes"
                // Both ids are forced non-null before the isActive check, so a missing id throws
                // on either branch.
                val moduleId = viewModel.selvoLiaLiveData.moduleId!!
                val courseId = viewModel.selvoLiaLiveData.courseId!!
                // Active modules open the notes screen directly; inactive ones go through the
                // state handling screen with type "Notes".
                if (viewModel.selvoLiaLiveData.isActive) {
                    IxbeVexNotesActivity.launchNotes(
                        context = requireContext(),
                        moduleId = moduleId,
                        moduleName = viewModel.selvoLiaLiveData.moduleName!!,
                        courseName = getCourseName(),
                        isIxbeVex = true,
                        reviseKiliye = true,
                        featureSlidersListResponse = null,
                        tagId = sectionId,
                        shouldShowTabLayout = false,
                        courseId = courseId,
                        chapterName = sectionName,
                        source = "from_module_list"
                    )
                } else {
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = "Notes",
                        moduleId = moduleId,
                        courseId = courseId,
                        source = "from_module_list",
                        sectionName = sectionName,
                        sectionId = sectionId,
                        courseName = viewModel.selvoLiaLiveData.courseName!!,
                    )
                }
            }
            // moduleTest and moduleTestAlt behave the same way and both record "test".
            ClickTagConstants.tags.moduleTest() -> {
                moduleType = "test"
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Test",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.courseId!!,
                    source = "from_module_list",
                    sectionName = sectionName,
                    sectionId = sectionId,
                    courseName = viewModel.selvoLiaLiveData.courseName!!,
                )
            }
            ClickTagConstants.tags.revampedTest() -> {
                moduleType = "test"
                // This fixed label is sent as the previous screen, whatever screen the click came
                // from.
                val previousScreenName = "Live Courses Notes"

                // When moduleId is null, nothing is launched, but moduleType is already "test" and
                // analytics still runs. Missing course id or name become empty strings rather than
                // throwing.
                viewModel.selvoLiaLiveData.moduleId?.let {
                    val testId = it
                    val courseId = viewModel.selvoLiaLiveData.courseId ?: ""
                    val courseName = viewModel.selvoLiaLiveData.courseName ?: ""
                    val isCoursePremium = getCoursePremiumInfo()

                    RevampedTestLauncher.navigator.launch(
                        context,
                        RevampedTestBundle(
                            testId = testId,
                            testName = courseName,
                            isCoursePremium = isCoursePremium,
                            courseId = courseId,
                            sourceId = LessonsExploreActivity.sourceId,
                            source = LessonsExploreActivity.source,
                            mockTest = false,
                            fullScreen = true,
                            previousScreenName = previousScreenName,
                        )
                    )
                }
            }
            ClickTagConstants.tags.moduleTestAlt() -> {
                moduleType = "test"
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Test",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.courseId!!,
                    source = "from_module_list",
                    sectionName = sectionName,
                    sectionId = sectionId,
                    courseName = viewModel.selvoLiaLiveData.courseName!!,
                )
            }
            ClickTagConstants.tags.quizModule() -> {
                moduleType = "quiz"
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Quiz",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.secondCourseId!!,
                    source = "from_module_list",
                    sectionName = sectionName,
                    sectionId = sectionId,
                    courseName = viewModel.selvoLiaLiveData.courseName!!,
                )
            }
            ClickTagConstants.tags.quizRevamped() -> {
                moduleType = "quiz"
                // The quiz id is the module id. A null id skips the launch silently, like the
                // revamped test branch.
                viewModel.selvoLiaLiveData.moduleId?.let {
                    val testId = it
                    val courseId = viewModel.selvoLiaLiveData.courseId ?: ""
                    val courseName = viewModel.selvoLiaLiveData.courseId ?: ""
                    val secondCourseId = viewModel.selvoLiaLiveData.secondCourseId
                    val isCoursePremium = getCoursePremiumInfo()

                    RevampedTestLauncher.navigator.launch(
                        context,
                        RevampedTestBundle(
                            testId = testId,
                            goToRoot = true,
                            isCoursePremium = isCoursePremium,
                            courseId = courseName,
                            sourceId = courseId,
                            source = "class",
                            mockTest = false,
                            previousScreenId = secondCourseId,
                            previousScreenName = "Quiz Analysis",
                        )
                    )
                }
            }
            ClickTagConstants.tags.quizModuleAlt() -> {
                moduleType = "quiz"
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Quiz",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.secondCourseId!!,
                    source = "from_module_list",
                    sectionName = sectionName,
                    sectionId = sectionId,
                    courseName = viewModel.selvoLiaLiveData.courseName!!,
                )
            }
            ClickTagConstants.tags.practice() -> {
                moduleType = "practice"
                // The whole course data object is handed over, so any non-null checks happen
                // inside that call.
                onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
            }
            ClickTagConstants.tags.practiceModule() -> {
                // The recorded type is the tag value itself, not a fixed label like the other
                // branches.
                moduleType = ClickTagConstants.tags.practiceModule()
                ModuleStateHandlingActivity.start(
                    context = requireContext(),
                    moduleType = "Practice",
                    moduleId = viewModel.selvoLiaLiveData.moduleId!!,
                    courseId = viewModel.selvoLiaLiveData.courseId!!,
                    source = "from_module_list",
                    sectionName = sectionName,
                    sectionId = sectionId,
                    courseName = viewModel.selvoLiaLiveData.courseName!!,
                )
            }
            ClickTagConstants.tags.valneTro() -> {
                // This only raises a flag observed elsewhere. No screen is started from here, and
                // moduleType is left unchanged.
                selvoLiaViewModel.showValneTroDialog.value = true
            }
            ClickTagConstants.tags.lesson() -> {
                moduleType = "lesson"
                // Unlike the other branches, the parent comes from getCourseId(), and a null
                // module id is passed through without a check.
                LessonsExploreActivity.launchWithFlags(
                    context = requireContext(),
                    parentId = getCourseId(),
                    courseModuleId = viewModel.selvoLiaLiveData.moduleId,
                )
            }
            ClickTagConstants.tags.assignment() -> {
                // All fields are passed as they are, nulls included, so any validation happens on
                // the assignment screen.
                AssignmentModuleActivity.navigator.start(
                    context = requireContext(),
                    assignmentName = viewModel.selvoLiaLiveData.moduleName,
                    deadLineDate = viewModel.selvoLiaLiveData.deadLineDate,
                    courseId = viewModel.selvoLiaLiveData.courseId,
                    moduleId = viewModel.selvoLiaLiveData.moduleId,
                    isActive = viewModel.selvoLiaLiveData.isActive,
                    isExpired = viewModel.selvoLiaLiveData.isExpired,
                    isFinallyExpired = viewModel.selvoLiaLiveData.isFinallyExpired,
                    finallyExpiredDate = viewModel.selvoLiaLiveData.finallyExpiredDate,
                    assignmentStatus = viewModel.selvoLiaLiveData.assignmentStatus,
                )
            }
        }
        // This runs after the when block for every key: matched, unmatched, valneTro and
        // assignment alike. It runs only for premium courses, and only when the EMI gate did not
        // return early.
        if (getCoursePremiumInfo()) {
            val courseId = getCourseId()
            val courseName = getCourseName()
            val obj = "SelectCourseEntity"
            // toString on a null moduleName or moduleId yields the text "null", not an empty
            // string, so the event still carries a value.
            val name = viewModel.selvoLiaLiveData.moduleName.toString()
            val id = viewModel.selvoLiaLiveData.moduleId.toString()
            val eventAttributes = getSelectScreenClickEventAttributes(courseId, courseName, obj, name, id)
            AnalyticsTracker.track(SelectScreenClickEvent(eventAttributes), context)
        }
    }
}
