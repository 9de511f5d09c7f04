/*
 * Gson model of the course category list response.
 */
package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The data list is null when the key is absent.
 */
@Keep
data class CategoriesResponse(
    @field:SerializedName("data") var data: java.util.ArrayList<CategoryData>? = null
)
