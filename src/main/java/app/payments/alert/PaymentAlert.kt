/*
 * Describes three EMI alert states. Each one fixes a title read from string resources, a
 * two-colour gradient for the label and the flag that gates the card's button. The title is
 * resolved once, when the object is built, using the Context passed in.
 */
package app.payments.alert

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.dornerio.tbapp.resource_module.R
import theme.BaseColors

sealed class PaymentAlert(
    val title: String,
    val actions: List<Color>,
    val dismissable: Boolean
) {

    /**
     * Equality and copy cover only context and withCta, because the base properties are not in the
     * primary constructor. withCta becomes dismissable.
     */
    data class UpcomingPayment(val context: Context, val withCta: Boolean = false) :
        PaymentAlert(
            title = context.getString(R.string.emi_alert),
            actions = listOf(
                BaseColors.upcomingActionOne(),
                BaseColors.upcomingActionTwo()
            ),
            dismissable = withCta
        )

    data class PaymentProcessing(val context: Context) :
        PaymentAlert(
            title = context.getString(R.string.payment_alert),
            actions = listOf(
                BaseColors.failedActionOne(),
                BaseColors.failedActionTwo()
            ),
            dismissable = false
        )

    data class PaymentFailed(val context: Context) :
        PaymentAlert(
            title = context.getString(R.string.payment_alert),
            actions = listOf(
                BaseColors.failedActionOne(),
                BaseColors.failedActionTwo()
            ),
            dismissable = true
        )

}
