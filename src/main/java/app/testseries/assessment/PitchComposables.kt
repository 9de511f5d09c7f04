/*
 * Holds two composable lambdas stored as values, so callers can pass them straight into slot
 * parameters: one draws a small sparkles icon, the other a styled practice label.
 */
package app.testseries.assessment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTypography
import theme.BaseColors

object PitchComposables {

    /**
     * Typed to take a String so it fits a slot expecting (String) -> Unit; it draws the sparkles
     * drawable at a fixed 16dp size.
     */
    val sparklesLabel: @Composable ((String) -> Unit) = {
        Image(
            painterResource(com.dornerio.tbapp.resource_module.R.drawable.sparkles),
            " ",
            Modifier.size(16.dp)
        )
    }

    /**
     * The RowScope receiver lets this be passed as the content of a row-scoped slot, such as a
     * Material Button's content lambda.
     */
    val practiceButton: @Composable (RowScope.() -> Unit) = {
        Text(
            stringResource(com.dornerio.tbapp.resource_module.R.string.practice_n_improve),
            color = BaseColors.textColor(),
            style = AppTypography.labelSmall
        )
    }
}
