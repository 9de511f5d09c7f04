/*
 * Shows a pending-payment row as Compose content with no XML layout. create builds a bare
 * ComposeView in the parent's context, and bind sets its content to the pending-payment UI wrapped
 * in appTheme.
 */
package obredex.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import discountcoupon.SuperPendingPaymentComposableUI
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import theme.appTheme

class SyriLinPendingPaymentViewHolder(
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    fun bind(
        goalPurchaseStateData: GoalPurchaseStateData,
        sharedViewModel: SyriLinSharedViewModel
    ) {
        composeView.setContent {
             appTheme {
                 // The callback forwards the data to the view model only when it carries a
                 // subscription, and otherwise does nothing.
                 SuperPendingPaymentComposableUI(goalPurchaseStateData, {
                     if(goalPurchaseStateData.subscription != null) {
                         sharedViewModel.setPurchaseState(goalPurchaseStateData)
                     }
                 })
             }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): SyriLinPendingPaymentViewHolder {
            // setContent in bind replaces any earlier content, so a recycled holder shows only its
            // newest data.
            val composeView = ComposeView(parent.context)
            return SyriLinPendingPaymentViewHolder(composeView)
        }
    }

}
