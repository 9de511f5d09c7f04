/*
 * Holds one static composable lambda, created once and shared by every caller.
 */
package beldarix.composables

import androidx.compose.runtime.Composable

object BeldaRixLambda2 {
    // Emits no content
    @JvmStatic
    val instance: @Composable () -> Unit = {}
}
