package com.dornerio.tbapp.models.tests.syncResponse

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of testResponses: the student's answer to one question of a test, kept on the device
 * until it is synced. timeStamp and firstTimeStamp are the last and first answer times in millis.
 */
@Keep
@Entity(tableName = "testResponses")
data class TestQuestionResponse(
    val testId: String,
    val quesId: String,
    val currentQuestionId: String,
    val timeStamp: String,
    val markedOption: String?,
    val multiMarkedOptions: List<String>?,
    val time: String,
    val isBookmarked: Boolean,
    val lang: String,
    val lessonId: String?,
    val parentId: String?,
    val parentType: String?,
    val sectionNo: Int,
    val firstTimeStamp: String
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
