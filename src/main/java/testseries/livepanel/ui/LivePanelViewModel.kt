/*
 * Holds live-panel screen state and runs repository calls in viewModelScope, so the work stops
 * when the ViewModel is cleared. Campaign details flow into the campaign LiveData, while the other
 * calls only cause side effects.
 */
package testseries.livepanel.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.symeto.SymeToSingleton
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import testseries.livepanel.LivePanelRepository

class LivePanelViewModel(private val livePanelRepo: LivePanelRepository) : ViewModel() {

    var requestResult = MutableLiveData<RequestResult<Any>>()
        private set

    val campaign = MutableLiveData<GameCampaign?>(null)


    fun disableCgEntryPoint(targetSession: Int) {
        // Runs on the IO dispatcher; the target session is always saved, but the entry point is
        // disabled only for values above zero.
        viewModelScope.launch(Dispatchers.IO) {
            AppPrefs.cgPassEntryPointTargetSession = targetSession
            if (targetSession > 0) {
                SymeToSingleton.setEntryPointEnabled(false)

            }
        }
    }
    fun fetchCgCampaign() {
        // viewModelScope runs on the main dispatcher, so campaign.value may be set here; a null
        // result keeps the previous campaign, and exceptions are printed and dropped.
        viewModelScope.launch {
            try {
                val campaignDetails = livePanelRepo.getCgCampaignDetails()
                if (campaignDetails != null) {
                    campaign.value = campaignDetails
                }

            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    fun increaseVelvoNexPopupShownCount(){
        viewModelScope.launch {
            try {
                // Failures are swallowed and leave no trace.
                livePanelRepo.increaseVelvoNexPopupShownCount()
            }catch (_: Exception){

            }
        }
    }

}
