/*
 * Options for a video's actions: two untyped items, prelaunch and masterclass flags, and a
 * download visibility flag that defaults to true.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson

import androidx.annotation.Keep

@Keep
data class MasterclassVideoActionsModel(
    val downloadNotesItem: Any? = null,
    val ratingItem: Any? = null,
    val isPrelaunch: Boolean = false,
    val isMasterclass: Boolean = false,
    /** Whether the notes download action is offered. */
    val downloadVisible: Boolean = true
)
