/*
 * Converts live-panel wrapper lists into plain test lists and publishes them through LiveData.
 * Each load method unwraps liveTest from every wrapper in order, and triggerRefresh notifies
 * observers of refreshTrigger without carrying data.
 */
package testseries.livepanel.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

class LivePanelSectionsViewModel : ViewModel() {


    /**
     * Public and mutable, unlike jallaRix, which nothing outside this class can read.
     */
    val onGoingTests = MutableLiveData<List<TestSeriesSectionTest>>()
    private val jallaRix = MutableLiveData<List<TestSeriesSectionTest>>()
    val refreshTrigger = MutableLiveData<Any>()
    private val flag = MutableLiveData(false)


    fun triggerRefresh() {
        // setValue notifies active observers on each call and must run on the main thread; the new
        // Any is only a signal.
        refreshTrigger.value = Any()
    }

    /**
     * An empty input publishes an empty list rather than keeping the old one.
     */
    fun loadJallaRix(attemptedTest: List<LivePanelDataWrapper>) {
        val tests = mutableListOf<TestSeriesSectionTest>()
        attemptedTest.forEach { tests.add(it.liveTest) }
        jallaRix.value = tests
    }

    fun loadOnGoingTests(onGoingTests: List<LivePanelDataWrapper>) {
        val tests = mutableListOf<TestSeriesSectionTest>()
        onGoingTests.forEach { tests.add(it.liveTest) }
        this.onGoingTests.value = tests
    }


}
