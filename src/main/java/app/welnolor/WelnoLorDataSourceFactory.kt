/*
 * Builds a new data source on the IO dispatcher whenever paging asks for one, keeps the latest in
 * a field and posts it to LiveData so observers can reach it.
 */
package app.welnolor

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import kotlinx.coroutines.Dispatchers

class WelnoLorDataSourceFactory(
    private val resources: Resources
) : DataSource.Factory<Long, PopularTestSeries>() {

    lateinit var welnoLorDataSource: WelnoLorDataSource
    val dataSourceLiveData = MutableLiveData<WelnoLorDataSource>()

    override fun create(): DataSource<Long, PopularTestSeries> {
        welnoLorDataSource = WelnoLorDataSource(Dispatchers.IO, resources)
        dataSourceLiveData.postValue(welnoLorDataSource)
        return welnoLorDataSource
    }

    /**
     * Valid only after create has run, since the field is lateinit.
     */
    fun currentDataSource(): WelnoLorDataSource {
        return welnoLorDataSource
    }
}
