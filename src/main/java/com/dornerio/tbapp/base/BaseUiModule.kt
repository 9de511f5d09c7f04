/*
 * Holds app-wide objects set at startup and three channels that carry events from anywhere in the
 * app to whatever collects them. initialize stores the application and its id. The public emit
 * methods each send on a fresh Default-dispatcher coroutine, so callers never suspend while an
 * unbuffered channel waits for a receiver.
 */
package com.dornerio.tbapp.base

import android.app.Application
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.passes.combinedPass.CombinedPassBundle

object BaseUiModule {
    lateinit var application: Application
    lateinit var applicationId: String
    /**
     * Created with no capacity, so each send waits until a collector receives it.
     */
    val eventFlow = Channel<Any>()
    val selectChannelFlow = Channel<Pair<Any, Any>>()
    val appEventFlow = Channel<Any>()
    /**
     * Not set by initialize; it must be assigned before it is first read, or the access throws.
     */
    lateinit var localeManager: LocaleManager

    fun initialize(
        application: Application,
        applicationId:String,
    ) {
        this.applicationId = applicationId
        AppPrefs.init(application)
        this.application = application
    }

    fun logout(contextStringPair: Context){
        CoroutineScope(Dispatchers.Default).launch {
            appEventFlow.send(contextStringPair)
        }
    }

    /** Opens the combined pass page from [passPair]'s context, on its page UI and with its coupon. */
    fun openCombinedPass(passPair: Pair<Context, CombinedPassBundle>) {
        emitSelectChannel(passPair)
    }

    /** The same, for a request built as a [util.Pair2]. */
    fun emitSelectChannel(selectChannelData: util.Pair2<Any, Any>) =
        emitSelectChannel(Pair(selectChannelData.first, selectChannelData.second))

    fun emitSelectChannel(selectChannelData: Pair<Any,Any>){
        CoroutineScope(Dispatchers.Default).launch {
            selectChannelFlow.send(selectChannelData)
        }
    }
}
