/*
 * Payload of LivePanelResponse: a list of live tests and a list of registered test strings, each
 * left null when the JSON omits it.
 */
package com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

@Keep
class LiveTestsData(
	@SerializedName("liveTests")
	val liveTests : List<TestSeriesSectionTest>?,
	@SerializedName("registeredTests")
	val registeredTests : List<String>?
)
