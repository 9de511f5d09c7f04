/*
 * Holds the app-wide Application reference and a channel that carries navigation requests as
 * triples whose third element is usually a NavigationTarget. Callers post a triple through
 * initBaseObreDexModule, and a receiver of tripleFlow acts on it. init must run before application
 * is read.
 */
package com.dornerio.tbapp.base_tb_super

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object BaseObreDexModule {
    @JvmField val instance = this
    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application
    val tag = "BaseObreDexModule"

    /**
     * This is a rendezvous channel with no buffer, so each send suspends until a receiver takes
     * the triple.
     */
    val tripleFlow = Channel<Triple<Any, Any, Any>>()
    fun init(tbApplication: Application) {
        application = tbApplication
    }

    fun initBaseObreDexModule(triple: Triple<Any, Any, Any>) {
        // A new scope is made on each call so the caller is never blocked by the suspending send.
        // Triples that are not yet received wait as pending main-thread coroutines.
        CoroutineScope(Dispatchers.Main).launch {
            tripleFlow.send(triple)
        }
    }

    enum class NavigationTarget {
        STARTS_GOAL_STUDY_NOTES_ACTIVITY,
        START_GOAL_PRACTICE_ACTIVITY,
        START_EDUCATORS_ACTIVITY,
        START_COURSE_ACTIVITY,
        START_PROMOTED_VIDEO_ACTIVITY,
        START_GOAL_ALL_COURSES_ACTIVITY,
        START_DASHBOARD_ACTIVITY_CLEAR_TASK,
        START_ZALTETIA_FRAGMENT,
        NAVIGATE_VIA_DEEPLINK,
        START_GOAL_SELECTION_ACTIVITY,
        START_TB_SUPER_LANDING_ACTIVITY,
        START_PURCHASED_COURSE_ACTIVITY,
        REQUEST_CALLBACK_BOTTOM_FRAGMENT,
        START_SUPER_GOAL_ANALYTICS_ACTIVITY,
    }
}
