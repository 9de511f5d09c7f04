/*
 * Fetches course lists, enrolled courses and tag statistics for a goal through two Retrofit APIs,
 * and turns them into mixed item lists of headings, course cards and "View More" entries for a
 * landing screen. The fetch methods record the goal and the language id in mutable fields. Later
 * calls read these fields back: paging, filter clicks, language lookup and the nested fetch
 * classes. So a goal should be fetched before it is paged or filtered. The build methods set the
 * paging state (totalCourses, remainingCourses, itemOffset, enrolledCount, pendingEnrolledItems),
 * and the next-page and append methods consume it. Delisted-course popups are throttled through a
 * table reached via SuperDao.
 */
package app.obredex.landing

import android.content.res.Resources

import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.postPurchase.course.DelistedCoursesTableItem
import com.dornerio.tbapp.models.tb_super.postPurchase.course.RedirectCourseResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.models.testbookSelect.response.ClassesItem
import com.dornerio.tbapp.models.testbookSelect.response.ClassesItem1
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails
import com.dornerio.tbapp.models.testbookSelect.response.EnrollDalteViaDetails
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.models.testbookSelect.response.StudentClassResponse
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import com.dornerio.tbapp.repo.repositories.ComponentSeenRepository
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.resource_module.R

import app.api2.CourseApi5
import app.api2.GoalApi
import app.goal.state.AppPrefs
import app.goal.state.GoalLanguageCache
import app.queries.CourseSummaryQuery
import app.testresponses.SuperDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.tb_super.tag_stats.Data
import app.testresponses.DalteViaDao
import kotlinx.coroutines.CoroutineScope

/**
 * Holds per-goal state between calls. Calls for different goals on one instance overwrite each
 * other's selectedGoalId and selectedCourseId, and any later call uses whichever goal was written
 * last.
 */
class GalraVelCourseRepo(private val res: Resources) : ComponentSeenRepository(res) {

    internal val api = getRetrofit().create(GoalApi::class.java)
    private val courseApi = getRetrofit().create(CourseApi5::class.java)

    /**
     * Lazy, so the database is reached only when the delisted-course path first runs. The `!!`
     * operators throw if the database instance or its superDao is null at that moment.
     */
    private val dao: SuperDao by lazy {
        AppDatabase.instance!!.superDao!!
    }

    /**
     * Written by fetchCoursesData, fetchEnrolledCourse, fetchTagsDataForGoalId and fetchTags. Read
     * by getSelectedLanguage, paging, onClassesFilterClicked, the enrolled heading and
     * TagsDataFetch.
     */
    var selectedGoalId: String = ""
        private set
    private var selectedGoalTitle: String = ""
    /**
     * Despite its name, this holds the id of the selected language (from
     * getSelectedLanguage().id). It is sent as the courseLanguages value and as the second
     * tag-stats argument. It is publicly settable.
     */
    var selectedCourseId: String = ""
    /**
     * Courses not yet shown after the first ten. It is set to totalCourses - 10 when a build finds
     * more than ten, and buildNextClassesPage lowers it by each page's size.
     */
    private var remainingCourses: Int = 0
    /**
     * Skip value for paging. Builds reset it to 0, and fetchNextItemsForAllCourses raises it by 10
     * before each request.
     */
    var itemOffset: Int = 0
        private set
    private var totalCourses = 0
    /**
     * Starts at 1, so buildFilteredResponse called before any enrolled section is built picks a
     * "More Courses" heading rather than an "Add Courses" one.
     */
    private var enrolledCount = 1
    /**
     * Number of enrolled rows shown before a "View More" entry. appendEnrolledItems keeps the last
     * limit it was given.
     */
    private var pageSize = 3
    /**
     * Mapped enrolled rows that are not yet placed in a list. appendEnrolledItems hands them out
     * page by page.
     */
    private var pendingEnrolledItems: MutableList<Any> = ArrayList()

    suspend fun getAllCourseData(
        goalId: String,
        tagId: String,
        isEnrolled: Boolean = false,
        limit: Int = 10,
        courseLanguage: String,
    ): DalteViaDetails? {
        // isEnrolled is negated into notEnrolled, so the default false asks for courses the
        // student is not enrolled in. selectedCourseId is refreshed as a side effect, but the
        // request uses the courseLanguage argument.
        return withContext(ioDispatcher) {
            selectedCourseId = getSelectedLanguage().id
            val course = async {
                courseApi.getAllCoursesV2(limit = limit, goalIds = goalId, notEnrolled = !isEnrolled, customTagIds = tagId, courseLanguages = courseLanguage)
            }
            course.await()
        }
    }

    /** Fetch courses + tags for the given goal. Returns a [SyriLinResponse]. */
    suspend fun fetchCoursesData(request: SuperRequestBundle): SyriLinResponse {
        // The goal is stored before getSelectedLanguage runs, because the language cache is looked
        // up by selectedGoalId.
        selectedGoalId = request.goalId
        selectedGoalTitle = request.goalTitle
        val classes = mutableListOf<TagStats>()

        return withContext(ioDispatcher) {
            selectedCourseId = getSelectedLanguage().id
            // The course request starts here and keeps running while the tag request below is
            // awaited. Both requests use the language id of the newly selected goal.
            val course = async { courseApi.getAllCoursesV2(goalIds = request.goalId, courseLanguages = selectedCourseId) }

            val tags = async { api.getGoalTagStats(request.goalId, selectedCourseId) }.await()

            // A response with null data or null classes leaves the tag list empty.
            // buildFilteredResponse then offers only the "All Courses" tag.
            tags.data?.classes?.forEach { classes.add(it) }

            buildFilteredResponse(course.await(), classes, request)
        }
    }

    /** Fetch enrolled courses for the given goal. Returns the enrolled section items. */
    suspend fun fetchEnrolledCourse(request: SuperRequestBundle): List<Any> {
        selectedGoalId = request.goalId
        selectedGoalTitle = request.goalTitle

        return withContext(ioDispatcher) {
            selectedCourseId = getSelectedLanguage().id
            val enrolled = async { courseApi.getMyEnrolledCoursesV2(goalIds = request.goalId, courseLanguages = selectedCourseId) }
            // The enrolled section uses the filter title stored in AppPrefs. Building it also
            // updates enrolledCount and pendingEnrolledItems for later headings and pages.
            buildEnrolledSection(enrolled.await(), AppPrefs.getSelectedSuperFilterTitle())
        }
    }

    suspend fun getEnrolledCourseData(
        goalId: String,
        tagId: String,
        courseLanguage: String,
    ): EnrollCourseDetails? {
        // selectedCourseId is refreshed before the request, but the request itself sends the
        // courseLanguage argument.
        selectedCourseId = getSelectedLanguage().id
        return withContext(ioDispatcher) {
            val enrolled = async { courseApi.getMyEnrolledCoursesV2(goalIds = goalId, customTagIds = tagId, courseLanguages = courseLanguage) }
            enrolled.await()
        }
    }

    /** Fetch redirection details for a single delisted course. */
    suspend fun fetchRedirectionCourseDetails(courseId: String, query: String = ""): RedirectCourseResponse? {
        // Any exception from the database, remote config or network is printed and turned into
        // null. A null result therefore means either "do not show" or "failed".
        return withContext(ioDispatcher) {
            try {
                val sessionCount = AppPrefs.getSessionCount()
                val delistedCoursePopupMaxShowItem =
                    RemoteConfigManager.getInstance().getDelistedCoursesPopupSessionsToShow()

                // First sighting: the course is stored with timesShown 1 and the current session,
                // and its details are fetched. Later sightings: details are fetched only if the
                // count is below the remote maximum and the session has changed. Example with a
                // maximum of 3, a stored count of 2 and last session 5: in session 6 the row is
                // updated to 3 and 6 and details load; in session 7, 3 < 3 fails and null is
                // returned.
                var delisted = dao.getDelistedCourse(courseId)

                // The popup is shown a limited number of times and at most once per session
                if (delisted == null) {
                    delisted = DelistedCoursesTableItem(courseId, 1, sessionCount)
                    dao.insertDelistedCourse(delisted)
                } else if (delisted.timesShown < delistedCoursePopupMaxShowItem.toInt() &&
                    sessionCount != delisted.lastShownSessionCount
                ) {
                    dao.updateDelistedCourse(
                        courseId = courseId,
                        timesShown = delisted.timesShown + 1,
                        session = sessionCount,
                    )
                } else {
                    return@withContext null
                }

                // An empty or whitespace-only query falls back to
                // CourseSummaryQuery.defaultQuery().
                val resolvedQuery = if (query.isBlank()) CourseSummaryQuery.defaultQuery() else query

                api.getRedirectCourse(courseId, resolvedQuery)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * The result depends on which goal is currently in selectedGoalId, since the cache is keyed by
     * it.
     */
    fun getSelectedLanguage(): DalteViaLanguage {
        val cached = GoalLanguageCache.getLanguage(selectedGoalId)
        // A cached language is accepted if it has an id, or if its language equals the default
        // DalteViaLanguage's. Otherwise a placeholder with the default id is returned.
        if (cached != null && (cached.id.isNotEmpty() || cached.language == DalteViaLanguage().language)) {
            return cached
        }

        val placeholder = res.getString(R.string.course_language_placeholder)
        return DalteViaLanguage(language = placeholder)
    }

    /** Fetch next page of items for all-courses view (used for "View More"). */
    suspend fun fetchNextItemsForAllCourses(): List<Any> {
        // The offset is raised before the request, so the first call after a build asks for skip
        // 10 and the next for skip 20. Goal and language come from the stored fields, and the work
        // runs on Dispatchers.Default.
        itemOffset += 10
        return withContext(Dispatchers.Default) {
            val result = async { courseApi.getAllCoursesV2(skip = itemOffset, goalIds = selectedGoalId, courseLanguages = selectedCourseId) }
            buildNextClassesPage(result.await())
        }
    }

    suspend fun fetchTagsDataForGoalId(goalId: String): GoalTagStatsResponse? {
        // Only the goal is stored. The request reuses the current selectedCourseId without
        // refreshing it from the cache, unlike fetchTags.
        selectedGoalId = goalId
        return withContext(ioDispatcher) {
            val deferred = safeAsync {
                api.getGoalTagStats(selectedGoalId, selectedCourseId)
            }
            deferred.await()
        }
    }

    suspend fun fetchTags(goalId: String): List<TagStats> {
        val tags = mutableListOf<TagStats>()
        selectedGoalId = goalId
        // The language is refreshed for the new goal before the request. No safeAsync wrapper is
        // used, so a failing request throws to the caller.
        selectedCourseId = getSelectedLanguage().id

        return withContext(ioDispatcher) {
            val response = api.getGoalTagStats(selectedGoalId, selectedCourseId)

            response.data?.classes?.forEach { tag ->
                tags.add(tag)
            }
            tags
        }
    }

    suspend fun fetchLanguagesFromTagStats(goalId: String): GoalTagStatsResponse? {
        // selectedGoalId is left unchanged. The language sent is whatever selectedCourseId
        // currently holds.
        return withContext(ioDispatcher) {
            val deferred = safeAsync {
                api.getGoalTagStats(goalId, selectedCourseId)
            }
            deferred.await()
        }
    }

    /**
     * Collects the tags of every AllCoursesWithTags item and marks as selected those whose id
     * equals the given tag's id. Items with null tags add nothing. Tags from several such items
     * are concatenated, duplicates included.
     */
    fun buildTagStatsFromLanding(
        syriLinResponse: SyriLinResponse,
        tagStats: TagStats,
    ): List<TagStats> {
        val tagList = mutableListOf<TagStats>()
        syriLinResponse.itemsList.forEach { item ->
            if (item is AllCoursesWithTags) {
                item.tags?.forEach { tag ->
                    tagList.add(
                        TagStats(
                            count = tag.count,
                            id = tag.id,
                            titles = tag.titles,
                            isSelected = tag.id == tagStats.id,
                        ),
                    )
                }
            }
        }
        return tagList
    }

    suspend fun fetchAllCoursesOnly(goalId: String, skip: Int, tagId: String = ""): DalteViaDetails? {
        // No language is sent. An empty tagId is passed through as is.
        return withContext(ioDispatcher) {
            val deferred = safeAsync {
                courseApi.getAllCoursesV2(skip = skip, goalIds = goalId, customTagIds = tagId)
            }
            deferred.await()
        }
    }

    suspend fun onClassesFilterClicked(landingResponse: SyriLinResponse, selectedFilter: TagStats): SyriLinResponse {

        // Each async is awaited at once, so the enrolled and all-courses requests run one after
        // the other. The enrolled request uses selectedGoalId, while the other uses the goal id
        // carried by landingResponse.
        return withContext(ioDispatcher) {
            val enrollDetails = async {
                courseApi.getMyEnrolledCoursesV2(goalIds = selectedGoalId, customTagIds = selectedFilter.id.toString(), courseLanguages = selectedCourseId)
            }.await()

            val superDetails = async {
                courseApi.getAllCoursesV2(
                    goalIds = landingResponse.goalId.toString(),
                    customTagIds = selectedFilter.id.toString(),
                    courseLanguages = selectedCourseId,
                )
            }.await()

            // A null all-courses result throws NullPointerException here, before any list is
            // changed.
            buildLandingResponse(superDetails!!, landingResponse, selectedFilter, enrollDetails)
        }
    }

    /**
     * Emits a single value, the response's success flag. A null response completes the flow
     * without emitting anything, and request exceptions reach the collector.
     */
    fun postEnrollCourse(cid: String): Flow<Boolean> = flow {
        val response = postEnroll(cid)
        response?.let {
            if (it.success) {
                emit(true)
            } else {
                emit(false)
            }
        }
    }.flowOn(Dispatchers.Default)

    /**
     * Same contract as postEnrollCourse, for the unenroll request.
     */
    fun postUnEnrollCourse(cid: String): Flow<Boolean> = flow {
        val response = postUnEnroll(cid)
        response?.let {
            if (it.success) {
                emit(true)
            } else {
                emit(false)
            }
        }
    }.flowOn(Dispatchers.Default)

    /** Enrolls the student in the course; the response tells whether it succeeded. */
    private suspend fun postEnroll(cid: String): BaseResponse<EmptyResponse>? =
        courseApi.postCourseActivity(cid, StudentClassResponse())

    private suspend fun postUnEnroll(cid: String): BaseResponse<EmptyResponse>? =
        courseApi.unenrollCourse(cid)

    /**
     * Mutates and returns the same landingResponse. It trims the item list, replaces the course
     * cards, rewrites the heading title and attaches a fresh enrolled section. Along the way it
     * sets totalCourses, enrolledCount and, when more than ten courses exist, remainingCourses and
     * itemOffset.
     */
    private fun buildLandingResponse(
        superDetails: DalteViaDetails?,
        landingResponse: SyriLinResponse,
        selectedFilter: TagStats,
        enrollDetails: EnrollCourseDetails?,
    ): SyriLinResponse {
        val updatedItems = mutableListOf<Any>()
        var enrollCourseItemsList: MutableList<Any>? = null

        // Null or empty classes give 0. Otherwise the server total is used, and a null total gives
        // 0. Example: 4 classes with total 25 gives 25.
        totalCourses = superDetails?.data?.classes?.let {

            if (it.isEmpty()) 0 else superDetails.data?.total ?: 0
        } ?: 0

        // This count drives the heading below. buildEnrolledSection may set it again from the same
        // response.
        enrolledCount = enrollDetails?.data?.classes?.size ?: 0

        // Keep at most first 2 items
        val items = landingResponse.itemsList
        if (items.size >= 3) {
            // removeIndex grows with i, so every pass removes index 2 of the shrinking list. With
            // 5 items it removes at 2, 2 and 2, leaving the first two in place.
            var removeIndex = 0
            for (i in 2 until items.size) {
                items.removeAt(i - removeIndex)
                removeIndex++
            }
        }

        // Update classes in AllCoursesWithTags
        items.toList().forEach { item ->
            when (item) {
                is AllCoursesWithTags -> {
                    // The card's list is refilled in place. If the card's classes are null, they
                    // stay null and receive nothing.
                    item.classes?.clear()
                    item.classes?.addAll(
                        mapClassesToDetails(superDetails?.data?.classes)
                    )
                    if (totalCourses > 10) {
                        val viewMoreModel = ViewMoreModel(
                            R.string.view_more,
                            "",
                            AppPrefs.getSelectedGoalId(),
                            DependencyRepository.convert(AppPrefs.getSelectedGoalId()),
                        )
                        // This appends to the list while forEach walks a copy of it, so the
                        // added entry is not visited by this loop.
                        items.add(viewMoreModel)
                        // Example: a total of 25 leaves 15 remaining, and resetting the offset
                        // makes the next page request skip 10.
                        remainingCourses = totalCourses - 10
                        itemOffset = 0
                    }
                }

                is SyriLinScreenHeading -> {
                    selectedFilter.titles?.let { stripCoursesSuffix(it) }
                    when {
                        // No enrolled courses and some available gives an "Add" title with the
                        // count; no courses gives an empty title; any other case gives "More
                        // Courses". Example: enrolledCount 0, total 12 and the "All Courses"
                        // filter give "Add Courses & Start Learning (12)".
                        enrolledCount == 0 && totalCourses != 0 -> {
                            item.title = if (selectedFilter.titles == "All Courses") {
                                "Add Courses & Start Learning ($totalCourses)"
                            } else {
                                "Add  Courses ($totalCourses)"
                            }
                        }
                        totalCourses == 0 -> {
                            item.title = ""
                        }
                        else -> {
                            item.title = if (selectedFilter.titles == "All Courses") {
                                "More Courses ($totalCourses)"
                            } else {
                                "More Courses ($totalCourses)"
                            }
                        }
                    }
                }
            }
        }

        // Build enrolled section
        enrollCourseItemsList = selectedFilter.titles?.let {
            // A null filter title makes the enrolled section null rather than empty.
            buildEnrolledSection(enrollDetails = enrollDetails, filter = it)
        }

        landingResponse.enrolledCourseItemsList = enrollCourseItemsList
        return landingResponse
    }

    /**
     * Drops the last eight characters (the word and the space before it) when the text is longer
     * than seven characters and ends in "Courses". Example: "All Courses" (11 characters) becomes
     * "All", while "Courses" alone is returned unchanged.
     */
    private fun stripCoursesSuffix(filter: String): String {
        val suffix = if (filter.length > 7) filter.subSequence(filter.length - 7, filter.length).toString() else ""
        return if (suffix == "Courses") filter.subSequence(0, filter.length - 8).toString() else filter
    }

    /**
     * Null details give an empty list and leave enrolledCount unchanged. Null or empty classes
     * give an empty list and set it to 0. Otherwise the result is a heading with the count,
     * followed by at most three rows and a "View More" entry.
     */
    private fun buildEnrolledSection(
        enrollDetails: EnrollCourseDetails?,
        filter: String,
    ): MutableList<Any> {
        val enrolledList: MutableList<Any> = mutableListOf()

        enrollDetails?.let { details ->
            val classes = details.data?.classes

            if (classes.isNullOrEmpty()) {
                enrolledList.clear()
                enrolledCount = 0
                return@let
            }

            enrolledCount = classes.size
            stripCoursesSuffix(filter)

            if (filter == "All Courses") {
                enrolledList.add(
                    SyriLinScreenHeading("Enrolled Courses ($enrolledCount)", selectedGoalId = selectedGoalId, selectedGoalTitle = selectedGoalTitle, isLanguageOptionVisible = true, coursesLanguages = getSelectedLanguage()),
                )
            } else {
                enrolledList.add(
                    SyriLinScreenHeading("Enrolled Courses ($enrolledCount)", selectedGoalId = selectedGoalId, selectedGoalTitle = selectedGoalTitle, isLanguageOptionVisible = true, coursesLanguages = getSelectedLanguage()),
                )
            }

            // Cleared first, so rows from a previous build do not mix into this goal's section.
            pendingEnrolledItems.clear()
            classes.forEach { item ->
                val rowItem = item?.let { mapEnrolledItem(it) }
                rowItem?.let { pendingEnrolledItems.add(it) }
            }

            // The limit of 3 also becomes pageSize for later appendEnrolledItems calls that pass
            // no limit.
            appendEnrolledItems(enrolledList, 3)
        }

        return enrolledList

    }

    /**
     * The "All Courses" tag always comes first and is marked selected, followed by the fetched
     * tags.
     */
    fun buildFilteredResponse(
        superDetails: DalteViaDetails?,
        listOfTag: List<TagStats>,
        request: SuperRequestBundle,
    ): SyriLinResponse {
        val modelItemsList = ArrayList<Any>()
        val allTagStats = ArrayList<TagStats>().apply {
            add(TagStats(count = 0, id = "", titles = "All Courses", isSelected = true))
            // The cast requires listOfTag to be a MutableList at runtime; any other list type
            // throws ClassCastException.
            addAll(listOfTag as MutableList<TagStats>)
        }

        // A null superDetails gives a response with an empty item list and leaves the paging
        // fields untouched.
        superDetails?.run {
            val allCourse = mapClassesToDetails(data?.classes as MutableList<ClassesItem?>?)
            val allCoursesWithTags = AllCoursesWithTags().apply {
                this.classes = allCourse
                tags = allTagStats
            }
            // Unlike buildLandingResponse, an empty but non-null classes list still takes the
            // server total; only null classes give 0.
            totalCourses = data?.classes?.let {
                if (data?.total != null) {
                    data?.total
                } else {
                    0
                }
            } ?: 0

            stripCoursesSuffix(AppPrefs.getSelectedSuperFilterTitle())
            // The heading depends on enrolledCount from the last enrolled build (or 1 initially)
            // and on the filter title in AppPrefs. When totalCourses is 0, no heading is added.
            if (enrolledCount == 0 && totalCourses != 0) {
                if (AppPrefs.getSelectedSuperFilterTitle() == "All Courses") {
                    modelItemsList.add(
                        SyriLinScreenHeading("Add Courses & Start Learning ($totalCourses)", selectedGoalId = request.goalId, selectedGoalTitle = request.goalTitle, isLanguageOptionVisible = true, coursesLanguages = getSelectedLanguage()),
                    )
                } else {
                    modelItemsList.add(
                        SyriLinScreenHeading("Add Courses ($totalCourses)", selectedGoalId = request.goalId, selectedGoalTitle = request.goalTitle, isLanguageOptionVisible = true, coursesLanguages = getSelectedLanguage()),
                    )
                }
            } else if (totalCourses != 0) {
                if (AppPrefs.getSelectedSuperFilterTitle() == "All Courses") {
                    modelItemsList.add(
                        SyriLinScreenHeading("More Courses ($totalCourses)", selectedGoalId = request.goalId, selectedGoalTitle = request.goalTitle, isLanguageOptionVisible = true, coursesLanguages = getSelectedLanguage()),
                    )
                } else {
                    modelItemsList.add(
                        SyriLinScreenHeading("More Courses ($totalCourses)", selectedGoalId = request.goalId, selectedGoalTitle = request.goalTitle, isLanguageOptionVisible = true, coursesLanguages = getSelectedLanguage()),
                    )
                }
            }

            // The resulting items are: the optional heading, the card with all courses and tags,
            // then "View More" when the total exceeds ten.
            modelItemsList.add(allCoursesWithTags)
            if (totalCourses > 10) {
                modelItemsList.add(
                    ViewMoreModel(
                        R.string.view_more,
                        "",
                        AppPrefs.getSelectedGoalId(),
                        DependencyRepository.convert(AppPrefs.getSelectedGoalId()),
                    ),
                )
                this@GalraVelCourseRepo.remainingCourses = this@GalraVelCourseRepo.totalCourses - 10
                this@GalraVelCourseRepo.itemOffset = 0
            }
        }

        // The response carries the request's goal id, with an empty string as its second value.
        return SyriLinResponse(modelItemsList, "", request.goalId)
    }

    /**
     * Builds one page of courses without tags. A null superDetails gives a single card with no
     * courses and no "View More" entry.
     */
    fun buildNextClassesPage(superDetails: DalteViaDetails?): MutableList<Any> {
        val modelItemsList = ArrayList<Any>()

        val allCoursesWithTags = AllCoursesWithTags().apply {
            classes = mapClassesToDetails(superDetails?.data?.classes as MutableList<ClassesItem?>?)
            tags = null
        }

        modelItemsList.add(allCoursesWithTags)

        superDetails?.data?.classes?.let {
            // "View More" is added only while courses remain after this page. Example: 15
            // remaining and a page of 10 leave 5, so the entry is added and remainingCourses
            // becomes 5; the next page of 5 leaves 0, so none is added.
            if (remainingCourses - allCoursesWithTags.classes?.size!! > 0) {
                modelItemsList.add(
                    ViewMoreModel(
                        R.string.view_more,
                        "",
                        AppPrefs.getSelectedGoalId(),
                        DependencyRepository.convert(AppPrefs.getSelectedGoalId()),
                    ),
                )
                remainingCourses -= allCoursesWithTags.classes?.size ?: 0
            }
        }

        return modelItemsList
    }

    /**
     * coachingName and titles both take the course title. The teacher is the first instructor, and
     * the language is the first language tag's title or empty.
     */
    private fun mapEnrolledItem(item: ClassesItem1): EnrollDalteViaDetails {
        return EnrollDalteViaDetails().apply {

            id = item.id
            coachingName = item.titles
            completedModules = item.completedModules

            courseLogo = item.courseLogo.orEmpty()

            titles = item.titles
            completedModules = item.completedModules
            totalModules = item.totalModules

            teacherName = item.instructors?.getOrNull(0)?.name

            courseBadge = item.courseBadge
            courseCardBadgeDetails = item.courseCardBadgeDetails

            language = item.languagesTags
                ?.takeIf { it.isNotEmpty() }
                ?.getOrNull(0)
                ?.title
                .orEmpty()
        }
    }

    /** Adds the first [limit] pending enrolled items to [putIn] and keeps the rest for "View More". */
    fun appendEnrolledItems(
        putIn: MutableList<Any>,
        limit: Int? = null,
    ) {
        // A null limit keeps the previous page size, so repeated "View More" calls use the size
        // from the last explicit limit.
        pageSize = limit ?: pageSize

        // Example with 5 pending rows and a page size of 3: three rows and a "View More" entry are
        // added, and the other two stay pending for the next call.
        if (pendingEnrolledItems.size > pageSize) {
            putIn.addAll(pendingEnrolledItems.take(pageSize))

            pendingEnrolledItems.subList(pageSize, pendingEnrolledItems.size).let { item ->
                if (item.isNotEmpty()) {
                    // The pending list becomes a subList view of the old list starting at
                    // pageSize.
                    pendingEnrolledItems = item
                }
            }

            putIn.add(
                ViewMoreModel(
                    R.string.view_more,
                    "",
                    AppPrefs.getSelectedGoalId(),
                    DependencyRepository.convert(AppPrefs.getSelectedGoalId()),
                ),
            )
        } else {
            // When everything fits, all pending rows are added and the pending list is not
            // cleared.
            putIn.addAll(pendingEnrolledItems)
        }
    }

    /**
     * A null list gives an empty result. A null element still adds a details object whose fields
     * are null or empty.
     */
    private fun mapClassesToDetails(classes: List<ClassesItem?>?): MutableList<PerticularSuperCoursesDetails> {
        val allCoursesList = ArrayList<PerticularSuperCoursesDetails>()
        classes?.forEach { classItem ->
                val courseDetails = PerticularSuperCoursesDetails().apply {
                id = classItem?._id
                coachingName = classItem?.titles
                completedModules = classItem?.completedModules
                courseLogo = classItem?.courseLogo ?: ""
                titles = classItem?.titles
                enroll = classItem?.enrolled
                unenroll = classItem?.unEnrolled
                totalModules = classItem?.totalModules
                classType = classItem?.classProperties?.classType?.type ?: ""
                courseBadge = classItem?.classProperties?.courseBadge ?: ""
                courseCardBadgeDetails = classItem?.classProperties?.courseCardBadgeDetails
                // Sums the counts of "Video", "Doubt Class" and "Live Class" features, with null
                // counts taken as 0. Example: Video 12, Live Class 3 and PDF 5 give 15. The value
                // is assigned inside the loop, so videoModule is not set for a course with no
                // features.
                var videoCount = 0
                classItem?.classInfo?.classFeature?.features?.forEach { feature ->
                    if (feature?.type == "Video" || feature?.type == "Doubt Class" || feature?.type == "Live Class") {
                        videoCount += feature?.count ?: 0
                    }
                    videoModule = videoCount
                }

                // Takes the first language tag's title, or an empty string when there are no tags
                // or the title is null.
                language = if (!classItem?.classProperties?.languagesTags.isNullOrEmpty()) {
                    classItem?.classProperties?.languagesTags?.getOrNull(0)?.title ?: ""
                } else {
                    ""
                }
                    teacherName = classItem?.classProperties
                    ?.instructors
                    ?.getOrNull(0)
                    ?.name
            }
            allCoursesList.add(courseDetails)
        }
        return allCoursesList
    }

    /**
     * Each call returns the database's dalteViaDao and throws if the database or the dao is null.
     */
    private object DaoSupplier : Function0<DalteViaDao> {

        override fun invoke(): DalteViaDao {
            return AppDatabase.instance!!.dalteViaDao!!
        }
    }

    private val daoSupplier = DaoSupplier

    /**
     * A non-empty tagId takes precedence over filterId, and itemOffset is sent as the skip value.
     */
    class AllCoursesFetch(private val repo: GalraVelCourseRepo, private val goalId: String, private val filterId: String, private val isSkillCourse: Boolean, private val itemOffset: Int, private val tagId: String) {
        suspend operator fun invoke(): DalteViaDetails? {
            // The skill-course flag needs no separate request; the filter is sent as the tag.
            return repo.fetchAllCoursesOnly(goalId, itemOffset, tagId.ifEmpty { filterId })
        }
    }

    /**
     * Passes filterId directly as the tag and itemOffset as the skip value.
     */
    class AllCoursesOnlyFetch(private val repo: GalraVelCourseRepo, private val goalId: String, private val itemOffset: Int, private val filterId: String) {
        suspend operator fun invoke(): DalteViaDetails? {
            return repo.fetchAllCoursesOnly(goalId, itemOffset, filterId)
        }
    }

    /**
     * Reads the filter id from AppPrefs and the language from the repository at invoke time. The
     * defaults ask for ten courses not yet enrolled.
     */
    class CoursesDataFetch(private val repo: GalraVelCourseRepo, private val request: SuperRequestBundle) {
        suspend operator fun invoke(): DalteViaDetails? {
            return repo.getAllCourseData(
                request.goalId, AppPrefs.getToShowSuperFilterId(), courseLanguage = repo.selectedCourseId
            )
        }
    }

    /**
     * As in AllCoursesFetch, a non-empty tagId takes precedence over filterId. The language is
     * read from the repository when invoked.
     */
    class EnrolledCourseFetch(private val repo: GalraVelCourseRepo, private val goalId: String, private val filterId: String, private val tagId: String) {
        suspend operator fun invoke(): EnrollCourseDetails? {
            return repo.getEnrolledCourseData(goalId, tagId.ifEmpty { filterId }, repo.selectedCourseId)
        }
    }

    /**
     * The tag comes from the filter id stored in AppPrefs rather than from the request.
     */
    class EnrollCoursesFetch(private val repo: GalraVelCourseRepo, private val request: SuperRequestBundle) {
        suspend operator fun invoke(): EnrollCourseDetails? {
            return repo.getEnrolledCourseData(
                request.goalId, AppPrefs.getToShowSuperFilterId(), repo.selectedCourseId
            )
        }
    }

    /**
     * Calls getTagStatsForGoal with the goal id alone, without a language.
     */
    class LanguageTagFetch(private val repo: GalraVelCourseRepo, private val goalId: String) {
        suspend operator fun invoke(): GoalTagStatsResponse {
            return repo.api.getTagStatsForGoal(
                goalId
            )
        }
    }

    /**
     * Unlike fetchNextItemsForAllCourses, this does not advance itemOffset; it uses the current
     * value.
     */
    class NextItemAllCoursesFetch(private val repo: GalraVelCourseRepo) {
        suspend operator fun invoke(): DalteViaDetails? {
            // All arguments are read at call time, so each call follows the offset and goal
            // currently stored.
            return repo.fetchAllCoursesOnly(
                AppPrefs.getSelectedGoalId(),
                repo.itemOffset,
                AppPrefs.getToShowSuperFilterId()
            )
        }
    }

    /**
     * Combines the request's goal with the repository's current language id.
     */
    class TagDataFetch(private val repo: GalraVelCourseRepo, private val request: SuperRequestBundle) {
        suspend operator fun invoke(): GoalTagStatsResponse {
            return repo.api.getTagStatsForGoal(
                request.goalId, repo.selectedCourseId
            )
        }
    }

    // Builds the tag list: an "All Courses" entry first, then the fetched tag classes.
    class TagsDataCollector(private val scope: CoroutineScope, private val list: MutableList<TagStats>, private val repo: GalraVelCourseRepo) {
        suspend operator fun invoke(): List<TagStats> {
            // The tag request starts in the given scope before the "All Courses" entry is added,
            // and is awaited afterwards. A failing request throws at await.
            val tagData = scope.async {
                TagsDataFetch(repo).invoke()
            }
            // The entry is appended to the caller's list, which is not cleared, so each call adds
            // another one. Unlike buildFilteredResponse, this entry is not marked selected.
            list.add(
                TagStats(
                    0,
                    "",
                    "All Courses",
                    false
                )
            )
            // Null data or null classes leave only the "All Courses" entry in the list.
            val tagList: Data? = tagData.await().data
            if (tagList != null) {
                val tagStatList: List<TagStats>? = tagList.classes
                if (tagStatList != null) {
                    val tagStatListIterator = tagStatList.iterator()
                    while (tagStatListIterator.hasNext()) {
                        val item = tagStatListIterator.next()
                        list.add(item)
                    }
                }
            }
            return list
        }
    }

    /**
     * Goal and language are read from the repository when invoked, so this follows whichever goal
     * was stored last.
     */
    class TagsDataFetch(private val repo: GalraVelCourseRepo) {
        suspend operator fun invoke(): GoalTagStatsResponse {
            return repo.api.getTagStatsForGoal(
                repo.selectedGoalId,
                repo.selectedCourseId
            )
        }
    }
}
