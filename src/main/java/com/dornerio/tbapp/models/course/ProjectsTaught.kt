package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The projects of a skill course. */
@Keep
data class ProjectsTaught(@field:SerializedName("details") var details: List<Details> = ArrayList())
