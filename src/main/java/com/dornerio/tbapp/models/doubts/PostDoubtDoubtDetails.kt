package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import yl.c_2

/** The extra details of a posted doubt, rich and plain. */
@Keep
data class PostDoubtDoubtDetails(
    @field:c_2("html") val html: String = "",
    @field:c_2("text") val text: String = ""
)
