package app.analytics.screen

import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * The screen value an event reports: the screen its attributes name, or, when they name none, the
 * screen the tracker last entered.
 */
object ScreenNameHelper {
    fun getScreenName(eventName: String?, screen: String?): String =
        if (screen.isNullOrBlank()) AnalyticsTracker.getCurrentScreenName() else screen

    fun format(eventName: String?, screen: String?): String = getScreenName(eventName, screen)

    fun resolveScreen(eventName: String?, screen: String?): String = getScreenName(eventName, screen)

    fun getFormattedScreenName(eventName: String?, screen: String?): String = getScreenName(eventName, screen)

    fun getScreenNameForEventAnalytics(eventName: String?, screen: String?): String = getScreenName(eventName, screen)
}
