package formatters

import app.mapping.SubscriptionProgress

/** A subscription validity as shown to the student, e.g. "6 Months". */
object ValidityFormatter {
    fun format(validity: Long): String = SubscriptionProgress.splitValidity(validity).let { "${it.first} ${it.second}" }
}
