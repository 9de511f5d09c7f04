/*
 * Loads one order's detail through the repository in viewModelScope and publishes each stage to
 * orderDetailState. It posts Loading first, then Success with the result cast to Any, or Error
 * carrying the exception if the call throws.
 */
package app.ordersummary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.OrderSummaryRepo
import kotlinx.coroutines.launch

class OrderSummaryViewModel(private val repo: OrderSummaryRepo) : ViewModel() {

    val orderDetailState: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    fun getOrderDetail(transactionId: String) {
        viewModelScope.launch {
            try {
                orderDetailState.value =
                    RequestResult.Loading("Getting Details")
                val result = repo.getOrderDetail(transactionId)
                // Setting value directly inside the launched coroutine works because
                // viewModelScope runs on the main dispatcher.
                orderDetailState.value = RequestResult.Success(result as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                orderDetailState.value = RequestResult.Error(e)
            }
        }
    }
}
