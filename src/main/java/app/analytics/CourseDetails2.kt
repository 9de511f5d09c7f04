/*
 * Mutable holder for one course item's details, with no behavior of its own. Most fields are
 * nullable but start non-null, so readers must handle both the default and a null set later.
 */
package app.analytics

import java.util.Date

class CourseDetails2 {
    var viewCount: Int = 0
    /**
     * recordId and the four dates start null, while the nullable text fields start as empty
     * strings.
     */
    var recordId: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var publishDate: Date? = null
    var updateDate: Date? = null
    var title: String? = ""
    var description: String? = ""
    var imageUrl: String? = ""
    var thumbnailUrl: String? = ""
    var videoUrl: String? = ""
    var pdfUrl: String? = ""
    /**
     * Nullable flags start false but can be set to null, so a reader has three states to handle.
     */
    var free: Boolean? = false
    var subjectName: String? = ""
    var topicName: String? = ""
    var locked: Boolean? = false
    var premium: Boolean? = false
    var classCode: String? = ""
    var batchName: String? = ""
    var mode: String? = ""
    var tagline: String? = ""
    var lessonTitle: String? = ""
    var chapterTitle: String? = ""
    var chapterTag: String? = ""
    var completed: Boolean? = false
    var examName: String? = ""
    var batchCode: String? = ""
    var instructorName: String? = ""
    var educatorName: String? = ""
    var courseCode: String? = ""
    var courseTitle: String? = ""
    var courseSubtitle: String? = ""
    /**
     * sectionCode and sectionTitle are the only non-nullable strings here and can never hold null.
     */
    var sectionCode: String = ""
    var sectionTitle: String = ""
}
