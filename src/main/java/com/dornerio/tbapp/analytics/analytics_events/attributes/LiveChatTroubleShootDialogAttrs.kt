package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the live chat trouble shoot dialog analytics event, filled in by the screens that report it. */
@Keep
data class LiveChatTroubleShootDialogAttrs(
    @JvmField var isShowing: String = ""
)
