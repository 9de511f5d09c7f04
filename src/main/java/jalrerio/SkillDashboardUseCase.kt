/*
 * Gathers data for each dashboard section the caller enables, querying the repository one section
 * at a time, and combines the results into a single JalreRioUIModel. invoke appends every fetched
 * item, whatever its type, to one list in a fixed section order. buildUiModel then sorts that list
 * back into typed fields by runtime type. Sections missing from dashboardComponent are never
 * fetched, so their fields stay empty or null.
 */
package jalrerio

import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorAndSolnoDorList
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.getAlertTypeFromRecoveryAction
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivity
import com.dornerio.tbapp.models.selvoLia.selectDashboard.assignments.Assignment
import com.dornerio.tbapp.models.tb_super.payInEMI.EMIPaymentAlertModel
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.resource_module.R
import app.dashboard.analytics.JalreRioRepo
import java.util.Date

class SkillDashboardUseCase constructor(
    private val repo: JalreRioRepo,
) {

    /**
     * Items of any other type, and nulls, fall through the when and are dropped. Each list keeps
     * the insertion order from invoke, and for Assignment or EMIPaymentAlertModel the last one
     * seen wins.
     */
    private fun buildUiModel(
        list: List<Any?>,
        calendlyLink: String,
        dashboardComponent: List<String>,
    ): JalreRioUIModel {
        val currentActivities = arrayListOf<CurrentActivity?>()
        val upcomingClasses = arrayListOf<DailyScheduleClass.ModuleEntity?>()
        val qabList = arrayListOf<Int>()
        val instructors = arrayListOf<InstructorAndSolnoDorList?>()
        val announcements = arrayListOf<Announcement?>()
        var assignmentData: Assignment? = null
        var emiPaymentAlertModel: EMIPaymentAlertModel? = null
        // Read from the repository cache on every build; a null cache becomes an empty name.
        val userName = repo.getCachedSelection().orEmpty()

        list.forEach {
            when (it) {
                is QABData -> qabList += it.component
                is CurrentActivity -> currentActivities += it
                is DailyScheduleClass.ModuleEntity -> upcomingClasses += it
                is InstructorAndSolnoDorList -> instructors += it
                is Announcement -> announcements += it
                is Assignment -> assignmentData = it
                is EMIPaymentAlertModel -> emiPaymentAlertModel = it
            }
        }

        return JalreRioUIModel(
            dashboardComponent = dashboardComponent,
            getNextClass = currentActivities,
            QABData = qabList,
            emiPaymentAlertModel = emiPaymentAlertModel,
            userName = userName,
            upcomingClasses = upcomingClasses,
            instructor = instructors,
            announcement = announcements,
            calendlyLink = calendlyLink,
            assignmentData = assignmentData
        )
    }

    suspend operator fun invoke(
        courseId: String,
        dashboardComponent: List<String>,
        calendlyLink: String,
    ): JalreRioUIModel {
        val dataList = arrayListOf<Any?>()

        // Quick-action buttons in display order: analytics and help always, then assignment and
        // booking only when enabled, and downloads last. For example, with upcoming_assignments on
        // and an empty link, the list is analytics, help, assignment, downloads.
        if (dashboardComponent.contains("qab")) {
            dataList += QABData(R.string.action_analytics)
            dataList += QABData(R.string.action_help)

            if (dashboardComponent.contains("upcoming_assignments")) {
                dataList += QABData(R.string.assignment)
            }

            if (calendlyLink.isNotEmpty()) {
                dataList += QABData(R.string.calendly_title)
            }

            dataList += QABData(R.string.downloads_title)
        }

        // Adds nothing when any step of the response chain is null.
        if (dashboardComponent.contains("user_activity")) {
            repo.getNextOrResumeActivity(courseId)?.data?.currentActivity?.let {
                dataList += it
            }
        }

        if (dashboardComponent.contains("upcoming_live_class")) {
            // Today's date, in the numeric format DateUtils2 produces, is the only date sent with
            // the schedule request.
            val date = DateUtils2.formatNumericDate(Date())
            val dailySchedulePayload = repo.getLiveOrDoubtClassData(
                courseId,
                "",
                date,
                "",
                true
            )

            // only live and doubt classes of the first scheduled day are shown
            dailySchedulePayload?.data?.classes?.getOrNull(0)?.moduleEntities?.let { moduleEntities ->
                moduleEntities.forEach {
                    // Types are matched on exact strings, so any other value is skipped; a null
                    // entry fails both checks.
                    if (it?.type == "Live Class" ||
                                it?.type == "Doubt Class"
                    ) {
                        dataList += it
                    }
                }
            }
        }

        if (dashboardComponent.contains("upcoming_assignments")) {
            val obj = repo.getAssignmentData(
                courseId,
                true
            )
            // Only the first upcoming assignment is kept, so the dashboard shows at most one.
            obj?.upcoming?.getOrNull(0)?.let { dataList += it }
        }

        if (dashboardComponent.contains("announcements")) {
            // Each announcement is added on its own, so buildUiModel sorts it into its section.
            dataList.addAll(repo.getSkillAnnouncement(courseId))
        }

        if (dashboardComponent.contains("instructors")) {
            // Each returned element is added on its own, as with the announcements.
            dataList.addAll(repo.getCourseData(courseId, true))
        }
        if (dashboardComponent.contains("emi_payment_alert")) {
            repo.getEmiPaymentDetails(courseId).let { emiPayments ->
                val alertType = emiPayments?.getAlertTypeFromRecoveryAction(true)

                val installmentList = emiPayments?.payments
                // The alert is built only when the details exist, the recovery action maps to an
                // alert type, and at least one installment is listed; otherwise the field stays
                // null.
                if (emiPayments != null && (alertType != null) && !installmentList.isNullOrEmpty()) {
                    dataList += EMIPaymentAlertModel(
                        emiData = emiPayments,
                        dueDate = emiPayments.recoveryDetails?.debitDate,
                        paymentAlertType = alertType
                    )
                }
            }
        }
        // dashboardComponent is passed through unchanged so the screen knows which sections were
        // requested.
        return buildUiModel(dataList, calendlyLink, dashboardComponent)
    }
}
