/*
 * Holds two identical composable lazy-list item lambdas, each drawing a 16 dp vertical spacer,
 * kept as object properties so the same instances are reused.
 */
package app.postpurchase.course

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object GalraVelCourseLambdas {
    val spacerLambda1: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }

    val spacerLambda2: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }

}
