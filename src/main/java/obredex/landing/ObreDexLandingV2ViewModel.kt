/*
 * Loads the goal landing v2 menu and publishes Loading, then Success or Error, through
 * resultLiveData. A stored menu from AppPrefs is used when it was saved for the same goal id,
 * otherwise the repository is asked.
 */
package obredex.landing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obredex.landing.ObreDexLandingV2Repo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import app.goal.state.AppPrefs

class ObreDexLandingV2ViewModel : ViewModel() {

    private val repository = ObreDexLandingV2Repo()
    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    fun fetchPageComponents(goalId: String) {
        resultLiveData.postValue(RequestResult.Loading(""))

        viewModelScope.launch {
            try {
                // use the stored v2 menu if it is not empty and was saved for the same goal id
                var v2MenuList: List<*>? = AppPrefs.getGoalLandingV2Menu().takeUnless {
                    it.isNullOrEmpty() || goalId != AppPrefs.getGoalLandingComponentsOrderGoalId()
                }

                if (v2MenuList == null || v2MenuList.isEmpty()) {
                    val data = repository.getMenuComponentSequence(goalId)
                    v2MenuList = data.v2MenuList.takeUnless { it.isNullOrEmpty() }
                }

                // If both sources come back empty, nothing further is posted, so observers stay on
                // the Loading state.
                if (v2MenuList.isNullOrEmpty()) return@launch
                resultLiveData.postValue(RequestResult.Success(v2MenuList))
            } catch (e: Exception) {
                e.printStackTrace()
                // viewModelScope runs on the main dispatcher, so assigning value directly is
                // allowed here.
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
