/*
 * Builds the shared Bundle of the ZalteTia video started, resumed and completed events; each of
 * those classes calls of once while being constructed and keeps the result.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaVideoEventsAttributes

/** The values the three ZalteTia video events send. */
internal object ZaltetiaVideoEventBundle {
    /**
     * Returns a new Bundle on every call, so the events never share one instance.
     */
    fun of(attributes: ZaltetiaVideoEventsAttributes): Bundle = Bundle().apply {
        putString("goalID", attributes.goalId)
        putString("goalName", attributes.goalName)
        putString("entityID", attributes.entityID)
        putString("productID", attributes.productId)
        putString("productName", attributes.productName)
        putString("screen", attributes.screen)
        putString("clickText", attributes.clickText)
        putString("entityName", attributes.entityName)
        putString("target", attributes.target)
        putString("type", attributes.type)
    }
}
