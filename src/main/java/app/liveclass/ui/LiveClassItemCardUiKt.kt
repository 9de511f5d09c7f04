/*
 * Draws the card for one live class or lesson row, built on a ConstraintLayout. It places an
 * instructor thumbnail (with an optional watch overlay button) on the left. To its right sit a
 * stream-status chip, a colored label, the title, the instructor name, and a schedule line. An
 * action row sits at the bottom right. ImageWithButtonAtBottom builds the thumbnail and
 * LiveClassItemCard places it, passing its own open callback through so both the card and the
 * overlay button open the same item. The card keeps three pieces of remembered state (popup flag,
 * schedule text height and position). Each layout pass of the schedule text writes the height and
 * position, and a tap sets the flag, which together show a class-name popup above that line.
 */
package app.liveclass.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem.StreamStatus
import com.dornerio.tbapp.resource_module.R
import app.extensions.withHttpScheme
import app.ui.components.TextWithGradientBackground
import kotlinx.coroutines.launch
import theme.cardBackgroundColor
import theme.imageButtonColor
import theme.labelTextColor
import theme.liveGradientEndColor
import theme.liveGradientStartColor
import theme.scheduleTextColor
import theme.smallTextStyle
import theme.subtitleTextColor
import theme.titleTextStyle
import app.masterclass.schedule.MasterclassScheduleHelper
import java.util.Locale

/**
 * Draws a 70dp-wide rounded tile with a fixed gradient backdrop, the cropped image on top, a
 * bottom fade, and an optional overlay button pinned to the bottom edge; the caller's modifier
 * sets position and height, since the tile only fixes its width.
 */
@Composable
fun ImageWithButtonAtBottom(
    imagePainter: Painter,
    modifier: Modifier,
    text: String? = null,
    iconRes: Int? = null,
    showButton: Boolean = true,
    startPadding: Dp = 15.dp,
    endPadding: Dp = 24.dp,
    gradientHeight: Dp = 48.dp,
    gravity: Alignment = Alignment.Center,
    onClick: (() -> Unit)?
) {
    // The caller's modifier comes first so its constraints and height apply before this tile's own
    // wrapContentSize and width; the 8dp shape clips only the backdrop, while the image is clipped
    // separately.
    ConstraintLayout(
        modifier = modifier
            .wrapContentSize()
            .width(70.dp)
            .background(
                brush = Brush.linearGradient(
                    -0.48f to Color(0xFF9299A4),
                    0.7f to Color(0xFF24272C),
                    start = Offset(200f, 60f),
                    end = Offset(-50f, 300f)
                ),
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // Only the image, fade and button are placed here; each is tied to the parent edges, not
        // to each other, so they overlap inside the tile.
        val (imageRef, buttonRef, gradientRef) = createRefs()
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(imageRef) {
                    // Linking both horizontal edges centers the image between the two margins;
                    // with the defaults that leaves 70 − 15 − 24 = 31dp between them. No vertical
                    // link is set, so the image sits at the top of the tile.
                    start.linkTo(parent.start, margin = startPadding)
                    end.linkTo(parent.end, margin = endPadding)
                }
                .wrapContentSize()
                .clip(RoundedCornerShape(8.dp)),
            alignment = gravity,
            contentScale = ContentScale.Crop
        )
        // Dark fade at the bottom of the image behind the button
        Spacer(
            modifier = Modifier
                .constrainAs(gradientRef) {
                    // Declared after the image, so it draws over the image's lower part;
                    // fillToConstraints stretches it from the left edge to the right edge whatever
                    // the image width is.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }
                .height(gradientHeight)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(Color.Black.copy(alpha = 0f), Color.Black.copy(alpha = 1f))
                    ),
                    shape = RoundedCornerShape(8.dp)
                )
        )
        // Both conditions are needed: showButton alone cannot draw a button without a click
        // action, and a null onClick hides the button even when showButton is true.
        if (showButton && onClick != null) {
            Button(
                onClick = onClick,
                modifier = Modifier
                    .constrainAs(buttonRef) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
                elevation = null,
                shape = RoundedCornerShape(6.dp),
                border = null,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = imageButtonColor.copy(alpha = 0.3f),
                    contentColor = imageButtonColor
                ),
                contentPadding = PaddingValues(end = 6.dp)
            ) {
                // Icon and text are each optional; when both are null the button is drawn as an
                // empty tinted pill. Color.Unspecified keeps the drawable's own colors instead of
                // tinting it with contentColor.
                if (iconRes != null) {
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
                // Text follows the icon with no spacer; the only padding is the 6dp at the end set
                // by contentPadding above.
                if (text != null) {
                    Text(text = text)
                }
            }
        }
    }
}

/**
 * Draws a whole class card, or nothing when the item lacks an id or an instructor image. Every
 * action is an optional callback: a null callback hides or blanks the matching control, and
 * buttonType picks which single action appears in the bottom row.
 */
@Composable
fun LiveClassItemCard(
    liveClassData: MasterclassUILessonItem,
    startPadding: Dp = 4.dp,
    bottomPadding: Dp = 4.dp,
    topPadding: Dp = 4.dp,
    isCompact: Boolean = false,
    showWatchButton: Boolean = true,
    isSeriesJoined: Boolean = false,
    isReminderSet: Boolean? = null,
    onOpenClick: (() -> Unit)?,
    onRemindClick: (() -> Unit)?,
    onJoinSeriesClick: ((Boolean) -> Unit)?,
    onViewCourseClick: (() -> Unit)?,
    buttonType: LiveClassAction,
    buttonShape: Shape = RoundedCornerShape(4.dp),
    buttonText: String = stringResource(R.string.join_now),
    showFullSchedule: Boolean = false
) {
    // Example: an item with a classId but a null instructorImage draws nothing at all, so no
    // placeholder space is taken in the list.
    if ((liveClassData.lessonId != null || liveClassData.classId != null) && liveClassData.instructorImage != null) {
        // This scope is used only by the schedule text's click handler below, which flips the
        // popup flag from a coroutine.
        val coroutineScope = rememberCoroutineScope()
        // The popup flag is set by a tap on the schedule text and cleared by the popup's
        // onDismissRequest.
        var showClassNamePopup by remember { mutableStateOf(false) }
        // Pixel height and position of the schedule text, written on every layout pass of that
        // text and read by the Popup offset; both stay zero until the first layout.
        var textHeight by remember { mutableStateOf(0) }
        var textPosition by remember { mutableStateOf(Offset.Zero) }

        // The whole card is clickable only when onOpenClick exists, so a card without one gives no
        // click handling at all.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(enabled = onOpenClick != null) {
                    onOpenClick?.invoke()
                }
        ) {
            // Every ref gets a composable in every branch (a Spacer stands in when a label or
            // instructor name is absent), so later links such as labelRef.bottom and
            // instructorRef.bottom always have something to attach to.
            val (imageRef, statusRef, labelRef, titleRef, instructorRef, buttonRowRef, scheduleRef) = createRefs()
            // The schedule text starts at 28% of the card width rather than at the image edge.
            val scheduleGuideline = createGuidelineFromStart(0.28f)
            // The image URL is run through withHttpScheme before Coil loads it asynchronously; the
            // painter is remembered per URL across recompositions.
            val painter = rememberAsyncImagePainter(withHttpScheme(liveClassData.instructorImage))

            // The thumbnail reuses onOpenClick, so tapping its overlay button does the same thing
            // as tapping the card.
            ImageWithButtonAtBottom(
                imagePainter = painter,
                modifier = Modifier
                    .constrainAs(imageRef) {
                        start.linkTo(parent.start, margin = startPadding)
                        top.linkTo(parent.top, margin = topPadding)
                        // With top and bottom both linked and a fixed 128dp height, the image is
                        // centered between the card top and the bottom of the action row. zIndex
                        // 100 draws it above its siblings.
                        bottom.linkTo(buttonRowRef.bottom, margin = bottomPadding)
                    }
                    .height(128.dp)
                    .zIndex(100f),
                text = if (liveClassData.isYoutubeVideo) null else stringResource(R.string.watch),
                iconRes = if (liveClassData.isYoutubeVideo) R.drawable.ic_youtube else R.drawable.ic_play_triangle,
                showButton = showWatchButton && (!isCompact || liveClassData.isYoutubeVideo),
                onClick = onOpenClick
            )

            // NA shows no chip at all, and the label below then anchors to the image top instead
            // of the chip.
            if (liveClassData.streamStatus != StreamStatus.NA) {
                // STREAMING gets the gradient chip; NOT_YET_STARTED gets "starting soon"; every
                // other non-NA status falls to "live ended". Locale.ROOT keeps the uppercasing the
                // same on every device locale.
                if (liveClassData.streamStatus == StreamStatus.STREAMING) {
                    TextWithGradientBackground(
                        Modifier.constrainAs(statusRef) {
                            top.linkTo(imageRef.top)
                            start.linkTo(imageRef.end)
                        },
                        stringResource(R.string.live_now).uppercase(Locale.ROOT),
                        Color.White,
                        smallTextStyle,
                        listOf(liveGradientStartColor, liveGradientEndColor),
                        2.dp,
                        2.dp,
                        4.dp
                    )
                } else {
                    // The non-live chip is outlined rather than filled: a 1dp subtitle-colored
                    // border over the surface color, with padding applied last so it sits inside
                    // the border.
                    Text(
                        modifier = Modifier
                            .constrainAs(statusRef) {
                                top.linkTo(imageRef.top)
                                start.linkTo(imageRef.end)
                            }
                            .border(
                                width = 1.dp,
                                color = MaterialTheme.colors.subtitleTextColor,
                                shape = RoundedCornerShape(2.dp)
                            )
                            .background(MaterialTheme.colors.surface, RoundedCornerShape(2.dp))
                            .padding(vertical = 2.dp, horizontal = 4.dp),
                        text = if (liveClassData.streamStatus == StreamStatus.NOT_YET_STARTED) {
                            stringResource(R.string.starting_soon_title).uppercase(Locale.ROOT)
                        } else {
                            stringResource(R.string.live_ended).uppercase(Locale.ROOT)
                        },
                        color = MaterialTheme.colors.subtitleTextColor,
                        style = smallTextStyle
                    )
                }
            }

            // A label tag with a null or empty title takes the Spacer branch, so the tag's colors
            // are only parsed when there is text to show.
            if (liveClassData.labelTag != null && !liveClassData.labelTag.title.isNullOrEmpty()) {
                // Which color string is parsed depends on the current theme (light or dark
                // variant); if parsing yields null, the theme's labelTextColor is used instead.
                val textColorInt = MasterclassScheduleHelper.parseColorOrNull(
                    if (MaterialTheme.colors.isLight) liveClassData.labelTag.lightTextColor
                    else liveClassData.labelTag.darkTextColor
                )
                // Same light/dark choice for the background; a null result falls back to
                // cardBackgroundColor below.
                val bgColorInt = MasterclassScheduleHelper.parseColorOrNull(
                    if (MaterialTheme.colors.isLight) liveClassData.labelTag.lightBgColor
                    else liveClassData.labelTag.darkBgColor
                )
                Text(
                    text = liveClassData.labelTag.title,
                    color = textColorInt?.let { Color(it) } ?: MaterialTheme.colors.labelTextColor,
                    style = smallTextStyle,
                    modifier = Modifier
                        .constrainAs(labelRef) {
                            // This anchor must match the status branch above: when the status is
                            // NA no chip was drawn, so the label sits against the image top.
                            top.linkTo(
                                if (liveClassData.streamStatus != StreamStatus.NA) statusRef.bottom
                                else imageRef.top
                            )
                            start.linkTo(imageRef.end)
                        }
                        .background(
                            color = bgColorInt?.let {
                                // In dark theme the parsed background is drawn at 24% alpha, so a
                                // bright tag color becomes a tint rather than a solid block; light
                                // theme uses it as is.
                                if (MaterialTheme.colors.isLight) Color(it) else Color(it).copy(alpha = 0.24f)
                            } ?: MaterialTheme.colors.cardBackgroundColor,
                            shape = RoundedCornerShape(2.dp)
                        )
                        .padding(vertical = 1.5.dp, horizontal = 4.dp)
                )
            } else {
                // A fixed 16dp placeholder keeps the title at the same vertical offset whether or
                // not a label exists.
                Spacer(
                    modifier = Modifier
                        .constrainAs(labelRef) {
                            top.linkTo(
                                if (liveClassData.streamStatus != StreamStatus.NA) statusRef.bottom
                                else imageRef.top
                            )
                            start.linkTo(imageRef.end)
                        }
                        .height(16.dp)
                        .padding(horizontal = 0.dp, vertical = 0.dp)
                )
            }

            // The condition checks mcSeriesName or lessonName, but the text shown is
            // moduleClassName for course classes and mcSeriesName otherwise. Example: a course
            // class with lessonName set and a null moduleClassName still draws the title, as an
            // empty string.
            if (liveClassData.mcSeriesName != null || !liveClassData.lessonName.isNullOrBlank()) {
                // minLines and maxLines are both 2, so the title always takes two lines, and
                // longer text ends in an ellipsis; this keeps the rows below at the same height
                // across cards.
                Text(
                    text = (if (liveClassData.isCourseClass) liveClassData.moduleClassName else liveClassData.mcSeriesName) ?: "",
                    color = MaterialTheme.colors.onSurface,
                    style = titleTextStyle,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.constrainAs(titleRef) {
                        top.linkTo(labelRef.bottom)
                        start.linkTo(imageRef.end)
                    },
                    maxLines = 2,
                    minLines = 2
                )
            }

            // The instructor line and its 16dp Spacer both link under the title's start, so the
            // schedule text and action row anchored below it keep their place when the name is
            // missing.
            if (!liveClassData.instructorName.isNullOrEmpty()) {
                Text(
                    text = liveClassData.instructorName,
                    color = MaterialTheme.colors.subtitleTextColor,
                    style = smallTextStyle,
                    modifier = Modifier.constrainAs(instructorRef) {
                        top.linkTo(titleRef.bottom)
                        start.linkTo(titleRef.start)
                    }
                )
            } else {
                // Same 16dp placeholder idea as the label spacer, here for an empty or null
                // instructor name.
                Spacer(
                    modifier = Modifier
                        .constrainAs(instructorRef) {
                            top.linkTo(titleRef.bottom)
                            start.linkTo(titleRef.start)
                        }
                        .height(16.dp)
                        .padding(horizontal = 0.dp, vertical = 0.dp)
                )
            }

            // The popup only shows for course classes that have a class name. Its x offset comes
            // from the schedule text's position in the card, and its y starts at that text's
            // position and is lifted by its measured height plus 50 px, so it opens above the
            // schedule line. Both values are
            // recorded in onGloballyPositioned, so before the first layout they are zero and
            // Offset.Zero.
            if (showClassNamePopup && liveClassData.isCourseClass && !liveClassData.className.isNullOrEmpty()) {
                // Example: schedule text laid out at (80, 200) px with height 40 px gives offset
                // (80, 200 − (40 + 50)) = (80, 110). Tapping outside clears the flag and removes
                // the popup.
                Popup(
                    alignment = Alignment.TopStart,
                    offset = IntOffset(textPosition.x.toInt(), textPosition.y.toInt() - (textHeight + 50)),
                    onDismissRequest = { showClassNamePopup = false }
                ) {
                    Text(
                        text = liveClassData.className ?: "",
                        style = smallTextStyle
                    )
                }
            }

            // With showFullSchedule the schedule helper is told whether this is a course class.
            // Otherwise a non-course class shows getScheduleString() and a course class shows its
            // className, with a null result becoming an empty string.
            val scheduleString = if (showFullSchedule) {
                liveClassData.getScheduleString(liveClassData.isCourseClass)
            } else {
                (if (!liveClassData.isCourseClass) liveClassData.getScheduleString() else liveClassData.className) ?: ""
            }
            // One line with an ellipsis: a long course className is cut here, and the tap popup
            // above shows it in full.
            Text(
                text = scheduleString,
                style = smallTextStyle,
                overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colors.scheduleTextColor,
                modifier = Modifier
                    .constrainAs(scheduleRef) {
                        // Linked both below the instructor line and to the action row's bottom, so
                        // the text is vertically centered in the band beside the action row.
                        top.linkTo(instructorRef.bottom)
                        bottom.linkTo(buttonRowRef.bottom)
                        start.linkTo(scheduleGuideline)
                    }
                    .zIndex(100f)
                    .onGloballyPositioned { coordinates ->
                        textHeight = coordinates.size.height
                        // positionInParent is relative to the ConstraintLayout, which is what the
                        // Popup offset expects, since the Popup is declared inside that layout.
                        textPosition = coordinates.positionInParent()
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = !showFullSchedule
                    ) {
                        // The click is disabled when showFullSchedule is true and has no ripple.
                        // The flag is set from a coroutine in the remembered scope, and that state
                        // write causes the recomposition that adds the Popup when the course-class
                        // and className checks pass.
                        coroutineScope.launch {
                            showClassNamePopup = true
                        }
                    },
                maxLines = 1
            )

            // The action row hangs from the card's right edge below the instructor line, and the
            // thumbnail's bottom link points at this row's bottom.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .constrainAs(buttonRowRef) {
                        top.linkTo(instructorRef.bottom)
                        end.linkTo(parent.end)
                    }
                    .background(
                        color = MaterialTheme.colors.cardBackgroundColor,
                        shape = RoundedCornerShape(
                            topEnd = if (!isCompact) 0.dp else (if (showWatchButton && onOpenClick != null) 4 else 8).dp,
                            bottomEnd = if (!isCompact) 12.dp else (if (showWatchButton && onOpenClick != null) 4 else 8).dp,
                            bottomStart = (if (!isCompact) 12 else 8).dp
                        )
                    )
                    .padding(
                        start = 12.dp,
                        top = 0.dp,
                        bottom = 0.dp,
                        end = if (isCompact && showWatchButton) 0.dp else 12.dp
                    )
                    .wrapContentHeight()
                    .alpha(if (onJoinSeriesClick == null && onOpenClick == null && onRemindClick == null && onViewCourseClick == null) 0f else 1f)
            ) {
                // Each branch shows its control only when its own callback is non-null, otherwise
                // a 28dp Spacer keeps the row height. Any other action value leaves the row empty.
                // When all four callbacks are null, the row is fully transparent but keeps its
                // size, so the layout does not shift.
                when (buttonType) {
                    // defaultMinSize of 1dp drops Material's larger default minimum, so the
                    // explicit 28dp height and 4dp padding really set the button's size.
                    LiveClassAction.OPEN_LESSON_OR_VIDEO -> {
                        if (onOpenClick != null) {
                            Button(
                                onClick = onOpenClick,
                                modifier = Modifier
                                    .padding(0.dp)
                                    .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp)
                                    .height(28.dp),
                                elevation = null,
                                shape = buttonShape,
                                border = null,
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = MaterialTheme.colors.primary,
                                    contentColor = MaterialTheme.colors.onPrimary
                                ),
                                contentPadding = PaddingValues(vertical = 4.dp, horizontal = 4.dp)
                            ) {
                                Text(text = buttonText)
                            }
                        } else {
                            Spacer(modifier = Modifier.height(28.dp))
                        }
                    }
                    // The callback receives the joined state as it was when drawn, so the caller
                    // decides whether the tap means join or leave; the icon is a check when joined
                    // and a plus otherwise.
                    LiveClassAction.JOIN_SERIES -> {
                        if (onJoinSeriesClick != null) {
                            TextButton(
                                onClick = { onJoinSeriesClick(isSeriesJoined) },
                                modifier = Modifier.height(28.dp),
                                enabled = true,
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.Transparent,
                                    disabledBackgroundColor = Color.Transparent
                                ),
                                contentPadding = PaddingValues(vertical = 6.dp, horizontal = 0.dp)
                            ) {
                                Icon(
                                    imageVector = if (isSeriesJoined) Icons.Default.Check else Icons.Default.Add,
                                    contentDescription = null
                                )
                            }
                        } else {
                            Spacer(modifier = Modifier.height(28.dp))
                        }
                    }
                    // Shows only an arrow icon; the click calls onViewCourseClick without
                    // arguments.
                    LiveClassAction.VIEW_COURSE -> {
                        if (onViewCourseClick != null) {
                            TextButton(
                                onClick = { onViewCourseClick() },
                                modifier = Modifier.height(28.dp),
                                enabled = true,
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.Transparent,
                                    disabledBackgroundColor = Color.Transparent
                                ),
                                contentPadding = PaddingValues(top = 6.dp, bottom = 6.dp, start = 4.dp)
                            ) {
                                Icon(
                                    imageVector = Icons.Default.KeyboardArrowRight,
                                    contentDescription = null
                                )
                            }
                        } else {
                            Spacer(modifier = Modifier.height(28.dp))
                        }
                    }
                    // The reminder button uses the same transparent TextButton styling as the join
                    // and course actions.
                    LiveClassAction.REMIND -> {
                        if (onRemindClick != null) {
                            TextButton(
                                onClick = onRemindClick,
                                modifier = Modifier.height(28.dp),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.Transparent,
                                    disabledBackgroundColor = Color.Transparent
                                ),
                                contentPadding = PaddingValues(vertical = 6.dp, horizontal = 0.dp)
                            ) {
                                // Only an explicit true shows the check; a null isReminderSet is
                                // treated like false and shows the bell.
                                Icon(
                                    imageVector = if (isReminderSet == true) Icons.Default.Check else Icons.Default.Notifications,
                                    contentDescription = null
                                )
                            }
                        } else {
                            Spacer(modifier = Modifier.height(28.dp))
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
