package allpayments.viewmodel

import com.dornerio.tbapp.network.RequestResult
import org.json.JSONObject

// Parses the available UPI apps from the result payload; failures publish an empty error.
internal suspend fun AllPaymentsViewModel.ParseUpiAvailableAppsCoroutine(payload: JSONObject) {
    // A missing "payload" or "availableApps" key throws into the catch branch.
    try {
        val list = payload.getJSONObject("payload").run {
            repo.parseAvailableUPIAppList(getJSONArray("availableApps"))
        }
        balanceState.value = RequestResult.Success(list)
    } catch (e: Exception) {
        e.printStackTrace()
        // The original exception is dropped; observers receive only an empty-message error.
        balanceState.value = RequestResult.Error(Exception(""))
    }
}
