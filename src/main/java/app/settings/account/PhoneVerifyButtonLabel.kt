/*
 * Draws the label of a phone-number button, choosing its string resource from the stored number,
 * in the secondaryVariant colour and the app's button text style.
 */
package app.settings.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.stringResource
import com.dornerio.tbapp.resource_module.R
import app.settings.model.PhoneNumber
import theme.AppTypography

// Offers to add the number while none is set, otherwise to update it.
@Composable
internal fun RowScope.PhoneVerifyButtonLabel(phone: PhoneNumber) {
    // isBlank also treats whitespace-only text as no number, so "  " shows add_verify.
    val isBlank = phone.phoneNumber.isBlank()
    Text(
        text = stringResource(if (isBlank) R.string.add_verify else R.string.update),
        color = MaterialTheme.colors.secondaryVariant,
        style = AppTypography.buttonTextStyle()
    )
}
