/*
 * When invoked, runs action with eventName and productId and then calls trackGoalEvent, but only
 * if both are non-null; otherwise it does nothing.
 */
package app.ui.viewall

import android.content.Context

class SecondButtonClickHandler(val eventName: String?, val productId: String?, val action: (String, String) -> Unit, val source: String, val context: Context): () -> Unit {
    override fun invoke() {
        eventName?.let {event ->
            productId?.let { id ->
                action(event,id)
                trackGoalEvent(event , id, source , context)
            }
        }

    }
}
