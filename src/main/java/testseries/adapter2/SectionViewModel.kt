/*
 * Holds the state for a screen that shows one section's subsections and their paged test lists,
 * fetching pages through SectionRepo and exposing results as LiveData. Page items are cached per
 * subsection id as maps keyed page0, page1 and so on, next to a per-subsection flag saying whether
 * more tests may follow. Each fetch writes into that cache, then rebuilds a flat list by joining
 * the pages in order and publishes it through sectionItems. setSection must be called before a
 * subsection click can start a load, because loading needs the selected section. RxJava
 * subscriptions are collected and disposed when the ViewModel is cleared.
 */
package testseries.adapter2

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.analytics.analytics_events.attributes.TestSeriesExploreActivityEventAttributes
import com.dornerio.tbapp.models.bundles.SectionBundle
import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses
import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SectionPageResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.RequestResult
import analysis.ui.SectionRepo
import cache.SectionCache
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class SectionViewModel(
    private val sectionBundle: SectionBundle,
    val sectionRepo: SectionRepo,
) :
    ViewModel() {

    private var selectedSection: Section? = null

    private var selectedSubsection: Subsection? = null

    /**
     * Starts with empty maps so lookups and puts by subsection id never meet an uninitialised map;
     * pages maps a subsection id to page keys and their items, and hasMore maps a subsection id to
     * its more-results flag.
     */
    private var cache: SectionCache = SectionCache().apply {
        pages = HashMap()
        hasMore = HashMap()
        pageSizes = HashMap()
        loadedPages = HashMap()
        errors = HashMap()
    }

    /**
     * The last list given to setItems; onSubsectionClicked searches it for the Section whose
     * subsections it reselects.
     */
    private var items: ArrayList<Any> = arrayListOf()

    /**
     * Receives the rebuilt page list after each fetch, through setItems.
     */
    private val sectionItemsLiveData = MutableLiveData<ArrayList<Any>>()

    /**
     * Receives the current items again after a subsection click so the selection marks can be
     * redrawn, through postItems.
     */
    private val displayItemsLiveData = MutableLiveData<ArrayList<Any>>()

    /**
     * Carries Loading, Success or Error for the first-page fetch started by getPage0Response.
     */
    private val page0ResponseLiveData = MutableLiveData<RequestResult<Any>>()

    private val pageResponseLiveData = MutableLiveData<RequestResult<Any>>()

    private val loaderLiveData = MutableLiveData<Boolean>()

    private val titleLiveData = MutableLiveData("")

    private val testSeriesLiveData = MutableLiveData<TestSeries>()

    private val disposables = CompositeDisposable()


    /**
     * Read view of the hasMore map, used by isSubsectionExpanded.
     */
    private val cacheMap: HashMap<String, Boolean> get() = cache.hasMore

    val page0Response get() = page0ResponseLiveData

    val pageResponse get() = pageResponseLiveData

    val loader get() = loaderLiveData

    val title get() = titleLiveData

    val displayItems get() = displayItemsLiveData

    val sectionItems get() = sectionItemsLiveData

    private fun initSection(section: Section?) {
        selectedSection = section
        section?.let {
            selectFirstSubsection(it)
        }
    }

    private fun postItems(list: ArrayList<Any>) {
        this.displayItemsLiveData.value = list
    }

    /**
     * Records the subsection as selected and fetches its first page (page 0, skip 0, 20 per page);
     * the first fetch goes through getPage0Response, while a subsection already in the page cache
     * is refreshed through getPage0ResponseAgain. Nothing is fetched while no section is selected.
     */
    private fun loadSubsection(subsection: Subsection) {

        this.setSubsection(subsection)

        selectedSection?.let {
            if (cache.pages.get(subsection.id) == null)
                getPage0Response(
                    sectionBundle,
                    it, subsection, 0, 0, 20)
            else {
                getPage0ResponseAgain(
                    sectionBundle,
                    it, subsection, 0, 0, 20)
            }
        }

    }

    private fun onSectionChanged(section: Section) {

    }

    /**
     * Overwrites an already cached, non-empty page with the new items; if the subsection has no
     * cache entry, or that page is missing or empty, nothing is stored, so this only refreshes
     * pages that cachePageItems filled earlier.
     */
    private fun putPageItems(subsection: Subsection, response: SectionPageResponse) {
        cache.pages.get(subsection.id)?.let { pageObject ->
            // Only a page that already holds items is replaced
            if (!pageObject["page${response.pageNumber}"].isNullOrEmpty()) {
                pageObject["page${response.pageNumber}"] = response.pageItems
            }
        }
    }

    /**
     * Marks the first subsection selected and stores it as current; a null or empty subsection
     * list leaves the selection unchanged.
     */
    private fun selectFirstSubsection(section: Section) {
        (section.subsections?.takeUnless { it.isNullOrEmpty() }?.takeIf { it.size > 0 })?.get(0)?.apply {
            this.selected = true
        }?.let {
            this.setSubsection(it)
        }
    }

    /**
     * Keeps the list as items, so later clicks work on the same objects, then publishes it to
     * sectionItems.
     */
    private fun setItems(list: ArrayList<Any>) {
        this.updateItems(list)
        this.sectionItemsLiveData.value = this.items
    }

    private fun updateItems(list: ArrayList<Any>) {
        this.items = list
    }

    fun getSelectedSubsectionOrNull(): Subsection? {
        return selectedSubsection
    }

    /**
     * Only a call made while no section is selected takes effect, through initSection; later calls
     * are passed to onSectionChanged.
     */
    fun setSection(section: Section) {
        if (selectedSection == null) {
            this.initSection(section)
        } else {
            this.onSectionChanged(section)
        }
    }

    /**
     * Returns the stored hasMore flag for the subsection, and true when none is stored yet, for
     * example before its first page arrives.
     */
    fun isSubsectionExpanded(subsection: Subsection): Boolean {
        return this.cacheMap.run {
            this.containsKey(subsection.id).takeIf { true }?.let {
                this.get(subsection.id)
            } ?: true
        }
    }

    /**
     * Clicks on the subsection already selected only reset the title. Otherwise the selected mark
     * moves to the clicked subsection inside the first Section found in items, that section is
     * flagged with notifyChanges, items are republished to displayItems and the clicked subsection
     * is loaded.
     */
    fun onSubsectionClicked(view: View, subsectionClicked: Subsection) {
        resetTitle()
        if (!subsectionClicked.selected) {


                val section = this.items.find { it is Section } as Section?

                section?.apply {

                    this.notifyChanges = true
                    val it = this.subsections

                    it.forEach {
                        // Subsections are matched with equals, so the clicked one is only marked
                        // when it equals an entry in the list.
                        if (it == subsectionClicked) {
                            subsectionClicked.selected = true
                        } else if (it.selected) {
                            it.selected = false
                        }
                    }
                }
                this.postItems(this.items)
                this.loadSubsection(subsectionClicked)
            }
        }


    /**
     * Asks the repo for the test's payment status, passing liveQuiz for quiz tests and liveTest
     * otherwise; the call runs on the IO scheduler and its result arrives on the main thread,
     * where success sets loader to true and failure to false. The subscription is kept in
     * disposables.
     */
    fun subscribeToTest(testSeriesSectionTest: TestSeriesSectionTest) {
        disposables.add(sectionRepo.requestPaymentStatus(testSeriesSectionTest.id,if(testSeriesSectionTest.isTypeQuiz) "liveQuiz" else "liveTest").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
            loaderLiveData.value = true
        },{ e->
            loaderLiveData.value = false
        }))
    }

    /**
     * Disposes pending Rx subscriptions; coroutines in viewModelScope are cancelled by the base
     * class.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun setSubsection(subsection: Subsection) {
        this.selectedSubsection = subsection
    }

    /**
     * Uses postValue, so it may be called from a background thread.
     */
    fun postTestSeries(testSeriesSectionsResponse: TestSeriesSectionsResponses) {
        testSeriesLiveData.postValue(testSeriesSectionsResponse.testSeriesResponse.testSeries)
    }

    fun resetTitle() {
        titleLiveData.value = TestSeriesExploreActivityEventAttributes.Values.Titles.defaultTitle()
    }

    fun getMorePageResponse(
        sectionBundle: SectionBundle,
        parentSection: Section, subsection: Subsection, page: Int, skip: Int, pageSize: Int,
        limit: Int
    ) {
      // Unlike the other fetches, this one sets hasMore before caching the page and posts no
      // loading or result state.
      viewModelScope.launch {
          // Failures are ignored here
          kotlin.runCatching {
              val response = sectionRepo.getSectionPageWithSubsection(
                  sectionBundle,parentSection,subsection,page,skip,pageSize,limit
              )
              this@SectionViewModel.updateHasMore(subsection, response)
              this@SectionViewModel.cachePageItems(subsection, response)
              val list = this@SectionViewModel.collectPageItems(subsection)
              this@SectionViewModel.setItems(list)
          }


      }
    }

    /**
     * For example, 20 or 40 tests give true, 7 tests give false, and 0 tests give false.
     */
    private fun updateHasMore(subsection: Subsection, response: SectionPageResponse) {
        // A full page means more tests may follow
        cache.hasMore.put(subsection.id, response.tests.isNotEmpty() && ((response.tests.size % 20) == 0))
    }

    /**
     * Stores the response's page under the key page<N> for the subsection, creating the
     * subsection's map on its first page. An existing non-empty page is kept, so a repeated fetch
     * of the same page number leaves the cache as it was; putPageItems handles replacement.
     */
    private fun cachePageItems(subsection: Subsection, response: SectionPageResponse) {
        cache.pages.run {
            this.get(subsection.id)?.run pagePut@{
                if (this["page${response.pageNumber}"] == null || this["page${response.pageNumber}"]!!.isEmpty()) {
                    this["page${response.pageNumber}"] = response.pageItems
                }
            } ?: run {
                val map = HashMap<String, ArrayList<Any>>()
                map.put("page${response.pageNumber}", response.pageItems)
                this[subsection.id] = map
            }
        }
    }

    /**
     * Joins the subsection's cached pages in page order, reading keys page0 up to page<size-1>;
     * for a map holding page0 and page1 the result is page0's items followed by page1's. A
     * subsection with no cache gives an empty list.
     */
    private fun collectPageItems(subsection: Subsection): ArrayList<Any> {
        val list = arrayListOf<Any>()
        this.cache.pages.get(subsection.id)?.run pageItems@{
            (0 until this.size).forEach { pageNumber ->
                this["page$pageNumber"]?.let {
                    list.addAll(it)
                }
            }
        }
        return list
    }

    /**
     * Returns the number of cached pages for the subsection, or -1 when nothing is cached for it.
     */
    fun getPageCount(subsection: Subsection): Int {
        this.cache.pages.get(subsection.id)?.run {
            return this.size

        }
        return -1
    }

    fun getPage0Response(
        sectionBundle: SectionBundle,
        parentSection: Section, subsection: Subsection, page: Int, skip: Int, pageSize: Int
    ) {
        // Posts Loading first, then caches the page and the hasMore flag whichever subsection is
        // current.
        viewModelScope.launch {
            try {
                page0ResponseLiveData.value = RequestResult.Loading(Unit)
                val response = sectionRepo.getSectionPage0Response(
                    sectionBundle,
                    parentSection,subsection,page,skip,pageSize)
                this@SectionViewModel.cachePageItems(subsection, response)
                this@SectionViewModel.updateHasMore(subsection, response)
                // Items and Success are only published when the response belongs to the subsection
                // still selected; a reply for a subsection the user has left stays cached, and
                // page0Response keeps holding Loading.
                if (response.selectedSubSection == this@SectionViewModel.getSelectedSubsectionOrNull()) {
                    val list = this@SectionViewModel.collectPageItems(subsection)
                    this@SectionViewModel.setItems(list)
                    page0ResponseLiveData.value = RequestResult.Success(response)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                page0ResponseLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getPage0ResponseAgain(
        sectionBundle: SectionBundle,
        parentSection: Section, subsection: Subsection, page: Int, skip: Int, pageSize: Int
    ) {
        // Refreshes the first page without posting loading state; since putPageItems only replaces
        // non-empty pages, an earlier empty page 0 stays empty. Failures are only printed.
        viewModelScope.launch {
           try {
               val response = sectionRepo.getSectionPageResponse(sectionBundle, parentSection, subsection, page, skip, pageSize)
               this@SectionViewModel.putPageItems(subsection, response)
               val list = this@SectionViewModel.collectPageItems(subsection)
               this@SectionViewModel.setItems(list)
           } catch (e: Exception) {
               e.printStackTrace()
           }
        }
    }

    fun getPageResponse(
        sectionBundle: SectionBundle,
        parentSection: Section, subsection: Subsection, page: Int, skip: Int, pageSize: Int, limit: Int
    ) {
        // Success is posted before the cache and item list are updated, so observers of
        // pageResponse run before sectionItems changes.
        viewModelScope.launch {
            try {
             pageResponseLiveData.value = RequestResult.Loading(Unit)
             val response = sectionRepo.getSectionPageWithSubsection(
                 sectionBundle,
                 parentSection,
                 subsection,
                 page,
                 skip,
                 pageSize,
                 limit
             )
             this@SectionViewModel.pageResponseLiveData.value = RequestResult.Success(response)
             this@SectionViewModel.putPageItems(subsection, response)
             val list = this@SectionViewModel.collectPageItems(subsection)
             this@SectionViewModel.setItems(list)
            } catch (e: Exception) {
                e.printStackTrace()
                pageResponseLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
