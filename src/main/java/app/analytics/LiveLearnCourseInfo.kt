/*
 * Mutable holder for a live course's schedule, batch and teacher details.
 */
package app.analytics

import java.util.Date

class LiveLearnCourseInfo {
    var isReady: Boolean = false
    /**
     * Both dates are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var liveLearnCourseStartDate: Date
    lateinit var liveLearnCourseEndDate: Date
    var liveEnabled: Boolean = false
    var batchId: String = ""
    var batchName: String = ""
    /**
     * position, count and attemptCount start at -1 rather than 0.
     */
    var position: Int = -1
    var examCode: String = ""
    var count: Int = -1
    var subject: String = ""
    var attemptCount: Int = -1
    var ownerName: String = ""
    var label: String = ""
    var sessionName: String = ""
    var groupName: String = ""
    var teacherName: String = ""
    var subjectLabel: String = ""
    var tagLine: String = ""
    var note: String = ""
    var extraInfo: String = ""
}
