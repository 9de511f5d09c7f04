package com.dornerio.tbapp.models.coursesCategory

import androidx.annotation.Keep

/** A horizontal row of career program cards on the select page. */
@Keep
data class ProgramCardParent(
    val programList: ArrayList<Program> = ArrayList()
)
