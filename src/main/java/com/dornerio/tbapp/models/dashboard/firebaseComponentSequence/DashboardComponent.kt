package com.dornerio.tbapp.models.dashboard.firebaseComponentSequence

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One section of the dashboard, in the order of remote config "dashboard_component_sequence".
 * getDefaultSequence() is the order used when the remote value is not valid JSON.
 */
@Keep
data class DashboardComponent(
    @SerializedName("component") val component: String? = null,
    @SerializedName("isVisible") val isVisible: Boolean = true
) {
    fun getDefaultSequence(): String =
        DEFAULT_COMPONENTS.joinToString(",", "[", "]") { "{\"component\":\"$it\",\"isVisible\":true}" }

    companion object {
        private val DEFAULT_COMPONENTS = listOf(
            "continueLearning", "liveClasses", "tests", "quizzes", "courses", "currentAffairs"
        )
    }
}
