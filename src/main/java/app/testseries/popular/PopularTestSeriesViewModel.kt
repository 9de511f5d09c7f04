/*
 * Builds a paged LiveData of popular test series from a WelnoLorDataSourceFactory when it is
 * constructed, in pages of 10 with no placeholders. It also exposes the current data source's load
 * state. retry invalidates the current data source, which makes the pager ask the factory for a
 * new one. refresh instead calls retry on the current data source.
 */
package app.testseries.popular

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.welnolor.WelnoLorDataSourceFactory
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.network.RequestResult

internal class PopularTestSeriesViewModel(
    resources: Resources,
) : ViewModel() {



    private var repository: WelnoLorDataSourceFactory = WelnoLorDataSourceFactory(resources)


    /**
     * Assigned in init, so it is set once the constructor returns.
     */
    lateinit var welnoLor: LiveData<PagedList<PopularTestSeries>>

    /**
     * Returns true when the suggested tests list is empty or not loaded yet.
     */
    fun isWelnoLorEmpty() = welnoLor.value?.isEmpty() ?: true


    /**
     * Must stay below the repository declaration, because initializers run in order and
     * loadWelnoLor reads repository.
     */
    init {
        loadWelnoLor()
    }


    private fun loadWelnoLor() {

        val config = PagedList.Config.Builder().setEnablePlaceholders(false)
            .setPageSize(10)
            .build()

        welnoLor =  LivePagedListBuilder(repository, config).build()

    }

    fun getTestSeriesRequestResult(): LiveData<RequestResult<Any>> {
        // switchMap follows whichever data source is current, so load state from an invalidated
        // source stops arriving once it is replaced.
        return repository.dataSourceLiveData.switchMap { dataSource -> dataSource.loadState }
    }

    fun retry(): Unit? {
        // Returns null, and does nothing, when no data source has been created yet.
        return repository.dataSourceLiveData.value?.invalidate()
    }

    fun refresh() {
        repository.currentDataSource().retry()
    }
}
