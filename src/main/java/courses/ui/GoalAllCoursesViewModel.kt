/*
 * Backs the goal's all-courses screens with independent loads, each published as its own
 * observable state: the page model as AllCoursesUiState, each tag's course list as
 * AllSuperCoursesUiState, and the preference page as UIState. getAllCourses stores the language id
 * that every later course request sends. setLiveClass switches both the requested class type and
 * the kind of card built from each course, so both calls belong before the course loads. Course
 * lists arrive PAGE_SIZE at a time through fetchCourses, and the per-key flags in pageCountByTag
 * plus the shared loadingMore flag stop repeated or needless page requests. Goal properties,
 * submitted preference answers and the buy strip load separately into LiveData or a state flow.
 */
package courses.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goal.allcourses.GetAllCoursesUseCase
import app.obredex.allcourses.AllCoursesUiState
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.models.common.UIState
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.IxbeVexCardDataModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.models.tb_super.tag_stats.TagData
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import com.dornerio.tbapp.network.RequestResult
import courses.data.GoalAllCoursesRepositoryImpl
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import courses.model.AllCoursesWithPreferencesUiModel
import educator.usecases.GetAlnoLiaUseCase
import goal.usecases.GoalBottomStickyUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import obredex.model.CourseCardItem
import obredex.model.LormeRexItem
import java.io.IOException
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexCardBadgeDetails

/** The buy strip at the bottom of the all-courses page: the goal's sticky bar and its cheapest subscription. */
data class AllCoursesStickyStripState(
    val data: GoalBottomStickyData? = null,
    val subscription: AlnoLia? = null,
)

/**
 * The goal's all-courses page: the page model (tags, pitch images, subscription), the courses of
 * each tag page by page, the preference ("For You") variant of the page and the buy strip.
 */
class GoalAllCoursesViewModel(
    private val getAllCoursesUseCase: GetAllCoursesUseCase,
    private val superCommonRepo: SuperCommonRepo,
    private val getAlnoLiaUseCase: GetAlnoLiaUseCase,
    private val allCoursesRepo: GoalAllCoursesRepositoryImpl = GoalAllCoursesRepositoryImpl(),
    private val goalBottomStickyUseCase: GoalBottomStickyUseCase = GoalBottomStickyUseCase(AlnoLiaPageRepo()),
) : ViewModel() {

    var goalTitle: String = ""

    /** Only live courses are listed (the "All Live Courses" page). */
    private var liveOnly = false
    /**
     * Set by getAllCourses and sent with every fetchCourses request; until getAllCourses runs it
     * is empty, so tag or preference pages loaded earlier ask with an empty language.
     */
    private var languageId = ""

    /**
     * Read at request time by getAllCourses, classType and toCard, so a change affects only loads
     * started afterwards; cards already held keep the type they were built with.
     */
    fun setLiveClass(isLiveClass: Boolean) {
        liveOnly = isLiveClass
    }

    /**
     * Sent as the class-type filter of each course request: LIVE_CLASS on live-only pages, empty
     * otherwise.
     */
    private val classType: String get() = if (liveOnly) LIVE_CLASS else ""

    //region goal preferences
    private val hasPreferences = MutableLiveData<Boolean>()
    val hasPreferencesLive: LiveData<Boolean> get() = hasPreferences

    private val questionsSubmitted = MutableLiveData<Boolean>()
    val preferenceSubmitted: LiveData<Boolean> get() = questionsSubmitted

    /** Null until the goal's properties tell which of the two page layouts to show. */
    private val showNewCourseUi = MutableLiveData<Boolean?>()
    val showNewCourseUiLive: LiveData<Boolean?> get() = showNewCourseUi

    private val sticky = MutableLiveData(false)
    val stickyVisibility: LiveData<Boolean> get() = sticky

    /** A subscription sheet waits to be shown; the screen resets it once shown. */
    val flagPending = MutableLiveData(false)

    fun setStickyVisible(visible: Boolean) {
        sticky.value = visible
    }

    fun loadGoalPreferencesDetails(goalId: String) {
        viewModelScope.launch {
            val properties = superCommonRepo.getGoalProperties(goalId)
            // A null properties answer sets both flags to false, so showNewCourseUi leaves its
            // initial null and observers get a definite layout choice.
            hasPreferences.value = properties?.hasPreferences == true
            showNewCourseUi.value = properties?.showNewCourseUI == true
        }
    }

    fun checkPreferenceQuestionsSubmitted(goalId: String) {
        viewModelScope.launch {
            // A failing request counts as not submitted, so observers receive false rather than no
            // value.
            questionsSubmitted.value =
                runCatching { superCommonRepo.getPreferenceQuestionsSubmitted(goalId) }.getOrDefault(false)
        }
    }
    //endregion

    //region page model
    private val pageState = MutableStateFlow<AllCoursesUiState>(AllCoursesUiState.Loading)
    val allCoursesUiState: StateFlow<AllCoursesUiState> get() = pageState

    /**
     * Asks only for the goal's title through GOAL_TITLE_QUERY; any failure or missing goal
     * properties gives null.
     */
    suspend fun fetchGoalTitle(goalId: String): String? = runCatching {
        superCommonRepo.getGoalTitle(goalId, GOAL_TITLE_QUERY).data.goal.goalProperties?.title
    }.getOrNull()

    /**
     * Loads the page model: the tags of the goal's courses (those of [selectedFilterKey]'s group when
     * given, with [courseName] preselected), the pitch images and the subscription.
     */
    fun getAllCourses(
        goalId: String,
        languageId: String,
        selectedFilterKey: String,
        courseName: String,
        courseType: String? = null,
    ) {
        // Stored before the coroutine starts, so course requests launched right after this call
        // already carry the new language.
        this.languageId = languageId
        viewModelScope.launch {
            // Each call first returns the page to Loading, so a retry replaces an earlier Error.
            pageState.value = AllCoursesUiState.Loading
            // The third argument is courseType when one is given, else LIVE_CLASS on live-only
            // pages, else the language id.
            val result = getAllCoursesUseCase(
                goalId,
                "",
                courseType ?: if (liveOnly) LIVE_CLASS else languageId,
                courseName,
                selectedFilterKey
            )
            // Any result other than Success or Error leaves the page showing Loading.
            pageState.value = when (result) {
                is RequestResult.Success -> AllCoursesUiState.Data(result.data)
                is RequestResult.Error -> AllCoursesUiState.Error(result.throwable)
                else -> AllCoursesUiState.Loading
            }
        }
    }
    //endregion

    //region courses of each tag
    private val tagCoursesState = MutableStateFlow(AllSuperCoursesUiState())
    val allCoursesUiStateView: StateFlow<AllSuperCoursesUiState> get() = tagCoursesState

    private val tagsModels = mutableStateOf<List<TagStatsModel>?>(null)
    fun getTagsModels(): MutableState<List<TagStatsModel>?> = tagsModels

    val selectedTabIndex = mutableStateOf(0)

    /** Per tag: whether another page of its courses may be asked for. */
    val pageCountByTag = mutableMapOf<String, MutableState<Boolean>>()

    private val loadingMore = MutableStateFlow(false)
    fun getLoadingMoreFlow(): StateFlow<Boolean> = loadingMore

    /**
     * The first page of a tag's courses ([isPageCall] false; kept once loaded) or its next page.
     */
    fun loadCoursesByTag(tagId: String, goalId: String, isPageCall: Boolean, subCategoryId: String) {
        // Null when the tag has never loaded; an empty list means it loaded with no courses, which
        // still counts as loaded.
        val loaded = tagCoursesState.value.coursesMap?.get(tagId)
        // A first-page request for a tag already held is ignored, so returning to a tab reuses its
        // courses without a new request.
        if (!isPageCall && loaded != null) return
        // Page requests are dropped while any page request is running, from this tag or the All
        // Courses tab, since both share loadingMore, and once the tag's last page came back short;
        // a tag with no flag yet may still page.
        if (isPageCall && (loadingMore.value || pageCountByTag[tagId]?.value == false)) return
        viewModelScope.launch {
            // A page request shows only the bottom loader; a first load marks the whole tag state
            // as loading.
            if (isPageCall) loadingMore.value = true
            else tagCoursesState.value = tagCoursesState.value.copy(isLoading = true)
            // The next page starts after the courses already held: with 10 held, the request skips
            // 10.
            val skip = if (isPageCall) loaded?.size ?: 0 else 0
            val page = try {
                fetchCourses(tagId, goalId, skip, false, subCategoryId, asTagItem = true)
            } catch (e: Exception) {
                // On failure only the loaders are cleared; the map and the tag's paging flag stay
                // as they were, so the same call can be retried.
                if (isPageCall) loadingMore.value = false
                else tagCoursesState.value = tagCoursesState.value.copy(isLoading = false)
                return@launch
            }
            // A full page means more may follow: 10 courses keeps the flag true, while 4 sets it
            // false and later page calls for this tag return early.
            pageCountByTag.getOrPut(tagId) { mutableStateOf(true) }.value = page.size >= PAGE_SIZE
            // Copied into a new map so that the lists of the other tags carry over while the new
            // state holds a map separate from the old one.
            val map = tagCoursesState.value.coursesMap.orEmpty().toMutableMap()
            // A page call appends to the held list; a first load replaces it.
            map[tagId] = (if (isPageCall) loaded.orEmpty() else emptyList()) + page
            tagCoursesState.value = AllSuperCoursesUiState(isLoading = false, coursesMap = map)
            loadingMore.value = false
        }
    }

    /**
     * Fetches one page of up to PAGE_SIZE classes for the tag (empty for all courses), filtered by
     * the stored language and class type and starting at skip. isForYou asks for the
     * preference-matched list instead. A null repository answer is thrown as IOException.
     */
    private suspend fun fetchCourses(
        tagId: String,
        goalId: String,
        skip: Int,
        isForYou: Boolean,
        subCategoryId: String = "",
        asTagItem: Boolean = false,
    ): List<Any> {
        // The repository gives null when the request fails; that failure is thrown on to the caller.
        val data = allCoursesRepo.getAllClassesByTags(
            tagId, goalId, languageId, classType, skip, isForYou, PAGE_SIZE, subCategoryId
        ) ?: throw IOException("The courses request failed")
        // A response without classes gives an empty page, which both paging callers treat as the
        // last page.
        return data.classes?.map { toCard(it, asTagItem) }.orEmpty()
    }

    /** A live course card on live-only pages; else a tag list item ([asTagItem]) or a course card. */
    private fun toCard(course: Class, asTagItem: Boolean): Any {
        // Prefers titles over title when both are present.
        val title = course.titles ?: course.title
        // Live-only pages ignore asTagItem: every card is an IxbeVexCardDataModel that shows the
        // pre-course logo in both themes.
        return if (liveOnly) {
            IxbeVexCardDataModel(
                title = title.orEmpty(),
                description = course.pitchPoint,
                lightImage = course.preCourseLogo,
                darkImage = course.preCourseLogo,
                id = course.id.orEmpty(),
            )
        } else if (asTagItem) {
            // Missing badge details are replaced by an empty LormeRexCardBadgeDetails, so this
            // card type always receives a ribbon object.
            LormeRexItem(
                courseId = course.id.orEmpty(),
                courseName = title.orEmpty(),
                courseImage = course.courseLogo,
                courseFeatures = course.classInfo?.classFeature?.features,
                courseLanguages = course.classProperties?.languagesTags,
                courseStats = course.classInfo,
                ribbon = course.getCardBadgeDetails(course) ?: LormeRexCardBadgeDetails(),
            )
        } else {
            // videoCount is the number of listed features as text: 3 features give "3", and none
            // give "0". Only the first language tag is shown.
            CourseCardItem(
                id = course.id,
                title = title,
                logo = course.courseLogo,
                videoCount = (course.classInfo?.classFeature?.features?.size ?: 0).toString(),
                coachingName = course.coachingName,
                language = course.classProperties?.languagesTags?.firstOrNull()?.title,
                cardBadge = course.getCardBadgeDetails(course),
            )
        }
    }
    //endregion

    //region page with preferences
    private val preferencePageState =
        MutableStateFlow<UIState<AllCoursesWithPreferencesUiModel>>(UIState.Loading)
    val allCoursesWithPreferenceUiState: StateFlow<UIState<AllCoursesWithPreferencesUiModel>>
        get() = preferencePageState

    /**
     * The tabs of the preference page: "All Courses", "For You" (once the preference questions are
     * [preferenceSubmitted]) and the goal's course groups with their sub-tags.
     */
    fun loadCustomTagsWithPreferences(goalId: String, preferenceSubmitted: Boolean) {
        viewModelScope.launch {
            // Reset to Loading on every call, so a reload hides the previous page until the new
            // model is built.
            preferencePageState.value = UIState.Loading
            try {
                // The All Courses list is required: a failure here, or in the tags request below,
                // turns the whole page into Error.
                val allCourses = fetchCourses("", goalId, 0, false)
                // For You is requested only after the preference questions are submitted, and a
                // failure there only leaves its list empty.
                val forYou = if (preferenceSubmitted) runCatching { fetchCourses("", goalId, 0, true) }.getOrDefault(emptyList()) else emptyList()
                // Missing properties fall back to empty form ids, no preferences, no exam ids and
                // hasPreferences false.
                val properties = runCatching { allCoursesRepo.getGoalProperties(goalId) }.getOrNull()
                val tags = mutableListOf<TagStats>()
                // Live-only pages get no group tabs, only All Courses and For You.
                if (!liveOnly) {
                    allCoursesRepo.getAllTagsV2ForClasses(goalId, "", languageId)?.classes?.forEach { tag ->
                        // A group of several sub-tags opens with an "All <group> Courses" row for the whole group.
                        val subTags = tag.customTags
                        // A group with a single sub-tag stays as it is. A group "Maths" with 3
                        // sub-tags gets 4 rows, the first titled "All Maths Courses" with count 3.
                        if (subTags != null && subTags.size > 1) {
                            // Replaces the sub-tag list on the TagStats object returned by the
                            // repository itself.
                            tag.customTags = ArrayList(listOf(TagData(subTags.size, title = "All ${tag.title} Courses")) + subTags)
                        }
                        tags.add(tag)
                    }
                }
                // Both tabs are inserted at index 0, For You first, so the final order is All
                // Courses, For You, then the groups.
                if (forYou.isNotEmpty()) {
                    // For You is selected only when there is no All Courses tab ahead of it.
                    tags.add(0, TagStats(count = forYou.size, title = FOR_YOU, isSelected = allCourses.isEmpty()))
                }
                if (allCourses.isNotEmpty()) {
                    tags.add(0, TagStats(count = null, title = ALL_COURSES, isSelected = true))
                }
                // Each page build resets the All Courses paging flag: a first page of 10 allows
                // more, while fewer stops loadMoreAllCourses.
                pageCountByTag.getOrPut(ALL_COURSES) { mutableStateOf(true) }.value = allCourses.size >= PAGE_SIZE
                // paymentStatus is "paid" when DependencyRepository reports the goal as purchased,
                // and empty otherwise.
                preferencePageState.value = UIState.Success(
                    AllCoursesWithPreferencesUiModel(
                        tagStatsList = tags,
                        preferenceList = forYou,
                        formGroupIdPrePurchase = properties?.preferences?.formGroupIdPrePurchase.orEmpty(),
                        formIdPrePurchase = properties?.preferences?.formIdPrePurchase.orEmpty(),
                        hasPreferences = properties?.hasPreferences == true,
                        courseData = allCourses.toMutableList(),
                        preferences = properties?.preferences,
                        examIds = properties?.target?.map { it.id }.orEmpty(),
                        paymentStatus = if (DependencyRepository.isGoalPurchased(goalId)) "paid" else "",
                    )
                )
            } catch (e: Exception) {
                // Any uncaught failure above ends as Error carrying the exception and its message.
                preferencePageState.value = UIState.Error(exception = e, errorMessage = e.message)
            }
        }
    }

    /** The next page of the "All Courses" tab, after its first [loadAfterItem] courses. */
    fun loadMoreAllCourses(goalId: String, loadAfterItem: Int) {
        // Does nothing until the preference page has loaded successfully; the model read here is
        // the base that the new page is appended to.
        val model = (preferencePageState.value as? UIState.Success)?.data ?: return
        // Shares loadingMore with tag paging, so only one page request of either kind runs at a
        // time.
        if (loadingMore.value || pageCountByTag[ALL_COURSES]?.value == false) return
        viewModelScope.launch {
            loadingMore.value = true
            val page = try {
                // loadAfterItem is the skip: with 10 rows shown, passing 10 asks for rows 11 to
                // 20.
                fetchCourses("", goalId, loadAfterItem, false)
            } catch (e: Exception) {
                // A failed page leaves the model and the paging flag unchanged, so the call can be
                // repeated.
                loadingMore.value = false
                return@launch
            }
            pageCountByTag.getOrPut(ALL_COURSES) { mutableStateOf(true) }.value = page.size >= PAGE_SIZE
            // Only the course rows change; the tabs and the For You list are kept from the model
            // read before the request.
            preferencePageState.value =
                UIState.Success(model.copy(courseData = (model.courseData + page).toMutableList()))
            loadingMore.value = false
        }
    }
    //endregion

    //region buy strip
    private val stickyStripState = MutableStateFlow(AllCoursesStickyStripState())
    val allCoursesStickyStripState: StateFlow<AllCoursesStickyStripState> get() = stickyStripState

    fun loadBuyNowStripData(goalId: String) {
        viewModelScope.launch {
            // A failing sticky-bar request only gives null data; the subscription is still fetched
            // and the strip state is still replaced.
            val data = runCatching { goalBottomStickyUseCase(goalId) }.getOrNull()
            stickyStripState.value = AllCoursesStickyStripState(data, getAlnoLiaUseCase(goalId))
        }
    }
    //endregion

    companion object {
        /**
         * Serves both as the class-type filter and as the course type sent to getAllCoursesUseCase
         * on live-only pages.
         */
        const val LIVE_CLASS = "Live Class"
        /**
         * Both a tab title and the pageCountByTag key of the All Courses list.
         */
        const val ALL_COURSES = "All Courses"
        const val FOR_YOU = "For You"
        /**
         * Courses per request; a page shorter than this ends paging for its key.
         */
        private const val PAGE_SIZE = 10
        /**
         * A field projection that asks only for goal.properties.title.
         */
        private const val GOAL_TITLE_QUERY = "{\"goal\":{\"properties\":{\"title\":1}}}"
    }
}
