/*
 * Runs two doubt-related repository calls in viewModelScope and publishes their outcomes as
 * RequestResult values on two separate LiveData streams. Blocking a user reports on stateLiveData,
 * and reporting a doubt reports on resultLiveData, so observers must watch the stream that matches
 * the call they made. Only the block flow emits Loading first and turns a response whose success
 * flag is false into an Error. The report flow posts any returned response as Success.
 */
package doubt.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.reportDoubt.BlockDoubtUserBody
import com.dornerio.tbapp.models.reportDoubt.ReportDoubtResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.reportDoubt.data.models.request.ReportDoubtBody
import kotlinx.coroutines.launch

class ReportDoubtViewModel(val doubtsRepo: DoubtRepository) : ViewModel() {

    val resultLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Created on first access; every later access returns the same instance.
     */
    val stateLiveData by lazy { MutableLiveData<RequestResult<Any>>() }

    fun blockDoubtUser(blockDoubtUserBody: BlockDoubtUserBody){
        viewModelScope.launch {
            stateLiveData.value = RequestResult.Loading("")
            try {
                val blockDoubtUserResponse = doubtsRepo.blockDoubtUser(blockDoubtUserBody)

                if (blockDoubtUserResponse.success) {
                    stateLiveData.value = RequestResult.Success(blockDoubtUserResponse)
                } else {
                    // A refused block yields an Error carrying a bare Exception with no message.
                    stateLiveData.value = RequestResult.Error(Exception())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Any exception thrown by the repository call ends up as an Error on stateLiveData
                // instead of propagating out of the coroutine.
                stateLiveData.value = RequestResult.Error(ex)
            }
        }
    }

    fun reportDoubt(reportDoubtBody: ReportDoubtBody) {
        viewModelScope.launch {
            try {
                val reportDoubtResponse = doubtsRepo.reportDoubt(reportDoubtBody)
                postSuccess(reportDoubtResponse)
            } catch (ex: Exception) {
                postError(ex)
            }
        }
    }

    private fun postError(exception: Exception) {
        // Assigning value directly requires the main thread, which viewModelScope's dispatcher
        // provides.
        resultLiveData.value = RequestResult.Error(exception)
    }

    private fun postSuccess(reportDoubtResponse: ReportDoubtResponse) {
        resultLiveData.value = RequestResult.Success(reportDoubtResponse)
    }
}
