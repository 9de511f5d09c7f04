/*
 * Fills a lazy row with exactly one item whose content is the singleton lazyRowItem.
 */
package app.bookdetails.ui

import androidx.compose.foundation.lazy.LazyListScope

private object LazyRowContentBuilder : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.item(content = BookDetailsComposableSingletons.lazyRowItem)
    }
}
