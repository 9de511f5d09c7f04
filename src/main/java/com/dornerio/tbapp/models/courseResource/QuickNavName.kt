package com.dornerio.tbapp.models.courseResource

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One quick link of a course dashboard, named as in ResourceEnum ("Doubts", "OneToOne", "Help"). */
@Keep
data class QuickNavName(@field:SerializedName("quickNavName") val quickNavName: String? = null)
