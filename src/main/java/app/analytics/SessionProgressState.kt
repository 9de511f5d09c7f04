package app.analytics

import java.util.Date

/**
 * Holds session-related flags, dates and texts.
 */
class SessionProgressState {

    /**
     * Every flag except isEnabled starts false, and both dates start null until set.
     */
    var isLoggedIn = false

    var isPremium = false

    var isSubscribed = false

    var isEligible = false

    var isDismissed = false

    var isCompleted = false

    /** Start timestamp, if any */
    var startDate: Date? = null

    /** End timestamp, if any */
    var endDate: Date? = null

    var isVisible = false

    var isActive = false

    var isRefunded = false

    /**
     * Unlike the other flags in this class, this one starts as true, so a new state counts as
     * enabled until cleared.
     */
    var isEnabled: Boolean = true

    var screenName = ""

    var productId = ""

    var productName = ""

    var category = ""

    var couponCode = ""

    /** Number of sessions left; -1 when unset */
    var sessionsLeft: Int = -1

    var referrer = ""

    var title = ""

    var label = ""

    var tag = ""

    var hint = ""

    var message = ""

    var buttonText = ""

    var footer = ""

}
