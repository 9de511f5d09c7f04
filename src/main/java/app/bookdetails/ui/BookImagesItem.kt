/*
 * Draws a 296 dp tall, sideways scrolling strip for a product and lays an "Out of Stock" pill over
 * it when the product's inventory quantity is zero. The class keeps the product and a click
 * callback that takes a list of strings and a string. invoke hands the product's images and that
 * callback to BookListLazyRowBuilder, whose result becomes the row's content.
 */
package app.bookdetails.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.common.ProductData
import theme.AppTypography
import theme.BaseColors

/**
 * Renders the image carousel row of a book-details list, called from a lazy list item's content;
 * the item scope is unused.
 */
internal class BookImagesItem(
    private val productData: ProductData,
    private val onImageClick: (List<String>, String) -> Unit,
) {

    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        // The same images list is passed to the row builder on every composition of this item.
        val images = productData.images
        Box(
            modifier = Modifier.height(296.dp).fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The row's height matches the Box's 296 dp so it fills the box, and 4 dp of end
            // padding follows the last item.
            LazyRow(
                modifier = Modifier.height(296.dp),
                contentPadding = PaddingValues(end = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                content = BookListLazyRowBuilder(images, onImageClick)
            )
            // The pill shows only when the quantity is exactly 0. As the Box's later child, it is
            // drawn on top of the row.
            if (productData.inventory.quantity == 0) {
                // The modifier order builds the pill: the first padding acts as an outer margin,
                // background and clip share the 50 dp rounded shape, and the last padding sits
                // inside the pill around the text.
                Text(
                    text = "Out of Stock",
                    modifier = Modifier
                        .padding(start = 16.dp, bottom = 16.dp)
                        .background(MaterialTheme.colors.surface, RoundedCornerShape(50.dp))
                        .clip(RoundedCornerShape(50.dp))
                        .padding(horizontal = 6.dp, vertical = 4.dp),
                    color = BaseColors.outOfStockTextColor(),
                    style = AppTypography.titleMedium
                )
            }
        }
    }
}
