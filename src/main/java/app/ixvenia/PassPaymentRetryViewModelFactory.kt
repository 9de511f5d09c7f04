/*
 * Each create call builds a new PassPaymentRetryViewModel with a new PassPaymentRetryRepo.
 * modelClass is ignored, so the cast holds only when that view model is requested.
 */
package app.ixvenia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.melsarix.PassPaymentRetryRepo

class PassPaymentRetryViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PassPaymentRetryViewModel(PassPaymentRetryRepo()) as T
    }
}
