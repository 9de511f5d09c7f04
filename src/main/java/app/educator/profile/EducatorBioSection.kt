/*
 * Draws an educator's profile header in Jetpack Compose: a photo card with an optional intro-video
 * overlay, a super-teacher badge, the name with a verified tick, the designation, a subjects line
 * with a "+n" chip and popup, a follow toggle and, in the Default layout, social icons.
 * EducatorBioSection maps a BioSectionData record and optional goal data onto the flat parameters
 * of EducatorBio. EducatorBio places every piece in one ConstraintLayout, chained downward from
 * the photo card. State stays with callers, except the popup flag and its anchor offset, which
 * EducatorBio remembers itself; follow and intro taps go out through callbacks. A social icon tap
 * opens its link in a browser and then records two analytics events that share one screen string.
 */
package app.educator.profile

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.compose.ConstraintLayout
import app.browser.BrowserOpener
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tb_super.faculty.Links
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import app.analytics.ScreenClickAttributes
import app.analytics.events.ScreenClickEvent
import app.analytics.events.SubjectChangedEvent
import obredex.model.BioSectionData
import app.goal.model.GoalMeta
import app.extensions.resolveImageUrl
import xv0.coloredShadow
import obredex.model.PurchaseState
import shapes.TriangleShape
import theme.bodyStyle
import theme.borderDark
import theme.captionStyle
import theme.cardBorderColor
import theme.cardShadowColor
import theme.subjectStyle
import theme.textWhite
import theme.titleStyle
import theme.tooltipBackground

/**
 * Stateless apart from the subjects popup: every value comes in as a parameter, and follow or
 * intro taps go back through onFollowEducator and onClickWatchIntro. The caller must therefore
 * recompose with a new isFollowed before the button changes. uiType drives the styling: gradients,
 * shadow, card height and whether the social icons appear.
 */
@Composable
fun EducatorBio(
    name: String,
    designation: String,
    education: String,
    photo: String,
    isSuperTeacher: Boolean,
    socialLinks: Links,
    subjects: List<String>?,
    subjectsCount: Int,
    introUrl: String?,
    isFollowed: Boolean,
    index: Int = 0,
    modifier: Modifier = Modifier,
    uiType: EducatorBioUiType,
    onFollowEducator: (Boolean) -> Unit,
    goalName: String,
    designationDetail: String?,
    context: Context,
    goalId: String,
    onClickWatchIntro: (String) -> Unit
) {

    // The colour choices below key off the theme's isLight flag, not the system setting, so a
    // MaterialTheme forced to light colours takes the light branch.
    val isDarkTheme = !MaterialTheme.colors.isLight

    // Inner layer, drawn on the ConstraintLayout over containerBrush. Only the dark Default case
    // adds a tint: a radial glow whose centre sits above the top edge (y = -180), so only its
    // lower part shows, and it fades into fully transparent stops.
    val backgroundBrush = if (isDarkTheme) {
        if (uiType == EducatorBioUiType.Default) {
            Brush.radialGradient(
                colors = listOf(
                    Color(0x43F04354),
                    Color(0x31F04354),
                    Color(0x27F04354),
                    Color(0x1DF04354),
                    Color(0x0FF04354),
                    Color(0x00845EF7),
                    Color(0x00845EF7),
                    Color(0x00845EF7),
                    Color(0x00845EF7)
                ),
                center = Offset(250f, -180f),
                radius = 1200f
            )
        } else {
            // Both stops are equal, so this is a flat surface colour, wrapped as a brush to match
            // the type of the other branches.
            Brush.linearGradient(listOf(MaterialTheme.colors.surface, MaterialTheme.colors.surface))
        }
    } else {
        // Transparent in the light theme, so the containerBrush on the outer Box shows through
        // unchanged.
        Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
    }

    // Outer layer, painted on the Box behind the inner gradient. In Default it gives a warm wash
    // in the light theme and a dark-to-surface fade in the dark theme; in other layouts it is the
    // plain surface colour.
    val containerBrush = if (isDarkTheme) {
        if (uiType == EducatorBioUiType.Default) {
            // Fades from a fixed dark grey at one corner into the theme's surface colour at the
            // other.
            Brush.linearGradient(listOf(Color(0xFF222426), MaterialTheme.colors.surface))
        } else {
            Brush.linearGradient(listOf(MaterialTheme.colors.surface, MaterialTheme.colors.surface))
        }
    } else {
        if (uiType == EducatorBioUiType.Default) {
            // Alpha falls step by step along the diagonal to zero, then the last stop jumps to
            // opaque white, so the far corner ends on white.
            Brush.linearGradient(
                listOf(
                    Color(0xFFFFEFCF),
                    Color(0xD5FFEFCF),
                    Color(0x9FFFEFCF),
                    Color(0x9FFFEFCF),
                    Color(0x80FFEFCF),
                    Color(0x4BFFEFCF),
                    Color(0x2DFFEFCF),
                    Color(0x00FFEFCF),
                    Color(0xFFFFFFFF)
                )
            )
        } else {
            Brush.linearGradient(listOf(MaterialTheme.colors.surface, MaterialTheme.colors.surface))
        }
    }

    // Two stacked backgrounds. The Box paints containerBrush, then the ConstraintLayout paints
    // backgroundBrush over it. Its background is applied before its 16.dp padding, so the padded
    // margin also carries both layers.
    Box(
        modifier = modifier
            .background(containerBrush)
            .fillMaxWidth()
    ) {
        ConstraintLayout(
            modifier = Modifier
                .background(backgroundBrush)
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // References for the constrained children, which chain downward from card: the tag
            // under the card, the name under the tag or card, the designation under the name, the
            // subjects under the designation and the follow button under the subjects, all aligned
            // to the name's start.
            val (card, superTeacherTag, _, socialIcons, nameText, followButton, verifiedTick, designationText, subjectsRow) = createRefs()

            // Photo card, clicking it plays the intro video when there is one
            Box(
                modifier = Modifier
                    .clickable { introUrl?.let { onClickWatchIntro(it) } }
                    .coloredShadow(
                        MaterialTheme.colors.cardShadowColor,
                        if (uiType == EducatorBioUiType.Default) 0.2f else 0f,
                        if (uiType == EducatorBioUiType.Compact) 0.dp else 20.dp,
                        if (uiType == EducatorBioUiType.Compact) 0.dp else 12.dp,
                        if (uiType == EducatorBioUiType.Compact) 0.dp else 12.dp,
                        0.dp
                    )
                    .border(
                        3.dp,
                        if (isDarkTheme) borderDark else MaterialTheme.colors.cardBorderColor,
                        RoundedCornerShape(20.dp)
                    )
                    .background(
                        if (isDarkTheme) {
                            // The card's gradient, its 3.dp border and the photo clip all use a
                            // 20.dp corner radius, so the rounded edges line up.
                            Brush.verticalGradient(listOf(Color(0xFF2F3133), Color(0x2CF04354)))
                        } else {
                            Brush.verticalGradient(listOf(Color(0xFFFFFFFF), Color(0xFFFFEFCF)))
                        },
                        RoundedCornerShape(20.dp)
                    )
                    .height(if (uiType == EducatorBioUiType.Default) 150.dp else 122.dp)
                    .constrainAs(card) {
                        // Pinned to the top-start corner; every other child is placed relative to
                        // this card, to the parent, or to nameText, which sits under the card.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            ) {
                // Loads the address produced by resolveImageUrl. Because the padding comes after
                // the clip, the photo is inset by 3.dp inside the card's 3.dp border, and
                // ContentScale.Crop fills the square without stretching.
                Image(
                    painter = rememberAsyncImagePainter(resolveImageUrl(photo)),
                    contentDescription = null,
                    modifier = Modifier
                        .height(150.dp)
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(20.dp))
                        .padding(3.dp),
                    contentScale = ContentScale.Crop
                )

                // The overlay and the "Watch Intro" label appear only when there is an intro URL.
                // This matches the card's click handler, which calls onClickWatchIntro only when
                // introUrl is non-null and otherwise does nothing.
                if (introUrl != null) {
                    // The gradient runs from transparent at the top to near-black at the bottom,
                    // which keeps the white label readable over any photo.
                    Box(
                        modifier = Modifier
                            .height(150.dp)
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        Color.Transparent,
                                        Color(0x00000000),
                                        Color(0x14000000),
                                        Color(0x28000000),
                                        Color(0x6B000000),
                                        Color(0x86000000),
                                        Color(0xBA000000)
                                    )
                                ),
                                RoundedCornerShape(20.dp)
                            )
                    ) {
                        // Centred across the card and lifted 25.dp from its bottom edge.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 25.dp)
                                .align(Alignment.BottomCenter),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_play_svg),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(
                                text = "Watch Intro",
                                color = textWhite,
                                style = bodyStyle
                            )
                        }
                    }
                }
            }

            // Renders nothing unless isSuperTeacher is true. Its start and end both link to the
            // card, so the badge is centred under the photo.
            SuperTeacherTag(
                isSuperTeacher = isSuperTeacher,
                uiType = uiType,
                modifier = Modifier.constrainAs(superTeacherTag) {
                    top.linkTo(card.bottom)
                    start.linkTo(card.start)
                    end.linkTo(card.end)
                }
            )

            // Limited to one line with an ellipsis, so a long name is cut off instead of pushing
            // the tick or the social icons aside.
            Text(
                text = name,
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(nameText) {
                        // The name sits below the tag when it is shown, and below the card
                        // otherwise.
                        top.linkTo(if (isSuperTeacher) superTeacherTag.bottom else card.bottom)
                        start.linkTo(parent.start)
                    },
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleStyle
            )

            // Drawn for every educator, whatever isSuperTeacher holds. It follows the name's end
            // and is centred on it vertically through the top and bottom links.
            Image(
                painter = painterResource(id = ResourceR.drawable.ic_verified_tick),
                contentDescription = null,
                modifier = Modifier
                    .height(24.dp)
                    .constrainAs(verifiedTick) {
                        start.linkTo(nameText.end)
                        top.linkTo(nameText.top)
                        bottom.linkTo(nameText.bottom)
                    },
                alignment = Alignment.CenterStart
            )

            // Appends ", detail" only when designationDetail is non-null: designation "Lecturer"
            // with detail "Physics" reads "Lecturer, Physics". EducatorBioSection always passes
            // null, so from there only the designation appears.
            Text(
                text = designation + if (designationDetail != null) ", $designationDetail" else "",
                modifier = Modifier
                    .wrapContentHeight()
                    .constrainAs(designationText) {
                        top.linkTo(nameText.bottom)
                        start.linkTo(nameText.start)
                    },
                style = bodyStyle
            )

            // Remembered inside the layout content, so it survives recomposition. The chip's click
            // sets it to true, and it goes back to false when the popup asks to be dismissed.
            var showToolTip by remember { mutableStateOf(false) }

            // Position of the "+n" chip, used to anchor the subjects popup
            var tooltipOffset by remember { mutableStateOf(IntOffset(0, 0)) }

            // On enter, the popup slides down from one full height above while fading in over 200
            // ms; on exit it only fades, over 250 ms.
            AnimatedVisibility(
                visible = showToolTip,
                enter = slideInVertically(
                    animationSpec = tween(durationMillis = 200, easing = LinearOutSlowInEasing),
                    initialOffsetY = { -it }
                ) + fadeIn(animationSpec = tween(durationMillis = 200)),
                exit = fadeOut(animationSpec = tween(durationMillis = 250))
            ) {
                // tooltipOffset is rewritten on every layout pass of the chip, so by the time the
                // chip can be clicked it holds the chip's position rather than the initial (0, 0).
                SubjectsToolTip(
                    anchor = tooltipOffset,
                    subjects = subjects,
                    onDismissPopup = { showToolTip = false }
                )
            }

            // Fills the width and starts at the name's left edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(subjectsRow) {
                        top.linkTo(designationText.bottom)
                        start.linkTo(nameText.start)
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the first subject is shown inline; the text is empty when the list is null
                // or empty.
                Text(
                    text = subjects?.firstOrNull() ?: "",
                    style = subjectStyle
                )

                // The chip shows subjectsCount as given, independent of the list's size. With a
                // count of zero or below, no chip is drawn and the popup cannot be opened.
                if (subjectsCount > 0) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "+$subjectsCount",
                        modifier = Modifier
                            .clickable { showToolTip = true }
                            .border(1.dp, MaterialTheme.colors.secondaryVariant, RoundedCornerShape(4.dp))
                            .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp)
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .onGloballyPositioned { coordinates ->
                                val layoutCoordinates = coordinates.parentLayoutCoordinates?.parentLayoutCoordinates
                                // Measures the chip's top-left corner relative to the layout two
                                // levels above it, which is its Row's parent. Only when that
                                // ancestor is missing does it fall back to the position in the
                                // root. round() turns this into whole pixels, so (120.6, 48.2)
                                // becomes (121, 48).
                                tooltipOffset = (layoutCoordinates?.localPositionOf(coordinates, Offset.Zero)
                                    ?: coordinates.positionInRoot()).round()
                            },
                        color = MaterialTheme.colors.secondaryVariant,
                        style = captionStyle
                    )
                }
            }

            // Receives isFollowed directly; a tap passes the requested new state to
            // onFollowEducator.
            FollowButton(
                isFollowing = isFollowed,
                modifier = Modifier.constrainAs(followButton) {
                    top.linkTo(subjectsRow.bottom)
                    start.linkTo(nameText.start)
                },
                onFollowButtonClick = onFollowEducator
            )

            // The social icons exist only in the Default layout, top-aligned with the name at the
            // right edge.
            if (uiType == EducatorBioUiType.Default) {
                SocialMediaIcons(
                    links = socialLinks,
                    modifier = Modifier.constrainAs(socialIcons) {
                        top.linkTo(nameText.top)
                        end.linkTo(parent.end)
                    },
                    name = name,
                    goalName = goalName,
                    goalId = goalId
                )
            }
        }
    }
}

/**
 * Adapter from the profile model to EducatorBio. Null links become an empty Links(), null entries
 * are dropped from the subjects list, and missing goal data turns goalName and goalId into empty
 * strings.
 */
@Composable
fun EducatorBioSection(
    facultyProfile: BioSectionData,
    goalDetails: GoalMeta?,
    purchaseInfo: PurchaseState?,
    modifier: Modifier = Modifier,
    index: Int = 0,
    onFollowEducatorClick: (Boolean) -> Unit,
    uiType: EducatorBioUiType = EducatorBioUiType.Default,
    onClickWatchIntro: (String) -> Unit,
    onBuyNowClick: (String, String) -> Unit,
) {

    // Read here and passed down as EducatorBio's context argument.
    val context = LocalContext.current

    // A light shadow (alpha 0.1, 2.dp offsets) around the whole section, separate from the photo
    // card's shadow inside.
    Surface(
        modifier = modifier.coloredShadow(
            MaterialTheme.colors.cardShadowColor,
            0.1f,
            0.dp,
            2.dp,
            2.dp,
            0.dp
        )
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            val bio = createRef()

            EducatorBio(
                name = facultyProfile.name,
                designation = facultyProfile.designation,
                education = facultyProfile.qualification,
                photo = facultyProfile.imageUrl,
                isSuperTeacher = facultyProfile.isSuperEducator,
                socialLinks = facultyProfile.links ?: Links(),
                subjects = facultyProfile.subjectsList?.filterNotNull(),
                subjectsCount = facultyProfile.subjectsAdditionalCount,
                introUrl = facultyProfile.introVideoLink,
                isFollowed = facultyProfile.isFollowing,
                index = index,
                modifier = Modifier.constrainAs(bio) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                uiType = uiType,
                onFollowEducator = onFollowEducatorClick,
                goalName = goalDetails?.goalName ?: "",
                designationDetail = null,
                context = context,
                goalId = goalDetails?.gId ?: "",
                onClickWatchIntro = onClickWatchIntro
            )
        }
    }
}

/**
 * isFollowing is nullable. A null value shows "Follow", and a tap then does nothing.
 */
@Composable
fun FollowButton(
    isFollowing: Boolean?,
    modifier: Modifier = Modifier,
    onFollowButtonClick: (Boolean) -> Unit
) {

    Row(
        modifier = modifier
            .clickable {
                // Sends the opposite of the current state. The button holds no state of its own,
                // so the label changes only when the caller passes the new value back.
                if (isFollowing == true) {
                    onFollowButtonClick(false)
                } else if (isFollowing == false) {
                    onFollowButtonClick(true)
                }
            }
            .width(80.dp)
            .border(1.dp, MaterialTheme.colors.secondaryVariant, RoundedCornerShape(4.dp))
            .semantics { role = Role.Button },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Animates the label swap. transitionSpec reads the isFollowing parameter, which is the
        // new target at that recomposition. Becoming Following slides the new label up from below
        // while the old one exits upward; the reverse slides downward. SizeTransform(clip = true)
        // clips both labels while the size changes inside the fixed 80.dp row.
        AnimatedContent(
            targetState = isFollowing,
            modifier = Modifier,
            transitionSpec = {
                (if (isFollowing == true) {
                    (slideInVertically { it } + fadeIn()) togetherWith (slideOutVertically { -it } + fadeOut())
                } else {
                    (slideInVertically { -it } + fadeIn()) togetherWith (slideOutVertically { it } + fadeOut())
                }).using(SizeTransform(clip = true))
            },
            label = ""
        ) { following ->
            Text(
                text = if (following == true) "Following" else "Follow",
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                color = MaterialTheme.colors.secondaryVariant,
                textAlign = TextAlign.Center,
                style = bodyStyle
            )
        }
    }
}

/**
 * Draws up to three icons in a fixed order: telegram, twitter, youtube. Each appears only when its
 * link is non-null and non-empty, and a 12.dp gap follows each of the first two.
 */
@Composable
fun SocialMediaIcons(links: Links, modifier: Modifier,
                     name: String,
                     goalName: String,
                     goalId: String) {

    Row(
        modifier = modifier,
    ) {

        // Captured by the click lambdas, both for opening the link and for the analytics calls.
        val context = LocalContext.current

        if (!links.telegram.isNullOrEmpty()) {
            Image(
                painter = painterResource(id = ResourceR.drawable.ic_telegram_svg), contentDescription = null,
                modifier = Modifier
                    .height(24.dp)
                    .clickable {
                        // Opens the link first, then records both events. openLink checks again
                        // for null or empty, because the property is read again inside the lambda.
                        openLink(
                            links.telegram,
                            context
                        )
                        // Each tap sends two events: trackSocialClick includes the goal id, and
                        // trackEducatorExplore does not.
                        trackSocialClick(goalId, name, goalName, context,
                            "SocialClicked~telegram", "telegram")
                        trackEducatorExplore(name, goalName, context,
                            "SocialClicked~telegram", "telegram")
                    },
            )

            Spacer(modifier = Modifier.width(12.dp))

        }

        if (!links.twitter.isNullOrEmpty()) {
            Image(
                painter = painterResource(id = ResourceR.drawable.ic_twitter_svg), contentDescription = null,
                modifier = Modifier
                    .height(24.dp)
                    .clickable {
                        openLink(
                            links.twitter,
                            context
                        )
                        trackSocialClick(goalId, name, goalName, context,
                            "SocialClicked~twitter", "twitter")

                        trackEducatorExplore(name, goalName, context,
                            "SocialClicked~twitter", "twitter")
                    },
            )
            Spacer(modifier = Modifier.width(12.dp))

        }

        if (!links.youtube.isNullOrEmpty()) {
            Image(
                painter = painterResource(id = ResourceR.drawable.ic_youtube_svg), contentDescription = null,
                modifier = Modifier
                    .height(24.dp)
                    .clickable {
                        openLink(
                            links.youtube,
                            context
                        )
                        trackSocialClick(goalId, name, goalName, context,
                            "SocialClicked~youtube", "youtube")
                        trackEducatorExplore(name, goalName, context,
                            "SocialClicked~youtube", "youtube")
                    },
            )

        }
    }

}

/**
 * Passes the link to BrowserOpener only when it is non-null and non-empty; otherwise it returns
 * without any effect.
 */
private fun openLink(link: String?, context: Context) {
    if (!link.isNullOrEmpty()) {
        BrowserOpener.openUrl(context, link)
    }
}


// Events
internal fun trackSocialClick(
    goalId: String, name: String, goalName: String,
    context: Context,
    screenClickValue: String,
    clickType: String) {

    // The click text, goal id, screen and click type go into one attribute set. The screen value
    // joins a fixed prefix, the educator name and the goal name with "~": name "N" and goal "G"
    // give "ZalteTiaEducator~N~G", and an empty goal name leaves a trailing "~".
    val attributes = ScreenClickAttributes().apply {
        setClickText(screenClickValue)
        setGoalId(goalId)
        setScreen("ZalteTiaEducator~$name~$goalName")
        setClickType(clickType)
    }
    // Sent as a SubjectChangedEvent under the same event name that trackEducatorExplore uses, so
    // the two events differ only in their class and in the goal id.
    val analyticsEvent = SubjectChangedEvent(
        attributes,
        "specific_superteacher_explore_activity"
    )
    AnalyticsTracker.trackEvent(
        analyticsEvent,
        context
    )
}


/**
 * Builds the same attributes as trackSocialClick, minus the goal id, and sends them as a
 * ScreenClickEvent.
 */
internal fun trackEducatorExplore(name: String, goalName: String, context: Context,
                                 screenClickValue: String,
                                 clickType: String) {
    val attributes = ScreenClickAttributes().apply {
        setClickText(screenClickValue)
        setScreen("ZalteTiaEducator~$name~$goalName")
        setClickType(clickType)
    }

    val analyticsEvent = ScreenClickEvent(
        attributes,
        "specific_superteacher_explore_activity"
    )
    AnalyticsTracker.trackEvent(
        analyticsEvent,
        context
    )
}

/**
 * Emits nothing when the list is null or empty, even if the caller has asked to show it. Otherwise
 * the Popup is shifted by anchor and calls onDismissPopup when asked to dismiss, for example on a
 * tap outside it.
 */
@Composable
fun SubjectsToolTip(anchor: IntOffset, subjects: List<String>?, onDismissPopup: () -> Unit) {

    if (!subjects.isNullOrEmpty()) {

        Popup(
            offset = anchor,
            onDismissRequest = { onDismissPopup() }
        ) {
            // The arrow sits on top, centred over the 145.dp body.
            Column(
                modifier = Modifier.width(145.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Arrow pointing at the chip
                Box(
                    modifier = Modifier
                        .background(tooltipBackground, TriangleShape())
                        .height(12.dp)
                )

                // Lists every subject, including the first one already shown inline, one per line:
                // ["Physics", "Maths"] becomes "Physics,\nMaths".
                Text(
                    text = subjects.joinToString(separator = ",\n"),
                    modifier = Modifier
                        .background(tooltipBackground, RoundedCornerShape(4.dp))
                        .width(145.dp)
                        .padding(8.dp),
                    color = textWhite,
                    textAlign = TextAlign.Start
                )
            }
        }

    }
}

/**
 * Emits nothing unless isSuperTeacher is true, so callers can place it without a check. In Compact
 * the shadow is dropped entirely; other layouts get alpha 0.2 with 8.dp, 12.dp and 10.dp values.
 */
@Composable
fun SuperTeacherTag(isSuperTeacher: Boolean, uiType: EducatorBioUiType, modifier: Modifier = Modifier) {

    // show if the user qualifies
    if (isSuperTeacher) {

        // wrapContentSize comes before the background, so the gradient pill is sized to the text
        // plus its padding.
        Text(
            text = "SUPER TEACHER",
            modifier = modifier
                .coloredShadow(
                    MaterialTheme.colors.cardShadowColor,
                    if (uiType == EducatorBioUiType.Compact) 0f else 0.2f,
                    if (uiType == EducatorBioUiType.Compact) 0.dp else 8.dp,
                    if (uiType == EducatorBioUiType.Compact) 0.dp else 12.dp,
                    if (uiType == EducatorBioUiType.Compact) 0.dp else 10.dp,
                    0.dp
                )
                .wrapContentSize()
                .background(
                    Brush.linearGradient(listOf(Color(0xFFEF4065), Color(0xFFF26684))),
                    RoundedCornerShape(6.dp)
                )
                .padding(start = 8.dp, top = 5.dp, end = 8.dp, bottom = 5.dp),
            color = textWhite,
            style = captionStyle
        )
    }
}
