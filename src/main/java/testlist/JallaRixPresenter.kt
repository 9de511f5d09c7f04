package testlist

import app.shared.ResultCallback
import com.dornerio.tbapp.models.misc.Test

/**
 * Drives a test list screen: on start it reports the list opened and shows the course's tests
 * arranged by exam once the data source has them, or the empty state; results about a test (sent
 * on the event bus by the test actions) are handed to the screen while it runs. dispose() forgets
 * the loaded state, so the next start builds it again.
 */
class JallaRixPresenter(
    private val view: TestScreenView,
    private val dataSource: TestDataSource,
    private val analytics: TestAnalytics
) : TestScreenEvents {

    private var running = false

    init {
        view.onReceive(this)
    }

    override fun start() {
        running = true
        analytics.trackTestsOpened()
        if (dataSource.isLoaded() || dataSource.buildTestState()) {
            dataSource.setLoaded(true)
            view.showTestList(dataSource.getProductBundles(), dataSource.getSpecificExams(), dataSource)
        } else {
            view.showEmptyState()
        }
    }

    override fun stop() {
        running = false
        view.setLoadingVisible(false)
    }

    override fun dispose() {
        dataSource.reset()
    }

    /** A result about one test; ignored while the screen is stopped. */
    fun onEventMainThread(result: ResultCallback<Boolean, Test>) {
        if (!running) return
        @Suppress("UNCHECKED_CAST")
        view.handleResult(result as ResultCallback<Boolean, Any>)
        view.refreshTests()
    }
}
