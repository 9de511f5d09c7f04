/*
 * Gathers five empty composable lambdas in one object; each field reads the static instance of its
 * numbered BeldaRixLambda object, so every access returns that same lambda.
 */
package beldarix.composables

import androidx.compose.runtime.Composable

object BeldaRixComposableSingletons {
    @JvmStatic
    val lambda1: @Composable () -> Unit = BeldaRixLambda1.instance

    @JvmStatic
    val lambda2: @Composable () -> Unit = BeldaRixLambda2.instance

    @JvmStatic
    val lambda3: @Composable () -> Unit = BeldaRixLambda3.instance

    @JvmStatic
    val lambda4: @Composable () -> Unit = BeldaRixLambda4.instance

    @JvmStatic
    val lambda5: @Composable () -> Unit = BeldaRixLambda5.instance
}
