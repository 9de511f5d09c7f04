// Stand-in for the JusPay HyperSDK's event listener (see in.juspay.services.HyperServices).
package `in`.juspay.hypersdk.ui

import `in`.juspay.hypersdk.data.JuspayResponseHandler
import org.json.JSONObject

abstract class HyperPaymentsCallbackAdapter {
    /** Receives each SDK event as JSON; the handler is null for events that need no reply. */
    abstract fun onEvent(data: JSONObject?, handler: JuspayResponseHandler?)
}
