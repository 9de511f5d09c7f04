/*
 * Exposes, as a static field, the lazy-list header lambda held by RenderBeldaRixPageLambda1.
 */
package beldarix.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object RenderBeldaRixPageSingletons {
    @JvmStatic
    val lambda1: @Composable LazyItemScope.() -> Unit = RenderBeldaRixPageLambda1.instance
}
