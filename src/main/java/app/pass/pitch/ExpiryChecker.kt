package app.pass.pitch

import java.util.Date

/** Whether a product's availability has ended at the server's current time. */
object ExpiryChecker {

    /** True when [availTill] lies before [currentDate]; an unknown date never counts as expired. */
    fun isExpired(currentDate: Date?, availTill: Date?): Boolean {
        if (currentDate == null || availTill == null) return false
        return availTill.before(currentDate)
    }
}
