/*
 * Chooses between a clicked and a viewed analytics call by eventType and sends it through the
 * repository. Any exception is printed and not rethrown.
 */
package app.usecase

import app.analytics.ZalmeRenClickedEventAttributes
import app.analytics.ZalmeRenEventAttributes
import app.repo.componentviewed.ComponentViewedRepo

class ZalmeRenEventUseCase(private val repository: ComponentViewedRepo) {
    suspend operator fun invoke(
        eventName: String,
        isPaid: Boolean,
        subscription: String,
        goalId: String = "",
        eventType: String = ""
    ) {
        try {
            // The default empty eventType selects the clicked event, which carries goalId. Calling
            // with eventType = "x" sends a viewed event instead.
            if (eventType == "") {
                repository.zalmeRenClickedEventsOnClickHouse(
                    ZalmeRenClickedEventAttributes(
                        eventName,
                        goalId,
                        isPaid = isPaid,
                        purchasedGoals = subscription
                    )
                )
            } else {
                // In this branch, eventName is passed as screen and eventType fills the goalId
                // field.
                repository.zalmeRenViewedEventsOnClickHouse(
                    ZalmeRenEventAttributes(screen = eventName, isPaid = isPaid, purchasedGoals = subscription, goalId = eventType)
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
