/*
 * Holds shared composable lambdas for an app bar: a back arrow icon and a "Your Preferences"
 * title, both tinted with the app bar content color, plus an empty placeholder.
 */
package app.feedback.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import app.ui.components.AppBarLabel
import theme.BaseColors

object ComposableSingletons {
    val backIconLambda: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, "Back", tint = BaseColors.getAppBarContentColor()) }

    val placeholderLambda: @Composable () -> Unit = {}

    val preferencesTitleLambda: @Composable () -> Unit = { AppBarLabel("Your Preferences", BaseColors.getAppBarContentColor()) }
}
