// Stand-in for the JusPay HyperSDK, which is not served here. It never takes a payment: initiate
// answers with a failed "initiate_result", the service never counts as initialised, and any
// process request is answered with a failed "process_result" for its action.
package `in`.juspay.services

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import `in`.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter
import org.json.JSONObject

class HyperServices(
    private val activity: FragmentActivity,
    private val container: ViewGroup?,
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var callback: HyperPaymentsCallbackAdapter? = null

    constructor(activity: FragmentActivity) : this(activity, null)

    /** Always false: no payment session can start without the vendor's SDK. */
    fun isInitialised(): Boolean = false

    /** Keeps the listener and tells it, on the main thread, that initiation failed. */
    fun initiate(payload: JSONObject, callback: HyperPaymentsCallbackAdapter) {
        this.callback = callback
        val result = JSONObject()
            .put("event", "initiate_result")
            .put("error", true)
            .put("errorMessage", UNAVAILABLE)
            .put("requestId", payload.optString("requestId"))
        mainHandler.post { this.callback?.onEvent(result, null) }
    }

    /** Answers any request with a failed result for the same action; nothing is paid. */
    fun process(payload: JSONObject) {
        val action = payload.optJSONObject("payload")?.optString("action").orEmpty()
        val result = JSONObject()
            .put("event", "process_result")
            .put("error", true)
            .put("errorMessage", UNAVAILABLE)
            .put("payload", JSONObject().put("action", action).put("status", "failed"))
        mainHandler.post { callback?.onEvent(result, null) }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /** Nothing of the SDK is on screen, so back is never consumed here. */
    fun onBackPressed(): Boolean = false

    fun terminate() {
        callback = null
        mainHandler.removeCallbacksAndMessages(null)
    }

    private companion object {
        const val UNAVAILABLE = "Payment service unavailable"
    }
}
