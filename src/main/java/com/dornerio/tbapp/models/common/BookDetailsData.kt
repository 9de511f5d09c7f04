/*
 * Gson-mapped model of a book's physical and publishing details, with a nested BookDimensionsData
 * object.
 */
package com.dornerio.tbapp.models.common

import com.google.gson.annotations.SerializedName

/**
 * The fields are non-null Kotlin types, but Gson sets fields by reflection, so a missing JSON key
 * can still leave a null here.
 */
data class BookDetailsData(
    @SerializedName(
        "weight"
    )
    val weight: Double,

    @SerializedName(
        "dimensions"
    )
    val dimensions: BookDimensionsData,

    @SerializedName(
        "language"
    )
    val language: String,

    @SerializedName(
        "pages"
    )
    val pages: Int,

    @SerializedName(
        "edition"
    )
    val edition: String,

    @SerializedName(
        "coverType"
    )
    val coverType: String,

    @SerializedName(
        "countryOfOrigin"
    )
    val countryOfOrigin: String
)
