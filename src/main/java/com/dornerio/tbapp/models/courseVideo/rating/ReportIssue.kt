package com.dornerio.tbapp.models.courseVideo.rating

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A video issue reported while offline (table reportIssue), one per module, posted on the next
 * sync: the checked issues, whether it happens throughout, the screenshots and the comment.
 */
@Keep
@Entity(tableName = "reportIssue")
data class ReportIssue(
    @PrimaryKey val moduleId: String,
    val checkedList: List<String>,
    val isThroughout: Boolean,
    val timestamp: Long,
    val screenshotList: List<String>,
    val text: String,
    val courseId: String?,
    val courseName: String?
)
