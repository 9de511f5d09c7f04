package com.dornerio.tbapp.base.utils

import android.content.Context

/** Records the clicks of list items (targets, test series, practices) by event name. */
interface LessonViewModel {
    fun logClickEvent(context: Context, eventName: String)

    fun logEvent(context: Context, eventName: String) = logClickEvent(context, eventName)

    fun trackEvent(context: Context, eventName: String) = logClickEvent(context, eventName)
}
