package com.dornerio.tbapp.models.events

import com.dornerio.tbapp.models.misc.LoadingInterface

/**
 * Posted by a question pager when the page at [position] has no loaded question yet; the screen
 * fetches it and reports progress through [loadingInterface].
 */
class EventGetQuestion(
    @JvmField val position: Int,
    @JvmField val loadingInterface: LoadingInterface
)
