/*
 * One blog category entry read by Gson, mapping the snake_case keys term_taxonomy_id and term_id;
 * nullable fields default to 0 or empty strings.
 */
package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CategoryItem(

	@SerializedName("parent")
	val parent: Int? = 0,

	@SerializedName("name")
	val name: String? = "",

	@SerializedName("term_taxonomy_id")
	val termTaxonomyId: Int? = 0,

	@SerializedName("term_id")
	val termId: Int? = 0,

	@SerializedName("slug")
	val slug: String? = ""
)
