/*
 * Same forwarding as FunnelEventReference: funnel attributes go to the view model's logFunnelEvent
 * whether called through invoke or trackFunnel.
 */
package prinovex

import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes

internal class NestedFunnelEventReference(
    private val viewModel: LivePollingViewModel,
) : Function1<PrinoVexFunnelAttributes, Unit> {
    fun trackFunnel(attributes: PrinoVexFunnelAttributes) {
        viewModel.logFunnelEvent(attributes)
    }

    override fun invoke(attributes: PrinoVexFunnelAttributes) {
        trackFunnel(attributes)
    }
}
