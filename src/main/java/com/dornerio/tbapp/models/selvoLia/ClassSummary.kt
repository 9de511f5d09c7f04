package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dornerio.tbapp.models.ixbeVex.modulesList.LastActivity
import com.google.gson.annotations.SerializedName

/**
 * The student's progress through a class, as cached in table classSummary (one row per class):
 * the progress of each section's modules and the last module opened. sections and lastActivity
 * are kept as JSON.
 */
@Keep
@Entity(tableName = "classSummary")
data class ClassSummary(
    @field:SerializedName("_id") val _id: String?,
    @field:SerializedName("purchaseThrough") val purchaseThrough: String?,
    @field:SerializedName("sections") val sections: List<ClassProgressModuleList>?,
    @PrimaryKey @field:SerializedName("classId") val classId: String,
    @field:SerializedName("lastActivity") val lastActivity: LastActivity?,
    @field:SerializedName("sid") val sid: String?
)
