/*
 * Composable that lays out a small icon and an HTML-rendered line side by side, centred in one
 * full-width row. The count is not drawn; it is used only as the icon's accessibility description.
 * Any number the reader should see must therefore be inside the text.
 */
package socialproof

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.HtmlTextTB
import com.dornerio.tbapp.resource_module.R
import theme.smallTextStyle

/**
 * Social-proof line under a purchase button: a students icon and [text] (HTML, e.g. the [count] in
 * bold), centred, with [padding] around it.
 */
@Composable
fun StudentCountBanner(count: String, padding: PaddingValues, text: String) {
    // The padding comes after fillMaxWidth, so it insets the content within the full width rather
    // than shrinking the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Screen readers announce the count as this icon's description.
        Image(
            painter = painterResource(R.drawable.ic_students_orange),
            contentDescription = count,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        // The colour is read from the theme on each composition, so it follows the current theme's
        // onBackground.
        HtmlTextTB(html = text, style = smallTextStyle.copy(color = MaterialTheme.colors.onBackground))
    }
}
