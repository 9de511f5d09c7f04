/*
 * Groups label tags into custom, category and language lists, each defaulting to null.
 */
package com.dornerio.tbapp.models.norreRen

data class ProductTagsDataResponse(
    val customTags: ArrayList<LabelTagResponseData>? = null,
    val categoryTags: ArrayList<LabelTagResponseData>? = null,
    val languageTags: ArrayList<LabelTagResponseData>? = null
)
