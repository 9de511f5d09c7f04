package com.dornerio.tbapp.models.bundles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the delete/report sheet of a doubt, answer or comment acts on: its ids, its type, its author
 * and what the student may do to it.
 */
@Parcelize
data class LorbeFenBundle(
    val entityId: String?,
    val doubtId: String?,
    val answerId: String?,
    val commentId: String?,
    val type: String?,
    val userId: String,
    val userName: String,
    val canBeDeleted: Boolean,
    val canBeReported: Boolean
) : Parcelable
