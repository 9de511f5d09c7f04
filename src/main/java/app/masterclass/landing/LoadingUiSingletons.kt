/*
 * Seven composable lambdas with empty bodies, each created once in one object. Calling any of them
 * emits no UI.
 */
package app.masterclass.landing

import androidx.compose.runtime.Composable

internal object LoadingUiSingletons {
    val loadingLambda1: @Composable () -> Unit = {}
    val loadingLambda2: @Composable () -> Unit = {}
    val loadingLambda3: @Composable () -> Unit = {}
    val loadingLambda4: @Composable () -> Unit = {}
    val loadingLambda5: @Composable () -> Unit = {}
    val loadingLambda6: @Composable () -> Unit = {}
    val loadingLambda7: @Composable () -> Unit = {}
}
