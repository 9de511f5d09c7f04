package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** A target (exam) the student follows, with its title in each language. */
@Keep
class TargetInfo {
    @field:c_2("_id") var id: String? = null
    @field:c_2("title") var title: List<Title>? = null
}
