/*
 * Holds the Application set by initUtilsModule, which must run before application is read, and a
 * rendezvous channel. Each post launches an IO coroutine that waits until a receiver takes the
 * pair.
 */
package com.dornerio.tbapp.base.utils

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object NetworkUtils {
    val tag: String = "UtilsModule"

    val utilsChannel: Channel<Pair<Any, Any>> = Channel()

    lateinit var application: Application

    fun initUtilsModule(application: Application) {
        this.application = application
    }

    fun postChannelData(utilsChannelData: Pair<Any, Any>){
        CoroutineScope(Dispatchers.IO).launch{
            utilsChannel.send(utilsChannelData)
        }
    }
}
