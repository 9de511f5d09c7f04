/*
 * Renders a dashboard card of live classes with Jetpack Compose.
 * MasterclassDashboardSuperGroupCard draws a header row first. Below it goes a loading
 * placeholder, an empty state, or up to two lessons, each drawn through
 * LiveClassViewWithTopHeading, and then an explore button. LiveClassViewWithTopHeading picks each
 * lesson's action button from the lesson's schedule and can put a heading and divider above the
 * card. The only state is a remembered count of for-you lessons, which sets headings and spacing;
 * every click goes to a caller callback, with the lesson and, for reminders, its index.
 */
package masterclass.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.masterclass.v2.ui.dashboard.MasterclassDashboardLessonsLoadingUI
import com.dornerio.tbapp.resource_module.R
import app.ui.components.tbAppFilledButtonMedium
import app.ui.components.isDarkTheme
import app.liveclass.ui.LiveClassAction
import app.liveclass.ui.LiveClassItemCard
import xv0.coloredShadow
import theme.caption
import theme.cardBackground
import theme.darkArrowBackground
import theme.highlightBorder
import theme.lightArrowBackground
import theme.logoBackground
import theme.paragraph
import theme.shadowColor
import theme.surfaceDivider
import theme.surfaceSecondary
import theme.titleMedium
import app.masterclass.schedule.MasterclassScheduleHelper

/**
 * Draws one lesson card, with an optional heading row above it. The watch button shows when the
 * lesson is live by its schedule or isPast returns exactly true. A null startTime is passed to
 * isPast as an empty string. The action is chosen in order: course classes always get VIEW_COURSE.
 * A lesson that is not live and whose isPast result is not true (false or null) gets REMIND.
 * Everything else gets OPEN_LESSON_OR_VIDEO. For example, a non-course lesson that starts tomorrow
 * gets REMIND and no watch button.
 */
@Composable
fun LiveClassViewWithTopHeading(
    modifier: Modifier = Modifier,
    heading: String?,
    isHighlighted: Boolean = true,
    reminderFlag: Boolean? = null,
    liveClassData: MasterclassUILessonItem,
    onWatchClick: () -> Unit,
    onRemindMeClick: (() -> Unit)?,
    onCardClick: (() -> Unit)? = null,
    isCompact: Boolean = false
) {
    Column(modifier = modifier) {


        // The heading row is drawn only when isHighlighted is set. Its bottom padding is 4 dp when
        // there is heading text and 8 dp when the row holds only the divider.
        if (isHighlighted) {
            // Heading + Divider

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 8.dp,
                        bottom = if (!heading.isNullOrBlank()) 4.dp else 8.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null or blank heading skips the text, so the row shows just a full-width
                // divider. The card relies on this when it passes an empty string.
                if (!heading.isNullOrBlank()) {
                    Text(
                        text = heading,
                        modifier = Modifier.padding(end = 10.dp),
                        color = MaterialTheme.colors.paragraph,
                        style = caption
                    )
                }
                // This divider comes after the text in the Row, so it gets the width left over
                // after the heading and 10 dp of end padding.
                Divider(
                    color = MaterialTheme.colors.surfaceDivider,
                    thickness = 1.dp
                )
            }
        }

        // Live Class Card
        LiveClassItemCard(
            liveClassData = liveClassData,
            startPadding = 8.dp,
            topPadding = 0.dp,
            bottomPadding = 0.dp,
            showWatchButton = liveClassData.isLiveAsPerLessonSchedule() ||
                MasterclassScheduleHelper.isPast(liveClassData.startTime ?: "") == true,
            isReminderSet = reminderFlag,
            onOpenClick = onWatchClick,
            onRemindClick = onRemindMeClick,
            onJoinSeriesClick = null,
            onViewCourseClick = onCardClick,
            buttonType = if (liveClassData.isCourseClass) LiveClassAction.VIEW_COURSE
            else if (!liveClassData.isLiveAsPerLessonSchedule() && MasterclassScheduleHelper.isPast(liveClassData.startTime.orEmpty()) != true)
                LiveClassAction.REMIND
            else LiveClassAction.OPEN_LESSON_OR_VIDEO,
            isCompact = isCompact
        )


    }
}



/**
 * The for-you count decides the headings. If exactly two lessons are for-you, the first lesson
 * gets the for-you heading and divider, and the second gets no heading row and 0 dp top padding.
 * If exactly one is for-you, the first lesson has no heading row and the second gets the
 * more-for-you heading. With zero, or three or more, the first lesson has no heading row and the
 * second shows only a bare divider. Only indices 0 and 1 are ever shown, whatever the list size.
 */
@Composable
fun MasterclassDashboardSuperGroupCard(
    logoPainter: Painter,
    groupTitle: String,
    liveClassList: List<MasterclassUILessonItem>,
    showDivider: Boolean = false,
    hideList: Boolean = false,
    onExploreClick: (isExplore: Boolean) -> Unit,
    onPlayClick: (MasterclassUILessonItem) -> Unit,
    onRemindMeClick: (MasterclassUILessonItem, position: Int) -> Unit,
    supergroupTitle: String? = null,
    onSeeAllClick: (() -> Unit)? = null,
    onItemClick: ((MasterclassUILessonItem) -> Unit)? = null,
    showExtra: Boolean = false,
) {
    // Keyed on the list itself, so the count is recomputed whenever the lessons or their for-you
    // flags change.
    val forYouCount = remember(liveClassList) { liveClassList.count { it.isForYou == true } }

    // The card's height is held between 456 and 480 dp whatever its content. SpaceBetween in the
    // inner Column keeps the header at the top and the explore button at the bottom.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .heightIn(min = 456.dp, max = 480.dp)
            .coloredShadow(MaterialTheme.colors.cardBackground, 0.2f, 14.dp, 3.dp, 1.dp, 0.dp),
        shape = RoundedCornerShape(14.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no supergroupTitle, the header shows groupTitle and a tap calls
            // onExploreClick(true). Otherwise the header shows the fixed all-live-classes string
            // and cannot be tapped. The text of supergroupTitle itself is never shown.
            if(supergroupTitle.isNullOrEmpty()) {
                SuperGroupTitleRowUI(
                    supergroupLogoPainter = logoPainter,
                    groupTitle = groupTitle,
                    onClick = { onExploreClick(true) }
                )
            } else {
                SuperPostPurchaseGoalTitleRowUI(
                    supergroupLogoPainter = logoPainter,
                    groupTitle = stringResource(R.string.all_live_classes),
                    onClick = null
                )
            }
            // When showDivider is true, the loading placeholder replaces the lessons, and the
            // explore button is not drawn either.
            if (showDivider) {
                MasterclassDashboardLessonsLoadingUI(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 24.dp)
                        .wrapContentHeight()
                )
            } else {
                //for you lessons to be populated
                if (!hideList && liveClassList.isNotEmpty()) {

                    // determine heading based on FOR_YOU count
                    val isForYouTitle = forYouCount == 2
                    // When this is empty, isHighlighted is false as well, so the first lesson is
                    // drawn with no heading row at all.
                    val headingTitle = if (isForYouTitle) stringResource(R.string.for_you) else ""

                    // first lesson
                    LiveClassViewWithTopHeading(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 4.dp,
                            end = 16.dp,
                            bottom = if (isForYouTitle) 2.dp else 6.dp
                        ),
                        heading = headingTitle,
                        isHighlighted = isForYouTitle,
                        reminderFlag = liveClassList[0].reminderFlag,
                        liveClassData = liveClassList[0],
                        onWatchClick = { onPlayClick(liveClassList[0]) },
                        onRemindMeClick = { onRemindMeClick(liveClassList[0], 0) },
                        onCardClick = { onItemClick?.invoke(liveClassList[0]) },
                        isCompact = showExtra
                    )


                    // The second lesson's callbacks pass index 1, just as the first lesson's pass
                    // index 0. Callers can use that index to find the position of the lesson whose
                    // reminder was tapped.
                    if (liveClassList.size > 1) {
                        // second lesson
                        LiveClassViewWithTopHeading(
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = if (forYouCount == 2) 0.dp else 4.dp,
                                end = 16.dp
                            ),
                            heading = if (forYouCount == 1) stringResource(R.string.more_for_you) else "",
                            isHighlighted = forYouCount != 2,
                            reminderFlag = liveClassList[1].reminderFlag,
                            liveClassData = liveClassList[1],
                            onWatchClick = { onPlayClick(liveClassList[1]) },
                            onRemindMeClick = { onRemindMeClick(liveClassList[1], 1) },
                            onCardClick = { onItemClick?.invoke(liveClassList[1]) },
                            isCompact = showExtra
                        )
                    } else {
                        // With only one lesson, a divider and a 128 dp spacer fill the space the
                        // second card would take.
                        Divider(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                            color = MaterialTheme.colors.surfaceDivider,
                            thickness = 1.dp
                        )
                        // The top padding is 4 dp when two lessons are for-you and 8 dp otherwise.
                        // With a one-item list the count can be at most 1, so in practice this is
                        // 8 dp.
                        Spacer(
                            modifier = Modifier
                                .padding(top = if (forYouCount == 2) 4.dp else 8.dp)
                                .height(128.dp)
                        )
                    }
                } else {
                    // The empty state shows when hideList is set or the list is empty. The explore
                    // button below is still drawn in that case.
                    MasterclassDashboardLessonsEmptyUI(modifier = Modifier.heightIn(min = 250.dp))
                }
                // The button passes false to onExploreClick. The header passes true, which is how
                // the callback can tell the two entry points apart.
                tbAppFilledButtonMedium(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp)
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.explore_live_classes),
                    backgroundColor = MaterialTheme.colors.secondaryVariant,
                    onClick = { onExploreClick(false) }
                )
            }
        }
    }
}



/**
 * Header row with the logo, the title and a trailing arrow. The row responds to taps only when
 * onClick is non-null. The logo gets the highlight border only when groupTitle equals the literal
 * "For You", ignoring case.
 */
@Composable
fun SuperGroupTitleRowUI(
    supergroupLogoPainter: Painter,
    groupTitle: String,
    onClick: (() -> Unit)? = null
) {
    // Background and clickable come before padding in the modifier chain. So the colour and the
    // tap area both cover the 16 dp padding as well as the content.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surfaceSecondary)
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = supergroupLogoPainter,
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(8.dp))
                .then(
                    if (groupTitle.equals("For You", ignoreCase = true)) {
                        // The border is applied after clip, so it follows the same 8 dp rounded
                        // corners as the clipped logo.
                        Modifier.border(1.dp, MaterialTheme.colors.highlightBorder, RoundedCornerShape(8.dp))
                    } else {
                        Modifier
                    }
                )
                .coloredShadow(shadowColor, 0.08f, blurRadius = 12.dp, offsetY = 4.dp)
                .background(MaterialTheme.colors.logoBackground),
            contentScale = ContentScale.Inside
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the title take the width left after the 20 dp arrow. Long titles
            // then wrap or shrink instead of pushing the arrow off the row.
            Text(
                text = groupTitle,
                modifier = Modifier
                    .weight(0.9f)
                    .padding(horizontal = 12.dp),
                color = MaterialTheme.colors.onSurface,
                style = titleMedium
            )

            // The circle behind the arrow uses a different colour in dark theme, while the arrow
            // tint always comes from the theme's secondary colour.
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(if (isDarkTheme()) darkArrowBackground else lightArrowBackground),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right_blue),
                    contentDescription = null,
                    modifier = Modifier.size(8.dp),
                    tint = MaterialTheme.colors.secondary
                )
            }
        }
    }
}

/**
 * Same layout as SuperGroupTitleRowUI, but without the title-based border or the arrow. Here the
 * title's weight of 1f fills all the width after the logo. The card passes a null onClick, so this
 * header is never clickable there.
 */
@Composable
fun SuperPostPurchaseGoalTitleRowUI(
    supergroupLogoPainter: Painter,
    groupTitle: String,
    onClick: (() -> Unit)? = null
) {
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surfaceSecondary)
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = supergroupLogoPainter,
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(8.dp))
                .coloredShadow(shadowColor, 0.08f, blurRadius = 12.dp, offsetY = 4.dp)
                .background(MaterialTheme.colors.logoBackground),
            contentScale = ContentScale.Inside
        )

        Text(
            text = groupTitle,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Start,
            style = titleMedium
        )

    }
}
