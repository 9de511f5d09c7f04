/*
 * Singleton composable that draws nothing, exposed as
 * CombinedPassLoadingSingletons.loadingLambda3.
 */
package app.allarex.combinedpass

import androidx.compose.runtime.Composable

internal object PageLoadingLambda3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Empty composable
    }
}
