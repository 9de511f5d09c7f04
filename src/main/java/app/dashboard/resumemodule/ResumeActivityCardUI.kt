/*
 * Draws a card that invites the user to resume or start their current course activity, and builds
 * a navigation bundle when its button is pressed. ResumeActivityCardUI reads a CurrentActivity. It
 * takes the heading and button labels from isNextModule, an icon from getModuleIcon or
 * getModuleIconDark depending on dark mode, and a subtitle from getSubTitle; all three helpers
 * branch on the same module-type strings. On click it copies activity and course fields into a new
 * SelvoLiaModuleBundle, adds a per-type click tag and any assignment deadline data, then passes
 * the bundle to onResumeClicked. Nothing is remembered between compositions.
 */
package app.dashboard.resumemodule

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mapping.SubscriptionProgress
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonMedium
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivity
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

/**
 * The course parameters (courseId, courseName, isPremium, isSkillCourse, isDalteViaFlag) are not
 * displayed; they are only copied into the bundle when the button is clicked.
 */
@Composable
fun ResumeActivityCardUI(
    modifier: Modifier = Modifier,
    activity: CurrentActivity,
    courseId: String,
    courseName: String,
    isPremium: Boolean,
    isSkillCourse: Boolean = false,
    isDalteViaFlag: Boolean = false,
    onResumeClicked: (SelvoLiaModuleBundle) -> Unit
) {
    // A flat card with no elevation and 12dp rounded corners that spans the caller's width and
    // sizes to its content.
    Card(
        modifier.fillMaxWidth().wrapContentHeight(),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 0.dp
    ) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // isNextModule is compared with true, so a null value shows the resume heading rather
            // than the next-activity heading.
            Text(
                text = if (activity.isNextModule == true) {
                    stringResource(id = R.string.Next_Activity)
                } else {
                    stringResource(id = R.string.resume_activity)
                },
                color = if (isDarkMode())
                    MaterialTheme.colors.onSurface
                else
                    BaseColors.paragraph(MaterialTheme.colors),
                style = AppTypography.titleMedium,
            )
            Row(
                Modifier.padding(top = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                Alignment.Top
            ) {
                // A null module type becomes the empty string, which the icon helpers map to the
                // video icon through their else branch and getSubTitle maps to an empty subtitle.
                val moduleType = activity.moduleType ?: ""
                Image(
                    painter = painterResource(
                        id = if (isDarkMode()) {
                            getModuleIconDark(moduleType)
                        } else {
                            getModuleIcon(moduleType)
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier.width(36.dp).height(36.dp),
                )
                Column(
                    Modifier.padding(start = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The module name is limited to one line and cut with an ellipsis, so long
                    // names cannot push the subtitle down.
                    Text(
                        text = activity.moduleName.toString(),
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = MaterialTheme.colors.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.titleMedium,
                    )

                    // Nullable activity fields get neutral defaults before formatting: no question
                    // count gives empty text, and missing module or mark totals give 0. The
                    // duration is passed through as-is because getSubTitle handles null itself,
                    // and the section name stands in as the assignment subtitle.
                    val subTitle = getSubTitle(
                        moduleType = moduleType,
                        qCount = activity.totalQuestions ?: "",
                        totalModules = activity.totalModules ?: 0,
                        duration = activity.duration,
                        assignmentType = activity.sectionName ?: "",
                        totalMarks = activity.totalMarks ?: 0
                    )

                    // In dark mode the subtitle uses a fixed grey instead of the theme paragraph
                    // colour.
                    Text(
                        text = subTitle,
                        color = if (isDarkMode()) Color(0xFFAFB6C5)
                        else BaseColors.paragraph(MaterialTheme.colors),
                        style = AppTypography.titleLarge,
                    )
                }
            }
            // The button label resource starts as resume_module and switches to start_module only
            // when isNextModule is true; its "{module}" placeholder is filled below.
            var resNameBtn = R.string.resume_module
            if (activity.isNextModule == true) {
                resNameBtn = R.string.start_module
            }
            // A live class that is not live is labelled as a video
            val moduleName = if (activity.moduleType == "Live Class") {
                if (activity.isLive == true) activity.moduleType ?: "" else "Video"
            } else {
                activity.moduleType ?: ""
            }
            // For example, moduleType "Live Class" with isLive false makes the label read with
            // "Video". The click tag below still switches on the raw moduleType, so that bundle
            // gets the live-class tag.
            val title = stringResource(id = resNameBtn).replace("{module}", moduleName)
            tbAppFilledButtonMedium(
                modifier = Modifier.fillMaxWidth(),
                contentModifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .wrapContentHeight()
                    .padding(top = 6.dp, bottom = 6.dp),
                btnText = title,
                textColor = BaseColors.buttonText(MaterialTheme.colors),
                background = Color.Red,
            ) {
                // Each click builds a fresh bundle, so nothing carries over between presses;
                // isActive is always set to true.
                val purchaseCourseModuleBundle = SelvoLiaModuleBundle()
                purchaseCourseModuleBundle.moduleName = activity.moduleName
                purchaseCourseModuleBundle.moduleId = activity.moduleId
                purchaseCourseModuleBundle.courseName = courseName
                purchaseCourseModuleBundle.courseId = courseId
                purchaseCourseModuleBundle.isSkillCourse = isSkillCourse
                purchaseCourseModuleBundle.isDalteVia = isDalteViaFlag
                purchaseCourseModuleBundle.isPremium = isPremium
                purchaseCourseModuleBundle.isActive = true

                // The branch has no else, so a module type with no branch here, including an empty
                // or null one, leaves clickTag unassigned by this code.
                when (activity.moduleType) {
                    "Lesson" -> purchaseCourseModuleBundle.clickTag =
                        ClickTagConstants.getLessonClickTag()
                    "Practice" -> purchaseCourseModuleBundle.clickTag =
                        ClickTagConstants.getPracticeClickTag()
                    "Assignment" -> purchaseCourseModuleBundle.clickTag =
                        ClickTagConstants.getAssignmentClickTag()
                    "Quiz" -> purchaseCourseModuleBundle.clickTag =
                        ClickTagConstants.getQuizClickTag()
                    "Test" -> purchaseCourseModuleBundle.clickTag =
                        ClickTagConstants.getTestClickTag()
                    "Notes" -> purchaseCourseModuleBundle.clickTag =
                        ClickTagConstants.getNotesClickTag()
                    "Video" -> purchaseCourseModuleBundle.clickTag =
                        ClickTagConstants.getVideoClickTag()
                    "Doubt Class" -> purchaseCourseModuleBundle.clickTag =
                        ClickTagConstants.getDoubtClassClickTag()
                    "Live Class" -> purchaseCourseModuleBundle.clickTag =
                        ClickTagConstants.getLiveClassClickTag()
                }
                // availableFrom is set for every module type, with a missing value stored as empty
                // text.
                purchaseCourseModuleBundle.availableFrom = activity.availableFrom ?: ""
                // Only assignments carry deadline data. The final expiry is the parsed deadline
                // moved forward by extraDays; for example, extraDays 3 gives a date three days
                // after the deadline, and null extraDays counts as 0, so the expiry equals the
                // deadline.
                if (activity.moduleType == "Assignment") {
                    purchaseCourseModuleBundle.deadLineDate = activity.deadline ?: ""
                    val date = AppUtils.parseServerTime(activity.deadline)
                    val passedD = activity.extraDays
                    val updatedDate =
                        DateUtils2.addDays(date, passedD ?: 0)
                    val updatedDateString =
                        AppUtils.formatDateWithPattern(updatedDate, "yyyy-MM-dd'T'HH:mm:ss'Z'")
                    purchaseCourseModuleBundle.finallyExpiredDate = updatedDateString
                    purchaseCourseModuleBundle.assignmentStatus = activity.status ?: ""
                }

                // The callback fires only after all fields, including the assignment-specific
                // ones, have been filled in.
                onResumeClicked(purchaseCourseModuleBundle)
            }
        }
    }
}

@Composable
fun getSubTitle(
    moduleType: String?,
    qCount: String,
    totalModules: Int,
    duration: Long?,
    assignmentType: String,
    totalMarks: Int
): String {
    return when (moduleType) {
        "Lesson" -> {
            // Only exactly 1 takes the singular resource. For example, 1 gives "1" plus
            // space_activity, while 0 or 3 take space_activities; the resource supplies the
            // leading space.
            if (totalModules == 1) {
                "$totalModules" + stringResource(id = R.string.space_activity)
            } else {
                "$totalModules" + stringResource(id = R.string.space_activities)
            }
        }

        "Practice" -> {
            "${stringResource(id = R.string.practice_dot_design)} $qCount ${
                stringResource(
                    id = R.string.questions
                )
            }"
        }

        "Assignment" -> {
            // The assignment subtitle is the section name as given, with no resource text around
            // it.
            assignmentType
        }

        "Quiz" -> {
            // A null duration is substituted as empty text here and in the Test subtitle.
            stringResource(id = R.string.quiz_subtitle).replace("{qCount}", qCount)
                .replace(
                    "{totalT}",
                    duration?.toString() ?: ""
                )
        }

        "Test" -> stringResource(id = R.string.test_subtitle)
            .replace("{qCount}", qCount)
            .replace("{totalT}", duration?.toString() ?: "")
            .replace("{maxM}", totalMarks.toString())

        "Notes" -> {
            // Notes always show the same fixed resource text, whatever counts or duration are
            // passed.
            stringResource(id = R.string.study_notes_reading_assignment)
        }

        "Video",
        "Doubt Class",
        "Live Class" -> {
            // This local duration shadows the parameter and is formatted by
            // SubscriptionProgress.formatDuration. When the duration is null, the subtitle is the
            // video label followed by a trailing space.
            val duration = if (duration != null) {
                SubscriptionProgress.formatDuration(duration)
            } else {
                ""
            }
            "${stringResource(id = R.string.video_dot_design)} $duration"
        }
        else -> {
            ""
        }
    }
}

/**
 * Picks the dark-theme icon. Doubt Class, Live Class, null and unknown types all fall through to
 * the dark video icon, and Practice and Assignment reuse the same drawables as the light set.
 */
fun getModuleIconDark(module: String?): Int {
    return when (module) {
        "Lesson" -> R.drawable.ic_lesson_past_dark_36dp
        "Practice" -> R.drawable.ic_practice_outline
        "Assignment" -> R.drawable.assignment_module_icon
        "Quiz" -> R.drawable.ic_test_series_explore_quick_nav_quizzes_dark
        "Test" -> R.drawable.ic_test_analytics_dark
        "Notes" -> R.drawable.ic_notes_analytics_dark
        "Video" -> R.drawable.ic_videos_dark_theme
        else -> R.drawable.ic_videos_dark_theme
    }
}

/**
 * Picks the light-theme counterpart of getModuleIconDark, with the same fall-through to the video
 * icon for Doubt Class, Live Class, null and unknown types.
 */
fun getModuleIcon(module: String?): Int {
    return when (module) {
        "Lesson" -> R.drawable.ic_lesson_item
        "Practice" -> R.drawable.ic_practice_outline
        "Assignment" -> R.drawable.assignment_module_icon
        "Quiz" -> R.drawable.ic_quiz_outline
        "Test" -> R.drawable.ic_test_icon_for_module
        "Notes" -> R.drawable.ic_notes_outline
        "Video" -> R.drawable.ic_video_outline
        else -> R.drawable.ic_video_outline
    }
}
