package com.dornerio.tbapp.models.tb_super.faculty

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import yl.c_2

@Keep
@Parcelize
data class GoalFaculty(
    val marketingProperties: @RawValue Any? = null,
    val properties: Properties? = null,
    @field:c_2("_id") val id: String = "",
    val promotionalLessonIds: List<String>? = null
) : Parcelable {
    val facultyId: String get() = id

    @Keep
    @Parcelize
    data class Properties(
        val name: String? = null,
        val photo: String? = null,
        val shortBio: String? = null,
        val achievement: String? = null
    ) : Parcelable
}
