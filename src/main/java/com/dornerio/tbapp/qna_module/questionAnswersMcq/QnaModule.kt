package com.dornerio.tbapp.qna_module.questionAnswersMcq

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Carries (context, payload, action) requests from the question-answer pages to the app's
 * navigator, which opens the screen for each action.
 */
object QnaModule {
    @JvmField val instance = this

    enum class Action {
        START_ZALTETIA_FRAGMENT,
        START_TESTS_AND_QUIZZES,
        START_PYP_TEST_WITH_TEST_ID,
        START_YEAR_WISE_PAPER_ACTIVITY
    }

    /** Rendezvous channel: each send waits in its own coroutine until the navigator receives it. */
    private val channelFlow = Channel<Triple<Any, Any, Action>>()

    fun getChannelFlow(): Channel<Triple<Any, Any, Action>> = channelFlow

    fun navigate(triple: Triple<Any, Any, Action>) {
        CoroutineScope(Dispatchers.Main).launch { channelFlow.send(triple) }
    }
}
