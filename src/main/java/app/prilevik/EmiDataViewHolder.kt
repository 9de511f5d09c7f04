/*
 * Shows an EMI plan in a RecyclerView row through Compose. create builds a full-width ComposeView
 * holder, and bind fills it from one EmiDataInTransaction, replacing any content from the previous
 * bind.
 */
package app.prilevik

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.payment.valbeMexEMI.EmiDataInTransaction
import com.dornerio.tbapp.payment.R
import theme.appTheme

/**
 * The EMI row of the order summary: the plan's installments, with the one in this transaction and
 * the next due one marked.
 */
class EmiDataViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    fun bind(item: EmiDataInTransaction) {
        // The title string is read from the view's context once per bind, outside the composition.
        val title = composeView.context.getString(R.string.emi_plan_details)
        composeView.setContent {
            appTheme {
                // A plan with null payments is passed as an empty installment list.
                PrileVikPlanDetailsView(
                    modifier = Modifier.fillMaxWidth(),
                    titleSize = 16f,
                    title = title,
                    allInstallments = item.emiData.payments.orEmpty(),
                    failedIndex = item.currentInstallmentIndex,
                    currentInstallmentStatus = item.currentInstallmentStatus,
                    amount = item.nextDueInstallmentIndex
                )
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): EmiDataViewHolder {
            val view = ComposeView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The composition is disposed when the row detaches from the window, not when a
                // lifecycle owner ends.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            }
            return EmiDataViewHolder(view)
        }
    }
}
