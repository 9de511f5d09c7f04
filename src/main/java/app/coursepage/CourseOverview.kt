/*
 * Renders a course's overview card: the title, the coaching name with its instructors, a pitch
 * strip or dashed divider, a row of course features and an optional curriculum download button.
 * CourseOverview lays these out in a ConstraintLayout chained top to bottom and delegates the
 * educator line to EducatorDetails and each feature cell to CourseOverviewPitch. EducatorDetails
 * reports three things back through callbacks into CourseOverview's state: whether the "+N" badge
 * was tapped, where the badge sits on screen, and the names left over after the first two. A popup
 * of those names is drawn over the card inside the same Box, placed relative to the reported badge
 * position, and is hidden again through its dismiss callback.
 */
package app.coursepage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.tb_super.R
import com.dornerio.ui_kit.extensions.noRippleClickable
import app.daltevia.model.CourseDetailsModel
import app.faculty.MoreFacultiesPopup
import app.ui.components.AutoSizeTextView
import app.ui.components.TextActionButton
import app.ui.components.isDarkMode
import app.ui.components.DashedShape
import app.analytics.ZalteTiaCurriculumDownloadedEventAttributes as DownloadCurriculumEventAttributes
import analyticsevents.SuperCoachingCurriculumDownloadedEvent as DownloadCurriculumEvent
import theme.AppTypography
import theme.BaseColors

/**
 * Draws the whole overview card for one course model; postDownloadCurriculum is invoked first
 * whenever the curriculum download button is tapped, ahead of the file download and the analytics
 * event.
 */
@Composable
fun CourseOverview(
    courseOverview: CourseDetailsModel,
    postDownloadCurriculum: (goalType: String?, goalSelected: String, goalId: String?) -> Unit
) {
    val context = LocalContext.current
    // Drives the faculties popup: EducatorDetails sets it to true when the badge is tapped, and
    // the popup's dismiss callback sets it back to false.
    var isFacultiesExpanded by remember {
        mutableStateOf(false)
    }
    // Root position in pixels of the "+N" instructors badge, refreshed whenever the badge is laid
    // out; it stays (0, 0) until a badge with more than two instructors is shown.
    var positionOffset by remember {
        mutableStateOf(IntOffset(
            x = 0,
            y = 0
        ))
    }
    // Instructor names past the first two, filled by EducatorDetails during composition and shown
    // in the popup.
    var moreTeachersNameList by remember{ mutableStateOf<List<String>>(listOf<String>())}
    // The Box stacks the popup on top of the card, so the popup can overlap the content below the
    // badge.
    Box {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.background)
        ) {
            // The gradient differs by theme: in light mode three stops with the last two equal, so
            // the second half stays flat, and in dark mode a fade to transparent.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        brush = if (!isDarkMode())
                            Brush.verticalGradient(
                                listOf(
                                    BaseColors.grey10WithDarkSurfaceColorInDark(),
                                    BaseColors.lightGradientEnd(),
                                    BaseColors.lightGradientEnd()
                                )
                            )
                        else Brush.verticalGradient(
                            listOf(BaseColors.grey20WithDarkSupport(), Color.Transparent)
                        )
                    )
                    .padding(16.dp)
            ) {
                // The references form a vertical chain title, logo, pitch, features, download; the
                // logo and educator details share one row.
                val (title, logo, educatorDetails, pitch, features, download) = createRefs()
                val coachingName = courseOverview.coachingName
                // The filtered list is remembered with the instructors and coachingName as keys,
                // so it is recomputed when a later model brings different
                // instructors or a different coachingName. The match ignores case, so "ABC
                // Academy" also drops an instructor named "abc academy".
                var filtersFaculties  = remember(courseOverview.instructors, coachingName) {
                    // A null instructors list stays null here, and EducatorDetails then shows no
                    // instructor row.
                    courseOverview.instructors?.filterNot{ it.name.equals(coachingName, true)}
                }
                var classFeatures = courseOverview.classFeatures
                Text(
                    text = courseOverview.courseName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .constrainAs(title) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        },
                    color = MaterialTheme.colors.onBackground,
                    style = AppTypography.titleLarge
                )
                Image(
                    painter = painterResource(R.drawable.scholar_hat),
                    contentDescription = "faculty logo",
                    modifier = Modifier.constrainAs(logo) {
                        start.linkTo(parent.start)
                        top.linkTo(title.bottom, 18.dp)
                        // Linking the logo's bottom to the pitch's top keeps it between the title
                        // and the pitch strip; pitch is always constrained because both branches
                        // below attach to it.
                        bottom.linkTo(pitch.top)
                    }
                )
                EducatorDetails(
                    modifier = Modifier.constrainAs(educatorDetails) {
                        // fillToConstraints makes the educator column take all width between the
                        // logo's end, plus 12dp, and the parent's end, and it is centred
                        // vertically on the logo.
                        start.linkTo(logo.end, 12.dp)
                        top.linkTo(logo.top)
                        bottom.linkTo(logo.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                    coachingName = coachingName,
                    instructors = filtersFaculties,
                    onViewMoreFacultiesClicked = { isFacultiesExpanded = it },
                    positionOffset = { positionOffset = it },
                    setMoreTeachersNameList = { moreTeachersNameList = it }
                )
                // When ixbeVexPitchPoint is null or empty, the same pitch reference is given to a
                // dashed divider instead, so the features row keeps its top anchor either way.
                if(!courseOverview.ixbeVexPitchPoint.isNullOrEmpty()){
                    Row(
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(4.dp))
                            .border(
                                1.dp,
                                BaseColors.pitchBorder(MaterialTheme.colors),
                                RoundedCornerShape(4.dp)
                            )
                            .constrainAs(pitch) {
                                top.linkTo(logo.bottom)
                                bottom.linkTo(features.top)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "LIVE COURSE",
                            modifier = Modifier
                                .background(
                                    Brush.horizontalGradient(
                                        listOf(BaseColors.liveGradientStart(), BaseColors.liveGradientEnd())
                                    )
                                )
                                .padding(horizontal = 20.dp, vertical = 4.dp),
                            color = Color.White,
                            style = AppTypography.bodyMedium
                        )
                        // The pitch text gets the remaining width through weight(1f) and is kept
                        // on one line with softWrap = false.
                        AutoSizeTextView(
                            text = courseOverview.ixbeVexPitchPoint,
                            modifier = Modifier
                                .background(BaseColors.pitchBackground(MaterialTheme.colors))
                                .padding(horizontal = 10.dp, vertical = 4.dp)
                                .weight(1f),
                            style = AppTypography.titleSmall.copy(color = MaterialTheme.colors.onBackground),
                            softWrap = false
                        )
                    }
                }else{
                    // The divider itself is transparent; the dashed background draws the line.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp)
                            .background(BaseColors.divider(MaterialTheme.colors), DashedShape(12.dp))
                            .constrainAs(pitch) {
                                top.linkTo(logo.bottom)
                                bottom.linkTo(features.top)
                            },
                        color = Color.Transparent,
                        thickness = 1.5.dp
                    )
                }

                // Layout depends on the number of entries in classFeatures: three spreads the
                // cells with SpaceBetween and narrow 4dp separator padding, any other count packs
                // them from the start with 24dp padding.
                val isThreeFeatures = classFeatures.size == 3
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .constrainAs(features) {
                            top.linkTo(pitch.bottom)
                            bottom.linkTo(download.top, 24.dp)
                        },
                    horizontalArrangement = if (isThreeFeatures) Arrangement.SpaceBetween else Arrangement.Start
                ) {
                    // With exactly one class feature only the course language is shown, as a
                    // single inline "label: value" pair rather than stacked cells.
                    if (classFeatures.size == 1) {
                        Text(
                            text = stringResource(R.string.course_language) + ":",
                            color = if (isDarkMode()) Color(0xFF9398A3) else BaseColors.labelGrey(),
                            style = AppTypography.titleSmall
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = courseOverview.courseLanguage,
                            color = if (isDarkMode()) BaseColors.darkModeText() else BaseColors.bodyText(),
                            style = AppTypography.bodyMedium
                        )
                    } else {
                        // Each cell is shown only when its text is non-empty; the language and
                        // material cells read fields of the model, not the classFeatures map.
                        if (courseOverview.courseLanguage.isNotEmpty()) {
                            CourseOverviewPitch(stringResource(R.string.course_language), courseOverview.courseLanguage)
                        }
                        // The separator is drawn before the material cell and not after the
                        // language cell, so no separator is left dangling at the end of the row.
                        if (courseOverview.materialLanguage.isNotEmpty()) {
                            // fillMaxHeight works here because the row's height is
                            // IntrinsicSize.Min, so the 1dp separator matches the tallest cell.
                            Spacer(
                                modifier = Modifier
                                    .padding(horizontal = if (isThreeFeatures) 4.dp else 24.dp)
                                    .fillMaxHeight()
                                    .width(1.dp)
                                    .background(BaseColors.divider(MaterialTheme.colors))
                            )
                            CourseOverviewPitch(stringResource(R.string.study_material), courseOverview.materialLanguage)
                        }
                        // The video cell appears only when the map holds a non-null value under
                        // the exact key "Videos"; a null value skips both the separator and the
                        // cell.
                        if (classFeatures.containsKey("Videos")) {
                            classFeatures["Videos"]?.let { videos ->
                                Spacer(
                                    modifier = Modifier
                                        .padding(horizontal = if (isThreeFeatures) 4.dp else 24.dp)
                                        .fillMaxHeight()
                                        .width(1.dp)
                                        .background(BaseColors.divider(MaterialTheme.colors))
                                )
                                CourseOverviewPitch(stringResource(R.string.number_of_videos), videos)
                            }
                        }
                    }
                }

                // The button is omitted when curriculumPdf is null or empty, and the features
                // row's bottom link then points at a download reference with no constraints of its
                // own.
                if (!courseOverview.curriculumPdf.isNullOrEmpty()) {
                    TextActionButton(
                        Modifier
                            .fillMaxWidth()
                            .constrainAs(download) {
                                top.linkTo(features.bottom)
                                bottom.linkTo(parent.bottom)
                            },
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
                        stringResource(R.string.download_course_curriculum)
                    ) {
                        // Null course and goal ids are passed on as empty strings, here and in the
                        // download and analytics calls below.
                        postDownloadCurriculum("course",
                            courseOverview.courseId ?: "", courseOverview.goalId ?: "")
                        // The curriculum is downloaded as a PDF named after the course, carrying
                        // the goal id and goal name, empty when null.
                        DownloadUtil.downloadGoalPdf(
                            courseOverview.curriculumPdf,
                            courseOverview.courseName,
                            context,
                            DownloadUtil.pdfMimeType,
                            courseOverview.goalId ?: "",
                            courseOverview.goalName ?: ""
                        )
                        // The event records course id and name, a label built from a template,
                        // goal id and name, and whether the goal is subscribed according to
                        // DependencyRepository.
                        AnalyticsTracker.trackEvent(
                            DownloadCurriculumEvent(
                                DownloadCurriculumEventAttributes(
                                    courseOverview.courseId ?: "",
                                    courseOverview.courseName,
                                    "ZalteTiaCourse - {courseName}".replace(
                                        "{courseName}",
                                        courseOverview.courseName,
                                        true
                                    ),
                                    courseOverview.goalId ?: "",
                                    courseOverview.goalName ?: "",
                                    DependencyRepository.isGoalSubscribed(courseOverview.goalId ?: "")
                                )
                            ),
                            context
                        )
                    }
                }
            }
        }

        val density = LocalDensity.current
        // The popup slides in from a fixed 200 px above its place while fading in over 200 ms, and
        // on exit it only fades out, over 250 ms.
        AnimatedVisibility(
            visible = isFacultiesExpanded,
            enter = slideInVertically(
                animationSpec = tween(200, easing = LinearOutSlowInEasing),
                initialOffsetY = { -200 }
            ) + fadeIn(animationSpec = tween(200)),
            exit = fadeOut(animationSpec = tween(250))
        ) {
            // The popup sits 5dp right of and 125dp below the badge's root position; at density
            // 2.0, a badge at (300, 400) px gives (310, 650) px.
            MoreFacultiesPopup(
                IntOffset(
                    positionOffset.x + with(density) { 5.dp.roundToPx() },
                    positionOffset.y + with(density) { 125.dp.roundToPx() }
                ),
                moreTeachersNameList
            ) {
                // Dismissing the popup only clears the expanded flag; the position and name list
                // keep their last values until the badge reports new ones.
                isFacultiesExpanded = false
            }
        }
    }
}

/**
 * Draws one feature cell: a grey heading, a 4dp gap and the value in body text, with colours
 * chosen by the dark-mode check.
 */
@Composable
fun CourseOverviewPitch(heading: String, body: String) {
    Column(modifier = Modifier.wrapContentWidth()) {
        Text(
            text = heading,
            color = if (isDarkMode()) Color(0xFF9398A3) else BaseColors.labelGrey(),
            style = AppTypography.titleSmall
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = body,
            color = if (isDarkMode()) BaseColors.darkModeText() else BaseColors.bodyText(),
            style = AppTypography.bodyMedium)
    }
}

/**
 * Draws the coaching name with a verified tick and a line of instructor names, and reports the
 * overflow names, the badge position and badge taps to the caller through the three callbacks.
 */
@Composable
fun EducatorDetails(modifier: Modifier, coachingName: String?, instructors: List<Instructor>?, onViewMoreFacultiesClicked : (Boolean) -> Unit, positionOffset : (IntOffset) -> Unit, setMoreTeachersNameList : (List<String>) -> Unit) {
    // Only a non-null, non-blank coachingName shows the name row, which is also why the !! below
    // cannot throw.
    val isLogoAvailable = !coachingName.isNullOrBlank()
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ){
        if (isLogoAvailable){
            Row(
                modifier = Modifier.padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = coachingName!!,
                    color = if (isDarkMode()) BaseColors.darkModeText() else BaseColors.headingText(),
                    textAlign = TextAlign.Start,
                    style = AppTypography.titleMedium
                )
                Spacer(modifier = Modifier.width(6.dp))
                Image(
                    painter = painterResource(R.drawable.ic_verified_tick),
                    contentDescription = "verified tick"
                )

            }
        }
        // The instructor row is skipped for a null or empty list; in CourseOverview that list has
        // already had any instructor matching the coaching name removed.
        if (!instructors.isNullOrEmpty()) {
            Row(
                modifier = Modifier.padding(vertical = 2.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // At most two names are joined with the default ", " separator, and a null name
                // becomes empty; the smaller bodySmall style is used when no coaching name is
                // shown above.
                Text(
                    text = instructors.take(2).joinToString { it.name.orEmpty() },
                    color = if (isDarkMode()) Color(0xFF9398A3) else BaseColors.labelGrey(),
                    textAlign = TextAlign.Start,
                    style = if (isLogoAvailable) AppTypography.titleSmall else AppTypography.bodySmall
                )
                Spacer(modifier = Modifier.width(4.dp))
                // With five instructors A to E this shows "A, B" and a "+3" badge and passes [C,
                // D, E] to the caller; with two or fewer no badge is drawn and the callbacks are
                // not called.
                if (instructors.size >2 ){
                    val namesOfInstructor = instructors.map { it.name.orEmpty() }
                    // Names beyond the first two are shown in the faculties popup.
                    setMoreTeachersNameList(namesOfInstructor.subList(2, instructors.size))
                    Text(
                        text = "+${(instructors.size -2)}",
                        modifier = Modifier
                            .border(
                                1.dp,
                                BaseColors.highlight(MaterialTheme.colors),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                            .noRippleClickable {
                                // A tap only asks to open the popup; the popup's dismiss callback
                                // in CourseOverview closes it.
                                onViewMoreFacultiesClicked(true)
                            }
                            .onGloballyPositioned {
                                // The position is truncated to whole pixels and is reported again
                                // after every layout, so the popup follows the badge if it moves.
                                val position = it.positionInRoot()
                                positionOffset(IntOffset(position.x.toInt(), position.y.toInt()))
                            },
                        color = BaseColors.highlight(MaterialTheme.colors),
                        textAlign = TextAlign.Center,
                        style = AppTypography.labelSmall
                    )
                }

            }
        }


    }

}
