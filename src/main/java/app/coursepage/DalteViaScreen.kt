/*
 * Renders a course detail screen whose body, bottom purchase or enrol controls and redirect popup
 * are driven by flows and LiveData from the view models passed in. On first composition it starts
 * four loads in parallel. When the course state first reports loaded, it logs one analytics event.
 * On each recomposition of the loaded branch it copies parts of the response into remembered
 * state, which the top bar and bottom bar read. Both a nested scroll connection and a scroll
 * callback given to the page body recompute the top bar's color, surface and height from the list
 * scroll offset, and shareCourse builds what the top bar's share action sends.
 */
package app.coursepage

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.params.SelvoLiaActivityParams
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.courseCurriculum.SuperBuyClickBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.resource_module.R
import app.analytics.events.ShareEventParams
import app.analytics.ShareEventBuilder
import app.animation.RequestCallbackViewModel
import app.educator.profile.LoadingUI as showLoadingState
import app.coursepage.state.CoursePageUiState
import app.landing.SyriLinSharedViewModel
import app.daltevia.model.FacultyPromotedMedia
import app.ui.components.ShareIntentLauncher
import components.snackBarUI as ErrorSnackbar
import app.extensions.ImageExtensions as ImageUtils
import obredex.course.DalteViaViewModel
import theme.BaseColors
import postpurchase.popup.RedirectCoursePopup

/**
 * The Scaffold content lambda does use paddingValues, but only their top and bottom parts, applied
 * to the page body; from is passed to analytics as the event source.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun DalteViaScreenV2(
    courseId: String,
    goalId: String,
    goalName: String,
    subjectTagId: String,
    viewModel: DalteViaViewModel,
    reqCallbackVM: RequestCallbackViewModel,
    syriLinSharedVM: SyriLinSharedViewModel,
    from: String,
    onBackPress: () -> Unit,
    onBuyClick: (SuperBuyClickBundle) -> Unit,
    talkToMentorClicked: () -> Unit
) {
    // This host, not the one inside scaffoldState, is the one handed to the error snackbar.
    val snackbarHostState = remember { SnackbarHostState() }
    // Shared by the page list, the nested scroll connection and onScroll; all three read
    // firstVisibleItemScrollOffset and firstVisibleItemIndex from it.
    val scrollState = rememberLazyListState()
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current

    // "low" is the value seen until the LiveData first emits; it is passed to CourseBottomBar as
    // the subject tag.
    val subjectTag by syriLinSharedVM.selectedFilterLiveData.observeAsState("low")
    // Null until the shared course LiveData emits; it is passed straight through to the page body.
    val originalData by syriLinSharedVM.courseLiveData.observeAsState()




    // Chooses between error, loaded and loading content; componentState's isVisible flag only
    // feeds the bottom bar.
    val coursePageState by viewModel.uiState.collectAsState()
    val uiState by viewModel.componentState.collectAsState()


    // Read on every composition, but the remembered initial value below captures it once; later
    // surface changes come only from the scroll handlers and effects.
    val isDarkTheme = !MaterialTheme.colors.isLight
    // Starts transparent so content shows under the bar until scrolling raises the alpha.
    val topAppBarContainerColor = remember { mutableStateOf(Color.Transparent) }
    val surfaceContainerHigh = remember { mutableStateOf(if(isDarkTheme) BaseColors.surfaceDark else BaseColors.surface)}

    // Banner list from the loaded response; null or empty keeps the bar at 56.dp, and a non-empty
    // list enables the tall 202.dp header.
    val container = remember { mutableStateOf<List<FacultyPromotedMedia>?>(null) }

    val alnoLia = remember { mutableStateOf<AlnoLia?>(null) }
    val bottomStickyData = remember { mutableStateOf<GoalBottomStickyData?>(null) }
    val bestCoupon = remember { mutableStateOf<ObreDexDiscountOfferCouponModel?>(null) }


    // Fallback title used until the response supplies a course name; it is also used for sharing
    // and for the payment params.
    val subjectTitle = remember { mutableStateOf("zalteTia course") }
    val paymentPartnerInfo = remember { mutableStateOf<List<PaymentPartnerInfo>?>(null) }
    val topAppBarPadding = remember { mutableStateOf(56.dp) }


    val showRedirectCoursePopup = remember { mutableStateOf(false) }
    val enrollSuccessEvent = viewModel.enrollSuccessEvent.observeAsState()
    val isCourseTrackingDone = remember { mutableStateOf(false) }


    // Any non-null value opens the redirect popup and supplies its fields.
    val redirectionData by viewModel.redirection.collectAsState()

    // Remembered with no keys, so the object keeps the first composition's isDarkTheme; it still
    // tracks data because it writes through the remembered MutableState holders.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {

                // Called before the list consumes a delta, so the offset is that of the previous
                // position; this branch runs only while the first item is at the top and scrolled
                // at most 202 px.
                if (scrollState.firstVisibleItemScrollOffset <= 202 && scrollState.firstVisibleItemIndex == 0) {
                    // Offset 0 to 202 maps to alpha 0 to 1, e.g. 101 gives 0.5; dividing by 1
                    // leaves it unchanged.
                    val alpha = scrollState.firstVisibleItemScrollOffset.toFloat() / 202.toFloat() / 1.toFloat()
                    topAppBarContainerColor.value =
                        BaseColors.appBarBackground.copy(alpha = alpha)
                    (surfaceContainerHigh.value) = if(isDarkTheme) BaseColors.surfaceDark else BaseColors.surface

                    // The bar shrinks from 202.dp towards 56.dp while the promoted media scrolls away
                    topAppBarPadding.value = if (container.value.isNullOrEmpty()) {
                        // The pixel offset is used as a dp count: offset 100 gives 158.dp, offset
                        // 56 gives 202.dp from either branch so the height does not jump, and
                        // offset 202 gives 56.dp, matching the collapsed height.
                        56.dp
                    } else if (scrollState.firstVisibleItemScrollOffset >= 56) {
                        (surfaceContainerHigh.value) = BaseColors.surfaceDark
                        (258 - scrollState.firstVisibleItemScrollOffset).dp
                    } else {
                        (surfaceContainerHigh.value) = BaseColors.surfaceDark
                        202.dp
                    }

                } else {
                    // Past the first item, or beyond 202 px into it, the bar is fully opaque and
                    // collapsed.
                    topAppBarContainerColor.value = BaseColors.appBarBackground
                    (surfaceContainerHigh.value) = BaseColors.surfaceDark
                    topAppBarPadding.value = 56.dp
                }

                // Returning zero consumes nothing, so the list still gets the whole delta; the
                // connection only observes.
                return Offset.Zero
            }
        }
    }

    // A Unit key runs this once while the screen stays composed; each launch is a child coroutine,
    // so the four loads run concurrently and are cancelled together when the screen leaves
    // composition.
    LaunchedEffect(key1 = Unit) {
        launch { viewModel.getDalteViaDetails(courseId, goalId) }
        launch { syriLinSharedVM.loadGoalDetails(goalId) }
        launch { viewModel.loadUrgencyStrip() }
        launch { syriLinSharedVM.loadSubjectCourses(goalId, subjectTagId, courseId) }
    }

    // Re-runs when the banner list changes, setting the bar height before any scroll happens.
    LaunchedEffect(key1 = container.value) {
        if (container.value.isNullOrEmpty()) {
            topAppBarPadding.value = 56.dp
        } else {

            (surfaceContainerHigh.value) = BaseColors.surfaceDark
            topAppBarPadding.value = 202.dp

        }
    }

    // Re-runs whenever the LiveData value changes; the toast appears only when that value is true.
    LaunchedEffect(key1 = enrollSuccessEvent.value) {

        if (enrollSuccessEvent.value == true) {

            ToastUtils.showToast(context, "Some error occurred while enrolling your course.")

        }
    }

    // Keyed on the value, so dismissing the popup does not reopen it; only a different non-null
    // redirection does.
    LaunchedEffect(key1 = redirectionData) {
        if(redirectionData != null){
            showRedirectCoursePopup.value = true
        }
    }

    LaunchedEffect(key1 = coursePageState) {

        when (coursePageState) {

            is CoursePageUiState.CoursePageLoaded -> {

                // Remembered flag limits logging to the first loaded state while the screen stays
                // composed.
                if(isCourseTrackingDone.value == false) {

                    // These locals shadow the parameters, so the event uses ids from the response,
                    // with empty strings when goal meta or course name is missing.
                    val goalId: String =
                        (coursePageState as CoursePageUiState.CoursePageLoaded)
                            .data.goalMeta?.gId ?: ""
                    val goalName: String =
                        (coursePageState as CoursePageUiState.CoursePageLoaded)
                            .data.goalMeta?.goalName ?: ""
                    val courseId: String =
                        (coursePageState as CoursePageUiState.CoursePageLoaded)
                            .data.courseId
                    val examCategory: String =
                        (coursePageState as CoursePageUiState.CoursePageLoaded)
                            .data.courseOverView?.courseName ?: ""
                    val source: String = from
                    // Only an exact true gives the live label; null or false gives the
                    // individual-course label.
                    val productOffering: String =
                        if ((coursePageState as CoursePageUiState.CoursePageLoaded)
                                .data.courseOverView?.isClassTypeLiveClass == true
                        ) {
                            "ZalteTia Individual Live Course"
                        } else {
                            "ZalteTia Individual Course"
                        }


                    // The event is always marked as not enrolled, whatever the loaded data says.
                    AnalyticsTracker.logEvent(
                        ShareEventParams(
                            ShareEventBuilder().apply {
                                setGoalId(goalId)
                                setGoalName(goalName)
                                setProductId(courseId)
                                setProductName(examCategory)
                                setIsEnrolled(false)
                                setProductOffering(productOffering)
                                setSource(source)
                            }
                        ),
                        context
                    )

                    isCourseTrackingDone.value = true

                }

            }
            else -> { }
        }


    }


    // The Box lets the redirect popup sit centered over the whole scaffold.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.nestedScroll(nestedScrollConnection),
            scaffoldState = scaffoldState,
            topBar = {
                showTopbar(
                    topAppBarContainerColor.value,
                    surfaceContainerHigh.value,
                    topAppBarPadding.value,
                    container.value,
                    onBackPress
                ) {
                    // Shares with the first banner's image, or null when the list is null or
                    // empty.
                    shareCourse(
                        courseId,
                        subjectTitle.value,
                        goalId,
                        container.value?.getOrNull(0)?.image,
                        context
                    )
                }


            },
            bottomBar = {
                val courseModel =
                    (coursePageState as? CoursePageUiState.CoursePageLoaded)?.data
                if (courseModel != null) {
                    // Null flags count as not true, so CourseBottomBar shows unless either flag is
                    // exactly true.
                    if (courseModel.showGoToCourseDashBoard != true && courseModel.showEnrollNow != true) {
                        CourseBottomBar(
                            alnoLia.value,
                            bottomStickyData.value,
                            uiState?.isVisible == true,
                            bestCoupon.value,
                            subjectTag,
                            subjectTitle.value,
                            paymentPartnerInfo.value,
                            onBuyClick,
                            talkToMentorClicked
                        )
                    } else {
                        // The dashboard flag picks the button mode and the click action: open the
                        // payment channel for this course, or enrol.
                        EnrollOrGoToCourseButton(courseModel.showGoToCourseDashBoard == true) {
                            if (courseModel.showGoToCourseDashBoard == true) {
                                // Params carry the screen's courseId and the current title, not
                                // values from the response.
                                val params = SelvoLiaActivityParams()
                                params.productId = courseId
                                params.productTitle = subjectTitle.value
                                PaymentModule.initPaymentChannel(Pair(context, params))
                            } else {
                                // The outcome comes back through enrollSuccessEvent, observed
                                // above.
                                viewModel.enrollCourse(courseId)
                            }
                        }
                    }
                }
            },
            snackbarHost = {
                scaffoldState.snackbarHostState
            }

        ) { paddingValues ->

            when (coursePageState) {
                is CoursePageUiState.Error -> {
                    // The message comes from the error object through NetworkUtils; the action
                    // label is the retry string resource.
                    ErrorSnackbar(
                        NetworkUtils.getErrorMessage(
                            context,
                            (coursePageState as CoursePageUiState.Error).error
                        ),
                        stringResource(R.string.retry_caps),
                        snackbarHostState
                    )
                }

                is CoursePageUiState.CoursePageLoaded -> {
                    // The writes below run during composition every time this branch recomposes; a
                    // new banner list also re-triggers the container effect.
                    val response =
                        (coursePageState as CoursePageUiState.CoursePageLoaded).data
                    container.value =
                        response.courseOverView?.facultyBannerList?.list
                    // apply with this?. sets goalTitle on the response's own object when it is
                    // non-null, using an empty string if the goal name is missing.
                    alnoLia.value =
                        response.alnoLia.apply {
                            this?.goalTitle =
                                response.goalMeta?.goalName ?: ""
                            
                        }


                    bottomStickyData.value = response.bottomStickyData
                    bestCoupon.value = response.bestCoupon
                    subjectTitle.value =
                        response.courseOverView?.courseName ?: "zalteTia course"

                    paymentPartnerInfo.value = response.goalMeta?.allowedPaymentPartners

                    // Same top bar update as the nested scroll connection, without the first-item check
                    val onScroll = remember(
                        scrollState,
                        topAppBarContainerColor,
                        surfaceContainerHigh,
                        isDarkTheme,
                        topAppBarPadding,
                        container
                    ) {
                        {
                            // With no index check, a first-item offset of 202 px or less
                            // re-expands the bar even when a later item is first.
                            if (scrollState.firstVisibleItemScrollOffset <= 202) {
                                val alpha = scrollState.firstVisibleItemScrollOffset.toFloat() / 202.toFloat()
                                topAppBarContainerColor.value =
                                    BaseColors.appBarBackground.copy(alpha = alpha)
                                (surfaceContainerHigh.value) = if(isDarkTheme) BaseColors.surfaceDark else BaseColors.surface
                                topAppBarPadding.value = if (container.value.isNullOrEmpty()) {
                                    56.dp
                                } else if (scrollState.firstVisibleItemScrollOffset >= 56) {
                                    (surfaceContainerHigh.value) = BaseColors.surfaceDark
                                    (258 - scrollState.firstVisibleItemScrollOffset).dp
                                } else {
                                    (surfaceContainerHigh.value) = BaseColors.surfaceDark
                                    202.dp
                                }
                            } else {
                                topAppBarContainerColor.value = BaseColors.appBarBackground
                                (surfaceContainerHigh.value) = BaseColors.surfaceDark
                                topAppBarPadding.value = 56.dp
                            }
                        }
                    }

                    // Gets both the nested scroll connection and onScroll; both lead callbacks
                    // post the same event name for this goal and course.
                    DalteViaPageV2(
                        Modifier.padding(
                            top = paddingValues.calculateTopPadding(),
                            bottom = paddingValues.calculateBottomPadding()
                        ),
                        response,
                        scrollState,
                        reqCallbackVM,
                        nestedScrollConnection,
                        goalId,
                        goalName,
                        originalData,
                        { tagId -> syriLinSharedVM.onSubjectTagSelected(tagId, goalId) },
                        { productType, productId, productGoalId ->
                            syriLinSharedVM.onProductSelected(productType, productId, productGoalId)
                        },
                        { viewModel.postJoinGoalLead(goalId, courseId, "course_curriculum_clicked") },
                        onScroll,
                        { viewModel.postJoinGoalLead(goalId, courseId, "course_curriculum_clicked") }
                    )


                }

                else -> {

                    // Shown for any state other than error or loaded, including before the first
                    // emission.
                    showLoadingState()

                }
            }
        }
        // Fades in over 400 ms and out over 250 ms, centered in the Box.
        AnimatedVisibility(
            visible = showRedirectCoursePopup.value,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(
                animationSpec = tween(durationMillis = 400)
            ),
            exit = fadeOut(
                animationSpec = tween(durationMillis = 250)
            )
        ) {
            // Copied to a local because a delegated property cannot be smart-cast to non-null.
            val redirection = redirectionData
            if (redirection != null) {
                RedirectCoursePopup(
                    redirection.reason,
                    redirection.courseData.id,
                    redirection.courseData.title,
                    redirection.goalId,
                    goalName,
                    redirection.courseData.instructors?.getOrNull(0)?.name,
                    redirection.courseData.languageTags?.getOrNull(0)?.title,
                    redirection.courseData.imageUrl,
                    redirection.courseData.moduleCount.toString(),
                    redirection.courseData.hasAccess
                ) {
                    // Closing only hides the popup; redirectionData keeps its value, so the effect
                    // above does not fire again for it.
                    showRedirectCoursePopup.value = false
                }
            }
        }
    }
}

/**
 * Builds the share text from the course title, goal id and course id, resolves an optional image
 * URL, then launches the share intent.
 */
private fun shareCourse(
    courseId: String,
    courseTitle: String,
    goalId: String,
    mediaUrl: String?,
    context: Context
) {
    // The ids are joined as goalId/courseId at the end of the deeplink path; the escaped dollar
    // keeps a literal $ instead of starting a string template.
    val shareText = "Learn from the Best courses like " + courseTitle +
        " on Super Coaching by ExampleCo. Click the link :- https://link.example/course?\$deeplink_path=exampleapp://app/super/" +
        goalId + "/" + courseId
    // A null media URL becomes an empty string; otherwise ImageUtils resolves it first.
    val image = mediaUrl?.let { ImageUtils.getImageUrl(it) } ?: ""
    ShareIntentLauncher(context, image, shareText)
}
