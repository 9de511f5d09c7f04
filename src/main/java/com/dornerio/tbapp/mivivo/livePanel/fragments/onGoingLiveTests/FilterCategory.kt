package com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One filter group of the live panel (its type and its categories).
 */
@Keep
data class FilterCategory(
	@SerializedName("type")
	val type: String? = null,
	@SerializedName("items")
	val items: List<Category> = emptyList()
)
