/*
 * Binds one coupon row of a RecyclerView by showing a Compose coupon inside an inflated
 * data-binding layout. create inflates the layout and wraps it in the holder. bind then works out
 * a countdown in milliseconds, taken either from a remote-config minute value or from the stored
 * best coupon's expiry. It hands that countdown to the composable along with the user's name and
 * the coupon.
 */
package obredex.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ComposeBinding2
import app.obredex.discountcoupon.ObreDexDiscountOfferCoupon
import app.goal.state.AppPrefs
import app.goal.state.BestCouponPopupManager
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.tb_super.R
import theme.appTheme

class SyriLinCouponViewHolder(
    private val binding: ComposeBinding2
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        couponData: ObreDexDiscountOfferCouponModel,
        sharedViewModel: SyriLinSharedViewModel
    ) {
        val userName = AppPrefs.getDecryptedName()
        // A nonzero remote value is used as a fixed countdown in minutes, while zero means the
        // stored coupon's own expiry is used instead.
        val serverTimeOffsetInMinutes =
            RemoteConfigManager.getInstance().brareVikTimerTime()
        val showTimer = serverTimeOffsetInMinutes == 0L
        var expiryTime = 0L
        if (!showTimer) {
            // Minutes are turned into milliseconds, so 5 becomes 5 * 60 * 1000 = 300000.
            expiryTime = (serverTimeOffsetInMinutes * 60).times(1000)
        } else {
            val bestCoupon =
                BestCouponPopupManager.getCoupon(couponData.coupon?.goalId.orEmpty())
            if (bestCoupon != null) {
                val endTime = AppUtils.parseServerTime(bestCoupon.expiresOn)
                val startTime = System.currentTimeMillis()
                // This is the time left until expiresOn, and it is negative if that moment has
                // already passed.
                expiryTime = endTime.time - startTime
            }
        }
        binding.composeView.setContent {
            appTheme {
                // The two branches differ only in the fourth argument, which is false once the
                // overview is loaded and true before.
                if(sharedViewModel.isOverviewLoaded()) {
                    ObreDexDiscountOfferCoupon(userName, expiryTime, couponData, false) {
                        // Applying the coupon sends its code (or empty when it has none) with the
                        // view model's goal id and title and this row's context.
                        sharedViewModel.postCouponApplied(
                            couponCode = couponData.coupon?.code.orEmpty(),
                            goalId = sharedViewModel.goalId,
                            goalTitle = sharedViewModel.goalTitle,
                            requireContext = binding.root.context
                        )
                    }
                } else {
                    ObreDexDiscountOfferCoupon(userName, expiryTime, couponData, true) {
                        sharedViewModel.postCouponApplied(
                            couponCode = couponData.coupon?.code.orEmpty(),
                            goalId = sharedViewModel.goalId,
                            goalTitle = sharedViewModel.goalTitle,
                            requireContext = binding.root.context
                        )
                    }
                }
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinCouponViewHolder {
            // attachToRoot is false because RecyclerView adds the row view itself.
            val binding = DataBindingUtil.inflate<ComposeBinding2>(
                inflater,
                layoutId,
                parent,
                false
            )
            return SyriLinCouponViewHolder(binding)
        }

        @get:LayoutRes
        val layoutId = R.layout.layout_super_landing_coupon_compose
    }

}
