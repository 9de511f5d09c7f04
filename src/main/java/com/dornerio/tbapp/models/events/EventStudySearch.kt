package com.dornerio.tbapp.models.events

/** Bus events of the study search results. */
class EventStudySearch {
    /** A search result card was clicked: its data, its position, the card type and the tab it came from. */
    class OnClick(val data: Any?, val cardPosition: Int, val type: String, val from: String)
}
