package com.dornerio.tbapp.repo.repositories

import app.util.ValueCallback2
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes

/**
 * Forwards a live poll funnel event to the repository's funnel callback, if one is set.
 */
internal class PrinoVexFunnelForwarder(private val repo: PrinoVexRepository) :
    (PrinoVexFunnelAttributes) -> Unit {
    override fun invoke(attrs: PrinoVexFunnelAttributes) {
        // The callback is read on every call, so a callback set or cleared later takes effect;
        // when it is null the event is dropped.
        val callback: ValueCallback2<PrinoVexFunnelAttributes>? = repo.funnelCallback()
        callback?.onResult(attrs)
    }
}
