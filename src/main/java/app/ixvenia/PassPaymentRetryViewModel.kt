/*
 * Loads the payment-retry screen data and publishes it through a single LiveData of
 * PassPaymentRetryUIData. getPromotionalStateData replaces the whole state with both loading flags
 * on, so it should be called first. While uiData.value is still null, every copy in
 * getRecommendedProductData yields null. Each coroutine runs on viewModelScope's main dispatcher
 * and copies the latest value. This way, the two requests can finish in either order without
 * erasing each other's fields.
 */
package app.ixvenia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goal.state.PromotionStateCache
import app.goal.state.PromotionStateHolder
import app.melsarix.PassPaymentRetryRepo
import com.dornerio.tbapp.models.passes.models.PassPaymentRetryDataBundle
import kotlinx.coroutines.launch

class PassPaymentRetryViewModel(val repo: PassPaymentRetryRepo) : ViewModel() {

    /**
     * Holds no value until getPromotionalStateData sets the first state.
     */
    val uiData = MutableLiveData<PassPaymentRetryUIData>()

    fun getPromotionalStateData(paymentRetryDataBundle: PassPaymentRetryDataBundle) {
        // This replaces rather than copies, so componentData or recommendedProduct from an earlier
        // load is dropped.
        uiData.value = PassPaymentRetryUIData(isBottomSheetUILoading = true, isProductCardLoading = true)
        viewModelScope.launch {
            // Any other product type leaves isBottomSheetUILoading true, and a failure clears
            // isBottomSheetUILoading.
            try {
                val productType = paymentRetryDataBundle.productType
                // The comparison ignores case, so "GLOBALPASS" also takes this branch.
                if (productType.equals("globalPass", true)) {
                    // The repo is called only when PromotionStateHolder has no component state. A
                    // later call with state already held skips it.
                    if (PromotionStateHolder.getComponentState().isNullOrEmpty()) {
                        repo.storePromotionalState(productType)
                    }
                    val componentData = PromotionStateHolder.findComponentItem(paymentRetryDataBundle.componentType)
                    uiData.value = uiData.value?.copy(
                        componentData = componentData,
                        isBottomSheetUILoading = false
                    )
                } else if (productType.equals("talneVik", true)) {
                    // Same rule as the globalPass branch, but checked against PromotionStateCache.
                    if (PromotionStateCache.getComponentState().isNullOrEmpty()) {
                        repo.storePromotionalState(productType)
                    }
                    val componentData = PromotionStateCache.findComponentItem(paymentRetryDataBundle.componentType)
                    uiData.value = uiData.value?.copy(
                        componentData = componentData,
                        isBottomSheetUILoading = false
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                uiData.value = uiData.value?.copy(isBottomSheetUILoading = false)
            }
        }
    }


    fun getRecommendedProductData(paymentRetryDataBundle: PassPaymentRetryDataBundle) {
        // Copies the current state so componentData from the promotional request is kept. If
        // uiData.value is null, it stays null.
        uiData.value = uiData.value?.copy(
            isProductCardLoading = true
        )
        viewModelScope.launch {
            try {
                val recommendedProduct = repo.getRecommendedProduct(paymentRetryDataBundle)
                uiData.value = uiData.value?.copy(
                    recommendedProduct = recommendedProduct,
                    isProductCardLoading = false
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure, only the loading flag is cleared, so any recommendedProduct already
                // shown stays in place.
                uiData.value = uiData.value?.copy(isProductCardLoading = false)
            }
        }
    }
}
