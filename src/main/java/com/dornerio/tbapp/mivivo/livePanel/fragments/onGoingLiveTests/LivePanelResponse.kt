/*
 * Gson reply mapping the JSON "data" object to liveTestsData, with message, success flag and
 * server time.
 */
package com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LivePanelResponse(

	val curTime: String,
	@SerializedName("data")
	val liveTestsData: LiveTestsData,
	val message: String,
	val success: Boolean
)
