/*
 * Exposes account-block state as LiveData: closeApp sets an app-closed flag, and postUserBlocked
 * drives postResult from Loading to Success or Error around one repository call, each inside
 * viewModelScope on the main dispatcher.
 */
package accountBlock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dornerio.tbapp.network.RequestResult

import kotlinx.coroutines.launch

class AccountBlockViewModel : ViewModel() {


    val repository = AccountBlockRepo()
    val postResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val appClosed = MutableLiveData<Boolean>()

    fun closeApp(appClosedValue: Boolean) {
        viewModelScope.launch {
            appClosed.value = appClosedValue
        }
    }
    fun postUserBlocked(partnerName: String?) {
        viewModelScope.launch {
            try {
                // Loading is published before the repository call; an exception thrown there skips
                // Success and lands in the catch as Error.
                postResult.value = RequestResult.Loading("")
                val response = repository.postUserUnblock(partnerName);
                postResult.postValue(RequestResult.Success(response))
            } catch (e: Exception) {
                e.printStackTrace()
                postResult.value = RequestResult.Error(e)
            }
        }
    }
}
