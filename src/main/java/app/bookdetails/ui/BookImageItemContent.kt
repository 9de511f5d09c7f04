/*
 * Lazy-list item content that draws one book image, taken by index from a URL list, cropped over
 * the secondary surface colour, and makes it clickable.
 */
package app.bookdetails.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme
import app.extensions.withHttpScheme
import coil.compose.rememberAsyncImagePainter
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.layout.ContentScale
import theme.surfaceSecondary
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.r2.i
import unnamed.r2.l1
import androidx.compose.ui.Modifier

class BookImageItemContent(
    private val images: List<String>,
    private val nullableImages: List<String>?,
    private val onClick: (List<String>, String) -> Unit,
) {
    @Composable
    operator fun invoke(items: LazyItemScope, index: Int) {
        // The index must lie within images; an out-of-range index throws.
        val img = images[index]
        // The click action is built from nullableImages rather than images, so when the source
        // list was null the tap does nothing, even though images may be an empty substitute.
        val modifier = i.b(
            l1.j(Modifier.background(MaterialTheme.colors.surfaceSecondary), 0.0f, 1, null),
            0.8648649f, false, 2, null
        ).clickable(onClick = NullableListCallback(nullableImages, onClick, img))
        // The URL goes through withHttpScheme before Coil loads it asynchronously, and "bookImage"
        // serves as the content description.
        Image(
            rememberAsyncImagePainter(withHttpScheme(img)),
            "bookImage",
            modifier,
            contentScale = ContentScale.Crop,
        )
    }
}
