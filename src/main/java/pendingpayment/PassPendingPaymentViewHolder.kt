/*
 * Hosts a Compose pending-payment UI inside a RecyclerView row. create builds a bare ComposeView
 * from the parent's context. Each bind then replaces its content with the themed composable for
 * the given purchase state, and that composable's callback forwards the state to the bottom-sheet
 * view model.
 */
package pendingpayment

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tbpass.purchaseState.PassPurchaseStateData
import pass.composables.PassPendingPaymentComposableUI
import pass.ui.TBPassBottomSheetViewModel
import theme.appTheme

class PassPendingPaymentViewHolder(private val composeView: ComposeView) :
    RecyclerView.ViewHolder(composeView) {

    companion object {
        fun create(parent: ViewGroup): PassPendingPaymentViewHolder {
            val composeView = ComposeView(parent.context)
            return PassPendingPaymentViewHolder(composeView)
        }
    }

    fun bind(
        passPurchaseStateData: PassPurchaseStateData,
        tbPassBottomSheetViewModel: TBPassBottomSheetViewModel?
    ) {
        composeView.setContent {
            appTheme {
                PassPendingPaymentComposableUI(passPurchaseStateData) {
                    // The callback does nothing when the state has no pass product or when no view
                    // model is supplied.
                    passPurchaseStateData.passProduct?.let {
                        tbPassBottomSheetViewModel?.setPostPaymentSate(passPurchaseStateData)
                    }
                }
            }
        }
    }
}
