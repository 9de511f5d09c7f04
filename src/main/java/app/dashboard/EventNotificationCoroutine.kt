/*
 * Suspend callable passing its stored event id and name to AppPrefs.addExamEventNotification.
 */
package app.dashboard

import app.goal.state.AppPrefs

internal class EventNotificationCoroutine(
    private val eventId: String,
    private val eventName: String
) {
    suspend operator fun invoke() {
        AppPrefs.addExamEventNotification(eventId, eventName)
    }
}
