/*
 * Funnels screen-open requests into one shared channel. Every publish or postEvent overload turns
 * its pair into a Kotlin Pair and sends it from a new coroutine on the Default dispatcher, so
 * callers never wait for a receiver.
 */
package app.course.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import util.Pair2

object BaseCourseModule {

    val channel = Channel<Pair<Any, Any>>()
    fun initBaseCourseModuleChannel(baseCourseModuleChannelData: Pair<Any, Any>) {
        // A Channel built without a capacity is a rendezvous channel, so this send suspends until
        // a receiver takes the value.
        CoroutineScope(Dispatchers.Default).launch {
            channel.send(baseCourseModuleChannelData)
        }
    }

    /** Hands a (context, screen params) request to the module channel, which opens the screen. */
    fun publishCourseModuleData(data: Pair<Any, Any>) = initBaseCourseModuleChannel(data)

    fun publishCourseModuleData(data: Pair2<Any, Any>) = initBaseCourseModuleChannel(Pair(data.first, data.second))

    fun postEvent(data: Pair2<Any, Any>) = publishCourseModuleData(data)
}
