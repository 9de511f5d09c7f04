/*
 * Wraps the JSON "Category" array, which stays null when the key is absent.
 */
package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BlogTerm(

    @SerializedName("Category")
    val category: List<CategoryItem>?
)
