/*
 * Draws a full-size, scrollable-content column for a goal's test series list. An optional header
 * image comes first, picked by theme and loaded through Coil. One card follows for each test
 * series, and a fixed bottom gap ends the column. The fragment manager and locked-dialog data are
 * not used here; they are handed unchanged to every AllTestSeriesItemCard.
 */
package selbebex.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import app.testseries.goal.SelbeBexListViewModel
import app.testseries.model.SelbeBexListModel
import app.testseries.model.TestSeriesLockedDialogUiModel
import app.extensions.withHttpScheme
import theme.BaseColors
import xv0.dashedBorder

@Composable
fun SelbeBexListSection(
    viewModel: SelbeBexListViewModel,
    items: SelbeBexListModel,
    modifier: Modifier,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    goalData: TestSeriesLockedDialogUiModel,
    hideDefaultImage: Boolean
){
    // The column takes the theme background colour and fills the width and height it is given.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // When the header is hidden, a 16dp spacer stands in for it, so the first card keeps the
        // same top gap the image's padding would give.
        if(!hideDefaultImage){
            val context = LocalContext.current
            // A light theme loads lightImage and a dark theme loads darkImage. The chosen URL goes
            // through withHttpScheme before Coil requests it.
            val imageRequest = ImageRequest.Builder(context).data(
                withHttpScheme(
                    if ( MaterialTheme.colors.isLight ) lightImage
                    else darkImage
                )
            ).scale(Scale.FILL).build()
            // The painter is remembered against the request, so recomposition does not start a new
            // load while the request stays equal.
            val painter = rememberAsyncImagePainter(model = imageRequest)
            // The image is cropped to the full width inside 16dp padding and framed by a 3dp
            // border with 8dp corners. With gap set to 0dp, the dashes join into a solid line.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .dashedBorder(
                        BaseColors.shadowElevationColorWithDarkSupport(
                            MaterialTheme.colors
                        ),
                        0.12f,
                        strokeWidth = 3.dp,
                        cornerRadius = 8.dp,
                        dashLength = 4.dp,
                        gap = 0.dp
                    ),
                contentScale = ContentScale.Crop
            )
        }else{
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Cards appear in the list's order, and an empty list leaves only the header and the
        // spacers.
        for ( item in items.testSeriesList ){
            AllTestSeriesItemCard(
                testSeries = item,
                parentFragmentManager = parentFragmentManager,
                goalData = goalData
            )
        }
        // The 120dp bottom space keeps the last card clear of anything drawn over the bottom of
        // the screen.
        Spacer(modifier = Modifier.height(120.dp))
    }
}
