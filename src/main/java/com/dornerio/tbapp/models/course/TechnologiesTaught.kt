package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The technologies of a skill course. */
@Keep
data class TechnologiesTaught(@field:SerializedName("details") var details: List<Details> = ArrayList())
