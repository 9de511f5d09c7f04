package com.dornerio.tbapp.models.events.vault

import com.dornerio.tbapp.models.savedItems.SubjectGridItem

/** A subject tile of a saved-items grid was tapped; the saved videos screen opens that subject's list. */
class EventSubjectGridItemClick(val item: SubjectGridItem)
