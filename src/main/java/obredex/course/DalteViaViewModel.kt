/*
 * Drives one course page, keeping its state in three StateFlows: the page UI state, a redirection
 * target and an urgency-strip component state. getDalteViaDetails sets the page to Loading and
 * collects the use case's flow, mapping each result to CoursePageLoaded or Error. For a delisted
 * course it also fetches the replacement course and publishes a redirection. enrollCourse works
 * only after the page has loaded, because its results rewrite the enroll flags inside the loaded
 * model. The remaining methods post analytics and lead calls in viewModelScope without touching
 * the page state.
 */
package obredex.course

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.landing.DalteViaDetailsUseCase
import app.coursepage.state.CoursePageUiState
import app.goal.state.ComponentStateCache
import app.mapping.EventChannel
import app.analytics.usecases.PostEntityEventUseCase
import app.daltevia.model.DalteViaPageUiModel
import app.obredex.landing.SuperCommonRepo
import app.obredex.landing.GalraVelCourseRepo
import app.obredex.landing.GalraVelDashboardRepo
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.models.tb_super.postPurchase.course.CourseRedirectionModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.coursePageV2.models.DalteViaUIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DalteViaViewModel(
    private val useCase: DalteViaDetailsUseCase,
    private val galraVelDashboardRepo: GalraVelDashboardRepo,
    private val galraVelCourseRepo: GalraVelCourseRepo,
    val postEntityEventUseCase: PostEntityEventUseCase
    ) : ViewModel() {

    /**
     * Stays null until getDalteViaDetails sees a delisted course whose replacement lookup returns
     * a result; nothing shown resets it.
     */
    private val _redirection = MutableStateFlow<CourseRedirectionModel?>(null)
    val redirection: StateFlow<CourseRedirectionModel?> = _redirection


    /**
     * Starts in Loading, and getDalteViaDetails puts it back there on every call.
     */
    private val _uiState: MutableStateFlow<CoursePageUiState> =
        MutableStateFlow(CoursePageUiState.Loading)
    val uiState: StateFlow<CoursePageUiState> = _uiState

    /**
     * Null until loadUrgencyStrip is called.
     */
    private val _componentState = MutableStateFlow<ComponentStateItems?>(null)
    val componentState: StateFlow<ComponentStateItems?> = _componentState

    val enrollSuccessEvent = EventChannel<Boolean>()
    /**
     * Only postJoinGoalLead uses it.
     */
    val leadRepo = SuperCommonRepo()

    fun enrollCourse(courseId: String) {
        // A call before the page has loaded does nothing, since updateLoading could only rewrite a
        // CoursePageLoaded state.
        if (_uiState.value is CoursePageUiState.CoursePageLoaded) {
            viewModelScope.launch {
                galraVelCourseRepo.postEnrollCourse(courseId)
                    .catch {
                        enrollSuccessEvent.setValue(true)
                    }
                    .collect {
                        // Each Boolean the enroll flow emits flips the two enroll flags in the
                        // loaded model.
                        updateLoading(it)
                    }
            }
        }
    }

    /**
     * For example, status true gives showGoToCourseDashBoard true and showEnrollNow false, and
     * false gives the reverse. update applies the change atomically, so a state that became
     * Loading or Error in the meantime is returned unchanged.
     */
    private fun updateLoading(status: Boolean) {
        _uiState.update { current ->
            if (current is CoursePageUiState.CoursePageLoaded) {
                current.copy(
                    data = current.data.copy(
                        showGoToCourseDashBoard = status,
                        showEnrollNow = !status
                    )
                )
            } else {
                current
            }
        }
    }

    fun getDalteViaDetails(courseId: String, goalId: String) {
        // Set before the launch so old data or an old error never shows while the new request
        // runs.
        _uiState.value = CoursePageUiState.Loading
        viewModelScope.launch {
            // flowOn moves only the upstream emissions to IO, while collect stays on
            // viewModelScope's main dispatcher, so the StateFlow writes below happen there.
            useCase.loadDalteViaDetails(courseId, goalId)
                .flowOn(Dispatchers.IO)
                .collect { resource ->
                    when (resource) {
                        is RequestResult.Success -> {
                            // Safe cast: any other data type gives null instead of a
                            // ClassCastException.
                            val coursePageResponse = resource.data as? DalteViaPageUiModel

                            if (coursePageResponse == null) {
                                // A Success whose data is not a DalteViaPageUiModel is shown as
                                // an error rather than left in Loading.
                                _uiState.value = CoursePageUiState.Error(Throwable("Some Error Occurred"))
                                return@collect
                            }

                            // The courseId comes from the argument, and every other field is
                            // copied from the response.
                            _uiState.value = CoursePageUiState.CoursePageLoaded(
                                DalteViaUIModel(
                                    courseId = courseId,
                                    syllabusList = coursePageResponse.syllabusList,
                                    alnoLia = coursePageResponse.alnoLia,
                                    bottomStickyData = coursePageResponse.bottomStickyData,
                                    coupons = coursePageResponse.coupons,
                                    courseOverView = coursePageResponse.courseOverView,
                                    showGoToCourseDashBoard = coursePageResponse.showGoToCourseDashBoard,
                                    showEnrollNow = coursePageResponse.showEnrollNow,
                                    goalMeta = coursePageResponse.goalMeta,
                                    faqModel = coursePageResponse.faqModel,
                                    promoEntityLessonId = coursePageResponse.promoEntityLessonId,
                                    bestCoupon = coursePageResponse.bestCoupon,
                                    curriculumPdfs = coursePageResponse.curriculumPdfs,
                                    payInEMIComponent = coursePageResponse.payInEMIComponent
                                )
                            )

                            // A delisted course points to the course that replaces it
                            coursePageResponse.courseOverView?.let { courseDetails ->
                                if (!courseDetails.isCourseDeListed) return@let

                                // The redirection keeps the original courseId and goalId, and this
                                // id is used only for the lookup.
                                val newCourseId = courseDetails.redirectCourseId
                                // A delisted course with a null or empty redirect id gets no
                                // redirection.
                                if (newCourseId.isNullOrEmpty()) return@let

                                // A null result leaves redirection as it was.
                                val redirection = galraVelCourseRepo.fetchRedirectionCourseDetails(newCourseId)
                                redirection?.let {
                                    _redirection.value = CourseRedirectionModel(
                                        courseId = courseId,
                                        goalId = goalId,
                                        reason = courseDetails.redirectReason,
                                        courseData = it.data
                                    )
                                }
                            }
                        }

                        is RequestResult.Error -> {
                            // Only the message is kept, so the original exception type and stack
                            // trace are lost, and the message may be null.
                            _uiState.value = CoursePageUiState.Error(Throwable(resource.throwable.message))
                        }

                        else -> {}
                    }
                }
        }
    }


    /**
     * Reads the state cached under the "goalPageUrgencyStrip" key and replaces any earlier value.
     */
    fun loadUrgencyStrip() {
        _componentState.value = ComponentStateCache.findComponentState("goalPageUrgencyStrip")
    }

    fun getUseCase() = useCase

    /**
     * The id is sent as entityId with entityType "course".
     */
    fun postEntityClickEvent(educatorId: String) {
        viewModelScope.launch {
            postEntityEventUseCase.execute(
                entityType = "course",
                entityId = educatorId
            )
        }
    }

    fun postJoinGoalLead(goalId: String, courseId: String, action: String) {
        viewModelScope.launch {
            try {
                // Any exception from the lead post is printed and swallowed, so callers get no
                // failure signal and no state changes.
                leadRepo.postJoinGoalLead(goalId, "course", courseId, action)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



}
