package com.dornerio.tbapp.models.tb_super.courses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.courses.allcourses.Data
import yl.c_2

@Keep
data class AllClassesByTagIdsResponse(
    @field:c_2("data") val data: Data? = null
)
