package com.dornerio.tbapp.models.events.videoClass

/** Bus event: the poll button of a class video was tapped to see the question the user missed. */
class EventGetMissedPollQuestion
