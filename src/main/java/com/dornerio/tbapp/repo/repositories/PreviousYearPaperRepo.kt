package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.CourseApi
import app.api2.PypApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.PypCollapsedStateViewType
import com.dornerio.tbapp.models.common.pyp.PypFiltersViewType
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.search.PypSearchTerm
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.R
import com.dornerio.tbapp.repo.R as RepoR
import com.dornerio.tbapp.models.tests.pypSubmodule.Test.PYPTest
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

/**
 * Previous-year papers: the exams the student follows and the trending ones, a paper's year and
 * stage filters, searches, PDFs and the test overview of a paper.
 */
open class PreviousYearPaperRepo(val resources: Resources? = null) : BaseRepo() {

    val previousYearPaperService: PypApi by lazy { retrofit.create(PypApi::class.java) }
    val passRepo: StudentsRepo by lazy { StudentsRepo() }
    val statsCacheOf: StudentsRepo get() = passRepo
    val statsCache: ReferralsRepo by lazy { ReferralsRepo() }
    private val courseApi: CourseApi by lazy { retrofit.create(CourseApi::class.java) }

    /** The stage filters chosen on the year list, as the filter projection. */
    var stageFiltersJsonOf: String = ""
    /** The other chosen filters joined into one value. */
    var joinedFilters: String = ""
    val pypJsonOf: String = PYP_PROJECTION
    val searchTargetsJsonOf: String = TARGETS_PROJECTION

    @JvmName("pypService")
    fun getPreviousYearPaperService(): PypApi = previousYearPaperService
    fun getStatsRepo(): CourseApi = courseApi
    fun getPypSearchJsonOf(): String = PYP_SEARCH_PROJECTION
    fun getExtraDetailsJsonOf(): String = PYP_EXTRA_PROJECTION

    suspend fun getYourExams(): StudentTargetsResponse =
        withContext(ioDispatcher) { previousYearPaperService.getEnrolledExamComponent() }

    /**
     * The papers of one section's search; a search that finds none gives the query alone, as the
     * search page's no-results row (not the refresh with the student's attempts, isFromExamScreen).
     */
    fun loadTestsOf(response: PYPTest, sectionName: String, isFromExamScreen: Boolean): List<Any> =
        ArrayList(response.data?.results.orEmpty().ifEmpty { if (isFromExamScreen) emptyList() else listOf(SearchQuery(sectionName)) })

    /** A paper's PDF languages as chooser rows, then the title of its (last) exam. */
    suspend fun getPdfLanguage(type: String, resourceId: String): MutableList<Any> {
        val info = pdfLanguageSearchCoroutine(resourceId, type)().data?.resourceInfo
        val languages = info?.resources.orEmpty().mapIndexed { i, r ->
            LanguageView(i, r.language.orEmpty(), false, r.icon.orEmpty())
        }
        return mutableListOf(languages.toMutableList(), info?.targets?.lastOrNull()?.title.orEmpty())
    }

    /** A paper's PDFs: resources, targets, test id, isFree, resource key, hasSolution, showResults. */
    suspend fun getPdf(type: String, resourceId: String): List<Any> {
        val info = pdfSearchCoroutine(resourceId, type)().data?.resourceInfo
        return listOf(
            info?.resources.orEmpty(), info?.targets.orEmpty(), info?.testId.orEmpty(),
            info?.isFree ?: false, info?.key.orEmpty(), info?.hasSolution ?: false, info?.showResults ?: true
        )
    }

    suspend fun getTargetTitle(targetId: String) =
        withContext(ioDispatcher) { previousYearPaperService.getTargetTitle(targetId) }

    /** The position of the chosen super group in the last loaded list. */
    var selectedSuperGroupPosition: Int = 0

    /** The super groups of the section page, as last loaded. */
    private var superGroups: TargetSuperGroupResponse? = null

    /** The stage filters chosen on the year list. */
    private val chosenFilters = linkedSetOf<String>()

    /**
     * The section page's rows: the search bar, the student's exams, the trending exams under their
     * title, the super groups (the chosen one kept marked) and, last, the upload card; the chosen
     * group's exams are put in before the last row when they arrive.
     */
    suspend fun getPypSectionWiseData(): MutableList<Any> = withContext(ioDispatcher) {
        val yourExams = YourExamsFetchFn(this@PreviousYearPaperRepo)()
        val trending = TrendingExamsFetchFn(this@PreviousYearPaperRepo)()
        superGroups = passRepo.getTargetSuperGroup("")
        val rows = mutableListOf<Any>()
        rows.add(SearchQuery(resources?.getString(R.string.search_target_exams).orEmpty()))
        rows.add(yourExams)
        val targets = trending.data?.targets.orEmpty()
        if (targets.isNotEmpty()) {
            rows.add(SectionTitleViewType2(null, R.string.trending_exams, RepoR.style.Body2DarkLeft, "source_app_strings"))
            rows.addAll(targets)
        }
        rows.add(selectSuperGroup(false, selectedSuperGroupPosition))
        rows.add(PreviousYearPaperUploadViewType())
        rows
    }

    /**
     * Marks one super group as chosen and keeps its position; a first selection chooses the
     * first group.
     */
    fun selectSuperGroup(isFirst: Boolean, index: Int): TargetSuperGroupResponse {
        val groups = superGroups?.data?.superGroups.orEmpty()
        selectedSuperGroupPosition = if (isFirst || index !in groups.indices) 0 else index
        groups.forEachIndexed { i, group -> group.isSelected = i == selectedSuperGroupPosition }
        return superGroups ?: TargetSuperGroupResponse()
    }

    /** The exams of one super group. */
    suspend fun getIndividualSuperGroupTargetResponse(tsgId: String): SuperGroupTargets_PyPResponse =
        withContext(ioDispatcher) { passRepo.getSuperGroupTargets(tsgId) }

    /**
     * Adds (isData) or removes one stage filter; returns the chosen filters joined, or null when
     * none is chosen.
     */
    fun updateFilters(isData: Boolean, filterData: String): String? {
        if (isData) chosenFilters.add(filterData) else chosenFilters.remove(filterData)
        joinedFilters = chosenFilters.joinToString(",")
        return joinedFilters.ifEmpty { null }
    }

    /** The rows of the year list as last built: one per year, then the upload card. */
    private val yearRows = mutableListOf<Any>()

    /**
     * The year list of an exam for the given stage filter. A filter request (isFilter) answers the
     * stage filter chips instead. Without a year the list is built afresh; with a year, that year's
     * row gets the page of papers from skip (the first page opens the row). clearFilters sets the
     * chosen filters to the given ones.
     */
    suspend fun getIndividualYearsListData2(
        targetId: String,
        filterData: String?,
        yearId: Int?,
        skip: Int,
        limit: Int,
        isFilter: Boolean,
        clearFilters: Boolean?
    ): List<Any> = withContext(ioDispatcher) {
        if (clearFilters == true) {
            chosenFilters.clear()
            filterData?.split(",")?.filter { it.isNotEmpty() }?.let { chosenFilters.addAll(it) }
            joinedFilters = chosenFilters.joinToString(",")
        }
        // As individualYearFiltersCoroutine: a filter request sends the given stage, a list request
        // the chosen filters joined.
        val response = if (isFilter) {
            previousYearPaperService.getIndividualYearFilters(targetId, filterData.orEmpty(), yearId, skip, limit, FILTERS_PROJECTION)
        } else {
            previousYearPaperService.getIndividualYearFilters(targetId, joinedFilters, yearId, skip, limit, pypJsonOf)
        }
        val data = response.data
        if (isFilter) {
            ArrayList<Any>(data?.stages.orEmpty().map { stage ->
                PypFiltersViewType(stage, chosenFilters.any { it.equals(stage, ignoreCase = true) })
            })
        } else {
            if (yearId == null) buildYearRows(data) else putYearPage(data, yearId, skip)
            ArrayList(yearRows)
        }
    }

    private fun buildYearRows(data: IndividualYearFiltersTargetResponse.Data?) {
        val loaded = data?.yearWiseTests.orEmpty().associateBy { it.year }
        val years = data?.years ?: data?.yearWiseTests.orEmpty()
            .map { PypCollapsedStateViewType.YearFilter(it.year, it.tests?.size) }
        yearRows.clear()
        years.forEach { year ->
            val tests = loaded[year.year]
            yearRows.add(PypCollapsedStateViewType(year, tests, expanded = tests != null))
        }
        if (yearRows.isNotEmpty()) yearRows.add(PreviousYearPaperUploadViewType())
    }

    private fun putYearPage(data: IndividualYearFiltersTargetResponse.Data?, yearId: Int, skip: Int) {
        val page = data?.yearWiseTests?.firstOrNull { it.year == yearId } ?: return
        val index = yearRows.indexOfFirst { it is PypCollapsedStateViewType && it.yearFilters?.year == yearId }
        if (index == -1) return
        val row = yearRows[index] as PypCollapsedStateViewType
        val shown = if (skip > 0) row.yearWiseTest?.tests.orEmpty() else emptyList()
        yearRows[index] = row.copy(yearWiseTest = page.copy(tests = shown + page.tests.orEmpty()), expanded = true)
    }

    /**
     * Reloads one paper of a year (the one at position skip) under the chosen filters, as on a
     * return to the list, and puts it in its place in that year's row (with isResume, only the
     * paper with testId).
     */
    suspend fun getIndividualYearsListData(
        targetId: String,
        testId: String?,
        yearId: Int?,
        skip: Int,
        limit: Int,
        isFilter: Boolean,
        refresh: Boolean?,
        isResume: Boolean
    ): List<Any> = withContext(ioDispatcher) {
        // A refresh, or a selection the rows no longer hold, rebuilds the whole list.
        if (refresh == true || yearId == null || skip < 0 || yearRows.isEmpty()) {
            return@withContext getIndividualYearsListData2(targetId, joinedFilters.ifEmpty { null }, null, 0, 5, isFilter, false)
        }
        val response = previousYearPaperService.getIndividualYearFilters(
            targetId, joinedFilters, yearId, skip, limit, pypJsonOf
        )
        val fresh = response.data?.yearWiseTests?.firstOrNull { it.year == yearId }?.tests.orEmpty()
            .filter { !isResume || testId.isNullOrEmpty() || it.id == testId }
        val index = yearRows.indexOfFirst { it is PypCollapsedStateViewType && it.yearFilters?.year == yearId }
        if (index != -1 && fresh.isNotEmpty()) {
            val row = yearRows[index] as PypCollapsedStateViewType
            val tests = row.yearWiseTest?.tests.orEmpty().toMutableList()
            fresh.forEachIndexed { i, test -> if (skip + i in tests.indices) tests[skip + i] = test }
            yearRows[index] = row.copy(yearWiseTest = row.yearWiseTest?.copy(tests = tests))
        }
        ArrayList(yearRows)
    }

    /** One page of the exams whose name matches the query; none found gives the query alone (no-results row). */
    suspend fun getExamData(uidOfTarget: String, skip: Int): List<Any> =
        withContext(ioDispatcher) {
            ArrayList(previousYearPaperService.searchPypTargets(uidOfTarget, "targets", searchTargetsJsonOf, "pyp", skip, 10).data?.results.orEmpty().ifEmpty { listOf(SearchQuery(uidOfTarget)) })
        }

    /** One page of the papers that match the query; extraDetails adds the student's attempt. */
    suspend fun getPypSectionWiseDataFor(query: String, skip: Int, extraDetails: Boolean = false): List<Any> =
        withContext(ioDispatcher) { QuesDataFetchFn(this@PreviousYearPaperRepo, extraDetails, query, skip)() }

    /** A paper's test overview, with the position of its row. */
    suspend fun getTestInfo(testId: String, index: Int): Pair<Int, Any?> = withContext(ioDispatcher) {
        Pair(index, TestInfoFetchFn(this@PreviousYearPaperRepo, testId)().data)
    }

    /** Saves a searched term under the given search page. */
    suspend fun saveSearchTerm(term: String, page: String) = withContext(ioDispatcher) {
        AppDatabase.instance!!.searchTermDao!!.insert(SearchTerm(System.currentTimeMillis(), term, page))
    }

    /** The recent terms searched on the previous-year-paper page, newest first. */
    suspend fun getSearchTerms(): List<PypSearchTerm> = withContext(ioDispatcher) {
        AppDatabase.instance!!.searchTermDao!!.getSearchTerms("pyp").map { PypSearchTerm(it.curTime, it.term, it.pages) }
    }

    /** Counts one more showing of the PYP pass popup. */
    suspend fun refreshData() {
        withContext(ioDispatcher) { AppPrefs.incrementVelvoNexPopupCountPypGlobal() }
    }

    private companion object {
        const val PYP_PROJECTION = "{\"years\":1,\"stages\":1,\"tests\":{\"_id\":1,\"title\":1,\"questionCount\":1,\"duration\":1,\"totalMark\":1}}"
        const val FILTERS_PROJECTION = "{\"years\":1,\"stages\":1}"
        const val TARGETS_PROJECTION = "{\"_id\":1,\"properties\":{\"logo\":1,\"title\":1}}"
        const val PYP_SEARCH_PROJECTION = "{\"_id\":1,\"title\":1,\"questionCount\":1,\"duration\":1,\"totalMark\":1}"
        const val PYP_EXTRA_PROJECTION = "{\"_id\":1,\"title\":1,\"questionCount\":1,\"duration\":1,\"totalMark\":1,\"isResumable\":1,\"submission\":1}"
    }
}
