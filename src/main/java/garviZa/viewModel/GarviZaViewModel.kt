/*
 * Loads a goal's course curriculum screen and lazily loads each subject's lessons.
 * loadCourseCurriculum runs every fetch in turn inside one coroutine, builds the subject tabs and
 * the demo lesson list, and publishes a Success or Error state through uiState. It also fills
 * subjectList and courseSubjectsLiveData, which loadSubjectLessons reads to find and update one
 * tab, so it has to finish first. postJoinGoalLead sends a lead event about the goal and course.
 */
package garviZa.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredSubject
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.courseCurriculum.CourseDemoData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.garviZa.models.CourseCurriculumUIState
import com.dornerio.tbapp.tb_super.garviZa.models.CourseSubjectData
import com.dornerio.tbapp.tb_super.garviZa.models.CourseSubjectUIState
import com.dornerio.tbapp.tb_super.garviZa.models.GarviZaUIModel
import app.course.landing.GetObreDexDiscountOfferCouponUseCase
import app.goal.info.GetGoalInfoUseCase
import app.obredex.landing.GarviZaRepo
import educator.usecases.GetAlnoLiaUseCase
import subjectdata.GetSubjectDataUseCase
import goal.usecases.GoalBottomStickyUseCase
import leads.EventTracker
import leads.LeadEvents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GarviZaViewModel constructor(
    private val garviZaRepo: GarviZaRepo,
    private val getAlnoLiaUseCase: GetAlnoLiaUseCase,
    private val getGoalBottomStickyUseCase: GoalBottomStickyUseCase,
    private val getGoalInfoUseCase: GetGoalInfoUseCase,
    private val getTbSubscriptionForGoalUseCase: GetObreDexDiscountOfferCouponUseCase,
    private val getSubjectDataUseCase: GetSubjectDataUseCase
): ViewModel() {

    private val courseDemoList = arrayListOf<CourseDemoData>()
    /**
     * Holds one entry per tab, in the same order as subjectList. Entries are changed in place and
     * the same list is posted again.
     */
    val courseSubjectsLiveData = MutableLiveData<List<CourseSubjectData>>()
    val selectedSubjectIndexLiveData = MutableLiveData<Int>()
    val messageLiveData = MutableLiveData<String>()
    /**
     * Replaced only once loadCourseCurriculum has built every tab. loadSubjectLessons uses it to
     * turn a subject id into a tab index.
     */
    private var subjectList = arrayListOf<WhatIsCoveredSubject>()

    /**
     * Starts as Loading, so collectors see a loading state before any fetch has run.
     */
    private val uiStateFlow = MutableStateFlow<CourseCurriculumUIState>(CourseCurriculumUIState.Loading)
    val uiState: StateFlow<CourseCurriculumUIState> = uiStateFlow

    /**
     * Set only after a subject's lesson flow has finished collecting.
     */
    val curTimeLiveData = MutableLiveData<String>()

    /**
     * Selects the tab for subjectId, then fetches that tab's lessons if none are stored yet. Each
     * result is written into the tab's entry and the list is posted again.
     */
    fun loadSubjectLessons(courseId: String, subjectId: String) {
        // An empty id means the demo tab, which is always the first tab when it exists.
        if (subjectId == "") {
            selectedSubjectIndexLiveData.value = 0
        } else {
            // There is no break, so if two subjects share an id the last one is selected.
            for (i in subjectList.indices) {
                if (subjectList[i].id == subjectId) {
                    selectedSubjectIndexLiveData.value = i
                }
            }
        }

        val subjectsList = courseSubjectsLiveData.value ?: emptyList()
        // The demo entry was created as CourseSubjectData(""), so an empty subjectId finds it
        // here.
        val index = subjectsList.indexOfFirst { it.subjectId==subjectId }
        // A fetch starts when the entry has no lessons state, or has one without subjects, such as
        // a loading or failed state. Entries that already have subjects are left alone.
        if (subjectsList[index].lessonsUiState?.subjects==null){
            // Mark the entry as loading before the request so observers can show progress for that
            // tab.
            subjectsList[index].lessonsUiState = CourseSubjectUIState(
                isLoading = true
            )

            courseSubjectsLiveData.postValue(subjectsList)

            viewModelScope.launch {
                try {
                    // Each item the flow emits replaces this tab's state. Later items overwrite
                    // earlier ones.
                    getSubjectDataUseCase.invoke(subjectId, courseId).collect {
                            result ->
                        when(result){
                            is RequestResult.Success -> {
                                val state = result.data
                                // A Success with null data skips this item, so the entry keeps its
                                // previous state.
                                subjectsList[index].lessonsUiState = state?.copy(isLoading = false) ?: return@collect
                                courseSubjectsLiveData.postValue(subjectsList)
                            }
                            else -> {
                                // Every result that is not a Success stores the same fixed error
                                // text.
                                subjectsList[index].lessonsUiState = CourseSubjectUIState(
                                    error = "API Failure",
                                    isLoading = false
                                )
                                courseSubjectsLiveData.postValue(subjectsList)
                            }
                        }
                    }

                    // Runs after collect returns and takes curTime from the last state stored, if
                    // that state has subjects.
                    curTimeLiveData.value = subjectsList[index].lessonsUiState?.subjects?.curTime
                } catch (e: Exception){
                    e.printStackTrace()

                    // The exception's message becomes the error text and may be null.
                    subjectsList[index].lessonsUiState = CourseSubjectUIState(
                        error = e.message,
                        isLoading = false
                    )

                    courseSubjectsLiveData.postValue(subjectsList)
                }
            }
        }
    }

    /**
     * Resets to Loading, then awaits each request in sequence. If any call throws, no partial
     * result is shown; the whole load becomes Error.
     */
    fun loadCourseCurriculum(courseId: String, goalId: String, goalName: String) {
        uiStateFlow.value = CourseCurriculumUIState.Loading
        viewModelScope.launch {
            try {
                val subscriptionResponse = getAlnoLiaUseCase.invoke(goalId)
                val goalBottomStickyResponse = getGoalBottomStickyUseCase.invoke(goalId)
                // Projection of the goal fields requested from the goal info API
                val goalInfoResponse = getGoalInfoUseCase.loadGoalInfo(goalId, "{ \"goal\": { \"_id\": 1, \"properties\": { \"currPdf\": 1, \"title\": 1, \"pitch\": 1, \"icon\": 1, \"allowedPaymentPartners\":1 },\"currPdf\":1,\"brochurePdf\":1} }")
                val tbSubsForGoal = getTbSubscriptionForGoalUseCase.invoke(goalId)
                val courseDemoResponse = garviZaRepo.getCourseDemoResponse(courseId)
                val horizontalPagerResponse = garviZaRepo.getHorizontalPagerData(courseId)
                val dalteViaSubDetailResponse = garviZaRepo.getGoalWithSubDataResponse(goalId)

                val subjects = arrayListOf<WhatIsCoveredSubject>()
                val lessonsList = arrayListOf<CourseSubjectData>()

                // The demo tab is added only when sections exist. The label depends on the count:
                // one section gives "Demo Lesson", three give "Demo Lessons".
                if (courseDemoResponse.data.sectionModule.isNotEmpty()) {
                    val lessonTxt = if (courseDemoResponse.data.sectionModule.size == 1) "Demo Lesson" else "Demo Lessons"
                    subjects.add(WhatIsCoveredSubject(id = "", name = lessonTxt))
                    lessonsList.add(CourseSubjectData(""))
                }

                // Null subjects are skipped in both lists, so each tab and its entry share the
                // same index.
                horizontalPagerResponse.data?.subjects?.forEach { subject ->
                    subject?.let {
                        subjects.add(subject)
                        lessonsList.add(CourseSubjectData(subject.id))
                    }
                }

                // The tab entries are published before the Success state is set.
                courseSubjectsLiveData.value = lessonsList

                val demoList = arrayListOf<CourseDemoData>()
                for (demoData in courseDemoResponse.data.sectionModule) {
                    // Each demo starts with a zero duration, which only the type branches below
                    // replace.
                    var courseDemoData = CourseDemoData(
                        demoData.id,
                        demoData.type.orEmpty(),
                        demoData.startTime.orEmpty(),
                        demoData.name.orEmpty(),
                        demoData.availableFrom,
                        0L
                    )
                    if (demoData.type == "Video" || demoData.type == "Live Class" || demoData.type == "Doubt Class")
                    {
                        // A Video, Live Class or Doubt Class with no entity or no duration keeps
                        // the default duration.
                        courseDemoData.duration =
                            courseDemoResponse.data.entities[demoData.id]?.duration ?: courseDemoData.duration

                        // A missing entity, or a missing or empty instructors list, gives an empty
                        // name.
                        courseDemoData.instructorName =
                            courseDemoResponse.data.entities[demoData.id]?.instructors?.firstOrNull()?.name ?: ""
                    }

                    if (demoData.type == "Practice") {
                        // A missing entity or question count keeps the default qCount.
                        courseDemoData.qCount =
                            courseDemoResponse.data.entities[demoData.id]?.qCount?.toString() ?: courseDemoData.qCount
                    }


                    // The module count is the size of the entity's modules list as a string, for
                    // example three modules give "3". A missing entity keeps the default count.
                    if (demoData.type == "Lesson") {
                        courseDemoData.moduleCount =
                            courseDemoResponse.data.entities[demoData.id]?.modules?.size?.toString() ?: courseDemoData.moduleCount
                        courseDemoData.instructorName =
                            courseDemoResponse.data.entities[demoData.id]?.instructors?.firstOrNull()?.name ?: ""
                    }
                    demoList.add(courseDemoData)
                }

                // Assigned after the tabs are built so its indices match courseSubjectsLiveData.
                subjectList = subjects

                messageLiveData.value = " "
                // The caller's goalName replaces the fetched title; a null response is skipped.
                subscriptionResponse?.goalTitle = goalName

                // isPremium comes from the demo response's class info, not from the goal data.
                val isPremiumGoal = courseDemoResponse.data.classInfo.isPremium
                uiStateFlow.value = CourseCurriculumUIState.Success(
                    GarviZaUIModel(
                        horizontalPageData = subjects,
                        courseDemoResponse = demoList,
                        alnoLia = subscriptionResponse,
                        goalBottomStickyData = goalBottomStickyResponse,
                        coupons = tbSubsForGoal,
                        goalData = dalteViaSubDetailResponse.data,
                        isPremium = isPremiumGoal,
                        goalMeta = goalInfoResponse,
                        curTime = courseDemoResponse.curTime.orEmpty()
                    )
                )

            } catch (e: Exception) {
                e.printStackTrace()
                // The exception itself goes into the Error state.
                uiStateFlow.value = CourseCurriculumUIState.Error(e)
            }
        }
    }

    /**
     * Builds a lead with the course as product and the goal as parent, with the given action, and
     * posts it through EventTracker. Failures are only logged, so the caller gets no result.
     */
    fun postJoinGoalLead(goalId: String, courseId: String,actions:String) {
        viewModelScope.launch {
            try {
                val leadBody = PostLeadBody()
                leadBody.action = actions
                leadBody.prodId = courseId
                leadBody.prodType = "course"
                leadBody.parentId = goalId
                leadBody.type = "goal"
                EventTracker.postEvent(LeadEvents.PostLeadEvent(postLeadBody = leadBody))
            } catch (e: Exception){
                e.printStackTrace()
            }
        }
    }


}
