package com.dornerio.tbapp.models.dnd

import androidx.annotation.Keep
import yl.c_2

/** The subjects (with their chapters as children) that doubts can be filtered by. */
@Keep
data class GlobalFilterResponse(
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("tags") val tags: List<DoubtSubjectItem>? = null
    )
}
