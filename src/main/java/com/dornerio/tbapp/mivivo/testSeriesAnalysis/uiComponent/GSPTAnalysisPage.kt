/*
 * Builds a scrolling analysis page from the section keys in `sequence`, drawing each key's section
 * in list order from the parameters passed in. RequestCallbackViewModel feeds three observed
 * values into the sections: an animation flag, a UI state and a popup flag. A one-time effect asks
 * it to look up the newsletter subscription and handle the callback for the goal. User actions go
 * back to the caller through the lambda parameters, except taps on course cards, which send a
 * start-course event through BaseTestSeriesModule. Keys that match no branch draw nothing.
 */
package com.dornerio.tbapp.mivivo.testSeriesAnalysis.uiComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule.ActivityStartType
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.NewsLetterDataModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinLiveCoursesData
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.goalpage.GoalFeatureDetailsPopupData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.IxbeVexCardDataModel
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.SkillProperties
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.sectionTitleWithViewAll
import app.animation.RequestCallbackViewModel
import app.newsletter.ui.WeeklyMentorShip
import app.course.ui2.GoalGenericContentPitchItem
import app.course.ui2.IxbeVexCardItem
import app.extensions.ImageExtensions
import app.goal.ReqCallBackDataModel
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonLarge
import theme.AppTypography
import theme.dividerColor
import theme.shadowColor
import coil.size.Size
import app.testseries.analysis.ProficiencyAnalysis
import app.testseries.analysis.DetailEvaluation
import app.testseries.analysis.CourseActivityParams
import app.reqcallback.JalvoZaReqCallbackComponent
import xv0.coloredShadow

/**
 * Stateless apart from the view model: all data arrives as parameters and every action is reported
 * through the callback lambdas. The caller owns the scroll position via `lazyListState`. Only
 * `mentorshipTitle` has a default, and it applies only when the argument is left out; an explicit
 * null still reaches the Text below.
 */
@Composable
fun GSPTAnalysisPage(
    newsletter: NewsLetterDataModel,
    mentorshipTitle: String? = "UPSC Mentorship Program",
    sequence: List<String>,
    imageData: String,
    syriLinData: SyriLinLiveCoursesData?,
    detailData: ArrayList<SkillProperties>,
    score: Long,
    maxScore: Long,
    goalId: String,
    goalName: String,
    lazyListState: LazyListState,
    pdfs: List<CurrPdf>?,
    requestCallbackViewModel: RequestCallbackViewModel,
    enrollButtonClicked: (goalId: String, buttonText: String, buttonType: String) -> Unit,
    knowMoreButtonClicked: (goalId: String, buttonText: String, buttonType: String, scrollToNewsLetter: Boolean) -> Unit,
    openPopUp: (GoalFeatureDetailsPopupData) -> Unit,
    openDeeplink: (url: String) -> Unit,
    onTalkToExpertFabClick: (goalId: String, goalName: String) -> Unit,
    downlodBrochure: (pdfs: List<CurrPdf>) -> Unit,
    onExploreZaltetiaClicked: () -> Unit
) {
    // Collected with lifecycle awareness, so collection pauses while the lifecycle is below
    // STARTED. The value is handed unchanged to the callback component as its animation flag.
    val animationFlag by requestCallbackViewModel.animationReadOnlyFlow.collectAsStateWithLifecycle()
    // Latest request-callback UI state; only the Proficiency Score section reads it.
    val reqCallbackUiState by requestCallbackViewModel.uiStateReadOnlyFlow.collectAsStateWithLifecycle()
    // observeAsState yields null until the LiveData has a value, which is why its use further down
    // falls back to false.
    val popupShownAlready by requestCallbackViewModel.popupShownLiveData.observeAsState()

    // Keyed on Unit, so both calls run once when the page enters composition. They are not
    // repeated on recomposition, or if a later call passes a different goalId. The newsletter
    // lookup is started before callback handling.
    LaunchedEffect(key1 = Unit) {
        requestCallbackViewModel.getNewsLetterSubscribed(goalId)
        requestCallbackViewModel.handleRequestCallback(goalId)
    }

    // Read here, during composition, because the course card onClick lambda below runs outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current

    LazyColumn(state = lazyListState) {
        // One lazy item per entry in `sequence`, with no explicit key, so item identity is
        // positional. A duplicated key draws its section twice. An unknown key yields an empty
        // item.
        items(
            items = sequence
        ) { key ->
            when (key) {
                "Request Callback" -> {
                    // Arguments are positional. It shares the page's view model, pdfs and
                    // animation flag with the rest of the screen, so its state stays in step with
                    // the Proficiency Score section.
                    JalvoZaReqCallbackComponent(
                        Modifier.padding(top = 16.dp),
                        requestCallbackViewModel,
                        ReqCallBackDataModel(goalName, goalId = goalId),
                        pdfs,
                        listOf(MaterialTheme.colors.surface, MaterialTheme.colors.surface),
                        animationFlag,
                        "Goal Landing",
                        true,
                        "",
                        "goalLandingPage"
                    )
                }
                "Proficiency Score" -> {
                    // Receives the raw score and maximum as Longs. The brochure lambda forwards
                    // pdfs only when the list is non-null and non-empty; otherwise a tap does
                    // nothing. The smart cast to non-null works because `pdfs` is a read-only
                    // parameter.
                    ProficiencyAnalysis(
                        goalName = goalName,
                        obtainedMarks = score,
                        totalMarks = maxScore,
                        uiState = reqCallbackUiState,
                        onTalkToExpertFabClick = { onTalkToExpertFabClick(goalId, goalName) },
                        downloadBrochure = { if (!pdfs.isNullOrEmpty()) downlodBrochure(pdfs) }
                    )

                    // Bottom gap for this section; each section adds its own spacing rather than
                    // the list adding it between items.
                    Spacer(modifier = Modifier.height(32.dp))
                }
                "Detail Evaluation" -> {
                    // With no detail rows, neither the evaluation nor its spacer is emitted, so
                    // the section takes no space at all.
                    if (detailData.isNotEmpty()) {
                        DetailEvaluation(detailData)
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }
                "Personalized Solution" -> {
                    // Header for the personalised block. The second positional argument is false,
                    // and the view-all handler passed here does nothing when invoked.
                    sectionTitleWithViewAll(
                        title = "Personalised Solutions For You",
                        false,
                        modifier = androidx.compose.ui.Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        onViewAllClick = {

                        })
                    // Thick 4.dp divider separating the header from the content surface below.
                    Divider(color = MaterialTheme.colors.dividerColor, thickness = 4.dp)

                    Surface(modifier = androidx.compose.ui.Modifier.fillMaxWidth()) {
                        Column(
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A null title shows as empty text while keeping its 24.dp top
                            // padding, so the layout does not shift.
                            Text(
                                modifier = androidx.compose.ui.Modifier.padding(16.dp, 24.dp, 0.dp, 0.dp),
                                text = mentorshipTitle ?: "",
                                style = AppTypography.bodyMedium,
                                color = MaterialTheme.colors.onSurface
                            )
                            Row(
                                modifier = androidx.compose.ui.Modifier
                                    .wrapContentWidth()
                                    .padding(start = 16.dp, top = 4.dp)
                            ) {
                                Text(
                                    text = "By",
                                    style = AppTypography.bodyMedium,
                                    color = MaterialTheme.colors.onSurface
                                )

                                // Picks the dark or light variant of the coaching logo on each
                                // recomposition, following isDarkMode().
                                Image(
                                    painter = painterResource(
                                        if (isDarkMode()) {
                                            R.drawable.ic_super_coaching_dark
                                        } else {
                                            R.drawable.ic_super_coaching
                                        }
                                    ),
                                    contentDescription = "",
                                    modifier = androidx.compose.ui.Modifier.padding(
                                        start = 6.dp,
                                        top = 5.dp
                                    )
                                )
                            }

                            // `imageData` passes through ImageExtensions.withHttpScheme before
                            // loading. Size.ORIGINAL makes Coil decode the image at its source
                            // dimensions instead of sizing it to the view. The request is rebuilt
                            // on every recomposition of this item.
                            val imageRequest = ImageRequest.Builder(LocalContext.current)
                                .data(data = ImageExtensions.withHttpScheme(imageData))
                                .size(Size.ORIGINAL)
                                .build()
                            Box(
                                modifier = androidx.compose.ui.Modifier
                                    .background(MaterialTheme.colors.surface)
                                    .padding(16.dp)
                            ) {

                                // ContentScale.FillWidth scales the image to the full width and
                                // lets its height follow the aspect ratio. The shadow colour comes
                                // from the theme's shadowColor.
                                Image(
                                    painter = rememberAsyncImagePainter(imageRequest),
                                    contentDescription = "",
                                    modifier = androidx.compose.ui.Modifier
                                        .fillMaxWidth()
                                        .coloredShadow(
                                            MaterialTheme.colors.shadowColor,
                                            0.12f,
                                            3.dp,
                                            8.dp,
                                            4.dp,
                                            0.dp
                                        ),
                                    contentScale = ContentScale.FillWidth
                                )
                            }
                            // `isNotEnrolled` is false until the popup LiveData emits. Both button
                            // lambdas turn a null id into an empty string before forwarding, so
                            // the caller's callbacks always get a non-null goal id; the other
                            // arguments pass through in the same order.
                            WeeklyMentorShip(
                                isNotEnrolled = popupShownAlready ?: false,
                                goalId = goalId,
                                title = newsletter.title,
                                subtitle = newsletter.description,
                                description = newsletter.popupDescription,
                                goalTitle = newsletter.popupTitle,
                                viewModel = requestCallbackViewModel,
                                enrollButtonClicked = { id, title, description -> enrollButtonClicked(id.orEmpty(), title, description) },
                                knowMoreButtonClicked = { id, title, description, flag -> knowMoreButtonClicked(id.orEmpty(), title, description, flag) }
                            )

                            // The whole mentorship-course block, including its leading spacer and
                            // both buttons, is skipped when syriLinData is null.
                            if (syriLinData != null) {
                                Spacer(modifier = Modifier.height(24.dp))
                                Column {
                                    // The pitch item is drawn only when featureDetails is present.
                                    // Its tap dispatches on triggerType: "deeplink" opens the
                                    // deeplink if one is set, "popup" opens the popup data if set,
                                    // and any other value, or a missing target, does nothing.
                                    syriLinData.featureDetails?.let {
                                        GoalGenericContentPitchItem(
                                            pitchContent = it, nameTestSeries = false,
                                            onClick = {
                                                if (it.triggerType == "deeplink") {
                                                    it.deeplink?.let { it1 -> openDeeplink.invoke(it1) }
                                                } else if (it.triggerType == "popup") {
                                                    it.popupData?.let { it1 ->
                                                        openPopUp.invoke(it1)
                                                    }
                                                }
                                            })
                                    }

                                    // One card per class, in list order. An empty list simply
                                    // draws no cards, and the buttons below still appear.
                                    for (i: IxbeVexCardDataModel in syriLinData.listOfClasses) {
                                        // A tap sends a Triple of the composition-time context,
                                        // CourseActivityParams (this card's id, the page's goalId
                                        // and an empty third value) and START_COURSE_ACTIVITY.
                                        // BaseTestSeriesModule turns that event into the activity
                                        // launch.
                                        IxbeVexCardItem(
                                            course = i,
                                            paddingValues = PaddingValues(
                                                start = 16.dp,
                                                top = 0.dp,
                                                end = 16.dp,
                                                bottom = 16.dp
                                            ),
                                            onClick = {
                                                BaseTestSeriesModule.sendEvent(
                                                    Triple(
                                                        context,
                                                        CourseActivityParams(
                                                            courseId = i.id,
                                                            goalId = goalId,
                                                            ""
                                                        ),
                                                        ActivityStartType.START_COURSE_ACTIVITY
                                                    )
                                                )
                                            }
                                        )
                                    }

                                    // Repeats the pitch item's deeplink/popup dispatch, so both
                                    // controls lead to the same place. The button is shown even
                                    // when featureDetails is null, in which case a tap does
                                    // nothing.
                                    Button(
                                        onClick = {
                                            syriLinData.featureDetails?.let {
                                                if (it.triggerType == "deeplink") {
                                                    it.deeplink?.let { it1 -> openDeeplink.invoke(it1) }
                                                } else if (it.triggerType == "popup") {
                                                    it.popupData?.let { it1 ->
                                                        openPopUp.invoke(it1)
                                                    }
                                                }
                                            }
                                        },
                                        modifier = androidx.compose.ui.Modifier
                                            .padding(start = 16.dp, end = 16.dp)
                                            .fillMaxWidth()
                                            .border(1.dp, MaterialTheme.colors.secondaryVariant, RoundedCornerShape(8.dp)),
                                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                                        shape = RoundedCornerShape(8.dp),
                                        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface),
                                        contentPadding = PaddingValues(
                                            start = 12.dp,
                                            top = 12.dp,
                                            end = 12.dp,
                                            bottom = 12.dp
                                        )
                                    ) {
                                        Text(text = "Know More")
                                    }

                                    // Full-width filled button; the tap calls
                                    // onExploreZaltetiaClicked with no arguments, leaving
                                    // navigation to the caller.
                                    tbAppFilledButtonLarge (
                                        modifier = androidx.compose.ui.Modifier.fillMaxWidth()
                                            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 24.dp), text = "Explore UPSC ZalteTia", onClick = {
                                            onExploreZaltetiaClicked()
                                    }
                                    )
                                }
                            }
                        }
                    }

                    // Bottom gap for the personalised section, added whether or not the course
                    // block above was drawn.
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        }
    }
}
