package com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The "data" of the live panel's filter call: its filter groups.
 */
@Keep
data class FilterCategoryData(
	@SerializedName("filter")
	val filter: List<FilterCategory> = emptyList()
)
