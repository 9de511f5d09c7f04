/*
 * Renders the masterclass landing screen as a Compose lazy list built from a mixed List<Any> of
 * view-type markers, lesson items and grouping tags, mapping each entry to a composable by its
 * value or type. Lessons appear as timeline rows, with a gradient strip and coloured line in a
 * left gutter and the card to the right. One LazyListState drives both the LazyColumn and a
 * modifier on the enclosing Box. That modifier reads the visible items and places each lesson's
 * start-time label beside its row, pinning the first. It finds lesson rows by the key prefix the
 * list assigns, so both must share one key format.
 */
package app.masterclass.landing

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.extensions.getImageUrl
import app.ui.components.isDarkMode
import app.masterclass.schedule.MasterclassScheduleHelper
import app.masterclass.model.MasterclassViewType
import app.theme.dividerColor
import app.theme.dividerDarkColor
import app.theme.dividerLightColor
import app.theme.enrolledTimelineColor
import app.theme.exploreGradientDarkColor
import app.theme.exploreGradientLightColor
import app.theme.liveGradientEndColor
import app.theme.liveGradientStartColor
import app.theme.liveTimelineColor
import app.theme.showMoreGradientColor
import app.theme.showMoreGradientLightColor
import app.theme.showMoreTextStyle
import app.ui.lazylist.getItemScrollOffset
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.ui.sectionTitle
import app.liveclass.ui.LiveClassAction
import app.liveclass.ui.LiveClassItemCard
import app.liveclass.ui.LiveClassTimeOrDateUI
import com.dornerio.tbapp.masterclass.v2.ui.landingScreen.MasterclassGroupingTagItemUI
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.masterclass.R as MasterclassR

/**
 * Lays out one lesson row as a 50dp strip, a 2dp line and the card, which starts 10dp after the
 * line. That leaves a 62dp gutter before the card. The strip and line take their height from the
 * card, so the card's content alone sets the row height.
 */
@Composable
fun LiveClassItemWithStartDivider(
    modifier: Modifier = Modifier,
    liveClassData: MasterclassUILessonItem,
    isEnrolled: Boolean = false,
    isHighlighted: Boolean = false,
    onJoinClick: (Boolean) -> Unit,
    onViewCourseClick: () -> Unit,
    onPlayClick: () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // startRef is the gradient strip, belowRef the timeline line and endRef the card; the
        // first two are constrained against endRef, so the card is the anchor the others size
        // themselves from.
        val (startRef, belowRef, endRef) = createRefs()

        // Only a STREAMING lesson gets a visible gradient, fading from fully transparent at the
        // left to the live end colour at 5% alpha near the line; any other status draws two
        // transparent stops.
        Box(
            modifier = Modifier
                .constrainAs(startRef) {
                    start.linkTo(parent.start)
                    top.linkTo(endRef.top)
                    bottom.linkTo(endRef.bottom)
                    // Linking top and bottom to the card and filling to constraints makes the
                    // strip exactly as tall as the card, whatever the card's content height.
                    height = Dimension.fillToConstraints
                }
                .width(50.dp)
                .background(
                    Brush.horizontalGradient(
                        colors = if (liveClassData.streamStatus == MasterclassUILessonItem.StreamStatus.STREAMING) listOf(
                            liveGradientStartColor.copy(alpha = 0f),
                            liveGradientEndColor.copy(alpha = 0.05f)
                        ) else listOf(Color.Transparent, Color.Transparent)
                    )
                )
        )

        // Vertical timeline line between the gradient strip and the card
        Spacer(
            modifier = Modifier
                .constrainAs(belowRef) {
                    // The line starts at the strip's end. Its colour checks STREAMING first, then
                    // isEnrolled with isHighlighted false, then falls back to the theme divider
                    // colour. For example, a highlighted, non-streaming lesson in an enrolled list
                    // gets the divider colour, not the enrolled one.
                    start.linkTo(startRef.end)
                    top.linkTo(endRef.top)
                    bottom.linkTo(endRef.bottom)
                    height = Dimension.fillToConstraints
                }
                .width(2.dp)
                .fillMaxHeight()
                .background(
                    if (liveClassData.streamStatus == MasterclassUILessonItem.StreamStatus.STREAMING)
                        MaterialTheme.colors.liveTimelineColor
                    else if (isEnrolled && !isHighlighted) MaterialTheme.colors.enrolledTimelineColor
                    else if (isDarkMode()) dividerDarkColor else dividerLightColor
                )
        )

        Card(
            modifier = Modifier
                .constrainAs(endRef) {
                    // The 10dp margin separates the card from the line, and fillToConstraints with
                    // the end link stretches the card to the parent's right edge.
                    start.linkTo(belowRef.end, margin = 10.dp)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            shape = RoundedCornerShape(12.dp),
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 2.dp
        ) {
            // A course lesson gets a view-course button and any other lesson a join-series button;
            // no remind handler is passed, so reminders are not offered from this row.
            val action =
                if (liveClassData.isCourseClass) LiveClassAction.VIEW_COURSE else LiveClassAction.JOIN_SERIES
            // The `isEnrolled` flag only affects the timeline colour above; the card's join
            // button follows the highlighted (joined series) state.
            LiveClassItemCard(
                liveClassData = liveClassData,
                isSeriesJoined = isHighlighted,
                onOpenClick = onPlayClick,
                onRemindClick = null,
                onJoinSeriesClick = { onJoinClick(it) },
                onViewCourseClick = { onViewCourseClick() },
                buttonType = action
            )
        }
    }
}

/**
 * Emits at most one lazy item per entry of allLazyListItems. Explore-more entries are dropped when
 * onPlayClick is null, and entries matching no branch emit nothing. Lesson and tag keys come from
 * their ids; the others include the entry's index, so repeated marker values still get distinct
 * keys. Lazy item keys must be unique, so two lessons sharing a unique id, or two tags sharing an
 * id, cannot both be in the list.
 */
@Composable
fun MasterclassLandingLazyList(
    allLazyListItems: List<Any>,
    listState: LazyListState,
    isLoading: Boolean = false,
    emptyText: String = stringResource(id = R.string.nothing_here_text),
    isEnrolled: Boolean = false,
    onLessonClick: (MasterclassUILessonItem) -> Unit,
    onJoinClick: (MasterclassUILessonItem, index: Int, joinState: Boolean) -> Unit,
    onViewCourseClick: (MasterclassUILessonItem) -> Unit,
    onPlayClick: (() -> Unit)? = null,
    onGroupingTagClick: ((MasterclassGroupingTag) -> Unit)? = null,
    onShowMoreClick: (() -> Unit)? = null
) {
    // The sticky time modifier is applied to the parent Box and given the same listState and item
    // list, so it reads exactly the item positions the LazyColumn reports.
    Box(
        Modifier
            .fillMaxSize()
            .stickyTimeModifier(listState, allLazyListItems)
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 0.dp),
            state = listState,
            contentPadding = PaddingValues(vertical = 12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // index is the entry's position in allLazyListItems; it goes into keys, into
            // onJoinClick and into the next-entry check for grouping tags.
            allLazyListItems.forEachIndexed { index, item ->
                when {
                    // Marker values are compared with == while lessons and tags are matched by
                    // type; the first matching branch wins.
                    item == MasterclassViewType.TYPE_EXPLORE_MORE_VIEW -> {
                        // onPlayClick doubles as the explore button's handler, so with it null the
                        // whole explore section is left out.
                        onPlayClick?.let {
                            item(key = "${MasterclassViewType.TYPE_EXPLORE_MORE_VIEW.label}-${index}") {
                                // The gradient fades from transparent at the top to the mode's
                                // explore colour at the bottom. The later padding puts 32dp above
                                // and 6dp below the content inside it, while the earlier 16dp
                                // bottom padding stays outside.
                                MasterclassLandingEmptyViewWithExploreCTAUI(
                                    modifier = Modifier
                                        .padding(bottom = 16.dp)
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .background(
                                            Brush.verticalGradient(
                                                if (isDarkMode()) listOf(
                                                    exploreGradientDarkColor.copy(alpha = 0f),
                                                    exploreGradientDarkColor
                                                ) else listOf(
                                                    exploreGradientLightColor.copy(alpha = 0f),
                                                    exploreGradientLightColor
                                                )
                                            )
                                        )
                                        .padding(top = 32.dp, bottom = 6.dp),
                                    title = emptyText,
                                    ctaText = stringResource(R.string.explore_all_goals),
                                    onExploreClick = it
                                )
                            }
                        }
                    }

                    // The suggested-lessons heading uses sectionTitle's default styling, unlike
                    // the groupings heading further down.
                    item == MasterclassViewType.TYPE_SUGGESTED_LESSONS_HEADING -> {
                        item(key = MasterclassViewType.TYPE_SUGGESTED_LESSONS_HEADING.label + "-$index") {
                            sectionTitle(text = stringResource(R.string.suggested_lessons))
                        }
                    }

                    item is MasterclassUILessonItem -> {
                        // This key's prefix is what stickyTimeModifier tests with startsWith to
                        // find lesson rows, so changing the label or the string's layout stops the
                        // time labels from appearing.
                        item(key = "${MasterclassViewType.TYPE_MASTERCLASS_LESSON.label}-${item.getUniqueId()}") {
                            // isHighlighted is true only when isSeriesEnrolledByUser is exactly
                            // true, so null counts as not joined; the join callback adds the
                            // lesson and its source index to the state the card reports.
                            LiveClassItemWithStartDivider(
                                modifier = Modifier
                                    .padding(end = 16.dp, bottom = 16.dp),
                                liveClassData = item,
                                isEnrolled = isEnrolled,
                                isHighlighted = item.isSeriesEnrolledByUser == true,
                                onJoinClick = { joinState ->
                                    onJoinClick(item, index, joinState)
                                },
                                onViewCourseClick = { onViewCourseClick(item) },
                                onPlayClick = { onLessonClick(item) }
                            )
                        }
                    }

                    item == MasterclassViewType.TYPE_RECOMMENDED_GROUPINGS_HEADING -> {
                        item(key = "${MasterclassViewType.TYPE_RECOMMENDED_GROUPINGS_HEADING}-$index") {
                            // A heading at the very top of the list gets no top padding, any other
                            // position 32dp: index 0 gives 0dp, index 5 gives 32dp.
                            sectionTitle(
                                text = stringResource(R.string.find_class_by_goal),
                                topPadding = if (index == 0) 0.dp else 32.dp,
                                color = MaterialTheme.colors.secondary,
                                horizontalPadding = 16.dp,
                                bottomPadding = 24.dp
                            )
                        }
                    }

                    item is MasterclassGroupingTag -> {
                        item(key = "${MasterclassViewType.TYPE_GROUPING_TAG}-${item.id}") {
                            // A null or empty logo falls back to a bundled drawable; otherwise the
                            // logo goes through getImageUrl and Coil loads it asynchronously. With
                            // onGroupingTagClick null, taps do nothing.
                            MasterclassGroupingTagItemUI(
                                modifier = Modifier.padding(0.dp),
                                painter = if (item.logo.isNullOrEmpty())
                                    painterResource(MasterclassR.drawable.ic_course_category_banking_insurance)
                                else rememberAsyncImagePainter(item.logo?.let { getImageUrl(it) }),
                                title = item.title,
                                onClick = { onGroupingTagClick?.invoke(item) }
                            )
                            // A divider follows a tag only when the next entry is also a tag, so a
                            // run of three tags gets two dividers; getOrNull returns null after
                            // the last entry, which fails the type check.
                            if (allLazyListItems.getOrNull(index + 1) is MasterclassGroupingTag) {
                                Divider(
                                    modifier = Modifier
                                        .background(MaterialTheme.colors.surface)
                                        .padding(horizontal = 16.dp)
                                        .fillMaxWidth(),
                                    color = MaterialTheme.colors.dividerColor,
                                    thickness = 1.dp
                                )
                            }
                        }
                    }

                    item == MasterclassViewType.TYPE_SHOW_MORE_GROUPING_CTA -> {
                        item(key = "${MasterclassViewType.TYPE_SHOW_MORE_GROUPING_CTA}-$index") {
                            // The button is emitted even when onShowMoreClick is null; taps then
                            // do nothing.
                            drawShowMoreGroupingButton(
                                modifier = Modifier.padding(0.dp),
                                onClick = { onShowMoreClick?.invoke() }
                            )
                        }
                    }

                    item == MasterclassViewType.TYPE_EMPTY_SPACER -> {
                        // A zero-height spacer still takes one lazy item slot with its own key,
                        // adding a list position without visible height.
                        item(key = "${MasterclassViewType.TYPE_EMPTY_SPACER.label}-$index") {
                            Spacer(modifier = Modifier.height(0.dp))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the full-width show-more row: a centred chevron and label between two dividers on a
 * gradient, with the whole column clickable.
 */
@Composable
private fun drawShowMoreGroupingButton(modifier: Modifier, onClick: () -> Unit) {

    // In dark mode the gradient fades the show-more colour in up to 8% alpha; in light mode it
    // runs from white to the theme's light show-more colour.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                brush = Brush.verticalGradient(
                    if (isDarkMode())
                        listOf(showMoreGradientColor.copy(alpha = 0f), showMoreGradientColor.copy(alpha = 0.08f))
                    else
                        listOf(Color.White, MaterialTheme.colors.showMoreGradientLightColor)
                )
            )
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top divider uses the theme divider colour, while the bottom one picks the dark or
        // light divider colour by mode.
        Divider(Modifier.fillMaxWidth(), color = MaterialTheme.colors.dividerColor, thickness = 1.dp)
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 18.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Chevron and text share the secondaryVariant colour, the icon getting it through a
            // tint filter.
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_down),
                contentDescription = "Show More Goal Button",
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.secondaryVariant)
            )
            Text(
                text = stringResource(R.string.show_more_goals),
                color = MaterialTheme.colors.secondaryVariant,
                style = showMoreTextStyle
            )
        }

        Divider(
            Modifier.fillMaxWidth(),
            color = if (isDarkMode()) dividerDarkColor else dividerLightColor,
            thickness = 1.dp
        )

    }


}

// Draws the start time of each visible lesson next to its timeline entry
@SuppressLint("FrequentlyChangedStateReadInComposition")
private fun Modifier.stickyTimeModifier(
    listState: LazyListState,
    items: List<Any>
): Modifier = composed {
    // Holds the unique id of the last lesson whose label was drawn in this pass; a visible lesson
    // with the same id as that one is skipped.
    var currentGroupId: String? = null

    // Reading layoutInfo during composition makes this block run again as the list scrolls, which
    // the lint suppression covers; position is the place among visible items, index the place in
    // the whole list.
    listState.layoutInfo.visibleItemsInfo
        .forEachIndexed { position, itemInfo ->
            val index = itemInfo.index
            // The layout index picks the source entry, and both the key prefix and the entry's
            // type must match before a label is drawn.
            val item = items.getOrNull(index)

            if (itemInfo.key.toString()
                    .startsWith(MasterclassViewType.TYPE_MASTERCLASS_LESSON.label, ignoreCase = true) &&
                item is MasterclassUILessonItem
            ) {
                val uniqueId = item.getUniqueId()
                if (uniqueId != currentGroupId) {
                    // The item's pixel offset is converted to dp with the current density so it
                    // can feed Modifier.offset.
                    val offset = with(LocalDensity.current) { itemInfo.offset.toDp() }
                    val date = AppUtils.parseServerTime(item.startTime ?: "")
                    // timeParts supplies the two lines for a lesson that is not live, the primary
                    // and secondary texts those for a live one; all three come from the one parsed
                    // date.
                    val timeParts = MasterclassScheduleHelper.formatTimeParts(date)
                    val primaryTimeText = MasterclassScheduleHelper.getPrimaryTimeText(date)
                    val secondaryTimeText = MasterclassScheduleHelper.getSecondaryTimeText(date)
                    // Each lesson's own live state picks its label's texts and style.
                    val isLive = item.isLiveAsPerLessonSchedule()
                    // The else branch is 20f plus the streaming bonus, because the trailing if is
                    // part of the sum. Index 0 gives 30, any other streaming lesson 20 + 10 = 30,
                    // and any other non-streaming one 20.
                    val stickThreshold = if (index == 0) 30f else 20f +
                        if (item.streamStatus == MasterclassUILessonItem.StreamStatus.STREAMING) 10f else 0f
                    // The first visible lesson keeps its time pinned once scrolled past the threshold
                    val timeModifier = if (position == 0 && getItemScrollOffset(listState, itemInfo) > stickThreshold)
                        // A pinned label gets no offset and stays at the Box top, 1dp down, or
                        // 12dp for the list's first item. Otherwise it follows its row's offset
                        // plus 12dp. For a non-streaming lesson at index 3 the threshold is 20, so
                        // a getItemScrollOffset result of 25 pins it and 15 lets it follow the
                        // row.
                        Modifier.padding(top = if (index != 0) 1.dp else 12.dp)
                    else
                        Modifier
                            .offset(0.dp, offset)
                            .padding(top = 12.dp)
                    Box(modifier = timeModifier.padding(top = 0.dp)) {
                        // The label is indented 8dp from the Box start; the streaming flag is
                        // passed separately from isLive, so the two can differ.
                        LiveClassTimeOrDateUI(
                            Modifier.padding(start = 8.dp, top = 0.dp),
                            if (isLive) primaryTimeText else timeParts.first,
                            if (isLive) secondaryTimeText else timeParts.second,
                            isLive,
                            item.streamStatus == MasterclassUILessonItem.StreamStatus.STREAMING
                        )
                    }
                    // Recording the id after drawing means a repeat of the same lesson later in
                    // this pass produces no second label.
                    currentGroupId = uniqueId
                }
            }
        }

    // composed runs this block with Modifier as its receiver, so returning this adds no layout or
    // drawing of its own; what appears comes from the Box calls made while the block runs.
    this
}
