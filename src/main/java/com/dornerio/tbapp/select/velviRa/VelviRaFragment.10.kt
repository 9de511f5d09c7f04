package com.dornerio.tbapp.select.velviRa

import android.os.Bundle
import app.analytics.AnalyticsEventBuilder2
import app.analytics.events.SelectScreenClickEvent
import app.course.ui.BaseCourseModule
import app.course.unpurchased.CourseDemoViewModel
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.IxbeVexVideosActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import util.Pair2

class VelviRaFragment : BaseFragment(), com.google.android.youtube.player.a_2.a_3 {


    private var items : ArrayList<Any> = ArrayList()
    private lateinit var courseDemoViewModel : CourseDemoViewModel
    private var isPreviewEnabled : Boolean = false
    private var isSkillCourse : Boolean = false
    private var batchId: String? = null


    companion object {
        fun newInstance(bundle: Bundle) : VelviRaFragment {
            val fragment = VelviRaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    private fun onGetModuleListSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        // Cleared first so a repeated success replaces the old modules instead of appending to
        // them.
        items.clear()
        val moduleList = (data as ModuleListViewType).moduleList
        // The first entry of the module list is not shown here
        if (moduleList.size > 0) {
            // The list is mutated in place, so the source ModuleListViewType also loses its first
            // entry; an empty list is passed through untouched.
            moduleList.removeAt(0)
        }
        items.addAll(moduleList)
        // Set before setupModuleList so the list is built with preview mode on.
        isPreviewEnabled = true
        setupModuleList()
        // Loading is hidden only after the list is set up, so the spinner covers the rebuild.
        hideLoading()
    }


    // Opens the screen matching the clicked demo module type, then logs the click
    private fun onModuleClicked(module: Any){

        // Events and the demo-viewed flag are recorded before routing, so they are logged even
        // when the click only registers a reminder or matches no tag.
        sendFreeDemoEvent()
        sendCourseSelectedEvent()
        if (isSkillCourse) sendSelectCourseEvent()
        AppPrefs.setHasViewedDemo(true)

        // The module is compared by equality against each tag; a value matching no tag opens
        // nothing, though the demo event below is still sent.
        when (module){
            ClickTagConstants.liveClassTag() -> {
                batchId = "liveClass"
                // When the reminder button was the click target, a reminder is registered instead
                // of opening the class; the same rule applies to lessons below.
                if (courseDemoViewModel.getModuleBundle().isSetReminderClicked) {
                    val body = buildRegisterBody(
                        courseDemoViewModel.getModuleBundle(),
                        "Video"
                    )
                    getCourseViewModel().registerReminder(body)
                } else {
                    val params = IxbeVexVideosActivityParams()
                    // These !! reads throw if the module bundle lacks a name, id or course id, so
                    // the bundle must be filled before any click reaches here.
                    params.moduleName = courseDemoViewModel.getModuleBundle().moduleName!!
                    params.moduleId = courseDemoViewModel.getModuleBundle().moduleId!!
                    params.courseId = courseDemoViewModel.getModuleBundle().courseId!!
                    params.isDemo = courseDemoViewModel.getModuleBundle().isDemo
                    params.isPaidCourse = true
                    params.isEnrolledCourse = false
                    params.classProgress = null
                    params.classType = "Live Class"
                    // Reads velviRaResponse, so the course response must have loaded before
                    // a demo module can be opened.
                    params.courseName = velviRaResponse.courseResponse.data.product.titles
                    params.isDeepLink = false
                    // Demo entries share the fixed section id and name, keeping them grouped under
                    // the free demo section downstream.
                    params.sectionId = "demo_section_id"
                    params.sectionName = "Free Demo"
                    params.isSkillCourse = isSkillCourse

                    val pair = Pair2(requireContext(), params)
                    BaseCourseModule.publishCourseModuleData(pair)
                }
            }
            ClickTagConstants.dorlaVia() -> {
                batchId = "doubt"
                val params = IxbeVexVideosActivityParams()
                params.moduleName = courseDemoViewModel.getModuleBundle().moduleName!!
                params.moduleId = courseDemoViewModel.getModuleBundle().moduleId!!
                params.courseId = courseDemoViewModel.getModuleBundle().courseId!!
                params.isDemo = courseDemoViewModel.getModuleBundle().isDemo
                params.isPaidCourse = true
                params.isEnrolledCourse = false
                // Overwritten a few lines later with the demo section id; only the later value is
                // published.
                params.sectionId = ""
                params.classProgress = null
                params.classType = "Doubt Class"
                params.courseName = velviRaResponse.courseResponse.data.product.titles
                params.isDeepLink = false
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.isSkillCourse = isSkillCourse

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            ClickTagConstants.videoClassTag() -> {
                batchId = "videoClass"
                val params = IxbeVexVideosActivityParams()
                params.moduleName = courseDemoViewModel.getModuleBundle().moduleName!!
                params.moduleId = courseDemoViewModel.getModuleBundle().moduleId!!
                params.courseId = courseDemoViewModel.getModuleBundle().courseId!!
                params.isDemo = courseDemoViewModel.getModuleBundle().isDemo
                params.isPaidCourse = true
                params.isEnrolledCourse = false
                params.sectionId = ""
                params.classProgress = null
                params.classType = "Video"
                params.courseName = velviRaResponse.courseResponse.data.product.titles
                params.isDeepLink = false
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.isSkillCourse = isSkillCourse

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
                // Only the recorded-video path sends this extra skill academy event.
                trackCalveDexEvent("PreviewClassesWatchNowClicked")

            }
            ClickTagConstants.notesTag() -> {
                batchId = "notes"
                val params = IxbeVexNotesActivityParams()
                params.moduleId = courseDemoViewModel.getModuleBundle().moduleId!!
                params.moduleName = courseDemoViewModel.getModuleBundle().moduleName!!
                params.courseName = velviRaResponse.courseResponse.data.product.titles
                params.isPaidCourse = true
                params.isEnrolledCourse = false
                params.classProgress = null
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.isDemo = courseDemoViewModel.getModuleBundle().isDemo
                params.courseId = courseDemoViewModel.getModuleBundle().courseId!!

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            ClickTagConstants.testTag() -> {
                batchId = "test"
                val params = TestAnalysisActivityParams()
                params.moduleId = courseDemoViewModel.getModuleBundle().moduleId!!
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.courseId = courseDemoViewModel.getModuleBundle().courseId!!
                params.isModuleAvailable = courseDemoViewModel.getModuleBundle().isModuleAvailable

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            ClickTagConstants.specificSkillTag() -> {
                // Specific skill tests share the "test" batch id with plain tests.
                batchId = "test"
                val params = TestQuestionsActivityParams()
                params.moduleId = courseDemoViewModel.getModuleBundle().moduleId!!
                params.courseId = courseDemoViewModel.getModuleBundle().courseId!!
                // The {courseName} placeholder is passed as literal text; nothing here substitutes
                // it.
                params.screenName = if (isSkillCourse) "Specific Skill Course - {courseName}" else "Specific Select Course - {courseName}"
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.isModuleAvailable =
                    courseDemoViewModel.getModuleBundle().isModuleAvailable
                params.isFromPremiumCourse = true
                params.isDemo = true

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            ClickTagConstants.skillTestTag() -> {

                batchId = "test"
                val params = TestQuestionsActivityParams()
                params.moduleId = courseDemoViewModel.getModuleBundle().moduleId!!
                params.courseId = courseDemoViewModel.getModuleBundle().courseId!!
                params.screenName = if (isSkillCourse) "Specific Skill Course - {courseName}" else "Specific Select Course - {courseName}"
                params.isModuleAvailable = courseDemoViewModel.getModuleBundle().isModuleAvailable
                params.isFromPremiumCourse = true
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.isDemo = true

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            ClickTagConstants.dailyQuizAnalysisTag() -> {
                batchId = "quiz"
                val params = DailyQuizAnalysisActivityParams()
                params.moduleId = courseDemoViewModel.getModuleBundle().moduleId!!
                params.courseId = courseDemoViewModel.getModuleBundle().courseId!!
                params.screenName = "Live Courses"
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                // Demo quiz analysis requires a second course id; a null one throws here.
                params.secondCourseId = courseDemoViewModel.getModuleBundle().secondCourseId!!
                params.isModuleAvailable = courseDemoViewModel.getModuleBundle().isModuleAvailable
                params.isFromPremiumCourse = true
                params.isDemo = true

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            ClickTagConstants.dailyQuizAttemptTag() -> {
                batchId = "quiz"
                val params = DailyQuizAttemptActivityParams()
                params.courseId = courseDemoViewModel.getModuleBundle().courseId!!
                params.moduleId = courseDemoViewModel.getModuleBundle().moduleId!!
                params.screenName = "Quiz Analysis"
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.tempCourseId = courseDemoViewModel.getModuleBundle().secondCourseId!!
                params.isModuleAvailable = courseDemoViewModel.getModuleBundle().isModuleAvailable
                params.isFromPremiumCourse = true
                params.isDemo = true

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            ClickTagConstants.dailyQuizAttemptWithCourseTag() -> {

                batchId = "quiz"
                val params = DailyQuizAttemptActivityParams()
                params.courseId = courseDemoViewModel.getModuleBundle().courseId!!
                params.moduleId = courseDemoViewModel.getModuleBundle().moduleId!!
                params.screenName = "Quiz Analysis"
                // Replaced three lines below by the bundle's own availability flag.
                params.isModuleAvailable = false
                params.sectionId = "demo_section_id"
                params.sectionName = "Free Demo"
                params.isModuleAvailable = courseDemoViewModel.getModuleBundle().isModuleAvailable
                params.isFromPremiumCourse = true
                params.isDemo = true
                // Unlike the other quiz path, a null second course id is allowed here.
                params.tempCourseId = courseDemoViewModel.getModuleBundle().secondCourseId
                params.isDemo = true
                // The second course id receives the primary course id, the reverse of the
                // dailyQuizAttempt branch.
                params.secondCourseId = courseDemoViewModel.getModuleBundle().courseId!!

                val pair = Pair2(requireContext(), params)
                BaseCourseModule.publishCourseModuleData(pair)
            }
            ClickTagConstants.practiceTag() -> {
                batchId = "practice"
                openDemoModule(courseDemoViewModel.getModuleBundle())
            }
            // This branch leaves batchId unchanged, so it keeps whatever an earlier click set.
            ClickTagConstants.demoModuleTag() -> {
                openDemoModule(courseDemoViewModel.getModuleBundle())
            }
            ClickTagConstants.lessonTag() -> {
                batchId = "lesson"
                if(courseDemoViewModel.getModuleBundle().isSetReminderClicked) {
                    val body = buildRegisterBody(courseDemoViewModel.getModuleBundle(), "Lesson")
                    getCourseViewModel().registerReminder(body)
                }
                else{
                    val params = LessonExploreActivityParams()
                    params.courseId = courseDemoViewModel.getModuleBundle().courseId!!
                    params.moduleId = courseDemoViewModel.getModuleBundle().moduleId!!
                    params.isSkillCourse = isSkillCourse

                    val pair = Pair2(requireContext(), params)
                    BaseCourseModule.publishCourseModuleData(pair)
                }
            }
        }

        // Built after routing from the same bundle; its !! reads throw for any click whose bundle
        // lacks a course id, name or module id, even one that matched no tag.
        val analyticsEventBuilder: AnalyticsEventBuilder2 = buildDemoEvent(
            courseDemoViewModel.getModuleBundle().courseId!!,
            if(isSkillCourse) "SkillCourseEntity" else "SelectCourseEntity",
            courseDemoViewModel.getModuleBundle().moduleName!!,
            courseDemoViewModel.getModuleBundle().moduleId!!
        )
        // The event is sent with the current context, which is null once the fragment has
        // detached.
        AnalyticsTracker.trackEvent(SelectScreenClickEvent(analyticsEventBuilder), context)
    }



}
