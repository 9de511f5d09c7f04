package com.dornerio.tbapp.models.payment.instalment

import com.dornerio.tbapp.libs.AppUtils
import java.util.concurrent.TimeUnit

/** Sums over a student's instalment plan. */
object InstalmentUtils {

    /**
     * Hours from now until the earliest unpaid due payment of [details] (negative once overdue);
     * Long.MAX_VALUE when nothing is due.
     */
    @JvmStatic
    fun findNumberOfHoursDue(details: InstalmentDetails): Long {
        val due = details.instalmentPayments.filter {
            details.duePayments.contains(it.instalmentId) || (it.status != null && it.status != "paid")
        }
        val earliest = due.mapNotNull { AppUtils.parseServerTime(it.dueOn) }.minOrNull()
            ?: return Long.MAX_VALUE
        return TimeUnit.MILLISECONDS.toHours(earliest.time - System.currentTimeMillis())
    }
}
