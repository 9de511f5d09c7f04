package com.dornerio.tbapp.models.testbookSelect.professionalSkills

import androidx.annotation.Keep
import yl.c_2

/** One professional skill course card of the select page. */
@Keep
data class TbSelectProfessionalSkills(
    @field:c_2("_id") val _id: String = "",
    @field:c_2("title") val title: String? = null,
    @field:c_2("img") val img: String? = null
)
