/*
 * Draws a full-width rounded button for an address card, with a background set by selection and
 * enabled state and a label in white text of up to two lines. A click hands the card's address to
 * the callback. The class is itself a composable function value, so callers build it with the
 * state and then invoke it during composition.
 */
package address.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress
import app.ui.components.AutoSizeTextView
import theme.AppTypography
import theme.BaseColors

private class AddressCardContent(
    private val isSelected: Boolean,
    private val isEnabled: Boolean,
    private val address: StudentDeliveryAddress?,
    private val onAddressClick: (StudentDeliveryAddress) -> Unit,
    private val buttonText: String,
) : @Composable () -> Unit {
    @Composable
override
fun invoke() {
        // Selection picks the base colour and a disabled card replaces it. So a selected but
        // disabled card shows the disabled colour, not secondary.
        val interactionColor = if (isSelected) MaterialTheme.colors.secondary
        else BaseColors.unselectedBackground(MaterialTheme.colors)
        val disabledColor = if (isEnabled) interactionColor
        else BaseColors.disabledContent()
        val paddingValue = PaddingValues(horizontal = 12.dp, vertical = 12.dp)

        // One colour is passed as both the normal and the disabled background, so the card keeps
        // the colour computed above in either state. With a null address the click does nothing,
        // even when the button is enabled.
        Button(
            onClick = { address?.apply { onAddressClick(this) } },
            contentPadding = paddingValue,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = disabledColor, disabledBackgroundColor = disabledColor),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            modifier = Modifier
                .padding(vertical = 12.dp, horizontal = 16.dp)
                .fillMaxWidth(),
            enabled = isEnabled,
            content = {
                AutoSizeTextView(
                    text = buttonText,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = AppTypography.labelMedium,
                    maxLines = 2,
                    minScale = 0.75f,
                )
            },
        )
    }
}
