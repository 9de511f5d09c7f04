/*
 * Loads passes page data and reports progress through one LiveData. Loading is set first, then
 * Success with the data or Error with the exception. The work runs in viewModelScope, so it stops
 * when the ViewModel is cleared.
 */
package app.velvonex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.pageScreen.PassesPageData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VelvoNexRepo
import kotlinx.coroutines.launch

class VelvoNexViewModel: ViewModel() {
    val repository = VelvoNexRepo()
    /**
     * This stays null until the first load starts.
     */
    val screenData = MutableLiveData<RequestResult<Any>?>(null)

    fun getTalneVikIntoScreenData(){

        viewModelScope.launch {
            try {
                screenData.value = RequestResult.Loading("")
                // If the result is not PassesPageData, the cast throws and the catch block reports
                // it as Error.
                val response = repository.getVelvoNexData() as PassesPageData
                screenData.value = RequestResult.Success(response)
            }catch (e: Exception){
                e.printStackTrace()
                screenData.value = RequestResult.Error(e)
            }
        }
    }
}
