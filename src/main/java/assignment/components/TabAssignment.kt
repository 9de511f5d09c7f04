/*
 * Renders one assignment's detail tab from the view model's UI state plus availability and
 * deadline flags that the caller computes. While the state reports loading, only a centered
 * loading indicator shows. Otherwise a scrolling column lays out a status banner, the assignment
 * label, title, deadline and marks, a view button, an evaluation block and a bottom submit or edit
 * action. Navigation and opening the resource go through the passed lambdas, and the view model is
 * told to show the download dialog or to seed the submission state. Most sections branch on
 * whether the summary's evaluation flag is true, false or absent; when it is absent, neither the
 * banner, the evaluation block nor the bottom actions appear.
 */
package assignment.components

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.select.R
import palette.bodyTextDark
import palette.bodyTextLight
import palette.buttonDark
import palette.buttonPrimary
import palette.darkBackground
import palette.disabledButton
import palette.dividerDark
import palette.dividerLight
import palette.infoTextDark
import palette.infoTextLight
import palette.labelAccent
import palette.labelBackgroundDark
import palette.labelTextLight
import palette.successBackground
import palette.successIcon
import palette.successText
import palette.titleTextDark
import palette.warningBackground
import palette.warningIcon
import palette.warningText
import palette.warningTint
import app.ui.components.isDarkMode
import assignment.viewmodel.AssignmentModuleViewModel

/**
 * The caller supplies the date strings already formatted: availableDate fills the locked button
 * and its toast, and finallyExpiredDate fills the late-submission warning. assignmentStatus is
 * compared against the literal "incomplete", and requireActivity is only used as the toast's
 * context.
 */
@Composable
fun AssignmentScreen(
    viewModel: AssignmentModuleViewModel,
    goToSubmissionTab: () -> Unit,
    viewAssignment: (resource: String) -> Unit,
    getSummaryData: () -> Unit,
    availableDate: String,
    deadlineDate: String,
    isAvailable: Boolean,
    isDeadlineMissed: Boolean,
    requireActivity: FragmentActivity,
    isAllDeadlineMissed : Boolean,
    finallyExpiredDate: String,
    assignmentStatus : String
) {
    val calanderIcon = R.drawable.calander_icon
    val marksIcon = R.drawable.marks_icon
    val proceedImg = R.drawable.green_tick
    val cautionInfo = R.drawable.caution_info
    val arrowNext = R.drawable.arrow_next
    val darkArrowNext = R.drawable.dark_arrow_next
    val context = LocalContext.current

    // Collects the view model's state flow with lifecycle awareness, so every new emission
    // recomposes this screen with a fresh snapshot read through value.
    val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle().value


    // The loading flag takes precedence over all content; no part of the assignment is drawn until
    // it clears.
    if (uiState.loadingState) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isDarkMode()) darkBackground else Color.Transparent)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center
        ) {
            LoadingState(

            )
        }
    } else {
        // Outer scrollable column holding two children: the details column, and the optional
        // action column that follows it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isDarkMode()) darkBackground else Color.Transparent)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(if (isDarkMode()) darkBackground else Color.Transparent)
            ) {
                // Banners appear only when the evaluation flag is explicitly false, so a missing
                // summary shows none. The branches are checked in order, so a submitted assignment
                // shows the success banner even if a deadline was also missed.
                if (uiState.assignmentSummary?.data?.summary?.evaluation?.isEvaluated == false){
                    // The success banner also requires the assignment to be available; a submitted
                    // but unavailable assignment falls through to the deadline checks.
                    if (isAvailable && uiState.assignmentSummary?.data?.summary?.isSubmitted == true) {
                        DottedBorderComponent(
                            backgroundColor = MaterialTheme.colors.successBackground,
                            text1 = context.getString(R.string.assignment_submitted_result),
                            text2 = "",
                            textColor = MaterialTheme.colors.successText,
                            icon = proceedImg,
                            borderColor = MaterialTheme.colors.successIcon
                        )
                    } else if (isDeadlineMissed && assignmentStatus == "incomplete" && !isAllDeadlineMissed) {
                        // Covers the grace period. For example, with isDeadlineMissed true, status
                        // "incomplete" and isAllDeadlineMissed false, it warns that the deadline
                        // was missed but still allows submission until finallyExpiredDate.
                        DottedBorderComponent(
                            backgroundColor = if (isDarkMode()) warningTint.copy(alpha = 0.24f) else warningBackground,
                            text1 = context.getString(R.string.deadline_missed) + " !",
                            text2 = context.getString(R.string.still_submit_for_evaluation_till) + " " + finallyExpiredDate,
                            textColor = warningText,
                            icon = cautionInfo,
                            borderColor = if (isDarkMode()) warningText else warningIcon
                        )
                    } else if(isAllDeadlineMissed && assignmentStatus == "incomplete"){
                        // Shown once every deadline has passed on an incomplete assignment. The
                        // bottom action block is also suppressed in that case.
                        DottedBorderComponent(
                            backgroundColor = if (isDarkMode()) warningTint.copy(alpha = 0.24f) else warningBackground,
                            text1 = context.getString(R.string.all_deadline_missed),
                            text2 = "",
                            textColor = warningText,
                            icon = cautionInfo,
                            borderColor = if (isDarkMode()) warningText else warningIcon
                        )
                    }
                }


                Spacer(modifier = Modifier.height(10.dp))
                // A null or false isMajor both yield the minor label, since only an explicit true
                // selects major.
                TextWithBackground(
                    modifier = Modifier,
                    text = if (uiState.data?.isMajor == true) "MAJOR ASSIGNMENT" else "MINOR ASSIGNMENT",
                    textColor = if (isDarkMode()) labelAccent else labelTextLight,
                    backgroundColor = if (isDarkMode()) labelBackgroundDark else labelAccent
                )

                Spacer(modifier = Modifier.height(4.dp))
                TextTitle(
                    text = uiState.data?.entityName ?: "Assignment Name",
                    color = if (isDarkMode()) titleTextDark else Color.Unspecified
                )

                Spacer(modifier = Modifier.height(10.dp))
                // The server deadline string is parsed, then re-formatted in the device locale as
                // month, day and year, a separator, and a 12-hour time with AM/PM.
                IconWithText(
                    icon = calanderIcon, text = "${context.getString(R.string.deadline)} ${
                        uiState.data?.deadline?.let {
                            AppUtils.formatDateLocale(
                                AppUtils.parseServerTime(it),
                                "MMM dd, yyyy | hh:mm a"
                            )
                        }
                    }",
                    color = if (isDarkMode()) infoTextDark else infoTextLight,
                )
                Spacer(modifier = Modifier.height(5.dp))

                // Marks line shows the assignment's total marks, not the marks earned.
                IconWithText(
                    icon = marksIcon, text = "${context.getString(R.string.marks)} ${uiState.data?.totalMarks}",
                    color = if (isDarkMode()) infoTextDark else infoTextLight
                )

                Spacer(modifier = Modifier.height(20.dp))

                // While unavailable, the button shows the unlock date instead of the view label,
                // and it is tinted with the disabled color.
                val buttonTextWhole =
                    if (!isAvailable) "${context.getString(R.string.available_from)} $availableDate"
                    else context.getString(R.string.view_assignment)
                // The arrow position is set to "right" only when available. Uploads are not used
                // here, so the upload callback does nothing.
                AttachmentButton(
                    text = buttonTextWhole,
                    icon = if (isDarkMode()) darkArrowNext else arrowNext,
                    tintColor = if (isAvailable) if (isDarkMode()) MaterialTheme.colors.buttonDark else MaterialTheme.colors.buttonPrimary
                    else disabledButton,
                    position = if (isAvailable) "right" else "",
                    isUploaded = false,
                    uploadOnClick = {},
                    viewAssignment = {
                        if (isAvailable) {
                            // Opens the resource only when one is present; a null resource makes
                            // the tap do nothing.
                            uiState.data?.resource?.let { viewAssignment(it) }
                        } else {
                            // A tap on a locked assignment repeats the unlock date as a short
                            // toast instead of opening anything.
                            Toast.makeText(
                                requireActivity,
                                "${context.getString(R.string.available_from)} $availableDate",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    },
                    backgroundColor = if (isDarkMode()) darkBackground else Color.Transparent
                )

                if (uiState.assignmentSummary?.data?.summary?.evaluation?.isEvaluated == true) {
                    // This call sits directly in composition, so it runs again on every
                    // recomposition of this branch while the evaluation flag is true.
                    viewModel.setDownloadDialogVisible(true)
                    Spacer(modifier = Modifier.height(28.dp))
                    // Thin divider line above the evaluation result
                    Box(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 30.dp, vertical = 0.dp)
                            .background(if (isDarkMode()) dividerDark else dividerLight)
                    )
                    Spacer(modifier = Modifier.height(34.dp))

                    val headText = context.getString(R.string.evaluation)
                    // Builds the score as earned over total, e.g. marks 18 with totalMarks 25
                    // gives "18/25".
                    val marksStr =
                        "${uiState.assignmentSummary?.data?.summary?.evaluation?.marks}/${uiState.data?.totalMarks}"
                    // Missing feedback becomes an empty string rather than null.
                    val titleStr = uiState.assignmentSummary?.data?.summary?.evaluation?.feedback ?: ""
                    val bodyColor = if (isDarkMode()) bodyTextDark else bodyTextLight
                    val titleColor = if (isDarkMode()) titleTextDark else Color.Unspecified
                    // The late flag is set only when the summary status equals "late" exactly.
                    val lateFlag =
                        if ((uiState.assignmentSummary?.data?.summary?.status) == "late") true else false
                    // The evaluation card's link back to the submission tab goes through the same
                    // navigation lambda as the bottom buttons.
                    ResultComponent(
                        marksText = marksStr,
                        feedBackText = titleStr,
                        titleText = headText,
                        backgroundColor = bodyColor,
                        textColor = titleColor,
                        isLateSubmitted = lateFlag,
                        goToSubmissionTab = { goToSubmissionTab() }
                    )

                    Spacer(modifier = Modifier.height(10.dp))
                }
            }

            // The actions need an explicit unevaluated flag, an available assignment and at least
            // one open deadline. An evaluated, locked or fully expired assignment therefore offers
            // no submit or edit.
            if (uiState.assignmentSummary?.data?.summary?.evaluation?.isEvaluated == false && isAvailable && !isAllDeadlineMissed) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(10.dp),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // For an existing submission, the edit button first navigates to the
                    // submission tab and then seeds the submission state with the already
                    // submitted resource URL, so that tab can show the current attachment.
                    if (uiState.assignmentSummary?.data?.summary?.isSubmitted == true) {
                        val plusIcon = MaterialTheme.colors.buttonPrimary
                        EditSubmissionButton(
                            text = context.getString(R.string.edit_your_submission),
                            borderColor = plusIcon,
                            onClick = {},
                            goToSubmissionTab = {
                                goToSubmissionTab()
                                viewModel.setSubmissionState(
                                    attachmentUrl = uiState.assignmentSummary?.data?.summary?.resource
                                )
                            },
                            backgroundColor = if (isDarkMode()) darkBackground else Color.Transparent,
                            source = "assignment"
                        )
                    } else {
                        // With nothing submitted yet, a plain submit button only navigates to the
                        // submission tab and passes no attachment.
                        val lastSubmit = context.getString(R.string.submit_assignment)
                        val btnColor = if (isDarkMode()) Color.Unspecified else Color.Transparent
                        val textColor = MaterialTheme.colors.buttonPrimary
                        SubmissionButton(
                            source = "assignment",
                            text = lastSubmit,
                            backgroundColor = btnColor,
                            textColor = textColor,
                            onClick = { goToSubmissionTab() }
                        )

                    }
                }
            }

        }

    }
}
