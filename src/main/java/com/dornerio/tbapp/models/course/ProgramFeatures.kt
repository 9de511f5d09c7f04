package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The features of a skill course. */
@Keep
data class ProgramFeatures(@field:SerializedName("details") var details: List<Details> = ArrayList())
