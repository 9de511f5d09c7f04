package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import yl.c_2

/** The overview of a course (class): the class product with its properties and info. */
@Keep
data class DalteViaOverviewResponse(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("classes") val classes: List<Product>? = null
    )
}
