/*
 * Draws a clickable course card in Compose: an optional ribbon badge layered on a rounded,
 * elevated surface that shows the course image, the title and faculty name, and a footer with the
 * language and video count. The optional badge-details object supplies the badge text, colour and
 * live-batch flag. The badge is drawn only when its ribbon text is non-empty. A tap first runs the
 * caller's onClick and then sends a page-view analytics event built from the course name and goal
 * title. The caller sets the image size through imageModifier, which defaults to 160 by 90 dp.
 */
package lormerex

import android.content.Context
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import app.analytics.BannerTexts
import app.analytics.events.GkPageViewEvent
import com.dornerio.tbapp.base.utils.ImageLoader.Companion.toImageUrl
import app.ui.components.isDarkMode
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexCardBadgeDetails
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexModel
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.cardFooterBackground
import theme.grey60WithDarkSupport
import theme.surfaceDivider
import app.reviews.courseCardBadge

/**
 * goalTitle is read only by the analytics call, not by the layout. With its empty default, the
 * caption simply ends after the last tilde.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun courseCardItem(
    course: LormeRexModel,
    modifier: Modifier = Modifier,
    goalTitle: String = "",
    imageModifier: Modifier = Modifier
        .size(160.dp, 90.dp),
    badgeDetails: LormeRexCardBadgeDetails? = null,
    onClick: () -> Unit
) {

    val context = LocalContext.current
    val ribbon = badgeDetails?.ribbonText
    // When there are no badge details, the colour falls back to an empty string, so
    // courseCardBadge always gets a non-null value.
    val bgColor = badgeDetails?.bgColor ?: ""

    // The surface gets a higher elevation in dark mode (6 dp against 2 dp).
    val elevation = if (isDarkMode()) 6.dp else 2.dp
    // The fixed 165 dp height must hold the card, which is pushed 10 dp down from the top, plus
    // its image row and footer. Taller content would be clipped by this fixed height.
    ConstraintLayout(
        modifier = Modifier
            .height(165.dp)
            .fillMaxWidth()
    ) {
        // The references are created on every pass even when no badge is drawn. The card's
        // constraints do not depend on the badge.
        val (badge, card) = createRefs()
        if (!ribbon.isNullOrEmpty()) {
            // Badge sits over the card's top-start corner
            courseCardBadge(
                modifier = Modifier
                    .constrainAs(badge) {
                        // The badge is pinned to the card's top edge and 10 dp in from its start.
                        // The zIndex of 1 keeps it drawn over the Surface, which comes later in
                        // the layout.
                        top.linkTo(card.top)
                        start.linkTo(card.start, margin = 10.dp)
                    }
                    .wrapContentSize()
                    .zIndex(1f),
                text = ribbon,
                bgColor = bgColor,
                isLiveBatch = badgeDetails?.isLiveBatch ?: false
            )
        }

        // The caller's onClick runs before the analytics event is sent. Both run on every tap.
        Surface(
            onClick = {
                onClick.invoke()
                sendCourseAnalytics(context, course.courseName, goalTitle)
            },
            modifier = modifier
                .constrainAs(card) {
                    // The card starts 10 dp below the container top and spans the full width
                    // between the parent's start and end.
                    top.linkTo(parent.top, margin = 10.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp),
            elevation = elevation,
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val photo = course.photo
                    // The URL is built only for a non-null photo. A null photo passes a null model
                    // to the painter, so nothing is loaded.
                    Image(
                        painter = rememberAsyncImagePainter(photo?.let { toImageUrl(it) }),
                        contentDescription = "",
                        modifier = imageModifier.clip(RoundedCornerShape(10.dp)),
                        contentScale = ContentScale.Crop
                    )
                    Column(
                        modifier = Modifier.padding(start = 8.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Setting minLines and maxLines both to 3 keeps the title block exactly
                        // three lines tall. A short name is padded and a long one ends in an
                        // ellipsis, so cards line up in a list.
                        Text(
                            text = course.courseName,
                            color = MaterialTheme.colors.primaryVariant,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            minLines = 3,
                            style = AppTypography.titleLarge
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // A missing faculty name shows as empty text, but the line still takes up
                        // its place under the spacer.
                        Text(
                            text = course.facultyName ?: "",
                            color = MaterialTheme.colors.grey60WithDarkSupport(),
                            textAlign = TextAlign.Start,
                            style = AppTypography.bodyMedium
                        )
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(MaterialTheme.colors.cardFooterBackground())
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val courseLanguage = course.courseLanguage
                    // The language label appears only when it is non-null and non-empty.
                    if (!courseLanguage.isNullOrEmpty()) {
                        Text(
                            text = courseLanguage,
                            color = MaterialTheme.colors.grey60WithDarkSupport(),
                            textAlign = TextAlign.Start,
                            style = AppTypography.caption
                        )
                    }

                    // The count is a string. Elvis binds tighter than the comparison, so this
                    // reads (toIntOrNull ?: 0) > 0. For example, "12" becomes 12, which shows the
                    // divider, "12+" and the videos label. "0", "abc" or an empty string falls
                    // back to 0 and hides all three.
                    course.videoLessonCount?.let { videoLessonCount ->
                        if (videoLessonCount.toIntOrNull() ?: 0>0) {
                            // The divider is shown whenever the count is. If the language is
                            // empty, it becomes the first item in the footer row.
                            Divider(
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                                    .height(14.dp)
                                    .width(1.dp)
                                    .background(MaterialTheme.colors.surfaceDivider())
                            )
                            // The raw string is shown with "+" appended, not the parsed number. So
                            // " 12" would fail to parse and be hidden, while "012" would show as
                            // "012+".
                            Text(
                                text = "$videoLessonCount+",
                                color = MaterialTheme.colors.primaryVariant,
                                textAlign = TextAlign.Start,
                                style = AppTypography.labelSmall
                            )
                            Text(
                                text = stringResource(R.string.videos),
                                modifier = Modifier.padding(start = 2.dp),
                                color = MaterialTheme.colors.grey60WithDarkSupport(),
                                textAlign = TextAlign.Start,
                                style = AppTypography.caption
                            )
                        }
                    }
                }

            }
        }
    }
}

/**
 * A BannerTexts is filled with a fixed heading and a caption of the form
 * heading~cardTitle~goalTitle, then wrapped in a GkPageViewEvent and tracked with the context. A
 * null cardTitle is written into the caption as the text "null" by string interpolation.
 */
private fun sendCourseAnalytics(context: Context, cardTitle: String?, goalTitle: String) {
    val bannerTexts = BannerTexts()
    bannerTexts.setHeading("ZalteTiaCourse")
    bannerTexts.setCaption("ZalteTiaCourse~${cardTitle}~${goalTitle}")
    AnalyticsTracker.trackEvent(GkPageViewEvent(bannerTexts), context)
}
