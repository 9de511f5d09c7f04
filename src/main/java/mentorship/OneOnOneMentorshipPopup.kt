/*
 * Renders a bottom-sheet style card that tells the user how many mentorship sessions they have and
 * offers a booking button. The two counts passed in are turned into one of three states by
 * initialState, and that state chooses every branch of the layout: the headings, the sessions pill
 * text built by getSessionsLeftCTA, whether the drop-down arrow appears, and the button label and
 * padding. Tapping the steps card flips an expanded flag and starts a coroutine that animates a
 * rotation value, which the arrow reads. The caller learns through onClick whether the tap should
 * lead on to booking.
 */
package mentorship

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.resource_module.R
import com.dornerio.ui_kit.extensions.noRippleClickable
import app.ui.components.PrimaryButton
import kotlinx.coroutines.launch
import theme.bodyTextStyle
import theme.captionTextStyle
import theme.cardBackgroundColor
import theme.pillBackgroundColor
import theme.secondaryTextColor
import theme.subtitleTextStyle
import theme.titleTextStyle

/**
 * The caller gets true from onClick when a session can be booked and false when the sessions are
 * exhausted, so it decides on its own whether to navigate or just dismiss.
 */
@Composable
fun OneOnOneMentorshipPopup(
    userName: String,
    sessionsLeft: Int,
    sessionsBooked: Int,
    onClick: (Boolean) -> Unit
) {
    // The state is keyed on sessionsBooked and sessionsLeft, so it is recomputed whenever either
    // count changes, together with the CTA text further down.
    val state = remember(sessionsBooked, sessionsLeft) { initialState(sessionsBooked, sessionsLeft) }
    // Tied to the composition, so a rotation animation that is still running is cancelled when the
    // popup leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // Holds the arrow's angle in degrees: 0 when collapsed and 180 when expanded.
    val drawerRotation = remember { Animatable(0f) }
    // Neither this flag nor the rotation is keyed on the counts, so both keep their values when
    // the state is recomputed.
    var isExpanded by remember { mutableStateOf(false) }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)
    ) {
        // In the exhausted state, the centring applies to the two message texts and to the button
        // below them.
        Column(
            horizontalAlignment = if (state == MentorshipUserState.EXHAUSTED) Alignment.CenterHorizontally else Alignment.Start,
        ) {
            // The exhausted layout shows only a title and a description, with no pill, steps card
            // or arrow.
            if (state == MentorshipUserState.EXHAUSTED) {
                Text(
                    modifier = Modifier.padding(start = 40.dp, end = 40.dp, top = 24.dp, bottom = 8.dp),
                    text = stringResource(R.string.sessions_exhausted),
                    color = MaterialTheme.colors.onSurface,
                    style = titleTextStyle
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 40.dp, vertical = 8.dp),
                    text = stringResource(R.string.sessions_exhausted_desc),
                    color = MaterialTheme.colors.secondaryTextColor,
                    style = bodyTextStyle
                )
            }
            else{
                // The greeting column takes all the width the fixed 80dp illustration leaves over,
                // so long names wrap rather than push the image out.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(Modifier
                        .weight(1f, fill = true)
                        .padding(start = 16.dp, top = 40.dp)){
                        Text(
                            text = when (state) {
                                // Only REVISITING reaches the localized welcome-back text.
                                // NEW_USER falls to the else branch and builds its greeting
                                // inline.
                                MentorshipUserState.REVISITING -> stringResource(
                                    R.string.welcome_back_text,
                                    userName
                                )

                                else -> "Hi $userName!"
                            },
                            color = MaterialTheme.colors.secondaryTextColor,
                            style = subtitleTextStyle
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // NEW_USER, the only other state that gets here, is asked to book a first
                        // session.
                        Text(
                            text = when (state) {
                                MentorshipUserState.REVISITING -> stringResource(R.string.book_another_session_ques)
                                else -> stringResource(R.string.book_your_first_mentor_session)
                            },
                            color = MaterialTheme.colors.onSurface,
                            style = captionTextStyle
                        )
                    }
                    Image(
                        painter = painterResource(R.drawable.ic_mentorship_asset),
                        contentDescription = "illustration",
                        modifier = Modifier
                            .padding(top = 40.dp, end = 24.dp)
                            .size(80.dp),
                        contentScale = ContentScale.Fit
                    )
                }

                // The pill and the steps card overlap. The card's top is placed 16dp below the
                // pill's top, and its 36dp top padding keeps its title clear of the pill.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 32.dp, end = 16.dp)
                ) {
                    // arrowRef is only bound when the arrow is composed, which happens in the
                    // REVISITING state.
                    val (sessionsLeftRef, stepsRef, arrowRef) = createRefs()
                    // The clickable modifier comes before background and padding, so a tap
                    // anywhere on the rounded card, padding included, toggles it. It toggles in
                    // NEW_USER too, even though no arrow is shown there.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .noRippleClickable {
                                // The flag flips first so the animation target below reads the new
                                // value. From collapsed, a tap sets true and animates to 180.
                                isExpanded = !isExpanded
                                coroutineScope.launch {
                                    // Each tap launches a new animateTo. A call made while one is
                                    // running cancels the earlier animation, and the new one
                                    // continues from the current angle.
                                    drawerRotation.animateTo(
                                        targetValue = if (isExpanded) 180f else 0f,
                                        animationSpec = tween(durationMillis = 350, easing = FastOutSlowInEasing)
                                    )
                                }
                            }
                            .background(MaterialTheme.colors.cardBackgroundColor, RoundedCornerShape(17.5.dp))
                            .padding(start = 16.dp, top = 36.dp, end = 16.dp, bottom = 24.dp)
                            .constrainAs(stepsRef) {
                                top.linkTo(sessionsLeftRef.top, margin = 16.dp)
                                start.linkTo(parent.start)
                            }
                    ) {
                        Text(
                            text = stringResource(R.string.steps_to_book_your_session),
                            color = MaterialTheme.colors.onSurface,
                            style = titleTextStyle
                        )
                        // NEW_USER always shows this content. The other non-exhausted state shows
                        // it only while expanded.
                        AnimatedVisibility(
                            visible = isExpanded || state == MentorshipUserState.NEW_USER
                        ) {
                            Spacer(modifier = Modifier.height(6.dp))
                        }
                    }
                    // The pill is declared after the card, so it is drawn on top of the
                    // overlapping card edge.
                    Text(
                        text = getSessionsLeftCTA(sessionsBooked, sessionsLeft, state),
                        modifier = Modifier
                            .background(pillBackgroundColor, RoundedCornerShape(17.5.dp))
                            .padding(horizontal = 16.dp, vertical = 6.dp)
                            .constrainAs(sessionsLeftRef) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                            },
                        color = Color.White,
                        style = subtitleTextStyle
                    )
                    // The arrow sits 28dp below the pill and 20dp from the right edge, and it
                    // rotates with drawerRotation.
                    if (state == MentorshipUserState.REVISITING) {
                        Icon(
                            painter = painterResource(R.drawable.ic_down_arrow),
                            contentDescription = "drop down arrow",
                            modifier = Modifier
                                .constrainAs(arrowRef) {
                                    top.linkTo(sessionsLeftRef.bottom, margin = 28.dp)
                                    end.linkTo(parent.end, margin = 20.dp)
                                }
                                .rotate(drawerRotation.value)
                        )
                    }
                }
            }

            // The button is shared by all three states. Exhausted users see an acknowledgement
            // label with 12dp vertical padding, and the others see a booking label with 8dp.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = if (state == MentorshipUserState.EXHAUSTED) stringResource(R.string.okay_got_it) else stringResource(
                    R.string.book_my_session
                ),
                verticalPadding = if (state == MentorshipUserState.EXHAUSTED) 12.dp else 8.dp,
                onClick = {
                    val shouldNavigate = state != MentorshipUserState.EXHAUSTED
                    onClick(shouldNavigate)
                }
            )
        }
    }
}

/**
 * The order of the checks matters. The EXHAUSTED test comes first, so left=0 and booked=0 gives
 * EXHAUSTED, not NEW_USER. NEW_USER needs left=0 with booked>0, and REVISITING needs
 * 0<left<booked.
 */
private fun initialState(sessionsBooked: Int, sessionsLeft: Int): MentorshipUserState =
    when {
        // Any left value at or above booked counts as exhausted. For example, booked=3 with left=3
        // or left=5 both give EXHAUSTED.
        sessionsLeft >= sessionsBooked -> MentorshipUserState.EXHAUSTED
        sessionsLeft == 0 -> MentorshipUserState.NEW_USER
        else -> MentorshipUserState.REVISITING
    }

/**
 * Marked composable only because the exhausted branch reads a string resource.
 */
@Composable
private fun getSessionsLeftCTA(
    sessionsBooked: Int,
    sessionsLeft: Int,
    state: MentorshipUserState
): AnnotatedString =
    when (state) {
        MentorshipUserState.NEW_USER -> buildAnnotatedString {
            append("You have")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(" $sessionsBooked ")
            }
            append(sessionLabel(sessionsBooked) + " available")
        }
        // Worked example: booked=5, left=2 gives "2 sessions done | 3 sessions left", with both
        // numbers in bold.
        MentorshipUserState.REVISITING -> buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append("$sessionsLeft ")
            }
            // The left count is shown here as the done count, and booked minus left is shown as
            // the remaining count.
            append(sessionLabel(sessionsLeft) + " done |")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(" ${sessionsBooked - sessionsLeft} ")
            }
            // In REVISITING, left is below booked, so this difference is always at least 1.
            append(sessionLabel(sessionsBooked - sessionsLeft) + " left")
        }
        else -> buildAnnotatedString {
            append(stringResource(R.string.exhaused_all_sessions))
        }
    }

/**
 * Any count of 1 or less, including 0 and negatives, gets the singular form. For example, 1 gives
 * "session" and 2 gives "sessions".
 */
private fun sessionLabel(count: Int): String =
    if (count <= 1) "session" else "sessions"
