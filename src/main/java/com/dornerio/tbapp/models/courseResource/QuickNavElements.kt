package com.dornerio.tbapp.models.courseResource

import androidx.annotation.Keep
import yl.c_2

/** The quick links a course dashboard shows, in order (from the remote config). */
@Keep
data class QuickNavElements(@field:c_2("quickNavList") val quickNavList: List<QuickNavName>? = null)
