package com.dornerio.tbapp.models.livePanel.model

import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData

/**
 * A live test or quiz card of the live panel: its schedule, the test behind it and its status (the
 * string resource of the card's call to action, see [LiveStatusConstants]).
 */
data class LivePanelDataWrapper(
    val id: String,
    @get:JvmName("title_") val title: String,
    val startTime: String?,
    @get:JvmName("endTime_") val endTime: String?,
    val currentTIme: String?,
    val availableTill: String?,
    @get:JvmName("courseID_") val courseID: String?,
    val liveTest: TestSeriesSectionTest,
    @get:JvmName("type_") val type: String,
    var status: Int,
    val isAnalysisGenerated: Boolean,
    @get:JvmName("analysisAfter_") val analysisAfter: Long,
    val examName: String? = null,
    val from: String? = null,
    val preventStartTestPopupData: PreventStartTestPopupData? = null,
    val preventStartTestPopupDataForReattempt: PreventStartTestPopupData? = null
) {
    fun getTitle(): String = title
    fun getEndTime(): String? = endTime
    fun getCourseID(): String? = courseID
    fun getType(): String = type
    fun getAnalysisAfter(): Long = analysisAfter
}
