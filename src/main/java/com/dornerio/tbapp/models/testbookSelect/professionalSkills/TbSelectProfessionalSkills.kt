package com.dornerio.tbapp.models.testbookSelect.professionalSkills

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One professional skill course card of the select page. */
@Keep
data class TbSelectProfessionalSkills(
    @field:SerializedName("_id") val _id: String = "",
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("img") val img: String? = null
)
