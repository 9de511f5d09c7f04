/*
 * Loads test data from AttemptedTestRepo and publishes it as LiveData. It also turns CTA clicks
 * into pending reattempt data. Both loaders post their outcome to jallaRixLiveData, wrapped as
 * RequestResult Success or Error, and only callNextPage updates loadingState. onCtaClicked stores
 * a DataForReattemptingTest in reattemptData, and clearReattemptData sets it back to null, so an
 * observer can act on a click and then clear it.
 */
package taldeFen

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.testpopup.CtaClickListener
import com.dornerio.tbapp.models.tests.DataForReattemptingTest
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import testseries.livepanel.AttemptedTestRepo

class AttemptedLiveTestViewModel(context: Context) : ViewModel(),
    CtaClickListener {

    val repository = AttemptedTestRepo(context.resources)

    /**
     * Both loaders write to this field, so whichever launched call finishes last sets the value
     * observers see.
     */
    val jallaRixLiveData = MutableLiveData<RequestResult<Any>>()
    val loadingState = MutableLiveData<Boolean>()
    val reattemptData = MutableLiveData<DataForReattemptingTest?>(null)

    fun callNextPage(goalId: Long) {
        // The coroutine runs in viewModelScope and is tied to this ViewModel's lifetime.
        viewModelScope.launch {
            try {
                // loadingState goes back to false once the call finishes, and a failure posts
                // RequestResult.Error to jallaRixLiveData.
                loadingState.value = true
                val ttmrResponse = repository.getJallaRixByGoalId(goalId)
                jallaRixLiveData.value =
                    RequestResult.Success(ttmrResponse)
                loadingState.value = false
            } catch (e: Throwable) {
                loadingState.value = false
                jallaRixLiveData.value = RequestResult.Error(e)
            }
        }
    }
    fun fetchJallaRix(page: Int) {
        viewModelScope.launch {
            try {

                // The page number is widened to Long and passed as the offset, unchanged.
                val ttmrResponse = repository.getTaldeFen(offset = page.toLong())
                jallaRixLiveData.value =
                    RequestResult.Success(ttmrResponse)
            } catch (e: Throwable) {

                // As in callNextPage, a failure here reaches observers as RequestResult.Error.
                jallaRixLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Observers receive null, which marks that no reattempt is pending.
     */
    fun clearReattemptData(){
        reattemptData.value = null
    }

    override fun onCtaClicked(
        testName: String,
        testId: String,
        isPaid: Boolean,
        position: Int,
        groupSize: Int,
        isLocked: Boolean,
        lockedData: PreventStartTestPopupData?,
        isSolutionAvailable: Boolean,
        isReattempt: Boolean,
        pdfID: String
    ) {
        // The last field is always the fixed label "AttemptedLiveTest", whatever the caller
        // passed.
        reattemptData.value = DataForReattemptingTest(testName,
            testId,
            isPaid,
            position,
            groupSize,
            isLocked,
            lockedData,
            isSolutionAvailable,
            isReattempt,
            "AttemptedLiveTest")
    }

}
