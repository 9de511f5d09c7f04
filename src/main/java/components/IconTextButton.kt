/*
 * A pill-shaped Material button whose colours come from the caller, showing a 16dp icon, an 8dp
 * gap and then the text in one vertically centred row.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A rounded button showing an icon before its text, in the given background and content colours. */
@Composable
fun IconTextButton(
    text: String,
    icon: Int,
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The 24dp corner radius rounds a normal-height button into a pill; contentColor also becomes
    // the default tint of the icon and colour of the text.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = contentColor)
    ) {
        // The 4dp horizontal padding adds to the Button's own content padding.
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 4.dp)) {
            // No content description: the text beside the icon names the action.
            Icon(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier.size(16.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = text)
        }
    }
}
