package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the c a news read analytics event, filled in by the screens that report it. */
@Keep
data class CANewsReadAttributes(
    @JvmField var screen: String = "",
    @JvmField var module: String = "",
    @JvmField var post: String = ""
) {
    fun setScreen(value: String) { this.screen = value }

    fun setModule(value: String) { this.module = value }
}
