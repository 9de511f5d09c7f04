/*
 * Exposes the paged explore list for one category, built from TestsByCategoryDataSourceFactory in
 * pages of 10 with placeholders off, plus the load status of the current data source. The list is
 * built once in init. refreshData invalidates the current source so the paging library asks the
 * factory for a new one, and exploreResult follows whichever source is current.
 */
package testseries.explore.ui

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.dornerio.tbapp.network.RequestResult
import testseries.category.paging.TestsByCategoryDataSourceFactory

class TestSeriesExploreViewModel(catID: String, private val resources: Resources) : ViewModel() {
    /**
     * Reassigned by loadPagedList, so observers of an earlier LiveData do not see a list built
     * later.
     */
    var pagedList: LiveData<PagedList<Any>> = MutableLiveData()
        private set
    private val dataSourceFactory: TestsByCategoryDataSourceFactory =
        TestsByCategoryDataSourceFactory(catID, resources)

    init {
        loadPagedList()
    }

    val exploreResult: LiveData<RequestResult<Any>>
        get() = dataSourceFactory.dataSourceLiveData.switchMap { it.resultLiveData }

    fun loadPagedList() {
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(10)
            .build()
        pagedList = LivePagedListBuilder(dataSourceFactory, config)
            .build()
    }

    /**
     * Returns null when the factory has not created a data source yet.
     */
    fun refreshData(): Unit? {
        val listDataSource = dataSourceFactory.dataSourceLiveData.value
        return listDataSource?.invalidate()
    }

    fun isListEmpty(): Boolean {
        // Also true when no list has been delivered yet.
        return pagedList.value?.isEmpty() ?: true
    }

    fun retry() {
        val listDataSource = dataSourceFactory.getDataSource()
        listDataSource?.retry()
    }
}
