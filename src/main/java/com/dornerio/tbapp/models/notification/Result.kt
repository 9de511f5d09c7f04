package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import yl.c_2

/**
 * Every field is nullable, so callers must handle any key being absent. isSeen is the only var and
 * can be changed in place.
 */
@Keep
data class Result(
    @c_2("activities")
    val activities: List<Activity_>?,
    @c_2("activity_count")
    val activityCount: Int?,
    @c_2("actor_count")
    val actorCount: Int?,
    @c_2("group")
    val group: String?,
    @c_2("id")
    val id: String?,
    @c_2("is_read")
    val isRead: Boolean?,
    @c_2("is_seen")
    var isSeen: Boolean?,
    @c_2("verb")
    val verb: String?
)
