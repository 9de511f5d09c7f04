/*
 * Shows an EMI payment alert card inside a RecyclerView row by hosting Compose content in a
 * ComposeView. bind resolves the alert from the model's paymentAlertType through
 * PaymentAlertFactory, reads the user name and formats the due date. It then sets Compose content
 * that builds the greeting and description and renders EMIPaymentDueAlertCardUI. Factory.create
 * builds the holder around a new ComposeView made from the parent's context.
 */
package app.ui.viewholders

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import app.payments.alert.EMIPaymentDueAlertCardUI
import app.payments.alert.PaymentAlertFactory
import emi.EmiPaymentClickListener
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.tb_super.payInEMI.EMIPaymentAlertModel
import com.dornerio.tbapp.resource_module.R
import theme.appTheme

class EmiPaymentAlertViewHolder(private val composeView: ComposeView) :
    RecyclerView.ViewHolder(composeView) {

    fun bind(
        emiPaymentAlertModel: EMIPaymentAlertModel,
        onEmiPaymentClickedListener: EmiPaymentClickListener
    ) {
        val alert = PaymentAlertFactory.createAlert(
            emiPaymentAlertModel.paymentAlertType,
            itemView.context
        )
        val userName = AppPrefs.getDecryptedName()
        // This is null when the model has no dueDate, and the description then receives an empty
        // string instead.
        val dueDate = emiPaymentAlertModel.dueDate?.let {
            DateUtils2.formatDayMonth(AppUtils.parseServerTime(it))
        }

        // Each bind replaces the previous content, so a recycled holder shows only the latest
        // model. The name and date computed above are captured and reused on every recomposition.
        composeView.setContent {
            appTheme {
                val greeting = PaymentAlertFactory
                    .buildGreeting(
                        emiPaymentAlertModel.paymentAlertType,
                        itemView.context,
                        userName
                    )
                val description = PaymentAlertFactory.buildDescription(
                    itemView.context,
                    emiPaymentAlertModel.paymentAlertType,
                    dueDate ?: ""
                )
                EMIPaymentDueAlertCardUI(
                    modifier = Modifier.fillMaxWidth(),
                    titleText = greeting,
                    descriptionText = description,
                    paymentAlertType = alert,
                    ctaText = if (alert.dismissable) {
                        // ctaText and onCtaClick use the same dismissable check, so the button
                        // text and its handler are either both present or both null.
                        itemView.context.getString(R.string.pay_emi_now)
                    } else {
                        null
                    },
                    onCtaClick = if (alert.dismissable) {
                        {
                            onEmiPaymentClickedListener.onClick(emiPaymentAlertModel)
                        }
                    } else {
                        null
                    }
                )
            }
        }
    }

    companion object Factory {
        fun create(parentView: ViewGroup): EmiPaymentAlertViewHolder {
            return EmiPaymentAlertViewHolder(ComposeView(parentView.context))
        }
    }
}
