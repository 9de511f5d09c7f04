package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import yl.c_2

@Keep
data class MyClassesData(
    @field:c_2("classes") val classes: List<Classes>? = null
)
