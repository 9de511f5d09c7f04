/*
 * Renders a horizontal quick-navigation bar inside a RecyclerView row by hosting Jetpack Compose
 * content in a ComposeView. Each bind replaces the view's composition with a themed LazyRow of
 * tiles, one per QuickNavUIComponent, sized so that four tiles fill the screen width. Tapping a
 * tile hands that component to the QuickNavListener supplied at bind time. When there are more
 * than four tiles, a small indicator under the row tracks how far the list has scrolled. Each
 * tile's title and icon are looked up from its enum type and the current dark-mode state, and
 * tiles flagged live also show a looping Lottie animation.
 */
package quicknav

import android.view.ViewGroup
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavEnum
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors
import theme.appTheme
import app.ui.components.isDarkMode
import app.analytics.callbacks.QuickNavListener

/**
 * The holder's item view is the ComposeView itself, so all of the row's UI comes from the content
 * that bind sets on it.
 */
class QuickNavBarViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    /**
     * Any earlier composition on this view is replaced, so a recycled holder shows only the model
     * and listener from its latest bind.
     */
    fun bind(
        model: MutableList<QuickNavUIComponent>,
        clickListener: QuickNavListener
    ) {
        composeView.setContent {
            appTheme {
                // The display width in pixels is converted to dp with the current density, so the
                // tile width is in the same unit as the paddings and spacings below.
                val screenWidth = with(LocalDensity.current) {
                    LocalContext.current.resources.displayMetrics.widthPixels.toDp()
                }
                // Four items fit across the screen, minus the row padding and item spacing
                val itemWidth = (screenWidth - 32.dp) / 4 - 18.dp

                // The same state drives both the LazyRow and the indicator, so the indicator reads
                // the row's current first visible index.
                val listState = rememberLazyListState()
                val layoutInfo = remember {
                    derivedStateOf { listState.layoutInfo }
                }
                val scrollProgress = remember(model.size) {
                    // derivedStateOf re-reads listState on every scroll, but only a change in the
                    // computed value triggers recomposition of readers. The model size is a key, so
                    // a bind with a list of a different size derives the value again.
                    derivedStateOf {
                        val firstVisibleIndex = listState.firstVisibleItemIndex
                        // Example: with 6 items, scrolling until item 2 is first gives 2 / (6 - 4)
                        // = 1.0, and item 1 first gives 0.5. Index 0 is handled before the
                        // division, so a list at rest always reports 0.
                        if (firstVisibleIndex == 0) 0f else firstVisibleIndex.toFloat() / (model.size - 4)
                    }
                }
                // The derived value jumps whole-item steps, and this animation smooths each jump
                // so the indicator slides rather than snaps.
                val animatedProgress by animateFloatAsState(targetValue = scrollProgress.value)

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(color = MaterialTheme.colors.surface)
                ) {
                    // The 16dp horizontal content padding and 24dp spacing must stay in step with
                    // the 32dp and 18dp used in the itemWidth formula, or four tiles will no
                    // longer fill the screen exactly.
                    LazyRow(
                        state = listState,
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(24.dp)
                    ) {
                        // itemWidth is a Dp, and its raw dp number is passed on, which
                        // QABComponent turns back into dp.
                        items(model) { item ->
                            QABComponent(
                                qabList = item,
                                width = itemWidth.value
                            ) {
                                clickListener.onQuickNavSelected(it)
                            }
                        }
                    }

                    // Scroll indicator, only when there are more than four items
                    if (model.size > 4) {
                        // The outer box is 4dp tall so the thinner 2dp track and the 4dp thumb can
                        // both be centred in it.
                        Box(
                            modifier = Modifier
                                .padding(bottom = 6.dp)
                                .size(width = 34.dp, height = 4.dp)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            // This is the track. Its colour switches with dark mode, while the
                            // thumb always uses the theme's primary colour.
                            Box(
                                modifier = Modifier
                                    .size(width = 34.dp, height = 2.dp)
                                    .background(
                                        color = if (isDarkMode()) BaseColors.indicatorTrackDark else BaseColors.indicatorTrackLight,
                                        shape = RoundedCornerShape(8.dp)
                                    )
                                    .align(Alignment.Center)
                            )
                            // The thumb starts centred and is then shifted by the offset. At
                            // progress 0 the offset is -14dp, at 0.5 it is -4dp, and at 1 it is
                            // +6dp, so it moves 20dp across its range.
                            Box(
                                modifier = Modifier
                                    .size(width = 20.dp, height = 4.dp)
                                    .offset(x = (20 * animatedProgress).dp - 14.dp)
                                    .background(
                                        color = MaterialTheme.colors.primary,
                                        shape = RoundedCornerShape(2.dp)
                                    )
                                    .align(Alignment.Center)
                            )
                        }
                    }
                }
             }
        }
    }

    /**
     * This returns a two-element list: index 0 is a string resource id and index 1 is a drawable
     * resource id. QABComponent indexes it positionally, so the order of the adds must be kept. It
     * is marked composable because it calls isDarkMode during composition.
     */
    @Composable
    fun getTitleAndDrawableId(type: QuickNavEnum): MutableList<Int> {
        val list = mutableListOf<Int>()

        // Each known type picks a dark or light icon, so a theme change that recomposes the tiles
        // also swaps their icons.
        when (type) {
            QuickNavEnum.LiveClasses -> {
                list.add(R.string.live_classes_title)
                if (isDarkMode()) {
                    list.add(R.drawable.ic_quick_nav_live_series_dark)
                } else {
                    list.add(R.drawable.ic_quick_nav_live_series_light)
                }
            }

            QuickNavEnum.Analytics -> {
                list.add(R.string.action_analytics)
                if (isDarkMode()) {
                    list.add(R.drawable.ic_analytics_dark)
                } else {
                    list.add(R.drawable.ic_analytics)
                }
            }

            QuickNavEnum.Doubts -> {
                list.add(R.string.doubts_title)
                if (isDarkMode()) {
                    list.add(R.drawable.ic_quick_nav_doubts_dark)
                } else {
                    list.add(R.drawable.ic_quick_nav_doubts_light)
                }
            }

            QuickNavEnum.Mentorship -> {
                list.add(R.string.quick_nav_mentor)
                if (isDarkMode()) {
                    list.add(R.drawable.ic_quick_nav_mentor_dark)
                } else {
                    list.add(R.drawable.ic_quick_nav_mentor_light)
                }
            }

            QuickNavEnum.Support -> {
                list.add(R.string.quick_nav_support_title)
                if (isDarkMode()) {
                    list.add(R.drawable.ic_quick_nav_support_dark)
                } else {
                    list.add(R.drawable.ic_quick_nav_support_light)
                }
            }

            QuickNavEnum.Library -> {
                list.add(R.string.saved)
                if (isDarkMode()) {
                    list.add(R.drawable.ic_quick_nav_library_dark)
                } else {
                    list.add(R.drawable.ic_quick_nav_library_light)
                }
            }

            else -> {
                // Any type not listed above falls back to the live-series title and icons.
                // LiveClasses also uses the live-series icons, but with its own title.
                list.add(R.string.quick_nav_live_series_title)
                if (isDarkMode()) {
                    list.add(R.drawable.ic_quick_nav_live_series_dark)
                } else {
                    list.add(R.drawable.ic_quick_nav_live_series_light)
                }
            }
        }

        return list
    }

    /**
     * This draws one tile of the given width in dp: an icon, a title, and an optional live
     * animation, all inside a rounded clickable area.
     */
    @Composable
    fun QABComponent(
        qabList: QuickNavUIComponent,
        width: Float,
        onQABClicked: (QuickNavUIComponent) -> Unit
    ) {

        // Every tile passes the same cache key, so the raw animation resource can be loaded once
        // and shared across tiles.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.live),
            cacheKey = "confetti_lottie_animation"
        )
        // The animation loops forever and runs for every tile, even though only tiles with liveDot
        // set draw it.
        val progress by animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever
        )

        // First entry is the title string, second the drawable
        val titleAndDrawableId = getTitleAndDrawableId(qabList.type)

        // Modifier order matters here. The clip comes before clickable, so the touch ripple stays
        // inside the 8dp rounded corners. The padding comes after clickable, so the padded space
        // still counts as part of the tap target.
        ConstraintLayout(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .width(width.dp)
                .wrapContentHeight()
                .clickable {
                    // The whole component is passed back, not just its type, so the listener
                    // receives everything the bind model held for this tile.
                    qabList.let { onQABClicked(qabList) }
                }
                .padding(start = 2.dp, top = 15.dp, bottom = 2.dp)
        ) {
                // There is a single reference, pinned to the parent's start and end so the content
                // column is centred horizontally, with a 5dp top margin.
                val (content) = createRefs()
                Column(
                    modifier = Modifier.constrainAs(content) {
                        top.linkTo(parent.top, margin = 5.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    // The icon is the drawable at index 1 of the looked-up pair.
                    Image(
                        painter = painterResource(id = titleAndDrawableId[1]),
                        contentDescription = "",
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.CenterHorizontally)
                    )

                    // The row has a fixed 40dp height, with 8dp of it used as top padding. This
                    // keeps tiles aligned whether or not the live animation sits beside the title.
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(40.dp)
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        // When liveDot is set, the animation sits before the title text inside the
                        // same row.
                        if (qabList.liveDot) {
                            LottieAnimation(
                                composition = composition,
                                progress = progress,
                                modifier = Modifier.padding(top = 4.dp),
                            )
                        }

                        // The title is the string at index 0 of the looked-up pair.
                        stringResource(id = titleAndDrawableId[0]).let {
                            Text(
                                text = it,
                                color = MaterialTheme.colors.onSurface,
                                textAlign = TextAlign.Center,
                                style = AppTypography.medium10Primary,
                            )
                        }
                    }
                }
        }
    }

    companion object {
        /**
         * This builds a new ComposeView from the parent's context and wraps it in a holder. It has
         * no content until bind is called.
         */
        fun create(parent: ViewGroup): QuickNavBarViewHolder {
            val composeView = ComposeView(parent.context)
            return QuickNavBarViewHolder(composeView)
        }
    }
}
