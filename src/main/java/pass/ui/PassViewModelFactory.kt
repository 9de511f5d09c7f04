package pass.ui

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.repo.repositories.TBPassBottomSheetRepository
import coupon3.GetBestCouponUseCase

/**
 * Builds the pass sheet's view model: the passes come from the pass repository over [resources],
 * and the best coupon of a goal from the common super repository.
 */
class PassViewModelFactory(private val resources: Resources) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TBPassBottomSheetViewModel::class.java)) {
            return TBPassBottomSheetViewModel(
                TBPassBottomSheetRepository(resources),
                GetBestCouponUseCase(SuperCommonRepo()),
                null
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
