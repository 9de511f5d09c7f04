/*
 * Fetches pre-purchase screen data on request and publishes it through a state flow that starts
 * from a default WAIPrePurchaseUIPageData.
 */
package preparation.assessment.prepurchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analysis.ui2.WAIPrePurchaseUIPageData
import app.preparation.assessment.PreparationAssessmentRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AIAnalyticsPrePurchaseViewModel :ViewModel(){

    private val repository by lazy { PreparationAssessmentRepo() }
    private val uiState = MutableStateFlow(WAIPrePurchaseUIPageData())


    fun getUiState() = uiState

    fun getPrePurchaseScreenData(){
        viewModelScope.launch {
           try {
                val response = repository.getPrePurchaseScreenData()
                // A null response keeps the current value, just as the catch branch does for
                // exceptions.
                uiState.update { response ?: it }
           }catch (e:Exception){
                // keeps the current state on failure
                uiState.update { it }
           }
       }
    }
}
