/*
 * Adds due date helpers to instalments and text labels for EMI frequencies of 7, 14 or 30.
 */
package app.payment.instalment

import android.content.res.Resources
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.payment.instalment.Instalment
import java.util.Calendar

/**
 * Parses the server due time and counts the days between it and the current moment through
 * AppUtils.daysBetween.
 */
fun Instalment.daysUntilDue() = AppUtils.daysBetween(
    AppUtils.parseServerTime(this.dueOn), Calendar.getInstance().time
)

fun Instalment.formattedDueDate(): String {
    return AppUtils.getReadableDateString(
        AppUtils.parseServerTime(this.dueOn),
        "dd/MM/yyyy"
    )
}

/**
 * Any frequency other than 7, 14 or 30 throws IllegalArgumentException.
 */
fun Emi.frequencyLabel(resources: Resources): String {
    return when (this.frequency) {
        7 -> "week"
        14 -> "bi-week"
        30 -> "month"
        else -> throw IllegalArgumentException("Invalid emi frequency ${this.frequency}")
    }
}

/**
 * Reads the frequency passed in, not this EMI's own, and throws on the same unsupported values.
 */
fun Emi.frequencyDescription(frequency: Int): String {
    return when (frequency) {
        7 -> "weekly"
        14 -> "bi-weekly"
        30 -> "monthly"
        else -> throw IllegalArgumentException("Invalid emi frequency $frequency")
    }
}
