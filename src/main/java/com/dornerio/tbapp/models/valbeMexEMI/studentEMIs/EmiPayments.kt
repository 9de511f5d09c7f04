/*
 * Parcelable model of one EMI installment, with Gson mapping the JSON "_id" key onto id. Its
 * status is a plain string checked against the companion constants.
 */
package com.dornerio.tbapp.models.valbeMexEMI.studentEMIs

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmiPayments(
    @SerializedName("_id") val id: String,
    val amount: Int,
    val amountToPay: Int,
    val paidAmount: Int,
    val minCost: Int,
    val passDays: Int,
    val transLogId: String,
    val status: String,
    val dueOn: String,
    val paidDate: String?,
    val installmentNumber: Int
): Parcelable {

    companion object {

        const val INSTALLMENT_STATUS_PAID = "paid"

        const val INSTALLMENT_STATUS_UNPAID = "unpaid"
    }

    /**
     * The comparison ignores case, so "UNPAID" also counts as unpaid; "paid" or any unknown status
     * returns false.
     */
    fun isUnPaid(): Boolean {
        return INSTALLMENT_STATUS_UNPAID.equals(other = status, ignoreCase = true)
    }
}
