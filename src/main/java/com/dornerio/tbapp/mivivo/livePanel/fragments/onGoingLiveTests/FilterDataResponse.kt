/*
 * Gson reply whose JSON "data" object is read into filterCategoryData, alongside the message,
 * success flag and server time.
 */
package com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FilterDataResponse(

	val curTime: String,
	@SerializedName("data")
	val filterCategoryData: FilterCategoryData,
	val message: String,
	val success: Boolean
)
