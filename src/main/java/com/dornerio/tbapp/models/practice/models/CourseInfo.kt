package com.dornerio.tbapp.models.practice.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The practice course a practice screen opens: its id, how many questions it holds, its state
 * flags, its title ([text]), its icon and the subjects it covers.
 */
@Keep
@Parcelize
data class CourseInfo(
    val id: String,
    val questionCount: Int,
    val isPaid: Boolean,
    val isEnrolled: Boolean,
    val isNew: Boolean,
    val text: String,
    val icon: String,
    val subjects: ArrayList<String>?
) : Parcelable
