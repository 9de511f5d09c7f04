/*
 * Loads the vault page from VaultRepo in viewModelScope and publishes its "top" and "bottom" lists
 * through two LiveData fields.
 */
package vault

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.repo.savednotes.VaultRepo

class VaultViewModel(
    resources: Resources
) : ViewModel() {

    private val repository = VaultRepo(resources)

    val topData = MutableLiveData<List<Any>>()
    val bottomData = MutableLiveData<List<Any>>()

    fun loadVaultPageData(refresh: Boolean) {
        this.viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here. A missing key sets that field to null, and any exception is only logged, so
            // observers keep their last lists.
            try {
                val response = repository.getVaultPageData(refresh)
                topData.value = response["top"]
                bottomData.value = response["bottom"]
            } catch (e: Exception) {
                Log.e("TAG", "getVaultPageData: " + e.message)
            }
        }
    }
}
