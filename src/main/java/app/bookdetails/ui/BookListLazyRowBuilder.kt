/*
 * Fills a lazy row with one image item per name, treating a null list as empty.
 */
package app.bookdetails.ui

import androidx.compose.foundation.lazy.LazyListScope

internal class BookListLazyRowBuilder(
    private val names: List<String>?,
    private val onClick: (List<String>, String) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        val imageList = names ?: emptyList()
        // The raw nullable list is kept so the click callback can tell null from empty.
        val nullableImages = names
        val itemContent = BookImageItemContent(imageList, nullableImages, onClick)
        // No keys are given, and each slot's content type resolves to null through
        // NullLazyKeyProvider.
        lazyRow.items(imageList.size, null, LazyListItemMapper(NullLazyKeyProvider, imageList)) { index ->
            itemContent(this, index)
        }
    }
}
