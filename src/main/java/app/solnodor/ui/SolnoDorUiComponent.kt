/*
 * Renders an optional heading above a horizontally scrolling row of speaker cards, built from a
 * SolnoDorList. SolnoDorComponent decides from pageType whether to draw the heading and subtitle
 * and how to style them, then passes each SolnoDorData in the list to SolnoDorCardUiComponent
 * inside a LazyRow. Each card uses ConstraintLayout to place a photo box on the left and a content
 * area to its right. Name, LinkedIn icon, short bio and company logo each appear only when their
 * field is non-null. The openLinkedin callback is passed down unchanged and is called only from
 * the icon's click handler, with that card's link.
 */
package app.solnodor.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.SolnoDorData
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.SolnoDorList
import com.dornerio.tbapp.resource_module.R as RM
import app.extensions.loadUrl
import theme.caption
import theme.cardTextLight
import theme.headerTextDark
import theme.headerTextLight
import theme.paragraph
import theme.tiny
import theme.titleLarge
import theme.titleMedium
import app.ui.components.isDarkMode

/**
 * The pageType string controls the heading's color and text style. An empty pageType removes the
 * heading block. A null or empty speaker list draws nothing below it, so the Column can hold only
 * top padding.
 */
@Composable
fun SolnoDorComponent(
    modifier: Modifier,
    solnoDorData: SolnoDorList,
    openLinkedin: (link: String) -> Unit,
    pageType: String,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        // An empty pageType hides both the heading and secondaryText, even when secondaryText is
        // set.
        if (pageType != "") {
            Text(
                text = context.getString(RM.string.guest_speakers),
                color = if(pageType == "course_landing_page" || pageType == "skill_landing_page"){
                    MaterialTheme.colors.onSurface
                } else if(isDarkMode()) {
                    headerTextDark
                }else{
                    headerTextLight
                },
                style = if(pageType == "skill_landing_page"){
                    titleLarge
                }else {
                    tiny
                },
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 18.dp, vertical = 5.dp)
                    .align(Alignment.Start),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(2.dp))
            // The subtitle and its 8dp spacer are added together, and only when secondaryText has
            // at least one character; null or "" skips both.
            if (!solnoDorData.secondaryText.isNullOrEmpty()) {
                Text(
                    text = solnoDorData.secondaryText,
                    color = if(isDarkMode()) headerTextDark else headerTextLight,
                    style = caption,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 18.dp, vertical = 5.dp)
                        .align(Alignment.Start),
                    fontWeight = FontWeight.Normal
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        // The outer check keeps the LazyRow out of the composition when there are no speakers; the
        // inner ?.let unwraps the nullable list for items().
        if (!solnoDorData.list.isNullOrEmpty()) {
            // The remembered list state holds the row's scroll position across recompositions.
            LazyRow(state = rememberLazyListState()) {
                solnoDorData.list?.let { speakers ->
                    items(speakers) {
                        // Each card receives a plain Modifier, not the one given to this
                        // component.
                        SolnoDorCardUiComponent(Modifier, it, openLinkedin)
                    }
                }
            }
        }
    }
}

/**
 * Draws a fixed 308x182dp card. The padding comes before the background in the chain, so the
 * gradient fills only the area inside it, leaving 8dp side and 16dp top and bottom gaps between
 * cards.
 */
@Composable
fun SolnoDorCardUiComponent(
    modifier: Modifier,
    solnoDor: SolnoDorData,
    openLinkedin: (link: String) -> Unit,
) {
    val linkedinIcon = RM.drawable.ic_linkedin_icon
    ConstraintLayout(
        modifier = modifier
            .height(182.dp)
            .width(308.dp)
            .padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp)
            .background(
                brush = Brush.radialGradient(
                    if(isDarkMode()) listOf(
                        Color(0x3D057846), MaterialTheme.colors.surface
                    ) else listOf(
                        paragraph,
                        MaterialTheme.colors.surface
                    ),
                    Offset(0f, 0f),
                    500f
                ),
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // Two references: one for the photo box and one for the content area placed after it.
        val (imageRef, contentRef) = createRefs()
        // The Box and the nested children below extend the incoming modifier rather than a fresh
        // Modifier, so anything set on it is repeated on each of them.
        Box(
            modifier = modifier
                .width(104.dp)
                .height(180.dp)
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .constrainAs(imageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }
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
            // A null photo skips loadUrl and passes null to the async painter. ContentScale.Crop
            // fills the clipped area without distortion.
            Image(
                painter = rememberAsyncImagePainter(solnoDor.photo?.loadUrl()),
                contentDescription = "",
                modifier = modifier
                    .width(114.dp)
                    .height(180.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
            // Dark fade over the lower part of the photo
            Spacer(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(Color.Black.copy(alpha = 0f), Color.Black.copy(alpha = 1f))
                        ),
                        shape = RoundedCornerShape(8.dp)
                    )
            )
        }
        // The content area starts at the photo box's end and fills the card's height, which lets
        // the logo below pin to its bottom.
        ConstraintLayout(
            modifier = modifier
                .constrainAs(contentRef) {
                    top.linkTo(parent.top)
                    start.linkTo(imageRef.end)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .wrapContentWidth()
                .fillMaxHeight()
                .padding(horizontal = 16.dp, vertical = 16.dp)
        ) {
            // textRef is anchored to the top of the content area and logoRef to its bottom.
            val (textRef, logoRef) = createRefs()
            Column(
                modifier = modifier
                    .constrainAs(textRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .wrapContentWidth()
                    .wrapContentHeight()
            ) {
                Row(
                    modifier = modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null name leaves the name text out, but the 8dp spacer after it is still
                    // added.
                    solnoDor.name?.let {
                        Text(
                            text = it,
                            style = titleMedium,
                            color = if(isDarkMode()) Color.White else cardTextLight,
                            modifier = modifier
                                .wrapContentWidth()
                                .height(20.dp),
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Spacer(modifier = modifier.width(8.dp))
                    // The icon appears only when a link exists. When tapped, the click handler
                    // reads linkedInLink again and checks it before the non-null assertion.
                    if(solnoDor.linkedInLink!=null) {
                        Image(
                            painter = painterResource(id = linkedinIcon),
                            contentDescription = "",
                            modifier = modifier
                                .width(16.dp)
                                .height(16.dp)
                                .clickable {
                                    if (solnoDor.linkedInLink != null) {
                                        openLinkedin(solnoDor.linkedInLink!!)
                                    }
                                }
                                .align(Alignment.CenterVertically),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
                Spacer(modifier = modifier.height(4.dp))
                // The bio is limited to 169dp width and two lines, so long text is cut off rather
                // than pushing the logo down.
                solnoDor.shortBio?.let {
                    Text(
                        text =it,
                        style = caption,
                        modifier = modifier
                            .width(169.dp)
                            .wrapContentHeight(),
                        color = if(isDarkMode()) Color.White else cardTextLight,
                        maxLines = 2
                    )
                }
            }
            // The logo row is pinned to the bottom-start of the content area, below the text
            // column; it is left out entirely when companyLogo is null.
            if(solnoDor.companyLogo!=null) {
                Row(
                    modifier = modifier.constrainAs(logoRef) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    }
                ) {
                    Image(
                        painter = rememberAsyncImagePainter(solnoDor.companyLogo?.loadUrl()),
                        contentDescription = "",
                        modifier = modifier
                            .width(89.dp)
                            .height(36.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}
