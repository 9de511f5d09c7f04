/*
 * Renders a course card for a goal's course list, showing a thumbnail with a language strip, the
 * title, the teacher, an optional progress bar and, unless compact, a bottom action row.
 * CourseCard draws the upper part and hands the action row to ShowBottomCourseCard. Taps on the
 * header row or on the right-hand action both go through openCourseDetails. That function either
 * launches DalteViaActivity directly or posts a context and bundle pair on the default EventBus
 * for a registered subscriber. The add-course tap calls the caller's callback first and then
 * records an analytics event through trackAddCourse.
 */
package app.postpurchase.course

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.zaltetia.attributes.AddCoursePostPurchaseEventAttributes
import com.dornerio.tbapp.base.utils.NumberUtils
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import com.dornerio.ui_kit.extensions.noRippleClickable
import app.reviews.CourseCardBadgeUI as courseCardBadgeUI
import de.greenrobot.event.EventBus
import app.analytics.events4.AddCoursePostPurchaseEvent
import app.extensions.resolveImageUrl
import theme.ctaText
import theme.fireflyBodyInter
import theme.fireflyCaptionEbPlayfair
import theme.fireflyMediumBody
import theme.fireflySmallMedium
import theme.fireflySubText
import theme.grey1
import theme.paragraph
import theme.progressFill
import theme.progressPercentText
import theme.progressTrack
import theme.subtitleTextColor
import app.ui.components.isDarkTheme
import ui.VerticalDivider as VerticalSeparator
import kotlin.math.abs

/**
 * Emits nothing when dalteViaPageDetails is null. Inside `with`, unqualified names such as
 * courseBadge, titles and enroll read properties of the details object. The badge ribbon is drawn
 * after the Card in the same Box, so it sits on top of the card's upper edge.
 */
@Composable
fun CourseCard(
    dalteViaPageDetails: PerticularSuperCoursesDetails? = null,
    goalId: String,
    goalTitle: String,
    isCompact: Boolean = false,
    addCourseClicked: (courseId: String) -> Unit,
) {
    val context = LocalContext.current
    with(dalteViaPageDetails) {
        // Early return from the whole composable. After it, `this` is treated as non-null, which
        // lets courseBadge.isNotEmpty() and this@with be used without null checks.
        this ?: return@CourseCard
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 14.dp, end = 16.dp, bottom = 16.dp
                )
        ) {
            // Both "none" and an empty string mean there is no badge. When a badge exists, the
            // 13.dp top padding pushes the card down so the ribbon has room to overlap it. The
            // check at the bottom of the Box uses the same condition, so the two must change
            // together.
            Card(
                modifier = if (courseBadge != "none" && courseBadge.isNotEmpty()) {
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 13.dp)
                } else {
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                },
                shape = RoundedCornerShape(10.dp),
                elevation = if (isDarkTheme()) 6.dp else 2.dp
            ) {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colors.surface)
                        .padding(start = 10.dp, end = 10.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp, bottom = 10.dp)
                            .noRippleClickable {
                                // this@with is the non-null details object, so openCourseDetails
                                // picks its branch from real enroll flags here rather than from a
                                // missing object.
                                openCourseDetails(context, this@with, goalId, goalTitle)
                            }
                    ) {
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .clip(RoundedCornerShape(12.dp)),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            // A null courseLogo gives the painter a null model, so no image loads
                            // and the 144x81 slot stays empty. The Box aligns its children to
                            // BottomCenter, so the language strip below overlays the bottom of the
                            // thumbnail.
                            Image(
                                painter = rememberAsyncImagePainter(courseLogo?.let { resolveImageUrl(it) }),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(144.dp, 81.dp)
                                    .clip(RoundedCornerShape(10.dp)),
                                contentScale = ContentScale.Crop,
                            )

                            Column(
                                modifier = Modifier
                                    .width(144.dp)
                                    .background(paragraph)
                            ) {
                                Text(
                                    text = language ?: "",
                                    modifier = Modifier
                                        .width(144.dp)
                                        .padding(vertical = 2.dp),
                                    color = grey1,
                                    textAlign = TextAlign.Center,
                                    style = fireflyCaptionEbPlayfair
                                )
                            }
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        Column {
                            // maxLines and minLines are both 2, so the title block always takes
                            // two lines whether the title is short or long.
                            Text(
                                text = titles ?: "",
                                modifier = Modifier
                                    .padding(bottom = 6.dp),
                                color = MaterialTheme.colors.onSurface,
                                maxLines = 2,
                                minLines = 2,
                                style = fireflyMediumBody
                            )

                            Text(
                                text = teacherName ?: "",
                                modifier = Modifier
                                    .padding(bottom = 8.dp),
                                color = MaterialTheme.colors.subtitleTextColor,
                                style = fireflyBodyInter
                            )

                            // The progress row appears in compact mode for every course, but in
                            // full mode only for enrolled courses. A null enroll counts as not
                            // enrolled.
                            if (isCompact || enroll == true) {
                                Row {
                                    // Completed share of the modules; any failure counts as 0
                                    val result = try {
                                        // Example: 3 of 8 modules gives 3f / 8 * 100 = 37.5. The
                                        // Float conversion comes before the division, so integer
                                        // division never truncates the result to 0. A null
                                        // totalModules makes `!!` throw, and the catch turns that
                                        // into 0.0. A null completedModules leaves result null
                                        // instead.
                                        when {
                                            totalModules == 0 -> 0.0
                                            else -> completedModules?.let { it.toFloat() / totalModules!! * 100 }
                                        }
                                    } catch (e: Exception) {
                                        0.0
                                    }

                                    // abs strips any sign before NumberUtils.roundOff is applied.
                                    // A null result passes through as a null percentage.
                                    val percentage = result?.let { NumberUtils.roundOff(abs(it.toDouble())) }

                                    // A null or NaN percentage shows as "0%". Otherwise the
                                    // rounded number is printed with a percent sign.
                                    val percentageText = if (percentage != null && !percentage.isNaN()) {
                                        "$percentage%"
                                    } else "0%"
                                    Text(
                                        text = percentageText,
                                        modifier = Modifier.padding(end = 4.dp),
                                        color = MaterialTheme.colors.progressPercentText,
                                        style = fireflySubText
                                    )

                                    // LinearProgressIndicator takes a fraction, so the percentage
                                    // is divided by 100. For example, 37.5 becomes 0.375, and a
                                    // null percentage becomes 0.
                                    LinearProgressIndicator(
                                        backgroundColor = MaterialTheme.colors.progressTrack,
                                        progress = (percentage ?: 0.0).toFloat().div(100),
                                        color = MaterialTheme.colors.progressFill,
                                        modifier = Modifier
                                            .padding(top = 7.dp)
                                            .fillMaxWidth(),
                                    )
                                }
                            }
                        }
                    }
                    // Compact cards have no action row, so they offer no add-course button. Only
                    // the header tap opens them.
                    if (!isCompact) {
                        ShowBottomCourseCard(
                            context,
                            goalId = goalId,
                            goalTitle = goalTitle,
                            dalteViaDetails = this@with,
                            addCourseClicked = { addCourseClicked(it) }
                        )
                    }
                }
            }
            // A "liveBatch" badge always shows the text "Live Classes" and live styling. Any other
            // badge takes its text and colour hex from courseCardBadgeDetails, and either falls
            // back to an empty string when it is missing.
            if (courseBadge != "none" && courseBadge.isNotEmpty()) {
                courseCardBadgeUI(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 8.dp),
                    ribbonText = if (courseBadge == "liveBatch") "Live Classes" else courseCardBadgeDetails?.courseCardTag ?: "",
                    colorHex = courseCardBadgeDetails?.backgroundColor ?: "",
                    isLive = courseBadge == "liveBatch"
                )
            }
        }
    }
}


/**
 * Two tappable halves are separated by a vertical line. IntrinsicSize.Min on the outer row gives
 * it a bounded height, so the separator can stretch to the height of the taller half.
 */
@Composable
fun ShowBottomCourseCard(
    context: Context,
    goalId: String,
    goalTitle: String,
    dalteViaDetails: PerticularSuperCoursesDetails? = null,
    addCourseClicked: (courseId: String) -> Unit
) {
    Divider(thickness = Dp.Hairline)
    // "View course" appears only when enroll and unenroll are both false. Null details or null
    // flags fall through to "start learning". This is the same test openCourseDetails uses to
    // decide on a direct activity launch.
    val buttonText: String = if (dalteViaDetails?.enroll == false && dalteViaDetails.unenroll == false) {
        stringResource(id = R.string.view_course)
    } else {
        stringResource(id = R.string.start_learning_cta)
    }

    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 12.dp)

    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = 32.dp)
                .noRippleClickable {
                    // The callback receives an empty string when the course id is missing. The
                    // analytics event is sent right after, in the same tap, with the same fallback
                    // id.
                    addCourseClicked(dalteViaDetails?.id ?: "")
                    trackAddCourse(
                        context,
                        goalId,
                        goalTitle,
                        dalteViaDetails?.isCourseRecommendedForYou == true,
                        dalteViaDetails?.id ?: ""
                    )
                },
        ) {
            // Enrolled courses show a right arrow, and all other states, null included, show a
            // plus icon.
            Image(
                painter = painterResource(
                    id = if (dalteViaDetails?.enroll == true) com.dornerio.tbapp.tb_super.R.drawable.arrow___right
                    else com.dornerio.tbapp.tb_super.R.drawable.arrow___plus
                ),
                contentDescription = "plus sign",
                modifier = Modifier.padding(end = 4.dp),
            )

            // The checks run in order. Not enrolled but unenrolled gives "add again", enrolled
            // gives "enrolled", and everything else, including null details or flags, gives "add
            // course".
            val addAgainText = if (dalteViaDetails?.enroll == false && dalteViaDetails.unenroll == true)
            {
                stringResource(id = R.string.add_again_cta)
            }
            else if (dalteViaDetails?.enroll == true) {
                stringResource(id = R.string.enrolled)
            }
            else
            {
                stringResource(id = R.string.add_Course)
            }
            // The enrolled label uses a fixed green. Every other label uses the shared CTA colour.
            Text(
                text = addAgainText,
                color = if (dalteViaDetails?.enroll == true) Color(0xFF20B24E) else ctaText,
                style = fireflySmallMedium,
            )
        }

        VerticalSeparator()
        // The right half opens course details through the same branch rule as tapping the header
        // row in CourseCard.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(end = 32.dp)
                .noRippleClickable {
                    openCourseDetails(context, dalteViaDetails, goalId, goalTitle)
                }
        ) {
            Text(
                text = buttonText,
                color = ctaText,
                style = fireflySmallMedium,
            )

            Image(
                painter = painterResource(id = com.dornerio.tbapp.tb_super.R.drawable.arrow_view_course),
                contentDescription = "plus sign",
                modifier = Modifier.padding(start = 4.dp)
            )
        }
    }

}

/**
 * Courses with enroll and unenroll both false open DalteViaActivity directly. Every other case
 * goes to the else branch, including null details, which builds a bundle with a null id and title.
 * That branch marks the bundle with isDalteVia and the goal before posting it.
 */
fun openCourseDetails(context: Context, dalteViaDetails: PerticularSuperCoursesDetails?, goalId: String, goalTitle: String) {
    if (dalteViaDetails?.enroll == false && dalteViaDetails.unenroll == false)
    {
        // A missing id is passed as an empty string. The source label and the false flag are fixed
        // for every launch from this card.
        DalteViaActivity.launch(context, dalteViaDetails.id ?:"",goalId,"ZalteTia All Courses", false)
    }
    else
    {
            val selvoLiaBundle = SelvoLiaBundle(
                dalteViaDetails?.id,
                dalteViaDetails?.titles
            )
            selvoLiaBundle.isDalteVia = true
            selvoLiaBundle.goalId = goalId
            selvoLiaBundle.goalTitle = goalTitle

        // The payload is a bare Pair, so any EventBus subscriber registered for Pair receives it.
        // The receiving code must accept a context together with this bundle.
        EventBus.getDefault().post(Pair(context,selvoLiaBundle))
    }
}


/**
 * isRecommended sets both the attribute's source string ("recommended" or "subcategory") and the
 * event type, so the two always agree. The course id and goal fields are passed through unchanged,
 * and they may be empty strings when the course id was missing.
 */
private fun trackAddCourse(
    context: Context,
    goalId: String?,
    goalTitle: String?,
    isRecommended: Boolean,
    courseId: String?
) {
    val addCourseAttr =
        AddCoursePostPurchaseEventAttributes(
            if (isRecommended) "recommended" else "subcategory",
            goalId,
            goalTitle,
            courseId
        )

    AnalyticsTracker.trackEvent(
        AddCoursePostPurchaseEvent(
            attributes = addCourseAttr,
            eventType =
            if (isRecommended) AddCoursePostPurchaseEvent.Companion.EventType.ADD_COURSE_RECOMMEND
            else AddCoursePostPurchaseEvent.Companion.EventType.ADD_COURSE_NON_RECOMMEND
        ), context
    )
}
