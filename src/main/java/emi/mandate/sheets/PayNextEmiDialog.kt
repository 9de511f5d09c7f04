/*
 * Draws an EMI payment reminder card in Compose. It shows a rupee illustration that follows dark
 * mode, a heading that reads either as an alert or as a payment-due notice, the course name when
 * one is given, and a full-width pay button. The card keeps no state of its own: everything comes
 * from its parameters, and the caller decides when it is shown. The button calls
 * onPrimaryButtonClick first and then onDismissCallback, so the payment starts before the dialog
 * is dismissed.
 */
package emi.mandate.sheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonLarge
import theme.bodyMedium
import theme.bodySmall

/**
 * Dialog over locked content telling the student that an EMI of the [type] of product
 * (e.g. "course") is due, or due soon ([showDueSoon]); its button starts the payment through
 * [onPrimaryButtonClick] and [onDismissCallback].
 */
@Composable
fun PayNextEmiDialog(
    modifier: Modifier,
    type: String = "",
    showDueSoon: Boolean = false,
    courseName: String = "",
    onDismissCallback: () -> Unit = {},
    onPrimaryButtonClick: () -> Unit = {}
) {
    // The surface colour is painted in a 16dp rounded shape and the same shape then clips the
    // content, so the colour and the content share the card's corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With the default empty type, the description reads "Emi of ".
        Image(
            painter = painterResource(id = if (isDarkMode()) R.drawable.ic_emi_rupee_in_loop_dark_52dp else R.drawable.ic_emi_rupee_in_loop_light_52dp),
            contentDescription = "Emi of $type",
            modifier = Modifier.padding(top = 24.dp)
        )
        // showDueSoon true picks the emi_alert text; false, the default, picks emi_payment_is_due.
        Text(
            text = stringResource(if (showDueSoon) R.string.emi_alert else R.string.emi_payment_is_due),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = bodyMedium
        )
        // An empty courseName, the default, leaves out the line, so the button follows the heading
        // directly.
        if (courseName.isNotEmpty()) {
            Text(
                text = courseName,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = bodySmall
            )
        }
        // Both callbacks run on one tap, in this order; with the defaults the tap does nothing.
        tbAppFilledButtonLarge(
            text = stringResource(id = R.string.pay_emi_now),
            backgroundColor = MaterialTheme.colors.primary,
            onClick = {
                onPrimaryButtonClick()
                onDismissCallback()
            },
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
        )
    }
}
