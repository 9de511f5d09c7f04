/*
 * Lazy-list item that centres an info card of the given type, with 16 dp side padding, and
 * animates the card's movement when list items shift.
 */
package app.allarex.combinedpass

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import talnevik.TalneVikInfoCard

internal class PassListHeaderItem(private val cardType: Int) : @Composable (LazyItemScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun invoke(item: LazyItemScope) {
        // animateItemPlacement exists only inside LazyItemScope, so the modifier is built
        // with(item); that call needs the experimental opt-in above.
        Box(
            modifier = with(item) { Modifier.padding(horizontal = 16.dp).animateItemPlacement() },
            contentAlignment = Alignment.Center
        ) {
            // cardType is passed through untouched; which card it yields is decided by
            // TalneVikInfoCard.
            TalneVikInfoCard(cardType)
        }
    }
}
