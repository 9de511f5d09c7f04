/*
 * Lazy-list item that shows the product selector for the given view model.
 */
package app.allarex.combinedpass

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PassListContentItem(
    private val viewModel: CombinedPassViewModel,
    private val onSelect: (String, String) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Selection events go straight to onSelect with both String arguments unchanged.
        CombinedPassPageProductSelector(viewModel = viewModel, onProductChangedClicked = onSelect)
    }
}
