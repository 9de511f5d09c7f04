/*
 * Holds shared search navigation state. It keeps an Application reference supplied through
 * setApplication and a channel that carries navigation requests from senders to whatever code
 * receives from searchChannel. Each request is a pair of values plus a Destination.
 */
package com.dornerio.tbapp.search

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object SearchModule {

    /**
     * Must be set through setApplication before any read, or the access throws; nothing here reads
     * it.
     */
    private lateinit var application: Application

    val moduleName: String = "SearchModule"

    fun setApplication(tbApplication: Application) {
        this.application = tbApplication
    }

    enum class Destination {
        START_EXAM_SCREEN_ACTIVITY,
        START_BLOG_POST_ACTIVITY,
        START_VIDEO_ACTIVITY,
        START_COURSE_SELLING_ACTIVITY,
        START_COURSE_ACTIVITY,
        START_SUPER_COURSE_ACTIVITY,
        START_EDUCATORS_ACTIVITY,
        START_PURCHASED_COURSE_ACTIVITY,
        START_COURSE_VIDEO_ACTIVITY,
        START_LIVE_COURSE_NOTES_ACTIVITY,
        START_TEST_ANALYSIS2_ACTIVITY,
        START_TEST_QUESTION_ACTIVITY,
        START_TEST_PROMOTION_ACTIVITY,
        START_TEST_ATTEMPT_ACTIVITY,
        START_LESSON_EXPLORE_ACTIVITY,
        START_COURSE_PRACTICE_ACTIVITY,
        START_ZALTETIA_FRAGMENT,
        OPEN_PASS_PRO_SUBS_FRAGMENT
    }

    /**
     * Created with no capacity, so this is a rendezvous channel: each send suspends until a
     * receiver takes the value.
     */
    var searchChannel =
        Channel<Triple<Any, Any, Destination>>()
        private set

    fun sendToSearchChannel(triple: Triple<Any, Any, Destination>) {
        // Each call launches its own coroutine on the main dispatcher, so the caller never blocks.
        // That coroutine stays suspended until something receives, and nothing here cancels this
        // scope.
        CoroutineScope(Dispatchers.Main).launch {
            searchChannel.send(
                triple
            )
        }
    }
}
