/*
 * Holds a second RowScope composable that draws the same localized "change" text, primary color
 * and titleMedium style as ChangeLabelLambdaOne.
 */
package app.settings.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography

internal object ChangeLabelLambdaTwo {
    /**
     * A single instance held in a val, reused by every caller.
     */
    val Instance: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                R.string.change
            ),
            color = MaterialTheme.colorScheme.primary,
            style = AppTypography.titleMedium
        )
    }
}
