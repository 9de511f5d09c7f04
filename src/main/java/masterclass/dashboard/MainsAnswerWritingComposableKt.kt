/*
 * Compose UI for a mains answer writing dashboard: a horizontally scrolling chip row for picking a
 * category filter, and a card that shows one question with a header, a body and a footer. The chip
 * row keeps its own selection state, seeded from the caller's selected chip. A click updates that
 * state and reports the tag back, and an effect scrolls the row to whichever chip is selected. On
 * the card, a click on the card or on the submissions count calls onCardClick and then
 * trackCardClick, which forwards to trackCardClicked. That function builds the attributes and
 * sends a CARD_CLICKED event. The "Submit Your Answer" text calls onCardClick only.
 */
package masterclass.dashboard

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.isDarkMode
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.doubts.GenericTag
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.resource_module.R
import app.analytics.AnswerWritingEventsAttributes
import app.analytics.events.AnswerWritingEvent
import theme.AppTypography
import theme.arrowBackground
import theme.chipBorder
import theme.chipBorderDark
import theme.chipText
import theme.grey20WithDarkSupport
import theme.grey60
import theme.grey80
import theme.paragraph
import theme.selectedChip
import theme.selectedChipText
import theme.subTextWithDarkSupport
import theme.subjectTagBackground
import theme.surfaceDivider
import theme.surfaceSecondary
import app.extensions.withHttpScheme

/**
 * Shows categoryFilters as pill-shaped chips and highlights the one whose _id matches the current
 * selection. Selection is matched by _id, not by object equality, so a new GenericTag instance
 * with the same _id still shows as selected.
 */
@Composable
fun MainsAnswerWritingCategoryFilterRow(
    modifier: Modifier,
    categoryFilters: List<GenericTag>,
    selectedChip: GenericTag,
    onGenericTagSelected: (genericTag: GenericTag) -> Unit
) {

    val lazyListState = rememberLazyListState()
    // Keyed on selectedChip, so the local state is rebuilt whenever the caller passes a chip that
    // is not equal to the previous one. Between such changes, chip clicks update it locally
    // without waiting for the caller.
    val chipSelected = remember(selectedChip) {
        mutableStateOf(selectedChip)
    }
    // Keyed on the selected _id, so the scroll runs on first composition and again each time the
    // selected id changes, but not on recompositions that leave the id unchanged.
    LaunchedEffect(key1 = chipSelected.value._id) {
        // Launch a coroutine to animate scrolling
        val index = categoryFilters.indexOfFirst { it._id == chipSelected.value._id }
        // indexOfFirst returns -1 when no filter has the selected _id, for example when the
        // selected chip is not in categoryFilters, and in that case the row keeps its current
        // scroll position.
        if (index >= 0) {
            lazyListState.animateScrollToItem(index)
        }
    }

    LazyRow(
        modifier = modifier.padding(horizontal = 0.dp, vertical = 6.dp),
        state = lazyListState,
        contentPadding = PaddingValues(start = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keys join id and title, so an item with _id "a" and title "B" gets "a-B". LazyRow
        // requires unique keys, so no two filters may share both id and title.
        itemsIndexed(
            items = categoryFilters,
            key = { _: Int, category: GenericTag -> "${category._id}-${category.title}" },
            contentType = { _, _ -> null },
        ) { _: Int, item: GenericTag ->

            val selected = (chipSelected.value._id == item._id)
            // Modifier order matters here. Background and border use the same fully rounded pill
            // shape, where 100 is a percent. The clip comes before clickable so the ripple stays
            // inside the pill. The inner padding comes after clickable so the whole padded pill
            // takes taps. A click sets the local state before calling the callback, so the
            // highlight moves at once.
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .wrapContentSize()
                    .background(
                        if (selected) MaterialTheme.colors.selectedChip else MaterialTheme.colors.surface,
                        shape = RoundedCornerShape(100)
                    )
                    .border(
                        0.5.dp,
                        if (selected) MaterialTheme.colors.secondary else if (isDarkMode()) chipBorderDark else chipBorder,
                        shape = RoundedCornerShape(100)
                    )
                    .clip(RoundedCornerShape(100))
                    .clickable(onClick = {
                        chipSelected.value = item
                        onGenericTagSelected.invoke(item)
                    })
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Text(
                    text = item.title,

                    color = if (selected) selectedChipText else chipText,

                    style = AppTypography.bodyMedium,
                )
            }
        }
    }
}

/**
 * Renders one question card. isCardClickable does not enable or disable any click here. It is only
 * passed on as isFromHome, which selects the screen value in the analytics event. The card and its
 * click targets are clickable in every case.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MainsAnswerWritingComponent(
    doubt: DoubtItemViewType,
    index: Int,
    isCardClickable: Boolean = false,
    answerWritingCategory: String,
    goalId: String,
    goalName: String,
    onCardClick: () -> Unit,
) {
    // Read during composition because the click lambdas below are not composable and cannot read
    // LocalContext themselves.
    val context = LocalContext.current

    // The Card overload that takes onClick is the experimental Material API, which is why the
    // function opts in. The caller's action runs before tracking, and a null doubt id is sent as
    // an empty string.
    Card(
        onClick = {
            onCardClick.invoke()
            trackCardClick(
                goalId,
                goalName,
                answerWritingCategory,
                doubt.id ?: "",
                "CardClicked",
                isCardClickable,
                context
            )
        },
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(8.dp),
    ) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colors.surface),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            // Header
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows index exactly as passed, so index 3 renders as "Q.3 ". Any numbering
                // offset is the caller's choice.
                Text(
                    text = "Q.$index ",
                    modifier = Modifier
                        .background(
                            if (isDarkMode()) grey60 else grey80,
                            RoundedCornerShape(2.dp)
                        )
                        .padding(4.dp),
                    color = MaterialTheme.colors.paragraph,
                )
                Text(
                    text = doubt.maSubjectName.uppercase(),
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .background(
                            MaterialTheme.colors.subjectTagBackground,
                            RoundedCornerShape(2.dp)
                        )
                        .padding(6.dp)
                        .wrapContentWidth(),
                    color = MaterialTheme.colors.selectedChip,
                    style = AppTypography.titleSmall,
                )
                // A null date is passed to the formatter as an empty string, and a null formatter
                // result shows as empty text. Weight 1f gives the date all leftover width, so the
                // end alignment pushes it to the right edge.
                Text(
                    text = DateUtils2.formatDayMonthYear(doubt.date ?: "") ?: "",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.paragraph,
                    textAlign = TextAlign.End,
                    style = AppTypography.titleSmall,
                )
            }

            // Question
            if (doubt.details?.images?.isNotEmpty() == true) {
                // Shown only when the image list is non-empty, and only its first entry is used,
                // after withHttpScheme is applied. The question text is not shown in this case.
                Image(
                    painter = rememberAsyncImagePainter(
                        doubt.details?.images?.getOrNull(0)?.withHttpScheme()
                    ),
                    contentDescription = "Image",
                    modifier = Modifier
                        .padding(16.dp)
                        .height(140.dp)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // Uses the same 140dp height as the image branch, so cards with and without images
                // stay the same height. Longer text is cut after seven lines with an ellipsis.
                Text(
                    text = doubt.details?.text ?: "",
                    modifier = Modifier
                        .padding(16.dp)
                        .height(140.dp),
                    color = if (isDarkMode()) subTextWithDarkSupport else grey20WithDarkSupport,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 7,
                    style = AppTypography.bodyLarge,
                )
            }

            // Footer
            Row(
                modifier = Modifier
                    .height(34.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.surfaceSecondary)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left side of the footer holds the submission count. The right side holds the
                // submit call to action, and SpaceBetween keeps them at opposite ends.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.user_submission_icon),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = MaterialTheme.colors.paragraph
                    )
                    // Clickable on its own. Inside the Card, this inner clickable handles the tap,
                    // so the event is tracked with the click text "ViewSubmissionClicked" rather
                    // than "CardClicked".
                    Text(
                        text = "${doubt.answersCount} SUBMISSIONS",
                        color = MaterialTheme.colors.paragraph,
                        style = AppTypography.caption.copy(lineHeight = 12.sp),
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .clickable {
                                onCardClick.invoke()
                                trackCardClick(
                                    goalId,
                                    goalName,
                                    answerWritingCategory,
                                    doubt.id ?: "",
                                    "ViewSubmissionClicked",
                                    isCardClickable,
                                    context
                                )
                            }
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Calls onCardClick but sends no analytics event, unlike the card body and the
                    // submission count.
                    Text(
                        text = "Submit Your Answer",
                        modifier = Modifier.clickable {
                            onCardClick.invoke()
                        },
                        color = surfaceDivider,
                        style = AppTypography.titleMedium
                    )
                    // A circular badge behind the arrow icon. Clipping before the background keeps
                    // the fill round.
                    Box(
                        modifier = Modifier
                            .padding(start = 4.dp, top = 2.dp)
                            .size(20.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colors.arrowBackground()),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_right_blue),
                            contentDescription = null,
                            modifier = Modifier.size(8.dp),
                            tint = MaterialTheme.colors.selectedChip
                        )
                    }
                }
            }
        }
    }
}

/**
 * Public entry point for card click tracking. It passes every argument unchanged to the private
 * trackCardClicked.
 */
fun trackCardClick(
    goalId: String,
    goalName: String,
    answerWritingCategory: String,
    doubtId: String,
    clickText: String,
    isFromHome: Boolean,
    context: Context
) {
    trackCardClicked(
        goalId,
        goalName,
        answerWritingCategory,
        doubtId,
        clickText,
        isFromHome,
        context
    )
}

/**
 * Builds the answer writing attributes and sends a single CARD_CLICKED event. clickText is what
 * separates a whole-card click from a submissions click.
 */
private fun trackCardClicked(
    goalId: String,
    goalName: String,
    answerWritingCategory: String,
    doubtId: String,
    clickText: String,
    isFromHome: Boolean,
    context: Context
) {

    // The source page goes in the screen slot (as the page-view events send it), and the category
    // slot is always empty for these events. An empty doubtId means the doubt had no id.
    val answerWritingEventsAttributes = AnswerWritingEventsAttributes(
        screen = when (isFromHome) {
            // isFromHome is true when the component was given isCardClickable = true.
            true -> "Home"
            false -> "ZalteTia Landing Page"
        },
        goalID = goalId,
        goalName = goalName,
        answerWritingCategory = answerWritingCategory,
        doubtID = doubtId,
        clickText = clickText,
        category = ""
    )

    // Sends the event with the Context captured during composition. The attributes carry the click
    // details, and eventType fixes the event kind.
    AnalyticsTracker.track(
        event = AnswerWritingEvent(
            attributes = answerWritingEventsAttributes,
            eventType = AnswerWritingEvent.Companion.AnswerWritingEventType.CARD_CLICKED
        ),
        context = context
    )
}
