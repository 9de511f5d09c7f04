/*
 * Renders a weekly leaderboard card in Jetpack Compose with a header, a three-place podium, a list
 * of other leaders that grows as batches arrive, and an empty state with a button.
 * WeeklyLeaderBoardComponent is the entry point. It reads a WeeklyLeaderboardUiData snapshot and,
 * from an optional LeaderboardStateSource, collects extra leaders, a loading flag and a title with
 * lifecycle awareness. Extra leaders are appended into uiData.bottomLeaders, so that list is
 * mutable state shared between the source and this UI. Clicks call back into the state source
 * (onRefresh, scrollToTop) or into SimpleActionListener (onConfirm), and the small get... helpers
 * pick colors and drawables from MaterialTheme.colors.isLight.
 */
package ui.leaderboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.PrimaryButton
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.analytics.ui.LeaderboardUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.WeeklyLeaderboardUiData
import com.dornerio.tbapp.resource_module.R
import divider.ThinDivider
import app.analytics.callbacks.LeaderboardStateSource
import app.analytics.callbacks.SimpleActionListener
import theme.BaseColors
import theme.BaseTypography

/**
 * Picks the digit color inside a podium badge. Rank 2 gets secondRankText, and every other value,
 * including 1 and 3, gets rankText.
 */
@Composable
private fun getPodiumRankFontColor(rank: Int = 1): Color {
    return when (rank) {
        2 -> BaseColors.secondRankText(MaterialTheme.colors)
        3 -> BaseColors.rankText(MaterialTheme.colors)
        else -> BaseColors.rankText(MaterialTheme.colors)
    }
}

/**
 * Gives the two stops of the badge's top-to-bottom gradient. Ranks 2 and 3 use fixed ARGB
 * constants, and any other rank uses the first-place pair from BaseColors.
 */
private fun getPodiumRankGradientColors(rank: Int): List<Color> {
    return when (rank) {
        2 -> listOf(Color(0xFFC6CCDA), Color(0xFFE8E8E8))
        3 -> listOf(Color(0xFFD79874), Color(0xFFDC9F67))
        else -> listOf(BaseColors.firstRankGradientStart(), BaseColors.firstRankGradientEnd())
    }
}

/**
 * Gives the border color of the small rank badge. Rank 2 reuses the light divider color, rank 3
 * its own ring, and anything else the first-place ring.
 */
@Composable
private fun getPodiumRankRingColor(rank: Int = 1): Color {
    return when (rank) {
        2 -> BaseColors.lightDivider()
        3 -> BaseColors.thirdRankRing(MaterialTheme.colors)
        else -> BaseColors.firstRankRing()
    }
}

/**
 * Returns four stops for the vertical gradient behind a podium photo, placed evenly at 0, 1/3, 2/3
 * and 1 of the height. In dark theme the alpha steps down from 0.24 (or full for rank 2) to
 * transparent, so the glow fades toward the bottom.
 */
@Composable
private fun getPodiumShadowRingColor(rank: Int = 1): List<Color> {
    return if (!MaterialTheme.colors.isLight) {
        when (rank) {
            2 -> listOf(
                BaseColors.darkHighlight(),
                BaseColors.darkHighlight().copy(alpha = 0.5f),
                BaseColors.darkHighlight().copy(alpha = 0.1f),
                Color.Transparent
            )

            3 -> listOf(
                BaseColors.thirdRankShadow().copy(alpha = 0.24f),
                BaseColors.thirdRankShadow().copy(alpha = 0.2f),
                BaseColors.thirdRankShadow().copy(alpha = 0.1f),
                Color.Transparent
            )

            else -> listOf(
                Color(0xFFF69809).copy(alpha = 0.24f),
                Color(0xFFF69809).copy(alpha = 0.2f),
                Color(0xFFF69809).copy(alpha = 0.1f),
                Color.Transparent
            )
        }
    } else {
        // In light theme the first two stops are opaque and the last two transparent. The top
        // third is solid, the color fades between 1/3 and 2/3 of the height, and the bottom third
        // stays clear.
        when (rank) {
            2 -> listOf(
                BaseColors.secondRankShadow(),
                BaseColors.secondRankShadow(),
                Color.Transparent,
                Color.Transparent
            )

            3 -> listOf(
                BaseColors.thirdRankRing(MaterialTheme.colors),
                BaseColors.thirdRankRing(MaterialTheme.colors),
                Color.Transparent,
                Color.Transparent
            )

            else -> listOf(
                BaseColors.lightHighlight(),
                BaseColors.firstRankRing(),
                Color.Transparent,
                Color.Transparent
            )
        }
    }
}

/**
 * Shows the leaders only when isLeaderboardAvailable and isLeaderboardDataAvailable are both true,
 * and NoDataSection otherwise. With a null stateSource, no extra leaders are merged, the View more
 * row stays hidden and the scroll-to-top click does nothing.
 */
@Composable
fun WeeklyLeaderBoardComponent(
    uiData: WeeklyLeaderboardUiData,
    onActionListener: SimpleActionListener?,
    stateSource: LeaderboardStateSource?
) {
    // Runs on every recomposition while leaderboardAvailableTime is non-null, so
    // onPeriodChanged may be called many times with the same value. Nothing here guards
    // against repeats.
    uiData.leaderboardAvailableTime?.let {
        stateSource?.onPeriodChanged(it.toLong())
    }
    // Passed below as showDivider, so the hairline at the top of TopLeaderSectionView is drawn
    // only in light theme.
    val isDarkTheme = !MaterialTheme.colors.isLight
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(1.dp),
        shape = RoundedCornerShape(10.dp)
    ) {
        // The scroll-to-top button is the Box's last child, so it draws over the bottom-right
        // corner of the column.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(getCardBackgroundColor())
            ) {
                // The header is composed in both branches, so it shows even in the empty state.
                HeaderSectionView(modifier = Modifier.drawCardOverlay(), uiData = uiData)
                if (uiData.isLeaderboardAvailable && uiData.isLeaderboardDataAvailable) {
                    // The podium section is skipped when topLeaders is null or empty. With one or
                    // two entries the section still shows its background, but PodiumView draws no
                    // places.
                    if (!uiData.topLeaders.isNullOrEmpty()) {
                        TopLeaderSectionView(uiData = uiData, showDivider = isDarkTheme)
                    }
                    // collectAsStateWithLifecycle without an initial value reads a StateFlow of a
                    // mutable list. Each new batch recomposes this function, which runs the merge
                    // below.
                    val moreLeaders = stateSource?.leaderboardItems?.collectAsStateWithLifecycle()?.value
                    // Newly loaded leaders are appended to the list once, then the pending batch is emptied
                    if (!moreLeaders.isNullOrEmpty()) {
                        // addAll must come before clear, or nothing would be copied. Without
                        // clear, the same batch would be appended again on the next recomposition,
                        // because this block runs on every pass. onMoreLeadersConsumed then tells
                        // the source the batch was taken.
                        uiData.bottomLeaders?.addAll(moreLeaders)
                        moreLeaders.clear()
                        stateSource?.onMoreLeadersConsumed()
                    }
                    // A copy: the batch is appended to the same list, which Compose would otherwise take as unchanged and skip.
                    OtherLeaderSectionView(leaders = uiData.bottomLeaders.toList())
                    // The row needs loading to be known as false. A null source gives null here,
                    // and null == false is false, so the row is hidden. It is also hidden once
                    // isEndOfList is set.
                    val isLoadingMore = stateSource?.observeLoading()?.collectAsStateWithLifecycle()
                    if (isLoadingMore?.value == false && !uiData.isEndOfList) {
                        ViewMoreLayoutView(onClick = stateSource)
                    }
                } else {
                    // The same Modifier is passed through unchanged, and NoDataSection adds its
                    // own padding and card shape.
                    NoDataSection(
                        modifier = Modifier,
                        uiData = uiData,
                        onActionListener = onActionListener,
                        stateSource = stateSource
                    )
                }
            }
            // Shows the button from the 26th bottom leader on: 26 rows shows it, 25 does not. The
            // count includes any batch merged above in this same pass.
            val bottomLeaders = uiData.bottomLeaders
            if (bottomLeaders != null && bottomLeaders.size > 25) {
                // The click hands the current list object to stateSource.scrollToTop, and does
                // nothing when the source is null.
                ScrollToTopButton(
                    modifier = Modifier
                        .padding(start = 10.dp, bottom = 10.dp)
                        .align(Alignment.BottomEnd),
                    onClick = { stateSource?.scrollToTop(bottomLeaders) }
                )
            }
        }
    }
}

/**
 * Empty state inside a padded card: a timer row, a divider, an explanation and a button. The
 * button forwards to onActionListener.onConfirm and does nothing if the listener is null.
 */
@Composable
fun NoDataSection(
    modifier: Modifier = Modifier,
    uiData: WeeklyLeaderboardUiData,
    onActionListener: SimpleActionListener?,
    stateSource: LeaderboardStateSource?
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 15.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(
            modifier = Modifier.background(getNoDataSectionBackgroundColor()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // getTimerIcon picks the timer drawable to match the theme, and the content
                // description reuses the title string.
                Image(
                    painter = painterResource(id = getTimerIcon()),
                    contentDescription = stringResource(R.string.weekly_leaderboard_title),
                    modifier = Modifier.size(18.dp)
                )
                // When isLeaderboardAvailable is false, the row shows the latest titleFlow value.
                // It falls back to "NA" when there is no source or the value is null. When true,
                // it shows the available-soon label.
                if (uiData.isLeaderboardAvailable.not()) {
                    val leaderboardAvailableTime =
                        stateSource?.titleFlow?.collectAsStateWithLifecycle()
                    val time = leaderboardAvailableTime?.value ?: "NA"
                    Text(
                        text = time,
                        modifier = Modifier.padding(horizontal = 10.dp),
                        color = MaterialTheme.colors.onSurface,
                        style = BaseTypography.subtitleStyle()
                    )
                } else {
                    Text(
                        text = stringResource(R.string.leaderboard_available_soon_label),
                        modifier = Modifier.padding(horizontal = 10.dp),
                        color = MaterialTheme.colors.onSurface,
                        style = BaseTypography.subtitleStyle()
                    )
                }
            }
            // A 0.5dp line that separates the timer row from the explanation below.
            ThinDivider(
                0.5.dp,
                BaseColors.noDataDivider(),
                modifier = Modifier.fillMaxWidth()
            )
            Text(
                text = stringResource(R.string.leaderboard_empty_label),
                modifier = Modifier.padding(start = 20.dp, top = 15.dp, end = 20.dp),
                color = BaseColors.secondaryText(MaterialTheme.colors),
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                style = BaseTypography.bodyStyle()
            )
            // Arguments are positional: modifier, label, then the click handler.
            PrimaryButton(
                Modifier.padding(bottom = 5.dp),
                stringResource(id = R.string.go_to_courses),
                onClick = { onActionListener?.onConfirm() }
            )
        }
    }
}

/**
 * Makes the whole column clickable, divider included. A click calls onRefresh on the state source,
 * and with the default null source nothing happens.
 */
@Composable
fun ViewMoreLayoutView(
    modifier: Modifier = Modifier,
    onClick: LeaderboardStateSource? = null
) {
    Column(
        modifier = modifier.clickable { onClick?.onRefresh() }
    ) {
        Divider(color = getLeaderBoardLeadersDividerColor(), thickness = 1.dp)
        Text(
            text = stringResource(id = R.string.view_more_cap),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 12.dp)
                .align(Alignment.CenterHorizontally),
            color = viewMoreTextColor(),
            textAlign = TextAlign.Center,
            style = BaseTypography.bodyStyle()
        )
    }
}

/**
 * A fixed 240dp Box whose later children draw over earlier ones: the background image, the
 * light-theme hairline, the podium at the bottom, then the 1dp divider on the bottom edge.
 */
@Composable
fun TopLeaderSectionView(
    modifier: Modifier = Modifier,
    uiData: WeeklyLeaderboardUiData,
    showDivider: Boolean
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(240.dp)
    ) {
        // The background image is drawn before the line, so the line is painted on top of it
        // inside this Box.
        Image(
            painter = painterResource(id = getTopSectionBackground()),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
        )
        if (!showDivider) {
            // A 0.5dp-high Card with 2dp elevation serves as a hairline with a slight shadow along
            // the top edge.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(BaseColors.lightDivider())
                    .height(0.5.dp)
                    .align(Alignment.TopCenter),
                elevation = 2.dp
            ) {}
        }
        // The podium is bottom-aligned, and its own 30dp bottom padding keeps the places clear of
        // the divider.
        PodiumView(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            leaders = uiData.topLeaders
        )
        // Drawn last, so the divider lies over whatever reaches the bottom edge of the section.
        Divider(
            modifier = Modifier
                .background(leaderBoardDividerColor(), RectangleShape)
                .height(1.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * Draws the content exactly as it is, with nothing drawn before or after it. The header receives
 * it as its modifier.
 */
private fun Modifier.drawCardOverlay(): Modifier =
    this.then(Modifier.drawWithContent { drawContent() })

@Composable
fun getScrollToTopIconTint(): Color {
    return BaseColors.accent(MaterialTheme.colors)
}

/**
 * Like the other helpers below, this reads MaterialTheme during composition, so it can only be
 * called from composable code. Dark theme uses the surface color, and light theme uses
 * lightSurface.
 */
@Composable
fun getCardBackgroundColor(): Color {
    return if (!MaterialTheme.colors.isLight) {
        MaterialTheme.colors.surface
    } else {
        BaseColors.lightSurface()
    }
}

@Composable
fun getScrollToTopBgColor(): Color {
    return if (!MaterialTheme.colors.isLight) {
        BaseColors.darkScrollToTopBackground()
    } else {
        BaseColors.lightSurface()
    }
}

@Composable
fun getScrollToTopBorderColor(): Color {
    return BaseColors.outline(MaterialTheme.colors)
}

/**
 * Returns a drawable resource id: the white timer for dark theme and the black one for light. The
 * scroll-to-top button reuses it.
 */
@Composable
fun getTimerIcon(): Int {
    return if (!MaterialTheme.colors.isLight) {
        R.drawable.ic_timer_new_white
    } else {
        R.drawable.ic_timer_new_black
    }
}

@Composable
fun getTopSectionBackground(): Int {
    return if (!MaterialTheme.colors.isLight) {
        R.drawable.bg_weekly_leaderboard_dark
    } else {
        R.drawable.bg_weekly_leaderboard_light
    }
}

/**
 * Dark theme uses a fixed ARGB constant. This color separates rows in the other-leaders list and
 * tops the View more row.
 */
@Composable
fun getLeaderBoardLeadersDividerColor(): Color {
    return if (!MaterialTheme.colors.isLight) {
        Color(0xFF3B3D40)
    } else {
        BaseColors.lightDivider()
    }
}

@Composable
fun getLeaderboardCupIconRes(): Int {
    return if (!MaterialTheme.colors.isLight) {
        R.drawable.ic_leaderboard_cup_dark
    } else {
        R.drawable.ic_leaderboard_cup_light
    }
}

@Composable
fun leaderBoardDividerColor(): Color {
    return BaseColors.leaderboardDivider(MaterialTheme.colors)
}

/**
 * Gives the background of the empty-state card. Light theme reuses the light divider color as a
 * fill.
 */
@Composable
fun getNoDataSectionBackgroundColor(): Color {
    return if (!MaterialTheme.colors.isLight) {
        BaseColors.noDataBackground(MaterialTheme.colors)
    } else {
        BaseColors.lightDivider()
    }
}

@Composable
fun getLeaderBoardOtherLeaderColor(): Color {
    return if (!MaterialTheme.colors.isLight) {
        BaseColors.darkRowBackground()
    } else {
        BaseColors.lightSurface()
    }
}

/**
 * Gives the row background for the current user's own entry. SelfUserRowItem picks it when isSelf
 * is true, and the other-leader color otherwise.
 */
@Composable
fun getLeaderBoardSelfColor(): Color {
    return if (!MaterialTheme.colors.isLight) {
        BaseColors.darkHighlight()
    } else {
        BaseColors.lightHighlight()
    }
}

@Composable
fun viewMoreTextColor(): Color {
    return BaseColors.accent(MaterialTheme.colors)
}

@Composable
fun getLongestStreakTextColor(): Color {
    return BaseColors.streakText(MaterialTheme.colors)
}

/**
 * Shows the cup icon, the title, and below it the week label. The label appears only when
 * weekLabel is neither null nor empty.
 */
@Composable
fun HeaderSectionView(modifier: Modifier = Modifier, uiData: WeeklyLeaderboardUiData) {
    Row(
        modifier = modifier.padding(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = getLeaderboardCupIconRes()),
            contentDescription = stringResource(id = R.string.weekly_leaderboard_title)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 2.dp)
        ) {
            Text(
                text = stringResource(id = R.string.weekly_leaderboard_title),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSurface,
                style = BaseTypography.bodyStyle()
            )
            if (uiData.weekLabel.isNullOrEmpty().not()) {
                Text(
                    text = "${uiData.weekLabel}",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 3.dp),
                    color = BaseColors.secondaryText(MaterialTheme.colors),
                    style = BaseTypography.bodyStyle()
                )
            }
        }
    }
}

/**
 * Uses a plain Column, not a lazy list, so every row is composed at once. Dividers go between rows
 * only: for three leaders, after indexes 0 and 1. A null list gives an empty column.
 */
@Composable
fun OtherLeaderSectionView(
    modifier: Modifier = Modifier,
    leaders: List<LeaderboardUiData>?
) {
    Column(modifier = modifier.wrapContentHeight()) {
        leaders?.forEachIndexed { index, leader ->
            SelfUserRowItem(student = leader, rank = index)
            if (index < leaders.size - 1) {
                Divider(
                    color = getLeaderBoardLeadersDividerColor(),
                    thickness = 1.dp
                )
            }
        }
    }
}

/**
 * Lays out one list row with ConstraintLayout: rank text, a 24dp round photo, the name and streak,
 * and the hours at the right edge.
 */
@Composable
fun SelfUserRowItem(
    student: LeaderboardUiData,
    rank: Int = 0
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(if (student.isSelf) getLeaderBoardSelfColor() else getLeaderBoardOtherLeaderColor())
            .padding(vertical = 5.dp)
    ) {
        val (rankRef, imageRef, detailsRef, timeRef) = createRefs()
        // The rank text is remembered keyed on student.rankText, so a later change at the same
        // position is shown.
        val rankText = remember(student.rankText) { student.rankText }
        // Placed 15dp from the start and centered vertically in the row. The photo is then chained
        // off its end.
        Text(
            text = rankText,
            modifier = Modifier.constrainAs(rankRef) {
                start.linkTo(parent.start, 15.dp)
                centerVerticallyTo(parent)
            },
            color = MaterialTheme.colors.onSurface,
            style = BaseTypography.bodyStyle()
        )
        val profilePainter = if (student.studentImage.isEmpty()) {
            painterResource(id = R.drawable.ic_super_profile_image)
        } else {
            val studentImage = student.studentImage
            // Image paths may come without a scheme
            rememberAsyncImagePainter(
                if (!studentImage.startsWith("https://") && !studentImage.startsWith("http://")) {
                    "https://$studentImage"
                } else {
                    studentImage
                }
            )
        }
        // The border code passed to getPodiumUserProfileRingColor is 4 for the user's own row,
        // giving the self ring. Any other row passes 5, giving the outline.
        Image(
            painter = profilePainter,
            contentDescription = "",
            modifier = Modifier
                .constrainAs(imageRef) {
                    start.linkTo(rankRef.end, 10.dp)
                    centerVerticallyTo(parent)
                }
                .size(24.dp)
                .clip(CircleShape)
                .border(
                    0.5.dp,
                    getPodiumUserProfileRingColor(if (student.isSelf) 4 else 5),
                    CircleShape
                ),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
        )
        // The details column stretches between the photo and the hours text. Its top and bottom
        // are tied to the rank text, so it centers on the same line.
        Column(
            modifier = Modifier.constrainAs(detailsRef) {
                start.linkTo(imageRef.end, 10.dp)
                end.linkTo(timeRef.start, 10.dp)
                top.linkTo(rankRef.top)
                bottom.linkTo(rankRef.bottom)
            }
        ) {
            // Long names are cut to one line so the row height stays constant.
            Text(
                text = student.studentName,
                color = MaterialTheme.colors.onSurface,
                maxLines = 1,
                style = BaseTypography.bodyStyle()
            )
            Row(
                modifier = Modifier.offset(y = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_max_streak_fire),
                    contentDescription = "",
                    modifier = Modifier
                        .width(10.dp)
                        .padding(1.dp),
                    alignment = Alignment.TopCenter,
                    contentScale = ContentScale.Crop
                )
                Text(
                    text = student.maxStreakText,
                    modifier = Modifier.padding(horizontal = 3.dp),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = BaseTypography.captionStyle()
                )
            }
        }
        // Anchored 15dp from the end. The details column's end links to this text's start, so the
        // name area shrinks as this text grows.
        Text(
            text = "${student.timeSpent} Hrs",
            modifier = Modifier.constrainAs(timeRef) {
                end.linkTo(parent.end, 15.dp)
                centerVerticallyTo(rankRef)
            },
            color = BaseColors.secondaryText(MaterialTheme.colors),
            style = BaseTypography.bodyStyle()
        )
    }
}

/**
 * Draws the places only when there are at least three leaders, and an empty row otherwise. Bottom
 * alignment lets the larger first-place avatar rise above the other two.
 */
@Composable
fun PodiumView(modifier: Modifier = Modifier, leaders: List<LeaderboardUiData>?) {
    Row(
        modifier = modifier.padding(bottom = 30.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        // Second place on the left, first in the middle, third on the right
        if (leaders != null && leaders.size >= 3) {
            TopPodiumView(leaders[1])
            TopPodiumView(leaders[0])
            TopPodiumView(leaders[2])
        }
    }
}

/**
 * Stacks the avatar, name, streak and hours. Negative y offsets pull the name and streak row up
 * toward the avatar's shadow ring.
 */
@Composable
fun TopPodiumView(leaderboardUiData: LeaderboardUiData) {
    Column(
        modifier = Modifier.padding(start = 5.dp, end = 5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        UserProfileView(leaderboardUiData)
        // Every space becomes a line break and maxLines is 2. A name with two spaces yields three
        // lines, of which only the first two show.
        Text(
            text = leaderboardUiData.studentName.replace(" ", "\n", true),
            modifier = Modifier.offset(y = (-10).dp),
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = BaseTypography.bodyStyle()
        )
        Row(
            modifier = Modifier.offset(y = (-2).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_max_streak_fire),
                contentDescription = "",
                modifier = Modifier.padding(2.dp),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Crop
            )
            Text(
                text = leaderboardUiData.maxStreakText,
                modifier = Modifier.padding(horizontal = 3.dp),
                color = getLongestStreakTextColor(),
                textAlign = TextAlign.Center,
                style = BaseTypography.captionStyle()
            )
        }
        Text(
            text = "${leaderboardUiData.timeSpent} Hrs",
            modifier = Modifier.offset(y = 1.dp),
            color = BaseColors.secondaryText(MaterialTheme.colors),
            textAlign = TextAlign.Center,
            style = BaseTypography.captionStyle()
        )
    }
}

/**
 * Maps a code to a photo ring color: 1 to 3 for podium places, 4 for the user's own list row, and
 * anything else, such as 5, to the outline.
 */
@Composable
private fun getPodiumUserProfileRingColor(rank: Int = 1): Color {
    return when (rank) {
        1 -> BaseColors.firstRankProfileRing(MaterialTheme.colors)
        2 -> BaseColors.secondRankProfileRing(MaterialTheme.colors)
        3 -> BaseColors.thirdRankProfileRing(MaterialTheme.colors)
        4 -> BaseColors.selfProfileRing(MaterialTheme.colors)
        else -> BaseColors.outline(MaterialTheme.colors)
    }
}

/**
 * The rank is read once with remember and no key, and every size below derives from it, so for
 * this call site they stay as first computed. Rank 1 gives a 120dp shadow ring, an 80dp photo and
 * a 25dp badge inset by 20dp. Any other rank gives 90, 50, 20 and 16dp.
 */
@Composable
fun UserProfileView(leaderboardUiData: LeaderboardUiData) {
    val rank = remember { leaderboardUiData.rank }
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        val profilePainter = if (leaderboardUiData.studentImage.isEmpty()) {
            painterResource(id = R.drawable.ic_super_profile_image)
        } else {
            val studentImage = leaderboardUiData.studentImage
            // Image paths may come without a scheme
            rememberAsyncImagePainter(
                if (!studentImage.startsWith("https://") && !studentImage.startsWith("http://")) {
                    "https://$studentImage"
                } else {
                    studentImage
                }
            )
        }
        // The first place is drawn larger than the others
        val rankTextStyle = remember {
            if (rank == 1) BaseTypography.bodyStyle() else BaseTypography.captionStyle()
        }
        val rankBadgeOffset = remember { if (rank == 1) 20.dp else 16.dp }
        val rankBadgeSize = remember { if (rank == 1) 25.dp else 20.dp }
        val profileImageSize = remember { if (rank == 1) 80.dp else 50.dp }
        val shadowRingSize = remember { if (rank == 1) 120.dp else 90.dp }
        // Drawn first and centered behind the photo, so a band of (120 − 80) / 2 = 20dp shows
        // around first place. Other places get (90 − 50) / 2 = 20dp as well.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(shadowRingSize)
                .clip(CircleShape)
                .background(Brush.verticalGradient(getPodiumShadowRingColor(rank)))
        )
        Image(
            painter = profilePainter,
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center)
                .size(profileImageSize)
                .clip(CircleShape)
                .border(1.5.dp, getPodiumUserProfileRingColor(rank), CircleShape),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop
        )
        // Sits at the top-end corner and is drawn last, so it overlaps the photo. The padding
        // comes before background and size, so the inset lies outside the circle.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = rankBadgeOffset, end = rankBadgeOffset)
                .background(
                    Brush.verticalGradient(getPodiumRankGradientColors(rank), tileMode = TileMode.Clamp),
                    CircleShape
                )
                .size(rankBadgeSize)
                .clip(CircleShape)
                .border(1.5.dp, getPodiumRankRingColor(rank), CircleShape)
        ) {
            // Shows the numeric rank taken once above, colored by getPodiumRankFontColor.
            Text(
                text = rank.toString(),
                modifier = Modifier.align(Alignment.Center),
                color = getPodiumRankFontColor(rank),
                textAlign = TextAlign.Center,
                lineHeight = 0.sp,
                style = rankTextStyle
            )
        }
    }
}

/**
 * A 42dp circular Button with a 1dp border, placed by the caller's modifier. The icon reuses the
 * getTimerIcon drawable, tinted with the accent color.
 */
@Composable
fun ScrollToTopButton(modifier: Modifier, onClick: () -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.BottomEnd) {
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .clip(CircleShape)
                .border(1.dp, getScrollToTopBorderColor(), CircleShape)
                .size(42.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = getScrollToTopBgColor(),
                contentColor = getScrollToTopIconTint()
            )
        ) {
            Icon(
                painter = painterResource(id = getTimerIcon()),
                contentDescription = null,
                tint = getScrollToTopIconTint()
            )
        }
    }
}
