package allpayments.viewmodel

import com.dornerio.tbapp.network.RequestResult
import org.json.JSONObject

// Parses the wallet list from the result payload and publishes it, or the failure, to walletsState.
internal suspend fun AllPaymentsViewModel.RefreshWalletBalancesCoroutine(payload: JSONObject) {
    // A missing "payload" object or "list" array throws and lands in the catch, publishing the
    // real exception.
    try {
        val list = payload.getJSONObject("payload").run {
            repo.parseWalletStatusList(getJSONArray("list"))
        }
        // Setting value directly needs the main thread; postValue is not used here.
        balanceState.value = RequestResult.Success(list)
    } catch (e: Exception) {
        e.printStackTrace()
        balanceState.value = RequestResult.Error(e)
    }
}
