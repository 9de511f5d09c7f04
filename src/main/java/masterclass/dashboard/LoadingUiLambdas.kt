/*
 * Supplies six composable lambdas with empty bodies, so invoking any of them emits nothing.
 */
package masterclass.dashboard

import androidx.compose.runtime.Composable

/**
 * As an object, each lambda is created once and every caller gets the same instance.
 */
object LoadingUiLambdas {
    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable () -> Unit = {}

    val lambda3: @Composable () -> Unit = {}

    val lambda4: @Composable () -> Unit = {}

    val lambda5: @Composable () -> Unit = {}

    val lambda6: @Composable () -> Unit = {}
}
