/*
 * Holds the explore screen's state as LiveData fields that the UI observes, filled by repository
 * calls launched in viewModelScope. Each load or search method writes into its own LiveData: it
 * sets Loading first, then Success with the repository result, or Error if an exception is thrown.
 * Callbacks from the type, filter, selection and popular-series contracts set a flag, the chosen
 * item, or a navigation pair. The one repository is the only shared dependency, and it also
 * supplies the connection-based plan label and the target name used for navigation.
 */
package app.testseries.explore2

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import mivivo.stateTestSeries.repo.ExploreStateTestSeriesRepo

import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.network.RequestResult

import kotlinx.coroutines.launch

import testseries.filter.FilterActionListener
import testseries.filter.FilterSelectionListener

class StateTestSeriesExploreViewModel(
    private val exploreStateTestSeriesRepo: ExploreStateTestSeriesRepo
) : ViewModel(), TypeSelectionListener, FilterActionListener, FilterSelectionListener, PopularTestSeriesListener {

    /**
     * Written by both loadExploreData and onFilterChanged, so when both are in flight the one that
     * finishes last decides the value.
     */
    private val exploreData = MutableLiveData<RequestResult<Any>>()
    /**
     * Starts false and onTypeSelected only ever sets it to true, whatever type string arrives.
     */
    private val typeSelected = MutableLiveData(false)
    private val selectedTargetTitle = MutableLiveData<String>()
    private val statePropertiesData = MutableLiveData<RequestResult<Any>>()
    private val searchData = MutableLiveData<RequestResult<Any>>()
    private val selectedTestSeries = MutableLiveData<PopularTestSeries>()
    private val promptShown = MutableLiveData<Boolean>()
    /**
     * The first value is the chosen series, and the second is the repository's selected target
     * name, which may be null.
     */
    private val navigationData = MutableLiveData<Pair<Any, Any?>>()

    override fun onTypeSelected(type: String) {
        typeSelected.value = true
    }

    /**
     * Each getter returns the mutable object itself, so observers can also set its value.
     */
    fun getTypeSelected(): MutableLiveData<Boolean> {
        return typeSelected
    }

    fun getExploreData(): MutableLiveData<RequestResult<Any>> {
        return exploreData
    }

    fun getSelectedTargetTitle(): MutableLiveData<String> {
        return selectedTargetTitle
    }

    fun getStateProperties(): MutableLiveData<RequestResult<Any>> {
        return statePropertiesData
    }

    /**
     * The title is published before the fetch, so it changes even when the fetch fails and the
     * explore data becomes Error.
     */
    override fun onFilterChanged(targetId: String, targetTitle: String) {
        selectedTargetTitle.value = targetTitle
        // Unlike loadExploreData, this fetch sets no Loading state first, so observers keep the
        // previous result until it finishes.
        viewModelScope.launch {
            try {
                val result = exploreStateTestSeriesRepo.targetTypeChanged(targetId)
                exploreData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                // a failed target switch is reported as Error
                exploreData.value = RequestResult.Error(e)
            }
        }
    }

    fun loadExploreData(stateId: String, lowerTestSeries: Boolean) {
        viewModelScope.launch {
            try {
                // Loading is set inside the try, so observers see Loading before every Success or
                // Error from this call.
                exploreData.value = RequestResult.Loading("")
                val result = exploreStateTestSeriesRepo.getStateTestSeriesData(stateId, lowerTestSeries)
                exploreData.value = RequestResult.Success(result)
            } catch (e: Exception) {
                exploreData.value = RequestResult.Error(e)
            }
        }
    }

    fun getSearchData(): MutableLiveData<RequestResult<Any>> {
        return searchData
    }

    fun getNavigationData(): MutableLiveData<Pair<Any, Any?>> {
        return navigationData
    }

    /**
     * Checked on every call and not cached: it returns "Paid" while the repository reports a
     * connection and "Free" otherwise.
     */
    fun getPlanLabel(): String {
        return if (exploreStateTestSeriesRepo.isConnected()) {
            "Paid"
        } else {
            "Free"
        }
    }

    fun getSelectedTestSeries(): MutableLiveData<PopularTestSeries> {
        return selectedTestSeries
    }

    fun getPromptShown(): MutableLiveData<Boolean> {
        return promptShown
    }

    /**
     * Products of any other type are ignored and leave selectedTestSeries unchanged.
     */
    override fun onSelected(product: Any) {
        if (product is PopularTestSeries) {
            selectedTestSeries.value = product
        }
    }

    fun loadStateProperties(stateId: String) {
        viewModelScope.launch {
            try {
                statePropertiesData.value = RequestResult.Loading("")
                val result = exploreStateTestSeriesRepo.getStateProperties(stateId)
                // The result is cast to Any so that it fits RequestResult<Any>.
                statePropertiesData.value = RequestResult.Success(result as Any)
            } catch (e: Exception) {
                statePropertiesData.value = RequestResult.Error(e)
            }
        }
    }

    fun searchTestSeries(query: String, stateId: String) {
        viewModelScope.launch {
            try {
                searchData.value = RequestResult.Loading("")
                val result = exploreStateTestSeriesRepo.getSearchQueryResult(query, stateId)
                searchData.value = RequestResult.Success(result as Any)
            } catch (e: Exception) {
                searchData.value = RequestResult.Error(e)
            }
        }
    }

    override fun onTestSeriesSelected(testSeries: PopularTestSeries) {
        // The target name is read when the series is selected, so a later filter change does not
        // alter a pair that has already been posted.
        navigationData.value = Pair(testSeries, exploreStateTestSeriesRepo.getSelectedTargetName())
    }

    override fun onPromptRequested(context: Context) {
        // The context is not used, and promptShown is only ever set to true here.
        promptShown.value = true
    }
}
