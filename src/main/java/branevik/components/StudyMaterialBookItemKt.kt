/*
 * Renders one book entry as a clickable card: a fixed-size cover image loaded asynchronously by
 * Coil on the left, and a column on the right with an optional horizontally scrolling row of label
 * tags above the product name. The caller supplies the modifier, shape, data and click handler.
 * The composable reads only the image URL, the tag list and the product name from the data. A
 * sample builder produces fixed data for this card, and two private constants fix the cover size.
 */
package branevik.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.ensureScheme
import app.ui.shared.LabelTag
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.common.BookListItemCardData
import com.dornerio.tbapp.models.common.LabelTagData
import theme.AppTypography
import theme.BaseColors

/**
 * The opt-in is needed because the Material Card overload taking onClick is experimental; the
 * caller's modifier comes first, so its settings precede the full-width and wrap-height ones added
 * to it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StudyMaterialBookItemUI(
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
    bookDetail: BookListItemCardData,
    onClick: () -> Unit
) {

    // The state is remembered at the top of the composable rather than inside the tag branch, so
    // the tag row's scroll position is not discarded when that branch leaves composition.
    val labelTagLazyListState = rememberLazyListState()

    Card(
        onClick = onClick,
        shape = shape,
        backgroundColor = MaterialTheme.colors.surface,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        elevation = 1.dp
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Book
            val surfaceVariant = BaseColors.shimmerSurfaceVariant(MaterialTheme.colors)
            // The URL passes through ensureScheme before reaching Coil; the shaped background
            // paints the placeholder colour behind the image, and clip rounds the loaded bitmap to
            // the same 4 dp corners.
            Image(
                painter = rememberAsyncImagePainter(bookDetail.imageUrl.ensureScheme()),
                contentDescription = "Study Material Book Image",
                modifier = Modifier
                    .height(bookImageHeight)
                    .width(bookImageWidth)
                    .background(surfaceVariant, RoundedCornerShape(4.dp))
                    .clip(RoundedCornerShape(4.dp))
            )

            // Book Detail
            Column(
                modifier = Modifier
                    .padding(start = 13.dp)
                    .weight(1f),
                horizontalAlignment = Alignment.Start
            ) {

                val labelTagDataList = bookDetail.labelTagDataList
                if (labelTagDataList.isNotEmpty()) {
                    // The column has weight 1f, so this row and the title get whatever width
                    // remains after the 80 dp cover and 13 dp padding.
                    LazyRow(
                        Modifier.fillMaxWidth(),
                        labelTagLazyListState
                    ) {
                        // Keys combine index and title, so repeated titles stay distinct, for
                        // example two "English" tags give "0-English" and "1-English".
                        items(
                            count = labelTagDataList.size,
                            key = { "$it-${labelTagDataList[it].title}" }
                        ) { index ->
                            LabelTag(labelTagData = labelTagDataList[index])
                        }
                    }
                    // The spacer sits inside the branch, so an empty tag list leaves no gap above
                    // the title.
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // Long names are cut after three lines with an ellipsis, keeping the card height
                // bounded by the cover height or three text lines.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = bookDetail.productName,
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.tiny,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
        }
    }
}

/**
 * The id parameter lets callers build several samples with distinct ids, for example as list keys.
 */
fun sampleBookListItem(id: String = "2315") = BookListItemCardData(
    id = id,
    imageUrl = "https://fastly.picsum.photos/id/965/80/108.jpg?hmac=SfSkAF5gn0mbwPnZ7ZGbIN-L-0w29GV7G2_Xzl_NHcE",
    labelTagDataList = listOf(LabelTagData("English")),
    productName = "Reasoning Ability + General Knowledge +  General Reasoning Lorem ipsum dolor sit amet, sitelit",
    productPriceBefore = 730.0,
    productPriceAfter = 401.0
)

/**
 * Width and height together give the cover an 80 by 108 dp box.
 */
private val bookImageWidth = 80.dp

private val bookImageHeight = 108.dp
