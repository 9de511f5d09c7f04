/*
 * Shows a course's custom groups as an expandable list and sends taps on its entries to other
 * screens. The arguments packed by newInstance are read back through getters each time they are
 * used. On first composition the fragment asks CustomGroupViewModel to load the groups for the
 * course id and, when the is_super_course flag is set, asks JalreRioViewModel for the next
 * activity. SetupUI then draws either a loading state or a LazyColumn that holds an optional
 * resume card followed by one card per group. Group taps change the selected index kept in the
 * view model, section taps go to handleSectionClick, and the resume card goes to
 * handleModuleClick, which picks a destination by the bundle's click tag.
 */
package com.dornerio.tbapp.android.selvoLia.studyPlan.subjectwise.SubjectWise2

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base_select_module.jalreRio.JalreRioViewModel
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.ui_kit.base.BaseComposeFragment
import subjectwise.CustomGroupViewModel
import app.selvolia.subjectwise.ExpandableContainerView
import app.dashboard.resumemodule.ResumeActivityCardUI
import app.dashboard.analytics.JalreRioRepo
import viewmodel.factory.TypedViewModelFactory
import galralin.RevampedTestBundle
import assignment.components.LoadingState

class SubjectWise2Fragment : BaseComposeFragment()  {

    /**
     * Reads "class_type" on every access and gives null when there are no arguments or the stored
     * value was null.
     */
    private val classType get() = if (arguments != null) arguments?.getString("class_type") else null

    companion object {
        /**
         * Stores each argument under the key that the getters below read back, so a key renamed
         * here must also be renamed there; classType may be null.
         */
        fun newInstance(courseId: String, courseName: String, coursePremiumInfo: Boolean,isSkillCourse: Boolean,isDalteVia: Boolean,classType:String?): SubjectWise2Fragment {
            val bundle = Bundle()
            bundle.putString("course_id", courseId)
            bundle.putString("course_name", courseName)
            bundle.putBoolean("premium_course", coursePremiumInfo)
            bundle.putBoolean("is_skill_course", isSkillCourse)
            bundle.putBoolean("is_super_course", isDalteVia)
            bundle.putString("class_type",classType)
            val fragment = SubjectWise2Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Both string getters are evaluated on each access. If arguments exist but the key is missing,
     * the !! throws NullPointerException; only a fragment with no arguments at all gets "".
     */
    private val courseId: String get() = if (arguments != null) arguments?.getString("course_id")!! else ""
    private val courseName: String get() = if (arguments != null) arguments?.getString("course_name")!! else ""
    /**
     * Bundle.getBoolean returns false for a missing key, so the !! here gets a non-null value
     * whenever arguments exist.
     */
    private val coursePremiumInfo get() = if (arguments != null) arguments?.getBoolean("premium_course")!! else false
    /**
     * Both flag getters fall back to false when there are no arguments or the key is absent.
     */
    private fun getIsSkillCourse() = arguments?.getBoolean("is_skill_course", false) ?: false
    private fun getIsDalteVia() = arguments?.getBoolean("is_super_course", false) ?: false
    /**
     * The comparison ignores case, so "live class" also counts as a live class; a null class type
     * gives false.
     */
    private val isClassTypeLiveClass get() = if (classType != null) ("Live Class").equals(classType, true) else false



    /**
     * Scoped to this fragment and built with the default factory.
     */
    val subjectViewModel: CustomGroupViewModel by viewModels()
    /**
     * Created lazily on first access through TypedViewModelFactory, which builds it around a new
     * JalreRioRepo.
     */
    private val skillViewModel: JalreRioViewModel by viewModels {
       TypedViewModelFactory ( JalreRioViewModel::class) {
        JalreRioViewModel(JalreRioRepo())
    }
    }



    /**
     * Routes one tapped module by its clickTag; a tag that matches no branch does nothing. The
     * local moduleId and sectionId fall back to "" when the bundle's values are null.
     */
    private fun handleModuleClick(bundle: SelvoLiaModuleBundle) {
        val moduleId = bundle.moduleId?:""
        val sectionId = bundle.sectionId?:""
        when (bundle.clickTag) {
            // Opens the video player only when both courseId and moduleId are non-null; otherwise
            // the tap is silently ignored. The inner moduleId shadows the defaulted one above.
            ClickTagConstants.getVideoClickTag() -> {
                bundle.courseId?.let { courseId ->
                    bundle.moduleId?.let { moduleId ->
                        CourseVideoActivity.startCourseVideo(
                            requireContext(),
                            courseId,
                            moduleId,
                            true, "from_module_list", "",sectionId, bundle.courseName?:"",bundle.sectionName,
                            isSkillCourse = getIsSkillCourse(), isDalteVia = getIsDalteVia())
                    }
                }
            }

            // Makes the same player call as the video tag, with the same null checks.
            ClickTagConstants.getLectureVideoTag() -> {
                bundle.courseId?.let { courseId ->
                    bundle.moduleId?.let { moduleId ->
                        CourseVideoActivity.startCourseVideo(
                            requireContext(),
                            courseId,
                            moduleId,
                            true,
                            "from_module_list", "",sectionId, bundle.courseName?:"",bundle.sectionName,
                            isSkillCourse = getIsSkillCourse(), isDalteVia = getIsDalteVia())
                    }
                }
            }

            // Uses the defaulted moduleId, so a missing id is sent as "". The live-class flag and
            // parent module id come from LessonsExploreActivity's companion, not from this
            // fragment's class_type, and context is passed as the nullable fragment context.
            ClickTagConstants.getTestClickTag() -> {

                val revampedTestBundle = RevampedTestBundle(
                    productId = moduleId,
                    subjectId = bundle.courseId ?: "",
                    coursePremiumInfo = coursePremiumInfo,
                    sourceOfStartTest = "",
                    startTaskDirectly = false,
                    isCourseModule = true,
                    moduleName = bundle.courseName ?: "",
                    isLiveClass = LessonsExploreActivity.isLiveClass(),
                    parentModuleId = LessonsExploreActivity.parentModuleId(),
                    isDalteVia = getIsDalteVia()
                )

                // Start the test
                RevampedTestLauncher.startTest(context, revampedTestBundle)

            }

            // Passes the course and module ids through unchecked, so either may be null.
            ClickTagConstants.getLessonClickTag() -> {
                LessonsExploreActivity.Companion.launchCourse(
                    context = requireContext(),
                    courseId = bundle.courseId ,
                    moduleId = bundle.moduleId,
                    isSkillCourse = getIsSkillCourse(),
                    isDalteVia = getIsDalteVia()
                )
            }

            // Makes the same player call as the video tag.
            ClickTagConstants.getClassVideoTag() -> {
                bundle.courseId?.let { courseId ->
                    bundle.moduleId?.let { moduleId ->
                        CourseVideoActivity.startCourseVideo(
                            requireContext(),
                            courseId,
                            moduleId,
                            true,
                            "from_module_list","",sectionId, bundle.courseName?:"",bundle.sectionName,
                            isSkillCourse = getIsSkillCourse(), isDalteVia = getIsDalteVia())
                    }
                }
            }

            // An active module opens the notes screen; an inactive one opens the state-handling
            // screen with type "Notes". In the active branch the course id goes in as subjectName
            // and courseId is null, and the course name comes from this fragment's arguments. The
            // inactive branch takes the course name from the bundle instead.
            ClickTagConstants.getNotesClickTag() -> {
                if (bundle.isActive) {
                    IxbeVexNotesActivity.startNotes(
                        context = requireContext(),
                        moduleId = moduleId,
                        moduleName = bundle.moduleName?:"",
                        courseName = courseName,
                        isBackEnabled = true,
                        isDoubtEnabled = true,
                        courseId = null,
                        sectionId = sectionId,
                        isPieChartEnabled = false,
                        subjectName = bundle.courseId,
                        sectionName = bundle.sectionName,
                        sourceActivity = "from_module_list",
                        isDalteVia = getIsDalteVia()
                    )

                } else {
                    ModuleStateHandlingActivity.start(
                        context = requireContext(),
                        moduleType = "Notes",
                        moduleId = moduleId,
                        courseId = bundle.courseId ?: "",
                        source = "from_module_list",
                        sectionName = bundle.sectionName,
                        sectionId = sectionId,
                        courseName = bundle.courseName ?: ""
                    )

                }
            }

            // Does nothing unless both ids are non-null. An active module starts practice, and an
            // inactive one opens the state-handling screen with type "Practice".
            ClickTagConstants.getPracticeClickTag() -> {
                bundle.courseId?.let { courseId ->
                    bundle.moduleId?.let { moduleId ->
                        if (bundle.isActive) {
                            // The course id is sent as subjectName, in the same way as the notes
                            // branch.
                            val bundleModule = CytaNoNewBundle(
                                subjectName = courseId,
                                moduleId = moduleId,
                                sectionId = sectionId,
                                sectionName = bundle.sectionName,
                                courseName = courseName,
                                isTestCompatible = true,
                                sourceScreen = "",
                                coursePremiumInfo = coursePremiumInfo,
                                isDalteVia = getIsDalteVia()

                            )
                            CytaNoActivity.startPractice(requireContext(), bundleModule)
                        } else {
                            ModuleStateHandlingActivity.start(
                                context = requireContext(),
                                moduleType = "Practice",
                                moduleId = bundle.moduleId!!,
                                courseId = courseId,
                                source = "from_module_list",
                                sectionName = bundle.sectionName,
                                sectionId = sectionId,
                                courseName = courseName
                            )
                        }
                    }
                }
            }

            // Builds exactly the same test bundle as the test tag, so quizzes and tests start
            // through the same launcher.
            ClickTagConstants.getQuizClickTag() -> {

                val revampedTestBundle = RevampedTestBundle(
                    productId = moduleId,
                    subjectId = bundle.courseId ?: "",
                    coursePremiumInfo = coursePremiumInfo,
                    sourceOfStartTest = "",
                    startTaskDirectly = false,
                    isCourseModule = true,
                    moduleName = bundle.courseName ?: "",
                    isLiveClass = LessonsExploreActivity.isLiveClass(),
                    parentModuleId = LessonsExploreActivity.parentModuleId(),
                    isDalteVia = getIsDalteVia()
                )

                // Start the test
                RevampedTestLauncher.startTest(context, revampedTestBundle)

            }

        }
    }

    /**
     * Opens the module list for a tapped section, but only when isSelfPacedCourse is non-null,
     * because that value is needed to build the ModuleListBundle.
     */
    private fun handleSectionClick(bundle: SelvoLiaSectionBundle) {

        val moduleListBundle = bundle.isSelfPacedCourse?.let {
            ModuleListBundle(
                courseName,
                bundle.productId,
                bundle.sectionId,
                it,
                isVisited = true,
                0,
                null,
                isSkillCourse = getIsSkillCourse()
            )
        }
        // These writes change the caller's section bundle before the launch. They also happen when
        // isSelfPacedCourse is null and nothing is launched.
        bundle.isPremiumCourse = coursePremiumInfo
        bundle.productName = courseName

        // A null moduleListBundle means no screen opens for this section.
        moduleListBundle?.let {
            ModuleListActivity.start(
                requireActivity(),
                moduleListBundle,
                bundle,
                coursePremiumInfo,
                getIsDalteVia(),
                "",
                ""
            )
        }
    }

    /**
     * Reads every state it renders, so any change to the group state, the selected index or the
     * next activity recomposes it.
     */
    @Composable
    override fun SetupUI() {

        // Keyed on Unit, so the loads run once when SetupUI enters composition, not on every
        // recomposition. They run again if the composable leaves and re-enters.
        LaunchedEffect(Unit) {
            subjectViewModel.loadCustomGroups(courseId)
            if(getIsDalteVia()){
                skillViewModel.getNextActivity(courseId)
            }
        }

        // Before the first value arrives, selectedIndex is null, so no group matches it and all of
        // them start collapsed.
        val selectedIndex = subjectViewModel.getSelectedIndex().observeAsState().value
        val collectAsState = subjectViewModel.getUiState().collectAsState()
        val collectAsStateNextActivity = skillViewModel.nextActivityData.observeAsState()

        val nextActivity = collectAsStateNextActivity.value;
        val dataUiState = collectAsState.value

        // While loading, only the spinner is shown, even if the next activity has already arrived.
        if (dataUiState.isLoading()){
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    LoadingState()
                }
            )
        }else{
            LazyColumn ( modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
                state = rememberLazyListState(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {

                // The resume item is added only for courses with the is_super_course flag that are
                // not live classes.
                if(getIsDalteVia()&&!isClassTypeLiveClass){
                    // The item slot exists even while nextActivity is null or has an empty
                    // moduleId; it just draws nothing.
                    item {
                        nextActivity?.let { activity ->
                            // The resume card is only shown when there is a module to resume
                            if (!activity.moduleId.isNullOrEmpty()) {
                                ResumeActivityCardUI(
                                    activity = activity,
                                    courseId = courseId,
                                    courseName = courseName,
                                    isPremium = coursePremiumInfo,
                                    isSkillCourse = getIsSkillCourse(),
                                    isDalteViaFlag = getIsDalteVia(),
                                    onResumeClicked = { bundle ->
                                        handleModuleClick(bundle)
                                    }
                                )
                            }
                        }
                    }
                }

                // When the groups are null, the list holds at most the resume card.
                dataUiState.getCustomGroups()?.let {

                    // Only one group can be open at a time because expansion compares each
                    // position with the single stored index. Tapping the open group stores -1 and
                    // collapses it. For example, with group 2 open, tapping group 2 stores -1, and
                    // tapping group 0 stores 0, which collapses 2 and opens 0.
                    itemsIndexed(it) { position, customGroup ->

                        ExpandableContainerView(
                            expandableLists = customGroup, isExpanded = selectedIndex == position,
                            onClickItem = {

                                if (selectedIndex == position) {
                                    subjectViewModel.setSelectedIndex(-1)
                                } else {
                                    subjectViewModel.setSelectedIndex(position)
                                }
                            },
                            onClickSection = {section ->
                                handleSectionClick(section)
                            }
                        )
                    }
                }
            }
        }

    }

}
