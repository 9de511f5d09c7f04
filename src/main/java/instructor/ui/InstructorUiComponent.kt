/*
 * Renders instructor information with Jetpack Compose: InstructorComponent shows an optional
 * heading, an optional secondary line and a horizontally scrolling row with one
 * InstructorCardUiComponent per entry in the instructor list. Each card is a ConstraintLayout that
 * stacks a tinted header strip, a round photo overlapping that strip, and a column with name,
 * LinkedIn icon, short bio, company logo, divider and full bio. The openLinkedin callback is
 * passed unchanged from the list down to every card and runs only when a LinkedIn icon is tapped.
 * Photo and logo URLs go through withHttpScheme before Coil loads them asynchronously.
 */
package instructor.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.extensions.withHttpScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorData
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorDataList
import com.dornerio.tbapp.resource_module.R
import app.ui.components.isDarkTheme
import theme.AppTypography
import theme.BaseColors

/**
 * Draws one fixed-size instructor card. Every optional field of instructor is checked for null and
 * simply omitted, except the company logo, whose slot is kept empty so cards line up. The caller's
 * modifier is applied to the card and also reused as the base modifier of most child elements.
 */
@Composable
fun InstructorCardUiComponent(
    modifier: Modifier,
    instructor: InstructorData,
    openLinkedin: (link: String) -> Unit,
) {
    // Card size is fixed, so long text is clipped or limited by the per-element heights and line
    // caps below rather than growing the card.
    val cardHeight = 255.dp
    val cardWidth = 308.dp
    val backgroundBoxHeight = 255.dp

    val backgroundColor = MaterialTheme.colors.surface
    // Theme-dependent tint used only for the header strip behind the photo.
    val backgroundGreyColor = if (isDarkTheme()) Color(0x3D057846) else Color(0xFFE6F6F2)

    val personImageSize = 90.dp
    val personImagePadding = 0.dp
    // The border width is also used as inner padding after the background, so the photo content
    // sits inside the 5dp ring instead of under it.
    val personImageBorderWidth = 5.dp

    val backgroundBoxRoundedCornerSize = 8.dp
    val companyLogoWidth = 89.dp
    val companyLogoHeight = 36.dp
    val companyLogoHorizontalPadding = 0.dp
    val companyLogoVerticalPadding = 8.dp
    val linkedInIcon = R.drawable.ic_linkedin_icon

    val cardModifier = modifier
        .height(cardHeight)
        .width(cardWidth)
        .background(
            backgroundColor,
            RoundedCornerShape(backgroundBoxRoundedCornerSize)
        )

    // The content column's top is linked to the bottom of this strip, so content starts 59dp below
    // the card top.
    val photoBoxHeight = 59.dp

    ConstraintLayout(
        modifier = cardModifier,
    ) {
        // Three constraint references: the header strip, the photo and the content column, used to
        // position the children relative to each other.
        val (backgroundBox, personImage, contentBox) = createRefs()

        // The painter is remembered across recompositions; when photo is null the painter receives
        // a null model instead of a URL.
        val image = rememberAsyncImagePainter(
            instructor.photo?.let {
                withHttpScheme(it)
            }
        )

        // Round photo centred above the content, between the card top and the content top
        Image(
            painter = image,
            contentDescription = "",
            modifier = modifier
                .constrainAs(personImage) {
                    // Linking both top and bottom centres the 90dp photo in the 59dp gap, so it
                    // overhangs by 15.5dp at each edge, including into the content column.
                    // zIndex(1f) keeps it drawn above the strip, which is declared later and would
                    // otherwise paint over it.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(contentBox.top)
                }
                .size(personImageSize)
                .padding(personImagePadding)
                .border(
                    BorderStroke(
                        personImageBorderWidth,
                        if (isDarkTheme()) Color(0xCC5B5F69) else Color(0xFFE4EEEB)
                    ),
                    CircleShape
                )
                .background(
                    if (isDarkTheme()) Brush.linearGradient(
                        -0.48f to Color(0xFF9299A4),
                        0.7f to Color(0xFF24272C),
                        start = Offset(200f, 60f),
                        end = Offset(-50f, 300f)
                    ) else Brush.linearGradient(
                        0f to Color(0xFFFDFDFD),
                        0f to Color(0xFFFDFDFD)
                    ),
                    CircleShape
                )
                .padding(personImageBorderWidth)
                .clip(CircleShape)
                .zIndex(1f),
            contentScale = ContentScale.Inside
        )

        // Header strip with only the top corners rounded so it merges with the card's rounded top
        // edge.
        Spacer(
            modifier = modifier
                .constrainAs(backgroundBox) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .height(photoBoxHeight)
                .background(
                    backgroundGreyColor,
                    RoundedCornerShape(backgroundBoxRoundedCornerSize, backgroundBoxRoundedCornerSize, 0.dp, 0.dp)
                )
        )

        // Content column placed directly under the strip, padded 16dp horizontally and 18dp
        // vertically, centring its children horizontally.
        Column(
            modifier = modifier
                .constrainAs(contentBox) {
                    top.linkTo(backgroundBox.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .height(backgroundBoxHeight)
                .padding(16.dp, 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Pushes the name row below the part of the photo that overhangs into this column
            // (about 15.5dp).
            Spacer(modifier = modifier.height(15.dp))

            // The row wraps its content, so the column's horizontal centring centres name and icon
            // together as one group.
            Row(
                modifier = modifier
                    .wrapContentHeight()
                    .wrapContentWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null name draws no text, but the spacer and LinkedIn icon in this row still
                // appear.
                instructor.name?.let { name ->
                    Text(
                        text = name,
                        modifier = modifier
                            .wrapContentWidth()
                            .height(20.dp),
                        color = if (isDarkTheme()) Color.White else BaseColors.titleTextColor(),
                        fontWeight = FontWeight.Medium,
                        style = AppTypography.labelSmall
                    )
                }
                Spacer(modifier = modifier.width(8.dp))
                // The icon is shown only when a LinkedIn link exists; the click handler reads the
                // link again and forwards it only if it is still non-null.
                if (instructor.linkedInLink != null)
                    Image(
                        painter = painterResource(linkedInIcon),
                        contentDescription = "",
                        modifier = modifier
                            .width(16.dp)
                            .height(16.dp)
                            .clickable {
                                instructor.linkedInLink?.let { link ->
                                    openLinkedin(link)
                                }
                            },
                    )
            }

            Spacer(modifier = modifier.height(9.dp))

            // Short bio is given a fixed 18dp height, so only about one line of it is visible.
            instructor.shortBio?.let { shortBio ->
                Text(
                    text = shortBio,
                    modifier = modifier
                        .wrapContentWidth()
                        .height(18.dp),
                    color = if (isDarkTheme()) Color.White else BaseColors.titleTextColor(),
                    fontWeight = FontWeight.Normal,
                    style = AppTypography.titleLarge
                )
            }

            Spacer(modifier = modifier.height(4.dp))

            // With no logo, a spacer of the same 36dp height takes its place so the divider and
            // full bio sit at the same position on every card.
            if (instructor.companyLogo != null) {
                // The property is read again here, so the let keeps the URL nullable-safe before
                // prefixing the scheme.
                val imageLogo = instructor.companyLogo?.let { withHttpScheme(it) }
                Image(
                    painter = rememberAsyncImagePainter(imageLogo),
                    contentDescription = "",
                    modifier = modifier
                        .width(companyLogoWidth)
                        .height(companyLogoHeight)
                        .padding(companyLogoHorizontalPadding, companyLogoVerticalPadding),
                    contentScale = ContentScale.Fit
                )
            } else {
                Spacer(modifier = modifier.height(companyLogoHeight))
            }

            // Divider line; it starts from a plain Modifier, so the caller's modifier does not
            // apply to it.
            Spacer(
                modifier = Modifier
                    .height(2.dp)
                    .fillMaxWidth()
                    .background(
                        if (isDarkTheme()) BaseColors.bodyTextColor() else BaseColors.dividerColor(),
                    )
            )

            // Full bio fills the width, is capped at three lines and is wrapped in its own
            // vertical scroll state.
            instructor.fullBio?.let { fullBio ->
                Text(
                    text = fullBio,
                    modifier = modifier
                        .align(Alignment.CenterHorizontally)
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(0.dp, 16.dp)
                        .verticalScroll(rememberScrollState()),
                    color = if (isDarkTheme()) BaseColors.bodyTextColorDark() else BaseColors.bodyTextColor(),
                    fontWeight = FontWeight.Normal,
                    maxLines = 3,
                    style = AppTypography.caption
                )
            }

        }

    }
}


/**
 * Lays out the instructor section: heading and secondary text, then the card row. pageType
 * controls whether the heading appears and how it is coloured and styled.
 */
@Composable
fun InstructorComponent(
    modifier: Modifier,
    instructorData: InstructorDataList,
    openLinkedin: (link: String) -> Unit,
    pageType: String
) {
    // Context is needed only to resolve the heading string resource.
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty pageType hides the heading and its 2dp spacer entirely; any other value shows
        // it.
        if (pageType != "") {
            Text(
                text = context.getString(R.string.meet_your_instructor),
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(18.dp, 5.dp)
                    .align(Alignment.Start),
                color = when (pageType) {
                    "course_landing_page", "skill_landing_page" -> {
                        // Only the course and skill landing pages colour the heading with the
                        // theme's primary colour.
                        MaterialTheme.colors.primary
                    }
                    else -> {
                        // Every other non-empty pageType uses the body text colour for the current
                        // theme. Separately, only skill_landing_page uses labelMedium; all other
                        // page types use the tiny style.
                        if (isDarkTheme()) BaseColors.bodyTextColorDark() else BaseColors.bodyTextColor()
                    }
                },
                fontWeight = FontWeight.Medium,
                style = when (pageType) {
                    "skill_landing_page" -> AppTypography.labelMedium
                    else -> AppTypography.tiny
                }
            )
            Spacer(modifier = Modifier.height(2.dp))
        }

        // Null or empty secondary text is skipped and replaced by a 20dp gap; otherwise the text
        // is followed by a 24dp gap.
        if (!instructorData.secondaryText.isNullOrEmpty()) {
            Text(
                text = instructorData.secondaryText,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(18.dp, 5.dp)
                    .align(Alignment.Start),
                color = if (isDarkTheme()) BaseColors.bodyTextColorDark() else BaseColors.bodyTextColor(),
                fontWeight = FontWeight.Normal,
                style = AppTypography.titleLarge
            )
            Spacer(modifier = Modifier.height(24.dp))
        } else {
            Spacer(modifier = Modifier.height(20.dp))
        }

        // Comparing with true covers both a null list and an empty list, so no row is created in
        // either case.
        if (instructorData.list?.isNotEmpty() == true)
            LazyRow(
                modifier = Modifier,
                contentPadding = PaddingValues(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The list is read again inside the lazy scope, and let guards against it being
                // null there.
                instructorData.list?.let {
                    // Each card gets a fresh Modifier and the same openLinkedin callback, so all
                    // cards share one link handler.
                    items(it) { data ->
                        InstructorCardUiComponent(
                            modifier = Modifier,
                            instructor = data,
                            openLinkedin = openLinkedin
                        )
                    }
                }
            }

    }
}
