/*
 * Keeps the current EmiStatus for Compose and turns it into analytics attribute objects that are
 * published through the attributes LiveData. setEmiStatus should run before either tracking
 * method. Otherwise every field falls back to an empty string or 0. Each tracking call builds a
 * fresh attribute object from the same status fields and passes it to setAttributes. That call
 * replaces whatever value was posted before.
 */
package emi.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.emi.events.EnableAutoEmiPaymentClickedEventAttributes
import app.emi.events.EnableAutoEmiPopupViewCloseEventAttributes
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus

class EmiTrackingViewModel : ViewModel() {
    private val _emiStatus = mutableStateOf<EmiStatus?>(null)
    val emiStatus: State<EmiStatus?> get() = _emiStatus

    /**
     * Typed as Any so that both attribute classes can be posted through one stream; observers must
     * check the concrete type.
     */
    private val _attributes = MutableLiveData<Any>()
    val attributes: LiveData<Any> get() = _attributes

    fun setAttributes(attributesModel: Any) {
        _attributes.value = attributesModel
    }

    fun setEmiStatus(emi: EmiStatus) {
        _emiStatus.value = emi
    }

    fun trackScreenView(screenName: String) {
        // With no status set, the IDs and name are "", amountToPay is "" and totalEMIAmount is 0.
        val goalId = _emiStatus.value?.goalId ?: ""
        val productId = _emiStatus.value?.productId ?: ""
        val productName = _emiStatus.value?.productName ?: ""
        // With no status or no payments this is empty.
        val amountToPay = _emiStatus.value?.payments?.firstOrNull()?.amountToPay?.toString() ?: ""
        val totalEMIAmount = _emiStatus.value?.totalAmountToPay ?: 0
        val userType = AppUtils.Instance.getUserType()

        setAttributes(
            EnableAutoEmiPaymentClickedEventAttributes(
                goalId,
                "",
                productId,
                productName,
                screenName,
                amountToPay,
                totalEMIAmount,
                userType
            )
        )
    }

    /**
     * Reads the same status fields as trackScreenView and adds the popup action.
     */
    fun trackEmiEvent(
        screenName: String,
        eventType: EnableAutoEmiPopupViewCloseEventAttributes.EnableAutoEmiPopupAction
    ) {
        // Any exception is printed and swallowed, so no attributes are posted for that call.
        try {
            val goalId = _emiStatus.value?.goalId ?: ""
            val productId = _emiStatus.value?.productId ?: ""
            val productName = _emiStatus.value?.productName ?: ""
            val amountToPay = _emiStatus.value?.payments?.firstOrNull()?.amountToPay?.toString() ?: ""
            val totalEMIAmount = _emiStatus.value?.totalAmountToPay ?: 0
            val userType = AppUtils.Instance.getUserType()

            setAttributes(
                EnableAutoEmiPopupViewCloseEventAttributes(
                    goalId,
                    "",
                    productId,
                    productName,
                    screenName,
                    amountToPay,
                    totalEMIAmount,
                    userType,
                    eventType
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
