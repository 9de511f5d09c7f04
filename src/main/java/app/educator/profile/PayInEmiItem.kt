/*
 * Composable that shows a small full-width EMI payment button. When the button is clicked, it
 * reads the goal data from the model. It passes the goal id, the goal title and the comma-joined
 * partner ids to onPayClick. It then tracks a view-EMI-plans event.
 */
package app.educator.profile

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.emi.events.ViewEmiPlansClickedEventAttributes
import analytics.emi.ViewEmiPlansClickedEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import com.dornerio.tbapp.models.tb_super.payInEMI.PayInEMIComponentDetails
import payin3.PayIn3Component

class PayInEmiItem(
    private val details: PayInEMIComponentDetails,
    private val onPayClick: (goalId: String, goalTitle: String, paymentPartnerId: String) -> Unit,
    private val model: Any,
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cast to PayIn3ComponentUIModel happens inside the click lambda, so a model of the
        // wrong type fails only when the button is clicked. Partner ids "a" and "b" become "a,b",
        // and an empty partner list gives "". The analytics event sends blank strings for the
        // product, price and user-type fields. Its click text comes from the lambda's argument.
        PayIn3Component(modifier = Modifier.fillMaxWidth(), size = "small", onButtonClick = {
            val data = model as PayIn3ComponentUIModel
            onPayClick.invoke(
                data.goalId,
                data.goalTitle,
                data.paymentPartners.joinToString(",") { pp -> pp.paymentPartnerId })

            AnalyticsTracker.track(
                ViewEmiPlansClickedEvent(
                    ViewEmiPlansClickedEventAttributes(
                        goalID = data.goalId,
                        goalName = data.goalTitle,
                        productId = "",
                        productName = "",
                        screen = "ZalteTia Individual Educator",
                        emiPlanPrice = "",
                        payableAmount = "",
                        clickText = it,
                        userType = ""
                    )
                ), context = context
            )
        }, details = details)
    }
}
