/*
 * Shares goal data and component clicks between tab screens. Setters write the values, and
 * observers read them through read-only LiveData getters. Goal leads are posted in the background,
 * and failures are printed.
 */
package obredex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import kotlinx.coroutines.launch

class ObreDexTabsSharedViewModel : ViewModel() {

    /**
     * Created lazily, so the repo is only built on the first postGoalLead call.
     */
    private val goalLeadService:SuperCommonRepo by lazy {
        SuperCommonRepo()
    }
    private val alnoLiaLiveData = MutableLiveData<AlnoLia>()
    private val componentClickLiveData = MutableLiveData<ComponentClickedData?>()

    fun getAlnoLia() : LiveData<AlnoLia> {
        return alnoLiaLiveData
    }
    fun getComponentClicked() : LiveData<ComponentClickedData?> {
        return componentClickLiveData
    }

    /**
     * Assigning value must happen on the main thread; passing null clears the last click for
     * observers.
     */
    fun setComponentClicked(data: ComponentClickedData?){
        componentClickLiveData.value = data
    }

    fun postGoalLead(goalId : String,action : String) {
        viewModelScope.launch {
            try {
                // Only goalId and action are passed by name, and the remaining parameters take
                // their defaults.
                goalLeadService.postJoinGoalLead(goalId, action = action)
            }catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    fun setAlnoLia(goalSub:AlnoLia){
        alnoLiaLiveData.value = goalSub
    }
}
