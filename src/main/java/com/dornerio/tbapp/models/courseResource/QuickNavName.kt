package com.dornerio.tbapp.models.courseResource

import androidx.annotation.Keep
import yl.c_2

/** One quick link of a course dashboard, named as in ResourceEnum ("Doubts", "OneToOne", "Help"). */
@Keep
data class QuickNavName(@field:c_2("quickNavName") val quickNavName: String? = null)
