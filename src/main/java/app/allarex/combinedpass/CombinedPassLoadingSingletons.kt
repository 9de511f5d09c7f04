/*
 * Holds six fixed composable values, each bound to one PageLoadingLambda object, so every read
 * returns that same singleton instance.
 */
package app.allarex.combinedpass

import androidx.compose.runtime.Composable

object CombinedPassLoadingSingletons {
    val loadingLambda1: @Composable () -> Unit = PageLoadingLambda1
    val loadingLambda2: @Composable () -> Unit = PageLoadingLambda2
    val loadingLambda3: @Composable () -> Unit = PageLoadingLambda3
    val loadingLambda4: @Composable () -> Unit = PageLoadingLambda4
    val loadingLambda5: @Composable () -> Unit = PageLoadingLambda5
    val loadingLambda6: @Composable () -> Unit = PageLoadingLambda6
}
