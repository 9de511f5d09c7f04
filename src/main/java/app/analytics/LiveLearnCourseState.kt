/*
 * Holds a live course's mutable details, with nullable fields starting at empty text or -1 rather
 * than null.
 */
package app.analytics

import java.util.Date

class LiveLearnCourseState {
    var courseName: String? = ""
    var courseCode: String? = ""
    var courseLevel: Int? = -1
    var instructorName: String? = ""
    var seatCount: Int? = -1
    var enrolled = false

    /**
     * Reading either date before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var liveLearnCourseStartDate: Date
    lateinit var liveLearnCourseEndDate: Date

    var timeSlot = ""
    var sessionIndex = -1
    var courseUrl = ""
    var courseImage: String? = ""
    var live = false
    var status = ""
    var location = ""
    var mode = ""
    var language = ""
    var channel = ""
    var tag = ""
    var superGroupTitle = ""
}
