/*
 * Builds a rating survey screen with an animated gradient background, a header, and a content
 * sheet whose RatingBar lets the user pick 0 to 10 by tapping or dragging an indicator. Every
 * choice goes up through callbacks, and the screen changes layout only from the NpsUiState it is
 * given. Once that rating is 0 or more, the background image fades, the gradient darkens, the
 * header labels hide, and the Submit bar plus the PostRatingFlow chips and comment field fade in.
 * Chip taps, comment edits, Not Now and Submit are reported, not applied locally. SuccessPopup
 * separately wraps content in a bottom sheet that plays a Lottie animation and then calls
 * onDismiss.
 */
package feedback.nps

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.flowlayout.FlowRow
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.feedback.R
import kotlinx.coroutines.launch
import app.ui.components.isDarkMode
import shapes.RatingCellShape
import theme.AppTypography
import theme.BaseColors
import xv0.coloredShadow
import app.reviews.SeparatorSpec

/**
 * This is the Submit bar shown in the Scaffold bottom bar. Being declared on
 * AnimatedVisibilityScope, it can only be called inside AnimatedVisibility content. Each press is
 * forwarded to onClick, and the label comes from the shared lambda-1.
 */
@Composable
private fun AnimatedVisibilityScope.AnimatedVisibilityContent(onClick: () -> Unit) {
    Button(
        onClick = { onClick() },
        modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp).fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary
        ),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
        content = ComposableSingletons.`lambda-1`
    )
}

/**
 * This has the shape Function1<Density, IntOffset>, which the lambda form of Modifier.offset
 * accepts. It reads the state on each call, so placement follows the latest y while x is always 0.
 */
private class VerticalOffset(private val offset: State<IntOffset>) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(0, offset.value.y)
    }
}

/**
 * Waits 300 ms, then asks the requester to scroll its target into view. As a suspend function it
 * must run in a coroutine, and cancelling that coroutine during the delay skips the request.
 */
@OptIn(ExperimentalFoundationApi::class)
private suspend fun CoroutineScope.bringFieldIntoView(bringIntoViewRequester: BringIntoViewRequester) {
    delay(300)
    bringIntoViewRequester.bringIntoView()
}

/**
 * Stores index steps of rating.value before reporting index. For example, index 7 with a step of
 * 90 passes 630f to setRatingValue, then calls onRatingChange(7).
 */
private suspend fun CoroutineScope.selectRating(
    index: Int,
    rating: MutableState<Int>,
    onRatingChange: Function1<Int, Unit>,
    ratingValue: MutableState<Float>
) {
    setRatingValue(ratingValue, (index * rating.value).toFloat())
    onRatingChange(index)
}

// Snaps the dragged offset to the nearest rating step and reports the resulting rating.
private fun snapToStep
    (rating: MutableState<Int>, onRatingChange: Function1<Int, Unit>, ratingValue: MutableState<Float>): () -> Unit = {
    val ratingFloat = rating.value.toFloat()
    val per = getRatingValue(ratingValue) % ratingFloat
    setRatingValue(ratingValue, getRatingValue(ratingValue) -
            if (per < rating.value / 2) per
            else (per - ratingFloat))
    onRatingChange((ratingValue.value / ratingFloat).roundToInt())
}

// Moves the offset by the horizontal drag, clamped between the start and the end of the bar.
private class HorizontalDragHandler constructor(
    private val endLimit: MutableState<Float>,
    private val stepSize: MutableState<Int>,
    private val maxOffset: Float,
    private val offset: MutableState<Float>
) : Function2<PointerInputChange, Offset, Unit> {
    /**
     * Consumes the change so other pointer handlers skip it, then picks one of three outcomes. If
     * the new offset plus half a step reaches endLimit, the offset pins at endLimit minus half a
     * step; with endLimit 900 and step 90, offset 800 plus drag 70 gives 915, so it becomes 855.
     * If the new offset is at or below maxOffset, it resets to 0. Otherwise the drag is added.
     * stepSize.div(2) is integer division, so a step of 91 gives 45.
     */
    fun onDrag(change: PointerInputChange, dragAmount: Offset) {
        change.consume()
        val dragX = dragAmount.x
        if (endLimit.value <= offset.value.plus(dragX).plus(stepSize.value.div(2))) {
            offset.value = endLimit.value.minus((stepSize.value.div(2)))
        } else if (maxOffset >= offset.value.plus(dragX)) {
            offset.value = 0f
        } else {
            offset.value += dragX
        }
    }

    /**
     * Lets an instance be passed wherever a (PointerInputChange, Offset) -> Unit callback is
     * expected, such as a horizontal drag callback. It only delegates to onDrag.
     */
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        onDrag(change, dragAmount)
    }
}

/**
 * Draws the image chosen by npsTypePainter for npsType, reading its opacity from imageVisibility
 * on each recomposition, so animating that value to 0 fades the image out.
 */
@Composable
fun Background(
    modifier: Modifier,
    imageVisibility: Animatable<Float, AnimationVector1D>,
    npsType: String
) {
    Image(
        painter = npsTypePainter(npsType),
        contentDescription = null,
        modifier = modifier.alpha(alpha = imageVisibility.value)
    )
}

/**
 * Reads everything from uiState and keeps only its own animation state. The post-rating reveal
 * waits until the caller stores a rating of 0 or more in uiState.
 */
@Composable
fun GlobalNPSScreen(
    uiState: State<NpsUiState>,
    onRatingClicked: (rating: Int) -> Unit,
    onChipClicked: (data: SuggestionChipData) -> Unit,
    onCommentValueChanged: (value: String) -> Unit,
    onNotNowClicked: () -> Unit,
    onSubmitClicked: () -> Unit
) {
    val npsType = uiState.value.npsType
    // A negative rating means nothing has been picked yet. Any value from 0 upwards switches the
    // whole screen into its post-rating look.
    val showImage = uiState.value.rating >= 0

    val scaffoldState = rememberScaffoldState()

    // These are remembered without a key, so they come from the npsType seen at first composition.
    // A later npsType change does not rebuild them; the reveal effect below animates them in
    // place.
    val colorA = remember {
        npsColorA(npsType)
    }
    val colorB = remember {
        npsColorB(npsType)
    }
    // Opacity of the background image, starting fully visible until a rating exists.
    val imageVisibility = remember {
        Animatable(1f)
    }

    // This is the end point of the background gradient. It starts at (+infinity, 0), which
    // linearGradient resolves to the right edge, giving a left-to-right gradient. The reveal moves
    // it to (0, +infinity), the bottom edge, turning the gradient top-to-bottom.
    val offsetX = remember {
        Animatable(Float.POSITIVE_INFINITY)
    }

    val offsetY = remember {
        Animatable(0f)
    }

    // Runs again whenever showImage flips. Each animateTo suspends until it finishes, so the image
    // fade, the two color changes and the gradient turn play one after another. Nothing runs when
    // showImage turns false, so the dark look stays once reached.
    LaunchedEffect(showImage) {
        if (showImage) {
            imageVisibility.animateTo(0f)
            colorB.animateTo(Color(0xFF161625))
            colorA.animateTo(Color(0xFF25253A))
            offsetX.animateTo(0f)
            offsetY.animateTo(Float.POSITIVE_INFINITY)
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        bottomBar = {
            AnimatedVisibility(
                visible = showImage,
                enter = fadeIn(animationSpec = tween(800, easing = LinearEasing)),
                exit = fadeOut(animationSpec = tween(800, easing = LinearEasing))
            ) {
                // The Submit button fades in over 800 ms once a rating exists, and fades out if
                // the rating goes negative again.
                AnimatedVisibilityContent(onSubmitClicked)
            }
        },
        snackbarHost = {
            scaffoldState.snackbarHostState
        }
    ) {

        // The gradient is this image's own background modifier, so gradient and fading image share
        // one box. Reading colorA, colorB and both offsets here recomposes it on every animation
        // frame.
        Background(
            Modifier
                .fillMaxWidth()
                .background(
                    Brush.linearGradient(
                        listOf(
                            colorA.value,
                            colorB.value
                        ),
                        Offset(0f, 0f),
                        Offset(offsetX.value, offsetY.value)
                    )
                ),
            imageVisibility = imageVisibility,
            uiState.value.npsType
        )

        // Scroll state for the column holding the toolbar, header and content sheet.
        val scrollState = rememberScrollState()

        // The column is at least one screen tall and scrolls once the header plus the sheet grow
        // past that.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = LocalConfiguration.current.screenHeightDp.dp)
                .verticalScroll(scrollState)
        ) {

            // Not Now sits at the top right. align(Alignment.End) depends on this column's
            // ColumnScope.
            Toolbar(
                Modifier
                    .padding(top = 16.dp, end = 16.dp)
                    .align(Alignment.End),
                onNotNowClicked
            )
            // Passing showImage hides the header labels once a rating exists.
            Header(Modifier.fillMaxWidth(), showImage, uiState.value.npsType)

            val coroutineScope = rememberCoroutineScope()

            // Target y for the content sheet in pixels, starting at 0. The animated state below
            // eases the sheet toward whatever value this holds.
            val verticalOffset = remember {
                mutableStateOf(0)
            }

            // The offset { } lambda reads this animated state during placement, so the sheet can
            // move each frame without recomposing ScreenContent.
            val contentOffset = animateIntOffsetAsState(IntOffset(0, verticalOffset.value))

            // The sheet has rounded top corners over the gradient. The background modifier paints
            // the rounded surface, and the clip then keeps child content inside the same corners.
            ScreenContent(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = LocalConfiguration.current.screenHeightDp.dp)
                    .offset { contentOffset.value }
                    .background(
                        if (isDarkMode()) BaseColors.darkSurface else BaseColors.lightSurface,
                        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    )
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                uiState,
                showImage,
                onRatingClicked,
                onChipClicked,
                onCommentValueChanged
            )
        }

    }
}

/**
 * Here visible means a rating exists. Both labels show while it is false and collapse when it
 * turns true, while the icon between them stays in every state.
 */
@Composable
fun Header(modifier: Modifier, visible: Boolean, type: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AnimatedVisibility(visible = !visible) {
            IconLabel()
        }
        Image(
            painter = npsHeaderIcon(type, true),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(15.dp))
        AnimatedVisibility(visible = !visible) {
            ShareFeedbackLabel()
        }
    }
}

/**
 * Shows the follow-up part: a separator, a title, the suggestion chips and a comment field. All of
 * it is drawn from postRatingData, and edits go back through the two callbacks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PostRatingFlow(
    modifier: Modifier,
    postRatingData: PostRatingData,
    onChipClicked: ((data: SuggestionChipData) -> Unit),
    onCommentValueChanged: ((value: String) -> Unit)
) {

    Column(modifier) {

        // A 1.5 dp separator placed 28 dp below whatever precedes this column.
        // SeparatorSpec(10.dp) is the shape its color is painted in.
        Spacer(
            modifier = Modifier
                .padding(top = 28.dp)
                .height(1.5.dp)
                .fillMaxWidth()
                .background(
                    if (isDarkMode()) {
                        Color(0xFF3B3D40)
                    } else {
                        BaseColors.textPrimary
                    },
                    SeparatorSpec(10.dp)
                )
        )

        Text(
            text = postRatingData.title,
            modifier = Modifier
                .padding(top = 24.dp),
            color = if (isDarkMode()) {
                BaseColors.textPrimary
            } else {
                BaseColors.textSecondary
            },
            style = AppTypography.titleMedium
        )

        // Chips wrap onto new lines as needed, with 8 dp between chips and between lines.
        FlowRow(
            modifier = Modifier.padding(top = 16.dp),
            mainAxisSpacing = 8.dp,
            crossAxisSpacing = 8.dp
        ) {
            // One chip per entry, in list order. An empty list leaves the row empty.
            postRatingData.chips.forEach {
                SelectableChip(
                    suggestionChipData = it,
                    onChipClicked
                )
            }
        }

        // The field's fill and border switch to the selected colors once the comment has any
        // non-whitespace character. isNotBlank treats a comment of only spaces as empty, and each
        // switch fades over 400 ms.
        val backgroundColor = animateColorAsState(
            targetValue = if (postRatingData.comment.isNotBlank()) {
                MaterialTheme.colors.selectedBackground
            } else {
                if (isDarkMode()) BaseColors.highlight.copy(alpha = 0.08f) else BaseColors.lightSurface
            },
            animationSpec = tween(400)
        )

        val borderColor = animateColorAsState(
            targetValue = if (postRatingData.comment.isNotBlank()) {
                MaterialTheme.colors.selectedBorder
            } else {
                MaterialTheme.colors.inputBorder
            },
            animationSpec = tween(400)
        )

        // The Done key uses this to drop focus from the field.
        val focusManager = LocalFocusManager.current

        // The requester is attached to the field below, so a request scrolls the enclosing
        // verticalScroll column until the field shows.
        val bringIntoViewRequester = remember {
            BringIntoViewRequester()
        }

        val coroutineScope = rememberCoroutineScope()

        // This is a controlled field: it always shows postRatingData.comment, and onValueChange
        // only reports the edit. Typed text appears only after the caller writes it back into
        // uiState.
        OutlinedTextField(
            value = postRatingData.comment,
            onValueChange = {
                onCommentValueChanged(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = 40.dp)
                .border(1.dp, borderColor.value, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusChanged {
                    // Each time the field gains focus, a coroutine asks scrollable parents to show
                    // it. Losing focus does nothing.
                    if (it.isFocused) {
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            textStyle = AppTypography.titleSmall,
            placeholder = {
                CommentsLabel()
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            ),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = Color.DarkGray,
                disabledTextColor = Color.DarkGray,
                backgroundColor = backgroundColor.value,
                focusedBorderColor = Color.LightGray,
                unfocusedBorderColor = Color.LightGray,
                disabledBorderColor = Color.LightGray
            )
        )
    }

}

/**
 * Draws eleven cells, 0 to 10, plus a draggable indicator, with all positions in pixels.
 * parentWidth is the indicator's target x, and dividing the animated x by one cell width gives the
 * fractional rating that drives colors. As a result, colors and filled cells sweep along while the
 * indicator moves.
 */
@Composable
fun RatingBar(modifier: Modifier, rating: Int, showPostRatingFlow: (rating: Int) -> Unit) {
    val coroutineScope = rememberCoroutineScope()

    // Set from the last cell's x once laid out. It is the upper bound for dragging and stays 0
    // until then.
    val selectedOffsetX = remember {
        mutableStateOf(0f)
    }

    // Indicator target x in pixels. The value -1 means no rating chosen, which keeps
    // animatedRating below 0 and the indicator hidden.
    var parentWidth by remember {
        mutableStateOf(-1f)
    }

    // Eases the indicator from its previous x to parentWidth whenever parentWidth changes.
    val animatedOffset = animateOffsetAsState(Offset(parentWidth, 0f))

    // Size of one cell in pixels. Both width and height are 90 until the last cell reports its
    // measured size.
    val width = remember {
        mutableStateOf(90)
    }

    val height = remember {
        mutableStateOf(90)
    }

    // Rating position expressed in cells, derived from the animated indicator offset
    val animatedRating = animateFloatAsState(animatedOffset.value.x / width.value.toFloat())

    // Keyed on the boolean, like the screen's reveal effect, so it fires only when an initial
    // rating becomes non-negative. It positions the indicator for that rating and reports it,
    // unless a tap or drag already placed it there. Taps and drags update the indicator themselves.
    LaunchedEffect(rating >= 0) {
        // Example: rating 5 with 90 px cells gives 450f. If a tap on cell 5 already set 450f, the
        // report is skipped.
        if (rating >= 0 && parentWidth != (rating * width.value).toFloat()) {
            parentWidth = (rating * width.value).toFloat()
            showPostRatingFlow(rating)
        }
    }

    // Every color below fades over 400 ms whenever its bucket changes.
    val colorAnimationSpec = tween<Color>(400, easing = FastOutLinearInEasing)

    // Buckets come from the rounded animated rating: 0 to 6, 7 to 8 and 9 to 10, with any other
    // rounded value using the neutral color. Before a choice, -1 / 90 rounds to 0, so the first
    // bucket already applies, but no cell is filled to show it.
    val backgroundColor = animateColorAsState(
        when {
            animatedRating.value.roundToInt() in 0 until 7 -> MaterialTheme.colors.detractorBackground
            animatedRating.value.roundToInt() in 7 until 9 ->
                if (isDarkMode()) BaseColors.passiveBase.copy(alpha = 0.24f) else BaseColors.passiveBackground
            animatedRating.value.roundToInt() in 9..10 -> MaterialTheme.colors.promoterBackground
            else -> if (isDarkMode()) BaseColors.ratingCellDark else BaseColors.lightSurface
        },
        colorAnimationSpec
    )

    // Indicator color, using the same buckets as the cell fill.
    val badgeColor = animateColorAsState(
        when {
            animatedRating.value.roundToInt() in 0 until 7 -> MaterialTheme.colors.detractorBadge
            animatedRating.value.roundToInt() in 7 until 9 ->
                if (isDarkMode()) BaseColors.passiveText else BaseColors.passiveBadge
            animatedRating.value.roundToInt() in 9..10 -> MaterialTheme.colors.promoterBadge
            else -> BaseColors.ratingBadgeDefault
        },
        colorAnimationSpec
    )

    // Border color of filled cells, using the same buckets.
    val borderColor = animateColorAsState(
        when {
            animatedRating.value.roundToInt() in 0 until 7 -> MaterialTheme.colors.detractorBorder
            animatedRating.value.roundToInt() in 7 until 9 ->
                if (isDarkMode()) BaseColors.passiveBase.copy(alpha = 0.6f) else BaseColors.passiveBorder
            animatedRating.value.roundToInt() in 9..10 -> MaterialTheme.colors.promoterBorder
            else -> if (isDarkMode()) BaseColors.ratingCellDark else BaseColors.textPrimary
        },
        colorAnimationSpec
    )

    // Number color inside filled cells, using the same buckets. The passive text color is the same
    // in both themes.
    val textColor = animateColorAsState(
        when {
            animatedRating.value.roundToInt() in 0 until 7 -> MaterialTheme.colors.detractorText
            animatedRating.value.roundToInt() in 7 until 9 -> BaseColors.passiveText
            animatedRating.value.roundToInt() in 9..10 -> MaterialTheme.colors.promoterText
            else -> if (isDarkMode()) BaseColors.textPrimary else Color.Black
        },
        colorAnimationSpec
    )

    // Cells and indicator share one Box aligned to the start. The indicator's x offset therefore
    // counts from the row's left edge, the same origin as the cells' positionInParent.
    Box(modifier, contentAlignment = Alignment.CenterStart) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(
                    if (isDarkMode()) BaseColors.ratingCellDark else BaseColors.lightSurface,
                    RoundedCornerShape(8.dp)
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Eleven cells, each with weight 1f, split the row width equally. Cell i counts as
            // filled when animatedRating is at least i, so 6.4 fills cells 0 through 6.
            for (i in 0..10) {
                Box(
                    modifier = Modifier
                        .background(if (animatedRating.value >= i) backgroundColor.value else inactiveStarColor())
                        .border(
                            1.dp,
                            if (animatedRating.value >= i) {
                                borderColor.value
                            } else if (isDarkMode()) {
                                BaseColors.ratingCellDark
                            } else {
                                BaseColors.textPrimary
                            },
                            when (i) {
                                // The first and last cells get their own border shapes. Only cell
                                // 10 rounds its end corners, matching the row's 8 dp clip.
                                0 -> RatingCellShape(0)
                                10 -> RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                                else -> RatingCellShape(0, 0f)
                            }
                        )
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(1f)
                        .onGloballyPositioned {
                            // The last cell reports its position and size for the indicator
                            if (i == 10) {
                                // The last cell's x within the row is used as the drag limit. Because the
                                // cells share the row equally by weight, cell i sits at i times
                                // the cell width.
                                selectedOffsetX.value = it.positionInParent().x
                                // Width and height are in pixels. They set the step for taps and
                                // drags and the indicator's size.
                                width.value = it.size.width
                                height.value = it.size.height
                            }
                        }
                        .clickable {
                            // A tap jumps the target straight to that cell and reports it at once
                            // without waiting for the animation. For example, cell 4 with 90 px
                            // cells gives 360f and reports 4.
                            coroutineScope.launch {
                                parentWidth = (i * width.value).toFloat()
                                showPostRatingFlow(i)
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = i.toString(),
                        modifier = Modifier,
                        color = if (animatedRating.value >= i) {
                            textColor.value
                        } else if (isDarkMode()) {
                            BaseColors.textPrimary
                        } else {
                            Color.Black
                        },
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = AppTypography.titleMedium
                    )
                }
            }
        }

        // Before any choice, animatedRating is -1 divided by the cell width, about -0.011 with 90
        // px cells, so this box is not composed.
        if (animatedRating.value >= 0f) {
            Box(
                modifier = Modifier
                    .height((ToolbarUtils.pxToDp(height.value.toFloat()) + 30).dp)
                    .offset { IntOffset(animatedOffset.value.x.roundToInt(), 0) }
                    .background(badgeColor.value, RoundedCornerShape(6.dp))
                    .pointerInput(Unit) {
                        // Because pointerInput is keyed on Unit, these handlers are set up once.
                        // They still see current values, since they read parentWidth and width
                        // through their states. While dragging, the target follows the finger,
                        // kept between 0 and the last cell's x. On release it snaps to the nearest
                        // cell: 500 / 90 = 5.56 rounds to 6, so the target becomes 540 and 6 is
                        // reported.
                        detectHorizontalDragGestures(
                            onDragEnd = {
                                val selected = (parentWidth / width.value).roundToInt()
                                parentWidth = (selected * width.value).toFloat()
                                showPostRatingFlow(selected)
                            },
                            onHorizontalDrag = { _, dragAmount ->
                                parentWidth = (parentWidth + dragAmount).coerceIn(0f, selectedOffsetX.value)
                            }
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                // Shows the rounded animated rating, so the number counts through intermediate
                // values while the indicator moves. Its width, one cell converted to dp, also sets
                // the indicator's width.
                Text(
                    text = animatedRating.value.roundToInt().toString(),
                    modifier = Modifier.width(ToolbarUtils.pxToDp(width.value.toFloat()).dp),
                    color = BaseColors.lightSurface,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}


/**
 * Lays out the sheet: title, rating bar, footer, then the post-rating part. showPostRatingFlow
 * only controls that last part's fade.
 */
@Composable
fun ScreenContent(
    modifier: Modifier,
    uiState: State<NpsUiState>,
    showPostRatingFlow: Boolean,
    onRatingClicked: (rating: Int) -> Unit,
    onChipClicked: (data: SuggestionChipData) -> Unit,
    onCommentValueChanged: (value: String) -> Unit
) {
    val context = LocalContext.current
    Column(modifier) {

        // uiState.value.title is a string resource id, resolved through the current context.
        Text(
            text = context.getString(uiState.value.title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 36.dp, end = 24.dp),
            color = if (isDarkMode()) {
                BaseColors.textPrimary
            } else {
                BaseColors.textSecondary
            },
            style = AppTypography.headlineSmall
        )

        // The bar receives the stored rating, and its own taps and drags go out through
        // onRatingClicked. The indicator can move before uiState catches up.
        RatingBar(
            Modifier
                .coloredShadow(
                    if (isDarkMode()) BaseColors.textTertiary else BaseColors.textPrimary,
                    0.1f,
                    4.dp,
                    12.dp,
                    8.dp,
                    0.dp
                )
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .height(46.dp),
            uiState.value.rating,
            { onRatingClicked(it) }
        )

        RatingBarFooter(
            Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        )

        // Fades the chips and comment field in or out over 800 ms as the flag changes.
        AnimatedVisibility(
            visible = showPostRatingFlow,
            enter = fadeIn(animationSpec = tween(800, easing = LinearEasing)),
            exit = fadeOut(animationSpec = tween(800, easing = LinearEasing))
        ) {
            PostRatingFlow(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 16.dp, end = 16.dp),
                uiState.value.postRatingData,
                onChipClicked,
                onCommentValueChanged
            )
        }
    }
}

/**
 * The chip's look follows isSelected only, and a tap just reports the chip. The caller must flip
 * isSelected for the colors to change.
 */
@Composable
fun SelectableChip(
    suggestionChipData: SuggestionChipData,
    onChipClicked: (data: SuggestionChipData) -> Unit
) {
    val colorAnimationSpec = tween<Color>(400, easing = FastOutLinearInEasing)

    // Border and fill fade over 400 ms between the selected and unselected colors.
    val borderColor = animateColorAsState(
        if (suggestionChipData.isSelected) {
            MaterialTheme.colors.selectedBorder
        } else {
            if (isDarkMode()) Color(0xFF3B3D40) else BaseColors.chipOutline
        },
        colorAnimationSpec
    )

    val backgroundColor = animateColorAsState(
        if (suggestionChipData.isSelected) {
            MaterialTheme.colors.selectedBackground
        } else {
            if (isDarkMode()) BaseColors.chipBackgroundDark else BaseColors.lightSurface
        },
        colorAnimationSpec
    )

    Text(
        text = suggestionChipData.label,
        modifier = Modifier
            .padding(end = 8.dp)
            .border(1.dp, borderColor.value, RoundedCornerShape(8.dp))
            .background(backgroundColor.value, RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clickable {
                onChipClicked(suggestionChipData)
            },
        color = if (suggestionChipData.isSelected) {
            MaterialTheme.colors.selectedText
        } else {
            if (isDarkMode()) BaseColors.chipOutline else BaseColors.textTertiary
        },
        maxLines = 1
    )
}

/**
 * Plays the raw Lottie resource once, then calls onDismiss. The progress stays at its start until
 * the composition has loaded.
 */
@Composable
fun SuccessLottie(modifier: Modifier, onDismiss: () -> Unit) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.check_with_confetti)
    )

    val logoAnimation = animateLottieCompositionAsState(composition = composition)

    LottieAnimation(composition = composition, progress = logoAnimation.value, modifier = modifier)

    // This runs as an effect keyed on completion, so onDismiss is invoked once when progress
    // reaches 1.
    LaunchedEffect(logoAnimation.value == 1.0f) {
        // The effect also launches on first composition with a false key. This check keeps
        // onDismiss from firing before the animation ends.
        if (logoAnimation.value == 1.0f) {
            onDismiss()
        }
    }
}

/**
 * Wraps content in a modal bottom sheet driven by sheetState. The caller shows or hides the sheet
 * through that state, and the sheet holds the animation and a thank-you line.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SuccessPopup(
    sheetState: ModalBottomSheetState,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    Box {
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            sheetBackgroundColor = MaterialTheme.colors.surface,
            scrimColor = Color(0xCC000000),
            content = content,
            sheetContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 1.dp)
                ) {

                    // Children are composed only while the sheet is visible, so each showing
                    // restarts SuccessLottie and hiding drops it. The column keeps a 1 dp minimum
                    // height even while empty.
                    if (sheetState.isVisible) {
                        SuccessLottie(
                            Modifier
                                .size(172.dp)
                                .align(Alignment.CenterHorizontally),
                            onDismiss
                        )

                        // The text comes from a string resource resolved with the current context.
                        Text(
                            text = context.getString(R.string.thank_you_for_your_feedback),
                            modifier = Modifier
                                .padding(top = 10.dp, bottom = 30.dp)
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            color = MaterialTheme.colors.onSurface,
                            textAlign = TextAlign.Center,
                            style = AppTypography.headlineLarge
                        )
                    }
                }
            }
        )
    }
}

/**
 * The Not Now label works as a button. A tap only reports through onNotNowClicked.
 */
@Composable
fun Toolbar(modifier: Modifier, onNotNowClicked: () -> Unit) {
    Text(
        text = "Not Now",
        modifier = modifier.clickable {
            onNotNowClicked()
        },
        color = BaseColors.white,
        style = AppTypography.titleMedium
    )
}
