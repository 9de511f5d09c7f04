package com.dornerio.tbapp.models.courseVideo.notes.models.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The student's notes on one module (table moduleNotes); the list is kept as JSON. offlineUpdated
 * marks notes changed offline that still have to be posted.
 */
@Keep
@Entity(tableName = "moduleNotes")
data class Notes(
    @PrimaryKey val moduleId: String,
    var notes: MutableList<Note>,
    var updatedOn: String?,
    var offlineUpdated: Boolean
)
