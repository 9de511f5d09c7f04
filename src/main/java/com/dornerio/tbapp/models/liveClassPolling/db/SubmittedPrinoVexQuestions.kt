package com.dornerio.tbapp.models.liveClassPolling.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer

/** A live poll answer kept until it is submitted (table prinoVexSubmittedAnswers), one per question. */
@Keep
@Entity(tableName = "prinoVexSubmittedAnswers")
data class SubmittedPrinoVexQuestions(
    val moduleId: String,
    @PrimaryKey val quid: String,
    @ColumnInfo(name = "class_id") val classId: String,
    @Embedded val submittedAnswer: SubmittedAnswer
)
