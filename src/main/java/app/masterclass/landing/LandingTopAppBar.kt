/*
 * Draws the landing screen's top bar as a column of up to four rows: day navigation, the tag
 * button with the For You button, the My series switch, and the banner strip. Every value comes in
 * as a parameter and every tap goes out through a callback, so the bar keeps no state of its own.
 * The caller decides what each click does and must send new values back for the bar to change.
 */
package app.masterclass.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.models.misc.AppBanner
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

/**
 * The masterclass landing's top bar (LandingScreenContent): the back arrow (when a tag was
 * opened), the day with the previous / next day arrows (a tap on the day opens the calendar), the
 * selected group tag (a tap opens the tag search sheet: onSearchClick), the "For You" button
 * (onAct), the "My series" switch with the number of upcoming series when the user may join
 * more, and the app banners (a tap opens the banner's deeplink). onPositioned and onSizeChanged
 * report where the "For You" button and the switch sit, for the introduction tooltips.
 * When the selected tag has no title, [title] (the goal's name) is shown instead.
 */
@Composable
internal fun renderTopAppBar(
    dateTitle: String,
    selectedGroupTag: MasterclassGroupingTag?,
    title: String,
    showMcForStudy: Boolean,
    upcomingSeries: Int?,
    isUserEnrolled: Boolean,
    isJoinVisible: Boolean,
    showBackArrow: Boolean,
    bannerData: AppBannerData?,
    isArchiveVisible: Boolean,
    onBackClick: () -> Unit,
    onAct: () -> Unit,
    onSearchClick: () -> Unit,
    onActionDeeplinkClick: (NorveRaDeeplinkParams, AppBanner) -> Unit,
    onCalendarClick: (LandingSide) -> Unit,
    onJoinMoreSeries: (Boolean) -> Unit,
    onSizeChanged: (LayoutCoordinates) -> Unit,
    onPositioned: (LayoutCoordinates) -> Unit,
) {
    // The colour is read once from the theme and shared by the arrows, the day, the tag button and
    // the My series title, so they all match.
    val textColor = BaseColors.textColor(MaterialTheme.colors)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(bottom = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without showBackArrow, the left day arrow starts the row.
            if (showBackArrow) {
                IconButton(onClick = onBackClick, content = LandingScreenSingletons.backIconLambda)
            }
            // The two arrows and the day all call onCalendarClick and differ only in the
            // LandingSide they pass: LEFT, CALENDAR or RIGHT.
            IconButton(onClick = { onCalendarClick(LandingSide.LEFT) }) {
                Icon(painter = painterResource(R.drawable.ic_chevron_left_16dp), contentDescription = null, tint = textColor)
            }
            Text(
                text = dateTitle,
                color = textColor,
                style = AppTypography.titleMedium,
                modifier = Modifier.clickable { onCalendarClick(LandingSide.CALENDAR) }
            )
            IconButton(onClick = { onCalendarClick(LandingSide.RIGHT) }) {
                Icon(painter = painterResource(R.drawable.ic_chevron_right_16dp), contentDescription = null, tint = textColor)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val tagTitle = selectedGroupTag?.title?.takeIf { it.isNotEmpty() } ?: title
            // A null or untitled tag together with an empty title gives an empty tagTitle, which
            // hides the tag button and its spacer, leaving only the For You button.
            if (tagTitle.isNotEmpty()) {
                // With weight and fill = false, a long tag title can shrink to the space left over
                // but never takes space from the For You button, which is measured first.
                Row(
                    modifier = Modifier.weight(1f, fill = false).clickable { onSearchClick() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With no tag selected, a MasterclassGroupingTag holding only the fallback
                    // title is built so the button content has something to draw.
                    with(MasterclassTagButtonContent(selectedGroupTag ?: MasterclassGroupingTag(title = tagTitle), textColor)) {
                        Content()
                    }
                }
                Spacer(modifier = Modifier.width(12.dp))
            }
            // onGloballyPositioned runs after each layout pass, so onPositioned may get the same
            // coordinates many times.
            OutlinedButton(
                onClick = onAct,
                shape = RoundedCornerShape(20.dp),
                modifier = Modifier.onGloballyPositioned(onPositioned),
                content = LandingScreenSingletons.outlinedButtonLambda
            )
        }
        if (isJoinVisible) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = stringResource(R.string.masterclass_my_series), color = textColor, style = AppTypography.titleSmall)
                    // A null count counts as 0, so the caption shows only for one or more series:
                    // null or 0 shows just the title, while 3 adds the count line.
                    if ((upcomingSeries ?: 0) > 0) {
                        Text(
                            text = stringResource(R.string.masterclass_upcoming_series_count, upcomingSeries ?: 0),
                            color = BaseColors.liveClassBodyColor(MaterialTheme.colors),
                            style = AppTypography.caption
                        )
                    }
                }
                // The switch only shows isUserEnrolled. onJoinMoreSeries gets the requested state,
                // and the switch moves only when the caller passes a new isUserEnrolled back in.
                Switch(
                    checked = isUserEnrolled,
                    onCheckedChange = onJoinMoreSeries,
                    modifier = Modifier.onGloballyPositioned(onSizeChanged)
                )
            }
        }
        // A null bannerData and a null data list both become an empty list, which hides the strip.
        val banners = bannerData?.data.orEmpty()
        if (banners.isNotEmpty()) {
            // The !! holds because banners can be non-empty only when bannerData is non-null. One
            // handler serves every banner, and each banner passes it its own index.
            val onBannerClick = BannerDeeplinkClick(bannerData!!, onActionDeeplinkClick)
            LazyRow(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                // A null title draws as empty text, and a long title is cut to one line with an
                // ellipsis.
                itemsIndexed(banners) { index, banner ->
                    Text(
                        text = banner.title ?: "",
                        color = MaterialTheme.colors.primary,
                        style = AppTypography.titleSmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .clickable { onBannerClick(index) }
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                }
            }
        }
    }
}
