/*
 * Adapts a plain composable into lazy-list item content that only calls it.
 */
package app.alnolia

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private fun ItemContentWrapper(content: @Composable () -> Unit): @Composable LazyItemScope.() -> Unit = {
    content()
}
