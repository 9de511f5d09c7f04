/*
 * Announcement data; every field has a default, including AnnouncedBy's.
 */
package com.dornerio.tbapp.models.selvoLia.announcements

import androidx.annotation.Keep

@Keep
data class Announcement(
    @get:JvmName("get_idField") val _id: String = "",
    val announcedBy: AnnouncedBy? = null,
    val createdOn: String = "",
    val isPremiumCourse: Boolean = false,
    val msg: String = "",
    var timeLeft: String = ""
) {
    /**
     * Declared explicitly, so the _id getter is renamed get_idField to avoid a clashing JVM
     * signature.
     */
    fun get_id(): String = _id

    @Keep
    data class AnnouncedBy(
        val dp: String? = null,
        val name: String? = null,
        val role: String? = null
    )
}
