package com.dornerio.tbapp.models.ixbeVex.modulesList

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import yl.c_2

/** The server's answer with the student's progress in a course's modules. */
@Keep
@Parcelize
data class ClassProgress(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: ClassProgressData? = null
) : Parcelable
