/*
 * Renders a scrollable analysis page from a SwotUiModel with three lazy entries: a SWOT exercise
 * card with an optional talk-to-expert card, a goal solutions block that appears only when a goal
 * name is present, and a request-callback section. SWOTAnalysisPage collects the
 * RequestCallbackViewModel's flows and live data. It starts the newsletter and callback lookups
 * once, then passes the resulting state down. SwotExerciseUIComponent uses requestBooked from that
 * state to decide whether the expert card is shown. Its exercise button opens a URL in an external
 * viewer and then posts a lead event and an analytics event. All other user actions leave the page
 * only through the caller's lambdas.
 */
package app.testseries.analysis

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.ScreenClickAttributes
import app.analytics.events.SubjectChangedEvent
import app.animation.RequestCallbackViewModel
import app.callback.state.RequestCallbackUiState
import app.extensions.ImageExtensions
import app.goal.ReqCallBackDataModel
import app.newsletter.ui.WeeklyMentorShip
import app.reqcallback.JalvoZaReqCallbackComponent
import swot.analysis.SwotUiModel
import leads.EventTracker
import leads.LeadEvents
import app.ui.components.tbAppFilledButtonLarge
import xv0.coloredShadow
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.sectionTitleWithViewAll
import theme.AppTypography
import theme.accentColor
import theme.cardBackgroundColor
import theme.dividerColor
import theme.shadowColor

/**
 * Builds the whole page from one SwotUiModel. The caller owns the LazyListState, so scroll
 * position survives as long as the caller keeps that state. The four lambdas are the page's only
 * outputs for navigation; enroll and know-more arrive from WeeklyMentorShip, talk-to-expert from
 * the exercise component, and explore from the button in the solutions block.
 */
@Composable
fun SWOTAnalysisPage(
    swotUIModel: SwotUiModel,
    lazyListState: LazyListState,
    requestCallbackViewModel: RequestCallbackViewModel,
    enrollButtonClicked: (goalId: String, goalTitle: String, goalDescription: String) -> Unit,
    knowMoreButtonClicked: (goalId: String, goalTitle: String, goalDescription: String, isReplay: Boolean) -> Unit,
    onTalkToExpertClicked: (goalId: String, name: String) -> Unit,
    onExploreZaltetiaClicked: () -> Unit
) {
    val context = LocalContext.current
    // Derived from the Material palette rather than the system setting, so it follows whatever
    // theme wraps this page; it picks both the brand drawable and which goal image URL is loaded.
    val isDarkTheme = !MaterialTheme.colors.isLight

    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes the
    // page; requestBooked in this state hides or shows the expert card.
    val requestCallbackUiState by requestCallbackViewModel.uiStateReadOnlyFlow.collectAsStateWithLifecycle()
    val animationFlag by requestCallbackViewModel.animationReadOnlyFlow.collectAsStateWithLifecycle()
    // Null until the live data first emits, which is why it is passed to WeeklyMentorShip as
    // popupSeen ?: false.
    val popupSeen by requestCallbackViewModel.popupShownLiveData.observeAsState()

    // Keyed on Unit, so these two calls run once when the page enters composition, not on
    // recomposition and not when swotUIModel later changes; a null goalId is sent as an empty
    // string.
    LaunchedEffect(Unit) {
        requestCallbackViewModel.getNewsLetterSubscribed(swotUIModel.goalId ?: "")
        requestCallbackViewModel.handleRequestCallback(swotUIModel.goalId ?: "")
    }

    // Each item block is one lazy entry, so the solutions block below is laid out as a single unit
    // even though it holds several children.
    LazyColumn(state = lazyListState) {
        item {
            // The Context from LocalContext is handed down so the exercise button can start an
            // external activity.
            SwotExerciseUIComponent(swotUIModel, context, requestCallbackUiState, onTalkToExpertClicked)
            Spacer(modifier = Modifier.height(32.dp))
        }

        item {
            // When goalName is null this item still exists but emits nothing, and the 32dp spacer
            // after the block is skipped with it.
            if (swotUIModel.goalName != null) {
                sectionTitleWithViewAll(
                    title = "Personalised Solutions For You",
                    isPadding = false,
                    modifier = Modifier
                        .padding(16.dp, 0.dp, 16.dp, 16.dp),
                    onClickListener = { }
                )

                Divider(color = MaterialTheme.colors.dividerColor, thickness = 4.dp)

                Surface(modifier = Modifier.fillMaxWidth()) {
                    Column {
                        Text(
                            text = swotUIModel.goalName,
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                            color = MaterialTheme.colors.onSurface,
                            style = AppTypography.subtitleSemiBold
                        )
                        Row(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(start = 16.dp, top = 4.dp)
                        ) {
                            Text(
                                text = "By",
                                color = MaterialTheme.colors.onSurface,
                                style = AppTypography.subtitleSemiBold
                            )
                            // The drawable is switched on isDarkTheme so the brand mark stays
                            // readable on either surface color.
                            Image(
                                painter = painterResource(
                                    if (isDarkTheme) R.drawable.ic_super_coaching_dark
                                    else R.drawable.ic_super_coaching
                                ),
                                contentDescription = "",
                                modifier = Modifier.padding(start = 6.dp, top = 5.dp)
                            )
                        }

                        // Chooses the dark or light image URL and resolves it; if the chosen URL
                        // is null, goalImageUrl is null even when the other variant exists.
                        val goalImageUrl = if (isDarkTheme) {
                            swotUIModel.imageUrlDark?.let { ImageExtensions.resolveImageUrl(it) }
                        } else {
                            swotUIModel.imageUrlLight?.let { ImageExtensions.resolveImageUrl(it) }
                        }
                        Box(
                            modifier = Modifier
                                .background(MaterialTheme.colors.surface)
                                .padding(16.dp)
                        ) {
                            // Size.ORIGINAL asks Coil to decode at the source's own dimensions;
                            // ContentScale.FillWidth then scales that bitmap to the card width
                            // while keeping its aspect ratio.
                            val imageRequest = ImageRequest.Builder(LocalContext.current)
                                .data(goalImageUrl?.let { ImageExtensions.resolveImageUrl(it) })
                                .size(Size.ORIGINAL)
                                .build()
                            Image(
                                painter = rememberAsyncImagePainter(imageRequest),
                                contentDescription = "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .coloredShadow(MaterialTheme.colors.shadowColor, 0.12f, 3.dp, 8.dp, 4.dp, 0.dp),
                                contentScale = ContentScale.FillWidth
                            )
                        }

                        // The mentorship lambdas receive a nullable goalId and turn it into an
                        // empty string with orEmpty before forwarding, so the caller's callbacks
                        // always get a non-null id.
                        WeeklyMentorShip(
                            popupSeen ?: false,
                            swotUIModel.goalId ?: "",
                            swotUIModel.newsLetterDataModel.title,
                            swotUIModel.newsLetterDataModel.description,
                            swotUIModel.newsLetterDataModel.popupDescription,
                            swotUIModel.newsLetterDataModel.popupTitle,
                            requestCallbackViewModel,
                            { goalId, goalTitle, goalDescription ->
                                enrollButtonClicked(goalId.orEmpty(), goalTitle, goalDescription)
                            },
                            { goalId, goalTitle, goalDescription, isReplay ->
                                knowMoreButtonClicked(goalId.orEmpty(), goalTitle, goalDescription, isReplay)
                            }
                        )

                        Spacer(modifier = Modifier.height(20.dp))
                        // Only this button reaches onExploreZaltetiaClicked; the section title
                        // above has an empty click listener.
                        tbAppFilledButtonLarge(
                            titleText = stringResource(id = R.string.explore_upsc_zaltetia),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp, 0.dp, 16.dp, 24.dp),
                            onClick = { onExploreZaltetiaClicked() }
                        )
                    }
                }

                Spacer(modifier = Modifier.height(32.dp))
            }
        }

        item {
            Column(modifier = Modifier.padding(bottom = 24.dp)) {
                // Missing goal name and id are both passed as empty strings. The color list
                // repeats the surface color twice, so the component's background matches the page
                // surface. animationFlag comes from the view model's animation flow collected
                // above.
                JalvoZaReqCallbackComponent(
                    Modifier.padding(top = 16.dp),
                    requestCallbackViewModel,
                    ReqCallBackDataModel(swotUIModel.goalName ?: "", goalId = swotUIModel.goalId ?: ""),
                    swotUIModel.currPdfs,
                    listOf(MaterialTheme.colors.surface, MaterialTheme.colors.surface),
                    animationFlag,
                    "Goal Landing",
                    true,
                    "",
                    "goalLandingPage"
                )
            }
        }
    }
}

/**
 * Draws the SWOT exercise card and, below it, the talk-to-expert card. Every text field is read
 * through nullable chains on swotExerciseData, so a missing part is simply left out rather than
 * failing.
 */
@Composable
fun SwotExerciseUIComponent(
    swotUIModel: SwotUiModel,
    context: Context,
    uiState: RequestCallbackUiState,
    onTalkToExpertClicked: (String, String) -> Unit
) {
    sectionTitleWithViewAll(
        title = stringResource(id = R.string.swot_exercise_title),
        isPadding = false,
        modifier = Modifier
            .padding(16.dp, 20.dp, 16.dp, 16.dp),
        onClickListener = { }
    )

    // Only the top corners are rounded; the expert card below rounds only its bottom corners, so
    // the two read as one block while both are shown.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 0.dp, 16.dp, 0.dp),
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp, 20.dp, 16.dp, 20.dp)) {
            swotUIModel.swotExerciseData?.data?.title?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.titleSemiBold
                )
            }
            // Renders the description as a numbered list; for ["Read", "Plan"] this draws "1.
            // Read" with 16dp top padding and "2. Plan" with 10dp, so only the first row gets the
            // larger gap under the title.
            swotUIModel.swotExerciseData?.data?.description?.let { description ->
                description.forEachIndexed { index, s ->
                    val topPadding = if (index == 0) 16.dp else 10.dp
                    Row {
                        Text(
                            text = "${index + 1}.",
                            modifier = Modifier.padding(top = topPadding),
                            color = MaterialTheme.colors.onSurface,
                            style = AppTypography.bodyRegular
                        )
                        Text(
                            text = s,
                            modifier = Modifier.padding(start = 8.dp, top = topPadding),
                            color = MaterialTheme.colors.onSurface,
                            style = AppTypography.bodyRegular
                        )
                    }
                }
            }
            // Falls back to "Start Exercise" when no button title is provided.
            tbAppFilledButtonLarge(
                titleText = swotUIModel.swotExerciseData?.data?.buttonTitle ?: "Start Exercise",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
            ) {
                // If data or buttonUrl is null the click does nothing: no activity is started and
                // no events are sent.
                swotUIModel.swotExerciseData?.data?.let {
                    it.buttonUrl?.let { url ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // The events below are posted only after startActivity returns; if it
                        // throws, for example when no app can handle the URL, neither the lead
                        // event nor the analytics event is sent.
                        context.startActivity(intent)

                        // Records that the SWOT form was viewed against the goal, with an empty
                        // parentId when goalId is null.
                        val postLeadBody = PostLeadBody().apply {
                            action = "swot_form_viewed"
                            parentId = swotUIModel.goalId ?: ""
                            type = "goal"
                        }
                        EventTracker.post(LeadEvents.PostLeadEvent(postLeadBody))

                        // The click text uses the button title when present and "Visit The Form"
                        // otherwise, so it can differ from the label the user saw when the title
                        // is missing.
                        val attributes = ScreenClickAttributes().apply {
                            setEntityName("SWOT Analysis Form")
                            setScreen("Test Analysis Page")
                            setClickText(swotUIModel.swotExerciseData?.data?.buttonTitle ?: "Visit The Form")
                        }
                        AnalyticsTracker.trackEvent(SubjectChangedEvent(attributes, "zaltetia_entity_explored"), context)
                    }
                }
            }
        }
    }

    // The talk-to-expert card is only shown while no callback has been requested
    if (!uiState.requestBooked) {
        // The outer card supplies the accent color and the inner card sits on top of it; the 1.5dp
        // spacer at the bottom leaves a thin accent strip visible under the inner card's rounded
        // edge.
        Card(
            modifier = Modifier.padding(16.dp, 0.dp, 16.dp, 0.dp),
            shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp),
            backgroundColor = MaterialTheme.colors.accentColor
        ) {
            Column {
                Card(
                    shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp),
                    backgroundColor = MaterialTheme.colors.cardBackgroundColor
                ) {
                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 20.dp)
                            .fillMaxWidth()
                    ) {
                        swotUIModel.swotExerciseData?.doubts?.title?.let {
                            Text(
                                text = it,
                                color = MaterialTheme.colors.onSurface,
                                style = AppTypography.titleBold
                            )
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Only the talk-to-expert span is pushed with the "expert" annotation.
                            // The "UPSC preparation " prefix carries no annotation, so tapping it
                            // is ignored.
                            val talkToExpertText = buildAnnotatedString {
                                withStyle(SpanStyle(color = MaterialTheme.colors.onSurface)) {
                                    append("UPSC preparation ")
                                }
                                pushStringAnnotation(tag = "expert", annotation = "value")
                                withStyle(SpanStyle(color = MaterialTheme.colors.accentColor)) {
                                    append(stringResource(id = R.string.talk_to_expert))
                                }
                                pop()
                            }
                            Column(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(top = 12.dp)
                            ) {
                                Text(
                                    text = swotUIModel.swotExerciseData?.doubts?.description ?: "",
                                    color = MaterialTheme.colors.onSurface,
                                    style = AppTypography.captionRegular
                                )
                                // On a tap, getStringAnnotations with the same start and end
                                // offset returns the annotations covering that character. For
                                // example, a tap inside the prefix returns an empty list and
                                // nothing happens, while a tap on the accented text returns the
                                // "expert" range and fires the callback.
                                ClickableText(
                                    text = talkToExpertText,
                                    modifier = Modifier.padding(top = 6.dp),
                                    style = AppTypography.captionRegular,
                                    onClick = { offset ->
                                        if (talkToExpertText.getStringAnnotations("expert", offset, offset)
                                                .firstOrNull() != null
                                        ) {
                                            // The goal id and name are forwarded as empty strings
                                            // when they are null, so the callback always receives
                                            // non-null values.
                                            onTalkToExpertClicked(
                                                swotUIModel.goalId ?: "",
                                                swotUIModel.goalName ?: ""
                                            )
                                        }
                                    }
                                )
                            }
                            // A fixed 88dp width with Crop keeps the illustration from squeezing
                            // the text column as the row's height changes.
                            Image(
                                painter = painterResource(R.drawable.ic_support_women),
                                contentDescription = null,
                                modifier = Modifier.width(88.dp),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(1.5.dp))
            }
        }
    }
}
