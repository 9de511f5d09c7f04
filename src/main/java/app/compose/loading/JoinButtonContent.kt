/*
 * Renders the centred label of a join button, choosing between two string resources from an alpha
 * State. The state is read during composition, so the label is recomposed whenever alpha changes.
 */
package app.compose.loading

import com.dornerio.tbapp.resource_module.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import theme.AppTypography
import androidx.compose.runtime.Composable

class JoinButtonContent(
    private val alpha: State<Float>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The comparison is exact. An alpha of 0f picks join_this_series, while any other value,
        // even 0.01f, picks join_series_text.
        val labelRes =
            if (readAlpha(alpha) == 0f) R.string.join_this_series else R.string.join_series_text
        Text(
            text = stringResource(labelRes),
            style = AppTypography.labelSmall,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurface
        )
    }

    private fun readAlpha(state: State<Float>): Float = state.value
}
