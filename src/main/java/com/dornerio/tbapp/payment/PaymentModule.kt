package com.dornerio.tbapp.payment

import android.app.Application
import api4.ApiService
import com.dornerio.tbapp.network.DomainSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Payment global module object
 */
object PaymentModule {
    @JvmField val instance = this

    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    /** The goal API, built on the app's Retrofit client when first used. */
    val apiServiceGoal: ApiService by lazy {
        DomainSettings.instance.createRetrofit().create(ApiService::class.java)
    }

    /**
     * Payment Events channel
     */
    private val paymentChannelFlow = Channel<Pair<Any, Any>>()
    val paymentChannel: Channel<Pair<Any, Any>>
        get() = paymentChannelFlow

    /**
     * The channel is unbuffered, so each send suspends in its own never-cancelled coroutine until
     * a receiver takes it.
     */
    fun initPaymentChannel(paymentChannelData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Main).launch {
            paymentChannel.send(paymentChannelData)
        }
    }

    /** Same as [initPaymentChannel]; the screens call it under this name. */
    fun postPaymentChannelData(paymentChannelData: Pair<Any, Any>) = initPaymentChannel(paymentChannelData)
}
