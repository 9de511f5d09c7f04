/*
 * Loads a single pass from ProductsRepo and reports it through passLiveData, first as Loading,
 * then as Success holding the TBPass or Error holding the exception.
 */
package velrotia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.repo.repositories.TBPassBottomSheetRepository
import kotlinx.coroutines.launch

class VelroTiaViewModel(
    private val tbPassBottomSheetRepository: TBPassBottomSheetRepository,
    val productsRepo: ProductsRepo
) : ViewModel() {

    val passStateLiveData = MutableLiveData<RequestResult<Any>>()
    val passLiveData = MutableLiveData<RequestResult<Any>>()

    fun getPass(passId: String) {
        viewModelScope.launch {
            try {
                // Loading is set inside the coroutine, which starts on the main thread, so
                // observers see it before the fetch begins; a failed cast to TBPass is also caught
                // and posted as Error.
                passLiveData.value = RequestResult.Loading("Loading")
                val tbPass = productsRepo.getPass(passId) as TBPass
                passLiveData.value = RequestResult.Success(tbPass)
            } catch (e: Exception) {
                passLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
