/*
 * Builds the Compose screen for one educator's page and sends the analytics events for clicks on
 * it. RenderList walks the page state's component list in order and turns each known component
 * type into one or more LazyColumn items. When the purchase state is a success that carries a
 * subscription, it also lays a purchase strip over the bottom of the list. EducatorDescription and
 * EducatorStats draw the highlights text and the stat row, and RenderReviews draws a horizontal
 * review carousel. The private send functions are all called from click lambdas inside RenderList;
 * each fills an attributes object and passes it with the Context to AnalyticsTracker.track.
 */
package app.educator.profile

import app.analytics.BannerTexts
import app.analytics.ContentCardAttributes
import app.analytics.ScreenClickAttributes
import app.analytics.ZaltetiaTeacherPageVisitedAttributes
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.RequestCallbackViewModel
import app.ui.components.HtmlTextTB
import app.analytics.events.FreeLessonViewedEvent
import app.analytics.events.GkPageViewEvent
import app.analytics.events.ScreenClickEvent
import app.analytics.events.SubjectChangedEvent
import app.analytics.events.ZaltetiaTeacherPageVisitedEvent
import app.educator.individual.IndividualEducatorViewModel
import obredex.model.LessonsSection as FreeLessonsData
import obredex.model.BioSectionData
import obredex.model.EducatorCourses
import obredex.model.EducatorReviews
import obredex.model.PurchaseState
import model.RequestCallbackItem
import obredex.model.NorveRaModel
import obredex.model.GarriRexInfo
import app.goal.state.AppPrefs
import app.goal.state.BestCouponPopupManager
import app.educator.state.IndividualEducatorPageUiState
import theme.bodyRegular
import theme.linkColor
import theme.statValue
import theme.subText
import theme.subtitleBold
import theme.titleSmall
import viewall.TBSuperPurchaseStripDoubleButtonUI
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyMarketingPitch
import com.dornerio.tbapp.models.tb_super.faculty.Review
import com.dornerio.tbapp.models.tb_super.faculty.individualEducator.LessonModel
import com.dornerio.tbapp.models.tb_super.goalpage.PayIn3ComponentUIModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.tb_super.R

/**
 * Shows a "Highlights" heading, then the achievement HTML cut at the first "<pagebreak>" marker,
 * with a "Read More" link while a marker remains. For example "A<pagebreak></pagebreak>B" first
 * shows "A" with the link; after a tap it becomes "AB", the marker check fails and the link is
 * gone.
 */
@Composable
fun EducatorDescription(achievement: String) {
    // Recomputed on every composition from the current text (see below), so it is derived rather
    // than stored state.
    val achievementState = remember { mutableStateOf(false) }
    // Holds the text actually shown, and the tap handler edits it. remember has no key, so this
    // keeps the first achievement passed in, and the expanded text survives recomposition.
    var achievementState2 = remember { mutableStateOf(achievement) }
    Row(
        modifier = Modifier
            .padding(start = 2.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_start_yellow_circle),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "Highlights",
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onBackground,
            style = subtitleBold
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
    // substringBefore returns the whole string when no marker exists, so text without
    // "<pagebreak>" is shown in full.
    HtmlTextTB(
        text = achievementState2.value.substringBefore("<pagebreak>"),
        Modifier.padding(horizontal = 8.dp),
        style = bodyRegular.copy(
            lineHeight = 18.sp,
            textIndent = TextIndent(restLine = 24.sp)
        ),
        overflow = TextOverflow.Ellipsis,
        linkSpanStyle = SpanStyle(color = MaterialTheme.colors.linkColor, textDecoration = TextDecoration.Underline),
        fontSize = 12.sp
    )
    // Written during composition, so the link's visibility always follows whatever the current
    // text still contains.
    achievementState.value =
        achievementState2.value.contains("<pagebreak>")
    if (achievementState.value) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "Read More",
            modifier = Modifier.clickable {
                // Removes only the exact pair "<pagebreak></pagebreak>". Writing the state
                // triggers recomposition, which now renders the joined text.
                achievementState2.value = achievementState2.value.replace(
                    "<pagebreak></pagebreak>",
                    ""
                )
            },
            color = MaterialTheme.colors.primary,
            style = subtitleBold
        )
    }
}

/**
 * Lays out the marketing stats side by side, each as a large count over a smaller heading, with
 * vertical dividers between them. A null list draws an empty row.
 */
@Composable
fun EducatorStats(educatorStats: List<GoalFacultyMarketingPitch>?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        educatorStats?.forEachIndexed { index, item ->
            val heading = item.heading
            // Items without a heading are skipped entirely. A null count is still shown, as an
            // empty string.
            if (heading != null) {
                // The index counts skipped items too. A divider goes before every shown item whose
                // position in the list is not zero.
                if (index != 0) {
                    Divider(modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp))
                }
                Column(
                    modifier = Modifier.weight(0.95f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = item.count ?: "",
                        color = MaterialTheme.colors.onBackground,
                        style = statValue
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = heading,
                        color = MaterialTheme.colors.subText(),
                        style = titleSmall
                    )
                }
            }
        }
    }
}

/**
 * Renders the page body as one LazyColumn built from uiModel.uiComponents. It also decides when
 * the request-callback card counts as seen, and it overlays the purchase strip. Course rows come
 * from the separate courses argument; the EducatorCourses entry in the component list only fixes
 * where they appear.
 */
@Composable
fun RenderList(
    viewModel: IndividualEducatorViewModel,
    uiModel: IndividualEducatorPageUiState,
    courses: EducatorCourses? = null,
    educatorId: String,
    goalId: String,
    listState: LazyListState,
    from: String,
    requestCallbackViewModel: RequestCallbackViewModel,
    onClickWatchIntro: (String) -> Unit,
    onBuyNowClick: (String, String) -> Unit,
    onPayIn3ViewPlansClicked: (String, String, String) -> Unit,
    onViewMore: (String, Int) -> Unit
) {

    // Shared with RequestCallbackCard as its cardHeight and added to the card's offset in the
    // visibility test below. Starts at 0.
    val appBarOffsetSum = remember { mutableStateOf(0) }
    // Passed to the card as isViewed. The shown code only ever sets it to true, so once set it
    // stays true while this composable is kept.
    var isRequestCallBackButtonActive by remember { mutableStateOf(false) }
    // True while scrolling with the request-callback item inside the viewport
    val isRequestCallBackVisible = remember {
        // derivedStateOf rereads scroll state and layout info whenever they change. For example,
        // with offset 1500, appBarOffsetSum 200 and viewportEndOffset 1600, the sum 1700 is not
        // below 1600, so the card does not count yet.
        derivedStateOf {
            listState.isScrollInProgress &&
                listState.layoutInfo.visibleItemsInfo.any {
                    // This key must match the one given to the request-callback item below.
                    it.key == "ReqCallBack" &&
                        it.offset + appBarOffsetSum.value < listState.layoutInfo.viewportEndOffset
                }
        }
    }
    if (isRequestCallBackVisible.value) {
        // The effect starts each time this branch enters composition. It only flips the flag from
        // false to true.
        LaunchedEffect(Unit) {
            if (!isRequestCallBackButtonActive) {
                isRequestCallBackButtonActive = true
            }
        }
    }
    // Read once, for the goalId at first composition. A later goalId does not reload the coupon.
    val coupon by remember { mutableStateOf(BestCouponPopupManager.getCoupon(goalId)) }
    // The remote config value is fetched once and reused by every PayIn3 item.
    val payInEmiComponent = remember {
        RemoteConfigManager.getInstance().payInEmiComponentDetails()
    }
    val context = LocalContext.current

    Box {
        // The 140.dp bottom padding lets the last items scroll clear of the strip that is aligned
        // to the bottom of the same Box.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(bottom = 140.dp)
        ) {

            // List order follows the component list. A null list yields no items, and component
            // types not matched below add nothing.
            uiModel.uiComponents?.forEach { educatorCardItem ->
                when (educatorCardItem) {
                    is RequestCallbackItem -> {
                        // Lazy list keys must be unique, so at most one RequestCallbackItem can be
                        // present.
                        item(key = "ReqCallBack") {
                            RequestCallbackCard(
                                requestCallbackItem = educatorCardItem,
                                requestCallbackViewModel = requestCallbackViewModel,
                                educatorId = educatorId,
                                cardHeight = appBarOffsetSum,
                                isViewed = isRequestCallBackButtonActive
                            )
                        }
                    }

                    is BioSectionData -> {
                        item {
                            EducatorDetailPage(
                                uiModel = uiModel,
                                goalId = goalId,
                                from = from,
                                educatorId = educatorId,
                                viewModel = viewModel,
                                onClickWatchIntro = {
                                    sendEducatorClickEvent(uiModel, context)
                                    onClickWatchIntro(it)
                                },
                                onExploreClick = {
                                    sendExploreClickEvent(goalId, uiModel, context, educatorId, from)
                                },
                                onBuyNowClick = onBuyNowClick
                            )
                        }
                    }

                    is NorveRaModel -> {
                        // With no pitches, both the header and the section are left out, not only
                        // the section.
                        if (educatorCardItem.pitches.isNotEmpty()) {
                            item {
                                NorveRaHeader(uiModel = uiModel)
                            }
                            item {
                                NorveRaSection(
                                    pitchModel = educatorCardItem,
                                    onExploreClick = {
                                        sendExploreOpenEvent(uiModel, context, educatorId, goalId)
                                    }
                                )
                            }
                        }
                    }

                    is PayIn3ComponentUIModel -> {
                        item {
                            // PayInEmiItem is called with the model and the remotely configured
                            // details, and its result is invoked right away inside the item.
                            PayInEmiItem(
                                model = educatorCardItem,
                                details = payInEmiComponent,
                                onPayClick = onPayIn3ViewPlansClicked,
                                context = context
                            )()
                        }
                    }

                    is EducatorCourses -> {
                        // Needs both a non-null courses argument and non-null courseItems.
                        // Otherwise this component adds nothing.
                        if (courses != null) {
                            val courseItems = courses.courseItems
                            if (courseItems != null) {
                                item {
                                    CoursesByHeader(state = uiModel)()
                                }
                                // courseId is the item key, so course ids must be unique within
                                // the list.
                                items(courseItems, key = { it.courseId }) { course ->
                                    CourseCard(
                                        course = course,
                                        uiModel = uiModel,
                                        onCourseClick = { instructorId, goal, goalName, isSubEducator ->
                                            sendCoachingCardClick(
                                                goalId,
                                                instructorId,
                                                goal,
                                                goalName,
                                                isSubEducator,
                                                context
                                            )
                                        }
                                    )
                                }
                                // The view-more row appears only when the courses data reports
                                // more entries. It receives the LazyItemScope through the trailing
                                // (this).
                                if (courses.hasMore) {
                                    item {
                                        ViewMoreItem(
                                            courses = courses,
                                            text = educatorId,
                                            onViewMore = onViewMore
                                        )(this)
                                    }
                                }
                            }
                        }
                    }

                    is EducatorReviews -> {
                        // The 16.dp gap is a separate lazy item placed ahead of the carousel.
                        item {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        item {
                            RenderReviews(
                                reviews = educatorCardItem
                            )
                        }
                    }

                    is FreeLessonsData -> {
                        // A null or empty lesson list adds neither the spacer nor the section.
                        if (!educatorCardItem.lessons.isNullOrEmpty()) {
                            item {
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            item {
                                BeldaRixSection(
                                    lessonsData = educatorCardItem,
                                    goalId = goalId,
                                    uiModel = uiModel,
                                    context = context
                                )
                            }
                        }
                    }

                    is GarriRexInfo -> {
                        item {
                            GarriRexCard(
                                purchaseInfo = educatorCardItem,
                                onBuyNowClick = onBuyNowClick
                            )
                        }
                    }
                }
            }
        }

        // The strip shows only for a Success state with a non-null subscription. Loading or failed
        // states leave just the list.
        if (uiModel.purchaseState is PurchaseState.Success) {
            val subscription =
                (uiModel.purchaseState as PurchaseState.Success).data?.subscription
            if (subscription != null) {
                // Sets the goal title directly on the subscription object held in the state, using
                // "" when there is no goal meta. This runs on every recomposition of this branch.
                subscription.goalTitle = uiModel.goalMeta?.goalName ?: ""
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                ) {
                    TBSuperPurchaseStripDoubleButtonUI(
                        goalStickyData = uiModel.goalBottomStickyData,
                        subscription,
                        "ZalteTia Individual Educator",
                        coupon,
                        onComponentClicked = { componentClickedData: ComponentClickedData ->
                            viewModel.postComponentClicked(componentClickedData)
                            viewModel.postJoinGoalLead(
                                goalId,
                                educatorId,
                                "join_now_individual_teacher_page"
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows every review in a horizontal lazy row. The same 16.dp is used as edge padding and as the
 * gap between items.
 */
@Composable
fun RenderReviews(reviews: EducatorReviews) {
   val padding = 16.dp
    LazyRow(
        contentPadding = PaddingValues(horizontal = padding),
        horizontalArrangement = Arrangement.spacedBy(padding)) {
        // Items are addressed by index. ReviewItem receives the whole list and returns a function
        // called with the item scope and that index.
        items(reviews.reviews.size){
                index ->
            ReviewItem(reviews.reviews)(this, index)
        }

    }
}


/**
 * Sends a page-view event when the intro is watched. Its caption joins a fixed tag, the faculty
 * name and the goal name with "~".
 */
private fun sendEducatorClickEvent(
    uiModel: IndividualEducatorPageUiState,
    context: Context
) {
    val educatorName = uiModel.facultyBio?.facultyName
    val goalName = uiModel.goalMeta?.goalName
    AnalyticsTracker.track(
        event = GkPageViewEvent(customScreenVisitEventAttributes = BannerTexts().apply {
            this.setHeading("ZalteTiaEducator")
            // Kotlin templates print null as "null", so a missing name gives a caption such as
            // "ZalteTiaEducator~null~Physics".
            this.setCaption("ZalteTiaEducator~${educatorName}~$goalName")
        }), context = context
    )
}

/**
 * Sends a free-lesson-viewed event with lesson, instructor and goal fields mapped onto
 * content-card attributes. It first works out whether the user holds a subscription for this goal.
 */
fun sendLessonClickEvent(
    lesson: LessonModel,
    goalId: String,
    instructorID: String,
    goalName: String,
    context: Context
) {
    val subs = AppPrefs.getGoalSubs()
    var isAchieved = false
    // A null or empty subscription list leaves isAchieved false. Otherwise any entry whose goalId
    // matches sets it true.
    if (subs != null && subs.isNotEmpty()) {
        AppPrefs.getGoalSubs()?.forEach {
            if (it.goalId == goalId) {
                isAchieved = true
            }
        }
    }
    AnalyticsTracker.track(
        event = FreeLessonViewedEvent(
            ContentCardAttributes().apply {
                // Uses the module id when present, else the lesson id, else an empty string.
                this.header = lesson.moduleId ?: lesson.id.orEmpty()
                this.bodyText = lesson.lessonName
                this.tag = lesson.instructorName
                iconUrl = lesson.id.orEmpty()
                actionLabel = lesson.lessonName
                // Carries whether the user is subscribed to this goal.
                this.enabled = isAchieved
                this.badge = "Video"
                this.imageUrl = lesson.lessonName
                this.footnote = instructorID
                this.subheader = "ZalteTiaEducator"
                this.buttonLabel = goalId
                this.helpText = goalName
            }
        ), context = context
    )
}

/**
 * Sends a screen-click event for the explore action in the bio section. It identifies the goal in
 * the header, the educator id in the subheader and the entry point in the footnote.
 */
private fun sendExploreClickEvent(
    goalId: String, uiModel: IndividualEducatorPageUiState, context: Context,
    educatorId: String,
    from: String
) {
    val educatorName = uiModel.facultyBio?.facultyName
    val goalName = uiModel.goalMeta?.goalName
    AnalyticsTracker.track(
        event = ScreenClickEvent(
            attributes = ScreenClickAttributes().apply {
                this.setSubheader(educatorId)
                this.setHeader(goalId)
                this.setCaption("ZalteTiaEducator~${educatorName}~$goalName")
                this.setFootnote(from)
            }, eName = "specific_superteacher_explore_activity"
        ), context = context
    )
}

/**
 * Sends a subject-changed event for the explore action in the pitch section. It uses the same
 * event name as sendExploreClickEvent but puts the goal id in the footnote and sets no header.
 */
private fun sendExploreOpenEvent(
    uiModel: IndividualEducatorPageUiState,
    context: Context,
    instructorId: String,
    goalId: String
) {
    val educatorName = uiModel.facultyBio?.facultyName
    val goalName = uiModel.goalMeta?.goalName
    AnalyticsTracker.track(
        event = SubjectChangedEvent(
            attributes = ScreenClickAttributes().apply {
                this.setSubheader(instructorId)
                this.setCaption("ZalteTiaEducator~${educatorName}~$goalName")
                this.setFootnote(goalId)
            }, name = "specific_superteacher_explore_activity"
        ), context = context
    )
}

/**
 * Sends a teacher-page-visited event for a course card tap. It records the goal passed back by the
 * card as the product id and the instructor id as the teacher name.
 */
private fun sendCoachingCardClick(
    goalId: String,
    instructorId: String,
    goal: String,
    goalName: String,
    isSubEducator: Boolean,
    context: Context
) {
    AnalyticsTracker.track(
        event = ZaltetiaTeacherPageVisitedEvent(
            attributes = ZaltetiaTeacherPageVisitedAttributes().apply {
                this.productId = goal
                this.teacherName = instructorId
                this.screen = "ZalteTia Individual Educator"
                this.productName = goalName
            }
        ),
        context = context
    )
}
