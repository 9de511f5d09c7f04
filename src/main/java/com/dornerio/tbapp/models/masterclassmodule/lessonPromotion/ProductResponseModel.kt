/*
 * Server answer that reports only whether the request succeeded; success is null when absent.
 */
package com.dornerio.tbapp.models.masterclassmodule.lessonPromotion

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ProductResponseModel(
    @field:SerializedName("success") val success: Boolean? = null
)
