/*
 * A RecyclerView view holder shows a coupon section through a Compose view that sits inside a
 * data-binding layout. bind turns the incoming coupons into Coupon2 items and then draws a header
 * row, a spacer and the coupon list. Every user action is passed to
 * RecommendedCombinedPassViewModel: the header's apply text calls markReferralApplied, choosing a
 * coupon calls setCouponCode, and removing one calls resetCouponSelection. create inflates the
 * layout and builds the holder.
 */
package app.pass.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.LayoutRecommendedPlansCouponsBinding
import app.faq.CouponListSmartUI
import app.recommended.compose.RecommendedCombinedPassViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.passes.RecommendedPlansCoupons
import contract.Coupon2
import theme.AppTypography
import theme.appTheme

class RecommendedPlansCouponsViewHolder(
    private val binding: LayoutRecommendedPlansCouponsBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The item list is rebuilt on every call. Elements of listOfCoupons that are not Coupon are
     * dropped, so the list can be shorter than the input. An empty input still draws the header
     * and gives an empty list to CouponListSmartUI.
     */
    fun bind(
        coupons: RecommendedPlansCoupons,
        recommendedCombinedPassViewModel: RecommendedCombinedPassViewModel
    ) {
        // The list is filled before setContent, so the composable lambda captures a finished list
        // and never sees partial data.
        val couponList: MutableList<Coupon2> = mutableListOf()
        coupons.listOfCoupons.forEach { coupon ->
            if (coupon is Coupon) {
                // A null shortDesc becomes an empty string; the symeTo match on medium type
                // ignores case, so "SymeTo" also sets the flag.
                couponList.add(
                    Coupon2(
                        coupon.shortDesc ?: "",
                        coupon.longDesc,
                        coupon.image,
                        coupon.code,
                        coupon.expiresOn,
                        isSymeTo = coupon.medium.type.equals("symeTo", true)
                    )
                )
            }
        }
        // Each bind replaces the ComposeView's content, so a recycled holder shows only the
        // coupons and view model from its latest bind.
        binding.composeView.setContent {
            appTheme {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier.wrapContentWidth(),
                            text = stringResource(com.dornerio.tbapp.resource_module.R.string.offer_for_you),
                            color = MaterialTheme.colors.onSurface,
                            style = AppTypography.titleMedium
                        )
                        Text(
                            modifier = Modifier
                                .wrapContentWidth()
                                .clickable {
                                    // Tapping the header text only calls markReferralApplied. No
                                    // coupon code is passed here; a code reaches the model only
                                    // through onApplyCouponClick below.
                                    recommendedCombinedPassViewModel.markReferralApplied()
                                },
                            text = stringResource(com.dornerio.tbapp.resource_module.R.string.apply_coupon),
                            color = MaterialTheme.colors.primary,
                            style = AppTypography.titleMedium
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .height(14.dp)
                    )
                    // The model's currently selected code goes in with the list. The list reports
                    // a chosen code back through onApplyCouponClick, which passes it to
                    // setCouponCode, and removal clears the selection through
                    // resetCouponSelection.
                    CouponListSmartUI(
                        list = couponList,
                        couponCode = coupons.selectedCouponCode,
                        onApplyCouponClick = { code ->
                            recommendedCombinedPassViewModel.setCouponCode(code)
                        },
                        onRemoveCoupon = {
                            recommendedCombinedPassViewModel.resetCouponSelection()
                        }
                    )
                }
            }

        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.layout_recommended_plans_coupons

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): RecommendedPlansCouponsViewHolder {
            // attachToParent is false because RecyclerView adds item views to the parent itself.
            val binding = DataBindingUtil.inflate<LayoutRecommendedPlansCouponsBinding>(
                inflater,
                LAYOUT_ID,
                viewGroup,
                false
            )
            return RecommendedPlansCouponsViewHolder(binding)
        }
    }
}
