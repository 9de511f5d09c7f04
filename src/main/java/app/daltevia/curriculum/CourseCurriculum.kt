/*
 * Draws one collapsible curriculum section card and turns a tap on any of its module rows into
 * either a screen launch or a lock callback. CourseCurriculum keeps its own expansion and lock
 * state. A header tap switches the card between collapsed (-1) and the caller's expandedIndex, and
 * sends a fixed event key through launchLead on opening. When the card is expanded, each non-null
 * module becomes a row: getIcon or getIconDark picks its icon by type string and theme.
 * getSubTitle builds the subtitle for non-video types, while video-like types draw theirs inline.
 * A row tap either calls launchModuleActivity with a computed availability flag or calls
 * onLockCLick.
 */
package app.daltevia.curriculum

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.velviRa.ModuleEntity
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import app.ui.components.isDarkTheme
import navigation.ActivityLauncher
import theme.b4
import theme.demoLabelColor
import theme.dividerColorDark
import theme.dividerColorLight
import theme.AppTypography.h4
import theme.secondaryTextColor
import utils.StringUtils

/**
 * Row unlocking depends on the module's own isDemoClass or the section-wide isDemo flag. The name
 * parameter is used both as the card title and as the sectionName handed to launched screens.
 * isLocked is forwarded to launchModuleActivity, which uses it as fromPremiumCourse for Practice
 * and Quiz.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CourseCurriculum(
    moduleData: List<ModuleEntity?>,
    position: Int?,
    name: String,
    subjectId: String,
    goalId: String,
    goalName: String,
    expandedIndex: Int,
    courseId: String,
    subTitle: String,
    isDemo: Boolean,
    courseName: String,
    isLocked: Boolean,
    subjectCurTime: String,
    clickText: String,
    goalDetails: GoalWithSubData?,
    onLockCLick: (Boolean) -> Unit,
    launchLead: (String) -> Unit,
) {
    // Expansion starts at -1 (collapsed) whatever expandedIndex is, and is remembered per
    // composable instance, so expandedIndex only names the value that means open. If a caller
    // passes -1, the body shows from the first frame, and a tap neither closes it nor fires
    // launchLead.
    var expandedIndexState by remember { mutableStateOf(-1) }
    // Set to true on the first locked-row tap and never set back in this composable, so
    // onLockCLick receives true every time.
    var lockedState by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // The whole card is the tap target, with no ripple because indication is null. The launchLead
    // key is sent only when a tap opens the card, never when it closes it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
            .clickable(
                indication = null,
                interactionSource = MutableInteractionSource(),
                onClick = {
                    expandedIndexState = if (expandedIndexState == expandedIndex) -1 else expandedIndex
                    if (expandedIndexState != -1)
                        launchLead("course_curriculum_topics_clicked")
                },
            ),
        shape = RoundedCornerShape(12.dp)
    ) {
        Column {
            // The header places the title and subtitle on the left and the arrow on the right by
            // spreading the children with SpaceBetween.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    // Capping the title at 70% of the row width leaves room for the arrow icon on
                    // long names.
                    Text(
                        text = name,
                        style = h4,
                        modifier = Modifier
                            .padding(top = 16.dp, start = 16.dp)
                            .fillMaxWidth(0.7f),
                        color = MaterialTheme.colors.onSurface
                    )
                    Text(
                        text = subTitle,
                        style = b4,
                        modifier = Modifier
                            .padding(top = 4.dp, start = 16.dp, bottom = 16.dp),
                        color = MaterialTheme.colors.secondaryTextColor)
                }
                // The arrow uses the same comparison as the body below, so it points up exactly
                // when the module list is shown.
                Icon(
                    if (expandedIndexState == expandedIndex) {
                        Icons.Filled.KeyboardArrowUp
                    } else {
                        Icons.Filled.KeyboardArrowDown
                    },
                    contentDescription = "Expand/Collapse",
                    modifier = Modifier
                        .padding(
                            top = 23.dp,
                            bottom = 23.dp,
                            end = 18.5.dp
                        ),
                )
            }
            if (expandedIndexState == expandedIndex) {
                Column {
                    val color = if (isDarkTheme()) {
                        dividerColorDark
                    } else {
                        dividerColorLight
                    }
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp)
                            .width(1.dp),
                        color = color
                    )

                    // Rows follow list order. Null entries draw nothing and leave no gap or
                    // placeholder.
                    moduleData.forEach {
                        if (it != null) {
                            // This is the Material Card overload that takes onClick, which is why
                            // the composable opts in to ExperimentalMaterialApi.
                            Card(
                                elevation = 0.dp,
                                modifier = Modifier
                                    .fillMaxWidth(),
                                onClick = {
                                    if (it.isDemoClass == true || isDemo) {
                                        // Availability is checked only when availableFrom is
                                        // non-null and non-empty. For example, availableFrom = ""
                                        // skips the check and the launch gets moduleAvailable =
                                        // true.
                                        val available = (it.availableFrom?.isNotEmpty() == true)
                                        var showToast = true
                                        if (available) {
                                            // An empty or null subjectCurTime also counts as
                                            // available. Only when both times are present does
                                            // StringUtils.isAvailable decide. The !! holds because
                                            // available is only true when availableFrom is
                                            // non-null.
                                            showToast = if (subjectCurTime.isNullOrEmpty()) true else
                                                StringUtils.isAvailable(subjectCurTime, it.availableFrom!!)

                                        }
                                        // A module with a null type reacts to the tap by doing
                                        // nothing. The showToast result is what reaches the
                                        // launched screen as moduleAvailable.
                                        it.type?.let { type ->
                                            launchModuleActivity(
                                                type = type,
                                                context = context,
                                                goalId = goalId,
                                                courseId = courseId,
                                                moduleId = it._id,
                                                moduleName = it.name,
                                                moduleAvailable = showToast,
                                                isLocked = isLocked,
                                                courseName = courseName,
                                                sectionName = name,
                                                subjectId = subjectId,
                                            )
                                        }
                                    } else {
                                        // Rows that are neither a demo class nor under a demo
                                        // section never launch anything; they only report the lock
                                        // to the caller.
                                        lockedState = true
                                        onLockCLick(lockedState)
                                    }
                                },
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                ) {
                                    // The icon is chosen by theme and type. Both helpers fall back
                                    // to the video icon for null or unlisted types, so Doubt Class
                                    // and Live Class rows show the video icon.
                                    Image(
                                        painter = painterResource(
                                            id = if (isDarkTheme()) {
                                                getIconDark(it.type, it.isDemoClass)
                                            } else {
                                                getIcon(it.type, it.isDemoClass)
                                            }
                                        ),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(
                                                top = 19.dp,
                                                start = 16.dp,
                                                bottom = 19.dp
                                            )
                                    )
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween
                                    ) {
                                        Column {
                                            // toString turns a null module name into the literal
                                            // text null rather than leaving the line blank.
                                            Text(
                                                text = it.name.toString(),
                                                style = h4,
                                                modifier = Modifier
                                                    .padding(top = 16.dp, start = 12.dp, end = 16.dp)
                                                    .fillMaxWidth(0.7f),
                                                color = MaterialTheme.colors.onSurface
                                            )
                                            // Video-like modules render their own subtitle; others use getSubTitle
                                            val moduleSubTitle = when (it.type) {
                                                "Video",
                                                "Doubt Class",
                                                "Live Class",
                                                -> {
                                                    // A null isDemoClass draws no subtitle. Every branch
                                                    // ends by yielding "", so the shared subtitle Text
                                                    // further down is skipped for video-like rows.
                                                    when (it.isDemoClass) {
                                                        true -> {
                                                            // The demo label and the formatted duration share
                                                            // one Text, each span in its own colour. The
                                                            // duration span stays empty when duration is null,
                                                            // leaving only the label.
                                                            Text(
                                                                text = buildAnnotatedString {
                                                                    withStyle(SpanStyle(color = MaterialTheme.colors.demoLabelColor)) {
                                                                        append(stringResource(R.string.free_demo_dot_design))
                                                                    }
                                                                    withStyle(SpanStyle(color = MaterialTheme.colors.secondaryTextColor)) {
                                                                        // The nested lets append nothing when duration is
                                                                        // null, so the demo label is never followed by a
                                                                        // stray value.
                                                                        it.duration?.let { duration ->
                                                                            StringUtils.formatDuration(duration.toLong())
                                                                        }?.let { formatted -> append(formatted) }
                                                                    }
                                                                },
                                                                style = b4,
                                                                modifier = Modifier
                                                                    .padding(top = 3.dp, start = 12.dp, bottom = 16.dp)
                                                            )
                                                        }

                                                        false -> {
                                                            val duration = it.duration?.let { duration ->
                                                                StringUtils.formatDuration(duration.toLong())
                                                            }
                                                            // A non-demo video-like row with a null duration
                                                            // gets no subtitle line at all, not just the label.
                                                            if (duration != null) {
                                                                Text(
                                                                    text = stringResource(R.string.video_dot_design) + " " + duration,
                                                                    style = b4,
                                                                    modifier = Modifier
                                                                        .padding(top = 4.dp, start = 12.dp, bottom = 16.dp),
                                                                    color = MaterialTheme.colors.secondaryTextColor
                                                                )
                                                            }
                                                        }

                                                        else -> {}
                                                    }
                                                    ""
                                                }

                                                else -> getSubTitle(
                                                    context = context,
                                                    type = it.type,
                                                    totalT = it.totalT ?: "",
                                                    maxM = it.maxM ?: "",
                                                    qCount = it.qCount ?: "",
                                                    module = (it.modules?.size ?: 0).toString()
                                                )
                                            }
                                            // Only non-video types reach this Text with content.
                                            // The empty string returned by getSubTitle for unknown
                                            // types keeps the row to a single title line.
                                            if (!moduleSubTitle.isNullOrEmpty()) {
                                                Text(
                                                    text = moduleSubTitle,
                                                    style = b4,
                                                    modifier = Modifier
                                                        .padding(top = 3.dp, start = 12.dp, bottom = 16.dp)
                                                )
                                            }
                                        }
                                        // Lock icon for modules that are neither a demo nor unlocked
                                        val unlocked = it.isDemoClass == true || isDemo
                                        // This uses the same rule as the onClick branch, so rows
                                        // showing the lock are exactly the rows whose tap goes to
                                        // onLockCLick.
                                        if (!unlocked) {
                                            Image(
                                                painter = painterResource(id = R.drawable.grouplock),
                                                contentDescription = "",
                                                modifier = Modifier
                                                    .padding(
                                                        top = 25.dp,
                                                        end = 19.dp,
                                                        bottom = 25.dp
                                                    )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Marked composable because stringResource reads resources from the composition. Returns "" for
 * any type it does not list, which the caller treats as no subtitle.
 */
@Composable
fun getSubTitle(
    context: Context,
    type: String?,
    totalT: String,
    maxM: String,
    qCount: String,
    module: String,
): String {
    // The string cases are compared exactly and case-sensitively, so a type such as notes in lower
    // case falls through to "".
    return when (type) {
        "Notes" -> stringResource(R.string.study_notes_reading_assignment)
        "Lesson" -> {
            // module is compared as text, so only "1" picks the singular resource. For example,
            // "0" and "3" both use space_activities, giving 3 followed by the plural suffix.
            if (module == "1") {
                module + stringResource(R.string.space_activity)
            } else {
                module + stringResource(R.string.space_activities)
            }
        }

        "Practice" -> {
            // The parts are joined with single spaces, so an empty qCount from the caller leaves
            // two spaces between the label and the word questions.
            stringResource(R.string.practice_dot_design) + " " + qCount + " " + stringResource(R.string.questions)
        }

        "Quiz" -> {
            // The placeholders are replaced case-sensitively (ignoreCase false). A placeholder
            // absent from the resource leaves the text unchanged, and an empty value from the
            // caller simply removes the placeholder.
            stringResource(R.string.quiz_subtitle)
                .replace(
                    "{qCount}",
                    qCount,
                    false,
                )
                .replace(
                    "{totalT}",
                    totalT,
                    false,
                )
        }

        "Test" -> {
            // Same substitution as Quiz, plus {maxM}. Each replace runs over the output of the
            // previous one, so a value containing another placeholder's text would be substituted
            // again.
            stringResource(R.string.test_subtitle)
                .replace(
                    "{qCount}",
                    qCount,
                    false,
                )
                .replace(
                    "{totalT}",
                    totalT,
                    false,
                )
                .replace(
                    "{maxM}",
                    maxM,
                    false,
                )
        }

        else -> ""
    }
}

/**
 * Maps a module type to its dark-theme drawable. Null and unlisted types get the dark video icon.
 */
fun getIconDark(it: String?, isDemoClass: Boolean?): Int {
    return when (it) {
        "Notes" -> R.drawable.ic_notes_analytics_dark
        "Test" -> R.drawable.ic_test_analytics_dark
        "Quiz" -> R.drawable.ic_test_series_explore_quick_nav_quizzes_dark
        "Video" -> R.drawable.ic_videos_dark_theme
        "Lesson" -> R.drawable.ic_lesson_past_dark_36dp
        "Practice" -> R.drawable.ic_practice_outline
        else -> R.drawable.ic_videos_dark_theme
    }
}

/**
 * The light-theme mapping covers the same six types as the dark one and falls back to the outlined
 * video icon.
 */
fun getIcon(it: String?, isDemoClass: Boolean?): Int {
    return when (it) {
        "Video" -> R.drawable.ic_video_outline
        "Notes" -> R.drawable.ic_notes_outline
        "Test" -> R.drawable.ic_test_icon_for_module
        "Quiz" -> R.drawable.ic_quiz_outline
        "Lesson" -> R.drawable.ic_lesson_item
        "Practice" -> R.drawable.ic_practice_card_super_landing
        else -> R.drawable.ic_video_outline
    }
}

/**
 * Dispatches on the exact type string. Any type other than the eight listed here starts no screen
 * and gives no feedback.
 */
fun launchModuleActivity(
    type: String,
    context: Context,
    goalId: String,
    courseId: String,
    moduleId: String?,
    moduleName: String?,
    moduleAvailable: Boolean,
    isLocked: Boolean,
    courseName: String,
    sectionName: String,
    subjectId: String,
) {
    when (type) {
        "Video",
        "Doubt Class",
        "Live Class",
        -> {
            // All three video-like types open the same screen, with a fixed null argument and the
            // fixed string class.
            SuperPromotedVideoLessonActivity.launch(
                context,
                goalId,
                courseId,
                moduleId,
                null,
                "class",
            )
        }

        "Lesson" -> {
            // Lesson screens receive only the course, the module and the dalteVia flag.
            // Availability and lock state are not passed.
            val bundle = LessonExploreActivityParams()
            bundle.courseId = courseId
            // toString on a null moduleId yields the text null instead of failing.
            bundle.moduleId = moduleId.toString()
            bundle.dalteVia = true
            ActivityLauncher.launch(
                Pair(context, bundle),
            )
        }

        "Practice" -> {
            // Practice uses fixed section id and section name strings instead of the caller's
            // subjectId and sectionName. courseId is assigned again as a property after
            // construction.
            val bundle = CytaNoNewBundle(
                courseId,
                moduleId,
                "section_id",
                "Free Demo",
                courseName,
            )
            bundle.courseId = courseId
            bundle.moduleAvailable = moduleAvailable
            bundle.fromPremiumCourse = isLocked
            ActivityLauncher.launch(Pair(context, bundle))
        }

        "Quiz" -> {
            // The Quiz screen takes the section from subjectId and sectionName, sets a fixed
            // screenName, and copies courseId into tempCourseId.
            val bundle = DailyQuizAttemptActivityParams()
            bundle.courseId = courseId
            // A null moduleId becomes an empty string here, unlike Lesson and Notes, which produce
            // the text null.
            bundle.moduleId = moduleId ?: ""
            bundle.screenName = "Quiz Analysis"
            bundle.moduleAvailable = moduleAvailable
            bundle.sectionName = sectionName
            bundle.sectionId = subjectId
            bundle.courseName = courseName
            bundle.tempCourseId = courseId
            bundle.fromPremiumCourse = isLocked
            ActivityLauncher.launch(Pair(context, bundle))
        }

        "Test" -> {
            val bundle = TestAnalysisActivityParams(). apply {
                // The !! throws NullPointerException for a null moduleId before the Test screen is
                // launched.
                this.moduleId = moduleId!!
                this.courseId = courseId
                this.isModuleAvailable = moduleAvailable
                this.sectionName = sectionName
                this.sectionId = subjectId
                this.courseName = courseName
            }
            ActivityLauncher.launch(Pair(context, bundle))
        }

        "Notes" -> {
            // Notes always launches with fixed demo values: paid course, not enrolled, no class
            // progress, and placeholder section id and name. Only the module, course and
            // availability come from the caller.
            val bundle = IxbeVexNotesActivityParams().apply {
                this.moduleId = moduleId.toString()
                // A null moduleName reaches the notes screen as the text null.
                this.moduleName = moduleName.toString()
                this.paidCourse = true
                this.enrolledCourse = false
                this.classProgress = null
                this.sectionId = "section_id"
                this.demo = true
                this.courseId = courseId
                this.courseName = courseName
                this.moduleAvailable = moduleAvailable
                this.sectionName = "Free Demo"
            }
            ActivityLauncher.launch(Pair(context, bundle))
        }
    }
}
