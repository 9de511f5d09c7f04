/*
 * Draws a full-width, content-height large outlined button labelled with the show_more string;
 * clicking it calls onShowMore.
 */
package app.ui.showmore

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.tbAppOutlinedButtonLarge
import com.dornerio.tbapp.resource_module.R

@Composable
fun ShowMoreButton(onShowMore: () -> Unit) {
    // padding comes after fillMaxWidth, so the layout takes the full width and insets what follows
    // by 16dp on every side.
    tbAppOutlinedButtonLarge(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp), null,
        stringResource(R.string.show_more),
        textColor = Color.Transparent, onClick = {
            onShowMore.invoke()
        })
}
