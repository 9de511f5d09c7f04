package com.dornerio.tbapp.models.events

import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard

/** Bus events of the study practice cards. */
class EventStudyPractice {
    class OnClose

    class OnClickPracticeCard(val chapterPracticeData: ChapterPracticeCard)

    class OnClickPracticeCardForItemIndex(val index: Int)
}
