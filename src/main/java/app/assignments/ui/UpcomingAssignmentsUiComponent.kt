/*
 * Renders one assignment as a clickable card, or nothing when the assignment is null. A click
 * builds a SelvoLiaModuleBundle from the assignment, the passed course id and name and a set of
 * fixed flags, then hands it to onCardClick; the card keeps no state of its own. The left column
 * is a badge whose background and label follow isMajor. The right column shows the title and a
 * status line whose label, date and colour are chosen by assignmentStatus first and shouldShow
 * second.
 */
package app.assignments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.selectDashboard.assignments.Assignment
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.resource_module.R
import app.ui.components.isDarkTheme
import theme.appFontFamily
import theme.captionTextStyle
import theme.deadlineLabelColor
import theme.dueDateHighlightColor
import theme.majorAssignmentBackground
import theme.minorAssignmentBackground
import theme.titleTextStyle
import theme.upcomingDeadlineColor

/**
 * onCardClick is only called from the card's click handler, never during composition. With
 * shouldShow left at false, an unsubmitted assignment gets the "Deadline : " wording.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UpcomingAssignmentUiComponent(
    assignmentData: Assignment?,
    courseId: String,
    courseName: String,
    shouldShow: Boolean = false,
    onCardClick: (SelvoLiaModuleBundle) -> Unit
) {
    // A null assignment emits no UI at all, so the caller gets an empty slot rather than a
    // placeholder card.
    if (assignmentData != null) {
        // The bundle is built anew on each click, so it carries the assignment and course values
        // from the latest composition.
        Card(
            onClick = {
                SelvoLiaModuleBundle().apply {
                    // entityName is passed through as it is, possibly null, while the title Text
                    // below falls back to an empty string.
                    moduleName = assignmentData.entityName
                    moduleId = assignmentData._id
                    this.courseName = courseName
                    this.courseId = courseId
                    // These four flags and the click tag get the same fixed values for every
                    // assignment, whatever its contents.
                    isSkillCourse = true
                    isDalteVia = false
                    isActive = true
                    clickTag = ClickTagConstants.currentAffairs
                    // A missing availableFrom or deadline becomes an empty string in the bundle
                    // instead of null.
                    availableFrom = assignmentData.availableFrom ?: ""
                    // finallyExpiredDate adds extraDays to the parsed deadline, with null counted
                    // as 0, and formats the result as yyyy-MM-dd'T'HH:mm:ss'Z'. For example,
                    // extraDays of 2 yields a time two days after the deadline, and null extraDays
                    // adds zero days.
                    deadLineDate = assignmentData.deadline ?: ""
                    // Deadline pushed back by the assignment's extra days
                    finallyExpiredDate = AppUtils.formatDateLocale(
                        DateUtils2.addDays(
                            AppUtils.parseServerTime(assignmentData.deadline),
                            assignmentData.extraDays ?: 0
                        ),
                        "yyyy-MM-dd'T'HH:mm:ss'Z'"
                    )
                    // onCardClick runs inside apply after every field is set, so the receiver gets
                    // the finished bundle. Calling it any earlier would pass a half-filled one.
                    onCardClick(this)
                }
            },
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 0.dp
        ) {
            // The badge column comes first, on the card's left edge, and the text column follows
            // it.
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Major / minor badge
                Column(
                    modifier = Modifier.background(
                        if (assignmentData.isMajor) MaterialTheme.colors.majorAssignmentBackground
                        else MaterialTheme.colors.minorAssignmentBackground
                    ),
                    verticalArrangement = Arrangement.SpaceEvenly
                ) {
                    // The icon swaps drawables by isDarkTheme() alone, not by isMajor; only the
                    // background and the label depend on isMajor.
                    Image(
                        painter = painterResource(
                            if (isDarkTheme()) R.drawable.assignment_dark_icon else R.drawable.assignment_2
                        ),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    )

                    // The label uses the same isMajor test as the background, so "MAJOR" always
                    // appears on majorAssignmentBackground.
                    Text(
                        text = if (assignmentData.isMajor) "MAJOR" else "MINOR",
                        modifier = Modifier.padding(start = 13.dp, top = 10.dp, end = 12.dp, bottom = 12.dp),
                        color = MaterialTheme.colors.onSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = appFontFamily,
                        letterSpacing = 0.38.sp
                    )
                }

                // Text Column
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 15.dp, end = 16.dp)
                ) {
                    // Assignment Title
                    Text(
                        text = assignmentData.entityName ?: "",
                        color = MaterialTheme.colors.onSurface,
                        minLines = 2,
                        style = titleTextStyle
                    )

                    // The status line holds an optional tick, then a label, then a date.
                    Row(
                        modifier = Modifier.padding(top = 3.dp)
                    ) {
                        // The tick appears only for submitted assignments, so an unsubmitted row
                        // starts directly with its label.
                        if (assignmentData.assignmentStatus) {
                            Image(
                                painter = painterResource(R.drawable.ic_tick_svg),
                                contentDescription = "tick",
                                modifier = Modifier.padding(end = 6.dp)
                            )
                        }

                        // Submission wins over shouldShow, so a submitted assignment reads
                        // "Submitted on " even when shouldShow is true. Otherwise, shouldShow
                        // picks "Was due on " over "Deadline : ".
                        Text(
                            text = if (assignmentData.assignmentStatus) {
                                "Submitted on "
                            } else if (shouldShow) {
                                "Was due on "
                            } else {
                                "Deadline : "
                            },
                            color = MaterialTheme.colors.deadlineLabelColor,
                            style = captionTextStyle
                        )

                        Text(
                            text = if (assignmentData.assignmentStatus) {
                                // A submitted assignment shows its completion date and always
                                // passes true as the second argument. A null date or a null result
                                // from formatDateShort shows as an empty string.
                                DateUtils2.formatDateShort(assignmentData.assignmentCompletedOn ?: "", true) ?: ""
                            } else {
                                // Otherwise, the deadline is formatted with shouldShow passed
                                // through, so the label wording and the date call switch on the
                                // same flag.
                                DateUtils2.formatDateShort(assignmentData.deadline ?: "", shouldShow) ?: ""
                            },
                            color = if (!shouldShow && !assignmentData.assignmentStatus) {
                                // Only the plain "Deadline : " case, neither submitted nor
                                // shouldShow, uses upcomingDeadlineColor.
                                MaterialTheme.colors.upcomingDeadlineColor
                            } else {
                                // The submitted case and the shouldShow case both end here and
                                // share dueDateHighlightColor.
                                MaterialTheme.colors.dueDateHighlightColor
                            },
                            style = captionTextStyle
                        )
                    }
                }
            }
        }
    }
}
