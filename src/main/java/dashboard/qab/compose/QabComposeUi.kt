/*
 * Renders a horizontally scrolling row of quick-action tiles with a small paging indicator under
 * it. QABItemsPager computes one tile width from the screen width, passes each entry of the
 * response's sequence to QABComponent, and forwards the click callback unchanged. Each tile picks
 * a light or dark logo, shows the icon above a title, and may overlay a gradient tag badge. The
 * pager turns the first visible index into a scroll fraction, animates it, and slides an indicator
 * thumb along a fixed track.
 */
package dashboard.qab.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.dashboard.qab.QABDetails
import com.dornerio.tbapp.models.dashboard.qab.QABResponse
import imagemodel.imageModelFor
import theme.caption
import theme.BaseColors.indicatorTrackDark
import theme.BaseColors.indicatorTrackLight
import theme.BaseColors.parseColorOrDefault
import theme.titleMedium
import theme.titleTextColor
import app.ui.components.isDarkMode

@Composable
fun QABComponent(qabList: QABDetails, width: Dp, onQABClicked: (QABDetails) -> Unit){
    // Clipping comes before clickable so the press ripple stays inside the rounded corners, and
    // padding comes after it so the padded edge is still part of the touch target.
    ConstraintLayout(modifier = Modifier.clip(RoundedCornerShape(8.dp))
        .width(width)
        .wrapContentHeight()
        .clickable(onClick = {
            onQABClicked(qabList)
        })
        .padding(start = 2.dp,top=15.dp, bottom = 2.dp)) {

        val mTheme  = isDarkMode()
        // The theme is read on each composition, so switching dark mode changes which logo URL is
        // loaded.
        val drawableToLoad = if(mTheme){
            qabList.icon.darkThemeLogoUrl
        } else {
            qabList.icon.lightThemeLogoUrl
        }
        val (tag, main) = createRefs()
        //tag

        val isTagPresent= !qabList.tag?.title.isNullOrEmpty() && !qabList.tag?.startColor.isNullOrEmpty() &&
        !qabList.tag?.endColor.isNullOrEmpty()

        // The badge shows only when title, startColor and endColor are all non-empty; a null tag
        // makes every check fail and hides it.
        if (isTagPresent){
            // zIndex keeps the badge above the icon column, since both are anchored near the top
            // of the tile; the gradient runs from startColor to endColor behind the white text.
            Text(
                text = qabList.tag?.title.toString(),
                modifier = Modifier.wrapContentSize()
                    .zIndex(1f)
                    .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            parseColorOrDefault(qabList.tag?.startColor),
                            parseColorOrDefault(qabList.tag?.endColor)
                        )
                    ),
                    shape = RoundedCornerShape(2.dp)
                    )
                    .padding(horizontal = 4.dp, vertical = 1.dp)
                    .constrainAs(tag, headerConstraints),
                color = Color.White,
                style = caption
            )
        }
        //main
        Column(
            Modifier.constrainAs(main, imageConstraints),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // The chosen URL goes through imageModelFor and is then loaded asynchronously by Coil
            // into a fixed 40dp square.
            Image(
                painter = rememberAsyncImagePainter(imageModelFor(drawableToLoad)),
                contentDescription = "",
                modifier = Modifier.size(40.dp).align(Alignment.CenterHorizontally)
            )
                // A fixed 40dp height, 8dp top padding and at most two lines give every tile the
                // same label area, so tiles stay aligned whatever the title length; a null title
                // shows as empty.
                Text(
                    //Show Text
                    text = qabList.title.orEmpty(),
                    modifier = Modifier.wrapContentWidth()
                        .height(40.dp)
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colors.titleTextColor,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = titleMedium.copy(fontSize = 9.sp)
                )
            }

    }
}


@Composable
fun QABItemsPager(
    qabList: QABResponse,
    onQABClicked: (QABDetails) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 25.dp)
            .background(MaterialTheme.colors.surface)
    ) {
        // The same list state drives the LazyRow's scrolling and supplies the first visible index
        // for the progress calculation.
        val scrollState = rememberLazyListState()
        // Pixels are converted to dp with the current density so the width formula below works in
        // dp; for example, a 392dp screen gives (392 - 32) / 5 - 18 = 54dp per tile.
        val screenWidth = with(LocalDensity.current) {
            LocalContext.current.resources.displayMetrics.widthPixels.toDp()
        }
        // Item width so that about five items fit across the padded screen
        val width = (screenWidth - 32.dp) / 5 - 18.dp

        // Track current scroll progress
        val scrollProgress = remember(qabList.sequence.size) {
            // The value recomputes when firstVisibleItemIndex changes and is rebuilt when the list
            // size changes, since the size is the remember key.
            derivedStateOf {
                val firstVisibleIndex = scrollState.firstVisibleItemIndex
                // The first visible index is divided by the count of items beyond the first five,
                // so with 10 items index 3 gives 3 / 5 = 0.6 and index 5 gives 1.0.
                if (firstVisibleIndex == 0) 0f
                else firstVisibleIndex.toFloat() / (qabList.sequence.size - 5)
            }
        }
        // The raw progress moves in whole-item steps, and animating it smooths the thumb's jumps.
        val animatedProgress by animateFloatAsState(targetValue = scrollProgress.value)

        Spacer(modifier = Modifier.height(8.dp))

        // LazyRow for QABComponent items
        LazyRow(
            state = scrollState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Every entry gets the same computed width and the same click callback.
            items(qabList.sequence) { qabDetails ->
                QABComponent(qabDetails, width, onQABClicked)
            }
        }

        //Paging Indicator
        Spacer(modifier = Modifier.height(12.dp))

        // The thumb is centered before its offset applies, so 27 * progress - 13.5dp puts its left
        // edge at the track start for progress 0 and its right edge at the track end for progress
        // 1.
        Box(modifier = Modifier.size(40.dp, 4.dp).align(Alignment.CenterHorizontally)) {
            // The 2dp track is half the thumb's height, and its color follows dark mode.
            Box(
                Modifier.size(40.dp, 2.dp)
                    .background(
                        if (isDarkMode()) indicatorTrackDark else indicatorTrackLight,
                        RoundedCornerShape(8.dp)
                    )
                    .align(Alignment.Center)
            )
            // Thumb slides along the track with the animated scroll progress
            Box(
                Modifier.size(13.dp, 4.dp)
                    .offset(x = ((40 - 13) * animatedProgress).dp - ((40 - 13) / 2f).dp)
                    .background(MaterialTheme.colors.secondary, RoundedCornerShape(2.dp))
                    .align(Alignment.Center)
            )
        }

        // Leaves 9dp of surface below the indicator before the column ends.
        Spacer(modifier = Modifier.height(9.dp))
    }
}
