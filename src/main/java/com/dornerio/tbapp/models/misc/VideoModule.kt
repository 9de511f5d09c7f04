package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The watch sessions of one video module not yet synced to the server (table videoModules); the
 * session list is kept as JSON. id is assigned by the database.
 */
@Keep
@Entity(tableName = "videoModules")
data class VideoModule(
    val updatedTs: Long,
    val videoProgressList: ArrayList<VideoProgress>,
    val classId: String,
    val userId: String,
    val moduleId: String,
    val lessonId: String?,
    val parentId: String?,
    val parentType: String?
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
