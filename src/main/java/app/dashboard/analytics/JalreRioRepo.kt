/*
 * Wraps network calls for a course dashboard. Each public suspend method switches to the IO
 * dispatcher, runs a service or EMI-store call inside safeAsync, awaits it, then maps or filters
 * the result. Course detail responses become one section that holds instructor and guest-speaker
 * lists. These lists are chosen by flags on the product's instructor entries and filled from the
 * response's instructor lookup. Announcements are filtered against the checked ids kept in
 * AppPrefs, and markAnnouncementSeen adds to those ids, so an item stays hidden only once it has
 * been marked before a later fetch.
 */
package app.dashboard.analytics

import app.emi.EmiMandateRepository
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.SolnoDorData
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.SolnoDorList
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorAndSolnoDorList
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorData
import com.dornerio.tbapp.models.course.instructorAndGuestSpeakers.InstructorDataList
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.misc.ComponentSequenceResponse
import com.dornerio.tbapp.models.selvoLia.announcements.Announcement
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.assignments.AssignmentList
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext
import network.CourseService

class JalreRioRepo : BaseRepo() {

    /**
     * Retrofit proxy for CourseService, created once per repository instance and shared by every
     * course call below.
     */
    private val service = getRetrofit().create(CourseService::class.java)

    // Created on first use
    private val dashboardStore = lazy { EmiMandateRepository() }
    /**
     * Only getEmiPaymentDetails goes through this, so the EMI repository is never built if that
     * method is never called.
     */
    private fun getLazyStore() = dashboardStore.value

    /**
     * Keeps announcements in response order whose _id is not among the checked ids. For example,
     * ids a, b, c with checked {b} give [a, c]. A null response, or a null data or announcements
     * field, gives an empty list rather than null.
     */
    private fun filterNewAnnouncements(
        response: GetAnnouncementsResponse?
    ): List<Announcement> {
        val filtered = ArrayList<Announcement>()
        // The checked ids are read once per call, so marks saved while filtering runs are not seen
        // until the next fetch.
        val checked = AppPrefs.getCheckedAnnouncements()
        response?.data?.announcements?.let { list ->
            for (announcement in list) {
                if (!checked.contains(announcement._id)) {
                    filtered.add(announcement)
                }
            }
        }
        return filtered
    }

    /**
     * Returns null, not an empty list, when no entry is flagged as instructor, so the section's
     * instructorList is null in that case.
     */
    private fun buildInstructorList(response: CourseResponse): InstructorDataList? {
        val ids = getInstructorIdsList(response)
        if (ids.isEmpty()) return null

        val raw = ArrayList<InstructorData>()
        for (id in ids) {
            // When this lookup gives null, the entry is still added with isInstructor true and
            // every other field null, so the list length always equals the id count.
            val instructor = response.data.instructors.get(id)
            raw.add(
                InstructorData().apply {
                    isInstructor = true
                    name = instructor?.name
                    companyLogo = instructor?.companyLogo
                    fullBio = instructor?.fullBio
                    photo = instructor?.photo
                    linkedInLink = instructor?.linkedInProfile
                    shortBio = instructor?.shortBio
                }
            )
        }

        return InstructorDataList().apply {
            // Copies raw into a new list in the same order as the ids from getInstructorIdsList.
            list = ArrayList<InstructorData>().also { target ->
                for (item in raw) target.add(item)
            }
            // A missing secondary text becomes an empty string, so consumers never receive null
            // here.
            secondaryText = response.data.product.classProperties.secondaryTextInstructors ?: ""
        }
    }

    /**
     * Mirrors buildInstructorList for guest speakers. It returns null when none are flagged and
     * takes its secondary text from secondaryTextGuestSpeakers.
     */
    private fun buildSolnoDorList(response: CourseResponse): SolnoDorList? {
        val ids = getSolnoDorIdsList(response)
        if (ids.isEmpty()) return null

        val raw = ArrayList<SolnoDorData>()
        for (id in ids) {
            // Guest speakers are looked up in the same instructors collection as instructors,
            // keyed by the id from classProperties.
            val speaker = response.data.instructors.get(id)
            raw.add(
                SolnoDorData().apply {
                    isSolnoDor = true
                    name = speaker?.name
                    companyLogo = speaker?.companyLogo
                    fullBio = speaker?.fullBio
                    photo = speaker?.photo
                    linkedInLink = speaker?.linkedInProfile
                    shortBio = speaker?.shortBio
                }
            )
        }

        return SolnoDorList().apply {
            list = ArrayList<SolnoDorData>().also { target ->
                for (item in raw) target.add(item)
            }
            secondaryText = response.data.product.classProperties.secondaryTextGuestSpeakers ?: ""
        }
    }

    /**
     * Always returns a list with exactly one section. With a null response, both lists in that
     * section are null.
     */
    private fun buildCourseSections(
        response: CourseResponse?
    ): List<InstructorAndSolnoDorList> {
        val sections = ArrayList<InstructorAndSolnoDorList>()

        // Both lists come from the same response, so one course request fills both halves of the
        // section.
        val instructorList = response?.let { buildInstructorList(it) }
        val solnoDorList = response?.let { buildSolnoDorList(it) }

        sections.add(
            InstructorAndSolnoDorList().apply {
                this.instructorList = instructorList
                this.solnoDorList = solnoDorList
            }
        )
        return sections
    }

    /**
     * Selects ids whose solnoDor flag is exactly true, in classProperties order. Null or false
     * entries are skipped.
     */
    private fun getSolnoDorIdsList(response: CourseResponse): List<String> {
        val result = ArrayList<String>()
        for (instructor in response.data.product.classProperties.instructors) {
            if (instructor.solnoDor != null && instructor.solnoDor == true) {
                result.add(instructor.id)
            }
        }
        return result
    }

    /**
     * Flags are checked independently. For example, entries A (instructor true), B (solnoDor true)
     * and C (both true) give instructors [A, C] here and guest speakers [B, C] from
     * getSolnoDorIdsList.
     */
    private fun getInstructorIdsList(response: CourseResponse): List<String> {
        val result = ArrayList<String>()
        for (instructor in response.data.product.classProperties.instructors) {
            if (instructor.instructor != null && instructor.instructor == true) {
                result.add(instructor.id)
            }
        }
        return result
    }

    /**
     * Builds the string anew on each call. It is passed as the last argument of getClassSchedule
     * in getLiveOrDoubtClassData.
     */
    private fun getModuleFilterQuery(): String {
        // JSON projection sent as the __projection of getClassSchedule; each key set to 1 names
        // a field to return for module entities.
        return "{\"classes\":{" +
                "\"isCalendarForNonLiveModules\":1," +
                "\"moduleEntities\":{" +
                "\"_id\":1,\"lessonId\":1,\"type\":1,\"availableFrom\":1," +
                "\"startTime\":1,\"duration\":1,\"entityName\":1,\"instructors\":1," +
                "\"qCount\":1,\"maxM\":1,\"duration\":1,\"oldStartTime\":1," +
                "\"subjects\":1,\"isLive\":1,\"isExternal\":1,\"rscInfo\":1,\"isLiveCurrently\":1" +
                "}}}"
    }

    /** Fetches assignment data for the course. Both flags default to false. */
    suspend fun getAssignmentData(
        courseId: String,
        isCompleted: Boolean = false,
        isAutoeval: Boolean = false
    ): AssignmentList? {
        // Runs the request off the caller's thread. If safeAsync yields null, the method returns
        // null instead of throwing.
        return withContext(getIoDispatcher()) {
            val response = safeAsync {
                service.getUpcomingAssignments(
                    courseId,
                    isCompleted,
                    isAutoeval
                )
            }.await()
            response?.data
        }
    }

    /** Returns the skill booking (Calendly) URL for one-to-one scheduling. */
    suspend fun getCalendlyResponse(courseId: String): String? {
        return withContext(getIoDispatcher()) {
            // The whole chain down to oneToOneBookingLink runs inside safeAsync, so the link is
            // read within that wrapper before await returns it.
            safeAsync {
                service.getSelvoLiaSchedule(courseId)
                    .data.product.classProperties.oneToOneBookingLink
            }.await()
        }
    }

    /** Fetches course detail data and maps it to instructor/guest speaker sections. */
    suspend fun getCourseData(
        courseId: String,
        isCurrentProduct: Boolean
    ): List<InstructorAndSolnoDorList> {
        // Always returns a list: buildCourseSections still produces one section when the response
        // is null.
        return withContext(getIoDispatcher()) {
            val response = safeAsync {
                // No faculty videos and an empty projection for this dashboard request.
                service.getCourseDetails(
                    courseId,
                    false,
                    "",
                    isCurrentProduct
                )
            }.await()
            // isCurrentProduct only affects the request. The mapping is the same either way.
            buildCourseSections(response)
        }
    }

    /** Fetches the configured component sequence for the dashboard page. */
    suspend fun getDashboardComponentSequence(
        productId: String,
        pageSequenceName: String
    ): ComponentSequenceResponse? {
        return withContext(getIoDispatcher()) {
            safeAsync {
                // productId names the page type (e.g. "skillLandingPage"), pageSequenceName the class.
                service.getPageComponentSequenceWithCourseId(
                    tab = productId,
                    classId = pageSequenceName
                )
            }.await()
        }
    }

    /** Gets the first EMI payment detail for a student, or null if unavailable. */
    suspend fun getEmiPaymentDetails(studentId: String): EmiStatus? {
        // Only the first EMI is requested, with offset 0 and limit 1.
        return withContext(getIoDispatcher()) {
            val response = safeAsync {
                getLazyStore().getStudentEMIs(
                    studentId = studentId,
                    offset = 0,
                    limit = 1
                )
            }.await()
            // Returns the EMI only when the response exists, success is true and emis has at least
            // one item. Otherwise it returns null, so callers cannot tell a failed call from a
            // student with no EMIs.
            if (response != null && response.success &&
                !response.data?.emis.isNullOrEmpty()
            ) {
                response.data?.emis?.getOrNull(0)
            } else {
                null
            }
        }
    }

    /** Fetches live or doubt class schedule entries for the course. */
    suspend fun getLiveOrDoubtClassData(
        subjectId: String,
        courseId: String,
        gid: String,
        fetchUrl: String,
        isPurchasedProduct: Boolean,
        eventsRequested: Boolean = false
    ): DailyScheduleClassResponse? {
        // The result of getClassSchedule is returned as is. The projection from
        // getModuleFilterQuery limits which module fields come back.
        return withContext(getIoDispatcher()) {
            safeAsync {
                // Argument names differ from the parameters: subjectId goes to the class id, gid
                // to modulesFrom and courseId to modulesTo.
                service.getClassSchedule(
                    subjectId,
                    gid,
                    courseId,
                    true,
                    eventsRequested,
                    isPurchasedProduct,
                    getModuleFilterQuery()
                )
            }.await()
        }
    }

    /** Fetches the next/resume activity for the student in the course. */
    suspend fun getNextOrResumeActivity(courseId: String): CurrentActivityData? {
        // Returns whatever safeAsync yields for the current activity, with no mapping applied.
        return withContext(getIoDispatcher()) {
            safeAsync {
                service.getCurrentActivity(courseId)
            }.await()
        }
    }

    /** Fetches unseen skill announcements for the course. */
    suspend fun getSkillAnnouncement(subjectId: String): List<Announcement> {
        // The "classes" argument is fixed, so every announcement fetch from this repository uses
        // the same category.
        return withContext(getIoDispatcher()) {
            val response = safeAsync {
                service.getAnnouncements(subjectId, "classes")
            }.await()
            // Filtering happens after the fetch, so announcements marked seen are still downloaded
            // and then dropped here.
            filterNewAnnouncements(response)
        }
    }

    /** Returns a value stored in preferences. */
    fun getCachedSelection(): String = AppPrefs.getDecryptedName()

    /** Marks an announcement as seen so it is filtered out on later fetches. */
    fun markAnnouncementSeen(id: String) {
        // Reads the current checked ids, adds this one and writes the whole collection back. The
        // next getSkillAnnouncement call then leaves out this id.
        val ids = AppPrefs.getCheckedAnnouncements()
        ids.add(id)
        AppPrefs.setCheckedAnnouncements(ids)
    }
}
