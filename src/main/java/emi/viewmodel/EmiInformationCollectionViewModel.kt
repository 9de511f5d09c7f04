/*
 * Holds the state behind an EMI mandate information form and exposes it read-only as Compose State
 * or LiveData. continueValbeMexSetup stores the trimmed name and mobile number in UI state, then
 * asks GetValbeMexDigioLinkUseCase for a mandate detail. fetchStudentEmiDetail loads the student's
 * EMIs and publishes the one whose id matches. trackEmiInformationScreen reads that published EMI
 * status, so it only produces an analytics event after a match has been found. The event is handed
 * to observers through attributesModel.
 */
package emi.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.models.valbeMexEMI.getDigioLink.ValbeMexDetail
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.valbeMexInfoCollection.ValbeMexInformationCollectionUiState
import com.dornerio.tbapp.network.RequestResult
import app.emi.events.EmiMandateInformationCollectedEventAttributes
import emi.usecase.GetAllEmisForStudentUseCase
import emi.usecase.GetValbeMexDigioLinkUseCase
import kotlinx.coroutines.launch

class EmiInformationCollectionViewModel(
    private val getValbeMexDigioLinkUseCase: GetValbeMexDigioLinkUseCase,
    private val getAllEmisForStudentUseCase: GetAllEmisForStudentUseCase
): ViewModel() {
    /**
     * Compose state for the form, so composables that read uiState recompose when the name or
     * mobile number changes.
     */
    private val _uiState = mutableStateOf<ValbeMexInformationCollectionUiState>(
        ValbeMexInformationCollectionUiState()
    )

    val uiState: State<ValbeMexInformationCollectionUiState> = _uiState

    /**
     * Null means one of three things: nothing has been requested yet, the last request gave no
     * usable detail, or clearMandateDetail was called.
     */
    private val _mandateDetail = MutableLiveData<ValbeMexDetail?>(null)
    val mandateDetail : LiveData<ValbeMexDetail?> = _mandateDetail

    private val _emiStatus = MutableLiveData<EmiStatus?>(null)
    val emiStatus: LiveData<EmiStatus?> = _emiStatus

    private val errorMessage = MutableLiveData<String?>(null)

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Untyped so that any event attributes object can be posted. Like any LiveData, it keeps the
     * last value and delivers it again to each new observer.
     */
    private val _attributesModel = MutableLiveData<Any>()
    val attributesModel: LiveData<Any> = _attributesModel
    /**
     * Resetting to null stops an observer that subscribes again from receiving an old detail a
     * second time.
     */
    fun clearMandateDetail(){
        _mandateDetail.value = null
    }

    fun continueValbeMexSetup(
        fullName:String,
        mobileNumber:String,
        emiId:String
    ){
        viewModelScope.launch {
            // The input is saved before the request starts, so the UI state holds it even when the
            // request fails.
            _uiState.value = uiState.value.copy(
                fullName = fullName.trim(),
                mobileNumber = mobileNumber.trim()
            )
            // Clears the previous failure so that a retry starts without an error.
            errorMessage.value = null
            val result = getValbeMexDigioLinkUseCase(
                    userId = emiId,
                    studentId = fullName,
                    sourceId = mobileNumber
                )
            // A Success whose data or mandateDetail is null is handled like a failure. In both
            // cases the detail becomes null and the generic message is set, so a non-null detail
            // only ever comes from a usable response.
            when(result){
                is RequestResult.Success -> {
                    val detail = result.data?.mandateDetail
                    if(detail != null){
                        _mandateDetail.value = detail
                    }else{
                        _mandateDetail.value = null
                        errorMessage.value = "Something went wrong"
                    }
                }
                else -> {
                    _mandateDetail.value = null
                    errorMessage.value = "Something went wrong"
                }
            }
        }
    }

    fun setAttributesModel(attributesModel:Any){
        _attributesModel.value = attributesModel
    }

    fun fetchStudentEmiDetail(emiId: String){
        // viewModelScope runs on the main dispatcher, so the LiveData value assignments below
        // happen on the main thread.
        viewModelScope.launch {
            try{
                val result = getAllEmisForStudentUseCase(
                    sourceId = "goalSubs"
                )
                if(result is RequestResult.Success){
                    val emis = result.data
                    if(!emis.isNullOrEmpty()){
                        // find returns null when no EMI has this id. For example, a list with ids
                        // A and B and an emiId of C publishes null.
                        _emiStatus.value = emis.find { it.id == emiId }
                    }else{
                        _emiStatus.value = null
                        _loading.value = false
                    }
                }else{
                    _emiStatus.value = null
                    _loading.value = false
                }
            }catch (e:Exception){
                _emiStatus.value = null
                _loading.value = false
                e.printStackTrace()
            }
        }
    }

    fun setLoading(value: Boolean){
        _loading.value = value
    }

    fun trackEmiInformationScreen(){
        // Does nothing until an EMI status is loaded. Missing ids and names become empty strings,
        // and a missing first payment leaves emiPrice empty.
        emiStatus.value?.let { emiDetail ->
            val goalId = emiDetail.goalId ?: ""
            val productId = emiDetail.productId ?: ""
            val productTitle = emiDetail.productName ?: ""
            val emiPrice = emiDetail.payments?.firstOrNull()?.amountToPay?.toString() ?: ""
            // The total is passed through in its own type, while emiPrice is sent as a string.
            val totalPrice = emiDetail.totalAmountToPay
            val userType = AppUtils.Instance.getUserType()
            val emiInformationCollectedEventAttributes = EmiMandateInformationCollectedEventAttributes(
                goalID = goalId,
                goalName = "",
                productId = productId,
                productName = productTitle,
                screen = "EMI Information Collection Screen",
                emiPlanPrice = emiPrice,
                payableAmount = totalPrice,
                userType = userType
            )
            setAttributesModel(emiInformationCollectedEventAttributes)
        }
    }

}
