/*
 * Runs a five-way keyword search and turns the answers into one mixed list for a search landing
 * screen, and also keeps recent search terms and enrols or unenrols courses. getSearchResponse
 * stamps the request with a fresh search id and starts one concurrent call per content kind:
 * notes, courses, practice, test series and tests. It then hands all five answers to buildResults.
 * buildResults appends sections in a fixed order, each as a title, a list of items and sometimes a
 * "view all" marker. The shared pageIndex counter numbers the sections, and resultsCache keeps
 * each section's items under that number so a later screen can look them up.
 */
package app.search3

import analysis.ui.SectionRepo
import android.content.res.Resources
import app.api2.SearchApi2
import app.mapping.DashboardMapper
import app.mapping.QuizTestDecorator
import app.repo.galvevan.CardMapper
import app.shared.StringUtils
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.models.search.SuperSearchTerm
import com.dornerio.tbapp.models.search.TestSearchExtraDetails
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.galveVan.components.ViewAllWithPosition
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SearchResponse
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.ArrayList

/**
 * Extends BaseRepo and uses retrofit, ioDispatcher and safeAsync from it. The Resources it is
 * given feed both the section titles and the helpers that build cards.
 */
class SuperSearchRepository(val resources: Resources) : BaseRepo() {

    /**
     * Assigned in the init block because it is declared without an initializer.
     */
    private val retrofitService: SearchApi2

    /**
     * Position of the next section added to the results. buildResults resets it to 1, and each
     * section that gets added moves it up by one.
     */
    private var pageIndex = 1

    /**
     * Maps a section's position to a copy of that section's items. It is never cleared, so keys
     * past the last section of the current search still hold items from an earlier, larger search.
     */
    val resultsCache = hashMapOf<Int, List<Any>>()

    /**
     * Each helper below is built on first use, not when the repository is constructed.
     */
    private val searchHelper by lazy {
        CardMapper(resources)
    }

    private val sectionHelper by lazy {
        SectionRepo(resources)
    }

    private val courseRepo by lazy {
        TestBookSelectRepo(resources)
    }

    /**
     * Both `!!` checks run on first access, so a missing database instance or DAO throws here
     * rather than when the repository is built.
     */
    private val dao by lazy {
        AppDatabase.instance!!.superSearchDao!!
    }

    /**
     * Builds the search service from the inherited retrofit instance.
     */
    init {
        retrofitService = retrofit.create(SearchApi2::class.java)
    }

    /**
     * Returns the mixed section list for one search term. It runs entirely inside ioDispatcher and
     * updates pageIndex and resultsCache as it goes.
     */
    suspend fun getSearchResponse(request: SearchRequest): List<Any> {

        // Overwrites any search id already on the request. Adding the current time in milliseconds
        // to the hashed text gives each call a different id, and all five calls share it.
        request.searchId = StringUtils.md5Hash(
            resources.getString(com.dornerio.tbapp.repo.R.string.study_tab_title) + System.currentTimeMillis().toString()
        )

        var searchCourses: Deferred<BaseResponse<SearchResponse>?>
        var searchDrariRo: Deferred<BaseResponse<SearchResponse>?>
        var searchPractice: Deferred<BaseResponse<SearchResponse>?>
        var searchTestSeries: Deferred<BaseResponse<SearchResponse>?>
        var searchTests: Deferred<BaseResponse<SearchResponse>?>

        var coursesResponse: BaseResponse<SearchResponse>? = null
        var drariRoResponse: BaseResponse<SearchResponse>? = null
        var l1Response: BaseResponse<SearchResponse>? = null
        var l2Response: BaseResponse<SearchResponse>? = null
        var testSeries: BaseResponse<SearchResponse>? = null

        // The five requests differ only in the searchObj kind. Each one asks for at most 15 items
        // from the same skip offset, sends the same projection, and sends an empty goalId when the
        // request has none.
        return withContext(ioDispatcher) {
            val types = "galveVanNoteChapter"
            searchDrariRo = safeAsync {
                retrofitService.getIndividualSearch(
                    searchObj = types,
                    term = request.term,
                    skip = request.skip,
                    limit = 15,
                    searchId = request.searchId,
                    projection = getResponseFields(),
                    goalId = request.goalId.orEmpty()
                )
            }

            val types1 = "courses"
            searchCourses = safeAsync {
                retrofitService.getIndividualSearch(
                    searchObj = types1,
                    term = request.term,
                    skip = request.skip,
                    limit = 15,
                    searchId = request.searchId,
                    projection = getResponseFields(),
                    goalId = request.goalId.orEmpty()
                )
            }

            val types2 = "galveVanPracticeChapter"
            searchPractice = safeAsync {
                retrofitService.getIndividualSearch(
                    searchObj = types2,
                    term = request.term,
                    skip = request.skip,
                    limit = 15,
                    searchId = request.searchId,
                    projection = getResponseFields(),
                    goalId = request.goalId.orEmpty()
                )
            }

            val types3 = "testSeries"
            searchTestSeries = safeAsync {
                retrofitService.getIndividualSearch(
                    searchObj = types3,
                    term = request.term,
                    skip = request.skip,
                    limit = 15,
                    searchId = request.searchId,
                    projection = getResponseFields(),
                    goalId = request.goalId.orEmpty()
                )
            }

            val requestCommon = "tests"
            searchTests = safeAsync {
                retrofitService.getIndividualSearch(
                    searchObj = requestCommon,
                    term = request.term,
                    skip = request.skip,
                    limit = 15,
                    searchId = request.searchId,
                    projection = getResponseFields(),
                    goalId = request.goalId.orEmpty()
                )
            }
            // All five calls are already running, so the order of the awaits does not change the
            // result. The total wait ends with the slowest call. A null answer is passed through
            // and treated later as "no data".
            l2Response = searchPractice.await()

            drariRoResponse = searchDrariRo.await()

            testSeries = searchTestSeries.await()

            l1Response = searchTests.await()

            coursesResponse = searchCourses.await()

            // The first two slots are always null from this caller. Display order is set inside
            // buildResults, not by the order of the arguments here.
            buildResults(
                null,
                null,
                l2Response,
                drariRoResponse,
                testSeries,
                l1Response,
                coursesResponse,
                request.term
            )

        }
    }

    /**
     * Reads the DAO right away when called, not when the Single is subscribed to. At most the
     * first five stored terms are kept.
     */
    fun getRecentSearches(): Single<List<Any>> { //fetch the list of search terms from DAO
        val recent = dao.getRecentSearchTerms().take(5).toCollection(ArrayList())

        // Emits the snapshot taken above, so later inserts do not show up in a Single that was
        // already returned.
        return Single.create { single ->
            single.onSuccess(recent)
        }
    }

    /**
     * Stores the term with the current time in milliseconds as its first field.
     */
    fun saveSearchTerm(term: String) {
        val item = SuperSearchTerm(
            System.currentTimeMillis(),
            term
        )
        dao.insert(item)
    }

    /**
     * Runs the enrol call on the IO dispatcher and emits whether it succeeded.
     */
    fun postEnrollCourse(cid: String): Flow<Boolean> {
        return flow {
            val res = courseRepo.enrollCourse(cid)
            // A null response makes the flow complete without emitting anything, so collectors
            // receive neither true nor false.
            res?.let { if(it.success) emit(true) else emit(false) }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same pattern as postEnrollCourse, but calls the repository's unenrol method.
     */
    fun postUnEnrollCourse(cid: String): Flow<Boolean> {
        return flow {
            val res = courseRepo.unenrollDalteVia(cid)
            res?.let { if(it.success) emit(true) else emit(false) }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * A nested JSON projection in which each listed field is marked with 1. Every search call
     * sends the same text, whatever content kind it requests.
     */
    private fun getResponseFields(): String {
        return "{\"count\":1,\"filterDetails\":{\"filterName\":1,\"filterTitle\":1,\"filterQueryKey\":1},\"extraDetails\":1,\"filters\":1,\"order\":1,\"results\":{\"studyTabLesson\":1,\"studyTabNoteChapter\":1,\"curTime\":1,\"studyTabPracticeChapter\":1,\"articles\":{\"post_date\":1,\"post_title\":1,\"post_id\":1,\"post_name\":1,\"post_excerpt\":1,\"post_modified\":1,\"featured_image_url\":1,\"permalink\":1,\"meta\":1,\"terms\":{\"Category\":{\"name\":1,\"term_taxonomy_id\":1}}},\"courses\":{\"_id\":1,\"courses\":1,\"title\":1,\"titles\":1,\"oldCost\":1,\"enrolled\":1,\"purchaseInfo\":1,\"m\":{\"count\":1,\"filterDetails\":{\"filterName\":1,\"filterTitle\":1,\"filterQueryKey\":1},\"extraDetails\":1,\"filters\":1,\"order\":1,\"results\":{\"studyTabLesson\":1,\"studyTabChapter\":1,\"studyTabPractice\":1,\"articles\":{\"post_date\":1,\"post_title\":1,\"post_id\":1,\"post_name\":1,\"post_excerpt\":1,\"post_modified\":1,\"featured_image_url\":1,\"permalink\":1,\"meta\":1,\"terms\":{\"Category\":{\"name\":1,\"term_taxonomy_id\":1}}},\"courses\":{\"_id\":1,\"courses\":1,\"purchaseInfo\":1,\"title\":1,\"titles\":1,\"oldCost\":1,\"minCost\":1,\"cost\":1,\"releaseDate\":1,\"availTill\":1,\"offerStart\":1,\"offerEnd\":1,\"lastFreezedOn\":1,\"createdOn\":1,\"isRecommended\":1,\"quantity\":1,\"freeTestCount\":1,\"courseLogo\":1,\"items\":1,\"enrolled\":1,\"classProperties\":{\"classType\":1,\"languageInfo\":1,\"materialLangInfo\":1,\"languagesInfo\":1,\"showLiveCourseTag\":1,\"color\":1,\"contentDuration\":1,\"slug\":1,\"isCoachNotAvailable\":1,\"deeplink\":1,\"languagesTags\":1,\"courseBadge\":1,\"courseCardBadgeDetails\":1},\"classInfo\":{\"courseSellingImage\":1,\"facultiesImage\":1,\"classFeature\":{\"text\":1,\"features\":1}},\"isDemoModuleAvail\":1,\"lastUpdatedOn\":1,\"isPremium\":1,\"isSkillCourse\":1},\"examPages\":{\"_id\":1,\"heading\":1,\"icon\":1,\"slug\":1},\"freeTests\":{\"purchaseInfo\":1,\"labelTags\":1,\"id\":1,\"title\":1,\"onClickPopup\":1,\"onClickPopupForReattempt\":1,\"isFree\":1,\"course\":1,\"questionCount\":1,\"duration\":1,\"availTill\":1,\"availFrom\":1,\"totalMark\":1,\"isLive\":1,\"isQuiz\":1,\"startTime\":1,\"endTime\":1,\"description\":1,\"totalAttempts\":1,\"status\":1,\"languages\":1,\"isScholarship\":1,\"analysisAfter\":1,\"isAnalysisGenerated\":1,\"isTestAvailable\":1,\"examDate\":1,\"registeredCount\":1,\"scholarshipId\":1,\"testSeriesIds\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}}},\"pyp\":{\"purchaseInfo\":1,\"labelTags\":1,\"id\":1,\"onClickPopup\":1,\"title\":1,\"description\":1,\"isFree\":1,\"isLive\":1,\"availFrom\":1,\"startTime\":1,\"endTime\":1,\"availTill\":1,\"duration\":1,\"questionCount\":1,\"totalMark\":1,\"languages\":1,\"totalAttempts\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"course\":{\"id\":1},\"testSeriesIds\":1,\"specificExams\":{\"id\":1,\"title\":1},\"status\":1,\"pdfLanguages\":1,\"isScholarship\":1,\"pdfId\":1,\"isPdfAvailable\":1,\"isTestAvailable\":1},\"quizzes\":{\"purchaseInfo\":1,\"labelTags\":1,\"id\":1,\"title\":1,\"onClickPopup\":1,\"description\":1,\"isFree\":1,\"isLive\":1,\"availFrom\":1,\"startTime\":1,\"endTime\":1,\"availTill\":1,\"duration\":1,\"questionCount\":1,\"totalMark\":1,\"languages\":1,\"totalAttempts\":1,\"isQuiz\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"course\":{\"id\":1},\"testSeriesIds\":1,\"specificExams\":{\"id\":1,\"title\":1}},\"tests\":{\"purchaseInfo\":1,\"labelTags\":1,\"id\":1,\"title\":1,\"onClickPopup\":1,\"isFree\":1,\"isLive\":1,\"availFrom\":1,\"startTime\":1,\"endTime\":1,\"availTill\":1,\"duration\":1,\"questionCount\":1,\"totalMark\":1,\"languages\":1,\"totalAttempts\":1,\"testSeriesIds\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}}},\"targets\":{\"_id\":1,\"properties\":{\"title\":1,\"subTitle\":1,\"description\":1,\"logo\":1,\"superGroupInfo\":1,\"groupInfo\":1,\"isEnrollable\":1},\"stats\":{\"studentCount\":1,\"popularity\":1,\"monthlyPopularity\":1,\"pypCount\":1,\"yearWisePypCount\":1},\"slug\":1,\"coursesCount\":1,\"testsCount\":1},\"faculties\":{\"_id\":1,\"properties\":{\"name\":1,\"nameAlias\":1,\"photo\":1,\"qualification\":1,\"examsCleared\":1,\"email\":1,\"subjects\":1,\"designation\":1,\"experience\":1,\"shortBio\":1,\"fullBio\":1,\"lang\":1,\"goals\":1,\"courses\":1,\"isSuperEducator\":1,\"cta\":1},\"marketingProperties\":{\"slug\":1,\"pitch\":1,\"review\":1},\"promotionalLessonIds\":1,\"tbUserId\":1},\"testSeries\":{\"id\":1,\"slug\":1,\"name\":1,\"icon\":1,\"colorHex\":1,\"languages\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"totalAttempts\":1,\"sections\":{\"id\":1,\"name\":1,\"shortName\":1,\"subsections\":{\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1}},\"studentStats\":1},\"videos\":{\"_id\":1,\"name\":1,\"type\":1,\"addressUrl\":1,\"availableFrom\":1,\"availableTill\":1,\"startTime\":1,\"statistics\":{\"viewCount\":1},\"duration\":1,\"tags\":{\"type\":1,\"name\":1},\"url\":1,\"createdOn\":1,\"updatedOn\":1}},\"searchId\":1,\"totalCount\":1},\"inCost\":1,\"cost\":1,\"releaseDate\":1,\"availTill\":1,\"offerStart\":1,\"offerEnd\":1,\"lastFreezedOn\":1,\"createdOn\":1,\"isRecommended\":1,\"quantity\":1,\"freeTestCount\":1,\"courseLogo\":1,\"items\":1,\"classProperties\":{\"classType\":1,\"languageInfo\":1,\"materialLangInfo\":1,\"languagesInfo\":1,\"showLiveCourseTag\":1,\"color\":1,\"contentDuration\":1,\"slug\":1,\"isCoachNotAvailable\":1,\"deeplink\":1,\"instructors\":1},\"classInfo\":{\"courseSellingImage\":1,\"facultiesImage\":1,\"classFeature\":{\"text\":1,\"features\":1}},\"isDemoModuleAvail\":1,\"lastUpdatedOn\":1,\"isPremium\":1,\"isSkillCourse\":1},\"examPages\":{\"_id\":1,\"heading\":1,\"icon\":1,\"slug\":1},\"freeTests\":{\"labelTags\":1,\"id\":1,\"title\":1,\"isFree\":1,\"course\":1,\"questionCount\":1,\"duration\":1,\"availTill\":1,\"availFrom\":1,\"totalMark\":1,\"isLive\":1,\"isQuiz\":1,\"startTime\":1,\"endTime\":1,\"description\":1,\"totalAttempts\":1,\"status\":1,\"languages\":1,\"isScholarship\":1,\"analysisAfter\":1,\"isAnalysisGenerated\":1,\"isTestAvailable\":1,\"examDate\":1,\"registeredCount\":1,\"scholarshipId\":1,\"testSeriesIds\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}}},\"pyp\":{\"labelTags\":1,\"id\":1,\"title\":1,\"description\":1,\"isFree\":1,\"isLive\":1,\"availFrom\":1,\"startTime\":1,\"endTime\":1,\"availTill\":1,\"duration\":1,\"questionCount\":1,\"totalMark\":1,\"languages\":1,\"totalAttempts\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"course\":{\"id\":1},\"testSeriesIds\":1,\"specificExams\":{\"id\":1,\"title\":1},\"status\":1,\"pdfLanguages\":1,\"isScholarship\":1,\"pdfId\":1,\"isPdfAvailable\":1,\"isTestAvailable\":1},\"quizzes\":{\"purchaseInfo\":1,\"labelTags\":1,\"id\":1,\"title\":1,\"onClickPopup\":1,\"description\":1,\"isFree\":1,\"isLive\":1,\"availFrom\":1,\"startTime\":1,\"endTime\":1,\"availTill\":1,\"duration\":1,\"questionCount\":1,\"totalMark\":1,\"languages\":1,\"totalAttempts\":1,\"isQuiz\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}},\"course\":{\"id\":1},\"testSeriesIds\":1,\"specificExams\":{\"id\":1,\"title\":1}},\"tests\":{\"purchaseInfo\":1,\"labelTags\":1,\"id\":1,\"title\":1,\"onClickPopup\":1,\"isFree\":1,\"isLive\":1,\"availFrom\":1,\"startTime\":1,\"endTime\":1,\"availTill\":1,\"duration\":1,\"questionCount\":1,\"totalMark\":1,\"languages\":1,\"totalAttempts\":1,\"testSeriesIds\":1,\"cutOffs\":{\"overAll\":{\"cutOffs\":{\"category\":1,\"lowerBound\":1,\"upperBound\":1}}}},\"targets\":{\"_id\":1,\"properties\":{\"title\":1,\"subTitle\":1,\"description\":1,\"logo\":1,\"superGroupInfo\":1,\"groupInfo\":1,\"isEnrollable\":1},\"stats\":{\"studentCount\":1,\"popularity\":1,\"monthlyPopularity\":1,\"pypCount\":1,\"yearWisePypCount\":1},\"slug\":1,\"coursesCount\":1,\"testsCount\":1},\"faculties\":{\"_id\":1,\"properties\":{\"name\":1,\"nameAlias\":1,\"photo\":1,\"qualification\":1,\"examsCleared\":1,\"email\":1,\"subjects\":1,\"designation\":1,\"experience\":1,\"shortBio\":1,\"fullBio\":1,\"lang\":1,\"goals\":1,\"courses\":1,\"isSuperEducator\":1,\"cta\":1},\"marketingProperties\":{\"slug\":1,\"pitch\":1,\"review\":1},\"promotionalLessonIds\":1,\"tbUserId\":1},\"testSeries\":{\"id\":1,\"slug\":1,\"name\":1,\"icon\":1,\"colorHex\":1,\"languages\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"totalAttempts\":1,\"sections\":{\"id\":1,\"name\":1,\"shortName\":1,\"subsections\":{\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1}},\"studentStats\":1},\"videos\":{\"_id\":1,\"name\":1,\"type\":1,\"addressUrl\":1,\"availableFrom\":1,\"availableTill\":1,\"startTime\":1,\"statistics\":{\"viewCount\":1},\"duration\":1,\"tags\":{\"type\":1,\"name\":1},\"url\":1,\"createdOn\":1,\"updatedOn\":1}},\"searchId\":1,\"totalCount\":1}"
    }

    /**
     * Builds the result list in this order: courses, notes, practice, test series, tests. For
     * example, with 5 courses, no notes, 2 practice chapters, a null test series answer and 4
     * tests, the list holds: title(courses, 1), the 5 courses, viewAll(1), title(practice, 2), the
     * 2 cards, title(tests, 3), the 4 tests, viewAll(3). pageIndex ends at 4.
     */
    private fun buildResults(
        response_one: BaseResponse<SearchResponse>?,
        response_two: BaseResponse<SearchResponse>?,
        practiceRes: BaseResponse<SearchResponse>?,
        notes: BaseResponse<SearchResponse>?,
        testSeries: BaseResponse<SearchResponse>?,
        tests: BaseResponse<SearchResponse>?,
        courses: BaseResponse<SearchResponse>?,
        term:String
    ): List<Any> {

        // Must be reset before any section is added, or the positions would carry on from the
        // previous search.
        pageIndex = 1
        val results = mutableListOf<Any>()

        // The order of these calls fixes both the display order and the position number each
        // section receives.
        addCourseResults(courses, results,term)
        addNoteResults(notes, results,term)
        addPracticeResults(practiceRes, results,term)
        addTestSeriesResults(testSeries, results,term)
        addTestResults(tests, results,term)

        return results
    }

    /**
     * Adds a practice section only when there is at least one chapter. A null or empty answer adds
     * nothing and leaves pageIndex unchanged.
     */
    private fun addPracticeResults(
        response: BaseResponse<SearchResponse>?,
        results: MutableList<Any>,
        term: String
    ): List<Any> {

        val practices = arrayListOf<Any>()
        val practiceList = arrayListOf<String?>()
        // The practice chapters are read from the galveVanPracticeChapters field of the results.
        val chapters = response?.data?.results?.galveVanPracticeChapters

        if ((chapters?.size ?: 0) > 0) {
            val practiceResult = response?.data?.results?.galveVanPracticeChapters
            val title = resources.getString(R.string.practice)
            results.add(LandingScreenTitleWithPosition(title, pageIndex))

            practiceResult?.let { l ->
                for (chapter in l) {
                    // The chapter id is used both as chapterId and as subSectionId. Cards are
                    // always locked and always titled from the chapter's properties, with a blank
                    // title when those are missing.
                    val practiceRow = SimpleCard(
                        chapterId = chapter.id,
                        contentId = chapter.subId,
                        subSectionId = chapter.id,
                        title = chapter.properties?.title ?: "",
                        imageUrl = searchHelper.getPracticeImageUrl(chapter),
                        subtitle = chapter.groupTitle ?: "",
                        type = "search",
                        parentDisplayTitle = "chapters",
                        isLocked = true
                    )
                    // Calling toString on a null id gives the text "null" rather than null.
                    practiceRow.searchId = response?.data?.searchId.toString()
                    practiceRow.searchTerm = term
                    practiceRow.onScreen = "screen_landing"
                    practiceRow.screen = "practice"
                    practiceRow.singleScreen = 1
                    practices.add(practiceRow)
                    practiceList.add(chapter.id)
                }
            }

            // The whole card list goes in as a single element, right after its title.
            results.add(practices)
            resultsCache[pageIndex] = practices.toList()
            // The "view all" marker appears only when the section has more than three items, so
            // for example 4 cards get one and 3 do not.
            if (practices.size > 3) results.add(ViewAllWithPosition(position = pageIndex))
            pageIndex++
        }

        return practices
    }

    /**
     * Unlike notes and practice, this section runs whenever the courses field is non-null. A
     * non-null but empty list still adds an empty list with no title and uses up a position.
     */
    private fun addCourseResults(
        response: BaseResponse<SearchResponse>?,
        results: MutableList<Any>,
        term:String
    ): List<Any> {

        val courses = arrayListOf<Any>()
        val data = response?.data?.results?.courses
        val curTime = response?.data?.results?.curTime
        // A null courses field skips the section entirely and leaves pageIndex unchanged.
        if (data != null) {
            if (data.size > 0) {
                val title: String = resources.getString(R.string.courses)
                results.add(LandingScreenTitleWithPosition(title, pageIndex))
                // Must run before the courses are added so that each course already carries its
                // module list.
                attachModules(data, curTime)
                data.forEach { it.type = "search";it.searchTerm = term }
                courses.addAll(data)
                // Sets the index, page name and search id on the same Course objects that were
                // just added to courses. Doing this after addAll still changes what the list
                // holds.
                addCourseTab(data, courses,searchId = response?.data?.searchId)
            }
            // Reached for empty lists too. An empty section is stored in the cache under its
            // position like any other.
            results.add(courses)
            resultsCache[pageIndex] = courses.toList()
            if (courses.size > 3) results.add(ViewAllWithPosition(position = pageIndex))
            pageIndex++
        }


        return courses
    }


    /**
     * For every module of every item of every course, stamps the search time, maps the module to
     * an entity and asks the course repository for a display item. Any non-null item is appended
     * to that course's moduleList.
     */
    private fun attachModules(data: ArrayList<Course>?, curTime: String?) {
        data?.forEach { course ->
            course.items?.forEach {
                it?.modules?.forEach {
                    it.curTime = curTime
                    val entity = DashboardMapper.toEntityFromModule(it)
                    val v = courseRepo.getModuleItem(
                        true, course._id, it, null, entity, "",
                        course.titles, ""
                    )
                    // Replaces a null or empty moduleList with a new list before appending, so the
                    // first module of a search always starts a new list.
                    if (course.moduleList.isNullOrEmpty()) course.moduleList = arrayListOf()
                    v?.let { course.moduleList?.add(it) }
                }
            }
        }

    }

    /**
     * Only indexes the courses when data is non-empty. A courses tab entry is added only when a
     * caller supplies searchTabList.
     */
    private fun addCourseTab(
        data: ArrayList<Course>?, list: ArrayList<Any>,
        searchTabList: ArrayList<SearchTabType>? = null,
        searchPage: String = "IndividualCoursesSearchPage",
        searchId: String?
    ) {
        if (data.isNullOrEmpty().not()) {
            setCourseIndexes(data, searchPage,searchId)
            searchTabList?.add(SearchTabType(R.string.courses, "courses"))
        }
    }

    /**
     * Same rules as addCourseResults, but uses the testSeries field and tags each series with
     * searchType and the term.
     */
    private fun addTestSeriesResults(
        response: BaseResponse<SearchResponse>?,
        results: MutableList<Any>,
        term: String
    ): List<Any> {
        val itemList = arrayListOf<Any>()
        itemList.clear()
        val data = response?.data?.results?.testSeries
        // A null field skips the section. A non-null empty list still adds an empty list and uses
        // up a position.
        data?.let {
            if (data.size > 0) {
                val title = resources.getString(R.string.test_series)
                results.add(LandingScreenTitleWithPosition(title, pageIndex))
                data.forEach { it.searchType = "search";it.searchTerm = term }
                itemList.addAll(data)
                // addTab is true here, but a tab entry is still only added when a caller passes a
                // tab list.
                addTestSeriesTab(
                    data,
                    itemList,
                    searchId = response?.data?.searchId,
                    addTab = true
                )
            }

            // The series objects in itemList are the same ones that addTestSeriesTab just stamped.
            results.add(itemList)
            resultsCache[pageIndex] = itemList.toList()
            if (itemList.size > 3) results.add(ViewAllWithPosition(position = pageIndex))
            pageIndex++
        }
        return itemList
    }

    /**
     * Only stamps the series when data is non-empty.
     */
    private fun addTestSeriesTab(
        data: ArrayList<PopularTestSeries>?,
        results: ArrayList<Any>,
        searchTabList: ArrayList<SearchTabType>? = null,
        searchPageName: String = "IndividualTestSeriesSearchPage",
        searchId: String?,
        addTab: Boolean
    ) {
        if (data.isNullOrEmpty().not()) {
            // Marks the last series and sets the page name and search id on every entry.
            setPopularIndexes(data, searchPageName, searchId)
            if (addTab)
                searchTabList?.add(SearchTabType(R.string.test_series, "testSeries"))
        }
    }

    /**
     * Adds the tests section. It takes its time from the response's top-level curTime, not from
     * results.curTime as courses do.
     */
    private fun addTestResults(
        response: BaseResponse<SearchResponse>?,
        results: MutableList<Any>,
        term: String
    ): List<Any> {

        val tests = arrayListOf<Any>()
        val data = response?.data?.results?.tests

        // A null tests field skips the section. A non-null empty list adds an empty list with no
        // title and uses up a position.
        data?.let {
            if (data.size > 0) {
                val title = resources.getString(R.string.test)
                results.add(LandingScreenTitleWithPosition(title, pageIndex))
                data.forEach { it.searchType = "search";it.searchTerm = term }
                // data is already non-null here, so the `let` below always runs.
                val testList = data
                testList?.let {
                    addTestTabs(
                        testList,
                        response?.curTime,
                        tests,
                        null,
                        response?.data?.extraDetails,
                        "IndividualTestSearchPage",
                        response?.data?.searchId,
                        "TEST"
                    )
                    // When there is no curTime, prepareTests processes nothing and addTestTabs
                    // adds nothing. This fallback then fills the section with the tests as
                    // received. For example, 4 tests with a null curTime still show as 4
                    // unprocessed tests.
                    if (tests.isEmpty()) tests.addAll(testList)
                }
            }


            results.add(tests)
            resultsCache[pageIndex] = tests.toList()
            if (tests.size > 3) results.add(ViewAllWithPosition(position = pageIndex))
            pageIndex++
        }

        return tests
    }

    /**
     * Prepares the tests and, if any were processed, appends them to results. A tab entry is
     * chosen by testCategory only when a caller supplies searchTabList.
     */
    private fun addTestTabs(
        data: ArrayList<TestSeriesSectionTest>?,
        searchTime: String?,
        results: ArrayList<Any>,
        searchTabList: ArrayList<SearchTabType>? = null,
        extraDetails: TestSearchExtraDetails?,
        searchPageName: String = "IndividualTestSearchPage",
        searchId: String?,
        testCategory: String
    ) {

        if (data.isNullOrEmpty().not()) {
            // `!!` holds because of the emptiness check above.
            val processedData =
                prepareTests(data!!, searchTime, extraDetails, searchPageName, searchId, testCategory)
            if (processedData.size > 0) {
                // data is added, not processedData. Both hold the same test objects, which
                // prepareTests has already changed in place.
                results.addAll(data)

                // Any category other than these three adds no tab.
                when (testCategory) {
                    "FREE_TEST" -> searchTabList?.add(
                        SearchTabType(
                            R.string.free_tests,
                            "freeTests"
                        )
                    )
                    "TEST" -> searchTabList?.add(SearchTabType(R.string.tests, "tests"))
                    "QUIZ" -> searchTabList?.add(
                        SearchTabType(
                            R.string.quizzes,
                            "quizzes"
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns an empty list when searchTime is null. Otherwise it processes every test in order
     * and marks only the final one as the last item.
     */
    private fun prepareTests(
        data: ArrayList<TestSeriesSectionTest>,
        searchTime: String?, extraDetails: TestSearchExtraDetails?,
        searchPageName: String, searchId: String?, type: String
    ): ArrayList<TestSeriesSectionTest> {
        val processed = arrayListOf<TestSeriesSectionTest>()
        // Depends on searchTime not being null, because processTest requires a non-null time.
        searchTime?.let {
            for ((i, test) in data.withIndex()) {
                // For example, with 3 tests only the one at index 2 is marked last.
                val isLastItem = (data.size - 1 == i)
                processed.add(
                    processTest(
                        isLastItem,
                        test,
                        searchTime,
                        extraDetails,
                        searchPageName,
                        searchId,
                        type
                    )
                )
            }
        }
        return processed
    }

    /**
     * Changes the test in place and returns it. The order matters: submission, resumable and
     * registered flags must be set before setTestCta reads them.
     */
    private fun processTest(
        isLastItem: Boolean,
        test: TestSeriesSectionTest,
        searchTime: String,
        extraDetails: TestSearchExtraDetails?,
        searchPageName: String,
        searchId: String?,
        type: String
    ): TestSeriesSectionTest {

        // The state helper calls come after prepareTest and before the time is applied.
        sectionHelper.prepareTest(test, null, searchTime)
        QuizTestDecorator.TestStateHelper.let {
            it.initState(test)
            it.updateState(test, true)
            it.setTestType(test, type)
        }
        sectionHelper.applyCurTime(test, searchTime)
        // Receives the search time in its second slot. That argument is not read inside
        // applySubmission.
        applySubmission(test, searchTime, extraDetails)
        applyResumable(test, extraDetails)
        applyRegistered(test, extraDetails)
        // Must follow applySubmission and applyResumable, because the fallback label depends on
        // submittedTest and isResumable.
        setTestCta(test)
        sectionHelper.applyTestInfo(test)
        setLastItem(isLastItem, test)
        markSearched(test)
        test.searchPage = searchPageName
        test.searchId = searchId
        return test
    }

    private fun markSearched(test: TestSeriesSectionTest) {
        test.searchedItem = true
    }

    /**
     * The first matching case wins, checked in this order: live, then isTest true, then free test,
     * then the quiz label. A live free test therefore gets the live CTA.
     */
    private fun setTestCta(test: TestSeriesSectionTest) {
        when {
            test.isLive -> {
                test.cta = QuizTestDecorator.TestStateHelper.getLiveCta(test)
            }
            // isTest is nullable, so only an explicit true picks this case.
            test.isTest == true -> test.cta = R.string.open_test_series
            test.isFreeTest -> {
                test.cta = QuizTestDecorator.TestStateHelper.getFreeTestCta(test)
            }
            else -> test.cta = getCtaLabel(test)
        }
    }

    /**
     * A submission gives "view". With no submission, a resumable test gives "resume" and any other
     * test gives "start".
     */
    private fun getCtaLabel(test: TestSeriesSectionTest): Int {
        val submission = test.submittedTest
        return if (submission == null) {
            if (test.isResumable) R.string.resume_quiz
            else R.string.start_quiz
        } else R.string.view_quiz
    }

    private fun setLastItem(isLastItem: Boolean, test: TestSeriesSectionTest) {
        test.lastItem = isLastItem
    }

    /**
     * Sets isRegistered when the test id is in either the registered tests or the registered
     * quizzes. It never sets the flag to false, so a value already true stays true.
     */
    private fun applyRegistered(
        test: TestSeriesSectionTest,
        extraDetails: TestSearchExtraDetails?
    ) {
        extraDetails?.registeredData?.registeredTests?.forEach { id ->
            if (id == test.id) {
                test.isRegistered = true
            }
        }

        // Quiz ids are checked the same way as test ids, so a match in either list is enough.
        extraDetails?.registeredData?.registeredQuizzes?.forEach { id ->
            if (id == test.id) {
                test.isRegistered = true
            }
        }
    }

    /**
     * Only ever sets isResumable to true. A missing extraDetails or list leaves the flag as it
     * was.
     */
    private fun applyResumable(test: TestSeriesSectionTest, extraDetails: TestSearchExtraDetails?) {
        extraDetails?.resumableTests?.forEach { id ->
            if (test.id == id) test.isResumable = true
        }
    }

    /**
     * When several submissions share the test's id, the last one in the list is kept.
     */
    private fun applySubmission(
        test: TestSeriesSectionTest,
        searchPageName: String,
        extraDetails: TestSearchExtraDetails?
    ) {
        extraDetails?.submissions?.forEach { subm ->
            if (test.id == subm.id) {
                test.submittedTest = subm
            }
        }
    }

    /**
     * Adds a notes section only when at least one chapter exists. Otherwise nothing is added and
     * pageIndex is unchanged.
     */
    private fun addNoteResults(
        response: BaseResponse<SearchResponse>?,
        results: MutableList<Any>,
        term: String
    ): List<Any> {

        val notes = arrayListOf<Any>()
        val noteList = arrayListOf<String?>()

        val data = response?.data?.results?.galveVanNoteChapter

        // The notes chapters are read from the galveVanNoteChapter field of the results.
        if ((data?.size ?: 0) > 0) {
            val chapterResults = response?.data?.results?.galveVanNoteChapter
            val title = resources.getString(R.string.notes)
            results.add(LandingScreenTitleWithPosition(title, pageIndex))

            chapterResults?.let {

                for (chapter in it) {
                    // Unlike practice cards, these rows carry progress data and get no search id
                    // or search term. The image and progress both use the "drariRo" key.
                    val noteRow = SimpleCardWithProgress(
                        chapterId = chapter.id,
                        contentId = chapter.subId,
                        subSectionId = chapter.id,
                        title = chapter.properties?.title ?: "",
                        type = "search",
                        imageUrl = searchHelper.getImageUrl(chapter, "drariRo"),
                        progressData = searchHelper.getProgress(chapter, "drariRo"),
                        isLocked = true
                    )
                    noteRow.onScreen = "screen_landing"
                    noteRow.screen = "drariRo"
                    // Notes rows use 2 here, while practice rows use 1.
                    noteRow.singleScreen = 2
                    notes.add(noteRow)
                    noteList.add(chapter.id)
                }
            }

            // Added, cached and given a "view all" marker by the same more-than-three rule as the
            // other sections.
            results.add(notes)
            resultsCache[pageIndex] = notes.toList()
            if (notes.size > 3) results.add(ViewAllWithPosition(position = pageIndex))
            pageIndex++
        }

        return notes
    }

    /**
     * Gives each course its zero-based position, so the first course gets index 0, along with the
     * page name and search id.
     */
    private fun setCourseIndexes(data: ArrayList<Course>?, searchPage: String,searchId: String?) = data?.let {
        for ((i, course) in data.withIndex()) {
            course.searchId = searchId
            course.searchPage = searchPage
            course.index = i
        }
    }

    /**
     * Sets the page name and search id on every series. lastItem is true only for the final one.
     */
    private fun setPopularIndexes(it: ArrayList<PopularTestSeries>?,searchPage: String,searchId: String?) =
        it?.let {
            for ((i, test) in it.withIndex()) {
                // For example, with 3 series only i = 2 satisfies 3 == i + 1.
                test.lastItem = it.size == i + 1
                test.searchPage = searchPage
                test.searchId = searchId
            }
        }
}
