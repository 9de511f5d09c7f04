/*
 * Shows a coupon list inside a RecyclerView row by hosting Compose content in a ComposeView.
 * create inflates the row layout and builds the holder. bind copies the coupons, moves the first
 * applied one to the front, and renders a header plus CouponList. The highlighted code comes from
 * the pass view model when present, otherwise from the coupon view model. Apply taps go to the
 * first SmartCouponInterface and removals to the second.
 */
package contract

import android.view.LayoutInflater
import android.view.View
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.faq.CouponList
import coupon2.CouponViewModel
import pass.ui.TBPassBottomSheetViewModel
import theme.AppTypography
import theme.appTheme

/**
 * Either view model may be null. bind chooses between them for the current coupon code, and the
 * header link only acts when listener is non-null.
 */
class SmartDraveToParentViewHolder(
    view: View,
    private val listener: TBPassBottomSheetViewModel?,
    private val dataSource: CouponViewModel?,
):RecyclerView.ViewHolder(view) {

    private val rootView: View
    private var composeView: ComposeView

    init {
        // Construction expects the inflated layout to contain a ComposeView with this id, and bind
        // draws into it.
        composeView = view.findViewById(com.dornerio.tbapp.ui.R.id.composeView)
        rootView = view
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            listener: TBPassBottomSheetViewModel?,
            dataSource: CouponViewModel?,
        ): SmartDraveToParentViewHolder {
            // attachToRoot is false because RecyclerView adds the row view to its parent itself.
            return SmartDraveToParentViewHolder(
                LayoutInflater.from(viewGroup.context).inflate(
                    com.dornerio.tbapp.ui.R.layout.smart_dynamic_coupon_parent_layout, viewGroup,
                    false
                ),
                listener,
                dataSource,
            )
        }
    }

    fun bind(
        couponList: List<Coupon2>,
        smartDraveToInterface1: SmartCouponInterface,
        smartDraveToInterface2: SmartCouponInterface,
        source: String?,
        page: String?,
    ) {
        // Working on a copy leaves the caller's list order unchanged while the applied coupon is
        // moved.
        val modifiedCouponsList = couponList.toMutableList()
        moveAppliedCouponToTop(modifiedCouponsList)

        // Each bind replaces the ComposeView's previous content, so a recycled holder shows only
        // the latest list.
        composeView.setContent {
            appTheme {
                val scrollState = rememberScrollState()
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier.wrapContentWidth(),
                            text = stringResource(com.dornerio.tbapp.resource_module.R.string.offer_for_you),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = AppTypography.titleMedium
                        )
                        // The apply link is shown only on the pass page. Tapping it calls
                        // showLoading, and nothing happens when listener is null.
                        if (page == "passPage") {
                            Text(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(start = 16.dp)
                                    .clickable {
                                        listener?.showLoading()
                                    },
                                text = stringResource(com.dornerio.tbapp.resource_module.R.string.apply_coupon),
                                color = MaterialTheme.colorScheme.primary,
                                style = AppTypography.titleMedium
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // A non-null listener takes priority even when its couponCode is null. In that
                    // case the result is an empty string rather than a fallback to dataSource.
                    val couponCode: String = if (listener!=null)
                        listener?.couponCode ?: ""
                    else
                        dataSource?.couponCode ?: ""
                    // Codes applied in CouponList go to the first interface, with source as the
                    // second argument and empty strings for the rest. Removal goes only to the
                    // second interface.
                    CouponList(
                        list = modifiedCouponsList,
                        couponCode = couponCode?: "",
                        onApplyCouponClick = { couponCode ->
                            smartDraveToInterface1.applyCoupon(
                                couponCode, source ?: "", "", "", ""
                            )
                        },
                        onRemoveCoupon = {
                            smartDraveToInterface2.onDismiss()
                        }
                    )
                }
            }
        }
    }

    /**
     * Mutates the list in place and returns that same instance, so bind can ignore the return
     * value.
     */
    fun moveAppliedCouponToTop(couponList: MutableList<Coupon2>): MutableList<Coupon2> {
        // find returns only the first applied coupon. For example, [A, B(applied), C, D(applied)]
        // becomes [B, A, C, D(applied)]. If no coupon is applied, the list is unchanged.
        val selectedCoupon = couponList.find { it.isApplied }
        // remove matches by equality, which for Coupon2 is identity, so it removes the found one.
        selectedCoupon?.let { couponList.remove(it) }
        selectedCoupon?.let { couponList.add(0, it) }
        return couponList
    }

}
