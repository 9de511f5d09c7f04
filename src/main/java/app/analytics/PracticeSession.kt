/*
 * Mutable holder for one practice session's course, lesson, media and progress fields, with no
 * behavior of its own.
 */
package app.analytics

import java.util.Date

class PracticeSession {
    var courseId: String? = null
    var courseName: String? = ""
    var topicName: String? = ""
    var batchName: String? = ""
    var lessonName: String? = ""
    var chapterName: String? = ""
    var enrolled: Boolean? = false
    var videoUrl: String? = ""
    var thumbnailUrl: String? = ""
    var startTime: String? = ""
    var endTime: String? = ""
    var instructor: String? = ""
    var category: String? = ""
    var status: String? = ""
    var completed: Boolean? = false
    var examName: String? = ""
    var sectionName: String? = ""
    var mediaType: String? = ""
    var externalId: String? = ""
    var language: String? = ""
    var videoId: String? = ""
    /**
     * lessonTitle, sourceLabel, isActive and progress are non-nullable, so they always hold a
     * value.
     */
    var lessonTitle: String = ""
    var sourceLabel: String = ""
    /**
     * lastAccessDate, courseId, title and description start null, while the other nullable strings
     * start empty.
     */
    var lastAccessDate: Date? = null
    var isActive: Boolean = false
    var title: String? = null
    var description: String? = null
    var progress: Int = 0

}
