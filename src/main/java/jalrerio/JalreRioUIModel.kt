/*
 * Carries everything the skill dashboard screen renders, as assembled by SkillDashboardUseCase
 * from the repository results it gathered.
 */
package jalrerio

import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorAndSolnoDorList
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivity
import com.dornerio.tbapp.models.selvoLia.selectDashboard.assignments.Assignment
import com.dornerio.tbapp.models.tb_super.payInEMI.EMIPaymentAlertModel
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass

/**
 * Sections the use case did not request arrive as empty lists or null rather than being absent.
 * QABData holds string resource ids, and only assignmentData and emiPaymentAlertModel hold a
 * single item.
 */
data class JalreRioUIModel(
    val dashboardComponent: List<String>?,
    val getNextClass: List<CurrentActivity?>,
    val QABData: List<Int>,
    val emiPaymentAlertModel: EMIPaymentAlertModel?,
    val userName: String,
    val upcomingClasses: List<DailyScheduleClass.ModuleEntity?>?,
    val instructor: List<InstructorAndSolnoDorList?>,
    val announcement: List<Announcement?>,
    val calendlyLink: String,
    val assignmentData: Assignment?
)
