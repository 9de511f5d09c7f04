/*
 * Loads and holds the data for the course screens: landing lists, enrolled courses, tag filters,
 * course detail, and filtered or paged course lists. It exposes each result to the UI as LiveData
 * or StateFlow and handles the enroll, unenroll and tag-selection callbacks from the list
 * adapters. Each public loader sets a loading value, then launches a coroutine in viewModelScope.
 * That coroutine calls repo, or one of the helper repos and use case built on it, and publishes
 * success or error. getCourseData must succeed before selectTag or postLandingResult are used,
 * since both read the landing response it stores. Tag loading can cancel the running course loads
 * when no saved filter matches.
 */
package itemdecoration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.postPurchase.courseV2.courseDetail.models.CourseDataUiState
import com.dornerio.tbapp.tb_super.postPurchase.courseV2.courseDetail.models.GalraVelCourseDetailUiState
import com.dornerio.tbapp.tb_super.postPurchase.courseV2.models.AllCourseData
import com.dornerio.tbapp.tb_super.postPurchase.courseV2.models.GalraVelCourseV2UiState
import courserepo.CourseDetailRepo
import courserepo.CourseFilterRepo
import app.common.Event2 as Event
import app.extensions.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.obredex.landing.GalraVelCourseRepo
import app.goal.state.AppPrefs
import app.ui.supercourses.AllCoursesClickListener
import app.ui.supercourses.TagSelectionListener
import app.garrirex.GalraVelCourseV2UseCase
import java.util.concurrent.CancellationException

class GalraVelCourseViewModel(private val repo: GalraVelCourseRepo) : ViewModel(),
    AllCoursesClickListener, TagSelectionListener {
    /**
     * Landing response read by selectTag; it stays null, and selectTag does nothing, until
     * getCourseData succeeds.
     */
    private var landingResponse: SyriLinResponse? = null
    /**
     * The same landing response, kept non-null for postLandingResult, which edits its itemsList in
     * place; reading it before getCourseData has succeeded throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainListForAllCourses: SyriLinResponse

    /**
     * Handles of the landing and enrolled-course loads, kept so selectTagFromList can cancel both;
     * each is overwritten by the next call of its loader, so only the latest launch can be
     * cancelled.
     */
    private var courseDataJob: Job? = null
    private var enrollCourseDataJob: Job? = null

    /**
     * The JVM name stops the getter generated for this delegated private property from clashing
     * with the public getCourseDataResultLiveData() function of the same signature; the other
     * renamed lazy properties below follow the same pattern.
     */
    @get:JvmName("courseDataResultLiveDataLazy")
    private val courseDataResultLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
    private val courseDetailRepo by lazy { CourseDetailRepo(repo) }
    private val courseFilterRepo by lazy { CourseFilterRepo(repo) }
    /**
     * Current enrolled or filtered list that refreshItemsList splices into; getEnrollCourseData
     * and selectTag for "classes" filters replace it.
     */
    private var itemsList: MutableList<Any>? = ArrayList()

    /**
     * Screen state for the paged course list; loadMoreAllCourses only appends while this holds a
     * success state.
     */
    private val courseV2State =
        MutableStateFlow<GalraVelCourseV2UiState>(GalraVelCourseV2UiState.GalraVelCourseV2LoadingState)
    private val courseV2StateFlow: StateFlow<GalraVelCourseV2UiState> =
        courseV2State
    private val courseTagUseCase = GalraVelCourseV2UseCase(repo)

    private val searchQueryState = MutableStateFlow("")
    private val loadingStateFlow = MutableStateFlow(false)
    /**
     * Starts true and is only ever set to false here, when a page comes back empty or with fewer
     * than 10 items; reloading the list through getCourseTagForSuperV2 does not reset it.
     */
    private val hasMoreCourses = MutableStateFlow(true)

    @get:JvmName("selectionLiveDataLazy")
    private val selectionLiveData by lazy { MutableLiveData<Event<Boolean>>() }
    private val isCourseEnrolledLiveData = MutableLiveData<Boolean>(false)
    private val tagsResultLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
    private val bottomSheetTagsResultLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
    /**
     * Id of the last tag passed to selectTag; getGoalTitle returns it, so it is empty until a tag
     * is selected.
     */
    private var selectedGoalId: String = ""
    private val courseDetailState =
        MutableStateFlow<GalraVelCourseDetailUiState>(GalraVelCourseDetailUiState.CourseDetailLoadingState)
    private val courseDetailStateFlow: StateFlow<GalraVelCourseDetailUiState> =
        courseDetailState

    // Allcourse Data Live Data
    private var allCourseDataLiveData = MutableLiveData<AllCourseData>()

    // Selected Index Live Data
    private val selectedIndexLiveData = MutableLiveData<Int>()

    // Enroll Status Live Data
    private val enrollStatusLiveData = MutableLiveData<Pair<PerticularSuperCoursesDetails, Int>>()

    // Enroll course
    private val enrolledCourseIdLiveData = MutableLiveData<String>()
    private val selectedCourseLiveData = MutableLiveData<Course>()
    private val selectedCourseDetailLiveData = MutableLiveData<Course>()

    private var filterQueryLiveData = MutableLiveData<String>()


    private var selvoLiaModuleBundle: SelvoLiaModuleBundle =
        SelvoLiaModuleBundle()

    // Unenroll Course Live Data
    private val unenrollResultLiveData = MutableLiveData<Pair<PerticularSuperCoursesDetails, Int>>()

    /**
     * One-shot event carrying the goal id passed to onTagSelected.
     */
    private val goalIdChannel = SingleLiveEvent<String>()

    // Filter results
    @get:JvmName("filterResultLiveDataLazy")
    private val filterResultLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
    @get:JvmName("tagStatsLiveDataLazy")
    private val tagStatsLiveData by lazy { MutableLiveData<List<TagStats>>() }
    private val loaderVisibleLiveData = MutableLiveData<Boolean>()
    private val filterVisibleLiveData = MutableLiveData<Boolean>()
    private val bottomSheetVisibleLiveData = MutableLiveData<Boolean>()

    fun getIsCourseEnrolledLiveData() = isCourseEnrolledLiveData

    @get:JvmName("allCoursesResultLiveDataLazy")
    private val allCoursesResultLiveData by lazy { MutableLiveData<RequestResult<Any>>() }


    fun getEnrolledCourseIdLiveData() = enrolledCourseIdLiveData

    fun getCourseDetailStateFlow() = courseDetailStateFlow

    fun getRepo() = repo

    fun getCourseV2StateFlow() = courseV2StateFlow

    fun getFilterResultLiveData() = filterResultLiveData

    fun getTagStatsLiveData() = tagStatsLiveData

    fun getLoaderVisible() = loaderVisibleLiveData

    fun getFilterVisible() = filterVisibleLiveData

    fun getSelectionLiveData() = selectionLiveData

    fun getBottomSheetVisible() = bottomSheetVisibleLiveData

    fun getTagsLiveData() = tagsResultLiveData

    fun getBottomSheetTagsLiveData() = bottomSheetTagsResultLiveData

    fun getUnenrollResultLiveData() = unenrollResultLiveData

    fun getSearchQuery() = searchQueryState

    fun getGoalIdChannel() = goalIdChannel

    fun getLoadingStateFlow() = loadingStateFlow

    fun getHasMoreCourses() = hasMoreCourses


    /**
     * Appends the next page of courses to the list in the current success state; offset is passed
     * to the repo unchanged.
     */
    fun loadMoreAllCourses(goalId: String, offset: Int) {
        viewModelScope.launch {
            try {
                // A loading or error state has no list to append to, so the call returns at once
                // and loadingStateFlow is left untouched.
                if (courseV2State.value !is GalraVelCourseV2UiState.GalraVelCourseV2SuccessState) return@launch
                loadingStateFlow.value = true

                val uiModel =
                    (courseV2State.value as GalraVelCourseV2UiState.GalraVelCourseV2SuccessState).data
                val response = repo.fetchAllCoursesOnly(goalId, offset)
                val items = response?.data?.classes
                val list = mutableListOf<PerticularSuperCoursesDetails>()
                // Null entries are skipped, and each course is mapped field by field into a card
                // model flagged as recommended.
                if (items.isNullOrEmpty().not()) {
                    items?.let {
                        for (item in it) {
                            if (item == null) continue
                            val dalteViaDetails = PerticularSuperCoursesDetails()
                            dalteViaDetails.id = item._id
                            dalteViaDetails.titles = item.titles
                            // The badge is "liveBatch" only when the flag is exactly true; null or
                            // false leaves it empty.
                            dalteViaDetails.courseBadge = (if (item.classProperties?.showIxbeVexTag == true) "liveBatch" else "")
                            dalteViaDetails.courseLogo = item.courseLogo
                            dalteViaDetails.totalModules = item.totalModules
                            dalteViaDetails.completedModules = item.completedModules
                            dalteViaDetails.enroll = item.enrolled
                            dalteViaDetails.unenroll = item.unEnrolled
                            dalteViaDetails.videoModule = item.videoModules
                            dalteViaDetails.teacherName = item.classProperties?.instructors?.getOrNull(
                                        0
                                    )?.name
                            dalteViaDetails.classType = item.classProperties?.classType?.type
                                    ?: ""
                            dalteViaDetails.courseCardBadgeDetails = item.classProperties?.courseCardBadgeDetails

                            // Language tag titles are trimmed and joined with single spaces, so
                            // titles "Hindi " and "English" give "Hindi English"; with no tags the
                            // field is "".
                            val language = if (item.classProperties?.languagesTags.isNullOrEmpty()) ""
                            else item.classProperties?.languagesTags?.joinToString(" ") { langTag ->
                                (langTag.title ?: "").trim()
                            } ?: ""

                            dalteViaDetails.language = language
                            dalteViaDetails.courseRecommendedForYou = true
                            list.add(dalteViaDetails)
                        }
                    }
                    // Fewer than 10 items is read as the last page: 7 items stops paging, while
                    // exactly 10 keeps it on, and the next call may return an empty page, which
                    // also stops it.
                    if ((items?.size ?: 0) < 10) hasMoreCourses.value = false
                } else
                    hasMoreCourses.value = false

                // The new page goes after the existing items in a fresh success state, e.g. 20
                // cards plus 6 loaded gives 26.
                val prevList = uiModel.allCoursesData

                courseV2State.value =
                    GalraVelCourseV2UiState.GalraVelCourseV2SuccessState(
                        uiModel.copy(allCoursesData = prevList + list)
                    )
                // If the fetch throws, this line is skipped and the catch clears the loading flag
                // instead.
                loadingStateFlow.value = false
            } catch (e: Exception) {
                // Any failure, including a fetch error, only logs and drops the loading flag; the
                // list and hasMoreCourses keep their values.
                e.printStackTrace()
                loadingStateFlow.value = false
            }
        }
    }

    fun setFilterVisible(visible: Boolean) {
        filterVisibleLiveData.value = visible
    }

    fun showLoader() {
        loaderVisibleLiveData.value = true
    }

    /**
     * Applies a tag filter to the stored landing response; without one from getCourseData nothing
     * happens at all.
     */
    fun selectTag(tagStats: TagStats, type: String, position: Int?) {
        landingResponse?.let { landingObject ->
            tagStatsLiveData.value = repo.buildTagStatsFromLanding(landingObject, tagStats)
            selectedGoalId = tagStats.id
            filterResultLiveData.value = RequestResult.Loading("")
            viewModelScope.launch {
                try {
                    // Only the "classes" type is handled; for any other type filterResultLiveData
                    // stays at the Loading value set above.
                    if (type == "classes") {
                        val result = repo.onClassesFilterClicked(landingObject, tagStats)
                        // The clicked position travels with the result so the UI can tie it back
                        // to the tapped tag.
                        result.index = position
                        // Later refreshItemsList calls then splice into this filtered list rather
                        // than the enrolled one.
                        itemsList = result.enrolledCourseItemsList
                        filterResultLiveData.postValue(RequestResult.Success(result))
                    }
                } catch (e: Exception) {
                    filterResultLiveData.value = RequestResult.Error(e)
                }
            }
        }
    }

    override fun onTagSelected(goalId: String) {
        goalIdChannel.value = goalId
    }

    fun setBottomSheetVisible(visible: Boolean) {
        bottomSheetVisibleLiveData.value = visible
    }

    /**
     * Enrolls the given course and reports the outcome, with its position, through
     * enrollStatusLiveData.
     */
    override fun onAddCourseClick(perticularSuperCoursesDetails: PerticularSuperCoursesDetails, position: Int) {
        viewModelScope.launch {
            val id = perticularSuperCoursesDetails.id!!
            // The empty catch swallows errors from the flow, so a failed request posts nothing.
            repo.postEnrollCourse(id)
                .onStart { }
                .catch { }
                .collectLatest {
                    // The passed object itself is changed, so any list holding that same instance
                    // sees the new flags; a false emission leaves the flags alone but still posts
                    // the pair.
                    if (it) {
                        perticularSuperCoursesDetails.unenroll = false
                        perticularSuperCoursesDetails.enroll = true
                    }
                    enrollStatusLiveData.value = Pair(perticularSuperCoursesDetails, position)
                }
        }
    }

    /**
     * Mirrors onAddCourseClick with the flags reversed and results on unenrollResultLiveData; flow
     * errors reach the try here and are only logged.
     */
    override fun onEnrolledCourseClick(perticularSuperCoursesDetails: PerticularSuperCoursesDetails, position: Int) {
        viewModelScope.launch {
            try {
                val id = perticularSuperCoursesDetails.id!!
                repo.postUnEnrollCourse(id)
                    .collectLatest {
                        if (it) {
                            perticularSuperCoursesDetails.unenroll = true
                            perticularSuperCoursesDetails.enroll = false
                        }
                        unenrollResultLiveData.value = Pair(perticularSuperCoursesDetails, position)
                    }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Returns the tag id stored by selectTag.
     */
    override fun getGoalTitle(): String {
        return selectedGoalId
    }

    // API call for courseData
    fun getCourseData(request: SuperRequestBundle) {
        courseDataResultLiveData.value = RequestResult.Loading("")
        // The job is stored so selectTagFromList can cancel this load.
        courseDataJob = viewModelScope.launch {
            try {
                mainListForAllCourses = repo.fetchCoursesData(request)
                // The result is published first and then stored as landingResponse; the screen
                // needs the first step and selectTag needs the second.
                postLandingResultOf(mainListForAllCourses)
                setLandingResponse(mainListForAllCourses)
            } catch (e: Exception) {
                e.printStackTrace()
                // A cancelled load, as from selectTagFromList, ends quietly with no error posted,
                // leaving the LiveData at Loading.
                if (e !is CancellationException) {
                    courseDataResultLiveData.value = RequestResult.Error(e)
                }
            }
        }
    }

    // Get Live Data courseData
    fun getCourseDataResultLiveData() = courseDataResultLiveData

    /**
     * Loads one course's detail into courseDetailState and, on success, mirrors its enrolled flag
     * into isCourseEnrolledLiveData.
     */
    fun getCourseDetailData(
        goalId: String,
        courseTagId: String,
        customTagId: String
    ) {
        // show the loading state
        courseDetailState.value = GalraVelCourseDetailUiState.CourseDetailLoadingState
        viewModelScope.launch {
            try {
                val courseDetailData = courseDetailRepo.getCourseDetail(goalId, courseTagId, customTagId)
                courseDetailState.value =
                    GalraVelCourseDetailUiState.CourseDetailSuccessState(courseDetailData)
                isCourseEnrolledLiveData.value = courseDetailData.isEnrolled
            } catch (ex: Exception) {
                ex.printStackTrace()
                courseDetailState.value =
                    GalraVelCourseDetailUiState.CourseDetailErrorState(ex)
            }
        }
    }

    /**
     * Reloads the detail and then the filtered courses for it; the filter uses the languageId
     * returned in the loaded detail.
     */
    fun getCourseDetailDataOnLangChanged(
        goalId: String,
        courseTagId: String,
        customTagId: String,
        langId: String,
    ) {
        // show the loading state
        courseDetailState.value = GalraVelCourseDetailUiState.CourseDetailLoadingState
        viewModelScope.launch {
            try {
                val courseDetailData = courseDetailRepo.getCourseDetail(goalId, courseTagId, customTagId)
                courseDetailState.value =
                    GalraVelCourseDetailUiState.CourseDetailSuccessState(courseDetailData)
                allCourseDataLiveData.postValue(AllCourseData(CourseDataUiState(isLoading = true)))
                // For an enrolled user the custom tag id is sent as an empty string, e.g. "abc"
                // becomes "".
                val newCustomTagId = if(courseDetailData.isEnrolled) "" else customTagId
                val data = courseFilterRepo.getFilteredCourses(goalId, courseTagId, newCustomTagId, courseDetailData.languageId)
                // postValue is used here and in the catch, so these updates reach observers later
                // on the main thread, while courseDetailState changes at once.
                allCourseDataLiveData.postValue(AllCourseData(data))
            } catch (ex: Exception) {
                ex.printStackTrace()
                // A failure in either request sets both the detail and the course list to error,
                // even if the detail had already loaded.
                courseDetailState.value =
                    GalraVelCourseDetailUiState.CourseDetailErrorState(ex)
                allCourseDataLiveData.postValue(
                    AllCourseData(
                        CourseDataUiState(
                            error = ex.message,
                            isLoading = false
                        )
                    )
                )
            }
        }
    }

    fun getAllCourseDataLiveData() = allCourseDataLiveData

    /**
     * function for call api of related courseData
     */
    suspend fun onFilterClicked(
        goalId: String?,
        classId: String?,
        subClassId: String?,
        languageId: Int
    ) {
        // The function does not wait for the request: it posts the loading value, launches the
        // fetch and returns, and success or failure is posted later to the same LiveData.
        allCourseDataLiveData.postValue(AllCourseData(CourseDataUiState(isLoading = true)))
        viewModelScope.launch {
            try {
                val data = courseFilterRepo.getFilteredCourses(goalId, classId, subClassId, languageId)
                allCourseDataLiveData.postValue(AllCourseData(data))
            } catch (ex: Exception) {
                ex.printStackTrace()
                allCourseDataLiveData.postValue(
                    AllCourseData(
                        CourseDataUiState(
                            error = ex.message,
                            isLoading = false
                        )
                    )
                )
            }
        }

    }


    /**
     * Replaces the paged-list state with loading, then with the use case result; a null result
     * becomes an error state carrying a generic message.
     */
    fun getCourseTagForSuperV2(goalId: String, flag: Boolean, langId: String) {
        courseV2State.value = GalraVelCourseV2UiState.GalraVelCourseV2LoadingState
        viewModelScope.launch {
            try {
                val response = courseTagUseCase.fetchPurchasedCourses(goalId, flag, langId)
                if (response != null)
                    courseV2State.value =
                        GalraVelCourseV2UiState.GalraVelCourseV2SuccessState(response)
                else
                    courseV2State.value =
                        GalraVelCourseV2UiState.GalraVelCourseV2ErrorState(
                            Throwable(
                                "Something went wrong"
                            )
                        )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                courseV2State.value = GalraVelCourseV2UiState.GalraVelCourseV2ErrorState(e)
            }
        }
    }

    // Loads the enrolled courses and updates the all courses list
    fun getEnrollCourseData(request: SuperRequestBundle) {
        allCoursesResultLiveData.value = RequestResult.Loading("")
        enrollCourseDataJob = viewModelScope.launch {
            try {
                // The fetched list is made mutable so refreshItemsList can later splice into it;
                // that same list is then published.
                itemsList = repo.fetchEnrolledCourse(request).toMutableList()
                updateList(itemsList)
            } catch (e: Exception) {
                e.printStackTrace()
                // As in getCourseData, a cancellation from selectTagFromList posts no error.
                if (e !is CancellationException) {
                    allCoursesResultLiveData.value = RequestResult.Error(e)
                }
            }
        }
    }

    fun getAllCoursesResultLiveData() = allCoursesResultLiveData

    // Get selected index
    fun getSelectedIndexLiveData() = selectedIndexLiveData

    // Get Enroll status
    fun getEnrollStatusLiveData() = enrollStatusLiveData

    /**
     * Fetches the next block of landing items and merges it through postLandingResult; failures
     * are only logged.
     */
    fun getNextItemList() {
        viewModelScope.launch {
            try {
                val list = repo.fetchNextItemsForAllCourses()
                postLandingResult(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Set landing Response
    fun setLandingResponse(landingResponse: SyriLinResponse?) {
        this.landingResponse = landingResponse
    }

    // Replaces the view-more item with the next loaded items
    fun postLandingResult(result: List<Any>) {
        // Edits mainListForAllCourses.itemsList in place: the first ViewMoreModel is removed and
        // the new items are added at the end of the list. For [A, B, ViewMore] and a result of [C]
        // the list becomes [A, B, C]; a result of [C, ViewMore2] gives [A, B, C, ViewMore2],
        // keeping a link for the next block.
        val list = mainListForAllCourses.itemsList
        val index = list.indexOfFirst { it is ViewMoreModel }
        list.removeAt(index)
        // Beyond size 1, only the first two entries are used, cast to a course block and then a
        // ViewMoreModel.
        if (result.size == 1) {
            list.add(result[0] as AllCoursesWithTags)
        } else {
            list.add(result[0] as AllCoursesWithTags)
            list.add(result[1] as ViewMoreModel)
        }
        postLandingResultOf(mainListForAllCourses)
    }

    private fun postLandingResultOf(landingResponse: SyriLinResponse) {
        courseDataResultLiveData.value = RequestResult.Success(landingResponse)
    }


    /**
     * A null list is published as an empty list, so observers never get a null Success.
     */
    private fun updateList(list: List<Any>?) {
        allCoursesResultLiveData.value = RequestResult.Success(list ?: ArrayList<Any>())
    }

    /**
     * Splices freshly appended enrolled items into itemsList in place of its first ViewMoreModel:
     * the first new item takes that slot and the rest follow it. For [A, B, ViewMore] and new
     * items [C, D, ViewMore2] the list becomes [A, B, C, D, ViewMore2]. When itemsList is null
     * nothing is posted; otherwise a copy is published.
     */
    fun refreshItemsList() {
        val index = itemsList?.indexOfFirst { it is ViewMoreModel }
        val tempList = mutableListOf<Any>()
        repo.appendEnrolledItems(tempList)
        index?.let {
            tempList.forEachIndexed { i, any ->
                if (i == 0) itemsList?.set(index, any)
                else itemsList?.add(index + i, any)
            }
            updateList(itemsList?.toMutableList())
        }
    }

    /**
     * Loads the goal's tags and posts them unless no saved filter matches; in that case
     * selectTagFromList signals All Courses instead and tagsResultLiveData stays at Loading.
     */
    fun getTagsData(goalId: String) {
        tagsResultLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val list = repo.fetchTags(goalId)
                val isAllCoursesTag = selectTagFromList(list)
                if (!isAllCoursesTag)
                    tagsResultLiveData.value = RequestResult.Success(list)
            } catch (e: Exception) {
                e.printStackTrace()
                tagsResultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Same as getTagsData but publishing to the bottom-sheet LiveData, so the sheet and the main
     * tag strip update separately while sharing selectTagFromList's side effects.
     */
    fun getTagsDataForBottomSheet(goalId: String) {
        bottomSheetTagsResultLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val list = repo.fetchTags(goalId)
                val isAllCoursesTag = selectTagFromList(list)
                if (!isAllCoursesTag)
                    bottomSheetTagsResultLiveData.value = RequestResult.Success(list)
            } catch (e: Exception) {
                e.printStackTrace()
                bottomSheetTagsResultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Enrolls by id and publishes that id for every emission, whether it reports true or false;
     * the empty catch swallows flow errors, so a failed request publishes nothing.
     */
    fun postEnrollCourseId(courseId: String) {
        viewModelScope.launch {
            repo.postEnrollCourse(courseId)
                .onStart { }
                .catch { }
                .collectLatest {
                    enrolledCourseIdLiveData.value = courseId
                }
        }
    }

    /**
     * Matches the saved filter id against the tag ids and returns whether the All Courses case was
     * taken; callers use that to skip posting the tag list.
     */
    private fun selectTagFromList(list: List<TagStats>): Boolean {
        val selectedItem =
            list.withIndex().find { it.value.id == AppPrefs.getToShowFilterInSuper() }
        /**
         * If a tag matches the saved filter, that tag is selected.
         * Otherwise the All Courses tag is treated as selected and the running loads are cancelled.
         */
        return if (selectedItem != null) {
            // The matching tag's title becomes the saved filter label and its index is published,
            // e.g. a match at index 2 selects the third tag.
            AppPrefs.setSelectedFilterInSuper(list[selectedItem.index].titles)
            selectedIndexLiveData.value = selectedItem.index
            selectionLiveData.value = Event(false)
            false
        } else {
            AppPrefs.setToShowFilterInSuper("")
            AppPrefs.setSelectedFilterInSuper("All Courses")
            // Both course loads are cancelled, and their catch blocks skip the error for the
            // resulting CancellationException.
            enrollCourseDataJob?.cancel()
            courseDataJob?.cancel()
            selectionLiveData.value = Event(true)
            true
        }
    }

}
