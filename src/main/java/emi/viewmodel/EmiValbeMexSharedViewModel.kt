/*
 * Shares EMI data between screens. It holds a list of EMI previews loaded from a flow, a loading
 * flag, and two optional purchase sources, a ToPurchaseModel and an AlnoLia, kept in Compose
 * state. A screen first sets one of the sources. It then calls the matching track method, which
 * builds an EmiMandateInfoPopupViewCloseEventAttributes from that source and posts it through
 * attributesModel. Each track method does nothing while its source is null.
 */
package emi.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.models.valbeMexEmiPreview.ValbeMexEMIDetail
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.network.RequestResult
import app.emi.events.EmiMandateInfoPopupViewCloseEventAttributes
import app.emi.events.EmiMandateInfoPopupViewCloseEventAttributes.EmiMandateInfoPopupAction
import emi.usecase.GetEmiPreviewUseCase
import kotlinx.coroutines.launch

class EmiValbeMexSharedViewModel(private val getEmiPreviewUseCase: GetEmiPreviewUseCase): ViewModel() {
    /**
     * There are three states: null before loading or after an exception, an empty list after an
     * unsuccessful response or null data, and otherwise the returned list.
     */
    private val emiPreviewsData = MutableLiveData<List<ValbeMexEMIDetail>?>(null)
    val emiPreviews: LiveData<List<ValbeMexEMIDetail>?> = emiPreviewsData

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _attributesModel = MutableLiveData<Any>()
    val attributesModel: LiveData<Any> = _attributesModel

    private val _toPurchaseModel = mutableStateOf<ToPurchaseModel?>(null)
    val toPurchaseModel: State<ToPurchaseModel?> = _toPurchaseModel

    private val _alnoLia = mutableStateOf<AlnoLia?>(null)
    val alnoLia: State<AlnoLia?> = _alnoLia

    /**
     * Every tracking call posts through here, so the latest event replaces the previous one for
     * observers.
     */
    fun setAttributesModel(attributesModel:Any){
        _attributesModel.value =attributesModel
    }
    fun fetchEmiPreviewData(emiPlanId:String,productId:String,emiId: String?){
        viewModelScope.launch {
            try{
                val result = getEmiPreviewUseCase(
                    userId = emiPlanId,
                    studentId = emiId,
                    sourceId = productId
                )
                // collect suspends until the flow completes, and each emission overwrites the last
                // one. A non-success emission followed by a Success therefore ends with the
                // success list.
                result.collect {response->
                    if(response is RequestResult.Success){
                        emiPreviewsData.value = response.data ?: listOf()
                    }else{
                        emiPreviewsData.value = listOf()
                    }
                }
            }catch (e:Exception){
                // An exception sets null rather than an empty list, so observers can tell a thrown
                // error apart from an unsuccessful response.
                e.printStackTrace()
                emiPreviewsData.value = null
            }
        }
    }
    fun setLoading(value:Boolean){
        _loading.value = value
    }

    fun setToPurchaseModel(toPurchaseModel: ToPurchaseModel){
        _toPurchaseModel.value = toPurchaseModel
    }

    /**
     * Accepts null, which clears the source and makes trackGoalEmiClick do nothing.
     */
    fun setAlnoLia(goalSubs: AlnoLia?){
        _alnoLia.value = goalSubs
    }

    fun trackGoalEmiClick(screenName:String,clickText:String,eventType:EmiMandateInfoPopupAction) {
        // The goal id, goal title, product id and title are taken as they are, with no
        // empty-string defaults as in trackToPurchaseEmiClick.
        alnoLia.value?.let { goalSubs ->
            val emi = goalSubs.emis?.firstOrNull()
            val goalId = goalSubs.goalId
            val goalTitle = goalSubs.goalTitle
            val productId = goalSubs.id
            val productTitle = goalSubs.title
            // This uses the amount of the first payment structure of the first EMI. If the EMI
            // list, its structures or the amount is missing, the value is 0.
            val emiFirstInstallment = emi?.emiPaymentStructures?.firstOrNull()?.amount ?: 0
            val totalPrice = goalSubs.cost
            val userType = AppUtils.Instance.getUserType()
            val emiValbeMexEventAttributes =
                EmiMandateInfoPopupViewCloseEventAttributes(
                    goalID = goalId,
                    goalName = goalTitle,
                    productId = productId,
                    productName = productTitle,
                    emiPlanPrice = emiFirstInstallment,
                    payableAmount = totalPrice,
                    userType = userType,
                    clickText = clickText,
                    screen = screenName,
                    eventType = eventType
                )
            setAttributesModel(emiValbeMexEventAttributes)
        }
    }

    /**
     * Builds the same event shape as trackGoalEmiClick, but from the ToPurchaseModel set by
     * setToPurchaseModel.
     */
    fun trackToPurchaseEmiClick(screenName:String,clickText:String,eventType:EmiMandateInfoPopupAction) {
        toPurchaseModel.value?.let { purchaseModel ->
            val emi = purchaseModel.valbeMexEMIs?.firstOrNull()
            // When goalBundle is absent, both the goal id and goal name are sent as empty strings
            // instead of null.
            val goalId = purchaseModel.goalBundle?.goalId ?: ""
            val goalTitle = purchaseModel.goalBundle?.goalName ?: ""
            val productId = purchaseModel.productId
            val productTitle = purchaseModel.title
            // Chosen the same way as in trackGoalEmiClick. For example, a first structure with
            // amount 999 gives 999, and an EMI with no structures gives 0.
            val emiFirstInstallment = emi?.emiPaymentStructures?.firstOrNull()?.amount ?: 0
            val totalPrice = purchaseModel.cost
            val userType = AppUtils.Instance.getUserType()
            val emiValbeMexEventAttributes =
                EmiMandateInfoPopupViewCloseEventAttributes(
                    goalID = goalId,
                    goalName = goalTitle,
                    productId = productId,
                    productName = productTitle,
                    emiPlanPrice = emiFirstInstallment,
                    payableAmount = totalPrice,
                    userType = userType,
                    clickText = clickText,
                    screen = screenName,
                    eventType = eventType
                )
            setAttributesModel(emiValbeMexEventAttributes)
        }
    }
}
