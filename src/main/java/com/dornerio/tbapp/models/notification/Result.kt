/*
 * Models one notification entry that Gson fills from JSON, with each property bound to its key by
 * @SerializedName.
 */
package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property accepts null when its key is absent, and only isSeen is a var, so it can change
 * after parsing.
 */
@Keep
data class Result(
    @SerializedName("activities")
    val activities: List<Activity_>?,
    @SerializedName("activity_count")
    val activityCount: Int?,
    @SerializedName("actor_count")
    val actorCount: Int?,
    @SerializedName("group")
    val group: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("is_read")
    val isRead: Boolean?,
    @SerializedName("is_seen")
    var isSeen: Boolean?,
    @SerializedName("verb")
    val verb: String?
)
