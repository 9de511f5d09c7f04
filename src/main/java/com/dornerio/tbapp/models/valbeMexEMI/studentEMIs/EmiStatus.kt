/*
 * Gson-mapped state of one EMI plan: its costs, its installment list, mandate data and recovery
 * state. The JSON keys "_id", "enachCustomerName" and "mMobile" are mapped onto renamed fields.
 * The companion constants give the expected string values of status, recoveryAction and mode.
 */
package com.dornerio.tbapp.models.valbeMexEMI.studentEMIs

import com.google.gson.annotations.SerializedName

data class EmiStatus(
    @SerializedName("_id") val id: String,
    val emiPlanId: String,
    val totalCost: Int,
    val paidAmount: Int?,
    val totalAmountToPay: Int,
    val productId: String?,
    val productName: String?,
    val productType: String?,
    val goalId: String?,
    val status: String,
    val payments: List<EmiPayments>?,
    val createdOn: String,
    val gracePeriod: Int,
    val nextDue: String?,
    val mode: String,

    @SerializedName("enachCustomerName") val customerFullName: String?,
    @SerializedName("mMobile") val customerMobile: String?,
    val pendingAmount: Int?,
    val mandateLink: String?,
    val mandate: EmiValbeMexData?,
    val recoveryAction: String?, // null, debit_inprocess, recovery_alert, debit_alert
    val recoveryDetails: EmiRecoveryDetails?,
    val isJuspayTrans: Boolean?
) {
    companion object {
        const val EMI_STATUS_COMPLETE = "complete"
        /**
         * getAlertTypeFromRecoveryAction maps these three recoveryAction values to alert types,
         * comparing them with case. A null or unlisted value gives no alert.
         */
        const val PAYMENT_DEBIT_IN_PROCESS = "debit_inprocess"
        const val PAYMENT_RECOVERY_ALERT = "recovery_alert"
        const val PAYMENT_DEBIT_ALERT = "debit_alert"
        const val MODE_ENACH = "enach"
    }
}
