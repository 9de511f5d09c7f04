/*
 * Deletes one target through DeleteTargetRepo and publishes progress on deleteResult: first
 * Loading, then either Success with the response or Error with the caught exception.
 */
package removetarget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DeleteTargetRepo
import kotlinx.coroutines.launch

class RemoveDialogViewModel(
    private val repository: DeleteTargetRepo,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    val deleteResult = MutableLiveData<RequestResult<Any>>()

    /**
     * Runs in viewModelScope, so the request is cancelled when the view model is cleared. The
     * repository takes a list, so the single id is wrapped in a list of one.
     */
    fun deleteTarget(id: String) {
        viewModelScope.launch {
            try {
                deleteResult.value = RequestResult.Loading("loading...")
                val list: ArrayList<String> = ArrayList()
                list.add(id)
                val resultObject: DeleteTargetResponse = repository.deleteTargets(list)
                deleteResult.value = RequestResult.Success(resultObject)

            } catch (ex: Exception) {
                ex.printStackTrace()
                deleteResult.value = RequestResult.Error(ex)
            }
        }
    }

}
