/*
 * Wraps a funnel attributes callback as a function object, so invoking it passes the attributes
 * straight to that callback.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes

class FunnelAttributesHandler(
    val callback: (PrinoVexFunnelAttributes) -> Unit
) : (PrinoVexFunnelAttributes) -> Unit {

    override fun invoke(p1: PrinoVexFunnelAttributes) {
        callback(p1)
    }
}
