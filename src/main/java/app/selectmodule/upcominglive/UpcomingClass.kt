/*
 * Renders one upcoming scheduled class as a tappable card and sends a tap to one of two screens.
 * The composable reads a nullable schedule entry; a null entry gives an empty card of fixed width
 * that ignores taps. Otherwise the card shows a title, a strip with a live or scheduled badge and
 * the start and end time, and a row with the first instructor's photo, name, bio, an optional
 * company logo and a play icon. A tap opens lesson exploration when the entry has a lesson id, and
 * the course video screen otherwise. In both cases courseId and the flags go into a params object
 * that is passed to ActivityLauncher.
 */
package app.selectmodule.upcominglive

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkTheme
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.base.utils.ToolbarUtils as ImageUtils
import com.dornerio.tbapp.libs.DateTimeUtils
import com.dornerio.tbapp.libs.DateUtil
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.resource_module.R
import java.text.Format
import java.text.SimpleDateFormat
import navigation.ActivityLauncher
import theme.calendarIconTint
import theme.captionTextStyle
import theme.darkModeTitleColor
import theme.instructorBioText
import theme.instructorImageBackground
import theme.labelTextStyle
import theme.liveClassLabel
import theme.BaseColors.liveGradientEnd
import theme.BaseColors.liveGradientStart
import theme.scheduleBackground
import theme.scheduleBorder
import theme.titleTextStyle

/**
 * Draws one card for the given schedule entry. When the flags keep their false defaults, the bio
 * is cut to one line, no company logo is drawn and the launched params carry false flags. The
 * opt-in is needed because the Material Card overload that takes onClick is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UpcomingClass(
    context: Context,
    moduleEntity: DailyScheduleClass.ModuleEntity?,
    courseId: String,
    isDalteViaFlag: Boolean = false,
    isSkillCourse: Boolean = false,
) {

    // Converts the display width from pixels to dp through the current density, so the card width
    // follows the physical screen rather than the parent's constraints.
    val screenWidth =
        with(LocalDensity.current) { LocalContext.current.resources.displayMetrics.widthPixels.toDp() }
    // Card content is fixed at 85% of the screen width; on a 400 dp wide screen the Column below
    // is 340 dp.
    val cardWidth = screenWidth * 0.85f

    // The card wraps its content, so its size comes from the fixed-width Column. Only start and
    // top padding are applied here, so spacing to the right and below comes from the caller.
    Card(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 16.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 0.dp,
        onClick = {
            moduleEntity?.let {
                // A non-empty lessonId decides the destination: null or "" sends the tap to the
                // course video screen, and any other value to the lesson explore screen.
                val scheduleCourseId = it.lessonId
                if (scheduleCourseId.isNullOrEmpty()) {
                    // Course video path: the entry's own _id becomes moduleId, and a missing _id
                    // or sectionId is sent as an empty string rather than null. isSkillCourse is
                    // forwarded only on this path.
                    val params = CourseVideoActivityParams()
                    params.moduleId = it._id ?: ""
                    params.courseId = courseId
                    params.isSkillCourse = isSkillCourse
                    params.sectionId = it.sectionId ?: ""
                    params.isDalteVia = isDalteViaFlag
                    ActivityLauncher.launch(Pair(context, params))
                } else {
                    // Lesson explore path: the lessonId, not the entry _id, is passed as moduleId,
                    // and neither sectionId nor isSkillCourse is set.
                    val params = LessonExploreActivityParams()
                    params.courseId = courseId
                    params.moduleId = it.lessonId ?: ""
                    params.isDalteVia = isDalteViaFlag
                    ActivityLauncher.launch(Pair(context, params))
                }
            }
        }) {
        Column(
            modifier = Modifier.width(cardWidth),
        ) {
            // With a null entry nothing is drawn inside the Column, so the card keeps its width
            // but has no content, and the click handler above also does nothing.
            moduleEntity?.let {
                val entityName = it.entityName.orEmpty()
                // Title colour is chosen per theme so black text is not drawn on a dark surface; a
                // missing entityName shows as an empty line.
                val color =
                    if (isDarkTheme()) darkModeTitleColor else Color.Black
                // Title is limited to one line and ends with an ellipsis when it is wider than the
                // card width minus 32 dp of side padding.
                Text(
                    text = entityName,
                    color = color,
                    style = titleTextStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                        ),
                )
                // The schedule strip applies padding before background and border, so the padding
                // stays outside the tinted 4 dp rounded box. Its children are the live badge, a
                // calendar icon and the time range.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp)
                        .background(MaterialTheme.colors.scheduleBackground, RoundedCornerShape(4.dp))
                        .border(1.dp, MaterialTheme.colors.scheduleBorder, RoundedCornerShape(4.dp)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // One flag, isLiveCurrently, drives the badge's brush, border width, leading
                    // icon, text and text colour, so these always change together.
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(3.dp)
                            .background(
                                shape = RoundedCornerShape(4.dp),
                                brush = if (it.isLiveCurrently) {
                                    // Live now: a horizontal gradient between the two live colours
                                    // fills the badge, and the border width drops to 0 dp.
                                    Brush.horizontalGradient(listOf(liveGradientStart(), liveGradientEnd()))
                                } else if (isDarkTheme()) {
                                    // Not live in dark theme: a transparent two-stop gradient
                                    // leaves only the 0.5 dp border visible, while light theme
                                    // fills the badge with white.
                                    Brush.horizontalGradient(listOf(Color.Transparent, Color.Transparent))
                                } else {
                                    Brush.horizontalGradient(listOf(Color.White, Color.White))
                                },
                            )
                            .border(
                                if (it.isLiveCurrently) 0.dp else 0.5.dp,
                                MaterialTheme.colors.liveClassLabel,
                                RoundedCornerShape(4.dp),
                            ),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The spacer and live icon are drawn only when the class is live. That is
                        // why the live text below has a 2 dp start padding, while the scheduled
                        // label has 6 dp.
                        if (it.isLiveCurrently) {
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(id = R.drawable.ic_select_live_course),
                                contentDescription = "live now icon",
                                modifier = Modifier
                                    .height(9.dp)
                                    .width(12.dp),
                            )
                        }
                        // Live text is white so it shows on the gradient; scheduled text uses
                        // liveClassLabel, the same colour that draws the border.
                        Text(
                            text = if (it.isLiveCurrently) {
                                stringResource(id = R.string.live_now_capital)
                            } else {
                                stringResource(id = R.string.live_class_uppercase)
                            },
                            modifier = if (it.isLiveCurrently) {
                                Modifier
                                    .wrapContentSize()
                                    .padding(start = 2.dp, top = 2.dp, end = 6.dp, bottom = 2.dp)
                            } else {
                                Modifier
                                    .wrapContentSize()
                                    .padding(start = 6.dp, top = 2.dp, end = 6.dp, bottom = 2.dp)
                            },
                            color = if (it.isLiveCurrently) Color.White else MaterialTheme.colors.liveClassLabel,
                            style = labelTextStyle,
                        )
                    }
                    // A 12 dp gap separates the badge from the calendar icon, which is tinted
                    // white in dark theme and calendarIconTint otherwise.
                    Spacer(modifier = Modifier.width(12.dp))
                    Image(
                        painter = painterResource(id = R.drawable.calander_icon),
                        contentDescription = "calendar icon",
                        modifier = Modifier
                            .height(12.dp)
                            .width(10.dp),
                        colorFilter = if (isDarkTheme()) {
                            ColorFilter.tint(Color.White)
                        } else {
                            ColorFilter.tint(calendarIconTint)
                        },
                    )
                    // The start time is parsed twice: this nullable result feeds the end-time
                    // calculation, and the NoNull variant below feeds the displayed start.
                    val startDate = DateUtil.parseServerTime(it.startTime)
                    // With no duration, endDate stays null and the end part of the range comes out
                    // empty. Otherwise the duration, converted to Long, is passed with the start
                    // date to DateTimeUtils.getEndTime.
                    val endDate = it.duration?.let { duration ->
                        DateTimeUtils.getEndTime(startDate, duration.toLong())
                    }
                    // The pattern hh:mm a gives a 12-hour clock with a leading zero and an AM/PM
                    // marker. For example, 16:30 prints as 04:30 PM in an English locale. The
                    // formatter is created again on every recomposition.
                    val format: Format = SimpleDateFormat("hh:mm a")
                    // Formatting the empty fallback throws, which leaves the end time blank
                    val endTime = try {
                        format.format(endDate ?: "")
                    } catch (e: Exception) {
                        ""
                    }
                    // The start string comes from DateTimeUtils with isTwelveHour set, and a
                    // missing startTime is passed as an empty string rather than null.
                    val startTime = DateTimeUtils.getTimeString(
                        DateUtil.parseServerTimeNoNull(it.startTime ?: ""),
                        isTwelveHour = true,
                    )
                    // The time Text is drawn only when the start string is non-null. When the end
                    // time is blank, the text ends in a bare dash after the start time.
                    startTime?.let { start ->
                        Text(
                            text = "$start - $endTime",
                            modifier = Modifier.padding(start = 3.dp),
                            color = MaterialTheme.colors.onSurface,
                        )
                    }
                }
                // Only the first instructor in the list is used. getOrNull(0) keeps an empty or
                // null list from throwing, and in that case the name and bio are empty.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Image addresses that contain the CDN host substring go through
                    // ImageUtils.getCdnImageUrl before loading; other addresses are used as they
                    // are.
                    val instructorImage =
                        if (it.instructors?.getOrNull(0)?.image?.contains("cdn.media.example") == true) {
                            ImageUtils.getCdnImageUrl(it.instructors?.getOrNull(0)?.image.toString())
                        } else {
                            it.instructors?.getOrNull(0)?.image.toString()
                        }
                    // Coil loads the photo asynchronously into a 40 by 56 dp box with a rounded
                    // background, and ContentScale.Fit keeps the whole picture visible inside it.
                    Image(
                        painter = rememberAsyncImagePainter(instructorImage),
                        contentDescription = "Instructor Image",
                        modifier = Modifier
                            .height(56.dp)
                            .width(40.dp)
                            .background(instructorImageBackground, RoundedCornerShape(4.dp)),
                        contentScale = ContentScale.Fit,
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // The text column takes 80% of the width left after the photo and spacer, so
                    // the play icon after it still fits in the row.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .wrapContentHeight(),
                        verticalArrangement = Arrangement.SpaceAround,
                    ) {
                        Text(
                            text = it.instructors?.getOrNull(0)?.name ?: "",
                            modifier = Modifier.wrapContentSize(),
                            color = MaterialTheme.colors.onSurface,
                            style = labelTextStyle,
                        )
                        // The bio has a fixed width of 188 dp. It is cut with an ellipsis after
                        // two lines when isDalteViaFlag is set, and after one line otherwise.
                        Text(
                            text = it.instructors?.getOrNull(0)?.shortBio ?: "",
                            modifier = Modifier
                                .wrapContentHeight()
                                .width(188.dp)
                                .padding(top = 4.dp),
                            color = MaterialTheme.colors.instructorBioText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (isDalteViaFlag) 2 else 1,
                            style = captionTextStyle,
                        )
                        // The company logo address is resolved with the same CDN rule as the
                        // photo, and it is computed even when the logo is not drawn.
                        val companyLogo =
                            if (it.instructors?.getOrNull(0)?.companyLogo?.contains("cdn.media.example") == true) {
                                ImageUtils.getCdnImageUrl(it.instructors?.getOrNull(0)?.companyLogo.toString())
                            } else {
                                it.instructors?.getOrNull(0)?.companyLogo.toString()
                            }
                        // The logo appears only for skill courses, in a 58 by 20 dp box whose 6 dp
                        // top padding sits inside that height.
                        if (isSkillCourse) {
                            Image(
                                painter = rememberAsyncImagePainter(companyLogo),
                                contentDescription = "company logo",
                                modifier = Modifier
                                    .width(58.dp)
                                    .height(20.dp)
                                    .padding(top = 6.dp),
                                contentScale = ContentScale.Fit,
                            )
                        }
                    }
                    // The trailing play icon has no click handler of its own; a tap goes to the
                    // whole card. Its 16 dp end padding forms the row's right margin, since the
                    // Row pads only start, top and bottom.
                    Image(
                        painter = painterResource(id = R.drawable.ic_media_orange),
                        contentDescription = "video play button",
                        modifier = Modifier.padding(end = 16.dp),
                    )
                }
            }
        }
    }
}
