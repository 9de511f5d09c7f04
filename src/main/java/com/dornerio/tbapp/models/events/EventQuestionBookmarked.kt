package com.dornerio.tbapp.models.events

import com.dornerio.tbapp.models.misc.Questions

/**
 * Posted on "bookmark_question_event" when a question's bookmark is toggled: its 0-based position,
 * the new state and, for practice pages, the question itself.
 */
class EventQuestionBookmarked @JvmOverloads constructor(
    @JvmField val position: Int,
    @JvmField val bookmarked: Boolean,
    @JvmField val question: Questions.Question? = null
)
