/*
 * Holds the state of the reattempt practice screen. It loads the row list from
 * ReattemptPracticeRepo, publishes progress and the result through requestResult, and remembers
 * where the filter row sits and what it holds. It is also the listener the adapter's rows call
 * back: it stores the picked pass in tbPass and raises refreshLiveData on a click. Filters are
 * kept one per question state in filterByState.
 */
package practice.reattempt

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapping.EventChannel
import practice.PracticeListener
import app.drariro.listener.DrariRoListener
import app.testpopup.ClickListener
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ReattemptPracticeRepo
import kotlinx.coroutines.launch

class ReattemptPracticeViewModel(private val resources: Resources) :
    ViewModel(), PracticeListener, DrariRoListener, ClickListener {

    val repository = ReattemptPracticeRepo(resources)

    val requestResult = MutableLiveData<RequestResult<Any>>()

    private val _tbPass = MutableLiveData<TBPass>()
    val tbPass: LiveData<TBPass> get() = _tbPass


    private val _selectedIndex = MutableLiveData(0)
    val selectedIndex: LiveData<Int> get() = _selectedIndex
    val questions = EventChannel<CytaNoQuestion>()

    var filters = ArrayList<FilterData>()
    val filterUpdates = EventChannel<FilterData>()
    val filterByState = HashMap<CytaNoQuestionState, FilterData>()

    val sectionEvents = EventChannel<Unit>()
    val practiceEvents = EventChannel<Unit>()

    val refreshLiveData = MutableLiveData<Boolean>()

    override fun onRefresh() {
    }

    override fun onClose() {
    }

    override fun onPassSelected(view: View, tbPass: TBPass) {
        _tbPass.value = tbPass
    }

    /**
     * Ignores the referrer; any click only marks refreshLiveData true for an observer.
     */
    override fun onClick(referrer: String) {
        refreshLiveData.value = true
    }

    /**
     * A filter whose question state is already present replaces the earlier one.
     */
    fun putFilter(filterData: FilterData) {
        filterByState[filterData.questionState] = filterData
    }

    fun loadReattemptPracticeScreenData(cytaNoNewBundle: CytaNoNewBundle) {
        viewModelScope.launch {
            try {
                requestResult.value = RequestResult.Loading("Loading...")
                val list = repository.getScreenData(cytaNoNewBundle)
                // Example: for rows [score, cta pair, filter list, question, …] the filter list is
                // found at 2. If no filter list exists and the list has fewer than three rows,
                // getOrNull gives null and filters becomes empty.
                val filterIndex = list.indexOfFirst { it is ArrayList<*> && it.isNotEmpty() && it[0] is FilterData }
                // no filter list in the data: fall back to position 2
                val index = if (filterIndex >= 0) filterIndex else 2

                _selectedIndex.value = index
                // The as? cast checks only for ArrayList at run time, not the element type.
                filters = list.getOrNull(index) as? ArrayList<FilterData> ?: arrayListOf()
                requestResult.value = RequestResult.Success(list)
            } catch (e: Exception) {
                requestResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * False when no filters have been stored.
     */
    fun hasSelectedFilter(): Boolean {
        return filterByState.any { it.value.isSelected }
    }
}
