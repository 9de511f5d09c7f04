package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dornerio.tbapp.models.ixbeVex.modulesList.LastActivity
import yl.c_2

/**
 * The student's progress through a class, as cached in table classSummary (one row per class):
 * the progress of each section's modules and the last module opened. sections and lastActivity
 * are kept as JSON.
 */
@Keep
@Entity(tableName = "classSummary")
data class ClassSummary(
    @field:c_2("_id") val _id: String?,
    @field:c_2("purchaseThrough") val purchaseThrough: String?,
    @field:c_2("sections") val sections: List<ClassProgressModuleList>?,
    @PrimaryKey @field:c_2("classId") val classId: String,
    @field:c_2("lastActivity") val lastActivity: LastActivity?,
    @field:c_2("sid") val sid: String?
)
