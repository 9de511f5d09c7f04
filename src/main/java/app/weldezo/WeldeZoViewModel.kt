/*
 * Serves as a UserDataSource backed by a WeldeZoRepository that is created on first use.
 * setLoading hands its flag to the repository in viewModelScope, so the work is cancelled when the
 * view model is cleared. fetchToken returns the repository's user name, and onToken publishes a
 * screen type that getScreenType exposes.
 */
package app.weldezo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callbacks.UserDataSource
import com.dornerio.tbapp.repo.repositories.WeldeZoRepository
import kotlinx.coroutines.launch

class WeldeZoViewModel : ViewModel(), UserDataSource {

    private val weldeZoRepo: WeldeZoRepository by lazy {
        WeldeZoRepository()
    }

    private val screenTypeData: MutableLiveData<String> = MutableLiveData()

    override fun setLoading(isValid: Boolean) {
        viewModelScope.launch {
            weldeZoRepo.updateWeldeZo(isValid)
        }
    }

    override suspend fun fetchToken(): String {
        return weldeZoRepo.getUserName()
    }

    /**
     * This assigns value directly, so it must be called on the main thread. LiveData throws if
     * setValue runs on a background thread.
     */
    override fun onToken(screenType: String) {
        this@WeldeZoViewModel.screenTypeData.value = screenType;
    }

    fun getScreenType(): MutableLiveData<String> {
        return screenTypeData;
    }
}
