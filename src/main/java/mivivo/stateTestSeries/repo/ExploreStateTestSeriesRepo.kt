/*
 * Assembles the explore screen's state test series content: enrolled series, target group filters
 * and popular series, fetched through the inherited test series service and a search API.
 * Responses are kept in mutable fields (enrolled tests, target category, state properties,
 * selected target id, last query, cached items), so later calls reuse them instead of fetching
 * again. getStateTestSeriesData is the main entry point: it fills any empty caches, fetches the
 * list for the selected target and builds one flat list of headers, filter rows and series in
 * display order. targetTypeChanged then changes the selection, rewrites the filter flags and
 * replaces the popular rows. It depends on a query stored by an earlier load.
 */
package mivivo.stateTestSeries.repo

import android.content.res.Resources
import app.goal.state.AppPrefs
import mivivo.stateTestSeries.models.ExploreItems
import mivivo.stateTestSeries.models.ItemHeader
import mivivo.stateTestSeries.api.StateTestSeriesSearchApi
import com.dornerio.tbapp.models.onboarding.models.TargetSuperGroup
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import com.dornerio.tbapp.models.testSeries.examCategories.ListOfTitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeries.popularTests.TestSeriesList
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class ExploreStateTestSeriesRepo(
    private val resources: Resources
) : TestSeriesRepo() {

    /**
     * Cached enrolled tests; while this is null, getStateTestSeriesData fetches them again.
     */
    private var enrolledTests: EnrolledTests? = null
    /**
     * Once this is non-null, getTargetCategoryData returns it without a request, whatever stateId
     * is passed.
     */
    private var targetCategory: TargetSuperGroup.Data.TargetCategory? = null
    private var stateProperties: TargetSuperGroup.Data.TargetCategory.Properties? = null
    /**
     * An empty string stands for the "all test series" filter; any other value is matched against
     * discoverable group ids.
     */
    private var selectedTargetId: String = ""

    /**
     * Assigned only at the end of targetTypeChanged; while it is null, that method falls back to a
     * full load.
     */
    private var cachedItems: ExploreItems? = null
    /**
     * The last value passed to getStateTestSeriesData, used as the state id when targetTypeChanged
     * fetches again.
     */
    private var query: String? = null

    private var testSeriesCache = mutableMapOf<String, TestSeriesList>()

    /**
     * Built from the inherited retrofit instance on the first search.
     */
    private val searchApiService: StateTestSeriesSearchApi by lazy { retrofit.create(StateTestSeriesSearchApi::class.java) }

    /**
     * Requests the first page of at most 10 test series matching the query. A null response still
     * gives a non-null TestSeriesList, and its edges are flagged in the order the server sent
     * them.
     */
    suspend fun getSearchQueryResult(
        query: String,
        targetId: String
    ): TestSeriesList {
        return withContext(Dispatchers.IO) {
            val individualSearchResponse = safeAsync {
                searchApiService
                    .getIndividualSearch(
                        type = "testSeries",
                        query = query,
                        page = 0,
                        size = 10,
                        fields = resultFieldsJson(),
                        targetId = targetId
                    )
            }.await()

            val results = individualSearchResponse?.body()

            markPopularEdges(TestSeriesList(results?.data?.results?.testSeries))
        }
    }

    fun setEnrolledTests(enrolledTests: EnrolledTests?) {
        this.enrolledTests = enrolledTests
    }

    fun getEnrolledTests(): EnrolledTests? {
        return enrolledTests
    }

    fun setTargetCategory(targetCategory: TargetSuperGroup.Data.TargetCategory?) {
        this.targetCategory = targetCategory
    }

    fun getTargetCategory(): TargetSuperGroup.Data.TargetCategory? {
        return targetCategory
    }

    /**
     * Returns the cached category if there is one. If the request comes back null, the field stays
     * null, so the next call tries again.
     */
    suspend fun getTargetCategoryData(
        stateId: String
    ): TargetSuperGroup.Data.TargetCategory? {
        if (this.targetCategory != null) {
            return targetCategory
        }

        this.targetCategory = withContext(Dispatchers.IO) {
            val superGroup = safeAsync {
                testSeriesService
                    .getTargetTestSeries(
                        stateId = stateId
                    )
            }.await()

            superGroup?.data?.targetCategory
        }

        return targetCategory
    }

    /**
     * The returned object is the category's own properties object, so setting id through apply
     * also changes targetCategory.properties.
     */
    suspend fun getStateProperties(stateId: String): TargetSuperGroup.Data.TargetCategory.Properties? {
        if (stateProperties != null) {
            return stateProperties
        }

        if (targetCategory == null) {
            targetCategory = getTargetCategoryData(stateId)
        }

        stateProperties = targetCategory?.properties?.apply {
            this.id = stateId
        }

        return stateProperties
    }

    /**
     * Nothing is cached here; every call makes a request, with targetId first and stateId second.
     */
    suspend fun getTestSeriesList(
        stateId: String,
        targetId: String
    ): TestSeriesList? {
        return withContext(Dispatchers.IO) {
            val response = safeAsync {
                testSeriesService
                    .getTestSeriesList(
                        targetId,
                        stateId,
                        testSeriesFieldsJson()
                    )
            }.await()

            response?.data
        }
    }

    /**
     * Returns null when the response or its data is null; the result is filtered by the goal id
     * stored in AppPrefs.
     */
    suspend fun getEnrolledTestSeries(stateId: String): EnrolledTests? {
        val response = safeAsync {
            testSeriesService
                .getAsyncEnrolledTests(
                    projection = enrolledFieldsJson(),
                    goalIds = goalId(),
                    stateId = stateId
                )
        }.await()

        return response?.data?.let { EnrolledTests(it.testSeries) }
    }

    /**
     * query is passed as the state id to every fetch. The fetches run one after another: enrolled
     * tests, then target category, then the list for selectedTargetId.
     */
    suspend fun getStateTestSeriesData(
        query: String,
        forceRefresh: Boolean = false
    ): ExploreItems {
        this.query = query

        return withContext(Dispatchers.IO) {
            // forceRefresh fetches only the enrolled tests again; the cached target category is
            // kept.
            if (enrolledTests == null || forceRefresh) {
                enrolledTests = getEnrolledTestSeries(query)
            }

            if (targetCategory == null) {
                targetCategory = getTargetCategoryData(query)
            }

            val testSeriesList = getTestSeriesList(query, selectedTargetId)

            buildTestSeriesData(
                enrolledTests,
                targetCategory,
                testSeriesList
            )
        }
    }

    /**
     * The order of the sections here is the order they are shown: enrolled, filters, popular.
     */
    private fun buildTestSeriesData(
        enrolledTests: EnrolledTests?,
        targetSuperGroup: TargetSuperGroup.Data.TargetCategory?,
        testSeriesList: TestSeriesList?
    ): ExploreItems {
        val items = ArrayList<Any>()

        addEnrolledSection(items, enrolledTests)
        addTargetFilters(items, targetSuperGroup)
        addPopularSeries(items, testSeriesList)

        return ExploreItems(items)
    }

    /**
     * The header and the enrolled object are added together, and only when there is at least one
     * enrolled series.
     */
    private fun addEnrolledSection(items: MutableList<Any>, enrolledTests: EnrolledTests?) {
        if (enrolledTests != null &&
            !enrolledTests.testSeries.isNullOrEmpty()
        ) {
            items.add(
                ItemHeader(
                    R.string.enrolled_test_series,
                    "enrolledTestSeries"
                )
            )
            items.add(enrolledTests)
        }
    }

    /**
     * filterList wraps typeFilters by reference, so entries added to typeFilters afterwards still
     * appear in the row. The elvis return fires only when the category or its discoverableTGs is
     * null, because forEach itself returns Unit; in that case no filter row is added.
     */
    private fun addTargetFilters(
        items: MutableList<Any>,
        targetCategory: TargetSuperGroup.Data.TargetCategory?
    ) {
        val typeFilters = ArrayList<TitleCountDescriptionTypeFilter>()
        val filterList = ListOfTitleCountDescriptionTypeFilter(typeFilters)

        targetCategory
            ?.discoverableTGs
            ?.forEach { typeModel ->
                typeFilters.add(
                    TitleCountDescriptionTypeFilter(
                        typeModel?.title.orEmpty(),
                        typeModel?.id.orEmpty(),
                        typeModel?.id == this.selectedTargetId,
                        typeModel?.testSeriesCount ?: 0,
                        resources.getString(R.string.test_series)
                    )
                )
            }
            ?: return

        // The "all" entry has an empty id and is inserted at index 0. Example: groups a and b with
        // selectedTargetId "b" give [All(false), a(false), b(true)].
        val selectedStudyTypeFilter = TitleCountDescriptionTypeFilter(
            resources.getString(R.string.all_test_series),
            "",
            this.selectedTargetId == "",
            0,
            ""
        )

        typeFilters.add(0, selectedStudyTypeFilter)
        items.add(filterList)
    }

    private fun addPopularSeries(
        items: MutableList<Any>,
        testSeriesList: TestSeriesList?
    ) {
        testSeriesList
            ?.popularTestSeries
            ?.apply {
                // Reversing changes the list held by testSeriesList itself, not a copy.
                this.reverse()
                // The first and last flags are set after the list is reversed in place, so they mark
                // its ends at that point. Null entries are skipped when the items are added.
                firstOrNull()?.apply { this.isFirstItem = true }
                lastOrNull()?.apply { this.isLastItem = true }
            }
            ?.forEach { popularTestSeries ->
                if (popularTestSeries != null) {
                    items.add(popularTestSeries)
                }
            }
            ?: return
    }

    /**
     * Flags the edges in the received order, without reversing. A one-element list gets both flags
     * on the same item.
     */
    private fun markPopularEdges(testSeriesList: TestSeriesList): TestSeriesList {
        testSeriesList
            .popularTestSeries
            ?.firstOrNull()
            ?.apply { isFirstItem = true }

        testSeriesList
            .popularTestSeries
            ?.lastOrNull()
            ?.apply { isLastItem = true }

        return testSeriesList
    }

    /**
     * The new selection is stored first, so a fallback full load already fetches the list for the
     * new target.
     */
    suspend fun targetTypeChanged(targetSuperGroup: String): ExploreItems {
        selectedTargetId = targetSuperGroup

        // With no cached items, this path returns the result of a full load when a non-empty query
        // exists, or an empty ExploreItems otherwise. In both cases the filter rewrite below is
        // skipped.
        val local = cachedItems ?: return query?.takeIf { !it.isNullOrEmpty() }
            ?.let { getStateTestSeriesData(it) }
            ?: ExploreItems(items = ArrayList())

        val newItems = local.copy()

        cachedItems?.items?.let { list ->
            for (index in list.indices) {
                val any = list[index]
                if (any is ListOfTitleCountDescriptionTypeFilter) {
                    // Updates the isSelected flags on the filter objects themselves, so exactly
                    // the entry whose id equals selectedTargetId ends up selected.
                    any.listOfTypes.forEach { typeModel ->
                        val isSelected = selectedTargetId == typeModel.id
                        typeModel.isSelected = isSelected

                        if (isSelected) {
                            // Drop the popular test series listed after the filter row
                            var i = index + 1

                            while (i < list.size) {
                                if (newItems.items.getOrNull(i) is PopularTestSeries) {
                                    newItems.items.removeAt(i)
                                }
                                i++
                            }
                        }
                    }
                }
            }
        }

        val items = newItems.items
        // Fetches the list for the new target, using the stored query as the state id, and appends
        // it after the remaining items.
        val testSeriesList = query?.let { getTestSeriesList(it, selectedTargetId) }
        addPopularSeries(items, testSeriesList)

        cachedItems = newItems

        return newItems
    }

    // Field projection sent with the test series list request
    private fun testSeriesFieldsJson(): String {
        return "{\"testSeries\":{\"freeTestCount\":1,\"icon\":1,\"id\":1,\"name\":1,\"paidTestCount\":1, \"languages\": 1}}"
    }

    // Field projection sent with the enrolled test series request
    private fun enrolledFieldsJson(): String {
        return "{\"testSeries\":{\"id\":1,\"name\":1,\"colourHex\":1,\"freeTestCount\":1,\"studentStats\":1}}"
    }

    /**
     * Reads the selected goal id from AppPrefs each time it is called.
     */
    private fun goalId(): String = AppPrefs.getSelectedGoalId()

    // Field projection sent with the search request
    fun resultFieldsJson(): String {
        return "{\"results\":{\"testSeries\":{\"freeTestCount\":1,\"icon\":1,\"id\":1,\"name\":1,\"paidTestCount\":1, \"languages\": 1}}}"
    }

    /**
     * Returns the active pass flag from AppPrefs; it makes no network check.
     */
    fun isConnected(): Boolean {
        return AppPrefs.hasActivePass()
    }

    fun getSelectedTargetId(): String {
        return selectedTargetId
    }

    /**
     * Returns an empty string when no discoverable group matches, including the "all" selection
     * with its empty id.
     */
    fun getSelectedTargetName(): String {
        return getTargetCategory()
            ?.discoverableTGs
            ?.firstOrNull { it?.id == selectedTargetId }
            ?.title
            .orEmpty()
    }

    companion object
}
