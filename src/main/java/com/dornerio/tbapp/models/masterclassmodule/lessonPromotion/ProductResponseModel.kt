package com.dornerio.tbapp.models.masterclassmodule.lessonPromotion

import androidx.annotation.Keep
import yl.c_2

@Keep
class ProductResponseModel(
    @field:c_2("success") val success: Boolean? = null
)
