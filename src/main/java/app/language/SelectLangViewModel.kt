/*
 * Fetches languages through SelectLangRepo on viewModelScope, which runs on the main thread, so
 * assigning value directly is allowed. langResult moves through Loading and then either Success or
 * Error. saveFbAppId passes an id to LoginSignupRepo and only prints failures, and nothing in this
 * class sets fbAppIdResult.
 */
package app.language

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.LoginSignupRepo
import kotlinx.coroutines.launch

class SelectLangViewModel : ViewModel() {

    val langResult = MutableLiveData<RequestResult<Any>>()
    val fbAppIdResult = MutableLiveData<RequestResult<Any>>()

    private val languageApi = SelectLangRepo()
    private val prefRepo = LoginSignupRepo()

    fun getLang() {
        viewModelScope.launch {
            try {
                // Loading is posted first so that observers can show progress before the suspend
                // call returns.
                langResult.value = RequestResult.Loading("Loading")
                val result = languageApi.getLanguages()
                langResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                langResult.value = RequestResult.Error(e)
            }
        }
    }

    fun saveFbAppId(fbAppId: String) {
        viewModelScope.launch {
            try {
                prefRepo.linkFacebookAppId(fbAppId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
