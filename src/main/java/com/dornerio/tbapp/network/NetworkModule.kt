/*
 * Holds process-wide network setup. initialize must store the Application before createClient
 * runs, because createClient reads the lateinit field and would throw otherwise. addInterceptors
 * appends to one shared list and keeps duplicates.
 */
package com.dornerio.tbapp.network

import android.app.Application
import inspector.CrashReporter
import inspector.HttpClient
import okhttp3.Interceptor

object NetworkModule {
    @JvmField val instance = this
    val tag = "NetworkModule"
    lateinit var application: Application
    val interceptors: ArrayList<Interceptor> = arrayListOf()

    fun initialize(application: Application) {
        this.application = application
    }

    fun addInterceptors(list: ArrayList<Interceptor>) {
        interceptors.addAll(list)
    }

    fun createClient(): HttpClient {
        CrashReporter(application, true)
        val reporter = CrashReporter(application, false)

        return HttpClient.Builder(application)
            .reporter(reporter)
            .build()
    }
}
