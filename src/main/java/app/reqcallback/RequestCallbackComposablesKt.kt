/*
 * Builds a request-callback card in Jetpack Compose, driven by the flags of a
 * RequestCallbackViewModel UI state. The entry component fetches student details once for the goal
 * and collects the state while the lifecycle is started. It then shows up to three independently
 * checked sections: the booking form, a success animation and an "expert will call you" panel with
 * a brochure download. The typed number goes to the view model and returns as uiState.mobileNum
 * into the field. Request taps post the goal id and track a click, and brochure taps download the
 * first PDF and log an analytics event.
 */
package app.reqcallback

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import app.analytics.ZaltetiaBrochureDownloadedEventAttributes
import app.analytics.events.ZaltetiaBrochureDownloadedEvent
import app.animation.RequestCallbackViewModel
import app.animation.doWhenHasNextOrPrevious
import app.goal.ReqCallBackDataModel
import app.theme.boldTitleStyle
import app.theme.brochureEnabledBackground
import app.theme.callbackDarkBackground
import app.theme.callbackDarkBorder
import app.theme.callbackLightBorder
import app.theme.freeTitleGradientEnd
import app.theme.freeTitleGradientStart
import app.theme.mediumBodyStyle
import theme.bodyTextStyle
import theme.highlightTextColor
import theme.subtitleTextColor
import app.ui.GradientText
import app.ui.components.isDarkTheme

/**
 * The number field is controlled: it shows only the mobileNumber passed in, so a keystroke appears
 * only after onMobileNumberTextChange causes the caller to pass the new string back.
 */
@Composable
fun BookAFreeCall(
    modifier: Modifier = Modifier,
    isTalkToExpert: Boolean = false,
    mobileNumber: String = "",
    onMobileNumberTextChange: (String) -> Unit,
    onRequestCallBack: () -> Unit,
) {
    // The background is callbackDarkBackground in dark theme and a fixed light colour otherwise.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .background(if (isDarkTheme()) callbackDarkBackground else Color(0xFFEAEFFF))
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // When true a plain sentence is shown; otherwise an annotated string is built in which
        // only the middle span is bold and in the highlight colour.
        if(isTalkToExpert){
            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start,
                style = bodyTextStyle,
                text = "Talk to an expert to understand what’s best for your UPSC preparation"
            )
        } else {
            Text(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start,
                style = bodyTextStyle,
                text = buildAnnotatedString {
                    append("Book your ")
                    withStyle(style = SpanStyle(color = MaterialTheme.colors.highlightTextColor, fontWeight = FontWeight.Bold)){
                        append("Free Counselling")
                    }
                    append(" Session with our experts")
                }
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        Surface(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .wrapContentHeight()
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(0.5.dp, if (isDarkTheme()) callbackDarkBorder else callbackLightBorder)
        ) {
            // The row is fixed at 32dp high, and both children are centred vertically within it.
            ConstraintLayout(
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                    .height(32.dp)
            ) {
                // The field and the tap target are pinned to opposite edges, and no constraint
                // links them to each other.
                val (numberField, requestButton) = createRefs()
                BasicTextField(
                    value = mobileNumber,
                    onValueChange = onMobileNumberTextChange,
                    modifier = Modifier.constrainAs(numberField) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                    }
                )
                Text(
                    modifier = Modifier
                        .constrainAs(requestButton) {
                            end.linkTo(parent.end)
                            centerVerticallyTo(parent)
                        }
                        .clickable { onRequestCallBack() },
                    text = "Request Call Back"
                )
            }
        }
    }
}
@Composable
fun CallYouSoonUI(studentName:String,mobileNum:String, modifier: Modifier){
    ConstraintLayout(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        // Title, subtitle and number form a chain, each top linked to the bottom of the one
        // before, all starting at the same guideline.
        val (title, subtitle, number, image) = createRefs()
        // Texts start at 30% of the width, leaving room for the illustration
        val guideline = createGuidelineFromStart(0.3f)
        Text(
            text = "Hey, $studentName",
            modifier = Modifier.constrainAs(title) {
                start.linkTo(guideline)
                top.linkTo(parent.top)
            },
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Start,
            style = boldTitleStyle
        )
        Text(
            text = "Our expert will contact you soon on",
            modifier = Modifier.constrainAs(subtitle) {
                start.linkTo(guideline)
                top.linkTo(title.bottom)
            },
            color = MaterialTheme.colors.subtitleTextColor,
            textAlign = TextAlign.Start,
            style = bodyTextStyle
        )
        Text(
            text = "+91 $mobileNum",
            modifier = Modifier.constrainAs(number) {
                top.linkTo(subtitle.bottom)
                start.linkTo(guideline)
            },
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Start,
            style = mediumBodyStyle
        )
        // The 88dp illustration sits at the top-left, in the 30% strip to the left of the
        // guideline.
        Image(
            painter = painterResource(id = com.dornerio.ui_kit.R.drawable.ic_group_42_copy),
            contentDescription = null,
            modifier = Modifier
                .size(88.dp)
                .constrainAs(image) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
        )
    }
}

@Composable
fun DownloadFreeBrochure(modifier: Modifier, goalName:String, isEnabled: Boolean, onDownloadBrochure:()->Unit) {
    Surface(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        shape = RoundedCornerShape(0.dp)
    ) {
        // Dark theme takes precedence, so isEnabled changes the colour only in light theme:
        // enabled gives brochureEnabledBackground, disabled the fixed light blue.
        val backgroundColor = if (isDarkTheme()) {
            callbackDarkBackground
        } else if (isEnabled) {
            brochureEnabledBackground
        } else {
            Color(0xFFEAEFFF)
        }
        ConstraintLayout(modifier = Modifier.background(backgroundColor)) {
            val label = createRef()
            Text(
                modifier = Modifier
                    .constrainAs(label) { centerTo(parent) }
                    .clickable(enabled = isEnabled) { onDownloadBrochure() },
                text = "Download Free Brochure"
            )
        }
    }
}
@Composable
fun ExpertWillCallYouUI(studentName:String,mobileNum:String,isEnabled: Boolean,goalName:String,onDownloadBrochure: () -> Unit){
    Column(modifier = Modifier) {
        // Padding is applied on the start, top and end only, so the brochure strip below sits
        // directly under the text.
        CallYouSoonUI(studentName=studentName, mobileNum = mobileNum, modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
        // The last three arguments are positional and match DownloadFreeBrochure's declared order
        // of goalName, isEnabled and onDownloadBrochure.
        DownloadFreeBrochure(modifier = Modifier, goalName,isEnabled,onDownloadBrochure)
    }
}
@Composable
fun DescriptionView(modifier: Modifier = Modifier, isOpen: Boolean = true, goalName:String){
    // The three hints are cycled by ReqCallbackDescription, and only the first interpolates
    // goalName.
    val descriptions = listOf<String>("“How ZalteTia help you with\n $goalName Preparation?” etc.","What is the best optional subject to choose?\n","Will I get access to the tests? Do I \nhave to buy the test series separately?")
    ConstraintLayout(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        val (title, hintBox, imageBox) = createRefs()
        // The same 30% guideline as in CallYouSoonUI keeps the text to the right and the images to
        // the left.
        val guideline = createGuidelineFromStart(0.3f)
        Text(
            text = "Need our help?",
            modifier = Modifier.constrainAs(title) {
                start.linkTo(guideline)
                top.linkTo(parent.top)
            },
            color = MaterialTheme.colors.onSurface,
            textAlign = TextAlign.Start,
            style = boldTitleStyle
        )
        val coroutineScope = rememberCoroutineScope()
        Box(
            modifier = Modifier.constrainAs(hintBox) {
                start.linkTo(guideline)
                top.linkTo(title.bottom)
            }
        ) {
            ReqCallbackDescription(descriptions)
        }
        // The image box spans horizontally from the parent start to the guideline and vertically
        // from the title top to the bottom of the hint box.
        Box(
            modifier = Modifier.constrainAs(imageBox) {
                start.linkTo(parent.start)
                end.linkTo(guideline)
                top.linkTo(title.top)
                bottom.linkTo(hintBox.bottom)
            }
        ) {
            // Moves the top image up and down continuously
            val infiniteTransition = rememberInfiniteTransition()
            // The offset goes from 0dp to 8dp over 700ms and then reverses, and it is applied as
            // top padding so the image bobs.
            val topOffset by infiniteTransition.animateValue(
                initialValue = 0.dp,
                targetValue = 8.dp,
                typeConverter = Dp.VectorConverter,
                animationSpec = infiniteRepeatable(
                    animation = tween(700, easing = LinearOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse
                )
            )
            // Because visible is read from isOpen, the enter and exit specs run only when isOpen
            // changes after first composition. On entering, the top-start image slides up from one
            // full height below over 7.5s with a 2s fade. On exit it slides upward by its own
            // height.
            AnimatedVisibility(
                visible = isOpen,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(top = topOffset),
                enter = slideInVertically(tween(7500, easing = LinearOutSlowInEasing)) { it } +
                    fadeIn(tween(2000)),
                exit = slideOutVertically(tween(7500, easing = LinearOutSlowInEasing)) { -it }
            ) {
                Image(
                    painter = painterResource(id = com.dornerio.ui_kit.R.drawable.ic_call_request_callback),
                    contentDescription = null
                )
            }
            // The bottom-end copy enters from below in 500ms and leaves downward over 2s, so the
            // two images move out of step.
            AnimatedVisibility(
                visible = isOpen,
                modifier = Modifier.align(Alignment.BottomEnd),
                enter = slideInVertically(tween(500, easing = LinearEasing)) { it },
                exit = slideOutVertically(tween(2000, easing = LinearOutSlowInEasing)) { it }
            ) {
                Image(
                    painter = painterResource(id = com.dornerio.ui_kit.R.drawable.ic_call_request_callback),
                    contentDescription = null
                )
            }
        }
    }
}
/**
 * Visibility of each section comes from the view model state. The showBrochure parameter only
 * enables or disables the download tap, while uiState.showBrochure decides whether the panel
 * appears.
 */
@Composable
fun JalvoZaReqCallbackComponent(
    modifier: Modifier = Modifier,
    requestCallbackViewModel: RequestCallbackViewModel,
    goalInfo: ReqCallBackDataModel?,
    pdfs: List<CurrPdf>?,
    backgroundColorList: List<Color>,
    isTalkToExpert: Boolean,
    goalName: String = "",
    isAlternate: Boolean = false,
    pageInfoId: String,
    pageInfoType: String,
    showBrochure: Boolean = true,
    extra1: String? = null,
    extra2: String? = null,
) {

    // The context is read here in composition, because the download callback below runs outside
    // composition and cannot read LocalContext.
    val context = LocalContext.current
    ReqCallBackContainer(modifier = modifier, backgroundColors = backgroundColorList) {

        // With the Unit key the fetch runs once each time this enters composition, not on
        // recomposition. A null goalInfo sends an empty goal id.
        LaunchedEffect(Unit) {
            requestCallbackViewModel.fetchStudentDetails(goalInfo?.goalId ?: "")
        }
        // Reading value subscribes this scope, so every new state emitted by the flow recomposes
        // the three sections.
        val uiState = requestCallbackViewModel.uiStateReadOnlyFlow.collectAsStateWithLifecycle().value
        if (uiState.bookARequest) {
            // Null goal fields and a null mobile number become empty strings before reaching the
            // form.
            val gName: String = goalInfo?.goalName ?: ""
            val gId: String = goalInfo?.goalId ?: ""
            val mobNum = uiState.mobileNum?: ""
            ReqCallbackUI(gName,gId,mobNum,requestCallbackViewModel,isTalkToExpert,
                goalName,isAlternate,pageInfoId,pageInfoType,extra1, extra2)
        }
        AnimatedVisibility(
            visible = uiState.requestBooked,
            enter = fadeIn(tween(400, easing = LinearOutSlowInEasing)),
            exit = fadeOut(tween(400, easing = LinearOutSlowInEasing))
        ) {
            SessionBookedUI()
        }
        // No exit spec is given, so hiding this panel uses AnimatedVisibility's default exit.
        AnimatedVisibility(
            visible = uiState.showBrochure,
            enter = fadeIn(tween(1000, easing = LinearOutSlowInEasing))
        ) {
            // Only the first PDF is used. If pdfs is null or empty, nothing is drawn even when the
            // flag is true.
            pdfs?.firstOrNull()?.also {
                ExpertWillCallYouUI(
                    studentName = uiState.studentName ?: "",
                    mobileNum = uiState.mobileNum ?: "",
                    isEnabled = showBrochure,
                    goalName = goalInfo?.goalName ?: "",
                    onDownloadBrochure = {
                        downloadBrochure(it, requestCallbackViewModel, goalInfo, goalName, context)
                        logCallbackEvent(
                            goalInfo?.goalName ?: "",
                            goalInfo?.goalId ?: "",
                            extra1,
                            extra2,
                            goalName,
                            context
                        )
                    }
                )
            }
        }
    }
}



/**
 * The from parameter is reported only as instanceFrom in click tracking, and goalName is the value
 * from goalInfo.
 */
@Composable
fun ReqCallbackUI(goalName:String,goalId:String, mobileNum:String, requestCallbackViewModel: RequestCallbackViewModel, isTalkToExpert:Boolean, from:String,isAlternate: Boolean, pageInfoId: String, pageInfoType:String, pageInfoExtra1: String?, pageInfoExtra2: String?){
    val context = LocalContext.current
    Column(Modifier) {
        // The alternate layout replaces the animated DescriptionView with a static header and a
        // single image.
        if(isAlternate){
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 20.dp, end = 17.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The title column takes 60% of the row width, leaving the rest for the image,
                // with SpaceBetween pushing the two apart.
                Column(Modifier.fillMaxWidth(0.6f)) {
                    GradientText(
                        stringResource(com.dornerio.ui_kit.R.string.free_title),
                        brush = Brush.horizontalGradient(listOf(freeTitleGradientStart, freeTitleGradientEnd))
                    )
                    Text(
                        text = "Study Counselling Session with UPSC Expert",
                        modifier = Modifier.padding(top = 10.dp),
                        color = MaterialTheme.colors.onSurface,
                        style = boldTitleStyle
                    )
                }
                Image(
                    painter = painterResource(id = com.dornerio.ui_kit.R.drawable.ic_call_request_callback),
                    contentDescription = ""
                )
            }
        } else {
            // The second argument binds positionally to isOpen, so isTalkToExpert controls whether
            // DescriptionView's images are shown.
            DescriptionView(
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                isTalkToExpert,
                goalName
            )
        }
        // isTalkToExpert here receives isAlternate, so the plain "Talk to an expert" sentence
        // appears together with the alternate header.
        BookAFreeCall(
            modifier = Modifier,
            isTalkToExpert = isAlternate,
            mobileNumber = mobileNum,
            onMobileNumberTextChange = {
                requestCallbackViewModel.updateMobileNumber(it)
            }, onRequestCallBack = {
                requestCallbackViewModel.postGoalId(goalId, mobileNum, pageInfoId, "callback_component", pageInfoType)
                requestCallbackViewModel.trackRequestCallbackClick(
                    eName = "zaltetia_callback_requested",
                    goalTitle = goalName,
                    productName = pageInfoExtra1 ?: "",
                    productId = pageInfoExtra2 ?: "",
                    instanceFrom = from,
                    context = context,
                    goalId = goalId
                )
            }
        )
    }
}

/**
 * Makes up to two curriculum posts and then always starts the download. For example, goalId "g1"
 * with from "home" posts ("", "", "g1") and then ("course", "home", "g1"). With both null, no post
 * is made but the PDF download still runs with empty ids. From JalvoZaReqCallbackComponent, from
 * is never null, so the "course" post always happens there.
 */
fun downloadBrochure(
    currPdf: CurrPdf,
    requestCallbackViewModel: RequestCallbackViewModel,
    goalInfo: ReqCallBackDataModel?,
    from: String?,
    context: Context,
) {
    goalInfo?.goalId?.let {
        requestCallbackViewModel.postDownloadCurriculum(
            "",
            "",
            it
        )
    }
    from?.let {
        requestCallbackViewModel.postDownloadCurriculum(
            "course",
            it,
            goalInfo?.goalId ?: ""
        )
    }
    // A null PDF URL is passed as an empty string, and the goal name fills both the title and the
    // last argument.
    DownloadUtil.downloadGoalPdf(
        currPdf.url ?: "",
        goalInfo?.goalName ?: "",
        context,
        DownloadUtil.pdfMimeType,
        goalInfo?.goalId ?: "",
        goalInfo?.goalName?:""
    )
}

/**
 * Null extras fall back to goal fields, as in productName = curriculumPdfUrl ?: goalName and
 * productId = curriculumPath ?: goalId. For example, extra1 null, extra2 "p9", goalName "X" and
 * goalId "g1" give productName "X" and productId "p9". The screen attribute is fromPage.
 */
internal fun logCallbackEvent(
    goalName: String,
    goalId: String,
    curriculumPdfUrl: String?,
    curriculumPath: String?,
    fromPage: String,
    context: Context
) {
    val curriculumPdfUrlN = curriculumPdfUrl ?: goalName
    val curriculumPathN = curriculumPath ?: goalId
    val trackService = ZaltetiaBrochureDownloadedEventAttributes(
        screen = fromPage,
        productId = curriculumPathN,
        productName = curriculumPdfUrlN,
        goalId = goalId,
        goalName = goalName
    )
    AnalyticsTracker.trackEvent(ZaltetiaBrochureDownloadedEvent(trackService), context)
}

@Composable
fun ReqCallBackContainer(
    modifier: Modifier = Modifier,
    backgroundColors: List<Color>,
    content: @Composable () -> Unit,
) {
    // The outer box paints a full-width vertical gradient from backgroundColors. When colour stops
    // are omitted, Compose's gradient brush needs at least two colours.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                brush = Brush.verticalGradient(
                    colors = backgroundColors
                )
            )
    ) {
        // Padding comes before clip and border, so the rounded 16dp clip and the 1.5dp
        // surface-coloured border apply to the inset card rather than to the gradient behind it.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
                .clip(RoundedCornerShape(16.dp))
                .border(BorderStroke(1.5.dp, MaterialTheme.colors.surface), RoundedCornerShape(16.dp))
        ) {
            // Dark theme uses a top-to-bottom grey gradient. Light theme uses linearGradient with
            // default offsets, which runs diagonally from top-left to bottom-right.
            val cardBrush = if (isDarkTheme()) {
                Brush.verticalGradient(listOf(Color(0xFF5B5F69), Color(0xFF2F3133)))
            } else {
                Brush.linearGradient(listOf(Color(0xFFDBEBFF), Color(0xFFEDE7FD)))
            }
            Box(modifier = Modifier.background(brush = cardBrush)) {
                content()
            }
        }
    }
}

@Composable
fun SessionBookedAnimation(modifier: Modifier = Modifier){
    // The composition loads asynchronously and is null until ready, and LottieAnimation draws
    // nothing meanwhile.
    val sessionLottie by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(com.dornerio.tbapp.ui.R.raw.super_success_animation))
    // With iterations set to 1, progress runs from start to end once and then stays on the last
    // frame.
    val currentTimeSessionLottie by animateLottieCompositionAsState(
        sessionLottie,
        iterations = 1,
    )
    LottieAnimation(
        composition = sessionLottie,
        progress = currentTimeSessionLottie,
        modifier = modifier
    )
}

@Composable
fun SessionBookedUI(){
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacers are fixed at 2dp above the animation, 3dp under it and 47dp at the bottom,
        // which keeps the card height close to the form it replaces.
        Spacer(modifier = Modifier.height(2.dp))
        SessionBookedAnimation(Modifier.size(104.dp))
        Spacer(modifier = Modifier.height( 3.dp))
        Text(
            text = "Your Free session is booked",
            color = MaterialTheme.colors.onSurface,
            style = boldTitleStyle
        )
        Spacer(modifier = Modifier.height(47.dp))

    }
}
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ReqCallbackDescription(hints: List<String>){
    // hints must not be empty, because first() throws on an empty list.
    val hintIterator = hints.listIterator()
    // Cycles through the hints one after another
    val target by produceState(initialValue = hints.first()) {
        hintIterator.doWhenHasNextOrPrevious { value = it }
    }
    // Whenever target changes, the old text fades out while the new one fades in.
    AnimatedContent(
        targetState = target,
        transitionSpec = { fadeIn() with fadeOut() }
    ) { hint ->
        Text(text = hint)
    }
}
