package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.passContentColor
import theme.passTitleStyle

/**
 * The pass cards' primary call to action: a rounded button in the pass accent colour whose label
 * is followed by a forward arrow, both in [textColor]. [buttonModifier] places the button,
 * [infoModifier] pads the label row inside it (the button adds no padding of its own).
 */
@Suppress("DEPRECATION")
@Composable
fun PassPrimaryBtnWithArrow(
    infoModifier: Modifier = Modifier,
    buttonText: String,
    buttonModifier: Modifier = Modifier,
    textColor: Color,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = buttonModifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = passContentColor, contentColor = textColor),
        contentPadding = PaddingValues(0.dp)
    ) {
        Row(modifier = infoModifier, verticalAlignment = Alignment.CenterVertically) {
            Text(text = buttonText, color = textColor, style = passTitleStyle, maxLines = 1)
            Spacer(modifier = Modifier.width(4.dp))
            Icon(imageVector = Icons.Filled.ArrowForward, contentDescription = null, tint = textColor, modifier = Modifier.size(16.dp))
        }
    }
}
