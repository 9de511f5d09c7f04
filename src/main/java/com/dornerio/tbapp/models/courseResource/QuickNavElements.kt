package com.dornerio.tbapp.models.courseResource

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The quick links a course dashboard shows, in order (from the remote config). */
@Keep
data class QuickNavElements(@field:SerializedName("quickNavList") val quickNavList: List<QuickNavName>? = null)
