/*
 * Gathers the account screen's shared composable lambdas on one object: two "change" labels and
 * the preview content.
 */
package app.settings.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object AccountComposables {
    val changeLabelOne: @Composable RowScope.() -> Unit = ChangeLabelLambdaOne.Instance
    val changeLabelTwo: @Composable RowScope.() -> Unit = ChangeLabelLambdaTwo.Instance
    val previewContent: @Composable () -> Unit = PreviewLambda.Instance
}
