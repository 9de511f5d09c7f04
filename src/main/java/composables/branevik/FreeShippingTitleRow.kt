/*
 * Draws a fixed header row from app resources: a 20 dp shipping image, an 8 dp gap and the
 * free-shipping string. Only the modifier comes from the caller.
 */
package composables.branevik

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography

/**
 * The header of the study material book list: a shipping icon and the "Free shipping" title.
 */
@Composable
fun FreeShippingTitleRow(modifier: Modifier = Modifier) {
    // Padding is chained after the caller's modifier, so anything the caller sets there, such as a
    // background, wraps the padded area.
    Row(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null description leaves the image out of accessibility, so screen readers read only
        // the title.
        Image(
            painter = painterResource(id = R.drawable.ic_shipping),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.free_shipping),
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.titleLarge
        )
    }
}
