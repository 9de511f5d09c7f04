package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import yl.c_2

/** The "our happy students" row of the passes page. */
@Keep
data class HappyStudents(
    @field:c_2("studentList") val studentList: List<IxdaZa>? = null
)
