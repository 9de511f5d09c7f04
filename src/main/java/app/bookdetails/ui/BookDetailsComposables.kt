/*
 * Holds reusable composable lambdas for a book details screen as properties of one object. One
 * lambda draws a loading placeholder inside a lazy list item as two 258dp-wide shimmer bars.
 * Another fills a row with a PDF icon followed by a localized label. Callers must invoke each
 * lambda inside the scope its receiver names, LazyItemScope or RowScope.
 */
package app.bookdetails.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.reviews.showShimmer
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

/**
 * Being an object, its lambda properties are built once on first access and then shared by every
 * caller within the module.
 */
internal object BookDetailsComposables {

    /**
     * Passed as the content of the title shimmer in bookInfoItem, so it adds nothing inside that
     * bar.
     */
    val bookTitleShimmerContent: @Composable () -> Unit = {}

    val authorNameShimmerContent: @Composable () -> Unit = {}

    // Loading placeholder: two shimmer bars separated by a spacer
    val bookInfoItem: @Composable LazyItemScope.() -> Unit = {
        showShimmer(
            modifier = Modifier.width(258.dp),
            cornerRadius = 14.dp,
            content = bookTitleShimmerContent,
        )
        Spacer(modifier = Modifier.width(16.dp))
        showShimmer(
            modifier = Modifier.width(258.dp),
            content = authorNameShimmerContent,
        )
    }

    val columnContent: @Composable () -> Unit = {}

    val listColumnContent: @Composable () -> Unit = {}

    val listColumnContentComing: @Composable () -> Unit = {}

    val lastColumnContent: @Composable () -> Unit = {}

    val firstPlaceholderContent: @Composable () -> Unit = {}

    val secondPlaceholderContent: @Composable () -> Unit = {}

    val thirdPlaceholderContent: @Composable () -> Unit = {}

    val fourthPlaceholderContent: @Composable () -> Unit = {}

    val fifthPlaceholderContent: @Composable () -> Unit = {}

    val sixthPlaceholderContent: @Composable () -> Unit = {}

    /**
     * The RowScope receiver means it runs as the body of a Row-based container such as button
     * content. Coil's async painter loads the drawable by resource id. The tint paints the 16dp
     * icon white whatever its own colors. The 6dp spacer keeps the icon apart from the text.
     */
    val downloadPdfButton: @Composable RowScope.() -> Unit = {
        Image(
            painter = rememberAsyncImagePainter(model = R.drawable.ic_pdf_download),
            contentDescription = "downloadPdfIcon",
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(
                color = Color.White,
            ),
        )

        Spacer(modifier = Modifier.width(6.dp))

        Text(
            text = stringResource(id = R.string.view_pdf),
            color = BaseColors.textPrimary,
            style = AppTypography.labelMedium,
        )
    }
}
