package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One point of a skill course's placement support. */
@Keep
data class PlacementSupportDataItem(@field:SerializedName("name") var name: String? = null)
