/*
 * Holds a next activity's fields and is Parcelable through @Parcelize, which writes every
 * constructor property into the parcel.
 */
package com.dornerio.tbapp.models.course.demo

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NextActivityData(
    @get:JvmName("getTypeField") val type: String = "",
    @get:JvmName("getIdField") val id: String = "",
    @get:JvmName("getNameField") val name: String = "",
    val curTime: String? = null,
    @get:JvmName("getAvailableFromField") val availableFrom: String? = null,
    val isSkillCourse: Boolean = false,
    val deadline: String? = null,
    val extraDays: Int = 0
) : Parcelable {
    fun getType(): String = type
    fun getId(): String = id
    fun getName(): String = name
    fun getAvailableFrom(): String? = availableFrom
}
