/*
 * Returns a fresh EventChannel of RequestResult on each invoke, so every caller gets its own
 * channel, and instance is the sole supplier.
 */
package dashboard

import app.mapping.EventChannel
import com.dornerio.tbapp.network.RequestResult

class ResultFlowSupplier private constructor() : () -> EventChannel<RequestResult<Any>> {
    override fun invoke(): EventChannel<RequestResult<Any>> {
        return EventChannel<RequestResult<Any>>()
    }

    companion object {
        @JvmStatic
        val instance: ResultFlowSupplier = ResultFlowSupplier()
    }
}
