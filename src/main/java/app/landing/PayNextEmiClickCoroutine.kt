/*
 * Turns an EMI status into an installment payment object, filling missing fields with defaults,
 * and emits it wrapped in Event2 on installmentLiveData.
 */
package app.landing

import app.common.Event2
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.payment.emiInstallment.InstallmentPaymentObject

class PayNextEmiClickCoroutine(
    private val status: EmiStatus,
    private val defaultProductId: String,
    private val defaultGoalId: String,
    private val viewModel: SyriLinSharedViewModel,
) {
    fun run() {
        // The goal id is resolved in order: status.goalId, then defaultGoalId unless blank, then
        // viewModel.goalId. For example, a null status goal with a blank default uses
        // viewModel.goalId.
        val installmentPaymentObject = InstallmentPaymentObject(
            status.id,
            status.emiPlanId,
            status.productId ?: defaultProductId,
            status.productType ?: "goalSubs",
            status.productName ?: "",
            status.totalAmountToPay,
            status.totalCost,
            status.totalCost,
            "GoalSubs",
            false,
            status.payments ?: listOf(),
            status.goalId ?: defaultGoalId.takeUnless { it.isBlank() } ?: viewModel.goalId,
            isJuspayTrans = status.isJuspayTrans ?: false,
        )
        viewModel.installmentLiveData.value = Event2(installmentPaymentObject)
    }
}
