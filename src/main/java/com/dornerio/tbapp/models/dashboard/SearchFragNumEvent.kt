package com.dornerio.tbapp.models.dashboard

/** Posted on the event bus when search is asked for on a dashboard tab; [fragNum] names the tab. */
data class SearchFragNumEvent(val fragNum: Int)
