/*
 * Draws a rating card. A decorative image is pinned to the top-end corner over a rounded card. The
 * card's header takes its brush, image and title from NPSDashboardUIState. Below it sit a row of
 * tappable cells labelled 0 to 10 and a footer. The only output is onRatingClicked, which gets the
 * tapped number; nothing here keeps state, and each colour is picked from isDarkMode() where it is
 * used.
 */
package feedback.nps

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.dornerio.tbapp.feedback.R
import com.dornerio.tbapp.models.nps.uiState.NPSDashboardUIState
import app.ui.components.isDarkMode
import xv0.coloredShadow
import shapes.RatingCellShape
import theme.AppTypography
import theme.BaseColors

@Composable
fun NPSDasboardComponent(data: NPSDashboardUIState, onRatingClicked: (Int) -> Unit) {
    // The context turns string resource ids into text, for both the fixed heading and data.title.
    val context = LocalContext.current
    Box(modifier = Modifier) {
        // zIndex(1f) draws this image above the card box, which has zIndex(0f). With the card
        // pushed down by 10dp of top padding, the image can overlap the card's top edge instead of
        // being hidden under it.
        Box(
            modifier = Modifier
                .padding(end = 20.dp)
                .align(Alignment.TopEnd)
                .zIndex(1f)
        ) {
            Image(
                painter = painterResource(id = R.drawable.nps_feedback),
                contentDescription = "",
                modifier = Modifier
            )
        }
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .align(Alignment.TopCenter)
                .zIndex(0f)
        ) {
            // The background and the clip use the same 12dp rounded shape, so children such as the
            // rating row's square cells are cut to the card's corners.
            Column(
                modifier = Modifier
                    .background(npsCardBackgroundColor(), RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                    .fillMaxWidth()
                    .zIndex(0f)
            ) {
                // In light mode, the 4dp padding before the brush background leaves a 4dp frame of
                // card colour around the header. In dark mode the header brush runs to the card
                // edge.
                Column(
                    modifier = Modifier
                        .padding(if (isDarkMode()) 0.dp else 4.dp)
                        .background(npsTypeBrush(data.type), RoundedCornerShape(12.dp))
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .zIndex(0f)
                ) {
                    // A fixed 146dp width with FillWidth scales the image's height to keep its
                    // aspect ratio.
                    Image(
                        painter = npsTypePainter(data.type),
                        contentDescription = "",
                        modifier = Modifier.width(146.dp),
                        contentScale = ContentScale.FillWidth
                    )
                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = context.getString(R.string.your_feedback_is),
                        modifier = Modifier,
                        color = if (isDarkMode()) Color(0xFF9398A3) else BaseColors.mutedText(),
                        style = AppTypography.titleLarge
                    )
                    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(8.dp))
                    // data.title is passed to getString, so it must hold a string resource id, not
                    // display text.
                    Text(
                        text = context.getString(data.title),
                        modifier = Modifier.padding(vertical = 5.dp),
                        color = if (isDarkMode()) BaseColors.lightGrey() else BaseColors.darkText(),
                        style = AppTypography.titleMedium
                    )
                }
                androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(15.dp))
                // The rating row and the footer sit outside the padded header column, so they span
                // the full card width.
                RatingBar(onRatingClicked)
                RatingBarFooter(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}

/**
 * Lays out one row of equal-width tappable cells and reports the tapped cell's number through
 * onRatingClicked.
 */
@Composable
fun RatingBar(onRatingClicked: (Int) -> Unit) {
    Box(modifier = Modifier, contentAlignment = Alignment.CenterStart) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp)
                .coloredShadow(BaseColors.mutedText(), 0.2f, 8.dp, 8.dp, 4.dp, 0.dp)
                .background(npsCardBackgroundColor()),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The range 0..10 is inclusive, so it yields eleven cells. Each has weight(1f), so the
            // cells share the row width equally.
            for (value in 0..10) {
                // The cell's background repeats the row's colour, so the row's coloured shadow
                // shows only at the row's outer edge.
                Box(
                    modifier = Modifier
                        .background(npsCardBackgroundColor())
                        .border(
                            1.dp,
                            if (isDarkMode()) BaseColors.darkGrey() else BaseColors.lightGrey(),
                            // the last cell gets a plain outline, the others a custom cell shape
                            if (value == 10) RoundedCornerShape(0.dp) else RatingCellShape(0, 0f)
                        )
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(1f)
                        .clickable(onClick = remember(onRatingClicked, value) { { onRatingClicked(value) } }),
                    contentAlignment = Alignment.Center
                ) {
                    // maxLines = 1 keeps the two-digit label "10" on one line in a narrow cell.
                    Text(
                        text = value.toString(),
                        modifier = Modifier,
                        color = if (isDarkMode()) BaseColors.lightGrey() else BaseColors.darkText(),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = AppTypography.titleLarge
                    )
                }
            }
        }
    }
}
