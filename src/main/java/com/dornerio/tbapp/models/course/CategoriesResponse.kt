package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import yl.c_2

@Keep
data class CategoriesResponse(
    @field:c_2("data") var data: java.util.ArrayList<CategoryData>? = null
)
