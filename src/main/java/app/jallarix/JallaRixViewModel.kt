/*
 * Holds the state of a paged list of attempted tests and the click events raised from it, all as
 * LiveData. loadJallaRix sets result to Loading, then launches a coroutine in viewModelScope that
 * asks AttemptedTestRepo either by goal id or by includeFlag and targetId, and writes Success or
 * Error. refreshJallaRix reads the current Success list, so a load must have succeeded first.
 * onCtaClicked fills reattemptData until clearReattemptData resets it to null.
 */
package app.jallarix

import analysis.ui.ReattemptClickListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.base.clickListeners.ReattemptTestClickInterface
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import testseries.livepanel.AttemptedTestRepo

class JallaRixViewModel(
    private val attemptedTestRepo: AttemptedTestRepo,
    val includeFlag: Boolean,
    val targetId: String,
) :
    ViewModel(), ReattemptTestClickInterface, ReattemptClickListener {

    var result = MutableLiveData<RequestResult<Any>>()
        private set
    val reattemptData = MutableLiveData<DataForReattemptingTest?>(null)
    val loadingState = MutableLiveData(false)

    private fun setSuccess(list: List<Any>) {
        result.value = RequestResult.Success(list)
    }

    private fun setError(exception: Exception) {
        result.value = RequestResult.Error(exception)
    }

    private fun getAttemptedTestCount(): Long {
        // Precondition: result must hold a Success whose data is a List, since a Loading, Error or
        // null value makes this cast throw.
        val list = (result.value as RequestResult.Success<Any>).data as List<Any>
        // Only TestSeriesSectionTest entries are counted; for example, a list of 3 tests and 2
        // other objects gives 3.
        return list.filterIsInstance<TestSeriesSectionTest>().count().toLong()
    }


    private fun fetchJallaRix(count: Long, pageSize:Int = 10) {
        viewModelScope.launch {
            try {
                val temp =  attemptedTestRepo.getJallaRix(count, includeFlag, targetId, pageSize)
                setSuccess(temp)
            } catch (exception: Exception) {
                setError(exception)
            }
        }
    }

    private fun fetchJallaRixByGoalId(count: Long, goalId: String) {
        viewModelScope.launch {
            try {
                val temp =  attemptedTestRepo.getJallaRixByGoalId(count, goalId)
                setSuccess(temp)
            } catch (exception: Exception) {
                setError(exception)
            }
        }
    }

    override fun onClick() {
        // Only sets the flag to true; nothing in this class sets it back.
        loadingState.value = true
    }

    fun refreshJallaRix() {
        // The number of tests already shown is passed as count, with the default page size of 10.
        val count = getAttemptedTestCount()
        fetchJallaRix(count)
    }

    fun clearRepoCache() {
        attemptedTestRepo.clearMonthlyGroups()
    }

    override fun onCtaClicked(
        testName: String,
        testId: String,
        free: Boolean,
        maxMarks: Int,
        duration: Int,
        isFreeForGo: Boolean,
        preventStartTestPopupData: PreventStartTestPopupData?,
        subscribed: Boolean,
        isUpcoming: Boolean,
        pdfID: String
    ) {
        // The last argument is always "AttemptedTest", whichever test was clicked.
        reattemptData.value = DataForReattemptingTest(
            testName,
            testId,
            free,
            maxMarks,
            duration,
            isFreeForGo,
            preventStartTestPopupData,
            subscribed,
            isUpcoming,
            "AttemptedTest"
        )
    }

    fun loadJallaRix(count: Long, goalId: String, isOpenedFromGoalSelector: Boolean, pageSize:Int = 10) {
        // Loading is set synchronously, before either coroutine starts, so observers see it ahead
        // of Success or Error.
        result.value = RequestResult.Loading("")
        if(isOpenedFromGoalSelector) fetchJallaRixByGoalId(count, goalId)
        else fetchJallaRix(count, pageSize)
    }

    fun clearReattemptData() {
        reattemptData.value = null
    }

    fun retryFetch(isOpenedFromGoalSelector: Boolean, goalId: String) {
        // Reuses attemptId as count, which is 0 unless a caller has set it, and the default page
        // size.
        loadJallaRix(attemptId, goalId, isOpenedFromGoalSelector)
    }
    var attemptId = 0L

}
