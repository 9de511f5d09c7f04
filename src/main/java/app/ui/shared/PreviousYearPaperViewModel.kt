/*
 * Holds the screen state for previous-year papers. Most loaders launch a coroutine in
 * viewModelScope, call PreviousYearPaperRepo, and publish a RequestResult (Loading, Success or
 * Error) into a matching MutableLiveData that the UI observes. Per-year paging offsets live in
 * yearAndSkipMap: setYearSkip writes them, getYearAndSkip reads them, and applyFilters and
 * resetTests clear them before reloading. Test selection is a handshake: setSelectedTestId and
 * setTestSelection store an id, index and year, which getTestDetails and getOnResumeIndividualYear
 * then read. Clicks from the two listener interfaces become values in reattemptData and
 * popUpLiveData.
 */
package app.ui.shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import app.extensions.SingleLiveEvent
import app.testpopup.ClickListener
import app.testpopup.CtaClickListener
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements CtaClickListener and ClickListener, so list items can report clicks straight to this
 * model instead of through the screen.
 */
class PreviousYearPaperViewModel(private val pypRepo: PreviousYearPaperRepo) : ViewModel(),
    CtaClickListener,ClickListener {

    private var job: Job? = null
    /**
     * Returns the same object as superGroupTargetsLiveData, so observers of this property receive
     * whatever onSuperGroupSelected posts.
     */
    val targetSuperGroupResponse: MutableLiveData<TargetSuperGroupResponse>
        get() = superGroupTargetsLiveData

    private val superGroupTargetsLiveData: MutableLiveData<TargetSuperGroupResponse> =
        MutableLiveData()

    /**
     * Exposes targetListLiveData, which only getTargetList fills.
     */
    fun getTargetListLiveData(): MutableLiveData<RequestResult<Any>> {
        return targetListLiveData
    }

    private val targetListLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private val superGroupLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private val allSuperGroupIndependentTargetsLiveData: MutableLiveData<RequestResult<Any>> =
        MutableLiveData()

    /**
     * Exposes filterLiveData3, the LiveData that getFilters fills.
     */
    fun getFiltersLiveData(): MutableLiveData<RequestResult<Any>> {
        return filterLiveData3
    }

    /**
     * Keys are year ids, and null is a valid key. Values are the skip offsets reached for that
     * year.
     */
    private var yearAndSkipMap = HashMap<Int?, Int?>()

    /**
     * Falls back to 0 when the year has no entry or maps to null. Example: after setYearSkip(2020,
     * 10), getYearAndSkip(2020) returns 10 and getYearAndSkip(2019) returns 0; once applyFilters
     * clears the map, 2020 also returns 0.
     */
    fun getYearAndSkip(year: Int?): Int {
        val skip = if (yearAndSkipMap.containsKey(year) && yearAndSkipMap[year] != null) {
            yearAndSkipMap[year]!!
        } else 0 as Int
        return skip
    }

    /**
     * Returns the repository's selectedSuperGroupPosition, whatever its name suggests.
     */
    val yearCount: Int
        get() = pypRepo.selectedSuperGroupPosition
    private val superGroupTargetsLiveData2 = MutableLiveData<RequestResult<Any>>()
    private val filterLiveData3 = MutableLiveData<RequestResult<Any>>()
    val individualYearsData = MutableLiveData<RequestResult<Any>>()
    val previousYearData = MutableLiveData<RequestResult<Any>>()
    private val filtersLiveData1 = MutableLiveData<Event2<Any>>()
    val individualSuperGroupLiveData = MutableLiveData<RequestResult<Any>>()
    private val searchTermLiveData = MutableLiveData<RequestResult<Any>>()
    val loadingStatusLiveData = MutableLiveData<RequestResult<Any>>()
    private var targetsList = mutableListOf<Any>()
    val testsLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Exposed through getSearchTerms as a SingleLiveEvent rather than a plain MutableLiveData.
     */
    private val searchTermFlow = SingleLiveEvent<String>()

    private var yearCountLiveData = MutableLiveData<Long>()

    private val reattemptingLiveData = MutableLiveData<Boolean>()
    val toolbarTitleLiveData = MutableLiveData<String>()
    val filterDataLiveData = MutableLiveData<String>()

    val searchTermsLiveData = MutableLiveData<RequestResult<Any>>()
    val popUpLiveData = MutableLiveData<Boolean>()

    /**
     * Starts as an empty string. getTestDetails treats null or empty as "no test chosen".
     */
    private var selectedTestId: String? = ""

    /**
     * Starts as null. onCtaClicked fills it and clearReattemptData sets it back to null, so a
     * value already handled is not seen again.
     */
    val reattemptData = MutableLiveData<DataForReattemptingTest?>(null)

    fun clearReattemptData() {
        reattemptData.value = null
    }

    /**
     * Cancels job only when one is set. Either way it posts Loading to loadingStatusLiveData.
     */
    fun cancelLoading() {
        job?.cancel()
        loadingStatusLiveData.value = RequestResult.Loading("Loading")
    }

    private val filterLiveData1: MutableLiveData<Any> = MutableLiveData()
    /**
     * Despite its name, it only publishes the upload form link, read from a new
     * PreviousYearPaperUploadViewType.
     */
    fun loadFilter() {
        previousYearPaperUploadGoogleFormLink.value =
            PreviousYearPaperUploadViewType().previousYearPaperUploadGoogleFormLink
    }

    /**
     * The repository resolves the chosen super group from isFirst and index. setValue posts
     * synchronously, so this must run on the main thread.
     */
    fun onSuperGroupSelected(isFirst: Boolean, index: Int) {
        val selectedtargetsTos = pypRepo.selectSuperGroup(isFirst, index)
        superGroupTargetsLiveData.setValue(selectedtargetsTos)
    }

    /**
     * The referrer is ignored; every click sets popUpLiveData to true.
     */
    override fun onClick(referrer: String) {
        popUpLiveData.setValue(true)
    }

    /**
     * updateFilters returns the filter string to use, or null. A null is shown to observers as "",
     * but the loader still receives null.
     */
    fun applyFilters(targetId: String, isData: Boolean, filterData: String) {
        val filterUpdatedData = pypRepo.updateFilters(isData, filterData)
        if (filterUpdatedData != null) {
            filterDataLiveData.value = filterUpdatedData
        } else
            filterDataLiveData.value = ""
        // Old offsets belong to the previous filter, so paging restarts from skip 0 with a page of
        // 5. clearFilters is false here, so no Loading is posted.
        yearAndSkipMap.clear()
        getIndividualYearTargetsList(targetId, filterUpdatedData, null, 0, 5, false)
    }

    /** Drops the stored per-year skips and loads the filter chips afresh. */
    fun resetTests(targetId: String) {
        yearAndSkipMap.clear()
        getFilters(targetId)
    }

    /** Loads the year list from the start; status shows Loading and resets the chosen filters. */
    fun fetchTests(targetId: String, limit: Int, status: Boolean) {
        getIndividualYearTargetsList(targetId, null, null, 0, limit, status)
    }

    /** Loads the year list again from skip with the given filter. */
    fun loadMoreTests(targetId: String, filterData: String?, skip: Int, status: Boolean) {
        // ifEmpty turns "" into null, so an empty filter is sent the same way as no filter.
        getIndividualYearTargetsList(targetId, filterData?.ifEmpty { null }, null, skip, 5, status)
    }

    /**
     * Uses the same repository call as the year list but passes true as the sixth argument, and
     * publishes to filterLiveData3 instead of individualYearsData. Loading is always posted first.
     */
    fun getFilters(targetId: String) {
        viewModelScope.launch {
            try {
                filterLiveData3.value = RequestResult.Loading("Loading")
                val data =
                    pypRepo.getIndividualYearsListData2(
                        targetId,
                        null,
                        null,
                        0,
                        5,
                        true,
                        false
                    )
                filterLiveData3.value = RequestResult.Success(data)
            } catch (e: Exception) {
                e.printStackTrace()
                filterLiveData3.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Posts no Loading state, only Success or Error.
     */
    fun getIndividualSuperGroupTargets(tsgId: String) {
        viewModelScope.launch {
            try {
                val data = pypRepo.getIndividualSuperGroupTargetResponse(tsgId)
                individualSuperGroupLiveData.value = RequestResult.Success(data)
            } catch (e: Exception) {
                e.printStackTrace()
                individualSuperGroupLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Shared by applyFilters, fetchTests, loadMoreTests and resetTests callers. All write
     * individualYearsData, so when several loads overlap, the last one to finish sets the value.
     */
    fun getIndividualYearTargetsList(
        targetId: String,
        filterData: String?,
        yearId: Int?,
        skip: Int,
        limit: Int,
        clearFilters: Boolean?
    ) {
        viewModelScope.launch {
            try {
                // Only an explicit true posts Loading. With false or null, the previous value
                // stays until the result arrives.
                if (clearFilters == true)
                    individualYearsData.value = RequestResult.Loading("Loading")
                val data =
                    pypRepo.getIndividualYearsListData2(
                        targetId,
                        filterData,
                        yearId,
                        skip,
                        limit,
                        false,
                        clearFilters
                    )
                individualYearsData.value = RequestResult.Success(data as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                individualYearsData.value = RequestResult.Error(e)
            }
        }
    }

    fun getSearchTerms(): SingleLiveEvent<String> {
        return searchTermFlow
    }

    // Reloads one entry using the stored year and test selection
    fun getOnResumeIndividualYear(
        targetId: String,
        testId: String?,
        skip: Int,
        refresh: Boolean?
    ) {
        viewModelScope.launch {
            try {
                // Reads selectedYearId and selectedTestIndex from the last setTestSelection call.
                // Unlike getTestDetails, it does not reset them, so repeated resumes reuse the
                // same selection.
                val data = pypRepo.getIndividualYearsListData(
                    targetId,
                    testId,
                    selectedYearId,
                    selectedTestIndex,
                    1,
                    false,
                    refresh,
                    true
                )
                individualYearsData.value = RequestResult.Success(data as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                individualYearsData.value = RequestResult.Error(e)
            }
        }
    }

    fun getPreviousYearPaperData() {
        viewModelScope.launch {
            try {
                val data = pypRepo.getPypSectionWiseData()
                previousYearData.value = RequestResult.Success(data as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                previousYearData.value = RequestResult.Error(e)
            }
        }
    }

    fun getTargetList(query: String, skip: Int) {
        viewModelScope.launch {
            try {
                // The query is sent as uidOfTarget, and skip is passed through for paging.
                val list = pypRepo.getExamData(uidOfTarget = query, skip)

                getTargetListLiveData().value = RequestResult.Success(list as Any)

                // Runs only after the result is posted; if saving fails, the error is logged and
                // that Success stays.
                try {
                    pypRepo.saveSearchTerm(query, "pyp")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                getTargetListLiveData().value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Unlike the other loaders, it posts no Loading and does not print failures; they only reach
     * searchTermsLiveData as Error.
     */
    fun getTerms() {
        viewModelScope.launch {
            try {

                val response = pypRepo.getSearchTerms()

                searchTermsLiveData.value = RequestResult.Success(response)

            } catch (e: Exception) {
                searchTermsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getTestDetails() {
        // Runs only when both an id and an index were set. Otherwise nothing is launched and
        // testsLiveData keeps its value.
        if (!selectedTestId.isNullOrEmpty() && selectedTestIndex != -1) {
            viewModelScope.launch {
                try {
                    val testList =
                        pypRepo.getTestInfo(selectedTestId!!, selectedTestIndex)

                    testsLiveData.value = RequestResult.Success(testList as Any)
                    // The selection is cleared on success and on failure. A second call without
                    // new setSelectedTestId and setTestSelection calls therefore does nothing.
                    selectedTestId = ""
                    selectedTestIndex = -1
                } catch (e: Exception) {
                    e.printStackTrace()
                    testsLiveData.value = RequestResult.Error(e)
                    selectedTestId = ""
                    selectedTestIndex = -1
                }
            }
        }
    }

    /**
     * -1 is the "no index" value that getTestDetails checks and restores.
     */
    private var selectedTestIndex = -1
    private var selectedYearId: Int? = 0

    fun setTestSelection(index: Int, yearId: Int?) {
        selectedYearId = yearId
        selectedTestIndex = index
    }

    /**
     * Overwrites any earlier offset for the same year. A null year id is stored under the null
     * key.
     */
    fun setYearSkip(yearId: Int?, skip: Int) {
        yearAndSkipMap[yearId] = skip
    }

    fun setSelectedTestId(uid: String?) {
        selectedTestId = uid
    }

    /**
     * testsLiveData is shared with getTestDetails and getUnlockState, so observers cannot tell
     * which call produced a value.
     */
    fun getTestList(query: String, skip: Int) {

        viewModelScope.launch {
            try {
                val testList = pypRepo.getPypSectionWiseDataFor(query, skip)
                testsLiveData.value = RequestResult.Success(testList as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                testsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Any failure is swallowed, leaving toolbarTitleLiveData unchanged. The local title is only a
     * step toward the posted value.
     */
    fun getToolbarTitle(targetId: String) {
        var title = ""
        viewModelScope.launch {
            try {
                val data = pypRepo.getTargetTitle(targetId)
                title = data.overViewData.overView.title
                toolbarTitleLiveData.value = title
            } catch (e: Exception) {

            }
        }
    }

    fun getUnlockState(searchedTerm: String) {
        viewModelScope.launch {
            try {
                // Same call as getTestList from skip 0, except that it passes true as the third
                // argument.
                val data = pypRepo.getPypSectionWiseDataFor(searchedTerm, skip = 0, true)
                testsLiveData.value = RequestResult.Success(data as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                testsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Only calls refreshData on the repository. Failures are ignored, with no Error posted.
     */
    fun increaseVelvoNexPopupShownCountForPYPGlobal() {
        viewModelScope.launch {
            try {
                pypRepo.refreshData()
            } catch (e: Exception) {
                // Nothing TODO for NOW!
            }
        }
    }

    private var selectedLanguage: LanguageView =
        LanguageView(-1, "English", false, "")

    val previousYearPaperUploadGoogleFormLink = MutableLiveData<String>()

    private var selectedPapersIndex = -1
    private var isFirstLoad = true

    /**
     * Packs the arguments in order into a DataForReattemptingTest. The fixed label "PYP - Exam
     * Page" is inserted before pdfID.
     */
    override fun onCtaClicked(
        testName: String,
        testId: String,
        locked: Boolean,
        total: Int,
        total1: Int,
        premium: Boolean,
        alertData: PreventStartTestPopupData?,
        resumed: Boolean,
        prevYearPaper: Boolean,
        pdfID: String
    ) {
        reattemptData.value = DataForReattemptingTest(
            testName,
            testId,
            locked,
            total,
            total1,
            premium,
            alertData,
            resumed,
            prevYearPaper,
            "PYP - Exam Page",
            pdfID
        )
    }

    private val brisaZoDataStateHolder: BrisaZoRepository =
        BrisaZoRepository()

}
