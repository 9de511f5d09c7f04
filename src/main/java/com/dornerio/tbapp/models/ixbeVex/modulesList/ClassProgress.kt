package com.dornerio.tbapp.models.ixbeVex.modulesList

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** The server's answer with the student's progress in a course's modules. */
@Keep
@Parcelize
data class ClassProgress(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: ClassProgressData? = null
) : Parcelable
