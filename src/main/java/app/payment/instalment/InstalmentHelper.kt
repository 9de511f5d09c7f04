/*
 * Turns instalment plans into labels and due state for payment screens. getInstalmentLabel names a
 * run of instalments, and getInstalmentStatusLabel encodes which unpaid instalments a selection
 * covers. mapInstalmentDetails combines isInstalmentOverdue with its own grace period check into
 * an InstalmentState. Every status check compares against the string "unpaid", and due instalments
 * are matched by id against duePayments.
 */
package app.payment.instalment

import allpayments.viewmodel.AllPaymentsViewModel
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import app.shared.NumberFormatting
import java.util.ArrayList
import java.util.Date

/**
 * The private constructor means no instances are made; callers use the companion functions.
 */
class InstalmentHelper private constructor() {
    companion object {
        /**
         * Returns a label of the format:
         * <<if instalmentIndices.size() == 1>>
         * - 3rd Instalment
         *
         * <<else if instalmentIndices.size() == 2>>
         * - 3rd & 4th Instalments
         *
         * <<else if instalmentIndices.size() > 2>>
         * - 3rd to 5th Instalments (<<isLast = false>>)
         * - 3rd to Last Instalments (<<isLast = true>>)
         */
        fun getInstalmentLabel(
            instalmentIndices: ArrayList<Int>,
            isLast: Boolean
        ): String {
            return when (instalmentIndices.size) {
                // An empty list throws IllegalArgumentException rather than producing a label.
                0 -> throw IllegalArgumentException("Instalment index can not be zero.")
                1 -> {
                    if (isLast) "Last Instalment"
                    else "${NumberFormatting.toOrdinal(instalmentIndices[0])} Instalment"
                }
                // With isLast the second index is not read, so [3, 4] gives "3rd & Last
                // Instalments".
                2 -> {
                    if (isLast) "${NumberFormatting.toOrdinal(instalmentIndices[0])} & Last Instalments"
                    else "${NumberFormatting.toOrdinal(instalmentIndices[0])} & ${NumberFormatting.toOrdinal(instalmentIndices[1])} Instalments"
                }
                else -> {
                    // Only the first and last entries are read, so any indices in between do not
                    // change the label.
                    if (isLast) "${NumberFormatting.toOrdinal(instalmentIndices[0])} to Last Instalments"
                    else "${NumberFormatting.toOrdinal(instalmentIndices[0])} to ${NumberFormatting.toOrdinal(instalmentIndices.last())} Instalments"
                }
            }
        }

        fun getInstalmentStatusLabel(toPurchaseModel: ToPurchaseModel, state: AllPaymentsViewModel.EmiSelection): String {

            // Collects the 1-based positions of matching instalments as digits with no separator,
            // so unpaid instalments at indices 2 and 3 give "Installment-34". When nothing
            // matches, the result is "Installment-".
            var instalmentId = ""
            when {
                state is AllPaymentsViewModel.EmiSelection.AmountSelection -> {
                    toPurchaseModel.instalmentDetails?.instalmentPayments?.forEachIndexed { index, instalment ->
                        if (instalment.status == "unpaid") {
                            instalmentId += "${index + 1}"
                        }
                    }
                    return "Installment-$instalmentId"
                }
                // Works like the amount case, but an unpaid instalment counts only if its id is
                // also listed in duePayments.
                state is AllPaymentsViewModel.EmiSelection.InstalmentSelection -> {
                    toPurchaseModel.instalmentDetails?.instalmentPayments?.forEachIndexed { index, instalment ->
                        if (instalment.status == "unpaid" && toPurchaseModel.instalmentDetails?.duePayments?.contains(
                                instalment.instalmentId
                            ) == true
                        ) {
                            instalmentId += "${index + 1}"
                        }
                    }
                    return "Installment-$instalmentId"
                }
                // EMI object selection always reports the first instalment; due payment selection
                // and every other state report a full payment.
                state is AllPaymentsViewModel.EmiSelection.EmiObjectSelection ->
                    return "Installment-1"
                state is AllPaymentsViewModel.EmiSelection.DuePaymentSelection -> {
                    return "FullPayment"
                }
                else -> return "FullPayment"
            }
        }

        /**
         * What the course screens need from a plan: whether a payment is due, whether it is
         * overdue but still inside the grace period, and whether the grace period has run out.
         */
        fun mapInstalmentDetails(instalmentDetails: InstalmentDetails): InstalmentState {
            // A plan is due as soon as duePayments lists any id.
            val isDue = instalmentDetails.duePayments.isNotEmpty()
            val isOverdue = isInstalmentOverdue(instalmentDetails)
            val now = Date()
            // Expired means due, not overdue, and some unpaid due instalment whose due time plus
            // gracePeriod days in milliseconds is already past. For example, an instalment due
            // three days ago with a 2-day grace period passed that point a day ago. A due date
            // that fails to parse does not count.
            val isExpired = isDue && !isOverdue && instalmentDetails.instalmentPayments.any { instalment ->
                instalment.status == "unpaid" && instalmentDetails.duePayments.contains(instalment.instalmentId) &&
                        AppUtils.parseServerTime(instalment.dueOn)?.let { dueDate ->
                            dueDate.time + instalmentDetails.gracePeriod * 24L * 60 * 60 * 1000 < now.time
                        } == true
            }
            return InstalmentState(isDue, isOverdue, isExpired)
        }

        /** The next payment to make: the first unpaid instalment, or null when all are paid. */
        fun getPaymentDetails(instalmentDetails: InstalmentDetails): Instalment? =
            instalmentDetails.instalmentPayments.firstOrNull { it.status == "unpaid" }

        /**
         * True only when exactly one id is in duePayments and that instalment is unpaid, past its
         * due date, and still within gracePeriod days of it; two or more due ids give false.
         */
        fun isInstalmentOverdue(instalmentDetails: InstalmentDetails): Boolean {
            val isOverdueWithinGracePeriod = instalmentDetails.duePayments.size == 1
                    && instalmentDetails.duePayments[0].let { dueInstalmentId ->
                instalmentDetails.instalmentPayments.any {
                    it.instalmentId == dueInstalmentId
                            && it.status == "unpaid"
                            && AppUtils.parseServerTime(it.dueOn).let { dueDate ->
                        var hoursAgo = DateUtils2.hoursBetween(Date(), dueDate)
                        // If dueDate was in the past (i.e. before today)
                        if (AppUtils.compareDates(dueDate, Date()) == -1) hoursAgo = -Math.abs(hoursAgo)
                        // Worked case: due 30 hours ago with gracePeriod 2 gives -30 + 48 = 18, so
                        // the result is true. At 50 hours ago, -50 + 48 = -2, so the grace period
                        // has run out and the result is false.
                        val hoursAfterGracePeriod = hoursAgo + (instalmentDetails.gracePeriod * 24)
                        hoursAfterGracePeriod > 0 && hoursAgo < 0
                    }
                }
            }

            return isOverdueWithinGracePeriod
        }
    }
}

/** See [InstalmentHelper.Companion.mapInstalmentDetails]. */
data class InstalmentState(val isDue: Boolean, val isOverdue: Boolean, val isExpired: Boolean)
