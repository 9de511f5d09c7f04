/*
 * Holds the state of a course video screen in three StateFlows (details, a pitch tab and a course
 * list), each with its own showLoading flag, and fills them from use cases run in viewModelScope.
 * Use case flows are collected with flowOn(Dispatchers.IO), so the upstream work runs on IO while
 * the collect block updates state in the calling scope. The course list is requested with the
 * educatorProfile id found in uiState, so getDetails must have succeeded before getCourses can
 * send a request. The pitch and course loaders send no new request once their data is stored. Lead
 * and analytics calls are launched without touching any state, and plain setters record the page
 * index, the clicked component and the loading and refreshing flags.
 */
package garvinor.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.video.CourseVideoUseCase
import app.course.video.ZalteTiaTabScreenUseCase
import app.course.video.ZalteTiaUiModel
import app.repo.componentviewed.ComponentViewedRepo
import app.daltevia.ui.CoursesListUiState
import app.daltevia.ui.ZalteTiaCoursePitchScreenUiState
import app.daltevia.ui.DalteViaVideoUiState
import app.obredex.landing.SuperCommonRepo
import app.usecase.PostComponentViewedUseCase
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.network.RequestResult
import educator.usecases.GetEducatorCoursesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DalteViaVideoViewModel(val useCase: CourseVideoUseCase, val zalteTiaTabScreenUseCase: ZalteTiaTabScreenUseCase, val getEducatorCoursesUseCase: GetEducatorCoursesUseCase) :ViewModel() {

    /**
     * Replaced as a whole by a successful getDetails result, or copied with an error message when
     * the request fails.
     */
    private val mutableUiState = MutableStateFlow(DalteViaVideoUiState())
    val uiState:StateFlow<DalteViaVideoUiState> = mutableUiState

    /**
     * Keeps its uiModel between calls, which is how getZalteTiaDetails knows not to request it
     * again.
     */
    private val mutableZalteTia = MutableStateFlow(ZalteTiaCoursePitchScreenUiState())
    val zalteTia:StateFlow<ZalteTiaCoursePitchScreenUiState> = mutableZalteTia

    private val mutableCourses = MutableStateFlow(CoursesListUiState())
    val courses:StateFlow<CoursesListUiState> = mutableCourses

    /**
     * Written by setComponentClicked and read only as plain LiveData through getComponentClicked.
     */
    private val mutableComponentClicked = MutableLiveData<ComponentClickedData>()

    private val mutableLoadingState = MutableStateFlow(false)
    val loadingState:StateFlow<Boolean> = mutableLoadingState

    private val mutableRefreshingState = MutableStateFlow(false)
    val refreshingState:StateFlow<Boolean> = mutableRefreshingState

    /**
     * Built in place rather than passed in, so each ViewModel instance has its own repository.
     */
    val leadRepository = SuperCommonRepo()

    /**
     * Public and mutable, so callers can write it directly as well as through setPageIndex.
     */
    val pageIndex = MutableLiveData<Int>()

    fun setPageIndex(index: Int)
    {
        pageIndex.value = index
    }

    fun setCoursesTabSelected(index: Int)
    {
        // Only tab index 2 turns refreshing on; for example, index 1 or 3 sets it to false.
        mutableRefreshingState.value = index == 2
    }

    fun getCourses(id: String, goalId: String)
    {
        // The flag is raised first and then lowered straight away if a list is already stored, so
        // a repeat call returns without a request.
        mutableCourses.value = mutableCourses.value.copy(showLoading = true)

        if(mutableCourses.value.coursesList != null)
        {
            mutableCourses.value = mutableCourses.value.copy(showLoading = false)
        }
        else {
            try {
                // If there is no educatorProfile or its id is null, the let block is skipped and
                // no request is launched.
                mutableUiState.value.educatorProfile?.id
                    ?.let {
                        viewModelScope.launch {
                            // The profile id from uiState is used as the educator id; the id
                            // parameter of getCourses is not passed on.
                            val response = getEducatorCoursesUseCase.getEducatorCourses(
                                id = it,
                                goalId = goalId,
                                "0",
                                "",
                                // fields requested for each course
                                "{\n" +
                                    "  \"classes\": {\n" +
                                    "    \"coachingName\": 1,\n" +
                                    "    \"_id\": 1,\n" +
                                    "    \"titles\": 1,\n" +
                                    "    \"courseLogo\": 1,\n" +
                                    "    \"classInfo\": {\n" +
                                    "      \"classFeature\": {\n" +
                                    "        \"features\": {\n" +
                                    "          \"type\": 1,\n" +
                                    "          \"count\": 1\n" +
                                    "        }\n" +
                                    "      }\n" +
                                    "    },\n" +
                                    "    \"classProperties\":{\n" +
                                    "      \"courseBadge\":1,\n" +
                                    "      \"courseCardBadgeDetails\":1,\n" +
                                    "      \"languagesTags\":{\n" +
                                    "        \"title\":1\n" +
                                    "      }\n" +
                                    "    }\n" +
                                    "  }\n" +
                                    "}",
                            )
                            // A null response only clears showLoading.
                            if (response == null) {
                                mutableCourses.update { it.copy(showLoading = false) }
                            }
                            // A non-null response stores the list and clears the flag in a single
                            // update, so observers never see the list while loading still shows.
                            response?.let { coursesList ->
                                mutableCourses.update {
                                    mutableCourses.value.copy(
                                        coursesList = coursesList,
                                        showLoading = false
                                    )
                                }
                            }
                        }
                    }
            } catch (e: Exception) {
                // Only exceptions thrown while starting the coroutine reach this handler.
                mutableCourses.update { mutableCourses.value.copy(showLoading = false) }
            }
        }
    }

    /**
     * Each call collects the use case flow anew and applies every emission it gets, so a later
     * Success replaces whatever an earlier one stored.
     */
    fun getDetails(goalId: String?, parentId: String, entityId:String, contentClickedFrom: String?, parentType: String)
    {
        mutableUiState.value = mutableUiState.value.copy(showLoading = true)

        viewModelScope.launch {
            // A null contentClickedFrom is sent as an empty string, while a null goalId is passed
            // through unchanged.
            useCase.invoke(
                entityId,
                contentClickedFrom.orEmpty(),
                parentId,
                goalId,
                parentType
            )
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    when (result) {
                        is RequestResult.Success<*> -> {
                            // The cast assumes the use case emits DalteViaVideoUiState on
                            // success; any other type throws ClassCastException inside the
                            // coroutine.
                            val response = (result.data as DalteViaVideoUiState)
                            // The new state comes entirely from the response, so an error left by
                            // an earlier failure is replaced by the response's own value.
                            mutableUiState.value = response.copy(showLoading = false)
                        }
                        is RequestResult.Error<*> -> {
                            val message = result.throwable.message
                            // Earlier details stay in place and only the error message and loading
                            // flag change.
                            mutableUiState.value = uiState.value.copy(error = message, showLoading = false)
                        }
                        else -> Unit
                    }
                }
        }
    }

    fun getZalteTiaDetails(goalId: String?)
    {
        mutableZalteTia.value = mutableZalteTia.value.copy(showLoading = true)

        // A stored uiModel means the data is already loaded, so only the loading flag is reset.
        if(mutableZalteTia.value.uiModel != null)
        {
            mutableZalteTia.value = mutableZalteTia.value.copy(showLoading = false)
        }
        else {
            viewModelScope.launch {
                zalteTiaTabScreenUseCase.getZalteTiaDetails(
                    goalId = goalId
                )
                    .flowOn(Dispatchers.IO)
                    .collect { result ->
                        when (result) {
                            is RequestResult.Success<*> -> {
                                // The cast assumes a ZalteTiaUiModel payload on success;
                                // another type throws inside the coroutine.
                                val response = (result.data as ZalteTiaUiModel)
                                // uiModel and the cleared flag are written together in one update.
                                mutableZalteTia.update {
                                    mutableZalteTia.value.copy(uiModel = response, showLoading = false)
                                }
                            }
                            is RequestResult.Error<*> -> {
                                val message = result.throwable.message
                                // Setting uiModel to null after an error means the next call to
                                // getZalteTiaDetails sends the request again instead of treating
                                // the data as cached.
                                mutableZalteTia.value = mutableZalteTia.value.copy(uiModel = null, error = message, showLoading = false)
                            }
                            else -> Unit
                        }
                    }
            }
        }
    }

    fun getComponentClicked() : LiveData<ComponentClickedData> {
        return mutableComponentClicked
    }

    fun setComponentClicked(componentClickedData: ComponentClickedData)
    {
        mutableComponentClicked.value = componentClickedData
    }

    /**
     * Fire and forget: the goalId is sent as parentId, and a failure only prints its stack trace,
     * with no change to any state.
     */
    fun postCourseCurriculumDownloadedLead(goalId: String)
    {
        viewModelScope.launch {
            try {
                leadRepository.postDownloadCourseCurriculumDownloaded(
                    parentId = goalId
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun postJoinGoalLead(goalId: String, parentId: String)
    {
        viewModelScope.launch {
            try {
                // The goalId is sent both as parentId and as the product id, with the product type fixed to
                // "course"; parentId is not used.
                leadRepository.postJoinGoalLead(
                    parentId = goalId,
                    prodType = "course",
                    prodId = goalId
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Created alongside its repository inside the ViewModel.
     */
    private val analyticsUseCase = PostComponentViewedUseCase(ComponentViewedRepo())
    /**
     * The screen name is sent as the event name, goalId as the category and entityId as the
     * product; no state changes here.
     */
    fun postSuperPageVisitedApiCall(screen:String, goalId: String, entityId: String){
        viewModelScope.launch {
            analyticsUseCase.invoke(
                eventName = screen,
                category = goalId,
                product = entityId
            )
        }
    }

    /**
     * setLoading is the only place in this class that writes loadingState; no loader here changes
     * it.
     */
    fun setLoading(state: Boolean)
    {
        mutableLoadingState.value = state
    }
}
