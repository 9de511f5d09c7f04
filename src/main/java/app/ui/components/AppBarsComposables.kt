/*
 * Holds a composable row-scoped lambda with an empty body, so invoking it emits nothing.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object AppBarsComposables {

    val appBarLambda: @Composable (RowScope.() -> Unit) = {


    }

}
