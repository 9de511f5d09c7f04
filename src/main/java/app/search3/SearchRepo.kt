package app.search3

import analytics.tracking.SearchResultClickTracker
import android.content.res.Resources
import app.analytics.SearchAnalyticsEvent
import app.api2.SearchApi
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.search.GlobalSearchResponse
import com.dornerio.tbapp.models.search.IndividualSearchResponse
import com.dornerio.tbapp.models.search.SearchResults
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.models.search.searchSuggestions.SearchSuggestionsResponse
import com.dornerio.tbapp.models.search.searchSuggestions.Suggestion
import com.dornerio.tbapp.models.search.trendingExams.TrendingExamsResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.SearchRepository
import com.dornerio.tbapp.resource_module.R
import events.EntityEventResponse
import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The search screen's repository: global search (its tabs and the "all results" list), paged
 * search within one tab, suggestions, trending exams and the recent search terms of a search page.
 */
class SearchRepo(val searchPage: String?, val resources: Resources) : BaseRepo() {

    private val searchService: SearchApi = getRetrofit().create(SearchApi::class.java)

    private val searchTracker by lazy { SearchRepository() }

    private val dao by lazy { AppDatabase.instance!!.searchTermDao!! }

    /** The "all results" list of the last global search. */
    private val allResults = arrayListOf<Any>()

    /** Tab count of the last global search, as sent with the tabs analytics event. */
    private var totalCount = "0"

    fun getSearchService(): SearchApi = searchService

    fun getTotalCount(): String = totalCount

    /** What a search on the tests tab runs on. */
    fun getFreeTestQuery(): String = TEST_KINDS.joinToString(",")

    /** The fields of each kind of result that a search asks for. */
    fun getSearchQuery(): String = SEARCH_PROJECTION

    /** What a global search from this page runs on. */
    private fun getSearchOn(): String = when (searchPage) {
        "test_page" -> getFreeTestQuery()
        "course_page", "select_page", "skill_page" -> "courses"
        "quizzes_page" -> "quizzes"
        else -> ALL_KINDS.joinToString(",")
    }

    /** The recent terms searched on the given page, newest first. */
    fun fetchLocalSearchList(searchType: String): Single<ArrayList<Any>>? {
        return Single.fromCallable {
            ArrayList<Any>(dao.getSearchTerms(searchType).take(RECENT_TERMS))
        }
    }

    /** Saves a searched term under this repository's search page. */
    fun saveSearchTerm(term: String, referrer: String?) {
        dao.insert(SearchTerm(System.currentTimeMillis(), term, searchPage ?: referrer))
    }

    /** Saved terms that contain the typed text, newest first. */
    suspend fun findSearchTerms(term: String): ArrayList<Any> {
        return withContext(ioDispatcher) {
            ArrayList<Any>(dao.findSearchTerms(term).take(RECENT_TERMS))
        }
    }

    suspend fun postSearchSuggestionClickEvent(suggestion: Suggestion): EntityEventResponse {
        return searchTracker.trackSuggestionClick(suggestion).await()
    }

    suspend fun fetchTrendingExams(): TrendingExamsResponse {
        return searchService.getTrendingExams(projection = TRENDING_PROJECTION)
    }

    suspend fun fetchSearchSuggestions(term: String): SearchSuggestionsResponse {
        return searchService.getSearchSuggestions(term)
    }

    fun onSearchAnalyticsEvent(searchAnalyticsEvent: SearchAnalyticsEvent): Single<EntityEventResponse>? {
        return SearchResultClickTracker().trackSearchResultClick(searchAnalyticsEvent)
    }

    /** Reports that the result page of one tab was opened. */
    fun reportIndividualPage(type: String) {
        searchTracker.logListSearchResult(
            page = type,
            term = lastTerm.orEmpty(),
            searchId = lastSearchId,
            searchVersion = lastSearchVersion,
            itemList = idsOf(type),
            dtype = type,
            referPage = searchPage.orEmpty()
        )
    }

    private var lastTerm: String? = null
    private var lastSearchId: String? = null
    private var lastSearchVersion: String? = null
    private var lastResults: SearchResults? = null

    /** The "all results" list of the last global search. */
    fun getSearchItems(): ArrayList<Any> = allResults

    /** The tabs of a global search for the term; null when there is no term. */
    fun getSearchTabs(query: String?, targetId: String): Single<ArrayList<SearchTabType>>? {
        val term = query ?: return null
        val mapper = TabListMapper(term, this)
        return searchService.getGlobalSearchCall(getSearchOn(), term, targetId, getSearchQuery())
            .map { mapper.invoke(it) }
    }

    /** The sub-tabs of the tests tab: one per kind of test found for the term. */
    suspend fun getSearchTabListForTests(query: String, targetId: String): ArrayList<SearchTabType> {
        val response = GlobalSearchFetcher(this, query, targetId).fetch()
        response.term = query
        response.searchPage = searchPage
        return tabsFor(response.data?.results, TEST_KINDS, false)
    }

    /**
     * One page of the results of one kind. With checkForLive the live items of that kind are
     * fetched as well and listed first.
     */
    fun searchCategory(
        term: String,
        searchType: String,
        offset: Int,
        pageSize: Int,
        searchCat: Boolean,
        checkForLive: Boolean,
        targetId: String
    ): Single<Any>? {
        val skip = Ref.IntRef().apply { element = offset }
        val limit = Ref.IntRef().apply { element = pageSize }
        val search = individualSearch(searchType, term, offset, pageSize, "", targetId)
        return if (checkForLive) {
            val comparator = IndividualSearchComparator(term, skip, limit, this, searchType, searchCat)
            Single.zip(
                individualSearch(searchType, term, offset, pageSize, LIVE_PAGE, targetId),
                search
            ) { live, page -> comparator.invoke(live, page) }
        } else {
            val mapper = IndividualSearchMapper(term, skip, limit, targetId, this, searchType, searchCat)
            search.map { mapper.invoke(it) }
        }
    }

    private fun individualSearch(
        searchType: String,
        term: String,
        skip: Int,
        limit: Int,
        pageType: String,
        targetId: String
    ): Single<IndividualSearchResponse> = searchService.getIndividualSearch(
        searchObj = searchType,
        term = term,
        skip = skip,
        limit = limit,
        searchId = lastSearchId.orEmpty(),
        projection = getSearchQuery(),
        pageType = pageType,
        targetId = targetId
    )

    /**
     * The items of the given kind in the response, after those of the live response when there is
     * one. searchCat marks a tab's own search, whose result is reported.
     */
    fun getIndividualItemsFor(
        query: String,
        response: IndividualSearchResponse,
        liveResponse: IndividualSearchResponse?,
        searchCat: Boolean
    ): Any {
        response.searchPage = searchPage
        if (searchCat) searchTracker.logIndividualSearchResult(response, query)
        val items = arrayListOf<Any>()
        liveResponse?.data?.results?.let { items.addAll(itemsOf(query, it)) }
        response.data?.results?.let { results ->
            itemsOf(query, results).forEach { if (!items.contains(it)) items.add(it) }
        }
        return items
    }

    /**
     * The tabs of a global search ("all results" first when more than one kind was found); also
     * keeps the "all results" list: up to three items of each kind, with a view-more row when
     * there are more.
     */
    fun buildAllResultsTabsFor(response: GlobalSearchResponse): ArrayList<SearchTabType> {
        searchTracker.logGlobalSearchResult(response)
        val results = response.data?.results
        lastTerm = response.term
        lastSearchId = response.data?.searchId
        lastSearchVersion = response.data?.searchVersion
        lastResults = results

        allResults.clear()
        results?.let {
            for (kind in ALL_KINDS) {
                val items = itemsOf(kind, it)
                if (items.isEmpty()) continue
                allResults.addAll(items.take(ALL_RESULTS_PER_KIND))
                if (items.size > ALL_RESULTS_PER_KIND) {
                    allResults.add(ViewMoreItemViewType(items.size - ALL_RESULTS_PER_KIND, kind, kind))
                }
            }
        }

        val tabs = tabsFor(results, ALL_KINDS, true)
        totalCount = tabs.size.toString()
        return tabs
    }

    private fun tabsFor(results: SearchResults?, kinds: List<String>, withAll: Boolean): ArrayList<SearchTabType> {
        val tabs = arrayListOf<SearchTabType>()
        results ?: return tabs
        kinds.filter { sizeOf(it, results) > 0 }.forEach { tabs.add(SearchTabType(titleOf(it), it)) }
        if (withAll && tabs.size > 1) tabs.add(0, SearchTabType(R.string.all_results_search_tab_title, ALL_RESULT))
        return tabs
    }

    private fun sizeOf(kind: String, results: SearchResults): Int = when (kind) {
        "tests" -> results.tests?.size ?: 0
        "freeTests" -> results.freeTests?.size ?: 0
        "testSeries" -> results.testSeries?.size ?: 0
        "quizzes" -> results.quizzes?.size ?: 0
        "galveVanPractice" -> results.galveVanPractice?.size ?: 0
        "galveVanLesson" -> results.galveVanLesson?.size ?: 0
        "masterClassLessons" -> results.masterclassLessonItems?.size ?: 0
        else -> itemsOf(kind, results).size
    }

    /** The items of one kind that the result list shows. */
    private fun itemsOf(kind: String, results: SearchResults): List<Any> = when (kind) {
        "courses" -> results.courses.orEmpty()
        "articles" -> results.articles.orEmpty()
        "videos" -> results.videos.orEmpty()
        "pyp" -> results.pyp.orEmpty()
        "targets" -> results.targets.orEmpty()
        "goalCards" -> results.goalCards.orEmpty()
        else -> emptyList()
    }.filterNotNull()

    private fun idsOf(kind: String): List<String?> {
        val results = lastResults ?: return emptyList()
        return when (kind) {
            "tests" -> results.tests.orEmpty().map { it?.id }
            "freeTests" -> results.freeTests.orEmpty().map { it.id }
            "testSeries" -> results.testSeries.orEmpty().map { it?.id }
            "quizzes" -> results.quizzes.orEmpty().map { it.id }
            "galveVanPractice" -> results.galveVanPractice.orEmpty().map { it.id }
            "galveVanLesson" -> results.galveVanLesson.orEmpty().map { it.id }
            "courses" -> results.courses.orEmpty().map { it._id }
            "pyp" -> results.pyp.orEmpty().map { it.id }
            "targets" -> results.targets.orEmpty().map { it._id }
            "goalCards" -> results.goalCards.orEmpty().map { it.id }
            else -> emptyList()
        }
    }

    private fun titleOf(kind: String): Int = when (kind) {
        "tests" -> R.string.tests
        "freeTests" -> R.string.search_tab_free_tests
        "testSeries" -> R.string.test_series
        "quizzes" -> R.string.quizzes
        "pyp" -> R.string.pyp
        "courses" -> R.string.courses
        "articles" -> R.string.articles
        "videos" -> R.string.videos
        "targets" -> R.string.exams
        "galveVanPractice" -> R.string.practice
        "galveVanLesson" -> R.string.lesson
        "goalCards" -> R.string.search_tab_goals
        else -> R.string.search_tab_masterclass_lessons
    }

    private companion object {
        const val ALL_RESULT = "all_result"
        const val LIVE_PAGE = "live"
        const val RECENT_TERMS = 5
        const val ALL_RESULTS_PER_KIND = 3
        val TEST_KINDS = listOf("tests", "freeTests", "quizzes", "pyp", "testSeries")
        val ALL_KINDS = listOf(
            "courses", "tests", "freeTests", "testSeries", "quizzes", "pyp", "targets", "articles",
            "videos", "galveVanLesson", "galveVanPractice", "goalCards", "masterClassLessons"
        )
        const val TRENDING_PROJECTION = """{"targets":{"_id":1,"properties":{"title":1,"logo":1},"slug":1}}"""
        const val SEARCH_PROJECTION = """{"results":{"testSeries":{"_id":1},"tests":{"_id":1},"freeTests":{"_id":1},"quizzes":{"_id":1},"galveVanPractice":{"_id":1},"galveVanLesson":{"_id":1},"articles":1,"courses":1,"goalCards":1,"pyp":1,"targets":1,"videos":1,"masterclassLessonItems":1},"searchId":1,"searchVersion":1}"""
    }
}
