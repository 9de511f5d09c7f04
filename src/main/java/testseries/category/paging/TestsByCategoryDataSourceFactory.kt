/*
 * Builds a fresh TestsByCategoryDataSource each time the paging system calls create, with all of
 * them sharing one Default-dispatcher scope. Each new source is published through
 * dataSourceLiveData so observers can reach its resultLiveData and retry.
 */
package testseries.category.paging

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class TestsByCategoryDataSourceFactory(
    private val categoryId: String,
    private val resources: Resources
) : DataSource.Factory<Long, Any>() {
    lateinit var testsByCategoryDataSource: TestsByCategoryDataSource
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    val dataSourceLiveData = MutableLiveData<TestsByCategoryDataSource>()
    override fun create(): DataSource<Long, Any> {
        testsByCategoryDataSource =
            TestsByCategoryDataSource(categoryId, coroutineScope, resources)
        dataSourceLiveData.postValue(testsByCategoryDataSource)
        return testsByCategoryDataSource
    }

    /**
     * Throws if called before create has run, since the lateinit field is still unset.
     */
    fun getDataSource(): TestsByCategoryDataSource {
        return testsByCategoryDataSource
    }
}
