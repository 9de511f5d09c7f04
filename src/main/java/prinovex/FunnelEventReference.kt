/*
 * Callable wrapper that forwards funnel analytics attributes to the view model's logFunnelEvent,
 * so it can be passed wherever a (PrinoVexFunnelAttributes) -> Unit is expected; invoke and
 * trackFunnel do the same.
 */
package prinovex

import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes

internal class FunnelEventReference(
    private val viewModel: LivePollingViewModel,
) : Function1<PrinoVexFunnelAttributes, Unit> {
    fun trackFunnel(attributes: PrinoVexFunnelAttributes) {
        viewModel.logFunnelEvent(attributes)
    }

    override fun invoke(attributes: PrinoVexFunnelAttributes) {
        trackFunnel(attributes)
    }
}
