/*
 * Parcelable arguments passed through the launch intent and then the fragment's arguments.
 */
package com.dornerio.tbapp.doubt.addComment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddCommentBundle(
    val doubtId: String,
    val answerId: String,
    val isFromExamScreen: Boolean = false,
    val subject: String = ""
) : Parcelable
