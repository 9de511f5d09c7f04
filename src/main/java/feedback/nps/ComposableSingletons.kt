/*
 * Holds fixed pieces of composable UI as values, so callers pass the same lambda instance on every
 * recomposition instead of building a new one. They are the Submit button label, a comments
 * prompt, and two blocks typed for AnimatedVisibility content.
 */
package feedback.nps

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.BaseColors
import theme.BaseTypography

internal object ComposableSingletons {
    /**
     * The RowScope receiver is the type Button expects for its content. AnimatedVisibilityContent
     * passes this as the Submit label.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = "Submit",
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            style = BaseTypography.labelMedium
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        Text(
            text = "Feel free to write additional comments",
            style = BaseTypography.titleLarge,
            color = BaseColors.primaryTextColor()
        )
    }

    /**
     * The AnimatedVisibilityScope receiver lets this and the next value be passed straight as
     * AnimatedVisibility content. This one only reserves 41 dp of height.
     */
    val `lambda-3`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(41.dp)
        )
    }

    /**
     * A heading followed by a 70 dp gap, so it pushes later content down while it is shown.
     */
    val `lambda-4`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            modifier = Modifier,
            text = "Share Your Feedback",
            style = BaseTypography.bodyMedium,
            color = BaseColors.headingColor()
        )
        Spacer(
            modifier = Modifier.height(70.dp)
        )
    }

}
