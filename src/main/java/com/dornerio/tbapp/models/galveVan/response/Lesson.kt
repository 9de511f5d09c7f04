package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A lesson of a study chapter (of [subjectId]); its [AccessObject] tells whether the student may open it. */
@Keep
data class Lesson(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("subjectId")
    val subjectId: String = "",
    @SerializedName("chapterId")
    val chapterId: String = "",
    @SerializedName("accessObject")
    val accessObject: AccessObject? = null
) {
    /** Whether the student can open the item, and whether that is through an enrolment. */
    @Keep
    data class AccessObject(
        @SerializedName("canAccess")
        val canAccess: Boolean = false,
        @SerializedName("enrolled")
        val enrolled: Boolean = false
    )
}
