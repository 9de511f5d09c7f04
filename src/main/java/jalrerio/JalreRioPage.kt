/*
 * Renders a course dashboard as one vertical list, with sections in the order of the section keys
 * in dashboardSequence. Each key picks one card or row, and a key the when does not match renders
 * nothing. Most sections appear only when their data in the UI model is present. Several of them
 * add a 24dp top spacer unless their key is first in the sequence. User actions go up through the
 * callback parameters, except instructor links, which open through openUrl.
 */
package jalrerio

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.assignments.ui.UpcomingAssignmentUiComponent
import app.dashboard.resumemodule.ResumeActivityCardUI
import app.payments.alert.PaymentAlertFactory
import app.payments.alert.EMIPaymentDueAlertCardUI
import app.qab2.QabBar
import app.selectmodule.upcominglive.UpcomingClass
import app.ui.components.isDarkMode
import announcement.ui.AnnouncementCard
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement
import com.dornerio.tbapp.models.tb_super.payInEMI.EMIPaymentAlertModel
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.sectionTitleWithViewAll
import instructor.ui.InstructorComponent
import theme.subTextColor

/**
 * Builds the EMI alert card from three parts: an alert style object, a greeting and a description,
 * all from PaymentAlertFactory. Only the alert and the formatted due date are remembered. The
 * greeting and description are rebuilt on every recomposition.
 */
@Composable
private fun EmiRecoveryAlertViewUI(
    modifier: Modifier,
    emiPaymentAlertModel: EMIPaymentAlertModel,
    courseId: String,
    onPayNextEmiClicked: (EMIPaymentAlertModel) -> Unit
) {
    // The remembered lambda below captures this context but is keyed only on the alert type. A
    // context change by itself therefore does not rebuild the alert.
    val context = LocalContext.current

    // Keyed to paymentAlertType, so the alert is rebuilt whenever the alert type changes.
    val alert = remember(emiPaymentAlertModel.paymentAlertType) {
        PaymentAlertFactory
            .createAlert(emiPaymentAlertModel.paymentAlertType, context)
    }

    // Recomputed when dueDate changes, like the alert above; a null dueDate gives null,
    // which the description call below turns into an empty string.
    val emiDueDate: String? = remember(emiPaymentAlertModel.dueDate) {
        // dueDate is parsed as a server timestamp and then reduced to a day and month string for
        // the description text.
        val endDate = if (emiPaymentAlertModel.dueDate != null) {
            val date = AppUtils.parseServerTime(emiPaymentAlertModel.dueDate)
            DateUtils2.formatDayMonth(date)
        } else {
            null
        }
        endDate
    }

    val greeting = PaymentAlertFactory.buildGreeting(
        emiPaymentAlertModel.paymentAlertType,
        context,
        courseId
    )

    val description = PaymentAlertFactory.buildDescription(
        context,
        emiPaymentAlertModel.paymentAlertType,
        emiDueDate ?: ""
    )

    // Whether the alert is dismissable decides both the label and the handler. When it is false,
    // the card receives null for both ctaText and onCtaClick.
    val ctaLabel = if (alert.dismissable) stringResource(R.string.pay_emi_now) else null
    val onClick = if (alert.dismissable) {
        { onPayNextEmiClicked(emiPaymentAlertModel) }
    } else null

    EMIPaymentDueAlertCardUI(
        modifier = modifier,
        titleText = greeting,
        descriptionText = description,
        paymentAlertType = alert,
        ctaText = ctaLabel,
        onCtaClick = onClick
    )
}

/**
 * Turns each entry of dashboardSequence into one section of a LazyColumn. Data comes from uiModel,
 * announcements and the flags, and every click is routed to the matching callback. A footer spacer
 * always follows the sections.
 */
@Composable
fun JalreRioPage(
    uiModel: JalreRioUIModel,
    dashboardSequence: List<String>,
    announcements: List<Announcement>?,
    showQabExtras: Boolean,
    isCourseActive: Boolean,
    courseId: String,
    courseName: String,
    onViewClicked: (String, Boolean) -> Unit,
    onPayNextEmiClicked: (EMIPaymentAlertModel) -> Unit,
    onDismissClicked: (Announcement) -> Unit,
    onResumeClicked: (SelvoLiaModuleBundle) -> Unit,
    onViewAlteMexClicked: () -> Unit,
    onViewAllAssignmentClicked: () -> Unit,
    onViewAllAnnouncementClicked: () -> Unit
) {
    val context = LocalContext.current
    val isDownloadingState = remember { mutableStateOf(false) }

    // The list state is remembered, so the scroll position survives recomposition of this page.
    LazyColumn(state = rememberLazyListState()) {
        // index counts positions in dashboardSequence, not rendered sections. Suppose the first
        // key renders nothing, for example "emi_payment_alert" with no model. The section at index
        // 1 still draws its leading 24dp spacer.
        itemsIndexed(dashboardSequence) { index, section ->
            when (section) {
                "user_activity" -> {
                    /* Resume card*/
                    if (uiModel.getNextClass.size > 0) {
                        // Only the first element of getNextClass is used, and it may be null, so
                        // it is checked before use.
                        val currentActivity = uiModel.getNextClass[0]

                        if (currentActivity != null) {
                            if (index != 0) {
                                Spacer(modifier = Modifier.padding(top = 24.dp))
                            }
                            val module_id = currentActivity.moduleId
                            // When moduleId is null or empty no card is drawn, but the spacer
                            // above has already been emitted for this slot.
                            if (!module_id.isNullOrEmpty()) {
                                ResumeActivityCardUI(
                                    modifier = Modifier.padding(
                                        horizontal = 16.dp,
                                        vertical = 8.dp
                                    ),
                                    activity = currentActivity,
                                    courseId = courseId,
                                    courseName = courseName,
                                    isPremium = isCourseActive,
                                    onResumeClicked = {
                                        onResumeClicked(it)
                                    }
                                )
                            }
                        }
                    }
                }

                "emi_payment_alert" -> {
                    // This section emits no leading spacer, whatever its index.
                    if (uiModel.emiPaymentAlertModel != null) {
                        EmiRecoveryAlertViewUI(
                            modifier = Modifier
                                .fillMaxWidth(),
                            uiModel.emiPaymentAlertModel,
                            uiModel.userName,
                            onPayNextEmiClicked
                        )
                    }
                }

                /* Quick Quick access bar */
                "qab" -> {
                    if (index != 0) {
                        Spacer(modifier = Modifier.padding(top = 24.dp))
                    }
                    // Unlike the other sections, the quick access bar is drawn unconditionally.
                    // The last positional lambda forwards to onViewAllAssignmentClicked.
                    QabBar(
                        context = context,
                        data = uiModel.QABData,
                        link = uiModel.calendlyLink,
                        isPurchased = showQabExtras,
                        courseId = courseId,
                        courseName = courseName,
                        { onViewAllAssignmentClicked() }
                    )
                }

                "upcoming_live_class" -> {
                    // A null upcomingClasses list counts as size 0, so neither the title nor the
                    // row is drawn.
                    if ((uiModel.upcomingClasses?.size ?: 0) > 0) {
                        if (index != 0) {
                            Spacer(Modifier.padding(top = 24.dp))
                        }
                        sectionTitleWithViewAll(
                            title = stringResource(R.string.upcoming_live_course),
                            titleCta = true,
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                            textColor = MaterialTheme.colors.subTextColor,
                            onTitleCtaClick = {
                                onViewAlteMexClicked()
                            }
                        )
                        uiModel.upcomingClasses?.let {
                            LazyRow {
                                itemsIndexed(it) { _, upcomingClass ->
                                    if (upcomingClass?.type == "Live Class" || upcomingClass?.type == "Doubt Class") {
                                        UpcomingClass(
                                            context,
                                            upcomingClass,
                                            courseId
                                        )
                                    }
                                }
                                // A trailing 16dp spacer after the last card leaves end padding at
                                // the tail of the horizontal row.
                                item {
                                    Spacer(modifier = Modifier.padding(end = 16.dp))
                                }
                            }
                        }
                    }
                }

                "upcoming_assignments" -> {
                    /* Upcoming assignments */
                    if (uiModel.assignmentData != null && !uiModel.assignmentData._id.isNullOrEmpty()) {
                        // This branch is reached only when assignmentData exists and its _id is
                        // neither null nor empty.
                        if (index != 0) {
                            Spacer(modifier = Modifier.padding(top = 24.dp))
                        }
                        sectionTitleWithViewAll(
                            title = stringResource(R.string.upcoming_assignment),
                            titleCta = true,
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 32.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            ),
                            textColor = MaterialTheme.colors.subTextColor,
                            onTitleCtaClick = {
                                onViewAllAssignmentClicked()
                            }
                        )
                        // A tap on the assignment card goes to the same onResumeClicked callback
                        // that the resume card uses.
                        UpcomingAssignmentUiComponent(
                            uiModel.assignmentData,
                            courseId,
                            courseName,
                            onCardClick = {
                                onResumeClicked(it)
                            }
                        )
                    }
                }
                /* Instructors */
                "instructors" -> {
                    // Only the first instructor entry's instructorList is shown. A null entry or a
                    // null list renders nothing. Each link tap is passed to openUrl with the
                    // composition's context.
                    if (uiModel.instructor.size > 0) {
                        uiModel.instructor[0]?.instructorList?.let {
                            InstructorComponent(Modifier, it, { link -> openUrl(context, link) }, "")
                        }
                    }
                }


                /* Announcements card */
                "announcements" -> {
                    // Only the first announcement is shown as a card. The full list is reached
                    // through the view-all title action.
                    if (!announcements.isNullOrEmpty()) {
                        if (index != 0) {
                            Spacer(modifier = Modifier.padding(top = 24.dp))
                        }
                        sectionTitleWithViewAll(
                            title = stringResource(R.string.title_activity_announcements),
                            titleCta = true,
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 32.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            ),
                            textColor = MaterialTheme.colors.subTextColor,
                            onTitleCtaClick = {
                                onViewAllAnnouncementClicked()
                            }
                        )
                        AnnouncementCard(
                            announcementData = announcements[0],
                            onViewClicked = { link, isCustomTab ->
                                onViewClicked(link, isCustomTab)
                            },
                            onDismissClicked = {
                                onDismissClicked(it)
                            }
                        )
                    }
                }
            }
        }
        // This footer item is always appended after the sections, so the list ends with bottom
        // padding even when dashboardSequence is empty.
        item {
            Spacer(modifier = Modifier.padding(bottom = 24.dp))
        }
    }
}

/**
 * Maps a quick-action label string resource to a drawable id, picking the dark or light variant
 * from isDarkMode(). Four labels have their own icons, and any other id falls back to the download
 * icon. For example, R.string.action_help in dark mode returns R.drawable.ic_quick_nav_help_dark,
 * and an unknown id in light mode returns R.drawable.ic_round_download.
 */
@Composable
fun getID(actionStringRes: Int): Int {
    return when (actionStringRes) {
        R.string.calendly_title -> {
            if (isDarkMode()) R.drawable.ic_calendly_dark else R.drawable.ic_calendly
        }
        R.string.assignment -> {
            if (isDarkMode()) R.drawable.ic_notes_dark_rounded else R.drawable.ic_round_assignment
        }
        R.string.action_help -> {
            if (isDarkMode()) R.drawable.ic_quick_nav_help_dark else R.drawable.ic_help_round
        }
        R.string.action_analytics -> {
            if (isDarkMode()) R.drawable.ic_analytics_dark else R.drawable.ic_analytics
        }
        else -> {
            if (isDarkMode()) R.drawable.ic_downloads_round_dark else R.drawable.ic_round_download
        }
    }
}

/**
 * When no app handles the URL, ActivityNotFoundException is caught and nothing opens; a non-Activity
 * context also needs FLAG_ACTIVITY_NEW_TASK, which is not set here.
 */
fun openUrl(context: Context, url: String) {
    // Uri.parse does not validate the string. A malformed URL still produces an intent, and if no
    // activity matches it, the catch below absorbs the ActivityNotFoundException.
    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    try {
        context.startActivity(i)
    } catch (e: ActivityNotFoundException) {
    }
}
